/*
 * Holds a Thrift struct made of a 64-bit id and a list of PushMsgBean structs. It can serialize
 * either with the field-tagged standard scheme or with the compact tuple scheme. The choice comes
 * from the protocol's getScheme() class, which is looked up in the static schemes map. The id's
 * presence is tracked by one bit in __isset_bitfield, while the list counts as present whenever it
 * is non-null. Java serialization is routed through the same read/write over TCompactProtocol, and
 * equality, hashing and ordering go field by field, id first.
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
import org.apache.thrift.meta_data.StructMetaData;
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

public class PushMsgList implements TBase<PushMsgList, PushMsgList._Fields>, Serializable, Cloneable, Comparable<PushMsgList> {
  /**
   * Names the struct when the standard scheme writes its header.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PushMsgList");

  /**
   * Each descriptor pairs a field name with its wire type and id; ids 1 and 2 must match
   * findByThriftId and the standard reader's switch, or incoming fields are skipped.
   */
  private static final TField MSG_IDOF_LATE_FIELD_DESC = new TField("msgIDOfLate", TType.I64, (short)1);
  private static final TField MSG_LIST_FIELD_DESC = new TField("msgList", TType.LIST, (short)2);

  /**
   * Maps the scheme class a protocol reports to its factory; read and write look up here, so a
   * protocol whose scheme class is not a key gets null and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PushMsgListStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PushMsgListTupleSchemeFactory());
  }

  /**
   * Primitive, so it is never null; whether it was assigned lives separately in bit 0 of
   * __isset_bitfield.
   */
  public long msgIDOfLate;
  /**
   * Null means unset; the constructor and setMsgList keep the caller's list by reference rather
   * than copying it.
   */
  public List<PushMsgBean> msgList;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    MSG_IDOF_LATE((short)1, "msgIDOfLate"),
    MSG_LIST((short)2, "msgList");

    /**
     * Filled once at class load from every constant, so findByName is one map lookup that yields
     * null for an unknown name.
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
      // Any id other than 1 or 2 yields null, which callers such as fieldForId pass straight back.
      switch(fieldId) {
        case 1: // MSG_IDOF_LATE
          return MSG_IDOF_LATE;
        case 2: // MSG_LIST
          return MSG_LIST;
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
  private static final int __MSGIDOFLATE_ISSET_ID = 0;
  /**
   * One byte of set flags; only bit 0 (msgIDOfLate) is used, because msgList tracks presence by
   * nullness.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in field declaration order; the finished map is made read-only and
    // registered with FieldMetaData so it can be found by the PushMsgList class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MSG_IDOF_LATE, new FieldMetaData("msgIDOfLate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MSG_LIST, new FieldMetaData("msgList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, PushMsgBean.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PushMsgList.class, metaDataMap);
  }

  /**
   * Leaves msgIDOfLate at 0 with its set bit clear and msgList null.
   */
  public PushMsgList() {
  }

  public PushMsgList(
    long msgIDOfLate,
    List<PushMsgBean> msgList)
  {
    this();
    this.msgIDOfLate = msgIDOfLate;
    // Assigning the field directly does not touch the flag, so it is raised here; without it the
    // tuple scheme would leave the id out.
    setMsgIDOfLateIsSet(true);
    this.msgList = msgList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PushMsgList(PushMsgList other) {
    // Copying the whole bitfield carries the id's set flag over along with its value.
    __isset_bitfield = other.__isset_bitfield;
    this.msgIDOfLate = other.msgIDOfLate;
    if (other.isSetMsgList()) {
      // Each element is copied through PushMsgBean's copy constructor, so the two structs share no
      // element objects; a null list in other stays null here.
      List<PushMsgBean> __this__msgList = new ArrayList<PushMsgBean>(other.msgList.size());
      for (PushMsgBean other_element : other.msgList) {
        __this__msgList.add(new PushMsgBean(other_element));
      }
      this.msgList = __this__msgList;
    }
  }

  public PushMsgList deepCopy() {
    return new PushMsgList(this);
  }

  @Override
  public void clear() {
    // Returns both fields to the state the no-arg constructor gives.
    setMsgIDOfLateIsSet(false);
    this.msgIDOfLate = 0;
    this.msgList = null;
  }

  public long getMsgIDOfLate() {
    return this.msgIDOfLate;
  }

  /**
   * Returns this so setters chain, e.g. new PushMsgList().setMsgIDOfLate(5).setMsgList(l).
   */
  public PushMsgList setMsgIDOfLate(long msgIDOfLate) {
    this.msgIDOfLate = msgIDOfLate;
    setMsgIDOfLateIsSet(true);
    return this;
  }

  public void unsetMsgIDOfLate() {
    // Only the flag is cleared; the stored value stays, and getMsgIDOfLate still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MSGIDOFLATE_ISSET_ID);
  }

  /** Returns true if field msgIDOfLate is set (has been assigned a value) and false otherwise */
  public boolean isSetMsgIDOfLate() {
    return EncodingUtils.testBit(__isset_bitfield, __MSGIDOFLATE_ISSET_ID);
  }

  public void setMsgIDOfLateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MSGIDOFLATE_ISSET_ID, value);
  }

  public int getMsgListSize() {
    // A null list reports size 0, but getMsgListIterator returns null in the same case, so callers
    // of the iterator must check for null.
    return (this.msgList == null) ? 0 : this.msgList.size();
  }

  public Iterator<PushMsgBean> getMsgListIterator() {
    return (this.msgList == null) ? null : this.msgList.iterator();
  }

  public void addToMsgList(PushMsgBean elem) {
    // Creates the list on first add, which also makes msgList count as set.
    if (this.msgList == null) {
      this.msgList = new ArrayList<PushMsgBean>();
    }
    this.msgList.add(elem);
  }

  public List<PushMsgBean> getMsgList() {
    return this.msgList;
  }

  public PushMsgList setMsgList(List<PushMsgBean> msgList) {
    this.msgList = msgList;
    return this;
  }

  public void unsetMsgList() {
    this.msgList = null;
  }

  /** Returns true if field msgList is set (has been assigned a value) and false otherwise */
  public boolean isSetMsgList() {
    return this.msgList != null;
  }

  public void setMsgListIsSet(boolean value) {
    // Passing true has no effect, since msgList is present only through a non-null reference.
    if (!value) {
      this.msgList = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field; otherwise the value must be a Long for the id or a List for
    // the list, or the cast throws ClassCastException.
    switch (field) {
    case MSG_IDOF_LATE:
      if (value == null) {
        unsetMsgIDOfLate();
      } else {
        setMsgIDOfLate((Long)value);
      }
      break;

    case MSG_LIST:
      if (value == null) {
        unsetMsgList();
      } else {
        setMsgList((List<PushMsgBean>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MSG_IDOF_LATE:
      // Boxes the id and returns it even when its flag is clear, so 0 here does not tell set from
      // unset; isSet does.
      return Long.valueOf(getMsgIDOfLate());

    case MSG_LIST:
      return getMsgList();

    }
    // Reached only for a constant with no case above; a null field already throws
    // NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected with IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MSG_IDOF_LATE:
      return isSetMsgIDOfLate();
    case MSG_LIST:
      return isSetMsgList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PushMsgList)
      return this.equals((PushMsgList)that);
    return false;
  }

  public boolean equals(PushMsgList that) {
    if (that == null)
      return false;

    // Both presence flags are fixed true, so the ids are compared by value whatever their set
    // flags say.
    boolean this_present_msgIDOfLate = true;
    boolean that_present_msgIDOfLate = true;
    if (this_present_msgIDOfLate || that_present_msgIDOfLate) {
      if (!(this_present_msgIDOfLate && that_present_msgIDOfLate))
        return false;
      if (this.msgIDOfLate != that.msgIDOfLate)
        return false;
    }

    boolean this_present_msgList = true && this.isSetMsgList();
    boolean that_present_msgList = true && that.isSetMsgList();
    // Lists match only when both are null or when List.equals holds, which compares elements
    // pairwise in order.
    if (this_present_msgList || that_present_msgList) {
      if (!(this_present_msgList && that_present_msgList))
        return false;
      if (!this.msgList.equals(that.msgList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flags and values in the same shape equals uses, so equal structs
    // hash alike; e.g. id 7 with a null list hashes the list [true, 7L, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_msgIDOfLate = true;
    list.add(present_msgIDOfLate);
    if (present_msgIDOfLate)
      list.add(msgIDOfLate);

    boolean present_msgList = true && (isSetMsgList());
    list.add(present_msgList);
    if (present_msgList)
      list.add(msgList);

    return list.hashCode();
  }

  @Override
  public int compareTo(PushMsgList other) {
    // Objects of different runtime classes are ordered by class name instead of by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts an unset field before a set one; values are compared only when both
    // sides are set.
    lastComparison = Boolean.valueOf(isSetMsgIDOfLate()).compareTo(other.isSetMsgIDOfLate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMsgIDOfLate()) {
      lastComparison = TBaseHelper.compareTo(this.msgIDOfLate, other.msgIDOfLate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMsgList()).compareTo(other.isSetMsgList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMsgList()) {
      // List ordering is delegated to TBaseHelper; the first nonzero result decides.
      lastComparison = TBaseHelper.compareTo(this.msgList, other.msgList);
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
    // The protocol picks the reader, e.g. a TTupleProtocol reports TupleScheme and gets the tuple
    // reader; a new scheme object is built on every call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The id is printed even when unset, and the list through its own toString or as null.
    StringBuilder sb = new StringBuilder("PushMsgList(");
    boolean first = true;

    sb.append("msgIDOfLate:");
    sb.append(this.msgIDOfLate);
    first = false;
    if (!first) sb.append(", ");
    sb.append("msgList:");
    if (this.msgList == null) {
      sb.append("null");
    } else {
      sb.append(this.msgList);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks since neither field is required, though both schemes still call it around reads
   * and writes.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Writes the struct in compact protocol straight onto the object stream; TException is
      // wrapped in IOException to fit the writeObject signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java serialization doesn't call the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      // Failures while decoding surface as IOException to the ObjectInputStream caller.
      throw new IOException(te);
    }
  }

  private static class PushMsgListStandardSchemeFactory implements SchemeFactory {
    public PushMsgListStandardScheme getScheme() {
      return new PushMsgListStandardScheme();
    }
  }

  private static class PushMsgListStandardScheme extends StandardScheme<PushMsgList> {

    /**
     * Reads fields until STOP; an unknown id, or a known id with the wrong wire type, is skipped.
     * Fields that never arrive keep whatever value the struct already held, since it is not
     * cleared first.
     */
    public void read(TProtocol iprot, PushMsgList struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // MSG_IDOF_LATE
            if (schemeField.type == TType.I64) {
              struct.msgIDOfLate = iprot.readI64();
              struct.setMsgIDOfLateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MSG_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list170 = iprot.readListBegin();
                // The list is sized from its header and each element is built empty, then filled
                // by its own read from the same protocol.
                struct.msgList = new ArrayList<PushMsgBean>(_list170.size);
                for (int _i172 = 0; _i172 < _list170.size; ++_i172)
                {
                  PushMsgBean _elem171;
                  _elem171 = new PushMsgBean();
                  _elem171.read(iprot);
                  struct.msgList.add(_elem171);
                }
                iprot.readListEnd();
              }
              // The list is already non-null by now, so this leaves presence unchanged.
              struct.setMsgListIsSet(true);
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
     * The id is always written, as 0 when unset, while the list field is written only when
     * non-null; readers of this form therefore always see field 1.
     */
    public void write(TProtocol oprot, PushMsgList struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(MSG_IDOF_LATE_FIELD_DESC);
      oprot.writeI64(struct.msgIDOfLate);
      oprot.writeFieldEnd();
      if (struct.msgList != null) {
        oprot.writeFieldBegin(MSG_LIST_FIELD_DESC);
        {
          // Announces element type STRUCT and the count before the elements, so a reader can size
          // its list before reading them.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.msgList.size()));
          for (PushMsgBean _iter173 : struct.msgList)
          {
            _iter173.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PushMsgListTupleSchemeFactory implements SchemeFactory {
    public PushMsgListTupleScheme getScheme() {
      return new PushMsgListTupleScheme();
    }
  }

  private static class PushMsgListTupleScheme extends TupleScheme<PushMsgList> {

    @Override
    public void write(TProtocol prot, PushMsgList struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetMsgIDOfLate()) {
        optionals.set(0);
      }
      if (struct.isSetMsgList()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetMsgIDOfLate()) {
        oprot.writeI64(struct.msgIDOfLate);
      }
      if (struct.isSetMsgList()) {
        {
          // A bare i32 count stands in for a list header; the reader rebuilds a TList of STRUCT
          // from this count.
          oprot.writeI32(struct.msgList.size());
          for (PushMsgBean _iter174 : struct.msgList)
          {
            _iter174.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, PushMsgList struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.msgIDOfLate = iprot.readI64();
        struct.setMsgIDOfLateIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList _list175 = new TList(TType.STRUCT, iprot.readI32());
          struct.msgList = new ArrayList<PushMsgBean>(_list175.size);
          for (int _i177 = 0; _i177 < _list175.size; ++_i177)
          {
            PushMsgBean _elem176;
            _elem176 = new PushMsgBean();
            _elem176.read(iprot);
            struct.msgList.add(_elem176);
          }
        }
        struct.setMsgListIsSet(true);
      }
    }
  }

}
