/*
 * Holds one Thrift struct with five numbered fields (a byte, a list of GroupMemberInfo records, an
 * optional list of SmallUserBean records, a short-to-long map and an optional list of
 * SmallEntAppInfo records) and converts it to and from Thrift protocols. Callers fill an instance
 * through chained setters or the add/put helpers, then call write, which picks a scheme by the
 * protocol's scheme class and streams the fields; read fills an existing instance the same way in
 * reverse. Presence is tracked in two ways: operType uses bit 0 of __isset_bitfield, while each
 * collection field counts as set exactly when it is non-null. Copying, equals, hashCode, compareTo
 * and both schemes all follow that presence rule, so changing how a field is marked set changes
 * all of them.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.service.SmallUserBean;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so Thrift's generic code can read, write, copy and inspect it through _Fields,
 * and Comparable so instances order field by field in id order.
 */
public class GroupMembersRefreshBean implements org.apache.thrift.TBase<GroupMembersRefreshBean, GroupMembersRefreshBean._Fields>, java.io.Serializable, Cloneable, Comparable<GroupMembersRefreshBean> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme; the tuple scheme writes
   * no struct header and never uses it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("GroupMembersRefreshBean");

  /**
   * Field descriptors carry each field's wire id and type; ids 1 to 5 must stay in step with the
   * _Fields constants and the case labels in the standard reader, or peers will decode fields into
   * the wrong slots.
   */
  private static final org.apache.thrift.protocol.TField OPER_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("operType", org.apache.thrift.protocol.TType.BYTE, (short)1);
  private static final org.apache.thrift.protocol.TField GROUP_MEMBER_INFO_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("GroupMemberInfoList", org.apache.thrift.protocol.TType.LIST, (short)2);
  private static final org.apache.thrift.protocol.TField USER_INFO_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("userInfoList", org.apache.thrift.protocol.TType.LIST, (short)3);
  private static final org.apache.thrift.protocol.TField GROUP_PAGE_TIME_STAMP_MAP_FIELD_DESC = new org.apache.thrift.protocol.TField("groupPageTimeStampMap", org.apache.thrift.protocol.TType.MAP, (short)4);
  private static final org.apache.thrift.protocol.TField APP_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("appList", org.apache.thrift.protocol.TType.LIST, (short)5);

  /**
   * Maps a protocol's scheme class to the factory that encodes this struct for it; read and write
   * look up iprot.getScheme() here, and only StandardScheme and TupleScheme are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GroupMembersRefreshBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GroupMembersRefreshBeanTupleSchemeFactory());
  }

  /**
   * Assigning this public field directly leaves its isset bit unchanged, so isSetOperType,
   * compareTo and the tuple writer still see the old presence state; setOperType updates both
   * value and bit.
   */
  public byte operType;
  /**
   * Collection fields use null to mean unset, so assigning a non-null list or map directly makes
   * the field count as set with no other bookkeeping.
   */
  public List<GroupMemberInfo> GroupMemberInfoList;
  public List<SmallUserBean> userInfoList; // optional
  public Map<Short,Long> groupPageTimeStampMap;
  public List<SmallEntAppInfo> appList; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    OPER_TYPE((short)1, "operType"),
    GROUP_MEMBER_INFO_LIST((short)2, "GroupMemberInfoList"),
    USER_INFO_LIST((short)3, "userInfoList"),
    GROUP_PAGE_TIME_STAMP_MAP((short)4, "groupPageTimeStampMap"),
    APP_LIST((short)5, "appList");

    /**
     * Filled once in the static block below from every constant's wire name; lookups are case
     * sensitive, so "GroupMemberInfoList" must be given with its capital G.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Translates a wire id into its constant; any other id, such as 0 or 6, yields null, which
      // fieldForId passes straight to its caller.
      switch(fieldId) {
        case 1: // OPER_TYPE
          return OPER_TYPE;
        case 2: // GROUP_MEMBER_INFO_LIST
          return GROUP_MEMBER_INFO_LIST;
        case 3: // USER_INFO_LIST
          return USER_INFO_LIST;
        case 4: // GROUP_PAGE_TIME_STAMP_MAP
          return GROUP_PAGE_TIME_STAMP_MAP;
        case 5: // APP_LIST
          return APP_LIST;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId for callers that treat an unknown id as an error; an id of 6, for
      // example, gives the message "Field 6 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Each constant keeps the same id and name that the field descriptors above use on the wire.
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
  private static final int __OPERTYPE_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for operType; the collection fields need no bits because null already
   * marks them unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Names the two fields whose metadata below is OPTIONAL; the other three are DEFAULT.
   */
  private static final _Fields optionals[] = {_Fields.USER_INFO_LIST,_Fields.APP_LIST};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // Builds the per-field type description in an EnumMap, freezes it as unmodifiable and
    // registers it with FieldMetaData so Thrift utilities can find this class's field layout by
    // class.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OPER_TYPE, new org.apache.thrift.meta_data.FieldMetaData("operType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.GROUP_MEMBER_INFO_LIST, new org.apache.thrift.meta_data.FieldMetaData("GroupMemberInfoList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, GroupMemberInfo.class))));
    tmpMap.put(_Fields.USER_INFO_LIST, new org.apache.thrift.meta_data.FieldMetaData("userInfoList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SmallUserBean.class))));
    tmpMap.put(_Fields.GROUP_PAGE_TIME_STAMP_MAP, new org.apache.thrift.meta_data.FieldMetaData("groupPageTimeStampMap", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.MapMetaData(org.apache.thrift.protocol.TType.MAP, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16), 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64))));
    tmpMap.put(_Fields.APP_LIST, new org.apache.thrift.meta_data.FieldMetaData("appList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SmallEntAppInfo.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(GroupMembersRefreshBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: operType is 0 with its bit clear and all collections are null.
   */
  public GroupMembersRefreshBean() {
  }

  /**
   * Stores the given list and map references without copying them, so later changes by the caller
   * show through; the two optional lists stay null.
   */
  public GroupMembersRefreshBean(
    byte operType,
    List<GroupMemberInfo> GroupMemberInfoList,
    Map<Short,Long> groupPageTimeStampMap)
  {
    this();
    this.operType = operType;
    // Sets the bit because a primitive byte cannot be null, and without it isSetOperType would
    // report the value as absent.
    setOperTypeIsSet(true);
    this.GroupMemberInfoList = GroupMemberInfoList;
    this.groupPageTimeStampMap = groupPageTimeStampMap;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GroupMembersRefreshBean(GroupMembersRefreshBean other) {
    // Copies the bit field first so operType's presence matches the source even when its value is
    // 0.
    __isset_bitfield = other.__isset_bitfield;
    this.operType = other.operType;
    if (other.isSetGroupMemberInfoList()) {
      // Rebuilds the list element by element through each record's copy constructor, so editing an
      // element in the copy leaves the source's elements alone.
      List<GroupMemberInfo> __this__GroupMemberInfoList = new ArrayList<GroupMemberInfo>(other.GroupMemberInfoList.size());
      for (GroupMemberInfo other_element : other.GroupMemberInfoList) {
        __this__GroupMemberInfoList.add(new GroupMemberInfo(other_element));
      }
      this.GroupMemberInfoList = __this__GroupMemberInfoList;
    }
    if (other.isSetUserInfoList()) {
      List<SmallUserBean> __this__userInfoList = new ArrayList<SmallUserBean>(other.userInfoList.size());
      for (SmallUserBean other_element : other.userInfoList) {
        __this__userInfoList.add(new SmallUserBean(other_element));
      }
      this.userInfoList = __this__userInfoList;
    }
    if (other.isSetGroupPageTimeStampMap()) {
      // A new HashMap gives the copy its own table; the Short keys and Long values are immutable
      // boxes, so sharing them between the two maps is harmless.
      Map<Short,Long> __this__groupPageTimeStampMap = new HashMap<Short,Long>(other.groupPageTimeStampMap);
      this.groupPageTimeStampMap = __this__groupPageTimeStampMap;
    }
    if (other.isSetAppList()) {
      List<SmallEntAppInfo> __this__appList = new ArrayList<SmallEntAppInfo>(other.appList.size());
      for (SmallEntAppInfo other_element : other.appList) {
        __this__appList.add(new SmallEntAppInfo(other_element));
      }
      this.appList = __this__appList;
    }
  }

  /**
   * Returns a new instance through the copy constructor above, so all nested records are copied
   * too.
   */
  public GroupMembersRefreshBean deepCopy() {
    return new GroupMembersRefreshBean(this);
  }

  @Override
  public void clear() {
    // Resets to the state the default constructor gives; the bit is cleared along with zeroing the
    // value so the tuple writer will omit operType.
    setOperTypeIsSet(false);
    this.operType = 0;
    this.GroupMemberInfoList = null;
    this.userInfoList = null;
    this.groupPageTimeStampMap = null;
    this.appList = null;
  }

  public byte getOperType() {
    return this.operType;
  }

  /**
   * Returns this so setters can be chained, for example new
   * GroupMembersRefreshBean().setOperType((byte)1).setAppList(apps).
   */
  public GroupMembersRefreshBean setOperType(byte operType) {
    this.operType = operType;
    setOperTypeIsSet(true);
    return this;
  }

  /**
   * Clears only the bit and keeps the byte value, so equals, hashCode and the standard writer,
   * which ignore the bit, still see the old value.
   */
  public void unsetOperType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OPERTYPE_ISSET_ID);
  }

  /** Returns true if field operType is set (has been assigned a value) and false otherwise */
  public boolean isSetOperType() {
    return EncodingUtils.testBit(__isset_bitfield, __OPERTYPE_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets or clears bit 0 depending on value, leaving the other bits as they
   * are.
   */
  public void setOperTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPERTYPE_ISSET_ID, value);
  }

  /**
   * Returns 0 for both an unset list and an empty one; use isSetGroupMemberInfoList to tell the
   * two apart.
   */
  public int getGroupMemberInfoListSize() {
    return (this.GroupMemberInfoList == null) ? 0 : this.GroupMemberInfoList.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check
   * before looping.
   */
  public java.util.Iterator<GroupMemberInfo> getGroupMemberInfoListIterator() {
    return (this.GroupMemberInfoList == null) ? null : this.GroupMemberInfoList.iterator();
  }

  /**
   * Creates the list on first use, which also marks the field set since presence is just non-null.
   */
  public void addToGroupMemberInfoList(GroupMemberInfo elem) {
    if (this.GroupMemberInfoList == null) {
      this.GroupMemberInfoList = new ArrayList<GroupMemberInfo>();
    }
    this.GroupMemberInfoList.add(elem);
  }

  public List<GroupMemberInfo> getGroupMemberInfoList() {
    return this.GroupMemberInfoList;
  }

  /**
   * Keeps the caller's list itself, not a copy; passing null unsets the field.
   */
  public GroupMembersRefreshBean setGroupMemberInfoList(List<GroupMemberInfo> GroupMemberInfoList) {
    this.GroupMemberInfoList = GroupMemberInfoList;
    return this;
  }

  public void unsetGroupMemberInfoList() {
    this.GroupMemberInfoList = null;
  }

  /** Returns true if field GroupMemberInfoList is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupMemberInfoList() {
    return this.GroupMemberInfoList != null;
  }

  /**
   * Passing true does nothing here; the field only becomes set once a non-null list is assigned,
   * while false clears it.
   */
  public void setGroupMemberInfoListIsSet(boolean value) {
    if (!value) {
      this.GroupMemberInfoList = null;
    }
  }

  /**
   * Same rule as the other size getters: 0 when the list is null or empty.
   */
  public int getUserInfoListSize() {
    return (this.userInfoList == null) ? 0 : this.userInfoList.size();
  }

  public java.util.Iterator<SmallUserBean> getUserInfoListIterator() {
    return (this.userInfoList == null) ? null : this.userInfoList.iterator();
  }

  /**
   * Creates the optional list lazily, so one call is enough for the writers to start emitting
   * field 3.
   */
  public void addToUserInfoList(SmallUserBean elem) {
    if (this.userInfoList == null) {
      this.userInfoList = new ArrayList<SmallUserBean>();
    }
    this.userInfoList.add(elem);
  }

  public List<SmallUserBean> getUserInfoList() {
    return this.userInfoList;
  }

  public GroupMembersRefreshBean setUserInfoList(List<SmallUserBean> userInfoList) {
    this.userInfoList = userInfoList;
    return this;
  }

  public void unsetUserInfoList() {
    this.userInfoList = null;
  }

  /** Returns true if field userInfoList is set (has been assigned a value) and false otherwise */
  public boolean isSetUserInfoList() {
    return this.userInfoList != null;
  }

  /**
   * As with the other collection fields, true is ignored and only false has an effect.
   */
  public void setUserInfoListIsSet(boolean value) {
    if (!value) {
      this.userInfoList = null;
    }
  }

  public int getGroupPageTimeStampMapSize() {
    return (this.groupPageTimeStampMap == null) ? 0 : this.groupPageTimeStampMap.size();
  }

  /**
   * Creates the HashMap on first use and boxes the key and value; putting a key that is already
   * present replaces its earlier value.
   */
  public void putToGroupPageTimeStampMap(short key, long val) {
    if (this.groupPageTimeStampMap == null) {
      this.groupPageTimeStampMap = new HashMap<Short,Long>();
    }
    this.groupPageTimeStampMap.put(key, val);
  }

  public Map<Short,Long> getGroupPageTimeStampMap() {
    return this.groupPageTimeStampMap;
  }

  /**
   * Keeps the caller's map reference; null unsets the field.
   */
  public GroupMembersRefreshBean setGroupPageTimeStampMap(Map<Short,Long> groupPageTimeStampMap) {
    this.groupPageTimeStampMap = groupPageTimeStampMap;
    return this;
  }

  public void unsetGroupPageTimeStampMap() {
    this.groupPageTimeStampMap = null;
  }

  /** Returns true if field groupPageTimeStampMap is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupPageTimeStampMap() {
    return this.groupPageTimeStampMap != null;
  }

  /**
   * true leaves the map as it is; only false clears it.
   */
  public void setGroupPageTimeStampMapIsSet(boolean value) {
    if (!value) {
      this.groupPageTimeStampMap = null;
    }
  }

  public int getAppListSize() {
    return (this.appList == null) ? 0 : this.appList.size();
  }

  public java.util.Iterator<SmallEntAppInfo> getAppListIterator() {
    return (this.appList == null) ? null : this.appList.iterator();
  }

  /**
   * Creates the optional app list lazily on the first add.
   */
  public void addToAppList(SmallEntAppInfo elem) {
    if (this.appList == null) {
      this.appList = new ArrayList<SmallEntAppInfo>();
    }
    this.appList.add(elem);
  }

  public List<SmallEntAppInfo> getAppList() {
    return this.appList;
  }

  /**
   * Stores the reference as given; a null argument unsets the field.
   */
  public GroupMembersRefreshBean setAppList(List<SmallEntAppInfo> appList) {
    this.appList = appList;
    return this;
  }

  public void unsetAppList() {
    this.appList = null;
  }

  /** Returns true if field appList is set (has been assigned a value) and false otherwise */
  public boolean isSetAppList() {
    return this.appList != null;
  }

  /**
   * Only false has an effect, clearing the list.
   */
  public void setAppListIsSet(boolean value) {
    if (!value) {
      this.appList = null;
    }
  }

  /**
   * Generic setter used by reflective Thrift code: null unsets the field, anything else is cast to
   * the field's type, so a wrong value for OPER_TYPE raises ClassCastException and a wrong
   * collection element type fails only later when an element is used.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPER_TYPE:
      if (value == null) {
        unsetOperType();
      } else {
        setOperType((Byte)value);
      }
      break;

    case GROUP_MEMBER_INFO_LIST:
      if (value == null) {
        unsetGroupMemberInfoList();
      } else {
        setGroupMemberInfoList((List<GroupMemberInfo>)value);
      }
      break;

    case USER_INFO_LIST:
      if (value == null) {
        unsetUserInfoList();
      } else {
        setUserInfoList((List<SmallUserBean>)value);
      }
      break;

    case GROUP_PAGE_TIME_STAMP_MAP:
      if (value == null) {
        unsetGroupPageTimeStampMap();
      } else {
        setGroupPageTimeStampMap((Map<Short,Long>)value);
      }
      break;

    case APP_LIST:
      if (value == null) {
        unsetAppList();
      } else {
        setAppList((List<SmallEntAppInfo>)value);
      }
      break;

    }
  }

  /**
   * Generic getter that boxes operType whether or not its bit is set and returns collections as
   * stored, possibly null; the trailing exception is reached only if the switch matches no case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPER_TYPE:
      return Byte.valueOf(getOperType());

    case GROUP_MEMBER_INFO_LIST:
      return getGroupMemberInfoList();

    case USER_INFO_LIST:
      return getUserInfoList();

    case GROUP_PAGE_TIME_STAMP_MAP:
      return getGroupPageTimeStampMap();

    case APP_LIST:
      return getAppList();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checked before the switch because switching on a null enum throws NullPointerException; this
    // turns it into IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case OPER_TYPE:
      return isSetOperType();
    case GROUP_MEMBER_INFO_LIST:
      return isSetGroupMemberInfoList();
    case USER_INFO_LIST:
      return isSetUserInfoList();
    case GROUP_PAGE_TIME_STAMP_MAP:
      return isSetGroupPageTimeStampMap();
    case APP_LIST:
      return isSetAppList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object and delegates to the typed overload only for instances of this class;
    // everything else, including null, is unequal.
    if (that == null)
      return false;
    if (that instanceof GroupMembersRefreshBean)
      return this.equals((GroupMembersRefreshBean)that);
    return false;
  }

  public boolean equals(GroupMembersRefreshBean that) {
    if (that == null)
      return false;

    // Both presence flags are fixed at true, so operType is always compared by value and its isset
    // bit plays no part in equality.
    boolean this_present_operType = true;
    boolean that_present_operType = true;
    if (this_present_operType || that_present_operType) {
      if (!(this_present_operType && that_present_operType))
        return false;
      if (this.operType != that.operType)
        return false;
    }

    // Each collection is equal when both sides are null, or both are non-null and equal by List or
    // Map equals; a null list against an empty one, for example, makes the objects unequal.
    boolean this_present_GroupMemberInfoList = true && this.isSetGroupMemberInfoList();
    boolean that_present_GroupMemberInfoList = true && that.isSetGroupMemberInfoList();
    if (this_present_GroupMemberInfoList || that_present_GroupMemberInfoList) {
      if (!(this_present_GroupMemberInfoList && that_present_GroupMemberInfoList))
        return false;
      if (!this.GroupMemberInfoList.equals(that.GroupMemberInfoList))
        return false;
    }

    boolean this_present_userInfoList = true && this.isSetUserInfoList();
    boolean that_present_userInfoList = true && that.isSetUserInfoList();
    if (this_present_userInfoList || that_present_userInfoList) {
      if (!(this_present_userInfoList && that_present_userInfoList))
        return false;
      if (!this.userInfoList.equals(that.userInfoList))
        return false;
    }

    boolean this_present_groupPageTimeStampMap = true && this.isSetGroupPageTimeStampMap();
    boolean that_present_groupPageTimeStampMap = true && that.isSetGroupPageTimeStampMap();
    if (this_present_groupPageTimeStampMap || that_present_groupPageTimeStampMap) {
      if (!(this_present_groupPageTimeStampMap && that_present_groupPageTimeStampMap))
        return false;
      if (!this.groupPageTimeStampMap.equals(that.groupPageTimeStampMap))
        return false;
    }

    boolean this_present_appList = true && this.isSetAppList();
    boolean that_present_appList = true && that.isSetAppList();
    if (this_present_appList || that_present_appList) {
      if (!(this_present_appList && that_present_appList))
        return false;
      if (!this.appList.equals(that.appList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flags and values in field order, following the same presence rule
    // as equals, so equal objects always produce equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_operType = true;
    list.add(present_operType);
    if (present_operType)
      list.add(operType);

    boolean present_GroupMemberInfoList = true && (isSetGroupMemberInfoList());
    list.add(present_GroupMemberInfoList);
    if (present_GroupMemberInfoList)
      list.add(GroupMemberInfoList);

    boolean present_userInfoList = true && (isSetUserInfoList());
    list.add(present_userInfoList);
    if (present_userInfoList)
      list.add(userInfoList);

    boolean present_groupPageTimeStampMap = true && (isSetGroupPageTimeStampMap());
    list.add(present_groupPageTimeStampMap);
    if (present_groupPageTimeStampMap)
      list.add(groupPageTimeStampMap);

    boolean present_appList = true && (isSetAppList());
    list.add(present_appList);
    if (present_appList)
      list.add(appList);

    return list.hashCode();
  }

  @Override
  public int compareTo(GroupMembersRefreshBean other) {
    // Objects of different runtime classes are ordered by their class names before any field is
    // looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence comes first for each field: Boolean orders false before true, so an instance with a
    // field unset sorts ahead of one with it set; for operType the isset bit decides presence
    // here.
    lastComparison = Boolean.valueOf(isSetOperType()).compareTo(other.isSetOperType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperType()) {
      // Values are compared only when both sides have the field, since the presence check above
      // already returned otherwise.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.operType, other.operType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupMemberInfoList()).compareTo(other.isSetGroupMemberInfoList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupMemberInfoList()) {
      // TBaseHelper compares the lists element by element, and then by length when one list is a
      // prefix of the other.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.GroupMemberInfoList, other.GroupMemberInfoList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserInfoList()).compareTo(other.isSetUserInfoList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserInfoList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userInfoList, other.userInfoList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupPageTimeStampMap()).compareTo(other.isSetGroupPageTimeStampMap());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupPageTimeStampMap()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.groupPageTimeStampMap, other.groupPageTimeStampMap);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppList()).compareTo(other.isSetAppList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appList, other.appList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // 0 means every field matched in both presence and value.
    return 0;
  }

  /**
   * Lets generic Thrift code turn a wire id into a constant; unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Looks up the factory for the protocol's scheme class and lets a fresh scheme fill this
    // instance; the same instance can be reused, since each field read replaces its previous
    // value.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as read, so the wire format depends entirely on which protocol is passed in.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Always prints the three DEFAULT fields and prints optional ones only when set; a new
    // instance prints "GroupMembersRefreshBean(operType:0, GroupMemberInfoList:null,
    // groupPageTimeStampMap:null)".
    StringBuilder sb = new StringBuilder("GroupMembersRefreshBean(");
    boolean first = true;

    sb.append("operType:");
    sb.append(this.operType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("GroupMemberInfoList:");
    if (this.GroupMemberInfoList == null) {
      sb.append("null");
    } else {
      sb.append(this.GroupMemberInfoList);
    }
    first = false;
    if (isSetUserInfoList()) {
      if (!first) sb.append(", ");
      sb.append("userInfoList:");
      if (this.userInfoList == null) {
        sb.append("null");
      } else {
        sb.append(this.userInfoList);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("groupPageTimeStampMap:");
    if (this.groupPageTimeStampMap == null) {
      sb.append("null");
    } else {
      sb.append(this.groupPageTimeStampMap);
    }
    first = false;
    if (isSetAppList()) {
      if (!first) sb.append(", ");
      sb.append("appList:");
      if (this.appList == null) {
        sb.append("null");
      } else {
        sb.append(this.appList);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is marked required, so both schemes' calls to it never reject a struct.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization is routed through Thrift's compact protocol, so the serialized bytes are
   * this struct's compact encoding rather than the default field-by-field form.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads with the compact protocol to match writeObject; any TException is wrapped in IOException
   * so callers see a normal serialization failure.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Clearing the bits first matters because read only sets bits for fields it finds, so
      // operType's presence reflects only the incoming data.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call, so no state is shared between reads or writes.
   */
  private static class GroupMembersRefreshBeanStandardSchemeFactory implements SchemeFactory {
    public GroupMembersRefreshBeanStandardScheme getScheme() {
      return new GroupMembersRefreshBeanStandardScheme();
    }
  }

  private static class GroupMembersRefreshBeanStandardScheme extends StandardScheme<GroupMembersRefreshBean> {

    /**
     * Reads self-describing field headers until STOP, so fields may arrive in any order, and
     * unknown ids or mismatched types are skipped rather than failing.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, GroupMembersRefreshBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP marker written by writeFieldStop is the only way out of this loop.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // OPER_TYPE
            // A field whose wire type does not match is skipped whole, leaving the struct's
            // current value in place.
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.operType = iprot.readByte();
              struct.setOperTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // GROUP_MEMBER_INFO_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // Builds a fresh list sized from the list header, replacing whatever list the
                // struct held before; each element reads itself from the protocol.
                org.apache.thrift.protocol.TList _list10 = iprot.readListBegin();
                struct.GroupMemberInfoList = new ArrayList<GroupMemberInfo>(_list10.size);
                GroupMemberInfo _elem11;
                for (int _i12 = 0; _i12 < _list10.size; ++_i12)
                {
                  _elem11 = new GroupMemberInfo();
                  _elem11.read(iprot);
                  struct.GroupMemberInfoList.add(_elem11);
                }
                iprot.readListEnd();
              }
              // The list was already assigned above, which is what marks it set; this call does
              // not change it.
              struct.setGroupMemberInfoListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // USER_INFO_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list13 = iprot.readListBegin();
                struct.userInfoList = new ArrayList<SmallUserBean>(_list13.size);
                SmallUserBean _elem14;
                for (int _i15 = 0; _i15 < _list13.size; ++_i15)
                {
                  _elem14 = new SmallUserBean();
                  _elem14.read(iprot);
                  struct.userInfoList.add(_elem14);
                }
                iprot.readListEnd();
              }
              struct.setUserInfoListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // GROUP_PAGE_TIME_STAMP_MAP
            if (schemeField.type == org.apache.thrift.protocol.TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map16 = iprot.readMapBegin();
                // Presizes the map at twice the entry count so filling it does not trigger a
                // resize; a duplicate key on the wire keeps the later value.
                struct.groupPageTimeStampMap = new HashMap<Short,Long>(2*_map16.size);
                short _key17;
                long _val18;
                for (int _i19 = 0; _i19 < _map16.size; ++_i19)
                {
                  _key17 = iprot.readI16();
                  _val18 = iprot.readI64();
                  struct.groupPageTimeStampMap.put(_key17, _val18);
                }
                iprot.readMapEnd();
              }
              struct.setGroupPageTimeStampMapIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // APP_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list20 = iprot.readListBegin();
                struct.appList = new ArrayList<SmallEntAppInfo>(_list20.size);
                SmallEntAppInfo _elem21;
                for (int _i22 = 0; _i22 < _list20.size; ++_i22)
                {
                  _elem21 = new SmallEntAppInfo();
                  _elem21.read(iprot);
                  struct.appList.add(_elem21);
                }
                iprot.readListEnd();
              }
              struct.setAppListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids from a newer peer, such as 6, are skipped, so added fields do not break this
            // reader.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, whether read or skipped, to keep the protocol in step with the
        // field boundaries.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Writes field headers in id order, writing any collection only when it is non-null.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, GroupMembersRefreshBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // operType is written every time, even when its bit is clear, so a reader always receives a
      // byte for field 1.
      oprot.writeFieldBegin(OPER_TYPE_FIELD_DESC);
      oprot.writeByte(struct.operType);
      oprot.writeFieldEnd();
      // A null list is left out entirely; a reader that gets no field 2 keeps its own value, null
      // on a new instance.
      if (struct.GroupMemberInfoList != null) {
        oprot.writeFieldBegin(GROUP_MEMBER_INFO_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.GroupMemberInfoList.size()));
          for (GroupMemberInfo _iter23 : struct.GroupMemberInfoList)
          {
            _iter23.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.userInfoList != null) {
        // The inner check matches the outer one, since presence for lists is just non-null.
        if (struct.isSetUserInfoList()) {
          oprot.writeFieldBegin(USER_INFO_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.userInfoList.size()));
            for (SmallUserBean _iter24 : struct.userInfoList)
            {
              _iter24.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.groupPageTimeStampMap != null) {
        oprot.writeFieldBegin(GROUP_PAGE_TIME_STAMP_MAP_FIELD_DESC);
        {
          // The map header declares I16 keys and I64 values plus the entry count; entries follow
          // in HashMap iteration order, which callers must not rely on.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I16, org.apache.thrift.protocol.TType.I64, struct.groupPageTimeStampMap.size()));
          for (Map.Entry<Short, Long> _iter25 : struct.groupPageTimeStampMap.entrySet())
          {
            oprot.writeI16(_iter25.getKey());
            oprot.writeI64(_iter25.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.appList != null) {
        if (struct.isSetAppList()) {
          oprot.writeFieldBegin(APP_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.appList.size()));
            for (SmallEntAppInfo _iter26 : struct.appList)
            {
              _iter26.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // Ends the field sequence so the standard reader's loop knows to stop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GroupMembersRefreshBeanTupleSchemeFactory implements SchemeFactory {
    public GroupMembersRefreshBeanTupleScheme getScheme() {
      return new GroupMembersRefreshBeanTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, only a presence bit set and the raw values, so the reading side
   * must use this same class with the same five fields in the same order.
   */
  private static class GroupMembersRefreshBeanTupleScheme extends TupleScheme<GroupMembersRefreshBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, GroupMembersRefreshBean struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 4 stand for field ids 1 to 5; with operType and the map set, for example, bits 0
      // and 3 are on and only those two values follow.
      BitSet optionals = new BitSet();
      if (struct.isSetOperType()) {
        optionals.set(0);
      }
      if (struct.isSetGroupMemberInfoList()) {
        optionals.set(1);
      }
      if (struct.isSetUserInfoList()) {
        optionals.set(2);
      }
      if (struct.isSetGroupPageTimeStampMap()) {
        optionals.set(3);
      }
      if (struct.isSetAppList()) {
        optionals.set(4);
      }
      // Writes exactly 5 bits, the count the reader passes to readBitSet.
      oprot.writeBitSet(optionals, 5);
      // Unlike the standard writer, operType is sent here only when its bit is set.
      if (struct.isSetOperType()) {
        oprot.writeByte(struct.operType);
      }
      if (struct.isSetGroupMemberInfoList()) {
        {
          // Each collection is sent as a bare I32 count followed by its items, with no element
          // type header.
          oprot.writeI32(struct.GroupMemberInfoList.size());
          for (GroupMemberInfo _iter27 : struct.GroupMemberInfoList)
          {
            _iter27.write(oprot);
          }
        }
      }
      if (struct.isSetUserInfoList()) {
        {
          oprot.writeI32(struct.userInfoList.size());
          for (SmallUserBean _iter28 : struct.userInfoList)
          {
            _iter28.write(oprot);
          }
        }
      }
      if (struct.isSetGroupPageTimeStampMap()) {
        {
          oprot.writeI32(struct.groupPageTimeStampMap.size());
          // Each entry is a short key and then a long value, which the reader consumes in that
          // order.
          for (Map.Entry<Short, Long> _iter29 : struct.groupPageTimeStampMap.entrySet())
          {
            oprot.writeI16(_iter29.getKey());
            oprot.writeI64(_iter29.getValue());
          }
        }
      }
      if (struct.isSetAppList()) {
        {
          oprot.writeI32(struct.appList.size());
          for (SmallEntAppInfo _iter30 : struct.appList)
          {
            _iter30.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, GroupMembersRefreshBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 5 presence bits, then only the values they mark, in the same order the writer
      // used.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.operType = iprot.readByte();
        struct.setOperTypeIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // Rebuilds the list header from a bare I32 count, taking STRUCT as the element type,
          // since the tuple format carries no type information.
          org.apache.thrift.protocol.TList _list31 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.GroupMemberInfoList = new ArrayList<GroupMemberInfo>(_list31.size);
          GroupMemberInfo _elem32;
          for (int _i33 = 0; _i33 < _list31.size; ++_i33)
          {
            _elem32 = new GroupMemberInfo();
            _elem32.read(iprot);
            struct.GroupMemberInfoList.add(_elem32);
          }
        }
        struct.setGroupMemberInfoListIsSet(true);
      }
      if (incoming.get(2)) {
        {
          org.apache.thrift.protocol.TList _list34 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.userInfoList = new ArrayList<SmallUserBean>(_list34.size);
          SmallUserBean _elem35;
          for (int _i36 = 0; _i36 < _list34.size; ++_i36)
          {
            _elem35 = new SmallUserBean();
            _elem35.read(iprot);
            struct.userInfoList.add(_elem35);
          }
        }
        struct.setUserInfoListIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The map header is rebuilt with I16 keys and I64 values and the count read from the
          // wire; the map is presized to twice that count, as in the standard reader.
          org.apache.thrift.protocol.TMap _map37 = new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I16, org.apache.thrift.protocol.TType.I64, iprot.readI32());
          struct.groupPageTimeStampMap = new HashMap<Short,Long>(2*_map37.size);
          short _key38;
          long _val39;
          for (int _i40 = 0; _i40 < _map37.size; ++_i40)
          {
            _key38 = iprot.readI16();
            _val39 = iprot.readI64();
            struct.groupPageTimeStampMap.put(_key38, _val39);
          }
        }
        struct.setGroupPageTimeStampMapIsSet(true);
      }
      // Bit 4 marks the app list, the last field the writer sends, so nothing follows it in this
      // struct's tuple data.
      if (incoming.get(4)) {
        {
          org.apache.thrift.protocol.TList _list41 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.appList = new ArrayList<SmallEntAppInfo>(_list41.size);
          SmallEntAppInfo _elem42;
          for (int _i43 = 0; _i43 < _list41.size; ++_i43)
          {
            _elem42 = new SmallEntAppInfo();
            _elem42.read(iprot);
            struct.appList.add(_elem42);
          }
        }
        struct.setAppListIsSet(true);
      }
    }
  }

}
