package com.evvonex.im.keyboard.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import sj.keyboard.data.EmoticonEntity;

/**
 * The grid of the keyboard's orders, each shown by its icon.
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
        ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        icon.setImageResource((int) orders.get(position).getEventType());
        return icon;
    }
}
