/*
 * Holds the parsed answer to a file upload: a list of the stored files, each with its id, code,
 * URL, name and creation value. It has getters only, so its fields are filled from outside rather
 * than set by the caller.
 */
package com.evvonex.im.plugin.cloud.model.response;

import java.util.List;

/**
 * 文件上传响应: the files the server stored.
 */
public class UploadResponse {
    /**
     * Stays null when nothing has set the list, so callers should check before looping.
     */
    private List<UploadFile> files;

    public List<UploadFile> getFiles() {
        return files;
    }

    public static class UploadFile {
        private long fileId;
        private String fileCode;
        private String url;
        private String filename;
        private long createdAt;

        public long getFileId() {
            return fileId;
        }

        public String getFileCode() {
            return fileCode;
        }

        public String getUrl() {
            return url;
        }

        public String getFilename() {
            return filename;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }
}
