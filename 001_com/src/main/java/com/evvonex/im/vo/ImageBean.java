/*
 * Parses a JSON array of image descriptions into beans that hold URL, type name, width and height.
 * It also maps the type name to a number: head 1, tiny 2, main 3, xlarge 4.
 */
package com.evvonex.im.vo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图像解析后的实体
 */
public class ImageBean {
    private static final String IMAGE_TYPE_HEAD = "head";

    private static final int IMAGE_TYPE_HEAD_NUM = 1;

    private static final String IMAGE_TYPE_TINY = "tiny";

    private static final int IMAGE_TYPE_TINY_NUM = 2;

    private static final String IMAGE_TYPE_MAIN = "main";

    private static final int IMAGE_TYPE_MAIN_NUM = 3;

    private static final String IMAGE_TYPE_XLARGE = "xlarge";

    private static final int IMAGE_TYPE_XLARGE_NUM = 4;

    private String url = "";

    private String type = "";

    private int width = 0;

    private int height = 0;

    /**
     * Derived from the type in setType. 0 means no known type has been seen.
     */
    private int imgType = 0;

    /**
     * A null array gives null rather than an empty list. Keys missing from an element keep the
     * defaults "" and 0. A non-object element or a non-numeric size throws JSONException out of
     * the whole parse.
     */
    public static List<ImageBean> parse(JSONArray jsons) throws JSONException {

        if (jsons == null) {
            return null;
        }
        List<ImageBean> imgList = new ArrayList<ImageBean>();
        for (int i = 0; i < jsons.length(); i++) {
            ImageBean imgbean = new ImageBean();
            JSONObject file = jsons.getJSONObject(i);
            if (file.has("url")) {
                imgbean.setUrl(file.getString("url"));
            }

            if (file.has("type")) {
                imgbean.setType(file.getString("type"));
            }

            if (file.has("width")) {
                imgbean.setWidth(file.getInt("width"));
            }

            if (file.has("height")) {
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

    public void setType(String type) {
        this.type = type;

        // An unknown or null type leaves imgType as it was, which is 0 on a fresh bean. setImgType
        // can override the mapping afterwards.
        if (TextUtils.equals(IMAGE_TYPE_HEAD, type)) {
            imgType = IMAGE_TYPE_HEAD_NUM;
        } else if (TextUtils.equals(IMAGE_TYPE_TINY, type)) {
            imgType = IMAGE_TYPE_TINY_NUM;
        } else if (TextUtils.equals(IMAGE_TYPE_MAIN, type)) {
            imgType = IMAGE_TYPE_MAIN_NUM;
        } else if (TextUtils.equals(IMAGE_TYPE_XLARGE, type)) {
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
        // imgType is left out of this text.
        return "ImageBean [url=" + url + ", type=" + type + ", width=" + width + ", height=" + height + "]";
    }

}
