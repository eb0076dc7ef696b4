/*
 * Inverts a set of extension filters, so an extension matches only when none of the wrapped
 * filters contains it; it acts as a catch-all for "other" types.
 */
package com.cydavio.vrv.fileexplorer;

import java.util.Arrays;
import java.util.HashSet;

public class FilenameOtherExtFilter extends FilenameExtFilter {
	private HashSet<FilenameExtFilter> mExts = new HashSet<FilenameExtFilter>();

	public FilenameOtherExtFilter(FilenameExtFilter[] exts) {
		super(null);
		mExts.addAll(Arrays.asList(exts));
	}

	@Override
	public boolean contains(String ext) {
		for (FilenameExtFilter f : mExts) {
			if (f.contains(ext)) {
				// If any wrapped filter claims the extension, it is excluded from this group.
				return false;
			}
		}
		return true;
	}
}
