package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.GroupShieldSetDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.database.dao.PrivateSettingDao;
import com.evvonex.im.database.dao.VerifyBoxDao;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.MessageProperties;

import java.sql.SQLException;

import org.json.JSONObject;

/**
 * 会话表
 */
@DatabaseTable(tableName = "CONVERSATION")
public class Conversation implements Cloneable, Comparable {
    private static final String TAG = Conversation.class.getSimpleName();

    /**
     * Read from the app resources once, when the class loads, so it keeps the language active at
     * that moment.
     */
    public static final String DEFAULT_COMBINE_NAME = IMApp.getApp().getString(R.string.tv_input_input_room_name);

    @DatabaseField(generatedId = true)
    private int _id;

    @DatabaseField
    private long userID = 0;

    @DatabaseField
    private long toUserID = 0;

    /**
     * Not a database field, so it is never stored. After loading from the table it is 0 until
     * updateSearch or setGroupId sets it.
     */
    private long groupID = 0;

    /**
     * -1 means no message is linked yet.
     */
    @DatabaseField
    private long msgID = -1;

    @DatabaseField
    private byte isHTML = 2;

    @DatabaseField
    private String body = null;

    @DatabaseField
    private long time = 0;

    @DatabaseField
    private long unReadCount = 0;

    @DatabaseField
    private String name = null;

    /** 正常 */
    public final static byte CONV_STATUS_NORMAL = 0;

    /** 合并后的会话 */
    public final static byte CONV_STATUS_COMBINE = 1;

    /** 组内会话 */
    public final static byte CONV_STATUS_INTEAM = 2;

    /** 隐藏 */
    public final static byte CONV_STATUS_HIDE = 16;

    /** 组内隐藏 */
    public final static byte CONV_STATUS_HIDEINTEAM = 18;

    /** 删除 */
    public final static byte CONV_STATUS_DELETE = 8;

    /**
     * Holds one CONV_STATUS value. HIDEINTEAM (18) is HIDE (16) plus INTEAM (2).
     */
    @DatabaseField
    private byte convStatus = CONV_STATUS_NORMAL;

    /**
     * 特殊消息的属性<br/>
     * {"ext":"...","height":"...","name":"...","place":"...","receiptContent":"...","receiptID":"...","
     * size":"...","type":"...","width":"..."}
     */
    @DatabaseField
    private String msgProperties = null;

    @DatabaseField
    protected byte status = 4;

    @DatabaseField
    private byte activeType = 0;

    @DatabaseField(width = 200)
    private String portraitUrl = null;

    @DatabaseField
    private int portraitId = 0;

    // 关于我的信息标识
    private final int ABOUT_ME_MARK = 0x10000000;

    /**
     * Built from msgProperties on first use and not rebuilt when setMsgProperties later changes
     * the string.
     */
    private MessageProperties msgProp;

    /**
     * Every conversation belongs to the logged-in user, taken from the app at construction.
     */
    public Conversation() {
        userID = IMApp.getApp().getUserID();
    }

    /**
     * pFlag 0 applies a normal message update and 1 a search-result update. Any other value sets
     * only the owner.
     */
    public Conversation(ChatMessage pChatMessage, int pFlag) throws SQLException {
        this();
        long id = pChatMessage.getBuddyID();
        if (pFlag == 0) {
            update(id, pChatMessage);
        } else if (pFlag == 1) {
            updateSearch(id, pChatMessage);
        }
    }

    /**
     * Keyed by the sender rather than buddyID, and only here is groupID kept. Group text gets a
     * "name:" prefix when the sender is known. Sender 0 keeps the plain content. The unread count
     * is queried for the sender's ID.
     */
    public void updateSearch(long buddyID, ChatMessage pChatMessage) throws SQLException {
        setToUserID(pChatMessage.getFromUserID());
        if (BuddyUtils.isGroup(buddyID)) {
            groupID = buddyID;
            long sendUserId = pChatMessage.getFromUserID();
            if (sendUserId != 0) {
                setBody(BuddyShowDao.getBuddyName(buddyID, sendUserId) + ":"
                    + pChatMessage.getContent());
            } else {
                setBody(pChatMessage.getContent());
            }
        } else {
            setBody(pChatMessage.getContent());
        }
        if (pChatMessage.getMsgProperties() != null) {
            setMsgProperties(pChatMessage.getMsgProperties());
        }

        setStatus(pChatMessage.getStatus());
        setActiveType(pChatMessage.getActiveType());
        setMsgID(pChatMessage.getLocalID());
        setTime(pChatMessage.getTime());
        setUnReadCount(MessageDao.queryForUnreadCount(toUserID));
    }

    /**
     * 根据消息更新会话相关数据, 不含联系人等相关
     * 
     * @param id
     * @param pChatMessage
     * @throws SQLException
     */
    public void update(long id, ChatMessage pChatMessage) throws SQLException {
        // setToUserID also refreshes the display name, so it runs before anything reads the name.
        setToUserID(id);
        if (BuddyUtils.isGroup(id)) {
            long fromMebId = pChatMessage.getFromUserID();
            // In groups the preview defaults to "sender name:content". The checks below fall back
            // to plain content for receipt content, msgBodyType 5 or msgType 18.
            if (fromMebId != 0) {
                // 抢红包回复的提示单独处理
                if ("1".equals(pChatMessage.getMsgProp().getIsHongBaoReply())) {
                    setBody(pChatMessage.getContent());
                } else {
                    setBody(BuddyShowDao.getBuddyName(id, fromMebId) + ":"
                        + pChatMessage.getContent());
                    if (!TextUtils.isEmpty(pChatMessage.getReceiptContent())) {
                        setBody(pChatMessage.getContent());
                    }
                    if (parseJson(pChatMessage.getBody()) == 5) {
                        setBody(pChatMessage.getContent());
                    }
                    if (pChatMessage.getMsgType() == 18) {
                        setBody(pChatMessage.getContent());
                    }
                }

            } else {
                setBody(pChatMessage.getContent());
            }
        } else {
            setBody(pChatMessage.getContent());
        }
        if (pChatMessage.getMsgProperties() != null) {
            setMsgProperties(pChatMessage.getMsgProperties());
        }
        setStatus(pChatMessage.getStatus());
        setActiveType(pChatMessage.getActiveType());
        setMsgID(pChatMessage.getLocalID());
        setTime(pChatMessage.getTime());
        // Default unread count. The branches below may replace it with the count already stored
        // for this conversation when do-not-disturb settings apply.
        setUnReadCount(MessageDao.queryForUnreadCount(toUserID));
        // Messages sent by the current user skip the do-not-disturb handling.
        if (pChatMessage.getFromUserID() != IMApp.getApp().getUserID()) {
            Buddy buddy = BuddyDao.queryForUserID(pChatMessage.getFromUserID());
            if (buddy != null) {
                // Non-star buddy: start from the stored count, then take the fresh one unless the
                // buddy's type-1 setting is 3. With 3 the stored count is kept and does not grow.
                if (buddy.getStarBuddy() != 1) {
                    Conversation conver = null;
                    conver = ConversationDao.queryForToUserID(id);
                    setUnReadCount(conver.getUnReadCount());
                    byte personValue = 1;
                    PrivateSetting privateset = null;
                    try {
                        privateset = PrivateSettingDao
                            .queryForBuddyID(pChatMessage.getFromUserID(), (byte) 1);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (privateset != null) {
                        personValue = privateset.getValue();
                    }
                    // 将人信息免打扰打开
                    if (personValue != 3) {
                        setUnReadCount(MessageDao.queryForUnreadCount(toUserID));
                    }
                } else {
                    // Star buddy: fresh count unless the shared star setting (buddy 0, type 5) is
                    // 3. In that case the same per-person check as above decides.
                    setUnReadCount(MessageDao.queryForUnreadCount(toUserID));
                    byte starBuddyValue = 1;
                    PrivateSetting privateSet = PrivateSettingDao.queryForBuddyID(0,
                        (byte) 5);
                    if (privateSet != null) {
                        starBuddyValue = privateSet.getValue();
                    }
                    // 将密友免打扰打开
                    if (starBuddyValue == 3) {
                        Conversation conver = null;
                        conver = ConversationDao.queryForToUserID(id);
                        setUnReadCount(conver.getUnReadCount());
                        byte personValue = 1;
                        PrivateSetting privateset = null;
                        try {
                            privateset = PrivateSettingDao.queryForBuddyID(pChatMessage.getFromUserID(),
                                (byte) 1);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        if (privateset != null) {
                            personValue = privateset.getValue();
                        }
                        // 将人信息免打扰打开
                        if (personValue != 3) {
                            setUnReadCount(MessageDao.queryForUnreadCount(toUserID));
                        }

                    }
                }

            }
        }

        // disturb is recomputed from the current settings on every message update.
        setDisturb(getDisturbValue(toUserID));
    }

    /**
     * Returns 1 when a user or enterprise app has type-1 setting 3, or a group's notify value is
     * 6. Otherwise it returns 0, also when a lookup throws, since the exception is only logged.
     */
    private int getDisturbValue(long ownerID) {    	
    	int disturb = 0;
        try {
            BuddyShow buddy = BuddyShowDao.queryForUserID(ownerID);
            if (buddy != null) {
                if (buddy.isUser() || buddy.isEntApp()) {
                    PrivateSetting privateSet = PrivateSettingDao.queryForBuddyID(ownerID, (byte) 1);
                    if (privateSet != null) {
                        if (privateSet.getValue() == 3) {
                        	disturb = 1;
                        }
                    }
                }
                if (buddy.isGroup()) {
                    GroupShieldSet shieldSet = GroupShieldSetDao.queryGroupShieldSetByID(ownerID);
                    if (shieldSet != null) {
                    	//groupNotify为6即屏蔽
                        if (shieldSet.getGroupNotify() == 6) {
                        	disturb = 1;
                        }
                    }
                }
            }
        }catch (Exception e){
            VrvLog.e(TAG,"getDisturbValue failed! toUserID:"+ownerID);
        }
        return disturb;
    }
    
    /**
     * Returns msgBodyType from the JSON body. It returns 0 when the body is null, not JSON, or
     * lacks the key.
     */
    private int parseJson(String body){
    	int msgBodyType = 0 ;
    	try {
			JSONObject jsonObj = new JSONObject(body);
			msgBodyType = jsonObj.getInt("msgBodyType");
    	}catch(Exception e){
    		//do nothing
    	}
    	return msgBodyType;
    }

    /**
     * The unread count is the total over all unread verify entries, not one per user.
     */
    public void update(long userID, VerifyBox verifyBox) throws SQLException {
        setToUserID(userID);
        setBody(verifyBox.getContent());
        setTime(verifyBox.getTime());
        setUnReadCount(VerifyBoxDao.getUnreadVerifyBoxCount());
    }

    /**
     * Copies only the preview, message ID and time. Unread count, status and name stay.
     */
    public void update(Conversation lastConver) {
        setBody(lastConver.getBody());
        setMsgID(lastConver.getMsgID());
        setTime(lastConver.getTime());

    }

    public void removeRelationID(long toUserId) {
        setRelationIDs(StringUtils.removeString(getRelationIDs(), toUserId));
    }

    public int getID() {
        return _id;
    }

    public long getUserID() {
        return userID;
    }

    public long getGroupId() {
        return groupID;
    }

    public void setGroupId(long groupId) {
        this.groupID = groupId;
    }

    public long getToUserID() {
        return toUserID;
    }

    /**
     * The name is looked up again on each call, except for combined conversations, which keep
     * their current name.
     */
    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
        if (convStatus != CONV_STATUS_COMBINE) {
            name = BuddyShowDao.getBuddyName(toUserID);
        }
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public byte getIsHTML() {
        return isHTML;
    }

    public void setIsHTML(byte isHTML) {
        this.isHTML = isHTML;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUnReadCount() {
        // The low 28 bits hold the count. For example, a stored 0x10000005 reads as 5.
        return unReadCount & 0x0FFFFFFF;   // 去掉关于我的标识位
    }

    public void setUnReadCount(long unReadCount) {
        setUnReadCount(unReadCount, false);
    }

    /**
     * ABOUT_ME_MARK is bit 28, so a count of 3 with isAboutMe is stored as 0x10000003. Counts must
     * stay below 0x10000000 or they mix with the mark.
     */
    protected void setUnReadCount(long unReadCount, boolean isAboutMe) {
        if (isAboutMe) {
            this.unReadCount = ABOUT_ME_MARK | unReadCount;
        } else {
            this.unReadCount = unReadCount;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String buddyName) {
        this.name = buddyName;
    }

    public byte getConvStatus() {
        return convStatus;
    }

    public void setConvStatus(byte convStatus) {
        this.convStatus = convStatus;
    }

    public String getRelationIDs() {
        return relationIDs;
    }

    public void setRelationIDs(String userIDs) {
        this.relationIDs = userIDs;
    }

    public String getMsgProperties() {
        return msgProperties;
    }

    public void setMsgProperties(String msgProperties) {
        this.msgProperties = msgProperties;
    }

    public MessageProperties getMsgProp() {
        if (msgProp == null) {
            msgProp = new MessageProperties(msgProperties);
        }
        return msgProp;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getActiveType() {
        return activeType;
    }

    public void setActiveType(byte activeType) {
        this.activeType = activeType;
    }

    public String getPortraitUrl() {
        return getPortraitUrl(true);
    }

    /**
     * A relative path is resolved against the image server for toUserID. Null or empty is returned
     * unchanged.
     */
    public String getPortraitUrl(boolean isFullUrl) {
        return (isFullUrl && !TextUtils.isEmpty(portraitUrl)) ? HttpUrlPathUtil.getImageServerUrlByID(getToUserID(),
            portraitUrl) : portraitUrl;
    }

    /**
     * Null is ignored, so a missing URL never clears a stored one.
     */
    public void setPortraitUrl(String portraitUrl) {
        if (portraitUrl != null) {
            this.portraitUrl = portraitUrl;
        }
    }

    /**
     * Object.clone copies fields shallowly, so msgProp is shared with the copy. Returns null only
     * if cloning throws.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getPortraitId() {
        return portraitId;
    }

    public void setPortraitId(int portraitId) {
        this.portraitId = portraitId;
    }

    public int getTopLever() {
        return topLever;
    }

    public void setTopLever(int topLever) {
        this.topLever = topLever;
    }

    public int getDisturb() {
        return disturb;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Conversation [_id=").append(_id).append(", userID=").append(userID).append(", groupID=")
            .append(groupID).append(", toUserID=").append(toUserID).append(", msgID=").append(msgID)
            .append(", isHTML=").append(isHTML).append(", body=").append(body).append(", time=").append(time)
            .append(", unReadCount=").append(unReadCount).append(", name=").append(name).append(", convStatus=")
            .append(convStatus).append(", relationIDs=").append(relationIDs).append(", topLever=").append(topLever)
            .append(", disturb=").append(disturb).append("]");
        return sb.toString();
    }

    /**
     * Still a stored column, although it is declared after the methods.
     */
    @DatabaseField
    private String relationIDs = null;

    // 置顶 1：是；0：否
    @DatabaseField
    private int topLever = 0;

    // 免打扰 1：是；0：否
    @DatabaseField
    private int disturb = 0;


    /**
     * 排序：置顶在前，其次有未读消息的在前，再按时间倒序
     *
     * @return int
     **/
    @Override
    public int compareTo(Object another) {
        // A result of 1 means this sorts after the other. A higher topLever always sorts first.
        int result = 1;
        Conversation conver = (Conversation) another;
        if (getTopLever() >= conver.getTopLever()) {
            if (getTopLever() > conver.getTopLever()) {
                result = -1;
            } else {
                // Counts are masked to 28 bits, so the product stays below 2^56 and fits a long.
                // Zero means at least one side has no unread messages, and the side with unread
                // sorts first. When both or neither side has unread messages, the newer time sorts
                // first, and equal times compare as 0.
                if (getUnReadCount() * conver.getUnReadCount() <= 0) {
                    if (getUnReadCount() == 0 && conver.getUnReadCount() == 0) {
                        result = Long.compare(conver.getTime(), getTime());
                    } else if (getUnReadCount() != 0) {
                        result = -1;
                    }
                } else {
                    result = Long.compare(conver.getTime(), getTime());
                }
            }
        }
        return result;
    }

}
