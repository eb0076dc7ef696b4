/*
 * Holds up to twenty optional values for one group record and moves them to and from Thrift
 * protocols. The values are identifiers, text fields, byte flags, a member count, a nested
 * GroupValueAddedAttr and creator data. Presence is tracked two ways: each primitive field has a
 * bit in one shared short bitfield, and each String or struct field counts as present exactly when
 * it is non-null. Every isSet, equals, hashCode, compareTo, toString and write path goes by
 * presence, not by the raw value. read and write pick a scheme from the protocol: the standard
 * scheme writes tagged fields by id, while the tuple scheme writes a 20-bit presence mask followed
 * by bare values in field order. Java serialization reuses the same path through a compact
 * protocol.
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so that Thrift protocols can read and write it through the scheme map below.
 * Serializable routes through writeObject/readObject, and Comparable orders instances field by
 * field in id order, with presence compared before value.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class GroupInfo implements TBase<GroupInfo, GroupInfo._Fields>, Serializable, Cloneable, Comparable<GroupInfo> {
  // Struct name passed to writeStructBegin by the standard scheme; whether it reaches the wire
  // depends on the protocol in use.
  private static final TStruct STRUCT_DESC = new TStruct("GroupInfo");

  // Each descriptor pairs a field's wire name, Thrift type code and numeric id. The standard
  // scheme writes these ids and types, and its read switch accepts a field only when both the id
  // and the type match. The id here, the _Fields constant and the read case for a field must
  // therefore stay in step, or the value is skipped on read.
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)1);
  private static final TField GROUP_NAME_FIELD_DESC = new TField("groupName", TType.STRING, (short)2);
  private static final TField GROUP_ICON_FIELD_DESC = new TField("groupIcon", TType.STRING, (short)3);
  private static final TField GROUP_TYPE_FIELD_DESC = new TField("groupType", TType.STRING, (short)4);
  private static final TField GROUP_BRIEF_FIELD_DESC = new TField("groupBrief", TType.STRING, (short)5);
  private static final TField GROUP_BULLETIN_FIELD_DESC = new TField("groupBulletin", TType.STRING, (short)6);
  private static final TField GROUP_LEVEL_FIELD_DESC = new TField("groupLevel", TType.BYTE, (short)7);
  private static final TField GROUP_SEARCH_FIELD_DESC = new TField("groupSearch", TType.BYTE, (short)8);
  private static final TField GROUP_ACTIVE_FIELD_DESC = new TField("groupActive", TType.BYTE, (short)9);
  private static final TField GROUP_MEMBER_NUM_FIELD_DESC = new TField("groupMemberNum", TType.I32, (short)10);
  // The only struct-typed field; on the wire its value is the nested struct's own encoding,
  // produced by its write method.
  private static final TField GROUP_ADDED_ATTR_FIELD_DESC = new TField("groupAddedAttr", TType.STRUCT, (short)11);
  private static final TField CREATE_USER_FIELD_DESC = new TField("createUser", TType.I64, (short)12);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.I64, (short)13);
  private static final TField RELATED_GROUP_ID_FIELD_DESC = new TField("relatedGroupID", TType.I64, (short)14);
  private static final TField RELATED_ENTERPRISE_ID_FIELD_DESC = new TField("relatedEnterpriseID", TType.I64, (short)15);
  private static final TField GROUP_BACKGROUND_URL_FIELD_DESC = new TField("groupBackgroundURL", TType.STRING, (short)16);
  private static final TField SERVER_INFO_FIELD_DESC = new TField("serverInfo", TType.STRING, (short)17);
  private static final TField EXTEND_PROPERTIES_FIELD_DESC = new TField("extendProperties", TType.STRING, (short)18);
  private static final TField SDKID_FIELD_DESC = new TField("SDKID", TType.I64, (short)19);
  // Ids run from 1 to 20 with no gaps, which is why the tuple scheme's presence mask is exactly
  // twenty bits wide, with bit index equal to id minus one.
  private static final TField GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC = new TField("groupMessageContentMode", TType.BYTE, (short)20);

  // Maps a scheme class to a factory. read and write index this map with the result of the
  // protocol's getScheme(), so the map only serves protocols that report StandardScheme or
  // TupleScheme.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Standard scheme: each present field is written with its id and type header, so readers can
    // skip fields they do not know.
    schemes.put(StandardScheme.class, new GroupInfoStandardSchemeFactory());
    // Tuple scheme: a presence mask plus positional values, which relies on both ends sharing the
    // same field list and order.
    schemes.put(TupleScheme.class, new GroupInfoTupleSchemeFactory());
  }

  // Public fields can be assigned directly, but doing so for a primitive such as groupID does not
  // set its presence bit. The value is then ignored by write, equals, hashCode and toString until
  // setGroupID or setGroupIDIsSet(true) is called.
  public long groupID; // optional
  // String fields count as present exactly when non-null; assigning null directly has the same
  // effect as unsetGroupName.
  public String groupName; // optional
  public String groupIcon; // optional
  public String groupType; // optional
  public String groupBrief; // optional
  public String groupBulletin; // optional
  // Byte, int and long fields each have a bit in __isset_bitfield; a zero value with the bit set
  // is present, and a nonzero value with the bit clear is absent.
  public byte groupLevel; // optional
  public byte groupSearch; // optional
  public byte groupActive; // optional
  public int groupMemberNum; // optional
  // Nested struct that counts as present when non-null. The copy constructor builds a new instance
  // from it, validate delegates to it, and both schemes read and write it through its own read and
  // write.
  public GroupValueAddedAttr groupAddedAttr; // optional
  public long createUser; // optional
  public long createTime; // optional
  public long relatedGroupID; // optional
  public long relatedEnterpriseID; // optional
  public String groupBackgroundURL; // optional
  public String serverInfo; // optional
  public String extendProperties; // optional
  public long SDKID; // optional
  public byte groupMessageContentMode; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    GROUP_ID((short)1, "groupID"),
    GROUP_NAME((short)2, "groupName"),
    GROUP_ICON((short)3, "groupIcon"),
    GROUP_TYPE((short)4, "groupType"),
    GROUP_BRIEF((short)5, "groupBrief"),
    GROUP_BULLETIN((short)6, "groupBulletin"),
    GROUP_LEVEL((short)7, "groupLevel"),
    GROUP_SEARCH((short)8, "groupSearch"),
    GROUP_ACTIVE((short)9, "groupActive"),
    GROUP_MEMBER_NUM((short)10, "groupMemberNum"),
    GROUP_ADDED_ATTR((short)11, "groupAddedAttr"),
    CREATE_USER((short)12, "createUser"),
    CREATE_TIME((short)13, "createTime"),
    RELATED_GROUP_ID((short)14, "relatedGroupID"),
    RELATED_ENTERPRISE_ID((short)15, "relatedEnterpriseID"),
    GROUP_BACKGROUND_URL((short)16, "groupBackgroundURL"),
    SERVER_INFO((short)17, "serverInfo"),
    EXTEND_PROPERTIES((short)18, "extendProperties"),
    SDKID((short)19, "SDKID"),
    GROUP_MESSAGE_CONTENT_MODE((short)20, "groupMessageContentMode");

    /**
     * Name index filled once, in the static block, from every constant. Lookups are exact,
     * case-sensitive string matches against the names given in the constants.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits the constants in declaration order; since names are unique, no entry
      // overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant. Any id outside 1 to 20 yields null, which fieldForId
      // passes straight to its caller rather than throwing.
      switch(fieldId) {
        case 1: // GROUP_ID
          return GROUP_ID;
        case 2: // GROUP_NAME
          return GROUP_NAME;
        case 3: // GROUP_ICON
          return GROUP_ICON;
        case 4: // GROUP_TYPE
          return GROUP_TYPE;
        case 5: // GROUP_BRIEF
          return GROUP_BRIEF;
        case 6: // GROUP_BULLETIN
          return GROUP_BULLETIN;
        case 7: // GROUP_LEVEL
          return GROUP_LEVEL;
        case 8: // GROUP_SEARCH
          return GROUP_SEARCH;
        case 9: // GROUP_ACTIVE
          return GROUP_ACTIVE;
        case 10: // GROUP_MEMBER_NUM
          return GROUP_MEMBER_NUM;
        case 11: // GROUP_ADDED_ATTR
          return GROUP_ADDED_ATTR;
        case 12: // CREATE_USER
          return CREATE_USER;
        case 13: // CREATE_TIME
          return CREATE_TIME;
        case 14: // RELATED_GROUP_ID
          return RELATED_GROUP_ID;
        case 15: // RELATED_ENTERPRISE_ID
          return RELATED_ENTERPRISE_ID;
        case 16: // GROUP_BACKGROUND_URL
          return GROUP_BACKGROUND_URL;
        case 17: // SERVER_INFO
          return SERVER_INFO;
        case 18: // EXTEND_PROPERTIES
          return EXTEND_PROPERTIES;
        case 19: // SDKID
          return SDKID;
        case 20: // GROUP_MESSAGE_CONTENT_MODE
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
      // For callers that treat an unknown id as an error. For example, an id of 21 makes
      // findByThriftId return null, and this throws IllegalArgumentException with the message
      // "Field 21 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for a name that no constant carries, including a differently capitalized one
      // such as "groupid".
      return byName.get(name);
    }

    /**
     * Stored as a short to match the id width used by TField and getThriftFieldId.
     */
    private final short _thriftId;
    private final String _fieldName;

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
  // Together with groupID's index 0 just above, these bit positions cover the eleven primitive
  // fields, numbered 0 to 10 in field order. String and struct fields have no bit, because their
  // presence is their non-null state.
  private static final int __GROUPLEVEL_ISSET_ID = 1;
  private static final int __GROUPSEARCH_ISSET_ID = 2;
  private static final int __GROUPACTIVE_ISSET_ID = 3;
  private static final int __GROUPMEMBERNUM_ISSET_ID = 4;
  private static final int __CREATEUSER_ISSET_ID = 5;
  private static final int __CREATETIME_ISSET_ID = 6;
  private static final int __RELATEDGROUPID_ISSET_ID = 7;
  private static final int __RELATEDENTERPRISEID_ISSET_ID = 8;
  private static final int __SDKID_ISSET_ID = 9;
  private static final int __GROUPMESSAGECONTENTMODE_ISSET_ID = 10;
  // Only bits 0 to 10 are used, so a short is wide enough. For example, after setGroupID and
  // setSDKID it holds 1 | (1 << 9) = 513, and after clear it is 0 again.
  private short __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.GROUP_ID,_Fields.GROUP_NAME,_Fields.GROUP_ICON,_Fields.GROUP_TYPE,_Fields.GROUP_BRIEF,_Fields.GROUP_BULLETIN,_Fields.GROUP_LEVEL,_Fields.GROUP_SEARCH,_Fields.GROUP_ACTIVE,_Fields.GROUP_MEMBER_NUM,_Fields.GROUP_ADDED_ATTR,_Fields.CREATE_USER,_Fields.CREATE_TIME,_Fields.RELATED_GROUP_ID,_Fields.RELATED_ENTERPRISE_ID,_Fields.GROUP_BACKGROUND_URL,_Fields.SERVER_INFO,_Fields.EXTEND_PROPERTIES,_Fields.SDKID,_Fields.GROUP_MESSAGE_CONTENT_MODE};
  // Field metadata keyed by _Fields. Every entry is marked OPTIONAL and records its wire type, and
  // the nested field also names its struct class.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum declaration order, so iterating metaDataMap visits fields in
    // id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.GROUP_ID, new FieldMetaData("groupID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_NAME, new FieldMetaData("groupName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GROUP_ICON, new FieldMetaData("groupIcon", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GROUP_TYPE, new FieldMetaData("groupType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GROUP_BRIEF, new FieldMetaData("groupBrief", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GROUP_BULLETIN, new FieldMetaData("groupBulletin", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GROUP_LEVEL, new FieldMetaData("groupLevel", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.GROUP_SEARCH, new FieldMetaData("groupSearch", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.GROUP_ACTIVE, new FieldMetaData("groupActive", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.GROUP_MEMBER_NUM, new FieldMetaData("groupMemberNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    // StructMetaData records GroupValueAddedAttr as the value class, so metadata consumers can
    // descend into the nested struct.
    tmpMap.put(_Fields.GROUP_ADDED_ATTR, new FieldMetaData("groupAddedAttr", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, GroupValueAddedAttr.class)));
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
    tmpMap.put(_Fields.SERVER_INFO, new FieldMetaData("serverInfo", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXTEND_PROPERTIES, new FieldMetaData("extendProperties", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_MESSAGE_CONTENT_MODE, new FieldMetaData("groupMessageContentMode", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    // Published read-only, so the shared map cannot be altered by users of metaDataMap.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's global registry under GroupInfo.class, where
    // FieldMetaData.getStructMetaDataMap can find it; this runs once, when the class initializes.
    FieldMetaData.addStructMetaDataMap(GroupInfo.class, metaDataMap);
  }

  // Leaves primitives at zero, references at null and the bitfield at 0, so no field is present
  // and write emits an empty struct.
  public GroupInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GroupInfo(GroupInfo other) {
    // Copying the whole bitfield carries presence for all eleven primitives in one step. The
    // primitive values that follow are copied whether or not their bit is set, so a cleared bit
    // still hides the same stored value in the copy.
    __isset_bitfield = other.__isset_bitfield;
    this.groupID = other.groupID;
    // A String reference can be shared because strings are immutable; when the source field is
    // null the branch is skipped and the copy's field stays null as well.
    if (other.isSetGroupName()) {
      this.groupName = other.groupName;
    }
    if (other.isSetGroupIcon()) {
      this.groupIcon = other.groupIcon;
    }
    if (other.isSetGroupType()) {
      this.groupType = other.groupType;
    }
    if (other.isSetGroupBrief()) {
      this.groupBrief = other.groupBrief;
    }
    if (other.isSetGroupBulletin()) {
      this.groupBulletin = other.groupBulletin;
    }
    this.groupLevel = other.groupLevel;
    this.groupSearch = other.groupSearch;
    this.groupActive = other.groupActive;
    this.groupMemberNum = other.groupMemberNum;
    if (other.isSetGroupAddedAttr()) {
      // The nested struct is the one field not shared by reference: a new GroupValueAddedAttr is
      // built from the source's instance, so the copy and the source hold different objects.
      this.groupAddedAttr = new GroupValueAddedAttr(other.groupAddedAttr);
    }
    this.createUser = other.createUser;
    this.createTime = other.createTime;
    this.relatedGroupID = other.relatedGroupID;
    this.relatedEnterpriseID = other.relatedEnterpriseID;
    if (other.isSetGroupBackgroundURL()) {
      this.groupBackgroundURL = other.groupBackgroundURL;
    }
    if (other.isSetServerInfo()) {
      this.serverInfo = other.serverInfo;
    }
    if (other.isSetExtendProperties()) {
      this.extendProperties = other.extendProperties;
    }
    this.SDKID = other.SDKID;
    this.groupMessageContentMode = other.groupMessageContentMode;
  }

  // Same result as the copy constructor, with the return type narrowed to GroupInfo for TBase
  // callers.
  public GroupInfo deepCopy() {
    return new GroupInfo(this);
  }

  @Override
  public void clear() {
    setGroupIDIsSet(false);
    this.groupID = 0;
    this.groupName = null;
    this.groupIcon = null;
    this.groupType = null;
    this.groupBrief = null;
    this.groupBulletin = null;
    setGroupLevelIsSet(false);
    this.groupLevel = 0;
    setGroupSearchIsSet(false);
    this.groupSearch = 0;
    setGroupActiveIsSet(false);
    this.groupActive = 0;
    setGroupMemberNumIsSet(false);
    this.groupMemberNum = 0;
    this.groupAddedAttr = null;
    setCreateUserIsSet(false);
    this.createUser = 0;
    setCreateTimeIsSet(false);
    this.createTime = 0;
    setRelatedGroupIDIsSet(false);
    this.relatedGroupID = 0;
    setRelatedEnterpriseIDIsSet(false);
    this.relatedEnterpriseID = 0;
    this.groupBackgroundURL = null;
    this.serverInfo = null;
    this.extendProperties = null;
    setSDKIDIsSet(false);
    this.SDKID = 0;
    setGroupMessageContentModeIsSet(false);
    this.groupMessageContentMode = 0;
  }

  // Returns the stored value whether or not the field is present. A zero here may mean either an
  // explicit 0 or an unset field, and only isSetGroupID tells the two apart.
  public long getGroupID() {
    return this.groupID;
  }

  // Stores the value and sets bit 0, and returns this so that setters can be chained, as in new
  // GroupInfo().setGroupID(7).setGroupLevel((byte) 2).
  public GroupInfo setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  // Clears only the presence bit. The stored number stays in groupID, so getGroupID still returns
  // it while write, equals and toString ignore it.
  public void unsetGroupID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  /** Returns true if field groupID is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupID() {
    // Tests bit 0 of __isset_bitfield through EncodingUtils.
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    // With value false this has the same effect as unsetGroupID; with true it marks whatever
    // number groupID currently holds as present.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public String getGroupName() {
    return this.groupName;
  }

  // Passing null leaves the field unset, because for String fields presence is simply non-null.
  public GroupInfo setGroupName(String groupName) {
    this.groupName = groupName;
    return this;
  }

  public void unsetGroupName() {
    this.groupName = null;
  }

  /** Returns true if field groupName is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupName() {
    return this.groupName != null;
  }

  // Reference fields have no separate flag, so calling this with true changes nothing and calling
  // it with false nulls the field. The schemes' read methods call it with true after assigning,
  // which has no further effect.
  public void setGroupNameIsSet(boolean value) {
    if (!value) {
      this.groupName = null;
    }
  }

  public String getGroupIcon() {
    return this.groupIcon;
  }

  public GroupInfo setGroupIcon(String groupIcon) {
    this.groupIcon = groupIcon;
    return this;
  }

  public void unsetGroupIcon() {
    this.groupIcon = null;
  }

  /** Returns true if field groupIcon is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupIcon() {
    return this.groupIcon != null;
  }

  public void setGroupIconIsSet(boolean value) {
    if (!value) {
      this.groupIcon = null;
    }
  }

  public String getGroupType() {
    return this.groupType;
  }

  public GroupInfo setGroupType(String groupType) {
    this.groupType = groupType;
    return this;
  }

  public void unsetGroupType() {
    this.groupType = null;
  }

  /** Returns true if field groupType is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupType() {
    return this.groupType != null;
  }

  public void setGroupTypeIsSet(boolean value) {
    if (!value) {
      this.groupType = null;
    }
  }

  public String getGroupBrief() {
    return this.groupBrief;
  }

  public GroupInfo setGroupBrief(String groupBrief) {
    this.groupBrief = groupBrief;
    return this;
  }

  public void unsetGroupBrief() {
    this.groupBrief = null;
  }

  /** Returns true if field groupBrief is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupBrief() {
    return this.groupBrief != null;
  }

  public void setGroupBriefIsSet(boolean value) {
    if (!value) {
      this.groupBrief = null;
    }
  }

  public String getGroupBulletin() {
    return this.groupBulletin;
  }

  public GroupInfo setGroupBulletin(String groupBulletin) {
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

  // Byte setters store the value and set the matching bit in the same call, so a value of 0
  // written here is still present and is serialized.
  public GroupInfo setGroupLevel(byte groupLevel) {
    this.groupLevel = groupLevel;
    setGroupLevelIsSet(true);
    return this;
  }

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

  public byte getGroupSearch() {
    return this.groupSearch;
  }

  public GroupInfo setGroupSearch(byte groupSearch) {
    this.groupSearch = groupSearch;
    setGroupSearchIsSet(true);
    return this;
  }

  public void unsetGroupSearch() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPSEARCH_ISSET_ID);
  }

  /** Returns true if field groupSearch is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupSearch() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPSEARCH_ISSET_ID);
  }

  public void setGroupSearchIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPSEARCH_ISSET_ID, value);
  }

  public byte getGroupActive() {
    return this.groupActive;
  }

  public GroupInfo setGroupActive(byte groupActive) {
    this.groupActive = groupActive;
    setGroupActiveIsSet(true);
    return this;
  }

  public void unsetGroupActive() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPACTIVE_ISSET_ID);
  }

  /** Returns true if field groupActive is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupActive() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPACTIVE_ISSET_ID);
  }

  public void setGroupActiveIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPACTIVE_ISSET_ID, value);
  }

  public int getGroupMemberNum() {
    return this.groupMemberNum;
  }

  // Any int, negative values included, is accepted; no range is enforced here or in validate.
  public GroupInfo setGroupMemberNum(int groupMemberNum) {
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

  public GroupValueAddedAttr getGroupAddedAttr() {
    return this.groupAddedAttr;
  }

  // Stores the caller's object itself, so later changes the caller makes to it are visible through
  // this struct.
  public GroupInfo setGroupAddedAttr(GroupValueAddedAttr groupAddedAttr) {
    this.groupAddedAttr = groupAddedAttr;
    return this;
  }

  public void unsetGroupAddedAttr() {
    this.groupAddedAttr = null;
  }

  /** Returns true if field groupAddedAttr is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupAddedAttr() {
    return this.groupAddedAttr != null;
  }

  // As with the String fields, only false has an effect: it drops the nested struct by setting it
  // to null.
  public void setGroupAddedAttrIsSet(boolean value) {
    if (!value) {
      this.groupAddedAttr = null;
    }
  }

  public long getCreateUser() {
    return this.createUser;
  }

  public GroupInfo setCreateUser(long createUser) {
    this.createUser = createUser;
    setCreateUserIsSet(true);
    return this;
  }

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

  // createTime is stored as given; this code imposes no unit or epoch on the long.
  public GroupInfo setCreateTime(long createTime) {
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

  public GroupInfo setRelatedGroupID(long relatedGroupID) {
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

  public GroupInfo setRelatedEnterpriseID(long relatedEnterpriseID) {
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

  public GroupInfo setGroupBackgroundURL(String groupBackgroundURL) {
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

  public String getServerInfo() {
    return this.serverInfo;
  }

  public GroupInfo setServerInfo(String serverInfo) {
    this.serverInfo = serverInfo;
    return this;
  }

  public void unsetServerInfo() {
    this.serverInfo = null;
  }

  /** Returns true if field serverInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetServerInfo() {
    return this.serverInfo != null;
  }

  public void setServerInfoIsSet(boolean value) {
    if (!value) {
      this.serverInfo = null;
    }
  }

  public String getExtendProperties() {
    return this.extendProperties;
  }

  public GroupInfo setExtendProperties(String extendProperties) {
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

  // Same bit pattern as the other primitives, using index 9 of the bitfield.
  public GroupInfo setSDKID(long SDKID) {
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

  // The last primitive, using bit index 10, which is the highest bit in use.
  public GroupInfo setGroupMessageContentMode(byte groupMessageContentMode) {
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

  // Generic setter keyed by field. A null value unsets the field; any other value is cast to the
  // field's boxed type and unboxed. A value of the wrong type throws ClassCastException: for
  // example, Integer 5 passed for GROUP_ID fails, because the cast is to Long.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUP_ID:
      if (value == null) {
        unsetGroupID();
      } else {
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

    case GROUP_TYPE:
      if (value == null) {
        unsetGroupType();
      } else {
        setGroupType((String)value);
      }
      break;

    case GROUP_BRIEF:
      if (value == null) {
        unsetGroupBrief();
      } else {
        setGroupBrief((String)value);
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
        setGroupLevel((Byte)value);
      }
      break;

    case GROUP_SEARCH:
      if (value == null) {
        unsetGroupSearch();
      } else {
        setGroupSearch((Byte)value);
      }
      break;

    case GROUP_ACTIVE:
      if (value == null) {
        unsetGroupActive();
      } else {
        setGroupActive((Byte)value);
      }
      break;

    case GROUP_MEMBER_NUM:
      if (value == null) {
        unsetGroupMemberNum();
      } else {
        setGroupMemberNum((Integer)value);
      }
      break;

    case GROUP_ADDED_ATTR:
      if (value == null) {
        unsetGroupAddedAttr();
      } else {
        // Stores the given object without copying it, exactly as setGroupAddedAttr does.
        setGroupAddedAttr((GroupValueAddedAttr)value);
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

    case SERVER_INFO:
      if (value == null) {
        unsetServerInfo();
      } else {
        setServerInfo((String)value);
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

  // Generic getter; primitives come back autoboxed, as Long, Byte or Integer. The value is
  // returned whether or not the field is present, so an unset GROUP_LEVEL yields whatever byte is
  // stored, 0 on a fresh instance.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUP_ID:
      return getGroupID();

    case GROUP_NAME:
      return getGroupName();

    case GROUP_ICON:
      return getGroupIcon();

    case GROUP_TYPE:
      return getGroupType();

    case GROUP_BRIEF:
      return getGroupBrief();

    case GROUP_BULLETIN:
      return getGroupBulletin();

    case GROUP_LEVEL:
      return getGroupLevel();

    case GROUP_SEARCH:
      return getGroupSearch();

    case GROUP_ACTIVE:
      return getGroupActive();

    case GROUP_MEMBER_NUM:
      return getGroupMemberNum();

    case GROUP_ADDED_ATTR:
      return getGroupAddedAttr();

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

    case SERVER_INFO:
      return getServerInfo();

    case EXTEND_PROPERTIES:
      return getExtendProperties();

    case SDKID:
      return getSDKID();

    case GROUP_MESSAGE_CONTENT_MODE:
      return getGroupMessageContentMode();

    }
    // Every constant returns in the switch above, so this line runs only for a constant that has
    // no case there.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException before the switch, which would
    // otherwise fail on the null.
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
    case GROUP_TYPE:
      return isSetGroupType();
    case GROUP_BRIEF:
      return isSetGroupBrief();
    case GROUP_BULLETIN:
      return isSetGroupBulletin();
    case GROUP_LEVEL:
      return isSetGroupLevel();
    case GROUP_SEARCH:
      return isSetGroupSearch();
    case GROUP_ACTIVE:
      return isSetGroupActive();
    case GROUP_MEMBER_NUM:
      return isSetGroupMemberNum();
    case GROUP_ADDED_ATTR:
      return isSetGroupAddedAttr();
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
    case SERVER_INFO:
      return isSetServerInfo();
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
    // Accepts any object; non-GroupInfo arguments and null compare unequal, and GroupInfo
    // arguments go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof GroupInfo)
      return this.equals((GroupInfo)that);
    return false;
  }

  // Compares field by field in id order. When either side has a field present, both must have it
  // present and the values must match; when both lack it, the stored values are not compared. Two
  // instances with groupID unset but holding 3 and 4 are therefore equal.
  public boolean equals(GroupInfo that) {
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
      // String equals is reached only when both sides are present, which for Strings means both
      // are non-null.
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

    boolean this_present_groupType = true && this.isSetGroupType();
    boolean that_present_groupType = true && that.isSetGroupType();
    if (this_present_groupType || that_present_groupType) {
      if (!(this_present_groupType && that_present_groupType))
        return false;
      if (!this.groupType.equals(that.groupType))
        return false;
    }

    boolean this_present_groupBrief = true && this.isSetGroupBrief();
    boolean that_present_groupBrief = true && that.isSetGroupBrief();
    if (this_present_groupBrief || that_present_groupBrief) {
      if (!(this_present_groupBrief && that_present_groupBrief))
        return false;
      if (!this.groupBrief.equals(that.groupBrief))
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
      if (this.groupLevel != that.groupLevel)
        return false;
    }

    boolean this_present_groupSearch = true && this.isSetGroupSearch();
    boolean that_present_groupSearch = true && that.isSetGroupSearch();
    if (this_present_groupSearch || that_present_groupSearch) {
      if (!(this_present_groupSearch && that_present_groupSearch))
        return false;
      if (this.groupSearch != that.groupSearch)
        return false;
    }

    boolean this_present_groupActive = true && this.isSetGroupActive();
    boolean that_present_groupActive = true && that.isSetGroupActive();
    if (this_present_groupActive || that_present_groupActive) {
      if (!(this_present_groupActive && that_present_groupActive))
        return false;
      if (this.groupActive != that.groupActive)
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

    boolean this_present_groupAddedAttr = true && this.isSetGroupAddedAttr();
    boolean that_present_groupAddedAttr = true && that.isSetGroupAddedAttr();
    if (this_present_groupAddedAttr || that_present_groupAddedAttr) {
      if (!(this_present_groupAddedAttr && that_present_groupAddedAttr))
        return false;
      // The nested struct is compared with its own equals, reached only when both sides are
      // non-null.
      if (!this.groupAddedAttr.equals(that.groupAddedAttr))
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

    boolean this_present_serverInfo = true && this.isSetServerInfo();
    boolean that_present_serverInfo = true && that.isSetServerInfo();
    if (this_present_serverInfo || that_present_serverInfo) {
      if (!(this_present_serverInfo && that_present_serverInfo))
        return false;
      if (!this.serverInfo.equals(that.serverInfo))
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

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of each field's presence flag, followed by its value when present, so it
    // mirrors the rules equals uses. For example, with only groupID = 5 set, the list starts
    // [true, 5L, false, false, ...] and holds twenty flags in all.
    List<Object> list = new ArrayList<Object>();

    boolean present_groupID = true && (isSetGroupID());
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

    boolean present_groupType = true && (isSetGroupType());
    list.add(present_groupType);
    if (present_groupType)
      list.add(groupType);

    boolean present_groupBrief = true && (isSetGroupBrief());
    list.add(present_groupBrief);
    if (present_groupBrief)
      list.add(groupBrief);

    boolean present_groupBulletin = true && (isSetGroupBulletin());
    list.add(present_groupBulletin);
    if (present_groupBulletin)
      list.add(groupBulletin);

    boolean present_groupLevel = true && (isSetGroupLevel());
    list.add(present_groupLevel);
    if (present_groupLevel)
      list.add(groupLevel);

    boolean present_groupSearch = true && (isSetGroupSearch());
    list.add(present_groupSearch);
    if (present_groupSearch)
      list.add(groupSearch);

    boolean present_groupActive = true && (isSetGroupActive());
    list.add(present_groupActive);
    if (present_groupActive)
      list.add(groupActive);

    boolean present_groupMemberNum = true && (isSetGroupMemberNum());
    list.add(present_groupMemberNum);
    if (present_groupMemberNum)
      list.add(groupMemberNum);

    boolean present_groupAddedAttr = true && (isSetGroupAddedAttr());
    list.add(present_groupAddedAttr);
    if (present_groupAddedAttr)
      list.add(groupAddedAttr);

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

    boolean present_serverInfo = true && (isSetServerInfo());
    list.add(present_serverInfo);
    if (present_serverInfo)
      list.add(serverInfo);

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

    // List.hashCode combines element hashes in order, so instances that are equal under equals
    // build identical lists and get identical hashes.
    return list.hashCode();
  }

  @Override
  public int compareTo(GroupInfo other) {
    // A subclass instance is ordered by class name before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and Boolean ordering puts false before true, so an instance
    // without groupID sorts before one that has it, whatever the values.
    lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupID()) {
      // Values are compared only when both sides are present; numbers use natural numeric order
      // and strings use lexicographic order through TBaseHelper.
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
    lastComparison = Boolean.valueOf(isSetGroupType()).compareTo(other.isSetGroupType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupType()) {
      lastComparison = TBaseHelper.compareTo(this.groupType, other.groupType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupBrief()).compareTo(other.isSetGroupBrief());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupBrief()) {
      lastComparison = TBaseHelper.compareTo(this.groupBrief, other.groupBrief);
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
      lastComparison = TBaseHelper.compareTo(this.groupLevel, other.groupLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupSearch()).compareTo(other.isSetGroupSearch());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupSearch()) {
      lastComparison = TBaseHelper.compareTo(this.groupSearch, other.groupSearch);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupActive()).compareTo(other.isSetGroupActive());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupActive()) {
      lastComparison = TBaseHelper.compareTo(this.groupActive, other.groupActive);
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
    lastComparison = Boolean.valueOf(isSetGroupAddedAttr()).compareTo(other.isSetGroupAddedAttr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupAddedAttr()) {
      // The nested struct is ordered by TBaseHelper's comparison for Comparable values, which
      // hands off to the nested struct's own compareTo.
      lastComparison = TBaseHelper.compareTo(this.groupAddedAttr, other.groupAddedAttr);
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
    lastComparison = Boolean.valueOf(isSetServerInfo()).compareTo(other.isSetServerInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServerInfo()) {
      lastComparison = TBaseHelper.compareTo(this.serverInfo, other.serverInfo);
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
    // Zero is returned only when every field matches in both presence and value, the same
    // condition under which equals returns true.
    return 0;
  }

  // Returns null for an unknown id rather than throwing, because it delegates to findByThriftId.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol names its scheme class, the matching factory builds a fresh scheme object, and
    // that object fills this instance from the stream.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Same dispatch as read. For a standard-scheme protocol, output follows field id order; the
    // tuple scheme writes a mask first.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, in id order, with ", " between entries. For example, groupID = 7
    // and groupLevel = 2 give "GroupInfo(groupID:7, groupLevel:2)".
    StringBuilder sb = new StringBuilder("GroupInfo(");
    boolean first = true;

    if (isSetGroupID()) {
      sb.append("groupID:");
      sb.append(this.groupID);
      first = false;
    }
    // The first flag keeps the separator off the first present field, whichever field that turns
    // out to be.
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
    if (isSetGroupType()) {
      if (!first) sb.append(", ");
      sb.append("groupType:");
      if (this.groupType == null) {
        sb.append("null");
      } else {
        sb.append(this.groupType);
      }
      first = false;
    }
    if (isSetGroupBrief()) {
      if (!first) sb.append(", ");
      sb.append("groupBrief:");
      if (this.groupBrief == null) {
        sb.append("null");
      } else {
        sb.append(this.groupBrief);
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
    if (isSetGroupSearch()) {
      if (!first) sb.append(", ");
      sb.append("groupSearch:");
      sb.append(this.groupSearch);
      first = false;
    }
    if (isSetGroupActive()) {
      if (!first) sb.append(", ");
      sb.append("groupActive:");
      sb.append(this.groupActive);
      first = false;
    }
    if (isSetGroupMemberNum()) {
      if (!first) sb.append(", ");
      sb.append("groupMemberNum:");
      sb.append(this.groupMemberNum);
      first = false;
    }
    if (isSetGroupAddedAttr()) {
      if (!first) sb.append(", ");
      sb.append("groupAddedAttr:");
      if (this.groupAddedAttr == null) {
        sb.append("null");
      } else {
        sb.append(this.groupAddedAttr);
      }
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
    if (isSetServerInfo()) {
      if (!first) sb.append(", ");
      sb.append("serverInfo:");
      if (this.serverInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.serverInfo);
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

  // No field is required, so the only check is the nested struct's own validate. Both
  // standard-scheme read (after reading) and write (before writing) call this method.
  public void validate() throws TException {
    // check for sub-struct validity
    if (groupAddedAttr != null) {
      groupAddedAttr.validate();
    }
  }

  // Java serialization writes the struct in Thrift compact encoding straight onto the object
  // stream; a TException is wrapped in IOException, as the serialization API requires.
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Reads back the compact encoding written by writeObject. Fields missing from the stream keep
  // their JVM defaults, so they stay unset.
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Builds a new scheme object on every call, so the read or write in progress holds no state
  // shared with other calls.
  private static class GroupInfoStandardSchemeFactory implements SchemeFactory {
    public GroupInfoStandardScheme getScheme() {
      return new GroupInfoStandardScheme();
    }
  }

  // Field-tagged encoding: each present field carries its id and type, and the struct ends with a
  // STOP marker.
  private static class GroupInfoStandardScheme extends StandardScheme<GroupInfo> {

    /**
     * Reads field headers until STOP and assigns each recognized field. The struct is not cleared
     * first, so fields absent from the input keep whatever values and presence they had before the
     * call.
     */
    public void read(TProtocol iprot, GroupInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP header written by writeFieldStop ends the loop; without it the loop keeps
        // requesting headers from the protocol.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // GROUP_ID
            if (schemeField.type == TType.I64) {
              struct.groupID = iprot.readI64();
              struct.setGroupIDIsSet(true);
            } else { 
              // A known id with an unexpected type is skipped, not reported as an error, so the
              // field stays as it was.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // GROUP_NAME
            if (schemeField.type == TType.STRING) {
              struct.groupName = iprot.readString();
              struct.setGroupNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // GROUP_ICON
            if (schemeField.type == TType.STRING) {
              struct.groupIcon = iprot.readString();
              struct.setGroupIconIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // GROUP_TYPE
            if (schemeField.type == TType.STRING) {
              struct.groupType = iprot.readString();
              struct.setGroupTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // GROUP_BRIEF
            if (schemeField.type == TType.STRING) {
              struct.groupBrief = iprot.readString();
              struct.setGroupBriefIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GROUP_BULLETIN
            if (schemeField.type == TType.STRING) {
              struct.groupBulletin = iprot.readString();
              struct.setGroupBulletinIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // GROUP_LEVEL
            if (schemeField.type == TType.BYTE) {
              struct.groupLevel = iprot.readByte();
              struct.setGroupLevelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // GROUP_SEARCH
            if (schemeField.type == TType.BYTE) {
              struct.groupSearch = iprot.readByte();
              struct.setGroupSearchIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // GROUP_ACTIVE
            if (schemeField.type == TType.BYTE) {
              struct.groupActive = iprot.readByte();
              struct.setGroupActiveIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // GROUP_MEMBER_NUM
            if (schemeField.type == TType.I32) {
              struct.groupMemberNum = iprot.readI32();
              struct.setGroupMemberNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // GROUP_ADDED_ATTR
            if (schemeField.type == TType.STRUCT) {
              // A new nested instance is created for each occurrence and replaces any earlier one,
              // so a repeated field id keeps only its last value.
              struct.groupAddedAttr = new GroupValueAddedAttr();
              struct.groupAddedAttr.read(iprot);
              // Has no effect, since the field was just made non-null; presence for the nested
              // struct comes from the assignment above.
              struct.setGroupAddedAttrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // CREATE_USER
            if (schemeField.type == TType.I64) {
              struct.createUser = iprot.readI64();
              struct.setCreateUserIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // CREATE_TIME
            if (schemeField.type == TType.I64) {
              struct.createTime = iprot.readI64();
              struct.setCreateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // RELATED_GROUP_ID
            if (schemeField.type == TType.I64) {
              struct.relatedGroupID = iprot.readI64();
              struct.setRelatedGroupIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // RELATED_ENTERPRISE_ID
            if (schemeField.type == TType.I64) {
              struct.relatedEnterpriseID = iprot.readI64();
              struct.setRelatedEnterpriseIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // GROUP_BACKGROUND_URL
            if (schemeField.type == TType.STRING) {
              struct.groupBackgroundURL = iprot.readString();
              struct.setGroupBackgroundURLIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // SERVER_INFO
            if (schemeField.type == TType.STRING) {
              struct.serverInfo = iprot.readString();
              struct.setServerInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // EXTEND_PROPERTIES
            if (schemeField.type == TType.STRING) {
              struct.extendProperties = iprot.readString();
              struct.setExtendPropertiesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // SDKID
            if (schemeField.type == TType.I64) {
              struct.SDKID = iprot.readI64();
              struct.setSDKIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // GROUP_MESSAGE_CONTENT_MODE
            if (schemeField.type == TType.BYTE) {
              struct.groupMessageContentMode = iprot.readByte();
              struct.setGroupMessageContentModeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by type, so input that carries fields this struct does not
          // define still decodes.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the whole struct is consumed, so a nested-struct validation failure
      // surfaces after the stream position has moved past this struct.
      struct.validate();
    }

    public void write(TProtocol oprot, GroupInfo struct) throws TException {
      // Validation runs before writeStructBegin, so a failure throws before anything of this
      // struct reaches the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Primitive fields are written only when their bit is set, so an unset field with a stale
      // nonzero value never appears in the output.
      if (struct.isSetGroupID()) {
        oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
        oprot.writeI64(struct.groupID);
        oprot.writeFieldEnd();
      }
      // For String fields the null check and isSetGroupName test the same condition, so either
      // alone decides whether the field is written.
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
      if (struct.groupType != null) {
        if (struct.isSetGroupType()) {
          oprot.writeFieldBegin(GROUP_TYPE_FIELD_DESC);
          oprot.writeString(struct.groupType);
          oprot.writeFieldEnd();
        }
      }
      if (struct.groupBrief != null) {
        if (struct.isSetGroupBrief()) {
          oprot.writeFieldBegin(GROUP_BRIEF_FIELD_DESC);
          oprot.writeString(struct.groupBrief);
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
      if (struct.isSetGroupSearch()) {
        oprot.writeFieldBegin(GROUP_SEARCH_FIELD_DESC);
        oprot.writeByte(struct.groupSearch);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGroupActive()) {
        oprot.writeFieldBegin(GROUP_ACTIVE_FIELD_DESC);
        oprot.writeByte(struct.groupActive);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGroupMemberNum()) {
        oprot.writeFieldBegin(GROUP_MEMBER_NUM_FIELD_DESC);
        oprot.writeI32(struct.groupMemberNum);
        oprot.writeFieldEnd();
      }
      // The nested struct writes its own fields and stop marker between this field's begin and end
      // calls.
      if (struct.groupAddedAttr != null) {
        if (struct.isSetGroupAddedAttr()) {
          oprot.writeFieldBegin(GROUP_ADDED_ATTR_FIELD_DESC);
          struct.groupAddedAttr.write(oprot);
          oprot.writeFieldEnd();
        }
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
      if (struct.serverInfo != null) {
        if (struct.isSetServerInfo()) {
          oprot.writeFieldBegin(SERVER_INFO_FIELD_DESC);
          oprot.writeString(struct.serverInfo);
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
      // The stop marker is what the read loop waits for to end the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GroupInfoTupleSchemeFactory implements SchemeFactory {
    public GroupInfoTupleScheme getScheme() {
      return new GroupInfoTupleScheme();
    }
  }

  // Positional encoding: a fixed-width presence mask followed by the present values in id order,
  // with no field ids or types on the wire.
  private static class GroupInfoTupleScheme extends TupleScheme<GroupInfo> {

    @Override
    public void write(TProtocol prot, GroupInfo struct) throws TException {
      // The cast requires a TTupleProtocol; other protocols are dispatched to the standard scheme
      // instead.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit index equals field id minus one, matching the order of the _Fields constants.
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
      if (struct.isSetGroupType()) {
        optionals.set(3);
      }
      if (struct.isSetGroupBrief()) {
        optionals.set(4);
      }
      if (struct.isSetGroupBulletin()) {
        optionals.set(5);
      }
      if (struct.isSetGroupLevel()) {
        optionals.set(6);
      }
      if (struct.isSetGroupSearch()) {
        optionals.set(7);
      }
      if (struct.isSetGroupActive()) {
        optionals.set(8);
      }
      if (struct.isSetGroupMemberNum()) {
        optionals.set(9);
      }
      if (struct.isSetGroupAddedAttr()) {
        optionals.set(10);
      }
      if (struct.isSetCreateUser()) {
        optionals.set(11);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(12);
      }
      if (struct.isSetRelatedGroupID()) {
        optionals.set(13);
      }
      if (struct.isSetRelatedEnterpriseID()) {
        optionals.set(14);
      }
      if (struct.isSetGroupBackgroundURL()) {
        optionals.set(15);
      }
      if (struct.isSetServerInfo()) {
        optionals.set(16);
      }
      if (struct.isSetExtendProperties()) {
        optionals.set(17);
      }
      if (struct.isSetSDKID()) {
        optionals.set(18);
      }
      if (struct.isSetGroupMessageContentMode()) {
        optionals.set(19);
      }
      // Writes exactly twenty presence bits. For example, with only groupID and groupLevel
      // present, bits 0 and 6 are set, and then one long and one byte follow.
      oprot.writeBitSet(optionals, 20);
      // Values follow in the same order as the bits. The reader relies on that order alone to know
      // which value comes next, so adding or reordering fields here must be mirrored in read.
      if (struct.isSetGroupID()) {
        oprot.writeI64(struct.groupID);
      }
      if (struct.isSetGroupName()) {
        oprot.writeString(struct.groupName);
      }
      if (struct.isSetGroupIcon()) {
        oprot.writeString(struct.groupIcon);
      }
      if (struct.isSetGroupType()) {
        oprot.writeString(struct.groupType);
      }
      if (struct.isSetGroupBrief()) {
        oprot.writeString(struct.groupBrief);
      }
      if (struct.isSetGroupBulletin()) {
        oprot.writeString(struct.groupBulletin);
      }
      if (struct.isSetGroupLevel()) {
        oprot.writeByte(struct.groupLevel);
      }
      if (struct.isSetGroupSearch()) {
        oprot.writeByte(struct.groupSearch);
      }
      if (struct.isSetGroupActive()) {
        oprot.writeByte(struct.groupActive);
      }
      if (struct.isSetGroupMemberNum()) {
        oprot.writeI32(struct.groupMemberNum);
      }
      // The nested struct is written with its own write method; under this protocol that
      // dispatches to its tuple scheme.
      if (struct.isSetGroupAddedAttr()) {
        struct.groupAddedAttr.write(oprot);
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
      if (struct.isSetServerInfo()) {
        oprot.writeString(struct.serverInfo);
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
    public void read(TProtocol prot, GroupInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same twenty bits the writer sent. Each set bit then consumes one value of
      // that field's type, in index order.
      BitSet incoming = iprot.readBitSet(20);
      // Unlike the standard read, absent fields are not touched, so earlier values and presence
      // bits on this instance carry over.
      if (incoming.get(0)) {
        struct.groupID = iprot.readI64();
        struct.setGroupIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.groupName = iprot.readString();
        struct.setGroupNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.groupIcon = iprot.readString();
        struct.setGroupIconIsSet(true);
      }
      if (incoming.get(3)) {
        struct.groupType = iprot.readString();
        struct.setGroupTypeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.groupBrief = iprot.readString();
        struct.setGroupBriefIsSet(true);
      }
      if (incoming.get(5)) {
        struct.groupBulletin = iprot.readString();
        struct.setGroupBulletinIsSet(true);
      }
      if (incoming.get(6)) {
        struct.groupLevel = iprot.readByte();
        struct.setGroupLevelIsSet(true);
      }
      if (incoming.get(7)) {
        struct.groupSearch = iprot.readByte();
        struct.setGroupSearchIsSet(true);
      }
      if (incoming.get(8)) {
        struct.groupActive = iprot.readByte();
        struct.setGroupActiveIsSet(true);
      }
      if (incoming.get(9)) {
        struct.groupMemberNum = iprot.readI32();
        struct.setGroupMemberNumIsSet(true);
      }
      if (incoming.get(10)) {
        // A new nested instance is read in place of any existing one.
        struct.groupAddedAttr = new GroupValueAddedAttr();
        struct.groupAddedAttr.read(iprot);
        struct.setGroupAddedAttrIsSet(true);
      }
      if (incoming.get(11)) {
        struct.createUser = iprot.readI64();
        struct.setCreateUserIsSet(true);
      }
      if (incoming.get(12)) {
        struct.createTime = iprot.readI64();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(13)) {
        struct.relatedGroupID = iprot.readI64();
        struct.setRelatedGroupIDIsSet(true);
      }
      if (incoming.get(14)) {
        struct.relatedEnterpriseID = iprot.readI64();
        struct.setRelatedEnterpriseIDIsSet(true);
      }
      if (incoming.get(15)) {
        struct.groupBackgroundURL = iprot.readString();
        struct.setGroupBackgroundURLIsSet(true);
      }
      if (incoming.get(16)) {
        struct.serverInfo = iprot.readString();
        struct.setServerInfoIsSet(true);
      }
      if (incoming.get(17)) {
        struct.extendProperties = iprot.readString();
        struct.setExtendPropertiesIsSet(true);
      }
      if (incoming.get(18)) {
        struct.SDKID = iprot.readI64();
        struct.setSDKIDIsSet(true);
      }
      // This read ends without calling validate, unlike the standard scheme's read.
      if (incoming.get(19)) {
        struct.groupMessageContentMode = iprot.readByte();
        struct.setGroupMessageContentModeIsSet(true);
      }
    }
  }

}
