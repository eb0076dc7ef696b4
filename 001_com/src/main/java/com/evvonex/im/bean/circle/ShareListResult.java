/*
 * Holds a list of share items plus a count, and moves them to and from the local store through
 * CircleShareManager. Saving first runs initToDate, which drops items without a share and writes
 * each remaining item as JSON into shareJson. Loading reads rows, then initFromDate rebuilds each
 * item's parts from that JSON and deletes rows that cannot be rebuilt. Gson writes and reads the
 * parts, while fastjson splits the stored object into its keys.
 */
package com.evvonex.im.bean.circle;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvonex.im.db.CircleShareManager;
import com.evvonex.im.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShareListResult {
	private List<ShareItem> content;
	private int count;

	public List<ShareItem> getContent() {
		if (this.content == null) {
			this.content = new ArrayList<ShareItem>();
		}
		return content;
	}

	public void setContent(List<ShareItem> content) {
		this.content = content;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 将List 添加到数据库
	 * 
	 * @param isClear
	 *            ：是否清空本地数据
	 */
	public void addToLocal(boolean isClear) {
		// 数据解析
		initToDate();
		// When isClear is true, all stored items are removed before the new items are inserted or updated.
		if (isClear) {
			CircleShareManager.getInstance().deleteAll();
		}
		CircleShareManager.getInstance().insertOrUpdate(content);
	}

	/**
	 * 将所有数据库数据取出，转化为一个list
	 * 
	 * @return
	 */
	public static ShareListResult getAllFromLocal() {
		ShareListResult shareListResult = new ShareListResult();
		List<ShareItem> content = CircleShareManager.getInstance().searchAll();
		shareListResult.setContent(content);
		// The count is the number of rows read. It is set before initFromDate drops unusable rows,
		// so it can be larger than the final list.
		shareListResult.setCount(content.size());
		// 数据处理
		shareListResult.initFromDate();
		return shareListResult;
	}

	/**
	 * 将数据库数据取出，分页显示
	 * 
	 * @param page
	 *            页数
	 * @return
	 */
	public static ShareListResult getDateFromLocaByPage(int pageSize, int page) {
		ShareListResult shareListResult = new ShareListResult();
		// The arguments are passed as page then pageSize, the reverse of this method's own
		// parameter order.
		List<ShareItem> content = CircleShareManager.getInstance().searchByPage(page, pageSize);
		shareListResult.setContent(content);
		shareListResult.setCount(content.size());
		// 数据处理
		shareListResult.initFromDate();
		return shareListResult;
	}

	// 将实体存储到数据库时，将计数和list转化为json消息
	private void initToDate() {
		if (content != null) {
			// Bad items are gathered here and removed after the loop, because removing from
			// content inside the for-each would throw ConcurrentModificationException.
			List<ShareItem> shareItems = new ArrayList<ShareItem>();
			for (ShareItem shareItem : content) {
				if (shareItem.getShare() == null) {// 如果分享的comment为空，则删除本条数据
					shareItems.add(shareItem);// 添加到错误集合中
					continue;
				}
				shareItem.setShareId(shareItem.getShare().getShareID());
				// Serializes the whole item, including its share, comment page and likes, into the
				// string that is stored and later parsed by initFromDate.
				shareItem.setShareJson(GsonUtil.getInstance().getGson().toJson(shareItem, ShareItem.class));
			}
			content.removeAll(shareItems);// 移除错误的数据集。【无责任删除】
		}
	}

	// 将数据库读取数据初始化到实体中，初始化计数和list。如果数据出错。删除本地储存。
	private void initFromDate() {
		List<ShareItem> shareItems = new ArrayList<ShareItem>();
		ShareItem shareItem = null;
		for (int i = 0; i < content.size(); i++) {
			shareItem = content.get(i);
			if (shareItem.getShareJson() == null) {// 如果空。。。
				CircleShareManager.getInstance().delete(shareItem);//删除数据重新加载
				continue;
			}
			// A missing key yields null from getString and then null from Gson. A row with no
			// share key therefore ends up deleted below.
			JSONObject jsonObject = JSONObject.parseObject(shareItem.getShareJson());
			Gson gson = GsonUtil.getInstance().getGson();
			shareItem.setCommentPage(gson.fromJson(jsonObject.getString("commentPage"), CommentPage.class));
			shareItem.setPraiseCountBean(gson.fromJson(jsonObject.getString("praiseCountBean"), PraiseStatisticBean.class));
			shareItem.setShare(gson.fromJson(jsonObject.getString("share"), Share.class));
			Type type = new TypeToken<List<PraiseBean>>() {
			}.getType();
			List<PraiseBean> praiseList = gson.fromJson(jsonObject.getString("praiseList"), type);
			shareItem.setPraiseList(praiseList);
			if (shareItem.getShare() == null) {// 如果分享的comment为空，则删除本条数据
				CircleShareManager.getInstance().delete(shareItem);
				continue;
			}
			shareItems.add(shareItem);
		}
		// Replaces the list contents in place, so the same list object keeps only the rebuilt
		// items.
		content.clear();
		content.addAll(shareItems);
	}

	/**
	 * 单条数据添加
	 * 
	 * @param shareItem
	 */
	public static void addOrUpdate(ShareItem shareItem) {
		// 转化内部数据
		shareItem.setShareId(shareItem.getShare().getShareID());
		shareItem.setShareJson(GsonUtil.getInstance().getGson().toJson(shareItem, ShareItem.class));
		// 将数据添加到本地数据库
		CircleShareManager.getInstance().insertOrUpdate(shareItem);
	}
}
