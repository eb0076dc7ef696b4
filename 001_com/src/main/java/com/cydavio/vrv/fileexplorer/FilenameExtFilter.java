/*
 * Filters a listing by extension: the constructor lowercases each given extension into a set, and
 * accept passes folders and names whose text after the last dot is in it, ignoring case.
 */
package com.cydavio.vrv.fileexplorer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;
import java.util.Locale;

/**
 * Lets through the folders and the files whose extension is among the given ones.
 */
public class FilenameExtFilter implements FilenameFilter {
    private HashSet<String> mExts = new HashSet<>();

    public FilenameExtFilter(String[] exts) {
        if (exts != null) {
            for (String ext : exts) {
                mExts.add(ext.toLowerCase(Locale.US));
            }
        }
    }

    public boolean contains(String ext) {
        return mExts.contains(ext.toLowerCase(Locale.US));
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (new File(dir, filename).isDirectory()) {
            return true;
        }
        int dot = filename.lastIndexOf('.');
        // A name with no dot is refused; "photo.JPG" yields "JPG", which matches a given "jpg".
        return dot >= 0 && contains(filename.substring(dot + 1));
    }
}
