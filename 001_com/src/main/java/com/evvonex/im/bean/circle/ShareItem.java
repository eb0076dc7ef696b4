/*
 * Bundles one shared post with its comment page, like statistics and like list. For local storage
 * it also carries a row id, the share's ID and a JSON copy of the whole item. ShareListResult
 * fills shareId and ShareJson before saving and rebuilds the other fields from ShareJson after
 * loading. Items sort with the newest share first.
 */
package com.evvonex.im.bean.circle;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享信息集合
 * 
 */
public class ShareItem implements Comparable<ShareItem> {
	private CommentPage commentPage;
	private PraiseStatisticBean praiseCountBean;
	private List<PraiseBean> praiseList;
	private Share share;
	
	private int _id;
	private long shareId;
	private String ShareJson = "";
	
	public ShareItem() {
		
	}
	
	/**
	 * Copies the share's ID at construction, so share must not be null here. Later setShare calls
	 * do not update shareId.
	 */
	public ShareItem(Share share) {
		this.share = share;
		shareId = share.getShareID();
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public long getShareId() {
		return shareId;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	public String getShareJson() {
		return ShareJson;
	}

	public void setShareJson(String shareJson) {
		ShareJson = shareJson;
	}

	public Share getShare() {
		return share;
	}

	public void setShare(Share share) {
		this.share = share;
	}

	public CommentPage getCommentPage() {
		if (this.commentPage == null) {
			this.commentPage = new CommentPage();
		}
		return commentPage;
	}

	public void setCommentPage(CommentPage commentPage) {
		this.commentPage = commentPage;
	}

	public PraiseStatisticBean getPraiseCountBean() {
		return praiseCountBean;
	}

	public void setPraiseCountBean(PraiseStatisticBean praiseCountBean) {
		this.praiseCountBean = praiseCountBean;
	}

	public List<PraiseBean> getPraiseList() {
		if (this.praiseList == null) {
			this.praiseList = new ArrayList<PraiseBean>();
		}
		return praiseList;
	}

	public void setPraiseList(List<PraiseBean> praiseList) {
		this.praiseList = praiseList;
	}

	@Override
	public int compareTo(ShareItem shareItem) {
		// Orders items by share time, newest first. An item whose own share is null compares
		// equal, as 0, to anything.
		int time = 0;
		if (getShare() != null) {
			time = (this.getShare().getTime() > shareItem.getShare().getTime()) ? -1 : ((this.getShare().getTime() < shareItem.getShare().getTime()) ? 1 : 0);
		}
		return time;
	}
}
