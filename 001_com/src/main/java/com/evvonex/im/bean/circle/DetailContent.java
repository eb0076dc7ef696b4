/*
 * Holds a post's detail: its text, image URLs, a transferred-from user, and an extra resource kept
 * internally as a JSON string. The resource accessors convert between that string and ExpandModel
 * with the shared Gson instance.
 */
package com.evvonex.im.bean.circle;

import com.google.gson.Gson;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailContent {

	private String resource;

	private String content;
	private List<String> imgurls;
	private PraiseUserBean transferUser;
	private long transferUserID;

	/**
	 * Returns a fresh empty ExpandModel when nothing is stored, never null. Otherwise each call
	 * parses the stored JSON again, so changes to a returned model are lost unless passed back
	 * through setResource.
	 */
	public ExpandModel getResource() {
		if (StringUtil.isEmpty(resource)) {
			ExpandModel expandModel = new ExpandModel();
			return expandModel;
		} else {
			Gson gson = GsonUtil.getInstance().getGson();
			return gson.fromJson(resource, ExpandModel.class);
		}
	}

	public void setResource(ExpandModel resource) {
		Gson gson = GsonUtil.getInstance().getGson();
		this.resource = gson.toJson(resource);
	}

	public PraiseUserBean getTransferUser() {
		return transferUser;
	}

	public void setTransferUser(PraiseUserBean transferUser) {
		this.transferUser = transferUser;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Lazily stores an empty list, so callers can add to the result directly.
	 */
	public List<String> getImgurls() {
		if (this.imgurls == null) {
			this.imgurls = new ArrayList<String>();
		}
		return this.imgurls;
	}

	public void setImgurls(List<String> imgurls) {
		this.imgurls = imgurls;
	}

	public long getTransferUserID() {
		return transferUserID;
	}

	public void setTransferUserID(long transferUserID) {
		this.transferUserID = transferUserID;
	}
}
