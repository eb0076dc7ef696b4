/*
 * Loads the "url" extra in an in-app WebView with JavaScript on, and shows the "title" extra in
 * the layout's own title view while the toolbar stays hidden. The system back button and the
 * layout's back control both go through onBackPressed, which steps back through the view's history
 * before finishing.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebViewClient;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityWebviewBinding;

/**
 * Shows a web page (extras "title" and "url") inside the app; links open in the same view and
 * back steps back through them before closing.
 */
public class WebViewActivity extends BaseBindingActivity {

    private ActivityWebviewBinding binding;

    public static void start(Context context, String url) {
        // Opens the page with an empty title.
        start(context, "", url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // A non-Activity context such as a service or the application has no task to start into,
        // so FLAG_ACTIVITY_NEW_TASK is required there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The layout has its own title and back control, so the shared toolbar is hidden.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_webview, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        binding.webviewTitle.setText(getIntent().getStringExtra("title"));
        binding.webviewShare.setVisibility(View.GONE);
        binding.webCustom.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link taps would be handed to another app; the default client
        // keeps them loading in this view.
        binding.webCustom.setWebViewClient(new WebViewClient());
        // A missing "url" extra makes this a null URL.
        binding.webCustom.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListener() {
        binding.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the on-screen back control steps through history
                // the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (binding.webCustom.canGoBack()) {
            binding.webCustom.goBack();
        } else {
            finish();
        }
    }
}
