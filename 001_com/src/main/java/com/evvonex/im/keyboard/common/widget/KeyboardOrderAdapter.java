/*
 * Adapts a list of EmoticonEntity items into grid cells, each a centred two-line TextView with the
 * item's content as text and an icon above it. The grid asks for getCount and getView, and both
 * read the same list, so the list must not change without the grid being told.
 */
package com.evvonex.im.keyboard.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sj.keyboard.data.EmoticonEntity;

/**
 * The grid of the keyboard's orders, each shown by its icon above its name.
 */
public class KeyboardOrderAdapter extends BaseAdapter {
    private Context context;
    private List<EmoticonEntity> orders;

    public KeyboardOrderAdapter(Context context, List<EmoticonEntity> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell only when it is already a TextView; otherwise a new one is
        // made, so the grid may mix in cells of other types.
        TextView order = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        order.setGravity(Gravity.CENTER);
        // Fixing every cell at two lines keeps rows the same height whether a name wraps or not.
        order.setLines(2);
        order.setText(orders.get(position).getContent());
        // The entity's event type is cast to int and used as a drawable resource id for the top
        // icon; zeros leave the other three sides empty.
        order.setCompoundDrawablesWithIntrinsicBounds(0, (int) orders.get(position).getEventType(), 0, 0);
        return order;
    }
}
