// Stand-in for Sina Weibo SDK (com.sina.weibo.sdk.auth, old API): hears how a Weibo login went.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);
}
