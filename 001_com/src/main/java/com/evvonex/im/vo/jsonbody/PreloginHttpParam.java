/*
 * Plain holder of ten String fields describing the client and its previous session, such as
 * version, device, network type, locale, login type and last account, with no logic beyond
 * getters, setters and toString.
 */
package com.evvonex.im.vo.jsonbody;

public class PreloginHttpParam {
    /**
     * Every field starts as the empty string, so getters return "" rather than null until a setter
     * stores something else. Setters accept null without checks.
     */
    private String Version = "";// 版本
    private String Device = "";// 设备信息 （android）
    private String NetType = "";// 上次网路类型 （wifi，3g）
    private String Local = "";// 当前国际化
    private String MacAddr = "";// 用户MAC地址
    private String Mark = "";
    private String LoginType = "";//Android:android l:login g:wechat c:ceod
    private String UID = "";// 用户uid
    private String CookieT = "";// 获取后台时间cookie
    private String AcCount = "";// 上次使用账号

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getNetType() {
        return NetType;
    }

    public void setNetType(String netType) {
        NetType = netType;
    }

    public String getLocal() {
        return Local;
    }

    public void setLocal(String local) {
        Local = local;
    }

    public String getMacAddr() {
        return MacAddr;
    }

    public void setMacAddr(String macAddr) {
        MacAddr = macAddr;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public String getLoginType() {
        return LoginType;
    }

    public void setLoginType(String loginType) {
        LoginType = loginType;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getCookieT() {
        return CookieT;
    }

    public void setCookieT(String cookieT) {
        CookieT = cookieT;
    }

    public String getAcCount() {
        return AcCount;
    }

    public void setAcCount(String acCount) {
        AcCount = acCount;
    }

    /**
     * Wraps each value in single quotes, so an empty field shows as '' and a null one as 'null'.
     */
    @Override
    public String toString() {
        return "PreloginHttpParam{" +
                "Version='" + Version + '\'' +
                ", Device='" + Device + '\'' +
                ", NetType='" + NetType + '\'' +
                ", Local='" + Local + '\'' +
                ", MacAddr='" + MacAddr + '\'' +
                ", Mark='" + Mark + '\'' +
                ", LoginType='" + LoginType + '\'' +
                ", UID='" + UID + '\'' +
                ", CookieT='" + CookieT + '\'' +
                ", AcCount='" + AcCount + '\'' +
                '}';
    }
}
