/*
 * Renders each crumb array as a single-line, centred TextView using only its third element. The
 * first two elements are carried in the list but not read here.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The trail of organisations opened so far, one crumb {enterprise ID, org ID, org name} a column;
 * each shows its name, followed by " >" except the last.
 */
public class NavigationAdapter extends BaseAdapter {

    private final Context context;
    private final List<String[]> crumbs;

    public NavigationAdapter(Context context, List<String[]> crumbs) {
        this.context = context;
        this.crumbs = crumbs;
    }

    @Override
    public int getCount() {
        return crumbs.size();
    }

    @Override
    public Object getItem(int position) {
        return crumbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to TextView, which holds because getView only ever
        // returns TextViews.
        TextView crumb = convertView == null ? new TextView(context) : (TextView) convertView;
        crumb.setSingleLine();
        // Long names are cut in the middle, so both ends stay visible.
        crumb.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        crumb.setGravity(Gravity.CENTER);
        String name = crumbs.get(position)[2];
        // Example: with crumbs A, B and C, the cells read "A >", "B >" and "C".
        crumb.setText(position == crumbs.size() - 1 ? name : name + " >");
        return crumb;
    }
}
