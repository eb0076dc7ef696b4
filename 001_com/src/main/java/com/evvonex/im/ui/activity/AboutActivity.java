/*
 * Builds the about screen by inflating its layout into the base activity's content area, showing
 * the app version, and attaching four row click handlers. The binding created in loadContentLayout
 * is read again in findViews and setListener, so that inflation has to happen before either of
 * them runs. The function-introduction row opens a rating dialog. The new-function row opens a
 * popup with the stored update message. The update row asks CheckUpdateManager to check for an
 * update, and the other-version icon shows the SDK version in a toast.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityAboutBinding;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.CheckUpdateManager;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.VIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：关于页面
 */

public class AboutActivity extends BaseBindingActivity {

    /**
     * Version label, taken from the binding in findViews and filled in setViews.
     */
    private TextView tvVersionCode;
    private ActivityAboutBinding activityAboutBinding;

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(context.getString(R.string.title_activity_about));
        SwitchBar(false);
    }

    @Override
    protected void loadContentLayout() {
        // Passing true attaches the inflated layout to contentLayout. The returned binding is kept
        // so later lifecycle steps can reach its views and click setters.
        activityAboutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_about, contentLayout, true);
    }

    @Override
    protected void findViews() {
        // This needs activityAboutBinding, so it only works after loadContentLayout has run.
        tvVersionCode = activityAboutBinding.appVersionCode;
    }

    @Override
    protected void setViews() {
        // The version text is looked up from this app's own package name.
        tvVersionCode.setText(AppUtils.getApputils().getAppVersion(getPackageName()));
    }

    @Override
    protected void setListener() {
        //功能介绍
        activityAboutBinding.setRlFunctionIntroductiononclick(new View.OnClickListener() {
            // Even though the binding setter is for the function-introduction row, the click opens
            // a rating dialog with a custom layout.
            @Override
            public void onClick(View v) {
                //评分
                View contentView = View.inflate(IMApp.getAppContext(), R.layout.layout_user_mark, null);
                //确定按钮的监听
                MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ToastUtil.showShort(getString(R.string.has_score));
                    }
                };

                // The arguments are title, custom view, positive label, negative label, positive
                // callback, and no negative callback, followed by a boolean flag. The builder is
                // built and shown immediately.
                DialogUtil.buildCustomViewDialog(context,
                        getString(R.string.please_grade),
                        contentView, getString(R.string.score),
                        IMApp.getAppContext().getString(R.string.cancel),
                        positiveCallback,
                        null, true).build().show();
            }
        });
        //新功能
        activityAboutBinding.setRlFunctionNewfunctiononclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored update message, then the new-function label.
                List<String> lists = new ArrayList<String>();
                lists.add(SPutil.getInstance().getUpdateMessage());
                lists.add(getString(R.string.about_setting_new_function));
                // The popup gets the two strings in insertion order, so the stored update message
                // comes first.
                final PopWindowInterface pop = new PopWindowInterface(context, lists, getWindow().getDecorView(), 3);
                pop.initSelectedPopViews(new PopWindowInterface.SelectedPopinterface() {
                    @Override
                    public void dealdata(boolean isopen) {
                        // Whatever value the popup passes back, it is simply closed.
                        pop.dismiss();
                    }
                });
            }
        });
        //版本升级
        activityAboutBinding.setRlVersionUpdatonclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckUpdateManager.getInstance().checkUpdate(false, true, false, null);
            }
        });
        //展示SDK版本号
        activityAboutBinding.setIvOtherVersionOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast text is the SDK version string exactly as VIMClient returns it.
                ToastUtil.showShort(VIMClient.getSDKVersion());
            }
        });
    }
}
