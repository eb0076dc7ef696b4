/*
 * Shows a share panel for one chat message and sends it to an in-app forward screen, WeChat (a
 * friend chat or the timeline), Weibo, or an SMS invite. The static start methods put the message
 * and any invite data into the launching Intent, setToolBar reads them back, and setViews uses
 * them to choose which rows are visible. onClick dispatches on the view id. The WeChat path builds
 * a text or image request in sendMessageWeix and wxPicture. The Weibo path checks a token cached
 * in SharedPreferences and runs SSO authorization when that token is not valid; AuthListener then
 * continues into sendMessageSina. Weibo results return through onNewIntent and onResponse, and a
 * successful share sends the invite-code broadcast when isInviteCodeFlag is set.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivityTransmitBinding;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgTask;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Fills in the base activity's hooks and also acts as the click listener for every share row and
 * as the receiver of Weibo share responses. setViews and onClick read chatMsg and
 * isInviteCodeFlag, which only setToolBar assigns.
 */
public class TransmitShareActivity extends BaseBindingActivity implements View.OnClickListener, IWeiboHandler.Response {
    private ActivityTransmitBinding binding;
    private String TAG = TransmitShareActivity.class.getSimpleName();
    private LinearLayout ll_linkdood, ll_sinawb, ll_weix_friend, ll_weix_circle, ll_cancel, ll_message;//链道、新浪微博、微信好友、微信朋友圈、取消、短信
    /**
     * The message being shared, read from the "msg" extra. Every share path branches on
     * getMsgType() and casts this to MsgTask, MsgText or MsgImg to match.
     */
    private ChatMsg chatMsg;
    /**
     * Compared with iwxapi.getWXAppSupportAPI() before a timeline share; a lower reported level
     * rejects the share with a toast.
     */
    public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    public static final String APP_ID_WEIX = "YOUR_WECHAT_APP_ID";//微信分享id
    /**
     * Assigned on each WeChat row click and then read by sendMessageWeix and wxPicture, so those
     * methods rely on a click having run first.
     */
    private IWXAPI iwxapi;
    /**
     * When true, the SMS row is shown, and a successful WeChat or Weibo share sends the
     * invite-code broadcast through doInviteCodeInsertOrUpdate.
     */
    private boolean isInviteCodeFlag = false;//邀请码模块是否要更新状态

    /**
     * 邀请码功能短信相关
     **/
    private String inviteMessage;//邀请码短信内容
    /**
     * Both invite strings stay null when the launching Intent lacks these extras, as happens with
     * start().
     */
    private String inviteMessagePhone;//邀请码接收人的电话号码

    /**
     * Refuses to open the panel for a message that isFileTimeOut reports as expired and shows the
     * validity time instead. The cast to MsgFile is reached only in that case.
     */
    public static final void start(Context context, ChatMsg chatMsg) {
        boolean flag = ChatMsgUtil.isFileTimeOut(chatMsg, true);
        if (flag) {//文件已过期
            long lTime = ((MsgFile) chatMsg).getValidity();
            ToastUtil.showShort(context.getResources().getString(R.string.file_time_out) + DateTimeUtils.formatTime(context, lTime));
        } else {
            Intent intent = new Intent(context, TransmitShareActivity.class);
            // The message travels as a Parcelable extra under "msg", the same key setToolBar reads
            // with getParcelableExtra.
            intent.putExtra("msg", chatMsg);
            context.startActivity(intent);
        }
    }

    /**
     * 启动TransmitShareActivity
     *
     * @param context
     * @param chatMsg
     * @param isInviteCodeFlag 是否刷新邀请码状态
     * @param inviteMessage
     * @param inviteMessagePhone
     */
    public static final void startInvite(Context context, ChatMsg chatMsg, boolean isInviteCodeFlag, String inviteMessage, String inviteMessagePhone) {
        // Unlike start(), this skips the file-expiry check and also passes the invite flag and the
        // SMS data.
        Intent intent = new Intent(context, TransmitShareActivity.class);
        intent.putExtra("msg", chatMsg);
        intent.putExtra("isInviteCodeFlag", isInviteCodeFlag);
        intent.putExtra("inviteMessage", inviteMessage);
        intent.putExtra("inviteMessagePhone", inviteMessagePhone);
        context.startActivity(intent);
    }

    /**
     * 启动TransmitShareActivity，用于服务号分享
     *
     * @param context
     * @param chatMsg
     * @param inviteMessage
     * @param inviteMessagePhone
     */
    public static final void startShareServer(Context context, ChatMsg chatMsg, String inviteMessage, String inviteMessagePhone) {
        // Leaves "isInviteCodeFlag" unset, so setToolBar falls back to false and the SMS row stays
        // invisible.
        Intent intent = new Intent(context, TransmitShareActivity.class);
        intent.putExtra("msg", chatMsg);
        intent.putExtra("inviteMessage", inviteMessage);
        intent.putExtra("inviteMessagePhone", inviteMessagePhone);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // Besides hiding the toolbar, this hook unpacks the Intent extras into fields so that
        // setViews and onClick find them ready.
        toolbar.setVisibility(View.GONE);
        Intent intent = getIntent();
        chatMsg = intent.getParcelableExtra("msg");
        // The default of false applies when the activity was started through start() or
        // startShareServer().
        isInviteCodeFlag = intent.getBooleanExtra("isInviteCodeFlag", false);
        inviteMessage = intent.getStringExtra("inviteMessage");
        inviteMessagePhone = intent.getStringExtra("inviteMessagePhone");
    }

    @Override
    protected void loadContentLayout() {
        // Inflates into the base class's contentLayout with attachToParent set to true, then
        // clears that container's background so it is transparent behind the panel.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_transmit, contentLayout, true);
        contentLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    @Override
    protected void findViews() {
        // Binding field names follow the view ids in activity_transmit, the same ids onClick
        // switches on.
        ll_linkdood = binding.llLinkdood;
        ll_sinawb = binding.llSinawb;
        ll_weix_friend = binding.llWeixFriend;
        ll_weix_circle = binding.llWeixCircle;
        ll_cancel = binding.llCancel;
        ll_message = binding.llMessage;
    }

    @Override
    protected void setViews() {
        /** 此部分为短信发送邀请码功能，若使用此部分功能，请邀请码打开**/
        if (isInviteCodeFlag) {
            // INVISIBLE keeps the SMS row's space in the layout, whereas GONE would collapse it.
            ll_message.setVisibility(View.VISIBLE);
        } else {
            ll_message.setVisibility(View.INVISIBLE);
        }

        //只有文本、富文本、图片时显示微信，其它屏蔽掉
        if (chatMsg.getMsgType() == ChatMsgApi.TYPE_IMAGE || chatMsg.getMsgType() == ChatMsgApi.TYPE_TEXT || chatMsg.getMsgType() == ChatMsgApi.TYPE_TASK) {
            ll_sinawb.setVisibility(View.VISIBLE);
            ll_weix_friend.setVisibility(View.VISIBLE);
            ll_weix_circle.setVisibility(View.VISIBLE);
        } else {
            ll_sinawb.setVisibility(View.GONE);
            ll_weix_friend.setVisibility(View.INVISIBLE);
            ll_weix_circle.setVisibility(View.INVISIBLE);
        }

        //屏蔽新浪图标界面显示
        ll_sinawb.setVisibility(View.GONE);

    }

    @Override
    protected void setListener() {
        // All six rows share this activity as their listener, and onClick tells them apart by view
        // id.
        ll_linkdood.setOnClickListener(this);
        ll_sinawb.setOnClickListener(this);
        ll_weix_circle.setOnClickListener(this);
        ll_weix_friend.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
        ll_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_linkdood:
                // The in-app forward passes a one-element list to SelectChatListActivity with
                // TYPE_FORWARD_MSG. The panel then closes through the finish() after the switch.
                ArrayList<ChatMsg> msgList = new ArrayList<>();
                msgList.add(chatMsg);
                SelectChatListActivity.start(activity, TypeBean.TYPE_FORWARD_MSG, msgList, false);
                break;
            case R.id.ll_weix_friend://微信好友分享
                VrvLog.d(TAG,"\u70b9\u51fb\u5fae\u4fe1\u597d\u53cb\u5206\u4eab");
                // A new IWXAPI is created, unregistered and registered again on every click, so
                // the handle is always bound to APP_ID_WEIX before any check.
                iwxapi = WXAPIFactory.createWXAPI(this, APP_ID_WEIX);
                iwxapi.unregisterApp();
                iwxapi.registerApp(APP_ID_WEIX);
                // When the WeChat app is missing, the return skips the finish() after the switch,
                // so the panel stays open after the toast.
                if(!iwxapi.isWXAppInstalled()){
                    VrvLog.d(TAG,"\u6ca1\u5b89\u88c5\u5fae\u4fe1");
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.share_wechat_inavailable);
                    return;
                }
                sendMessageWeix(false);
                break;
            case R.id.ll_weix_circle:
                VrvLog.d(TAG,"\u70b9\u51fb\u5fae\u4fe1\u670b\u53cb\u5708\u5206\u4eab");
                iwxapi = WXAPIFactory.createWXAPI(this, APP_ID_WEIX);
                iwxapi.unregisterApp();
                iwxapi.registerApp(APP_ID_WEIX);
                if(!iwxapi.isWXAppInstalled()){
                    VrvLog.d(TAG,"\u6ca1\u5b89\u88c5\u5fae\u4fe1");
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.share_wechat_inavailable);
                    return;
                }
                // Timeline sharing needs a WeChat API level of at least
                // TIMELINE_SUPPORTED_VERSION. Below that level the click returns early, as in the
                // not-installed case.
                if (iwxapi.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
                    VrvLog.d(TAG,"\u4e0d\u652f\u6301\u8f6c\u53d1\u5230\u670b\u53cb\u5708");
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.share_weixin_version_low);
                    return;
                }
                sendMessageWeix(true);
                break;
            case R.id.ll_sinawb:
                VrvLog.d(TAG,"\u70b9\u51fb\u5fae\u535a\u5206\u4eab");
                // Builds the auth info and the share API, handles any Weibo response already in
                // the launching Intent, then shares at once with a valid cached token or starts
                // SSO. AuthListener calls sendMessageSina once authorization succeeds.
                mAuthInfo = new AuthInfo(this, APP_KEY_SINA, REDIRECT_URL, SCOPE);
                mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, APP_KEY_SINA);
                mWeiboShareAPI.registerApp();
                if(!mWeiboShareAPI.isWeiboAppInstalled()){
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.share_sinaweibo_inavailable);
                    VrvLog.d(TAG,"\u6ca1\u5b89\u88c5\u5fae\u535a");
                    return;
                }
                mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
                // readAccessToken returns a token filled from preferences, with empty strings and
                // a zero expiry when nothing was saved, so isSessionValid decides whether
                // authorization is needed.
                mAccessToken = readAccessToken(this);
                if (mAccessToken.isSessionValid()) {//判断数据是否有效,有效直接发送
                    VrvLog.d(TAG,"\u5df2\u7ecf\u6388\u6743\uff0c\u76f4\u63a5\u5206\u4eab\u5230\u5fae\u535a");
                    sendMessageSina();
                } else {//去授权
                    VrvLog.d(TAG,"\u672a\u6388\u6743\uff0c\u5148\u6388\u6743\u518d\u5206\u4eab\u5230\u5fae\u535a");
                    mSsoHandler = new SsoHandler(this, mAuthInfo);
                    mSsoHandler.authorizeClientSso(new AuthListener());
                }
                break;
            case R.id.ll_cancel:
                break;
            case R.id.ll_message:
                /**
                 * 广播，更新状态
                 */
                sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
                /**
                 * 短信发送邀请码功能，若使用此部分功能，请邀请码打开
                 * **/
                //调起短信发送页面
                PermissionHelper.PermissionExtBean permissionExtBean = new PermissionHelper.PermissionExtBean();
                // The receiver's phone number and the SMS text go into the bean that
                // checkPermision receives together with REQUEST_SENDSMS.
                permissionExtBean.setPhoneNum(inviteMessagePhone);
                permissionExtBean.setSmsContent(inviteMessage);
                ((BaseBindingActivity) context).checkPermision(PermissionHelper.REQUEST_SENDSMS, permissionExtBean);
                break;
        }

        // Every row whose handler does not return early finishes the activity here. The Weibo row
        // stays open because its authorization and share results arrive later through
        // onActivityResult, onNewIntent and onResponse.
        if (view.getId() != R.id.ll_sinawb){
            finish();//除了新浪微博的按钮之外都关闭掉当前界面
        }


    }

    /**
     * 分享邀请码成功后，发送广播更新邀请码状态
     */
    private void doInviteCodeInsertOrUpdate() {
        // Called after WeChat accepts a request or after Weibo reports errCode 0. Without the
        // flag, no broadcast is sent.
        if (isInviteCodeFlag) {
            //更新状态
            sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
        }
    }

    /**
     * Text and task messages are sent as a WXTextObject after the markers are stripped. Image
     * messages first resolve a local file, by decrypting or downloading it, and then continue in
     * wxPicture. isTimelineCb selects WXSceneTimeline instead of WXSceneSession.
     */
    private void sendMessageWeix(boolean isTimelineCb) {
        VrvLog.d(TAG,"\u5fae\u4fe1\u6267\u884c\u5206\u4eab");
        int msgType = chatMsg.getMsgType();
        String content = null;
        if (msgType == ChatMsgApi.TYPE_TEXT || msgType == ChatMsgApi.TYPE_TASK) {     // 文本消息
            if (msgType == ChatMsgApi.TYPE_TEXT) {
                content = chatMsg.getBody();
            } else {
                MsgTask msgTask = (MsgTask) chatMsg;
                msgTask.getMsgType();
                content = msgTask.getBody();
            }
            if (content != null) {
                //从他人处转发过来的消息，可能包含闪信、阅读时删、阅后即删相关字段，在转发时需要去掉
                if (content.contains("&:flash")) {
                    content = content.replace("&:flash", "");
                }

                if (content.contains("&:delete|all")) {
                    content = content.replace("&:delete|all", "");
                }

                if (content.contains("&:delete|today")) {
                    content = content.replace("&:delete|today", "");
                }


            }
            // A null body, and a body that is empty after stripping, both end here with no request
            // and no toast.
            if(TextUtils.isEmpty(content)){
                VrvLog.d(TAG,"\u5fae\u4fe1\u5206\u4eab\uff0c\u6587\u672c\u6d88\u606f\uff0c\u6d88\u606f\u4f53\u4e3a\u7a7a");
                dismissLoadingDialog();
            }else{
                WXTextObject textObj = new WXTextObject();
                textObj.text = content;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                // The same text is also used as the message description.
                msg.description = content;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("text");
                req.message = msg;
                req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                // The invite broadcast and finish() depend only on the value sendReq returns; this
                // class handles no later WeChat response.
                boolean sent = iwxapi.sendReq(req);
                if(!sent){
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.share_weixin_req_fail);
                }else{
                    doInviteCodeInsertOrUpdate();
                    dismissLoadingDialog();
                    finish();
                }
            }
         }else if (msgType == ChatMsgApi.TYPE_IMAGE) {         // 图片消息
            MsgImg msgImg = (MsgImg) chatMsg;
            String encryptKey = msgImg.getEncryptKey();
            String imgPath = null;
            // Lookup order: the main local file is used as it is; otherwise the downloaded main
            // file is decrypted with the message's encrypt key.
            if (SDKFileUtils.isExist(msgImg.getMainLocalPath())) {
                imgPath = msgImg.getMainLocalPath();
            } else if (SDKFileUtils.isExist(msgImg.getMainDownloadPath())) {
                imgPath = RequestHelper.decryptFile(encryptKey, msgImg.getMainDownloadPath());
            }
                // When neither file exists, the main image is downloaded, and the success callback
                // shares the returned path. The second callback receives progress updates and
                // ignores them.
                if (imgPath == null) {
                    final long time_downloadImage_start = System.currentTimeMillis();
                    RequestHelper.downloadImage(msgImg.getTargetID(), msgImg.getMainUrl(), new RequestCallBack<String, Long, Void>() {
                        @Override
                        public void handleSuccess(String result, Long count, Void aVoid) {
                            // Logs the download's start time, end time and elapsed milliseconds.
                            TrackLog.save(TransmitShareActivity.class.getSimpleName() + "_RequestHelper.downloadImage()_handleSuccess:" + time_downloadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadImage_start));
                            VrvLog.i(TAG, "\u4e0b\u8f7d\u5927\u56fe\u6210\u529f\uff1a" + result);
                            wxPicture(result, isTimelineCb);
                        }

                        @Override
                        public void handleFailure(int errcode, String errmsg) {
                            TrackLog.save(TransmitShareActivity.class.getSimpleName() + "_RequestHelper.downloadImage()_handleFailure:" + time_downloadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadImage_start) + "," + errcode);
                            // 下载失败
                            super.handleFailure(errcode, errmsg);
                        }
                    }, new RequestCallBack<Integer, Integer, String>() {
                        @Override
                        public void handleSuccess(Integer result, Integer progess, String aVoid) {
                        }
                    });
                }else {
                    wxPicture(imgPath, isTimelineCb);
                }
        }else {
            // Unsupported message types end here with an error toast.
            dismissLoadingDialog();
            VrvLog.d(TAG,"\u5fae\u4fe1\u6267\u884c\u5206\u4eab\uff0c\u4e0d\u652f\u6301\u8be5\u6d88\u606f\u7c7b\u578b");
            ToastUtil.showShort(R.string.share_error_type_weix);
        }
    }

    /**
     * Sends the image by file path, with a thumbnail taken from a down-sampled decode of the same
     * file. A missing file or a failed decode ends the method with no request and no toast.
     */
    private void wxPicture(String imgPath, boolean isTimelineCb) {
        if(!FileUtils.isExist(imgPath)){
            VrvLog.d(TAG,"\u5fae\u4fe1\u5206\u4eab\uff0c\u6587\u672c\u6d88\u606f\uff0c\u6d88\u606f\u4f53\u4e3a\u7a7a");
        }else{
            VrvLog.d(TAG,"\u5fae\u4fe1\u6267\u884c\u5206\u4eab,\u56fe\u7247\u6d88\u606f\uff0c\u83b7\u53d6\u56fe\u7247\u6570\u636e\u6210\u529f\uff0c\u53d1\u9001\u5206\u4eab\u8bf7\u6c42");
            // getIdeaBitmap decodes at a reduced sample size for a 300x300 target, which keeps the
            // thumbnail bitmap small.
            Bitmap bitmap = getIdeaBitmap(imgPath);
            if(bitmap == null){
                VrvLog.d(TAG,"\u5fae\u4fe1\u5206\u4eab\uff0c\u6ca1\u6709\u89e3\u5bc6\u56fe\u7247");
            }else{
                WXImageObject imgObj = new WXImageObject();
                // The full image is passed by its file path, while thumbData carries the
                // compressed bitmap bytes.
                imgObj.setImagePath(imgPath);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                byte[] imgData;
                // A bitmap whose getBitmapSize exceeds 32768 goes through ImageUtil.bitmap2Bytes
                // with that same limit. A smaller one is PNG-encoded by bmpToByteArray and is not
                // recycled.
                int length = ImageUtil.getBitmapSize(bitmap);
                if (length > 32768) {//大于32k做压缩
                    imgData = ImageUtil.bitmap2Bytes(bitmap, 32768);
                } else {
                    imgData = bmpToByteArray(bitmap, false);
                }
                // A null or empty thumbnail makes the method return silently.
                if(imgData != null && imgData.length > 0){
                    msg.thumbData = imgData;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    boolean sent = iwxapi.sendReq(req);
                    if(!sent){
                        dismissLoadingDialog();
                        ToastUtil.showShort(R.string.share_weixin_req_fail);
                    }else{
                        doInviteCodeInsertOrUpdate();
                        dismissLoadingDialog();
                        finish();
                    }
                }
            }
        }
    }

    /**
     * A transaction id is the type prefix followed by the current milliseconds; for example,
     * "text" at 12345 ms gives "text12345". A null type gives only the milliseconds.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG into memory, and returns null for a null bitmap. When needRecycle
     * is true, the bitmap is recycled in finally, after its bytes have been taken.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        if (bmp == null) {
            return null;
        }

        VrvLog.d(TAG,"\u5fae\u4fe1\u6267\u884c\u5206\u4eab,\u56fe\u7247\u6d88\u606f\uff0c\u5904\u7406\u4e3a\u4e8c\u8fdb\u5236\u6570\u636e");
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality argument of 100 here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            byte[] result = output.toByteArray();
            try {
                // A failure to close only prints the stack trace, because the bytes have already
                // been copied into result.
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        } finally {
            if (needRecycle) {
                bmp.recycle();
            }
        }
    }

    /**
     * Used both for AuthInfo and for createWeiboAPI in the Weibo click branch.
     */
    public static final String APP_KEY_SINA = "YOUR_WEIBO_APP_KEY";      // 应用的 APP_KEY

    /**
     * 微博 Web 授权类，提供登陆等功能
     */
    private AuthInfo mAuthInfo;

    /** 注意：SsoHandler 仅当 SDK 支持 SSO 时有效 */
    private SsoHandler mSsoHandler = null;

    /**
     * 微博微博分享接口实例
     */
    private IWeiboShareAPI mWeiboShareAPI = null;

    /**
     * 微博授权回调页地址
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * 微博授权的 scope，
     * 用于标识当前应用所申请的微博权限范围。
     */
    public static final String SCOPE = "";

    /**
     * 用于获取微博信息流等操作的 Token
     */
    private Oauth2AccessToken mAccessToken;




    /**
     * Maps the Weibo result code: 0 is success and triggers the invite broadcast, 1 is cancel, and
     * 2 is failure, with the error message logged. Any other code shows no toast. A null response
     * does nothing at all.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        VrvLog.d(TAG,"\u5fae\u535a\u5206\u4eab\u7ed3\u679c\u8fd4\u56de");
        if(baseResp != null){
            switch (baseResp.errCode)
            {
                case 0://成功
                    doInviteCodeInsertOrUpdate();
                    ToastUtil.showShort(R.string.share_success);
                    break;
                case 1://取消
                    ToastUtil.showShort(R.string.share_cancle);
                    break;
                case 2://失败
                    VrvLog.d(TAG,"\u5206\u4eab\u5931\u8d25 Error Message: " + baseResp.errMsg);
                    ToastUtil.showShort(R.string.share_failed);
                    break;
            }

            // Runs for every non-null response, including codes outside 0 to 2, so the panel
            // always closes once a result arrives.
            dismissLoadingDialog();
            finish();
        }

    }

    /**
     * 授权的 Token 信息缓存在 SharedPreferences 中
     */
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    /**
     * Keys under which writeAccessToken, readAccessToken and clear keep the Weibo token in the
     * PREFERENCES_NAME file.
     */
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    /**
     * 保存 Token 对象到 SharedPreferences。
     *
     * @param context 应用程序上下文环境
     * @param token   Token 对象
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context or a null token leaves the stored values untouched.
        if (null == context || null == token) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        editor.putString(KEY_REFRESH_TOKEN, token.getRefreshToken());
        editor.putLong(KEY_EXPIRES_IN, token.getExpiresTime());
        // commit writes synchronously, so readAccessToken on a later click sees the new token.
        editor.commit();
    }

    /**
     * 从 SharedPreferences 读取 Token 信息。
     *
     * @param context 应用程序上下文环境
     * @return 返回 Token 对象
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        // Returns null only for a null context. Otherwise it returns a token, filled with defaults
        // for any keys that are missing.
        if (null == context) {
            return null;
        }

        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        token.setUid(pref.getString(KEY_UID, ""));
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        token.setRefreshToken(pref.getString(KEY_REFRESH_TOKEN, ""));
        // The expiry defaults to 0 when no value is stored.
        token.setExpiresTime(pref.getLong(KEY_EXPIRES_IN, 0));
        return token;
    }

    /**
     * 清空 SharedPreferences 中 Token信息。
     *
     * @param context 应用程序上下文环境
     */
    public static void clear(Context context) {
        if (null == context) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in this preferences file, not only the four token keys.
        editor.clear();
        editor.commit();
    }

    /**
     * 微博认证授权回调类
     */
    class AuthListener implements WeiboAuthListener {

        /**
         * Parses the token from the SSO result bundle. A valid token is stored and the share
         * continues immediately; otherwise the activity closes with an authorization-failure
         * toast.
         */
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            TransmitShareActivity.this.mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (TransmitShareActivity.this.mAccessToken.isSessionValid()) {
                // 保存 Token 到 SharedPreferences
                writeAccessToken(TransmitShareActivity.this, TransmitShareActivity.this.mAccessToken);
                VrvLog.d(TAG,"\u5fae\u535a\u6388\u6743\u6210\u529f");
                sendMessageSina();
            } else {
                // The log message records only whether a "code" value was present, not the code
                // itself.
                String code = values.getString("code");
                String message = "";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code";
                }
                VrvLog.d(TAG,"\u5fae\u535a\u6388\u6743\u5931\u8d25+"+message);
                dismissLoadingDialog();
                Toast.makeText(TransmitShareActivity.this,getString(R.string.share_sinaweibo_auth_fail), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onCancel() {
            // Both cancellation and an exception dismiss the loading dialog, show a toast and
            // close the panel.
            dismissLoadingDialog();
            VrvLog.d(TAG,"\u5fae\u535a\u53d6\u6d88\u6388\u6743");
            Toast.makeText(TransmitShareActivity.this,getString(R.string.share_cancel_authorization), Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            dismissLoadingDialog();
            VrvLog.d(TAG,"\u5fae\u535a\u6388\u6743\u5f02\u5e38\uff0c\u5f02\u5e38\u4fe1\u606f-"+e.getMessage());
            Toast.makeText(TransmitShareActivity.this,getString(R.string.share_sinaweibo_auth_fail), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Handles text the same way as the WeChat path but builds a WeiboMultiMessage. For images it
     * prefers a thumbnail and never starts a download. The request is sent with this activity, and
     * the result comes back through onNewIntent and onResponse.
     */
    private void sendMessageSina() {
        VrvLog.d(TAG,"\u5fae\u535a\u6267\u884c\u5206\u4eab");
        int msgType = chatMsg.getMsgType();
        String content = null;
        if (msgType == ChatMsgApi.TYPE_TEXT || msgType == ChatMsgApi.TYPE_TASK) {     // 文本消息
            MsgTask msgTask;
            if (msgType == ChatMsgApi.TYPE_TEXT) {
                // Text messages are cast to MsgText here, whereas the WeChat path reads getBody
                // directly from ChatMsg.
                MsgText msgText = (MsgText) chatMsg;
                content = msgText.getBody();
            } else {
                msgTask = (MsgTask) chatMsg;
                msgTask.getMsgType();
                content = msgTask.getBody();
            }
            if (content != null) {
                //从他人处转发过来的消息，可能包含闪信、阅读时删、阅后即删相关字段，在转发时需要去掉
                if (content.contains("&:flash")) {
                    content = content.replace("&:flash", "");
                }

                if (content.contains("&:delete|all")) {
                    content = content.replace("&:delete|all", "");
                }

                if (content.contains("&:delete|today")) {
                    content = content.replace("&:delete|today", "");
                }
            }
            if(TextUtils.isEmpty(content)){
                dismissLoadingDialog();
                VrvLog.d(TAG,"\u5fae\u535a\u6267\u884c\u5206\u4eab\uff0c\u6587\u672c\u6d88\u606f\u4f53\u4e3a\u7a7a\uff0c\u8fd4\u56de");
            }else{
                // 1. 初始化微博的分享消息
                TextObject textObject = new TextObject();
                textObject.text = content;
// 2. 初始化从第三方到微博的消息请求
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.textObject = textObject;
                // 3. 发送请求消息到微博，唤起微博分享界面
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                // Only the loading dialog is dismissed here; the activity finishes later, in
                // onResponse.
                mWeiboShareAPI.sendRequest(this, request);
                VrvLog.d(TAG,"\u5fae\u535a\u6267\u884c\u5206\u4eab,\u6587\u672c\u6d88\u606f\uff0c\u53d1\u9001\u8bf7\u6c42");
                dismissLoadingDialog();
            }
        } else if (msgType == ChatMsgApi.TYPE_IMAGE) {         // 图片消息
            MsgImg msgImg = (MsgImg) chatMsg;
            msgImg.getThumbUrl();
            String encryptKey = msgImg.getEncryptKey();
            String thumbPath = null;
            String mainPath = null;
            // Candidate order: the local thumbnail, the local main image, the decrypted downloaded
            // thumbnail, then the decrypted downloaded main image, and the first that exists wins.
            // If none exists, imgPath stays null and the method logs and returns.
            if (SDKFileUtils.isExist(msgImg.getThumbLocalPath())) {
                // 本地已有图片文件
                thumbPath = msgImg.getThumbLocalPath();
            } else if (SDKFileUtils.isExist(msgImg.getMainLocalPath())) {
                thumbPath = msgImg.getMainLocalPath();
            } else if (SDKFileUtils.isExist(msgImg.getThumbDownloadPath())) {
                thumbPath = RequestHelper.decryptFile(encryptKey, msgImg.getThumbDownloadPath());
            } else if (SDKFileUtils.isExist(msgImg.getMainDownloadPath())) {
                mainPath = RequestHelper.decryptFile(encryptKey, msgImg.getMainDownloadPath());
                thumbPath = mainPath;
            }
            String imgPath = thumbPath;
            if(!FileUtils.isExist(imgPath)){
                VrvLog.d(TAG,"\u5fae\u535a\u6267\u884c\u5206\u4eab,\u56fe\u7247\u6d88\u606f\uff0c\u6d88\u606f\u4f53\u4e3a\u7a7a\uff0c\u8fd4\u56de");
            }else{
                Bitmap bitmap = getIdeaBitmap(imgPath);
                VrvLog.d(TAG,"\u5fae\u535a\u6267\u884c\u5206\u4eab,\u56fe\u7247\u6d88\u606f\uff0c\u83b7\u53d6\u56fe\u7247\u6570\u636e\u6210\u529f\uff0c\u53d1\u9001\u5206\u4eab\u8bf7\u6c421");
                // 1. 初始化新浪微博图片消息对象
                ImageObject imageObject = new ImageObject();
                // The attached bitmap is the down-sampled one from getIdeaBitmap, not the
                // full-size file.
                imageObject.setImageObject(bitmap);
// 2. 初始化从第三方到微博的消息请求
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.mediaObject = imageObject;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                mWeiboShareAPI.sendRequest(this, request);
                dismissLoadingDialog();
            }
        }else {
            dismissLoadingDialog();
            VrvLog.d(TAG,"\u5fae\u535a\u6267\u884c\u5206\u4eab\uff0c\u4e0d\u652f\u6301\u8be5\u6d88\u606f\u7c7b\u578b");
            ToastUtil.showShort(R.string.share_error_type_sinawb);
        }

    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds set, only fills outWidth and
     * outHeight; the second decodes pixels at the chosen inSampleSize. The result is null if the
     * file cannot be decoded.
     */
    private Bitmap getIdeaBitmap(final String path) {
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateSampleSize(options, 300, 300);
        options.inJustDecodeBounds = false;
        result = BitmapFactory.decodeFile(path, options);
        return result;
    }

    /**
     * Doubles the sample size while both half-dimensions, divided by it, still reach the requested
     * size. The result is a power of two that keeps each decoded side at least the request. For
     * 2000x1500 with 300x300, the halves are 1000 and 750: 1 becomes 2, 2 becomes 4, and at 4 the
     * check 250 ≥ 300 fails, so it returns 4 and the decode is 500x375.
     */
    private int calculateSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        VrvLog.i("========", "calculateSampleSize reqWidth:" + reqWidth + ",reqHeight:" + reqHeight);
        final int width = options.outWidth;
        final int height = options.outHeight;
        VrvLog.i("========", "calculateSampleSize width:" + width + ",height:" + height);
        int inSampleSize = 1;

        final int halfWidth = width / 2;
        final int halfHeight = height / 2;

        while (halfWidth / inSampleSize >= reqWidth
                && halfHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2;
            VrvLog.i("========", "calculateSampleSize inSampleSize:" + inSampleSize);
        }
        return inSampleSize;
    }

    // ------------------微博分享  接入-------------------------------------------------------------

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo delivers its share result as a new Intent to this activity, and
        // handleWeiboResponse routes it to onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (mSsoHandler != null) {
            VrvLog.d(TAG,"\u5fae\u535a\u6388\u6743\uff0c\u8fd4\u56de\u56de\u8c03");
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }
}
