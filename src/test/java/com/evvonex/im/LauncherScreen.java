/*
 * Starts the app the way a launcher would and prints the text of the screen it ends on. Requested
 * permissions are granted first, then the launcher activity is resolved from the package manager.
 * Each activity built may start the next, and the loop follows those started intents for at most
 * five hops. The last activity's decor view is then walked depth-first by print, which appends
 * each visible TextView that has text.
 */
package com.evvonex.im;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app from the manifest's launcher, accepts the permissions it asks for, follows the screens it
 * opens by itself, and prints what the last one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherScreen {

    @Test
    public void printsWhatTheLauncherShows() throws Exception {
        // The user accepts the permissions the app asks for.
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest asks for none, so granting is skipped in
        // that case.
        if (permissions != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if the package declares no launcher activity, the empty
        // list throws here.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = null;
        // The loop stops when an activity starts nothing, starts an intent without an explicit
        // component, or after five activities. This keeps screens that keep redirecting from
        // looping forever.
        for (int hops = 0; intent != null && intent.getComponent() != null && hops < 5; hops++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Idling the main looper runs work the activity posted during setup, so activities
            // started from posted code are also seen by getNextStartedActivity.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(activity);
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        print(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void print(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so the walk returns before looking at any
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
