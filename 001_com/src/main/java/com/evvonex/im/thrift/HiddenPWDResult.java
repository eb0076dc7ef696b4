/*
 * Carries an int status, an optional text, an optional timestamp and a map from string keys to
 * lists of longs, as a Thrift struct with copying, ordering and protocol encoding. Presence of the
 * int and the timestamp is kept in a one-byte bitfield, while the text and the map count as
 * present when they are non-null. read decodes the map entry by entry, taking a key string and
 * then a nested list of i64 values. write mirrors that layout. The int is always written, but each
 * of the other fields is written only when isSet reports it present.
 */
package com.evvonex.im.thrift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class HiddenPWDResult implements TBase<HiddenPWDResult, HiddenPWDResult._Fields>, Serializable, Cloneable, Comparable<HiddenPWDResult> {
  private static final TStruct STRUCT_DESC = new TStruct("HiddenPWDResult");

  /**
   * The wire types declared here (I32, STRING, I64, MAP) are the ones read checks before it
   * accepts each id.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)3);
  private static final TField HACCOUNTS_FIELD_DESC = new TField("haccounts", TType.MAP, (short)4);

  public int code;
  public String what;
  public long timestamp;
  public Map<String, List<Long>> haccounts;
  /**
   * Bit 0 of __isset_bitfield tracks code and bit 1 tracks timestamp.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public HiddenPWDResult() {}

  /**
   * The copy constructor builds a new HashMap and then replaces each value with a fresh ArrayList.
   * Mutating a list in the copy therefore leaves the original untouched. setValue during entrySet
   * iteration changes no map structure, so it does not disturb the loop, and a null list stays
   * null.
   */
  public HiddenPWDResult(HiddenPWDResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    timestamp = other.timestamp;
    if (other.haccounts != null) {
      haccounts = new HashMap<String, List<Long>>(other.haccounts);
      for (Map.Entry<String, List<Long>> _entry : haccounts.entrySet()) {
        _entry.setValue(_entry.getValue() == null ? null : new ArrayList<Long>(_entry.getValue()));
      }
    }
  }

  public HiddenPWDResult deepCopy() {
    return new HiddenPWDResult(this);
  }

  /**
   * Clears both presence bits along with the values, and drops the map reference without altering
   * the map itself.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    setTimestampIsSet(false);
    timestamp = 0;
    haccounts = null;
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

  public boolean isSetWhat() {
    return this.what != null;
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

  public Map<String, List<Long>> getHaccounts() {
    return this.haccounts;
  }

  public boolean isSetHaccounts() {
    return this.haccounts != null;
  }

  /**
   * CODE requires an Integer and TIMESTAMP requires a Long, and for either a null value clears the
   * bit and stores 0. HACCOUNTS stores the given map by reference, unlike the copy constructor, so
   * later changes made by the caller show through.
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
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    case HACCOUNTS:
      haccounts = (Map<String, List<Long>>) value;
      break;
    }
  }

  /**
   * The map is returned by reference, and code and timestamp read 0 when unset, so check isSet
   * first.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case TIMESTAMP:
      return timestamp;
    case HACCOUNTS:
      return haccounts;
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
    case WHAT:
      return isSetWhat();
    case TIMESTAMP:
      return isSetTimestamp();
    case HACCOUNTS:
      return isSetHaccounts();
    }
    throw new IllegalStateException();
  }

  /**
   * Order is code, what, timestamp, then haccounts. For each field, absence sorts first, then the
   * values are compared through TBaseHelper. The first non-zero result is returned, and 0 means
   * every field matched.
   */
  public int compareTo(HiddenPWDResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetWhat()).compareTo(other.isSetWhat())) != 0) {
      return lastComparison;
    }
    if (isSetWhat() && (lastComparison = TBaseHelper.compareTo(what, other.what)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetTimestamp() && (lastComparison = TBaseHelper.compareTo(timestamp, other.timestamp)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetHaccounts()).compareTo(other.isSetHaccounts())) != 0) {
      return lastComparison;
    }
    if (isSetHaccounts() && (lastComparison = TBaseHelper.compareTo(haccounts, other.haccounts)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Loops until the STOP field. Each recognised id is accepted only with its expected wire type,
   * and any other id or type is skipped so the stream stays aligned.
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
          timestamp = iprot.readI64();
          setTimestampIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.MAP) {
          TMap _map1 = iprot.readMapBegin();
          // Capacity is twice the declared entry count so that, under HashMap's default 0.75 load
          // factor, inserting all entries needs no resize. For example, 10 entries requests 20
          // slots, which is comfortably above the 14 that 10 entries need.
          haccounts = new HashMap<String, List<Long>>(2 * _map1.size);
          // Each entry is a key string followed by a list header whose size gives how many i64
          // values follow. If a key repeats, put replaces the earlier list, so the last occurrence
          // wins.
          for (int _i4 = 0; _i4 < _map1.size; ++_i4) {
            String _key2 = iprot.readString();
            TList _list5 = iprot.readListBegin();
            List<Long> _val3 = new ArrayList<Long>(_list5.size);
            for (int _i7 = 0; _i7 < _list5.size; ++_i7) {
              long _elem6 = iprot.readI64();
              _val3.add(_elem6);
            }
            iprot.readListEnd();
            haccounts.put(_key2, _val3);
          }
          iprot.readMapEnd();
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
   * code is written even when its bit is clear, so a reader always marks it set. The other three
   * fields appear only when present.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if (isSetWhat()) {
      oprot.writeFieldBegin(WHAT_FIELD_DESC);
      oprot.writeString(what);
      oprot.writeFieldEnd();
    }
    if (isSetTimestamp()) {
      oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
      oprot.writeI64(timestamp);
      oprot.writeFieldEnd();
    }
    if (isSetHaccounts()) {
      oprot.writeFieldBegin(HACCOUNTS_FIELD_DESC);
      // The map header declares STRING keys, LIST values and the entry count. Entries follow in
      // HashMap iteration order, which is unspecified. Every list value must be non-null and hold
      // no null elements, since its size goes into the list header and each element is unboxed to
      // write it.
      oprot.writeMapBegin(new TMap(TType.STRING, TType.LIST, haccounts.size()));
      for (Map.Entry<String, List<Long>> _entry8 : haccounts.entrySet()) {
        oprot.writeString(_entry8.getKey());
        oprot.writeListBegin(new TList(TType.I64, _entry8.getValue().size()));
        for (Long _elem9 : _entry8.getValue()) {
          oprot.writeI64(_elem9);
        }
        oprot.writeListEnd();
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    TIMESTAMP((short)3, "timestamp"),
    HACCOUNTS((short)4, "haccounts");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the four constants, and null for any other id.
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
