/*
 * Handles taps on message notifications, using the intents that getReceiver builds. It first
 * clears every notification, then reads the message info, the chat extras and a target account ID.
 * If the target is a different account, it either refuses with a toast or asks RequestHelper to
 * switch to that child account. Otherwise it opens the system message screen or the chat screen,
 * and closes an open enterprise dialog. Any exception along this path is caught and only logged.
 */
package com.evvonex.im.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.SysMsgActivity;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Account;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String KEY_DATA = "data";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_CLIENT_USERID = "userID";

    /**
     * Action set on every intent that getReceiver builds.
     */
    private static final String ACTION = "com.evvonex.im.notify.NotificationReceiver";

    @Override
    public void onReceive(Context context, final Intent intent) {

        // Runs before the null check, so every delivery clears all shown notifications.
        NotificationHelper.getInstance().clearAll();

        if (null != intent) {
            try {
                BaseInfoBean data = intent.getParcelableExtra(KEY_DATA);
                ChatExtBean extBean = intent.getParcelableExtra(KEY_EXTRA);
                // Defaults to 0 when the extra is absent. A value of 0, or the main account's own
                // ID, skips switching and opens the target in the current account.
                long passiveUserID = intent.getLongExtra(KEY_CLIENT_USERID, 0);

                if (passiveUserID != 0 && RequestHelper.getMainAccount().getID() != passiveUserID) {
                    //切换服务器
                	SaveLog.save(NotificationReceiver.class.getSimpleName() + "_switchChild_1" + "," + RequestHelper.getMainAccount().getID() + "," + passiveUserID, 0);
                    Account child = RequestHelper.getChildAccount(passiveUserID);
                    // Only an online child is checked for multi-server permission. An offline or
                    // unknown child goes straight to switchChild.
                    if (child != null && child.isOnline()) {
                        boolean isAllowMulti = PreLoginUtils.isChildAllowMulti(child.getID());
                        PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(child.getID());
                        if(!isAllowMulti){ //不允许
                            ToastUtil.showShort(context.getString(R.string.multi_server_switch, response.getElogo()));
                            return;
                        }
                    }
                    // Passes the original intent with all its extras, so the switch target can be
                    // reached after the switch.
                    RequestHelper.switchChild(context, passiveUserID, intent);
                } else {
                    // If the data extra is missing, this call throws and control ends in the catch
                    // below, which only logs.
                    if (ChatMsgApi.isSysMsg(data.getID())) {
                        //系统消息
                        SaveLog.save(NotificationReceiver.class.getSimpleName() + "_switchChild_2" + RequestHelper.getMainAccount().getID() + "," + passiveUserID, 0);
                        SysMsgActivity.start(context, System.currentTimeMillis());
                    } else {
                        //聊天消息
                        SaveLog.save(NotificationReceiver.class.getSimpleName() + "_switchChild_3" + RequestHelper.getMainAccount().getID() + "," + passiveUserID, 0);
                        ChatActivity.start(context, data, extBean);
                    }
                    // The dialog is closed after either screen has been started.
                    if (DialogUtil.entExtendsDialog != null && DialogUtil.entExtendsDialog.isShowing())
                        DialogUtil.entExtendsDialog.dismiss();
                }
            } catch (Exception e) {
                VrvLog.e("NotificationReceiver", "startIntent Exception:" + e.toString());
            }
        }
    }

    /**
     * Builds the intent that onReceive reads back. Pass 0 as clientUserID to open the message
     * without switching accounts.
     */
    public static Intent getReceiver(BaseInfoBean data, ChatExtBean extBean, long clientUserID){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_EXTRA, extBean);
        intent.putExtra(KEY_CLIENT_USERID, clientUserID);
        return intent;
    }
}
