/*
 * Holds the parsed reply of an upload. parse reads JSON text into an upload id, message, code and
 * a list of ImageFile entries built by ImageFile.parse. The URL and size getters scan that list in
 * order and return the first entry that has a value.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evvonex.im.bean.ImageBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageCursor {

	private String uploadID = "";
	/**
	 * code stays -1 when the reply has no code key, so -1 marks a missing code.
	 */
	private int code = -1;
	private String msg = "";
	private List<ImageFile> imgs = new ArrayList<ImageFile>();

	public ImageCursor() {

	}

	public static ImageCursor parse(String msg) {

		ImageCursor img = null;

		if (TextUtils.isEmpty(msg))
			return null;
		else
			img = new ImageCursor();

		// Keys are read in a fixed order, and a JSONException stops at the failing one, so the
		// returned object keeps what was read before it; e.g. {"uploadid":"a","code":"x"} keeps
		// uploadID a and code -1.
		try {
			JSONObject json = new JSONObject(msg);

			if (json.has("uploadid"))
				img.setUploadID(json.getString("uploadid"));
			if (json.has("msg"))
				img.setMsg(json.getString("msg"));
			if (json.has("code"))
				img.setCode(json.getInt("code"));
			if (json.has("files")) {
				JSONArray files = json.getJSONArray("files");
				List<ImageFile> imgs = ImageFile.parse(files);
				img.setImgs(imgs);

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return img;

	}

	public String getUrl() {

		// Returns the first file whose getUrl is non-null, which may be its highest-type image
		// variant's URL.
		if (imgs != null) {

			for (ImageFile imgf : imgs) {

				if (imgf.getUrl() != null)
					return imgf.getUrl();

			}
		}
		return null;
	}

	public String getImagesOfUrl() {

		if (imgs != null) {

			for (ImageFile imgf : imgs) {

				// Only the first image variant of each file is checked.
				if ((imgf.getImgs() != null && !imgf.getImgs().isEmpty() && imgf.getImgs().get(0) != null
						&& imgf.getImgs().get(0).getUrl() != null)) {
					return imgf.getImgs().get(0).getUrl();
				}
			}
		}
		return null;
	}

	public long getFileSize() {

		if (imgs != null) {

			for (ImageFile imgf : imgs) {

				// A size of 0 counts as absent; the first nonzero size wins, else 0.
				if (imgf.getFilesize() != 0)
					return imgf.getFilesize();

			}
		}
		return 0;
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
		return "ImageCursor [uploadID=" + uploadID + ", code=" + code + ", msg="
				+ msg + ",imgs=" + imgs + "]";
	}

}
