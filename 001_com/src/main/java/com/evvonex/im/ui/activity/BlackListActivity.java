/*
 * Shows the user's blacklist: every onResume fetches the blocked user ids, then requests each
 * user's details separately and appends each reply to the list the adapter shows. A round counter,
 * raised on every reload, lets replies from an earlier load be dropped, so two quick reloads do
 * not mix their results. Long-pressing an entry offers removal, which reloads the list when it
 * succeeds; tapping opens the person's profile, and the title bar's right button opens contact
 * selection to add someone.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityBlackListBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.adapter.BlackListAdapter;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表界面：
 */

public class BlackListActivity extends BaseBindingActivity {
    /**
     * Prefix for the timing lines written with TrackLog.
     */
    private final String TAG = BlackListActivity.class.getSimpleName();
    private ActivityBlackListBinding binding;
    private RecyclerView recyclerView;
    private BlackListAdapter adapter;
    private LinearLayout resultTip;
    private TextView tv_empty_tips;


    /**
     * The same list object is handed to the adapter in setViews, so clearing or adding here plus
     * notifyDataSetChanged is how rows change; it is reassigned only when null.
     */
    private List<User> blackList = new ArrayList<>();

    /**
     * Counts list loads, so replies that belong to an earlier load are ignored.
     */
    private int loadRound;

    /**
     * 启动方法
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The screen builds its own title bar with setSubPageTitle, so the base toolbar is hidden.
        showToolBar(View.GONE);
    }


    @Override
    protected void loadContentLayout() {
        // Inflated into the base content frame with attach set to true, so the base layout holds
        // it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_black_list, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rcList;
        resultTip = binding.resultEmpty.llEmpty;
        tv_empty_tips = (TextView) resultTip.findViewById(R.id.tv_empty_tips);
    }

    @Override
    protected void setViews() {
        // The right image id is 0 because the drawable is set directly a few lines below.
        setSubPageTitle(true, true, true, R.drawable.title_back_btn, getString(R.string.black_contact), 0);
        //初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 分割线
        recyclerView.addItemDecoration(
                Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12), 0));
        // The adapter is created over blackList itself, not a copy taken by this class.
        recyclerView.setAdapter(adapter = new BlackListAdapter(context, blackList));
        // Hidden at first; each load decides whether the empty tip or the list is shown.
        resultTip.setVisibility(View.GONE);
        ImageView rightBtn = (ImageView) findViewById(R.id.id_iv_title_rightbutton);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.drawable_homepage_add_pressed));
        tv_empty_tips.setText(R.string.no_result_blacklist);
    }

    @Override
    protected void setListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                User contact = adapter.getItemObject(position);
                if (contact != null) {
                    PersonalInfoActivity.start(context, contact.getID());
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                operateBuddy(adapter.getItemObject(position));
                return false;
            }
        });
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.id_iv_title_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectContactActivity.startAddBlack(activity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取最新黑名单列表
        updateList();
    }

    /**
     * 更新黑名单列表
     */
    private void updateList() {
        // Start time for the log line, which records start, end and duration in milliseconds.
        final long time_getBlackList_start=System.currentTimeMillis();
        RequestHelper.getBlackList(new RequestCallBack<List<Long>, Void, Void>() {
            @Override
            public void handleSuccess(List<Long> list, Void v2, Void v3) {
                TrackLog.save(TAG+"_RequestHelper.getBlackList()_handleSuccess:"
                        + time_getBlackList_start + ","
                        + System.currentTimeMillis() + ","
                        +(System.currentTimeMillis()-time_getBlackList_start));
                // A null list shows the empty tip; a non-null but empty list goes to
                // getBlackUserInfo, which shows the tip itself.
                if (list != null) {
                    getBlackUserInfo(list);
                } else {
                    resultTip.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleFailure(int i, String v1) {
                TrackLog.save(TAG+"_RequestHelper.getBlackList()_handleFailure:"
                        + time_getBlackList_start + ","
                        + System.currentTimeMillis() + ","
                        +(System.currentTimeMillis()-time_getBlackList_start)+","
                        +i);
                super.handleFailure(i, v1);
                // On failure the tip is shown but the list view is not hidden, so earlier rows can
                // stay on screen under it.
                resultTip.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 通讯录长按操作：移出黑名单
     *
     * @param contact
     */
    private void operateBuddy(final User contact) {
        // One item only, so index 0 in the callback always means removal.
        CharSequence[] items = {context.getString(R.string.black_contact_remove_out)};
        MaterialDialog.ListCallback callback = new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (which == 0) {
                    // 移出黑名单
                    removeBlack(contact.getID());
                }
            }
        };
        DialogUtil.buildOperateDialog(context, items, callback).show();
    }

    /**
     * 移除黑名单
     *
     * @param userID
     */
    private void removeBlack(long userID) {
        // The removal call takes a list, so the single id is wrapped in one.
        ArrayList<Long> userIds = new ArrayList<Long>();
        userIds.add(userID);
        final long time_removeBlackList_start=System.currentTimeMillis();
        RequestHelper.removeBlackList(userIds, new RequestCallBack<Object, Object, Object>() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                TrackLog.save(TAG+"_RequestHelper.removeBlackList()_handleSuccess:"
                        + time_removeBlackList_start + ","
                        + System.currentTimeMillis() + ","
                        +(System.currentTimeMillis()-time_removeBlackList_start));
                // Success reloads the whole list rather than removing the row locally.
                updateList();
            }

            @Override
            public void handleFailure(int i, String v1) {
                TrackLog.save(TAG+"_RequestHelper.removeBlackList()_handleFailure:"
                        + time_removeBlackList_start + ","
                        + System.currentTimeMillis() + ","
                        +(System.currentTimeMillis()-time_removeBlackList_start)+","
                        +i);
                super.handleFailure(i, v1);
            }
        });
    }

    /**
     * 根据用户id获取黑名单用户详细信息
     *
     * @param userIds
     */
    private void getBlackUserInfo(List<Long> userIds) {
        if (blackList == null) {
            blackList = new ArrayList<>();
        }
        // Clearing and notifying at once removes old rows before any new reply arrives.
        blackList.clear();
        // Example: load 1 takes round 1; a resume starts load 2 and loadRound becomes 2; a late
        // reply from load 1 then sees 1 != 2 and is dropped.
        final int round = ++loadRound;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (userIds.size() > 0) {
            // 循环取出黑名单用户信息
            for (long userID : userIds) {
                final long time_getUserInfo_start=System.currentTimeMillis();
                RequestHelper.getUserInfo(userID, new RequestCallBack<Contact, Void, Void>() {
                    @Override
                    public void handleSuccess(Contact contact, Void v2, Void v3) {
                        TrackLog.save(TAG+"_RequestHelper.getUserInfo()_handleSuccess:"
                                + time_getUserInfo_start + ","
                                + System.currentTimeMillis() + ","
                                +(System.currentTimeMillis()-time_getUserInfo_start));
                        // Drops replies from any load other than the latest one.
                        if (round != loadRound) {
                            return;
                        }
                        blackList.add(contact);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailure(int i, String v1) {
                        TrackLog.save(TAG+"_RequestHelper.getUserInfo()_handleFailure:"
                                + time_getUserInfo_start + ","
                                + System.currentTimeMillis() + ","
                                +(System.currentTimeMillis()-time_getUserInfo_start)+","
                                +i);
                        super.handleFailure(i, v1);
                    }
                });
            }
            // The list is shown right away, before any reply, and rows fill in as replies arrive.
            recyclerView.setVisibility(View.VISIBLE);
            resultTip.setVisibility(View.GONE);
        } else {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // No blocked ids: the list is hidden and the empty tip shown.
            recyclerView.setVisibility(View.GONE);
            resultTip.setVisibility(View.VISIBLE);
        }
    }


}
