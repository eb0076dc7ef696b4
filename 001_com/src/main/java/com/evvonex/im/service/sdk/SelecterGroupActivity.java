/*
 * A picker screen that lists either groups or rooms from the local database and returns the chosen
 * item by adding its id to static state on ContactSelectedActivity. onCreate runs loadViewLayout,
 * then findViewById, then setListener: the first reads the intent extras, the second loads the
 * data and binds the adapter, and the third wires the back and item-click handlers. Each list
 * level is cached in a map keyed by the level counter so that the back actions can rebind an
 * earlier list.
 */
package com.evvonex.im.service.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.ui.adapter.GroupSelectConversationAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelecterGroupActivity extends Activity
{

    /**
     * A value of 1 selects groups of levels 1 and 2 and the first title; any other value selects
     * rooms and the second title.
     */
    private byte groupType;

    private ListView lv;
    private int intoGo = 0; // 看看进入的第几个列表了
    private List<BuddyShow> groups = new ArrayList<BuddyShow>();
    /**
     * Set true only after the database query succeeds; it decides whether a clicked id is read
     * from groups or from the adapter item.
     */
    private boolean isGroup;
    private TextView tv_selecter_title;
    /**
     * Maps a level number to the list shown at that level; level 1 holds groups.
     */
    private Map<Integer, List> maplist = new HashMap<Integer, List>();
    private GroupSelectConversationAdapter groupselectAdapter;
    String transaction;
    List<BuddyShow> searchtables = new ArrayList<BuddyShow>();

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initViews();
    }

    /**
     * The order matters: the layout must be set and the extras read before views are looked up,
     * and lv must exist before listeners are attached.
     */
    private void initViews()
    {
        loadViewLayout();

        findViewById();

        setListener();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    protected void loadViewLayout()
    {

        setContentView(R.layout.activity_selecter_group);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getByte returns 0 when the key is absent, so a missing groupType falls into the
        // rooms branch.
        this.groupType = bundle.getByte("groupType");
        this.transaction = bundle.getString("transaction");
        Log.i("SDKServiceCS", "transaction type == " + transaction);

        // Set before initView so that the first list is cached under key 1.
        intoGo = 1;
    }

    protected void findViewById()
    {
        lv = (ListView) findViewById(R.id.lv_selecter_group);
        tv_selecter_title = (TextView) findViewById(R.id.tv_selecter_title);

        initData();

        initView();
        changeTitle();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Above level 1, step back one level and rebind the cached list for that level; at
            // level 1, close the screen.
            if (intoGo > 1)
            {
                intoGo -= 1;
                groupselectAdapter = new GroupSelectConversationAdapter(true, false, SelecterGroupActivity.this, maplist.get(intoGo), ContactSelectedActivity.havemember,
                        ContactSelectedActivity.addGroupNumberId);
                lv.setAdapter(groupselectAdapter);
                changeTitle();
                isGroup = true;
            }
            else
            {
                finish();
            }
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    protected void setListener()
    {
        // This repeats the back-key logic for the on-screen back control.
        findViewById(R.id.ll_selecter_group_back).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (intoGo > 1)
                {
                    intoGo -= 1;
                    groupselectAdapter = new GroupSelectConversationAdapter(true, false, SelecterGroupActivity.this, maplist.get(intoGo), ContactSelectedActivity.havemember,
                            ContactSelectedActivity.addGroupNumberId);
                    lv.setAdapter(groupselectAdapter);
                    changeTitle();
                    isGroup = true;
                }
                else
                {
                    finish();
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                long buddyID;
                // With isGroup true, the position indexes groups directly, which matches the
                // adapter set in initView.
                if (isGroup)
                {
                    buddyID = groups.get(position).getSelfID();
                }
                else
                {
                    BuddyShow currentbuddy = (BuddyShow) lv.getItemAtPosition(position);
                    buddyID = currentbuddy.getSelfID();
                }
                // 添加完人后关闭当前页面
                ContactSelectedActivity.number += 1;
                // The count and the id list are static fields shared with ContactSelectedActivity;
                // the same list is passed to every adapter built here.
                ContactSelectedActivity.addGroupNumberId.add(buddyID);
                finish();
            }
        });
    }

    private void initData()
    {
        // The list is cleared first, so a repeated call does not add duplicates.
        groups.clear();
        try
        {
            if (groupType == 1)
            {
                // Level 1 groups come before level 2 groups, and list positions follow this order.
                groups.addAll(GroupDao.queryByGroupLevel((byte) 1));
                groups.addAll(GroupDao.queryByGroupLevel((byte) 2));
            }
            else
            {
                groups.addAll(GroupDao.queryAllRooms());
            }
            isGroup = true;
        }
        catch (SQLException e)
        {
            // If level 2 fails after level 1 loaded, groups stays partial and isGroup keeps its
            // previous value.
            e.printStackTrace();
        }
    }

    private void initView()
    {
        groupselectAdapter = new GroupSelectConversationAdapter(true, false, this, groups, ContactSelectedActivity.havemember, ContactSelectedActivity.addGroupNumberId);
        lv.setAdapter(groupselectAdapter);
        // Caches the same list object the adapter shows, so a later rebind at level 1 shows the
        // current contents.
        maplist.put(intoGo, groups);

    }

    private void changeTitle()
    {
        if (groupType == 1)
        {
            tv_selecter_title.setText(R.string.activity_selecter_group_0);
        }
        else
        {
            tv_selecter_title.setText(R.string.activity_selecter_group_1);
        }
    }

}
