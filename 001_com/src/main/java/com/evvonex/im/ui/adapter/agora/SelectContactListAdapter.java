/*
 * Backs a contact picker list: positions below the starred count map to starList, and the rest map
 * to otherList shifted by that count. Binding draws a pinyin letter header at the start of each
 * group, plus the name, an avatar and an online marker. When checkboxes are shown, binding reads
 * and seeds the per-contact choice map owned by the hosting VideoSelectContactActivity. Clicks are
 * routed through the base adapter. updateSelectStatus turns a row's choice value into an add or
 * remove call on the select listener and then redraws that row.
 */
package com.evvonex.im.ui.adapter.agora;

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
import com.evvonex.im.ui.activity.agora.VideoSelectContactActivity;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class SelectContactListAdapter extends
        BaseRecyclerAdapter<SelectContactListAdapter.BuddyListViewHolder>
        implements SectionIndexer {
    private final String TAG = SelectContactListAdapter.class.getSimpleName();

    private Context context;
    /**
     * These are the two parts of the list. initDate clears both but refills only otherList, so
     * while starList stays empty each adapter position equals the otherList index.
     */
    private List<Contact> otherList = new ArrayList<>();
    private List<Contact> starList = new ArrayList<>();
    private static final int TYPE_NORMAL_VIEW = 0;
    private static final int TYPE_BOTTOM_VIEW = 12002;
    private List<Long> onlineFriends;
    private boolean showOnline = false;
    /**
     * When false, checkboxes are hidden and binding never reads or writes the choice map.
     */
    private boolean showCheckbox;
    private SelectChangeListener<BaseModel> selectChangeListener;

    public SelectContactListAdapter(Context context, List<Contact> data , boolean showCheckbox) {
        this.context = context;
        initDate(data);
        this.showCheckbox = showCheckbox;
    }

    public void setSelectListener(SelectChangeListener<BaseModel> s){
        selectChangeListener = s;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list only
     * show after another notifyUpdate.
     */
    private void initDate(List<Contact> data){
        starList.clear();
        otherList.clear();
        otherList.addAll(data);
    }

    public void notifyUpdate(List<Contact> data){
        initDate(data);
        notifyDataSetChanged();
    }

    /**
     * Sets a new avatar on the contact with this id and redraws only its row. An empty or null
     * path is ignored, and an id found in neither list changes nothing.
     */
    public void updateItemObject(long id , String path){
        if(!TextUtils.isEmpty(path)) {
            int index;
            Contact e = getUpdateItem(id, starList);
            if(e == null){
                e = getUpdateItem(id, otherList);
                // Converts the otherList index to an adapter position: with 2 starred rows and the
                // contact at otherList index 5, the row is 7.
                index = starList.size() + otherList.indexOf(e);
            }else{
                index = starList.indexOf(e);
            }
            if (e != null) {
                getItemObject(index).setAvatar(path);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Linear search by id that returns the first match, or null when none matches.
     */
    private Contact getUpdateItem(long id , List<Contact> source){
        for(Contact e : source){
            if(id == e.getID()){
                return e;
            }
        }
        return null;
    }

    /**
     * Returns null for any position outside 0 to getItemCount minus 1, so callers that call getID
     * on the result need an in-range position.
     */
    public Contact getItemObject(int position) {
        if (position < 0 || position >= getItemCount()){
            return null;
        }
        return position  >= starList.size() ? otherList.get(position - starList.size()) : starList.get(position);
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
     * Reads the choice value for the row's contact: 2 adds the contact through the select
     * listener, 1 removes it, and any other value returns without a redraw. The map is not written
     * here, so the redraw shows whatever value the map holds after the listener call. A contact
     * that was never bound has no entry and is ignored.
     */
    public void updateSelectStatus(int position){
        long id = getItemObject(position).getID();
        // The adapter's context must be a VideoSelectContactActivity or this cast throws
        // ClassCastException; the same holds in onBindViewHolder when checkboxes are shown.
        if(((VideoSelectContactActivity) context).getChoiceMap().containsKey(id)) {
            /**
             * 未选中
             */
            if (((VideoSelectContactActivity) context).getChoiceMap().get(id) == 2) {
                selectChangeListener.add(getItemObject(position));
            } else if (((VideoSelectContactActivity) context).getChoiceMap().get(id) == 1) {
                /**
                 * 选中
                 */
                selectChangeListener.remove(getItemObject(position));
            } else {
                return;
            }

            notifyItemChanged(position);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BuddyListViewHolder(View.inflate(context, R.layout.layout_chatroom_item_checkbox, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder hold, int position) {
        BuddyListViewHolder holder = (BuddyListViewHolder) hold;
        bindOnItemClickListener(holder , position);
        Contact entity = null;
        String catalog = "";
        // handleStarList or handleOtherList must set the header visibility first, because the
        // divider choice below reads it.
        if (position < starList.size()) {
            entity = starList.get(position);
            handleStarList(position, holder);
        } else {// 其他好友
            entity = otherList.get(position - starList.size());
            catalog = entity.getPinyin();
            handleOtherList(position, holder, catalog);
        }

        // A row that starts a group shows its header in place of the divider line.
        if (holder.llCatalog.getVisibility() == View.VISIBLE) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        holder.tvNick.setText(entity.getShowName());

        // Contacts whose id ChatMsgApi reports as an app get the robot placeholder; all others get
        // a placeholder chosen by gender.
        if (ChatMsgApi.isApp(entity.getID())) {
            ImageUtil.loadHead(holder.imgIcon,entity.getAvatar(), R.mipmap.icon_robot);
        } else {
            UserInfoConfig.loadHeadByGender(entity.getAvatar(), holder.imgIcon,
                    (byte) entity.getGender());
        }

        setFriendState(entity, holder.imgIcon);

        if(showCheckbox) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Seeds value 2 for a contact seen for the first time, so every bound contact has a
            // map entry that updateSelectStatus can act on.
            if(!((VideoSelectContactActivity) context).getChoiceMap().containsKey(entity.getID())){
                ((VideoSelectContactActivity) context).getChoiceMap().put(entity.getID(),2);
            }
            // Value 1 shows the box as selected but unchecked, 3 as checked but not selected, and
            // any other value, including the seeded 2, clears both states. Both flags are set on
            // every bind because holders are reused.
            if (((VideoSelectContactActivity) context).getChoiceMap().get(entity.getID()) == 1) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setSelected(true);
            } else if (((VideoSelectContactActivity) context).getChoiceMap().get(entity.getID()) == 3) {
                holder.checkBox.setSelected(false);
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setSelected(false);
                holder.checkBox.setChecked(false);
            }
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * 显示在线
     *
     * @param entity
     * @param imageView
     */
    private void setFriendState(Contact entity, ImageView imageView) {

        // Without online data, every avatar is drawn as online; otherwise an id missing from
        // onlineFriends marks the avatar offline.
        if (!showOnline || onlineFriends == null) {
            ImageUtil.setIconOffline(false, imageView);
            return;
        }

        ImageUtil.setIconOffline(!onlineFriends.contains(entity.getID()),
                imageView);
    }

    @Override
    public int getItemCount() {
        return starList.size() + otherList.size();
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * The section index is a character code: 66 ('B') finds the first contact whose uppercased
     * pinyin starts with B. Pinyin that is empty or does not start with a letter after trimming
     * counts as '#'. The result is -1 when nothing matches.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < otherList.size(); i++) {
            String sortKey = otherList.get(i).getPinyin();
            if (TextUtils.isEmpty(sortKey) || TextUtils.isEmpty(sortKey.trim()) || !sortKey.trim().substring(0, 1).matches("^[A-Za-z]+")) {
                sortKey = "#";
            }
            char firstChar = sortKey.toUpperCase().charAt(0);
            if (firstChar == (char) sectionIndex) {
                // Adds the starred count so the result is an adapter position rather than an
                // otherList index.
                return starList.size() + i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * All starred rows share one header, drawn only above position 0.
     */
    private void handleStarList(int position, BuddyListViewHolder holder) {
        if (position == 0) {
            holder.llCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(R.string.starFriend);
        } else {
            holder.llCatalog.setVisibility(View.GONE);
        }
    }

    /**
     * Draws a letter header above the first other contact and above each contact whose first
     * catalog character differs from the previous contact's. Empty, blank or non-letter pinyin
     * counts as '#'. Example: pinyin Li, Liu, Ma, 3d gives the headers L, none, M and #.
     */
    private void handleOtherList(int position, BuddyListViewHolder holder,
                                 String catalog) {
        if (TextUtils.isEmpty(catalog) || TextUtils.isEmpty(catalog.trim())) {
            catalog = "#";
        }

        // Only the first trimmed character is tested, so pinyin such as a1 is kept and grouped
        // under a.
        if (!catalog.trim().substring(0, 1).matches("^[A-Za-z]+")){
            catalog="#";
        }

        char[] chs = catalog.toCharArray();

        if (position == starList.size()) {
            holder.llCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(String.valueOf(chs[0]));
        } else {
            // The previous contact's pinyin is normalized the same way before the first characters
            // are compared, so consecutive non-letter entries share one '#' header. The comparison
            // is case-sensitive.
            String preCatalog = otherList.get(
                    position - starList.size() - 1).getPinyin();
            if (TextUtils.isEmpty(preCatalog) || TextUtils.isEmpty(preCatalog.trim())) {
                preCatalog = "#";
            }
            if (!preCatalog.trim().substring(0, 1).matches("^[A-Za-z]+")){
                preCatalog="#";
            }

            if (catalog.charAt(0) == preCatalog.charAt(0)) {
                holder.llCatalog.setVisibility(View.GONE);
            } else {
                holder.llCatalog.setVisibility(View.VISIBLE);
                holder.tvCatalog.setText(String.valueOf(chs[0]));
            }
        }
    }
}
