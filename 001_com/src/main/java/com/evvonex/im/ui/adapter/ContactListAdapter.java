/*
 * Shows contacts in a RecyclerView: a starred section, then an alphabetical section, then one
 * footer row with a count. initDate splits the input into two lists that every other method
 * indexes. Positions 0 to starList.size()-1 map to starList, the next otherList.size() positions
 * map to otherList, and the last position is the footer. Section headers are chosen while binding
 * by comparing each row's pinyin initial with the row above. An optional online indicator is drawn
 * from a separately supplied list of states.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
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
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 联系人适配器
 */
public class ContactListAdapter extends BaseRecyclerAdapter<ContactListAdapter.BuddyListViewHolder> implements SectionIndexer {

    private final String TAG = ContactListAdapter.class.getSimpleName();
    /**
     * View type for contact rows; the footer uses a different value so getItemViewType can tell
     * them apart.
     */
    private static final int TYPE_NORMAL_VIEW = 0;
    private static final int TYPE_BOTTOM_VIEW = 12002;

    /**
     * Non-group contacts in input order, starred or not; feeds the alphabetical section and the
     * footer count.
     */
    private List<Contact> otherList = new ArrayList<>();
    /**
     * Starred contacts, groups included; they always take the first positions.
     */
    private List<Contact> starList = new ArrayList<>();
    /**
     * Stays null until setLineStates is called; while it is null, setFriendState hides the
     * indicators.
     */
    private List<OnlineState> onlineStates;

    /**
     * False by default, so online state is hidden until setShowOnline(true), even when states are
     * set.
     */
    private boolean showOnline = false;

    private Context context;

    public ContactListAdapter(Context context, List<Contact> list) {
        this.context = context;
        initDate(list);
    }

    /**
     * 是否显示在线状态
     *
     * @param showOnline
     */
    public void setShowOnline(boolean showOnline) {
        this.showOnline = showOnline;
        notifyDataSetChanged();
    }

    /**
     * 显示在线状态
     *
     * @param states
     */
    public void setLineStates(List<OnlineState> states) {
        this.onlineStates = states;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds both lists from scratch. A starred non-group contact goes into both lists, so it
     * appears in the starred section and again under its letter. A group that is not starred goes
     * into neither list and is not shown.
     */
    private void initDate(List<Contact> list) {
        starList.clear();
        otherList.clear();
        for (Contact bean : list) {
            if (bean.isStar()) {
                starList.add(bean);
            }
            if (!ChatMsgApi.isGroup(bean.getID())) {
                otherList.add(bean);
            }
        }
    }

    /**
     * Positions can shift when the lists are rebuilt, so the whole adapter is refreshed rather
     * than single items.
     */
    public void notifyUpdate(List<Contact> list) {
        initDate(list);
        notifyDataSetChanged();
    }

    /**
     * 更新联系人头像
     *
     * @param userID
     * @param avatar
     */
    public void updateItemObject(long userID, String avatar) {
        // An empty or null avatar leaves the lists untouched and sends no notification.
        if (!TextUtils.isEmpty(avatar)) {
            Contact bean = getUpdateItem(userID, starList);
            int index;
            // The starred list is searched first. For a contact in both lists, only the starred
            // row is notified, although both lists hold the same Contact object.
            if (bean == null) {
                bean = getUpdateItem(userID, otherList);
                // If the id is in neither list, indexOf gives -1 and the index is meaningless;
                // bean is then null, so the check below skips the update.
                index = starList.size() + otherList.indexOf(bean);
            } else {
                index = starList.indexOf(bean);
            }
            if (bean != null) {
                getItemObject(index).setAvatar(avatar);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Linear scan by id; returns the first match or null.
     */
    private Contact getUpdateItem(long userID, List<Contact> list) {
        Iterator<Contact> iterator = list.iterator();
        while (iterator.hasNext()) {
            Contact bean = iterator.next();
            if (userID == bean.getID()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 获取对应position的联系人对象
     *
     * @param position
     * @return
     */
    public Contact getItemObject(int position) {
        // The upper bound excludes the footer, which has no contact. Example: 2 starred and 3
        // others give a count of 6. Positions 0–1 come from starList, 2–4 map to otherList 0–2,
        // and 5 (the footer) returns null.
        if (position >= 0 && position < getItemCount() - 1) {
            return position >= starList.size() ? otherList.get(position - starList.size()) : starList.get(position);
        }
        return null;
    }

    private final class BottomHolder extends BaseRecyclerViewHolder {

        TextView countTextView;

        public BottomHolder(TextView itemView) {
            super(itemView);
            this.countTextView = itemView;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder;
        if (viewType == TYPE_BOTTOM_VIEW) {
            TextView countTextView = new TextView(context);
            countTextView.setMinHeight(DisplayUtils.dip2px(context, 50));
            countTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            countTextView.setGravity(Gravity.CENTER);
            countTextView.setTextSize(16);
            countTextView.setTextColor(ContextCompat.getColor(context, R.color.contact_foot_color));
            viewHolder = new BottomHolder(countTextView);
        } else {
            View view = View.inflate(context, R.layout.contact_item, null);
            viewHolder = new BuddyListViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        Contact bean;
        if (getItemViewType(position) == TYPE_BOTTOM_VIEW) {
            BottomHolder bottomHolder = (BottomHolder) holder;
            // The count is otherList's size: non-group contacts, each counted once even if also
            // starred.
            bottomHolder.countTextView.setText(context.getString(R.string.contacts_label, otherList.size()));
        } else {
            BuddyListViewHolder viewHolder = (BuddyListViewHolder) holder;
            bindOnItemClickListener(viewHolder, position);
            if (position < starList.size()) {
                bean = starList.get(position);
                // Only the first starred row gets the section header.
                handleStarList(position, viewHolder);
            } else {
                bean = otherList.get(position - starList.size());
                String catalog = bean.getPinyin();
                // The contact's pinyin serves as its catalog letter.
                handleOtherList(position, viewHolder, catalog);
            }
            // This must run after handleStarList or handleOtherList has set the header visibility.
            // The divider is hidden on rows that show a header and shown on the rest.
            if (viewHolder.llCatalog.getVisibility() == View.VISIBLE) {
                viewHolder.tv_line.setVisibility(View.GONE);
            } else {
                viewHolder.tv_line.setVisibility(View.VISIBLE);
            }
            viewHolder.tvNick.setText(bean.getShowName());
            viewHolder.tvSign.setText(bean.getSign());
            viewHolder.tvSign.setVisibility(View.VISIBLE);

            // Hidden is checked before starred, so a hidden starred contact shows the privacy
            // icon.
            if (bean.isHidden()) {
                viewHolder.imgPrivacy.setVisibility(View.VISIBLE);
                viewHolder.imgPrivacy.setImageResource(R.mipmap.icon_privacy);
            } else if (bean.isStar()) {
                viewHolder.imgPrivacy.setVisibility(View.VISIBLE);
                viewHolder.imgPrivacy.setImageResource(R.mipmap.vip);
            } else {
                viewHolder.imgPrivacy.setVisibility(View.GONE);
            }
            // Apps and groups get their own placeholder images; everyone else gets one chosen by
            // gender.
            if (ChatMsgApi.isApp(bean.getID())) {
                ImageUtil.loadHead(viewHolder.imgIcon, bean.getAvatar(), R.mipmap.icon_robot);
            } else if (ChatMsgApi.isGroup(bean.getID())) {
                ImageUtil.loadHead(viewHolder.imgIcon, bean.getAvatar(), R.mipmap.icon_group);
            } else {
                UserInfoConfig.loadHeadByGender(bean.getAvatar(), viewHolder.imgIcon, (byte) bean.getGender());
            }
            setFriendState(bean, viewHolder.imgIcon, viewHolder.online_status_image, viewHolder.img_item_icon_online);
        }

    }

    private void setFriendState(Contact bean, ImageView imageView, ImageView online_status_image, ImageView img_item_icon_online) {
        // Groups and apps never show an online indicator.
        if (ChatMsgApi.isGroup(bean.getID()) || ChatMsgApi.isApp(bean.getID())) {
            img_item_icon_online.setVisibility(View.GONE);
            online_status_image.setVisibility(View.GONE);
            return;
        }

        if (!showOnline || onlineStates == null) {
            online_status_image.setVisibility(View.GONE);
            img_item_icon_online.setVisibility(View.GONE);
            return;
        }

        boolean isOnline = false;
        // Linear scan; the first state with a matching user id decides the icon. An empty list
        // skips the loop and leaves the indicator hidden.
        for (int j = 0; j < onlineStates.size(); j++) {
            if (onlineStates.get(j).getUserID() == bean.getID()) {
                isOnline = true;
                // img_item_icon_online is set to GONE on every path through this method.
                img_item_icon_online.setVisibility(View.GONE);
                online_status_image.setVisibility(View.VISIBLE);
                // 1: PC client
                if (onlineStates.get(j).getDeviceType() == 1) {
                    online_status_image.setImageResource(R.mipmap.online_computer);
                } else {
                    online_status_image.setImageResource(R.mipmap.online_phone);
                }
                break;
            } else {
                isOnline = false;
            }
        }
        // Also hides the indicator when no state matches this contact.
        online_status_image.setVisibility(isOnline ? View.VISIBLE : View.GONE);

    }


    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so the count is at least 1 even with no contacts.
        return starList.size() + otherList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position.
        if (position == getItemCount() - 1) {
            return TYPE_BOTTOM_VIEW;
        }
        return TYPE_NORMAL_VIEW;
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; lookups go only from a character code to a position,
        // through getPositionForSection.
        return new Object[0];
    }

    /**
     * sectionIndex is read as a character code, for example 66 for 'B' or 35 for '#'. Pinyin is
     * uppercased before comparing, so letters must be passed in uppercase. Empty pinyin, or pinyin
     * not starting with a letter after trimming, falls under '#'. The result is an adapter position past the starred
     * rows, or -1 if no contact matches.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < otherList.size(); i++) {
            String pinyin = otherList.get(i).getPinyin();
            if (TextUtils.isEmpty(pinyin) || TextUtils.isEmpty(pinyin.trim()) || !pinyin.trim().substring(0, 1).matches("^[A-Za-z]+")) {
                pinyin = "#";
            }
            char firstChar = pinyin.toUpperCase().charAt(0);
            if (firstChar == (char) sectionIndex) {
                return i + starList.size();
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
        private ImageView imgPrivacy;

        private TextView tvNick;
        private CustomImageView imgIcon;
        private TextView tvSign;
        private CheckBox checkBox;
        private View tv_line;
        ImageView online_status_image;
        ImageView img_item_icon_online;

        public BuddyListViewHolder(View itemView) {
            super(itemView);
            tvCatalog = itemView.findViewById(R.id.tv_item_catalog);
            llCatalog = itemView.findViewById(R.id.ll_item_catalog);
            imgPrivacy = itemView.findViewById(R.id.img_item_privacy);
            tvNick = itemView.findViewById(R.id.tv_item_nick);
            imgIcon = itemView.findViewById(R.id.img_item_icon);
            tvSign = itemView.findViewById(R.id.tv_item_sign);
            checkBox = itemView.findViewById(R.id.ch_item_select);
            tv_line = itemView.findViewById(R.id.tv_item_line);
            online_status_image = itemView.findViewById(R.id.online_status_image);
            img_item_icon_online = itemView.findViewById(R.id.img_item_icon_online);

        }
    }

    /**
     * The starred header is position 0; it is styled by setTextViewV, and every other starred row
     * hides its header.
     */
    private void handleStarList(int position, BuddyListViewHolder viewHolder) {
        if (position == 0) {
            viewHolder.llCatalog.setVisibility(View.VISIBLE);
            viewHolder.tvCatalog.setText(R.string.starFriendGroup);
            setTextViewV(viewHolder.tvCatalog);
        } else {
            viewHolder.llCatalog.setVisibility(View.GONE);
        }
    }

    /**
     * Pads the header 10dp left and 5dp top and bottom, sets 14sp text in the contact_V_color, and
     * makes it bold through the paint's fake-bold flag.
     */
    private void setTextViewV(TextView tv_catalog) {
        TextPaint paint = tv_catalog.getPaint();
        tv_catalog.setPadding(DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 5), 0, DisplayUtils.dip2px(context, 5));
        tv_catalog.setTextSize(14);
        tv_catalog.setTextColor(context.getResources().getColor(R.color.contact_V_color));
        paint.setFakeBoldText(true);
    }

    /**
     * Catalogs that are empty, blank or do not start with a letter become "#". The first
     * non-starred row always shows a header. Later rows show one only when their first character
     * differs from the previous contact's normalised pinyin. Example: "Li" after "Liu" gives 'L'
     * == 'L', so no header; "Wang" after "Liu" shows "W". Headers group contacts only when
     * contacts with the same initial sit next to each other in list order.
     */
    private void handleOtherList(int position, BuddyListViewHolder viewHolder, String catalog) {
        if (TextUtils.isEmpty(catalog) || TextUtils.isEmpty(catalog.trim())) {
            catalog = "#";
        }
        if (!catalog.trim().substring(0, 1).matches("^[A-Za-z]+")) {
            catalog = "#";
        }
        char[] target = catalog.toCharArray();
        if (position == starList.size()) {
            //第一个
            viewHolder.llCatalog.setVisibility(View.VISIBLE);
            viewHolder.tvCatalog.setText(String.valueOf(target[0]));
        } else {
            // The previous contact in otherList; this branch runs only when position is past
            // starList.size(), so the index is at least 0.
            Contact bean = otherList.get(position - starList.size() - 1);
            String lastCatalog = bean.getPinyin();
            if (TextUtils.isEmpty(lastCatalog) || TextUtils.isEmpty(lastCatalog.trim())) {
                lastCatalog = "#";
            }
            if (!lastCatalog.trim().substring(0, 1).matches("^[A-Za-z]+")) {
                lastCatalog = "#";
            }
            // Case is compared as stored, since nothing here uppercases the characters.
            if (catalog.charAt(0) == lastCatalog.charAt(0)) {
                viewHolder.llCatalog.setVisibility(View.GONE);
            } else {
                viewHolder.llCatalog.setVisibility(View.VISIBLE);
                viewHolder.tvCatalog.setText(String.valueOf(target[0]));
            }

        }
    }
}
