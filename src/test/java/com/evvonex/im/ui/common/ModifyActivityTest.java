/*
 * Robolectric test that opens the one-line editor with a 5-character limit and the text "Team
 * Alpha", then taps confirm and reads the result. It checks the cut text, the counter and the
 * result extras.
 */
package com.evvonex.im.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The old one-line editor of a group's name, type or introduction. */
@RunWith(RobolectricTestRunner.class)
public class ModifyActivityTest {

    @Test
    public void theTextIsCutAtTheLimitAndHandedBackTrimmed() {
        Bundle extras = new Bundle();
        extras.putString("title", "Group name");
        extras.putString("content", "Team Alpha");
        // With a limit of 5, the field keeps only the first five characters of "Team Alpha", which
        // is "Team " with its trailing space, so the counter reads "5/5".
        extras.putInt("maxlength", 5);
        // The info type is not used for editing; it is expected back unchanged as the "infoType"
        // extra, 3, in the result.
        extras.putInt("infotype", 3);
        extras.putByte("type", (byte) 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyActivity.class).putExtras(extras);
        ModifyActivity activity = Robolectric.buildActivity(ModifyActivity.class, intent).setup().get();

        EditText text = (EditText) activity.findViewById(R.id.et);
        assertEquals("Team ", text.getText().toString());
        assertEquals("5/5", ((TextView) activity.findViewById(R.id.wordnumber)).getText().toString());

        // Confirming ends the screen with RESULT_OK and a result intent, which the shadow below
        // reads.
        activity.findViewById(R.id.confrim).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The text comes back trimmed under the key "gorupinfo": "Team " becomes "Team".
        assertEquals("Team", shadow.getResultIntent().getStringExtra("gorupinfo"));
        assertEquals(3, shadow.getResultIntent().getIntExtra("infoType", 0));
    }
}
