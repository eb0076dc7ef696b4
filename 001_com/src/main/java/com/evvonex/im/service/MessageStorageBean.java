/*
 * Holds a message record of sixteen typed fields as an Apache Thrift struct and converts it to and
 * from the wire through either of two codecs. Each primitive field has a bit in __isset_bitfield,
 * while String and list fields count as present when non-null. The setters, unsetters, equals,
 * hashCode, compareTo, toString and both codecs all consult that presence. read and write look up
 * the protocol's scheme class in the static schemes map and delegate to the nested standard or
 * tuple scheme. Java serialization goes through the same write and read over TCompactProtocol.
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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect the struct through
 * _Fields; the Comparable ordering is the field-by-field comparison in compareTo below.
 */
public class MessageStorageBean implements TBase<MessageStorageBean, MessageStorageBean._Fields>, Serializable, Cloneable, Comparable<MessageStorageBean> {
  /**
   * Struct header that the standard scheme passes to writeStructBegin; the tuple scheme writes no
   * header, so it never uses this.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MessageStorageBean");

  /**
   * Each descriptor pairs a field's wire name, Thrift type and id. The standard scheme writes
   * these ahead of each value, so the ids must agree with the case labels in its read switch and
   * with the ids in _Fields.
   */
  private static final TField SEND_USER_ID_FIELD_DESC = new TField("sendUserID", TType.I64, (short)1);
  private static final TField RECE_TARGET_ID_FIELD_DESC = new TField("receTargetID", TType.I64, (short)2);
  private static final TField SEND_TIME_FIELD_DESC = new TField("sendTime", TType.I64, (short)3);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short)4);
  /**
   * No descriptor uses id 5, so a field with that id arriving from a peer reaches the default
   * branch of the read switch and is skipped.
   */
  private static final TField MESSAGE_TYPE_FIELD_DESC = new TField("messageType", TType.BYTE, (short)6);
  private static final TField MESSAGE_ID_FIELD_DESC = new TField("messageID", TType.I64, (short)7);
  private static final TField FORMAT_FIELD_DESC = new TField("format", TType.STRING, (short)8);
  private static final TField LAST_MESSAGE_ID_FIELD_DESC = new TField("lastMessageID", TType.I64, (short)9);
  private static final TField SENDER_SESSION_ID_FIELD_DESC = new TField("senderSessionID", TType.I64, (short)10);
  /**
   * List fields are tagged LIST here; their I64 element type travels separately in the TList
   * header that the standard scheme writes.
   */
  private static final TField LIMIT_RANGE_FIELD_DESC = new TField("limitRange", TType.LIST, (short)11);
  private static final TField MSG_PROPERTIES_FIELD_DESC = new TField("msgProperties", TType.STRING, (short)12);
  private static final TField ACTIVE_TYPE_FIELD_DESC = new TField("activeType", TType.BYTE, (short)13);
  private static final TField RELATED_USERS_FIELD_DESC = new TField("relatedUsers", TType.LIST, (short)14);
  private static final TField RELATED_MSG_ID_FIELD_DESC = new TField("relatedMsgID", TType.I64, (short)15);
  private static final TField SDKID_FIELD_DESC = new TField("SDKID", TType.I64, (short)16);
  private static final TField SET_READ_FIELD_DESC = new TField("setRead", TType.BYTE, (short)17);

  /**
   * Keys are the scheme classes a TProtocol reports through getScheme(); read and write pick their
   * codec from this map, which holds exactly these two entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Filled once at class load; each read or write asks the factory for a scheme instance rather
    // than caching one here.
    schemes.put(StandardScheme.class, new MessageStorageBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MessageStorageBeanTupleSchemeFactory());
  }

  /**
   * Primitive fields start at zero and pair with a bit in __isset_bitfield, so a stored zero and
   * an absent value can be told apart only through the isSet methods.
   */
  public long sendUserID;
  public long receTargetID;
  public long sendTime;
  /**
   * Reference fields such as this one carry no isset bit: null means absent, and any non-null
   * value, even an empty string or an empty list, counts as present.
   */
  public String message; // optional
  public byte messageType;
  public long messageID;
  public String format;
  public long lastMessageID; // optional
  public long senderSessionID; // optional
  public List<Long> limitRange; // optional
  public String msgProperties; // optional
  public byte activeType; // optional
  public List<Long> relatedUsers; // optional
  public long relatedMsgID; // optional
  public long SDKID; // optional
  public byte setRead; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant binds a Thrift field id to its wire name. The ids skip 5, matching the field
     * descriptors above.
     */
    SEND_USER_ID((short)1, "sendUserID"),
    RECE_TARGET_ID((short)2, "receTargetID"),
    SEND_TIME((short)3, "sendTime"),
    MESSAGE((short)4, "message"),
    MESSAGE_TYPE((short)6, "messageType"),
    MESSAGE_ID((short)7, "messageID"),
    FORMAT((short)8, "format"),
    LAST_MESSAGE_ID((short)9, "lastMessageID"),
    SENDER_SESSION_ID((short)10, "senderSessionID"),
    LIMIT_RANGE((short)11, "limitRange"),
    MSG_PROPERTIES((short)12, "msgProperties"),
    ACTIVE_TYPE((short)13, "activeType"),
    RELATED_USERS((short)14, "relatedUsers"),
    RELATED_MSG_ID((short)15, "relatedMsgID"),
    SDKID((short)16, "SDKID"),
    SET_READ((short)17, "setRead");

    /**
     * Name index filled once from every constant in the static block below and consulted only by
     * findByName.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order; since all wire names are distinct,
      // no entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // An id outside 1 to 17, or the id 5, falls to default and yields null, which fieldForId
      // passes straight on to its caller.
      switch(fieldId) {
        case 1: // SEND_USER_ID
          return SEND_USER_ID;
        case 2: // RECE_TARGET_ID
          return RECE_TARGET_ID;
        case 3: // SEND_TIME
          return SEND_TIME;
        case 4: // MESSAGE
          return MESSAGE;
        case 6: // MESSAGE_TYPE
          return MESSAGE_TYPE;
        case 7: // MESSAGE_ID
          return MESSAGE_ID;
        case 8: // FORMAT
          return FORMAT;
        case 9: // LAST_MESSAGE_ID
          return LAST_MESSAGE_ID;
        case 10: // SENDER_SESSION_ID
          return SENDER_SESSION_ID;
        case 11: // LIMIT_RANGE
          return LIMIT_RANGE;
        case 12: // MSG_PROPERTIES
          return MSG_PROPERTIES;
        case 13: // ACTIVE_TYPE
          return ACTIVE_TYPE;
        case 14: // RELATED_USERS
          return RELATED_USERS;
        case 15: // RELATED_MSG_ID
          return RELATED_MSG_ID;
        case 16: // SDKID
          return SDKID;
        case 17: // SET_READ
          return SET_READ;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an IllegalArgumentException; for example, fieldId
      // 5 gives the message "Field 5 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matching is on the exact, case-sensitive wire name, so "SDKID" finds a constant but
      // "sdkid" returns null.
      return byName.get(name);
    }

    /**
     * Both values are fixed per constant when it is created and are returned by the TFieldIdEnum
     * getters below.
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
  private static final int __SENDUSERID_ISSET_ID = 0;
  /**
   * Bit positions 0 to 10 cover the eleven primitive fields in id order; every position must stay
   * below 16 to fit the short mask.
   */
  private static final int __RECETARGETID_ISSET_ID = 1;
  private static final int __SENDTIME_ISSET_ID = 2;
  private static final int __MESSAGETYPE_ISSET_ID = 3;
  private static final int __MESSAGEID_ISSET_ID = 4;
  private static final int __LASTMESSAGEID_ISSET_ID = 5;
  private static final int __SENDERSESSIONID_ISSET_ID = 6;
  private static final int __ACTIVETYPE_ISSET_ID = 7;
  private static final int __RELATEDMSGID_ISSET_ID = 8;
  private static final int __SDKID_ISSET_ID = 9;
  private static final int __SETREAD_ISSET_ID = 10;
  /**
   * Shared presence mask for every primitive field. For example, after only setSendUserID and
   * setSDKID, bits 0 and 9 are on, giving 1 + 512 = 513. The copy constructor copies it whole, and
   * readObject zeroes it before reading.
   */
  private short __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.MESSAGE,_Fields.LAST_MESSAGE_ID,_Fields.SENDER_SESSION_ID,_Fields.LIMIT_RANGE,_Fields.MSG_PROPERTIES,_Fields.ACTIVE_TYPE,_Fields.RELATED_USERS,_Fields.RELATED_MSG_ID,_Fields.SDKID,_Fields.SET_READ};
  /**
   * Read-only map from each field to its name, requirement level and value type; registering it
   * with FieldMetaData lets Thrift utilities inspect the struct by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, which is ascending field id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // DEFAULT primitive fields like this one are written by the standard scheme whether set or
    // not; OPTIONAL fields are written only when present.
    tmpMap.put(_Fields.SEND_USER_ID, new FieldMetaData("sendUserID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RECE_TARGET_ID, new FieldMetaData("receTargetID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.SEND_TIME, new FieldMetaData("sendTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MESSAGE_TYPE, new FieldMetaData("messageType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.MESSAGE_ID, new FieldMetaData("messageID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.FORMAT, new FieldMetaData("format", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LAST_MESSAGE_ID, new FieldMetaData("lastMessageID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.SENDER_SESSION_ID, new FieldMetaData("senderSessionID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    // ListMetaData records the container kind and, nested inside it, the I64 element type.
    tmpMap.put(_Fields.LIMIT_RANGE, new FieldMetaData("limitRange", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64))));
    tmpMap.put(_Fields.MSG_PROPERTIES, new FieldMetaData("msgProperties", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ACTIVE_TYPE, new FieldMetaData("activeType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.RELATED_USERS, new FieldMetaData("relatedUsers", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64))));
    tmpMap.put(_Fields.RELATED_MSG_ID, new FieldMetaData("relatedMsgID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.SET_READ, new FieldMetaData("setRead", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    // Wrapped as unmodifiable before it is published, so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MessageStorageBean.class, metaDataMap);
  }

  /**
   * Leaves every field at its Java default and every isset bit clear, so nothing counts as present
   * until a setter or a reader fills it.
   */
  public MessageStorageBean() {
  }

  /**
   * Sets the five DEFAULT primitive fields and marks each one present. format is stored as given,
   * so passing null leaves it absent; every optional field stays unset.
   */
  public MessageStorageBean(
    long sendUserID,
    long receTargetID,
    long sendTime,
    byte messageType,
    long messageID,
    String format)
  {
    this();
    this.sendUserID = sendUserID;
    setSendUserIDIsSet(true);
    this.receTargetID = receTargetID;
    setReceTargetIDIsSet(true);
    this.sendTime = sendTime;
    setSendTimeIsSet(true);
    this.messageType = messageType;
    setMessageTypeIsSet(true);
    this.messageID = messageID;
    setMessageIDIsSet(true);
    // format has no bit to set; it becomes present just by being non-null.
    this.format = format;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MessageStorageBean(MessageStorageBean other) {
    // Copying the whole mask carries over the presence of every primitive field at once, which is
    // why the primitive assignments below make no isset calls.
    __isset_bitfield = other.__isset_bitfield;
    this.sendUserID = other.sendUserID;
    this.receTargetID = other.receTargetID;
    this.sendTime = other.sendTime;
    // Strings are immutable, so sharing the reference is enough for an independent copy.
    if (other.isSetMessage()) {
      this.message = other.message;
    }
    this.messageType = other.messageType;
    this.messageID = other.messageID;
    if (other.isSetFormat()) {
      this.format = other.format;
    }
    this.lastMessageID = other.lastMessageID;
    this.senderSessionID = other.senderSessionID;
    if (other.isSetLimitRange()) {
      // A new ArrayList gives the copy its own list, so adding to or removing from either struct's
      // list leaves the other unchanged; the Long elements are immutable and shared.
      List<Long> __this__limitRange = new ArrayList<Long>(other.limitRange);
      this.limitRange = __this__limitRange;
    }
    if (other.isSetMsgProperties()) {
      this.msgProperties = other.msgProperties;
    }
    this.activeType = other.activeType;
    if (other.isSetRelatedUsers()) {
      List<Long> __this__relatedUsers = new ArrayList<Long>(other.relatedUsers);
      this.relatedUsers = __this__relatedUsers;
    }
    this.relatedMsgID = other.relatedMsgID;
    this.SDKID = other.SDKID;
    this.setRead = other.setRead;
  }

  /**
   * Returns an independent struct through the copy constructor, which documents which parts are
   * shared.
   */
  public MessageStorageBean deepCopy() {
    return new MessageStorageBean(this);
  }

  /**
   * Returns the struct to the state the no-argument constructor leaves: every isset bit cleared,
   * primitives zeroed and references nulled. The unset methods differ because they leave primitive
   * values in place.
   */
  @Override
  public void clear() {
    setSendUserIDIsSet(false);
    this.sendUserID = 0;
    setReceTargetIDIsSet(false);
    this.receTargetID = 0;
    setSendTimeIsSet(false);
    this.sendTime = 0;
    this.message = null;
    setMessageTypeIsSet(false);
    this.messageType = 0;
    setMessageIDIsSet(false);
    this.messageID = 0;
    this.format = null;
    setLastMessageIDIsSet(false);
    this.lastMessageID = 0;
    setSenderSessionIDIsSet(false);
    this.senderSessionID = 0;
    this.limitRange = null;
    this.msgProperties = null;
    setActiveTypeIsSet(false);
    this.activeType = 0;
    this.relatedUsers = null;
    setRelatedMsgIDIsSet(false);
    this.relatedMsgID = 0;
    setSDKIDIsSet(false);
    this.SDKID = 0;
    setSetReadIsSet(false);
    this.setRead = 0;
  }

  public long getSendUserID() {
    return this.sendUserID;
  }

  /**
   * Fluent setter that stores the value, marks bit 0 and returns this, so calls can chain, as in
   * new MessageStorageBean().setSendUserID(1).setSendTime(2).
   */
  public MessageStorageBean setSendUserID(long sendUserID) {
    this.sendUserID = sendUserID;
    setSendUserIDIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; sendUserID keeps its last value, so getSendUserID still returns
   * it. The tuple scheme then omits the field, while the standard scheme still writes it.
   */
  public void unsetSendUserID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SENDUSERID_ISSET_ID);
  }

  /** Returns true if field sendUserID is set (has been assigned a value) and false otherwise */
  public boolean isSetSendUserID() {
    // Tests bit 0 of the mask; with the mask at 513 from the earlier example, this returns true.
    return EncodingUtils.testBit(__isset_bitfield, __SENDUSERID_ISSET_ID);
  }

  public void setSendUserIDIsSet(boolean value) {
    // setBit returns a new short with bit 0 forced to value. The result must be stored back
    // because the short is passed by value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDUSERID_ISSET_ID, value);
  }

  public long getReceTargetID() {
    return this.receTargetID;
  }

  /**
   * Same pattern as setSendUserID, using bit 1.
   */
  public MessageStorageBean setReceTargetID(long receTargetID) {
    this.receTargetID = receTargetID;
    setReceTargetIDIsSet(true);
    return this;
  }

  public void unsetReceTargetID() {
    // Leaves the value untouched. equals treats receTargetID as always present, so it still
    // compares this value after the bit is cleared.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECETARGETID_ISSET_ID);
  }

  /** Returns true if field receTargetID is set (has been assigned a value) and false otherwise */
  public boolean isSetReceTargetID() {
    return EncodingUtils.testBit(__isset_bitfield, __RECETARGETID_ISSET_ID);
  }

  public void setReceTargetIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECETARGETID_ISSET_ID, value);
  }

  public long getSendTime() {
    return this.sendTime;
  }

  /**
   * Same pattern as setSendUserID, using bit 2.
   */
  public MessageStorageBean setSendTime(long sendTime) {
    this.sendTime = sendTime;
    setSendTimeIsSet(true);
    return this;
  }

  public void unsetSendTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SENDTIME_ISSET_ID);
  }

  /** Returns true if field sendTime is set (has been assigned a value) and false otherwise */
  public boolean isSetSendTime() {
    return EncodingUtils.testBit(__isset_bitfield, __SENDTIME_ISSET_ID);
  }

  public void setSendTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDTIME_ISSET_ID, value);
  }

  public String getMessage() {
    return this.message;
  }

  /**
   * Passing null here is the same as calling unsetMessage, since presence is just being non-null.
   */
  public MessageStorageBean setMessage(String message) {
    this.message = message;
    return this;
  }

  public void unsetMessage() {
    this.message = null;
  }

  /** Returns true if field message is set (has been assigned a value) and false otherwise */
  public boolean isSetMessage() {
    return this.message != null;
  }

  /**
   * Only false has an effect. true cannot make message present on its own, so the readers assign
   * the string before calling this.
   */
  public void setMessageIsSet(boolean value) {
    if (!value) {
      this.message = null;
    }
  }

  public byte getMessageType() {
    return this.messageType;
  }

  /**
   * Marks bit 3. messageType is a signed byte, so it holds values from -128 to 127.
   */
  public MessageStorageBean setMessageType(byte messageType) {
    this.messageType = messageType;
    setMessageTypeIsSet(true);
    return this;
  }

  public void unsetMessageType() {
    // Clears bit 3 only; the standard scheme still writes messageType, and equals still compares
    // it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MESSAGETYPE_ISSET_ID);
  }

  /** Returns true if field messageType is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageType() {
    return EncodingUtils.testBit(__isset_bitfield, __MESSAGETYPE_ISSET_ID);
  }

  public void setMessageTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MESSAGETYPE_ISSET_ID, value);
  }

  public long getMessageID() {
    return this.messageID;
  }

  /**
   * Marks bit 4.
   */
  public MessageStorageBean setMessageID(long messageID) {
    this.messageID = messageID;
    setMessageIDIsSet(true);
    return this;
  }

  public void unsetMessageID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MESSAGEID_ISSET_ID);
  }

  /** Returns true if field messageID is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageID() {
    return EncodingUtils.testBit(__isset_bitfield, __MESSAGEID_ISSET_ID);
  }

  public void setMessageIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MESSAGEID_ISSET_ID, value);
  }

  public String getFormat() {
    return this.format;
  }

  /**
   * format is DEFAULT but reference-typed, so null means absent, and in that case the standard
   * scheme leaves the field out.
   */
  public MessageStorageBean setFormat(String format) {
    this.format = format;
    return this;
  }

  public void unsetFormat() {
    this.format = null;
  }

  /** Returns true if field format is set (has been assigned a value) and false otherwise */
  public boolean isSetFormat() {
    return this.format != null;
  }

  /**
   * As with message, true changes nothing and false nulls the field.
   */
  public void setFormatIsSet(boolean value) {
    if (!value) {
      this.format = null;
    }
  }

  public long getLastMessageID() {
    return this.lastMessageID;
  }

  /**
   * lastMessageID is optional. With bit 5 set, both schemes write it and equals compares it;
   * without the bit, equals ignores whatever value is stored.
   */
  public MessageStorageBean setLastMessageID(long lastMessageID) {
    this.lastMessageID = lastMessageID;
    setLastMessageIDIsSet(true);
    return this;
  }

  /**
   * The stored value remains, but it is no longer written, hashed or compared.
   */
  public void unsetLastMessageID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTMESSAGEID_ISSET_ID);
  }

  /** Returns true if field lastMessageID is set (has been assigned a value) and false otherwise */
  public boolean isSetLastMessageID() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTMESSAGEID_ISSET_ID);
  }

  public void setLastMessageIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTMESSAGEID_ISSET_ID, value);
  }

  public long getSenderSessionID() {
    return this.senderSessionID;
  }

  /**
   * Marks bit 6; like lastMessageID, this field takes part in writing and comparison only while
   * that bit is on.
   */
  public MessageStorageBean setSenderSessionID(long senderSessionID) {
    this.senderSessionID = senderSessionID;
    setSenderSessionIDIsSet(true);
    return this;
  }

  public void unsetSenderSessionID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SENDERSESSIONID_ISSET_ID);
  }

  /** Returns true if field senderSessionID is set (has been assigned a value) and false otherwise */
  public boolean isSetSenderSessionID() {
    return EncodingUtils.testBit(__isset_bitfield, __SENDERSESSIONID_ISSET_ID);
  }

  public void setSenderSessionIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDERSESSIONID_ISSET_ID, value);
  }

  /**
   * Reports an absent list as size 0, so this method cannot tell absent from empty;
   * isSetLimitRange makes that distinction.
   */
  public int getLimitRangeSize() {
    return (this.limitRange == null) ? 0 : this.limitRange.size();
  }

  public Iterator<Long> getLimitRangeIterator() {
    // Returns null rather than an empty iterator when the list is absent, so callers must check
    // before iterating.
    return (this.limitRange == null) ? null : this.limitRange.iterator();
  }

  /**
   * Creates the list on first add, which also makes limitRange present; for example, on a fresh
   * struct, addToLimitRange(5) leaves the one-element list [5].
   */
  public void addToLimitRange(long elem) {
    if (this.limitRange == null) {
      this.limitRange = new ArrayList<Long>();
    }
    this.limitRange.add(elem);
  }

  /**
   * Returns the live list rather than a copy, so changes made through it show up in this struct's
   * equals, hashCode and serialized form.
   */
  public List<Long> getLimitRange() {
    return this.limitRange;
  }

  /**
   * Stores the caller's list by reference without copying; a null argument makes the field absent.
   */
  public MessageStorageBean setLimitRange(List<Long> limitRange) {
    this.limitRange = limitRange;
    return this;
  }

  /**
   * Drops only this struct's reference; a list obtained earlier through getLimitRange keeps its
   * contents.
   */
  public void unsetLimitRange() {
    this.limitRange = null;
  }

  /** Returns true if field limitRange is set (has been assigned a value) and false otherwise */
  public boolean isSetLimitRange() {
    return this.limitRange != null;
  }

  public void setLimitRangeIsSet(boolean value) {
    if (!value) {
      this.limitRange = null;
    }
  }

  public String getMsgProperties() {
    return this.msgProperties;
  }

  /**
   * Passing null clears msgProperties, since presence is non-null.
   */
  public MessageStorageBean setMsgProperties(String msgProperties) {
    this.msgProperties = msgProperties;
    return this;
  }

  public void unsetMsgProperties() {
    this.msgProperties = null;
  }

  /** Returns true if field msgProperties is set (has been assigned a value) and false otherwise */
  public boolean isSetMsgProperties() {
    return this.msgProperties != null;
  }

  public void setMsgPropertiesIsSet(boolean value) {
    if (!value) {
      this.msgProperties = null;
    }
  }

  public byte getActiveType() {
    return this.activeType;
  }

  /**
   * Marks bit 7.
   */
  public MessageStorageBean setActiveType(byte activeType) {
    this.activeType = activeType;
    setActiveTypeIsSet(true);
    return this;
  }

  public void unsetActiveType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVETYPE_ISSET_ID);
  }

  /** Returns true if field activeType is set (has been assigned a value) and false otherwise */
  public boolean isSetActiveType() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVETYPE_ISSET_ID);
  }

  public void setActiveTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVETYPE_ISSET_ID, value);
  }

  /**
   * Same rule as getLimitRangeSize: an absent list reports size 0.
   */
  public int getRelatedUsersSize() {
    return (this.relatedUsers == null) ? 0 : this.relatedUsers.size();
  }

  public Iterator<Long> getRelatedUsersIterator() {
    return (this.relatedUsers == null) ? null : this.relatedUsers.iterator();
  }

  /**
   * Creates the list lazily. Duplicates are kept, since add on an ArrayList does no checking.
   */
  public void addToRelatedUsers(long elem) {
    if (this.relatedUsers == null) {
      this.relatedUsers = new ArrayList<Long>();
    }
    this.relatedUsers.add(elem);
  }

  /**
   * Returns the live list, as getLimitRange does.
   */
  public List<Long> getRelatedUsers() {
    return this.relatedUsers;
  }

  /**
   * No copy is made, so the struct and the caller share the same list.
   */
  public MessageStorageBean setRelatedUsers(List<Long> relatedUsers) {
    this.relatedUsers = relatedUsers;
    return this;
  }

  public void unsetRelatedUsers() {
    this.relatedUsers = null;
  }

  /** Returns true if field relatedUsers is set (has been assigned a value) and false otherwise */
  public boolean isSetRelatedUsers() {
    return this.relatedUsers != null;
  }

  public void setRelatedUsersIsSet(boolean value) {
    if (!value) {
      this.relatedUsers = null;
    }
  }

  public long getRelatedMsgID() {
    return this.relatedMsgID;
  }

  /**
   * Marks bit 8.
   */
  public MessageStorageBean setRelatedMsgID(long relatedMsgID) {
    this.relatedMsgID = relatedMsgID;
    setRelatedMsgIDIsSet(true);
    return this;
  }

  public void unsetRelatedMsgID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RELATEDMSGID_ISSET_ID);
  }

  /** Returns true if field relatedMsgID is set (has been assigned a value) and false otherwise */
  public boolean isSetRelatedMsgID() {
    return EncodingUtils.testBit(__isset_bitfield, __RELATEDMSGID_ISSET_ID);
  }

  public void setRelatedMsgIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RELATEDMSGID_ISSET_ID, value);
  }

  public long getSDKID() {
    return this.SDKID;
  }

  /**
   * Marks bit 9.
   */
  public MessageStorageBean setSDKID(long SDKID) {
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

  public byte getSetRead() {
    return this.setRead;
  }

  /**
   * Marks bit 10, the highest bit in use in the mask.
   */
  public MessageStorageBean setSetRead(byte setRead) {
    this.setRead = setRead;
    setSetReadIsSet(true);
    return this;
  }

  public void unsetSetRead() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SETREAD_ISSET_ID);
  }

  /** Returns true if field setRead is set (has been assigned a value) and false otherwise */
  public boolean isSetSetRead() {
    return EncodingUtils.testBit(__isset_bitfield, __SETREAD_ISSET_ID);
  }

  public void setSetReadIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SETREAD_ISSET_ID, value);
  }

  /**
   * Generic setter used through TBase. A null value unsets the field; anything else is cast to the
   * field's boxed type, so the wrong type, for example an Integer for SEND_USER_ID, throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SEND_USER_ID:
      if (value == null) {
        unsetSendUserID();
      } else {
        // The Long is auto-unboxed into setSendUserID's long parameter, and that setter also marks
        // the presence bit.
        setSendUserID((Long)value);
      }
      break;

    case RECE_TARGET_ID:
      if (value == null) {
        unsetReceTargetID();
      } else {
        setReceTargetID((Long)value);
      }
      break;

    case SEND_TIME:
      if (value == null) {
        unsetSendTime();
      } else {
        setSendTime((Long)value);
      }
      break;

    case MESSAGE:
      if (value == null) {
        unsetMessage();
      } else {
        setMessage((String)value);
      }
      break;

    case MESSAGE_TYPE:
      if (value == null) {
        unsetMessageType();
      } else {
        setMessageType((Byte)value);
      }
      break;

    case MESSAGE_ID:
      if (value == null) {
        unsetMessageID();
      } else {
        setMessageID((Long)value);
      }
      break;

    case FORMAT:
      if (value == null) {
        unsetFormat();
      } else {
        setFormat((String)value);
      }
      break;

    case LAST_MESSAGE_ID:
      if (value == null) {
        unsetLastMessageID();
      } else {
        setLastMessageID((Long)value);
      }
      break;

    case SENDER_SESSION_ID:
      if (value == null) {
        unsetSenderSessionID();
      } else {
        setSenderSessionID((Long)value);
      }
      break;

    case LIMIT_RANGE:
      if (value == null) {
        unsetLimitRange();
      } else {
        // The cast is unchecked, so the list's element type is not verified here; a list of
        // non-Long elements fails only when the codecs iterate it as longs.
        setLimitRange((List<Long>)value);
      }
      break;

    case MSG_PROPERTIES:
      if (value == null) {
        unsetMsgProperties();
      } else {
        setMsgProperties((String)value);
      }
      break;

    case ACTIVE_TYPE:
      if (value == null) {
        unsetActiveType();
      } else {
        setActiveType((Byte)value);
      }
      break;

    case RELATED_USERS:
      if (value == null) {
        unsetRelatedUsers();
      } else {
        setRelatedUsers((List<Long>)value);
      }
      break;

    case RELATED_MSG_ID:
      if (value == null) {
        unsetRelatedMsgID();
      } else {
        setRelatedMsgID((Long)value);
      }
      break;

    case SDKID:
      if (value == null) {
        unsetSDKID();
      } else {
        setSDKID((Long)value);
      }
      break;

    case SET_READ:
      if (value == null) {
        unsetSetRead();
      } else {
        setSetRead((Byte)value);
      }
      break;

    }
  }

  /**
   * Primitive fields come back boxed whether or not their bit is set, so an unset field yields its
   * current value, which is 0 after construction or clear. Reference fields return null when
   * absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SEND_USER_ID:
      return Long.valueOf(getSendUserID());

    case RECE_TARGET_ID:
      return Long.valueOf(getReceTargetID());

    case SEND_TIME:
      return Long.valueOf(getSendTime());

    case MESSAGE:
      return getMessage();

    case MESSAGE_TYPE:
      return Byte.valueOf(getMessageType());

    case MESSAGE_ID:
      return Long.valueOf(getMessageID());

    case FORMAT:
      return getFormat();

    case LAST_MESSAGE_ID:
      return Long.valueOf(getLastMessageID());

    case SENDER_SESSION_ID:
      return Long.valueOf(getSenderSessionID());

    case LIMIT_RANGE:
      return getLimitRange();

    case MSG_PROPERTIES:
      return getMsgProperties();

    case ACTIVE_TYPE:
      return Byte.valueOf(getActiveType());

    case RELATED_USERS:
      return getRelatedUsers();

    case RELATED_MSG_ID:
      return Long.valueOf(getRelatedMsgID());

    case SDKID:
      return Long.valueOf(getSDKID());

    case SET_READ:
      return Byte.valueOf(getSetRead());

    }
    // Reached only for a non-null field that matches no case; a null field already fails at the
    // switch with a NullPointerException.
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
    case SEND_USER_ID:
      return isSetSendUserID();
    case RECE_TARGET_ID:
      return isSetReceTargetID();
    case SEND_TIME:
      return isSetSendTime();
    case MESSAGE:
      return isSetMessage();
    case MESSAGE_TYPE:
      return isSetMessageType();
    case MESSAGE_ID:
      return isSetMessageID();
    case FORMAT:
      return isSetFormat();
    case LAST_MESSAGE_ID:
      return isSetLastMessageID();
    case SENDER_SESSION_ID:
      return isSetSenderSessionID();
    case LIMIT_RANGE:
      return isSetLimitRange();
    case MSG_PROPERTIES:
      return isSetMsgProperties();
    case ACTIVE_TYPE:
      return isSetActiveType();
    case RELATED_USERS:
      return isSetRelatedUsers();
    case RELATED_MSG_ID:
      return isSetRelatedMsgID();
    case SDKID:
      return isSetSDKID();
    case SET_READ:
      return isSetSetRead();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts any object but compares only against MessageStorageBean instances; anything else,
   * including null, is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MessageStorageBean)
      return this.equals((MessageStorageBean)that);
    return false;
  }

  /**
   * Compares fields in id order. sendUserID, receTargetID, sendTime, messageType and messageID are
   * treated as always present and compared by value even when unset; each other field must have
   * matching presence and, if present, equal values.
   */
  public boolean equals(MessageStorageBean that) {
    if (that == null)
      return false;

    // Both flags are the constant true, so the outer test always passes and the value comparison
    // alone decides.
    boolean this_present_sendUserID = true;
    boolean that_present_sendUserID = true;
    if (this_present_sendUserID || that_present_sendUserID) {
      if (!(this_present_sendUserID && that_present_sendUserID))
        return false;
      if (this.sendUserID != that.sendUserID)
        return false;
    }

    boolean this_present_receTargetID = true;
    boolean that_present_receTargetID = true;
    if (this_present_receTargetID || that_present_receTargetID) {
      if (!(this_present_receTargetID && that_present_receTargetID))
        return false;
      if (this.receTargetID != that.receTargetID)
        return false;
    }

    boolean this_present_sendTime = true;
    boolean that_present_sendTime = true;
    if (this_present_sendTime || that_present_sendTime) {
      if (!(this_present_sendTime && that_present_sendTime))
        return false;
      if (this.sendTime != that.sendTime)
        return false;
    }

    // If exactly one side has a message, the structs differ; if neither has one, the field is
    // skipped. For example, null against "" is unequal, because "" counts as present.
    boolean this_present_message = true && this.isSetMessage();
    boolean that_present_message = true && that.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message))
        return false;
      if (!this.message.equals(that.message))
        return false;
    }

    boolean this_present_messageType = true;
    boolean that_present_messageType = true;
    if (this_present_messageType || that_present_messageType) {
      if (!(this_present_messageType && that_present_messageType))
        return false;
      if (this.messageType != that.messageType)
        return false;
    }

    boolean this_present_messageID = true;
    boolean that_present_messageID = true;
    if (this_present_messageID || that_present_messageID) {
      if (!(this_present_messageID && that_present_messageID))
        return false;
      if (this.messageID != that.messageID)
        return false;
    }

    boolean this_present_format = true && this.isSetFormat();
    boolean that_present_format = true && that.isSetFormat();
    if (this_present_format || that_present_format) {
      if (!(this_present_format && that_present_format))
        return false;
      if (!this.format.equals(that.format))
        return false;
    }

    // Presence comes from bit 5, so two structs that hold different lastMessageID values but have
    // bit 5 clear on both still compare equal here.
    boolean this_present_lastMessageID = true && this.isSetLastMessageID();
    boolean that_present_lastMessageID = true && that.isSetLastMessageID();
    if (this_present_lastMessageID || that_present_lastMessageID) {
      if (!(this_present_lastMessageID && that_present_lastMessageID))
        return false;
      if (this.lastMessageID != that.lastMessageID)
        return false;
    }

    boolean this_present_senderSessionID = true && this.isSetSenderSessionID();
    boolean that_present_senderSessionID = true && that.isSetSenderSessionID();
    if (this_present_senderSessionID || that_present_senderSessionID) {
      if (!(this_present_senderSessionID && that_present_senderSessionID))
        return false;
      if (this.senderSessionID != that.senderSessionID)
        return false;
    }

    // Uses List.equals, which needs the same size and equal elements in the same order, so [1, 2]
    // and [2, 1] differ.
    boolean this_present_limitRange = true && this.isSetLimitRange();
    boolean that_present_limitRange = true && that.isSetLimitRange();
    if (this_present_limitRange || that_present_limitRange) {
      if (!(this_present_limitRange && that_present_limitRange))
        return false;
      if (!this.limitRange.equals(that.limitRange))
        return false;
    }

    boolean this_present_msgProperties = true && this.isSetMsgProperties();
    boolean that_present_msgProperties = true && that.isSetMsgProperties();
    if (this_present_msgProperties || that_present_msgProperties) {
      if (!(this_present_msgProperties && that_present_msgProperties))
        return false;
      if (!this.msgProperties.equals(that.msgProperties))
        return false;
    }

    boolean this_present_activeType = true && this.isSetActiveType();
    boolean that_present_activeType = true && that.isSetActiveType();
    if (this_present_activeType || that_present_activeType) {
      if (!(this_present_activeType && that_present_activeType))
        return false;
      if (this.activeType != that.activeType)
        return false;
    }

    boolean this_present_relatedUsers = true && this.isSetRelatedUsers();
    boolean that_present_relatedUsers = true && that.isSetRelatedUsers();
    if (this_present_relatedUsers || that_present_relatedUsers) {
      if (!(this_present_relatedUsers && that_present_relatedUsers))
        return false;
      if (!this.relatedUsers.equals(that.relatedUsers))
        return false;
    }

    boolean this_present_relatedMsgID = true && this.isSetRelatedMsgID();
    boolean that_present_relatedMsgID = true && that.isSetRelatedMsgID();
    if (this_present_relatedMsgID || that_present_relatedMsgID) {
      if (!(this_present_relatedMsgID && that_present_relatedMsgID))
        return false;
      if (this.relatedMsgID != that.relatedMsgID)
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

    boolean this_present_setRead = true && this.isSetSetRead();
    boolean that_present_setRead = true && that.isSetSetRead();
    if (this_present_setRead || that_present_setRead) {
      if (!(this_present_setRead && that_present_setRead))
        return false;
      if (this.setRead != that.setRead)
        return false;
    }

    return true;
  }

  /**
   * Hashes a list holding a presence flag followed by the value for each field in id order. A
   * field absent on a struct adds only false, while the five always-present fields always add true
   * and their value.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_sendUserID = true;
    list.add(present_sendUserID);
    // Autoboxing turns the long into a Long before it is added, so its contribution is
    // Long.hashCode.
    if (present_sendUserID)
      list.add(sendUserID);

    boolean present_receTargetID = true;
    list.add(present_receTargetID);
    if (present_receTargetID)
      list.add(receTargetID);

    boolean present_sendTime = true;
    list.add(present_sendTime);
    if (present_sendTime)
      list.add(sendTime);

    boolean present_message = true && (isSetMessage());
    list.add(present_message);
    if (present_message)
      list.add(message);

    boolean present_messageType = true;
    list.add(present_messageType);
    // messageType is boxed as a Byte, whose hash is its signed value.
    if (present_messageType)
      list.add(messageType);

    boolean present_messageID = true;
    list.add(present_messageID);
    if (present_messageID)
      list.add(messageID);

    boolean present_format = true && (isSetFormat());
    list.add(present_format);
    if (present_format)
      list.add(format);

    boolean present_lastMessageID = true && (isSetLastMessageID());
    list.add(present_lastMessageID);
    if (present_lastMessageID)
      list.add(lastMessageID);

    boolean present_senderSessionID = true && (isSetSenderSessionID());
    list.add(present_senderSessionID);
    if (present_senderSessionID)
      list.add(senderSessionID);

    boolean present_limitRange = true && (isSetLimitRange());
    list.add(present_limitRange);
    // Adds the list itself, so the hash follows its current elements; mutating it through
    // getLimitRange changes this struct's hash.
    if (present_limitRange)
      list.add(limitRange);

    boolean present_msgProperties = true && (isSetMsgProperties());
    list.add(present_msgProperties);
    if (present_msgProperties)
      list.add(msgProperties);

    boolean present_activeType = true && (isSetActiveType());
    list.add(present_activeType);
    if (present_activeType)
      list.add(activeType);

    boolean present_relatedUsers = true && (isSetRelatedUsers());
    list.add(present_relatedUsers);
    if (present_relatedUsers)
      list.add(relatedUsers);

    boolean present_relatedMsgID = true && (isSetRelatedMsgID());
    list.add(present_relatedMsgID);
    if (present_relatedMsgID)
      list.add(relatedMsgID);

    boolean present_SDKID = true && (isSetSDKID());
    list.add(present_SDKID);
    if (present_SDKID)
      list.add(SDKID);

    boolean present_setRead = true && (isSetSetRead());
    list.add(present_setRead);
    if (present_setRead)
      list.add(setRead);

    // List.hashCode folds the element hashes as 31 * h + e in order, so the fixed field order
    // above is part of the result.
    return list.hashCode();
  }

  /**
   * Orders structs field by field in id order. For each field, unset sorts before set, and values
   * are compared only when both sides are set; the first difference decides.
   */
  @Override
  public int compareTo(MessageStorageBean other) {
    // Differs only when a subclass is involved; in that case the class names decide the order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so if this side is unset and the other is set, the
    // result is negative.
    lastComparison = Boolean.valueOf(isSetSendUserID()).compareTo(other.isSetSendUserID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Testing this side alone is enough, since presence on both sides was just found equal.
    if (isSetSendUserID()) {
      lastComparison = TBaseHelper.compareTo(this.sendUserID, other.sendUserID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceTargetID()).compareTo(other.isSetReceTargetID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceTargetID()) {
      lastComparison = TBaseHelper.compareTo(this.receTargetID, other.receTargetID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSendTime()).compareTo(other.isSetSendTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendTime()) {
      lastComparison = TBaseHelper.compareTo(this.sendTime, other.sendTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(other.isSetMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      lastComparison = TBaseHelper.compareTo(this.message, other.message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageType()).compareTo(other.isSetMessageType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageType()) {
      // Bytes compare as signed values, so -1 sorts before 1.
      lastComparison = TBaseHelper.compareTo(this.messageType, other.messageType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageID()).compareTo(other.isSetMessageID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageID()) {
      lastComparison = TBaseHelper.compareTo(this.messageID, other.messageID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFormat()).compareTo(other.isSetFormat());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFormat()) {
      lastComparison = TBaseHelper.compareTo(this.format, other.format);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastMessageID()).compareTo(other.isSetLastMessageID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastMessageID()) {
      lastComparison = TBaseHelper.compareTo(this.lastMessageID, other.lastMessageID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSenderSessionID()).compareTo(other.isSetSenderSessionID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSenderSessionID()) {
      lastComparison = TBaseHelper.compareTo(this.senderSessionID, other.senderSessionID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLimitRange()).compareTo(other.isSetLimitRange());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLimitRange()) {
      // TBaseHelper compares lists by size first and then element by element, so [9] sorts before
      // [1, 2] because the shorter list wins.
      lastComparison = TBaseHelper.compareTo(this.limitRange, other.limitRange);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMsgProperties()).compareTo(other.isSetMsgProperties());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMsgProperties()) {
      lastComparison = TBaseHelper.compareTo(this.msgProperties, other.msgProperties);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActiveType()).compareTo(other.isSetActiveType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActiveType()) {
      lastComparison = TBaseHelper.compareTo(this.activeType, other.activeType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelatedUsers()).compareTo(other.isSetRelatedUsers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelatedUsers()) {
      lastComparison = TBaseHelper.compareTo(this.relatedUsers, other.relatedUsers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelatedMsgID()).compareTo(other.isSetRelatedMsgID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelatedMsgID()) {
      lastComparison = TBaseHelper.compareTo(this.relatedMsgID, other.relatedMsgID);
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
    lastComparison = Boolean.valueOf(isSetSetRead()).compareTo(other.isSetSetRead());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSetRead()) {
      lastComparison = TBaseHelper.compareTo(this.setRead, other.setRead);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means no field differed in presence or, where present, in value.
    return 0;
  }

  /**
   * Delegates to _Fields.findByThriftId, so an unknown id such as 5 yields null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches on the protocol's scheme class: TTupleProtocol reports TupleScheme, and the base
   * TProtocol reports StandardScheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same dispatch as read. Writer and reader must use the same scheme, because the tuple
   * layout carries no field ids or types.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints sendUserID, receTargetID, sendTime, messageType, messageID and format always, and every
   * other field only when present. For example: MessageStorageBean(sendUserID:1, receTargetID:2,
   * sendTime:3, messageType:0, messageID:4, format:null).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MessageStorageBean(");
    boolean first = true;

    sb.append("sendUserID:");
    sb.append(this.sendUserID);
    // first turns false after the opening field, so every later field is preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("receTargetID:");
    sb.append(this.receTargetID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("sendTime:");
    sb.append(this.sendTime);
    first = false;
    if (isSetMessage()) {
      if (!first) sb.append(", ");
      sb.append("message:");
      if (this.message == null) {
        sb.append("null");
      } else {
        sb.append(this.message);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("messageType:");
    sb.append(this.messageType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("messageID:");
    sb.append(this.messageID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("format:");
    // format is printed even when absent, as the text null.
    if (this.format == null) {
      sb.append("null");
    } else {
      sb.append(this.format);
    }
    first = false;
    if (isSetLastMessageID()) {
      if (!first) sb.append(", ");
      sb.append("lastMessageID:");
      sb.append(this.lastMessageID);
      first = false;
    }
    if (isSetSenderSessionID()) {
      if (!first) sb.append(", ");
      sb.append("senderSessionID:");
      sb.append(this.senderSessionID);
      first = false;
    }
    if (isSetLimitRange()) {
      if (!first) sb.append(", ");
      sb.append("limitRange:");
      if (this.limitRange == null) {
        sb.append("null");
      } else {
        sb.append(this.limitRange);
      }
      first = false;
    }
    if (isSetMsgProperties()) {
      if (!first) sb.append(", ");
      sb.append("msgProperties:");
      if (this.msgProperties == null) {
        sb.append("null");
      } else {
        sb.append(this.msgProperties);
      }
      first = false;
    }
    if (isSetActiveType()) {
      if (!first) sb.append(", ");
      sb.append("activeType:");
      sb.append(this.activeType);
      first = false;
    }
    if (isSetRelatedUsers()) {
      if (!first) sb.append(", ");
      sb.append("relatedUsers:");
      if (this.relatedUsers == null) {
        sb.append("null");
      } else {
        sb.append(this.relatedUsers);
      }
      first = false;
    }
    if (isSetRelatedMsgID()) {
      if (!first) sb.append(", ");
      sb.append("relatedMsgID:");
      sb.append(this.relatedMsgID);
      first = false;
    }
    if (isSetSDKID()) {
      if (!first) sb.append(", ");
      sb.append("SDKID:");
      sb.append(this.SDKID);
      first = false;
    }
    if (isSetSetRead()) {
      if (!first) sb.append(", ");
      sb.append("setRead:");
      sb.append(this.setRead);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * There is nothing to check, as no field is REQUIRED in metaDataMap; the standard scheme calls
   * this after reading and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct with TCompactProtocol over the object stream instead of
   * default field serialization. That protocol uses the standard scheme, so field ids and types
   * are included.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Wraps the TException so the failure fits the IOException contract of writeObject.
      throw new IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote, through the same compact protocol and standard scheme.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization bypasses the constructors, so reset the isset flags here
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme on every getScheme call; the scheme keeps no state between
   * calls.
   */
  private static class MessageStorageBeanStandardSchemeFactory implements SchemeFactory {
    public MessageStorageBeanStandardScheme getScheme() {
      return new MessageStorageBeanStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field is preceded by its id and type, and the struct ends with a STOP
   * marker, so a reader can skip ids it does not know and accept fields in any order.
   */
  private static class MessageStorageBeanStandardScheme extends StandardScheme<MessageStorageBean> {

    /**
     * Reads into the given struct without clearing it first, so fields absent from the stream keep
     * whatever the struct already held.
     */
    public void read(TProtocol iprot, MessageStorageBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // The loop ends only at the STOP field; every other field passes through the id switch.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SEND_USER_ID
            // A wire type that doesn't match the expected type for the id is skipped rather than
            // rejected, which leaves the field as it was.
            if (schemeField.type == TType.I64) {
              struct.sendUserID = iprot.readI64();
              struct.setSendUserIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // RECE_TARGET_ID
            if (schemeField.type == TType.I64) {
              struct.receTargetID = iprot.readI64();
              struct.setReceTargetIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SEND_TIME
            if (schemeField.type == TType.I64) {
              struct.sendTime = iprot.readI64();
              struct.setSendTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // MESSAGE
            if (schemeField.type == TType.STRING) {
              struct.message = iprot.readString();
              // This call changes nothing, because presence already follows from the non-null
              // string just read.
              struct.setMessageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MESSAGE_TYPE
            if (schemeField.type == TType.BYTE) {
              struct.messageType = iprot.readByte();
              struct.setMessageTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MESSAGE_ID
            if (schemeField.type == TType.I64) {
              struct.messageID = iprot.readI64();
              struct.setMessageIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // FORMAT
            if (schemeField.type == TType.STRING) {
              struct.format = iprot.readString();
              struct.setFormatIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // LAST_MESSAGE_ID
            if (schemeField.type == TType.I64) {
              struct.lastMessageID = iprot.readI64();
              struct.setLastMessageIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SENDER_SESSION_ID
            if (schemeField.type == TType.I64) {
              struct.senderSessionID = iprot.readI64();
              struct.setSenderSessionIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // LIMIT_RANGE
            if (schemeField.type == TType.LIST) {
              {
                // The list header supplies the element count, which presizes the ArrayList before
                // the elements are read.
                TList _list72 = iprot.readListBegin();
                struct.limitRange = new ArrayList<Long>(_list72.size);
                for (int _i74 = 0; _i74 < _list72.size; ++_i74)
                {
                  long _elem73;
                  // Elements are read as I64 one by one, so the list keeps wire order, duplicates
                  // included.
                  _elem73 = iprot.readI64();
                  struct.limitRange.add(_elem73);
                }
                iprot.readListEnd();
              }
              // The list has no isset bit, so this call leaves presence to the non-null list just
              // built.
              struct.setLimitRangeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // MSG_PROPERTIES
            if (schemeField.type == TType.STRING) {
              struct.msgProperties = iprot.readString();
              struct.setMsgPropertiesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // ACTIVE_TYPE
            if (schemeField.type == TType.BYTE) {
              struct.activeType = iprot.readByte();
              struct.setActiveTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // RELATED_USERS
            if (schemeField.type == TType.LIST) {
              {
                TList _list75 = iprot.readListBegin();
                // relatedUsers is read the same way as limitRange: count from the header, then
                // that many I64 values.
                struct.relatedUsers = new ArrayList<Long>(_list75.size);
                for (int _i77 = 0; _i77 < _list75.size; ++_i77)
                {
                  long _elem76;
                  _elem76 = iprot.readI64();
                  struct.relatedUsers.add(_elem76);
                }
                iprot.readListEnd();
              }
              struct.setRelatedUsersIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // RELATED_MSG_ID
            if (schemeField.type == TType.I64) {
              struct.relatedMsgID = iprot.readI64();
              struct.setRelatedMsgIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // SDKID
            if (schemeField.type == TType.I64) {
              struct.SDKID = iprot.readI64();
              struct.setSDKIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // SET_READ
            if (schemeField.type == TType.BYTE) {
              struct.setRead = iprot.readByte();
              struct.setSetReadIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, such as 5 or anything above 17, are skipped whole using the type they
          // declare.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd pairs with readFieldBegin even after a skip, as the protocol expects.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Writes fields in ascending id order. The five DEFAULT primitives are written whatever their
     * bits say, format only when non-null, and each optional field only when present.
     */
    public void write(TProtocol oprot, MessageStorageBean struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // sendUserID is written even after unsetSendUserID, carrying its current value.
      oprot.writeFieldBegin(SEND_USER_ID_FIELD_DESC);
      oprot.writeI64(struct.sendUserID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(RECE_TARGET_ID_FIELD_DESC);
      oprot.writeI64(struct.receTargetID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SEND_TIME_FIELD_DESC);
      oprot.writeI64(struct.sendTime);
      oprot.writeFieldEnd();
      // The null check and isSetMessage test the same condition, since message's presence is being
      // non-null.
      if (struct.message != null) {
        if (struct.isSetMessage()) {
          oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
          oprot.writeString(struct.message);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldBegin(MESSAGE_TYPE_FIELD_DESC);
      oprot.writeByte(struct.messageType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MESSAGE_ID_FIELD_DESC);
      oprot.writeI64(struct.messageID);
      oprot.writeFieldEnd();
      if (struct.format != null) {
        oprot.writeFieldBegin(FORMAT_FIELD_DESC);
        oprot.writeString(struct.format);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLastMessageID()) {
        oprot.writeFieldBegin(LAST_MESSAGE_ID_FIELD_DESC);
        oprot.writeI64(struct.lastMessageID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSenderSessionID()) {
        oprot.writeFieldBegin(SENDER_SESSION_ID_FIELD_DESC);
        oprot.writeI64(struct.senderSessionID);
        oprot.writeFieldEnd();
      }
      if (struct.limitRange != null) {
        if (struct.isSetLimitRange()) {
          oprot.writeFieldBegin(LIMIT_RANGE_FIELD_DESC);
          {
            // The list header records I64 elements and the current size, and each element is then
            // unboxed to long and written.
            oprot.writeListBegin(new TList(TType.I64, struct.limitRange.size()));
            for (long _iter78 : struct.limitRange)
            {
              oprot.writeI64(_iter78);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.msgProperties != null) {
        if (struct.isSetMsgProperties()) {
          oprot.writeFieldBegin(MSG_PROPERTIES_FIELD_DESC);
          oprot.writeString(struct.msgProperties);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetActiveType()) {
        oprot.writeFieldBegin(ACTIVE_TYPE_FIELD_DESC);
        oprot.writeByte(struct.activeType);
        oprot.writeFieldEnd();
      }
      if (struct.relatedUsers != null) {
        if (struct.isSetRelatedUsers()) {
          oprot.writeFieldBegin(RELATED_USERS_FIELD_DESC);
          {
            // Same layout as limitRange: an I64 list header with the current size, then each
            // element.
            oprot.writeListBegin(new TList(TType.I64, struct.relatedUsers.size()));
            for (long _iter79 : struct.relatedUsers)
            {
              oprot.writeI64(_iter79);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetRelatedMsgID()) {
        oprot.writeFieldBegin(RELATED_MSG_ID_FIELD_DESC);
        oprot.writeI64(struct.relatedMsgID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSDKID()) {
        oprot.writeFieldBegin(SDKID_FIELD_DESC);
        oprot.writeI64(struct.SDKID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSetRead()) {
        oprot.writeFieldBegin(SET_READ_FIELD_DESC);
        oprot.writeByte(struct.setRead);
        oprot.writeFieldEnd();
      }
      // The STOP marker tells the reader's loop where the struct ends.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Plays the same role as the standard factory, but for protocols that report TupleScheme.
   */
  private static class MessageStorageBeanTupleSchemeFactory implements SchemeFactory {
    public MessageStorageBeanTupleScheme getScheme() {
      return new MessageStorageBeanTupleScheme();
    }
  }

  /**
   * Compact untagged encoding: a 16-bit presence mask followed by the present values in a fixed
   * order, with no field ids or types. Both ends therefore need this exact field list and order.
   */
  private static class MessageStorageBeanTupleScheme extends TupleScheme<MessageStorageBean> {

    @Override
    public void write(TProtocol prot, MessageStorageBean struct) throws TException {
      // The cast holds because read and write reach this scheme only for protocols whose scheme is
      // TupleScheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set when the i-th field in id order is present: sendUserID is bit 0, messageType
      // (id 6) bit 4, and setRead (id 17) bit 15. A struct from the six-argument constructor with
      // non-null format sets bits 0 to 2 and 4 to 6.
      BitSet optionals = new BitSet();
      if (struct.isSetSendUserID()) {
        optionals.set(0);
      }
      if (struct.isSetReceTargetID()) {
        optionals.set(1);
      }
      if (struct.isSetSendTime()) {
        optionals.set(2);
      }
      if (struct.isSetMessage()) {
        optionals.set(3);
      }
      if (struct.isSetMessageType()) {
        optionals.set(4);
      }
      if (struct.isSetMessageID()) {
        optionals.set(5);
      }
      if (struct.isSetFormat()) {
        optionals.set(6);
      }
      if (struct.isSetLastMessageID()) {
        optionals.set(7);
      }
      if (struct.isSetSenderSessionID()) {
        optionals.set(8);
      }
      if (struct.isSetLimitRange()) {
        optionals.set(9);
      }
      if (struct.isSetMsgProperties()) {
        optionals.set(10);
      }
      if (struct.isSetActiveType()) {
        optionals.set(11);
      }
      if (struct.isSetRelatedUsers()) {
        optionals.set(12);
      }
      if (struct.isSetRelatedMsgID()) {
        optionals.set(13);
      }
      if (struct.isSetSDKID()) {
        optionals.set(14);
      }
      if (struct.isSetSetRead()) {
        optionals.set(15);
      }
      // The mask is written as exactly 16 bits, one per field, which TTupleProtocol packs into two
      // bytes.
      oprot.writeBitSet(optionals, 16);
      // Unlike the standard scheme, unset primitives are left out here, so a value left behind by
      // unsetSendUserID is not sent.
      if (struct.isSetSendUserID()) {
        oprot.writeI64(struct.sendUserID);
      }
      if (struct.isSetReceTargetID()) {
        oprot.writeI64(struct.receTargetID);
      }
      if (struct.isSetSendTime()) {
        oprot.writeI64(struct.sendTime);
      }
      if (struct.isSetMessage()) {
        oprot.writeString(struct.message);
      }
      if (struct.isSetMessageType()) {
        oprot.writeByte(struct.messageType);
      }
      if (struct.isSetMessageID()) {
        oprot.writeI64(struct.messageID);
      }
      if (struct.isSetFormat()) {
        oprot.writeString(struct.format);
      }
      if (struct.isSetLastMessageID()) {
        oprot.writeI64(struct.lastMessageID);
      }
      if (struct.isSetSenderSessionID()) {
        oprot.writeI64(struct.senderSessionID);
      }
      if (struct.isSetLimitRange()) {
        {
          // A list carries only an I32 count before its elements; no element type is written.
          oprot.writeI32(struct.limitRange.size());
          for (long _iter80 : struct.limitRange)
          {
            oprot.writeI64(_iter80);
          }
        }
      }
      if (struct.isSetMsgProperties()) {
        oprot.writeString(struct.msgProperties);
      }
      if (struct.isSetActiveType()) {
        oprot.writeByte(struct.activeType);
      }
      if (struct.isSetRelatedUsers()) {
        {
          // Same count-then-elements layout as limitRange.
          oprot.writeI32(struct.relatedUsers.size());
          for (long _iter81 : struct.relatedUsers)
          {
            oprot.writeI64(_iter81);
          }
        }
      }
      if (struct.isSetRelatedMsgID()) {
        oprot.writeI64(struct.relatedMsgID);
      }
      if (struct.isSetSDKID()) {
        oprot.writeI64(struct.SDKID);
      }
      if (struct.isSetSetRead()) {
        oprot.writeByte(struct.setRead);
      }
    }

    /**
     * Must mirror write exactly: the mask is read first, then each flagged value in the same order
     * and with the same types.
     */
    @Override
    public void read(TProtocol prot, MessageStorageBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reading 16 bits consumes the two mask bytes; any bit left clear leaves that field in
      // struct as it was.
      BitSet incoming = iprot.readBitSet(16);
      if (incoming.get(0)) {
        struct.sendUserID = iprot.readI64();
        struct.setSendUserIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.receTargetID = iprot.readI64();
        struct.setReceTargetIDIsSet(true);
      }
      if (incoming.get(2)) {
        struct.sendTime = iprot.readI64();
        struct.setSendTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.message = iprot.readString();
        struct.setMessageIsSet(true);
      }
      if (incoming.get(4)) {
        struct.messageType = iprot.readByte();
        struct.setMessageTypeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.messageID = iprot.readI64();
        struct.setMessageIDIsSet(true);
      }
      if (incoming.get(6)) {
        struct.format = iprot.readString();
        struct.setFormatIsSet(true);
      }
      if (incoming.get(7)) {
        struct.lastMessageID = iprot.readI64();
        struct.setLastMessageIDIsSet(true);
      }
      if (incoming.get(8)) {
        struct.senderSessionID = iprot.readI64();
        struct.setSenderSessionIDIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // A TList is built from the count alone so the loop can use its size; the elements are
          // read as I64 without any type on the wire.
          TList _list82 = new TList(TType.I64, iprot.readI32());
          struct.limitRange = new ArrayList<Long>(_list82.size);
          for (int _i84 = 0; _i84 < _list82.size; ++_i84)
          {
            long _elem83;
            _elem83 = iprot.readI64();
            struct.limitRange.add(_elem83);
          }
        }
        struct.setLimitRangeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.msgProperties = iprot.readString();
        struct.setMsgPropertiesIsSet(true);
      }
      if (incoming.get(11)) {
        struct.activeType = iprot.readByte();
        struct.setActiveTypeIsSet(true);
      }
      if (incoming.get(12)) {
        {
          // relatedUsers uses the same count-then-elements layout as limitRange above.
          TList _list85 = new TList(TType.I64, iprot.readI32());
          struct.relatedUsers = new ArrayList<Long>(_list85.size);
          for (int _i87 = 0; _i87 < _list85.size; ++_i87)
          {
            long _elem86;
            _elem86 = iprot.readI64();
            struct.relatedUsers.add(_elem86);
          }
        }
        struct.setRelatedUsersIsSet(true);
      }
      if (incoming.get(13)) {
        struct.relatedMsgID = iprot.readI64();
        struct.setRelatedMsgIDIsSet(true);
      }
      if (incoming.get(14)) {
        struct.SDKID = iprot.readI64();
        struct.setSDKIDIsSet(true);
      }
      // Bit 15 is the last flag and matches setRead, the last value the writer emits.
      if (incoming.get(15)) {
        struct.setRead = iprot.readByte();
        struct.setSetReadIsSet(true);
      }
    }
  }

}
