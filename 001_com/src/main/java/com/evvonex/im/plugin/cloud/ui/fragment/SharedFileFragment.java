/*
 * Shows the user's shared-space teams in a pull-to-refresh list and lets the user create, open,
 * rename and delete them. On start the list is filled from the local team table, then replaced by
 * the server list once it arrives. Server data is filtered to drop nested teams, written over the
 * local table, and then sorted into mCloudTeamInfoList, with a new TeamAdapter built on each sort.
 * Create, delete and rename change that same list and then rebuild or notify the adapter. A
 * broadcast receiver reloads the list from the local table, and it stays registered until
 * onDestroy.
 */
package com.evvonex.im.plugin.cloud.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.adapter.TeamAdapter;
import com.evvonex.im.plugin.cloud.compare.NameCompare;
import com.evvonex.im.plugin.cloud.compare.TimeCompare;
import com.evvonex.im.plugin.cloud.db.CloudTeamInfoDBHelper;
import com.evvonex.im.plugin.cloud.listener.IOperateListener;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;
import com.evvonex.im.plugin.cloud.ui.RenameFileActivity;
import com.evvonex.im.plugin.cloud.ui.TeamFileListActivity;
import com.evvonex.im.plugin.cloud.ui.TeamMemberActivity;
import com.evvonex.im.plugin.cloud.view.listview.XListView;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudFileInfo;
import com.evvonex.imsdk.model.ResultCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * desc: 共享空间
 */
public class SharedFileFragment extends BasicFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener, IOperateListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = SharedFileFragment.class.getSimpleName();


    /**
     * The list shown on screen. handlerResult replaces it, the sorts reorder it in place, and
     * create, delete and rename change it. List index equals adapter position minus one.
     */
    private List<CloudTeamInfo> mCloudTeamInfoList = new ArrayList<>();
    /**
     * Request code given to RenameFileActivity and checked again in onActivityResult.
     */
    private static final int RESULT_CODE_RENAME = 2;  // 重命名
    /**
     * Rebuilt on every sort, so handlerRename and deleteFile only work after a sort has created
     * it.
     */
    private TeamAdapter adapter;

    @Override
    public void initHolder() {

        tv_create.setText(R.string.cloud_create_team);

        // Only pull-to-refresh is used here, and onLoadMore does nothing, so load-more stays
        // switched off.
        lv_file.setPullLoadEnable(false);

    }

    /**
     * Cached teams are shown at once from the database. The network result then overwrites both
     * the table and the list.
     */
    @Override
    public void initData() {

        // 加载本地的团队信息
        loadTeamFromDB();

        // 加载网路团队
        loadTeamFromNet();

    }

    @Override
    public void bindListener() {
        super.bindListener();

        lv_file.setOnItemLongClickListener(this);
        lv_file.setOnItemClickListener(this);
        lv_file.setXListViewListener(this);
    }

    // 注册广播
    @Override
    public void registerReceiver() {
        super.registerReceiver();

        // Both actions are registered, but the receiver only acts on the refresh action. NEW_MSG
        // broadcasts arrive and are ignored. The registration must stay paired with the unregister
        // call in onDestroy.
        IntentFilter filter = new IntentFilter("com.evvonex.im.NEW_MSG");
        filter.addAction("com.evvonex.im.ACTION_CLOUD_REFRESH_TEAM");

            getActivity().registerReceiver(refreshTeamBR, filter);

    }


    /**
     * 从本地数据库加载
     *
     */
    private void loadTeamFromDB() {
        // Uses the same path as network results, so an empty table shows the empty view.
        List<CloudTeamInfo> list = CloudTeamInfoDBHelper.getInstance().queryAll();

        handlerResult(list);
    }

    /**
     * 获取网络团队列表
     */
    private void loadTeamFromNet() {

        // On success the order is: filter nested teams, convert, stop the refresh spinner,
        // overwrite the table, then update the UI. On error only the spinner stops, and both the
        // list and the table stay as they were.
        RequestHelper.getTeams(RequestHelper.getUserID(), new ResultCallBack<List<CloudFileInfo>, Void, Void>() {
            @Override
            public void onSuccess(List<CloudFileInfo> cloudFileInfos, Void aVoid, Void aVoid2) {

                List<CloudFileInfo> cloudFileInfo = doFilter(cloudFileInfos);
                List<CloudTeamInfo> cloudTeamInfos = CloudTeamInfo.cover2List(cloudFileInfo);

                lv_file.stopRefresh();
                lv_file.setRefreshTime(DateTimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

                // 更新本地数据库
                handlerTeamResult(cloudTeamInfos);

                // 更新UI
                handlerResult(cloudTeamInfos);
            }

            @Override
            public void onError(int i, String s) {
                lv_file.stopRefresh();
            }
        });
    }

    /**
     * 过滤器(屏蔽下级工作群)
     */
    private List<CloudFileInfo> doFilter(List<CloudFileInfo> cloudFileInfos) {

        // Prefix lookups run against this copy, so removing a parent from the input list does not
        // hide it when its children are checked later.
        List<CloudFileInfo> infos = new ArrayList<>();
        infos.addAll(cloudFileInfos);

        Iterator<CloudFileInfo> it = cloudFileInfos.iterator();
        while (it.hasNext()) {
            CloudFileInfo x = it.next();
            // A code of exactly four characters is treated as top level and is always kept.
            if (x.getFileCode().length() != 4) {
                boolean isSubs = false;
                int index = 1;

                // Tests each leading four-character block of the code against all codes in the
                // copy. Example: with "0001" present, "00010002" has 8 > 4, its prefix "0001" is
                // found, and it is removed. A lone "00020003" only tests "0002"; if that code is
                // absent, the next check is 8 > 8, which fails, so it stays.
                while (x.getFileCode().length() > index * 4) {
                    String fileCode = x.getFileCode().substring(0, index * 4);
                    Iterator<CloudFileInfo> itt = infos.iterator();

                    while (itt.hasNext()) {
                        CloudFileInfo info = itt.next();
                        if (fileCode.equals(info.getFileCode())) {
                            isSubs = true;
                            break;
                        }
                    }

                    index++;

                    // 如果是子工作群
                    if (isSubs) {
                        break;
                    }
                }

                if (isSubs) {
                    it.remove();
                }
            }
        }

        // Returns the input list itself, with the nested entries removed.
        return cloudFileInfos;

    }

    @Override
    public void update() {

    }

    private void handlerTeamResult(List<CloudTeamInfo> cloudTeamInfos) {

        // The table is cleared first so it mirrors the latest server list. A null or empty list
        // leaves it empty.
        CloudTeamInfoDBHelper.getInstance().deleteAll();

        if (cloudTeamInfos != null && !cloudTeamInfos.isEmpty()) {
            CloudTeamInfoDBHelper.getInstance().save(cloudTeamInfos);
        }

    }

    private void handlerResult(List<CloudTeamInfo> list) {

        // On null or empty input the current list is emptied and only the empty view is shown.
        if (list == null || list.isEmpty()) {
            mCloudTeamInfoList = new ArrayList<>();
            lv_file.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }

        lv_file.setVisibility(View.VISIBLE);
        tv_empty.setVisibility(View.GONE);

        // 更新列表
        mCloudTeamInfoList = list;

        // sortMode is inherited. The value 1 sorts by time and any other value sorts by name.
        // Either sort also rebuilds the adapter.
        if (sortMode == 1) {
            sortByTime();
        } else {
            sortByName();
        }

    }

    @Override
    public void doCreate() {
        // The confirm button validates the name and hands it to createTeam, which does the network
        // work. Cancel only closes the dialog.
        final Dialog dialog = new Dialog(getActivity());

        // 设置Content前设定
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        //自定义样式
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_create_auth_folder);
        // 设置动画
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);


        final EditText tv_folder_name = (EditText) window.findViewById(R.id.et_folder_name);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String folderName = tv_folder_name.getText().toString().trim();
                if (!StringUtil.isEmpty(folderName)) {

                    // The limit is checked on the trimmed text. An empty or blank name leaves the
                    // dialog open with no message.
                    if (folderName.length() > 20) {
                        ToastUtil.showShort(R.string.cloud_create_team_length_illegal);
                        return;
                    }

                    createTeam(tv_folder_name.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });

        View cancel_dialog = window.findViewById(R.id.tv_cancel);

        cancel_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 创建团队
     */
    private void createTeam(String folderName) {
        showLoadingDialog("");

        CloudAddFileInfo fileInfo = new CloudAddFileInfo();
        // PID 0 places the team at the root. Owner and uploader are both the current user.
        fileInfo.setPID(0L);
        fileInfo.setOwnerID(RequestHelper.getUserID());
        fileInfo.setUploaderID(RequestHelper.getUserID());
        fileInfo.setUploaderName(RequestHelper.getAccountInfo().getName());
        // The name is HTML-escaped before sending, so "A&B" is sent as "A&amp;B".
        fileInfo.setFileName(Html.escapeHtml(folderName));
        fileInfo.setFileType((byte) 3);
        fileInfo.setFileClass("cloudFile");

        RequestHelper.createTeam(fileInfo, new ResultCallBack<CloudFileInfo, Void, Void>() {
            @Override
            public void onSuccess(CloudFileInfo cloudFileInfo, Void aVoid, Void aVoid2) {
                dismissLoadingDialog();

                // With no team object returned, the whole list is fetched again instead of adding
                // locally.
                if (cloudFileInfo == null) {
                    loadTeamFromNet();
                } else {
                    CloudTeamInfo teamInfo = CloudTeamInfo.cover2CloudTeamInfo(cloudFileInfo);
                    // 更新本地数据
                    CloudTeamInfoDBHelper.getInstance().save(teamInfo);

                    // 更新UI
                    mCloudTeamInfoList.add(teamInfo);
                    // Passing the list through handlerResult re-sorts it and rebuilds the adapter,
                    // so the new team appears in sorted order.
                    handlerResult(mCloudTeamInfoList);

                    // 跳转到管理人员
                    Intent intent = new Intent(getActivity(), TeamMemberActivity.class);
                    intent.putExtra("teamId", teamInfo.getTeamId());
                    // Tells the member screen it was opened right after creation.
                    intent.putExtra("isCreate",true);
                    startActivity(intent);

                }
            }

            @Override
            public void onError(int i, String s) {
                dismissLoadingDialog();
                ToastUtil.showShort(R.string.cloud_create_failed);
            }
        });
    }

    @Override
    public void sortByName() {

        if (mCloudTeamInfoList != null) {
            // The comparator sort runs first, and then publicSort moves the team with id 0 to the
            // top.
            Collections.sort(mCloudTeamInfoList, new NameCompare());

            publicSort();

            adapter = new TeamAdapter(getActivity(), mCloudTeamInfoList,this);
            lv_file.setAdapter(adapter);

        }

    }

    @Override
    public void sortByTime() {

        if (mCloudTeamInfoList != null) {
            Collections.sort(mCloudTeamInfoList, new TimeCompare());

            publicSort();

            adapter = new TeamAdapter(getActivity(), mCloudTeamInfoList,this);
            lv_file.setAdapter(adapter);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 1 maps to index 0 of mCloudTeamInfoList.
        CloudTeamInfo teamInfo = mCloudTeamInfoList.get(position - 1);

        Intent intent = new Intent(getActivity(), TeamFileListActivity.class);
        intent.putExtra("pid", teamInfo.getTeamId());
        // The user counts as creator when the team's create id equals the current user id.
        intent.putExtra("isCreator", teamInfo.getCreateId() == RequestHelper.getUserID());
        intent.putExtra("ownerId", teamInfo.getCreateId());
        intent.putExtra("fileName", teamInfo.getTeamName());
        intent.putExtra("fileCode", teamInfo.getTeamCode());

        startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CloudTeamInfo teamInfo = mCloudTeamInfoList.get(position - 1);
        // Only the creator gets the operate dialog. The method returns true even when no dialog
        // opens, which marks the long press as handled.
        if (RequestHelper.getUserID() == teamInfo.getCreateId()) {
            doOperate(teamInfo);
        }
        return true;
    }

    @Override
    public void onRefresh() {

        loadTeamFromNet();

    }

    @Override
    public void onLoadMore() {

    }


    /**
     * 把团队ID为0的项放到列表首位
     */
    private void publicSort() {

        // Only the first team with id 0 is moved. The break is required because adding to the list
        // while iterating would make the next it.next() throw ConcurrentModificationException.
        Iterator<CloudTeamInfo> it = mCloudTeamInfoList.iterator();
        while (it.hasNext()) {
            CloudTeamInfo value = it.next();
            if (value.getTeamId() == 0) {
                it.remove();
                mCloudTeamInfoList.add(0, value);
                break;
            }
        }

    }

    // 刷新团队列表
    private BroadcastReceiver refreshTeamBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reloads from the local table only, not from the server.
            if (intent.getAction().equals("com.evvonex.im.ACTION_CLOUD_REFRESH_TEAM")) {
                loadTeamFromDB();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver so the receiver does not outlive the fragment.
        getActivity().unregisterReceiver(refreshTeamBR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == RESULT_CODE_RENAME) {
                // 重命名成功之后,返回的数据
                handlerRename(data);
            }
        }
    }

    /**
     * 操作重命名返回结果
     */
    private void handlerRename(Intent data) {
        if (data != null) {
            // Without the extra, fileId is 0 and would match a team with id 0. Only the first
            // match is renamed, and only in memory.
            long fileId = data.getLongExtra("fileId", 0);
            String fileName = data.getStringExtra("fileName");
            for (CloudTeamInfo info : mCloudTeamInfoList) {
                if (info.getTeamId() == fileId) {
                    info.setTeamName(fileName);
                    break;
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void doClickDelete(final CloudTeamInfo teamInfo) {

        // Both buttons close the dialog. Confirm then starts deleteFile.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_delete_confirm);
        //添加动画
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                deleteFile(teamInfo);
            }
        });
    }

    /**
     * 删除文件
     */
    private void deleteFile(final CloudTeamInfo teamInfo) {
        showLoadingDialog("");
        // The server call takes a list of codes, and here it holds only this team's code.
        List<String> fileCodes = new ArrayList<>();
        fileCodes.add(teamInfo.getTeamCode());

        RequestHelper.deleteFile(fileCodes, new ResultCallBack() {
            @Override
            public void onSuccess(Object o, Object o2, Object o3) {
                dismissLoadingDialog();
                ToastUtil.showShort(R.string.cloud_file_delete_success);
                // After success the team is removed from the list by equals, the adapter is
                // refreshed, and the row is deleted from the table. On error only a toast is
                // shown.
                mCloudTeamInfoList.remove(teamInfo);
                adapter.notifyDataSetChanged();
                CloudTeamInfoDBHelper.getInstance().delete(teamInfo);
            }

            @Override
            public void onError(int i, String s) {
                dismissLoadingDialog();
                ToastUtil.showShort(R.string.cloud_file_delete_failed);
            }
        });
    }

    @Override
    public void doOperate(final com.evvonex.im.plugin.cloud.model.CloudFileInfo fileInfo) {

    }

    @Override
    public void doOperate(final CloudTeamInfo info) {

        // Offers three actions: members, rename and delete. Each one closes the dialog before it
        // acts.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_team_operate);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.findViewById(R.id.ll_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), TeamMemberActivity.class);
                intent.putExtra("teamId", info.getTeamId());
                startActivity(intent);
            }
        });
        window.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Rename reuses the file rename screen. The team id and name are copied into a
                // file object, and the result comes back through RESULT_CODE_RENAME.
                com.evvonex.im.plugin.cloud.model.CloudFileInfo fileInfo = new com.evvonex.im.plugin.cloud.model.CloudFileInfo();
                fileInfo.setFileId(info.getTeamId());
                fileInfo.setFileName(info.getTeamName());

                Intent it = new Intent(getActivity(), RenameFileActivity.class);

                it.putExtra("fileInfo", fileInfo);

                startActivityForResult(it, RESULT_CODE_RENAME);
            }
        });
        window.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                doClickDelete(info);
            }
        });
    }
}
