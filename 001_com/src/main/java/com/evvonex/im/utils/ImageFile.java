/*
 * Represents one file entry of an upload reply, filled key by key from JSON by parse, with an
 * optional list of ImageBean variants. getUrl returns the stored url or, when that is empty, the
 * URL of the variant with the highest image type.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evvonex.im.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageFile {

	/**
	 * These defaults hold when a key is missing from the JSON: code 0, sizes 0, url and filename
	 * null.
	 */
	private int code = 0;
	private String msg = "";
	private String filename = null;
	private long filesize = 0;
	private int width = 0;
	private int height = 0;
	private int burstFlag=0;
	private String url = null;
	private List<ImageBean> imgs = new ArrayList<ImageBean>();


	public static List<ImageFile> parse(JSONArray files) throws JSONException {

		// A null array gives null rather than an empty list.
		if (files == null) {
			return null;
		}	
		
		List<ImageFile> imgList = new ArrayList<ImageFile>();

	
		for (int i = 0; i < files.length(); i++) {

			ImageFile imgf = new ImageFile();
			// A non-object element throws JSONException, which ends the whole parse with no
			// partial list returned.
			JSONObject file = files.getJSONObject(i);
			
			if(file.has("msg"))imgf.setMsg(file.getString("msg"));
			if(file.has("code"))imgf.setCode(file.getInt("code"));
			if(file.has("filename"))imgf.setFilename(file.getString("filename"));
			// filesize is read as an int and then stored in the long field.
			if(file.has("filesize"))imgf.setFilesize(file.getInt("filesize"));
			if(file.has("width"))imgf.setWidth(file.getInt("width"));
			if(file.has("height"))imgf.setHeight(file.getInt("height"));
			if(file.has("url"))imgf.setUrl(file.getString("url"));
			if(file.has("burstFlag"))imgf.setBurstFlag(file.getInt("burstFlag"));
			if(file.has("images")){
				List<ImageBean> list=ImageBean.parse(file.getJSONArray("images"));
			    imgf.setImgs(list);
			}		
			imgList.add(imgf);
		}
		
		return imgList;
	}
	

	public int getCode() {
		return code;
	}	

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	public String getUrl() {
		
		String imgUrl = url;
		
		// 没有url时取图片类型最大的那张图的url
		if (TextUtils.isEmpty(imgUrl) && imgs != null && imgs.size() > 0) {
			int type = 0;
			for (ImageBean ib : imgs) {
				if (type < ib.getImgType()) {
					type = ib.getImgType();
					imgUrl = ib.getUrl();
				}
			}
		}

		return imgUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<ImageBean> getImgs() {
		return imgs;
	}

	public void setImgs(List<ImageBean> imgs) {
		this.imgs = imgs;
	}	

	public int getBurstFlag() {
		return burstFlag;
	}

	public void setBurstFlag(int burstFlag) {
		this.burstFlag = burstFlag;
	}

	@Override
	public String toString() {

		// url and burstFlag are not included in this text.
		return "ImageFile [code=" + code +", msg=" + msg + ", filename=" + filename
				+ ", filesize=" + filesize + ", width=" + width + ", height="
				+ height + ", imgs=" + imgs + "]";

	}	
}
