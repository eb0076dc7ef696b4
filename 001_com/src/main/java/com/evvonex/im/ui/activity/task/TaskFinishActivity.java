/*
 * Lists the user's finished tasks, newest first, and removes an entry once its detail screen
 * returns success. setViews attaches an adapter to taskMsgList and requests the history; the
 * callback clears and refills that same list in place and shows the tip view when nothing came
 * back. A tap stores the row index in Position and opens the detail screen for result with request
 * code UPDATE, and a RESULT_OK answer removes the row at that index. The TaskUtil registration
 * made in loadContentLayout is undone in onDestroy.
 */
package com.evvonex.im.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.FragmentTaskBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.TaskFragmentAdapter;
import com.evvonex.im.utils.TaskUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.extbean.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 任务完成模块
 */

public class TaskFinishActivity extends BaseBindingActivity {
    private FragmentTaskBinding binding;
    private RecyclerView rl_list;
    private LinearLayout ll_tips;
    private TextView tv_tips;

    private TaskFragmentAdapter adapter;
    /**
     * The adapter holds this same list object, so it is changed only with clear, addAll and remove
     * and is never reassigned.
     */
    private ArrayList<Task> taskMsgList = new ArrayList<>();

    private int UPDATE = 100;
    /**
     * Index of the last tapped row, which onActivityResult reads back to know which row to remove.
     */
    private int Position = 0;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TaskFinishActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(context.getString(R.string.task_finishedtask));
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_task, contentLayout, true);
        TaskUtil.addActivity(this);
    }

    @Override
    protected void findViews() {
        ll_tips = binding.llTips;
        rl_list = binding.rlList;
        tv_tips = binding.tvTips;
    }

    @Override
    protected void setViews() {
        tv_tips.setText(getString(R.string.task_tixing_finish));
        // The tip stays hidden until the history request answers.
        ll_tips.setVisibility(View.GONE);

        rl_list.setLayoutManager(new LinearLayoutManager(context));

        adapter = new TaskFragmentAdapter(context, taskMsgList, "finishFrg");
        rl_list.setAdapter(adapter);

        getHistoryTasks();
    }

    @Override
    protected void setListener() {

        adapter.setItemClickListener(new TaskFragmentAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // Saved before launching so the result handler knows which row was opened.
                Position = position;
                TaskDetailsActivity.startForResult(activity, taskMsgList.get(position).getMsgID(),
                        taskMsgList.get(position).getMsgProperties().getTimeTask(), UPDATE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UPDATE) {
            //更新adapter
            if (adapter != null) {
                // Guards the removal: with a stored Position of 3 and only 3 items, nothing is
                // removed.
                if (taskMsgList.size() > Position) {
                    taskMsgList.remove(Position);
                    adapter.notifyItemRemoved(Position);
                    // Rebinds the rows from Position onward so the positions their click handlers
                    // pass stay current after the shift.
                    adapter.notifyItemRangeChanged(Position, adapter.getItemCount());
                    if (taskMsgList.size() <= 0) {
                        rl_list.setVisibility(View.GONE);
                        ll_tips.setVisibility(View.VISIBLE);
                    } else {
                        ll_tips.setVisibility(View.GONE);
                        rl_list.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void getHistoryTasks() {
        final long time_getHistoryTask_start=System.currentTimeMillis();
        RequestHelper.getHistoryTask(new RequestCallBack<List<Task>, Void, Void>() {
            @Override
            public void handleSuccess(List<Task> taskMsgBeen, Void aVoid, Void aVoid2) {
                // Logs start time, end time and elapsed milliseconds; a start of 1000 and an end
                // of 1250 log 250.
                TrackLog.save("TaskFinishActivity_RequestHelper.getHistoryTask()_handleSuccess:"+time_getHistoryTask_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getHistoryTask_start));
                ArrayList<Task> mTaskList = new ArrayList<>();
                // The shared list is emptied first, so an empty or null result leaves the adapter
                // with no rows.
                taskMsgList.clear();
                if (taskMsgBeen != null && taskMsgBeen.size() > 0) {
                    mTaskList.addAll(taskMsgBeen);
                }
                if (mTaskList.size() <= 0) {
                    ll_tips.setVisibility(View.VISIBLE);
                } else {
                    ll_tips.setVisibility(View.GONE);
                    // sort orders mTaskList in place and returns it, so the newest task lands at
                    // index 0.
                    taskMsgList.addAll(sort(mTaskList));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save("TaskFinishActivity_RequestHelper.getHistoryTask()_handleFailure:"+time_getHistoryTask_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getHistoryTask_start)+","+code);
                super.handleFailure(code, msg);
                taskMsgList.clear();
                // Adding an empty list leaves taskMsgList empty, so a failure shows only the tip
                // view.
                taskMsgList.addAll(new ArrayList<Task>());
                adapter.notifyDataSetChanged();
                ll_tips.setVisibility(View.VISIBLE);
            }
        });
    }

    private ArrayList<Task> sort(ArrayList<Task> tasks) {
        if (tasks.size() > 0) {
            Collections.sort(tasks, new Comparator<Task>() {
                @Override
                public int compare(Task lhs, Task rhs) {
                    // Sorts descending by send time: for times 5 and 9, lhs 5 < rhs 9 returns 1,
                    // so 9 comes first; equal times return 0 and keep their order.
                    return lhs.getSendTime() > rhs.getSendTime() ? -1 : (lhs.getSendTime() < rhs.getSendTime()) ? 1 : 0;
                }
            });
        } else {
            // An empty input is swapped for a new empty list; getHistoryTasks only calls sort with
            // a non-empty list.
            tasks = new ArrayList<>();
        }

        return tasks;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtil.removeAct(this);
    }
}
