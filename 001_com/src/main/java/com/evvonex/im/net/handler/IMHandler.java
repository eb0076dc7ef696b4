/*
 * Base Handler for network replies, where what is a return type, arg1 a result code and arg2 a
 * function code; parseResult builds such messages and posts them to this same handler.
 * handleMessage reacts to them by reconnecting, logging an account back in, showing toasts, or
 * opening the login, password or force-logout screens. Image verification runs showVerifyDialog,
 * then parseMessage, then parseVerifyinfo or parseImageString: these store the decoded bitmap in
 * verifyImage and post what 65, whose handling puts the image into the popup. The pop field is
 * shared by the verification and server-update popups.
 */
package com.evvonex.im.net.handler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evlavik.service.ServiceMultiAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.biz.VerifyImageBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.net.CustomMultipartEntity;
import com.evvonex.im.thrift.GetVerifyResult;
import com.evvonex.im.thrift.VerifyInfo;
import com.evvonex.im.ui.LoginMobileActivity;
import com.evvonex.im.ui.setting.ChangePwdActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.util.List;

public class IMHandler extends Handler implements CustomMultipartEntity.ProgressListener {

    private static final String TAG = IMHandler.class.getSimpleName();
    /**
     * Most recent verification bitmap, written by parseVerifyinfo and parseImageString and read by
     * the what-65 case; a payload without an image leaves the previous bitmap in place.
     */
    private Bitmap verifyImage;
    private byte type;
    /**
     * Shared by the verification and server-update flows; a new popup is created only when none
     * exists or the current one is not showing, so a visible popup is reused rather than stacked.
     */
    private PopWindowInterface pop;
    /**
     * Force-logout popup, replaced with a fresh instance each time showisloginPop displays one.
     */
    private PopupWindowSafety ScorePop = null;

    public IMHandler() {
        super();
    }

    public IMHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        ImLog.d(TAG, "IMHandler message == " + msg);
        int returnType = msg.what;
        int returnCode = msg.arg1;
        Bundle data = msg.getData();
        // Both flags default to true, so a sender must set isReConnect to false explicitly to
        // suppress the reconnect attempts below.
        boolean isReConnect = data.getBoolean("isReConnect", true);
        boolean isShowToast = data.getBoolean("isShowToast", true);
        String fromMethod = data.getString("fromMethod");

        // Session and account are optional extras; they are null when the sender attached none,
        // and are used only for logging and for choosing the reconnect route.
        Session session = (Session) data.getSerializable("exceptionSession");
        Account account = (Account) data.getSerializable("exceptionAccount");
        switch (returnType) {
        case MessageCode.IM_RETURN_TYPE_EXCEPTION:
            // Only the connection exception triggers a reconnect; other exception codes just fall
            // through to the break.
            if (returnCode == MessageCode.IM_EXCEPTION_CONNECT) {
                if (isReConnect) {
                    ImLog.d(TAG, "IMHandler 连接异常 网络重连");
                    ReConnectBiz.reConnect(5);
                }
            }
            break;
        case MessageCode.IM_RETURN_TYPE_SUCCESS:
            // parseVerifyResult stamps arg2 66 on its reply, so a successful verification result
            // closes the verification popup and shows the server tip.
            if (msg.arg2 == 66) {
                pop.dismiss();
                Toast.makeText(IMApp.getApp().getCurrentActivity(), R.string.tip_server_return_tip, Toast.LENGTH_LONG).show();
            } else if (msg.arg2 == MessageCode.IM_RETURN_TYPE_SERVER_NEED_UPDATE) {
                showUpdateServerPop();
                // Returning here skips the super.handleMessage call at the end of this method.
                return;
            }
            break;
        case MessageCode.IM_RETURN_TYPE_BIZTIPS:
            switch (returnCode) {
            case MessageCode.IM_BIZTIPS_SESSIONINVAILD:
                Log.d(TAG, "IMHandler session失效 网络重连  isReConnect == " + isReConnect);
                if (isReConnect) {
                    if (account != null) {
                        ImLog.d(TAG, "IMHandler session失效 网络重连 account信息:"
                                        + account.getExt1()
                                        + ","
                                        + account.getExt0()
                                        + ","
                                        + account.getUserName());
                    }

                    if (session != null) {
                        ImLog.d(TAG, "IMHandler session失效 网络重连 session信息:"
                                        + session.getExt0()
                                        + ","
                                        + session.getExt1()
                                        + ","
                                        + session.getSessionID()
                                        + ","
                                        + session.getTicket());                                                
                    }

                    ImLog.d(TAG, "IMHandler session失效 网络重连");
                    // ext0 "0" reconnects through ReConnectBiz, while ext0 "1" marks that user
                    // offline in AccountManager and logs the account in again through
                    // ServiceMultiAccount. Any other value, and a null account, fall back to
                    // ReConnectBiz. showisloginPop uses the same "1" test for a backup account.
                    if (account != null && account.getExt0().equals("0")) {
                        ReConnectBiz.reConnect(3);
                        ImLog.d(TAG, "IMHandler session失效 主帐号重连");
                    } else if (account != null && account.getExt0().equals("1")) {
                        AccountManager.setIsOnline(account.getUserID(), false);
                        ServiceMultiAccount.autoLogin(account);
                    } else {                        
                        ImLog.d(TAG, "IMHandler session失效 未知重连");
                        ReConnectBiz.reConnect(3);
                    }
                    
                }

                break;
            case MessageCode.IM_BIZTIPS_NEEDVERIFY:
            case MessageCode.IM_BIZTIPS_MNEEDVERIFY:
                Bundle bundle = msg.getData();
                String serverUrl = "";
                if (bundle != null) {
                    // serverUrl is present only when the four-argument parseResult was given a
                    // String; otherwise it stays null and is forwarded as is to the verification
                    // popup.
                    serverUrl = bundle.getString("serverUrl");
                }
                showVerifyDialog(msg, this, serverUrl);
                break;
            case MessageCode.IM_BIZTIPS_FORCELOGOUT:
                ImLog.d(TAG, "IMHandler 强制退出");
                showisloginPop(data);
                break;
            // This code is matched explicitly so that it never reaches the tick and toast checks
            // in the default branch.
            case 1202:
                break;
            default:
                // Codes that Utils.isTick accepts log the user out and reopen the login screen,
                // but only when a usable activity exists. Three codes get specific texts and all
                // others an empty one. For example, errorMsg "" with returnCode N gives handlerMsg
                // ",,N".
                if (Utils.isTick(returnCode)) {
                    ImLog.d(TAG, "被踢code" + returnCode);
                    Activity atLogin = IMApp.getApp().getUsableActivity();
                    if (atLogin != null) {
                        Utils.settingLogout(IMApp.getApp());
                        String errorMsg = "";
                        if (returnCode == MessageCode.IM_BIZTIPS_RELOGIN) {
                            errorMsg = String.format(IMApp.getApp().getString(R.string.ERRORCODE_113));
                        } else if (returnCode == MessageCode.IM_BIZTIPS_VERFIY) {
                            errorMsg = String.format(IMApp.getApp().getString(R.string.ERRORCODE_115));
                        } else if (returnCode == MessageCode.IM_BIZTIPS_NO) {
                            errorMsg = String.format(IMApp.getApp().getString(R.string.ERRORCODE_120));
                        }
                        Intent intent = new Intent(IMApp.getApp(), LoginMobileActivity.class);
                        // CLEAR_TOP drops activities stacked above an existing login screen;
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle b = new Bundle();
                        b.putInt("messageCode", returnCode);
                        b.putString("handlerMsg", errorMsg + "," + "," + returnCode);
                        intent.putExtras(b);
                        IMApp.getApp().startActivity(intent);
                    }
                } else if (returnCode == MessageCode.IM_BIZTIPS_LOGIN_FREQUENT) {
                    Toast.makeText(IMApp.getApp().getCurrentActivity(), R.string.tip_server_return_code1105, Toast.LENGTH_SHORT)
                                    .show();
                } else if (returnCode == MessageCode.IM_BIZTIPS_ACCOUNT_BEEN_FROZEN) {
                    Toast.makeText(IMApp.getApp().getCurrentActivity(), R.string.tip_server_return_code1305, Toast.LENGTH_SHORT)
                                    .show();
                } else if (returnCode == MessageCode.IM_BIZTIPS_ACCOUNT_BEEN_DISABLED) {
                    Toast.makeText(IMApp.getApp().getCurrentActivity(), R.string.tip_server_return_code1306, Toast.LENGTH_SHORT)
                                    .show();
                } else if (returnCode == MessageCode.IM_BIZTIPS_LOGIN_EQUIPMENT_ABNORMAL) {
                    Toast.makeText(IMApp.getApp().getCurrentActivity(), R.string.tip_server_return_code1307, Toast.LENGTH_SHORT)
                                    .show();
                } else if (returnCode == MessageCode.IM_BIZTIPS_ACCOUNT_BEEN_LOCKED) {
                    Toast.makeText(IMApp.getApp().getCurrentActivity(), R.string.tip_server_return_code1308, Toast.LENGTH_SHORT)
                                    .show();
                } else if (returnCode == MessageCode.IM_BIZTIPS_MUST_RESET_PASSWORD) {
                    // A mandatory password reset opens ChangePwdActivity with changePwd set to
                    // true instead of showing a toast.
                    Intent intent = new Intent(IMApp.getApp(), ChangePwdActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("changePwd", true);
                    IMApp.getApp().startActivity(intent);
                }
                break;
            }
            break;
        case MessageCode.IM_RETURN_TYPE_CLIENTERROR:
            // An empty session or a failed client creation is both retried through
            // ReConnectBiz.reConnect(3), unless the sender disabled reconnects.
            if (returnCode == MessageCode.IM_CLIENTERROR_SESSIONEMPTY || returnCode == MessageCode.IM_CLIENTERROR_CREATECLIENTERROR) {
                if (isReConnect) {
                    ImLog.d(TAG, "IMHandler session为空或者请求后台url为空");
                    ReConnectBiz.reConnect(3);
                }

            }
            break;
        // what 65 is posted by parseVerifyinfo and parseImageString after verifyImage has been
        // updated. It shows that bitmap in the popup and clears the entered code, so pop must
        // already have been created by showVerifyDialog.
        case 65:
            pop.replaceimg(getVerifyImage());
            pop.clearEditText();
            break;
        default:
            break;
        }
        // The base Handler call runs last, after the reply has been dispatched above.
        super.handleMessage(msg);
    }

    /**
     * Upload progress callback from CustomMultipartEntity; this handler takes no action on it.
     */
    @Override
    public synchronized void transferred(String lid, long num) {
    }

    /**
     * Code 0 yields what 0 with obj left null. Any other code yields what 1, with obj set to why,
     * or, when why is empty, to ExcptionHandler's localized text for that code. For example,
     * parseResult(113, null, f) posts what 1, arg1 113, arg2 f and the ERRORCODE_113 string.
     */
    public void parseResult(int code, String why, int funCode) {
        Message msg = Message.obtain();
        int what;
        if (code == 0) {
            what = 0;
        } else {
            if (TextUtils.isEmpty(why)) {
                msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(code);
            } else {
                msg.obj = why;
            }
            what = 1;
        }
        msg.arg1 = code;
        msg.arg2 = funCode;
        msg.what = what;
        
        sendMessage(msg);

    }

    /**
     * Same mapping as the three-argument overload. A String object is also stored as serverUrl in
     * the message data for the verification branch of handleMessage; an object of any other type
     * is not attached.
     */
    public void parseResult(int code, String why, int funCode, Object object) {
        Message msg = Message.obtain();
        int what;
        if (code == 0) {
            what = 0;
        } else {
            if (TextUtils.isEmpty(why)) {
                msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(code);
            } else {
                msg.obj = why;
            }
            what = 1;
        }
        msg.arg1 = code;
        msg.arg2 = funCode;
        msg.what = what;
        if (object != null) {
            Bundle data = new Bundle();
            if (object instanceof String) {
                data.putString("serverUrl", String.valueOf(object));
                msg.setData(data);
            }
        }
                
        sendMessage(msg);
    }

    /**
     * Nothing happens unless a usable activity is a login screen and no popup is currently
     * showing. The popup callback resubmits through VerifyImageBiz, with next 1 sending the
     * entered code as type 2 and any other value sending type 1 with no code. getUser returns null
     * here and in LoginHandler, so those handlers take the verifyImage branch without serverUrl.
     */
    protected void showVerifyDialog(Message msg, final IMHandler handler, final String serverUrl) {
        Activity at1102 = IMApp.getApp().getUsableActivity();
        if (at1102 != null) {

            if (isLognActivity(at1102)) {// 如果是当前登录页面，处理图片验证
                if (pop == null || !pop.isshow()) {
                    pop = new PopWindowInterface(at1102, at1102.getWindow().getDecorView(), null);
                    pop.initImgPinPopView(new PopWindowInterface.Popinterface() {
                        @Override
                        public void dealdata(int next, String verify) {
                            String user = handler.getUser();
                            if (user != null) {
                                if (next == 1) {
                                    // On the login path an empty code is logged and not sent.
                                    if (verify != null && !"".equals(verify)) {
                                        VerifyImageBiz.verifyImageForLogin(user, verify, (byte) 2, handler,
                                                        serverUrl);
                                    } else {
                                        ImLog.d(TAG, "showVerifyDialog->verify code is empty!");
                                    }
                                } else {
                                    VerifyImageBiz.verifyImageForLogin(user, null, (byte) 1, handler,
                                                    serverUrl);
                                }
                            } else {
                                if (next == 1) {
                                    VerifyImageBiz.verifyImage(verify, (byte) 2, handler);
                                } else {
                                    VerifyImageBiz.verifyImage(null, (byte) 1, handler);
                                }
                            }
                        }
                    });
                    // This must run after pop is assigned, because it ends by posting what 65,
                    // whose handling calls pop.replaceimg.
                    parseMessage(msg, handler);
                }
            }
        }
    }

    /**
     * Returns true when the activity's local class name contains LoginMobileActivity or
     * LoginActivity; a null activity or any other name gives false.
     */
    private boolean isLognActivity(Activity activity) {
        if (activity != null) {
            if (activity.getLocalClassName().contains("LoginMobileActivity")) {
                return activity.getLocalClassName().contains("LoginMobileActivity");
            } else if (activity.getLocalClassName().contains("LoginActivity")) {
                return activity.getLocalClassName().contains("LoginActivity");
            }
        }
        return false;
    }

    public void parseMessage(Message msg, IMHandler handler) {
        // A VerifyInfo stored under Global.HANDLER_DATA_KEY takes priority. When there is none and
        // obj is empty, no what-65 message is posted, so the popup keeps its previous image.
        VerifyInfo vi = (VerifyInfo) msg.getData().getSerializable(Global.HANDLER_DATA_KEY);
        if (vi != null) {
            parseVerifyinfo(vi, handler);
        } else { // otherwise the image arrives as a Base64 string in msg.obj
            String image = (String) msg.obj;
            Log.e(TAG, image);
            if (!TextUtils.isEmpty(image)) {
                parseImageString(image, handler);
            }
        }
    }

    public void parseVerifyinfo(VerifyInfo vi, IMHandler handler) {
        // Only a type-1 info that carries an image replaces verifyImage. What 65 is posted in
        // every case, so the popup refreshes with whatever bitmap was last stored, which is still
        // null if none was ever decoded.
        if (vi.getType() == 1) {
            if (vi.isSetImage()) {
                byte[] buf = vi.getImage();
                verifyImage = BitmapFactory.decodeByteArray(buf, 0, buf.length);
            }
        }
        // The message goes to the handler argument, not necessarily to this instance, and that
        // handler's verifyImage is what the what-65 case reads.
        handler.sendEmptyMessage(65);
    }

    public void parseImageString(String image, IMHandler handler) {
        if (!TextUtils.isEmpty(image)) {
            // The string's raw bytes are Base64-decoded by Utils before BitmapFactory decodes the
            // image; BitmapFactory returns null when the bytes are not a decodable image.
            byte[] buf = Utils.decodeBase64(image.getBytes());
            verifyImage = BitmapFactory.decodeByteArray(buf, 0, buf.length);
        }
        handler.sendEmptyMessage(65);
    }

    /**
     * Turns a GetVerifyResult into a message with arg2 66 so that handleMessage can recognise it.
     * On failure it first toasts the localized error and, when a new VerifyInfo came back,
     * refreshes the image. That what-65 message is queued before this result.
     */
    public void parseVerifyResult(GetVerifyResult ret, IMHandler handler) {
        Message msg = Message.obtain();
        int what;
        if (ret.getCode() == 0) {
            what = 0;
        } else {
            String why = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
            msg.obj = why;
            ToastUtil.showMessage(IMApp.getApp().getCurrentActivity(), why, Toast.LENGTH_SHORT);
            what = 1;
            if (ret.isSetVerify()) {
                parseVerifyinfo(ret.getVerify(), handler);
            }
        }
        msg.arg1 = ret.getCode();
        // handleMessage checks for this marker value in its success branch to dismiss the
        // verification popup.
        msg.arg2 = 66; // 0x42
        msg.what = what;
        handler.sendMessage(msg);
    }

    public Bitmap getVerifyImage() {
        return verifyImage;
    }

    /**
     * Hook for subclasses. A non-null user switches the verification popup to
     * VerifyImageBiz.verifyImageForLogin with serverUrl.
     */
    public String getUser() {
        return null;
    }

    /**
     * Shows a server-update notice over the usable activity unless a popup is already showing. The
     * callback ends the app's own process whatever the confirm value is.
     */
    protected void showUpdateServerPop() {
        final Activity at1102 = IMApp.getApp().getUsableActivity();
        if (at1102 != null) {
            if (pop == null || !pop.isshow()) {
                pop = new PopWindowInterface(at1102, R.string.prelogin_server_need_update, at1102.getWindow().getDecorView(),
                                false);
                pop.initNoramlPopView(new PopWindowInterface.NoramlPopinterface() {
                    @Override
                    public void dealdata(boolean confirm) {
                        Process.killProcess(Process.myPid());
                    }
                });
            }
        }
    }

    /**
     * Shows the forced-logout popup for the main account, or exits a backup account.
     *
     * @param data
     */
    protected void showisloginPop(Bundle data) {
        // The account comes from ExcptionHandler.forceLogout under the same key; without one the
        // method does nothing.
        Account account = (Account) data.getSerializable("forceLogoutAccount");
        if (account != null) {
            if (account.getExt0().equals("1")) {
                VrvLog.i(TAG, "backAccount forceLogout " + account.getExt1() + "," + account.getUserName());
                Utils.exitBackAccount(account);
                Utils.notifyMultiServerOnline(IMApp.getApp(), Global.NOTIFY_MULTI_SERVER_ONLINE);
            } else {
                VrvLog.i(TAG, "mainAccount forceLogout " + account.getExt1() + "," + account.getUserName());

                Activity at1102 = IMApp.getApp().getUsableActivity();
                // With no usable activity, MainActivity is started and the activity list is
                // searched from its newest end for a MainActivity instance. startActivity is
                // asynchronous, so only an instance already registered in IMApp's list can be
                // found; if none is, no popup is shown.
                if (at1102 == null) {
                    Intent intent = new Intent();
                    intent.setClass(IMApp.getApp(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IMApp.getApp().startActivity(intent);
                    List<Activity> actLists = IMApp.getApp().getActivitys();
                    if (actLists != null && actLists.size() > 0) {
                        for (int i = actLists.size() - 1; i >= 0; i--) {
                            if (actLists.get(i) instanceof MainActivity) {
                                at1102 = actLists.get(i);
                                break;
                            }
                        }
                    }
                }

                if (at1102 != null) {
                    IMApp.getApp().getNotifier().cancel(7999L);
                    View view = LayoutInflater.from(at1102.getApplication()).inflate(R.layout.pop_islogin, null);
                    ScorePop = new PopupWindowSafety(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
                    ScorePop.setOutsideTouchable(true);
                    ScorePop.setFocusable(true);
                    ScorePop.showAtLocation(at1102.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    TextView selectedconfrim = (TextView) view.findViewById(R.id.pop_item_score_confrim);
                    TextView selectedcancle = (TextView) view.findViewById(R.id.pop_item_score_cancel);
                    // Both buttons perform the same logout, so dismissing the popup either way
                    // ends the session.
                    selectedconfrim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.settingLogout(IMApp.getApp());
                        }
                    });
                    selectedcancle.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Utils.settingLogout(IMApp.getApp());

                        }
                    });
                }
            }
        }
    }

    /**
     * Checks whether the top activity of the most recent task belongs to the com.evvonex.im package.
     */
    protected static boolean isTopActivity() {
        String packageName = "com.evvonex.im";
        ActivityManager activityManager = (ActivityManager) IMApp.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested, and an empty result returns false.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            System.out.println("---------------包名-----------" + tasksInfo.get(0).topActivity.getPackageName());
            if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
                return true;

            }
        }
        return false;

    }
}
