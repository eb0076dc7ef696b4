/*
 * Shows a list of emoticon packages, each row with name, description, icon and one action label,
 * in one of two modes chosen at construction. In download mode the label reflects whether the
 * package archive is already on disk, is being fetched, or can be fetched. A tap in that mode
 * starts the download, shows progress and unpacks the archive through KeyBoardUtils on success. In
 * manager mode the label removes the package from the list and deletes its files. Icons and
 * archives live under the emoticon path from ConfigApi, and SettingConfig keys named by a
 * package's mdCode mark downloads in flight across rebinds.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.keyboard.KeyBoardUtils;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.SDKUtils;

import java.io.File;
import java.util.List;

public class EmoticonListAdapter extends BaseRecyclerAdapter<EmoticonListAdapter.ViewHolder> {
    private final String TAG = EmoticonListAdapter.class.getSimpleName();
    /**
     * Local folder for icons and archives; the paths below are formed by appending file names
     * straight onto this value.
     */
    private String emoticonDir = ConfigApi.getEmoticonPath();

    private Context context;
    /**
     * When true, rows offer removal instead of download; the two-argument constructor leaves it
     * false.
     */
    private boolean manager;
    private List<EmoticonPackage> list;

    public EmoticonListAdapter(Context context, List<EmoticonPackage> list) {
        this.context = context;
        this.list = list;
    }

    public EmoticonListAdapter(Context context, List<EmoticonPackage> list, boolean manager) {
        this.context = context;
        this.list = list;
        this.manager = manager;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emoticon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);
        final EmoticonPackage emoticonPackage = list.get(position);
        viewHolder.tvAppName.setText(emoticonPackage.getName());
        viewHolder.tvDesc.setText(emoticonPackage.getDepict());
        // The tag lets the async callbacks check, by identity, that this recycled row still shows
        // the same package before they touch its label.
        viewHolder.tvDown.setTag(emoticonPackage);
        VrvLog.i(TAG, UserInfoConfig.getServerHost() + File.separator + emoticonPackage.getIconUrl());
        // The remote icon is requested first from the server host plus the relative icon URL; a
        // local copy, when present or once downloaded, is loaded into the same view afterwards.
        ImageUtil.loadRemoteUrl(viewHolder.ivAvatar, UserInfoConfig.getServerHost() + File.separator + emoticonPackage.getIconUrl(), 0);
        // The cached icon is named after the file name SDKUtils extracts from the icon URL, placed
        // in emoticonDir.
        final String iconPath = emoticonDir + SDKUtils.getFileNameByPath(emoticonPackage.getIconUrl());
        if (SDKFileUtils.isExist(iconPath)) {
            ImageUtil.loadFileDefault(viewHolder.ivAvatar, iconPath, 0);
        } else {
            long time_downloadExternalFile_start = System.currentTimeMillis();
            // Downloads the icon into iconPath with no progress callback, then loads it from disk;
            // a failure is only logged and passed to the base callback.
            RequestHelper.downloadExternalFile(iconPath, emoticonPackage.getIconUrl(), false, new RequestCallBack() {
                @Override
                public void handleSuccess(Object o, Object o2, Object o3) {
                    TrackLog.save(EmoticonListAdapter.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleSuccess:" + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start));
                    ImageUtil.loadFileDefault(viewHolder.ivAvatar, iconPath, 0);
                }

                @Override
                public void handleFailure(int code, String errorMsg) {
                    TrackLog.save(EmoticonListAdapter.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleFailure:" + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start) + "," + code);
                    super.handleFailure(code, errorMsg);
                }
            }, null);
        }

        // The archive keeps the extension of the main URL but is named by mdCode, e.g. a mainUrl
        // ending "x/pack.zip" with mdCode "ab12" gives emoticonDir + "ab12.zip".
        String suffix = emoticonPackage.getMainUrl().substring(emoticonPackage.getMainUrl().lastIndexOf("."));
        final String packagePath = emoticonDir + emoticonPackage.getMdCode() + suffix;

        if (manager) {
            viewHolder.tvDown.setText(R.string.emoticon_remove);
            viewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item from the list shared with the caller and refreshes, then
                    // deletes both the archive and the emoticonDir + mdCode entry, and passes the
                    // package to updateCustomEmoticonMap with the flag true.
                    list.remove(emoticonPackage);
                    notifyDataSetChanged();
                    SDKFileUtils.delete(packagePath);
                    SDKFileUtils.delete(emoticonDir + emoticonPackage.getMdCode());
                    KeyBoardUtils.getInstance().updateCustomEmoticonMap(emoticonPackage.getMdCode(), null, emoticonPackage.getIconUrl(), true);
                }
            });
        } else {
            // Clears any listener left from an earlier bind of this recycled holder, so loaded or
            // loading rows do not react to taps.
            viewHolder.tvDown.setOnClickListener(null);
            viewHolder.tvDown.setClickable(false);
            if (SDKFileUtils.isExist(packagePath)) {
                viewHolder.tvDown.setText(R.string.emoticon_loaded);
            } else if (SettingConfig.hasKey(emoticonPackage.getMdCode())) {
                viewHolder.tvDown.setText(R.string.emoticon_loading);
            } else {
                viewHolder.tvDown.setText(R.string.emoticon_download);
                viewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-checks both conditions at tap time because the label may be stale;
                        // this stops a second tap from starting a duplicate download.
                        if (!SDKFileUtils.isExist(packagePath) && !SettingConfig.hasKey(emoticonPackage.getMdCode())) {
                            // The key is set before the request and removed in both callbacks, so
                            // the loading state survives rebinding until the request ends.
                            SettingConfig.addKey(emoticonPackage.getMdCode());
                            long time_downloadExternalFile_start = System.currentTimeMillis();
                            RequestHelper.downloadExternalFile(packagePath, emoticonPackage.getMainUrl(), false, new RequestCallBack() {
                                @Override
                                public void handleSuccess(Object o, Object o2, Object o3) {
                                    TrackLog.save(EmoticonListAdapter.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleSuccess:" + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start));
                                    SettingConfig.removeKey(emoticonPackage.getMdCode());
                                    // Relabels only if the holder still shows this package;
                                    // otherwise the result would overwrite another row's label.
                                    if (viewHolder.tvDown.getTag() == emoticonPackage) {
                                        viewHolder.tvDown.setText(R.string.emoticon_loaded);
                                    }
                                    // Unpacking runs after the key is cleared; a later bind shows
                                    // the row as loaded because packagePath now exists.
                                    KeyBoardUtils.getInstance().unZipEmoticonPackage(packagePath, emoticonPackage.getMdCode(), emoticonPackage.getIconUrl());
                                }

                                @Override
                                public void handleFailure(int code, String errorMsg) {
                                    TrackLog.save(EmoticonListAdapter.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleFailure:" + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start) + "," + code);
                                    super.handleFailure(code, errorMsg);
                                    // Clearing the key returns the row to the download state on
                                    // its next bind, so a later tap can retry.
                                    SettingConfig.removeKey(emoticonPackage.getMdCode());
                                    if (viewHolder.tvDown.getTag() == emoticonPackage) {
                                        viewHolder.tvDown.setText(R.string.emoticon_download);
                                    }
                                    ToastUtil.showShort("下载失败");
                                }
                            }, new RequestCallBack<Integer, Integer, String>() {
                                @Override
                                public void handleSuccess(Integer integer, Integer integer2, String s) {
                                    if (integer2 < 100 && viewHolder.tvDown.getTag() == emoticonPackage) {
                                        viewHolder.tvDown.setText(integer2 + "%");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    public EmoticonPackage getItem(int position) {
        // Returns null for a null or empty list; otherwise it indexes the list directly.
        return list != null && list.size() >= 1 ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        public CustomImageView ivAvatar;
        public TextView tvAppName, tvDesc, tvDown;
        public CircleProgress progress;

        public ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvAppName = view.findViewById(R.id.tv_name);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvDown = view.findViewById(R.id.tv_down);
            progress = view.findViewById(R.id.progress);
            // The progress widget stays hidden; download progress appears as text on tvDown
            // instead.
            progress.setVisibility(View.GONE);
        }
    }
}
