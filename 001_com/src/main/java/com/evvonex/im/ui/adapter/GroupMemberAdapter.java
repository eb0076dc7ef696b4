/*
 * Shows group members in a RecyclerView, split into an owner block, a manager block and an A–Z
 * section of ordinary members, each row with nickname, avatar and an optional header. The rows are
 * expected in that order. headSize counts the owner and manager rows at the top, and createSize
 * counts the owner rows. Both come from the constructor or notifyDataChanged, and notifyUpdate
 * resets headSize to 0. onBindViewHolder picks the header style for each row, and
 * getPositionForSection searches only past the head block.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends BaseRecyclerAdapter<GroupMemberAdapter.GroupMemberViewHolder> implements SectionIndexer {

    private Context context;
    //群成员列表
    private List<Member> showList = new ArrayList<Member>();
    //群主以及管理员个数
    private int headSize = 0;
    //群主个数
    private int createSize = 0;


    /**
     * Stores the caller's list itself, not a copy. The caller's edits show on the next notify, and
     * notifyUpdate empties and refills that same list object, which the caller also sees.
     */
    public GroupMemberAdapter(Context context, List<Member> showList, int headSize, int createSize) {
        this.context = context;
        this.showList = showList;
        this.headSize = headSize;
        this.createSize = createSize;
    }

    /**
     * Call this once the list is ordered with owners first and managers next. For example, one
     * owner and two managers give headSize 3 and createSize 1.
     */
    public void notifyDataChanged(int headSize, int createSize) {
        this.headSize = headSize;
        this.createSize = createSize;
        notifyDataSetChanged();
    }

    public void notifyUpdate(List<Member> showList) {
        // With headSize at 0, every row, owners included, is bound as an ordinary A–Z row until
        // notifyDataChanged runs again. createSize is kept.
        this.headSize = 0;
        this.showList.clear();
        this.showList.addAll(showList);
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupMemberViewHolder(View.inflate(context, R.layout.view_group_member_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        GroupMemberViewHolder viewHolder = (GroupMemberViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);

        final Member member = showList.get(position);
        // Both branches require position < headSize, so an owner or manager flag on a row outside
        // the head block is drawn as an ordinary member.
        if (member.isAdmin() && position < headSize) { // 群主处理
            handleAdminView(viewHolder);
        } else if (member.isManager() && position < headSize) { // 管理员处理
            handleManagerView(viewHolder, position);
        } else { // 普通成员
            // Null pinyin is passed as "", which setIndexView files under '#'.
            setIndexView(position, viewHolder, member.getPinyin() == null ? "" : member.getPinyin());
        }
        //设置群成员昵称
        viewHolder.tvNick.setText(member.getName());
        //加载群成员头像(APP成员显示是对应App图片)
        if (ChatMsgApi.isApp(member.getID())) {
            ImageUtil.loadHead(viewHolder.imgIcon, member.getAvatar(), R.mipmap.icon_robot);
        } else {
            UserInfoConfig.loadHeadByGender(member.getAvatar(), viewHolder.imgIcon, (byte) member.getGender());
        }

        // This runs after the header decision above. The divider line is hidden under a visible
        // header and shown otherwise, and both states are set because holders are recycled.
        if (viewHolder.llCatalog.getVisibility() == View.VISIBLE) {
            viewHolder.tv_line.setVisibility(View.GONE);

        } else {
            viewHolder.tv_line.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 群主设置布局
     */
    private void handleAdminView(GroupMemberViewHolder viewHolder) {
        // Every row that reaches the owner branch shows the groupAdmin header, so with two owners
        // both rows show it.
        viewHolder.llCatalog.setVisibility(View.VISIBLE);
        viewHolder.tvCatalog.setText(R.string.groupAdmin);
        viewHolder.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 管理员设置布局
     */
    private void handleManagerView(GroupMemberViewHolder viewHolder, int position) {
        // Managers follow the owners, so the first manager sits at index createSize and is the
        // only one to get the groupManager header. With createSize 1, that is row 1.
        if (position == createSize) {//设置管理员行头
            viewHolder.llCatalog.setVisibility(View.VISIBLE);
            viewHolder.tvCatalog.setText(R.string.groupManager);
        } else
            viewHolder.llCatalog.setVisibility(View.GONE);
        viewHolder.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 设置索引布局，群成员A-Z分类列表
     */
    private void setIndexView(int position, GroupMemberViewHolder viewHolder, String pinyin) {
        viewHolder.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        String catalog = null;
        // The key is the whole pinyin when its first trimmed character is an ASCII letter, and "#"
        // otherwise. Only its first character becomes the header text, with no case change, so
        // "wang" shows 'w'.
        if (TextUtils.isEmpty(pinyin) || TextUtils.isEmpty(pinyin.trim())) {
            catalog = "#";
        } else {
            if (pinyin.trim().substring(0, 1).matches("^[A-Za-z]+"))
                catalog = pinyin;
            else
                catalog = "#";
        }
        char[] chars = catalog.toCharArray();
        if (position == 0) {//第一行，显示索引头
            viewHolder.llCatalog.setVisibility(View.VISIBLE);
            viewHolder.tvCatalog.setText(String.valueOf(chars[0]));
        } else {
            Member pm = null;
            // position - 1 always exists here because position 0 took the other branch.
            pm = showList.get(position - 1);
            boolean isManage = false;
            String lastCatalog = "";
            boolean isAdmin = false;
            if (pm != null) {
                lastCatalog = pm.getPinyin();
                isManage = pm.isManager();
                isAdmin = pm.isAdmin();
            }
            if (TextUtils.isEmpty(lastCatalog) || TextUtils.isEmpty(lastCatalog.trim()))
                lastCatalog = "#";
            else {
                if (!lastCatalog.trim().substring(0, 1).matches("^[A-Za-z]+"))
                    lastCatalog = "#";
            }
            // First characters are compared case-sensitively, so "li" after "Li" counts as a new
            // letter and gets its own header.
            if (catalog.charAt(0) == lastCatalog.charAt(0)) { // 与前一行索引一致
                // A previous owner or manager together with position <= headSize marks the first
                // ordinary row. With headSize 3 and position 3, that row shows its letter even
                // when the last manager shares it.
                if ((isManage || isAdmin) && position <= headSize) { // 上一个成员是管理员，则前面显示索引
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(String.valueOf(chars[0]));
                } else
                    viewHolder.llCatalog.setVisibility(View.GONE);
            } else { // 与前一行索引不一致
                viewHolder.llCatalog.setVisibility(View.VISIBLE);
                viewHolder.tvCatalog.setText(String.valueOf(chars[0]));
            }
        }
    }

    @Override
    public int getItemCount() {
        return showList.size();
    }


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Starts at headSize, so owner and manager rows are never returned. sectionIndex is the
        // letter's character code, and matching is case-sensitive, unlike GroupListAdapter, which
        // upper-cases first. Empty or digit-first pinyin counts as '#', and -1 means no row
        // matched.
        for (int i = headSize; i < showList.size(); i++) {
            String pinyin = showList.get(i).getPinyin();
            if (TextUtils.isEmpty(pinyin) || pinyin.substring(0, 1).matches("[0-9]+"))
                pinyin = "#";
            char firstChar = pinyin.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    class GroupMemberViewHolder extends BaseRecyclerViewHolder {
        private TextView tvCatalog;
        private LinearLayout llCatalog;
        private ImageView imgPrivacy;
        private TextView tvNick;
        private CustomImageView imgIcon;
        private TextView tvSign;
        private CheckBox checkBox;
        private View tv_line;

        public GroupMemberViewHolder(View convertView) {
            super(convertView);
            tvCatalog = (TextView) convertView.findViewById(R.id.tv_item_catalog);
            llCatalog = (LinearLayout) convertView.findViewById(R.id.ll_item_catalog);
            imgPrivacy = (ImageView) convertView.findViewById(R.id.img_item_privacy);
            tvNick = (TextView) convertView.findViewById(R.id.tv_item_nick);
            imgIcon = (CustomImageView) convertView.findViewById(R.id.img_item_icon);
            tvSign = (TextView) convertView.findViewById(R.id.tv_item_sign);
            checkBox = (CheckBox) convertView.findViewById(R.id.ch_item_select);
            // INVISIBLE keeps the signature's space in the row, whereas the delete list uses GONE.
            tvSign.setVisibility(View.INVISIBLE);
            tvNick.setGravity(Gravity.CENTER_VERTICAL);
            tv_line = convertView.findViewById(R.id.tv_item_line);
        }
    }


}
