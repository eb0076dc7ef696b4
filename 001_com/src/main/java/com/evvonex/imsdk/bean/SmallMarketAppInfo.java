/*
 * Describes one app entry with IDs, status and type codes, display text, launch and download
 * addresses, tags, source and grouping data, and parcels it field by field. Byte codes are plain
 * fields with constants naming known values; defaultInstall is read only through isInstall, which
 * compares it against YES. writeToParcel and the Parcel constructor share a fixed order,
 * base-class data first, so any new field has to be added at the same position in both.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.extbean.QueryTag;
import com.evvonex.imsdk.model.BaseModel;

import java.util.List;

public class SmallMarketAppInfo extends BaseModel {

    /**
     * Known values for status; nothing here checks that status holds one of them, and any byte can
     * be set and parceled.
     */
    public static final byte APP_STATUS_STOPPED = 2;
    public static final byte APP_STATUS_DELETED = 3;

    /**
     * Known values for appType; 2 is not among them, and setAppType accepts any byte.
     */
    public static final byte APP_TYPE_H5 = 1;
    public static final byte APP_TYPE_ANDROID = 3;
    public static final byte APP_TYPE_INNER = 4;
    public static final byte APP_TYPE_QUICK = 5;

    /**
     * Known strings for appSign; this class only stores the field and does not compare it against
     * these.
     */
    public static final String APP_SIGN_GROW = "grow";
    public static final String APP_SIGN_NOTES = "notes";
    public static final String APP_SIGN_MULTI_SERVER = "multiServer";
    public static final String APP_SIGN_VOICEMEETING = "voiceMeeting";
    public static final String APP_SIGN_CLOUD = "vrvCloud";
    public static final String APP_SIGN_TASK_MANAGER = "taskManager";

    /**
     * Flag values for byte fields such as defaultInstall: YES is 1 and NO is 2, so the default
     * byte 0 of a new object is neither.
     */
    public static final byte NO = 2;
    public static final byte YES = 1;
    public static final int DEVICE_TYPE_ANDROID = 3;

    private long appID;       //应用ID
    private long entID;       //企业ID
    private long ownerID;     //应用拥有者ID
    private byte status;      //应用状态
    private byte appType;     //应用类型
    /**
     * Exposed through isInstall rather than a getter, so only the YES test is visible to callers.
     */
    private byte defaultInstall; //客户端默认安装 1：安装 2:不安装
    /**
     * Stored and parceled as a raw byte with no helper; the shown code gives no meaning to its
     * values.
     */
    private byte showInMy;

    private String appSign;     //应用标识
    private String appName;     //应用名称
    private String appIcon;     //应用图标
    private String appFuncIntro;//应用功能介绍
    private String version;     //应用版本

    private String mainUrl;   //主功能地址
    private String adminUrl;  //管理地址
    private String myUrl;     //个人中心地址
    private String packageName;//包名(android)
    private String downloadUrl;//下载地址
    private String urlScheme;  //自定义协议

    /**
     * Nothing in this class ties the value to appType; it is stored and parceled whatever the
     * type.
     */
    private String quickUrl;      //快码  app_type 为5时才使用
    private String extend;      //扩展属性
    private String activityName;//跳转activity名

    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through as null.
     */
    private List<QueryTag> tags;//标签组

    private byte sourceType;//应用来源 1：小后台   2：应用商店

    private long vestAppID;//归属于哪个应用

    private long appTypeID;//应用类型ID

    private String appTypeName;//应用类型名称

    public long getAppID() {
        return appID;
    }

    public void setAppID(long appID) {
        this.appID = appID;
    }

    public long getEntID() {
        return entID;
    }

    public void setEntID(long entID) {
        this.entID = entID;
    }

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getAppType() {
        return appType;
    }

    public void setAppType(byte appType) {
        this.appType = appType;
    }

    /**
     * True only for YES (1); NO (2), the unset value 0 and any other byte all give false. Example:
     * after setDefaultInstall((byte) 2) this returns false.
     */
    public boolean isInstall() {
        return defaultInstall == YES;
    }

    /**
     * Takes the raw byte, not a boolean, so the caller chooses YES or NO.
     */
    public void setDefaultInstall(byte defaultInstall) {
        this.defaultInstall = defaultInstall;
    }

    public byte getShowInMy() {
        return showInMy;
    }

    public void setShowInMy(byte showInMy) {
        this.showInMy = showInMy;
    }

    public String getAppSign() {
        return appSign;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppFuncIntro() {
        return appFuncIntro;
    }

    public void setAppFuncIntro(String appFuncIntro) {
        this.appFuncIntro = appFuncIntro;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getAdminUrl() {
        return adminUrl;
    }

    public void setAdminUrl(String adminUrl) {
        this.adminUrl = adminUrl;
    }

    public String getMyUrl() {
        return myUrl;
    }

    public void setMyUrl(String myUrl) {
        this.myUrl = myUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    public String getQuickUrl() {
        return quickUrl;
    }

    public void setQuickUrl(String quickUrl) {
        this.quickUrl = quickUrl;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public List<QueryTag> getTags() {
        return tags;
    }

    public void setTags(List<QueryTag> tags) {
        this.tags = tags;
    }

    public byte getSourceType() {
        return sourceType;
    }

    public void setSourceType(byte sourceType) {
        this.sourceType = sourceType;
    }

    public long getVestAppID() {
        return vestAppID;
    }

    public void setVestAppID(long vestAppID) {
        this.vestAppID = vestAppID;
    }

    public long getAppTypeID() {
        return appTypeID;
    }

    public void setAppTypeID(long appTypeID) {
        this.appTypeID = appTypeID;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }


    /**
     * Prints every field with byte codes as numbers, for example status=2 rather than a name;
     * strings are quoted, and a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "SmallMarketAppInfo{" +
                "appID=" + appID +
                ", entID=" + entID +
                ", ownerID=" + ownerID +
                ", status=" + status +
                ", appType=" + appType +
                ", defaultInstall=" + defaultInstall +
                ", showInMy=" + showInMy +
                ", appSign='" + appSign + '\'' +
                ", appName='" + appName + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", appFuncIntro='" + appFuncIntro + '\'' +
                ", version='" + version + '\'' +
                ", mainUrl='" + mainUrl + '\'' +
                ", adminUrl='" + adminUrl + '\'' +
                ", myUrl='" + myUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", urlScheme='" + urlScheme + '\'' +
                ", quickUrl='" + quickUrl + '\'' +
                ", extend='" + extend + '\'' +
                ", activityName='" + activityName + '\'' +
                ", tags=" + tags +
                ", sourceType=" + sourceType +
                ", vestAppID=" + vestAppID +
                ", appTypeID=" + appTypeID +
                ", appTypeName='" + appTypeName + '\'' +
                "} ";
    }

    public SmallMarketAppInfo() {
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data first, read back by super(in) in the same order.
        super.writeToParcel(dest, flags);
        // Three longs, then the four byte codes; the constructor reads them with readLong and
        // readByte in exactly this order, since the parcel carries no field names.
        dest.writeLong(this.appID);
        dest.writeLong(this.entID);
        dest.writeLong(this.ownerID);
        dest.writeByte(this.status);
        dest.writeByte(this.appType);
        dest.writeByte(this.defaultInstall);
        dest.writeByte(this.showInMy);
        // Fourteen strings in a row, appSign through activityName; swapping two of them on one
        // side would put one field's text into another without any error.
        dest.writeString(this.appSign);
        dest.writeString(this.appName);
        dest.writeString(this.appIcon);
        dest.writeString(this.appFuncIntro);
        dest.writeString(this.version);
        dest.writeString(this.mainUrl);
        dest.writeString(this.adminUrl);
        dest.writeString(this.myUrl);
        dest.writeString(this.packageName);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.urlScheme);
        dest.writeString(this.quickUrl);
        dest.writeString(this.extend);
        dest.writeString(this.activityName);
        // Tags sit between the strings and sourceType; QueryTag.CREATOR rebuilds each element on
        // read.
        dest.writeTypedList(this.tags);
        // These last four values mirror the last four reads in the constructor.
        dest.writeByte(this.sourceType);
        dest.writeLong(this.vestAppID);
        dest.writeLong(this.appTypeID);
        dest.writeString(this.appTypeName);
    }

    /**
     * Rebuilds an instance for CREATOR; each read must match the type and position of the write in
     * writeToParcel, or every later field is read from the wrong bytes.
     */
    protected SmallMarketAppInfo(Parcel in) {
        super(in);
        this.appID = in.readLong();
        this.entID = in.readLong();
        this.ownerID = in.readLong();
        this.status = in.readByte();
        this.appType = in.readByte();
        this.defaultInstall = in.readByte();
        this.showInMy = in.readByte();
        this.appSign = in.readString();
        this.appName = in.readString();
        this.appIcon = in.readString();
        this.appFuncIntro = in.readString();
        this.version = in.readString();
        this.mainUrl = in.readString();
        this.adminUrl = in.readString();
        this.myUrl = in.readString();
        this.packageName = in.readString();
        this.downloadUrl = in.readString();
        this.urlScheme = in.readString();
        this.quickUrl = in.readString();
        this.extend = in.readString();
        this.activityName = in.readString();
        this.tags = in.createTypedArrayList(QueryTag.CREATOR);
        this.sourceType = in.readByte();
        this.vestAppID = in.readLong();
        this.appTypeID = in.readLong();
        this.appTypeName = in.readString();
    }

    /**
     * Looked up by the Android parcel machinery; createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<SmallMarketAppInfo> CREATOR = new Parcelable.Creator<SmallMarketAppInfo>() {
        @Override
        public SmallMarketAppInfo createFromParcel(Parcel source) {
            return new SmallMarketAppInfo(source);
        }

        @Override
        public SmallMarketAppInfo[] newArray(int size) {
            return new SmallMarketAppInfo[size];
        }
    };
}
