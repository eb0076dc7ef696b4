/*
 * Backs a list of team members with one row per entry in the member list. A header showing the
 * role name appears only on the first row of each role ID. getView reuses rows through a
 * ViewHolder kept in the row's tag, then asks RequestHelper for each member's name and avatar
 * asynchronously. The holder's boundMember lets a late reply notice that its row now shows someone
 * else. The auth and delete buttons pass the row member's user ID to the listener. Headers come
 * out once per role only when members with the same role ID are adjacent.
 */
package com.evvonex.im.plugin.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.plugin.cloud.listener.ITeamMemberListener;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.CloudRoleInfo;
import com.evvonex.imsdk.bean.TeamMemberInfo;
import com.evvonex.imsdk.model.Contact;

import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {

    private static final String TAG=TeamMemberAdapter.class.getSimpleName();

    private Context mContext;
    private ITeamMemberListener listener;

    /**
     * Both lists are kept by reference, so later changes the caller makes to them are what the
     * adapter reads.
     */
    private List<TeamMemberInfo> mTeamMemberInfo;
    private List<CloudRoleInfo> mCloudRoleInfo;

    public TeamMemberAdapter(Context mContext, ITeamMemberListener listener,
                             List<TeamMemberInfo> mTeamMemberInfo, List<CloudRoleInfo> mCloudRoleInfo) {
        this.mContext = mContext;
        this.listener = listener;
        this.mTeamMemberInfo = mTeamMemberInfo;
        this.mCloudRoleInfo = mCloudRoleInfo;
    }

    @Override
    public int getCount() {
        return mTeamMemberInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mTeamMemberInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs shift whenever the member list changes order
        // or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view to reuse. The holder caches the
        // findViewById lookups so a recycled row skips them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_select_contacts, null);
            viewHolder.tv_contacts_catalog=(TextView)convertView.findViewById(R.id.tv_contacts_catalog);
            viewHolder.tv_contacts_name=(TextView)convertView.findViewById(R.id.tv_contacts_name);
            viewHolder.iv_contacts_icon=(CustomImageView)convertView.findViewById(R.id.iv_contacts_icon);

            viewHolder.btn_auth=(Button)convertView.findViewById(R.id.btn_auth);
            viewHolder.btn_delete=(Button)convertView.findViewById(R.id.btn_delete);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TeamMemberInfo teamMember=mTeamMemberInfo.get(position);
        // Header check, e.g. role IDs [3,3,5]: at position 0 the first index of role 3 is 0, so
        // the header shows. At position 1 the first index is still 0, so it is hidden. At position
        // 2 the first index of role 5 is 2, so it shows.
        long section=getSectionForPosition(position);
        if(position==getPositionForSection(section)){
            viewHolder.tv_contacts_catalog.setVisibility(View.VISIBLE);
            viewHolder.tv_contacts_catalog.setText(getRoleNameById(teamMember.getRoleID()));
        }else {
            // GONE must be set explicitly because a recycled row may still carry a visible header
            // from an earlier binding.
            viewHolder.tv_contacts_catalog.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // Recording the member before the request starts gives the callback something to compare
        // against.
        finalViewHolder.boundMember = teamMember;
        final long time_getUserInfo_start=System.currentTimeMillis();
        // Name and avatar come only from this lookup and are written into the holder captured when
        // the request was made, only if that holder still shows this member.
        RequestHelper.getUserInfo(teamMember.getUserID(), new RequestCallBack<Contact, Void, Void>() {
            @Override
            public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                // Logs the start time, end time and elapsed milliseconds of the lookup.
                TrackLog.save(TeamMemberAdapter.class.getSimpleName()+"_RequestHelper.getUserInfo()_handleSuccess:"+time_getUserInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getUserInfo_start));
                // This is a reference comparison, so a reply for a row since rebound to another
                // member object is dropped.
                if (finalViewHolder.boundMember != teamMember) {
                    return;
                }
                finalViewHolder.tv_contacts_name.setText(contact.getName());
                UserInfoConfig.loadHead(contact.getAvatar(), finalViewHolder.iv_contacts_icon, R.mipmap.buddy_icon);
            }

            @Override
            public void handleFailure(int errorCode, String errMsg) {
                TrackLog.save(TeamMemberAdapter.class.getSimpleName()+"_RequestHelper.getUserInfo()_handleFailure:"+time_getUserInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getUserInfo_start)+","+errorCode);
                super.handleFailure(errorCode,errMsg);
            }
        });

        // Listeners are replaced on every bind, so a recycled row's buttons act on its current
        // member, not the previous one.
        viewHolder.btn_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doAuth(teamMember.getUserID());

            }
        });

        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doDelete(teamMember.getUserID());
            }
        });
        
        return convertView;
    }

    /**
     * Linear scan of the role list. Returns "#" when no role has this ID.
     */
    private String getRoleNameById(long roleID){
        for(CloudRoleInfo cloudRoleInfo:mCloudRoleInfo){
            if(cloudRoleInfo.getRoleID()==roleID){
                return cloudRoleInfo.getName();
            }
        }
        return "#";
    }

    //给出角色值，找到对应角色的位置
    private int getPositionForSection(long sectionID) {
        // Returns the first index whose role ID matches, or -1 if none does. Each call scans from
        // the start of the list.
        for (int i=0;i<getCount();i++){
            if(mTeamMemberInfo.get(i).getRoleID()==sectionID){
                return i;
            }
        }
        return -1;
    }

    //当前位置返回角色值
    private long getSectionForPosition(int position) {
        return mTeamMemberInfo.get(position).getRoleID();
    }

    /**
     * One per inflated row, stored as the row's tag. boundMember is overwritten on every bind.
     */
    public static class ViewHolder{
        TextView tv_contacts_catalog;
        TextView tv_contacts_name;
        CustomImageView iv_contacts_icon;
        Button btn_auth;
        Button btn_delete;
        TeamMemberInfo boundMember;
    }
}
