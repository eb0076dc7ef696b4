/*
 * Renders a mini-video chat message as a thumbnail showing file size and duration, and plays it
 * muted and looping inside the bubble. handleData takes the message and its key, loadView binds
 * the widgets, and display fills them, sizes the root layout and shows the preview. display also
 * starts a thumbnail download when neither the local nor the downloaded preview file exists. A
 * click downloads the video if it is absent, starts inline playback if it is present, or, if the
 * video is already playing, stops it and opens the full preview screen. The video view's tag holds
 * a boolean "play requested" flag: setVideoPre clears it and videoStart sets it. The prepared and
 * error listeners read that flag to decide between starting playback and restoring the preview.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.activity.file.ChatMiniVideoPreviewActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.widget.CustomVideoView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.util.SDKFileUtils;

/**
 * Description:小视频消息
 */
public class ChatMiniVideoView extends ChatMsgItemView {

    /**
     * Key taken from the message and passed to RequestHelper.decryptFile for both the downloaded
     * preview image and the downloaded video. It stays null when the message is null.
     */
    protected String encryptKey;

    private MsgMiniVideo msgVideo;

    //视频
    private CustomVideoView vvPlay;
    //视频大小
    private TextView tvSize;
    //视频时长
    private TextView tvDuration;
    //预览图
    private CustomImageView ivThumb;
    //布局
    private RelativeLayout rlRoot;
    //播放图标
    private CustomImageView ivPlay;
    //进度条
    private CircleProgress progressBar;

    private static long playingId;

    /**
     * Length in dp of the longer side of the bubble; setViewParam converts it to pixels.
     */
    private final int MAX = 138;
    private final int MIN = 60;


    public ChatMiniVideoView(Context context, ChatMsg messageBean) {
        super(context, messageBean);
    }

    @Override
    protected void handleData() {
        // A null message stays null here, and display then shows only the error background. A bean
        // of another type makes the cast throw.
        msgVideo = (MsgMiniVideo) msgBean;
        if (msgVideo != null) {
            encryptKey = msgVideo.getEncryptKey();
        }
    }

    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_mini_vedio, this);
        ivThumb = (CustomImageView) view.findViewById(R.id.iv_thumb);
        vvPlay = (CustomVideoView) view.findViewById(R.id.vv_play);
        tvSize = (TextView) view.findViewById(R.id.tv_size);
        tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        ivPlay = (CustomImageView) view.findViewById(R.id.iv_video_play);
        progressBar = (CircleProgress) view.findViewById(R.id.progress);
    }

    /**
     * 显示数据
     * @return
     */
    @Override
    protected boolean display() {
        if (msgVideo == null) {
            // Only the error background is set on this path, so no listeners are attached and the
            // tag stays unset.
            vvPlay.setBackgroundResource(R.mipmap.pictures_error);
        }
        else {
            tvSize.setText(Formatter.formatFileSize(context, msgVideo.getSize()));
            // The length is treated as milliseconds and whole seconds are formatted, e.g. 65500
            // becomes 65 before timeToHms.
            tvDuration.setText(DateTimeUtils.timeToHms((int) (msgVideo.getLength() / 1000)));
            setViewParam();
            // setVideoPre sets the tag to false before setListener registers the listeners, which
            // unbox the tag as a boolean.
            setVideoPre();
            // A download is needed only when neither preview file exists; otherwise setVideoPre
            // has already loaded one of them.
            if (!SDKFileUtils.isExist(msgVideo.getLocalImgPath()) && !SDKFileUtils.isExist(msgVideo
                    .getPreImgDownloadPath())) {
                downloadPreImage();
            }
            setListener();
        }
        return true;
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        vvPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A prepare that arrives while the player is already playing is ignored.
                if (mp.isPlaying()) return;
                // A true tag means videoStart asked for playback. The tag is reset at once, so any
                // later prepare takes the preview branch.
                boolean isClickPlayer = (boolean) vvPlay.getTag();
                if (isClickPlayer) {
                    vvPlay.setTag(false);
                    ivPlay.setVisibility(GONE);
                    ivThumb.setVisibility(GONE);
                    vvPlay.setBackgroundColor(0);
                    // Inline playback is silent and repeats until the user clicks again.
                    mp.setLooping(true);
                    mp.setVolume(0, 0);
                    mp.start();
                }
                else {
                    // Posted to the view's queue so that setVideoPre, which calls stopPlayback,
                    // runs after this callback has returned rather than inside it.
                    vvPlay.post(new Runnable() {
                        @Override
                        public void run() {
                            setVideoPre();
                        }
                    });
                }
            }
        });
        // In the preview state (play icon shown), or before a requested prepare completes, an error
        // just restores the preview; during playback it retries from the start. Returning true
        // marks the error handled, so VideoView shows no dialog of its own.
        vvPlay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                vvPlay.stopPlayback();
                if (ivPlay.getVisibility() == VISIBLE || (boolean) vvPlay.getTag()) {
                    setVideoPre();
                }
                else {
                    videoStart();
                }
                return true;
            }
        });
    }

    /**
     * 开始播放
     */
    private void videoStart() {
        // Setting the tag lets the prepared listener start the player. Hiding the icon and the
        // thumbnail uncovers the video surface.
        vvPlay.setTag(true);
        ivPlay.setVisibility(GONE);
        ivThumb.setVisibility(GONE);
        vvPlay.setBackgroundColor(0);
        // The local file is played as is; otherwise the downloaded file is decrypted with the
        // message key and the returned path is played.
        if (SDKFileUtils.isExist(msgVideo.getLocalVideoPath())) {
            vvPlay.setVideoPath(msgVideo.getLocalVideoPath());
        }
        else {
            String decryptFile = RequestHelper.decryptFile(encryptKey, msgVideo.getVideoDownloadPath());
            vvPlay.setVideoPath(decryptFile);
        }
        vvPlay.start();
        vvPlay.requestFocus();
    }

    /**
     * 设置视频预览
     */
    private void setVideoPre() {
        // Clearing the flag makes any later prepare or error restore the preview instead of
        // playing.
        vvPlay.setTag(false);
        String path = "";
        // The local image is used directly, while the downloaded preview must be decrypted first.
        // If neither file exists, the path stays empty.
        if (SDKFileUtils.isExist(msgVideo.getLocalImgPath()))
            path = msgVideo.getLocalImgPath();
        else if (SDKFileUtils.isExist(msgVideo.getPreImgDownloadPath())) {
            path = RequestHelper.decryptFile(encryptKey, msgVideo.getPreImgDownloadPath());
        }
        vvPlay.stopPlayback();
        ivPlay.setVisibility(VISIBLE);
        ivThumb.setVisibility(VISIBLE);
        ImageUtil.loadFileDefault(ivThumb, path, 0);
        ImageUtil.loadResDefault(ivPlay, R.mipmap.icon_mini_video_play);
    }

    /**
     * 设置View的参数
     */
    private void setViewParam() {
        // Keeps the aspect ratio and makes the longer side MAX dp. For example, a 720x1280 video
        // at 414 px max gives w = 414*720/1280 = 232 and h = 414.
        int h = (int) msgVideo.getHeight();
        int w = (int) msgVideo.getWidth();
        // A zero or negative dimension leaves the layout as inflated, which also keeps the
        // divisions below from dividing by zero.
        if (Math.min(w, h) > 0) {
            int max = DisplayUtils.dip2px(context, MAX);
            if (h > w) {
                w = max * w / h;
                h = max;
            }
            else {
                h = max * h / w;
                w = max;
            }
            ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            rlRoot.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void onLongClick() {

    }

    @Override
    protected void onClick() {
        ChatMsgUtil.addFileCache(msgVideo);
        // If the video exists neither locally nor as a download, the download starts and the click
        // ends here; the success callback then starts playback.
        if (!(SDKFileUtils.isExist(msgVideo.getLocalVideoPath()) || SDKFileUtils.isExist(msgVideo.getVideoDownloadPath()))) {
            downloadVideo();
            return;
        }
        //视频t是否正在播放
        if (vvPlay.isPlaying()) {
            vvPlay.stopPlayback();
            setVideoPre();
            ChatMiniVideoPreviewActivity.start(context, msgVideo);
            return;
        }

        videoStart();
    }

    /**
     *图片下载
     */
    private void downloadPreImage() {
        final String url = msgVideo.getPreImgUrl();
        if (TextUtils.isEmpty(url)) return;
        // The SettingConfig key marks a download already in progress for this URL, so repeated
        // calls return early. Both callbacks remove the key, which lets a failed download be tried
        // again.
        if (SettingConfig.hasKey(url)) return;
        SettingConfig.addKey(url);
        final long time_downloadChatImage_start = System.currentTimeMillis();
        RequestHelper.downloadChatImage(
                msgBean.getTargetID(), localID, url, new RequestCallBack<String, Long, Void>() {
                    @Override
                    public void handleSuccess(String s, Long localID, Void aVoid) {
                        TrackLog.save(ChatMiniVideoView.class.getSimpleName() +"_RequestHelper.downloadChatImage()_handleSuccess:" + time_downloadChatImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatImage_start));

                        SettingConfig.removeKey(url);
                        //查找itemView是否显示
                        if (ChatMiniVideoView.this.localID == localID) {
                            msgVideo.setPreImgUrl(s);
                        }

                        setVideoPre();
                    }

                    @Override
                    public void handleFailure(int i, String s) {
                        TrackLog.save(ChatMiniVideoView.class.getSimpleName() +"_RequestHelper.downloadChatImage()_handleFailure:" + time_downloadChatImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatImage_start) + "," +i);

                        SettingConfig.removeKey(url);
                    }
                }, null
        );
    }

    /**
     * 文件下载
     */
    private void downloadVideo() {
        final String url = msgVideo.getFileUrl();
        if (TextUtils.isEmpty(url)) return;
        if (SettingConfig.hasKey(url)) return;
        SettingConfig.addKey(url);
        final long time_downloadChatFile_start = System.currentTimeMillis();
        RequestHelper.downloadChatFile(msgVideo, (byte) 2,
                new RequestCallBack<String, Long, Void>() {
                    @Override
                    public void handleSuccess(String s, Long localID, Void aVoid) {
                        TrackLog.save(ChatMiniVideoView.class.getSimpleName() +"_RequestHelper.downloadChatFile()_handleSuccess:" + time_downloadChatFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatFile_start));

                        // On success the progress bar is hidden and playback starts straight from
                        // the new file.
                        SettingConfig.removeKey(url);
                        progressBar.setVisibility(GONE);
                        videoStart();
                    }

                    @Override
                    public void handleFailure(int i, String s) {
                        TrackLog.save(ChatMiniVideoView.class.getSimpleName() +"_RequestHelper.downloadChatFile()_handleFailure:" + time_downloadChatFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatFile_start) + "," +i);

                        SettingConfig.removeKey(url);
                        progressBar.setVisibility(GONE);
                    }
                }, null
        );
    }

    /**
     * 显示进度
     */
    @Override
    public void setProgress(long msgId, int progress) {
        super.setProgress(msgId, progress);
        // Progress for other messages goes only to super. At 100 the bar is shown and then hidden
        // in the same call.
        if (msgVideo.getLocalID() == msgId) {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(progress);
            if (progress == 100) progressBar.setVisibility(GONE);
        }
    }

}
