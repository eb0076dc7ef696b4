/*
 * Starts CaptureActivity for a result from a plain activity and hands it preview frames directly
 * through onPreviewFrame, with a camera whose preview size matches the frames. A frame with no
 * code leaves the screen open. A frame drawn from a generated QR code makes it finish with
 * RESULT_OK and the decoded text in the "result" extra.
 */
package com.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scanning a server's QR code with the camera. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final int SIZE = 240;

    @Test
    public void aCodeSeenByTheCameraIsTheResult() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity.startActivityForResult(caller, 119);
        // The scanner is built from the intent that CaptureActivity had the caller start with
        // request code 119.
        Intent scan = shadowOf(caller).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);

        // An all-zero frame of 240 × 240 × 3 / 2 = 86400 bytes is black throughout, so nothing
        // decodes.
        capture.onPreviewFrame(new byte[SIZE * SIZE * 3 / 2], camera);
        assertFalse(capture.isFinishing());

        capture.onPreviewFrame(frameOf("LinkDOODServer=im.example"), camera);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("LinkDOODServer=im.example", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    /** A camera frame (NV21: the grey levels, then the colours) showing the code. */
    private static byte[] frameOf(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The QR matrix is copied row by row into the grey part: set modules become 0,
                // black, and the rest 255, white; the colour part after the first 57600 bytes
                // stays zero.
                frame[y * SIZE + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
