/*
 * Carries one Thrift struct of three fields: a one-byte operation code, a nested GroupInfo and a
 * 64-bit timestamp. read and write convert it to and from a TProtocol stream. The primitive fields
 * each keep a presence bit in __isset_bitfield, while groupInfo counts as present when non-null.
 * equals, hashCode, compareTo and write all consult that presence. The _Fields enum ties each wire
 * id to a field, so that getFieldValue, setFieldValue and isSet can address fields by enum
 * constant.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.GroupInfo;

import java.io.Serializable;
import java.util.Arrays;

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

public class GroupRefreshBean implements TBase<GroupRefreshBean, GroupRefreshBean._Fields>, Serializable, Cloneable, Comparable<GroupRefreshBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupRefreshBean");

  /**
   * Each descriptor gives a field's wire name, type and id. write emits these, and the case labels
   * and type checks in read must match ids 1 to 3 and the types given here.
   */
  private static final TField OPER_TYPE_FIELD_DESC = new TField("operType", TType.BYTE, (short)1);
  private static final TField GROUP_INFO_FIELD_DESC = new TField("groupInfo", TType.STRUCT, (short)2);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)3);

  public byte operType;
  public GroupInfo groupInfo;
  public long timestamp;
  /**
   * These are bit positions inside __isset_bitfield, needed because a stored primitive 0 cannot
   * tell unset from zero. Bit 0 marks operType and bit 1 marks timestamp, so a bean with both set
   * holds 0b11, which is 3.
   */
  private static final int __OPERTYPE_ISSET_ID = 0;
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public GroupRefreshBean() {}

  /**
   * Copies the presence bits and primitives directly and gives the copy its own GroupInfo, built
   * by that type's copy constructor; a null groupInfo stays null.
   */
  public GroupRefreshBean(GroupRefreshBean other) {
    __isset_bitfield = other.__isset_bitfield;
    operType = other.operType;
    if (other.groupInfo != null) {
      groupInfo = new GroupInfo(other.groupInfo);
    }
    timestamp = other.timestamp;
  }

  public GroupRefreshBean deepCopy() {
    return new GroupRefreshBean(this);
  }

  /**
   * Clears the presence bits as well as the values, so isSet reports false afterwards instead of
   * treating a stored zero as present.
   */
  public void clear() {
    setOperTypeIsSet(false);
    operType = 0;
    groupInfo = null;
    setTimestampIsSet(false);
    timestamp = 0;
  }

  public byte getOperType() {
    return this.operType;
  }

  public boolean isSetOperType() {
    return EncodingUtils.testBit(__isset_bitfield, __OPERTYPE_ISSET_ID);
  }

  public void setOperTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPERTYPE_ISSET_ID, value);
  }

  public GroupInfo getGroupInfo() {
    return this.groupInfo;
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

  /**
   * A null value resets a primitive to 0 and clears its bit. A non-null value must be a Byte for
   * OPER_TYPE or a Long for TIMESTAMP, or the cast throws ClassCastException. GROUP_INFO stores
   * the given reference as is.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPER_TYPE:
      operType = value == null ? 0 : (Byte) value;
      setOperTypeIsSet(value != null);
      break;
    case GROUP_INFO:
      groupInfo = (GroupInfo) value;
      break;
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    }
  }

  /**
   * Boxes primitives and returns them whether or not their bit is set, so an unset timestamp comes
   * back as 0L.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPER_TYPE:
      return operType;
    case GROUP_INFO:
      return groupInfo;
    case TIMESTAMP:
      return timestamp;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case OPER_TYPE:
      return isSetOperType();
    case GROUP_INFO:
      return (groupInfo != null);
    case TIMESTAMP:
      return isSetTimestamp();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that) {
    return that instanceof GroupRefreshBean && equals((GroupRefreshBean) that);
  }

  /**
   * A field's value is compared only when both sides mark it present. Two beans whose operType
   * bits are both clear are equal even if one stores 4 and the other 0, but a presence mismatch
   * alone makes them unequal.
   */
  public boolean equals(GroupRefreshBean that) {
    if (that == null) {
      return false;
    }
    if (isSetOperType() != that.isSetOperType() || isSetOperType() && operType != that.operType) {
      return false;
    }
    if ((groupInfo != null) != (that.groupInfo != null) || (groupInfo != null) && !groupInfo.equals(that.groupInfo)) {
      return false;
    }
    if (isSetTimestamp() != that.isSetTimestamp() || isSetTimestamp() && timestamp != that.timestamp) {
      return false;
    }
    return true;
  }

  /**
   * Hashes unset primitives as null, so beans that equals treats as equal despite differing unset
   * values still produce the same hash.
   */
  public int hashCode() {
    return Arrays.hashCode(new Object[] {isSetOperType() ? operType : null, groupInfo, isSetTimestamp() ? timestamp : null});
  }

  /**
   * Orders field by field in id order: first by presence, where unset sorts before set because
   * false is less than true, then by value, and the first nonzero result decides. For example,
   * operType 2 against 5 gives a negative result without looking at the timestamps.
   */
  public int compareTo(GroupRefreshBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetOperType()).compareTo(other.isSetOperType())) != 0) {
      return lastComparison;
    }
    if (isSetOperType() && (lastComparison = TBaseHelper.compareTo(operType, other.operType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((groupInfo != null)).compareTo((other.groupInfo != null))) != 0) {
      return lastComparison;
    }
    if ((groupInfo != null) && (lastComparison = TBaseHelper.compareTo(groupInfo, other.groupInfo)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetTimestamp() && (lastComparison = TBaseHelper.compareTo(timestamp, other.timestamp)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads field headers until the STOP marker. An unknown id, or a known id with an unexpected
   * type, is skipped with TProtocolUtil.skip instead of failing. Fields absent from the input keep
   * whatever this bean held before, so a reused bean keeps old values unless cleared first.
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
          operType = iprot.readByte();
          setOperTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          groupInfo = new GroupInfo();
          groupInfo.read(iprot);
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
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes operType and groupInfo only when present but always writes timestamp, as 0 if it was
   * never set. The closing writeFieldStop emits the marker that ends the loop in read.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetOperType()) {
      oprot.writeFieldBegin(OPER_TYPE_FIELD_DESC);
      oprot.writeByte(operType);
      oprot.writeFieldEnd();
    }
    if ((groupInfo != null)) {
      oprot.writeFieldBegin(GROUP_INFO_FIELD_DESC);
      groupInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Prints raw values with no presence check, so an unset operType shows as 0 and a missing
   * groupInfo as null.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("GroupRefreshBean(");
    sb.append("operType:").append(operType);
    sb.append(", groupInfo:").append(groupInfo);
    sb.append(", timestamp:").append(timestamp);
    return sb.append(")").toString();
  }

  /**
   * Accepts every state; no field is checked as required.
   */
  public void validate() throws TException {}

  public enum _Fields implements TFieldIdEnum {
    OPER_TYPE((short)1, "operType"),
    GROUP_INFO((short)2, "groupInfo"),
    TIMESTAMP((short)3, "timestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the three constants linearly and returns null for an id with no field, such as 4;
     * fieldForId passes that null on to its caller.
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
