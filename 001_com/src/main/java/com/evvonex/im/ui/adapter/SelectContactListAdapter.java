/*
 * Lists contacts for picking, with star rows placed before other rows and each adapter position
 * mapped into one of the two lists. Selection state lives in the choice map of the
 * SelectContactActivity that must be the context, keyed by contact ID. onBindViewHolder adds
 * missing IDs with state 2 and draws the checkbox from the state, and updateSelectStatus turns a
 * tap into SelectChangeListener calls. Group headers come from handleStarList and handleOtherList,
 * and getPositionForSection maps an index letter to a row position.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class SelectContactListAdapter extends BaseRecyclerAdapter<SelectContactListAdapter.BuddyListViewHolder>
        implements SectionIndexer {

    private final String TAG = SelectContactListAdapter.class.getSimpleName();
    private static final int TYPE_NORMAL_VIEW = 0;

    private static final int TYPE_BOTTOM_VIEW = 12002;
    /**
     * Row order is every starList entry, then every otherList entry at position minus
     * starList.size().
     */
    private List<Contact> otherList = new ArrayList<>();
    private List<Contact> starList = new ArrayList<>();
    /**
     * Read only by setFriendState; offline marking applies only when showOnline is true and this
     * list is non-null.
     */
    private List<Long> onlineFriends;
    private boolean showOnline = false;
    private Context context;
    /**
     * When false, the checkbox is hidden and binding does not touch the choice map.
     */
    private boolean showCheckbox;

    private SelectChangeListener<BaseModel> selectChangeListener;

    public SelectContactListAdapter(Context context, List<Contact> infos, boolean showCheckbox) {
        this.context = context;
        initDate(infos);
        this.showCheckbox = showCheckbox;
    }

    public void setSelectListener(SelectChangeListener<BaseModel> listener) {
        this.selectChangeListener = listener;
    }

    /**
     * Clears both lists and copies the contacts into otherList, so the caller's list is not kept;
     * infos must be non-null.
     */
    private void initDate(List<Contact> infos) {
        starList.clear();
        otherList.clear();
        otherList.addAll(infos);
    }

    public void notifyUpdate(List<Contact> list) {
        initDate(list);
        notifyDataSetChanged();
    }

    /**
     * Sets a new avatar on the contact with this ID and redraws only its row. Star rows are
     * searched first; a match in otherList is offset by the star count, e.g. 2 star rows and index
     * 4 give position 6. An empty path or an unknown ID changes nothing.
     */
    public void updateItemObject(long id, String iconPath) {
        if (TextUtils.isEmpty(iconPath)) {
            return;
        }
        int position;
        Contact object = getUpdateItem(id, starList);
        if (object == null) {
            object = getUpdateItem(id, otherList);
            position = starList.size() + otherList.indexOf(object);
        } else {
            position = starList.indexOf(object);
        }
        if (object != null) {
            getItemObject(position).setAvatar(iconPath);
            this.notifyItemChanged(position);
        }
    }

    /**
     * Linear scan returning the first contact with the ID, or null.
     */
    private Contact getUpdateItem(long id, List<Contact> updateList) {
        for (Contact object : updateList) {
            if (id == object.getID()) {
                return object;
            }
        }
        return null;
    }


    /**
     * Returns null for positions outside the row count instead of throwing.
     */
    public Contact getItemObject(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        if (position < starList.size()) {
            return starList.get(position);
        } else {
            return otherList.get(position - starList.size());
        }

    }

    /**
     * Acts on the choice-map state of the row's contact: 2 reports an add to the listener, 3
     * reports a remove and resets the state to 2, any other state or an absent ID does nothing. A
     * listener must be set and the position valid.
     */
    public void updateSelectStatus(int position) {
        long userId = getItemObject(position).getID();
        if (((SelectContactActivity) context).getChoiceMap().containsKey(userId)) {
            if (((SelectContactActivity) context).getChoiceMap().get(userId) == 2) {
                selectChangeListener.add(getItemObject(position));
            } else if (((SelectContactActivity) context).getChoiceMap().get(userId) == 3) {
                selectChangeListener.remove(getItemObject(position));
                ((SelectContactActivity) context).getChoiceMap().put(userId, 2);
            } else {
                return;
            }
            // Rebinds the row so the checkbox is redrawn from the map.
            notifyItemChanged(position);
        }

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout exists, so viewType is ignored.
        return  new BuddyListViewHolder(View.inflate(context, R.layout.layout_chatroom_item_checkbox, null));
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        BuddyListViewHolder viewHolder = (BuddyListViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);
        Contact entity;
        String catalog;
        if (position < starList.size()) {
            entity = starList.get(position);
            handleStarList(position, viewHolder);
        } else {
            entity = otherList.get(position - starList.size());
            catalog = entity.getPinyin();
            handleOtherList(position, viewHolder, catalog);
        }
        // Must follow the header handling: the divider line is hidden whenever the header shows.
        if (viewHolder.llCatalog.getVisibility() == View.VISIBLE) {
            viewHolder.tv_line.setVisibility(View.GONE);
        } else {
            viewHolder.tv_line.setVisibility(View.VISIBLE);
        }
        viewHolder.tvNick.setText(entity.getShowName());
        // App IDs load with the robot icon as fallback; others use a head chosen from gender.
        if (ChatMsgApi.isApp(entity.getID())) {
            ImageUtil.loadHead(viewHolder.imgIcon, entity.getAvatar(), R.mipmap.icon_robot);
        } else {
            UserInfoConfig.loadHeadByGender(entity.getAvatar(), viewHolder.imgIcon, (byte) entity.getGender());
        }
        setFriendState(entity, viewHolder.imgIcon);

        if (showCheckbox) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // Unseen IDs get state 2, so after binding every shown contact has an entry.
            if (!((SelectContactActivity) context).getChoiceMap().containsKey(entity.getID())) {
                ((SelectContactActivity) context).getChoiceMap().put(entity.getID(), 2);
            }
            // State 1 draws the box unchecked with its selected flag set, 3 draws it checked, and
            // 2 or any other value clears both; each flag is set on every bind because views are
            // reused.
            if (((SelectContactActivity) context).getChoiceMap().get(entity.getID()) == 1) {
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setSelected(true);
            } else if (((SelectContactActivity) context).getChoiceMap().get(entity.getID()) == 3) {
                viewHolder.checkBox.setSelected(false);
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setSelected(false);
                viewHolder.checkBox.setChecked(false);
            }

        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the avatar offline when online tracking is on and the contact ID is not in
     * onlineFriends; otherwise clears the offline look.
     */
    private void setFriendState(Contact entity, ImageView imgIcon) {
        if (showOnline && null != onlineFriends) {
            ImageUtil.setIconOffline(!onlineFriends.contains(entity.getID()), imgIcon);
        } else {
            ImageUtil.setIconOffline(false, imgIcon);
        }
    }

    @Override
    public int getItemCount() {
        return starList.size() + otherList.size();
    }


    /**
     * Returns an empty array, so no section objects are offered.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * section is read as a character. Returns the position of the first other row whose uppercased
     * pinyin starts with it, with pinyin that is empty or does not start with a letter after
     * trimming counting as '#'. E.g. section 'B' with 2 star rows
     * and the first match at index 5 gives 7. Returns -1 when nothing matches.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < otherList.size(); i++) {
            String sortStr = otherList.get(i).getPinyin();
            if (TextUtils.isEmpty(sortStr) || TextUtils.isEmpty(sortStr.trim()) || !sortStr.trim().substring(0, 1).matches("^[A-Za-z]+")) {
                sortStr = "#";
            }
            // Uppercasing lets lowercase pinyin match an uppercase section; '#' is unchanged.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == (char) section) {
                return starList.size() + i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    class BuddyListViewHolder extends BaseRecyclerViewHolder {

        private TextView tvCatalog;
        private LinearLayout llCatalog;
        private TextView tvNick;
        private CustomImageView imgIcon;
        private CheckBox checkBox;
        private View tv_line;

        public BuddyListViewHolder(View itemView) {
            super(itemView);

            tvCatalog = (TextView) itemView.findViewById(R.id.tv_item_catalog);
            llCatalog = (LinearLayout) itemView.findViewById(R.id.ll_item_catalog);
            tvNick = (TextView) itemView.findViewById(R.id.tv_item_nick);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            checkBox = (CheckBox) itemView.findViewById(R.id.ch_item_select);
            tv_line = itemView.findViewById(R.id.tv_item_line);
        }
    }

    /**
     * Uses the given TextView as the whole row and keeps it as countTextView.
     */
    private final class BottomHolder extends BaseRecyclerViewHolder {
        public BottomHolder(TextView txt) {
            super(txt);
            countTextView = txt;
        }

        TextView countTextView;
    }

    /**
     * Only the first star row shows the starFriend header; later star rows hide it.
     */
    private void handleStarList(int position, BuddyListViewHolder viewHolder) {
        if (0 == position) {
            viewHolder.llCatalog.setVisibility(View.VISIBLE);
            viewHolder.tvCatalog.setText(R.string.starFriend);
        } else {
            viewHolder.llCatalog.setVisibility(View.GONE);
        }
    }

    /**
     * Normalizes the pinyin to '#' when empty, blank or not starting with a letter after trimming,
     * then shows its first character as a header on the first other row or when it differs from
     * the previous row's normalized first character. The test is case-sensitive, so one header per
     * letter needs the list sorted by pinyin. Example: Li, Liu, Ma show L, none, M.
     */
    private void handleOtherList(int position, BuddyListViewHolder viewHolder, String catalog) {
        if (TextUtils.isEmpty(catalog) || TextUtils.isEmpty(catalog.trim())) {
            catalog = "#";
        }
        // 如果不是字母 则为#
        if (!catalog.trim().substring(0, 1).matches("^[A-Za-z]+")) {
            catalog = "#";
        }
        char[] catalogTemp = catalog.toCharArray();
        if (position == starList.size()) {
            viewHolder.llCatalog.setVisibility(View.VISIBLE);
            viewHolder.tvCatalog.setText(String.valueOf(catalogTemp[0]));
        } else {
            // 上一条记录的首字母
            String lastCatalog = otherList.get(position - starList.size() - 1).getPinyin();
            if (TextUtils.isEmpty(lastCatalog) || TextUtils.isEmpty(lastCatalog.trim())) {
                lastCatalog = "#";
            }
            if (!lastCatalog.trim().substring(0, 1).matches("^[A-Za-z]+")) {
                lastCatalog = "#";
            }

            if (catalog.charAt(0) == lastCatalog.charAt(0)) {
                // 如果一样就不设置显示
                viewHolder.llCatalog.setVisibility(View.GONE);
            } else {
                // 不一样显示
                viewHolder.llCatalog.setVisibility(View.VISIBLE);
                viewHolder.tvCatalog.setText(String.valueOf(catalogTemp[0]));
            }
        }
    }

    /**
     * Hides the checkbox on every row from now on and redraws all rows.
     */
    public void notifyDataSetChangedForShare() {
        showCheckbox = false;
        notifyDataSetChanged();
    }


}
