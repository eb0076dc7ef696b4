/*
 * Binds a mixed search-result list to rows of one layout, and reads each item according to the
 * integer type given at construction. Type 3 rows are enterprise users grouped under organization
 * headers that come from a database lookup on every bind. Type 1 rows are buddies with a
 * signature, any other type below 4 is a group, and types 4 and above are conversations. Each row
 * keeps its child views in a holder stored in the view's tag, so recycled rows skip the lookups by
 * id.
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

public class PGSearchAdpter extends BaseAdapter {
    Activity context;
    List<? extends Object> data;
    LayoutInflater inflater;
    /**
     * Chooses the getView branch. The two-argument constructor leaves it at 0, so every item is
     * then read as a Group.
     */
    private int type;
    private boolean isShowAdd;

    public PGSearchAdpter(Activity context, List<? extends Object> l) {
        this.context = context;
        this.data = l;
        inflater = LayoutInflater.from(this.context);
    }

    public PGSearchAdpter(Activity context, List<? extends Object> l, int type, boolean isShowAdd) {
        this.context = context;
        this.data = l;
        this.type = type;
        this.isShowAdd = isShowAdd;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of throwing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;
        // Inflates and looks up the child views only for a new row. A recycled row gets its holder
        // back from the tag.
        if(convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.newsreach_contact_item, null);
            holder=new SearchViewHolder();
            convertView.setTag(holder);
            holder.tvCatalog=(TextView)convertView.findViewById(R.id.tv_item_catalog);
            holder.llCatalog=(LinearLayout)convertView.findViewById(R.id.ll_item_catalog);
            holder.tvNick=(TextView)convertView.findViewById(R.id.tv_item_nick);
            holder.iv_icon=(ImageView)convertView.findViewById(R.id.iv_contact_icon);
            holder.tv_qianming=(TextView)convertView.findViewById(R.id.tv_item_qianming);
            // The icon is made visible only when the row is inflated; no branch below hides it.
            holder.iv_icon.setVisibility(View.VISIBLE);
        }else {
            holder=(SearchViewHolder) convertView.getTag();
        }
        EnterpriseUser entity;
        Group group;
        BuddyShow buddyShow;
        Conversation conversation;
        if(type<4) {
            if(type==3) {
                try {
                    entity=(EnterpriseUser) data.get(position);
                    // The organization is queried from the database on every bind, so scrolling
                    // repeats these lookups.
                    Organization org1=OrganizationDao.queryOrganizationID(entity.getEnterpriseID(),entity.getOrgID());
                    // The first row always opens a section, so it always shows the header.
                    if(position==0) {//第一个条目
                        holder.llCatalog.setVisibility(View.VISIBLE);
                        holder.tvCatalog.setText(org1.getName());
                    }else {
                        // Compares with the previous row's organization. For rows of orgs X, X, Y,
                        // the header shows on the first row, hides on the second and shows Y on
                        // the third. A null or empty name on either side also shows the header.
                        entity=(EnterpriseUser) data.get(position-1);
                        Organization org2=OrganizationDao.queryOrganizationID(entity.getEnterpriseID(),entity.getOrgID());
                        if(org1.getName()==null||org2.getName()==null||TextUtils.isEmpty(org1.getName())
                                ||TextUtils.isEmpty(org2.getName())||!org1.getName().equals(org2.getName())) {//不相等
                            holder.llCatalog.setVisibility(View.VISIBLE);
                            holder.tvCatalog.setText(org1.getName());
                        }else {
                            holder.llCatalog.setVisibility(View.GONE);
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    holder.llCatalog.setVisibility(View.GONE);
                }
                // The item is read again because `entity` may still hold the previous row's user
                // from the comparison.
                entity=(EnterpriseUser) data.get(position);
                holder.tvNick.setText(entity.getName());
                holder.tv_qianming.setVisibility(View.GONE);
                ImageUtil.setTaskImage(holder.iv_icon, entity.getSelfID(), R.drawable.group_icon);
            }else {
                // Rows that are not type 3 never have a header. It must be hidden here because a
                // recycled view may still show one.
                holder.llCatalog.setVisibility(View.GONE);
                if (type == 1) {
                    buddyShow = (BuddyShow) data.get(position);
                    ImageUtil.setTaskImage(holder.iv_icon, buddyShow.getSelfID(), R.drawable.moren_icon);
                    holder.tv_qianming.setVisibility(View.VISIBLE);
                    holder.tv_qianming.setText(buddyShow.getSign());
                    holder.tvNick.setText(buddyShow.getName());
                } else {
                    group = (Group) data.get(position);
                    holder.tvNick.setText(group.getName());
                    // The second line holds the group's relation names, and it is hidden when they
                    // are empty.
                    if(TextUtils.isEmpty(group.getRelationNames())) {
                        holder.tv_qianming.setVisibility(View.GONE);
                    }else {
                        holder.tv_qianming.setVisibility(View.VISIBLE);
                        holder.tv_qianming.setText(group.getRelationNames());
                    }
                    ImageUtil.setTaskImage(holder.iv_icon, group.getSelfID(), R.drawable.group_icon);
                }
            }
        }else {
            conversation = (Conversation) data.get(position);
            holder.llCatalog.setVisibility(View.GONE);
            holder.tvNick.setText(conversation.getName());
            // With more than one unread message the second line shows a formatted count (for
            // example 3 unread gives the count string for 3); otherwise it shows the last message
            // body.
            if (conversation.getUnReadCount() > 1) {
                holder.tv_qianming.setText(context.getString(
                        R.string.tv_chat_record_count, new Object[]{conversation.getUnReadCount()}));
            } else {
                holder.tv_qianming.setText(conversation.getBody());
            }
            // The target id decides only the default icon: the group picture for a group, the
            // person picture otherwise.
            if (BuddyUtils.isGroup(conversation.getToUserID())) {
                ImageUtil.setTaskImage(holder.iv_icon, conversation.getToUserID(),
                        R.drawable.group_icon);
            } else {
                ImageUtil.setTaskImage(holder.iv_icon, conversation.getToUserID(),
                        R.drawable.moren_icon);
            }
        }
        return convertView;
    }

    class SearchViewHolder{
        LinearLayout llCatalog;
        TextView tvCatalog;
        TextView tvNick;
        TextView qianming;
        TextView tv_qianming;
        ImageView iv_icon;
    }
}
