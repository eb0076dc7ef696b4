/*
 * Draws a gesture pattern and uses it in one of three modes. Set mode takes two matching passes
 * and saves the pattern. Reset mode checks the stored pattern before allowing a change. Login mode
 * checks the stored pattern to unlock. login_state picks the mode and input_state the pass within
 * set mode; both are public static, so they outlive any one instance. The completion callback in
 * setListener moves these states forward and calls refershViewDate to redraw the labels. A
 * forgotten pattern goes through a popup to a login screen whose result, in onActivityResult,
 * either turns reset into set mode or completes the unlock. The outcome returns to the caller as
 * VERIFY_RESULT, or by starting MainActivity when the screen was opened from the floating window.
 */
package com.evvonex.im.ui.privacy;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.LoginActivity;
import com.evvonex.im.ui.LoginMobileActivity;
import com.evvonex.im.ui.view.LocusPassWordView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

/**
 * 手势密码设置、更改及验证界面
 * 
 */
public class LoginGesturePwd extends BaseActivity {
	private static final String TAG = LoginGesturePwd.class.getSimpleName();
	
    /**手势密码的输入步骤及界面状态**/
    public static int PRIVACY_PROMPT_STEP01 = 1;
    /**
     * STEP01 and STEP02 are values for input_state; RESET, SET and LOGIN are values for
     * login_state.
     */
    public static int PRIVACY_PROMPT_STEP02 = 2;
    public static int PRIVACY_PROMPT_RESET = 3;
    public static int PRIVACY_PROMPT_SET = 4;
    public static int PRIVACY_PROMPT_LOGIN = 5;
    
    /**
     * Being static, both states carry the last instance's values into a new one unless
     * loadViewLayout overwrites them. With extras in a mode other than SET, input_state is left as
     * it was.
     */
    public static int input_state = 0;    //手势输入的状态
    public static int login_state = 0;    //注册过后登录的状态
    /**
     * Key of the boolean result extra; the same key is read back from the login screens' results
     * in onActivityResult.
     */
    public static String VERIFY_RESULT = "verify_result";
    public static String IS_FLOATING_WINDOW = "floating_window";
    public static String IS_RESET_GESTURE_PWD_TYPE = "reset_gesture_pwd";

    /**
     * MD5 of the first pass in set mode, compared against the second pass; it is null until step
     * one has run.
     */
    private String inputPwd1st;
    private LinearLayout ll_setting_privacy_prompt_back; // 返回
    private  LinearLayout ll_tv_button;
    private TextView tv_setting_privacy_prompt_title; // 标题
    private TextView tv_up,tv_down,tv_modification_button,tv_lost_button;
    private LocusPassWordView locusPassWordView;        //手势密码View
    private boolean gesture_pwd_result = false;
    /**
     * When true, a successful unlock starts MainActivity in a new task instead of returning a
     * result to the caller.
     */
    private boolean Floating_window = false;
    protected PopWindowInterface popgress; //PopupWindow接口

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_privacy_prompt);
        
    	Intent  intent  = getIntent();
    	Bundle  bundle = intent.getExtras();
    	if (bundle != null){   //当intent携带有数据
    		// A bundle without "privacy_tag" falls back to set mode. For example, a tag of 5
    		// selects login mode and leaves input_state untouched.
    		login_state = bundle.getInt("privacy_tag", PRIVACY_PROMPT_SET);
    		VrvLog.i(TAG, "login_state == " + login_state);
    		Floating_window = bundle.getBoolean(IS_FLOATING_WINDOW);
    		VrvLog.i(TAG, "Floating_window == " + Floating_window);
    		if (login_state == PRIVACY_PROMPT_SET){
        		input_state = PRIVACY_PROMPT_STEP01;
        		VrvLog.i(TAG, "input_state == " + input_state);
    		}
    	}else{
    		login_state = PRIVACY_PROMPT_SET;
    		input_state = PRIVACY_PROMPT_STEP01;
    		VrvLog.i(TAG, "login_state == " + login_state);
    		VrvLog.i(TAG, "input_state == " + input_state);
    	}
    }

    @Override
    protected void findViewById() {
        ll_setting_privacy_prompt_back = (LinearLayout) findViewById(R.id.ll_setting_privacy_prompt_back);
        ll_tv_button = (LinearLayout) findViewById(R.id.ll_tv_button);
        tv_setting_privacy_prompt_title = (TextView) findViewById(R.id.tv_setting_privacy_prompt_title);
        tv_up = (TextView) findViewById(R.id.tv_01);
        tv_down = (TextView) findViewById(R.id.tv_02);
        tv_modification_button = (TextView) findViewById(R.id.tv_modification_button);
        tv_lost_button = (TextView) findViewById(R.id.tv_lost_button);
        locusPassWordView = (LocusPassWordView) findViewById(R.id.locusPassWordView);
        
        // refershViewDate needs the views found above, and it reads login_state, which
        // loadViewLayout has already set.
        refershViewDate();
    }

	@Override
    protected void setListener() {
        ll_setting_privacy_prompt_back.setOnClickListener(this);
        tv_modification_button.setOnClickListener(this);
        tv_lost_button.setOnClickListener(this);
        locusPassWordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            
            @Override
            public void onComplete(String mPassword) {	
            	// Runs once per finished pattern. Every branch clears the drawn pattern and
            	// redraws, except a correct unlock or a successful save, which finish the
            	// activity.
            	if (login_state == PRIVACY_PROMPT_LOGIN){
                	//登录验证输入手势密码界面
                	String old_pwd = null;
                    try {
                        // If the lookup throws, old_pwd stays null and the pattern is treated as
                        // wrong.
                        old_pwd  = AccountDao.getSelf().getGesturePwd();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // Only MD5 strings are compared and stored; the raw pattern string is never
                    // saved.
                    String new_pwd = Utils.md5(mPassword);
                    if ( (old_pwd != null) && (new_pwd.equals(old_pwd)) ){  
                    	if(Floating_window){//从Floating_window里的登陆
                    		Intent intent = new Intent();  
    						intent.setClass(context, MainActivity.class);  
    						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    						context.startActivity(intent);  
    						finish();
    						VrvLog.i(TAG, "go MainActivity");
    					}else{
                    		Intent intent = new Intent();
                            intent.putExtra(VERIFY_RESULT, true);       //返回验证成功
                            setResult(RESULT_OK, intent);
                            finish();
                            VrvLog.i(TAG, "go LoginOrRegisterActivity onActivityResult()");
                    	}
                    }else{   
                    	VrvLog.i(TAG, "draw gestrue password error");
                        //输入的手势密码不正确，Toast提示
                        ToastUtil.showMessageShort(context, R.string.tv_draw_gestures_pwd_err);
                        
                        locusPassWordView.clearPassword();		//清除手势密码
                        refershViewDate(); 		//重置View数据
                    }
                }else if (login_state == PRIVACY_PROMPT_RESET){
                	//验证输入的手势密码
                	String old_pwd = null;
                    try {
                        old_pwd  = AccountDao.getSelf().getGesturePwd();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    String new_pwd = Utils.md5(mPassword);
                    if ( (old_pwd != null) && (new_pwd.equals(old_pwd)) ){
                    	//更改手势密码
                    	VrvLog.i(TAG, "reset gesture password");
                    	// A correct old pattern switches to set mode at step one, so the next two
                    	// patterns define the new one.
                    	login_state = PRIVACY_PROMPT_SET;
                    	input_state = PRIVACY_PROMPT_STEP01;
                    	
                    	locusPassWordView.clearPassword();		//清除手势密码
                        refershViewDate(); 		//重置View数据
                    }else{
                    	//输入错误时，重新再次输入
                    	VrvLog.i(TAG, "reset gesture password");
                    	
                    	//输入的手势密码不正确，Toast提示
                        ToastUtil.showMessageShort(context, R.string.tv_draw_gestures_pwd_err);
                        
                        locusPassWordView.clearPassword();		//清除手势密码
                        refershViewDate(); 		//重置View数据
                    }
                }else if (login_state == PRIVACY_PROMPT_SET){
                	//创建手势密码
                	tv_modification_button.setVisibility(View.GONE);
                	tv_lost_button.setVisibility(View.GONE);
                	tv_down.setText(R.string.tv_least_6);
                	
                	if (input_state == PRIVACY_PROMPT_STEP01){
                		//第一次输入手势密码
                    	VrvLog.i(TAG, "draw  gesture password setp 1");
                		inputPwd1st = Utils.md5(mPassword);
                		input_state = PRIVACY_PROMPT_STEP02;
                		
                		locusPassWordView.clearPassword();		//清除手势密码
                        refershViewDate(); 		//重置View数据
                	}else if (input_state == PRIVACY_PROMPT_STEP02){
                		//第二次输入手势密码
                    	VrvLog.i(TAG, "draw  gesture password setp 2");
                		// On a mismatch, input_state stays at step two, so the user redraws only
                		// the second pass against the kept first one.
                		if (inputPwd1st.equals(Utils.md5(mPassword))){
                			try {
		                		//第二次输入密码与第一次相同，保存手势密码
		                		Account account = AccountDao.getSelf();
		                		// The stored value is the MD5 from the first pass, which equals
		                		// the second pass at this point.
		                		account.setGesturePwd(inputPwd1st);
								AccountDao.insertOrUpdate(account);
			                	finish();
							} catch (SQLException e) {
								e.printStackTrace();
								// A failed save restarts at step one, so both passes must be drawn
								// again.
								input_state = PRIVACY_PROMPT_STEP01;
								locusPassWordView.clearPassword();		//清除手势密码
								refershViewDate(); 		//重置View数据
							}
                		}else{
                			//第二次输入密码与第一次不相同，Toast提示
                        	VrvLog.i(TAG, "The password you entered is different from last one");
                			locusPassWordView.clearPassword();   //清除手势密码
                			ToastUtil.showMessageShort(context, R.string.tip_two_pwd_match);
                            refershViewDate(); 		//重置View数据
                		}
                	}
            }
           }
        });
    }
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_setting_privacy_prompt_back:
            	//返回
            	if (login_state == PRIVACY_PROMPT_LOGIN){
            		moveTaskToBack(true);//按下back键,不关闭后台进程
            		finish();
            		return;
            	}else{
            		Intent intent = new Intent();  
                    intent.putExtra(VERIFY_RESULT, false);       //返回验证失败
                    setResult(RESULT_OK, intent);
                    finish();
            	}
                break;
            case R.id.tv_modification_button:
            	//更改手势
            	login_state = PRIVACY_PROMPT_RESET;
            	refershViewDate();
            	break;
            case R.id.tv_lost_button:
            	//忘记手势
                ToastUtil.showMessageLong(context, R.string.tv_lost_gestures_pwd_to_login);
				initPopuptWindow(v);
            	break;
            default:
                break;
        }
        // The base class click handling runs after every case except back in login mode, which
        // returns early.
        super.onClick(v);
    }
    
    /**
     * 刷新View界面数据
     */
    private void refershViewDate(){
    	// Each mode sets only the views it lists, so visibility set by an earlier mode stays. For
    	// example, ll_tv_button and locusPassWordView are made visible only in reset mode.
    	if (login_state == PRIVACY_PROMPT_SET){
    		//创建手势密码
    		tv_setting_privacy_prompt_title.setText(R.string.tv_set_gestures_pwd);
    		tv_modification_button.setVisibility(View.GONE);
            tv_lost_button.setVisibility(View.GONE);
    		tv_up.setVisibility(View.VISIBLE);
    		tv_down.setVisibility(View.VISIBLE);
    		tv_down.setText(R.string.tv_least_6);
    		
    		if (input_state == PRIVACY_PROMPT_STEP01){
    			tv_up.setText(R.string.tv_draw_gestures_pwd);
    		}else if (input_state == PRIVACY_PROMPT_STEP02){
    			tv_up.setText(R.string.tv_redraw_gestures_pwd);
    		}
    	}else if (login_state == PRIVACY_PROMPT_RESET){
    		//更改手势密码
    		tv_up.setVisibility(View.VISIBLE);
    		ll_tv_button.setVisibility(View.VISIBLE);
    		locusPassWordView.setVisibility(View.VISIBLE);
    		tv_modification_button.setVisibility(View.GONE);
    		tv_setting_privacy_prompt_title.setText(R.string.tv_change_gestures_pwd);
    		tv_up.setText(R.string.tv_draw_old_gestures_pwd);
    		
    		tv_down.setVisibility(View.VISIBLE);
    		tv_down.setText(R.string.tv_least_6);
    	}else if (login_state == PRIVACY_PROMPT_LOGIN){
    		//登录验证手势密码
    		tv_modification_button.setVisibility(View.GONE);
    		tv_setting_privacy_prompt_title.setText(R.string.tv_set_gestures_unlock);
    		tv_up.setText(R.string.tv_draw_your_gestures_pwd);
    		tv_down.setVisibility(View.GONE);
    		tv_lost_button.setVisibility(View.VISIBLE);
    	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always reports failure and finishes, even in login mode. Returning false for every
        // key leaves all keys marked as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
        	Intent intent = new Intent();  
            intent.putExtra(VERIFY_RESULT, false);       //返回验证失败
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }
    
    /**
     * Shows a popup offering mobile login or normal login. The -2 sizes are WRAP_CONTENT, and the
     * transparent ColorDrawable background together with outside touch lets a tap outside dismiss
     * it.
     */
    protected void initPopuptWindow(View v) {
		View localView = getLayoutInflater()
				.inflate(R.layout.login_type_popu, null);
		final PopupWindow pop = new PopupWindowSafety(localView, -2, -2, true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0));
		pop.setFocusable(true);
		
		RelativeLayout rl_login_mobile = (RelativeLayout) localView.findViewById(R.id.rl_login_mobile);
		RelativeLayout rl_login_other = (RelativeLayout) localView.findViewById(R.id.rl_login_other);
		rl_login_mobile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				pop.dismiss();
				
				Bundle bundle = new Bundle();
				// The current mode is passed so the login screen knows whether it serves a reset
				// or an unlock; both entries use request code 1.
				bundle.putInt(IS_RESET_GESTURE_PWD_TYPE, login_state);//根据重设手势密码的类型跳转到不同界面
				Intent login = new Intent(getApplicationContext(), LoginMobileActivity.class);
				login.putExtras(bundle);
				startActivityForResult(login, 1);
			}
		});
		rl_login_other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				pop.dismiss();
				
				Bundle bundle = new Bundle();
				bundle.putInt(IS_RESET_GESTURE_PWD_TYPE, login_state);//根据重设手势密码的类型跳转到不同界面
				Intent login = new Intent(getApplicationContext(), LoginActivity.class);
				login.putExtras(bundle);
				startActivityForResult(login, 1);
			}
		});
		// Centered on the screen, shifted 15 pixels to the left.
		pop.showAtLocation(v, Gravity.CENTER, -15, 0);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored, so both login screens are handled alike. A true
		// VERIFY_RESULT in reset mode moves to set mode at step one. In login mode it completes
		// the unlock the same way a correct pattern does. Any other mode, or a false result,
		// changes nothing.
		switch (resultCode) {
		case RESULT_OK:
			Bundle bundle = data.getExtras();
			gesture_pwd_result = bundle.getBoolean(VERIFY_RESULT);
			if (gesture_pwd_result){
				if (login_state == PRIVACY_PROMPT_RESET){
					login_state = PRIVACY_PROMPT_SET;
					input_state = PRIVACY_PROMPT_STEP01;
					
					//重置更改手势密码view
					refershViewDate();
				}else if (login_state == PRIVACY_PROMPT_LOGIN){
					//登录验证输入手势密码界面
					if(Floating_window){//从Floating_window里的登陆
                		Intent intent = new Intent();  
						intent.setClass(context, MainActivity.class);  
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);  
						finish();
					}else{
                		Intent intent = new Intent();
                        intent.putExtra(VERIFY_RESULT, true);       //返回验证成功
                        setResult(RESULT_OK, intent);
                        finish();
                        
                	}
				}
			}
			break;
		default:
			break;
		}
	}
}
