/*
 * Holds a compact user record of seventeen fields and converts it to and from a Thrift protocol
 * stream. String and list fields count as present when non-null. The eight numeric fields keep
 * their presence in one bitfield byte: read() sets those bits, while clear() and
 * setFieldValue(null) reset them, and write() and compareTo() consult them. The _Fields enum maps
 * wire ids 1 to 17 to names and drives the generic getFieldValue, setFieldValue and isSet
 * dispatch. write() emits fields in id order and ends with a stop marker, which is what read()
 * loops until.
 */
package com.evvonex.im.service;

import java.io.Serializable;
import java.util.ArrayList;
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

public class TinyUserBean implements TBase<TinyUserBean, TinyUserBean._Fields>, Serializable, Cloneable, Comparable<TinyUserBean> {
  /**
   * Struct name passed to writeStructBegin at the start of every write().
   */
  private static final TStruct STRUCT_DESC = new TStruct("TinyUserBean");

  /**
   * Each descriptor pairs a field name with its wire type and id. read() switches on the same ids
   * and checks the same types, so changing one here without changing its case in read() makes that
   * field get skipped on the way back in.
   */
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);
  private static final TField ACCOUNT_NAME_FIELD_DESC = new TField("accountName", TType.STRING, (short)3);
  private static final TField PORTRAIT_URL_FIELD_DESC = new TField("portraitURL", TType.STRING, (short)4);
  private static final TField ORI_PORTRAIT_URL_FIELD_DESC = new TField("oriPortraitURL", TType.STRING, (short)5);
  private static final TField BACKGROUND_URL_FIELD_DESC = new TField("backgroundURL", TType.STRING, (short)6);
  private static final TField SEX_FIELD_DESC = new TField("sex", TType.BYTE, (short)7);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BYTE, (short)8);
  private static final TField SIGN_FIELD_DESC = new TField("sign", TType.STRING, (short)9);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)10);
  private static final TField PHONE_NUMS_FIELD_DESC = new TField("phoneNums", TType.LIST, (short)11);
  private static final TField EMAILS_FIELD_DESC = new TField("emails", TType.LIST, (short)12);
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)13);
  private static final TField TINY_USER_TYPE_FIELD_DESC = new TField("tinyUserType", TType.BYTE, (short)14);
  private static final TField STAR_BUDDY_FIELD_DESC = new TField("starBuddy", TType.BYTE, (short)15);
  private static final TField PAGE_FIELD_DESC = new TField("page", TType.I16, (short)16);
  private static final TField TIME_ZONE_FIELD_DESC = new TField("timeZone", TType.BYTE, (short)17);

  /**
   * Fields are public and can be assigned directly, but assigning a primitive this way does not
   * touch its bit in __isset_bitfield. Until the matching set...IsSet(true) is called, write()
   * (except for userID) and compareTo treat that value as absent.
   */
  public long userID;
  public String name;
  public String accountName;
  public String portraitURL;
  public String oriPortraitURL;
  public String backgroundURL;
  public byte sex;
  public byte status;
  public String sign;
  public String remark;
  public List<String> phoneNums;
  public List<String> emails;
  public long groupID;
  public byte tinyUserType;
  public byte starBuddy;
  public short page;
  public byte timeZone;
  /**
   * Bit positions inside __isset_bitfield, one per primitive field. Positions 0 to 7 use all eight
   * bits of the byte.
   */
  private static final int __USERID_ISSET_ID = 0;
  private static final int __SEX_ISSET_ID = 1;
  private static final int __STATUS_ISSET_ID = 2;
  private static final int __GROUPID_ISSET_ID = 3;
  private static final int __TINYUSERTYPE_ISSET_ID = 4;
  private static final int __STARBUDDY_ISSET_ID = 5;
  private static final int __PAGE_ISSET_ID = 6;
  private static final int __TIMEZONE_ISSET_ID = 7;
  /**
   * Presence bits for the primitive fields, all clear on a new bean. Example: after read() sees
   * sex (bit 1) and page (bit 6), the byte holds 2 + 64 = 66.
   */
  private byte __isset_bitfield = 0;

  /**
   * Leaves every field unset: references null, primitives 0 and no presence bits.
   */
  public TinyUserBean() {}

  /**
   * The bitfield is copied along with the values, so the copy reports the same fields as set.
   * Strings are shared because they are immutable. A null list stays null in the copy.
   */
  public TinyUserBean(TinyUserBean other) {
    __isset_bitfield = other.__isset_bitfield;
    userID = other.userID;
    name = other.name;
    accountName = other.accountName;
    portraitURL = other.portraitURL;
    oriPortraitURL = other.oriPortraitURL;
    backgroundURL = other.backgroundURL;
    sex = other.sex;
    status = other.status;
    sign = other.sign;
    remark = other.remark;
    // A new ArrayList is built, so adding to or removing from the copy's list leaves the
    // original's list unchanged.
    if (other.phoneNums != null) {
      phoneNums = new ArrayList<String>(other.phoneNums);
    }
    if (other.emails != null) {
      emails = new ArrayList<String>(other.emails);
    }
    groupID = other.groupID;
    tinyUserType = other.tinyUserType;
    starBuddy = other.starBuddy;
    page = other.page;
    timeZone = other.timeZone;
  }

  /**
   * Delegates to the copy constructor, so the result has its own phone and email lists.
   */
  public TinyUserBean deepCopy() {
    return new TinyUserBean(this);
  }

  /**
   * Each primitive has its bit cleared as well as its value zeroed. A zero with its bit still set
   * would still be written by write() and would still count in compareTo.
   */
  public void clear() {
    setUserIDIsSet(false);
    userID = 0;
    name = null;
    accountName = null;
    portraitURL = null;
    oriPortraitURL = null;
    backgroundURL = null;
    setSexIsSet(false);
    sex = 0;
    setStatusIsSet(false);
    status = 0;
    sign = null;
    remark = null;
    phoneNums = null;
    emails = null;
    setGroupIDIsSet(false);
    groupID = 0;
    setTinyUserTypeIsSet(false);
    tinyUserType = 0;
    setStarBuddyIsSet(false);
    starBuddy = 0;
    setPageIsSet(false);
    page = 0;
    setTimeZoneIsSet(false);
    timeZone = 0;
  }

  /**
   * Returns the stored value whether or not it was set, so an unset userID reads as 0. Use
   * isSetUserID() to tell "unset" apart from a real 0.
   */
  public long getUserID() {
    return this.userID;
  }

  /**
   * Reads bit 0 of the shared bitfield. This bit is set by read(), setFieldValue and
   * setUserIDIsSet.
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
   * Presence of a string field is only its non-null state, so an empty string still counts as set
   * and is written.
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

  public String getBackgroundURL() {
    return this.backgroundURL;
  }

  public boolean isSetBackgroundURL() {
    return this.backgroundURL != null;
  }

  /**
   * As with the other byte fields, an unset sex reads as 0 here; only isSetSex() shows whether the
   * value was ever given.
   */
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

  public String getRemark() {
    return this.remark;
  }

  public boolean isSetRemark() {
    return this.remark != null;
  }

  /**
   * Hands back the bean's own list, not a copy, so changes made through it show up in this bean
   * and in what write() sends.
   */
  public List<String> getPhoneNums() {
    return this.phoneNums;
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

  public long getGroupID() {
    return this.groupID;
  }

  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public byte getTinyUserType() {
    return this.tinyUserType;
  }

  public boolean isSetTinyUserType() {
    return EncodingUtils.testBit(__isset_bitfield, __TINYUSERTYPE_ISSET_ID);
  }

  public void setTinyUserTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TINYUSERTYPE_ISSET_ID, value);
  }

  public byte getStarBuddy() {
    return this.starBuddy;
  }

  public boolean isSetStarBuddy() {
    return EncodingUtils.testBit(__isset_bitfield, __STARBUDDY_ISSET_ID);
  }

  public void setStarBuddyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STARBUDDY_ISSET_ID, value);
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

  public byte getTimeZone() {
    return this.timeZone;
  }

  public boolean isSetTimeZone() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMEZONE_ISSET_ID);
  }

  public void setTimeZoneIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMEZONE_ISSET_ID, value);
  }

  /**
   * For primitive fields, a null value stores 0 and clears the presence bit, and a non-null value
   * is unboxed and marks the field set. A value of the wrong wrapper type throws
   * ClassCastException, for example an Integer passed for USER_ID. Lists are stored as given,
   * without copying.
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
    case BACKGROUND_URL:
      backgroundURL = (String) value;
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
    case REMARK:
      remark = (String) value;
      break;
    case PHONE_NUMS:
      phoneNums = (List<String>) value;
      break;
    case EMAILS:
      emails = (List<String>) value;
      break;
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case TINY_USER_TYPE:
      tinyUserType = value == null ? 0 : (Byte) value;
      setTinyUserTypeIsSet(value != null);
      break;
    case STAR_BUDDY:
      starBuddy = value == null ? 0 : (Byte) value;
      setStarBuddyIsSet(value != null);
      break;
    case PAGE:
      page = value == null ? 0 : (Short) value;
      setPageIsSet(value != null);
      break;
    case TIME_ZONE:
      timeZone = value == null ? 0 : (Byte) value;
      setTimeZoneIsSet(value != null);
      break;
    }
  }

  /**
   * Primitives come back boxed (sex as a Byte, page as a Short) and an unset primitive comes back
   * as 0, not null. Passing a null field throws NullPointerException from the switch.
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
    case BACKGROUND_URL:
      return backgroundURL;
    case SEX:
      return sex;
    case STATUS:
      return status;
    case SIGN:
      return sign;
    case REMARK:
      return remark;
    case PHONE_NUMS:
      return phoneNums;
    case EMAILS:
      return emails;
    case GROUP_ID:
      return groupID;
    case TINY_USER_TYPE:
      return tinyUserType;
    case STAR_BUDDY:
      return starBuddy;
    case PAGE:
      return page;
    case TIME_ZONE:
      return timeZone;
    }
    // Reached only if _Fields gains a constant that has no case above.
    throw new IllegalStateException();
  }

  /**
   * Presence checks are delegated to the per-field isSet methods, so both the bitfield rule and
   * the non-null rule apply here.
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
    case BACKGROUND_URL:
      return isSetBackgroundURL();
    case SEX:
      return isSetSex();
    case STATUS:
      return isSetStatus();
    case SIGN:
      return isSetSign();
    case REMARK:
      return isSetRemark();
    case PHONE_NUMS:
      return isSetPhoneNums();
    case EMAILS:
      return isSetEmails();
    case GROUP_ID:
      return isSetGroupID();
    case TINY_USER_TYPE:
      return isSetTinyUserType();
    case STAR_BUDDY:
      return isSetStarBuddy();
    case PAGE:
      return isSetPage();
    case TIME_ZONE:
      return isSetTimeZone();
    }
    throw new IllegalStateException();
  }

  /**
   * Orders two beans field by field in id order, and the first field that differs decides the
   * result. For each field, an unset value sorts before a set one. Values are compared only when
   * both sides are set. Example: both have userID set, this one 5 and the other 7, so the presence
   * check gives 0 and the value check returns a negative number. A null argument throws
   * NullPointerException at the first other.isSet call.
   */
  public int compareTo(TinyUserBean other) {
    int lastComparison = 0;
    // Boolean.compareTo puts false before true. If this side is set and the other is not, the
    // result is 1.
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    // Short-circuit: when both sides leave userID unset, the value is not compared and the loop of
    // checks moves on to name.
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
    if ((lastComparison = Boolean.valueOf(isSetBackgroundURL()).compareTo(other.isSetBackgroundURL())) != 0) {
      return lastComparison;
    }
    if (isSetBackgroundURL() && (lastComparison = TBaseHelper.compareTo(backgroundURL, other.backgroundURL)) != 0) {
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
    if ((lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark())) != 0) {
      return lastComparison;
    }
    if (isSetRemark() && (lastComparison = TBaseHelper.compareTo(remark, other.remark)) != 0) {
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
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTinyUserType()).compareTo(other.isSetTinyUserType())) != 0) {
      return lastComparison;
    }
    if (isSetTinyUserType() && (lastComparison = TBaseHelper.compareTo(tinyUserType, other.tinyUserType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetStarBuddy()).compareTo(other.isSetStarBuddy())) != 0) {
      return lastComparison;
    }
    if (isSetStarBuddy() && (lastComparison = TBaseHelper.compareTo(starBuddy, other.starBuddy)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPage()).compareTo(other.isSetPage())) != 0) {
      return lastComparison;
    }
    if (isSetPage() && (lastComparison = TBaseHelper.compareTo(page, other.page)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTimeZone()).compareTo(other.isSetTimeZone())) != 0) {
      return lastComparison;
    }
    if (isSetTimeZone() && (lastComparison = TBaseHelper.compareTo(timeZone, other.timeZone)) != 0) {
      return lastComparison;
    }
    // Every field matched in presence and value, so lastComparison is 0 here.
    return lastComparison;
  }

  /**
   * Returns null for an id outside 1 to 17.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields in whatever order the stream gives them until the stop marker. A field whose id
   * and type match is stored, and primitives also get their presence bit set. A type mismatch or
   * an unknown id is skipped with TProtocolUtil.skip, which keeps the stream aligned on the next
   * field. read() never calls clear(), so fields missing from the stream keep whatever values the
   * bean already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // The stop marker written by write() is the only way out of this loop.
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // The type check lets a field with an unexpected type be skipped instead of read with the
        // wrong method.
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
        if (schemeField.type == TType.STRING) {
          backgroundURL = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.BYTE) {
          sex = iprot.readByte();
          setSexIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.BYTE) {
          status = iprot.readByte();
          setStatusIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.STRING) {
          sign = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 10:
        if (schemeField.type == TType.STRING) {
          remark = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 11:
        if (schemeField.type == TType.LIST) {
          // The list header carries the element count, and exactly that many strings are read. The
          // count also sets the initial capacity. The new list replaces any earlier one.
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
      case 12:
        if (schemeField.type == TType.LIST) {
          // Same pattern as phoneNums: the header count drives the loop, and the fresh list
          // replaces the previous value.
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
      case 13:
        if (schemeField.type == TType.I64) {
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 14:
        if (schemeField.type == TType.BYTE) {
          tinyUserType = iprot.readByte();
          setTinyUserTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 15:
        if (schemeField.type == TType.BYTE) {
          starBuddy = iprot.readByte();
          setStarBuddyIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 16:
        if (schemeField.type == TType.I16) {
          page = iprot.readI16();
          setPageIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 17:
        if (schemeField.type == TType.BYTE) {
          timeZone = iprot.readByte();
          setTimeZoneIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Ids outside 1 to 17 are skipped, so a stream with extra fields still decodes.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Called after every field, including skipped ones, to balance readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * userID is written unconditionally, so an unset userID goes out as 0 and a reader of that
   * stream will mark it set. Every other field is written only when present, in id order, followed
   * by the stop marker.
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
    if (isSetBackgroundURL()) {
      oprot.writeFieldBegin(BACKGROUND_URL_FIELD_DESC);
      oprot.writeString(backgroundURL);
      oprot.writeFieldEnd();
    }
    if (isSetSex()) {
      oprot.writeFieldBegin(SEX_FIELD_DESC);
      oprot.writeByte(sex);
      oprot.writeFieldEnd();
    }
    if (isSetStatus()) {
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeByte(status);
      oprot.writeFieldEnd();
    }
    if (isSetSign()) {
      oprot.writeFieldBegin(SIGN_FIELD_DESC);
      oprot.writeString(sign);
      oprot.writeFieldEnd();
    }
    if (isSetRemark()) {
      oprot.writeFieldBegin(REMARK_FIELD_DESC);
      oprot.writeString(remark);
      oprot.writeFieldEnd();
    }
    if (isSetPhoneNums()) {
      oprot.writeFieldBegin(PHONE_NUMS_FIELD_DESC);
      // The header states the element type and count before the elements. read() relies on that
      // count to know how many strings follow.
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
    if (isSetGroupID()) {
      oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
      oprot.writeI64(groupID);
      oprot.writeFieldEnd();
    }
    if (isSetTinyUserType()) {
      oprot.writeFieldBegin(TINY_USER_TYPE_FIELD_DESC);
      oprot.writeByte(tinyUserType);
      oprot.writeFieldEnd();
    }
    if (isSetStarBuddy()) {
      oprot.writeFieldBegin(STAR_BUDDY_FIELD_DESC);
      oprot.writeByte(starBuddy);
      oprot.writeFieldEnd();
    }
    if (isSetPage()) {
      oprot.writeFieldBegin(PAGE_FIELD_DESC);
      oprot.writeI16(page);
      oprot.writeFieldEnd();
    }
    if (isSetTimeZone()) {
      oprot.writeFieldBegin(TIME_ZONE_FIELD_DESC);
      oprot.writeByte(timeZone);
      oprot.writeFieldEnd();
    }
    // Terminates the field list, which is what ends the loop in read().
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Maps each field to its wire id and name. The ids must match the TField descriptors and the
   * case labels in read().
   */
  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userID"),
    NAME((short)2, "name"),
    ACCOUNT_NAME((short)3, "accountName"),
    PORTRAIT_URL((short)4, "portraitURL"),
    ORI_PORTRAIT_URL((short)5, "oriPortraitURL"),
    BACKGROUND_URL((short)6, "backgroundURL"),
    SEX((short)7, "sex"),
    STATUS((short)8, "status"),
    SIGN((short)9, "sign"),
    REMARK((short)10, "remark"),
    PHONE_NUMS((short)11, "phoneNums"),
    EMAILS((short)12, "emails"),
    GROUP_ID((short)13, "groupID"),
    TINY_USER_TYPE((short)14, "tinyUserType"),
    STAR_BUDDY((short)15, "starBuddy"),
    PAGE((short)16, "page"),
    TIME_ZONE((short)17, "timeZone");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the 17 constants. For example, 0 or 18 finds no match and returns null.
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
