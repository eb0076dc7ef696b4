/*
 * Holds a group record of fourteen optional fields and converts it to and from any Thrift
 * protocol. Presence of the nine primitive fields is kept as bits in one shared short, while each
 * of the five string fields counts as present exactly when it is non-null. The setters, unsetters
 * and copy constructor keep that presence state in step with the values. equals, hashCode,
 * compareTo, toString and both wire schemes look only at present fields. read and write choose the
 * field-tagged standard scheme or the positional tuple scheme from the protocol's scheme class,
 * and Java serialization is routed through the compact protocol.
 */
package com.evvonex.im.service;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implementing TBase lets Thrift runtime code read, write, copy and inspect this struct
 * generically through the _Fields enum. Serializable is met by the private writeObject and
 * readObject below, which stream the compact protocol rather than default field serialization. The
 * Comparable ordering is defined field by field in compareTo.
 */
public class TinyGroupInfo implements TBase<TinyGroupInfo, TinyGroupInfo._Fields>, java.io.Serializable, Cloneable, Comparable<TinyGroupInfo> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme; it carries only the
   * struct name, and the field headers below carry ids and types.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TinyGroupInfo");

  /**
   * Each descriptor pairs a field name with its wire type and field id. The standard scheme writes
   * the descriptor before each value, and the reader matches on the id (1 to 14) and type, not the
   * name, so ids and types must stay fixed once data has been exchanged with other parties.
   */
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)1);
  private static final TField GROUP_NAME_FIELD_DESC = new TField("groupName", TType.STRING, (short)2);
  private static final TField GROUP_ICON_FIELD_DESC = new TField("groupIcon", TType.STRING, (short)3);
  private static final TField GROUP_BULLETIN_FIELD_DESC = new TField("groupBulletin", TType.STRING, (short)4);
  private static final TField GROUP_LEVEL_FIELD_DESC = new TField("groupLevel", TType.BYTE, (short)5);
  private static final TField GROUP_MEMBER_NUM_FIELD_DESC = new TField("groupMemberNum", TType.I32, (short)6);
  private static final TField CREATE_USER_FIELD_DESC = new TField("createUser", TType.I64, (short)7);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.I64, (short)8);
  private static final TField RELATED_GROUP_ID_FIELD_DESC = new TField("relatedGroupID", TType.I64, (short)9);
  private static final TField RELATED_ENTERPRISE_ID_FIELD_DESC = new TField("relatedEnterpriseID", TType.I64, (short)10);
  private static final TField GROUP_BACKGROUND_URL_FIELD_DESC = new TField("groupBackgroundURL", TType.STRING, (short)11);
  private static final TField EXTEND_PROPERTIES_FIELD_DESC = new TField("extendProperties", TType.STRING, (short)12);
  private static final TField SDKID_FIELD_DESC = new TField("SDKID", TType.I64, (short)13);
  private static final TField GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC = new TField("groupMessageContentMode", TType.BYTE, (short)14);

  /**
   * Registry keyed by scheme class: read and write ask the protocol for its scheme class and look
   * up the factory here. Only the standard and tuple schemes are registered, and each factory
   * makes a new, stateless scheme object per call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Map of scheme class to factory is filled once, during class initialisation, before any read
    // or write can run.
    schemes.put(StandardScheme.class, new TinyGroupInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TinyGroupInfoTupleSchemeFactory());
  }

  /**
   * These fields are public and may be assigned directly, but a direct assignment to a primitive
   * field does not set its presence bit, so the writers, equals, hashCode and toString keep
   * treating it as absent until a setter or the matching setXxxIsSet(true) is called. A direct
   * assignment of a non-null string does count as present, since string presence is just non-null.
   */
  public long groupID; // optional
  public String groupName; // optional
  public String groupIcon; // optional
  public String groupBulletin; // optional
  /**
   * Signed byte on the wire and in Java, so values run from -128 to 127; setFieldValue needs a
   * Byte for it, not an Integer.
   */
  public byte groupLevel; // optional
  /**
   * The only 32-bit field; every other numeric field is either a long (six of them) or a byte
   * (two).
   */
  public int groupMemberNum; // optional
  public long createUser; // optional
  public long createTime; // optional
  public long relatedGroupID; // optional
  public long relatedEnterpriseID; // optional
  public String groupBackgroundURL; // optional
  public String extendProperties; // optional
  public long SDKID; // optional
  public byte groupMessageContentMode; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant's id and name match the TField descriptor above and the case labels in
     * findByThriftId and the standard scheme's read switch; the tuple scheme uses the id minus one
     * as its bit index.
     */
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
     * Filled once by the static block below from every constant's field name, so findByName
     * lookups are exact and case-sensitive.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks every constant, so a newly added constant is indexed by name without
      // further changes here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant; any id outside 1 to 14 falls to default and yields null,
      // which fieldForId passes straight back to its caller.
      switch(fieldId) {
        case 1: // GROUP_ID
          return GROUP_ID;
        case 2: // GROUP_NAME
          return GROUP_NAME;
        case 3: // GROUP_ICON
          return GROUP_ICON;
        case 4: // GROUP_BULLETIN
          return GROUP_BULLETIN;
        case 5: // GROUP_LEVEL
          return GROUP_LEVEL;
        case 6: // GROUP_MEMBER_NUM
          return GROUP_MEMBER_NUM;
        case 7: // CREATE_USER
          return CREATE_USER;
        case 8: // CREATE_TIME
          return CREATE_TIME;
        case 9: // RELATED_GROUP_ID
          return RELATED_GROUP_ID;
        case 10: // RELATED_ENTERPRISE_ID
          return RELATED_ENTERPRISE_ID;
        case 11: // GROUP_BACKGROUND_URL
          return GROUP_BACKGROUND_URL;
        case 12: // EXTEND_PROPERTIES
          return EXTEND_PROPERTIES;
        case 13: // SDKID
          return SDKID;
        case 14: // GROUP_MESSAGE_CONTENT_MODE
          return GROUP_MESSAGE_CONTENT_MODE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For callers that must have a known id; for example id 15 gives an IllegalArgumentException
      // with the message "Field 15 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact-match lookup: "SDKID" returns SDKID while "sdkid" or "groupId" returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Each constant keeps its wire id and its field name; both are fixed for the life of the enum.
     */
    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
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
   * Bits 0 to 8 of this short record presence of the nine primitive fields, indexed by the
   * constants above; the strings have no bit. Example: setGroupID then setGroupLevel leaves 1 | 2
   * = 3, setting SDKID adds 128 and groupMessageContentMode adds 256. A short has 16 bits, so
   * seven more primitive fields would fit before a wider type is needed.
   */
  private short __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.GROUP_ID,_Fields.GROUP_NAME,_Fields.GROUP_ICON,_Fields.GROUP_BULLETIN,_Fields.GROUP_LEVEL,_Fields.GROUP_MEMBER_NUM,_Fields.CREATE_USER,_Fields.CREATE_TIME,_Fields.RELATED_GROUP_ID,_Fields.RELATED_ENTERPRISE_ID,_Fields.GROUP_BACKGROUND_URL,_Fields.EXTEND_PROPERTIES,_Fields.SDKID,_Fields.GROUP_MESSAGE_CONTENT_MODE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keyed by _Fields keeps entries in declaration order, which is also id order; every
    // field is registered as OPTIONAL with the same wire type as its TField descriptor.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.GROUP_ID, new FieldMetaData("groupID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_NAME, new FieldMetaData("groupName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GROUP_ICON, new FieldMetaData("groupIcon", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GROUP_BULLETIN, new FieldMetaData("groupBulletin", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GROUP_LEVEL, new FieldMetaData("groupLevel", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.GROUP_MEMBER_NUM, new FieldMetaData("groupMemberNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CREATE_USER, new FieldMetaData("createUser", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RELATED_GROUP_ID, new FieldMetaData("relatedGroupID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RELATED_ENTERPRISE_ID, new FieldMetaData("relatedEnterpriseID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_BACKGROUND_URL, new FieldMetaData("groupBackgroundURL", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXTEND_PROPERTIES, new FieldMetaData("extendProperties", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_MESSAGE_CONTENT_MODE, new FieldMetaData("groupMessageContentMode", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    // Wrapped as unmodifiable so callers of the public metaDataMap cannot alter field metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map under the class so Thrift's metadata lookups by struct class can find it;
    // it runs once, when the class initialises.
    FieldMetaData.addStructMetaDataMap(TinyGroupInfo.class, metaDataMap);
  }

  /**
   * Leaves every field absent: strings null, presence bits zero and primitives at zero.
   */
  public TinyGroupInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TinyGroupInfo(TinyGroupInfo other) {
    // Copying the whole bit mask first carries over presence for all nine primitive fields at
    // once, which is why each primitive below is then copied unconditionally, stale values
    // included. Strings are copied only when present and stay null otherwise; sharing the
    // reference is enough because Java strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.groupID = other.groupID;
    if (other.isSetGroupName()) {
      this.groupName = other.groupName;
    }
    if (other.isSetGroupIcon()) {
      this.groupIcon = other.groupIcon;
    }
    if (other.isSetGroupBulletin()) {
      this.groupBulletin = other.groupBulletin;
    }
    this.groupLevel = other.groupLevel;
    this.groupMemberNum = other.groupMemberNum;
    this.createUser = other.createUser;
    this.createTime = other.createTime;
    this.relatedGroupID = other.relatedGroupID;
    this.relatedEnterpriseID = other.relatedEnterpriseID;
    if (other.isSetGroupBackgroundURL()) {
      this.groupBackgroundURL = other.groupBackgroundURL;
    }
    if (other.isSetExtendProperties()) {
      this.extendProperties = other.extendProperties;
    }
    this.SDKID = other.SDKID;
    this.groupMessageContentMode = other.groupMessageContentMode;
  }

  /**
   * Delegates to the copy constructor, so the copy equals this object but has its own bit mask;
   * later setters on either side do not affect the other.
   */
  public TinyGroupInfo deepCopy() {
    return new TinyGroupInfo(this);
  }

  @Override
  public void clear() {
    // Resets presence and value for every field, so a cleared object equals a new TinyGroupInfo(),
    // hashes the same and prints as "TinyGroupInfo()".
    setGroupIDIsSet(false);
    this.groupID = 0;
    this.groupName = null;
    this.groupIcon = null;
    this.groupBulletin = null;
    setGroupLevelIsSet(false);
    this.groupLevel = 0;
    setGroupMemberNumIsSet(false);
    this.groupMemberNum = 0;
    setCreateUserIsSet(false);
    this.createUser = 0;
    setCreateTimeIsSet(false);
    this.createTime = 0;
    setRelatedGroupIDIsSet(false);
    this.relatedGroupID = 0;
    setRelatedEnterpriseIDIsSet(false);
    this.relatedEnterpriseID = 0;
    this.groupBackgroundURL = null;
    this.extendProperties = null;
    setSDKIDIsSet(false);
    this.SDKID = 0;
    setGroupMessageContentModeIsSet(false);
    this.groupMessageContentMode = 0;
  }

  public long getGroupID() {
    return this.groupID;
  }

  /**
   * Stores the value and sets its presence bit, then returns this so setters can be chained, for
   * example new TinyGroupInfo().setGroupID(7).setGroupLevel((byte) 1).
   */
  public TinyGroupInfo setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; groupID keeps its old value, so getGroupID can still return
   * it afterwards even though equals, hashCode, toString and both writers ignore it.
   */
  public void unsetGroupID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  /** Returns true if field groupID is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupID() {
    // Reads bit 0 of the shared mask; a value of 0 in groupID alone says nothing about presence.
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    // EncodingUtils.setBit returns a new short with the bit set or cleared, so the result has to
    // be stored back into the field for the change to stick.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public String getGroupName() {
    return this.groupName;
  }

  /**
   * Passing null here unsets the field, because presence of a string field is nothing more than
   * its value being non-null.
   */
  public TinyGroupInfo setGroupName(String groupName) {
    this.groupName = groupName;
    return this;
  }

  public void unsetGroupName() {
    this.groupName = null;
  }

  /** Returns true if field groupName is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupName() {
    // Presence is derived from the value rather than a bit, so any non-null string counts as set.
    return this.groupName != null;
  }

  /**
   * Only false has an effect, by nulling the field; true cannot mark a string present without a
   * value, so the schemes assign the string first and call this afterwards.
   */
  public void setGroupNameIsSet(boolean value) {
    if (!value) {
      this.groupName = null;
    }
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

  /** Returns true if field groupIcon is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupIcon() {
    // Same null-based presence rule as groupName; there is no bit for this field in the shared
    // mask.
    return this.groupIcon != null;
  }

  public void setGroupIconIsSet(boolean value) {
    if (!value) {
      this.groupIcon = null;
    }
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

  /** Returns true if field groupBulletin is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupBulletin() {
    return this.groupBulletin != null;
  }

  public void setGroupBulletinIsSet(boolean value) {
    if (!value) {
      this.groupBulletin = null;
    }
  }

  public byte getGroupLevel() {
    return this.groupLevel;
  }

  /**
   * Takes a primitive byte, so an int literal needs a cast, as in setGroupLevel((byte) 3).
   */
  public TinyGroupInfo setGroupLevel(byte groupLevel) {
    this.groupLevel = groupLevel;
    setGroupLevelIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the stored byte stays as it was until the next setter or clear.
   */
  public void unsetGroupLevel() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPLEVEL_ISSET_ID);
  }

  /** Returns true if field groupLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPLEVEL_ISSET_ID);
  }

  public void setGroupLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPLEVEL_ISSET_ID, value);
  }

  public int getGroupMemberNum() {
    return this.groupMemberNum;
  }

  /**
   * Sets bit 2 alongside the value; negative counts are accepted as given, since nothing here
   * checks the range.
   */
  public TinyGroupInfo setGroupMemberNum(int groupMemberNum) {
    this.groupMemberNum = groupMemberNum;
    setGroupMemberNumIsSet(true);
    return this;
  }

  public void unsetGroupMemberNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPMEMBERNUM_ISSET_ID);
  }

  /** Returns true if field groupMemberNum is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupMemberNum() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPMEMBERNUM_ISSET_ID);
  }

  public void setGroupMemberNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPMEMBERNUM_ISSET_ID, value);
  }

  public long getCreateUser() {
    return this.createUser;
  }

  public TinyGroupInfo setCreateUser(long createUser) {
    this.createUser = createUser;
    setCreateUserIsSet(true);
    return this;
  }

  /**
   * Clears bit 3 only; the stored long is kept and still returned by getCreateUser.
   */
  public void unsetCreateUser() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEUSER_ISSET_ID);
  }

  /** Returns true if field createUser is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateUser() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATEUSER_ISSET_ID);
  }

  public void setCreateUserIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEUSER_ISSET_ID, value);
  }

  public long getCreateTime() {
    return this.createTime;
  }

  /**
   * Sets bit 4 alongside the value; any long is accepted unchanged.
   */
  public TinyGroupInfo setCreateTime(long createTime) {
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    return this;
  }

  public void unsetCreateTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  public void setCreateTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATETIME_ISSET_ID, value);
  }

  public long getRelatedGroupID() {
    return this.relatedGroupID;
  }

  /**
   * Sets bit 5; relatedGroupID and groupID have separate bits, so either can be present without
   * the other.
   */
  public TinyGroupInfo setRelatedGroupID(long relatedGroupID) {
    this.relatedGroupID = relatedGroupID;
    setRelatedGroupIDIsSet(true);
    return this;
  }

  public void unsetRelatedGroupID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RELATEDGROUPID_ISSET_ID);
  }

  /** Returns true if field relatedGroupID is set (has been assigned a value) and false otherwise */
  public boolean isSetRelatedGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __RELATEDGROUPID_ISSET_ID);
  }

  public void setRelatedGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RELATEDGROUPID_ISSET_ID, value);
  }

  public long getRelatedEnterpriseID() {
    return this.relatedEnterpriseID;
  }

  /**
   * Sets bit 6 alongside the value.
   */
  public TinyGroupInfo setRelatedEnterpriseID(long relatedEnterpriseID) {
    this.relatedEnterpriseID = relatedEnterpriseID;
    setRelatedEnterpriseIDIsSet(true);
    return this;
  }

  public void unsetRelatedEnterpriseID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RELATEDENTERPRISEID_ISSET_ID);
  }

  /** Returns true if field relatedEnterpriseID is set (has been assigned a value) and false otherwise */
  public boolean isSetRelatedEnterpriseID() {
    return EncodingUtils.testBit(__isset_bitfield, __RELATEDENTERPRISEID_ISSET_ID);
  }

  public void setRelatedEnterpriseIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RELATEDENTERPRISEID_ISSET_ID, value);
  }

  public String getGroupBackgroundURL() {
    return this.groupBackgroundURL;
  }

  /**
   * Passing null unsets the field, as with every string setter in this struct.
   */
  public TinyGroupInfo setGroupBackgroundURL(String groupBackgroundURL) {
    this.groupBackgroundURL = groupBackgroundURL;
    return this;
  }

  public void unsetGroupBackgroundURL() {
    this.groupBackgroundURL = null;
  }

  /** Returns true if field groupBackgroundURL is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupBackgroundURL() {
    return this.groupBackgroundURL != null;
  }

  public void setGroupBackgroundURLIsSet(boolean value) {
    if (!value) {
      this.groupBackgroundURL = null;
    }
  }

  public String getExtendProperties() {
    return this.extendProperties;
  }

  /**
   * Stores the string as given with no parsing or checks; null unsets it.
   */
  public TinyGroupInfo setExtendProperties(String extendProperties) {
    this.extendProperties = extendProperties;
    return this;
  }

  public void unsetExtendProperties() {
    this.extendProperties = null;
  }

  /** Returns true if field extendProperties is set (has been assigned a value) and false otherwise */
  public boolean isSetExtendProperties() {
    return this.extendProperties != null;
  }

  public void setExtendPropertiesIsSet(boolean value) {
    if (!value) {
      this.extendProperties = null;
    }
  }

  public long getSDKID() {
    return this.SDKID;
  }

  /**
   * Sets bit 7; the field and its accessors keep the all-capital name SDKID, matching the wire
   * name in the descriptor.
   */
  public TinyGroupInfo setSDKID(long SDKID) {
    this.SDKID = SDKID;
    setSDKIDIsSet(true);
    return this;
  }

  public void unsetSDKID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SDKID_ISSET_ID);
  }

  /** Returns true if field SDKID is set (has been assigned a value) and false otherwise */
  public boolean isSetSDKID() {
    return EncodingUtils.testBit(__isset_bitfield, __SDKID_ISSET_ID);
  }

  public void setSDKIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SDKID_ISSET_ID, value);
  }

  public byte getGroupMessageContentMode() {
    return this.groupMessageContentMode;
  }

  /**
   * Sets bit 8, the highest bit in use within the shared short.
   */
  public TinyGroupInfo setGroupMessageContentMode(byte groupMessageContentMode) {
    this.groupMessageContentMode = groupMessageContentMode;
    setGroupMessageContentModeIsSet(true);
    return this;
  }

  public void unsetGroupMessageContentMode() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPMESSAGECONTENTMODE_ISSET_ID);
  }

  /** Returns true if field groupMessageContentMode is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupMessageContentMode() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPMESSAGECONTENTMODE_ISSET_ID);
  }

  public void setGroupMessageContentModeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPMESSAGECONTENTMODE_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field: null unsets the field, otherwise the value must already be the
   * exact boxed type, namely Long for the six 64-bit fields, Integer for groupMemberNum, Byte for
   * the two byte fields and String for the five text fields. Any other type, such as an Integer
   * for GROUP_LEVEL, throws ClassCastException at the cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUP_ID:
      if (value == null) {
        unsetGroupID();
      } else {
        // The cast to Long then unboxes, so a Long is required here even for small numbers.
        setGroupID((Long)value);
      }
      break;

    case GROUP_NAME:
      if (value == null) {
        unsetGroupName();
      } else {
        setGroupName((String)value);
      }
      break;

    case GROUP_ICON:
      if (value == null) {
        unsetGroupIcon();
      } else {
        setGroupIcon((String)value);
      }
      break;

    case GROUP_BULLETIN:
      if (value == null) {
        unsetGroupBulletin();
      } else {
        setGroupBulletin((String)value);
      }
      break;

    case GROUP_LEVEL:
      if (value == null) {
        unsetGroupLevel();
      } else {
        // Needs a Byte such as Byte.valueOf((byte) 2); an Integer from an int literal fails the
        // cast.
        setGroupLevel((Byte)value);
      }
      break;

    case GROUP_MEMBER_NUM:
      if (value == null) {
        unsetGroupMemberNum();
      } else {
        // Integer unboxes to the int field; a Long here would fail the cast.
        setGroupMemberNum((Integer)value);
      }
      break;

    case CREATE_USER:
      if (value == null) {
        unsetCreateUser();
      } else {
        setCreateUser((Long)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        setCreateTime((Long)value);
      }
      break;

    case RELATED_GROUP_ID:
      if (value == null) {
        unsetRelatedGroupID();
      } else {
        setRelatedGroupID((Long)value);
      }
      break;

    case RELATED_ENTERPRISE_ID:
      if (value == null) {
        unsetRelatedEnterpriseID();
      } else {
        setRelatedEnterpriseID((Long)value);
      }
      break;

    case GROUP_BACKGROUND_URL:
      if (value == null) {
        unsetGroupBackgroundURL();
      } else {
        setGroupBackgroundURL((String)value);
      }
      break;

    case EXTEND_PROPERTIES:
      if (value == null) {
        unsetExtendProperties();
      } else {
        setExtendProperties((String)value);
      }
      break;

    case SDKID:
      if (value == null) {
        unsetSDKID();
      } else {
        setSDKID((Long)value);
      }
      break;

    case GROUP_MESSAGE_CONTENT_MODE:
      if (value == null) {
        unsetGroupMessageContentMode();
      } else {
        setGroupMessageContentMode((Byte)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed current value whatever the presence state: an unset primitive yields 0 or a
   * stale value and an unset string yields null, so callers needing presence should use isSet. A
   * null field throws NullPointerException at the switch; the IllegalStateException after it is
   * reached only if a constant has no case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUP_ID:
      return getGroupID();

    case GROUP_NAME:
      return getGroupName();

    case GROUP_ICON:
      return getGroupIcon();

    case GROUP_BULLETIN:
      return getGroupBulletin();

    case GROUP_LEVEL:
      return getGroupLevel();

    case GROUP_MEMBER_NUM:
      return getGroupMemberNum();

    case CREATE_USER:
      return getCreateUser();

    case CREATE_TIME:
      return getCreateTime();

    case RELATED_GROUP_ID:
      return getRelatedGroupID();

    case RELATED_ENTERPRISE_ID:
      return getRelatedEnterpriseID();

    case GROUP_BACKGROUND_URL:
      return getGroupBackgroundURL();

    case EXTEND_PROPERTIES:
      return getExtendProperties();

    case SDKID:
      return getSDKID();

    case GROUP_MESSAGE_CONTENT_MODE:
      return getGroupMessageContentMode();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is reported as IllegalArgumentException before the switch, which would
    // otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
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
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not a TinyGroupInfo, including null, is unequal; otherwise it delegates to
    // the typed overload.
    if (that == null)
      return false;
    if (that instanceof TinyGroupInfo)
      return this.equals((TinyGroupInfo)that);
    return false;
  }

  /**
   * Each field is compared in two steps: presence must match, then values are compared only when
   * both sides have the field. Example: if a has groupID set to 1 and b holds 1 in groupID without
   * its bit, they differ; if both have it unset, differing stale values are ignored.
   */
  public boolean equals(TinyGroupInfo that) {
    if (that == null)
      return false;

    boolean this_present_groupID = true && this.isSetGroupID();
    boolean that_present_groupID = true && that.isSetGroupID();
    if (this_present_groupID || that_present_groupID) {
      if (!(this_present_groupID && that_present_groupID))
        return false;
      if (this.groupID != that.groupID)
        return false;
    }

    boolean this_present_groupName = true && this.isSetGroupName();
    boolean that_present_groupName = true && that.isSetGroupName();
    if (this_present_groupName || that_present_groupName) {
      if (!(this_present_groupName && that_present_groupName))
        return false;
      // Both strings are non-null at this point because presence means non-null, so calling equals
      // on this side cannot throw.
      if (!this.groupName.equals(that.groupName))
        return false;
    }

    boolean this_present_groupIcon = true && this.isSetGroupIcon();
    boolean that_present_groupIcon = true && that.isSetGroupIcon();
    if (this_present_groupIcon || that_present_groupIcon) {
      if (!(this_present_groupIcon && that_present_groupIcon))
        return false;
      if (!this.groupIcon.equals(that.groupIcon))
        return false;
    }

    boolean this_present_groupBulletin = true && this.isSetGroupBulletin();
    boolean that_present_groupBulletin = true && that.isSetGroupBulletin();
    if (this_present_groupBulletin || that_present_groupBulletin) {
      if (!(this_present_groupBulletin && that_present_groupBulletin))
        return false;
      if (!this.groupBulletin.equals(that.groupBulletin))
        return false;
    }

    boolean this_present_groupLevel = true && this.isSetGroupLevel();
    boolean that_present_groupLevel = true && that.isSetGroupLevel();
    if (this_present_groupLevel || that_present_groupLevel) {
      if (!(this_present_groupLevel && that_present_groupLevel))
        return false;
      // Primitive values are compared with != once both are known present; bytes compare as signed
      // values.
      if (this.groupLevel != that.groupLevel)
        return false;
    }

    boolean this_present_groupMemberNum = true && this.isSetGroupMemberNum();
    boolean that_present_groupMemberNum = true && that.isSetGroupMemberNum();
    if (this_present_groupMemberNum || that_present_groupMemberNum) {
      if (!(this_present_groupMemberNum && that_present_groupMemberNum))
        return false;
      if (this.groupMemberNum != that.groupMemberNum)
        return false;
    }

    boolean this_present_createUser = true && this.isSetCreateUser();
    boolean that_present_createUser = true && that.isSetCreateUser();
    if (this_present_createUser || that_present_createUser) {
      if (!(this_present_createUser && that_present_createUser))
        return false;
      if (this.createUser != that.createUser)
        return false;
    }

    boolean this_present_createTime = true && this.isSetCreateTime();
    boolean that_present_createTime = true && that.isSetCreateTime();
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (this.createTime != that.createTime)
        return false;
    }

    boolean this_present_relatedGroupID = true && this.isSetRelatedGroupID();
    boolean that_present_relatedGroupID = true && that.isSetRelatedGroupID();
    if (this_present_relatedGroupID || that_present_relatedGroupID) {
      if (!(this_present_relatedGroupID && that_present_relatedGroupID))
        return false;
      if (this.relatedGroupID != that.relatedGroupID)
        return false;
    }

    boolean this_present_relatedEnterpriseID = true && this.isSetRelatedEnterpriseID();
    boolean that_present_relatedEnterpriseID = true && that.isSetRelatedEnterpriseID();
    if (this_present_relatedEnterpriseID || that_present_relatedEnterpriseID) {
      if (!(this_present_relatedEnterpriseID && that_present_relatedEnterpriseID))
        return false;
      if (this.relatedEnterpriseID != that.relatedEnterpriseID)
        return false;
    }

    boolean this_present_groupBackgroundURL = true && this.isSetGroupBackgroundURL();
    boolean that_present_groupBackgroundURL = true && that.isSetGroupBackgroundURL();
    if (this_present_groupBackgroundURL || that_present_groupBackgroundURL) {
      if (!(this_present_groupBackgroundURL && that_present_groupBackgroundURL))
        return false;
      if (!this.groupBackgroundURL.equals(that.groupBackgroundURL))
        return false;
    }

    boolean this_present_extendProperties = true && this.isSetExtendProperties();
    boolean that_present_extendProperties = true && that.isSetExtendProperties();
    if (this_present_extendProperties || that_present_extendProperties) {
      if (!(this_present_extendProperties && that_present_extendProperties))
        return false;
      if (!this.extendProperties.equals(that.extendProperties))
        return false;
    }

    boolean this_present_SDKID = true && this.isSetSDKID();
    boolean that_present_SDKID = true && that.isSetSDKID();
    if (this_present_SDKID || that_present_SDKID) {
      if (!(this_present_SDKID && that_present_SDKID))
        return false;
      if (this.SDKID != that.SDKID)
        return false;
    }

    boolean this_present_groupMessageContentMode = true && this.isSetGroupMessageContentMode();
    boolean that_present_groupMessageContentMode = true && that.isSetGroupMessageContentMode();
    if (this_present_groupMessageContentMode || that_present_groupMessageContentMode) {
      if (!(this_present_groupMessageContentMode && that_present_groupMessageContentMode))
        return false;
      if (this.groupMessageContentMode != that.groupMessageContentMode)
        return false;
    }

    // Reached only when every field has the same presence on both sides and every present value
    // matches.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding each field's presence flag followed by its value only when present,
    // then hashes the list. Leaving unset values out keeps hashCode consistent with equals, so two
    // objects that differ only in a stale, unset createTime hash the same.
    List<Object> list = new ArrayList<Object>();

    boolean present_groupID = true && (isSetGroupID());
    // The presence flag goes in even when false, so a present field and an absent one shift the
    // list differently and usually hash differently.
    list.add(present_groupID);
    if (present_groupID)
      list.add(groupID);

    boolean present_groupName = true && (isSetGroupName());
    list.add(present_groupName);
    if (present_groupName)
      list.add(groupName);

    boolean present_groupIcon = true && (isSetGroupIcon());
    list.add(present_groupIcon);
    if (present_groupIcon)
      list.add(groupIcon);

    boolean present_groupBulletin = true && (isSetGroupBulletin());
    list.add(present_groupBulletin);
    if (present_groupBulletin)
      list.add(groupBulletin);

    boolean present_groupLevel = true && (isSetGroupLevel());
    list.add(present_groupLevel);
    if (present_groupLevel)
      list.add(groupLevel);

    boolean present_groupMemberNum = true && (isSetGroupMemberNum());
    list.add(present_groupMemberNum);
    if (present_groupMemberNum)
      list.add(groupMemberNum);

    boolean present_createUser = true && (isSetCreateUser());
    list.add(present_createUser);
    if (present_createUser)
      list.add(createUser);

    boolean present_createTime = true && (isSetCreateTime());
    list.add(present_createTime);
    if (present_createTime)
      list.add(createTime);

    boolean present_relatedGroupID = true && (isSetRelatedGroupID());
    list.add(present_relatedGroupID);
    if (present_relatedGroupID)
      list.add(relatedGroupID);

    boolean present_relatedEnterpriseID = true && (isSetRelatedEnterpriseID());
    list.add(present_relatedEnterpriseID);
    if (present_relatedEnterpriseID)
      list.add(relatedEnterpriseID);

    boolean present_groupBackgroundURL = true && (isSetGroupBackgroundURL());
    list.add(present_groupBackgroundURL);
    if (present_groupBackgroundURL)
      list.add(groupBackgroundURL);

    boolean present_extendProperties = true && (isSetExtendProperties());
    list.add(present_extendProperties);
    if (present_extendProperties)
      list.add(extendProperties);

    boolean present_SDKID = true && (isSetSDKID());
    list.add(present_SDKID);
    if (present_SDKID)
      list.add(SDKID);

    boolean present_groupMessageContentMode = true && (isSetGroupMessageContentMode());
    list.add(present_groupMessageContentMode);
    if (present_groupMessageContentMode)
      list.add(groupMessageContentMode);

    // List.hashCode folds the elements as 31 * h + elementHash starting from 1, so the order of
    // fields above affects the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(TinyGroupInfo other) {
    // Objects of different runtime classes are ordered by class name; a null other throws
    // NullPointerException at other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value: Boolean false sorts below true, so an object lacking
    // groupID orders before one that has it whatever the other fields hold. Example: this unset
    // and other set gives -1.
    lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupID()) {
      // Reached only when both objects have groupID, since equal presence was just checked; longs
      // compare numerically, so 3 against 10 gives a negative result.
      lastComparison = TBaseHelper.compareTo(this.groupID, other.groupID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupName()).compareTo(other.isSetGroupName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupName()) {
      // Strings compare lexicographically by UTF-16 code unit, so "B" sorts before "a".
      lastComparison = TBaseHelper.compareTo(this.groupName, other.groupName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupIcon()).compareTo(other.isSetGroupIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupIcon()) {
      lastComparison = TBaseHelper.compareTo(this.groupIcon, other.groupIcon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupBulletin()).compareTo(other.isSetGroupBulletin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupBulletin()) {
      lastComparison = TBaseHelper.compareTo(this.groupBulletin, other.groupBulletin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupLevel()).compareTo(other.isSetGroupLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupLevel()) {
      // Bytes compare as signed values, so (byte) -1 sorts below (byte) 1.
      lastComparison = TBaseHelper.compareTo(this.groupLevel, other.groupLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupMemberNum()).compareTo(other.isSetGroupMemberNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupMemberNum()) {
      lastComparison = TBaseHelper.compareTo(this.groupMemberNum, other.groupMemberNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateUser()).compareTo(other.isSetCreateUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateUser()) {
      lastComparison = TBaseHelper.compareTo(this.createUser, other.createUser);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelatedGroupID()).compareTo(other.isSetRelatedGroupID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelatedGroupID()) {
      lastComparison = TBaseHelper.compareTo(this.relatedGroupID, other.relatedGroupID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelatedEnterpriseID()).compareTo(other.isSetRelatedEnterpriseID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelatedEnterpriseID()) {
      lastComparison = TBaseHelper.compareTo(this.relatedEnterpriseID, other.relatedEnterpriseID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupBackgroundURL()).compareTo(other.isSetGroupBackgroundURL());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupBackgroundURL()) {
      lastComparison = TBaseHelper.compareTo(this.groupBackgroundURL, other.groupBackgroundURL);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExtendProperties()).compareTo(other.isSetExtendProperties());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExtendProperties()) {
      lastComparison = TBaseHelper.compareTo(this.extendProperties, other.extendProperties);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSDKID()).compareTo(other.isSetSDKID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSDKID()) {
      lastComparison = TBaseHelper.compareTo(this.SDKID, other.SDKID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupMessageContentMode()).compareTo(other.isSetGroupMessageContentMode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupMessageContentMode()) {
      lastComparison = TBaseHelper.compareTo(this.groupMessageContentMode, other.groupMessageContentMode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field matches in presence and, where present, value, which agrees with
    // equals.
    return 0;
  }

  /**
   * Returns null for unknown ids, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the scheme from the protocol's scheme class: TTupleProtocol reports the tuple scheme,
    // while field-tagged protocols such as the compact and binary ones report the standard scheme.
    // Reading does not clear this object first, so fields absent from the input keep their
    // previous values and presence.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Tuple output carries no field ids or types, so it can only be read back by the tuple scheme
    // with this same field list.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields in id order, with first tracking whether a comma separator is
    // needed. Example: groupID 5 and groupLevel 2 give "TinyGroupInfo(groupID:5, groupLevel:2)"; a
    // new object gives "TinyGroupInfo()".
    StringBuilder sb = new StringBuilder("TinyGroupInfo(");
    boolean first = true;

    if (isSetGroupID()) {
      sb.append("groupID:");
      sb.append(this.groupID);
      first = false;
    }
    if (isSetGroupName()) {
      if (!first) sb.append(", ");
      sb.append("groupName:");
      if (this.groupName == null) {
        sb.append("null");
      } else {
        sb.append(this.groupName);
      }
      first = false;
    }
    if (isSetGroupIcon()) {
      if (!first) sb.append(", ");
      sb.append("groupIcon:");
      if (this.groupIcon == null) {
        sb.append("null");
      } else {
        sb.append(this.groupIcon);
      }
      first = false;
    }
    if (isSetGroupBulletin()) {
      if (!first) sb.append(", ");
      sb.append("groupBulletin:");
      if (this.groupBulletin == null) {
        sb.append("null");
      } else {
        sb.append(this.groupBulletin);
      }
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
      if (this.groupBackgroundURL == null) {
        sb.append("null");
      } else {
        sb.append(this.groupBackgroundURL);
      }
      first = false;
    }
    if (isSetExtendProperties()) {
      if (!first) sb.append(", ");
      sb.append("extendProperties:");
      if (this.extendProperties == null) {
        sb.append("null");
      } else {
        sb.append(this.extendProperties);
      }
      first = false;
    }
    if (isSetSDKID()) {
      if (!first) sb.append(", ");
      sb.append("SDKID:");
      sb.append(this.SDKID);
      first = false;
    }
    if (isSetGroupMessageContentMode()) {
      if (!first) sb.append(", ");
      sb.append("groupMessageContentMode:");
      sb.append(this.groupMessageContentMode);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks, since every field is optional; the standard scheme calls this at the end of read
   * and the start of write, so any check added here applies to both directions.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in the compact protocol straight onto the object
      // stream; a TException is wrapped in IOException to fit the serialization contract.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization skips the constructor and field initializers, so reset the isset flags here
      __isset_bitfield = 0;
      // Must use the same compact protocol as writeObject; a TException while reading is rethrown
      // as IOException.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new standard scheme per call; the scheme holds no state, so concurrent reads and
   * writes do not share anything here.
   */
  private static class TinyGroupInfoStandardSchemeFactory implements SchemeFactory {
    public TinyGroupInfoStandardScheme getScheme() {
      return new TinyGroupInfoStandardScheme();
    }
  }

  private static class TinyGroupInfoStandardScheme extends StandardScheme<TinyGroupInfo> {

    /**
     * Reads field headers until a STOP marker, dispatching on the field id. A field whose wire
     * type does not match is skipped, as is any unknown id, so input from a peer with extra fields
     * still reads. If an id repeats, the later value overwrites the earlier one.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TinyGroupInfo struct) throws TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // GROUP_ID
            // If id 1 arrives with another type, such as a string, it is skipped whole and groupID
            // keeps its previous value and presence.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.groupID = iprot.readI64();
              struct.setGroupIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // GROUP_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.groupName = iprot.readString();
              // This call does nothing for a string field; presence already follows from the
              // non-null string just read.
              struct.setGroupNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // GROUP_ICON
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.groupIcon = iprot.readString();
              struct.setGroupIconIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // GROUP_BULLETIN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.groupBulletin = iprot.readString();
              struct.setGroupBulletinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // GROUP_LEVEL
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.groupLevel = iprot.readByte();
              struct.setGroupLevelIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GROUP_MEMBER_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.groupMemberNum = iprot.readI32();
              struct.setGroupMemberNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CREATE_USER
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.createUser = iprot.readI64();
              struct.setCreateUserIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CREATE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.createTime = iprot.readI64();
              struct.setCreateTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // RELATED_GROUP_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.relatedGroupID = iprot.readI64();
              struct.setRelatedGroupIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // RELATED_ENTERPRISE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.relatedEnterpriseID = iprot.readI64();
              struct.setRelatedEnterpriseIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // GROUP_BACKGROUND_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.groupBackgroundURL = iprot.readString();
              struct.setGroupBackgroundURLIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // EXTEND_PROPERTIES
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.extendProperties = iprot.readString();
              struct.setExtendPropertiesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // SDKID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.SDKID = iprot.readI64();
              struct.setSDKIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // GROUP_MESSAGE_CONTENT_MODE
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.groupMessageContentMode = iprot.readByte();
              struct.setGroupMessageContentModeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed according to their declared type, so the stream stays
            // aligned for the next header.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field's header is closed before the loop reads the next one.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Called after the struct end so any check would see every field read from the input.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, TinyGroupInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only present fields are written; an unset primitive is left out entirely, so the reader
      // sees it as absent rather than as 0.
      if (struct.isSetGroupID()) {
        oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
        oprot.writeI64(struct.groupID);
        oprot.writeFieldEnd();
      }
      // For strings the null test and the presence test are the same condition, so a null string
      // is simply not written.
      if (struct.groupName != null) {
        if (struct.isSetGroupName()) {
          oprot.writeFieldBegin(GROUP_NAME_FIELD_DESC);
          oprot.writeString(struct.groupName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.groupIcon != null) {
        if (struct.isSetGroupIcon()) {
          oprot.writeFieldBegin(GROUP_ICON_FIELD_DESC);
          oprot.writeString(struct.groupIcon);
          oprot.writeFieldEnd();
        }
      }
      if (struct.groupBulletin != null) {
        if (struct.isSetGroupBulletin()) {
          oprot.writeFieldBegin(GROUP_BULLETIN_FIELD_DESC);
          oprot.writeString(struct.groupBulletin);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetGroupLevel()) {
        oprot.writeFieldBegin(GROUP_LEVEL_FIELD_DESC);
        oprot.writeByte(struct.groupLevel);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGroupMemberNum()) {
        oprot.writeFieldBegin(GROUP_MEMBER_NUM_FIELD_DESC);
        oprot.writeI32(struct.groupMemberNum);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCreateUser()) {
        oprot.writeFieldBegin(CREATE_USER_FIELD_DESC);
        oprot.writeI64(struct.createUser);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCreateTime()) {
        oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
        oprot.writeI64(struct.createTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRelatedGroupID()) {
        oprot.writeFieldBegin(RELATED_GROUP_ID_FIELD_DESC);
        oprot.writeI64(struct.relatedGroupID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRelatedEnterpriseID()) {
        oprot.writeFieldBegin(RELATED_ENTERPRISE_ID_FIELD_DESC);
        oprot.writeI64(struct.relatedEnterpriseID);
        oprot.writeFieldEnd();
      }
      if (struct.groupBackgroundURL != null) {
        if (struct.isSetGroupBackgroundURL()) {
          oprot.writeFieldBegin(GROUP_BACKGROUND_URL_FIELD_DESC);
          oprot.writeString(struct.groupBackgroundURL);
          oprot.writeFieldEnd();
        }
      }
      if (struct.extendProperties != null) {
        if (struct.isSetExtendProperties()) {
          oprot.writeFieldBegin(EXTEND_PROPERTIES_FIELD_DESC);
          oprot.writeString(struct.extendProperties);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetSDKID()) {
        oprot.writeFieldBegin(SDKID_FIELD_DESC);
        oprot.writeI64(struct.SDKID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGroupMessageContentMode()) {
        oprot.writeFieldBegin(GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC);
        oprot.writeByte(struct.groupMessageContentMode);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; the reader's loop exits when it sees it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme per call, chosen when the protocol reports the tuple scheme class.
   */
  private static class TinyGroupInfoTupleSchemeFactory implements SchemeFactory {
    public TinyGroupInfoTupleScheme getScheme() {
      return new TinyGroupInfoTupleScheme();
    }
  }

  /**
   * Writes a 14-bit presence set and then the present values in fixed id order, with no field
   * headers. Both sides must share the same field list, order and types, because the reader cannot
   * skip or check anything.
   */
  private static class TinyGroupInfoTupleScheme extends TupleScheme<TinyGroupInfo> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TinyGroupInfo struct) throws TException {
      // The cast requires the protocol to be a TTupleProtocol; the scheme registry selects this
      // scheme only for protocols reporting the tuple scheme class.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i + 1. Example: groupID and groupName present set bits 0 and 1, and
      // all other bits stay clear.
      BitSet optionals = new BitSet();
      if (struct.isSetGroupID()) {
        optionals.set(0);
      }
      if (struct.isSetGroupName()) {
        optionals.set(1);
      }
      if (struct.isSetGroupIcon()) {
        optionals.set(2);
      }
      if (struct.isSetGroupBulletin()) {
        optionals.set(3);
      }
      if (struct.isSetGroupLevel()) {
        optionals.set(4);
      }
      if (struct.isSetGroupMemberNum()) {
        optionals.set(5);
      }
      if (struct.isSetCreateUser()) {
        optionals.set(6);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(7);
      }
      if (struct.isSetRelatedGroupID()) {
        optionals.set(8);
      }
      if (struct.isSetRelatedEnterpriseID()) {
        optionals.set(9);
      }
      if (struct.isSetGroupBackgroundURL()) {
        optionals.set(10);
      }
      if (struct.isSetExtendProperties()) {
        optionals.set(11);
      }
      if (struct.isSetSDKID()) {
        optionals.set(12);
      }
      if (struct.isSetGroupMessageContentMode()) {
        optionals.set(13);
      }
      // Width 14 covers bits 0 to 13 and must match the readBitSet(14) call in read.
      oprot.writeBitSet(optionals, 14);
      // Values follow in the same order as the bits, with no ids or types, so the reader depends
      // entirely on that order.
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
      if (struct.isSetGroupMessageContentMode()) {
        oprot.writeByte(struct.groupMessageContentMode);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TinyGroupInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the presence bits first, then one value for each set bit in the writer's order. A
      // mismatch with the writer in order or type misreads every value after it instead of
      // skipping.
      BitSet incoming = iprot.readBitSet(14);
      // Unlike the standard scheme there is no type check here; the bit alone decides that an i64
      // follows.
      if (incoming.get(0)) {
        struct.groupID = iprot.readI64();
        struct.setGroupIDIsSet(true);
      }
      if (incoming.get(1)) {
        // The string read here must be non-null for presence to hold, as it is the value itself
        // that marks the field present.
        struct.groupName = iprot.readString();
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
      // Fields whose bit is clear are left untouched, keeping any value and presence this object
      // already had.
      if (incoming.get(13)) {
        struct.groupMessageContentMode = iprot.readByte();
        struct.setGroupMessageContentModeIsSet(true);
      }
    }
  }

}
