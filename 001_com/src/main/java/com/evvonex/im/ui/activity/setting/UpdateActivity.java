/*
 * One switch that stores a boolean setting under "updateOnlyWifi" through SettingConfig. setViews
 * reads the stored value into the checkbox. Each later toggle writes the new value straight away
 * through onCheckedChanged, with no separate save step.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evvonex.im.R;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityUpdateBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;

public class UpdateActivity extends BaseBindingActivity implements CompoundButton.OnCheckedChangeListener{

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UpdateActivity.class);
        activity.startActivity(intent);
    }

    private CheckBox chUpdate;

    private ActivityUpdateBinding binding;

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_update, contentLayout, true);

    }

    @Override
    protected void findViews() {
        chUpdate = binding.chUpdate;
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If setViews runs after this line, its setChecked call can fire onCheckedChanged, which
        // only writes back the value it just read.
        chUpdate.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.title_activity_update), 0);
        // A missing setting counts as true. The stored value must be a Boolean.
        chUpdate.setChecked(SettingConfig.getConfig(context, "updateOnlyWifi", true));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is saved at once, so leaving the screen by the back button keeps the last
        // state.
        SettingConfig.setConfig(context, "updateOnlyWifi", isChecked);
    }
}
