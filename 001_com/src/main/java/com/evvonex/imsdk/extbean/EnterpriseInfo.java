/*
 * Describes one enterprise: its ID, full and short names, keywords, address with area, city and
 * province IDs, creation and update dates, contact details, introduction, logo link, sector fields
 * and status and type bytes. Each field has only a setter, which stores the value with no check.
 */
package com.evvonex.imsdk.extbean;

public class EnterpriseInfo {
    private long enterpriseID;
    private String fullName;
    private String shortName;
    private String keyWords;
    private String address;
    /**
     * Area, city and province are separate numeric IDs; nothing here ties them together, so any
     * combination is accepted.
     */
    private long areaID;
    private long cityID;
    private long provinceID;
    /**
     * Dates are kept as strings in whatever format the source supplies; no parsing or checking
     * happens here.
     */
    private String creationDate;
    private String updatedDate;
    private String email;
    private String fax;
    private String homepage;
    private String introduction;
    private String logUrl;
    private String phone;
    private String postcode;
    private String sector;
    private String sectorDetail;
    /**
     * Status and type are single bytes holding codes in the range -128..127; this class does not
     * define what the values mean.
     */
    private byte status;
    private byte type;

    public void setEnterpriseID(long enterpriseID) {
        this.enterpriseID = enterpriseID;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaID(long areaID) {
        this.areaID = areaID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }

    public void setProvinceID(long provinceID) {
        this.provinceID = provinceID;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public void setSectorDetail(String sectorDetail) {
        this.sectorDetail = sectorDetail;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
