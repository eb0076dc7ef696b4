/*
 * Hosts a web page in a bridged WebView and routes the page's JavaScript handler calls to native
 * features (camera, file and photo pickers, chat, sharing, speech, audio recording) through
 * JsRegisterManager and the IJssdkView methods this activity implements. findViews needs the
 * binding made in loadContentLayout and the title read in setToolBar, so those hooks must run
 * first; setViews then configures the WebView and loads jsUrl, and setListener wires clicks and
 * subscribes to IM notifications. Results of launched screens come back through onActivityResult,
 * which either answers a pending WebView file chooser or hands the data to JsRegisterManager. Back
 * presses compare the current page with jsUrl and loadJsUrl to choose between history navigation
 * and leaving. onDestroy tears down the WebView, unsubscribes, and wipes cookies and cache on a
 * background thread.
 */
package com.evvonex.im.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.bean.circle.ExpandModel;
import com.evvonex.im.bean.circle.ResourceModel;
import com.evvonex.im.bean.circle.Share;
import com.evvonex.im.bean.circle.ShareResultBean;
import com.evvonex.im.databinding.ActivityJsWebviewBinding;
import com.evvonex.im.jssdk.dialog.AudioRecordPopup;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.ui.view.WebCustomWVJBView;
import com.evvonex.im.ui.view.translate.Speech2TextUtils;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.RegExpValidatorUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.WebviewUtils;
import com.evvonex.im.utils.jssdk.IJssdkView;
import com.evvonex.im.utils.jssdk.JsRegisterManager;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.listener.NotificationListener;
import com.evvonex.imsdk.listener.ReceiveMsgListener;
import com.evvonex.imsdk.model.Chat;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsSdkActivity extends BaseBindingActivity implements IJssdkView {

    /**
     * Intent extra keys written by start and startForResult and read in setToolBar;
     * showAlertDialog reads KEY_URL again to forward the originally requested address.
     */
    private final static String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private static final String TAG = JsSdkActivity.class.getSimpleName();
    private WebCustomWVJBView webView;
    /**
     * Home page of this screen: taken from the intent in setToolBar, replaced in
     * shouldOverrideUrlLoading when the view has no original URL yet, and compared against in
     * onBackPressed; it is also the address sent to the circle-share lookup.
     */
    private String jsUrl;
    private JsRegisterManager jrm;
    private String title;
    private Speech2TextUtils speechUtils;
    private TextView webview_title;
    private NumberProgressBar progressBar;
    private ActivityJsWebviewBinding binding;
    private RelativeLayout rlToolbar;
    /**
     * Pending single-file chooser callback stored by openFileChooser; onActivityResult answers it
     * once and sets it back to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-file chooser callback stored by onShowFileChooser on Lollipop and later;
     * answered once in onActivityResult, or with null when replaced or cancelled.
     */
    private ValueCallback<Uri[]> uploadMessage;
    private ImageView webview_share;
    private long targetId;
    /**
     * Recomputed by the load listener on every load (true only when the loaded URL equals jsUrl)
     * and forced to true when onBackPressed reloads jsUrl; a true value makes the next back press
     * leave the activity.
     */
    private boolean loadJsUrl; // 当前加载的地址是否为jsUrl

    /**
     * Attached in setListener and detached in onDestroy through observeReceiveListener; each
     * incoming chat notification is pushed to the page by registerMessageNotice, while channel and
     * extra events are ignored.
     */
    NotificationListener notificationListener = new NotificationListener() {

        @Override
        public void onNotification(long atType, Chat chat) {
            VrvLog.d(TAG, "receive " + chat.toString());
            registerMessageNotice(chat);
        }

        @Override
        public void onEvent(long aType, ChannelEvent event) {
        }

        @Override
        public void onExtraEvent(long ChannelID, byte eType, String arg, String ext) {

        }
    };

    /**
     * Only logs received and updated messages; nothing is forwarded to the page from here.
     */
    ReceiveMsgListener receiveMsgListener = new ReceiveMsgListener() {

        @Override
        public void receive(ChatMsg msg) {
            VrvLog.d(TAG, "receive " + msg.toString());
        }

        @Override
        public void update(ChatMsg chatMsg) {
            VrvLog.d(TAG, "update " + chatMsg.toString());
        }
    };

    /**
     * An empty or null URL is replaced by the bundled asset page first, so an intent is sent on
     * every call.
     */
    public static void start(Context context, String jsUrl, String title) {
        jsUrl = TextUtils.isEmpty(jsUrl) ? "file:///android_asset/jssdk/js.html" : jsUrl;
        if (!TextUtils.isEmpty(jsUrl)) {
            Intent intent = new Intent();
            intent.setClass(context, JsSdkActivity.class);
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_URL, jsUrl);
            context.startActivity(intent);
        }
    }

    /**
     * Same defaulting as start; the finished screen reports back to the caller's onActivityResult
     * under requestCode.
     */
    public static void startForResult(Activity activity, String jsUrl, String title, int requestCode) {
        jsUrl = TextUtils.isEmpty(jsUrl) ? "file:///android_asset/jssdk/js.html" : jsUrl;
        if (!TextUtils.isEmpty(jsUrl)) {
            Intent intent = new Intent();
            intent.setClass(activity, JsSdkActivity.class);
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_URL, jsUrl);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void loadContentLayout() {
        // Inflates and attaches the page layout into the base class's contentLayout; every view
        // lookup in findViews goes through this binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_js_webview, contentLayout, true);
    }

    @Override
    protected void setToolBar() {
        // A null or empty title falls back to the app name; the base toolbar is hidden because the
        // layout carries its own bar, rlToolbar, which the page can show or hide via
        // showNavigationBar.
        jsUrl = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        VrvLog.d(TAG, jsUrl);
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        showToolBar(View.GONE);
    }

    @Override
    protected void findViews() {
        rlToolbar = binding.webviewBar;
        webView = binding.WVJBWebView;
        progressBar = binding.progress;
        webview_title = binding.webviewTitle;
        // Two leading spaces pad the title away from the back button.
        webview_title.setText("  " + title);
        progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        webview_share = binding.webviewShare;
        webview_share.setVisibility(View.VISIBLE);
        // The share button opens the menu built by showAlertDialog rather than sharing directly.
        webview_share.setImageDrawable(getResources().getDrawable(R.drawable.task_more_button_bg_selector));
    }

    @Override
    protected void setViews() {
        jsDoubleClick = true;
        // Settings, clients and bridge handlers are installed before the first load so the page's
        // initial scripts can already reach the native handlers.
        registerHandler();
        WebviewUtils.loadUrl(webView, jsUrl);
    }

    @Override
    protected void setListener() {
        binding.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.setFinishOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Paired with observeReceiveListener(false) in onDestroy so the listener does not outlive
        // the activity.
        observeReceiveListener(true);
        webview_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });
    }

    private void observeReceiveListener(boolean attach) {
        // true adds the notification listener to the IM client, false removes it.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().observeNotificationListener(notificationListener, attach);
    }

    private void registerHandler() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 允许javascript打开window
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 很重要，设置可以打开javascript的windows.open
        // Appends the ";imlinkdood" marker to the default user agent while keeping the default
        // string, so pages can see it in their user agent.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ";imlinkdood");//修改UA
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The bridge client is bound to this webView so it can intercept the bridge's own URL
        // scheme.
        webView.setWebViewClient(new CustomWebViewClient(webView));
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Keeps loadJsUrl in step with navigation: loading jsUrl itself gives true, any other
        // address gives false.
        webView.setLoadListener(new WebCustomWVJBView.WVJBLoadListener() {

            @Override
            public void loadUrl(String url) {
                loadJsUrl = url.equals(jsUrl);
            }
        });
        // Registers the JS handlers with this activity as the IJssdkView, so page calls arrive at
        // the interface methods below; jrm is kept to forward work back and to receive activity
        // results.
        jrm = JsRegisterManager.getInstance().setIJssdkView(this).registerJssdk(webView);
    }

    @Override
    public void setCallBack(WVJBWebView.WVJBResponseCallback callBack) {
        // Stores the page's response callback in jrm until the matching activity result arrives;
        // onActivityResult clears it after a successful result.
        jrm.setCallBack(callBack);
    }

    @Override
    public void checkP(int code) {
        // The code argument is not used; a camera permission request is always made, and a grant
        // arrives at doHave, which launches the camera.
        checkPermision(PermissionHelper.REQUEST_CAMERA);
    }

    @Override
    public void getEUserInfo(JSONObject param, WVJBWebView.WVJBResponseCallback callback) {
        jrm.getEntUserInfo(param, callback);
    }

    @Override
    public void getUInfo(JSONObject param, WVJBWebView.WVJBResponseCallback callback) {
        jrm.getUserInfo(param, callback);
    }

    @Override
    public void startCaptureActivity() {
        jrm.startCaptureActivity(this);
    }

    @Override
    public void showNavigationBar(int code) {
        // code is passed straight to setVisibility, so the page must send one of View.VISIBLE,
        // INVISIBLE or GONE.
        rlToolbar.setVisibility(code);
    }

    @Override
    public void accessFineLocationPermissions() {
        jrm.accessFineLocationPermissions(this);
    }

    @Override
    public void startPhotosThumbnailActivity(int maxNum) {
        // The selection returns under RESULT_PIC to onActivityResult, which hands it to
        // jrm.dealPicResult.
        PhotosThumbnailActivity.startForResult(activity, JsRegisterManager.RESULT_PIC, maxNum);
    }

    @Override
    public void startFileSelectActivity(int maxNum) {
        jrm.startFileSelectActivity(this, maxNum);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void startPhotosPreviewActivity(ArrayList<String> pics) {
        // A null or empty list opens nothing; otherwise the preview starts at the first picture.
        if (pics != null && pics.size() > 0) {
            PhotosPreviewActivity.startForResult(activity, 0, pics, pics.get(0), false);
        }
    }

    @Override
    public void startChatActivity(long targetId) {
        jrm.startChatActivity(this, targetId);
    }

    @Override
    public void share2Dood(JSONObject shareMsg, JSONObject jbParam) {
        jrm.share2Dood(this, shareMsg, jbParam);
    }

    @Override
    public void share2Doodcircle(JSONObject shareMsg, JSONObject jbParam) {
        jrm.share2Doodcircle(this, shareMsg, jbParam);
    }

    @Override
    public void share2DoodCollect(JSONObject shareMsg, JSONObject jbParam) {
        jrm.share2DoodCollect(this, shareMsg, jbParam);
    }

    @Override
    public void umengShare(SHARE_MEDIA media, JSONObject param) {
        jrm.umengShare(this, media, param);
    }

    @Override
    public void checkAudioPermissions(final WVJBWebView.WVJBResponseCallback callback) {
        // Only the granted path is handled here: recognition starts, and each result reaches the
        // page as {"resultContent": text}; a denial sends nothing back to the page.
        checkPermision(PermissionHelper.REQUEST_AUDIO, new CheckPermissionListener() {
            @Override
            public void doHave() {
                // Kept in a field so onDestroy can stop recognition if the screen closes
                // mid-session.
                speechUtils = Speech2TextUtils.getInstance(context);
                speechUtils.startSpeech(new Speech2TextUtils.SpeechRecognitionListener() {
                    @Override
                    public void Result(String recognitionContent) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("resultContent", recognitionContent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.callback(object);
                    }
                });
            }
        });
    }

    @Override
    public void popAudioRecord(WVJBWebView.WVJBResponseCallback callback) {
        AudioRecordPopup arp = new AudioRecordPopup(JsSdkActivity.this, callback);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        // The popup takes a quarter of the screen height, e.g. 1920 px tall gives 480 px, and is
        // anchored bottom-centre over the WebView.
        arp.setHeight(height / 4);
        arp.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void registerMessageNotice(Chat chat) {
        if (chat != null) {
            // Serialises the chat to JSON and calls the page's "registerMessageNotice" handler;
            // nothing is sent for a null chat or after onDestroy has nulled webView, and the
            // page's reply is only logged.
            String msgStr = GsonUtil.toJson(chat);
            if (webView != null) {
                webView.callHandler("registerMessageNotice", msgStr, new WVJBWebView.WVJBResponseCallback() {

                    @Override
                    public void callback(Object data) {
                        VrvLog.d(TAG, "callback " + data.toString());
                    }
                });
            }
        }
    }

    public class CustomWebChromeClient extends WebChromeClient {

        /**
         * Single-file chooser hook (not an override, as it is not part of WebChromeClient's
         * declared API); it stores the callback and opens an image picker whose result arrives as
         * RESULT_FILE_SELECTED.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            VrvLog.d(TAG, "openFileChooser ");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), JsRegisterManager.RESULT_FILE_SELECTED);
        }

        // For Lollipop 5.0+ Devices
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            VrvLog.d(TAG, "onShowFileChooser ");
            // Only one chooser can be pending; an earlier callback is answered with null before
            // being replaced so the WebView is not left waiting on it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            // The intent follows the page's accept types; if no app can handle it the callback is
            // dropped and false tells the WebView the chooser did not open.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, JsRegisterManager.RESULT_FILE_SELECTED_LOLLIPOP);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                return false;
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // Progress 100 hides the bar; any other value, e.g. 40, shows it at that
                // percentage.
                if (100 == newProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }
    }

    public class CustomWebViewClient extends WVJBWebViewClient {

        public CustomWebViewClient(WVJBWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            VrvLog.d("zxj shouldOverrideUrlLoading 0 ", url + "--" + view.getUrl() + "--" + view.getOriginalUrl());
            // A load with no original URL is the first one in this view, so its address becomes
            // the home page used by onBackPressed.
            if (view.getOriginalUrl() == null) {
                jsUrl = url;
            }
            boolean result = false;
            // For addresses RegExpValidatorUtils.isUrl accepts, the view loads them itself and
            // consumes the event when the current URL differs from the original one (for example
            // after a redirect); otherwise false lets the WebView load normally. Other schemes go
            // to the bridge client, which handles its own messages.
            if (RegExpValidatorUtils.isUrl(url)) {
                String viewUrl = view.getUrl();
                if (viewUrl != null && !viewUrl.equals(view.getOriginalUrl())) {
                    view.loadUrl(url);
                    return true;
                }
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                VrvLog.d("zxj shouldOverrideUrlLoading 1 ", request.getUrl().getHost() + "--" + view.getUrl() + "--" + view.getOriginalUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时停止加载
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity when there is no history, when the current page is jsUrl, or
        // when loadJsUrl is set. Otherwise it steps back once, and if the original URL then read
        // equals jsUrl it reloads jsUrl and sets loadJsUrl, so the following back press exits.
        if (null != webView && webView.canGoBack()) {
            String webViewUrl = webView.getUrl();
            if (webViewUrl.equals(jsUrl) || loadJsUrl) {
                VrvLog.d("zxj onBackPressed canGoBack & Back",loadJsUrl +"/"+ jsUrl + "==" + webViewUrl);
                super.onBackPressed();
            } else {
                webView.goBack();
                webViewUrl = webView.getOriginalUrl();
                VrvLog.d("zxj onBackPressed goBack",jsUrl + "==" + webViewUrl);
                if (!TextUtils.isEmpty(webViewUrl) && webViewUrl.equals(jsUrl)) {
                    VrvLog.d("zxj onBackPressed loadJsUrl","loadJsUrl");
                    webView.loadUrl(jsUrl);
                    loadJsUrl = true;
                }
            }
        } else {
            VrvLog.d("zxj onBackPressed canNotGoBack",jsUrl);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy and then nulled, which makes
        // registerMessageNotice skip late notifications; the load listener is cleared first so
        // teardown does not reach loadJsUrl.
        if (webView != null && webView.getParent() != null) {
            webView.clearCache(true);
            webView.setLoadListener(null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Cookie and cache removal runs on its own thread; the notification listener is removed
        // before super.onDestroy, and speech recognition is stopped afterwards if it was started.
        clearWebViewCache(context);
        observeReceiveListener(false);
        super.onDestroy();
        if (speechUtils != null) {
            speechUtils.destroySpeech();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share SDK first so its share flows get their callbacks
        // regardless of the cases below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // On success the boolean passed to each deal method is false; in the cancelled branch
        // below the same methods get true.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case JsRegisterManager.RESULT_TAKE_PHOTO:
                    jrm.dealTakePhotoResult(false);
                    break;
                case JsRegisterManager.RESULT_SCAN_QRCODE:
                    jrm.dealScanQrcode(false, data);
                    break;
                // File chooser results belong to the WebView, not to jrm, so these cases return
                // early and leave the jrm callback untouched.
                case JsRegisterManager.RESULT_FILE_SELECTED:
                    if (null == mUploadMessage)
                        return;
                    // A result intent without data answers the chooser with a null Uri.
                    Uri result = data == null ? null : data.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                    return;
                case JsRegisterManager.RESULT_FILE_SELECTED_LOLLIPOP:
                    if (null == uploadMessage || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        return;
                    if (uploadMessage != null) {
                        // parseResult turns the result intent into the Uri array the Lollipop
                        // chooser expects.
                        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                        uploadMessage = null;
                    }
                    return;
                default:
                    break;
                case JsRegisterManager.RESULT_FILE:
                    jrm.dealFileResult(false, data);
                    break;
                case JsRegisterManager.RESULT_PIC:
                    jrm.dealPicResult(false, data);
                    break;
            }
            // Reached by the camera, QR scan, file, picture and unmatched request codes; the
            // stored page callback is dropped after one result.
            jrm.setCallBack(null);
        } else {
            // Any pending chooser is answered with null whatever the request code, so the WebView
            // can open another chooser later.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (uploadMessage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            switch (requestCode) {
                case JsRegisterManager.RESULT_TAKE_PHOTO:
                    jrm.dealTakePhotoResult(true);
                    break;
                case JsRegisterManager.RESULT_SCAN_QRCODE:
                    jrm.dealScanQrcode(true, data);
                    break;
                case JsRegisterManager.RESULT_FILE:
                    jrm.dealFileResult(true, data);
                    break;
                case JsRegisterManager.RESULT_PIC:
                    jrm.dealPicResult(true, data);
                    break;
            }
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to whichever app handles ACTION_VIEW for the URL; with no such
            // app the exception is only logged.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 递归删除文件或目录
     */
    public void deleteFile(File file) {
        // Depth-first: the children of a directory are removed before the directory itself, since
        // a non-empty directory cannot be deleted; a null listFiles result (unreadable directory)
        // skips the children.
        VrvLog.d("delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                }
            }
            file.delete();
        } else {
            VrvLog.d("delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * 清除浏览器Cookie
     */
    public void clearCookies(Context context) {
        // The sync manager instance is created before the cookie manager is used; cookies are
        // shared by all WebViews of the app, so every one of them loses its cookies.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * Runs on a new thread so the file and database deletion stays off the UI thread; it can still
     * be running after the activity is destroyed.
     */
    public void clearWebViewCache(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                clearCookies(context);
                try {
                    //删除webview相关数据库
                    context.deleteDatabase("webview.db");
                    context.deleteDatabase("webviewCache.db");
                    context.deleteDatabase("webviewCookiesChromium.db");
                    context.deleteDatabase("webviewCookiesChromiumPrivate.db");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both File objects point to the app's whole cache directory, so everything cached
                // there is deleted, not only WebView data.
                File webViewCacheDir = new File(JsSdkActivity.this.getApplicationContext().getCacheDir().getAbsolutePath());
                File webviewCacheDir = new File(JsSdkActivity.this.getApplicationContext().getCacheDir().getAbsolutePath());
                VrvLog.d("webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
                if (webviewCacheDir.exists()) {
                    deleteFile(webviewCacheDir);
                }
                if (webViewCacheDir.exists()) {
                    deleteFile(webViewCacheDir);
                }
            }
        }).start();
    }

    @Override
    protected void doHave(int code, PermissionHelper.PermissionExtBean object) {
        // Reached after the camera grant requested in checkP; takePic starts the camera under
        // RESULT_TAKE_PHOTO and returns the output path, which jrm needs in dealTakePhotoResult.
        if (code == PermissionHelper.REQUEST_CAMERA) {
            String file = ImageUtil.takePic((JsSdkActivity) context, JsRegisterManager.RESULT_TAKE_PHOTO);
            jrm.setTakePhotoPath(file);
        }
    }

    private void showAlertDialog() {
        // show() is called before setContentView so the custom layout replaces the content the
        // dialog installs when shown; the transparent background and full-width layout set the
        // look.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.pure_transparent_bg);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_public_dialog);
        window.setWindowAnimations(R.style.PopupAnimation2);
        // Hides the top section of the shared dialog layout and shows the share row.
        window.findViewById(R.id.ll_public_top).setVisibility(View.GONE);
        window.findViewById(R.id.id_public_share).setVisibility(View.VISIBLE);
        window.findViewById(R.id.id_ll_group_transmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the address from the launching intent, not jsUrl, as a text message
                // built for BaseBindingActivity.targetID, through the chat picker in forward mode.
                ChatMsgBuilder builder = new ChatMsgBuilder(BaseBindingActivity.targetID);

                ArrayList<ChatMsg> list = new ArrayList<>();

                list.add(builder.createTxtMsg(getIntent().getStringExtra(KEY_URL), 0));

                SelectChatListActivity.start(activity, TypeBean.TYPE_FORWARD_MSG, list, false);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.id_ll_group_v_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start time for the TrackLog entries, which record start, end and elapsed
                // milliseconds; e.g. start 1000 and end 1250 log "1000,1250,250".
                final long time_queryExtendedField_start = System.currentTimeMillis();
                RequestHelper.getUrlInfo(jsUrl, new RequestCallBack<String[], Void, Void>() {
                    @Override
                    public void handleSuccess(String[] array, Void aVoid, Void aVoid2) {

                        TrackLog.save(MainActivity.class.getSimpleName() + "_RequestHelper.queryExtendedField()_handleSuccess:" + time_queryExtendedField_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryExtendedField_start));
                        // The lookup result must hold at least four entries, read as URL, title,
                        // image and summary for the link card; the share is posted publicly for
                        // the main account.
                        long uerID = RequestHelper.getMainAccount().getID();
                        Share share = Share.getShareByUserId(uerID);
                        share.setType(1);
                        share.setScope("public");
                        share.setShowType(2);
                        share.setUserID(uerID);
                        // The post text stays empty; the link card carries the page.
                        share.getDetailContent().setContent("");
                        ExpandModel expandModel = new ExpandModel();
                        expandModel.setType(1);
                        ResourceModel resourceModel = new ResourceModel();
                        resourceModel.setUrl(array[0]);
                        resourceModel.setTitle(array[1]);
                        resourceModel.setImg(array[2]);
                        resourceModel.setSummary(array[3]);
                        expandModel.setUrlInfo(resourceModel);
                        share.getDetailContent().setResource(expandModel);
                        CircleBusiness.addShare(share, 0L, new RequestCallBack<Object, Void, Void>() {
                            @Override
                            public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                                TrackLog.save(MainActivity.class.getSimpleName() + "_RequestHelper.queryExtendedField()_handleSuccess:" + time_queryExtendedField_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryExtendedField_start));
                                // Success is reported only when the result is a ShareResultBean;
                                // any other object, or null, shows the failure toast.
                                if (o != null && (o instanceof ShareResultBean)) {
                                    ToastUtil.showShort(getString(R.string.circle_share_success));
                                } else {
                                    ToastUtil.showShort(getString(R.string.circle_share_fail));
                                }
                            }

                            @Override
                            public void handleFailure(int errorCode, String errorMsg) {
                                TrackLog.save(MainActivity.class.getSimpleName() + "_RequestHelper.queryExtendedField()_handleSuccess:" + time_queryExtendedField_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryExtendedField_start));
                                super.handleFailure(errorCode, errorMsg);
                                ToastUtil.showShort(getString(R.string.circle_share_fail));
                            }
                        });
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg) {
                        TrackLog.save(MainActivity.class.getSimpleName() + "_RequestHelper.queryExtendedField()_handleFailure:" + time_queryExtendedField_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryExtendedField_start) + "," + errorCode);
                        super.handleFailure(errorCode, errorMsg);
                    }
                });
                // The dialog closes at once while the lookup and post continue in the background
                // and report by toast.
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.id_ll_group_v_menu3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third option and a tap on the outer layout only close the dialog.
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
