/*
 * Fills the strip of selected people. The id at each position of selectPerson is looked up in
 * infoList, and the type of the stored value decides where the avatar and name come from.
 * updateData swaps both references together and redraws every row.
 */
package com.evvonex.im.ui.adapter.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.model.Contact;

import java.util.List;
import java.util.Map;

public class ArrowAdapter extends BaseRecyclerAdapter<ArrowViewHolder> {

    private Context mContext;
    private Map<Long, Object> infoList;
    private List<Long> selectPerson;

    /**
     * Keeps the caller's map and list rather than copies, so outside changes to them show at the
     * next refresh.
     */
    public ArrowAdapter(Context context, Map<Long, Object> infoList,
                        List<Long> selectPerson) {
        mContext = context;
        this.infoList = infoList;
        this.selectPerson = selectPerson;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArrowViewHolder(View.inflate(mContext, R.layout.select_person_arrow_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindOnItemClickListener(holder, position);
        ArrowViewHolder arrowHolder = (ArrowViewHolder) holder;

        String icon_url = "", name = "";
        // Entries that are neither EnterpriseUserInfo nor Contact, including a missing id, keep an
        // empty name and url with the default buddy icon. A Contact swaps in a gender-based
        // placeholder.
        int src = R.mipmap.buddy_icon;
        if (infoList.get(selectPerson.get(position)) instanceof EnterpriseUserInfo) {
            icon_url = ((EnterpriseUserInfo) infoList.get(selectPerson.get(position))).getUserHead();
            name = ((EnterpriseUserInfo) infoList.get(selectPerson.get(position))).getEnName();
        } else if (infoList.get(selectPerson.get(position)) instanceof Contact) {
            icon_url = ((Contact) infoList.get(selectPerson.get(position))).getAvatar();
            name = ((Contact) infoList.get(selectPerson.get(position))).getName();
            src = UserInfoConfig.getGenderHead((byte)((Contact) infoList.get(selectPerson.get(position))).getGender());
        }
        ImageUtil.loadHead(arrowHolder.iv_select_img,icon_url,src);
        arrowHolder.tv_select_name.setText(name);
    }

    @Override
    public int getItemCount() {
        // The count comes from the map size, while rows are read through selectPerson by position,
        // so selectPerson needs at least as many ids as the map has entries.
        return infoList.size();
    }

    public void updateData(Map<Long, Object> infoList, List<Long> selectPerson) {
        this.infoList = infoList;
        this.selectPerson = selectPerson;
        notifyDataSetChanged();
    }
}
