/*
 * Shows profile account fields as name and value rows, with a placeholder when a value is empty. A
 * field can be edited only while its value is empty, and a tap on a filled value is ignored.
 * Saving takes the main account's list of typed account entries and sets the entry whose type
 * matches this field, or appends a new one. The whole list is then sent in an account update
 * carrying this user's ID. On success the row, the matching entry of the shared 66 extends list
 * and any receivers of the change broadcast are updated.
 */
package com.evvonex.im.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.EntExtends;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AccountType;

import java.util.ArrayList;
import java.util.List;

public class MyProfileListAdapter extends BaseAdapter {
    /**
     * The context is used for inflating, strings, the dialog and the broadcast.
     */
    private Context mContext;
    /**
     * Row data; getCount uses its size, so it must not be null.
     */
    private List<EntExtends> msgList;
    /**
     * Only the ID is read, to target the update request.
     */
    private Account myInfo;

    public MyProfileListAdapter(Context context, List<EntExtends> msgList, Account myInfo) {
        this.mContext = context;
        this.msgList = msgList;
        this.myInfo = myInfo;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder houder;
        // A view is inflated and tagged with its holder only once; recycled views reuse the tagged
        // holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_myfragment, null);
            houder = new ViewHolder();
            houder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            houder.tv_profile_value = (TextView) convertView.findViewById(R.id.tv_profile_value);
            convertView.setTag(houder);
        } else {
            houder = (ViewHolder) convertView.getTag();
        }

        final EntExtends entExtends = msgList.get(position);
        houder.tv_name.setText(entExtends.getName());
        // A null or empty value shows the placeholder text, which also marks the row as still
        // editable.
        if (TextUtils.isEmpty(entExtends.getValue())) {
            houder.tv_profile_value.setText(mContext.getString(R.string.tv_profile_id_bian));
        } else {
            houder.tv_profile_value.setText(entExtends.getValue());
        }
        final ViewHolder holder = houder;
        // The listener is set again on each bind so it captures the current row's entry and
        // position.
        houder.tv_profile_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field that already has a value is locked: the tap returns before any dialog
                // opens.
                if (!TextUtils.isEmpty(entExtends.getValue())) {
                    return;
                }
                String id = holder.tv_profile_value.getText().toString();
                // Turns the placeholder back into an empty string so the dialog is not prefilled
                // with it.
                if (mContext.getString(R.string.tv_profile_id_bian).equals(id)) {
                    id = "";
                }
                DialogUtil.show2Dialog(mContext, entExtends.getName(), id, mContext.getString(R.string.cancel), mContext.getString(R.string.save), true, Gravity.CENTER, new DialogUtil.IDInterFace() {
                    @Override
                    public void doIDDeel(final String content, final AlertDialog show2Dialog, View v) {
                        if (v.getId() == R.id.id_btn_dialog_cancel) { //取消
                            show2Dialog.dismiss();
                        } else if (v.getId() == R.id.id_btn_dialog_save) { //保存
                            show2Dialog.dismiss();

                            // A null list from the main account is replaced by an empty list, so
                            // the code below can always add to it.
                            List<AccountType> list = RequestHelper.getMainAccount().getAccounts();
                            if (list == null) {
                                list = new ArrayList<AccountType>();
                            }
                            Account account = new Account();

                            // The list is never null at this point, so this check only tells an
                            // empty list from a filled one. Both branches end with an entry for
                            // this type.
                            if (list != null && list.size() > 0) {
                                boolean isAdd = true;
                                for (int i = 0; i < list.size(); i++) {
                                    // The first entry whose type equals the field's type gets the
                                    // new content and the loop stops. For example, with types [1,
                                    // 3] and field type 3, the second entry is updated; with field
                                    // type 5 a new entry is appended.
                                    if (entExtends.getType() == list.get(i).getType()) {
                                        isAdd = false;
                                        list.get(i).setAccounts(content);
                                        break;
                                    }
                                }
                                if (isAdd) {
                                    AccountType add = new AccountType();
                                    // The cast to byte keeps only the low 8 bits, so types outside
                                    // -128..127 wrap around.
                                    add.setType((byte) entExtends.getType());
                                    add.setAccounts(content);
                                    list.add(add);
                                }
                            } else {
                                AccountType add = new AccountType();
                                add.setType((byte) entExtends.getType());
                                add.setAccounts(content);
                                list.add(add);
                            }

                            // The full list, including the entries that did not change, is sent
                            // with the update.
                            account.setAccounts(list);
                            account.setID(myInfo.getID());
                            // Start time for the elapsed-time values logged by both callbacks.
                            final long time_updateAccountInfo_start = System.currentTimeMillis();
                            RequestHelper.updateAccountInfo(account, new RequestCallBack(true, mContext) {
                                @Override
                                public void handleSuccess(Object obj2, Object listObj, Object obj) {
                                    TrackLog.save(MyProfileListAdapter.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleSuccess:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start));
                                    holder.tv_profile_value.setText(content);
                                    // Position indexes this adapter's list, so the shared list
                                    // must be in the same order for the right entry to change.
                                    CloudConstant.get66EntExtendsList().get(position).setValue(content);
                                    mContext.sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ENTEXTENDS_CHANGE_BROADCAST"));
                                }

                                @Override
                                public void handleFailure(int error, String errMsg) {
                                    TrackLog.save(MyProfileListAdapter.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleFailure:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start) + "," + error);
                                    // The base class handling runs first, then any non-empty
                                    // server message is shown as a long toast.
                                    super.handleFailure(error, errMsg);
                                    if (!TextUtils.isEmpty(errMsg)) {
                                        ToastUtil.showLong(errMsg);
                                    }
                                }
                            });

                        }

                    }
                });

            }
        });


        return convertView;
    }


    private class ViewHolder {
        TextView tv_name, tv_profile_value;
    }


}
