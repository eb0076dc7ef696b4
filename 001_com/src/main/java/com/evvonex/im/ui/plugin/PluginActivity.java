/*
 * Lets the user define a plugin from a name, a position and a function picked from two spinners, a
 * description, and an authorizing app chosen among the installed applications. The installed-app
 * list is gathered in the background when the views are found and stored in localApps, which the
 * popup's list adapter shares. The create button builds the form popup, and its construct button
 * checks the fields and asks for confirmation, where confirm closes the popup and cancel resets
 * the choices. The chosen indices and app label live in fields that the listeners write and the
 * confirmation dialog reads.
 */
package com.evvonex.im.ui.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

import java.util.ArrayList;
import java.util.List;

public class PluginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = PluginActivity.class.getSimpleName();
    private Button btn_create_plugin, btn_uninstall_plugin;
    // create_plugin_pop components
    private PopupWindowSafety createPluginPop;
    private Button btn_construct_plugin;
    private EditText et_plugin_name;
    private Spinner sp_plugin_pos, sp_plugin_function;
    private EditText et_plugin_des;
    private ListView lv_all_app;
    private ArrayAdapter<String> functionAdapter;
    private ArrayAdapter<String> posAdapter;
    private String[] function_arr, pos_arr;
    private AppAdapter appAdapter;
    /**
     * Filled by queryAllApp, and AppAdapter is given this same list, so the popup shows whatever
     * has been added to it.
     */
    private List<PackageInfo> localApps = new ArrayList<PackageInfo>();
    private int functionIndex = 0;
    private int posIndex = 0;
    /**
     * Label of the app picked in the list, null until a pick is made and set back to null by
     * resetValue.
     */
    private String auth_app_name = null;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_plugin);
    }

    @Override
    protected void findViewById() {
        btn_create_plugin = (Button) findViewById(R.id.btn_create_plugin);
        btn_uninstall_plugin = (Button) findViewById(R.id.btn_uninstall_plugin);
        // Started as soon as the views are found, before any popup exists.
        queryAllApp();
    }

    private void queryAllApp() {
        new AsyncTask<Void, Void, List<PackageInfo>>() {

            @Override
            protected List<PackageInfo> doInBackground(Void... params) {
                List<PackageInfo> apps = new ArrayList<PackageInfo>();
                List<PackageInfo> packageinfos = getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < packageinfos.size(); i++) {
                    PackageInfo packageInfo = packageinfos.get(i);
                    // flags & FLAG_SYSTEM is either 0 or the flag bit, so this keeps every app
                    // without the system flag, while system apps are kept only if they carry the
                    // updated-system-app flag.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        // All non-system software
                        apps.add(packageInfo);
                    } else if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                        // System software but has been updated
                        apps.add(packageInfo);
                    }
                }
                return apps;
            }

            @Override
            protected void onPostExecute(List<PackageInfo> apps) {
                // Runs on the UI thread, and if the popup was already built its adapter is set
                // again so the list is redrawn with the apps just added to the shared list.
                localApps.addAll(apps);
                if (appAdapter != null) {
                    lv_all_app.setAdapter(appAdapter);
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        // Only the create and construct buttons act here, and clicks from any other view id are
        // ignored.
        switch (v.getId()) {
        case R.id.btn_create_plugin:
            popCreatePlugin();
            break;
        case R.id.btn_construct_plugin:
            constructPlugin();
            break;
        default:
            break;
        }
    }

    private void constructPlugin() {
        // Checks run in the order name, authorizing app, description. Only the first missing one
        // is reported, and the confirmation appears only when all three are present.
        if (TextUtils.isEmpty(et_plugin_name.getText())) {
            ToastUtil.showMessage(this, "请输入名称", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(auth_app_name)) {
            ToastUtil.showMessage(this, "请选授权应用", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(et_plugin_des.getText())) {
            ToastUtil.showMessage(this, "请输入简介", Toast.LENGTH_SHORT);
        } else {
            showMultiDia();
        }
    }

    private void showMultiDia() {
        AlertDialog.Builder multiDia = new AlertDialog.Builder(this);
        multiDia.setTitle("创建插件");
        // posIndex and functionIndex index the arrays loaded in popCreatePlugin, so the popup must
        // have been built first, and both indices start at 0.
        multiDia.setMessage("插件信息:\n位置:" + pos_arr[posIndex] + "\n授权应用:" + auth_app_name + "\n功能：" + function_arr[functionIndex]);
        multiDia.setPositiveButton("确认", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                ToastUtil.showMessage(PluginActivity.this, "OK", Toast.LENGTH_SHORT);
                createPluginPop.dismiss();
            }
        });
        multiDia.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Cancel keeps the popup open but resets both spinners and forgets the chosen app,
                // so an app must be picked again, while the typed name and description stay.
                resetValue();
            }
        });
        multiDia.create().show();
    }

    private void resetValue() {
        functionIndex = 0;
        posIndex = 0;
        auth_app_name = null;
        sp_plugin_function.setSelection(0);
        sp_plugin_pos.setSelection(0);
    }

    private void popCreatePlugin() {
        // Each call inflates a fresh popup and rebinds every form field, so the fields always
        // refer to the popup shown last.
        View parent = getLayoutInflater().inflate(R.layout.plguin_create_pop, null);
        createPluginPop = new PopupWindowSafety(parent, LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.FILL_PARENT, true);
        createPluginPop.setOutsideTouchable(true);
        createPluginPop.setBackgroundDrawable(new ColorDrawable(0));
        createPluginPop.setFocusable(true);
        btn_construct_plugin = (Button) parent.findViewById(R.id.btn_construct_plugin);
        et_plugin_name = (EditText) parent.findViewById(R.id.et_plugin_name);
        sp_plugin_pos = (Spinner) parent.findViewById(R.id.sp_plugin_pos);
        sp_plugin_function = (Spinner) parent.findViewById(R.id.sp_plugin_function);
        et_plugin_des = (EditText) parent.findViewById(R.id.et_plugin_des);
        lv_all_app = (ListView) parent.findViewById(R.id.lv_all_app);
        // The adapter wraps the shared localApps list, and if the background query is still
        // running, onPostExecute sets it on the list again when it finishes.
        appAdapter = new AppAdapter(this, localApps);
        lv_all_app.setAdapter(appAdapter);
        lv_all_app.setOnItemClickListener(new AppListener());
        btn_construct_plugin.setOnClickListener(this);
        // Centered over the activity's root layout, and the spinners are filled only after the
        // popup is shown.
        createPluginPop.showAtLocation((View) findViewById(R.id.rl_plugin), Gravity.CENTER, 0, 0);
        function_arr = getResources().getStringArray(R.array.plugin_function);
        functionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, function_arr);
        functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_plugin_function.setAdapter(functionAdapter);
        sp_plugin_function.setOnItemSelectedListener(new SpFunctionListener());
        pos_arr = getResources().getStringArray(R.array.plugin_position);
        posAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pos_arr);
        posAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_plugin_pos.setAdapter(posAdapter);
        sp_plugin_pos.setOnItemSelectedListener(new SpPositionListener());
    }

    class SpFunctionListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            functionIndex = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class SpPositionListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            posIndex = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class AppListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The clicked position indexes localApps directly because the list's adapter is built
            // over that same list. Only the label is kept, while the package and class names are
            // just logged.
            auth_app_name = localApps.get(arg2).applicationInfo.loadLabel(getPackageManager()).toString();
            String packageName = localApps.get(arg2).packageName;
            String className = localApps.get(arg2).applicationInfo.className;
            ImLog.i(TAG, "packageName:" + packageName + ",className:" + className);
        }
    }

    @Override
    protected void setListener() {
        // Uses the buttons looked up in findViewById, so that lookup must have run first.
        btn_create_plugin.setOnClickListener(this);
        btn_uninstall_plugin.setOnClickListener(this);
    }
}
