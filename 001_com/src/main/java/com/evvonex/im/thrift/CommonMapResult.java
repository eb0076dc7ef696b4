/*
 * Holds a Thrift struct that pairs an i32 result code with a map from 64-bit keys to 64-bit
 * values, and moves it to and from a TProtocol. read walks the incoming fields until the STOP
 * marker and fills code and the map by field id. It skips unknown ids and fields of the wrong
 * type. write always emits code but emits the map only when it is non-null. An int cannot be null,
 * so code's presence is kept in a bitfield, while the map counts as present when non-null; the
 * copy constructor, isSet and compareTo all follow these two presence rules.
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

public class CommonMapResult implements TBase<CommonMapResult, CommonMapResult._Fields>, Serializable, Cloneable, Comparable<CommonMapResult> {
  private static final TStruct STRUCT_DESC = new TStruct("CommonMapResult");

  /**
   * Ids 1 and 2 in these descriptors must match the case labels in read and the ids in _Fields; if
   * one changes without the others, that field is skipped on input.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField MAP_I64_I64_FIELD_DESC = new TField("map_i64_i64", TType.MAP, (short)2);

  public int code;
  public Map<Long, Long> map_i64_i64;
  /**
   * Bit 0 of __isset_bitfield records whether code was assigned, so a code of 0 that came off the
   * wire can be told apart from one never set.
   */
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public CommonMapResult() {}

  /**
   * Copies the presence bits along with code. The map gets its own HashMap, so later puts on the
   * copy leave the source unchanged; the immutable Long keys and values are shared.
   */
  public CommonMapResult(CommonMapResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.map_i64_i64 != null) {
      map_i64_i64 = new HashMap<Long, Long>(other.map_i64_i64);
    }
  }

  public CommonMapResult deepCopy() {
    return new CommonMapResult(this);
  }

  /**
   * Returns the object to the state of a new instance: code's bit off, code 0, map null.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    map_i64_i64 = null;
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

  public Map<Long, Long> getMap_i64_i64() {
    return this.map_i64_i64;
  }

  public boolean isSetMap_i64_i64() {
    return this.map_i64_i64 != null;
  }

  /**
   * A null value for CODE stores 0 and clears its bit, and a non-null value must be an Integer or
   * the cast throws ClassCastException. The map is stored by reference, not copied.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case MAP_I64_I64:
      map_i64_i64 = (Map<Long, Long>) value;
      break;
    }
  }

  /**
   * code is boxed to Integer and returned even when its presence bit is off.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case MAP_I64_I64:
      return map_i64_i64;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case MAP_I64_I64:
      return isSetMap_i64_i64();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares field by field in id order. For each field, an unset value sorts before a set one,
   * values are compared only when both are set, and the first non-zero result is returned.
   * Example: this has code unset and other has code 5, so the result is -1 and the maps are never
   * examined.
   */
  public int compareTo(CommonMapResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMap_i64_i64()).compareTo(other.isSetMap_i64_i64())) != 0) {
      return lastComparison;
    }
    if (isSetMap_i64_i64() && (lastComparison = TBaseHelper.compareTo(map_i64_i64, other.map_i64_i64)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Loops until the STOP field. Ids 1 and 2 with the expected type are decoded, and any other id
   * or any type mismatch is skipped, so input carrying extra or differently typed fields can still
   * be read.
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
        if (schemeField.type == TType.MAP) {
          TMap _map1 = iprot.readMapBegin();
          // A capacity of twice the announced count keeps the map under HashMap's default 0.75
          // load factor while filling, so no rehash occurs; for 10 entries the capacity starts at
          // 20.
          map_i64_i64 = new HashMap<Long, Long>(2 * _map1.size);
          for (int _i4 = 0; _i4 < _map1.size; ++_i4) {
            long _key2 = iprot.readI64();
            long _val3 = iprot.readI64();
            // A key repeated on the wire overwrites the earlier value, so the map can hold fewer
            // entries than the header announced.
            map_i64_i64.put(_key2, _val3);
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
   * code is written even when its bit is off, so a never-set code goes out as 0; the map is left
   * out when null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if (isSetMap_i64_i64()) {
      oprot.writeFieldBegin(MAP_I64_I64_FIELD_DESC);
      // The header declares I64 keys and I64 values with the current size, which is exactly the
      // layout read expects.
      oprot.writeMapBegin(new TMap(TType.I64, TType.I64, map_i64_i64.size()));
      for (Map.Entry<Long, Long> _entry5 : map_i64_i64.entrySet()) {
        oprot.writeI64(_entry5.getKey());
        oprot.writeI64(_entry5.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    MAP_I64_I64((short)2, "map_i64_i64");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the constants; an unknown id returns null, and fieldForId passes that back
     * unchanged.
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
