/*
 * Carries a receiveMsgType byte and an optional receiveTimePeriod string, and converts them to and
 * from a Thrift struct with ids 1 and 2. Presence of the byte is tracked by one bit in a mask, and
 * presence of the string by whether it is non-null. read, write, compareTo and the _Fields-keyed
 * accessors all use these same presence tests, and setReceiveTimePeriod returns the instance so
 * setup calls can chain.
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

public class GroupShieldInfo implements TBase<GroupShieldInfo, GroupShieldInfo._Fields>, Serializable, Cloneable, Comparable<GroupShieldInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupShieldInfo");

  private static final TField RECEIVE_MSG_TYPE_FIELD_DESC = new TField("receiveMsgType", TType.BYTE, (short)1);
  private static final TField RECEIVE_TIME_PERIOD_FIELD_DESC = new TField("receiveTimePeriod", TType.STRING, (short)2);

  public byte receiveMsgType;
  public String receiveTimePeriod;
  private static final int __RECEIVEMSGTYPE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GroupShieldInfo() {}

  /**
   * Sets receiveMsgType and marks it present, so isSetReceiveMsgType returns true even when the
   * value is 0.
   */
  public GroupShieldInfo(byte receiveMsgType) {
    this();
    this.receiveMsgType = receiveMsgType;
    setReceiveMsgTypeIsSet(true);
  }

  /**
   * Copies the bit mask and the byte and shares the string reference, which is enough because
   * String is immutable.
   */
  public GroupShieldInfo(GroupShieldInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    receiveMsgType = other.receiveMsgType;
    receiveTimePeriod = other.receiveTimePeriod;
  }

  public GroupShieldInfo deepCopy() {
    return new GroupShieldInfo(this);
  }

  public void clear() {
    setReceiveMsgTypeIsSet(false);
    receiveMsgType = 0;
    receiveTimePeriod = null;
  }

  public byte getReceiveMsgType() {
    return this.receiveMsgType;
  }

  public boolean isSetReceiveMsgType() {
    return EncodingUtils.testBit(__isset_bitfield, __RECEIVEMSGTYPE_ISSET_ID);
  }

  public void setReceiveMsgTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIVEMSGTYPE_ISSET_ID, value);
  }

  public String getReceiveTimePeriod() {
    return this.receiveTimePeriod;
  }

  /**
   * Returns this so calls can chain. Passing null makes the period absent, and write then leaves
   * it out.
   */
  public GroupShieldInfo setReceiveTimePeriod(String receiveTimePeriod) {
    this.receiveTimePeriod = receiveTimePeriod;
    return this;
  }

  public boolean isSetReceiveTimePeriod() {
    return this.receiveTimePeriod != null;
  }

  /**
   * A null value unsets receiveMsgType and stores 0, and a non-Byte value throws
   * ClassCastException on unboxing.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case RECEIVE_MSG_TYPE:
      receiveMsgType = value == null ? 0 : (Byte) value;
      setReceiveMsgTypeIsSet(value != null);
      break;
    case RECEIVE_TIME_PERIOD:
      receiveTimePeriod = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RECEIVE_MSG_TYPE:
      return receiveMsgType;
    case RECEIVE_TIME_PERIOD:
      return receiveTimePeriod;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case RECEIVE_MSG_TYPE:
      return isSetReceiveMsgType();
    case RECEIVE_TIME_PERIOD:
      return isSetReceiveTimePeriod();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares receiveMsgType, then receiveTimePeriod, with absent before present in each step.
   * Present bytes compare as signed numbers, so -1 sorts before 5, and present strings compare in
   * their natural order.
   */
  public int compareTo(GroupShieldInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetReceiveMsgType()).compareTo(other.isSetReceiveMsgType())) != 0) {
      return lastComparison;
    }
    if (isSetReceiveMsgType() && (lastComparison = TBaseHelper.compareTo(receiveMsgType, other.receiveMsgType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetReceiveTimePeriod()).compareTo(other.isSetReceiveTimePeriod())) != 0) {
      return lastComparison;
    }
    if (isSetReceiveTimePeriod() && (lastComparison = TBaseHelper.compareTo(receiveTimePeriod, other.receiveTimePeriod)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads until STOP. A field whose id is unknown, or whose wire type differs (for example id 2
   * sent as I32), is skipped and leaves the existing value and bit as they were. Fields missing
   * from the input keep earlier values, since nothing is reset first.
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
        if (schemeField.type == TType.BYTE) {
          receiveMsgType = iprot.readByte();
          setReceiveMsgTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          receiveTimePeriod = iprot.readString();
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
   * receiveMsgType is written on every call even when its bit is clear, so an unset instance sends
   * 0. The period is written only when non-null, and the stop marker ends the struct.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(RECEIVE_MSG_TYPE_FIELD_DESC);
    oprot.writeByte(receiveMsgType);
    oprot.writeFieldEnd();
    if (isSetReceiveTimePeriod()) {
      oprot.writeFieldBegin(RECEIVE_TIME_PERIOD_FIELD_DESC);
      oprot.writeString(receiveTimePeriod);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    RECEIVE_MSG_TYPE((short)1, "receiveMsgType"),
    RECEIVE_TIME_PERIOD((short)2, "receiveTimePeriod");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear search over the two constants; unknown ids return null.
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
