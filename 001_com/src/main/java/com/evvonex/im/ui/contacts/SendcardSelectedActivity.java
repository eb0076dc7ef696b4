/*
 * Shows all buddies from BuddyDao in a contact list and lets the user pick one to send as a card.
 * The pick is written to Global.sendCard under the chatId from the launch extras and the screen
 * closes; onResume also closes it whenever a nonzero id is already stored for that chatId.
 */
package com.evvonex.im.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.SendCardSelectContactAdapter;
import com.evvonex.im.ui.view.MyContactListView;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SendcardSelectedActivity extends BaseActivity {

    /**
     * Key for Global.sendCard; stays 0 if the extras lack it, and an exception while reading it
     * closes the screen with an error toast.
     */
    private long chatId;
    private SendCardSelectContactAdapter sencardSelectAdapter;
    private MyContactListView lv_sendcard_selectcontact;
    private LinearLayout ll_iv_selectcontact_return;
    private List<BuddyShow> member = new ArrayList<BuddyShow>();

    @Override
    protected void loadViewLayout() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        try {
            chatId = extras.getLong("chatId");
        } catch (Exception e) {
            ToastUtil.showMessage(context, R.string.ERRORCODE_11101,
                    Toast.LENGTH_LONG);
            this.finish();
        }
        // Runs even after finish() above, since finish does not end the method, so the layout is
        // always set before findViewById.
        setContentView(R.layout.select_contact_sendcard_activity);
    }

    @Override
    protected void findViewById() {
        ll_iv_selectcontact_return = (LinearLayout) findViewById(R.id.ll_iv_selectcontact_return);
        lv_sendcard_selectcontact = (MyContactListView) findViewById(R.id.lv_sendcard_selectcontact);
        initDate();
    }

    @Override
    protected void onResume() {
        //此处由于返回时执行onResume,所以判断是否有返回值,有则finish()
        Long sendcardId = Global.sendCard.get(chatId);
        // A null or zero entry keeps the screen open; any other id means a card was already chosen
        // for this chat.
        if (sendcardId != null && sendcardId != 0) {
            this.finish();
        }
        super.onResume();
    }

    /**
     * Loads every buddy; on SQLException the list stays empty and an empty adapter is still set.
     */
    private void initDate() {
        member.clear();
        try {
            member.addAll(BuddyDao.queryAllBuddys());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        sencardSelectAdapter = new SendCardSelectContactAdapter(this,
                member, false, false);
        lv_sendcard_selectcontact.setAdapter(sencardSelectAdapter);
    }

    @Override
    protected void setListener() {
        ll_iv_selectcontact_return.setOnClickListener(this);
        lv_sendcard_selectcontact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Rows here are read as Buddy, and the selected id goes into Global.sendCard the
                // same way the organization tree screen stores it.
                Buddy currentbuddy = (Buddy) lv_sendcard_selectcontact.getItemAtPosition(arg2);
                Long memberId = currentbuddy.getSelfID();
                Global.sendCard.put(chatId, memberId);
                finish();
            }
        });
        // Hides the group, discussion-group and enterprise entries inside the contact list view so
        // those shortcuts aren't offered here.
        lv_sendcard_selectcontact.findViewById(R.id.contacts_group).setVisibility(
                View.GONE);
        lv_sendcard_selectcontact.findViewById(R.id.contacts_discussion_group)
                .setVisibility(View.GONE);
        lv_sendcard_selectcontact.findViewById(R.id.contacts_enterprise).setVisibility(
                View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_iv_selectcontact_return:
                // The back button closes without storing anything, so no card is chosen.
                finish();
                break;
            default:
                break;
        }
    }
}
