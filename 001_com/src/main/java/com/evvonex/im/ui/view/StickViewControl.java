/*
 * Shows the pinned messages of one conversation as swipeable pages in a ViewPager. The pager is
 * hidden when no pinned messages are found. initViewPager loads the messages for targetId through
 * TopMessageDao and inflates one stickview_msg page per message. For each page, findview binds the
 * shared view fields, then fillDate and setListener fill that page and attach its click listeners.
 * Clicks open the sender's profile, a location, a vCard or a full-size image, answer a question or
 * activity, toggle voice playback, or unpin the message and rebuild the pages. Voice playback uses
 * one static MediaPlayer and the static nowpath for every page, plus a progress timer held by this
 * instance.
 */
package com.evvonex.im.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.TopMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.database.dao.TopMessageDao;
import com.evvonex.im.manager.BuddyCallBackImpl;
import com.evvonex.im.manager.IBuddyCallBack;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.adapter.ViewPagerAdapter;
import com.evvonex.im.ui.common.ChatStatus;
import com.evvonex.im.ui.common.LocationActivity;
import com.evvonex.im.ui.contacts.PersonalInfoActivity;
import com.evvonex.im.ui.setting.PersonalDataActivity;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.Expressions;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The constructor loads and builds the pages right away, so the pager is filled or hidden as soon
 * as an instance exists.
 */
public class StickViewControl {
    private static final long NO_SEARCH_GET_IN = 1L;
    public final static String TAG = StickViewControl.class.getSimpleName();
    /**
     * These view fields are rebound by findview for each inflated page, so they always point at
     * the page built last. They only refer to the right page between that page's findview call and
     * the next one.
     */
    private ImageView stick_msgowner_icon, iv_del_stick,stick_msg_info ;
    private ImageView iv_stick_msg_pic_content, iv_stick_msg_vcard_icon, iv_stick_msg_pos_content,iv_stick_msg_file_icon, iv_stick_msg_voc_start;
    private GifImageView iv_stick_msg_gif_content;
    private TextView tv_fromusername, tv_stick_msg_txt_content, tv_stick_msg_vcard_name,tv_noq,tv_undetermined,tv_sure,
		tv_stick_msg_vcard_qianming,stick_number_info, tv_stick_msg_pos_adr,tv_stick_msg_file_name,
		tv_stick_msg_file_size,tv_stick_msg_file_status,stick_msg_voc_time ;
    private LinearLayout ll_stick_msg_txt,ll_qaoractivit_info, ll_stick_msg_vcard, ll_stick_msg_pic, ll_stick_msg_pos,ll_stick_msg_file, ll_stick_msg_gif,ll_stick_msg_voc;
    private ProgressBar stick_msg_voc_progress;
    /**
     * The list order matches mViews and the pager's page indexes, and currIndex indexes into it.
     * initgetDate replaces the whole list rather than updating it.
     */
    private List<TopMessage> stickContextList;
    private ArrayList<View> mViews;
    private ViewPager viewpager;
    /**
     * Conversation ID used to query pinned messages and passed when sending a question or activity
     * answer.
     */
    private long targetId;
	/**
	 * Index of the page last selected; reset to 0 on every rebuild and changed only by
	 * onPageSelected.
	 */
	private int currIndex;
    private Activity mContext;
    private LayoutInflater inflater;
    private IMHandler handler;
    /**
     * vp and context are used at once by initViewPager, so both must be ready when this runs;
     * mhandler is kept for sendQaORactiveMessage.
     */
    public StickViewControl(Activity context,ViewPager vp,long targetId,IMHandler mhandler) {
    	this.targetId = targetId;
        mContext = context;
        viewpager = vp;
        handler = mhandler;
        mViews = new ArrayList<View>();
        stickContextList = new ArrayList<TopMessage>();
        inflater = mContext.getLayoutInflater();
        initViewPager();
    }
    /**显示置顶消息*/
    public void showViewpager(){
    	viewpager.setVisibility(View.VISIBLE);
    	
    }
    /**隐藏置顶消息*/
    public void hideViewpager(){
    	viewpager.setVisibility(View.GONE);
    }
    /**
     * If the query throws, the exception is only printed and stickContextList keeps its earlier
     * contents (an empty list on first use), so the pager is built from that.
     */
    private void initgetDate(){
    	try {
			stickContextList = TopMessageDao.getMessageFromID(targetId,0L);
		} catch (Exception e) {
			e.printStackTrace();
		}    	
    }
    
    
    /**
     * Called from the constructor and again after a message is unpinned. An empty list only hides
     * the pager; otherwise every page is rebuilt from scratch.
     */
    public void initViewPager() {
        initgetDate();
        if(stickContextList.size() == 0){
        	hideViewpager();
        }else{
        	mViews.clear();
        	for (TopMessage message : stickContextList) {
        		// Each message gets its own freshly inflated page with no parent; the adapter
        		// attaches it when the page is shown.
        		View childView = inflater.inflate(R.layout.stickview_msg, null);
        		mViews.add(childView);
        		// findview binds the shared fields to this page and then fills it and sets its
        		// listeners, so it must finish before the next page is inflated.
        		findview(childView, message);
            }
        	// A new adapter is set on each rebuild, so pages of removed messages disappear and the
        	// counter text is redone for the new list size.
        	viewpager.setAdapter(new ViewPagerAdapter(mViews));
        	// The new adapter starts on the first page, so currIndex is reset to match.
        	currIndex = 0;
        	viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
        		@Override
        		public void onPageScrollStateChanged(int arg0) {
        			
        		}

        		@Override
        		public void onPageScrolled(int arg0, float arg1, int arg2) {
        		}

        		@Override
        		public void onPageSelected(int index) {
        			// Only a real page change acts. If ChatStatus is in the answer-active state it
        			// is set to 263168, and in the answer-answer state to 264192. The delete
        			// button uses the same mapping.
        			if(index != currIndex){
        				currIndex = index;
        				if(ChatStatus.getInstance().isAnswerActive()){
        					ChatStatus.getInstance().setChatStatus(263168);
        				}else if(ChatStatus.getInstance().isAnswerAnswer()){
        					ChatStatus.getInstance().setChatStatus(264192);
        				}
        			}
        		}
        	});
        	showViewpager();
        }
    }
    /**
     * Returns the message on the selected page. When the list is empty, List.get throws
     * IndexOutOfBoundsException.
     */
    public TopMessage getCurMsg(){
    	return stickContextList.get(currIndex);
    }
    
    /**
     * Looks up every view of one page into the shared fields, then decides which rows are visible
     * before filling and wiring them.
     */
    private void findview(View childView,TopMessage message) {
        stick_msgowner_icon = (ImageView) childView.findViewById(R.id.stick_msgowner_icon);
        tv_fromusername = (TextView) childView.findViewById(R.id.tv_fromusername);
        stick_number_info = (TextView) childView.findViewById(R.id.stick_number_info);
        stick_msg_info = (ImageView) childView.findViewById(R.id.stick_msg_info);
        iv_del_stick = (ImageView) childView.findViewById(R.id.iv_del_stick);
        ll_qaoractivit_info = (LinearLayout)childView.findViewById(R.id.ll_qaoractivit_info);
        tv_sure = (TextView)childView.findViewById(R.id.tv_sure);
        tv_undetermined = (TextView)childView.findViewById(R.id.tv_undetermined);
        tv_noq = (TextView)childView.findViewById(R.id.tv_noq);
        ll_stick_msg_txt = (LinearLayout) childView.findViewById(R.id.ll_stick_msg_txt);
        tv_stick_msg_txt_content = (TextView) childView.findViewById(R.id.tv_stick_msg_txt_content);
        ll_stick_msg_pic = (LinearLayout) childView.findViewById(R.id.ll_stick_msg_pic);
        iv_stick_msg_pic_content = (ImageView) childView.findViewById(R.id.iv_stick_msg_pic_content);
        ll_stick_msg_gif = (LinearLayout) childView.findViewById(R.id.ll_stick_msg_gif);
        iv_stick_msg_gif_content = (GifImageView) childView.findViewById(R.id.iv_stick_msg_gif_content);
        ll_stick_msg_voc = (LinearLayout) childView.findViewById(R.id.ll_stick_msg_voc);
        iv_stick_msg_voc_start = (ImageView) childView.findViewById(R.id.iv_stick_msg_voc_start);
        stick_msg_voc_progress = (ProgressBar) childView.findViewById(R.id.stick_msg_voc_progress);
        stick_msg_voc_time = (TextView) childView.findViewById(R.id.stick_msg_voc_time);
        ll_stick_msg_pos = (LinearLayout) childView.findViewById(R.id.ll_stick_msg_pos);
        iv_stick_msg_pos_content = (ImageView) childView.findViewById(R.id.iv_stick_msg_pos_content);
        tv_stick_msg_pos_adr = (TextView) childView.findViewById(R.id.tv_stick_msg_pos_adr);
        ll_stick_msg_file = (LinearLayout) childView.findViewById(R.id.ll_stick_msg_file);
        iv_stick_msg_file_icon = (ImageView) childView.findViewById(R.id.iv_stick_msg_file_icon);
        tv_stick_msg_file_name = (TextView) childView.findViewById(R.id.tv_stick_msg_file_name);
        tv_stick_msg_file_size = (TextView) childView.findViewById(R.id.tv_stick_msg_file_size);
        tv_stick_msg_file_status = (TextView) childView.findViewById(R.id.tv_stick_msg_file_status);
        ll_stick_msg_vcard = (LinearLayout) childView.findViewById(R.id.ll_stick_msg_vcard);
        iv_stick_msg_vcard_icon = (ImageView) childView.findViewById(R.id.iv_stick_msg_vcard_icon);
        tv_stick_msg_vcard_name = (TextView) childView.findViewById(R.id.tv_stick_msg_vcard_name);
        tv_stick_msg_vcard_qianming = (TextView) childView.findViewById(R.id.tv_stick_msg_vcard_qianming);
        // activeType 2 shows the info row without the undetermined count, and 3 shows it with that
        // count. Any other value hides the row.
        if(message.getActiveType() == 2){
        	ll_qaoractivit_info.setVisibility(View.VISIBLE);
            tv_undetermined.setVisibility(View.GONE);
        }else if(message.getActiveType() == 3){
        	ll_qaoractivit_info.setVisibility(View.VISIBLE);
            tv_undetermined.setVisibility(View.VISIBLE);
        }else{
        	ll_qaoractivit_info.setVisibility(View.GONE);
        }
        // Each known msgType shows exactly one content panel and hides the other six: 2 text, 3
        // voice, 4 position, 5 picture, 6 file, 7 vCard, 19 GIF. Any other type changes no panel,
        // so the visibility stays as inflated.
        switch (message.getMsgType()) {
            case 2:
                ll_stick_msg_txt.setVisibility(View.VISIBLE);
                ll_stick_msg_pic.setVisibility(View.GONE);
                ll_stick_msg_gif.setVisibility(View.GONE);
                ll_stick_msg_voc.setVisibility(View.GONE);
                ll_stick_msg_pos.setVisibility(View.GONE);
                ll_stick_msg_vcard.setVisibility(View.GONE);
                ll_stick_msg_file.setVisibility(View.GONE);
                break;
            case 3:
                ll_stick_msg_txt.setVisibility(View.GONE);
                ll_stick_msg_pic.setVisibility(View.GONE);
                ll_stick_msg_gif.setVisibility(View.GONE);
                ll_stick_msg_voc.setVisibility(View.VISIBLE);
                ll_stick_msg_pos.setVisibility(View.GONE);
                ll_stick_msg_vcard.setVisibility(View.GONE);
                ll_stick_msg_file.setVisibility(View.GONE);
                break;
            case 4:
                ll_stick_msg_txt.setVisibility(View.GONE);
                ll_stick_msg_pic.setVisibility(View.GONE);
                ll_stick_msg_gif.setVisibility(View.GONE);
                ll_stick_msg_voc.setVisibility(View.GONE);
                ll_stick_msg_pos.setVisibility(View.VISIBLE);
                ll_stick_msg_vcard.setVisibility(View.GONE);
                ll_stick_msg_file.setVisibility(View.GONE);
                break;
            case 5:
                ll_stick_msg_txt.setVisibility(View.GONE);
                ll_stick_msg_pic.setVisibility(View.VISIBLE);
                ll_stick_msg_gif.setVisibility(View.GONE);
                ll_stick_msg_voc.setVisibility(View.GONE);
                ll_stick_msg_pos.setVisibility(View.GONE);
                ll_stick_msg_vcard.setVisibility(View.GONE);
                ll_stick_msg_file.setVisibility(View.GONE);
                break;  
            case 6:
                ll_stick_msg_txt.setVisibility(View.GONE);
                ll_stick_msg_pic.setVisibility(View.GONE);
                ll_stick_msg_gif.setVisibility(View.GONE);
                ll_stick_msg_voc.setVisibility(View.GONE);
                ll_stick_msg_pos.setVisibility(View.GONE);
                ll_stick_msg_vcard.setVisibility(View.GONE);
                ll_stick_msg_file.setVisibility(View.VISIBLE);
                break;    
            case 7:
                ll_stick_msg_txt.setVisibility(View.GONE);
                ll_stick_msg_pic.setVisibility(View.GONE);
                ll_stick_msg_gif.setVisibility(View.GONE);
                ll_stick_msg_voc.setVisibility(View.GONE);
                ll_stick_msg_pos.setVisibility(View.GONE);
                ll_stick_msg_vcard.setVisibility(View.VISIBLE);
                ll_stick_msg_file.setVisibility(View.GONE);
                break; 
           case 19:
                ll_stick_msg_txt.setVisibility(View.GONE);
                ll_stick_msg_pic.setVisibility(View.GONE);
                ll_stick_msg_gif.setVisibility(View.VISIBLE);
                ll_stick_msg_voc.setVisibility(View.GONE);
                ll_stick_msg_pos.setVisibility(View.GONE);
                ll_stick_msg_vcard.setVisibility(View.GONE);
                ll_stick_msg_file.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Both calls read the fields findview just bound, so they must run here, before the next
        // page rebinds them.
        fillDate(message);
        setListener(message);
    }
    
    /**
     * Fills the current page's views from the message; the branches here follow the same
     * activeType and msgType values used in findview.
     */
    private void fillDate(TopMessage message) {
    	ImageUtil.setTaskImage(stick_msgowner_icon, message.getFromUserID(), R.drawable.moren_icon);
        BuddyShow bs = null;
        // A lookup failure leaves bs null, so the name falls back to the buddy name stored on the
        // message, the same as when no local record exists.
        try {
			bs = BuddyShowDao.queryForUserID(message.getFromUserID());
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
        if(bs!=null){
        	tv_fromusername.setText(bs.getName());
        }else{
        	tv_fromusername.setText(message.getBuddyName());
        }
        // The position counter is 1-based, for example the second of three pinned messages shows
        // "2/3".
        stick_number_info.setText((stickContextList.indexOf(message)+1)+"/"+stickContextList.size());
        // Questions (activeType 2) show yes and no counts with the question icon. Activities (3)
        // also show the maybe count and use the activity icon. Other types hide the icon.
        if(message.getActiveType() == 2){
            tv_sure.setText(IMApp.getApp().getString(R.string.tv_response_1, message.getAnswerYesSize()));
            tv_noq.setText(IMApp.getApp().getString(R.string.tv_no_response_1, message.getAnswerNoSize()));
            stick_msg_info.setVisibility(View.VISIBLE);
            stick_msg_info.setImageResource(R.drawable.btn_msg_an_question);
        }else if(message.getActiveType() == 3){
            tv_sure.setText(IMApp.getApp().getString(R.string.tv_participate_1, message.getAnswerYesSize()));
            tv_undetermined.setText(IMApp.getApp().getString(R.string.tv_determined_1, message.getAnswerMaybeSize()));
            tv_noq.setText(IMApp.getApp().getString(R.string.tv_no_answer_1, message.getAnswerNoSize()));
            stick_msg_info.setVisibility(View.VISIBLE);
            stick_msg_info.setImageResource(R.drawable.btn_msg_an_active);
        }else{
        	 stick_msg_info.setVisibility(View.GONE);
        }
        
        switch (message.getMsgType()) {
            case 2:
                // The body text is converted by EmojiParser so that emoji codes render as images
                // in the text view.
                SpannableStringBuilder spannableString = EmojiParser.getInstance().showEmoji(message.getTaskBody().getBody(),mContext);
                tv_stick_msg_txt_content.setText(spannableString);
                break;
            case 3:
        		// The media time is divided by 1000 to show seconds, for example 4500 gives 4'' if
        		// getMediaTime is integral. The progress maximum uses the same seconds value
        		// because playVoice advances the bar by one each second.
        		stick_msg_voc_time.setText((message.getTaskBody().getMediaTime() / 1000)+"''");
            	stick_msg_voc_progress.setMax((int)(message.getTaskBody().getMediaTime()/1000));
                break;
            case 4:
                // The position panel shows the body's file name field as the address text.
                tv_stick_msg_pos_adr.setText(message.getTaskBody().getFileName());
                break;
            case 5:
                showpic(iv_stick_msg_pic_content, message);
                break;
            case 6:
                // FileUtil picks the file-type icon from the file name, and the size text comes
                // from CommonUtil.changeBite.
                FileUtil.openFileFromt(iv_stick_msg_file_icon, message.getTaskBody().getFileName());
                tv_stick_msg_file_name.setText(message.getTaskBody().getFileName());
                tv_stick_msg_file_size.setText(CommonUtil.changeBite(message.getTaskBody().getFileSize()));
                break;    
            case 7:
            	BuddyShow buddyShow = null;
                // For a vCard, the card owner's user ID is stored as text in the media URL field.
                String useid2str = message.getTaskBody().getMediaUrl(false);
                // parseLong stays 0 when the text is empty or not a number, and that 0 is what
                // loadBuddy receives below.
                long parseLong = 0;
                if (!TextUtils.isEmpty(useid2str)) {
                    try {
                        parseLong = Long.parseLong(useid2str);
						buddyShow = BuddyShowDao.queryForUserID(parseLong);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (SQLException e) {
						e.printStackTrace();
					}
                }
                if (buddyShow != null) {
                    ImageUtil.setTaskImage(iv_stick_msg_vcard_icon, buddyShow.getSelfID(), R.drawable.moren_icon);
                    tv_stick_msg_vcard_name.setText(buddyShow.getName());
                    tv_stick_msg_vcard_qianming.setText(buddyShow.getSign());
                }else{
                	// No local record was found, so BuddyUtils.loadBuddy is tried with a callback
                	// tied to the name view. A null result shows the default icon and the
                	// unknown-user text.
                	IBuddyCallBack bCallback = new BuddyCallBackImpl(tv_stick_msg_vcard_name);
                	BuddyShow buddy = BuddyUtils.loadBuddy(parseLong, bCallback);
                	if(buddy != null){
                        // This branch passes the buddy's portrait URL to setTaskImage, while the
                        // branch above passes the self ID.
                        ImageUtil.setTaskImage(iv_stick_msg_vcard_icon, buddy.getPortraitUrl(), R.drawable.moren_icon);
                        tv_stick_msg_vcard_name.setText(buddy.getName());
                        tv_stick_msg_vcard_qianming.setText(buddy.getSign());
                	}else{
                        iv_stick_msg_vcard_icon.setImageResource(R.drawable.moren_icon);
                        tv_stick_msg_vcard_name.setText(R.string.tv_unknow_username);
                	}
                }
                break;
           case 19:
                String str = message.getTaskBody().getBody();
                int id = -1;
                // id ends as the position of the first name the body contains, or -1 when it
                // contains none. It indexes gifExpressionIdsall, so both arrays must stay in the
                // same order.
                for (int i = 0; i < Expressions.gifExpressionNameall.length; i++) {
                    if (str.contains(Expressions.gifExpressionNameall[i])) {
                        id = i;
                        break;
                    }
                }
                // When no GIF name matched, the GIF view is left unchanged.
                if(id != -1){
                    try {
                        GifDrawable gbDrawable = new GifDrawable(mContext.getResources(), Expressions.gifExpressionIdsall[id]);
                        // The animation is set to loop 1000 times instead of playing once.
                        gbDrawable.setLoopCount(1000);
                        iv_stick_msg_gif_content.setImageDrawable(gbDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses a thumbnail source and cache path for the picture panel. Status 2 or 64 uses
     * getThumbUrl(false) as both source and cache path. Otherwise getThumbUrl(true) is the source
     * and the cache path is cache directory 106 (docid 1) or 107 plus the source's last segment.
     * For example, ".../img/a.jpg" adds "/a.jpg", slash included.
     */
    private void showpic(ImageView iv, TopMessage message) {
        String path;
        String imagePath = null;
        if(message.getStatus() == 2 ||
        		message.getStatus() == 64 ){
            path = message.getTaskBody().getThumbUrl(false);
            imagePath = path;
        }else{
            path = message.getTaskBody().getThumbUrl(true);
            if(!TextUtils.isEmpty(path)){
                if (message.getTaskBody().getDocid() == 1) {
                    imagePath = ImageUtil.getCachePath(106).concat(path.substring(path.lastIndexOf("/")));
                }else{
                    imagePath = ImageUtil.getCachePath(107).concat(path.substring(path.lastIndexOf("/")));
                }
            }
        }
        if (!TextUtils.isEmpty(path)) {
            IImageCallBack callBack = new ImageCallBackImpl(iv);
            iv.setTag(imagePath);
            Bitmap bitmap = ImageUtil.loadPic(message.getTaskBody().getDocid(), imagePath, path, iv, callBack);
            // A null bitmap from loadPic shows the loading placeholder, and the callback is given
            // the view. With no source path at all, the lost-picture image is shown.
            if (bitmap != null) {
                iv.setImageBitmap(bitmap);
            } else {
                iv.setImageResource(R.drawable.load_pic_nor);
            }
        }else{
            iv.setImageResource(R.drawable.load_pic_lost);
        }
    }
    
    /**
     * Every clickable view of this page gets its own listener bound to this page's message. The
     * voice listener is also handed this page's play button and progress bar, because the shared
     * fields move on to the next page.
     */
    private void setListener(TopMessage message){
        stick_msgowner_icon.setOnClickListener(new StickOnClickListener(message));
        ll_qaoractivit_info.setOnClickListener(new StickOnClickListener(message));
        iv_stick_msg_pic_content.setOnClickListener(new StickOnClickListener(message));
        iv_stick_msg_gif_content.setOnClickListener(new StickOnClickListener(message));
        iv_stick_msg_voc_start.setOnClickListener(new VoiceOnClickListener(message,iv_stick_msg_voc_start,stick_msg_voc_progress));
        iv_stick_msg_pos_content.setOnClickListener(new StickOnClickListener(message));
        iv_stick_msg_vcard_icon.setOnClickListener(new StickOnClickListener(message));
        iv_del_stick.setOnClickListener(new StickOnClickListener(message));
        stick_msg_info.setOnClickListener(new StickOnClickListener(message));
    }
    /**
     * Handles every click on a pinned page except the voice button, choosing the action by the
     * clicked view's ID.
     */
    class StickOnClickListener implements View.OnClickListener {
        private TopMessage message;
        public StickOnClickListener(TopMessage message) {
            this.message = message;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.stick_msgowner_icon://点击发送者
                	VrvLog.i(TAG,"点击置顶消息发送者 头像");
                	Bundle bundle = new Bundle();
                    // The sender's ID is passed under both keys to the profile screen.
                    bundle.putLong("FromUserID", message.getFromUserID());
                    bundle.putLong("chatId", message.getFromUserID());
                	Intent intent = new Intent(mContext, PersonalDataActivity.class);
                    intent.putExtras(bundle);
                    // NEW_TASK is set on this intent only; the other screens here are started
                    // without it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
				case R.id.ll_qaoractivit_info:
					// Sends a byte 2 answer for this message in the current conversation; results
					// go to the handler passed to the constructor.
					MessageBiz.sendQaORactiveMessage((byte) 2, message.getMsgID(), targetId, handler);
					break;
                case R.id.iv_stick_msg_pic_content://点击小图展示大图
                	openPic(v, message);
                    break;
                case R.id.iv_stick_msg_pos_content://点击定位
                    Bundle bundle1 = new Bundle();
                    // The coordinates come straight from the message body; no check is made that
                    // they are set.
                    bundle1.putDouble("locationLatitude", message.getTaskBody().getLatitude());
                    bundle1.putDouble("locationLongitude", message.getTaskBody().getLongitude());
                    Intent intent1 = new Intent(mContext, LocationActivity.class);
                    intent1.putExtras(bundle1);
                    mContext.startActivity(intent1);
                    break;
                case R.id.iv_stick_msg_vcard_icon://点击名片
                    BuddyShow buddyShow = null;
                    // The vCard owner ID is parsed again from the media URL. A non-numeric value
                    // shows the invalid-card toast and breaks out of the switch without opening
                    // anything. A database error only leaves buddyShow null, so ishasbuddy is sent
                    // as false.
                    String useid2str = message.getTaskBody().getMediaUrl(false);
                    if (!TextUtils.isEmpty(useid2str)) {
                        long buddyid = 0;
                        try {
                            buddyid = Long.parseLong(useid2str);
                            buddyShow = BuddyShowDao.queryForUserID(buddyid);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            ToastUtil.showMessage(mContext, mContext.getString(R.string.tv_invalid_card), 0);
                            break;
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("ishasbuddy", buddyShow != null && buddyShow.isBuddy());
                        bundle2.putLong("buddyid", buddyid);
                        // "value" is always 1 when opened from a pinned vCard.
                        bundle2.putLong("value", 1);
                        Intent intent2 = new Intent(mContext, PersonalInfoActivity.class);
                        intent2.putExtras(bundle2);
                        mContext.startActivity(intent2);
                    }else{
						ToastUtil.showMessage(mContext, mContext.getString(R.string.tv_invalid_card), 0);
					}
                    break;
                case R.id.iv_del_stick:
                	// Unpinning resets ChatStatus with the same mapping as a page swipe and clears
                	// the related message ID before the page goes away.
                	if(ChatStatus.getInstance().isAnswerActive()){
    					ChatStatus.getInstance().setChatStatus(263168);
    				}else if(ChatStatus.getInstance().isAnswerAnswer()){
    					ChatStatus.getInstance().setChatStatus(264192);
    				}
					ChatStatus.getInstance().setRelatedMsgID(0);
					// initViewPager reloads the list from the database. If that reload throws,
					// this locally trimmed list is what gets rebuilt, so the removed page still
					// disappears.
					stickContextList.remove(message);
					try {
						// Status 8 is written for the message's local ID. A failure here is only
						// printed and the rebuild still runs.
						TopMessageDao.updateMsgStatus(message.getLocalID(), (byte) 8);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					initViewPager();
                	break;
                case R.id.stick_msg_info:
                	// activeType 2 sets status 264192 and 3 sets 263168, the reverse of the
                	// isAnswer checks used on swipe. The related message ID is set for every type,
                	// including ones that change no status.
                	if(message.getActiveType() == 2){
    					ChatStatus.getInstance().setChatStatus(264192);
    				}else if(message.getActiveType() == 3){
    					ChatStatus.getInstance().setChatStatus(263168);
    				}
					ChatStatus.getInstance().setRelatedMsgID(message.getMsgID());
                	break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Receives the result of a full-size picture download started in openPic. It dismisses the
     * current popup, then reads the path from msg.obj when arg2 is 1, or from the data bundle
     * otherwise. A usable path is opened in an external image viewer, and a null path shows the
     * download-failed toast.
     */
    private Handler callbackHandler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	if(imginter != null){
        		imginter.dismiss();
        	}
            String path;
            if(msg.arg2 == 1){
                path = (String) msg.obj;
            }else{
                Bundle data = msg.getData();
                path = data.getString(Global.HANDLER_MSG_KEY);
            }
            if(path != null && path != ""){
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    String string = path;
                    Uri uri = Uri.fromFile(new File(string));
                    it.setDataAndType(uri, "image/*");
                    mContext.startActivity(it);
            }else{
                ToastUtil.showMessage(mContext, mContext.getString(R.string.tip_big_img_download_fail), 0);
            }
        }
    };
    
    /**
     * Opens the full-size picture, trying local files before downloading. With a media URL and
     * docid 1, the copy in cache 106 is decrypted into cache 107 once and viewed, or downloaded
     * first if missing. With another docid, the copy in cache 107 is viewed or downloaded. Without
     * a media URL, the local thumbnail path is used, being decrypted into 107 for docid 1.
     */
    public void openPic(View v,TopMessage message){
        String path = message.getTaskBody().getMediaUrl();
        if (path != null) { /* 该情况为服务器图片 */
            if (message.getTaskBody().getDocid() == 1) {/*该条件为ESC模式下，原图下载 */
                String imageEncryptPath = ImageUtil.getCachePath(106).concat(path.substring(path.lastIndexOf("/")));
                boolean fileIsExists = ImageUtil.fileIsExists(imageEncryptPath);
                if (fileIsExists) {
                    String imageDecryptPath = ImageUtil.getCachePath(107).concat(path.substring(path.lastIndexOf("/")));
                    if (!ImageUtil.fileIsExists(imageDecryptPath)) {
                        try {
                            // If decryption throws, the error is only printed; no viewer opens and
                            // no toast is shown.
                            EncryptUtils.decrypt(imageEncryptPath, imageDecryptPath);
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(new File(imageDecryptPath));
                            it.setDataAndType(uri, "image/*");
                            mContext.startActivity(it);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(new File(imageDecryptPath));
                        it.setDataAndType(uri, "image/*");
                        mContext.startActivity(it);
                    }
                } else {/* 本地没有原图，去服务器下载 */
                    // The popup is kept in imginter so callbackHandler can dismiss it when the
                    // download ends.
                    imginter = new PopWindowInterface(mContext, v);
                    IImageCallBack callBack = new ImageCallBackImpl(callbackHandler);
                    ImageUtil.loadBigPic(message.getTaskBody().getDocid(),imageEncryptPath, path, callBack);
                }
            } else { /* 此处非esc 直接下载 原图片，下载即展示 */
                String imageEncryptPath = ImageUtil.getCachePath(107).concat(path.substring(path.lastIndexOf("/")));
                if (!ImageUtil.fileIsExists(imageEncryptPath)) {
                    imginter = new PopWindowInterface(mContext, v);
                    IImageCallBack callBack = new ImageCallBackImpl(callbackHandler);
                    ImageUtil.loadBigPic(message.getTaskBody().getDocid(),imageEncryptPath, path, callBack);
                } else {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(new File(imageEncryptPath));
                    it.setDataAndType(uri, "image/*");
                    mContext.startActivity(it);
                }
            }
        } else {/* 该情况为手机端发送图片缩略图 */
            // This branch covers pictures sent from this device: only the local file at the
            // thumbnail path is used, and a missing file shows the cache-deleted toast.
            String cachepath = message.getTaskBody().getThumbUrl();
            if (message.getTaskBody().getDocid() == 1) {
                if (cachepath != null && ImageUtil.fileIsExists(cachepath)) {
                    String cacheDecryptpath = ImageUtil.getCachePath(107).concat(cachepath.substring(cachepath.lastIndexOf("/")));
                    if (!ImageUtil.fileIsExists(cacheDecryptpath)) {
                        try {
                            EncryptUtils.decrypt(cachepath, cacheDecryptpath);
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(new File(cacheDecryptpath));
                            it.setDataAndType(uri, "image/*");
                            mContext.startActivity(it);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(new File(cacheDecryptpath));
                        it.setDataAndType(uri, "image/*");
                        mContext.startActivity(it);
                    }
                } else {
                    ToastUtil.showMessage(mContext, mContext.getString(R.string.tip_cache_delete), 0);
                }
            } else {
                if (cachepath != null && ImageUtil.fileIsExists(cachepath)) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(new File(cachepath));
                    it.setDataAndType(uri, "image/*");
                    mContext.startActivity(it);
                } else {
                    ToastUtil.showMessage(mContext, mContext.getString(R.string.tip_cache_delete), 0);
                }
            }
        }
    }

    /**
     * Holds the most recent popup shown during a picture or voice download; both callbackHandler
     * and the voice handler dismiss it. A new download replaces it.
     */
    private PopWindowInterface imginter;
    /**
     * Toggles playback of one page's voice message. It downloads the file first when there is no
     * local copy. It shares the static player and nowpath with all other pages, so starting one
     * voice stops or pauses another.
     */
    class VoiceOnClickListener implements View.OnClickListener {
        TopMessage message;
        ProgressBar pbar;
        ImageView iv;
        boolean isplayingVoice = false;
        public VoiceOnClickListener(TopMessage message,ImageView iv,ProgressBar pbar) {
            this.message = message;
            this.pbar = pbar;
            this.iv = iv;
        }
        @Override
        public void onClick(View v) {
            // voicePath is the local file and path is the server URL. voiceName prefers the server
            // URL when naming the decrypted cache file.
            String voicePath = message.getTaskBody().getThumbUrl(false);
            String path = message.getTaskBody().getMediaUrl();
            String voiceName = path != null ? path : voicePath;
            // For docid 1, no local path downloads the encrypted file into cache 113 (only when a
            // server URL exists), and a missing local file is downloaded again to its old path. An
            // existing file plays from a decrypted copy in cache 114. For example, voiceName
            // ".../v/12.amr" gives cache 114 plus "/12.amr".
            if (message.getTaskBody().getDocid() == 1) {/* 该条件为ESC模式下 */
                if (voicePath == null) {/* 服务器下载文件并渲染 */
                    if (path != null) {
                        String voiceEncryptPath = ImageUtil.getCachePath(113).concat(path.substring(path.lastIndexOf("/")));
                        imginter = new PopWindowInterface(mContext, v);
                        NetUtils.downloadFile(path, voiceEncryptPath, handler);
                    }
                } else {
                    VrvLog.i(TAG, "本地路径： " + voicePath);
                	File file = new File(voicePath);
                	if (!file.exists()) {
                		VrvLog.i(TAG, "服务器下载语音    服务器路径      ====>   " + message.getTaskBody().getMediaUrl());
                		imginter = new PopWindowInterface(mContext, v);
                		NetUtils.downloadFile(path, voicePath, handler);
                	}else{
                        String voiceCacheDecryptPath = ImageUtil.getCachePath(114).concat(voiceName.substring(voiceName.lastIndexOf("/")));
                        // If the player is playing and nowpath is this file, it pauses. If it is
                        // playing another file, it stops and starts this one. If it is idle and
                        // nowpath is this file, it resumes. Otherwise this file is decrypted if
                        // needed and played.
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            if (voiceCacheDecryptPath.equals(nowpath)) {
                                mMediaPlayer.pause();
                            } else {
                                // stop() makes isPlaying false, so playVoice then takes its branch
                                // that starts the new file.
                                mMediaPlayer.stop();
                                playVoice(voiceCacheDecryptPath, pbar);
                            }
                        } else {
                            if (voiceCacheDecryptPath.equals(nowpath)) {
                                mMediaPlayer.start();
                            } else {
                                if (ImageUtil.fileIsExists(voiceCacheDecryptPath)) {
                                	iv.setImageResource(R.drawable.stick_msg_voc_playing);
                                    playVoice(voiceCacheDecryptPath, pbar);
                                } else {
                                    // A decrypt failure is only printed and playback is still
                                    // attempted; playVoice resets to an empty player if the file
                                    // cannot be opened.
                                    try {
                                        EncryptUtils.decrypt(voicePath, voiceCacheDecryptPath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    iv.setImageResource(R.drawable.stick_msg_voc_playing);
                                    playVoice(voiceCacheDecryptPath, pbar);
                                }
                            }
                        }
                	}
                }
            } else {/* 该条件为不是ESC模式下，语音直接下载 */
                // Without docid 1 no decryption is done: a first play downloads straight into
                // cache 114, and a local file is played from its own path.
                if (voicePath == null) {
                    String voiceDecryptPath = ImageUtil.getCachePath(114).concat(path.substring(path.lastIndexOf("/")));
                    VrvLog.i(TAG, "服务器下载语音    服务器路径      ====>   " + path);
                    imginter = new PopWindowInterface(mContext, v);
                    NetUtils.downloadFile(path, voiceDecryptPath, handler);
                } else {
                    VrvLog.i(TAG, "本地路径： " + voicePath);
                	File file = new File(voicePath);
                	if (!file.exists()) {
                		VrvLog.i(TAG, "服务器下载语音    服务器路径      ====>   " + message.getTaskBody().getMediaUrl());
                		imginter = new PopWindowInterface(mContext, v);
                		NetUtils.downloadFile(path, voicePath, handler);
                	}else{
                        // The same toggle as above, but on the plain local path: resume when idle
                        // on this file, start it when idle on another, pause or restart when busy.
                        if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
                            if (nowpath.equals(voicePath)) {
                                mMediaPlayer.start();
                            } else if (ImageUtil.fileIsExists(voicePath)) {
                        		iv.setImageResource(R.drawable.stick_msg_voc_playing);
                                playVoice(voicePath, pbar);
                            }
                        } else {
                            iv.setImageResource(R.drawable.stick_msg_voc_start);
                            if (voicePath.equals(nowpath)) {
                                mMediaPlayer.pause();
                            } else {
                                mMediaPlayer.stop();
                                playVoice(voicePath, pbar);
                            }
                        }
                	}
                }
            }
        }
        /**
         * Receives download results from NetUtils.downloadFile and the timer's end-of-playback
         * message. Any message first dismisses the current popup, and code -104 shows the
         * download-failed toast with the bundle text.
         */
        final IMHandler handler = new IMHandler() {
            @Override
            public void handleMessage(Message msg) {
            	if(imginter != null){
            		imginter.dismiss();
            	}
                switch (msg.what) {
                    case -104:
                        ToastUtil.showMessage(mContext, mContext.getString(R.string.tip_voice_download_fail) + msg.getData().getString(Global.HANDLER_MSG_KEY), 0);
                        break;
                    case Global.DOWNLOAD_DONE://媒体文件下载完毕后播放语音
                        String voicePath = msg.getData().getString(Global.HANDLER_MSG_KEY);
                        // The downloaded path is stored as the thumb URL and saved through
                        // MessageDao, so the next click finds the local file instead of
                        // downloading again.
                        message.getTaskBody().setThumbUrl(voicePath);
                        message.setTaskBody(message.getTaskBody());
                        try {
                            MessageDao.insertOrUpdate(message);
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                        // Suppose the reported path is the target given to downloadFile in the
                        // non-docid-1 branch, for example cache 114 plus "/12.amr". Then this
                        // computed path is the same file, exists, and plays without decrypting.
                        String voiceCacheDecryptPath = ImageUtil.getCachePath(114).concat(voicePath.substring(voicePath.lastIndexOf("/")));
                        if(ImageUtil.fileIsExists(voiceCacheDecryptPath)){
                    		iv.setImageResource(R.drawable.stick_msg_voc_playing);
                            playVoice(voiceCacheDecryptPath, pbar);
                        }else{
                            try {
                                EncryptUtils.decrypt(voicePath, voiceCacheDecryptPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    		iv.setImageResource(R.drawable.stick_msg_voc_playing);
                            playVoice(voiceCacheDecryptPath, pbar);
                        }
                        break;
                    // 1213 comes from the progress timer once a started playback stops, and it
                    // resets this page's bar and icon.
                    case 1213://语音播放结束
                        pbar.setProgress(0);
                		iv.setImageResource(R.drawable.stick_msg_voc_start);
                        break;
                    default:
                        break;
                }
            }
        };
        /**
         * Acts as a toggle on the shared player. If it is playing, it is only reset and nowpath
         * cleared, and nothing new starts. Otherwise a new player is created for voiceUrl and
         * started, and a one-second timer drives the progress bar.
         */
        public void playVoice(String voiceUrl, ProgressBar pbar) {/* 播放语音 */
            try {
                if (mMediaPlayer.isPlaying()) {
                	iv.setImageResource(R.drawable.stick_msg_voc_start);
                    mMediaPlayer.reset();
                    nowpath = "";
                } else {
            		iv.setImageResource(R.drawable.stick_msg_voc_playing);
                    Uri mvoiceUri = Uri.parse(voiceUrl);
                    mMediaPlayer.reset();
                    // MediaPlayer.create returns null when the file cannot be opened. The branch
                    // below then replaces it with an empty player so later isPlaying calls still
                    // work, clears nowpath, and restores the play icon.
                    mMediaPlayer = MediaPlayer.create(mContext, mvoiceUri);
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                        nowpath = "";
                        iv.setImageResource(R.drawable.stick_msg_voc_start);
                        return;
                    }
                    // nowpath is recorded before starting, so the click handlers can tell a resume
                    // of this file from a switch to another.
                    nowpath = voiceUrl;
                    mMediaPlayer.setLooping(false);
                    try {
                        mMediaPlayer.prepare();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mMediaPlayer.start();
                    // mTimer belongs to this StickViewControl, so this also cancels a progress
                    // timer started from another page before scheduling a new one.
                    stopTimer();
                    mTimer = new Timer();
                    mTimerTask = new TimerTask() {
                        // playTime counts whole seconds, matching the bar maximum set in fillDate.
                        // For example, a 4-second voice reaches 4 after about four ticks.
                        int playTime = 0;
                        public boolean hasPlayed = false;
                        @Override
                        public void run() { /* 监测语音播放进度 */
                            if (mMediaPlayer.isPlaying()) {
                                hasPlayed = true;
                                playTime++;
                                pbar.setProgress(playTime);
                            } else {
                                // hasPlayed keeps the first tick, which runs at once, from
                                // reporting the end before the player reports it is playing. Once
                                // playback has been seen and then stops, 1213 is sent and the
                                // timer is cancelled.
                                if (hasPlayed) {
                                    Message msg = Message.obtain();
                                    msg.what = 1213;
                                    VoiceOnClickListener.this.handler.sendMessage(msg);
                                    stopTimer();
                                }
                            }
                        }
                    };
                    // First run at once, then once every 1000 ms on the Timer's own thread.
                    mTimer.schedule(mTimerTask, 0, 1000);
                }
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            }
        }
        /**
         * Stops the shared player only while it is playing; nowpath, the icon and the timer are
         * left as they are.
         */
        public void stopVoice() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        }
        /**
         * Cancels and clears both the timer and its task, so calling it again, or before any
         * playback, does nothing.
         */
        private void stopTimer() {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        }
    }
    
    /**
     * One player is shared by every page and every instance, since it is static. It starts as an
     * empty player so isPlaying can be asked before the first play, and playVoice replaces it for
     * each new file.
     */
    public static MediaPlayer mMediaPlayer = new MediaPlayer();
    /** The file last started on mMediaPlayer by playVoice; empty when it holds none. */
    private static String nowpath = "";
    /**
     * The progress timer and its task are shared by all voice listeners of this instance;
     * stopTimer clears both.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
}
