/*
 * Declares the screen operations a JavaScript bridge web page can trigger: navigation bar,
 * activity launches, permission checks, sharing and user info. The sharing methods take JSONObject
 * payloads, and umengShare targets an Umeng SHARE_MEDIA platform. Several methods take a
 * WVJBWebView.WVJBResponseCallback, and setCallBack accepts one on its own.
 */
package com.evvonex.im.utils.jssdk;

import com.elvilio.jsbridge.WVJBWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IJssdkView {

    void checkP(int num);

    void showNavigationBar(int flag);

    void startCaptureActivity();

    void startChatActivity(long sessionId);

    void closeActivity();

    void startPhotosPreviewActivity(ArrayList<String> filenames);

    void startPhotosThumbnailActivity(int selectCountWithSessionId);

    void startFileSelectActivity(int requestCode);

    void accessFineLocationPermissions();

    void setCallBack(WVJBWebView.WVJBResponseCallback callBack);

    void share2Dood(JSONObject dataProvided, JSONObject icecard);

    void share2DoodCollect(JSONObject dataProvided, JSONObject icecard);

    /**
     * Share to Circle of Friends
     */
    void share2Doodcircle(JSONObject dataProvided, JSONObject icecard);

    /**
     * Share through Umeng to the given platform
     */
    void umengShare(SHARE_MEDIA platform, JSONObject dataProvided);


    void popAudioRecord(WVJBWebView.WVJBResponseCallback callBack);

    void checkAudioPermissions(WVJBWebView.WVJBResponseCallback callBack);

    /**
     * Both user-info getters take the page's JSON request plus the callback that answers it.
     */
    void getEUserInfo(JSONObject dataProvided, WVJBWebView.WVJBResponseCallback callBack);

    void getUInfo(JSONObject dataProvided, WVJBWebView.WVJBResponseCallback callBack);

}
