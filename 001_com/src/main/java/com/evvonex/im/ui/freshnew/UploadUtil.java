/*
 * Sends one file as a multipart/form-data POST whose length is fixed in advance, so the body
 * streams without being buffered. uploadFile starts a new thread that runs upload and passes its
 * return value to onUploadSuccess, so both listener methods run on that worker thread, not the UI
 * thread. upload writes the part header, then the file in 8 KB chunks while reporting percent,
 * then the closing boundary, and finally reads the reply.
 */
package com.evvonex.im.ui.freshnew;

import android.content.Context;

import com.evvonex.im.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a picture of the fresh news page as a multipart form, with the page's cookie, on a
 * thread of its own. The listener hears the progress (percent) and then the server's reply, or
 * "N" when the upload failed.
 */
public class UploadUtil {

    /**
     * Separates the part in the body and is repeated in the Content-Type header, so the file's
     * bytes must not contain it.
     */
    private static final String BOUNDARY = "----UploadUtilBoundary";

    public interface UpdateProgressListener {
        void onProgressUpload(int progress);

        void onUploadSuccess(String result);
    }

    public static void uploadFile(Context context, final String url, final File file, final String cookie,
            final UpdateProgressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onUploadSuccess(upload(url, file, cookie, listener));
            }
        }).start();
    }

    private static String upload(String url, File file, String cookie, UpdateProgressListener listener) {
        HttpURLConnection connection = null;
        DataOutputStream out = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The part header ends with a blank line (CRLF CRLF) before the raw file bytes, as
            // multipart requires.
            String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
            String tail = "\r\n--" + BOUNDARY + "--\r\n";
            // Must equal every byte written; writeBytes writes one byte per char, so head.length()
            // and tail.length() count bytes. E.g. a 10,000-byte file adds 10,000 to them.
            connection.setFixedLengthStreamingMode(head.length() + file.length() + tail.length());
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Cookie", cookie);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // Getting the output stream opens the connection, so the mode, method and headers
            // above must be set first.
            out = new DataOutputStream(connection.getOutputStream());
            out.writeBytes(head);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            long sent = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sent += read;
                // Percent of the file sent; e.g. 8,192 of 16,384 bytes gives 50, and Math.max
                // keeps an empty file from dividing by zero.
                listener.onProgressUpload((int) (sent * 100 / Math.max(1, file.length())));
            }
            out.writeBytes(tail);
            out.close();
            // Any status other than 200 returns "N" without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "N";
            }
            InputStream reply = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while ((read = reply.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            reply.close();
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            return "N";
        } finally {
            // Runs on every return path, "N" included, to release the file, the stream and the
            // connection.
            IOUtils.close(in);
            IOUtils.close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
