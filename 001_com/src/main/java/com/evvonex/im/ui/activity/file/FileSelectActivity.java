/*
 * An invisible relay: on first creation it starts FileExploreActivity, and on its answer it wraps
 * the single path in an ArrayList under "data" and finishes. RESULT_OK is set only when the
 * browser answered OK with a path and "maxSize" is above zero. Otherwise it finishes without
 * setting a result, so the caller sees RESULT_CANCELED.
 */
package com.evvonex.im.ui.activity.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Picks files for a web app through the file browser and answers them as the "data" path list
 * (at most "maxSize" paths; the browser picks one).
 */
public class FileSelectActivity extends Activity {
    private static final int REQUEST_EXPLORE = 1;

    public static void startForResult(Activity activity, int requestCode, int maxSize) {
        Intent intent = new Intent(activity, FileSelectActivity.class);
        intent.putExtra("maxSize", maxSize);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity was recreated after the browser had already been
        // started; starting it again would open a second browser.
        if (savedInstanceState == null) {
            FileExploreActivity.startForResult(this, REQUEST_EXPLORE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the browser closes without an answer intent.
        String path = data == null ? null : data.getStringExtra(FileExploreActivity.FILE_DATA);
        // Without a "maxSize" extra the limit defaults to 1, which allows the one path.
        if (resultCode == RESULT_OK && path != null && getIntent().getIntExtra("maxSize", 1) > 0) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        }
        finish();
    }
}
