/*
 * Stores a task-type push message in the ORMLite table TASKMESSAGE as a PushMessage with message
 * type 2 plus task columns. The task columns come from a TaskBody parsed out of the inherited
 * message body: the PushMsgBean constructor forces a parse and copies the result through update,
 * and getTaskBody caches the parsed object in mTaskBody. The getters for start time, valid time,
 * allow-ignore and content re-apply the cached body while their column still holds 0 or null. That
 * way a row whose task columns were never filled still returns values from its body.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.jsonbody.JsonBody;
import com.evvonex.im.vo.jsonbody.JsonBodyFactory;
import com.evvonex.im.vo.jsonbody.TaskBody;

/**
 * 任务型推送消息。
 * <p>
 * lastEventTime即为startTime,MessageBody即为content。
 * <p>
 * serverPush：isOrSubscribe=0 & isGroupMsg=0 & pushType=0 & isRead=0
 * pushType参见{@link PushMessage}的serverPush
 *
 */
@SuppressWarnings("unused")
@DatabaseTable(tableName = "TASKMESSAGE")
public class TaskMessage extends PushMessage {

    /**
     * 日志TAG
     */
    private static final String TAG = TaskMessage.class.getSimpleName();

    /**
     * 解析后的任务正文
     */
    private TaskBody mTaskBody;

    /**
     * 开始时间(单位:秒)，小于等于当前时间为有效时间，通知类型为0时无效，推送类型為1 时不使用此字段，任务类型為2
     */
    @DatabaseField
    private long startTime = 0;

    /**
     * 有效时间(单位:秒)，推送有效时间，大于当前时间为有效时间，通知类型為0 无效，推送类型1 时不使用此字段，诗篇类型為2 时为过期时间，為0 表示永不过期
     */
    @DatabaseField
    private long validTime = 0;

    /**
     * 是否允许忽略，1 表示可以忽略，0 表示不能忽略
     */
    @DatabaseField
    private byte isAllowIgnore = 1;

    /**
     * 详细内容(推送类型為1 时为文本推送),具体内容对应的Json正文结构见public class TaskBody
     */
    @DatabaseField
    private String content = null;

    /**
     * update never writes this column; only setReplyNum changes it.
     */
    @DatabaseField
    private int replyNum = 0;

    /**
     * 任务等级(0-2)
     */
    @DatabaseField
    private byte taskLevel = 0;

    /**
     * 无参构造方法
     */
    public TaskMessage() {
        // Type 2 marks the message as a task; the copy constructor checks the same value before
        // treating its argument as a task message.
        super();
        setMsgType((byte) 2);
    }

    /**
     * 构造方法
     *
     * @param pm 通用推送消息
     */
    public TaskMessage(PushMessage pm) {
        super(pm);
        // 目前实现只要我们setMsgType对就行了，但是又怕有人在修改类型的。为以后加一次判断，确保类型是对的
        if (pm.getMsgType() == 2) {
            // Re-parses the source message's body with getTaskBody(true) and copies its task
            // fields onto this object.
            TaskMessage tm = (TaskMessage) pm;
            this.update(tm.getTaskBody(true));
        }
    }

    /**
     * 从Message类型体来build该对象
     *
     * @param pmb message类型体
     */
    public TaskMessage(PushMsgBean pmb) {
        // Passing true forces a parse of the body just copied from pmb instead of reusing any
        // cached result. If the parse yields null, update only logs an error and the task columns
        // keep their defaults.
        super(pmb);
        this.update(getTaskBody(true));
    }


    /**
     * 更新json正文内容，如果正文内容非该类型，不做更新数据，并打印日志错误信息
     * <p>
     * 如果有json正文体设置了，该方法不会自动更新本类型成员变量的数据，需要自己传入或者自己调用getterXXX(true)
     *
     * @param taskBody JsonBody子类对象
     */
    @Override
    public void update(JsonBody taskBody) {
        // A null argument also fails this check and goes to the log branch. Only five task fields
        // are copied, and replyNum is left alone.
        if (taskBody instanceof TaskBody) {
            this.mTaskBody = (TaskBody) taskBody;
            this.setStartTime(mTaskBody.getStartTime());
            this.setValidTime(mTaskBody.getValidTime());
            this.setIsAllowIgnore(mTaskBody.getIsAllowIgnore());
            this.setContent(mTaskBody.getBody());
            this.setTaskLevel(mTaskBody.getTaskLevel());
        } else {
            // 该日志只为分析错误类型传递出错数据的
            ImLog.e(TAG, "设置了错误的推送消息体类型");
        }
    }

    /**
     * 开始时间(单位:秒)，小于等于当前时间为有效时间，通知类型為0 时无效，推送类型為1 时不使用此字段，任务类型為2
     */
    @Override
    public long getStartTime() {
        // Zero means not filled yet. When a body is available, the cached mTaskBody is applied
        // again before returning, so a body whose own start time is 0 repeats this work on every
        // call.
        if (startTime == 0 && getTaskBody() != null) {
            update(mTaskBody);
        }
        return startTime;
    }

    /**
     * 开始时间(单位:秒)，小于等于当前时间为有效时间，通知类型為0 时无效，推送类型為1 时不使用此字段，任务类型為2
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 有效时间(单位:秒)，推送有效时间，大于当前时间为有效时间，通知类型為0 无效，推送类型1 时不使用此字段，诗篇类型為2 时为过期时间，為0 表示永不过期
     */
    @Override
    public long getValidTime() {
        if (validTime == 0 && getTaskBody() != null) {
            update(mTaskBody);
        }
        return validTime;
    }

    /**
     * 有效时间(单位:秒)，推送有效时间，大于当前时间为有效时间，通知类型為0 无效，推送类型1 时不使用此字段，诗篇类型為2 时为过期时间，為0 表示永不过期
     */
    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    /**
     * 是否允许忽略，1 表示可以忽略，0 表示不能忽略
     */
    public byte getIsAllowIgnore() {
        // The trigger here is 0, not the column default of 1, so only a stored 0 is checked
        // against the body again.
        if (isAllowIgnore == 0 && getTaskBody() != null) {
            update(mTaskBody);
        }
        return isAllowIgnore;
    }

    /**
     * 是否允许忽略，1 表示可以忽略，0 表示不能忽略
     */
    public void setIsAllowIgnore(byte isAllowIgnore) {
        this.isAllowIgnore = isAllowIgnore;
    }

    /**
     * 详细内容(推送类型為1 时为文本推送),内容
     */
    public String getContent() {
        if (content == null && getTaskBody() != null) {
            update(mTaskBody);
        }
        return content;
    }

    /**
     * 详细内容(推送类型為1 时为文本推送),内容
     */
    public void setContent(String body) {
        this.content = body;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * 任务等级(0-2)
     */
    public byte getTaskLevel() {
        // Unlike the start and valid times, this getter has no lazy refresh; it returns whatever
        // update or the setter last stored.
        return taskLevel;
    }

    /**
     * 任务等级(0-2)
     */
    public void setTaskLevel(byte taskLevel) {
        this.taskLevel = taskLevel;
    }

    @Override
    public TaskBody getTaskBody(boolean isUpdate) {
        // Parses again when forced, or the first time a non-empty body is seen; otherwise it
        // returns the cached object. For an empty body the cached object stays null, and a later
        // change to the body is picked up only with isUpdate true.
        if (isUpdate
                || (mTaskBody == null && !TextUtils.isEmpty(getBody()))) {
            mTaskBody = (TaskBody) JsonBodyFactory.parseBody(
                    8388623, getBody());
        }
        return mTaskBody;
    }

    @Override
    public String toString() {
        return super.toString() + "TaskMessage [startTime=" + startTime
                + ", validTime=" + validTime + ", isAllowIgnore="
                + isAllowIgnore + ", content=" + content + ", replyNum="
                + replyNum + ", taskLevel=" + taskLevel + ", mTaskBody="
                + mTaskBody + "]";
    }

}
