/*
 * Holds a long user id and a byte flag and moves them over a Thrift protocol. Both fields are
 * primitives, so whether each was set lives in bits 0 and 1 of __isset_bitfield, which read,
 * setFieldValue and clear keep in step. compareTo orders by those bits before it compares values,
 * while write puts both fields on the wire without looking at the bits.
 */
package com.evvonex.im.ap;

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

public class PresentBean implements TBase<PresentBean, PresentBean._Fields>, Serializable, Cloneable, Comparable<PresentBean> {
  private static final TStruct STRUCT_DESC = new TStruct("PresentBean");

  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField FLAG_FIELD_DESC = new TField("flag", TType.BYTE, (short)2);

  public long userID;
  public byte flag;
  /**
   * Bit 0 records that userID is set and bit 1 that flag is set, because a value of 0 alone cannot
   * show whether a field was given.
   */
  private static final int __USERID_ISSET_ID = 0;
  private static final int __FLAG_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public PresentBean() {}

  public PresentBean(PresentBean other) {
    // Both fields are primitives, so copying them along with the bitfield gives a fully
    // independent copy.
    __isset_bitfield = other.__isset_bitfield;
    userID = other.userID;
    flag = other.flag;
  }

  public PresentBean deepCopy() {
    return new PresentBean(this);
  }

  /**
   * Clears each bit together with its value, so isSet reports false for both fields afterwards.
   */
  public void clear() {
    setUserIDIsSet(false);
    userID = 0;
    setFlagIsSet(false);
    flag = 0;
  }

  public long getUserID() {
    return this.userID;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public byte getFlag() {
    return this.flag;
  }

  public boolean isSetFlag() {
    return EncodingUtils.testBit(__isset_bitfield, __FLAG_ISSET_ID);
  }

  public void setFlagIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FLAG_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_ID:
      // A null value stores 0 and clears the bit. A Long for userID, or a Byte for flag, stores
      // the value and sets the bit, and any other type throws ClassCastException.
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case FLAG:
      flag = value == null ? 0 : (Byte) value;
      setFlagIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return userID;
    case FLAG:
      return flag;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case USER_ID:
      return isSetUserID();
    case FLAG:
      return isSetFlag();
    }
    throw new IllegalStateException();
  }

  public int compareTo(PresentBean other) {
    int lastComparison = 0;
    // userID decides first and flag only breaks a tie. For example, with both fields set, userIDs
    // 7 and 7, and flags 1 and 3, the userID steps give 0 and the flag step then returns a
    // negative number.
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetFlag()).compareTo(other.isSetFlag())) != 0) {
      return lastComparison;
    }
    if (isSetFlag() && (lastComparison = TBaseHelper.compareTo(flag, other.flag)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Ids 1 and 2 are taken only when they carry their expected types, and everything else is
      // skipped. Fields missing from the input keep their previous values and bits.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.BYTE) {
          flag = iprot.readByte();
          setFlagIsSet(true);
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

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Both fields are written unconditionally, so an unset field goes out as 0 and comes back
    // marked set after a read.
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FLAG_FIELD_DESC);
    oprot.writeByte(flag);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Prints the raw values, so an unset field shows as 0.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("PresentBean(");
    sb.append("userID:").append(userID);
    sb.append(", flag:").append(flag);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userID"),
    FLAG((short)2, "flag");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public static _Fields findByThriftId(int fieldId) {
      // Scans the two constants and returns null for any other id.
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
