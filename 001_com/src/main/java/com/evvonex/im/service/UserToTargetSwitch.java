/*
 * Carries a target user id and two one-byte values, modeType and typeValue, as a three-field
 * Thrift struct. Each field has a bit in __isset_bitfield: the chainable setters, setFieldValue
 * and read turn it on, and clear turns it off. compareTo, isSet and the copy constructor read
 * those bits. read and write move the fields through a TProtocol by wire ids 1 to 3.
 * APService.Client.setUserToTargetSwitch sends this type.
 */
package com.evvonex.im.service;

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

public class UserToTargetSwitch implements TBase<UserToTargetSwitch, UserToTargetSwitch._Fields>, Serializable, Cloneable, Comparable<UserToTargetSwitch> {
  private static final TStruct STRUCT_DESC = new TStruct("UserToTargetSwitch");

  /**
   * These ids and types must agree with the cases in read and with the _Fields constants. If one
   * is changed alone, read skips that field as an unknown or mistyped one.
   */
  private static final TField TARGET_USER_ID_FIELD_DESC = new TField("targetUserId", TType.I64, (short)1);
  private static final TField MODE_TYPE_FIELD_DESC = new TField("modeType", TType.BYTE, (short)2);
  private static final TField TYPE_VALUE_FIELD_DESC = new TField("typeValue", TType.BYTE, (short)3);

  public long targetUserId;
  public byte modeType;
  public byte typeValue;
  /**
   * Bit positions 0 to 2 of the one-byte __isset_bitfield, one per field. A byte has room for
   * eight such flags.
   */
  private static final int __TARGETUSERID_ISSET_ID = 0;
  private static final int __MODETYPE_ISSET_ID = 1;
  private static final int __TYPEVALUE_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public UserToTargetSwitch() {}

  public UserToTargetSwitch(UserToTargetSwitch other) {
    __isset_bitfield = other.__isset_bitfield;
    targetUserId = other.targetUserId;
    modeType = other.modeType;
    typeValue = other.typeValue;
  }

  public UserToTargetSwitch deepCopy() {
    return new UserToTargetSwitch(this);
  }

  public void clear() {
    setTargetUserIdIsSet(false);
    targetUserId = 0;
    setModeTypeIsSet(false);
    modeType = 0;
    setTypeValueIsSet(false);
    typeValue = 0;
  }

  public long getTargetUserId() {
    return this.targetUserId;
  }

  /**
   * Each setter sets its bit and returns this, so calls chain. For example, new
   * UserToTargetSwitch().setTargetUserId(7).setModeType((byte)1) leaves typeValue unset and 0.
   */
  public UserToTargetSwitch setTargetUserId(long targetUserId) {
    this.targetUserId = targetUserId;
    setTargetUserIdIsSet(true);
    return this;
  }

  public boolean isSetTargetUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __TARGETUSERID_ISSET_ID);
  }

  public void setTargetUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TARGETUSERID_ISSET_ID, value);
  }

  public byte getModeType() {
    return this.modeType;
  }

  public UserToTargetSwitch setModeType(byte modeType) {
    this.modeType = modeType;
    setModeTypeIsSet(true);
    return this;
  }

  public boolean isSetModeType() {
    return EncodingUtils.testBit(__isset_bitfield, __MODETYPE_ISSET_ID);
  }

  public void setModeTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODETYPE_ISSET_ID, value);
  }

  public byte getTypeValue() {
    return this.typeValue;
  }

  public UserToTargetSwitch setTypeValue(byte typeValue) {
    this.typeValue = typeValue;
    setTypeValueIsSet(true);
    return this;
  }

  public boolean isSetTypeValue() {
    return EncodingUtils.testBit(__isset_bitfield, __TYPEVALUE_ISSET_ID);
  }

  public void setTypeValueIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPEVALUE_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TARGET_USER_ID:
      targetUserId = value == null ? 0 : (Long) value;
      setTargetUserIdIsSet(value != null);
      break;
    case MODE_TYPE:
      // The boxed value must be a Byte. setFieldValue(MODE_TYPE, 1) autoboxes to Integer and
      // throws ClassCastException, so pass (byte)1. Null stores 0 and clears the bit.
      modeType = value == null ? 0 : (Byte) value;
      setModeTypeIsSet(value != null);
      break;
    case TYPE_VALUE:
      typeValue = value == null ? 0 : (Byte) value;
      setTypeValueIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TARGET_USER_ID:
      return targetUserId;
    case MODE_TYPE:
      return modeType;
    case TYPE_VALUE:
      return typeValue;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TARGET_USER_ID:
      return isSetTargetUserId();
    case MODE_TYPE:
      return isSetModeType();
    case TYPE_VALUE:
      return isSetTypeValue();
    }
    throw new IllegalStateException();
  }

  public int compareTo(UserToTargetSwitch other) {
    int lastComparison = 0;
    // Fields are compared in wire order. Each is checked first by set state, unset before set, and
    // then by value, but only when this side's bit is set. Example: both targets set to 7, with
    // modeType 1 against 2, gives a negative result, and typeValue is never looked at.
    if ((lastComparison = Boolean.valueOf(isSetTargetUserId()).compareTo(other.isSetTargetUserId())) != 0) {
      return lastComparison;
    }
    if (isSetTargetUserId() && (lastComparison = TBaseHelper.compareTo(targetUserId, other.targetUserId)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetModeType()).compareTo(other.isSetModeType())) != 0) {
      return lastComparison;
    }
    if (isSetModeType() && (lastComparison = TBaseHelper.compareTo(modeType, other.modeType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTypeValue()).compareTo(other.isSetTypeValue())) != 0) {
      return lastComparison;
    }
    if (isSetTypeValue() && (lastComparison = TBaseHelper.compareTo(typeValue, other.typeValue)) != 0) {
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
      // Any id outside 1 to 3, or a known id with the wrong type, goes through TProtocolUtil.skip
      // so the rest of the stream stays aligned. Fields missing from the input keep their previous
      // values and bits.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          targetUserId = iprot.readI64();
          setTargetUserIdIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.BYTE) {
          modeType = iprot.readByte();
          setModeTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          typeValue = iprot.readByte();
          setTypeValueIsSet(true);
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
   * All three fields are written regardless of their bits. Unset fields go out as 0, and a reader
   * then marks them set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(TARGET_USER_ID_FIELD_DESC);
    oprot.writeI64(targetUserId);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(MODE_TYPE_FIELD_DESC);
    oprot.writeByte(modeType);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(TYPE_VALUE_FIELD_DESC);
    oprot.writeByte(typeValue);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    TARGET_USER_ID((short)1, "targetUserId"),
    MODE_TYPE((short)2, "modeType"),
    TYPE_VALUE((short)3, "typeValue");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for ids outside 1 to 3, and fieldForId hands that null back to its caller.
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
