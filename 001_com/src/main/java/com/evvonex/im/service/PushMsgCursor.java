/*
 * Holds four 64-bit values (userID, teamID, maxReadID, maxUnreadID) as an Apache Thrift struct,
 * with one bit per field recording whether it has been assigned. The typed setters, setFieldValue
 * and read store a value and raise its bit, while clear zeroes every value and drops every bit.
 * read pulls fields from a TProtocol by numeric id, and write emits all four back out. The _Fields
 * enum links those ids and names to the generic accessors. compareTo orders instances field by
 * field, first by whether each field is set and then by its value.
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

public class PushMsgCursor implements TBase<PushMsgCursor, PushMsgCursor._Fields>, Serializable, Cloneable, Comparable<PushMsgCursor> {
  private static final TStruct STRUCT_DESC = new TStruct("PushMsgCursor");

  /**
   * The ids 1 to 4 and the I64 type here must match the case labels in read and the ids in
   * _Fields; changing one without the others breaks decoding of data written by the other side.
   */
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamID", TType.I64, (short)2);
  private static final TField MAX_READ_ID_FIELD_DESC = new TField("maxReadID", TType.I64, (short)3);
  private static final TField MAX_UNREAD_ID_FIELD_DESC = new TField("maxUnreadID", TType.I64, (short)4);

  public long userID;
  public long teamID;
  public long maxReadID;
  public long maxUnreadID;
  /**
   * Bit positions inside __isset_bitfield; a byte has room for eight, and four are used.
   */
  private static final int __USERID_ISSET_ID = 0;
  private static final int __TEAMID_ISSET_ID = 1;
  private static final int __MAXREADID_ISSET_ID = 2;
  private static final int __MAXUNREADID_ISSET_ID = 3;
  /**
   * A long cannot be null, so this byte records which fields were explicitly assigned; 0 means
   * none are.
   */
  private byte __isset_bitfield = 0;

  public PushMsgCursor() {}

  /**
   * The bitfield is copied along with the values, so a copy reports the same isSet results as its
   * source.
   */
  public PushMsgCursor(PushMsgCursor other) {
    __isset_bitfield = other.__isset_bitfield;
    userID = other.userID;
    teamID = other.teamID;
    maxReadID = other.maxReadID;
    maxUnreadID = other.maxUnreadID;
  }

  public PushMsgCursor deepCopy() {
    return new PushMsgCursor(this);
  }

  public void clear() {
    setUserIDIsSet(false);
    userID = 0;
    setTeamIDIsSet(false);
    teamID = 0;
    setMaxReadIDIsSet(false);
    maxReadID = 0;
    setMaxUnreadIDIsSet(false);
    maxUnreadID = 0;
  }

  public long getUserID() {
    return this.userID;
  }

  /**
   * Returns this so calls can be chained; it also marks the field set, so setUserID(0) differs
   * from a field that was never assigned.
   */
  public PushMsgCursor setUserID(long userID) {
    this.userID = userID;
    setUserIDIsSet(true);
    return this;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  /**
   * Only bit 0 changes; for example, a bitfield of 0b0110 becomes 0b0111 when value is true.
   */
  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public long getTeamID() {
    return this.teamID;
  }

  public PushMsgCursor setTeamID(long teamID) {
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

  public long getMaxReadID() {
    return this.maxReadID;
  }

  public PushMsgCursor setMaxReadID(long maxReadID) {
    this.maxReadID = maxReadID;
    setMaxReadIDIsSet(true);
    return this;
  }

  public boolean isSetMaxReadID() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXREADID_ISSET_ID);
  }

  public void setMaxReadIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXREADID_ISSET_ID, value);
  }

  public long getMaxUnreadID() {
    return this.maxUnreadID;
  }

  public PushMsgCursor setMaxUnreadID(long maxUnreadID) {
    this.maxUnreadID = maxUnreadID;
    setMaxUnreadIDIsSet(true);
    return this;
  }

  public boolean isSetMaxUnreadID() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXUNREADID_ISSET_ID);
  }

  public void setMaxUnreadIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXUNREADID_ISSET_ID, value);
  }

  /**
   * A null value resets the field to 0 and marks it unset; a non-null value is cast to Long, so
   * any other type throws ClassCastException.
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
    case MAX_READ_ID:
      maxReadID = value == null ? 0 : (Long) value;
      setMaxReadIDIsSet(value != null);
      break;
    case MAX_UNREAD_ID:
      maxUnreadID = value == null ? 0 : (Long) value;
      setMaxUnreadIDIsSet(value != null);
      break;
    }
  }

  /**
   * The long is boxed to a Long and returned even when the field is unset, so an unset field reads
   * as 0.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return userID;
    case TEAM_ID:
      return teamID;
    case MAX_READ_ID:
      return maxReadID;
    case MAX_UNREAD_ID:
      return maxUnreadID;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected up front with IllegalArgumentException.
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
    case MAX_READ_ID:
      return isSetMaxReadID();
    case MAX_UNREAD_ID:
      return isSetMaxUnreadID();
    }
    throw new IllegalStateException();
  }

  /**
   * For each field in id order, an unset field sorts before a set one, because false compares
   * below true. Values are compared only when both sides are set. For example, if this has userID
   * unset and other has userID 5, the result is negative and no later field is examined. Two unset
   * fields are treated as equal whatever their stored values.
   */
  public int compareTo(PushMsgCursor other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTeamID()).compareTo(other.isSetTeamID())) != 0) {
      return lastComparison;
    }
    if (isSetTeamID() && (lastComparison = TBaseHelper.compareTo(teamID, other.teamID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMaxReadID()).compareTo(other.isSetMaxReadID())) != 0) {
      return lastComparison;
    }
    if (isSetMaxReadID() && (lastComparison = TBaseHelper.compareTo(maxReadID, other.maxReadID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMaxUnreadID()).compareTo(other.isSetMaxUnreadID())) != 0) {
      return lastComparison;
    }
    if (isSetMaxUnreadID() && (lastComparison = TBaseHelper.compareTo(maxUnreadID, other.maxUnreadID)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  /**
   * Returns null when the id is not 1 to 4.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * read does not clear the struct first, so a field missing from the input keeps its previous
   * value and set bit.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // The loop ends only on a STOP field, which write always emits last.
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // A known id with an unexpected wire type is skipped rather than read, so the field keeps
        // its current value and set bit.
        if (schemeField.type == TType.I64) {
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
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
          maxReadID = iprot.readI64();
          setMaxReadIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.I64) {
          maxUnreadID = iprot.readI64();
          setMaxUnreadIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped, so input carrying extra fields still parses.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // readFieldEnd runs after every field, including skipped ones, to keep the protocol's field
      // framing in step.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * All four fields are written whether or not they are set, so an unset field goes out as its
   * current value (0 after clear) and a reader will mark it set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
    oprot.writeI64(teamID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(MAX_READ_ID_FIELD_DESC);
    oprot.writeI64(maxReadID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(MAX_UNREAD_ID_FIELD_DESC);
    oprot.writeI64(maxUnreadID);
    oprot.writeFieldEnd();
    // Ends the field list so the reading loop can stop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Maps each field to its Thrift id and name, and is used by setFieldValue, getFieldValue, isSet
   * and fieldForId.
   */
  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userID"),
    TEAM_ID((short)2, "teamID"),
    MAX_READ_ID((short)3, "maxReadID"),
    MAX_UNREAD_ID((short)4, "maxUnreadID");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans all four constants linearly and returns null when no id matches.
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
