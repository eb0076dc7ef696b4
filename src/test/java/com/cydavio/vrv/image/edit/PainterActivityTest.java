/*
 * Robolectric tests of the picture painter. The first drives PainterActivity from a JPEG written
 * to the cache through a stroke, an undo, a redo and a save, then reads back the result the
 * activity set. The second checks the eraser on a YiDrawView built on its own with native
 * graphics.
 */
package com.cydavio.vrv.image.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cydavio.vrv.R;
import com.cydavio.vrv.image.edit.view.YiDrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Doodling on a picture before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class PainterActivityTest {

    @Test
    public void aDoodleIsSavedAndHandedBack() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40 by 30 JPEG is enough for the painter to open.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File saveDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "paint");
        // "_extra_input" names the picture and "output" the folder to save into; the trailing
        // slash matters because the saved path is later checked as that folder plus "DD_".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PainterActivity.class)
                .putExtra("_extra_input", picture.getPath()).putExtra("output", saveDir.getPath() + "/");
        PainterActivity painter = Robolectric.buildActivity(PainterActivity.class, intent).setup().get();

        YiDrawView canvas = painter.findViewById(R.id.dv_canvas);
        // Before any touch the canvas holds no strokes.
        assertFalse(canvas.hasData());
        long now = SystemClock.uptimeMillis();
        // A down, a move and an up at rising times make one stroke from 5,5 to 30,20, inside the
        // 40 by 30 picture.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 20, 15, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 30, 20, 0));
        assertTrue(canvas.hasData());
        // Undo removes the one stroke and redo brings it back, and hasData follows each step.
        painter.findViewById(R.id.undo_layout).performClick();
        assertFalse(canvas.hasData());
        painter.findViewById(R.id.redo_layout).performClick();
        assertTrue(canvas.hasData());

        // Saving should set RESULT_OK with the saved file's path in "data", write a non-empty file
        // and finish the activity.
        painter.findViewById(R.id.save_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(painter).getResultCode());
        String saved = shadowOf(painter).getResultIntent().getStringExtra("data");
        assertTrue(saved.startsWith(saveDir.getPath() + "/DD_"));
        assertTrue(new File(saved).length() > 0);
        assertTrue(painter.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void erasingTakesAwayTheLinesNotThePicture() {
        // the painter's canvas on its own: native graphics can't open the picture's file on the JVM
        YiDrawView canvas = new YiDrawView(RuntimeEnvironment.getApplication(), null);
        // A white picture means the check below reads white only if erasing left the picture
        // itself untouched.
        Bitmap white = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        canvas.setImageBitmap(white);
        // The view gets the bitmap's 40 by 30 size before any touch arrives.
        canvas.layout(0, 0, 40, 30);

        canvas.setEraserMode(true);
        long now = SystemClock.uptimeMillis();
        // An eraser stroke runs along row 15 from 10 to 30, so the pixel at 20,15 lies on it.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 15, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 30, 15, 0));

        // The pixel under the erased line still reads white: the eraser took away drawn lines, not
        // the picture.
        assertEquals(Color.WHITE, canvas.getDrawData().getPixel(20, 15));
    }
}
