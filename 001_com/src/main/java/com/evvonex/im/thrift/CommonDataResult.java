/*
 * Holds a result code, a string what and three optional values of different kinds (64-bit, 16-bit
 * and string), and serializes them over a Thrift protocol. A one-byte bitfield tracks whether
 * code, value_i64 and value_i16 have been assigned; what and value_str count as present when
 * non-null. write checks that set-state for every field except code, and read sets the bits as it
 * fills the fields. A value therefore survives a round trip only if its bit or non-null test says
 * it is present. Callers that assign the public primitive fields directly must also call the
 * matching set...IsSet method, or write will drop value_i64 and value_i16.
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

public class CommonDataResult implements TBase<CommonDataResult, CommonDataResult._Fields>, Serializable, Cloneable, Comparable<CommonDataResult> {
  private static final TStruct STRUCT_DESC = new TStruct("CommonDataResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  /**
   * Ids 3 and 4 carry the I64 and I16 types, and read accepts each id only with exactly that type.
   */
  private static final TField VALUE_I64_FIELD_DESC = new TField("value_i64", TType.I64, (short)3);
  private static final TField VALUE_I16_FIELD_DESC = new TField("value_i16", TType.I16, (short)4);
  private static final TField VALUE_STR_FIELD_DESC = new TField("value_str", TType.STRING, (short)5);

  public int code;
  public String what;
  public long value_i64;
  public short value_i16;
  public String value_str;
  /**
   * Bit 0 is code, bit 1 is value_i64 and bit 2 is value_i16. For example, code and value_i16 set
   * but not value_i64 gives 0b101 = 5.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __VALUE_I64_ISSET_ID = 1;
  private static final int __VALUE_I16_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public CommonDataResult() {}

  /**
   * Copies the values and the bitfield. Both strings are shared references, which does no harm
   * since Java strings are immutable.
   */
  public CommonDataResult(CommonDataResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    value_i64 = other.value_i64;
    value_i16 = other.value_i16;
    value_str = other.value_str;
  }

  public CommonDataResult deepCopy() {
    return new CommonDataResult(this);
  }

  /**
   * Clears every isset bit and nulls both strings, so afterwards write sends only code, as 0.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    setValue_i64IsSet(false);
    value_i64 = 0;
    setValue_i16IsSet(false);
    value_i16 = 0;
    value_str = null;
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

  public String getWhat() {
    return this.what;
  }

  /**
   * Returns 0 when the value was never assigned; isSetValue_i64 tells that apart from a real 0.
   */
  public long getValue_i64() {
    return this.value_i64;
  }

  public boolean isSetValue_i64() {
    return EncodingUtils.testBit(__isset_bitfield, __VALUE_I64_ISSET_ID);
  }

  public void setValue_i64IsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_I64_ISSET_ID, value);
  }

  public short getValue_i16() {
    return this.value_i16;
  }

  public boolean isSetValue_i16() {
    return EncodingUtils.testBit(__isset_bitfield, __VALUE_I16_ISSET_ID);
  }

  public void setValue_i16IsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_I16_ISSET_ID, value);
  }

  public String getValue_str() {
    return this.value_str;
  }

  /**
   * Null resets a primitive to 0 and clears its bit, and sets a string to null. Each cast needs
   * the exact box type, so passing an Integer for VALUE_I16 throws ClassCastException rather than
   * converting.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case WHAT:
      what = (String) value;
      break;
    case VALUE_I64:
      value_i64 = value == null ? 0 : (Long) value;
      setValue_i64IsSet(value != null);
      break;
    case VALUE_I16:
      value_i16 = value == null ? 0 : (Short) value;
      setValue_i16IsSet(value != null);
      break;
    case VALUE_STR:
      value_str = (String) value;
      break;
    }
  }

  /**
   * Primitives are boxed on return, and unset ones still return their stored value.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case VALUE_I64:
      return value_i64;
    case VALUE_I16:
      return value_i16;
    case VALUE_STR:
      return value_str;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected with IllegalArgumentException. The two strings count as set when they
   * are non-null.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case WHAT:
      return (what != null);
    case VALUE_I64:
      return isSetValue_i64();
    case VALUE_I16:
      return isSetValue_i16();
    case VALUE_STR:
      return (value_str != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Walks the fields in id order, comparing each first by set-state, with unset sorting first,
   * then by value, and returns the first nonzero result. For example, with equal code and what,
   * value_i64 set on this object but not on other gives 1 and ignores the remaining fields.
   */
  public int compareTo(CommonDataResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((what != null)).compareTo((other.what != null))) != 0) {
      return lastComparison;
    }
    if ((what != null) && (lastComparison = TBaseHelper.compareTo(what, other.what)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetValue_i64()).compareTo(other.isSetValue_i64())) != 0) {
      return lastComparison;
    }
    if (isSetValue_i64() && (lastComparison = TBaseHelper.compareTo(value_i64, other.value_i64)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetValue_i16()).compareTo(other.isSetValue_i16())) != 0) {
      return lastComparison;
    }
    if (isSetValue_i16() && (lastComparison = TBaseHelper.compareTo(value_i16, other.value_i16)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((value_str != null)).compareTo((other.value_str != null))) != 0) {
      return lastComparison;
    }
    if ((value_str != null) && (lastComparison = TBaseHelper.compareTo(value_str, other.value_str)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads until STOP. Nothing is cleared first, so fields absent from the stream keep their prior
   * values and bits.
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
        if (schemeField.type == TType.I32) {
          code = iprot.readI32();
          setCodeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          what = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          value_i64 = iprot.readI64();
          setValue_i64IsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        // A value_i16 sent with any other type, such as I32, is skipped, not converted, and its
        // bit stays as it was.
        if (schemeField.type == TType.I16) {
          value_i16 = iprot.readI16();
          setValue_i16IsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          value_str = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped, so extra fields from a sender do not stop the read.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * code is written every time, as 0 when unset, so a reader always marks it set. The other four
   * fields are written only when set or non-null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if ((what != null)) {
      oprot.writeFieldBegin(WHAT_FIELD_DESC);
      oprot.writeString(what);
      oprot.writeFieldEnd();
    }
    if (isSetValue_i64()) {
      oprot.writeFieldBegin(VALUE_I64_FIELD_DESC);
      oprot.writeI64(value_i64);
      oprot.writeFieldEnd();
    }
    if (isSetValue_i16()) {
      oprot.writeFieldBegin(VALUE_I16_FIELD_DESC);
      oprot.writeI16(value_i16);
      oprot.writeFieldEnd();
    }
    if ((value_str != null)) {
      oprot.writeFieldBegin(VALUE_STR_FIELD_DESC);
      oprot.writeString(value_str);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    VALUE_I64((short)3, "value_i64"),
    VALUE_I16((short)4, "value_i16"),
    VALUE_STR((short)5, "value_str");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the five constants in turn and returns null for an unknown id.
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
