/*
 * Shows the subscription conversations in a RecyclerView and opens a chat when a row is tapped.
 * The BaseBindingActivity hooks build the page. loadContentLayout inflates the binding, and
 * findViews takes the RecyclerView from it. setViews marks subscriptions read, copies
 * ConversationHelper's current subscription list into chatList and attaches the adapter.
 * setListener registers chatChangeListener and uses mAdapter, so it must run after setViews. The
 * listener refills chatList in place whenever the helper reports a change, and onDestroy
 * unregisters it.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivitySubscribeBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.adapter.SubscribeConversationAdapter;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.ItemModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 订阅号界面查看订阅号.
 *
 */
public class SubscribeActivity extends BaseBindingActivity {
    private ActivitySubscribeBinding binding;
    /**
     * The same instance is handed to the adapter, so clearing and refilling it here changes what
     * the adapter shows without setting a new list.
     */
    private List<Conversation> chatList = new CopyOnWriteArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private SubscribeConversationAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Passed once to the adapter constructor and never changed in this class.
     */
    private int type = TypeBean.TYPE_SHOW_UNREAD;

    /**
     * Sets no intent flags, so the context must be able to start an activity without a new task,
     * as an Activity can.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SubscribeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_subscribe, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rcConversation;
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.public_label_subscribe), 0);
        // Marks subscriptions read when the page opens, before the list is copied.
        ConversationHelper.setSubscribe2Read();
        chatList.addAll(ConversationHelper.getSubscribeList());
        mAdapter = new SubscribeConversationAdapter(context, chatList, type);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    protected void setListener() {
        ConversationHelper.setListener(true, chatChangeListener);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // Indexes the chatList field, which notifyDataChange refills, so the position is
                // looked up in the most recently fetched list.
                Conversation chat = chatList.get(position);
                // Passes both the unread count and the real unread count of the tapped
                // conversation to the chat screen.
                ChatActivity.start(getApplicationContext(), BaseInfoBean.chat2BaseInfo(chat), ChatExtBean.buildUnreadExt(chat.getUnreadCount(),chat.getRealUnreadCount()));
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });

        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Created with the activity, so the same instance is registered in setListener and removed in
     * onDestroy.
     */
    ListChangeListener chatChangeListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
            VrvLog.d("SubscribeActivity", "SubscribeActivity notifyDataChange");
            // Refills the list shared with the adapter from a newly fetched one, then asks the
            // adapter to redraw everything rather than single rows.
            List<Conversation> newList = ConversationHelper.getSubscribeList();
            chatList.clear();
            chatList.addAll(newList);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void notifyItemChange(int position, ItemModel itemModel) {
            // Single-item changes are only logged, so rows are redrawn only through
            // notifyDataChange.
            VrvLog.d("SubscribeActivity", "SubscribeActivity notifyItemChange");

        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the helper stops calling into this activity and
        // its adapter.
        ConversationHelper.setListener(false, chatChangeListener);
        super.onDestroy();
    }
}
