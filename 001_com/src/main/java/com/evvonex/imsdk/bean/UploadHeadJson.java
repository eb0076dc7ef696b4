package com.evvonex.imsdk.bean;

import java.util.List;

/**
 * Avatar upload result read with Gson: {"files": [{"images": [{"type": ..., "url": ...}]}]},
 * one image per size type.
 */
public class UploadHeadJson {
    private List<FilesEntity> files;

    public List<FilesEntity> getFiles() {
        return files;
    }

    public static class FilesEntity {
        private List<ImagesEntity> images;

        public List<ImagesEntity> getImages() {
            return images;
        }

        public static class ImagesEntity {
            private String type;
            private String url;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
