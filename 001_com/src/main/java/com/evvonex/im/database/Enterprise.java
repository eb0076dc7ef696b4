/*
 * Represents an enterprise in the ENTERPRISE table, keyed by its enterprise ID, and exposes it
 * through the BuddyShow accessors so it can be shown like a contact. Data arrives from an
 * EnterpriseBean: the constructor fixes the ID and then merges the bean, and update can merge
 * later beans into an existing object, copying only the fields the bean marks as set. The display
 * accessors map onto enterprise fields: the short name by default, the introduction as signature,
 * and as portrait the logo, resolved against the image server by enterprise ID.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.EnterpriseBean;
import com.evvonex.im.utils.HttpUrlPathUtil;

/**
 * 描述: Enterprise.java描述：企业信息 功能：企业信息bean
 * 
 */
@DatabaseTable(tableName = "ENTERPRISE")
public class Enterprise extends BuddyShow {

	private static final long serialVersionUID = -3053319354957824498L;

	/**
	 * Every constructor chains here, so the inherited uType is ENTERPRISE.
	 */
	public Enterprise() {
		super();
		this.uType = UserType.ENTERPRISE;
	}

	public Enterprise(EnterpriseBean eb) {
		this();
		// The ID is copied even when the bean does not flag it as set, so the key always comes
		// from the bean; update then copies it again only if it is flagged.
		this.setEnterpriseID(eb.getEnterpriseID());
		update(eb);
	}

	/**
	 * Each field is guarded by its isSet flag. A bean carrying only a new phone number changes
	 * phone and nothing else, and an unset field never clears a stored value.
	 */
	public void update(EnterpriseBean eb) {
		if (eb.isSetEnterpriseID()) {
			this.setEnterpriseID(eb.getEnterpriseID());
		}
		if (eb.isSetFullName()) {
			this.setFullName(eb.getFullName());
		}
		if (eb.isSetShortName()) {
			this.setShortName(eb.getShortName());
		}
		if (eb.isSetKeyWords()) {
			this.setKeyWords(eb.getKeyWords());
		}
		if (eb.isSetSector()) {
			this.setSector(eb.getSector());
		}
		if (eb.isSetSectorDetail()) {
			this.setSectorDetail(eb.getSectorDetail());
		}
		if (eb.isSetType()) {
			this.setType(eb.getType());
		}
		if (eb.isSetProvinceID()) {
			this.setProvinceID(eb.getProvinceID());
		}
		if (eb.isSetCityID()) {
			this.setCityID(eb.getCityID());
		}
		if (eb.isSetAreaID()) {
			this.setAreaID(eb.getAreaID());
		}
		if (eb.isSetAddress()) {
			this.setAddress(eb.getAddress());
		}
		if (eb.isSetPostcode()) {
			this.setPostcode(eb.getPostcode());
		}
		if (eb.isSetPhone()) {
			this.setPhone(eb.getPhone());
		}
		if (eb.isSetFax()) {
			this.setFax(eb.getFax());
		}
		if (eb.isSetEmail()) {
			this.setEmail(eb.getEmail());
		}
		if (eb.isSetHomepage()) {
			this.setHomepage(eb.getHomepage());
		}
		if (eb.isSetIntroduction()) {
			this.setIntroduction(eb.getIntroduction());
		}
		if (eb.isSetLogUrl()) {
			this.setLogUrl(eb.getLogUrl());
		}
		if (eb.isSetStatus()) {
			this.setStatus(eb.getStatus());
		}
		if (eb.isSetCreationDate()) {
			this.setCreationDate(eb.getCreationDate());
		}
		if (eb.isSetUpdatedDate()) {
			this.setUpdatedDate(eb.getUpdatedDate());
		}
	}

	/**
	 * Defaults to the short name; getName(true) returns the full name instead, and either may be
	 * null.
	 */
	@Override
	public String getName() {
		return getName(false);
	}

	@Override
	public String getName(boolean isFull) {
		return isFull ? getFullName() : getShortName();
	}

	@Override
	public long getSelfID() {
		return getEnterpriseID();
	}

	/**
	 * This and getLogUrl both end in getPortraitUrl(true), so callers get the expanded image URL
	 * rather than the stored value.
	 */
	@Override
	public String getPortraitUrl() {
		return getLogUrl();
	}

	@Override
	public String getSign() {
		return getIntroduction();
	}

	@Override
	public byte getSex() {
		return 0;
	}

	/**
	 * id = true makes this the primary key, with the value supplied by the code rather than
	 * generated, so it has to be set before the row is written.
	 */
	@DatabaseField(id = true)
	private long enterpriseID = 0;
	@DatabaseField
	private String fullName = null;
	@DatabaseField
	private String shortName = null;
	@DatabaseField
	private String keyWords = null;
	@DatabaseField
	private long sector = 0;
	@DatabaseField
	private long sectorDetail = 0;
	@DatabaseField
	private byte type = 0;
	@DatabaseField
	private long provinceID = 0;
	@DatabaseField
	private long cityID = 0;
	@DatabaseField
	private long areaID = 0;
	@DatabaseField
	private String address = null;
	@DatabaseField
	private String postcode = null;
	@DatabaseField
	private String phone = null;
	@DatabaseField
	private String fax = null;
	@DatabaseField
	private String email = null;
	@DatabaseField
	private String homepage = null;
	@DatabaseField
	private String introduction = null;
	@DatabaseField
	private String logUrl = null;
	@DatabaseField
	private byte status = 0;
	@DatabaseField
	private long creationDate = 0;
	@DatabaseField
	private long updatedDate = 0;

	public long getEnterpriseID() {
		return enterpriseID;
	}

	public void setEnterpriseID(long enterpriseID) {
		this.enterpriseID = enterpriseID;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public long getSector() {
		return sector;
	}

	public void setSector(long sector) {
		this.sector = sector;
	}

	public long getSectorDetail() {
		return sectorDetail;
	}

	public void setSectorDetail(long sectorDetail) {
		this.sectorDetail = sectorDetail;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public long getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(long provinceID) {
		this.provinceID = provinceID;
	}

	public long getCityID() {
		return cityID;
	}

	public void setCityID(long cityID) {
		this.cityID = cityID;
	}

	public long getAreaID() {
		return areaID;
	}

	public void setAreaID(long areaID) {
		this.areaID = areaID;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * Overrides the BuddyShow accessor, so generic contact code reads the enterprise e-mail
	 * directly.
	 */
	@Override
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * Returns the expanded URL; the raw stored value is available only through
	 * getPortraitUrl(false).
	 */
	public String getLogUrl() {
		return getPortraitUrl(true);
	}

	/**
	 * With isFull and a non-empty logo reference, HttpUrlPathUtil builds the image server URL from
	 * the enterprise ID and the reference. Otherwise the stored value, null or empty included, is
	 * returned as is.
	 */
	public String getPortraitUrl(boolean isFull) {
		if (isFull && !TextUtils.isEmpty(logUrl)) {
			return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(), logUrl);
		}
		return logUrl;
	}

	public void setLogUrl(String logUrl) {
		this.logUrl = logUrl;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
	}

	public long getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(long updatedDate) {
		this.updatedDate = updatedDate;
	}

	/**
	 * Prints the stored logUrl, not the expanded URL that getLogUrl returns.
	 */
	@Override
	public String toString() {
		return "Enterprise [enterpriseID=" + enterpriseID + ", fullName="
				+ fullName + ", shortName=" + shortName + ", keyWords="
				+ keyWords + ", sector=" + sector + ", sectorDetail="
				+ sectorDetail + ", type=" + type + ", provinceID="
				+ provinceID + ", cityID=" + cityID + ", areaID=" + areaID
				+ ", address=" + address + ", postcode=" + postcode
				+ ", phone=" + phone + ", fax=" + fax + ", email=" + email
				+ ", homepage=" + homepage + ", introduction=" + introduction
				+ ", logUrl=" + logUrl + ", status=" + status
				+ ", creationDate=" + creationDate + ", updatedDate="
				+ updatedDate + "]";
	}

}
