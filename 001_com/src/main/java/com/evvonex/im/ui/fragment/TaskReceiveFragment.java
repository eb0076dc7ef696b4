/*
 * Shows the tasks the user has received as a list, with a tips panel when the list is empty.
 * onCreateView inflates the layout and sets up the RecyclerView in initData. onResume then creates
 * the adapter once, fetches tasks through RequestHelper.getReceiveTask and attaches the click
 * listener, so the view must be built before any of these run. Fetched tasks are sorted into
 * taskMsgList, which the adapter and the click handler share, so a clicked position indexes the
 * same order shown on screen. Clicking marks an unread task as read on the server and opens
 * TaskDetailsActivity.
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
import com.evvonex.im.ui.activity.task.TaskActivity;
import com.evvonex.im.ui.activity.task.TaskDetailsActivity;
import com.evvonex.im.ui.adapter.TaskFragmentAdapter;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.extbean.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskReceiveFragment extends Fragment {

    private RecyclerView activity_task_listview;
    /**
     * Shared backing list for the adapter; every load clears and refills this same instance, and
     * the field itself is never reassigned.
     */
    private ArrayList<Task> taskMsgList = new ArrayList<>();
    private TaskFragmentAdapter adapter;
    private Context context;
    private TextView tv_task_tixing;
    private LinearLayout ll_tips;
    private View view;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = this.getActivity();
        // Sets setDestroyView(false) on the host TaskActivity when the view is created; it is set
        // back to true when opening details or when the view is destroyed.
        if (context instanceof TaskActivity) {
            ((TaskActivity) context).setDestroyView(false);
        }
        // Inflated with a null parent, so the layout is not attached here; the fragment manager
        // adds the returned view.
        view = inflater.inflate(R.layout.fragment_task, null);
        initData();
        return view;
    }

    /**
     * Must run after view is inflated, because every lookup goes through view.findViewById; the
     * adapter is attached later, in onResume, not here.
     */
    public void initData() {
        tv_task_tixing = (TextView) view.findViewById(R.id.tv_tips);
        tv_task_tixing.setText(getString(R.string.task_tixing_receive));
        ll_tips = (LinearLayout) view.findViewById(R.id.ll_tips);
        // The tips panel starts hidden and is shown only after a load returns no tasks or fails.
        ll_tips.setVisibility(View.GONE);
        activity_task_listview = (RecyclerView) view.findViewById(R.id.rl_list);
        activity_task_listview.setItemAnimator(new DefaultItemAnimator());
        activity_task_listview.setLayoutManager(new LinearLayoutManager(context));
        activity_task_listview.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
    }

    private void getReceiveTask() {
        RequestHelper.getReceiveTask(new RequestCallBack<List<Task>, Void, Void>() {
            @Override
            public void handleSuccess(List<Task> taskBeanList, Void aVoid, Void aVoid2) {
                // Copies the response into a fresh list so sort can remove and reinsert entries in
                // it; a null or empty response leaves it empty.
                ArrayList<Task> taskMsgBeans = new ArrayList<Task>();
                taskMsgList.clear();
                if (null != taskBeanList && taskBeanList.size() > 0) {
                    taskMsgBeans.addAll(taskBeanList);
                }
                // Empty result: show the tips and refresh the adapter against the already cleared
                // taskMsgList so old rows disappear.
                if (taskMsgBeans.size() <= 0) {
                    ll_tips.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    ll_tips.setVisibility(View.GONE);
                    // sort puts the first top task first and the rest newest first; the result is
                    // copied into taskMsgList, which both the adapter and the click handler read.
                    taskMsgList.addAll(sort(taskMsgBeans));
                    adapter.setList(taskMsgList);
                    activity_task_listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailure(int errorCode, String result) {
                // A failed load empties the list and shows the tips panel, the same outcome as an
                // empty result.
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
                // position comes from the adapter, so it indexes taskMsgList in its displayed,
                // sorted order.
                final Task task = taskMsgList.get(position);
                if (null != task) {
                    // Only an unread task triggers the server call, with getIsRead compared
                    // against the string "1". The local flag becomes "1" only after the server
                    // succeeds, so a failure leaves the task unread and it is retried on the next
                    // click.
                    if (!task.getMsgProperties().getIsRead().equals("1")) {
                        // Start time captured so both callbacks can log start, end and elapsed
                        // milliseconds.
                        final long time_setTaskRead_start = System.currentTimeMillis();
                        RequestHelper.setTaskRead(task.getMsgID(), new RequestCallBack() {
                            @Override
                            public void handleSuccess(Object o, Object o2, Object o3) {
                                 TrackLog.save("TaskReceiveFragment_RequestHelper.setTaskRead()_handleSuccess:" + time_setTaskRead_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setTaskRead_start));
                                task.getMsgProperties().setIsRead("1");
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void handleFailure(int i, String s) {
                                 TrackLog.save("TaskReceiveFragment_RequestHelper.setTaskRead()_handleFailure:" + time_setTaskRead_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setTaskRead_start) + "," + i);
                                super.handleFailure(i, s);
                            }
                        });
                    }
                    // id stays 0 unless the first list entry is a top task (getTop() == 1); sort
                    // places such a task at index 0 when one exists. Example: with a top task of
                    // msgID 42 first, 42 is passed to the details screen; with no top task, 0 is
                    // passed.
                    long id = 0;
                    Task topTask = taskMsgList.get(0);
                    if (topTask != null) {
                        if (topTask.getTop() == 1)
                            id = topTask.getMsgID();
                    }
                    if (context instanceof TaskActivity) {
                        ((TaskActivity) context).setDestroyView(true);
                    }
                    // Details open at once, without waiting for setTaskRead to return.
                    TaskDetailsActivity.start(getActivity(), task.getMsgID(), task.getMsgProperties().getTimeTask(), id);
                }
            }
        });
    }

    /**
     * 给列表排序
     */
    private ArrayList<Task> sort(ArrayList<Task> taskMsgBeans) {
        // Takes out only the first task with getTop() == 1, because the loop breaks after it. It
        // then sorts the remaining tasks by getSendTime, newest first, and reinserts that top task
        // at index 0. Example: A=100, B=300 (top), C=200, D=400 gives [B, D, C, A]. The input list
        // is changed in place and returned.
        ArrayList<Task> Toptasks = null;
        if (taskMsgBeans.size() > 0) {
            Toptasks = new ArrayList<>();
            Task Topbean = null;
            for (Task taskMsgBean : taskMsgBeans) {
                if (taskMsgBean.getTop() == 1) {
                    Toptasks.add(taskMsgBean);
                    break;
                }
            }
            if (Toptasks.size() > 0) {
                Topbean = Toptasks.get(0);
                if (Topbean != null) {
                    // remove(Object) drops the first element equal to Topbean.
                    taskMsgBeans.remove(Topbean);
                }
            }
            if (taskMsgBeans.size() > 0) {
                Collections.sort(taskMsgBeans, new Comparator<Task>() {
                    @Override
                    public int compare(Task taskMsgBean, Task t1) {
                        // Returns -1 when the first task has the later send time, so larger
                        // getSendTime values come first; equal times give 0 and keep their order
                        // because Collections.sort is stable.
                        return taskMsgBean.getSendTime() > t1.getSendTime() ? -1 : (taskMsgBean.getSendTime() < t1.getSendTime() ? 1 : 0);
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

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created only on the first resume, bound to taskMsgList, and reused
        // afterwards.
        if (adapter == null) {
            adapter = new TaskFragmentAdapter(context, taskMsgList, "receiveFrg");
            activity_task_listview.setAdapter(adapter);
        }
        // Reloads on every resume, so coming back to this screen fetches the list again.
        getReceiveTask();
        // Must come after the adapter creation above because setListener dereferences adapter;
        // each resume installs a fresh listener.
        setListener();
    }

    /**
     * 重新加载收到的任务
     */
    public void refresh() {
        // Public reload for the host; it depends on onResume having run already, since the
        // callbacks use adapter.
        getReceiveTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets setDestroyView(true) on the host when the view goes away.
        if (context instanceof TaskActivity) {
            ((TaskActivity) context).setDestroyView(true);
        }
    }
}
