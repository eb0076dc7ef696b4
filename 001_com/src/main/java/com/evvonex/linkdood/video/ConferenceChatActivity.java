/*
 * Adds conference features to the video call screen it extends: a member area, an invite button
 * shown only to the caller, and a camera switch shown only to the main speaker in video mode.
 * Inviting collects the member ids from the client's window map and puts them into a member-picker
 * intent supplied by the launching intent. It then starts that intent for a result, and the ids
 * returned are passed to client.inviteUser. catchData stores the picker intent and the
 * main-speaker flag in CatchStatus. When the screen is replayed, initVideoView and
 * enterConversationModel take them back from there.
 */
package com.evvonex.linkdood.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.linkdood.video.dood.VIMVideoClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bradarex.apprtc.PercentFrameLayout;

/**
 * 视频会议界面
 */

public class ConferenceChatActivity extends ChatVideoActivity {

    // 邀请好友
    private ImageView inviteFriend;

    // 会议成员列表
    private LinearLayout mettingParts;

    // 会议操作界面
    private LinearLayout videoConnectLayout;
    // 挂断
    private ImageView videoHungUp;
    // 切换摄像头
    private ImageView videoSwitchCamera;

    /**
     * True when the local user presents. It is set by enterConversationModel and switchPresent and
     * saved by catchData.
     */
    private boolean isMainSpeaker;

    private Intent selectMemberIntent;//会议拉人

    @Override
    protected void findViews() {
        super.findViews();
        inviteFriend = (ImageView) findViewById(R.id.iv_invite_friend);
        mettingParts = (LinearLayout) findViewById(R.id.metting_parts);
        videoConnectLayout = (LinearLayout) findViewById(R.id.connectLayout);
        videoHungUp = (ImageView) findViewById(R.id.btn_connect_hangup);
        videoSwitchCamera = (ImageView) findViewById(R.id.iv_switch_camera);

        // The audio/video switch in the connected bar is hidden for conferences.
        LinearLayout llConnectAudioShow = (LinearLayout) findViewById(R.id.ll_connect_switch_audio);
        llConnectAudioShow.setVisibility(View.GONE);
    }

    @Override
    public void enterConversationModel(boolean isVideo) {
        super.enterConversationModel(isVideo);
        // 展示会话按钮
        videoConnectLayout.setVisibility(View.VISIBLE);
        mettingParts.setVisibility(View.VISIBLE);
        if (isRequest) {//拉人只能发起方拥有
            inviteFriend.setVisibility(View.VISIBLE);
        } else {
            inviteFriend.setVisibility(View.GONE);
        }
        if (!isVideo) {
            videoSwitchCamera.setVisibility(View.GONE);
        }

        // 视频模式下 只有主讲人显示切换摄像头
        if (isVideo) {
            // On replay, the flag saved by catchData is restored; on a fresh call, the caller
            // starts as main speaker.
            if (isReplay) {
                CatchStatus catchStatus = client.getCatchStatus();
                isMainSpeaker = catchStatus.isMainSpeaker();

                setViewVisible(isMainSpeaker, videoSwitchCamera);
            } else {
                isMainSpeaker = isRequest;

                setViewVisible(isMainSpeaker, videoSwitchCamera);
            }
        }
    }

    @Override
    public CatchStatus catchData() {
        CatchStatus catchStatus = super.catchData();
        catchStatus.setSelectMemberIntent(selectMemberIntent);
        catchStatus.setMainSpeaker(isMainSpeaker);
        return catchStatus;
    }

    @Override
    protected void setListener() {
        super.setListener();
        videoHungUp.setOnClickListener(this);
        inviteFriend.setOnClickListener(this);
        videoSwitchCamera.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            int viewId = v.getId();
            if (viewId == R.id.btn_connect_hangup) {// 会话挂断
                // Disabled before hanging up so further taps on it are ignored.
                v.setEnabled(false);
                hangupCall();
            } else if (viewId == R.id.ll_request_switch_audio
                    || viewId == R.id.ll_answer_switch_audio
                    || viewId == R.id.ll_connect_switch_audio) {// 切换语音与视频
                v.setEnabled(false);
                switchAudio();

            } else if (viewId == R.id.iv_invite_friend) {// 邀请好友
                inviteFriend();

            } else if (viewId == R.id.iv_switch_camera) {
                if (client != null) {
                    client.switchCamera();
                }
            }
        } catch (Throwable e) {
            // Any error from a click, including one from super.onClick, ends the screen with an
            // error toast.
            VideoLog.i("ChatVideoActivity", "--------点击异常----------- E：" + e);
            finishAndToast(getString(R.string.error_state));
        }
    }

    @Override
    protected void initClient() {
        super.initClient();

        // The picker intent comes in as a Parcelable extra of the launch intent. On replay,
        // initVideoView replaces it with the one kept in CatchStatus.
        selectMemberIntent = getIntent().getParcelableExtra("selectMemberWay");

        // Only a fresh call initialises the client; on replay, init is not called again.
        if (!isReplay) {
            client.init(this, isVideoModel, true);
        }
    }

    @Override
    protected void initVideoView() {
        super.initVideoView();

        if (isReplay) {
            CatchStatus catchStatus = client.getCatchStatus();
            selectMemberIntent = catchStatus.getSelectMemberIntent();
        }
    }

    /**
     * 邀请好友
     */
    private void inviteFriend() {

        VideoLog.i("ChatVideoActivity", "--------点击拉人-----------");

        if (client == null) {
            return;
        }
        if (client.getWindowMap() == null) {
            return;
        }
        Map<Long, PercentFrameLayout> windowMap = client.getWindowMap();

        // 当前会议成员id
        Iterator<Long> it = windowMap.keySet().iterator();
        // it and set come from the same key set, so the array is sized exactly and filled in
        // iteration order. Keys {101, 205} give [101, 205] or [205, 101].
        Set<Long> set = windowMap.keySet();
        long[] array = new long[set.size()];
        int i = 0;
        while (it.hasNext()) {
            Long key = it.next();
            array[i++] = key;
        }

        if (selectMemberIntent == null) {
            VIMVideoClient.showShort(getString(R.string.cant_find_way), this);
            VideoLog.i(getString(R.string.cant_find_way));
            return;
        }

        // The picker intent names its own extra keys, so the id array is stored under whatever key
        // it carries in "selected_id_list_key".
        String selectIdListKey = selectMemberIntent.getStringExtra("selected_id_list_key");
        selectMemberIntent.putExtra(selectIdListKey, array);

        startActivityForResult(selectMemberIntent, VIDEO_SELECT_MEMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        VideoLog.i("ChatVideoActivity", "requestCode " + requestCode + " resultCode " + resultCode);

        // The key of the result list is likewise read from the picker intent.
        String resultKey = selectMemberIntent.getStringExtra("select_result_key");

        if (requestCode == VIDEO_SELECT_MEMBER
                && resultCode == Activity.RESULT_OK) {// 邀请回来的结果
            Serializable resultDatas = data.getSerializableExtra(resultKey);

            // The cast is unchecked, so each element is tested below. A single non-Long entry
            // shows a toast and nobody is invited.
            ArrayList<Long> list = (ArrayList<Long>) resultDatas;
            if (list != null && list.size() > 0) {

                for (Object object : list) {
                    if (!(object instanceof Long)) {
                        VIMVideoClient.showShort(getString(R.string.select_member_don_not_know), this);
                        return;
                    }
                }
                VideoLog.i("ChatVideoActivity", "onActivityResult data not null resultKey=" + resultKey);
                client.inviteUser(list);
            } else {
                VIMVideoClient.showShort(getString(R.string.no_select_members), this);
                VideoLog.i(getString(R.string.no_select_members));
            }
        }
    }

    @Override
    public void setSwitchAudioBtnEnable() {
        super.setSwitchAudioBtnEnable();
        // The camera switch is re-enabled together with the buttons the parent class re-enables.
        videoSwitchCamera.setEnabled(true);
    }

    /**
     * 切换主讲人，只有主讲人显示切换摄像头
     */
    public void switchPresent(Long present) {
        boolean viewVisible;
        // The flag follows whether the new presenter is the local user, and catchData saves it for
        // replay.
        if (present == requestHandler.getUserID()) {
            viewVisible = true;
        } else {
            viewVisible = false;
        }
        isMainSpeaker = viewVisible;

        setViewVisible(viewVisible, videoSwitchCamera);
    }

}
