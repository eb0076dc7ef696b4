package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.utils.ImageUtil;

import java.util.List;

/**
 * Contacts with a tick box: a contact in haveList shows as already in (state 2), one in the
 * shared selected list as ticked (1), any other as not ticked (0). The screen changes the selected
 * list after onClick has told it the state before the click.
 */
public class BlackListSelectAdapter extends BaseAdapter {

    private final boolean showCheckBox;
    private final Context context;
    private final List<BuddyShow> list;
    private final List<Long> haveList;
    private final List<Long> selectedList;

    public BlackListSelectAdapter(boolean showCheckBox, Context context, List<BuddyShow> list, List<Long> haveList, List<Long> selectedList) {
        this.showCheckBox = showCheckBox;
        this.context = context;
        this.list = list;
        this.haveList = haveList;
        this.selectedList = selectedList;
    }

    /** The state of the row before this click: 0 not ticked, 1 ticked, 2 already in; -1 out of range. */
    public int onClick(int position) {
        if (position < 0 || position >= list.size()) {
            return -1;
        }
        return stateOf(list.get(position));
    }

    private int stateOf(BuddyShow buddy) {
        if (haveList != null && haveList.contains(buddy.getSelfID())) {
            return 2;
        }
        return selectedList != null && selectedList.contains(buddy.getSelfID()) ? 1 : 0;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_group_contact_item, null);
        }
        BuddyShow buddy = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_select_groupcontact_nick)).setText(buddy.getName());
        ImageUtil.setTaskImage((ImageView) convertView.findViewById(R.id.iv_select_groupcontact_icon), buddy.getSelfID(), R.drawable.moren_icon);
        ((FrameLayout) convertView.findViewById(R.id.fl_iv_selectBox)).setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        int state = stateOf(buddy);
        convertView.findViewById(R.id.group_select_cbox_normal).setVisibility(state == 0 ? View.VISIBLE : View.INVISIBLE);
        convertView.findViewById(R.id.group_select_cbox_press).setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
        convertView.findViewById(R.id.group_select_cbox_have).setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
