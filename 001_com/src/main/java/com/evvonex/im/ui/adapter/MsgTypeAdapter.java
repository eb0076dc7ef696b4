/*
 * Shows group members by name, one TextView per row. The list starts empty and refleashData
 * replaces it whole and redraws.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group that read a message, did not read it, or did not get it yet, by name.
 */
public class MsgTypeAdapter extends BaseAdapter {
    private Context context;
    private List<Member> members = new ArrayList<>();

    public MsgTypeAdapter(Context context) {
        this.context = context;
    }

    public void refleashData(List<Member> members) {
        // The caller's list is kept by reference, not copied. It must not be null, because
        // getCount reads its size.
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Member getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        name.setText(getItem(position).getName());
        return name;
    }
}
