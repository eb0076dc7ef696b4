/*
 * Carries an int code and a map from short keys to long values, pageTimestamps, as a Thrift struct
 * with encode and decode methods over a TProtocol. code's assignment is tracked by one bit in
 * __isset_bitfield, and the map counts as set when non-null. write emits code always and the map,
 * entry by entry, only when set. read rebuilds the map from the stream's count and key/value
 * pairs.
 */
package com.evvonex.im.thrift;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class RemoveGroupMemberResult implements TBase<RemoveGroupMemberResult, RemoveGroupMemberResult._Fields>, Serializable, Cloneable, Comparable<RemoveGroupMemberResult> {
  private static final TStruct STRUCT_DESC = new TStruct("RemoveGroupMemberResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField PAGE_TIMESTAMPS_FIELD_DESC = new TField("pageTimestamps", TType.MAP, (short)2);

  public int code;
  public Map<Short, Long> pageTimestamps;
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public RemoveGroupMemberResult() {}

  /**
   * The map is copied into a new HashMap. Its Short keys and Long values are immutable, so the
   * copy cannot be changed through the original. A null map stays null.
   */
  public RemoveGroupMemberResult(RemoveGroupMemberResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.pageTimestamps != null) {
      pageTimestamps = new HashMap<Short, Long>(other.pageTimestamps);
    }
  }

  public RemoveGroupMemberResult deepCopy() {
    return new RemoveGroupMemberResult(this);
  }

  public void clear() {
    setCodeIsSet(false);
    code = 0;
    pageTimestamps = null;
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

  /**
   * Returns the live map, not a copy, so changes made through it are what a later write sends.
   */
  public Map<Short, Long> getPageTimestamps() {
    return this.pageTimestamps;
  }

  public boolean isSetPageTimestamps() {
    return this.pageTimestamps != null;
  }

  /**
   * The map is stored by reference and the cast is unchecked. A map holding other key or value
   * types is accepted here and fails only later, when write unboxes an entry.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case PAGE_TIMESTAMPS:
      pageTimestamps = (Map<Short, Long>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case PAGE_TIMESTAMPS:
      return pageTimestamps;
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
    case PAGE_TIMESTAMPS:
      return isSetPageTimestamps();
    }
    throw new IllegalStateException();
  }

  /**
   * code is compared first, then the map, with unset sorting before set in each. Two set maps are
   * compared by TBaseHelper's map comparison.
   */
  public int compareTo(RemoveGroupMemberResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPageTimestamps()).compareTo(other.isSetPageTimestamps())) != 0) {
      return lastComparison;
    }
    if (isSetPageTimestamps() && (lastComparison = TBaseHelper.compareTo(pageTimestamps, other.pageTimestamps)) != 0) {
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
        if (schemeField.type == TType.I32) {
          code = iprot.readI32();
          setCodeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.MAP) {
          // The header supplies the entry count, and the new HashMap is presized to twice that
          // count, so 3 entries start at capacity 6. A repeated key overwrites the earlier value,
          // so the last pair read wins and the map can end up with fewer entries than the header
          // announced.
          TMap _map1 = iprot.readMapBegin();
          pageTimestamps = new HashMap<Short, Long>(2 * _map1.size);
          for (int _i4 = 0; _i4 < _map1.size; ++_i4) {
            short _key2 = iprot.readI16();
            long _val3 = iprot.readI64();
            pageTimestamps.put(_key2, _val3);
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

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if (isSetPageTimestamps()) {
      oprot.writeFieldBegin(PAGE_TIMESTAMPS_FIELD_DESC);
      // The header declares i16 keys, i64 values and the entry count taken from size(). The loop
      // below must write exactly that many pairs, or the reader would misparse everything after
      // them.
      oprot.writeMapBegin(new TMap(TType.I16, TType.I64, pageTimestamps.size()));
      // Entries are written in the map's own iteration order, which for a HashMap is not the
      // insertion order.
      for (Map.Entry<Short, Long> _entry5 : pageTimestamps.entrySet()) {
        oprot.writeI16(_entry5.getKey());
        oprot.writeI64(_entry5.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Each constant pairs a wire id with a field name; the ids must agree with the descriptors above
   * and with the case labels in read.
   */
  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    PAGE_TIMESTAMPS((short)2, "pageTimestamps");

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
