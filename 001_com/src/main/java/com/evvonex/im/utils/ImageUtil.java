package com.evvonex.im.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cydavio.vrv.util.FilePathUtil;
import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.im.IMApp;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgImg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe :图片加载工具
 */
public class ImageUtil {
    /**
     * BORDER_WIDTH is 0, so even the circle style draws no white border; RADIUS is the corner
     * radius for rounded styles.
     */
    private static final float BORDER_WIDTH = 0f;
    private static final float RADIUS = 20f;
    private static final boolean IS_CIRCLE = false;
    private static volatile ImageUtil instance;
    private final static String TAG = ImageUtil.class.getSimpleName();

    public enum ImageStyle {
        CIRCLE, // 圆形
        ROUNDED_RECTANGLE, // 圆角
        RECTANGLE, // 直角
    }

    /**
     * 加载需要模糊处理的图片
     *
     * @param view
     * @param pathID
     * @param brightness 亮度偏移，传0为原亮度
     * @param radiusValue 模糊半径
     * @param <E>
     */
    public static <E extends SimpleDraweeView>void loadBlurImage(E view, String pathID, float brightness,
                                                                 int radiusValue) {
        try {
            Uri uri = Uri.fromFile(new File(pathID));
            // The blur runs as a Fresco postprocessor on the decoded bitmap: 10 box-blur
            // iterations at the given radius.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(10, radiusValue)).build();
            // Passing the old controller lets Fresco reuse it rather than start fresh on every
            // load.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController()).setImageRequest(request).build();
            view.setController(controller);
            // The matrix adds brightness to red, green and blue and leaves alpha alone. With
            // brightness -50, a channel of 200 becomes 150, and results are clamped to 0..255.
            ColorMatrix cMatrix = new ColorMatrix();
            cMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0,
                    1, 0 });
            // The filter is set on the view itself, so it stays on for any later image in this
            // view until it is replaced.
            view.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        } catch (Exception e) {
            // Any failure, a null view included, is only printed. Nothing is shown and the caller
            // is not told.
            e.printStackTrace();
        }
    }

    /**
     * 设置图片样式 //圆角, 圆形, 方形
     *
     * @param view 需要显示的view
     * @param style 需要显示的样式
     */
    public static <E extends SimpleDraweeView>void setHeadStyle(E view, ImageStyle style) {
        // A null style falls through to reset(), which restores the hierarchy defaults.
        if (ImageStyle.CIRCLE == style) {
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(RADIUS);
            roundingParams.setBorder(Color.WHITE, BORDER_WIDTH);
            // Round-as-circle makes the corner radius irrelevant.
            roundingParams.setRoundAsCircle(true);
            view.getHierarchy().setRoundingParams(roundingParams);
        } else if (ImageStyle.RECTANGLE == style) {
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(0);
            roundingParams.setBorder(Color.WHITE, 0);
            roundingParams.setRoundAsCircle(false);
            view.getHierarchy().setRoundingParams(roundingParams);

        } else if (ImageStyle.ROUNDED_RECTANGLE == style) {
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(RADIUS);
            roundingParams.setBorder(Color.WHITE, 0);
            roundingParams.setRoundAsCircle(false);
            view.getHierarchy().setRoundingParams(roundingParams);
        } else {
            view.getHierarchy().reset();
        }
    }

    /**
     * 以圆角样式加载头像文件
     *
     * @param view
     * @param defaultImage
     * @param filePath
     * @param <E>
     */
    public static <E extends SimpleDraweeView>void loadHead(E view, String filePath,
                                                                        int defaultImage) {
        // The rounded style is set on the hierarchy and stays there for later loads into this
        // view.
        setHeadStyle(view, ImageStyle.ROUNDED_RECTANGLE);
        loadFileDefault(view, filePath, defaultImage);
    }

    /**
     * 默认加载一个本地文件
     * @param view
     * @param pathID
     * @param defaultImage
     */
    public static <E extends SimpleDraweeView> void loadFileDefault(E view, String pathID, int defaultImage) {
        // A showSize of 0 loads the file without resize options.
        loadFileDefault(view,pathID,0,defaultImage);
    }

    /**
     * @param view         要加载的图片
     * @param pathID       图片的地址
     * @param showSize     需要展示的大小（传0，会以原图大小加载）
     * @param defaultImage 默认图片
     */
    public static <E extends SimpleDraweeView> void loadFileDefault(E view, String pathID, int showSize, int defaultImage) {
        // A null view makes this call do nothing.
        if (view != null) {
            try {
                // 0 and -1 mean no placeholder; any other value is used as a drawable resource id.
                if (view.getHierarchy() != null && 0 != defaultImage && -1 != defaultImage) {
                    view.getHierarchy().setPlaceholderImage(defaultImage);
                }
            } catch (Exception e){
                // A failure here is only logged, and the image still loads.
                VideoLog.i(TAG,"loadFileDefault view.getHierarchy().setPlaceholderImage" + e);
            }
            // With a null or empty path only the placeholder changes; the previous controller and
            // image stay.
            if (!TextUtils.isEmpty(pathID)) {
                Uri uri = Uri.fromFile(new File(pathID));
                ImageRequest request = null;
                // The resize target is square: showSize 200 decodes towards 200x200, which keeps
                // memory down for large files.
                if (showSize > 0){
                    request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(showSize, showSize))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                } else {
                    request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setProgressiveRenderingEnabled(true)
                            .build();
                }
                // Auto-play starts animated images once they are loaded.
                DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .setAutoPlayAnimations(true).setOldController(view.getController()).build();
                view.setController(controller);
            }
        }
    }

    public static ImageUtil getInstance() {
        if (instance == null) {
            synchronized (ImageUtil.class) {
                if (instance == null) {
                    instance = new ImageUtil();
                }
            }
        }
        return instance;
    }

    /** Shows the picture of the app's resource; animated ones play. */
    public static <E extends SimpleDraweeView> void loadResDefault(E view, int res) {
        showUri(view, Uri.parse("res:///" + res));
    }

    /** Shows the picture at the address, with the default picture until it is loaded (0: none). */
    public static <E extends SimpleDraweeView> void loadRemoteUrl(E view, String url, int defaultImage) {
        try {
            if (0 != defaultImage) {
                view.getHierarchy().setPlaceholderImage(defaultImage);
            }
        } catch (Exception e) {
            // As in loadFileDefault: a failure here is only logged, and the image still loads.
            VideoLog.i(TAG, "loadRemoteUrl view.getHierarchy().setPlaceholderImage" + e);
        }
        if (!TextUtils.isEmpty(url)) {
            showUri(view, Uri.parse(url));
        }
    }

    private static <E extends SimpleDraweeView> void showUri(E view, Uri uri) {
        view.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
                .setOldController(view.getController()).build());
    }

    /** A GIF file, playing. */
    public static <E extends SimpleDraweeView> void loadGIFRes(E view, String path, int defaultImage) {
        loadFileDefault(view, path, defaultImage);
    }

    /** A GIF of the app's resources, playing. */
    public static <E extends SimpleDraweeView> void loadGIFRes(E view, int resID) {
        loadResDefault(view, resID);
    }

    /** A local picture decoded at most maxSize pixels wide and high, for lists of many pictures. */
    public static <E extends SimpleDraweeView> void loadViewLocalPic(String path, E view, float maxSize) {
        loadViewLocalPic(path, view, (int) maxSize);
    }

    public static <E extends SimpleDraweeView> void loadViewLocalPic(String path, E view, int maxSize) {
        loadFileDefault(view, path, maxSize, 0);
    }

    /** The blurred head behind a call screen. */
    public static <E extends SimpleDraweeView> void loadAlbumImg(String path, E view, int radius) {
        loadBlurImage(view, path, 0, radius);
    }

    /** The full head when it is there, else its thumbnail. */
    public static <E extends SimpleDraweeView> void loadOriginHead(E view, String originPath, String thumbPath, int defaultImage) {
        loadFileDefault(view, new File(originPath == null ? "" : originPath).exists() ? originPath : thumbPath, defaultImage);
    }

    /** A file that is written anew under the same name: the old picture is dropped from the cache first. */
    public static <E extends SimpleDraweeView> void loadLocalImg(String path, E view, boolean evictCache) {
        if (evictCache && !TextUtils.isEmpty(path)) {
            Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(path)));
        }
        loadFileDefault(view, path, 0);
    }

    /** The user's own head, which changes under the same file: never an old cached one. */
    public static <E extends SimpleDraweeView> void myFragmentLoadHead(E view, String path, int defaultImage) {
        setHeadStyle(view, ImageStyle.ROUNDED_RECTANGLE);
        if (!TextUtils.isEmpty(path)) {
            Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(path)));
        }
        loadFileDefault(view, path, defaultImage);
    }

    /** Grey for an account or user that is offline, in colour when online. */
    public static void setIconOffline(boolean offline, ImageView view) {
        if (offline) {
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(grey));
        } else {
            view.clearColorFilter();
        }
    }

    public static void pause() {
        Fresco.getImagePipeline().pause();
    }

    public static void resume() {
        Fresco.getImagePipeline().resume();
    }

    /** The decrypted picture of a chat image, or its kept file, "" when neither is there. */
    private static String chatPicture(String localPath, String downloadPath, String key) {
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            return localPath;
        }
        if (!TextUtils.isEmpty(downloadPath) && new File(downloadPath).exists()) {
            return TextUtils.isEmpty(key) ? downloadPath : RequestHelper.decryptFile(key, downloadPath);
        }
        return "";
    }

    public static boolean chatThumbExist(ChatMsg msg) {
        MsgImg img = (MsgImg) msg;
        return !TextUtils.isEmpty(chatPicture(img.getThumbLocalPath(), img.getThumbDownloadPath(), null));
    }

    public static boolean chatOriginExist(ChatMsg msg) {
        MsgImg img = (MsgImg) msg;
        return !TextUtils.isEmpty(chatPicture(img.getMainLocalPath(), img.getMainDownloadPath(), null));
    }

    public static <E extends SimpleDraweeView> void loadChatThumb(E view, ChatMsg msg, int defaultImage) {
        MsgImg img = (MsgImg) msg;
        loadFileDefault(view, chatPicture(img.getThumbLocalPath(), img.getThumbDownloadPath(), img.getEncryptKey()), defaultImage);
    }

    public static <E extends SimpleDraweeView> void loadChatOrigin(E view, ChatMsg msg, int defaultImage) {
        MsgImg img = (MsgImg) msg;
        loadFileDefault(view, chatPicture(img.getMainLocalPath(), img.getMainDownloadPath(), img.getEncryptKey()), defaultImage);
    }

    /** {width, height} of a picture file, read without decoding it. */
    public static int[] getImgFileSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /** The bitmap as JPEG, at the best quality that stays within maxSize bytes. */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** What the view shows now, as a bitmap. */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A square bitmap of size pixels in the style: for notification icons. */
    public static Bitmap getIdeaBitmap(Bitmap bitmap, int size, ImageStyle style) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        if (ImageStyle.CIRCLE == style) {
            return round(scaled, size / 2f);
        }
        return ImageStyle.ROUNDED_RECTANGLE == style ? round(scaled, RADIUS) : scaled;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        return round(bitmap, RADIUS);
    }

    private static Bitmap round(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /** Lets the views drop their pictures when their screen closes. */
    public static void Recycle_ImageView(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        view.setBackgroundDrawable(null);
    }

    /**
     * Opens the camera; the photo is written to the returned path, and the result comes to the
     * activity's onActivityResult with the request code.
     */
    public static String takePic(Activity activity, int requestCode) {
        File file = new File(FilePathUtil.CameraDir, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    /**
     * Lets the user cut a square out of the picture; the square is written to the returned path,
     * and the result comes to the activity's onActivityResult with the request code.
     */
    public static String crop(Activity activity, Uri uri, int requestCode) {
        File file = new File(FilePathUtil.CameraCompressDir, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    /** A bigger, playing view of a dynamic expression of the app, shown by the caller. */
    public PopupWindow showDynamicExpressionPop(Activity activity, View anchor, int resID) {
        CustomImageView view = new CustomImageView(activity);
        loadGIFRes(view, resID);
        return expressionPop(view, anchor);
    }

    /** A bigger, playing view of a downloaded expression file, shown by the caller. */
    public PopupWindow showDynamicExpressionPop(Activity activity, View anchor, String path, int type) {
        CustomImageView view = new CustomImageView(activity);
        loadGIFRes(view, path, 0);
        return expressionPop(view, anchor);
    }

    private PopupWindow expressionPop(View content, View anchor) {
        int size = anchor.getWidth() * 2;
        PopupWindow popupWindow = new PopupWindow(content, size, size);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return popupWindow;
    }

    // The old generation's pictures: plain ImageViews, a cache folder per kind of picture
    // (ImageGeneralConversationUtil's CACHE_* codes), head pictures downloaded once and kept.

    /** Head pictures (and combined group pictures) already decoded, by their cache path or group. */
    public static final Map<String, Bitmap> hdImgBitmapMap = new HashMap<String, Bitmap>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The folder of the kind of cached picture or file, made if missing. */
    public static String getCachePath(int code) {
        String folder;
        switch (code) {
            case 101: case 103: case 106: case 115: folder = "encrypt/picture"; break;
            case 102: folder = "cache/hd"; break;
            case 104: case 105: case 107: folder = "cache/decrypt/picture"; break;
            case 108: folder = "collect"; break;
            case 109: folder = "encrypt/file"; break;
            case 110: folder = "cache/decrypt/file"; break;
            case 111: folder = "encrypt/word"; break;
            case 112: folder = "cache/decrypt/word"; break;
            case 113: folder = "encrypt/music"; break;
            case 114: folder = "cache/decrypt/music"; break;
            case 116: folder = "cache/thumbnail"; break;
            case 117: folder = "encrypt/thumbnail"; break;
            case 118: folder = "cache/background"; break;
            case 119: folder = "cache/background/compress"; break;
            case 120: folder = "cache/camera"; break;
            default: return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + Global.IMPATH + "/" + folder);
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean fileIsExists(String path) {
        return com.utils.ImageUtils.fileIsExists(path);
    }

    public static void save2Path(String path, InputStream in) throws IOException {
        com.utils.ImageUtils.save2Path(path, in);
    }

    public static File createFile(String folder, String name) throws IOException {
        return FileUtil.openOrCreateFile(new File(folder, name).getPath());
    }

    public static void Recycle_Bitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap getRoundedCornerBitmap(int res) {
        return getRoundedCornerBitmap(BitmapFactory.decodeResource(IMApp.getApp().getResources(), res));
    }

    /** The file path of a picture the gallery or camera handed over. */
    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPathByUri4kitkat(context, uri);
    }

    /** Where the unscaled copy of a picture taken for sending is kept. */
    public static String getOriginImagePath(String path) {
        return getCachePath(120) + path.substring(path.lastIndexOf('/'));
    }

    /** The default picture of a contact or group that has none of its own. */
    public static int getDefRes(BuddyShow buddy, int defRes) {
        return defRes;
    }

    /** The head picture of the user or group, the default until it is there. */
    public static void setTaskImage(ImageView view, long id, int defRes) {
        String url = null;
        try {
            BuddyShow buddy = BuddyShowDao.queryForUserID(id);
            if (buddy != null) {
                url = buddy.getPortraitUrl();
            }
        } catch (Exception e) {
            VideoLog.e("ImageUtil", "setTaskImage " + id + " " + e);
        }
        setTaskImage(view, url, defRes);
    }

    public static void setTaskImage(ImageView view, Long id, int defRes) {
        setTaskImage(view, id.longValue(), defRes);
    }

    /** The picture of the address, kept as a head picture, the default until it is there. */
    public static void setTaskImage(ImageView view, String url, int defRes) {
        view.setImageResource(defRes);
        if (TextUtils.isEmpty(url) || url.lastIndexOf('/') < 0) {
            return;
        }
        String path = getCachePath(102) + url.substring(url.lastIndexOf('/'));
        view.setTag(path);
        Bitmap bitmap = loadHdImage(path, url, new ImageCallBackImpl(view));
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /** A local picture file, sampled down to about width x height. */
    public static void setTaskImage(ImageView view, String path, int width, int height, int defRes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(defRes);
        }
    }

    public static void setSearchIcon(ImageView view, long id, int defRes, String url) {
        if (TextUtils.isEmpty(url)) {
            setTaskImage(view, id, defRes);
        } else {
            setTaskImage(view, url, defRes);
        }
    }

    /** The head picture if it is decoded already (while a list scrolls nothing is loaded). */
    public static Bitmap loadHdImage4Memory(BuddyShow buddy) {
        String url = buddy.getPortraitUrl();
        if (TextUtils.isEmpty(url) || url.lastIndexOf('/') < 0) {
            return null;
        }
        return hdImgBitmapMap.get(getCachePath(102) + url.substring(url.lastIndexOf('/')));
    }

    /**
     * The picture kept at the path; when it isn't there yet it is downloaded from the address,
     * and the callback gets it (with the path) on the main thread. Null until then.
     */
    public static Bitmap loadHdImage(final String path, final String url, final IImageCallBack callBack) {
        return loadHdImage(path, url, callBack, null);
    }

    /** As above, for a file kept encrypted with the key (none: a plain picture). */
    private static Bitmap loadHdImage(final String path, final String url, final IImageCallBack callBack, final String key) {
        Bitmap bitmap = hdImgBitmapMap.get(path);
        if (bitmap == null && fileIsExists(path)) {
            bitmap = decodePic(path, key);
            if (bitmap != null) {
                hdImgBitmapMap.put(path, bitmap);
            }
        }
        if (bitmap != null || TextUtils.isEmpty(url)) {
            return bitmap;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                HttpURLConnection connection = null;
                InputStream in = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    in = connection.getInputStream();
                    save2Path(path, in);
                    loaded = decodePic(path, key);
                } catch (IOException e) {
                    VideoLog.e("ImageUtil", "download " + url + " " + e);
                } finally {
                    IOUtils.close(in);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final Bitmap result = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.loadImage(path, result);
                        }
                    }
                });
            }
        }).start();
        return null;
    }

    /**
     * The picture of the file; one encrypted with the key is decrypted into the decrypted picture
     * cache first, under the same name.
     */
    private static Bitmap decodePic(String path, String key) {
        if (TextUtils.isEmpty(key)) {
            return BitmapFactory.decodeFile(path);
        }
        String decrypted = getCachePath(107) + path.substring(path.lastIndexOf('/'));
        try {
            EncryptUtils.decrypt(path, decrypted, key);
        } catch (Exception e) {
            return null;
        }
        return BitmapFactory.decodeFile(decrypted);
    }

    /** A picture of a message, kept at the path, downloaded from the address when missing. */
    public static Bitmap loadPic(byte docid, String path, String url, View view, IImageCallBack callBack) {
        return loadHdImage(path, url, callBack);
    }

    public static Bitmap loadPicKey(int docid, String path, String url, View view, IImageCallBack callBack, String key) {
        return loadHdImage(path, url, callBack, key);
    }

    public static void loadBigPic(byte docid, String path, String url, IImageCallBack callBack) {
        loadBigPicKey(docid, path, url, callBack, null);
    }

    public static void loadBigPicKey(byte docid, String path, String url, IImageCallBack callBack, String key) {
        Bitmap bitmap = loadHdImage(path, url, callBack, key);
        if (bitmap != null) {
            callBack.loadImage(path, bitmap);
        }
    }

    /** A picture of the cache folder (code), sampled down for a list when big is false. */
    public static Bitmap getImageFromLocal(int docid, String path, int code, boolean big) {
        if (!fileIsExists(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = big ? 1 : 4;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture of a group made of its members' head pictures (the default head for members
     * without one); the callback gets it with the group's id, and it is kept under that id.
     */
    public static void loadHdConbineImage(Context context, String id, ImageGeneralConversationUtil.CombineIconType type,
            List<Long> members, IImageCallBack callBack) {
        Bitmap[] icons = new Bitmap[members.size()];
        for (int i = 0; i < icons.length; i++) {
            Bitmap icon = null;
            try {
                BuddyShow buddy = BuddyShowDao.queryForUserID(members.get(i));
                icon = buddy == null ? null : loadHdImage4Memory(buddy);
            } catch (Exception e) {
                VideoLog.e("ImageUtil", "member " + members.get(i) + " " + e);
            }
            icons[i] = icon != null ? icon : BitmapFactory.decodeResource(context.getResources(), com.evvonex.im.R.drawable.moren_icon);
        }
        Bitmap combined = ImageGeneralConversationUtil.combineMoreHd(context, type, icons);
        hdImgBitmapMap.put(id, combined);
        callBack.loadImage(id, combined);
    }

    /** The picture of a conversation of several users: their head pictures combined. */
    public static void setMoreImage(Context context, ImageView view, List<Long> ids, int defRes) {
        view.setImageResource(defRes);
        ImageGeneralConversationUtil.CombineIconType type = ids.size() <= 1 ? ImageGeneralConversationUtil.CombineIconType.COMBINE_ICON_TYPE_1
                : ids.size() <= 4 ? ImageGeneralConversationUtil.CombineIconType.COMBINE_ICON_TYPE_4
                : ImageGeneralConversationUtil.CombineIconType.COMBINE_ICON_TYPE_9;
        view.setTag(String.valueOf(ids));
        loadHdConbineImage(context, String.valueOf(ids), type, ids, new ImageCallBackImpl(view));
    }

    /** The app's folder on the SD card. */
    public static final String SDCARD_CACHE_IMG_PATH = Environment.getExternalStorageDirectory().getPath() + Global.IMPATH;
}
