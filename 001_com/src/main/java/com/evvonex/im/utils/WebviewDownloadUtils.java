/*
 * Downloads a file over HTTP into a folder under external storage and reports progress, success or
 * failure through a listener. One lazily created instance owns a single OkHttpClient. download
 * enqueues the request, so the listener is called on OkHttp's background thread. The file name
 * comes from the "filename=" part of the URL, and any path that resolves outside the target folder
 * is rejected.
 */
package com.evvonex.im.utils;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网页加载的时候下载文件的工类
 */

public class WebviewDownloadUtils {

    /**
     * Created on the first call to get() and reused after that, so every download shares the one
     * client.
     */
    private static WebviewDownloadUtils downloadUtil;
    private final OkHttpClient okHttpClient;

    public static WebviewDownloadUtils get() {
        if (downloadUtil == null) {
            downloadUtil = new WebviewDownloadUtils();
        }
        return downloadUtil;
    }

    private WebviewDownloadUtils() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * 下载的方法
     */

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws here, and the catch below turns it into
                    // onDownloadFailed.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    // 储存下载文件的目录
                    String savePath = isExistDir(saveDir);
                    // contentLength is -1 when the server sends no length, and then progress is
                    // never reported.
                    long total = response.body().contentLength();
                    File file = new File(savePath, getNameFromUrl(url));
                    String basePath = new File(savePath).getCanonicalPath();
                    // Decoded names such as "../x" would resolve outside savePath and are
                    // rejected. An empty name resolves to savePath itself, which also fails this
                    // test because of the added separator.
                    if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                        throw new IOException("Invalid file name");
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: sum 1024 of total 4096 gives 1024 / 4096 * 100 = 25.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file.getPath());
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    // Close errors are ignored so that the outcome already reported stays the only
                    // one.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {

                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {

                    }
                }
            }
        });
    }

    /**
     * 判断下载目录是否存在
     *
     * @param saveDir
     * @return
     * @throws IOException
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false when the directory already exists, and createNewFile then returns
        // false without changing it.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * 从下载连接中解析出文件名
     *
     * @param url
     * @return
     */
    @NonNull
    private String getNameFromUrl(String url) {
        String fileName = "";
        // Takes everything after the last "filename=", including any later query parameters, and
        // URL-decodes it as UTF-8. Example: "...?filename=a%20b.pdf" gives "a b.pdf", while
        // "...filename=a.pdf&x=1" gives "a.pdf&x=1".
        if (url.lastIndexOf("filename=") != -1) {
            fileName = url.substring(url.lastIndexOf("filename=")).replace("filename=", "");
            try {
                fileName = URLDecoder.decode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // URLs without the marker are all saved under the same name.
            fileName = "new";
        }
        return fileName;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
