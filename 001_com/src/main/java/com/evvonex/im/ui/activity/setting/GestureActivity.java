/*
 * Handles drawing a gesture pattern in one of two modes picked by the requestType extra. In
 * validate mode each drawing is compared with the pattern stored under "login_pwd" plus the
 * account ID. In any other mode the user draws a pattern and redraws it to confirm, and the
 * pattern goes back to the caller as the activity result. Drawings reach onGestureCodeInput
 * through the GestureDrawline callback, and any with fewer than five points are rejected. When the
 * screen is opened with CODE_GET_HIDDENLIST, the first drawing is first checked with
 * getHiddenTarget: a known pattern returns at once marked GESTURE_PASSWORD_OLD, and a new one
 * needs a second drawing and returns GESTURE_PASSWORD_NEW. The static isShowPwdPath decides
 * between the "_hide" and plain text variants.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydavio.vrv.util.Constant;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityGestureBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.view.GestureContentView;
import com.evvonex.im.ui.view.GestureDrawline;
import com.evvonex.im.ui.view.LockIndicator;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.shortcutbadger.ShortcutBadger;
import com.evvonex.imsdk.model.SDKClient;

import java.util.List;

/**
 * 手势密码设置界面
 */

public class GestureActivity extends BaseBindingActivity {

    /**
     * Result extra holding the drawn pattern string; it is set on both the OLD and NEW success
     * paths.
     */
    public static final String HIDDEN_FRIEND_PWD = "HIDDEN_FRIEND_PWD";  	//隐藏好友密码
    /**
     * Lengths below this are rejected by isInputPassValidate, so 4 fails and 5 passes.
     */
    private static final int passwordMinLength = 5;          				//手势长度
    public static final byte TYPE_SETTING_PWD = 0x65;       				// 设置密码
    public static final byte TYPE_VALIDATE = 0x66;          				// 验证密码
    /**
     * Only this request code adds isGetHidden = true to the launch intent.
     */
    public static final int CODE_GET_HIDDENLIST = 2001; 					//请求反馈回传给getHidden
    private ActivityGestureBinding binding;
    private LockIndicator mLockIndicator; // 手势设置界面
    private TextView mTextTip; 										// 设置按钮和提示文本
    private TextView mTextReset;                                    		// 重新绘制
    private FrameLayout mGestureContainer; 							// 手势密码容器
    private GestureContentView mGestureContentView; 					// 手势
    /**
     * Set back to true by the reset click, and set false after every valid drawing in setting
     * mode.
     */
    private boolean isFirstInput = true; 								// 判断是否首次输入手势密码
    /**
     * Holds the first drawing until the confirming drawing is compared with it.
     */
    private String firstPassword = null; 								// 存储手势密码
    private TextView tvForgetPwd;									//退出
    private byte requestType;				 						//请求类型，TYPE_SETTING_PWD:设置,TYPE_VALIDATE:验证
    private boolean isGetHidden;                                    		//是否设置隐藏密码
    /**
     * Static, so it outlives the activity. Only startForResult assigns it, from config
     * "show_pwd_hide_login" (default 0), while start() leaves its previous value. A value of 0
     * picks the "_hide" strings.
     */
    private static int isShowPwdPath = 0;

    /**
     * Adds isGetHidden only for CODE_GET_HIDDENLIST, and the caller receives the drawn pattern
     * through onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode, byte requestType) {
        Intent intent = new Intent();
        intent.setClass(activity, GestureActivity.class);
        intent.putExtra("requestType", requestType);
        if (requestCode == CODE_GET_HIDDENLIST) {
            intent.putExtra("isGetHidden", true);
        }
        activity.startActivityForResult(intent, requestCode);
        isShowPwdPath = (int) SettingConfig.getConfig(activity, "show_pwd_hide_login", 0);
    }

    /**
     * Launches without the hidden-list flag, does not expect a result, and does not refresh
     * isShowPwdPath.
     */
    public static void start(Activity activity, byte requestType) {
        Intent intent = new Intent();
        intent.setClass(activity, GestureActivity.class);
        intent.putExtra("requestType", requestType);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // A missing extra gives 1. Only TYPE_VALIDATE changes the title and the input branch, so 1
        // acts as setting mode, except that tvForgetPwd stays visible because only
        // TYPE_SETTING_PWD hides it.
        requestType = getIntent().getByteExtra("requestType", (byte) 1);
        isGetHidden = getIntent().getBooleanExtra("isGetHidden", false);
        String tittle = isShowPwdPath == 0 ? getString(R.string.setup_gesture_code_hide) : getString(R.string.setup_gesture_code);
        //其它地方回调登陆
        if (requestType == TYPE_VALIDATE) {
            tittle = getString(R.string.login_verify);
        }
        toolbar.setTitle(tittle, true);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_gesture, contentLayout, true);
    }

    @Override
    protected void findViews() {
        mLockIndicator = binding.lockIndicator;
        mTextReset = binding.textReset;
        mTextTip = binding.textTip;
        mGestureContainer = binding.gestureContainer;
        mTextReset.setClickable(false);
        tvForgetPwd = binding.tvForgetPwd;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setSwipeEnabled(false);
    }

    @Override
    protected void setViews() {
        if (requestType == TYPE_SETTING_PWD) {
            tvForgetPwd.setVisibility(View.GONE);
        }
        // Picks the first-drawing prompt from the same isShowPwdPath flag used for the title.
        if (isShowPwdPath == 0) {
            mTextTip.setText(getString(R.string.gesture_password_draw_new_hide));
        } else {
            mTextTip.setText(getString(R.string.gesture_password_draw_new));
        }

        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(final String inputCode, int length) {
                // The length check comes first. A short drawing only shows an error and leaves
                // isFirstInput and firstPassword unchanged.
                if (!isInputPassValidate(length)) {
                    hintInputErr(getString(R.string.tv_least_5));
                } else {
                    // In validate mode there is no two-step flow; each drawing is checked on its
                    // own.
                    if (requestType == TYPE_VALIDATE) {
                        verificationPwd(inputCode);
                    } else {
                        if (isFirstInput) {
                            firstPassword = inputCode;
                            if (isGetHidden) {
                                final long time_getHiddenTarget_start = System.currentTimeMillis();
                                // The server is asked whether this pattern already belongs to a
                                // hidden target. The loading dialog is shown just after the call
                                // and closed in both callbacks.
                                RequestHelper.getHiddenTarget(inputCode, new RequestCallBack<List<Long>, Boolean, Void>() {
                                    @Override
                                    public void handleSuccess(List<Long> objCodes, Boolean isHave, Void arg) {
                                        TrackLog.save(GestureActivity.class.getSimpleName()+"_RequestHelper.getHiddenTarget()_handleSuccess:"+
                                                time_getHiddenTarget_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getHiddenTarget_start));
                                        dismissLoadingDialog();
                                        // A known pattern returns straight away, marked
                                        // GESTURE_PASSWORD_OLD, with no confirming drawing.
                                        if (isHave) {//有，设置密码
                                            mGestureContentView.clearDrawlineState(0L);
                                            Intent intent = new Intent();
                                            intent.putExtra(HIDDEN_FRIEND_PWD, inputCode);
                                            intent.putExtra(Constant.GESTURE_PASSWORD_STATE, Constant.GESTURE_PASSWORD_OLD);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {//没有，再次确认
                                            // The indicator shows the first drawing while the user
                                            // redraws to confirm.
                                            mLockIndicator.setPath(inputCode);
                                            mGestureContentView.clearDrawlineState(0L);
                                            if (isShowPwdPath == 0) {
                                                mTextTip.setText(getString(R.string.gesture_password_redraw_new_hide));
                                            } else {
                                                mTextTip.setText(getString(R.string.gesture_password_redraw_new));
                                            }
                                        }
                                    }

                                    @Override
                                    public void handleFailure(int code, String errMsg) {
                                        TrackLog.save(GestureActivity.class.getSimpleName()+"_RequestHelper.getHiddenTarget()_handleFailure:"+
                                                time_getHiddenTarget_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getHiddenTarget_start)+","+code);
                                        // isFirstInput was already set false below, so after a
                                        // failure the next drawing is treated as the confirmation
                                        // and compared with firstPassword.
                                        super.handleFailure(code, errMsg);
                                        dismissLoadingDialog();
                                    }
                                });
                                showLoadingDialog("");
                            } else {
                                mLockIndicator.setPath(inputCode);
                                mGestureContentView.clearDrawlineState(0L);
                                if (isShowPwdPath == 0) {
                                    mTextTip.setText(getString(R.string.gesture_password_redraw_new_hide));
                                } else {
                                    mTextTip.setText(getString(R.string.gesture_password_redraw_new));
                                }
                            }
                        } else {
                            // A match finishes with the NEW result. A mismatch shows an error and
                            // keeps firstPassword, so the user can try the second drawing again or
                            // use reset to start over.
                            if (inputCode.equals(firstPassword)) {
                                mGestureContentView.clearDrawlineState(0L);
                                settingPassWord(inputCode);
                            } else {
                                if (isGetHidden) {
                                    hintInputErr(getString(R.string.tip_two_pwd_match));
                                } else {
                                    hintInputErr(getString(R.string.gesture_password_draw_different));
                                }
                            }
                        }
                        // Runs for every valid drawing in setting mode, right after the request
                        // above is sent and before its callback.
                        isFirstInput = false;
                    }
                }
            }

            @Override
            public void checkedSuccess() {
                ToastUtil.showShort(R.string.setting_success);
                finish();
                Intent intent = new Intent(GestureActivity.this, GestureComplexActivity.class);
                startActivity(intent);
            }

            @Override
            public void checkedFail() {
            }
        });

        mGestureContentView.setParentView(mGestureContainer);
        // The indicator starts empty until a first drawing is accepted.
        mLockIndicator.setPath("");
    }

    /**
     * 再次确认密码回调给上一个activity
     *
     * @param inputCode
     */
    private void settingPassWord(String inputCode) {
        // Returns the confirmed pattern marked GESTURE_PASSWORD_NEW together with RESULT_OK.
        ToastUtil.showShort(R.string.setting_success);
        Intent intent = new Intent();
        intent.putExtra(HIDDEN_FRIEND_PWD, inputCode);
        intent.putExtra(Constant.GESTURE_PASSWORD_STATE, Constant.GESTURE_PASSWORD_NEW);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 验证密码
     *
     * @param inputPwd
     */
    private void verificationPwd(String inputPwd) {
        // TextUtils.equals handles null, so a missing stored value never matches a drawn pattern.
        // A match finishes without calling setResult.
        String pwd = SettingConfig.getConfig(this, "login_pwd" + RequestHelper.getAccountInfo().getID());
        if (TextUtils.equals(pwd, inputPwd)) {
            finish();
        } else {
            if (isShowPwdPath == 0) {
                hintInputErr(getString(R.string.gesture_password_error_hide));
            } else {
                hintInputErr(getString(R.string.gesture_password_error));
            }
        }
    }

    //输入手势不一致，提示
    private void hintInputErr(String errMessage) {
        // Toasts the message, shakes the tip text, then clears the drawn lines after 500 ms.
        ToastUtil.showShort(errMessage);
        Animation shakeAnimation = AnimationUtils.loadAnimation(GestureActivity.this, R.anim.shake);
        mTextTip.startAnimation(shakeAnimation);

        mGestureContentView.clearDrawlineState(500);
    }

    @Override
    protected void setListener() {

        // Starts setting over: the next valid drawing becomes the new firstPassword, which
        // replaces the old one.
        binding.setClick(new View.OnClickListener() {
            public void onClick(View v) {
                isFirstInput = true;
                mLockIndicator.setPath("");
                mTextTip.setText(getString(R.string.set_gesture_pattern));
            }
        });

        // The forget-password link logs the user out; it is hidden only in TYPE_SETTING_PWD mode.
        binding.setForgetPwdClick(new View.OnClickListener() {
            public void onClick(View v) {
                exitAction();
            }
        });
    }

    /**
     * 验证手势长度是否足够
     *
     * @param length 输入的手势长度
     * @return 是否合法
     */
    private boolean isInputPassValidate(int length) {
        // For example, a 4-point drawing returns false and a 5-point drawing returns true.
        if (length < passwordMinLength) {
            return false;
        }
        return true;
    }

    /**
     * super is not called, so back only does what onBack allows.
     */
    public void onBackPressed() {
        onBack();
    }

    // 验证模式下不允许返回
    private void onBack() {
        // In validate mode back does nothing, so the screen can be left only by a correct drawing
        // or by logging out.
        if (requestType != TYPE_VALIDATE) {
            finish();
        }
    }

    /**
     * @desc 退出登录
     **/
    private void exitAction() {
        // Success and failure both cancel the notification listener, blank the stored gesture for
        // the current account and call logoutSuccess. Only success also clears the launcher badge.
        final long time_logout_start = System.currentTimeMillis();
        RequestHelper.logout(new RequestCallBack(true, this) {
            @Override
            public void handleSuccess(Object o1, Object o2, Object o3) {
                TrackLog.save(GestureActivity.class.getSimpleName()+"_RequestHelper.logout()_handleSuccess:"+
                        time_logout_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_logout_start));
                SDKClient client = IMAPPClientManager.getInstance().getIMAPPSDKClient();
                if (client != null) {
                    client.cancelNotificationListener();
                }
                // The stored gesture for this account is emptied, so a later verificationPwd
                // compares against "".
                SettingConfig.setConfig(GestureActivity.this, "login_pwd" + RequestHelper.getAccountInfo().getID(), "");
                ProfileManager.logoutSuccess(GestureActivity.this);
                ShortcutBadger.removeCount(GestureActivity.this); //清除badge
            }

            @Override
            public void handleFailure(int code, String errMsg) {
                TrackLog.save(GestureActivity.class.getSimpleName()+"_RequestHelper.logout()_handleFailure:"+
                        time_logout_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_logout_start)+","+code);
                SDKClient client = IMAPPClientManager.getInstance().getIMAPPSDKClient();
                if (client != null) {
                    client.cancelNotificationListener();
                }
                SettingConfig.setConfig(GestureActivity.this, "login_pwd" + RequestHelper.getAccountInfo().getID(), "");
                // The default failure handling runs before the local logout completes.
                super.handleFailure(code, errMsg);
                ProfileManager.logoutSuccess(GestureActivity.this);
            }
        });
    }
}
