/*
 * Holds display data for one item as an observable, parcelable bean: an id, a name, an icon, three
 * strings, a type, a gender, a message id and a flag. The static converters fill id, name and icon
 * from an ItemModel or an EntAppInfo, and add gender for User subtypes. The Parcel constructor and
 * writeToParcel move all ten fields, and only setName notifies data-binding listeners.
 */
package com.evvonex.im.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.im.BR;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.User;

/**
 * What a chat, a search result or a head shows of a person, group or app: its id, name, icon and
 * a line of text. name and text are bound in the layouts.
 */
public class BaseInfoBean extends BaseObservable implements Parcelable {

    private long ID;
    private String name;
    private String icon;
    private String text;
    private String content;
    private String button;
    private byte type;
    private byte gender;
    private long msgId;
    private boolean feather;

    public BaseInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering either side alone shifts every later value. feather comes back true for
     * any nonzero byte.
     */
    protected BaseInfoBean(Parcel in) {
        ID = in.readLong();
        name = in.readString();
        icon = in.readString();
        text = in.readString();
        content = in.readString();
        button = in.readString();
        type = in.readByte();
        gender = in.readByte();
        msgId = in.readLong();
        feather = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(text);
        dest.writeString(content);
        dest.writeString(button);
        dest.writeByte(type);
        dest.writeByte(gender);
        dest.writeLong(msgId);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (feather ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds the bean from a Parcel through this static CREATOR, and newArray sizes the
     * array for typed-array reads.
     */
    public static final Creator<BaseInfoBean> CREATOR = new Creator<BaseInfoBean>() {
        @Override
        public BaseInfoBean createFromParcel(Parcel in) {
            return new BaseInfoBean(in);
        }

        @Override
        public BaseInfoBean[] newArray(int size) {
            return new BaseInfoBean[size];
        }
    };

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Tells bound views that name changed; none of the other setters fires a notification.
        notifyPropertyChanged(BR.name);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Bindable
    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getGender() {
        return gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public boolean isFeather() {
        return feather;
    }

    public void setFeather(boolean feather) {
        this.feather = feather;
    }

    /**
     * What a chat with the item (a group, a message's chat...) shows of it: id, name and icon.
     */
    public static BaseInfoBean itemModel2BaseInfo(ItemModel item) {
        // Copies the id, the name and the avatar into a new bean, with the avatar becoming icon.
        // text, type, gender and the other fields stay at their defaults.
        BaseInfoBean bean = new BaseInfoBean();
        bean.setID(item.getID());
        bean.setName(item.getName());
        bean.setIcon(item.getAvatar());
        return bean;
    }

    private static BaseInfoBean user2BaseInfo(User user) {
        BaseInfoBean bean = itemModel2BaseInfo(user);
        // getGender's result is narrowed to a byte, so a value above 127 wraps to a negative
        // number; for example, 200 becomes -56.
        bean.setGender((byte) user.getGender());
        return bean;
    }

    public static BaseInfoBean contact2BaseInfo(Contact contact) {
        // Contact, Account and Chat all go through user2BaseInfo, so each gets a gender as well as
        // an id, a name and an icon.
        return user2BaseInfo(contact);
    }

    public static BaseInfoBean account2BaseInfo(Account account) {
        return user2BaseInfo(account);
    }

    public static BaseInfoBean chat2BaseInfo(Chat chat) {
        return user2BaseInfo(chat);
    }

    public static BaseInfoBean group2BaseInfo(Group group) {
        // Groups and message chats get only an id, a name and an icon, and gender stays 0.
        return itemModel2BaseInfo(group);
    }

    public static BaseInfoBean chatMsg2BaseInfo(ChatMsg chatMsg) {
        return itemModel2BaseInfo(chatMsg);
    }

    public static BaseInfoBean entApp2BaseInfo(EntAppInfo entAppInfo) {
        // EntAppInfo is filled from its own app id, name and icon getters instead of going through
        // itemModel2BaseInfo.
        BaseInfoBean bean = new BaseInfoBean();
        bean.setID(entAppInfo.getAppID());
        bean.setName(entAppInfo.getAppName());
        bean.setIcon(entAppInfo.getAppIcon());
        return bean;
    }
}
