/*
 * Burn-after-reading message stored in table BARMESSAGE as a PushMessage subclass. The JSON
 * message body is parsed into a BurnAfterReadBody, and its format, body type, ignore flag and
 * content are copied into their own columns. The getters re-parse lazily: when a column still
 * holds its default (null or 0) and a body is available, update refills all four columns from it.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.jsonbody.BurnAfterReadBody;
import com.evvonex.im.vo.jsonbody.JsonBody;
import com.evvonex.im.vo.jsonbody.JsonBodyFactory;

/**
 * 阅后即焚消息
 */

@DatabaseTable(tableName = "BARMESSAGE")
public class BurnAfterReadingMessage extends PushMessage {
    private static final String TAG = BurnAfterReadingMessage.class.getSimpleName();

    /**
     * Cached parsed body, not a column; after loading from the database it is null until
     * getTaskBody parses it again.
     */
    private BurnAfterReadBody mTaskBody;
    @DatabaseField
    private String msgFormat = null; // 消息的内容格式
    @DatabaseField
    private byte msgBodyType = 0; // 消息发送类型
    @DatabaseField
    private byte isAllowIgnore = 0;  //是否可忽略
    @DatabaseField
    private String content = null;  //消息内容
    /**
     * No-arg constructor used by ORMLite when loading rows; it only fixes the message type code,
     * and the other fields come from the stored columns.
     */
    public BurnAfterReadingMessage() {
        setMsgType((byte) 3);
    }

    /**
     * Forces a fresh parse (isUpdate true) so the four columns are filled as soon as the message
     * is built from a push bean.
     */
    public BurnAfterReadingMessage(PushMsgBean pmb) {
        super(pmb);
        update(getTaskBody(true));
    }

    @Override
    public void update(JsonBody taskBody) {
        // Any body that is not a BurnAfterReadBody is logged and ignored, so the columns keep
        // their previous values.
        if (taskBody instanceof BurnAfterReadBody) {
            mTaskBody = (BurnAfterReadBody) taskBody;
            mTaskBody.setMsg(this);
            setMsgFormat(mTaskBody.getFormat());
            setIsAllowIgnore(mTaskBody.getIsAllowIgnore());
            setMsgBodyType(mTaskBody.getMsgBodyType());
            setContent(mTaskBody.getBody());
        } else {
            ImLog.e(TAG, "设置了错误的推送消息体类型");
        }
    }

    /**
     * A stored 0 looks the same as "never filled", so every call that sees 0 while a body is
     * available runs update again.
     */
    public byte getIsAllowIgnore() {
        if (isAllowIgnore == 0 && getTaskBody() != null) {
            update(mTaskBody);
        }
        return isAllowIgnore;
    }

    public void setIsAllowIgnore(byte isAllowIgnore) {
        this.isAllowIgnore = isAllowIgnore;
    }


    public String getMsgFormat() {
        if (msgFormat == null && getTaskBody() != null) {
            update(mTaskBody);
        }
        return msgFormat;
    }

    public void setMsgFormat(String msgFormat) {
        this.msgFormat = msgFormat;
    }


    public byte getMsgBodyType() {
        if (msgBodyType == 0 && getTaskBody() != null) {
            update(mTaskBody);
        }
        return msgBodyType;
    }

    public void setMsgBodyType(byte msgBodyType) {
        this.msgBodyType = msgBodyType;
    }

    public String getContent() {
        if (content == null && getTaskBody() != null) {
            update(mTaskBody);
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 阅后即焚消息体从消息body实时解析成实体对象
     * @param isUpdate 设置true则完全覆盖
     * @return BurnAfterReadBody
     */
    @Override
    public BurnAfterReadBody getTaskBody(boolean isUpdate) {
        // Re-parses when forced, or when nothing is cached yet and the raw body is non-empty;
        // otherwise it returns the cached object, which stays null for an empty body.
        if ((mTaskBody == null && !TextUtils.isEmpty(getBody())) || isUpdate)
        {
            // The body is parsed as type 908 and cast to BurnAfterReadBody, then linked back to
            // this message.
            mTaskBody = (BurnAfterReadBody) JsonBodyFactory.parseBody(908, getBody()); //直接使用getBody即可
            mTaskBody.setMsg(this); //设置自己的属性
        }

        return mTaskBody;
    }

    @Override
    public String toString() {
        return super.toString() + "BARMessage [msgFormat=" + msgFormat + ", msgBodyType="
                + msgBodyType + ", isAllowIgnore=" + isAllowIgnore + ", content=" + content + "]"
                ;
    }
}
