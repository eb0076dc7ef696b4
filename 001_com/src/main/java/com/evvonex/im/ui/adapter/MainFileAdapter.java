/*
 * Lists folders for the file picker, one bare TextView per row showing the folder's name. The list
 * is held by reference, so the caller's changes show after notifyDataSetChanged.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.bean.FolderModle;

import java.util.List;

/**
 * The first list of the file picker: the places files are looked for, by name.
 */
public class MainFileAdapter extends BaseAdapter {
    private Context context;
    private List<FolderModle> folders;

    public MainFileAdapter(Context context, List<FolderModle> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public FolderModle getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, otherwise a new one is made, so a
        // foreign row type is never cast.
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        name.setText(getItem(position).getFilename());
        return name;
    }
}
