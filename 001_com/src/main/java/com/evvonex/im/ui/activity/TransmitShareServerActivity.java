/*
 * Lets the user choose which account, the main one or any child account, to forward or share chat
 * messages from. The caller launches it through start, which packs the messages and flags into
 * intent extras; setToolBar reads them back, setViews builds the account list and adapter, and
 * setListener then wires the item clicks onto that adapter. A tap on an account on the main
 * account's server opens chat selection at once. A tap on another server's account uses that
 * account if it is online, or else tries a stored-credential login and falls back to a password
 * dialog. Two account-service listeners refresh the list while the screen is open.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivityRegisterInviteBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.adapter.TransmitMultiAccountAdapter;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.ChildNewMsgListener;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AuthService;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.SDKClient;

import java.util.ArrayList;
import java.util.List;

public class TransmitShareServerActivity extends BaseBindingActivity {
    private String TAG = TransmitShareServerActivity.class.getSimpleName();
    private ListChangeListener changeListener;
    private ChildNewMsgListener newMsgListener;
    private Handler mHandler = new Handler();
    private ActivityRegisterInviteBinding binding;
    private List<Account> accounts;
    private List<ChatMsg> msgList;
    private RecyclerView recyclerView;
    private TransmitMultiAccountAdapter adapter;
    private int type;//进入界面来源标识位
    private boolean isCombineMsg;//是否合并转发
    private boolean isCloudFile;//是否有云文件信息
    /**
     * Account chosen in switchOrLogin while online; it must be set before myRunnable is posted,
     * because the runnable reads it when it runs.
     */
    private Account mAccount;
    private ImageView id_bt_title_leftbutton;

    /**
     * The extra keys used here must match those read back in setToolBar. The caller is finished
     * right after launching, so going back from this screen does not return to it.
     */
    public static void start(Activity activity, int type, ArrayList<ChatMsg> msgList, boolean isCombineMsg, boolean isCloudFile) {
        Intent intent = new Intent();
        intent.setClass(activity, TransmitShareServerActivity.class);
        intent.putParcelableArrayListExtra("msgList", msgList);
        intent.putExtra("type", type);
        intent.putExtra("isCombine", isCombineMsg);
        intent.putExtra("isCloudFile", isCloudFile);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(getString(R.string.multi_server_manage));
        showToolBar(View.GONE);
        // Launch extras are read here. A missing type falls back to forward-message, and both
        // boolean flags default to false.
        type = getIntent().getIntExtra("type", TypeBean.TYPE_FORWARD_MSG);
        msgList = getIntent().getParcelableArrayListExtra("msgList");
        isCombineMsg = getIntent().getBooleanExtra("isCombine", false);
        isCloudFile = getIntent().getBooleanExtra("isCloudFile", false);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates the layout straight into contentLayout, with attach set to true, and keeps the
        // binding for findViews.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_register_invite, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rlServerList;
        id_bt_title_leftbutton = binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.multi_server_manage), 0);
        // The list must be filled before the adapter is built, because the adapter is given this
        // same list instance. Later refreshes clear and refill that instance in place, so
        // notifyDataSetChanged sees the new rows without a new adapter.
        getDataList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        adapter = new TransmitMultiAccountAdapter(this, accounts);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // Needs the adapter created in setViews: the listeners and the click handler below both
        // use it.
        notifyListener();
        adapter.setOnItemClickListener(new OnItemClickListener() {

            //Item短按
            @Override
            public void OnItemClick(int position, View view) {
                // The position indexes the same list the adapter was built with, so row N is
                // accounts.get(N).
                if (accounts != null) {
                    Account account = accounts.get(position);
                    if (account != null) {
                        // An account whose server info equals the main account's needs no account
                        // switch, so child accounts on that server also take this branch.
                        // Cloud-file shares and plain forwards go to different chat-selection
                        // entry points.
                        if (account.getServerInfo().equals(RequestHelper.getMainAccount().getServerInfo())) {
                            if(isCloudFile){
                                SelectChatListActivity.startSendCloudFileMsg(TransmitShareServerActivity.this, (ArrayList<ChatMsg>) msgList,isCloudFile);
                            }else {
                                SelectChatListActivity.start(TransmitShareServerActivity.this,
                                        TypeBean.TYPE_FORWARD_MSG, (ArrayList<ChatMsg>) msgList,isCombineMsg);
                            }
                            finish();
                        } else {
                            // Only the first message's type is checked against the blocked types.
                            // An empty or null list shows the "nothing to forward" toast instead.
                            if (msgList != null && msgList.size()>0) {
                                ChatMsg chatMsg = msgList.get(0);
                                // these message types cannot be forwarded to another server
                                if (chatMsg.getMsgType() == ChatMsgApi.TYPE_NEWS || chatMsg.getMsgType() == ChatMsgApi.TYPE_TEMPL
                                        || chatMsg.getMsgType() == ChatMsgApi.TYPE_MULTI||chatMsg.getMsgType() == ChatMsgApi.TYPE_CARD) {
                                    ToastUtil.showShort(R.string.transmit_message_remind);
                                } else {
                                    switchOrLogin(account);
                                }
                            } else {
                                ToastUtil.showShort(R.string.transmit_message_null);
                            }
                        }
                    }
                }
            }

            //Item长按
            @Override
            public boolean OnItemLongClick(int position, View view) {
                // Returning false leaves long presses unconsumed.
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

    /**
     * Marks the first message as sent from the chosen account, then opens chat selection in
     * forward mode with that account's ID.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            msgList.get(0).setFromID(mAccount.getID());
            SelectChatListActivity.start(TransmitShareServerActivity.this, TypeBean.TYPE_FORWARD_MSG,
                    (ArrayList<ChatMsg>) msgList, isCombineMsg, true,mAccount.getID());
            finish();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Rebuilds the list in place: the main account goes at index 0 and child accounts follow in
     * the order RequestHelper returns them. A null or empty child list leaves just the main
     * account.
     */
    private void getDataList() {
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        accounts.clear();
        List<Account> childList = RequestHelper.getChildAccount();
        accounts.add(RequestHelper.getMainAccount());
        if (childList != null && childList.size() > 0) {
            accounts.addAll(childList);
        }
    }

    /**
     * 刷新回调
     */
    private void notifyListener() {
        // Listeners are created once and reused, so repeat calls register the same instance that
        // onDestroy later removes.
        if (changeListener == null) {
            changeListener = new ListChangeListener() {
                @Override
                public void notifyDataChange() {
                    // Account data changed, so the rows are rebuilt from RequestHelper, not only
                    // redrawn.
                    updateView();
                }

                @Override
                public void notifyItemChange(int updateType, ItemModel item) {

                }
            };
        }
        // Passing true registers the listener; onDestroy passes false with the same instance to
        // remove it.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, true);

        if (newMsgListener == null) {
            newMsgListener = new ChildNewMsgListener() {
                @Override
                public void onReceive(long userID, Chat chat, int totalUnread) {
                    // A new child-account message only redraws the existing rows, for example
                    // their unread state, without re-reading the account list.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeChildNewMsgListener(newMsgListener);
    }

    public void updateView() {
        getDataList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An online account is used at once. An offline one needs the SDK client registered under its
     * ID; if none is found, the tap does nothing.
     */
    private void switchOrLogin(Account account) {
        if (account != null) {
            if (account.isOnline()) {
                mAccount = account;
                // Posting queues the forward on this activity's handler rather than running it
                // inside the click callback.
                mHandler.post(myRunnable);
            } else {
                SDKClient sdkCLient = ClientManager.indexByID(account.getID());
                if (sdkCLient != null) {
                    autoLogin(sdkCLient.getAuthService(), account);
                }
            }
        }
    }

    /**
     * Tries a stored-credential login for the child account. On success the list is rebuilt so the
     * row shows its new state, and the user taps again to forward. On failure the password dialog
     * follows. TrackLog gets start, end and elapsed milliseconds: a call starting at 1000 and
     * ending at 1350 logs "1000,1350,350".
     */
    public void autoLogin(final AuthService authService, final Account account) {
        long time_autoLoginChild_start=System.currentTimeMillis();
        RequestHelper.autoLoginChild(authService, account.getID(), account.getServerInfo(),
                new RequestCallBack<Long, Void, Void>(true, context) {
                    @Override
                    public void handleSuccess(Long value, Void v1, Void v2) {
                TrackLog.save(TransmitShareServerActivity.class.getSimpleName()+"_RequestHelper.autoLoginChild()_handleSuccess:"+time_autoLoginChild_start+","+System.currentTimeMillis()+","+((System.currentTimeMillis()-time_autoLoginChild_start)));
                        updateView();
                    }

                    @Override
                    public void handleFailure(int errorCode, String message) {
                        TrackLog.save(TransmitShareServerActivity.class.getSimpleName()+"_RequestHelper.autoLoginChild()_handleFailure:"+time_autoLoginChild_start+","+System.currentTimeMillis()+","+((System.currentTimeMillis()-time_autoLoginChild_start))+","+errorCode);
                        // Automatic login failed, so the user is asked for the password instead.
                        login(authService, account);
                    }
                });
    }

    /**
     * Shows a password input dialog. Its positive button trims the entered text and submits it
     * with the account name, server and user type. Success rebuilds the list; failure is logged
     * and then given to the base callback's handling.
     */
    public void login(final AuthService authService, final Account account) {
        MaterialDialog.ButtonCallback buttonCall = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                String inputeText = dialog.getInputEditText().getText().toString().trim();
                final String password = inputeText;
                long time_loginChild_start = System.currentTimeMillis();
                RequestHelper.loginChild(authService, account.getAccount(), password, account.getServerInfo(),account.getUserType(),
                        new RequestCallBack<Long, Void, Void>(true, context) {
                            @Override
                            public void handleSuccess(Long value, Void v1, Void v2) {
                TrackLog.save(TransmitShareServerActivity.class.getSimpleName()+"_RequestHelper.loginChild()_handleSuccess:"+time_loginChild_start+","+System.currentTimeMillis()+","+((System.currentTimeMillis()-time_loginChild_start)));

                                updateView();
                            }

                            @Override
                            public void handleFailure(int errorCode, String message) {
                TrackLog.save(TransmitShareServerActivity.class.getSimpleName()+"_RequestHelper.loginChild()_handleFailure:"+time_loginChild_start+","+System.currentTimeMillis()+","+((System.currentTimeMillis()-time_loginChild_start))+","+errorCode);

                                // Hands the error to RequestCallBack's own failure handling after
                                // logging it.
                                super.handleFailure(errorCode, message);
                            }
                        });

            }
        };
        String hintstr = context.getString(R.string.enter_password_hint);
        MaterialDialog inputdialog = DialogUtil.buildInputDialog(context, context.getString(R.string.enter_password),
                hintstr, "", 30, InputType.TYPE_CLASS_TEXT, true, false, null, buttonCall);
        inputdialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the account-change listener registered in notifyListener.
        if (changeListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, false);
        }
    }
}
