/*
 * A node of an organization tree, stored in table ORGANIZATION and linked by parentOrgID and leaf,
 * that extends BuddyShow so it can be listed next to users. Server data comes in through
 * update(OrganizationBean), which copies only the fields the bean marks as set. orgUserNum packs a
 * member count into its low 28 bits and uses bit 28 as a flag meaning the count includes
 * sub-organizations; getOrgUserNum removes that flag before returning. setOrgName keeps
 * orgNamePinyin in step with the name.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.OrganizationBean;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.PinyinUtils;

import java.util.List;

@DatabaseTable(tableName = "ORGANIZATION")
public class Organization extends BuddyShow {

	private static final long serialVersionUID = 1092698400645221702L;
	/**
	 * The database generates _id; orgID is a plain column, so this table does not enforce one row
	 * per organization.
	 */
	@DatabaseField(generatedId = true)
	private int _id = 0; // id
	@DatabaseField
	private long orgID = 0;// 组织ID
	@DatabaseField
	private long enterpriseID = 0;// 企业ID
	@DatabaseField
	private String orgName = null;// 组织名称

	@DatabaseField
	private String orgCode = null;// 组织代码
	/**
	 * When leaf is 2, isContaintSub is true and setOrgUserNum always sets the flag, whatever
	 * countSub says.
	 */
	@DatabaseField
	private byte leaf = 0;// 是否是子节点(底层org为leaf=2)
	@DatabaseField
	private long parentOrgID = 0;// 组织父节点
	@DatabaseField
	private String remark = null;// 备注

	@DatabaseField
	private long orderNum = 0;// 排序
	@DatabaseField
	private String orgNamePinyin = null;// 组织名称拼音
	@DatabaseField
	private int orgUserNum = 0;// 组织下属User数量
	@DatabaseField
	private int orgSubOrgNum = 0;// 组织下属Org数量
	
	@DatabaseField
	private String orgSubUserIDs = null;
	
	// flag bit in orgUserNum marking that sub-organizations are counted
	private final int COUNT_SUB_MARK = 0x10000000;

	public Organization() {
		super();
		// uType comes from BuddyShow and marks this entry as an organization, not a user.
		uType = BuddyShow.UserType.ORGANIZATION ; 
	}

	public Organization(OrganizationBean ob) {
		this();
		this.update(ob);
	}

	/**
	 * Fields the bean leaves unset keep their current values. orderNum, the counts and
	 * orgSubUserIDs are never changed here. Setting the name also recomputes the pinyin.
	 */
	public void update(OrganizationBean ob) {
		if (ob.isSetOrgID())
			setOrgID(ob.getOrgID());
		if (ob.isSetEnterpriseID())
			setEnterpriseID(ob.getEnterpriseID());
		if (ob.isSetOrgName())
			setOrgName(ob.getOrgName());
		if (ob.isSetOrgCode())
			setOrgCode(ob.getOrgCode());
		if (ob.isSetOrgName())
			setOrgName(ob.getOrgName());
		if (ob.isSetLeaf())
			setLeaf(ob.getLeaf());
		if (ob.isSetParentOrgID())
			setParentOrgID(ob.getParentOrgID());
		if (ob.isSetRemark())
			setRemark(ob.getRemark());
		if (ob.isSetOrgCode())
			setOrgCode(ob.getOrgCode());

	}

	public int getID() {
		return _id;
	}

	public long getOrgID() {
		return orgID;
	}

	public void setOrgID(long orgID) {
		this.orgID = orgID;
	}

	public long getEnterpriseID() {
		return enterpriseID;
	}

	public void setEnterpriseID(long enterpriseID) {
		this.enterpriseID = enterpriseID;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
		// The pinyin is recomputed on every name change; a later call to setOrgNamePinyin can
		// overwrite it.
		this.orgNamePinyin = PinyinUtils.convert2Pinyin(this.orgName);
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public byte getLeaf() {
		return leaf;
	}

	public void setLeaf(byte leaf) {
		this.leaf = leaf;
	}

	public long getParentOrgID() {
		return parentOrgID;
	}

	public void setParentOrgID(long parentOrgID) {
		this.parentOrgID = parentOrgID;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(long orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrgNamePinyin() {
		return orgNamePinyin;
	}

	public void setOrgNamePinyin(String orgNamePinyin) {
		this.orgNamePinyin = orgNamePinyin;
	}
	
	
	/**
	 * For example, orgUserNum 0x10000005 gives true, and so does any count when leaf is 2.
	 */
	public boolean isContaintSub(){
		return (orgUserNum & COUNT_SUB_MARK) != 0 ||
				this.leaf == 2;
	}

	/**
	 * The top four bits are masked off, so 0x10000005 returns 5.
	 */
	public int getOrgUserNum() {
		return orgUserNum & 0x0fffffff;
	}

	public void setOrgUserNum(int orgUserNum) {
		// countSub is false, so the flag is set only when leaf is 2; otherwise any flag from an
		// earlier value is cleared.
		this.setOrgUserNum(orgUserNum, false);
	}

	/**
	 * leaf must already be set for the leaf == 2 rule to apply. A count must stay below 0x10000000
	 * (268435456), or it runs into the flag bit and the getter cuts it short.
	 */
	private void setOrgUserNum(int orgUserNum, boolean countSub) {
		if (countSub || this.leaf == 2) {
			this.orgUserNum = orgUserNum | COUNT_SUB_MARK;
		}else{
			this.orgUserNum = orgUserNum;
		}
	}

	public int getSubOrgNum() {
		return orgSubOrgNum;
	}

	public void setSubOrgNum(int orgSubOrgNum) {
		this.orgSubOrgNum = orgSubOrgNum;
	}

	public String getOrgSubUserIDs() {
		return orgSubUserIDs;
	}

	public void setOrgSubUserIDs(String orgSubUserIDs) {
		this.orgSubUserIDs = orgSubUserIDs;
		// Whatever StringUtils.countString returns for the string becomes the count, with the flag
		// set only when leaf is 2.
		this.setOrgUserNum( StringUtils.countString(orgSubUserIDs));
	}

	public void setOrgSubUserIDs(List<Long> orgUserIDs, boolean countSub) {
		// When the list is null, the string is still replaced but the count keeps its old value.
		this.orgSubUserIDs = StringUtils.changeIDsToString(orgUserIDs);
		if (orgUserIDs != null)
			this.setOrgUserNum(orgUserIDs.size(), countSub);
	}

	@Override
	public String toString() {
		return "Organization [_id=" + _id + ", orgID=" + orgID
				+ ", enterpriseID=" + enterpriseID + ", orgName=" + orgName
				+ ", orgCode=" + orgCode + ", leaf=" + leaf + ", parentOrgID="
				+ parentOrgID
				+ ", remark=" + remark + ", orderNum=" + orderNum
				+ ", orgNamePinyin=" + orgNamePinyin + ", orgUserNum="
				+ orgUserNum + ", orgSubOrgNum=" + orgSubOrgNum + ", orgSubUserIDs=" 
				+ orgSubUserIDs + "]";
	}

	@Override
	public String getName() {
		return this.getName(false);
	}
	
	@Override
	public String getName(boolean isFull) {
		// For example, a name of Sales with ID 12 gives "Sales(12)" in full form and "Sales"
		// otherwise.
		return isFull ? this.getOrgName() + "("+ this.getOrgID() + ")" : this.getOrgName();
	}

	@Override
	public long getSelfID() {
		return this.getOrgID();
	}

	@Override
	public String getPortraitUrl() {
		// An organization has no portrait, so callers get null here.
		return null;
	}

	@Override
	public byte getSex() {
		return 0;
	}

	@Override
	public String getSign() {
		return this.getRemark();
	}
}
