/*
 * Writes files and whole folder trees into one zip archive, and extracts a zip archive into a
 * folder. zipFiles opens a single output stream and passes each top-level item to zip, which
 * recurses through folders. Both directions move bytes through copy. Extraction stops with an
 * IOException at the first entry that resolves outside the target folder.
 */
package com.evvonex.im.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs log files into a zip to send them, and unpacks downloaded expression packages.
 */
public class ZipUtils {

    /** Packs the files and folders (with what they hold) into the zip file. */
    public static void zipFiles(Collection<File> files, File zipFile) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Entry names start at the item's own name, so folder "logs" holding "a.txt" gives
                // "logs/a.txt".
                zip(out, file, file.getName());
            }
        }
    }

    private static void zip(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // A null listing, for an unreadable folder, is treated as empty; empty folders add no
            // entry.
            for (File child : children == null ? new File[0] : children) {
                zip(out, child, name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /** Unpacks the zip into the folder. */
    public static void upZipFile(File zipFile, String folder) throws IOException {
        File target = new File(folder);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File file = new File(target, entry.getName());
                // Canonical paths resolve "..", so an entry named "../x" lands outside the folder
                // and is refused before it is written.
                String dir = target.getCanonicalPath(), path = file.getCanonicalPath();
                if (!path.equals(dir) && !path.startsWith(dir + File.separator)) {
                    throw new IOException("Entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parents are created because an archive may list files without their folder
                    // entries.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // On a ZipInputStream, reads end at the current entry's end, so each file gets only its
        // own bytes.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
