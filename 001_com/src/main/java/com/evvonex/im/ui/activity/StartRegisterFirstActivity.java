/*
 * Shows a registration prompt for a server whose name, phone number, reminder text and flags all
 * arrive as intent extras. onCreate binds the views, reads the extras, wires the click listener
 * and registers the screen with ActivityCollector. The register button forwards the server and
 * phone to RegisterActivity. The give-up button and the back key close the screen, opening
 * MainActivity first when the screen came from a second activity while a server is being added.
 * Both the register and give-up buttons persist timeFlag to shared preferences when one was
 * supplied.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.utils.SharedPreferenceUtil;

public class StartRegisterFirstActivity extends Activity implements View.OnClickListener {

    private Button btn_give_up;
    private Button btn_register;
    private Button btn_get_privateServer;
    /**
     * Replaced in initView by the intent extras; getStringExtra returns null when an extra is
     * absent, and that value is passed on to RegisterActivity unchanged.
     */
    private String LinkDOODServer = "";
    private String LinkDOODMyPhone = "";
    private TextView start_register_remind;
    private TextView tv_isWhat;
    private TextView tv_registering;
    private TextView tv_bt_title_leftbutton;
    private ImageView id_bt_title_leftbutton;
    private String registerRemind = "";
    /**
     * Token saved under the "timeFlag" preference key before leaving through register or give-up;
     * skipped when null or empty.
     */
    private String timeFlag = "";
    private boolean isFirstBuy = false;
    private boolean isAddServer = false;
    private boolean isFromSecondActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_start_register);
        // findView must run before initView and setListener, which both use the view fields it
        // fills.
        findView();
        initView();
        setListener();
        ActivityCollector.addActivity(StartRegisterFirstActivity.this);

    }

    public void findView() {
        btn_give_up = (Button) findViewById(R.id.btn_give_up);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_get_privateServer = (Button) findViewById(R.id.btn_get_privateServer);
        start_register_remind = (TextView) findViewById(R.id.start_register_remind);
        tv_isWhat = (TextView) findViewById(R.id.tv_isWhat);
        tv_registering = (TextView) findViewById(R.id.tv_registering);
        tv_bt_title_leftbutton = (TextView) findViewById(R.id.tv_bt_title_leftbutton);
        id_bt_title_leftbutton = (ImageView) findViewById(R.id.id_bt_title_leftbutton);
    }

    public void initView() {
        LinkDOODServer = getIntent().getStringExtra("LinkDOODServer");
        LinkDOODMyPhone = getIntent().getStringExtra("LinkDOODMyPhone");
        isFirstBuy = getIntent().getBooleanExtra("isFirstBuy", false);
        isFromSecondActivity = getIntent().getBooleanExtra("isFromSecondActivity", false);
        registerRemind = getIntent().getStringExtra("registerRemind");
        timeFlag = getIntent().getStringExtra("timeFlag");
        tv_registering.setText(registerRemind);
        isAddServer = getIntent().getBooleanExtra("isAddServer", false);
        // The private-server button is hidden on this screen, so setListener gives it no listener;
        // the reminder line is always shown.
        btn_get_privateServer.setVisibility(View.GONE);
        tv_registering.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        id_bt_title_leftbutton.setOnClickListener(StartRegisterFirstActivity.this);
        tv_bt_title_leftbutton.setOnClickListener(StartRegisterFirstActivity.this);
        btn_give_up.setOnClickListener(StartRegisterFirstActivity.this);
        btn_register.setOnClickListener(StartRegisterFirstActivity.this);
        tv_isWhat.setOnClickListener(StartRegisterFirstActivity.this);
    }

    @Override
    public void onClick(View v) {
        Intent intent_contact = null;
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
            case R.id.tv_bt_title_leftbutton:
                finish();
                break;
            case R.id.btn_register:
                // Stored before RegisterActivity starts; this screen stays open underneath it.
                if (!TextUtils.isEmpty(timeFlag)) {
                    SharedPreferenceUtil.getSharePreferenceInstance().putString("timeFlag", timeFlag);
                }
                intent_contact = new Intent(StartRegisterFirstActivity.this, RegisterActivity.class);
                intent_contact.putExtra("messageServerName", LinkDOODServer);
                intent_contact.putExtra("messagePhoneNum", LinkDOODMyPhone);
                // isJustPrivate is always true from this screen, while isFirstBuy and isAddServer
                // pass through as received.
                intent_contact.putExtra("isJustPrivate", true);
                intent_contact.putExtra("isFirstBuy", isFirstBuy);
                intent_contact.putExtra("isAddServer", isAddServer);
                startActivity(intent_contact);
                break;
            case R.id.btn_give_up:
                // 到邀请/扫码注册界面选择关闭邀请/扫码注册界面，重置邀请/扫码注册状态。
                CloudConstant.isInviteOrQrRegister = false;
                if (!TextUtils.isEmpty(timeFlag)) {
                    SharedPreferenceUtil.getSharePreferenceInstance().putString("timeFlag", timeFlag);
                }
                // Mirrors onBackPressed: only the case where the screen came from a second
                // activity and a server is being added opens MainActivity, and every path ends
                // with this screen finished.
                if (isFromSecondActivity) {
                    if (isAddServer) {
                        intent_contact = new Intent(StartRegisterFirstActivity.this, MainActivity.class);
                        startActivity(intent_contact);
                        finish();
                    } else {
                        finish();
                    }
                }
                finish();
                break;
            case R.id.tv_isWhat:
                startActivity(new Intent(StartRegisterFirstActivity.this, PrivateRegisterInfoActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent_contact = null;
        // Without isFromSecondActivity the default back handling applies; otherwise the screen
        // finishes directly, opening MainActivity first when a server is being added.
        if (isFromSecondActivity) {
            if (isAddServer) {
                intent_contact = new Intent(StartRegisterFirstActivity.this, MainActivity.class);
                startActivity(intent_contact);
                finish();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

}
