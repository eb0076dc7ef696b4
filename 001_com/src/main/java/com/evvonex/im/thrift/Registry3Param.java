/*
 * Carries a registryID and two strings, name and pwd, as a Thrift struct that can be encoded to
 * and decoded from a TProtocol stream. write always emits field 1 and emits fields 2 and 3 only
 * when they are non-null. read walks tagged fields until a STOP marker and skips any id or wire
 * type it does not expect. Because a long cannot be null, one bit in __isset_bitfield records
 * whether registryID was assigned, while the strings count as set when non-null.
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

public class Registry3Param implements TBase<Registry3Param, Registry3Param._Fields>, Serializable, Cloneable, Comparable<Registry3Param> {
  private static final TStruct STRUCT_DESC = new TStruct("Registry3Param");

  /**
   * These ids (1 to 3) must match the case labels in read and the ids in _Fields, because the
   * reader dispatches only on the numeric id.
   */
  private static final TField REGISTRY_ID_FIELD_DESC = new TField("registryID", TType.I64, (short)1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);
  private static final TField PWD_FIELD_DESC = new TField("pwd", TType.STRING, (short)3);

  public long registryID;
  public String name;
  public String pwd;
  private static final int __REGISTRYID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public Registry3Param() {}

  /**
   * Marks registryID as set even when 0 is passed, so isSetRegistryID can tell an explicit zero
   * from a field that was never assigned.
   */
  public Registry3Param(long registryID, String name, String pwd) {
    this();
    this.registryID = registryID;
    setRegistryIDIsSet(true);
    this.name = name;
    this.pwd = pwd;
  }

  public Registry3Param(Registry3Param other) {
    __isset_bitfield = other.__isset_bitfield;
    registryID = other.registryID;
    name = other.name;
    pwd = other.pwd;
  }

  public Registry3Param deepCopy() {
    return new Registry3Param(this);
  }

  public void clear() {
    setRegistryIDIsSet(false);
    registryID = 0;
    name = null;
    pwd = null;
  }

  public boolean isSetRegistryID() {
    return EncodingUtils.testBit(__isset_bitfield, __REGISTRYID_ISSET_ID);
  }

  public void setRegistryIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REGISTRYID_ISSET_ID, value);
  }

  public String getName() {
    return this.name;
  }

  public String getPwd() {
    return this.pwd;
  }

  /**
   * A null value unsets the field: for REGISTRY_ID it stores 0 and clears bit 0. A non-null value
   * must be a Long, because an Integer would fail the cast with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case REGISTRY_ID:
      registryID = value == null ? 0 : (Long) value;
      setRegistryIDIsSet(value != null);
      break;
    case NAME:
      name = (String) value;
      break;
    case PWD:
      pwd = (String) value;
      break;
    }
  }

  /**
   * registryID is returned boxed even when its flag is clear, so an unset field reads back as 0L;
   * use isSet to tell the two apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case REGISTRY_ID:
      return registryID;
    case NAME:
      return name;
    case PWD:
      return pwd;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case REGISTRY_ID:
      return isSetRegistryID();
    case NAME:
      return (name != null);
    case PWD:
      return (pwd != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Compares field by field in id order. Within each field an unset value sorts first, because
   * Boolean false compares below true. Example: if this lacks registryID and other has it, the
   * first test yields -1 and returns at once. Values are compared only when both flags match, and
   * the first nonzero result wins.
   */
  public int compareTo(Registry3Param other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetRegistryID()).compareTo(other.isSetRegistryID())) != 0) {
      return lastComparison;
    }
    if (isSetRegistryID() && (lastComparison = TBaseHelper.compareTo(registryID, other.registryID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((name != null)).compareTo((other.name != null))) != 0) {
      return lastComparison;
    }
    if ((name != null) && (lastComparison = TBaseHelper.compareTo(name, other.name)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((pwd != null)).compareTo((other.pwd != null))) != 0) {
      return lastComparison;
    }
    if ((pwd != null) && (lastComparison = TBaseHelper.compareTo(pwd, other.pwd)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Values are not cleared before reading, so a field absent from the stream keeps whatever this
   * object already held. A known id that arrives with a different wire type is skipped rather than
   * rejected.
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
          registryID = iprot.readI64();
          setRegistryIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          name = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          pwd = iprot.readString();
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
    // registryID is written even when its flag is clear, and the reader marks it set whenever
    // field 1 arrives. So new Registry3Param() round-trips to registryID 0 with isSetRegistryID()
    // true.
    oprot.writeFieldBegin(REGISTRY_ID_FIELD_DESC);
    oprot.writeI64(registryID);
    oprot.writeFieldEnd();
    if ((name != null)) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if ((pwd != null)) {
      oprot.writeFieldBegin(PWD_FIELD_DESC);
      oprot.writeString(pwd);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("Registry3Param(");
    sb.append("registryID:").append(registryID);
    sb.append(", name:").append(name);
    sb.append(", pwd:").append(pwd);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    REGISTRY_ID((short)1, "registryID"),
    NAME((short)2, "name"),
    PWD((short)3, "pwd");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the three constants linearly and returns null for any unlisted id; fieldForId passes
     * that null straight through.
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
