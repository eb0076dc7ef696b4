/*
 * Holds six numeric values as an Apache Thrift struct and moves them to and from a TProtocol
 * stream. Each primitive field is paired with one bit in __isset_bitfield, so the struct can tell
 * a field that was never given a value from one that holds zero. Setters, setFieldValue and read
 * turn these bits on, and clear turns them off. compareTo and isSet read the bits, while write
 * ignores them and always emits every field. The nested _Fields enum maps wire ids 1 to 6 to field
 * names for the generic accessors.
 */
package com.evvonex.im.service;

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

/**
 * Ordering, equality of state and copying all depend on both the field values and the isset bits,
 * so two instances with equal values but different bits are not interchangeable.
 */
public class GetPushMsgsBean implements TBase<GetPushMsgsBean, GetPushMsgsBean._Fields>, Serializable, Cloneable, Comparable<GetPushMsgsBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GetPushMsgsBean");

  /**
   * Each descriptor pairs a wire id with a wire type; read accepts a field only when both the id
   * and the type match, so changing a type here without changing read would make incoming values
   * be skipped.
   */
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamID", TType.I64, (short)2);
  private static final TField END_MSG_ID_FIELD_DESC = new TField("endMsgID", TType.I64, (short)3);
  private static final TField PAGE_SIZE_FIELD_DESC = new TField("pageSize", TType.I16, (short)4);
  private static final TField GET_TYPE_FIELD_DESC = new TField("getType", TType.BYTE, (short)5);
  private static final TField MSG_TYPE_FIELD_DESC = new TField("msgType", TType.BYTE, (short)6);

  public long userID;
  public long teamID;
  public long endMsgID;
  public short pageSize;
  public byte getType;
  public byte msgType;
  /**
   * Bit positions inside __isset_bitfield; the six positions 0 to 5 fit in the single byte below,
   * and a new field would need the next free position.
   */
  private static final int __USERID_ISSET_ID = 0;
  private static final int __TEAMID_ISSET_ID = 1;
  private static final int __ENDMSGID_ISSET_ID = 2;
  private static final int __PAGESIZE_ISSET_ID = 3;
  private static final int __GETTYPE_ISSET_ID = 4;
  private static final int __MSGTYPE_ISSET_ID = 5;
  /**
   * Starts at zero so a freshly constructed instance reports every field as unset even though the
   * primitives also hold zero.
   */
  private byte __isset_bitfield = 0;

  public GetPushMsgsBean() {}

  /**
   * Copies the bitfield together with the values so the copy reports the same fields as set; every
   * field is a primitive, so nothing is shared with the source.
   */
  public GetPushMsgsBean(GetPushMsgsBean other) {
    __isset_bitfield = other.__isset_bitfield;
    userID = other.userID;
    teamID = other.teamID;
    endMsgID = other.endMsgID;
    pageSize = other.pageSize;
    getType = other.getType;
    msgType = other.msgType;
  }

  public GetPushMsgsBean deepCopy() {
    return new GetPushMsgsBean(this);
  }

  /**
   * Resets each field to zero and clears its bit, returning the instance to the state of the
   * no-argument constructor.
   */
  public void clear() {
    setUserIDIsSet(false);
    userID = 0;
    setTeamIDIsSet(false);
    teamID = 0;
    setEndMsgIDIsSet(false);
    endMsgID = 0;
    setPageSizeIsSet(false);
    pageSize = 0;
    setGetTypeIsSet(false);
    getType = 0;
    setMsgTypeIsSet(false);
    msgType = 0;
  }

  /**
   * Returns this so calls can be chained, and marks the field set even when the value passed is
   * zero.
   */
  public GetPushMsgsBean setUserID(long userID) {
    this.userID = userID;
    setUserIDIsSet(true);
    return this;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte rather than changing one in place, hence the
   * assignment; for example, with the bitfield at 0, marking the field at position 3 gives 8.
   */
  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public GetPushMsgsBean setTeamID(long teamID) {
    this.teamID = teamID;
    setTeamIDIsSet(true);
    return this;
  }

  public boolean isSetTeamID() {
    return EncodingUtils.testBit(__isset_bitfield, __TEAMID_ISSET_ID);
  }

  public void setTeamIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEAMID_ISSET_ID, value);
  }

  public GetPushMsgsBean setEndMsgID(long endMsgID) {
    this.endMsgID = endMsgID;
    setEndMsgIDIsSet(true);
    return this;
  }

  public boolean isSetEndMsgID() {
    return EncodingUtils.testBit(__isset_bitfield, __ENDMSGID_ISSET_ID);
  }

  public void setEndMsgIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENDMSGID_ISSET_ID, value);
  }

  public GetPushMsgsBean setPageSize(short pageSize) {
    this.pageSize = pageSize;
    setPageSizeIsSet(true);
    return this;
  }

  public boolean isSetPageSize() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGESIZE_ISSET_ID);
  }

  public void setPageSizeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGESIZE_ISSET_ID, value);
  }

  /**
   * The only named getter in this class; the other values are read through their public fields or
   * getFieldValue.
   */
  public byte getGetType() {
    return this.getType;
  }

  public GetPushMsgsBean setGetType(byte getType) {
    this.getType = getType;
    setGetTypeIsSet(true);
    return this;
  }

  public boolean isSetGetType() {
    return EncodingUtils.testBit(__isset_bitfield, __GETTYPE_ISSET_ID);
  }

  public void setGetTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GETTYPE_ISSET_ID, value);
  }

  public GetPushMsgsBean setMsgType(byte msgType) {
    this.msgType = msgType;
    setMsgTypeIsSet(true);
    return this;
  }

  public boolean isSetMsgType() {
    return EncodingUtils.testBit(__isset_bitfield, __MSGTYPE_ISSET_ID);
  }

  public void setMsgTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MSGTYPE_ISSET_ID, value);
  }

  /**
   * A null value resets the field to zero and clears its bit; a value of the wrong boxed type,
   * such as an Integer for USER_ID, fails the cast with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_ID:
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case TEAM_ID:
      teamID = value == null ? 0 : (Long) value;
      setTeamIDIsSet(value != null);
      break;
    case END_MSG_ID:
      endMsgID = value == null ? 0 : (Long) value;
      setEndMsgIDIsSet(value != null);
      break;
    case PAGE_SIZE:
      pageSize = value == null ? 0 : (Short) value;
      setPageSizeIsSet(value != null);
      break;
    case GET_TYPE:
      getType = value == null ? 0 : (Byte) value;
      setGetTypeIsSet(value != null);
      break;
    case MSG_TYPE:
      msgType = value == null ? 0 : (Byte) value;
      setMsgTypeIsSet(value != null);
      break;
    }
  }

  /**
   * Returns the primitive boxed, so unset fields come back as zero rather than null; a null field
   * argument fails at the switch with NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return userID;
    case TEAM_ID:
      return teamID;
    case END_MSG_ID:
      return endMsgID;
    case PAGE_SIZE:
      return pageSize;
    case GET_TYPE:
      return getType;
    case MSG_TYPE:
      return msgType;
    }
    throw new IllegalStateException();
  }

  /**
   * Unlike getFieldValue, this checks for a null field first and reports it as
   * IllegalArgumentException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case USER_ID:
      return isSetUserID();
    case TEAM_ID:
      return isSetTeamID();
    case END_MSG_ID:
      return isSetEndMsgID();
    case PAGE_SIZE:
      return isSetPageSize();
    case GET_TYPE:
      return isSetGetType();
    case MSG_TYPE:
      return isSetMsgType();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares field by field in wire id order, and for each field compares the isset bits before
   * the values, so an unset field sorts first: if this userID is unset and the other is set, false
   * compared with true gives a negative result.
   */
  public int compareTo(GetPushMsgsBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    // The value is compared only when this field is set, and by this point both sides agree on the
    // bit, so zeros in unset fields never decide the order.
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTeamID()).compareTo(other.isSetTeamID())) != 0) {
      return lastComparison;
    }
    if (isSetTeamID() && (lastComparison = TBaseHelper.compareTo(teamID, other.teamID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEndMsgID()).compareTo(other.isSetEndMsgID())) != 0) {
      return lastComparison;
    }
    if (isSetEndMsgID() && (lastComparison = TBaseHelper.compareTo(endMsgID, other.endMsgID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPageSize()).compareTo(other.isSetPageSize())) != 0) {
      return lastComparison;
    }
    if (isSetPageSize() && (lastComparison = TBaseHelper.compareTo(pageSize, other.pageSize)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGetType()).compareTo(other.isSetGetType())) != 0) {
      return lastComparison;
    }
    if (isSetGetType() && (lastComparison = TBaseHelper.compareTo(getType, other.getType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMsgType()).compareTo(other.isSetMsgType())) != 0) {
      return lastComparison;
    }
    if (isSetMsgType() && (lastComparison = TBaseHelper.compareTo(msgType, other.msgType)) != 0) {
      return lastComparison;
    }
    // Reached only when every field matched, so it returns 0.
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields until STOP in any order, so a stream may omit fields or repeat them, with the
   * last value winning; absent fields keep their current values and bits.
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
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
          // A known id with an unexpected wire type is skipped instead of failing, leaving that
          // field unchanged and unset if it was unset.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I64) {
          teamID = iprot.readI64();
          setTeamIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          endMsgID = iprot.readI64();
          setEndMsgIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.I16) {
          pageSize = iprot.readI16();
          setPageSizeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.BYTE) {
          getType = iprot.readByte();
          setGetTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.BYTE) {
          msgType = iprot.readByte();
          setMsgTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Ids outside 1 to 6 are skipped, which lets this struct read streams that carry extra
      // fields.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes all six fields regardless of their bits, so an unset field is sent as zero and a reader
   * using read will then mark it set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
    oprot.writeI64(teamID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(END_MSG_ID_FIELD_DESC);
    oprot.writeI64(endMsgID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(PAGE_SIZE_FIELD_DESC);
    oprot.writeI16(pageSize);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(GET_TYPE_FIELD_DESC);
    oprot.writeByte(getType);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(MSG_TYPE_FIELD_DESC);
    oprot.writeByte(msgType);
    oprot.writeFieldEnd();
    // The STOP marker is what ends the loop in read; without it a reader would run on into
    // following data.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Links each wire id to the field name used by generic code; the ids must match the descriptors
   * above.
   */
  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userID"),
    TEAM_ID((short)2, "teamID"),
    END_MSG_ID((short)3, "endMsgID"),
    PAGE_SIZE((short)4, "pageSize"),
    GET_TYPE((short)5, "getType"),
    MSG_TYPE((short)6, "msgType");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the six constants; an unknown id such as 7 returns null, so fieldForId can
     * return null too.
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
