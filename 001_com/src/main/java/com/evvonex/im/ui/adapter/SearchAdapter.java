/*
 * Lists search results as rows with an avatar, a name, and either a content line or, in grouped
 * modes, a section header over each run of results of one type. resetSearchType sets the mode and
 * the header titles; the constructor calls it, and it can be called again later. onBindViewHolder
 * reads the mode and titles on every bind. Getters by position return the result bean, its id or
 * its message id for click handling, and getSearchType returns the current mode.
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
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import java.util.List;

public class SearchAdapter extends BaseRecyclerAdapter<SearchAdapter.InfoListViewHolder> {
    private final String TAG = SearchAdapter.class.getSimpleName();
    /**
     * True when each row shows its content line; false when rows are grouped under catalog
     * headers.
     */
    private boolean isShowContent = true;
    private int searchType;

    /**
     * String resources for the header of each result type from 1 to 6. Only the grouped modes of
     * resetSearchType set them.
     */
    @StringRes
    private int personTip;
    @StringRes
    private int groupTip;
    @StringRes
    private int entTip;
    @StringRes
    private int orgGroupTip;
    @StringRes
    private int orgUserMapTip;
    @StringRes
    private int EntAppTip;

    private Context context;
    private List<BaseInfoBean> infos;

    public SearchAdapter(Context context, List<BaseInfoBean> infos, int searchType) {
        this.context = context;
        this.infos = infos;
        resetSearchType(searchType);
    }

    /**
     * Types 1, 2 and 9 switch to grouped mode: 2 and 9 take the search_ titles, and 1 takes the
     * plain chat and organisation titles. Any other type shows content lines, and the header
     * fields keep their earlier values, since that mode never reads them.
     */
    public void resetSearchType(int type) {
        searchType = type;
        switch (searchType) {
            case 1:
            case 2:
            case 9:
                isShowContent = false;
                if (searchType == 2 || searchType == 9) {
                    personTip = R.string.search_person;
                    groupTip = R.string.search_group;
                    entTip = R.string.search_ent;
                    orgGroupTip = R.string.search_org_group;
                    orgUserMapTip = R.string.search_org_user;
                    EntAppTip = R.string.search_ent_app;
                } else {
                    personTip = R.string.action_chat_buddy;
                    groupTip = R.string.action_chat_group;
                    entTip = R.string.ent;
                    orgGroupTip = R.string.org_group;
                    orgUserMapTip = R.string.org_user;
                    EntAppTip = R.string.ent_app;
                }
                break;
            default:
                isShowContent = true;
                break;
        }
    }

    /**
     * Like the other getters by position, this reads the list directly, so the position must lie
     * within the current results.
     */
    public long getUserID(int position) {
        return infos.get(position).getID();
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoListViewHolder(View.inflate(context, R.layout.view_info_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        InfoListViewHolder viewHolder = (InfoListViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);
        BaseInfoBean bean = infos.get(position);
        int defHeadId;
        // Groups and apps are recognised by their id through ChatMsgApi. Anything else is treated
        // as a person and gets a default head by gender, which is passed to loadHead.
        if (ChatMsgApi.isGroup(bean.getID())) {
            // 群聊
            defHeadId = R.mipmap.icon_group;
        } else if (ChatMsgApi.isApp(bean.getID())) {
            defHeadId = R.mipmap.icon_robot;
        } else {
            defHeadId = UserInfoConfig.getGenderHead(bean.getGender());
        }
        UserInfoConfig.loadHead(bean.getIcon(), viewHolder.imgIcon, defHeadId);
        viewHolder.tvName.setText(bean.getName());

        // The content line and the header are both set on every bind, because a recycled holder
        // may still show views from another row.
        if (isShowContent) {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.llCatalog.setVisibility(View.GONE);
            viewHolder.tvContent.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.llCatalog.setVisibility(View.GONE);
            // A header is drawn when the row is first or the row before it has a different type.
            // With types [1, 1, 2, 1], headers appear at positions 0, 2 and 3, so results must be
            // sorted by type to get one header per type. Types outside 1 to 6 get no header.
            int type = bean.getType();
            // a catalog header is shown only on the first item of each type
            switch (type) {
                case 1:
                    if (position != 0 && 1 == infos.get(position - 1).getType()) {
                        break;
                    }
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(personTip);
                    break;
                case 2:
                    if (position != 0 && 2 == infos.get(position - 1).getType()) {
                        break;
                    }
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(groupTip);
                    break;
                case 3:
                    if (position != 0 && 3 == infos.get(position - 1).getType()) {
                        break;
                    }
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(entTip);
                    break;
                case 4:
                    if (position != 0 && 4 == infos.get(position - 1).getType()) {
                        break;
                    }
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(orgGroupTip);
                    break;
                case 5:
                    if (position != 0 && 5 == infos.get(position - 1).getType()) {
                        break;
                    }
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(orgUserMapTip);
                    break;
                case 6:
                    if (position != 0 && 6 == infos.get(position - 1).getType()) {
                        break;
                    }
                    viewHolder.llCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(EntAppTip);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null result list counts as empty.
        return infos == null ? 0 : infos.size();
    }

    /**
     * The position is ignored; every row reports the adapter's current search type.
     */
    public int getSearchType(int pos) {
        return searchType;
    }

    public long getMsgId(int position) {
        return infos.get(position).getMsgId();
    }

    public BaseInfoBean getInfoBean(int position) {
        return infos.get(position);
    }

    /**
     * Caches the row's five views so that binding skips findViewById.
     */
    class InfoListViewHolder extends BaseRecyclerViewHolder {
        private CustomImageView imgIcon;
        private TextView tvName;
        private TextView tvContent;
        private LinearLayout llCatalog;
        private TextView tvCatalog;

        public InfoListViewHolder(View itemView) {
            super(itemView);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_content);
            llCatalog = (LinearLayout) itemView.findViewById(R.id.ll_item_catalog);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_item_catalog);
        }
    }
}
