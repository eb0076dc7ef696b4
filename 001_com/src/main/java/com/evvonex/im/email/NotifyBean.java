/*
 * Carries the details of one new mail as a plain bean: sender names and address, host, subject,
 * time, unread count, account uuid, folder and message uid, plus phone numbers. Every value is a
 * String, including the count and time. Some fields have only setters, so they can be filled but
 * not read back through this class.
 */
package com.evvonex.im.email;

/**
 * 注释：邮件客户端通知的一封新邮件 (MailReceiver)
 */
public class NotifyBean {
    /**
     * The array is stored as given, so later changes to the caller's array show here too.
     */
    private String[] phones;
    private String phone;
    private String personal;
    private String address;
    private String hostname;
    private String sender;
    private String subject;
    private String time;
    /**
     * Held as text; a reader must parse it to get a number.
     */
    private String unreadCount;
    private String type;
    private String accountUuid;
    private String folderName;
    private String uid;

    public void setPhones(String[] phones) {
        this.phones = phones;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
