/*
 * Shows phone book contacts as recommendations, each with an add button. Tapping the button first
 * asks the server through RequestHelper whether an invite code may be made. On success it opens
 * InviteCodeActivity for that contact, passing the user id and server name given at construction.
 * The start time, end time and elapsed milliseconds of each request are saved with TrackLog.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.InviteCodeActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.PhoneBookContact;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>搜索推荐联系人
 */
public class ContactTwoAdapter extends BaseRecyclerAdapter<ContactTwoAdapter.ViewHolder> {

    /**
     * The only view type this adapter returns.
     */
    private static final int TYPE_PHONE = 0x12002;

    /**
     * Null until setRecommends is called; getItemCount reports 0 until then.
     */
    private List<PhoneBookContact> phoneList;

    private Context context;

    private String chooseServerName;

    /**
     * 0 means no user id was given; the first tap replaces it with RequestHelper.getUserID(), and
     * the field keeps that value for later taps.
     */
    private long userId=0;

    public ContactTwoAdapter(Context context, String chooseServerName, long userId) {
        this.context = context;
        this.chooseServerName = chooseServerName;
        this.userId=userId;
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not reach the rows; a null
     * argument makes addAll throw. Nothing is notified here, so the caller refreshes the view.
     */
    public void setRecommends(List<PhoneBookContact> list) {
        phoneList = new ArrayList<>();
        phoneList.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_two, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        bindOnItemClickListener(viewHolder,position);
        final PhoneBookContact bean = phoneList.get(position);
            // Every row shows the same default contact icon rather than a per-contact avatar.
            ImageUtil.loadResDefault(viewHolder.ivAvatar , R.mipmap.icon_contact);
            viewHolder.tvAppName.setText(bean.getName());
            String phone = bean.getPhone();
            viewHolder.tvAppSign.setText(phone);
            viewHolder.addBtn.setVisibility(View.VISIBLE);
            // A new listener is made on each bind, capturing this row's contact.
            viewHolder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kept for the elapsed time logged in both callbacks. Example: a start of 1000
                    // and an end of 1350 log "1000,1350,350"; the end and the elapsed time come
                    // from separate clock reads.
                    final long starttimestr = System.currentTimeMillis();
                    if(userId==0) {
                        userId = RequestHelper.getUserID();
                    }
                    RequestHelper.canMakeInviteCode(userId,new RequestCallBack(true) {
                        @Override
                        public void handleSuccess(Object resultObject, Object obj, Object metaObj) {
                            TrackLog.save("ContactTwoadapter---->RequestHelper.canMakeInviteCode()_handleSuccess: " + starttimestr + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - starttimestr));
                            // The contact bound to this row when it was shown is used, even if
                            // setRecommends is called before the response arrives.
                            InviteCodeActivity.start(context, userId , chooseServerName , bean.getPhone(), bean.getName());
                        }

                        @Override
                        public void handleFailure(int code, String msg) {
                            TrackLog.save("ContactTwoadapter---->RequestHelper.canMakeInviteCode()_handleFailure: " + starttimestr + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - starttimestr));
                            // Code 100 shows the register_private_hope toast; every other code
                            // goes to RequestCallBack's default failure handling.
                            if(code == 100){
                                ToastUtil.showShort(context.getString(R.string.register_private_hope));
                            }else{
                                super.handleFailure(code, msg);
                            }
                        }
                    });
                }
            });
    }

    @Override
    public int getItemCount() {
        return phoneList == null ? 0 : phoneList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PHONE;
    }

    /**
     * Holds the avatar, name, phone and add button views looked up once from item_contact_two.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        public CustomImageView ivAvatar;
        public TextView tvAppName;
        public TextView tvAppSign;
        public Button addBtn;

        public ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvAppName = view.findViewById(R.id.tv_appName);
            tvAppSign = view.findViewById(R.id.tv_appSign);
            addBtn = view.findViewById(R.id.btn_add);
        }
    }

}
