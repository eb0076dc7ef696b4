/*
 * Shows the @-mentions of one group on two pages, received and sent, each a fragment in a
 * ViewPager kept in step with a SegmentTabLayout. The group ID arrives as the "groupId" extra and
 * is passed to both fragments, so it has to be read before initFragment runs. Two SDK listeners
 * stay registered for the activity's life. A group-list listener closes the screen once the group
 * no longer appears in the group list, and a chat listener drops revoked messages from the
 * fragment on the current page. onDestroy unregisters both and removes the activity from
 * SearchAtGroupUtil.
 */
package com.evvonex.im.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.databinding.ActivitySearchRelativeGroupBinding;
import com.evvonex.im.plugin.cloud.adapter.FragmentAdapter;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.fragment.SearchAtReceiveFragment;
import com.evvonex.im.ui.fragment.SearchAtSendFragment;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.SearchAtGroupUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.listener.ReceiverChatListener;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.TinyGroup;

import java.util.ArrayList;
import java.util.List;

public class SearchRelativeGroupActivity extends BaseBindingActivity{

   private String[] titles;
   private ViewPager mPager;
   private SegmentTabLayout mTopMenu;
   private static final int FirstPager = 0;
   private static final int LastPager = 1;
   private ActivitySearchRelativeGroupBinding binding;
   private SearchAtReceiveFragment searchAtReceiveFragment;
   private SearchAtSendFragment searchAtSendFragment;
   /**
    * Read from the intent, with 0 when the extra is absent; the fragments, the group check and the
    * revoke filter all compare against it.
    */
   private long groupId;
   /**
    * Index of the visible page: 0 for received, 1 for sent. initFragment and both navigation
    * listeners write it, and the revoke listener reads it to pick which fragment's list to edit.
    */
   private int pagerIndex;

    /**
     * Full-list and single-item changes are treated alike: either one reruns the membership check
     * in refreshGroup.
     */
    private ListChangeListener groupUpdateListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
            refreshGroup();
        }

        @Override
        public void notifyItemChange(int position, ItemModel item) {
            refreshGroup();
        }
    };

    public static void start(Activity from,long groupId){
        Intent intent = new Intent();
        intent.setClass(from,SearchRelativeGroupActivity.class);
        intent.putExtra("groupId",groupId);
        from.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        groupId = getIntent().getLongExtra("groupId", 0);
        showToolBar(8);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.activity_search_relative_group,contentLayout,true);
        // Registers this instance with SearchAtGroupUtil; onDestroy removes it again with
        // removerActivity.
        SearchAtGroupUtil.addActivity(this);
    }

    @Override
    protected void findViews() {
        mTopMenu = binding.stMenu;
        mPager = binding.vpPublic;
    }

    @Override
    protected void setViews() {
        contentLayout.setBackgroundResource(R.color.base_bg_gray);
        // Splitting on commas gives one label per piece, so the labels line up with the two
        // fragments only while neither localized string contains a comma.
        String joinedTitles = getString(R.string.atMe_title)+","+getString(R.string.iAt_title);
        setSubPageTitle(true, true, false, R.drawable.title_back_btn,getString(R.string.talk_search_by_chat), 0);
        titles = joinedTitles.split(",");
        mTopMenu.setTabData(titles);
        initFragment();
    }

    public void initFragment(){
        searchAtReceiveFragment = new SearchAtReceiveFragment(groupId);
        searchAtSendFragment = new SearchAtSendFragment(groupId);
        ArrayList<Fragment> fragmentArray = new ArrayList<>();
        fragmentArray.add(searchAtReceiveFragment);
        fragmentArray.add(searchAtSendFragment);
        // The order of fragmentArray fixes the page indices: position 0 is the received list and
        // position 1 the sent list, which FirstPager and the revoke listener rely on.
        mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),fragmentArray));
        mPager.setCurrentItem(0);
        pagerIndex = 0;
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setGroupRefreshNotifyListener();
        revokeMsgListener();
        showPagerListener();
    }

    private void setGroupRefreshNotifyListener(){
        // Passing true registers the listener; onDestroy passes the same instance with false to
        // unregister it.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().observeListener(groupUpdateListener,true);
    }


    /**
     * Scans the current group list for groupId and finishes the activity when no group matches,
     * including when the list is empty.
     */
    private void refreshGroup(){
        List<TinyGroup> groups = RequestHelper.getGroupList();
        boolean isExit = false;
        for(TinyGroup group:groups){
            if(group.getID() == groupId){
                isExit = true;
                break;
            }
        }
        if(!isExit)
            finish();
    }

    private void revokeMsgListener() {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeChatListener(receiverChatListener,true);
    }

    private ReceiverChatListener receiverChatListener = new ReceiverChatListener() {
        @Override
        public void onReceive(Chat chat) {
            // Acts only on revoke notifications whose chat ID is this group. The withdrawn message
            // ID is parsed from the properties and must be positive before any list is touched.
            if(chat != null && chat.getMsgType()== ChatMsgApi.TYPE_REVOKE&&chat.getID() == groupId){
              long  msgId = ChatMsgUtil.parseWithdrawMsgProperties(chat.getMsgProperties());
                if(msgId>0){
                    // Searches only the list of the page now shown; any pagerIndex other than
                    // FirstPager goes to the sent fragment.
                    if(pagerIndex == FirstPager){
                        if(searchAtReceiveFragment != null) {
                            List<BaseInfoBean> baseInfoBeanList = searchAtReceiveFragment.getBaseInfoBeanList();
                            if(baseInfoBeanList.size()>0){
                                for(BaseInfoBean base:baseInfoBeanList){
                                  if(base.getMsgId() == msgId){
                                      // Removes the first row with the withdrawn ID and refreshes
                                      // that fragment, then breaks at once so the for-each loop
                                      // does not go on over the list it just changed.
                                      baseInfoBeanList.remove(base);
                                      searchAtReceiveFragment.refresh();
                                      break;
                                  }
                                }
                            }
                        }
                    }else{
                        if(searchAtSendFragment != null){
                            List<BaseInfoBean> baseInfoBeanList = searchAtSendFragment.getBaseInfoBeanList();
                            if(baseInfoBeanList.size()>0){
                                for(BaseInfoBean base:baseInfoBeanList){
                                    if(base.getMsgId() == msgId){
                                        baseInfoBeanList.remove(base);
                                        searchAtSendFragment.refresh();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    private void showPagerListener(){
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update pagerIndex and move the tab highlight, and the tab listener below
                // does the reverse, so either way of navigating keeps pagerIndex current.
                pagerIndex  = position;
                mTopMenu.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTopMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pagerIndex  = position;
                mPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SearchAtGroupUtil.removerActivity(this);
        // Unregisters, with false, the same listener instances that setListener registered.
        if(groupUpdateListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().observeListener(groupUpdateListener, false);
        }
        if(receiverChatListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeChatListener(receiverChatListener,false);
        }
    }
}
