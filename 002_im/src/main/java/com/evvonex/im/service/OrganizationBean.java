/*
 * Holds one organization record of twenty optional fields and moves it through Apache Thrift
 * protocols and Java serialization. Each of the thirteen numeric fields pairs a public value with
 * a bit in __isset_bitfield. Each of the seven string fields counts as present exactly when it is
 * non-null. The accessors, equals, hashCode, compareTo, toString and both wire schemes all consult
 * that presence rather than the raw value. read and write pick a scheme by the protocol's scheme
 * class: the standard scheme writes tagged fields and skips unknown ones on read, while the tuple
 * scheme writes a 20-bit presence mask followed by bare values in field-id order. Java
 * serialization is routed through the compact protocol by writeObject and readObject.
 */
package com.evvonex.im.service;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect it through the _Fields
 * constants. Comparable and equals both treat whether a field is present as part of its value, so
 * two beans with the same raw numbers can still differ.
 */
public class OrganizationBean implements TBase<OrganizationBean, OrganizationBean._Fields>, Serializable, Cloneable, Comparable<OrganizationBean> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme; the tuple scheme never
   * writes it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("OrganizationBean");

  /**
   * Each descriptor carries a field's name, wire type and id, and the standard writer emits it
   * ahead of the value. The reader matches on id and type only, so an id or type changed here must
   * also change in _Fields, the read switch and every peer, or values land in the wrong field or
   * get skipped.
   */
  private static final TField ORG_ID_FIELD_DESC = new TField("OrgID", TType.I64, (short)1);
  private static final TField ENTERPRISE_ID_FIELD_DESC = new TField("enterpriseID", TType.I64, (short)2);
  private static final TField ORG_NAME_FIELD_DESC = new TField("orgName", TType.STRING, (short)3);
  private static final TField ORG_CODE_FIELD_DESC = new TField("orgCode", TType.STRING, (short)4);
  private static final TField LEAF_FIELD_DESC = new TField("leaf", TType.BYTE, (short)5);
  private static final TField PARENT_ORG_ID_FIELD_DESC = new TField("parentOrgID", TType.I64, (short)6);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)7);
  private static final TField ORDER_NUM_FIELD_DESC = new TField("orderNum", TType.I64, (short)8);
  private static final TField BRANCH_ID_FIELD_DESC = new TField("branchID", TType.I64, (short)9);
  private static final TField DEPART_ID_FIELD_DESC = new TField("departID", TType.STRING, (short)10);
  private static final TField DEPART_LEVEL_FIELD_DESC = new TField("departLevel", TType.BYTE, (short)11);
  private static final TField SUB_ORG_NUM_FIELD_DESC = new TField("subOrgNum", TType.I64, (short)12);
  private static final TField SUB_USER_NUM_FIELD_DESC = new TField("subUserNum", TType.I64, (short)13);
  private static final TField IS_HIDDEN_FIELD_DESC = new TField("isHidden", TType.BYTE, (short)14);
  private static final TField PROVINCE_ID_FIELD_DESC = new TField("provinceID", TType.I64, (short)15);
  private static final TField PROVINCE_NAME_FIELD_DESC = new TField("provinceName", TType.STRING, (short)16);
  private static final TField CITY_ID_FIELD_DESC = new TField("cityID", TType.I64, (short)17);
  private static final TField CITY_NAME_FIELD_DESC = new TField("cityName", TType.STRING, (short)18);
  private static final TField AREA_ID_FIELD_DESC = new TField("areaID", TType.I64, (short)19);
  private static final TField AREA_NAME_FIELD_DESC = new TField("areaName", TType.STRING, (short)20);

  /**
   * Maps a scheme class to the factory that builds a reader/writer for it; read and write look the
   * entry up with the protocol's getScheme(). It is filled once during class initialisation and
   * only read afterwards, and only the standard and tuple schemes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new OrganizationBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new OrganizationBeanTupleSchemeFactory());
  }

  /**
   * Public fields can be assigned directly, but that bypasses the presence bit: bean.OrgID = 5
   * without setOrgIDIsSet(true) leaves isSetOrgID() false, so write omits it and equals ignores
   * it. A string assigned directly is present at once, because presence for strings is just a
   * non-null check.
   */
  public long OrgID; // optional
  public long enterpriseID; // optional
  /**
   * Present exactly when non-null; there is no separate bit for this or any other string field.
   */
  public String orgName; // optional
  public String orgCode; // optional
  /**
   * A single signed byte, range -128 to 127; nothing in the shown code restricts which values are
   * stored.
   */
  public byte leaf; // optional
  public long parentOrgID; // optional
  public String remark; // optional
  public long orderNum; // optional
  public long branchID; // optional
  /**
   * Unlike the other ID fields this one is a String, so it follows the null-means-absent rule
   * rather than using a presence bit.
   */
  public String departID; // optional
  public byte departLevel; // optional
  public long subOrgNum; // optional
  public long subUserNum; // optional
  /**
   * Held as a byte, not a boolean, so any value from -128 to 127 can be stored and compared.
   */
  public byte isHidden; // optional
  public long provinceID; // optional
  public String provinceName; // optional
  public long cityID; // optional
  public String cityName; // optional
  public long areaID; // optional
  public String areaName; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids run from 1 to 20 in declaration order and match the TField descriptors; the tuple scheme
     * uses bit position id - 1 for each constant.
     */
    ORG_ID((short)1, "OrgID"),
    ENTERPRISE_ID((short)2, "enterpriseID"),
    ORG_NAME((short)3, "orgName"),
    ORG_CODE((short)4, "orgCode"),
    LEAF((short)5, "leaf"),
    PARENT_ORG_ID((short)6, "parentOrgID"),
    REMARK((short)7, "remark"),
    ORDER_NUM((short)8, "orderNum"),
    BRANCH_ID((short)9, "branchID"),
    DEPART_ID((short)10, "departID"),
    DEPART_LEVEL((short)11, "departLevel"),
    SUB_ORG_NUM((short)12, "subOrgNum"),
    SUB_USER_NUM((short)13, "subUserNum"),
    IS_HIDDEN((short)14, "isHidden"),
    PROVINCE_ID((short)15, "provinceID"),
    PROVINCE_NAME((short)16, "provinceName"),
    CITY_ID((short)17, "cityID"),
    CITY_NAME((short)18, "cityName"),
    AREA_ID((short)19, "areaID"),
    AREA_NAME((short)20, "areaName");

    /**
     * Filled in the static block below from every constant; lookup is by exact, case-sensitive
     * name, so "OrgID" is found but "orgID" gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Any id outside 1 to 20, including 0 and negatives, falls to the default branch and yields
      // null.
      switch(fieldId) {
        case 1: // ORG_ID
          return ORG_ID;
        case 2: // ENTERPRISE_ID
          return ENTERPRISE_ID;
        case 3: // ORG_NAME
          return ORG_NAME;
        case 4: // ORG_CODE
          return ORG_CODE;
        case 5: // LEAF
          return LEAF;
        case 6: // PARENT_ORG_ID
          return PARENT_ORG_ID;
        case 7: // REMARK
          return REMARK;
        case 8: // ORDER_NUM
          return ORDER_NUM;
        case 9: // BRANCH_ID
          return BRANCH_ID;
        case 10: // DEPART_ID
          return DEPART_ID;
        case 11: // DEPART_LEVEL
          return DEPART_LEVEL;
        case 12: // SUB_ORG_NUM
          return SUB_ORG_NUM;
        case 13: // SUB_USER_NUM
          return SUB_USER_NUM;
        case 14: // IS_HIDDEN
          return IS_HIDDEN;
        case 15: // PROVINCE_ID
          return PROVINCE_ID;
        case 16: // PROVINCE_NAME
          return PROVINCE_NAME;
        case 17: // CITY_ID
          return CITY_ID;
        case 18: // CITY_NAME
          return CITY_NAME;
        case 19: // AREA_ID
          return AREA_ID;
        case 20: // AREA_NAME
          return AREA_NAME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an exception; for example id 21 throws
      // IllegalArgumentException with "Field 21 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ORGID_ISSET_ID = 0;
  /**
   * Each numeric field owns one distinct bit index from 0 to 12; sharing an index between two
   * fields would make setting one mark the other present.
   */
  private static final int __ENTERPRISEID_ISSET_ID = 1;
  private static final int __LEAF_ISSET_ID = 2;
  private static final int __PARENTORGID_ISSET_ID = 3;
  private static final int __ORDERNUM_ISSET_ID = 4;
  private static final int __BRANCHID_ISSET_ID = 5;
  private static final int __DEPARTLEVEL_ISSET_ID = 6;
  private static final int __SUBORGNUM_ISSET_ID = 7;
  private static final int __SUBUSERNUM_ISSET_ID = 8;
  private static final int __ISHIDDEN_ISSET_ID = 9;
  private static final int __PROVINCEID_ISSET_ID = 10;
  private static final int __CITYID_ISSET_ID = 11;
  private static final int __AREAID_ISSET_ID = 12;
  /**
   * Bit n records whether the numeric field with isset id n was assigned. A short holds 16 bits,
   * so indices 0 to 12 fit with three to spare. It starts at 0, meaning every numeric field is
   * absent.
   */
  private short __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.ORG_ID,_Fields.ENTERPRISE_ID,_Fields.ORG_NAME,_Fields.ORG_CODE,_Fields.LEAF,_Fields.PARENT_ORG_ID,_Fields.REMARK,_Fields.ORDER_NUM,_Fields.BRANCH_ID,_Fields.DEPART_ID,_Fields.DEPART_LEVEL,_Fields.SUB_ORG_NUM,_Fields.SUB_USER_NUM,_Fields.IS_HIDDEN,_Fields.PROVINCE_ID,_Fields.PROVINCE_NAME,_Fields.CITY_ID,_Fields.CITY_NAME,_Fields.AREA_ID,_Fields.AREA_NAME};
  /**
   * Per-field metadata (name, OPTIONAL requirement, wire type), exposed read-only for code that
   * inspects the struct generically.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields iterates in constant declaration order, which here is also
    // field-id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ORG_ID, new FieldMetaData("OrgID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ENTERPRISE_ID, new FieldMetaData("enterpriseID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ORG_NAME, new FieldMetaData("orgName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORG_CODE, new FieldMetaData("orgCode", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LEAF, new FieldMetaData("leaf", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.PARENT_ORG_ID, new FieldMetaData("parentOrgID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.REMARK, new FieldMetaData("remark", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_NUM, new FieldMetaData("orderNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.BRANCH_ID, new FieldMetaData("branchID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.DEPART_ID, new FieldMetaData("departID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEPART_LEVEL, new FieldMetaData("departLevel", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.SUB_ORG_NUM, new FieldMetaData("subOrgNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.SUB_USER_NUM, new FieldMetaData("subUserNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.IS_HIDDEN, new FieldMetaData("isHidden", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.PROVINCE_ID, new FieldMetaData("provinceID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.PROVINCE_NAME, new FieldMetaData("provinceName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CITY_ID, new FieldMetaData("cityID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CITY_NAME, new FieldMetaData("cityName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AREA_ID, new FieldMetaData("areaID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.AREA_NAME, new FieldMetaData("areaName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapped unmodifiable so callers cannot add or replace entries after initialisation.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class with FieldMetaData, so code holding only the class object
    // can look the field metadata up.
    FieldMetaData.addStructMetaDataMap(OrganizationBean.class, metaDataMap);
  }

  /**
   * Every numeric field starts at 0 with its bit clear and every string starts null, so a new bean
   * has no fields present.
   */
  public OrganizationBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public OrganizationBean(OrganizationBean other) {
    // Copying the whole bitfield first keeps presence identical. Raw numeric values are copied
    // even for unset fields, so an unset-but-stale value survives the copy. Strings are immutable,
    // so sharing the reference is a full copy.
    __isset_bitfield = other.__isset_bitfield;
    this.OrgID = other.OrgID;
    this.enterpriseID = other.enterpriseID;
    if (other.isSetOrgName()) {
      this.orgName = other.orgName;
    }
    if (other.isSetOrgCode()) {
      this.orgCode = other.orgCode;
    }
    this.leaf = other.leaf;
    this.parentOrgID = other.parentOrgID;
    if (other.isSetRemark()) {
      this.remark = other.remark;
    }
    this.orderNum = other.orderNum;
    this.branchID = other.branchID;
    if (other.isSetDepartID()) {
      this.departID = other.departID;
    }
    this.departLevel = other.departLevel;
    this.subOrgNum = other.subOrgNum;
    this.subUserNum = other.subUserNum;
    this.isHidden = other.isHidden;
    this.provinceID = other.provinceID;
    if (other.isSetProvinceName()) {
      this.provinceName = other.provinceName;
    }
    this.cityID = other.cityID;
    if (other.isSetCityName()) {
      this.cityName = other.cityName;
    }
    this.areaID = other.areaID;
    if (other.isSetAreaName()) {
      this.areaName = other.areaName;
    }
  }

  /**
   * Same as the copy constructor; the result shares no mutable state with this bean.
   */
  public OrganizationBean deepCopy() {
    return new OrganizationBean(this);
  }

  @Override
  public void clear() {
    // Unlike unsetX, clear also zeroes raw numeric values and nulls strings, so after clear every
    // getter returns 0 or null and every isSet check is false.
    setOrgIDIsSet(false);
    this.OrgID = 0;
    setEnterpriseIDIsSet(false);
    this.enterpriseID = 0;
    this.orgName = null;
    this.orgCode = null;
    setLeafIsSet(false);
    this.leaf = 0;
    setParentOrgIDIsSet(false);
    this.parentOrgID = 0;
    this.remark = null;
    setOrderNumIsSet(false);
    this.orderNum = 0;
    setBranchIDIsSet(false);
    this.branchID = 0;
    this.departID = null;
    setDepartLevelIsSet(false);
    this.departLevel = 0;
    setSubOrgNumIsSet(false);
    this.subOrgNum = 0;
    setSubUserNumIsSet(false);
    this.subUserNum = 0;
    setIsHiddenIsSet(false);
    this.isHidden = 0;
    setProvinceIDIsSet(false);
    this.provinceID = 0;
    this.provinceName = null;
    setCityIDIsSet(false);
    this.cityID = 0;
    this.cityName = null;
    setAreaIDIsSet(false);
    this.areaID = 0;
    this.areaName = null;
  }

  /**
   * Returns the stored value whether or not it is present; call isSetOrgID first to tell an absent
   * 0 from a real 0.
   */
  public long getOrgID() {
    return this.OrgID;
  }

  /**
   * Assigns and marks present in one step and returns this for chaining, as in new
   * OrganizationBean().setOrgID(7).setOrgName("HQ").
   */
  public OrganizationBean setOrgID(long OrgID) {
    this.OrgID = OrgID;
    setOrgIDIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and leaves the value in place: after setOrgID(7) then
   * unsetOrgID(), getOrgID() still returns 7 while isSetOrgID() is false.
   */
  public void unsetOrgID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORGID_ISSET_ID);
  }

  /** Returns true if field OrgID is set (has been assigned a value) and false otherwise */
  public boolean isSetOrgID() {
    // Reads bit 0 of the bitfield; the field's value plays no part in the answer.
    return EncodingUtils.testBit(__isset_bitfield, __ORGID_ISSET_ID);
  }

  /**
   * Flips only the bit; setOrgIDIsSet(true) on a fresh bean makes OrgID present with value 0.
   */
  public void setOrgIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORGID_ISSET_ID, value);
  }

  /**
   * Like every numeric getter, it returns the raw value even when the field is absent.
   */
  public long getEnterpriseID() {
    return this.enterpriseID;
  }

  public OrganizationBean setEnterpriseID(long enterpriseID) {
    this.enterpriseID = enterpriseID;
    setEnterpriseIDIsSet(true);
    return this;
  }

  public void unsetEnterpriseID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ENTERPRISEID_ISSET_ID);
  }

  /** Returns true if field enterpriseID is set (has been assigned a value) and false otherwise */
  public boolean isSetEnterpriseID() {
    return EncodingUtils.testBit(__isset_bitfield, __ENTERPRISEID_ISSET_ID);
  }

  public void setEnterpriseIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENTERPRISEID_ISSET_ID, value);
  }

  /**
   * Returns null when the field is absent.
   */
  public String getOrgName() {
    return this.orgName;
  }

  /**
   * Passing null makes the field absent, since presence for strings is the non-null check.
   */
  public OrganizationBean setOrgName(String orgName) {
    this.orgName = orgName;
    return this;
  }

  public void unsetOrgName() {
    this.orgName = null;
  }

  /** Returns true if field orgName is set (has been assigned a value) and false otherwise */
  public boolean isSetOrgName() {
    // Presence is derived from the reference itself, with no bit to keep in step.
    return this.orgName != null;
  }

  /**
   * Only false has an effect, nulling the value; true cannot make a null string present, because
   * there is nothing to mark.
   */
  public void setOrgNameIsSet(boolean value) {
    if (!value) {
      this.orgName = null;
    }
  }

  public String getOrgCode() {
    return this.orgCode;
  }

  public OrganizationBean setOrgCode(String orgCode) {
    this.orgCode = orgCode;
    return this;
  }

  public void unsetOrgCode() {
    this.orgCode = null;
  }

  /** Returns true if field orgCode is set (has been assigned a value) and false otherwise */
  public boolean isSetOrgCode() {
    return this.orgCode != null;
  }

  public void setOrgCodeIsSet(boolean value) {
    if (!value) {
      this.orgCode = null;
    }
  }

  /**
   * Returns 0 for both an absent field and one explicitly set to 0; isSetLeaf distinguishes them.
   */
  public byte getLeaf() {
    return this.leaf;
  }

  /**
   * Takes a byte, so callers with an int value need a cast, as in setLeaf((byte) 1).
   */
  public OrganizationBean setLeaf(byte leaf) {
    this.leaf = leaf;
    setLeafIsSet(true);
    return this;
  }

  public void unsetLeaf() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LEAF_ISSET_ID);
  }

  /** Returns true if field leaf is set (has been assigned a value) and false otherwise */
  public boolean isSetLeaf() {
    return EncodingUtils.testBit(__isset_bitfield, __LEAF_ISSET_ID);
  }

  public void setLeafIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LEAF_ISSET_ID, value);
  }

  /**
   * Raw value even when absent; after clear it is 0.
   */
  public long getParentOrgID() {
    return this.parentOrgID;
  }

  public OrganizationBean setParentOrgID(long parentOrgID) {
    this.parentOrgID = parentOrgID;
    setParentOrgIDIsSet(true);
    return this;
  }

  /**
   * Leaves parentOrgID's stored value intact; only presence changes.
   */
  public void unsetParentOrgID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PARENTORGID_ISSET_ID);
  }

  /** Returns true if field parentOrgID is set (has been assigned a value) and false otherwise */
  public boolean isSetParentOrgID() {
    return EncodingUtils.testBit(__isset_bitfield, __PARENTORGID_ISSET_ID);
  }

  public void setParentOrgIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PARENTORGID_ISSET_ID, value);
  }

  public String getRemark() {
    return this.remark;
  }

  /**
   * A null argument leaves remark absent rather than present-but-empty.
   */
  public OrganizationBean setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public void unsetRemark() {
    this.remark = null;
  }

  /** Returns true if field remark is set (has been assigned a value) and false otherwise */
  public boolean isSetRemark() {
    return this.remark != null;
  }

  public void setRemarkIsSet(boolean value) {
    if (!value) {
      this.remark = null;
    }
  }

  /**
   * Raw value even when absent.
   */
  public long getOrderNum() {
    return this.orderNum;
  }

  public OrganizationBean setOrderNum(long orderNum) {
    this.orderNum = orderNum;
    setOrderNumIsSet(true);
    return this;
  }

  public void unsetOrderNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERNUM_ISSET_ID);
  }

  /** Returns true if field orderNum is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderNum() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERNUM_ISSET_ID);
  }

  public void setOrderNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERNUM_ISSET_ID, value);
  }

  public long getBranchID() {
    return this.branchID;
  }

  public OrganizationBean setBranchID(long branchID) {
    this.branchID = branchID;
    setBranchIDIsSet(true);
    return this;
  }

  public void unsetBranchID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BRANCHID_ISSET_ID);
  }

  /** Returns true if field branchID is set (has been assigned a value) and false otherwise */
  public boolean isSetBranchID() {
    return EncodingUtils.testBit(__isset_bitfield, __BRANCHID_ISSET_ID);
  }

  public void setBranchIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BRANCHID_ISSET_ID, value);
  }

  /**
   * Returns null when absent; because this ID is a String, a null return alone shows absence.
   */
  public String getDepartID() {
    return this.departID;
  }

  /**
   * Passing null makes departID absent.
   */
  public OrganizationBean setDepartID(String departID) {
    this.departID = departID;
    return this;
  }

  public void unsetDepartID() {
    this.departID = null;
  }

  /** Returns true if field departID is set (has been assigned a value) and false otherwise */
  public boolean isSetDepartID() {
    return this.departID != null;
  }

  public void setDepartIDIsSet(boolean value) {
    if (!value) {
      this.departID = null;
    }
  }

  /**
   * Signed byte; a value of -1 is stored, compared and written as -1.
   */
  public byte getDepartLevel() {
    return this.departLevel;
  }

  public OrganizationBean setDepartLevel(byte departLevel) {
    this.departLevel = departLevel;
    setDepartLevelIsSet(true);
    return this;
  }

  public void unsetDepartLevel() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DEPARTLEVEL_ISSET_ID);
  }

  /** Returns true if field departLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetDepartLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __DEPARTLEVEL_ISSET_ID);
  }

  public void setDepartLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEPARTLEVEL_ISSET_ID, value);
  }

  /**
   * Raw value even when absent.
   */
  public long getSubOrgNum() {
    return this.subOrgNum;
  }

  public OrganizationBean setSubOrgNum(long subOrgNum) {
    this.subOrgNum = subOrgNum;
    setSubOrgNumIsSet(true);
    return this;
  }

  public void unsetSubOrgNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUBORGNUM_ISSET_ID);
  }

  /** Returns true if field subOrgNum is set (has been assigned a value) and false otherwise */
  public boolean isSetSubOrgNum() {
    return EncodingUtils.testBit(__isset_bitfield, __SUBORGNUM_ISSET_ID);
  }

  public void setSubOrgNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUBORGNUM_ISSET_ID, value);
  }

  /**
   * Raw value even when absent.
   */
  public long getSubUserNum() {
    return this.subUserNum;
  }

  public OrganizationBean setSubUserNum(long subUserNum) {
    this.subUserNum = subUserNum;
    setSubUserNumIsSet(true);
    return this;
  }

  public void unsetSubUserNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUBUSERNUM_ISSET_ID);
  }

  /** Returns true if field subUserNum is set (has been assigned a value) and false otherwise */
  public boolean isSetSubUserNum() {
    return EncodingUtils.testBit(__isset_bitfield, __SUBUSERNUM_ISSET_ID);
  }

  public void setSubUserNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUBUSERNUM_ISSET_ID, value);
  }

  /**
   * Returns the stored byte; absence is only visible through isSetIsHidden.
   */
  public byte getIsHidden() {
    return this.isHidden;
  }

  /**
   * Stores any byte given and marks it present.
   */
  public OrganizationBean setIsHidden(byte isHidden) {
    this.isHidden = isHidden;
    setIsHiddenIsSet(true);
    return this;
  }

  public void unsetIsHidden() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISHIDDEN_ISSET_ID);
  }

  /** Returns true if field isHidden is set (has been assigned a value) and false otherwise */
  public boolean isSetIsHidden() {
    return EncodingUtils.testBit(__isset_bitfield, __ISHIDDEN_ISSET_ID);
  }

  public void setIsHiddenIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISHIDDEN_ISSET_ID, value);
  }

  /**
   * Raw value even when absent.
   */
  public long getProvinceID() {
    return this.provinceID;
  }

  public OrganizationBean setProvinceID(long provinceID) {
    this.provinceID = provinceID;
    setProvinceIDIsSet(true);
    return this;
  }

  public void unsetProvinceID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROVINCEID_ISSET_ID);
  }

  /** Returns true if field provinceID is set (has been assigned a value) and false otherwise */
  public boolean isSetProvinceID() {
    return EncodingUtils.testBit(__isset_bitfield, __PROVINCEID_ISSET_ID);
  }

  public void setProvinceIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROVINCEID_ISSET_ID, value);
  }

  /**
   * Returns null when absent.
   */
  public String getProvinceName() {
    return this.provinceName;
  }

  public OrganizationBean setProvinceName(String provinceName) {
    this.provinceName = provinceName;
    return this;
  }

  public void unsetProvinceName() {
    this.provinceName = null;
  }

  /** Returns true if field provinceName is set (has been assigned a value) and false otherwise */
  public boolean isSetProvinceName() {
    return this.provinceName != null;
  }

  public void setProvinceNameIsSet(boolean value) {
    if (!value) {
      this.provinceName = null;
    }
  }

  /**
   * Raw value even when absent.
   */
  public long getCityID() {
    return this.cityID;
  }

  public OrganizationBean setCityID(long cityID) {
    this.cityID = cityID;
    setCityIDIsSet(true);
    return this;
  }

  public void unsetCityID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CITYID_ISSET_ID);
  }

  /** Returns true if field cityID is set (has been assigned a value) and false otherwise */
  public boolean isSetCityID() {
    return EncodingUtils.testBit(__isset_bitfield, __CITYID_ISSET_ID);
  }

  public void setCityIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CITYID_ISSET_ID, value);
  }

  /**
   * Returns null when absent.
   */
  public String getCityName() {
    return this.cityName;
  }

  public OrganizationBean setCityName(String cityName) {
    this.cityName = cityName;
    return this;
  }

  public void unsetCityName() {
    this.cityName = null;
  }

  /** Returns true if field cityName is set (has been assigned a value) and false otherwise */
  public boolean isSetCityName() {
    return this.cityName != null;
  }

  public void setCityNameIsSet(boolean value) {
    if (!value) {
      this.cityName = null;
    }
  }

  /**
   * Raw value even when absent.
   */
  public long getAreaID() {
    return this.areaID;
  }

  /**
   * Marks bit 12, the highest isset index in use.
   */
  public OrganizationBean setAreaID(long areaID) {
    this.areaID = areaID;
    setAreaIDIsSet(true);
    return this;
  }

  public void unsetAreaID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AREAID_ISSET_ID);
  }

  /** Returns true if field areaID is set (has been assigned a value) and false otherwise */
  public boolean isSetAreaID() {
    return EncodingUtils.testBit(__isset_bitfield, __AREAID_ISSET_ID);
  }

  public void setAreaIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AREAID_ISSET_ID, value);
  }

  public String getAreaName() {
    return this.areaName;
  }

  public OrganizationBean setAreaName(String areaName) {
    this.areaName = areaName;
    return this;
  }

  public void unsetAreaName() {
    this.areaName = null;
  }

  /** Returns true if field areaName is set (has been assigned a value) and false otherwise */
  public boolean isSetAreaName() {
    return this.areaName != null;
  }

  /**
   * Only false has an effect; true leaves a null areaName absent.
   */
  public void setAreaNameIsSet(boolean value) {
    if (!value) {
      this.areaName = null;
    }
  }

  /**
   * Generic setter used through the TBase interface: null unsets the field, and anything else is
   * cast to the field's boxed type. The cast must match exactly, so setFieldValue(ORG_ID, 5)
   * autoboxes to Integer and throws ClassCastException, while 5L works.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ORG_ID:
      if (value == null) {
        unsetOrgID();
      } else {
        setOrgID((Long)value);
      }
      break;

    case ENTERPRISE_ID:
      if (value == null) {
        unsetEnterpriseID();
      } else {
        setEnterpriseID((Long)value);
      }
      break;

    case ORG_NAME:
      if (value == null) {
        unsetOrgName();
      } else {
        setOrgName((String)value);
      }
      break;

    case ORG_CODE:
      if (value == null) {
        unsetOrgCode();
      } else {
        setOrgCode((String)value);
      }
      break;

    case LEAF:
      if (value == null) {
        unsetLeaf();
      } else {
        // Needs a Byte; an Integer or Short value throws ClassCastException here.
        setLeaf((Byte)value);
      }
      break;

    case PARENT_ORG_ID:
      if (value == null) {
        unsetParentOrgID();
      } else {
        setParentOrgID((Long)value);
      }
      break;

    case REMARK:
      if (value == null) {
        unsetRemark();
      } else {
        setRemark((String)value);
      }
      break;

    case ORDER_NUM:
      if (value == null) {
        unsetOrderNum();
      } else {
        setOrderNum((Long)value);
      }
      break;

    case BRANCH_ID:
      if (value == null) {
        unsetBranchID();
      } else {
        setBranchID((Long)value);
      }
      break;

    case DEPART_ID:
      if (value == null) {
        unsetDepartID();
      } else {
        setDepartID((String)value);
      }
      break;

    case DEPART_LEVEL:
      if (value == null) {
        unsetDepartLevel();
      } else {
        setDepartLevel((Byte)value);
      }
      break;

    case SUB_ORG_NUM:
      if (value == null) {
        unsetSubOrgNum();
      } else {
        setSubOrgNum((Long)value);
      }
      break;

    case SUB_USER_NUM:
      if (value == null) {
        unsetSubUserNum();
      } else {
        setSubUserNum((Long)value);
      }
      break;

    case IS_HIDDEN:
      if (value == null) {
        unsetIsHidden();
      } else {
        setIsHidden((Byte)value);
      }
      break;

    case PROVINCE_ID:
      if (value == null) {
        unsetProvinceID();
      } else {
        setProvinceID((Long)value);
      }
      break;

    case PROVINCE_NAME:
      if (value == null) {
        unsetProvinceName();
      } else {
        setProvinceName((String)value);
      }
      break;

    case CITY_ID:
      if (value == null) {
        unsetCityID();
      } else {
        setCityID((Long)value);
      }
      break;

    case CITY_NAME:
      if (value == null) {
        unsetCityName();
      } else {
        setCityName((String)value);
      }
      break;

    case AREA_ID:
      if (value == null) {
        unsetAreaID();
      } else {
        setAreaID((Long)value);
      }
      break;

    case AREA_NAME:
      if (value == null) {
        unsetAreaName();
      } else {
        setAreaName((String)value);
      }
      break;

    }
  }

  /**
   * Numeric fields are boxed from their raw value even when absent, so a cleared OrgID returns 0L
   * rather than null; string fields return null when absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ORG_ID:
      return Long.valueOf(getOrgID());

    case ENTERPRISE_ID:
      return Long.valueOf(getEnterpriseID());

    case ORG_NAME:
      return getOrgName();

    case ORG_CODE:
      return getOrgCode();

    case LEAF:
      return Byte.valueOf(getLeaf());

    case PARENT_ORG_ID:
      return Long.valueOf(getParentOrgID());

    case REMARK:
      return getRemark();

    case ORDER_NUM:
      return Long.valueOf(getOrderNum());

    case BRANCH_ID:
      return Long.valueOf(getBranchID());

    case DEPART_ID:
      return getDepartID();

    case DEPART_LEVEL:
      return Byte.valueOf(getDepartLevel());

    case SUB_ORG_NUM:
      return Long.valueOf(getSubOrgNum());

    case SUB_USER_NUM:
      return Long.valueOf(getSubUserNum());

    case IS_HIDDEN:
      return Byte.valueOf(getIsHidden());

    case PROVINCE_ID:
      return Long.valueOf(getProvinceID());

    case PROVINCE_NAME:
      return getProvinceName();

    case CITY_ID:
      return Long.valueOf(getCityID());

    case CITY_NAME:
      return getCityName();

    case AREA_ID:
      return Long.valueOf(getAreaID());

    case AREA_NAME:
      return getAreaName();

    }
    // Reached only for a _Fields constant that has no case in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null up front with IllegalArgumentException instead of letting the switch fail.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ORG_ID:
      return isSetOrgID();
    case ENTERPRISE_ID:
      return isSetEnterpriseID();
    case ORG_NAME:
      return isSetOrgName();
    case ORG_CODE:
      return isSetOrgCode();
    case LEAF:
      return isSetLeaf();
    case PARENT_ORG_ID:
      return isSetParentOrgID();
    case REMARK:
      return isSetRemark();
    case ORDER_NUM:
      return isSetOrderNum();
    case BRANCH_ID:
      return isSetBranchID();
    case DEPART_ID:
      return isSetDepartID();
    case DEPART_LEVEL:
      return isSetDepartLevel();
    case SUB_ORG_NUM:
      return isSetSubOrgNum();
    case SUB_USER_NUM:
      return isSetSubUserNum();
    case IS_HIDDEN:
      return isSetIsHidden();
    case PROVINCE_ID:
      return isSetProvinceID();
    case PROVINCE_NAME:
      return isSetProvinceName();
    case CITY_ID:
      return isSetCityID();
    case CITY_NAME:
      return isSetCityName();
    case AREA_ID:
      return isSetAreaID();
    case AREA_NAME:
      return isSetAreaName();
    }
    throw new IllegalStateException();
  }

  /**
   * Any object that is not an OrganizationBean, including null, is unequal; instances of
   * subclasses pass the instanceof check.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof OrganizationBean)
      return this.equals((OrganizationBean)that);
    return false;
  }

  /**
   * Fields are compared in id order and the first mismatch returns false. For each field, presence
   * must agree, and values are compared only when both sides have it.
   */
  public boolean equals(OrganizationBean that) {
    if (that == null)
      return false;

    // If exactly one side has OrgID, the beans differ. If neither does, the raw values are
    // ignored, so stale values left behind by unsetOrgID never affect equality.
    boolean this_present_OrgID = true && this.isSetOrgID();
    boolean that_present_OrgID = true && that.isSetOrgID();
    if (this_present_OrgID || that_present_OrgID) {
      if (!(this_present_OrgID && that_present_OrgID))
        return false;
      if (this.OrgID != that.OrgID)
        return false;
    }

    boolean this_present_enterpriseID = true && this.isSetEnterpriseID();
    boolean that_present_enterpriseID = true && that.isSetEnterpriseID();
    if (this_present_enterpriseID || that_present_enterpriseID) {
      if (!(this_present_enterpriseID && that_present_enterpriseID))
        return false;
      if (this.enterpriseID != that.enterpriseID)
        return false;
    }

    boolean this_present_orgName = true && this.isSetOrgName();
    boolean that_present_orgName = true && that.isSetOrgName();
    if (this_present_orgName || that_present_orgName) {
      if (!(this_present_orgName && that_present_orgName))
        return false;
      // Presence implies non-null, so calling equals on this.orgName cannot hit a null here.
      if (!this.orgName.equals(that.orgName))
        return false;
    }

    boolean this_present_orgCode = true && this.isSetOrgCode();
    boolean that_present_orgCode = true && that.isSetOrgCode();
    if (this_present_orgCode || that_present_orgCode) {
      if (!(this_present_orgCode && that_present_orgCode))
        return false;
      if (!this.orgCode.equals(that.orgCode))
        return false;
    }

    boolean this_present_leaf = true && this.isSetLeaf();
    boolean that_present_leaf = true && that.isSetLeaf();
    if (this_present_leaf || that_present_leaf) {
      if (!(this_present_leaf && that_present_leaf))
        return false;
      if (this.leaf != that.leaf)
        return false;
    }

    boolean this_present_parentOrgID = true && this.isSetParentOrgID();
    boolean that_present_parentOrgID = true && that.isSetParentOrgID();
    if (this_present_parentOrgID || that_present_parentOrgID) {
      if (!(this_present_parentOrgID && that_present_parentOrgID))
        return false;
      if (this.parentOrgID != that.parentOrgID)
        return false;
    }

    boolean this_present_remark = true && this.isSetRemark();
    boolean that_present_remark = true && that.isSetRemark();
    if (this_present_remark || that_present_remark) {
      if (!(this_present_remark && that_present_remark))
        return false;
      if (!this.remark.equals(that.remark))
        return false;
    }

    boolean this_present_orderNum = true && this.isSetOrderNum();
    boolean that_present_orderNum = true && that.isSetOrderNum();
    if (this_present_orderNum || that_present_orderNum) {
      if (!(this_present_orderNum && that_present_orderNum))
        return false;
      if (this.orderNum != that.orderNum)
        return false;
    }

    boolean this_present_branchID = true && this.isSetBranchID();
    boolean that_present_branchID = true && that.isSetBranchID();
    if (this_present_branchID || that_present_branchID) {
      if (!(this_present_branchID && that_present_branchID))
        return false;
      if (this.branchID != that.branchID)
        return false;
    }

    boolean this_present_departID = true && this.isSetDepartID();
    boolean that_present_departID = true && that.isSetDepartID();
    if (this_present_departID || that_present_departID) {
      if (!(this_present_departID && that_present_departID))
        return false;
      if (!this.departID.equals(that.departID))
        return false;
    }

    boolean this_present_departLevel = true && this.isSetDepartLevel();
    boolean that_present_departLevel = true && that.isSetDepartLevel();
    if (this_present_departLevel || that_present_departLevel) {
      if (!(this_present_departLevel && that_present_departLevel))
        return false;
      if (this.departLevel != that.departLevel)
        return false;
    }

    boolean this_present_subOrgNum = true && this.isSetSubOrgNum();
    boolean that_present_subOrgNum = true && that.isSetSubOrgNum();
    if (this_present_subOrgNum || that_present_subOrgNum) {
      if (!(this_present_subOrgNum && that_present_subOrgNum))
        return false;
      if (this.subOrgNum != that.subOrgNum)
        return false;
    }

    boolean this_present_subUserNum = true && this.isSetSubUserNum();
    boolean that_present_subUserNum = true && that.isSetSubUserNum();
    if (this_present_subUserNum || that_present_subUserNum) {
      if (!(this_present_subUserNum && that_present_subUserNum))
        return false;
      if (this.subUserNum != that.subUserNum)
        return false;
    }

    boolean this_present_isHidden = true && this.isSetIsHidden();
    boolean that_present_isHidden = true && that.isSetIsHidden();
    if (this_present_isHidden || that_present_isHidden) {
      if (!(this_present_isHidden && that_present_isHidden))
        return false;
      if (this.isHidden != that.isHidden)
        return false;
    }

    boolean this_present_provinceID = true && this.isSetProvinceID();
    boolean that_present_provinceID = true && that.isSetProvinceID();
    if (this_present_provinceID || that_present_provinceID) {
      if (!(this_present_provinceID && that_present_provinceID))
        return false;
      if (this.provinceID != that.provinceID)
        return false;
    }

    boolean this_present_provinceName = true && this.isSetProvinceName();
    boolean that_present_provinceName = true && that.isSetProvinceName();
    if (this_present_provinceName || that_present_provinceName) {
      if (!(this_present_provinceName && that_present_provinceName))
        return false;
      if (!this.provinceName.equals(that.provinceName))
        return false;
    }

    boolean this_present_cityID = true && this.isSetCityID();
    boolean that_present_cityID = true && that.isSetCityID();
    if (this_present_cityID || that_present_cityID) {
      if (!(this_present_cityID && that_present_cityID))
        return false;
      if (this.cityID != that.cityID)
        return false;
    }

    boolean this_present_cityName = true && this.isSetCityName();
    boolean that_present_cityName = true && that.isSetCityName();
    if (this_present_cityName || that_present_cityName) {
      if (!(this_present_cityName && that_present_cityName))
        return false;
      if (!this.cityName.equals(that.cityName))
        return false;
    }

    boolean this_present_areaID = true && this.isSetAreaID();
    boolean that_present_areaID = true && that.isSetAreaID();
    if (this_present_areaID || that_present_areaID) {
      if (!(this_present_areaID && that_present_areaID))
        return false;
      if (this.areaID != that.areaID)
        return false;
    }

    boolean this_present_areaName = true && this.isSetAreaName();
    boolean that_present_areaName = true && that.isSetAreaName();
    if (this_present_areaName || that_present_areaName) {
      if (!(this_present_areaName && that_present_areaName))
        return false;
      if (!this.areaName.equals(that.areaName))
        return false;
    }

    // Reached only when every one of the twenty fields agrees in presence and, where present, in
    // value.
    return true;
  }

  /**
   * Builds a list holding, for each field in id order, its presence flag and then its value only
   * if present, and hashes that list. With only OrgID = 7 set, the list is [true, 7L, false,
   * false, ...], 21 elements in all. Skipping absent values keeps it consistent with equals.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_OrgID = true && (isSetOrgID());
    list.add(present_OrgID);
    if (present_OrgID)
      list.add(OrgID);

    boolean present_enterpriseID = true && (isSetEnterpriseID());
    list.add(present_enterpriseID);
    if (present_enterpriseID)
      list.add(enterpriseID);

    boolean present_orgName = true && (isSetOrgName());
    list.add(present_orgName);
    if (present_orgName)
      list.add(orgName);

    boolean present_orgCode = true && (isSetOrgCode());
    list.add(present_orgCode);
    if (present_orgCode)
      list.add(orgCode);

    boolean present_leaf = true && (isSetLeaf());
    list.add(present_leaf);
    if (present_leaf)
      list.add(leaf);

    boolean present_parentOrgID = true && (isSetParentOrgID());
    list.add(present_parentOrgID);
    if (present_parentOrgID)
      list.add(parentOrgID);

    boolean present_remark = true && (isSetRemark());
    list.add(present_remark);
    if (present_remark)
      list.add(remark);

    boolean present_orderNum = true && (isSetOrderNum());
    list.add(present_orderNum);
    if (present_orderNum)
      list.add(orderNum);

    boolean present_branchID = true && (isSetBranchID());
    list.add(present_branchID);
    if (present_branchID)
      list.add(branchID);

    boolean present_departID = true && (isSetDepartID());
    list.add(present_departID);
    if (present_departID)
      list.add(departID);

    boolean present_departLevel = true && (isSetDepartLevel());
    list.add(present_departLevel);
    if (present_departLevel)
      list.add(departLevel);

    boolean present_subOrgNum = true && (isSetSubOrgNum());
    list.add(present_subOrgNum);
    if (present_subOrgNum)
      list.add(subOrgNum);

    boolean present_subUserNum = true && (isSetSubUserNum());
    list.add(present_subUserNum);
    if (present_subUserNum)
      list.add(subUserNum);

    boolean present_isHidden = true && (isSetIsHidden());
    list.add(present_isHidden);
    if (present_isHidden)
      list.add(isHidden);

    boolean present_provinceID = true && (isSetProvinceID());
    list.add(present_provinceID);
    if (present_provinceID)
      list.add(provinceID);

    boolean present_provinceName = true && (isSetProvinceName());
    list.add(present_provinceName);
    if (present_provinceName)
      list.add(provinceName);

    boolean present_cityID = true && (isSetCityID());
    list.add(present_cityID);
    if (present_cityID)
      list.add(cityID);

    boolean present_cityName = true && (isSetCityName());
    list.add(present_cityName);
    if (present_cityName)
      list.add(cityName);

    boolean present_areaID = true && (isSetAreaID());
    list.add(present_areaID);
    if (present_areaID)
      list.add(areaID);

    boolean present_areaName = true && (isSetAreaName());
    list.add(present_areaName);
    if (present_areaName)
      list.add(areaName);

    return list.hashCode();
  }

  /**
   * Orders by field in id order, and the first difference decides. For each field an absent value
   * sorts before a present one, then present values compare by value: a bean with OrgID absent
   * sorts before one with OrgID = 5 whatever the later fields hold. A null argument throws at
   * other.getClass().
   */
  @Override
  public int compareTo(OrganizationBean other) {
    // Matters only when a subclass instance is involved; beans of different runtime classes are
    // ordered by class name instead of by content.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, which is what makes an absent field sort first.
    lastComparison = Boolean.valueOf(isSetOrgID()).compareTo(other.isSetOrgID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrgID()) {
      // Longs compare numerically, so -1 sorts before 0.
      lastComparison = TBaseHelper.compareTo(this.OrgID, other.OrgID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnterpriseID()).compareTo(other.isSetEnterpriseID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnterpriseID()) {
      lastComparison = TBaseHelper.compareTo(this.enterpriseID, other.enterpriseID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrgName()).compareTo(other.isSetOrgName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrgName()) {
      // Only reached when both sides are present, so neither string is null here.
      lastComparison = TBaseHelper.compareTo(this.orgName, other.orgName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrgCode()).compareTo(other.isSetOrgCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrgCode()) {
      lastComparison = TBaseHelper.compareTo(this.orgCode, other.orgCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLeaf()).compareTo(other.isSetLeaf());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLeaf()) {
      // Bytes compare as signed values, so (byte) -1 sorts before (byte) 1.
      lastComparison = TBaseHelper.compareTo(this.leaf, other.leaf);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParentOrgID()).compareTo(other.isSetParentOrgID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParentOrgID()) {
      lastComparison = TBaseHelper.compareTo(this.parentOrgID, other.parentOrgID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemark()) {
      lastComparison = TBaseHelper.compareTo(this.remark, other.remark);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderNum()).compareTo(other.isSetOrderNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderNum()) {
      lastComparison = TBaseHelper.compareTo(this.orderNum, other.orderNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBranchID()).compareTo(other.isSetBranchID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBranchID()) {
      lastComparison = TBaseHelper.compareTo(this.branchID, other.branchID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDepartID()).compareTo(other.isSetDepartID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDepartID()) {
      lastComparison = TBaseHelper.compareTo(this.departID, other.departID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDepartLevel()).compareTo(other.isSetDepartLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDepartLevel()) {
      lastComparison = TBaseHelper.compareTo(this.departLevel, other.departLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubOrgNum()).compareTo(other.isSetSubOrgNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubOrgNum()) {
      lastComparison = TBaseHelper.compareTo(this.subOrgNum, other.subOrgNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubUserNum()).compareTo(other.isSetSubUserNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubUserNum()) {
      lastComparison = TBaseHelper.compareTo(this.subUserNum, other.subUserNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsHidden()).compareTo(other.isSetIsHidden());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsHidden()) {
      lastComparison = TBaseHelper.compareTo(this.isHidden, other.isHidden);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProvinceID()).compareTo(other.isSetProvinceID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProvinceID()) {
      lastComparison = TBaseHelper.compareTo(this.provinceID, other.provinceID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProvinceName()).compareTo(other.isSetProvinceName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProvinceName()) {
      lastComparison = TBaseHelper.compareTo(this.provinceName, other.provinceName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCityID()).compareTo(other.isSetCityID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCityID()) {
      lastComparison = TBaseHelper.compareTo(this.cityID, other.cityID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCityName()).compareTo(other.isSetCityName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCityName()) {
      lastComparison = TBaseHelper.compareTo(this.cityName, other.cityName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAreaID()).compareTo(other.isSetAreaID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAreaID()) {
      lastComparison = TBaseHelper.compareTo(this.areaID, other.areaID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAreaName()).compareTo(other.isSetAreaName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAreaName()) {
      lastComparison = TBaseHelper.compareTo(this.areaName, other.areaName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Returns 0 in exactly the cases where equals returns true, keeping sorting consistent with
    // equality.
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 20, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol names its scheme class. A tuple protocol reports TupleScheme and gets the bitset
   * reader, and others that report StandardScheme get the tagged reader; a fresh scheme object is
   * built for each call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same lookup as read, so a bean must be read with the same protocol family it was
   * written with.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only present fields, in id order, separated by ", "; a bean with only OrgID = 5 and
   * orgName "HQ" prints OrganizationBean(OrgID:5, orgName:HQ). An empty bean prints
   * OrganizationBean().
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("OrganizationBean(");
    boolean first = true;

    // The first appended field sets first to false so later fields get a leading ", " separator.
    if (isSetOrgID()) {
      sb.append("OrgID:");
      sb.append(this.OrgID);
      first = false;
    }
    if (isSetEnterpriseID()) {
      if (!first) sb.append(", ");
      sb.append("enterpriseID:");
      sb.append(this.enterpriseID);
      first = false;
    }
    if (isSetOrgName()) {
      if (!first) sb.append(", ");
      sb.append("orgName:");
      if (this.orgName == null) {
        sb.append("null");
      } else {
        sb.append(this.orgName);
      }
      first = false;
    }
    if (isSetOrgCode()) {
      if (!first) sb.append(", ");
      sb.append("orgCode:");
      if (this.orgCode == null) {
        sb.append("null");
      } else {
        sb.append(this.orgCode);
      }
      first = false;
    }
    if (isSetLeaf()) {
      if (!first) sb.append(", ");
      sb.append("leaf:");
      sb.append(this.leaf);
      first = false;
    }
    if (isSetParentOrgID()) {
      if (!first) sb.append(", ");
      sb.append("parentOrgID:");
      sb.append(this.parentOrgID);
      first = false;
    }
    if (isSetRemark()) {
      if (!first) sb.append(", ");
      sb.append("remark:");
      if (this.remark == null) {
        sb.append("null");
      } else {
        sb.append(this.remark);
      }
      first = false;
    }
    if (isSetOrderNum()) {
      if (!first) sb.append(", ");
      sb.append("orderNum:");
      sb.append(this.orderNum);
      first = false;
    }
    if (isSetBranchID()) {
      if (!first) sb.append(", ");
      sb.append("branchID:");
      sb.append(this.branchID);
      first = false;
    }
    if (isSetDepartID()) {
      if (!first) sb.append(", ");
      sb.append("departID:");
      if (this.departID == null) {
        sb.append("null");
      } else {
        sb.append(this.departID);
      }
      first = false;
    }
    if (isSetDepartLevel()) {
      if (!first) sb.append(", ");
      sb.append("departLevel:");
      sb.append(this.departLevel);
      first = false;
    }
    if (isSetSubOrgNum()) {
      if (!first) sb.append(", ");
      sb.append("subOrgNum:");
      sb.append(this.subOrgNum);
      first = false;
    }
    if (isSetSubUserNum()) {
      if (!first) sb.append(", ");
      sb.append("subUserNum:");
      sb.append(this.subUserNum);
      first = false;
    }
    if (isSetIsHidden()) {
      if (!first) sb.append(", ");
      sb.append("isHidden:");
      sb.append(this.isHidden);
      first = false;
    }
    if (isSetProvinceID()) {
      if (!first) sb.append(", ");
      sb.append("provinceID:");
      sb.append(this.provinceID);
      first = false;
    }
    if (isSetProvinceName()) {
      if (!first) sb.append(", ");
      sb.append("provinceName:");
      if (this.provinceName == null) {
        sb.append("null");
      } else {
        sb.append(this.provinceName);
      }
      first = false;
    }
    if (isSetCityID()) {
      if (!first) sb.append(", ");
      sb.append("cityID:");
      sb.append(this.cityID);
      first = false;
    }
    if (isSetCityName()) {
      if (!first) sb.append(", ");
      sb.append("cityName:");
      if (this.cityName == null) {
        sb.append("null");
      } else {
        sb.append(this.cityName);
      }
      first = false;
    }
    if (isSetAreaID()) {
      if (!first) sb.append(", ");
      sb.append("areaID:");
      sb.append(this.areaID);
      first = false;
    }
    if (isSetAreaName()) {
      if (!first) sb.append(", ");
      sb.append("areaName:");
      if (this.areaName == null) {
        sb.append("null");
      } else {
        sb.append(this.areaName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Imposes no checks because every field is optional. The standard scheme calls it after reading
   * and before writing; the tuple scheme does not call it.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the bean as compact-protocol Thrift bytes instead of the default
   * field-by-field form; a TException is wrapped in IOException because this hook may only throw
   * IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reads back the compact-protocol bytes written by writeObject; a TException is again wrapped in
   * IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Deserialization does not run this class's constructor or field initialisers, so the bits
      // are cleared explicitly before the reader sets the ones actually on the stream.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call; the schemes keep no state between calls.
   */
  private static class OrganizationBeanStandardSchemeFactory implements SchemeFactory {
    public OrganizationBeanStandardScheme getScheme() {
      return new OrganizationBeanStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field goes on the wire with its id and type, so a reader can skip ids it
   * does not know and cope with fields in any order.
   */
  private static class OrganizationBeanStandardScheme extends StandardScheme<OrganizationBean> {

    /**
     * Fields absent from the wire are not reset, so reading into a reused bean keeps its earlier
     * values for them; call clear first if that matters.
     */
    public void read(TProtocol iprot, OrganizationBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Loops one field at a time until the protocol reports a STOP marker.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id alone; names on the wire are ignored.
        switch (schemeField.id) {
          case 1: // ORG_ID
            // If the id matches but the wire type does not, the value is skipped and the field
            // keeps whatever it held before.
            if (schemeField.type == TType.I64) {
              struct.OrgID = iprot.readI64();
              // The bit must be set after the assignment, or the value would be read but later
              // treated as absent by write, equals and hashCode.
              struct.setOrgIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ENTERPRISE_ID
            if (schemeField.type == TType.I64) {
              struct.enterpriseID = iprot.readI64();
              struct.setEnterpriseIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORG_NAME
            if (schemeField.type == TType.STRING) {
              struct.orgName = iprot.readString();
              // A no-op for strings; presence comes from readString returning a non-null value.
              struct.setOrgNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ORG_CODE
            if (schemeField.type == TType.STRING) {
              struct.orgCode = iprot.readString();
              struct.setOrgCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // LEAF
            if (schemeField.type == TType.BYTE) {
              struct.leaf = iprot.readByte();
              struct.setLeafIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PARENT_ORG_ID
            if (schemeField.type == TType.I64) {
              struct.parentOrgID = iprot.readI64();
              struct.setParentOrgIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // REMARK
            if (schemeField.type == TType.STRING) {
              struct.remark = iprot.readString();
              struct.setRemarkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ORDER_NUM
            if (schemeField.type == TType.I64) {
              struct.orderNum = iprot.readI64();
              struct.setOrderNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // BRANCH_ID
            if (schemeField.type == TType.I64) {
              struct.branchID = iprot.readI64();
              struct.setBranchIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // DEPART_ID
            if (schemeField.type == TType.STRING) {
              struct.departID = iprot.readString();
              struct.setDepartIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // DEPART_LEVEL
            if (schemeField.type == TType.BYTE) {
              struct.departLevel = iprot.readByte();
              struct.setDepartLevelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SUB_ORG_NUM
            if (schemeField.type == TType.I64) {
              struct.subOrgNum = iprot.readI64();
              struct.setSubOrgNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // SUB_USER_NUM
            if (schemeField.type == TType.I64) {
              struct.subUserNum = iprot.readI64();
              struct.setSubUserNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // IS_HIDDEN
            if (schemeField.type == TType.BYTE) {
              struct.isHidden = iprot.readByte();
              struct.setIsHiddenIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // PROVINCE_ID
            if (schemeField.type == TType.I64) {
              struct.provinceID = iprot.readI64();
              struct.setProvinceIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // PROVINCE_NAME
            if (schemeField.type == TType.STRING) {
              struct.provinceName = iprot.readString();
              struct.setProvinceNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // CITY_ID
            if (schemeField.type == TType.I64) {
              struct.cityID = iprot.readI64();
              struct.setCityIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // CITY_NAME
            if (schemeField.type == TType.STRING) {
              struct.cityName = iprot.readString();
              struct.setCityNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // AREA_ID
            if (schemeField.type == TType.I64) {
              struct.areaID = iprot.readI64();
              struct.setAreaIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // AREA_NAME
            if (schemeField.type == TType.STRING) {
              struct.areaName = iprot.readString();
              struct.setAreaNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this bean does not know are skipped by type, so data from a peer with extra fields
          // still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next readFieldBegin, as the protocol requires.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is consumed, so it sees the final state.
      struct.validate();
    }

    /**
     * Writes present fields only, in id order, each as descriptor then value, and ends with a stop
     * marker.
     */
    public void write(TProtocol oprot, OrganizationBean struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetOrgID()) {
        oprot.writeFieldBegin(ORG_ID_FIELD_DESC);
        oprot.writeI64(struct.OrgID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetEnterpriseID()) {
        oprot.writeFieldBegin(ENTERPRISE_ID_FIELD_DESC);
        oprot.writeI64(struct.enterpriseID);
        oprot.writeFieldEnd();
      }
      // Both tests reduce to orgName != null, so a null string is never written, not even as an
      // empty value.
      if (struct.orgName != null) {
        if (struct.isSetOrgName()) {
          oprot.writeFieldBegin(ORG_NAME_FIELD_DESC);
          oprot.writeString(struct.orgName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.orgCode != null) {
        if (struct.isSetOrgCode()) {
          oprot.writeFieldBegin(ORG_CODE_FIELD_DESC);
          oprot.writeString(struct.orgCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetLeaf()) {
        oprot.writeFieldBegin(LEAF_FIELD_DESC);
        oprot.writeByte(struct.leaf);
        oprot.writeFieldEnd();
      }
      if (struct.isSetParentOrgID()) {
        oprot.writeFieldBegin(PARENT_ORG_ID_FIELD_DESC);
        oprot.writeI64(struct.parentOrgID);
        oprot.writeFieldEnd();
      }
      if (struct.remark != null) {
        if (struct.isSetRemark()) {
          oprot.writeFieldBegin(REMARK_FIELD_DESC);
          oprot.writeString(struct.remark);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetOrderNum()) {
        oprot.writeFieldBegin(ORDER_NUM_FIELD_DESC);
        oprot.writeI64(struct.orderNum);
        oprot.writeFieldEnd();
      }
      if (struct.isSetBranchID()) {
        oprot.writeFieldBegin(BRANCH_ID_FIELD_DESC);
        oprot.writeI64(struct.branchID);
        oprot.writeFieldEnd();
      }
      if (struct.departID != null) {
        if (struct.isSetDepartID()) {
          oprot.writeFieldBegin(DEPART_ID_FIELD_DESC);
          oprot.writeString(struct.departID);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetDepartLevel()) {
        oprot.writeFieldBegin(DEPART_LEVEL_FIELD_DESC);
        oprot.writeByte(struct.departLevel);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSubOrgNum()) {
        oprot.writeFieldBegin(SUB_ORG_NUM_FIELD_DESC);
        oprot.writeI64(struct.subOrgNum);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSubUserNum()) {
        oprot.writeFieldBegin(SUB_USER_NUM_FIELD_DESC);
        oprot.writeI64(struct.subUserNum);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsHidden()) {
        oprot.writeFieldBegin(IS_HIDDEN_FIELD_DESC);
        oprot.writeByte(struct.isHidden);
        oprot.writeFieldEnd();
      }
      if (struct.isSetProvinceID()) {
        oprot.writeFieldBegin(PROVINCE_ID_FIELD_DESC);
        oprot.writeI64(struct.provinceID);
        oprot.writeFieldEnd();
      }
      if (struct.provinceName != null) {
        if (struct.isSetProvinceName()) {
          oprot.writeFieldBegin(PROVINCE_NAME_FIELD_DESC);
          oprot.writeString(struct.provinceName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetCityID()) {
        oprot.writeFieldBegin(CITY_ID_FIELD_DESC);
        oprot.writeI64(struct.cityID);
        oprot.writeFieldEnd();
      }
      if (struct.cityName != null) {
        if (struct.isSetCityName()) {
          oprot.writeFieldBegin(CITY_NAME_FIELD_DESC);
          oprot.writeString(struct.cityName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetAreaID()) {
        oprot.writeFieldBegin(AREA_ID_FIELD_DESC);
        oprot.writeI64(struct.areaID);
        oprot.writeFieldEnd();
      }
      if (struct.areaName != null) {
        if (struct.isSetAreaName()) {
          oprot.writeFieldBegin(AREA_NAME_FIELD_DESC);
          oprot.writeString(struct.areaName);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's loop; without it a reader would run on into
      // whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme object on each call.
   */
  private static class OrganizationBeanTupleSchemeFactory implements SchemeFactory {
    public OrganizationBeanTupleScheme getScheme() {
      return new OrganizationBeanTupleScheme();
    }
  }

  /**
   * Compact encoding with no ids or types on the wire: a 20-bit presence mask followed by bare
   * values. Both ends must share the exact field list and order, or values are read into the wrong
   * fields.
   */
  private static class OrganizationBeanTupleScheme extends TupleScheme<OrganizationBean> {

    @Override
    public void write(TProtocol prot, OrganizationBean struct) throws TException {
      // Only reached when the protocol reported TupleScheme, which is what a TTupleProtocol
      // reports; any other protocol would fail this cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1; with only OrgID and orgName present, bits 0 and
      // 2 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetOrgID()) {
        optionals.set(0);
      }
      if (struct.isSetEnterpriseID()) {
        optionals.set(1);
      }
      if (struct.isSetOrgName()) {
        optionals.set(2);
      }
      if (struct.isSetOrgCode()) {
        optionals.set(3);
      }
      if (struct.isSetLeaf()) {
        optionals.set(4);
      }
      if (struct.isSetParentOrgID()) {
        optionals.set(5);
      }
      if (struct.isSetRemark()) {
        optionals.set(6);
      }
      if (struct.isSetOrderNum()) {
        optionals.set(7);
      }
      if (struct.isSetBranchID()) {
        optionals.set(8);
      }
      if (struct.isSetDepartID()) {
        optionals.set(9);
      }
      if (struct.isSetDepartLevel()) {
        optionals.set(10);
      }
      if (struct.isSetSubOrgNum()) {
        optionals.set(11);
      }
      if (struct.isSetSubUserNum()) {
        optionals.set(12);
      }
      if (struct.isSetIsHidden()) {
        optionals.set(13);
      }
      if (struct.isSetProvinceID()) {
        optionals.set(14);
      }
      if (struct.isSetProvinceName()) {
        optionals.set(15);
      }
      if (struct.isSetCityID()) {
        optionals.set(16);
      }
      if (struct.isSetCityName()) {
        optionals.set(17);
      }
      if (struct.isSetAreaID()) {
        optionals.set(18);
      }
      if (struct.isSetAreaName()) {
        optionals.set(19);
      }
      // Writes exactly 20 bits, and the reader must ask for the same width; adding a field changes
      // the width on both sides.
      oprot.writeBitSet(optionals, 20);
      // Values follow in the same order as the bits. Reordering these blocks without changing the
      // reader would shift every later value into the wrong field.
      if (struct.isSetOrgID()) {
        oprot.writeI64(struct.OrgID);
      }
      if (struct.isSetEnterpriseID()) {
        oprot.writeI64(struct.enterpriseID);
      }
      if (struct.isSetOrgName()) {
        oprot.writeString(struct.orgName);
      }
      if (struct.isSetOrgCode()) {
        oprot.writeString(struct.orgCode);
      }
      if (struct.isSetLeaf()) {
        oprot.writeByte(struct.leaf);
      }
      if (struct.isSetParentOrgID()) {
        oprot.writeI64(struct.parentOrgID);
      }
      if (struct.isSetRemark()) {
        oprot.writeString(struct.remark);
      }
      if (struct.isSetOrderNum()) {
        oprot.writeI64(struct.orderNum);
      }
      if (struct.isSetBranchID()) {
        oprot.writeI64(struct.branchID);
      }
      if (struct.isSetDepartID()) {
        oprot.writeString(struct.departID);
      }
      if (struct.isSetDepartLevel()) {
        oprot.writeByte(struct.departLevel);
      }
      if (struct.isSetSubOrgNum()) {
        oprot.writeI64(struct.subOrgNum);
      }
      if (struct.isSetSubUserNum()) {
        oprot.writeI64(struct.subUserNum);
      }
      if (struct.isSetIsHidden()) {
        oprot.writeByte(struct.isHidden);
      }
      if (struct.isSetProvinceID()) {
        oprot.writeI64(struct.provinceID);
      }
      if (struct.isSetProvinceName()) {
        oprot.writeString(struct.provinceName);
      }
      if (struct.isSetCityID()) {
        oprot.writeI64(struct.cityID);
      }
      if (struct.isSetCityName()) {
        oprot.writeString(struct.cityName);
      }
      if (struct.isSetAreaID()) {
        oprot.writeI64(struct.areaID);
      }
      if (struct.isSetAreaName()) {
        oprot.writeString(struct.areaName);
      }
    }

    @Override
    public void read(TProtocol prot, OrganizationBean struct) throws TException {
      // The width 20 must equal the writer's; a mismatch misaligns the mask and every value after
      // it.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(20);
      // Each set bit consumes one value in order. A clear bit leaves that field exactly as it was
      // before the read, so reused beans keep earlier values.
      if (incoming.get(0)) {
        struct.OrgID = iprot.readI64();
        struct.setOrgIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.enterpriseID = iprot.readI64();
        struct.setEnterpriseIDIsSet(true);
      }
      if (incoming.get(2)) {
        struct.orgName = iprot.readString();
        // A no-op; the non-null string just read is what makes orgName present.
        struct.setOrgNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.orgCode = iprot.readString();
        struct.setOrgCodeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.leaf = iprot.readByte();
        struct.setLeafIsSet(true);
      }
      if (incoming.get(5)) {
        struct.parentOrgID = iprot.readI64();
        struct.setParentOrgIDIsSet(true);
      }
      if (incoming.get(6)) {
        struct.remark = iprot.readString();
        struct.setRemarkIsSet(true);
      }
      if (incoming.get(7)) {
        struct.orderNum = iprot.readI64();
        struct.setOrderNumIsSet(true);
      }
      if (incoming.get(8)) {
        struct.branchID = iprot.readI64();
        struct.setBranchIDIsSet(true);
      }
      if (incoming.get(9)) {
        struct.departID = iprot.readString();
        struct.setDepartIDIsSet(true);
      }
      if (incoming.get(10)) {
        struct.departLevel = iprot.readByte();
        struct.setDepartLevelIsSet(true);
      }
      if (incoming.get(11)) {
        struct.subOrgNum = iprot.readI64();
        struct.setSubOrgNumIsSet(true);
      }
      if (incoming.get(12)) {
        struct.subUserNum = iprot.readI64();
        struct.setSubUserNumIsSet(true);
      }
      if (incoming.get(13)) {
        struct.isHidden = iprot.readByte();
        struct.setIsHiddenIsSet(true);
      }
      if (incoming.get(14)) {
        struct.provinceID = iprot.readI64();
        struct.setProvinceIDIsSet(true);
      }
      if (incoming.get(15)) {
        struct.provinceName = iprot.readString();
        struct.setProvinceNameIsSet(true);
      }
      if (incoming.get(16)) {
        struct.cityID = iprot.readI64();
        struct.setCityIDIsSet(true);
      }
      if (incoming.get(17)) {
        struct.cityName = iprot.readString();
        struct.setCityNameIsSet(true);
      }
      if (incoming.get(18)) {
        struct.areaID = iprot.readI64();
        struct.setAreaIDIsSet(true);
      }
      // The last bit, for id 20; no validate call follows in this scheme.
      if (incoming.get(19)) {
        struct.areaName = iprot.readString();
        struct.setAreaNameIsSet(true);
      }
    }
  }

}
