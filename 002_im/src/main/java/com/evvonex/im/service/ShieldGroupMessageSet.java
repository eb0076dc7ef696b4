/*
 * Holds five optional settings, three byte flags, a byte mode and a string period, as an Apache
 * Thrift struct with field ids 10 to 14, and moves them to and from the wire. Each byte field's
 * presence is one bit of a shared bitfield, while the string counts as present when it is
 * non-null. Setters, equals, hashCode, compareTo, toString and both serializers consult these
 * presence checks, so an unset field is left out rather than sent as zero. read and write pick a
 * scheme by the protocol's scheme class, and Java serialization goes through the compact protocol.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({"unused", "rawtypes", "unchecked"})
	public class ShieldGroupMessageSet implements TBase<ShieldGroupMessageSet, ShieldGroupMessageSet._Fields>, Serializable, Cloneable, Comparable<ShieldGroupMessageSet> {
	  // Struct name that the standard scheme passes to writeStructBegin.
	  private static final TStruct STRUCT_DESC = new TStruct("ShieldGroupMessageSet");

	  // Each descriptor pairs a wire name, a type and a field id; ids 10 to 14 must match the
	  // _Fields constants and the case labels in the standard scheme's read loop.
	  private static final TField PC_MSG_SET_FIELD_DESC = new TField("pcMsgSet", TType.BYTE, (short)10);
	  private static final TField PHONE_MSG_SET_FIELD_DESC = new TField("phoneMsgSet", TType.BYTE, (short)11);
	  private static final TField HTML_MSG_SET_FIELD_DESC = new TField("htmlMsgSet", TType.BYTE, (short)12);
	  private static final TField RECEIVE_TIME_PERIOD_FIELD_DESC = new TField("receiveTimePeriod", TType.STRING, (short)13);
	  private static final TField GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC = new TField("groupMessageContentMode", TType.BYTE, (short)14);

	  // Keyed by scheme class; read and write look up the class reported by the protocol's
	  // getScheme(), so only the two classes registered below are supported.
	  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	  public byte pcMsgSet;
	  public byte phoneMsgSet;
	  public byte htmlMsgSet;
	  public String receiveTimePeriod;
	  public byte groupMessageContentMode;

	  static
	  {
	    schemes.put(StandardScheme.class, new ShieldGroupMessageSetStandardSchemeFactory());
	    schemes.put(TupleScheme.class, new ShieldGroupMessageSetTupleSchemeFactory());
	  }

	  // Bit positions inside __isset_bitfield for the four byte fields; the string has no bit. The
	  // accessors below use the literals 0 to 3 instead of these constants, so the two must stay
	  // in step.
	  private static final int __PCMSGSET_ISSET_ID = 0;
	  private static final int __PHONEMSGSET_ISSET_ID = 1;
	  private static final int __HTMLMSGSET_ISSET_ID = 2;
	  private static final int __GROUPMESSAGECONTENTMODE_ISSET_ID = 3;
	  // one bit per primitive field, recording whether it has been set
	  private byte __isset_bitfield = 0;
	  // Every field is listed, so all five are optional.
	  private static final _Fields optionals[] = { _Fields.PC_MSG_SET, _Fields.PHONE_MSG_SET, _Fields.HTML_MSG_SET, _Fields.RECEIVE_TIME_PERIOD, _Fields.GROUP_MESSAGE_CONTENT_MODE };

	  public static final Map<_Fields, FieldMetaData> metaDataMap;

	  static{
	    // Requirement code 2 is Thrift's optional level; value type 3 is TType.BYTE and 11 is
	    // TType.STRING. The finished map is registered globally so Thrift's metadata lookups can
	    // find this struct.
	    Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
	    tmpMap.put(_Fields.PC_MSG_SET, new FieldMetaData("pcMsgSet", (byte)2, new FieldValueMetaData((byte)3)));
	    tmpMap.put(_Fields.PHONE_MSG_SET, new FieldMetaData("phoneMsgSet", (byte)2, new FieldValueMetaData((byte)3)));
	    tmpMap.put(_Fields.HTML_MSG_SET, new FieldMetaData("htmlMsgSet", (byte)2, new FieldValueMetaData((byte)3)));
	    tmpMap.put(_Fields.RECEIVE_TIME_PERIOD, new FieldMetaData("receiveTimePeriod", (byte)2, new FieldValueMetaData((byte)11)));
	    tmpMap.put(_Fields.GROUP_MESSAGE_CONTENT_MODE, new FieldMetaData("groupMessageContentMode", (byte)2, new FieldValueMetaData((byte)3)));
	    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(ShieldGroupMessageSet.class, metaDataMap);
  }

  public ShieldGroupMessageSet()
  {
  }

  // Copies the bitfield first so the byte fields keep their presence flags. The string is
  // immutable, so sharing the reference is enough, and an unset string stays null.
  public ShieldGroupMessageSet(ShieldGroupMessageSet other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.pcMsgSet = other.pcMsgSet;
    this.phoneMsgSet = other.phoneMsgSet;
    this.htmlMsgSet = other.htmlMsgSet;
    if (other.isSetReceiveTimePeriod()) {
      this.receiveTimePeriod = other.receiveTimePeriod;
    }
    this.groupMessageContentMode = other.groupMessageContentMode;
  }

  // Returns a new instance through the copy constructor; changes to the copy do not reach this
  // object.
  public ShieldGroupMessageSet deepCopy()
  {
    return new ShieldGroupMessageSet(this);
  }

  // Clears every presence flag and zeroes the values, so afterwards each isSet method returns
  // false and both serializers write no fields.
  public void clear()
  {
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

  public byte getPcMsgSet()
  {
    return this.pcMsgSet;
  }

  // Marks the field present and returns this for chaining, for example new
  // ShieldGroupMessageSet().setPcMsgSet((byte)1).setPhoneMsgSet((byte)2) ends with bits 0 and 1
  // set.
  public ShieldGroupMessageSet setPcMsgSet(byte pcMsgSet)
  {
    this.pcMsgSet = pcMsgSet;
    setPcMsgSetIsSet(true);
    return this;
  }

  // Clears only the presence bit; the stored byte stays, but every reader checks presence first,
  // so the value is ignored.
  public void unsetPcMsgSet() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetPcMsgSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  // EncodingUtils.setBit sets the bit when value is true and clears it when false; the other bits
  // are untouched.
  public void setPcMsgSetIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public byte getPhoneMsgSet()
  {
    return this.phoneMsgSet;
  }

  public ShieldGroupMessageSet setPhoneMsgSet(byte phoneMsgSet)
  {
    this.phoneMsgSet = phoneMsgSet;
    setPhoneMsgSetIsSet(true);
    return this;
  }

  public void unsetPhoneMsgSet() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public boolean isSetPhoneMsgSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setPhoneMsgSetIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public byte getHtmlMsgSet()
  {
    return this.htmlMsgSet;
  }

  public ShieldGroupMessageSet setHtmlMsgSet(byte htmlMsgSet)
  {
    this.htmlMsgSet = htmlMsgSet;
    setHtmlMsgSetIsSet(true);
    return this;
  }

  public void unsetHtmlMsgSet() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public boolean isSetHtmlMsgSet()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setHtmlMsgSetIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  public String getReceiveTimePeriod()
  {
    return this.receiveTimePeriod;
  }

  // Presence follows the reference, so passing null here unsets the field.
  public ShieldGroupMessageSet setReceiveTimePeriod(String receiveTimePeriod)
  {
    this.receiveTimePeriod = receiveTimePeriod;
    return this;
  }

  public void unsetReceiveTimePeriod() {
    this.receiveTimePeriod = null;
  }

  public boolean isSetReceiveTimePeriod()
  {
    return this.receiveTimePeriod != null;
  }

  // Only false has an effect here; true changes nothing, because the field counts as set only
  // while a non-null string is held.
  public void setReceiveTimePeriodIsSet(boolean value) {
    if (!value)
      this.receiveTimePeriod = null;
  }

  public byte getGroupMessageContentMode()
  {
    return this.groupMessageContentMode;
  }

  public ShieldGroupMessageSet setGroupMessageContentMode(byte groupMessageContentMode)
  {
    this.groupMessageContentMode = groupMessageContentMode;
    setGroupMessageContentModeIsSet(true);
    return this;
  }

  public void unsetGroupMessageContentMode() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
  }

  public boolean isSetGroupMessageContentMode()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 3);
  }

  public void setGroupMessageContentModeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
  }

  // Null unsets the chosen field; otherwise the value is cast, so byte fields need a Byte and the
  // period needs a String. Passing an Integer for PC_MSG_SET throws ClassCastException.
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case PC_MSG_SET:
      if (value == null)
        unsetPcMsgSet();
      else
        setPcMsgSet(((Byte)value).byteValue());
      break;
    case PHONE_MSG_SET:
      if (value == null)
        unsetPhoneMsgSet();
      else
        setPhoneMsgSet(((Byte)value).byteValue());
      break;
    case HTML_MSG_SET:
      if (value == null)
        unsetHtmlMsgSet();
      else
        setHtmlMsgSet(((Byte)value).byteValue());
      break;
    case RECEIVE_TIME_PERIOD:
      if (value == null)
        unsetReceiveTimePeriod();
      else
        setReceiveTimePeriod((String)value);
      break;
    case GROUP_MESSAGE_CONTENT_MODE:
      if (value == null)
        unsetGroupMessageContentMode();
      else
        setGroupMessageContentMode(((Byte)value).byteValue());
      break;
    }
  }

  // Byte fields are returned boxed even when unset, so a cleared struct yields Byte 0 rather than
  // null; only the string yields null when absent.
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case PC_MSG_SET:
      return Byte.valueOf(getPcMsgSet());
    case PHONE_MSG_SET:
      return Byte.valueOf(getPhoneMsgSet());
    case HTML_MSG_SET:
      return Byte.valueOf(getHtmlMsgSet());
    case RECEIVE_TIME_PERIOD:
      return getReceiveTimePeriod();
    case GROUP_MESSAGE_CONTENT_MODE:
      return Byte.valueOf(getGroupMessageContentMode()); }
    throw new IllegalStateException();
  }

  // Dispatches to the per-field presence check; a null field is rejected up front.
  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field)
    {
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

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof ShieldGroupMessageSet))
      return equals((ShieldGroupMessageSet)that);
    return false;
  }

  // A field set on one side but not the other makes the structs unequal even if both hold the same
  // raw value. For example, one with pcMsgSet set to 0 and a fresh one with nothing set differ.
  // Fields unset on both sides are not compared.
  public boolean equals(ShieldGroupMessageSet that)
  {
    if (that == null)
      return false;

    boolean this_present_pcMsgSet = isSetPcMsgSet();
    boolean that_present_pcMsgSet = that.isSetPcMsgSet();
    if ((this_present_pcMsgSet) || (that_present_pcMsgSet)) {
      if ((!this_present_pcMsgSet) || (!that_present_pcMsgSet))
        return false;
      if (this.pcMsgSet != that.pcMsgSet) {
        return false;
      }
    }

    boolean this_present_phoneMsgSet = isSetPhoneMsgSet();
    boolean that_present_phoneMsgSet = that.isSetPhoneMsgSet();
    if ((this_present_phoneMsgSet) || (that_present_phoneMsgSet)) {
      if ((!this_present_phoneMsgSet) || (!that_present_phoneMsgSet))
        return false;
      if (this.phoneMsgSet != that.phoneMsgSet) {
        return false;
      }
    }

    boolean this_present_htmlMsgSet = isSetHtmlMsgSet();
    boolean that_present_htmlMsgSet = that.isSetHtmlMsgSet();
    if ((this_present_htmlMsgSet) || (that_present_htmlMsgSet)) {
      if ((!this_present_htmlMsgSet) || (!that_present_htmlMsgSet))
        return false;
      if (this.htmlMsgSet != that.htmlMsgSet) {
        return false;
      }
    }

    boolean this_present_receiveTimePeriod = isSetReceiveTimePeriod();
    boolean that_present_receiveTimePeriod = that.isSetReceiveTimePeriod();
    if ((this_present_receiveTimePeriod) || (that_present_receiveTimePeriod)) {
      if ((!this_present_receiveTimePeriod) || (!that_present_receiveTimePeriod))
        return false;
      if (!this.receiveTimePeriod.equals(that.receiveTimePeriod)) {
        return false;
      }
    }
    boolean this_present_groupMessageContentMode = isSetGroupMessageContentMode();
    boolean that_present_groupMessageContentMode = that.isSetGroupMessageContentMode();
    if ((this_present_groupMessageContentMode) || (that_present_groupMessageContentMode)) {
      if ((!this_present_groupMessageContentMode) || (!that_present_groupMessageContentMode))
        return false;
      if (this.groupMessageContentMode != that.groupMessageContentMode) {
        return false;
      }
    }
    return true;
  }

  // For each field in id order, adds its presence flag and, only when present, its value. Unset
  // values never affect the hash, which keeps it in line with equals.
  public int hashCode()
  {
    List<Object> list = new ArrayList<Object>();

    boolean present_pcMsgSet = isSetPcMsgSet();
    list.add(Boolean.valueOf(present_pcMsgSet));
    if (present_pcMsgSet) {
      list.add(Byte.valueOf(this.pcMsgSet));
    }
    boolean present_phoneMsgSet = isSetPhoneMsgSet();
    list.add(Boolean.valueOf(present_phoneMsgSet));
    if (present_phoneMsgSet) {
      list.add(Byte.valueOf(this.phoneMsgSet));
    }
    boolean present_htmlMsgSet = isSetHtmlMsgSet();
    list.add(Boolean.valueOf(present_htmlMsgSet));
    if (present_htmlMsgSet) {
      list.add(Byte.valueOf(this.htmlMsgSet));
    }
    boolean present_receiveTimePeriod = isSetReceiveTimePeriod();
    list.add(Boolean.valueOf(present_receiveTimePeriod));
    if (present_receiveTimePeriod) {
      list.add(this.receiveTimePeriod);
    }
    boolean present_groupMessageContentMode = isSetGroupMessageContentMode();
    list.add(Boolean.valueOf(present_groupMessageContentMode));
    if (present_groupMessageContentMode) {
      list.add(Byte.valueOf(this.groupMessageContentMode));
    }
    return list.hashCode();
  }

  // Orders first by class name, then field by field in id order: unset sorts before set, because
  // false is less than true, and only then are values compared. For example, if a lacks
  // phoneMsgSet and b has it as 5, a sorts before b whatever the later fields hold.
  public int compareTo(ShieldGroupMessageSet other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPcMsgSet()).compareTo(Boolean.valueOf(other.isSetPcMsgSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPcMsgSet()) {
      lastComparison = TBaseHelper.compareTo(this.pcMsgSet, other.pcMsgSet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneMsgSet()).compareTo(Boolean.valueOf(other.isSetPhoneMsgSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneMsgSet()) {
      lastComparison = TBaseHelper.compareTo(this.phoneMsgSet, other.phoneMsgSet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHtmlMsgSet()).compareTo(Boolean.valueOf(other.isSetHtmlMsgSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHtmlMsgSet()) {
      lastComparison = TBaseHelper.compareTo(this.htmlMsgSet, other.htmlMsgSet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiveTimePeriod()).compareTo(Boolean.valueOf(other.isSetReceiveTimePeriod()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiveTimePeriod()) {
      lastComparison = TBaseHelper.compareTo(this.receiveTimePeriod, other.receiveTimePeriod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupMessageContentMode()).compareTo(Boolean.valueOf(other.isSetGroupMessageContentMode()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupMessageContentMode()) {
      lastComparison = TBaseHelper.compareTo(this.groupMessageContentMode, other.groupMessageContentMode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Returns null for ids other than 10 to 14.
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  // A fresh scheme object is made on each call. A protocol whose scheme class is not in the map
  // makes the lookup return null, and the call then fails.
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  // Lists only present fields, separated by commas. With pcMsgSet 1 and groupMessageContentMode 2
  // set it gives ShieldGroupMessageSet(pcMsgSet:1, groupMessageContentMode:2); with nothing set it
  // gives ShieldGroupMessageSet().
  public String toString()
  {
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
      if (this.receiveTimePeriod == null)
        sb.append("null");
      else {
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

  // Holds no checks, since every field is optional. It still runs after each standard read and
  // before each standard write.
  public void validate()
    throws TException
  {
  }

  // Java serialization stores the struct as compact-protocol bytes instead of the default field
  // layout; a TException is wrapped in an IOException.
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Start with no field marked present, so only the fields found in the stream end up set.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    }
    catch (TException te) {
      throw new IOException(te);
    }
  }

  // Maps each field to its wire id and name, for lookups by id, by name and by setFieldValue,
  // getFieldValue and isSet.
  public static enum _Fields implements TFieldIdEnum {
    PC_MSG_SET((short)10, "pcMsgSet"),
    PHONE_MSG_SET((short)11, "phoneMsgSet"),
    HTML_MSG_SET((short)12, "htmlMsgSet"),
    RECEIVE_TIME_PERIOD((short)13, "receiveTimePeriod"),
    GROUP_MESSAGE_CONTENT_MODE((short)14, "groupMessageContentMode");

    /**
     * Filled once in the static block at the end of the enum; findByName returns null for an
     * unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 10:
        return PC_MSG_SET;
      case 11:
        return PHONE_MSG_SET;
      case 12:
        return HTML_MSG_SET;
      case 13:
        return RECEIVE_TIME_PERIOD;
      case 14:
        return GROUP_MESSAGE_CONTENT_MODE;
      }
      return null;
    }

    /**
     * Like findByThriftId, but an unknown id throws IllegalArgumentException naming that id
     * instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
  }

  private static class ShieldGroupMessageSetTupleSchemeFactory
    implements SchemeFactory
  {
    public ShieldGroupMessageSet.ShieldGroupMessageSetTupleScheme getScheme()
    {
      return new ShieldGroupMessageSet.ShieldGroupMessageSetTupleScheme();
    }
  }

  // Compact format with no field headers: a presence mask followed by only the present values.
  // Reader and writer must agree on the field list and its order, because nothing on the wire
  // names the fields.
  private static class ShieldGroupMessageSetTupleScheme extends TupleScheme<ShieldGroupMessageSet> {
    public void write(TProtocol prot, ShieldGroupMessageSet struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Mask bits 0 to 4 follow id order and differ from the bitfield positions: the string is bit
      // 3 here, and the mode moves to bit 4. For example, with pcMsgSet and receiveTimePeriod set,
      // bits 0 and 3 go out in a 5-bit mask, then one byte, then the string.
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
      if (struct.isSetGroupMessageContentMode())
        oprot.writeByte(struct.groupMessageContentMode);
    }

    public void read(TProtocol prot, ShieldGroupMessageSet struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Reads the 5-bit mask, then the values in the exact order write used. Reading them in
      // another order would shift every later value into the wrong field.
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

  private static class ShieldGroupMessageSetStandardSchemeFactory
    implements SchemeFactory
  {
    public ShieldGroupMessageSet.ShieldGroupMessageSetStandardScheme getScheme()
    {
      return new ShieldGroupMessageSet.ShieldGroupMessageSetStandardScheme();
    }
  }

  // Tagged format: every field carries its id and type, so fields can arrive in any order and
  // unknown ones can be skipped.
  private static class ShieldGroupMessageSetStandardScheme extends StandardScheme<ShieldGroupMessageSet> {
    public void read(TProtocol iprot, ShieldGroupMessageSet struct) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is TType.STOP, which ends the struct.
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id)
        {
        case 10:
          // Type 3 is TType.BYTE. A field whose id matches but whose type differs is skipped and
          // stays unset.
          if (schemeField.type == 3) {
            struct.pcMsgSet = iprot.readByte();
            struct.setPcMsgSetIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 11:
          if (schemeField.type == 3) {
            struct.phoneMsgSet = iprot.readByte();
            struct.setPhoneMsgSetIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 12:
          if (schemeField.type == 3) {
            struct.htmlMsgSet = iprot.readByte();
            struct.setHtmlMsgSetIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 13:
          // Type 11 is TType.STRING.
          if (schemeField.type == 11) {
            struct.receiveTimePeriod = iprot.readString();
            struct.setReceiveTimePeriodIsSet(true);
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
        // Unknown ids are skipped, so a struct that carries extra fields can still be read.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, ShieldGroupMessageSet struct) throws TException
    {
      // Checked before anything is written, so a failing validate leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(ShieldGroupMessageSet.STRUCT_DESC);
      if (struct.isSetPcMsgSet()) {
        oprot.writeFieldBegin(ShieldGroupMessageSet.PC_MSG_SET_FIELD_DESC);
        oprot.writeByte(struct.pcMsgSet);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPhoneMsgSet()) {
        oprot.writeFieldBegin(ShieldGroupMessageSet.PHONE_MSG_SET_FIELD_DESC);
        oprot.writeByte(struct.phoneMsgSet);
        oprot.writeFieldEnd();
      }
      if (struct.isSetHtmlMsgSet()) {
        oprot.writeFieldBegin(ShieldGroupMessageSet.HTML_MSG_SET_FIELD_DESC);
        oprot.writeByte(struct.htmlMsgSet);
        oprot.writeFieldEnd();
      }
      // The string is written only when it is non-null, which is also the condition that makes it
      // present.
      if ((struct.receiveTimePeriod != null) && (struct.isSetReceiveTimePeriod())) {
        oprot.writeFieldBegin(ShieldGroupMessageSet.RECEIVE_TIME_PERIOD_FIELD_DESC);
        oprot.writeString(struct.receiveTimePeriod);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGroupMessageContentMode()) {
        oprot.writeFieldBegin(ShieldGroupMessageSet.GROUP_MESSAGE_CONTENT_MODE_FIELD_DESC);
        oprot.writeByte(struct.groupMessageContentMode);
        oprot.writeFieldEnd();
      }
      // Writes the stop marker that ends the reader's loop at the type-0 check.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
