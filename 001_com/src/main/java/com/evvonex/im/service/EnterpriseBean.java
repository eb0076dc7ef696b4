/*
 * Holds one enterprise record of twenty-one optional fields and converts it to and from Thrift
 * protocols. The ten numeric fields keep their presence in one shared bit field. The eleven string
 * fields count as present only while they are non-null. Equality, hashing, ordering, toString and
 * both wire schemes check presence before they use a value. Reading and writing go through a
 * static map of scheme factories: tagged fields for ordinary protocols, and a bitset-prefixed
 * tuple layout for the tuple protocol. Java serialization goes through the same Thrift write and
 * read, using the compact protocol.
 */
package com.evvonex.im.service;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A Thrift struct with public fields and fluent setters. Presence is kept in __isset_bitfield for
 * numbers and by non-null for strings, and every comparison, hash and wire format depends on it.
 * Assigning a public numeric field directly changes the value but not its presence bit, so such a
 * value is not written, compared or hashed until the matching IsSet method marks it present.
 */
public class EnterpriseBean
  implements TBase<EnterpriseBean, EnterpriseBean._Fields>, Serializable, Cloneable, Comparable<EnterpriseBean>
{
  /**
   * Bit positions inside __isset_bitfield for the numeric fields: enterpriseID 0, sector 1,
   * sectorDetail 2, type 3, provinceID 4, cityID 5, areaID 6, status 7, creationDate 8,
   * updatedDate 9. The accessor methods use these same numbers as literals, so a change here must
   * be made there as well. Ten bits fit in the short bitfield with six to spare.
   */
  private static final int __AREAID_ISSET_ID = 6;
  private static final int __CITYID_ISSET_ID = 5;
  private static final int __CREATIONDATE_ISSET_ID = 8;
  private static final int __ENTERPRISEID_ISSET_ID = 0;
  private static final int __PROVINCEID_ISSET_ID = 4;
  private static final int __SECTORDETAIL_ISSET_ID = 2;
  private static final int __SECTOR_ISSET_ID = 1;
  private static final int __STATUS_ISSET_ID = 7;
  private static final int __TYPE_ISSET_ID = 3;
  private static final int __UPDATEDDATE_ISSET_ID = 9;
  /**
   * Descriptors used by the standard scheme when writing. Each field descriptor pairs a name with
   * a Thrift TType code and a field id. The codes are 10 for i64, 11 for string and 3 for byte.
   * The ids 1 to 21 are what actually go on the wire, so renumbering one makes data unreadable for
   * any peer that still uses the old id.
   */
  private static final TStruct STRUCT_DESC = new TStruct("EnterpriseBean");
  private static final TField ENTERPRISE_ID_FIELD_DESC = new TField("enterpriseID", (byte)10, (short)1);
  private static final TField FULL_NAME_FIELD_DESC = new TField("fullName", (byte)11, (short)2);
  private static final TField SHORT_NAME_FIELD_DESC = new TField("shortName", (byte)11, (short)3);
  private static final TField KEY_WORDS_FIELD_DESC = new TField("keyWords", (byte)11, (short)4);
  private static final TField SECTOR_FIELD_DESC = new TField("sector", (byte)10, (short)5);
  private static final TField SECTOR_DETAIL_FIELD_DESC = new TField("sectorDetail", (byte)10, (short)6);
  private static final TField TYPE_FIELD_DESC = new TField("type", (byte)3, (short)7);
  private static final TField PROVINCE_ID_FIELD_DESC = new TField("provinceID", (byte)10, (short)8);
  private static final TField CITY_ID_FIELD_DESC = new TField("cityID", (byte)10, (short)9);
  private static final TField AREA_ID_FIELD_DESC = new TField("areaID", (byte)10, (short)10);
  private static final TField ADDRESS_FIELD_DESC = new TField("address", (byte)11, (short)11);
  private static final TField POSTCODE_FIELD_DESC = new TField("postcode", (byte)11, (short)12);
  private static final TField PHONE_FIELD_DESC = new TField("phone", (byte)11, (short)13);
  private static final TField FAX_FIELD_DESC = new TField("fax", (byte)11, (short)14);
  private static final TField EMAIL_FIELD_DESC = new TField("email", (byte)11, (short)15);
  private static final TField HOMEPAGE_FIELD_DESC = new TField("homepage", (byte)11, (short)16);
  private static final TField INTRODUCTION_FIELD_DESC = new TField("introduction", (byte)11, (short)17);
  private static final TField LOG_URL_FIELD_DESC = new TField("logUrl", (byte)11, (short)18);
  private static final TField STATUS_FIELD_DESC = new TField("status", (byte)3, (short)19);
  private static final TField CREATION_DATE_FIELD_DESC = new TField("creationDate", (byte)10, (short)20);
  private static final TField UPDATED_DATE_FIELD_DESC = new TField("updatedDate", (byte)10, (short)21);
  /**
   * Maps the scheme class that a protocol reports to the factory that serves it. read and write
   * look up the key with getScheme() on each call. The entries are added in the static block at
   * the end of the class, before any instance can be read or written.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * One presence bit per numeric field, at the positions listed above. Zero means every numeric
   * field is unset, which is the state of a new instance. The copy constructor copies it whole,
   * and readObject resets it to zero before reading.
   */
  private short __isset_bitfield = 0;
  /**
   * Lists all twenty-one fields, so every field is optional. It is filled in the static block, in
   * the same order as the field ids.
   */
  private static final _Fields[] optionals;
  /**
   * Public for direct access. Numeric values here keep whatever was last stored, even after an
   * unset, so the isSet methods, not these values, decide whether a field counts.
   */
  public long enterpriseID;
  public String fullName;
  public String shortName;
  public String keyWords;
  public long sector;
  public long sectorDetail;
  public byte type;
  public long provinceID;
  public long cityID;
  public long areaID;
  public String address;
  public String postcode;
  public String phone;
  public String fax;
  public String email;
  public String homepage;
  public String introduction;
  public String logUrl;
  public byte status;
  public long creationDate;
  public long updatedDate;
  /**
   * Field metadata keyed by _Fields, built once in the static block and wrapped unmodifiable so
   * callers cannot alter it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  /**
   * Leaves every numeric presence bit clear and every string null, so no field is set and equals
   * treats two new instances as equal.
   */
  public EnterpriseBean()
  {
  }

  /**
   * Copies the presence bits first, then each value. Numbers are copied unconditionally because
   * their presence already came over with the bitfield. Strings are copied by reference only when
   * non-null; a null source leaves the target null, so the outcome matches a plain copy. Strings
   * are immutable, so sharing them does not tie the two instances together.
   */
  public EnterpriseBean(EnterpriseBean other)
  {
    __isset_bitfield = other.__isset_bitfield;
    enterpriseID = other.enterpriseID;
    if (other.isSetFullName()) {
      fullName = other.fullName;
    }
    if (other.isSetShortName()) {
      shortName = other.shortName;
    }
    if (other.isSetKeyWords()) {
      keyWords = other.keyWords;
    }
    sector = other.sector;
    sectorDetail = other.sectorDetail;
    type = other.type;
    provinceID = other.provinceID;
    cityID = other.cityID;
    areaID = other.areaID;
    if (other.isSetAddress()) {
      address = other.address;
    }
    if (other.isSetPostcode()) {
      postcode = other.postcode;
    }
    if (other.isSetPhone()) {
      phone = other.phone;
    }
    if (other.isSetFax()) {
      fax = other.fax;
    }
    if (other.isSetEmail()) {
      email = other.email;
    }
    if (other.isSetHomepage()) {
      homepage = other.homepage;
    }
    if (other.isSetIntroduction()) {
      introduction = other.introduction;
    }
    if (other.isSetLogUrl()) {
      logUrl = other.logUrl;
    }

    status = other.status;
    creationDate = other.creationDate;
    updatedDate = other.updatedDate;
  }

  /**
   * Returns an independent instance through the copy constructor. All fields are primitives or
   * immutable strings, so no nested copying is needed.
   */
  public EnterpriseBean deepCopy()
  {
    return new EnterpriseBean(this);
  }

  /**
   * Returns the instance to the state of a new one. Each numeric field has its bit cleared and its
   * value zeroed, and each string is nulled. After this, equals with a new EnterpriseBean() is
   * true and hashCode matches it.
   */
  public void clear()
  {
    setEnterpriseIDIsSet(false);
    enterpriseID = 0L;
    fullName = null;
    shortName = null;
    keyWords = null;
    setSectorIsSet(false);
    sector = 0L;
    setSectorDetailIsSet(false);
    sectorDetail = 0L;
    setTypeIsSet(false);
    type = 0;
    setProvinceIDIsSet(false);
    provinceID = 0L;
    setCityIDIsSet(false);
    cityID = 0L;
    setAreaIDIsSet(false);
    areaID = 0L;
    address = null;
    postcode = null;
    phone = null;
    fax = null;
    email = null;
    homepage = null;
    introduction = null;
    logUrl = null;

    setStatusIsSet(false);
    status = 0;
    setCreationDateIsSet(false);
    creationDate = 0L;
    setUpdatedDateIsSet(false);
    updatedDate = 0L;
  }

  /**
   * Returns the stored value whether or not the field is set; a value never set reads as 0, so
   * check isSetEnterpriseID to tell the two apart.
   */
  public long getEnterpriseID()
  {
    return enterpriseID;
  }

  /**
   * Stores the value and sets bit 0, then returns this so calls can chain. Example: new
   * EnterpriseBean().setEnterpriseID(7).setStatus((byte)1) sets bits 0 and 7, so __isset_bitfield
   * becomes 1 + 128 = 129.
   */
  public EnterpriseBean setEnterpriseID(long enterpriseID) {
    this.enterpriseID = enterpriseID;
    setEnterpriseIDIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The old value stays in enterpriseID, and getEnterpriseID still
   * returns it, but equals, hashCode, compareTo, toString and both schemes now ignore it.
   */
  public void unsetEnterpriseID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
  }

  public boolean isSetEnterpriseID()
  {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  /**
   * Sets or clears bit 0 without touching the value. Both schemes call it with true right after
   * assigning enterpriseID directly from the wire.
   */
  public void setEnterpriseIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public String getFullName()
  {
    return fullName;
  }

  /**
   * Presence for strings is the value itself, so passing null here has the same effect as
   * unsetFullName.
   */
  public EnterpriseBean setFullName(String fullName) {
    this.fullName = fullName;
    return this;
  }

  public void unsetFullName() {
    fullName = null;
  }

  public boolean isSetFullName()
  {
    return fullName != null;
  }

  /**
   * Only false has an effect, because a string is present exactly when non-null. A call with true
   * leaves fullName as it is, and presence then depends on whether the value already assigned is
   * non-null.
   */
  public void setFullNameIsSet(boolean value) {
    if (!value)
      fullName = null;
  }

  public String getShortName()
  {
    return shortName;
  }

  /**
   * Same presence rule as fullName: non-null means set, and passing null unsets.
   */
  public EnterpriseBean setShortName(String shortName) {
    this.shortName = shortName;
    return this;
  }

  public void unsetShortName() {
    shortName = null;
  }

  public boolean isSetShortName()
  {
    return shortName != null;
  }

  public void setShortNameIsSet(boolean value) {
    if (!value)
      shortName = null;
  }

  public String getKeyWords()
  {
    return keyWords;
  }

  /**
   * keyWords follows the same presence rule: present while non-null.
   */
  public EnterpriseBean setKeyWords(String keyWords) {
    this.keyWords = keyWords;
    return this;
  }

  public void unsetKeyWords() {
    keyWords = null;
  }

  public boolean isSetKeyWords()
  {
    return keyWords != null;
  }

  public void setKeyWordsIsSet(boolean value) {
    if (!value)
      keyWords = null;
  }

  public long getSector()
  {
    return sector;
  }

  /**
   * Stores sector and sets bit 1; unsetSector clears only that bit and keeps the stored number.
   */
  public EnterpriseBean setSector(long sector) {
    this.sector = sector;
    setSectorIsSet(true);
    return this;
  }

  public void unsetSector() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 1);
  }

  public boolean isSetSector()
  {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  public void setSectorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
  }

  public long getSectorDetail()
  {
    return sectorDetail;
  }

  /**
   * Stores sectorDetail and sets bit 2 of the shared bitfield.
   */
  public EnterpriseBean setSectorDetail(long sectorDetail) {
    this.sectorDetail = sectorDetail;
    setSectorDetailIsSet(true);
    return this;
  }

  public void unsetSectorDetail() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 2);
  }

  public boolean isSetSectorDetail()
  {
    return EncodingUtils.testBit(__isset_bitfield, 2);
  }

  public void setSectorDetailIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
  }

  public byte getType()
  {
    return type;
  }

  /**
   * Stores the byte and sets bit 3. On the wire the field is a Thrift byte, so values range from
   * -128 to 127.
   */
  public EnterpriseBean setType(byte type) {
    this.type = type;
    setTypeIsSet(true);
    return this;
  }

  public void unsetType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 3);
  }

  public boolean isSetType()
  {
    return EncodingUtils.testBit(__isset_bitfield, 3);
  }

  public void setTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, value);
  }

  public long getProvinceID()
  {
    return provinceID;
  }

  /**
   * Stores provinceID and sets bit 4.
   */
  public EnterpriseBean setProvinceID(long provinceID) {
    this.provinceID = provinceID;
    setProvinceIDIsSet(true);
    return this;
  }

  public void unsetProvinceID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 4);
  }

  public boolean isSetProvinceID()
  {
    return EncodingUtils.testBit(__isset_bitfield, 4);
  }

  public void setProvinceIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 4, value);
  }

  public long getCityID()
  {
    return cityID;
  }

  /**
   * Stores cityID and sets bit 5.
   */
  public EnterpriseBean setCityID(long cityID) {
    this.cityID = cityID;
    setCityIDIsSet(true);
    return this;
  }

  public void unsetCityID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 5);
  }

  public boolean isSetCityID()
  {
    return EncodingUtils.testBit(__isset_bitfield, 5);
  }

  public void setCityIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 5, value);
  }

  public long getAreaID()
  {
    return areaID;
  }

  /**
   * Stores areaID and sets bit 6.
   */
  public EnterpriseBean setAreaID(long areaID) {
    this.areaID = areaID;
    setAreaIDIsSet(true);
    return this;
  }

  public void unsetAreaID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 6);
  }

  public boolean isSetAreaID()
  {
    return EncodingUtils.testBit(__isset_bitfield, 6);
  }

  public void setAreaIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 6, value);
  }

  public String getAddress()
  {
    return address;
  }

  /**
   * address, postcode, phone, fax, email, homepage, introduction and logUrl all follow the string
   * rule: setting null is an unset, and any non-null string, including an empty one, counts as
   * present.
   */
  public EnterpriseBean setAddress(String address) {
    this.address = address;
    return this;
  }

  public void unsetAddress() {
    address = null;
  }

  public boolean isSetAddress()
  {
    return address != null;
  }

  public void setAddressIsSet(boolean value) {
    if (!value)
      address = null;
  }

  public String getPostcode()
  {
    return postcode;
  }

  public EnterpriseBean setPostcode(String postcode) {
    this.postcode = postcode;
    return this;
  }

  public void unsetPostcode() {
    postcode = null;
  }

  public boolean isSetPostcode()
  {
    return postcode != null;
  }

  public void setPostcodeIsSet(boolean value) {
    if (!value)
      postcode = null;
  }

  public String getPhone()
  {
    return phone;
  }

  public EnterpriseBean setPhone(String phone) {
    this.phone = phone;
    return this;
  }

  public void unsetPhone() {
    phone = null;
  }

  public boolean isSetPhone()
  {
    return phone != null;
  }

  public void setPhoneIsSet(boolean value) {
    if (!value)
      phone = null;
  }

  public String getFax()
  {
    return fax;
  }

  public EnterpriseBean setFax(String fax) {
    this.fax = fax;
    return this;
  }

  public void unsetFax() {
    fax = null;
  }

  public boolean isSetFax()
  {
    return fax != null;
  }

  public void setFaxIsSet(boolean value) {
    if (!value)
      fax = null;
  }

  public String getEmail()
  {
    return email;
  }

  public EnterpriseBean setEmail(String email) {
    this.email = email;
    return this;
  }

  public void unsetEmail() {
    email = null;
  }

  public boolean isSetEmail()
  {
    return email != null;
  }

  public void setEmailIsSet(boolean value) {
    if (!value)
      email = null;
  }

  public String getHomepage()
  {
    return homepage;
  }

  public EnterpriseBean setHomepage(String homepage) {
    this.homepage = homepage;
    return this;
  }

  public void unsetHomepage() {
    homepage = null;
  }

  public boolean isSetHomepage()
  {
    return homepage != null;
  }

  public void setHomepageIsSet(boolean value) {
    if (!value)
      homepage = null;
  }

  public String getIntroduction()
  {
    return introduction;
  }

  public EnterpriseBean setIntroduction(String introduction) {
    this.introduction = introduction;
    return this;
  }

  public void unsetIntroduction() {
    introduction = null;
  }

  public boolean isSetIntroduction()
  {
    return introduction != null;
  }

  public void setIntroductionIsSet(boolean value) {
    if (!value)
      introduction = null;
  }

  public String getLogUrl()
  {
    return logUrl;
  }

  public EnterpriseBean setLogUrl(String logUrl) {
    this.logUrl = logUrl;
    return this;
  }

  public void unsetLogUrl() {
    logUrl = null;
  }

  public boolean isSetLogUrl()
  {
    return logUrl != null;
  }

  public void setLogUrlIsSet(boolean value) {
    if (!value)
      logUrl = null;
  }

  public byte getStatus()
  {
    return status;
  }

  /**
   * Stores the byte and sets bit 7; like type, it travels as a single Thrift byte.
   */
  public EnterpriseBean setStatus(byte status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 7);
  }

  public boolean isSetStatus()
  {
    return EncodingUtils.testBit(__isset_bitfield, 7);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 7, value);
  }

  public long getCreationDate()
  {
    return creationDate;
  }

  /**
   * Stores creationDate and sets bit 8. The value is an opaque i64 that this class never
   * interprets.
   */
  public EnterpriseBean setCreationDate(long creationDate) {
    this.creationDate = creationDate;
    setCreationDateIsSet(true);
    return this;
  }

  public void unsetCreationDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 8);
  }

  public boolean isSetCreationDate()
  {
    return EncodingUtils.testBit(__isset_bitfield, 8);
  }

  public void setCreationDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 8, value);
  }

  public long getUpdatedDate()
  {
    return updatedDate;
  }

  /**
   * Stores updatedDate and sets bit 9, the highest bit in use.
   */
  public EnterpriseBean setUpdatedDate(long updatedDate) {
    this.updatedDate = updatedDate;
    setUpdatedDateIsSet(true);
    return this;
  }

  public void unsetUpdatedDate() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 9);
  }

  public boolean isSetUpdatedDate()
  {
    return EncodingUtils.testBit(__isset_bitfield, 9);
  }

  public void setUpdatedDateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 9, value);
  }

  /**
   * Generic setter keyed by field. value must be the boxed type of that field: Long for i64
   * fields, Byte for type and status, String for the rest. For example, an Integer passed for
   * ENTERPRISE_ID fails the Long cast with ClassCastException. A null value unsets the field, and
   * a null field makes the enum switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case ENTERPRISE_ID:
      if (value == null)
        unsetEnterpriseID();
      else {
        setEnterpriseID(((Long)value).longValue());
      }
      break;
    case FULL_NAME:
      if (value == null)
        unsetFullName();
      else {
        setFullName((String)value);
      }
      break;
    case SHORT_NAME:
      if (value == null)
        unsetShortName();
      else {
        setShortName((String)value);
      }
      break;
    case KEY_WORDS:
      if (value == null)
        unsetKeyWords();
      else {
        setKeyWords((String)value);
      }
      break;
    case SECTOR:
      if (value == null)
        unsetSector();
      else {
        setSector(((Long)value).longValue());
      }
      break;
    case SECTOR_DETAIL:
      if (value == null)
        unsetSectorDetail();
      else {
        setSectorDetail(((Long)value).longValue());
      }
      break;
    case TYPE:
      if (value == null)
        unsetType();
      else {
        setType(((Byte)value).byteValue());
      }
      break;
    case PROVINCE_ID:
      if (value == null)
        unsetProvinceID();
      else {
        setProvinceID(((Long)value).longValue());
      }
      break;
    case CITY_ID:
      if (value == null)
        unsetCityID();
      else {
        setCityID(((Long)value).longValue());
      }
      break;
    case AREA_ID:
      if (value == null)
        unsetAreaID();
      else {
        setAreaID(((Long)value).longValue());
      }
      break;
    case ADDRESS:
      if (value == null)
        unsetAddress();
      else {
        setAddress((String)value);
      }
      break;
    case POSTCODE:
      if (value == null)
        unsetPostcode();
      else {
        setPostcode((String)value);
      }
      break;
    case PHONE:
      if (value == null)
        unsetPhone();
      else {
        setPhone((String)value);
      }
      break;
    case FAX:
      if (value == null)
        unsetFax();
      else {
        setFax((String)value);
      }
      break;
    case EMAIL:
      if (value == null)
        unsetEmail();
      else {
        setEmail((String)value);
      }
      break;
    case HOMEPAGE:
      if (value == null)
        unsetHomepage();
      else {
        setHomepage((String)value);
      }
      break;
    case INTRODUCTION:
      if (value == null)
        unsetIntroduction();
      else {
        setIntroduction((String)value);
      }
      break;
    case LOG_URL:
      if (value == null)
        unsetLogUrl();
      else {
        setLogUrl((String)value);
      }
      break;
    case STATUS:
      if (value == null)
        unsetStatus();
      else {
        setStatus(((Byte)value).byteValue());
      }
      break;
    case CREATION_DATE:
      if (value == null)
        unsetCreationDate();
      else {
        setCreationDate(((Long)value).longValue());
      }
      break;
    case UPDATED_DATE:
      if (value == null)
        unsetUpdatedDate();
      else
        setUpdatedDate(((Long)value).longValue());
      break;
    }
  }

  /**
   * Returns the current value boxed as Long or Byte, or the string itself. An unset numeric field
   * still yields its stored number (0 on a new instance) rather than null, so callers must use
   * isSet to test presence. The exception after the switch is reached only if a constant has no
   * case.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case ENTERPRISE_ID:
      return Long.valueOf(getEnterpriseID());

    case FULL_NAME:
      return getFullName();

    case SHORT_NAME:
      return getShortName();

    case KEY_WORDS:
      return getKeyWords();

    case SECTOR:
      return Long.valueOf(getSector());

    case SECTOR_DETAIL:
      return Long.valueOf(getSectorDetail());

    case TYPE:
      return Byte.valueOf(getType());

    case PROVINCE_ID:
      return Long.valueOf(getProvinceID());

    case CITY_ID:
      return Long.valueOf(getCityID());

    case AREA_ID:
      return Long.valueOf(getAreaID());

    case ADDRESS:
      return getAddress();

    case POSTCODE:
      return getPostcode();

    case PHONE:
      return getPhone();

    case FAX:
      return getFax();

    case EMAIL:
      return getEmail();

    case HOMEPAGE:
      return getHomepage();

    case INTRODUCTION:
      return getIntroduction();

    case LOG_URL:
      return getLogUrl();

    case STATUS:
      return Byte.valueOf(getStatus());

    case CREATION_DATE:
      return Long.valueOf(getCreationDate());

    case UPDATED_DATE:
      return Long.valueOf(getUpdatedDate());
    }
    throw new IllegalStateException();
  }

  /**
   * Dispatches to the per-field presence check. Unlike getFieldValue, it rejects a null field
   * explicitly with IllegalArgumentException.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field)
    {
    case ENTERPRISE_ID:
      return isSetEnterpriseID();
    case FULL_NAME:
      return isSetFullName();
    case SHORT_NAME:
      return isSetShortName();
    case KEY_WORDS:
      return isSetKeyWords();
    case SECTOR:
      return isSetSector();
    case SECTOR_DETAIL:
      return isSetSectorDetail();
    case TYPE:
      return isSetType();
    case PROVINCE_ID:
      return isSetProvinceID();
    case CITY_ID:
      return isSetCityID();
    case AREA_ID:
      return isSetAreaID();
    case ADDRESS:
      return isSetAddress();
    case POSTCODE:
      return isSetPostcode();
    case PHONE:
      return isSetPhone();
    case FAX:
      return isSetFax();
    case EMAIL:
      return isSetEmail();
    case HOMEPAGE:
      return isSetHomepage();
    case INTRODUCTION:
      return isSetIntroduction();
    case LOG_URL:
      return isSetLogUrl();
    case STATUS:
      return isSetStatus();
    case CREATION_DATE:
      return isSetCreationDate();
    case UPDATED_DATE:
      return isSetUpdatedDate();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts any object; anything that is null or not an EnterpriseBean is unequal, and everything
   * else goes to the typed overload.
   */
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof EnterpriseBean)))
      return false;
    return equals((EnterpriseBean)that);
  }

  /**
   * For each field in id order: if neither side has it set, the values are ignored; if only one
   * side has it, the result is false; if both have it, the values must match. Example: two beans
   * that both hold sector 0 but where only one called setSector are unequal, while two beans that
   * differ only in a stale value left by an unset are equal.
   */
  public boolean equals(EnterpriseBean that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_enterpriseID = isSetEnterpriseID();
    boolean that_present_enterpriseID = that.isSetEnterpriseID();
    if ((this_present_enterpriseID) || (that_present_enterpriseID)) {
      if ((!this_present_enterpriseID) || (!that_present_enterpriseID))
        return false;
      if (enterpriseID != that.enterpriseID) {
        return false;
      }
    }
    boolean this_present_fullName = isSetFullName();
    boolean that_present_fullName = that.isSetFullName();
    if ((this_present_fullName) || (that_present_fullName)) {
      if ((!this_present_fullName) || (!that_present_fullName))
        return false;
      // Safe from null here only because presence for strings means non-null, so both sides are
      // known to hold a string at this point.
      if (!fullName.equals(that.fullName)) {
        return false;
      }
    }
    boolean this_present_shortName = isSetShortName();
    boolean that_present_shortName = that.isSetShortName();
    if ((this_present_shortName) || (that_present_shortName)) {
      if ((!this_present_shortName) || (!that_present_shortName))
        return false;
      if (!shortName.equals(that.shortName)) {
        return false;
      }
    }
    boolean this_present_keyWords = isSetKeyWords();
    boolean that_present_keyWords = that.isSetKeyWords();
    if ((this_present_keyWords) || (that_present_keyWords)) {
      if ((!this_present_keyWords) || (!that_present_keyWords))
        return false;
      if (!keyWords.equals(that.keyWords)) {
        return false;
      }
    }
    boolean this_present_sector = isSetSector();
    boolean that_present_sector = that.isSetSector();
    if ((this_present_sector) || (that_present_sector)) {
      if ((!this_present_sector) || (!that_present_sector))
        return false;
      if (sector != that.sector) {
        return false;
      }
    }
    boolean this_present_sectorDetail = isSetSectorDetail();
    boolean that_present_sectorDetail = that.isSetSectorDetail();
    if ((this_present_sectorDetail) || (that_present_sectorDetail)) {
      if ((!this_present_sectorDetail) || (!that_present_sectorDetail))
        return false;
      if (sectorDetail != that.sectorDetail) {
        return false;
      }
    }
    boolean this_present_type = isSetType();
    boolean that_present_type = that.isSetType();
    if ((this_present_type) || (that_present_type)) {
      if ((!this_present_type) || (!that_present_type))
        return false;
      if (type != that.type) {
        return false;
      }
    }
    boolean this_present_provinceID = isSetProvinceID();
    boolean that_present_provinceID = that.isSetProvinceID();
    if ((this_present_provinceID) || (that_present_provinceID)) {
      if ((!this_present_provinceID) || (!that_present_provinceID))
        return false;
      if (provinceID != that.provinceID) {
        return false;
      }
    }
    boolean this_present_cityID = isSetCityID();
    boolean that_present_cityID = that.isSetCityID();
    if ((this_present_cityID) || (that_present_cityID)) {
      if ((!this_present_cityID) || (!that_present_cityID))
        return false;
      if (cityID != that.cityID) {
        return false;
      }
    }
    boolean this_present_areaID = isSetAreaID();
    boolean that_present_areaID = that.isSetAreaID();
    if ((this_present_areaID) || (that_present_areaID)) {
      if ((!this_present_areaID) || (!that_present_areaID))
        return false;
      if (areaID != that.areaID) {
        return false;
      }
    }
    boolean this_present_address = isSetAddress();
    boolean that_present_address = that.isSetAddress();
    if ((this_present_address) || (that_present_address)) {
      if ((!this_present_address) || (!that_present_address))
        return false;
      if (!address.equals(that.address)) {
        return false;
      }
    }
    boolean this_present_postcode = isSetPostcode();
    boolean that_present_postcode = that.isSetPostcode();
    if ((this_present_postcode) || (that_present_postcode)) {
      if ((!this_present_postcode) || (!that_present_postcode))
        return false;
      if (!postcode.equals(that.postcode)) {
        return false;
      }
    }
    boolean this_present_phone = isSetPhone();
    boolean that_present_phone = that.isSetPhone();
    if ((this_present_phone) || (that_present_phone)) {
      if ((!this_present_phone) || (!that_present_phone))
        return false;
      if (!phone.equals(that.phone)) {
        return false;
      }
    }
    boolean this_present_fax = isSetFax();
    boolean that_present_fax = that.isSetFax();
    if ((this_present_fax) || (that_present_fax)) {
      if ((!this_present_fax) || (!that_present_fax))
        return false;
      if (!fax.equals(that.fax)) {
        return false;
      }
    }
    boolean this_present_email = isSetEmail();
    boolean that_present_email = that.isSetEmail();
    if ((this_present_email) || (that_present_email)) {
      if ((!this_present_email) || (!that_present_email))
        return false;
      if (!email.equals(that.email)) {
        return false;
      }
    }
    boolean this_present_homepage = isSetHomepage();
    boolean that_present_homepage = that.isSetHomepage();
    if ((this_present_homepage) || (that_present_homepage)) {
      if ((!this_present_homepage) || (!that_present_homepage))
        return false;
      if (!homepage.equals(that.homepage)) {
        return false;
      }
    }
    boolean this_present_introduction = isSetIntroduction();
    boolean that_present_introduction = that.isSetIntroduction();
    if ((this_present_introduction) || (that_present_introduction)) {
      if ((!this_present_introduction) || (!that_present_introduction))
        return false;
      if (!introduction.equals(that.introduction)) {
        return false;
      }
    }
    boolean this_present_logUrl = isSetLogUrl();
    boolean that_present_logUrl = that.isSetLogUrl();
    if ((this_present_logUrl) || (that_present_logUrl)) {
      if ((!this_present_logUrl) || (!that_present_logUrl))
        return false;
      if (!logUrl.equals(that.logUrl)) {
        return false;
      }
    }
    boolean this_present_status = isSetStatus();
    boolean that_present_status = that.isSetStatus();
    if ((this_present_status) || (that_present_status)) {
      if ((!this_present_status) || (!that_present_status))
        return false;
      if (status != that.status) {
        return false;
      }
    }
    boolean this_present_creationDate = isSetCreationDate();
    boolean that_present_creationDate = that.isSetCreationDate();
    if ((this_present_creationDate) || (that_present_creationDate)) {
      if ((!this_present_creationDate) || (!that_present_creationDate))
        return false;
      if (creationDate != that.creationDate) {
        return false;
      }
    }
    boolean this_present_updatedDate = isSetUpdatedDate();
    boolean that_present_updatedDate = that.isSetUpdatedDate();
    if ((this_present_updatedDate) || (that_present_updatedDate)) {
      if ((!this_present_updatedDate) || (!that_present_updatedDate))
        return false;
      if (updatedDate != that.updatedDate) {
        return false;
      }
    }
    return true;
  }

  /**
   * Builds a list holding, for each field in id order, a Boolean presence flag and then the value
   * if present, and returns the List hash. This uses the same presence-then-value rule as equals,
   * so equal beans hash alike and stale values of unset fields never count. A new instance hashes
   * a list of twenty-one FALSE entries.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_enterpriseID = isSetEnterpriseID();
    list.add(Boolean.valueOf(present_enterpriseID));
    if (present_enterpriseID)
      list.add(Long.valueOf(enterpriseID));
    boolean present_fullName = isSetFullName();
    list.add(Boolean.valueOf(present_fullName));
    if (present_fullName)
      list.add(fullName);
    boolean present_shortName = isSetShortName();
    list.add(Boolean.valueOf(present_shortName));
    if (present_shortName)
      list.add(shortName);
    boolean present_keyWords = isSetKeyWords();
    list.add(Boolean.valueOf(present_keyWords));
    if (present_keyWords)
      list.add(keyWords);
    boolean present_sector = isSetSector();
    list.add(Boolean.valueOf(present_sector));
    if (present_sector)
      list.add(Long.valueOf(sector));
    boolean present_sectorDetail = isSetSectorDetail();
    list.add(Boolean.valueOf(present_sectorDetail));
    if (present_sectorDetail)
      list.add(Long.valueOf(sectorDetail));
    boolean present_type = isSetType();
    list.add(Boolean.valueOf(present_type));
    if (present_type)
      list.add(Byte.valueOf(type));
    boolean present_provinceID = isSetProvinceID();
    list.add(Boolean.valueOf(present_provinceID));
    if (present_provinceID)
      list.add(Long.valueOf(provinceID));
    boolean present_cityID = isSetCityID();
    list.add(Boolean.valueOf(present_cityID));
    if (present_cityID)
      list.add(Long.valueOf(cityID));
    boolean present_areaID = isSetAreaID();
    list.add(Boolean.valueOf(present_areaID));
    if (present_areaID)
      list.add(Long.valueOf(areaID));
    boolean present_address = isSetAddress();
    list.add(Boolean.valueOf(present_address));
    if (present_address)
      list.add(address);
    boolean present_postcode = isSetPostcode();
    list.add(Boolean.valueOf(present_postcode));
    if (present_postcode)
      list.add(postcode);
    boolean present_phone = isSetPhone();
    list.add(Boolean.valueOf(present_phone));
    if (present_phone)
      list.add(phone);
    boolean present_fax = isSetFax();
    list.add(Boolean.valueOf(present_fax));
    if (present_fax)
      list.add(fax);
    boolean present_email = isSetEmail();
    list.add(Boolean.valueOf(present_email));
    if (present_email)
      list.add(email);
    boolean present_homepage = isSetHomepage();
    list.add(Boolean.valueOf(present_homepage));
    if (present_homepage)
      list.add(homepage);
    boolean present_introduction = isSetIntroduction();
    list.add(Boolean.valueOf(present_introduction));
    if (present_introduction)
      list.add(introduction);
    boolean present_logUrl = isSetLogUrl();
    list.add(Boolean.valueOf(present_logUrl));
    if (present_logUrl)
      list.add(logUrl);
    boolean present_status = isSetStatus();
    list.add(Boolean.valueOf(present_status));
    if (present_status)
      list.add(Byte.valueOf(status));
    boolean present_creationDate = isSetCreationDate();
    list.add(Boolean.valueOf(present_creationDate));
    if (present_creationDate)
      list.add(Long.valueOf(creationDate));
    boolean present_updatedDate = isSetUpdatedDate();
    list.add(Boolean.valueOf(present_updatedDate));
    if (present_updatedDate)
      list.add(Long.valueOf(updatedDate));
    return list.hashCode();
  }

  /**
   * Orders first by class name when the runtime classes differ, then field by field in id order.
   * For each field, unset sorts before set, because Boolean false compares below true. When both
   * are set, the values decide. Example: a bean with fullName "A" compared to one without fullName
   * returns a positive number at the second field, before later fields are looked at. A null other
   * throws NullPointerException at getClass.
   */
  public int compareTo(EnterpriseBean other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetEnterpriseID()).compareTo(Boolean.valueOf(other.isSetEnterpriseID()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnterpriseID()) {
      // TBaseHelper.compareTo gives numeric order for longs and bytes and String.compareTo order
      // for strings, so "B" sorts after "A" and negative ids sort before positive ones.
      lastComparison = TBaseHelper.compareTo(enterpriseID, other.enterpriseID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFullName()).compareTo(Boolean.valueOf(other.isSetFullName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFullName()) {
      lastComparison = TBaseHelper.compareTo(fullName, other.fullName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShortName()).compareTo(Boolean.valueOf(other.isSetShortName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShortName()) {
      lastComparison = TBaseHelper.compareTo(shortName, other.shortName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetKeyWords()).compareTo(Boolean.valueOf(other.isSetKeyWords()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKeyWords()) {
      lastComparison = TBaseHelper.compareTo(keyWords, other.keyWords);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSector()).compareTo(Boolean.valueOf(other.isSetSector()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSector()) {
      lastComparison = TBaseHelper.compareTo(sector, other.sector);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSectorDetail()).compareTo(Boolean.valueOf(other.isSetSectorDetail()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSectorDetail()) {
      lastComparison = TBaseHelper.compareTo(sectorDetail, other.sectorDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(Boolean.valueOf(other.isSetType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProvinceID()).compareTo(Boolean.valueOf(other.isSetProvinceID()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProvinceID()) {
      lastComparison = TBaseHelper.compareTo(provinceID, other.provinceID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCityID()).compareTo(Boolean.valueOf(other.isSetCityID()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCityID()) {
      lastComparison = TBaseHelper.compareTo(cityID, other.cityID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAreaID()).compareTo(Boolean.valueOf(other.isSetAreaID()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAreaID()) {
      lastComparison = TBaseHelper.compareTo(areaID, other.areaID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAddress()).compareTo(Boolean.valueOf(other.isSetAddress()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddress()) {
      lastComparison = TBaseHelper.compareTo(address, other.address);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPostcode()).compareTo(Boolean.valueOf(other.isSetPostcode()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPostcode()) {
      lastComparison = TBaseHelper.compareTo(postcode, other.postcode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhone()).compareTo(Boolean.valueOf(other.isSetPhone()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhone()) {
      lastComparison = TBaseHelper.compareTo(phone, other.phone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFax()).compareTo(Boolean.valueOf(other.isSetFax()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFax()) {
      lastComparison = TBaseHelper.compareTo(fax, other.fax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmail()).compareTo(Boolean.valueOf(other.isSetEmail()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmail()) {
      lastComparison = TBaseHelper.compareTo(email, other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHomepage()).compareTo(Boolean.valueOf(other.isSetHomepage()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomepage()) {
      lastComparison = TBaseHelper.compareTo(homepage, other.homepage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIntroduction()).compareTo(Boolean.valueOf(other.isSetIntroduction()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIntroduction()) {
      lastComparison = TBaseHelper.compareTo(introduction, other.introduction);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogUrl()).compareTo(Boolean.valueOf(other.isSetLogUrl()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogUrl()) {
      lastComparison = TBaseHelper.compareTo(logUrl, other.logUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(other.isSetStatus()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreationDate()).compareTo(Boolean.valueOf(other.isSetCreationDate()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreationDate()) {
      lastComparison = TBaseHelper.compareTo(creationDate, other.creationDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUpdatedDate()).compareTo(Boolean.valueOf(other.isSetUpdatedDate()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdatedDate()) {
      lastComparison = TBaseHelper.compareTo(updatedDate, other.updatedDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Resolves a wire id to its constant, returning null for ids outside 1 to 21.
   */
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme from the protocol's reported scheme class and reads into this instance.
   * Fields are not cleared first, so any field that is absent from the input keeps its previous
   * value and presence; call clear() beforehand for a fresh read. A protocol whose scheme class
   * has no entry in schemes gives a null lookup and a NullPointerException.
   */
  public void read(TProtocol iprot) throws TException
  {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes through the scheme chosen by the same map lookup as read, so a reader must use a
   * protocol of the same scheme family.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only the fields that are set, in id order, joined by ", ". first controls whether a
   * separator is needed. Example: a bean with enterpriseID 7 and status 1 prints
   * EnterpriseBean(enterpriseID:7, status:1). A bean with nothing set prints EnterpriseBean().
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("EnterpriseBean(");
    boolean first = true;
    if (isSetEnterpriseID()) {
      sb.append("enterpriseID:");
      sb.append(enterpriseID);
      first = false;
    }
    if (isSetFullName()) {
      if (!first) sb.append(", ");
      sb.append("fullName:");
      if (fullName == null)
        sb.append("null");
      else {
        sb.append(fullName);
      }
      first = false;
    }
    if (isSetShortName()) {
      if (!first) sb.append(", ");
      sb.append("shortName:");
      if (shortName == null)
        sb.append("null");
      else {
        sb.append(shortName);
      }
      first = false;
    }
    if (isSetKeyWords()) {
      if (!first) sb.append(", ");
      sb.append("keyWords:");
      if (keyWords == null)
        sb.append("null");
      else {
        sb.append(keyWords);
      }
      first = false;
    }
    if (isSetSector()) {
      if (!first) sb.append(", ");
      sb.append("sector:");
      sb.append(sector);
      first = false;
    }
    if (isSetSectorDetail()) {
      if (!first) sb.append(", ");
      sb.append("sectorDetail:");
      sb.append(sectorDetail);
      first = false;
    }
    if (isSetType()) {
      if (!first) sb.append(", ");
      sb.append("type:");
      sb.append(type);
      first = false;
    }
    if (isSetProvinceID()) {
      if (!first) sb.append(", ");
      sb.append("provinceID:");
      sb.append(provinceID);
      first = false;
    }
    if (isSetCityID()) {
      if (!first) sb.append(", ");
      sb.append("cityID:");
      sb.append(cityID);
      first = false;
    }
    if (isSetAreaID()) {
      if (!first) sb.append(", ");
      sb.append("areaID:");
      sb.append(areaID);
      first = false;
    }
    if (isSetAddress()) {
      if (!first) sb.append(", ");
      sb.append("address:");
      if (address == null)
        sb.append("null");
      else {
        sb.append(address);
      }
      first = false;
    }
    if (isSetPostcode()) {
      if (!first) sb.append(", ");
      sb.append("postcode:");
      if (postcode == null)
        sb.append("null");
      else {
        sb.append(postcode);
      }
      first = false;
    }
    if (isSetPhone()) {
      if (!first) sb.append(", ");
      sb.append("phone:");
      if (phone == null)
        sb.append("null");
      else {
        sb.append(phone);
      }
      first = false;
    }
    if (isSetFax()) {
      if (!first) sb.append(", ");
      sb.append("fax:");
      if (fax == null)
        sb.append("null");
      else {
        sb.append(fax);
      }
      first = false;
    }
    if (isSetEmail()) {
      if (!first) sb.append(", ");
      sb.append("email:");
      if (email == null)
        sb.append("null");
      else {
        sb.append(email);
      }
      first = false;
    }
    if (isSetHomepage()) {
      if (!first) sb.append(", ");
      sb.append("homepage:");
      if (homepage == null)
        sb.append("null");
      else {
        sb.append(homepage);
      }
      first = false;
    }
    if (isSetIntroduction()) {
      if (!first) sb.append(", ");
      sb.append("introduction:");
      if (introduction == null)
        sb.append("null");
      else {
        sb.append(introduction);
      }
      first = false;
    }
    if (isSetLogUrl()) {
      if (!first) sb.append(", ");
      sb.append("logUrl:");
      if (logUrl == null)
        sb.append("null");
      else {
        sb.append(logUrl);
      }
      first = false;
    }
    if (isSetStatus()) {
      if (!first) sb.append(", ");
      sb.append("status:");
      sb.append(status);
      first = false;
    }
    if (isSetCreationDate()) {
      if (!first) sb.append(", ");
      sb.append("creationDate:");
      sb.append(creationDate);
      first = false;
    }
    if (isSetUpdatedDate()) {
      if (!first) sb.append(", ");
      sb.append("updatedDate:");
      // This is the last field, so nothing follows that needs the first flag updated.
      sb.append(updatedDate);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks because no field is required, so any mix of set and unset fields passes. Both
   * schemes still call it, before writing and after reading.
   */
  public void validate()
    throws TException
  {
  }

  /**
   * Replaces default Java field serialization with a Thrift compact encoding written straight into
   * the object stream. The compact protocol reports the standard scheme, so the tagged field
   * layout is used. A TException is wrapped in IOException to fit the serialization contract.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirrors writeObject: it reads the compact Thrift encoding from the object stream into this
   * instance, wrapping any TException in IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    try {
      // Starts from all numeric fields unset, so only fields that are actually present in the
      // stream get their bits set by the read that follows.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Runs once at class load. It registers both scheme factories, lists every field as optional and
   * publishes the field metadata. Because this block fills schemes, no read or write can run
   * before the map is ready.
   */
  static
  {
    schemes.put(StandardScheme.class, new EnterpriseBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new EnterpriseBeanTupleSchemeFactory());

    // Every one of the twenty-one fields appears here, in id order, so none of them is required.
    optionals = new _Fields[] { _Fields.ENTERPRISE_ID, _Fields.FULL_NAME, _Fields.SHORT_NAME, _Fields.KEY_WORDS, _Fields.SECTOR, _Fields.SECTOR_DETAIL, _Fields.TYPE, _Fields.PROVINCE_ID, _Fields.CITY_ID, _Fields.AREA_ID, _Fields.ADDRESS, _Fields.POSTCODE, _Fields.PHONE, _Fields.FAX, _Fields.EMAIL, _Fields.HOMEPAGE, _Fields.INTRODUCTION, _Fields.LOG_URL, _Fields.STATUS, _Fields.CREATION_DATE, _Fields.UPDATED_DATE };

    // Builds one metadata entry per field. The requirement code 2 marks each field optional, and
    // the value type codes match the field descriptors: 10 i64, 11 string, 3 byte.
    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.ENTERPRISE_ID, new FieldMetaData("enterpriseID", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.FULL_NAME, new FieldMetaData("fullName", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.SHORT_NAME, new FieldMetaData("shortName", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.KEY_WORDS, new FieldMetaData("keyWords", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.SECTOR, new FieldMetaData("sector", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.SECTOR_DETAIL, new FieldMetaData("sectorDetail", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte)2, new FieldValueMetaData((byte)3)));

    tmpMap.put(_Fields.PROVINCE_ID, new FieldMetaData("provinceID", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.CITY_ID, new FieldMetaData("cityID", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.AREA_ID, new FieldMetaData("areaID", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.ADDRESS, new FieldMetaData("address", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.POSTCODE, new FieldMetaData("postcode", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.PHONE, new FieldMetaData("phone", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.FAX, new FieldMetaData("fax", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.HOMEPAGE, new FieldMetaData("homepage", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.INTRODUCTION, new FieldMetaData("introduction", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.LOG_URL, new FieldMetaData("logUrl", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte)2, new FieldValueMetaData((byte)3)));

    tmpMap.put(_Fields.CREATION_DATE, new FieldMetaData("creationDate", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.UPDATED_DATE, new FieldMetaData("updatedDate", (byte)2, new FieldValueMetaData((byte)10)));

    // Wraps the map so outside code cannot change it, then registers it with Thrift's global
    // registry keyed by this class, where metadata lookups for the struct find it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(EnterpriseBean.class, metaDataMap);
  }

  /**
   * One constant per field, holding its wire id and its name. Constant order matches id order,
   * which is the order used by equals, hashCode, compareTo, toString and both schemes.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    ENTERPRISE_ID((short)1, "enterpriseID"), 
    FULL_NAME((short)2, "fullName"), 
    SHORT_NAME((short)3, "shortName"), 
    KEY_WORDS((short)4, "keyWords"), 
    SECTOR((short)5, "sector"), 
    SECTOR_DETAIL((short)6, "sectorDetail"), 
    TYPE((short)7, "type"), 
    PROVINCE_ID((short)8, "provinceID"), 
    CITY_ID((short)9, "cityID"), 
    AREA_ID((short)10, "areaID"), 
    ADDRESS((short)11, "address"), 
    POSTCODE((short)12, "postcode"), 
    PHONE((short)13, "phone"), 
    FAX((short)14, "fax"), 
    EMAIL((short)15, "email"), 
    HOMEPAGE((short)16, "homepage"), 
    INTRODUCTION((short)17, "introduction"), 
    LOG_URL((short)18, "logUrl"), 
    STATUS((short)19, "status"), 
    CREATION_DATE((short)20, "creationDate"), 
    UPDATED_DATE((short)21, "updatedDate");

    /**
     * Name-to-constant index, filled by the static block below once all constants exist.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Maps a wire id to its constant with a plain switch. Any other id, such as 0 or 22, returns
     * null, which lets callers treat unknown ids as absent instead of failing.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId)
      {
      case 1:
        return ENTERPRISE_ID;
      case 2:
        return FULL_NAME;
      case 3:
        return SHORT_NAME;
      case 4:
        return KEY_WORDS;
      case 5:
        return SECTOR;
      case 6:
        return SECTOR_DETAIL;
      case 7:
        return TYPE;
      case 8:
        return PROVINCE_ID;
      case 9:
        return CITY_ID;
      case 10:
        return AREA_ID;
      case 11:
        return ADDRESS;
      case 12:
        return POSTCODE;
      case 13:
        return PHONE;
      case 14:
        return FAX;
      case 15:
        return EMAIL;
      case 16:
        return HOMEPAGE;
      case 17:
        return INTRODUCTION;
      case 18:
        return LOG_URL;
      case 19:
        return STATUS;
      case 20:
        return CREATION_DATE;
      case 21:
        return UPDATED_DATE;
      }
      return null;
    }

    /**
     * Strict form of findByThriftId. For id 22 it throws IllegalArgumentException with the message
     * Field 22 doesn't exist!.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks up by the exact field name, case-sensitive: "enterpriseID" finds ENTERPRISE_ID, but
     * "ENTERPRISE_ID" or "enterpriseid" returns null.
     */
    public static _Fields findByName(String name)
    {
      return byName.get(name);
    }

    /**
     * Stores the id and name that the lookups and getters return.
     */
    private _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }

    /**
     * Runs after all constants are built, so every constant is indexed under its field name; the
     * twenty-one names are distinct, so no entry replaces another.
     */
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
  }

  /**
   * Compact layout for TTupleProtocol. It writes a 21-bit presence set, then only the present
   * values, with no field ids or type tags. Reader and writer must therefore agree exactly on the
   * field list and its order; adding, removing or reordering a field breaks every peer that uses
   * the old layout.
   */
  private static class EnterpriseBeanTupleScheme extends TupleScheme<EnterpriseBean>
  {
    public void write(TProtocol prot, EnterpriseBean struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit i stands for the field with id i + 1. Example: a bean with only enterpriseID and
      // status set gets bits 0 and 18, and then only an i64 and a byte follow the bitset.
      BitSet optionals = new BitSet();
      if (struct.isSetEnterpriseID())
        optionals.set(0);
      if (struct.isSetFullName())
        optionals.set(1);
      if (struct.isSetShortName())
        optionals.set(2);
      if (struct.isSetKeyWords())
        optionals.set(3);
      if (struct.isSetSector())
        optionals.set(4);
      if (struct.isSetSectorDetail())
        optionals.set(5);
      if (struct.isSetType())
        optionals.set(6);
      if (struct.isSetProvinceID())
        optionals.set(7);
      if (struct.isSetCityID())
        optionals.set(8);
      if (struct.isSetAreaID())
        optionals.set(9);
      if (struct.isSetAddress())
        optionals.set(10);
      if (struct.isSetPostcode())
        optionals.set(11);
      if (struct.isSetPhone())
        optionals.set(12);
      if (struct.isSetFax())
        optionals.set(13);
      if (struct.isSetEmail())
        optionals.set(14);
      if (struct.isSetHomepage())
        optionals.set(15);
      if (struct.isSetIntroduction())
        optionals.set(16);
      if (struct.isSetLogUrl())
        optionals.set(17);
      if (struct.isSetStatus())
        optionals.set(18);
      if (struct.isSetCreationDate())
        optionals.set(19);
      if (struct.isSetUpdatedDate())
        optionals.set(20);
      // The width 21 covers every field; read must pass the same width to readBitSet, or the
      // values that follow would be misaligned.
      oprot.writeBitSet(optionals, 21);
      // Values go out in the same order as the bits, and read consumes them in that order.
      if (struct.isSetEnterpriseID()) {
        oprot.writeI64(struct.enterpriseID);
      }
      if (struct.isSetFullName()) {
        oprot.writeString(struct.fullName);
      }
      if (struct.isSetShortName()) {
        oprot.writeString(struct.shortName);
      }
      if (struct.isSetKeyWords()) {
        oprot.writeString(struct.keyWords);
      }
      if (struct.isSetSector()) {
        oprot.writeI64(struct.sector);
      }
      if (struct.isSetSectorDetail()) {
        oprot.writeI64(struct.sectorDetail);
      }
      if (struct.isSetType()) {
        oprot.writeByte(struct.type);
      }
      if (struct.isSetProvinceID()) {
        oprot.writeI64(struct.provinceID);
      }
      if (struct.isSetCityID()) {
        oprot.writeI64(struct.cityID);
      }
      if (struct.isSetAreaID()) {
        oprot.writeI64(struct.areaID);
      }
      if (struct.isSetAddress()) {
        oprot.writeString(struct.address);
      }
      if (struct.isSetPostcode()) {
        oprot.writeString(struct.postcode);
      }
      if (struct.isSetPhone()) {
        oprot.writeString(struct.phone);
      }
      if (struct.isSetFax()) {
        oprot.writeString(struct.fax);
      }
      if (struct.isSetEmail()) {
        oprot.writeString(struct.email);
      }
      if (struct.isSetHomepage()) {
        oprot.writeString(struct.homepage);
      }
      if (struct.isSetIntroduction()) {
        oprot.writeString(struct.introduction);
      }
      if (struct.isSetLogUrl()) {
        oprot.writeString(struct.logUrl);
      }
      if (struct.isSetStatus()) {
        oprot.writeByte(struct.status);
      }
      if (struct.isSetCreationDate()) {
        oprot.writeI64(struct.creationDate);
      }
      if (struct.isSetUpdatedDate())
        oprot.writeI64(struct.updatedDate);
    }

    /**
     * Reads the presence bitset, then for each set bit reads the value in id order and marks the
     * field set. Fields whose bit is clear are left untouched, so they keep whatever the instance
     * already held.
     */
    public void read(TProtocol prot, EnterpriseBean struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Must use the same width of 21 that the writer used, so the right number of bits is
      // consumed before the values.
      BitSet incoming = iprot.readBitSet(21);
      if (incoming.get(0)) {
        struct.enterpriseID = iprot.readI64();
        struct.setEnterpriseIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.fullName = iprot.readString();
        // For strings the IsSet call with true has no effect; presence comes from the non-null
        // value just assigned.
        struct.setFullNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.shortName = iprot.readString();
        struct.setShortNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.keyWords = iprot.readString();
        struct.setKeyWordsIsSet(true);
      }
      if (incoming.get(4)) {
        struct.sector = iprot.readI64();
        struct.setSectorIsSet(true);
      }
      if (incoming.get(5)) {
        struct.sectorDetail = iprot.readI64();
        struct.setSectorDetailIsSet(true);
      }
      if (incoming.get(6)) {
        struct.type = iprot.readByte();
        struct.setTypeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.provinceID = iprot.readI64();
        struct.setProvinceIDIsSet(true);
      }
      if (incoming.get(8)) {
        struct.cityID = iprot.readI64();
        struct.setCityIDIsSet(true);
      }
      if (incoming.get(9)) {
        struct.areaID = iprot.readI64();
        struct.setAreaIDIsSet(true);
      }
      if (incoming.get(10)) {
        struct.address = iprot.readString();
        struct.setAddressIsSet(true);
      }
      if (incoming.get(11)) {
        struct.postcode = iprot.readString();
        struct.setPostcodeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.phone = iprot.readString();
        struct.setPhoneIsSet(true);
      }
      if (incoming.get(13)) {
        struct.fax = iprot.readString();
        struct.setFaxIsSet(true);
      }
      if (incoming.get(14)) {
        struct.email = iprot.readString();
        struct.setEmailIsSet(true);
      }
      if (incoming.get(15)) {
        struct.homepage = iprot.readString();
        struct.setHomepageIsSet(true);
      }
      if (incoming.get(16)) {
        struct.introduction = iprot.readString();
        struct.setIntroductionIsSet(true);
      }
      if (incoming.get(17)) {
        struct.logUrl = iprot.readString();
        struct.setLogUrlIsSet(true);
      }
      if (incoming.get(18)) {
        struct.status = iprot.readByte();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(19)) {
        struct.creationDate = iprot.readI64();
        struct.setCreationDateIsSet(true);
      }
      if (incoming.get(20)) {
        struct.updatedDate = iprot.readI64();
        struct.setUpdatedDateIsSet(true);
      }
    }
  }

  /**
   * Hands out a new stateless tuple scheme on each request; it is registered under
   * TupleScheme.class in the static block.
   */
  private static class EnterpriseBeanTupleSchemeFactory
    implements SchemeFactory
  {
    public EnterpriseBean.EnterpriseBeanTupleScheme getScheme()
    {
      return new EnterpriseBean.EnterpriseBeanTupleScheme();
    }
  }

  /**
   * Tagged layout used by ordinary protocols. Every field is written with its id and type, so the
   * reader can skip fields it does not know. That lets peers with different field lists still
   * exchange data.
   */
  private static class EnterpriseBeanStandardScheme extends StandardScheme<EnterpriseBean>
  {
    /**
     * Reads field headers until the stop marker. Each known id with the expected type is stored
     * and marked set. A known id with a different type, or any unknown id, is skipped with
     * TProtocolUtil.skip so the stream stays aligned. validate runs at the end.
     */
    public void read(TProtocol iprot, EnterpriseBean struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // Type code 0 is Thrift's STOP marker, which the writer emits after the last field; it
        // ends the loop.
        if (schemeField.type == 0) break;
        switch (schemeField.id) {
        case 1:
          // The type is checked before reading. Example: field id 1 arriving as a string (type 11)
          // is skipped, so enterpriseID keeps its previous value and presence.
          if (schemeField.type == 10) {
            struct.enterpriseID = iprot.readI64();
            struct.setEnterpriseIDIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 2:
          if (schemeField.type == 11) {
            struct.fullName = iprot.readString();
            struct.setFullNameIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 3:
          if (schemeField.type == 11) {
            struct.shortName = iprot.readString();
            struct.setShortNameIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 4:
          if (schemeField.type == 11) {
            struct.keyWords = iprot.readString();
            struct.setKeyWordsIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 5:
          if (schemeField.type == 10) {
            struct.sector = iprot.readI64();
            struct.setSectorIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 6:
          if (schemeField.type == 10) {
            struct.sectorDetail = iprot.readI64();
            struct.setSectorDetailIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 7:
          if (schemeField.type == 3) {
            struct.type = iprot.readByte();
            struct.setTypeIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 8:
          if (schemeField.type == 10) {
            struct.provinceID = iprot.readI64();
            struct.setProvinceIDIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 9:
          if (schemeField.type == 10) {
            struct.cityID = iprot.readI64();
            struct.setCityIDIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 10:
          if (schemeField.type == 10) {
            struct.areaID = iprot.readI64();
            struct.setAreaIDIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 11:
          if (schemeField.type == 11) {
            struct.address = iprot.readString();
            struct.setAddressIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 12:
          if (schemeField.type == 11) {
            struct.postcode = iprot.readString();
            struct.setPostcodeIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 13:
          if (schemeField.type == 11) {
            struct.phone = iprot.readString();
            struct.setPhoneIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 14:
          if (schemeField.type == 11) {
            struct.fax = iprot.readString();
            struct.setFaxIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 15:
          if (schemeField.type == 11) {
            struct.email = iprot.readString();
            struct.setEmailIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 16:
          if (schemeField.type == 11) {
            struct.homepage = iprot.readString();
            struct.setHomepageIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 17:
          if (schemeField.type == 11) {
            struct.introduction = iprot.readString();
            struct.setIntroductionIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 18:
          if (schemeField.type == 11) {
            struct.logUrl = iprot.readString();
            struct.setLogUrlIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 19:
          if (schemeField.type == 3) {
            struct.status = iprot.readByte();
            struct.setStatusIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 20:
          if (schemeField.type == 10) {
            struct.creationDate = iprot.readI64();
            struct.setCreationDateIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        case 21:
          if (schemeField.type == 10) {
            struct.updatedDate = iprot.readI64();
            struct.setUpdatedDateIsSet(true); break;
          }
          TProtocolUtil.skip(iprot, schemeField.type); break;
        // Ids outside 1 to 21 come from peers with a wider field list; skipping them lets this
        // reader accept that data.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, whether it was read or skipped, keeping the protocol's field framing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Checks the result after reading; with no required fields, it never rejects input.
      struct.validate();
    }

    /**
     * Writes only the fields that are present, each with its descriptor, then the stop marker.
     * Fields are emitted in id order, though the reader accepts them in any order.
     */
    public void write(TProtocol oprot, EnterpriseBean struct) throws TException
    {
      struct.validate();

      oprot.writeStructBegin(EnterpriseBean.STRUCT_DESC);
      // Numeric fields are gated on their presence bit alone, so a stale value left by an unset
      // never reaches the wire.
      if (struct.isSetEnterpriseID()) {
        oprot.writeFieldBegin(EnterpriseBean.ENTERPRISE_ID_FIELD_DESC);
        oprot.writeI64(struct.enterpriseID);
        oprot.writeFieldEnd();
      }
      // For strings the null check and isSet test the same condition; either way, only a non-null
      // string is written.
      if ((struct.fullName != null) && 
        (struct.isSetFullName())) {
        oprot.writeFieldBegin(EnterpriseBean.FULL_NAME_FIELD_DESC);
        oprot.writeString(struct.fullName);
        oprot.writeFieldEnd();
      }

      if ((struct.shortName != null) && 
        (struct.isSetShortName())) {
        oprot.writeFieldBegin(EnterpriseBean.SHORT_NAME_FIELD_DESC);
        oprot.writeString(struct.shortName);
        oprot.writeFieldEnd();
      }

      if ((struct.keyWords != null) && 
        (struct.isSetKeyWords())) {
        oprot.writeFieldBegin(EnterpriseBean.KEY_WORDS_FIELD_DESC);
        oprot.writeString(struct.keyWords);
        oprot.writeFieldEnd();
      }

      if (struct.isSetSector()) {
        oprot.writeFieldBegin(EnterpriseBean.SECTOR_FIELD_DESC);
        oprot.writeI64(struct.sector);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSectorDetail()) {
        oprot.writeFieldBegin(EnterpriseBean.SECTOR_DETAIL_FIELD_DESC);
        oprot.writeI64(struct.sectorDetail);
        oprot.writeFieldEnd();
      }
      if (struct.isSetType()) {
        oprot.writeFieldBegin(EnterpriseBean.TYPE_FIELD_DESC);
        oprot.writeByte(struct.type);
        oprot.writeFieldEnd();
      }
      if (struct.isSetProvinceID()) {
        oprot.writeFieldBegin(EnterpriseBean.PROVINCE_ID_FIELD_DESC);
        oprot.writeI64(struct.provinceID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCityID()) {
        oprot.writeFieldBegin(EnterpriseBean.CITY_ID_FIELD_DESC);
        oprot.writeI64(struct.cityID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAreaID()) {
        oprot.writeFieldBegin(EnterpriseBean.AREA_ID_FIELD_DESC);
        oprot.writeI64(struct.areaID);
        oprot.writeFieldEnd();
      }
      if ((struct.address != null) && 
        (struct.isSetAddress())) {
        oprot.writeFieldBegin(EnterpriseBean.ADDRESS_FIELD_DESC);
        oprot.writeString(struct.address);
        oprot.writeFieldEnd();
      }

      if ((struct.postcode != null) && 
        (struct.isSetPostcode())) {
        oprot.writeFieldBegin(EnterpriseBean.POSTCODE_FIELD_DESC);
        oprot.writeString(struct.postcode);
        oprot.writeFieldEnd();
      }

      if ((struct.phone != null) && 
        (struct.isSetPhone())) {
        oprot.writeFieldBegin(EnterpriseBean.PHONE_FIELD_DESC);
        oprot.writeString(struct.phone);
        oprot.writeFieldEnd();
      }

      if ((struct.fax != null) && 
        (struct.isSetFax())) {
        oprot.writeFieldBegin(EnterpriseBean.FAX_FIELD_DESC);
        oprot.writeString(struct.fax);
        oprot.writeFieldEnd();
      }

      if ((struct.email != null) && 
        (struct.isSetEmail())) {
        oprot.writeFieldBegin(EnterpriseBean.EMAIL_FIELD_DESC);
        oprot.writeString(struct.email);
        oprot.writeFieldEnd();
      }

      if ((struct.homepage != null) && 
        (struct.isSetHomepage())) {
        oprot.writeFieldBegin(EnterpriseBean.HOMEPAGE_FIELD_DESC);
        oprot.writeString(struct.homepage);
        oprot.writeFieldEnd();
      }

      if ((struct.introduction != null) && 
        (struct.isSetIntroduction())) {
        oprot.writeFieldBegin(EnterpriseBean.INTRODUCTION_FIELD_DESC);
        oprot.writeString(struct.introduction);
        oprot.writeFieldEnd();
      }

      if ((struct.logUrl != null) && 
        (struct.isSetLogUrl())) {
        oprot.writeFieldBegin(EnterpriseBean.LOG_URL_FIELD_DESC);
        oprot.writeString(struct.logUrl);
        oprot.writeFieldEnd();
      }

      if (struct.isSetStatus()) {
        oprot.writeFieldBegin(EnterpriseBean.STATUS_FIELD_DESC);
        oprot.writeByte(struct.status);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCreationDate()) {
        oprot.writeFieldBegin(EnterpriseBean.CREATION_DATE_FIELD_DESC);
        oprot.writeI64(struct.creationDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUpdatedDate()) {
        oprot.writeFieldBegin(EnterpriseBean.UPDATED_DATE_FIELD_DESC);
        oprot.writeI64(struct.updatedDate);
        oprot.writeFieldEnd();
      }
      // Writes the STOP marker, type 0, which ends the reader's loop; without it the reader would
      // keep treating the next bytes as field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Hands out a new stateless standard scheme on each request; it is registered under
   * StandardScheme.class in the static block.
   */
  private static class EnterpriseBeanStandardSchemeFactory
    implements SchemeFactory
  {
    public EnterpriseBean.EnterpriseBeanStandardScheme getScheme()
    {
      return new EnterpriseBean.EnterpriseBeanStandardScheme();
    }
  }
}
