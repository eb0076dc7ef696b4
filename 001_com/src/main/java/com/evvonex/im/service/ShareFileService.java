/*
 * Copies files that other apps share in into a private cache folder, then sends each copy to one
 * chat target as an image or file message. onCreate makes a cache folder for this instance, named
 * with the share prefix plus a random UUID. onHandleIntent first deletes prefixed folders left by
 * earlier runs, then reads the target ID and a list of ShareFileBean from the intent extras. It
 * copies each bean's content stream into a new subfolder, and the send runs on the UI thread with
 * a callback that deletes the copy once sent. ShareFileBean describes one shared URI and works out
 * its image flag and file name when it is built. The static ContentResolver is shared by the
 * service and its beans and is set back to null in onDestroy.
 */
package com.evvonex.im.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.IOUtils;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.UUID;

public class ShareFileService extends IntentService {
    /**
     * Marks the cache folders and fallback file names made here; clearDirectory deletes only
     * folders whose names start with it.
     */
    private static final String PREFFIX_SHARE = "share_";
    /**
     * Fetched lazily from the application context in getInputStreamOfUri; after onDestroy nulls
     * it, the next call fetches it again.
     */
    private static ContentResolver contentResolver;
    public static final String SHARE_KEY = "com.evvonex.im.service.key.share";
    public static final String ONLY_ACTION = "com.evvonex.im.service.action.share";
    public static final String SHARE_TARGET_ID = "share_target_id";
    /**
     * Ten mebibytes as a double: 1024² × 10 = 10,485,760 bytes.
     */
    public static final double LIMIT_FILE_LENGTH = (Math.pow(1024, 2) * 10);
    /**
     * Taken from each handled intent and read later by the UI-thread send; 0 or less counts as no
     * valid target.
     */
    private long targetID;

    /**
     * Read once when the class loads. Names are appended to it with no separator, so share folders
     * land inside it only if it ends with one.
     */
    private static String CACHE_PATH = ConfigApi.getCachePath();

    private File currentCacheFile;
    private String currentCachePath;

    public ShareFileService() {
        super("share_service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // For example CACHE_PATH + "share_" + 32 hex characters (the UUID with its dashes
        // removed). It is built before any intent is handled, so clearDirectory can tell it apart
        // and keep it.
        currentCachePath = CACHE_PATH + PREFFIX_SHARE + UUID.randomUUID().toString().replace("-", "");
        currentCacheFile = new File(currentCachePath);
        currentCacheFile.mkdirs();

    }

    @Override
    protected void onHandleIntent(@Nullable final Intent intent) {
        // Runs before the action check, so every intent, even one with another action, clears
        // leftovers from earlier instances.
        clearDirectory();
        if (intent != null && intent.getAction() != null && intent.getAction().equals(ONLY_ACTION)) {
            final Bundle bundle = intent.getExtras();
            // A missing target defaults to 0, which the check below rejects.
            targetID = bundle.getLong(SHARE_TARGET_ID, 0L);
            ArrayList<ShareFileBean> shareFileBeans = bundle.getParcelableArrayList(SHARE_KEY);
            // Beans are copied one after another on the worker thread; each send is posted to the
            // UI thread as its copy finishes.
            if (targetID > 0L && shareFileBeans != null && shareFileBeans.size() > 0) {
                for (final ShareFileBean bean : shareFileBeans) {
                    copyFile(bean);
                }
            } else {
                // With no valid target or an empty list, the service asks to stop.
                stopSelf();
            }
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    /**
     * If the stream cannot be opened, the bean is skipped without notice; an IOException during
     * the copy is logged and no send is posted.
     */
    private void copyFile(final ShareFileBean bean) {
        final String fileName = bean.getFileName();
        // The read grant goes to this app's own package for the bean's URI.
        grantUriPermission(getPackageName(), bean.getDataUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        InputStream is = getInputStreamOfUri(bean.getDataUri());
        if (is != null) {
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            String shareFilePath;
            File shareFile;
            try {
                // Recreates the root folder in case it was removed after onCreate.
                if (!currentCacheFile.exists() || !currentCacheFile.isDirectory()) {
                    currentCacheFile.mkdirs();
                }
                File shareDir = new File(currentCachePath, UUID.randomUUID().toString().replace("-", ""));
                shareDir.mkdirs();
                shareFilePath = shareDir.getPath() + File.separator + fileName;
                shareFile = new File(shareFilePath);
                // Each copy gets its own subdirectory, so two beans with the same name do not
                // overwrite each other's copy. A leftover file of the same name is replaced.
                if (shareFile.exists() && shareFile.isFile()) {
                    shareFile.delete();
                }
                shareFile.createNewFile();
                bis = new BufferedInputStream(is);
                fos = new FileOutputStream(shareFilePath);
                bos = new BufferedOutputStream(fos);
                int count;
                // A 1 MiB buffer: each read moves at most 1,048,576 bytes.
                byte data[] = new byte[1024 * 1024 * 1];
                while ((count = (bis.read(data))) != -1) {
                    bos.write(data, 0, count);
                }
                // Flushing before the send is posted makes sure the full content has been written
                // when the path is handed over; the streams are closed in finally.
                bos.flush();
                // The cached copy is removed once it has been sent
                final RequestCallBack callBack = new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object object, Object object2, Object object3) {
                        shareFile.delete();
                    }
                };
                AppUtils.forceRunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bean's image flag picks an image message or a file message.
                        if (bean.isImage()) {
                            ChatMsgUtil.sendImg(targetID, shareFilePath, callBack);
                        } else {
                            ChatMsgUtil.sendFile(targetID, shareFilePath, callBack);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure; the raw stream and its buffered wrapper are both
                // closed.
                IOUtils.close(bis);
                IOUtils.close(is);
                IOUtils.close(bos);
                IOUtils.close(fos);
            }
        }
    }


    /**
     * Returns null when the provider cannot open the URI. copyFile and canRead both treat null as
     * unreadable.
     */
    public static InputStream getInputStreamOfUri(Uri uri) {
        if (null == contentResolver) {
            contentResolver = IMApp.getAppContext().getContentResolver();
        }
        try {
            return contentResolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    private void clear() {
        contentResolver = null;
    }


    /**
     * Deletes share cache directories left by earlier runs, keeping the current one.
     */
    public final void clearDirectory() {
        // Only direct children of CACHE_PATH that carry the prefix and are folders get removed.
        // Prefixed plain files stay, and the current folder is skipped by comparing absolute
        // paths.
        File file = new File(CACHE_PATH);
        if (file.exists() && file.isDirectory()) {
            String children[] = file.list();
            if (children != null) {
                File mFile;
                for (int i = 0; i < children.length; i++) {
                    mFile = new File(file, children[i]);
                    if (!(currentCachePath.equals(mFile.getAbsolutePath()))) {
                        if (mFile.getName().startsWith(PREFFIX_SHARE)) {
                            if (mFile.isDirectory()) {
                                deleteFile(mFile);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes depth-first, so each folder is empty by the time it is deleted. When list() returns
     * null, nothing is deleted.
     */
    private final void deleteFile(File file) {
        if (file == null) {
            return;
        }
        String children[] = file.list();
        if (children != null) {
            File mFile;
            for (int i = 0; i < children.length; i++) {
                mFile = new File(file, children[i]);
                if (mFile.isDirectory()) {
                    deleteFile(mFile);
                } else {
                    mFile.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Describes one shared URI. The constructor sets every field from the scheme and path, and the
     * same fields travel through the parcel.
     */
    public static final class ShareFileBean implements Parcelable {
        private Uri uri;
        private boolean isImage;
        private boolean isFile;
        private String orgPath;
        private String fileName;


        /**
         * A null URI is rejected with an exception whose message comes from a string resource.
         */
        public ShareFileBean(Uri uri) {
            if (uri == null) {
                throw new UnsupportedOperationException(IMApp.getAppContext().getString(R.string.uri_not_null));
            }
            this.uri = uri;

            String scheme = uri.getScheme();
            String path = uri.getPath();

            // calcImage must run before calcFileName, because content URIs get a ".png" name only
            // when isImage is already set.
            calcImage(scheme, path);
            calcFileName(scheme);
            calcFile(scheme);
        }

        /**
         * Reads the fields in the same order writeToParcel writes them: URI, two flag bytes,
         * orgPath, then fileName.
         */
        protected ShareFileBean(Parcel in) {
            uri = in.readParcelable(Uri.class.getClassLoader());
            isImage = in.readByte() != 0;
            isFile = in.readByte() != 0;
            orgPath = in.readString();
            fileName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeByte((byte) (isImage ? 1 : 0));
            dest.writeByte((byte) (isFile ? 1 : 0));
            dest.writeString(orgPath);
            dest.writeString(fileName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ShareFileBean> CREATOR = new Creator<ShareFileBean>() {
            @Override
            public ShareFileBean createFromParcel(Parcel in) {
                return new ShareFileBean(in);
            }

            @Override
            public ShareFileBean[] newArray(int size) {
                return new ShareFileBean[size];
            }
        };

        /**
         * Opens a stream and closes it right away, only to test whether the URI can be read; an
         * empty name fails before any stream is opened.
         */
        public boolean canRead() {
            if (TextUtils.isEmpty(fileName)) {
                return false;
            }
            InputStream is = getInputStreamOfUri(uri);
            IOUtils.close(is);
            return is != null;
        }

        public Uri getDataUri() {
            return uri;
        }


        public boolean isImage() {
            return isImage;
        }

        public String getFileName() {
            return fileName;
        }

        public String getOrgFilePath() {
            return orgPath;
        }

        public boolean isFile() {
            return isFile;
        }


        private void calcFileName(String scheme) {
            if ("file".equals(scheme)) {
                String lastSeparator = File.separator;
                int lastIndex = uri.toString().lastIndexOf(lastSeparator);
                fileName = "";
                try {
                    // Keep only the last path element so decoded separators cannot leave the cache directory
                    if (-1 == lastIndex) {
                        fileName = new File(URLDecoder.decode(uri.toString(), "utf-8")).getName();
                    } else {
                        // A URI that ends with the separator gives an empty name, which finally
                        // replaces with prefix + UUID.
                        if (lastIndex + 1 >= uri.toString().length()) {
                            fileName = "";
                        } else {
                            fileName = new File(URLDecoder.decode(uri.toString().substring(lastIndex + 1), "utf-8")).getName();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    fileName = "";
                    e.printStackTrace();
                } finally {
                    // Every failure path ends here, so a file-scheme name built by the constructor
                    // is never empty.
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = PREFFIX_SHARE + UUID.randomUUID().toString();
                    }
                }
            } else if ("content".equals(scheme)) {
                // A content URI gives no name here, so a random one is made; images get ".png"
                // whatever their real format.
                fileName = PREFFIX_SHARE + UUID.randomUUID().toString() + (isImage ? ".png" : "");
            } else {
                fileName = PREFFIX_SHARE + UUID.randomUUID().toString();
            }
        }

        private void calcImage(String scheme, String path) {

            if ("file".equals(scheme)) {
                String uriStr = uri.toString();
                int pointPos = uriStr.lastIndexOf(".");
                if (pointPos >= uriStr.length() - 1) {
                    isImage = false;
                } else {
                    String suffix = uriStr.substring(pointPos + 1).trim();
                    if ("jpg".compareToIgnoreCase(suffix) == 0 || "jpeg".compareToIgnoreCase(suffix) == 0 ||
                            "png".compareToIgnoreCase(suffix) == 0 || "gif".compareToIgnoreCase(suffix) == 0 ||
                            "bmp".compareToIgnoreCase(suffix) == 0 || "webp".compareToIgnoreCase(suffix) == 0) {
                        isImage = true;
                    }
                }
            } else {
                if ("content".equals(scheme)) {
                    // Both words must appear in the path, for example "/external/images/media/42".
                    isImage = (path.contains("images") && path.contains("media")) ? true : false;
                } else {
                    isImage = false;
                }
            }
        }

        private void calcFile(String scheme) {
            if ("file".equals(scheme)) {
                try {
                    // A decode failure leaves orgPath as "", and File("").isFile() is false;
                    // schemes other than file are always taken to be files.
                    orgPath = URLDecoder.decode(uri.getEncodedPath(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    orgPath = "";
                    e.printStackTrace();
                }
                isFile = new File(orgPath).isFile();
            } else {
                isFile = true;
            }
        }
    }
}
