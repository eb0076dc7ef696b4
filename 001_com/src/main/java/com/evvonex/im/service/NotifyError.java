/*
 * Wraps a single 32-bit error number as a Thrift struct. setNotifyErrorNum stores the number,
 * marks it set and returns this for chaining; read does the same when it meets field 1 as I32, and
 * write always emits the field. compareTo places an unset number before any set one.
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

public class NotifyError implements TBase<NotifyError, NotifyError._Fields>, Serializable, Cloneable, Comparable<NotifyError> {
  private static final TStruct STRUCT_DESC = new TStruct("NotifyError");

  private static final TField NOTIFY_ERROR_NUM_FIELD_DESC = new TField("notifyErrorNum", TType.I32, (short)1);

  public int notifyErrorNum;
  /**
   * Bit 0 of the flag byte records whether notifyErrorNum has been supplied.
   */
  private static final int __NOTIFYERRORNUM_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public NotifyError() {}

  /**
   * Copies the flag byte together with the number, so the copy reports the same set state.
   */
  public NotifyError(NotifyError other) {
    __isset_bitfield = other.__isset_bitfield;
    notifyErrorNum = other.notifyErrorNum;
  }

  public NotifyError deepCopy() {
    return new NotifyError(this);
  }

  /**
   * Zeroes the number and clears its flag.
   */
  public void clear() {
    setNotifyErrorNumIsSet(false);
    notifyErrorNum = 0;
  }

  /**
   * Returns this so calls can be chained, as in new NotifyError().setNotifyErrorNum(5), which
   * leaves the flag set.
   */
  public NotifyError setNotifyErrorNum(int notifyErrorNum) {
    this.notifyErrorNum = notifyErrorNum;
    setNotifyErrorNumIsSet(true);
    return this;
  }

  public boolean isSetNotifyErrorNum() {
    return EncodingUtils.testBit(__isset_bitfield, __NOTIFYERRORNUM_ISSET_ID);
  }

  public void setNotifyErrorNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTIFYERRORNUM_ISSET_ID, value);
  }

  /**
   * A null value stores 0 and clears the flag; any value that is not an Integer throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NOTIFY_ERROR_NUM:
      notifyErrorNum = value == null ? 0 : (Integer) value;
      setNotifyErrorNumIsSet(value != null);
      break;
    }
  }

  /**
   * Returns the boxed number, which is 0 when it was never set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NOTIFY_ERROR_NUM:
      return notifyErrorNum;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case NOTIFY_ERROR_NUM:
      return isSetNotifyErrorNum();
    }
    throw new IllegalStateException();
  }

  /**
   * Two unset instances compare as equal whatever number each holds; otherwise unset sorts first,
   * and two set numbers compare numerically.
   */
  public int compareTo(NotifyError other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetNotifyErrorNum()).compareTo(other.isSetNotifyErrorNum())) != 0) {
      return lastComparison;
    }
    if (isSetNotifyErrorNum() && (lastComparison = TBaseHelper.compareTo(notifyErrorNum, other.notifyErrorNum)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Only field 1 of type I32 is stored; anything else, including field 1 with another type, is
   * skipped and leaves the flag as it was.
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
          notifyErrorNum = iprot.readI32();
          setNotifyErrorNumIsSet(true);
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
   * Writes the number even when unset, so the receiving read marks it set with value 0.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(NOTIFY_ERROR_NUM_FIELD_DESC);
    oprot.writeI32(notifyErrorNum);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    NOTIFY_ERROR_NUM((short)1, "notifyErrorNum");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Gives null for any id other than 1.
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
