/*
 * Builds and sends an outgoing mail, and converts account IDs into mail addresses. sendMail
 * gathers receivers from the typed semicolon-separated field and from the picked contacts. It
 * derives the sender address from the logged-in account's nick ID and wraps everything in a
 * MsgMail aimed at the mail target from CommeUtils. It then sends that as a hidden message:
 * success shows a toast and closes the activity, failure only shows a toast. MailContactPresenter
 * also uses doudouToMailAdrress with the suffix, while sendMail calls it without.
 */
package com.evvonex.im.mail.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.mail.constants.MailConstants;
import com.evvonex.im.mail.model.IMailModel;
import com.evvonex.im.mail.model.MailModel;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.mail.view.IWriteMailView;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgMail;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 发邮件的Presenter
 */
public class WriteMailPresenter {

    private IWriteMailView iWriteMailView;
    private IMailModel iMailModel;

    public WriteMailPresenter(IWriteMailView iWriteMailView) {
        this.iWriteMailView = iWriteMailView;
        iMailModel = new MailModel();
    }

    public void fillData(MailModel mailModel) {
        iWriteMailView.fillData(mailModel);
    }

    /**
     * 根据提供的信息，构建邮件并发送（调用底层）
     *
     * @param contacts 已经选择的收件人信息（兜兜ID）
     * @param re       手动输入的收件人信息（邮箱ID）
     * @param subject
     * @param content
     */
    public void sendMail(ArrayList<BaseModel> contacts, String re, String subject, String content, final Activity activity) {
        List<String> receivers = new ArrayList<>();
        // Each typed entry is trimmed and blank ones are skipped. Anything from the first "@" on
        // is cut off, then the rest is converted without the suffix. For example, "amy@host;
        // bob/WEB;" gives receivers "amy" and "bob".
        if (!TextUtils.isEmpty(re)) {
            String[] reList = re.split(";");
            for (int i = 0; i < reList.length; i++) {
                String r = reList[i].trim();
                if (!TextUtils.isEmpty(r)) {
                    if (r.contains("@")) {
                        r = r.split("@")[0];
                    }
                    receivers.add(doudouToMailAdrress(r, false));
                }
            }
        }
        // contacts must not be null. Each account ID loses everything from its first "/" and gets
        // no mail suffix. Types other than Contact and EnterpriseUserInfo add an empty receiver.
        for (int i = 0; i < contacts.size(); i++) {
            BaseModel baseModel = contacts.get(i);
            String doudouId = "";
            if (baseModel instanceof Contact) {
                Contact contact = (Contact) baseModel;
                doudouId = contact.getAccountName();
            } else if (baseModel instanceof EnterpriseUserInfo) {
                EnterpriseUserInfo enterpriseUserInfo = (EnterpriseUserInfo) baseModel;
                doudouId = enterpriseUserInfo.getAccountName();
            }
            receivers.add(doudouToMailAdrress(doudouId, false));
        }
        // The sender is the nick ID up to its first "/" plus MAILSUFFIX; for example, "amy/WEB"
        // becomes "amy" plus MAILSUFFIX. A nick ID without "/" is used unchanged, with no suffix.
        String sendAdrress = RequestHelper.getAccountInfo().getNickID();
        if (sendAdrress.contains("/")) {
            sendAdrress = sendAdrress.substring(0, sendAdrress.indexOf("/"));
            sendAdrress = sendAdrress + MailConstants.MAILSUFFIX;
        }
        ChatMsgBuilder builder = new ChatMsgBuilder(CommeUtils.getLinkdoodMailId());
        MsgMail msgMail = builder.createMailMsg(RequestHelper.getAccountInfo().getName(), sendAdrress, subject, content, receivers);
        // The callbacks use the activity passed in. It is finished only on success, so the compose
        // screen stays open after a failed send.
        RequestHelper.sendHiddenMsg(msgMail, new RequestCallBack<Void, Void, Void>() {
            @Override
            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                ToastUtil.showShort(activity.getResources().getString(R.string.sendmail_success));
                activity.finish();
            }

            @Override
            public void handleFailure(int code, String msg) {
                super.handleFailure(code, msg);
                ToastUtil.showShort(activity.getResources().getString(R.string.sendmail_failed));
            }
        });
    }


    /**
     * Keeps only the text before the first "/", and adds the suffix only in that case. An ID
     * without "/" comes back unchanged even when isAddSuffix is true. For example, "amy/WEB" gives
     * "amy" plus MAILSUFFIX with true, and "amy" with false. The input must not be null, since
     * contains is called on it.
     */
    public String doudouToMailAdrress(String doudouNumber, boolean isAddSuffix) {
        String mailAdrress = doudouNumber;
        if (doudouNumber.contains("/")) {
            mailAdrress = doudouNumber.substring(0, doudouNumber.indexOf("/"));
            if (isAddSuffix) {
                mailAdrress = mailAdrress + MailConstants.MAILSUFFIX;
            }
        }
        return mailAdrress;
    }
}
