/*
 * Holds one group response record with eleven numbered fields and converts it to and from Thrift
 * wire formats. Each primitive field records whether it holds a value in a shared bit byte. The
 * string field and the two nested structs count as present when they are non-null. Encoding goes
 * through read and write, which pick the standard scheme or the tuple scheme from the protocol's
 * scheme class. The standard scheme writes field ids and skips unknown ones, while the tuple
 * scheme writes an 11-bit presence mask and then the values in fixed order. Equality, hashing,
 * ordering and text output each apply these presence rules field by field.
 */
package com.evvonex.im.service;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so the Thrift runtime can read, write, copy and inspect instances by field
 * enum. Java serialization is routed through the compact protocol in writeObject and readObject.
 */
public class GroupResponse implements org.apache.thrift.TBase<GroupResponse, GroupResponse._Fields>, java.io.Serializable, Cloneable, Comparable<GroupResponse> {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("GroupResponse");

  /**
   * Each descriptor pairs a wire name with its type and numeric id. The ids 1 to 11 must match
   * _Fields and the case labels in the standard reader, or decoded data lands in the wrong field.
   */
  private static final org.apache.thrift.protocol.TField RESP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("respID", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField REQ_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("reqUserID", org.apache.thrift.protocol.TType.I64, (short)2);
  private static final org.apache.thrift.protocol.TField GROUP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("groupID", org.apache.thrift.protocol.TType.I64, (short)3);
  private static final org.apache.thrift.protocol.TField RESP_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("respUserID", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField RESP_RESULT_FIELD_DESC = new org.apache.thrift.protocol.TField("respResult", org.apache.thrift.protocol.TType.BYTE, (short)5);
  private static final org.apache.thrift.protocol.TField REFUSE_REASON_FIELD_DESC = new org.apache.thrift.protocol.TField("refuseReason", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField RESP_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("respTime", org.apache.thrift.protocol.TType.I64, (short)7);
  private static final org.apache.thrift.protocol.TField RESP_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("respType", org.apache.thrift.protocol.TType.BYTE, (short)8);
  private static final org.apache.thrift.protocol.TField GROUP_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("groupInfo", org.apache.thrift.protocol.TType.STRUCT, (short)9);
  private static final org.apache.thrift.protocol.TField USER_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("userBean", org.apache.thrift.protocol.TType.STRUCT, (short)10);
  private static final org.apache.thrift.protocol.TField SDKID_FIELD_DESC = new org.apache.thrift.protocol.TField("SDKID", org.apache.thrift.protocol.TType.I64, (short)11);

  /**
   * Maps the scheme class that a protocol reports to the factory for the matching reader and
   * writer. Both read and write look up here, so only StandardScheme and TupleScheme have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GroupResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GroupResponseTupleSchemeFactory());
  }

  /**
   * The fields are public and can be assigned directly. A direct assignment to a primitive does
   * not touch __isset_bitfield, so isSet, compareTo and the tuple writer treat the value as absent
   * until the matching setter or setXxxIsSet(true) runs.
   */
  public long respID; // optional
  public long reqUserID; // required
  public long groupID; // optional
  public long respUserID; // optional
  public byte respResult; // required
  public String refuseReason; // optional
  public long respTime; // optional
  public byte respType; // required
  public GroupInfo groupInfo; // optional
  public SmallUserBean userBean; // optional
  public long SDKID; // optional

  /**
   * Bit positions inside __isset_bitfield for the eight primitive fields. The string and struct
   * fields have no bit; for them, null means absent.
   */
  private static final int __RESPID_ISSET_ID = 0;
  private static final int __REQUSERID_ISSET_ID = 1;
  private static final int __GROUPID_ISSET_ID = 2;
  private static final int __RESPUSERID_ISSET_ID = 3;
  private static final int __RESPRESULT_ISSET_ID = 4;
  private static final int __RESPTIME_ISSET_ID = 5;
  private static final int __RESPTYPE_ISSET_ID = 6;
  private static final int __SDKID_ISSET_ID = 7;
  /**
   * One byte holds all eight presence bits, positions 0 to 7, and every primitive bit starts
   * cleared.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.RESP_ID,_Fields.GROUP_ID,_Fields.RESP_USER_ID,_Fields.REFUSE_REASON,_Fields.RESP_TIME,_Fields.GROUP_INFO,_Fields.USER_BEAN,_Fields.SDKID};
  /**
   * Read-only per-field metadata keyed by _Fields. It is also registered with FieldMetaData under
   * GroupResponse.class, so generic Thrift code can look it up by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, which is id order 1 to 11.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RESP_ID, new FieldMetaData("respID", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    // DEFAULT marks reqUserID, respResult and respType, the three fields that the standard writer
    // emits unconditionally; every other field is OPTIONAL.
    tmpMap.put(_Fields.REQ_USER_ID, new FieldMetaData("reqUserID", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.GROUP_ID, new FieldMetaData("groupID", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.RESP_USER_ID, new FieldMetaData("respUserID", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.RESP_RESULT, new FieldMetaData("respResult", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.REFUSE_REASON, new FieldMetaData("refuseReason", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RESP_TIME, new FieldMetaData("respTime", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.RESP_TYPE, new FieldMetaData("respType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.GROUP_INFO, new FieldMetaData("groupInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, GroupInfo.class)));
    tmpMap.put(_Fields.USER_BEAN, new FieldMetaData("userBean", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SmallUserBean.class)));
    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GroupResponse.class, metaDataMap);
  }

  /**
   * Leaves every presence bit clear and every reference null. The standard writer would still emit
   * reqUserID, respResult and respType, each as 0.
   */
  public GroupResponse() {
  }

  /**
   * Assigns the three fields that the standard writer always emits and raises each presence bit,
   * so the tuple writer and compareTo also see them as present.
   */
  public GroupResponse(
    long reqUserID,
    byte respResult,
    byte respType)
  {
    this();
    this.reqUserID = reqUserID;
    setReqUserIDIsSet(true);
    this.respResult = respResult;
    setRespResultIsSet(true);
    this.respType = respType;
    setRespTypeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GroupResponse(GroupResponse other) {
    // Copying the bit byte first carries all eight primitive presence flags in one step. The
    // primitive values are then copied whether their bits are set or not.
    __isset_bitfield = other.__isset_bitfield;
    this.respID = other.respID;
    this.reqUserID = other.reqUserID;
    this.groupID = other.groupID;
    this.respUserID = other.respUserID;
    this.respResult = other.respResult;
    // Strings are immutable, so sharing the reference is enough. A null source leaves this field
    // null, which keeps it absent.
    if (other.isSetRefuseReason()) {
      this.refuseReason = other.refuseReason;
    }
    this.respTime = other.respTime;
    this.respType = other.respType;
    if (other.isSetGroupInfo()) {
      // The nested struct is rebuilt through GroupInfo's copy constructor instead of sharing the
      // reference, so reassigning a field on the copy's groupInfo leaves other.groupInfo
      // untouched.
      this.groupInfo = new GroupInfo(other.groupInfo);
    }
    if (other.isSetUserBean()) {
      this.userBean = new SmallUserBean(other.userBean);
    }
    this.SDKID = other.SDKID;
  }

  /**
   * Returns a new instance built by the copy constructor; that constructor decides what is shared
   * and what is rebuilt.
   */
  public GroupResponse deepCopy() {
    return new GroupResponse(this);
  }

  @Override
  public void clear() {
    // Returns the object to the no-arg state: each presence bit is cleared, each primitive is
    // zeroed and each reference is set to null.
    setRespIDIsSet(false);
    this.respID = 0;
    setReqUserIDIsSet(false);
    this.reqUserID = 0;
    setGroupIDIsSet(false);
    this.groupID = 0;
    setRespUserIDIsSet(false);
    this.respUserID = 0;
    setRespResultIsSet(false);
    this.respResult = 0;
    this.refuseReason = null;
    setRespTimeIsSet(false);
    this.respTime = 0;
    setRespTypeIsSet(false);
    this.respType = 0;
    this.groupInfo = null;
    this.userBean = null;
    setSDKIDIsSet(false);
    this.SDKID = 0;
  }

  public long getRespID() {
    return this.respID;
  }

  /**
   * Each primitive setter stores the value and raises its presence bit, then returns this so calls
   * can be chained.
   */
  public GroupResponse setRespID(long respID) {
    this.respID = respID;
    setRespIDIsSet(true);
    return this;
  }

  public void unsetRespID() {
    // Clears only the presence bit. respID keeps its last value, which getRespID still returns.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RESPID_ISSET_ID);
  }

  /** Returns true if field respID is set (has been assigned a value) and false otherwise */
  public boolean isSetRespID() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPID_ISSET_ID);
  }

  public void setRespIDIsSet(boolean value) {
    // Raises or clears the bit at __RESPID_ISSET_ID. Both readers call this with true after each
    // decoded value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPID_ISSET_ID, value);
  }

  public long getReqUserID() {
    return this.reqUserID;
  }

  /**
   * The standard writer emits reqUserID whatever its bit holds. The tuple writer and compareTo
   * depend on the bit that this setter raises.
   */
  public GroupResponse setReqUserID(long reqUserID) {
    this.reqUserID = reqUserID;
    setReqUserIDIsSet(true);
    return this;
  }

  public void unsetReqUserID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQUSERID_ISSET_ID);
  }

  /** Returns true if field reqUserID is set (has been assigned a value) and false otherwise */
  public boolean isSetReqUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __REQUSERID_ISSET_ID);
  }

  public void setReqUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUSERID_ISSET_ID, value);
  }

  public long getGroupID() {
    return this.groupID;
  }

  public GroupResponse setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  public void unsetGroupID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  /** Returns true if field groupID is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public long getRespUserID() {
    return this.respUserID;
  }

  public GroupResponse setRespUserID(long respUserID) {
    this.respUserID = respUserID;
    setRespUserIDIsSet(true);
    return this;
  }

  public void unsetRespUserID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RESPUSERID_ISSET_ID);
  }

  /** Returns true if field respUserID is set (has been assigned a value) and false otherwise */
  public boolean isSetRespUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPUSERID_ISSET_ID);
  }

  public void setRespUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPUSERID_ISSET_ID, value);
  }

  public byte getRespResult() {
    return this.respResult;
  }

  /**
   * The bit raised here matters to the tuple writer and compareTo. toString, equals and the
   * standard writer use respResult regardless of the bit.
   */
  public GroupResponse setRespResult(byte respResult) {
    this.respResult = respResult;
    setRespResultIsSet(true);
    return this;
  }

  public void unsetRespResult() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RESPRESULT_ISSET_ID);
  }

  /** Returns true if field respResult is set (has been assigned a value) and false otherwise */
  public boolean isSetRespResult() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPRESULT_ISSET_ID);
  }

  public void setRespResultIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPRESULT_ISSET_ID, value);
  }

  public String getRefuseReason() {
    return this.refuseReason;
  }

  /**
   * There is no presence bit for this field; a non-null value counts as set. Passing null here has
   * the same effect as unsetRefuseReason.
   */
  public GroupResponse setRefuseReason(String refuseReason) {
    this.refuseReason = refuseReason;
    return this;
  }

  public void unsetRefuseReason() {
    this.refuseReason = null;
  }

  /** Returns true if field refuseReason is set (has been assigned a value) and false otherwise */
  public boolean isSetRefuseReason() {
    return this.refuseReason != null;
  }

  /**
   * Only false has an effect, and it clears the string. True cannot make a null string present, so
   * the readers' call with true after assigning a value changes nothing.
   */
  public void setRefuseReasonIsSet(boolean value) {
    if (!value) {
      this.refuseReason = null;
    }
  }

  public long getRespTime() {
    return this.respTime;
  }

  public GroupResponse setRespTime(long respTime) {
    this.respTime = respTime;
    setRespTimeIsSet(true);
    return this;
  }

  public void unsetRespTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RESPTIME_ISSET_ID);
  }

  /** Returns true if field respTime is set (has been assigned a value) and false otherwise */
  public boolean isSetRespTime() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPTIME_ISSET_ID);
  }

  public void setRespTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPTIME_ISSET_ID, value);
  }

  public byte getRespType() {
    return this.respType;
  }

  /**
   * Like respResult, the bit raised here only affects the tuple writer and compareTo.
   */
  public GroupResponse setRespType(byte respType) {
    this.respType = respType;
    setRespTypeIsSet(true);
    return this;
  }

  public void unsetRespType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RESPTYPE_ISSET_ID);
  }

  /** Returns true if field respType is set (has been assigned a value) and false otherwise */
  public boolean isSetRespType() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPTYPE_ISSET_ID);
  }

  public void setRespTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPTYPE_ISSET_ID, value);
  }

  public GroupInfo getGroupInfo() {
    return this.groupInfo;
  }

  public GroupResponse setGroupInfo(GroupInfo groupInfo) {
    // Stores the caller's object itself, not a copy, so later changes made through the caller's
    // reference show in this response.
    this.groupInfo = groupInfo;
    return this;
  }

  public void unsetGroupInfo() {
    this.groupInfo = null;
  }

  /** Returns true if field groupInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupInfo() {
    return this.groupInfo != null;
  }

  public void setGroupInfoIsSet(boolean value) {
    // As with refuseReason, presence comes from non-null, so only false does anything here.
    if (!value) {
      this.groupInfo = null;
    }
  }

  public SmallUserBean getUserBean() {
    return this.userBean;
  }

  public GroupResponse setUserBean(SmallUserBean userBean) {
    // Keeps the caller's reference; no copy is made.
    this.userBean = userBean;
    return this;
  }

  public void unsetUserBean() {
    this.userBean = null;
  }

  /** Returns true if field userBean is set (has been assigned a value) and false otherwise */
  public boolean isSetUserBean() {
    return this.userBean != null;
  }

  public void setUserBeanIsSet(boolean value) {
    if (!value) {
      this.userBean = null;
    }
  }

  public long getSDKID() {
    return this.SDKID;
  }

  public GroupResponse setSDKID(long SDKID) {
    // Like respID, SDKID is written by both schemes only while this bit is set.
    this.SDKID = SDKID;
    setSDKIDIsSet(true);
    return this;
  }

  public void unsetSDKID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SDKID_ISSET_ID);
  }

  /** Returns true if field SDKID is set (has been assigned a value) and false otherwise */
  public boolean isSetSDKID() {
    return EncodingUtils.testBit(__isset_bitfield, __SDKID_ISSET_ID);
  }

  public void setSDKIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SDKID_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
   * field's boxed type, so an Integer passed for a long field throws ClassCastException. A null
   * field argument throws NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case RESP_ID:
      if (value == null) {
        unsetRespID();
      } else {
        setRespID((Long)value);
      }
      break;

    case REQ_USER_ID:
      if (value == null) {
        unsetReqUserID();
      } else {
        setReqUserID((Long)value);
      }
      break;

    case GROUP_ID:
      if (value == null) {
        unsetGroupID();
      } else {
        setGroupID((Long)value);
      }
      break;

    case RESP_USER_ID:
      if (value == null) {
        unsetRespUserID();
      } else {
        setRespUserID((Long)value);
      }
      break;

    case RESP_RESULT:
      if (value == null) {
        unsetRespResult();
      } else {
        setRespResult((Byte)value);
      }
      break;

    case REFUSE_REASON:
      if (value == null) {
        unsetRefuseReason();
      } else {
        setRefuseReason((String)value);
      }
      break;

    case RESP_TIME:
      if (value == null) {
        unsetRespTime();
      } else {
        setRespTime((Long)value);
      }
      break;

    case RESP_TYPE:
      if (value == null) {
        unsetRespType();
      } else {
        setRespType((Byte)value);
      }
      break;

    case GROUP_INFO:
      if (value == null) {
        unsetGroupInfo();
      } else {
        setGroupInfo((GroupInfo)value);
      }
      break;

    case USER_BEAN:
      if (value == null) {
        unsetUserBean();
      } else {
        setUserBean((SmallUserBean)value);
      }
      break;

    case SDKID:
      if (value == null) {
        unsetSDKID();
      } else {
        setSDKID((Long)value);
      }
      break;

    }
  }

  /**
   * Boxes primitives for generic access. A primitive comes back even when its bit is clear (0
   * after clear or the no-arg constructor), so callers must pair this with isSet to tell 0 from
   * absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RESP_ID:
      return Long.valueOf(getRespID());

    case REQ_USER_ID:
      return Long.valueOf(getReqUserID());

    case GROUP_ID:
      return Long.valueOf(getGroupID());

    case RESP_USER_ID:
      return Long.valueOf(getRespUserID());

    case RESP_RESULT:
      return Byte.valueOf(getRespResult());

    case REFUSE_REASON:
      return getRefuseReason();

    case RESP_TIME:
      return Long.valueOf(getRespTime());

    case RESP_TYPE:
      return Byte.valueOf(getRespType());

    case GROUP_INFO:
      return getGroupInfo();

    case USER_BEAN:
      return getUserBean();

    case SDKID:
      return Long.valueOf(getSDKID());

    }
    // Reached only for a _Fields constant that has no case above. All eleven constants are
    // handled, so a non-null field never gets here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case RESP_ID:
      return isSetRespID();
    case REQ_USER_ID:
      return isSetReqUserID();
    case GROUP_ID:
      return isSetGroupID();
    case RESP_USER_ID:
      return isSetRespUserID();
    case RESP_RESULT:
      return isSetRespResult();
    case REFUSE_REASON:
      return isSetRefuseReason();
    case RESP_TIME:
      return isSetRespTime();
    case RESP_TYPE:
      return isSetRespType();
    case GROUP_INFO:
      return isSetGroupInfo();
    case USER_BEAN:
      return isSetUserBean();
    case SDKID:
      return isSetSDKID();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Routes to the typed overload; any other type, or null, is unequal.
    if (that instanceof GroupResponse)
      return this.equals((GroupResponse)that);
    return false;
  }

  /**
   * Compares fields in id order and returns false at the first difference.
   */
  public boolean equals(GroupResponse that) {
    if (that == null)
      return false;

    // For an optional field both sides must agree on presence, and two absent values are equal
    // whatever numbers are stored. For example, respID 5 unset and respID 9 unset compare equal.
    boolean this_present_respID = true && this.isSetRespID();
    boolean that_present_respID = true && that.isSetRespID();
    if (this_present_respID || that_present_respID) {
      if (!(this_present_respID && that_present_respID))
        return false;
      if (this.respID != that.respID)
        return false;
    }

    // reqUserID, respResult and respType are treated as always present here, so their stored
    // values are compared even when a presence bit is clear.
    boolean this_present_reqUserID = true;
    boolean that_present_reqUserID = true;
    if (this_present_reqUserID || that_present_reqUserID) {
      if (!(this_present_reqUserID && that_present_reqUserID))
        return false;
      if (this.reqUserID != that.reqUserID)
        return false;
    }

    boolean this_present_groupID = true && this.isSetGroupID();
    boolean that_present_groupID = true && that.isSetGroupID();
    if (this_present_groupID || that_present_groupID) {
      if (!(this_present_groupID && that_present_groupID))
        return false;
      if (this.groupID != that.groupID)
        return false;
    }

    boolean this_present_respUserID = true && this.isSetRespUserID();
    boolean that_present_respUserID = true && that.isSetRespUserID();
    if (this_present_respUserID || that_present_respUserID) {
      if (!(this_present_respUserID && that_present_respUserID))
        return false;
      if (this.respUserID != that.respUserID)
        return false;
    }

    boolean this_present_respResult = true;
    boolean that_present_respResult = true;
    if (this_present_respResult || that_present_respResult) {
      if (!(this_present_respResult && that_present_respResult))
        return false;
      if (this.respResult != that.respResult)
        return false;
    }

    boolean this_present_refuseReason = true && this.isSetRefuseReason();
    boolean that_present_refuseReason = true && that.isSetRefuseReason();
    if (this_present_refuseReason || that_present_refuseReason) {
      if (!(this_present_refuseReason && that_present_refuseReason))
        return false;
      // Both strings are non-null at this point, because presence for this field means non-null.
      if (!this.refuseReason.equals(that.refuseReason))
        return false;
    }

    boolean this_present_respTime = true && this.isSetRespTime();
    boolean that_present_respTime = true && that.isSetRespTime();
    if (this_present_respTime || that_present_respTime) {
      if (!(this_present_respTime && that_present_respTime))
        return false;
      if (this.respTime != that.respTime)
        return false;
    }

    boolean this_present_respType = true;
    boolean that_present_respType = true;
    if (this_present_respType || that_present_respType) {
      if (!(this_present_respType && that_present_respType))
        return false;
      if (this.respType != that.respType)
        return false;
    }

    boolean this_present_groupInfo = true && this.isSetGroupInfo();
    boolean that_present_groupInfo = true && that.isSetGroupInfo();
    if (this_present_groupInfo || that_present_groupInfo) {
      if (!(this_present_groupInfo && that_present_groupInfo))
        return false;
      // Delegates to GroupInfo.equals for the nested comparison.
      if (!this.groupInfo.equals(that.groupInfo))
        return false;
    }

    boolean this_present_userBean = true && this.isSetUserBean();
    boolean that_present_userBean = true && that.isSetUserBean();
    if (this_present_userBean || that_present_userBean) {
      if (!(this_present_userBean && that_present_userBean))
        return false;
      if (!this.userBean.equals(that.userBean))
        return false;
    }

    boolean this_present_SDKID = true && this.isSetSDKID();
    boolean that_present_SDKID = true && that.isSetSDKID();
    if (this_present_SDKID || that_present_SDKID) {
      if (!(this_present_SDKID && that_present_SDKID))
        return false;
      if (this.SDKID != that.SDKID)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and present values in field order, then hashes the list,
    // following the same rules as equals. An absent optional field adds only false, so its stale
    // stored value does not change the hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_respID = true && (isSetRespID());
    list.add(present_respID);
    if (present_respID)
      list.add(respID);

    // Always true, matching equals, so reqUserID always adds its value; respResult and respType
    // below work the same way.
    boolean present_reqUserID = true;
    list.add(present_reqUserID);
    if (present_reqUserID)
      list.add(reqUserID);

    boolean present_groupID = true && (isSetGroupID());
    list.add(present_groupID);
    if (present_groupID)
      list.add(groupID);

    boolean present_respUserID = true && (isSetRespUserID());
    list.add(present_respUserID);
    if (present_respUserID)
      list.add(respUserID);

    boolean present_respResult = true;
    list.add(present_respResult);
    if (present_respResult)
      list.add(respResult);

    boolean present_refuseReason = true && (isSetRefuseReason());
    list.add(present_refuseReason);
    if (present_refuseReason)
      list.add(refuseReason);

    boolean present_respTime = true && (isSetRespTime());
    list.add(present_respTime);
    if (present_respTime)
      list.add(respTime);

    boolean present_respType = true;
    list.add(present_respType);
    if (present_respType)
      list.add(respType);

    boolean present_groupInfo = true && (isSetGroupInfo());
    list.add(present_groupInfo);
    if (present_groupInfo)
      list.add(groupInfo);

    boolean present_userBean = true && (isSetUserBean());
    list.add(present_userBean);
    if (present_userBean)
      list.add(userBean);

    boolean present_SDKID = true && (isSetSDKID());
    list.add(present_SDKID);
    if (present_SDKID)
      list.add(SDKID);

    return list.hashCode();
  }

  @Override
  public int compareTo(GroupResponse other) {
    // Objects of different runtime classes are ordered by class name before any field is examined.
    // A null argument throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, presence is compared first, and an unset field sorts before a set one
    // because Boolean false precedes true. Values are compared only when both sides are set. For
    // example, this respID unset against other respID 3 set returns a negative number at once.
    lastComparison = Boolean.valueOf(isSetRespID()).compareTo(other.isSetRespID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRespID()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.respID, other.respID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, this step consults the presence bit for reqUserID; respResult and respType
    // below do the same.
    lastComparison = Boolean.valueOf(isSetReqUserID()).compareTo(other.isSetReqUserID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReqUserID()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.reqUserID, other.reqUserID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupID()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.groupID, other.groupID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRespUserID()).compareTo(other.isSetRespUserID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRespUserID()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.respUserID, other.respUserID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRespResult()).compareTo(other.isSetRespResult());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRespResult()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.respResult, other.respResult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRefuseReason()).compareTo(other.isSetRefuseReason());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRefuseReason()) {
      // Both strings are non-null here, since each side reported the field as set.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.refuseReason, other.refuseReason);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRespTime()).compareTo(other.isSetRespTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRespTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.respTime, other.respTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRespType()).compareTo(other.isSetRespType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRespType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.respType, other.respType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupInfo()).compareTo(other.isSetGroupInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupInfo()) {
      // Nested structs are ordered through TBaseHelper, which calls their own compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.groupInfo, other.groupInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserBean()).compareTo(other.isSetUserBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userBean, other.userBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSDKID()).compareTo(other.isSetSDKID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSDKID()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.SDKID, other.SDKID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field tied on both presence and value.
    return 0;
  }

  /**
   * Returns null for any id outside 1 to 11.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the scheme from the class the protocol declares and gets a new scheme object from its
    // factory on every call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same lookup as read, so an object written with one protocol type must be read back
    // with a protocol that reports the same scheme.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints reqUserID, respResult and respType always and the other fields only when present;
    // first tracks whether a separator is needed. With only the constructor values 5, 1 and 2, the
    // result is GroupResponse(reqUserID:5, respResult:1, respType:2).
    StringBuilder sb = new StringBuilder("GroupResponse(");
    boolean first = true;

    if (isSetRespID()) {
      sb.append("respID:");
      sb.append(this.respID);
      first = false;
    }
    // respID is the only field that can come before reqUserID, so this separator appears only when
    // respID was printed.
    if (!first) sb.append(", ");
    sb.append("reqUserID:");
    sb.append(this.reqUserID);
    first = false;
    if (isSetGroupID()) {
      if (!first) sb.append(", ");
      sb.append("groupID:");
      sb.append(this.groupID);
      first = false;
    }
    if (isSetRespUserID()) {
      if (!first) sb.append(", ");
      sb.append("respUserID:");
      sb.append(this.respUserID);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("respResult:");
    sb.append(this.respResult);
    first = false;
    if (isSetRefuseReason()) {
      if (!first) sb.append(", ");
      sb.append("refuseReason:");
      if (this.refuseReason == null) {
        sb.append("null");
      } else {
        sb.append(this.refuseReason);
      }
      first = false;
    }
    if (isSetRespTime()) {
      if (!first) sb.append(", ");
      sb.append("respTime:");
      sb.append(this.respTime);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("respType:");
    sb.append(this.respType);
    first = false;
    if (isSetGroupInfo()) {
      if (!first) sb.append(", ");
      sb.append("groupInfo:");
      if (this.groupInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.groupInfo);
      }
      first = false;
    }
    if (isSetUserBean()) {
      if (!first) sb.append(", ");
      sb.append("userBean:");
      if (this.userBean == null) {
        sb.append("null");
      } else {
        sb.append(this.userBean);
      }
      first = false;
    }
    if (isSetSDKID()) {
      if (!first) sb.append(", ");
      sb.append("SDKID:");
      sb.append(this.SDKID);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (groupInfo != null) {
      // Checks only the nested structs, and no presence bit is examined, so an instance with every
      // bit clear still passes.
      groupInfo.validate();
    }
    if (userBean != null) {
      userBean.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Replaces default Java serialization with the Thrift compact encoding over the object
      // stream. A TException is rethrown as an IOException that wraps it.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Must use the same protocol as writeObject, or the bytes will not decode.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new standard scheme each time it is asked.
   */
  private static class GroupResponseStandardSchemeFactory implements SchemeFactory {
    public GroupResponseStandardScheme getScheme() {
      return new GroupResponseStandardScheme();
    }
  }

  /**
   * Self-describing format: each field carries its id and type, so fields may arrive in any order
   * and unknown ones can be skipped.
   */
  private static class GroupResponseStandardScheme extends StandardScheme<GroupResponse> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, GroupResponse struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      // Reads fields one by one until the STOP marker that the writer appends.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // RESP_ID
            // A known id with an unexpected wire type is skipped instead of failing, which leaves
            // the field and its bit as they were.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.respID = iprot.readI64();
              struct.setRespIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // REQ_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.reqUserID = iprot.readI64();
              struct.setReqUserIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // GROUP_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.groupID = iprot.readI64();
              struct.setGroupIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RESP_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.respUserID = iprot.readI64();
              struct.setRespUserIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RESP_RESULT
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.respResult = iprot.readByte();
              struct.setRespResultIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // REFUSE_REASON
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.refuseReason = iprot.readString();
              // Has no effect because the argument is true; the non-null assignment just before
              // already makes the string present.
              struct.setRefuseReasonIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // RESP_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.respTime = iprot.readI64();
              struct.setRespTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // RESP_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.respType = iprot.readByte();
              struct.setRespTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // GROUP_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // Allocates a fresh nested struct before reading, so no state from an earlier
              // groupInfo carries over.
              struct.groupInfo = new GroupInfo();
              struct.groupInfo.read(iprot);
              struct.setGroupInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // USER_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.userBean = new SmallUserBean();
              struct.userBean.read(iprot);
              struct.setUserBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SDKID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.SDKID = iprot.readI64();
              struct.setSDKIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids without a case, such as any id above 11, are skipped by type so that decoding
            // continues.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs after the whole struct has been consumed, so the stream is already past
      // this struct even when validation throws.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, GroupResponse struct) throws org.apache.thrift.TException {
      // Validates before writing anything, so a failing nested struct leaves nothing partly
      // written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetRespID()) {
        oprot.writeFieldBegin(RESP_ID_FIELD_DESC);
        oprot.writeI64(struct.respID);
        oprot.writeFieldEnd();
      }
      // Written whether or not its bit is set, matching its DEFAULT requirement; respResult and
      // respType below follow the same rule.
      oprot.writeFieldBegin(REQ_USER_ID_FIELD_DESC);
      oprot.writeI64(struct.reqUserID);
      oprot.writeFieldEnd();
      if (struct.isSetGroupID()) {
        oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
        oprot.writeI64(struct.groupID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRespUserID()) {
        oprot.writeFieldBegin(RESP_USER_ID_FIELD_DESC);
        oprot.writeI64(struct.respUserID);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(RESP_RESULT_FIELD_DESC);
      oprot.writeByte(struct.respResult);
      oprot.writeFieldEnd();
      // The outer null check and isSetRefuseReason test the same condition, so a null string is
      // simply left out.
      if (struct.refuseReason != null) {
        if (struct.isSetRefuseReason()) {
          oprot.writeFieldBegin(REFUSE_REASON_FIELD_DESC);
          oprot.writeString(struct.refuseReason);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetRespTime()) {
        oprot.writeFieldBegin(RESP_TIME_FIELD_DESC);
        oprot.writeI64(struct.respTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(RESP_TYPE_FIELD_DESC);
      oprot.writeByte(struct.respType);
      oprot.writeFieldEnd();
      if (struct.groupInfo != null) {
        if (struct.isSetGroupInfo()) {
          oprot.writeFieldBegin(GROUP_INFO_FIELD_DESC);
          struct.groupInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.userBean != null) {
        if (struct.isSetUserBean()) {
          oprot.writeFieldBegin(USER_BEAN_FIELD_DESC);
          struct.userBean.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetSDKID()) {
        oprot.writeFieldBegin(SDKID_FIELD_DESC);
        oprot.writeI64(struct.SDKID);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list, which is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme each time it is asked.
   */
  private static class GroupResponseTupleSchemeFactory implements SchemeFactory {
    public GroupResponseTupleScheme getScheme() {
      return new GroupResponseTupleScheme();
    }
  }

  /**
   * Compact positional format with no field ids or types on the wire: a presence mask comes first,
   * then the values in id order. Both ends therefore need the same field list in the same order.
   */
  private static class GroupResponseTupleScheme extends TupleScheme<GroupResponse> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, GroupResponse struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1, and every field, the three DEFAULT ones included, is sent only
      // when present. With only reqUserID, respResult and respType set, bits 1, 4 and 7 are raised
      // and three values follow.
      BitSet optionals = new BitSet();
      if (struct.isSetRespID()) {
        optionals.set(0);
      }
      if (struct.isSetReqUserID()) {
        optionals.set(1);
      }
      if (struct.isSetGroupID()) {
        optionals.set(2);
      }
      if (struct.isSetRespUserID()) {
        optionals.set(3);
      }
      if (struct.isSetRespResult()) {
        optionals.set(4);
      }
      if (struct.isSetRefuseReason()) {
        optionals.set(5);
      }
      if (struct.isSetRespTime()) {
        optionals.set(6);
      }
      if (struct.isSetRespType()) {
        optionals.set(7);
      }
      if (struct.isSetGroupInfo()) {
        optionals.set(8);
      }
      if (struct.isSetUserBean()) {
        optionals.set(9);
      }
      if (struct.isSetSDKID()) {
        optionals.set(10);
      }
      // Writes exactly 11 bits, one per field; the reader asks for the same width.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the mask bits. Changing the order here without changing
      // the reader would break decoding.
      if (struct.isSetRespID()) {
        oprot.writeI64(struct.respID);
      }
      if (struct.isSetReqUserID()) {
        oprot.writeI64(struct.reqUserID);
      }
      if (struct.isSetGroupID()) {
        oprot.writeI64(struct.groupID);
      }
      if (struct.isSetRespUserID()) {
        oprot.writeI64(struct.respUserID);
      }
      if (struct.isSetRespResult()) {
        oprot.writeByte(struct.respResult);
      }
      if (struct.isSetRefuseReason()) {
        oprot.writeString(struct.refuseReason);
      }
      if (struct.isSetRespTime()) {
        oprot.writeI64(struct.respTime);
      }
      if (struct.isSetRespType()) {
        oprot.writeByte(struct.respType);
      }
      if (struct.isSetGroupInfo()) {
        // Each nested struct writes itself with the same protocol, so its encoding is inlined at
        // this point.
        struct.groupInfo.write(oprot);
      }
      if (struct.isSetUserBean()) {
        struct.userBean.write(oprot);
      }
      if (struct.isSetSDKID()) {
        oprot.writeI64(struct.SDKID);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, GroupResponse struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // A field whose bit is clear keeps whatever the target object already held. Unlike the
      // standard reader, this reader never calls validate.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        struct.respID = iprot.readI64();
        struct.setRespIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.reqUserID = iprot.readI64();
        struct.setReqUserIDIsSet(true);
      }
      if (incoming.get(2)) {
        struct.groupID = iprot.readI64();
        struct.setGroupIDIsSet(true);
      }
      if (incoming.get(3)) {
        struct.respUserID = iprot.readI64();
        struct.setRespUserIDIsSet(true);
      }
      if (incoming.get(4)) {
        struct.respResult = iprot.readByte();
        struct.setRespResultIsSet(true);
      }
      if (incoming.get(5)) {
        struct.refuseReason = iprot.readString();
        struct.setRefuseReasonIsSet(true);
      }
      if (incoming.get(6)) {
        struct.respTime = iprot.readI64();
        struct.setRespTimeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.respType = iprot.readByte();
        struct.setRespTypeIsSet(true);
      }
      if (incoming.get(8)) {
        // Allocates a fresh nested struct before reading it, as the standard reader does.
        struct.groupInfo = new GroupInfo();
        struct.groupInfo.read(iprot);
        struct.setGroupInfoIsSet(true);
      }
      if (incoming.get(9)) {
        struct.userBean = new SmallUserBean();
        struct.userBean.read(iprot);
        struct.setUserBeanIsSet(true);
      }
      if (incoming.get(10)) {
        struct.SDKID = iprot.readI64();
        struct.setSDKIDIsSet(true);
      }
    }
  }

  /**
   * Maps each field to its Thrift id and name for the generic accessors and the metadata map.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    RESP_ID((short)1, "respID"),
    REQ_USER_ID((short)2, "reqUserID"),
    GROUP_ID((short)3, "groupID"),
    RESP_USER_ID((short)4, "respUserID"),
    RESP_RESULT((short)5, "respResult"),
    REFUSE_REASON((short)6, "refuseReason"),
    RESP_TIME((short)7, "respTime"),
    RESP_TYPE((short)8, "respType"),
    GROUP_INFO((short)9, "groupInfo"),
    USER_BEAN((short)10, "userBean"),
    SDKID((short)11, "SDKID");

    /**
     * Name lookup table, filled once from all the constants when the enum class initializes.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Switches on the numeric id and returns null, without throwing, for an unknown id.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // RESP_ID
          return RESP_ID;
        case 2: // REQ_USER_ID
          return REQ_USER_ID;
        case 3: // GROUP_ID
          return GROUP_ID;
        case 4: // RESP_USER_ID
          return RESP_USER_ID;
        case 5: // RESP_RESULT
          return RESP_RESULT;
        case 6: // REFUSE_REASON
          return REFUSE_REASON;
        case 7: // RESP_TIME
          return RESP_TIME;
        case 8: // RESP_TYPE
          return RESP_TYPE;
        case 9: // GROUP_INFO
          return GROUP_INFO;
        case 10: // USER_BEAN
          return USER_BEAN;
        case 11: // SDKID
          return SDKID;
        default:
          return null;
      }
    }

    /**
     * Throwing variant for callers that treat an unknown id as an error; the message includes the
     * id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire name, such as SDKID; an unknown name returns null.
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
}
