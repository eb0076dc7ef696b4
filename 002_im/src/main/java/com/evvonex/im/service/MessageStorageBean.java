/*
 * Defines a Thrift struct that carries one stored message record: sender, receiving target, send
 * time, text, type, IDs, format, paging range, properties, related users and a few flags. Each
 * primitive member has a bit in one short bitfield that records whether it was assigned, while the
 * String and List members count as present whenever they are non-null. The accessors, equals,
 * hashCode, compareTo and toString all consult that presence state. read and write pick a codec
 * from the schemes map according to the protocol's scheme. The field-tagged standard codec and the
 * positional tuple codec must each agree with their own counterpart on the other side of the wire.
 * Java serialization is routed through the same write/read path using the compact protocol.
 */
package com.evvonex.im.service;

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
 * Members are public, so callers may assign them directly, but only the setters and codecs keep
 * the presence bits in step with the values; equality, ordering and both codecs rely on those
 * bits.
 */
public class MessageStorageBean implements TBase<MessageStorageBean, MessageStorageBean._Fields>, Serializable, Cloneable, Comparable<MessageStorageBean> {
    /**
     * Struct header passed to writeStructBegin by the standard codec; protocols that record names
     * use it, others may ignore it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("MessageStorageBean");

    /**
     * Each descriptor pairs a wire name, a type code and a field id. The type codes match the
     * TType constants the read path checks: 10 for I64, 11 for STRING, 3 for BYTE and 15 for LIST.
     * The ids here must stay identical to those in _Fields and in both read switches.
     */
    private static final TField SEND_USER_ID_FIELD_DESC = new TField("sendUserID", (byte)10, (short)1);
    private static final TField RECE_TARGET_ID_FIELD_DESC = new TField("receTargetID", (byte)10, (short)2);
    private static final TField SEND_TIME_FIELD_DESC = new TField("sendTime", (byte)10, (short)3);
    private static final TField MESSAGE_FIELD_DESC = new TField("message", (byte)11, (short)4);
    /**
     * Field id 5 is not assigned anywhere in this struct, so a field 5 arriving on the wire falls
     * into the read loop's default branch and is skipped.
     */
    private static final TField MESSAGE_TYPE_FIELD_DESC = new TField("messageType", (byte)3, (short)6);
    private static final TField MESSAGE_ID_FIELD_DESC = new TField("messageID", (byte)10, (short)7);
    private static final TField FORMAT_FIELD_DESC = new TField("format", (byte)11, (short)8);
    private static final TField LAST_MESSAGE_ID_FIELD_DESC = new TField("lastMessageID", (byte)10, (short)9);
    private static final TField SENDER_SESSION_ID_FIELD_DESC = new TField("senderSessionID", (byte)10, (short)10);
    private static final TField LIMIT_RANGE_FIELD_DESC = new TField("limitRange", (byte)15, (short)11);
    private static final TField MSG_PROPERTIES_FIELD_DESC = new TField("msgProperties", (byte)11, (short)12);
    private static final TField ACTIVE_TYPE_FIELD_DESC = new TField("activeType", (byte)3, (short)13);
    private static final TField RELATED_USERS_FIELD_DESC = new TField("relatedUsers", (byte)15, (short)14);
    private static final TField RELATED_MSG_ID_FIELD_DESC = new TField("relatedMsgID", (byte)10, (short)15);
    private static final TField SDKID_FIELD_DESC = new TField("SDKID", (byte)10, (short)16);
    private static final TField SET_READ_FIELD_DESC = new TField("setRead", (byte)3, (short)17);

    /**
     * Maps the scheme class a protocol reports through getScheme() to the factory for the matching
     * codec. Only the standard and tuple classes are registered, so read and write can only
     * dispatch to one of these two codecs.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new MessageStorageBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MessageStorageBeanTupleSchemeFactory());
    }

    /**
     * Direct assignment does not touch the presence bit: after bean.sendUserID = 5 on a fresh
     * object, isSetSendUserID() is still false. The tuple codec would then omit the value, while
     * the standard codec writes it anyway.
     */
    public long sendUserID;
    public long receTargetID;
    public long sendTime;
    /**
     * Presence of this and the other String and List members is simply "non-null"; there is no bit
     * for them in __isset_bitfield.
     */
    public String message;
    public byte messageType;
    public long messageID;
    public String format;
    public long lastMessageID;
    public long senderSessionID;
    /**
     * Holds whatever list reference it was given, so lists passed to setLimitRange or
     * setFieldValue stay shared with the caller.
     */
    public List<Long> limitRange;
    public String msgProperties;
    public byte activeType;
    public List<Long> relatedUsers;
    public long relatedMsgID;
    public long SDKID;
    public byte setRead;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant binds a wire id to the field name; findByThriftId, the metadata map and
         * the descriptors above must all use the same pairs.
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
         * Name-to-constant index filled once when the enum class initialises, so findByName is a
         * single hash lookup. Names are case-sensitive, for example "SDKID" and not "sdkid".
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
            // A plain switch keeps id lookup constant-time. Ids outside 1 to 4 and 6 to 17,
            // including 5, 0 and negatives, yield null rather than an error.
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
            // Wraps the lenient lookup for callers that treat an unknown id as a programming
            // error; for example, fieldId 5 produces "Field 5 doesn't exist!".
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

        /**
         * Short wire id as written in field headers; getThriftFieldId exposes it for the
         * TFieldIdEnum contract.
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
     * Bit positions inside __isset_bitfield for the eleven primitive members, numbered 0 to 10.
     * These numbers are independent of the wire ids and of the tuple codec's bit order; for
     * example, messageType is bit 3 here, while the tuple codec uses bit 4 for it.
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
     * Presence bits for all primitive members, manipulated only through EncodingUtils. Eleven of
     * its sixteen bits are in use. After the six-argument constructor, bits 0 to 4 are set, giving
     * 1+2+4+8+16 = 31.
     */
    private short __isset_bitfield = 0;
    /**
     * Lists the fields whose metadata below carries requirement code 2. message is included, while
     * format, with requirement code 3, is not.
     */
    private static final _Fields optionals[] = {_Fields.MESSAGE,_Fields.LAST_MESSAGE_ID,_Fields.SENDER_SESSION_ID,_Fields.LIMIT_RANGE,_Fields.MSG_PROPERTIES,_Fields.ACTIVE_TYPE,_Fields.RELATED_USERS,_Fields.RELATED_MSG_ID,_Fields.SDKID,_Fields.SET_READ};
    /**
     * Read-only per-field metadata, keyed in enum order, giving each field's name, requirement
     * code and value type.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // The second FieldMetaData argument is Thrift's requirement type. Code 3 marks the
        // default-requirement fields (the first three, messageType, messageID and format), and
        // code 2 marks the optional ones.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.SEND_USER_ID, new FieldMetaData("sendUserID", (byte)3,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.RECE_TARGET_ID, new FieldMetaData("receTargetID", (byte)3,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.SEND_TIME, new FieldMetaData("sendTime", (byte)3,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.MESSAGE_TYPE, new FieldMetaData("messageType", (byte)3,
                new FieldValueMetaData((byte)3)));
        tmpMap.put(_Fields.MESSAGE_ID, new FieldMetaData("messageID", (byte)3,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.FORMAT, new FieldMetaData("format", (byte)3,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.LAST_MESSAGE_ID, new FieldMetaData("lastMessageID", (byte)2,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.SENDER_SESSION_ID, new FieldMetaData("senderSessionID", (byte)2,
                new FieldValueMetaData((byte)10)));
        // The two list fields are described as LIST (15) whose elements are I64 (10), matching how
        // both codecs encode them.
        tmpMap.put(_Fields.LIMIT_RANGE, new FieldMetaData("limitRange", (byte)2,
                new ListMetaData((byte)15,
                        new FieldValueMetaData((byte)10))));
        tmpMap.put(_Fields.MSG_PROPERTIES, new FieldMetaData("msgProperties", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.ACTIVE_TYPE, new FieldMetaData("activeType", (byte)2,
                new FieldValueMetaData((byte)3)));
        tmpMap.put(_Fields.RELATED_USERS, new FieldMetaData("relatedUsers", (byte)2,
                new ListMetaData((byte)15,
                        new FieldValueMetaData((byte)10))));
        tmpMap.put(_Fields.RELATED_MSG_ID, new FieldMetaData("relatedMsgID", (byte)2,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", (byte)2,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.SET_READ, new FieldMetaData("setRead", (byte)2,
                new FieldValueMetaData((byte)3)));
        // The map is frozen before it is published, so neither the public field nor the global
        // registry can be altered afterwards.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata in Thrift's process-wide table, so
        // FieldMetaData.getStructMetaDataMap(MessageStorageBean.class) returns this same map.
        FieldMetaData.addStructMetaDataMap(MessageStorageBean.class, metaDataMap);
    }

    /**
     * Leaves every presence bit at 0 and every object member null, so an instance built here
     * reports no field as set.
     */
    public MessageStorageBean() {
    }

    /**
     * Assigns the five default-requirement primitives and marks each one set, then stores format.
     * format gets no bit call, because a non-null argument already counts as present and a null
     * one as absent.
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
        this.format = format;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MessageStorageBean(MessageStorageBean other) {
        // Copying the whole bitfield first carries over the presence state of all eleven
        // primitives in one step; the primitive values are then copied unconditionally, set or
        // not.
        __isset_bitfield = other.__isset_bitfield;
        this.sendUserID = other.sendUserID;
        this.receTargetID = other.receTargetID;
        this.sendTime = other.sendTime;
        // Strings are shared rather than duplicated, which is enough because String is immutable.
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
            // The list gets a fresh ArrayList, so later adds or removes on either object do not
            // affect the other. The Long elements themselves are immutable, so sharing them is
            // harmless.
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
     * Fulfils TBase's copy contract by delegating to the copying constructor, so its rules on
     * lists and strings apply here too.
     */
    public MessageStorageBean deepCopy() {
        return new MessageStorageBean(this);
    }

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

    @SuppressWarnings("all")
    public long getSendUserID() {
        return this.sendUserID;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setSendUserID(long sendUserID) {
        this.sendUserID = sendUserID;
        setSendUserIDIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the stored number stays in place, so getSendUserID still
     * returns it and the standard codec, which writes this field regardless of its bit, still
     * emits it.
     */
    public void unsetSendUserID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SENDUSERID_ISSET_ID);
    }

    /** Returns true if field sendUserID is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetSendUserID() {
        // Reads bit 0 of the bitfield; this is the test that compareTo, toString's callers and the
        // tuple codec use to decide presence.
        return EncodingUtils.testBit(__isset_bitfield, __SENDUSERID_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setSendUserIDIsSet(boolean value) {
        // Unlike the setter, this changes only the bit. Passing true marks whatever value is
        // currently held as set, including a leftover 0.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDUSERID_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public long getReceTargetID() {
        return this.receTargetID;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setReceTargetID(long receTargetID) {
        this.receTargetID = receTargetID;
        setReceTargetIDIsSet(true);
        return this;
    }

    public void unsetReceTargetID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECETARGETID_ISSET_ID);
    }

    /** Returns true if field receTargetID is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetReceTargetID() {
        return EncodingUtils.testBit(__isset_bitfield, __RECETARGETID_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setReceTargetIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECETARGETID_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public long getSendTime() {
        return this.sendTime;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setSendTime(long sendTime) {
        this.sendTime = sendTime;
        setSendTimeIsSet(true);
        return this;
    }

    public void unsetSendTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SENDTIME_ISSET_ID);
    }

    /** Returns true if field sendTime is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetSendTime() {
        return EncodingUtils.testBit(__isset_bitfield, __SENDTIME_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setSendTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDTIME_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public String getMessage() {
        return this.message;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public void unsetMessage() {
        this.message = null;
    }

    /** Returns true if field message is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetMessage() {
        return this.message != null;
    }

    /**
     * Only false has an effect, nulling the value; true cannot make a null string present, so the
     * codecs call it after assigning a non-null value purely for uniformity.
     */
    @SuppressWarnings("all")
    public void setMessageIsSet(boolean value) {
        if (!value) {
            this.message = null;
        }
    }

    @SuppressWarnings("all")
    public byte getMessageType() {
        return this.messageType;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setMessageType(byte messageType) {
        this.messageType = messageType;
        setMessageTypeIsSet(true);
        return this;
    }

    /**
     * Like the other primitive unset methods, this leaves messageType's last value in the member
     * while reporting it as unset.
     */
    public void unsetMessageType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MESSAGETYPE_ISSET_ID);
    }

    /** Returns true if field messageType is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetMessageType() {
        return EncodingUtils.testBit(__isset_bitfield, __MESSAGETYPE_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setMessageTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MESSAGETYPE_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public long getMessageID() {
        return this.messageID;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setMessageID(long messageID) {
        this.messageID = messageID;
        setMessageIDIsSet(true);
        return this;
    }

    public void unsetMessageID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MESSAGEID_ISSET_ID);
    }

    /** Returns true if field messageID is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetMessageID() {
        return EncodingUtils.testBit(__isset_bitfield, __MESSAGEID_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setMessageIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MESSAGEID_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public String getFormat() {
        return this.format;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setFormat(String format) {
        // A null format here makes the field absent: the standard codec skips it and toString
        // prints "format:null".
        this.format = format;
        return this;
    }

    public void unsetFormat() {
        this.format = null;
    }

    /** Returns true if field format is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetFormat() {
        return this.format != null;
    }

    @SuppressWarnings("all")
    public void setFormatIsSet(boolean value) {
        if (!value) {
            this.format = null;
        }
    }

    @SuppressWarnings("all")
    public long getLastMessageID() {
        return this.lastMessageID;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setLastMessageID(long lastMessageID) {
        this.lastMessageID = lastMessageID;
        setLastMessageIDIsSet(true);
        return this;
    }

    public void unsetLastMessageID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTMESSAGEID_ISSET_ID);
    }

    /** Returns true if field lastMessageID is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetLastMessageID() {
        return EncodingUtils.testBit(__isset_bitfield, __LASTMESSAGEID_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setLastMessageIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTMESSAGEID_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public long getSenderSessionID() {
        return this.senderSessionID;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setSenderSessionID(long senderSessionID) {
        this.senderSessionID = senderSessionID;
        setSenderSessionIDIsSet(true);
        return this;
    }

    public void unsetSenderSessionID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SENDERSESSIONID_ISSET_ID);
    }

    /** Returns true if field senderSessionID is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetSenderSessionID() {
        return EncodingUtils.testBit(__isset_bitfield, __SENDERSESSIONID_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setSenderSessionIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDERSESSIONID_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public int getLimitRangeSize() {
        return (this.limitRange == null) ? 0 : this.limitRange.size();
    }

    @SuppressWarnings("all")
    public Iterator<Long> getLimitRangeIterator() {
        // Returns null rather than an empty iterator when the list is absent, so callers must
        // check before iterating.
        return (this.limitRange == null) ? null : this.limitRange.iterator();
    }

    @SuppressWarnings("all")
    public void addToLimitRange(long elem) {
        if (this.limitRange == null) {
            this.limitRange = new ArrayList<Long>();
        }
        this.limitRange.add(elem);
    }

    @SuppressWarnings("all")
    public List<Long> getLimitRange() {
        return this.limitRange;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setLimitRange(List<Long> limitRange) {
        this.limitRange = limitRange;
        return this;
    }

    public void unsetLimitRange() {
        this.limitRange = null;
    }

    /** Returns true if field limitRange is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetLimitRange() {
        return this.limitRange != null;
    }

    @SuppressWarnings("all")
    public void setLimitRangeIsSet(boolean value) {
        if (!value) {
            this.limitRange = null;
        }
    }

    @SuppressWarnings("all")
    public String getMsgProperties() {
        return this.msgProperties;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setMsgProperties(String msgProperties) {
        this.msgProperties = msgProperties;
        return this;
    }

    public void unsetMsgProperties() {
        this.msgProperties = null;
    }

    /** Returns true if field msgProperties is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetMsgProperties() {
        return this.msgProperties != null;
    }

    @SuppressWarnings("all")
    public void setMsgPropertiesIsSet(boolean value) {
        if (!value) {
            this.msgProperties = null;
        }
    }

    @SuppressWarnings("all")
    public byte getActiveType() {
        return this.activeType;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setActiveType(byte activeType) {
        this.activeType = activeType;
        setActiveTypeIsSet(true);
        return this;
    }

    public void unsetActiveType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVETYPE_ISSET_ID);
    }

    /** Returns true if field activeType is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetActiveType() {
        return EncodingUtils.testBit(__isset_bitfield, __ACTIVETYPE_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setActiveTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVETYPE_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public int getRelatedUsersSize() {
        return (this.relatedUsers == null) ? 0 : this.relatedUsers.size();
    }

    @SuppressWarnings("all")
    public Iterator<Long> getRelatedUsersIterator() {
        return (this.relatedUsers == null) ? null : this.relatedUsers.iterator();
    }

    @SuppressWarnings("all")
    public void addToRelatedUsers(long elem) {
        if (this.relatedUsers == null) {
            this.relatedUsers = new ArrayList<Long>();
        }
        this.relatedUsers.add(elem);
    }

    @SuppressWarnings("all")
    public List<Long> getRelatedUsers() {
        return this.relatedUsers;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setRelatedUsers(List<Long> relatedUsers) {
        this.relatedUsers = relatedUsers;
        return this;
    }

    public void unsetRelatedUsers() {
        this.relatedUsers = null;
    }

    /** Returns true if field relatedUsers is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetRelatedUsers() {
        return this.relatedUsers != null;
    }

    @SuppressWarnings("all")
    public void setRelatedUsersIsSet(boolean value) {
        if (!value) {
            this.relatedUsers = null;
        }
    }

    @SuppressWarnings("all")
    public long getRelatedMsgID() {
        return this.relatedMsgID;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setRelatedMsgID(long relatedMsgID) {
        this.relatedMsgID = relatedMsgID;
        setRelatedMsgIDIsSet(true);
        return this;
    }

    public void unsetRelatedMsgID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RELATEDMSGID_ISSET_ID);
    }

    /** Returns true if field relatedMsgID is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetRelatedMsgID() {
        return EncodingUtils.testBit(__isset_bitfield, __RELATEDMSGID_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setRelatedMsgIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RELATEDMSGID_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public long getSDKID() {
        return this.SDKID;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setSDKID(long SDKID) {
        this.SDKID = SDKID;
        setSDKIDIsSet(true);
        return this;
    }

    public void unsetSDKID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SDKID_ISSET_ID);
    }

    /** Returns true if field SDKID is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetSDKID() {
        return EncodingUtils.testBit(__isset_bitfield, __SDKID_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setSDKIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SDKID_ISSET_ID, value);
    }

    @SuppressWarnings("all")
    public byte getSetRead() {
        return this.setRead;
    }

    @SuppressWarnings("all")
    public MessageStorageBean setSetRead(byte setRead) {
        this.setRead = setRead;
        setSetReadIsSet(true);
        return this;
    }

    public void unsetSetRead() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SETREAD_ISSET_ID);
    }

    /** Returns true if field setRead is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSetSetRead() {
        return EncodingUtils.testBit(__isset_bitfield, __SETREAD_ISSET_ID);
    }

    @SuppressWarnings("all")
    public void setSetReadIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SETREAD_ISSET_ID, value);
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case SEND_USER_ID:
                if (value == null) {
                    unsetSendUserID();
                } else {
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

    @SuppressWarnings("all")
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
        // Every enum constant returns inside the switch, so this line is only passed through if
        // the enum gains a constant without a matching case. A null field fails earlier, because
        // switching on a null enum reference throws NullPointerException.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @SuppressWarnings("all")
    public boolean isSet(_Fields field) {
        // Rejects null explicitly, so isSet reports IllegalArgumentException where getFieldValue
        // would throw NullPointerException.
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

    @Override
    public boolean equals(Object that) {
        // Accepts only instances of this class or subclasses and then defers to the typed
        // overload; every other type is unequal.
        if (that == null)
            return false;
        if (that instanceof MessageStorageBean)
            return this.equals((MessageStorageBean)that);
        return false;
    }

    /**
     * The five default-requirement primitives are compared by value alone, ignoring presence bits.
     * Every other field is compared by presence first and then by value. So two beans with
     * sendTime 0, one set and one never assigned, are equal, while an unset activeType against a
     * set activeType of 0 makes them unequal.
     */
    public boolean equals(MessageStorageBean that) {
        if (that == null)
            return false;

        // Both flags are constant true, so the block reduces to a plain value comparison for
        // sendUserID.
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

        // Presence is folded into the flags, so the equals call below only runs when both strings
        // are non-null.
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

        // For optional primitives the stored value is ignored when both sides are unset. Two beans
        // whose lastMessageID fields differ but are both unset still compare equal here.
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

        boolean this_present_limitRange = true && this.isSetLimitRange();
        boolean that_present_limitRange = true && that.isSetLimitRange();
        if (this_present_limitRange || that_present_limitRange) {
            if (!(this_present_limitRange && that_present_limitRange))
                return false;
            // List equality is ordered and element-wise, so [1, 2] and [2, 1] differ.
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

    @Override
    public int hashCode() {
        // Builds a list of presence flags and values in the same field order and with the same
        // presence rules as equals, then hashes the list. Objects that are equal therefore produce
        // the same list contents and the same hash.
        List<Object> list = new ArrayList<Object>();

        // Mirrors equals: the always-true flag means sendUserID contributes its value even when
        // its bit is clear.
        boolean present_sendUserID = true;
        list.add(present_sendUserID);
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

        // An absent message contributes only a false flag, so it hashes the same however it became
        // absent.
        boolean present_message = true && (isSetMessage());
        list.add(present_message);
        if (present_message)
            list.add(message);

        boolean present_messageType = true;
        list.add(present_messageType);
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
        if (present_limitRange)
            list.add(limitRange);

        boolean present_msgProperties = true && (isSetMsgProperties());
        list.add(present_msgProperties);
        if (present_msgProperties)
            list.add(msgProperties);

        // An unset activeType contributes only false and never its leftover value, keeping the
        // hash consistent with equals, which ignores that value too.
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

        return list.hashCode();
    }

    @Override
    public int compareTo(MessageStorageBean other) {
        // Orders different runtime classes by class name before any field is examined, so
        // instances of a subclass sort as a group. A null other throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Fields are compared in declaration order and the first difference decides. Unlike
        // equals, the default-requirement primitives are compared by presence bit too.
        int lastComparison = 0;

        // Boolean ordering puts false before true, so an object whose sendUserID is unset sorts
        // before one where it is set. For example, false.compareTo(true) gives a negative result.
        lastComparison = Boolean.valueOf(isSetSendUserID()).compareTo(other.isSetSendUserID());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSendUserID()) {
            // The value is compared only when both bits are set, which is known at this point
            // because the presence comparison above returned 0.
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
            // Strings are compared in String natural order through TBaseHelper.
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
            // Lists are compared through TBaseHelper's list overload rather than List.equals,
            // since an ordering and not just equality is needed.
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
        return 0;
    }

    /**
     * Part of the TBase contract; returns null for unknown ids, exactly like
     * _Fields.findByThriftId.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Chooses the codec from the protocol's declared scheme. A protocol reporting a class
        // other than the two registered has no entry, so get returns null and the call fails with
        // NullPointerException.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // Same dispatch as read, so one object encodes field-tagged or positionally depending only
        // on the protocol it is handed.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MessageStorageBean(");
        // The first field is printed unconditionally, so after it first is always false and every
        // later field is preceded by ", ".
        boolean first = true;

        sb.append("sendUserID:");
        sb.append(this.sendUserID);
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
     * No field has requirement code 1, so nothing is checked. Both standard codec paths call this,
     * and tuple encoding does not.
     */
    public void validate() throws TException {
        // no required fields to check
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // Java serialization bypasses the default field-by-field format and emits the object's
        // Thrift compact encoding through the stream; this is why the class needs no serializable
        // state beyond what write emits.
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // The Thrift failure is wrapped as its cause, because writeObject may only throw
            // IOException.
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        // Decoding mirrors writeObject by reading compact-protocol bytes from the same stream.
        try {
            // Java deserialization does not run the default constructor, so reset the isset bits here.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Hands out a new codec object on every lookup, so read and write never share codec state
     * between calls.
     */
    private static class MessageStorageBeanStandardSchemeFactory implements SchemeFactory {
        public MessageStorageBeanStandardScheme getScheme() {
            return new MessageStorageBeanStandardScheme();
        }
    }

    private static class MessageStorageBeanStandardScheme extends StandardScheme<MessageStorageBean> {

        /**
         * Reads tagged fields until the STOP marker, in whatever order they arrive. The object is
         * not cleared first, so members absent from the input keep their previous values and bits.
         */
        public void read(TProtocol iprot, MessageStorageBean struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // A STOP-typed header ends the struct; it carries no id or value, so the loop must
                // exit before dispatching on the id.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SEND_USER_ID
                        // A field whose wire type differs from the declared one is skipped instead
                        // of raising an error, and the member keeps its old value. An I32 arriving
                        // as field 1, for example, is discarded.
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
                            // Called for symmetry with the primitive cases; with true it has no
                            // effect, because the non-null string just read already makes the
                            // field present.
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
                                // The list header supplies the element count, which sizes the
                                // ArrayList up front and bounds the loop. A count of 0 yields an
                                // empty list that is still present.
                                TList _list72 = iprot.readListBegin();
                                struct.limitRange = new ArrayList<Long>(_list72.size);
                                long _elem73;
                                for (int _i74 = 0; _i74 < _list72.size; ++_i74) {
                                    _elem73 = iprot.readI64();
                                    // Each element is read as I64 without checking the element
                                    // type given in the list header.
                                    struct.limitRange.add(_elem73);
                                }
                                iprot.readListEnd();
                            }
                            // The new list replaces any previous one rather than being merged with
                            // it.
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
                                struct.relatedUsers = new ArrayList<Long>(_list75.size);
                                long _elem76;
                                for (int _i77 = 0; _i77 < _list75.size; ++_i77) {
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
                    // Unknown ids, including 5, are skipped by type, so input from a peer with
                    // extra fields still decodes.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Runs after every field, including skipped ones, so the protocol's field framing
                // stays balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Checking happens only after the whole struct has been consumed, so a failure cannot
            // leave the input positioned mid-struct.
            struct.validate();
        }

        public void write(TProtocol oprot, MessageStorageBean struct) throws TException {
            // Validation runs before any byte is written, so a failing check leaves no partial
            // struct on the output.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The first three fields are written unconditionally, ignoring their presence bits, so
            // an object never given a sender still emits sendUserID 0.
            oprot.writeFieldBegin(SEND_USER_ID_FIELD_DESC);
            oprot.writeI64(struct.sendUserID);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(RECE_TARGET_ID_FIELD_DESC);
            oprot.writeI64(struct.receTargetID);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(SEND_TIME_FIELD_DESC);
            oprot.writeI64(struct.sendTime);
            oprot.writeFieldEnd();
            // The null test guards writeString, and the isSet test repeats the same condition,
            // because message presence is nullness.
            if (struct.message != null) {
                if (struct.isSetMessage()) {
                    oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
                    oprot.writeString(struct.message);
                    oprot.writeFieldEnd();
                }
            }
            // messageType and messageID are, like the first three fields, emitted regardless of
            // their bits.
            oprot.writeFieldBegin(MESSAGE_TYPE_FIELD_DESC);
            oprot.writeByte(struct.messageType);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(MESSAGE_ID_FIELD_DESC);
            oprot.writeI64(struct.messageID);
            oprot.writeFieldEnd();
            // format is written only when non-null; unlike message there is no separate presence
            // test, but for a String field the two conditions are the same.
            if (struct.format != null) {
                oprot.writeFieldBegin(FORMAT_FIELD_DESC);
                oprot.writeString(struct.format);
                oprot.writeFieldEnd();
            }
            // Optional primitives are emitted only when their bit is set, so a leftover value
            // after an unset call is not sent.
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
                        // The list header records element type I64 and the current size; the size
                        // is read once here, so the list must not change while it is being
                        // written.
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
            // The STOP marker is what ends the reader's loop; without it the peer would read past
            // the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class MessageStorageBeanTupleSchemeFactory implements SchemeFactory {
        public MessageStorageBeanTupleScheme getScheme() {
            return new MessageStorageBeanTupleScheme();
        }
    }

    private static class MessageStorageBeanTupleScheme extends TupleScheme<MessageStorageBean> {

        @Override
        public void write(TProtocol prot, MessageStorageBean struct) throws TException {
            // The tuple codec needs TTupleProtocol's bitset operations, so the cast fails with
            // ClassCastException for any other protocol class that reports the tuple scheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Builds one presence bit per field in declaration order, from 0 for sendUserID to 15
            // for setRead. These are wire positions, not the isset ids. For example, with only
            // sendUserID and message set, bits 0 and 3 are on.
            BitSet optionals = new BitSet();
            // Unlike the standard codec, even the default-requirement fields are gated on their
            // bits here, so an unassigned sendUserID is not sent at all.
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
            // All sixteen fields are covered by one 16-bit set, so the reader must request exactly
            // 16 bits to stay aligned.
            oprot.writeBitSet(optionals, 16);
            // Values follow in the same order as the bits, without ids or type tags. Continuing
            // the example above, an I64 for sendUserID is followed directly by the message string.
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
                    // Tuple lists carry only an I32 count and no element type, since both sides
                    // already know the elements are I64.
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

        @Override
        public void read(TProtocol prot, MessageStorageBean struct) throws TException {
            // Same protocol requirement as the writer; this codec is only meaningful against a
            // peer using the matching tuple writer.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 16-bit presence set written by the tuple writer, then reads values only
            // for bits that are on, in the writer's order.
            BitSet incoming = iprot.readBitSet(16);
            if (incoming.get(0)) {
                // As in the standard reader, fields whose bit is off are left untouched, so
                // reading into a reused object keeps its old values for them.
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
                    // The count comes straight from the input, and the TList here is built locally
                    // only to carry that count and the known I64 element type.
                    TList _list82 = new TList(TType.I64, iprot.readI32());
                    struct.limitRange = new ArrayList<Long>(_list82.size);
                    long _elem83;
                    for (int _i84 = 0; _i84 < _list82.size; ++_i84) {
                        _elem83 = iprot.readI64();
                        struct.limitRange.add(_elem83);
                    }
                }
                // Marking is redundant after assigning a fresh list, but keeps the pattern uniform
                // with the primitive fields.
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
                    TList _list85 = new TList(TType.I64, iprot.readI32());
                    struct.relatedUsers = new ArrayList<Long>(_list85.size);
                    long _elem86;
                    for (int _i87 = 0; _i87 < _list85.size; ++_i87) {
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
            if (incoming.get(15)) {
                // setRead is the last tuple value; nothing follows it, so any extra bytes after it
                // belong to whatever the caller reads next.
                struct.setRead = iprot.readByte();
                struct.setSetReadIsSet(true);
            }
        }
    }

}
