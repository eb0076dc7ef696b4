/*
 * Renders local search results as RecyclerView rows, one per BaseInfoBean in the list it is given.
 * getItemViewType turns a marker bean into a 'more' row and every other bean into an info row.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Info rows pick a
 * fallback avatar from the kind of ID, type 7 message rows also show content and an at-mention
 * tag, and showTitle adds a category header at the start of each run of equal types. Header texts
 * come from the tip fields, which the constructor fills through resetSearchType.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import java.util.List;

public class SearchLocalAdapter extends BaseRecyclerAdapter<SearchLocalAdapter.InfoListViewHolder> {


    /**
     * String resource IDs for the category headers that showTitle draws: entTip for type 3,
     * orgGroupTip 4, orgUserMapTip 5, personTip 1, groupTip 2, msgTip 7 and EntAppTip 6.
     */
    @StringRes
    private int entTip;
    @StringRes
    private int orgGroupTip;
    @StringRes
    private int orgUserMapTip;
    @StringRes
    private int personTip;
    @StringRes
    private int groupTip;
    @StringRes
    private int msgTip;
    @StringRes
    private int EntAppTip;
    /**
     * When false, showTitle returns at once, so rows keep the hidden header that onBindViewHolder
     * sets before calling it.
     */
    private boolean isShowTitle = true;

    private Context context;
    /**
     * Kept as passed, not copied; getItemCount treats null as empty.
     */
    private List<BaseInfoBean> infos;

    public SearchLocalAdapter(Context context, List<BaseInfoBean> infos, boolean isShowTitle) {
        this.context = context;
        this.infos = infos;
        this.isShowTitle = isShowTitle;
        // Runs last so every tip field holds a header string before the first bind.
        resetSearchType();
    }

    /**
     * Sets each tip field to its default header string; showTitle reads these on every bind, so a
     * change shows on the next redraw.
     */
    public void resetSearchType() {
        personTip = R.string.contact;
        groupTip = R.string.action_chat_group;
        entTip = R.string.ent;
        orgGroupTip = R.string.org_group;
        orgUserMapTip = R.string.org_user;
        EntAppTip = R.string.ent_app;
        msgTip = R.string.message;
    }

    /**
     * Returns the ID of the bean at that position; for a 'more' row that is -1.
     */
    public long getUserID(int position) {
        return infos.get(position).getID();
    }

    private final int TYPE_INFO = 1;
    private final int TYPE_MORE = 2;

    @Override
    public int getItemViewType(int position) {
        BaseInfoBean baseInfoBean = infos.get(position);
        // A row is the 'more' row only when the ID is -1 and the name equals the marker string;
        // either test alone, or a null bean, gives TYPE_INFO.
        if (null != baseInfoBean && baseInfoBean.getID() == -1 && "search_more_item".equals(baseInfoBean.getName())) {
            return TYPE_MORE;
        } else {
            return TYPE_INFO;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            return new InfoListViewHolder(View.inflate(context, R.layout.view_search_info_item, null));
        } else {
            return new MoreViewHolder(View.inflate(context, R.layout.view_search_more_item, null));
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        BaseInfoBean info = infos.get(position);

        if (holder instanceof InfoListViewHolder) {
            InfoListViewHolder viewHolder = (InfoListViewHolder) holder;
            bindOnItemClickListener(viewHolder, position);

            // Fallback avatar handed to loadHead: group IDs get the group icon, app IDs the robot
            // icon, others a head chosen from gender; the group test runs first.
            int defaultIcon;
            if (ChatMsgApi.isGroup(info.getID())) {
                defaultIcon = R.mipmap.icon_group;
            } else if (ChatMsgApi.isApp(info.getID())) {
                defaultIcon = R.mipmap.icon_robot;
            } else {
                defaultIcon = UserInfoConfig.getGenderHead(info.getGender());
            }
            UserInfoConfig.loadHead(info.getIcon(), viewHolder.imgIcon, defaultIcon);
            viewHolder.tvName.setText(info.getName());

            // Type 7 rows are messages: the content block is shown and the header hidden, leaving
            // showTitle to decide; both are set each time because holders are reused across rows
            // of other types.
            if (info.getType() == 7) {
                viewHolder.ll_item_content.setVisibility(View.VISIBLE);
                viewHolder.llCatalog.setVisibility(View.GONE);

                // Feathered messages get the feather string prefixed to their content; otherwise
                // empty or null content becomes an empty string before emoji handling.
                if (info.isFeather()) {
                    String tip = context.getString(R.string.feather);
                    ChatMsgUtil.handleEmojiMsg(context, tip + info.getContent(), viewHolder.tvContent);
                } else {
                    ChatMsgUtil.handleEmojiMsg(context, TextUtils.isEmpty(info.getContent()) ? "" : info.getContent(), viewHolder.tvContent);
                }
                // For messages the gender byte holds an at-mention marker. Negative values show
                // the tag; below -2 it reads iAt, else atMe; -1 and -3 are red, others grey.
                // Example: -3 gives a red iAt tag, -2 a grey atMe tag, 0 hides it.
                byte atAll = info.getGender();
                viewHolder.tv_item_status.setVisibility(atAll < 0 ? View.VISIBLE : View.GONE);
                viewHolder.tv_item_status.setText(atAll < -2 ? R.string.iAt : R.string.atMe);
                viewHolder.tv_item_status.setTextColor((atAll == -1 || atAll == -3) ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.color_818181));
            } else {
                // Non-message rows hide both blocks; showTitle may bring the header back.
                viewHolder.ll_item_content.setVisibility(View.GONE);
                viewHolder.llCatalog.setVisibility(View.GONE);
            }
            showTitle(info, position, viewHolder);

        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder viewHolder = (MoreViewHolder) holder;
            bindOnItemClickListener(viewHolder, position);
            viewHolder.tv_more.setText(R.string.seekmsgs_more);
        }
    }

    /**
     * Shows the header for types 1 to 7 when the row is first or the previous row has another
     * type, so each type gets one header only if the list is grouped by type. Example: types 1, 1,
     * 2 give headers at positions 0 and 2. Other types never get one.
     */
    private void showTitle(BaseInfoBean info, int position, InfoListViewHolder viewHolder) {

        if (!isShowTitle) {
            return;
        }
        switch (info.getType()) {
            case 1:
                if (0 == position || 1 != infos.get(position - 1).getType()) {
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(personTip);
                }
                break;
            case 2:
                if (0 == position || 2 != infos.get(position - 1).getType()) {
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(groupTip);
                }
                break;
            case 3:

                if (0 == position || 3 != infos.get(position - 1).getType()) {
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(entTip);
                }
                break;
            case 4:
                if (0 == position || 4 != infos.get(position - 1).getType()) {
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(orgGroupTip);
                }
                break;
            case 5:
                if (0 == position || 5 != infos.get(position - 1).getType()) {
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(orgUserMapTip);
                }
                break;
            case 6:
                if (0 == position || 6 != infos.get(position - 1).getType()) {
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(EntAppTip);
                }
                break;
            case 7:
                if (0 == position || 7 != infos.get(position - 1).getType()) {
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(msgTip);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    public BaseInfoBean getInfoBean(int position) {
        return infos.get(position);
    }

    /**
     * 加载更多
     */
    class MoreViewHolder extends BaseRecyclerViewHolder {

        /**
         * Its text is set to seekmsgs_more on each bind.
         */
        private TextView tv_more;

        public MoreViewHolder(View itemView) {
            super(itemView);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * 信息
     */
    class InfoListViewHolder extends BaseRecyclerViewHolder {

        private CustomImageView imgIcon;
        private TextView tvName;
        private TextView tvContent;
        private LinearLayout llCatalog;
        private TextView tvCatalog;
        /**
         * Container for the message content and at-tag, shown only for type 7 rows.
         */
        private LinearLayout ll_item_content;
        private TextView tv_item_status;

        public InfoListViewHolder(View itemView) {
            super(itemView);

            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_content);
            llCatalog = (LinearLayout) itemView.findViewById(R.id.ll_item_catalog);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_item_catalog);
            tv_item_status = (TextView) itemView.findViewById(R.id.tv_item_status);
            ll_item_content = (LinearLayout) itemView.findViewById(R.id.ll_item_content);
        }
    }


}
