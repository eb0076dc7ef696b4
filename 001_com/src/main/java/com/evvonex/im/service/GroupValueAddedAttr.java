/*
 * Holds two optional numbers as an Apache Thrift struct: a 64-bit groupValueAddedAttr and a 32-bit
 * groupMemberNum. Each field has a presence bit in one shared byte. The setters, equals, hashCode,
 * compareTo, toString and both wire schemes all go by those bits, not by the raw values. read and
 * write choose a scheme from the protocol in use: the standard scheme writes tagged fields ending
 * in a stop marker, and the tuple scheme writes a presence bitset followed by bare values. Java
 * serialization goes through the same Thrift encoding, using the compact protocol.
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
 * Setters return this, so calls can be chained, for example new
 * GroupValueAddedAttr().setGroupMemberNum(5).
 */
public class GroupValueAddedAttr implements TBase<GroupValueAddedAttr, GroupValueAddedAttr._Fields>, Serializable, Cloneable, Comparable<GroupValueAddedAttr> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupValueAddedAttr");

  /**
   * The type code and id here must match the standard read, which accepts field 1 only as I64 and
   * field 2 only as I32.
   */
  private static final TField GROUP_VALUE_ADDED_ATTR_FIELD_DESC = new TField("groupValueAddedAttr", TType.I64, (short)1);
  private static final TField GROUP_MEMBER_NUM_FIELD_DESC = new TField("groupMemberNum", TType.I32, (short)2);

  /**
   * Maps the scheme class that a protocol reports to the factory for this struct's reader and
   * writer; read and write look up here, and only these two scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GroupValueAddedAttrStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GroupValueAddedAttrTupleSchemeFactory());
  }

  /**
   * Assigning these public fields directly does not set the presence bit, so a value stored
   * without the setter is ignored by write, equals, hashCode and toString.
   */
  public long groupValueAddedAttr; // optional
  public int groupMemberNum; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * These ids identify each field on the wire and must match the field descriptors,
     * findByThriftId and the case labels in the standard read.
     */
    GROUP_VALUE_ADDED_ATTR((short)1, "groupValueAddedAttr"),
    GROUP_MEMBER_NUM((short)2, "groupMemberNum");

    /**
     * Filled once from each constant's field name, so findByName returns null for any other name,
     * including a different casing.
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
      // Backs fieldForId; any id other than 1 or 2, such as 3, yields null instead of throwing.
      switch(fieldId) {
        case 1: // GROUP_VALUE_ADDED_ATTR
          return GROUP_VALUE_ADDED_ATTR;
        case 2: // GROUP_MEMBER_NUM
          return GROUP_MEMBER_NUM;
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
  private static final int __GROUPVALUEADDEDATTR_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 marks groupValueAddedAttr present and bit 1 marks
   * groupMemberNum, so a struct with both set holds 3 and one with only groupMemberNum set holds
   * 2.
   */
  private static final int __GROUPMEMBERNUM_ISSET_ID = 1;
  /**
   * Starts at 0, meaning neither field is present, so a fresh instance writes an empty struct.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.GROUP_VALUE_ADDED_ATTR,_Fields.GROUP_MEMBER_NUM};
  /**
   * Read-only per-field metadata, registered with FieldMetaData so that generic Thrift code can
   * find this class's fields and their OPTIONAL requirement.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.GROUP_VALUE_ADDED_ATTR, new FieldMetaData("groupValueAddedAttr", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_MEMBER_NUM, new FieldMetaData("groupMemberNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GroupValueAddedAttr.class, metaDataMap);
  }

  public GroupValueAddedAttr() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GroupValueAddedAttr(GroupValueAddedAttr other) {
    // Copying the whole byte carries both presence bits over, so a field that is unset here stays
    // unset in the copy even though its value is copied as well.
    __isset_bitfield = other.__isset_bitfield;
    this.groupValueAddedAttr = other.groupValueAddedAttr;
    this.groupMemberNum = other.groupMemberNum;
  }

  public GroupValueAddedAttr deepCopy() {
    return new GroupValueAddedAttr(this);
  }

  @Override
  public void clear() {
    // Clears each presence bit and zeroes each value, giving the same state as the no-argument
    // constructor.
    setGroupValueAddedAttrIsSet(false);
    this.groupValueAddedAttr = 0;
    setGroupMemberNumIsSet(false);
    this.groupMemberNum = 0;
  }

  public long getGroupValueAddedAttr() {
    return this.groupValueAddedAttr;
  }

  /**
   * Setting 0 still marks the field present, so it is written and compared, unlike an unset field.
   */
  public GroupValueAddedAttr setGroupValueAddedAttr(long groupValueAddedAttr) {
    this.groupValueAddedAttr = groupValueAddedAttr;
    setGroupValueAddedAttrIsSet(true);
    return this;
  }

  public void unsetGroupValueAddedAttr() {
    // Clears only the presence bit. The old value stays and the getter still returns it, but
    // write, equals, hashCode and toString treat the field as absent.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPVALUEADDEDATTR_ISSET_ID);
  }

  /** Returns true if field groupValueAddedAttr is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupValueAddedAttr() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPVALUEADDEDATTR_ISSET_ID);
  }

  public void setGroupValueAddedAttrIsSet(boolean value) {
    // Changes only the bit. Both schemes call this with true right after assigning the field
    // directly.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPVALUEADDEDATTR_ISSET_ID, value);
  }

  public int getGroupMemberNum() {
    return this.groupMemberNum;
  }

  public GroupValueAddedAttr setGroupMemberNum(int groupMemberNum) {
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

  /**
   * A null value unsets the field. Otherwise the value must be a Long for GROUP_VALUE_ADDED_ATTR
   * or an Integer for GROUP_MEMBER_NUM, because the casts throw ClassCastException for any other
   * box, such as an Integer passed for field 1.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUP_VALUE_ADDED_ATTR:
      if (value == null) {
        unsetGroupValueAddedAttr();
      } else {
        setGroupValueAddedAttr((Long)value);
      }
      break;

    case GROUP_MEMBER_NUM:
      if (value == null) {
        unsetGroupMemberNum();
      } else {
        setGroupMemberNum((Integer)value);
      }
      break;

    }
  }

  /**
   * Boxes the stored value even when the field is unset, so an absent field comes back as 0 or its
   * last value; use isSet to tell absent from zero. A null field throws NullPointerException at
   * the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUP_VALUE_ADDED_ATTR:
      return Long.valueOf(getGroupValueAddedAttr());

    case GROUP_MEMBER_NUM:
      return Integer.valueOf(getGroupMemberNum());

    }
    // Both constants return above, so this is reached only if a _Fields constant is added without
    // a case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checked up front so that null gives IllegalArgumentException rather than the
    // NullPointerException a switch on null would throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case GROUP_VALUE_ADDED_ATTR:
      return isSetGroupValueAddedAttr();
    case GROUP_MEMBER_NUM:
      return isSetGroupMemberNum();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GroupValueAddedAttr)
      return this.equals((GroupValueAddedAttr)that);
    return false;
  }

  /**
   * Each field must be absent in both instances, or present in both with the same value, so an
   * unset field never equals a field set to 0.
   */
  public boolean equals(GroupValueAddedAttr that) {
    if (that == null)
      return false;

    boolean this_present_groupValueAddedAttr = true && this.isSetGroupValueAddedAttr();
    boolean that_present_groupValueAddedAttr = true && that.isSetGroupValueAddedAttr();
    if (this_present_groupValueAddedAttr || that_present_groupValueAddedAttr) {
      if (!(this_present_groupValueAddedAttr && that_present_groupValueAddedAttr))
        return false;
      if (this.groupValueAddedAttr != that.groupValueAddedAttr)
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

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the presence flags and only the present values, which keeps it consistent with
    // equals; with only groupMemberNum set to 5, the hashed list is [false, true, 5].
    List<Object> list = new ArrayList<Object>();

    boolean present_groupValueAddedAttr = true && (isSetGroupValueAddedAttr());
    list.add(present_groupValueAddedAttr);
    if (present_groupValueAddedAttr)
      list.add(groupValueAddedAttr);

    boolean present_groupMemberNum = true && (isSetGroupMemberNum());
    list.add(present_groupMemberNum);
    if (present_groupMemberNum)
      list.add(groupMemberNum);

    return list.hashCode();
  }

  @Override
  public int compareTo(GroupValueAddedAttr other) {
    // Instances of different runtime classes, such as a subclass, are ordered by class name before
    // any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first and false sorts before true, so an instance without
    // groupValueAddedAttr orders before one that has it, whatever the values.
    lastComparison = Boolean.valueOf(isSetGroupValueAddedAttr()).compareTo(other.isSetGroupValueAddedAttr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides have the field, because any presence mismatch has
    // already returned.
    if (isSetGroupValueAddedAttr()) {
      lastComparison = TBaseHelper.compareTo(this.groupValueAddedAttr, other.groupValueAddedAttr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // groupMemberNum decides the order only when groupValueAddedAttr compared equal, which keeps
    // the ordering consistent with equals.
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
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects the standard or tuple implementation, and the factory
    // builds a new scheme object on each call. Fields absent from the input keep their current
    // value and bit, so reading into a reused instance can keep earlier data.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the present fields; with only groupMemberNum set to 5 the result is
    // GroupValueAddedAttr(groupMemberNum:5), and with none set it is GroupValueAddedAttr().
    StringBuilder sb = new StringBuilder("GroupValueAddedAttr(");
    boolean first = true;

    if (isSetGroupValueAddedAttr()) {
      sb.append("groupValueAddedAttr:");
      sb.append(this.groupValueAddedAttr);
      first = false;
    }
    if (isSetGroupMemberNum()) {
      if (!first) sb.append(", ");
      sb.append("groupMemberNum:");
      sb.append(this.groupMemberNum);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Neither field is required, so there is nothing to check; the standard read and write still
   * call it.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization stores the struct in Thrift compact encoding instead of the default
      // field-by-field form, and a TException surfaces as IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // TCompactProtocol reports the standard scheme, so the tagged-field reader decodes what
      // writeObject produced.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class GroupValueAddedAttrStandardSchemeFactory implements SchemeFactory {
    public GroupValueAddedAttrStandardScheme getScheme() {
      return new GroupValueAddedAttrStandardScheme();
    }
  }

  private static class GroupValueAddedAttrStandardScheme extends StandardScheme<GroupValueAddedAttr> {

    /**
     * Fields may arrive in any order, and a field that appears twice keeps the last value read.
     */
    public void read(TProtocol iprot, GroupValueAddedAttr struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The stop marker is the only exit from this loop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // GROUP_VALUE_ADDED_ATTR
            // A known id with an unexpected wire type is skipped rather than rejected, so the
            // field stays unset.
            if (schemeField.type == TType.I64) {
              struct.groupValueAddedAttr = iprot.readI64();
              struct.setGroupValueAddedAttrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // GROUP_MEMBER_NUM
            if (schemeField.type == TType.I32) {
              struct.groupMemberNum = iprot.readI32();
              struct.setGroupMemberNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, for example 3, are skipped whole, so extra fields in the input do not
          // break decoding.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, GroupValueAddedAttr struct) throws TException {
      struct.validate();

      // Each present field is written as a header, the value and a field end, in id order, then
      // the stop marker; an instance with nothing set writes only the stop marker.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetGroupValueAddedAttr()) {
        oprot.writeFieldBegin(GROUP_VALUE_ADDED_ATTR_FIELD_DESC);
        oprot.writeI64(struct.groupValueAddedAttr);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGroupMemberNum()) {
        oprot.writeFieldBegin(GROUP_MEMBER_NUM_FIELD_DESC);
        oprot.writeI32(struct.groupMemberNum);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GroupValueAddedAttrTupleSchemeFactory implements SchemeFactory {
    public GroupValueAddedAttrTupleScheme getScheme() {
      return new GroupValueAddedAttrTupleScheme();
    }
  }

  private static class GroupValueAddedAttrTupleScheme extends TupleScheme<GroupValueAddedAttr> {

    @Override
    public void write(TProtocol prot, GroupValueAddedAttr struct) throws TException {
      // This scheme has no field headers, so the writer and the reader must agree exactly on bit
      // order and value order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetGroupValueAddedAttr()) {
        optionals.set(0);
      }
      if (struct.isSetGroupMemberNum()) {
        optionals.set(1);
      }
      // Two-bit presence mask: bit 0 is groupValueAddedAttr and bit 1 is groupMemberNum. With only
      // groupMemberNum set to 5, the output is the mask {1} followed by one i32, 5.
      oprot.writeBitSet(optionals, 2);
      // Values are written only for set bits and in bit order, because the reader takes them by
      // position.
      if (struct.isSetGroupValueAddedAttr()) {
        oprot.writeI64(struct.groupValueAddedAttr);
      }
      if (struct.isSetGroupMemberNum()) {
        oprot.writeI32(struct.groupMemberNum);
      }
    }

    @Override
    public void read(TProtocol prot, GroupValueAddedAttr struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // A field whose bit is clear keeps whatever this instance already held.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.groupValueAddedAttr = iprot.readI64();
        struct.setGroupValueAddedAttrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.groupMemberNum = iprot.readI32();
        struct.setGroupMemberNumIsSet(true);
      }
    }
  }

}
