/*
 * Turns a list of PackageInfo into ListView rows of the platform's simple_list_item_1 layout, each
 * showing the app's label read through the PackageManager. Rows are reused through convertView,
 * and the list is kept as passed.
 */
package com.evvonex.im.ui.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The installed apps a plug-in can be authorized for, one label a row.
 */
public class AppAdapter extends BaseAdapter {
    private Context context;
    private List<PackageInfo> apps;

    public AppAdapter(Context context, List<PackageInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast to TextView below holds because this layout's root is a TextView; the label
            // is loaded again each time a row is bound.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(apps.get(position).applicationInfo.loadLabel(context.getPackageManager()));
        return convertView;
    }
}
