/*
 * Turns the floating windows on and off through a preference switch and finds them again through
 * Robolectric's shadow window manager. Turning the float status on is expected to add exactly one
 * FloatWindowSmallView. A camera result with a JPEG at CameraProActivity.picPath is expected to
 * swap it for one FloatWindowUploadView that shows an image. Turning the status off is expected to
 * leave neither window. The floating helper is how both tests see the windows: it filters every
 * view the application's window manager holds by its class.
 */
package com.evvonex.im.elfin.floatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.elfin.camera.CameraProActivity;
import com.evvonex.im.utils.SPutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The floating window and camera: the general setting's switch shows the small window, a
 * photo taken with the camera goes to the upload window, and the switch hides them.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkWindowManagerTest {

    @Test
    public void theSwitchShowsTheWindowAndAPhotoTakenGoesToTheUploadWindow() throws Exception {
        // Marks external storage mounted before the camera screen starts, as the photo is written
        // under CameraProActivity.picPath and read back from there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SPutil.getInstance().setFLoatStatus(true);
        assertEquals(1, floating(FloatWindowSmallView.class).size());

        // setup() runs the camera screen through resume, and the capture intent it starts is kept
        // so the result can be delivered against that same request.
        CameraProActivity camera = Robolectric.buildActivity(CameraProActivity.class).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        // The test writes the photo itself: a 64 by 48 JPEG at picPath, with its directories made
        // first, so a real file is there when the result arrives.
        new File(CameraProActivity.picPath).getParentFile().mkdirs();
        FileOutputStream photo = new FileOutputStream(CameraProActivity.picPath);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        photo.close();
        // The result carries a null data intent, so the photo can reach the upload window only
        // through the file written above.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);

        // After the photo, the small window is expected to be gone and exactly one upload window
        // present, with a drawable in its image view.
        assertEquals(0, floating(FloatWindowSmallView.class).size());
        List<View> upload = floating(FloatWindowUploadView.class);
        assertEquals(1, upload.size());
        assertNotNull(((ImageView) upload.get(0).findViewById(R.id.imageView)).getDrawable());

        // Switching the status off must remove both kinds of window, not only the small one.
        SPutil.getInstance().setFLoatStatus(false);
        assertTrue(floating(FloatWindowSmallView.class).isEmpty());
        assertTrue(floating(FloatWindowUploadView.class).isEmpty());
    }

    @Test
    public void everyTapOnTheSmallWindowOpensTheApp() {
        SPutil.getInstance().setFLoatStatus(true);
        View small = floating(FloatWindowSmallView.class).get(0);
        // Two taps in a row, each a DOWN and UP at (20, 20) with no movement, and each must start
        // an activity, so the second tap is checked as well as the first.
        for (int tap = 0; tap < 2; tap++) {
            small.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
            small.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0));
            assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // The status is switched off at the end so that the small window is not left behind.
        SPutil.getInstance().setFLoatStatus(false);
    }

    private static List<View> floating(Class<? extends View> type) {
        // Shadow.extract on the application's window service gives the shadow whose getViews lists
        // the views added to it and not yet removed.
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> found = new ArrayList<View>();
        for (View window : windows.getViews()) {
            // isInstance also keeps subclasses of the given type.
            if (type.isInstance(window)) {
                found.add(window);
            }
        }
        return found;
    }
}
