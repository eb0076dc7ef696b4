/*
 * Holds one vote record as an Apache Thrift struct: two always-written IDs, userID and msgID, plus
 * optional teamID, isReplenish, a list of byte vote item IDs, a vote item string and SDKID.
 * Primitive fields record whether they are set in a one-byte bitfield, while the list and string
 * count as set exactly when non-null. read and write look up the protocol's scheme in a static map
 * and hand off to one of two nested serializers. The standard scheme writes tagged fields ended by
 * a stop marker; the tuple scheme writes a presence bitset followed by the bare values. Java
 * serialization reuses the standard path through the compact protocol.
 */
package com.evvonex.im.service;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * Ordering and equality walk the fields in ascending field ID order. Presence is compared before
 * value, so for each optional field an unset value never affects the result.
 */
public class VoteBean implements TBase<VoteBean, VoteBean._Fields>, java.io.Serializable, Cloneable, Comparable<VoteBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme writes no
   * struct header.
   */
  private static final TStruct STRUCT_DESC = new TStruct("VoteBean");

  /**
   * Each descriptor pairs a wire name and type with a field ID. These IDs must stay in step with
   * _Fields and with the case labels in both readers, or fields are skipped on read.
   */
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField MSG_ID_FIELD_DESC = new TField("msgID", TType.I64, (short)2);
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamID", TType.I64, (short)3);
  private static final TField IS_REPLENISH_FIELD_DESC = new TField("isReplenish", TType.BYTE, (short)4);
  private static final TField VOTE_ITEM_IDS_FIELD_DESC = new TField("voteItemIDs", TType.LIST, (short)5);
  private static final TField VOTE_ITEM_FIELD_DESC = new TField("voteItem", TType.STRING, (short)6);
  private static final TField SDKID_FIELD_DESC = new TField("SDKID", TType.I64, (short)7);

  /**
   * Keyed by scheme class. read and write look up the entry for the protocol's getScheme() result,
   * and the static block fills it before any instance exists.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new VoteBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new VoteBeanTupleSchemeFactory());
  }

  /**
   * Assigning these public fields directly does not touch the isset bits. For example, writing
   * struct.teamID = 5 without setTeamIDIsSet(true) leaves teamID unset, so both schemes omit it.
   * userID and msgID are still written by the standard scheme whatever their flags say.
   */
  public long userID;
  public long msgID;
  public long teamID; // optional
  public byte isReplenish; // optional
  public List<Byte> voteItemIDs; // optional
  public String voteItem; // optional
  public long SDKID; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The short IDs here must match the TField descriptors above and the cases in findByThriftId.
     */
    USER_ID((short)1, "userID"),
    MSG_ID((short)2, "msgID"),
    TEAM_ID((short)3, "teamID"),
    IS_REPLENISH((short)4, "isReplenish"),
    VOTE_ITEM_IDS((short)5, "voteItemIDs"),
    VOTE_ITEM((short)6, "voteItem"),
    SDKID((short)7, "SDKID");

    /**
     * Filled once in the static block below from each constant's field name. findByName is
     * therefore an exact, case-sensitive match, for example "userID" but not "UserID".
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
      // Maps a wire field ID to its constant. IDs outside 1 to 7 give null, and fieldForId passes
      // that null on to its caller unchanged.
      switch(fieldId) {
        case 1: // USER_ID
          return USER_ID;
        case 2: // MSG_ID
          return MSG_ID;
        case 3: // TEAM_ID
          return TEAM_ID;
        case 4: // IS_REPLENISH
          return IS_REPLENISH;
        case 5: // VOTE_ITEM_IDS
          return VOTE_ITEM_IDS;
        case 6: // VOTE_ITEM
          return VOTE_ITEM;
        case 7: // SDKID
          return SDKID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null from findByThriftId into an exception that carries the unknown ID.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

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
  private static final int __USERID_ISSET_ID = 0;
  private static final int __MSGID_ISSET_ID = 1;
  private static final int __TEAMID_ISSET_ID = 2;
  private static final int __ISREPLENISH_ISSET_ID = 3;
  /**
   * Bits 0 to 4 of __isset_bitfield belong to the five primitive fields. voteItemIDs and voteItem
   * need no bit because null marks them unset.
   */
  private static final int __SDKID_ISSET_ID = 4;
  /**
   * Starts at 0, meaning nothing is set; bit n set means the field with isset ID n has a value.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.TEAM_ID,_Fields.IS_REPLENISH,_Fields.VOTE_ITEM_IDS,_Fields.VOTE_ITEM,_Fields.SDKID};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps the entries in enum order. The finished map is wrapped as unmodifiable and
    // registered under VoteBean.class so Thrift's metadata lookups can find it by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.USER_ID, new FieldMetaData("userID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MSG_ID, new FieldMetaData("msgID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.TEAM_ID, new FieldMetaData("teamID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.IS_REPLENISH, new FieldMetaData("isReplenish", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    // Describes a list whose elements are single bytes, matching the BYTE elements both schemes
    // read and write.
    tmpMap.put(_Fields.VOTE_ITEM_IDS, new FieldMetaData("voteItemIDs", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.BYTE))));
    tmpMap.put(_Fields.VOTE_ITEM, new FieldMetaData("voteItem", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(VoteBean.class, metaDataMap);
  }

  /**
   * Leaves every flag clear, the primitives at 0 and the list and string null.
   */
  public VoteBean() {
  }

  /**
   * Sets the two ID fields and marks them present; every optional field stays unset.
   */
  public VoteBean(
    long userID,
    long msgID)
  {
    this();
    this.userID = userID;
    setUserIDIsSet(true);
    this.msgID = msgID;
    setMsgIDIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public VoteBean(VoteBean other) {
    // Copying the whole byte copies all five primitive flags at once. The primitive values are
    // then copied whether or not their flags are set.
    __isset_bitfield = other.__isset_bitfield;
    this.userID = other.userID;
    this.msgID = other.msgID;
    this.teamID = other.teamID;
    this.isReplenish = other.isReplenish;
    if (other.isSetVoteItemIDs()) {
      // A fresh ArrayList keeps later adds or removes on either object from reaching the other;
      // the Byte elements are immutable, so sharing them is harmless.
      List<Byte> __this__voteItemIDs = new ArrayList<Byte>(other.voteItemIDs);
      this.voteItemIDs = __this__voteItemIDs;
    }
    if (other.isSetVoteItem()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.voteItem = other.voteItem;
    }
    this.SDKID = other.SDKID;
  }

  public VoteBean deepCopy() {
    return new VoteBean(this);
  }

  @Override
  public void clear() {
    // Resets both the flags and the values, so a cleared object equals a freshly built one.
    setUserIDIsSet(false);
    this.userID = 0;
    setMsgIDIsSet(false);
    this.msgID = 0;
    setTeamIDIsSet(false);
    this.teamID = 0;
    setIsReplenishIsSet(false);
    this.isReplenish = 0;
    this.voteItemIDs = null;
    this.voteItem = null;
    setSDKIDIsSet(false);
    this.SDKID = 0;
  }

  /**
   * Returns 0 when unset as well, so a set 0 and an unset value look the same here; use
   * isSetUserID to tell them apart.
   */
  public long getUserID() {
    return this.userID;
  }

  /**
   * Returns this so calls can be chained, for example new VoteBean().setUserID(1).setMsgID(2).
   */
  public VoteBean setUserID(long userID) {
    this.userID = userID;
    setUserIDIsSet(true);
    return this;
  }

  public void unsetUserID() {
    // Clears only the flag and leaves the old value in the field. After setTeamID(5) then
    // unsetTeamID(), getTeamID() still returns 5, but writers omit teamID and equals ignores it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  /** Returns true if field userID is set (has been assigned a value) and false otherwise */
  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public long getMsgID() {
    return this.msgID;
  }

  public VoteBean setMsgID(long msgID) {
    this.msgID = msgID;
    setMsgIDIsSet(true);
    return this;
  }

  public void unsetMsgID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MSGID_ISSET_ID);
  }

  /** Returns true if field msgID is set (has been assigned a value) and false otherwise */
  public boolean isSetMsgID() {
    return EncodingUtils.testBit(__isset_bitfield, __MSGID_ISSET_ID);
  }

  public void setMsgIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MSGID_ISSET_ID, value);
  }

  public long getTeamID() {
    return this.teamID;
  }

  public VoteBean setTeamID(long teamID) {
    this.teamID = teamID;
    setTeamIDIsSet(true);
    return this;
  }

  public void unsetTeamID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TEAMID_ISSET_ID);
  }

  /** Returns true if field teamID is set (has been assigned a value) and false otherwise */
  public boolean isSetTeamID() {
    return EncodingUtils.testBit(__isset_bitfield, __TEAMID_ISSET_ID);
  }

  public void setTeamIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEAMID_ISSET_ID, value);
  }

  public byte getIsReplenish() {
    return this.isReplenish;
  }

  public VoteBean setIsReplenish(byte isReplenish) {
    this.isReplenish = isReplenish;
    setIsReplenishIsSet(true);
    return this;
  }

  public void unsetIsReplenish() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISREPLENISH_ISSET_ID);
  }

  /** Returns true if field isReplenish is set (has been assigned a value) and false otherwise */
  public boolean isSetIsReplenish() {
    return EncodingUtils.testBit(__isset_bitfield, __ISREPLENISH_ISSET_ID);
  }

  public void setIsReplenishIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISREPLENISH_ISSET_ID, value);
  }

  /**
   * Reports 0 for an unset list, so a caller cannot tell an unset list from an empty one this way.
   */
  public int getVoteItemIDsSize() {
    return (this.voteItemIDs == null) ? 0 : this.voteItemIDs.size();
  }

  public Iterator<Byte> getVoteItemIDsIterator() {
    // Unlike the size method, returns null rather than an empty iterator when the list is unset.
    return (this.voteItemIDs == null) ? null : this.voteItemIDs.iterator();
  }

  /**
   * Creates the list on first use. That creation is also what makes the field count as set, since
   * presence is just non-null.
   */
  public void addToVoteItemIDs(byte elem) {
    if (this.voteItemIDs == null) {
      this.voteItemIDs = new ArrayList<Byte>();
    }
    this.voteItemIDs.add(elem);
  }

  public List<Byte> getVoteItemIDs() {
    return this.voteItemIDs;
  }

  /**
   * Stores the caller's list reference as is, so later changes the caller makes to that list show
   * up here and in anything written afterwards.
   */
  public VoteBean setVoteItemIDs(List<Byte> voteItemIDs) {
    this.voteItemIDs = voteItemIDs;
    return this;
  }

  public void unsetVoteItemIDs() {
    this.voteItemIDs = null;
  }

  /** Returns true if field voteItemIDs is set (has been assigned a value) and false otherwise */
  public boolean isSetVoteItemIDs() {
    return this.voteItemIDs != null;
  }

  /**
   * Passing true does nothing, because presence follows the list being non-null. Only false has an
   * effect, and it discards the list.
   */
  public void setVoteItemIDsIsSet(boolean value) {
    if (!value) {
      this.voteItemIDs = null;
    }
  }

  public String getVoteItem() {
    return this.voteItem;
  }

  public VoteBean setVoteItem(String voteItem) {
    this.voteItem = voteItem;
    return this;
  }

  public void unsetVoteItem() {
    this.voteItem = null;
  }

  /** Returns true if field voteItem is set (has been assigned a value) and false otherwise */
  public boolean isSetVoteItem() {
    return this.voteItem != null;
  }

  /**
   * Like setVoteItemIDsIsSet, only false changes anything, by dropping the string.
   */
  public void setVoteItemIsSet(boolean value) {
    if (!value) {
      this.voteItem = null;
    }
  }

  public long getSDKID() {
    return this.SDKID;
  }

  public VoteBean setSDKID(long SDKID) {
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

  /**
   * A null value unsets the field, and any other value is cast to the field's boxed type. The cast
   * must match exactly: an Integer for USER_ID throws ClassCastException because the code casts to
   * Long.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_ID:
      if (value == null) {
        unsetUserID();
      } else {
        setUserID((Long)value);
      }
      break;

    case MSG_ID:
      if (value == null) {
        unsetMsgID();
      } else {
        setMsgID((Long)value);
      }
      break;

    case TEAM_ID:
      if (value == null) {
        unsetTeamID();
      } else {
        setTeamID((Long)value);
      }
      break;

    case IS_REPLENISH:
      if (value == null) {
        unsetIsReplenish();
      } else {
        setIsReplenish((Byte)value);
      }
      break;

    case VOTE_ITEM_IDS:
      if (value == null) {
        unsetVoteItemIDs();
      } else {
        setVoteItemIDs((List<Byte>)value);
      }
      break;

    case VOTE_ITEM:
      if (value == null) {
        unsetVoteItem();
      } else {
        setVoteItem((String)value);
      }
      break;

    case SDKID:
      if (value == null) {
        unsetSDKID();
      } else {
        setSDKID((Long)value);
      }
      break;

    }
  }

  /**
   * Boxes primitive values and returns them even when their flag is clear, so an unset teamID
   * comes back as its leftover value, not null. Switching on a null field throws
   * NullPointerException before any case is reached.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return Long.valueOf(getUserID());

    case MSG_ID:
      return Long.valueOf(getMsgID());

    case TEAM_ID:
      return Long.valueOf(getTeamID());

    case IS_REPLENISH:
      return Byte.valueOf(getIsReplenish());

    case VOTE_ITEM_IDS:
      return getVoteItemIDs();

    case VOTE_ITEM:
      return getVoteItem();

    case SDKID:
      return Long.valueOf(getSDKID());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly, so the caller gets IllegalArgumentException rather than a failure
    // inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case USER_ID:
      return isSetUserID();
    case MSG_ID:
      return isSetMsgID();
    case TEAM_ID:
      return isSetTeamID();
    case IS_REPLENISH:
      return isSetIsReplenish();
    case VOTE_ITEM_IDS:
      return isSetVoteItemIDs();
    case VOTE_ITEM:
      return isSetVoteItem();
    case SDKID:
      return isSetSDKID();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-VoteBean argument, including a subclass-free foreign type, compares unequal;
    // VoteBean arguments go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof VoteBean)
      return this.equals((VoteBean)that);
    return false;
  }

  public boolean equals(VoteBean that) {
    if (that == null)
      return false;

    // userID and msgID are treated as always present, so they are compared by value even when
    // unset, and an unset 0 equals a set 0.
    boolean this_present_userID = true;
    boolean that_present_userID = true;
    if (this_present_userID || that_present_userID) {
      if (!(this_present_userID && that_present_userID))
        return false;
      if (this.userID != that.userID)
        return false;
    }

    boolean this_present_msgID = true;
    boolean that_present_msgID = true;
    if (this_present_msgID || that_present_msgID) {
      if (!(this_present_msgID && that_present_msgID))
        return false;
      if (this.msgID != that.msgID)
        return false;
    }

    // An optional field must be present on both sides or absent on both; its values are compared
    // only when both are set. Two objects with teamID unset are equal even if their leftover
    // teamID values differ.
    boolean this_present_teamID = true && this.isSetTeamID();
    boolean that_present_teamID = true && that.isSetTeamID();
    if (this_present_teamID || that_present_teamID) {
      if (!(this_present_teamID && that_present_teamID))
        return false;
      if (this.teamID != that.teamID)
        return false;
    }

    boolean this_present_isReplenish = true && this.isSetIsReplenish();
    boolean that_present_isReplenish = true && that.isSetIsReplenish();
    if (this_present_isReplenish || that_present_isReplenish) {
      if (!(this_present_isReplenish && that_present_isReplenish))
        return false;
      if (this.isReplenish != that.isReplenish)
        return false;
    }

    boolean this_present_voteItemIDs = true && this.isSetVoteItemIDs();
    boolean that_present_voteItemIDs = true && that.isSetVoteItemIDs();
    if (this_present_voteItemIDs || that_present_voteItemIDs) {
      if (!(this_present_voteItemIDs && that_present_voteItemIDs))
        return false;
      // List.equals compares element by element in order, so the lists [1, 2] and [2, 1] are
      // unequal.
      if (!this.voteItemIDs.equals(that.voteItemIDs))
        return false;
    }

    boolean this_present_voteItem = true && this.isSetVoteItem();
    boolean that_present_voteItem = true && that.isSetVoteItem();
    if (this_present_voteItem || that_present_voteItem) {
      if (!(this_present_voteItem && that_present_voteItem))
        return false;
      if (!this.voteItem.equals(that.voteItem))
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

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and then, if present, the value for each field before taking
    // List.hashCode(). Unset optional fields add only false, which keeps this consistent with
    // equals when leftover values differ.
    List<Object> list = new ArrayList<Object>();

    boolean present_userID = true;
    list.add(present_userID);
    if (present_userID)
      list.add(userID);

    boolean present_msgID = true;
    list.add(present_msgID);
    if (present_msgID)
      list.add(msgID);

    boolean present_teamID = true && (isSetTeamID());
    list.add(present_teamID);
    if (present_teamID)
      list.add(teamID);

    boolean present_isReplenish = true && (isSetIsReplenish());
    list.add(present_isReplenish);
    if (present_isReplenish)
      list.add(isReplenish);

    boolean present_voteItemIDs = true && (isSetVoteItemIDs());
    list.add(present_voteItemIDs);
    if (present_voteItemIDs)
      list.add(voteItemIDs);

    boolean present_voteItem = true && (isSetVoteItem());
    list.add(present_voteItem);
    if (present_voteItem)
      list.add(voteItem);

    boolean present_SDKID = true && (isSetSDKID());
    list.add(present_SDKID);
    if (present_SDKID)
      list.add(SDKID);

    return list.hashCode();
  }

  @Override
  public int compareTo(VoteBean other) {
    // Objects of different runtime classes are ordered by class name. A null argument throws
    // NullPointerException at getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object missing a field sorts before one that
    // has it. Only when both have it are the values compared, and the first non-zero result
    // decides.
    lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserID()) {
      lastComparison = TBaseHelper.compareTo(this.userID, other.userID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMsgID()).compareTo(other.isSetMsgID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMsgID()) {
      lastComparison = TBaseHelper.compareTo(this.msgID, other.msgID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeamID()).compareTo(other.isSetTeamID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamID()) {
      lastComparison = TBaseHelper.compareTo(this.teamID, other.teamID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsReplenish()).compareTo(other.isSetIsReplenish());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsReplenish()) {
      lastComparison = TBaseHelper.compareTo(this.isReplenish, other.isReplenish);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVoteItemIDs()).compareTo(other.isSetVoteItemIDs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVoteItemIDs()) {
      lastComparison = TBaseHelper.compareTo(this.voteItemIDs, other.voteItemIDs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVoteItem()).compareTo(other.isSetVoteItem());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVoteItem()) {
      lastComparison = TBaseHelper.compareTo(this.voteItem, other.voteItem);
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
    return 0;
  }

  /**
   * Delegates to findByThriftId, so an unknown ID yields null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's own scheme class selects the serializer. Reading does not clear this object
    // first, so any field absent from the input keeps the value it already had.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // userID and msgID are always printed; an optional field appears only when set. The first flag
    // decides whether a ", " separator goes before the next entry.
    StringBuilder sb = new StringBuilder("VoteBean(");
    boolean first = true;

    sb.append("userID:");
    sb.append(this.userID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("msgID:");
    sb.append(this.msgID);
    first = false;
    if (isSetTeamID()) {
      if (!first) sb.append(", ");
      sb.append("teamID:");
      sb.append(this.teamID);
      first = false;
    }
    if (isSetIsReplenish()) {
      if (!first) sb.append(", ");
      sb.append("isReplenish:");
      sb.append(this.isReplenish);
      first = false;
    }
    if (isSetVoteItemIDs()) {
      if (!first) sb.append(", ");
      sb.append("voteItemIDs:");
      if (this.voteItemIDs == null) {
        sb.append("null");
      } else {
        sb.append(this.voteItemIDs);
      }
      first = false;
    }
    if (isSetVoteItem()) {
      if (!first) sb.append(", ");
      sb.append("voteItem:");
      if (this.voteItem == null) {
        sb.append("null");
      } else {
        sb.append(this.voteItem);
      }
      first = false;
    }
    if (isSetSDKID()) {
      if (!first) sb.append(", ");
      sb.append("SDKID:");
      sb.append(this.SDKID);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so writing goes ahead whatever fields are set. The standard scheme calls
   * it after reading and before writing.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization is carried as Thrift compact-protocol bytes on the object stream. Any
      // TException is wrapped so the caller sees an IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization does not run the constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // Reads with the same compact protocol writeObject used, so the two stay in step.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call; the schemes hold no state of their own.
   */
  private static class VoteBeanStandardSchemeFactory implements SchemeFactory {
    public VoteBeanStandardScheme getScheme() {
      return new VoteBeanStandardScheme();
    }
  }

  /**
   * Reads and writes tagged fields, each carrying its ID and type, so either side can skip fields
   * it does not know.
   */
  private static class VoteBeanStandardScheme extends StandardScheme<VoteBean> {

    public void read(TProtocol iprot, VoteBean struct) throws TException {
      TField schemeField;
      // Reads field headers until the STOP marker. A known ID arriving with the expected type is
      // stored and flagged; a mismatched type or an unknown ID is skipped. For example, field 3
      // arriving as a STRING is skipped and teamID stays as it was.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // USER_ID
            if (schemeField.type == TType.I64) {
              struct.userID = iprot.readI64();
              struct.setUserIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MSG_ID
            if (schemeField.type == TType.I64) {
              struct.msgID = iprot.readI64();
              struct.setMsgIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TEAM_ID
            if (schemeField.type == TType.I64) {
              struct.teamID = iprot.readI64();
              struct.setTeamIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IS_REPLENISH
            if (schemeField.type == TType.BYTE) {
              struct.isReplenish = iprot.readByte();
              struct.setIsReplenishIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // VOTE_ITEM_IDS
            if (schemeField.type == TType.LIST) {
              {
                // The list header's size presizes the ArrayList, and that many single bytes are
                // then read. The element type in the header is not checked.
                TList _list178 = iprot.readListBegin();
                struct.voteItemIDs = new ArrayList<Byte>(_list178.size);
                for (int _i180 = 0; _i180 < _list178.size; ++_i180)
                {
                  byte _elem179;
                  _elem179 = iprot.readByte();
                  struct.voteItemIDs.add(_elem179);
                }
                iprot.readListEnd();
              }
              // The list is already non-null at this point, so this call changes nothing; presence
              // comes from the assignment above.
              struct.setVoteItemIDsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // VOTE_ITEM
            if (schemeField.type == TType.STRING) {
              struct.voteItem = iprot.readString();
              struct.setVoteItemIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SDKID
            if (schemeField.type == TType.I64) {
              struct.SDKID = iprot.readI64();
              struct.setSDKIDIsSet(true);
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
      struct.validate();
    }

    /**
     * userID and msgID are written unconditionally, as 0 if never assigned. Each optional field is
     * written only when set, and fields go out in ascending ID order.
     */
    public void write(TProtocol oprot, VoteBean struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(USER_ID_FIELD_DESC);
      oprot.writeI64(struct.userID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MSG_ID_FIELD_DESC);
      oprot.writeI64(struct.msgID);
      oprot.writeFieldEnd();
      if (struct.isSetTeamID()) {
        oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
        oprot.writeI64(struct.teamID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsReplenish()) {
        oprot.writeFieldBegin(IS_REPLENISH_FIELD_DESC);
        oprot.writeByte(struct.isReplenish);
        oprot.writeFieldEnd();
      }
      // Both tests amount to a non-null check, since presence for the list is defined as non-null.
      if (struct.voteItemIDs != null) {
        if (struct.isSetVoteItemIDs()) {
          oprot.writeFieldBegin(VOTE_ITEM_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.BYTE, struct.voteItemIDs.size()));
            for (byte _iter181 : struct.voteItemIDs)
            {
              oprot.writeByte(_iter181);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.voteItem != null) {
        if (struct.isSetVoteItem()) {
          oprot.writeFieldBegin(VOTE_ITEM_FIELD_DESC);
          oprot.writeString(struct.voteItem);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetSDKID()) {
        oprot.writeFieldBegin(SDKID_FIELD_DESC);
        oprot.writeI64(struct.SDKID);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would keep reading
      // past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class VoteBeanTupleSchemeFactory implements SchemeFactory {
    public VoteBeanTupleScheme getScheme() {
      return new VoteBeanTupleScheme();
    }
  }

  /**
   * Writes no field IDs or types, only a presence bitset and then the values in fixed order.
   * Reader and writer must agree exactly on field count and order, because there is nothing to
   * skip by.
   */
  private static class VoteBeanTupleScheme extends TupleScheme<VoteBean> {

    @Override
    public void write(TProtocol prot, VoteBean struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field ID i + 1. If only userID, msgID and voteItem are set, bits 0, 1 and
      // 5 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetUserID()) {
        optionals.set(0);
      }
      if (struct.isSetMsgID()) {
        optionals.set(1);
      }
      if (struct.isSetTeamID()) {
        optionals.set(2);
      }
      if (struct.isSetIsReplenish()) {
        optionals.set(3);
      }
      if (struct.isSetVoteItemIDs()) {
        optionals.set(4);
      }
      if (struct.isSetVoteItem()) {
        optionals.set(5);
      }
      if (struct.isSetSDKID()) {
        optionals.set(6);
      }
      // Seven bits, one per field, written ahead of all the values.
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetUserID()) {
        oprot.writeI64(struct.userID);
      }
      if (struct.isSetMsgID()) {
        oprot.writeI64(struct.msgID);
      }
      if (struct.isSetTeamID()) {
        oprot.writeI64(struct.teamID);
      }
      if (struct.isSetIsReplenish()) {
        oprot.writeByte(struct.isReplenish);
      }
      if (struct.isSetVoteItemIDs()) {
        {
          // The list goes out as an I32 count followed by raw bytes, with no element type
          // recorded.
          oprot.writeI32(struct.voteItemIDs.size());
          for (byte _iter182 : struct.voteItemIDs)
          {
            oprot.writeByte(_iter182);
          }
        }
      }
      if (struct.isSetVoteItem()) {
        oprot.writeString(struct.voteItem);
      }
      if (struct.isSetSDKID()) {
        oprot.writeI64(struct.SDKID);
      }
    }

    @Override
    public void read(TProtocol prot, VoteBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same seven presence bits, then each flagged value in the writer's order. Fields
      // whose bit is clear keep whatever value this object already held.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.userID = iprot.readI64();
        struct.setUserIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.msgID = iprot.readI64();
        struct.setMsgIDIsSet(true);
      }
      if (incoming.get(2)) {
        struct.teamID = iprot.readI64();
        struct.setTeamIDIsSet(true);
      }
      if (incoming.get(3)) {
        struct.isReplenish = iprot.readByte();
        struct.setIsReplenishIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // The TList is built here only to carry the count read from the wire, which then sizes
          // the list and bounds the loop.
          TList _list183 = new TList(TType.BYTE, iprot.readI32());
          struct.voteItemIDs = new ArrayList<Byte>(_list183.size);
          for (int _i185 = 0; _i185 < _list183.size; ++_i185)
          {
            byte _elem184;
            _elem184 = iprot.readByte();
            struct.voteItemIDs.add(_elem184);
          }
        }
        struct.setVoteItemIDsIsSet(true);
      }
      if (incoming.get(5)) {
        struct.voteItem = iprot.readString();
        struct.setVoteItemIsSet(true);
      }
      if (incoming.get(6)) {
        struct.SDKID = iprot.readI64();
        struct.setSDKIDIsSet(true);
      }
    }
  }

}
