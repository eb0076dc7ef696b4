/*
 * Shows a title-less notice whose text is chosen by the integer extra "INS_REG" in the launching
 * intent: 1 install succeeded, 2 register succeeded, 3 install cancelled, 4 register cancelled.
 * Any other value, or no extras, leaves the layout's own text. The OK button finishes the
 * activity.
 */
package com.zensafen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InsRegTipActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "InsRegTipActivity";
    private TextView tv_msg;
    private Button btn_ok;
    private int type;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.install_register_tip);

        tv_msg = (TextView) findViewById(R.id.tv_msg);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so none of the branches below match.
            type = bundle.getInt("INS_REG");
            if (type == 1) {
                tv_msg.setText("连豆豆安装成功");
            } else if (type == 2) {
                tv_msg.setText("连豆豆注册成功");
            } else if (type == 3) {
                tv_msg.setText("连豆豆取消安装");
            } else if (type == 4) {
                tv_msg.setText("连豆豆取消注册");
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainx, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_ok:
                finish();
                break;
        }
    }
}
