// Stand-in for ShareSDK (cn.sharesdk.framework): set-up of the share library; it keeps the application context.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }
}
