/*
 * Wraps java.io and Android storage calls for the chat client's file features: existence checks,
 * deleting, writing text and bitmaps, reading a whole file, saving a chat message's picture or
 * file, opening and picking files, and turning picked Uris into paths. saveFileMsg picks the plain
 * local copy or the encrypted download. When that source is missing it fetches it and calls itself
 * again from the success callback, then copies or decrypts into the target folder. Recent folders
 * and chat files live in shared preferences as newline-joined paths; getRecent reads them and
 * addRecent rewrites them with the newest first.
 */
package com.evvonex.im.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.cydavio.vrv.util.FilePathUtil;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.FileModle;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Files on the device: whether they are there, saving, opening, picking them, and the lists of
 * recently opened folders and chat files that the file browser offers.
 */
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();
    /**
     * Each of these preference values holds paths joined by newlines, the most recent first.
     */
    private static final String KEY_RECENT_FOLDERS = "recent_folders";
    private static final String KEY_RECENT_FILES = "recent_files";

    public static boolean isExist(String path) {
        // A null or empty path gives false without touching the file system, so unset message
        // paths can be passed straight in.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Whether the path names an existing file (not a folder). */
    public static boolean isFilePath(String path) {
        return isExist(path) && new File(path).isFile();
    }

    public static void deleteFile(String path) {
        if (isExist(path)) {
            new File(path).delete();
        }
    }

    /** Deletes every file below the folder and keeps the folders. */
    public static void deleteAllFilesNoFile(File dir) {
        // listFiles gives null when dir is not a folder or can't be read, and then nothing is
        // deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteAllFilesNoFile(file);
            } else {
                file.delete();
            }
        }
    }

    /** The folder (with its separator) where the app saves pictures and videos it makes. */
    public static String getSaveFilePath() {
        File dir = new File(FilePathUtil.CameraDir);
        // The mkdirs result is ignored: an existing folder is fine, and a failed one surfaces only
        // when a file is written there.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isImgFile(String path) {
        // The extension is what follows the last dot, lowercased: "a/b.PNG" gives "png", then
        // "image/png", so true. With no dot the whole path is looked up and usually gives null, so
        // false; path must not be null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
        return type != null && type.startsWith("image/");
    }

    public static int getResIdByIconName(Context context, String name, String defType) {
        // Gives 0 when the app's package has no resource of that name and type.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /** Length of a text for the burn-after-reading time. */
    public static int calcuTextLength(String text) {
        // Counts code points, not chars: "a" plus one emoji written as a surrogate pair gives 2,
        // where length() would give 3.
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    public static void saveBitmap(String path, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(FilePathUtil.openOrCreateFile(path))) {
            // JPEG at quality 100 drops any transparency; the stream is closed by
            // try-with-resources and a failure is only logged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            VrvLog.e(TAG, "saveBitmap " + path, e);
        }
    }

    public static void write(String content, String path) {
        try (OutputStream out = new FileOutputStream(FilePathUtil.openOrCreateFile(path, true))) {
            // Text is written as UTF-8 bytes; an IOException is logged and never reaches the
            // caller.
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            VrvLog.e(TAG, "write " + path, e);
        }
    }

    /** The whole file as text, "" when it can't be read. */
    public static String readAllContent(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized from the file's length, and the loop goes on because one read
            // may return fewer bytes than asked; if the stream ends early only the bytes read are
            // decoded.
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Saves the picture or file of a chat message into the folder, decrypting it when it was kept
     * encrypted, and tells the user where it went.
     */
    public static void saveFileMsg(String dir, ChatMsg msg) {
        String source;
        String key;
        String name;
        // the sender's own local file is plain; the downloaded copy (a file's also in the files folder) is kept encrypted
        if (msg instanceof MsgImg) {
            MsgImg img = (MsgImg) msg;
            source = isExist(img.getMainLocalPath()) ? img.getMainLocalPath() : img.getMainDownloadPath();
            // Only the image's main local path counts as plain; the download path is paired with
            // the message's encrypt key.
            key = isExist(img.getMainLocalPath()) ? "" : img.getEncryptKey();
            name = img.getFileName();
        } else if (msg instanceof MsgFile) {
            MsgFile file = (MsgFile) msg;
            source = isExist(file.getLocalPath()) ? file.getLocalPath() : file.getDownloadPath();
            // A local file inside ConfigApi.getFilePath() still uses the key; when the local path
            // is missing, the download path and the key are used.
            key = isExist(file.getLocalPath()) && !file.getLocalPath().contains(ConfigApi.getFilePath()) ? "" : file.getEncryptKey();
            name = file.getFileName();
        } else {
            return;
        }
        if (!isExist(source)) {
            // a received one not opened yet is not here: fetch it first, then save it
            RequestCallBack<String, Long, Void> saveFetched = new RequestCallBack<String, Long, Void>() {
                @Override
                public void handleSuccess(String path, Long id, Void v) {
                    // The fetched path passed in is ignored: the recursive call chooses the source
                    // again, now finding the download.
                    saveFileMsg(dir, msg);
                }
            };
            if (msg instanceof MsgImg) {
                RequestHelper.downloadChatImage((MsgImg) msg, true, saveFetched, null);
            } else {
                RequestHelper.downloadChatFile(msg, (byte) 0, saveFetched, null);
            }
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            // getName keeps only the last part, so "../x/a.txt" becomes "a.txt" and the copy stays
            // inside dir.
            name = new File(name).getName();
        }
        // An empty name, or one that is only "." or "..", falls back to the source file's own
        // name.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = new File(source).getName();
        }
        // The folder is made first so the output stream doesn't fail on a missing parent.
        new File(dir).mkdirs();
        String dest = new File(dir, name).getAbsolutePath();
        // An empty key means a plain byte copy; otherwise the encrypted source is decrypted into
        // dest. The toast appears only when this reports success.
        boolean saved = TextUtils.isEmpty(key) ? copy(source, dest) : RequestHelper.decryptFile(key, source, dest);
        if (saved) {
            ToastUtil.showShort(IMApp.getAppContext().getString(R.string.saved_path) + dest);
        }
    }

    private static boolean copy(String source, String dest) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at the end; 0 can't happen with a non-empty buffer, so the test ends
            // the loop only at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            VrvLog.e(TAG, "copy " + source, e);
            return false;
        }
    }

    /** Opens the file in an app of the device that shows its type. */
    public static void openFile(Context context, String path, String fileName) {
        // The display name is preferred for the type: "report.PDF" gives "pdf" and then
        // "application/pdf", whatever the stored path is called.
        String name = TextUtils.isEmpty(fileName) ? path : fileName;
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the type the failure is only logged and the user sees nothing.
            VrvLog.e(TAG, "no app opens " + name, e);
        }
    }

    /** Lets the user pick any file; the answer comes to onActivityResult with the request code. */
    public static void selectFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The path of a picked file, from a file, media or document Uri; null when it has none. */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // A document id like "primary:Download/a.txt" splits into "primary" and
            // "Download/a.txt", which become the external storage folder plus "/Download/a.txt";
            // any other volume gives null.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return "primary".equalsIgnoreCase(split[0]) ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                // An id such as "raw:/storage/emulated/0/Download/a.pdf" carries the path itself
                // after its four-character prefix.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                try {
                    // A numeric id is appended to the public downloads Uri and looked up; a
                    // non-numeric id ends in NumberFormatException and null.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(id)), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The part before the colon picks the media table (anything but image or video is
                // treated as audio), and "image:42" queries row _id 42.
                Uri content = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, content, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        // Other content Uris are asked for their data column directly.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor is closed by try-with-resources and may be null; RuntimeException covers
        // providers that refuse the query or lack the column, and both give null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            VrvLog.e(TAG, "getDataColumn " + uri, e);
        }
        return null;
    }

    /** Adds every file below the folder to the list. */
    public static void getAllFile(List<File> files, File dir) {
        // Only files are added, folders are walked into; an unreadable folder adds nothing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                getAllFile(files, child);
            } else {
                files.add(child);
            }
        }
    }

    /** Remembers a folder the user opened in the file browser, the latest first. */
    public static void addRentFile(File folder) {
        addRecent(KEY_RECENT_FOLDERS, folder.getAbsolutePath());
    }

    /** The remembered folders that still are on one of the storage roots. */
    public static List<File> getAllRecnetFile(String[] roots) {
        List<File> folders = new ArrayList<>();
        // A remembered folder is kept only if it still exists under a non-null root it starts
        // with; the break adds it once even when two roots match.
        for (String path : getRecent(KEY_RECENT_FOLDERS)) {
            File folder = new File(path);
            for (String root : roots) {
                if (root != null && path.startsWith(root) && folder.exists()) {
                    folders.add(folder);
                    break;
                }
            }
        }
        return folders;
    }

    /** Remembers the files of chat messages, the latest first. */
    public static void addCacheFile(List<FileModle> fileModles) {
        for (FileModle fileModle : fileModles) {
            // Messages without a source path are skipped so no empty entry is stored.
            if (!TextUtils.isEmpty(fileModle.getSrcpath())) {
                addRecent(KEY_RECENT_FILES, fileModle.getSrcpath());
            }
        }
    }

    /** The remembered chat files that are still there. */
    public static File[] fileCacheFile() {
        List<File> files = new ArrayList<>();
        for (String path : getRecent(KEY_RECENT_FILES)) {
            if (isExist(path)) {
                files.add(new File(path));
            }
        }
        return files.toArray(new File[files.size()]);
    }

    private static List<String> getRecent(String key) {
        String saved = IMApp.getSharedPreferenceUtil().getString(key);
        // A missing or empty value gives an empty list; the copy into an ArrayList makes the
        // result changeable.
        return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    /**
     * Synchronized so two adds can't read the same old list and lose each other's path. The set
     * puts the new path first and drops its older duplicate: old "b\na" plus "a" becomes "a\nb".
     */
    private static synchronized void addRecent(String key, String path) {
        Set<String> paths = new LinkedHashSet<>();
        paths.add(path);
        paths.addAll(getRecent(key));
        IMApp.getSharedPreferenceUtil().putString(key, TextUtils.join("\n", paths));
    }
}
