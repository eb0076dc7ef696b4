/*
 * Holds the common fields of a listed item (a numeric id, a name and two avatar strings) on top of
 * BaseModel, and carries them through an Android Parcel. Writing and reading share one field
 * order: the BaseModel part first, then id, name, avatar and avatarUrl, so writeToParcel and the
 * Parcel constructor must change together. It also gives subclasses a sort-key helper:
 * polyphoneChinese looks up a fixed romanized reading for the first character of a name, and
 * getFirstPinyin prefers that reading over a supplied pinyin string and normalizes the result to
 * trimmed upper case.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ItemModel extends BaseModel {

    protected long id;
    protected String name;
    protected String avatar;
    protected String avatarUrl;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    /**
     * Never returns null: a null or empty name comes back as "", while toString below prints the
     * raw field and can show null.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String toString() {
        return "ItemModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", avatar='" + getAvatar() + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }

    /**
     * Builds a sort key: a table hit from polyphoneChinese replaces the passed pinyin, otherwise
     * the passed value is used; blank or null gives "", anything else is trimmed and upper-cased.
     * Example: ("曾小明", "ceng") gives "ZENG"; ("李四", " li ") gives "LI"; ("李四", null) gives "".
     */
    String getFirstPinyin(String name, String pinyin) {
        String pre = polyphoneChinese(name);
        if (!TextUtils.isEmpty(pre)) {
            pinyin = pre;
        }
        return (pinyin == null || TextUtils.isEmpty(pinyin.trim())) ? "" : pinyin.trim().toUpperCase();
    }

    /**
     * Returns the fixed lower-case reading listed below for the first character of the trimmed
     * name, or "" when the name is null, blank or starts with any other character; only that first
     * character is looked at, so "  单某" gives "shan".
     */
    String polyphoneChinese(String name) {
        String pre = "";
        if (name != null && !TextUtils.isEmpty(name.trim())) {
            char first = name.trim().charAt(0);
            if (first == '褚') {
                pre = "chu";
            } else if (first == '翟') {
                pre = "zhai";
            } else if (first == '郇') {
                pre = "xun";
            } else if (first == '盖') {
                pre = "ge";
            } else if (first == '万') {
                pre = "wan";
            } else if (first == '乐') {
                pre = "yue";
            } else if (first == '区') {
                pre = "ou";
            } else if (first == '卜') {
                pre = "bu";
            } else if (first == '曾') {
                pre = "zeng";
            } else if (first == '丁') {
                pre = "ding";
            } else if (first == '无') {
                pre = "wu";
            } else if (first == '长') {
                pre = "chang";
            } else if (first == '其') {
                pre = "qi";
            } else if (first == '巷') {
                pre = "xiang";
            } else if (first == '将') {
                pre = "jiang";
            } else if (first == '氏') {
                pre = "shi";
            } else if (first == '系') {
                pre = "xi";
            } else if (first == '重') {
                pre = "chong";
            } else if (first == '乜') {
                pre = "nie";
            } else if (first == '卒') {
                pre = "zu";
            } else if (first == '单') {
                pre = "shan";
            } else if (first == '解') {
                pre = "xie";
            } else if (first == '仇') {
                pre = "qiu";
            } else if (first == '隗') {
                pre = "wei";
            } else if (first == '查') {
                pre = "zha";
            } else if (first == '繁') {
                pre = "po";
            } else if (first == '秘') {
                pre = "mi";
            } else if (first == '尉') {
                pre = "yu";
            } else if (first == '奇') {
                pre = "ji";
            } else if (first == '沈') {
                pre = "shen";
            } else if (first == '厦') {
                pre = "xia";
            } else if (first == '地') {
                pre = "di";
            } else if (first == '呵') {
                pre = "he";
            }
        }
        return pre;
    }


    public ItemModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is part of the format: the superclass writes first, then these four fields in the
        // same order the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.avatarUrl);
    }

    /**
     * Reads back exactly what writeToParcel wrote, superclass part first; a field added on one
     * side but not the other shifts every later read.
     */
    protected ItemModel(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
        this.avatarUrl = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances; it always creates an ItemModel, so a subclass
     * needs its own CREATOR, as Member declares.
     */
    public static final Parcelable.Creator<ItemModel> CREATOR = new Parcelable.Creator<ItemModel>() {
        @Override
        public ItemModel createFromParcel(Parcel source) {
            return new ItemModel(source);
        }

        @Override
        public ItemModel[] newArray(int size) {
            return new ItemModel[size];
        }
    };
}
