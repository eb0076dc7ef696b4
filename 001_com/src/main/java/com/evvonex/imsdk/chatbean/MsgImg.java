/*
 * Describes an image message of type 5 with width and height, thumbnail and main image URLs and
 * local paths, an encryption key, a file name, a command flag with content, delay, receipt and
 * validity values, and thumbnail data held as a string. The two download-path getters map each URL
 * to a file under the configured image directory, falling back to the URL itself. Parcelling
 * writes the fields after the ChatMsg fields in an order the Parcel constructor mirrors.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvonex.imsdk.model.ConfigApi;

/**
 * 图片消息
 *
 */
public class MsgImg extends ChatMsg {

    private boolean isDelay;
    private int width;
    private int height;
    /**
     * Both URLs start as empty strings, so the download-path getters do not receive null unless a
     * setter passes null.
     */
    private String thumbUrl = "";
    private String mainUrl = "";
    private String thumbPath;
    private String mainPath;
    private String encryptKey;
    private String fileName;
    private boolean isCmd;
    private String content;
    private long delayTime;
    private boolean isScale;
    private long buddyId;
    private boolean isReceipt;
    private long validity;  //消息有效期
    /**
     * Written last in the parcel, after validity.
     */
    private String thumbBinary;  //缩略图数据

    public MsgImg() {
        super();
        setMsgType(5);
    }

    /**
     * Keeps msgType only when all bits of 5 (binary 101) are set, so 7 is kept and 4 becomes 5.
     */
    @Override
    public void setMsgType(int msgType) {
        if ((msgType & 5) == 5) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(5);
        }
    }

    /**
     * Returns 5 whatever setMsgType stored.
     */
    @Override
    public int getMsgType() {
        return 5;
    }

    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean delay) {
        isDelay = delay;
    }

    public boolean isReceipt() {
        return isReceipt;
    }

    public void setReceipt(boolean receipt) {
        isReceipt = receipt;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isCmd() {
        return isCmd;
    }

    public void setCmd(boolean cmd) {
        isCmd = cmd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }

    public boolean isScale() {
        return isScale;
    }

    public long getBuddyId() {
        return buddyId;
    }

    public void setBuddyId(long buddyId) {
        this.buddyId = buddyId;
    }

    /**
     * Asks ConfigApi.getImgNameByUrl for a name from thumbUrl. When the name is non-empty, the
     * result is ConfigApi.getImgPath() plus that name. Otherwise it returns thumbUrl itself, not
     * thumbPath.
     */
    public String getThumbDownloadPath() {
        String urlName = ConfigApi.getImgNameByUrl(thumbUrl);
        if (!TextUtils.isEmpty(urlName))
            return ConfigApi.getImgPath() + urlName;
        else
            return thumbUrl;
    }

    /**
     * Follows the same rule as the thumbnail getter but with mainUrl. When no name can be derived,
     * it returns mainUrl rather than mainPath.
     */
    public String getMainDownloadPath() {
        String urlName = ConfigApi.getImgNameByUrl(mainUrl);
        if (!TextUtils.isEmpty(urlName))
            return ConfigApi.getImgPath() + urlName;
        else
            return mainUrl;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setMainPath(String mainPath) {
        this.mainPath = mainPath;
    }

    /**
     * Local paths are kept apart from the derived download paths: they are set by setThumbPath and
     * setMainPath and returned unchanged.
     */
    public String getThumbLocalPath() {
        return thumbPath;
    }

    public String getMainLocalPath() {
        return mainPath;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    public String getThumbBinary() {
        return thumbBinary;
    }

    public void setThumbBinary(String thumbBinary) {
        this.thumbBinary = thumbBinary;
    }

    /**
     * URLs, local paths, encryptKey, isReceipt and thumbBinary are left out of this text.
     */
    @Override
    public String toString() {
        return "MsgImg{" +
                "isDelay=" + isDelay +
                ", width=" + width +
                ", height=" + height +
                ", fileName='" + fileName + '\'' +
                ", isCmd=" + isCmd +
                ", content='" + content + '\'' +
                ", delayTime=" + delayTime +
                ", buddyId=" + buddyId +
                ", validity=" + validity +
                '}' + super.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes after the parent fields in a fixed order: two boolean bytes, width, height, six
     * strings, the isCmd byte, content, three longs, then thumbBinary. Adding a field means adding
     * it at the same position in both this method and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(isDelay ? (byte) 1 : (byte) 0);
        dest.writeByte(isReceipt ? (byte) 1 : (byte) 0);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.mainUrl);
        dest.writeString(this.thumbPath);
        dest.writeString(this.mainPath);
        dest.writeString(this.encryptKey);
        dest.writeString(this.fileName);
        dest.writeByte(isCmd ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeLong(this.delayTime);
        dest.writeLong(this.buddyId);
        dest.writeLong(this.validity);
        dest.writeString(this.thumbBinary);
    }

    /**
     * Reads back in writeToParcel order, turning any non-zero byte into true.
     */
    protected MsgImg(Parcel in) {
        super(in);
        this.isDelay = in.readByte() != 0;
        this.isReceipt = in.readByte() != 0;
        this.width = in.readInt();
        this.height = in.readInt();
        this.thumbUrl = in.readString();
        this.mainUrl = in.readString();
        this.thumbPath = in.readString();
        this.mainPath = in.readString();
        this.encryptKey = in.readString();
        this.fileName = in.readString();
        this.isCmd = in.readByte() != 0;
        this.content = in.readString();
        this.delayTime = in.readLong();
        this.buddyId = in.readLong();
        this.validity = in.readLong();
        this.thumbBinary = in.readString();
    }

    public static final Parcelable.Creator<MsgImg> CREATOR = new Parcelable.Creator<MsgImg>() {
        @Override
        public MsgImg createFromParcel(Parcel source) {
            return new MsgImg(source);
        }

        @Override
        public MsgImg[] newArray(int size) {
            return new MsgImg[size];
        }
    };
}
