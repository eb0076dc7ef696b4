/*
 * Holds one user record as fourteen public fields and moves it to and from a Thrift protocol
 * stream, field by field, under numeric ids 1 to 14. Reference fields count as present when
 * non-null, while the five primitive fields (userID, sex, status, qqNum, match) record presence in
 * one shared bit byte that read, clear, setFieldValue and the IsSet setters update. equals,
 * hashCode, compareTo and write all consult those presence checks, so a primitive assigned through
 * its public field without its IsSet call stays absent to them. The one exception is write, which
 * emits userID and status whether set or not. The nested _Fields enum maps ids and names for the
 * generic get, set and isSet entry points.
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

/**
 * equals, hashCode and compareTo all follow the presence checks, so two beans whose unset
 * primitive fields hold different stored values still count as equal and compare as 0.
 */
public class SmallUserBean implements TBase<SmallUserBean, SmallUserBean._Fields>, Serializable, Cloneable, Comparable<SmallUserBean> {
  /**
   * Names the struct for writeStructBegin; read ignores the struct header it gets back.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SmallUserBean");

  /**
   * These ids and wire types must match the literal cases in read and the _Fields entries; if they
   * drift apart, a value written under one id is skipped as unknown when it is read back.
   */
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);
  private static final TField ACCOUNT_NAME_FIELD_DESC = new TField("accountName", TType.STRING, (short)3);
  private static final TField PORTRAIT_URL_FIELD_DESC = new TField("portraitURL", TType.STRING, (short)4);
  private static final TField ORI_PORTRAIT_URL_FIELD_DESC = new TField("oriPortraitURL", TType.STRING, (short)5);
  private static final TField SEX_FIELD_DESC = new TField("sex", TType.BYTE, (short)6);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BYTE, (short)7);
  private static final TField SIGN_FIELD_DESC = new TField("sign", TType.STRING, (short)8);
  private static final TField QQ_NUM_FIELD_DESC = new TField("qqNum", TType.I64, (short)9);
  private static final TField MATCH_FIELD_DESC = new TField("match", TType.BYTE, (short)10);
  private static final TField PHONE_NUM_FIELD_DESC = new TField("phoneNum", TType.STRING, (short)11);
  private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short)12);
  private static final TField PHONE_NUMS_FIELD_DESC = new TField("phoneNums", TType.LIST, (short)13);
  private static final TField EMAILS_FIELD_DESC = new TField("emails", TType.LIST, (short)14);

  /**
   * Public fields can be assigned directly, but for the primitive ones that bypasses the presence
   * bits, so the value stays invisible to equals, compareTo and most of write.
   */
  public long userID;
  public String name;
  public String accountName;
  public String portraitURL;
  public String oriPortraitURL;
  public byte sex;
  public byte status;
  public String sign;
  public long qqNum;
  public byte match;
  public String phoneNum;
  public String email;
  public List<String> phoneNums;
  public List<String> emails;
  /**
   * Bit positions in __isset_bitfield for the five primitive fields; with only userID and sex set
   * the byte holds 0b11 = 3, and a byte leaves room for eight such flags.
   */
  private static final int __USERID_ISSET_ID = 0;
  private static final int __SEX_ISSET_ID = 1;
  private static final int __STATUS_ISSET_ID = 2;
  private static final int __QQNUM_ISSET_ID = 3;
  private static final int __MATCH_ISSET_ID = 4;
  /**
   * Primitives need explicit presence flags because 0 cannot mark absence; reference fields use
   * null instead.
   */
  private byte __isset_bitfield = 0;

  public SmallUserBean() {}

  /**
   * The presence bits are copied with the values, so the copy reports the same fields as set.
   * Strings are shared, while each list is rebuilt as a new ArrayList, so adding to the copy's
   * list leaves this one's untouched.
   */
  public SmallUserBean(SmallUserBean other) {
    __isset_bitfield = other.__isset_bitfield;
    userID = other.userID;
    name = other.name;
    accountName = other.accountName;
    portraitURL = other.portraitURL;
    oriPortraitURL = other.oriPortraitURL;
    sex = other.sex;
    status = other.status;
    sign = other.sign;
    qqNum = other.qqNum;
    match = other.match;
    phoneNum = other.phoneNum;
    email = other.email;
    if (other.phoneNums != null) {
      phoneNums = new ArrayList<String>(other.phoneNums);
    }
    if (other.emails != null) {
      emails = new ArrayList<String>(other.emails);
    }
  }

  /**
   * Behaves like the copy constructor: the list containers are new, but their String elements are
   * shared.
   */
  public SmallUserBean deepCopy() {
    return new SmallUserBean(this);
  }

  /**
   * Returns every field to absent: primitive flags off with values 0, references null. Afterwards
   * write still emits userID and status, both as 0.
   */
  public void clear() {
    setUserIDIsSet(false);
    userID = 0;
    name = null;
    accountName = null;
    portraitURL = null;
    oriPortraitURL = null;
    setSexIsSet(false);
    sex = 0;
    setStatusIsSet(false);
    status = 0;
    sign = null;
    setQqNumIsSet(false);
    qqNum = 0;
    setMatchIsSet(false);
    match = 0;
    phoneNum = null;
    email = null;
    phoneNums = null;
    emails = null;
  }

  public long getUserID() {
    return this.userID;
  }

  /**
   * True only after read found field 1 with type I64, setFieldValue got a non-null value, or
   * setUserIDIsSet(true) was called; assigning the public field alone leaves it false.
   */
  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public String getName() {
    return this.name;
  }

  /**
   * Reference fields count as present exactly when non-null, so an empty string is still present
   * and gets written.
   */
  public boolean isSetName() {
    return this.name != null;
  }

  public String getAccountName() {
    return this.accountName;
  }

  public boolean isSetAccountName() {
    return this.accountName != null;
  }

  public String getPortraitURL() {
    return this.portraitURL;
  }

  public boolean isSetPortraitURL() {
    return this.portraitURL != null;
  }

  public String getOriPortraitURL() {
    return this.oriPortraitURL;
  }

  public boolean isSetOriPortraitURL() {
    return this.oriPortraitURL != null;
  }

  public byte getSex() {
    return this.sex;
  }

  public boolean isSetSex() {
    return EncodingUtils.testBit(__isset_bitfield, __SEX_ISSET_ID);
  }

  public void setSexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEX_ISSET_ID, value);
  }

  public byte getStatus() {
    return this.status;
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public String getSign() {
    return this.sign;
  }

  public boolean isSetSign() {
    return this.sign != null;
  }

  public long getQqNum() {
    return this.qqNum;
  }

  public boolean isSetQqNum() {
    return EncodingUtils.testBit(__isset_bitfield, __QQNUM_ISSET_ID);
  }

  public void setQqNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __QQNUM_ISSET_ID, value);
  }

  public byte getMatch() {
    return this.match;
  }

  public boolean isSetMatch() {
    return EncodingUtils.testBit(__isset_bitfield, __MATCH_ISSET_ID);
  }

  public void setMatchIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MATCH_ISSET_ID, value);
  }

  public String getPhoneNum() {
    return this.phoneNum;
  }

  public boolean isSetPhoneNum() {
    return this.phoneNum != null;
  }

  public String getEmail() {
    return this.email;
  }

  public boolean isSetEmail() {
    return this.email != null;
  }

  public List<String> getPhoneNums() {
    return this.phoneNums;
  }

  /**
   * Reports 0 for both a null list and an empty one, so it cannot tell absent from empty;
   * isSetPhoneNums can.
   */
  public int getPhoneNumsSize() {
    return (this.phoneNums == null) ? 0 : this.phoneNums.size();
  }

  public boolean isSetPhoneNums() {
    return this.phoneNums != null;
  }

  public List<String> getEmails() {
    return this.emails;
  }

  public boolean isSetEmails() {
    return this.emails != null;
  }

  /**
   * A null value clears a primitive to 0 and drops its presence bit, while a non-null one sets
   * both. Values must be the boxed type of the field (Long, Byte, String or List) or the cast
   * throws ClassCastException, and a null field makes the switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_ID:
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case NAME:
      name = (String) value;
      break;
    case ACCOUNT_NAME:
      accountName = (String) value;
      break;
    case PORTRAIT_URL:
      portraitURL = (String) value;
      break;
    case ORI_PORTRAIT_URL:
      oriPortraitURL = (String) value;
      break;
    case SEX:
      sex = value == null ? 0 : (Byte) value;
      setSexIsSet(value != null);
      break;
    case STATUS:
      status = value == null ? 0 : (Byte) value;
      setStatusIsSet(value != null);
      break;
    case SIGN:
      sign = (String) value;
      break;
    case QQ_NUM:
      qqNum = value == null ? 0 : (Long) value;
      setQqNumIsSet(value != null);
      break;
    case MATCH:
      match = value == null ? 0 : (Byte) value;
      setMatchIsSet(value != null);
      break;
    case PHONE_NUM:
      phoneNum = (String) value;
      break;
    case EMAIL:
      email = (String) value;
      break;
    // The list is stored as given, not copied, so later changes made by the caller show through
    // this bean.
    case PHONE_NUMS:
      phoneNums = (List<String>) value;
      break;
    case EMAILS:
      emails = (List<String>) value;
      break;
    }
  }

  /**
   * Primitives come back boxed whatever their presence bit, so an unset userID returns 0L, not
   * null; use isSet to tell the two cases apart. A null field throws NullPointerException at the
   * switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return userID;
    case NAME:
      return name;
    case ACCOUNT_NAME:
      return accountName;
    case PORTRAIT_URL:
      return portraitURL;
    case ORI_PORTRAIT_URL:
      return oriPortraitURL;
    case SEX:
      return sex;
    case STATUS:
      return status;
    case SIGN:
      return sign;
    case QQ_NUM:
      return qqNum;
    case MATCH:
      return match;
    case PHONE_NUM:
      return phoneNum;
    case EMAIL:
      return email;
    case PHONE_NUMS:
      return phoneNums;
    case EMAILS:
      return emails;
    }
    // Reached only if _Fields gains a constant with no case above.
    throw new IllegalStateException();
  }

  /**
   * Unlike getFieldValue, a null field is rejected with IllegalArgumentException before the
   * switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case USER_ID:
      return isSetUserID();
    case NAME:
      return isSetName();
    case ACCOUNT_NAME:
      return isSetAccountName();
    case PORTRAIT_URL:
      return isSetPortraitURL();
    case ORI_PORTRAIT_URL:
      return isSetOriPortraitURL();
    case SEX:
      return isSetSex();
    case STATUS:
      return isSetStatus();
    case SIGN:
      return isSetSign();
    case QQ_NUM:
      return isSetQqNum();
    case MATCH:
      return isSetMatch();
    case PHONE_NUM:
      return isSetPhoneNum();
    case EMAIL:
      return isSetEmail();
    case PHONE_NUMS:
      return isSetPhoneNums();
    case EMAILS:
      return isSetEmails();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that) {
    // Any object that is not a SmallUserBean, null included, is unequal; otherwise the typed
    // overload decides.
    return that instanceof SmallUserBean && equals((SmallUserBean) that);
  }

  /**
   * Each field must be present on both sides or absent on both, and if present the values must be
   * equal. For example, userID 0 set against userID 0 unset is unequal, while two unset userIDs
   * match whatever values they store.
   */
  public boolean equals(SmallUserBean that) {
    if (that == null) {
      return false;
    }
    if (isSetUserID() != that.isSetUserID() || isSetUserID() && userID != that.userID) {
      return false;
    }
    // For reference fields isSet means non-null, so this equals call never runs on a null
    // receiver.
    if (isSetName() != that.isSetName() || isSetName() && !name.equals(that.name)) {
      return false;
    }
    if (isSetAccountName() != that.isSetAccountName() || isSetAccountName() && !accountName.equals(that.accountName)) {
      return false;
    }
    if (isSetPortraitURL() != that.isSetPortraitURL() || isSetPortraitURL() && !portraitURL.equals(that.portraitURL)) {
      return false;
    }
    if (isSetOriPortraitURL() != that.isSetOriPortraitURL() || isSetOriPortraitURL() && !oriPortraitURL.equals(that.oriPortraitURL)) {
      return false;
    }
    if (isSetSex() != that.isSetSex() || isSetSex() && sex != that.sex) {
      return false;
    }
    if (isSetStatus() != that.isSetStatus() || isSetStatus() && status != that.status) {
      return false;
    }
    if (isSetSign() != that.isSetSign() || isSetSign() && !sign.equals(that.sign)) {
      return false;
    }
    if (isSetQqNum() != that.isSetQqNum() || isSetQqNum() && qqNum != that.qqNum) {
      return false;
    }
    if (isSetMatch() != that.isSetMatch() || isSetMatch() && match != that.match) {
      return false;
    }
    if (isSetPhoneNum() != that.isSetPhoneNum() || isSetPhoneNum() && !phoneNum.equals(that.phoneNum)) {
      return false;
    }
    if (isSetEmail() != that.isSetEmail() || isSetEmail() && !email.equals(that.email)) {
      return false;
    }
    if (isSetPhoneNums() != that.isSetPhoneNums() || isSetPhoneNums() && !phoneNums.equals(that.phoneNums)) {
      return false;
    }
    if (isSetEmails() != that.isSetEmails() || isSetEmails() && !emails.equals(that.emails)) {
      return false;
    }
    return true;
  }

  /**
   * Unset primitives hash as null, matching equals, which ignores their stored values; reference
   * fields hash directly because absent already means null.
   */
  public int hashCode() {
    return Arrays.hashCode(new Object[] {isSetUserID() ? userID : null, name, accountName, portraitURL, oriPortraitURL, isSetSex() ? sex : null, isSetStatus() ? status : null, sign, isSetQqNum() ? qqNum : null, isSetMatch() ? match : null, phoneNum, email, phoneNums, emails});
  }

  /**
   * Walks the fields in id order. At each one an absent field sorts before a present one (false
   * before true), then present values are compared with TBaseHelper; the first nonzero result
   * wins, and 0 means every field tied. A null other throws NullPointerException.
   */
  public int compareTo(SmallUserBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName())) != 0) {
      return lastComparison;
    }
    if (isSetName() && (lastComparison = TBaseHelper.compareTo(name, other.name)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetAccountName()).compareTo(other.isSetAccountName())) != 0) {
      return lastComparison;
    }
    if (isSetAccountName() && (lastComparison = TBaseHelper.compareTo(accountName, other.accountName)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPortraitURL()).compareTo(other.isSetPortraitURL())) != 0) {
      return lastComparison;
    }
    if (isSetPortraitURL() && (lastComparison = TBaseHelper.compareTo(portraitURL, other.portraitURL)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetOriPortraitURL()).compareTo(other.isSetOriPortraitURL())) != 0) {
      return lastComparison;
    }
    if (isSetOriPortraitURL() && (lastComparison = TBaseHelper.compareTo(oriPortraitURL, other.oriPortraitURL)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSex()).compareTo(other.isSetSex())) != 0) {
      return lastComparison;
    }
    if (isSetSex() && (lastComparison = TBaseHelper.compareTo(sex, other.sex)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus())) != 0) {
      return lastComparison;
    }
    if (isSetStatus() && (lastComparison = TBaseHelper.compareTo(status, other.status)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSign()).compareTo(other.isSetSign())) != 0) {
      return lastComparison;
    }
    if (isSetSign() && (lastComparison = TBaseHelper.compareTo(sign, other.sign)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetQqNum()).compareTo(other.isSetQqNum())) != 0) {
      return lastComparison;
    }
    if (isSetQqNum() && (lastComparison = TBaseHelper.compareTo(qqNum, other.qqNum)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMatch()).compareTo(other.isSetMatch())) != 0) {
      return lastComparison;
    }
    if (isSetMatch() && (lastComparison = TBaseHelper.compareTo(match, other.match)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPhoneNum()).compareTo(other.isSetPhoneNum())) != 0) {
      return lastComparison;
    }
    if (isSetPhoneNum() && (lastComparison = TBaseHelper.compareTo(phoneNum, other.phoneNum)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail())) != 0) {
      return lastComparison;
    }
    if (isSetEmail() && (lastComparison = TBaseHelper.compareTo(email, other.email)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPhoneNums()).compareTo(other.isSetPhoneNums())) != 0) {
      return lastComparison;
    }
    if (isSetPhoneNums() && (lastComparison = TBaseHelper.compareTo(phoneNums, other.phoneNums)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEmails()).compareTo(other.isSetEmails())) != 0) {
      return lastComparison;
    }
    if (isSetEmails() && (lastComparison = TBaseHelper.compareTo(emails, other.emails)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  /**
   * Returns null for an id with no _Fields constant, such as 15.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads field headers until STOP. A known id is taken only when its wire type matches and is
   * otherwise skipped like an unknown id, so a peer that sends userID as a string leaves userID
   * untouched. Fields missing from the stream keep whatever this object held before, so call clear
   * first when reusing an instance.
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
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          name = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          accountName = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          portraitURL = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          oriPortraitURL = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.BYTE) {
          sex = iprot.readByte();
          setSexIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.BYTE) {
          status = iprot.readByte();
          setStatusIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.STRING) {
          sign = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.I64) {
          qqNum = iprot.readI64();
          setQqNumIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 10:
        if (schemeField.type == TType.BYTE) {
          match = iprot.readByte();
          setMatchIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 11:
        if (schemeField.type == TType.STRING) {
          phoneNum = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 12:
        if (schemeField.type == TType.STRING) {
          email = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 13:
        if (schemeField.type == TType.LIST) {
          // The list is presized from the declared element count and filled with exactly that many
          // strings; a negative count makes the ArrayList constructor throw
          // IllegalArgumentException.
          TList _list1 = iprot.readListBegin();
          phoneNums = new ArrayList<String>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            String _elem2 = iprot.readString();
            phoneNums.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 14:
        if (schemeField.type == TType.LIST) {
          TList _list4 = iprot.readListBegin();
          emails = new ArrayList<String>(_list4.size);
          for (int _i6 = 0; _i6 < _list4.size; ++_i6) {
            String _elem5 = iprot.readString();
            emails.add(_elem5);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are consumed and dropped, so they are not kept for a later write.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Each field, parsed or skipped, is closed before the next header is read, which keeps the
      // protocol position aligned.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * userID and status are written unconditionally, so an unset one goes out as 0 and the reader
   * then marks it as set; every other field is written only when present.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    if (isSetName()) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if (isSetAccountName()) {
      oprot.writeFieldBegin(ACCOUNT_NAME_FIELD_DESC);
      oprot.writeString(accountName);
      oprot.writeFieldEnd();
    }
    if (isSetPortraitURL()) {
      oprot.writeFieldBegin(PORTRAIT_URL_FIELD_DESC);
      oprot.writeString(portraitURL);
      oprot.writeFieldEnd();
    }
    if (isSetOriPortraitURL()) {
      oprot.writeFieldBegin(ORI_PORTRAIT_URL_FIELD_DESC);
      oprot.writeString(oriPortraitURL);
      oprot.writeFieldEnd();
    }
    if (isSetSex()) {
      oprot.writeFieldBegin(SEX_FIELD_DESC);
      oprot.writeByte(sex);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(STATUS_FIELD_DESC);
    oprot.writeByte(status);
    oprot.writeFieldEnd();
    if (isSetSign()) {
      oprot.writeFieldBegin(SIGN_FIELD_DESC);
      oprot.writeString(sign);
      oprot.writeFieldEnd();
    }
    if (isSetQqNum()) {
      oprot.writeFieldBegin(QQ_NUM_FIELD_DESC);
      oprot.writeI64(qqNum);
      oprot.writeFieldEnd();
    }
    if (isSetMatch()) {
      oprot.writeFieldBegin(MATCH_FIELD_DESC);
      oprot.writeByte(match);
      oprot.writeFieldEnd();
    }
    if (isSetPhoneNum()) {
      oprot.writeFieldBegin(PHONE_NUM_FIELD_DESC);
      oprot.writeString(phoneNum);
      oprot.writeFieldEnd();
    }
    if (isSetEmail()) {
      oprot.writeFieldBegin(EMAIL_FIELD_DESC);
      oprot.writeString(email);
      oprot.writeFieldEnd();
    }
    // The element count in the list header comes from size() before the loop, and the reader
    // relies on it to know how many strings follow.
    if (isSetPhoneNums()) {
      oprot.writeFieldBegin(PHONE_NUMS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, phoneNums.size()));
      for (String _elem7 : phoneNums) {
        oprot.writeString(_elem7);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetEmails()) {
      oprot.writeFieldBegin(EMAILS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, emails.size()));
      for (String _elem8 : emails) {
        oprot.writeString(_elem8);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the field loop in read; without it the reader would keep reading past
    // this struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Accepts any state, since no field is required, so write can be called on a fresh or cleared
   * bean.
   */
  public void validate() throws TException {}

  /**
   * Maps each Thrift id to its field name for fieldForId and the generic accessors; the ids mirror
   * the TField descriptors above.
   */
  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userID"),
    NAME((short)2, "name"),
    ACCOUNT_NAME((short)3, "accountName"),
    PORTRAIT_URL((short)4, "portraitURL"),
    ORI_PORTRAIT_URL((short)5, "oriPortraitURL"),
    SEX((short)6, "sex"),
    STATUS((short)7, "status"),
    SIGN((short)8, "sign"),
    QQ_NUM((short)9, "qqNum"),
    MATCH((short)10, "match"),
    PHONE_NUM((short)11, "phoneNum"),
    EMAIL((short)12, "email"),
    PHONE_NUMS((short)13, "phoneNums"),
    EMAILS((short)14, "emails");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans all fourteen constants in turn and returns null for an unknown id rather than
     * throwing.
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
