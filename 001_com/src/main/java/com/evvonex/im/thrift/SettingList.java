/*
 * Thrift struct holding a byte addType (field 1) and an optional long id (field 2), with its
 * serialization. Primitive fields cannot be null, so a bitfield records which were assigned;
 * setters, unset methods, clear, equality, hashing, ordering and both wire schemes consult it.
 * Read and write pick a scheme from the protocol: the standard scheme writes tagged fields ended
 * by a stop marker, while the tuple scheme writes a two-bit presence mask followed by the present
 * values. Java serialization is routed through the compact protocol.
 */
package com.evvonex.im.thrift;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class SettingList implements TBase<SettingList, SettingList._Fields>, Serializable, Cloneable, Comparable<SettingList> {
  private static final TStruct STRUCT_DESC = new TStruct("SettingList");
  
  /**
   * Header for addType: Thrift type 3 is BYTE, and field id 1 must match the standard reader's
   * case label and _Fields.ADD_TYPE.
   */
  private static final TField ADD_TYPE_FIELD_DESC = new TField("addType", (byte)3, (short)1);
  
  /**
   * Type 10 is I64; field id 2 must match the standard reader and _Fields.ID.
   */
  private static final TField ID_FIELD_DESC = new TField("id", (byte)10, (short)2);
  
  public byte addType;
  
  public long id;
  
  private static final int __ADDTYPE_ISSET_ID = 0;
  
  private static final int __ID_ISSET_ID = 1;
  
  // bit 0: addType is set, bit 1: id is set
  private byte __isset_bitfield = 0;
  
  private static final _Fields[] optionals;
  
  /**
   * Registered globally in the static block; requirement 3 marks addType as default and 2 marks id
   * as optional.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(new EnumMap<_Fields, FieldMetaData>(_Fields.class) {
        {
          put(SettingList._Fields.ADD_TYPE, new FieldMetaData("addType", (byte)3, new FieldValueMetaData((byte)3)));
          put(SettingList._Fields.ID, new FieldMetaData("id", (byte)2, new FieldValueMetaData((byte)10)));
        }
      });
  
  /**
   * Keyed by a protocol's scheme class; read and write look up the factory here to get a fresh
   * scheme for each call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  
  static {
    schemes.put(StandardScheme.class, new SettingListStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SettingListTupleSchemeFactory());
    optionals = new _Fields[] { _Fields.ID };
    FieldMetaData.addStructMetaDataMap(SettingList.class, metaDataMap);
  }
  
  public SettingList() {}
  
  /**
   * Copies the presence bits along with the values, so an unset id in the source stays unset in
   * the copy; with only primitive fields this copy is already deep.
   */
  public SettingList(SettingList other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.addType = other.addType;
    this.id = other.id;
  }
  
  /**
   * Marks only addType present; id stays unset, so the standard scheme leaves it out.
   */
  public SettingList(byte addType) {
    this();
    this.addType = addType;
    setAddTypeIsSet(true);
  }
  
  public SettingList deepCopy() {
    return new SettingList(this);
  }
  
  /**
   * Zeroes both values and clears both presence bits, matching a freshly built object.
   */
  public void clear() {
    setAddTypeIsSet(false);
    this.addType = 0;
    setIdIsSet(false);
    this.id = 0L;
  }
  
  public byte getAddType() {
    return this.addType;
  }
  
  public SettingList setAddType(byte addType) {
    this.addType = addType;
    setAddTypeIsSet(true);
    return this;
  }
  
  public void unsetAddType() {
    // Only the presence bit is cleared; the stored byte keeps its old value, which getAddType
    // still returns.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }
  
  public boolean isSetAddType() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }
  
  public void setAddTypeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }
  
  public long getId() {
    return this.id;
  }
  
  public SettingList setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }
  
  public void unsetId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }
  
  public boolean isSetId() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }
  
  public void setIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }
  
  /**
   * A null value unsets the field; otherwise the value must be a Byte for ADD_TYPE or a Long for
   * ID, or the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case ADD_TYPE:
        if (value == null) {
          unsetAddType();
          break;
        } 
        setAddType(((Byte)value).byteValue());
        break;
      case ID:
        if (value == null) {
          unsetId();
          break;
        } 
        setId(((Long)value).longValue());
        break;
    } 
  }
  
  /**
   * Any field other than ADD_TYPE falls out of the switch and yields id boxed as a Long, whether
   * or not id is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case ADD_TYPE:
        return Byte.valueOf(getAddType());
      case ID:
        break;
    } 
    return Long.valueOf(getId());
  }
  
  /**
   * Null is rejected first; as in getFieldValue, every field other than ADD_TYPE reports id's
   * presence.
   */
  public boolean isSet(_Fields field) {
    if (field == null)
      throw new IllegalArgumentException(); 
    switch (field) {
      case ADD_TYPE:
        return isSetAddType();
      case ID:
        break;
    } 
    return isSetId();
  }
  
  public boolean equals(Object that) {
    return (that != null && that instanceof SettingList) ? equals((SettingList)that) : false;
  }
  
  /**
   * addType is compared as always present, so only its value counts; id must have the same
   * presence on both sides, and values are compared only when both are set. For example, addType 1
   * with id unset equals addType 1 with id unset and a stale id of 9, but not addType 1 with id
   * set to 9.
   */
  public boolean equals(SettingList that) {
    boolean result = false;
    if (that == null)
      return result; 
    boolean thisPresent = true;
    boolean thatPresent = true;
    if ((thisPresent || thatPresent) && (!thisPresent || !thatPresent || this.addType != that.addType))
      return result; 
    thisPresent = isSetId();
    thatPresent = that.isSetId();
    return ((thisPresent || thatPresent) && (!thisPresent || !thatPresent || this.id != that.id)) ? result : true;
  }
  
  /**
   * Mirrors equals: the addType value always contributes, while id contributes its value only when
   * set, so objects that are equal hash alike.
   */
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();
    boolean presentAddType = true;
    list.add(Boolean.valueOf(presentAddType));
    if (presentAddType)
      list.add(Byte.valueOf(this.addType)); 
    boolean presentId = isSetId();
    list.add(Boolean.valueOf(presentId));
    if (presentId)
      list.add(Long.valueOf(this.id)); 
    return list.hashCode();
  }
  
  /**
   * Objects of different classes are ordered by class name; otherwise each field in turn sorts
   * unset before set, and set values compare numerically. Unlike equals, this also weighs
   * addType's presence bit.
   */
  public int compareTo(SettingList other) {
    int lastComparison;
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName()); 
    lastComparison = Boolean.valueOf(isSetAddType()).compareTo(Boolean.valueOf(other.isSetAddType()));
    if (lastComparison != 0)
      return lastComparison; 
    if (isSetAddType()) {
      lastComparison = TBaseHelper.compareTo(this.addType, other.addType);
      if (lastComparison != 0)
        return lastComparison; 
    } 
    lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
    if (lastComparison != 0)
      return lastComparison; 
    return isSetId() ? ((lastComparison = TBaseHelper.compareTo(this.id, other.id)) != 0) ? lastComparison : 0 : 0;
  }
  
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }
  
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }
  
  /**
   * addType is always printed and id only when set, e.g. SettingList(addType:1, id:42) or
   * SettingList(addType:1).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("SettingList(");
    sb.append("addType:");
    sb.append(this.addType);
    boolean first = false;
    if (isSetId()) {
      if (!first)
        sb.append(", "); 
      sb.append("id:");
      sb.append(this.id);
    } 
    sb.append(")");
    return sb.toString();
  }
  
  public void validate() throws TException {}
  
  /**
   * Writes the struct through the compact protocol over the object stream, wrapping Thrift errors
   * in IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
      return;
    } catch (TException te) {
      throw new IOException(te);
    } 
  }
  
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Deserialization skips field initializers, so the presence bits are zeroed before reading
      // sets one for each field found.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
      return;
    } catch (TException te) {
      throw new IOException(te);
    } 
  }
  
  private static class SettingListStandardScheme extends StandardScheme<SettingList> {
    public void read(TProtocol iprot, SettingList struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is the STOP marker that ends the field list; fields before it may arrive in any
        // order.
        if (schemeField.type == 0)
          break; 
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == 3) {
              struct.addType = iprot.readByte();
              struct.setAddTypeIsSet(true);
              break;
            } 
            // A field with id 1 but a type other than BYTE is skipped rather than misread, leaving
            // addType and its bit unchanged.
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
          case 2:
            if (schemeField.type == 10) {
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
              break;
            } 
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
          default:
            // Unknown field ids are skipped, so input carrying extra fields still parses.
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
        } 
        iprot.readFieldEnd();
      } 
      iprot.readStructEnd();
      struct.validate();
    }
    
    public void write(TProtocol oprot, SettingList struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(SettingList.STRUCT_DESC);
      // addType is written even when its presence bit is clear, whereas id is written only when
      // set.
      oprot.writeFieldBegin(SettingList.ADD_TYPE_FIELD_DESC);
      oprot.writeByte(struct.addType);
      oprot.writeFieldEnd();
      if (struct.isSetId()) {
        oprot.writeFieldBegin(SettingList.ID_FIELD_DESC);
        oprot.writeI64(struct.id);
        oprot.writeFieldEnd();
      } 
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
  
  private static class SettingListStandardSchemeFactory implements SchemeFactory {
    public SettingList.SettingListStandardScheme getScheme() {
      return new SettingList.SettingListStandardScheme();
    }
  }
  
  private static class SettingListTupleScheme extends TupleScheme<SettingList> {
    public void write(TProtocol prot, SettingList struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetAddType())
        optionals.set(0); 
      if (struct.isSetId())
        optionals.set(1); 
      // Bit 0 stands for addType and bit 1 for id, and the values follow in that order; with only
      // id set, the mask is 0b10 followed by one i64.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetAddType())
        oprot.writeByte(struct.addType); 
      if (struct.isSetId())
        oprot.writeI64(struct.id); 
    }
    
    public void read(TProtocol prot, SettingList struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Fields whose bit is clear are not read and keep their current values and presence bits.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.addType = iprot.readByte();
        struct.setAddTypeIsSet(true);
      } 
      if (incoming.get(1)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      } 
    }
  }
  
  private static class SettingListTupleSchemeFactory implements SchemeFactory {
    public SettingList.SettingListTupleScheme getScheme() {
      return new SettingList.SettingListTupleScheme();
    }
  }
  
  public enum _Fields implements TFieldIdEnum {
    ADD_TYPE((short)1, "addType"),
    ID((short)2, "id");
    
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    
    static {
      for (_Fields field : EnumSet.<_Fields>allOf(_Fields.class))
        byName.put(field.getFieldName(), field); 
    }
    
    /**
     * Maps wire ids 1 and 2 to constants; any other id returns null, which findByThriftIdOrThrow
     * turns into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return ADD_TYPE;
        case 2:
          return ID;
      } 
      return null;
    }
    
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields field = findByThriftId(fieldId);
      if (field == null)
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!"); 
      return field;
    }
    
    public static _Fields findByName(String name) {
      return byName.get(name);
    }
    
    private final short _thriftId;
    
    private final String _fieldName;
    
    _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }
    
    public short getThriftFieldId() {
      return this._thriftId;
    }
    
    public String getFieldName() {
      return this._fieldName;
    }
  }
}
