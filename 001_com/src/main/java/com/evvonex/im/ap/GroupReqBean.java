/*
 * Pairs a GroupRequest with a 64-bit timestamp as a Thrift struct with wire ids 1 and 2, converted
 * to and from a TProtocol stream by read and write. grq counts as present when non-null. Presence
 * of timestamp is bit 0 of __isset_bitfield, which read and setFieldValue set and clear resets;
 * compareTo consults that presence.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.GroupRequest;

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

public class GroupReqBean implements TBase<GroupReqBean, GroupReqBean._Fields>, Serializable, Cloneable, Comparable<GroupReqBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupReqBean");

  private static final TField GRQ_FIELD_DESC = new TField("grq", TType.STRUCT, (short)1);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)2);

  public GroupRequest grq;
  public long timestamp;
  /**
   * The presence of timestamp lives in bit 0, since a stored 0 cannot say whether a value was ever
   * assigned.
   */
  private static final int __TIMESTAMP_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GroupReqBean() {}

  /**
   * Copies the presence bit and timestamp directly, and builds a separate GroupRequest through its
   * copy constructor when the source has one.
   */
  public GroupReqBean(GroupReqBean other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.grq != null) {
      grq = new GroupRequest(other.grq);
    }
    timestamp = other.timestamp;
  }

  public GroupReqBean deepCopy() {
    return new GroupReqBean(this);
  }

  public void clear() {
    grq = null;
    setTimestampIsSet(false);
    timestamp = 0;
  }

  public GroupRequest getGrq() {
    return this.grq;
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
   * A null TIMESTAMP value stores 0 and clears the bit, and any other value must be a Long. GRQ
   * stores the given reference without copying it.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GRQ:
      grq = (GroupRequest) value;
      break;
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GRQ:
      return grq;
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
    case GRQ:
      return (grq != null);
    case TIMESTAMP:
      return isSetTimestamp();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares grq first, then timestamp, each by presence before value, with unset ordering before
   * set. Timestamps 10 and 20 give a negative result only when the grq comparison came out 0.
   */
  public int compareTo(GroupReqBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((grq != null)).compareTo((other.grq != null))) != 0) {
      return lastComparison;
    }
    if ((grq != null) && (lastComparison = TBaseHelper.compareTo(grq, other.grq)) != 0) {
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
   * Loops over field headers until STOP, skipping unknown ids and mismatched types. A field
   * missing from the input leaves the old value and presence in place.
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
        if (schemeField.type == TType.STRUCT) {
          // A fresh GroupRequest replaces any previous one before the nested read fills it.
          grq = new GroupRequest();
          grq.read(iprot);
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

  /**
   * grq is written only when non-null, while timestamp is written every time, as 0 when unset. The
   * STOP marker that read relies on follows the fields.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if ((grq != null)) {
      oprot.writeFieldBegin(GRQ_FIELD_DESC);
      grq.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Shows raw values with no presence check; a null grq prints as null.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("GroupReqBean(");
    sb.append("grq:").append(grq);
    sb.append(", timestamp:").append(timestamp);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    GRQ((short)1, "grq"),
    TIMESTAMP((short)2, "timestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear lookup over the two constants; any id other than 1 or 2 returns null.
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
