// Stand-in for xUtils 3: runs a request through HttpURLConnection on a worker thread (the answer as text, or saved to the params' file) and reports on the main thread.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIMEOUT = 15 * 1000;
    private static final long PROGRESS_INTERVAL = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, unlike xUtils, which returns a Cancelable; a request here can't be
     * cancelled, so onCancelled is never called.
     */
    public <T> void get(RequestParams params, Callback.CommonCallback<T> callback) {
        request("GET", params, callback);
    }

    public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
        request("POST", params, callback);
    }

    private <T> void request(final String method, final RequestParams params, final Callback.CommonCallback<T> callback) {
        if (callback instanceof Callback.ProgressCallback) {
            ((Callback.ProgressCallback<T>) callback).onWaiting();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                Throwable error = null;
                try {
                    result = execute(method, params, callback);
                } catch (Throwable e) {
                    result = null;
                    error = e;
                }
                final Object finalResult = result;
                final Throwable finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (finalError == null) {
                            // The result is only the answer text (a String) or the saved File,
                            // cast unchecked to T; xUtils converts the answer to the callback's
                            // result type, so any other T fails here with a ClassCastException.
                            callback.onSuccess((T) finalResult);
                        } else {
                            // isOnCallback is always false here: an exception thrown by onSuccess
                            // is not passed to onError as xUtils does, but escapes on the main
                            // thread.
                            callback.onError(finalError, false);
                        }
                        callback.onFinished();
                    }
                });
            }
        });
    }

    private Object execute(String method, RequestParams params, Callback.CommonCallback<?> callback) throws Exception {
        File file = params.getSaveFilePath() == null ? null : new File(params.getSaveFilePath());
        long resumeFrom = file != null && params.isAutoResume() && file.exists() ? file.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(params.getUri()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (resumeFrom > 0) {
                connection.setRequestProperty("Range", "bytes=" + resumeFrom + "-");
            }
            if (params.getBodyContent() != null) {
                if (params.isAsJsonContent() && !params.getHeaders().containsKey("Content-Type")) {
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                }
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(params.getBodyContent().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new java.io.IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            if (callback instanceof Callback.ProgressCallback) {
                final Callback.ProgressCallback<?> progressCallback = (Callback.ProgressCallback<?>) callback;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressCallback.onStarted();
                    }
                });
            }
            InputStream in = connection.getInputStream();
            boolean append = resumeFrom > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            OutputStream out = file == null ? new ByteArrayOutputStream() : new FileOutputStream(file, append);
            long current = append ? resumeFrom : 0;
            long total = connection.getContentLength() < 0 ? -1 : current + connection.getContentLength();
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (callback instanceof Callback.ProgressCallback && (now - lastReport >= PROGRESS_INTERVAL || current == total)) {
                    lastReport = now;
                    reportLoading((Callback.ProgressCallback<?>) callback, total, current);
                }
            }
            in.close();
            out.close();
            return file == null ? ((ByteArrayOutputStream) out).toString("UTF-8") : file;
        } finally {
            connection.disconnect();
        }
    }

    private void reportLoading(final Callback.ProgressCallback<?> callback, final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // isDownloading is always true, since no upload progress is reported.
                callback.onLoading(total, current, true);
            }
        });
    }
}
