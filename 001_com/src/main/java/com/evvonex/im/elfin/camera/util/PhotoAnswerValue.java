/*
 * Plain holder for one uploaded photo's reply: album and photo ids, the url, a type and the size,
 * each kept as a string with a getter and a setter.
 */
package com.evvonex.im.elfin.camera.util;

/**
 * 上传照片后服务器返回的相册、照片和缩略图信息 (FloatWindowUploadView)
 */
public class PhotoAnswerValue {
	private String albumid;
	private String photoid;
	private String url;
	private String type;
	/**
	 * Width and height are strings, so callers must parse them before using them as numbers.
	 */
	private String width;
	private String height;

	public String getAlbumid() {
		return albumid;
	}

	public void setAlbumid(String albumid) {
		this.albumid = albumid;
	}

	public String getPhotoid() {
		return photoid;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}
}
