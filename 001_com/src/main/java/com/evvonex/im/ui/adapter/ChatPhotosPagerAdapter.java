/*
 * Pages through the full-size images of chat messages in the image preview screen. Each page view
 * is inflated in instantiateItem, stored in viewMap under its position, and filled by handleView.
 * A stored original is shown at once. Otherwise the main image is downloaded with a circular
 * progress bar. downloadMap, keyed by the file name from the URL, records pending downloads and
 * the position that started them. This stops duplicate requests and lets a finished download
 * rebind that page. Tapping a photo closes the preview, so the context must be a
 * ChatImgPreviewActivity.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.file.ChatImgPreviewActivity;
import com.evvonex.im.ui.view.PhotoView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.util.SDKUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.photodraweeview.OnPhotoTapListener;

public class ChatPhotosPagerAdapter extends PagerAdapter {

    private final String TAG = ChatPhotosPagerAdapter.class.getSimpleName();

    private Context context;
    private List<ChatMsg> imgPathList;
    /**
     * Maps a page position to its live view; entries are added when a page is instantiated and
     * dropped when it is destroyed.
     */
    private Map<Integer, View> viewMap;
    private View.OnLongClickListener onLongClickListener;
    /**
     * Maps a file name to the position whose page started its download. An entry is present only
     * while that download is pending.
     */
    private HashMap<String, Integer> downloadMap = new HashMap<>();//图片下载列表

    public ChatPhotosPagerAdapter(Context contexts, List<ChatMsg> imgPathLists, View.OnLongClickListener onBig) {
        context = contexts;
        onLongClickListener = onBig;
        imgPathList = imgPathLists;
        // A null list becomes empty, so getCount returns 0.
        if (imgPathList == null) {
            imgPathList = new ArrayList<ChatMsg>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<Integer, View>();
        }
    }

    @Override
    public int getCount() {
        return imgPathList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View childView = View.inflate(context, R.layout.view_photo_preview_item, null);
        if (!viewMap.containsKey(position)) {
            viewMap.put(position, childView);
        }
        // Binding runs before the view is added to the container; it works on the view stored in
        // viewMap for the position.
        handleView(position);
        container.addView(childView, 0);
        return childView;
    }

    private void handleView(int position) {
        if (viewMap != null && viewMap.containsKey(position)) {
            View view = viewMap.get(position);
            final CircleProgress progressBar = (CircleProgress) view.findViewById(R.id.img_proBar);
            final PhotoView imageView = (PhotoView) view.findViewById(R.id.img_preview);
            TextView tvDesc = (TextView) view.findViewById(R.id.tv_img_desc);
            // Every item is cast to MsgImg, so the list must hold only image messages.
            MsgImg msgImg = (MsgImg) imgPathList.get(position);
            if (!TextUtils.isEmpty(msgImg.getContent())) {
                tvDesc.setText(msgImg.getContent());
                tvDesc.setVisibility(View.VISIBLE);
                // Burn messages never show their caption, even when they have text.
                if(ChatMsgUtil.isBurnMsg(msgImg)){
                    tvDesc.setVisibility(View.GONE);
                }
            } else {
                tvDesc.setVisibility(View.GONE);
            }
            imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ((ChatImgPreviewActivity) context).finish();
                }
            });
            imageView.setOnLongClickListener(onLongClickListener);
            displayOrDownload(position, imgPathList.get(position), imageView, progressBar);
        }
    }

    private void displayOrDownload(final int position, final ChatMsg messageBean, final PhotoView imageView, final CircleProgress progressBar) {
        final MsgImg msgImage = (MsgImg) messageBean;
        // A null entry shows the error picture and starts no download.
        if (msgImage == null) {
            VrvLog.i(TAG, "msgJson null");
            ImageUtil.loadResDefault(imageView, R.mipmap.pictures_error);
            return;
        }
        if (ImageUtil.chatOriginExist(msgImage)) {
            progressBar.setVisibility(View.GONE);
            // The message is added to the file cache on both paths that show the original: here
            // and after a successful download.
            ChatMsgUtil.addFileCache(messageBean);
            ImageUtil.loadChatOrigin(imageView, msgImage, 0);
        } else if (!TextUtils.isEmpty(msgImage.getMainUrl())) {
            final String fileName = SDKUtils.getFileNameByPath(msgImage.getMainUrl());
            // A second page or rebind for the same file while its download is pending does
            // nothing, so only one request runs per file name.
            if (!downloadMap.containsKey(fileName)) {
                progressBar.setVisibility(View.VISIBLE);
                downloadMap.put(fileName, position);
                final long time_downloadImage_start = System.currentTimeMillis();
                RequestHelper.downloadImage(msgImage.getTargetID(), msgImage.getMainUrl(), new RequestCallBack<String, Long, Void>() {
                    @Override
                    public void handleSuccess(final String filePath, Long total, Void none) {
                        TrackLog.save(ChatPhotosPagerAdapter.class.getSimpleName() + "_RequestHelper.downloadImage()_handleSuccess:" + time_downloadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadImage_start));
                        VrvLog.i(TAG, "下载大图成功：" + filePath);
                        // Removing the entry returns the position that started the download, and a
                        // later visit can then take the local-file branch.
                        Integer downloadPosition = downloadMap.remove(fileName);
                        progressBar.setVisibility(View.GONE);
                        ChatMsgUtil.addFileCache(msgImage);
                        // Loads into the view captured at request time, which may already be
                        // detached if its page was destroyed; the page currently held for the
                        // position is rebound below.
                        ImageUtil.loadChatOrigin(imageView, msgImage, 0);
                        if (downloadPosition != null) {
                            // Rebinding the page goes through chatOriginExist, now true, so the
                            // page currently stored for that position shows the image.
                            handleView(downloadPosition);
                        }
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg) {
                        TrackLog.save(ChatPhotosPagerAdapter.class.getSimpleName() + "_RequestHelper.downloadImage()_handleFailure:" + time_downloadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadImage_start) + "," + errCode);
                        super.handleFailure(errCode, errMsg);
                        // Clearing the entry lets the next bind of this page retry the download.
                        downloadMap.remove(fileName);
                        progressBar.setVisibility(View.GONE);
                        ImageUtil.loadResDefault(imageView, R.mipmap.pictures_error);
                    }
                }, new RequestCallBack<Integer, Integer, String>() {

                    @Override
                    public void handleSuccess(Integer integer, Integer progress, String s) {
                        // Progress is treated as a percentage, so 100 hides the bar, and any other
                        // value shows it at that value.
                        if (progress.intValue() == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(progress);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only pages still in viewMap are removed; the map entry is dropped so a later instantiate
        // stores a fresh view.
        if (viewMap.containsKey(position)) {
            container.removeView(viewMap.get(position));
            viewMap.remove(position);
        }
    }
}
