/*
 * Renders BuddyShow search results and, when checkboxes are shown, tracks a selection state for
 * each row. A static map from row position to 0 (unselected), 1 (selected) or 2 (already owned) is
 * reset by initDate. getView refreshes it from the owned and selected id lists, and
 * listItemonClick toggles it. A select-box click also updates the selected id list, the static
 * EnterpriseOrgActivity.addBuddyShowList and the host activity's select-all icon, and in attention
 * mode it saves the enterprise user. Each row's text, icon and select-box visibility depend on the
 * item's runtime class.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.Organization;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.ui.contacts.enterprise.EnterpriseOrgActivity;
import com.evvonex.im.utils.ImageUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAdpter extends BaseAdapter {
    /**
     * 是否被选中的 集合
     */
    public static HashMap isuserSelected = new HashMap<>();
    /**
     * Set only for Group rows and passed on to the icon loader.
     */
    String iconPath;
    private boolean isShowCheckbox;
    /**
     * 已经拥有的集合
     */
    private List<Long> haveEntuserList = new ArrayList<Long>();
    /**
     * 点击选中的集合
     */
    private List<Long> selectedEntuserList = new ArrayList<Long>();

    /**
     * A scratch union of the selected and owned ids, rebuilt on each selection to check whether
     * every row is covered.
     */
    List<Long> haveselectList = new ArrayList<Long>();
    /**
     * 全部的集合
     */
    private List<Long> allEntuserList = new ArrayList<Long>();
    Activity context;
    List<BuddyShow> data;
    LayoutInflater inflater;
    /**
     * When true, selecting moves the enterprise user to the top, and deselecting resets its
     * contact type in the database.
     */
    private boolean isAddAttention;//判断是否是添加关注

    public SearchAdpter(Activity context, List<BuddyShow> l) {
        this.context = context;
        this.data = l;
        inflater = LayoutInflater.from(this.context);
        // This constructor shows no checkboxes and leaves the shared selection map untouched.
        isShowCheckbox = false;
    }

    public SearchAdpter(Activity context, List<BuddyShow> l, List<Long> list1,
                        List<Long> list2, boolean isAddAttention, boolean isShowCheckbox) {
        this.context = context;
        this.data = l;
        inflater = LayoutInflater.from(this.context);
        this.isShowCheckbox = isShowCheckbox;
        this.haveEntuserList = list1;
        this.isAddAttention = isAddAttention;
        this.selectedEntuserList = list2;

        // Needs data to be non-null, because initDate walks it.
        initDate();
    }

    private void initDate() {
        allEntuserList.clear();
        for (int i = 0; i < data.size(); i++) {//遍历data
            // Resets positions 0 to n-1 to unselected. Keys at or above n that were left by a
            // longer earlier list stay in the map.
            isuserSelected.put(i, 0);//按照0，1表示被选中或者未选中
            allEntuserList.add(data.get(i).getSelfID());
        }
    }

    /**
     * Returns the state before the click, or -1 for an out-of-range position. For example, state 0
     * becomes 1 and 0 is returned; state 1 becomes 0 and 1 is returned; state 2 stays and 2 is
     * returned.
     */
    public int listItemonClick(int poision) {
        int ret = -1;
        if (poision < 0 || poision >= data.size()) {
            return ret;
        }
        ret = (Integer) isuserSelected.get(poision);
        if (ret == 0) {//原来未选中
            isuserSelected.put(poision, 1);
        } else if (ret == 1) {//原来选中
            isuserSelected.put(poision, 0);
        }
        return ret;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SearchViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contacts_treegroup_member_listview, null);
            holder = new SearchViewHolder();
            holder.nick = (TextView) convertView.findViewById(R.id.tv_contactsearch_item_nick);
            holder.qianming = (TextView) convertView.findViewById(R.id.tv_contactsearch_item_qianming);
            holder.tv_item_catalog = (TextView) convertView.findViewById(R.id.tv_item_catalog);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_contactsearch_icon);


            holder.fl_iv_selectBox = (FrameLayout) convertView.findViewById(R.id.fl_iv_selectBox);


            holder.ll_item_catalog = (LinearLayout) convertView.findViewById(R.id.ll_item_catalog);
            holder.group_select_cbox_normal = (ImageView) convertView.findViewById(R.id.group_select_cbox_normal);
            holder.group_select_cbox_press = (ImageView) convertView.findViewById(R.id.group_select_cbox_press);
            holder.group_select_cbox_have = (ImageView) convertView.findViewById(R.id.group_select_cbox_have);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        holder.id = position;
        BuddyShow st = data.get(position);
        // This adapter never shows the catalog header.
        holder.ll_item_catalog.setVisibility(View.GONE);
        if (isShowCheckbox) {//显示多选框
            holder.fl_iv_selectBox.setVisibility(View.VISIBLE);
            // Each bind first marks owned ids as 2, and then marks selected ids as 1. An id in
            // both lists therefore ends up as 1.
            if (haveEntuserList != null && haveEntuserList
                    .contains(data.get(position).getSelfID())) {
                isuserSelected.put(position, 2);
            }
            if (selectedEntuserList != null && selectedEntuserList
                    .contains(data.get(position).getSelfID())) {
                isuserSelected.put(position, 1);
            }
            int pos = ((Integer) getIsUserSelected().get(position)).intValue();
            switch (pos) {
                case 0://未选择
                    holder.group_select_cbox_normal.setVisibility(View.VISIBLE);
                    holder.group_select_cbox_press.setVisibility(View.INVISIBLE);
                    holder.group_select_cbox_have.setVisibility(View.INVISIBLE);
                    break;
                case 1://选择
                    holder.group_select_cbox_normal.setVisibility(View.INVISIBLE);
                    holder.group_select_cbox_press.setVisibility(View.VISIBLE);
                    holder.group_select_cbox_have.setVisibility(View.INVISIBLE);
                    break;
                case 2://已经拥有的图标
                    holder.group_select_cbox_normal.setVisibility(View.INVISIBLE);
                    holder.group_select_cbox_press.setVisibility(View.INVISIBLE);
                    holder.group_select_cbox_have.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // A new listener is set on each bind so that it captures this row's position.
            holder.fl_iv_selectBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The returned value is the old state, so 0 means the row has just become
                    // selected.
                    int status = listItemonClick(position);
                    if (status == 0) {// 未选中 点击选中
                        // Records the selection in the adapter and in the activity's static list.
                        // The select-all icon is then set on only if the owned and selected ids
                        // together contain every row's id. The context must be an
                        // EnterpriseOrgActivity.
                        selectedEntuserList.add(data.get(position).getSelfID());
                        EnterpriseOrgActivity.addBuddyShowList.add(data.get(
                                position));
                        haveselectList.clear();
                        haveselectList.addAll(selectedEntuserList);
                        haveselectList.addAll(haveEntuserList);
                        ((EnterpriseOrgActivity) context).setSelectIcon(((EnterpriseOrgActivity) context)
                                .isContainAll(allEntuserList, haveselectList));

                        // In attention mode the item is cast to EnterpriseUser, so the rows must
                        // be of that class.
                        if (isAddAttention) {
                            try {
                                EnterpriseUserDao.updateEntUserToTop((EnterpriseUser) data.get(
                                        position));
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (status == 1) {//选中 点击未选中
                        ((EnterpriseOrgActivity) context).setSelectIcon(false);
                        // Deselecting first turned the select-all icon off, because at least one
                        // row is now unselected; then the id and item are removed from both lists.
                        selectedEntuserList.remove(data.get(position).getSelfID());
                        EnterpriseOrgActivity.addBuddyShowList.remove(data.get(
                                position) );
                        if (isAddAttention) {
                            EnterpriseUser entuser = (EnterpriseUser) data.get(position);
                            // A contact type of 0 is saved to mark the user as no longer
                            // collected.
                            entuser.setContactType((byte) 0);//在删除收藏的时候置为0；
                            try {
                                EnterpriseUserDao.insertOrUpdate(entuser);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Redraws every row so the icons match the map. A click on an owned row (state
                    // 2) changes nothing except this redraw.
                    notifyDataSetChanged();
                }
            });
        } else {
            // Without checkboxes the select box is removed from the layout.
            holder.fl_iv_selectBox.setVisibility(View.GONE);
        }
        // Group, Organization and Enterprise rows hide the select box even in checkbox mode. Buddy
        // and EnterpriseUser rows keep it.
        if (st instanceof Group) {
            // The group's icon path is trimmed and passed with the id, so the icon loader can use
            // a stored path.
            iconPath = ((Group) st).getGroupIcon().toString().trim();
            holder.fl_iv_selectBox.setVisibility(View.GONE);
            Group group = (Group) st;
            holder.nick.setText(st.getName());
            if (!TextUtils.isEmpty(group.getRelationNames())) {
                holder.qianming.setVisibility(View.VISIBLE);
                holder.qianming.setText(group.getRelationNames());
            } else {
                holder.qianming.setVisibility(View.GONE);
            }
            ImageUtil.setSearchIcon(holder.icon, st.getSelfID(), R.drawable.group_icon, iconPath);
        } else if (st instanceof Buddy) {
            // A non-empty remark is shown in place of the buddy's own name.
            holder.nick.setText(TextUtils.isEmpty(((Buddy) st).getRemark()) ? ((Buddy) st)
                    .getBuddyName() : ((Buddy) st).getRemark());
            if (!TextUtils.isEmpty(((Buddy) st).getSign())) {
                holder.qianming.setVisibility(View.VISIBLE);
                holder.qianming.setText(((Buddy) st).getSign());
            } else {
                holder.qianming.setVisibility(View.GONE);
            }
            ImageUtil.setTaskImage(holder.icon, st.getSelfID(), R.drawable.moren_icon);
        } else if (st instanceof Organization) {
            holder.fl_iv_selectBox.setVisibility(View.GONE);
            holder.nick.setText(st.getName());
            if (!TextUtils.isEmpty(st.getSign())) {
                holder.qianming.setVisibility(View.VISIBLE);
                holder.qianming.setText(st.getSign());
            } else {
                holder.qianming.setVisibility(View.GONE);
            }
            // Organization rows pass 0L as the id and always use the collective default icon.
            ImageUtil.setTaskImage(holder.icon, 0L, R.drawable.collectivel_icon);
        } else if (st instanceof EnterpriseUser) {
            holder.nick.setText(((EnterpriseUser) st).getName());


            if (!TextUtils.isEmpty(((EnterpriseUser) st).getSign())) {
                holder.qianming.setVisibility(View.VISIBLE);
                holder.qianming.setText(((EnterpriseUser) st).getSign());
            } else {
                holder.qianming.setVisibility(View.GONE);
            }
            // Enterprise user and enterprise rows load the icon from the portrait URL instead of
            // from an id.
            ImageUtil.setTaskImage(holder.icon, st.getPortraitUrl(), R.drawable.moren_icon);
        } else if (st instanceof Enterprise) {
            holder.fl_iv_selectBox.setVisibility(View.GONE);
            holder.nick.setText(st.getName());

            if (!TextUtils.isEmpty(st.getSign())) {
                holder.qianming.setVisibility(View.VISIBLE);
                holder.qianming.setText(st.getSign());
            } else {
                holder.qianming.setVisibility(View.GONE);
            }
            ImageUtil.setTaskImage(holder.icon, st.getPortraitUrl(), R.drawable.collectivel_icon);
        } else {
            holder.nick.setText(st.getName());

            if (!TextUtils.isEmpty(st.getSign())) {
                holder.qianming.setVisibility(View.VISIBLE);
                holder.qianming.setText(st.getSign());
            } else {
                holder.qianming.setVisibility(View.GONE);
            }
            ImageUtil.setTaskImage(holder.icon, st.getPortraitUrl(), R.drawable.moren_icon);
        }

        return convertView;
    }

    /**
     * Returns the shared static map itself, so changes made through it affect every instance.
     */
    public static HashMap getIsUserSelected() {
        return isuserSelected;
    }

    class SearchViewHolder {
        TextView nick, qianming, tv_item_catalog;
        ImageView icon, group_select_cbox_normal, group_select_cbox_press, group_select_cbox_have;

        FrameLayout fl_iv_selectBox;

        LinearLayout ll_item_catalog;
        int id;
    }
}
