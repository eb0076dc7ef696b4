/*
 * Feeds an Android list of enterprise organisations or members, choosing at construction between
 * map rows and EnterpriseUser rows, with no online-status display. Member checkbox state is held
 * in this class's own static isuserSelected map, keyed by row position: 0 for unselected, 1 for
 * selected and 2 for already chosen and locked. The constructors seed each position with 0, and
 * listItemonClick flips between 0 and 1 and returns the old value. getView rewrites entries from
 * the two id lists before showing one of three checkbox images.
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
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseTeamAdapter2 extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
    /**
     * Member rows. getCount and listItemonClick use this list whenever isorg is false.
     */
    private List<EnterpriseUser> entUserDatas = new ArrayList<EnterpriseUser>();
    private Activity context;
    private List<Long> allEntuserList;
    /**
     * Fixed at construction, this picks the layout, the data list and whether checkbox state is
     * kept.
     */
    private boolean isorg;
    private boolean isEntSelect;
    private List<Long> haveEntuserList = new ArrayList<Long>();// 已经选中不可点
    private List<Long> selectedEntuserList = new ArrayList<Long>();// 选中可点
    /**
     * Static, so it is shared by every instance of this class. A new adapter resets only the
     * positions below its own row count, and entries above that keep their earlier values.
     */
    public static HashMap isuserSelected = new HashMap();
    private boolean isAddAttention = false; // 是否是关注列表添加选人

    /**
     * Keeps the passed lists by reference. In member mode it collects each map's "UerID" value
     * before seeding the state through initDate.
     */
    public EnterpriseTeamAdapter2(Activity at,
            ArrayList<Map<String, Object>> datas, List<Long> haveEntuserList,
            List<Long> selectedEntuserList, boolean isorg,
            boolean isEntSelect, boolean isAddAttention) {
        this.datas = datas;
        this.isorg = isorg;
        this.isEntSelect = isEntSelect;
        this.haveEntuserList = haveEntuserList;
        this.selectedEntuserList = selectedEntuserList;
        this.isAddAttention = isAddAttention;
        this.context = at;
        mInflater = LayoutInflater.from(context);
        allEntuserList = new ArrayList<Long>();
        haveselectList = new ArrayList<Long>();
        if (!isorg) {
            allEntuserList.clear();
            for (Map<String, Object> map : datas) {
                allEntuserList.add((Long) map.get("UerID"));
            }
        }
        initDate();
    }

    /**
     * Constructor for EnterpriseUser rows: every user id goes into allEntuserList, and each
     * position starts at 0.
     */
    public EnterpriseTeamAdapter2(Activity at, List<EnterpriseUser> datas,
            List<Long> haveEntuserList, List<Long> selectedEntuserList,
            boolean isorg, boolean isEntSelect, boolean isAddAttention) {
        this.entUserDatas = datas;
        this.isorg = isorg;
        this.isEntSelect = isEntSelect;
        this.haveEntuserList = haveEntuserList;
        this.selectedEntuserList = selectedEntuserList;
        this.isAddAttention = isAddAttention;
        this.context = at;
        mInflater = LayoutInflater.from(context);
        allEntuserList = new ArrayList<Long>();
        haveselectList = new ArrayList<Long>();
        if (!isorg) {
            allEntuserList.clear();
            for (EnterpriseUser entuser : entUserDatas) {
                allEntuserList.add(entuser.getUserID());
            }
        }
        initEntuserDate();
    }

    private void initEntuserDate() {
        // Positions 0 to entUserDatas.size() minus one are set to 0; organisation mode keeps no
        // state.
        if (!isorg) {
            for (int i = 0; i < entUserDatas.size(); i++) {
                isuserSelected.put(i, 0);
            }
        }
    }

    // 初始化isuserSelected的值 全开始为 没有选中的 状态
    private void initDate() {
        if (!isorg) {
            for (int i = 0; i < datas.size(); i++) {
                isuserSelected.put(i, 0);
            }
        }
    }

    /**
     * Hands out the live static map itself, so writes made outside the adapter change what getView
     * draws.
     */
    public static HashMap getIsUserSelected() {
        return isuserSelected;
    }

    /**
     * Returns the prior state: 0 becomes 1 and returns 0, 1 becomes 0 and returns 1, and 2 stays
     * and returns 2. It returns -1 in organisation mode or for a position outside entUserDatas.
     */
    public int listItemonClick(int poision) {
        int ret = -1;
        int tempIsUserSelected;
        if (!isorg && poision >= 0 && poision < entUserDatas.size()) {
            // Relies on the seeded entry for this position; the new state shows only after getView
            // runs again for the row.
            tempIsUserSelected = ((Integer) isuserSelected.get(poision))
                    .intValue();
            if (tempIsUserSelected == 0) {
                isuserSelected.put(poision, 1);
            } else if (tempIsUserSelected == 1) {
                isuserSelected.put(poision, 0);
            }
            ret = tempIsUserSelected;
        }

        return ret;
    }

    List<Long> haveselectList;

    public int getCount() {
        // The row count comes from whichever list matches the mode.
        return isorg ? datas.size() : entUserDatas.size();
    }

    public Object getItem(int position) {
        // No item objects are exposed, so row data is reachable only through the lists passed in.
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row for the current mode and caches its children in a GroupSelectViewHolder tag,
     * or reuses the tag of a recycled view. It then binds the name, the counts or duty, and the
     * checkbox.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupSelectViewHolder holder;
        if (convertView == null) {
            holder = new GroupSelectViewHolder();
            if (isorg) { // 机构
                convertView = mInflater.inflate(
                        R.layout.contacts_enterprise_org_item, null);
                holder.iv_icon = (ImageView) convertView
                        .findViewById(R.id.org_icon);
                holder.tvNick = (TextView) convertView
                        .findViewById(R.id.org_name);
                holder.orgnum = (TextView) convertView
                        .findViewById(R.id.org_num);
                holder.mernum = (TextView) convertView
                        .findViewById(R.id.mer_num);
                // 选择框部分
                holder.fl_iv_selectBox = (FrameLayout) convertView
                        .findViewById(R.id.fl_iv_selectBox);
                holder.group_select_cbox_normal = (ImageView) convertView
                        .findViewById(R.id.group_select_cbox_normal);
                holder.group_select_cbox_press = (ImageView) convertView
                        .findViewById(R.id.group_select_cbox_press);
                holder.group_select_cbox_have = (ImageView) convertView
                        .findViewById(R.id.group_select_cbox_have);
            } else {// 人员
                convertView = mInflater.inflate(
                        R.layout.contacts_enterprise_mer_item, null);
                holder.iv_icon = (ImageView) convertView
                        .findViewById(R.id.iv_contact_icon);
                holder.tvNick = (TextView) convertView
                        .findViewById(R.id.tv_contact_name);
                holder.tv_online = (TextView) convertView
                        .findViewById(R.id.tv_online);
                holder.tvDuty = (TextView) convertView
                        .findViewById(R.id.tv_contact_duty);
                // 选择框部分
                holder.fl_iv_selectBox = (FrameLayout) convertView
                        .findViewById(R.id.fl_iv_selectBox);
                holder.group_select_cbox_normal = (ImageView) convertView
                        .findViewById(R.id.group_select_cbox_normal);
                holder.group_select_cbox_press = (ImageView) convertView
                        .findViewById(R.id.group_select_cbox_press);
                holder.group_select_cbox_have = (ImageView) convertView
                        .findViewById(R.id.group_select_cbox_have);
                // The online label is hidden once, when the member row is created. Nothing here
                // makes it visible again, so recycled rows keep it hidden.
                holder.tv_online.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (GroupSelectViewHolder) convertView.getTag();
        }

        if (isorg) {
            // Every key must be present, because toString is called on the value directly.
            holder.tvNick.setText(datas.get(position).get("Enname")
                    .toString());// 设置组织名称
            holder.orgnum.setText(datas.get(position).get("orgnum")
                    .toString());// 设置组织下组织数量
            holder.mernum.setText(datas.get(position).get("mernum")
                    .toString());// 设置组织下人员数量

            ImageUtil.setTaskImage(holder.iv_icon, (Long) (datas.get(position)
                    .get("oid")),R.drawable.collectivel_icon);
        } else {
            ImageUtil.setTaskImage(holder.iv_icon, entUserDatas.get(position).getUserID(),R.drawable.moren_icon);

            holder.tvDuty.setText(entUserDatas.get(position).getDuty());
            String nick = entUserDatas.get(position).getEnname();
            // Clearing the label for empty names keeps a recycled row from showing the previous
            // user's name.
            if (!TextUtils.isEmpty(nick)) {
                holder.tvNick.setText(nick);
            } else {
                holder.tvNick.setText("");
            }
        }

        if (isEntSelect) {
            if (!isorg) {
                holder.fl_iv_selectBox.setVisibility(View.VISIBLE);
                // Runs on every draw and writes into the shared map. selectedEntuserList is
                // checked second, so an id in both lists ends as 1. Any listed id returns to its
                // list value whenever the row redraws, whatever clicks came before.
                if (haveEntuserList != null
                        && haveEntuserList.contains(entUserDatas.get(position)
                                .getUserID())) {
                    // 已经选中 值为2 不可点击状态 蓝色
                    isuserSelected.put(position, 2);
                }
                if (selectedEntuserList != null
                        && selectedEntuserList.contains(entUserDatas.get(
                                position).getUserID())) {
                    isuserSelected.put(position, 1);
                }
                // Values 0, 1 and 2 each show one image; any other value leaves the recycled
                // visibilities untouched.
                int pos = ((Integer) getIsUserSelected().get(position))
                        .intValue();
                switch (pos) {
                case 0:
                    holder.group_select_cbox_normal.setVisibility(View.VISIBLE);
                    holder.group_select_cbox_press.setVisibility(View.INVISIBLE);
                    holder.group_select_cbox_have.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    holder.group_select_cbox_normal
                            .setVisibility(View.INVISIBLE);
                    holder.group_select_cbox_press.setVisibility(View.VISIBLE);
                    holder.group_select_cbox_have.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.group_select_cbox_normal
                            .setVisibility(View.INVISIBLE);
                    holder.group_select_cbox_press.setVisibility(View.INVISIBLE);
                    holder.group_select_cbox_have.setVisibility(View.VISIBLE);
                    break;
                }

            } else {
                // Organisation rows never show the checkbox, even when selection is on.
                holder.fl_iv_selectBox.setVisibility(View.GONE);
            }
        } else {
            holder.fl_iv_selectBox.setVisibility(View.GONE);
        }
        return convertView;
    }


}
