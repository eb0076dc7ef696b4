/*
 * Pairs two long identifiers, teamID and msgID, for transport over a Thrift protocol. Each fluent
 * setter assigns a value and raises its presence bit in __isset_bitfield, and isSet, compareTo and
 * the copy constructor read those bits. write always emits both fields. read assigns each field
 * and its bit only when the wire id matches and the type is I64.
 */
package com.evvonex.im.thrift;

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

public class UpdatePushCursorBean implements TBase<UpdatePushCursorBean, UpdatePushCursorBean._Fields>, Serializable, Cloneable, Comparable<UpdatePushCursorBean> {
  private static final TStruct STRUCT_DESC = new TStruct("UpdatePushCursorBean");

  private static final TField TEAM_ID_FIELD_DESC = new TField("teamID", TType.I64, (short)1);
  private static final TField MSG_ID_FIELD_DESC = new TField("msgID", TType.I64, (short)2);

  public long teamID;
  public long msgID;
  private static final int __TEAMID_ISSET_ID = 0;
  private static final int __MSGID_ISSET_ID = 1;
  /**
   * teamID uses bit 0 and msgID uses bit 1. Both start clear, so a new instance reports neither as
   * set even though both read as 0.
   */
  private byte __isset_bitfield = 0;

  public UpdatePushCursorBean() {}

  /**
   * Copying the bitfield keeps each field's presence in step with its copied value.
   */
  public UpdatePushCursorBean(UpdatePushCursorBean other) {
    __isset_bitfield = other.__isset_bitfield;
    teamID = other.teamID;
    msgID = other.msgID;
  }

  public UpdatePushCursorBean deepCopy() {
    return new UpdatePushCursorBean(this);
  }

  public void clear() {
    setTeamIDIsSet(false);
    teamID = 0;
    setMsgIDIsSet(false);
    msgID = 0;
  }

  /**
   * Returns this so calls can be chained; for example, new
   * UpdatePushCursorBean().setTeamID(7).setMsgID(42) leaves both bits set.
   */
  public UpdatePushCursorBean setTeamID(long teamID) {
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

  public long getMsgID() {
    return this.msgID;
  }

  public UpdatePushCursorBean setMsgID(long msgID) {
    this.msgID = msgID;
    setMsgIDIsSet(true);
    return this;
  }

  public boolean isSetMsgID() {
    return EncodingUtils.testBit(__isset_bitfield, __MSGID_ISSET_ID);
  }

  public void setMsgIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MSGID_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TEAM_ID:
      // Passing null clears the bit and zeroes the field. This differs from setTeamID(0), after
      // which the bit stays set.
      teamID = value == null ? 0 : (Long) value;
      setTeamIDIsSet(value != null);
      break;
    case MSG_ID:
      msgID = value == null ? 0 : (Long) value;
      setMsgIDIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TEAM_ID:
      return teamID;
    case MSG_ID:
      return msgID;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TEAM_ID:
      return isSetTeamID();
    case MSG_ID:
      return isSetMsgID();
    }
    throw new IllegalStateException();
  }

  /**
   * Unset sorts before set. For example, when both teamIDs are equal, a bean with only teamID set
   * compares below one with both set, at the msgID presence step.
   */
  public int compareTo(UpdatePushCursorBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetTeamID()).compareTo(other.isSetTeamID())) != 0) {
      return lastComparison;
    }
    if (isSetTeamID() && (lastComparison = TBaseHelper.compareTo(teamID, other.teamID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMsgID()).compareTo(other.isSetMsgID())) != 0) {
      return lastComparison;
    }
    if (isSetMsgID() && (lastComparison = TBaseHelper.compareTo(msgID, other.msgID)) != 0) {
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
      // The STOP marker ends the loop. Values for ids other than 1 and 2 are skipped, so a reader
      // accepts structs that carry extra fields.
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          teamID = iprot.readI64();
          setTeamIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I64) {
          msgID = iprot.readI64();
          setMsgIDIsSet(true);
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
    // Both fields are emitted unconditionally, so an unset teamID arrives as 0 and the reader
    // marks it as set.
    oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
    oprot.writeI64(teamID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(MSG_ID_FIELD_DESC);
    oprot.writeI64(msgID);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    TEAM_ID((short)1, "teamID"),
    MSG_ID((short)2, "msgID");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for an id that is neither 1 nor 2.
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
