/*
 * Builds an expandable bill history. Each group is one map from list_min, headed by a
 * year-and-month label, and each child is one recharge or withdrawal entry. setList_min stores the
 * group list and rebuilds list, a flat list of every map's keys in group order. getGroupView takes
 * list.get(i) as group i's date key, so each map needs exactly one key for the two lists to line
 * up. getChildView flattens all entries of group i's map into list_mingxi, picks entry i1, and
 * fills in type, status, time and amount.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.setting.HongBaoUtils.DateUtils;
import com.evvonex.im.ui.setting.HongBaoUtils.ZhangDanMingXi;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class MyMingXiAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * One shared scratch list, refilled on every child bind.
     */
    private ArrayList<ZhangDanMingXi> list_mingxi = new ArrayList<>();
    /**
     * Flat list of map keys, rebuilt in setList_min; indexed by group position in getGroupView.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Each element is one group; the sizes of its value lists are summed to count that group's
     * children.
     */
    private ArrayList<Map<String, ArrayList<ZhangDanMingXi>>> list_min = new ArrayList<>();

    public MyMingXiAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList_min(ArrayList<Map<String, ArrayList<ZhangDanMingXi>>> list_min) {
        // When a different list is passed, the previously held list is cleared in place, which
        // also empties it for any caller still holding it.
        if (this.list_min != list_min) {
            this.list_min.clear();
        }
        list.clear();
        this.list_min = list_min;

        // Keys are appended in each map's iteration order; with one key per map, list.get(i) is
        // group i's key.
        for (int i = 0; i < list_min.size(); i++) {
            Set<String> itt = list_min.get(i).keySet();
            for (String key : itt) {
                list.add(key);
            }
        }
    }


    @Override
    public int getGroupCount() {
        return list_min.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Sums entry counts across every key of the map; for example, keys holding 2 and 3 entries
        // give 5 children.
        int count = 0;
        Set<String> itt = list_min.get(i).keySet();
        for (String s : itt) {
            count += list_min.get(i).get(s).size();
        }
        return count;
    }

    @Override
    public Object getGroup(int i) {
        // Groups and children return null objects and id 0, so callers cannot get data back
        // through these methods.
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_mingxi_group, null);
            holder.tv1 = (TextView) view.findViewById(R.id.hongbao_date);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The first four characters are the year and the rest are the month. A key ending in "07"
        // parses to 7, below 10, so substring(5) keeps "7"; one ending in "11" keeps "11". A
        // non-numeric month throws NumberFormatException.
        String year = list.get(i).substring(0, 4);
        String month = list.get(i).substring(4);
        if (Integer.parseInt(month) < 10) {
            month = list.get(i).substring(5);
        }
        holder.tv1.setText(year + context.getString(R.string.doudou_year) + month + context.getString(R.string.doudou_month));
        return view;
    }


    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_mingxi_hongbao, null);
            holder.tv2 = (TextView) view.findViewById(R.id.hongbao_type_title);
            holder.tv3 = (TextView) view.findViewById(R.id.hongbao_state);
            holder.tv4 = (TextView) view.findViewById(R.id.hongbao_time);
            holder.tv5 = (TextView) view.findViewById(R.id.hongbao_money_count);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rebuilt for every child bind, so it always reflects the group drawn last.
        list_mingxi.clear();
        // Order follows the map's key iteration, which must be the same on each call for i1 to
        // pick the same entry.
        for (String s : list_min.get(i).keySet()) {
            list_mingxi.addAll(list_min.get(i).get(s));
        }
        // Source type "3" is a withdrawal and any other value is a recharge. Status "2" means
        // finished and "3" means failed. A withdrawal with any other status shows as in progress,
        // but a recharge shows in progress only for "1"; otherwise the state is left blank.
        if (list_mingxi.get(i1).getSourceType().equals("3")) {
            holder.tv2.setText(context.getString(R.string.doudou_withdraw));
            if (list_mingxi.get(i1).getStatus().equals("2")) {
                holder.tv3.setText(context.getString(R.string.withdraw_application_finished));
            } else if (list_mingxi.get(i1).getStatus().equals("3")) {
                holder.tv3.setText(context.getString(R.string.withdraw_application_failed));
            } else {
                holder.tv3.setText(context.getString(R.string.withdraw_application_loading));
            }
        } else {
            holder.tv2.setText(context.getString(R.string.doudou_recharge));
            if (list_mingxi.get(i1).getStatus().equals("2")) {
                holder.tv3.setText(context.getString(R.string.recharge_application_finished));
            } else if (list_mingxi.get(i1).getStatus().equals("3")) {
                holder.tv3.setText(context.getString(R.string.recharge_application_failed));
            } else if (list_mingxi.get(i1).getStatus().equals("1")) {
                holder.tv3.setText(context.getString(R.string.recharge_application_loading));
            } else {
                holder.tv3.setText("");
            }
        }
        // createDt is parsed as a long and formatted by DateUtils.getDateToString2; a non-numeric
        // value throws NumberFormatException.
        holder.tv4.setText(DateUtils.getDateToString2(Long.parseLong(list_mingxi.get(i1).getCreateDt())));
        // The bill amount is shown as the raw string, with no formatting.
        holder.tv5.setText(list_mingxi.get(i1).getBillMoney());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child row can be selected.
        return true;
    }

    /**
     * Shared by both row kinds: group views fill only tv1, and child views fill tv2 to tv5.
     */
    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
    }
}
