/*
 * Holds the server's reply to a pre-login request as a plain bean: status fields, upgrade details
 * (version text, a description and a list of Upfile entries), server addresses in a nested Host,
 * and a set of int switches. Most accessors return fields unchanged. The exceptions are
 * getLogintype, getLoginPort and getPushPort, which parse stored strings and fall back to 80, and
 * the Host-backed getters, which return empty strings while Serverhost is null. No method here
 * assigns Serverhost or Files, so both stay null until something sets them directly.
 */
package com.evvonex.im.vo.jsonbody;

import android.text.TextUtils;

import java.util.List;

public class PreloginResult {

    public static final String MAINTENANCE = "Maintenance";
    public static final String RESTYPE_ADVICE_UP = "AdviceUp";
    public static final String RESTYPE_FORCE_UP = "ForceUp";
    public static final String RESTYPE_NONEED_UP = "Perlogin";

    /**
     * String fields start as empty strings rather than null, so their getters return "" when
     * nothing was assigned; Err starts at 0.
     */
    private int Err = 0;
    private String why = "";
    private String ResType = "";
    private String Remark = "";

    private String Logintype = "";
    private String ImageHost = "";
    private String UpURL = "";
    private String DownURL = "";
    private String Registrable = "";
    private String ServerVersion = "";
    private String Elogo = "";

    /**
     * Read only through the getters below, which null-check it; with no setter, while it is null
     * every address getter returns "" and both port getters return 80.
     */
    private Host Serverhost = null;

    private String Imname = "";
    private String Bgimage = "";
    private String Ename = "";

    private String VersionName = "";
    private String Description = "";
    /**
     * Null by default and without a setter, so getFiles can return null rather than an empty list.
     */
    private List<Upfile> Files = null;

    /**
     * These switches start at 1 except RedBag and offline, which start at 0; their setters store
     * any int without range checks.
     */
    private int Attention = 1;
    private int Tools = 1;
    private int RedBag = 0;
    private int offline = 0;
    private int Service = 1;

    private int Creategroup = 1;

    private int Private = 1;

    private int Plan = 1;

    private int Activity = 1;
    
    private int serverMessageContentMode = 1;
    
    
    
    public int getErr() {
        return Err;
    }

    public void setErr(int err) {
        this.Err = err;
    }

    public String getWhy() {
        return why;
    }

    public void setWhy(String why) {
        this.why = why;
    }

    public String getResType() {
        return ResType;
    }

    public void setResType(String resType) {
        this.ResType = resType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        this.VersionName = versionName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    /**
     * Parses the stored Logintype text as a byte and returns 80 when the text is null, empty or
     * holds any non-digit; for example "12" gives 12, while "-1" or "1a" fail isDigitsOnly and
     * give 80.
     */
    public byte getLogintype() {
        byte type = 80;
        if (!TextUtils.isEmpty(Logintype) && TextUtils.isDigitsOnly(Logintype)) {
            type = Byte.valueOf(Logintype);
        }
        return type;
    }

    /**
     * Stores the raw text; parsing happens on each getLogintype call, so toString shows this text,
     * not the parsed byte.
     */
    public void setLogintype(String logintype) {
        this.Logintype = logintype;
    }

    public String getImageHost() {
        return ImageHost;
    }

    public void setImageHost(String imageHost) {
        this.ImageHost = imageHost;
    }

    public String getUpurl() {
        return UpURL;
    }

    public void setUpurl(String upurl) {
        this.UpURL = upurl;
    }

    public String getDownurl() {
        return DownURL;
    }

    public void setDownurl(String downurl) {
        this.DownURL = downurl;
    }

    public String getRegistrable() {
        return Registrable;
    }

    public void setRegistrable(String registrable) {
        this.Registrable = registrable;
    }

    public String getServerVersion() {
        return ServerVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.ServerVersion = serverVersion;
    }

    public String getElogo() {
        return Elogo;
    }

    public void setElogo(String elogo) {
        this.Elogo = elogo;
    }

    /**
     * Reads Host's package-private fields directly and returns "" instead of failing when
     * Serverhost is null; a Host field that was itself set to null is returned as null.
     */
    public String getServerName() {
        return Serverhost == null ? "" : Serverhost.ServerName;
    }

    public String getOutterIP() {
        return Serverhost == null ? "" : Serverhost.OutterIP;
    }

    public String getInnerIP() {
        return Serverhost == null ? "" : Serverhost.InnerIP;
    }

    /**
     * Same rule as getLogintype but as an int: 80 unless Serverhost exists and LoginPort is
     * non-empty and all digits, so "8080" gives 8080 while " 8080" with a leading space gives 80.
     */
    public int getLoginPort() {

        int lPort=80;
        if (Serverhost != null&&!TextUtils.isEmpty(Serverhost.LoginPort)&&TextUtils.isDigitsOnly(Serverhost.LoginPort)){

            lPort=Integer.valueOf(Serverhost.LoginPort);
        }

        return lPort;
    }

    /**
     * Mirrors getLoginPort for PushPort, with the same default of 80 when the host is missing or
     * the text is empty or not all digits.
     */
    public int getPushPort() {

        int pPort=80;
        if(Serverhost != null&&!TextUtils.isEmpty(Serverhost.PushPort)&&TextUtils.isDigitsOnly(Serverhost.PushPort)){

            pPort=Integer.valueOf(Serverhost.PushPort);
        }

        return pPort;
    }

    /**
     * Returns the stored list itself, so changes callers make to it show up in this object.
     */
    public List<Upfile> getFiles() {
        return Files;
    }

    public String getImname() {
        return Imname;
    }

    public void setImname(String imname) {
        this.Imname = imname;
    }

    public String getBgimage() {
        return Bgimage;
    }

    public void setBgimage(String bgimage) {
        this.Bgimage = bgimage;
    }

    public String getEname() {
        return Ename;
    }

    public void setEname(String ename) {
        this.Ename = ename;
    }

    public int getRedBag() {
        return RedBag;
    }

    public void setRedBag(int redBag) {
        this.RedBag = redBag;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getAttention() {
        return Attention;
    }

    public void setAttention(int attention) {
        Attention = attention;
    }

    public int getTools() {
        return Tools;
    }

    public void setTools(int tools) {
        Tools = tools;
    }

    public int getService() {
        return Service;
    }

    public void setService(int service) {
        Service = service;
    }

    public int getCreategroup() {
        return Creategroup;
    }

    public void setCreategroup(int creategroup) {
        Creategroup = creategroup;
    }

    public int getPrivate() {
        return Private;
    }

    public void setPrivate(int aPrivate) {
        Private = aPrivate;
    }

    public int getPlan() {
        return Plan;
    }

    public void setPlan(int plan) {
        Plan = plan;
    }

    public int getActivity() {
        return Activity;
    }

    public void setActivity(int activity) {
        Activity = activity;
    }

    public int getServerMessageContentMode() {
		return serverMessageContentMode;
	}

	public void setServerMessageContentMode(int serverMessageContentMode) {
		this.serverMessageContentMode = serverMessageContentMode;
	}

	/**
	 * A non-static inner class, so each Upfile instance is bound to an enclosing PreloginResult
	 * and creating one outside needs an outer instance (outer.new Upfile()); Size is kept as text,
	 * not a number.
	 */
	public class Upfile {

        String HashCode = "";
        String Name = "";
        String Size = "";
        String Type = "";
        String Url = "";

        public String getHashCode() {
            return HashCode;
        }

        public void setHashCode(String hashCode) {
            this.HashCode = hashCode;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String size) {
            this.Size = size;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            this.Type = type;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            this.Url = url;
        }

        @Override
        public String toString() {
            return "Upfile [HashCode=" + HashCode + ", Name=" + Name
                    + ", Size=" + Size + ", Type=" + Type + ", Url=" + Url + "]";
        }
    }

    /**
     * Package-private and non-static, with setters but no getters, so outside this package its
     * values are reachable only through the outer class's address and port getters.
     */
    class Host {

        String ServerName = "";
        String OutterIP = "";
        String InnerIP = "";
        String LoginPort = "";
        String PushPort = "";

        public void setServerName(String serverName) {
            this.ServerName = serverName;
        }

        public void setOutterIP(String outterIP) {
            this.OutterIP = outterIP;
        }

        public void setInnerIP(String innerIP) {
            this.InnerIP = innerIP;
        }

        public void setLoginPort(String loginPort) {
            this.LoginPort = loginPort;
        }

        public void setPushPort(String pushPort) {
            this.PushPort = pushPort;
        }

        @Override
        public String toString() {
            return "Host [ServerName=" + ServerName + ", OutterIP=" + OutterIP
                    + ", InnerIP=" + InnerIP + ", LoginPort=" + LoginPort
                    + ", PushPort=" + PushPort + "]";
        }
    }

    /**
     * Prints Logintype as stored text rather than the parsed byte; Serverhost and Files print
     * through Host.toString and the list's own toString, which calls Upfile.toString, or as null.
     */
    @Override
    public String toString() {
        return "PreloginResult{" +
                "Err=" + Err +
                ", why='" + why + '\'' +
                ", ResType='" + ResType + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Logintype='" + Logintype + '\'' +
                ", ImageHost='" + ImageHost + '\'' +
                ", UpURL='" + UpURL + '\'' +
                ", DownURL='" + DownURL + '\'' +
                ", Registrable='" + Registrable + '\'' +
                ", ServerVersion='" + ServerVersion + '\'' +
                ", Elogo='" + Elogo + '\'' +
                ", Serverhost=" + Serverhost +
                ", Imname=" + Imname +
                ", Bgimage=" + Bgimage +
                ", Ename=" + Ename +
                ", VersionName='" + VersionName + '\'' +
                ", Description='" + Description + '\'' +
                ", Files=" + Files +
                ", Attention=" + Attention +
                ", Tools=" + Tools +
                ", RedBag=" + RedBag +
                ", offline=" + offline +
                ", Service=" + Service +
                ", Creategroup=" + Creategroup +
                ", Private=" + Private +
                ", Plan=" + Plan +
                ", Activity=" + Activity +
                ", serverMessageContentMode=" + serverMessageContentMode +
                '}';
    }
}
