/*
 * ExportFilePathModel is a plain holder for an export file path, an earlier file path and a
 * message time. Only exportFilePath is set through the constructor, so beforeFilePath stays null
 * and msgTime stays 0 until their setters are called.
 */
package com.evvonex.im.export.LastDb.model;

public class ExportFilePathModel {
    long msgTime;
    String exportFilePath;
    String beforeFilePath;

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public ExportFilePathModel(String exportFilePath) {
        this.exportFilePath = exportFilePath;
    }


    public String getBeforeFilePath() {
        return beforeFilePath;
    }

    public void setBeforeFilePath(String beforeFilePath) {
        this.beforeFilePath = beforeFilePath;
    }

    public String getExportFilePath() {
        return exportFilePath;
    }

    public void setExportFilePath(String exportFilePath) {
        this.exportFilePath = exportFilePath;
    }
}
