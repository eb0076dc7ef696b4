/*
 * Shows one downloaded picture in a full-screen WebView, reading its file path from the intent
 * extra Global.FRESGNEWS_IMG_PATH.
 */
package com.evvonex.im.ui.freshnew;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.evvonex.im.utils.Global;

import java.io.File;

/**
 * 新鲜事儿里下载完成的图片（可为动态 GIF）的查看页面，路径在 Global.FRESGNEWS_IMG_PATH
 */
public class AndroidGifActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // File access has to be on for the file URL built below to load.
        webView.getSettings().setAllowFileAccess(true);
        // Wide viewport with overview mode scales the picture to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        setContentView(webView);
        String path = getIntent().getStringExtra(Global.FRESGNEWS_IMG_PATH);
        // The extra must be present: new File with a null path throws NullPointerException.
        webView.loadUrl(Uri.fromFile(new File(path)).toString());
    }
}
