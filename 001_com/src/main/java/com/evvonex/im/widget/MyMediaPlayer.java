/*
 * Plays a chat mini video onto a SurfaceView with the platform MediaPlayer. Playback is driven by
 * the surface lifecycle. surfaceCreated chooses a local or decrypted file, then sets the source
 * and prepares asynchronously. onPrepared resumes from any saved position and starts.
 * surfaceDestroyed saves the position and pauses. Start, pause and completion are reported through
 * MediaPlayerCallback. stop releases the player for good.
 */
package com.evvonex.im.widget;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evvonex.im.IMApp;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.io.File;

/**
 * 自定义的MediaPlayer播放器
 */
public class MyMediaPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback{

    public MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private Activity activity;
    private MsgMiniVideo msgVideo;
    public int playtime = 0;
    private int maxwidth;
    private int maxheight;
    private MediaPlayerCallback mediaPlayerCallback;

    public MyMediaPlayer(Activity activity, SurfaceView sfVideo, MsgMiniVideo msgVideo){
        this.activity = activity;
        this.msgVideo = msgVideo;
        surfaceHolder = sfVideo.getHolder();
        sfVideo.getHolder().setFixedSize(maxwidth, maxheight);
        surfaceHolder.addCallback(this);
        init();
    }

    public MyMediaPlayer(Activity activity, SurfaceView sfVideo,
                         MsgMiniVideo msgVideo, int videoWidth, int videoHeight){
        this.activity = activity;
        this.msgVideo = msgVideo;
        surfaceHolder = sfVideo.getHolder();
        // Videos narrower than the screen are scaled to screen width, keeping aspect. For example,
        // 480x640 on a 1080-wide screen becomes 1080 * 640 / 480 = 1440 high. Unknown sizes fill
        // the screen.
        if (videoWidth > 0 && videoHeight > 0) {
            if(videoWidth < IMApp.screenWidth){
                videoHeight = IMApp.screenWidth * videoHeight / videoWidth;
                videoWidth = IMApp.screenWidth;
            }
        } else {
            videoWidth = IMApp.screenWidth;
            videoHeight = IMApp.screenHeight;
        }
        sfVideo.getHolder().setFixedSize(videoWidth, videoHeight);
        surfaceHolder.addCallback(this);
        init();
    }

    public void registMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback){
        this.mediaPlayerCallback = mediaPlayerCallback;
    }

    private void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Completion is reported through this listener, which forwards to the callback when one is
        // registered.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(mediaPlayerCallback != null){
                    mediaPlayerCallback.complement();
                }
            }
        });
    }

    public void pause(){
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if(mediaPlayerCallback != null){
            mediaPlayerCallback.pause();
        }
    }

    /**start 开始播放*/
    public void start(){
        // Needs a live player, so it can only be called before stop.
        mediaPlayer.start();
        if(mediaPlayerCallback != null) {
            mediaPlayerCallback.start();
        }
    }

    /**stop 停止播放*/
    public void stop(){
        if (mediaPlayer != null) {
            // After release the field is nulled, and this instance cannot play again.
            mediaPlayer.stop();
            mediaPlayer.release(); // 释放mediaPlayer的资源
            mediaPlayer = null;
        }
    }
    private int videoWidth;
    private  int videoHeight;
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        VrvLog.e("mediaPlayer","surface changed");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try{
            // Prefers the plain local file, then decrypts the downloaded copy when a key exists.
            // Otherwise the path stays empty and any failure is only logged.
            String mp4Path = "";
            if (SDKFileUtils.isExist(msgVideo.getLocalVideoPath())) {
                mp4Path = msgVideo.getLocalVideoPath();
            } else if (!TextUtils.isEmpty(msgVideo.getEncryptKey())
                    && SDKFileUtils.isExist(msgVideo.getVideoDownloadPath())) {
                mp4Path = RequestHelper.decryptFile(msgVideo.getEncryptKey(), msgVideo.getVideoDownloadPath());
            }
            VrvLog.e("mediaPlayer", "surface created:" + new File(mp4Path).exists());
            // Reset returns the player to idle so a recreated surface can be attached and a new
            // source set.
            mediaPlayer.reset();
            mediaPlayer.setDisplay(holder);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(mp4Path);
            mediaPlayer.prepareAsync();
        }catch(Exception e){
            VrvLog.e("mediaPlayer","error",e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("mediaPlayer","surface destroyed");
        if (null != mediaPlayer) {
            // Saves the position so the next onPrepared can seek back to it.
            playtime = mediaPlayer.getCurrentPosition();
        }
        pause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        // Playback starts only once non-zero video dimensions are known. playtime is cleared after
        // seeking so later prepares start from zero.
        if (videoHeight != 0 && videoWidth != 0) {
            if (playtime > 0) {
                mp.seekTo(playtime);
                playtime = 0;
            }
            mp.start();
            if(mediaPlayerCallback != null) {
                mediaPlayerCallback.start();
            }
        }
        VrvLog.e("mediaPlayer", "onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mediaPlayerCallback.complement();
    }

    public interface MediaPlayerCallback{
        void start();
        void pause();
        void complement();
    }
}
