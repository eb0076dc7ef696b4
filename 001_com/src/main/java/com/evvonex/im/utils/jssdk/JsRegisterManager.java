/*
 * Bridges JavaScript running in a WVJBWebView to native IM features. registerJssdk installs one
 * named handler per bridge call. Each handler reads the JSON argument, calls the request helper,
 * the SDK services or the attached IJssdkView, and answers through the response callback it was
 * given. Calls that need another screen (camera, picker, scanner) park a callback. The hosting
 * screen later reports the outcome through the deal*Result methods, which upload the chosen media
 * and answer the stored tempCallBack. One shared instance serves every web view, and setIJssdkView
 * must run before any handler fires, because handlers read the jssdkView field when they run.
 * Structured replies mostly carry resultCode 0 for success, -1 for failure and -2 for
 * cancellation, and relative server paths are expanded by setServerFullUrl.
 */
package com.evvonex.im.utils.jssdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.Result;
import com.elvilio.jsbridge.WVJBWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.FileBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.JsSdkActivity;
import com.evvonex.im.ui.activity.file.FileSelectActivity;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.utils.AMapLocationUtil;
import com.evvonex.im.utils.DoodShareUtils;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.PhoneUtils;
import com.evvonex.im.utils.QRUtil;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.util.JsonToolHelper;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;
import com.evvonex.lib_share.utils.ShareUtils;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic over the web view type so that registerJssdk accepts any WVJBWebView subclass. The
 * shared instance is raw-typed, though, so T is not checked across different callers.
 */
public class JsRegisterManager<T extends WVJBWebView> {

    /**
     * Request codes passed to result-returning activity launches. RESULT_SCAN_QRCODE is passed by
     * startCaptureActivity and RESULT_FILE by startFileSelectActivity below. The host screen must
     * compare against these same values when the results come back.
     */
    public static final int RESULT_TAKE_PHOTO = 1000;
    public static final int RESULT_SCAN_QRCODE = 1001;
    public static final int RESULT_FILE_SELECTED = 1002;
    public static final int RESULT_FILE_SELECTED_LOLLIPOP = 1003;
    public static final int RESULT_FILE = 1004;
    public static final int RESULT_PIC = 1005;

    /**
     * JSON key under which structured replies report their status. It is 0 on success, -1 when an
     * upload or file check fails, and -2 when the user cancels. For group and auth calls it holds
     * the server's status or error code.
     */
    public static final String RESULT_CODE = "resultCode";
    /**
     * Permission request code used by accessFineLocationPermissions. The grant result returns to
     * the Activity under this value.
     */
    private static final int CODE_ACCESS_FINE_LOCATION = 1;//高德地图
    private String TAG = JsRegisterManager.class.getSimpleName();
    /**
     * View that every handler delegates UI work to. It is read when a handler runs, not when the
     * handler is registered, so the view set most recently receives all calls from every
     * registered web view.
     */
    private IJssdkView jssdkView;
    /**
     * Callback of the JavaScript call that is waiting on another screen (camera, picker or
     * scanner). Only one can be pending: setCallBack replaces any earlier one, and
     * dealTakePhotoResult is the only method here that resets it to null.
     */
    private WVJBWebView.WVJBResponseCallback tempCallBack = null;

    /**
     * Path the camera is expected to write to. dealTakePhotoResult uploads the photo only if a
     * file actually exists at this path.
     */
    private String takePhotoPath;
    /**
     * Cache for the outer host resolved by getServerHost. Once it is non-empty, it is returned for
     * every later lookup whatever server name is passed in.
     */
    private String serverHost;

    /**
     * Private, so that SingletonHolder holds the only instance.
     */
    private JsRegisterManager() {
    }

    /**
     * Returns the shared instance. The holder class is initialised on first access, which the JVM
     * makes thread-safe without explicit locking.
     */
    public static JsRegisterManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the shared instance so the call can be chained straight into registerJssdk.
     */
    public JsRegisterManager setIJssdkView(IJssdkView jssdkView) {
        this.jssdkView = jssdkView;
        return SingletonHolder.INSTANCE;
    }

    public void setTakePhotoPath(String path) {
        // Must be set before the camera result is delivered, or dealTakePhotoResult checks a stale
        // or null path.
        takePhotoPath = path;
    }

    /**
     * 处理拍照结果
     */
    public void dealTakePhotoResult(boolean isCancel) {
        // Answers the pending takePhoto call. On cancel it replies resultCode -2 with an empty
        // mPhotoPath. Otherwise it uploads the photo as a single-image upload (type 1), whose
        // reply arrives later from the upload callback. If no file exists at takePhotoPath,
        // nothing is sent at all.
        if (tempCallBack != null) {
            if (isCancel) {
                JSONObject responseData = new JSONObject();
                try {
                    responseData.put("mPhotoPath", "");
                    responseData.put(RESULT_CODE, -2);
                    tempCallBack.callback(responseData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (FileUtils.isExist(takePhotoPath)) {
                    final List<String> photos = new ArrayList<>();
                    photos.add(takePhotoPath);
                    // uploadImg receives tempCallBack as its own argument. Clearing the field
                    // below therefore does not stop the asynchronous reply from reaching
                    // JavaScript.
                    uploadImg(1, photos, tempCallBack);
                }
            }
            // Cleared after either branch, so that a later result cannot be delivered to this
            // already-answered call.
            tempCallBack = null;
        }
    }

    /**
     * 处理图片(拍照/图片)返回
     */
    public void dealPicResult(boolean isCancel, Intent data) {
        // Answers a picture selection. A cancel sends -2 with an empty mPhotoPath array. A result
        // Intent carries the chosen paths under "photoPathList", and they go to uploadImg as a
        // multi-image upload (type 2). A null Intent sends nothing, and tempCallBack is left as it
        // was.
        if (isCancel) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(RESULT_CODE, -2);
                obj.put("mPhotoPath", new JSONArray());
                tempCallBack.callback(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (data != null) {
                List<String> images = data.getStringArrayListExtra("photoPathList");
                uploadImg(2, images, tempCallBack);
            }
        }
    }

    /**
     * 处理文件返回
     */
    public void dealFileResult(boolean isCancel, Intent data) {
        // Answers a file selection. A cancel replies -2 with empty mFilePath and mFileName arrays,
        // matching the shape of a successful reply.
        if (isCancel) {
            JSONObject object = new JSONObject();
            try {
                object.put("mFilePath", new JSONArray());
                object.put(RESULT_CODE, -2);
                object.put("mFileName", new JSONArray());
                tempCallBack.callback(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (data != null) {
                // The picker may return either a string list or a single FileBean under the same
                // "data" key. The list form is tried first, and the parcelable is read only when
                // no list is present.
                List<String> filelist = data.getStringArrayListExtra("data");
                if (filelist == null) {
                    filelist = new ArrayList<>();
                    FileBean bean = data.getParcelableExtra("data");
                    if (bean != null) {
                        filelist.add(bean.getPath());
                    }
                }
                // An empty selection sends no reply. Otherwise the paths go to uploadFile, which
                // answers once all uploads finish or one fails.
                if (filelist != null && filelist.size() > 0) {
                    uploadFile(filelist, tempCallBack);
                }
            }
        }
    }

    /**
     * 处理扫一扫结果
     */
    public void dealScanQrcode(boolean isCancel, Intent data) {
        // Answers a scan. On success sweepKey carries the scanned text with resultCode 0; on
        // cancel it is "" with -2. A non-cancel result with no Intent returns without replying at
        // all.
        if (tempCallBack != null) {
            JSONObject responseData = new JSONObject();
            if (isCancel) {
                //取消
                try {
                    responseData.put(RESULT_CODE, -2);
                    responseData.put("sweepKey", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (data == null) {
                    return;
                }
                try {
                    // The text is read from the "result" extra. If that extra is absent, put with
                    // a null value leaves sweepKey out of the reply while resultCode is still 0.
                    String result = data.getStringExtra("result");
                    responseData.put("sweepKey", result);
                    responseData.put(RESULT_CODE, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            tempCallBack.callback(responseData);
        }
    }

    /**
     * Uploads each image path as a chat image and reports the resulting URLs to JavaScript. Type 1
     * answers once per successful image with a single mPhotoPath string. Type 2 collects URLs and
     * answers once, after every image has succeeded. A null or empty list sends nothing.
     */
    private void uploadImg(int type, List<String> imglist, WVJBWebView.WVJBResponseCallback callBack) {
        // Shared by all the per-image callbacks. URLs are appended in the order uploads complete,
        // not the order of imglist.
        JSONArray mainArray = new JSONArray();
        // One-element array, so the anonymous callbacks can change it. It makes type 2 report only
        // the first failure.
        final boolean[] failed = {false};
        if (imglist != null && imglist.size() > 0) {
            for (final String imgPath : imglist) {
                // Each image gets its own message builder for the current user. The built message
                // supplies the target ID, local ID, and thumbnail and main paths that the upload
                // call needs.
                final ChatMsgBuilder builder = new ChatMsgBuilder(RequestHelper.getUserID());
                MsgImg chatMsg = builder.createImageMsg(imgPath, "", false);
                final long time_uploadImage_start = System.currentTimeMillis();
                RequestHelper.uploadImage(chatMsg.getTargetID(), chatMsg.getLocalID(), chatMsg.getThumbLocalPath(), chatMsg.getMainLocalPath(), "", new RequestCallBack<Long, String, String>() {
                    @Override
                    public void handleSuccess(Long aLong, String s, String s2) {
                        // Timing trace written as start,end,elapsed, with the status code appended
                        // on failure. The same pattern repeats for every request in this class.
                        TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.uploadImage()_handleSuccess:" + time_uploadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadImage_start));
                        String uploadImgUrl = JsonToolHelper.getUploadUrl(s);
                        // The upload response carries a relative path, which setServerFullUrl
                        // turns into a full URL with host and port.
                        uploadImgUrl = setServerFullUrl(uploadImgUrl);
                        if (type == 1) {
                            //拍照
                            final JSONObject responseData = new JSONObject();
                            try {
                                responseData.put(RESULT_CODE, 0);
                                responseData.put("mPhotoPath", uploadImgUrl);
                                callBack.callback(responseData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (type == 2) {
                            //图片
                            mainArray.put(uploadImgUrl);
                            // Fires only when the number of collected URLs equals the number of
                            // inputs; for example, three paths answer after the third success.
                            // Once any image has failed, the count can never match, so no success
                            // reply follows a failure reply.
                            if (imglist.size() == mainArray.length() && callBack != null) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put(RESULT_CODE, 0);
                                    obj.put("mPhotoPath", mainArray);
                                    callBack.callback(obj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void handleFailure(int statCode, String errMsg) {
                        TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.uploadImage()_handleFailure:" + time_uploadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadImage_start) + "," + statCode);
                        if (type == 1) {
                            //拍照
                            final JSONObject responseData = new JSONObject();
                            try {
                                responseData.put(RESULT_CODE, -1);
                                responseData.put("mPhotoPath", "");
                                callBack.callback(responseData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (type == 2 && !failed[0]) {
                            //图片
                            failed[0] = true;
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put(RESULT_CODE, -1);
                                obj.put("mPhotoPath", mainArray);
                                callBack.callback(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, null);
            }
        }
    }

    /**
     * Uploads files the same way as type-2 images. URLs and file names accumulate across
     * callbacks, and a single success reply is sent once every file has succeeded. The first
     * failure instead sends -1 with whatever has finished so far.
     */
    private void uploadFile(final List<String> filelist, final WVJBWebView.WVJBResponseCallback callBack) {
        // One reply object is shared by the success and failure paths. A failure reply therefore
        // carries the same arrays the success path has been filling.
        final JSONObject responseData = new JSONObject();
        final JSONArray jsonArray = new JSONArray();
        final JSONArray jsonArrayName = new JSONArray();
        final boolean[] failed = {false};
        if (filelist != null && filelist.size() > 0) {
            for (String filePath : filelist) {
                ChatMsgBuilder builder = new ChatMsgBuilder(RequestHelper.getUserID());
                MsgFile chatFile = builder.createFileMsg(filePath);
                // Each file is given an empty encryption key before its upload properties are
                // built.
                chatFile.setEncryptKey("");
                final long time_uploadFile_start = System.currentTimeMillis();
                RequestHelper.uploadFile(ChatMsgApi.setUploadFileProperty(chatFile), new RequestCallBack<Long, String, Void>() {
                    @Override
                    public void handleSuccess(Long aLong, String s, Void aVoid) {
                        TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.uploadFile()_handleSuccess:" + time_uploadFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadFile_start));
                        String uploadFileUrl = JsonToolHelper.getUploadUrl(s);
                        uploadFileUrl = setServerFullUrl(uploadFileUrl);
                        jsonArray.put(uploadFileUrl);
                        // The name is the text after the last slash of the full URL; for example,
                        // "host:80/dir/report.pdf" gives "report.pdf". A URL without a slash gives
                        // lastIndexOf -1, so the whole string is used. An empty URL gives "".
                        String fileName = TextUtils.isEmpty(uploadFileUrl) ? "" : uploadFileUrl.substring(uploadFileUrl.lastIndexOf("/") + 1, uploadFileUrl.length());
                        jsonArrayName.put(fileName);
                        if (filelist.size() == jsonArray.length() && callBack != null) {
                            try {
                                responseData.put("mFilePath", jsonArray);
                                responseData.put(RESULT_CODE, 0);
                                responseData.put("mFileName", jsonArrayName);
                                callBack.callback(responseData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void handleFailure(int statCode, String errMsg) {
                        TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.uploadFile()_handleFailure:" + time_uploadFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadFile_start) + "," + statCode);
                        // Only the first failure answers JavaScript. Later failures return
                        // immediately so the callback is not invoked twice with -1.
                        if (failed[0]) {
                            return;
                        }
                        failed[0] = true;
                        try {
                            responseData.put("mFilePath", jsonArray);
                            responseData.put(RESULT_CODE, -1);
                            responseData.put("mFileName", jsonArrayName);
                            callBack.callback(responseData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
            }
        }
    }

    /**
     * Uploads one recorded file and always answers. Success gives success true with the URL in
     * result; failure gives success false with no result. Unlike uploadFile, the URL is returned
     * as the server sent it, without setServerFullUrl.
     */
    public void uploadRecordFile(String filePath, WVJBWebView.WVJBResponseCallback callBack) {
        final JSONObject result = new JSONObject();
        ChatMsgBuilder builder = new ChatMsgBuilder(RequestHelper.getUserID());
        MsgFile chatFile = builder.createFileMsg(filePath);
        chatFile.setEncryptKey("");
        final long time_uploadFile_start = System.currentTimeMillis();
        RequestHelper.uploadFile(ChatMsgApi.setUploadFileProperty(chatFile), new RequestCallBack<Long, String, Void>() {
            @Override
            public void handleSuccess(Long aLong, String s, Void aVoid) {
                TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.uploadFile()_handleSuccess:" + time_uploadFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadFile_start));
                String uploadFileUrl = JsonToolHelper.getUploadUrl(s);
                try {
                    result.put("success", true);
                    result.put("result", uploadFileUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.callback(result);
            }

            @Override
            public void handleFailure(int statCode, String errMsg) {
                TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.uploadFile()_handleFailure:" + time_uploadFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadFile_start) + "," + statCode);
                // The base failure handling runs first; the reply follows it.
                super.handleFailure(statCode, errMsg);
                try {
                    result.put("success", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.callback(result);
            }
        }, null);
    }

    /**
     * Installs every bridge handler on the given web view and returns the shared instance. Each
     * private method below registers one handler under the string name that JavaScript calls. The
     * registrations do not depend on each other, so their order here does not matter.
     */
    public JsRegisterManager registerJssdk(@NonNull T webView) {
        getVersionMark(webView);
        takePhoto(webView);
        getUnreadMessage(webView);
        getUserInfo(webView);
        sendMessage(webView);
        portraitUrl(webView);
        getUserName(webView);
        getContacts(webView);
        getInfoWithSweep(webView);
        showNavigationBar(webView);
        getPosition(webView);
        getLocalPhotos(webView);
        getLocalFiles(webView);
        getGroupsInfo(webView);
        getOrganization(webView);
        closeView(webView);
        getLanguage(webView);
        getGroupMembers(webView);
        openFileURL(webView);
        openImageURL(webView);
        chatByUserID(webView);
        copyTextToPaste(webView);
        openChat(webView);
        createGroup(webView);
        deleteGroup(webView);
        openAudioCall(webView);
        openVideoCall(webView);
        openVideoCallVendor(webView);
        getOAuthCode(webView);
        getUserIdMap(webView);
        callPhone(webView);
        scanQrCode(webView);
        shareTo(webView);
        downloadFile(webView);
        audioRecord(webView);
        speech2Text(webView);
        return SingletonHolder.INSTANCE;
    }

    private void getVersionMark(@NonNull T webView) {
        webView.registerHandler("getVersionMark", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                // Always replies {"mark":"comm"}, whatever the request contains.
                JSONObject responseData = JsonUtils.createJson("mark", "comm");
                wvjbResponseCallback.callback(responseData);
            }
        });
    }

    /**
     * 拍照
     *
     * @param webView
     */
    private void takePhoto(@NonNull T webView) {
        // web调用原生的拍照
        webView.registerHandler("takePhoto", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                // Stores the callback on the view first, then calls checkP with 2. This handler
                // sends no reply itself; the answer depends on the stored callback being used
                // later.
                jssdkView.setCallBack(wvjbResponseCallback);
                jssdkView.checkP(2);
            }
        });
    }

    private void getUnreadMessage(@NonNull T webView) {
        webView.registerHandler("getUnreadMessage", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                // Replies with the current unread count under "unreadNum".
                JSONObject responseData = JsonUtils.createJson("unreadNum", ConversationHelper.getUnreadNum());
                wvjbResponseCallback.callback(responseData);
            }
        });
    }

    private void getUserInfo(@NonNull T webView) {
        webView.registerHandler("getUserInfo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                // optBoolean defaults to false, so a request without isEntUser takes the
                // ordinary-user branch. Non-JSON arguments get no reply. The fresh empty object is
                // handed to the view to fill and send.
                if (obj instanceof JSONObject) {
                    boolean isEntUser = ((JSONObject) obj).optBoolean("isEntUser");
                    final JSONObject responseData = new JSONObject();
                    if (isEntUser) {
                        jssdkView.getEUserInfo(responseData, wvjbResponseCallback);
                    } else {
                        jssdkView.getUInfo(responseData, wvjbResponseCallback);
                    }
                }
            }
        });
    }

    private void sendMessage(@NonNull T webView) {
        webView.registerHandler("sendMessage", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                // Only type 2 is handled: the "body" text inside msgBody is sent as a text message
                // to targetId. No reply goes back to JavaScript; results only reach the trace log.
                VrvLog.d(TAG, "sendMessage==" + o.toString());
                if (o instanceof JSONObject) {
                    int type = ((JSONObject) o).optInt("type");
                    long targetId = ((JSONObject) o).optLong("targetId");
                    JSONObject msgBody = ((JSONObject) o).optJSONObject("msgBody");
                    JSONObject msgProperties = ((JSONObject) o).optJSONObject("msgProperties");
                    ChatMsgBuilder builder = new ChatMsgBuilder(targetId);
                    if (type == 2) {
                        //发送文本
                        String bodyStr = msgBody.optString("body");
                        final long time_sendMsg_start = System.currentTimeMillis();
                        RequestHelper.sendMsg(builder.createTxtMsg(bodyStr), new RequestCallBack<Void, Void, Void>() {
                            @Override
                            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                                TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.sendMsg()_handleSuccess:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start));
                            }

                            @Override
                            public void handleFailure(int statCode, String errMsg) {
                                TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.sendMsg()_handleFailure:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start) + "," + statCode);
                                super.handleFailure(statCode, errMsg);
                            }

                            @Override
                            public void onError(int errorType, String error) {
                                TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.sendMsg()_onError:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start) + "," + errorType);
                            }

                            @Override
                            public void onFinish(boolean isFinish) {
                                TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.sendMsg()_onFinish:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start));
                            }
                        });
                    }
                }
            }
        });
    }

    private void portraitUrl(@NonNull T webView) {
        webView.registerHandler("portraitUrl", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    // optLong returns 0 when userId is missing, so an absent or zero id resolves
                    // to the logged-in user's own ID.
                    Long userId = ((JSONObject) obj).optLong("userId");
                    final long time_getUserInfo_start = System.currentTimeMillis();
                    if (userId == 0) {
                        userId = RequestHelper.getUserID();
                    }
                    //头像地址，userId传0则取自己的头像
                    RequestHelper.getUserInfo(userId, new RequestCallBack<Contact, Void, Void>() {
                        @Override
                        public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleSuccess:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start));
                            // Replies {"headPath": full avatar URL}. Failure replies with an empty
                            // object so the JavaScript call still completes.
                            JSONObject responseData = JsonUtils.createJson("headPath", setServerFullUrl(contact.getAvatarUrl()));
                            wvjbResponseCallback.callback(responseData);
                        }

                        @Override
                        public void handleFailure(int statCode, String errMsg) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleFailure:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start) + "," + statCode);
                            super.handleFailure(statCode, errMsg);
                            wvjbResponseCallback.callback(new JSONObject());
                        }
                    });
                }
            }
        });
    }


    private void getUserName(@NonNull T webView) {
        webView.registerHandler("getUserName", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    // Same id rule as portraitUrl: a missing or zero userId means the current
                    // user. The reply is {"username": name}, or an empty object on failure.
                    Long userId = ((JSONObject) obj).optLong("userId");
                    final long time_getUserInfo_start = System.currentTimeMillis();
                    if (userId == 0) {
                        userId = RequestHelper.getUserID();
                    }
                    RequestHelper.getUserInfo(userId, new RequestCallBack<Contact, Void, Void>() {
                        @Override
                        public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleSuccess:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start));
                            JSONObject responseData = JsonUtils.createJson("username", contact.getName());
                            wvjbResponseCallback.callback(responseData);
                        }

                        @Override
                        public void handleFailure(int statCode, String errMsg) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleFailure:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start) + "," + statCode);
                            super.handleFailure(statCode, errMsg);
                            wvjbResponseCallback.callback(new JSONObject());
                        }
                    });
                }
            }
        });
    }

    private void getContacts(@NonNull T webView) {
        webView.registerHandler("getContacts", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                //获取联系人列表
                List<Contact> allList = IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getList();
                // Reads the local contact list synchronously. Each contact becomes an object with
                // buddyName, serverName, portraitURL (expanded to a full URL), buddyNameInitial
                // and buddyID.
                JSONArray array = new JSONArray();
                for (Contact info : allList) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("buddyName", info.getName());
                    map.put("serverName", info.getServer());
                    map.put("portraitURL", setServerFullUrl(info.getAvatarUrl()));
                    map.put("buddyNameInitial", info.getPinyin());
                    map.put("buddyID", info.getID());
                    array.put(JsonUtils.createJson(map));
                    map.clear();
                }
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("contacts", array);
                    wvjbResponseCallback.callback(obj);
                } catch (Exception e) {
                    wvjbResponseCallback.callback(new JSONObject());
                }
            }
        });

    }

    private void getInfoWithSweep(@NonNull T webView) {
        webView.registerHandler("getInfoWithSweep", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                // Only stores the callback on the view and opens the scanner. Nothing is answered
                // inside this handler.
                jssdkView.setCallBack(wvjbResponseCallback);
                jssdkView.startCaptureActivity();
            }
        });

    }

    private void showNavigationBar(@NonNull T webView) {
        //导航栏显示控制，show为true显示，否则隐藏
        webView.registerHandler("showNavigationBar", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (o instanceof JSONObject) {
                    // A missing or false "show" hides the bar with GONE, which also removes it
                    // from the layout instead of leaving a blank space.
                    boolean isShow = ((JSONObject) o).optBoolean("show");
                    if (isShow) {
                        jssdkView.showNavigationBar(View.VISIBLE);
                    } else {
                        jssdkView.showNavigationBar(View.GONE);
                    }
                }
            }
        });
    }

    private void getPosition(@NonNull T webView) {
        webView.registerHandler("getPosition", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                //未授予定位权限时请求动态权限
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(IMApp.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    VrvLog.i("--->获取定位权限");
                    SaveLog.save("------------>高德获取定位权限requestPermissions", 1);
                    jssdkView.accessFineLocationPermissions();
                } else {
                    VrvLog.i("--->高德地图初始化请求定位");
                    SaveLog.save("------>高德地图初始化请求定位", 1);
                    AMapLocationUtil locationUtil = AMapLocationUtil.getInstance();
                    // Acts as a one-shot fix: the listener replies on the first update and then
                    // stops and destroys the location client.
                    locationUtil.initLocation(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation location) {
                            VrvLog.i("--->onLocationChanged:" + (location == null ? "NA" : location));
                            SaveLog.save("-------->高德onLocationChanged::" + (location == null ? "NA" : ("----->location.getErrorCode(): " + location.getErrorCode())), 1);
                            JSONObject responseData = new JSONObject();
                            // Only error code 0 fills the reply, with latitude under mLocation_Y
                            // and longitude under mLocation_X plus the address parts. Error code
                            // 13 also shows a failure toast. Any other error, or a null location,
                            // replies with an empty object.
                            if (location != null) {
                                if (location.getErrorCode() == 0) {
                                    try {
                                        responseData.put("mLocation_Y", location.getLatitude());
                                        responseData.put("mLocation_X", location.getLongitude());
                                        responseData.put("mCity", location.getCity());
                                        responseData.put("mAddress", location.getAddress());
                                        responseData.put("mStreet", location.getStreet());
                                        responseData.put("mStreetNum", location.getStreetNum());
                                        responseData.put("mAoiName", location.getAoiName());
                                        responseData.put("mPoiName", location.getPoiName());
                                        responseData.put("mProvince", location.getProvince());
                                        responseData.put("mDistrict", location.getDistrict());
                                        responseData.put("mCityCode", location.getCityCode());
                                        responseData.put("mAdCode", location.getAdCode());
                                        responseData.put("mRoad", location.getRoad());
                                    } catch (Exception e) {
                                        VIMLog.e("location jsonParse Exception:" + e.toString());
                                        SaveLog.save("---------->高德定位异常了：--->e.getMessage(): " + e.getMessage() + "--->e.getCause(): " + e.getCause(), 1);
                                    }
                                } else if (location.getErrorCode() == 13) {
                                    SaveLog.save("------>高德ErrorCode 13--->:定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用。", 1);
                                    ToastUtil.showLong(IMApp.getAppContext().getString(R.string.tip_location_fail));
                                }
                            }
                            VrvLog.i("JS callBack:" + responseData);
                            wvjbResponseCallback.callback(responseData);
                            // 停止定位
                            locationUtil.stopLocation();
                            locationUtil.destroyLocation();
                        }
                    });
                    // Started only after the listener has been attached, so the first update is
                    // delivered to it.
                    locationUtil.startLocation();
                }
            }
        });

    }

    private void getLocalPhotos(@NonNull T webView) {
        webView.registerHandler("getLocalPhotos", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                //{"size":"8"}
                if (o instanceof JSONObject) {
                    // optInt converts numeric strings, so {"size":"8"} gives 8, and a missing size
                    // gives 0. The view receives the callback before the picker opens, so the
                    // selection can be answered later.
                    int maxSize = ((JSONObject) o).optInt("size");
                    jssdkView.setCallBack(wvjbResponseCallback);
                    jssdkView.startPhotosThumbnailActivity(maxSize);
                }
            }
        });

    }

    private void getLocalFiles(@NonNull T webView) {
        webView.registerHandler("getLocalFiles", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (o instanceof JSONObject) {
                    // Same size rule as getLocalPhotos. The callback is stored on the view before
                    // the file picker starts.
                    int maxSize = ((JSONObject) o).optInt("size");
                    jssdkView.setCallBack(wvjbResponseCallback);
                    jssdkView.startFileSelectActivity(maxSize);
                }
            }
        });
    }

    private void getGroupsInfo(@NonNull T webView) {
        webView.registerHandler("getGroupsInfo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                //获取用户组列表
                List<TinyGroup> list = RequestHelper.getGroupList();
                if (list != null && list.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (TinyGroup info : list) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("groupName", info.getName());
                        map.put("groupNameInitial", info.getPinyin());
                        map.put("serverName", info.getServer());
                        // Group avatars are expanded to full URLs, the same way as contact
                        // avatars.
                        map.put("groupPortraitURL", setServerFullUrl(info.getAvatarUrl()));
                        map.put("groupID", info.getID());
                        array.put(JsonUtils.createJson(map));
                        map.clear();
                    }
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("groupsInfo", array);
                        wvjbResponseCallback.callback(obj);
                    } catch (Exception e) {
                        JSONObject responseData = JsonUtils.createJson("groupsInfo", array.toString());
                        wvjbResponseCallback.callback(responseData);
                    }
                }
            }
        });

    }

    private void getOrganization(@NonNull T webView) {
        webView.registerHandler("getOrganization", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (o instanceof JSONObject) {
                    // orgId is read with optLong, so a missing id is sent to the server as 0.
                    long orgId = ((JSONObject) o).optLong("orgId");
                    getVisibleOrgUsers(wvjbResponseCallback, orgId);
                }
            }

            // Helper declared on the anonymous handler. It asynchronously fetches the
            // organisations and users visible under orgId and answers once.
            private void getVisibleOrgUsers(final WVJBWebView.WVJBResponseCallback wvjbResponseCallback, long orgId) {
                //获取企业组织信息
                final long getVisibleOrgUsers_startTime = System.currentTimeMillis();
                RequestHelper.getVisibleOrgUsers(orgId, new RequestCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>>() {
                    @Override
                    public void handleSuccess(byte[] bytes, List<OrganizationInfo> organizationInfos, List<EnterpriseUserInfo> enterpriseUserInfos) {
                        TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + getVisibleOrgUsers_startTime + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - getVisibleOrgUsers_startTime));
                        JSONObject loginInfo = new JSONObject();
                        JSONArray orgArray = new JSONArray();
                        JSONArray userArray = new JSONArray();
                        try {
                            // Both lists must be non-null before either one is copied. If one is
                            // null, the reply still carries two empty arrays plus serverName.
                            if (organizationInfos != null && enterpriseUserInfos != null) {
                                if (organizationInfos.size() > 0) {
                                    for (int i = 0, size = organizationInfos.size(); i < size; i++) {
                                        JSONObject obj = new JSONObject();
                                        OrganizationInfo org = organizationInfos.get(i);
                                        obj.put("orgID", org.getOrgID());
                                        obj.put("orgName", org.getOrgName());
                                        orgArray.put(obj);
                                    }
                                }
                                if (enterpriseUserInfos.size() > 0) {
                                    for (int i = 0, size = enterpriseUserInfos.size(); i < size; i++) {
                                        JSONObject obj = new JSONObject();
                                        EnterpriseUserInfo ei = enterpriseUserInfos.get(i);
                                        obj.put("staffID", ei.getUserID());
                                        // staffName uses getEnName, the same field that
                                        // getEntUserInfo sends as mUserName.
                                        obj.put("staffName", ei.getEnName());
                                        obj.put("portraitUrl", setServerFullUrl(ei.getUserHeadUrl()));
                                        userArray.put(obj);
                                    }
                                }
                            }
                            loginInfo.put("organization", orgArray);
                            loginInfo.put("staff", userArray);
                            loginInfo.put("serverName", IMAPPClientManager.getInstance().getIMAPPSDKClient().getServer());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        wvjbResponseCallback.callback(loginInfo);
                    }

                    @Override
                    public void handleFailure(int statCode, String errMsg) {
                        TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + getVisibleOrgUsers_startTime + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - getVisibleOrgUsers_startTime) + "," + statCode);
                        super.handleFailure(statCode, errMsg);
                        // Failure replies with an empty object so the JavaScript call still
                        // completes.
                        wvjbResponseCallback.callback(new JSONObject());
                    }
                });
            }
        });

    }

    private void closeView(@NonNull T webView) {
        webView.registerHandler("closeView", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                // Closes the hosting screen through the view; no reply is sent.
                jssdkView.closeActivity();
            }
        });

    }

    private void getLanguage(@NonNull T webView) {
        webView.registerHandler("getLanguage", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                Configuration config = IMApp.getAppContext().getResources().getConfiguration();
                // Language code of the app's current locale, for example "en" or "zh".
                String language = config.locale.getLanguage();
                JSONObject responseData = JsonUtils.createJson("language", language);
                wvjbResponseCallback.callback(responseData);
            }
        });

    }

    private void getGroupMembers(@NonNull T webView) {
        webView.registerHandler("getGroupMembers", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                //{groupID:1252323423,page:3}
                if (o instanceof JSONObject) {
                    // groupID arrives as a string and is parsed with Long.parseLong, so it must be
                    // numeric. An empty or non-numeric value throws before any request is made.
                    String groupID = ((JSONObject) o).optString("groupID");
                    String page = ((JSONObject) o).optString("page");//未使用
                    final long time_getMemberList_start = System.currentTimeMillis();
                    RequestHelper.getMemberList(Long.parseLong(groupID), new RequestCallBack<List<Member>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<Member> memberBeen, Void aVoid, Void aVoid2) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleSuccess:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start));
                            JSONObject responseData = new JSONObject();
                            try {
                                // An empty or null member list replies with an object that has no
                                // "members" key.
                                if (memberBeen != null && memberBeen.size() > 0) {
                                    JSONArray array = new JSONArray();
                                    for (Member bean : memberBeen) {
                                        JSONObject memberObj = new JSONObject();
                                        memberObj.put("memberName", bean.getName());
                                        memberObj.put("portraitURL", setServerFullUrl(bean.getAvatarUrl()));
                                        memberObj.put("memberNameInitial", bean.getPinyin());
                                        memberObj.put("memberID", bean.getID());
                                        array.put(memberObj);
                                    }
                                    responseData.put("members", array);
                                }
                                wvjbResponseCallback.callback(responseData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // On a JSON error the partly built object is still sent, so the
                                // call always completes.
                                wvjbResponseCallback.callback(responseData);
                            }
                        }

                        @Override
                        public void handleFailure(int statCode, String errMsg) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleFailure:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start) + "," + statCode);
                            super.handleFailure(statCode, errMsg);
                            JSONObject responseData = new JSONObject();
                            wvjbResponseCallback.callback(responseData);
                        }
                    });
                }
            }
        });
    }

    private void openFileURL(@NonNull T webView) {
        webView.registerHandler("openFileURL", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    // An empty url, or one from which no file name can be taken, replies with an
                    // empty object.
                    String url = ((JSONObject) obj).optString("url");
                    VIMLog.d(TAG, "openFileURL=" + url);
                    if (TextUtils.isEmpty(url)) {
                        wvjbResponseCallback.callback(new JSONObject());
                    } else {
                        String urlName = SDKUtils.getFileNameByPath(url);
                        if (TextUtils.isEmpty(urlName)) {
                            wvjbResponseCallback.callback(new JSONObject());
                        } else {
                            // The file is saved in the SDK file directory under the name taken
                            // from the URL. Two URLs ending in the same name therefore write to
                            // the same local path.
                            final String localPath = ConfigApi.getFilePath() + urlName;
                            final long time_downloadExternalFile_start = System.currentTimeMillis();
                            RequestHelper.downloadExternalFile(localPath, url, true, new RequestCallBack() {
                                @Override
                                public void handleSuccess(Object o, Object o2, Object o3) {
                                    TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleSuccess:" + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start));
                                    // The local path is sent to JavaScript first.
                                    // FileUtils.openFile is then called with that path and an
                                    // empty third argument.
                                    JSONObject responseData = JsonUtils.createJson("filePath", localPath);
                                    wvjbResponseCallback.callback(responseData);
                                    FileUtils.openFile(IMApp.getAppContext(), localPath, "");
                                }

                                @Override
                                public void handleFailure(int statCode, String errMsg) {
                                    TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleFailure:" + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start) + "," + statCode);
                                    wvjbResponseCallback.callback(new JSONObject());
                                }
                            }, new RequestCallBack<Integer, Integer, String>() {
                                @Override
                                public void handleSuccess(Integer integer, Integer integer2, String s) {
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    private void openImageURL(@NonNull T webView) {
        webView.registerHandler("openImageURL", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    // "url" may be a JSON array string such as ["a.jpg","b.jpg"] or a comma list
                    // such as "a.jpg,b.jpg". Both forms become a two-item list for the preview
                    // screen. Empty input does nothing, and no reply is sent in any case.
                    String urlList = ((JSONObject) obj).optString("url");
                    VIMLog.d(TAG, "openImageURL=" + urlList);
                    if (!TextUtils.isEmpty(urlList)) {
                        if (JsonUtils.isJsonArray(urlList)) {
                            JSONArray array = null;
                            try {
                                array = new JSONArray(urlList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                list.add(array.optString(i));
                            }
                            jssdkView.startPhotosPreviewActivity(list);
                        } else {
                            ArrayList<String> list = new ArrayList<>();
                            // split does not trim, so "a.jpg, b.jpg" gives " b.jpg", with its
                            // leading space, as the second entry.
                            String[] url = urlList.split(",");
                            for (String u : url) {
                                list.add(u);
                            }
                            jssdkView.startPhotosPreviewActivity(list);
                        }
                    }
                }
            }
        });

    }

    private void chatByUserID(@NonNull T webView) {
        webView.registerHandler("chatByUserID", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (o instanceof JSONObject) {
                    // Opens a chat with the id under "userId"; openChat does the same with the
                    // "chatId" key. Neither handler replies.
                    jssdkView.startChatActivity(((JSONObject) o).optLong("userId"));
                }
            }
        });
    }

    private void copyTextToPaste(@NonNull T webView) {
        webView.registerHandler("copyTextToPaste", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object o, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (o instanceof JSONObject) {
                    String url = ((JSONObject) o).optString("url");
                    // A missing url copies a fixed placeholder text instead. The toast confirms
                    // the copy in both cases.
                    if (TextUtils.isEmpty(url)) {
                        url = "当前路径";
                    }
                    Utils.copyTxt(url);
                    ToastUtil.showShort(IMApp.getAppContext().getString(R.string.copy_msg_tips));
                }
            }
        });

    }

    private void openChat(@NonNull T webView) {
        webView.registerHandler("openChat", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    long targetId = ((JSONObject) obj).optLong("chatId");
                    VrvLog.d(TAG, "openChat " + targetId);
                    jssdkView.startChatActivity(targetId);

                }
            }
        });


    }

    private void createGroup(@NonNull T webView) {
        webView.registerHandler("createGroup", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    // One reply object is shared by both callbacks. Success adds groupID and
                    // resultCode 0; failure puts the server status code as resultCode.
                    final JSONObject responseData = new JSONObject();
                    List<Long> useList = new ArrayList<>();
                    // "users" must be present: optJSONArray returns null when it is missing, and
                    // array.length() would then throw.
                    JSONArray array = ((JSONObject) obj).optJSONArray("users");
                    for (int i = 0; i < array.length(); i++) {
                        useList.add(array.optLong(i));
                    }
                    String groupName = ((JSONObject) obj).optString("groupName");
                    VrvLog.d(TAG, "createGroup " + useList.toString() + "--" + groupName);
                    final long time_createGroup_start = System.currentTimeMillis();
                    RequestHelper.createGroup(1, groupName, useList, new RequestCallBack<Long, Void, Void>() {
                        @Override
                        public void handleSuccess(Long aLong, Void aVoid, Void aVoid2) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.createGroup()_handleSuccess:" + time_createGroup_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_createGroup_start));
                            try {
                                responseData.put("groupID", aLong);
                                responseData.put(RESULT_CODE, 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            wvjbResponseCallback.callback(responseData);
                        }

                        @Override
                        public void handleFailure(int statCode, String errMsg) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.createGroup()_handleFailure:" + time_createGroup_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_createGroup_start) + "," + statCode);
                            try {
                                responseData.put(RESULT_CODE, statCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            wvjbResponseCallback.callback(responseData);
                        }
                    });
                }
            }
        });
    }

    private void deleteGroup(@NonNull T webView) {
        webView.registerHandler("deleteGroup", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    // Same reply pattern as createGroup: resultCode 0 on success, or the failure
                    // status code.
                    final JSONObject responseData = new JSONObject();
                    // The request key here is "groupId", spelled differently from "groupID" used
                    // by createGroup's reply and getGroupMembers.
                    long groupId = ((JSONObject) obj).optLong("groupId");
                    VrvLog.d(TAG, "deleteGroup " + groupId);
                    final long time_removeGroup_start = System.currentTimeMillis();
                    RequestHelper.removeGroup(groupId, new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.removeGroup()_handleSuccess:" + time_removeGroup_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_removeGroup_start));
                            try {
                                responseData.put(RESULT_CODE, 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            wvjbResponseCallback.callback(responseData);
                        }

                        @Override
                        public void handleFailure(int statCode, String errMsg) {
                            TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.removeGroup()_handleFailure:" + time_removeGroup_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_removeGroup_start) + "," + statCode);
                            try {
                                responseData.put(RESULT_CODE, statCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            wvjbResponseCallback.callback(responseData);
                        }
                    });
                }
            }
        });
    }

    private void openAudioCall(@NonNull T webView) {
        webView.registerHandler("openAudioCall", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    JSONObject responseData = new JSONObject();
                    long userId = ((JSONObject) obj).optLong("userId");
                    VrvLog.d(TAG, "openAudioCall userId:" + userId);
                    ArrayList<Long> useList = new ArrayList<>();
                    useList.add(userId);
                }
            }
        });
    }

    private void openVideoCall(@NonNull T webView) {
        webView.registerHandler("openVideoCall", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    JSONObject responseData = new JSONObject();
                    long userId = ((JSONObject) obj).optLong("userId");
                    VrvLog.d(TAG, "openVideoCall userId:" + userId);
                    ArrayList<Long> useList = new ArrayList<>();
                    useList.add(userId);

                }
            }
        });
    }


    private void openVideoCallVendor(@NonNull T webView) {
        webView.registerHandler("openVideoCallVendor", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    JSONObject responseData = new JSONObject();
                    // vendor: 第三方会议渠道；userIds: 邀请的用户ID；extend: 保留字段
                    String vendor = ((JSONObject) obj).optString("vendor");
                    ArrayList<Long> useList = new ArrayList<>();
                    JSONArray array = ((JSONObject) obj).optJSONArray("userIds");
                    for (int i = 0; i < array.length(); i++) {
                        useList.add(array.optLong(i));
                    }
                    String extend = ((JSONObject) obj).optString("extend");
                    VrvLog.d(TAG, "openVideoCallVendor vendor=" + vendor + " list=" + useList.toString() + " extend=" + extend);
                }
            }
        });
    }

    private void getOAuthCode(@NonNull T webView) {
        webView.registerHandler("getOAuthCode", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    // Asks the auth service for a code for appId, passing the logged-in account's
                    // user type cast to int and turned into text; for example, type 2 becomes "2".
                    // The reply is resultCode 0 with authCode, or the error code alone.
                    final JSONObject responseData = new JSONObject();
                    long appId = ((JSONObject) obj).optLong("appId");
                    String appSecret = ((JSONObject) obj).optString("appSecret");
                    Account account = RequestHelper.getAccountInfo();
                    VrvLog.d(TAG, "getOAuthCode appId=" + appId);
                    IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getAuthAccessToken(appId, "" + (int) account.getUserType(), appSecret, new ResultCallBack<String, Void, Void>() {
                        @Override
                        public void onSuccess(String s, Void aVoid, Void aVoid2) {
                            try {
                                responseData.put(RESULT_CODE, 0);
                                responseData.put("authCode", s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            wvjbResponseCallback.callback(responseData);

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            try {
                                responseData.put(RESULT_CODE, errorCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            wvjbResponseCallback.callback(responseData);
                        }
                    });

                }
            }
        });
    }

    private void getUserIdMap(@NonNull T webView) {
        webView.registerHandler("getUserIdMap", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    final JSONObject responseData = new JSONObject();
                    List<String> list = new ArrayList<>();
                    JSONArray array = ((JSONObject) obj).optJSONArray("accounts");
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.optString(i));
                    }
                    int type = ((JSONObject) obj).optInt("accountType");
                    VrvLog.d(TAG, "getUserIdMap " + list.toString() + "--" + type);
                }
            }
        });
    }

    private void callPhone(@NonNull T webView) {
        webView.registerHandler("callPhone", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object obj, WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
                if (obj instanceof JSONObject) {
                    // Passes the number straight to PhoneUtils.call with the application context;
                    // no reply is sent.
                    String phoneNum = ((JSONObject) obj).optString("phoneNum");
                    PhoneUtils.call(IMApp.getAppContext(), phoneNum);
                }
            }
        });
    }

    private void scanQrCode(@NonNull T webView) {
        webView.registerHandler("scanQrCode", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (data instanceof JSONObject) {
                    // Decodes a QR image already on disk at "path". It replies resultCode 0 with
                    // the decoded text, or with "" when nothing is decoded. It replies -1 with ""
                    // when no file exists there.
                    JSONObject res = new JSONObject();
                    try {
                        String path = ((JSONObject) data).optString("path");
                        if (FileUtils.isExist(path)) {
                            Result result = QRUtil.decodeQR(path);
                            res.put(RESULT_CODE, 0);
                            res.put("resultContent", result == null ? "" : result.getText());
                        } else {
                            res.put(RESULT_CODE, -1);
                            res.put("resultContent", "");
                        }
                        callback.callback(res);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void shareTo(@NonNull T webView) {
        webView.registerHandler("shareTo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (data instanceof JSONObject) {
                    VrvLog.d(TAG, "shareTo " + data.toString());
                    // type picks the channel. Types 1 to 3 go to the share2Dood methods with body
                    // and ext; types 4 to 8 go to umengShare with a SHARE_MEDIA target and body
                    // only. Any other type does nothing, and no reply is sent.
                    int type = ((JSONObject) data).optInt("type");
                    JSONObject body = ((JSONObject) data).optJSONObject("body");
                    JSONObject ext = ((JSONObject) data).optJSONObject("ext");
                    switch (type) {
                        case 1:
                            jssdkView.share2Dood(body, ext);
                            break;
                        case 2:
                            jssdkView.share2Doodcircle(body, ext);
                            break;
                        case 3:
                            jssdkView.share2DoodCollect(body, ext);
                            break;
                        case 4:
                            jssdkView.umengShare(SHARE_MEDIA.QQ, body);
                            break;
                        case 5:
                            jssdkView.umengShare(SHARE_MEDIA.WEIXIN, body);
                            break;
                        case 6:
                            jssdkView.umengShare(SHARE_MEDIA.WEIXIN_CIRCLE, body);
                            break;
                        case 7:
                            jssdkView.umengShare(SHARE_MEDIA.WEIXIN_FAVORITE, body);
                            break;
                        case 8:
                            jssdkView.umengShare(SHARE_MEDIA.SMS, body);
                            break;
                    }
                }
            }
        });
    }

    private void downloadFile(@NonNull T webView) {
        webView.registerHandler("downloadFile", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (data instanceof JSONObject) {
                    final JSONObject res = new JSONObject();
                    // For type 1, the downloaded file is also added to the image MediaStore, and a
                    // media-scan Intent is broadcast so image lists pick it up.
                    int type = ((JSONObject) data).optInt("type");
                    String url = ((JSONObject) data).optString("url");
                    final String urlName = SDKUtils.getFileNameByPath(url);
                    // A URL without a usable file name replies with an empty object and starts no
                    // download.
                    if (TextUtils.isEmpty(urlName)) {
                        callback.callback(new JSONObject());
                    } else {
                        final String localPath = ConfigApi.getFilePath() + urlName;
                        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().downloadExternalFile(localPath, url, true, new ResultCallBack() {
                            @Override
                            public void onSuccess(Object obj, Object obj1, Object obj2) {
                                // The gallery step runs only if the file exists after the
                                // download. A failed insert is only printed, and the reply still
                                // reports success with the path.
                                if (type == 1) {
                                    File file = new File(localPath);
                                    if (file.exists()) {
                                        try {
                                            MediaStore.Images.Media.insertImage(IMApp.getAppContext().getContentResolver(), localPath, urlName, null);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        IMApp.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + localPath)));
                                    }
                                }
                                try {
                                    res.put(RESULT_CODE, 0);
                                    res.put("resultPath", localPath);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callback.callback(res);

                            }

                            @Override
                            public void onError(int statCode, String errMsg) {
                                try {
                                    // Errors carry the file service's status code and an empty
                                    // resultPath.
                                    res.put(RESULT_CODE, statCode);
                                    res.put("resultPath", "");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callback.callback(res);
                            }
                        }, null);
                    }
                }
            }
        });
    }

    private void audioRecord(@NonNull T webView) {
        webView.registerHandler("audioRecord", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (data instanceof JSONObject) {
                    // The view handles the recording and the reply; non-JSON arguments are
                    // ignored.
                    jssdkView.popAudioRecord(callback);
                }
            }
        });
    }

    private void speech2Text(@NonNull T webView) {
        webView.registerHandler("speech2Text", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (data instanceof JSONObject) {
                    // type defaults to 1 when it is absent. Only type 1 triggers the permission
                    // check; other types get no reply.
                    int type = ((JSONObject) data).optInt("type", 1);
                    if (type == 1) {
                        jssdkView.checkAudioPermissions(callback);
                    }
                }
            }
        });
    }

    public String setServerFullUrl(String url) {
        String SERVER_PORT = ":80/";
        String serverFullUrl = null;

        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(serverFullUrl)) {
                serverFullUrl = UserInfoConfig.getServerHost() + SERVER_PORT;
            }
            if (!url.contains(serverFullUrl)) {
                url = serverFullUrl + url;
            }
        } else {
            url = "";
        }
        return url;
    }


    public void setCallBack(final WVJBWebView.WVJBResponseCallback callBack) {
        // Stores the callback that the deal*Result methods answer, replacing any earlier pending
        // one.
        tempCallBack = callBack;
    }

    public WVJBWebView.WVJBResponseCallback getCallBack() {
        return tempCallBack;
    }

    /**
     * Fills responseData with the enterprise profile of the logged-in user and always answers. On
     * error it sends the object as passed in, with nothing added.
     */
    public void getEntUserInfo(final JSONObject responseData, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().queryEntUserOneById(false, RequestHelper.getUserID(), new ResultCallBack<List<EnterpriseUserInfo>, Void, Void>() {
            @Override
            public void onSuccess(List<EnterpriseUserInfo> enterpriseUserInfos, Void aVoid, Void aVoid2) {
                if (enterpriseUserInfos != null && enterpriseUserInfos.size() > 0) {
                    EnterpriseUserInfo contact = enterpriseUserInfos.get(0);
                    if (contact != null) {
                        try {
                            responseData.put("mUserId", String.valueOf(contact.getUserID()));
                            responseData.put("mUserName", contact.getEnName());
                            responseData.put("mPortraitUrl", setServerFullUrl(contact.getUserHeadUrl()));
                            responseData.put("serverName", IMAPPClientManager.getInstance().getIMAPPSDKClient().getServer());
                            responseData.put("serverHost", getServerHost(IMAPPClientManager.getInstance().getIMAPPSDKClient().getServer()));
                            // The mobile string is split at index 4: the first four characters
                            // become countryCode and the rest phoneNumber. For example, "0086"
                            // followed by "12345" gives "0086" and "12345". A string shorter than
                            // four gives "" for both, and exactly four characters gives an empty
                            // phoneNumber.
                            String phoneNumber = contact.getEnMobile() != null && contact.getEnMobile().length() >= 4 ? contact.getEnMobile().substring(4) : "";
                            responseData.put("phoneNumber", phoneNumber);
                            responseData.put("email", contact.getEnMail());
                            responseData.put("nickID", contact.getAccountName());
                            String countryCode = contact.getEnMobile() != null && contact.getEnMobile().length() >= 4 ? contact.getEnMobile().substring(0, 4) : "";
                            responseData.put("countryCode", countryCode);
                            // An extend value that is a JSON array is reduced to its first object;
                            // any other value is sent as text, or "" when null. An empty array
                            // makes getJSONObject(0) throw, which is caught below, leaving the
                            // fields already put.
                            if (contact.getExtend() != null && JsonUtils.isJsonArray(contact.getExtend())) {
                                JSONArray array = new JSONArray(contact.getExtend());
                                responseData.put("extend", array.getJSONObject(0));
                            } else {
                                responseData.put("extend", contact.getExtend() == null ? "" : contact.getExtend());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                VrvLog.d(TAG, "getEntUserInfo 0 " + responseData.toString());
                wvjbResponseCallback.callback(responseData);
            }

            @Override
            public void onError(int i, String resultJson) {
                VrvLog.d(TAG, "getEntUserInfo i " + responseData.toString());
                wvjbResponseCallback.callback(responseData);
            }
        });
    }

    /**
     * Resolves the outer host for a server. The cached serverHost wins; otherwise
     * Serverhost.OutterIP is read from the pre-login JSON and cached. Pre-login data that is not
     * JSON returns serverName unchanged, and JSON without those keys returns "" without caching.
     */
    private String getServerHost(String serverName) {
        String hostIPStr = serverName;
        if (!TextUtils.isEmpty(serverHost)) {
            hostIPStr = serverHost;
        } else {
            String serverhost = IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getPreLogin(serverName);
            if (JsonUtils.isJson(serverhost)) {
                try {
                    String hostIP = new JSONObject(serverhost).getJSONObject("Serverhost").getString("OutterIP");
                    serverHost = hostIP;
                    hostIPStr = hostIP;
                } catch (JSONException e) {
                    e.printStackTrace();
                    hostIPStr = "";
                }
            }
        }
        return hostIPStr;
    }

    /**
     * Sends the same fields as getEntUserInfo, but taken from the ordinary contact record, using
     * the first phone and the first email. Failure replies with a new empty object rather than
     * responseData.
     */
    public void getUserInfo(final JSONObject responseData, final WVJBWebView.WVJBResponseCallback wvjbResponseCallback) {
        final long time_getUserInfo_start = System.currentTimeMillis();
        RequestHelper.getUserInfo(RequestHelper.getUserID(), new RequestCallBack<Contact, Void, Void>() {
            @Override
            public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleSuccess:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start));
                if (contact != null) {
                    try {
                        responseData.put("mUserId", String.valueOf(contact.getID()));
                        responseData.put("mUserName", contact.getName());
                        responseData.put("mPortraitUrl", setServerFullUrl(contact.getAvatarUrl()));
                        responseData.put("serverName", IMAPPClientManager.getInstance().getIMAPPSDKClient().getServer());
                        responseData.put("serverHost", getServerHost(IMAPPClientManager.getInstance().getIMAPPSDKClient().getServer()));
                        // The first phone is split at index 4 exactly as in getEntUserInfo; a
                        // missing list, an empty list or a short number gives "".
                        String phoneNumber = contact.getPhones() != null && contact.getPhones().size() >= 1 && contact.getPhones().get(0).length() >= 4 ? contact.getPhones().get(0).substring(4) : "";
                        responseData.put("phoneNumber", phoneNumber);
                        responseData.put("email", contact.getEmails() != null && contact.getEmails().size() >= 1 ? contact.getEmails().get(0) : "");
                        responseData.put("nickID", contact.getAccountName());
                        String countryCode = contact.getPhones() != null && contact.getPhones().size() >= 1 && contact.getPhones().get(0).length() >= 4 ? contact.getPhones().get(0).substring(0, 4) : "";
                        responseData.put("countryCode", countryCode);
                        if (contact.getExtend() != null && JsonUtils.isJsonArray(contact.getExtend())) {
                            JSONArray array = new JSONArray(contact.getExtend());
                            responseData.put("extend", array.getJSONObject(0));
                        } else {
                            responseData.put("extend", contact.getExtend() == null ? "" : contact.getExtend());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                VrvLog.d(TAG, "getUserInfo 0 " + responseData.toString());
                wvjbResponseCallback.callback(responseData);
            }

            @Override
            public void handleFailure(int statCode, String errMsg) {
                TrackLog.save(JsSdkActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleFailure:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start) + "," + statCode);
                super.handleFailure(statCode, errMsg);
                VrvLog.d(TAG, "getUserInfo code " + responseData.toString());
                wvjbResponseCallback.callback(new JSONObject());
            }
        });


    }

    public void startCaptureActivity(Activity activity) {
        // Opens the scanner so that its result returns under RESULT_SCAN_QRCODE.
        CaptureActivity.startActivityForResult(activity, RESULT_SCAN_QRCODE);
    }

    public void accessFineLocationPermissions(Activity activity) {
        // Asks for fine location under CODE_ACCESS_FINE_LOCATION; the grant result returns to the
        // given Activity.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, CODE_ACCESS_FINE_LOCATION);
    }

    public void startFileSelectActivity(Activity activity, int maxSize) {
        // Opens the file picker under RESULT_FILE with the given selection limit.
        FileSelectActivity.startForResult(activity, RESULT_FILE, maxSize);
    }

    public void startChatActivity(Activity activity, long targetId) {
        // The chat screen receives an info bean built from targetId, so its header can show a name
        // and icon.
        ChatActivity.start(activity, getInfoBean(targetId));
    }

    /**
     * Builds the chat header info by ID type: own account, then group, then contact. If the group
     * or contact lookup returns null, or no branch matches, only the ID is set.
     */
    private BaseInfoBean getInfoBean(long targetId) {
        BaseInfoBean bean = new BaseInfoBean();
        bean.setID(targetId);
        if (RequestHelper.isMyself(targetId)) {
            Account account = RequestHelper.getAccountInfo();
            bean.setName(account.getName());
            bean.setIcon(account.getAvatar());
        } else if (ChatMsgApi.isGroup(targetId)) {
            Group group = RequestHelper.getGroupInfo(targetId);
            if (group != null) {
                bean.setName(group.getName());
                bean.setIcon(group.getAvatar());
            }
        } else if (ChatMsgApi.isUser(targetId)) {
            Contact contact = RequestHelper.getContactInfo(targetId);
            if (contact != null) {
                bean.setName(contact.getName());
                bean.setIcon(contact.getAvatar());
            }
        }
        return bean;
    }

    public void share2Dood(Activity activity, JSONObject body, JSONObject ext) {
        // The share helpers forward to DoodShareUtils with the Activity supplied by the caller.
        DoodShareUtils.getInstance().share2Dood(activity, body, ext);
    }

    public void share2Doodcircle(Activity activity, JSONObject body, JSONObject ext) {
        DoodShareUtils.getInstance().share2Doodcircle(activity, body, ext);
    }

    public void share2DoodCollect(Activity activity, JSONObject body, JSONObject ext) {
        DoodShareUtils.getInstance().share2DoodCollect(activity, body, ext);
    }

    public void umengShare(Activity activity, SHARE_MEDIA share, JSONObject body) {
        // Forwards to ShareUtils for the given SHARE_MEDIA target.
        ShareUtils.getInstance().umengShare(activity, share, body);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class.
     */
    private static final class SingletonHolder {
        private static final JsRegisterManager INSTANCE = new JsRegisterManager();
    }
}
