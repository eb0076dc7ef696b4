/*
 * Shows the picture messages of one chat in a grid, or a notice when there are none. Each onResume
 * re-reads the chat's messages from MessageBiz. It keeps those of message type 5, the type
 * EditPicActivity sends, whose active type is not 1, whose status is neither 2 nor 64, and whose
 * decrypted copy already exists in cache 107.
 */
package com.evvonex.im.ui.photowings;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.ListAdapter;
import com.evvonex.im.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends BaseActivity{

	private LinearLayout ll_groupsetting_back;
	private GridView mGridView;
	private RelativeLayout rl_notice_msg;
	private long groupId;
	ListAdapter adapter;
	List<ChatMessage> chatList = new ArrayList<ChatMessage>();
	List<ChatMessage> chatPictureList = new ArrayList<ChatMessage>();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_picture_chat);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The messages are read in onResume and the list is cleared before refilling, so each
		// return to the screen rebuilds the grid without duplicates.
		groupId = (Long) getIntent().getExtras().get("chatId");
		 chatList = MessageBiz.getMessageFrom(groupId, 0);
		 chatPictureList.clear();
		 for(ChatMessage message:chatList){
			 if(message.getStatus() != 2&&message.getStatus() != 64){//将删除的消息从显示记录中移除
				 if(5==message.getMsgType() && message.getActiveType() != 1){
					 // Only the file name is taken from the media URL, slash included, and looked
					 // up in cache 107; a picture not yet present there is left out.
					 String path = message.getTaskBody().getMediaUrl();
					 String imageDecryptPath = null;
					 if (!TextUtils.isEmpty(path)) {
						 imageDecryptPath = ImageUtil.getCachePath(107).concat(
										path.substring(path.lastIndexOf("/")));
					 }
					if(ImageUtil.fileIsExists(imageDecryptPath)){
					chatPictureList.add(message);	
					}
				 }
			 }
		 }
		// A new adapter is built on every resume, but the grid gets it only when the list has
		// entries.
		adapter = new ListAdapter(this, chatPictureList);
		
		if (chatPictureList != null && chatPictureList.size() > 0){
			mGridView.setVisibility(View.VISIBLE);
			rl_notice_msg.setVisibility(View.GONE);
			mGridView.setAdapter(adapter);
		}else{
			mGridView.setVisibility(View.GONE);
			rl_notice_msg.setVisibility(View.VISIBLE);
		}
		
	
	}

	@Override
	protected void findViewById() {
				mGridView = (GridView) findViewById(R.id.gv_chattingpic);
				ll_groupsetting_back = (LinearLayout) findViewById(R.id.ll_iv_groupicon_return);
				rl_notice_msg = (RelativeLayout) findViewById(R.id.rl_notice_msg);
	}

	@Override
	protected void setListener() {
		ll_groupsetting_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				PictureActivity.this.finish();
			}
		});
	
	}

	
}
