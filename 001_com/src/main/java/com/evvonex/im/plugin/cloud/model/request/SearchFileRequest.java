/*
 * Search request holding a file name, which Gson turns into the JSON body or entity.
 */
package com.evvonex.im.plugin.cloud.model.request;

import com.google.gson.Gson;

import org.apache.http.entity.StringEntity;

/**
 * 文件搜索请求
 */
public class SearchFileRequest implements IRequest {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public StringEntity getStringEntity() {
        // Encoding errors are swallowed, so callers get null instead of an exception.
        StringEntity entity = null;
        try {
            entity = new StringEntity(new Gson().toJson(this), "UTF-8");
        } catch (Exception e) {
        }

        return entity;
    }

    @Override
    public String getStringJson() {
        // Gson skips null fields by default, so an unset name yields {}.
        return new Gson().toJson(this);
    }
}
