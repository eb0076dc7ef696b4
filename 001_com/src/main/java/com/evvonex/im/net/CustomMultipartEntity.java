/*
 * Extends a multipart upload body so that writing it reports percentage progress to a listener.
 * setUploadID records the upload ID and the entity's current content length. writeTo then wraps
 * the target stream in a CountingOutputStream, which counts every byte written. Each time the
 * whole percentage changes, that stream calls the listener with the ID and the new percentage.
 * setUploadID must therefore be called after all parts are added and before writeTo, because the
 * length used as the divisor is captured at that moment.
 */
package com.evvonex.im.net;

import com.evvonex.im.utils.log.VrvLog;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 文件上传实现
 */
public class CustomMultipartEntity extends MultipartEntity {

    private static final String TAG = CustomMultipartEntity.class.getSimpleName();
    private final ProgressListener listener;
    protected long fileSize = 0;
    private String lid = null;

    public CustomMultipartEntity(final ProgressListener listener) {

        super();
        this.listener = listener;
    }

    public CustomMultipartEntity(final HttpMultipartMode mode, final ProgressListener listener) {

        super(mode);
        this.listener = listener;
    }

    public CustomMultipartEntity(final HttpMultipartMode mode, final String boundary, final Charset charset,
            final ProgressListener listener) {

        super(mode, boundary, charset);
        this.listener = listener;
    }

    public void setUploadID(String id) {

        // The content length is read once, here; parts added later are not reflected in the
        // percentage base.
        this.fileSize = this.getContentLength();
        this.lid = id;
        VrvLog.d(TAG, "setUploadID uid == " + id + "    fileSize == " + fileSize);
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {

        // A new counting stream is made on each call, so the count and the last reported
        // percentage start again from zero every time the body is written.
        super.writeTo(new CountingOutputStream(lid, fileSize, outstream, this.listener));
    }

    public static interface ProgressListener {
        void transferred(String uid, long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long transferred;
        private long progress;
        private String lid;
        private long fileSize;

        public CountingOutputStream(String lid, long fileSize, final OutputStream out,
                final ProgressListener listener) {

            super(out);
            this.lid = lid;
            this.listener = listener;
            this.transferred = 0;
            this.fileSize = fileSize;
        }

        /**
         * Passes the whole block to the wrapped stream in one call, instead of
         * FilterOutputStream's per-byte loop, and adds len to the count once.
         */
        public void write(byte[] b, int off, int len) throws IOException {

            out.write(b, off, len);
            this.transferred += len;
            this.transferred(this.transferred);
        }

        public void write(int b) throws IOException {

            out.write(b);
            this.transferred++;
            this.transferred(this.transferred);
        }

        protected void transferred(long transferred) {

            if (listener != null) {
                // Integer division of bytes written so far times 100 by fileSize; for example, 500
                // of 2000 bytes gives 25. fileSize is the divisor, so it must be above zero
                // whenever a listener is set.
                long t = this.transferred * 100 / fileSize;
                // The listener fires only when the whole percentage changes. Because progress
                // starts at 0, the first report is at least 1, and a body written in one large
                // block can jump straight to 100.
                if (t != progress) {
                    this.progress = t;
                    this.listener.transferred(lid, this.progress);
                }

            }
        }

    }

}
