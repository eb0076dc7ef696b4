/*
 * Lets the user walk an enterprise's organization tree and pick a member, either to hand back as a
 * card or as the target of a forwarded message. Startup posts message 1021 to handler, which
 * fetches the root organization, pushes it onto backlist and builds both adapters; later sync
 * codes on the same handler rebuild the lists and close the loading popup. Tapping an organization
 * pushes its ids and reloads in place, and back pops one level. A member tap either stores its id
 * in Global.sendCard under chatId, or, when transmit is set, confirms and sends a ChatMessage
 * whose outcome messhandler handles.
 */
package com.evvonex.im.ui.contacts;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Organization;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.SendCardSelectEnterpriseAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SendcardEnterpriseOrgTreeActivity extends BaseActivity {

    /**
     * Orglist and euserlists hold the sub-organizations and members of the level on screen;
     * initDate clears and refills these same List objects instead of replacing them, so adapters
     * built over them in initView can be refreshed with notifyDataSetChanged.
     */
    private List<Organization> Orglist = new ArrayList<Organization>();
    private List<EnterpriseUser> euserlists = new ArrayList<EnterpriseUser>();
    private SendCardSelectEnterpriseAdapter orgadapter;
    private SendCardSelectEnterpriseAdapter meradapter;
    private ListView orglv;
    private ListView merlv;
    private String TAG = "EnterpriseOrgActivity";
    private LinearLayout iconBack;
    /**
     * Key under which the picked member id goes into Global.sendCard; it is not the forwarding
     * recipient, since sendmessage takes the member id as its own parameter.
     */
    private long chatId;
    /**
     * Root organization of enterprise eid; stays null until EnterpriseNewBiz.getRootOrganization
     * returns one, and the 153 case asks again while it is null.
     */
    private Organization rootOrg;
    /**
     * Navigation stack of {enterpriseID, orgID} pairs: the root is pushed once, each tapped
     * organization goes on top, and the top entry is the level being shown.
     */
    private List<Long[]> backlist = new ArrayList<Long[]>();
    private TextView titletv;
    private long eid;
    private String ename;
    // 加载提示框
    private PopWindowInterface pop;
    boolean hasMeasured = false;
    List<BuddyShow> searchtables = new ArrayList<BuddyShow>();

    private boolean isloading = false;
    /**
     * Keeps the root from being pushed onto backlist twice when both the 1021 and 153 cases find
     * it.
     */
    private boolean rootintoback = false;
    /**
     * Selects forwarding mode for member taps; MESSAGETYPE and MESSAGEBODY describe the message to
     * forward.
     */
    private boolean transmit = false;
    private PopWindowInterface popw = null;
    private MyPopWindow transmit_pop;
    private byte MESSAGETYPE;


    String MESSAGEBODY;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_enterprisestructure);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        eid = bundle.getLong("eid");
        chatId = bundle.getLong("chatId");
        ename = bundle.getString("ename");
        transmit = bundle.getBoolean("transmit");
        MESSAGETYPE = bundle.getByte("MESSAGETYPE");
        MESSAGEBODY = bundle.getString("MESSAGEBODY");
        if (MESSAGETYPE == 2) {
            transContent = bundle.getString("MESSAGETYPE_TEXT");
        } else if (MESSAGETYPE == 5) {
            // For a picture the description is the file name after the last slash, e.g.
            // "/sdcard/img/a.jpg" gives "a.jpg"; a path with no slash is kept whole because
            // lastIndexOf returns -1.
            picPath = bundle.getString("MESSAGETYPE_PICTURE");
            transContent = picPath.substring(picPath.lastIndexOf("/") + 1);
        } else if (MESSAGETYPE == 6) {
            transContent = bundle.getString("MESSAGETYPE_FILE_NAME");
        } else if (MESSAGETYPE == 7) {
            // For a card the extra holds the member id as a decimal string, which is parsed and
            // looked up to get the name shown.
            transContent = BuddyShowDao.getBuddyName(Long.parseLong(
                    bundle.getString("MESSAGETYPE_VCARD")))
                    + getString(R.string.SendcardSelecterGroupActivity_1);
        } else if (MESSAGETYPE == 4) {
            transContent = getString(R.string.chat_multi_9);
        } else if (MESSAGETYPE == 13) {
            transContent = getString(R.string.tv_more_msg);
        }
    }

    private String picPath;
    String transContent;
    ChatMessage chatmsg;

    @Override
    protected void findViewById() {
        orglv = (ListView) findViewById(R.id.lv_select_groups);
        merlv = (ListView) findViewById(R.id.lv_select_member);
        iconBack = (LinearLayout) findViewById(R.id.ll_select_enterprise_back);
        titletv = (TextView) findViewById(R.id.select_enterprise_title);
        initRootDate();
    }

    /**
     * Shows the enterprise name until a level is loaded and posts message 1021 with a 10 ms delay,
     * so the root lookup runs later from the handler instead of inside view setup.
     */
    private void initRootDate() {
        titletv.setText(ename);
        Message msg = Message.obtain();
        msg.arg2 = 1021;
        handler.sendMessageDelayed(msg, 10);
    }

    /**
     * Loads one level: sets the title to that organization's name and refills both lists with its
     * sub-organizations and members. It does not touch the adapters, so callers follow it with
     * notifyDataSetChanged or initView.
     */
    private void initDate(long eID, long orgID) {
        this.Orglist.clear();
        this.euserlists.clear();
        Organization noworg = EnterpriseNewBiz.getOrganization(eID, orgID);
        titletv.setText(noworg.getName());
        Orglist.addAll(EnterpriseNewBiz.getSubOrganizationList(eID, orgID));
        euserlists.addAll(EnterpriseNewBiz.queryEnterpriseUserByOrgList(eID,
                orgID));
    }

    /**
     * Creates fresh adapters over the two shared lists (true for organizations, false for members)
     * and sizes both lists; called after the first load and after each sync rebuild.
     */
    private void initView() {
        orgadapter = new SendCardSelectEnterpriseAdapter(this, Orglist, true);
        meradapter = new SendCardSelectEnterpriseAdapter(this, euserlists,
                false);
        orglv.setAdapter(orgadapter);
        merlv.setAdapter(meradapter);
        init2ListHeight();
    }

    /**
     * Re-run after every reload because the row counts of both lists change.
     */
    private void init2ListHeight() {
        Utils.setListViewHeight(orglv);
        Utils.setListViewHeight(merlv);
    }

    @Override
    protected void setListener() {
        orglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Descending one level: the tapped organization's ids become the new top of
                // backlist before its contents replace the lists.
                long eID = Orglist.get(position).getEnterpriseID();
                long orgID = Orglist.get(position).getOrgID();
                Long[] twoid = {eID, orgID};
                backlist.add(twoid);
                initDate(eID, orgID);
                orgadapter.notifyDataSetChanged();
                meradapter.notifyDataSetChanged();
                init2ListHeight();
            }
        });
        merlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Member rows are read back as BuddyShow; memberId is what card mode stores.
                final BuddyShow currentbuddy = (BuddyShow) merlv
                        .getItemAtPosition(position);
                Long memberId = currentbuddy.getSelfID();
                final String selectedName = currentbuddy.getName();
                if (transmit) {
                    // 每次按当前选中的成员重新创建转发确认框
                    View contentView = getLayoutInflater().inflate(
                            R.layout.transmit_pop, null, false);
                    transmit_pop = new MyPopWindow(contentView,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT, true);
                    transmit_pop.setBackgroundDrawable(new ColorDrawable(0));
                    transmit_pop.setFocusable(true);

                    TextView tv_transContent = (TextView) contentView
                            .findViewById(R.id.tv_transContent);
                    ImageView tv_transContent_img = (ImageView) contentView.findViewById(R.id.tv_transContent_img);

                    EmojiParser.getInstance().showEmoji(
                            getString(R.string.pop_forward, transContent),
                            context);
                    tv_transContent.setText(selectedName);
                    ImageUtil.setTaskImage(tv_transContent_img, currentbuddy.getSelfID(), R.drawable.moren_icon);

                    contentView.findViewById(R.id.cancel).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    transmit_pop.dismiss();
                                }
                            });

                    // Confirming dismisses the popup and forwards with the type given at launch; a
                    // MESSAGETYPE outside 2, 4, 5, 6, 7 and 13 sends nothing.
                    contentView.findViewById(R.id.ok).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    transmit_pop.dismiss();
                                    if (MESSAGETYPE == 2) {
                                        sendmessage(currentbuddy.getSelfID(),
                                                2);
                                    } else if (MESSAGETYPE ==
                                            5) {
                                        sendmessage(currentbuddy.getSelfID(),
                                                5);
                                    } else if (MESSAGETYPE ==
                                            6) {
                                        sendmessage(currentbuddy.getSelfID(),
                                                6);
                                    } else if (MESSAGETYPE ==
                                            7) {
                                        sendmessage(currentbuddy.getSelfID(),
                                                7);
                                    } else if (MESSAGETYPE ==
                                            4) {
                                        sendmessage(currentbuddy.getSelfID(),
                                                4);
                                    } else if (MESSAGETYPE ==
                                            13) {
                                        sendmessage(currentbuddy.getSelfID(),
                                                13);
                                    }
                                }
                            });

                    // Centered over the member list, shifted 15 pixels to the left.
                    transmit_pop.showAtLocation(merlv, Gravity.CENTER, -15, 0);

                } else {
                    // Card mode: the picked id is left in Global.sendCard under chatId for the
                    // screen that launched this one, and this screen closes at once.
                    Global.sendCard.put(chatId, memberId);
                    finish();
                }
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backoperlist();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the outcome of MessageBiz.sendMessage. Any message it handles, whatever its arg2,
     * goes to the hide check and then to either a toast or ChatActivity; transferred only posts
     * arg2 84 to itself to reach that path.
     */
    private IMHandler messhandler = new IMHandler() {
        @Override
        public void transferred(String lid, long num) {
            Message mesg = Message.obtain();
            mesg.arg2 = 84;
            messhandler.sendMessage(mesg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 对方被隐藏时只提示，否则进入聊天界面
            if (BuddyHideBiz.isHide && BuddyHideBiz.isHide(chatmsg.getToUserID())) {
                ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), Toast.LENGTH_SHORT);
            } else {
                Intent chaIntent = new Intent(SendcardEnterpriseOrgTreeActivity.this, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("chatId", chatmsg.getToUserID());
                chaIntent.putExtras(bundle);
                startActivity(chaIntent);
                finish();
            }
        }
    };

    /**
     * Builds a ChatMessage from the current user to the chosen member (the parameter hides the
     * chatId field) with status 2, the given type and MESSAGEBODY, stores it, then hands it to
     * MessageBiz.sendMessage with messhandler. A SQLException from the store is only printed and
     * the send still goes ahead.
     */
    private void sendmessage(long chatId, int msgType) {

        chatmsg = new ChatMessage();
        chatmsg.setFromUserID(IMApp.getApp().getUserID());
        chatmsg.setToUserID(chatId);
        chatmsg.setStatus((byte) 2);
        chatmsg.setMsgType((byte) msgType);
        chatmsg.setBody(MESSAGEBODY);
        try {
            MessageDao.insertOrUpdate(chatmsg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // For types 3 and 6 the thumbnail URL in the task body is cleared before sending.
        if (chatmsg.getMsgType() == 3
                || chatmsg.getMsgType() == 6) {
            chatmsg.getTaskBody().setThumbUrl(null);
        }

        chatmsg.setTaskBody(chatmsg.getTaskBody());

        MessageBiz.sendMessage(chatmsg, messhandler);

    }

    /**
     * Drives loading through arg2 codes: 1021 is the startup request, 146 and 147 only set
     * isloading, 153 and 148 rebuild the lists, and 5001 only closes the loading popup.
     */
    private IMHandler handler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg2) {
                case 5001:

                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                case 148:// 加载组织信息成功
                    // When what is zero or less this rebuilds from the root organization, not from
                    // the level on top of backlist, and recreates the adapters even if rootOrg is
                    // still null.
                    if (msg.what > 0) {
                        // 顺延组织数量
                    } else {
                        // 同步成功刷新页面处理
                        if (pop != null) {
                            pop.dismiss();
                        }
                        if (rootOrg != null) {
                            initDate(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
                        }
                        SendcardEnterpriseOrgTreeActivity.this.initView();
                    }

                    break;
                case 146:
                    isloading = true;
                    break;
                case 147:
                    isloading = true;
                    break;
                case 153:
                    if (pop != null) {
                        pop.dismiss();
                    }
                    // While the root is unknown the popup is shown again and the lookup retried;
                    // getRootOrganization receives handler, the same one these cases run on.
                    if (rootOrg == null) {
                        if (pop == null || !pop.isshow()) {
                            pop = new PopWindowInterface(
                                    SendcardEnterpriseOrgTreeActivity.this,
                                    getWindow().getDecorView(),
                                    R.string.enterprise_loading_alert, true);
                        }
                        rootOrg = EnterpriseNewBiz.getRootOrganization(eid,
                                handler);
                    }
                    // Rebuilds only if 146 or 147 arrived since the last 153 and the root is
                    // known; isloading is then cleared either way.
                    if (isloading && rootOrg != null) {
                        Orglist.clear();
                        euserlists.clear();
                        if (!rootintoback) {
                            Long[] twoid = {rootOrg.getEnterpriseID(),
                                    rootOrg.getOrgID()};
                            backlist.add(twoid);
                            rootintoback = true;
                        }
                        // The level on top of backlist is reloaded, so a sync keeps the user at
                        // the organization they had opened; on a first load that is the root just
                        // pushed.
                        Long[] current = backlist.get(backlist.size() - 1);
                        initDate(current[0], current[1]);
                        SendcardEnterpriseOrgTreeActivity.this.initView();
                    }
                    isloading = false;
                    ImLog.i(TAG, "企业树同步完成！");
                    break;
                case 1021:
                    // A new loading popup is created only if none is showing, so repeated 1021
                    // messages don't stack popups.
                    if (pop == null || !pop.isshow()) {
                        pop = new PopWindowInterface(
                                SendcardEnterpriseOrgTreeActivity.this,
                                getWindow().getDecorView(),
                                R.string.enterprise_loading_alert, true);
                    }
                    rootOrg = EnterpriseNewBiz.getRootOrganization(eid, handler);
                    // With no root yet, initView still runs over the empty lists; the 153 case
                    // retries the lookup.
                    if (rootOrg != null) {
                        if (!rootintoback) {
                            Long[] twoid = {rootOrg.getEnterpriseID(),
                                    rootOrg.getOrgID()};
                            backlist.add(twoid);
                            rootintoback = true;
                        }
                        initDate(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
                    }
                    SendcardEnterpriseOrgTreeActivity.this.initView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pops one level: with backlist [root, A, B] it reloads A and leaves [root, A]; with only the
     * root or nothing left it closes the screen without storing a card.
     */
    private void backoperlist() {
        if (backlist.size() > 1) {
            Long[] back = backlist.get(backlist.size() - 2);
            backlist.remove(backlist.size() - 1);
            initDate(back[0], back[1]);
            VrvLog.i("acme", "back[0]=" + back[0] + "--back[1]=" + back[1]);
            orgadapter.notifyDataSetChanged();
            meradapter.notifyDataSetChanged();
            init2ListHeight();
        } else {
            finish();
        }
    }

}
