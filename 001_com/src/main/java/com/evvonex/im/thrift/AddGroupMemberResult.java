/*
 * Holds the reply to adding a group member as a Thrift struct: a status code, a text message and
 * two maps from group-related keys to timestamps. read fills the public fields from a TProtocol
 * one field at a time until the STOP marker, and write emits them in id order 1 to 4. The _Fields
 * enum ties each field id and name to the generic accessors setFieldValue, getFieldValue and
 * isSet. code is a primitive, so its presence is kept in a bit of __isset_bitfield; the other
 * three fields count as present when non-null.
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

public class AddGroupMemberResult implements TBase<AddGroupMemberResult, AddGroupMemberResult._Fields>, Serializable, Cloneable, Comparable<AddGroupMemberResult> {
  private static final TStruct STRUCT_DESC = new TStruct("AddGroupMemberResult");

  /**
   * Wire descriptors: the type and id here must match what read expects in its switch, or a peer's
   * field is skipped as unknown or mistyped.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  private static final TField GROUP_PAGE_TIME_STAMP_MAP_FIELD_DESC = new TField("groupPageTimeStampMap", TType.MAP, (short)3);
  private static final TField GROUP_TIME_STAMP_MAP_FIELD_DESC = new TField("groupTimeStampMap", TType.MAP, (short)4);

  /**
   * Public fields can be assigned directly, but assigning code this way leaves its isset bit
   * unchanged, so isSetCode keeps reporting false until setCodeIsSet(true) or setFieldValue is
   * used.
   */
  public int code;
  public String what;
  public Map<Short, Long> groupPageTimeStampMap;
  public Map<Long, Long> groupTimeStampMap;
  private static final int __CODE_ISSET_ID = 0;
  /**
   * Bit 0 (__CODE_ISSET_ID) records whether code holds a real value, since an int cannot be null;
   * a bitfield of 1 means code was set, 0 that it was not.
   */
  private byte __isset_bitfield = 0;

  public AddGroupMemberResult() {}

  /**
   * Copies the isset bits and the scalars, and puts each non-null map into a new HashMap, so later
   * puts on either object's map do not show in the other; null maps stay null.
   */
  public AddGroupMemberResult(AddGroupMemberResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    if (other.groupPageTimeStampMap != null) {
      groupPageTimeStampMap = new HashMap<Short, Long>(other.groupPageTimeStampMap);
    }
    if (other.groupTimeStampMap != null) {
      groupTimeStampMap = new HashMap<Long, Long>(other.groupTimeStampMap);
    }
  }

  public AddGroupMemberResult deepCopy() {
    return new AddGroupMemberResult(this);
  }

  /**
   * Returns the object to its no-arg state: code goes back to 0 with its bit cleared and every
   * reference field becomes null, so each isSet check then answers false.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    groupPageTimeStampMap = null;
    groupTimeStampMap = null;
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

  public Map<Short, Long> getGroupPageTimeStampMap() {
    return this.groupPageTimeStampMap;
  }

  public boolean isSetGroupPageTimeStampMap() {
    return this.groupPageTimeStampMap != null;
  }

  public Map<Long, Long> getGroupTimeStampMap() {
    return this.groupTimeStampMap;
  }

  public boolean isSetGroupTimeStampMap() {
    return this.groupTimeStampMap != null;
  }

  /**
   * value must be of the field's boxed type or the cast throws ClassCastException. For CODE, null
   * stores 0 and clears the bit, and any other value sets it. The maps are kept by reference, not
   * copied. A null field makes the enum switch throw NullPointerException.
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
    case GROUP_PAGE_TIME_STAMP_MAP:
      groupPageTimeStampMap = (Map<Short, Long>) value;
      break;
    case GROUP_TIME_STAMP_MAP:
      groupTimeStampMap = (Map<Long, Long>) value;
      break;
    }
  }

  /**
   * CODE comes back boxed as an Integer even when unset, so callers must ask isSet to tell 0 apart
   * from absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case GROUP_PAGE_TIME_STAMP_MAP:
      return groupPageTimeStampMap;
    case GROUP_TIME_STAMP_MAP:
      return groupTimeStampMap;
    }
    // Reached only if _Fields gains a constant that has no case above.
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
      return (what != null);
    case GROUP_PAGE_TIME_STAMP_MAP:
      return isSetGroupPageTimeStampMap();
    case GROUP_TIME_STAMP_MAP:
      return isSetGroupTimeStampMap();
    }
    throw new IllegalStateException();
  }

  /**
   * Orders field by field in id order, and the first non-zero result wins. An unset field sorts
   * before a set one, and values are compared only when both are set. For example, if this has
   * code unset and other has code 5, Boolean false against true gives -1 and no later field is
   * looked at.
   */
  public int compareTo(AddGroupMemberResult other) {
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
    if ((lastComparison = Boolean.valueOf(isSetGroupPageTimeStampMap()).compareTo(other.isSetGroupPageTimeStampMap())) != 0) {
      return lastComparison;
    }
    if (isSetGroupPageTimeStampMap() && (lastComparison = TBaseHelper.compareTo(groupPageTimeStampMap, other.groupPageTimeStampMap)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupTimeStampMap()).compareTo(other.isSetGroupTimeStampMap())) != 0) {
      return lastComparison;
    }
    if (isSetGroupTimeStampMap() && (lastComparison = TBaseHelper.compareTo(groupTimeStampMap, other.groupTimeStampMap)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields are filled as they arrive, in any order. Fields missing from the input keep whatever
   * value this object already held, because nothing is cleared first.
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
          // A known id with an unexpected wire type is skipped rather than misread, which leaves
          // the field untouched.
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
        if (schemeField.type == TType.MAP) {
          TMap _map1 = iprot.readMapBegin();
          // A capacity of twice the entry count keeps the HashMap under its default load factor
          // while it fills. An entry count of 0 still yields an empty, non-null map, so isSet
          // reports the field as present.
          groupPageTimeStampMap = new HashMap<Short, Long>(2 * _map1.size);
          for (int _i4 = 0; _i4 < _map1.size; ++_i4) {
            short _key2 = iprot.readI16();
            long _val3 = iprot.readI64();
            // A repeated key on the wire overwrites the earlier value, so the map can end up with
            // fewer entries than the header declared.
            groupPageTimeStampMap.put(_key2, _val3);
          }
          iprot.readMapEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.MAP) {
          TMap _map5 = iprot.readMapBegin();
          groupTimeStampMap = new HashMap<Long, Long>(2 * _map5.size);
          for (int _i8 = 0; _i8 < _map5.size; ++_i8) {
            long _key6 = iprot.readI64();
            long _val7 = iprot.readI64();
            groupTimeStampMap.put(_key6, _val7);
          }
          iprot.readMapEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Ids this class does not know are skipped, so a peer can send added fields without breaking
      // this reader.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // code is written even when its bit is clear, so a reader always receives it and marks it set;
    // an unset code therefore arrives as a set 0.
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if ((what != null)) {
      oprot.writeFieldBegin(WHAT_FIELD_DESC);
      oprot.writeString(what);
      oprot.writeFieldEnd();
    }
    if (isSetGroupPageTimeStampMap()) {
      oprot.writeFieldBegin(GROUP_PAGE_TIME_STAMP_MAP_FIELD_DESC);
      // The map header declares key type I16, value type I64 and the count, which read relies on
      // to know how many pairs follow. Entries go out in HashMap iteration order, so equal maps
      // need not produce identical bytes.
      oprot.writeMapBegin(new TMap(TType.I16, TType.I64, groupPageTimeStampMap.size()));
      for (Map.Entry<Short, Long> _entry9 : groupPageTimeStampMap.entrySet()) {
        oprot.writeI16(_entry9.getKey());
        oprot.writeI64(_entry9.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    if (isSetGroupTimeStampMap()) {
      oprot.writeFieldBegin(GROUP_TIME_STAMP_MAP_FIELD_DESC);
      oprot.writeMapBegin(new TMap(TType.I64, TType.I64, groupTimeStampMap.size()));
      for (Map.Entry<Long, Long> _entry10 : groupTimeStampMap.entrySet()) {
        oprot.writeI64(_entry10.getKey());
        oprot.writeI64(_entry10.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    // The STOP marker is what ends read's loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    GROUP_PAGE_TIME_STAMP_MAP((short)3, "groupPageTimeStampMap"),
    GROUP_TIME_STAMP_MAP((short)4, "groupTimeStampMap");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the four constants; an unknown id returns null, which fieldForId passes
     * back unchanged.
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
