/*
 * Describes one folder of images: its path, display name, root flag and root name, first image
 * path and image count. Setting the path also sets the name, and equality is decided by the path
 * alone.
 */
package com.evvonex.im.bean;

public class ImageFloder {
	// 图片的文件夹路径
	private String dir;
	// 文件夹类型
	private boolean isroot;
	// 根目录名称
	private String rootdirname;
	// 第一张图片的路径
	private String firstImagePath;
	// 文件夹的名称
	private String name;
	// 图片的数量
	private int count;

	public String getDir() {
		return dir;
	}

	/**
	 * The name is the text after the last "/", so "/sdcard/DCIM/Camera" gives "Camera". A trailing
	 * slash gives an empty name, and dir must not be null because contains is called on it.
	 */
	public void setDir(String dir) {
		this.dir = dir;

		if (this.dir.contains("/")) {
			int lastIndexOf = this.dir.lastIndexOf("/");
			this.name = this.dir.substring(lastIndexOf + 1);
		} else {
			this.name = dir;
		}

	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isroot() {
		return isroot;
	}

	public void setIsroot(boolean isroot) {
		this.isroot = isroot;
	}

	public String getRootdirname() {
		return rootdirname;
	}

	public void setRootdirname(String rootdirname) {
		this.rootdirname = rootdirname;
	}

	@Override
	public boolean equals(Object o) {
		// Two folders are equal only when this dir is non-null and both dirs match. o is cast
		// directly, so it must be an ImageFloder.
		ImageFloder imageFloder = (ImageFloder) o;
		return dir != null && dir.equals(imageFloder.getDir());
	}
}
