/*
 * Shows one folder level of a cloud file store. The folder id (pid) comes from the launching
 * Intent. Cached rows for that id are read from CloudFileInfoDBHelper and shown first; the server
 * listing then replaces those rows and the list is read again from the database. Every load goes
 * through handlerResult, which copies the rows into mCloudFileInfoList, sorts them by time or name
 * according to sortMode and binds a new FileAdapter, so that list is the shared state that clicks,
 * renames and deletes index into. Tapping a folder opens another instance of this screen one level
 * down, tapping a finished file previews it, and a long press opens a menu whose options depend on
 * item type and uploader. Picked photos and files are handed to UploadManager, and a receiver
 * registered in setViews and unregistered in onDestroy reloads the list or changes the sort label.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功    能：文件列表
 * 包    名：com.evvonex.im.plugin.cloud.ui
 */
public class FileListActivity extends BaseBindingActivity implements View.OnClickListener,
        ISortListener, IOperateListener, View.OnTouchListener,
        XListView.IXListViewListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = FileListActivity.class.getSimpleName();

    private LayoutCloudFileListBinding binding;
    /**
     * Current account id, compared with each item's uploader id in doOperate to decide which menu
     * actions appear.
     */
    private long userId;
    /**
     * Id of the folder this screen lists, or 0 when the Intent carries no "pid". It keys the
     * database query and delete, the server query, uploads and new folders.
     */
    private long pid;
    /**
     * Read from the Intent and passed on unchanged to uploads, new folders and child folder
     * screens; rows are not filtered by it here.
     */
    private String fileCode;
    private String fileName;
    /**
     * Defaults to -1 when the Intent has no "uploadSize". It is forwarded as-is to
     * UploadManager.doUpload and to child folder screens.
     */
    private long uploadSize;

    /**
     * Working list behind the adapter. handlerResult refills this same object in place, and every
     * FileAdapter is constructed with it, so list indexes in the click handlers match what was
     * last bound.
     */
    private List<CloudFileInfo> mCloudFileInfoList = new ArrayList<>();
    private FileAdapter adapter;


    //排序
    protected boolean isSortClicked = false;// 图标向上或向下箭头选择
    /**
     * 1 means sort by time and any other value means sort by name. setViews overwrites this
     * default with the value saved for the current user.
     */
    private int sortMode = 1;//默认是按时间排序

    private ImageView iv_back;//返回
    private TextView tv_title;//文件名称
    private ImageView iv_upload;//上传
    private ImageView iv_search;//搜索
    private LinearLayout ll_file_sort;//排序
    private TextView tv_file_sort;//排序名
    private ImageView iv_file_sort;//排序图标
    private LinearLayout ll_create;//创建文件夹
    private TextView tv_create;
    private TextView tv_empty;//没数据的提示
    private XListView lv_file;//文件列表

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Attaches the inflated layout to contentLayout. binding must be set before findViews
        // reads binding.lvFile from it.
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
        // Search stays hidden, and onClick has no case for iv_search even though setListener
        // registers it.
        iv_search.setVisibility(View.GONE);

        userId = RequestHelper.getUserID();
        // sortMode has to be loaded before loadFileFromDB runs, because handlerResult chooses the
        // comparator from it.
        sortMode = CloudSPUtil.getInstance().getSortMode(userId);//初始化排序

        pid = getIntent().getLongExtra("pid", 0);
        fileCode = getIntent().getStringExtra("fileCode");
        fileName = getIntent().getStringExtra("fileName");
        uploadSize = getIntent().getLongExtra("uploadSize", -1);
        tv_title.setText(fileName);

        initSortMode();

        // Cached rows appear at once. loadFileFromNet replaces them when the server answers, and
        // on a server error the cached rows stay on screen.
        loadFileFromDB();//先从本地读

        loadFileFromNet();//后从服务器读

        // Pairs with the unregisterReceiver call in onDestroy.
        registerReceiver();//注册广播
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        iv_upload.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        ll_file_sort.setOnClickListener(this);
        // The create row uses a touch listener instead of a click listener so that it can recolour
        // its text on press; see onTouch.
        ll_create.setOnTouchListener(this);

        lv_file.setOnItemClickListener(this);
        lv_file.setOnItemLongClickListener(this);
        lv_file.setXListViewListener(this);
        // With load-more turned off, onLoadMore does nothing and refreshes come in through
        // onRefresh.
        lv_file.setPullLoadEnable(false);
    }

    public void registerReceiver() {
        // A context broadcast reaches every registered receiver, so each FileListActivity still
        // alive on the back stack reloads its own pid when a refresh is sent.
        IntentFilter intentFilter = new IntentFilter("com.evvonex.im.NEW_MSG");
        intentFilter.addAction("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE");
        intentFilter.addAction("com.evvonex.im.ACTION_CLOUD_CHANGE_SORT");
        registerReceiver(refreshFileBR, intentFilter);
    }

    /**
     * 刷新广播
     */
    private BroadcastReceiver refreshFileBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only from the database. Senders such as doSave therefore write the new row
            // to the database before they broadcast.
            if (intent.getAction().equals("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE")) {
                loadFileFromDB();
            }
            if (intent.getAction().equals("com.evvonex.im.ACTION_CLOUD_CHANGE_SORT")) {
                // Only the field and the label change here, with 1 used when the extra is missing.
                // The rows are re-sorted in the new order the next time handlerResult runs, for
                // example after a pull-to-refresh.
                sortMode = intent.getIntExtra("sortMode", 1);
                tv_file_sort.setText(sortMode == 1 ? R.string.cloud_file_sort_by_time : R.string.cloud_file_sort_by_names);
            }
        }
    };

    private void initSortMode() {
        // Uses the same rule as handlerResult: 1 means time, any other value means name.
        if (sortMode == 1) {
            tv_file_sort.setText(R.string.cloud_file_sort_by_time);
        } else {
            tv_file_sort.setText(R.string.cloud_file_sort_by_names);
        }
    }

    /**
     * 从数据库获取文件列表
     */
    private void loadFileFromDB() {
        // A null result leaves the screen as it was. An empty list goes through handlerResult and
        // shows the empty hint.
        List<CloudFileInfo> list = CloudFileInfoDBHelper.getInstance().queryByPid(pid);
        if (list != null) {
            handlerResult(list);
        }

    }

    /**
     * 从服务器读取文件列表
     */
    private void loadFileFromNet() {
        // Runs once from setViews and again on every pull-to-refresh through onRefresh.
        RequestHelper.queryFolder(pid, RequestHelper.getUserID(), new ResultCallBack<List<com.evvonex.imsdk.bean.CloudFileInfo>, Void, Void>() {

            @Override
            public void onSuccess(List<com.evvonex.imsdk.bean.CloudFileInfo> cloudFileList, Void aVoid, Void aVoid1) {
                // stopRefresh is called in both callbacks, so the refresh header closes however
                // the request ends.
                lv_file.stopRefresh();
                // Converts the SDK beans into the app's CloudFileInfo model. The rows for pid are
                // then rewritten and read back, so the screen shows what was stored, not the raw
                // response. For example, if the cache held 5 rows and the server returns 3, the
                // delete-then-save leaves 3 rows and the list shows 3.
                List<CloudFileInfo> list = CloudFileInfo.cover2List(cloudFileList);
                //添加刷新时间
                lv_file.setRefreshTime(DateTimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                //1.更新数据
                handlerFileListResult(list, pid);
                //2.从本地读取数据
                list = CloudFileInfoDBHelper.getInstance().queryByPid(pid);
                //3.处理读取结果
                handlerResult(list);
            }

            @Override
            public void onError(int i, String s) {
                // On failure only a log line is written, and the rows already on screen are kept.
                Log.e(TAG, s);
                lv_file.stopRefresh();
            }
        });
    }

    /**
     * 处理获取的所有结果
     *
     * @param list 文件列表
     * @param pid  父id
     */
    private void handlerFileListResult(List<CloudFileInfo> list, long pid) {
        //1.先删除本地的文件数据
        CloudFileInfoDBHelper.getInstance().deleteByPid(pid);
        //2.添加服务器返回的文件数据
        if (list != null && !list.isEmpty()) {
            // The deleteByPid above runs before the emptiness check, so a null or empty server
            // list still clears every cached row for pid.
            for (CloudFileInfo fileInfo : list) {
                CloudFileInfoDBHelper.getInstance().save(fileInfo);
            }
        }
    }

    /**
     * 处理文件列表结果
     *
     * @param list 结果列表
     */
    private void handlerResult(List<CloudFileInfo> list) {
        //处理结果
        if (list != null && !list.isEmpty()) {
            // Refills the shared list in place and then sorts it. The sort methods also build and
            // set a new adapter, so no separate data-change notification is needed.
            lv_file.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            mCloudFileInfoList.clear();
            mCloudFileInfoList.addAll(list);
            //按时间还是按名称排序
            if (sortMode == 1) {
                // Any sortMode other than 1 falls through to name order.
                sortByTime();
            } else {
                sortByName();
            }
        } else {
            // On an empty or null list only visibility changes; the list view is hidden and the
            // empty hint is shown.
            lv_file.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only these three ids are handled; clicks from any other registered view fall through
            // and do nothing.
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_sort://排序
                doClickSort(v);
                break;
            case R.id.iv_upload://上传
                doClickUpload();
                break;
        }
    }

    /**
     * 上传
     */
    private void doClickUpload() {

        // The dialog is shown first and its window configured afterwards, so the custom layout,
        // full-width size, animation and transparent background apply to the window on screen.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_upload_file);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        //选择照片
        window.findViewById(R.id.ll_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // The picked photos come back to onActivityResult under RESULT_CODE_PHOTO and are
                // uploaded by handlerPhotoList.
                PhotosThumbnailActivity.startForResult(activity, RESULT_CODE_PHOTO);
            }
        });

        //选择文件
        window.findViewById(R.id.ll_sdcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // Request code 1206 is matched in onActivityResult, which passes the returned data
                // to handlerFileList.
                FileUtils.selectFile(activity, 1206);
            }
        });
    }

    /**
     * 执行排序
     */
    private void doClickSort(View view) {
        // While isSortClicked is false, the bar turns highlighted with an up arrow and the popup
        // opens. The popup's dismiss listener later resets the colour and arrow.
        if (isSortClicked) {// 隐藏
            tv_file_sort.setTextColor(getResources().getColor(R.color.black));
            iv_file_sort.setImageResource(R.mipmap.cloud_sort_down);
        } else {// 展现
            tv_file_sort.setTextColor(getResources().getColor(R.color.color_84ccfd));
            iv_file_sort.setImageResource(R.mipmap.cloud_sort_up);
            showSortPopWindow(view);
        }
    }

    /**
     * 显示排序菜单
     */
    private void showSortPopWindow(View v) {
        // However the popup is dismissed, the listener set below returns the sort bar to its idle
        // black text and down arrow.
        SortPopupWindow menuWindow = new SortPopupWindow(this, this);
        menuWindow.showPopupWindow(v);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                tv_file_sort.setTextColor(getResources().getColor(R.color.black));
                iv_file_sort.setImageResource(R.mipmap.cloud_sort_down);
            }
        });
    }

    /**
     * 点击创建文件夹
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every event, so ACTION_UP is still delivered and no click
        // listener on ll_create fires. Folder creation starts on release, not on press.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tv_create.setTextColor(getResources().getColor(R.color.color_84ccfd));
                break;
            case MotionEvent.ACTION_UP:
                tv_create.setTextColor(getResources().getColor(R.color.black));
                doCreate();
                break;
        }
        return true;
    }

    public void doCreate() {
        // Passes the current pid and fileCode so the new folder is created at this level.
        Intent intent = new Intent(getApplicationContext(), CreateFolderActivity.class);
        intent.putExtra("fileCode", fileCode);
        intent.putExtra("pid", pid);
        startActivity(intent);
    }

    @Override
    public void sortByName() {
        //按文件名排序
        Collections.sort(mCloudFileInfoList, new NameCompare());

        // A new adapter is built on each sort instead of notifying the old one. The adapter field
        // always holds the latest one, which deleteFile and handlerRename use, and it stays null
        // until the first non-empty load.
        adapter = new FileAdapter(getApplicationContext(), mCloudFileInfoList, FileListActivity.this, false,false);
        lv_file.setAdapter(adapter);
    }

    @Override
    public void sortByTime() {
        //按时间排序
        Collections.sort(mCloudFileInfoList, new TimeCompare());

        // Same rebuild as sortByName, only with TimeCompare ordering.
        adapter = new FileAdapter(getApplicationContext(), mCloudFileInfoList, FileListActivity.this, false,false);
        lv_file.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        loadFileFromNet();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 单击进入下一个文件夹或预览文件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //1.得到对象
        CloudFileInfo fileInfo = mCloudFileInfoList.get(i - 1);

        if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FOLDER) {
            //进入下一级
            Intent intent = new Intent(this, FileListActivity.class);
            intent.putExtra("pid", fileInfo.getFileId());
            intent.putExtra("fileCode", fileCode);
            intent.putExtra("fileName", fileInfo.getFileName());
            intent.putExtra("uploadSize", uploadSize);
            startActivity(intent);
        }
        if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FILE) {
            // Files in any other status, such as waiting or uploading, do nothing when tapped.
            if (fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_FINISH) {
                //预览文件
                MsgFile msgFile = CloudUtil.toFileMsg(fileInfo);
                FilePreviewActivity.start(this, msgFile);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        //1.得到对象
        CloudFileInfo fileInfo = mCloudFileInfoList.get(i - 1);

        // Items still waiting or uploading get no menu. The method returns true in both cases, so
        // the long press is consumed and not also treated as a click.
        if (fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_WAITING && fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_UPLOADING) {
            doOperate(fileInfo);
        }

        return true;
    }

    @Override
    public void doOperate(CloudTeamInfo info) {

    }

    /**
     * 保存
     * 分享
     * 发送
     * 重命名
     * 删除
     */
    @Override
    public void doOperate(final CloudFileInfo info) {
        // A folder uploaded by someone else gets no menu at all. A file uploaded by someone else
        // still gets the reduced menu built below.
        if (userId != info.getUploaderId() && info.getFileType() == CloudFileInfo.FILE_TYPE_FOLDER) {//文件夹的话只能由上传者操作
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_file_operate);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        //文件夹的话，发送、分享、保存不显示
        if (info.getFileType() == CloudFileInfo.FILE_TYPE_FOLDER) {
            window.findViewById(R.id.ll_send).setVisibility(View.GONE);
            window.findViewById(R.id.v_send).setVisibility(View.GONE);
            window.findViewById(R.id.ll_share).setVisibility(View.GONE);
            window.findViewById(R.id.v_share).setVisibility(View.GONE);
            window.findViewById(R.id.ll_save).setVisibility(View.GONE);
            window.findViewById(R.id.v_save).setVisibility(View.GONE);
        }

        //如果不是自己传的文件，操作选项有限
        if (userId != info.getUploaderId()) {
            window.findViewById(R.id.ll_rename).setVisibility(View.GONE);
            window.findViewById(R.id.v_rename).setVisibility(View.GONE);
            window.findViewById(R.id.ll_delete).setVisibility(View.GONE);
            window.findViewById(R.id.v_delete).setVisibility(View.GONE);
        }

        //分享
        window.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(FileListActivity.this, TeamListActivity.class);
                // The whole CloudFileInfo is put in the Intent as an extra, so the model must be
                // Parcelable or Serializable.
                intent.putExtra("fileInfo", info);
                startActivity(intent);
            }
        });

        //保存
        window.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                doSave(info);
            }
        });

        //发送
        window.findViewById(R.id.ll_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ArrayList<ChatMsg> msgList = new ArrayList<>();
                msgList.add(CloudUtil.toFileMsg(info));
                SelectChatListActivity.startSendCloudFileMsg(FileListActivity.this, msgList, true);
            }
        });

        //重命名
        window.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(FileListActivity.this, RenameFileActivity.class);
                intent.putExtra("fileInfo", info);
                // The result returns under RESULT_CODE_RENAME to handlerRename, which changes the
                // name in the list in place.
                startActivityForResult(intent, RESULT_CODE_RENAME);
            }
        });

        //删除
        window.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Deletion still goes through a confirmation dialog before anything is removed.
                doClickDelete(info);
            }
        });
    }

    /**
     * 执行保存操作
     *
     * @param info 文件
     */
    private void doSave(CloudFileInfo info) {
        CloudAddFileInfo fileInfo = new CloudAddFileInfo();
        // The copy is filed under the fixed pid 1L and fileCode "1001", not this screen's pid and
        // fileCode. Size, path, encryption key and hash are copied from the source, and the
        // uploader becomes the current account.
        fileInfo.setPID(1L);
        fileInfo.setFileCode("1001");
        fileInfo.setOwnerID(info.getOwnerId());
        fileInfo.setFileType((byte) info.getFileType());
        fileInfo.setFileName(info.getFileName());
        fileInfo.setFileSuffix(info.getFileSuffix());
        fileInfo.setFilePath(info.getFilePath());
        fileInfo.setFileSize(info.getFileSize());
        fileInfo.setEncryptFileSize(info.getEncryptFileSize());
        fileInfo.setEncryptKey(info.getSecretKey());
        fileInfo.setUploaderID(RequestHelper.getUserID());
        fileInfo.setUploaderName(RequestHelper.getAccountInfo().getName());
        fileInfo.setMd5Hash(info.getMd5Hash());

        RequestHelper.addFile(fileInfo, new ResultCallBack<com.evvonex.imsdk.bean.CloudFileInfo, Void, Void>() {
            @Override
            public void onSuccess(com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo, Void aVoid, Void aVoid2) {
                showCustomToast(R.string.cloud_file_operate_save_success);

                //保存到本地数据库
                CloudFileInfo info = CloudFileInfo.cover2CloudFileInfo(cloudFileInfo);
                // The returned record goes into the database before the broadcast, because the
                // receiver reloads only from the database.
                CloudFileInfoDBHelper.getInstance().saveOrUpdate(info);

                //刷新列表
                sendBroadcast(new Intent("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE"));
            }

            @Override
            public void onError(int i, String s) {
                showCustomToast(R.string.cloud_file_operate_save_failed);
            }
        });
    }

    /**
     * 删除
     */
    private void doClickDelete(final CloudFileInfo fileInfo) {
        // Deletion runs only from tv_confirm; tv_cancel just closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_cloud_delete_confirm);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        //取消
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

                deleteFile(fileInfo);
            }
        });
    }

    /**
     * 删除文件
     */
    private void deleteFile(final CloudFileInfo fileInfo) {
        // Long press is blocked for waiting and uploading items, so this branch handles any other
        // unfinished status. No server request is made: the row is removed from the database by
        // file id, from the adapter, and from UploadManager's listeners.
        if (fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_FINISH) {
            //上传中和上传失败，直接删除
            CloudFileInfoDBHelper.getInstance().deleteByFileId(fileInfo.getFileId());
            adapter.deleteCloudFile(fileInfo);
            //移除上传监听
            UploadManager.getInstance().removeListener(fileInfo.getFileId());
        } else {
            //上传成功，去服务器删除
            showLoadingDialog("");

            // The delete request takes a list of file codes; here the list holds only this one.
            List<String> fileCodeList = new ArrayList<>();
            fileCodeList.add(fileInfo.getFileCode());

            RequestHelper.deleteFile(fileCodeList, new ResultCallBack() {
                @Override
                public void onSuccess(Object o, Object o2, Object o3) {
                    dismissLoadingDialog();
                    ToastUtil.showShort(R.string.cloud_file_delete_success);
                    // Local cleanup happens only after the server confirms. On error the row stays
                    // in both the database and the list, and only a toast is shown.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //上传照片
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_PHOTO) {
            // Photos are handled only when the picker returned RESULT_OK.
            handlerPhotoList(data);
        }

        //上传文件
        if (requestCode == 1206) {
            // handlerFileList has no effect when data or its Uri is null.
            handlerFileList(data);
        }

        //重命名
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_RENAME) {
            handlerRename(data);
        }
    }

    /**
     * 处理上传图片逻辑
     *
     * @param data 结果
     */
    private void handlerPhotoList(Intent data) {
        if (data != null) {
            ArrayList<String> photoPathList = data.getStringArrayListExtra("photoPathList");

            // All selected photo paths go to UploadManager in one call, together with this
            // folder's pid, fileCode and uploadSize.
            UploadManager.getInstance().doUpload(pid, fileCode, photoPathList, uploadSize);
        }
    }

    /**
     * 处理上传文件逻辑
     *
     * @param data 结果
     */
    private void handlerFileList(Intent data) {
        if (data != null) {
            Uri selectFile = data.getData();
            if (selectFile != null) {
                // Converts the returned Uri to a file path. If that path does not exist on disk,
                // the user sees file_not_found and nothing is uploaded.
                String path = FileUtils.getPathByUri4kitkat(context, selectFile);
                if (SDKFileUtils.isExist(path)) {
                    List<String> filePathList = new ArrayList<>();
                    filePathList.add(path);
                    UploadManager.getInstance().doUpload(pid, fileCode, filePathList, uploadSize);
                } else {
                    ToastUtil.showShort(R.string.file_not_found);
                }
            }
        }
    }

    /**
     * 处理重命名逻辑
     */
    private void handlerRename(Intent data) {
        if (data != null) {
            // fileId defaults to 0 when the extra is missing. Only the first row with a matching
            // id is renamed, and the list is not re-sorted, so in name order the row keeps its old
            // position until the next load.
            long fileId = data.getLongExtra("fileId", 0);
            String fileName = data.getStringExtra("fileName");

            for (CloudFileInfo info : mCloudFileInfoList) {
                if (info.getFileId() == fileId) {
                    info.setFileName(fileName);
                    break;
                }
            }
            // Hands the same list back to the current adapter so that the changed name is shown.
            adapter.setCloudFileList(mCloudFileInfoList);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消上传任务的监听
        removeListenerInTask();

        // Pairs with the registerReceiver call made from setViews.
        unregisterReceiver(refreshFileBR);
    }

    /**
     * 移除正在上传任务监听
     */
    private void removeListenerInTask() {
        // Only rows still waiting or uploading are checked, and removeListener is called with the
        // same fileId key that deleteFile uses.
        for (CloudFileInfo info : mCloudFileInfoList) {
            if (info.getStatus() == CloudFileInfo.FILE_STATUS_UPLOADING || info.getStatus() == CloudFileInfo.FILE_STATUS_WAITING) {
                UploadManager.getInstance().removeListener(info.getFileId());
            }
        }
    }

    /**
     * Request codes for startActivityForResult. RESULT_CODE_PHOTO and RESULT_CODE_RENAME are
     * matched in onActivityResult, while the file picker uses the literal 1206.
     */
    private static final int RESULT_CODE_PHOTO = 0x01; // 拍照或相片查询回调
    private static final int RESULT_CODE_RENAME = 0x02; //重命名
    private static final int RESULT_CODE_FILE = 0x03;
}
