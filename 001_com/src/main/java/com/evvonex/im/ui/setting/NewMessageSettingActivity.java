/*
 * Shows and edits the signed-in user's new-message alert settings. loadViewLayout reads local
 * switches (alerts, sound, vibration, a quiet-time window) from userId-prefixed SharedPreferences
 * keys and SPutil. initCheckedView draws them, and each toggle in onClick writes them back through
 * savePreferences. Notice mode and the two notice levels behind rl_star and rl_about live in
 * PrivateSettingDao rows, are changed through UserSetBiz, and are redrawn when updateHandler gets
 * the reply. The alert mode is a three-character flag string in the account's ext4, edited in a
 * popup, uploaded through LoginBiz and saved locally by updateAccountHandler on success.
 */
package com.evvonex.im.ui.setting;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.biz.UserSetBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.PrivateSetting;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.PrivateSettingDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.MyTimeView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息免打扰
 */
public class NewMessageSettingActivity extends BaseActivity {
    private static final String TAG = NewMessageSettingActivity.class.getSimpleName();
    private ImageView iv_detail;
    private ImageView iv_hidden_content;
    private ImageView iv_hidden;
    private LinearLayout setting_iv_return, ll_pop_bg;
    private LinearLayout ll_main_tool_bt00, ll_main_tool_bt01, ll_main_tool_bt02, ll_main_tool_bt03;
    private ImageView iv_close_paint;
    private ImageView iv_sound, iv_phonenumber;
    // 免打扰按钮
    private RelativeLayout rl_detail, rl_hidden_content, rl_hidden, rl_notice_mode, rl_mode;
    private LinearLayout start_time, end_time;
    // 通知模式 item
    private RelativeLayout rl_star, rl_about;
    private TextView tv_about, setting_time_end;
    private TextView tv_mode, tv_stat, setting_time_start;
    private TextView tv_notice_mode, tv_confim, tv_cancel;
    private ImageView iv_msgswitch;
    private ImageView iv_none, iv_star_buddy, iv_about_me, iv_all;
    // 告警模式 item
    private RelativeLayout rl_all, rl_star_buddy, rl_about_me;
    /**
     * Set in findViewById from the display density, truncated to int; for example 2.75 becomes 2.
     */
    public static int density;

    // 免打扰按钮状态值
    private boolean alertSwitch;
    /**
     * soundSwitch and vibrateSwitch can only be flipped one by one while alertSwitch is on. The
     * master switch in onClick sets all three together.
     */
    private boolean soundSwitch;
    private boolean vibrateSwitch;
    private boolean b2;
    // 告警模式三个按钮状态
    private boolean isAllChecked = false;
    private boolean isStarBuddyChecked = false;
    private boolean isAboutMeChecked = false;
    private DisplayMetrics dm;
    // 通知模式 item
    private MyPopWindow noticeModePop, settingPop;
    private RelativeLayout rl_none, rl_remind, rl_remind_sound_vibrate;
    private ImageView iv_remind, iv_remind_sound_vibrate;

    // 告警模式 item
    private MyPopWindow alertModePop;

    /**
     * Flipped between 0 and 1 by the master switch and stored through SPutil.setNoDisturbing. It
     * is forced to 0 on first run.
     */
    int vertype;
    /**
     * Flipped between 0 and 1 by the quiet-time switch and stored through
     * SPutil.setNoDisturbingFor_wuraomishi. It is forced to 1 on first run.
     */
    int wuraomoshi;
    /**
     * Read from SPutil.getShowXiangxi. b2 is derived as true exactly when this is 0.
     */
    int xiangxiType;
    /**
     * First-run counter from SPutil. A stored 0 makes loadViewLayout reset the in-memory switches
     * to defaults once.
     */
    int count;

    private View line1, line2;

    private PopupWindow pop;
    private PopupWindowSafety timepop;

    /**
     * Boxed Boolean, but it is always assigned from getBoolean or a literal, so the ternaries in
     * initCheckedView unbox a non-null value.
     */
    private Boolean timeSwitch = false;
    String startTime;
    String endTime;

    /**
     * Two entries: index 0 is the start and index 1 is the end, each in seconds since midnight as
     * a string. For example "22:00" is kept as "79200". initCheckedView fills it once from the
     * labels, and the time picker updates it afterwards.
     */
    private List<String> timePeroid = new ArrayList<String>();

    /**
     * Created just before each server request and dismissed by the handler or by the catch in
     * doUpdateAccount. The handlers call dismiss without a null check, so a request must never be
     * sent before this is set.
     */
    private PopWindowInterface loadingPop;
    private Account account = null;
    /**
     * Captured when the activity object is built. It prefixes every NewMessageSetting key so
     * switches are kept per user, for example "42_soundSwitch".
     */
    private long userId = IMApp.getApp().getUserID();

    /**
     * Reply to the ext4 upload. what == 0 saves the account with its new ext4 to the local
     * database and redraws the alert-mode label; any other code only shows the failure toast.
     */
    private IMHandler updateAccountHandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            loadingPop.dismiss();
            if (msg.what == 0) {
                try {
                    AccountDao.updateAccount(account);
                    ToastUtil.showMessageShort(getApplicationContext(), R.string.caozuo_success);
                    initAlertMode();
                } catch (Exception e) {
                    VrvLog.e(TAG, "updateAccount failed!", e);
                }
            } else {
                ToastUtil.showMessageShort(getApplicationContext(), R.string.caozuo_fail);
            }
        }
    };

    /**
     * Shared by the notice-mode request and the starred and rl_about level requests. On success it
     * re-reads all three rows from PrivateSettingDao instead of using the value sent, so the
     * labels show whatever the store holds after UserSetBiz.
     */
    private IMHandler updateHandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            loadingPop.dismiss();
            if (msg.what == 0) {
                ToastUtil.showMessageShort(getApplicationContext(), R.string.caozuo_success);
                initNoticeModeView();
                initStarBuddyView();
                initAboutMeView();
            } else {
                ToastUtil.showMessageShort(getApplicationContext(), R.string.caozuo_fail);
            }
        }
    };

    /**
     * findViewById and initCheckedView read startTime, endTime and the switch fields loaded here,
     * so this has to run before them.
     */
    @Override
    protected void loadViewLayout() {
        this.setContentView(R.layout.activity_new_message_setting);
        vertype = SPutil.getInstance().getNoDisturbing();
        wuraomoshi = SPutil.getInstance().getNoDisturbingFor_wuraomishi();
        xiangxiType = SPutil.getInstance().getShowXiangxi();

        // The quiet-time window is kept as text under keys with no user prefix. Both strings are
        // null until something has written them.
        SharedPreferences sp = context.getSharedPreferences("noDisturb", MODE_PRIVATE);
        startTime = sp.getString("startTime", null);
        endTime = sp.getString("endTime", null);

        SharedPreferences settings = getSharedPreferences("NewMessageSetting", MODE_PRIVATE);
        // Defaults: alerts, sound and vibration on, quiet-time window off.
        alertSwitch = settings.getBoolean(userId + "_" + "alertSwitch", true);
        b2 = (xiangxiType == 0);
        soundSwitch = settings.getBoolean(userId + "_" + "soundSwitch", true);
        vibrateSwitch = settings.getBoolean(userId + "_" + "vibrateSwitch", true);

        timeSwitch = settings.getBoolean(userId + "_" + "time", false);

        count = SPutil.getInstance().getCount();
        // Only runs while the stored count is 0, then bumps it so the reset happens once. The
        // defaults are set in memory only and reach preferences on the next savePreferences;
        // vertype and wuraomoshi are not written to SPutil here.
        if (count == 0) {
            vertype = 0;
            wuraomoshi = 1;
            xiangxiType = 0;
            alertSwitch = true;
            b2 = true;
            soundSwitch = true;
            vibrateSwitch = true;
            timeSwitch = false;
            count += 1;
            SPutil.getInstance().setCount(count);
        }

        // If the query fails, account stays null, and initAlertMode then falls back to the rule
        // "110" and keeps rl_mode visible.
        try {
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (Exception e) {
            VrvLog.e(TAG, "queryForUserID failed", e);
        }

    }

    @Override
    protected void findViewById() {
        SharedPreferences settings = getSharedPreferences("NewMessageSetting", MODE_PRIVATE);
        SharedPreferences tempSetting = context.getSharedPreferences("noDisturb", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        SharedPreferences.Editor tempSettingeEditor = tempSetting.edit();
        iv_msgswitch = (ImageView) findViewById(R.id.iv_msgswitch);
        rl_notice_mode = (RelativeLayout) findViewById(R.id.rl_notice_mode);
        tv_notice_mode = (TextView) findViewById(R.id.tv_notice_mode);
        iv_phonenumber = (ImageView) findViewById(R.id.iv_phonenumber);
        iv_sound = (ImageView) findViewById(R.id.iv_sound);
        setting_iv_return = (LinearLayout) findViewById(R.id.ll_secret_back);
        iv_close_paint = (ImageView) findViewById(R.id.iv_close_paint);
        start_time = (LinearLayout) findViewById(R.id.start_time);
        end_time = (LinearLayout) findViewById(R.id.end_time);
        setting_time_start = (TextView) findViewById(R.id.setting_time_start);
        setting_time_end = (TextView) findViewById(R.id.setting_time_end);
        rl_star = (RelativeLayout) findViewById(R.id.rl_star);
        rl_about = (RelativeLayout) findViewById(R.id.rl_about);
        tv_stat = (TextView) findViewById(R.id.tv_star);
        tv_about = (TextView) findViewById(R.id.tv_about);
        rl_mode = (RelativeLayout) findViewById(R.id.rl_mode);
        tv_mode = (TextView) findViewById(R.id.tv_mode);
        ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);

        // With a saved window, start is shown as stored, and the end gets the next-day prefix when
        // start seconds exceed end seconds. Example: start "22:00" (79200) and end "7:00" (25200)
        // shows the end as the tv_morrow text followed by "7:00".
        if (startTime != null && endTime != null) {
            setting_time_start.setText(startTime);
            if (Integer.parseInt(timeToString(startTime)) > Integer.parseInt(timeToString(endTime))) {
                setting_time_end.setText(getString(R.string.tv_morrow) + endTime);
            } else {
                setting_time_end.setText(endTime);
            }
        } else {
            // Without a saved window, the layout's default label texts are stripped to digits and
            // colons and stored as the initial window, so later reads of noDisturb find values.
            String tempStarttime = formatString(setting_time_start.getText().toString().trim());
            String tempEndtime = formatString(setting_time_end.getText().toString().trim());
            tempSettingeEditor.putString("startTime", tempStarttime);
            tempSettingeEditor.putString("endTime", tempEndtime);
            tempSettingeEditor.commit();
        }

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);

        // Must come after line1 and line2 are looked up, because initCheckedView changes their
        // visibility.
        initCheckedView();

        dm = IMApp.getDm(this);
        density = (int) (dm.density);
    }

    /**
     * 根据各开关状态刷新界面
     */
    private void initCheckedView() {
        // The quiet-time switch image, both time rows and both divider lines all follow
        // timeSwitch: shown when it is on, GONE when it is off.
        iv_close_paint.setBackgroundResource(
                timeSwitch ? R.drawable.permission_but_press : R.drawable.permission_but_noemal);
        start_time.setVisibility(timeSwitch ? View.VISIBLE : View.GONE);
        end_time.setVisibility(timeSwitch ? View.VISIBLE : View.GONE);

        line1.setVisibility(timeSwitch ? View.VISIBLE : View.GONE);
        line2.setVisibility(timeSwitch ? View.VISIBLE : View.GONE);
        iv_msgswitch.setBackgroundResource(
                alertSwitch ? R.drawable.permission_but_press : R.drawable.permission_but_noemal);
        iv_phonenumber.setBackgroundResource(
                soundSwitch ? R.drawable.permission_but_press : R.drawable.permission_but_noemal);
        iv_sound.setBackgroundResource(
                vibrateSwitch ? R.drawable.permission_but_press : R.drawable.permission_but_noemal);

        // Filled only on the first call, so later redraws keep the picker's values. Labels pass
        // through formatString first so a next-day prefix is dropped. Example: "7:00" becomes
        // "25200".
        if (timePeroid.size() == 0) {
            String startTimeString = formatString(setting_time_start.getText().toString().trim());
            String endTimeString = formatString(setting_time_end.getText().toString().trim());
            String start_time = timeToString(startTimeString);
            String end_time = timeToString(endTimeString);

            timePeroid.add(start_time);
            timePeroid.add(end_time);
        }

        // 通知模式 item
        initNoticeModeView();
        initStarBuddyView();
        initAboutMeView();

        // 告警模式 item
        initAlertMode();

    }

    /**
     * 通知模式 选中状态
     */
    private void initNoticeModeView() {
        // Label mapping: 1 is detail, 3 is hidden, and any other value, including the default 2,
        // is hidden content.
        int key = getNoticeMode();
        if (1 == key) {
            tv_notice_mode.setText(getResources().getString(R.string.new_message_notice_mode_detail));
        } else if (3 == key) {
            tv_notice_mode.setText(getResources().getString(R.string.new_message_notice_mode_hidden));
        } else {
            tv_notice_mode.setText(getResources().getString(R.string.new_message_notice_mode_hidden_content));
        }
    }

    /**
     * 获取当前默认通知模式
     *
     * @return
     */
    private byte getNoticeMode() {
        // Reads the buddy-0 row of type 7, the same type updateNoticeMode sends. It returns 2 when
        // the row is missing or the query throws.
        byte key = 2;
        try {
            PrivateSetting ps = PrivateSettingDao.queryForBuddyID(0, (byte) 7);
            if (null != ps) {
                key = ps.getValue();
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "queryNoticeModeByKey failed!", e);
        }
        return key;
    }

    /**
     * 星标好友通知 初始化选中状态
     */
    private void initStarBuddyView() {
        // Reads the buddy-0 row of type 5, the type the rl_star click sends. 3 means none, 2 means
        // remind, and anything else, including the default 1, means remind with sound and
        // vibration.
        int value = 1;
        try {
            PrivateSetting ps = PrivateSettingDao.queryForBuddyID(0, (byte) 5);
            if (null != ps) {
                value = ps.getValue();
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "initStarBuddyView queryForBuddyID failed!", e);
        }

        if (value == 3) {
            tv_stat.setText(getResources().getString(R.string.setting_notice_none));
        } else if (value == 2) {
            tv_stat.setText(getResources().getString(R.string.setting_notice_remind));
        } else {
            tv_stat.setText(getResources().getString(R.string.setting_notice_remind_sound_vibrate));
        }
    }

    /**
     * 与我相关通知 初始化选中状态
     */
    private void initAboutMeView() {
        // Same mapping as initStarBuddyView, but for type 6, which the rl_about click sends.
        int value = 1;
        try {
            PrivateSetting ps = PrivateSettingDao.queryForBuddyID(0, (byte) 6);
            if (null != ps) {
                value = ps.getValue();
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "initAboutMeView queryForBuddyID failed!", e);
        }
        if (value == 3) {
            tv_about.setText(getResources().getString(R.string.setting_notice_none));
        } else if (value == 2) {
            tv_about.setText(getResources().getString(R.string.setting_notice_remind));
        } else {
            tv_about.setText(getResources().getString(R.string.setting_notice_remind_sound_vibrate));
        }
    }

    /**
     * 告警模式 初始化选中状态
     */
    private void initAlertMode() {
        // The rule string holds one flag per position: 0 is starred, 1 is about-me, 2 is all, the
        // same order doUpdateAccount writes. Three characters are expected.
        String rule = "110";
        if (null != account) {
            // The row is hidden, and nothing else changes, when service is 0, ext5 is empty, or
            // ext5 has a single comma-separated item. For example "a" hides it and "a,b" keeps it.
            if (IMApp.getApp().getUserProfile().getService() == 0
                    || TextUtils.isEmpty(account.getExt5())
                    || account.getExt5().split(",").length == 1) {
                rl_mode.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(account.getExt4())) {
                rule = account.getExt4();
            }
        }
        // When position 2 is '1', the starred and about-me flags are not reassigned and keep their
        // earlier values.
        isAllChecked = "1".equals(String.valueOf(rule.charAt(2)));
        if (!isAllChecked) {
            isStarBuddyChecked = "1".equals(String.valueOf(rule.charAt(0)));
            isAboutMeChecked = "1".equals(String.valueOf(rule.charAt(1)));
        }

        // Later branches overwrite earlier ones, so the label priority is: both starred and
        // about-me, then about-me, then starred, then all. Example: "100" shows the starred label
        // and "110" shows the combined one.
        if (isAllChecked) {
            tv_mode.setText(getResources().getString(R.string.setting_bg_server_alert_mode_all));
        }
        if (isStarBuddyChecked) {
            tv_mode.setText(getResources().getString(R.string.setting_bg_server_alert_mode_star));
        }
        if (isAboutMeChecked) {
            tv_mode.setText(getResources().getString(R.string.setting_bg_server_alert_mode_about));
        }
        if (isStarBuddyChecked && isAboutMeChecked) {
            tv_mode.setText(getResources().getString(R.string.setting_bg_server_alert_mode_star_about));
        }
        // No flag set, as with "000", leaves the label empty.
        if (!isAllChecked && !isStarBuddyChecked && !isAboutMeChecked) {
            tv_mode.setText("");
        }
    }

    @Override
    protected void setListener() {
        // The activity handles taps on the main screen's rows. The popup rows get their own
        // listeners when each popup opens.
        setting_iv_return.setOnClickListener(this);
        iv_close_paint.setOnClickListener(this);
        iv_msgswitch.setOnClickListener(this);
        rl_notice_mode.setOnClickListener(this);
        iv_phonenumber.setOnClickListener(this);
        iv_sound.setOnClickListener(this);
        rl_star.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_mode.setOnClickListener(this);
        setting_time_start.setOnClickListener(this);
        setting_time_end.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_phonenumber drives soundSwitch. Taps are ignored while alertSwitch is off.
            case R.id.iv_phonenumber:
                if (alertSwitch) {
                    if (soundSwitch) {
                        soundSwitch = false;
                    } else {
                        soundSwitch = true;
                    }

                    initCheckedView();
                    savePreferences();
                }
                break;
            case R.id.iv_msgswitch:
                // Master switch. It flips vertype and stores it, then sets alertSwitch,
                // soundSwitch and vibrateSwitch all to the opposite of alertSwitch. Example:
                // alerts on and sound off, one tap turns all off, and a second tap turns all three
                // on, so the earlier sound-off is not kept.
                if (vertype == 1) {
                    vertype = 0;
                } else {
                    vertype = 1;
                }
                SPutil.getInstance().setNoDisturbing(vertype);
                if (alertSwitch) {
                    alertSwitch = false;
                    soundSwitch = false;
                    vibrateSwitch = false;
                } else {
                    alertSwitch = true;
                    soundSwitch = true;
                    vibrateSwitch = true;
                }
                initCheckedView();
                savePreferences();
                break;
            case R.id.ll_secret_back:
                finish();
                break;

            case R.id.rl_notice_mode:
                noticeModePop(v);
                break;
            // iv_sound drives vibrateSwitch. Taps are ignored while alertSwitch is off.
            case R.id.iv_sound:
                if (alertSwitch) {
                    if (vibrateSwitch) {
                        vibrateSwitch = false;
                    } else {
                        vibrateSwitch = true;
                    }
                    initCheckedView();

                    savePreferences();
                }
                break;
            case R.id.iv_close_paint:
                // Quiet-time switch. It flips wuraomoshi and stores it. Turning the window on also
                // writes the shown start and end text into noDisturb, so the stored window matches
                // the screen.
                if (wuraomoshi == 1) {
                    wuraomoshi = 0;
                } else {
                    wuraomoshi = 1;
                }
                SPutil.getInstance().setNoDisturbingFor_wuraomishi(wuraomoshi);
                if (timeSwitch) {
                    timeSwitch = false;
                } else {
                    timeSwitch = true;
                    SharedPreferences tempSetting = getSharedPreferences("noDisturb", MODE_PRIVATE);
                    SharedPreferences.Editor tempSettingeEditor = tempSetting.edit();
                    String tempStarttime = formatString(setting_time_start.getText().toString().trim());
                    String tempEndtime = formatString(setting_time_end.getText().toString().trim());
                    tempSettingeEditor.putString("startTime", tempStarttime);
                    tempSettingeEditor.putString("endTime", tempEndtime);
                    tempSettingeEditor.commit();
                }

                initCheckedView();
                savePreferences();
                break;
            case R.id.setting_time_start:

                // initPopuptWindowData builds a new timepop for tag 0 (start), so it has to run
                // before showAtLocation.
                initPopuptWindowData(0);
                timepop.showAtLocation(v, Gravity.CENTER, -15, 0);
                initCheckedView();
                break;
            case R.id.setting_time_end:

                initPopuptWindowData(1);
                timepop.showAtLocation(v, Gravity.CENTER, -15, 0);
                initCheckedView();
                break;
            case R.id.rl_star:
                // 5 and 6 are the PrivateSetting types read back by initStarBuddyView and
                // initAboutMeView.
                settingPop(v, (byte) 5);
                break;
            case R.id.rl_about:
                settingPop(v, (byte) 6);
                break;
            case R.id.rl_mode:
                alertModePop(v);
                break;

            default:
                break;
        }
    }

    /**
     * 通知模式 选中状态
     */
    private void noticeModePop(View v) {
        // The popup is built once and reused; each tap toggles whether it shows. The check marks
        // are refreshed from the store on every call. The three row listeners are reassigned each
        // time; they send 1, 2 or 3, matching the label mapping in initNoticeModeView.
        if (noticeModePop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_notice_mode_setting, null, false);
            noticeModePop = new MyPopWindow(view, -2, -2, true, ll_pop_bg);
            noticeModePop.setOutsideTouchable(true);
            noticeModePop.setBackgroundDrawable(new ColorDrawable(0));
            noticeModePop.setFocusable(true);
            rl_detail = (RelativeLayout) view.findViewById(R.id.rl_detail);
            rl_hidden_content = (RelativeLayout) view.findViewById(R.id.rl_hidden_content);
            rl_hidden = (RelativeLayout) view.findViewById(R.id.rl_hidden);
            iv_detail = (ImageView) view.findViewById(R.id.iv_detail);
            iv_hidden_content = (ImageView) view.findViewById(R.id.iv_hidden_content);
            iv_hidden = (ImageView) view.findViewById(R.id.iv_hidden);
        }
        if (noticeModePop.isShowing()) {
            noticeModePop.dismiss();
        } else {
            noticeModePop.showBackground();
            noticeModePop.showAtLocation(v, Gravity.CENTER, -15, 0);
        }

        setNoticeModePop(iv_detail, iv_hidden_content, iv_hidden);
        rl_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noticeModePop.dismiss();
                loadingPop = new PopWindowInterface(NewMessageSettingActivity.this, v);
                updateNoticeMode((byte) 1);
            }
        });
        rl_hidden_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noticeModePop.dismiss();
                loadingPop = new PopWindowInterface(NewMessageSettingActivity.this, v);
                updateNoticeMode((byte) 2);
            }
        });
        rl_hidden.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noticeModePop.dismiss();
                loadingPop = new PopWindowInterface(NewMessageSettingActivity.this, v);
                updateNoticeMode((byte) 3);
            }
        });

    }

    /**
     * @param noticeMvalue
     * @Description: 更新默认通知模式
     */
    private void updateNoticeMode(byte noticeMvalue) {
        // Sends the chosen value as type 7. The result arrives on updateHandler, which dismisses
        // loadingPop, so callers create loadingPop first.
        PersonalDataSwitch pds = new PersonalDataSwitch();
        pds.setValue(noticeMvalue);
        pds.setSwitchType((byte) 7);
        UserSetBiz.setPersonDataSwitch(pds, updateHandler);
    }

    /**
     * 启动通知模块 << 显示内容 >>
     *
     * @param detail
     * @param notice
     * @param hidden
     */
    private void setNoticeModePop(ImageView detail, ImageView notice, ImageView hidden) {
        // Exactly one of the three marks is visible, using the same value mapping as
        // initNoticeModeView. INVISIBLE keeps each row's layout space.
        int key = getNoticeMode();
        if (1 == key) {
            detail.setVisibility(View.VISIBLE);
            notice.setVisibility(View.INVISIBLE);
            hidden.setVisibility(View.INVISIBLE);
        } else if (3 == key) {
            detail.setVisibility(View.INVISIBLE);
            notice.setVisibility(View.INVISIBLE);
            hidden.setVisibility(View.VISIBLE);
        } else {
            detail.setVisibility(View.INVISIBLE);
            notice.setVisibility(View.VISIBLE);
            hidden.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 启动通知模块 << type模块 >>
     *
     * @param view
     * @param type
     */
    private void settingPop(View view, final byte type) {
        // One popup serves both rl_star and rl_about. Its listeners are reassigned on every call
        // with the final type captured, so choices are sent for the row tapped most recently.
        // None, remind and remind-with-sound-and-vibration send 3, 2 and 1.
        if (settingPop == null) {
            View notice_view = getLayoutInflater().inflate(R.layout.pop_notice_setting, null, false);
            settingPop = new MyPopWindow(notice_view, -2, -2, true, ll_pop_bg);
            settingPop.setOutsideTouchable(true);
            settingPop.setBackgroundDrawable(new ColorDrawable(0));
            settingPop.setFocusable(true);

            rl_none = (RelativeLayout) notice_view.findViewById(R.id.rl_none);
            rl_remind = (RelativeLayout) notice_view.findViewById(R.id.rl_remind);
            rl_remind_sound_vibrate = (RelativeLayout) notice_view.findViewById(R.id.rl_remind_sound_vibrate);
            iv_none = (ImageView) notice_view.findViewById(R.id.iv_none);
            iv_remind = (ImageView) notice_view.findViewById(R.id.iv_remind);
            iv_remind_sound_vibrate = (ImageView) notice_view.findViewById(R.id.iv_remind_sound_vibrate);
        }
        if (settingPop.isShowing()) {
            settingPop.dismiss();
        } else {
            settingPop.showBackground();
            settingPop.showAtLocation(view, Gravity.CENTER, -15, 0);
        }

        setNoticePopViews(type, iv_none, iv_remind, iv_remind_sound_vibrate);

        rl_none.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                settingPop.dismiss();
                loadingPop = new PopWindowInterface(NewMessageSettingActivity.this, v);
                setNoticePopValue(type, (byte) 3);
            }
        });
        rl_remind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                settingPop.dismiss();
                loadingPop = new PopWindowInterface(NewMessageSettingActivity.this, v);
                setNoticePopValue(type, (byte) 2);
            }
        });
        rl_remind_sound_vibrate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                settingPop.dismiss();
                loadingPop = new PopWindowInterface(NewMessageSettingActivity.this, v);
                setNoticePopValue(type, (byte) 1);
            }
        });
    }

    /**
     * 启动通知模块 << 显示内容 >>
     *
     * @param type
     * @param none
     * @param remind
     * @param vibrate
     */
    private void setNoticePopViews(byte type, ImageView none, ImageView remind, ImageView vibrate) {
        // With no stored row, or when the query fails, value 1 marks "remind with sound and
        // vibration", matching the screen label default.
        int value = 1;
        try {
            PrivateSetting ps = PrivateSettingDao.queryForBuddyID(0, type);
            if (null != ps) {
                value = ps.getValue();
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "queryForBuddyID failed!type:" + type, e);
        }
        // Only the mark for the stored value is shown; the other two are GONE.
        if (value == 3) {
            none.setVisibility(View.VISIBLE);
            remind.setVisibility(View.GONE);
            vibrate.setVisibility(View.GONE);
        } else if (value == 2) {
            none.setVisibility(View.GONE);
            remind.setVisibility(View.VISIBLE);
            vibrate.setVisibility(View.GONE);
        } else {
            none.setVisibility(View.GONE);
            remind.setVisibility(View.GONE);
            vibrate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param type,value
     * @return void
     * @Description: (设置通知 更新UserSetting 表，发送网络包)
     */
    private void setNoticePopValue(byte type, byte value) {
        // Same request as updateNoticeMode, but with the caller's type (5 or 6) and the reply
        // handled by updateHandler.
        PersonalDataSwitch pds = new PersonalDataSwitch();
        pds.setValue(value);
        pds.setSwitchType(type);
        UserSetBiz.setPersonDataSwitch(pds, updateHandler);
    }

    /**
     * 告警模式 选中状态
     */
    private void alertModePop(View v) {
        // Taps inside this popup only change the three in-memory flags and marks. Nothing is sent
        // until tv_confim, and tv_cancel just closes it.
        if (alertModePop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_alert_mode_setting, null, false);
            alertModePop = new MyPopWindow(view, -2, -2, true, ll_pop_bg);
            alertModePop.setOutsideTouchable(true);
            alertModePop.setBackgroundDrawable(new ColorDrawable(0));
            alertModePop.setFocusable(true);
            rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
            rl_star_buddy = (RelativeLayout) view.findViewById(R.id.rl_star_buddy);
            rl_about_me = (RelativeLayout) view.findViewById(R.id.rl_about_me);
            iv_all = (ImageView) view.findViewById(R.id.iv_all);
            iv_star_buddy = (ImageView) view.findViewById(R.id.iv_star_buddy);
            iv_about_me = (ImageView) view.findViewById(R.id.iv_about_me);
            tv_confim = (TextView) view.findViewById(R.id.tv_confrim);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        }
        if (alertModePop.isShowing()) {
            alertModePop.dismiss();
        } else {
            alertModePop.showBackground();
            alertModePop.showAtLocation(v, Gravity.CENTER, -15, 0);
        }

        // Reloads the stored mode first, so a reopened popup shows the saved flags rather than
        // unconfirmed taps from an earlier opening.
        setNoticePopViews(iv_all, iv_star_buddy, iv_about_me);

        rl_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rules: choosing all clears both other flags; toggling starred or about-me clears
                // all. Starred and about-me may both be on. Example: all on, then a starred tap
                // gives only starred.
                isAllChecked = !isAllChecked;
                isStarBuddyChecked = false;
                isAboutMeChecked = false;
                refreshView(iv_all, iv_star_buddy, iv_about_me);
            }
        });

        rl_star_buddy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isAllChecked = false;
                isStarBuddyChecked = !isStarBuddyChecked;
                refreshView(iv_all, iv_star_buddy, iv_about_me);
            }
        });

        rl_about_me.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isAllChecked = false;
                isAboutMeChecked = !isAboutMeChecked;
                refreshView(iv_all, iv_star_buddy, iv_about_me);
            }
        });

        tv_confim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Order: close the chooser, show the loading popup that the handler dismisses,
                // then send the request.
                alertModePop.dismiss();
                loadingPop = new PopWindowInterface(NewMessageSettingActivity.this, v);
                doUpdateAccount();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertModePop.dismiss();
            }
        });

    }

    /**
     * 启动通知模块 << 显示内容 >>
     *
     * @param all
     * @param starBuddy
     * @param aboutMe
     */
    private void setNoticePopViews(ImageView all, ImageView starBuddy, ImageView aboutMe) {
        // Re-queries the account and replaces the field, so doUpdateAccount edits the latest
        // stored row. A missing row or empty ext4 gives "110".
        String mode = "110";
        try {
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
            if (null != account && !TextUtils.isEmpty(account.getExt4())) {
                mode = account.getExt4();
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "queryForUserID failed!", e);
        }
        // Resets all three flags first, so when position 2 is '1' the other two flags end up false
        // here.
        isAllChecked = false;
        isStarBuddyChecked = false;
        isAboutMeChecked = false;
        isAllChecked = "1".equals(String.valueOf(mode.charAt(2)));
        if (!isAllChecked) {
            isStarBuddyChecked = "1".equals(String.valueOf(mode.charAt(0)));
            isAboutMeChecked = "1".equals(String.valueOf(mode.charAt(1)));
        }

        refreshView(all, starBuddy, aboutMe);
    }

    /**
     * @return void
     * @Description: 刷新UI
     */
    private void refreshView(ImageView all, ImageView starBuddy, ImageView aboutMe) {
        // INVISIBLE rather than GONE keeps each row's height fixed while marks toggle.
        all.setVisibility(isAllChecked ? View.VISIBLE : View.INVISIBLE);
        starBuddy.setVisibility(isStarBuddyChecked ? View.VISIBLE : View.INVISIBLE);
        aboutMe.setVisibility(isAboutMeChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * @return void
     * @Description: 更新选中项
     */
    private void doUpdateAccount() {
        try {
            // Writes the flags in the positions initAlertMode reads. Example: starred on, about-me
            // off, all off gives "100".
            StringBuffer sb = new StringBuffer();
            sb.append(isStarBuddyChecked ? "1" : "0");
            sb.append(isAboutMeChecked ? "1" : "0");
            sb.append(isAllChecked ? "1" : "0");
            account.setExt4(sb.toString());
            // Needs a stored session matching ext1 and the user name. Any exception in this block
            // is logged, closes the loading popup and reports failure.
            Session session = SessionDao.queryByExt(account.getExt1(), account.getUserName());
            // Uploads a one-element list along with the session ID as a Long and the session
            // ticket; the reply arrives on updateAccountHandler.
            List<Account> userList = new ArrayList<>();
            userList.add(account);
            LoginBiz.upLoadAccount(userList, Long.valueOf(session.getSessionID()), session.getTicket(),
                    updateAccountHandler);

        } catch (Exception e) {
            VrvLog.e(TAG, "doUpdateAccount failed!", e);
            loadingPop.dismiss();
            ToastUtil.showMessageShort(getApplicationContext(), R.string.caozuo_fail);
        }
    }

    /**
     * 消息免打扰 开始时间(0)、结束时间(1)对应的控件
     */
    private TextView pickTextView(int tag) {
        // Maps tag 0 to the start label and 1 to the end label. Any other tag gives null, which
        // setTimeText checks for.
        TextView tv = null;
        switch (tag) {
            case 0:
                tv = setting_time_start;
                break;
            case 1:
                tv = setting_time_end;
                break;
            default:
                break;
        }
        return tv;
    }

    protected void initPopuptWindowData(final int tag) {
        View viewPopupwindow = getLayoutInflater().inflate(R.layout.popu_time, null);
        // A new full-screen picker is created each time. It is not closed by touches outside, so
        // the date-set callback below is what dismisses it.
        timepop = new PopupWindowSafety(viewPopupwindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        timepop.setOutsideTouchable(false);
        timepop.setFocusable(true);
        final MyTimeView mydate = (MyTimeView) viewPopupwindow.findViewById(R.id.mytime);

        long time = 0;
        String s = timePeroid.get(tag);

        // The picker starts at 0 unless both labels have text. Otherwise the chosen label's
        // seconds are scaled to milliseconds and the fixed 18000000 is added. Example: "7:00"
        // gives 25200 * 1000 + 18000000 = 43200000. The int product is at most 86399000, which
        // fits before the long addition.
        if (!TextUtils.isEmpty(setting_time_start.getText().toString().trim())
                && !TextUtils.isEmpty(setting_time_end.getText().toString().trim())) {
            if (tag == 0) {
                String startTimeString = formatString(setting_time_start.getText().toString().trim());
                time = Integer.parseInt(timeToString(startTimeString)) * 1000 + 18000000L;
            } else if (tag == 1) {
                String endTimeString = formatString(setting_time_end.getText().toString().trim());
                time = Integer.parseInt(timeToString(endTimeString)) * 1000 + 18000000L;
            }
        }

        mydate.setConfig(time);
        mydate.setOnDateSetListener(new MyTimeView.onDateSetListener() {

            @Override
            public void onDateSet(long date) {
                // A positive value is stored as-is in timePeroid, and setTimeText formats it as
                // seconds of day. Zero or less just closes the picker.
                if (date > 0) {
                    timePeroid.set(tag, String.valueOf(date));
                    setTimeText(tag);
                }
                timepop.dismiss();
            }
        });
    }

    /**
     * Updates the labels and the noDisturb text for one end of the window. Matching start and end
     * values get no prefix, and an empty stored value clears the label.
     */
    private void setTimeText(int tag) {
        SharedPreferences tempSetting = getSharedPreferences("noDisturb", MODE_PRIVATE);
        SharedPreferences.Editor tempSettingeEditor = tempSetting.edit();
        String endS;
        String startS;
        TextView tv = pickTextView(tag);
        if (tv != null) {
            String s = timePeroid.get(tag);
            if (!TextUtils.isEmpty(s)) {
                // Odd tag (end): the end label gets the tv_morrow text plus a space when end
                // seconds are below start seconds; endTime is then stored. Example: start 79200
                // and end 25200 shows the prefix before "7:00".
                if ((tag % 2) == 1) {
                    endS = s;
                    startS = timePeroid.get(tag - 1);
                    if (!TextUtils.isEmpty(startS)) {
                        try {
                            int endTime = Integer.valueOf(endS);
                            int startTime = Integer.valueOf(startS);
                            if (endTime < startTime) {
                                tv.setText(getString(R.string.tv_morrow) + " " + strToTime(endS));
                            } else {
                                tv.setText(strToTime(endS));
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        tv.setText(strToTime(endS));
                    }
                    // 结束时间
                    if (tag == 0) {
                        // 开始时间
                        tempSettingeEditor.putString("startTime", strToTime(endS));
                    } else {
                        tempSettingeEditor.putString("endTime", strToTime(endS));
                    }
                    tempSettingeEditor.commit();
                } else {
                    // Even tag (start): both labels are rewritten, with the prefix on the end
                    // label when start exceeds end; startTime is then stored.
                    startS = s;
                    endS = timePeroid.get(tag + 1);
                    if (!TextUtils.isEmpty(endS)) {
                        try {
                            int endTime = Integer.valueOf(endS);
                            int startTime = Integer.valueOf(startS);
                            if (startTime > endTime) {
                                tv.setText(strToTime(startS));
                                tv = pickTextView(tag + 1);
                                tv.setText(getString(R.string.tv_morrow) + " " + strToTime(endS));
                            } else {
                                tv.setText(strToTime(startS));
                                tv = pickTextView(tag + 1);
                                tv.setText(strToTime(endS));
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        tv.setText(strToTime(startS));
                    }
                    if (tag == 0) {
                        // 开始时间
                        tempSettingeEditor.putString("startTime", strToTime(startS));
                    } else {
                        tempSettingeEditor.putString("endTime", strToTime(startS));
                    }
                    tempSettingeEditor.commit();
                }
            } else {
                // An empty stored value clears both the period slot and the label.
                timePeroid.set(tag, "");
                tv.setText("");
            }
        }
    }

    /**
     * Turns seconds since midnight into H:MM, with hours unpadded, minutes padded to two digits
     * and seconds dropped. Examples: 25260 gives "7:01" and 79200 gives "22:00".
     */
    private String strToTime(String s) {
        int time = Integer.valueOf(s);
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(time / 3600));
        builder.append(":");
        int minute = time % 3600 / 60;
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute);
        return builder.toString();
    }

    /**
     * Keeps only digits and colons, so a prefixed label like "x 07:30" becomes "07:30". Empty
     * input gives "".
     */
    private String formatString(String str) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i)) || str.charAt(i) == ':') {
                builder.append(str.charAt(i));
            }
        }
        return builder.toString();
    }

    /**
     * Turns H:MM or H:MM:SS into seconds since midnight as a string: "7:30" gives "27000" and
     * "1:02:03" gives "3723". Input without a colon gives "", and other part counts are returned
     * unchanged.
     */
    private String timeToString(String time) {
        if (!time.contains(":")) {
            return "";
        }
        String[] split_time = time.split(":");

        if (split_time.length == 2) {
            int hours = Integer.parseInt(split_time[0]);
            int minutes = Integer.parseInt(split_time[1]);
            int times = hours * 60 * 60 + minutes * 60;
            time = String.valueOf(times);
        } else if (split_time.length == 3) {
            int hours = Integer.parseInt(split_time[0]);
            int minutes = Integer.parseInt(split_time[1]);
            int seconds = Integer.parseInt(split_time[2]);
            int times = hours * 60 * 60 + minutes * 60 + seconds;
            time = String.valueOf(times);
        }
        return time;
    }

    /*
     * 页面销毁时回收资源
     */
    @Override
    protected void onDestroy() {
        // Runs the base teardown first, then passes the four switch images to
        // ImageUtil.Recycle_ImageView.
        super.onDestroy();
        ImageUtil.Recycle_ImageView(iv_sound);
        ImageUtil.Recycle_ImageView(iv_phonenumber);
        ImageUtil.Recycle_ImageView(iv_close_paint);
        ImageUtil.Recycle_ImageView(iv_msgswitch);

    }

    /**
     * Writes the five switches under userId-prefixed keys and commits synchronously. b2 is written
     * but loadViewLayout derives it from xiangxiType instead of reading it back. vertype and
     * wuraomoshi go to SPutil, and the window text goes to noDisturb elsewhere.
     */
    private void savePreferences() {
        SharedPreferences settings = getSharedPreferences("NewMessageSetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(userId + "_" + "alertSwitch", alertSwitch);
        editor.putBoolean(userId + "_" + "b2", b2);
        editor.putBoolean(userId + "_" + "soundSwitch", soundSwitch);
        editor.putBoolean(userId + "_" + "vibrateSwitch", vibrateSwitch);
        editor.putBoolean(userId + "_" + "time", timeSwitch);

        editor.commit();
    }

}
