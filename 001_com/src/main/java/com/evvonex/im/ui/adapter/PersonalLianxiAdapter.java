/*
 * Lists the current account's phone numbers (kind 1) or email addresses (kind 2), and deletes one
 * on request. itemDelOnclick takes the entry out of the account's comma-separated ext7 field
 * (phones) or ext8 field (emails) and saves the account. It then uploads the related accounts
 * through each one's stored session, reports the result as a toast through a Handler, and removes
 * the row. Subclasses supply updateListView, which runs after every removal, and itemOnclick.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public abstract class PersonalLianxiAdapter extends BaseAdapter {
    private Context  mContext;
    private List<String> list;
    /**
     * 1 means phone and 2 means email. In itemDelOnclick any value other than 1 takes the email
     * path.
     */
    private int kind;
    /**
     * Holds the related accounts from the most recent upload.
     */
    private Account[] accounts = null;
    public PersonalLianxiAdapter(List<String> list , int kind , Context context) {
        this.list = list;
        this.kind = kind;
        this.mContext = context;
    }

    /**
     * Called after a row has been removed and the adapter notified, so the host can refresh views
     * that depend on the list.
     */
    public abstract void updateListView();

    public abstract void itemOnclick(int position);
    @Override
    public int getCount() {
        // The list must not be null.
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalLianxiHolder viewHolder ;
        final String entity = list.get(position);
        if(convertView == null ){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.personal_contact, null);
            viewHolder =  new PersonalLianxiHolder();
            viewHolder.tv_contact = (TextView)convertView.findViewById(R.id.tv_contact);
            viewHolder.tv_kind = (TextView)convertView.findViewById(R.id.tv_kind);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (PersonalLianxiHolder)convertView.getTag();
        }
        // A kind other than 1 or 2 leaves both texts as the recycled view had them.
        if(kind == 1){
            viewHolder.tv_kind.setText(R.string.group_card_phone);
            viewHolder.tv_contact.setText(entity);
        }else if(kind == 2){
            viewHolder.tv_kind.setText(mContext.getString(R.string.group_card_email));
            viewHolder.tv_contact.setText(entity);
        }
        return convertView;
    }

    public void itemDelOnclick(int position){
        // A position at or past the end does nothing.
        if (list != null && list.size() > position) {
            String entity = list.get(position);
            Message message = Message.obtain();
            Account account = null;
            // If the current account cannot be read, the method returns before the list is
            // changed.
            try {
                account = AccountDao.getCurAccount();
            } catch (SQLException e2) {
                e2.printStackTrace();
                return;
            }
            // With no current account, the storage and upload steps are skipped, but the row is
            // still removed below.
            if (account != null) {
                if (kind == 1) {
                    String n = account.getExt7();
                    try {
                        // An empty field is treated as an empty string so that removeEntry gets a
                        // non-null value.
                        if (TextUtils.isEmpty(n)) {
                            n = "";
                        }
                        account.setExt7(removeEntry(n, entity));
                        // If saving fails, the method returns without sending a message or
                        // removing the row.
                        AccountDao.insertOrUpdate(account);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return;
                    }
                    /**
                     * 上传手机号码
                     */
                    message.arg1 = 1;
                    // Any failure in the relationship query, the session lookup or the upload sets
                    // arg1 to 0, so the handler shows no toast. The local edit is still saved.
                    try {
                        accounts = AccountDao.upLoadAccountRelationship(account);
                        // For each related account, its session is found by ext1 and user name,
                        // and the whole account list is uploaded with that session's id and
                        // ticket. With n accounts the full list is uploaded n times.
                        for (Account temp : accounts) {
                            Session session = SessionDao.queryByExt(temp.getExt1(),temp.getUserName());
                            LoginBiz.upLoadAccount(Arrays.asList(accounts),Long.valueOf(session.getSessionID()), session.getTicket());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message.arg1 = 0;
                    }
                    handler.sendMessage(message);
                } else {
                    // Same steps as the phone path, but on ext8 and with arg1 = 2 on success.
                    String n = account.getExt8();
                    try {
                        if (TextUtils.isEmpty(n)) {
                            n = "";
                        }
                        account.setExt8(removeEntry(n, entity));
                        AccountDao.insertOrUpdate(account);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return;
                    }
                    /**
                     * 上传email
                     */
                    message.arg1 = 2;
                    try {
                        accounts = AccountDao.upLoadAccountRelationship(account);
                        for (Account temp : accounts) {
                            Session session = SessionDao.queryByExt(temp.getExt1(), temp.getUserName());
                            LoginBiz.upLoadAccount(Arrays.asList(accounts),Long.valueOf(session.getSessionID()), session.getTicket());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message.arg1 = 0;
                    }
                    handler.sendMessage(message);
                }
            }
            // The row leaves the list only after the storage attempt got past the save.
            list.remove(position);
            notifyDataSetChanged();
            updateListView();
            VrvLog.d("PersonalLianxiActivity", "item  delete");
        }
    }

    private static String removeEntry(String n, String entity) {
        // Adding a comma in front lets the first entry match like the others, and the match needs
        // a comma after the entry. For n = "111,222," and entity "222", the index is 4, which
        // equals the entry's start in n, so the result is "111," + "" = "111,". If there is no
        // match, n is returned unchanged.
        int i = ("," + n).indexOf("," + entity + ",");
        return i < 0 ? n : n.substring(0, i) + n.substring(i + entity.length() + 1);
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the adapter. arg1 1 or 2
     * shows the matching success toast, and 0 shows nothing.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.arg1 == 1){
                Toast.makeText(mContext, R.string.delete_personal_phone_success, Toast.LENGTH_SHORT).show();
            }else if(msg.arg1==2){
                Toast.makeText(mContext, R.string.delete_personal_email_success, Toast.LENGTH_SHORT).show();
            }
        }
    };

    class PersonalLianxiHolder{
        public TextView tv_contact;
        public TextView tv_kind;
    }
}
