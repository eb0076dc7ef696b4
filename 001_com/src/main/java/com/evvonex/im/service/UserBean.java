/*
 * Holds a nine-field user profile, including a nested YMD birthday, and converts it to and from a
 * Thrift protocol stream. Reference fields count as present when non-null. sex and timeZone keep
 * presence bits in one byte, and those bits are set by their setters, by setFieldValue and by
 * read(). The setters return this, so calls can be chained. write() emits the two byte fields on
 * every call whether or not they are set, but emits each reference field only when it is non-null.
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

public class UserBean implements TBase<UserBean, UserBean._Fields>, Serializable, Cloneable, Comparable<UserBean> {
  /**
   * Struct name passed to writeStructBegin at the start of every write().
   */
  private static final TStruct STRUCT_DESC = new TStruct("UserBean");

  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)1);
  private static final TField ACCOUNT_NAME_FIELD_DESC = new TField("accountName", TType.STRING, (short)2);
  private static final TField SEX_FIELD_DESC = new TField("sex", TType.BYTE, (short)3);
  /**
   * birthday travels as a nested struct and is decoded by YMD's own read method.
   */
  private static final TField BIRTHDAY_FIELD_DESC = new TField("birthday", TType.STRUCT, (short)4);
  private static final TField AREA_FIELD_DESC = new TField("area", TType.STRING, (short)5);
  private static final TField PORTRAIT_URL_FIELD_DESC = new TField("portraitURL", TType.STRING, (short)6);
  private static final TField ORI_PORTRAIT_URL_FIELD_DESC = new TField("oriPortraitURL", TType.STRING, (short)7);
  private static final TField TIME_ZONE_FIELD_DESC = new TField("timeZone", TType.BYTE, (short)8);
  private static final TField EXTEND_FIELD_DESC = new TField("extend", TType.STRING, (short)9);

  /**
   * Public fields can be assigned directly. Assigning sex or timeZone this way leaves its presence
   * bit unchanged, which affects isSet and compareTo but not write().
   */
  public String name;
  public String accountName;
  public byte sex;
  public YMD birthday;
  public String area;
  public String portraitURL;
  public String oriPortraitURL;
  public byte timeZone;
  public String extend;
  /**
   * Bit 0 tracks sex and bit 1 tracks timeZone. The other six bits of the byte are never touched.
   */
  private static final int __SEX_ISSET_ID = 0;
  private static final int __TIMEZONE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public UserBean() {}

  /**
   * Strings and the bitfield are copied as they are.
   */
  public UserBean(UserBean other) {
    __isset_bitfield = other.__isset_bitfield;
    name = other.name;
    accountName = other.accountName;
    sex = other.sex;
    // birthday is passed to YMD's copy constructor, so the copy holds its own YMD object instead
    // of sharing the original's.
    if (other.birthday != null) {
      birthday = new YMD(other.birthday);
    }
    area = other.area;
    portraitURL = other.portraitURL;
    oriPortraitURL = other.oriPortraitURL;
    timeZone = other.timeZone;
    extend = other.extend;
  }

  public UserBean deepCopy() {
    return new UserBean(this);
  }

  /**
   * Clears the presence bits together with the values, so isSet and compareTo then see sex and
   * timeZone as absent.
   */
  public void clear() {
    name = null;
    accountName = null;
    setSexIsSet(false);
    sex = 0;
    birthday = null;
    area = null;
    portraitURL = null;
    oriPortraitURL = null;
    setTimeZoneIsSet(false);
    timeZone = 0;
    extend = null;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Each setter returns this, for example new UserBean().setName(n).setSex(s).
   */
  public UserBean setName(String name) {
    this.name = name;
    return this;
  }

  public UserBean setAccountName(String accountName) {
    this.accountName = accountName;
    return this;
  }

  /**
   * Marks sex as set, so isSetSex() and compareTo treat it as present.
   */
  public UserBean setSex(byte sex) {
    this.sex = sex;
    setSexIsSet(true);
    return this;
  }

  public boolean isSetSex() {
    return EncodingUtils.testBit(__isset_bitfield, __SEX_ISSET_ID);
  }

  public void setSexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEX_ISSET_ID, value);
  }

  /**
   * Stores the given YMD reference without copying it, so later changes to that object show up in
   * this bean.
   */
  public UserBean setBirthday(YMD birthday) {
    this.birthday = birthday;
    return this;
  }

  public UserBean setArea(String area) {
    this.area = area;
    return this;
  }

  public UserBean setPortraitURL(String portraitURL) {
    this.portraitURL = portraitURL;
    return this;
  }

  public UserBean setOriPortraitURL(String oriPortraitURL) {
    this.oriPortraitURL = oriPortraitURL;
    return this;
  }

  /**
   * Marks timeZone as set, like setSex does for sex.
   */
  public UserBean setTimeZone(byte timeZone) {
    this.timeZone = timeZone;
    setTimeZoneIsSet(true);
    return this;
  }

  public boolean isSetTimeZone() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMEZONE_ISSET_ID);
  }

  public void setTimeZoneIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMEZONE_ISSET_ID, value);
  }

  public String getExtend() {
    return this.extend;
  }

  public UserBean setExtend(String extend) {
    this.extend = extend;
    return this;
  }

  /**
   * For sex and timeZone, null stores 0 and clears the presence bit. A value of the wrong type
   * throws ClassCastException. birthday is stored as given.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NAME:
      name = (String) value;
      break;
    case ACCOUNT_NAME:
      accountName = (String) value;
      break;
    case SEX:
      sex = value == null ? 0 : (Byte) value;
      setSexIsSet(value != null);
      break;
    case BIRTHDAY:
      birthday = (YMD) value;
      break;
    case AREA:
      area = (String) value;
      break;
    case PORTRAIT_URL:
      portraitURL = (String) value;
      break;
    case ORI_PORTRAIT_URL:
      oriPortraitURL = (String) value;
      break;
    case TIME_ZONE:
      timeZone = value == null ? 0 : (Byte) value;
      setTimeZoneIsSet(value != null);
      break;
    case EXTEND:
      extend = (String) value;
      break;
    }
  }

  /**
   * sex and timeZone come back boxed as Byte, and they read as 0 when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NAME:
      return name;
    case ACCOUNT_NAME:
      return accountName;
    case SEX:
      return sex;
    case BIRTHDAY:
      return birthday;
    case AREA:
      return area;
    case PORTRAIT_URL:
      return portraitURL;
    case ORI_PORTRAIT_URL:
      return oriPortraitURL;
    case TIME_ZONE:
      return timeZone;
    case EXTEND:
      return extend;
    }
    throw new IllegalStateException();
  }

  /**
   * Reference fields are tested inline for null, and the two byte fields are tested through their
   * bits.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case NAME:
      return (name != null);
    case ACCOUNT_NAME:
      return (accountName != null);
    case SEX:
      return isSetSex();
    case BIRTHDAY:
      return (birthday != null);
    case AREA:
      return (area != null);
    case PORTRAIT_URL:
      return (portraitURL != null);
    case ORI_PORTRAIT_URL:
      return (oriPortraitURL != null);
    case TIME_ZONE:
      return isSetTimeZone();
    case EXTEND:
      return (extend != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Same scheme as TinyUserBean: fields are checked in id order, unset sorts before set, and
   * values are compared only when both sides are set. birthday is ordered by YMD's own comparison.
   * Example: this bean has name "a" and the other has name null, so the presence check returns 1.
   */
  public int compareTo(UserBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((name != null)).compareTo((other.name != null))) != 0) {
      return lastComparison;
    }
    if ((name != null) && (lastComparison = TBaseHelper.compareTo(name, other.name)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((accountName != null)).compareTo((other.accountName != null))) != 0) {
      return lastComparison;
    }
    if ((accountName != null) && (lastComparison = TBaseHelper.compareTo(accountName, other.accountName)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSex()).compareTo(other.isSetSex())) != 0) {
      return lastComparison;
    }
    if (isSetSex() && (lastComparison = TBaseHelper.compareTo(sex, other.sex)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((birthday != null)).compareTo((other.birthday != null))) != 0) {
      return lastComparison;
    }
    if ((birthday != null) && (lastComparison = TBaseHelper.compareTo(birthday, other.birthday)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((area != null)).compareTo((other.area != null))) != 0) {
      return lastComparison;
    }
    if ((area != null) && (lastComparison = TBaseHelper.compareTo(area, other.area)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((portraitURL != null)).compareTo((other.portraitURL != null))) != 0) {
      return lastComparison;
    }
    if ((portraitURL != null) && (lastComparison = TBaseHelper.compareTo(portraitURL, other.portraitURL)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((oriPortraitURL != null)).compareTo((other.oriPortraitURL != null))) != 0) {
      return lastComparison;
    }
    if ((oriPortraitURL != null) && (lastComparison = TBaseHelper.compareTo(oriPortraitURL, other.oriPortraitURL)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTimeZone()).compareTo(other.isSetTimeZone())) != 0) {
      return lastComparison;
    }
    if (isSetTimeZone() && (lastComparison = TBaseHelper.compareTo(timeZone, other.timeZone)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((extend != null)).compareTo((other.extend != null))) != 0) {
      return lastComparison;
    }
    if ((extend != null) && (lastComparison = TBaseHelper.compareTo(extend, other.extend)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Loops until the stop marker. It stores each field whose id and type match and skips anything
   * else, so unknown ids (outside 1 to 9) or mismatched types don't break decoding. Fields missing
   * from the stream keep the bean's earlier values.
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
        if (schemeField.type == TType.STRING) {
          name = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          accountName = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          sex = iprot.readByte();
          setSexIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        // A fresh YMD is created before reading into it, so a previous birthday object is replaced
        // rather than overwritten in place.
        if (schemeField.type == TType.STRUCT) {
          birthday = new YMD();
          birthday.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          area = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          portraitURL = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.STRING) {
          oriPortraitURL = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.BYTE) {
          timeZone = iprot.readByte();
          setTimeZoneIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.STRING) {
          extend = iprot.readString();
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
   * Reference fields are written only when non-null. sex and timeZone are always written, so an
   * unset value goes out as 0 and the reader marks it set. The stop marker ends the struct for
   * read().
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if ((name != null)) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    if ((accountName != null)) {
      oprot.writeFieldBegin(ACCOUNT_NAME_FIELD_DESC);
      oprot.writeString(accountName);
      oprot.writeFieldEnd();
    }
    // No presence check here, unlike the string fields.
    oprot.writeFieldBegin(SEX_FIELD_DESC);
    oprot.writeByte(sex);
    oprot.writeFieldEnd();
    if ((birthday != null)) {
      oprot.writeFieldBegin(BIRTHDAY_FIELD_DESC);
      birthday.write(oprot);
      oprot.writeFieldEnd();
    }
    if ((area != null)) {
      oprot.writeFieldBegin(AREA_FIELD_DESC);
      oprot.writeString(area);
      oprot.writeFieldEnd();
    }
    if ((portraitURL != null)) {
      oprot.writeFieldBegin(PORTRAIT_URL_FIELD_DESC);
      oprot.writeString(portraitURL);
      oprot.writeFieldEnd();
    }
    if ((oriPortraitURL != null)) {
      oprot.writeFieldBegin(ORI_PORTRAIT_URL_FIELD_DESC);
      oprot.writeString(oriPortraitURL);
      oprot.writeFieldEnd();
    }
    // Written unconditionally, like sex.
    oprot.writeFieldBegin(TIME_ZONE_FIELD_DESC);
    oprot.writeByte(timeZone);
    oprot.writeFieldEnd();
    if ((extend != null)) {
      oprot.writeFieldBegin(EXTEND_FIELD_DESC);
      oprot.writeString(extend);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Wire ids 1 to 9. They must match the TField descriptors and the case labels in read().
   */
  public enum _Fields implements TFieldIdEnum {
    NAME((short)1, "name"),
    ACCOUNT_NAME((short)2, "accountName"),
    SEX((short)3, "sex"),
    BIRTHDAY((short)4, "birthday"),
    AREA((short)5, "area"),
    PORTRAIT_URL((short)6, "portraitURL"),
    ORI_PORTRAIT_URL((short)7, "oriPortraitURL"),
    TIME_ZONE((short)8, "timeZone"),
    EXTEND((short)9, "extend");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the nine constants. Returns null for ids outside 1 to 9, for example 0 or
     * 10.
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
