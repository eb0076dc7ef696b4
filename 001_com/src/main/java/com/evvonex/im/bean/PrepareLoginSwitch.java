/*
 * Holds the pre-login switches in typed form as int flags and two strings. Each has a starting
 * value, so an object is usable before any setter runs. Most feature switches start at 1, redBag
 * and offLine start at SWITCH_CLOSE, and elogo and diyIconName start as empty strings rather than
 * null.
 */
package com.evvonex.im.bean;

/**
 * 软件前置开关bean
 */

public class PrepareLoginSwitch {
    /**单key版本的开关用 */
    public static final int SWITCH_CLOSE = 0;
    /**默认值是 0：禁用退出登录*/
    public static final int OFFLINE_PWD_LOGIN = 0;
    /**1：禁用密码登录*/
    public static final int OFFLINE_NOT_PWD_LOGIN = 1;
    /**2：开启离线登录*/
    public static final int OFFLINE_NOT_ALLOW = 2;

    /**
     * Both start at SWITCH_CLOSE, which is 0; for offLine that equals OFFLINE_PWD_LOGIN, so a
     * fresh object already carries that offline mode.
     */
    private int redBag = SWITCH_CLOSE;
    private int offLine = SWITCH_CLOSE;
    /**企业logo链接地址 */
    private String elogo = "";
    private int attention = 1;
    private int tools = 1;
    private int service = 1;
    private int createGroup = 1;
    /**
     * Named privateSwitch because private is a Java keyword and cannot be a field name;
     * getPrivateSwitch and setPrivateSwitch follow that name.
     */
    private int privateSwitch = 1;
    private int plan = 1;
    private int activity = 1;
    private int contentMode = 1;
    /**自定义icon的名字 */
    private String diyIconName = "";
    /**自定义icon的显示类型 */
    private int diyIconStyle = 0;

    public String getDiyIconName() {
        return diyIconName;
    }

    public void setDiyIconName(String diyIconName) {
        this.diyIconName = diyIconName;
    }

    public int getDiyIconStyle() {
        return diyIconStyle;
    }

    public void setDiyIconStyle(int diyIconStyle) {
        this.diyIconStyle = diyIconStyle;
    }

    public int getRedBag() {
        return redBag;
    }

    public void setRedBag(int redBag) {
        this.redBag = redBag;
    }

    public int getOffLine() {
        return offLine;
    }

    public void setOffLine(int offLine) {
        this.offLine = offLine;
    }

    /**
     * Returns an empty string on a fresh object, so callers need no null check unless setElogo was
     * given null; getDiyIconName behaves the same way.
     */
    public String getElogo() {
        return elogo;
    }

    public void setElogo(String elogo) {
        this.elogo = elogo;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getTools() {
        return tools;
    }

    public void setTools(int tools) {
        this.tools = tools;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getCreateGroup() {
        return createGroup;
    }

    public void setCreateGroup(int createGroup) {
        this.createGroup = createGroup;
    }

    public int getPrivateSwitch() {
        return privateSwitch;
    }

    public void setPrivateSwitch(int privateSwitch) {
        this.privateSwitch = privateSwitch;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getContentMode() {
        return contentMode;
    }

    public void setContentMode(int contentMode) {
        this.contentMode = contentMode;
    }
}
