/*
 * Shows the current user's root cloud folder (parent id 1) and the actions on its entries. Cached
 * rows are drawn from the local database first. Then the permission request runs and, whether it
 * succeeds or fails, the folder is fetched from the server, written over the cached rows and read
 * back for display. Database loads and successful server fetches both end in handlerResult, which
 * sorts mCloudFileInfoList by the inherited sortMode and rebuilds the adapter. Long presses open a
 * menu for share, send, rename and delete, and rename results come back through onActivityResult.
 */
package com.evvonex.im.plugin.cloud.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.adapter.FileAdapter;
import com.evvonex.im.plugin.cloud.compare.NameCompare;
import com.evvonex.im.plugin.cloud.compare.TimeCompare;
import com.evvonex.im.plugin.cloud.db.CloudFileInfoDBHelper;
import com.evvonex.im.plugin.cloud.listener.IOperateListener;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;
import com.evvonex.im.plugin.cloud.ui.CreateFolderActivity;
import com.evvonex.im.plugin.cloud.ui.FileListActivity;
import com.evvonex.im.plugin.cloud.ui.RenameFileActivity;
import com.evvonex.im.plugin.cloud.ui.TeamListActivity;
import com.evvonex.im.plugin.cloud.upload.UploadManager;
import com.evvonex.im.plugin.cloud.util.CloudUtil;
import com.evvonex.im.plugin.cloud.view.listview.XListView;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.file.FilePreviewActivity;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.bean.CloudPermission;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.model.ResultCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 云盘-我的文件
 */
public class MyFileFragment extends BasicFragment implements XListView.IXListViewListener,
        AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, IOperateListener {

    private static final String TAG = MyFileFragment.class.getSimpleName();
    /**
     * This is a request code, not a result code. The rename action passes it to
     * startActivityForResult, and onActivityResult matches on it.
     */
    private static final int RESULT_CODE_RENAME = 1;

    /**
     * Holds the rows last read from the database. Both sort methods reorder it in place and hand
     * it to a new FileAdapter, and the click handlers index into it.
     */
    private List<CloudFileInfo> mCloudFileInfoList = new ArrayList<>();
    private FileAdapter adapter;
    /**
     * Null until the permission request succeeds, and still null if it fails. In that case folder
     * pages open without an uploadSize extra.
     */
    private CloudPermission mCloudPermission;

    @Override
    public void initHolder() {
        tv_create.setText(R.string.cloud_create_folder);
    }

    /**
     * Cached rows are shown first, so the page is not blank while the permission and folder
     * requests run.
     */
    @Override
    public void initData() {
        loadFileFromDB();
        // getPermission calls loadFileFromNet on both success and error, so the server fetch
        // follows in either case.
        getPermission();
        bindListener();
    }

    /**
     * Adds the list callbacks on top of the base sort and create listeners. Load-more is turned
     * off because queryFolder returns the folder as one list.
     */
    @Override
    public void bindListener() {
        super.bindListener();
        lv_file.setXListViewListener(this);
        lv_file.setOnItemClickListener(this);
        lv_file.setOnItemLongClickListener(this);
        lv_file.setPullLoadEnable(false);
    }

    /**
     * Adds a second receiver next to the base sort receiver; onDestroy here unregisters it after
     * super has removed the sort receiver.
     */
    @Override
    public void registerReceiver() {
        super.registerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE");
        getActivity().registerReceiver(refreshFileBR, intentFilter);
    }

    private BroadcastReceiver refreshFileBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE")) {
                loadFileFromDB();
            }
        }
    };

    /**
     * A null query result leaves the current display untouched, while an empty list switches to
     * the empty label.
     */
    private void loadFileFromDB() {
        List<CloudFileInfo> list = CloudFileInfoDBHelper.getInstance().queryByPid(1L);
        if (list != null) {
            handlerResult(list);
        }
    }

    private void getPermission() {
        RequestHelper.getPermission(3L, 1L,
                RequestHelper.getUserID(), new ResultCallBack<CloudPermission, Void, Void>() {
                    @Override
                    public void onSuccess(CloudPermission cloudPermission, Void v1, Void v2) {
                        mCloudPermission = cloudPermission;
                        loadFileFromNet();
                    }

                    @Override
                    public void onError(int i, String s) {
                        loadFileFromNet();
                    }
                });

    }

    /**
     * On success, the server list replaces the stored rows for parent 1, and the list is then read
     * back from the database rather than taken from the converted list, so the screen shows what
     * was stored. On error, only the refresh spinner stops and the old rows stay visible.
     */
    private void loadFileFromNet() {
        RequestHelper.queryFolder(1L, RequestHelper.getUserID(), new
                ResultCallBack<List<com.evvonex.imsdk.bean.CloudFileInfo>, Void, Void>() {
                    @Override
                    public void onSuccess(List<com.evvonex.imsdk.bean.CloudFileInfo> cloudFileInfoList, Void v1, Void v2) {
                        lv_file.stopRefresh();
                        // Converts the SDK's CloudFileInfo beans into the plugin's own
                        // CloudFileInfo model before they are saved.
                        List<CloudFileInfo> list = CloudFileInfo.cover2List(cloudFileInfoList);
                        lv_file.setRefreshTime(DateTimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                        handlerFileListResult(list, 1L);
                        list = CloudFileInfoDBHelper.getInstance().queryByPid(1L);
                        handlerResult(list);
                    }

                    @Override
                    public void onError(int i, String message) {
                        lv_file.stopRefresh();
                        Log.e(TAG, message);
                    }
                });
    }

    /**
     * Deletes the rows under pid before saving, so entries gone from the server disappear locally.
     * A null or empty list just clears that parent.
     */
    private void handlerFileListResult(List<CloudFileInfo> list, long pid) {
        CloudFileInfoDBHelper.getInstance().deleteByPid(pid);
        if (list != null && !list.isEmpty()) {
            for (CloudFileInfo info : list) {
                CloudFileInfoDBHelper.getInstance().save(info);
            }
        }
    }

    /**
     * Refills mCloudFileInfoList and sorts it by the current sortMode. The chosen sort method also
     * installs a new adapter, which is how the list view gets refreshed.
     */
    private void handlerResult(List<CloudFileInfo> list) {
        if (list != null && !list.isEmpty()) {
            lv_file.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            // 排序
            mCloudFileInfoList.clear();
            mCloudFileInfoList.addAll(list);
            if (sortMode == 1) {
                sortByTime();
            } else {
                sortByName();
            }
        } else {
            lv_file.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens folder creation at the root, pid 1, for the current user.
     */
    @Override
    public void doCreate() {
        Intent intent = new Intent(getActivity(), CreateFolderActivity.class);
        intent.putExtra("ownerId", RequestHelper.getUserID());
        intent.putExtra("pid", 1L);
        intent.putExtra("fileCode", "1001");
        startActivity(intent);
    }

    /**
     * Also called by the sort popup through ISortListener. It sorts the list in place and installs
     * a fresh FileAdapter over it; an empty list keeps the previous adapter.
     */
    @Override
    public void sortByName() {
        if (mCloudFileInfoList != null && mCloudFileInfoList.size() > 0) {
            Collections.sort(mCloudFileInfoList, new NameCompare());
            adapter = new FileAdapter(getActivity(), mCloudFileInfoList, this, true, false);
            lv_file.setAdapter(adapter);
        }
    }

    /**
     * Same steps as sortByName but with TimeCompare; handlerResult picks it when sortMode is 1.
     */
    @Override
    public void sortByTime() {
        if (mCloudFileInfoList != null && mCloudFileInfoList.size() > 0) {
            Collections.sort(mCloudFileInfoList, new TimeCompare());
            adapter = new FileAdapter(getActivity(), mCloudFileInfoList, this, true, false);
            lv_file.setAdapter(adapter);
        }
    }

    @Override
    public void update() {
    }

    /**
     * Pull-to-refresh clears the listeners held by UploadManager, then reloads from the server
     * without repeating the permission request.
     */
    @Override
    public void onRefresh() {
        UploadManager.getInstance().clearListener();
        loadFileFromNet();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The position is shifted down by one before indexing, so row 1 maps to element 0 of
     * mCloudFileInfoList. A folder opens FileListActivity with its own id as the new pid. A file
     * opens a preview only once its status is finished; anything else does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CloudFileInfo fileInfo = mCloudFileInfoList.get(position - 1);
        // 2: folder
        if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FOLDER) {
            Intent intent = new Intent(getActivity(), FileListActivity.class);
            intent.putExtra("pid", fileInfo.getFileId());
            intent.putExtra("ownerId", RequestHelper.getUserID());
            intent.putExtra("fileCode", fileInfo.getFileCode());
            intent.putExtra("fileName", fileInfo.getFileName());
            if (mCloudPermission != null) {
                intent.putExtra("uploadSize", mCloudPermission.getUploadSize());
            }
            startActivity(intent);
        }

        if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FILE && fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_FINISH) {
            MsgFile msgFile = CloudUtil.toFileMsg(fileInfo);
            FilePreviewActivity.start(getActivity(), msgFile);
        }
    }

    /**
     * Items still waiting or uploading get no menu. Returning true marks the long press as
     * handled, so the ordinary item click does not also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CloudFileInfo fileInfo = mCloudFileInfoList.get(position - 1);
        if (fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_WAITING
                && fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_UPLOADING) {
            doOperate(fileInfo);
        }
        return true;
    }

    @Override
    public void doOperate(CloudTeamInfo cloudTeamInfo) {

    }

    /**
     * The dialog is shown before its window content is replaced, because show() builds the
     * AlertDialog's default content first. Save is always hidden, and folders also lose send and
     * share, leaving rename and delete. Each action dismisses the dialog before starting its own
     * step.
     */
    @Override
    public void doOperate(final CloudFileInfo info) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getContext()).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_file_operate);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        window.findViewById(R.id.ll_save).setVisibility(View.GONE);
        window.findViewById(R.id.v_save).setVisibility(View.GONE);

        if (info.getFileType() == CloudFileInfo.FILE_TYPE_FOLDER) {
            window.findViewById(R.id.ll_send).setVisibility(View.GONE);
            window.findViewById(R.id.v_send).setVisibility(View.GONE);

            window.findViewById(R.id.ll_share).setVisibility(View.GONE);
            window.findViewById(R.id.v_share).setVisibility(View.GONE);
        }

        window.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), TeamListActivity.class);
                intent.putExtra("fileInfo", info);
                startActivity(intent);
            }
        });

        window.findViewById(R.id.ll_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ArrayList<ChatMsg> msgList = new ArrayList<ChatMsg>();
                msgList.add(CloudUtil.toFileMsg(info));
                SelectChatListActivity.startSendCloudFileMsg(getActivity(), msgList, true);
            }
        });

        window.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), RenameFileActivity.class);
                intent.putExtra("fileInfo", info);
                startActivityForResult(intent, RESULT_CODE_RENAME);
            }
        });

        window.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doClickDelete(info);
            }
        });
    }

    /**
     * This confirmation dialog is built the same way as the operate menu; only the confirm button
     * goes on to deleteFile.
     */
    private void doClickDelete(final CloudFileInfo fileInfo) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_delete_confirm);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        View tv_cancel = window.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        View tv_confirm = window.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                deleteFile(fileInfo);
            }
        });
    }

    /**
     * Unfinished items are removed from the database, the adapter and UploadManager without a
     * server call. Finished items are first deleted on the server by file code, and local state
     * changes only after that succeeds. On error the row stays and a failure toast is shown.
     */
    private void deleteFile(final CloudFileInfo fileInfo) {
        // 0: uploaded successfully, otherwise only stored locally
        if (fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_FINISH) {
            CloudFileInfoDBHelper.getInstance().deleteByFileId(fileInfo.getFileId());
            adapter.deleteCloudFile(fileInfo);
            UploadManager.getInstance().removeListener(fileInfo.getFileId());
        } else {
            showLoadingDialog("");
            List<String> fileCodes = new ArrayList<>();
            fileCodes.add(fileInfo.getFileCode());
            RequestHelper.deleteFile(fileCodes, new ResultCallBack() {
                @Override
                public void onSuccess(Object o, Object o2, Object o3) {
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.cloud_file_delete_success);
                    CloudFileInfoDBHelper.getInstance().delete(fileInfo);
                    adapter.deleteCloudFile(fileInfo);
                    UploadManager.getInstance().removeListener(fileInfo.getFileId());
                }

                @Override
                public void onError(int i, String s) {
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.cloud_file_delete_failed);
                }
            });
        }
    }

    /**
     * Only RESULT_OK rename results are applied. The first item whose id equals the returned
     * fileId is renamed; for example, fileId 42 with name b.txt renames the row with id 42. A
     * missing fileId reads as 0. The list is not re-sorted after a rename.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case RESULT_CODE_RENAME:
                long fileId = data.getLongExtra("fileId", 0);
                String fileName = data.getStringExtra("fileName");
                for (CloudFileInfo info : mCloudFileInfoList) {
                    if (info.getFileId() == fileId) {
                        info.setFileName(fileName);
                        break;
                    }
                }
                adapter.setCloudFileList(mCloudFileInfoList);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshFileBR);
    }

    /**
     * Returns the permission stored by getPermission; callers get null until that request
     * succeeds.
     */
    public CloudPermission getCloudPermission() {
        return mCloudPermission;
    }
}
