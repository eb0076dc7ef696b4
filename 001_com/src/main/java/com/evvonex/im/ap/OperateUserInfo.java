/*
 * Holds a UserBean and a timestamp and moves them over a Thrift protocol: read fills them by field
 * id, write emits them in id order, and _Fields maps ids and names for the generic get, set and
 * isSet calls. Bit 0 of __isset_bitfield records whether the timestamp is present, while ub counts
 * as present when it is non-null. compareTo and write both branch on that presence.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.UserBean;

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

public class OperateUserInfo implements TBase<OperateUserInfo, OperateUserInfo._Fields>, Serializable, Cloneable, Comparable<OperateUserInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("OperateUserInfo");

  private static final TField UB_FIELD_DESC = new TField("ub", TType.STRUCT, (short)1);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)2);

  public UserBean ub;
  public long timestamp;
  /**
   * Only timestamp needs a bit, because for ub a null reference already means unset.
   */
  private static final int __TIMESTAMP_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public OperateUserInfo() {}

  public OperateUserInfo(OperateUserInfo other) {
    // ub gets its own UserBean built from other's instead of sharing the reference, while
    // timestamp and its bit are copied directly.
    __isset_bitfield = other.__isset_bitfield;
    if (other.ub != null) {
      ub = new UserBean(other.ub);
    }
    timestamp = other.timestamp;
  }

  public OperateUserInfo deepCopy() {
    return new OperateUserInfo(this);
  }

  /**
   * Drops the UserBean reference and clears the timestamp bit, so isSet is false for both fields
   * afterwards.
   */
  public void clear() {
    ub = null;
    setTimestampIsSet(false);
    timestamp = 0;
  }

  public UserBean getUb() {
    return this.ub;
  }

  public boolean isSetUb() {
    return this.ub != null;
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
    case UB:
      ub = (UserBean) value;
      break;
    case TIMESTAMP:
      // A null value resets timestamp to 0 and clears its bit. Any other value must be a Long, or
      // the cast throws ClassCastException.
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case UB:
      return ub;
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
    case UB:
      return isSetUb();
    case TIMESTAMP:
      return isSetTimestamp();
    }
    throw new IllegalStateException();
  }

  public int compareTo(OperateUserInfo other) {
    int lastComparison = 0;
    // For each field, unset sorts before set, and then set values are compared, with ub deciding
    // before timestamp. For example, with both ub null and timestamps 5 and 9 both set, the ub
    // steps give 0 and the timestamp step returns a negative number.
    if ((lastComparison = Boolean.valueOf(isSetUb()).compareTo(other.isSetUb())) != 0) {
      return lastComparison;
    }
    if (isSetUb() && (lastComparison = TBaseHelper.compareTo(ub, other.ub)) != 0) {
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
      // Only id 1 as a STRUCT and id 2 as an I64 are taken, and anything else is skipped by its
      // wire type. Fields missing from the input keep their prior values, since nothing is cleared
      // first.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.STRUCT) {
          ub = new UserBean();
          ub.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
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
    if (isSetUb()) {
      oprot.writeFieldBegin(UB_FIELD_DESC);
      ub.write(oprot);
      oprot.writeFieldEnd();
    }
    // timestamp goes out even when unset, as 0, while ub is left off the wire when it is null.
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("OperateUserInfo(");
    sb.append("ub:").append(ub);
    sb.append(", timestamp:").append(timestamp);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    UB((short)1, "ub"),
    TIMESTAMP((short)2, "timestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public static _Fields findByThriftId(int fieldId) {
      // Returns null for any id other than 1 or 2.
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
