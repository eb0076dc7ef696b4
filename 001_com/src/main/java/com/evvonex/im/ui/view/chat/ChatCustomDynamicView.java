/*
 * Shows a custom animated expression message as a GIF read from a local emoticon file. When the
 * file is missing and the message status allows it, display shows a placeholder, starts one
 * download per emoji URL and loads the GIF from the returned path. SettingConfig keys holding the
 * URL stop other views from downloading the same emoji at the same time.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgDynExpression2;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;

import java.io.File;

/**
 * 动态表情
 */
public class ChatCustomDynamicView extends ChatMsgItemView {

    /** 展示表情 */
    private CustomImageView imgView;

    /** 绑定数据 */
    private MsgDynExpression2 msgDyna;

    public ChatCustomDynamicView(Context context, ChatMsg messageBean) {
        super(context, messageBean);
    }

    /** 加载视图 */
    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_dynamic, this);
        imgView = (CustomImageView) view.findViewById(R.id.img_chat_dynamic);
    }

    /** 处理数据 */
    @Override
    protected void handleData() {
        msgDyna = (MsgDynExpression2) msgBean;
    }

    @Override
    protected boolean display() {
        // A null message shows the error image and display returns true.
        if (msgDyna == null) {
            ImageUtil.loadResDefault(imgView, R.mipmap.pictures_error);
        } else {
            // The path comes from the emoji URL and its mdCode, and a file already on disk is
            // loaded directly with display returning true.
            String dynaPath = ChatMsgUtil.getEmoticonPath(msgDyna.getEmoji(), msgDyna.getMdCode());
            if (FileUtils.isExist(dynaPath)) {
                ImageUtil.loadGIFRes(imgView, dynaPath, R.mipmap.pictures_default);
            } else {
                // Downloads start only for msgStatus 4 or 1; for any other status no image is
                // loaded on this path.
                if (msgDyna.getMsgStatus() == 4 || msgDyna.getMsgStatus() == 1) {
                    ImageUtil.loadResDefault(imgView, R.mipmap.pictures_default);
                    final String url = msgDyna.getEmoji();
                    // 同一表情只下载一次
                    if (!TextUtils.isEmpty(url) && !SettingConfig.hasKey(url)) {
                        // The key is added before the request and removed in both callbacks, so a
                        // failed download can be retried by a later display.
                        SettingConfig.addKey(url);
                        final long time_downloadChatFile_start = System.currentTimeMillis();
                        RequestHelper.downloadChatFile(msgDyna, (byte) 2, new RequestCallBack<String, Long, Void>() {
                            @Override
                            public void handleSuccess(String s, Long aLong, Void aVoid) {
                                TrackLog.save(ChatCustomDynamicView.class.getSimpleName() + "_RequestHelper.downloadChatFile()_handleSuccess:" + time_downloadChatFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatFile_start));
                                SettingConfig.removeKey(url);
                                // Loads from the path the download reports rather than recomputing
                                // dynaPath.
                                ImageUtil.loadGIFRes(imgView, s, R.mipmap.pictures_default);
                            }

                            @Override
                            public void handleFailure(int code, String errMsg) {
                                TrackLog.save(ChatCustomDynamicView.class.getSimpleName() + "_RequestHelper.downloadChatFile()_handleFailure:" + time_downloadChatFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatFile_start) + "," + code);
                                super.handleFailure(code, errMsg);
                                SettingConfig.removeKey(url);
                                // After a failure the error image replaces the placeholder.
                                ImageUtil.loadResDefault(imgView, R.mipmap.pictures_error);
                            }
                        }, null);
                        // Returns false while the download is running.
                        return false;
                    }
                }
                // Reached when no download was started, because of another status, an empty URL or
                // a download already running. It is true only if the file appeared since the first
                // check.
                return FileUtils.isExist(dynaPath);
            }
        }
        return true;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onLongClick() {

    }

    @Override
    public void setProgress(long msgID, int progress) {
        super.setProgress(msgID, progress);

    }

    /**
     * Builds a path under the mdCode folder's EmoticonPackagePageBak subfolder, and falls back to
     * the emoticon root plus the file name when that file is absent. An empty emoji gives an empty
     * string.
     */
    private String getEmoticonPath() {
        String emoji = msgDyna.getEmoji();
        String newPath = "";
        if (TextUtils.isEmpty(emoji)) {
            return newPath;
        }
        newPath = ConfigApi.getEmoticonPath() + msgDyna.getMdCode()
                + File.separator + "EmoticonPackagePageBak" + File.separator + SDKUtils.getFileNameByPath(emoji);
        if (!FileUtils.isExist(newPath)) {
            newPath = ConfigApi.getEmoticonPath() + SDKUtils.getFileNameByPath(emoji);
        }
        return newPath;
    }
}
