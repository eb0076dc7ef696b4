/*
 * Opens the page named in the "url" extra inside a WebView, with uid, a freshly fetched client key
 * and cid appended as query parameters. init installs a client that loads followed links in this
 * same view and a chrome client that dismisses the loading popup at full progress. It then reads
 * the extras and asks FreshNewsBiz for the client key. The page loads only when the handler gets
 * reply 122 with arg1 0, and the storage settings and cookie clearing are applied right after that
 * load call.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvonex.im.R;
import com.evvonex.im.biz.FreshNewsBiz;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;

//加载链接
public class UrlWebView extends BaseActivity {
    private WebView webView;
    private String url;
    private String uid;
    private String cid;
    private CookieManager cookieManager;
    private PopWindowInterface loadingPop;
    private boolean popShow=true;
    /**
     * Static, so the last key received stays readable through the class; it is empty until a
     * successful 122 reply.
     */
    public static String clentkey = "";
    private IMHandler handler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies are told apart by arg2. Any other reply, or a 122 reply with non-zero arg1,
            // is ignored, so the page never loads.
            switch (msg.arg2) {
                case 122://获取clientKey的返回
                    if (msg.arg1 == 0) {
                        clentkey = msg.getData().getString(Global.HANDLER_ID_KEY);
                        // With url "U", uid "7", key "k" and cid "9", this loads
                        // "U?uid=7&clientKey=k&cid=9".
                        webView.loadUrl(url+"?uid="+uid+"&clientKey="+ clentkey+"&cid="+cid);
                        // Runs after loadUrl has been called, so every cookie is removed once the
                        // key reply has arrived.
                        initWebViewSettings();
                    }
                    break;
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_url_web_view);
    }

    @Override
    protected void findViewById() {
        webView = (WebView) findViewById(R.id.webview);
        init();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (popShow){
            View v=getLayoutInflater().inflate(R.layout.activity_hongbao, null);
            loadingPop=new PopWindowInterface(UrlWebView.this,v);
            popShow=false;
        }
    }

    private void init() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//跳转网址
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Only a report of exactly 100 dismisses the popup; the null check covers a page
                // that finishes before the first focus change creates it.
                if (progress==100){
                    if (loadingPop!=null){
                        loadingPop.dismiss();
                    }
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        //告诉WebView启用JavaScript执行。默认的是false。
        Intent intent = getIntent();
        // The caller must start this activity with extras; without a bundle, getString would throw
        // NullPointerException.
        Bundle bundle = intent.getExtras();
        url = bundle.getString("url");
        uid = bundle.getString("uid");
        cid =bundle.getString("cid");
        // The key request is asynchronous; its result comes back through handler, which then loads
        // the page.
        FreshNewsBiz.getClientKey(handler);
    }


    //WebView设置及清除cookie
    private void initWebViewSettings() {
        webView.getSettings().setAllowFileAccess(true);
        //启用支持javascript
        webView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        //缓存路径
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        // Points the application cache at the app's cache directory, which setAppCacheEnabled
        // below relies on.
        webView.getSettings().setAppCachePath(appCachePath);

        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setAppCacheEnabled(true);// 应用可以有缓存,可选,有的话，需要setAppCachePath(String)
        webView.getSettings().setDatabaseEnabled(true); // 应用可以有数据库

        //cookie
        CookieSyncManager cookieSyncManager = CookieSyncManager
                .createInstance(webView.getContext());
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();// Removes all cookies.
        cookieSyncManager.sync();
    }
}
