/*
 * Test screen that drives the AidlS wrapper to install this package, register a function at a
 * numbered position, and uninstall. Any call can throw RemoteException, which is only printed. The
 * shared token is read from a file on external storage named after the package, at start and again
 * before register and uninstall. It is also set from the install reply. Binding is requested in
 * onCreate and then once a second by a Timer until onDestroy cancels the timer and unbinds. Typing
 * a function number fills the function name field.
 */
package com.zensafen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.util.Constant;
import com.utils.MyFile;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallRegisterActivity extends Activity {
    /**
     * Signature text shown in fun_tips when the install button is pressed; the register one below
     * is shown for registering.
     */
    private static String fun_tip_install = "install(String packagename, String classname, String manufacturer, String desc)";
    private static String fun_tip_register = "register(String token, int pos, int function, String funname)";

    private Button btnInstall;
    private Button btnRegister;
    private Button btnUninstall;
    private TextView tv_token;
    private EditText et_pos;
    private EditText et_function;
    private EditText et_funname;
    private TextView fun_tips;

    /**
     * Indexed by function number minus one, e.g. typing "3" fills in tips[2].
     */
    String[] tips = {"弹出消息", "获取好友列表", "弹出浏览器", "消息文本编辑", "图片编辑"};

    /**
     * Shared by all three buttons; overwritten by getSavedToken and by the install reply.
     */
    String token;
    private Timer timer;
    private TimerTask timerTask;
    private static final String TAG = "AIDLActivity";

    /**
     * Wraps Log.d under TAG, surrounding the message with dashes.
     */
    private void Log(String str) {
        Log.d(TAG, "----------" + str + "----------");
    }

    private AidlS aidls;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_register);

        try {
            // Appends the version name in parentheses to the title; if the package lookup fails,
            // the title is left as it is.
            setTitle(getTitle() + "("
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName
                    + ")");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        btnInstall = (Button) findViewById(R.id.btn_install);
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnUninstall = (Button) findViewById(R.id.btn_uninstall);
        tv_token = (TextView) findViewById(R.id.token);
        et_pos = (EditText) findViewById(R.id.pos);
        et_function = (EditText) findViewById(R.id.fun);
        et_funname = (EditText) findViewById(R.id.funname);
        fun_tips = (TextView) findViewById(R.id.fun_tips);

        fun_tips.setText("");
        // Needs tv_token, so it must follow the findViewById calls.
        getSavedToken();

        aidls = new AidlS(this);
        aidls.bindService();

        btnInstall.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    fun_tips.setText(fun_tip_install);

                    // Package and description arguments are fixed. A reply starting with "@" means
                    // the package was already installed, and every "@" is stripped, e.g. "@abc"
                    // becomes "abc". The new token is kept only in memory and on screen.
                    token = aidls.install(getPackageName(), "com.example.mtxxp.MainActivity", "mtxx", "mtxx");
                    if (token.startsWith("@")) {
                        token = token.replace("@", "");
                        tv_token.setText(token);
                        Toast.makeText(InstallRegisterActivity.this, "之前已经安装过了", Toast.LENGTH_SHORT).show();
                    } else {
                        tv_token.setText(token);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                fun_tips.setText(fun_tip_register);

                // Re-reads the file; if reading fails, the token from an earlier install reply
                // stays in use.
                getSavedToken();

                // Only a missing name gets its own message; if any other check in the next
                // condition fails, nothing is shown.
                if (TextUtils.isEmpty(et_funname.getText().toString())) {
                    Toast.makeText(InstallRegisterActivity.this, "请输入功能名称", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(token)
                        && !TextUtils.isEmpty(et_pos.getText())
                        && TextUtils.isDigitsOnly(et_pos.getText())
                        && !TextUtils.isEmpty(et_function.getText())
                        && TextUtils.isDigitsOnly(et_function.getText())
                        && !TextUtils.isEmpty(et_funname.getText())) {

                    try {
                    // Position must be 1–4 and function 1–5; an out-of-range number shows the
                    // matching range toast. isDigitsOnly still accepts very long digit strings,
                    // whose parseInt throws and is only printed below.
                    if (Integer.parseInt(et_pos.getText().toString()) >= 1 && Integer.parseInt(et_pos.getText().toString()) <= 4) {
                        if (Integer.parseInt(et_function.getText().toString()) >= 1 && Integer.parseInt(et_function.getText().toString()) <= 5) {
                            try {
                                String ret = aidls.register(token, Integer.parseInt(et_pos.getText().toString()),
                                        Integer.parseInt(et_function.getText().toString()), et_funname.getText().toString().trim());
                                // Reply prefixes: "0@" means not installed yet, "@" means already
                                // registered, and anything else is shown as it is.
                                if (ret.startsWith("0@")) {
                                    Toast.makeText(InstallRegisterActivity.this, "请先安装", Toast.LENGTH_SHORT).show();
                                } else if (ret.startsWith("@")) {
                                    Toast.makeText(InstallRegisterActivity.this, "之前已经注册过了", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(InstallRegisterActivity.this, ret, Toast.LENGTH_SHORT)
                                            .show();
                                }

                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(InstallRegisterActivity.this, "请输入1-5", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(InstallRegisterActivity.this, "请输入1-4", Toast.LENGTH_SHORT).show();
                    }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, starting at once and repeating every 1000
                // ms for the activity's lifetime.
                aidls.bindService();
            }
        };
        timer.schedule(timerTask, 0, 1000);

        et_function.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the exact texts "1" to "5" replace the name, overwriting whatever the user
                // typed there; "12" or "" leave it unchanged.
                if (s.toString().equals("1")) {
                    et_funname.setText(tips[0]);
                } else if (s.toString().equals("2")) {
                    et_funname.setText(tips[1]);
                } else if (s.toString().equals("3")) {
                    et_funname.setText(tips[2]);
                } else if (s.toString().equals("4")) {
                    et_funname.setText(tips[3]);
                } else if (s.toString().equals("5")) {
                    et_funname.setText(tips[4]);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getSavedToken();
                    // Only a result of 1 shows the success toast; any other value is silent.
                    int successed = aidls.uninstall(token);
                    if (successed == 1) {
                        Toast.makeText(InstallRegisterActivity.this, "卸载成功", Toast.LENGTH_LONG).show();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取保存在 SD 卡上的 token 号
     */
    private void getSavedToken() {
        String str;
        try {
            // Path is Constant.SD_PATH_IMAGE + "token/" + package name; on IOException both the
            // token and the view keep their previous values.
            str = MyFile.readFileSdcardFile(Constant.SD_PATH_IMAGE + "token/" + getPackageName());
            token = str;
            tv_token.setText(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @des isNumeric(验证是否是数字)
     * @param str
     * @return boolean
     */
    public boolean isNumeric(String str) {
        // "[0-9]*" also matches the empty string, so "" returns true; a null argument throws
        // NullPointerException.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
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

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The task and timer are cancelled before unbinding so no later tick calls bindService
        // again.
        timerTask.cancel();
        timerTask = null;
        timer.cancel();
        aidls.unbindService();
        super.onDestroy();
    }
}
