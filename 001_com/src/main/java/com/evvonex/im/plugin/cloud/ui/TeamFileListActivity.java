/*
 * Shows one cloud folder's entries (files and sub-folders), mirrors them in a local database cache
 * and lets the user upload, create sub-folders, open, preview, share, save, rename and delete
 * entries. setViews reads the folder identity from the launching Intent, shows the cached rows
 * from CloudFileInfoDBHelper at once, then asks the server for this user's permissions; on either
 * outcome it fetches the folder from the server. Server results replace the folder's cached rows,
 * and the list is re-read from the cache. mCloudFileInfoList is the one backing list that is
 * sorted, handed to each new FileAdapter and searched by the click, delete and rename handlers.
 * mCloudPermission stays null until the permission call succeeds, and item clicks and long clicks
 * do nothing while it is null.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutCloudFileListBinding;
import com.evvonex.im.plugin.cloud.adapter.FileAdapter;
import com.evvonex.im.plugin.cloud.compare.NameCompare;
import com.evvonex.im.plugin.cloud.compare.TimeCompare;
import com.evvonex.im.plugin.cloud.db.CloudFileInfoDBHelper;
import com.evvonex.im.plugin.cloud.listener.IOperateListener;
import com.evvonex.im.plugin.cloud.listener.ISortListener;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;
import com.evvonex.im.plugin.cloud.upload.UploadManager;
import com.evvonex.im.plugin.cloud.util.CloudSPUtil;
import com.evvonex.im.plugin.cloud.util.CloudUtil;
import com.evvonex.im.plugin.cloud.view.SortPopupWindow;
import com.evvonex.im.plugin.cloud.view.listview.XListView;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.file.FilePreviewActivity;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudPermission;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is its own click, touch, sort, operate, pull-to-refresh and item listener, so every
 * user action comes back to a method of this class.
 */
public class TeamFileListActivity extends BaseBindingActivity
        implements View.OnClickListener, ISortListener, IOperateListener, View.OnTouchListener, XListView.IXListViewListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = TeamFileListActivity.class.getSimpleName();
    /**
     * These three constants are passed as request codes to startForResult and
     * startActivityForResult and are matched in onActivityResult.
     */
    private static final int RESULT_CODE_PHOTO = 1;
    private static final int RESULT_CODE_RENAME = 2;
    private static final int RESULT_CODE_FILE = 3;
    private LayoutCloudFileListBinding binding;
    private XListView lv_file;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_upload;
    private ImageView iv_search;
    private LinearLayout ll_file_sort;
    private TextView tv_file_sort;
    private ImageView iv_file_sort;
    private LinearLayout ll_create;
    private TextView tv_create;
    private TextView tv_empty;
    private FileAdapter adapter;
    private CloudPermission mCloudPermission;
    /**
     * Sorted in place by sortByName and sortByTime and handed to each new FileAdapter, so the
     * adapter and the click handlers see the same objects in the same order.
     */
    private List<CloudFileInfo> mCloudFileInfoList = new ArrayList<>();
    /**
     * 1 means sort by time and any other value means sort by name; setViews replaces this default
     * with the value saved for the user.
     */
    private int sortMode = 1;
    protected boolean isSortClicked = false;
    /**
     * Id of the folder this screen shows; used to query and replace its cached rows and as the
     * parent of uploads and new sub-folders.
     */
    private long pid;
    private long roleId;
    private long userId;
    /**
     * Owner sent with the permission and folder queries; setViews keeps the Intent value only for
     * a creator and otherwise uses the signed-in user.
     */
    private long ownerId;
    private String fileCode;
    private String fileName;
    private boolean isCreator;

    @Override
    protected void setToolBar() {
        // The content layout has its own back button and title, so the base toolbar is hidden.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // The list view is reached through the binding, while the other header views are looked up
        // by id in findViews.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_cloud_file_list, contentLayout, true);
    }

    @Override
    protected void findViews() {
        lv_file = binding.lvFile;
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_upload = (ImageView) findViewById(R.id.iv_upload);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ll_file_sort = (LinearLayout) findViewById(R.id.ll_sort);
        tv_file_sort = (TextView) findViewById(R.id.tv_sort);
        iv_file_sort = (ImageView) findViewById(R.id.iv_sort);
        ll_create = (LinearLayout) findViewById(R.id.ll_create);
        tv_create = (TextView) findViewById(R.id.tv_create);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    protected void setViews() {
        // Search stays hidden, but its click listener is still attached in setListener.
        iv_search.setVisibility(View.GONE);
        userId = RequestHelper.getUserID();

        // The saved sort mode is read before loadFileFromDB, so the cached rows are sorted by it
        // from the start.
        sortMode = CloudSPUtil.getInstance().getSortMode(userId);
        pid = getIntent().getLongExtra("pid", 0);
        roleId = getIntent().getLongExtra("roleId", 0);
        ownerId = getIntent().getLongExtra("ownerId", 0);
        fileCode = getIntent().getStringExtra("fileCode");
        fileName = getIntent().getStringExtra("fileName");
        isCreator = getIntent().getBooleanExtra("isCreator", false);

        tv_title.setText(fileName);
        // Example: a creator opened with ownerId 42 keeps 42; anyone else gets their own user id,
        // whatever the Intent carried.
        ownerId = isCreator ? ownerId : RequestHelper.getUserID();
        // Upload and create stay invisible until getPermission reports the matching flags as 1.
        iv_upload.setVisibility(View.INVISIBLE);
        ll_create.setVisibility(View.INVISIBLE);

        initTitle();
        initSortMode();
        getPermission();
        // The cache is shown before the network answers; the adapter built here gets
        // mCloudPermission while it is still null, and handlerResult builds a new one after the
        // server load.
        loadFileFromDB();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        registerReceiver();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        iv_upload.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        ll_file_sort.setOnClickListener(this);
        ll_create.setOnTouchListener(this);
        lv_file.setOnItemClickListener(this);
        lv_file.setOnItemLongClickListener(this);
        lv_file.setXListViewListener(this);
        // Only pull-down refresh is active; pulling to load more is disabled, which leaves
        // onLoadMore empty.
        lv_file.setPullLoadEnable(false);
    }

    //注册广播
    public void registerReceiver() {
        // Registers three actions, but onReceive acts only on the refresh and sort-change actions.
        IntentFilter intentFilter = new IntentFilter("com.evvonex.im.NEW_MSG");
        intentFilter.addAction("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE");
        intentFilter.addAction("com.evvonex.im.ACTION_CLOUD_CHANGE_SORT");
        registerReceiver(refreshFileBR, intentFilter);
    }

    private BroadcastReceiver refreshFileBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE")) {
                // Another screen, or doSave in this one, has changed the cache, so the list is
                // rebuilt from the database rather than the server.
                loadFileFromDB();
            }
            if (intent.getAction().equals("com.evvonex.im.ACTION_CLOUD_CHANGE_SORT")) {
                // Only the sort mode and its label change here; the rows are re-sorted by the new
                // mode the next time handlerResult runs.
                sortMode = intent.getIntExtra("sortMode", 1);
                tv_file_sort.setText(sortMode == 1 ?
                        R.string.cloud_file_sort_by_time : R.string.cloud_file_sort_by_names);
            }
        }
    };

    private void initTitle() {
        tv_create.setText(R.string.cloud_create_team_title);
    }

    private void initSortMode() {
        if (sortMode == 1) {
            tv_file_sort.setText(R.string.cloud_file_sort_by_time);
        } else {
            tv_file_sort.setText(R.string.cloud_file_sort_by_names);
        }
    }

    /**
     * The server load is started from both callbacks, so the folder is fetched whether or not the
     * permissions arrive; after a failure mCloudPermission stays null.
     */
    private void getPermission() {
        showLoadingDialog(R.string.cloud_create_team_get_permission);
        RequestHelper.getPermission(roleId, pid, ownerId, new ResultCallBack<CloudPermission, Void, Void>() {
            @Override
            public void onSuccess(CloudPermission cloudPermission, Void entry1, Void entry2) {
                mCloudPermission = cloudPermission;
                // A flag value of exactly 1 grants the right; any other value leaves the control
                // hidden.
                if (mCloudPermission.getUpload() == 1) {
                    iv_upload.setVisibility(View.VISIBLE);
                }
                if (mCloudPermission.getCreateTeam() == 1) {
                    ll_create.setVisibility(View.VISIBLE);
                }
                dismissLoadingDialog();
                loadFileFromNet();
            }

            @Override
            public void onError(int errorcode, String errorMessage) {
                showCustomToast(R.string.cloud_create_team_get_permission_failed);
                dismissLoadingDialog();
                loadFileFromNet();
            }
        });
    }

    /**
     * 从本地数据库加载
     */
    private void loadFileFromDB() {
        // A null result leaves the list as it is; an empty list shows the empty view through
        // handlerResult.
        List<CloudFileInfo> list = CloudFileInfoDBHelper.getInstance().queryByPid(pid);
        if (null != list) {
            handlerResult(list);
        }
    }

    /**
     * 从服务器加载
     */
    private void loadFileFromNet() {
        RequestHelper.queryFolder(pid, ownerId, new ResultCallBack<List<com.evvonex.imsdk.bean.CloudFileInfo>, Void, Void>() {
            @Override
            public void onSuccess(List<com.evvonex.imsdk.bean.CloudFileInfo> cloudFileInfoList, Void entry1, Void entry2) {
                // stopRefresh is called on both outcomes so the pull-to-refresh header never stays
                // spinning.
                lv_file.stopRefresh();
                List<CloudFileInfo> list = CloudFileInfo.cover2List(cloudFileInfoList);
                lv_file.setRefreshTime(DateTimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

                // The server list replaces the cached rows for this folder, and the screen is then
                // rebuilt from a fresh database query so it shows exactly what the cache now
                // holds.
                handlerFileListResult(list, pid);
                list = CloudFileInfoDBHelper.getInstance().queryByPid(pid);
                handlerResult(list);
            }

            @Override
            public void onError(int errorcode, String errorMessage) {
                // On failure the list keeps whatever was shown from the cache.
                Log.e(TAG, errorMessage);
                lv_file.stopRefresh();
            }
        });
    }

    private void handlerFileListResult(List<CloudFileInfo> cloudFileInfoList, long pid) {

        // Every cached row under pid is deleted first so entries removed on the server also vanish
        // locally; a null or empty server list leaves the folder empty in the cache.
        CloudFileInfoDBHelper.getInstance().deleteByPid(pid);

        if (null != cloudFileInfoList && !cloudFileInfoList.isEmpty()) {
            for (CloudFileInfo vo : cloudFileInfoList) {
                CloudFileInfoDBHelper.getInstance().save(vo);
            }
        }
    }

    /**
     * Copies the given rows into mCloudFileInfoList, sorts them by sortMode and rebuilds the
     * adapter; null or empty input clears the backing list and swaps the list for the empty text
     * instead.
     */
    private void handlerResult(List<CloudFileInfo> cloudFileInfoList) {
        if (null != cloudFileInfoList && !cloudFileInfoList.isEmpty()) {
            lv_file.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            // The list is cleared before addAll, so callers that add to it must pass a copy rather
            // than mCloudFileInfoList itself, as createTeam does.
            mCloudFileInfoList.clear();
            mCloudFileInfoList.addAll(cloudFileInfoList);
            if (sortMode == 1) {
                sortByTime();
            } else {
                sortByName();
            }
        } else {
            mCloudFileInfoList.clear();
            lv_file.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sort:
                doClickSort(v);
                break;
            case R.id.iv_upload:
                doClickUpload();
                break;
            default:
                break;
        }
    }

    private void doClickUpload() {
        // Offers two upload sources: photos come back under RESULT_CODE_PHOTO and picked files
        // under request code 1206, both handled in onActivityResult.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        final Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_upload_file);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        window.findViewById(R.id.ll_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                PhotosThumbnailActivity.startForResult(activity, RESULT_CODE_PHOTO);
            }
        });

        window.findViewById(R.id.ll_sdcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                FileUtils.selectFile(activity, 1206);
            }
        });
    }

    private void doClickSort(View v) {
        // When isSortClicked is true this only restores the idle colour and arrow; otherwise it
        // highlights the header and opens the sort popup.
        if (isSortClicked) {
            tv_file_sort.setTextColor(getResources().getColor(R.color.black));
            iv_file_sort.setImageResource(R.mipmap.cloud_sort_down);
        } else {
            tv_file_sort.setTextColor(getResources().getColor(R.color.color_84ccfd));
            iv_file_sort.setImageResource(R.mipmap.cloud_sort_up);
            showSortPopWindow(v);
        }
    }

    private void showSortPopWindow(View v) {
        // The popup receives this activity as its ISortListener, so choosing an option calls
        // sortByName or sortByTime here.
        SortPopupWindow sortPopupWindow = new SortPopupWindow(this, this);
        sortPopupWindow.showPopupWindow(v);
        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup, by a choice or by tapping outside, puts the header back to
                // black text with the down arrow.
                tv_file_sort.setTextColor(getResources().getColor(R.color.black));
                iv_file_sort.setImageResource(R.mipmap.cloud_sort_down);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Colours the create label on press and restores it on release; the dialog opens only on
        // ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tv_create.setTextColor(getResources().getColor(R.color.color_84ccfd));
                break;
            case MotionEvent.ACTION_UP:
                tv_create.setTextColor(getResources().getColor(R.color.black));
                doCreate();
                break;
        }
        // Returning true consumes the gesture, which keeps the ACTION_UP for this view coming
        // here.
        return true;
    }

    public void doCreate() {

        final Dialog dialog = new Dialog(TeamFileListActivity.this);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        // The dialog can be closed with the back key but not by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_create_auth_folder);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        final EditText tv_folder_name = (EditText) window.findViewById(R.id.et_folder_name);

        window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input does nothing and leaves the dialog open.
                if (!StringUtil.isEmpty(tv_folder_name.getText().toString().trim())) {
                    // Both the emptiness test and the length test use the trimmed text.
                    if (tv_folder_name.getText().toString().trim().length() > 20) {
                        ToastUtil.showShort(R.string.cloud_create_team_length_illegal);
                    } else {
                        createTeam(tv_folder_name.getText().toString().trim());
                        dialog.dismiss();
                    }
                }
            }
        });

        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void createTeam(String folderName) {
        showLoadingDialog("");
        CloudAddFileInfo fileInfo = new CloudAddFileInfo();
        fileInfo.setPID(pid);
        fileInfo.setOwnerID(RequestHelper.getUserID());
        fileInfo.setUploaderID(RequestHelper.getUserID());
        fileInfo.setUploaderName(RequestHelper.getAccountInfo().getName());
        // The folder name is HTML-escaped before it is sent, so characters such as < and & reach
        // the server as entities.
        fileInfo.setFileName(Html.escapeHtml(folderName));
        fileInfo.setFileCode(fileCode);
        // File type and file class are sent as fixed values for a newly created folder.
        fileInfo.setFileType((byte) 3);
        fileInfo.setFileClass("cloudFile");

        RequestHelper.createTeam(fileInfo, new ResultCallBack<com.evvonex.imsdk.bean.CloudFileInfo, Void, Void>() {
            @Override
            public void onSuccess(com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo, Void entry1, Void entry2) {
                dismissLoadingDialog();
                CloudFileInfo fileInfo = CloudFileInfo.cover2CloudFileInfo(cloudFileInfo);
                CloudFileInfoDBHelper.getInstance().save(fileInfo);

                // A copy is passed because handlerResult clears mCloudFileInfoList before adding;
                // passing the field itself would empty it, leaving only the new folder.
                List<CloudFileInfo> cloudFileInfoList = new ArrayList<>();
                cloudFileInfoList.addAll(mCloudFileInfoList);
                cloudFileInfoList.add(fileInfo);
                handlerResult(cloudFileInfoList);

                // After creation the member screen opens for the new folder with isCreate set.
                Intent intent = new Intent(context, TeamMemberActivity.class);
                intent.putExtra("teamId", fileInfo.getFileId());
                intent.putExtra("isCreate", true);
                startActivity(intent);
            }

            @Override
            public void onError(int errorcode, String errorMessage) {
                dismissLoadingDialog();
                ToastUtil.showShort(R.string.cloud_create_failed);
            }
        });
    }

    @Override
    public void sortByName() {
        // Sorts in place and builds a new adapter, so the adapter also picks up the current
        // mCloudPermission.
        Collections.sort(mCloudFileInfoList, new NameCompare());
        adapter = new FileAdapter(getApplicationContext(), mCloudFileInfoList, this, false, mCloudPermission);
        lv_file.setAdapter(adapter);
    }

    @Override
    public void sortByTime() {
        // Same as sortByName but ordered by TimeCompare; handlerResult calls this when sortMode is
        // 1.
        Collections.sort(mCloudFileInfoList, new TimeCompare());
        adapter = new FileAdapter(getApplicationContext(), mCloudFileInfoList, this, false, mCloudPermission);
        lv_file.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the server only; permissions are not fetched again.
        loadFileFromNet();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != mCloudPermission) {
            // The clicked position is shifted down by one to index mCloudFileInfoList, so position
            // 1 reads element 0.
            CloudFileInfo fileInfo = mCloudFileInfoList.get(position - 1);

            if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_AUTH) {
                // A folder opens a new instance of this screen with the folder's id as pid, its
                // owner and code, and the current role and creator flag.
                Intent intent = new Intent(TeamFileListActivity.this, TeamFileListActivity.class);
                intent.putExtra("pid", fileInfo.getFileId());
                intent.putExtra("roleId", roleId);
                intent.putExtra("isCreator", isCreator);
                intent.putExtra("ownerId", fileInfo.getOwnerId());
                intent.putExtra("fileCode", fileInfo.getFileCode());
                intent.putExtra("fileName", fileInfo.getFileName());
                startActivity(intent);
            }

            // Independently of the folder branch, a finished file opens in the previewer when the
            // download flag is 1.
            if (mCloudPermission.getDownLoad() == 1) {
                if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FILE && fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_FINISH) {
                    MsgFile msgFile = CloudUtil.toFileMsg(fileInfo);
                    FilePreviewActivity.start(TeamFileListActivity.this, msgFile);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != mCloudPermission) {
            CloudFileInfo fileInfo = mCloudFileInfoList.get(position - 1);
            // Entries still waiting or uploading get no operation menu.
            if (fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_WAITING && fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_UPLOADING) {
                if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FILE) {
                    doOperate(fileInfo);
                } else {
                    // For non-file entries the team info carries only creator and id;
                    // doOperate(CloudFileInfo) also copies the name.
                    CloudTeamInfo teamInfo = new CloudTeamInfo();
                    teamInfo.setCreateId(fileInfo.getOwnerId());
                    teamInfo.setTeamId(fileInfo.getFileId());
                    doOperate(teamInfo);
                }
            }
        }
        return true;
    }

    @Override
    public void doOperate(final CloudTeamInfo info) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        final Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_team_operate);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        // The creator of the folder sees every action; other users never see the permission entry
        // and see rename and delete only when those flags are 1.
        if (info.getCreateId() != RequestHelper.getUserID()) {
            window.findViewById(R.id.v_auth).setVisibility(View.GONE);
            window.findViewById(R.id.ll_auth).setVisibility(View.GONE);
            if (mCloudPermission.getReName() != 1) {
                window.findViewById(R.id.v_rename).setVisibility(View.GONE);
                window.findViewById(R.id.ll_rename).setVisibility(View.GONE);
            }
            if (mCloudPermission.getManager() != 1) {
                window.findViewById(R.id.v_delete).setVisibility(View.GONE);
                window.findViewById(R.id.ll_delete).setVisibility(View.GONE);
            }
        }

        // Listeners are attached to every entry; entries hidden above cannot be tapped, so hiding
        // is what enforces the rules.
        window.findViewById(R.id.ll_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(TeamFileListActivity.this, TeamMemberActivity.class);
                intent.putExtra("teamId", info.getTeamId());
                startActivity(intent);
            }
        });

        window.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CloudFileInfo fileInfo = new CloudFileInfo();
                fileInfo.setFileId(info.getTeamId());
                // The folder is wrapped in a CloudFileInfo so RenameFileActivity can rename files
                // and folders alike; its reply is handled by handlerRename.
                fileInfo.setFileName(info.getTeamName());
                Intent intent = new Intent(TeamFileListActivity.this, RenameFileActivity.class);
                intent.putExtra("fileInfo", fileInfo);
                startActivityForResult(intent, RESULT_CODE_RENAME);
            }
        });

        window.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doClickDelete(info.getTeamId());
            }
        });
    }

    @Override
    public void doOperate(final CloudFileInfo info) {
        if (null != mCloudPermission) {
            // Entries with any file type other than 1 are treated as folders and routed to the
            // team menu with their name copied.
            if (info.getFileType() != 1) {
                CloudTeamInfo teamInfo = new CloudTeamInfo();
                teamInfo.setCreateId(info.getOwnerId());
                teamInfo.setTeamId(info.getFileId());
                teamInfo.setTeamName(info.getFileName());
                doOperate(teamInfo);
            } else {
                final AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();

                final Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setContentView(R.layout.layout_cloud_file_operate);
                window.setWindowAnimations(R.style.anim_menu_bottombar);
                window.setBackgroundDrawableResource(R.color.transparent);

                // The file's owner sees every action; for others, download gates send, share and
                // save, rename needs its flag and delete needs the manager flag.
                if (info.getOwnerId() != RequestHelper.getUserID()) {
                    if (mCloudPermission.getDownLoad() != 1) {
                        window.findViewById(R.id.ll_send).setVisibility(View.GONE);
                        window.findViewById(R.id.v_send).setVisibility(View.GONE);
                        window.findViewById(R.id.ll_share).setVisibility(View.GONE);
                        window.findViewById(R.id.v_share).setVisibility(View.GONE);
                        window.findViewById(R.id.ll_save).setVisibility(View.GONE);
                        window.findViewById(R.id.v_save).setVisibility(View.GONE);
                    }
                    if (mCloudPermission.getReName() != 1) {
                        window.findViewById(R.id.v_rename).setVisibility(View.GONE);
                        window.findViewById(R.id.ll_rename).setVisibility(View.GONE);
                    }
                    if (mCloudPermission.getManager() != 1) {
                        window.findViewById(R.id.v_delete).setVisibility(View.GONE);
                        window.findViewById(R.id.ll_delete).setVisibility(View.GONE);
                    }
                }

                window.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(TeamFileListActivity.this, TeamListActivity.class);
                        // The whole file record is passed on to the team list screen.
                        intent.putExtra("fileInfo", info);
                        startActivity(intent);
                    }
                });

                window.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        doSave(info);
                    }
                });

                window.findViewById(R.id.ll_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ArrayList<ChatMsg> msgList = new ArrayList<>();
                        // The cloud file is wrapped as a single chat message and passed to the
                        // chat picker for sending.
                        msgList.add(CloudUtil.toFileMsg(info));
                        SelectChatListActivity.startSendCloudFileMsg(TeamFileListActivity.this, msgList, true);
                    }
                });

                window.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(TeamFileListActivity.this, RenameFileActivity.class);
                        intent.putExtra("fileInfo", info);
                        startActivityForResult(intent, RESULT_CODE_RENAME);
                    }
                });

                window.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        doClickDelete(info.getFileId());
                    }
                });
            }
        }
    }

    private void doSave(CloudFileInfo fileInfo) {
        CloudAddFileInfo cloudAddFileInfo = new CloudAddFileInfo();
        // The copy is added under a fixed parent id and file code, owned by the signed-in user
        // while the original uploader's id and name are kept.
        cloudAddFileInfo.setPID(1L);
        cloudAddFileInfo.setFileCode("1001");
        cloudAddFileInfo.setOwnerID(RequestHelper.getUserID());
        cloudAddFileInfo.setFileType((byte) fileInfo.getFileType());
        cloudAddFileInfo.setFileName(fileInfo.getFileName());
        cloudAddFileInfo.setFileSuffix(fileInfo.getFileSuffix());
        cloudAddFileInfo.setFilePath(fileInfo.getFilePath());
        cloudAddFileInfo.setFileSize(fileInfo.getFileSize());
        cloudAddFileInfo.setEncryptFileSize(fileInfo.getEncryptFileSize());
        // The encryption key, encrypted size and MD5 hash are copied, so the new entry points at
        // the same stored content as the source file.
        cloudAddFileInfo.setEncryptKey(fileInfo.getSecretKey());
        cloudAddFileInfo.setUploaderID(fileInfo.getUploaderId());
        cloudAddFileInfo.setUploaderName(fileInfo.getUploaderName());
        cloudAddFileInfo.setMd5Hash(fileInfo.getMd5Hash());

        RequestHelper.addFile(cloudAddFileInfo, new ResultCallBack<com.evvonex.imsdk.bean.CloudFileInfo, Void, Void>() {
            @Override
            public void onSuccess(com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo, Void entry1, Void entry2) {
                showCustomToast(R.string.cloud_file_operate_save_success);
                CloudFileInfo info = CloudFileInfo.cover2CloudFileInfo(cloudFileInfo);
                CloudFileInfoDBHelper.getInstance().saveOrUpdate(info);
                // This broadcast also reaches this screen's receiver, which reloads the list from
                // the cache.
                sendBroadcast(new Intent("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE"));
            }

            @Override
            public void onError(int errorcode, String errorMessage) {
                showCustomToast(R.string.cloud_file_operate_save_failed);
            }
        });
    }

    /**
     * Both buttons cancel the dialog; only confirm goes on to deleteFile.
     */
    private void doClickDelete(final long fileId) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_delete_confirm);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                deleteFile(fileId);
            }
        });
    }

    private void deleteFile(final long fileId) {
        // Works only on entries present in the current list; an unknown id returns without doing
        // anything.
        final CloudFileInfo fileInfo = getCloudFileInfoByFileId(fileId);
        if (null == fileInfo) {
            return;
        }

        // An entry that has not finished uploading is removed only locally: its cached row, its
        // adapter row and its upload listener.
        if (fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_FINISH) {
            CloudFileInfoDBHelper.getInstance().deleteByFileId(fileInfo.getFileId());
            adapter.deleteCloudFile(fileInfo);
            UploadManager.getInstance().removeListener(fileInfo.getFileId());
        } else {
            showLoadingDialog("");
            // A finished entry is deleted on the server by its file code, and removed locally only
            // after the server confirms.
            List<String> fileCodes = new ArrayList<>();
            fileCodes.add(fileInfo.getFileCode());
            RequestHelper.deleteFile(fileCodes, new ResultCallBack() {
                @Override
                public void onSuccess(Object o, Object entry1, Object entry2) {
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.cloud_file_delete_success);
                    CloudFileInfoDBHelper.getInstance().delete(fileInfo);
                    adapter.deleteCloudFile(fileInfo);
                    UploadManager.getInstance().removeListener(fileInfo.getFileId());
                }

                @Override
                public void onError(int errorcode, String errorMessage) {
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.cloud_file_delete_failed);
                }
            });
        }
    }

    /**
     * Linear search that returns the first entry with the id, or null when none matches.
     */
    private CloudFileInfo getCloudFileInfoByFileId(long fileId) {
        CloudFileInfo fileInfo = null;
        for (CloudFileInfo info : mCloudFileInfoList) {
            if (fileId == info.getFileId()) {
                fileInfo = info;
                break;
            }
        }

        return fileInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo and rename results are used only on RESULT_OK; the file-picker result is passed on
        // for any result code, and handlerFileList ignores null data.
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_PHOTO) {
            handlerPhotoList(data);
        }
        if (requestCode == 1206) {
            handlerFileList(data);
        }
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_RENAME) {
            handlerRename(data);
        }
    }

    private void handlerPhotoList(Intent data) {
        if (null != data) {
            List<String> photoPathList = data.getStringArrayListExtra("photoPathList");
            // The selected paths are uploaded into this folder with the upload size taken from the
            // permissions.
            UploadManager.getInstance().doUpload(pid, fileCode, photoPathList, mCloudPermission.getUploadSize());
        }
    }

    private void handlerFileList(Intent data) {
        if (null != data) {
            Uri selectFile = data.getData();
            if (null != selectFile) {
                // The picked content URI is turned into a file path; a path that does not exist
                // shows a file-not-found toast and uploads nothing.
                String path = FileUtils.getPathByUri4kitkat(context, selectFile);
                if (SDKFileUtils.isExist(path)) {
                    List<String> filePathList = new ArrayList<>();
                    filePathList.add(path);
                    UploadManager.getInstance().doUpload(pid, fileCode, filePathList, mCloudPermission.getUploadSize());
                } else {
                    ToastUtil.showShort(R.string.file_not_found);
                }
            }
        }
    }

    private void handlerRename(Intent data) {
        if (null != data) {
            // A missing fileId reads as 0; only the first entry with a matching id is renamed.
            long fileId = data.getLongExtra("fileId", 0);
            String fileName = data.getStringExtra("fileName");
            for (CloudFileInfo info : mCloudFileInfoList) {
                if (info.getFileId() == fileId) {
                    info.setFileName(fileName);
                    break;
                }
            }
            // The adapter gets the same list with the changed name; the order stays as it was
            // until the next handlerResult.
            adapter.setCloudFileList(mCloudFileInfoList);
        } else
            return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Entries still waiting or uploading have listeners registered with UploadManager, and
        // these are removed so uploads no longer call back into this closed screen.
        removeListenerInTask();
        unregisterReceiver(refreshFileBR);
    }

    private void removeListenerInTask() {
        // Only entries in the waiting or uploading state have their listener removed.
        for (CloudFileInfo fileInfo : mCloudFileInfoList) {
            if (fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_WAITING || fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_UPLOADING) {
                UploadManager.getInstance().removeListener(fileInfo.getFileId());
            }
        }
    }
}
