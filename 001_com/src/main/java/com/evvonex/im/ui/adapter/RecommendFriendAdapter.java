/*
 * Backs an adapter view of recommended buddies. Each row is inflated from item_recommend_friend
 * and reused when the adapter view passes it back. The list is kept as given, or replaced by an
 * empty immutable list when null.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.utils.ImageUtil;

import java.util.Collections;
import java.util.List;

/**
 * The people recommended as friends: icon, name and signature each. No list (the query failed)
 * shows as an empty one.
 */
public class RecommendFriendAdapter extends BaseAdapter {

    private final Context context;
    private final List<SmallBuddy> list;

    public RecommendFriendAdapter(Context context, List<SmallBuddy> list) {
        this.context = context;
        // The empty list lets getCount and getView run without null checks.
        this.list = list != null ? list : Collections.<SmallBuddy>emptyList();
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps its layout
            // parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_friend, parent, false);
        }
        SmallBuddy buddy = list.get(position);
        // The icon is looked up by the buddy's own ID, with moren_icon passed as the default
        // drawable.
        ImageUtil.setTaskImage((ImageView) convertView.findViewById(R.id.iv_contact_icon), buddy.getSelfID(), R.drawable.moren_icon);
        ((TextView) convertView.findViewById(R.id.tv_item_nick)).setText(buddy.getName());
        ((TextView) convertView.findViewById(R.id.tv_item_qianming)).setText(buddy.getSign());
        return convertView;
    }
}
