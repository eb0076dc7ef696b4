/*
 * Receives broadcasts and turns each action into a call: reconnecting all accounts, initializing
 * the heartbeat alarm, or a multi-account reconnect. For the multi-account case an int extra
 * chooses between ServiceMultiAccount.secAccountsRecImp and auto-login of one serialized Account.
 * The static helpers build the matching Intents, limit them to the app's own package, and send
 * them. Sender and receiver therefore share the action strings and extra keys defined in this
 * class.
 */
package com.evlavik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evlavik.service.ServiceMultiAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Account;
import com.evvonex.im.service.AlarmTime;
import com.evvonex.im.utils.CommonUtil;

public class ProcessNotifyReceiver extends BroadcastReceiver
{
    private static final String TAG = ProcessNotifyReceiver.class.getSimpleName();
    public static final String ACTION_INIT_ALARM = "com.evlavik.receiver.ProcessNotifyReceiver.ACTION_INIT_ALARM";
    public static final String ACTION_RECONNECT = "com.evlavik.receiver.ProcessNotifyReceiver.ACTION_RECONNECT";
    public static final String ACTION_1 = "com.evlavik.receiver.ProcessNotifyReceiver.ACTION_1";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Log.v(TAG, "收取到Notify线程发出的广播--action = " + action);
        // A null or empty action is ignored.
        if (!TextUtils.isEmpty(action))
        {
            if (action.equals(ACTION_RECONNECT))
            {
                processReconnect();
            } else if (action.equals(ACTION_INIT_ALARM))
            {
                processInitAlarmTime();
            } else if (action.equals(ACTION_1))
            {

            }else if (action.equals(ACTION_multi_reconnect))
            {
                // A missing RECONNECT_TYPE reads as 0, which matches neither 10 nor 11, so nothing
                // happens.
                if(intent.getIntExtra(RECONNECT_TYPE,0) == multi_login_accounts_reconnect){
                    ServiceMultiAccount.secAccountsRecImp();
                }else if(intent.getIntExtra(RECONNECT_TYPE,0) == multi_singleAccount_reconnect){
                   // Expects the Account that singleAccountReconnect put under "ACCOUNT". When it
                   // is missing, auto-login is skipped.
                   Account account = (Account)intent.getSerializableExtra("ACCOUNT");
                    if(account!=null){
                        ServiceMultiAccount.autoLogin(account);
                    }
                }
            }
        }
    }

    public static void actionInitAlarmTime()
    {
        Intent serviceIntent = new Intent(ProcessNotifyReceiver.ACTION_INIT_ALARM);
        // setPackage restricts delivery to receivers inside this app's package.
        serviceIntent.setPackage(IMApp.getApp().getPackageName());
        IMApp.getApp().sendBroadcast(serviceIntent);
    }
    public void processInitAlarmTime()
    {
        // Computes the initial alarm time and broadcasts a request to start the heartbeat alarm
        // with it.
        CommonUtil.sendBroadcastStartHeartAlarm(AlarmTime.initAlarmTime());
    }

    public static void actionReConnect()
    {
        Intent serviceIntent = new Intent(ProcessNotifyReceiver.ACTION_RECONNECT);
        serviceIntent.setPackage(IMApp.getApp().getPackageName());
        IMApp.getApp().sendBroadcast(serviceIntent);
    }
    public void processReconnect()
    {
        ServiceMultiAccount.startMultiReconnect();
    }

    public static final String ACTION_multi_reconnect = "com.evlavik.receiver.multi_reconnect";
    private static final String RECONNECT_TYPE = "RECONNECT_TYPE";
    /**
     * Values that senders store under RECONNECT_TYPE and onReceive compares against.
     */
    public static final int      multi_login_accounts_reconnect = 10;
    public static final int      multi_singleAccount_reconnect = 11;

    /**
     * Sends no ACCOUNT extra. With type 10 this runs secAccountsRecImp; with type 11 onReceive
     * finds a null account and does nothing.
     */
    public static void secAccountsReconnect(Context mApplicationContext,int type){
        Intent serviceIntent = new Intent(ProcessNotifyReceiver.ACTION_multi_reconnect);
        serviceIntent.setPackage(mApplicationContext.getPackageName());
        serviceIntent.putExtra(RECONNECT_TYPE,type);
        mApplicationContext.sendBroadcast(serviceIntent);
    }

    /**
     * Serializes the account into the Intent. Pass multi_singleAccount_reconnect (11) so that
     * onReceive auto-logs in this account.
     */
    public static void singleAccountReconnect (Context mApplicationContext,int type,Account account){
        Intent serviceIntent = new Intent(ProcessNotifyReceiver.ACTION_multi_reconnect);
        serviceIntent.setPackage(mApplicationContext.getPackageName());
        serviceIntent.putExtra("ACCOUNT",account);
        serviceIntent.putExtra(RECONNECT_TYPE,type);
        mApplicationContext.sendBroadcast(serviceIntent);
    }

}
