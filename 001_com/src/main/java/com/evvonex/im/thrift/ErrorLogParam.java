/*
 * Carries one byte, clientType, and two optional strings, errorLog and errorDesc, and moves them
 * over an Apache Thrift protocol as a struct with field ids 1, 2 and 3. read fills the public
 * fields from a stream of field headers, and write emits them in id order followed by a stop
 * marker that ends read's loop. Because clientType is a primitive, its presence is a bit in
 * __isset_bitfield, while each string counts as present only when non-null. isSet, compareTo,
 * clear and the copy constructor all follow these two presence rules, and _Fields maps wire ids
 * and names to fields for the generic accessors.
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

public class ErrorLogParam implements TBase<ErrorLogParam, ErrorLogParam._Fields>, Serializable, Cloneable, Comparable<ErrorLogParam> {
  private static final TStruct STRUCT_DESC = new TStruct("ErrorLogParam");

  /**
   * Each descriptor pairs a field name with the wire type and id that write emits; read matches on
   * the numeric ids 1 to 3 directly rather than on these objects.
   */
  private static final TField CLIENT_TYPE_FIELD_DESC = new TField("clientType", TType.BYTE, (short)1);
  private static final TField ERROR_LOG_FIELD_DESC = new TField("errorLog", TType.STRING, (short)2);
  private static final TField ERROR_DESC_FIELD_DESC = new TField("errorDesc", TType.STRING, (short)3);

  public byte clientType;
  public String errorLog;
  public String errorDesc;
  /**
   * Bit 0 of __isset_bitfield records whether clientType was assigned, since a byte cannot be null
   * and a value of 0 alone cannot tell "never set" from "set to zero".
   */
  private static final int __CLIENTTYPE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public ErrorLogParam() {}

  /**
   * The strings are immutable, so sharing their references is enough; copying the bitfield carries
   * over whether clientType counts as set.
   */
  public ErrorLogParam(ErrorLogParam other) {
    __isset_bitfield = other.__isset_bitfield;
    clientType = other.clientType;
    errorLog = other.errorLog;
    errorDesc = other.errorDesc;
  }

  public ErrorLogParam deepCopy() {
    return new ErrorLogParam(this);
  }

  /**
   * Returns the instance to the state of a fresh one: the presence bit is cleared and the values
   * are zeroed or nulled.
   */
  public void clear() {
    setClientTypeIsSet(false);
    clientType = 0;
    errorLog = null;
    errorDesc = null;
  }

  /**
   * Storing the value also marks it present, so isSetClientType is true afterwards even for 0;
   * returns this so calls can be chained.
   */
  public ErrorLogParam setClientType(byte clientType) {
    this.clientType = clientType;
    setClientTypeIsSet(true);
    return this;
  }

  public boolean isSetClientType() {
    return EncodingUtils.testBit(__isset_bitfield, __CLIENTTYPE_ISSET_ID);
  }

  public void setClientTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLIENTTYPE_ISSET_ID, value);
  }

  /**
   * Strings have no separate presence flag, so passing null here makes the field unset, and write
   * then leaves it out.
   */
  public ErrorLogParam setErrorLog(String errorLog) {
    this.errorLog = errorLog;
    return this;
  }

  public ErrorLogParam setErrorDesc(String errorDesc) {
    this.errorDesc = errorDesc;
    return this;
  }

  /**
   * A null value stores 0 and clears the presence bit; a non-null value must be a Byte or the cast
   * throws ClassCastException, and a null field throws NullPointerException from the enum switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLIENT_TYPE:
      clientType = value == null ? 0 : (Byte) value;
      setClientTypeIsSet(value != null);
      break;
    case ERROR_LOG:
      errorLog = (String) value;
      break;
    case ERROR_DESC:
      errorDesc = (String) value;
      break;
    }
  }

  /**
   * clientType is boxed to a Byte even when unset, so an unset field reads as 0 here; isSet is the
   * way to tell the two apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLIENT_TYPE:
      return clientType;
    case ERROR_LOG:
      return errorLog;
    case ERROR_DESC:
      return errorDesc;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected up front; the trailing throw is reached only if _Fields has a
   * constant that no case handles.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CLIENT_TYPE:
      return isSetClientType();
    case ERROR_LOG:
      return (errorLog != null);
    case ERROR_DESC:
      return (errorDesc != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Compares field by field in id order, presence first and value second, because Boolean ordering
   * puts false before true. An instance with clientType unset sorts before one where it is set,
   * whatever the values. With both set to 1 and 2, the result is negative before the strings are
   * looked at. The result is 0 only when every field matches in both presence and value.
   */
  public int compareTo(ErrorLogParam other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetClientType()).compareTo(other.isSetClientType())) != 0) {
      return lastComparison;
    }
    if (isSetClientType() && (lastComparison = TBaseHelper.compareTo(clientType, other.clientType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((errorLog != null)).compareTo((other.errorLog != null))) != 0) {
      return lastComparison;
    }
    if ((errorLog != null) && (lastComparison = TBaseHelper.compareTo(errorLog, other.errorLog)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((errorDesc != null)).compareTo((other.errorDesc != null))) != 0) {
      return lastComparison;
    }
    if ((errorDesc != null) && (lastComparison = TBaseHelper.compareTo(errorDesc, other.errorDesc)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields missing from the stream keep whatever value this instance already held, so a reused
   * instance should be cleared first. An unknown id, or a known id with an unexpected wire type,
   * is skipped rather than failing the decode.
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
          clientType = iprot.readByte();
          // A decoded 0 still counts as set, because reading the field marks its presence bit.
          setClientTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          errorLog = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          errorDesc = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // readFieldEnd also runs after a skip, keeping begin and end calls paired for protocols that
      // track nesting.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * clientType is written every time, even when its presence bit is clear, so the receiver always
   * gets id 1 (0 if it was never set). The strings are written only when non-null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CLIENT_TYPE_FIELD_DESC);
    oprot.writeByte(clientType);
    oprot.writeFieldEnd();
    if ((errorLog != null)) {
      oprot.writeFieldBegin(ERROR_LOG_FIELD_DESC);
      oprot.writeString(errorLog);
      oprot.writeFieldEnd();
    }
    if ((errorDesc != null)) {
      oprot.writeFieldBegin(ERROR_DESC_FIELD_DESC);
      oprot.writeString(errorDesc);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Each constant pairs a wire id with a field name, so fieldForId can turn a numeric id from the
   * stream into a constant.
   */
  public enum _Fields implements TFieldIdEnum {
    CLIENT_TYPE((short)1, "clientType"),
    ERROR_LOG((short)2, "errorLog"),
    ERROR_DESC((short)3, "errorDesc");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the constants in order; an id with no match, such as 4, yields null rather than an
     * exception, so callers must check the result.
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
