/*
 * Shows files with name, size and a type icon, and offers a selection mode for bulk actions in
 * DdFileActivity. The files are copied into arrayList at construction, and chosen ones go into
 * selectarrayList. Each selection change runs selectType, which flips the select-all label in
 * lefttv and, in selection mode, calls the activity's changeSelectType. check switches modes, and
 * each row render also sets the SlideDragView's canNotTouch flag to match.
 */
package com.evvonex.im.ui.adapter;

import com.cydavio.vrv.util.FilePathUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.activity.DdFileActivity;
import com.evvonex.im.ui.widget.dslv.SlideDragView;
import com.evvonex.im.utils.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyFileAdapter extends BaseAdapter {
    private DdFileActivity ddFileActivity;
    /**
     * Subset of arrayList; File equality compares paths, so contains and remove match by path.
     */
    public List<File> selectarrayList = new ArrayList<>();
    public List<File> arrayList = new ArrayList<>();
    private boolean isCheck;
    private TextView lefttv;
    private SlideDragView listView;

    /**
     * Copies data, so later changes to the caller's list aren't seen.
     */
    public MyFileAdapter(DdFileActivity ddFileActivity, SlideDragView listView, List<File> data, TextView lefttv) {
        this.ddFileActivity = ddFileActivity;
        this.listView = listView;
        this.arrayList.clear();
        this.arrayList.addAll(data);
        this.lefttv = lefttv;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public File getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(ddFileActivity).inflate(R.layout.layout_myfile_item, null);
            viewHolder.file_tag = (ImageView) contentView.findViewById(R.id.id_file_img);
            viewHolder.fileline = (LinearLayout) contentView.findViewById(R.id.iv_line);
            viewHolder.rlcontentline = (LinearLayout) contentView.findViewById(R.id.rl_content);
            viewHolder.filename = (TextView) contentView.findViewById(R.id.iv_name);
            viewHolder.filesize = (TextView) contentView.findViewById(R.id.sdkiv_size);
            viewHolder.checkBox = (CheckBox) contentView.findViewById(R.id.agree_cb);
            viewHolder.deleteTv = (TextView) contentView.findViewById(R.id.delete);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        final File file = arrayList.get(position);
        viewHolder.filename.setText(file.getName());
        // Size in KB with one decimal: a 1536-byte file shows 1.5KB, and an empty or missing file
        // shows 0.0KB.
        DecimalFormat df = new DecimalFormat("0.0");// 格式化小数
        double sizeKb = file.length() / 1024.0;
        viewHolder.filesize.setText(df.format(sizeKb) + "KB");
        // The icon is looked up by name, fileformat_ plus the extension, among mipmap resources; a
        // result of 0 means none was found and the generic icon is used.
        int resource = FileUtils.getResIdByIconName(ddFileActivity, "fileformat_" + FilePathUtil.getFileEpxName(file.getName()), "mipmap");
        viewHolder.file_tag.setImageResource(resource == 0 ? R.mipmap.fileformat_icon : resource);
        if (isCheck) {
            // In selection mode the checkbox, the icon and the row strip all toggle the same file,
            // then refresh the label and redraw the list.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectarrayList.contains(file)) {
                        selectarrayList.remove(file);
                    } else {
                        selectarrayList.add(file);
                    }
                    selectType();
                    MyFileAdapter.this.notifyDataSetChanged();
                }
            };
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setOnClickListener(onClickListener);
            viewHolder.file_tag.setOnClickListener(onClickListener);
            viewHolder.fileline.setOnClickListener(onClickListener);
            viewHolder.checkBox.setChecked(selectarrayList.contains(file));
            viewHolder.file_tag.setClickable(true);
            viewHolder.fileline.setClickable(true);
            // Set on every render, so the flag follows the mode of the row bound most recently.
            listView.canNotTouch = true;
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.file_tag.setClickable(false);
            viewHolder.fileline.setClickable(false);
            listView.canNotTouch = false;
        }
        return contentView;
    }

    /**
     * Removes the file from both lists and from disk, then updates the label and redraws.
     */
    public void deleteFile(File file) {
        selectarrayList.remove(file);
        arrayList.remove(file);
        file.delete();
        selectType();
        MyFileAdapter.this.notifyDataSetChanged();
    }

    /**
     * Acts as a toggle: if any file is unselected, all become selected; if all are selected, the
     * selection is cleared. With no files both counts are 0, so it just clears.
     */
    public void isSelectAll() {
        if (selectarrayList.size() != arrayList.size()) {
            selectarrayList.clear();
            selectarrayList.addAll(arrayList);
        } else {
            selectarrayList.clear();
        }
        selectType();
        MyFileAdapter.this.notifyDataSetChanged();
    }

    /**
     * 设置是否可以选择
     *
     * @param isListItemNew
     */
    public void check(boolean isListItemNew) {
        // Turning selection mode off leaves selectarrayList as it is.
        this.isCheck = isListItemNew;
        MyFileAdapter.this.notifyDataSetChanged();
    }

    public void selectType() {
        // Equal counts, including both zero, show the unselect-all text.
        if (selectarrayList.size() == arrayList.size()) {
            lefttv.setText(R.string.unselect_all);
        } else {
            lefttv.setText(R.string.select_all);
        }
        if(isCheck){
            ddFileActivity.changeSelectType();
        }
    }

    public static class ViewHolder {
        LinearLayout fileline;
        LinearLayout rlcontentline;
        TextView filename;
        TextView filesize;
        ImageView file_tag;
        CheckBox checkBox;
        TextView deleteTv;
    }
}
