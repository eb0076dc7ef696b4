/*
 * Privacy settings screen that mixes local preferences with settings kept on the server. Speaker
 * mode is stored in SettingConfig as the string "true" or "false", and the share reminder is
 * stored as a boolean in the app's SharedPreferences. The four search-by checkboxes are read in
 * one getSetting call and written one at a time through setUserSetting, each with its own type
 * code. The friend-request verification mode is read and written as PersonalData of type 4;
 * addBuddyIndex is what drives both its label and the checkmark in the chooser dialog. Every
 * server call logs its start time, end time, elapsed milliseconds and, on failure, the error code
 * through TrackLog.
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

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityPrivacyBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.BlackListActivity;
import com.evvonex.im.utils.OnlineSaleUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.bean.UserSetting;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends BaseBindingActivity
{
    private ActivityPrivacyBinding binding;

    private TextView mTvBuddyRequest;
    private CheckBox cbSearchDood;
    private CheckBox cbSearchPhone;
    private CheckBox cbSearchMail;
    private CheckBox cbSearchNewFriend;
    private CheckBox cbShareRemind;
    private CheckBox cbSpeakerMode;
    private LinearLayout cardVerify;
    private LinearLayout cardBlacklist;

    /**
     * The 0-based index into buddyRequestRemindItems of the mode last confirmed by the server. It
     * starts at 0, so the dialog marks the first row until the fetch succeeds.
     */
    private int addBuddyIndex = 0;
    /**
     * The row last sent to the server. It is copied into addBuddyIndex only when setPersonalData
     * succeeds, so a failed write leaves the label unchanged.
     */
    private int tempIndex = 0;
    /**
     * The labels are in the same order as the dialog's rows one to three. Index i is therefore the
     * label for row i and for setBuddyRequest(i). The strings are resolved through the application
     * context when the activity is created.
     */
    final CharSequence[] buddyRequestRemindItems = new CharSequence[]
            {IMApp.getAppContext()
                  .getString(R.string.groupVerify),
             IMApp.getAppContext()
                  .getString(R.string.add_friends_no),
             IMApp.getAppContext()
                  .getString(R.string.add_friends_yes)};
    /**
     * In-memory mirror of the stored "cbShareRemind" preference. It is read with a default of
     * true, so the box starts checked when nothing has been saved.
     */
    private boolean isCbShareRemind;

    public static void start(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PrivacyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar()
    {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout()
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_privacy, contentLayout, true);
    }

    @Override
    protected void findViews()
    {
        cbSearchDood = binding.cbSearchDoudou;
        cbSearchPhone = binding.cbSearchPhone;
        cbSearchMail = binding.cbSearchMail;
        cbSearchNewFriend = binding.cbSearchNewFriend;
        cbShareRemind = binding.cbShareRemind;
        cbSpeakerMode = binding.cbReceiverMode;
        mTvBuddyRequest = binding.tvBuddyRequest;//好友申请验证方式
        cardVerify = binding.cardVerify;
        cardBlacklist = binding.cardBlacklist;
        // The verification card is hidden when getOneWayBuddy() is true, and the blacklist card is
        // hidden in the online-sale version.
        if (RequestHelper.getOneWayBuddy())
        {
            cardVerify.setVisibility(View.GONE);
        }
        if (OnlineSaleUtil.isOnlineSaleVersion())
        {
            cardBlacklist.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViews()
    {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.title_activity_privacy), 0);

        String speakerOn = SettingConfig.getConfig(this, "speakerOn");
        // TextUtils.equals accepts null, so a missing "speakerOn" value leaves the box unchecked.
        if (TextUtils.equals(speakerOn, String.valueOf(true)))
        {
            cbSpeakerMode.setChecked(true);
        }
        else
        {
            cbSpeakerMode.setChecked(false);
        }

        isCbShareRemind = IMApp.getSharedPreferences()
                               .getBoolean("cbShareRemind", true);
        cbShareRemind.setChecked(isCbShareRemind);

        // Captured before the request so each callback can log start, end and elapsed time. For
        // example, start 1000 and end 1250 log "...,1000,1250,250".
        final long time_getSetting_start = System.currentTimeMillis();
        RequestHelper.getSetting(new RequestCallBack<UserSetting, Void, Void>(true, context)
        {
            @Override
            public void handleSuccess(UserSetting userSetting, Void aVoid, Void aVoid2)
            {
                TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.getSetting()_handleSuccess:" + time_getSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getSetting_start));
                // A server value of 0 means the box is checked. This is the reverse of the write
                // path below, where a checked box sends 0 and an unchecked one sends 1.
                cbSearchDood.setChecked(userSetting.getSearchByBean() == 0);
                cbSearchPhone.setChecked(userSetting.getSearchByPhone() == 0);
                cbSearchMail.setChecked(userSetting.getSearchByMail() == 0);
                cbSearchNewFriend.setChecked(userSetting.getSearchByNewFriend() == 0);
            }

            @Override
            public void handleFailure(int code, String reason)
            {
                TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.getSetting()_handleFailure:" + time_getSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getSetting_start) + "," + code);
                super.handleFailure(code, reason);
            }
        });

        // Only type 4 is requested, so the success handler reads the first element of the reply.
        ArrayList<Integer> types = new ArrayList<>();
        types.add(4);
        final long time_getPersonalData = System.currentTimeMillis();
        RequestHelper.getPersonalData(types, new RequestCallBack<List<PersonalData>, Void, Void>()
        {
            @Override
            public void handleSuccess(List<PersonalData> personalDatas, Void aVoid, Void aVoid2)
            {
                TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.getPersonalData()_handleSuccess:" + time_getPersonalData + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPersonalData));
                // If the reply is null or empty, addBuddyIndex keeps its value and the label is
                // not set.
                if (personalDatas != null && !personalDatas.isEmpty())
                {
                    // The server stores the verification mode 1-based and the array is 0-based.
                    // For example, value 3 gives index 2, which is add_friends_yes.
                    addBuddyIndex = personalDatas.get(0)
                                                 .getValue() - 1;
                    mTvBuddyRequest.setText(buddyRequestRemindItems[addBuddyIndex]);
                }
            }

            @Override
            public void handleFailure(int code, String reason)
            {
                TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.getPersonalData()_handleFailure:" + time_getPersonalData + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPersonalData) + "," + code);
                super.handleFailure(code, reason);
            }
        });
    }

    @Override
    protected void setListener()
    {
        // The title's back button just finishes this screen.
        this.findViewById(R.id.id_bt_title_leftbutton)
            .setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        binding.setRlBlackListOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BlackListActivity.start(activity);
            }
        });
        binding.setTvDeleteAllChatMsgOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final long time_deleteAllMsg_start = System.currentTimeMillis();
                // On failure the base RequestCallBack handling runs first, and then a
                // delete-failure toast is shown. On success only the success toast is shown.
                RequestHelper.deleteAllMsg(true, new RequestCallBack(true, context)
                {
                    @Override
                    public void handleSuccess(Object o, Object o2, Object o3)
                    {
                        TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.deleteAllMsg()_handleSuccess:" + time_deleteAllMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteAllMsg_start));
                        ToastUtil.showShort(R.string.delete_all_msg_success);
                    }

                    @Override
                    public void handleFailure(int code, String reason)
                    {
                        TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.deleteAllMsg()_handleFailure:" + time_deleteAllMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteAllMsg_start) + "," + code);
                        super.handleFailure(code, reason);
                        ToastUtil.showShort(R.string.delete_failure);
                    }
                });
            }
        });
        binding.setTvChatMsgBackUpOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ChatMsgBackupActivity.start(activity);
            }
        });

        binding.setRlBuddyRequestOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setBuddyRequestDialog();
            }
        });
        // Saved on every change as the string form of the boolean, the same form that setViews
        // compares against.
        cbSpeakerMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                SettingConfig.setConfig(PrivacyActivity.this, "speakerOn", String.valueOf(isChecked));
            }
        });
        // Each search checkbox sends the box's current state as a byte, 0 if checked and 1 if not,
        // under its own type code (3, 4, 5 or 20). Only a log entry follows success.
        binding.setCbSearchDoodOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setUserSetting(3, (byte) (cbSearchDood.isChecked() ? 0 : 1));
            }
        });
        binding.setCbSearchPhoneOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setUserSetting(4, (byte) (cbSearchPhone.isChecked() ? 0 : 1));
            }
        });
        binding.setCbSearchMailOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setUserSetting(5, (byte) (cbSearchMail.isChecked() ? 0 : 1));
            }
        });
        binding.setCbSearchNewFiendOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setUserSetting(20, (byte) (cbSearchNewFriend.isChecked() ? 0 : 1));
            }
        });
        // The stored flag is flipped and saved synchronously with commit(), and then the box is
        // set from the flag. This keeps the box matching the preference rather than relying on the
        // box's own toggle.
        binding.setCbShareRemindOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isCbShareRemind)
                {
                    isCbShareRemind = false;
                    IMApp.getSharedPreferences()
                         .edit()
                         .putBoolean("cbShareRemind", false)
                         .commit();
                }
                else
                {
                    isCbShareRemind = true;
                    IMApp.getSharedPreferences()
                         .edit()
                         .putBoolean("cbShareRemind", true)
                         .commit();
                }
                cbShareRemind.setChecked(isCbShareRemind);
            }
        });

    }

    /**
     * Note the argument order: RequestHelper.setSetting takes the value before the type. On
     * success it only logs; on failure it logs the code and passes to the base RequestCallBack
     * handling.
     */
    public void setUserSetting(int type, byte value)
    {
        final long time_setSetting_start = System.currentTimeMillis();
        RequestHelper.setSetting(value, type, new RequestCallBack(true, context)
        {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3)
            {
                TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.setSetting()_handleSuccess:" + time_setSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setSetting_start));
            }

            @Override
            public void handleFailure(int code, String reason)
            {
                TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.setSetting()_handleFailure:" + time_setSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setSetting_start) + "," + code);
                super.handleFailure(code, reason);
            }
        });
    }

    /**
     * Converts the 0-based dialog row into the server's 1-based value, so row 2 is sent as value
     * 3. The label changes only after the server accepts the value.
     */
    private void setBuddyRequest(int i)
    {
        PersonalData bean = new PersonalData();
        bean.setType(4);
        bean.setValue(i + 1);
        tempIndex = i;
        ArrayList<PersonalData> setBeans = new ArrayList<>();
        setBeans.add(bean);
        final long time_setPersonalData_start = System.currentTimeMillis();
        RequestHelper.setPersonalData(setBeans, new RequestCallBack(true, context)
        {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3)
            {
                TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.setPersonalData()_handleSuccess:" + time_setPersonalData_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setPersonalData_start));
                addBuddyIndex = tempIndex;
                mTvBuddyRequest.setText(buddyRequestRemindItems[addBuddyIndex]);
            }

            @Override
            public void handleFailure(int code, String reason)
            {
                TrackLog.save(PrivacyActivity.class.getSimpleName() + "_RequestHelper.setPersonalData()_handleFailure:" + time_setPersonalData_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setPersonalData_start) + "," + code);
                super.handleFailure(code, reason);
            }
        });
    }

    /**
     * Sizing, content and background are applied to the window after show(). The custom three-row
     * layout then fills the screen width, wraps its height and sits on a transparent background.
     */
    private void setBuddyRequestDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow()
              .setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_three_line);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        window.setBackgroundDrawableResource(R.color.transparent);
        // All three check images start hidden, and exactly one is then shown for addBuddyIndex.
        // Any index other than 0 or 1 marks the third row.
        window.findViewById(R.id.iv_one_img)
              .setVisibility(View.GONE);
        window.findViewById(R.id.iv_two_img)
              .setVisibility(View.GONE);
        window.findViewById(R.id.iv_three_img)
              .setVisibility(View.GONE);

        TextView tv_top_title = (TextView) window.findViewById(R.id.tv_top_title);
        TextView tv_one_title = (TextView) window.findViewById(R.id.tv_one_title);
        TextView tv_two_title = (TextView) window.findViewById(R.id.tv_two_title);
        TextView tv_three_title = (TextView) window.findViewById(R.id.tv_three_title);

        tv_top_title.setText(R.string.friend_verify_type);
        tv_one_title.setText(R.string.groupVerify);
        tv_two_title.setText(R.string.add_friends_no);
        tv_three_title.setText(R.string.add_friends_yes);
        if (addBuddyIndex == 0)
        {
            window.findViewById(R.id.iv_one_img)
                  .setVisibility(View.VISIBLE);
        }
        else if (addBuddyIndex == 1)
        {
            window.findViewById(R.id.iv_two_img)
                  .setVisibility(View.VISIBLE);
        }
        else
        {
            window.findViewById(R.id.iv_three_img)
                  .setVisibility(View.VISIBLE);
        }
        // Each row sends its own index and closes the dialog at once, without waiting for the
        // server. The label on the page updates later, in setBuddyRequest's success callback.
        window.findViewById(R.id.ll_one_line)
              .setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {
                      setBuddyRequest(0);
                      dialog.dismiss();
                  }
              });
        window.findViewById(R.id.ll_two_line)
              .setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {
                      setBuddyRequest(1);
                      dialog.dismiss();
                  }
              });
        window.findViewById(R.id.ll_three_line)
              .setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {
                      setBuddyRequest(2);
                      dialog.dismiss();
                  }
              });
    }

}
