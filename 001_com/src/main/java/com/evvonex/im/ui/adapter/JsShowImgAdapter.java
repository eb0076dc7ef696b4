/*
 * Pages through a list of image URLs for full-screen preview. Each page shows the image from a
 * local file if one already exists, and otherwise downloads it first. While the download runs, a
 * circular progress bar is updated, and the image or an error picture replaces it when the
 * download ends. Tapping the photo closes the hosting preview activity.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.view.PhotoView;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;

import java.util.HashMap;
import java.util.List;

import me.relex.photodraweeview.OnPhotoTapListener;

public class JsShowImgAdapter extends PagerAdapter {
    private final String TAG = JsShowImgAdapter.class.getSimpleName();
    /**
     * Maps each URL whose download is still running to its page position; entries are removed on
     * both success and failure.
     */
    private HashMap<String, Integer> downloadMap = new HashMap<>();

    private Context context;

    private List<String> imgPathList;

    public JsShowImgAdapter(Context context) {
        this.context = context;
    }

    public void setImgPathList(List<String> imgPathList) {
        this.imgPathList = imgPathList;
    }

    @Override
    public int getCount() {
        // Zero when no list has been set, so the pager shows no pages.
        return imgPathList == null ? 0 : imgPathList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.view_photo_preview_item, null);
        final PhotoView imgView = (PhotoView) view.findViewById(R.id.img_preview);
        final CircleProgress cpImg = (CircleProgress) view.findViewById(R.id.img_proBar);
        // The image is loaded or requested before the view is attached to the container.
        displayOrDownload(position, imgPathList.get(position), imgView, cpImg);
        container.addView(view, 0);
        imgView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ((PhotosPreviewActivity) context).finish();
            }
        });

        return view;
    }

    private void displayOrDownload(final int position, final String url, final PhotoView imageView, final CircleProgress progressBar) {
        // A null or empty URL shows the error picture and starts no download.
        if (TextUtils.isEmpty(url)) {
            ImageUtil.loadResDefault(imageView,  R.mipmap.pictures_error);
            return;
        }
        String fileName = SDKUtils.getFileNameByPath(url);
        // The local copy is named after the last part of the URL under the image directory, so two
        // URLs ending in the same file name share one local file.
        final String filePath = ConfigApi.getImgPath() + fileName;
        if (FileUtils.isExist(filePath)) {
            ImageUtil.loadFileDefault(imageView, filePath, R.mipmap.pictures_default);
            progressBar.setVisibility(View.GONE);
        } else {
            downloadMap.put(url, position);
            final long time_downloadExternalFile_start = System.currentTimeMillis();
            // The first callback handles the end of the download; the second reports progress.
            RequestHelper.downloadExternalFile(filePath, url, true, new RequestCallBack() {
                @Override
                public void handleSuccess(Object o, Object o1, Object o2) {
                    TrackLog.save(JsShowImgAdapter.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleSuccess:" + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start));
                    VrvLog.i(TAG, "下载大图成功：" + filePath);
                    downloadMap.remove(url);
                    progressBar.setVisibility(View.GONE);
                    ImageUtil.loadFileDefault(imageView, filePath, R.mipmap.pictures_default);


                }

                @Override
                public void handleFailure(int i, String s) {
                    TrackLog.save(JsShowImgAdapter.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleFailure:" + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start) + "," + i);
                    super.handleFailure(i, s);
                    downloadMap.remove(url);
                    progressBar.setVisibility(View.GONE);
                    ImageUtil.loadResDefault(imageView, R.mipmap.pictures_error);

                }
            }, new RequestCallBack<Integer, Integer, String>() {
                @Override
                public void handleSuccess(Integer integer, Integer integer2, String s) {
                    // The second value is a percentage; at 100 the bar is hidden, and below that
                    // it shows the value, e.g. 40 draws a 40% ring.
                    if (integer2 == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(integer2);
                    }
                }
            });
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added.
        container.removeView((View) object);
    }
}
