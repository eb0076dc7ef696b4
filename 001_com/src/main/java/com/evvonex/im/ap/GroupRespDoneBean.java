/*
 * Carries a request id, a nested GroupResponse and a timestamp as a Thrift struct with wire ids 1
 * to 3, read from and written to a TProtocol stream. The two 64-bit fields record presence in bits
 * 0 and 1 of __isset_bitfield, and grp is present when non-null. read, clear and setFieldValue
 * keep those bits in step with the values, and compareTo relies on them. write, by contrast, emits
 * both 64-bit fields whatever their bits say.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.GroupResponse;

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

public class GroupRespDoneBean implements TBase<GroupRespDoneBean, GroupRespDoneBean._Fields>, Serializable, Cloneable, Comparable<GroupRespDoneBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupRespDoneBean");

  private static final TField REQ_ID_FIELD_DESC = new TField("reqID", TType.I64, (short)1);
  private static final TField GRP_FIELD_DESC = new TField("grp", TType.STRUCT, (short)2);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)3);

  public long reqID;
  public GroupResponse grp;
  public long timestamp;
  /**
   * Bit 0 marks reqID and bit 1 marks timestamp, so a bean that has read only reqID holds 0b01,
   * which is 1.
   */
  private static final int __REQID_ISSET_ID = 0;
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public GroupRespDoneBean() {}

  /**
   * Copies both presence bits and both 64-bit values directly, and builds a separate GroupResponse
   * through its copy constructor only when the source has one.
   */
  public GroupRespDoneBean(GroupRespDoneBean other) {
    __isset_bitfield = other.__isset_bitfield;
    reqID = other.reqID;
    if (other.grp != null) {
      grp = new GroupResponse(other.grp);
    }
    timestamp = other.timestamp;
  }

  public GroupRespDoneBean deepCopy() {
    return new GroupRespDoneBean(this);
  }

  /**
   * Resets presence bits together with values, so isSet afterwards reports every field as absent.
   */
  public void clear() {
    setReqIDIsSet(false);
    reqID = 0;
    grp = null;
    setTimestampIsSet(false);
    timestamp = 0;
  }

  public long getReqID() {
    return this.reqID;
  }

  public boolean isSetReqID() {
    return EncodingUtils.testBit(__isset_bitfield, __REQID_ISSET_ID);
  }

  public void setReqIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQID_ISSET_ID, value);
  }

  public GroupResponse getGrp() {
    return this.grp;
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
   * A null value for REQ_ID or TIMESTAMP stores 0 and clears that field's bit, and a non-null one
   * must be a Long or the cast throws ClassCastException. GRP stores the reference as given.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case REQ_ID:
      reqID = value == null ? 0 : (Long) value;
      setReqIDIsSet(value != null);
      break;
    case GRP:
      grp = (GroupResponse) value;
      break;
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    }
  }

  /**
   * Returns boxed values regardless of presence, so an unset reqID reads as 0L.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case REQ_ID:
      return reqID;
    case GRP:
      return grp;
    case TIMESTAMP:
      return timestamp;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected with IllegalArgumentException before the switch. reqID and timestamp
   * answer from their bits, and grp answers from being non-null.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case REQ_ID:
      return isSetReqID();
    case GRP:
      return (grp != null);
    case TIMESTAMP:
      return isSetTimestamp();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares reqID, then grp, then timestamp, each by presence before value, with unset sorting
   * first; the first nonzero step decides. For example, reqIDs 3 and 9 give a negative result, and
   * two beans with equal reqID and grp are then ordered by timestamp.
   */
  public int compareTo(GroupRespDoneBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetReqID()).compareTo(other.isSetReqID())) != 0) {
      return lastComparison;
    }
    if (isSetReqID() && (lastComparison = TBaseHelper.compareTo(reqID, other.reqID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((grp != null)).compareTo((other.grp != null))) != 0) {
      return lastComparison;
    }
    if ((grp != null) && (lastComparison = TBaseHelper.compareTo(grp, other.grp)) != 0) {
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
   * Loops over field headers until STOP, skipping unknown ids and mismatched types with
   * TProtocolUtil.skip. A field absent from the input keeps its earlier value and bit, so a reused
   * bean holds stale data unless cleared.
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
        if (schemeField.type == TType.I64) {
          reqID = iprot.readI64();
          setReqIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          // A fresh GroupResponse replaces any previous one before the nested read fills it.
          grp = new GroupResponse();
          grp.read(iprot);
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
   * reqID and timestamp are written every time, as 0 when unset, while grp is written only when
   * non-null. The fields end with the STOP marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(REQ_ID_FIELD_DESC);
    oprot.writeI64(reqID);
    oprot.writeFieldEnd();
    if ((grp != null)) {
      oprot.writeFieldBegin(GRP_FIELD_DESC);
      grp.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("GroupRespDoneBean(");
    sb.append("reqID:").append(reqID);
    sb.append(", grp:").append(grp);
    sb.append(", timestamp:").append(timestamp);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    REQ_ID((short)1, "reqID"),
    GRP((short)2, "grp"),
    TIMESTAMP((short)3, "timestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear lookup over the three constants; any id outside 1 to 3 returns null.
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
