/*
 * Holds three optional Thrift fields (two single-byte values and one 64-bit number) and tracks
 * whether each is present with one bit in a shared bitfield. Setters store the value and set its
 * bit, unset methods clear only the bit, and clear() resets both. The equality, hash, ordering and
 * text methods, and both wire encodings, consult those bits, so an unset field is ignored whatever
 * value it stores. read and write pick an encoding by the protocol's scheme class. The standard
 * encoding uses tagged fields and skips unknown ones, while the tuple encoding writes a presence
 * mask followed by the values in fixed order.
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

public class GroupSet implements TBase<GroupSet, GroupSet._Fields>, Serializable, Cloneable, Comparable<GroupSet> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupSet");

  /**
   * Type codes 3 and 10 are Thrift's BYTE and I64, and the ids 1 to 3 must agree with the _Fields
   * ids and with the case labels in the standard reader.
   */
  private static final TField VERIFY_TYPE_FIELD_DESC = new TField("verifyType", (byte)3, (short)1);
  private static final TField IS_ALLOW_FIELD_DESC = new TField("isAllow", (byte)3, (short)2);
  private static final TField SDKID_FIELD_DESC = new TField("SDKID", (byte)10, (short)3);

  /**
   * read and write look up the protocol's scheme class here, and only these two classes are
   * registered, so any other scheme class gets null from the map.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GroupSetStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GroupSetTupleSchemeFactory());
  }

  /**
   * These public fields can be assigned directly without touching the presence bits, and a value
   * stored that way is neither written, compared nor printed until its bit is set.
   */
  public byte verifyType;
  public byte isAllow;
  public long SDKID;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    VERIFY_TYPE((short)1, "verifyType"),
    IS_ALLOW((short)2, "isAllow"),
    SDKID((short)3, "SDKID");

    /**
     * Filled once from every constant in the static block below, keyed by the wire name that
     * getFieldName returns.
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
      // Maps a wire id to its constant; fieldForId delegates here, so callers get null rather than
      // an exception for an id outside 1 to 3.
      switch(fieldId) {
        case 1: // VERIFY_TYPE
          return VERIFY_TYPE;
        case 2: // IS_ALLOW
          return IS_ALLOW;
        case 3: // SDKID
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
  private static final int __VERIFYTYPE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield; three bits fit in the byte, e.g. verifyType and SDKID
   * set gives binary 101, which is 5.
   */
  private static final int __ISALLOW_ISSET_ID = 1;
  private static final int __SDKID_ISSET_ID = 2;
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.VERIFY_TYPE,_Fields.IS_ALLOW,_Fields.SDKID};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Requirement type 2 is Thrift's optional, matching the absence of required-field checks in
    // validate; the map is also registered globally by class so metadata can be looked up from
    // GroupSet.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.VERIFY_TYPE, new FieldMetaData("verifyType", (byte)2, 
        new FieldValueMetaData((byte)3)));
    tmpMap.put(_Fields.IS_ALLOW, new FieldMetaData("isAllow", (byte)2, 
        new FieldValueMetaData((byte)3)));
    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", (byte)2, 
        new FieldValueMetaData((byte)10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GroupSet.class, metaDataMap);
  }

  public GroupSet() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GroupSet(GroupSet other) {
    // All fields are primitives, so copying the bitfield and the three values gives a copy that
    // shares no state with the source and keeps the same presence bits.
    __isset_bitfield = other.__isset_bitfield;
    this.verifyType = other.verifyType;
    this.isAllow = other.isAllow;
    this.SDKID = other.SDKID;
  }

  public GroupSet deepCopy() {
    return new GroupSet(this);
  }

  public void clear() {
    // Each field's bit and value are both reset, so after clear the getters return 0 and nothing
    // is serialized.
    setVerifyTypeIsSet(false);
    this.verifyType = 0;
    setIsAllowIsSet(false);
    this.isAllow = 0;
    setSDKIDIsSet(false);
    this.SDKID = 0;
  }

  public byte getVerifyType() {
    return this.verifyType;
  }

  public GroupSet setVerifyType(byte verifyType) {
    this.verifyType = verifyType;
    setVerifyTypeIsSet(true);
    return this;
  }

  public void unsetVerifyType() {
    // Only the presence bit is cleared; the stored byte stays, and getVerifyType still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VERIFYTYPE_ISSET_ID);
  }

  /** Returns true if field verifyType is set (has been assigned a value) and false otherwise */
  public boolean isSetVerifyType() {
    return EncodingUtils.testBit(__isset_bitfield, __VERIFYTYPE_ISSET_ID);
  }

  public void setVerifyTypeIsSet(boolean value) {
    // Passing false here has the same effect as unsetVerifyType.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERIFYTYPE_ISSET_ID, value);
  }

  public byte getIsAllow() {
    return this.isAllow;
  }

  public GroupSet setIsAllow(byte isAllow) {
    this.isAllow = isAllow;
    setIsAllowIsSet(true);
    return this;
  }

  public void unsetIsAllow() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISALLOW_ISSET_ID);
  }

  /** Returns true if field isAllow is set (has been assigned a value) and false otherwise */
  public boolean isSetIsAllow() {
    return EncodingUtils.testBit(__isset_bitfield, __ISALLOW_ISSET_ID);
  }

  public void setIsAllowIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISALLOW_ISSET_ID, value);
  }

  public long getSDKID() {
    return this.SDKID;
  }

  public GroupSet setSDKID(long SDKID) {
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
   * A null value unsets the field; otherwise the value must already be a Byte or Long, e.g. an
   * Integer 1 for VERIFY_TYPE fails the cast with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case VERIFY_TYPE:
      if (value == null) {
        unsetVerifyType();
      } else {
        setVerifyType((Byte)value);
      }
      break;

    case IS_ALLOW:
      if (value == null) {
        unsetIsAllow();
      } else {
        setIsAllow((Byte)value);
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
   * Returns the boxed stored value whether or not the field is set, so an unset field reads back
   * as whatever was last stored, 0 after clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case VERIFY_TYPE:
      return Byte.valueOf(getVerifyType());

    case IS_ALLOW:
      return Byte.valueOf(getIsAllow());

    case SDKID:
      return Long.valueOf(getSDKID());

    }
    // Reached only if a constant has no case above; a null field makes the switch itself throw
    // NullPointerException first.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, a null field is rejected explicitly with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case VERIFY_TYPE:
      return isSetVerifyType();
    case IS_ALLOW:
      return isSetIsAllow();
    case SDKID:
      return isSetSDKID();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GroupSet)
      return this.equals((GroupSet)that);
    return false;
  }

  public boolean equals(GroupSet that) {
    if (that == null)
      return false;

    // The true && term has no effect. A field must be present on both sides or absent on both, and
    // values are compared only when present, so two objects with verifyType unset are equal even
    // if their stored bytes differ.
    boolean this_present_verifyType = true && this.isSetVerifyType();
    boolean that_present_verifyType = true && that.isSetVerifyType();
    if (this_present_verifyType || that_present_verifyType) {
      if (!(this_present_verifyType && that_present_verifyType))
        return false;
      if (this.verifyType != that.verifyType)
        return false;
    }

    boolean this_present_isAllow = true && this.isSetIsAllow();
    boolean that_present_isAllow = true && that.isSetIsAllow();
    if (this_present_isAllow || that_present_isAllow) {
      if (!(this_present_isAllow && that_present_isAllow))
        return false;
      if (this.isAllow != that.isAllow)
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
    // Each presence flag is followed by its value only when set, mirroring equals, so equal
    // objects produce equal lists and therefore equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_verifyType = true && (isSetVerifyType());
    list.add(present_verifyType);
    if (present_verifyType)
      list.add(verifyType);

    boolean present_isAllow = true && (isSetIsAllow());
    list.add(present_isAllow);
    if (present_isAllow)
      list.add(isAllow);

    boolean present_SDKID = true && (isSetSDKID());
    list.add(present_SDKID);
    if (present_SDKID)
      list.add(SDKID);

    return list.hashCode();
  }

  @Override
  public int compareTo(GroupSet other) {
    // Objects of different runtime classes are ordered by class name before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each, an unset field sorts before a set one because
    // false orders before true, e.g. this with verifyType unset against other with it set returns
    // a negative number. Values are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetVerifyType()).compareTo(other.isSetVerifyType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVerifyType()) {
      lastComparison = TBaseHelper.compareTo(this.verifyType, other.verifyType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsAllow()).compareTo(other.isSetIsAllow());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsAllow()) {
      lastComparison = TBaseHelper.compareTo(this.isAllow, other.isAllow);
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

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches to the standard or tuple scheme according to the protocol's scheme class, using a
    // fresh scheme instance from the factory each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, comma-separated, e.g. isAllow 1 and SDKID 7 set gives
    // GroupSet(isAllow:1, SDKID:7).
    StringBuilder sb = new StringBuilder("GroupSet(");
    boolean first = true;

    if (isSetVerifyType()) {
      sb.append("verifyType:");
      sb.append(this.verifyType);
      first = false;
    }
    if (isSetIsAllow()) {
      if (!first) sb.append(", ");
      sb.append("isAllow:");
      sb.append(this.isAllow);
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
   * Has no checks because every field is optional; the standard scheme calls it at the end of read
   * and the start of write.
   */
  public void validate() throws TException {
    // check for required fields
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization stores the struct as compact-protocol bytes written straight into the
      // object stream, and readObject reverses this.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so reset the isset bits here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class GroupSetStandardSchemeFactory implements SchemeFactory {
    public GroupSetStandardScheme getScheme() {
      return new GroupSetStandardScheme();
    }
  }

  private static class GroupSetStandardScheme extends StandardScheme<GroupSet> {

    /**
     * Reads field headers until STOP. A known id with an unexpected wire type is skipped rather
     * than failing, and unknown ids are skipped too, so extra fields from a sender are tolerated.
     * Fields absent from the input keep whatever value and bit this struct already had.
     */
    public void read(TProtocol iprot, GroupSet struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // VERIFY_TYPE
            if (schemeField.type == TType.BYTE) {
              struct.verifyType = iprot.readByte();
              struct.setVerifyTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IS_ALLOW
            if (schemeField.type == TType.BYTE) {
              struct.isAllow = iprot.readByte();
              struct.setIsAllowIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SDKID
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
        // Every field header, including skipped ones, is closed here before the next header is
        // read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes only the set fields, each under its tagged header, and ends with a field stop so the
     * reader's loop terminates.
     */
    public void write(TProtocol oprot, GroupSet struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetVerifyType()) {
        oprot.writeFieldBegin(VERIFY_TYPE_FIELD_DESC);
        oprot.writeByte(struct.verifyType);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsAllow()) {
        oprot.writeFieldBegin(IS_ALLOW_FIELD_DESC);
        oprot.writeByte(struct.isAllow);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSDKID()) {
        oprot.writeFieldBegin(SDKID_FIELD_DESC);
        oprot.writeI64(struct.SDKID);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GroupSetTupleSchemeFactory implements SchemeFactory {
    public GroupSetTupleScheme getScheme() {
      return new GroupSetTupleScheme();
    }
  }

  private static class GroupSetTupleScheme extends TupleScheme<GroupSet> {

    @Override
    public void write(TProtocol prot, GroupSet struct) throws TException {
      // The cast requires the tuple protocol; a plain protocol passed here throws
      // ClassCastException. Bit i of the mask stands for field id i+1.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetVerifyType()) {
        optionals.set(0);
      }
      if (struct.isSetIsAllow()) {
        optionals.set(1);
      }
      if (struct.isSetSDKID()) {
        optionals.set(2);
      }
      // Three bits are written, and the values follow with no headers, e.g. only SDKID set gives
      // mask binary 100 followed by one i64.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetVerifyType()) {
        oprot.writeByte(struct.verifyType);
      }
      if (struct.isSetIsAllow()) {
        oprot.writeByte(struct.isAllow);
      }
      if (struct.isSetSDKID()) {
        oprot.writeI64(struct.SDKID);
      }
    }

    @Override
    public void read(TProtocol prot, GroupSet struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The reader must read the same three bits and then the values in the same order the writer
      // used, since there are no field ids to realign on. Fields whose bit is clear are left
      // untouched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.verifyType = iprot.readByte();
        struct.setVerifyTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.isAllow = iprot.readByte();
        struct.setIsAllowIsSet(true);
      }
      if (incoming.get(2)) {
        struct.SDKID = iprot.readI64();
        struct.setSDKIDIsSet(true);
      }
    }
  }

}
