/*
 * Holds one group member's record as a Thrift struct with twelve numbered fields and moves it to
 * and from a TProtocol. read fills fields by wire id, and write emits them in the same id order;
 * isSet, compareTo and the generic getFieldValue/setFieldValue all switch on the shared _Fields
 * enum. Primitive fields cannot be null, so whether one was set lives in __isset_bitfield, one bit
 * per field. String and struct fields count as set when non-null. The typed primitive setters
 * raise their bit and clear lowers all of them.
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

public class GroupMemberInfo implements TBase<GroupMemberInfo, GroupMemberInfo._Fields>, Serializable, Cloneable, Comparable<GroupMemberInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupMemberInfo");

  /**
   * The short in each descriptor is the wire id that read matches in its switch, so renumbering
   * one sends data written under the old id to the default skip branch.
   */
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)1);
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)2);
  private static final TField USER_NAME_FIELD_DESC = new TField("userName", TType.STRING, (short)3);
  private static final TField USER_TYPE_FIELD_DESC = new TField("userType", TType.BYTE, (short)4);
  private static final TField USER_SEX_FIELD_DESC = new TField("userSex", TType.BYTE, (short)5);
  private static final TField TEL_FIELD_DESC = new TField("tel", TType.STRING, (short)6);
  private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short)7);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)8);
  private static final TField AVATAR_FIELD_DESC = new TField("avatar", TType.STRING, (short)9);
  private static final TField PAGE_FIELD_DESC = new TField("page", TType.I16, (short)10);
  private static final TField V_SIGN_FIELD_DESC = new TField("vSign", TType.BYTE, (short)11);
  private static final TField SHIELD_SET_FIELD_DESC = new TField("shieldSet", TType.STRUCT, (short)12);

  /**
   * Fields are public, but assigning userType, userSex, page or vSign directly leaves its isset
   * bit untouched, so write omits the new value unless the bit was raised some other way.
   */
  public long groupID;
  public long userID;
  public String userName;
  public byte userType;
  public byte userSex;
  public String tel;
  public String email;
  public String remark;
  public String avatar;
  public short page;
  public byte vSign;
  /**
   * Nested struct, written and read recursively inside this struct's field markers; null means
   * absent.
   */
  public ShieldGroupMessageSet shieldSet;
  /**
   * Bit positions inside __isset_bitfield: the six primitives use bits 0 to 5 of the byte.
   */
  private static final int __GROUPID_ISSET_ID = 0;
  private static final int __USERID_ISSET_ID = 1;
  private static final int __USERTYPE_ISSET_ID = 2;
  private static final int __USERSEX_ISSET_ID = 3;
  private static final int __PAGE_ISSET_ID = 4;
  private static final int __VSIGN_ISSET_ID = 5;
  /**
   * Starts at 0, so a new instance reports every primitive as unset even though its value is also
   * 0.
   */
  private byte __isset_bitfield = 0;

  public GroupMemberInfo() {}

  /**
   * Strings are immutable, so sharing their references is enough; shieldSet alone gets a new
   * ShieldGroupMessageSet built from the source's, so the two records never hold the same nested
   * object.
   */
  public GroupMemberInfo(GroupMemberInfo other) {
    // Copying the bitfield carries the set flags over, so the copy writes exactly the fields the
    // source would.
    __isset_bitfield = other.__isset_bitfield;
    groupID = other.groupID;
    userID = other.userID;
    userName = other.userName;
    userType = other.userType;
    userSex = other.userSex;
    tel = other.tel;
    email = other.email;
    remark = other.remark;
    avatar = other.avatar;
    page = other.page;
    vSign = other.vSign;
    if (other.shieldSet != null) {
      shieldSet = new ShieldGroupMessageSet(other.shieldSet);
    }
  }

  /**
   * Goes through the copy constructor, so the nested shieldSet is rebuilt rather than shared.
   */
  public GroupMemberInfo deepCopy() {
    return new GroupMemberInfo(this);
  }

  /**
   * Each primitive gets both its bit lowered and its value zeroed, so isSet reports false and
   * write skips it. groupID and userID are still written, as 0.
   */
  public void clear() {
    setGroupIDIsSet(false);
    groupID = 0;
    setUserIDIsSet(false);
    userID = 0;
    userName = null;
    setUserTypeIsSet(false);
    userType = 0;
    setUserSexIsSet(false);
    userSex = 0;
    tel = null;
    email = null;
    remark = null;
    avatar = null;
    setPageIsSet(false);
    page = 0;
    setVSignIsSet(false);
    vSign = 0;
    shieldSet = null;
  }

  public long getGroupID() {
    return this.groupID;
  }

  /**
   * Returns this so setters chain, e.g. new GroupMemberInfo().setGroupID(5).setUserID(7) leaves
   * bits 0 and 1 raised.
   */
  public GroupMemberInfo setGroupID(long groupID) {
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

  public long getUserID() {
    return this.userID;
  }

  public GroupMemberInfo setUserID(long userID) {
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

  public String getUserName() {
    return this.userName;
  }

  public GroupMemberInfo setUserName(String userName) {
    this.userName = userName;
    return this;
  }

  /**
   * Set means non-null, so an empty string counts as set and is written.
   */
  public boolean isSetUserName() {
    return this.userName != null;
  }

  public byte getUserType() {
    return this.userType;
  }

  public GroupMemberInfo setUserType(byte userType) {
    this.userType = userType;
    setUserTypeIsSet(true);
    return this;
  }

  public boolean isSetUserType() {
    return EncodingUtils.testBit(__isset_bitfield, __USERTYPE_ISSET_ID);
  }

  public void setUserTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERTYPE_ISSET_ID, value);
  }

  public byte getUserSex() {
    return this.userSex;
  }

  public GroupMemberInfo setUserSex(byte userSex) {
    this.userSex = userSex;
    setUserSexIsSet(true);
    return this;
  }

  public boolean isSetUserSex() {
    return EncodingUtils.testBit(__isset_bitfield, __USERSEX_ISSET_ID);
  }

  public void setUserSexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERSEX_ISSET_ID, value);
  }

  public String getTel() {
    return this.tel;
  }

  public GroupMemberInfo setTel(String tel) {
    this.tel = tel;
    return this;
  }

  public boolean isSetTel() {
    return this.tel != null;
  }

  public String getEmail() {
    return this.email;
  }

  public GroupMemberInfo setEmail(String email) {
    this.email = email;
    return this;
  }

  public boolean isSetEmail() {
    return this.email != null;
  }

  public String getRemark() {
    return this.remark;
  }

  public GroupMemberInfo setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public boolean isSetRemark() {
    return this.remark != null;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public boolean isSetAvatar() {
    return this.avatar != null;
  }

  public short getPage() {
    return this.page;
  }

  public boolean isSetPage() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGE_ISSET_ID);
  }

  public void setPageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGE_ISSET_ID, value);
  }

  public byte getVSign() {
    return this.vSign;
  }

  public GroupMemberInfo setVSign(byte vSign) {
    this.vSign = vSign;
    setVSignIsSet(true);
    return this;
  }

  public boolean isSetVSign() {
    return EncodingUtils.testBit(__isset_bitfield, __VSIGN_ISSET_ID);
  }

  public void setVSignIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VSIGN_ISSET_ID, value);
  }

  public ShieldGroupMessageSet getShieldSet() {
    return this.shieldSet;
  }

  /**
   * A null value zeroes a primitive and lowers its bit; a non-null value must be the exact boxed
   * type, e.g. an Integer passed for GROUP_ID throws ClassCastException at the (Long) cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case USER_ID:
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case USER_NAME:
      userName = (String) value;
      break;
    case USER_TYPE:
      userType = value == null ? 0 : (Byte) value;
      setUserTypeIsSet(value != null);
      break;
    case USER_SEX:
      userSex = value == null ? 0 : (Byte) value;
      setUserSexIsSet(value != null);
      break;
    case TEL:
      tel = (String) value;
      break;
    case EMAIL:
      email = (String) value;
      break;
    case REMARK:
      remark = (String) value;
      break;
    case AVATAR:
      avatar = (String) value;
      break;
    case PAGE:
      page = value == null ? 0 : (Short) value;
      setPageIsSet(value != null);
      break;
    case V_SIGN:
      vSign = value == null ? 0 : (Byte) value;
      setVSignIsSet(value != null);
      break;
    case SHIELD_SET:
      shieldSet = (ShieldGroupMessageSet) value;
      break;
    }
  }

  /**
   * Primitives come back autoboxed and are returned even when their bit is unset, giving 0; check
   * isSet first to tell absent from zero.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUP_ID:
      return groupID;
    case USER_ID:
      return userID;
    case USER_NAME:
      return userName;
    case USER_TYPE:
      return userType;
    case USER_SEX:
      return userSex;
    case TEL:
      return tel;
    case EMAIL:
      return email;
    case REMARK:
      return remark;
    case AVATAR:
      return avatar;
    case PAGE:
      return page;
    case V_SIGN:
      return vSign;
    case SHIELD_SET:
      return shieldSet;
    }
    // Reached only if a _Fields constant has no case above; a null field fails earlier, because a
    // switch on a null enum throws NullPointerException.
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    // Null is rejected explicitly with IllegalArgumentException rather than the
    // NullPointerException the switch would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case GROUP_ID:
      return isSetGroupID();
    case USER_ID:
      return isSetUserID();
    case USER_NAME:
      return isSetUserName();
    case USER_TYPE:
      return isSetUserType();
    case USER_SEX:
      return isSetUserSex();
    case TEL:
      return isSetTel();
    case EMAIL:
      return isSetEmail();
    case REMARK:
      return isSetRemark();
    case AVATAR:
      return isSetAvatar();
    case PAGE:
      return isSetPage();
    case V_SIGN:
      return isSetVSign();
    case SHIELD_SET:
      return (shieldSet != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Walks the fields in id order, first by set-ness and then by value, and the first difference
   * decides. Boolean false sorts before true, so a record with groupID unset comes before one with
   * groupID 3 (result -1). When both have it set, 3 against 5 gives a negative result. When both
   * are unset, the stored values are skipped, so leftover numbers never affect the order. If every
   * field matches, the result is 0.
   */
  public int compareTo(GroupMemberInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserName()).compareTo(other.isSetUserName())) != 0) {
      return lastComparison;
    }
    if (isSetUserName() && (lastComparison = TBaseHelper.compareTo(userName, other.userName)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserType()).compareTo(other.isSetUserType())) != 0) {
      return lastComparison;
    }
    if (isSetUserType() && (lastComparison = TBaseHelper.compareTo(userType, other.userType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserSex()).compareTo(other.isSetUserSex())) != 0) {
      return lastComparison;
    }
    if (isSetUserSex() && (lastComparison = TBaseHelper.compareTo(userSex, other.userSex)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTel()).compareTo(other.isSetTel())) != 0) {
      return lastComparison;
    }
    if (isSetTel() && (lastComparison = TBaseHelper.compareTo(tel, other.tel)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail())) != 0) {
      return lastComparison;
    }
    if (isSetEmail() && (lastComparison = TBaseHelper.compareTo(email, other.email)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark())) != 0) {
      return lastComparison;
    }
    if (isSetRemark() && (lastComparison = TBaseHelper.compareTo(remark, other.remark)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetAvatar()).compareTo(other.isSetAvatar())) != 0) {
      return lastComparison;
    }
    if (isSetAvatar() && (lastComparison = TBaseHelper.compareTo(avatar, other.avatar)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPage()).compareTo(other.isSetPage())) != 0) {
      return lastComparison;
    }
    if (isSetPage() && (lastComparison = TBaseHelper.compareTo(page, other.page)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetVSign()).compareTo(other.isSetVSign())) != 0) {
      return lastComparison;
    }
    if (isSetVSign() && (lastComparison = TBaseHelper.compareTo(vSign, other.vSign)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((shieldSet != null)).compareTo((other.shieldSet != null))) != 0) {
      return lastComparison;
    }
    // Reached only when this shieldSet is non-null; the set-ness check above already returned when
    // exactly one side was null.
    if ((shieldSet != null) && (lastComparison = TBaseHelper.compareTo(shieldSet, other.shieldSet)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  /**
   * Returns null for an id with no matching constant, e.g. 13.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields missing from the input keep whatever value and bit they had before, because read does
   * not call clear first; call it on a reused instance if stale values matter.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // The STOP marker that write emits last is the only exit from the loop.
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // A field arriving with the right id but a different type is skipped rather than rejected,
        // e.g. id 1 sent as I32 leaves groupID and its bit unchanged.
        if (schemeField.type == TType.I64) {
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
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
        if (schemeField.type == TType.STRING) {
          userName = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.BYTE) {
          userType = iprot.readByte();
          setUserTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.BYTE) {
          userSex = iprot.readByte();
          setUserSexIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          tel = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.STRING) {
          email = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.STRING) {
          remark = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.STRING) {
          avatar = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 10:
        if (schemeField.type == TType.I16) {
          page = iprot.readI16();
          setPageIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 11:
        if (schemeField.type == TType.BYTE) {
          vSign = iprot.readByte();
          setVSignIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 12:
        if (schemeField.type == TType.STRUCT) {
          // A fresh nested object is created each time, replacing any shieldSet already held
          // instead of merging into it.
          shieldSet = new ShieldGroupMessageSet();
          shieldSet.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped whole, so a peer that sends extra fields can still be read.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // readFieldEnd must follow every field, including skipped ones, to keep the protocol
      // positioned for the next readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // groupID and userID are written unconditionally, so an unset one goes out as 0 with its field
    // present, and the reader then marks it set.
    oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
    oprot.writeI64(groupID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    // The remaining fields are written only when set, by bit for primitives and by non-null for
    // strings and the struct.
    if (isSetUserName()) {
      oprot.writeFieldBegin(USER_NAME_FIELD_DESC);
      oprot.writeString(userName);
      oprot.writeFieldEnd();
    }
    if (isSetUserType()) {
      oprot.writeFieldBegin(USER_TYPE_FIELD_DESC);
      oprot.writeByte(userType);
      oprot.writeFieldEnd();
    }
    if (isSetUserSex()) {
      oprot.writeFieldBegin(USER_SEX_FIELD_DESC);
      oprot.writeByte(userSex);
      oprot.writeFieldEnd();
    }
    if (isSetTel()) {
      oprot.writeFieldBegin(TEL_FIELD_DESC);
      oprot.writeString(tel);
      oprot.writeFieldEnd();
    }
    if (isSetEmail()) {
      oprot.writeFieldBegin(EMAIL_FIELD_DESC);
      oprot.writeString(email);
      oprot.writeFieldEnd();
    }
    if (isSetRemark()) {
      oprot.writeFieldBegin(REMARK_FIELD_DESC);
      oprot.writeString(remark);
      oprot.writeFieldEnd();
    }
    if (isSetAvatar()) {
      oprot.writeFieldBegin(AVATAR_FIELD_DESC);
      oprot.writeString(avatar);
      oprot.writeFieldEnd();
    }
    if (isSetPage()) {
      oprot.writeFieldBegin(PAGE_FIELD_DESC);
      oprot.writeI16(page);
      oprot.writeFieldEnd();
    }
    if (isSetVSign()) {
      oprot.writeFieldBegin(V_SIGN_FIELD_DESC);
      oprot.writeByte(vSign);
      oprot.writeFieldEnd();
    }
    if ((shieldSet != null)) {
      oprot.writeFieldBegin(SHIELD_SET_FIELD_DESC);
      // The nested struct writes its own begin and stop markers between this field's begin and
      // end.
      shieldSet.write(oprot);
      oprot.writeFieldEnd();
    }
    // Terminates the field list; read's loop stops on this marker.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Maps each field to its wire id and name; the ids here must match the descriptors above and the
   * case numbers in read.
   */
  public enum _Fields implements TFieldIdEnum {
    GROUP_ID((short)1, "groupID"),
    USER_ID((short)2, "userID"),
    USER_NAME((short)3, "userName"),
    USER_TYPE((short)4, "userType"),
    USER_SEX((short)5, "userSex"),
    TEL((short)6, "tel"),
    EMAIL((short)7, "email"),
    REMARK((short)8, "remark"),
    AVATAR((short)9, "avatar"),
    PAGE((short)10, "page"),
    V_SIGN((short)11, "vSign"),
    SHIELD_SET((short)12, "shieldSet");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the twelve constants, returning null when nothing matches, e.g. 10 gives
     * PAGE and 0 gives null.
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
