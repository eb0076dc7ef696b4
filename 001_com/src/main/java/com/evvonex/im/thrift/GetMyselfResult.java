/*
 * Holds a Thrift struct with a 32-bit code (id 1), a UserBean ub (id 2) and a 64-bit timestamp (id
 * 3). The presence of code and timestamp is tracked by bits 0 and 1 of __isset_bitfield, and ub
 * counts as present when non-null. read sets fields and bits by id and skips anything unknown.
 * write always emits code and timestamp, but emits ub only when it is non-null.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.UserBean;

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

public class GetMyselfResult implements TBase<GetMyselfResult, GetMyselfResult._Fields>, Serializable, Cloneable, Comparable<GetMyselfResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GetMyselfResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  /**
   * The ub field is the only nested struct; the descriptor's STRUCT type must match the type
   * checked in read.
   */
  private static final TField UB_FIELD_DESC = new TField("ub", TType.STRUCT, (short)2);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)3);

  public int code;
  public UserBean ub;
  public long timestamp;
  /**
   * Bit 0 records code and bit 1 records timestamp; with both set the byte is binary 11, which is
   * 3.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public GetMyselfResult() {}

  public GetMyselfResult(GetMyselfResult other) {
    // Copying the byte carries both presence bits over in one step.
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.ub != null) {
      // The nested UserBean goes through its own copy constructor, so the copy does not share this
      // ub object.
      ub = new UserBean(other.ub);
    }
    timestamp = other.timestamp;
  }

  public GetMyselfResult deepCopy() {
    return new GetMyselfResult(this);
  }

  public void clear() {
    // Each primitive loses its presence bit and its value, so after clear both isSetCode and
    // isSetTimestamp return false.
    setCodeIsSet(false);
    code = 0;
    ub = null;
    setTimestampIsSet(false);
    timestamp = 0;
  }

  public int getCode() {
    return this.code;
  }

  public boolean isSetCode() {
    return EncodingUtils.testBit(__isset_bitfield, __CODE_ISSET_ID);
  }

  public void setCodeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CODE_ISSET_ID, value);
  }

  public UserBean getUb() {
    return this.ub;
  }

  public boolean isSetUb() {
    return this.ub != null;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      // A null value zeroes code and clears bit 0; a non-Integer value throws ClassCastException.
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case UB:
      // No presence bit is involved: setting null here is what makes ub unset.
      ub = (UserBean) value;
      break;
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      // The boxed code is returned whether or not bit 0 is set.
      return code;
    case UB:
      return ub;
    case TIMESTAMP:
      return timestamp;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case UB:
      return isSetUb();
    case TIMESTAMP:
      return isSetTimestamp();
    }
    throw new IllegalStateException();
  }

  public int compareTo(GetMyselfResult other) {
    int lastComparison = 0;
    // Order is code, then ub, then timestamp; at each step an unset field sorts before a set one,
    // and the values are compared only when both sides are set.
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUb()).compareTo(other.isSetUb())) != 0) {
      return lastComparison;
    }
    // The UserBean values are handed to TBaseHelper, which relies on the bean's own comparison.
    if (isSetUb() && (lastComparison = TBaseHelper.compareTo(ub, other.ub)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetTimestamp() && (lastComparison = TBaseHelper.compareTo(timestamp, other.timestamp)) != 0) {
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
        // Only an I32 header is accepted for id 1; anything else is skipped, and code keeps its
        // previous value and bit.
        if (schemeField.type == TType.I32) {
          code = iprot.readI32();
          setCodeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          // A fresh UserBean replaces any earlier one before reading, so a second id 2 in the
          // stream overwrites the first.
          ub = new UserBean();
          ub.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          timestamp = iprot.readI64();
          setTimestampIsSet(true);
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
    // The code is written with no presence check, so an instance whose code was never set sends 0,
    // and the reader marks it as set.
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    // ub is the only optional field on output; when it is null no header is written.
    if (isSetUb()) {
      oprot.writeFieldBegin(UB_FIELD_DESC);
      ub.write(oprot);
      oprot.writeFieldEnd();
    }
    // The timestamp is written unconditionally just like code, so readers always see both bits set
    // after a round trip.
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    UB((short)2, "ub"),
    TIMESTAMP((short)3, "timestamp");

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
