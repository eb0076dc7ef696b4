/*
 * Reuses the group member list of GroupMemberActivity to search a group chat by member. It sets
 * its own title, and tapping a member opens the group chat with a search extra holding that
 * member's id.
 */
package com.evvonex.im.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.group.GroupMemberActivity;
import com.evvonex.imsdk.model.Member;

/**
 * @ClassName ChatTalkSearchByGroupMemberActivity
 * @Description 通过群名片, 查询聊天记录
 */
public class ChatTalkSearchByGroupMemberActivity extends GroupMemberActivity {

    /**
     * The same key is used by start to write the group id and by the click handler to read it.
     */
    private static String KEY_DATA = "groupId";

    public static void start(Activity activity, long groupId) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatTalkSearchByGroupMemberActivity.class);
        intent.putExtra(KEY_DATA, groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolView() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.talk_search_by_group_member), 0);
    }

    @Override
    protected void onItemClickListener() {

        adapter.setOnItemClickListener(new OnItemClickListener() {

            public boolean OnItemLongClick(int position, View view) {

                return true;
            }

            public void OnItemClick(int position, View view) {
                // A group id of 0 or below, including a missing extra, opens nothing.
                long groupId = getIntent().getLongExtra(KEY_DATA, 0);
                if (groupId > 0) {
                    BaseInfoBean groupInfo = new BaseInfoBean();
                    groupInfo.setID(groupId);

                    // The position indexes showList, and positions outside it are ignored. In
                    // buildSearchExt the 0 fills the message-id slot and the member id fills the
                    // second, the reverse of the calendar search.
                    if (showList.size() > 0 && showList.size() > position) {
                        Member memberInfo = showList.get(position);
                        if (memberInfo != null) {
                            ChatActivity.start(ChatTalkSearchByGroupMemberActivity.this, groupInfo, ChatExtBean.buildSearchExt(0, memberInfo.getID()));
                        }
                    }
                }
            }
        });
    }
}
