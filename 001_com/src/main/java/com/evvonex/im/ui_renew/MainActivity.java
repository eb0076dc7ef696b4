package com.evvonex.im.ui_renew;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvonex.im.R;
import com.evvonex.im.thrift.OnlineBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * The old generation's main screen. The other old screens use its keyboard manager, and the
 * online states of the enterprise members that EnterpriseNewBiz fetched.
 */
public class MainActivity extends BaseActivity {

    public static InputMethodManager imm;
    /** Whether the last fetch of the online states succeeded, and who was online. */
    public static boolean ret;
    public static List<Long> onlines = new ArrayList<Long>();
    public static List<OnlineBean> onlineBeanList;

    @Override
    protected void loadViewLayout() {
        Global.mainActivity = this;
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.arenew_main_activity);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Global.mainActivity == this) {
            Global.mainActivity = null;
        }
    }
}
