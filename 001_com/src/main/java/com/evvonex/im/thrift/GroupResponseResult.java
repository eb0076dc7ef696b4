/*
 * Holds a reply made of a status code, a response timestamp and a list of GroupResponse structs,
 * and moves it to and from a Thrift protocol. read fills the public fields from a field stream and
 * write emits them. The _Fields enum maps wire ids 1 to 3 to the members that the generic
 * setFieldValue, getFieldValue and isSet accessors work on. The two primitive fields record
 * presence in a shared bit mask, while the list counts as present when it is non-null. compareTo
 * orders instances field by field in id order, checking presence before value.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.GroupResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class GroupResponseResult implements TBase<GroupResponseResult, GroupResponseResult._Fields>, Serializable, Cloneable, Comparable<GroupResponseResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupResponseResult");

  /**
   * Each descriptor carries the name, wire type and id that write puts before its value. The ids
   * 1, 2 and 3 must stay equal to the case labels in read and the constants in _Fields, or a
   * reader will skip the field.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField RESP_TIMESTAMP_FIELD_DESC = new TField("respTimestamp", TType.I64, (short)2);
  private static final TField GROUP_RESPONSES_FIELD_DESC = new TField("groupResponses", TType.LIST, (short)3);

  public int code;
  public long respTimestamp;
  public List<GroupResponse> groupResponses;
  /**
   * Bit positions inside __isset_bitfield: bit 0 marks code as present and bit 1 marks
   * respTimestamp, so with both set the byte holds 3.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __RESPTIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public GroupResponseResult() {}

  /**
   * Copies the presence bits and primitives directly, and builds a new list holding a
   * GroupResponse copy of every element. Changing the copy's list or its elements therefore leaves
   * the source untouched, and a null source list stays null.
   */
  public GroupResponseResult(GroupResponseResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    respTimestamp = other.respTimestamp;
    if (other.groupResponses != null) {
      groupResponses = new ArrayList<GroupResponse>(other.groupResponses.size());
      for (GroupResponse other_element : other.groupResponses) {
        groupResponses.add(new GroupResponse(other_element));
      }
    }
  }

  public GroupResponseResult deepCopy() {
    return new GroupResponseResult(this);
  }

  /**
   * Returns the object to the state of a new instance: both presence bits cleared, primitives zero
   * and the list null.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    setRespTimestampIsSet(false);
    respTimestamp = 0;
    groupResponses = null;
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

  public long getRespTimestamp() {
    return this.respTimestamp;
  }

  public boolean isSetRespTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPTIMESTAMP_ISSET_ID);
  }

  public void setRespTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPTIMESTAMP_ISSET_ID, value);
  }

  public List<GroupResponse> getGroupResponses() {
    return this.groupResponses;
  }

  /**
   * A null value unsets the field and stores 0 for primitives, and any other value is unboxed, so
   * a value of the wrong boxed type throws ClassCastException. A null field throws
   * NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case RESP_TIMESTAMP:
      respTimestamp = value == null ? 0 : (Long) value;
      setRespTimestampIsSet(value != null);
      break;
    case GROUP_RESPONSES:
      // The list is stored as passed, without copying it or checking its element type.
      groupResponses = (List<GroupResponse>) value;
      break;
    }
  }

  /**
   * Primitives come back boxed, for example code 7 as an Integer, whether or not their presence
   * bit is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case RESP_TIMESTAMP:
      return respTimestamp;
    case GROUP_RESPONSES:
      return groupResponses;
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
    case RESP_TIMESTAMP:
      return isSetRespTimestamp();
    case GROUP_RESPONSES:
      // The list has no bit of its own; null means absent.
      return (groupResponses != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Walks the fields in id order. For each, an absent field sorts before a present one (Boolean
   * false before true), and values are compared only when both are present. Example: if both have
   * code 5 but only this one has respTimestamp set, the third step returns 1. Returns 0 when every
   * field matches.
   */
  public int compareTo(GroupResponseResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetRespTimestamp()).compareTo(other.isSetRespTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetRespTimestamp() && (lastComparison = TBaseHelper.compareTo(respTimestamp, other.respTimestamp)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((groupResponses != null)).compareTo((other.groupResponses != null))) != 0) {
      return lastComparison;
    }
    if ((groupResponses != null) && (lastComparison = TBaseHelper.compareTo(groupResponses, other.groupResponses)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields until the STOP marker, in whatever order they arrive. An unknown id, or a known
   * id with an unexpected wire type, is skipped, so field 1 sent as I64 leaves code and its bit
   * unchanged. Nothing is cleared first, so fields absent from the input keep whatever value this
   * instance already held.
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
        if (schemeField.type == TType.I64) {
          respTimestamp = iprot.readI64();
          setRespTimestampIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // A fresh list sized from the header replaces any earlier one, and each element is read
          // as a nested struct from the same protocol.
          groupResponses = new ArrayList<GroupResponse>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            GroupResponse _elem2 = new GroupResponse();
            _elem2.read(iprot);
            groupResponses.add(_elem2);
          }
          iprot.readListEnd();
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
   * code and respTimestamp are written on every call regardless of their presence bits, so an
   * unset field goes out as its current value, which is 0 after clear. The list is written only
   * when non-null, with its element type and size in the header, and the stop marker then closes
   * the struct for read.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(RESP_TIMESTAMP_FIELD_DESC);
    oprot.writeI64(respTimestamp);
    oprot.writeFieldEnd();
    if ((groupResponses != null)) {
      oprot.writeFieldBegin(GROUP_RESPONSES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, groupResponses.size()));
      for (GroupResponse _elem4 : groupResponses) {
        _elem4.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("GroupResponseResult(");
    sb.append("code:").append(code);
    sb.append(", respTimestamp:").append(respTimestamp);
    sb.append(", groupResponses:").append(groupResponses);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    RESP_TIMESTAMP((short)2, "respTimestamp"),
    GROUP_RESPONSES((short)3, "groupResponses");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the three constants; returns null for an id with no field, such as 4.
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
