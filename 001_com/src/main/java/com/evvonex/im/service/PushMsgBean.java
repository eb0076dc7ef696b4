/*
 * Describes a pushed message as a Thrift struct: ids for the message, its creator, a team and an
 * earlier message, a list of target user ids, three strings, byte-sized type, status and operation
 * codes, a creation time and a 32-bit local id. Primitive fields record presence in a nine-bit
 * flag set, while the list and the strings count as present when non-null. read decodes any subset
 * of the thirteen fields and write emits only the present ones, except localID, which is always
 * written. equals, hashCode and compareTo all ignore the stored value of an absent field.
 */
package com.evvonex.im.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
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

public class PushMsgBean implements TBase<PushMsgBean, PushMsgBean._Fields>, Serializable, Cloneable, Comparable<PushMsgBean> {
  private static final TStruct STRUCT_DESC = new TStruct("PushMsgBean");

  /**
   * Ids 1 to 13 and their wire types must agree with the cases and type checks in read, or the
   * field is skipped on decode.
   */
  private static final TField MSG_ID_FIELD_DESC = new TField("msgID", TType.I64, (short)1);
  private static final TField MSG_TYPE_FIELD_DESC = new TField("msgType", TType.BYTE, (short)2);
  private static final TField CREATE_USER_ID_FIELD_DESC = new TField("createUserID", TType.I64, (short)3);
  private static final TField FROM_TEAM_ID_FIELD_DESC = new TField("fromTeamID", TType.I64, (short)4);
  private static final TField TARGET_USER_IDS_FIELD_DESC = new TField("targetUserIDs", TType.LIST, (short)5);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)6);
  private static final TField BODY_FIELD_DESC = new TField("body", TType.STRING, (short)7);
  private static final TField FORMAT_FIELD_DESC = new TField("format", TType.STRING, (short)8);
  private static final TField ORIGINAL_MSG_ID_FIELD_DESC = new TField("originalMsgID", TType.I64, (short)9);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BYTE, (short)10);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.I64, (short)11);
  private static final TField OPER_TYPE_FIELD_DESC = new TField("operType", TType.BYTE, (short)12);
  private static final TField LOCAL_ID_FIELD_DESC = new TField("localID", TType.I32, (short)13);

  public long msgID;
  public byte msgType;
  public long createUserID;
  public long fromTeamID;
  /**
   * The list and the three strings have no flag bits; null is how they are marked absent.
   */
  public List<Long> targetUserIDs;
  public String title;
  public String body;
  public String format;
  public long originalMsgID;
  public byte status;
  public long createTime;
  public byte operType;
  public int localID;
  /**
   * One flag position per primitive field, nine in all, numbered 0 to 8; position 8 does not fit
   * in a byte, which is why the bitfield below is a short.
   */
  private static final int __MSGID_ISSET_ID = 0;
  private static final int __MSGTYPE_ISSET_ID = 1;
  private static final int __CREATEUSERID_ISSET_ID = 2;
  private static final int __FROMTEAMID_ISSET_ID = 3;
  private static final int __ORIGINALMSGID_ISSET_ID = 4;
  private static final int __STATUS_ISSET_ID = 5;
  private static final int __CREATETIME_ISSET_ID = 6;
  private static final int __OPERTYPE_ISSET_ID = 7;
  private static final int __LOCALID_ISSET_ID = 8;
  /**
   * Starts with no field set; with only msgID and localID set it holds bits 0 and 8, that is 1 +
   * 256 = 257.
   */
  private short __isset_bitfield = 0;

  public PushMsgBean() {}

  /**
   * Copies the flags first, then each value, so the copy reports the same present fields as other.
   */
  public PushMsgBean(PushMsgBean other) {
    __isset_bitfield = other.__isset_bitfield;
    msgID = other.msgID;
    msgType = other.msgType;
    createUserID = other.createUserID;
    fromTeamID = other.fromTeamID;
    // The list is copied into a new ArrayList, so adding or removing elements on one bean does not
    // affect the other; a null list stays null and so stays absent. Strings are immutable, so
    // sharing their references needs no copy.
    if (other.targetUserIDs != null) {
      targetUserIDs = new ArrayList<Long>(other.targetUserIDs);
    }
    title = other.title;
    body = other.body;
    format = other.format;
    originalMsgID = other.originalMsgID;
    status = other.status;
    createTime = other.createTime;
    operType = other.operType;
    localID = other.localID;
  }

  public PushMsgBean deepCopy() {
    return new PushMsgBean(this);
  }

  /**
   * Zeroes and unflags every primitive and sets the four reference fields to null, which is how
   * they become absent.
   */
  public void clear() {
    setMsgIDIsSet(false);
    msgID = 0;
    setMsgTypeIsSet(false);
    msgType = 0;
    setCreateUserIDIsSet(false);
    createUserID = 0;
    setFromTeamIDIsSet(false);
    fromTeamID = 0;
    targetUserIDs = null;
    title = null;
    body = null;
    format = null;
    setOriginalMsgIDIsSet(false);
    originalMsgID = 0;
    setStatusIsSet(false);
    status = 0;
    setCreateTimeIsSet(false);
    createTime = 0;
    setOperTypeIsSet(false);
    operType = 0;
    setLocalIDIsSet(false);
    localID = 0;
  }

  public long getMsgID() {
    return this.msgID;
  }

  /**
   * Stores the id and sets its flag together, returning this for chaining; the other fluent
   * setters for primitives follow the same pattern.
   */
  public PushMsgBean setMsgID(long msgID) {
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

  public byte getMsgType() {
    return this.msgType;
  }

  public PushMsgBean setMsgType(byte msgType) {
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

  public long getCreateUserID() {
    return this.createUserID;
  }

  public PushMsgBean setCreateUserID(long createUserID) {
    this.createUserID = createUserID;
    setCreateUserIDIsSet(true);
    return this;
  }

  public boolean isSetCreateUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATEUSERID_ISSET_ID);
  }

  public void setCreateUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEUSERID_ISSET_ID, value);
  }

  public long getFromTeamID() {
    return this.fromTeamID;
  }

  public PushMsgBean setFromTeamID(long fromTeamID) {
    this.fromTeamID = fromTeamID;
    setFromTeamIDIsSet(true);
    return this;
  }

  public boolean isSetFromTeamID() {
    return EncodingUtils.testBit(__isset_bitfield, __FROMTEAMID_ISSET_ID);
  }

  public void setFromTeamIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FROMTEAMID_ISSET_ID, value);
  }

  public List<Long> getTargetUserIDs() {
    return this.targetUserIDs;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later changes the caller makes to that
   * list appear in this bean; passing null makes the field absent.
   */
  public PushMsgBean setTargetUserIDs(List<Long> targetUserIDs) {
    this.targetUserIDs = targetUserIDs;
    return this;
  }

  /**
   * Presence is a null check, so an empty list still counts as set and is written with size 0.
   */
  public boolean isSetTargetUserIDs() {
    return this.targetUserIDs != null;
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Passing null makes title absent, and write then omits it.
   */
  public PushMsgBean setTitle(String title) {
    this.title = title;
    return this;
  }

  public boolean isSetTitle() {
    return this.title != null;
  }

  public String getBody() {
    return this.body;
  }

  public PushMsgBean setBody(String body) {
    this.body = body;
    return this;
  }

  public boolean isSetBody() {
    return this.body != null;
  }

  public String getFormat() {
    return this.format;
  }

  public PushMsgBean setFormat(String format) {
    this.format = format;
    return this;
  }

  public boolean isSetFormat() {
    return this.format != null;
  }

  public long getOriginalMsgID() {
    return this.originalMsgID;
  }

  public PushMsgBean setOriginalMsgID(long originalMsgID) {
    this.originalMsgID = originalMsgID;
    setOriginalMsgIDIsSet(true);
    return this;
  }

  public boolean isSetOriginalMsgID() {
    return EncodingUtils.testBit(__isset_bitfield, __ORIGINALMSGID_ISSET_ID);
  }

  public void setOriginalMsgIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORIGINALMSGID_ISSET_ID, value);
  }

  public byte getStatus() {
    return this.status;
  }

  public PushMsgBean setStatus(byte status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public long getCreateTime() {
    return this.createTime;
  }

  public PushMsgBean setCreateTime(long createTime) {
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    return this;
  }

  public boolean isSetCreateTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  public void setCreateTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATETIME_ISSET_ID, value);
  }

  public byte getOperType() {
    return this.operType;
  }

  public PushMsgBean setOperType(byte operType) {
    this.operType = operType;
    setOperTypeIsSet(true);
    return this;
  }

  public boolean isSetOperType() {
    return EncodingUtils.testBit(__isset_bitfield, __OPERTYPE_ISSET_ID);
  }

  public void setOperTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPERTYPE_ISSET_ID, value);
  }

  public int getLocalID() {
    return this.localID;
  }

  public PushMsgBean setLocalID(int localID) {
    this.localID = localID;
    setLocalIDIsSet(true);
    return this;
  }

  public boolean isSetLocalID() {
    return EncodingUtils.testBit(__isset_bitfield, __LOCALID_ISSET_ID);
  }

  public void setLocalIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCALID_ISSET_ID, value);
  }

  /**
   * Primitive branches store 0 and clear the flag on null; reference branches simply assign, so
   * null makes them absent. The list cast is unchecked: a List of another element type is accepted
   * here and fails only when its elements are taken as Long, for example in write.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MSG_ID:
      msgID = value == null ? 0 : (Long) value;
      setMsgIDIsSet(value != null);
      break;
    case MSG_TYPE:
      msgType = value == null ? 0 : (Byte) value;
      setMsgTypeIsSet(value != null);
      break;
    case CREATE_USER_ID:
      createUserID = value == null ? 0 : (Long) value;
      setCreateUserIDIsSet(value != null);
      break;
    case FROM_TEAM_ID:
      fromTeamID = value == null ? 0 : (Long) value;
      setFromTeamIDIsSet(value != null);
      break;
    case TARGET_USER_IDS:
      targetUserIDs = (List<Long>) value;
      break;
    case TITLE:
      title = (String) value;
      break;
    case BODY:
      body = (String) value;
      break;
    case FORMAT:
      format = (String) value;
      break;
    case ORIGINAL_MSG_ID:
      originalMsgID = value == null ? 0 : (Long) value;
      setOriginalMsgIDIsSet(value != null);
      break;
    case STATUS:
      status = value == null ? 0 : (Byte) value;
      setStatusIsSet(value != null);
      break;
    case CREATE_TIME:
      createTime = value == null ? 0 : (Long) value;
      setCreateTimeIsSet(value != null);
      break;
    case OPER_TYPE:
      operType = value == null ? 0 : (Byte) value;
      setOperTypeIsSet(value != null);
      break;
    case LOCAL_ID:
      localID = value == null ? 0 : (Integer) value;
      setLocalIDIsSet(value != null);
      break;
    }
  }

  /**
   * Primitives come back boxed, 0 when unset; references come back as stored, null when absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MSG_ID:
      return msgID;
    case MSG_TYPE:
      return msgType;
    case CREATE_USER_ID:
      return createUserID;
    case FROM_TEAM_ID:
      return fromTeamID;
    case TARGET_USER_IDS:
      return targetUserIDs;
    case TITLE:
      return title;
    case BODY:
      return body;
    case FORMAT:
      return format;
    case ORIGINAL_MSG_ID:
      return originalMsgID;
    case STATUS:
      return status;
    case CREATE_TIME:
      return createTime;
    case OPER_TYPE:
      return operType;
    case LOCAL_ID:
      return localID;
    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException, then delegates to the per-field presence
   * test, which for references is a null check.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case MSG_ID:
      return isSetMsgID();
    case MSG_TYPE:
      return isSetMsgType();
    case CREATE_USER_ID:
      return isSetCreateUserID();
    case FROM_TEAM_ID:
      return isSetFromTeamID();
    case TARGET_USER_IDS:
      return isSetTargetUserIDs();
    case TITLE:
      return isSetTitle();
    case BODY:
      return isSetBody();
    case FORMAT:
      return isSetFormat();
    case ORIGINAL_MSG_ID:
      return isSetOriginalMsgID();
    case STATUS:
      return isSetStatus();
    case CREATE_TIME:
      return isSetCreateTime();
    case OPER_TYPE:
      return isSetOperType();
    case LOCAL_ID:
      return isSetLocalID();
    }
    throw new IllegalStateException();
  }

  /**
   * instanceof is false for null and for other types, so both return false without reaching the
   * typed overload's body.
   */
  public boolean equals(Object that) {
    return that instanceof PushMsgBean && equals((PushMsgBean) that);
  }

  /**
   * Checks fields in id order: a presence mismatch, or a differing value where both are present,
   * returns false. Absent on both sides counts as equal whatever values are left over, and the
   * list is compared with List.equals, element by element in order.
   */
  public boolean equals(PushMsgBean that) {
    if (that == null) {
      return false;
    }
    if (isSetMsgID() != that.isSetMsgID() || isSetMsgID() && msgID != that.msgID) {
      return false;
    }
    if (isSetMsgType() != that.isSetMsgType() || isSetMsgType() && msgType != that.msgType) {
      return false;
    }
    if (isSetCreateUserID() != that.isSetCreateUserID() || isSetCreateUserID() && createUserID != that.createUserID) {
      return false;
    }
    if (isSetFromTeamID() != that.isSetFromTeamID() || isSetFromTeamID() && fromTeamID != that.fromTeamID) {
      return false;
    }
    if (isSetTargetUserIDs() != that.isSetTargetUserIDs() || isSetTargetUserIDs() && !targetUserIDs.equals(that.targetUserIDs)) {
      return false;
    }
    if (isSetTitle() != that.isSetTitle() || isSetTitle() && !title.equals(that.title)) {
      return false;
    }
    if (isSetBody() != that.isSetBody() || isSetBody() && !body.equals(that.body)) {
      return false;
    }
    if (isSetFormat() != that.isSetFormat() || isSetFormat() && !format.equals(that.format)) {
      return false;
    }
    if (isSetOriginalMsgID() != that.isSetOriginalMsgID() || isSetOriginalMsgID() && originalMsgID != that.originalMsgID) {
      return false;
    }
    if (isSetStatus() != that.isSetStatus() || isSetStatus() && status != that.status) {
      return false;
    }
    if (isSetCreateTime() != that.isSetCreateTime() || isSetCreateTime() && createTime != that.createTime) {
      return false;
    }
    if (isSetOperType() != that.isSetOperType() || isSetOperType() && operType != that.operType) {
      return false;
    }
    if (isSetLocalID() != that.isSetLocalID() || isSetLocalID() && localID != that.localID) {
      return false;
    }
    return true;
  }

  /**
   * Builds a thirteen-entry array with null in place of each absent primitive, so beans that
   * equals treats as equal hash alike; a bean whose msgID is unset hashes the same whether the
   * leftover field holds 42 or 0.
   */
  public int hashCode() {
    return Arrays.hashCode(new Object[] {isSetMsgID() ? msgID : null, isSetMsgType() ? msgType : null, isSetCreateUserID() ? createUserID : null, isSetFromTeamID() ? fromTeamID : null, targetUserIDs, title, body, format, isSetOriginalMsgID() ? originalMsgID : null, isSetStatus() ? status : null, isSetCreateTime() ? createTime : null, isSetOperType() ? operType : null, isSetLocalID() ? localID : null});
  }

  /**
   * Uses the same field order as equals; for each field absent sorts before present, and the first
   * field whose present values differ decides, so two beans equal up to createTime 100 and 200
   * give a negative result.
   */
  public int compareTo(PushMsgBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetMsgID()).compareTo(other.isSetMsgID())) != 0) {
      return lastComparison;
    }
    if (isSetMsgID() && (lastComparison = TBaseHelper.compareTo(msgID, other.msgID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMsgType()).compareTo(other.isSetMsgType())) != 0) {
      return lastComparison;
    }
    if (isSetMsgType() && (lastComparison = TBaseHelper.compareTo(msgType, other.msgType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetCreateUserID()).compareTo(other.isSetCreateUserID())) != 0) {
      return lastComparison;
    }
    if (isSetCreateUserID() && (lastComparison = TBaseHelper.compareTo(createUserID, other.createUserID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetFromTeamID()).compareTo(other.isSetFromTeamID())) != 0) {
      return lastComparison;
    }
    if (isSetFromTeamID() && (lastComparison = TBaseHelper.compareTo(fromTeamID, other.fromTeamID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTargetUserIDs()).compareTo(other.isSetTargetUserIDs())) != 0) {
      return lastComparison;
    }
    if (isSetTargetUserIDs() && (lastComparison = TBaseHelper.compareTo(targetUserIDs, other.targetUserIDs)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle())) != 0) {
      return lastComparison;
    }
    if (isSetTitle() && (lastComparison = TBaseHelper.compareTo(title, other.title)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetBody()).compareTo(other.isSetBody())) != 0) {
      return lastComparison;
    }
    if (isSetBody() && (lastComparison = TBaseHelper.compareTo(body, other.body)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetFormat()).compareTo(other.isSetFormat())) != 0) {
      return lastComparison;
    }
    if (isSetFormat() && (lastComparison = TBaseHelper.compareTo(format, other.format)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetOriginalMsgID()).compareTo(other.isSetOriginalMsgID())) != 0) {
      return lastComparison;
    }
    if (isSetOriginalMsgID() && (lastComparison = TBaseHelper.compareTo(originalMsgID, other.originalMsgID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus())) != 0) {
      return lastComparison;
    }
    if (isSetStatus() && (lastComparison = TBaseHelper.compareTo(status, other.status)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime())) != 0) {
      return lastComparison;
    }
    if (isSetCreateTime() && (lastComparison = TBaseHelper.compareTo(createTime, other.createTime)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetOperType()).compareTo(other.isSetOperType())) != 0) {
      return lastComparison;
    }
    if (isSetOperType() && (lastComparison = TBaseHelper.compareTo(operType, other.operType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetLocalID()).compareTo(other.isSetLocalID())) != 0) {
      return lastComparison;
    }
    if (isSetLocalID() && (lastComparison = TBaseHelper.compareTo(localID, other.localID)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  /**
   * Returns null for ids outside 1 to 13.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields in whatever order they arrive until STOP; an unknown id or a field whose wire
   * type does not match is skipped and leaves the existing value and flag alone.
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
          msgID = iprot.readI64();
          setMsgIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.BYTE) {
          msgType = iprot.readByte();
          setMsgTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          createUserID = iprot.readI64();
          setCreateUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.I64) {
          fromTeamID = iprot.readI64();
          setFromTeamIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.LIST) {
          // The list header gives the element count; a new list sized to that count is filled with
          // exactly that many I64 values, replacing any earlier list rather than appending to it.
          TList _list1 = iprot.readListBegin();
          targetUserIDs = new ArrayList<Long>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            long _elem2 = iprot.readI64();
            targetUserIDs.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          // Strings have no flag; reading one makes the field non-null and therefore present.
          title = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.STRING) {
          body = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.STRING) {
          format = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.I64) {
          originalMsgID = iprot.readI64();
          setOriginalMsgIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 10:
        if (schemeField.type == TType.BYTE) {
          status = iprot.readByte();
          setStatusIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 11:
        if (schemeField.type == TType.I64) {
          createTime = iprot.readI64();
          setCreateTimeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 12:
        if (schemeField.type == TType.BYTE) {
          operType = iprot.readByte();
          setOperTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 13:
        if (schemeField.type == TType.I32) {
          localID = iprot.readI32();
          setLocalIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Each field's end is consumed before the next field header, for stored and skipped fields
      // alike.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Emits only present fields, in id order, so an absent field is left out of the stream and stays
   * absent after the receiving read.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetMsgID()) {
      oprot.writeFieldBegin(MSG_ID_FIELD_DESC);
      oprot.writeI64(msgID);
      oprot.writeFieldEnd();
    }
    if (isSetMsgType()) {
      oprot.writeFieldBegin(MSG_TYPE_FIELD_DESC);
      oprot.writeByte(msgType);
      oprot.writeFieldEnd();
    }
    if (isSetCreateUserID()) {
      oprot.writeFieldBegin(CREATE_USER_ID_FIELD_DESC);
      oprot.writeI64(createUserID);
      oprot.writeFieldEnd();
    }
    if (isSetFromTeamID()) {
      oprot.writeFieldBegin(FROM_TEAM_ID_FIELD_DESC);
      oprot.writeI64(fromTeamID);
      oprot.writeFieldEnd();
    }
    if (isSetTargetUserIDs()) {
      oprot.writeFieldBegin(TARGET_USER_IDS_FIELD_DESC);
      // The element count is written before the elements; each Long is unboxed by writeI64, so the
      // list must not contain null.
      oprot.writeListBegin(new TList(TType.I64, targetUserIDs.size()));
      for (Long _elem4 : targetUserIDs) {
        oprot.writeI64(_elem4);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetTitle()) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (isSetBody()) {
      oprot.writeFieldBegin(BODY_FIELD_DESC);
      oprot.writeString(body);
      oprot.writeFieldEnd();
    }
    if (isSetFormat()) {
      oprot.writeFieldBegin(FORMAT_FIELD_DESC);
      oprot.writeString(format);
      oprot.writeFieldEnd();
    }
    if (isSetOriginalMsgID()) {
      oprot.writeFieldBegin(ORIGINAL_MSG_ID_FIELD_DESC);
      oprot.writeI64(originalMsgID);
      oprot.writeFieldEnd();
    }
    if (isSetStatus()) {
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeByte(status);
      oprot.writeFieldEnd();
    }
    if (isSetCreateTime()) {
      oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
      oprot.writeI64(createTime);
      oprot.writeFieldEnd();
    }
    if (isSetOperType()) {
      oprot.writeFieldBegin(OPER_TYPE_FIELD_DESC);
      oprot.writeByte(operType);
      oprot.writeFieldEnd();
    }
    // localID is written without a presence check, so a bean whose localID was never set goes out
    // as 0 and comes back from read with localID flagged as set.
    oprot.writeFieldBegin(LOCAL_ID_FIELD_DESC);
    oprot.writeI32(localID);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Performs no checks, so any mix of present and absent fields is accepted.
   */
  public void validate() throws TException {}

  public enum _Fields implements TFieldIdEnum {
    MSG_ID((short)1, "msgID"),
    MSG_TYPE((short)2, "msgType"),
    CREATE_USER_ID((short)3, "createUserID"),
    FROM_TEAM_ID((short)4, "fromTeamID"),
    TARGET_USER_IDS((short)5, "targetUserIDs"),
    TITLE((short)6, "title"),
    BODY((short)7, "body"),
    FORMAT((short)8, "format"),
    ORIGINAL_MSG_ID((short)9, "originalMsgID"),
    STATUS((short)10, "status"),
    CREATE_TIME((short)11, "createTime"),
    OPER_TYPE((short)12, "operType"),
    LOCAL_ID((short)13, "localID");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the thirteen constants, returning null when no id matches.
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
