/*
 * Static information screen with two clickable views, the back button and the buy-server text, and
 * each of them only closes the screen.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;

public class PrivateRegisterInfoActivity extends Activity {
    private TextView tv_buy_server;
    private TextView id_bt_title_leftbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_register_info);
        // initHolder must run before bindListener, which calls setOnClickListener on the fields it
        // fills.
        initHolder();
        bindListener();
        // Registered with ActivityCollector only after the views and listeners are set up.
        ActivityCollector.addActivity(this);
    }

    public void initHolder(){
        this.id_bt_title_leftbutton=(TextView)findViewById(R.id.id_bt_title_leftbutton);
        this.tv_buy_server=(TextView)findViewById(R.id.tv_buy_server);
    }
    public void bindListener(){
        this.id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the buy-server text does the same as back: it closes the screen.
        this.tv_buy_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
