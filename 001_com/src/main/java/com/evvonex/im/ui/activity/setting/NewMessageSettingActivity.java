/*
 * Settings screen for new-message notifications. On open it shows local defaults and then asks the
 * server for the message switch, the global do-not-disturb window and the V, @ and detail reminder
 * modes, overwriting the defaults as replies arrive. Each change made through a switch or dialog
 * is sent back with RequestHelper, and most labels and indices change only in the success
 * callback. The index fields, tempIndex, the confirmed time strings and the background-mode flags
 * are shared between the dialogs and those callbacks. Sound and vibrate are kept locally through
 * SettingConfig, and the background notice row appears only when a child account exists.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.LegendLoginRecord;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityNewMessageSettingBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.view.PickerView;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.bean.UserSetting;
import com.evvonex.imsdk.model.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * These overrides fill in the BaseBindingActivity steps. setViews indexes the arrays loaded in
 * setToolBar and uses the views bound in findViews, so both must run before it.
 */
public class NewMessageSettingActivity extends BaseBindingActivity {
    /**
     * Shown until the server reply arrives and used as the first picker values. The end default
     * has no leading zero, so getHour pads it to "07" before looking it up in the picker list.
     */
    public static final String DEFAULT_BEGIN_TIME = "23:00";
    public static final String DEFAULT_END_TIME = "7:00";
    private ActivityNewMessageSettingBinding binding;

    /**
     * Opens this screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from, NewMessageSettingActivity.class);
        from.startActivity(intent);
    }

    /**
     * Bound in findViews. The two time rows stay hidden whenever do-not-disturb is off.
     */
    private LinearLayout start_time, end_time;
    private TextView tvStartTime, tvEndTime, tvTomorrowEndTime;
    private TextView tvGlobalRemind, tvVRemind, tvAtRemind;
    private CheckBox swtMsgSwitch, swtNoDisturbingSwitch;
    private CheckBox switchSound, switchVibrate;
    /**
     * Option labels read by 0-based indices. Server values are 1-based, so a stored value n shows
     * item n - 1.
     */
    String[] VMsgRemindItems;
    String[] AtMsgRemindItems;
    String[] remindItems;

    /**
     * Loads the three label arrays here because setViews reads remindItems[1] and
     * AtMsgRemindItems[0] right away. The toolbar is hidden in favour of the page title set in
     * setViews.
     */
    @Override
    protected void setToolBar() {
        VMsgRemindItems = getResources().getStringArray(R.array.msg_other_reminder_mode);
        AtMsgRemindItems = getResources().getStringArray(R.array.msg_other_reminder_mode);
        remindItems = getResources().getStringArray(R.array.msg_detail_reminder_mode);
        showToolBar(View.GONE);
    }

    /**
     * Inflates with attachToParent true, so the binding root is added to contentLayout directly.
     */
    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_new_message_setting, contentLayout, true);
    }

    @Override
    protected void findViews() {
        swtMsgSwitch = binding.swMsgswitch;
        swtNoDisturbingSwitch = binding.swMsgNoDisturbingSwitch;
        tvStartTime = binding.settingTimeStart;
        tvEndTime = binding.settingTimeEnd;
        tvTomorrowEndTime = binding.settingTimeTomorrow;
        start_time = binding.startTime;
        end_time = binding.endTime;
        tvGlobalRemind = binding.tvMsgDetailRemindState;
        tvVRemind = binding.tvVRemindModeState;
        tvAtRemind = binding.tvAtRemindModeState;
        switchSound = binding.swMsgSoundSwitch;
        switchVibrate = binding.swMsgVibrateSwitch;
    }

    /**
     * Sets the title, restores the local sound and vibrate choices, fills the fields with
     * defaults, and then starts the four loaders that overwrite those defaults.
     */
    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.set_newMsg), 0);

        // Both keys default to true when nothing has been saved; switchSound and switchVibrate
        // write the same keys.
        boolean spSound = SettingConfig.getConfig(this, "notify_sound", true);
        boolean spVibrate = SettingConfig.getConfig(this, "notify_vibrate", true);
        switchSound.setChecked(spSound);
        switchVibrate.setChecked(spVibrate);

        // Defaults until the replies arrive: messages on, second detail item, do-not-disturb off
        // with its rows hidden, and the first option for V and @.
        swtMsgSwitch.setChecked(true);
        tvGlobalRemind.setText(remindItems[1]);
        swtNoDisturbingSwitch.setChecked(false);
        tvStartTime.setText(DEFAULT_BEGIN_TIME);
        start_time.setVisibility(View.GONE);
        tvEndTime.setText(DEFAULT_END_TIME);
        end_time.setVisibility(View.GONE);
        tvVRemind.setText(AtMsgRemindItems[0]);
        tvAtRemind.setText(AtMsgRemindItems[0]);

        /** 获取V、@和全局消息提醒项 */
        getPersonalData();

        /**
         * 获取新消息提醒开关
         */
        getMsgRemindSetting();

        /**
         * 获取全局勿扰模式
         */
        getNoDisturbMode();


        //后台通知
        initBackgroundNoticeMode();

        // Picker choices are zero-padded strings, "00" to "23" and "00" to "59", so indexOf on a
        // padded value from getHour or getMinute finds its row.
        for (int i = 0; i < 24; i++) {
            hourList.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.format("%02d", i));
        }
    }

    /**
     * Fetches the global do-not-disturb state: data is the start, data2 the end, and data3 whether
     * it is on.
     */
    private void getNoDisturbMode() {
        final long time_getGlobalNoDisturbMode_start = System.currentTimeMillis();
        RequestHelper.getGlobalNoDisturbMode(new RequestCallBack<Integer, Integer, Boolean>(true, context) {
            @Override
            public void handleSuccess(Integer data, Integer data2, Boolean data3) {
                // Logs the start time, end time and elapsed milliseconds of the request; the
                // failure entry also appends the error code.
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.getGlobalNoDisturbMode()_handleSuccess:" + time_getGlobalNoDisturbMode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGlobalNoDisturbMode_start));
                // Caches the server values in UserInfoConfig and refreshes str_startTime and
                // str_endTime, so a picker opened later starts from them.
                UserInfoConfig.setGlobalNoDisturb(data3, data, data2);
                swtNoDisturbingSwitch.setChecked(data3);
                str_startTime = DateTimeUtils.S2Hm(data);
                tvStartTime.setText(str_startTime);
                str_endTime = DateTimeUtils.S2Hm(data2);
                tvEndTime.setText(str_endTime);
                // A start later than the end means the window wraps past midnight, for example
                // 23:00 to 7:00, so the next-day mark is shown.
                tvTomorrowEndTime.setVisibility(data > data2 ? View.VISIBLE : View.GONE);
                start_time.setVisibility(data3? View.VISIBLE: View.GONE);
                end_time.setVisibility(data3? View.VISIBLE: View.GONE);

                if (data3) {
                    start_time.setVisibility(View.VISIBLE);
                    end_time.setVisibility(View.VISIBLE);
                } else {
                    start_time.setVisibility(View.GONE);
                    end_time.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.getGlobalNoDisturbMode()_handleFailure:" + time_getGlobalNoDisturbMode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGlobalNoDisturbMode_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Fetches the message switch. A newMsgTip of 0 means on, and any other value means off.
     */
    private void getMsgRemindSetting() {
        final long time_getSetting_start = System.currentTimeMillis();
        RequestHelper.getSetting(new RequestCallBack<UserSetting, Void, Void>(true, context) {
            @Override
            public void handleSuccess(UserSetting data, Void data2, Void data3) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.getSetting()_handleSuccess:" + time_getSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getSetting_start));
                swtMsgSwitch.setChecked(data.getNewMsgTip() == 0 ? true : false);
                // When messages are off, sound and vibrate are also turned off and that choice is
                // saved locally.
                if (!swtMsgSwitch.isChecked()) {
                    switchSound(false);
                    switchVibrate(false);
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.getSetting()_handleFailure:" + time_getSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getSetting_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Requests reminder types 5 (V), 6 (@) and 7 (detail) in one call and sets each label and
     * index from the matching entry.
     */
    private void getPersonalData() {
        List<Integer> types = new ArrayList<>();
        types.add(5);//V
        types.add(6);//@
        types.add(7);//全局
        final List<PersonalData> datas = new ArrayList<PersonalData>();
        final long time_getPersonalData = System.currentTimeMillis();
        RequestHelper.getPersonalData(types, new RequestCallBack<List<PersonalData>, Void, Void>(true, context) {
            @Override
            public void handleSuccess(List<PersonalData> data, Void data2, Void data3) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.getPersonalData()_handleSuccess:" + time_getPersonalData + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPersonalData));
                // A null reply leaves all three labels and indices at their defaults; types other
                // than 5, 6 and 7 are ignored.
                if (data != null) {
                    datas.addAll(data);
                }
                for (PersonalData bean : datas) {
                    if (bean.getType() == 5) {// 初始化V消息精简项
                        // Values are 1-based: a value of 3 sets VIndex to 2 and shows the third
                        // label.
                        VIndex = bean.getValue() - 1;
                        tvVRemind.setText(VMsgRemindItems[(bean.getValue() - 1)]);
                    } else if (bean.getType() == 6) {// 初始化@消息精简项
                        AtIndex = bean.getValue() - 1;
                        tvAtRemind.setText(AtMsgRemindItems[(bean.getValue() - 1)]);
                    } else if (bean.getType() == 7) {// 初始化全局精简项
                        globalIndex = bean.getValue() - 1;
                        tvGlobalRemind.setText(remindItems[(bean.getValue() - 1)]);
                    }
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.getPersonalData()_handleFailure:" + time_getPersonalData + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPersonalData) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Routes each row and switch to its handler. The data-binding setters carry the row clicks,
     * and the sound and vibrate boxes use checked-change listeners.
     */
    @Override
    protected void setListener() {
        binding.setRlStartTimeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDisturbClick(true);
            }
        });

        binding.setRlEndTimeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDisturbClick(false);
            }
        });

        // setMsgRemind and setNoDisturbing read isChecked, so they send whatever state the switch
        // shows when the click is handled.
        binding.setSwtMsgSwitchOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMsgRemind();
            }
        });
        binding.setSwtNoDisturbingSwitchOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNoDisturbing();
            }
        });

        binding.setLlMsgDetailRemindOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doNoticeContentClick();
            }
        });
        // The same code serves as both the type and the result type: 6 for @ and 5 for V. The
        // current index marks the ticked row.
        binding.setLlAtMsglRemindOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMsgRemindMode(6, AtIndex, 6);
            }
        });
        binding.setLlBackgroundModeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackgroundNoticeModeClick();
            }
        });
        binding.setLlVMsgRemindOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMsgRemindMode(5, VIndex, 5);
            }
        });

        // CompoundButton notifies only on a real change, so switchSound calling setChecked with
        // the same value does not fire this listener again.
        switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                switchSound(isSelect);
            }
        });
        switchVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                switchVibrate(isSelect);
            }
        });
        // The back button only closes the screen. Every change has already been sent by its own
        // handler.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * disturbHour and disturbMinute hold the picker choice between opening and confirming.
     * str_startTime and str_endTime hold the last fetched or confirmed window.
     */
    private List<String> hourList = new ArrayList<String>();
    private List<String> minuteList = new ArrayList<String>();
    private String disturbHour = "00";
    private String disturbMinute = "00";
    private String str_startTime = DEFAULT_BEGIN_TIME;
    private String str_endTime = DEFAULT_END_TIME;

    /**
     * Opens a centred hour and minute picker for either the start or the end of the window.
     * Confirming writes that one field and resends the whole window.
     */
    private void onDisturbClick(final boolean isStarTime) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_disturb_time_picker);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);
        final PickerView pv_hour = (PickerView) window.findViewById(R.id.pv_hour);
        final PickerView pv_minute = (PickerView) window.findViewById(R.id.pv_minute);
        pv_hour.setData(hourList);
        pv_minute.setData(minuteList);
        // Seeds the pickers from the saved time, so confirming without scrolling keeps it; for
        // example "7:00" gives "07" and "00".
        if(isStarTime) {
            disturbHour = getHour(str_startTime);
            disturbMinute = getMinute(str_startTime);
        }else {
            disturbHour = getHour(str_endTime);
            disturbMinute = getMinute(str_endTime);
        }
        // A value not found in the list falls back to row 0.
        pv_hour.setSelected(hourList.indexOf(disturbHour) == -1 ? 0 : hourList.indexOf(disturbHour));
        pv_minute.setSelected(minuteList.indexOf(disturbMinute) == -1 ? 0 : minuteList.indexOf(disturbMinute));

        // The listeners only update the shared fields; nothing is saved until confirm.
        pv_hour.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                disturbHour = text;
            }
        });
        pv_minute.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                disturbMinute = text;
            }
        });

        window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Writes "HH:mm" into the chosen field. swtNoDisturbing then parses the fields and
                // sends both times together with the current switch state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isStarTime) {
                            str_startTime = disturbHour + ":" + disturbMinute;
                            tvStartTime.setText(str_startTime);
                        }else {
                            str_endTime = disturbHour + ":" + disturbMinute;
                            tvEndTime.setText(str_endTime);
                        }
                        swtNoDisturbing();
                    }
                });
            }
        });
        // Cancel leaves the saved time and the field unchanged. disturbHour and disturbMinute keep
        // the scrolled values only until the next open reseeds them.
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Returns the text before the first colon as two digits, or "00" for empty text.
     * Integer.valueOf throws NumberFormatException if that part is not numeric.
     */
    private String getHour(String time) {
        if (TextUtils.isEmpty(time))
            return "00";
        String arr[] = time.split(":");
        if (arr == null || arr.length < 1)
            return "00";

        return String.format("%02d", Integer.valueOf(arr[0]));
    }

    /**
     * Works like getHour on the text after the colon, so "7" with no colon gives "00".
     */
    private String getMinute(String time) {
        if (TextUtils.isEmpty(time))
            return "00";
        String arr[] = time.split(":");
        if (arr == null || arr.length < 2)
            return "00";

        return String.format("%02d", Integer.valueOf(arr[1]));
    }

    /**
     * Shows or hides the time rows to match the switch and sends the window in both cases. Turning
     * the switch off still sends the shown times, with the flag false.
     */
    private void setNoDisturbing() {
        if (swtNoDisturbingSwitch.isChecked()) {
            start_time.setVisibility(View.VISIBLE);
            end_time.setVisibility(View.VISIBLE);
        } else {
            start_time.setVisibility(View.GONE);
            end_time.setVisibility(View.GONE);
        }
        swtNoDisturbing();

    }

    /**
     * Reads the times back from the two text fields rather than from str_startTime and
     * str_endTime, so those fields must hold "H:mm" text. Each time is converted with
     * DateTimeUtils.Hm2S, and the two results are compared for the next-day mark.
     */
    private void swtNoDisturbing() {
        String[] startTime = tvStartTime.getText().toString().split(":");
        String[] endTime = tvEndTime.getText().toString().split(":");
        final int startTimeForS = DateTimeUtils.Hm2S(Integer.parseInt(startTime[0]), Integer.parseInt((startTime[1])));
        final int endTimeForS = DateTimeUtils.Hm2S(Integer.parseInt(endTime[0]), Integer.parseInt((endTime[1])));
        // For example, "23:00" and "07:00": the start is larger, so the mark shows.
        tvTomorrowEndTime.setVisibility(startTimeForS > endTimeForS ? View.VISIBLE : View.GONE);

        final long time_setGlobalNoDisturbMode_start = System.currentTimeMillis();
        // On success the same three values are cached in UserInfoConfig. On failure the base
        // callback handles it, and the switch and fields keep the values just set.
        RequestHelper.setGlobalNoDisturbMode(startTimeForS, endTimeForS, swtNoDisturbingSwitch.isChecked(), new RequestCallBack<Object, Object, Object>(true, context) {
            @Override
            public void handleSuccess(Object data, Object data2, Object data3) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.setGlobalNoDisturbMode()_handleSuccess:" + time_setGlobalNoDisturbMode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setGlobalNoDisturbMode_start));
                UserInfoConfig.setGlobalNoDisturb(swtNoDisturbingSwitch.isChecked(), startTimeForS, endTimeForS);
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.setGlobalNoDisturbMode()_handleFailure:" + time_setGlobalNoDisturbMode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setGlobalNoDisturbMode_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * 消息提醒设置
     */
    private void setMsgRemind() {
        // Sends 0 for on and 1 for off, the same coding getMsgRemindSetting reads. On success,
        // sound and vibrate both follow the message switch, and so are saved locally as on or off.
        final long time_setSetting_start = System.currentTimeMillis();
        RequestHelper.setSetting((byte) (swtMsgSwitch.isChecked() ? 0 : 1), 7, new RequestCallBack<Object, Object, Object>(true, context) {
            @Override
            public void handleSuccess(Object data, Object data2, Object data3) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.setSetting()_handleSuccess:" + time_setSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setSetting_start));
                switchSound(swtMsgSwitch.isChecked());
                switchVibrate(swtMsgSwitch.isChecked());
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.setSetting()_handleFailure:" + time_setSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setSetting_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * (@和V)消息精简
     */
    int globalIndex = 1;
    /**
     * Selected 0-based rows, 1 until the server reply. tempIndex holds a pending choice while its
     * request runs; on success it is copied into the matching index and reset to 0.
     */
    int VIndex = 1;
    int AtIndex = 1;
    int tempIndex = 1;

    /**
     * type picks the title and labels: 5 for V, 6 for @, and any other type leaves the layout's
     * own texts. selectIndex 0 ticks row one, 1 ticks row two, and any other value ticks row
     * three.
     */
    private void setMsgRemindMode(final int type, int selectIndex, final int resultType) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_three_line);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.findViewById(R.id.iv_one_img).setVisibility(View.GONE);
        window.findViewById(R.id.iv_two_img).setVisibility(View.GONE);
        window.findViewById(R.id.iv_three_img).setVisibility(View.GONE);

        TextView tv_top_title = (TextView) window.findViewById(R.id.tv_top_title);
        TextView tv_one_title = (TextView) window.findViewById(R.id.tv_one_title);
        TextView tv_two_title = (TextView) window.findViewById(R.id.tv_two_title);
        TextView tv_three_title = (TextView) window.findViewById(R.id.tv_three_title);
        if (type == 5) {// 修改V消息精简项
            tv_top_title.setText(R.string.alert_import_msg);
            tv_one_title.setText(VMsgRemindItems[0]);
            tv_two_title.setText(VMsgRemindItems[1]);
            tv_three_title.setText(VMsgRemindItems[2]);
        } else if (type == 6) {// 修改@消息精简项
            tv_top_title.setText(R.string.alert_msg);
            tv_one_title.setText(AtMsgRemindItems[0]);
            tv_two_title.setText(AtMsgRemindItems[1]);
            tv_three_title.setText(AtMsgRemindItems[2]);
        }
        if (selectIndex == 0) {
            window.findViewById(R.id.iv_one_img).setVisibility(View.VISIBLE);
        } else if (selectIndex == 1) {
            window.findViewById(R.id.iv_two_img).setVisibility(View.VISIBLE);
        } else {
            window.findViewById(R.id.iv_three_img).setVisibility(View.VISIBLE);
        }
        // Each row closes the dialog and sends its 0-based position. The label changes only after
        // the server accepts.
        window.findViewById(R.id.ll_one_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                updateMsgRemindMode(0, type, resultType);
            }
        });
        window.findViewById(R.id.ll_two_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                updateMsgRemindMode(1, type, resultType);
            }
        });
        window.findViewById(R.id.ll_three_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                updateMsgRemindMode(2, type, resultType);
            }
        });
    }

    /**
     * Sends one PersonalData with value i + 1; for example the third row, i = 2, sends 3. On
     * success resultType 5, 6 or 7 selects which index and label take tempIndex, and any other
     * result type changes nothing but the toast.
     */
    private void updateMsgRemindMode(final int i, int type, final int resultType) {
        tempIndex = i;
        PersonalData bean = new PersonalData();
        bean.setType(type);
        bean.setValue(i + 1);
        ArrayList<PersonalData> list = new ArrayList<PersonalData>();
        list.add(bean);
        final long time_setPersonalData_start = System.currentTimeMillis();
        RequestHelper.setPersonalData(list, new RequestCallBack<Object, Object, Object>(true, context) {
            @Override
            public void handleSuccess(Object data, Object data2, Object data3) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.setPersonalData()_handleSuccess:" + time_setPersonalData_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setPersonalData_start));
                ToastUtil.showShort(getString(R.string.setting_success));
                switch (resultType) {
                    case 5:
                        VIndex = tempIndex;
                        tempIndex = 0;
                        tvVRemind.setText(VMsgRemindItems[VIndex]);
                        break;
                    case 6:
                        AtIndex = tempIndex;
                        tempIndex = 0;
                        tvAtRemind.setText(AtMsgRemindItems[AtIndex]);
                        break;
                    case 7:
                        globalIndex = tempIndex;
                        tempIndex = 0;
                        tvGlobalRemind.setText(remindItems[globalIndex]);
                        break;
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.setPersonalData()_handleFailure:" + time_setPersonalData_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setPersonalData_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * The tick order differs from the layout row order: globalIndex 0 ticks detail, 1 ticks
     * hidden-content, and any other value ticks hidden.
     */
    private void doNoticeContentClick() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_notice_content);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        window.findViewById(R.id.iv_notice_content_detail).setVisibility(View.GONE);
        window.findViewById(R.id.iv_notice_content_hidden).setVisibility(View.GONE);
        window.findViewById(R.id.iv_notice_content_hidden_content).setVisibility(View.GONE);
        if (globalIndex == 0) {
            window.findViewById(R.id.iv_notice_content_detail).setVisibility(View.VISIBLE);
        } else if (globalIndex == 1) {
            window.findViewById(R.id.iv_notice_content_hidden_content).setVisibility(View.VISIBLE);
        } else {
            window.findViewById(R.id.iv_notice_content_hidden).setVisibility(View.VISIBLE);
        }
        // Each row sends its 1-based value (detail 1, hidden-content 2, hidden 3), which maps back
        // to the indices used for the ticks.
        window.findViewById(R.id.ll_notice_content_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                updateNoticeMode((byte) 1);
            }
        });
        window.findViewById(R.id.ll_notice_content_hidden_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                updateNoticeMode((byte) 2);
            }
        });
        window.findViewById(R.id.ll_notice_content_hidden).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                updateNoticeMode((byte) 3);
            }
        });

    }

    /**
     * Stores value - 1 in tempIndex and sends type 7 with the value. On success remindItems at
     * that index is shown; for example, value 2 shows remindItems[1].
     */
    private void updateNoticeMode(final byte value) {
        tempIndex = value - 1;
        PersonalData bean = new PersonalData();
        bean.setType(7);
        bean.setValue(value);
        ArrayList<PersonalData> list = new ArrayList<PersonalData>();
        list.add(bean);
        final long time_setPersonalData_start = System.currentTimeMillis();
        RequestHelper.setPersonalData(list, new RequestCallBack<Object, Object, Object>(true, context) {
            @Override
            public void handleSuccess(Object data, Object data2, Object data3) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.setPersonalData()_handleSuccess:" + time_setPersonalData_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setPersonalData_start));
                globalIndex = tempIndex;
                tempIndex = 0;
                tvGlobalRemind.setText(remindItems[globalIndex]);
                ToastUtil.showShort(R.string.tip_operate_success);
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.setPersonalData()_handleFailure:" + time_setPersonalData_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setPersonalData_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Ticks the box and saves the value under notify_sound, the key setViews reads with a default
     * of true.
     */
    private void switchSound(boolean isSelect) {
        switchSound.setChecked(isSelect);
        SettingConfig.setConfig(this, "notify_sound", isSelect);
    }

    /**
     * Ticks the box and saves the value under notify_vibrate, read the same way in setViews.
     */
    private void switchVibrate(boolean isSelect) {
        switchVibrate.setChecked(isSelect);
        SettingConfig.setConfig(this, "notify_vibrate", isSelect);
    }

    /**
     * Edits the background notice flags in a dialog. The flags are snapshotted first, so cancel
     * can restore them, because every tap changes the shared fields directly.
     */
    private void onBackgroundNoticeModeClick() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        final Window window = dialog.getWindow();
        final boolean oldAllChecked = isAllChecked;
        final boolean oldVSignChecked = isVSignChecked;
        final boolean oldAboutMeChecked = isAboutMeChecked;
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_background_notice_mode);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.findViewById(R.id.iv_all).setVisibility(View.GONE);
        window.findViewById(R.id.iv_vsign).setVisibility(View.GONE);
        window.findViewById(R.id.iv_about).setVisibility(View.GONE);
        refreshAlertView(window);
        // Choosing All works only while it is off, and it clears V and About. Tapping All when it
        // is already checked does nothing.
        window.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAllChecked) {
                    isAllChecked = !isAllChecked;
                    if (isAllChecked) {
                        isVSignChecked = false;
                        isAboutMeChecked = false;
                    }
                    refreshAlertView(window);
                }
            }
        });
        // V can always be checked, which clears All. Unchecking V is refused unless About is
        // checked, so this tap never leaves both V and About off.
        window.findViewById(R.id.ll_vsign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isVSignChecked || isAboutMeChecked) {
                    isVSignChecked = !isVSignChecked;
                    if (isVSignChecked) {
                        isAllChecked = false;
                    }
                    refreshAlertView(window);
                }

            }
        });
        // About follows the same rule as V: unchecking it is refused unless V is checked.
        window.findViewById(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAboutMeChecked || isVSignChecked) {
                    isAboutMeChecked = !isAboutMeChecked;
                    if (isAboutMeChecked) {
                        isAllChecked = false;
                    }
                    refreshAlertView(window);
                }

            }
        });
        // Confirm sends the flags as they stand now; see doUpdateAccount.
        window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                doUpdateAccount();
            }
        });
        // Restores the snapshot, so taps made in this dialog leave no trace.
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAllChecked = oldAllChecked;
                isVSignChecked = oldVSignChecked;
                isAboutMeChecked = oldAboutMeChecked;
                dialog.cancel();
            }
        });
    }

    /**
     * Shows each tick to match its flag; called after every accepted tap.
     */
    private void refreshAlertView(Window window) {
        window.findViewById(R.id.iv_all).setVisibility(isAllChecked ? View.VISIBLE : View.GONE);
        window.findViewById(R.id.iv_vsign).setVisibility(isVSignChecked ? View.VISIBLE : View.GONE);
        window.findViewById(R.id.iv_about).setVisibility(isAboutMeChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Filled by initBackgroundNoticeMode, edited by the dialog, and encoded by doUpdateAccount as
     * three characters in this order.
     */
    private boolean isAllChecked = false;
    private boolean isVSignChecked = false;
    private boolean isAboutMeChecked = false;

    /**
     * Encodes the flags as '1' or '0' in the order All, V, About; for example, V and About on
     * gives "011". The string goes into one LegendLoginRecord, serialized into the extend field of
     * a new Account, which is then sent.
     */
    private void doUpdateAccount() {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(isAllChecked ? '1' : '0');
            buffer.append(isVSignChecked ? '1' : '0');
            buffer.append(isAboutMeChecked ? '1' : '0');
            Account mainAccount = new Account();
            List<LegendLoginRecord> legendLoginRecords = new ArrayList<>();
            LegendLoginRecord legendLoginRecord = new LegendLoginRecord();
            legendLoginRecord.setRevicetype(buffer.toString());
            legendLoginRecords.add(legendLoginRecord);
            mainAccount.setExtend(LegendLoginRecord.toJson(legendLoginRecords));
            final long time_updateAccountInfo_start = System.currentTimeMillis();
            // On success the row label is rebuilt from RequestHelper.getMainAccount(). On failure
            // the base handling is followed by a failure toast.
            RequestHelper.updateAccountInfo(mainAccount, new RequestCallBack<Object, Object, Object>(true, context) {
                @Override
                public void handleSuccess(Object data, Object data2, Object data3) {
                    TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleSuccess:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start));
                    ToastUtil.showShort(R.string.tip_operate_success);
                    initBackgroundNoticeMode();
                }

                @Override
                public void handleFailure(int code, String msg) {
                    TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleFailure:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start) + "," + code);
                    super.handleFailure(code, msg);
                    ToastUtil.showShort(R.string.tip_operate_failed);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Shows the background notice row only when getChildAccount is non-empty. The mode is read
     * from the first LegendLoginRecord in the main account's extend field.
     */
    private void initBackgroundNoticeMode() {
        if (StringUtil.isNoEmpty(RequestHelper.getChildAccount())) {
            Account mainAccount = RequestHelper.getMainAccount();
            List<LegendLoginRecord> legendLoginRecords = LegendLoginRecord.getLegendLoginRecord(mainAccount.getExtend());
            String backgroundMode = "";
            if (StringUtil.isNoEmpty(legendLoginRecords)) {
                LegendLoginRecord legendLoginRecord = legendLoginRecords.get(0);
                backgroundMode = legendLoginRecord.getRevicetype();
            }
            binding.llBackgroundMode.setVisibility(View.VISIBLE);
            // An empty or missing mode counts as "011", meaning V and About on.
            if (StringUtil.isEmpty(backgroundMode)) {//默认011
                backgroundMode = "011";
            }
            // V and About are read only when the first character is not '1'. With "100", for
            // example, they keep their earlier values.
            isAllChecked = '1' == backgroundMode.charAt(0);
            if (!isAllChecked) {
                isVSignChecked = '1' == backgroundMode.charAt(1);
                isAboutMeChecked = '1' == backgroundMode.charAt(2);
            }
            // Later checks overwrite earlier ones, so V and About together end on the combined
            // label.
            if (isAllChecked) {
                binding.tvAtBackgroundModeState.setText(getResources().getString(R.string.setting_background_server_alert_mode_all));
            }
            if (isVSignChecked) {
                binding.tvAtBackgroundModeState.setText(getResources().getString(R.string.setting_background_server_alert_mode_v));
            }
            if (isAboutMeChecked) {
                binding.tvAtBackgroundModeState.setText(getResources().getString(R.string.setting_background_server_alert_mode_about));
            }
            if (isVSignChecked && isAboutMeChecked) {
                binding.tvAtBackgroundModeState.setText(getResources().getString(R.string.setting_background_server_alert_mode_v_about));
            }

        } else {
            binding.llBackgroundMode.setVisibility(View.GONE);
        }
    }

}
