/*
 * Holds a year as a 16-bit number and a month and day as single bytes in a three-field Thrift
 * struct. There are no value setters, so values come in through read, setFieldValue or the public
 * fields. __isset_bitfield tracks which of the three have been set. compareTo orders by year, then
 * month, then day, and write always emits all three.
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

public class YMD implements TBase<YMD, YMD._Fields>, Serializable, Cloneable, Comparable<YMD> {
  private static final TStruct STRUCT_DESC = new TStruct("YMD");

  private static final TField YEAR_FIELD_DESC = new TField("year", TType.I16, (short)1);
  private static final TField MONTH_FIELD_DESC = new TField("month", TType.BYTE, (short)2);
  private static final TField DAY_FIELD_DESC = new TField("day", TType.BYTE, (short)3);

  /**
   * No range check is made in this class: a month of 13 or a negative day is stored, compared and
   * written as is. A byte holds only -128 to 127, and a short only -32768 to 32767.
   */
  public short year;
  public byte month;
  public byte day;
  private static final int __YEAR_ISSET_ID = 0;
  private static final int __MONTH_ISSET_ID = 1;
  private static final int __DAY_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public YMD() {}

  public YMD(YMD other) {
    __isset_bitfield = other.__isset_bitfield;
    year = other.year;
    month = other.month;
    day = other.day;
  }

  public YMD deepCopy() {
    return new YMD(this);
  }

  /**
   * Resets every value to 0 and every bit to unset. Afterwards isSet is false for all three
   * fields, and two cleared instances compare as equal.
   */
  public void clear() {
    setYearIsSet(false);
    year = 0;
    setMonthIsSet(false);
    month = 0;
    setDayIsSet(false);
    day = 0;
  }

  public short getYear() {
    return this.year;
  }

  public boolean isSetYear() {
    return EncodingUtils.testBit(__isset_bitfield, __YEAR_ISSET_ID);
  }

  public void setYearIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YEAR_ISSET_ID, value);
  }

  public byte getMonth() {
    return this.month;
  }

  public boolean isSetMonth() {
    return EncodingUtils.testBit(__isset_bitfield, __MONTH_ISSET_ID);
  }

  public void setMonthIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MONTH_ISSET_ID, value);
  }

  public byte getDay() {
    return this.day;
  }

  public boolean isSetDay() {
    return EncodingUtils.testBit(__isset_bitfield, __DAY_ISSET_ID);
  }

  public void setDayIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DAY_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case YEAR:
      // year needs a Short. An int literal autoboxes to Integer and throws ClassCastException, so
      // pass (short)5, not 5. month and day likewise need a Byte.
      year = value == null ? 0 : (Short) value;
      setYearIsSet(value != null);
      break;
    case MONTH:
      month = value == null ? 0 : (Byte) value;
      setMonthIsSet(value != null);
      break;
    case DAY:
      day = value == null ? 0 : (Byte) value;
      setDayIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case YEAR:
      return year;
    case MONTH:
      return month;
    case DAY:
      return day;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case YEAR:
      return isSetYear();
    case MONTH:
      return isSetMonth();
    case DAY:
      return isSetDay();
    }
    throw new IllegalStateException();
  }

  public int compareTo(YMD other) {
    int lastComparison = 0;
    // With all three parts set, this gives calendar order. Year 5 month 3 against year 5 month 12
    // is negative from the month step, and day is never compared. An unset part sorts before a set
    // one, so a value with no day sorts before a full value with the same year and month.
    if ((lastComparison = Boolean.valueOf(isSetYear()).compareTo(other.isSetYear())) != 0) {
      return lastComparison;
    }
    if (isSetYear() && (lastComparison = TBaseHelper.compareTo(year, other.year)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMonth()).compareTo(other.isSetMonth())) != 0) {
      return lastComparison;
    }
    if (isSetMonth() && (lastComparison = TBaseHelper.compareTo(month, other.month)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetDay()).compareTo(other.isSetDay())) != 0) {
      return lastComparison;
    }
    if (isSetDay() && (lastComparison = TBaseHelper.compareTo(day, other.day)) != 0) {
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
      // Ids 2 and 3 are both bytes, so only the id decides whether month or day is filled. A
      // writer that exchanged the ids would pass unnoticed here.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I16) {
          year = iprot.readI16();
          setYearIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.BYTE) {
          month = iprot.readByte();
          setMonthIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          day = iprot.readByte();
          setDayIsSet(true);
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
   * An unset year, month or day is still written, as 0.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(YEAR_FIELD_DESC);
    oprot.writeI16(year);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(MONTH_FIELD_DESC);
    oprot.writeByte(month);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(DAY_FIELD_DESC);
    oprot.writeByte(day);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    YEAR((short)1, "year"),
    MONTH((short)2, "month"),
    DAY((short)3, "day");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * A linear search over three constants. Ids other than 1 to 3 give null.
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
