/*
 * Runs the general settings screen: the online-status switch, font size, display language,
 * clearing chat history and a chart page. setViews fetches the user's setting from the server and
 * sets the switch from it, and the listener added in setListener sends the user's own toggles back
 * with setSetting. Clearing history chains two requests, with deleteSystemMessages sent only after
 * deleteAllMsg succeeds. Choosing a language saves it, clears stored client data and restarts the
 * app half a second later. setViews and setListener both use binding, so they rely on
 * loadContentLayout having run first.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityGeneralBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.PieChartWithlineActivity;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.MultiLanguageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.UserSetting;

public class GeneralActivity extends BaseBindingActivity {

    private ActivityGeneralBinding binding;
    /**
     * True only while the getSetting success callback calls setChecked, and false at every other
     * time.
     */
    private boolean updatingFromServer;
    private final String MSG_BACKUP = "BackUp/vrvbackup";           //消息备份恢复路径

    /**
     * Plain launch with no extras and no result expected.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GeneralActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The base toolbar is hidden; the title bar from setSubPageTitle in setViews is used
        // instead, and its left button is wired to finish() in setListener.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflated straight into contentLayout (attach true); every later step reaches its views
        // through this binding.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_general, contentLayout, true);

    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false,
                R.drawable.title_back_btn, getString(R.string.title_activity_general), 0);

        // The language label is filled at once from the saved locale, without waiting for any
        // request.
        binding.tvLanguage.setText(MultiLanguageUtil.getInstance().getLanguageLocale());
        // Start time that both callbacks use to log start, end and elapsed milliseconds.
        final long time_getSetting_start = System.currentTimeMillis();
        RequestHelper.getSetting(new RequestCallBack<UserSetting, Void, Void>(){
            @Override
            public void handleSuccess(UserSetting us, Void arg2, Void arg3) {
                TrackLog.save(GeneralActivity.class.getSimpleName()+"_RequestHelper.getSetting()_handleSuccess:"+
                        time_getSetting_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getSetting_start));
                // Only 0 checks the switch; any other value unchecks it. For example, getOnline()
                // = 1 gives setChecked(false).
                byte result = us.getOnline();//0login                  1logoff
                // The listener from setListener also fires on this programmatic change, so the flag
                // makes it skip sending setSetting back to the server.
                updatingFromServer = true;
                binding.cbGeneralBuddyOnline.setChecked(result == 0 ? true : false);//如果是0,则开关checkd(true)
                updatingFromServer = false;
            }

            @Override
            public void handleFailure(int code, String errMsg) {
                TrackLog.save(GeneralActivity.class.getSimpleName()+"_RequestHelper.getSetting()_handleFailure:"+
                        time_getSetting_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getSetting_start)+","+code);
                // On failure the switch keeps whatever state the layout gave it.
                super.handleFailure(code, errMsg);
            }
        });

    }

    @Override
    protected void setListener() {

        binding.setRlGeneralOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GeneralActivity.this, PieChartWithlineActivity.class));
            }
        });

        binding.setRlFontSizeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontSizeActivity.start(activity);
            }
        });

        binding.cbGeneralBuddyOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (updatingFromServer) {
                    return;
                }
                final long time_setSetting_start = System.currentTimeMillis();
                // Writes with the same mapping used when reading: checked sends byte 0, unchecked
                // sends byte 1. The second argument is passed as 1.
                RequestHelper.setSetting( (byte) (isChecked ? 0 : 1), 1, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o1, Object o2, Object o3) {
                        TrackLog.save(GeneralActivity.class.getSimpleName()+"_RequestHelper.setSetting()_handleSuccess:"+
                                time_setSetting_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_setSetting_start));
                        // The changed-state flag is raised only after the server accepts the new
                        // value.
                        SettingConfig.setOnLineStateChange(true);
                    }
                    @Override
                    public void handleFailure(int code, String errMsg) {
                        TrackLog.save(GeneralActivity.class.getSimpleName()+"_RequestHelper.setSetting()_handleFailure:"+
                                time_setSetting_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_setSetting_start)+","+code);
                        super.handleFailure(code, errMsg);
                    }
                });
            }
        });

        binding.setCllClearMsg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChatHistory();
            }
        });

        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.setRlSelectLanguageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageDialog();
            }
        });
    }

    /**
     * @desc 清除历史记录
     **/
    private void clearChatHistory() {
        // The dialog is shown before its window is set up, so setContentView after show() replaces
        // the content AlertDialog puts in place when it first shows.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Touching outside does nothing; the cancel and confirm rows are the ways the dialog
        // reacts.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); //设置窗口大小
        window.setContentView(R.layout.layout_clear_history);
        window.setWindowAnimations(R.style.anim_menu_bottombar); 				//设置窗口弹出动画
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so it is not left open while the
                // deletion runs.
                dialog.dismiss();
                //清空消息记录，成功后再删除系统消息
                final long time_deleteAllMsg_start = System.currentTimeMillis();
                // Step one of two. Only its success leads on to deleteSystemMessages.
                RequestHelper.deleteAllMsg(true, new RequestCallBack(true, context) {
                    @Override
                    public void handleSuccess(Object object1, Object object2, Object object3) {
                        TrackLog.save("GeneralActivity_RequestHelper.deleteAllMsg()_handleSuccess:"+
                                time_deleteAllMsg_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_deleteAllMsg_start));
                        // The toast appears once chat messages are gone, before the system
                        // messages request has even started.
                        ToastUtil.showShort(getString(R.string.tip_clear_all_msg));
                        final long time_deleteSystemMessages_start = System.currentTimeMillis();
                        // A failure here is only logged and passed to the default handler; the
                        // messages already deleted in step one stay deleted.
                        RequestHelper.deleteSystemMessages(new RequestCallBack(false, activity, null) {
                            @Override
                            public void handleSuccess(Object object1, Object object2, Object object3) {
                                TrackLog.save("GeneralActivity_RequestHelper.deleteSystemMessages()_handleSuccess:"+
                                        time_deleteSystemMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_deleteSystemMessages_start));
                            }

                            @Override
                            public void handleFailure(int code, String errMsg) {
                                TrackLog.save("GeneralActivity_RequestHelper.deleteSystemMessages()_handleFailure:"+
                                        time_deleteSystemMessages_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_deleteSystemMessages_start)+","+code);
                                super.handleFailure(code, errMsg);
                            }
                        });
                    }

                    @Override
                    public void handleFailure(int code, String errMsg) {
                        TrackLog.save("GeneralActivity_RequestHelper.deleteAllMsg()handleFailure:"+
                                time_deleteAllMsg_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_deleteAllMsg_start));
                        // On failure deleteSystemMessages is never sent, so system messages are
                        // kept.
                        super.handleFailure(code, errMsg);
                    }
                });

            }
        });
    }

    //选择显示语言
    private void languageDialog() {
        // Unlike the clear-history dialog, this one keeps the default cancel-on-outside-touch
        // behaviour.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_three_line);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);

        // All three ticks are hidden first, so that exactly one is shown below.
        window.findViewById(R.id.iv_one_img).setVisibility(View.GONE);
        window.findViewById(R.id.iv_two_img).setVisibility(View.GONE);
        window.findViewById(R.id.iv_three_img).setVisibility(View.GONE);
        TextView tv_top_title = (TextView) window.findViewById(R.id.tv_top_title);
        TextView tv_one_title = (TextView) window.findViewById(R.id.tv_one_title);
        TextView tv_two_title = (TextView) window.findViewById(R.id.tv_two_title);
        TextView tv_three_title = (TextView) window.findViewById(R.id.tv_three_title);
        tv_top_title.setText(R.string.select_language);
        tv_one_title.setText(R.string.language_auto);
        tv_two_title.setText(R.string.language_simple_chinese);
        tv_three_title.setText(R.string.language_en);

        // Rows 0, 1 and 2 (automatic, simplified Chinese, English) line up with the index values
        // checked here and with those passed to changeLanguage.
        int lanIndex = MultiLanguageUtil.getInstance().getLanIndex();
        // The saved label is matched in every language; an empty one, or one matching neither named
        // language, ticks the automatic row.
        if (lanIndex == 1) {
            window.findViewById(R.id.iv_two_img).setVisibility(View.VISIBLE);
        } else if (lanIndex == 2) {
            window.findViewById(R.id.iv_three_img).setVisibility(View.VISIBLE);
        } else {
            window.findViewById(R.id.iv_one_img).setVisibility(View.VISIBLE);
        }

        window.findViewById(R.id.ll_one_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed on a tap; the app restarts shortly after anyway.
                changeLanguage(0);
            }
        });

        window.findViewById(R.id.ll_two_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage(1);
            }
        });

        window.findViewById(R.id.ll_three_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage(2);
            }
        });
    }

    /**
     * Saves the chosen index, clears the stored client data, then restarts after a delay. For
     * example, tapping English calls setConfiguration(2), and 500 ms later the app restarts.
     */
    private void changeLanguage(final int index){
        MultiLanguageUtil.getInstance().setConfiguration(index);
        SettingConfig.clearTempleClient();//清除用户保存的数据
        // The Handler uses the looper of the thread that calls this (the click thread), and the
        // 500 ms delay runs before the restart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The restart path depends on FileUtils.isAndroidM(): restartApp when it is true,
                // restartAppByActivity otherwise.
                if (FileUtils.isAndroidM()) {
                    AppUtils.restartApp();
                } else {
                    AppUtils.restartAppByActivity();
                }
                // Runs after the chosen restart call returns, to fetch the country list in the new
                // language.
                ProfileManager.doGetCountryList();//再次获取国家列表
            }
        },500);
    }

}
