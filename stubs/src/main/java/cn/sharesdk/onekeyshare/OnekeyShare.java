// Stand-in for ShareSDK (cn.sharesdk.onekeyshare): the share panel; no platform app can be reached from here, so it lists only the entries the app adds itself.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private static class CustomerLogo {
        Bitmap enableLogo;
        String label;
        View.OnClickListener listener;
    }

    private final List<CustomerLogo> customerLogos = new ArrayList<>();
    private boolean disableSSO;

    public void setCustomerLogo(Bitmap enableLogo, Bitmap disableLogo, String label, View.OnClickListener listener) {
        CustomerLogo logo = new CustomerLogo();
        logo.enableLogo = enableLogo;
        logo.label = label;
        logo.listener = listener;
        customerLogos.add(logo);
    }

    /**
     * Only records the flag, which show never reads; in ShareSDK it makes authorization go through
     * the web page rather than the platform's client app.
     */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void show(Context context) {
        LinearLayout panel = new LinearLayout(context);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(panel).create();
        for (final CustomerLogo logo : customerLogos) {
            TextView entry = new TextView(context);
            entry.setText(logo.label);
            entry.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), logo.enableLogo), null, null);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    logo.listener.onClick(view);
                }
            });
            panel.addView(entry);
        }
        dialog.show();
    }
}
