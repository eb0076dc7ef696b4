/*
 * Holds one group record as an Apache Thrift struct of fourteen optional fields and converts it to
 * and from Thrift protocols and Java serialization. The nine numeric fields record presence in
 * bits of a single short; the five string fields count as present when they are non-null. Every
 * setter, equals, hashCode, compareTo, toString and both wire schemes read that presence, so a
 * field that is not set is skipped everywhere. read and write pick a scheme by the protocol's
 * scheme class. The standard scheme writes tagged fields, and the tuple scheme writes a 14-bit
 * presence mask followed by bare values.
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
 * A Thrift TBase whose fields are all optional. compareTo orders by presence first and then by
 * value, field by field in id order. equals and hashCode ignore the values of unset fields, so two
 * instances that differ only in an unset numeric value are still equal.
 */
public class TinyGroupInfo
  implements TBase<TinyGroupInfo, TinyGroupInfo._Fields>, Serializable, Cloneable, Comparable<TinyGroupInfo>
{
  /**
   * Struct name that the standard scheme passes to writeStructBegin. Compact and tuple encodings
   * do not put it on the wire.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TinyGroupInfo");
  /**
   * Each descriptor pairs a wire name with a Thrift type code (10 is I64, 11 STRING, 3 BYTE, 8
   * I32) and a field id. The ids 1 to 14 must match _Fields and the case labels in the standard
   * scheme's read switch, or fields will be skipped or misread.
   */
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", (byte)10, (short)1);
  private static final TField GROUP_NAME_FIELD_DESC = new TField("groupName", (byte)11, (short)2);
  private static final TField GROUP_ICON_FIELD_DESC = new TField("groupIcon", (byte)11, (short)3);
  private static final TField GROUP_BULLETIN_FIELD_DESC = new TField("groupBulletin", (byte)11, (short)4);
  private static final TField GROUP_LEVEL_FIELD_DESC = new TField("groupLevel", (byte)3, (short)5);
  private static final TField GROUP_MEMBER_NUM_FIELD_DESC = new TField("groupMemberNum", (byte)8, (short)6);
  private static final TField CREATE_USER_FIELD_DESC = new TField("createUser", (byte)10, (short)7);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte)10, (short)8);
  private static final TField RELATED_GROUP_ID_FIELD_DESC = new TField("relatedGroupID", (byte)10, (short)9);
  private static final TField RELATED_ENTERPRISE_ID_FIELD_DESC = new TField("relatedEnterpriseID", (byte)10, (short)10);
  private static final TField GROUP_BACKGROUND_URL_FIELD_DESC = new TField("groupBackgroundURL", (byte)11, (short)11);
  private static final TField EXTEND_PROPERTIES_FIELD_DESC = new TField("extendProperties", (byte)11, (short)12);
  private static final TField SDKID_FIELD_DESC = new TField("SDKID", (byte)10, (short)13);
  private static final TField GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC = new TField("groupMessageContentMode", (byte)3, (short)14);
  /**
   * The fields are public, but assigning a numeric field directly does not set its presence bit.
   * For example, writing groupID = 7 leaves isSetGroupID() false, so both schemes omit it; use the
   * setter instead.
   */
  public long groupID;
  /**
   * For string fields presence is simply value != null, so assigning null directly is the same as
   * unsetting the field.
   */
  public String groupName;
  public String groupIcon;
  public String groupBulletin;
  public byte groupLevel;
  public int groupMemberNum;
  public long createUser;
  public long createTime;
  public long relatedGroupID;
  public long relatedEnterpriseID;
  public String groupBackgroundURL;
  public String extendProperties;
  public long SDKID;
  public byte groupMessageContentMode;
  /**
   * Bit positions in __isset_bitfield for the nine numeric fields. The accessors below pass the
   * literal indices 0 to 8 rather than these names, so both must change together.
   */
  private static final int __GROUPID_ISSET_ID = 0;
  private static final int __GROUPLEVEL_ISSET_ID = 1;
  private static final int __GROUPMEMBERNUM_ISSET_ID = 2;
  private static final int __CREATEUSER_ISSET_ID = 3;
  private static final int __CREATETIME_ISSET_ID = 4;
  private static final int __RELATEDGROUPID_ISSET_ID = 5;
  private static final int __RELATEDENTERPRISEID_ISSET_ID = 6;
  private static final int __SDKID_ISSET_ID = 7;
  private static final int __GROUPMESSAGECONTENTMODE_ISSET_ID = 8;
  /**
   * Presence bits for the numeric fields. Nine of the short's sixteen bits are used, and 0 means
   * no numeric field is set.
   */
  private short __isset_bitfield = 0;

  /**
   * Maps a Thrift scheme class to the factory that builds this struct's reader and writer. It is
   * filled once in the static block and only read afterwards.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
  /**
   * Lists all fourteen fields, matching the optional requirement given to each in metaDataMap.
   */
  private static final _Fields[] optionals;
  /**
   * Per-field name, requirement and value type, exposed for generic Thrift tooling. The static
   * block builds it and makes it unmodifiable.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  /**
   * Starts with every field unset: the bitfield is 0 and the strings are null.
   */
  public TinyGroupInfo()
  {
  }

  /**
   * Copies the values and presence of other. Strings are immutable, so sharing their references
   * gives an independent copy.
   */
  public TinyGroupInfo(TinyGroupInfo other)
  {
    // Copying the whole bitfield at once carries over all nine numeric presence flags. The values
    // are then copied whether set or not, so unset values stay unset.
    this.__isset_bitfield = other.__isset_bitfield;
    this.groupID = other.groupID;
    // A null string is left null in the copy, which keeps it unset here as well.
    if (other.isSetGroupName())
      this.groupName = other.groupName;
    if (other.isSetGroupIcon())
      this.groupIcon = other.groupIcon;
    if (other.isSetGroupBulletin())
      this.groupBulletin = other.groupBulletin;
    this.groupLevel = other.groupLevel;
    this.groupMemberNum = other.groupMemberNum;
    this.createUser = other.createUser;
    this.createTime = other.createTime;
    this.relatedGroupID = other.relatedGroupID;
    this.relatedEnterpriseID = other.relatedEnterpriseID;
    if (other.isSetGroupBackgroundURL())
      this.groupBackgroundURL = other.groupBackgroundURL;
    if (other.isSetExtendProperties())
      this.extendProperties = other.extendProperties;
    this.SDKID = other.SDKID;
    this.groupMessageContentMode = other.groupMessageContentMode;
  }

  /**
   * Every field is a primitive or a String, so the copy constructor already yields a fully
   * independent object.
   */
  public TinyGroupInfo deepCopy()
  {
    return new TinyGroupInfo(this);
  }

  /**
   * Returns the struct to the state of a new instance. Each numeric field has its bit cleared and
   * its value zeroed, and each string is nulled, which also unsets it.
   */
  public void clear()
  {
    setGroupIDIsSet(false);
    this.groupID = 0L;
    this.groupName = null;
    this.groupIcon = null;
    this.groupBulletin = null;
    setGroupLevelIsSet(false);
    this.groupLevel = 0;
    setGroupMemberNumIsSet(false);
    this.groupMemberNum = 0;
    setCreateUserIsSet(false);
    this.createUser = 0L;
    setCreateTimeIsSet(false);
    this.createTime = 0L;
    setRelatedGroupIDIsSet(false);
    this.relatedGroupID = 0L;
    setRelatedEnterpriseIDIsSet(false);
    this.relatedEnterpriseID = 0L;
    this.groupBackgroundURL = null;
    this.extendProperties = null;
    setSDKIDIsSet(false);
    this.SDKID = 0L;
    setGroupMessageContentModeIsSet(false);
    this.groupMessageContentMode = 0;
  }

  public long getGroupID() {
    return this.groupID;
  }

  /**
   * Stores the value and sets bit 0 in one step, and returns this so setter calls can be chained.
   */
  public TinyGroupInfo setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the old value remains and getGroupID() still returns it.
   * Serialization, equals and hashCode then ignore it.
   */
  public void unsetGroupID() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetGroupID()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * The schemes call this after assigning the field directly. Passing false has the same effect as
   * unsetGroupID().
   */
  public void setGroupIDIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public String getGroupName() {
    return this.groupName;
  }

  /**
   * Passing null here leaves the field unset, because string presence comes from the value itself.
   */
  public TinyGroupInfo setGroupName(String groupName) {
    this.groupName = groupName;
    return this;
  }

  public void unsetGroupName() {
    this.groupName = null;
  }

  public boolean isSetGroupName()
  {
    return this.groupName != null;
  }

  /**
   * Only false has an effect, nulling the field. true does nothing, because a string becomes set
   * only by being given a non-null value.
   */
  public void setGroupNameIsSet(boolean value) {
    if (!value)
      this.groupName = null;
  }

  public String getGroupIcon() {
    return this.groupIcon;
  }

  public TinyGroupInfo setGroupIcon(String groupIcon) {
    this.groupIcon = groupIcon;
    return this;
  }

  public void unsetGroupIcon() {
    this.groupIcon = null;
  }

  public boolean isSetGroupIcon()
  {
    return this.groupIcon != null;
  }

  /**
   * Same rule as for groupName: true is a no-op and false clears the icon.
   */
  public void setGroupIconIsSet(boolean value) {
    if (!value)
      this.groupIcon = null;
  }

  public String getGroupBulletin() {
    return this.groupBulletin;
  }

  public TinyGroupInfo setGroupBulletin(String groupBulletin) {
    this.groupBulletin = groupBulletin;
    return this;
  }

  public void unsetGroupBulletin() {
    this.groupBulletin = null;
  }

  public boolean isSetGroupBulletin()
  {
    return this.groupBulletin != null;
  }

  public void setGroupBulletinIsSet(boolean value) {
    if (!value)
      this.groupBulletin = null;
  }

  public byte getGroupLevel() {
    return this.groupLevel;
  }

  /**
   * Uses presence bit 1; the value is a signed byte, so the range is -128 to 127.
   */
  public TinyGroupInfo setGroupLevel(byte groupLevel) {
    this.groupLevel = groupLevel;
    setGroupLevelIsSet(true);
    return this;
  }

  public void unsetGroupLevel() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public boolean isSetGroupLevel()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setGroupLevelIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public int getGroupMemberNum() {
    return this.groupMemberNum;
  }

  /**
   * Uses presence bit 2; the field is a 32-bit int and is written as a Thrift I32.
   */
  public TinyGroupInfo setGroupMemberNum(int groupMemberNum) {
    this.groupMemberNum = groupMemberNum;
    setGroupMemberNumIsSet(true);
    return this;
  }

  public void unsetGroupMemberNum() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public boolean isSetGroupMemberNum()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setGroupMemberNumIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  public long getCreateUser() {
    return this.createUser;
  }

  /**
   * Uses presence bit 3, written on the wire as a Thrift I64.
   */
  public TinyGroupInfo setCreateUser(long createUser) {
    this.createUser = createUser;
    setCreateUserIsSet(true);
    return this;
  }

  public void unsetCreateUser() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
  }

  public boolean isSetCreateUser()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 3);
  }

  public void setCreateUserIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
  }

  public long getCreateTime() {
    return this.createTime;
  }

  /**
   * Uses presence bit 4. The value is stored as given, with no unit check or conversion.
   */
  public TinyGroupInfo setCreateTime(long createTime) {
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    return this;
  }

  public void unsetCreateTime() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
  }

  public boolean isSetCreateTime()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 4);
  }

  public void setCreateTimeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
  }

  public long getRelatedGroupID() {
    return this.relatedGroupID;
  }

  /**
   * Uses presence bit 5.
   */
  public TinyGroupInfo setRelatedGroupID(long relatedGroupID) {
    this.relatedGroupID = relatedGroupID;
    setRelatedGroupIDIsSet(true);
    return this;
  }

  public void unsetRelatedGroupID() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
  }

  public boolean isSetRelatedGroupID()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 5);
  }

  public void setRelatedGroupIDIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
  }

  public long getRelatedEnterpriseID() {
    return this.relatedEnterpriseID;
  }

  /**
   * Uses presence bit 6.
   */
  public TinyGroupInfo setRelatedEnterpriseID(long relatedEnterpriseID) {
    this.relatedEnterpriseID = relatedEnterpriseID;
    setRelatedEnterpriseIDIsSet(true);
    return this;
  }

  public void unsetRelatedEnterpriseID() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
  }

  public boolean isSetRelatedEnterpriseID()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 6);
  }

  public void setRelatedEnterpriseIDIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
  }

  public String getGroupBackgroundURL() {
    return this.groupBackgroundURL;
  }

  /**
   * A string field: setting null unsets it, and any non-null value, including an empty string,
   * counts as set.
   */
  public TinyGroupInfo setGroupBackgroundURL(String groupBackgroundURL) {
    this.groupBackgroundURL = groupBackgroundURL;
    return this;
  }

  public void unsetGroupBackgroundURL() {
    this.groupBackgroundURL = null;
  }

  public boolean isSetGroupBackgroundURL()
  {
    return this.groupBackgroundURL != null;
  }

  public void setGroupBackgroundURLIsSet(boolean value) {
    if (!value)
      this.groupBackgroundURL = null;
  }

  public String getExtendProperties() {
    return this.extendProperties;
  }

  /**
   * A string field like the others; its content is stored and written unchanged, with no parsing
   * here.
   */
  public TinyGroupInfo setExtendProperties(String extendProperties) {
    this.extendProperties = extendProperties;
    return this;
  }

  public void unsetExtendProperties() {
    this.extendProperties = null;
  }

  public boolean isSetExtendProperties()
  {
    return this.extendProperties != null;
  }

  /**
   * As with the other strings, only false has an effect, clearing extendProperties.
   */
  public void setExtendPropertiesIsSet(boolean value) {
    if (!value)
      this.extendProperties = null;
  }

  public long getSDKID() {
    return this.SDKID;
  }

  /**
   * Uses presence bit 7, written as a Thrift I64 with field id 13.
   */
  public TinyGroupInfo setSDKID(long SDKID) {
    this.SDKID = SDKID;
    setSDKIDIsSet(true);
    return this;
  }

  public void unsetSDKID() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 7);
  }

  public boolean isSetSDKID()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 7);
  }

  public void setSDKIDIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7, value);
  }

  public byte getGroupMessageContentMode() {
    return this.groupMessageContentMode;
  }

  /**
   * Uses presence bit 8, the highest bit in use; the value is a signed byte.
   */
  public TinyGroupInfo setGroupMessageContentMode(byte groupMessageContentMode) {
    this.groupMessageContentMode = groupMessageContentMode;
    setGroupMessageContentModeIsSet(true);
    return this;
  }

  public void unsetGroupMessageContentMode() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 8);
  }

  public boolean isSetGroupMessageContentMode()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 8);
  }

  public void setGroupMessageContentModeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 8, value);
  }

  /**
   * Generic setter used by reflective Thrift code. A null value unsets the field, and any other
   * value must be the boxed type matching the field. For example, passing an Integer for GROUP_ID
   * throws ClassCastException at the Long cast.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    // Switching on a null field throws NullPointerException before any case is reached.
    switch (field)
    {
    case GROUP_ID:
      // null means unset, not zero. Use Long.valueOf(0) to set the value to 0 and mark it present.
      if (value == null)
        unsetGroupID();
      else
        setGroupID(((Long)value).longValue());
      break;
    case GROUP_NAME:
      if (value == null)
        unsetGroupName();
      else
        setGroupName((String)value);
      break;
    case GROUP_ICON:
      if (value == null)
        unsetGroupIcon();
      else
        setGroupIcon((String)value);
      break;
    case GROUP_BULLETIN:
      if (value == null)
        unsetGroupBulletin();
      else
        setGroupBulletin((String)value);
      break;
    case GROUP_LEVEL:
      if (value == null)
        unsetGroupLevel();
      else
        setGroupLevel(((Byte)value).byteValue());
      break;
    case GROUP_MEMBER_NUM:
      if (value == null)
        unsetGroupMemberNum();
      else
        setGroupMemberNum(((Integer)value).intValue());
      break;
    case CREATE_USER:
      if (value == null)
        unsetCreateUser();
      else
        setCreateUser(((Long)value).longValue());
      break;
    case CREATE_TIME:
      if (value == null)
        unsetCreateTime();
      else
        setCreateTime(((Long)value).longValue());
      break;
    case RELATED_GROUP_ID:
      if (value == null)
        unsetRelatedGroupID();
      else
        setRelatedGroupID(((Long)value).longValue());
      break;
    case RELATED_ENTERPRISE_ID:
      if (value == null)
        unsetRelatedEnterpriseID();
      else
        setRelatedEnterpriseID(((Long)value).longValue());
      break;
    case GROUP_BACKGROUND_URL:
      if (value == null)
        unsetGroupBackgroundURL();
      else
        setGroupBackgroundURL((String)value);
      break;
    case EXTEND_PROPERTIES:
      if (value == null)
        unsetExtendProperties();
      else
        setExtendProperties((String)value);
      break;
    case SDKID:
      if (value == null)
        unsetSDKID();
      else
        setSDKID(((Long)value).longValue());
      break;
    case GROUP_MESSAGE_CONTENT_MODE:
      if (value == null)
        unsetGroupMessageContentMode();
      else
        setGroupMessageContentMode(((Byte)value).byteValue());
      break;
    // No case is needed here: every _Fields constant has a case above.
    default:
      break;
    }
  }

  /**
   * Returns numeric fields boxed, even when they are unset. For example, after unsetGroupID() this
   * still returns the old or default value, so callers must check isSet to tell 0 from absent.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case GROUP_ID:
      return Long.valueOf(getGroupID());
    case GROUP_NAME:
      return getGroupName();
    case GROUP_ICON:
      return getGroupIcon();
    case GROUP_BULLETIN:
      return getGroupBulletin();
    case GROUP_LEVEL:
      return Byte.valueOf(getGroupLevel());
    case GROUP_MEMBER_NUM:
      return Integer.valueOf(getGroupMemberNum());
    case CREATE_USER:
      return Long.valueOf(getCreateUser());
    case CREATE_TIME:
      return Long.valueOf(getCreateTime());
    case RELATED_GROUP_ID:
      return Long.valueOf(getRelatedGroupID());
    case RELATED_ENTERPRISE_ID:
      return Long.valueOf(getRelatedEnterpriseID());
    case GROUP_BACKGROUND_URL:
      return getGroupBackgroundURL();
    case EXTEND_PROPERTIES:
      return getExtendProperties();
    case SDKID:
      return Long.valueOf(getSDKID());
    case GROUP_MESSAGE_CONTENT_MODE:
      return Byte.valueOf(getGroupMessageContentMode());
    default:
      // Reached by none of the fourteen constants; kept for completeness of the switch.
      throw new IllegalStateException();
    }
  }

  /**
   * Dispatches to the per-field presence test. It rejects a null field explicitly with
   * IllegalArgumentException.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null)
      throw new IllegalArgumentException();
    switch (field)
    {
    case GROUP_ID:
      return isSetGroupID();
    case GROUP_NAME:
      return isSetGroupName();
    case GROUP_ICON:
      return isSetGroupIcon();
    case GROUP_BULLETIN:
      return isSetGroupBulletin();
    case GROUP_LEVEL:
      return isSetGroupLevel();
    case GROUP_MEMBER_NUM:
      return isSetGroupMemberNum();
    case CREATE_USER:
      return isSetCreateUser();
    case CREATE_TIME:
      return isSetCreateTime();
    case RELATED_GROUP_ID:
      return isSetRelatedGroupID();
    case RELATED_ENTERPRISE_ID:
      return isSetRelatedEnterpriseID();
    case GROUP_BACKGROUND_URL:
      return isSetGroupBackgroundURL();
    case EXTEND_PROPERTIES:
      return isSetExtendProperties();
    case SDKID:
      return isSetSDKID();
    case GROUP_MESSAGE_CONTENT_MODE:
      return isSetGroupMessageContentMode();
    default:
      throw new IllegalStateException();
    }
  }

  /**
   * Accepts any object and returns false for null or another type. Subclass instances pass the
   * instanceof test and are compared field by field.
   */
  public boolean equals(Object that)
  {
    if ((that != null) && ((that instanceof TinyGroupInfo)))
      return equals((TinyGroupInfo)that);
    return false;
  }

  /**
   * Walks the fields in id order. A field unset on both sides matches, a field set on only one
   * side returns false, and a field set on both sides compares values.
   */
  public boolean equals(TinyGroupInfo that)
  {
    if (that == null)
      return false;
    // The presence flags are kept as 0 or 1 ints. The outer test skips fields absent on both
    // sides, and the inner test catches a field present on only one side.
    int thisPresent = isSetGroupID() ? 1 : 0; int thatPresent = that.isSetGroupID() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.groupID != that.groupID) {
        return false;
      }
    }

    thisPresent = isSetGroupName() ? 1 : 0; thatPresent = that.isSetGroupName() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      // Both strings are known to be set here, which means non-null, so calling equals on this
      // side cannot throw.
      if (!this.groupName.equals(that.groupName)) {
        return false;
      }
    }

    thisPresent = isSetGroupIcon() ? 1 : 0; thatPresent = that.isSetGroupIcon() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (!this.groupIcon.equals(that.groupIcon)) {
        return false;
      }
    }

    thisPresent = isSetGroupBulletin() ? 1 : 0; thatPresent = that.isSetGroupBulletin() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (!this.groupBulletin.equals(that.groupBulletin)) {
        return false;
      }
    }

    thisPresent = isSetGroupLevel() ? 1 : 0; thatPresent = that.isSetGroupLevel() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.groupLevel != that.groupLevel) {
        return false;
      }
    }

    thisPresent = isSetGroupMemberNum() ? 1 : 0; thatPresent = that.isSetGroupMemberNum() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.groupMemberNum != that.groupMemberNum) {
        return false;
      }
    }

    thisPresent = isSetCreateUser() ? 1 : 0; thatPresent = that.isSetCreateUser() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.createUser != that.createUser) {
        return false;
      }
    }

    thisPresent = isSetCreateTime() ? 1 : 0; thatPresent = that.isSetCreateTime() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.createTime != that.createTime) {
        return false;
      }
    }

    thisPresent = isSetRelatedGroupID() ? 1 : 0; thatPresent = that.isSetRelatedGroupID() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.relatedGroupID != that.relatedGroupID) {
        return false;
      }
    }

    thisPresent = isSetRelatedEnterpriseID() ? 1 : 0; thatPresent = that.isSetRelatedEnterpriseID() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.relatedEnterpriseID != that.relatedEnterpriseID) {
        return false;
      }
    }

    thisPresent = isSetGroupBackgroundURL() ? 1 : 0; thatPresent = that.isSetGroupBackgroundURL() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (!this.groupBackgroundURL.equals(that.groupBackgroundURL)) {
        return false;
      }
    }

    thisPresent = isSetExtendProperties() ? 1 : 0; thatPresent = that.isSetExtendProperties() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (!this.extendProperties.equals(that.extendProperties)) {
        return false;
      }
    }

    thisPresent = isSetSDKID() ? 1 : 0; thatPresent = that.isSetSDKID() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.SDKID != that.SDKID) {
        return false;
      }
    }

    thisPresent = isSetGroupMessageContentMode() ? 1 : 0; thatPresent = that.isSetGroupMessageContentMode() ? 1 : 0;
    if ((thisPresent != 0) || (thatPresent != 0))
    {
      if ((thisPresent == 0) || (thatPresent == 0))
        return false;
      if (this.groupMessageContentMode != that.groupMessageContentMode) {
        return false;
      }
    }

    return true;
  }

  /**
   * Builds a list holding, for each field in id order, its presence flag and then its value if
   * present, and hashes that list. Unset values add nothing, which keeps this consistent with
   * equals.
   */
  public int hashCode()
  {
    ArrayList<Object> list = new ArrayList<>();

    int present = isSetGroupID() ? 1 : 0;
    // The flag goes in even for absent fields, so the position of a value in the list is fixed by
    // which fields precede it. With only groupID = 5 set, the list is [true, 5, false, false,
    // ...]: 15 entries.
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Long.valueOf(this.groupID));
    }
    present = isSetGroupName() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(this.groupName);
    }
    present = isSetGroupIcon() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(this.groupIcon);
    }
    present = isSetGroupBulletin() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(this.groupBulletin);
    }
    present = isSetGroupLevel() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Byte.valueOf(this.groupLevel));
    }
    present = isSetGroupMemberNum() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Integer.valueOf(this.groupMemberNum));
    }
    present = isSetCreateUser() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Long.valueOf(this.createUser));
    }
    present = isSetCreateTime() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Long.valueOf(this.createTime));
    }
    present = isSetRelatedGroupID() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Long.valueOf(this.relatedGroupID));
    }
    present = isSetRelatedEnterpriseID() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Long.valueOf(this.relatedEnterpriseID));
    }
    present = isSetGroupBackgroundURL() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(this.groupBackgroundURL);
    }
    present = isSetExtendProperties() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(this.extendProperties);
    }
    present = isSetSDKID() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Long.valueOf(this.SDKID));
    }
    present = isSetGroupMessageContentMode() ? 1 : 0;
    list.add(Boolean.valueOf(present != 0));
    if (present != 0) {
      list.add(Byte.valueOf(this.groupMessageContentMode));
    }
    // Uses List.hashCode, which combines element hashes in order, so the same presence and values
    // always give the same hash.
    return list.hashCode();
  }

  /**
   * Orders by class name if the classes differ. Otherwise it compares field by field in id order,
   * first by presence and then by value, and the first difference decides. An other of null throws
   * NullPointerException at getClass().
   */
  public int compareTo(TinyGroupInfo other)
  {
    int lastComparison;
    // Lets instances of different runtime classes still get a stable, consistent order.
    if (!getClass().equals(other.getClass())) {
      lastComparison = getClass().getName().compareTo(other.getClass().getName());
    }
    else {
      // Boolean.compareTo ranks false before true, so an instance without groupID sorts before one
      // that has it, whatever the values.
      lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(Boolean.valueOf(other.isSetGroupID())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetGroupID())
      {
        // Reached only when both sides have groupID, so the two values are compared numerically.
        // For example, 3 against 10 gives a negative result and stops the comparison.
        lastComparison = TBaseHelper.compareTo(this.groupID, other.groupID);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetGroupName()).compareTo(Boolean.valueOf(other.isSetGroupName())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetGroupName())
      {
        // Both strings are set, which means non-null, so the comparison cannot meet a null.
        lastComparison = TBaseHelper.compareTo(this.groupName, other.groupName);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetGroupIcon()).compareTo(Boolean.valueOf(other.isSetGroupIcon())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetGroupIcon())
      {
        lastComparison = TBaseHelper.compareTo(this.groupIcon, other.groupIcon);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetGroupBulletin()).compareTo(Boolean.valueOf(other.isSetGroupBulletin())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetGroupBulletin())
      {
        lastComparison = TBaseHelper.compareTo(this.groupBulletin, other.groupBulletin);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetGroupLevel()).compareTo(Boolean.valueOf(other.isSetGroupLevel())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetGroupLevel())
      {
        // Compares the signed byte values, so -1 sorts before 0.
        lastComparison = TBaseHelper.compareTo(this.groupLevel, other.groupLevel);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetGroupMemberNum()).compareTo(Boolean.valueOf(other.isSetGroupMemberNum())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetGroupMemberNum())
      {
        lastComparison = TBaseHelper.compareTo(this.groupMemberNum, other.groupMemberNum);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetCreateUser()).compareTo(Boolean.valueOf(other.isSetCreateUser())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetCreateUser())
      {
        lastComparison = TBaseHelper.compareTo(this.createUser, other.createUser);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(Boolean.valueOf(other.isSetCreateTime())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetCreateTime())
      {
        lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetRelatedGroupID()).compareTo(Boolean.valueOf(other.isSetRelatedGroupID())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetRelatedGroupID())
      {
        lastComparison = TBaseHelper.compareTo(this.relatedGroupID, other.relatedGroupID);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetRelatedEnterpriseID()).compareTo(Boolean.valueOf(other.isSetRelatedEnterpriseID())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetRelatedEnterpriseID())
      {
        lastComparison = TBaseHelper.compareTo(this.relatedEnterpriseID, other.relatedEnterpriseID);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetGroupBackgroundURL()).compareTo(Boolean.valueOf(other.isSetGroupBackgroundURL())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetGroupBackgroundURL())
      {
        lastComparison = TBaseHelper.compareTo(this.groupBackgroundURL, other.groupBackgroundURL);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetExtendProperties()).compareTo(Boolean.valueOf(other.isSetExtendProperties())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetExtendProperties())
      {
        lastComparison = TBaseHelper.compareTo(this.extendProperties, other.extendProperties);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetSDKID()).compareTo(Boolean.valueOf(other.isSetSDKID())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSDKID())
      {
        lastComparison = TBaseHelper.compareTo(this.SDKID, other.SDKID);
        if (lastComparison != 0) return lastComparison;
      }
      lastComparison = Boolean.valueOf(isSetGroupMessageContentMode()).compareTo(Boolean.valueOf(other.isSetGroupMessageContentMode())); if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetGroupMessageContentMode()) {
        lastComparison = TBaseHelper.compareTo(this.groupMessageContentMode, other.groupMessageContentMode);
        if (lastComparison != 0) return lastComparison;
      }
      // Every field matched in both presence and value, so the two instances are equal in order.
      lastComparison = 0;
    }
    return lastComparison;
  }

  /**
   * Returns null for an id outside 1 to 14 rather than throwing.
   */
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Selects the standard or tuple scheme from the protocol's scheme class and lets it fill this
   * instance. Fields missing from the input keep their current values and presence.
   */
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Writes through the scheme that matches the protocol. The standard and tuple encodings differ
   * on the wire, so a reader must use the same kind of protocol.
   */
  public void write(TProtocol oprot) throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Lists only the fields that are set, in id order, as name:value pairs inside
   * TinyGroupInfo(...). With only groupID = 5 and groupLevel = 2 set, it gives
   * TinyGroupInfo(groupID:5, groupLevel:2).
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("TinyGroupInfo(");
    // Tracks whether a separator is needed. Any field may be the first one printed, because every
    // field is optional.
    boolean first = true;

    if (isSetGroupID()) {
      sb.append("groupID:");
      sb.append(this.groupID);
      first = false;
    }
    if (isSetGroupName()) {
      if (!first) sb.append(", ");
      sb.append("groupName:");
      // A set string is non-null, so this branch always appends the value itself.
      if (this.groupName == null) sb.append("null"); else
        sb.append(this.groupName);
      first = false;
    }
    if (isSetGroupIcon()) {
      if (!first) sb.append(", ");
      sb.append("groupIcon:");
      if (this.groupIcon == null) sb.append("null"); else
        sb.append(this.groupIcon);
      first = false;
    }
    if (isSetGroupBulletin()) {
      if (!first) sb.append(", ");
      sb.append("groupBulletin:");
      if (this.groupBulletin == null) sb.append("null"); else
        sb.append(this.groupBulletin);
      first = false;
    }
    if (isSetGroupLevel()) {
      if (!first) sb.append(", ");
      sb.append("groupLevel:");
      sb.append(this.groupLevel);
      first = false;
    }
    if (isSetGroupMemberNum()) {
      if (!first) sb.append(", ");
      sb.append("groupMemberNum:");
      sb.append(this.groupMemberNum);
      first = false;
    }
    if (isSetCreateUser()) {
      if (!first) sb.append(", ");
      sb.append("createUser:");
      sb.append(this.createUser);
      first = false;
    }
    if (isSetCreateTime()) {
      if (!first) sb.append(", ");
      sb.append("createTime:");
      sb.append(this.createTime);
      first = false;
    }
    if (isSetRelatedGroupID()) {
      if (!first) sb.append(", ");
      sb.append("relatedGroupID:");
      sb.append(this.relatedGroupID);
      first = false;
    }
    if (isSetRelatedEnterpriseID()) {
      if (!first) sb.append(", ");
      sb.append("relatedEnterpriseID:");
      sb.append(this.relatedEnterpriseID);
      first = false;
    }
    if (isSetGroupBackgroundURL()) {
      if (!first) sb.append(", ");
      sb.append("groupBackgroundURL:");
      if (this.groupBackgroundURL == null) sb.append("null"); else
        sb.append(this.groupBackgroundURL);
      first = false;
    }
    if (isSetExtendProperties()) {
      if (!first) sb.append(", ");
      sb.append("extendProperties:");
      if (this.extendProperties == null) sb.append("null"); else
        sb.append(this.extendProperties);
      first = false;
    }
    if (isSetSDKID()) {
      if (!first) sb.append(", ");
      sb.append("SDKID:");
      sb.append(this.SDKID);
      first = false;
    }
    // The last field does not clear first, because nothing is printed after it.
    if (isSetGroupMessageContentMode()) {
      if (!first) sb.append(", ");
      sb.append("groupMessageContentMode:");
      sb.append(this.groupMessageContentMode);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so every combination of set and unset fields is accepted. The standard
   * scheme still calls this before writing and after reading.
   */
  public void validate() throws TException
  {
  }

  /**
   * Java serialization writes the struct in Thrift compact form instead of the default
   * field-by-field form. Thrift errors are rethrown as IOException, as the ObjectOutputStream
   * contract requires.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirrors writeObject: the compact bytes are read back through the standard scheme. The input
   * must therefore have come from writeObject.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Clears all numeric presence bits first, so that afterwards presence reflects only the
      // fields found in the stream.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Runs once when the class loads, before any read or write, and registers both schemes and the
   * field metadata.
   */
  static
  {
    // The two keys are the only scheme classes that read and write can resolve.
    schemes.put(StandardScheme.class, new TinyGroupInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TinyGroupInfoTupleSchemeFactory());

    // Contains every field, in id order.
    optionals = new _Fields[] { _Fields.GROUP_ID, _Fields.GROUP_NAME, _Fields.GROUP_ICON, _Fields.GROUP_BULLETIN,
        _Fields.GROUP_LEVEL, _Fields.GROUP_MEMBER_NUM, _Fields.CREATE_USER, _Fields.CREATE_TIME,
        _Fields.RELATED_GROUP_ID, _Fields.RELATED_ENTERPRISE_ID, _Fields.GROUP_BACKGROUND_URL,
        _Fields.EXTEND_PROPERTIES, _Fields.SDKID, _Fields.GROUP_MESSAGE_CONTENT_MODE };

    // In each FieldMetaData, 2 is the Thrift OPTIONAL requirement and the inner byte is the value
    // type code used in the field descriptors above.
    EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.GROUP_ID, new FieldMetaData("groupID", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.GROUP_NAME, new FieldMetaData("groupName", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.GROUP_ICON, new FieldMetaData("groupIcon", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.GROUP_BULLETIN, new FieldMetaData("groupBulletin", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.GROUP_LEVEL, new FieldMetaData("groupLevel", (byte)2, new FieldValueMetaData((byte)3)));

    tmpMap.put(_Fields.GROUP_MEMBER_NUM, new FieldMetaData("groupMemberNum", (byte)2, new FieldValueMetaData((byte)8)));

    tmpMap.put(_Fields.CREATE_USER, new FieldMetaData("createUser", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.RELATED_GROUP_ID, new FieldMetaData("relatedGroupID", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.RELATED_ENTERPRISE_ID, new FieldMetaData("relatedEnterpriseID", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.GROUP_BACKGROUND_URL, new FieldMetaData("groupBackgroundURL", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.EXTEND_PROPERTIES, new FieldMetaData("extendProperties", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.GROUP_MESSAGE_CONTENT_MODE, new FieldMetaData("groupMessageContentMode", (byte)2, new FieldValueMetaData((byte)3)));

    // Wrapped so callers cannot change the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);

    // Registers the map under this class, so Thrift tooling can find field metadata from the class
    // alone.
    FieldMetaData.addStructMetaDataMap(TinyGroupInfo.class, metaDataMap);
  }

  /**
   * Creates a new, stateless tuple scheme on each call; all per-call data lives in the protocol
   * and the struct.
   */
  private static class TinyGroupInfoTupleSchemeFactory
    implements SchemeFactory
  {
    public TinyGroupInfo.TinyGroupInfoTupleScheme getScheme()
    {
      return new TinyGroupInfo.TinyGroupInfoTupleScheme();
    }
  }

  /**
   * Tuple encoding: a fixed presence mask, then the values of the set fields in id order with no
   * field headers. Reader and writer must agree exactly on bit numbering and order.
   */
  private static class TinyGroupInfoTupleScheme extends TupleScheme<TinyGroupInfo>
  {
    public void write(TProtocol prot, TinyGroupInfo struct)
      throws TException
    {
      // The cast requires a TTupleProtocol; any other protocol throws ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit n stands for the field with id n + 1. For example, with groupID and groupLevel set,
      // bits 0 and 4 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetGroupID()) optionals.set(0);
      if (struct.isSetGroupName()) optionals.set(1);
      if (struct.isSetGroupIcon()) optionals.set(2);
      if (struct.isSetGroupBulletin()) optionals.set(3);
      if (struct.isSetGroupLevel()) optionals.set(4);
      if (struct.isSetGroupMemberNum()) optionals.set(5);
      if (struct.isSetCreateUser()) optionals.set(6);
      if (struct.isSetCreateTime()) optionals.set(7);
      if (struct.isSetRelatedGroupID()) optionals.set(8);
      if (struct.isSetRelatedEnterpriseID()) optionals.set(9);
      if (struct.isSetGroupBackgroundURL()) optionals.set(10);
      if (struct.isSetExtendProperties()) optionals.set(11);
      if (struct.isSetSDKID()) optionals.set(12);
      if (struct.isSetGroupMessageContentMode()) optionals.set(13);
      // Always writes exactly 14 bits, one per field, even when none are set. The reader asks for
      // the same width.
      oprot.writeBitSet(optionals, 14);
      // Values follow the mask in the same order as its bits, and each is written only if its bit
      // was set above. Skipping one here while keeping its bit would shift every later value.
      if (struct.isSetGroupID()) {
        oprot.writeI64(struct.groupID);
      }
      if (struct.isSetGroupName()) {
        oprot.writeString(struct.groupName);
      }
      if (struct.isSetGroupIcon()) {
        oprot.writeString(struct.groupIcon);
      }
      if (struct.isSetGroupBulletin()) {
        oprot.writeString(struct.groupBulletin);
      }
      if (struct.isSetGroupLevel()) {
        oprot.writeByte(struct.groupLevel);
      }
      if (struct.isSetGroupMemberNum()) {
        oprot.writeI32(struct.groupMemberNum);
      }
      if (struct.isSetCreateUser()) {
        oprot.writeI64(struct.createUser);
      }
      if (struct.isSetCreateTime()) {
        oprot.writeI64(struct.createTime);
      }
      if (struct.isSetRelatedGroupID()) {
        oprot.writeI64(struct.relatedGroupID);
      }
      if (struct.isSetRelatedEnterpriseID()) {
        oprot.writeI64(struct.relatedEnterpriseID);
      }
      if (struct.isSetGroupBackgroundURL()) {
        oprot.writeString(struct.groupBackgroundURL);
      }
      if (struct.isSetExtendProperties()) {
        oprot.writeString(struct.extendProperties);
      }
      if (struct.isSetSDKID()) {
        oprot.writeI64(struct.SDKID);
      }
      if (struct.isSetGroupMessageContentMode())
        oprot.writeByte(struct.groupMessageContentMode);
    }

    /**
     * Reads the mask, then one value for each set bit in bit order. Fields whose bit is off keep
     * their current state.
     */
    public void read(TProtocol prot, TinyGroupInfo struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Must match the 14-bit width used by write, or the values that follow are read from the
      // wrong positions.
      BitSet incoming = iprot.readBitSet(14);
      if (incoming.get(0)) {
        // Direct assignment does not touch the bitfield, so the presence bit is set right after
        // it.
        struct.groupID = iprot.readI64();
        struct.setGroupIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.groupName = iprot.readString();
        // For strings this call is a no-op; the non-null value read above already marks the field
        // set.
        struct.setGroupNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.groupIcon = iprot.readString();
        struct.setGroupIconIsSet(true);
      }
      if (incoming.get(3)) {
        struct.groupBulletin = iprot.readString();
        struct.setGroupBulletinIsSet(true);
      }
      if (incoming.get(4)) {
        struct.groupLevel = iprot.readByte();
        struct.setGroupLevelIsSet(true);
      }
      if (incoming.get(5)) {
        struct.groupMemberNum = iprot.readI32();
        struct.setGroupMemberNumIsSet(true);
      }
      if (incoming.get(6)) {
        struct.createUser = iprot.readI64();
        struct.setCreateUserIsSet(true);
      }
      if (incoming.get(7)) {
        struct.createTime = iprot.readI64();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.relatedGroupID = iprot.readI64();
        struct.setRelatedGroupIDIsSet(true);
      }
      if (incoming.get(9)) {
        struct.relatedEnterpriseID = iprot.readI64();
        struct.setRelatedEnterpriseIDIsSet(true);
      }
      if (incoming.get(10)) {
        struct.groupBackgroundURL = iprot.readString();
        struct.setGroupBackgroundURLIsSet(true);
      }
      if (incoming.get(11)) {
        struct.extendProperties = iprot.readString();
        struct.setExtendPropertiesIsSet(true);
      }
      if (incoming.get(12)) {
        struct.SDKID = iprot.readI64();
        struct.setSDKIDIsSet(true);
      }
      if (incoming.get(13)) {
        struct.groupMessageContentMode = iprot.readByte();
        struct.setGroupMessageContentModeIsSet(true);
      }
    }
  }

  /**
   * Creates a new, stateless standard scheme on each call.
   */
  private static class TinyGroupInfoStandardSchemeFactory
    implements SchemeFactory
  {
    public TinyGroupInfo.TinyGroupInfoStandardScheme getScheme()
    {
      return new TinyGroupInfo.TinyGroupInfoStandardScheme();
    }
  }

  /**
   * Standard encoding: each set field is written with a header carrying its type and id, and a
   * stop marker ends the struct. This lets readers skip fields they do not know.
   */
  private static class TinyGroupInfoStandardScheme extends StandardScheme<TinyGroupInfo>
  {
    public void read(TProtocol iprot, TinyGroupInfo struct)
      throws TException
    {
      // Reads field headers one by one until the stop marker. Field order in the input does not
      // matter, and a repeated id overwrites the earlier value.
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is Thrift's STOP marker, which ends the field list.
        if (schemeField.type == 0) {
          break;
        }
        // Dispatches on the wire id, which must agree with the descriptors at the top of the
        // class.
        switch (schemeField.id) {
        case 1:
          // The value is accepted only if the wire type matches the expected I64. Otherwise it is
          // skipped, and the field keeps its prior state instead of being misread.
          if (schemeField.type == 10) {
            struct.groupID = iprot.readI64();
            struct.setGroupIDIsSet(true);
          } else {
            // Skip consumes the whole value of the given type, so the next header is read from the
            // right position.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 11) {
            struct.groupName = iprot.readString();
            struct.setGroupNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 11) {
            struct.groupIcon = iprot.readString();
            struct.setGroupIconIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == 11) {
            struct.groupBulletin = iprot.readString();
            struct.setGroupBulletinIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == 3) {
            struct.groupLevel = iprot.readByte();
            struct.setGroupLevelIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6:
          if (schemeField.type == 8) {
            struct.groupMemberNum = iprot.readI32();
            struct.setGroupMemberNumIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7:
          if (schemeField.type == 10) {
            struct.createUser = iprot.readI64();
            struct.setCreateUserIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8:
          if (schemeField.type == 10) {
            struct.createTime = iprot.readI64();
            struct.setCreateTimeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9:
          if (schemeField.type == 10) {
            struct.relatedGroupID = iprot.readI64();
            struct.setRelatedGroupIDIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10:
          if (schemeField.type == 10) {
            struct.relatedEnterpriseID = iprot.readI64();
            struct.setRelatedEnterpriseIDIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 11:
          if (schemeField.type == 11) {
            struct.groupBackgroundURL = iprot.readString();
            struct.setGroupBackgroundURLIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 12:
          if (schemeField.type == 11) {
            struct.extendProperties = iprot.readString();
            struct.setExtendPropertiesIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 13:
          if (schemeField.type == 10) {
            struct.SDKID = iprot.readI64();
            struct.setSDKIDIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 14:
          if (schemeField.type == 3) {
            struct.groupMessageContentMode = iprot.readByte();
            struct.setGroupMessageContentModeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Ids this struct does not know are skipped, so data from a writer with extra fields still
        // reads.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Closes each field before the next header is read, as the protocol's read sequence
        // requires.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been read. Because validate is empty, nothing is rejected
      // here.
      struct.validate();
    }

    public void write(TProtocol oprot, TinyGroupInfo struct)
      throws TException
    {
      // Validation comes before any bytes are written, so a rejected struct would leave no partial
      // output.
      struct.validate();

      oprot.writeStructBegin(TinyGroupInfo.STRUCT_DESC);
      // Unset fields are left out entirely. A reader therefore sees them as absent, not as zero.
      if (struct.isSetGroupID()) {
        oprot.writeFieldBegin(TinyGroupInfo.GROUP_ID_FIELD_DESC);
        oprot.writeI64(struct.groupID);
        oprot.writeFieldEnd();
      }
      // Presence for a string already means non-null, so both tests agree. The field is written
      // only when the string exists.
      if ((struct.groupName != null) && 
        (struct.isSetGroupName())) {
        oprot.writeFieldBegin(TinyGroupInfo.GROUP_NAME_FIELD_DESC);
        oprot.writeString(struct.groupName);
        oprot.writeFieldEnd();
      }

      if ((struct.groupIcon != null) && 
        (struct.isSetGroupIcon())) {
        oprot.writeFieldBegin(TinyGroupInfo.GROUP_ICON_FIELD_DESC);
        oprot.writeString(struct.groupIcon);
        oprot.writeFieldEnd();
      }

      if ((struct.groupBulletin != null) && 
        (struct.isSetGroupBulletin())) {
        oprot.writeFieldBegin(TinyGroupInfo.GROUP_BULLETIN_FIELD_DESC);
        oprot.writeString(struct.groupBulletin);
        oprot.writeFieldEnd();
      }

      if (struct.isSetGroupLevel()) {
        oprot.writeFieldBegin(TinyGroupInfo.GROUP_LEVEL_FIELD_DESC);
        oprot.writeByte(struct.groupLevel);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGroupMemberNum()) {
        oprot.writeFieldBegin(TinyGroupInfo.GROUP_MEMBER_NUM_FIELD_DESC);
        oprot.writeI32(struct.groupMemberNum);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCreateUser()) {
        oprot.writeFieldBegin(TinyGroupInfo.CREATE_USER_FIELD_DESC);
        oprot.writeI64(struct.createUser);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCreateTime()) {
        oprot.writeFieldBegin(TinyGroupInfo.CREATE_TIME_FIELD_DESC);
        oprot.writeI64(struct.createTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRelatedGroupID()) {
        oprot.writeFieldBegin(TinyGroupInfo.RELATED_GROUP_ID_FIELD_DESC);
        oprot.writeI64(struct.relatedGroupID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRelatedEnterpriseID()) {
        oprot.writeFieldBegin(TinyGroupInfo.RELATED_ENTERPRISE_ID_FIELD_DESC);
        oprot.writeI64(struct.relatedEnterpriseID);
        oprot.writeFieldEnd();
      }

      if ((struct.groupBackgroundURL != null) && 
        (struct.isSetGroupBackgroundURL())) {
        oprot.writeFieldBegin(TinyGroupInfo.GROUP_BACKGROUND_URL_FIELD_DESC);
        oprot.writeString(struct.groupBackgroundURL);
        oprot.writeFieldEnd();
      }

      if ((struct.extendProperties != null) && 
        (struct.isSetExtendProperties())) {
        oprot.writeFieldBegin(TinyGroupInfo.EXTEND_PROPERTIES_FIELD_DESC);
        oprot.writeString(struct.extendProperties);
        oprot.writeFieldEnd();
      }

      if (struct.isSetSDKID()) {
        oprot.writeFieldBegin(TinyGroupInfo.SDKID_FIELD_DESC);
        oprot.writeI64(struct.SDKID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGroupMessageContentMode()) {
        oprot.writeFieldBegin(TinyGroupInfo.GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC);
        oprot.writeByte(struct.groupMessageContentMode);
        oprot.writeFieldEnd();
      }
      // Writes the STOP marker that the standard read loop waits for. Without it, a reader would
      // keep reading past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Maps each field to its wire id and name for the generic TBase methods and for reflective
   * lookup. The order of the constants follows the ids 1 to 14.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    GROUP_ID((short)1, "groupID"), 
    GROUP_NAME((short)2, "groupName"), 
    GROUP_ICON((short)3, "groupIcon"), 
    GROUP_BULLETIN((short)4, "groupBulletin"), 
    GROUP_LEVEL((short)5, "groupLevel"), 
    GROUP_MEMBER_NUM((short)6, "groupMemberNum"), 
    CREATE_USER((short)7, "createUser"), 
    CREATE_TIME((short)8, "createTime"), 
    RELATED_GROUP_ID((short)9, "relatedGroupID"), 
    RELATED_ENTERPRISE_ID((short)10, "relatedEnterpriseID"), 
    GROUP_BACKGROUND_URL((short)11, "groupBackgroundURL"), 
    EXTEND_PROPERTIES((short)12, "extendProperties"), 
    SDKID((short)13, "SDKID"), 
    GROUP_MESSAGE_CONTENT_MODE((short)14, "groupMessageContentMode");

    /**
     * Lookup by wire name, filled in the static block below.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * A switch on the numeric id; any id outside 1 to 14 falls through to null.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) { case 1:
        return GROUP_ID;
      case 2:
        return GROUP_NAME;
      case 3:
        return GROUP_ICON;
      case 4:
        return GROUP_BULLETIN;
      case 5:
        return GROUP_LEVEL;
      case 6:
        return GROUP_MEMBER_NUM;
      case 7:
        return CREATE_USER;
      case 8:
        return CREATE_TIME;
      case 9:
        return RELATED_GROUP_ID;
      case 10:
        return RELATED_ENTERPRISE_ID;
      case 11:
        return GROUP_BACKGROUND_URL;
      case 12:
        return EXTEND_PROPERTIES;
      case 13:
        return SDKID;
      case 14:
        return GROUP_MESSAGE_CONTENT_MODE; }
      // Null lets callers such as fieldForId treat unknown ids as absent instead of failing.
      return null;
    }

    /**
     * Strict variant. For example, id 15 throws IllegalArgumentException with the message "Field
     * 15 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Matching is exact and case-sensitive: "SDKID" is found, but "sdkid" and null both return
     * null.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Stores the wire id as a short, matching the id in the corresponding TField descriptor.
     */
    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    /**
     * Fills byName after every constant exists. An enum constructor cannot add itself to a static
     * map, because static fields are not yet initialized while the constants are being built.
     */
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
  }
}
