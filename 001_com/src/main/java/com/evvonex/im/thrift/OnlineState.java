/*
 * Wraps a single byte status as a Thrift struct, with one bit of __isset_bitfield recording
 * whether status was assigned. The byte constructor and read set that bit, and clear or a null
 * setFieldValue reset it. write always sends the byte, whether or not the bit is set.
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

public class OnlineState implements TBase<OnlineState, OnlineState._Fields>, Serializable, Cloneable, Comparable<OnlineState> {
  private static final TStruct STRUCT_DESC = new TStruct("OnlineState");

  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BYTE, (short)1);

  public byte status;
  /**
   * Only status uses __isset_bitfield, at bit 0.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public OnlineState() {}

  /**
   * Calling the no-argument constructor and then raising the flag means a status built this way is
   * always marked present, even when the byte is 0.
   */
  public OnlineState(byte status) {
    this();
    this.status = status;
    setStatusIsSet(true);
  }

  public OnlineState(OnlineState other) {
    // Copying the flag byte keeps an unset status unset in the copy, rather than turning the
    // default 0 into a present value.
    __isset_bitfield = other.__isset_bitfield;
    status = other.status;
  }

  public OnlineState deepCopy() {
    return new OnlineState(this);
  }

  public void clear() {
    setStatusIsSet(false);
    status = 0;
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case STATUS:
      // The value must be a boxed Byte; null stores 0 and clears the flag.
      status = value == null ? 0 : (Byte) value;
      setStatusIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return status;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case STATUS:
      return isSetStatus();
    }
    throw new IllegalStateException();
  }

  public int compareTo(OnlineState other) {
    int lastComparison = 0;
    // An unset status sorts before a set one; when both are set, the two bytes are compared by
    // value.
    if ((lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus())) != 0) {
      return lastComparison;
    }
    if (isSetStatus() && (lastComparison = TBaseHelper.compareTo(status, other.status)) != 0) {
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
        // Only a BYTE-typed field 1 sets status; any other type under that id is skipped.
        if (schemeField.type == TType.BYTE) {
          status = iprot.readByte();
          setStatusIsSet(true);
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
    oprot.writeFieldBegin(STATUS_FIELD_DESC);
    // Written without checking the flag, so a reader always receives status and marks it present.
    oprot.writeByte(status);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Any id other than 1 yields null.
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
