/*
 * Neither class has setters, so the files list and each url come only from parsing; files is null
 * if absent.
 */
package com.evvonex.imsdk.bean;

import java.util.List;

/**
 * Upload result read with Gson: {"files": [{"url": ...}]}.
 */
public class UploadBackgroundJson {
    private List<FilesEntity> files;

    public List<FilesEntity> getFiles() {
        return files;
    }

    public static class FilesEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
