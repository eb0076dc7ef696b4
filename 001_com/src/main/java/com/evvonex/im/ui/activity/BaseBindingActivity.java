/*
 * Provides the shared frame for the app's data-binding screens: onCreate registers the activity,
 * sets a common layout holding a toolbar, a divider and a content frame, then calls the subclass
 * hooks in a fixed order. onResume shows the password lock after the app was marked inactive,
 * re-checks permissions or updates when flags set elsewhere ask for it, then runs doResume and
 * doPrivateRegister. onStop marks the app inactive when it leaves the foreground with a lock
 * password set, and on reaching the home screen clears the cache folder and may close a
 * hidden-contact screen. It also swallows fast repeated taps, shows a loading dialog and toasts,
 * and routes every permission request through one PermissionHelper.
 */
package com.evvonex.im.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityBaseBindingBinding;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.view.LinkCenterToolBar;
import com.evvonex.im.ui.view.ScrollingTextView;
import com.evvonex.im.ui.view.toast.LinkdoodLoadingDialog;
import com.evvonex.im.ui.view.toast.LinkdoodTextView;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.CheckUpdateManager;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.PasswordLockUtils;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.PhoneUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.model.Contact;

import java.io.File;

/**
 * Subclasses fill the content frame and the toolbar through the abstract hooks; the base calls
 * them from onCreate, so they must not depend on state set after super.onCreate.
 */
public abstract class BaseBindingActivity extends SwipeActivity{

    protected LinkCenterToolBar toolbar;
    private ActivityBaseBindingBinding binding;
	/**
	 * True between onResume and onStop, so it tells whether this screen is currently visible.
	 */
	public boolean isOnActivity = false;
    protected LinkdoodLoadingDialog mLoadingDialog;
    protected Activity activity;
    protected Context context;

	/**
	 * Time of the last ACTION_DOWN that was let through; rejected taps do not update it.
	 */
	private long lastClickTime;
    protected FrameLayout contentLayout;
    /**
     * Holds only the register dialog opened from a scheme, so doPrivateRegister and onStop can
     * dismiss it.
     */
    private AlertDialog alertDialog;
    protected View toolbarLine;
    /**
     * When true, dispatchTouchEvent skips the fast-tap filter entirely.
     */
    protected boolean jsDoubleClick = false;
    /**
     * Static, so one value is shared by every instance of every subclass; onStop compares it
     * against the list of hidden contacts unlocked by password.
     */
    protected static long targetID=0;
    /**
     * When set to a hidden contact, going to the home screen closes this screen unless targetID is
     * in the password-unlocked list.
     */
    protected Contact contact=null;


    @Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
        ActivityCollector.addActivity(this);
        IMAPPClientManager.getInstance().setCurrentUserId(0);
        activity = this;
        context = this;
        mLoadingDialog = new LinkdoodLoadingDialog(this, "");
        // The base layout must be in place before initBase, which reads the toolbar, divider and
        // content frame from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_binding);
        // initBase runs before initView, so setToolBar is called before loadContentLayout and
        // cannot reach the subclass's content views.
        initBase();
        initView();
        // Swipe-back is off by default for every screen; a subclass has to enable it after calling
        // super.onCreate.
        setSwipeEnabled(false);
	}

	@Override
	protected void onDestroy() {
        // Cleared before super.onDestroy so late callbacks that check context, such as
        // showCustomToast, do nothing once the screen is gone.
        activity = null;
        context = null;
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives here as android.R.id.home (enabled in initBase) and
            // behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();

        isOnActivity = true;
        // onStop sets isActive to false when the app goes to the background with a password set;
        // the first screen to resume shows the lock and sets it back to true, so other screens do
        // not show it again.
        if (!IMApp.isActive) {// 被回收的后台重启
            if (!TextUtils.isEmpty(PasswordLockUtils.getPassword(this))) {
                PasswordLockUtils.startPasswordLock(this);
                IMApp.isActive = true;
            }
        }
        if (IMApp.isBack2Front) {// 双开app从后台切换到前台
            // One-shot flag: cleared before the check so the required-permission prompt runs once
            // per return to the foreground.
            IMApp.isBack2Front = false;
            checkPermision(PermissionHelper.REQUEST_NECESSARY);
        }
        //双开app中跳转应用市场回退判断activity
        if (IMApp.isBack2Front2) {
            // The flag is cleared even when the current activity is not MainActivity, so the
            // update check is then skipped for this return.
            IMApp.isBack2Front2 = false;
            if (IMApp.getInstance().getCurrentActivity() instanceof MainActivity) {
                CheckUpdateManager.getInstance().checkUpdate(false, false, true, null);
            }
        }
        // doResume runs before doPrivateRegister, so a subclass hook cannot see a dialog opened by
        // this resume.
        doResume();

        doPrivateRegister();
    }

    /**
     * 操作Resume时需要添加的内容
     */
    protected void doResume() {

    }

	/**
	 * 处理私有化注册的入口
	 */
    protected void doPrivateRegister() {
        // The welcome and main screens never show the register prompt.
        if (activity instanceof WelcomeActivity || activity instanceof MainActivity) {
            return;
        }

        // Dismissing any earlier dialog keeps at most one scheme dialog open when the screen
        // resumes again.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        String urlScheme = Utils.getPrivateRegisterInfo(this);
        if (!TextUtils.isEmpty(urlScheme)) {
            Utils.setClipboardClear(this);
            VrvLog.d("----BaseBindingActivity--->>>", urlScheme);
            // Kept in alertDialog so a later resume or the home screen can dismiss it.
            alertDialog = DialogUtil.showIsRegisterServerDialog2(urlScheme, false, this);
        } else {
            if (CloudConstant.isRemindSecondRegister) {
                // Cleared before the account check, so the reminder is offered at most once per
                // setting of the flag, even when the account does not match.
                CloudConstant.isRemindSecondRegister = false;
                //判断是否登录私有化
                Account account=RequestHelper.getMainAccount();
                // A plain substring test on the server info of the main account; any server info
                // containing that text qualifies.
                if(account!=null && account.getServerInfo().contains("im")){
                    // This dialog is not stored in alertDialog, so later calls here and in onStop
                    // do not dismiss it.
                    DialogUtil.showIsRegisterServerDialog2("",true, this);
                }
            }
        }
    }

	@Override
	protected void onStop() {
		super.onStop();
        isOnActivity = false;

        // 应用进入后台重新锁屏
        if (!AppUtils.isAppOnForeground(this)) {
            if (!TextUtils.isEmpty(PasswordLockUtils.getPassword(this))) {
                IMApp.isActive = false;
            }
        }

        // On reaching the home screen the scheme dialog is dropped, cached files are removed and
        // hidden-contact screens may close.
        if (AppUtils.isHome(this)) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
            deleteCatchDecryptFile();

            //隐藏联系人且不在密码解锁列表中时关闭页面
            if(contact!=null && contact.isHidden()&&!SettingConfig.getHiddenListByPassword().contains(targetID)){
                finish();
            }

        }
	}

    /**
     * 清除缓存文件夹下的多余文件
     */
    private void deleteCatchDecryptFile() {
        // The deletion runs on its own thread so onStop does not block the main thread; nothing
        // waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteAllFilesNoFile(new File(ConfigApi.getCachePath()));
            }
        }).start();
    }

    /**
	 * 初始化
	 */
	private void initBase() {
        // The status bar colour is set before the toolbar is read from the binding.
        setSystemBar();
        toolbar = binding.title.toolbar;
        toolbarLine = binding.toolbarLine;
        contentLayout = binding.contentLayout;
        toolbar.setTitleTextAppearance(context, R.style.ToolbarTextStyle_dark);
        // The subclass hook runs before setSupportActionBar, so getSupportActionBar is not yet set
        // to this toolbar while it runs.
        setToolBar();
        toolbar.setNavigationIcon(R.drawable.action_back);
        setSupportActionBar(toolbar);
        // Enabling home-as-up makes taps on the navigation icon arrive as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

    private void setSystemBar() {
        // Only API 21 and newer get a coloured status bar; the translucent flag has to be cleared
        // and the draw-background flag set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * 设置透明状态栏
     * @param on
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only the translucent bit changes; all other window flags keep their values.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void initView() {
        // The enter animation is set first, then the content is inflated before findViews looks up
        // views inside it; the options menu is rebuilt last, after the subclass setup.
        transitionAnimationInter();
        loadContentLayout();
		findViews();
		setViews();
		setListener();
		invalidateOptionsMenu();
	}

    protected abstract void findViews();
    protected abstract void setViews();
    protected abstract void setListener();
    protected abstract void loadContentLayout();
    protected abstract void setToolBar();

	/**
	 * 界面切换动画过渡
	 */
	protected void transitionAnimationInter() {
        overridePendingTransition(R.anim.slide_in_right, 0);
    }

	@Override
	public void finish() {
		super.finish();
        // Applied after every finish, including those from permission dialogs, so each screen
        // leaves by sliding out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE, not a flag.
	 */
	protected void showToolBar(int isShow) {
		if (toolbar != null)
            toolbar.setVisibility(isShow);
	}

	protected void SwitchBar(boolean open) {
		// Only true reapplies the status bar colour; false changes nothing.
		if (open) {
            setSystemBar();
		}
    }

    protected void showToolLine(boolean isShow) {
        if (toolbarLine != null)
            toolbarLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested, and isFastDoubleClick runs only when jsDoubleClick is false;
        // returning true swallows that down event so no view receives it, while all other actions
        // pass through.
        return (ev.getAction() == MotionEvent.ACTION_DOWN && !jsDoubleClick && isFastDoubleClick()) ? true : super.dispatchTouchEvent(ev);
	}

	private boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// The gap is measured from the last accepted tap: last 1000 ms, taps at 1250 (gap 250,
		// swallowed) and 1350 (gap 350, accepted and stored). A negative gap, from a clock set
		// back, counts as not fast.
		if (timeD >= 0 && timeD <= 300) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

    public interface CheckPermissionListener{
        void doHave();
    }

    /**
     * 单例显示loadingDialog
     * @param text
     */
	public void showLoadingDialog(String text) {
		// A null text keeps the previous text but still shows the dialog; the isShowing check
		// keeps repeated calls from showing the one dialog again.
		if (text != null && this != null && !isFinishing()) {
			mLoadingDialog.setText(text);
		}
		if (this != null && !isFinishing()) {
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		}
	}

    /**
     * 单例显示loadingDialog
     * @param id           strings id
     */
    public void showLoadingDialog(int id) {
        // Unlike the String version, this one always sets the text and calls show without checking
        // isShowing.
        if (this != null && !isFinishing()) {
            mLoadingDialog.setText(getString(id));
            mLoadingDialog.show();
        }
    }

    /**
     * 单例关闭loadingDialog
     */
    public void dismissLoadingDialog() {
        // Does nothing while the activity is finishing, so the dialog is not dismissed then.
        if (this != null && !isFinishing()) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

        }

    }

    /**
     * Each flag picks visible content or GONE; a resource id or text is used only when its flag is
     * true, so callers may pass 0 for a hidden or separately set part.
     */
    public void setSubPageTitle(boolean showLeftRes,  boolean showMiddleRes, boolean showRightRes, int leftResID,  String middleContent, int rightResID) {
        // back btn
        ImageView backBtn = (ImageView) findViewById(R.id.id_bt_title_leftbutton);
        ScrollingTextView titleView = (ScrollingTextView) findViewById(R.id.id_tv_title_appname);
        ImageView rightBtn = (ImageView) findViewById(R.id.id_iv_title_rightbutton);
        TextView rightTextView = (TextView) findViewById(R.id.id_iv_title_righttext);
        if (showLeftRes) {
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setImageResource(leftResID);
        } else {
            backBtn.setVisibility(View.GONE);
        }
        if (showMiddleRes) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(middleContent);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (showRightRes) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageResource(rightResID);
        } else {
            rightBtn.setVisibility(View.GONE);
        }

    }

    /**
     * 显示自定义吐司
     */
    protected <T> void showCustomToast(T text) {
        // Null context, null or empty text and the generic unknown-exception message are skipped;
        // any text that is not a String must be an Integer string resource id, as it is cast to
        // Integer.
        if (context != null && text != null && !TextUtils.isEmpty(text.toString()) && !text.equals(getString(R.string.request_unknown_exception))) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_common_toast, null);
            ((LinkdoodTextView) view.findViewById(R.id.id_ldtv_commontoast_text)).setText(text instanceof String ? text.toString() : this.getString((Integer) text));
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * One helper per activity; every checkPermision call replaces its listener, so only the latest
     * request's callbacks run.
     */
    private PermissionHelper permissionHelper=new PermissionHelper();

    public void checkPermision(int code) {
        // The cast picks this overload, since a bare null would match both the PermissionExtBean
        // and the CheckPermissionListener versions.
        checkPermision(code, (PermissionHelper.PermissionExtBean) null);
    }

    public void checkPermision(int code, PermissionHelper.PermissionExtBean extBean){
        // Denied, never-ask-again and below-target results all open the settings dialog; a grant
        // goes to doHave with the extra data.
        permissionHelper.setPermissionsHelpListener(new PermissionHelper.PermissionsHelpListener() {
            @Override
            public void onNeverAskAgain(int code) {
                doNeverAskAgain(code);
            }

            @Override
            public void onDenied(int code) {
                doNeverAskAgain(code);
            }

            @Override
            public void onHave(int code) {
                SaveLog.save("手机权限允许---->>>>"+code,0);
                doHave(code, extBean);
            }

            @Override
            public void onBelowTarget(int code) {
                doNeverAskAgain(code);
            }

            @Override
            public void onDialogResult(int code, boolean isBtnLeft) {
                // When the other button than the left one is chosen: declining required storage
                // ends the whole process, the listed feature codes just drop the request, and any
                // other code closes this screen.
                if (!isBtnLeft) {
                    switch (code) {
                        case PermissionHelper.REQUEST_NECESSARY://存储
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                            break;
                        case PermissionHelper.REQUEST_CAMERA:
                        case PermissionHelper.REQUEST_CALLPHONE://电话
                        case PermissionHelper.REQUEST_SENDSMS://短信
                        case PermissionHelper.REQUEST_AUDIO:
                        case PermissionHelper.REQUEST_VIDEO:
                        case PermissionHelper.REQUEST_SEND_CARD:
                        case PermissionHelper.REQUEST_SEND_POSITION:
                        case PermissionHelper.REQUEST_PHONE_CONTACTS:
                        case PermissionHelper.REQUEST_NEW_FRIEND:
                            break;
                        default:
                            finish();
                            break;
                    }
                }
            }
        });

        permissionHelper.showPermissionCheck(this, code);
    }



    /**
     * 带回调的权限检测
     * @param code             权限code
     * @param permissionListener 回调
     */
    public void checkPermision(int code, CheckPermissionListener permissionListener) {
        permissionHelper.setPermissionsHelpListener(new PermissionHelper.PermissionsHelpListener() {
            @Override
            public void onNeverAskAgain(int code) {
                doNeverAskAgain(code);
            }

            @Override
            public void onDenied(int code) {
                doNeverAskAgain(code);
            }

            @Override
            public void onHave(int code) {
                SaveLog.save("手机权限允许---->>>>"+code,0);
                if(permissionListener!=null){
                    permissionListener.doHave();
                }
            }

            @Override
            public void onBelowTarget(int code) {
                doNeverAskAgain(code);
            }

            @Override
            public void onDialogResult(int code, boolean isBtnLeft) {
                if (!isBtnLeft) {
                    switch (code) {
                        case PermissionHelper.REQUEST_NECESSARY://存储
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                            break;
                        case PermissionHelper.REQUEST_CAMERA:
                        case PermissionHelper.REQUEST_CALLPHONE://电话
                        case PermissionHelper.REQUEST_SENDSMS://短信
                        case PermissionHelper.REQUEST_AUDIO:
                        case PermissionHelper.REQUEST_VIDEO:
                        case PermissionHelper.REQUEST_SEND_CARD:
                        case PermissionHelper.REQUEST_SEND_POSITION:
                        case PermissionHelper.REQUEST_PHONE_CONTACTS:
                        case PermissionHelper.REQUEST_NEW_FRIEND:
                            break;
                        default:
                            finish();
                            break;
                    }
                }
            }
        });
        permissionHelper.showPermissionCheck(this, code);
    }

    /**
     * Only call and SMS codes act, and only when extBean carries the number; other codes do
     * nothing unless a subclass overrides this.
     */
    protected void doHave(int code, PermissionHelper.PermissionExtBean extBean){
        switch (code) {
            //通话
            case PermissionHelper.REQUEST_CALLPHONE:
                if(extBean!=null){
                    PhoneUtils.doCallPhone(context, extBean.getPhoneNum());
                }
                break;
            //短信
            case PermissionHelper.REQUEST_SENDSMS:
                if(extBean!=null){
                    PhoneUtils.doSendSMSTo(context, extBean.getPhoneNum(),extBean.getSmsContent());
                }
                break;
        }
    }

    private void doNeverAskAgain(int code) {
        permissionHelper.showSettingDialog(context, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to the helper, which calls the listener set by the most recent
        // checkPermision.
        permissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
