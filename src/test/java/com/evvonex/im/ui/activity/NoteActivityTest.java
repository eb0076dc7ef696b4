package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evvonex.im.R;
import com.evvonex.im.ui.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The notepad: a text and a photo are saved, then listed when it is opened again (job T2). */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    @Test
    public void aTextAndAPhotoAreSavedAndListed() throws Exception {
        Accounts.Session session = new Accounts.Session();
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        NoteActivity.start(market);
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        Accounts.idle();
        ((EditText) notes.findViewById(R.id.et_chat)).setText("buy milk");
        notes.findViewById(R.id.btn_send).performClick();
        Accounts.idle();

        File photo = new File(session.app.getCacheDir(), "receipt.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        ReflectionHelpers.callInstanceMethod(notes, "onActivityResult", ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent().putStringArrayListExtra("photoPathList", picked)));
        RecyclerView list = notes.findViewById(R.id.rc_chat);
        for (int wait = 0; wait < 50 && list.getAdapter().getItemCount() < 2; wait++) {
            Thread.sleep(100);
            Accounts.idle();
        }
        notes.finish();

        NoteActivity.start(market);
        NoteActivity again = Robolectric.buildActivity(NoteActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        Accounts.idle();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rc_chat)).getAdapter().getItemCount());
    }
}
