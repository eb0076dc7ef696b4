/*
 * Lists contacts and groups for selection, marking a row as selected when its id is in the
 * caller's selectIdList. A row with groupInfo is drawn as a group; otherwise it is drawn from
 * buddy. A row shows its sort letter as a header when it is the first row carrying that letter,
 * found by scanning from the start, so headers line up only when the list is grouped by
 * sortLetters.
 */
package com.evvonex.im.plugin.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.searchtool.SearchContentSortModel;

import java.util.List;
import java.util.Locale;

public class SelectContactsAdapter extends BaseAdapter {

    private static final String TAG = SelectContactsAdapter.class.getSimpleName();
    private Context mContext;
    private List<SearchContentSortModel> mContactList;
    /**
     * Shared with the caller and only read here, so selection changes made elsewhere appear on the
     * next redraw.
     */
    private List<Long> selectIdList;

    public SelectContactsAdapter(Context context, List<SearchContentSortModel> contactList, List<Long> selectIdList) {
        mContext = context;
        mContactList = contactList;
        this.selectIdList = selectIdList;
    }

    @Override
    public int getCount() {
        return mContactList == null ? 0 : mContactList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContactList == null ? null : mContactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_select_contacts, null);
            holder.tv_contacts_catalog = (TextView) convertView.findViewById(R.id.tv_contacts_catalog);
            holder.tv_contacts_name = (TextView) convertView.findViewById(R.id.tv_contacts_name);
            holder.iv_contacts_icon = (SimpleDraweeView) convertView.findViewById(R.id.iv_contacts_icon);
            holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            // Hidden once at inflation; recycled rows keep them hidden.
            convertView.findViewById(R.id.btn_auth).setVisibility(View.GONE);
            convertView.findViewById(R.id.btn_delete).setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchContentSortModel mContent = mContactList.get(position);
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tv_contacts_catalog.setVisibility(View.VISIBLE);
            holder.tv_contacts_catalog.setText(mContent.sortLetters);
        } else {
            holder.tv_contacts_catalog.setVisibility(View.GONE);
        }
        long id ;
        // groupInfo takes priority; buddy is read only when groupInfo is null.
        if (mContent.groupInfo != null) {//群
            id = mContent.groupInfo.getID();
            holder.iv_vip.setVisibility(mContent.groupInfo.isVSign() ? View.VISIBLE : View.GONE);
            holder.tv_contacts_name.setText(mContent.groupInfo.getName());
            ImageUtil.loadHead(holder.iv_contacts_icon, mContent.groupInfo.getAvatar(), R.id.iv_contacts_icon);
            // Placeholder and failure images are set on every bind because a recycled row may
            // switch between a group and a buddy.
            GenericDraweeHierarchy hierarchy = holder.iv_contacts_icon.getHierarchy();
            hierarchy.setPlaceholderImage(R.mipmap.group_icon);
            hierarchy.setFailureImage(R.mipmap.group_icon);
            holder.iv_contacts_icon.setHierarchy(hierarchy);
        } else  {//联系人
            id = mContent.buddy.getID();
            holder.iv_vip.setVisibility(mContent.buddy.isStar() ? View.VISIBLE : View.GONE);
            holder.tv_contacts_name.setText(mContent.buddy.getName());
            ImageUtil.loadHead(holder.iv_contacts_icon, mContent.buddy.getAvatar(), R.id.iv_contacts_icon);
            GenericDraweeHierarchy hierarchy = holder.iv_contacts_icon.getHierarchy();
            hierarchy.setPlaceholderImage(R.mipmap.buddy_icon);
            hierarchy.setFailureImage(R.mipmap.buddy_icon);
            holder.iv_contacts_icon.setHierarchy(hierarchy);
        }
        // The long id is boxed for contains, which matches Long entries by equals.
        if (selectIdList.contains(id)) {
            holder.iv_select.setImageResource(R.mipmap.cloud_select_contacts_selected);
        } else {
            holder.iv_select.setImageResource(R.mipmap.cloud_select_contacts);
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView tv_contacts_catalog;
        TextView tv_contacts_name;
        ImageView iv_select;
        SimpleDraweeView iv_contacts_icon;
        ImageView iv_vip;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    private int getSectionForPosition(int position) {
        // Returns the first char of the sort letters, or '#' when they are null; no case folding
        // happens here.
        return getSortLetter(mContactList.get(position)).charAt(0);
    }


    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    private int getPositionForSection(int section) {
        // '*' always maps to the first row. Otherwise the first row whose upper-cased sort letter
        // matches wins: with letters A, A, B, row 2 gives section 66, the scan stops at index 2,
        // and row 2 shows header B. No match returns -1, so no header is shown.
        if (section == '*') {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getSortLetter(mContactList.get(i));
            char firstChar = sortStr.toUpperCase(Locale.US).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private String getSortLetter(SearchContentSortModel model) {
        return model.sortLetters == null ? "#" : model.sortLetters;
    }
}
