/*
 * Holds the choices for answering an incoming call: whether to answer with audio or video, the
 * surface that shows the video, and the caller's id. Only the target id is written to and read
 * from a Parcel, so a copy rebuilt from a Parcel has a null answer type and a null video view.
 */
package com.evvonex.videolib;

import android.opengl.GLSurfaceView;
import android.os.Parcel;
import android.os.Parcelable;

public class AnswerInfo implements Parcelable {
    public enum AnswerType {AUDIO, VIDEO};
    private AnswerType answerType;
    private GLSurfaceView videoView;
    private String targetId;
    public GLSurfaceView getVideoView() {
        return videoView;
    }
    public void setVideoView(GLSurfaceView videoView) {
        this.videoView = videoView;
    }
    public AnswerType getAnswerType() {
        return answerType;
    }
    public void setAnswerType(AnswerType answerType) {
        this.answerType = answerType;
    }
    public String getTargetId() {
        return targetId;
    }
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
    public AnswerInfo()
    {

    }
    /**
     * Reads back the single string that writeToParcel writes.
     */
    protected AnswerInfo(Parcel in) {
        targetId = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(targetId);
    }
    /**
     * Lets the Android binder rebuild an AnswerInfo from a Parcel, which is how it is passed to
     * Answer across processes.
     */
    public static final Parcelable.Creator<AnswerInfo> CREATOR = new Creator<AnswerInfo>() {
        @Override
        public AnswerInfo createFromParcel(Parcel in) {
            return new AnswerInfo(in);
        }

        @Override
        public AnswerInfo[] newArray(int size) {
            return new AnswerInfo[size];
        }
    };
}
