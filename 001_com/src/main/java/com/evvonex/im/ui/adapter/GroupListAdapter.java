/*
 * Shows a list of groups in a RecyclerView, each row with avatar, name, an optional badge and an
 * optional letter header. The adapter keeps its own copy of the group list, and notifyUpdate
 * replaces that copy and redraws. While binding, each row's header is decided by comparing its
 * pinyin first letter with the previous row's, so headers group rows only when the list is already
 * sorted by pinyin. getPositionForSection maps a letter to the first row whose pinyin starts with
 * it.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.model.TinyGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupListAdapter extends BaseRecyclerAdapter<GroupListAdapter.GroupViewHolder> implements SectionIndexer {

    private Context context;
    private List<TinyGroup> groupList = new ArrayList<>();

    /**
     * The rows are copied into the adapter's own list, so later edits to the list the caller
     * passed in don't show until notifyUpdate is called.
     */
    public GroupListAdapter(Context context, ArrayList<TinyGroup> groupList) {
        this.context = context;
        initDate(groupList);
    }

    /**
     * Clears before copying, so a refresh replaces the rows rather than appending to them.
     */
    private void initDate(List<TinyGroup> groupList) {
        this.groupList.clear();
        this.groupList.addAll(groupList);
    }

    public void notifyUpdate(List<TinyGroup> groupList) {
        initDate(groupList);
        this.notifyDataSetChanged();
    }

    /**
     * Reads straight from the list, so a position outside 0 to getItemCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public TinyGroup getItemObject(int position) {
        return groupList.get(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so the root layout params from the XML are not
        // resolved against the RecyclerView.
        return new GroupViewHolder(View.inflate(context, R.layout.view_group_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);
        TinyGroup bean = groupList.get(position);
        // 分类列表验证
        final String catalog;
        // catalog holds the previous row's pinyin in upper case. For the first row it holds the
        // row's own pinyin, which doesn't matter because position 0 always shows a header.
        // getPinyin() is called with no null check, so each group needs non-null pinyin.
        if (position == 0)
            catalog = bean.getPinyin().toLowerCase(Locale.US);
        else
            catalog = groupList.get(position - 1).getPinyin().toUpperCase(Locale.US);
        handleOtherList(position, viewHolder, catalog);
        // 加载Vip及头像
        if (bean.isHidden()) {
            // The privacy icon wins over the VIP icon when both flags are set. The else branch
            // hides the view because a recycled holder may still show a badge from an earlier row.
            viewHolder.ivVip.setVisibility(View.VISIBLE);
            viewHolder.ivVip.setImageResource(R.mipmap.icon_privacy);
        } else if (bean.isVSign()) {
            viewHolder.ivVip.setVisibility(View.VISIBLE);
            viewHolder.ivVip.setImageResource(R.mipmap.vip);
        } else {
            viewHolder.ivVip.setVisibility(View.GONE);
        }
        UserInfoConfig.loadHead(bean.getAvatar(), viewHolder.imgIcon, R.mipmap.icon_group);
        // 赋值
        String groupName = bean.getName();
        viewHolder.tvName.setText(groupName);

    }

    /**
     * 分类选项验证
     */
    private void handleOtherList(int position, GroupViewHolder viewHolder, String catalog) {
        // 属于其他分类
        String lastCatalog = groupList.get(position).getPinyin().toUpperCase();
        // Both keys go through coverCatalog, so any value whose first trimmed character is not an
        // ASCII letter becomes "#". The block below repeats that check on an already normalized
        // value and leaves it unchanged.
        String s = coverCatalog(catalog);
        lastCatalog = coverCatalog(lastCatalog);
        // The header text is this row's normalized key. For example, pinyin "zhang" becomes
        // "ZHANG" and shows 'Z', while "3ren" becomes "#".
        char[] chars = lastCatalog.toCharArray();
        if (TextUtils.isEmpty(lastCatalog)) {
            lastCatalog = "#";
        } else {
            if (!lastCatalog.trim().substring(0, 1).matches("^[A-Za-z]+"))
                lastCatalog = "#";
        }
        // A header shows on the first row, or when this row's first key character differs from the
        // previous row's. Previous "LI" and current "LIU" share 'L', so the header is hidden. Both
        // keys were upper-cased, so letters compare without regard to case.
        if (position == 0 || s.charAt(0) != lastCatalog.charAt(0)) {
            viewHolder.llCatalog.setVisibility(View.VISIBLE);
            viewHolder.tvCatalog.setText(String.valueOf(chars[0]));
        } else {
            viewHolder.llCatalog.setVisibility(View.GONE);
        }
    }

    /**
     * 覆盖分类
     */
    private String coverCatalog(String catalog) {
        // Null, empty, or a first trimmed character outside A–Z/a–z gives "#". Any other value is
        // returned unchanged, not trimmed and not cut to one letter.
        if (TextUtils.isEmpty(catalog)) {
            catalog = "#";
        } else {
            if (!catalog.trim().substring(0, 1).matches("^[A-Za-z]+"))
                catalog = "#";
        }
        return catalog;
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied. Only getPositionForSection maps a key to a row.
        return new Object[0];
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // This is a linear scan. sectionIndex is compared with a char, so the caller passes the
        // letter's character code: 'B' (66) returns the first row whose upper-cased pinyin starts
        // with B, or -1 if there is none. Empty or digit-first pinyin is matched as '#'.
        for (int i = 0; i < groupList.size(); i++) {
            String pinyin = groupList.get(i).getPinyin();
            if (TextUtils.isEmpty(pinyin) || pinyin.substring(0, 1).matches("[0-9]+"))
                pinyin = "#";
            char firstChar = pinyin.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Looks up the row's child views once per inflated layout, so binding doesn't repeat
     * findViewById.
     */
    class GroupViewHolder extends BaseRecyclerViewHolder {
        private CustomImageView imgIcon;
        private TextView tvName;
        private ImageView ivVip;
        private LinearLayout llCatalog;
        private TextView tvCatalog;

        public GroupViewHolder(View convertView) {
            super(convertView);
            imgIcon = (CustomImageView) convertView.findViewById(R.id.img_item_icon);
            tvName = (TextView) convertView.findViewById(R.id.tv_item_name);
            tvCatalog = (TextView) convertView.findViewById(R.id.tv_item_catalog);
            llCatalog = (LinearLayout) convertView.findViewById(R.id.ll_item_catalog);
            ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
        }
    }


}
