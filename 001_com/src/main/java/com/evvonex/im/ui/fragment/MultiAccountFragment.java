/*
 * Shows the child accounts in a RecyclerView whose adapter holds the same list that update refills
 * from RequestHelper. A tap on an online account goes to CutServerManager.switchOrLogin, and a tap
 * on an offline one opens ChildServerInfoActivity. While the view exists, a child-message listener
 * on the account service refreshes the list and sets the main screen's mark from the total unread
 * count.
 */
package com.evvonex.im.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.MainActivity;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.ChildServerInfoActivity;
import com.evvonex.im.ui.adapter.MultiAccountAdapter;
import com.evvonex.im.utils.CutServerManager;
import com.evvonex.imsdk.listener.ChildNewMsgListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The other accounts, above the conversation list: each with a mark while it has unread messages;
 * a tap switches to it, or logs it in when it is offline. A new message to one of them also marks
 * the main screen.
 */
public class MultiAccountFragment extends BaseFragment {

    /**
     * Shared with the adapter; update clears and refills it in place rather than replacing it, so
     * the adapter keeps seeing the current accounts.
     */
    private final List<Account> accounts = new ArrayList<>();
    private MultiAccountAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiAccountAdapter(getActivity(), accounts, true, false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View itemView) {
                // The position indexes this list directly, so it must match what the adapter last
                // drew.
                Account account = accounts.get(position);
                if (account.isOnline()) {
                    CutServerManager.switchOrLogin(getActivity(), account, false);
                } else {
                    ChildServerInfoActivity.start(getActivity(), account, true);
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View itemView) {
                // False leaves the long press unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeChildNewMsgListener(new ChildNewMsgListener() {
            @Override
            public void onReceive(long userID, Chat chat, int totalUnread) {
                update();
                // getActivity is null once the fragment is detached, and instanceof is then false,
                // so the mark is skipped; the mark shows while totalUnread is above 0.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setMultiUnreadImage(totalUnread > 0);
                }
            }
        });
        update();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Hands the service null as the view goes away, pairing with the listener registered in
        // onCreateView.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeChildNewMsgListener(null);
        super.onDestroyView();
    }

    @Override
    public void update() {
        accounts.clear();
        // A null result leaves the list empty.
        List<Account> children = RequestHelper.getChildAccount();
        if (children != null) {
            accounts.addAll(children);
        }
        // The adapter is null when a host calls update before onCreateView; the list is still
        // refilled for when the view is built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
