/*
 * Shows the tasks the user has sent, fetched by RequestHelper.getApTask, as a list with a tips
 * panel when it is empty. The adapter and click listener are built once per view in initData
 * during onCreateView, and onResume only fetches again. Results are sorted into taskMsgList, which
 * the adapter and the click handler share, and clicking opens TaskDetailsActivity without marking
 * anything read.
 */
package com.evvonex.im.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.task.TaskDetailsActivity;
import com.evvonex.im.ui.adapter.TaskFragmentAdapter;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.extbean.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskSendFragment extends Fragment {
    private View view;
    private Context context;
    private RecyclerView activity_task_listview;
    /**
     * Backing list handed to the adapter at construction; loads clear and refill this same
     * instance, so the field is never reassigned.
     */
    private ArrayList<Task> taskMsgList = new ArrayList<Task>();
    private TextView tv_task_tixing;
    private LinearLayout ll_tips;
    private TaskFragmentAdapter adapter;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_task, null);
        context = this.getActivity();
        initData();

        return view;
    }

    private void initData() {
        tv_task_tixing = (TextView) view.findViewById(R.id.tv_tips);
        tv_task_tixing.setText(getString(R.string.task_tixing_send));
        ll_tips = (LinearLayout) view.findViewById(R.id.ll_tips);
        ll_tips.setVisibility(View.GONE);
        activity_task_listview = (RecyclerView) view.findViewById(R.id.rl_list);
        activity_task_listview.setItemAnimator(new DefaultItemAnimator());
        activity_task_listview.setLayoutManager(new LinearLayoutManager(context));
        activity_task_listview.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        // Adapter and listener are set up here, once per view creation, so adapter is already
        // non-null when onResume calls getSendTask.
        adapter = new TaskFragmentAdapter(context, taskMsgList, "sendFrg");
        activity_task_listview.setAdapter(adapter);
        setListener();
    }

    private void getSendTask() {
        // Captured before the request so both callbacks can log start, end and elapsed
        // milliseconds.
        final long time_getApTask_start=System.currentTimeMillis();
        RequestHelper.getApTask(new RequestCallBack<List<Task>, Void, Void>() {
            @Override
            public void handleSuccess(List<Task> taskBeanList, Void aVoid, Void aVoid2) {
                TrackLog.save("TaskSendFragment_RequestHelper.getApTask()_handleSuccess:"+time_getApTask_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getApTask_start));
                // Fresh copy of the response so sort can reorder it in place; a null or empty
                // response leaves it empty.
                ArrayList<Task> taskMsgBeans = new ArrayList<Task>();
                taskMsgList.clear();
                if (null != taskBeanList && taskBeanList.size() > 0) {
                    taskMsgBeans.addAll(taskBeanList);
                }
                if (taskMsgBeans.size() <= 0) {
                    ll_tips.setVisibility(View.VISIBLE);
                } else {
                    ll_tips.setVisibility(View.GONE);
                    taskMsgList.addAll(sort(taskMsgBeans));
                }
                // One refresh covers both branches; in the empty case the cleared taskMsgList
                // removes the old rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int errorCode, String result) {
                TrackLog.save("TaskSendFragment_RequestHelper.getApTask()_handleFailure:"+time_getApTask_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getApTask_start)+","+errorCode);
                // A failure is handled like an empty result: the list is cleared and the tips are
                // shown.
                super.handleFailure(errorCode, result);
                taskMsgList.clear();
                taskMsgList.addAll(new ArrayList<Task>());
                adapter.notifyDataSetChanged();
                ll_tips.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 给列表的item添加点击事件
     */
    private void setListener() {
        adapter.setItemClickListener(new TaskFragmentAdapter.ItemClickListener() {

            @Override
            public void onClick(int position) {
                // position indexes taskMsgList in sorted order, the same order the adapter shows.
                Task task = taskMsgList.get(position);
                if (null != task) {
                    // Passes the first entry's msgID only when that entry is a top task, otherwise
                    // 0; for example, a top task with msgID 42 at index 0 gives id 42.
                    long id = 0;
                    Task topTask = taskMsgList.get(0);
                    if (topTask != null) {
                        if (topTask.getTop() == 1)
                            id = topTask.getMsgID();
                    }
                    TaskDetailsActivity.start(getActivity(), task.getMsgID(), task.getMsgProperties().getTimeTask(), id);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on each resume, so the list is reloaded from the server whenever the
        // fragment returns to the foreground.
        getSendTask();
    }

    /**
     * 给列表排序
     */
    private ArrayList<Task> sort(ArrayList<Task> taskMsgBeans) {
        // Collects every task with getTop() == 1 but uses only the first one. It sorts the rest by
        // getSendTime, newest first, and puts that task back at index 0, so any other top tasks
        // stay in the time-sorted part. Example: A=100 (top), B=300 (top), C=200 gives [A, B, C].
        // The input list is reordered in place and returned.
        if (taskMsgBeans.size() > 0) {
            ArrayList<Task> Toptasks = new ArrayList<>();
            Task Topbean = null;
            for (Task taskMsgBean : taskMsgBeans) {
                if (taskMsgBean.getTop() == 1)
                    Toptasks.add(taskMsgBean);
            }
            if (Toptasks.size() > 0) {
                Topbean = Toptasks.get(0);
                if (Topbean != null) {
                    taskMsgBeans.remove(Topbean);
                }
            }
            if (taskMsgBeans.size() > 0) {
                Collections.sort(taskMsgBeans, new Comparator<Task>() {
                    @Override
                    public int compare(Task taskMsgBean, Task t1) {
                        // Negative when the first task was sent later, so the newest comes first;
                        // ties keep their relative order because Collections.sort is stable.
                        return taskMsgBean.getSendTime() > t1.getSendTime() ? -1 : (taskMsgBean.getSendTime() < t1
                                        .getSendTime()
                                        ? 1 : 0);
                    }
                });
            }
            if (Topbean != null) {
                taskMsgBeans.add(0, Topbean);
            }
        } else {
            taskMsgBeans = new ArrayList<>();
        }
        return taskMsgBeans;
    }
}
