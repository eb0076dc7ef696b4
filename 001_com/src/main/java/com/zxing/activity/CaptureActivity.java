/*
 * Scans QR codes in two ways that end in one place: camera preview frames decoded one at a time in
 * onPreviewFrame, or an album picture handed to DecodeCapture.scan once the picker returns. Both
 * paths call finishWith, and its done flag lets only the first result set the reply and finish the
 * screen. The camera is held from surfaceCreated until surfaceDestroyed or onPause, and
 * releaseCamera is the one place that lets it go, so whichever of those comes later finds camera
 * null and does nothing.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zxing.decoding.DecodeCapture;

import java.util.ArrayList;

/**
 * Scans a QR code with the camera, or in an image picked from the album. The text found goes back
 * to the caller with RESULT_OK in the "result" extra.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Key of the picker class in the start intent; without it onCreate shows no album button.
     */
    private static final String EXTRA_ALBUM_CLASS = "albumClass";
    private static final int ALBUM_REQUEST_CODE = 1;

    private Camera camera;
    /**
     * Set by the first decoded result. Preview frames keep arriving until the camera is released,
     * so a later hit must not set a second result or call finish again.
     */
    private boolean done;

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    /**
     * @param showAlbum  shows the button that picks an image instead
     * @param albumClass the image picker; it answers with the image's path first in "photoPathList"
     */
    public static void startActivityForResult(Activity activity, int requestCode, boolean showAlbum, Class<?> albumClass) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // When showAlbum is false the class is dropped even if one is given, and the screen offers
        // the camera only.
        if (showAlbum) {
            intent.putExtra(EXTRA_ALBUM_CLASS, albumClass);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        // A Class is Serializable, so it travels as a serializable extra; null here means no album
        // button.
        final Class<?> albumClass = (Class<?>) getIntent().getSerializableExtra(EXTRA_ALBUM_CLASS);
        if (albumClass != null) {
            TextView album = new TextView(this);
            album.setText(R.string.capture_album);
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(CaptureActivity.this, albumClass), ALBUM_REQUEST_CODE);
                }
            });
            root.addView(album, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when there is no back-facing camera, and the next call then
            // throws into the same catch as a busy camera.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Turns only the shown preview a quarter turn for a portrait screen; the frame bytes
            // given to onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // no camera, or it is busy: the album stays usable
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The whole frame at the camera's preview size is used as the crop, with no horizontal
        // flip.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // QRCodeReader throws when a frame holds no readable code; the catch below swallows
            // that, so each frame is simply another attempt.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            finishWith(result);
        } catch (Exception e) {
            // no code in this frame: wait for the next one
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can give null data, so the list is read only from an intent that is
        // present.
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra("photoPathList");
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK && photos != null && !photos.isEmpty()) {
            // runOnUiThread puts finishWith on the UI thread whatever thread the callback arrives
            // on; a null result, meaning no code was found in the picture, leaves the screen open
            // for another try.
            DecodeCapture.scan(photos.get(0), new InterfaceCallback() {
                @Override
                public void callback(final Result result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                finishWith(result);
                            }
                        }
                    });
                }
            });
        }
    }

    private void finishWith(Result result) {
        if (done) {
            return;
        }
        done = true;
        // The text goes through DecodeCapture.recode before it is returned in the "result" extra.
        setResult(RESULT_OK, new Intent().putExtra("result", DecodeCapture.recode(result.getText())));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clearing the preview callback first stops frames from being delivered for this
            // camera while it is released.
            camera.setPreviewCallback(null);
            camera.release();
            // With the field null, a second call from onPause or surfaceDestroyed does nothing.
            camera = null;
        }
    }
}
