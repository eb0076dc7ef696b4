/*
 * Holds call state for the whole process in two static fields: an int that starts at
 * VideoConfig.VIDEOSTATE_FREE and a session string that starts empty, both shared by every caller.
 */
package com.evvonex.linkdood.video.dood;

public class ChatVideoState {
    public static int getChatvideoState() {
        return chatvideoState;
    }

    public static void setChatvideoState(int chatvideoState) {
        ChatVideoState.chatvideoState = chatvideoState;
    }

    public static void setSession(String session) {
        ChatVideoState.session = session;
    }

    public static String getSession() {
        return session;
    }

    private static int chatvideoState = VideoConfig.VIDEOSTATE_FREE;
    private static String session = "";
}
