/*
 * Guides the user toward registering, with behaviour chosen by the isFromWhere extra (modes 1 to
 * 4, default 1). Mode 1 carries a login map and shows the scan button, mode 2 only shows the
 * prompt, mode 3 parses invite fields out of a QR string into static CloudConstant values, and
 * mode 4 takes server and phone extras directly. initView fills the state and showView sets which
 * buttons appear. onClick then branches on the same mode, and a scan result returning through
 * onActivityResult opens RegisterActivity. Giving up or going back from a second activity resets
 * static flags and returns to MainActivity.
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
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.utils.SerializableMap;
import com.evvonex.im.utils.SharedPreferenceUtil;
import com.evvonex.imsdk.model.Account;
import com.zxing.activity.CaptureActivity;

import java.util.Map;

public class StartRegisterGuideActivity extends Activity implements View.OnClickListener {

    /**
     * Passed to CaptureActivity and checked in onActivityResult to pick out the scan result.
     */
    public static final int SCAN_REQUEST_CODE = 125;
    private static final String TAG = StartRegisterGuideActivity.class.getSimpleName();
    private Button btn_give_up;
    private Button btn_register;
    private Button btn_get_privateServer;
    private TextView start_register_remind;
    private TextView tv_isWhat;
    private TextView tv_registering;
    private TextView tv_bt_title_leftbutton;
    private ImageView id_bt_title_leftbutton;
    /**
     * Login data for mode 1, read from the "loginmap" extra; it stays null in other modes, which
     * changes how onActivityResult routes a scan.
     */
    private SerializableMap serializableMap;
    /**
     * 1 is both the field default and the fallback when the extra is missing.
     */
    private int isFromWhere = 1;
    private boolean isAddServer = false;
    private boolean isAddServerFromImageItem = false;
    private boolean isFromSecondActivity = false;
    private String qr_server_name = "";
    private String LinkDOODServer = "";
    private String LinkDOODUserName = "";
    private String LinkDOODPhoneNum = "";
    private String LinkDOODUserId = "";
    private String LinkDOODMyPhone = "";
    private String LinkDOODRemind = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_start_register);
        // findView must run before initView, which sets visibility and listeners on the views it
        // finds.
        findView();
        initView();
        ActivityCollector.addActivity(StartRegisterGuideActivity.this);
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
        isFromWhere = getIntent().getIntExtra("isFromWhere", 1);
        isFromSecondActivity = getIntent().getBooleanExtra("isFromSecondActivity", false);
        if (isFromWhere == 1) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The map supplies the countryCode and phoneNumber strings that onClick and
                // onActivityResult forward to RegisterActivity.
                serializableMap = (SerializableMap) bundle.get("loginmap");
            }
            showView(true);
        } else if (isFromWhere == 2) {
            showView(false);
        } else if (isFromWhere == 3) {
            isAddServer = getIntent().getBooleanExtra("isAddServer", false);
            isAddServerFromImageItem = getIntent().getBooleanExtra("isAddServerFromImageItem", false);
            qr_server_name = getIntent().getStringExtra("qr_server_name");
            if (!TextUtils.isEmpty(qr_server_name)) {
                // QR content is a list of key=value pairs separated by '_'
                String[] arr = qr_server_name.split("\\_");
                if (arr != null) {
                    for (int i = 0; i < arr.length; i++) {
                        if (arr[i].contains("LinkDOODServer=")) {
                            // The -1 limit keeps an empty trailing value, so "LinkDOODServer="
                            // yields an empty string instead of a one-element array; a value
                            // containing another '=' keeps only the part before it.
                            LinkDOODServer = arr[i].split("=", -1)[1];
                        } else if (arr[i].contains("LinkDOODUserName=")) {
                            LinkDOODUserName = arr[i].split("=", -1)[1];
                        } else if (arr[i].contains("LinkDOODPhoneNum=")) {
                            LinkDOODPhoneNum = arr[i].split("=", -1)[1];
                        } else if (arr[i].contains("LinkDOODUserId=")) {
                            LinkDOODUserId = arr[i].split("=", -1)[1];
                        }
                    }
                } else {
                    LinkDOODServer = arr[0].replace("LinkDOODServer=", "");
                }
            }
            // These statics must be set before showView(false), which reads QrInviteServerName for
            // the reminder text; fields missing from the QR are written as empty strings.
            CloudConstant.QrInviteUserName = LinkDOODUserName;
            CloudConstant.QrInviteUserId = LinkDOODUserId;
            CloudConstant.QrInvitePhone = LinkDOODPhoneNum;
            CloudConstant.QrInviteServerName = LinkDOODServer;
            showView(false);
        } else if (isFromWhere == 4) {
            LinkDOODServer = getIntent().getStringExtra("LinkDOODServer");
            LinkDOODMyPhone = getIntent().getStringExtra("LinkDOODMyPhone");
            isAddServer = getIntent().getBooleanExtra("isAddServer", false);
            isAddServerFromImageItem = getIntent().getBooleanExtra("isAddServerFromImageItem", false);
            showView(false);
        }
        btn_give_up.setOnClickListener(StartRegisterGuideActivity.this);
        btn_register.setOnClickListener(StartRegisterGuideActivity.this);
        tv_isWhat.setOnClickListener(StartRegisterGuideActivity.this);
        btn_get_privateServer.setOnClickListener(StartRegisterGuideActivity.this);
        id_bt_title_leftbutton.setOnClickListener(StartRegisterGuideActivity.this);
        tv_bt_title_leftbutton.setOnClickListener(StartRegisterGuideActivity.this);
    }

    /**
     * true shows the scan button and no reminder (mode 1). false hides that button and shows the
     * reminder built from the current static server name, which modes 2 and 4 do not set here, so
     * they show whatever value it already holds.
     */
    private void showView(boolean flag) {
        if (flag) {
            tv_registering.setVisibility(View.GONE);
            tv_registering.setText("");
            btn_get_privateServer.setVisibility(View.VISIBLE);
            btn_register.setVisibility(View.VISIBLE);
            btn_give_up.setVisibility(View.VISIBLE);
        } else {
            tv_registering.setVisibility(View.VISIBLE);
            tv_registering.setText(getString(R.string.register_10, CloudConstant.QrInviteServerName));
            btn_get_privateServer.setVisibility(View.GONE);
            btn_register.setVisibility(View.VISIBLE);
            btn_give_up.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
            case R.id.tv_bt_title_leftbutton:
                finish();
                break;
            case R.id.btn_get_privateServer:
                CaptureActivity.startActivityForResult(StartRegisterGuideActivity.this, SCAN_REQUEST_CODE, true, PhotosThumbnailActivity.class);
                break;
            case R.id.btn_register:
                // Mode 1 opens RegisterActivity only when both the serializable map and its inner
                // map exist; otherwise the tap does nothing.
                if (isFromWhere == 1) {
                    if (serializableMap != null) {
                        Map<String, Object> map = serializableMap.getMap();
                        if (map != null) {
                            Intent intent = new Intent(StartRegisterGuideActivity.this, RegisterActivity.class);
                            intent.putExtra("countryCode", (String) map.get("countryCode"));
                            intent.putExtra("phoneNumber", (String) map.get("phoneNumber"));
                            intent.putExtra("isSecondRegister", true);
                            startActivity(intent);
                        }
                    }
                } else if (isFromWhere == 2) {
                    // Mode 2 only stores the shared time flag and stays on this screen.
                    if (!TextUtils.isEmpty(CloudConstant.constantTimeFlag)) {
                        SharedPreferenceUtil.getSharePreferenceInstance().putString("timeFlag", CloudConstant.constantTimeFlag);
                    }
                } else if (isFromWhere == 3) {
                    Account user = RequestHelper.getMainAccount();
                    String phone = "";
                    if (!TextUtils.isEmpty(user.getAccount())) {
                        // Drops the first four characters of the account string; the rest is sent
                        // as qr_phone.
                        phone = user.getAccount().substring(4);
                    }
                    Intent intent_reg = new Intent(StartRegisterGuideActivity.this, RegisterActivity.class);
                    intent_reg.putExtra("isAddServer", true);
                    intent_reg.putExtra("qr_server_name", LinkDOODServer);
                    intent_reg.putExtra("qr_phone", phone);
                    intent_reg.putExtra("isAddServerFromImageItem", true);
                    startActivity(intent_reg);
                } else if (isFromWhere == 4) {
                    // Mode 4 saves the time flag, then sends the same registration request as mode
                    // 3, but with the phone taken from the intent.
                    if (!TextUtils.isEmpty(CloudConstant.constantTimeFlag)) {
                        SharedPreferenceUtil.getSharePreferenceInstance().putString("timeFlag", CloudConstant.constantTimeFlag);
                    }
                    Intent intent_reg = new Intent(StartRegisterGuideActivity.this, RegisterActivity.class);
                    intent_reg.putExtra("isAddServer", true);
                    intent_reg.putExtra("qr_server_name", LinkDOODServer);
                    intent_reg.putExtra("qr_phone", LinkDOODMyPhone);
                    intent_reg.putExtra("isAddServerFromImageItem", true);
                    startActivity(intent_reg);
                }
                break;
            case R.id.btn_give_up:
                // 关闭邀请/扫码注册界面，重置邀请/扫码注册状态。
                CloudConstant.isInviteOrQrRegister = false;
                // From a second activity this sets sendMessageFlag, clears isQrcodeFlag and
                // returns to MainActivity; the break skips the finish below, which this branch has
                // already called.
                if (isFromSecondActivity) {
                    CloudConstant.sendMessageFlag = true;
                    Intent intent_contact = new Intent(StartRegisterGuideActivity.this, MainActivity.class);
                    CloudConstant.isQrcodeFlag = false;
                    startActivity(intent_contact);
                    finish();
                    break;
                }
                finish();
                break;
            case R.id.tv_isWhat:
                startActivity(new Intent(StartRegisterGuideActivity.this, PrivateRegisterInfoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data for SCAN_REQUEST_CODE is handled; other results are
        // ignored after the super call.
        if (resultCode == RESULT_OK && data != null && requestCode == SCAN_REQUEST_CODE) {
            String content = data.getStringExtra("result");
            // With a login map the scanned content is not used, and the same second registration
            // as mode 1 starts.
            if (serializableMap != null) {
                Map<String, Object> map = serializableMap.getMap();
                if (map != null) {
                    Intent intent = new Intent(StartRegisterGuideActivity.this, RegisterActivity.class);
                    intent.putExtra("countryCode", (String) map.get("countryCode"));
                    intent.putExtra("phoneNumber", (String) map.get("phoneNumber"));
                    intent.putExtra("isSecondRegister", true);
                    startActivity(intent);
                }
            } else {
                Intent intent1 = new Intent(StartRegisterGuideActivity.this, RegisterActivity.class);
                // For "LinkDOODServer=s1_LinkDOODUserName=u1" the first '_' piece gives
                // qr_server_name s1; content without that key is passed whole as the server name.
                if (content.contains("LinkDOODServer=")) {
                    intent1.putExtra("qr_server_name", content.split("\\_")[0].replace("LinkDOODServer=", ""));
                } else {
                    intent1.putExtra("qr_server_name", content);
                }
                Account user = RequestHelper.getMainAccount();
                String phone = "";
                // Unlike mode 3 in onClick, the phone here comes from getPhone and the account
                // itself is null-checked; again the first four characters are dropped.
                if (user != null && !TextUtils.isEmpty(user.getPhone())) {
                    phone = user.getPhone().substring(4);
                }
                intent1.putExtra("qr_phone", phone);
                startActivity(intent1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit as the give-up button from a second activity; otherwise the default back
        // handling runs and SettingConfig.clearTempleClient is called after it.
        if (isFromSecondActivity) {
            CloudConstant.sendMessageFlag = true;
            Intent intent_contact = new Intent(StartRegisterGuideActivity.this, MainActivity.class);
            CloudConstant.isQrcodeFlag = false;
            startActivity(intent_contact);
            finish();
        } else {
            super.onBackPressed();
            SettingConfig.clearTempleClient();
        }
    }

}
