/*
 * Holds the optional settings attached to one chat message, such as delayed sending, reminders,
 * read receipts, weak hints, tasks, hongbao details and group join details, and converts them to
 * and from a flat JSON object. The String constructor and parseJson both go through parseBody.
 * parseBody copies only the keys that are present onto the fields through the setters, so an
 * absent key keeps the field's current value. mediaJson works the other way: it writes a key only
 * when its field differs from its default, and toJSON turns that object into text. Because
 * defaults are left out on write and restored on read, a value equal to its default, such as
 * enVchat 0, disappears from the JSON but still reads back the same.
 */
package com.evvonex.im.vo.jsonbody;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole state
 * without custom hooks.
 */
public class MessageProperties implements Serializable {
    public static final byte OPT_TYPE_ACCEPT = 1;
    public static final byte OPT_TYPE_REJECT = 2;

    //加入群组
    protected static final String ITEMSTR_GROUP_OPERTYPE = "operType";//操作类型（5为创建群，在此不做处理）
    protected static final String ITEMSTR_GROUP_OPERUSER = "operUser";//操作者ID
    protected static final String ITEMSTR_GROUP_USERSINFO = "usersInfo";//新加入人员信息

    protected static final String ITEMSTR_HONGBAO_CONTENT = "hongbaoContent";//红包问候语
    protected static final String ITEMSTR_SEND_HONGBAO_TIME = "time";//发红包时间
    protected static final String ITEMSTR_SEND_HONGBAO_ID = "myHongBaoId";//自己发的红包ID
    protected static final String ITEMSTR_SEND_HONGBAO_TYPE = "typeSendHongBao";  // 2发零钱红包 3发拼手气红包 4发契约红包
    protected static final String ITEMSTR_IS_HONGBAO_REPLY = "isHongBaoReply"; // 是否是翻包

    protected static final String RECEIPTALL = "receiptAll";

    protected static final String ITEMSTR_REMINDTIME = "remindTime";//消息提醒时间
    protected static final String ITEMSTR_ENVCHAT = "enVchat";
    protected static final String ITEMSTR_TIMEZONE = "timeZone";
    protected static final String ITEMSTR_DEVICETYPE = "deviceType";

    protected static final String ITEMSTR_ISDELAYMSG = "isDelayMsg";
    protected static final String ITEMSTR_DELAYSENDTIME = "delaySendTime";
    protected static final String ITEMSTR_DELAYMSGSTATUS = "delayMsgStatus";
    protected static final String ITEMSTR_RELATEMSGID = "relateMsgID";

    protected static final String ITEMSTR_RECEIPT = "receipt";
    protected static final String ITEMSTR_RECEIPT_BACK = "receipt_back";
    protected static final String ITEMSTR_RECEIPT_BACK_WEAKHINT_TOUID = "receipt_back_userid";
    protected static final String ITEMSTR_RECEIPT_BACK_WEAKHINT_CONTENT = "receiptContent";


    protected static final String ITEMSTR_RECEIPT_BACK_THIRD_MESSAGE = "thirdMessage";

    protected static final String ITEMSTR_MY_TASK_TIME = "timeTask";
    protected static final String ITEMSTR_MY_TASK_IS_TASK = "isTask";
    protected static final String ITEMSTR_MY_TASK_IS_FINISH = "isFinish";

    protected static final String ITEMSTR_MESSAGEID = "messageID";

    /**
     * Expected values of isTask and isFinish. The class stores those fields as plain strings and
     * never checks them against these constants, so any other text read from JSON is kept as it
     * is.
     */
    public static final String IS_TASK_YES = "1";  // 是否是任务  否：0; 是1
    public static final String IS_TASK_NO = "0";   // 否： 0
    public static final String IS_TASK_FINISH_YES = "1";  // 任务是否已经完成  否:0;是:1
    public static final String IS_TASK_FINISH_NO = "0";   // 否： 0

    /**
     * Byte fields are filled from JSON ints through a narrowing cast, so only -128 to 127 survive
     * unchanged; for example, 200 is stored as -56.
     */
    private byte enVchat = 0;
    private byte deviceType = 0;
    /**
     * timeZone defaults to 32, not 0. mediaJson drops it only when it is 32, so reading that
     * output back gives 32, and a 0 is written and read back as 0.
     */
    private byte timeZone = 32;
    /**
     * isDelayMsg() treats only the value 1 as set; mediaJson writes the field whenever it is
     * non-zero.
     */
    private byte isDelayMsg = 0;
    private long delaySendTime = 0;
    private byte delayMsgStatus = 0;
    private long remindTime = 0;//消息提醒时间
    private long relateMsgID = 0;
    //消息回执属性字段
    private String receipt = "0";//消息回执字段格式同时满足group://id，user://id，user://id|group://id；其他：0
    private int receiptBack = 0;//消息已读回执字段 0表示：默认 1表示：已读回执  2表示：弱提醒   默认 0
    private long weakHintToUid = 0;//弱提醒的接收id
    private String hongbaoContent = "";// 红包问候语
    /**
     * timeTask, isTask and isFinish start empty and stay empty unless their keys are parsed;
     * mediaJson writes each of them only while it is non-empty.
     */
    private String timeTask = "";
    private String isTask = "";
    private String isFinish = "";

    private long messageID = 0;// 消息ID，消息标记
    private String receiptContent = "";// 弱提醒消息
    private String thirdMessage = "";//标识第三方群聊互联传送的消息

    /**
     * Kept as text: parseBody reads it with getString, so a numeric JSON value such as 3 is stored
     * as "3".
     */
    private String typeSendHongBao = "";  // 2发零钱红包 3发拼手气红包 4发契约红包
    private String receiptAll = "";  // 所有人已读回执
    private String time = "";  // 发红包时间
    private String myHongBaoId = "";  // 自己发的红包ID
    /**
     * The default 5 is both the value mediaJson leaves out and the value kept when the key is
     * missing or holds an empty string. A message that carries 5 explicitly therefore parses the
     * same as one without the key.
     */
    private int operType = 5;  // 操作类型（5为创建群）
    private String operUser = "";  // 操作者ID
    private String usersInfo = "";  // user对象
    /**
     * The default "0" is not the value mediaJson skips, since that check skips only "". Every
     * serialized object therefore carries isHongBaoReply, "0" included, unless the field has been
     * set to "".
     */
    private String isHongBaoReply = "0";  // 是否是翻包

    /**
     * Null or empty input leaves every field at its default. Text that is not a JSON object makes
     * the JSONObject constructor throw, and that exception is caught here, so the instance also
     * keeps all its defaults and the caller gets no sign of the failure.
     */
    public MessageProperties(String msgProperties) {
        if (!TextUtils.isEmpty(msgProperties)) {
            try {
                this.parseJson(new JSONObject(msgProperties));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getHongbaoContent() {
        return hongbaoContent;
    }

    public void setHongbaoContent(String hongbaoContent) {
        this.hongbaoContent = hongbaoContent;
    }


    public String getTypeSendHongbao() {
        return typeSendHongBao;
    }

    public void setTypeSendHongbao(String typeSendHongbao) {
        this.typeSendHongBao = typeSendHongbao;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public String getOperUser() {
        return operUser;
    }

    public void setOperUser(String operUser) {
        this.operUser = operUser;
    }

    public String getUsersInfo() {
        return usersInfo;
    }

    public void setUsersInfo(String usersInfo) {
        this.usersInfo = usersInfo;
    }

    public String getMyHongBaoId() {
        return myHongBaoId;
    }

    public void setMyHongBaoId(String myHongBaoId) {
        this.myHongBaoId = myHongBaoId;
    }


    public String getIsHongBaoReply() {
        return isHongBaoReply;
    }

    public void setIsHongBaoReply(String isHongBaoReply) {
        this.isHongBaoReply = isHongBaoReply;
    }

    public String getReceiptAll() {
        return receiptAll;
    }

    public void setReceiptAll(String receiptAll) {
        this.receiptAll = receiptAll;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * True only when the stored byte is exactly 1. Any other value, including 2 or a negative byte
     * produced by the narrowing cast, counts as not delayed.
     */
    public boolean isDelayMsg() {
        return isDelayMsg == 1;
    }

    /**
     * Prints and swallows a JSONException from parseBody. parseBody assigns fields one by one in
     * the fixed order of its checks, so a failure leaves a partly filled object. With
     * {"timeZone":8,"receipt_back":"x"}, timeZone becomes 8, getInt on receipt_back throws, and
     * every field checked after it keeps its earlier value.
     */
    public void parseJson(JSONObject jobj) {
        try {
            parseBody(jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges rather than replaces: a field whose key is absent is not reset, so calling this on an
     * instance that already holds values overlays only the keys found in jobj. It throws
     * JSONException when a present key holds the wrong type, such as non-numeric text where getInt
     * or getLong is used.
     */
    public void parseBody(JSONObject jobj) throws JSONException {
        if (jobj.has(ITEMSTR_ENVCHAT))
            setEnVchat((byte) jobj.getInt(ITEMSTR_ENVCHAT));
        if (jobj.has(ITEMSTR_DEVICETYPE))
            setDeviceType((byte) jobj.getInt(ITEMSTR_DEVICETYPE));
        if (jobj.has(ITEMSTR_TIMEZONE))
            setTimeZone((byte) jobj.getInt(ITEMSTR_TIMEZONE));
        if (jobj.has(ITEMSTR_ISDELAYMSG))
            setIsDelayMsg((byte) jobj.getInt(ITEMSTR_ISDELAYMSG));
        if (jobj.has(ITEMSTR_DELAYSENDTIME))
            setDelaySendTime(jobj.getLong(ITEMSTR_DELAYSENDTIME));
        if (jobj.has(ITEMSTR_DELAYMSGSTATUS))
            setDelayMsgStatus((byte) jobj.getInt(ITEMSTR_DELAYMSGSTATUS));
        if (jobj.has(ITEMSTR_RELATEMSGID))
            setRelateMsgID(jobj.getLong(ITEMSTR_RELATEMSGID));
        if (jobj.has(ITEMSTR_REMINDTIME))
            setRemindTime(jobj.getLong(ITEMSTR_REMINDTIME));

        // A parsed receipt of "0" cannot be told apart from the default, and mediaJson will leave
        // it out again.
        if (jobj.has(ITEMSTR_RECEIPT))
            setReceipt(jobj.getString(ITEMSTR_RECEIPT));
        if (jobj.has(ITEMSTR_RECEIPT_BACK))
            setReceiptBack(jobj.getInt(ITEMSTR_RECEIPT_BACK));
        if (jobj.has(ITEMSTR_RECEIPT_BACK_WEAKHINT_TOUID))
            setWeakHintToUid(jobj.getLong(ITEMSTR_RECEIPT_BACK_WEAKHINT_TOUID));
        if (jobj.has(ITEMSTR_RECEIPT_BACK_WEAKHINT_CONTENT))
            setReceiptContent(jobj.getString(ITEMSTR_RECEIPT_BACK_WEAKHINT_CONTENT));

        if (jobj.has(ITEMSTR_RECEIPT_BACK_THIRD_MESSAGE))
            setThirdMessage(jobj.getString(ITEMSTR_RECEIPT_BACK_THIRD_MESSAGE));

        if (jobj.has(ITEMSTR_HONGBAO_CONTENT))
            setHongbaoContent(jobj.getString(ITEMSTR_HONGBAO_CONTENT));

        if (jobj.has(ITEMSTR_MY_TASK_TIME))
            setTimeTask(jobj.getString(ITEMSTR_MY_TASK_TIME));

        if (jobj.has(ITEMSTR_MY_TASK_IS_TASK))
            setIsTask(jobj.getString(ITEMSTR_MY_TASK_IS_TASK));
        if (jobj.has(ITEMSTR_MY_TASK_IS_FINISH))
            setIsFinish(jobj.getString(ITEMSTR_MY_TASK_IS_FINISH));

        if (jobj.has(ITEMSTR_MESSAGEID))
            setMessageID(jobj.getLong(ITEMSTR_MESSAGEID));

        if (jobj.has(ITEMSTR_SEND_HONGBAO_ID))
            setMyHongBaoId(jobj.getString(ITEMSTR_SEND_HONGBAO_ID));

        if (jobj.has(ITEMSTR_SEND_HONGBAO_TIME))
            setTime(jobj.getString(ITEMSTR_SEND_HONGBAO_TIME));

        if (jobj.has(ITEMSTR_SEND_HONGBAO_TYPE))
            setTypeSendHongbao(jobj.getString(ITEMSTR_SEND_HONGBAO_TYPE));

        if (jobj.has(ITEMSTR_IS_HONGBAO_REPLY))
            setIsHongBaoReply(jobj.getString(ITEMSTR_IS_HONGBAO_REPLY));

        // The raw value is read as a string first, so a present but empty operType is skipped and
        // the field keeps 5. Otherwise getInt parses the value, and the result passes through a
        // byte cast before it is stored in the int field.
        if (jobj.has(ITEMSTR_GROUP_OPERTYPE) && !TextUtils.isEmpty(jobj.getString(ITEMSTR_GROUP_OPERTYPE)))
            setOperType((byte) jobj.getInt(ITEMSTR_GROUP_OPERTYPE));

        if (jobj.has(ITEMSTR_GROUP_OPERUSER))
            setOperUser(jobj.getString(ITEMSTR_GROUP_OPERUSER));

        if (jobj.has(ITEMSTR_GROUP_USERSINFO))
            setUsersInfo(jobj.getString(ITEMSTR_GROUP_USERSINFO));

        if (jobj.has(RECEIPTALL))
            setReceiptAll(jobj.getString(RECEIPTALL));


    }

    /**
     * Returns null, not an empty string or "{}", when mediaJson throws, so callers that store the
     * result must handle null.
     */
    public String toJSON() {
        JSONObject json = null;
        try {
            json = mediaJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json != null ? json.toString() : null;
    }

    /**
     * Writes only fields that differ from their defaults: 0 for numbers, 32 for timeZone, "0" for
     * receipt, 5 for operType, and empty for the other strings. Several String checks call equals
     * on the field, so those fields must not be set to null or this throws NullPointerException.
     * The fields tested with TextUtils.isEmpty tolerate null.
     */
    public JSONObject mediaJson() throws JSONException {
        // A new object is built on each call, so it reflects the fields at that moment; later
        // setter calls do not change a result already returned.
        JSONObject json = new JSONObject();

        if (enVchat != 0)
            json.put(ITEMSTR_ENVCHAT, enVchat);
        if (deviceType != 0)
            json.put(ITEMSTR_DEVICETYPE, deviceType);
        if (timeZone != 32)
            json.put(ITEMSTR_TIMEZONE, timeZone);
        if (isDelayMsg != 0)
            json.put(ITEMSTR_ISDELAYMSG, isDelayMsg);
        if (delaySendTime != 0)
            json.put(ITEMSTR_DELAYSENDTIME, delaySendTime);
        if (delayMsgStatus != 0)
            json.put(ITEMSTR_DELAYMSGSTATUS, delayMsgStatus);
        if (relateMsgID != 0)
            json.put(ITEMSTR_RELATEMSGID, relateMsgID);
        if (remindTime != 0)
            json.put(ITEMSTR_REMINDTIME, remindTime);
        // The comparison is against the literal "0", so an empty receipt string is written out
        // while "0" is not.
        if (!receipt.equals("0"))
            json.put(ITEMSTR_RECEIPT, receipt);
        if (receiptBack != 0)
            json.put(ITEMSTR_RECEIPT_BACK, receiptBack);
        if (weakHintToUid != 0)
            json.put(ITEMSTR_RECEIPT_BACK_WEAKHINT_TOUID, weakHintToUid);
        if (!TextUtils.isEmpty(receiptContent))
            json.put(ITEMSTR_RECEIPT_BACK_WEAKHINT_CONTENT, receiptContent);
        if (!TextUtils.isEmpty(thirdMessage))
            json.put(ITEMSTR_RECEIPT_BACK_THIRD_MESSAGE, thirdMessage);
        if (!TextUtils.isEmpty(hongbaoContent))
            json.put(ITEMSTR_HONGBAO_CONTENT, hongbaoContent);

        if (!TextUtils.isEmpty(timeTask))
            json.put(ITEMSTR_MY_TASK_TIME, timeTask);

        if (!isTask.equals(""))
            json.put(ITEMSTR_MY_TASK_IS_TASK, isTask);
        if (!isFinish.equals(""))
            json.put(ITEMSTR_MY_TASK_IS_FINISH, isFinish);
        if (messageID != 0)
            json.put(ITEMSTR_MESSAGEID, messageID);

        if (!myHongBaoId.equals(""))
            json.put(ITEMSTR_SEND_HONGBAO_ID, myHongBaoId);
        if (!time.equals(""))
            json.put(ITEMSTR_SEND_HONGBAO_TIME, time);
        if (!typeSendHongBao.equals(""))
            json.put(ITEMSTR_SEND_HONGBAO_TYPE, typeSendHongBao);
        if (!isHongBaoReply.equals(""))
            json.put(ITEMSTR_IS_HONGBAO_REPLY, isHongBaoReply);
        if (operType != 5)
            json.put(ITEMSTR_GROUP_OPERTYPE, operType);
        if (!operUser.equals(""))
            json.put(ITEMSTR_GROUP_OPERUSER, operUser);
        if (!usersInfo.equals(""))
            json.put(ITEMSTR_GROUP_USERSINFO, usersInfo);
        if (!receiptAll.equals(""))
            json.put(RECEIPTALL, receiptAll);
        return json;
    }

    public byte getEnVchat() {
        return enVchat;
    }

    public void setEnVchat(byte enVchat) {
        this.enVchat = enVchat;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public byte getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(byte timeZone) {
        this.timeZone = timeZone;
    }

    public byte getIsDelayMsg() {
        return isDelayMsg;
    }

    public void setIsDelayMsg(byte isDelayMsg) {
        this.isDelayMsg = isDelayMsg;
    }

    public long getDelaySendTime() {
        return delaySendTime;
    }

    public void setDelaySendTime(long delaySendTime) {
        this.delaySendTime = delaySendTime;
    }

    public byte getDelayMsgStatus() {
        return delayMsgStatus;
    }

    public void setDelayMsgStatus(byte delayMsgStatus) {
        this.delayMsgStatus = delayMsgStatus;
    }

    public long getRelateMsgID() {
        return relateMsgID;
    }

    public void setRelateMsgID(long relateMsgID) {
        this.relateMsgID = relateMsgID;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public int getReceiptBack() {
        return receiptBack;
    }

    public void setReceiptBack(int receiptBack) {
        this.receiptBack = receiptBack;
    }

    public long getWeakHintToUid() {
        return weakHintToUid;
    }

    public void setWeakHintToUid(long weakHintToUid) {
        this.weakHintToUid = weakHintToUid;
    }

    public String getReceiptContent() {
        return receiptContent;
    }

    public void setReceiptContent(String receiptContent) {
        this.receiptContent = receiptContent;
    }

    public String getThirdMessage() {
        return thirdMessage;
    }

    public void setThirdMessage(String thirdMessage) {
        this.thirdMessage = thirdMessage;
    }

    public String getTimeTask() {
        return timeTask;
    }

    public void setTimeTask(String timeTask) {
        this.timeTask = timeTask;
    }

    public String getIsTask() {
        return isTask;
    }

    public void setIsTask(String isTask) {
        this.isTask = isTask;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public long getMessageID() {
        return messageID;
    }

    public void setMessageID(long messageID) {
        this.messageID = messageID;
    }

    /**
     * Debug text only: it is not JSON, and it leaves out thirdMessage and receiptAll, so it cannot
     * be passed back to the constructor.
     */
    @Override
    public String toString() {
        return "MessageProperties{" +
                "enVchat=" + enVchat +
                ", deviceType=" + deviceType +
                ", timeZone=" + timeZone +
                ", isDelayMsg=" + isDelayMsg +
                ", delaySendTime=" + delaySendTime +
                ", delayMsgStatus=" + delayMsgStatus +
                ", relateMsgID=" + relateMsgID +
                ", remindTime=" + remindTime +
                ", receipt=" + receipt +
                ", receiptBack=" + receiptBack +
                ", weakHintToUid=" + weakHintToUid +
                ", receiptContent=" + receiptContent +
                ", hongbaoContent=" + hongbaoContent +
                ", timeTask=" + timeTask +
                ", isTask=" + isTask +
                ", isFinish=" + isFinish +
                ", messageID=" + messageID +
                ",myHongBaoId=" + myHongBaoId +
                ",time=" + time +
                ",typeSendHongBao=" + typeSendHongBao +
                ",isHongBaoReply=" + isHongBaoReply +
                ",operType=" + operType +
                ",operUser=" + operUser +
                ",usersInfo=" + usersInfo +
                '}';
    }
}
