/*
 * Turns the contacts picked for a mail into a semicolon-separated address string for the
 * contact-selection view, and remembers the picks. addContactsAndResult replaces the stored
 * selection. It maps each Contact or EnterpriseUserInfo account name through
 * WriteMailPresenter.doudouToMailAdrress with the suffix added, then reports the string with the
 * caller's request code. getSelectedRecipientsContacts returns the stored list afterwards.
 */
package com.evvonex.im.mail.presenter;

import com.evvonex.im.mail.view.ISelectMailContactView;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;

/**
 * 根据类型，返回已填写收件人的列表
 */
public class MailContactPresenter {
    private ISelectMailContactView iSelectMailContactView;
    /**
     * Cleared and refilled on each addContactsAndResult call. It is returned directly, not as a
     * copy, by getSelectedRecipientsContacts.
     */
    private ArrayList<BaseModel> recipients_members = new ArrayList<BaseModel>();
    public MailContactPresenter(ISelectMailContactView iSelectMailContactView) {
        this.iSelectMailContactView = iSelectMailContactView;
    }

    /**
     * 把选中的用户与返回给UI
     * @param list
     * @param requestCode
     */
    public void addContactsAndResult(ArrayList<BaseModel> list,int requestCode,WriteMailPresenter writeMailPresenter){
        recipients_members.clear();
        recipients_members.addAll(list);
        // An empty list clears the stored selection but sends nothing to the view. For example,
        // accounts "amy/WEB" and "bob/WEB" give "amy" plus suffix, ";", "bob" plus suffix, ";", so
        // the string ends with a semicolon. Any other BaseModel type, or a null account name, adds
        // an empty entry followed by ";".
        if (recipients_members != null && recipients_members.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <recipients_members.size() ; i++) {
                BaseModel baseModel = recipients_members.get(i);
                String doudouNumber = "";
                if (baseModel instanceof Contact) {
                    Contact contact = (Contact) baseModel;
                    doudouNumber = contact.getAccountName()==null?"":contact.getAccountName();
                } else if (baseModel instanceof EnterpriseUserInfo) {
                    EnterpriseUserInfo enterpriseUserInfo = (EnterpriseUserInfo) baseModel;
                    doudouNumber = enterpriseUserInfo.getAccountName()==null?"":enterpriseUserInfo.getAccountName();
                }
                //兜兜ID形如 name/WEB，需要转换成带邮箱后缀的地址
                sb.append(writeMailPresenter.doudouToMailAdrress(doudouNumber,true));
                sb.append(";");
            }
            iSelectMailContactView.selectedContactResult(requestCode,sb);
        }
    }

    /**
     * 获取已经选择的收件人信息
     * @return
     */
    public ArrayList<BaseModel> getSelectedRecipientsContacts() {
        return recipients_members;
    }

}
