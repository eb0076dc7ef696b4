/*
 * Feeds an Android list of enterprise contacts in one of two modes fixed at construction:
 * organisation rows read from string-keyed maps, or member rows read from EnterpriseUser objects.
 * In member mode each row's checkbox state lives in the static isuserSelected map, keyed by row
 * position, with 0 for unselected, 1 for selected and 2 for already chosen and locked. The
 * constructors seed every row with 0, and listItemonClick flips a row between 0 and 1. getView
 * rewrites entries from the two id lists before drawing one of three checkbox images. Member rows
 * also show an online label built from MainActivity's static online lists.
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
import com.evvonex.im.thrift.OnlineBean;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseTeamAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Organisation rows. Each map is read by the keys "Enname", "orgnum", "mernum" and "oid", and
     * also by "UerID" when the map constructor runs with isorg false.
     */
    private ArrayList<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
    /**
     * Member rows. Whenever isorg is false, getCount and listItemonClick take their size from this
     * list, not from datas.
     */
    private List<EnterpriseUser> entUserDatas = new ArrayList<EnterpriseUser>();
    private Activity context;
    private List<Long> allEntuserList;
    /**
     * True selects the organisation layout and the map data; false selects the member layout and
     * the EnterpriseUser data. It never changes after construction, so a recycled row always
     * carries holder fields for the current layout.
     */
    private boolean isorg;
    /**
     * The checkbox frame is shown only when this is true, and then only on member rows;
     * organisation rows always hide it.
     */
    private boolean isEntSelect;
    /**
     * May be null, since getView checks it before use; an id found here makes getView store state
     * 2 for that row.
     */
    private List<Long> haveEntuserList = new ArrayList<Long>();// 已经选中不可点
    /**
     * May be null. It is checked after haveEntuserList, so an id present in both lists ends as
     * state 1.
     */
    private List<Long> selectedEntuserList = new ArrayList<Long>();// 选中可点
    /**
     * Static, so one map is shared by every instance of this class and outlives any single
     * adapter. A constructor only resets keys 0 to size minus one, so higher keys left by a longer
     * earlier list keep their old values. Keys are Integer positions and values are Integer 0, 1
     * or 2.
     */
    public static HashMap isuserSelected = new HashMap();
    private boolean isAddAttention = false; // 是否是关注列表添加选人

    /**
     * Map constructor: it keeps the caller's lists by reference and, in member mode, collects each
     * map's "UerID" value into allEntuserList. It then resets the checkbox state for every map
     * position through initDate.
     */
    public EnterpriseTeamAdapter(Activity at,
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
                // The cast expects each "UerID" value to be a Long; a map without that key adds
                // null.
                allEntuserList.add((Long) map.get("UerID"));
            }
        }
        initDate();
    }

    /**
     * EnterpriseUser constructor, whose list is the one getCount uses in member mode. It records
     * every user id and seeds a 0 for each position through initEntuserDate.
     */
    public EnterpriseTeamAdapter(Activity at, List<EnterpriseUser> datas,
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

    /**
     * Seeds state 0 for positions 0 to entUserDatas.size() minus one. In organisation mode it does
     * nothing, because no checkbox state is kept there.
     */
    private void initEntuserDate() {
        if (!isorg) {
            for (int i = 0; i < entUserDatas.size(); i++) {
                isuserSelected.put(i, 0);
            }
        }
    }

    // 初始化isuserSelected的值 全开始为 没有选中的 状态
    private void initDate() {
        // The range comes from datas, the map list, not from entUserDatas.
        if (!isorg) {
            for (int i = 0; i < datas.size(); i++) {
                isuserSelected.put(i, 0);
            }
        }
    }

    /**
     * Returns the live static map itself, not a copy, so any write by a caller changes what
     * getView draws.
     */
    public static HashMap getIsUserSelected() {
        return isuserSelected;
    }

    /**
     * Toggles a member row and returns the state it had before the click: 0 returns 0 and stores
     * 1, 1 returns 1 and stores 0, and 2 is returned and left as is, so a locked row cannot be
     * toggled. It returns -1 in organisation mode or when the position lies outside entUserDatas.
     * The icon changes only when getView runs again for that row.
     */
    public int listItemonClick(int poision) {
        int ret = -1;
        int tempIsUserSelected;
        if (!isorg && poision >= 0 && poision < entUserDatas.size()) {
            // Unboxing needs an entry for this position, which the constructor seeding supplies
            // for in-range rows.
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
        return isorg ? datas.size() : entUserDatas.size();
    }

    public Object getItem(int position) {
        // No item objects are exposed, so row data is reachable only through the lists passed to
        // the constructor.
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses a row view. A new view is inflated from the layout for the mode, and its
     * child views are cached in a GroupSelectViewHolder stored as the tag; a recycled view reuses
     * that tag. It then fills the text and icon, the online label in member mode, and the checkbox
     * images from the shared state.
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
            }
            convertView.setTag(holder);
        } else {
            holder = (GroupSelectViewHolder) convertView.getTag();
        }

        if (isorg) {
            // toString is called on each value directly, so all three keys must be present in
            // every organisation map.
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
            // A null or empty name clears the label, so a recycled row does not keep the previous
            // user's name.
            if (!TextUtils.isEmpty(nick)) {
                holder.tvNick.setText(nick);
            } else {
                holder.tvNick.setText("");
            }
        }

        if (!isorg) {
            // There are three outcomes. When MainActivity.ret is false the status is unknown. When
            // the online id set is empty or lacks this user, the row shows offline. Otherwise it
            // shows the device type of the matching OnlineBean.
            if (MainActivity.ret) {
                if (MainActivity.onlines.size() > 0) {
                    if (MainActivity.onlines.contains(entUserDatas.get(position)
                            .getUserID())) {
                        // Scans every bean. If several match, the last one's device type is shown;
                        // if none match, the label keeps whatever text the view already had.
                        for (OnlineBean onlineBean : MainActivity.onlineBeanList) {
                            if (entUserDatas.get(position).getUserID() == onlineBean
                                    .getUserID()) {
                                holder.tv_online.setText(getType(onlineBean
                                        .getDeviceType()));
                            }
                        }
                    } else {
                        holder.tv_online.setText(context
                                .getString(R.string.Off_line));
                    }
                } else {
                    holder.tv_online.setText(context
                            .getString(R.string.Off_line));
                }
            } else {
                holder.tv_online.setText(context.getString(R.string.unKnown));
            }
        }
        if (isEntSelect) {
            if (!isorg) {
                holder.fl_iv_selectBox.setVisibility(View.VISIBLE);
                // State is written back into the shared map on every draw, so the id lists
                // override clicks. For example, user 7 at position 3 in haveEntuserList gets 2 and
                // shows the have icon, and listItemonClick(3) then returns 2. A user in
                // selectedEntuserList who is toggled to 0 is set back to 1 when the row redraws.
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
                // Values 0, 1 and 2 each make exactly one of the three images visible; any other
                // value leaves the visibilities the recycled view already had.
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
                holder.fl_iv_selectBox.setVisibility(View.GONE);
            }
        } else {
            holder.fl_iv_selectBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    // 获取在线设备类型
    private String getType(byte b) {
        String onlineinfo = "";
        switch (b) {
        case 0x01:
            onlineinfo = context.getString(R.string.computer);
            break;
        case 0x02:
            onlineinfo = context.getString(R.string.phone);
            break;
        case 0x03:
            onlineinfo = context.getString(R.string.pad);
            break;
        case 0x04:
            onlineinfo = context.getString(R.string.html);
            break;
        default:
            onlineinfo = context.getString(R.string.unKnown);
            break;
        }

        return onlineinfo;
    }
}
