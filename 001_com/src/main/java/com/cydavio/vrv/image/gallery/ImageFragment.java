/*
 * Shows one gallery image in a fragment: newInstance packs the image URL, body text and media URL
 * into the arguments bundle, and onCreate reads them back. onCreateView inflates the layout and
 * wires a PhotoViewAttacher to the image view. onActivityCreated then starts an ImageLoader
 * request whose listener toggles the progress bar, shows a toast on failure and refreshes the
 * attacher on success. The static helpers use no instance state: one writes a bitmap out as JPEG,
 * the other picks a power-of-two decode sample size from a 1024 by 800 target area.
 */
package com.cydavio.vrv.image.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cydavio.vrv.R;
import com.cydavio.vrv.image.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileOutputStream;

public class ImageFragment extends Fragment {

    static int i = 0;
    /**
     * Folder under the external storage root, built once when the class loads.
     */
    static String path = Environment.getExternalStorageDirectory()
            .getPath() + "/Acmechat/encrypt/picturess";
    private static int quality = 30;
    /**
     * Target width and height whose product, 819200 pixels, is the area that compress shrinks
     * larger images toward.
     */
    private static int expectWidth = 1024;
    private static int expectHeight = 800;

    static String quanjuPath = "";
    private String mImageBody;
    private String mImageUrl;
    private String mMediaUrl;

    private PhotoViewAttacher mAttacher;

    private ImageView mImageView;
    private ProgressBar progressBar;

    /**
     * The keys url, body and mediaurl must match those read in onCreate, and keeping the values as
     * arguments lets them survive the system recreating the fragment.
     */
    public static ImageFragment newInstance(String imageUrl,String body,String mediaurl) {
        final ImageFragment f = new ImageFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("body", body);
        args.putString("mediaurl", mediaurl);


        f.setArguments(args);

        return f;
    }


    /**
     * Writes colorImage as a quality-100 JPEG into path/ImageName; exceptions are printed and
     * swallowed, and the stream is closed in finally even when writing fails.
     */
    public static void storeImageToSDCARD(Bitmap colorImage, String ImageName, String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        } else {
            file.delete();
            file.mkdir();
        }
        File imagefile = new File(file, ImageName);// 将要保存图片的路径
        FileOutputStream fos = null;
        try {
            imagefile.createNewFile();
            fos = new FileOutputStream(imagefile);
            colorImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }


    public static String compress(String inPicturePath) {
        // 读取源图片并取得图片属性信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds into outWidth and outHeight without allocating
        // pixels, so the bitmap it returns is null.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(inPicturePath, options);
        // 得到原始图片宽高
        final int width = options.outWidth;
        final int height = options.outHeight;

        // 计算缩放比
        final long tmpSrc = (long) width * height;
        // Areas are compared as long so that large dimensions cannot overflow int.
        final long tmpDes = (long) expectHeight * expectWidth;
        if (tmpSrc <= tmpDes) {
            options.inSampleSize = 1;
        } else {
            // For example, 4000x3000 gives 12000000/819200 = 14.65, with root 3.83, truncated to
            // 3; the 0.83 remainder exceeds 0.1, so scale becomes 4, and the power-of-two step
            // keeps it at 4.
            Double scala = (double) width * height / (expectWidth * expectHeight);
            final float tmp = (float) Math.sqrt(scala);
            int scale = (int) tmp;
            // Rounding up only when the fraction exceeds 0.1 lets a root such as 2.05 stay at 2.
            if ((tmp - (float) scale) > 0.1F) {
                scale++;
            }
            options.inSampleSize = computeImageInSampleSize(scale);
        }
        // The second pass decodes pixels at the chosen sample size, and the bitmap is recycled
        // straight away.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
            bitmap = BitmapFactory.decodeFile(inPicturePath, options);
            // 释放图片资源
            bitmap.recycle();
            bitmap = null;
            System.gc();
        } catch (final Exception e) {

        }
        return null;
    }

    /**
     * 计算压缩等级
     */
    private static int computeImageInSampleSize(int value) {
        // Returns the smallest power of two that is at least value, e.g. 3 gives 4, 5 gives 8 and
        // 8 gives 8; zero or negative input gives 1.
        int i;
        if (value <= 0) {
            i = 1;
        } else {
            for (i = 1; i < value; i <<= 1) {
            }
        }
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is null when the fragment has no arguments bundle.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        mImageBody = getArguments() != null ? getArguments().getString("body") : null;
        mMediaUrl = getArguments() != null ? getArguments().getString("mediaurl") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.shia_fragment_image, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        // The attacher takes the gallery activity's static instance as its context, along with the
        // three argument strings.
        mAttacher = new PhotoViewAttacher(ImageGalleryActivity.instance,mImageView, mImageUrl, mImageBody, mMediaUrl);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            // onActivityCreated runs after onCreateView, so the image view, progress bar and
            // attacher used by the listener are already set.
            ImageLoader.getInstance().displayImage(mImageUrl, mImageView, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Each failure type maps to its own string resource; any other type leaves
                    // message null.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = getActivity().getString(R.string.imagefragment_01);
                            break;
                        case DECODING_ERROR:
                            message = getActivity().getString(R.string.imagefragment_02);
                            break;
                        case NETWORK_DENIED:
                            message = getActivity().getString(R.string.imagefragment_03);
                            break;
                        case OUT_OF_MEMORY:
                            message = getActivity().getString(R.string.imagefragment_04);
                            break;
                        case UNKNOWN:
                            message = getActivity().getString(R.string.imagefragment_05);
                            break;
                        default:
                            break;
                    }
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }


                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressBar.setVisibility(View.GONE);
                    // Refreshes the attacher now that the loaded bitmap is in the image view.
                    mAttacher.update();
                }
            });
        }




}
