/*
 * Carries a byte operation as Thrift field 1 and a string user as field 2, and reads and writes
 * them through a Thrift protocol. A primitive byte cannot be null, so bit 0 of __isset_bitfield
 * records whether operation has been assigned. The two-argument constructor, read and a non-null
 * setFieldValue set that bit, and clear resets it. user uses null as its unset state instead.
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

public class Registry1Param implements TBase<Registry1Param, Registry1Param._Fields>, Serializable, Cloneable, Comparable<Registry1Param> {
  private static final TStruct STRUCT_DESC = new TStruct("Registry1Param");

  private static final TField OPERATION_FIELD_DESC = new TField("operation", TType.BYTE, (short)1);
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRING, (short)2);

  public byte operation;
  public String user;
  /**
   * This is the bit index of operation within __isset_bitfield.
   */
  private static final int __OPERATION_ISSET_ID = 0;
  /**
   * Holds one byte of presence flags, of which only bit 0 is used here.
   */
  private byte __isset_bitfield = 0;

  public Registry1Param() {}

  /**
   * Marks operation as set even when its value is 0, so isSetOperation can tell an explicit 0 from
   * the default.
   */
  public Registry1Param(byte operation, String user) {
    this();
    this.operation = operation;
    setOperationIsSet(true);
    this.user = user;
  }

  public Registry1Param(Registry1Param other) {
    // Copies the flags along with the values, so the copy reports the same set state for operation
    // as other.
    __isset_bitfield = other.__isset_bitfield;
    operation = other.operation;
    user = other.user;
  }

  public Registry1Param deepCopy() {
    return new Registry1Param(this);
  }

  /**
   * Clearing the bit alone would leave the old byte in operation; zeroing it as well makes
   * getFieldValue return 0 after clear.
   */
  public void clear() {
    setOperationIsSet(false);
    operation = 0;
    user = null;
  }

  public boolean isSetOperation() {
    return EncodingUtils.testBit(__isset_bitfield, __OPERATION_ISSET_ID);
  }

  public void setOperationIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPERATION_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPERATION:
      // A null value stores 0 and clears the bit; a value that is not a Byte throws
      // ClassCastException.
      operation = value == null ? 0 : (Byte) value;
      setOperationIsSet(value != null);
      break;
    case USER:
      user = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPERATION:
      // Returns the boxed byte even when the bit is clear, so an unset operation reads back as 0;
      // use isSet to tell the two apart.
      return operation;
    case USER:
      return user;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case OPERATION:
      return isSetOperation();
    case USER:
      return (user != null);
    }
    throw new IllegalStateException();
  }

  public int compareTo(Registry1Param other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetOperation()).compareTo(other.isSetOperation())) != 0) {
      return lastComparison;
    }
    // The value is compared only when this side is set, and by this point the presence check has
    // made both sides agree.
    if (isSetOperation() && (lastComparison = TBaseHelper.compareTo(operation, other.operation)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((user != null)).compareTo((other.user != null))) != 0) {
      return lastComparison;
    }
    if ((user != null) && (lastComparison = TBaseHelper.compareTo(user, other.user)) != 0) {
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
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.BYTE) {
          operation = iprot.readByte();
          setOperationIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          user = iprot.readString();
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
   * operation is written whether or not its bit is set, unlike user. After clear, write sends
   * operation 0, and a reader's read then sets its bit, so the unset state does not survive a
   * round trip.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(OPERATION_FIELD_DESC);
    oprot.writeByte(operation);
    oprot.writeFieldEnd();
    if ((user != null)) {
      oprot.writeFieldBegin(USER_FIELD_DESC);
      oprot.writeString(user);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    OPERATION((short)1, "operation"),
    USER((short)2, "user");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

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
