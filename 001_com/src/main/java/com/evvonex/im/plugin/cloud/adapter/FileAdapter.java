/*
 * Backs a list of cloud entries (auth entries, folders and files), binding each CloudFileInfo to a
 * recycled row and keeping that row in step with uploads. getView picks the icon and name by type
 * and shows one of four status panels. For unfinished files it registers a FileUploadListener with
 * UploadManager, which redraws the holder on begin, progress, success or failure and writes each
 * new status back into the shared list through updateListViewCache. The operate arrow depends on
 * checkPower, the search flag and the uploader, and taps on it go to IOperateListener.
 */
package com.evvonex.im.plugin.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.listener.IOperateListener;
import com.evvonex.im.plugin.cloud.listener.IUploadListener;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.upload.UploadManager;
import com.evvonex.im.plugin.cloud.util.CloudUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.bean.CloudPermission;

import java.util.List;

public class FileAdapter extends BaseAdapter {

    private static final String TAG = FileAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Held by reference, not copied, so deleteCloudFile and updateListViewCache also change the
     * caller's list.
     */
    private List<CloudFileInfo> mCloudFileList;
    private IOperateListener listener;
    private long userId;
    private boolean isMyFile = false;
    /**
     * Only the first constructor sets this; while it stays null, checkPower grants every entry.
     */
    private CloudPermission cloudPermission;
    /**
     * Only the second constructor sets this; in search mode the operate arrow is always hidden.
     */
    private boolean isSearch = false;

    public FileAdapter(Context context, List<CloudFileInfo> cloudFileList, IOperateListener listener, boolean isMyFile, CloudPermission cloudPermission) {
        mContext = context;
        mCloudFileList = cloudFileList;
        this.listener = listener;
        this.isMyFile = isMyFile;
        this.cloudPermission = cloudPermission;

        // Captured once here; getView compares folder uploaders against this snapshot, while
        // checkPower asks RequestHelper again.
        userId = RequestHelper.getUserID();
    }

    /**
     * Leaves cloudPermission null, so checkPower returns true for every entry this adapter shows.
     */
    public FileAdapter(Context context, List<CloudFileInfo> cloudFileList, IOperateListener listener, boolean isMyFile, boolean isSearch) {
        mContext = context;
        mCloudFileList = cloudFileList;
        this.listener = listener;
        this.isMyFile = isMyFile;
        this.isSearch = isSearch;

        userId = RequestHelper.getUserID();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and its unguarded get
        // is not reached.
        return mCloudFileList == null ? 0 : mCloudFileList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCloudFileList == null ? null : mCloudFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only on first use; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_file, null);
            holder.iv_file_icon = (ImageView) convertView.findViewById(R.id.iv_file_icon);
            holder.tv_file_name = (TextView) convertView.findViewById(R.id.tv_file_name);
            holder.ll_file_from = (LinearLayout) convertView.findViewById(R.id.ll_file_from);
            holder.tv_file_from = (TextView) convertView.findViewById(R.id.tv_file_from);
            holder.tv_file_time = (TextView) convertView.findViewById(R.id.tv_file_time);
            holder.tv_file_size = (TextView) convertView.findViewById(R.id.tv_file_size);

            holder.rl_finish = (RelativeLayout) convertView.findViewById(R.id.rl_finish);
            holder.rl_waiting = (RelativeLayout) convertView.findViewById(R.id.rl_waiting);
            holder.rl_upload = (RelativeLayout) convertView.findViewById(R.id.rl_upload);
            holder.rl_failed = (RelativeLayout) convertView.findViewById(R.id.rl_failed);
            holder.ll_arrow = (LinearLayout) convertView.findViewById(R.id.ll_arrow);

            holder.pg_file_upload = (NumberProgressBar) convertView.findViewById(R.id.number_progress_bar);
            holder.tv_retry = (Button) convertView.findViewById(R.id.tv_retry);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view below is reset on each bind because the holder may have shown a different
        // entry before.
        final CloudFileInfo fileInfo = mCloudFileList.get(position);
        // Auth entries use the team icon, files use an icon chosen by suffix, and any other type
        // is drawn as a folder; only files show a size.
        if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_AUTH) {
            holder.iv_file_icon.setImageResource(R.mipmap.cloud_team);
            holder.tv_file_name.setText(fileInfo.getFileName());
            holder.tv_file_size.setVisibility(View.GONE);
        } else if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FILE) {
            int resId = CloudUtil.getResIdBySuffix(fileInfo.getFileSuffix());
            holder.iv_file_icon.setImageResource(resId);
            try {
                // The suffix's UTF-8 bytes are decoded as GBK before being appended; if anything
                // throws, such as on a null suffix, the name is shown alone.
                holder.tv_file_name.setText(fileInfo.getFileName() + "." + new String(fileInfo.getFileSuffix().getBytes("UTF-8"), "gbk"));
            } catch (Exception e) {
                e.printStackTrace();
                holder.tv_file_name.setText(fileInfo.getFileName());
            }
            holder.tv_file_size.setVisibility(View.VISIBLE);
        } else {
            holder.iv_file_icon.setImageResource(R.mipmap.cloud_folder);
            holder.tv_file_name.setText(fileInfo.getFileName());
            holder.tv_file_size.setVisibility(View.GONE);
        }

        // Unfinished files hide the uploader line; finished files and every non-file entry show
        // the uploader name.
        if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FILE && fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_FINISH) {
            holder.ll_file_from.setVisibility(View.GONE);
        } else {
            holder.ll_file_from.setVisibility(View.VISIBLE);
            holder.tv_file_from.setText(fileInfo.getUploaderName());
        }

        // Exactly one of the four panels is visible, and any status other than finish, waiting or
        // uploading falls to the failed panel; time and size are refreshed only for finished
        // entries.
        if (fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_FINISH) {
            holder.rl_finish.setVisibility(View.VISIBLE);
            holder.rl_waiting.setVisibility(View.GONE);
            holder.rl_upload.setVisibility(View.GONE);
            holder.rl_failed.setVisibility(View.GONE);

            holder.tv_file_time.setText(DateTimeUtils.formatLong2Date(fileInfo.getTime(), "yyyy/MM/dd HH:mm"));
            holder.tv_file_size.setText(CloudUtil.formatTeamSize(fileInfo.getFileSize()));
        } else if (fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_WAITING) {
            holder.rl_finish.setVisibility(View.GONE);
            holder.rl_waiting.setVisibility(View.VISIBLE);
            holder.rl_upload.setVisibility(View.GONE);
            holder.rl_failed.setVisibility(View.GONE);
        } else if (fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_UPLOADING) {
            holder.rl_finish.setVisibility(View.GONE);
            holder.rl_waiting.setVisibility(View.GONE);
            holder.rl_upload.setVisibility(View.VISIBLE);
            holder.rl_failed.setVisibility(View.GONE);
        } else {
            holder.rl_finish.setVisibility(View.GONE);
            holder.rl_waiting.setVisibility(View.GONE);
            holder.rl_upload.setVisibility(View.GONE);
            holder.rl_failed.setVisibility(View.VISIBLE);
        }

        // The anonymous click handler needs a final reference to this holder.
        final ViewHolder finalHolder = holder;
        holder.tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the waiting panel at once, stores status 1 in the cached entry,
                // restarts the upload and then binds a fresh listener to this holder.
                finalHolder.rl_finish.setVisibility(View.GONE);
                finalHolder.rl_waiting.setVisibility(View.VISIBLE);
                finalHolder.rl_upload.setVisibility(View.GONE);
                finalHolder.rl_failed.setVisibility(View.GONE);
                updateListViewCache(fileInfo, (byte) 1);
                UploadManager.getInstance().reUpload(fileInfo);
                FileUploadListener listener = new FileUploadListener(fileInfo, finalHolder);
                // The listener for this file id is removed before the new one is added, so
                // callbacks go to the listener that owns this holder.
                UploadManager.getInstance().removeListener(fileInfo.getFileId());
                UploadManager.getInstance().addListener(listener);
            }
        });
        // Each bind of an unfinished file registers a listener again, so upload callbacks follow
        // whichever holder currently shows the file.
        if (CloudFileInfo.FILE_TYPE_FILE == fileInfo.getFileType() && fileInfo.getStatus() != CloudFileInfo.FILE_STATUS_FINISH) {
            FileUploadListener listener = new FileUploadListener(fileInfo, holder);
            UploadManager.getInstance().removeListener(fileInfo.getFileId());
            UploadManager.getInstance().addListener(listener);
        }

        // The arrow appears only for finished entries outside search mode that pass checkPower;
        // INVISIBLE rather than GONE keeps the row layout fixed.
        if (checkPower(fileInfo) && !isSearch && fileInfo.getStatus() == CloudFileInfo.FILE_STATUS_FINISH) {
            holder.ll_arrow.setVisibility(View.VISIBLE);
            holder.ll_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.doOperate(fileInfo);
                }
            });
			// Folders always pass checkPower, so this extra check hides the arrow for folders
			// uploaded by someone other than the current user.
			if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FOLDER && userId != fileInfo.getUploaderId()){
				holder.ll_arrow.setVisibility(View.INVISIBLE);
			}
        } else {
            holder.ll_arrow.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Owners and adapters without a permission set always pass. Files need download, rename or
     * delete equal to 1; auth entries need manager, rename or delete; every other type passes. For
     * example, a file with download 0, rename 0 and delete 1 returns true.
     */
    private boolean checkPower(CloudFileInfo fileInfo) {
        if (fileInfo.getOwnerId() == RequestHelper.getUserID() || cloudPermission == null) {
            return true;
        }
        if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_FILE) {
            if (cloudPermission.getDownLoad() == 1 || cloudPermission.getReName() == 1 || cloudPermission.getDelete() == 1) {
                return true;
            } else {
                return false;
            }
        } else if (fileInfo.getFileType() == CloudFileInfo.FILE_TYPE_AUTH) {
            if (cloudPermission.getManager() == 1 || cloudPermission.getReName() == 1 || cloudPermission.getDelete() == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Removes by equals, so only the first matching entry goes, and the list redraws at once.
     */
    public void deleteCloudFile(CloudFileInfo cloudFileInfo) {
        mCloudFileList.remove(cloudFileInfo);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference; later status updates and removals write into this list.
     */
    public void setCloudFileList(List<CloudFileInfo> cloudFileList) {
        mCloudFileList = cloudFileList;
        notifyDataSetChanged();
    }

    /**
     * Finds the first entry with the same file id, sets the status on the passed object, stores
     * that object in the slot and notifies. The loop breaks right after set, so iteration never
     * continues over the changed list. With no match, nothing changes and no redraw happens.
     * Callers pass 1 on retry, 2 on begin, 0 on success and 3 on failure.
     */
    private void updateListViewCache(CloudFileInfo fileInfo, byte status) {
        for (CloudFileInfo cloudFileInfo : mCloudFileList) {
            if (cloudFileInfo.getFileId() == fileInfo.getFileId()) {
                int index = mCloudFileList.indexOf(cloudFileInfo);
                fileInfo.setStatus(status);
                mCloudFileList.set(index, fileInfo);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    public static class ViewHolder {
        ImageView iv_file_icon;
        TextView tv_file_name;
        LinearLayout ll_file_from;
        TextView tv_file_from;
        TextView tv_file_time;
        TextView tv_file_size;

        RelativeLayout rl_finish;
        RelativeLayout rl_waiting;
        RelativeLayout rl_upload;
        RelativeLayout rl_failed;
        LinearLayout ll_arrow;
        NumberProgressBar pg_file_upload;
        Button tv_retry;
    }

    /**
     * Inner class so callbacks can reach isMyFile and updateListViewCache; it keeps the holder it
     * was created with for the whole upload.
     */
    public class FileUploadListener implements IUploadListener {

        private CloudFileInfo fileInfo;
        private ViewHolder viewHolder;

        public FileUploadListener(CloudFileInfo fileInfo, ViewHolder viewHolder) {
            this.fileInfo = fileInfo;
            this.viewHolder = viewHolder;
        }

        @Override
        public long getFileId() {
            // Keys the listener to the file id of the entry given at construction.
            return fileInfo.getFileId();
        }

        @Override
        public void onBegin(long fileId) {
            // A maximum of 100 sets the scale on which onProgress values are drawn.
            viewHolder.pg_file_upload.setMax(100);
            viewHolder.rl_finish.setVisibility(View.GONE);
            viewHolder.rl_waiting.setVisibility(View.GONE);
            viewHolder.rl_upload.setVisibility(View.VISIBLE);
            viewHolder.rl_failed.setVisibility(View.GONE);
            updateListViewCache(fileInfo, (byte) 2);
        }

        @Override
        public void onProgress(long fileId, int process) {
            viewHolder.pg_file_upload.setProgress(process);
        }

        @Override
        public void onSuccess(long fileId, CloudFileInfo information) {
            // Draws the row from the returned information rather than the original entry, then
            // swaps that information into the list and unregisters.
            viewHolder.rl_finish.setVisibility(View.VISIBLE);
            viewHolder.rl_waiting.setVisibility(View.GONE);
            viewHolder.rl_upload.setVisibility(View.GONE);
            viewHolder.rl_failed.setVisibility(View.GONE);
            viewHolder.ll_arrow.setVisibility(View.VISIBLE);
            viewHolder.tv_file_name.setText(information.getFileName());
            viewHolder.tv_file_time.setText(DateTimeUtils.formatLong2Date(information.getTime(), "yyyy/MM/dd HH:mm"));
            viewHolder.tv_file_size.setText(CloudUtil.formatTeamSize(information.getFileSize()));
            // The uploader line is shown only outside the user's own file list.
            if (!isMyFile) {
                viewHolder.ll_file_from.setVisibility(View.VISIBLE);
                viewHolder.tv_file_from.setText(information.getUploaderName());
            } else {
                viewHolder.ll_file_from.setVisibility(View.GONE);
            }
            updateListViewCache(information, (byte) 0);
            // The upload has ended, so this listener is dropped; the next bind of the finished
            // entry registers none.
            UploadManager.getInstance().removeListener(fileId);
        }

        @Override
        public void onFailed(long fileId) {
            // Shows the failed panel with its retry button, hides the uploader line, shows a
            // toast, stores status 3 and unregisters; a retry registers a new listener.
            viewHolder.rl_finish.setVisibility(View.GONE);
            viewHolder.rl_waiting.setVisibility(View.GONE);
            viewHolder.rl_upload.setVisibility(View.GONE);
            viewHolder.rl_failed.setVisibility(View.VISIBLE);
            viewHolder.ll_file_from.setVisibility(View.GONE);
            ToastUtil.showShort(R.string.cloud_file_status_failed);
            updateListViewCache(fileInfo, (byte) 3);
            UploadManager.getInstance().removeListener(fileId);
        }
    }

}
