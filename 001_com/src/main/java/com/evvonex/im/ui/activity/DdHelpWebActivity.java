/*
 * Shows a help text, kept as an HTML string resource, in a web view. Two buttons pass
 * Build.MANUFACTURER to DdHelpUtil to open that maker's autostart or protection settings. The
 * binding is created in loadContentLayout and used by setViews and setListener, so those must run
 * after it.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityHelpWebBinding;
import com.evvonex.im.utils.DdHelpUtil;
import com.evvonex.im.utils.ToastUtil;

/**
 * The helper's page on receiving messages while the app is closed, with buttons that open this
 * phone's settings for starting on its own and for staying alive.
 */
public class DdHelpWebActivity extends BaseBindingActivity {

    /**
     * Holds the inflated layout; it stays null until loadContentLayout has run.
     */
    private ActivityHelpWebBinding binding;

    /**
     * Starts the page with no extras; nothing is read from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DdHelpWebActivity.class));
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.chat_doodhelp);
    }

    @Override
    protected void loadContentLayout() {
        // The last argument attaches the inflated layout to contentLayout, so no separate addView
        // is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_help_web, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        // The page is the resource text itself, loaded as data rather than from a URL; the charset
        // is given both in the MIME type and as the encoding argument.
        binding.webView.loadData(getString(R.string.chat_doodhelp_content), "text/html; charset=utf-8", "utf-8");
    }

    @Override
    protected void setListener() {
        binding.setSetAutorunOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the helper answers false for this manufacturer, nothing opens from here and
                // only a short toast is shown.
                if (!DdHelpUtil.getInstance().openAutoRun(Build.MANUFACTURER)) {
                    ToastUtil.showShort(R.string.please_expect);
                }
            }
        });
        binding.setSetProtectOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DdHelpUtil.getInstance().openProtect(Build.MANUFACTURER)) {
                    ToastUtil.showShort(R.string.please_expect);
                }
            }
        });
    }
}
