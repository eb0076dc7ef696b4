/*
 * Holds one image entry with its URL, type text, width and height, and builds a list of such
 * entries from a JSON array. parse fills each bean only from keys that are present, so a missing
 * key leaves the default empty string or zero. Type text goes through setType, which also derives
 * the numeric imgType, so beans built by parse carry both values.
 */
package com.evvonex.im.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageBean{
	
	private static final String IMAGE_TYPE_HEAD = "head";
	private static final String IMAGE_TYPE_TINY = "tiny";
	private static final String IMAGE_TYPE_MAIN = "main";
	private static final String IMAGE_TYPE_XLARGE = "xlarge";

	private static final int IMAGE_TYPE_HEAD_NUM = 1;// 头像
	private static final int IMAGE_TYPE_TINY_NUM = 2;// 占位图
	private static final int IMAGE_TYPE_MAIN_NUM = 3;// 原图
	private static final int IMAGE_TYPE_XLARGE_NUM = 4;// 显示图 

	private String url = "";
	private String type = "";
	
	private int width = 0;
	private int height = 0;
	private int imgType = 0;
	
	/**
	 * Returns null for a null array and an empty list for an empty one. Each element must be a
	 * JSON object, and width and height must read as ints; otherwise a JSONException ends the
	 * whole parse and no partial list is returned.
	 */
	public static List<ImageBean> parse (JSONArray jsons) throws JSONException{
		List<ImageBean> imgList = null;
		if(jsons == null){
			return imgList;
		}
		imgList = new ArrayList<ImageBean>();
		for(int i = 0 ; i< jsons.length() ; i++){
			ImageBean imgbean = new ImageBean();
			JSONObject file = jsons.getJSONObject(i);
			if(file.has("url")){
				imgbean.setUrl(file.getString("url"));
			}
			if(file.has("type")){
				imgbean.setType(file.getString("type"));
			}
			if(file.has("width")){
				imgbean.setWidth(file.getInt("width"));
			}
			if(file.has("height")){
				imgbean.setHeight(file.getInt("height"));
			}
			imgList.add(imgbean);
		}
		return imgList;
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

	/**
	 * Maps the four known type strings to 1 through 4, so "xlarge" gives 4. Any other value, null
	 * included, leaves imgType as it was, which is 0 for a new bean.
	 */
	public void setType(String type) {
		this.type = type;
		if(TextUtils.equals(IMAGE_TYPE_HEAD, type)){
			imgType = IMAGE_TYPE_HEAD_NUM;
		} else if(TextUtils.equals(IMAGE_TYPE_TINY, type)){
			imgType = IMAGE_TYPE_TINY_NUM;
		}else if(TextUtils.equals(IMAGE_TYPE_MAIN, type)){
			imgType = IMAGE_TYPE_MAIN_NUM;
		}else if(TextUtils.equals(IMAGE_TYPE_XLARGE, type)){
			imgType = IMAGE_TYPE_XLARGE_NUM;
		}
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

	public int getImgType() {
		return imgType;
	}

	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	@Override
	public String toString() {
		return "ImageBean [url=" + url + ", type=" + type + ", width=" + width
				+ ", height=" + height + "]";
	}


}
