package com.evvonex.im.utils;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes of the device (inner storage, SD cards).
 */
public class StorageList {
    private Context context;

    public StorageList(Context context) {
        this.context = context;
    }

    /**
     * The folders of the volumes that are mounted.
     */
    public String[] getVolumePaths() {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<String> paths = new ArrayList<>();
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            if (volume.getDirectory() != null) {
                paths.add(volume.getDirectory().getPath());
            }
        }
        return paths.toArray(new String[0]);
    }
}
