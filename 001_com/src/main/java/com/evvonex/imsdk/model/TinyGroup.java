/*
 * Models a group in lightweight form: common group attributes plus per-instance listeners for
 * detail, member and ownership-transfer events. The package updates an instance in place through
 * update and delivers events through the protected notify methods. notifyMemberChange and
 * notifyRefreshInfo act only when the event's group ID equals this group's id. Groups sort by the
 * lower-cased result of getPinyin, which is computed from name and the stored pinyin. Only the
 * attribute fields are parcelled; listeners are not written, so an instance rebuilt from a Parcel
 * starts with none registered.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.listener.GroupTransferListener;
import com.evvonex.imsdk.listener.ItemChangeListener;
import com.evvonex.imsdk.listener.MemberChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 简约群模型
 * <p>
 * 只包含群常见的公共信息
 */
public class TinyGroup extends ItemModel implements Comparable<TinyGroup> {
    public static final Parcelable.Creator<TinyGroup> CREATOR = new Parcelable.Creator<TinyGroup>() {
        @Override
        public TinyGroup createFromParcel(Parcel source) {
            return new TinyGroup(source);
        }

        @Override
        public TinyGroup[] newArray(int size) {
            return new TinyGroup[size];
        }
    };
    //群级别 默认为0
    private int level;
    //是否允许退出群
    private boolean allowExit;
    //是否是VIP群组
    private boolean isVSign;
    //是否置顶
    private boolean isTop;
    //创建者ID
    private long creatorID;
    //群拼音：群名称为中文时使用
    private String pinyin;
    //群服务器服务
    private String server;
    //是否为隐藏群
    private boolean isHidden;
    //群类型
    private String type;
    //监听器
    private List<ItemChangeListener<Group>> detailChangeListeners;
    /**
     * The detail listeners form a list, but the transfer and member slots hold a single listener
     * each: a new registration replaces the previous one, and passing null clears it.
     */
    private GroupTransferListener transferListener;
    private MemberChangeListener memberChangeListener;

    /**
     * 获取群等级
     *
     * @return
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 是否允许退出群聊
     *
     * @return
     */
    public boolean isAllowExit() {
        return allowExit;
    }

    public void setAllowExit(boolean allowExit) {
        this.allowExit = allowExit;
    }

    /*
    * 获取创建者
    * */
    public long getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(long creatorID) {
        this.creatorID = creatorID;
    }

    /**
     * 获取拼音
     *
     * @return
     */
    public String getPinyin() {
        // Computed by getFirstPinyin from name and the stored pinyin rather than returned from the
        // field, and compareTo, update and toString all go through this method.
        return getFirstPinyin(name, pinyin);
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * 服务器
     */
    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public boolean isVSign() {
        return isVSign;
    }

    public void setVSign(boolean VSign) {
        isVSign = VSign;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 监听详情变化
     *
     * @param listener
     * @param observer
     */
    public void observeDetailListener(ItemChangeListener<Group> listener, boolean observer) {
        // A null listener is ignored; the list is created on the first non-null call, even when
        // that call is a removal.
        if (listener != null) {
            if (detailChangeListeners == null) detailChangeListeners = new ArrayList<>();
            if (observer) {
                // There is no duplicate check: adding the same listener twice makes it receive
                // each notification twice, and one removal drops only one entry.
                detailChangeListeners.add(listener);
            } else {
                detailChangeListeners.remove(listener);
            }
        }
    }

    /**
     * 监听转赠事件
     *
     * @param listener
     */
    public void observeTransferListener(GroupTransferListener listener) {
        transferListener = listener;
    }

    /**
     * 监听Member信息的改变
     *
     * @param listener
     */
    public void observeMemberListener(MemberChangeListener listener) {
        memberChangeListener = listener;
    }

    /**
     * 获取Member列表
     *
     * @param callBack
     */
    public void getMemberList(ResultCallBack<List<Member>, Void, Void> callBack) {
        // Looks up members by this group's id through the shared member service, and the list
        // arrives in callBack.
        ClientManager.getDefault().getMemberService().getList(this.id, callBack);
    }

    protected void update(TinyGroup tiny) {
        // Applies data only from a group with the same id, and copies neither isTop nor any
        // listener, so the pin state and registrations survive the update.
        if (tiny != null && this.id == tiny.getID()) {
            name = tiny.getName();
            avatar = tiny.getAvatar();
            level = tiny.getLevel();
            allowExit = tiny.isAllowExit();
            isVSign = tiny.isVSign();
            creatorID = tiny.getCreatorID();
            // Stores the other group's computed getPinyin value, not its raw pinyin field.
            pinyin = tiny.getPinyin();
            server = tiny.getServer();
            isHidden = tiny.isHidden();
            type = tiny.getType();
        }
    }

    @Override
    public int compareTo(TinyGroup another) {
        // Case-insensitive ordering by pinyin; both groups must return a non-null getPinyin
        // because toLowerCase is called on each.
        return this.getPinyin().toLowerCase().compareTo(another.getPinyin().toLowerCase());
    }

    protected void notifyMemberChange(int type, long groupId, List<Member> data) {
        // Events for another group id, or with null data, are dropped without reaching the
        // listener.
        if (memberChangeListener != null && data != null && this.id == groupId) {
            memberChangeListener.onChange(type, data);
        }
    }

    /**
     * 通知详情变化
     */
    protected void notifyRefreshInfo(int type, Group mGroup) {
        // The Group payload must carry this group's id, so one broadcast can be offered to every
        // TinyGroup and only the matching one notifies.
        if (mGroup != null && mGroup.getID() == this.id && detailChangeListeners != null && !detailChangeListeners.isEmpty()) {
            for (ItemChangeListener<Group> listener : detailChangeListeners) {
                listener.notifyItemChange(type, mGroup);
            }
        }
    }

    protected void notifyTransfer(Long[] IDs, String[] names) {
        if (this.transferListener != null) {
            // Each array needs at least two entries: index 0 and index 1 are passed as two id and
            // name pairs in that order.
            this.transferListener.transfer(IDs[0], names[0], IDs[1], names[1]);
        }
    }

    @Override
    public String toString() {
        return "TinyGroup{" +
                "level=" + level +
                ", allowExit=" + allowExit +
                ", isVSign=" + isVSign +
                ", isTop=" + isTop +
                ", creatorID=" + creatorID +
                ", pinyin='" + getPinyin() + '\'' +
                ", server='" + server + '\'' +
                ", isHidden='" + isHidden + '\'' +
                ", type='" + type + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.level);
        // Booleans are written as single bytes (1 or 0) and read back in TinyGroup(Parcel) as
        // nonzero tests, and the field order must match there.
        dest.writeByte(this.allowExit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVSign ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeLong(this.creatorID);
        dest.writeString(this.pinyin);
        dest.writeString(this.server);
        dest.writeByte(this.isHidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
    }

    public TinyGroup() {
    }

    protected TinyGroup(Parcel in) {
        super(in);
        this.level = in.readInt();
        this.allowExit = in.readByte() != 0;
        this.isVSign = in.readByte() != 0;
        this.isTop = in.readByte() != 0;
        this.creatorID = in.readLong();
        this.pinyin = in.readString();
        this.server = in.readString();
        this.isHidden = in.readByte() != 0;
        this.type = in.readString();
    }
}
