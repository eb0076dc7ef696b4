/*
 * Shows a share sheet for a payment-request link taken from the launching intent's data URI, then
 * hands it to one of several channels. onCreate reads the address, act and server query parameters
 * into fields and checks them: the address host must belong to one of two allowed domains, and act
 * must select text or QR-code sharing. It then wires one click listener per channel. For WeChat
 * and the in-app chat, text mode sends the link and QR mode sends a rendered QR image; SMS, Weibo,
 * Messenger, LINE and WhatsApp always send formatted text. Most successful hand-offs close the
 * activity.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgWeb;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.zxing.utils.QRCodeUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the Weibo response interface so the activity itself can be passed to
 * handleWeiboResponse.
 */
public class ShareMinicBuyLinkActivity extends Activity implements IWeiboHandler.Response {

    /**
     * Uses the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Value of the act parameter that selects plain link sharing; it is compared
     * case-insensitively, so "ShareBuy" also matches.
     */
    private static final String SHARE_BY_TEXT_ACTION = "sharebuy";

    /**
     * Value of act that selects sharing a QR-code image of the link instead of the link itself.
     */
    private static final String SHARE_BY_QR_CODE_ACTION = "sharebuyqr";

    /**
     * Query parameter names read from the launch URI, as in ?address=...&act=sharebuy&server=....
     */
    private static final String ADDRESS_KEY = "address";

    private static final String ACTION_KEY = "act";

    private static final String SERVER_KEY = "server";

    /**
     * Stays null when the intent has no data URI or the parameter is absent; validation treats
     * null url or action as invalid.
     */
    private String url;

    private String action;

    /**
     * Optional text drawn under the QR code; it is not validated.
     */
    private String server;

    /**
     * Allowed domains: the address host must equal one of these or be a subdomain of it.
     */
    private static final String DOT_CN_HOST = "sharehost-cn.example";
    private static final String DOT_COM_HOST = "sharehost-com.example";

    // 新浪微博SDK接口
    private IWeiboShareAPI mWeiboShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_minic_buy_link);

        // Must run before validation, which reads the url and action fields filled here.
        setupIntentParameters();

        // finish() only schedules the close; the listener setup below still runs in this call.
        if (!isShareMessageValid()) {
            ToastUtil.showShort(R.string.share_failed);
            finish();
        }

        setShareViaWechatClickListener();
        setShareViaLinkdoodClickListener();
        setShareViaWechatMomentClickListener();
        setShareViaMessageClickListener();
        setShareViaSinaWeiBo();
        setShareViaFacebookMessagerClickListener();
        setShareViaLinesClickListener();
        setShareViaWhatsAppClickListener();
        setCancelClickListener();
    }

    private void setupIntentParameters() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Without a data URI all three fields stay null, so the validity check fails.
        if (data != null) {
            VrvLog.d(TAG, data.toString());
            url = data.getQueryParameter(ADDRESS_KEY);
            action = data.getQueryParameter(ACTION_KEY);
            server = data.getQueryParameter(SERVER_KEY);
        }
    }

    private void setShareViaWechatClickListener() {
        View shareViaWechatView = findViewById(R.id.ll_weix_friend);
        shareViaWechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VrvLog.d(TAG, "点击微信好友分享");
                // A fresh API object is created and registered again on every click, using the
                // same app id for both calls.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(ShareMinicBuyLinkActivity.this, "YOUR_WECHAT_APP_ID");
                iwxapi.unregisterApp();
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                // The WeChat session scene is used only when the WeChat app is installed;
                // otherwise only a toast is shown and the activity stays open.
                if (!iwxapi.isWXAppInstalled()) {
                    VrvLog.d(TAG, "没安装微信");
                    ToastUtil.showShort(R.string.share_wechat_inavailable);
                } else {
                    sendMessageToWechat(iwxapi, SendMessageToWX.Req.WXSceneSession);
                }
            }
        });
    }

    private void setShareViaLinkdoodClickListener() {
        View shareViaLinkdoodView = findViewById(R.id.ll_linkdood);
        shareViaLinkdoodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ChatMsg> msgList = new ArrayList<>();
                // Chooses between an image message and a web-link message. Validation allows only
                // the two actions, so the else branch means text mode.
                if (isShareByQRCode()) {
                    MsgImg msgImg = generateLinkdoodMsgImg();
                    // A null result means the QR file was not written; the click then only logs
                    // and the activity stays open.
                    if (msgImg == null) {
                        VrvLog.e("ShareByQRCode", "Generate QR code image failed");
                        return;
                    }
                    msgList.add(msgImg);
                } else {
                    msgList.add(generateLinkdoodMsgText());
                }

                // Passes the single-message list to the chat picker as a forward, then closes this
                // sheet.
                SelectChatListActivity.start(ShareMinicBuyLinkActivity.this, TypeBean.TYPE_FORWARD_MSG, msgList, false);
                finish();
            }
        });
    }

    @NonNull
    private MsgWeb generateLinkdoodMsgText() {
        // Builds a web-link chat message whose title is the request description string and whose
        // target is the raw address.
        MsgWeb msgWeb = new MsgWeb();
        msgWeb.setTitle(getString(R.string.share_minic_payment_request_description));
        msgWeb.setUrl(url);
        msgWeb.setMsgType(ChatMsgApi.TYPE_WEB_LINK);
        return msgWeb;
    }

    private MsgImg generateLinkdoodMsgImg() {
        Bitmap qrBitmap = generateQRBitmap();
        // The millisecond timestamp gives each share its own file, for example
        // ShareRenewServer<millis>.jpg in the app's save directory.
        String qrPath = FileUtils.getSaveFilePath() + "ShareRenewServer" + System.currentTimeMillis() + ".jpg";
        SDKFileUtils.saveBitmapToFile(qrBitmap, qrPath, 100);
        // The file must exist after the save at quality 100; only then is an image message built
        // for the current user from that path.
        return SDKFileUtils.isExist(qrPath) ? new ChatMsgBuilder(RequestHelper.getUserID()).createImageMsg(qrPath, "", false) : null;
    }

    private String getShareText() {
        // Fills the localized share template's format placeholder with the address. Used by every
        // text-only channel, including in QR mode.
        return String.format(getString(R.string.share_minic_payment_request), url);
    }

    private void setShareViaWechatMomentClickListener() {
        View view = findViewById(R.id.ll_weix_circle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VrvLog.d(TAG, "点击微信朋友圈分享");
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(ShareMinicBuyLinkActivity.this, "YOUR_WECHAT_APP_ID");
                iwxapi.unregisterApp();
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                if (!iwxapi.isWXAppInstalled()) {
                    VrvLog.d(TAG, "没安装微信");
                    ToastUtil.showShort(R.string.share_wechat_inavailable);
                } else if (iwxapi.getWXAppSupportAPI() < 0x21020001) {
                    VrvLog.d(TAG, "不支持转发到朋友圈");
                    ToastUtil.showShort(R.string.share_weixin_version_low);
                } else {
                    sendMessageToWechat(iwxapi, SendMessageToWX.Req.WXSceneTimeline);
                }
            }
        });
    }

    private void setShareViaMessageClickListener() {
        View view = findViewById(R.id.ll_message);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an SMS composer with the share text prefilled through the sms_body extra
                // and the MMS/SMS content type.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("sms_body", getShareText());
                sendIntent.setType("vnd.android-dir/mms-sms");
                ComponentName componentName = sendIntent.resolveActivity(getPackageManager());
                // With no activity able to handle the intent, the click only logs; no toast
                // appears and the sheet stays open.
                if (componentName != null)  {
                    startActivity(sendIntent);
                    finish();
                } else {
                    VrvLog.d(TAG, "没安装短信客户端");
                }
            }
        });
    }

    private void setShareViaSinaWeiBo() {
        View view = findViewById(R.id.ll_sinawb);
        // The Weibo entry is hidden, so this listener runs only if the view is made visible
        // elsewhere.
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VrvLog.d(TAG, "点击微博分享");
                //创建微博实例
                AuthInfo mAuthInfo = new AuthInfo(ShareMinicBuyLinkActivity.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
                SsoHandler mSsoHandler;
                Oauth2AccessToken mAccessToken;
                // Kept in a field rather than a local because AuthListener.onComplete needs the
                // same API object after authorization finishes.
                mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ShareMinicBuyLinkActivity.this, "YOUR_WEIBO_APP_KEY");
                mWeiboShareAPI.registerApp();
                if (!mWeiboShareAPI.isWeiboAppInstalled()) {
                    ToastUtil.showShort(R.string.share_sinaweibo_inavailable);
                    VrvLog.d(TAG, "没安装微博");
                } else {
                    // Passes the launching intent to the Weibo SDK with this activity as the
                    // Response handler.
                    mWeiboShareAPI.handleWeiboResponse(getIntent(), ShareMinicBuyLinkActivity.this);
                    mAccessToken = TransmitShareActivity.readAccessToken(ShareMinicBuyLinkActivity.this);
                    // A stored, still-valid token shares at once; otherwise SSO authorization runs
                    // first and AuthListener shares once it succeeds.
                    if (mAccessToken.isSessionValid()) {
                        VrvLog.d(TAG, "已经授权，直接分享到微博");
                        sendMessageViaSinaWeibo(mWeiboShareAPI);
                    } else {
                        VrvLog.d(TAG, "未授权，先授权再分享到微博");
                        mSsoHandler = new SsoHandler(ShareMinicBuyLinkActivity.this, mAuthInfo);
                        mSsoHandler.authorizeClientSso(new AuthListener());
                    }
                }
            }
        });
    }

    private void sendMessageViaSinaWeibo(IWeiboShareAPI api) {
        VrvLog.d(TAG, "微博执行分享");
        TextObject textObject = new TextObject();
        textObject.text = getShareText();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id for this single text
        // message.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // Unlike the other channels, sending to Weibo does not close the activity.
        api.sendRequest(ShareMinicBuyLinkActivity.this, request);
        VrvLog.d(TAG, "微博执行分享,文本消息，发送请求");
    }

    private void setShareViaFacebookMessagerClickListener() {
        View facebookContainer = findViewById(R.id.ll_facebook_messager);
        facebookContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextMessageViaSpecifiedApp(getShareText(), "com.facebook.orca");
            }
        });
    }

    private void setShareViaLinesClickListener() {
        View linesContainer = findViewById(R.id.ll_lines);
        linesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextMessageViaSpecifiedApp(getShareText(), "jp.naver.line.android");
            }
        });
    }

    private void setShareViaWhatsAppClickListener() {
        View whatsAppContainer = findViewById(R.id.ll_whats_app);
        whatsAppContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextMessageViaSpecifiedApp(getShareText(), "com.whatsapp");
            }
        });
    }

    /**
     * Sends text/plain through ACTION_SEND, restricted by setPackage to one app such as
     * com.whatsapp.
     */
    private void shareTextMessageViaSpecifiedApp(String message, String packageName) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        sendIntent.setPackage(packageName);
        ComponentName componentName = sendIntent.resolveActivity(getPackageManager());
        // resolveActivity returns null when no activity in that package handles the intent; the
        // user then gets a not-installed toast and the sheet stays open.
        if (componentName != null)  {
            startActivity(sendIntent);
            finish();
        } else {
            ToastUtil.showShort(R.string.toast_share_app_not_installed);
        }
    }

    private void setCancelClickListener() {
        View cancelView = findViewById(R.id.ll_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendMessageToWechat(IWXAPI iwxapi, int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction();
        // Text mode shares a web-page object; any other valid action, which can only be QR mode,
        // shares the rendered QR image.
        req.message = isShareByText() ? getWebPageWechatMessage() : getQRCodeWechatMessage();
        req.scene = type;
        // When sendReq returns false, a toast is shown and the sheet stays open so another channel
        // can be tried; only on success does it close.
        if (!iwxapi.sendReq(req)) {
            ToastUtil.showShort(R.string.share_weixin_req_fail);
        } else {
            finish();
        }
    }

    private boolean isShareByText() {
        // Requires a non-null action; isActionValid checks for null before calling this.
        return action.equalsIgnoreCase(SHARE_BY_TEXT_ACTION);
    }

    @NonNull
    private WXMediaMessage getWebPageWechatMessage() {
        WXWebpageObject webpage = new WXWebpageObject();
        // WeChat opens the address when the shared card is tapped; title and description reuse the
        // same string.
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.share_minic_payment_request_description);
        msg.description = getString(R.string.share_minic_payment_request_description);
        return msg;
    }

    private WXMediaMessage getQRCodeWechatMessage() {
        // Renders the full QR layout bitmap and wraps it as a WeChat image object.
        Bitmap bitmap = generateQRBitmap();
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage(imageObject);
        mediaMessage.title = getString(R.string.share_minic_payment_request_description);
        mediaMessage.description = getString(R.string.share_minic_payment_request_description);
        return mediaMessage;
    }

    @Nullable
    private Bitmap generateQRBitmap() {
        // The app logo, the address and the size 400 are passed to the QR helper, which produces
        // the code image.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        Bitmap qrBitmap = QRCodeUtil.getImageBitmap(logoBitmap, url, 400);
        // The layout is inflated without a parent and is never attached; DialogUtil.getViewBitmap
        // turns it into the bitmap that is returned.
        View viewPic = getLayoutInflater().inflate(R.layout.share_minic_renew, null);
        ImageView qrView = (ImageView) viewPic.findViewById(R.id.share_renew_qr_code_view);
        TextView urlView = (TextView) viewPic.findViewById(R.id.share_renew_url_view);
        qrView.setImageBitmap(qrBitmap);
        // Without a server parameter, the URL text view keeps the content defined in the layout.
        if (server != null) {
            urlView.setText(server);
        }

        return DialogUtil.getViewBitmap(this, viewPic);
    }

    private String buildTransaction() {
        // The "text" prefix is used for both web-page and image requests.
        return "text" + System.currentTimeMillis();
    }

    private boolean isShareMessageValid() {
        // Both checks must pass; && skips the action check when the address already fails.
        return isAddressValid() && isActionValid();
    }

    private boolean isAddressValid() {
        if (url == null) {
            return false;
        }
        String host;
        try {
            // A malformed address throws and is rejected; a relative or opaque URI such as
            // mailto:x gives a null host and is rejected below.
            host = new URI(url).getHost();
        } catch (URISyntaxException e) {
            return false;
        }
        return host != null && (isHostOf(host, DOT_CN_HOST) || isHostOf(host, DOT_COM_HOST));
    }

    private static boolean isHostOf(String host, String domain) {
        // Lowercasing with Locale.ROOT keeps the comparison independent of the device language,
        // since some locales case-map letters differently.
        String lowerHost = host.toLowerCase(Locale.ROOT);
        // The leading dot is required. For example, pay.sharehost-cn.example matches, while
        // xsharehost-cn.example fails both tests.
        return lowerHost.equals(domain) || lowerHost.endsWith("." + domain);
    }

    private boolean isActionValid() {
        // The null check must come first, because both helpers call equalsIgnoreCase on action.
        return action != null && (isShareByText() || isShareByQRCode());
    }

    private boolean isShareByQRCode() {
        return action.equalsIgnoreCase(SHARE_BY_QR_CODE_ACTION);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

    /**
     * Handles the result of Weibo SSO authorization started from the Weibo click handler.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // A valid token is saved for later clicks and the share is sent at once through the
            // API kept in the field.
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                TransmitShareActivity.writeAccessToken(ShareMinicBuyLinkActivity.this, mAccessToken);
                VrvLog.d(TAG, "微博授权成功");
                sendMessageViaSinaWeibo(mWeiboShareAPI);
            } else {
                // The code value, when present, is appended to the logged failure message only;
                // the user sees a generic auth-failure toast.
                String code = values.getString("code");
                String message = "";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                VrvLog.d(TAG, "微博授权失败+" + message);
                ToastUtil.showShort(R.string.share_sinaweibo_auth_fail);
                finish();
            }
        }

        @Override
        public void onCancel() {
            VrvLog.d(TAG, "微博取消授权");
            ToastUtil.showShort(R.string.share_cancel_authorization);
            finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // An SDK error is logged with its message, reported with the same toast as a failed
            // authorization, and the sheet is closed.
            VrvLog.d(TAG, "微博授权异常，异常信息-" + e.getMessage());
            ToastUtil.showShort(R.string.share_sinaweibo_auth_fail);
            finish();
        }

    }

}
