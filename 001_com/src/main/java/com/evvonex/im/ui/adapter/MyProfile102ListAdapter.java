/*
 * Shows a list of extended profile fields, each row giving a field name and its value, with a
 * placeholder when the value is empty. Tapping a value opens an edit dialog, but only when the
 * field's edit flag is not 0. On save, the new value is merged into the main account's existing
 * extends map. That map is sent as a one-object JSON array in an account update carrying only this
 * user's ID. On success the row text and the matching entry of the shared 102 extends list are
 * updated, and a change broadcast is sent.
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
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.Account;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyProfile102ListAdapter extends BaseAdapter {
    /**
     * The context is used to inflate rows, read strings, show the dialog and send the broadcast.
     */
    private Context mContext;
    /**
     * Row data; getCount reads its size directly, so it must not be null.
     */
    private List<EntExtends> msgList;
    /**
     * Only its ID is read, to address the update request.
     */
    private Account myInfo;

    public MyProfile102ListAdapter(Context context, List<EntExtends> msgList, Account myInfo) {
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
        // Rows are recycled: a new view is inflated and tagged with its holder only when
        // convertView is null, otherwise the tagged holder is reused.
        final ViewHolder houder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_myfragment_tuozhan, null);
            houder = new ViewHolder();
            houder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            houder.tv_profile_value = (TextView) convertView.findViewById(R.id.tv_profile_value);
            convertView.setTag(houder);
        } else {
            houder = (ViewHolder) convertView.getTag();
        }

        final EntExtends entExtends = msgList.get(position);
        houder.tv_name.setText(entExtends.getName());
        // A null or empty value shows the placeholder string, so an unset field still has a
        // visible, tappable target.
        if (TextUtils.isEmpty(entExtends.getValue())) {
            houder.tv_profile_value.setText(mContext.getString(R.string.tv_profile_id_bian_tuo));
        } else {
            houder.tv_profile_value.setText(entExtends.getValue());
        }
        final ViewHolder holder = houder;
        // The listener is replaced on every bind, so a recycled view always acts on the entry and
        // position of the row it currently shows.
        houder.tv_profile_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An edit flag of 0 marks the field read-only and the tap does nothing.
                if (entExtends.getIsEdit() == 0) {
                    return;
                }
                String id = holder.tv_profile_value.getText().toString();
                // The placeholder is mapped back to an empty string, so the dialog opens blank
                // instead of prefilled with the placeholder text.
                if (mContext.getString(R.string.tv_profile_id_bian_tuo).equals(id)) {
                    id = "";
                }
                DialogUtil.show2Dialog(mContext, entExtends.getName(), id, mContext.getString(R.string.cancel), mContext.getString(R.string.save), true, Gravity.CENTER, new DialogUtil.IDInterFace() {
                    @Override
                    public void doIDDeel(final String content, final AlertDialog show2Dialog, View v) {
                        if (v.getId() == R.id.id_btn_dialog_cancel) { //取消
                            show2Dialog.dismiss();
                        } else if (v.getId() == R.id.id_btn_dialog_save) { //保存
                            show2Dialog.dismiss();

                            // The new value overwrites or adds only this field's key; every other
                            // extends value is kept. For example, {a:1, b:2} with key b and
                            // content 5 becomes {a:1, b:5} and is sent as [{"a":"1","b":"5"}]. A
                            // null or empty map starts a new map holding just this key.
                            Map<String, String> map = PreLoginUtils.getExtendsMap(RequestHelper.getMainAccount().getEntExtends());
                            // A fresh Account is built so the request carries only the ID and the
                            // extends string.
                            Account account = new Account();
                            if (map != null && map.size() > 0) {
                                map.put(entExtends.getKey(), content);
                            } else {
                                map = new HashMap<String, String>();
                                map.put(entExtends.getKey(), content);
                            }

                            JSONObject json = new JSONObject(map);
                            JSONArray array = new JSONArray();
                            array.put(json);
                            account.setEntExtends(array.toString());
                            account.setID(myInfo.getID());
                            // Start time for the elapsed-time values written to TrackLog in both
                            // callbacks.
                            final long time_updateAccountInfo_start = System.currentTimeMillis();
                            RequestHelper.updateAccountInfo(account, new RequestCallBack(true, mContext) {
                                @Override
                                public void handleSuccess(Object obj2, Object listObj, Object obj) {
                                    // The log entry records the start time, the end time and the
                                    // elapsed milliseconds, separated by commas.
                                    TrackLog.save(MyProfile102ListAdapter.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleSuccess:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start));
                                    holder.tv_profile_value.setText(content);
                                    // Position indexes this adapter's list, so the shared list
                                    // keeps the right value only while it has the same order as
                                    // msgList.
                                    CloudConstant.get102_isEditEntExtendsList().get(position).setValue(content);
                                    // Tells other receivers that the extends values changed so
                                    // they can reload them.
                                    mContext.sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ENTEXTENDS_CHANGE_BROADCAST"));
                                }

                                @Override
                                public void handleFailure(int error, String errMsg) {
                                    TrackLog.save(MyProfile102ListAdapter.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleFailure:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start) + "," + error);
                                    // The base class handling runs first, then the server message
                                    // is shown as a toast if it is not empty.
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
