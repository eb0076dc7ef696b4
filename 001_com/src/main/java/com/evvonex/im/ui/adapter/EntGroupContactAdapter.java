/*
 * Fills a horizontal list with the given contacts and, when showAdd is on, one extra add cell
 * after them. getCount, getItem and getView all treat position list.size() as that add cell.
 * getItem returns null for it, and getView draws the add icon with no name and no delete mark.
 * Both branches set every visible field, so a recycled cell of either kind redraws correctly.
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
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.utils.ImageUtil;

import java.util.List;

/**
 * The members chosen for a new enterprise group, icon and name each; with showAdd a last cell
 * (position list.size()) leads back to choosing more, and with showDelete each member shows a
 * delete mark.
 */
public class EntGroupContactAdapter extends BaseAdapter {

    private final Context context;
    private final List<BuddyShow> list;
    private final boolean showAdd;
    private final boolean showDelete;

    public EntGroupContactAdapter(Context context, List<BuddyShow> list, boolean showAdd, boolean showDelete) {
        this.context = context;
        this.list = list;
        this.showAdd = showAdd;
        this.showDelete = showDelete;
    }

    @Override
    public int getCount() {
        // For example, three members with showAdd give four cells, the last at position 3.
        return showAdd ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Null marks the add cell, so callers must check for it before casting.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell is inflated without a parent, so the item layout's root parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.horizontallistview_item, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_horizontalist_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_horizontalist_name);
        View delete = convertView.findViewById(R.id.iv_activity_del);
        // The shared item layout has an unread badge that this list never uses.
        convertView.findViewById(R.id.tv_activity_unreadnum).setVisibility(View.GONE);
        // Without showAdd, positions stop at list.size() - 1, so this branch runs only for the add
        // cell.
        if (position == list.size()) {
            icon.setImageResource(R.drawable.task_extra_person);
            name.setText("");
            delete.setVisibility(View.GONE);
        } else {
            BuddyShow buddy = list.get(position);
            ImageUtil.setTaskImage(icon, buddy.getSelfID(), R.drawable.moren_icon);
            name.setText(buddy.getName());
            delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
