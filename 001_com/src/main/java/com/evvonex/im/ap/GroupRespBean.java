/*
 * Pairs a GroupResponse with a 64-bit timestamp as a Thrift struct with wire ids 1 and 2, read
 * from and written to a TProtocol stream. grp is present when non-null, and timestamp is present
 * when bit 0 of __isset_bitfield is set. equals, hashCode and compareTo all judge a field by that
 * presence first, so a value held by an unset timestamp never affects them.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.GroupResponse;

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

public class GroupRespBean implements TBase<GroupRespBean, GroupRespBean._Fields>, Serializable, Cloneable, Comparable<GroupRespBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupRespBean");

  private static final TField GRP_FIELD_DESC = new TField("grp", TType.STRUCT, (short)1);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)2);

  public GroupResponse grp;
  public long timestamp;
  /**
   * Bit 0 records whether timestamp holds a value, because a stored 0 cannot say so by itself.
   */
  private static final int __TIMESTAMP_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GroupRespBean() {}

  /**
   * Copies the presence bit and timestamp directly, and gives the copy its own GroupResponse when
   * the source has one.
   */
  public GroupRespBean(GroupRespBean other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.grp != null) {
      grp = new GroupResponse(other.grp);
    }
    timestamp = other.timestamp;
  }

  public GroupRespBean deepCopy() {
    return new GroupRespBean(this);
  }

  public void clear() {
    grp = null;
    setTimestampIsSet(false);
    timestamp = 0;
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
   * A null TIMESTAMP value stores 0 and clears the bit, and any other value must be a Long. GRP
   * keeps the given reference.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GRP:
      grp = (GroupResponse) value;
      break;
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GRP:
      return grp;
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
    case GRP:
      return (grp != null);
    case TIMESTAMP:
      return isSetTimestamp();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that) {
    return that instanceof GroupRespBean && equals((GroupRespBean) that);
  }

  /**
   * A presence mismatch makes the beans unequal. Timestamps are compared only when both are set,
   * so two beans with unset timestamps are equal even if one stores 7 and the other 0.
   */
  public boolean equals(GroupRespBean that) {
    if (that == null) {
      return false;
    }
    if ((grp != null) != (that.grp != null) || (grp != null) && !grp.equals(that.grp)) {
      return false;
    }
    if (isSetTimestamp() != that.isSetTimestamp() || isSetTimestamp() && timestamp != that.timestamp) {
      return false;
    }
    return true;
  }

  /**
   * Hashes an unset timestamp as null, so the pair in the equals example above, equal there, also
   * hashes alike.
   */
  public int hashCode() {
    return Arrays.hashCode(new Object[] {grp, isSetTimestamp() ? timestamp : null});
  }

  /**
   * Orders by grp, then timestamp, each by presence before value, with absent sorting first. A
   * bean without grp sorts before one with it, whatever the timestamps are.
   */
  public int compareTo(GroupRespBean other) {
    int lastComparison = 0;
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
   * Loops over field headers until STOP, skipping unknown ids and mismatched types. Fields missing
   * from the input keep their earlier values and presence.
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
          // A fresh GroupResponse replaces any previous one before the nested read fills it.
          grp = new GroupResponse();
          grp.read(iprot);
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
   * grp is written only when non-null, while timestamp is always written, as 0 when unset. The
   * STOP marker that ends the loop in read follows the fields.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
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
    StringBuilder sb = new StringBuilder("GroupRespBean(");
    sb.append("grp:").append(grp);
    sb.append(", timestamp:").append(timestamp);
    return sb.append(")").toString();
  }

  /**
   * Accepts every state; no field is checked as required.
   */
  public void validate() throws TException {}

  public enum _Fields implements TFieldIdEnum {
    GRP((short)1, "grp"),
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
