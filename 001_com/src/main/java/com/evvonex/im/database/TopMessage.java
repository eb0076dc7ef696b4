/*
 * Stores a pinned chat message in the ORMLite table TOPMESSAGE as a ChatMessage, plus display data
 * for the other party and three vote lists. Both constructors set status 1; the copy form does so
 * after ChatMessage has copied msg. The vote lists are comma-separated ID strings, read and
 * changed only through StringUtils helpers, with one add, one remove and one count method per
 * answer. replace copies the local row id of an existing pinned message onto this one.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.utils.StringUtils;

/**
 * 置顶消息
 */
@DatabaseTable(tableName = "TOPMESSAGE")
public class TopMessage extends ChatMessage {

    /**
     * TAG
     */
    @SuppressWarnings("unused")
    private static final String TAG = TopMessage.class.getSimpleName();

    /**
     * 朋友名称
     */
    @DatabaseField
    private String buddyName = null;

    /**
     * 头像
     */
    @DatabaseField
    private String portraitUrl = null;

    /**
     * 投票-赞同UID（逗号分隔）
     */
    @DatabaseField
    private String answerYes = null;

    /**
     * 投票-反对UID（逗号分隔）
     */
    @DatabaseField
    private String answerNo = null;

    /**
     * 投票-待定UID（逗号分隔）
     */
    @DatabaseField
    private String answerMaybe = null;

    /**
     * Takes only the local id from the stored pinned message, so the new content is kept under the
     * existing row's key.
     */
    public void replace(TopMessage has) {
        this._id = has.getLocalID();
    }

    public TopMessage() {
        setStatus((byte) 1);
    }

    /**
     * 构造方法
     *
     * @param msg 聊天消息
     */
    public TopMessage(ChatMessage msg) {
        super(msg);
        setStatus((byte) 1);
    }

    @Override
    public long getBuddyID() {
        // Picks the side of the conversation that is not the owning user. Example: with userID 5,
        // a message from 5 to 9 gives 9, and a message from 9 to 5 also gives 9.
        long buddyID = getFromUserID();
        if (buddyID == getUserID()) {
            buddyID = getToUserID();
        }
        return buddyID;
    }

    public String getBuddyName() {
        if (!TextUtils.isEmpty(buddyName)) {
            return buddyName;
        } else {
            // With no saved name, falls back to the other party's ID as text.
            return String.valueOf(getBuddyID());
        }
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    /**
     * 获取头像Url
     *
     * @return 保存的头像路径
     */
    public String getPortraitUrl() {
        return getPortraitUrl(false);
    }

    /**
     * 获取头像Url，不区分isFull，始终返回保存的路径
     *
     * @param isFull 是否完整路径
     * @return 路径
     */
    public String getPortraitUrl(boolean isFull) {
        return portraitUrl;
    }

    /**
     * 设置头像
     *
     * @param portraitUrl 头像
     */
    public void setPortraitUrl(String portraitUrl) {
        // Null is ignored, so an update without a portrait keeps the saved one, but an empty
        // string still replaces it.
        if (portraitUrl != null) {
            this.portraitUrl = portraitUrl;
        }
    }

    /**
     * 设置投票-反对
     *
     * @param uids 谁反对，逗号分隔
     */
    public void setAnswerNo(String uids) {
        this.answerNo = uids;
    }

    /**
     * 获取投票-赞同
     *
     * @return 赞同（逗号分隔）
     */
    public String getAnswerYes() {
        return this.answerYes;
    }

    /**
     * 添加已赞同人员
     *
     * @param uid 用户id
     */
    public void addAnswerYes(long uid) {
        // The field is replaced by the string that StringUtils returns. The yes, no and maybe
        // lists are separate fields, so adding an ID here leaves the other two lists unchanged.
        this.answerYes = StringUtils.addString(this.answerYes, uid);
    }

    /**
     * 删除已赞同人员
     *
     * @param uid 用户id
     */
    public void removeAnswerYes(long uid) {
        this.answerYes = StringUtils.removeString(this.answerYes, uid);
    }

    public int getAnswerYesSize() {
        // The count is worked out from the stored string on each call; no size is kept.
        return StringUtils.countString(this.answerYes);
    }

    /**
     * 获取投票-反对
     *
     * @return 获取投票-反对
     */
    public String getAnswerNo() {
        return this.answerNo;
    }

    /**
     * 添加已反对人员
     *
     * @param uid 用户id
     */
    public void addAnswerNo(long uid) {
        // Like the yes list, only answerNo is rewritten, so a user who switches answers must also
        // be removed from the earlier list by its own remove method.
        this.answerNo = StringUtils.addString(this.answerNo, uid);
    }

    /**
     * 删除已反对人员
     *
     * @param uid 用户id
     */
    public void removeAnswerNo(long uid) {
        this.answerNo = StringUtils.removeString(this.answerNo, uid);
    }

    public int getAnswerNoSize() {
        return StringUtils.countString(this.answerNo);
    }

    public String getAnswerMaybe() {
        return answerMaybe;
    }

    /**
     * 添加已待定人员
     *
     * @param uid 用户id
     */
    public void addAnswerMaybe(long uid) {
        this.answerMaybe = StringUtils.addString(this.answerMaybe, uid);
    }

    /**
     * 删除已待定人员
     *
     * @param uid 用户id
     */
    public void removeAnswerMaybe(long uid) {
        this.answerMaybe = StringUtils.removeString(this.answerMaybe, uid);
    }

    public int getAnswerMaybeSize() {
        return StringUtils.countString(this.answerMaybe);
    }

    @Override
    public String toString() {
        return super.toString() + "TopMessage [buddyName=" + buddyName
                + ", portraitUrl=" + portraitUrl + ", answerYes=" + answerYes
                + ", answerNo=" + answerNo + ", answerMaybe=" + answerMaybe
                + ", status=" + status + "]";
    }

}
