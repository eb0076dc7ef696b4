/*
 * Shows member avatars in a RecyclerView followed by one extra add item. getItemCount returns the
 * member count plus one. Binding tells the two apart by position: the index equal to mData.size()
 * is the add item.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 联系人个人信息
 */
public class ContactsAdapter extends BaseRecyclerAdapter<ContactsAdapter.ContactHolder> {

    /**
     * The caller's list is kept by reference; a null constructor argument leaves this empty list,
     * giving a count of 1 (just the add item).
     */
    private List<Member> mData=new ArrayList<>();

    private Context context;

    public ContactsAdapter(Context context , List<Member> mData) {
        this.context = context;
        if(mData!=null) {
            this.mData=mData;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return new ContactHolder(View.inflate(context , R.layout.item_private_chat,null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ContactHolder viewHolder = (ContactHolder) holder;
        bindOnItemClickListener(viewHolder,position);
        // Example: with 3 members, positions 0–2 show avatars with a divider, and position 3 shows
        // the add icon without one.
        if(position==mData.size()){
            ImageUtil.loadResDefault(viewHolder.iv_icon, R.mipmap.iv_personal_add);
            viewHolder.lineview.setVisibility(View.GONE);
        }else {
            Member bean = mData.get(position);
            // buddy_icon is the placeholder for members whose avatar does not load.
            UserInfoConfig.loadHead(bean.getAvatar(), viewHolder.iv_icon, R.mipmap.buddy_icon);
            viewHolder.lineview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData==null? 0 : mData.size() + 1;
    }

    class ContactHolder extends BaseRecyclerViewHolder {
        public CustomImageView iv_icon;
        public View lineview;

        public ContactHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_menu_icon);
            lineview = itemView.findViewById(R.id.line_view);
        }
    }
}
