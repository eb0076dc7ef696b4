/*
 * Shows one emoticon package received through the Intent: its name, description, already cached
 * banner, a 4-column grid of its emoticons fetched by the package md code, and a download button.
 * The button label reflects three states: the archive file exists, a SettingConfig key for the md
 * code marks a download in progress, or neither. The download sets that key, saves the archive to
 * userEmotionPath, shows percentage progress, and on success clears the key and unzips through
 * KeyBoardUtils. Long-pressing a grid cell opens a preview popup, and while the finger stays down
 * the RecyclerView touch listener moves the preview to whatever cell is under it. The long-click
 * listener and the touch listener share hasLongClick, popupWindow and showNumber; setToolBar reads
 * emoticonPkg, which setViews and setListener then use.
 */
package com.evvonex.im.ui.activity.emoticon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityEmoticonDetailBinding;
import com.evvonex.im.keyboard.KeyBoardUtils;
import com.evvonex.im.listener.EmoticonInfoItemTouchListener;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.EmoticonDetailAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.SDKUtils;

import java.util.ArrayList;
import java.util.List;

public class EmoticonDetailActivity extends BaseBindingActivity {

    /**
     * Intent extra key: start writes the package under it and setToolBar reads it back.
     */
    private static final String KEY_EMOTICON = "post_emoticon";
    private EmoticonPackage emoticonPkg;
    private ActivityEmoticonDetailBinding binding;

    private RecyclerView rvList;
    private CustomImageView bannerImg;
    private TextView tvName;
    private TextView mTvDesc;
    private TextView downloadBtn;

    private EmoticonDetailAdapter adapter;
    private List<Emoticon> list = new ArrayList<>();
    /**
     * File names are appended straight onto this directory string with no separator added, for the
     * banner, the archive and each preview GIF.
     */
    private String emoticonDir;
    //下载路径
    private String userEmotionPath;

    /**
     * Set by an item long-press and cleared on ACTION_UP or ACTION_CANCEL in the RecyclerView
     * touch listener. While it is true, that listener blocks parent interception and reports
     * events as consumed.
     */
    private boolean hasLongClick;
    private PopupWindow popupWindow;
    /**
     * Adapter position of the cell whose preview is showing, so that a move over the same cell
     * does not reopen the popup.
     */
    private int showNumber;

    /**
     * The directory is fixed once, when the activity object is built.
     */
    public EmoticonDetailActivity() {
        this.emoticonDir = ConfigApi.getEmoticonPath();
    }

    public static void start(Context context, EmoticonPackage e) {
        Intent intent = new Intent();
        intent.setClass(context, EmoticonDetailActivity.class);
        intent.putExtra(KEY_EMOTICON, e);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The package is read here, before setViews and setListener dereference it.
        emoticonPkg = getIntent().getParcelableExtra(KEY_EMOTICON);
        if (emoticonPkg != null) {
            toolbar.setTitle(emoticonPkg.getName());
        } else {
            toolbar.setTitle(R.string.emoticon_detail);
        }
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_emoticon_detail, contentLayout, true);
    }

    @Override
    protected void findViews() {
        rvList = binding.rcList.rcList;
        bannerImg = binding.emoteBanner;
        tvName = binding.emoticonName;
        mTvDesc = binding.emoticonText;
        downloadBtn = binding.idTvDownload;
    }

    @Override
    protected void setViews() {
        tvName.setText(emoticonPkg.getName());
        mTvDesc.setText(emoticonPkg.getDepict());

        // Cache path is the directory plus the file-name part of the banner URL. The banner is
        // only shown if it is already on disk; this screen never downloads it.
        String bannerPath = emoticonDir + SDKUtils.getFileNameByPath(emoticonPkg.getBannerUrl());
        if (SDKFileUtils.isExist(bannerPath)) {
            ImageUtil.loadFileDefault(bannerImg, bannerPath,
                    R.mipmap.pictures_default);
        }

        // Suffix runs from the last "." of the main URL and includes the dot. For example, a URL
        // ending in "pack.zip" with md code "ab12" gives emoticonDir + "ab12.zip". The URL must
        // contain a dot, or substring(-1) throws.
        String suffix = emoticonPkg.getMainUrl().substring(emoticonPkg.getMainUrl().lastIndexOf("."));
        userEmotionPath = emoticonDir + emoticonPkg.getMdCode() + suffix;

        // File present wins over the in-progress key, so a finished archive shows as loaded even
        // if a stale key remains.
        if (FileUtils.isExist(userEmotionPath)) {
            downloadBtn.setText(R.string.emoticon_loaded);
        } else if (SettingConfig.hasKey(emoticonPkg.getMdCode())) {
            downloadBtn.setText(R.string.emoticon_loading);
        } else {
            downloadBtn.setText(R.string.emoticon_download);
        }
        // The adapter starts with the empty shared list, which the query in setListener fills in
        // place later.
        adapter = new EmoticonDetailAdapter(context, list, new EmoticonInfoItemTouch());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // Replaces the grid contents with the package's emoticons; a null result leaves the grid
        // as it was.
        RequestHelper.queryEmoticonByPackageMd5(emoticonPkg.getMdCode(), new RequestCallBack<List<Emoticon>, Void, Void>(true, this) {
            @Override
            public void handleSuccess(List<Emoticon> emoticons, Void aVoid, Void aVoid2) {
                if (emoticons != null) {
                    list.clear();
                    list.addAll(emoticons);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        binding.setDownEmoticon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when the archive already exists or a download is marked in
                // progress, so repeated taps never start a second request.
                if (SDKFileUtils.isExist(userEmotionPath) ||
                        SettingConfig.hasKey(emoticonPkg.getMdCode())) {
                    return;
                }
                // The key is set before the request, so a reopened detail screen shows "loading"
                // while the download runs.
                SettingConfig.addKey(emoticonPkg.getMdCode());

                // Start time for TrackLog entries, which record start, end and elapsed
                // milliseconds.
                final long time_downloadExternalFile_start = System.currentTimeMillis();
                // 请求下载数据
                RequestHelper.downloadExternalFile(userEmotionPath,
                        emoticonPkg.getMainUrl(),
                        false,
                        new RequestCallBack() {
                            @Override
                            public void handleSuccess(Object o, Object o2, Object o3) {
                                TrackLog.save(EmoticonDetailActivity.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleSuccess:"
                                        + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start));
                                // Key cleared before unzipping, so the in-progress mark is gone as
                                // soon as the file has arrived.
                                SettingConfig.removeKey(emoticonPkg.getMdCode());
                                downloadBtn.setText(R.string.emoticon_loaded);
                                KeyBoardUtils.getInstance().unZipEmoticonPackage(userEmotionPath,
                                        emoticonPkg.getMdCode(),
                                        emoticonPkg.getIconUrl());
                            }

                            @Override
                            public void handleFailure(int code, String msg) {
                                TrackLog.save(EmoticonDetailActivity.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleFailure:"
                                        + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start) + "," + code);
                                super.handleFailure(code, msg);
                                // Clearing the key and restoring the label lets the user retry.
                                SettingConfig.removeKey(emoticonPkg.getMdCode());
                                downloadBtn.setText(R.string.emoticon_download);
                                ToastUtil.showShort(getString(R.string.tip_file_fail));
                            }
                        },
                        new RequestCallBack<Integer, Integer, String>() {
                            @Override
                            public void handleSuccess(Integer integer, Integer integer2, String s) {
                                // Only the second value is shown, with a percent sign appended: 42
                                // becomes "42%".
                                downloadBtn.setText(integer2 + "%");
                            }
                        });
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {

            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                // Opens the preview over the pressed cell and records its position, entering the
                // drag-preview mode that the touch listener handles.
                popupWindow = showDynamicExpressionPop(EmoticonDetailActivity.this, view, list.get(position));
                hasLongClick = true;
                showNumber = position;
                // Returning true consumes the long press.
                return true;
            }
        });
        rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当出现长按的时候，禁止父控件拦截事件
                if (hasLongClick) {
                    // Keeps ancestors such as a scrolling parent from taking the gesture while the
                    // finger slides between cells.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Lifting or cancelling ends preview mode and closes any open preview.
                        if (hasLongClick) {
                            hasLongClick = false;
                        }
                        if ((popupWindow != null) && (popupWindow.isShowing())) {
                            popupWindow.dismiss();
                        }

                        break;
                    // While in preview mode, each visible child is hit-tested against the finger's
                    // raw screen coordinates.
                    case MotionEvent.ACTION_MOVE:
                        if (hasLongClick) {
                            int countNumber = rvList.getChildCount();
                            if (countNumber > 0)
                                for (int i = 0; i < countNumber; i++) {
                                    // Both the rectangle and getRawX/getRawY are in screen
                                    // coordinates, so they can be compared directly.
                                    RectF rect = calcViewScreenLocation(rvList.getChildAt(i));
                                    if (rect.contains(event.getRawX(), event.getRawY())) {
                                        int position = rvList.getChildAdapterPosition(rvList.getChildAt(i));
                                        // A new preview opens only for a cell with a real adapter
                                        // position that differs from the one already shown.
                                        if (position != RecyclerView.NO_POSITION && position != showNumber) {
                                            if ((popupWindow != null) && (popupWindow.isShowing())) {
                                                popupWindow.dismiss();
                                            }
                                            // The child's adapter position is used as the position
                                            // in list.
                                            Emoticon item = list.get(position);
                                            popupWindow = showDynamicExpressionPop(EmoticonDetailActivity.this, rvList.getChildAt(i), item);
                                            showNumber = position;
                                            // This leaves only the for loop; the switch break
                                            // follows, and the method returns hasLongClick, which
                                            // is true.
                                            break;
                                        }
                                        // Reached when the finger is over the cell already
                                        // previewed or over a cell with no adapter position. The
                                        // event is then reported as not consumed.
                                        return false;
                                    }
                                }
                        }
                        break;
                }

                // True while previewing, so the RecyclerView does not receive the events itself,
                // for example to scroll.
                return hasLongClick;
            }
        });
    }

    /**
     * Builds and shows a GIF preview above view v and returns the window so callers can dismiss it
     * later. A cached GIF loads at once; otherwise the popup opens empty and loads the file when
     * the download succeeds. For example, with v at x=100, width 80, and a popup 120 wide, x =
     * 100+40-60 = 80; with v's top at y=500 and a popup 150 high, y = 350, so the popup's bottom
     * touches v's top.
     */
    protected PopupWindow showDynamicExpressionPop(final Activity activity, View v, Emoticon emoticon) {
        final String url = emoticon.getMainUrl();
        final String filePath = emoticonDir + SDKUtils.getFileNameByPath(url);
        ViewGroup popupWindow_view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.view_chat_dynamic, null, false);
        final CustomImageView gifView = (CustomImageView) popupWindow_view.findViewById(R.id.img_chat_dynamic);

        if (SDKFileUtils.isExist(filePath)) {
            ImageUtil.loadGIFRes(gifView, filePath, R.mipmap.pictures_default);
        } else {
            final long time_downloadExternalFile_start = System.currentTimeMillis();
            // No progress callback is passed for preview downloads.
            RequestHelper.downloadExternalFile(filePath, url, false, new RequestCallBack() {
                @Override
                public void handleSuccess(Object o, Object o2, Object o3) {
                    TrackLog.save(EmoticonDetailActivity.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleSuccess:"
                            + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start));
                    ImageUtil.loadGIFRes(gifView, filePath, R.mipmap.pictures_default);
                }

                @Override
                public void handleFailure(int code, String msg) {
                    TrackLog.save(EmoticonDetailActivity.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleFailure:"
                            + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start) + "," + code);
                    super.handleFailure(code, msg);
                }
            }, null);
        }

        PopupWindow gifPopupWindow = new PopupWindow(popupWindow_view, LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // measure(0, 0) passes an UNSPECIFIED spec, giving the content's natural size before it is
        // shown, which the placement below needs.
        popupWindow_view.measure(0, 0);
        int measureHeight = popupWindow_view.getMeasuredHeight();
        int measuredWidth = popupWindow_view.getMeasuredWidth();
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // With a background drawable and outside-touchable set, a touch outside the popup
        // dismisses it.
        gifPopupWindow.setFocusable(true);
        gifPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        gifPopupWindow.setOutsideTouchable(true);
        gifPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        gifPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                location[0] + v.getWidth() / 2 - measuredWidth / 2,
                location[1] - measureHeight);
        return gifPopupWindow;
    }

    /**
     * Given to the adapter for item touches. It closes the preview when a touch on an item ends,
     * returns false so the event continues, and leaves hasLongClick for the RecyclerView listener
     * to reset.
     */
    private class EmoticonInfoItemTouch implements EmoticonInfoItemTouchListener {
        @Override
        public boolean onEmoticonLongClick(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if ((popupWindow != null) && (popupWindow.isShowing())) {
                        popupWindow.dismiss();
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * 计算view在屏幕中的位置
     *
     * @param view
     * @return rectF
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        // Example: a view at screen (40, 300), 100 wide and 120 high, gives RectF(40, 300, 140,
        // 420).
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }
}
