/*
 * Shows groups in an alphabetical list with letter section headers. The three- and four-argument
 * constructors sort the given list in place with PinyinComparator. getView then decides per row
 * whether to show a header by comparing the first character of its pinyin with that of the row
 * above; rows whose pinyin does not start with an uppercase A to Z fall under "#". The flag
 * chooses the icon source and default drawable, and isHaveGroup marks the first row as the
 * discussion group entry.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Group;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.vo.PinyinComparator;

import java.util.Collections;
import java.util.List;

/**
 * 按拼音首字母分类显示群组的适配器
 *
 */
public class NormalGroupAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Group> groups = null;
    /**
     * Defaults to 1, so the two-argument constructor renders like the group chat case.
     */
    private int flag = 1;
    private boolean isHaveGroup = false;

    /**
     * Unlike the other constructors, this one does not sort, so headers group correctly only if
     * the list already arrives in pinyin order.
     */
    public NormalGroupAdapter(Context context, List<Group> groups) {

        mInflater = LayoutInflater.from(context);
        this.groups = groups;

    }

    /**
     * @param flag 1群聊 2收藏 3 organization
     */
    public NormalGroupAdapter(Context context, List<Group> groups, int flag) {
        mInflater = LayoutInflater.from(context);
        this.flag = flag;
        // Stored without copying, so the sort below reorders the caller's own list object.
        this.groups = groups;
        //根据a-z进行排序index
        Collections.sort(this.groups,
                new PinyinComparator((byte) 3));
    }

    public NormalGroupAdapter(Context context, List<Group> groups, int flag, boolean isHaveGroup) {
        mInflater = LayoutInflater.from(context);
        this.flag = flag;
        this.groups = groups;
        this.isHaveGroup = isHaveGroup;
        //根据a-z进行排序index
        Collections.sort(this.groups,
                new PinyinComparator((byte) 3));
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so getItem gives callers no access to the Group.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 显示内容
     *
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Group group = groups.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.contacts_group_item, null);
            holder.llCatalog = (LinearLayout) convertView.findViewById(R.id.ll_item_catalog);

            holder.tvCatalog = (TextView) convertView.findViewById(R.id.tv_item_catalog);

            holder.name = (TextView) convertView.findViewById(R.id.groupname);// 昵称
            holder.rl_hide_buddy = (RelativeLayout) convertView.findViewById(R.id.rl_hide_buddy);//隐藏图片
            holder.img = (ImageView) convertView.findViewById(R.id.comongrpicon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //根据首字符的a-z进行显示
        String catalog = group.getPinyin();
        // Empty or null pinyin is treated as "#", placing the group in the non-letter section.
        if (TextUtils.isEmpty(catalog)) {
            catalog = "#";
        }

        char[] chars = catalog.toCharArray();
        // Only uppercase letters start a letter section; lowercase pinyin such as "abc" goes to
        // the "#" branch.
        if (chars.length > 0 && (chars[0] >= 'A' && chars[0] <= 'Z')) {
            //显示a-z的字母
            if (position == 0) {

                holder.llCatalog.setVisibility(View.VISIBLE);
                holder.tvCatalog.setText(chars[0] + "");

            } else {
                //并且分类是第一个的时候显示
                String nextCatalog = groups.get(position - 1).getPinyin();
                if (TextUtils.isEmpty(nextCatalog)) {
                    nextCatalog = "#";
                }

                // Headers compare only first characters: "BEIJING" after "BAO" hides the header,
                // while "CHEN" after "BAO" shows "C".
                if (catalog.charAt(0) == nextCatalog.charAt(0)) {
                    holder.llCatalog.setVisibility(View.GONE);
                } else {
                    holder.llCatalog.setVisibility(View.VISIBLE);
                    holder.tvCatalog.setText(chars[0] + "");
                }
            }
        } else {
            //显示#
            if (position == 0) {
                holder.llCatalog.setVisibility(View.VISIBLE);
                holder.tvCatalog.setText("#");
            } else {
                // For example "9Q" following "ZHANG" shows "#", but following "#" or "8X" it stays
                // hidden.
                String nextCatalog = groups.get(position - 1).getPinyin();
                if (TextUtils.isEmpty(nextCatalog)) {
                    nextCatalog = "#";
                }
                // For a non-letter row, the "#" header is hidden when the previous row's first
                // character does not appear in this literal. Otherwise "#" is shown.
                if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(nextCatalog.charAt(0) + "")) {
                    holder.llCatalog.setVisibility(View.GONE);
                } else {
                    holder.llCatalog.setVisibility(View.VISIBLE);
                    holder.tvCatalog.setText("#");
                }
            }

        }
        // Status 16 reveals the hidden-buddy marker; INVISIBLE for other statuses keeps the row
        // the same size.
        if (group.getGroupStatus() == 16) {
            holder.rl_hide_buddy.setVisibility(View.VISIBLE);
        } else {
            holder.rl_hide_buddy.setVisibility(View.INVISIBLE);
        }

        // The name is set before the switch so the discussion-group branch can override it.
        holder.name.setText(group.getName());
        switch (flag) {
            case 1:
                // With isHaveGroup, row 0 is the discussion group entry: its icon loads from the
                // portrait URL with the discussion drawable as fallback, and a selfID of 0
                // replaces the name with the discussion team label.
                if (position == 0 && isHaveGroup) {
                    // 讨论组头像
                    ImageUtil.setTaskImage(holder.img, group.getPortraitUrl(), R.drawable.discussion_group_icon);
                    if (group.getSelfID() == 0) {
                        holder.name.setText(IMApp.getApp().getString(R.string.discussion_team));
                    }
                    break;
                } else {
                    ImageUtil.setTaskImage(holder.img, group.getSelfID(), R.drawable.moren_icon);
                }
                break;
            case 2:
                ImageUtil.setTaskImage(holder.img, group.getSelfID(), R.drawable.moren_icon);
                break;
            case 3:
                // The organization case loads by portrait URL rather than by selfID.
                ImageUtil.setTaskImage(holder.img, group.getPortraitUrl(), R.drawable.enterprise_group_default_icon);
                break;
        }

        return convertView;
    }

    public final class ViewHolder {

        LinearLayout llCatalog;// 分类
        TextView tvCatalog;    // 分类
        public ImageView img;
        public TextView name;
        public RelativeLayout rl_hide_buddy;
    }

}
