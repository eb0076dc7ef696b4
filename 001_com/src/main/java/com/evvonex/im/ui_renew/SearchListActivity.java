/*
 * Shows a list of search results and opens a chat from a chosen entry. The intent extras give the
 * search type, a chat ID and the search text, and initData loads matching rows through SearchUtil.
 * For type 4 (chat records), a result whose unread count is above 1 opens a second level listing
 * that conversation's matching messages. Back steps one level up while tag exceeds 1, otherwise it
 * closes the activity. The level shown is tracked in tag, and the level-1 list is kept in maplist.
 */
package com.evvonex.im.ui_renew;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.NewSearchAdpter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.SearchUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果清单
 */
public class SearchListActivity extends BaseActivity {
    private static final String TAG = "SearchListActivity";
    private ListView lv;
    /**
     * Starts at 1 in loadViewLayout, rises by one on each drill-down and falls by one on each back
     * step; values above 1 mean a nested list is shown.
     */
    private int tag = 0;// 标志位，标志已经进入几级目录了
    private NewSearchAdpter searchAdapter;
    /**
     * Rows that item clicks index into; it is replaced on drill-down so positions match the list
     * then shown.
     */
    private List<Object> searchDate = new ArrayList<Object>();
    private List<Conversation> searchChatMsg = new ArrayList<Conversation>();
    private TextView tv_selecter_title;
    private List<Map<String, Object>> Datas;
    private byte searchType;
    private long chatID;
    /**
     * Lists keyed by level; initView stores only level 1, which the back handlers fetch after
     * decrementing tag.
     */
    private Map<Integer, List> maplist = new HashMap<Integer, List>();
    private String searchStr;
    /**
     * Static, so the last clicked conversation's peer ID outlives this instance and is reused when
     * a nested row opens the chat.
     */
    private static long chat_ID;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_list);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The bundle must hold these keys; a missing searchType reads as 0, which falls in
        // initData's "below 4" branch.
        searchType = bundle.getByte("searchType");
        chatID = bundle.getLong("chatID");
        searchStr = bundle.getString("searchStr");
        tag = 1;
    }

    @Override
    protected void findViewById() {
        lv = (ListView) findViewById(R.id.lv_selecter_group);
        tv_selecter_title = (TextView) findViewById(R.id.tv_selecter_title);
        // Data must load before initView builds the adapter and records level 1 in maplist.
        initData();
        initView();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From level 2, the decrement gives tag 1, so the level-1 list saved by initView is
            // shown again.
            if (tag > 1) {
                tag--;
                searchDate = maplist.get(tag);
                searchAdapter = new NewSearchAdpter(SearchListActivity.this,
                        maplist.get(tag), searchType, false);
                tv_selecter_title.setText(R.string.tv_chat_record);
                lv.setAdapter(searchAdapter);
            } else {
                finish();
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
            }
            // Returning true consumes the key so the framework's own back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ll_selecter_group_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tag > 1) {
                    tag--;
                    searchDate = maplist.get(tag);
                    searchAdapter = new NewSearchAdpter(SearchListActivity.this,
                            maplist.get(tag), searchType, false);
                    lv.setAdapter(searchAdapter);
                    tv_selecter_title.setText(R.string.tv_chat_record);
                } else {
                    finish();
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                if (searchType == 4) {// 点击打开搜索出来的聊天内容

                    VrvLog.i(TAG, "position="+position);
                    VrvLog.i(TAG, "onItemClick position=" + position + " ,searchDate.size=" + searchDate.size());
                    // The list position is one higher than the data index (position 1 maps to
                    // index 0), so the first row is not a search result.
                    Conversation conversation = (Conversation) searchDate.get(position-1);
                    VrvLog.i(TAG + " conversation getUnReadCount number=", "" + conversation.getUnReadCount());
                    chat_ID = conversation.getToUserID();
                    // A count above 1 drills into that conversation's matches; a count of 0 or 1
                    // opens the chat directly.
                    if (conversation.getUnReadCount() > 1) {
                        searchChatMsg.clear();
                        try {
                            VrvLog.i(TAG, "conversation.getToUserID()=" + conversation.getToUserID());
                            searchChatMsg.addAll(SearchUtil.searchMsg(conversation.getToUserID(), searchStr));
                            chat_ID =  conversation.getToUserID();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        searchAdapter = new NewSearchAdpter(SearchListActivity.this, searchChatMsg, searchType, false);
                        lv.setAdapter(searchAdapter);
                        tv_selecter_title.setText(R.string.tv_chat_record);
                        tag++;
                        // A fresh list from the same query, separate from searchChatMsg, so later
                        // clicks index the rows now displayed.
                        searchDate = new ArrayList<Object>();
                        try {
                            searchDate.addAll(SearchUtil.searchMsg(conversation.getToUserID(), searchStr));
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        VrvLog.i(TAG, "onItemClick position=" + position + " ,searchDate.size=" + searchDate.size());
                    } else {
                        Intent chaIntent = new Intent(SearchListActivity.this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("chatId", chat_ID);
                        bundle.putBoolean("issearch", true);
                        try {
                            // A failure here is ignored, leaving the chat opened without a target
                            // message ID.
                            bundle.putLong("searchmessageid", conversation.getMsgID());
                        } catch (Exception e) {
                        }
                        chaIntent.putExtras(bundle);

                        startActivity(chaIntent);

                    }

                } else {
                    // getItemAtPosition takes the raw position, so unlike the type-4 branch it
                    // needs no offset.
                    Object object = lv.getItemAtPosition(position);
                    // Stays 0 if the row is neither a Conversation nor a BuddyShow.
                    long id1 = 0;
                    if (object instanceof Conversation) {
                        Conversation con = (Conversation) object;
                        id1 = con.getToUserID();
                    } else if (object instanceof BuddyShow) {
                        BuddyShow bud = (BuddyShow) object;
                        id1 = bud.getSelfID();
                    }

                    Intent chaIntent = new Intent(SearchListActivity.this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("chatId", id1);
                    bundle.putBoolean("issearch", true);
                    try {
                        // For a BuddyShow row the cast throws and is swallowed, so no
                        // searchmessageid is passed.
                        bundle.putLong("searchmessageid", ((Conversation) object).getMsgID());
                    } catch (Exception e) {
                    }
                    chaIntent.putExtras(bundle);

                    startActivity(chaIntent);
                }

            }
        });
    }


    private void initData() {
        // Cleared so a second call does not append onto old results.
        searchDate.clear();

        try {
            // Types 1–3 (contacts, groups, organisation) share one query; 4 searches every chat
            // record; 5 searches only the chat given by chatID. Other values leave the list empty.
            if (searchType < 4) {
                searchDate.addAll(SearchUtil.search(searchType, searchStr));
            } else if (searchType == 4) {
                searchDate.addAll(SearchUtil.searchMsg(searchStr));
            } else if (searchType == 5) {// 单独查找某个人
                searchDate.addAll(SearchUtil.searchMsg(chatID, searchStr));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        searchAdapter = new NewSearchAdpter(this, searchDate,
                searchType, false);
        lv.setAdapter(searchAdapter);
        // Saves the loaded list under the starting level (1) for the back handlers to restore.
        maplist.put(tag, searchDate);
        switch (searchType) {
            case 1:
                tv_selecter_title.setText(R.string.tv_contact);
                break;
            case 2:
                tv_selecter_title.setText(R.string.tv_group_chat);
                break;
            case 3:
                tv_selecter_title.setText(R.string.tv_enterprise_organization);
                break;
            case 4:
                tv_selecter_title.setText(R.string.tv_chat_record);
                break;
            // Type 5 and any other value leave the title as set in the layout.
            default:
                break;
        }
    }
}
