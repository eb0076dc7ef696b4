// Stand-in for Umeng share's WeChat callback (com.umeng.weixin.callback): the screen WeChat returns to; no WeChat result comes here, so it closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
