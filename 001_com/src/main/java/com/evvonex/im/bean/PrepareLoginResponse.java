/*
 * Holds the server's answer to the step before login as a plain data object: server addresses,
 * version and download details, branding text and images, feature flags, error text and a list of
 * downloadable files. Almost every value is a String, including flags coded as "0"/"1". A few
 * switches, such as offline, are ints. Callers read values through getters, and only some fields
 * have setters. Serverhost and File are nested holders for the address block and the file entries.
 */
package com.evvonex.im.bean;

import java.util.List;

public class PrepareLoginResponse {
    /**
     * String forms of the "1"/"0" codes carried by flag fields such as isPhoneLogin and
     * onewayBuddy, so a flag can be tested with YES.equals(value), which also gives false when the
     * field is null.
     */
    public static final String YES = "1";
    public static final String NO = "0";
    private String VersionName;
    private String ServerVersion;
    private String Description;
    private String Imname;
    private String DownURL;
    private String UpURL;
    private String ImageHost;
    private String Registrable;
    private String Ename;//企业名称
    private String Bgimage;//背景图片
    private String Elogo;//企业logo
    private String Attention;//关注
    private String Tools;
    private String Service;
    private String Creategroup;
    private String Private;
    private String Plan;
    private String Activity;
    private String ResType;
    /**
     * The field shares its name with the nested Serverhost type; Java resolves the name by
     * context, so in getServerhost the return type names the class and the returned expression
     * names this field.
     */
    private Serverhost Serverhost;
    private String ClientIP;
    private String Err;
    private String Remark;
    private String why;
    private String dmark;
    private String payment_qna;
    private String[] entExtends;
    private String[] customize;
    private String buy_link;// 购买跳转链接
    private String renew_link;// 续期跳转链接
    private String validityTime;// 服务器有效期
    private String serverLimitFlow; //服务器到达流量上限 0：未达到 1：已达到
    private String isPhoneLogin;//手机用户代码登录 (0: 不允许 1:允许)
    private String isDoodOrCustom; //当平台为doodle时,请求自定义平台服务器会返回的参数 (0或没有此字段:正常服务器 1:自定义服务器)
    /**
     * Inside this class File means the nested File type below, not java.io.File, so this list
     * holds those entries; outside the class the entry type is written PrepareLoginResponse.File
     * unless imported.
     */
    private List<File> Files;
    private String apptitle;//安卓软件的标题
    private String andExtendPackVersion;//安卓扩展包版本号
    private String andExtendPackPath;//安卓扩展包下载路径
    private String onewayBuddy;//是否存在单向好友 默认值是“否” (0: 否 1:是)

    /**单key版本
     * 默认值是 0：禁用偏好设置，头像也不显示，1：禁用是否接收红包开关，偏好设置还是要显示的，2：什么都不显示
     */
    private int RedBag = 0;
    /**单key版本
     * 默认值是 0：禁用退出登录，1：禁用密码登录，2：开启离线登录
     */
    private int offline = 0;

    /**单key版本
     * 默认值是 0：不显示，1：显示
     */
    private int serverMessageContentMode = 1;

    /**单key版本
     * 增加的type 用于选择自定义icon的
     */
    private int diyIconStyle;
    /**单key版本
     * 增加的type 用于选择自定义icon的
     */
    private String diyIconName;

    public String getDiyIconName() {
        return diyIconName;
    }

    public void setDiyIconName(String diyIconName) {
        this.diyIconName = diyIconName;
    }

    /**
     * Reads 0 when never set, and getDiyIconName reads null in the same case; setDiyIconStyle
     * stores its argument unchanged.
     */
    public int getDiyIconStyle() {
        return diyIconStyle;
    }

    public void setDiyIconStyle(int ditIconStyle) {
        this.diyIconStyle = ditIconStyle;
    }

    public void setResType(String resType) {
        ResType = resType;
    }

    public String getIsDoodOrCustom() {
        return isDoodOrCustom;
    }

    public void setIsDoodOrCustom(String isDoodOrCustom) {
        this.isDoodOrCustom = isDoodOrCustom;
    }

    public String getIsPhoneLogin() {
        return isPhoneLogin;
    }

    public void setIsPhoneLogin(String isPhoneLogin) {
        this.isPhoneLogin = isPhoneLogin;
    }

    /**
     * Returns the stored array itself, so element changes made by a caller show up here too;
     * getCustomize behaves the same, and both setters keep the caller's array.
     */
    public String[] getEntExtends() {
        return entExtends;
    }

    public void setEntExtends(String[] entExtends) {
        this.entExtends = entExtends;
    }

    public String[] getCustomize() {
        return customize;
    }

    public void setCustomize(String[] customize) {
        this.customize = customize;
    }

    public String getResType() {
        return ResType;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Null until a list is assigned, since the field has no initial value; each entry's Size is a
     * String, so callers parse it themselves if they need a number.
     */
    public List<File> getFiles() {
        return Files;
    }

    /**
     * Logintype is declared just below with no initializer and no setter, so through this class's
     * methods it stays 0 unless written by code that bypasses them.
     */
    public int getLogintype() {
        return Logintype;
    }

    private int Logintype;

    public String getImageHost() {
        return ImageHost;
    }

    public String getUpURL() {
        return UpURL;
    }

    public String getDownURL() {
        return DownURL;
    }

    public String getRegistrable() {
        return Registrable;
    }

    public String getServerVersion() {
        return ServerVersion;
    }

    public String getImname() {
        return Imname;
    }

    public String getBgimage() {
        return Bgimage;
    }

    public String getEname() {
        return Ename;
    }

    public String getElogo() {
        return Elogo;
    }

    public Serverhost getServerhost() {
        return Serverhost;
    }

    public String getService() {
        return Service;
    }

    public String getCreategroup() {
        return Creategroup;
    }

    public String getTools() {
        return Tools;
    }

    public String getPrivate() {
        return Private;
    }

    public String getPlan() {
        return Plan;
    }

    public String getActivity() {
        return Activity;
    }

    public String getAttention() {
        return Attention;
    }

    public String getClientIP() {
        return ClientIP;
    }

    public String getErr() {
        return Err;
    }

    public String getRemark() {
        return Remark;
    }

    public String getWhy() {
        return why;
    }

    /**
     * Starts at 0; the values 0, 1 and 2 match the codes that PrepareLoginSwitch names with its
     * OFFLINE_ constants.
     */
    public int getOffline() {
        return offline;
    }

    public int getRedBag() {
        return RedBag;
    }

    /**
     * Starts at 1 rather than 0, so a response that never sets it reports 1.
     */
    public int getServerMessageContentMode() {
        return serverMessageContentMode;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAndExtendPackPath() {
        return andExtendPackPath;
    }

    public void setAndExtendPackPath(String andExtendPackPath) {
        this.andExtendPackPath = andExtendPackPath;
    }

    public String getAndExtendPackVersion() {
        return andExtendPackVersion;
    }

    public void setAndExtendPackVersion(String andExtendPackVersion) {
        this.andExtendPackVersion = andExtendPackVersion;
    }

    public String getOnewayBuddy() {
        return onewayBuddy;
    }

    public void setOnewayBuddy(String onewayBuddy) {
        this.onewayBuddy = onewayBuddy;
    }

    public void setErr(String err) {
        Err = err;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setWhy(String why) {
        this.why = why;
    }

    public String getDmark() {
        return dmark;
    }

    public void setDmark(String dmark) {
        this.dmark = dmark;
    }

    public String getBuy_link() {
        return buy_link;
    }

    public void setBuy_link(String buy_link) {
        this.buy_link = buy_link;
    }

    public String getRenew_link() {
        return renew_link;
    }

    public void setRenew_link(String renew_link) {
        this.renew_link = renew_link;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getPayment_qna() {
        return payment_qna;
    }

    public void setPayment_qna(String payment_qna) {
        this.payment_qna = payment_qna;
    }

    public String getServerLimitFlow() {
        return serverLimitFlow;
    }

    public void setServerLimitFlow(String serverLimitFlow) {
        this.serverLimitFlow = serverLimitFlow;
    }

    /**
     * Address block for the server: OutterIP, ServerName and netId are Strings, while LoginPort
     * and PushPort are ints that read 0 if never assigned. The fields are public and have no
     * accessors, so callers read and write them directly.
     */
    public static class Serverhost {
        public String OutterIP;
        public int LoginPort;
        public int PushPort;
        public String ServerName;
        public String netId;
    }

    /**
     * One downloadable file entry: every field, Size included, is a String with only a getter, so
     * this class gives no way to fill an entry by hand.
     */
    public static class File {
        private String HashCode;
        private String Size;
        private String Type;
        private String Url;
        private String Url_Src;
        private String Name;

        public String getHashCode() {
            return HashCode;
        }

        public String getName() {
            return Name;
        }

        public String getSize() {
            return Size;
        }

        public String getType() {
            return Type;
        }

        public String getUrl() {
            return Url;
        }

        public String getUrl_Src() {
            return Url_Src;
        }
    }
}
