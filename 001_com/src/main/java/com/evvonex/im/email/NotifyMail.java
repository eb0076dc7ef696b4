/*
 * Hands a mail notification back to the mail side: given a bean, it broadcasts ACTION_TALK with
 * the mail's account, folder and uid; given none, it launches the mail client's package instead.
 */
package com.evvonex.im.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 注释：通知邮件有新邮件收到
 */
public class NotifyMail {
    public static final String TAG = NotifyMail.class.getSimpleName();
    public static final String ACTION_TALK = "com.evvonex.extend.talk.intent.action.TALK";

    public static void SendtoMail(Context context, NotifyBean bean) {
        if (bean == null) {
            //没有邮件通知数据时直接打开邮件客户端
            startVRVmailClient(context);
        } else {
            // Only accountUuid, folderName and uid are forwarded; the bean's other fields are not
            // sent.
            Intent intent = new Intent();
            intent.setAction(ACTION_TALK);
            Bundle bundle = new Bundle();
            bundle.putString("accountUuid", bean.getAccountUuid());
            bundle.putString("folderName", bean.getFolderName());
            bundle.putString("uid", bean.getUid());
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 启动邮件客户端
     */
    private static void startVRVmailClient(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.evvonex.email");
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and then nothing happens.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
