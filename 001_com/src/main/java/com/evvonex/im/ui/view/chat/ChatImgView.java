/*
 * Renders an image chat message inside a chat list row and handles taps on it. loadView inflates a
 * sent or received layout and fetches the main account, handleData caches the message and its
 * encryption key, and display fills the captions, sizes the image through setViewParam and loads
 * the thumbnail through loadThumbImage, which starts a guarded download when no local copy exists.
 * Command images are treated as registration QR codes: their caption is built from the split
 * content, and tapping one decodes the image and opens the registration guide. Other images open a
 * preview screen, and burn deletes the downloaded files.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.zxing.Result;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.CompositeDetailActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.StartRegisterGuideActivity;
import com.evvonex.im.ui.activity.file.ChatImgPreviewActivity;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.QRUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgNineBlock;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatImgView extends ChatMsgItemView {
    private final int MAX = 120;
    private final int MIN = 60;
    private final int MSG_FROM = 1;
    private final int MSG_TO = 0;
    private RelativeLayout sendLayout;// 显示发送状态的layout
    private CircleProgress progressBar;
    private BorderBubbleImageView imgView;//图片View
    /**
     * Set from msgBean in handleData; when it is null, display shows the error picture instead.
     */
    private MsgImg msgImage;
    /**
     * Main account loaded in loadView; display reads its name for the QR caption on command images
     * sent by this user.
     */
    private Account account;
    TextView tv_image_contents;
    TextView tv_image_qr_contents;
    private View view;

    public ChatImgView(Context pContext, ChatMsg pBean) {
        super(pContext, pBean);
    }


    @Override
    protected void loadView() {
        account=RequestHelper.getMainAccount();
        // Received messages use a separate layout; both layouts must hold the same view ids that
        // are looked up below.
        if (!fromMe) {
            view = inflate(context,
                    R.layout.view_chat_img_receive, this);

        } else {
            view = inflate(context,
                    R.layout.view_chat_img, this);
        }
        imgView = (BorderBubbleImageView) view
                .findViewById(R.id.img_chat_image);
        sendLayout = (RelativeLayout) view
                .findViewById(R.id.rl_send_info);
        progressBar = (CircleProgress) view
                .findViewById(R.id.progress);
        tv_image_contents = (TextView) view
                .findViewById(R.id.tv_image_contents);
        tv_image_qr_contents=(TextView) view
                .findViewById(R.id.tv_image_qr_contents);
    }

    @Override
    protected void handleData() {
        msgImage = (MsgImg) msgBean;
        if (msgImage != null) {
            // Kept for scanQR, which passes it to RequestHelper.decryptFile when only an encrypted
            // download exists.
            encryptKey = msgImage.getEncryptKey();
        }
    }

    @Override
    protected boolean display() {
        // On a null message the error picture is shown and true is still returned; otherwise the
        // result is whatever loadThumbImage reports.
        boolean result = true;
        if (msgImage == null) {
            ImageUtil.loadResDefault(imgView,
                    R.mipmap.pictures_error);
        } else {
            if (msgImage.isCmd()) {
                tv_image_contents.setVisibility(GONE);
                if (!TextUtils.isEmpty(msgImage.getContent())) {
                    tv_image_qr_contents.setVisibility(VISIBLE);
                    // Command content is split on underscores: "abc_123" gives content "abc" and
                    // phone "123"; without an underscore the phone is empty, and any parts after
                    // the second are ignored.
                    String[] con=msgImage.getContent().split("\\_");
                    String content=con[0];
                    String phone=con.length > 1 ? con[1] : "";
                    String qrContent;
                    // The caption names this user's account for sent messages and the sender for
                    // received ones; the two image styles differ only in the sixth argument.
                    if(fromMe){

                        qrContent=String.format(context.getString(R.string.register_06),account.getName(),phone,content);

                        imgView.setImageViewStyle(0, 0, 0, 0,0,0,Color.GRAY);
                    }else{
                        qrContent=String.format(context.getString(R.string.register_06),msgBean.getName(),phone,content);

                        imgView.setImageViewStyle(0, 0, 0, 0,0,1,Color.GRAY);
                    }
                    tv_image_qr_contents.setText(qrContent);
                } else {
                    tv_image_qr_contents.setVisibility(GONE);
                }
            } else {
                tv_image_qr_contents.setVisibility(GONE);
                if (!TextUtils.isEmpty(msgImage.getContent())) {

                    tv_image_contents.setVisibility(VISIBLE);
                    tv_image_contents.setText(msgImage.getContent());
                } else {
                    tv_image_contents.setVisibility(GONE);
                }
            }

            // Burn-after-read captions become scrollable inside the fixed-width caption view.
            if (ChatMsgUtil.isBurnMsg(msgBean)) {
                tv_image_contents.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            setViewParam();
            //加载缩率图
            result = loadThumbImage();
        }
        return result;
    }

    private void setViewParam() {
        //先重置图片参数
        int height = msgImage.getHeight(),
                width = msgImage.getWidth();

        // A missing size is replaced by 120x120 and written back into the message, which also
        // keeps the ratio divisions below from dividing by zero.
        if (width == 0 || height == 0) {
            msgImage.setWidth(120);
            msgImage.setHeight(120);
            width = 120;
            height = 120;
        }
        // The ratios use integer division, so 399x100 gives 3 and is sized normally, while 400x100
        // gives 4 and is treated as a strip.
        if (!((width / height > 3) || (height / width > 3))) {
            // Small images are scaled up keeping their aspect ratio so the longer side reaches
            // min_scale; with a min_scale of 100, a 50x40 image becomes 100x80. Large ones are
            // scaled down the same way, so the longer side matches max_scale_width or
            // max_scale_height.
            if (width < imgView.min_scale
                    || height < imgView.min_scale) {
                if (width > height) {
                    height = imgView.min_scale * height / width;
                    width = imgView.min_scale;
                } else {
                    width = imgView.min_scale * width / height;
                    height = imgView.min_scale;

                }
            } else if (width > imgView.max_scale_width
                    || height > imgView.max_scale_height) {
                if (width > height) {
                    height = imgView.max_scale_width * height / width;
                    width = imgView.max_scale_width;
                } else {
                    width = imgView.max_scale_height * width / height;
                    height = imgView.max_scale_height;
                }
            }


        } else {
            // Strips are not scaled proportionally: the long side is set to max_scale_width and
            // the short side is raised to at least min_m_scale.
            if (width / height > 3) {
                width = imgView.max_scale_width;
                if (height < imgView.min_m_scale) {
                    height = imgView.min_m_scale;
                }
            }
            if (height / width > 3) {
                height = imgView.max_scale_width;
                if (width < imgView.min_m_scale) {
                    width = imgView.min_m_scale;
                }
            }
        }


        // The send-status overlay gets the same params object as the image, so it covers the same
        // area.
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        params.width = width;
        params.height = height;
        imgView.setLayoutParams(params);
        sendLayout.setLayoutParams(params);

        // The caption keeps the image width and wraps beneath it; this cast needs the caption's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams paramsTv = (LinearLayout.LayoutParams) tv_image_contents.getLayoutParams();
        paramsTv.width = width;
        paramsTv.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv_image_contents.setLayoutParams(paramsTv);

    }

    /**
     * Returns true only when a local thumbnail already exists and was loaded; starting a download,
     * or having an empty thumbnail URL, returns false.
     */
    private boolean loadThumbImage() {
        boolean result = false;
        //缩率图已经下载了，直接加载本地缩率图
        boolean thumbLocal = ImageUtil.chatThumbExist(msgImage);
        if (thumbLocal) {
            sendLayout.setVisibility(View.GONE);
            if (context instanceof CompositeDetailActivity) {
                imgView.setImageViewStyle(0, 0, 0, 0, 0, 0, 0);
            }
            ImageUtil.loadChatThumb(imgView, msgImage,
                    R.mipmap.pictures_error);
            result = true;
        } else {
            final String url = msgImage.getThumbUrl();
            // The URL is added as a key in SettingConfig before downloading, so showing the same
            // image again while the request is pending does not start a second download. Both
            // callbacks remove the key, so a later display can retry.
            if (!TextUtils.isEmpty(url) && !SettingConfig.hasKey(url)) {
                sendLayout.setVisibility(View.VISIBLE);
                if (context instanceof CompositeDetailActivity) {
                    imgView.setImageViewStyle(0, 0, 0, 0, 0, 0, 0);
                }
                ImageUtil.loadResDefault(imgView,
                        R.mipmap.pictures_default);

                SettingConfig.addKey(url);

                progressBar.setVisibility(View.VISIBLE);

                final long time_downloadChatImage_start = System.currentTimeMillis();
                RequestHelper.downloadChatImage(msgImage,
                        false,
                        new RequestCallBack<String, Long, Void>() {
                            @Override
                            public void handleSuccess(String pT, Long pK, Void
                                    pV) {
                                TrackLog.save(ChatImgView.class.getSimpleName()
                                        + "_RequestHelper.downloadChatImage()_handleSuccess:" +
                                        time_downloadChatImage_start + "," + System.currentTimeMillis()
                                        + "," + (System.currentTimeMillis() - time_downloadChatImage_start));
                                SettingConfig.removeKey(url);

                                sendLayout.setVisibility(View.GONE);

                                progressBar.setVisibility(View.GONE);
                                ImageUtil.loadChatThumb(imgView, msgImage,
                                        R.mipmap.pictures_error);

                                // Once the thumbnail is loaded, the owner is notified and the list
                                // adapter is refreshed so the row can be laid out again.
                                notifyFinish();

                                refreshAdapter();
                            }

                            @Override
                            public void handleFailure(int pErrorCode, String
                                    pMsg) {
                                TrackLog.save(ChatImgView.class.getSimpleName()
                                        + "_RequestHelper.downloadChatImage()_handleFailure:" +
                                        time_downloadChatImage_start + "," + System.currentTimeMillis()
                                        + "," + (System.currentTimeMillis() - time_downloadChatImage_start) + "," + pErrorCode);
                                // On failure the status overlay stays visible; only the progress
                                // ring is hidden, and the error picture is shown.
                                SettingConfig.removeKey(url);

                                progressBar.setVisibility(View.GONE);
                                ImageUtil.loadResDefault(imgView,
                                        R.mipmap.pictures_error);
                            }
                        }, null);
            }
        }

        return result;
    }


    @Override
    public void setProgress(long pMsgId, int pProgress) {
        super.setProgress(pMsgId, pProgress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(pProgress);
        if (pProgress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onClick() {

        // Command images are scanned only when someone else sent them; tapping one's own command
        // image does nothing.
        if (msgImage.isCmd()) {
            if(!RequestHelper.isMyself(msgBean.getFromID())) {
                scanQR();
            }
        } else{
            if (context instanceof CompositeDetailActivity) {
                List<ChatMsg> imgMsgList = new ArrayList<>();
                imgMsgList.add(msgImage);
                ChatImgPreviewActivity.start(context, msgImage, imgMsgList);
            } else if (context instanceof ChatActivity) {
                List<ChatMsg> imgMsgList = new ArrayList<>();
                // In a chat, the preview gets every image in the loaded message list so the user
                // can page through them. Nine-block messages are expanded into their single
                // images, burn messages are left out, and the tapped image is passed as the
                // starting item. The other two hosts show only the tapped image; in any other
                // context a tap does nothing.
                for (ChatMsg pMessageBean : ((ChatActivity) context).getMsgList()) {
                    // 5: image message
                    if (pMessageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE && !ChatMsgUtil.isBurnMsg(pMessageBean)) {
                        imgMsgList.add(pMessageBean);
                    }
                    // 28: nine-block image message
                    if (pMessageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE_MULTI && !ChatMsgUtil.isBurnMsg(pMessageBean)) {
                        List<MsgImg> msgImgList = ((MsgNineBlock) pMessageBean).getMsgImgList();
                        for (MsgImg msg : msgImgList) {
                            imgMsgList.add(msg);
                        }
                    }
                }
                ChatImgPreviewActivity.start(context, msgImage, imgMsgList);
            } else if (context instanceof NoteActivity) {
                List<ChatMsg> imgMsgList = new ArrayList<>();
                imgMsgList.add(msgImage);
                ChatImgPreviewActivity.start(context, msgImage, imgMsgList);
            }
        }
    }

    private void scanQR(){
        // Uses the first file that exists, in this order: local thumbnail, local main image, then
        // the encrypted thumbnail and main downloads, which are decrypted with encryptKey. If none
        // exists, a toast is shown and nothing is decoded.
        String qrPath="";
        if (SDKFileUtils.isExist(msgImage
                .getThumbLocalPath())) {
            qrPath=msgImage.getThumbLocalPath();
        }else if (SDKFileUtils.isExist(msgImage
                .getMainLocalPath())) {
            qrPath=msgImage.getMainLocalPath();
        }else if (SDKFileUtils
                .isExist(msgImage.getThumbDownloadPath())) {
            qrPath = RequestHelper.decryptFile(encryptKey, msgImage
                    .getThumbDownloadPath());
        } else if (SDKFileUtils
                .isExist(msgImage.getMainDownloadPath())) {
            qrPath = RequestHelper.decryptFile(encryptKey, msgImage
                    .getMainDownloadPath());
        }else{
            ToastUtil.showShort(context.getString(R.string.tip_unrecognized_qrcode));
            return;
        }
        // A null decode result means no QR code was found; decoded text is passed on as the server
        // name for registration.
        Result result= QRUtil.decodeQR(qrPath);
        if(result==null){
            ToastUtil.showShort(context.getString(R.string.tip_unrecognized_qrcode));
        }else{
            // The guide opens only when a temporary client could be created; otherwise the tap
            // ends without feedback. The shared CloudConstant flag is set before the guide starts.
            SDKClient client = SettingConfig.createTempleClient();
            if (client != null) {
                CloudConstant.isInviteOrQrRegister = true;
                Intent intent_reg = new Intent(context, StartRegisterGuideActivity.class);
                intent_reg.putExtra("isAddServer", true);
                intent_reg.putExtra("qr_server_name",result.toString());
                intent_reg.putExtra("isFromWhere",3);
                intent_reg.putExtra("isAddServerFromImageItem",true);
                context.startActivity(intent_reg);

            }
        }
    }

    @Override
    protected void onLongClick() {

    }

    @Override
    protected void burn() {
        // Only the downloaded files are deleted; the local paths that scanQR also checks are left
        // in place.
        FileUtils.deleteFile(msgImage
                .getMainDownloadPath());
        FileUtils.deleteFile(msgImage
                .getThumbDownloadPath());
    }

}
