/*
 * Shows one task message at the top of the screen and its replies in a list below it, with buttons
 * to finish, reply to, restore or pin the task. The launch extras are read in setToolBar, and
 * setViews binds the RecyclerView to replyList. Every onResume, getAllReplyTask fetches the
 * messages for taskTime, sorts them by send time and takes the first task-marked one as
 * taskMsgBeanHead. From that message it derives frgFlag ("sendFrg", "receiveFrg" or "finishFrg").
 * That one string is the mode that showHead, getGroup, setTask_line and setTop all switch on, so
 * it must be set before any of them runs.
 */
package com.evvonex.im.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityTaskDetailsBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.TaskDetailsAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.TaskUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.Task;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.util.JsonToolHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @desc：任务详情
 */
public class TaskDetailsActivity extends BaseBindingActivity {
    /**
     * Inflated in loadContentLayout; findViews copies every view out of it, so inflation has to
     * happen before findViews reads it.
     */
    private ActivityTaskDetailsBinding binding;
    private RecyclerView rv_reply_task_list;
    private CustomImageView civ_task_personIcon;
    private TextView tv_task_receive_name;
    private TextView tv_task_time;
    private ImageView iv_task_line;
    private TextView tv_task_content;
    private LinearLayout ll_task_reply;
    private LinearLayout ll_task_finish;
    private LinearLayout ll_task_top;
    private LinearLayout ll_task_restore;
    /**
     * Wraps the replyList instance itself, so getAllReplyTask refreshes the list by mutating
     * replyList in place and calling notifyDataSetChanged rather than building a new adapter.
     */
    private TaskDetailsAdapter adapter;
    /**
     * Read from the "taskId" extra with default 0; setViews closes the screen when it is 0 or
     * negative, and that check is its only use here.
     */
    private long taskId;
    /**
     * Null until the first successful load picks a head message; afterwards one of "sendFrg",
     * "receiveFrg" or "finishFrg", and the restore handler can switch it from "finishFrg" back to
     * one of the other two.
     */
    private String frgFlag;
    private Account myInfo;
    /**
     * The task message itself, found once on the first load and kept across later onResume
     * reloads; every click handler does nothing while it is still null.
     */
    private Task taskMsgBeanHead = null;
    /**
     * Key for the getReceiveMsg query that loads the task and its replies, and also passed into
     * ChatExtBean.buildTaskReply when opening a reply chat.
     */
    private String taskTime;
    /**
     * Created in setViews and shared with the adapter; later loads only clear and refill it, so
     * the adapter keeps seeing the same list object.
     */
    private ArrayList<Task> replyList = null;
    /**
     * Message id of a task already pinned elsewhere, or 0 when the caller passed none; setTop
     * unpins this id directly when it is positive, and otherwise searches the sent or received
     * task lists for pinned tasks.
     */
    private long topTaskId;

    /**
     * Plain launch that also passes topTaskId, so setTop can unpin that known task without
     * fetching any task list.
     */
    public static void start(Activity context, long taskId, String taskTime, long topTaskId) {
        Intent intent = new Intent();
        intent.setClass(context, TaskDetailsActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskTime", taskTime);
        intent.putExtra("topTaskId", topTaskId);
        context.startActivity(intent);
    }

    /**
     * Launch for a result without a topTaskId extra, so setToolBar reads 0 and setTop falls back
     * to searching the task lists; RESULT_OK is set after a reply chat is opened or a restore
     * succeeds.
     */
    public static void startForResult(Activity context, long taskId, String taskTime, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, TaskDetailsActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskTime", taskTime);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Besides the title, the launch extras are stored here; setViews, getAllReplyTask and setTop
     * all read the fields filled in this method.
     */
    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.activity_task_taskDetail);
        taskId = getIntent().getLongExtra("taskId", 0);
        taskTime = getIntent().getStringExtra("taskTime");
        topTaskId = getIntent().getLongExtra("topTaskId", 0);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates the layout straight into contentLayout (attach flag true), so the binding's
        // root is already in the view tree when findViews runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_task_details, contentLayout, true);
        // Registers this screen with TaskUtil; the finish flow later calls TaskUtil.exit() right
        // after finishing this screen.
        TaskUtil.addActivity(TaskDetailsActivity.this);

    }

    @Override
    protected void findViews() {
        rv_reply_task_list = binding.rvReplyTaskList;
        civ_task_personIcon = binding.civTaskPersonIcon;
        tv_task_receive_name = binding.tvTaskReceiveName;
        tv_task_time = binding.tvTaskTime;
        iv_task_line = binding.ivTaskLine;
        tv_task_content = binding.tvTaskContent;
        ll_task_reply = binding.llTaskReply;
        ll_task_finish = binding.llTaskFinish;
        ll_task_top = binding.llTaskTop;
        ll_task_restore = binding.llTaskRestore;

    }

    @Override
    protected void setViews() {
        // A missing or invalid taskId ends the screen before the adapter exists; getAllReplyTask
        // from onResume can still run, so this check is the only guard against an empty launch.
        if (taskId <= 0) {
            finish();
            return;
        }
        rv_reply_task_list.setItemAnimator(new DefaultItemAnimator());
        rv_reply_task_list.setLayoutManager(new LinearLayoutManager(context));
        // A fresh list is handed to the adapter here; from this point on, replyList and the
        // adapter's data are the same object.
        replyList = new ArrayList<>();
        adapter = new TaskDetailsAdapter(context, replyList);
        rv_reply_task_list.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        /**
         * 任务完成
         */
        binding.setTaskFinishOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the first load has found the head message, a tap on finish is ignored.
                if (taskMsgBeanHead != null) {
                    //取消当前任务的置顶状态
                    final long time_topTask_start = System.currentTimeMillis();
                    // Unpinning (flag 0) comes first, and finishTask is only sent from the unpin
                    // success callback, so if unpinning fails the task is not finished at all.
                    RequestHelper.topTask(taskMsgBeanHead.getMsgID(), (byte) 0, new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            // Each TrackLog entry records start ms, end ms and elapsed ms; for
                            // example a start of 1000 and an end of 1250 gives
                            // "...:1000,1250,250". Failure entries append the error code.
                            TrackLog.save("TaskDetailsActivity_RequestHelper.topTask()_handleSuccess:" + time_topTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_topTask_start));
                            final long time_finishTask_start = System.currentTimeMillis();
                            RequestHelper.finishTask(taskMsgBeanHead.getMsgID(), new RequestCallBack() {
                                @Override
                                public void handleSuccess(Object o, Object o2, Object o3) {
                                    TrackLog.save("TaskDetailsActivity_RequestHelper.finishTask()_handleSuccess:" + time_finishTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_finishTask_start));
                                    ToastUtil.showShort(R.string.activity_task_taskCompleted_success);
                                    // After a successful finish, this screen closes,
                                    // TaskUtil.exit() is called, and no result code is set.
                                    finish();
                                    TaskUtil.exit();
                                }

                                @Override
                                public void handleFailure(int errorCode, String errorMsg) {
                                    TrackLog.save("TaskDetailsActivity_RequestHelper.finishTask()_handleFailure:" + time_finishTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_finishTask_start) + "," + errorCode);
                                    super.handleFailure(errorCode, errorMsg);
                                }
                            });
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            TrackLog.save("TaskDetailsActivity_RequestHelper.topTask()handleFailure:" + time_topTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_topTask_start));
                            super.handleFailure(errorCode, errorMsg);
                        }
                    });
                }

            }
        });
        /**
         * 任务回复
         */
        binding.setTaskReplyOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reply needs the loaded head and a positive target id; a target that is not a
                // group, not the user's PC and not a user matches no branch, so the tap does
                // nothing.
                if (taskMsgBeanHead != null) {
                    if (taskMsgBeanHead.getTargetID() > 0) {
                        final long targetId = taskMsgBeanHead.getTargetID();
                        // Group task: the group's info is fetched and the chat opens on the group,
                        // carrying the task sender's id and taskTime as the reply context.
                        if (ChatMsgApi.isGroup(targetId)) {
                            final long time_getGroupInfo_start = System.currentTimeMillis();
                            RequestHelper.getGroupInfo(targetId, new RequestCallBack<Group, Void, Void>() {
                                @Override
                                public void handleSuccess(Group group, Void aVoid, Void aVoid2) {
                                    TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleSuccess:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start));
                                    // A null group means no chat is opened and no result is set;
                                    // the screen stays open in every branch.
                                    if (group != null) {
                                        ChatActivity.start(TaskDetailsActivity.this, BaseInfoBean.group2BaseInfo(group), ChatExtBean.buildTaskReply(taskMsgBeanHead.getFromID(), taskTime));
                                        setResult(RESULT_OK);
                                    }


                                }

                                @Override
                                public void handleFailure(int errorCode, String errorMsg) {
                                    TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleFailure:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start) + "," + errorCode);
                                    super.handleFailure(errorCode, errorMsg);

                                }
                            });
                        } else if (RequestHelper.isMyPC(targetId)) {
                            if (RequestHelper.isMyPC(taskMsgBeanHead.getFromID())) {
                                // The account is read synchronously here, so this branch opens the
                                // chat at once without a callback.
                                Account account = RequestHelper.getAccountInfo();
                                if (account != null) {
                                    ChatActivity.start(TaskDetailsActivity.this, BaseInfoBean.account2BaseInfo(account), ChatExtBean.buildTaskReply(taskMsgBeanHead.getFromID(), taskTime));

                                    setResult(RESULT_OK);
                                }
                            } else {
                                // Unlike the plain user branch below, this looks up the sender
                                // (fromID), not the target, because the target is the user's own
                                // PC.
                                final long time_getContactInfo_start = System.currentTimeMillis();
                                RequestHelper.getContactInfo(taskMsgBeanHead.getFromID(), new RequestCallBack<Contact, Void, Void>() {
                                    @Override
                                    public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                                        TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleSuccess:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start));
                                        if (contact != null) {
                                            ChatActivity.start(TaskDetailsActivity.this, BaseInfoBean.contact2BaseInfo(contact), ChatExtBean.buildTaskReply(taskMsgBeanHead.getFromID(), taskTime));
                                            setResult(RESULT_OK);
                                        }
                                    }

                                    @Override
                                    public void handleFailure(int errorCode, String errorMsg) {
                                        TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleFailure:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start) + "," + errorCode);
                                        super.handleFailure(errorCode, errorMsg);
                                    }
                                });
                            }
                        } else if (ChatMsgApi.isUser(targetId)) {
                            final long time_getContactInfo_start = System.currentTimeMillis();
                            RequestHelper.getContactInfo(targetId, new RequestCallBack<Contact, Void, Void>() {
                                @Override
                                public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                                    TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleSuccess:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start));
                                    if (contact != null) {
                                        ChatActivity.start(TaskDetailsActivity.this, BaseInfoBean.contact2BaseInfo(contact), ChatExtBean.buildTaskReply(taskMsgBeanHead.getFromID(), taskTime));
                                        setResult(RESULT_OK);
                                    }
                                }

                                @Override
                                public void handleFailure(int errorCode, String errorMsg) {
                                    TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleFailure:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start) + "," + errorCode);
                                    super.handleFailure(errorCode, errorMsg);
                                }
                            });
                        }
                    }
                }

            }
        });
        /**
         * 任务恢复/重启任务
         */
        binding.setTaskRestoreOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restore only needs the head message; the button itself is only made visible by
                // setTask_line in finishFrg mode.
                if (taskMsgBeanHead != null) {
                    final long time_recoveryTask_start = System.currentTimeMillis();
                    RequestHelper.recoveryTask(taskMsgBeanHead.getMsgID(), new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save("TaskDetailsActivity_RequestHelper.recoveryTask()_handleSuccess:" + time_recoveryTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_recoveryTask_start));
                            // The server has restored the task, so the local copy is marked
                            // unfinished too; this keeps a later getAllReplyTask from seeing a
                            // stale "1" for the same head object.
                            taskMsgBeanHead.getMsgProperties().setIsFinish("0");
                            ToastUtil.showShort(R.string.activity_task_re);
                            Intent intent = new Intent();
                            // RESULT_OK tells a caller that used startForResult that the task
                            // state changed.
                            setResult(RESULT_OK, intent);
                            // The mode is recomputed from the sender id against the current user
                            // id. For example, a sender id equal to getUserID() gives "sendFrg";
                            // anything else gives "receiveFrg".
                            if (taskMsgBeanHead.getFromID() == RequestHelper.getUserID()) {//用户角色为发送者
                                frgFlag = "sendFrg";
                            } else {//用户角色为接收者
                                frgFlag = "receiveFrg";
                            }
                            // Re-running setTask_line hides restore and shows finish, reply and
                            // pin again, and it also resets the header line colour for the new
                            // mode.
                            setTask_line();
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            TrackLog.save("TaskDetailsActivity_RequestHelper.recoveryTask()_handleSuccess:" + time_recoveryTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_recoveryTask_start));
                            super.handleFailure(errorCode, errorMsg);
                        }
                    });

                }
            }
        });
        /**
         * 任务置顶
         */
        binding.setTaskTopOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pinning logic lives in setTop because it has to clear other pinned tasks first,
                // and how it finds them depends on topTaskId and frgFlag.
                setTop();
            }
        });
    }

    /**
     * 任务置顶
     */
    private void setTop() {
        // Only one task is meant to stay pinned, so any earlier pin is cleared before the current
        // task is pinned; with no head loaded, nothing happens.
        if (taskMsgBeanHead != null) {
            // A known pinned task is unpinned first, and the current task is pinned only from that
            // request's success callback; failures in either request are left to RequestCallBack's
            // default handleFailure.
            if (topTaskId > 0) {//有被置顶的任务
                RequestHelper.topTask(topTaskId, (byte) 0, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o, Object o2, Object o3) {
                        //取消保存的前一个任务的置顶状态后再置顶当前任务
                        RequestHelper.topTask(taskMsgBeanHead.getMsgID(), (byte) 1, new RequestCallBack() {
                            @Override
                            public void handleSuccess(Object o, Object o2, Object o3) {
                                taskMsgBeanHead.setTop((byte) 1);
                                ToastUtil.showShort(R.string.activity_task_taskTop_success);

                            }
                        });
                    }
                });
            } else {//没有被置顶的任务
                // Without a known pinned id, the list to search depends on the mode. In finishFrg
                // no branch matches and nothing is sent, and setTask_line hides the pin button in
                // that mode anyway.
                if (frgFlag.equals("sendFrg")) {//发布的任务
                    final long time_getApTask_start = System.currentTimeMillis();
                    // All tasks the user has sent are fetched, so every one still marked pinned
                    // can be cleared.
                    RequestHelper.getApTask(new RequestCallBack<List<Task>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<Task> allSendTaskList, Void aVoid, Void aVoid2) {
                            TrackLog.save("TaskDetailsActivity_RequestHelper.getApTask()_handleSuccess:" + time_getApTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getApTask_start));
                            // Each pinned task gets its own unpin request. The pin request for the
                            // current task is then sent right away, without waiting for those
                            // replies. A null or empty list skips straight to pinning.
                            if (allSendTaskList != null && allSendTaskList.size() > 0) {
                                for (Task taskMsgBean : allSendTaskList) {
                                    if (taskMsgBean.getTop() == 1) {
                                        //取消保存的前一个置顶状态
                                        RequestHelper.topTask(taskMsgBean.getMsgID(), (byte) 0, new RequestCallBack() {
                                            @Override
                                            public void handleSuccess(Object o, Object o2, Object o3) {

                                            }
                                        });
                                    }
                                }
                            }
                            // The local copy is marked pinned (1) only after the server confirms,
                            // and the toast is shown at the same moment.
                            RequestHelper.topTask(taskMsgBeanHead.getMsgID(), (byte) 1, new RequestCallBack() {
                                @Override
                                public void handleSuccess(Object o, Object o2, Object o3) {
                                    taskMsgBeanHead.setTop((byte) 1);
                                    ToastUtil.showShort(R.string.activity_task_taskTop_success);

                                }
                            });
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            TrackLog.save("TaskDetailsActivity_RequestHelper.getApTask()_handleFailure:" + time_getApTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getApTask_start) + "," + errorCode);
                            super.handleFailure(errorCode, errorMsg);
                        }
                    });
                } else if (frgFlag.equals("receiveFrg")) {//（别人）收到的任务
                    // Same flow as the sent-task branch above, but the search covers received
                    // tasks.
                    final long time_getReceiveTask_start = System.currentTimeMillis();
                    RequestHelper.getReceiveTask(new RequestCallBack<List<Task>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<Task> allReceiveTaskList, Void aVoid, Void aVoid2) {
                            TrackLog.save("TaskDetailsActivity_RequestHelper.getReceiveTask()_handleSuccess:" + time_getReceiveTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getReceiveTask_start));
                            if (allReceiveTaskList != null && allReceiveTaskList.size() > 0) {
                                for (Task taskMsgBean : allReceiveTaskList) {
                                    if (taskMsgBean.getTop() == 1) {
                                        //取消保存的前一个置顶状态
                                        RequestHelper.topTask(taskMsgBean.getMsgID(), (byte) 0, new RequestCallBack() {
                                            @Override
                                            public void handleSuccess(Object o, Object o2, Object o3) {

                                            }
                                        });
                                    }
                                }
                            }
                            RequestHelper.topTask(taskMsgBeanHead.getMsgID(), (byte) 1, new RequestCallBack() {
                                @Override
                                public void handleSuccess(Object o, Object o2, Object o3) {
                                    taskMsgBeanHead.setTop((byte) 1);
                                    ToastUtil.showShort(R.string.activity_task_taskTop_success);

                                }
                            });
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            TrackLog.save("TaskDetailsActivity_RequestHelper.getReceiveTask()_handleFailure:" + time_getReceiveTask_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getReceiveTask_start) + "," + errorCode);
                            super.handleFailure(errorCode, errorMsg);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, for example after sending a reply in ChatActivity,
        // so new replies show up without a manual refresh.
        super.onResume();
        getAllReplyTask();
    }

    /**
     * 获取该任务的所有回复任务
     */
    private void getAllReplyTask() {
        // Start time for the TrackLog entry of this request.
        final long time_getReceiveMsg_start = System.currentTimeMillis();
        // Loads up to the message count given by the fourth argument for this taskTime. The
        // callback's second list holds the Task entries; the ChatMsg list is not read here.
        RequestHelper.getReceiveMsg((byte) 2, 0, taskTime, 30, new RequestCallBack<List<ChatMsg>, List<Task>, Void>() {
            @Override
            public void handleSuccess(List<ChatMsg> chatMsgBeen, List<Task> taskMsgBeanlist, Void aVoid) {
                TrackLog.save("TaskDetailsActivity_RequestHelper.getReceiveMsg()_handleSuccess:" + time_getReceiveMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getReceiveMsg_start));
                // A null or empty result closes the screen (see the else branch), so an empty task
                // view is never left open after a successful load.
                if (taskMsgBeanlist != null && taskMsgBeanlist.size() > 0) {
                    // The callback's list is copied before sorting and removing entries, so the
                    // list passed in is never modified here.
                    ArrayList<Task> taskMsgBeans = new ArrayList<>();
                    taskMsgBeans.addAll(taskMsgBeanlist);
                    //升序排序
                    sort(taskMsgBeans);
                    // First load: after the ascending sort, the earliest message whose isTask is
                    // "1" becomes the head and is removed from the list, so it is not shown again
                    // as a reply.
                    if (taskMsgBeanHead == null) {
                        for (int i = 0; i < taskMsgBeans.size(); i++) {
                            String isTask = taskMsgBeans.get(i).getMsgProperties().getIsTask();
                            if (!TextUtils.isEmpty(isTask)) {
                                if (isTask.equals("1")) {//此字段为1说明是任务消息
                                    taskMsgBeanHead = taskMsgBeans.get(i);
                                    taskMsgBeans.remove(i);
                                    break;
                                }
                            }
                        }
                        // No task-marked message found: the method returns without touching the
                        // header or replyList, so the screen stays as it was.
                        if (taskMsgBeanHead == null) {
                            return;
                        }

                        // Mode from the sender: the user's own message gives "sendFrg", anything
                        // else "receiveFrg". A finished flag of "1" then overrides either one to
                        // "finishFrg". For example, a received task with isFinish "1" ends up as
                        // "finishFrg".
                        if (RequestHelper.isMyself(taskMsgBeanHead.getFromID())) {//任务的发送者
                            frgFlag = "sendFrg";
                        } else {//任务的接收者
                            frgFlag = "receiveFrg";
                        }
                        String isFinish = taskMsgBeanHead.getMsgProperties().getIsFinish();
                        if (!TextUtils.isEmpty(isFinish) && isFinish.equals("1")) {
                            frgFlag = "finishFrg";
                        }
                        // The read mark is updated only on the local object and only when it is
                        // non-empty and not already "1"; an empty value is left as it is.
                        String isRead = taskMsgBeanHead.getMsgProperties().getIsRead();
                        if (!TextUtils.isEmpty(isRead) && !isRead.equals("1")) {
                            taskMsgBeanHead.getMsgProperties().setIsRead("1");
                        }

                    } else {
                        // Later loads keep the existing head, but they still drop the first
                        // task-marked message, so the head is not repeated in the reply list.
                        for (int i = 0; i < taskMsgBeans.size(); i++) {
                            String isTask = taskMsgBeans.get(i).getMsgProperties().getIsTask();
                            if (!TextUtils.isEmpty(isTask)) {
                                if (isTask.equals("1")) {//此字段为1说明是任务消息
                                    taskMsgBeans.remove(i);
                                    break;
                                }
                            }
                        }
                    }

                    // The header is redrawn before the list refresh; replyList is then replaced as
                    // a whole with the remaining sorted replies.
                    showHead();
                    replyList.clear();
                    replyList.addAll(taskMsgBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    // No messages at all for this taskTime means there is nothing to show, so the
                    // screen closes.
                    finish();
                }

            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                TrackLog.save("TaskDetailsActivity_RequestHelper.getReceiveMsg()_handleFailure:" + time_getReceiveMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getReceiveMsg_start) + "," + errorCode);
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 显示任务详情
     */
    private void showHead() {
        // Does nothing until a head exists. Names and avatars that are already cached are filled
        // in right away, while group tasks are handed to getGroup asynchronously.
        if (taskMsgBeanHead != null) {
            // Kept in a field because getGroup's finishFrg branch also reads the user's own name
            // from it.
            myInfo = RequestHelper.getAccountInfo();
            String receiveName = "";
            String sendUserName = "";
            // Copy of the task's related user ids; getGroup walks this list to build the receiver
            // names.
            ArrayList<Long> list_qunIds = new ArrayList<>();
            list_qunIds.clear();
            list_qunIds.addAll(taskMsgBeanHead.getRelatedUsers());
            // Each mode shows different people: sendFrg shows the receiver, receiveFrg the sender,
            // and finishFrg both as "sender:receiver".
            switch (frgFlag) {
                case "sendFrg":
                    // One-to-one sent task: the target contact supplies the name and avatar. If
                    // the contact is not found, the name is left unset.
                    if (!ChatMsgApi.isGroup(taskMsgBeanHead.getTargetID())) {//单聊
                        Contact sendUser = RequestHelper.getContactInfo(taskMsgBeanHead.getTargetID());
                        if (sendUser != null) {
                            receiveName = sendUser.getName();
                            UserInfoConfig.loadHeadByGender(sendUser.getAvatar(), civ_task_personIcon, (byte) sendUser.getGender());
                            tv_task_receive_name.setText(receiveName);
                        }

                    } else {
                        //群聊
                        if (list_qunIds.size() > 0) {
                            // getGroup is only called for a group send when related ids exist,
                            // which guarantees its list_groupIds.get(0) fallback has an element.
                            getGroup(taskMsgBeanHead.getTargetID(), list_qunIds);
                        }
                    }
                    break;
                case "receiveFrg":
                    // For received and finished group tasks, getGroup is called even with an empty
                    // id list; those getGroup branches never index an empty list.
                    if (ChatMsgApi.isGroup(taskMsgBeanHead.getTargetID())) {//群任务
                        getGroup(taskMsgBeanHead.getTargetID(), list_qunIds);
                    } else {//单聊
                        // Received one-to-one task: the sender's contact gives the name and
                        // avatar; a missing contact still sets an empty name.
                        Contact sendUser = RequestHelper.getContactInfo(taskMsgBeanHead.getFromID());
                        if (sendUser != null) {
                            sendUserName = sendUser.getName();
                            UserInfoConfig.loadHeadByGender(sendUser.getAvatar(), civ_task_personIcon, (byte) sendUser.getGender());
                        }
                        tv_task_receive_name.setText(sendUserName);
                    }
                    break;
                case "finishFrg":
                    if (ChatMsgApi.isGroup(taskMsgBeanHead.getTargetID())) {//群任务
                        getGroup(taskMsgBeanHead.getTargetID(), list_qunIds);
                    } else {//非群
                        // Finished one-to-one task: if the user sent it, the user's own name is
                        // the sender and the target contact is the receiver; otherwise the roles
                        // are reversed.
                        if (RequestHelper.isMyself(taskMsgBeanHead.getFromID())) {
                            sendUserName = myInfo.getName();
                            Contact receiveUser = RequestHelper.getContactInfo(taskMsgBeanHead.getTargetID());
                            if (receiveUser != null) {
                                receiveName = receiveUser.getName();
                                UserInfoConfig.loadHeadByGender(receiveUser.getAvatar(), civ_task_personIcon, (byte) receiveUser.getGender());
                            }
                            // For a finished task, the line gets the send background here and the
                            // receive background in the other branch. setTask_line does not touch
                            // the line for finishFrg, so this background stays.
                            iv_task_line.setBackgroundResource(R.mipmap.task_color_send);
                        } else {
                            receiveName = myInfo.getName();
                            Contact sendUser = RequestHelper.getContactInfo(taskMsgBeanHead.getFromID());
                            if (sendUser != null) {
                                sendUserName = sendUser.getName();
                                UserInfoConfig.loadHeadByGender(sendUser.getAvatar(), civ_task_personIcon, (byte) sendUser.getGender());
                            }
                            iv_task_line.setBackgroundResource(R.mipmap.task_color_receive);
                        }
                        // Shown as "senderName:receiverName"; either side stays an empty string
                        // when its contact lookup failed, for example ":receiverName".
                        tv_task_receive_name.setText(sendUserName + ":" + receiveName);

                    }
                    break;
                default:
                    break;
            }

            // Button visibility and the line colour follow frgFlag. In finishFrg the line keeps
            // the colour set in the branch above.
            setTask_line();
            final long time_getMessages_start = System.currentTimeMillis();
            // Fetches the head message itself so its content can be rendered with emoji handling;
            // the arguments after msgID are passed as given.
            RequestHelper.getMessages(taskMsgBeanHead.getTargetID(), taskMsgBeanHead.getMsgID(), 1, 0, 0, new RequestCallBack<Long, List<ChatMsg>, Void>() {
                @Override
                public void handleSuccess(Long defaultId, List<ChatMsg> spanMsgBeen, Void aVoid) {
                    TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getMessages()_handleSuccess:" + time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start));
                    // The first returned message is rendered; if the result is empty, the head's
                    // raw body is parsed as text instead.
                    if (spanMsgBeen != null && spanMsgBeen.size() > 0) {
                        ChatMsg chatMsgBean = spanMsgBeen.get(0);
                        ChatMsgUtil.handleEmojiMsg(context, chatMsgBean, tv_task_content);
                    } else {
                        ChatMsgUtil.handleEmojiMsg(context, JsonToolHelper.parseTxtJson(taskMsgBeanHead.getBody()), tv_task_content);
                    }


                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getMessages()_handleFailure:" + time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start) + "," + errorCode);
                    super.handleFailure(errorCode, errorMsg);
                    // On failure, after the default failure handling, the body is still rendered
                    // from the head's stored JSON so the content area is not left blank.
                    ChatMsgUtil.handleEmojiMsg(context, JsonToolHelper.parseTxtJson(taskMsgBeanHead.getBody()), tv_task_content);

                }
            });

            // The converted string is sliced by fixed positions 0-4, 4-6, 6-8, 8-10 and 10-12 and
            // joined with dots, a space and a colon. Any non-empty result therefore needs at least
            // 12 characters.
            String sendTime = DateTimeUtils.timeStamp2Date(taskMsgBeanHead.getSendTime(), 12);
            if (!TextUtils.isEmpty(sendTime)) {
                tv_task_time.setText(sendTime.substring(0, 4) + "." + sendTime.substring(4, 6) + "." + sendTime.substring(6, 8) + " " + sendTime.substring(8, 10) + ":" + sendTime.substring(10, 12));
            }
        }
    }

    /**
     * Fills the header for group tasks, with the same mode rules as showHead. It reads frgFlag,
     * myInfo and taskMsgBeanHead from fields, so it relies on showHead having set them.
     */
    private void getGroup(final long groupId, final ArrayList<Long> list_groupIds) {
        final long time_getMemberList_start = System.currentTimeMillis();
        // Member lookups below only run after this request returns a non-empty member list; on a
        // null or empty list the header is left unchanged.
        RequestHelper.getMemberList(groupId, new RequestCallBack<List<Member>, Void, Void>() {
            @Override
            public void handleSuccess(List<Member> members, Void aVoid, Void aVoid2) {
                TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleSuccess:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start));
                if (members != null && members.size() > 0) {
                    Group receiveGroup = null;
                    String receiveName = "";
                    String sendUserName = "";
                    // Receiver names are built the same way in each branch: walk list_groupIds,
                    // appending each member's name plus a space. At the first group id, the whole
                    // text is replaced by the all-members string and the loop stops.
                    switch (frgFlag) {
                        case "sendFrg":
                            Member sendUser;
                            for (long chatId : list_groupIds) {
                                // Example: ids [u1, u2] give "name1 name2 ", while [u1, g] replace
                                // "name1 " with the all-members string when g is reached.
                                if (ChatMsgApi.isGroup(chatId)) {
                                    receiveGroup = RequestHelper.getGroupInfo(chatId);//群信息
                                    receiveName = context.getString(R.string.groupMemberAll);
                                    break;
                                }

                                // Members that cannot be found are skipped, so a missing member
                                // leaves no gap in the names.
                                sendUser = RequestHelper.getMemberInfo(groupId, chatId);
                                if (sendUser != null) {
                                    receiveName = receiveName + sendUser.getName() + " ";
                                }
                            }
                            // A group id found in the list gives the group avatar; otherwise the
                            // first listed member's avatar is used. An unknown member, or one with
                            // id 0, falls back to the contact icon.
                            if (receiveGroup != null) {
                                UserInfoConfig.loadHead(receiveGroup.getAvatar(), civ_task_personIcon, R.mipmap.icon_group);
                            } else {
                                // Safe to index here because showHead only calls getGroup in
                                // sendFrg mode when list_groupIds is non-empty.
                                Member receiveUser = RequestHelper.getMemberInfo(groupId, list_groupIds.get(0));
                                if (receiveUser != null && receiveUser.getID() != 0) {
                                    UserInfoConfig.loadHeadByGender(receiveUser.getSrcAvatar(), civ_task_personIcon, (byte) receiveUser.getGender());
                                } else {
                                    civ_task_personIcon.setImageResource(R.mipmap.icon_contact);
                                }
                            }
                            tv_task_receive_name.setText(receiveName);
                            break;
                        case "receiveFrg":
                            // Received group task: only the sender is shown, looked up inside this
                            // group. An unknown sender gives an empty name and the contact icon.
                            Member sendUser2 = RequestHelper.getMemberInfo(groupId, taskMsgBeanHead.getFromID());
                            if (sendUser2 != null && sendUser2.getID() != 0) {
                                sendUserName = sendUser2.getName();
                                UserInfoConfig.loadHeadByGender(sendUser2.getSrcAvatar(), civ_task_personIcon, (byte) sendUser2.getGender());
                            } else {
                                civ_task_personIcon.setImageResource(R.mipmap.icon_contact);
                            }
                            tv_task_receive_name.setText(sendUserName);
                            break;
                        case "finishFrg":

                            // Finished group task sent by the user: the user's own name is the
                            // sender, and the receivers are built as in sendFrg. The size check
                            // guards the get(0) fallback, because this mode can arrive with an
                            // empty list.
                            if (RequestHelper.isMyself(taskMsgBeanHead.getFromID())) {
                                sendUserName = myInfo.getName();
                                if (list_groupIds.size() > 0) {
                                    Group receiveGroup2 = null;
                                    Member receiveUser;
                                    for (long chatId : list_groupIds) {
                                        if (ChatMsgApi.isGroup(chatId)) {
                                            receiveGroup2 = RequestHelper.getGroupInfo(chatId);//群信息
                                            receiveName = context.getString(R.string.groupMemberAll);
                                            break;
                                        }
                                        receiveUser = RequestHelper.getMemberInfo(groupId, chatId);
                                        if (receiveUser != null) {
                                            receiveName = receiveName + receiveUser.getName() + " ";
                                        }
                                    }
                                    if (receiveGroup2 != null) {
                                        UserInfoConfig.loadHead(receiveGroup2.getAvatar(), civ_task_personIcon, R.mipmap.icon_group);
                                    } else {
                                        Member receiveUser2 = RequestHelper.getMemberInfo(groupId, list_groupIds.get(0));
                                        if (receiveUser2 != null && receiveUser2.getID() != 0) {
                                            UserInfoConfig.loadHeadByGender(receiveUser2.getSrcAvatar(), civ_task_personIcon, (byte) receiveUser2.getGender());
                                        } else {
                                            civ_task_personIcon.setImageResource(R.mipmap.icon_contact);
                                        }
                                    }
                                }
                                iv_task_line.setBackgroundResource(R.mipmap.task_color_send);
                            } else {
                                // Finished group task from someone else: the sender is looked up
                                // in the target group. Here groupId equals the target id, because
                                // showHead passes taskMsgBeanHead.getTargetID() as groupId.
                                Member sendUser1 = RequestHelper.getMemberInfo(taskMsgBeanHead.getTargetID(), taskMsgBeanHead.getFromID());
                                if (sendUser1 != null && sendUser1.getID() != 0) {
                                    sendUserName = sendUser1.getName();
                                }
                                Member receiveUser2;
                                Group receiveGroup2 = null;
                                // With an empty related-id list, the receiver part stays empty and
                                // the avatar is left unchanged; the line colour and the
                                // "sender:receiver" text are still set.
                                if (list_groupIds.size() > 0) {
                                    for (long chatId : list_groupIds) {
                                        if (ChatMsgApi.isGroup(chatId)) {
                                            receiveGroup2 = RequestHelper.getGroupInfo(chatId);//群信息
                                            receiveName = context.getString(R.string.groupMemberAll);
                                            break;
                                        }
                                        receiveUser2 = RequestHelper.getMemberInfo(taskMsgBeanHead.getTargetID(), chatId);
                                        if (receiveUser2 != null) {
                                            receiveName = receiveName + receiveUser2.getName() + " ";
                                        }
                                    }
                                    if (receiveGroup2 != null) {
                                        UserInfoConfig.loadHead(receiveGroup2.getAvatar(), civ_task_personIcon, R.mipmap.icon_group);
                                    } else {
                                        Member receiveUser3 = RequestHelper.getMemberInfo(taskMsgBeanHead.getTargetID(), list_groupIds.get(0));
                                        if (receiveUser3 != null && receiveUser3.getID() != 0) {
                                            UserInfoConfig.loadHeadByGender(receiveUser3.getSrcAvatar(), civ_task_personIcon, (byte) receiveUser3.getGender());
                                        } else {
                                            civ_task_personIcon.setImageResource(R.mipmap.icon_contact);
                                        }
                                    }
                                }
                                // The receive colour marks a task the user did not send.
                                // setTask_line does not touch the line in finishFrg, so this
                                // colour stays.
                                iv_task_line.setBackgroundResource(R.mipmap.task_color_receive);

                            }
                            // For example, a sender "A" with receivers "B C " displays as "A:B C
                            // ".
                            tv_task_receive_name.setText(sendUserName + ":" + receiveName);
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                TrackLog.save(TaskDetailsActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleFailure:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start) + "," + errorCode);
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 设置title背景色
     */
    private void setTask_line() {
        // Visibility is driven only by frgFlag. The two active modes differ only in the line
        // colour, and finishFrg leaves only restore visible.
        switch (frgFlag) {
            case "sendFrg":
                iv_task_line.setBackgroundResource(R.mipmap.task_color_send);
                ll_task_finish.setVisibility(View.VISIBLE);
                ll_task_restore.setVisibility(View.GONE);
                ll_task_reply.setVisibility(View.VISIBLE);
                ll_task_top.setVisibility(View.VISIBLE);
                break;
            case "receiveFrg":
                iv_task_line.setBackgroundResource(R.mipmap.task_color_receive);
                ll_task_finish.setVisibility(View.VISIBLE);
                ll_task_restore.setVisibility(View.GONE);
                ll_task_reply.setVisibility(View.VISIBLE);
                ll_task_top.setVisibility(View.VISIBLE);
                break;
            // The line background is left as it is here, because showHead and getGroup have
            // already coloured it for finished tasks.
            case "finishFrg":
                ll_task_restore.setVisibility(View.VISIBLE);
                ll_task_finish.setVisibility(View.GONE);
                ll_task_reply.setVisibility(View.GONE);
                ll_task_top.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * @param taskMsgBeans
     * @desc 升序排序
     */
    private ArrayList<Task> sort(ArrayList<Task> taskMsgBeans) {
        // Sorts the given list in place by send time, oldest first. An empty input leaves the
        // argument untouched and returns a new empty list.
        if (taskMsgBeans.size() > 0) {
            // Explicit less-than and greater-than checks are used because subtracting the long
            // times and casting to int could overflow. Collections.sort is stable, so messages
            // with equal send times keep their original order.
            Collections.sort(taskMsgBeans, new Comparator<Task>() {
                @Override
                public int compare(Task o1, Task o2) {
                    if (o1.getSendTime() < o2.getSendTime())
                        return -1;
                    else if (o1.getSendTime() > o2.getSendTime())
                        return 1;
                    else return 0;// 升序
                }
            });
        } else {
            // Only reached for an empty list; getAllReplyTask only calls sort with a non-empty
            // list, so this branch does not run from there.
            taskMsgBeans = new ArrayList<Task>();
        }
        return taskMsgBeans;
    }
}
