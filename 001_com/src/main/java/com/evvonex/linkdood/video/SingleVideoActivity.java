/*
 * One-to-one call screen built on ChatVideoActivity, adding its own controls through the base
 * class's hooks for finding views, laying out, listening, client setup and teardown. When the call
 * connects, enterConversationModel shows the connected controls and moves them into the left and
 * right slots, with different buttons for video and for audio. For audio calls, setAudioView
 * points the inherited avatar, head, name and hint fields at the audio layout and moves the link
 * progress row into it. Screen sharing hides the camera and mode switch buttons and passes the
 * state on to the SingleVIMView.
 */
package com.evvonex.linkdood.video;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.linkdood.video.dood.SingleVIMView;

/**
 * 单聊活动界面
 */
public class SingleVideoActivity extends ChatVideoActivity {

    // 建立连接层
    private LinearLayout connectLayout;
    // 挂断
    private ImageView connectHangup;
    // 音视频切换
    private LinearLayout connectSwitchAudio;
    /**
     * Camera switch holder that starts under the hangup row and is moved into the right slot in
     * video mode.
     */
    private LinearLayout connectSwitchCameraLayout;
    // 切换speaker
    private LinearLayout connectSpeakerLayout;
    // 切换麦克风
    private LinearLayout connectMicLayout;

    @Override
    protected void findViews() {
        // The base views are found first; the fields set here are used without null checks in
        // setListener, enterConversationModel and enterScreenShareMode, so this must run before
        // them.
        super.findViews();
        connectLayout = (LinearLayout) findViewById(R.id.connectLayout);
        connectHangup = (ImageView) findViewById(R.id.btn_connect_hangup);
        connectSwitchAudio = (LinearLayout) findViewById(R.id.ll_connect_switch_audio);
        connectSwitchCameraLayout = (LinearLayout) findViewById(R.id.ll_connect_switch_camera);
        connectSpeakerLayout = (LinearLayout) findViewById(R.id.ll_small_speaker);
        connectMicLayout = (LinearLayout) findViewById(R.id.ll_microphone);

    }

    @Override
    public void enterConversationModel(boolean isVideoMode) {
        super.enterConversationModel(isVideoMode);

        connectLayout.setVisibility(View.VISIBLE);
        connectSwitchAudio.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        connectSwitchCameraLayout.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        // 缩小本地画面
        SingleVIMView singleVIMView = ((SingleVIMView) vimVideo);
        // vimVideo must be a SingleVIMView, or this cast throws ClassCastException.
        singleVIMView.makeLocalSmaller();

        final ViewGroup leftLayout = (ViewGroup) findViewById(R.id.left_layout);
        ViewGroup midLayout = (ViewGroup) findViewById(R.id.ll_hangup);
        final ViewGroup rightLayout = (ViewGroup) findViewById(R.id.ll_speaker);

        // 隐藏正在呼叫
        setViewVisible(false,tvState);
        // Emptying both slots detaches what they held, because Android's addView throws
        // IllegalStateException for a view that still has a parent.
        leftLayout.removeAllViews();
        rightLayout.removeAllViews();

        if (isVideoMode) {
            singleVIMView.setConnectLayout(connectLayout, renderLayout, requestTime);
            // The camera switch has to leave the hangup row before it can be added to the right
            // slot.
            midLayout.removeView(connectSwitchCameraLayout);
            leftLayout.addView(connectSwitchAudio);
            rightLayout.addView(connectSwitchCameraLayout);
        } else {
            // Audio calls get speaker on the right and microphone on the left, while the camera
            // and mode switch buttons stay hidden.
            rightLayout.addView(connectSpeakerLayout);
            leftLayout.addView(connectMicLayout);
        }

        // 如果还是原来的头像布局，就隐藏它，音频通话时换成音频头像布局
        if (avatarControl.getId() == R.id.avatarControl) {
            // This block runs only while avatarControl still refers to the original video avatar
            // view; after setAudioView reassigns it, a later call skips the block.
            setViewVisible(false, avatarControl);
            if(!isVideoMode){
                setAudioView();
            }
            setUserHead();
            tvHint.setText(getString(R.string.in_the_call));
        }

    }

    @Override
    protected void setView() {
        super.setView();
        // 视频通话的布局已在初始化时完成，这里只布置音频通话
        if (!isVideoModel) {
            // Audio calls switch to the audio avatar layout here, before any call connects.
            setAudioView();
        }
    }

    private void setAudioView() {

        // Reassigning these inherited fields makes later code such as setUserHead and
        // tvHint.setText act on the audio layout views.
        avatarControl = (ViewGroup) findViewById(R.id.singleAudioAvatarControl);
        headView = (SimpleDraweeView) findViewById(R.id.single_audio_avatar);
        userName = (TextView) findViewById(R.id.single_audio_nick);
        tvHint = (TextView) findViewById(R.id.single_audio_tv_hint);


        // The progress row must be detached from its current parent before it is added again, or
        // addView throws.
        LinearLayout childAt = (LinearLayout) findViewById(R.id.link_progress);
        // 把childAt从它所在的容器中移除
        ViewParent parent = childAt.getParent();
        ((ViewGroup) parent).removeView(childAt);
        // 把进度条加入到音频头像布局中
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                dip2px(this, 115), dip2px(this, 30));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = dip2px(this, 10);
        childAt.setLayoutParams(layoutParams);
        // Index 1 places the row as the second child, right after the first view in the audio
        // avatar layout.
        avatarControl.addView(childAt, 1);
        setViewVisible(true, avatarControl);
    }

    /**
     * 处理视频分享的回调
     * @param enterShareScreen 是否正在进行屏幕分享
     * @param isActive
     */
    @Override
    public void enterScreenShareMode(boolean enterShareScreen, boolean isActive) {
        super.enterScreenShareMode(enterShareScreen, isActive);
        // 进入分享的时候隐藏切换摄像头和音视频切换按钮
        connectSwitchCameraLayout.setVisibility(enterShareScreen ? View.GONE : View.VISIBLE);
        connectSwitchAudio.setVisibility(enterShareScreen ? View.GONE : View.VISIBLE);
        SingleVIMView singleVIMView = ((SingleVIMView) vimVideo);
        singleVIMView.enterShareSreenModel(enterShareScreen);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Clicks go to this activity as the OnClickListener, which ChatVideoActivity must provide,
        // since nothing here declares it.
        connectHangup.setOnClickListener(this);
        connectSwitchAudio.setOnClickListener(this);
        connectSwitchCameraLayout.setOnClickListener(this);
    }

    @Override
    public void setSwitchAudioBtnEnable() {
        super.setSwitchAudioBtnEnable();
        // The copy of the mode switch in the connected layout is enabled along with the base
        // button.
        connectSwitchAudio.setEnabled(true);
    }

    @Override
    protected void initClient() {
        super.initClient();
        // Replay sessions skip client setup; otherwise the client starts in the current video or
        // audio mode, with false as its last argument.
        if (!isReplay) {
            client.init(this, isVideoModel, false);
        }
    }

    @Override
    protected void initVideoView() {
        super.initVideoView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // vimVideo can still be null at teardown, so the connect-layout timer is stopped only when
        // the view exists.
        if (vimVideo != null) {
            ((SingleVIMView) vimVideo).stopConnectLayoutTimer();
        }
    }
}
