/*
 * Builds the account page of the main screen: it inflates a data-bound layout, fills the avatar,
 * name and account-ID rows from the main account, shows the app version, and wires each row's
 * click to open a screen, check for updates, create an invite code or log out. Logout takes two
 * steps: the exit row shows a confirm dialog stored in the dialog field, and only that dialog's
 * confirm button runs exitAction, which resets invite and contact state before sending the logout
 * request. On every resume the online-sale flags and the renew-date label are recomputed, and the
 * fragment passes itself to the binding as presenter, exposing those flags and the buy, share and
 * renew click handlers.
 */
package com.evvonex.im.ui.fragment;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.FragmentMyBinding;
import com.evvonex.im.listener.OnMainActivityListener;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.AboutActivity;
import com.evvonex.im.ui.activity.HelperActivity;
import com.evvonex.im.ui.activity.JsSdkActivity;
import com.evvonex.im.ui.activity.ShareServerActivity;
import com.evvonex.im.ui.activity.setting.BigDataActivity;
import com.evvonex.im.ui.activity.setting.ProfileActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.ui.activity.setting.SettingActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.CheckUpdateManager;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.NewFriendUtils;
import com.evvonex.im.utils.OnlineSaleUtil;
import com.evvonex.im.utils.ThirdPush.ThirdPushHelper;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.shortcutbadger.ShortcutBadger;
import com.evvonex.imsdk.bean.InviteCodeParam;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.SDKUtils;

public class MyFragment extends BaseFragment {

    private TextView tvCrash;
    private CustomImageView imgIcon;
    private TextView doodName;
    private TextView doodTxt;
    private ImageView personalQRCode;
    private TextView onlineSaleTextView;

    private TextView mVersionTxt;
    /**
     * Set from the host activity at the end of onCreateView and read in onResume.
     */
    private OnMainActivityListener mainActivityListener;

    /**
     * Both flags are cached by setupOnlineSaleVersionViews on each resume and returned by
     * isOnlineSaleVersion and isOnlineBuySaleVersion; they stay false until the first onResume.
     */
    private boolean onlineSaleVersion;
    private boolean showBuyServer;

    /**
     * Kept after onCreateView so that setupOnlineSaleVersionViews and updateRenewDate can reach
     * the renew label; those methods assume the view has already been created.
     */
    private FragmentMyBinding fragmentMyBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself and the fragment
        // manager attaches it to the container.
        fragmentMyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);

        imgIcon = fragmentMyBinding.imgItemIcon;
        doodName = fragmentMyBinding.tvItemName;
        doodTxt = fragmentMyBinding.tvItemContent;
        mVersionTxt = fragmentMyBinding.versionTxt;
        tvCrash = fragmentMyBinding.tvCrash;
        personalQRCode = fragmentMyBinding.personalQrCode;
        onlineSaleTextView = fragmentMyBinding.fragmentMyOnlineSale;
        onlineSaleTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        onlineSaleTextView.getPaint().setAntiAlias(true);//抗锯齿

        // The crash text stays visible only in debuggable builds.
        if (!IMApp.isApkDebugable(IMApp.getInstance())) {
            tvCrash.setVisibility(View.GONE);
        }

        fragmentMyBinding.newVersionTips.setText(R.string.check_new_version);

        // Fills the header from the current main account; a null account leaves the views as they
        // are in the layout.
        setViews(RequestHelper.getMainAccount());
        setVersionNameTips();

        fragmentMyBinding.setInfoonclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.start(getActivity());
            }
        });

        fragmentMyBinding.setInviteonclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //生成邀请码，然后分享
                InviteCodeParam inviteCodeParam = new InviteCodeParam();
                // The invite code is created for the signed-in user's ID, so getMainAccount must
                // return an account when this row is clicked.
                inviteCodeParam.setCreatorUserID(RequestHelper.getMainAccount().getID());
                inviteCodeParam.setDigit(4);      //4位邀请码

                // The start time is captured so that both callbacks can log start, end and elapsed
                // milliseconds. currentTimeMillis is read twice in each log line, so the end and
                // the elapsed value can differ by a millisecond; for example, start 1000 and end
                // 1350 log 1000,1350,350.
                long time_makeInviteCode_start = System.currentTimeMillis();
                RequestHelper.makeInviteCode(inviteCodeParam, new RequestCallBack<String, Void, Void>(true) {
                    @Override
                    public void handleSuccess(String s, Void aVoid, Void aVoid2) {
                        TrackLog.save("MyFragment_RequestHelper.makeInviteCode()_handleSuccess:"
                                + time_makeInviteCode_start + "," + System.currentTimeMillis() + ","
                                + (System.currentTimeMillis() - time_makeInviteCode_start));

                        // On success, the share-register QR dialog opens over the current
                        // activity.
                        DialogUtil.showShareRegisterServerQrcode(getActivity());
                    }

                    @Override
                    public void handleFailure(int i, String s) {
                        TrackLog.save("MyFragment_RequestHelper.makeInviteCode()_handleFailure:"
                                + time_makeInviteCode_start + "," + System.currentTimeMillis() + ","
                                + (System.currentTimeMillis() - time_makeInviteCode_start) + "," + i);
                        VrvLog.d("------>>>>", i + " " + s);
                        // Failure code 100 shows its own toast message; every other code falls
                        // through to the base callback's default failure handling.
                        if (i == 100) {
                            ToastUtil.showShort(getActivity().getString(R.string.register_private_hope));
                        } else {
                            super.handleFailure(i, s);
                        }
                    }
                });
            }
        });
        fragmentMyBinding.setSetonclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(getActivity());
            }
        });

        fragmentMyBinding.setAboutonclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.start(getActivity());
            }
        });

        fragmentMyBinding.setHelponclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperActivity.start(getActivity());
            }
        });

        fragmentMyBinding.setGrowonclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDataActivity.start(getContext());
            }
        });

        //检测更新
        fragmentMyBinding.setTvUpdateOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckUpdateManager.getInstance().checkUpdate(false, true, false, null);
            }
        });

        //退出登录
        fragmentMyBinding.setTvExitOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so that DilaogBtnClick can dismiss it; logout runs
                // only after the confirm button is pressed.
                dialog = DialogUtil.showDialog(getActivity(), getString(R.string.str_notice), getString(R.string.set_logout_tips), getString(R.string.cancel), getString(R.string.ok), new DilaogBtnClick());
            }
        });
        //点击进入购买服务器
        fragmentMyBinding.setOnlineSaleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsSdkActivity.start(getActivity(), "https://shop.example", getString(R.string.buy_dd_service));
            }
        });
        //二维码
        personalQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the QR code screen for the current user's ID.
                QRCodeActivity.start(getActivity(), RequestHelper.getUserID());
            }
        });
        // The host activity must implement OnMainActivityListener, or this cast throws
        // ClassCastException and view creation fails.
        mainActivityListener = (OnMainActivityListener) getActivity();

        return fragmentMyBinding.getRoot();
    }

    /**
     * Recomputes the online-sale and buy-server flags and registers this fragment as the binding's
     * presenter. When the online-sale version is active and a non-empty valid date exists, it
     * writes that date into the renew label; with an empty date, the label keeps whatever text it
     * already had.
     */
    private void setupOnlineSaleVersionViews() {
        onlineSaleVersion = OnlineSaleUtil.isOnlineSaleVersion();
        showBuyServer = Utils.isBuyServerShow();
        fragmentMyBinding.setPresenter(this);
        if (onlineSaleVersion) {
            String date = OnlineSaleUtil.getValidDate();
            if (!TextUtils.isEmpty(date)) {
                fragmentMyBinding.renewServerTextLabel.setText(String.format(getString(R.string.label_renew_this_server_format), date));
            }
        }
    }

    /**
     * Reads the app version name and formats it into the version_v string resource before showing
     * it in the version text.
     */
    private void setVersionNameTips() {
        String version_v = SDKUtils.getAppVersionName(getActivity().getApplication());
        String version = String.format(getActivity().getResources().getString(R.string.version_v), version_v);
        mVersionTxt.setText(version);
    }

    /**
     * A null account is ignored. The name is trimmed before it is shown, and the content row is
     * the label string followed by a colon and the account's nick ID, so nick ID 1234 displays as
     * label:1234.
     */
    private void setViews(Account info) {
        if (info != null) {
            UserInfoConfig.myFragmentLoadHeadByGender(info.getAvatar(), imgIcon, (byte) info.getGender());
            doodName.setText(info.getName().trim());
            doodTxt.setText(getString(R.string.linkdood) + ":" + info.getNickID());
        }
    }

    /**
     * 更新用户信息
     *
     * @param info
     */
    public void setNotifyListener(Account info) {
        if (info != null) {
            setViews(info);
        }
    }

    /**
     * Resets the static invite-registration fields and the unread phone book map, then sends the
     * logout request; this local reset happens whether or not the request later succeeds.
     */
    private void exitAction() {
        //清空邀请注册的inviteCode
        CloudConstant.isInviteCode = false;
        CloudConstant.inviteCode = "";
        CloudConstant.isInviteOrQrRegister = false;

        //把unReadLocalPhoneBooksMap清空
        if (NewFriendUtils.unReadLocalPhoneBooksMap != null) {
            NewFriendUtils.unReadLocalPhoneBooksMap.clear();
        }
        long time_logout_start = System.currentTimeMillis();
        RequestHelper.logout(new RequestCallBack(true, getActivity()) {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                TrackLog.save(MyFragment.class.getSimpleName() + "_RequestHelper.logout()_handleSuccess:"
                        + time_logout_start + "," + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_logout_start));
                // After the server logout succeeds, this block cancels the notification listener,
                // completes the profile logout, removes the launcher badge count, clears the
                // cached phone list, recommend count and child server names, and removes
                // third-party push.
                SDKClient sdkClient = IMAPPClientManager.getInstance().getIMAPPSDKClient();
                if (sdkClient != null) {
                    sdkClient.cancelNotificationListener();
                }
                ProfileManager.logoutSuccess(getActivity());
                ShortcutBadger.removeCount(getActivity());
                ProfileManager.phoneList.clear();
                ProfileManager.recommendsCount = 0;
                if (CloudConstant.getChildServerNameList() != null) {
                    CloudConstant.getChildServerNameList().clear();
                }

                ThirdPushHelper.removeThirdPush();

            }

            @Override
            public void handleFailure(int i, String s) {
                TrackLog.save(MyFragment.class.getSimpleName() + "_RequestHelper.logout()_handleFailure:"
                        + time_logout_start + "," + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_logout_start) + "," + i);
                // After the default failure handling, the notification listener is still cancelled
                // and logoutSuccess is still called, so the user is logged out locally even when
                // the request fails; the badge, phone list, counter, server name and third-party
                // push cleanup of the success path does not run here.
                super.handleFailure(i, s);
                SDKClient sdkClient = IMAPPClientManager.getInstance().getIMAPPSDKClient();
                if (sdkClient != null) {
                    sdkClient.cancelNotificationListener();
                }
                ProfileManager.logoutSuccess(getActivity());
            }
        });
    }

    /**
     * Holds the logout confirm dialog created by the exit row so that DilaogBtnClick can dismiss
     * it.
     */
    AlertDialog dialog;

    /**
     * 弹框button监听
     */
    private class DilaogBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Cancel only dismisses the dialog; confirm dismisses it first and then calls
            // exitAction. Any other view ID is ignored.
            switch (v.getId()) {
                case R.id.id_btn_dialog_cancel:    //取消
                    dialog.dismiss();
                    break;
                case R.id.id_btn_dialog_save:      //确认
                    dialog.dismiss();

                    exitAction();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Online-sale state and the renew label are refreshed every time the page becomes visible
        // again.
        setupOnlineSaleVersionViews();
        if (mainActivityListener != null) {
            if (mainActivityListener.isOnlineSale()) {
                onlineSaleTextView.setVisibility(View.GONE);
            } else {
                onlineSaleTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void update() {
        // Reloads the header views from the current main account; setViews ignores a null account.
        setViews(RequestHelper.getMainAccount());
    }

    public boolean isOnlineSaleVersion() {
        return onlineSaleVersion;
    }

    public boolean isOnlineBuySaleVersion() {
        return showBuyServer;
    }

    /**
     * An exception from getting the buy-server URL or from opening it in a browser is caught and
     * only recorded, so it does not escape the click.
     */
    public void onBuyServerViewClick(View view) {
        String url = null;
        try {
            url = OnlineSaleUtil.getBuyServerUrl();
            OnlineSaleUtil.openViaBrowser(url, getActivity(), 64);
        } catch (Exception e) {
            TrackLog.save("Online sale version buy own server url invalid");
            e.printStackTrace();
        }
    }

    public void onShareServerViewClick(View view) {
        ShareServerActivity.start(getActivity());
    }

    /**
     * Follows the same pattern as the buy-server click, using the renew URL and a different final
     * argument.
     */
    public void onRenewServerViewClick(View view) {
        String url = null;
        try {
            url = OnlineSaleUtil.getRenewServerUrl();
            OnlineSaleUtil.openViaBrowser(url, getActivity(), 32);
        } catch (Exception e) {
            TrackLog.save("Online sale version renew this server url invalid");
            e.printStackTrace();
        }
    }

    /**
     * Lets callers push a new renew date; an empty or null date leaves the label unchanged. The
     * view must already exist, since this goes through the binding.
     */
    public void updateRenewDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            fragmentMyBinding.renewServerTextLabel.setText(String.format(getString(R.string.label_renew_this_server_format), date));
        }
    }

}
