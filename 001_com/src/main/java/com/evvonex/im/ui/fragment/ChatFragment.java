/*
 * Hosts the conversation list and a multi-sub-account panel as child fragments inside a cached
 * root view, and shows a no-network banner. onCreate calls update(), which creates and attaches
 * both child fragments or refreshes them if they already exist. onResume re-checks the
 * multi-account setting, the network state and the conversation fragment, and registers a
 * connectivity receiver once. When the connection returns while the app is flagged offline, that
 * receiver logs back in with the stored offline credentials. onSaveInstanceState uses reflection
 * to clear the host activity's fragment-manager saved-state flag, caching the reflected manager
 * and method across calls.
 */
package com.evvonex.im.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.OfflineBean;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.db.OfflineInfoManager;
import com.evvonex.im.listener.UnreadChangeListener;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ThirdPush.ThirdPushHelper;
import com.evvonex.imsdk.model.Account;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Description: 会话Fragment
 */
public class ChatFragment extends BaseFragment {
    /**
     * Created lazily by update() or setConversationView(), whichever runs first; once set, both
     * skip re-creating it.
     */
    private ConversationsFragment conversationsFragment;
    private LinearLayout netStatusView;//网络状态显示
    /**
     * setMultiAccountView() sets this back to null when the account has no children, so a later
     * update() or resume creates a fresh one.
     */
    private MultiAccountFragment multiAccountFragment;//多子账号fragment
    private LinearLayout multiAccountView;//多子账号显示view
    /**
     * Inflated once and reused each time the framework asks for the view again.
     */
    private View rootView;
    /**
     * Stays null until the first onResume; the null check in setNetChangeListener keeps it from
     * being registered twice.
     */
    private BroadcastReceiver netReceiver = null;

    //解决fragment中的状态异常
    private Method noteStateNotSavedMethod;
    /**
     * Cached with noteStateNotSavedMethod after the first successful lookup; the fast path needs
     * both to be non-null.
     */
    private Object fragmentMgr;
    /**
     * Simple class names at which the superclass walk in invokeFragmentManagerNoteStateNotSaved
     * stops.
     */
    private String[] activityClassName = {"Activity", "FragmentActivity"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates and commits both child fragments when the fragment is first created; the
        // transactions run asynchronously, not inside this call.
        update();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and initView happen once per fragment instance; later calls return the same
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat, container, false);
            initView(rootView);
        }
        // A reused rootView can still belong to the container from an earlier onCreateView, and
        // ViewGroup throws if a child with a parent is added again, so it is detached first.
        ViewGroup parentView = (ViewGroup) rootView.getParent();
        if (parentView != null) {
            parentView.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setMultiAccountView();
        setNetStatusView(NetworkUtil.isNetworkConnected());
        setConversationView();
        // Safe to call on every resume because the receiver is built and registered only while
        // netReceiver is null.
        setNetChangeListener();
    }

    @Override
    public void update() {
        // An existing list is only refreshed; otherwise a new one replaces whatever is in
        // R.id.view_conversation.
        if (conversationsFragment != null) {
            conversationsFragment.update();
        } else {
            SaveLog.save("隐藏好友：conversationsFragment为空",0);
            conversationsFragment = ConversationsFragment.newInstance(TypeBean.TYPE_SHOW_UNREAD, null, null, false,false);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.view_conversation, conversationsFragment);
            // This uses commit(), while the multi-account transaction below uses
            // commitAllowingStateLoss(), which does not throw when state has already been saved.
            transaction.commit();
            conversationsFragment.update();
        }

        if (multiAccountFragment != null) {
            multiAccountFragment.update();
        } else {
            SaveLog.save("隐藏好友：multiAccountFragment为空",0);
            multiAccountFragment = new MultiAccountFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.multi_account, multiAccountFragment);
            transaction.commitAllowingStateLoss();
            multiAccountFragment.update();
        }

        setNotifyListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass has saved state, so the flag set during saving is cleared
        // again and later commit() calls, such as those in update(), are accepted.
        invokeFragmentManagerNoteStateNotSaved();
    }

    //通过反射调用FragmentManager的noteStateNotSaved，清除已保存状态标记
    private void invokeFragmentManagerNoteStateNotSaved() {
        // The reflection is skipped below API 11.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        // A missing field or method, or any other reflection error, is swallowed by the catch
        // below and leaves the flag unchanged.
        try {
            // Fast path once the manager and method have been found by an earlier call.
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            // Walks up from the host activity's class until it reaches a superclass whose simple name is
            // "Activity" or "FragmentActivity". The "mFragments" field is read from that class.
            Class cls = getActivity().getClass();
            // The first step always moves to the superclass, so the host's own class is never
            // matched. For example, a host two levels below FragmentActivity stops after two
            // steps.
            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0]
                    .equals(cls.getSimpleName()) || activityClassName[1].equals(cls
                    .getSimpleName())));

            // The field is read from the class where the walk stopped; if that class lacks it,
            // prepareField throws and the catch handles it.
            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(getActivity());
                // Searches the manager's whole class hierarchy for a no-argument method with this
                // name.
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Looks only in c itself, because getDeclaredField does not search superclasses, and makes the
     * field accessible. Throws NoSuchFieldException when c is null or does not declare the field.
     */
    private Field prepareField(Class<?> c, String fieldName) throws NoSuchFieldException {
        if (c == null) {
            throw new NoSuchFieldException();
        }
        try {
            Field f = c.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } finally {
            c = c.getSuperclass();
        }

    }

    /**
     * Walks from the object's runtime class up to, but not including, Object and returns the first
     * declared method of any visibility that matches the name and parameter types, or null if none
     * does.
     */
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        Class<?> clazz = object.getClass();
        while (clazz != Object.class) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Unlike update(), this only refreshes an existing list and never creates one.
     */
    public void doUpdateConversationFragment() {

        if (conversationsFragment != null) {
            conversationsFragment.update();
        }
    }

    private void setNotifyListener() {
    }

    private void setNetChangeListener() {
        if (netReceiver == null) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // On connect the banner is hidden; a re-login is tried only while
                    // SettingConfig.isOffLineState is set.
                    if (NetworkUtil.isConnected(context)) {
                        setNetStatusView(true);

                        if (SettingConfig.isOffLineState) {
                            Account account = RequestHelper.getAccountInfo();
                            // Offline info is looked up by the current account's ID; if none is
                            // stored, no login is attempted.
                            OfflineBean bean= OfflineInfoManager.getInstance().getOfflineInfo(account.getID());
                            if (bean != null) {
                                // The login type is narrowed to a byte, and the password comes
                                // from UserInfoConfig rather than from the stored bean. Only
                                // success is handled: it clears the offline flag and checks push
                                // tokens. On failure the flag stays set, so the next connectivity
                                // broadcast tries again.
                                RequestHelper.login((byte) bean.getLoginType(), bean.getAccount(), UserInfoConfig.offlinePassword, bean.getServer(), new RequestCallBack<Long, Void, Void>() {
                                    @Override
                                    public void handleSuccess(Long aLong, Void aVoid, Void aVoid2) {
                                        SettingConfig.isOffLineState = false;
                                        ThirdPushHelper.checkTokens();
                                    }
                                });
                            }
                        }
                    } else {
                        setNetStatusView(false);
                    }
                }
            };
            // Registered on the fragment's context and undone in onDestroy.
            getContext().registerReceiver(netReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        }
    }

    /**
     * 初始化控件
     *
     * @param view 要加载的页面view
     */
    private void initView(View view) {
        netStatusView = (LinearLayout) view.findViewById(R.id.id_ll_Linkdoodtab_no_net_show);
        multiAccountView = (LinearLayout) view.findViewById(R.id.view_multi_account);
        //设置网络显示
        setNetStatusView(NetworkUtil.isConnected(getContext()));
        //设置会话列表显示
        setConversationView();

        // Tapping the no-network banner opens the system Settings screen.
        netStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Passes null to the account service to clear its child-new-message listener.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeChildNewMsgListener(null);
        if (netReceiver != null) {
            // Unregisters only when onResume has registered the receiver.
            getContext().unregisterReceiver(netReceiver);
        }
        super.onDestroy();
    }

    /**
     * 多子账号
     */
    private void setMultiAccountView() {
        // There are three cases. When multi-account is not allowed, the panel is hidden. When it
        // is allowed and the account has children, the fragment is created if needed and the panel
        // is shown. Otherwise the fragment is removed, the panel is hidden and MainActivity's
        // multi-account unread image is turned off.
        boolean isAllow = PreLoginUtils.isAllowMulti();
        if (!isAllow) {
            multiAccountView.setVisibility(View.GONE);
        } else {
            boolean isChildAcc = RequestHelper.hasChild();
            if (isChildAcc) {
                if (null == multiAccountFragment) {
                    multiAccountFragment = new MultiAccountFragment();
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.multi_account, multiAccountFragment);
                    transaction.commit();
                }
                multiAccountView.setVisibility(View.VISIBLE);
            } else {
                if (multiAccountFragment != null) {
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(multiAccountFragment);
                    transaction.commit();
                    // Clearing the field lets a later update() or resume create a fresh fragment.
                    multiAccountFragment = null;
                }
                multiAccountView.setVisibility(View.GONE);
                // getActivity() is null while detached; the cast requires the host to be
                // MainActivity.
                if (getActivity() != null)
                    ((MainActivity)getActivity()).setMultiUnreadImage(false);
            }
        }
    }

    /**
     * 设置网络状态
     *
     * @param isConnect
     */
    private void setNetStatusView(boolean isConnect) {
        // netStatusView is null until initView has run, so earlier calls change nothing.
        if (netStatusView != null) {
            netStatusView.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Creates and attaches the list only when it is missing; unlike update(), it never refreshes
     * an existing one.
     */
    private void setConversationView() {
        // 会话列表
        if (null == conversationsFragment) {
            conversationsFragment = ConversationsFragment.newInstance(TypeBean.TYPE_SHOW_UNREAD, null, null, false,false);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.view_conversation, conversationsFragment);
            transaction.commit();
        }
    }

    /**
     * 设置所有消息已读
     */
    public void setTotalRead() {
        // Without a list fragment, messages are still marked read through RequestHelper, so the
        // action does not depend on the list existing.
        if (conversationsFragment != null) {
            SaveLog.save("长按清除消息3：setTotalRead()",0);
            conversationsFragment.setTotalRead();
        } else {
            SaveLog.save("长按清除消息3：setTotalRead conversationsFragment null",0);
            RequestHelper.setMsgReads();
        }
    }

    public void move2Unread() {
        if (conversationsFragment != null) {
            conversationsFragment.move2Unread();
        }
    }

    public void setMsgUnreadChangeListener(UnreadChangeListener listener) {
    }


    /**
     * The list is passed straight to the conversation fragment and is not kept here, so a call
     * made before that fragment exists is lost.
     */
    public void setHiddenList(List<Long> hiddenlist){
        if(conversationsFragment != null){
            conversationsFragment.setHiddenList(hiddenlist);
        }
    }
}
