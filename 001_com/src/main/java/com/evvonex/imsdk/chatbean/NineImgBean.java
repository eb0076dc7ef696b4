/*
 * Holds one image's data as a Parcelable BaseModel and copies that data to and from a MsgImg. The
 * data covers an encryption key, file name, size, remote URLs, local paths, content, buddy id and
 * a local id. bean2MsgImg pushes every field into a MsgImg and msgImg2Bean pulls them back, so a
 * field left out of either direction is lost on a round trip. The two download-path getters turn a
 * remote URL into a path under ConfigApi.getImgPath when ConfigApi returns a name for it, and
 * otherwise fall back to the URL itself. Parceling writes the BaseModel part first and then eleven
 * fields in a fixed order that the Parcel constructor reads back.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.ConfigApi;

public class NineImgBean extends BaseModel {
    private String encryptKey;//图片加密密钥
    private String fileName;
    private int height;//原图高度
    private int width;//原图宽度
    private String mainUrl;
    private String thumbUrl;
    private long buddyId;//对方id
    /**
     * The mainPath and thumbPath fields are exposed as getMainLocalPath and getThumbLocalPath and
     * their setters, and they map to the main and thumb paths of MsgImg.
     */
    private String mainPath;
    private String thumbPath;
    private String content;
    /**
     * localID has no public getter or setter. It is set only by msgImg2Bean or from a Parcel, and
     * it is read only by bean2MsgImg and writeToParcel.
     */
    private long localID;

    public NineImgBean() {
        super();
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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getBuddyId() {
        return buddyId;
    }

    public void setBuddyId(long buddyId) {
        this.buddyId = buddyId;
    }

    public String getMainLocalPath() {
        return mainPath;
    }

    public void setMainLocalPath(String mainPath) {
        this.mainPath = mainPath;
    }

    public String getThumbLocalPath() {
        return thumbPath;
    }

    public void setThumbLocalPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * <b>Function:</b> getThumbDownloadPath <br/>
     * <b>Description：</b> 获取文件缩略图 下载所需的路径 <br/>
     */
    public String getThumbDownloadPath() {
        // When ConfigApi returns a null or empty name (TextUtils.isEmpty covers both), the method
        // returns thumbUrl unchanged, and that may itself be null. Otherwise the result is
        // getImgPath() directly followed by the name, with no separator added here.
        String urlName = ConfigApi.getImgNameByUrl(thumbUrl);
        // 判断新路径是否为空
        if (!TextUtils.isEmpty(urlName)) {
            return ConfigApi.getImgPath() + urlName;
        } else {
            return thumbUrl;
        }
    }

    /**
     * <b>Function:</b> getMainDownloadPath <br/>
     * <b>Description：</b> 获取文件原图 下载所需的路径 <br/>
     */
    public String getMainDownloadPath() {
        // Follows the same rule as getThumbDownloadPath, applied to mainUrl.
        String urlName = ConfigApi.getImgNameByUrl(mainUrl);
        // 判断新路径是否为空
        if (!TextUtils.isEmpty(urlName)) {
            return ConfigApi.getImgPath() + urlName;
        } else {
            return mainUrl;
        }
    }

    /**
     * This is package-private. It passes every field of this bean, nulls included, to the setters
     * of the given MsgImg, including localID, which is otherwise reachable only through parceling.
     */
    void bean2MsgImg(MsgImg msgImg) {
        msgImg.setContent(content);
        msgImg.setFileName(fileName);
        msgImg.setHeight(height);
        msgImg.setWidth(width);
        msgImg.setContent(content);
        msgImg.setEncryptKey(encryptKey);
        msgImg.setBuddyId(buddyId);
        msgImg.setMainPath(mainPath);
        msgImg.setThumbPath(thumbPath);
        msgImg.setMainUrl(mainUrl);
        msgImg.setThumbUrl(thumbUrl);
        msgImg.setLocalID(localID);
    }

    /**
     * Reverses bean2MsgImg by reading each field from the given MsgImg; the paths are read through
     * getMainLocalPath and getThumbLocalPath.
     */
    void msgImg2Bean(MsgImg msgImg) {
        content = msgImg.getContent();
        fileName = msgImg.getFileName();
        height = msgImg.getHeight();
        width = msgImg.getWidth();
        content = msgImg.getContent();
        encryptKey = msgImg.getEncryptKey();
        buddyId = msgImg.getBuddyId();
        mainPath = msgImg.getMainLocalPath();
        thumbPath = msgImg.getThumbLocalPath();
        mainUrl = msgImg.getMainUrl();
        thumbUrl = msgImg.getThumbUrl();
        localID = msgImg.getLocalID();
    }

    @Override
    public String toString() {
        return "NineImgBean{" +
                "encryptKey='" + encryptKey + '\'' +
                ", fileName='" + fileName + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", mainUrl='" + mainUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", buddyId=" + buddyId +
                ", mainPath='" + mainPath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", content='" + content + '\'' +
                '}' + " ";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseModel part comes first and then the eleven fields. The Parcel constructor reads
        // them in exactly this order, so any change here must be made there as well.
        super.writeToParcel(dest, flags);
        dest.writeString(this.encryptKey);
        dest.writeString(this.fileName);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.mainUrl);
        dest.writeString(this.thumbUrl);
        dest.writeLong(this.buddyId);
        dest.writeString(this.mainPath);
        dest.writeString(this.thumbPath);
        dest.writeString(this.content);
        dest.writeLong(this.localID);
    }

    protected NineImgBean(Parcel in) {
        super(in);
        this.encryptKey = in.readString();
        this.fileName = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.mainUrl = in.readString();
        this.thumbUrl = in.readString();
        this.buddyId = in.readLong();
        this.mainPath = in.readString();
        this.thumbPath = in.readString();
        this.content = in.readString();
        this.localID = in.readLong();
    }

    public static final Parcelable.Creator<NineImgBean> CREATOR = new Parcelable.Creator<NineImgBean>() {
        @Override
        public NineImgBean createFromParcel(Parcel source) {
            return new NineImgBean(source);
        }

        @Override
        public NineImgBean[] newArray(int size) {
            return new NineImgBean[size];
        }
    };
}
