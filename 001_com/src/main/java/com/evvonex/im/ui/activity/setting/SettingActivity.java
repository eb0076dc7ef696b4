/*
 * Main settings screen. It hides the base toolbar and uses a title bar with a back button set in
 * setViews. Each row opens one sub-screen: account safety, privacy, update, new message settings
 * or general. The sub-screens are started with startActivity, so no result comes back and this
 * screen stays below them in the back stack.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivitySettingBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;

/**
 * 设置界面
 */
public class SettingActivity extends BaseBindingActivity {

    private ActivitySettingBinding binding;
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_setting, contentLayout, true);

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListener() {
        // The back button belongs to the title bar in the layout, not to the binding, so it is
        // looked up by id; finish() returns to the screen that opened settings.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each row handler only starts its sub-screen; all changes are made inside those
        // activities.
        binding.setTvSetAccountSafeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSafeActivity.start(activity);
            }
        });
        binding.setTvSetSafetyOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyActivity.start(activity);
            }
        });
        binding.setTvSetUpdateOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateActivity.start(activity);
            }
        });
        binding.setTvSetNewMsgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMessageSettingActivity.start(activity);
            }
        });
        binding.setTvSetGeneralOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralActivity.start(activity);
            }
        });
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.setting), 0);
    }
}
