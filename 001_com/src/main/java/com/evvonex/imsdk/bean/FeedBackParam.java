/*
 * Describes a feedback report: the client and system versions, the person who reports it, the
 * question details, a log link and a screenshot. The class offers getters only.
 */
package com.evvonex.imsdk.bean;

public class FeedBackParam {
    /**
     * Nothing in this class assigns a field, so a new instance returns zero for every number and
     * null for every string.
     */
    private long ID;
    private String clientVersion;
    /**
     * The creation date is kept as a String, so no date parsing or checking happens here.
     */
    private String createDate;
    /**
     * isNecessary is a byte, not a boolean, and this class gives its values no meaning.
     */
    private byte isNecessary;
    private String logUrl;
    private String operatingSystem;
    private String operatingSystemVersion;
    private long personID;
    private String personName;
    private String personOrg;
    private String questionDescription;
    private long questionID;
    private String questionName;
    private String screenPic;

    public long getID() {
        return ID;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCreateDate() {
        return createDate;
    }

    public byte getIsNecessary() {
        return isNecessary;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getOperatingSystemVersion() {
        return operatingSystemVersion;
    }

    public long getPersonID() {
        return personID;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonOrg() {
        return personOrg;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public long getQuestionID() {
        return questionID;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getScreenPic() {
        return screenPic;
    }
}
