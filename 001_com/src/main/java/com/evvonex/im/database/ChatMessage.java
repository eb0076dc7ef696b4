/*
 * One chat message as stored in the ORMLite table MESSAGE, with conversion to a MessageStorageBean
 * for saving and a MessageBean for sending, and update(MessageStorageBean) to read a stored record
 * back in. Two fields each have a text form and a parsed form: body with the MessageBody in
 * mTaskBody, and msgProperties with the MessageProperties in msgProp. Each parsed form is built
 * lazily by getTaskBody and getMsgProp, and every property setter writes msgProp back to JSON at
 * once so the stored column matches. Direction checks such as isFromMe, isMine and getBuddyID
 * compare against userID, which the constructor takes from IMApp, so IMApp and its user profile
 * must be ready before any instance is made. getContent turns the type, body and properties into a
 * preview string built from app string resources.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.service.MessageBean;
import com.evvonex.im.service.MessageStorageBean;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.DevicePropertyUtil;
import com.evvonex.im.utils.EmojiParser;
import com.evvonex.im.utils.GroupJudgeUtil_new;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.vo.jsonbody.JsonBodyFactory;
import com.evvonex.im.vo.jsonbody.LogMessageBody;
import com.evvonex.im.vo.jsonbody.MessageBody;
import com.evvonex.im.vo.jsonbody.MessageProperties;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天记录
 */
@DatabaseTable(tableName = "MESSAGE")
public class ChatMessage implements Serializable {
    /**
     * Local row key generated by ORMLite; getLocalID, replace, clear_id and setLocalID_id read or
     * write it, and the copy constructor does not copy it.
     */
    @DatabaseField(generatedId = true)
    protected int _id;

    /**
     * The logged-in user when the object was built, not taken from any source record; every "me"
     * test in this class compares against it.
     */
    @DatabaseField
    private long userID = 0;
    @DatabaseField
    private long toUserID = 0;
    @DatabaseField
    private long fromUserID = 0;
    @DatabaseField
    private byte isHTML = 0;               //字符串格式化暂时未用到
    @DatabaseField
    private String body = null;
    @DatabaseField
    private long msgID = 0;
    @DatabaseField
    private long lastMsgID = 0;
    @DatabaseField
    private long time = 0;
    @DatabaseField
    private byte isBurn = 0;               //阅后即焚
    /**
     * The default 4 equals MSG_STATUS_NO_READ (0x1 << 2).
     */
    @DatabaseField
    protected byte status = 4;
    @DatabaseField
    private String format = "json";
    /**
     * The default 2 is the type getContent treats as text, and setMsgType ignores 0, so a source
     * with type 0 keeps it.
     */
    @DatabaseField
    private byte msgType = 2;
    /**
     * Holds user ids in the string form made by StringUtils.changeIDsToString; null or "" means no
     * limit in isIgnore.
     */
    @DatabaseField
    private String limitRange = null;
    /**
     * The JSON text of msgProp; it goes stale whenever msgProp is changed without calling
     * getMsgProperties or one of the setters that serialize.
     */
    @DatabaseField
    private String msgProperties = null;
    @DatabaseField
    private byte activeType = 0;
    @DatabaseField
    private String relatedUsers = null;
    @DatabaseField
    private long relatedMsgID = 0;
    /**
     * timeTask, isTask and isFinish repeat values that also live in msgProperties; only
     * update(MessageStorageBean) copies them across.
     */
    @DatabaseField
    private String timeTask = null;         //任务结束时间
    @DatabaseField
    private String isTask = null;           //是否为任务
    @DatabaseField
    private String isFinish = null;         //任务是否完成
    @DatabaseField
    private String taskRead = "0";          //任务消息已读未读状态 0代表未读 1代表已读

    /**
     * Not a DatabaseField, so it is never stored; getTaskBody rebuilds it from body after a load.
     */
    private MessageBody mTaskBody;

    /**
     * Parsed cache of msgProperties, also not stored; getMsgProp creates it on first use.
     */
    private MessageProperties msgProp;

    /**
     * The status values are single bits: 1, 2, 4, 8, 16, 32 and 64.
     */
    public static final byte MSG_STATUS_SEND_FAIL = 0x1 << 4;       //发送失败的消息状态
    public static final byte MSG_STATUS_SENDING = 0x1 << 1;         //正在发送的消息状态
    public static final byte MSG_STATUS_FINISH = 0x1;               //发送成功或者接收成功的消息状态
    public static final byte MSG_STATUS_DEL = 0x1 << 3;             //删除掉的消息状态
    /**
     * 0x7f is 127, all seven low bits set at once, so it is not one flag like the others.
     */
    public static final byte MSG_STATUS_DRAFT = 0x7f;               //草稿状态
    public static final byte MSG_STATUS_NO_READ = 0x1 << 2;         //未读状态
    public static final byte MSG_STATUS_NO_UPLOAD_ATTACH = 0x1 << 6;//附件未上传
    public static final byte MSG_STATUS_RECEIVE_NO_DOWNLOAD = 0x1 << 5;   //接收未下载


    /**
     * setTime ignores 0, so if the server time is 0 the time stays 0 until a caller sets it.
     */
    public ChatMessage() {
        userID = IMApp.getApp().getUserID();
        setTime(IMApp.getApp().getUserProfile().getServerTime());// 时间矫正
    }

    /**
     * this() runs first so that userID is known before update calls setToUserID, which checks it.
     */
    public ChatMessage(MessageStorageBean msb) {
        this();
        update(msb);
    }

    /**
     * Copies the content fields but not _id, status, the task columns or taskRead, and userID
     * stays the current user. Because setMsgProperties runs after setToUserID, any device type
     * that setToUserID wrote is replaced by the copied properties. If the source has no limit
     * range, getLimitRange returns null and setLimitRange(null) leaves this object's value
     * unchanged.
     */
    public ChatMessage(ChatMessage msb) {
        this();
        setToUserID(msb.getToUserID());
        setFromUserID(msb.getFromUserID());
        this.setBody(msb.getBody());
        this.setMsgID(msb.getMsgID());
        this.setTime(msb.getTime());
        this.setMsgType(msb.getMsgType());
        this.setLastMsgID(msb.getLastMsgID());
        this.setFormat(msb.getFormat());
        this.setLimitRange(msb.getLimitRange());
        this.setMsgProperties(msb.getMsgProperties());
        this.setActiveType(msb.getActiveType());
        this.setRelatedMsgID(msb.getRelatedMsgID());
        this.setRelatedUsers(msb.getRelatedUsers());
    }

    /**
     * 保存消息的时候使用
     *
     * @return MessageStorageBean
     */
    public MessageStorageBean toMsgStoreBean() {
        // The core fields are always set, but the optional ones are passed only when non-empty or
        // non-zero, so an unset value keeps whatever default the bean has.
        MessageStorageBean param = new MessageStorageBean();
        param.setSendUserID(getFromUserID());
        param.setReceTargetID(getToUserID());
        param.setMessage(getBody());
        param.setMessageType(getMsgType());
        param.setFormat(getFormat());
        param.setMessageID(this.getMsgID());

        // The test uses the raw string, while the value passed is the parsed id list.
        if (!TextUtils.isEmpty(limitRange)) {
            param.setLimitRange(this.getLimitRange());
        }
        if (!TextUtils.isEmpty(msgProperties)) {
            param.setMsgProperties(getMsgProperties());
        }
        if (getActiveType() != 0) {
            param.setActiveType(getActiveType());
        }
        if (getRelatedMsgID() != 0) {
            param.setRelatedMsgID(getRelatedMsgID());
        }
        if (getRelatedUsers() != null && getRelatedUsers().size() > 0) {
            param.setRelatedUsers(getRelatedUsers());
        }

        return param;
    }

    /**
     * 发送消息的时候使用
     *
     * @return MessageBean
     */
    public MessageBean toMessageBean() {
        // Unlike toMsgStoreBean, this carries the local row id and uses getBuddyID as the target,
        // so a message received from user 200 is addressed back to 200 rather than to toUserID.
        MessageBean param = new MessageBean();
        param.setUserID(getUserID());
        param.setLocalID(getLocalID());
        param.setTargetID(getBuddyID());
        param.setMessage(getBody());
        param.setMessageType(getMsgType());
        param.setFormat(getFormat());

        if (!TextUtils.isEmpty(limitRange)) {
            param.setLimitRange(this.getLimitRange());
        }
        // getMsgProperties serializes msgProp first, so the emptiness test and the value passed
        // both reflect the latest parsed properties.
        if (!TextUtils.isEmpty(this.getMsgProperties())) {
            param.setMsgProperties(getMsgProperties());
        }
        if (this.getActiveType() != 0) {
            param.setActiveType(getActiveType());
        }
        if (this.getRelatedMsgID() != 0) {
            param.setRelatedMsgID(getRelatedMsgID());
        }
        if (this.getRelatedUsers() != null && this.getRelatedUsers().size() > 0) {
            param.setRelatedUsers(getRelatedUsers());
        }

        return param;
    }

    /**
     * msgID, time and msgType still go through setters that skip 0. lastMsgID, limitRange and
     * msgProperties change only when the bean marks them as set, so a partial record does not wipe
     * values already present.
     */
    public void update(MessageStorageBean msb) {
        setToUserID(msb.getReceTargetID());
        setFromUserID(msb.getSendUserID());
        this.setBody(msb.getMessage());
        this.setMsgID(msb.getMessageID());
        this.setTime(msb.getSendTime());
        this.setMsgType(msb.getMessageType());
        if (msb.isSetLastMessageID()) {
            this.setLastMsgID(msb.getLastMessageID());
        }
        this.setFormat(msb.getFormat());
        if (msb.isSetLimitRange()) {
            this.setLimitRange(msb.getLimitRange());
        }
        if (msb.isSetMsgProperties()) {
            this.setMsgProperties(msb.getMsgProperties());
            // setMsgProperties has just rebuilt msgProp from this string, so the task values
            // copied into their own columns match it.
            if (!TextUtils.isEmpty(msb.getMsgProperties())) {
                //任务相关属性同时存入独立字段
                setTimeTask(this.getMsgProp().getTimeTask());
                setIsFinish(this.getMsgProp().getIsFinish());
                setIsTask(this.getMsgProp().getIsTask());
            }
        }

        if (msb.getActiveType() != 0) {
            this.setActiveType(msb.getActiveType());
        }
        if (msb.getRelatedMsgID() != 0) {
            this.setRelatedMsgID(msb.getRelatedMsgID());
        }
        if (msb.getRelatedUsers() != null && msb.getRelatedUsers().size() > 0) {
            this.setRelatedUsers(msb.getRelatedUsers());
        }
    }

    /**
     * Takes only ids and time from a matching message; a 0 in any of them is ignored by the
     * setters, so an incomplete record keeps the current values.
     */
    public void update(ChatMessage param) {
        setMsgID(param.getMsgID());
        setLastMsgID(param.getLastMsgID());
        setTime(param.getTime());
    }

    /**
     * Builds the preview text: type 12 returns the first array element's "title", or "" if the
     * JSON does not parse. Types 14 and 16 return their label alone. Every other type starts from
     * a type label that the code below may add to or replace.
     */
    public String getContent() {
        String content = "";
        if (getMsgType() == 12) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(getBody());
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                content = jsonObject.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return content;
        }
        // getTaskBody never returns null; with no body it gives a fresh empty MessageBody.
        String bodyStr = getTaskBody().getBody();
        String draftStr = getTaskBody().getDraft_url();

        switch (getMsgType()) {
            case 9:  //草稿
                content = IMApp.getApp().getString(R.string.chat_multi_draft);
                break;
            case 2:  //文字
                content = IMApp.getApp().getString(R.string.msgtype_text);
                // Emoji in text and self-task bodies are replaced with the content_emoji string
                // before the text is shown.
                bodyStr = EmojiParser.getInstance().filterEmoji(bodyStr, IMApp.getApp().getString(R.string.content_emoji));
                break;
            case 6:  //附件
                content = IMApp.getApp().getString(R.string.msgtype_file);
                break;
            case 5:  //图片
                content = IMApp.getApp().getString(R.string.msgtype_pic);
                break;
            case 3:   //语音
                content = IMApp.getApp().getString(R.string.msgtype_audio);
                break;
            case 4: //位置
                content = IMApp.getApp().getString(R.string.msgtype_pos);
                break;
            case 1:     //html
                content = IMApp.getApp().getString(R.string.msgtype_html);
                break;
            case 7:   //名片
                content = IMApp.getApp().getString(R.string.msgtype_vcard);
                break;
            case 13:    //日志
                content = IMApp.getApp().getString(R.string.msgtype_log);
                break;
            case 88://红包
                content = IMApp.getApp().getString(R.string.msgtype_hongbao);
                break;
            case 18:
            case 8: //弱提醒
                content = IMApp.getApp().getString(R.string.msgtype_weakhint);
                break;
            case 17://自计任务
                content = IMApp.getApp().getString(R.string.msgtype_mytask);
                bodyStr = EmojiParser.getInstance().filterEmoji(bodyStr, IMApp.getApp().getString(R.string.content_emoji));
                break;
            case 19: //GIF图片
                content = IMApp.getApp().getString(R.string.msgtype_gif);
                break;
            case 14: //本地消息转发成功提示
                content = IMApp.getApp().getString(R.string.local_transfer_message_0);
                return content;
            case 16: //本地消息转发失败提示
                content = IMApp.getApp().getString(R.string.local_transfer_message_1);
                return content;
            default:
                content = IMApp.getApp().getString(R.string.msgtype_unknown);
                break;
        }
        //置顶后处理
        if (getActiveType() == 3) {
            content = "<" + IMApp.getApp().getString(R.string.chat_placedname_2) + ">" + content;
        } else {
            // Type 19 keeps its plain label, but it still goes through the delete-request check
            // below, which is outside this test.
            if (msgType != 19) {
                // Text replaces the label with the filtered body; type 18 keeps the weak-hint
                // label and adds the body plus the undo tip.
                if (msgType == 2) {
                    content = bodyStr;
                } else if (msgType == 18) {
                    content += bodyStr;
                    content += IMApp.mcontext.getString(R.string.message_undo_tips);
                } else if (msgType == 8 && getTaskBody().getMsgBodyType() == 7) {
                    String usersInfo = getMsgProp().getUsersInfo();
                    String receiveName = getMsgProp().getOperUser();
                    String time = getMsgProp().getTime();
                    if (!isFromMe()) {
                        if (GroupJudgeUtil_new.isGroup(toUserID)) {
                            if (getLimitRange() != null && getLimitRange().contains(IMApp.getApp().getUserID())) {
                                content = String.format(IMApp.mcontext.getString(R.string.activity_get_your_hongbao), receiveName);
                            }
                        } else {
                            content = String.format(IMApp.mcontext.getString(R.string.activity_get_your_hongbao), receiveName);
                        }

                        if (!time.equals("0")) {
                            content = String.format(IMApp.mcontext.getString(R.string.activity_yunqiwang_tishi1), usersInfo);
                            content += String.format(IMApp.mcontext.getString(R.string.activity_yunqiwang_tishi2), time);
                            content += String.format(IMApp.mcontext.getString(R.string.activity_yunqiwang_tishi3), receiveName);
                        }
                    } else {
                        if (!time.equals("0")) {
                            content = String.format(IMApp.mcontext.getString(R.string.activity_yunqiwang_tishi1), usersInfo);
                            content += String.format(IMApp.mcontext.getString(R.string.activity_yunqiwang_tishi2), time);
                            content += String.format(IMApp.mcontext.getString(R.string.activity_yunqiwang_tishi3), receiveName);
                        } else {
                            content = String.format(IMApp.mcontext.getString(R.string.activity_Iget_hongbao), usersInfo);
                        }
                    }
                } else if (msgType == 8) {
                    // Body type 4 is a read receipt and 6 is a shake receipt. On a received
                    // message, a null relatedUsers list is handled the same as one that contains
                    // the current user; a list without the current user gets the third-party
                    // wording. Other type 8 bodies keep only the label.
                    if (getTaskBody().getMsgBodyType() == 4) { //正常读取自定义回执
                        if (!isFromMe()) {
                            if (getRelatedUsers() != null) {
                                if (getRelatedUsers().contains(IMApp.getApp().getUserID())) {
                                    content += " " + getMsgProp().getOperUser() + IMApp.getApp().getString(R.string.already_read);
                                } else {
                                    content += " " + String.format(IMApp.getApp().getString(R.string.receipt_weakhint_msg_third), getMsgProp().getOperUser(), getMsgProp().getUsersInfo());
                                }
                            } else {
                                content += " " + getMsgProp().getOperUser() + IMApp.getApp().getString(R.string.already_read);
                            }
                        } else {
                            content += " " + String.format(IMApp.getApp().getString(R.string.receipt_weakhint_msg_to), getMsgProp().getUsersInfo());
                        }
                    } else if (getTaskBody().getMsgBodyType() == 6) {//摇一摇自定义回执
                        if (!isFromMe()) {
                            if (getRelatedUsers() != null) {
                                if (getRelatedUsers().contains(IMApp.getApp().getUserID())) {
                                    content += " " + getMsgProp().getOperUser() + IMApp.getApp().getString(R.string.receipt_shark_from);
                                } else {
                                    content += " " + String.format(IMApp.getApp().getString(R.string.receipt_shark), getMsgProp().getOperUser(), getMsgProp().getUsersInfo());
                                }
                            } else {
                                content += " " + getMsgProp().getOperUser() + IMApp.getApp().getString(R.string.receipt_shark_from);
                            }
                        } else {
                            content += " " + String.format(IMApp.getApp().getString(R.string.receipt_shark_to), getMsgProp().getUsersInfo());
                        }
                    }
                } else if (!TextUtils.isEmpty(bodyStr)) {
                    content += bodyStr;
                    if (bodyStr.contains("")) {

                    }
                } else if (msgType == 9) {
                    content = draftStr;
                }
            }

            // Body type 5 replaces everything built so far with the weak-hint label plus an accept
            // tip (operType 1) or a reject tip. Own messages format in usersInfo and others start
            // with operUser. This compares against the live app user, not the stored userID.
            if (IMApp.getApp().getUserID() == getFromUserID()) {
                if (5 == getTaskBody().getMsgBodyType()) {
                    content = IMApp.getApp().getString(R.string.msgtype_weakhint);
                    if (1 == getMsgProp().getOperType()) {
                        content += IMApp.mcontext.getString(R.string.message_delete_accept_tips, getMsgProp().getUsersInfo());
                    } else {
                        content += IMApp.mcontext.getString(R.string.message_delete_reject_tips, getMsgProp().getUsersInfo());
                    }
                }
            } else {
                if (5 == getTaskBody().getMsgBodyType()) {
                    content = IMApp.getApp().getString(R.string.msgtype_weakhint);
                    if (1 == getMsgProp().getOperType()) {
                        content += getMsgProp().getOperUser() + IMApp.mcontext.getString(R.string.other_message_delete_accept_tips);
                    } else {
                        content += getMsgProp().getOperUser() + IMApp.mcontext.getString(R.string.other_message_delete_reject_tips);
                    }
                }
            }
        }
        return content;
    }

    public int getLocalID() {
        return _id;
    }

    /**
     * Only the row id is taken over, so a later save keyed on the generated id writes onto the row
     * of has.
     */
    public void replace(ChatMessage has) {
        _id = has.getLocalID();
    }

    public long getUserID() {
        return userID;
    }

    /**
     * The other side of the chat: with userID 100, a message 200→100 gives 200, and 100→300 gives
     * 300.
     */
    public long getBuddyID() {
        long buddyID = getToUserID();
        if (buddyID == userID) {
            buddyID = getFromUserID();
        }
        return buddyID;
    }

    /**
     * True for messages from userID to someone else. A message from userID to itself counts only
     * when its properties carry device type 2, which setToUserID writes; a later setMsgProperties
     * can replace it.
     */
    public boolean isFromMe() {
        boolean isMe = false;
        if (fromUserID == userID && toUserID != userID)//自己-->别人
        {
            isMe = true;
        } else {
            if (fromUserID == userID && toUserID == userID)  //自己-->自己
            {
                if (getMsgProp().getDeviceType() == 2) {

                    isMe = true;//方向在自己一端的消息
                }
            }
        }

        return isMe;
    }

    /**
     * 是否公告消息
     */
    public boolean isPublic() {
        return getMsgType() == 12;
    }

    /**
     * 是不是自己发生或者接受到的消息
     *
     * @return 是自己的消息返回true, 否则返回false
     */
    public boolean isMine() {
        // Messages to or from userID are always mine. Messages between others count only when
        // toUserID is a group that has a BuddyShow row; a SQLException is printed and the result
        // is false.
        boolean isMy = false;
        if (toUserID == userID) {   //别人-->自己
            isMy = true;
        } else if (fromUserID == userID) //自己-->自己还是自己-->别人
        {
            isMy = true;
        } else {
            if (BuddyUtils.isGroup(toUserID))
            {
                try {
                    BuddyShow bs = BuddyShowDao.queryForUserID(toUserID);
                    if (bs != null) {// 存在群是自己的
                        isMy = true;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return isMy;
    }

    /**
     * 设置消息的设备类型
     */
    public boolean setDeviceType() {
        // Same pattern as every property setter below: change msgProp, then serialize it into
        // msgProperties at once so the stored column matches; the return value is always true.
        getMsgProp().setDeviceType((byte) 2);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 获得消息时区
     */
    public byte getTimeZone() {
        return getMsgProp().getTimeZone();
    }

    /**
     * 设置消息时区
     */
    public boolean setTimeZone() {
        // The time zone comes from DevicePropertyUtil, so it reflects the device at call time.
        getMsgProp().setTimeZone(DevicePropertyUtil.getTimeZone());
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 设置延时消息的属性
     *
     * @param sendTime 延时发送消息的时间
     */
    public boolean setDelayMsg(long sendTime) {
        // Sets the send time and the delay flag 1 together, so isDelayMsg and getDelaySendTime
        // read the values written here.
        getMsgProp().setDelaySendTime(sendTime);
        getMsgProp().setIsDelayMsg((byte) 1);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 获得消息是否需要阅读回执的返回码
     */
    public String getReceipt() {
        return getMsgProp().getReceipt();
    }

    /**
     * 消息是否需要需要阅读回执
     */
    public boolean isReceipt() {
        // Only the exact string "1" counts as requesting a receipt.
        return getReceipt().equals("1");
    }

    /**
     * 设置定制消息时间
     */
    public boolean setMyTaskTimeMsg(String taskTime) {
        getMsgProp().setTimeTask(taskTime);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 获得定制消息时间
     */
    public String getMyTaskTimeMsg() {
        return getMsgProp().getTimeTask();
    }

    /**
     * 设置消息是否为自计任务
     */
    public boolean setMyTaskIsTask(String isTask) {
        getMsgProp().setIsTask(isTask);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 获得消息是否为自计任务
     */
    public boolean getMyTaskIsTask() {
        // As with isReceipt, only "1" means true.
        return getMsgProp().getIsTask().equals("1");
    }

    /**
     * 设置定制消息是否完成
     */
    public boolean setMyTaskIsFinish(String isFinish) {
        getMsgProp().setIsFinish(isFinish);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 获得定制消息是否完成
     */
    public boolean getMyTaskIsFinish() {
        return getMsgProp().getIsFinish().equals("1");
    }

    /**
     * 获取消息阅读内容或者未阅读内容
     */
    public String getReceiptContent() {
        return getMsgProp().getReceiptContent();
    }

    /**
     * 设置消息阅读内容或者未阅读内容
     */
    public boolean setReceiptContent(String receiptContent) {
        getMsgProp().setReceiptContent(receiptContent);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 获得第三方未阅消息
     */
    public String getThirdMessage() {
        return getMsgProp().getThirdMessage();
    }

    /**
     * 设置第三方未阅消息
     */
    public boolean setThirdMessage(String thridMessage) {
        getMsgProp().setThirdMessage(thridMessage);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 设置消息是否需要阅读回执
     */
    public boolean setReceiptMsg(String receipt) {
        getMsgProp().setReceipt(receipt);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 设置个人日志自动回复保存的消息类型
     */
    public boolean setReceiptBackMsg(int receiptBack) {
        getMsgProp().setReceiptBack(receiptBack);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 设置弱提醒消息接受方userId
     */
    public boolean setWeakHintToUid(long weakHintUserId) {
        getMsgProp().setWeakHintToUid(weakHintUserId);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 获取弱提醒消息接受方userId
     */
    public long getWeakHintToUid() {
        return getMsgProp().getWeakHintToUid();
    }

    /**
     * 获得个人日志自动回复保存的消息类型
     */
    public int getReceiptBack() {
        return getMsgProp().getReceiptBack();
    }

    /**
     * 消息是否需要个人日志自动回复保存的消息
     */
    public boolean isReceptBack() {
        // Only the value 1 counts.
        return getReceiptBack() == 1;
    }

    /**
     * 获取延时发送消息的间隔时间
     */
    public long getDelaySendTime() {
        return getMsgProp().getDelaySendTime();
    }

    /**
     * 消息是否为延时消息
     */
    public boolean isDelayMsg() {
        return getMsgProp().isDelayMsg();
    }

    /**
     * 该消息撤销状态
     */
    public byte isDelayMsgRevoked() {
        return getMsgProp().getDelayMsgStatus();
    }

    /**
     * 设置消息提醒时间
     */
    public boolean setRemindMsg(long remindTime) {
        getMsgProp().setRemindTime(remindTime);
        msgProperties = getMsgProp().toJSON();
        return true;
    }

    /**
     * 获取消息提醒时间
     */
    public long getRemindTime() {
        return getMsgProp().getRemindTime();
    }

    public long getToUserID() {
        return toUserID;
    }

    /**
     * When the target is userID itself, the message is marked with device type 2, so userID must
     * be set before this is called; both constructors do that through this().
     */
    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
        if (toUserID == userID)  //别人-->自己
        {
            setDeviceType();
        }
    }

    public long getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(long fromUserID) {
        this.fromUserID = fromUserID;
    }

    /**
     * If body is empty but a parsed non-text body exists, body is rebuilt from it and kept; a text
     * message with an empty body stays empty.
     */
    public String getBody() {
        if (TextUtils.isEmpty(body)) {
            if (mTaskBody != null && getMsgType() != 2) {
                body = mTaskBody.toJSON();
            }
        }
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getMsgID() {
        return msgID;
    }

    /**
     * The setter cannot reset the id to 0; a 0 from a partial source leaves the current id in
     * place.
     */
    public void setMsgID(long msgID) {
        if (msgID != 0) {              //为0时不覆盖
            this.msgID = msgID;
        }
    }

    public long getLastMsgID() {
        return lastMsgID;
    }

    public void setLastMsgID(long lastMsgID) {
        if (lastMsgID != 0) {          //为0时不覆盖
            this.lastMsgID = lastMsgID;
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        if (time != 0) {               //为0时不覆盖
            this.time = time;
        }
    }

    public byte getStatus() {
        return status;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getIsTask() {
        return isTask;
    }

    public void setIsTask(String isTask) {
        this.isTask = isTask;
    }

    public String getTimeTask() {
        return timeTask;
    }

    public void setTimeTask(String timeTask) {
        this.timeTask = timeTask;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public byte getMsgType() {
        return msgType;
    }

    public void setMsgType(byte msgType) {
        if (msgType != 0) {            //为0时不覆盖
            this.msgType = msgType;
        }
    }

    /**
     * Returns a newly parsed list on each call, or null when the string is null or empty.
     */
    public List<Long> getLimitRange() {
        List<Long> longArr = null;
        if (TextUtils.isEmpty(limitRange)) {
            longArr = null;
        } else {
            longArr = StringUtils.changeStringToIds(limitRange);
        }

        return longArr;
    }

    public String getLimitRangeStr() {
        return limitRange;
    }

    /**
     * null changes nothing; an empty list stores "", which getLimitRange reads back as null, so
     * both mean no limit in isIgnore.
     */
    public void setLimitRange(List<Long> range) {
        if (range != null) {
            if (range.size() > 0) {
                limitRange = StringUtils.changeIDsToString(range);
            } else {
                limitRange = "";
            }
        }
    }

    public void setLimitRangeStr(String range) {
        if (range != null) {
            limitRange = range;
        }
    }

    /**
     * Once msgProp exists, even one created from a null string, the returned JSON is always
     * rebuilt from it and the raw string is overwritten.
     */
    public String getMsgProperties() {
        if (msgProp != null) {//优先从键值对获取
            msgProperties = msgProp.toJSON();
        }
        return msgProperties;
    }

    /**
     * Builds a new parsed object each time, so changes made through an earlier getMsgProp result
     * are dropped.
     */
    public void setMsgProperties(String msgProperties) {
        this.msgProperties = msgProperties;
        msgProp = new MessageProperties(msgProperties);
    }

    /**
     * Parses lazily on first use; the same object is returned until setMsgProperties or setMsgProp
     * replaces it.
     */
    public MessageProperties getMsgProp() {
        if (msgProp == null) {
            msgProp = new MessageProperties(msgProperties);
        }
        return msgProp;
    }

    /**
     * A null argument is ignored, so the current properties stay.
     */
    public void setMsgProp(MessageProperties mp) {
        if (mp != null) {
            this.msgProp = mp;
            msgProperties = msgProp.toJSON();
        }
    }

    public byte getActiveType() {
        return activeType;
    }

    public void setActiveType(byte activeType) {
        this.activeType = activeType;
    }

    /**
     * Same parsing rules as getLimitRange: null or "" gives null.
     */
    public List<Long> getRelatedUsers() {
        List<Long> longArr = null;
        if (TextUtils.isEmpty(relatedUsers)) {
            longArr = null;
        } else {
            longArr = StringUtils.changeStringToIds(relatedUsers);
        }
        return longArr;
    }

    public String getRelatedUsersString() {
        return relatedUsers;
    }

    /**
     * Same rules as setLimitRange: null changes nothing and an empty list stores "".
     */
    public void setRelatedUsers(List<Long> users) {
        if (users != null) {
            if (users.size() > 0) {
                relatedUsers = StringUtils.changeIDsToString(users);
            } else {
                relatedUsers = "";
            }
        }
    }

    public void setRelatedUsersStr(String users) {
        if (users != null) {
            relatedUsers = users;
        }
    }

    public long getRelatedMsgID() {
        return relatedMsgID;
    }

    public void setRelatedMsgID(long relatedMsgID) {
        this.relatedMsgID = relatedMsgID;
    }

    /**
     * Reads the raw body field, so a body that exists only as parsed mTaskBody counts as empty.
     * Example: limitRange holds users 5 and 7 and the current user is 9, so the message is
     * ignored; with no limitRange only an empty body causes that.
     */
    public boolean isIgnore() {
        boolean ignore = false;

        List<Long> ids = getLimitRange();
        if (TextUtils.isEmpty(body)
                || (ids != null && !ids.contains(IMApp.getApp().getUserID()))) {
            ignore = true;
        }
        return ignore;
    }

    /**
     * Parses body once and caches the result; log messages (type 13) use the factory's log type
     * code and all others a general code. The sender is set as the encrypting user and the body
     * gets a back reference to this message. With no body, a fresh empty MessageBody is returned
     * and not cached, so changes made to it are lost.
     */
    public MessageBody getTaskBody() {
        if (mTaskBody == null && !TextUtils.isEmpty(getBody())) {
            if (msgType == 13) {
                mTaskBody = (LogMessageBody) JsonBodyFactory.parseBody(4104, getBody());
                mTaskBody.setEncryptUser(getFromUserID());
            } else {
                mTaskBody = (MessageBody) JsonBodyFactory.parseBody(-2124361976, getBody());
                mTaskBody.setEncryptUser(getFromUserID());
            }
            mTaskBody.setChatMessage(this);
        }
        return mTaskBody != null ? mTaskBody : new MessageBody();
    }

    /**
     * Non-log messages get an empty list rather than null.
     */
    public List<ChatMessage> getLogMsgs() {
        List<ChatMessage> ret = new ArrayList<>();
        if (msgType == 13) {
            ret = ((LogMessageBody) getTaskBody()).getLogMsgs();
        }

        return ret;
    }

    /**
     * Forces the type to 13 and rebuilds body and the cached log body together, so getBody and
     * getTaskBody agree right away.
     */
    public void setLogMsgs(List<ChatMessage> msgs) {
        if (msgType != 13) {
            msgType = 13;
        }
        LogMessageBody lbody = new LogMessageBody();
        lbody.setLogMsgs(msgs);
        setBody(lbody.toJSON());
        mTaskBody = lbody;
        mTaskBody.setChatMessage(this);
    }

    /**
     * null is ignored; otherwise body is rewritten from the new parsed body so both forms match.
     */
    public void setTaskBody(MessageBody taskBody) {
        if (taskBody != null) {
            mTaskBody = taskBody;
            setBody(mTaskBody.toJSON());
            mTaskBody.setChatMessage(this);
        }
    }

    /**
     * Prints the body's size, not its text.
     */
    @Override
    public String toString() {
        return "ChatMessage{" +
                "_id=" + _id +
                ", userID=" + userID +
                ", toUserID=" + toUserID +
                ", fromUserID=" + fromUserID +
                ", isHTML=" + isHTML +
                ", msgID=" + msgID +
                ", lastMsgID=" + lastMsgID +
                ", time=" + time +
                ", isBurn=" + isBurn +
                ", status=" + status +
                ", format='" + format + '\'' +
                ", msgType=" + msgType +
                ", limitRange='" + limitRange + '\'' +
                ", msgProperties='" + msgProperties + '\'' +
                ", activeType=" + activeType +
                ", relatedUsers='" + relatedUsers + '\'' +
                ", relatedMsgID=" + relatedMsgID +
                ", mTaskBody=" + mTaskBody +
                ", msgProp=" + msgProp +
                ", bodysize=" + StringUtils.stringSize(body) +
                '}';
    }

    /**
     * Text and log bodies are reduced to their size; other types print the full body.
     */
    private String bodyFixForLog() {
        String wlog = "";
        if (msgType == 2
                || msgType == 13) {
            wlog = ", bodysize=" + StringUtils.stringSize(body);
        } else {
            wlog = ", body=" + body;
        }

        return wlog;
    }

    /**
     * With generatedId, an id of 0 makes ORMLite's create assign a new one, so the object can be
     * saved as a new row.
     */
    public void clear_id() {
        this._id = 0;
    }

    public void setLocalID_id(int localID) {
        this._id = localID;
    }

    public String getTaskRead() {
        return taskRead;
    }

    public void setTaskRead(String taskRead) {
        this.taskRead = taskRead;
    }


}
