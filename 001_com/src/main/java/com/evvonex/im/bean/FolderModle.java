package com.evvonex.im.bean;

import java.io.File;

/**
 * An entry of the file picker's first list: a name, its folder (or the label of a list of recent
 * files), the files it holds when they are known, and whether it is a storage root.
 */
public class FolderModle {
    private String filename;
    private String filePath;
    private File[] files;
    private boolean addRent;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }

    public boolean isAddRent() {
        return addRent;
    }

    public void setAddRent(boolean addRent) {
        this.addRent = addRent;
    }
}
