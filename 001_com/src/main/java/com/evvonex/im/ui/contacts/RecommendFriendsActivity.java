/*
 * Lists recommended contacts: SmallBuddyDao's recommend query fills a list, which backs a
 * RecommendFriendAdapter set on the ListView, and the back row closes the page.
 */
package com.evvonex.im.ui.contacts;

import android.view.View;
import android.widget.ListView;

import com.evvonex.im.R;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.database.dao.SmallBuddyDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.RecommendFriendAdapter;

import java.sql.SQLException;
import java.util.List;

/**
 * 推荐好友
 */
public class RecommendFriendsActivity extends BaseActivity {
    private RecommendFriendAdapter adapter;
    private List<SmallBuddy> lists;
    private ListView lv;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contact_recommendfriends);
    }

    @Override
    protected void findViewById() {
        lv = (ListView) findViewById(R.id.recomfriends);
        // Data loads before the adapter is built; if the query throws, lists stays null and the
        // adapter receives null.
        InitDate();
        InitView();
    }

    private void InitDate() {
        try {
            lists = SmallBuddyDao.queryForRecommend();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void InitView() {
        adapter = new RecommendFriendAdapter(context, lists);
        lv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ll_recommend_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Overrides an inherited click hook; the only click here, back, is wired in setListener.
     */
    @Override
    public void onClick(View v) {

    }
}
