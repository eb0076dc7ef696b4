/*
 * Receives an ACTION_SEND share from another app and lists the SDK's chats; tapping a chat sends
 * the shared file or text to it and closes the screen. setViews builds the list and then calls
 * dealRequest, which fills sharePath from EXTRA_STREAM or shareText from EXTRA_TEXT. The click
 * handler reads those fields, and a share carrying only HTML text shows a toast and sends nothing.
 */
package com.evvonex.im.ui.activity.file;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.ShareAdapter;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.model.Chat;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.List;

/**
 * 接收其他应用的文件
 */
public class ShareFileActivity extends BaseBindingActivity {

	private LinearLayoutManager linearLayoutManager;
	private RecyclerView mRecyclerView;
	private static final String TAG = ShareFileActivity.class.getSimpleName();
	private ShareAdapter mShareAdapter;
	private Uri mUri;
	private String uriStr;
	private String shareText;
	private String sharePath;

	@Override
	protected void setToolBar() {
		setTitle(getText(R.string.share_title));
	}

	@Override
	protected void loadContentLayout() {
		// The list is built in code and added to the base contentLayout instead of being inflated,
		// so findViews has nothing to look up.
		mRecyclerView = new RecyclerView(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRecyclerView.setLayoutParams(layoutParams);
		contentLayout.addView(mRecyclerView);
	}

	@Override
	protected void findViews() {
	}


	@Override
	protected void setViews() {
		// Lists the SDK's current chats. Tapping one sends it what was shared.
		final List<Chat> chatList = IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getList();
		mShareAdapter = new ShareAdapter(context, chatList);
		linearLayoutManager = new LinearLayoutManager(context);
		// 条目点击事件
		mShareAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(int position, View v) {
				// Subtracts one from the clicked position to index chatList, so adapter position 1
				// maps to chatList.get(0).
				long targetID = chatList.get(position - 1).getID();
				// Success is ignored; the activity finishes right after starting the send, without
				// waiting for the callback.
				RequestCallBack<Void, Void, Void> callBack = new RequestCallBack<Void, Void, Void>(true) {
					@Override
					public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
					}
				};
				// A file path takes precedence over text; if neither was set, tapping a chat only
				// closes the screen.
				if (sharePath != null) {
					ChatMsgUtil.sendFile(targetID, sharePath, callBack);
				} else if (shareText != null) {
					ChatMsgUtil.sendTxt(targetID, shareText, null, null, callBack);
				}
				finish();
			}

			@Override
			public boolean OnItemLongClick(int position, View v) {
				return false;
			}
		});
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setAdapter(mShareAdapter);
		dealRequest();
	}

	/**
	 * 处理分享请求
	 */
	private void dealRequest() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		String action = intent.getAction();
		// EXTRA_STREAM is checked first, so a share carrying both a stream and text is sent as a
		// file.
		if (Intent.ACTION_SEND.equals(action) && extras != null) {
			if (extras.containsKey(Intent.EXTRA_STREAM)) {
				dealFileStream(extras);
			} else if (extras.containsKey(Intent.EXTRA_TEXT)) {
				dealTxt(extras);
			} else if (extras.containsKey(Intent.EXTRA_HTML_TEXT)) {
				ToastUtil.showShort(getString(R.string.please_expect));
			}
		}
	}

	private void dealTxt(Bundle extras) {
		// Missing subject or text default to "". The text is what a tapped chat receives.
		String linkSubject = extras.getString(Intent.EXTRA_SUBJECT, "");
		String linkTxt = extras.getString(Intent.EXTRA_TEXT, "");
		shareText = linkTxt;
		VrvLog.i(TAG, "主题： " + linkSubject + "     \r" + "内容：" + linkTxt);
	}

	/**
	 * 读取分享的文件流
	 */
	private void dealFileStream(Bundle extras) {
		try {
			// If no Uri is present, toString throws and the catch below logs it, leaving sharePath
			// null.
			mUri = (Uri) extras.getParcelable(Intent.EXTRA_STREAM);
			VrvLog.i(TAG, "uri:" + mUri.toString());
			uriStr = mUri.toString();
			sharePath = FileUtils.getPathByUri4kitkat(context, mUri);
			int index = uriStr.lastIndexOf(File.separator);
			String fileName = URLDecoder.decode(
					uriStr.substring(index), "utf-8");
			VrvLog.i(TAG, "文件名称：" + fileName);

			ContentResolver cr = this.getContentResolver();
			// The reader is closed in finally even when a read throws, and any failure is logged
			// by the outer catch.
			InputStream is = cr.openInputStream(mUri);
			InputStreamReader reader = new InputStreamReader(is);
			try {
				final int bufferSize = 8192;
				char[] cbuffer = new char[bufferSize];
				while (reader.read(cbuffer) != -1) {
				}
			} finally {
				reader.close();
			}

		} catch (Exception e) {
			VrvLog.e(getClass().getName(), e.toString());
		}
	}


	@Override
	protected void setListener() {
	}



}
