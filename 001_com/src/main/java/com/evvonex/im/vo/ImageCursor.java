/*
 * Parses the JSON reply of an image upload into an upload ID, a result code, a message and a list
 * of ImageFile entries. It also offers lookups over those entries for the first URL, the first
 * preview URL and the first nonzero size.
 */
package com.evvonex.im.vo;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evvonex.im.utils.ImageFile;

/**
 * 图片上传返回结果的解析
 */
public class ImageCursor {
    // 返回的唯一值
    private String uploadID = "";

    // 返回码
    private int code = -1;

    // 返回的消息
    private String msg = "";

    /**
     * Starts empty, but setImgs can replace it with whatever ImageFile.parse returns, so the
     * lookups check for null.
     */
    private List<ImageFile> imgs = new ArrayList<ImageFile>();

    public static ImageCursor parse(String msg) {

        // Null or empty input is logged and returns null. Any other input returns a cursor.
        if (TextUtils.isEmpty(msg)) {

            Log.e("ImageParser", "parse null, return !! ");

            return null;
        }

        ImageCursor img = new ImageCursor();
        JSONObject json;
        try {
            json = new JSONObject(msg);

            if (json.has("uploadid")) {
                img.setUploadID(json.getString("uploadid"));
            }

            if (json.has("msg")) {
                img.setMsg(json.getString("msg"));
            }

            if (json.has("code")) {
                img.setCode(json.getInt("code"));
            }

            if (json.has("files")) {
                JSONArray files = json.getJSONArray("files");
                List<ImageFile> imgs = ImageFile.parse(files);
                img.setImgs(imgs);
            }

        } catch (JSONException e) {
            // A malformed reply is only logged. The cursor keeps the fields parsed before the
            // error and defaults for the rest, with code still -1 if it was never read.
            e.printStackTrace();
        }
        return img;
    }

    // 返回第一个不为空的url
    public String getUrl() {
        if (this.imgs != null) {

            for (ImageFile imgf : imgs) {

                if (imgf.getUrl() != null) {
                    return imgf.getUrl();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 获取图片预览图（大图）
     */
    public String getImagesOfUrl() {
        if (this.imgs != null) {

            for (ImageFile imgf : imgs) {

                // Takes the first file whose nested image list has a non-null first entry with a
                // URL. Later entries of those lists are never looked at.
                if (imgf.getImgs() != null && !imgf.getImgs().isEmpty() && imgf.getImgs().get(0) != null && imgf.getImgs().get(0).getUrl() != null) {
                    return imgf.getImgs().get(0).getUrl();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public long getFileSize() {
        Log.e("ImageCursor", "imgs == " + imgs);
        if (this.imgs != null) {

            for (ImageFile imgf : imgs) {

                // Sizes of 0 are skipped, so 0 is returned when no file has a size and also when
                // the list is empty or null.
                if (imgf.getFilesize() != 0) {
                    return imgf.getFilesize();
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    public String getUploadID() {
        return uploadID;
    }

    public void setUploadID(String uploadID) {
        this.uploadID = uploadID;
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

    public List<ImageFile> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageFile> imgs) {
        this.imgs = imgs;
    }

    @Override
    public String toString() {
        return "ImageCursor [uploadID=" + uploadID + ", code=" + code + ", msg=" + msg + ", imgs=" + imgs + "]";
    }

}
