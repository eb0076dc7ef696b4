/*
 * Holds a one-byte mode value and two 32-bit timer values as a Thrift struct, with read decoding
 * them from a protocol and write encoding them in id order. A three-bit bitfield tracks which of
 * the three have been supplied; read and setFieldValue keep each value and its flag in step, while
 * assigning a public field directly does not touch the flags. compareTo and the copy constructor
 * rely on those flags.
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

public class NoDisturbMode implements TBase<NoDisturbMode, NoDisturbMode._Fields>, Serializable, Cloneable, Comparable<NoDisturbMode> {
  private static final TStruct STRUCT_DESC = new TStruct("NoDisturbMode");

  /**
   * Ids 1 to 3 and the types BYTE, I32, I32 must agree with the cases and type checks in read, or
   * a field is skipped on decode.
   */
  private static final TField VALUE_FIELD_DESC = new TField("value", TType.BYTE, (short)1);
  private static final TField START_TIMER_FIELD_DESC = new TField("startTimer", TType.I32, (short)2);
  private static final TField END_TIMER_FIELD_DESC = new TField("endTimer", TType.I32, (short)3);

  public byte value;
  public int startTimer;
  public int endTimer;
  /**
   * Bits 0 to 2 of the flag byte; a struct read with only startTimer and endTimer present holds 2
   * + 4 = 6.
   */
  private static final int __VALUE_ISSET_ID = 0;
  private static final int __STARTTIMER_ISSET_ID = 1;
  private static final int __ENDTIMER_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public NoDisturbMode() {}

  /**
   * Copies flags and values together; with only primitive fields the copy shares nothing with
   * other.
   */
  public NoDisturbMode(NoDisturbMode other) {
    __isset_bitfield = other.__isset_bitfield;
    value = other.value;
    startTimer = other.startTimer;
    endTimer = other.endTimer;
  }

  public NoDisturbMode deepCopy() {
    return new NoDisturbMode(this);
  }

  /**
   * Resets each field to 0 and unset, matching a freshly constructed instance.
   */
  public void clear() {
    setValueIsSet(false);
    value = 0;
    setStartTimerIsSet(false);
    startTimer = 0;
    setEndTimerIsSet(false);
    endTimer = 0;
  }

  public byte getValue() {
    return this.value;
  }

  public boolean isSetValue() {
    return EncodingUtils.testBit(__isset_bitfield, __VALUE_ISSET_ID);
  }

  /**
   * Here value is the boolean flag argument, which shadows the byte field of the same name; the
   * field itself is not changed.
   */
  public void setValueIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_ISSET_ID, value);
  }

  public int getStartTimer() {
    return this.startTimer;
  }

  public boolean isSetStartTimer() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTTIMER_ISSET_ID);
  }

  public void setStartTimerIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARTTIMER_ISSET_ID, value);
  }

  public int getEndTimer() {
    return this.endTimer;
  }

  public boolean isSetEndTimer() {
    return EncodingUtils.testBit(__isset_bitfield, __ENDTIMER_ISSET_ID);
  }

  public void setEndTimerIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENDTIMER_ISSET_ID, value);
  }

  /**
   * The parameter value shadows the field, which is why the VALUE branch writes this.value. A null
   * argument stores 0 and clears the flag, and a box of the wrong type, such as an Integer for
   * VALUE, throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case VALUE:
      this.value = value == null ? 0 : (Byte) value;
      setValueIsSet(value != null);
      break;
    case START_TIMER:
      startTimer = value == null ? 0 : (Integer) value;
      setStartTimerIsSet(value != null);
      break;
    case END_TIMER:
      endTimer = value == null ? 0 : (Integer) value;
      setEndTimerIsSet(value != null);
      break;
    }
  }

  /**
   * Boxes the result as Byte or Integer and returns 0 for an unset field, so isSet is needed to
   * tell unset from zero.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case VALUE:
      return value;
    case START_TIMER:
      return startTimer;
    case END_TIMER:
      return endTimer;
    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException before delegating to the per-field flag
   * test.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case VALUE:
      return isSetValue();
    case START_TIMER:
      return isSetStartTimer();
    case END_TIMER:
      return isSetEndTimer();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares value, then startTimer, then endTimer; within each an unset field sorts first, so a
   * struct with value unset is less than one with value 0 set, and the timers are reached only
   * when the values tie.
   */
  public int compareTo(NoDisturbMode other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetValue()).compareTo(other.isSetValue())) != 0) {
      return lastComparison;
    }
    if (isSetValue() && (lastComparison = TBaseHelper.compareTo(value, other.value)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetStartTimer()).compareTo(other.isSetStartTimer())) != 0) {
      return lastComparison;
    }
    if (isSetStartTimer() && (lastComparison = TBaseHelper.compareTo(startTimer, other.startTimer)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEndTimer()).compareTo(other.isSetEndTimer())) != 0) {
      return lastComparison;
    }
    if (isSetEndTimer() && (lastComparison = TBaseHelper.compareTo(endTimer, other.endTimer)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads until STOP; a field whose id matches but whose wire type does not, such as startTimer
   * sent as I64, is skipped and stays unset.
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
          value = iprot.readByte();
          setValueIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I32) {
          startTimer = iprot.readI32();
          setStartTimerIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I32) {
          endTimer = iprot.readI32();
          setEndTimerIsSet(true);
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
   * All three fields are written whether set or not, so an unset timer is sent as 0 and arrives
   * flagged as set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(VALUE_FIELD_DESC);
    oprot.writeByte(value);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(START_TIMER_FIELD_DESC);
    oprot.writeI32(startTimer);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(END_TIMER_FIELD_DESC);
    oprot.writeI32(endTimer);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    VALUE((short)1, "value"),
    START_TIMER((short)2, "startTimer"),
    END_TIMER((short)3, "endTimer");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id other than 1, 2 and 3.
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
