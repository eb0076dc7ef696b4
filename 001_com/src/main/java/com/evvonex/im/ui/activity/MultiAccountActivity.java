/*
 * Shows the user's server accounts and lets them switch to one, log into one, or add a new one.
 * Child accounts fill a swipeable list, and the main account sits in a separate top list unless
 * the page was started to show only other accounts. The shared accounts list is refilled in place
 * by getDataList, and account-service callbacks, the title buttons, the popup and a server-switch
 * broadcast drive refreshes or close the page. The mode flag is read in setToolBar and must be set
 * before setViews, getDataList and the click handlers use it; onDestroy detaches the change
 * listener and the receiver.
 */
package com.evvonex.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityServerBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.adapter.MultiAccountAdapter;
import com.evvonex.im.ui.adapter.MultiAccountSwipeAdapter;
import com.evvonex.im.ui.view.SwipeItemLayout;
import com.evvonex.im.utils.CutServerManager;
import com.evvonex.im.utils.OnlineSaleUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.listener.ChildNewMsgListener;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.SDKClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：多帐号管理
 */
public class MultiAccountActivity extends BaseBindingActivity {
    private String TAG = MultiAccountActivity.class.getSimpleName();
    private ActivityServerBinding binding;
    private RecyclerView recyclerView;
    private LinearLayout topLayout;
    private MultiAccountAdapter mainAdapter;
    private RecyclerView mainRecyclerView;
    /**
     * The same instance is passed to the swipe adapter, so getDataList clears and refills it
     * instead of replacing it; that way the adapter always sees the current accounts.
     */
    private List<Account> accounts;
    /**
     * Both listeners are created once and kept in fields, so notifyListener re-registers the same
     * objects and onDestroy can detach the change listener.
     */
    private ListChangeListener changeListener;
    private ChildNewMsgListener newMsgListener;
    private boolean isOnlyShowOther;//只显示其它帐号
    private MultiAccountSwipeAdapter adapter;
    /**
     * Intent key under which start passes the mode flag; setToolBar reads it back with a default
     * of false.
     */
    private static final String DATA_EXTRA = "dataExtra";

    public static void start(Context context, boolean isOnlyShowOther) {
        Intent intent = new Intent(context, MultiAccountActivity.class);
        intent.putExtra(DATA_EXTRA, isOnlyShowOther);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        // Read here because setViews, getDataList and the item click handler all branch on this
        // flag.
        isOnlyShowOther = getIntent().getBooleanExtra(DATA_EXTRA, false);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_server, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rlServerList;
        topLayout = binding.llTopBlock;
        mainRecyclerView = binding.rlMainServer;
        // The buy button is shown under the same Utils.isBuyServerShow condition that also hides
        // the buy entry in the popup.
        if (Utils.isBuyServerShow()){
            binding.btnBuy.setVisibility(View.VISIBLE);
        } else {
            binding.btnBuy.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViews() {
        int title = R.string.multi_server_manage;
        if (isOnlyShowOther){
            title = R.string.quick_switch_child_account;
        }
        setSubPageTitle(true,true, true,R.drawable.title_back_btn,getString(title), R.mipmap.image_titleview_addbutton);
        // Must run before the adapter is built, because it creates and fills the accounts list the
        // adapter receives.
        getDataList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context,0,0));
        // Lets rows slide open; resetRecyclerView closes any row that is open.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        adapter = new MultiAccountSwipeAdapter(this, accounts);
        recyclerView.setAdapter(adapter);

        // Any broadcast with this action closes the page through switchServerBR; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evvonex.sdk.ACTION_SWITCH_SERVER");
        this.registerReceiver(switchServerBR,intentFilter);
    }

    @Override
    protected void setListener() {
        notifyListener();
        adapter.setOnItemClickListener(new com.evvonex.im.listener.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                // In only-others mode, an online account whose child does not allow multiple
                // logins is refused with a toast that names its elogo. Offline accounts and
                // allowed online accounts go to switchOrLogin with true.
                if (isOnlyShowOther) {
                    Account account = accounts.get(position);
                    if (account != null) {
                        if (account.isOnline()) {
                            boolean isAllowMulti = PreLoginUtils.isChildAllowMulti(account.getID());
                            PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(account.getID());
                            if (!isAllowMulti) {
                                ToastUtil.showShort(MultiAccountActivity.this.context.getString(R.string
                                        .multi_server_switch, response.getElogo()));
                                return;
                            }
                        }
                        CutServerManager.switchOrLogin(MultiAccountActivity.this, accounts.get(position), true);
                    }
                } else {
                    Account account = accounts.get(position);
                    // A row whose ID is -1 opens registration with isAddServer set, but only when
                    // a temporary client could be created.
                    if (account.getID() == -1) {
                        SDKClient temp = SettingConfig.createTempleClient();
                        if (temp != null) {
                            Intent intent_reg = new Intent(MultiAccountActivity.this, RegisterActivity.class);
                            intent_reg.putExtra("isAddServer", true);
                            startActivity(intent_reg);
                        }
                    } else if (account.isOnline()) {
                        boolean isAllowMulti = PreLoginUtils.isChildAllowMulti(account.getID());
                        PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(account.getID());
                        if (!isAllowMulti) {
                            ToastUtil.showShort(MultiAccountActivity.this.context.getString(R.string
                                    .multi_server_switch, response.getElogo()));
                        } else {
                            CutServerManager.switchOrLogin(MultiAccountActivity.this, account, false);
                            notifyListener();
                        }
                    } else {
                        ChildServerInfoActivity.start(MultiAccountActivity.this, accounts.get(position), true);
                    }
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                return false;
            }
        });
        // mainAdapter exists only after getDataList ran in the normal mode, so in only-others mode
        // no main list handler is attached; tapping the main account just closes the page.
        if (mainAdapter != null) {
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                finish();
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                return false;
            }
        });
        }

        binding.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure while building or opening the purchase URL is only logged to TrackLog
                // and the stack trace, with no message to the user.
                try {
                    String url = OnlineSaleUtil.getBuyServerUrl();
                    OnlineSaleUtil.openViaBrowser(url, MultiAccountActivity.this, 64);
                } catch (Exception e) {
                    TrackLog.save("Online sale version buy own server url invalid");
                    e.printStackTrace();
                }
            }
        });
        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open swipe rows are closed, and the invite-code state in CloudConstant is
                // cleared, before registration for a new server starts.
                resetRecyclerView();
                SDKClient temp = SettingConfig.createTempleClient();
                CloudConstant.inviteCode = "";
                CloudConstant.isInviteCode = false;
                if (temp != null) {
                    Intent intent_reg = new Intent(MultiAccountActivity.this, RegisterActivity.class);
                    intent_reg.putExtra("isAddServer", true);
                    startActivity(intent_reg);
                }
            }
        });
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from finishing the other tracked activities is ignored, so this
                // page still finishes.
                try{
                    ActivityCollector.finishOthers();
                }catch (Exception e){

                }
                finish();
            }
        });
        findViewById(R.id.id_iv_title_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
    }

    /**
     * Shows a dropdown under the right title button with add and buy entries that repeat the
     * actions of llAdd and btnBuy, except that adding here does not close swipe rows.
     */
    private void showPopupWindow() {
        ViewGroup popll = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_add_server, null, false);

        final PopupWindow popupWindow = new PopupWindow(popll,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A color of 0 is fully transparent, so the popup gets a background without any visible
        // fill.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0)); // 要为popWindow设置一个背景才有效,否则点击外部不消失
        popupWindow.setFocusable(true);

        popupWindow.showAsDropDown(findViewById(R.id.id_iv_title_rightbutton), 0, 0);
        if (!Utils.isBuyServerShow()){
            popll.findViewById(R.id.ll_buy).setVisibility(View.GONE);
        }
        popll.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SDKClient temp = SettingConfig.createTempleClient();
                CloudConstant.inviteCode = "";
                CloudConstant.isInviteCode = false;
                if (temp != null) {
                    Intent intent_reg = new Intent(MultiAccountActivity.this, RegisterActivity.class);
                    intent_reg.putExtra("isAddServer", true);
                    startActivity(intent_reg);
                }
            }
        });
        popll.findViewById(R.id.ll_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                try {
                    String url = OnlineSaleUtil.getBuyServerUrl();
                    OnlineSaleUtil.openViaBrowser(url, MultiAccountActivity.this, 64);
                } catch (Exception e) {
                    TrackLog.save("Online sale version buy own server url invalid");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same effect as the title back button, but an exception from finishOthers is not caught here.
     */
    @Override
    public void onBackPressed() {
        ActivityCollector.finishOthers();
        super.onBackPressed();
    }

    /**
     * Rebuilds accounts from RequestHelper, and in the normal mode also rebuilds the single-row
     * main account list.
     */
    private void getDataList() {
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        accounts.clear();
        List<Account> childAccount = RequestHelper.getChildAccount();
        if (childAccount != null) {
            accounts.addAll(childAccount);
        }
        // The name list is rebuilt only when it already holds entries. For example, if it held 3
        // names and there are 2 child accounts, it is cleared, the 2 child elogos are added, and
        // then the main account's is appended, giving 3. If it started empty, only the main name
        // is appended.
        if (CloudConstant.childServerNameList != null && CloudConstant.childServerNameList.size() > 0) {
            CloudConstant.childServerNameList.clear();
            if (childAccount != null && childAccount.size() > 0) {
                for (Account account : childAccount) {
                    CloudConstant.childServerNameList.add(PreLoginUtils.getElogo(account.getServerInfo(), account.getID()));
                }
            }
        }
        if (isOnlyShowOther) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            Account account = RequestHelper.getMainAccount();
            CloudConstant.childServerNameList.add(PreLoginUtils.getElogo(account.getServerInfo(), account.getID()));
            List<Account> data = new ArrayList<>();
            data.add(account);
            mainRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The divider is added only on the first build, so later refreshes do not stack
            // decorations, even though a new adapter is created on every call.
            if (mainAdapter == null) {
                mainRecyclerView.addItemDecoration(Utils.buildDividerItemDecoration(this,0,0));
            }
            mainAdapter = new MultiAccountAdapter(MultiAccountActivity.this, data, isOnlyShowOther, true);
            mainRecyclerView.setAdapter(mainAdapter);
        }
    }

    /**
     * Subscribes this page to account list changes, which call updateView, and to child
     * new-message events, which redraw the swipe list.
     */
    public void notifyListener() {
        if (changeListener == null) {
            changeListener = new ListChangeListener() {
                @Override
                public void notifyDataChange() {
                    updateView();
                }

                @Override
                public void notifyItemChange(int type, ItemModel model) {

                }
            };
        }
        // The change listener is passed with false, the call onDestroy uses alone to detach it,
        // and then with true, so repeated calls reuse the same stored instance.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, false);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, true);
        if (newMsgListener == null) {
            newMsgListener = new ChildNewMsgListener() {
                @Override
                public void onReceive(long userID, Chat chat, int totalUnread) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeChildNewMsgListener(newMsgListener);
    }

    /**
     * Refreshes both lists: getDataList refills accounts and rebinds the main list, then the swipe
     * adapter is told its data changed.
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
        // Only the change listener is detached here; the receiver is unregistered because setViews
        // registered it.
        if (changeListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, false);
        }
        if (switchServerBR != null) {
            unregisterReceiver(switchServerBR);
        }
    }

    /**
     * Closes this page as soon as the server-switch broadcast arrives.
     */
    private BroadcastReceiver switchServerBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //切换服务器时关闭当前页面
            if (action.equals("com.evvonex.sdk.ACTION_SWITCH_SERVER")) {
                finish();
            }
        }
    };

    public void resetRecyclerView() {
        SwipeItemLayout.closeAllItems(recyclerView);
    }
}
