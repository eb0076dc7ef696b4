/*
 * Lists cloud teams with an icon, name, creation time, file count and the creator's name, which is
 * fetched over the network on each bind. The creator sees an operate arrow that hands the team to
 * IOperateListener, but in forward mode every arrow is hidden. A null list is replaced by an empty
 * one, so counting needs no null check.
 */
package com.evvonex.im.plugin.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.listener.IOperateListener;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends BaseAdapter {

    private static final String TAG = TeamAdapter.class.getSimpleName();

    private Context mContext;

    private List<CloudTeamInfo> mCloudTeamInfoList;

    private IOperateListener listener;

    private boolean isForward = false;

    private long userId;

    public TeamAdapter(Context context, List<CloudTeamInfo> cloudTeamInfos, IOperateListener listener) {
        mContext = context;
        mCloudTeamInfoList = cloudTeamInfos == null ? new ArrayList<CloudTeamInfo>() : cloudTeamInfos;
        this.listener = listener;

        userId = RequestHelper.getUserID();
    }

    public TeamAdapter(Context context, List<CloudTeamInfo> cloudTeamInfos, IOperateListener listener, boolean isForward) {
        mContext = context;
        mCloudTeamInfoList = cloudTeamInfos == null ? new ArrayList<CloudTeamInfo>() : cloudTeamInfos;
        this.listener = listener;
        this.isForward = isForward;

        userId = RequestHelper.getUserID();
    }

    @Override
    public int getCount() {
        return mCloudTeamInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; otherwise an out-of-range position throws from
        // the list.
        return mCloudTeamInfoList.isEmpty() ? null : mCloudTeamInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_team, null);
            holder.iv_team_icon = (ImageView) convertView.findViewById(R.id.iv_team_icon);
            holder.tv_team_name = (TextView) convertView.findViewById(R.id.tv_team_name);
            holder.tv_team_from = (TextView) convertView.findViewById(R.id.tv_team_from);
            holder.tv_team_time = (TextView) convertView.findViewById(R.id.tv_team_time);
            holder.tv_team_size = (TextView) convertView.findViewById(R.id.tv_team_size);
            holder.ll_arrow = (LinearLayout) convertView.findViewById(R.id.ll_arrow);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CloudTeamInfo info = mCloudTeamInfoList.get(position);
        // Team id 0 gets the public-team icon.
        holder.iv_team_icon.setImageResource(info.getTeamId() == 0 ? R.mipmap.cloud_team_public : R.mipmap.cloud_team);
        holder.tv_team_name.setText(info.getTeamName());
        holder.tv_team_time.setText(DateTimeUtils.formatLong2Date(info.getCreatedAt(), "yyyy/MM/dd HH:mm"));
        // Concatenating with an empty string makes text, since setText with a bare int would be
        // read as a string resource id.
        holder.tv_team_size.setText(info.getFileCount() + "");

        final ViewHolder finalViewHolder = holder;
        // Clearing the name and tagging the view with this team lets the async reply check that
        // the row still shows it; a recycled row rebound to another team has a new tag and ignores
        // the stale reply.
        finalViewHolder.tv_team_from.setText("");
        finalViewHolder.tv_team_from.setTag(info);
        RequestHelper.getContactInfoFromNet(info.getCreateId(), new RequestCallBack<Contact, Void, Void>() {
            @Override
            public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                if (finalViewHolder.tv_team_from.getTag() == info) {
                    finalViewHolder.tv_team_from.setText(contact.getName());
                }
            }
        });
        // The arrow is shown only to the team's creator outside forward mode; INVISIBLE keeps the
        // layout slot.
        if (userId == info.getCreateId() && !isForward) {
            holder.ll_arrow.setVisibility(View.VISIBLE);
            holder.ll_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.doOperate(info);
                }
            });
        } else {
            holder.ll_arrow.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        ImageView iv_team_icon;
        TextView tv_team_name;
        TextView tv_team_from;
        TextView tv_team_time;
        TextView tv_team_size;
        LinearLayout ll_arrow;
    }
}
