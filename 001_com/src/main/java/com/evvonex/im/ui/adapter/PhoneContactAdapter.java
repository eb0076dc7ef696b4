/*
 * Lists phone book contacts, each with the default contact icon, a name and a phone number.
 * Tapping a row's title area hands the contact's name and phone back to the hosting Activity as
 * RESULT_OK and finishes that Activity. Every row uses one view type and one layout.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.bean.PhoneBookContact;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactAdapter extends BaseRecyclerAdapter<PhoneContactAdapter.ViewHolder> {

    /**
     * Returned as the view type for every position.
     */
    private static final int TYPE_PHONE = 73730;
    private List<PhoneBookContact> phoneList;
    private Activity mActivity;

    public PhoneContactAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the list passed in as row data. A null list gives zero rows, and the caller must
     * trigger a refresh itself.
     */
    public void setRecommends(List<PhoneBookContact> apps) {
        phoneList = new ArrayList<>();
        this.phoneList = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_phone, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        // The base holder type is cast back to this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        bindOnItemClickListener(holder, position);
        final PhoneBookContact bean = phoneList.get(position);

        // The avatar is always the bundled contact icon, not a per-contact image.
        ImageUtil.loadResDefault(holder.ivAvatar, R.mipmap.icon_contact);
        holder.tvAppName.setText(bean.getName());
        String phone = bean.getPhone();
        holder.tvAppSign.setText(phone);
        // The listener is set on each bind so it captures the contact for this position.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The caller reads the result under the keys "userName" and "userPhoneNum".
                data.putExtra("userName", bean.getName());
                data.putExtra("userPhoneNum", bean.getPhone());
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null contact list shows no rows.
        return phoneList == null ? 0 : phoneList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PHONE;
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        public CustomImageView ivAvatar;
        public TextView tvAppName;
        public TextView tvAppSign;
        private LinearLayout ll_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (CustomImageView) itemView.findViewById(R.id.iv_avatar);
            tvAppName = (TextView) itemView.findViewById(R.id.tv_appName);
            tvAppSign = (TextView) itemView.findViewById(R.id.tv_appSign);
            ll_title = (LinearLayout) itemView.findViewById(R.id.ll_title);
        }
    }
}
