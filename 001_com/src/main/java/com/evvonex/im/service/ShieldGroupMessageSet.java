/*
 * Holds five optional per-group message settings (four single bytes and one string) and converts
 * them to and from the wire through either a field-tagged standard scheme or a compact tuple
 * scheme. The scheme is chosen at read or write time by the protocol's scheme class through the
 * static schemes map. Presence of each byte field is tracked by a bit in __isset_bitfield, while
 * the string counts as present whenever it is non-null. Equality, hashing, ordering, toString and
 * both schemes all consult those presence checks, so an unset field's stored value never affects
 * any of them. Java serialization is routed through the same write and read paths using the
 * compact protocol.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 群消息屏蔽设置
 */
public class ShieldGroupMessageSet implements org.apache.thrift.TBase<ShieldGroupMessageSet, ShieldGroupMessageSet._Fields>, java.io.Serializable, Cloneable, Comparable<ShieldGroupMessageSet> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme's write.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ShieldGroupMessageSet");

  /**
   * Wire ids 10 to 14 and types must agree with the _Fields constants, findByThriftId and the case
   * labels in the standard scheme's read; a mismatch makes the reader skip the field.
   */
  private static final org.apache.thrift.protocol.TField PC_MSG_SET_FIELD_DESC = new org.apache.thrift.protocol.TField("pcMsgSet", org.apache.thrift.protocol.TType.BYTE, (short)10);
  private static final org.apache.thrift.protocol.TField PHONE_MSG_SET_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneMsgSet", org.apache.thrift.protocol.TType.BYTE, (short)11);
  private static final org.apache.thrift.protocol.TField HTML_MSG_SET_FIELD_DESC = new org.apache.thrift.protocol.TField("htmlMsgSet", org.apache.thrift.protocol.TType.BYTE, (short)12);
  private static final org.apache.thrift.protocol.TField RECEIVE_TIME_PERIOD_FIELD_DESC = new org.apache.thrift.protocol.TField("receiveTimePeriod", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC = new org.apache.thrift.protocol.TField("groupMessageContentMode", org.apache.thrift.protocol.TType.BYTE, (short)14);

  /**
   * Maps a scheme class to the factory that builds its reader/writer; read and write look up the
   * entry by the protocol's getScheme() result, so only the standard and tuple schemes are served.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ShieldGroupMessageSetStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ShieldGroupMessageSetTupleSchemeFactory());
  }

  /**
   * Public fields can be assigned directly, but doing so does not set the presence bit; a value
   * stored here without setPcMsgSetIsSet(true) is not written, compared, hashed or printed.
   */
  public byte pcMsgSet; // optional
  public byte phoneMsgSet; // optional
  public byte htmlMsgSet; // optional
  /**
   * Has no presence bit; it counts as set exactly when non-null.
   */
  public String receiveTimePeriod; // optional
  public byte groupMessageContentMode; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs a wire id with the field name; byName and findByThriftId both resolve to
     * these constants.
     */
    PC_MSG_SET((short)10, "pcMsgSet"),
    PHONE_MSG_SET((short)11, "phoneMsgSet"),
    HTML_MSG_SET((short)12, "htmlMsgSet"),
    RECEIVE_TIME_PERIOD((short)13, "receiveTimePeriod"),
    GROUP_MESSAGE_CONTENT_MODE((short)14, "groupMessageContentMode");

    /**
     * Filled once in the static block below with every constant keyed by its field name, so
     * findByName is a single map lookup.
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
      // Maps a numeric wire id to its constant; any id outside 10 to 14 yields null, which callers
      // such as fieldForId pass on unchanged.
      switch(fieldId) {
        case 10: // PC_MSG_SET
          return PC_MSG_SET;
        case 11: // PHONE_MSG_SET
          return PHONE_MSG_SET;
        case 12: // HTML_MSG_SET
          return HTML_MSG_SET;
        case 13: // RECEIVE_TIME_PERIOD
          return RECEIVE_TIME_PERIOD;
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
      // Same lookup as findByThriftId, but an unknown id such as 9 raises IllegalArgumentException
      // instead of returning null.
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
  private static final int __PCMSGSET_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield for the four byte fields; receiveTimePeriod has no
   * position because null marks it absent.
   */
  private static final int __PHONEMSGSET_ISSET_ID = 1;
  private static final int __HTMLMSGSET_ISSET_ID = 2;
  private static final int __GROUPMESSAGECONTENTMODE_ISSET_ID = 3;
  /**
   * One byte holds up to eight flags and four are used; for example, with phoneMsgSet and
   * groupMessageContentMode set, the value is binary 1010, which is 10.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.PC_MSG_SET,_Fields.PHONE_MSG_SET,_Fields.HTML_MSG_SET,_Fields.RECEIVE_TIME_PERIOD,_Fields.GROUP_MESSAGE_CONTENT_MODE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the constants' declaration order, which matches ascending wire id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PC_MSG_SET, new FieldMetaData("pcMsgSet", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.PHONE_MSG_SET, new FieldMetaData("phoneMsgSet", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.HTML_MSG_SET, new FieldMetaData("htmlMsgSet", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.RECEIVE_TIME_PERIOD, new FieldMetaData("receiveTimePeriod", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.GROUP_MESSAGE_CONTENT_MODE, new FieldMetaData("groupMessageContentMode", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    // Exposed read-only and registered with FieldMetaData so lookups by this class can find the
    // per-field requirement and type.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ShieldGroupMessageSet.class, metaDataMap);
  }

  public ShieldGroupMessageSet() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ShieldGroupMessageSet(ShieldGroupMessageSet other) {
    // Copying the whole bitfield transfers all four byte presence flags in one step; the byte
    // values are then copied unconditionally, since an unset value is ignored everywhere anyway.
    __isset_bitfield = other.__isset_bitfield;
    this.pcMsgSet = other.pcMsgSet;
    this.phoneMsgSet = other.phoneMsgSet;
    this.htmlMsgSet = other.htmlMsgSet;
    // Strings are immutable, so sharing the reference gives the copy an independent value; a null
    // source leaves this one null and therefore unset.
    if (other.isSetReceiveTimePeriod()) {
      this.receiveTimePeriod = other.receiveTimePeriod;
    }
    this.groupMessageContentMode = other.groupMessageContentMode;
  }

  /**
   * Returns a new object built by the copy constructor, so later setters on either object do not
   * affect the other.
   */
  public ShieldGroupMessageSet deepCopy() {
    return new ShieldGroupMessageSet(this);
  }

  @Override
  public void clear() {
    // Each byte field has its flag cleared and its value zeroed, while the string is nulled, which
    // is its only form of unset; afterwards every isSet check returns false.
    setPcMsgSetIsSet(false);
    this.pcMsgSet = 0;
    setPhoneMsgSetIsSet(false);
    this.phoneMsgSet = 0;
    setHtmlMsgSetIsSet(false);
    this.htmlMsgSet = 0;
    this.receiveTimePeriod = null;
    setGroupMessageContentModeIsSet(false);
    this.groupMessageContentMode = 0;
  }

  public byte getPcMsgSet() {
    return this.pcMsgSet;
  }

  /**
   * Stores the value and sets its presence bit, then returns this so calls can be chained; for
   * example, new ShieldGroupMessageSet().setPcMsgSet((byte)1).setHtmlMsgSet((byte)0) leaves the
   * bitfield at binary 101 even though htmlMsgSet is zero.
   */
  public ShieldGroupMessageSet setPcMsgSet(byte pcMsgSet) {
    this.pcMsgSet = pcMsgSet;
    setPcMsgSetIsSet(true);
    return this;
  }

  /**
   * Clears only the flag; the old byte stays in pcMsgSet, and getPcMsgSet still returns it.
   */
  public void unsetPcMsgSet() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PCMSGSET_ISSET_ID);
  }

  /** Returns true if field pcMsgSet is set (has been assigned a value) and false otherwise */
  public boolean isSetPcMsgSet() {
    // Tests bit 0 of the bitfield; this is the check used by equals, hashCode, compareTo, toString
    // and both schemes.
    return EncodingUtils.testBit(__isset_bitfield, __PCMSGSET_ISSET_ID);
  }

  public void setPcMsgSetIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PCMSGSET_ISSET_ID, value);
  }

  public byte getPhoneMsgSet() {
    return this.phoneMsgSet;
  }

  public ShieldGroupMessageSet setPhoneMsgSet(byte phoneMsgSet) {
    this.phoneMsgSet = phoneMsgSet;
    setPhoneMsgSetIsSet(true);
    return this;
  }

  public void unsetPhoneMsgSet() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PHONEMSGSET_ISSET_ID);
  }

  /** Returns true if field phoneMsgSet is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneMsgSet() {
    return EncodingUtils.testBit(__isset_bitfield, __PHONEMSGSET_ISSET_ID);
  }

  public void setPhoneMsgSetIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PHONEMSGSET_ISSET_ID, value);
  }

  public byte getHtmlMsgSet() {
    return this.htmlMsgSet;
  }

  public ShieldGroupMessageSet setHtmlMsgSet(byte htmlMsgSet) {
    this.htmlMsgSet = htmlMsgSet;
    setHtmlMsgSetIsSet(true);
    return this;
  }

  public void unsetHtmlMsgSet() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HTMLMSGSET_ISSET_ID);
  }

  /** Returns true if field htmlMsgSet is set (has been assigned a value) and false otherwise */
  public boolean isSetHtmlMsgSet() {
    return EncodingUtils.testBit(__isset_bitfield, __HTMLMSGSET_ISSET_ID);
  }

  public void setHtmlMsgSetIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HTMLMSGSET_ISSET_ID, value);
  }

  public String getReceiveTimePeriod() {
    return this.receiveTimePeriod;
  }

  /**
   * No flag to update: passing null is the same as calling unsetReceiveTimePeriod.
   */
  public ShieldGroupMessageSet setReceiveTimePeriod(String receiveTimePeriod) {
    this.receiveTimePeriod = receiveTimePeriod;
    return this;
  }

  public void unsetReceiveTimePeriod() {
    this.receiveTimePeriod = null;
  }

  /** Returns true if field receiveTimePeriod is set (has been assigned a value) and false otherwise */
  public boolean isSetReceiveTimePeriod() {
    return this.receiveTimePeriod != null;
  }

  /**
   * Passing true has no effect, because presence comes only from a non-null value; the schemes
   * call this with true after assigning the string they read.
   */
  public void setReceiveTimePeriodIsSet(boolean value) {
    if (!value) {
      this.receiveTimePeriod = null;
    }
  }

  public byte getGroupMessageContentMode() {
    return this.groupMessageContentMode;
  }

  public ShieldGroupMessageSet setGroupMessageContentMode(byte groupMessageContentMode) {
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
   * A null value unsets the field; otherwise the value is cast to Byte, or String for
   * RECEIVE_TIME_PERIOD, so an object of another type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PC_MSG_SET:
      if (value == null) {
        unsetPcMsgSet();
      } else {
        setPcMsgSet((Byte)value);
      }
      break;

    case PHONE_MSG_SET:
      if (value == null) {
        unsetPhoneMsgSet();
      } else {
        setPhoneMsgSet((Byte)value);
      }
      break;

    case HTML_MSG_SET:
      if (value == null) {
        unsetHtmlMsgSet();
      } else {
        setHtmlMsgSet((Byte)value);
      }
      break;

    case RECEIVE_TIME_PERIOD:
      if (value == null) {
        unsetReceiveTimePeriod();
      } else {
        setReceiveTimePeriod((String)value);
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
   * Byte fields come back boxed whether or not they are set, for example Byte 0 after clear(), so
   * callers must check isSet to tell zero from absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PC_MSG_SET:
      return Byte.valueOf(getPcMsgSet());

    case PHONE_MSG_SET:
      return Byte.valueOf(getPhoneMsgSet());

    case HTML_MSG_SET:
      return Byte.valueOf(getHtmlMsgSet());

    case RECEIVE_TIME_PERIOD:
      return getReceiveTimePeriod();

    case GROUP_MESSAGE_CONTENT_MODE:
      return Byte.valueOf(getGroupMessageContentMode());

    }
    // Reached only if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException rather than reaching the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PC_MSG_SET:
      return isSetPcMsgSet();
    case PHONE_MSG_SET:
      return isSetPhoneMsgSet();
    case HTML_MSG_SET:
      return isSetHtmlMsgSet();
    case RECEIVE_TIME_PERIOD:
      return isSetReceiveTimePeriod();
    case GROUP_MESSAGE_CONTENT_MODE:
      return isSetGroupMessageContentMode();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ShieldGroupMessageSet)
      return this.equals((ShieldGroupMessageSet)that);
    return false;
  }

  /**
   * For each field, both sides must agree on presence, and when both are present the values must
   * match; for example, two objects where only one has pcMsgSet set to 0 are unequal, while two
   * objects with it unset are equal whatever the stored bytes.
   */
  public boolean equals(ShieldGroupMessageSet that) {
    if (that == null)
      return false;

    boolean this_present_pcMsgSet = true && this.isSetPcMsgSet();
    boolean that_present_pcMsgSet = true && that.isSetPcMsgSet();
    if (this_present_pcMsgSet || that_present_pcMsgSet) {
      if (!(this_present_pcMsgSet && that_present_pcMsgSet))
        return false;
      if (this.pcMsgSet != that.pcMsgSet)
        return false;
    }

    boolean this_present_phoneMsgSet = true && this.isSetPhoneMsgSet();
    boolean that_present_phoneMsgSet = true && that.isSetPhoneMsgSet();
    if (this_present_phoneMsgSet || that_present_phoneMsgSet) {
      if (!(this_present_phoneMsgSet && that_present_phoneMsgSet))
        return false;
      if (this.phoneMsgSet != that.phoneMsgSet)
        return false;
    }

    boolean this_present_htmlMsgSet = true && this.isSetHtmlMsgSet();
    boolean that_present_htmlMsgSet = true && that.isSetHtmlMsgSet();
    if (this_present_htmlMsgSet || that_present_htmlMsgSet) {
      if (!(this_present_htmlMsgSet && that_present_htmlMsgSet))
        return false;
      if (this.htmlMsgSet != that.htmlMsgSet)
        return false;
    }

    boolean this_present_receiveTimePeriod = true && this.isSetReceiveTimePeriod();
    boolean that_present_receiveTimePeriod = true && that.isSetReceiveTimePeriod();
    if (this_present_receiveTimePeriod || that_present_receiveTimePeriod) {
      if (!(this_present_receiveTimePeriod && that_present_receiveTimePeriod))
        return false;
      // Both presence flags are true here, so this.receiveTimePeriod is non-null and the call
      // cannot dereference null.
      if (!this.receiveTimePeriod.equals(that.receiveTimePeriod))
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
    // Builds a list of each field's presence flag followed by its value only when present, so
    // objects that equals treats as equal produce the same list and therefore the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_pcMsgSet = true && (isSetPcMsgSet());
    list.add(present_pcMsgSet);
    if (present_pcMsgSet)
      list.add(pcMsgSet);

    boolean present_phoneMsgSet = true && (isSetPhoneMsgSet());
    list.add(present_phoneMsgSet);
    if (present_phoneMsgSet)
      list.add(phoneMsgSet);

    boolean present_htmlMsgSet = true && (isSetHtmlMsgSet());
    list.add(present_htmlMsgSet);
    if (present_htmlMsgSet)
      list.add(htmlMsgSet);

    boolean present_receiveTimePeriod = true && (isSetReceiveTimePeriod());
    list.add(present_receiveTimePeriod);
    if (present_receiveTimePeriod)
      list.add(receiveTimePeriod);

    boolean present_groupMessageContentMode = true && (isSetGroupMessageContentMode());
    list.add(present_groupMessageContentMode);
    if (present_groupMessageContentMode)
      list.add(groupMessageContentMode);

    return list.hashCode();
  }

  @Override
  public int compareTo(ShieldGroupMessageSet other) {
    // Objects of different runtime classes are ordered by class name; otherwise fields are
    // compared in wire-id order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // false sorts before true, so an object with pcMsgSet unset comes before one with it set,
    // regardless of the value; values are compared only when both sides have it set.
    lastComparison = Boolean.valueOf(isSetPcMsgSet()).compareTo(other.isSetPcMsgSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPcMsgSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pcMsgSet, other.pcMsgSet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneMsgSet()).compareTo(other.isSetPhoneMsgSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneMsgSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.phoneMsgSet, other.phoneMsgSet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHtmlMsgSet()).compareTo(other.isSetHtmlMsgSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHtmlMsgSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.htmlMsgSet, other.htmlMsgSet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiveTimePeriod()).compareTo(other.isSetReceiveTimePeriod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiveTimePeriod()) {
      // Reached only when both strings are non-null, because the presence comparison above already
      // returned when they differed.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.receiveTimePeriod, other.receiveTimePeriod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupMessageContentMode()).compareTo(other.isSetGroupMessageContentMode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupMessageContentMode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.groupMessageContentMode, other.groupMessageContentMode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Resolves a wire id to its constant through _Fields, returning null for unknown ids.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Delegates to the scheme registered for the protocol's scheme class, either the standard
    // scheme or the tuple scheme defined below.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ShieldGroupMessageSet(");
    boolean first = true;

    if (isSetPcMsgSet()) {
      sb.append("pcMsgSet:");
      sb.append(this.pcMsgSet);
      first = false;
    }
    if (isSetPhoneMsgSet()) {
      if (!first) sb.append(", ");
      sb.append("phoneMsgSet:");
      sb.append(this.phoneMsgSet);
      first = false;
    }
    if (isSetHtmlMsgSet()) {
      if (!first) sb.append(", ");
      sb.append("htmlMsgSet:");
      sb.append(this.htmlMsgSet);
      first = false;
    }
    if (isSetReceiveTimePeriod()) {
      if (!first) sb.append(", ");
      sb.append("receiveTimePeriod:");
      if (this.receiveTimePeriod == null) {
        sb.append("null");
      } else {
        sb.append(this.receiveTimePeriod);
      }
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

  public void validate() throws org.apache.thrift.TException {
    // check for required fields
  }

  /**
   * Java serialization writes this object as compact-protocol bytes through the standard write
   * path instead of the default field-by-field form.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads back with the same compact protocol that writeObject used; any TException is wrapped
      // as IOException so it fits the serialization contract.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ShieldGroupMessageSetStandardSchemeFactory implements SchemeFactory {
    public ShieldGroupMessageSetStandardScheme getScheme() {
      return new ShieldGroupMessageSetStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each present field is written with its id and type, and reads accept
   * fields in any order.
   */
  private static class ShieldGroupMessageSetStandardScheme extends StandardScheme<ShieldGroupMessageSet> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, ShieldGroupMessageSet struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP marker ends the struct; each pass of the loop reads exactly one field header.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 10: // PC_MSG_SET
            // If the id matches but the wire type does not, the value is skipped and the field
            // keeps whatever it held before, with its presence unchanged.
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.pcMsgSet = iprot.readByte();
              struct.setPcMsgSetIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PHONE_MSG_SET
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.phoneMsgSet = iprot.readByte();
              struct.setPhoneMsgSetIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // HTML_MSG_SET
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.htmlMsgSet = iprot.readByte();
              struct.setHtmlMsgSetIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // RECEIVE_TIME_PERIOD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // The string is assigned before setReceiveTimePeriodIsSet(true), which does nothing
              // on its own; the non-null value is what marks presence.
              struct.receiveTimePeriod = iprot.readString();
              struct.setReceiveTimePeriodIsSet(true);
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
          // Ids this struct does not know are skipped, so a sender with extra fields can still be
          // read.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // validate checks nothing here because every field is optional.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, ShieldGroupMessageSet struct) throws org.apache.thrift.TException {
      // Only fields whose presence check passes are emitted, in ascending id order; an empty
      // object writes just the struct markers and the stop marker.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetPcMsgSet()) {
        oprot.writeFieldBegin(PC_MSG_SET_FIELD_DESC);
        oprot.writeByte(struct.pcMsgSet);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPhoneMsgSet()) {
        oprot.writeFieldBegin(PHONE_MSG_SET_FIELD_DESC);
        oprot.writeByte(struct.phoneMsgSet);
        oprot.writeFieldEnd();
      }
      if (struct.isSetHtmlMsgSet()) {
        oprot.writeFieldBegin(HTML_MSG_SET_FIELD_DESC);
        oprot.writeByte(struct.htmlMsgSet);
        oprot.writeFieldEnd();
      }
      // The outer null test and the inner presence test are equivalent for this field, so a
      // non-null string is written exactly once.
      if (struct.receiveTimePeriod != null) {
        if (struct.isSetReceiveTimePeriod()) {
          oprot.writeFieldBegin(RECEIVE_TIME_PERIOD_FIELD_DESC);
          oprot.writeString(struct.receiveTimePeriod);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetGroupMessageContentMode()) {
        oprot.writeFieldBegin(GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC);
        oprot.writeByte(struct.groupMessageContentMode);
        oprot.writeFieldEnd();
      }
      // Marks the end of the fields, which lets the reader's loop terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ShieldGroupMessageSetTupleSchemeFactory implements SchemeFactory {
    public ShieldGroupMessageSetTupleScheme getScheme() {
      return new ShieldGroupMessageSetTupleScheme();
    }
  }

  /**
   * Positional encoding with no field ids or types: a five-bit presence mask comes first, then the
   * present values in fixed field order, so writer and reader must agree on that order.
   */
  private static class ShieldGroupMessageSetTupleScheme extends TupleScheme<ShieldGroupMessageSet> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ShieldGroupMessageSet struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetPcMsgSet()) {
        optionals.set(0);
      }
      if (struct.isSetPhoneMsgSet()) {
        optionals.set(1);
      }
      if (struct.isSetHtmlMsgSet()) {
        optionals.set(2);
      }
      if (struct.isSetReceiveTimePeriod()) {
        optionals.set(3);
      }
      if (struct.isSetGroupMessageContentMode()) {
        optionals.set(4);
      }
      // For example, with pcMsgSet and receiveTimePeriod set, bits 0 and 3 are on, and only one
      // byte followed by one string come after the mask.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetPcMsgSet()) {
        oprot.writeByte(struct.pcMsgSet);
      }
      if (struct.isSetPhoneMsgSet()) {
        oprot.writeByte(struct.phoneMsgSet);
      }
      if (struct.isSetHtmlMsgSet()) {
        oprot.writeByte(struct.htmlMsgSet);
      }
      if (struct.isSetReceiveTimePeriod()) {
        oprot.writeString(struct.receiveTimePeriod);
      }
      if (struct.isSetGroupMessageContentMode()) {
        oprot.writeByte(struct.groupMessageContentMode);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ShieldGroupMessageSet struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the mask written above and consumes values in the same order; a field whose bit is
      // clear is left exactly as it was in the target object.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.pcMsgSet = iprot.readByte();
        struct.setPcMsgSetIsSet(true);
      }
      if (incoming.get(1)) {
        struct.phoneMsgSet = iprot.readByte();
        struct.setPhoneMsgSetIsSet(true);
      }
      if (incoming.get(2)) {
        struct.htmlMsgSet = iprot.readByte();
        struct.setHtmlMsgSetIsSet(true);
      }
      if (incoming.get(3)) {
        struct.receiveTimePeriod = iprot.readString();
        struct.setReceiveTimePeriodIsSet(true);
      }
      if (incoming.get(4)) {
        struct.groupMessageContentMode = iprot.readByte();
        struct.setGroupMessageContentModeIsSet(true);
      }
    }
  }

}
