/*
 * Describes one buddy operation as a Thrift struct of eight fields: an operation type, user and
 * group ids, a remark, a star flag, a user type, a background URL and a delete-other-side flag.
 * The six primitive fields keep presence in bits 0 to 5 of __isset_bitfield, while remark and
 * backgroundURL count as present when non-null. The chained setters assign a value and mark it
 * present. write then decides field by field: operType, userID, groupID and isDeleteOtherSide go
 * out every time, the other four only when present. read and compareTo both walk the fields in id
 * order, 1 to 8.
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

public class OperateBuddyBean implements TBase<OperateBuddyBean, OperateBuddyBean._Fields>, Serializable, Cloneable, Comparable<OperateBuddyBean> {
  private static final TStruct STRUCT_DESC = new TStruct("OperateBuddyBean");

  /**
   * Ids 1 to 8 in these descriptors must stay in step with the case labels in read and the
   * constants in _Fields.
   */
  private static final TField OPER_TYPE_FIELD_DESC = new TField("operType", TType.BYTE, (short)1);
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)2);
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)3);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)4);
  private static final TField STAR_BUDDY_FIELD_DESC = new TField("starBuddy", TType.BYTE, (short)5);
  private static final TField TINY_USER_TYPE_FIELD_DESC = new TField("tinyUserType", TType.BYTE, (short)6);
  private static final TField BACKGROUND_URL_FIELD_DESC = new TField("backgroundURL", TType.STRING, (short)7);
  private static final TField IS_DELETE_OTHER_SIDE_FIELD_DESC = new TField("isDeleteOtherSide", TType.BYTE, (short)8);

  public byte operType;
  public long userID;
  public long groupID;
  public String remark;
  public byte starBuddy;
  public byte tinyUserType;
  public String backgroundURL;
  public byte isDeleteOtherSide;
  /**
   * Bit positions follow field order but skip the two string fields, so starBuddy is bit 3
   * although its field id is 5.
   */
  private static final int __OPERTYPE_ISSET_ID = 0;
  private static final int __USERID_ISSET_ID = 1;
  private static final int __GROUPID_ISSET_ID = 2;
  private static final int __STARBUDDY_ISSET_ID = 3;
  private static final int __TINYUSERTYPE_ISSET_ID = 4;
  private static final int __ISDELETEOTHERSIDE_ISSET_ID = 5;
  /**
   * Six of the eight bits are in use, so two more primitive fields would still fit in this byte.
   */
  private byte __isset_bitfield = 0;

  public OperateBuddyBean() {}

  public OperateBuddyBean(OperateBuddyBean other) {
    // Copying the flag byte carries over all six primitive presence flags. The two strings are
    // assigned by reference, and a Java String cannot be changed in place.
    __isset_bitfield = other.__isset_bitfield;
    operType = other.operType;
    userID = other.userID;
    groupID = other.groupID;
    remark = other.remark;
    starBuddy = other.starBuddy;
    tinyUserType = other.tinyUserType;
    backgroundURL = other.backgroundURL;
    isDeleteOtherSide = other.isDeleteOtherSide;
  }

  public OperateBuddyBean deepCopy() {
    return new OperateBuddyBean(this);
  }

  /**
   * Each primitive is zeroed and its flag cleared, and both strings become null, so afterwards
   * isSet reports false for all eight fields.
   */
  public void clear() {
    setOperTypeIsSet(false);
    operType = 0;
    setUserIDIsSet(false);
    userID = 0;
    setGroupIDIsSet(false);
    groupID = 0;
    remark = null;
    setStarBuddyIsSet(false);
    starBuddy = 0;
    setTinyUserTypeIsSet(false);
    tinyUserType = 0;
    backgroundURL = null;
    setIsDeleteOtherSideIsSet(false);
    isDeleteOtherSide = 0;
  }

  public byte getOperType() {
    return this.operType;
  }

  /**
   * Returns this so calls can chain, as in new OperateBuddyBean().setOperType(op).setUserID(id);
   * each primitive setter also raises its field's flag.
   */
  public OperateBuddyBean setOperType(byte operType) {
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

  public long getUserID() {
    return this.userID;
  }

  public OperateBuddyBean setUserID(long userID) {
    this.userID = userID;
    setUserIDIsSet(true);
    return this;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public OperateBuddyBean setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public String getRemark() {
    return this.remark;
  }

  /**
   * No flag is involved: passing null makes remark absent, and write then omits field 4.
   */
  public OperateBuddyBean setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  /**
   * Presence is only non-null, so an empty string still counts as set and is written.
   */
  public boolean isSetRemark() {
    return this.remark != null;
  }

  public byte getStarBuddy() {
    return this.starBuddy;
  }

  public OperateBuddyBean setStarBuddy(byte starBuddy) {
    this.starBuddy = starBuddy;
    setStarBuddyIsSet(true);
    return this;
  }

  public boolean isSetStarBuddy() {
    return EncodingUtils.testBit(__isset_bitfield, __STARBUDDY_ISSET_ID);
  }

  public void setStarBuddyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARBUDDY_ISSET_ID, value);
  }

  public byte getTinyUserType() {
    return this.tinyUserType;
  }

  /**
   * Bit 4 is raised when read or setFieldValue assigns tinyUserType, and write checks it before
   * sending field 6.
   */
  public boolean isSetTinyUserType() {
    return EncodingUtils.testBit(__isset_bitfield, __TINYUSERTYPE_ISSET_ID);
  }

  public void setTinyUserTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TINYUSERTYPE_ISSET_ID, value);
  }

  public String getBackgroundURL() {
    return this.backgroundURL;
  }

  public OperateBuddyBean setBackgroundURL(String backgroundURL) {
    this.backgroundURL = backgroundURL;
    return this;
  }

  public boolean isSetBackgroundURL() {
    return this.backgroundURL != null;
  }

  /**
   * This raises the flag like the other primitive setters, yet write sends isDeleteOtherSide
   * whether or not the flag is set.
   */
  public OperateBuddyBean setIsDeleteOtherSide(byte isDeleteOtherSide) {
    this.isDeleteOtherSide = isDeleteOtherSide;
    setIsDeleteOtherSideIsSet(true);
    return this;
  }

  public boolean isSetIsDeleteOtherSide() {
    return EncodingUtils.testBit(__isset_bitfield, __ISDELETEOTHERSIDE_ISSET_ID);
  }

  public void setIsDeleteOtherSideIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISDELETEOTHERSIDE_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPER_TYPE:
      // Each primitive case needs the exact boxed type, Byte or Long, or the cast throws; null
      // stores 0 and clears that field's flag.
      operType = value == null ? 0 : (Byte) value;
      setOperTypeIsSet(value != null);
      break;
    case USER_ID:
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case REMARK:
      // For string fields null already means absent, so no flag changes.
      remark = (String) value;
      break;
    case STAR_BUDDY:
      starBuddy = value == null ? 0 : (Byte) value;
      setStarBuddyIsSet(value != null);
      break;
    case TINY_USER_TYPE:
      tinyUserType = value == null ? 0 : (Byte) value;
      setTinyUserTypeIsSet(value != null);
      break;
    case BACKGROUND_URL:
      backgroundURL = (String) value;
      break;
    case IS_DELETE_OTHER_SIDE:
      isDeleteOtherSide = value == null ? 0 : (Byte) value;
      setIsDeleteOtherSideIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPER_TYPE:
      return operType;
    case USER_ID:
      return userID;
    case GROUP_ID:
      return groupID;
    case REMARK:
      return remark;
    case STAR_BUDDY:
      return starBuddy;
    case TINY_USER_TYPE:
      return tinyUserType;
    case BACKGROUND_URL:
      return backgroundURL;
    case IS_DELETE_OTHER_SIDE:
      return isDeleteOtherSide;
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
    case USER_ID:
      return isSetUserID();
    case GROUP_ID:
      return isSetGroupID();
    case REMARK:
      return isSetRemark();
    case STAR_BUDDY:
      return isSetStarBuddy();
    case TINY_USER_TYPE:
      return isSetTinyUserType();
    case BACKGROUND_URL:
      return isSetBackgroundURL();
    case IS_DELETE_OTHER_SIDE:
      return isSetIsDeleteOtherSide();
    }
    throw new IllegalStateException();
  }

  public int compareTo(OperateBuddyBean other) {
    int lastComparison = 0;
    // Fields are compared in id order, presence before value. For example, if both have operType 1
    // but only one has userID set, the one lacking userID sorts first and later fields are never
    // examined.
    if ((lastComparison = Boolean.valueOf(isSetOperType()).compareTo(other.isSetOperType())) != 0) {
      return lastComparison;
    }
    if (isSetOperType() && (lastComparison = TBaseHelper.compareTo(operType, other.operType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark())) != 0) {
      return lastComparison;
    }
    // Both remarks are non-null here, because a difference in presence has already returned above.
    if (isSetRemark() && (lastComparison = TBaseHelper.compareTo(remark, other.remark)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetStarBuddy()).compareTo(other.isSetStarBuddy())) != 0) {
      return lastComparison;
    }
    if (isSetStarBuddy() && (lastComparison = TBaseHelper.compareTo(starBuddy, other.starBuddy)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTinyUserType()).compareTo(other.isSetTinyUserType())) != 0) {
      return lastComparison;
    }
    if (isSetTinyUserType() && (lastComparison = TBaseHelper.compareTo(tinyUserType, other.tinyUserType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetBackgroundURL()).compareTo(other.isSetBackgroundURL())) != 0) {
      return lastComparison;
    }
    if (isSetBackgroundURL() && (lastComparison = TBaseHelper.compareTo(backgroundURL, other.backgroundURL)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetIsDeleteOtherSide()).compareTo(other.isSetIsDeleteOtherSide())) != 0) {
      return lastComparison;
    }
    if (isSetIsDeleteOtherSide() && (lastComparison = TBaseHelper.compareTo(isDeleteOtherSide, other.isDeleteOtherSide)) != 0) {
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
      // Each id accepts only its expected wire type; on a mismatch the field is skipped, and its
      // value and flag stay untouched.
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
        if (schemeField.type == TType.I64) {
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          // No flag is raised, because a non-null string is itself the mark of presence.
          remark = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.BYTE) {
          starBuddy = iprot.readByte();
          setStarBuddyIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.BYTE) {
          tinyUserType = iprot.readByte();
          setTinyUserTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.STRING) {
          backgroundURL = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.BYTE) {
          isDeleteOtherSide = iprot.readByte();
          setIsDeleteOtherSideIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Ids outside 1 to 8 are skipped, so input with extra fields still reads.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // These first three fields go out unconditionally, so a reader gets 0 for an unset operType,
    // userID or groupID and marks it present.
    oprot.writeFieldBegin(OPER_TYPE_FIELD_DESC);
    oprot.writeByte(operType);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
    oprot.writeI64(groupID);
    oprot.writeFieldEnd();
    // Optional fields are written only when present, so an absent remark or URL stays absent after
    // a round trip through read.
    if (isSetRemark()) {
      oprot.writeFieldBegin(REMARK_FIELD_DESC);
      oprot.writeString(remark);
      oprot.writeFieldEnd();
    }
    if (isSetStarBuddy()) {
      oprot.writeFieldBegin(STAR_BUDDY_FIELD_DESC);
      oprot.writeByte(starBuddy);
      oprot.writeFieldEnd();
    }
    if (isSetTinyUserType()) {
      oprot.writeFieldBegin(TINY_USER_TYPE_FIELD_DESC);
      oprot.writeByte(tinyUserType);
      oprot.writeFieldEnd();
    }
    if (isSetBackgroundURL()) {
      oprot.writeFieldBegin(BACKGROUND_URL_FIELD_DESC);
      oprot.writeString(backgroundURL);
      oprot.writeFieldEnd();
    }
    // Written without checking its flag, unlike starBuddy and tinyUserType just above.
    oprot.writeFieldBegin(IS_DELETE_OTHER_SIDE_FIELD_DESC);
    oprot.writeByte(isDeleteOtherSide);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    OPER_TYPE((short)1, "operType"),
    USER_ID((short)2, "userID"),
    GROUP_ID((short)3, "groupID"),
    REMARK((short)4, "remark"),
    STAR_BUDDY((short)5, "starBuddy"),
    TINY_USER_TYPE((short)6, "tinyUserType"),
    BACKGROUND_URL((short)7, "backgroundURL"),
    IS_DELETE_OTHER_SIDE((short)8, "isDeleteOtherSide");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the eight constants; any id outside 1 to 8 returns null.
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
