/*
 * Holds the state of a call that has to outlive its screen: the call timer and its task, the
 * recorder and its output file, the invite intent, and flags for screen sharing, speaker,
 * microphone and main speaker. ConferenceChatActivity fills the invite intent and the main-speaker
 * flag in catchData. It reads them back from client.getCatchStatus() when the screen is replayed.
 */
package com.evvonex.linkdood.video;

import android.content.Intent;

import com.evvonex.linkdood.video.record.ScreenRecorder;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 会话状态
 */
public class CatchStatus {

    /**
     * Only stored and returned here; this class never starts or cancels the timer.
     */
    private Timer timer;
    private TimerTask timerTask;

    private File recordFile;
    private Intent selectMemberIntent;//会议拉人

    private boolean isShareScreen = false;//共享屏幕

    public void setShareScreen(boolean shareScreen) {
        isShareScreen = shareScreen;
    }

    public boolean isShareScreen() {
        return isShareScreen;
    }

    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public TimerTask getTimerTask() {
        return timerTask;
    }

    public void setTimerTask(TimerTask timerTask) {
        this.timerTask = timerTask;
    }

    public void setSelectMemberIntent(Intent selectMemberIntent) {
        this.selectMemberIntent = selectMemberIntent;
    }

    public Intent getSelectMemberIntent() {
        return selectMemberIntent;
    }

    // 扬声器是否已开启
    private boolean speakerChecked;

    // 扬声器是否已开启
    public void setSpeakerChecked(boolean speakerChecked) {
        this.speakerChecked = speakerChecked;
    }
    // 扬声器是否已开启
    public boolean isSpeakerChecked() {
        return speakerChecked;
    }

    // 麦克风是否已开启
    private boolean isMicChecked;
    // 麦克风是否已开启
    public void setMicChecked(boolean isMicChecked) {
        this.isMicChecked = isMicChecked;
    }
    // 麦克风是否已开启
    public boolean isMicChecked() {
        return isMicChecked;
    }

    private ScreenRecorder record;

    public ScreenRecorder getRecord() {
        return record;
    }

    public void setRecord(ScreenRecorder record) {
        this.record = record;
    }

    public File getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    /**
     * Whether the local user is the presenter. On replay, it decides whether the camera switch
     * button is shown. It defaults to false.
     */
    private boolean mainSpeaker;

    public boolean isMainSpeaker() {
        return mainSpeaker;
    }

    public void setMainSpeaker(boolean mainSpeaker) {
        this.mainSpeaker = mainSpeaker;
    }
}
