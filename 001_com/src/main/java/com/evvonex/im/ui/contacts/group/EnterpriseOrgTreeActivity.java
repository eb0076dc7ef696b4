/*
 * Shows one level of an enterprise organization tree at a time: the sub-organizations, the members
 * and the enterprise's apps of the current node. The user can drill into sub-organizations, and
 * can toggle members or apps into a selection kept in static fields of GroupChatSelectedActivity.
 * loadViewLayout reads the enterprise id and name from the intent extras and loads the app list.
 * findViewById then posts a 1021 message, whose handler case fetches the root organization, pushes
 * it onto backlist and renders it. backlist works as a navigation stack that the back key and back
 * icon pop, finishing the activity at the root.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Organization;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.SelectEnterpriseTeamAdapter;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 选择企业结构（树）
 */
public class EnterpriseOrgTreeActivity extends BaseActivity {
    private LinearLayout iconBack;
    private TextView titletv;
    private ListView orglv;
    private ListView merlv;
    private ListView lv_select_applist;
    private TextView tv_app_title;
    private TextView tv_member_title;
    private TextView tv_org_title;
    private List<EntAppInfo> applists = new ArrayList<EntAppInfo>();
    private SelectEnterpriseTeamAdapter appadapter;
    private SelectEnterpriseTeamAdapter orgadapter;
    private SelectEnterpriseTeamAdapter meradapter;
    private String TAG = "EnterpriseOrgActivity";
    private Organization rootOrg;
    /**
     * Stack of {enterpriseID, orgID} pairs; the last entry is the node on screen and the first is
     * the root, pushed once under the rootintoback guard.
     */
    private List<Long[]> backlist = new ArrayList<Long[]>();

    boolean hasMeasured = false;

    private PopWindowInterface pop;

    List<BuddyShow> searchtables = new ArrayList<BuddyShow>();

    private long eid;
    private String ename;

    /**
     * Set by messages 146 and 147, consumed and cleared by 153, so a 153 re-renders only if one of
     * those arrived since the previous 153.
     */
    private boolean isloading = false;
    /**
     * Keeps the root from being pushed twice when both the 1021 and 153 cases find a root
     * organization.
     */
    private boolean rootintoback = false;

    private IMHandler handler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message kind is carried in arg2, not what; what is only consulted by the 148
            // case.
            switch (msg.arg2) {
                // 153 marks the end of a tree sync. If no root was found earlier, it shows the
                // loading popup again and retries the root lookup.
                case 153:
                    if (pop != null) {
                        pop.dismiss();
                    }
                    if (rootOrg == null) {
                        if (pop == null || !pop.isshow()) {
                            pop = new PopWindowInterface(
                                    EnterpriseOrgTreeActivity.this,
                                    getWindow().getDecorView(),
                                    R.string.enterprise_loading_alert, true);
                        }
                        rootOrg = EnterpriseNewBiz.getRootOrganization(eid,
                                handler);
                    }
                    if (isloading && rootOrg != null) {
                        if (!rootintoback) {
                            Long[] twoid = {rootOrg.getEnterpriseID(),
                                    rootOrg.getOrgID()};
                            backlist.add(twoid);
                            rootintoback = true;
                        }
                        // Renders the top of the stack, so the user stays where they were. For
                        // example, after drilling root, A, B the stack has three entries and B is
                        // redrawn with the synced data.
                        Long[] current = backlist.get(backlist.size() - 1);
                        initDateView(current[0], current[1]);
                    }
                    // Cleared even when nothing was rendered, so a later 153 without a new 146 or
                    // 147 does no redraw.
                    isloading = false;
                    ImLog.i(TAG, "企业树同步完成！");
                    break;
                case 146:
                    isloading = true;
                    break;
                case 147:
                    isloading = true;
                    break;
                // With what at zero or below, this dismisses the popup and redraws the root,
                // without changing backlist.
                case 148:
                    if (msg.what <= 0) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                        if (rootOrg != null) {
                            initDateView(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
                        }
                    }
                    break;
                // Posted by initRootDate. If the root lookup returns null, the popup stays up
                // until a 153, 148 or 5001 message dismisses it.
                case 1021:
                    if (pop == null || !pop.isshow()) {
                        pop = new PopWindowInterface(
                                EnterpriseOrgTreeActivity.this,
                                getWindow().getDecorView(),
                                R.string.enterprise_loading_alert, true);
                    }
                    rootOrg = EnterpriseNewBiz.getRootOrganization(eid,
                            handler);
                    if (rootOrg != null) {
                        if (!rootintoback) {
                            Long[] twoid = {rootOrg.getEnterpriseID(),
                                    rootOrg.getOrgID()};
                            backlist.add(twoid);
                            rootintoback = true;
                        }
                        initDateView(rootOrg.getEnterpriseID(),
                                rootOrg.getOrgID());
                    }
                    break;
                // Only dismisses the loading popup.
                case 5001:
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private List<Organization> orgList = new ArrayList<Organization>();

    private List<EnterpriseUser> memberList = new ArrayList<EnterpriseUser>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_enterprisestructure);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The intent must carry extras; if the Bundle has no "eid" entry, getLong yields 0.
        eid = bundle.getLong("eid");
        ename = bundle.getString("ename");
        try {
            // On a SQLException, applists stays empty, and initDateView then hides the app section
            // at every level.
            applists.addAll(EntAppInfoDao.getAll(eid));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViewById() {
        orglv = (ListView) findViewById(R.id.lv_select_groups);
        merlv = (ListView) findViewById(R.id.lv_select_member);
        lv_select_applist = (ListView) findViewById(R.id.lv_select_applist);
        iconBack = (LinearLayout) findViewById(R.id.ll_select_enterprise_back);
        titletv = (TextView) findViewById(R.id.select_enterprise_title);
        tv_member_title = (TextView) findViewById(R.id.tv_member_title);
        tv_org_title = (TextView) findViewById(R.id.tv_org_title);
        tv_app_title = (TextView) findViewById(R.id.tv_app_title);
        // Called only after titletv is bound, because initRootDate sets its text.
        initRootDate();
    }

    private void initRootDate() {
        titletv.setText(ename);
        Message msg = Message.obtain();
        msg.arg2 = 1021;
        // The root is not loaded here directly; the work is deferred by 10 ms to the handler's
        // 1021 case, which also shows the loading popup.
        handler.sendMessageDelayed(msg, 10);
    }

    /**
     * Sets the title to the node's name and refills orgList and memberList. Those lists only drive
     * the visibility checks: each adapter gets the result of a fresh call to the same query. A
     * section whose list is empty has both its title and its list set to GONE.
     */
    private void initDateView(long eID, long orgID) {
        Organization noworg = EnterpriseNewBiz.getOrganization(eID, orgID);
        titletv.setText(noworg.getName());
        orgList.clear();
        memberList.clear();
        orgList.addAll(EnterpriseNewBiz.getSubOrganizationList(eID, orgID));
        memberList.addAll(EnterpriseNewBiz.queryEnterpriseUserByOrgList(eID,
                orgID));

        if (orgList.size() > 0) {
            tv_org_title.setVisibility(View.VISIBLE);
            orglv.setVisibility(View.VISIBLE);
            orgadapter = new SelectEnterpriseTeamAdapter(
                    EnterpriseOrgTreeActivity.this,
                    EnterpriseNewBiz.getSubOrganizationList(eID, orgID), true,
                    GroupChatSelectedActivity.havemember,
                    GroupChatSelectedActivity.addGroupNumberId);
            // orglv's click listener reads items back through getItemAtPosition, so positions
            // refer to this adapter's data.
            orglv.setAdapter(orgadapter);
        } else {
            tv_org_title.setVisibility(View.GONE);
            orglv.setVisibility(View.GONE);
        }
        if (memberList.size() > 0) {
            tv_member_title.setVisibility(View.VISIBLE);
            merlv.setVisibility(View.VISIBLE);
            meradapter = new SelectEnterpriseTeamAdapter(
                    EnterpriseOrgTreeActivity.this,
                    EnterpriseNewBiz.queryEnterpriseUserByOrgList(eID, orgID),
                    false, GroupChatSelectedActivity.havemember,
                    GroupChatSelectedActivity.addGroupNumberId);
            merlv.setAdapter(meradapter);
        } else {
            tv_member_title.setVisibility(View.GONE);
            merlv.setVisibility(View.GONE);
        }
        // applists is loaded once per enterprise, so the same app section appears at every tree
        // level.
        if (applists.size() > 0) {
            tv_app_title.setVisibility(View.VISIBLE);
            lv_select_applist.setVisibility(View.VISIBLE);
            appadapter = new SelectEnterpriseTeamAdapter(
                    EnterpriseOrgTreeActivity.this, applists, false,
                    GroupChatSelectedActivity.havemember,
                    GroupChatSelectedActivity.addGroupNumberId);
            lv_select_applist.setAdapter(appadapter);
        } else {
            tv_app_title.setVisibility(View.GONE);
            lv_select_applist.setVisibility(View.GONE);
        }
        // Runs for all three lists, including any just hidden.
        init2ListHeight();
    }

    private void init2ListHeight() {
        Utils.setListViewHeight(orglv);
        Utils.setListViewHeight(merlv);
        Utils.setListViewHeight(lv_select_applist);
    }

    @Override
    protected void setListener() {
        AdapterView.OnItemClickListener clickLs = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Drilling down pushes the chosen child onto backlist before rendering it, so back
                // returns to the current node.
                Organization org = (Organization) orglv.getItemAtPosition(position);
                long eID = org.getEnterpriseID();
                long orgID = org.getOrgID();
                Long[] twoid = {eID, orgID};
                backlist.add(twoid);
                initDateView(eID, orgID);
            }
        };
        orglv.setOnItemClickListener(clickLs);

        merlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BuddyShow currentbuddy = (BuddyShow) merlv.getItemAtPosition(position);
                Long memberId = currentbuddy.getSelfID();
                GroupSelectViewHolder tag = (GroupSelectViewHolder) view.getTag();
                // The adapter toggles the row and reports the result. Status 0 adds the member to
                // the shared count, id list and BuddyShow list, 1 removes it, and any other value
                // leaves the shared selection untouched.
                int status = meradapter.onClick(position);
                if (status == 0) {
                    GroupChatSelectedActivity.number++;
                    GroupChatSelectedActivity.addGroupNumberId.add(memberId);
                    GroupChatSelectedActivity.addBuddyShowList.add(currentbuddy);
                } else if (status == 1) {
                    GroupChatSelectedActivity.number--;
                    GroupChatSelectedActivity.addGroupNumberId.remove(memberId);
                    GroupChatSelectedActivity.addBuddyShowList.remove(currentbuddy);
                }
                // Redraws the rows so the toggled state is shown.
                meradapter.notifyDataSetChanged();
            }
        });
        lv_select_applist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BuddyShow currentbuddy = (BuddyShow) lv_select_applist.getItemAtPosition(position);
                Long memberId = currentbuddy.getSelfID();
                GroupSelectViewHolder tag = (GroupSelectViewHolder) view.getTag();
                // Apps use the same toggle and write to the same shared counter and lists as
                // members, so both count toward one selection.
                int status = appadapter.onClick(position);
                if (status == 0) {
                    GroupChatSelectedActivity.number++;
                    GroupChatSelectedActivity.addGroupNumberId.add(memberId);
                    GroupChatSelectedActivity.addBuddyShowList.add(currentbuddy);
                } else if (status == 1) {
                    GroupChatSelectedActivity.number--;
                    GroupChatSelectedActivity.addGroupNumberId.remove(memberId);
                    GroupChatSelectedActivity.addBuddyShowList.remove(currentbuddy);
                }
                appadapter.notifyDataSetChanged();

            }
        });
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backoperlist();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed so it walks up the tree instead of closing the screen
        // at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backoperlist();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void backoperlist() {
        // Needs at least two entries, because the parent is read before the top is removed. For
        // example, [root, A, B] drops B and renders A, while [root] alone finishes the activity.
        if (backlist.size() > 1) {
            Long[] back = backlist.get(backlist.size() - 2);
            backlist.remove(backlist.size() - 1);
            initDateView(back[0], back[1]);
            Log.i("acme", "back[0]=" + back[0] + "--back[1]=" + back[1]);
        } else {
            finish();
        }
    }
}
