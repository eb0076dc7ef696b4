/*
 * Binds search results of one kind to a list row layout, choosing how to read each item from the
 * type field. Type 3 means EnterpriseUser items under organization headers, 1 means BuddyShow
 * contacts, any other value below 4 means Group items, and 4 or more means Conversation items.
 * With isShowAdd set, the list is cut to three results plus a fourth "more" row. Rows are recycled
 * through SearchViewHolder, so branches reset the visibility of the views they use. Enterprise
 * rows query OrganizationDao while binding, to compare each row's organization name with the
 * previous row's.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.Organization;
import com.evvonex.im.database.dao.OrganizationDao;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.ImageUtil;

import java.sql.SQLException;
import java.util.List;

public class NewSearchAdpter extends BaseAdapter {

    Activity context;
    /**
     * The caller's list is kept by reference; getView casts each element to the class that matches
     * type, so a list of the wrong class throws ClassCastException.
     */
    List<? extends Object> data;
    LayoutInflater inflater;
    private int type;//1，收藏 2群聊3联系人
    private boolean isShowAdd;

    /**
     * Leaves type at 0 and isShowAdd false, so rows render as Group items with no "more" row.
     */
    public NewSearchAdpter(Activity context, List<? extends Object> data) {
        super();
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    public NewSearchAdpter(Activity context, List<? extends Object> data, int type, boolean isShowAdd) {
        super();
        this.context = context;
        this.data = data;
        this.type = type;
        this.isShowAdd = isShowAdd;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        if (data != null) {
            // With the "more" row on and more than three results, only four rows exist: ten items
            // give rows 0 to 2 from data and row 3 as the "more" entry; with three or fewer items
            // every item is shown and no "more" row appears.
            if (isShowAdd && data.size() > 3)
                return 4;
            else
                return data.size();
        }
        // A null list yields an empty list.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Position maps straight to the list index, so for the "more" row this returns the fourth
        // data item.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from((context)).inflate(
                    R.layout.newsreach_contact_item, null);
            viewHolder = new SearchViewHolder();
            convertView.setTag(viewHolder);

            viewHolder.tvCatalog = (TextView) convertView
                    .findViewById(R.id.tv_item_catalog);

            viewHolder.llCatalog = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_catalog);

            viewHolder.tvNick = (TextView) convertView
                    .findViewById(R.id.tv_item_nick);

            viewHolder.iv_icon = (ImageView) convertView
                    .findViewById(R.id.iv_contact_icon);
            viewHolder.tv_qianming = (TextView) convertView.findViewById(R.id.tv_item_qianming);
            viewHolder.iv_icon.setVisibility(View.VISIBLE);

        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();

        }
        // Row 3 is the "more" entry only when isShowAdd is set; the icon is made INVISIBLE rather
        // than GONE, which keeps its space in the row.
        if (isShowAdd && position == 3) {
            viewHolder.llCatalog.setVisibility(View.GONE);
            String more = context.getString(R.string.main_search_result_more);
            viewHolder.tvNick.setText(more);
            viewHolder.tv_qianming.setVisibility(View.GONE);
            viewHolder.iv_icon.setVisibility(View.INVISIBLE);
        } else {
            // Restores the icon, since a recycled view may come from the "more" row where it was
            // hidden.
            viewHolder.iv_icon.setVisibility(View.VISIBLE);

            if (type < 4) {

                if (type == 3) {

                    EnterpriseUser currentEntUser = (EnterpriseUser) data.get(position);
                    try {
                        Organization currentOrg = OrganizationDao.queryOrganizationID(currentEntUser.getEnterpriseID(), currentEntUser.getOrgID());
                        // The first row always shows its organization header; later rows compare
                        // with the row above.
                        if (position == 0) {
                            viewHolder.llCatalog.setVisibility(View.VISIBLE);
                            viewHolder.tvCatalog.setText(currentOrg.getName());
                        } else {

                            EnterpriseUser lastEntUser = (EnterpriseUser) data.get(position - 1);
                            // Each later row runs a second query for the previous user's
                            // organization, so binding costs two database lookups per row.
                            Organization lastOrg = OrganizationDao.queryOrganizationID(lastEntUser.getEnterpriseID(), lastEntUser.getOrgID());

                            // The header is hidden only when both names are non-empty and equal;
                            // an empty name on either side shows the header, so two consecutive
                            // users whose organization name is empty each get a blank header.
                            if (!TextUtils.isEmpty(currentOrg.getName()) &&
                                    !TextUtils.isEmpty(lastOrg.getName()) &&
                                    currentOrg.getName().equals(lastOrg.getName())) {
                                viewHolder.llCatalog.setVisibility(View.GONE);

                            } else {
                                viewHolder.llCatalog.setVisibility(View.VISIBLE);
                                viewHolder.tvCatalog.setText(currentOrg.getName());
                            }

                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                        // On a query failure the row is drawn without a header but still gets its
                        // name and icon below.
                        viewHolder.llCatalog.setVisibility(View.GONE);
                    }
                    viewHolder.tvNick.setText(currentEntUser.getName());
                    viewHolder.tv_qianming.setVisibility(View.GONE);
                    ImageUtil.setTaskImage(viewHolder.iv_icon, currentEntUser.getSelfID(), R.drawable.group_icon);

                } else {

                    // Contacts and groups are shown as a flat list without headers.
                    viewHolder.llCatalog.setVisibility(View.GONE);
                    if (type == 1) {
                        BuddyShow entity = (BuddyShow) data.get(position);
                        // 联系人头像
                        ImageUtil.setTaskImage(viewHolder.iv_icon, entity.getSelfID(), R.drawable.moren_icon);
                        viewHolder.tv_qianming.setVisibility(View.VISIBLE);
                        viewHolder.tv_qianming.setText(entity.getSign());
                        viewHolder.tvNick.setText(entity.getName());
                    } else {
                        Group group = (Group) data.get(position);
                        viewHolder.tvNick.setText(group.getName());
                        // The subtitle lists member names when there are any; otherwise it is
                        // removed so the name sits alone.
                        if (TextUtils.isEmpty(group.getRelationNames())) {
                            viewHolder.tv_qianming.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv_qianming.setVisibility(View.VISIBLE);
                            viewHolder.tv_qianming.setText(group.getRelationNames());
                        }
                        ImageUtil.setTaskImage(viewHolder.iv_icon, group.getSelfID(), R.drawable.group_icon);
                    }

                }
            } else {
                Conversation conversation = (Conversation) data.get(position);
                viewHolder.llCatalog.setVisibility(View.GONE);
                viewHolder.tvNick.setText(conversation.getName());
                // Above one unread message the subtitle shows the count through a format string;
                // with zero or one it shows the last message body.
                if (conversation.getUnReadCount() > 1) {
                    // 聊天记录条数
                    viewHolder.tv_qianming.setText(context.getString(R.string.tv_chat_record_count, conversation.getUnReadCount()));
                } else {
                    viewHolder.tv_qianming.setText(conversation.getBody());
                }
                // Whether the target id is a group decides only the fallback drawable passed to
                // the image loader.
                if (BuddyUtils.isGroup(conversation.getToUserID())) {

                    ImageUtil.setTaskImage(viewHolder.iv_icon, conversation.getToUserID(),
                            R.drawable.group_icon);

                } else {
                    // 联系人头像
                    ImageUtil.setTaskImage(viewHolder.iv_icon, conversation.getToUserID(),
                            R.drawable.moren_icon);

                }
            }


        }
        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs only once per inflated row.
     */
    class SearchViewHolder {
        TextView tvNick, qianming, tv_qianming, tvCatalog;// 昵称
        ImageView iv_icon; // 联系人头像
        LinearLayout llCatalog;// 分类

    }


}
