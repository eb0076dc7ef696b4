// Stand-in for appcompat-v7's NotificationCompat (dropped after 26.1.0): the support-compat v4 builder does the work.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
