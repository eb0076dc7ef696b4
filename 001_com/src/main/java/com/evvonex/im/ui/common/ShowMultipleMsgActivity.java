/*
 * Shows the messages bundled inside one combined chat message and opens each entry's content when
 * it is tapped. findViewById relies on loadViewLayout having already read the msgID and chatId
 * extras. From there, initDate loads the stored message and hands its getLogMsgs list to
 * MultipleMsgAdapter. The adapter lays out each row by its msgType code and attaches click
 * listeners that lead to voice playback, the image gallery through openBurnpop and
 * startActivityViewFile, file opening or download through openFile, or the contact screen through
 * openCard. Voice clips share the static mMediaPlayer, and lastPath remembers the last clip so
 * that a second tap pauses or resumes it. Most paths are built by appending the text from a url's
 * last '/' to a cache directory from ImageUtil.getCachePath, and a file is decrypted into that
 * directory when only an encrypted copy is present.
 */
package com.evvonex.im.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydavio.vrv.image.gallery.ImageGalleryActivity;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.manager.BuddyCallBackImpl;
import com.evvonex.im.manager.IBuddyCallBack;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.contacts.PersonalInfoActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.vo.Expressions;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShowMultipleMsgActivity extends BaseActivity {
	private LinearLayout ll_showMultipleMsg_back;
	private ListView lv_multiple_msg;

	/**
	 * Id of the combined message to show, read from the extras. With 0, initDate skips the lookup
	 * and the list stays empty.
	 */
	long msgID;

	/**
	 * Passed on unchanged as lastchatid when openCard opens the contact screen.
	 */
	long chatId;

	/**
	 * Holds the bitmap from the last ImageUtil.loadPic call in getView. It is shared by all rows
	 * and only read right after it is set.
	 */
	Bitmap bitmap;
	/**
	 * Holds the fallback bitmap read from local storage when loadPic returned nothing. Like
	 * bitmap, it is only read right after it is set.
	 */
	Bitmap localbitmap;

	private MultipleMsgAdapter multipleMsgAdapter;

	/**
	 * Starts as an empty list, so the screen shows no rows when there is no msgID or no stored
	 * message. It is replaced by the stored message's inner list.
	 */
	List<ChatMessage> logMsgs = new ArrayList<ChatMessage>();

	/**
	 * When true, audio, picture, file and card rows get a TransmitMsgListener instead of their
	 * play or open listener.
	 */
	private boolean isShowCheckBox = false;

	/**
	 * Static, so one player is shared by every instance of this screen. onDestroy releases it
	 * and puts a fresh player in its place.
	 */
	public static MediaPlayer mMediaPlayer = new MediaPlayer();

	/**
	 * Decrypted-cache path of the clip last started by a tap. VoiceOnClickListener compares it
	 * with the tapped clip's path to decide whether to pause or resume rather than load a new
	 * clip.
	 */
	String lastPath = "";
	/**
	 * Working copy of the tapped clip's decrypted-cache path. It is recomputed on each tap before
	 * being compared with lastPath.
	 */
	String nowpath = "";

	/**
	 * Dismissed, when set, just before openFile hands over to the download screen.
	 */
	private PopWindowInterface popw = null;
	/**
	 * Dismissed, when set, at the start of every handleMessage in this class.
	 */
	PopWindowInterface imginter;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing frees the shared player's native resources. The fresh instance assigned next
		// means later static uses never reach a released player.
		mMediaPlayer.release();
		mMediaPlayer = new MediaPlayer();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_show_multiple_msg);

		Intent intent = getIntent();
		// getExtras returns null when the intent has no extras, so this screen must be started
		// with a bundle. A key missing from that bundle reads as 0.
		Bundle bundle = intent.getExtras();

		msgID = bundle.getLong("msgID");
		chatId = bundle.getLong("chatId");
	}

	@Override
	protected void findViewById() {
		ll_showMultipleMsg_back = (LinearLayout) findViewById(R.id.ll_showMultipleMsg_back);
		lv_multiple_msg = (ListView) findViewById(R.id.lv_multiple_msg);

		// Must run after lv_multiple_msg is bound, because initDate sets the adapter on it.
		initDate();
	}

	/**
	 * Looks up the combined message by msgID and takes its inner message list. A SQLException is
	 * only logged, and a missing message also leaves the previous list in place.
	 */
	private void initDate() {
		if (msgID != 0) {
			try {
				ChatMessage message = MessageDao.getMessageForMsgID(msgID);
				if (message != null) {
					logMsgs = message.getLogMsgs();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		// getLogMsgs may return null. In that case no adapter is set and the list stays blank.
		if (logMsgs != null) {
			multipleMsgAdapter = new MultipleMsgAdapter(this, logMsgs);
			lv_multiple_msg.setAdapter(multipleMsgAdapter);
		}
	}

	@Override
	protected void setListener() {
		// The activity itself is the listener. Its onClick only reacts to the back area, which
		// closes the screen.
		ll_showMultipleMsg_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_showMultipleMsg_back:
			finish();
			break;

		default:
			break;
		}
	}

	/*********************************
	 * 内部类-----开始
	 *********************************/

	class MultipleViewHolder {
		/**
		 * Caches a row's child views in the row's tag so recycled rows skip findViewById.
		 * collect_only is the tappable area, and collect_content_text01 is hidden for every
		 * message type.
		 */
		public ImageView collect_user_icon;
		public TextView collect_user_name;
		public TextView collect_time;
		public ProgressBar download_fileorpic_progress;
		public TextView collect_content_text;
		public TextView collect_content_text01;
		public ImageView collect_content_icon;
		public LinearLayout collect_only;
		public TextView msg_content_text02;
		public GifImageView msg_content_gif;
	}

	/**
	 * Adapter over the given list, which is kept by reference, not copied. Each row shows the
	 * sender's portrait, name and time, followed by a body chosen by message type.
	 */
	class MultipleMsgAdapter extends BaseAdapter {

		private Context mContext;
		private final List<ChatMessage> mlist;

		public MultipleMsgAdapter(Context context, List<ChatMessage> list) {
			mContext = context;
			mlist = list;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every branch below sets the visibility of each optional view, because a recycled row
			// still carries the previous row's state. A new type branch must do the same. The
			// picture branch is the exception: it leaves the progress bar to ImageUtil.loadPic.
			final ChatMessage message = mlist.get(position);
			MultipleViewHolder viewHolder;

			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.show_multiplemsg_list_item, null);

				viewHolder = new MultipleViewHolder();

				viewHolder.collect_user_icon = (ImageView) convertView.findViewById(R.id.msg_user_icon);
				viewHolder.collect_user_name = (TextView) convertView.findViewById(R.id.msg_user_name);
				viewHolder.collect_time = (TextView) convertView.findViewById(R.id.msg_time);
				viewHolder.download_fileorpic_progress = (ProgressBar) convertView
						.findViewById(R.id.download_fileorpic_progress);
				viewHolder.collect_content_icon = (ImageView) convertView.findViewById(R.id.msg_content_icon);
				viewHolder.msg_content_gif = (GifImageView) convertView.findViewById(R.id.msg_content_gif);
				viewHolder.collect_content_text = (TextView) convertView.findViewById(R.id.msg_content_text);
				viewHolder.collect_content_text01 = (TextView) convertView.findViewById(R.id.msg_content_text01);
				viewHolder.collect_only = (LinearLayout) convertView.findViewById(R.id.collect_only);
				viewHolder.msg_content_text02 = (TextView) convertView.findViewById(R.id.msg_content_text02);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MultipleViewHolder) convertView.getTag();
			}

			viewHolder.collect_time.setText(Utils.formatTime(message.getTime(), true));

			// The portrait is loaded by the sender's id with a default icon. The name comes from
			// the local buddy table, and a failed or empty query falls back to the unknown-sender
			// string.
			ImageUtil.setTaskImage(viewHolder.collect_user_icon, message.getFromUserID(), R.drawable.moren_icon);

			BuddyShow buddyShow = null;
			try {
				buddyShow = BuddyShowDao.queryForUserID(message.getFromUserID());
			} catch (SQLException e1) {
				e1.printStackTrace();
			}

			if (buddyShow != null) {
				viewHolder.collect_user_name.setText(buddyShow.getName());
			} else {
				viewHolder.collect_user_name.setText(R.string.tv_unknow_sender);
			}

			// Cleared first so that a recycled row never keeps the previous row's listener. Only
			// the audio, picture, file and card branches set a new one.
			viewHolder.collect_only.setOnClickListener(null);
			if (message.getMsgType() == 1) { // html
				viewHolder.collect_content_icon.setVisibility(View.GONE);
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				// HTML entries show a fixed label instead of their content, and tapping them does
				// nothing.
				viewHolder.collect_content_text.setText(R.string.tv_html_page);
				viewHolder.msg_content_text02.setVisibility(View.GONE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
			} else if (message.getMsgType() == 2) { // text
				viewHolder.collect_content_icon.setVisibility(View.GONE);
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setVisibility(View.GONE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				// The raw body is turned by EmojiParser into a spannable before it is shown.
				SpannableStringBuilder spannableString = EmojiParser.getInstance()
						.showEmoji(message.getTaskBody().getBody(), context);
				viewHolder.collect_content_text.setText(spannableString);
			} else if (message.getMsgType() == 19) { // gif表情
				viewHolder.collect_content_icon.setVisibility(View.GONE);
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_text.setVisibility(View.GONE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setVisibility(View.GONE);
				viewHolder.msg_content_gif.setVisibility(View.VISIBLE);

				// Looks up which known GIF expression name appears in the body, then plays the
				// matching resource.
				String gifBody = message.getTaskBody().getBody();
				int gifIndex = -1;
				// The name table and the resource id table are read with the same index, so both
				// must keep the same order and length. gifIndex is the index of the first name the
				// body contains; with no match, or an empty name table, it stays -1.
				for (int k = 0; k < Expressions.gifExpressionNameall.length; k++) {
					if (gifBody.contains(Expressions.gifExpressionNameall[k])) {
						gifIndex = k;
						break;
					}
				}

				// A drawable is set only on a match. With gifIndex still -1, the view is made
				// visible but nothing new is assigned to it. An IOException while building the
				// drawable is only logged.
				if (gifIndex != -1) {
					try {
						GifDrawable gbDrawable = new GifDrawable(context.getResources(),
								Expressions.gifExpressionIdsall[gifIndex]);
						// 循环播放
						gbDrawable.setLoopCount(1000);
						viewHolder.msg_content_gif.setImageDrawable(gbDrawable);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else if (message.getMsgType() == 3) { // audio
				viewHolder.collect_content_icon.setVisibility(View.VISIBLE);
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setVisibility(View.VISIBLE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				viewHolder.collect_content_icon.setImageResource(R.drawable.chatfrom_voice_playing_f4);
				// The media time is divided by 1000 and the seconds suffix is appended to the
				// result.
				viewHolder.collect_content_text.setText(message.getTaskBody().getMediaTime() / 1000 + "秒");
				// Audio rows get a new VoiceOnClickListener on every bind, so that listener's
				// state is per bind, not per message.
				viewHolder.collect_only.setOnClickListener(isShowCheckBox ? new TransmitMsgListener(message)
						: new VoiceOnClickListener(message));
			} else if (message.getMsgType() == 4) { // postion
				viewHolder.collect_content_icon.setVisibility(View.VISIBLE);
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.collect_content_icon.setImageResource(R.drawable.posion_icon);
				viewHolder.msg_content_text02.setVisibility(View.GONE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				// Position entries show a position icon with the stored file name as their text.
				viewHolder.collect_content_text.setText(message.getTaskBody().getFileName());
			} else if (message.getMsgType() == 5) { // pic
				viewHolder.collect_content_icon.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text.setVisibility(View.GONE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setText(R.string.show_multiplemsg_list_item_3);
				viewHolder.msg_content_text02.setVisibility(View.VISIBLE);

				String orImgUrl = null, orImgName = null;
				// For a sent picture (status 2 or 64), the local thumbnail path is both the load
				// source and the cache name. For a received one, the cache name is the thumbnail
				// url's last segment under cache directory 106 when docid is 1, otherwise under
				// 107. For example, a url ending in /a.jpg gives getCachePath(107) followed by
				// /a.jpg.
				if (message.getStatus() == 2 || message.getStatus() == 64) { // 发送
					orImgUrl = message.getTaskBody().getThumbUrl(false);
					orImgName = orImgUrl;
				} else {// 接收
					orImgUrl = message.getTaskBody().getThumbUrl(true);
					// substring keeps the leading '/', so the cache name joins cleanly onto the
					// directory. The url is expected to contain a '/'.
					if (!TextUtils.isEmpty(orImgUrl)) {
						if (message.getTaskBody().getDocid() == 1) {
							orImgName = ImageUtil.getCachePath(106).concat(orImgUrl.substring(orImgUrl.lastIndexOf("/")));
						} else {
							orImgName = ImageUtil.getCachePath(107).concat(orImgUrl.substring(orImgUrl.lastIndexOf("/")));
						}
					}
				}

				if (!TextUtils.isEmpty(orImgUrl)) {
					IImageCallBack callBack = new ImageCallBackImpl(viewHolder.collect_content_icon);
					viewHolder.collect_content_icon.setTag(orImgName);
					// ImageUtil.loadPic returns a bitmap when one can be shown now and also
					// receives the progress bar and a callback bound to the icon. On a null
					// result, a local thumbnail is tried when getThumbUrl(false) is non-empty.
					// Otherwise the loading placeholder is shown.
					bitmap = ImageUtil.loadPic(message.getTaskBody().getDocid(), orImgName, orImgUrl,
							viewHolder.download_fileorpic_progress, callBack);
					if (bitmap != null) {
						viewHolder.collect_content_icon.setImageBitmap(bitmap);
					} else {
						if (!TextUtils.isEmpty(message.getTaskBody().getThumbUrl(false))) {
							//读取路径
							localbitmap  = ImageUtil.getImageFromLocal(message.getTaskBody().getDocid(), orImgName, 107, true);
							if (localbitmap != null) {
								viewHolder.collect_content_icon.setImageBitmap(localbitmap);
							} else {
								viewHolder.collect_content_icon.setImageResource(R.drawable.load_pic_nor);
							}
						} else {
							viewHolder.collect_content_icon.setImageResource(R.drawable.load_pic_nor);
						}
					}
				} else {
					// A picture with no thumbnail url at all shows the lost-picture image.
					viewHolder.collect_content_icon.setImageResource(R.drawable.load_pic_lost);
				}

				// Tapping a picture opens it full size through openBurnpop.
				viewHolder.collect_only.setOnClickListener(isShowCheckBox ? new TransmitMsgListener(message)
						: new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								openBurnpop(v, message);
							}
						});
			} else if (message.getMsgType() == 6) { // file
				// File rows show the file name, an icon chosen by FileUtil from that name, and a
				// type label. A tap goes to openFile.
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_icon.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setVisibility(View.VISIBLE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setText(R.string.show_multiplemsg_list_item_4);
				viewHolder.collect_content_text.setText(message.getTaskBody().getFileName());
				FileUtil.openFileFromt(viewHolder.collect_content_icon, message.getTaskBody().getFileName());

				viewHolder.collect_only.setOnClickListener(isShowCheckBox ? new TransmitMsgListener(message)
						: new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								openFile(message);
							}
						});
			} else if (message.getMsgType() == 7) { // card
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_icon.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setVisibility(View.VISIBLE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setText(R.string.show_multiplemsg_list_item_5);
				// This text is always overwritten below by a buddy name or the unknown-name
				// string. getMediaUrl(false) is read as the card's user id.
				viewHolder.collect_content_text.setText(message.getTaskBody().getMediaUrl());

				String useid2str = message.getTaskBody().getMediaUrl(false);
				long userid2 = 0;
				BuddyShow useBuddy = null;
				// When the id does not parse as a long, or the query throws, the error is logged
				// and userid2 stays 0 with useBuddy null. Both cases then take the BuddyUtils path
				// below.
				if (useid2str != null && useid2str != "") {
					try {
						userid2 = Long.parseLong(useid2str);
						useBuddy = BuddyShowDao.queryForUserID(userid2);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}

				if (useBuddy != null) {// 设置显示名称
					ImageUtil.setTaskImage(viewHolder.collect_content_icon, useBuddy.getSelfID(),
							R.drawable.moren_icon);
					viewHolder.collect_content_text.setText(useBuddy.getName());
				} else {
					/* 好友是否存在 */
					IBuddyCallBack bCallback = new BuddyCallBackImpl(viewHolder.collect_content_text);
					BuddyShow buddy = BuddyUtils.loadBuddy(userid2, bCallback);
					if (buddy != null) {
						ImageUtil.setTaskImage(viewHolder.collect_content_icon, buddy.getPortraitUrl(),
								R.drawable.moren_icon);
						viewHolder.collect_content_text.setText(buddy.getName());
					} else {
						viewHolder.collect_content_icon.setImageResource(R.drawable.moren_icon);
						viewHolder.collect_content_text.setText(R.string.tv_unknow_username);
					}
				}

				// Tapping a card opens the contact screen through openCard.
				viewHolder.collect_only.setOnClickListener(isShowCheckBox ? new TransmitMsgListener(message)
						: new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								openCard(message);
							}
						});
			} else if (message.getMsgType() == 8) { // alert
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_icon.setVisibility(View.GONE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setVisibility(View.GONE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				// Alert entries show only a fixed weak-prompt label.
				viewHolder.collect_content_text.setText(R.string.tv_weak_prompt_msg);
			} else if (message.getMsgType() == 13) { // merge
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_icon.setVisibility(View.GONE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setVisibility(View.GONE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				// A combined message nested inside this one is shown only as a label, with no tap
				// action.
				viewHolder.collect_content_text.setText(R.string.tv_composite_msg);
			} else {
				viewHolder.download_fileorpic_progress.setVisibility(View.GONE);
				viewHolder.collect_content_icon.setVisibility(View.GONE);
				viewHolder.collect_content_text.setVisibility(View.VISIBLE);
				viewHolder.collect_content_text01.setVisibility(View.GONE);
				viewHolder.msg_content_text02.setVisibility(View.GONE);
				viewHolder.msg_content_gif.setVisibility(View.GONE);
				viewHolder.collect_content_text.setText(R.string.tv_unknow_msg_type);
			}

			return convertView;
		}

	}

	/**
	 * Attached to tappable rows in place of their normal listener when isShowCheckBox is true. It
	 * keeps the message it was created for.
	 */
	class TransmitMsgListener implements View.OnClickListener {
		private ChatMessage chatMessage;

		public TransmitMsgListener(ChatMessage msg) {
			chatMessage = msg;
		}

		@Override
		public void onClick(View arg0) {
		}
	}

	/**
	 * @param nowpath1
	 *            语音下载地址
	 * @param message
	 *            语音消息 ,点击缓存中语音
	 * @param nowpath2
	 *            语音缓存路径（加密）
	 */
	public String playCacheVoice(String nowpath1, ChatMessage message, String nowpath2, View v) {
		// The decrypted copy is named after the download url's last segment under cache directory
		// 114. For example, a url ending in /v1 gives getCachePath(114) followed by /v1. An
		// existing copy is played as it is. Otherwise nowpath2 is first decrypted there with the
		// message key. The returned path becomes lastPath in the caller.
		String voicepath = ImageUtil.getCachePath(114).concat(nowpath1.substring(nowpath1.lastIndexOf("/")));// 解密后的路径
		if (ImageUtil.fileIsExists(voicepath)) {// 有该语音文件
			playVoice(voicepath, message);
		} else {// 解密该文件
			try {
				String key = message.getTaskBody().getMsg_key();
				EncryptUtils.decrypt(nowpath2, voicepath, key);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when decryption threw. In that case playVoice may receive a missing file
			// and falls back to its toast.
			playVoice(voicepath, message);
		}
		return voicepath;
	}

	/**
	 * @param nowpath1
	 *            语音解密路径
	 * @param nowpath2
	 *            语音缓存路径
	 * @param message
	 *            语音消息
	 */
	public String playVoice(String nowpath1, String nowpath2, ChatMessage message, View v) {
		// If the derived path equals lastPath, the current player is resumed. Otherwise the file at
		// nowpath2 is played as is if it exists, and nothing happens if it is missing. Returns the
		// derived path for lastPath.
		String voicepath1 = ImageUtil.getCachePath(114).concat(nowpath1.substring(nowpath1.lastIndexOf("/")));// 解密后的路径

		if (voicepath1.equals(lastPath)) {
			setMediaHandset();
			setMediaPlayerListener();
			mMediaPlayer.start();
		} else if (ImageUtil.fileIsExists(nowpath2)) {// 判断是否存在语音文件
			// The cached file at nowpath2 is played directly, with no decryption, unlike
			// playCacheVoice.
			playVoice(nowpath2, message);
		}
		return voicepath1;
	}

	/**
	 * 播放媒体文件，语音和视频等
	 * 
	 * @param voicepath
	 *            语音路径
	 * @param chatMessage
	 *            语音消息
	 */
	public void playVoice(String voicepath, ChatMessage chatMessage) {
		// If a clip is playing, the player is only reset and the requested clip is not started. A
		// new player is built only when the current one is idle. VoiceOnClickListener stops the
		// player before calling this, so it reaches the building branch.
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.reset();// 当前已经在播放，则重置播放器
			} else {
				/* 初始化一个播放器播放语音 */
				Uri mvoiceUri = Uri.parse(voicepath);
				// The old player is released before it is replaced, so each clip gets a fresh
				// instance. The static field then points to whichever player is current.
				mMediaPlayer.release();
				mMediaPlayer = MediaPlayer.create(context, mvoiceUri);

				if (mMediaPlayer != null) {
					mMediaPlayer.setLooping(false);// 不循环

					try {
						// MediaPlayer.create returns a player that is already prepared. An
						// IllegalStateException or IOException from this call is logged, and start
						// still runs.
						mMediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					setMediaHandset();
					setMediaPlayerListener();
					mMediaPlayer.start();// 播放
				} else {
					ToastUtil.showMessage(context, context.getString(R.string.chatadapter_35), Toast.LENGTH_SHORT);
					mMediaPlayer = new MediaPlayer();
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/* 设置听筒 */
	private void setMediaHandset() {
		// The saved handset preference selects MODE_IN_CALL, and otherwise MODE_NORMAL. It is
		// applied before every start, both here and in the resume paths.
		AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
		if (SPutil.getInstance().getHandSet()) {
			audioManager.setMode(AudioManager.MODE_IN_CALL);
		} else {
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
	}

	/* 播放结束或出错时关闭听筒 */
	private void setMediaPlayerListener() {
		// Listeners belong to one player instance, so this must run again after each new player is
		// created. Both completion and error restore MODE_NORMAL. Returning false from onError
		// makes the player also call onCompletion.
		if (mMediaPlayer != null) {
			final AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					audioManager.setMode(AudioManager.MODE_NORMAL);
				}
			});
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					audioManager.setMode(AudioManager.MODE_NORMAL);
					return false;
				}
			});
		}
	}

	/**
	 * Created for an audio row on each bind. It holds that row's message, and its handler receives
	 * the download results for that message.
	 */
	class VoiceOnClickListener implements View.OnClickListener {
		ChatMessage message;

		public VoiceOnClickListener(ChatMessage message) {
			this.message = message;
		}

		/**
		 * Download results are reported through this handler. A what of -104 shows a failure toast
		 * with the reason from the data bundle. DOWNLOAD_DONE records the downloaded path, saves
		 * the message, decrypts if needed and plays.
		 */
		final IMHandler handler = new IMHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (imginter != null)
					imginter.dismiss();
				switch (msg.what) {
				case -104: // 下载失败
					ToastUtil.showMessage(context, context.getString(R.string.chatadapter_30)
							+ msg.getData().getString(Global.HANDLER_MSG_KEY), Toast.LENGTH_SHORT);
					break;
				case Global.DOWNLOAD_DONE: // 下载完成
					String nowpath1 = msg.getData().getString(Global.HANDLER_MSG_KEY);
					// The downloaded path is stored as the message's thumbnail path and persisted
					// with insertOrUpdate. A SQLException is only logged.
					message.getTaskBody().setThumbUrl(nowpath1);
					message.setTaskBody(message.getTaskBody());
					try {
						MessageDao.insertOrUpdate(message);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					String voicepath = ImageUtil.getCachePath(114).concat(nowpath1.substring(nowpath1.lastIndexOf("/")));// 解密后的路径
					if (ImageUtil.fileIsExists(voicepath)) {// 有该语音文件
						playVoice(voicepath, message);
					} else {// 解密该文件
						try {
							// Here decrypt is called with two arguments, without the message key,
							// unlike playCacheVoice.
							EncryptUtils.decrypt(nowpath1, voicepath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						playVoice(voicepath, message);
					}

					break;
				default:
					break;
				}
				// Evaluated after the what switch on every message. When arg1 is 0 and the message
				// is audio, the clip at its thumbnail path is decrypted if needed and played. An
				// empty path shows the failure toast instead.
				switch (msg.arg1) {

				case 0:
					switch (message.getMsgType()) {
					case 3: // 语音
						String nowpath1 = message.getTaskBody().getThumbUrl();
						if (!TextUtils.isEmpty(nowpath1)) {
							String voicepath = ImageUtil.getCachePath(114)
									.concat(nowpath1.substring(nowpath1.lastIndexOf("/")));// 解密后的路径
							if (ImageUtil.fileIsExists(voicepath)) {// 有该语音文件
								playVoice(voicepath, message);
							} else {// 解密该文件
								try {
									EncryptUtils.decrypt(nowpath1, voicepath);
								} catch (Exception e) {
									e.printStackTrace();
								}
								playVoice(voicepath, message);
							}
						} else {
							ToastUtil.showMessage(context, context.getString(R.string.chatadapter_30)
									+ msg.getData().getString(Global.HANDLER_MSG_KEY), Toast.LENGTH_SHORT);
						}
						break;
					}

					break;
				default:
					break;
				}
			}
		};

		public void onClick(View view) {
			// Handling splits on docid. For a docid other than 1, the cached clip under directory
			// 113 is played as it is. For docid 1, it is decrypted into directory 114 by
			// playCacheVoice first. For example, a media url ending in /x and a thumbnail ending
			// in /y give the decrypted path getCachePath(114)+/x and the cache path
			// getCachePath(113)+/y.
			String nowpath2 = message.getTaskBody().getThumbUrl(false);// 语音缓存文件
			String nowpath1 = message.getTaskBody().getMediaUrl();// 语音下载地址
			// In this branch, nowpath1 must be non-null, because its last segment is taken before
			// any check.
			if (message.getTaskBody().getDocid() != 1) {
				String voicepath = ImageUtil.getCachePath(114)
						.concat(nowpath1.substring(nowpath1.lastIndexOf("/")));// 解密后的路径
				// When no cached file is recorded, the clip is downloaded to the path marked as
				// decrypted. The handler plays it once the download reports DOWNLOAD_DONE.
				if (nowpath2 == null) {// 缓存文件为空
					// No cached path is recorded, so the clip is downloaded. Playback waits for
					// the handler, and the tap ends here.
					NetUtils.downloadFile(nowpath1, voicepath, handler);
					return;
				} else {
					nowpath2 = ImageUtil.getCachePath(113)
							.concat(nowpath2.substring(nowpath2.lastIndexOf("/")));
					File f = new File(nowpath2);
					// The recorded cache file is gone, so it is downloaded again to the same cache
					// path when a media url exists. Playback again waits for the handler.
					if (!f.exists()) { // 缓存文件已经删除了
						if (nowpath1 != null) { // 下载源文件
							NetUtils.downloadFile(nowpath1, nowpath2, handler);
						}
					} else {
						// Tapping the clip that is playing pauses it. Tapping a different clip
						// stops the current one, starts the new one and records it in lastPath.
						if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {// 当前播放语音
							nowpath = ImageUtil.getCachePath(114).concat(nowpath1.substring(nowpath1.lastIndexOf("/")));
							if (nowpath.trim().equals(lastPath.trim())) {
								mMediaPlayer.pause();
							} else {
								mMediaPlayer.stop();
								lastPath = playVoice(voicepath, nowpath2, message, view);
							}
						} else {// 没有播放语音
							// When nothing is playing and the same clip is tapped, the existing
							// player is started again without reloading the file.
							nowpath = ImageUtil.getCachePath(114).concat(nowpath1.substring(nowpath1.lastIndexOf("/")));
							if (nowpath.trim().equals(lastPath.trim())) {
								setMediaHandset();
								setMediaPlayerListener();
								mMediaPlayer.start();
							} else {
								lastPath = playVoice(voicepath, nowpath2, message, view);
							}
						}
					}
				}
			} else {
				// A docid 1 clip with no recorded cache path is downloaded under directory 113,
				// named after the url's last segment.
				if (nowpath2 == null) {
					if (nowpath1 != null) {
						String nowpath3 = ImageUtil.getCachePath(113).concat(nowpath1.substring(nowpath1.lastIndexOf("/")));
						NetUtils.downloadFile(nowpath1, nowpath3, handler);
					}
					return;
				}
				nowpath2 = ImageUtil.getCachePath(113).concat(nowpath2.substring(nowpath2.lastIndexOf("/")));
				File f = new File(nowpath2);
				if (!f.exists()) { // 缓存文件已经删除了
					if (nowpath1 != null) {
						NetUtils.downloadFile(nowpath1, nowpath2, handler);
					}
				} else {
					if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {// 当前播放语音
						nowpath = ImageUtil.getCachePath(114).concat(nowpath1.substring(nowpath1.lastIndexOf("/")));
						if (nowpath.trim().equals(lastPath.trim())) {
							mMediaPlayer.pause();
						} else {
							mMediaPlayer.stop();
							// A docid 1 clip is decrypted with the message key into directory 114
							// before it is played.
							lastPath = playCacheVoice(nowpath1, message, nowpath2, view);
						}
					} else {// 没有播放语音
						nowpath = ImageUtil.getCachePath(114).concat(nowpath1.substring(nowpath1.lastIndexOf("/")));
						if (nowpath.trim().equals(lastPath.trim())) {
							setMediaHandset();
							setMediaPlayerListener();
							mMediaPlayer.start();
						} else {
							lastPath = playCacheVoice(nowpath1, message, nowpath2, view);
						}
					}
				}
			}
		}

	}

	/*********************************
	 * 内部类-----结束
	 *********************************/

	public void openBurnpop(View vv, ChatMessage message) {
		// Opens a picture at full size. A non-empty media url marks a received picture. With docid
		// 1, the encrypted original sits under cache 106 and is decrypted into 107 with the
		// message key. Otherwise the original is expected directly under 107. A missing original
		// is fetched by loadBigPicKey or loadBigPicKey's plain counterpart loadBigPic, both
		// reporting to callbackHandler. An empty media url marks a sent picture, which is read
		// from its local thumbnail path.
		String path = message.getTaskBody().getMediaUrl();
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Network state is checked only before downloading an encrypted received original. Without
		// a network, a net_error toast is shown instead.
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (!TextUtils.isEmpty(path)) {// 接收
			if (message.getTaskBody().getDocid() == 1) {
				String cachepath = ImageUtil.getCachePath(106).concat(path.substring(path.lastIndexOf("/")));// 未解密
				boolean exist = ImageUtil.fileIsExists(cachepath);
				if (exist) {
					String cacheDecryptpath = ImageUtil.getCachePath(107).concat(
							path.substring(path.lastIndexOf("/")));// 已解密
					if (!ImageUtil.fileIsExists(cacheDecryptpath)) {// 判断原图是否已经解密
						try {
							// bEncryptImg is passed as true only right after this decryption.
							// Every other call passes false.
							EncryptUtils.decrypt(cachepath, cacheDecryptpath, message.getTaskBody().getMsg_key());// 原图解密
							startActivityViewFile(cacheDecryptpath, true, message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						startActivityViewFile(cacheDecryptpath, false, message);
					}
				} else {
					if (mNetworkInfo != null) {
						IImageCallBack callBack = new ImageCallBackImpl(callbackHandler);
						ImageUtil.loadBigPicKey(message.getTaskBody().getDocid(), cachepath, path, callBack,
								message.getTaskBody().getMsg_key());
					} else {
						ToastUtil.showMessageShort(context, R.string.net_error);
					}
				}
			} else {
				String cachepath = ImageUtil.getCachePath(107).concat(path.substring(path.lastIndexOf("/")));// 已解密
				if (!ImageUtil.fileIsExists(cachepath)) {// 判断原图是否已经下载
					IImageCallBack callBack = new ImageCallBackImpl(callbackHandler);
					ImageUtil.loadBigPic(message.getTaskBody().getDocid(), cachepath, path, callBack);
				} else {
					startActivityViewFile(cachepath, false, message);
				}
			}
		} else {// 发送
			String cachepath = message.getTaskBody().getThumbUrl();
			if (message.getTaskBody().getDocid() == 1) { // 原图 已加密
				if (cachepath != null && ImageUtil.fileIsExists(cachepath)) {
					String cacheDecryptpath = ImageUtil.getCachePath(107).concat(
							cachepath.substring(cachepath.lastIndexOf("/")));// 已解密

					if (!ImageUtil.fileIsExists(cacheDecryptpath)) {// 判断原图是否已经解密
						try {
							// For a sent encrypted original, decrypt is called without the message
							// key. A missing local file shows the cache-deleted toast.
							EncryptUtils.decrypt(cachepath, cacheDecryptpath);// 原图解密
							startActivityViewFile(cacheDecryptpath, false, message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						startActivityViewFile(cacheDecryptpath, false, message);
					}
				} else {
					ToastUtil.showMessage(context, context.getString(R.string.tip_cache_delete), Toast.LENGTH_SHORT);
				}
			} else {// 原图 未加密
				if (cachepath != null && ImageUtil.fileIsExists(cachepath)) {
					startActivityViewFile(cachepath, false, message);
				} else {
					ToastUtil.showMessage(context, context.getString(R.string.tip_cache_delete), Toast.LENGTH_SHORT);
				}
			}
		}
	}

	/**
	 * 处理通过Intent传递的文件--------【图片】------
	 * 
	 * @param filePath
	 *            指定的文件路径
	 * @param bEncryptImg
	 *            是否是加密图片
	 */
	private void startActivityViewFile(String filePath, boolean bEncryptImg, ChatMessage chatMessage) {

		// A message with a null body gets a toast and opens nothing. Otherwise, non-image files go
		// to an external app, and images go to ImageGalleryActivity with one or two entries.
		if(chatMessage.getBody()==null){
			ToastUtil.showMessage(context, context.getString(R.string.chatadapter_35), Toast.LENGTH_SHORT);
		}else{
			
			// 初始化文件操作类
			File file = new File(filePath);

			// A missing path or a directory returns without any message.
			if (file == null || !file.exists() || file.isDirectory()) {
				return;
			}

			// 得到文件的扩展名
			String extStr = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();

			/* 如果不是图片，则以其他方式打开文件 */
			if (!(extStr.equals("jpg") || extStr.equals("gif") || extStr.equals("png") || extStr.equals("bmp") || extStr
					.equals("jpeg"))) {
				try {
					// Any failure to build or start the intent, such as no app for the type, shows
					// a fixed toast.
					Intent it = FileUtil.openFile(filePath);
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(it);
				} catch (Exception e) {
					Toast.makeText(IMApp.mcontext, "没有安装打开文件的应用", Toast.LENGTH_SHORT).show();
				}

				return;
			}

			/* 处理图片情况 */
			ArrayList<String> showFileList = new ArrayList<String>();
			ArrayList<String> showFileListBody = new ArrayList<String>();
			ArrayList<String> MediaUrl = new ArrayList<String>();
			ArrayList<String> MsgType = new ArrayList<String>();

			// 打开的图片是否在列表中
			boolean bHited = false;

			// Index of the gallery entry that is selected on opening. It is always set below
			// before use.
			int SelHits = -1;

			String orImgName = null;

			// 取得第一张图片
			String path = chatMessage.getTaskBody().getMediaUrl();

			// Looks for the message's best local copy: first the decrypted original under 107,
			// then a decrypted thumbnail. orImgName stays null if neither can be found or made.
			if (chatMessage.getTaskBody().getDocid() == 1) {
				if (path != null) {
					// 原图
					String cachepath = ImageUtil.getCachePath(106).concat(
							path.substring(path.lastIndexOf("/")));
					boolean exist = ImageUtil.fileIsExists(cachepath);

					// 解密后的路径
					String cacheDecryptpath = ImageUtil.getCachePath(107).concat(
							path.substring(path.lastIndexOf("/")));

					if (exist) {
						/* 缓存中有原图，读取原图 */
						if (ImageUtil.fileIsExists(cacheDecryptpath)) {
							orImgName = cacheDecryptpath;
						} else {
							// 原图解密
							try {
								String key = chatMessage.getTaskBody().getMsg_key();
								if (bEncryptImg && chatMessage != null) {
									if (key != null) {
										EncryptUtils.decrypt(cachepath, cacheDecryptpath, key); // 原图解密
									} else {
										EncryptUtils.decrypt(cachepath, cacheDecryptpath); // 原图解密
									}
								} else {
									EncryptUtils.decrypt(cachepath, cacheDecryptpath); // 原图解密
									orImgName = cacheDecryptpath;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				// 缓存中没有原图，则读取略图
				if (orImgName == null) {
					String cachepath = chatMessage.getTaskBody().getThumbUrl();
					// The thumbnail is decrypted into cache 107 under its own last segment unless
					// that copy already exists.
					if (cachepath != null && ImageUtil.fileIsExists(cachepath)) {
						String cacheDecryptpath = ImageUtil.getCachePath(107).concat(
								cachepath.substring(cachepath.lastIndexOf("/")));

						if (!ImageUtil.fileIsExists(cacheDecryptpath)) {
							// 持久缓存中没有需要解密 解密缩略图，并显示
							try {
								EncryptUtils.decrypt(cachepath, cacheDecryptpath);
								orImgName = cacheDecryptpath;
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							orImgName = cacheDecryptpath;
						}
					}
				}

			} else {
				// For an unencrypted message, the original under 107 is used if present, otherwise
				// the thumbnail path as it is.
				if (path != null) {
					String cacheDecryptpath = ImageUtil.getCachePath(107).concat(
							path.substring(path.lastIndexOf("/")));// 解密后的路径
					if (ImageUtil.fileIsExists(cacheDecryptpath)) {
						orImgName = cacheDecryptpath;
					}
				}

				// 缓存中没有原图，则读取略图
				if (orImgName == null) {
					String cachepath = chatMessage.getTaskBody().getThumbUrl();
					if (cachepath != null && ImageUtil.fileIsExists(cachepath)) {
						orImgName = cachepath;
					}
				}
			}
			// The copy that was found becomes the first entry, with the message body, media url
			// and type. If it is filePath itself, that entry is selected.
			if (orImgName != null) {
				showFileList.add(orImgName);
				showFileListBody.add(chatMessage.getBody());
				MediaUrl.add(chatMessage.getTaskBody().getMediaUrl(false));
				MsgType.add(String.valueOf(chatMessage.getMsgType()));
				if (orImgName.equals(filePath)) {
					bHited = true;
					SelHits = showFileList.size() - 1;
				}
			}

			// Otherwise filePath is added as its own selected entry, with the path also used as
			// body and media url. For example, a found thumbnail plus a different filePath gives
			// two entries and image_index 1.
			if (!bHited) {
				showFileList.add(filePath);
				showFileListBody.add(filePath);
				MediaUrl.add(filePath);
				MsgType.add(String.valueOf(chatMessage.getMsgType()));
				SelHits = showFileList.size() - 1;
			}

			// 打开一个图片浏览Activity来显示图片内容
			Intent intent = new Intent(context, ImageGalleryActivity.class);

			String[] urls = new String[showFileList.size()];
			String[] bodys = new String[showFileListBody.size()];
			String[] mediaurls = new String[MediaUrl.size()];
			String[] msgtypes = new String[MsgType.size()];

			for (int iLoop = 0; iLoop < showFileList.size(); iLoop++) {
				// All four values, including the type code, are wrapped with Universal Image
				// Loader's FILE scheme, so the gallery receives file-prefixed strings in every
				// array.
				urls[iLoop] = ImageDownloader.Scheme.FILE.wrap(showFileList.get(iLoop));
				bodys[iLoop] = ImageDownloader.Scheme.FILE.wrap(showFileListBody.get(iLoop));
				mediaurls[iLoop] = ImageDownloader.Scheme.FILE.wrap(MediaUrl.get(iLoop));
				msgtypes[iLoop] = ImageDownloader.Scheme.FILE.wrap(MsgType.get(iLoop));
			}
			for (int i = 0; i < showFileList.size(); i++) {
			}

			// The gallery reads the images, bodies, media urls, types and starting index from
			// these extra keys.
			intent.putExtra("image_urls", urls);
			intent.putExtra("FileListBody", bodys);
			intent.putExtra("Mediaurl", mediaurls);
			intent.putExtra("MsgType", msgtypes);
			intent.putExtra("image_index", SelHits);
			startActivity(intent);
		}
		
	}

	// 打开文件
	private void openFile(final ChatMessage message) {
		// Opens a file entry. For docid 1, the local cache from getThumbUrl is used if present,
		// otherwise the encrypted location from FileUtil.transEncryptPath. The file is decrypted
		// into the path from transDecryptPath and handed to startActivityViewFile. Without any
		// local copy, LargeDataDownloadController is started instead.
		String path = message.getTaskBody().getMediaUrl();
		String thuberpath = message.getTaskBody().getThumbUrl();

		if (message.getTaskBody().getDocid() == 1) {// 已加密
			if (thuberpath != null && ImageUtil.fileIsExists(thuberpath)) { // 本地缓存文件存在
				String fileCacheDecryptPath = FileUtil.transDecryptPath(thuberpath);
				if (ImageUtil.fileIsExists(fileCacheDecryptPath)) { // 已经解密
					String extStr = fileCacheDecryptPath.substring(fileCacheDecryptPath.lastIndexOf(".") + 1,
							fileCacheDecryptPath.length()).toLowerCase();
					/* 如果不是图片，则以其他方式打开文件 */
					if (!(extStr.equals("jpg") || extStr.equals("gif") || extStr.equals("png") || extStr.equals("bmp") || extStr
							.equals("jpeg"))) {
						try {
							String key = message.getTaskBody().getMsg_key();
							File temp_file;
							String dir;
							// A non-image file that is already decrypted is decrypted again from
							// the encrypted source into temp.<ext> in the same directory, and that
							// copy is opened. For example, .../doc.pdf gives .../temp.pdf, so each
							// extension reuses one temp name.
							dir = fileCacheDecryptPath.substring(0, fileCacheDecryptPath.lastIndexOf(File.separator));
							temp_file = new File(dir + File.separator + "temp." + extStr);
							temp_file.createNewFile();
							EncryptUtils.decrypt(thuberpath, temp_file.getPath(), key);
							startActivityViewFile(temp_file.getPath(), false, message);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					} else {
						startActivityViewFile(fileCacheDecryptPath, false, message);
					}
				} else {// 未解密
					try {
						String key = message.getTaskBody().getMsg_key();
						// The first decryption writes to the decrypted path, and bEncryptImg is
						// passed as true for that call.
						EncryptUtils.decrypt(thuberpath, fileCacheDecryptPath, key);
						startActivityViewFile(fileCacheDecryptPath, true, message);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			} else {
				if (!TextUtils.isEmpty(path)) {
					String fileEncryptPath = FileUtil.transEncryptPath(path);
					boolean exist = ImageUtil.fileIsExists(fileEncryptPath);
					if (exist) { // 加密缓存存在
						String fileCacheDecryptPath = FileUtil.transDecryptPath(path);
						if (ImageUtil.fileIsExists(fileCacheDecryptPath)) { // 判断是否已经解密
							String extStr = fileCacheDecryptPath.substring(fileCacheDecryptPath.lastIndexOf(".") + 1,
									fileCacheDecryptPath.length()).toLowerCase();
							/* 如果不是图片，则以其他方式打开文件 */
							if (!(extStr.equals("jpg") || extStr.equals("gif") || extStr.equals("png")
									|| extStr.equals("bmp") || extStr.equals("jpeg"))) {
								try {
									String key = message.getTaskBody().getMsg_key();
									File temp_file;
									String dir;
									dir = fileCacheDecryptPath.substring(0,
											fileCacheDecryptPath.lastIndexOf(File.separator));
									temp_file = new File(dir + File.separator + "temp." + extStr);
									temp_file.createNewFile();
									EncryptUtils.decrypt(fileEncryptPath, temp_file.getPath(), key);
									startActivityViewFile(temp_file.getPath(), false, message);
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							} else {
								startActivityViewFile(fileCacheDecryptPath, false, message);
							}
						} else {// 未解密
							try {
								String key = message.getTaskBody().getMsg_key();
								EncryptUtils.decrypt(fileEncryptPath, fileCacheDecryptPath, key);
								startActivityViewFile(fileCacheDecryptPath, true, message);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						// 未下载，转到下载页面
						if (popw != null)
							popw.dismiss();

						// No copy exists locally. The download screen gets the message id, file
						// name, url, encrypted save path, key, size, body, sender and active type.
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setClass(context, LargeDataDownloadController.class);
						Bundle bundle = new Bundle();
						bundle.putString("localID", String.valueOf(message.getLocalID()));
						bundle.putString("fileName", message.getTaskBody().getFileName());
						bundle.putString("mediaUrl", message.getTaskBody().getMediaUrl());
						bundle.putString("fileSavePath", fileEncryptPath);
						bundle.putString("key", message.getTaskBody().getMsg_key());
						bundle.putLong("filesize", message.getTaskBody().getFileSize());
						bundle.putString("body", message.getBody());
						bundle.putLong("fromUserID", message.getFromUserID());
						bundle.putByte("ActiveType", message.getActiveType());
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}
			}
		} else {
			// For an unencrypted file, the local cache path is opened as it is, then the
			// decrypted-path copy is tried, and otherwise the download screen is started.
			if (thuberpath != null && ImageUtil.fileIsExists(thuberpath)) {
				startActivityViewFile(thuberpath, false, message);
			} else {
				if (path != null) {
					String fileCacheDecryptPath = FileUtil.transDecryptPath(path);

					if (ImageUtil.fileIsExists(fileCacheDecryptPath)) {
						startActivityViewFile(fileCacheDecryptPath, false, message);
					} else {
						// 未下载，转到下载页面
						if (popw != null)
							popw.dismiss();

						// In this case fileSavePath is the decrypted-path location and no NEW_TASK
						// flag is added, unlike the encrypted case.
						Intent intent = new Intent();
						intent.setClass(context, LargeDataDownloadController.class);
						Bundle bundle = new Bundle();
						bundle.putString("localID", String.valueOf(message.getLocalID()));
						bundle.putString("fileName", message.getTaskBody().getFileName());
						bundle.putString("mediaUrl", message.getTaskBody().getMediaUrl());
						bundle.putString("fileSavePath", fileCacheDecryptPath);
						bundle.putString("key", message.getTaskBody().getMsg_key());
						bundle.putLong("filesize", message.getTaskBody().getFileSize());
						bundle.putString("body", message.getBody());
						bundle.putLong("fromUserID", message.getFromUserID());
						bundle.putByte("ActiveType", message.getActiveType());
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}
			}

		}
	}

	// 打开名片
	private void openCard(ChatMessage message) {
		// The card's user id is read from getMediaUrl(false). An id that fails to parse shows the
		// invalid-card toast and stops. A database error is only logged, and the contact screen
		// still opens with ishasbuddy false.
		String useid2str = message.getTaskBody().getMediaUrl(false);
		BuddyShow useBuddy = null;
		if (useid2str != null && useid2str != "") {
			long buddyid = 0;
			try {
				buddyid = Long.parseLong(useid2str);
				useBuddy = BuddyShowDao.queryForUserID(buddyid);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ToastUtil.showMessage(context, context.getString(R.string.tv_invalid_card), Toast.LENGTH_SHORT);
				return;
			} catch (SQLException e) {
				e.printStackTrace();
			}

			Bundle bundle = new Bundle();
			// ishasbuddy is true only when the local record exists and isBuddy reports true.
			bundle.putBoolean("ishasbuddy", useBuddy != null && useBuddy.isBuddy());
			bundle.putLong("buddyid", buddyid);
			bundle.putLong("lastchatid", chatId);
			bundle.putLong("value", 0);
			Intent intent = new Intent(context, PersonalInfoActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {
			ToastUtil.showMessage(context, context.getString(R.string.tv_invalid_card), Toast.LENGTH_SHORT);
		}
	}

	// 下载大图回调
	private Handler callbackHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (imginter != null)
				imginter.dismiss();
			// The result path comes from msg.obj when arg2 is 1, and from the data bundle
			// otherwise. A present path only triggers the chatadapter_35 toast and opens nothing
			// here. A null or empty path shows the big-image download failure toast.
			String path = null;
			if (msg.arg2 == 1) {
				path = (String) msg.obj;
			} else {
				path = msg.getData().getString(Global.HANDLER_MSG_KEY);
			}

			if (path != null && path != "") {
				ToastUtil.showMessage(context, context.getString(R.string.chatadapter_35), Toast.LENGTH_SHORT);
			}

			if (path == null || (path != null && path.equals(""))) {
				ToastUtil.showMessage(context, context.getString(R.string.tip_big_img_download_fail), Toast.LENGTH_SHORT);
			}

		}
	};

	/**
	 * handler处理函数
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			if (imginter != null)
				imginter.dismiss();
			// Codes 57, 58 and 59 in arg2 are handled the same way: when what is 1 and obj is
			// non-null, its text is shown as a toast. Any other combination is ignored.
			switch (msg.arg2) {
			case 57:
				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						ToastUtil.showMessage(context, msg.obj.toString(), Toast.LENGTH_SHORT);
					}
					break;
				default:
					break;
				}
				break;
			case 58:
				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						ToastUtil.showMessage(context, msg.obj.toString(), Toast.LENGTH_SHORT);
					}
					break;
				default:
					break;
				}
				break;
			case 59:
				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						ToastUtil.showMessage(context, msg.obj.toString(), Toast.LENGTH_SHORT);
					}
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	};

}
