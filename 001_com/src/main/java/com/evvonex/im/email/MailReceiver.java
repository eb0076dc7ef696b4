/*
 * Receives new-mail broadcasts and turns each one into an IM message shown to the current user.
 * onReceive copies the intent extras into a static NotifyBean, then accepts the mail only if the
 * sender is a buddy, a phone contact, or on the same host as an email bound to the user's account;
 * these checks also choose the sender name. setShowMsg builds the text from that name and the
 * subject, and notifySendEmailMsg sends it under a message id read from SPutil and written back to
 * it. The static bean stays readable afterwards through getEmailNotifyBean.
 */
package com.evvonex.im.email;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ap.APNotifyImpl;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.service.MessageStorageBean;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.List;

import org.apache.thrift.TException;

public class MailReceiver extends BroadcastReceiver {
    public static final String TAG = MailReceiver.class.getSimpleName();
    /**
     * Resolved from app resources once, when the class is initialised.
     */
    public static final String MAIL_NOTIFY = IMApp.getApp().getString(R.string.vrvmail);
    public static final String ACTION_MAIL = "com.evvonex.im.email.intent.action.MAIL";
    /**
     * Fixed sender id stamped on every mail message, so all of them appear to come from one
     * sender.
     */
    public static long EMAIL_USERID = 1000000000L;
    /**
     * Overwritten from SPutil before each message, so the initial value is never what gets sent.
     */
    private static long messageId = 1;
    private Context context;
    private String buddyName;
    /**
     * Static, so the last mail received is shared across receiver instances and is what
     * notifySendRead2Email forwards.
     */
    private static NotifyBean bean;
    private String msg;

    public MailReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Mail is ignored entirely unless the user profile reports isRightPrivateKey.
        if (intent != null && IMApp.getApp().getUserProfile().isRightPrivateKey()) {
            String action = intent.getAction();
            if (ACTION_MAIL.equals(action)) {
                this.context = context;
                setNotifyBean(intent);
                // Short-circuit order matters because each check that runs may overwrite
                // buddyName; a buddy match keeps the buddy's name and skips the later checks.
                if (isBuddy() || isContacts() || isBindEmailHostName()) {
                    setShowMsg();
                    notifySendEmailMsg();
                }
            }
        }
    }

    private void notifySendEmailMsg() {
        // Ids continue from the last stored one: if SPutil holds 41, the message gets 42 and 42 is
        // saved afterwards, even when notifySendMessage throws TException.
        messageId = SPutil.getInstance().getMailLastMsgId() + 1;
        MessageStorageBean emailMsg = createEmailMessageStorageBean();
        APNotifyImpl impl = new APNotifyImpl();
        try {
            impl.notifySendMessage(0L, emailMsg);
        } catch (TException e) {
            e.printStackTrace();
        }
        SPutil.getInstance().setMailLastMsgId(messageId);
    }

    public static void notifySendRead2Email(Context context) {
        // Passes the last received bean, or null if no mail has arrived since the class loaded, in
        // which case NotifyMail opens the mail client instead.
        NotifyMail.SendtoMail(context, getEmailNotifyBean());
    }

    private MessageStorageBean createEmailMessageStorageBean() {
        MessageStorageBean mb = new MessageStorageBean();
        mb.sendUserID = EMAIL_USERID;
        mb.receTargetID = IMApp.getApp().getUserID();
        mb.sendTime = System.currentTimeMillis();
        mb.message = msg;
        mb.messageType = 2;
        mb.messageID = messageId;
        // Points at the previous id in this sequence, e.g. 41 for message 42.
        mb.lastMessageID = mb.messageID - 1;
        mb.relatedMsgID = 0;
        return mb;
    }

    private void setShowMsg() {
        // When no check supplied a name, the sender's address is shown instead.
        if (TextUtils.isEmpty(buddyName)) {
            buddyName = bean.getAddress();
        }
        StringBuffer buffer = new StringBuffer();
        // The text is the localised notice prefix, the name, the localised "sent new mail" phrase
        // and the subject, joined with no added separators.
        buffer.append(context.getResources().getString(R.string.newmail_notification)).
                append(buddyName).
                append(context.getResources().getString(R.string.send_new_mail)).
                append(bean.getSubject());
        msg = buffer.toString();
    }

    public static NotifyBean getEmailNotifyBean() {
        return bean;
    }

    /**
     * Replaces the shared bean on every broadcast; any missing extra becomes a null field.
     */
    private synchronized void setNotifyBean(Intent intent) {
        bean = new NotifyBean();
        bean.setPhones(intent.getStringArrayExtra("phones"));
        bean.setPhone(intent.getStringExtra("phone"));
        bean.setPersonal(intent.getStringExtra("personal"));
        bean.setAddress(intent.getStringExtra("address"));
        bean.setHostname(intent.getStringExtra("hostname"));
        bean.setSender(intent.getStringExtra("sender"));
        bean.setSubject(intent.getStringExtra("subject"));
        bean.setTime(intent.getStringExtra("time"));
        bean.setUnreadCount(intent.getStringExtra("unreadCount"));
        bean.setType(intent.getStringExtra("type"));
        bean.setAccountUuid(intent.getStringExtra("accountUuid"));
        bean.setFolderName(intent.getStringExtra("folderName"));
        bean.setUid(intent.getStringExtra("uid"));
        ImLog.i(TAG, "邮件提醒消息:---->Personal:" + bean.getPersonal() + "  Phone:" + bean.getPhone() + " Email:" + bean.getAddress() + "  HostName:" + bean.getHostname());
    }
    private boolean isBuddy() {
        boolean b = false;
        if (bean != null) {
            String email = bean.getAddress();
            String phone = bean.getPhone();
            List<Buddy> buddyList = null;
            try {
                buddyList = BuddyDao.getAll();
                for (Buddy buddy : buddyList) {
                    // A buddy matches on exact email or exact phone; an empty value on the mail
                    // side never matches, so empty fields on both sides don't count as a match.
                    if ((!TextUtils.isEmpty(email) && email.equals(buddy.getEmail()))
                            || (!TextUtils.isEmpty(phone) && phone.equals(buddy.getPhoneNum()))) {
                        buddyName = buddy.getBuddyName();
                        b = true;
                        break;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    private boolean isContacts() {
        boolean b = false;
        if (bean != null) {
            String personal = bean.getPersonal();
            String phone = bean.getPhone();
            // buddyName is set before the test, so it keeps this personal name even when the test
            // fails and isBindEmailHostName runs next.
            buddyName = personal;
            // The personal name is checked by exact match in the contacts provider, and the phone
            // through the provider's number filter.
            if ((!TextUtils.isEmpty(personal) && ContactUtils.isExistContactsName(context, personal))
                    || (!TextUtils.isEmpty(phone) && ContactUtils.isExistContactsPhone(context, phone))) {
                b = true;
            }
        }
        return b;
    }

    private boolean isBindEmailHostName() {
        boolean b = false;
        if (bean != null) {
            Account account = null;
            try {
                account = AccountDao.queryForUserID(IMApp.getApp().getUserProfile().getUserID());
                String bindEmail = account.getEmail();
                if (!TextUtils.isEmpty(bindEmail)) {
                    // Bound emails are stored separated by semicolons; for each entry, the text
                    // after its @ is compared with the mail's hostname.
                    String mails[] = bindEmail.split(";");
                    for (int i = 0; i < mails.length; i++) {
                        String bindEmailHostName = mails[i].split("@")[1];
                        String senderHostName = bean.getHostname();
                        // The compare is exact and case-sensitive, and the first matching entry
                        // returns at once with the personal name as buddyName.
                        if (bindEmailHostName.equals(senderHostName)) {
                            b = true;
                            buddyName = bean.getPersonal();
                            return b;
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return b;
    }
}
