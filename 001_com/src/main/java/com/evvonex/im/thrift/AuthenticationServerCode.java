/*
 * Holds a byte operation, a 64-bit registryID and a string code, and moves them to and from a
 * Thrift protocol stream. read fills the fields by field id and write emits them in id order. A
 * one-byte bitfield records whether the two primitive fields have been assigned, because a byte or
 * long cannot be null; code counts as present when it is non-null. The isSet, clear, copy and
 * compareTo methods all use that same bitfield, so code that assigns operation or registryID
 * directly must also call the matching set...IsSet method to keep them consistent.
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

public class AuthenticationServerCode implements TBase<AuthenticationServerCode, AuthenticationServerCode._Fields>, Serializable, Cloneable, Comparable<AuthenticationServerCode> {
  private static final TStruct STRUCT_DESC = new TStruct("AuthenticationServerCode");

  /**
   * Field ids 1 to 3 and their wire types must match the cases in read's switch and the _Fields
   * constants.
   */
  private static final TField OPERATION_FIELD_DESC = new TField("operation", TType.BYTE, (short)1);
  private static final TField REGISTRY_ID_FIELD_DESC = new TField("registryID", TType.I64, (short)2);
  private static final TField CODE_FIELD_DESC = new TField("code", TType.STRING, (short)3);

  public byte operation;
  public long registryID;
  public String code;
  /**
   * Bit positions inside __isset_bitfield are bit 0 for operation and bit 1 for registryID. After
   * the three-argument constructor the byte is 0b11 = 3, and clear returns it to 0.
   */
  private static final int __OPERATION_ISSET_ID = 0;
  private static final int __REGISTRYID_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public AuthenticationServerCode() {}

  /**
   * Marks both primitive fields set even when 0 is passed, so a real zero is told apart from a
   * field that was never assigned.
   */
  public AuthenticationServerCode(byte operation, long registryID, String code) {
    this();
    this.operation = operation;
    setOperationIsSet(true);
    this.registryID = registryID;
    setRegistryIDIsSet(true);
    this.code = code;
  }

  /**
   * Copies the bitfield along with the values. The code string reference is shared, which does no
   * harm because Java strings are immutable.
   */
  public AuthenticationServerCode(AuthenticationServerCode other) {
    __isset_bitfield = other.__isset_bitfield;
    operation = other.operation;
    registryID = other.registryID;
    code = other.code;
  }

  public AuthenticationServerCode deepCopy() {
    return new AuthenticationServerCode(this);
  }

  /**
   * Resets every field to its default and clears both isset bits, leaving the object as the
   * no-argument constructor left it.
   */
  public void clear() {
    setOperationIsSet(false);
    operation = 0;
    setRegistryIDIsSet(false);
    registryID = 0;
    code = null;
  }

  public boolean isSetOperation() {
    return EncodingUtils.testBit(__isset_bitfield, __OPERATION_ISSET_ID);
  }

  public void setOperationIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPERATION_ISSET_ID, value);
  }

  public boolean isSetRegistryID() {
    return EncodingUtils.testBit(__isset_bitfield, __REGISTRYID_ISSET_ID);
  }

  public void setRegistryIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REGISTRYID_ISSET_ID, value);
  }

  /**
   * A null value clears the field: a primitive falls back to 0 and its isset bit is cleared. A
   * value of the wrong boxed type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPERATION:
      operation = value == null ? 0 : (Byte) value;
      setOperationIsSet(value != null);
      break;
    case REGISTRY_ID:
      registryID = value == null ? 0 : (Long) value;
      setRegistryIDIsSet(value != null);
      break;
    case CODE:
      code = (String) value;
      break;
    }
  }

  /**
   * Primitives come back boxed as Byte and Long. An unset primitive still returns its stored
   * value, usually 0, so callers need isSet to tell unset apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPERATION:
      return operation;
    case REGISTRY_ID:
      return registryID;
    case CODE:
      return code;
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
    case REGISTRY_ID:
      return isSetRegistryID();
    case CODE:
      return (code != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Orders field by field in id order, first by whether each field is set, then by value, and the
   * first nonzero step decides. An unset field sorts before a set one because false compares below
   * true. For example, an object with operation unset against one with operation 5 returns -1
   * without looking at registryID.
   */
  public int compareTo(AuthenticationServerCode other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetOperation()).compareTo(other.isSetOperation())) != 0) {
      return lastComparison;
    }
    if (isSetOperation() && (lastComparison = TBaseHelper.compareTo(operation, other.operation)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetRegistryID()).compareTo(other.isSetRegistryID())) != 0) {
      return lastComparison;
    }
    if (isSetRegistryID() && (lastComparison = TBaseHelper.compareTo(registryID, other.registryID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((code != null)).compareTo((other.code != null))) != 0) {
      return lastComparison;
    }
    if ((code != null) && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields until the STOP marker. Fields absent from the stream keep whatever value and
   * isset bit they already had, because nothing is cleared first.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // A known id with an unexpected wire type, or an unknown id, is skipped rather than
      // rejected, so a stream with extra or differently typed fields can still be read.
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
        if (schemeField.type == TType.I64) {
          registryID = iprot.readI64();
          setRegistryIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          code = iprot.readString();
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
   * operation and registryID are written even when unset, as 0, so a reader always marks them set;
   * code is left out when null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(OPERATION_FIELD_DESC);
    oprot.writeByte(operation);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(REGISTRY_ID_FIELD_DESC);
    oprot.writeI64(registryID);
    oprot.writeFieldEnd();
    if ((code != null)) {
      oprot.writeFieldBegin(CODE_FIELD_DESC);
      oprot.writeString(code);
      oprot.writeFieldEnd();
    }
    // The STOP field closes the struct and is what ends read's loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    OPERATION((short)1, "operation"),
    REGISTRY_ID((short)2, "registryID"),
    CODE((short)3, "code");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the three constants in turn and returns null for an id not listed, which fieldForId
     * passes on unchanged.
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
