package com.evvonex.im.utils;

import java.io.File;
import java.util.Comparator;

/**
 * The orders of the file picker; folders always come before files.
 */
public class FileSortFactory {

    /**
     * @param way 1 by name, 5 by size (biggest first), 9 by time (newest first)
     */
    public static Comparator<File> getWebFileQueryMethod(final int way) {
        return new Comparator<File>() {
            @Override
            public int compare(File left, File right) {
                if (left.isDirectory() != right.isDirectory()) {
                    return left.isDirectory() ? -1 : 1;
                }
                if (way == 5) {
                    return Long.compare(right.length(), left.length());
                } else if (way == 9) {
                    return Long.compare(right.lastModified(), left.lastModified());
                }
                return left.getName().compareToIgnoreCase(right.getName());
            }
        };
    }
}
