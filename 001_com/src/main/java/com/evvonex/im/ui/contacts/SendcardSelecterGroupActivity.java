/*
 * Lets the user pick a group from a list built either from level-1 and level-2 groups plus the
 * first enterprise's groups, or from all rooms, depending on groupType. In the plain mode the pick
 * is recorded in Global.sendCard under chatId and the screen closes. In transmit mode a
 * confirmation popup appears first. Confirming it either saves and sends the stored message body
 * through sendmessage, or passes the incoming share intent on to ChatActivity. loadViewLayout must
 * read the extras before findViewById builds the list, because the query, the title and the add
 * button all depend on groupType and transmit.
 */
package com.evvonex.im.ui.contacts;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.SendCardSelectContactAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.MessageBody;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendcardSelecterGroupActivity extends BaseActivity {

    private String TAG = "SendcardSelecterGroupActivity";

    private ListView lv;

    /**
     * Key under which the picked member id is stored in Global.sendCard in the non-transmit mode.
     */
    private long chatId;

    /**
     * Value 1 selects the level-1, level-2 and enterprise groups and the first title; any other
     * value selects all rooms and the second title.
     */
    private byte groupType;

    private TextView tv_selecter_title;

    private SendCardSelectContactAdapter sencardSelectAdapter;

    /**
     * Current list level: 0 until loadViewLayout sets it to 1. Back navigation steps it down and
     * finishes the screen once it is no longer above 1.
     */
    private int intoGo = 0;

    private List<BuddyShow> groups = new ArrayList<BuddyShow>();
    private List<BuddyShow> groupMember = new ArrayList<BuddyShow>();
    /**
     * Maps each list level to the list shown at that level; only level 1 is ever stored here, by
     * initView.
     */
    private Map<Integer, List> maplist = new HashMap<Integer, List>();
    List<BuddyShow> searchtables = new ArrayList<BuddyShow>();

    private boolean isGroup;
    private PopWindowInterface popw = null;
    /**
     * When true, a pick opens the forward confirmation popup instead of recording a card target.
     */
    private boolean transmit;
    /**
     * Kept in a field because the OK listener of the cached popup reads it when clicked, not when
     * built.
     */
    private long SelectedID;
    /**
     * Built lazily on the first transmit pick; cancel sets it back to null so the next pick builds
     * a new one.
     */
    private MyPopWindow transmit_pop;
    /**
     * Selects the data source: 0 reads MESSAGETYPE and the related extras in loadViewLayout; 1
     * takes content from the intent's clip data at click time.
     */
    private byte ThirdShareInLinkdood = 0;
    private Intent tempintent;
    private byte MESSAGETYPE;
    String MESSAGEBODY;
    /**
     * Preview text for the popup; in mode 0 it is filled from the extras, in mode 1 from the
     * shared text or file name.
     */
    String transContent;
    private String picPath;
    private List<Map<String, Object>> Datas;
    /**
     * Decoded file name from the last path segment, set only by ShareUri2AbsolutePath.
     */
    private String third_share_imageorfilemame;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_selecter_group);

        tempintent = getIntent();
        Bundle bundle = tempintent.getExtras();
        // Defaults to 0 when the extra is absent, so a plain forward is assumed.
        ThirdShareInLinkdood = bundle.getByte("ThirdShareInLinkdood", (byte) 0);
        chatId = bundle.getLong("chatId");
        groupType = bundle.getByte("groupType");
        transmit = bundle.getBoolean("transmit", false);
        // Message extras are read only in mode 0; in mode 1 transContent is filled later from clip
        // data.
        if (ThirdShareInLinkdood == 0) {
            MESSAGETYPE = bundle.getByte("MESSAGETYPE");
            MESSAGEBODY = bundle.getString("MESSAGEBODY");
            if (MESSAGETYPE == 2) {
                transContent = bundle.getString("MESSAGETYPE_TEXT");
            } else if (MESSAGETYPE == 5) {
                picPath = bundle.getString("MESSAGETYPE_PICTURE");

                // Keeps the part after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg";
                // with no slash, lastIndexOf returns -1 and the whole string is kept.
                transContent = picPath.substring(picPath.lastIndexOf("/") + 1);
            } else if (MESSAGETYPE == 6) {
                transContent = bundle.getString("MESSAGETYPE_FILE_NAME");
            } else if (MESSAGETYPE == 7) {
                // The vcard extra holds a numeric id as a string; Long.parseLong throws
                // NumberFormatException if it is not numeric.
                transContent = BuddyShowDao.getBuddyName(Long.parseLong(bundle
                        .getString("MESSAGETYPE_VCARD")))
                        + getString(R.string.SendcardSelecterGroupActivity_1);
            } else if (MESSAGETYPE == 4) {
                transContent = getString(R.string.chat_multi_9);
            } else if (MESSAGETYPE == 13) {
                transContent = getString(R.string.tv_more_msg);
            } else if (MESSAGETYPE == 19) {
                transContent = getString(R.string.chat_multi_14);
            } else if (MESSAGETYPE == 12) {
                transContent = getString(R.string.chat_multi_15);
            }
        }
        // Setting level 1 makes initView store the group list under key 1, which the back handlers
        // treat as the bottom level.
        intoGo = 1;

    }

    @Override
    protected void findViewById() {

        lv = (ListView) findViewById(R.id.lv_selecter_group);
        tv_selecter_title = (TextView) findViewById(R.id.tv_selecter_title);
        ImageView select_group_add=(ImageView) findViewById(R.id.select_group_add);
        // In transmit mode the add button is hidden, but it keeps its layout space because
        // INVISIBLE is used rather than GONE.
        if (transmit){
            select_group_add.setVisibility(View.INVISIBLE);
        }

        // initData must run before initView, because the adapter is built from the filled groups
        // list.
        initData();

        initView();

        changeTitle();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Pops one level and shows the list stored for it; at level 1 the activity closes
            // instead. Returning true stops the default back handling.
            if (intoGo > 1) {
                intoGo--;
                sencardSelectAdapter = new SendCardSelectContactAdapter(this, maplist.get(intoGo), false,
                        false);
                lv.setAdapter(sencardSelectAdapter);
                changeTitle();
                isGroup = true;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListener() {

        /**
         * 返回键
         */
        findViewById(R.id.ll_selecter_group_back).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same level-popping logic as the hardware back key, so both exits behave alike.
                if (intoGo > 1) {
                    intoGo--;
                    sencardSelectAdapter = new SendCardSelectContactAdapter(SendcardSelecterGroupActivity.this, maplist.get(intoGo), false,
                            false);

                    lv.setAdapter(sencardSelectAdapter);
                    changeTitle();
                    isGroup = true;
                } else {
                    finish();
                }

            }
        });

        /**
         * 列表点击事件
         */
        lv.setOnItemClickListener(new  AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (transmit) {// 转发信息进入

                    BuddyShow currentbuddy = (BuddyShow) lv.getItemAtPosition(position);
                    // The row item is the BuddyShow the adapter was built from; its self id
                    // becomes the forward target.
                    SelectedID=currentbuddy.getSelfID();
                    String selectedName = currentbuddy.getName();
                    VrvLog.d(TAG, "currentbuddy.getSelfID()--" +SelectedID);
                    if (ThirdShareInLinkdood == 1) {
                        // A share with no clip data or zero items shows a toast and aborts before
                        // the popup is built.
                        if (null == tempintent.getClipData() || 0 >= tempintent.getClipData().getItemCount()) {
                            ToastUtil.showMessage(context, getString(R.string.third_party_forward), 1);
                            transContent = null;
                            return;
                        }
                        // A non-empty URI takes priority over text: the path is resolved and its
                        // file name becomes the preview.
                        if (null != tempintent.getClipData().getItemAt(0).getUri() &&
                                0 < tempintent.getClipData().getItemAt(0).getUri().toString().length()) {
                            ShareUri2AbsolutePath(tempintent);
                            transContent = third_share_imageorfilemame;
                        } else if ("text/plain".equals(tempintent.getType()) &&
                                !((null != tempintent.getClipData().getItemAt(0).getUri() &&
                                        0 < tempintent.getClipData().getItemAt(0).getUri().toString().length()))) {
                            transContent = tempintent.getClipData().getItemAt(0).getText().toString().trim();
                        } else {
                            ToastUtil.showMessage(context, getString(R.string.third_party_forward), 1);
                            transContent = null;
                            return;
                        }
                    }

                    // The name label and the avatar are filled only when the popup is built, from
                    // the buddy picked at that moment.
                    if (transmit_pop == null) {
                        View contentView = getLayoutInflater().inflate(
                                R.layout.transmit_pop, null, false);
                        transmit_pop = new MyPopWindow(
                                contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);

                        transmit_pop
                                .setBackgroundDrawable(new ColorDrawable(0));
                        transmit_pop.setFocusable(true);
                        TextView tv_transContent = (TextView) contentView
                                .findViewById(R.id.tv_transContent);
                        ImageView tv_transContent_img = (ImageView) contentView
                                .findViewById(R.id.tv_transContent_img);


                        EmojiParser.getInstance().showEmoji(getString(R.string.pop_forward,
                                transContent,selectedName), context);

                        tv_transContent.setText(selectedName);
                        // Loads the target's avatar by id, with moren_icon as the fallback
                        // drawable.
                        ImageUtil.setTaskImage(tv_transContent_img,currentbuddy.getSelfID(),
                                R.drawable.moren_icon);
                        contentView.findViewById(R.id.cancel).setOnClickListener(
                                new  View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        transmit_pop.dismiss();
                                        transmit_pop = null;
                                    }
                                });
                        contentView.findViewById(R.id.ok).setOnClickListener(
                                new  View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        transmit_pop.dismiss();
                                        VrvLog.d(TAG, "ThirdShareInLinkdood---" + ThirdShareInLinkdood);
                                        // In mode 0 each listed MESSAGETYPE is sent with the same
                                        // numeric type; any other type sends nothing, but the
                                        // selection screen is still closed below.
                                        if (ThirdShareInLinkdood == 0) {
                                            VrvLog.d(TAG, "LINKDOOD_SHARE_IN_LINKDOOD");
                                            /***
                                             * 处理消息发送到消息队列
                                             */
                                            if (MESSAGETYPE == 2) {
                                                sendmessage(SelectedID, 2);
                                            } else if (MESSAGETYPE == 5) {
                                                sendmessage(SelectedID, 5);
                                            } else if (MESSAGETYPE == 6) {
                                                sendmessage(SelectedID, 6);
                                            } else if (MESSAGETYPE == 7) {
                                                sendmessage(SelectedID, 7);
                                            } else if (MESSAGETYPE == 4) {
                                                sendmessage(SelectedID, 4);
                                            }else if (MESSAGETYPE == 13) {
                                                sendmessage(SelectedID, 13);
                                            }else if (MESSAGETYPE == 19) {
                                                sendmessage(SelectedID, 19);
                                            }else if (MESSAGETYPE == 12) {
                                                sendmessage(SelectedID, 12);
                                            }

                                        } else if (ThirdShareInLinkdood == 1) {

                                            VrvLog.d(TAG, "THIRD_SHARE_IN_LINKDOOD");
                                            // Reuses the incoming share intent so its clip data
                                            // and type reach ChatActivity. getExtras returns a
                                            // copy, so the edited bundle must be put back with
                                            // putExtras.
                                            tempintent.setClass(SendcardSelecterGroupActivity.this, ChatActivity.class);
                                            Bundle bundle = tempintent.getExtras();
                                            bundle.putLong("chatId", SelectedID);
                                            bundle.putByte("ThirdShareInLinkdood", (byte) 1);
                                            tempintent.putExtras(bundle);
                                            startActivity(tempintent);
                                            finish();
                                        }

                                        // Also closes the selection screen that launched this one,
                                        // if Global holds it.
                                        if (Global.selectContactActivity != null) {
                                            Global.selectContactActivity
                                                    .finish();
                                        }
                                    }
                                });
                    }
                    transmit_pop.showAtLocation(lv,
                            Gravity.CENTER, -15, 0);
                }
                else {

                    // Non-transmit mode: the picked contact is recorded as the card target for
                    // chatId, and the caller reads it after this screen finishes.
                    BuddyShow currentbuddy = (BuddyShow) lv.getItemAtPosition(position);

                    // 得到该联系人的ID
                    Long memberId = currentbuddy.getSelfID();
                    Global.sendCard.put(chatId, memberId);
                    finish();
                }
            }
        });

    }

    private void initData() {
        // Cleared first so that a repeated call does not duplicate rows.
        groups.clear();
        try {
            // For type 1 the order is level-1 groups, then level-2 groups, then enterprise groups,
            // and the list keeps that order.
            if (groupType == 1) {
                groups.addAll (GroupDao.queryByGroupLevel ((byte) 1));
                groups.addAll(GroupDao.queryByGroupLevel((byte) 2));
                groups.addAll(getEnterpriseData());
            }else{
                groups .addAll(GroupDao.queryAllRooms());
            }
            // Reached only if no query threw; on SQLException the list keeps whatever rows were
            // added before the failure.
            isGroup = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the groups of the first enterprise only; a null or empty enterprise list, or any
     * exception (which is logged), yields an empty list.
     */
    private List<Group> getEnterpriseData() {
        List<Group> groupList = new ArrayList<Group>();
        try {
            List<Enterprise> elists = EnterpriseNewBiz.getEnterpriseList();
            if (elists != null && !elists.isEmpty()) {
                groupList = GroupDao.queryEntGroup(elists.get(0).getEnterpriseID ());
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "getEnterpriseData failed!", e);
        }
        return groupList;
    }

    /**
     * Builds a message from the current user to the target with status 2 and the stored
     * MESSAGEBODY. It saves the message locally first, then hands it to MessageBiz, whose result
     * arrives in messhandler.
     */
    private void sendmessage(long chatId, int msgType)
    {
        ChatMessage chatmsg = new ChatMessage();
        chatmsg.setFromUserID(IMApp.getApp().getUserID());
        chatmsg.setToUserID(chatId);
        chatmsg.setStatus((byte) 2);
        chatmsg.setMsgType((byte) msgType);
        chatmsg.setBody(MESSAGEBODY);
        // Types 2 and 19 also carry the body wrapped in a MessageBody as the task body.
        if (msgType == 2 || msgType == 19)
        {
            MessageBody tb = new MessageBody();
            tb.setBody(MESSAGEBODY);
            chatmsg.setTaskBody(tb);
        }

        try
        {
            // A failed local save is only printed; the send below still runs.
            MessageDao.insertOrUpdate(chatmsg);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        // For types 3 and 6 the thumbnail URL is cleared from the task body before sending.
        if (chatmsg.getMsgType() == 3
                || chatmsg.getMsgType() == 6)
        {
            chatmsg.getTaskBody().setThumbUrl(null);
            chatmsg.setTaskBody(chatmsg.getTaskBody());
        }
        MessageBiz.sendMessage(chatmsg, messhandler);
    }

    /**
     * Handles the send result: what == 0 shows the forwarded toast; any other value shows the
     * failure text with arg1 as the error code. Both cases close the screen.
     */
    private IMHandler messhandler = new IMHandler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 0)
            {
                Toast.makeText(SendcardSelecterGroupActivity.this,
                        getString(R.string.forward_forwarded), Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(SendcardSelecterGroupActivity.this,
                        getString(R.string.forward_failed) + getString(R.string.error_code) + msg.arg1,
                        Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    };

    private void initView() {

        // Both boolean flags are passed as false, the same values the back handlers use when they
        // rebuild the adapter.
        sencardSelectAdapter = new SendCardSelectContactAdapter(this, groups, false,
                false);
        lv.setAdapter(sencardSelectAdapter);
        // Records the first list under the current level so back navigation can restore it.
        maplist.put(intoGo, groups);
    }

    private void changeTitle() {

        // Uses the same groupType test as initData, so the title always matches the list that was
        // loaded.
        if (groupType == 1) {
            tv_selecter_title.setText(R.string.activity_selecter_group_0);
        } else {
            tv_selecter_title.setText(R.string.activity_selecter_group_1);
        }
    }

    // Resolves the first shared item's URI to a path and keeps its decoded file name
    private void ShareUri2AbsolutePath(Intent intent) {
        String mylocalUri =null ;
        String AbsolutePath = null;
        String MediaType = null;
        // Only the first clip item is used; the caller has already checked that its URI is
        // non-empty.
        mylocalUri= intent.getClipData().getItemAt(0).getUri().toString();
        Uri uri;
        Cursor actualimagecursor;
        // A URI without a colon resolves nothing, so third_share_imageorfilemame keeps its
        // previous value, which is null at first.
        if (mylocalUri.contains(":")) {
            // The scheme is compared after trimming and lowercasing, so "FILE:" also matches.
            if (mylocalUri.substring(0, mylocalUri.indexOf(":")).trim().toLowerCase().equals("file") ){
                if (mylocalUri.indexOf("storage/emulated/0") >= 0) {
                    AbsolutePath = "/mnt/sdcard/" + mylocalUri.substring(mylocalUri.indexOf("storage/emulated/0") + 19);
                } else {
                    // getEncodedPath keeps percent escapes; they are decoded when the name is
                    // extracted below.
                    AbsolutePath = Uri.parse(mylocalUri).getEncodedPath();
                }

            }else if (mylocalUri.substring(0, mylocalUri.indexOf(":")).trim().toLowerCase().equals("content")){

                if (mylocalUri.contains("images")){
                    MediaType=MediaStore.Images.Media.DATA;
                }else if (mylocalUri.contains("audio")){
                    MediaType=MediaStore.Audio.Media.DATA;
                }else if (mylocalUri.contains("file")){
                    MediaType=MediaStore.Files.FileColumns.DATA;
                }else if (mylocalUri.contains("video")){
                    MediaType=MediaStore.Video.Media.DATA;
                }else {
                    MediaType=MediaStore.MediaColumns.DATA;
                }

                uri = Uri.parse(mylocalUri);
                String[] proj = { MediaType };
                // managedQuery ties the cursor's lifecycle to this activity, so it is not closed
                // here.
                actualimagecursor = managedQuery(uri, proj, null, null, null);
                if (actualimagecursor != null) {
                    // Throws IllegalArgumentException if the provider does not return the
                    // requested column.
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaType);
                    // Only the first row is read; an empty cursor leaves AbsolutePath null, and no
                    // name is set.
                    if (actualimagecursor.moveToFirst()) {
                        AbsolutePath = actualimagecursor.getString(actual_image_column_index);
                    }
                }
            }
            if (AbsolutePath != null) {
                try {
                    // Decodes the last path segment as UTF-8, e.g. "my%20pic.jpg" becomes "my
                    // pic.jpg"; URLDecoder also turns "+" into a space.
                    third_share_imageorfilemame = URLDecoder.decode( AbsolutePath.substring(AbsolutePath.lastIndexOf("/") + 1),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
