/*
 * Holds a four-field Thrift result record (an i32 code, a string and two i64 timestamps) and moves
 * it to and from Thrift protocols and Java serialization. Presence of the three primitive fields
 * is tracked in one bitfield, while the string counts as set whenever it is non-null. read and
 * write look up the protocol's scheme class in a static map and hand the work to either a standard
 * scheme, which tags each field with its id, or a tuple scheme, which writes a presence bitset and
 * then bare values. equals and hashCode always treat code as present, while compareTo and the
 * tuple scheme check its flag.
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

public class GroupRequestForReadResult
  implements TBase<GroupRequestForReadResult, GroupRequestForReadResult._Fields>, Serializable, Cloneable, Comparable<GroupRequestForReadResult>
{
  /**
   * Descriptors used by the standard scheme's write; each pairs a field name with its Thrift type
   * code (8 is i32, 11 string, 10 i64) and its field id, 1 to 4.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GroupRequestForReadResult");

  private static final TField CODE_FIELD_DESC = new TField("code", (byte)8, (short)1);

  private static final TField WHAT_FIELD_DESC = new TField("what", (byte)11, (short)2);

  private static final TField INVITE_REQ_TIMESTAMP_FIELD_DESC = new TField("inviteReqTimestamp", (byte)10, (short)3);

  private static final TField VERIFY_REQ_TIMESTAMP_FIELD_DESC = new TField("verifyReqTimestamp", (byte)10, (short)4);

  /**
   * Maps a protocol's scheme class to the factory that builds its serializer; it is filled once in
   * the static block and consulted by read and write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  private static final _Fields[] optionals;
  /**
   * Bit positions in __isset_bitfield; the accessors below pass the literal positions 0, 1 and 2
   * rather than these names, so the two must stay in step.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __INVITEREQTIMESTAMP_ISSET_ID = 1;
  private static final int __VERIFYREQTIMESTAMP_ISSET_ID = 2;
  /**
   * Presence flags for the three primitive fields, which cannot be null, so a zero value alone
   * cannot tell set from unset. Example: on a fresh object, setInviteReqTimestamp(0) makes this
   * byte 2 (bit 1), while getInviteReqTimestamp still returns 0.
   */
  private byte __isset_bitfield = 0;
  public int code;
  public String what;
  public long inviteReqTimestamp;
  public long verifyReqTimestamp;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  
  public GroupRequestForReadResult()
  {
  }

  /**
   * Copies values and presence bits from other; the string reference is shared, which is enough
   * because String is immutable.
   */
  public GroupRequestForReadResult(GroupRequestForReadResult other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.code = other.code;
    if (other.isSetWhat()) {
      this.what = other.what;
    }
    this.inviteReqTimestamp = other.inviteReqTimestamp;
    this.verifyReqTimestamp = other.verifyReqTimestamp;
  }

  /**
   * Builds a result with only code set; the other fields stay unset and keep their Java defaults.
   */
  public GroupRequestForReadResult(int code)
  {
    this();
    this.code = code;
    setCodeIsSet(true);
  }

  public GroupRequestForReadResult deepCopy()
  {
    return new GroupRequestForReadResult(this);
  }

  /**
   * Returns every field to its unset state and default value; a standard-scheme write afterwards
   * still emits code, as 0.
   */
  public void clear()
  {
    setCodeIsSet(false);
    this.code = 0;
    this.what = null;

    setInviteReqTimestampIsSet(false);
    this.inviteReqTimestamp = 0L;

    setVerifyReqTimestampIsSet(false);
    this.verifyReqTimestamp = 0L;
  }

  public int getCode()
  {
    return this.code;
  }

  /**
   * Setters return this so calls can be chained; each primitive setter also raises its presence
   * bit.
   */
  public GroupRequestForReadResult setCode(int code)
  {
    this.code = code;
    setCodeIsSet(true);
    return this;
  }

  public void unsetCode()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetCode()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setCodeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public String getWhat()
  {
    return this.what;
  }

  public GroupRequestForReadResult setWhat(String what)
  {
    this.what = what;
    return this;
  }

  public void unsetWhat()
  {
    this.what = null;
  }

  /**
   * The string field has no bit; presence is simply a non-null value, so setWhat(null) unsets it.
   */
  public boolean isSetWhat()
  {
    return this.what != null;
  }

  /**
   * Passing true changes nothing; the field only counts as set once a non-null value is stored.
   */
  public void setWhatIsSet(boolean value) {
    if (!value)
      this.what = null;
  }

  public long getInviteReqTimestamp()
  {
    return this.inviteReqTimestamp;
  }

  public GroupRequestForReadResult setInviteReqTimestamp(long inviteReqTimestamp)
  {
    this.inviteReqTimestamp = inviteReqTimestamp;
    setInviteReqTimestampIsSet(true);
    return this;
  }

  public void unsetInviteReqTimestamp()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public boolean isSetInviteReqTimestamp()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setInviteReqTimestampIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public long getVerifyReqTimestamp()
  {
    return this.verifyReqTimestamp;
  }

  public GroupRequestForReadResult setVerifyReqTimestamp(long verifyReqTimestamp)
  {
    this.verifyReqTimestamp = verifyReqTimestamp;
    setVerifyReqTimestampIsSet(true);
    return this;
  }

  public void unsetVerifyReqTimestamp()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public boolean isSetVerifyReqTimestamp()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setVerifyReqTimestampIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  /**
   * Generic setter keyed by field enum: a null value unsets the field, and anything else is
   * unboxed with a cast, so passing a Long for CODE throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case CODE:
      if (value == null)
        unsetCode();
      else
        setCode(((Integer)value).intValue());
      break;
    case WHAT:
      if (value == null)
        unsetWhat();
      else
        setWhat((String)value);
      break;
    case INVITE_REQ_TIMESTAMP:
      if (value == null)
        unsetInviteReqTimestamp();
      else
        setInviteReqTimestamp(((Long)value).longValue());
      break;
    case VERIFY_REQ_TIMESTAMP:
      if (value == null)
        unsetVerifyReqTimestamp();
      else
        setVerifyReqTimestamp(((Long)value).longValue()); break;
    }
  }

  /**
   * Boxes the current value whether or not the field is set, so an unset timestamp comes back as
   * 0L rather than null; use isSet to tell them apart. A null field throws NullPointerException
   * from the enum switch.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case CODE:
      return Integer.valueOf(getCode());
    case WHAT:
      return getWhat();
    case INVITE_REQ_TIMESTAMP:
      return Long.valueOf(getInviteReqTimestamp());
    case VERIFY_REQ_TIMESTAMP:
      return Long.valueOf(getVerifyReqTimestamp());
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field)
    {
    case CODE:
      return isSetCode();
    case WHAT:
      return isSetWhat();
    case INVITE_REQ_TIMESTAMP:
      return isSetInviteReqTimestamp();
    case VERIFY_REQ_TIMESTAMP:
      return isSetVerifyReqTimestamp();
    }
    throw new IllegalStateException();
  }

  /**
   * Any object that is not a GroupRequestForReadResult, including null, is unequal.
   */
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof GroupRequestForReadResult))) {
      return false;
    }
    return equals((GroupRequestForReadResult)that);
  }

  public boolean equals(GroupRequestForReadResult that)
  {
    if (that == null) {
      return false;
    }

    // code is treated as always present, so only its value is compared: an instance with code
    // unset and one with code explicitly set to 0 are equal here.
    boolean this_present_code = true;
    boolean that_present_code = true;
    if ((this_present_code) || (that_present_code)) {
      if ((!this_present_code) || (!that_present_code)) {
        return false;
      }
      if (this.code != that.code)
        return false;
    }
    // For the remaining fields presence must match first; a field set on only one side makes the
    // objects unequal even if the stored values match.
    boolean this_present_what = isSetWhat();
    boolean that_present_what = that.isSetWhat();
    if ((this_present_what) || (that_present_what)) {
      if ((!this_present_what) || (!that_present_what)) {
        return false;
      }
      if (!this.what.equals(that.what))
        return false;
    }
    boolean this_present_inviteReqTimestamp = isSetInviteReqTimestamp();
    boolean that_present_inviteReqTimestamp = that.isSetInviteReqTimestamp();
    if ((this_present_inviteReqTimestamp) || (that_present_inviteReqTimestamp)) {
      if ((!this_present_inviteReqTimestamp) || (!that_present_inviteReqTimestamp)) {
        return false;
      }
      if (this.inviteReqTimestamp != that.inviteReqTimestamp)
        return false;
    }
    boolean this_present_verifyReqTimestamp = isSetVerifyReqTimestamp();
    boolean that_present_verifyReqTimestamp = that.isSetVerifyReqTimestamp();
    if ((this_present_verifyReqTimestamp) || (that_present_verifyReqTimestamp)) {
      if ((!this_present_verifyReqTimestamp) || (!that_present_verifyReqTimestamp)) {
        return false;
      }
      if (this.verifyReqTimestamp != that.verifyReqTimestamp) {
        return false;
      }
    }
    return true;
  }

  /**
   * Hashes a list of presence flags, each followed by its value when present, mirroring equals so
   * equal objects hash alike; code's flag is always true and its value always included.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_code = true;
    list.add(Boolean.valueOf(present_code));
    if (present_code) {
      list.add(Integer.valueOf(this.code));
    }

    boolean present_what = isSetWhat();
    list.add(Boolean.valueOf(present_what));
    if (present_what) {
      list.add(this.what);
    }

    boolean present_inviteReqTimestamp = isSetInviteReqTimestamp();
    list.add(Boolean.valueOf(present_inviteReqTimestamp));
    if (present_inviteReqTimestamp) {
      list.add(Long.valueOf(this.inviteReqTimestamp));
    }

    boolean present_verifyReqTimestamp = isSetVerifyReqTimestamp();
    list.add(Boolean.valueOf(present_verifyReqTimestamp));
    if (present_verifyReqTimestamp) {
      list.add(Long.valueOf(this.verifyReqTimestamp));
    }

    return list.hashCode();
  }

  /**
   * Orders first by class name for differing classes, then field by field in id order. For each
   * field an unset side sorts before a set side (Boolean false before true), and values are
   * compared only when both are set. Example: if both codes are 5 and only other has what set, the
   * result is -1 and later fields are not examined.
   */
  public int compareTo(GroupRequestForReadResult other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCode()).compareTo(Boolean.valueOf(other.isSetCode()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCode()) {
      lastComparison = TBaseHelper.compareTo(this.code, other.code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhat()).compareTo(Boolean.valueOf(other.isSetWhat()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhat()) {
      lastComparison = TBaseHelper.compareTo(this.what, other.what);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInviteReqTimestamp()).compareTo(Boolean.valueOf(other.isSetInviteReqTimestamp()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInviteReqTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.inviteReqTimestamp, other.inviteReqTimestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVerifyReqTimestamp()).compareTo(Boolean.valueOf(other.isSetVerifyReqTimestamp()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVerifyReqTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.verifyReqTimestamp, other.verifyReqTimestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for any id other than 1 to 4.
   */
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the serializer matching the protocol's scheme class from the schemes map; each call gets
   * a fresh scheme object from its factory.
   */
  public void read(TProtocol iprot) throws TException
  {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException
  {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * code is printed whether or not it is set; the other fields appear only when set, each preceded
   * by a comma because first is already false after code. Example: code 3 with only
   * verifyReqTimestamp 9 set gives GroupRequestForReadResult(code:3, verifyReqTimestamp:9).
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("GroupRequestForReadResult(");
    boolean first = true;

    sb.append("code:");
    sb.append(this.code);
    first = false;
    if (isSetWhat()) {
      if (!first) sb.append(", ");
      sb.append("what:");
      if (this.what == null)
        sb.append("null");
      else {
        sb.append(this.what);
      }
      first = false;
    }
    if (isSetInviteReqTimestamp()) {
      if (!first) sb.append(", ");
      sb.append("inviteReqTimestamp:");
      sb.append(this.inviteReqTimestamp);
      first = false;
    }
    if (isSetVerifyReqTimestamp()) {
      if (!first) sb.append(", ");
      sb.append("verifyReqTimestamp:");
      sb.append(this.verifyReqTimestamp);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so both schemes accept any combination of set and unset fields.
   */
  public void validate()
    throws TException
  {
  }

  /**
   * Java serialization writes the struct through the compact Thrift protocol instead of default
   * field serialization, wrapping any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    try
    {
      // Clears presence bits before reading, since field initializers do not run during Java
      // deserialization; the read then sets bits only for fields found in the stream.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static
  {
    // Both schemes are registered when the class initialises, before any instance exists, which
    // the map lookups in read and write rely on.
    schemes.put(StandardScheme.class, new GroupRequestForReadResultStandardSchemeFactory());

    schemes.put(TupleScheme.class, new GroupRequestForReadResultTupleSchemeFactory());

    // Lists the three optional fields; code is not among them.
    optionals = new _Fields[] { _Fields.WHAT, _Fields.INVITE_REQ_TIMESTAMP, _Fields.VERIFY_REQ_TIMESTAMP };

    Map tmpMap = new EnumMap(_Fields.class);
    // Each entry records the field name, its requirement (3, Thrift's default requirement, for
    // code and 2, optional, for the others) and its value type; the finished map is made
    // unmodifiable and registered for this class.
    tmpMap.put(_Fields.CODE, new FieldMetaData("code", (byte)3, new FieldValueMetaData((byte)8)));

    tmpMap.put(_Fields.WHAT, new FieldMetaData("what", (byte)2, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.INVITE_REQ_TIMESTAMP, new FieldMetaData("inviteReqTimestamp", (byte)2, new FieldValueMetaData((byte)10)));

    tmpMap.put(_Fields.VERIFY_REQ_TIMESTAMP, new FieldMetaData("verifyReqTimestamp", (byte)2, new FieldValueMetaData((byte)10)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(GroupRequestForReadResult.class, metaDataMap);
  }

  private static class GroupRequestForReadResultTupleSchemeFactory
    implements SchemeFactory
  {
    public GroupRequestForReadResult.GroupRequestForReadResultTupleScheme getScheme()
    {
      return new GroupRequestForReadResult.GroupRequestForReadResultTupleScheme();
    }
  }

  /**
   * Compact positional encoding: a 4-bit presence set comes first, then values for set fields
   * only, in id order, with no field ids or types. Writer and reader must agree exactly on bit
   * order and field order.
   */
  private static class GroupRequestForReadResultTupleScheme extends TupleScheme<GroupRequestForReadResult>
  {
    public void write(TProtocol prot, GroupRequestForReadResult struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Unlike the standard scheme, code is written only when its bit is set. Example: with code
      // and inviteReqTimestamp set, bits 0 and 2 are raised, then an i32 and an i64 follow.
      BitSet optionals = new BitSet();
      if (struct.isSetCode()) {
        optionals.set(0);
      }
      if (struct.isSetWhat()) {
        optionals.set(1);
      }
      if (struct.isSetInviteReqTimestamp()) {
        optionals.set(2);
      }
      if (struct.isSetVerifyReqTimestamp()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetCode()) {
        oprot.writeI32(struct.code);
      }
      if (struct.isSetWhat()) {
        oprot.writeString(struct.what);
      }
      if (struct.isSetInviteReqTimestamp()) {
        oprot.writeI64(struct.inviteReqTimestamp);
      }
      if (struct.isSetVerifyReqTimestamp())
        oprot.writeI64(struct.verifyReqTimestamp);
    }

    public void read(TProtocol prot, GroupRequestForReadResult struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Reads values in the same order they were written; fields whose bit is clear keep whatever
      // the struct already held.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.code = iprot.readI32();
        struct.setCodeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.what = iprot.readString();
        struct.setWhatIsSet(true);
      }
      if (incoming.get(2)) {
        struct.inviteReqTimestamp = iprot.readI64();
        struct.setInviteReqTimestampIsSet(true);
      }
      if (incoming.get(3)) {
        struct.verifyReqTimestamp = iprot.readI64();
        struct.setVerifyReqTimestampIsSet(true);
      }
    }
  }

  private static class GroupRequestForReadResultStandardSchemeFactory
    implements SchemeFactory
  {
    public GroupRequestForReadResult.GroupRequestForReadResultStandardScheme getScheme()
    {
      return new GroupRequestForReadResult.GroupRequestForReadResultStandardScheme();
    }
  }

  private static class GroupRequestForReadResultStandardScheme extends StandardScheme<GroupRequestForReadResult>
  {
    /**
     * Reads tagged fields in any order until a STOP field (type 0). A known id with the expected
     * type is stored and flagged; a wrong type or an unknown id is skipped, so streams carrying
     * extra or retyped fields still parse. Fields absent from the stream keep their current
     * values.
     */
    public void read(TProtocol iprot, GroupRequestForReadResult struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          if (schemeField.type == 8) {
            struct.code = iprot.readI32();
            struct.setCodeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 11) {
            struct.what = iprot.readString();
            struct.setWhatIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 10) {
            struct.inviteReqTimestamp = iprot.readI64();
            struct.setInviteReqTimestampIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == 10) {
            struct.verifyReqTimestamp = iprot.readI64();
            struct.setVerifyReqTimestampIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type); } break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(TProtocol oprot, GroupRequestForReadResult struct)
      throws TException
    {
      struct.validate();

      oprot.writeStructBegin(GroupRequestForReadResult.STRUCT_DESC);
      // code is always written, even when unset, so a standard-scheme reader then sees it as set,
      // with value 0 in that case.
      oprot.writeFieldBegin(GroupRequestForReadResult.CODE_FIELD_DESC);
      oprot.writeI32(struct.code);
      oprot.writeFieldEnd();
      // The null check alone decides here, since isSetWhat is the same test.
      if ((struct.what != null) && 
        (struct.isSetWhat())) {
        oprot.writeFieldBegin(GroupRequestForReadResult.WHAT_FIELD_DESC);
        oprot.writeString(struct.what);
        oprot.writeFieldEnd();
      }
      // The timestamps are written only when their bits are set, so an unset timestamp never
      // reaches the wire as 0.
      if (struct.isSetInviteReqTimestamp()) {
        oprot.writeFieldBegin(GroupRequestForReadResult.INVITE_REQ_TIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.inviteReqTimestamp);
        oprot.writeFieldEnd();
      }
      if (struct.isSetVerifyReqTimestamp()) {
        oprot.writeFieldBegin(GroupRequestForReadResult.VERIFY_REQ_TIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.verifyReqTimestamp);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the struct; the reader's loop depends on it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Maps each field to its Thrift id and wire name, for lookups by id, as in fieldForId, or by
   * name.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    CODE((short)1, "code"), 

    WHAT((short)2, "what"), 

    INVITE_REQ_TIMESTAMP((short)3, "inviteReqTimestamp"), 

    VERIFY_REQ_TIMESTAMP((short)4, "verifyReqTimestamp");

    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for any unknown id; findByThriftIdOrThrow turns that into an
     * IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return CODE;
      case 2:
        return WHAT;
      case 3:
        return INVITE_REQ_TIMESTAMP;
      case 4:
        return VERIFY_REQ_TIMESTAMP;
      }
      return null;
    }

    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire names; returns null when no field has that name.
     */
    public static _Fields findByName(String name)
    {
      return byName.get(name);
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

    /**
     * Fills the name index once, when the enum is initialised.
     */
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }
}
