/*
 * Shows a team's members sorted by role and lets the user add members in another screen, remove
 * one or change one's role locally, then send the whole list with confirm. Roles and members load
 * asynchronously into two lists that the adapter shares; each callback refills a list and notifies
 * the adapter. A broadcast receiver registered in setViews reloads the members and is unregistered
 * in onDestroy. The confirm button appears once a local change is made, in edit mode, or from the
 * start for a new team.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutCloudTeamMemberBinding;
import com.evvonex.im.plugin.cloud.adapter.AuthAdapter;
import com.evvonex.im.plugin.cloud.adapter.TeamMemberAdapter;
import com.evvonex.im.plugin.cloud.compare.AuthCompare;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.plugin.cloud.listener.ITeamMemberListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.bean.CloudRoleInfo;
import com.evvonex.imsdk.bean.TeamMemberInfo;
import com.evvonex.imsdk.model.ResultCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A team's members by role: add members, take one out or give one another role, then confirm.
 * Extras: "teamId", and "isCreate" when the team was just made.
 */
public class TeamMemberActivity extends BaseBindingActivity implements View.OnClickListener, ITeamMemberListener {
    private LayoutCloudTeamMemberBinding binding;
    /**
     * Shared with the adapter, so it is changed in place and never replaced; showMembers then
     * repaints.
     */
    private final List<TeamMemberInfo> members = new ArrayList<>();
    /**
     * Also shared with the adapter and the role dialog; empty until the roles call succeeds.
     */
    private final List<CloudRoleInfo> roles = new ArrayList<>();
    private TeamMemberAdapter adapter;
    private long teamId;

    /**
     * Any broadcast of the member-refresh action reloads the list from the server, dropping local
     * edits not yet confirmed.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMembers();
        }
    };

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_cloud_team_member, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        // Falls back to 0 when no id is passed.
        teamId = getIntent().getLongExtra("teamId", 0);
        binding.tvTitle.setText(R.string.cloud_team_member);
        binding.btnConfirm.setVisibility(getIntent().getBooleanExtra("isCreate", false) ? View.VISIBLE : View.GONE);
        // The adapter must exist before either request below starts, since their callbacks notify
        // it.
        adapter = new TeamMemberAdapter(context, this, members, roles);
        binding.lvMember.setAdapter(adapter);
        // If this call fails the role list stays empty and the role dialog opens with no choices.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().getRoles((byte) 1, new ResultCallBack<List<CloudRoleInfo>, Void, Void>() {
            @Override
            public void onSuccess(List<CloudRoleInfo> cloudRoleInfos, Void aVoid, Void aVoid2) {
                roles.clear();
                roles.addAll(cloudRoleInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        loadMembers();
        // Registered only here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(refreshReceiver, new IntentFilter(CloudConstant.ACTION_CLOUD_REFRESH_TEAM_MEMBER));
    }

    @Override
    protected void setListener() {
        binding.ivBack.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.ivEdit.setOnClickListener(this);
        binding.ivDone.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    private void loadMembers() {
        RequestHelper.teamMembers(teamId, new ResultCallBack<List<TeamMemberInfo>, Void, Void>() {
            @Override
            public void onSuccess(List<TeamMemberInfo> teamMemberInfos, Void aVoid, Void aVoid2) {
                // The list is refilled in place, because the adapter holds the same instance.
                members.clear();
                members.addAll(teamMemberInfos);
                showMembers();
            }

            @Override
            public void onError(int code, String message) {
                // On error the old list stays, but the empty notice and sort are still brought up
                // to date.
                showMembers();
            }
        });
    }

    private void showMembers() {
        // Sorting happens on every show, so rows regroup by role after a change.
        Collections.sort(members, new AuthCompare());
        binding.tvEmpty.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Members are picked in the contacts screen; this list learns of them only through
                // a reload.
                Intent intent = new Intent(context, SelectContactsActivity.class);
                intent.putExtra("isAddMember", true);
                intent.putExtra("teamId", teamId);
                startActivity(intent);
                break;
            case R.id.iv_edit:
            case R.id.iv_done:
                // The edit icon enters edit mode, showing done and confirm; done leaves it and
                // hides confirm again, even after a local change.
                boolean editing = v.getId() == R.id.iv_edit;
                binding.ivEdit.setVisibility(editing ? View.GONE : View.VISIBLE);
                binding.ivDone.setVisibility(editing ? View.VISIBLE : View.GONE);
                binding.btnConfirm.setVisibility(editing ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_confirm:
                // Sends the whole current list; on success it tells the team screens to refresh
                // and closes, and on failure it shows a toast and stays open.
                RequestHelper.teamResetMember(members, new ResultCallBack<Void, Void, Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                        sendBroadcast(new Intent(CloudConstant.ACTION_CLOUD_REFRESH_TEAM));
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showShort(R.string.cloud_create_failed);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void doDelete(long id) {
        // The iterator lets rows be removed during the loop; every member with this id goes, not
        // just the first.
        for (Iterator<TeamMemberInfo> iterator = members.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getUserID() == id) {
                iterator.remove();
            }
        }
        // Any local change shows confirm so it can be sent.
        binding.btnConfirm.setVisibility(View.VISIBLE);
        showMembers();
    }

    @Override
    public void doAuth(final long id) {
        // The dialog lists the roles in order, so the tapped index picks from the same list.
        new AlertDialog.Builder(this).setAdapter(new AuthAdapter(this, roles), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every member with this id gets the role's id and name.
                for (TeamMemberInfo member : members) {
                    if (member.getUserID() == id) {
                        member.setRoleID(roles.get(which).getRoleID());
                        member.setRoleName(roles.get(which).getName());
                    }
                }
                binding.btnConfirm.setVisibility(View.VISIBLE);
                showMembers();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the parent teardown, matching the registration in setViews.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
