/*
 * Carries a group id and an optional verification string, and encodes them as a Thrift struct with
 * ids 1 and 2. Callers fill it with the chaining setters setGroupID and setVerifyInfo, and write
 * then sends it, while read fills the public fields on the receiving side. Presence of groupID is
 * a bit in a mask, and presence of verifyInfo is whether it is non-null.
 */
package com.evvonex.im.thrift;

import java.io.Serializable;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class GroupVerifyRequestBean implements TBase<GroupVerifyRequestBean, GroupVerifyRequestBean._Fields>, Serializable, Cloneable, Comparable<GroupVerifyRequestBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupVerifyRequestBean");

  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)1);
  private static final TField VERIFY_INFO_FIELD_DESC = new TField("verifyInfo", TType.STRING, (short)2);

  public long groupID;
  public String verifyInfo;
  /**
   * Bit 0 of __isset_bitfield records that groupID was set. Assigning the public field directly
   * leaves the bit clear.
   */
  private static final int __GROUPID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GroupVerifyRequestBean() {}

  /**
   * Copies the mask and the id, and shares the verifyInfo string, which is immutable.
   */
  public GroupVerifyRequestBean(GroupVerifyRequestBean other) {
    __isset_bitfield = other.__isset_bitfield;
    groupID = other.groupID;
    verifyInfo = other.verifyInfo;
  }

  public GroupVerifyRequestBean deepCopy() {
    return new GroupVerifyRequestBean(this);
  }

  public void clear() {
    setGroupIDIsSet(false);
    groupID = 0;
    verifyInfo = null;
  }

  /**
   * Stores the id and marks it present, so setGroupID(0) still counts as set; returns this for
   * chaining.
   */
  public GroupVerifyRequestBean setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  /**
   * Passing null clears the string, and VERIFY_INFO then reports unset.
   */
  public GroupVerifyRequestBean setVerifyInfo(String verifyInfo) {
    this.verifyInfo = verifyInfo;
    return this;
  }

  /**
   * A null value unsets groupID and stores 0. Other values must be a Long, so passing an Integer
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case VERIFY_INFO:
      verifyInfo = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUP_ID:
      return groupID;
    case VERIFY_INFO:
      return verifyInfo;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case GROUP_ID:
      return isSetGroupID();
    case VERIFY_INFO:
      return (verifyInfo != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Orders by groupID, then verifyInfo. In each step the instance lacking the field sorts first,
   * and values are compared only when both are present. Example: ids 10 and 20 give a negative
   * result before verifyInfo is looked at.
   */
  public int compareTo(GroupVerifyRequestBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((verifyInfo != null)).compareTo((other.verifyInfo != null))) != 0) {
      return lastComparison;
    }
    if ((verifyInfo != null) && (lastComparison = TBaseHelper.compareTo(verifyInfo, other.verifyInfo)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads until STOP and skips unknown ids and mismatched wire types. Nothing is reset beforehand,
   * so fields missing from the input keep their earlier values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          verifyInfo = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * groupID is written on every call whether or not its bit is set, so a fresh instance sends 0.
   * verifyInfo is written only when non-null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
    oprot.writeI64(groupID);
    oprot.writeFieldEnd();
    if ((verifyInfo != null)) {
      oprot.writeFieldBegin(VERIFY_INFO_FIELD_DESC);
      oprot.writeString(verifyInfo);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    GROUP_ID((short)1, "groupID"),
    VERIFY_INFO((short)2, "verifyInfo");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for ids other than 1 and 2.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }
}
