/*
 * Supplies one row view per local image path, loading each file through the shared ImageLoader and
 * scaling both a placeholder and the loaded picture against the screen size. The constructor
 * measures the screen and prepares the scaled placeholder once. getView then binds a new or
 * recycled row, records the URL that row now expects, and starts an asynchronous load whose
 * listener puts in either the placeholder or the scaled result. The screen size and the
 * placeholder are shared by every row, and the size and scale fields are overwritten by each
 * completed load.
 */
package com.evvonex.im.ui.photowings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.util.List;

public class ShowPicPagerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list is held by reference and read on every call, so the count and items follow
     * whatever that list holds at the time.
     */
    private List<String> mPaths;

    private float mScreenHeight;
    private float mScreenWidth;
    private float scaleSizeW;
    private float scaleSizeH;
    /**
     * Placeholder scaled once in the constructor and reused by every row while loading and after a
     * failed or cancelled load.
     */
    private Bitmap mbitmap;
    private int bitmapw;
    private int bitmaph;

    public ShowPicPagerAdapter(Context context, List<String> mPaths) {
        inflater = LayoutInflater.from(context);
        this.mPaths = mPaths;

        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        mScreenHeight = IMApp.getDm((Activity) context).heightPixels;
        mScreenWidth = IMApp.getDm((Activity) context).widthPixels;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.load_pic_nor);
        bitmapw = bitmap.getWidth();
        bitmaph = bitmap.getHeight();
        // Example: a 1080x1920 screen and a 540x1280 drawable give ratios 2.0 and 1.5, and the
        // smaller one, 1.5, is passed as both the width and the height factor.
        scaleSizeW = mScreenWidth / bitmapw;
        scaleSizeH = mScreenHeight / bitmaph;
        mbitmap = CommonUtil.bigOrSmall(bitmap, Math.min(scaleSizeW, scaleSizeH), Math.min(scaleSizeW, scaleSizeH));
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CacheView view;
        // A new row inflates the layout and keeps its ImageView in a tag holder, and a recycled
        // row takes that holder back, so the view lookup runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.showpic_item_page, null);
            view = new CacheView();
            view.iv_wing_pic = (ImageView) convertView.findViewById(R.id.iv_wing_pic);
            convertView.setTag(view);
        } else {
            view = (CacheView) convertView.getTag();
        }
        String imagePath = mPaths.get(position);
        // The path is wrapped as a file-scheme URI so ImageLoader reads it from local storage, and
        // the same string is stored in the holder for the callbacks to compare.
        String imageUrl = ImageDownloader.Scheme.FILE.wrap(imagePath);
        view.imageUrl = imageUrl;
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pictures_no)
                .showImageOnFail(R.drawable.pictures_no).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // loadImage is not given the ImageView, so the listener sets the bitmap itself, and its
        // callbacks can arrive after this row view has been recycled for another position.
        ImageLoader.getInstance().loadImage(imageUrl, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View loadedView) {
                VrvLog.i("ShowPicPagerAdapter", "onLoadingStarted     ======   ");
                view.iv_wing_pic.setImageBitmap(mbitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View loadedView, FailReason failReason) {
                VrvLog.i("ShowPicPagerAdapter", "onLoadingFailed     ======   ");
                // The result is dropped if the row now expects a different URL, so a slow load for
                // an earlier position does not overwrite the current picture.
                if (!imageUri.equals(view.imageUrl)) return;
                view.iv_wing_pic.setImageBitmap(mbitmap);
            }

            @Override
            public void onLoadingComplete(String imageUri, View loadedView, Bitmap bitmap) {
                VrvLog.i("ShowPicPagerAdapter", "onLoadingComplete     ======   ");
                if (!imageUri.equals(view.imageUrl)) return;
                if (bitmap != null) {
                    // These writes replace the shared size and scale fields, which are recomputed
                    // from each loaded bitmap before they are used.
                    bitmapw = bitmap.getWidth();
                    bitmaph = bitmap.getHeight();
                    VrvLog.i("ShowPicPagerAdapter", "bitmap.getWidth() = " + bitmap.getWidth()
                            + "  bitmap.getHeight() = " + bitmap.getHeight());
                    scaleSizeW = mScreenWidth / bitmapw;
                    scaleSizeH = mScreenHeight / bitmaph;

                    Bitmap transfbitmap = CommonUtil.bigOrSmall(bitmap, Math.min(scaleSizeW, scaleSizeH),
                            Math.min(scaleSizeW, scaleSizeH));
                    VrvLog.i("ShowPicPagerAdapter", "transfbitmap.getWidth() = " + transfbitmap.getWidth()
                            + "  transfbitmap.getHeight() = " + transfbitmap.getHeight());
                    view.iv_wing_pic.setImageBitmap(transfbitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View loadedView) {
                VrvLog.i("ShowPicPagerAdapter", "onLoadingCancelled     ======   ");
                if (!imageUri.equals(view.imageUrl)) return;
                view.iv_wing_pic.setImageBitmap(mbitmap);
            }
        });

        return convertView;
    }

    /**
     * Tag holder for a row: its image view and the URL of the load it currently expects.
     */
    private static class CacheView {
        ImageView iv_wing_pic;
        String imageUrl;
    }



}
