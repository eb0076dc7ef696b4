/*
 * Lists the main account followed by its child accounts and keeps that list current while the
 * screen is open. setViews builds the account list and hands it to the adapter. setListener
 * registers an account-change observer, which rebuilds that same list in place, and a new-message
 * observer, which only redraws it. onDestroy removes both registrations.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityRegisterInviteBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.adapter.RegisterInviteAdapter;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.listener.ChildNewMsgListener;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 多服务器管理（主账户与子账户列表）
 */
public class RegisterInviteActivity extends BaseBindingActivity {

    private String TAG = RegisterInviteActivity.class.getSimpleName();
    private ActivityRegisterInviteBinding binding;
    private ImageView id_bt_title_leftbutton;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance. getDataList therefore refills it instead of
     * replacing it, so the adapter sees new contents after notifyDataSetChanged.
     */
    private List<Account> accounts;
    private RegisterInviteAdapter adapter;

    //账户信息改变监听
    private ListChangeListener changeListener;
    //新消息监听
    private ChildNewMsgListener newMsgListener;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterInviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(getString(R.string.main_menu_message_invite));
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_register_invite, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rlServerList;
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.main_menu_message_invite), 0);
        getDataList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        // getDataList has already run, so the adapter starts with the main account at position 0
        // followed by any child accounts.
        adapter = new RegisterInviteAdapter(this, accounts);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // This uses the adapter created in setViews, so it relies on setViews having run first.
        notifyListener();

        adapter.setOnItemClickListener(new com.evvonex.im.listener.OnItemClickListener() {

            @Override
            public void OnItemClick(int pos, View v) {
            }

            @Override
            public boolean OnItemLongClick(int pos, View v) {
                return false;
            }
        });

        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding any items leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the list in place: it clears the list, adds the main account, then appends child
     * accounts. Example: 2 child accounts give 3 rows, and a null child list gives just the main
     * account.
     */
    private void getDataList() {
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        accounts.clear();
        List<Account> childList = RequestHelper.getChildAccount();
        accounts.add(RequestHelper.getMainAccount());
        if (null != childList) {
            accounts.addAll(childList);
        }
    }

    private void notifyListener() {
        // 账户信息改变监听
        if (changeListener == null) {
            changeListener = new ListChangeListener() {
                @Override
                public void notifyDataChange() {
                    updateView();
                }

                @Override
                public void notifyItemChange(int type, ItemModel session) {
                }
            };
        }
        // The second argument true registers the observer; onDestroy passes false with the same
        // instance to remove it.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, true);//false表示取消监听
        // 新消息监听
        if (newMsgListener == null) {
            newMsgListener = new ChildNewMsgListener() {
                @Override
                public void onReceive(long account, Chat chat, int newCount) {
                    // A new message does not change which accounts exist, so only a redraw is
                    // needed here, not a reload.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }

        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeChildNewMsgListener(newMsgListener);
    }


    /**
     * Called when account data changes: it reloads the list from RequestHelper and then redraws.
     * The null check covers a change that arrives before setViews has built the adapter.
     */
    public void updateView() {
        getDataList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (changeListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, false);
        }
        if (newMsgListener != null) {
            // Passing null here clears the new-message observer rather than removing a specific
            // instance.
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeChildNewMsgListener(null);
        }
    }
}
