/*
 * Shows group members with a check box on each row for selecting members, using the same owner,
 * manager and A–Z header layout as the member list. Checked state comes from choiceArray, a map
 * keyed by member ID that the caller holds and passes back through notifyChoice after each change.
 * headSize and createSize describe the owner and manager rows at the top and must match the list's
 * order. update swaps in a new list object, while notifyUpdate copies into the current one and
 * resets headSize.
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
import java.util.HashMap;
import java.util.List;

public class GroupMemberDeleteAdapter extends BaseRecyclerAdapter<GroupMemberDeleteAdapter.ViewHolder>
        implements SectionIndexer {

    private Context context;
    private List<Member> showList = new ArrayList<Member>();
    // 已经选中的成员
    private HashMap<Long, String> choiceArray;
    //群主以及管理员个数
    private int headSize = 0;
    //群主个数
    private int createSize = 0;

    /**
     * Keeps both the caller's list and the caller's choice map by reference, not as copies.
     */
    public GroupMemberDeleteAdapter(Context context, List<Member> showList, int headSize, int createSize, HashMap<Long, String> choiceArray) {
        this.context = context;
        this.showList = showList;
        this.headSize = headSize;
        this.createSize = createSize;
        this.choiceArray = choiceArray;
    }


    /**
     * Head counts must match the current order. For example, one owner and one manager give
     * headSize 2 and createSize 1.
     */
    public void notifyDataChanged(int headSize, int createSize) {
        this.headSize = headSize;
        this.createSize = createSize;
        notifyDataSetChanged();
    }

    /**
     * headSize goes to 0, so until notifyDataChanged runs, every row gets A–Z headers and no owner
     * or manager styling.
     */
    public void notifyUpdate(List<Member> showList) {
        this.headSize = 0;
        this.showList.clear();
        this.showList.addAll(showList);
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the given row, which is enough when a single member's choice changed.
     */
    public void notifyChoice(HashMap<Long, String> choiceArray, int position) {
        this.choiceArray = choiceArray;
        notifyItemChanged(position);
    }

    /**
     * Rebinds every row, for choice changes that touch more than one member.
     */
    public void notifyChoice(HashMap<Long, String> choiceArray) {
        this.choiceArray = choiceArray;
        notifyDataSetChanged();
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.group_delete_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);

        final Member member = showList.get(position);
        // As in the member list, owner and manager styling applies only within the first headSize
        // rows.
        if (member.isAdmin() && position < headSize) { // 群主处理
            handleAdminView(viewHolder);
        } else if (member.isManager() && position < headSize) { // 管理员处理
            handleManagerView(viewHolder, position);
        } else { // 普通成员
            setIndexView(position, viewHolder, member.getPinyin() == null ? "" : member.getPinyin());
        }
        viewHolder.tvNick.setText(member.getName());
        if (ChatMsgApi.isApp(member.getID())) {
            ImageUtil.loadHead(viewHolder.imgIcon, member.getAvatar(), R.mipmap.icon_robot);
        } else {
            UserInfoConfig.loadHeadByGender(member.getAvatar(), viewHolder.imgIcon, (byte) member.getGender());
        }
        // Visibility and checked state are both set on every bind because a recycled holder keeps
        // the earlier member's state. A member counts as checked when choiceArray holds a non-null
        // value for its ID. The value itself is never read.
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        if (choiceArray.get(member.getID()) == null)
            viewHolder.checkBox.setChecked(false);
        else
            viewHolder.checkBox.setChecked(true);
    }

    /**
     * 群主设置布局
     */
    private void handleAdminView(ViewHolder viewHolder) {
        viewHolder.llCatalog.setVisibility(View.VISIBLE);
        viewHolder.tvCatalog.setText(R.string.groupAdmin);
        viewHolder.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 管理员设置布局
     */
    private void handleManagerView(ViewHolder viewHolder, int position) {
        // Only the row at index createSize, the first manager after the owners, gets the
        // groupManager header.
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
    private void setIndexView(int position, ViewHolder viewHolder, String pinyin) {
        viewHolder.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        String catalog = null;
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
            // The previous row always exists here because position 0 took the other branch.
            pm = showList.get(position - 1);
            boolean isManage = false;
            String lastCatalog = "";

            if (pm != null) {
                lastCatalog = pm.getPinyin();
                // Unlike the member list, the previous row's owner flag is not read here.
                isManage = pm.isManager();
            }
            if (TextUtils.isEmpty(lastCatalog) || TextUtils.isEmpty(lastCatalog.trim()))
                lastCatalog = "#";
            else {
                if (!lastCatalog.trim().substring(0, 1).matches("^[A-Za-z]+"))
                    lastCatalog = "#";
            }
            // Example with headSize 3: at position 3, previous "an" and own "ai" share 'a', and
            // row 2 is below 3, so header 'a' shows. At position 5, after an ordinary row with the
            // same letter, the header is hidden.
            if (catalog.charAt(0) == lastCatalog.charAt(0)) { // 与前一行索引一致
                // A manager as the previous row, or a previous row inside the head section, forces
                // the letter header.
                if (isManage || position - 1 < headSize) { // 上一个成员是管理员，则前面显示索引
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
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Same search as the member list. It skips the head rows, compares the raw first character
        // case-sensitively, treats empty or digit-first pinyin as '#', and returns -1 when nothing
        // matches.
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

    @Override
    public int getItemCount() {
        return showList.size();
    }


    class ViewHolder extends BaseRecyclerViewHolder {
        private TextView tvCatalog;
        private LinearLayout llCatalog;
        private ImageView imgPrivacy;
        private TextView tvNick;
        private CustomImageView imgIcon;
        private TextView tvSign;
        private CheckBox checkBox;

        public ViewHolder(View convertView) {
            super(convertView);
            tvCatalog = (TextView) convertView.findViewById(R.id.tv_item_catalog);
            llCatalog = (LinearLayout) convertView.findViewById(R.id.ll_item_catalog);
            imgPrivacy = (ImageView) convertView.findViewById(R.id.img_item_privacy);
            tvNick = (TextView) convertView.findViewById(R.id.tv_item_nick);
            imgIcon = (CustomImageView) convertView.findViewById(R.id.img_item_icon);
            tvSign = (TextView) convertView.findViewById(R.id.tv_item_sign);
            checkBox = (CheckBox) convertView.findViewById(R.id.ch_item_select);
            // GONE removes the signature from the layout entirely, leaving the nickname and box
            // centered vertically.
            tvSign.setVisibility(View.GONE);
            tvNick.setGravity(Gravity.CENTER_VERTICAL);
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
        }
    }


    /**
     * 更新数据
     */
    public void update(List<Member> showList) {
        // Replaces the list reference instead of copying into it, and leaves headSize and
        // createSize as they were, so the head counts must still describe the new list.
        this.showList = showList;
        notifyDataSetChanged();
    }
}
