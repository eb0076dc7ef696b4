/*
 * Defines a Thrift struct with five fields and converts it to and from Thrift protocols and Java
 * serialization. The fields are two lists of nested structs, a map from short keys to long values,
 * and two long values. Reference fields count as set when non-null, while the two longs carry set
 * flags in a shared bit field that the setters, unsetters, copy constructor, clear and both read
 * paths keep in step. read and write pick one of two nested schemes by the protocol's scheme
 * class: the standard scheme tags each written field with id and type so unknown fields can be
 * skipped, and the tuple scheme writes a five-bit presence mask followed by bare values in fixed
 * order. equals, hashCode and compareTo walk the fields in id order.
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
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
 * Field values are public and may be assigned directly, but doing so for timestamp or SDKID leaves
 * their set flags unchanged, so setTimestamp and setSDKID are the way to mark them present.
 */
public class HandledContactBean implements TBase<HandledContactBean, HandledContactBean._Fields>, Serializable, Cloneable, Comparable<HandledContactBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("HandledContactBean");

  /**
   * Each descriptor pairs a field name with its wire type and id; the ids 1 to 5 must match the
   * cases in findByThriftId and in the standard scheme's read switch.
   */
  private static final TField AABS_FIELD_DESC = new TField("aabs", TType.LIST, (short)1);
  private static final TField PAGE_TIMESTAMP_FIELD_DESC = new TField("pageTimestamp", TType.MAP, (short)2);
  private static final TField RECOMMENDS_FIELD_DESC = new TField("recommends", TType.LIST, (short)3);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)4);
  private static final TField SDKID_FIELD_DESC = new TField("SDKID", TType.I64, (short)5);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader and writer; read
   * and write look it up by the protocol's getScheme(), so only StandardScheme and TupleScheme
   * protocols are served.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new HandledContactBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new HandledContactBeanTupleSchemeFactory());
  }

  /**
   * aabs, pageTimestamp and recommends count as set whenever non-null; they have no separate flag.
   */
  public List<AutoAttentionBean> aabs; // optional
  public Map<Short,Long> pageTimestamp; // optional
  public List<RecommendContact> recommends;
  /**
   * timestamp and SDKID are primitives, so 0 is a real value and their presence lives in
   * __isset_bitfield instead.
   */
  public long timestamp;
  public long SDKID; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    AABS((short)1, "aabs"),
    PAGE_TIMESTAMP((short)2, "pageTimestamp"),
    RECOMMENDS((short)3, "recommends"),
    TIMESTAMP((short)4, "timestamp"),
    SDKID((short)5, "SDKID");

    /**
     * Filled once at class load from every constant, so findByName resolves exactly the names
     * getFieldName returns; an unknown name gives null.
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
      // Ids follow the numbering in the field descriptors; any other id maps to null.
      switch(fieldId) {
        case 1: // AABS
          return AABS;
        case 2: // PAGE_TIMESTAMP
          return PAGE_TIMESTAMP;
        case 3: // RECOMMENDS
          return RECOMMENDS;
        case 4: // TIMESTAMP
          return TIMESTAMP;
        case 5: // SDKID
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
      // Same lookup as findByThriftId, but a null result becomes an exception, e.g. id 6 fails
      // with "Field 6 doesn't exist!".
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
  private static final int __TIMESTAMP_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: bit 0 marks timestamp and bit 1 marks SDKID, so with both
   * set the byte holds 3, and after unsetTimestamp it holds 2.
   */
  private static final int __SDKID_ISSET_ID = 1;
  /**
   * Starts at 0 with nothing set; the copy constructor copies it whole and readObject zeroes it
   * before reading.
   */
  private byte __isset_bitfield = 0;
  /**
   * Names the fields declared OPTIONAL in metaDataMap below: aabs, pageTimestamp and SDKID.
   */
  private static final _Fields optionals[] = {_Fields.AABS,_Fields.PAGE_TIMESTAMP,_Fields.SDKID};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap and then wrapped unmodifiable, so users of metaDataMap cannot change the
    // field descriptions.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.AABS, new FieldMetaData("aabs", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, AutoAttentionBean.class))));
    tmpMap.put(_Fields.PAGE_TIMESTAMP, new FieldMetaData("pageTimestamp", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.I16), 
            new FieldValueMetaData(TType.I64))));
    // recommends and timestamp carry DEFAULT requirement rather than OPTIONAL; the standard writer
    // emits timestamp on every call and recommends whenever it is non-null.
    tmpMap.put(_Fields.RECOMMENDS, new FieldMetaData("recommends", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, RecommendContact.class))));
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with the Thrift library so its metadata lookups can find this struct's
    // field types by class.
    FieldMetaData.addStructMetaDataMap(HandledContactBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: references null and both isset bits clear.
   */
  public HandledContactBean() {
  }

  /**
   * Sets the two DEFAULT-requirement fields; recommends counts as set only if the given list is
   * non-null, while timestamp is marked set even when 0.
   */
  public HandledContactBean(
    List<RecommendContact> recommends,
    long timestamp)
  {
    this();
    this.recommends = recommends;
    this.timestamp = timestamp;
    setTimestampIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public HandledContactBean(HandledContactBean other) {
    // Copies both isset bits at once, so timestamp and SDKID keep the other object's presence
    // state along with the values copied below.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetAabs()) {
      // Each element is copied through its own copy constructor, so the new list shares no
      // AutoAttentionBean with other.
      List<AutoAttentionBean> __this__aabs = new ArrayList<AutoAttentionBean>(other.aabs.size());
      for (AutoAttentionBean other_element : other.aabs) {
        __this__aabs.add(new AutoAttentionBean(other_element));
      }
      this.aabs = __this__aabs;
    }
    if (other.isSetPageTimestamp()) {
      // Short keys and Long values are immutable boxes, so a shallow HashMap copy is enough to
      // make the map independent.
      Map<Short,Long> __this__pageTimestamp = new HashMap<Short,Long>(other.pageTimestamp);
      this.pageTimestamp = __this__pageTimestamp;
    }
    if (other.isSetRecommends()) {
      List<RecommendContact> __this__recommends = new ArrayList<RecommendContact>(other.recommends.size());
      for (RecommendContact other_element : other.recommends) {
        __this__recommends.add(new RecommendContact(other_element));
      }
      this.recommends = __this__recommends;
    }
    // Primitive values are copied even when unset; their set flags already came with the bitfield
    // above.
    this.timestamp = other.timestamp;
    this.SDKID = other.SDKID;
  }

  /**
   * Changing the copy's lists or map afterwards leaves this object untouched.
   */
  public HandledContactBean deepCopy() {
    return new HandledContactBean(this);
  }

  @Override
  public void clear() {
    // Returns the object to the no-argument constructor's state: references nulled, both flags
    // cleared and the longs zeroed.
    this.aabs = null;
    this.pageTimestamp = null;
    this.recommends = null;
    setTimestampIsSet(false);
    this.timestamp = 0;
    setSDKIDIsSet(false);
    this.SDKID = 0;
  }

  public int getAabsSize() {
    // Null and empty both report 0, so use isSetAabs to tell an absent list from an empty one.
    return (this.aabs == null) ? 0 : this.aabs.size();
  }

  public Iterator<AutoAttentionBean> getAabsIterator() {
    // Returns null, not an empty iterator, when the list is unset; callers must check before
    // iterating.
    return (this.aabs == null) ? null : this.aabs.iterator();
  }

  public void addToAabs(AutoAttentionBean elem) {
    // Creates the list lazily, so the first add also makes aabs count as set.
    if (this.aabs == null) {
      this.aabs = new ArrayList<AutoAttentionBean>();
    }
    this.aabs.add(elem);
  }

  public List<AutoAttentionBean> getAabs() {
    return this.aabs;
  }

  public HandledContactBean setAabs(List<AutoAttentionBean> aabs) {
    // Stores the caller's list itself, so later changes by the caller show through; passing null
    // unsets the field.
    this.aabs = aabs;
    return this;
  }

  public void unsetAabs() {
    this.aabs = null;
  }

  /** Returns true if field aabs is set (has been assigned a value) and false otherwise */
  public boolean isSetAabs() {
    return this.aabs != null;
  }

  /**
   * Only false has an effect, nulling the list; true cannot create a value, so a list must be
   * assigned first, as both readers do before calling this.
   */
  public void setAabsIsSet(boolean value) {
    if (!value) {
      this.aabs = null;
    }
  }

  public int getPageTimestampSize() {
    return (this.pageTimestamp == null) ? 0 : this.pageTimestamp.size();
  }

  /**
   * Key and value are boxed into Short and Long; putting an existing key replaces its value.
   */
  public void putToPageTimestamp(short key, long val) {
    if (this.pageTimestamp == null) {
      this.pageTimestamp = new HashMap<Short,Long>();
    }
    this.pageTimestamp.put(key, val);
  }

  public Map<Short,Long> getPageTimestamp() {
    return this.pageTimestamp;
  }

  public HandledContactBean setPageTimestamp(Map<Short,Long> pageTimestamp) {
    this.pageTimestamp = pageTimestamp;
    return this;
  }

  public void unsetPageTimestamp() {
    this.pageTimestamp = null;
  }

  /** Returns true if field pageTimestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetPageTimestamp() {
    return this.pageTimestamp != null;
  }

  public void setPageTimestampIsSet(boolean value) {
    if (!value) {
      this.pageTimestamp = null;
    }
  }

  public int getRecommendsSize() {
    return (this.recommends == null) ? 0 : this.recommends.size();
  }

  public Iterator<RecommendContact> getRecommendsIterator() {
    return (this.recommends == null) ? null : this.recommends.iterator();
  }

  /**
   * Lazily creates the list in the same way as addToAabs.
   */
  public void addToRecommends(RecommendContact elem) {
    if (this.recommends == null) {
      this.recommends = new ArrayList<RecommendContact>();
    }
    this.recommends.add(elem);
  }

  public List<RecommendContact> getRecommends() {
    return this.recommends;
  }

  public HandledContactBean setRecommends(List<RecommendContact> recommends) {
    this.recommends = recommends;
    return this;
  }

  public void unsetRecommends() {
    this.recommends = null;
  }

  /** Returns true if field recommends is set (has been assigned a value) and false otherwise */
  public boolean isSetRecommends() {
    return this.recommends != null;
  }

  public void setRecommendsIsSet(boolean value) {
    if (!value) {
      this.recommends = null;
    }
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public HandledContactBean setTimestamp(long timestamp) {
    // Value and flag are set together; assigning the public field directly would leave
    // isSetTimestamp false.
    this.timestamp = timestamp;
    setTimestampIsSet(true);
    return this;
  }

  public void unsetTimestamp() {
    // Clears only the flag; the stored value stays and is still returned by getTimestamp and
    // printed by toString.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field timestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    // setBit writes the given boolean into bit 0 without touching bit 1, so SDKID's flag survives.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  public long getSDKID() {
    return this.SDKID;
  }

  public HandledContactBean setSDKID(long SDKID) {
    this.SDKID = SDKID;
    setSDKIDIsSet(true);
    return this;
  }

  public void unsetSDKID() {
    // Clears only bit 1; the stored SDKID value stays in the field.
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
   * Untyped setter for reflective callers: null routes to the matching unset method, anything else
   * is cast to the field's type, so a wrong type such as an Integer for TIMESTAMP throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case AABS:
      if (value == null) {
        unsetAabs();
      } else {
        setAabs((List<AutoAttentionBean>)value);
      }
      break;

    case PAGE_TIMESTAMP:
      if (value == null) {
        unsetPageTimestamp();
      } else {
        setPageTimestamp((Map<Short,Long>)value);
      }
      break;

    case RECOMMENDS:
      if (value == null) {
        unsetRecommends();
      } else {
        setRecommends((List<RecommendContact>)value);
      }
      break;

    case TIMESTAMP:
      if (value == null) {
        unsetTimestamp();
      } else {
        // The Long is unboxed before setTimestamp, which also marks the field set.
        setTimestamp((Long)value);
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
   * Primitive fields come back boxed as Long and are returned even when unset, so check isSet
   * first to tell 0 from absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case AABS:
      return getAabs();

    case PAGE_TIMESTAMP:
      return getPageTimestamp();

    case RECOMMENDS:
      return getRecommends();

    case TIMESTAMP:
      return getTimestamp();

    case SDKID:
      return getSDKID();

    }
    // Reached only if a constant existed in _Fields without a case in the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected with IllegalArgumentException before the switch could fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case AABS:
      return isSetAabs();
    case PAGE_TIMESTAMP:
      return isSetPageTimestamp();
    case RECOMMENDS:
      return isSetRecommends();
    case TIMESTAMP:
      return isSetTimestamp();
    case SDKID:
      return isSetSDKID();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Delegates to the typed overload for any HandledContactBean; null and other types are never
    // equal.
    if (that == null)
      return false;
    if (that instanceof HandledContactBean)
      return this.equals((HandledContactBean)that);
    return false;
  }

  public boolean equals(HandledContactBean that) {
    if (that == null)
      return false;

    // Rule per field: if either side has it, both must have it and the values must match; if
    // neither has it, the field is ignored.
    boolean this_present_aabs = true && this.isSetAabs();
    boolean that_present_aabs = true && that.isSetAabs();
    if (this_present_aabs || that_present_aabs) {
      if (!(this_present_aabs && that_present_aabs))
        return false;
      // List equality compares elements pairwise and in order using AutoAttentionBean.equals.
      if (!this.aabs.equals(that.aabs))
        return false;
    }

    boolean this_present_pageTimestamp = true && this.isSetPageTimestamp();
    boolean that_present_pageTimestamp = true && that.isSetPageTimestamp();
    if (this_present_pageTimestamp || that_present_pageTimestamp) {
      if (!(this_present_pageTimestamp && that_present_pageTimestamp))
        return false;
      if (!this.pageTimestamp.equals(that.pageTimestamp))
        return false;
    }

    boolean this_present_recommends = true && this.isSetRecommends();
    boolean that_present_recommends = true && that.isSetRecommends();
    if (this_present_recommends || that_present_recommends) {
      if (!(this_present_recommends && that_present_recommends))
        return false;
      if (!this.recommends.equals(that.recommends))
        return false;
    }

    // timestamp is treated as always present here, so only the two values are compared and the set
    // flags are not consulted.
    boolean this_present_timestamp = true;
    boolean that_present_timestamp = true;
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (this.timestamp != that.timestamp)
        return false;
    }

    // SDKID follows the presence rule, so an unset SDKID of 0 is not equal to a set SDKID of 0.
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
    // Adds a presence flag per field, then the value only when present, and hashes the list; with
    // only recommends and timestamp 5 set the list is [false, false, true, recommends, true, 5L,
    // false].
    List<Object> list = new ArrayList<Object>();

    boolean present_aabs = true && (isSetAabs());
    list.add(present_aabs);
    if (present_aabs)
      list.add(aabs);

    boolean present_pageTimestamp = true && (isSetPageTimestamp());
    list.add(present_pageTimestamp);
    if (present_pageTimestamp)
      list.add(pageTimestamp);

    boolean present_recommends = true && (isSetRecommends());
    list.add(present_recommends);
    if (present_recommends)
      list.add(recommends);

    // Always true, matching equals, so timestamp's value is hashed whether or not its flag is set.
    boolean present_timestamp = true;
    list.add(present_timestamp);
    if (present_timestamp)
      list.add(timestamp);

    boolean present_SDKID = true && (isSetSDKID());
    list.add(present_SDKID);
    if (present_SDKID)
      list.add(SDKID);

    return list.hashCode();
  }

  @Override
  public int compareTo(HandledContactBean other) {
    // Objects of different classes are ordered by class name instead of field by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and Boolean ordering puts false before true, so an object
    // lacking aabs sorts before one that has it, whatever the values.
    lastComparison = Boolean.valueOf(isSetAabs()).compareTo(other.isSetAabs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only reached with aabs present on both sides, since presence already matched above.
    if (isSetAabs()) {
      lastComparison = TBaseHelper.compareTo(this.aabs, other.aabs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageTimestamp()).compareTo(other.isSetPageTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.pageTimestamp, other.pageTimestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecommends()).compareTo(other.isSetRecommends());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecommends()) {
      lastComparison = TBaseHelper.compareTo(this.recommends, other.recommends);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here timestamp's set flag is compared before its value.
    lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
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
    // 0 only when every field matches in both presence and value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Unknown ids return null instead of throwing.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol names its scheme class; the factory builds a new scheme object for this call,
    // which then fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("HandledContactBean(");
    boolean first = true;

    // aabs, pageTimestamp and SDKID appear only when set, while recommends and timestamp are
    // always printed, so a fresh object prints HandledContactBean(recommends:null, timestamp:0).
    if (isSetAabs()) {
      sb.append("aabs:");
      if (this.aabs == null) {
        sb.append("null");
      } else {
        sb.append(this.aabs);
      }
      first = false;
    }
    if (isSetPageTimestamp()) {
      // first tracks whether a separator is needed, so no leading comma appears when aabs is
      // absent.
      if (!first) sb.append(", ");
      sb.append("pageTimestamp:");
      if (this.pageTimestamp == null) {
        sb.append("null");
      } else {
        sb.append(this.pageTimestamp);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("recommends:");
    if (this.recommends == null) {
      sb.append("null");
    } else {
      sb.append(this.recommends);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("timestamp:");
    sb.append(this.timestamp);
    first = false;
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
   * Contains no checks, so neither scheme rejects a struct for a missing field.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization is routed through Thrift's compact protocol over the object stream, so the
   * serialized form is the standard-scheme encoding rather than default field serialization.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // TException is wrapped because writeObject may only throw IOException.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization doesn't run the default constructor, so reset the isset bits here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a fresh scheme on each call; the scheme keeps no state between calls.
   */
  private static class HandledContactBeanStandardSchemeFactory implements SchemeFactory {
    public HandledContactBeanStandardScheme getScheme() {
      return new HandledContactBeanStandardScheme();
    }
  }

  private static class HandledContactBeanStandardScheme extends StandardScheme<HandledContactBean> {

    /**
     * Consumes fields in whatever order they arrive until STOP; the object is not cleared first,
     * so fields missing from the input keep their earlier values.
     */
    public void read(TProtocol iprot, HandledContactBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; the writer emits it after the last field.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // AABS
            // The id alone is not trusted: a field with the right id but the wrong wire type is
            // skipped like an unknown one.
            if (schemeField.type == TType.LIST) {
              {
                TList _list128 = iprot.readListBegin();
                // The list is sized from the declared count, and each element parses itself from
                // the same protocol, so nested structs are read inline.
                struct.aabs = new ArrayList<AutoAttentionBean>(_list128.size);
                for (int _i130 = 0; _i130 < _list128.size; ++_i130)
                {
                  AutoAttentionBean _elem129 = new AutoAttentionBean();
                  _elem129.read(iprot);
                  struct.aabs.add(_elem129);
                }
                iprot.readListEnd();
              }
              struct.setAabsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PAGE_TIMESTAMP
            if (schemeField.type == TType.MAP) {
              {
                TMap _map131 = iprot.readMapBegin();
                // Capacity is twice the entry count, e.g. 3 entries ask for capacity 6, leaving
                // room before the map resizes.
                struct.pageTimestamp = new HashMap<Short,Long>(2*_map131.size);
                for (int _i134 = 0; _i134 < _map131.size; ++_i134)
                {
                  short _key132 = iprot.readI16();
                  long _val133 = iprot.readI64();
                  struct.pageTimestamp.put(_key132, _val133);
                }
                iprot.readMapEnd();
              }
              struct.setPageTimestampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RECOMMENDS
            if (schemeField.type == TType.LIST) {
              {
                TList _list135 = iprot.readListBegin();
                struct.recommends = new ArrayList<RecommendContact>(_list135.size);
                for (int _i137 = 0; _i137 < _list135.size; ++_i137)
                {
                  RecommendContact _elem136 = new RecommendContact();
                  _elem136.read(iprot);
                  struct.recommends.add(_elem136);
                }
                iprot.readListEnd();
              }
              struct.setRecommendsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TIMESTAMP
            if (schemeField.type == TType.I64) {
              struct.timestamp = iprot.readI64();
              // The flag is set alongside the value, so isSetTimestamp is true after any read
              // containing field 4 with type I64.
              struct.setTimestampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SDKID
            if (schemeField.type == TType.I64) {
              struct.SDKID = iprot.readI64();
              struct.setSDKIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by their wire type, so input with extra fields still parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(TProtocol oprot, HandledContactBean struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Optional fields are written only when present; an absent one takes no bytes.
      if (struct.aabs != null) {
        if (struct.isSetAabs()) {
          oprot.writeFieldBegin(AABS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.aabs.size()));
            for (AutoAttentionBean _iter138 : struct.aabs)
            {
              _iter138.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.pageTimestamp != null) {
        if (struct.isSetPageTimestamp()) {
          oprot.writeFieldBegin(PAGE_TIMESTAMP_FIELD_DESC);
          {
            oprot.writeMapBegin(new TMap(TType.I16, TType.I64, struct.pageTimestamp.size()));
            for (Map.Entry<Short, Long> _iter139 : struct.pageTimestamp.entrySet())
            {
              oprot.writeI16(_iter139.getKey());
              oprot.writeI64(_iter139.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // recommends is written whenever non-null; a null list is left out even though its
      // requirement is DEFAULT.
      if (struct.recommends != null) {
        oprot.writeFieldBegin(RECOMMENDS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.recommends.size()));
          for (RecommendContact _iter140 : struct.recommends)
          {
            _iter140.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // timestamp is written on every call, even when its flag is clear, so a standard reader
      // always sees field 4 and marks it set.
      oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
      oprot.writeI64(struct.timestamp);
      oprot.writeFieldEnd();
      // SDKID depends on its flag, not its value, so a set 0 is written and an unset value is not.
      if (struct.isSetSDKID()) {
        oprot.writeFieldBegin(SDKID_FIELD_DESC);
        oprot.writeI64(struct.SDKID);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list for the standard reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class HandledContactBeanTupleSchemeFactory implements SchemeFactory {
    public HandledContactBeanTupleScheme getScheme() {
      return new HandledContactBeanTupleScheme();
    }
  }

  /**
   * Compact form without field ids or types: writer and reader must agree on field order and
   * count, and unknown fields cannot be skipped.
   */
  private static class HandledContactBeanTupleScheme extends TupleScheme<HandledContactBean> {

    @Override
    public void write(TProtocol prot, HandledContactBean struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One bit per field in id order, where bit i means the i-th value follows; for example, aabs
      // and timestamp set gives bits 0 and 3.
      BitSet optionals = new BitSet();
      if (struct.isSetAabs()) {
        optionals.set(0);
      }
      if (struct.isSetPageTimestamp()) {
        optionals.set(1);
      }
      if (struct.isSetRecommends()) {
        optionals.set(2);
      }
      // In this scheme timestamp is sent only when its flag is set.
      if (struct.isSetTimestamp()) {
        optionals.set(3);
      }
      if (struct.isSetSDKID()) {
        optionals.set(4);
      }
      // Exactly 5 bits are written to match the reader's readBitSet(5).
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetAabs()) {
        {
          // Collections carry only an i32 count before their elements; the element types are
          // implied by the schema.
          oprot.writeI32(struct.aabs.size());
          for (AutoAttentionBean _iter141 : struct.aabs)
          {
            _iter141.write(oprot);
          }
        }
      }
      if (struct.isSetPageTimestamp()) {
        {
          oprot.writeI32(struct.pageTimestamp.size());
          for (Map.Entry<Short, Long> _iter142 : struct.pageTimestamp.entrySet())
          {
            oprot.writeI16(_iter142.getKey());
            oprot.writeI64(_iter142.getValue());
          }
        }
      }
      if (struct.isSetRecommends()) {
        {
          oprot.writeI32(struct.recommends.size());
          for (RecommendContact _iter143 : struct.recommends)
          {
            _iter143.write(oprot);
          }
        }
      }
      // Values follow in the same order as their bits.
      if (struct.isSetTimestamp()) {
        oprot.writeI64(struct.timestamp);
      }
      if (struct.isSetSDKID()) {
        oprot.writeI64(struct.SDKID);
      }
    }

    @Override
    public void read(TProtocol prot, HandledContactBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 5 bits the writer emitted, then consumes values in the same order: aabs,
      // pageTimestamp, recommends, timestamp, SDKID.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        {
          // The count comes straight from the stream and is wrapped in a TList only to carry the
          // size.
          TList _list144 = new TList(TType.STRUCT, iprot.readI32());
          struct.aabs = new ArrayList<AutoAttentionBean>(_list144.size);
          for (int _i146 = 0; _i146 < _list144.size; ++_i146)
          {
            AutoAttentionBean _elem145 = new AutoAttentionBean();
            _elem145.read(iprot);
            struct.aabs.add(_elem145);
          }
        }
        struct.setAabsIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TMap _map147 = new TMap(TType.I16, TType.I64, iprot.readI32());
          // Same sizing as the standard reader: twice the entry count.
          struct.pageTimestamp = new HashMap<Short,Long>(2*_map147.size);
          for (int _i150 = 0; _i150 < _map147.size; ++_i150)
          {
            short _key148 = iprot.readI16();
            long _val149 = iprot.readI64();
            struct.pageTimestamp.put(_key148, _val149);
          }
        }
        struct.setPageTimestampIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TList _list151 = new TList(TType.STRUCT, iprot.readI32());
          struct.recommends = new ArrayList<RecommendContact>(_list151.size);
          for (int _i153 = 0; _i153 < _list151.size; ++_i153)
          {
            RecommendContact _elem152 = new RecommendContact();
            _elem152.read(iprot);
            struct.recommends.add(_elem152);
          }
        }
        struct.setRecommendsIsSet(true);
      }
      // Fields whose bit is clear are left untouched, as in the standard reader.
      if (incoming.get(3)) {
        struct.timestamp = iprot.readI64();
        struct.setTimestampIsSet(true);
      }
      if (incoming.get(4)) {
        struct.SDKID = iprot.readI64();
        struct.setSDKIDIsSet(true);
      }
    }
  }

}
