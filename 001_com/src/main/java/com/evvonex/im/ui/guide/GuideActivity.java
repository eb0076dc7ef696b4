/*
 * Builds a centred vertical layout in code with the guide text and one start button. Pressing the
 * button opens LoginServerActivity and finishes this activity, so Back from the server screen does
 * not come back here.
 */
package com.evvonex.im.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.activity.LoginServerActivity;

/**
 * First-run guide, shown once when no earlier account could be logged in: what the app is, then
 * on to choosing a server.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText(R.string.guide_text);
        root.addView(text);
        Button start = new Button(this);
        // The button is built in code, so it gets an id from resources here to be found like an
        // inflated view.
        start.setId(R.id.guide_start);
        start.setText(R.string.guide_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginServerActivity.start(GuideActivity.this, false, null);
                finish();
            }
        });
        root.addView(start);
        setContentView(root);
    }
}
