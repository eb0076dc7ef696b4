/*
 * Shows the current user's task lists and switches between received and sent tasks in one fragment
 * container. After the base activity's loadViewLayout, findViewById and setListener hooks run, the
 * radio buttons replace the container's fragment and record the choice in countFlag.
 * NotifyMyTaskView reads countFlag to find the shown fragment by tag and reload its data.
 * Title-bar buttons open two popup menus, a server screen, or close the activity, and activity
 * results are passed on to both task fragments.
 */
package com.evvonex.im.ui.Task;

import com.evvonex.im.utils.DisplayUtils;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.Task.Fragment.FinishedFragment;
import com.evvonex.im.ui.Task.Fragment.ReceiveFragment;
import com.evvonex.im.ui.Task.Fragment.SendFragment;
import com.evvonex.im.ui.contacts.AddAccountsActivity;
import com.evvonex.im.ui.contacts.group.GroupChatSelectedActivity;
import com.evvonex.im.ui.multiserver.ServerActivity;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.Utils;

public class TaskActivity extends BaseActivity implements OnClickListener {
    private final String TAG = SendFragment.class.getSimpleName();
    // ================= 顶部标题栏 ======================
    private ImageView activity_task_more, arenew_main_title_tool, arenew_main_title_mulit_user, arenew_main_title_task;
    private LinearLayout activity_task_title_back;

    // 接收/发送任务的切换
    private RadioGroup activity_task_radiogroup_task;


    private ReceiveFragment receiveFragment;
    private SendFragment sendFragment;
    private FinishedFragment finishedFragment;

    private FragmentManager manager;

    // PopupWindow
    private LinearLayout activity_task_sendGroupTalk;
    private LinearLayout activity_task_addContacts;
    private PopupWindowSafety pop, pop_more;

    // 已完成的任务入口
    private LinearLayout activity_task_taskFinished;

    private String currentUserInfo;
    private TextView tv_status;

    /**
     * Selects the list that NotifyMyTaskView refreshes: 0 for received tasks, 1 for sent tasks. It
     * starts at 0 because findViewById first shows a ReceiveFragment.
     */
    private int countFlag = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task);

        // The activity is registered in both IMApp's and Utils' activity lists; only the IMApp
        // entry is removed here, in onBackPressed.
        IMApp.getApp().addActivity(this);

        // Null when the launching intent has no "currentUserInfo" extra; initData later shows this
        // value in tv_status.
        currentUserInfo = getIntent().getStringExtra("currentUserInfo");

        Utils.addActivity(this);
    }

    @Override
    protected void findViewById() {
        // 注册 fragment
        manager = getFragmentManager();

        // The first fragment is a new ReceiveFragment, not the receiveFragment field. It is found
        // later only through the "receiveFrgment" tag.
        FragmentTransaction tran = manager.beginTransaction();
        tran.replace(R.id.activity_task_fragment, new ReceiveFragment(), "receiveFrgment");
        tran.addToBackStack(null);
        tran.commit();

        activity_task_radiogroup_task = (RadioGroup) findViewById(R.id.activity_task_radiogroup_task);

        arenew_main_title_tool = (ImageView) findViewById(R.id.arenew_main_title_tool);
        arenew_main_title_mulit_user = (ImageView) findViewById(R.id.arenew_main_title_mulit_user);
        arenew_main_title_task = (ImageView) findViewById(R.id.arenew_main_title_task);
        activity_task_title_back = (LinearLayout) findViewById(R.id.activity_task_title_back);
        activity_task_more = (ImageView) findViewById(R.id.activity_task_more);

        tv_status = (TextView) findViewById(R.id.tv_status);

        // Must run after tv_status is looked up, since initData writes to it.
        initData();
    }

    private void initData() {

        tv_status.setText(currentUserInfo);

        // These instances are reused on each radio click, so switching back to a tab shows the
        // same fragment object rather than a new one.
        receiveFragment = new ReceiveFragment();
        sendFragment = new SendFragment();
        finishedFragment = new FinishedFragment();
    }

    @Override
    protected void setListener() {
        activity_task_more.setOnClickListener(this);

        // Every child of the group is cast to RadioButton, so the layout may hold only
        // RadioButtons here.
        for (int j = 0; j < activity_task_radiogroup_task.getChildCount(); j++) {
            RadioButton rb = (RadioButton) activity_task_radiogroup_task.getChildAt(j);
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Each click commits a replace and adds a back stack entry, so switching tabs
                    // repeatedly piles up entries.
                    FragmentTransaction tran = manager.beginTransaction();
                    switch (arg0.getId()) {
                        case R.id.activity_task_receive_task:
                            countFlag = 0;
                            tran.replace(R.id.activity_task_fragment, receiveFragment, "receiveFrgment");

                            break;
                        case R.id.activity_task_send_task:
                            countFlag = 1;
                            tran.replace(R.id.activity_task_fragment, sendFragment, "sendFrgment");
                            break;

                        // For any other id the transaction has no operations but is still added to
                        // the back stack and committed.
                        default:
                            break;
                    }
                    tran.addToBackStack(null);
                    tran.commit();
                }
            });
        }

        arenew_main_title_tool.setOnClickListener(this);
        arenew_main_title_mulit_user.setOnClickListener(this);
        arenew_main_title_task.setOnClickListener(this);
        activity_task_title_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.arenew_main_title_task:
                // 刷新当前显示的任务列表
                NotifyMyTaskView();

                break;

            case R.id.arenew_main_title_tool:
                showPopupWindow();
                // showPopupWindow builds a new window each time, which then drops 1 dp below the
                // tapped icon.
                pop.showAsDropDown(v, 0, DisplayUtils.dip2px(context, 1));
                break;

            case R.id.arenew_main_title_mulit_user:
                ServerActivity.start(this);

                break;


            case R.id.activity_task_title_back:

                finish();
                // Plays the right-slide exit animation in place of the default one.
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                break;

            case R.id.activity_task_more:
                // 点击之后弹出popupWindow

                showTaskMorePopupWindow();
                // showTaskMorePopupWindow rebuilds pop_more each time; it is then anchored 1 dp
                // below the "more" icon.
                pop_more.showAsDropDown(v, 0, DisplayUtils.dip2px(context, 1));
                break;

            default:
                break;
        }
    }

    private void showTaskMorePopupWindow() {
        // Dismissing the old window before replacing the field keeps an earlier popup from staying
        // on screen with no reference left to close it.
        if (pop_more != null) {
            pop_more.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.activity_task_more_pop, null);

        // Wrap-content size and focusable, with a transparent background and outside touches
        // allowed, so a tap outside the menu closes it.
        pop_more = new PopupWindowSafety(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop_more.setOutsideTouchable(true);
        pop_more.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop_more.setFocusable(true);

        activity_task_taskFinished = (LinearLayout) view.findViewById(R.id.activity_task_taskFinished);

        activity_task_taskFinished.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the finished-tasks screen with a left-push animation, then closes this
                // menu.
                startActivity(new Intent(TaskActivity.this, TaskFinishedActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                pop_more.dismiss();
            }
        });
    }
    
    private void showPopupWindow() {
        if (pop != null) {
            pop.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.activity_task_tilte_pop, null);

        // Uses the same window settings as the "more" menu; the layout holds the group-chat and
        // add-contacts entries.
        pop = new PopupWindowSafety(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);

        activity_task_sendGroupTalk = (LinearLayout) view.findViewById(R.id.activity_task_sendGroupTalk);
        activity_task_addContacts = (LinearLayout) view.findViewById(R.id.activity_task_addContacts);

        activity_task_sendGroupTalk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent_task = new Intent(TaskActivity.this, GroupChatSelectedActivity.class);

                Bundle bundle = new Bundle();
                // Passes "isCreat" = true so GroupChatSelectedActivity is opened for creating a
                // group.
                bundle.putBoolean("isCreat", true);
                intent_task.putExtras(bundle);

                startActivity(intent_task);
                pop.dismiss();
            }
        });

        activity_task_addContacts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TaskActivity.this, AddAccountsActivity.class));

                pop.dismiss();
            }
        });
    }

    /**
     * 被通知的任务列表更新
     */
    @Override
    public void NotifyMyTaskView() {
        // The lookup goes by tag, not by field, so before any tab click the refresh reaches the
        // initial ReceiveFragment that findViewById added. Any countFlag value other than 0 or 1
        // refreshes nothing.
        if (countFlag == 0) {
            //接收的任务刷新
            ReceiveFragment receiveFrg = (ReceiveFragment) manager.findFragmentByTag("receiveFrgment");
            receiveFrg.runInitData();
        } else if (countFlag == 1) {
            //发送的任务刷新
            SendFragment sendFrg = (SendFragment) manager.findFragmentByTag("sendFrgment");
            sendFrg.runInitData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super pops the top back stack entry if there is one, but finish() then closes the
        // activity anyway, so back never just returns to an earlier tab.
        super.onBackPressed();
        IMApp.getApp().removeActivity(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to both field fragments whichever is showing, and to them before super
        // runs.
        receiveFragment.onActivityResult(requestCode, resultCode, data);
        sendFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
