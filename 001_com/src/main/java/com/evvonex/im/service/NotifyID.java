/*
 * Wraps one 64-bit notification identifier as a Thrift struct. The id can be stored through
 * setNotifyId, setFieldValue or read, each of which also sets or clears a flag bit; write always
 * sends the id, and compareTo orders unset before set, then by id.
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

public class NotifyID implements TBase<NotifyID, NotifyID._Fields>, Serializable, Cloneable, Comparable<NotifyID> {
  private static final TStruct STRUCT_DESC = new TStruct("NotifyID");

  private static final TField NOTIFY_ID_FIELD_DESC = new TField("notifyId", TType.I64, (short)1);

  public long notifyId;
  private static final int __NOTIFYID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public NotifyID() {}

  /**
   * Copies the flag along with the id, so the copy reports the same set state.
   */
  public NotifyID(NotifyID other) {
    __isset_bitfield = other.__isset_bitfield;
    notifyId = other.notifyId;
  }

  public NotifyID deepCopy() {
    return new NotifyID(this);
  }

  public void clear() {
    setNotifyIdIsSet(false);
    notifyId = 0;
  }

  public long getNotifyId() {
    return this.notifyId;
  }

  /**
   * Stores the id and sets its flag in one step, returning this for chaining.
   */
  public NotifyID setNotifyId(long notifyId) {
    this.notifyId = notifyId;
    setNotifyIdIsSet(true);
    return this;
  }

  public boolean isSetNotifyId() {
    return EncodingUtils.testBit(__isset_bitfield, __NOTIFYID_ISSET_ID);
  }

  public void setNotifyIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTIFYID_ISSET_ID, value);
  }

  /**
   * A null value stores 0 and clears the flag; a boxed Integer instead of a Long fails the cast
   * with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NOTIFY_ID:
      notifyId = value == null ? 0 : (Long) value;
      setNotifyIdIsSet(value != null);
      break;
    }
  }

  /**
   * Returns the boxed id, 0 when it was never set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NOTIFY_ID:
      return notifyId;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case NOTIFY_ID:
      return isSetNotifyId();
    }
    throw new IllegalStateException();
  }

  /**
   * An unset id compared with id 7 gives a negative result before any value is looked at; two set
   * ids 3 and 7 are compared as longs and also give a negative result.
   */
  public int compareTo(NotifyID other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetNotifyId()).compareTo(other.isSetNotifyId())) != 0) {
      return lastComparison;
    }
    if (isSetNotifyId() && (lastComparison = TBaseHelper.compareTo(notifyId, other.notifyId)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Keeps only field 1 with type I64; any other field, or field 1 with another type, is skipped.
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
          notifyId = iprot.readI64();
          setNotifyIdIsSet(true);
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
   * The id is written even when never set, going out as 0.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(NOTIFY_ID_FIELD_DESC);
    oprot.writeI64(notifyId);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    NOTIFY_ID((short)1, "notifyId");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id other than 1.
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
