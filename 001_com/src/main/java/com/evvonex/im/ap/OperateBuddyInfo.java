/*
 * Holds an operation-type byte, a TinyUserBean and a timestamp, and moves them over a Thrift
 * protocol. read fills the fields by field id, write emits them in id order, and _Fields maps ids
 * and names for the generic get, set and isSet calls. Bits in __isset_bitfield track whether each
 * of the two primitives is set, while tub counts as present when it is non-null. compareTo and
 * write both branch on that presence.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.TinyUserBean;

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

public class OperateBuddyInfo implements TBase<OperateBuddyInfo, OperateBuddyInfo._Fields>, Serializable, Cloneable, Comparable<OperateBuddyInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("OperateBuddyInfo");

  private static final TField OPER_TYPE_FIELD_DESC = new TField("operType", TType.BYTE, (short)1);
  private static final TField TUB_FIELD_DESC = new TField("tub", TType.STRUCT, (short)2);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)3);

  public byte operType;
  public TinyUserBean tub;
  public long timestamp;
  /**
   * Bit positions in __isset_bitfield: bit 0 records whether operType was set and bit 1 whether
   * timestamp was, because a primitive 0 cannot tell unset apart from zero.
   */
  private static final int __OPERTYPE_ISSET_ID = 0;
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public OperateBuddyInfo() {}

  public OperateBuddyInfo(OperateBuddyInfo other) {
    // Copying the bitfield keeps other's set state for both primitives, and tub gets its own
    // TinyUserBean built from other's instead of sharing the reference.
    __isset_bitfield = other.__isset_bitfield;
    operType = other.operType;
    if (other.tub != null) {
      tub = new TinyUserBean(other.tub);
    }
    timestamp = other.timestamp;
  }

  public OperateBuddyInfo deepCopy() {
    return new OperateBuddyInfo(this);
  }

  public void clear() {
    // Clears each bit along with its value, so after clear isSet reports false for all three
    // fields.
    setOperTypeIsSet(false);
    operType = 0;
    tub = null;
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

  public TinyUserBean getTub() {
    return this.tub;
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

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPER_TYPE:
      // A null value resets the primitive to 0 and clears its bit, and a non-null value of the
      // wrong boxed type throws ClassCastException. A null field throws NullPointerException from
      // the switch.
      operType = value == null ? 0 : (Byte) value;
      setOperTypeIsSet(value != null);
      break;
    case TUB:
      tub = (TinyUserBean) value;
      break;
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPER_TYPE:
      return operType;
    case TUB:
      return tub;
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
    case TUB:
      return (tub != null);
    case TIMESTAMP:
      return isSetTimestamp();
    }
    throw new IllegalStateException();
  }

  public int compareTo(OperateBuddyInfo other) {
    int lastComparison = 0;
    // Orders field by field in id order. Each field is first compared on whether each side has it
    // set, with unset sorting before set because false compares below true, and then on its value
    // if both are set. For example, if this has operType unset and other has it set, the result is
    // -1 before any value is looked at.
    if ((lastComparison = Boolean.valueOf(isSetOperType()).compareTo(other.isSetOperType())) != 0) {
      return lastComparison;
    }
    if (isSetOperType() && (lastComparison = TBaseHelper.compareTo(operType, other.operType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((tub != null)).compareTo((other.tub != null))) != 0) {
      return lastComparison;
    }
    // TBaseHelper compares tub through TinyUserBean's own compareTo.
    if ((tub != null) && (lastComparison = TBaseHelper.compareTo(tub, other.tub)) != 0) {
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

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // A field is taken only when both its id and its type match. A known id carrying an
      // unexpected type is skipped, and so is any unknown id, which keeps the stream aligned.
      // Fields absent from the input keep whatever this object already held, since read does not
      // clear first.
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
          // A fresh TinyUserBean is made for each occurrence, and it reads its own nested struct
          // from the same protocol.
          tub = new TinyUserBean();
          tub.read(iprot);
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

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetOperType()) {
      oprot.writeFieldBegin(OPER_TYPE_FIELD_DESC);
      oprot.writeByte(operType);
      oprot.writeFieldEnd();
    }
    if ((tub != null)) {
      oprot.writeFieldBegin(TUB_FIELD_DESC);
      tub.write(oprot);
      oprot.writeFieldEnd();
    }
    // timestamp is written whether or not its bit is set, so an unset timestamp goes out as 0 and
    // a reader then marks it set.
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("OperateBuddyInfo(");
    sb.append("operType:").append(operType);
    sb.append(", tub:").append(tub);
    sb.append(", timestamp:").append(timestamp);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    OPER_TYPE((short)1, "operType"),
    TUB((short)2, "tub"),
    TIMESTAMP((short)3, "timestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public static _Fields findByThriftId(int fieldId) {
      // Scans the three constants linearly, and an id outside 1 to 3 returns null, which
      // fieldForId passes on.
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
