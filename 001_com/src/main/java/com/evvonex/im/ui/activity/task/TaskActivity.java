/*
 * Shows the user's task screen, holding either the received-task list or the sent-task list in one
 * container, with a title bar that offers an add menu, a server menu, a history popup and a
 * long-press route into the gesture screen. The setup hooks depend on each other:
 * loadContentLayout creates the binding, findViews copies title-bar views out of it, setViews
 * fills the title and places the received fragment, and setListener wires the clicks. frgFlag
 * records which list is showing, and a chat listener registered in setListener reads it to refresh
 * the received list when a task message arrives, until onDestroy unregisters that listener. A
 * static TaskTitleListener passed to start receives the hidden password that the gesture screen
 * returns.
 */
package com.evvonex.im.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityTaskBinding;
import com.evvonex.im.listener.TaskTitleListener;
import com.evvonex.im.ui.activity.AddActivity;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.MultiAccountActivity;
import com.evvonex.im.ui.activity.RegisterInviteActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.activity.setting.GestureActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.ui.fragment.TaskReceiveFragment;
import com.evvonex.im.ui.fragment.TaskSendFragment;
import com.evvonex.im.ui.view.CustomTextView;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.PopupWindowUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.TaskUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.ReceiverChatListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Chat;
import com.zxing.activity.CaptureActivity;

public class TaskActivity extends BaseBindingActivity {
    private ActivityTaskBinding binding;
    private ImageView idHomepageIvAdd;
    private ImageView idHomepageIvMulit;
    private ImageView idHomepageIvSeek;
    private CustomTextView idHomepageTaskTotal;
    private CustomTextView idHomepageTvAppTitle;
    private CustomTextView idHomepageTvUsername;
    private RelativeLayout arenewMainTask;
    private PopupWindow pop_history;
    private FragmentManager manager;
    private TaskReceiveFragment receiveFragment;
    private TaskSendFragment sendFragment;
    /**
     * Serves both as the fragment transaction tag and as the switch the chat listener checks; only
     * the value "receiveFrg" lets an incoming task message refresh the list.
     */
    private String frgFlag = "receiveFrg";
    private ReceiverChatListener receiverChatListener = null;
    /**
     * Starts true, so chat-driven refreshes are skipped until setDestroyView(false) is called.
     */
    private boolean isDestroyView = true;
    /**
     * Static so the listener is still set when onActivityResult runs after the gesture screen
     * returns; the one-argument start overwrites it with null.
     */
    private static TaskTitleListener onTaskTitleListener;


    /**
     * home title menu pop window
     */
    private PopupWindow menuPopupWindow = null;

    /**
     * The listener is stored before the activity is launched, so it replaces whatever an earlier
     * launch left behind.
     */
    public static void start(Activity activity, TaskTitleListener listener) {
        onTaskTitleListener = listener;
        Intent intent = new Intent();
        intent.setClass(activity, TaskActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity) {
        start(activity, null);
    }

    @Override
    protected void loadContentLayout() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The view is attached to contentLayout here, and findViews reads every title-bar view
        // from this binding, so it must exist before findViews runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_task, contentLayout, true);
        // Registers the activity with TaskUtil; the back button, onBackPressed and the back click
        // all call removeAct to undo this.
        TaskUtil.addActivity(this);
    }

    @Override
    protected void findViews() {

        idHomepageTvAppTitle = binding.homeTitle.idHomepageTvAppTitle;
        idHomepageTvUsername = binding.homeTitle.idHomepageTvUsername;
        arenewMainTask = binding.homeTitle.arenewMainTask;
        idHomepageIvSeek = binding.homeTitle.idHomepageIvSeek;
        idHomepageIvAdd = binding.homeTitle.idHomepageIvAdd;
        idHomepageIvMulit = binding.homeTitle.idHomepageIvMulit;
        idHomepageTaskTotal = binding.homeTitle.idHomepageTaskTotal;
    }

    @Override
    protected void setViews() {
        // Needs the title views resolved in findViews, otherwise these setText calls would hit
        // null fields.
        setTitleMenu();

        receiveFragment = new TaskReceiveFragment();
        manager = getSupportFragmentManager();
        FragmentTransaction tran = manager.beginTransaction();
        tran.replace(R.id.fragment_task, receiveFragment, frgFlag);
        // Each switch between lists pushes another back-stack entry.
        tran.addToBackStack(null);
        tran.commit();

        // Created once and reused by every switch to the sent list, so the same instance is
        // swapped in and out.
        sendFragment = new TaskSendFragment();
    }

    @Override
    protected void setListener() {

        binding.setTaskBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                TaskUtil.removeAct(TaskActivity.this);
                finish();
            }
        });
        binding.setTaskMoreOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //历史任务
                historyShow();
                // historyShow always builds a new popup first, so pop_history is non-null here; it
                // drops below the more button with a 1dp vertical gap.
                pop_history.showAsDropDown(findViewById(R.id.activity_task_more), 0,
                        DisplayUtils.dip2px(context, 1.0F));
            }
        });

        binding.setTaskSendOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发出的任务
                frgFlag = "sendFrg";
                FragmentTransaction tranReceive = manager.beginTransaction();
                tranReceive.replace(R.id.fragment_task, sendFragment, frgFlag);
                tranReceive.addToBackStack(null);
                tranReceive.commit();
            }
        });

        binding.setTaskReceiveOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收到的任务
                frgFlag = "receiveFrg";
                FragmentTransaction tranSend = manager.beginTransaction();
                tranSend.replace(R.id.fragment_task, receiveFragment, frgFlag);
                tranSend.addToBackStack(null);
                tranSend.commit();
            }
        });

        TaskMsgListener();

        setMenuOnclick();
    }

    private void TaskMsgListener() {
        receiverChatListener = new ReceiverChatListener() {
            @Override
            public void onReceive(Chat chat) {
                // A task message while the sent list is showing is ignored, even though
                // receiveFragment still exists.
                if (receiveFragment != null && !isDestroyView) {
                    if (chat.getMsgType() == ChatMsgApi.TYPE_TASK
                            && !TextUtils.isEmpty(frgFlag)
                            && frgFlag.equals("receiveFrg")) {
                        receiveFragment.refresh();
                    }
                }
            }
        };
        // Passing true registers the listener; onDestroy passes false with this same instance to
        // remove it.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeChatListener(receiverChatListener, true);
    }

    /**
     * This setter is the only code shown that changes the refresh gate, so refreshes stay off
     * unless a caller passes false.
     */
    public void setDestroyView(boolean isdestroyView) {
        this.isDestroyView = isdestroyView;
    }

    private void historyShow() {
        // The previous popup is dismissed before being replaced, so repeated taps never leave two
        // history popups open.
        if (pop_history != null) {
            pop_history.dismiss();
        }

        //历史任务
        View view = getLayoutInflater().inflate(R.layout.activity_task_more_pop, null);
        pop_history = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

       /*
        * 去除pop背景
        * */
        pop_history.setOutsideTouchable(true);
        // The transparent drawable hides the default popup frame while still giving the window a
        // background, which outside-touch dismissal relies on.
        pop_history.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop_history.setFocusable(true);

        //任务完成
        View task_finished = view.findViewById(R.id.activity_task_taskFinished);
        /*点击隐藏pop展示已完成任务*/
        task_finished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop_history != null) {
                    pop_history.dismiss();
                }
                // The popup closes before the finished-task screen opens.
                TaskFinishActivity.start(activity);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass may pop a fragment entry first, but finish() follows anyway, so back
        // always closes the whole screen.
        super.onBackPressed();
        TaskUtil.removeAct(TaskActivity.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverChatListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeChatListener(receiverChatListener, false);
        }
    }

    private void setTitleMenu() {
        // Without a main account, the title falls back to the plain string and the username view
        // keeps its layout text.
        Account account = RequestHelper.getMainAccount();
        String appTitle = getString(R.string.main_tasks);
        if (account != null) {
            idHomepageTvAppTitle.setText(PreLoginUtils.getAppTitle(appTitle, account.getID()));
            idHomepageTvUsername.setText(" @" + PreLoginUtils.getElogo(account.getName(), account.getID()));
        } else {
            idHomepageTvAppTitle.setText(getString(R.string.main_tasks));
        }

        // Hides the title-bar parts that this screen does not use.
        arenewMainTask.setVisibility(View.INVISIBLE);
        idHomepageIvSeek.setVisibility(View.INVISIBLE);
        idHomepageTaskTotal.setVisibility(View.GONE);

    }

    /**
     * One request code, shared by the scanner launch and the check in onActivityResult.
     */
    private final int SCAN_REQUEST_CODE = 122;

    private void setMenuOnclick() {


        binding.homeTitle.setAddOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idHomepageIvAdd.setPressed(true);
                // A new menu view is inflated on every tap, and menuPopupWindow is pointed at the
                // newest popup.
                ViewGroup popupWindow_view = (ViewGroup) getLayoutInflater().inflate(R.layout.view_popwindow_add, null, false);
                if (popupWindow_view != null) {
                    ((TextView) popupWindow_view.findViewById(R.id.id_tv_homepage_addfriend)).setText(R.string.add);

                    // Only direct children get the listener; a child whose id is not handled in
                    // menuPopOnclickListener just closes the popup.
                    for (int i = 0; i < popupWindow_view.getChildCount(); i++) {
                        popupWindow_view.getChildAt(i).setOnClickListener(new menuPopOnclickListener());
                    }
                    // Shown against the add icon with an x offset of -220 and a y offset taken
                    // from the tapped view's y position.
                    menuPopupWindow = PopupWindowUtil.showPopupwindow(popupWindow_view, idHomepageIvAdd, -220, (int) view.getY());
                }
            }
        });
        binding.homeTitle.setMulitOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idHomepageIvMulit.setPressed(true);
                ViewGroup popupWindow_view = (ViewGroup) getLayoutInflater().inflate(R.layout.view_popwindow_server, null, false);
                if (popupWindow_view != null) {

                    for (int i = 0; i < popupWindow_view.getChildCount(); i++) {
                        popupWindow_view.getChildAt(i).setOnClickListener(new menuPopOnclickListener());
                    }
                    // The server menu is anchored to the add icon, the same as the add menu.
                    menuPopupWindow = PopupWindowUtil.showPopupwindow(popupWindow_view, idHomepageIvAdd, -220, (int) view.getY());
                }
            }
        });

        binding.homeTitle.idLlHomePrompt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // CODE_GET_HIDDENLIST also makes the gesture screen check for a hidden password;
                // onActivityResult forwards the password to onTaskTitleListener.
                GestureActivity.startForResult(TaskActivity.this, GestureActivity.CODE_GET_HIDDENLIST, GestureActivity.TYPE_SETTING_PWD);
                return true;
            }
        });

    }

    private class menuPopOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_homepage_ll_addfriend:
                    AddActivity.start(context);
                    break;
                case R.id.id_homepage_ll_addGroup:
                    SelectContactActivity.startCreateGroup(activity);
                    break;
                case R.id.id_homepage_ll_sweep:
                    CaptureActivity.startActivityForResult(TaskActivity.this, SCAN_REQUEST_CODE);
                    break;
                case R.id.id_homepage_ll_sweepcode:
                    // A user id of 0 skips the QR screen, but the popup is still dismissed below.
                    long userID = RequestHelper.getUserID();
                    if (userID != 0) {
                        QRCodeActivity.start(TaskActivity.this, userID);
                    }
                    break;
                case R.id.id_homepage_ll_addServer:
                    MultiAccountActivity.start(context, false);
                    break;
                case R.id.id_homepage_ll_messageInvite:
                    RegisterInviteActivity.start(context);
                    break;

            }
            // Runs after every branch, including ids that no case matches.
            PopupWindowUtil.dismisPopupwindow(menuPopupWindow);
        }
    }

    @Override
    protected void setToolBar() {
        // The base toolbar is hidden because the layout's own title bar takes its place.
        showToolBar(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive without a data intent are ignored for both request codes.
        if (data != null) {
            if (requestCode == SCAN_REQUEST_CODE) {
                AddActivity.dealScanResult(this, SCAN_REQUEST_CODE, resultCode, data);
            } else if (requestCode == GestureActivity.CODE_GET_HIDDENLIST) {
                // If the extra is absent, pwdStr is null and is passed to the listener unchanged.
                String pwdStr = data.getStringExtra("HIDDEN_FRIEND_PWD");
                if (onTaskTitleListener != null) {
                    onTaskTitleListener.onTaskTitleClick(pwdStr);
                }
            }
        }
    }
}
