/*
 * Lists a folder's files for a picker as single TextViews. Folders show a folder icon and their
 * name; files show a file icon, their name and their size. setfiledata and setSortWay both end in
 * sort, which orders the list in place with the comparator FileSortFactory gives for sortWay,
 * unless noSort is set, and then notifies. The constructor neither sorts nor notifies.
 */
package com.evvonex.im.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.utils.FileSortFactory;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The files and folders of the folder the picker shows, sorted as chosen unless noSort.
 */
public class FileAdapter extends BaseAdapter {
    /**
     * Set this before setfiledata or setSortWay to keep the given order. Changing it alone does
     * not re-sort anything.
     */
    public boolean noSort;
    private Context context;
    private List<File> files;
    private Dialog loadingDialog;
    /**
     * Starts at 1, by name.
     */
    private int sortWay = 1;

    public FileAdapter(Context context, List<File> files, Dialog loadingDialog) {
        this.context = context;
        this.files = files;
        this.loadingDialog = loadingDialog;
    }

    public void setfiledata(List<File> files) {
        this.files = files;
        sort();
    }

    /**
     * @param sortWay 1 by name, 5 by size, 9 by time (FileSortFactory)
     */
    public void setSortWay(int sortWay) {
        this.sortWay = sortWay;
        sort();
    }

    private void sort() {
        if (!noSort) {
            // Sorts the caller's list in place, so that list changes order too; an unmodifiable
            // list throws.
            Collections.sort(files, FileSortFactory.getWebFileQueryMethod(sortWay));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView. Icon and text are set on every
        // bind.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        File file = getItem(position);
        row.setCompoundDrawablesWithIntrinsicBounds(file.isDirectory() ? R.drawable.icon_dir : R.mipmap.chat_file_icon, 0, 0, 0);
        // Formatter.formatFileSize turns the byte count into a short size for the device locale.
        // Folders show no size.
        row.setText(file.isDirectory() ? file.getName() : file.getName() + "  " + Formatter.formatFileSize(context, file.length()));
        return row;
    }
}
