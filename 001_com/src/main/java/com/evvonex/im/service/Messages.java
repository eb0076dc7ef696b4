/*
 * Holds a batch of stored messages together with three 64-bit values, and moves it across Apache
 * Thrift protocols as a struct with field ids 1 to 4. read and write look up a scheme factory by
 * the protocol's scheme class. Field-tagged protocols use the standard scheme, which walks tagged
 * fields until a stop marker. The tuple protocol uses a scheme that sends a four-bit presence mask
 * followed by only the present values. Presence for the three long fields lives in one shared bit
 * field, while the list counts as present exactly when it is non-null, and Java serialization is
 * routed through the Thrift compact protocol.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

public class Messages implements TBase<Messages, Messages._Fields>, Serializable, Cloneable, Comparable<Messages> {

    /**
     * Per-field metadata keyed by field enum, filled once in the static block and wrapped
     * read-only; it is also registered with FieldMetaData so Thrift tooling can find it by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final TStruct STRUCT_DESC = new TStruct("Messages");
    /**
     * Field descriptors used by the standard scheme when writing; the type bytes are Thrift type
     * codes, 10 for i64 and 15 for list, and the shorts are the wire field ids that findByThriftId
     * maps back to _Fields.
     */
    private static final TField MESSAGE_IDOF_LATE_FIELD_DESC = new TField("messageIDOfLate", (byte) 10, (short) 1);
    private static final TField MESSAGE_LIST_FIELD_DESC = new TField("messageList", (byte) 15, (short) 2);
    private static final TField MAX_READ_ID_FIELD_DESC = new TField("maxReadID", (byte) 10, (short) 3);
    private static final TField SDKID_FIELD_DESC = new TField("SDKID", (byte) 10, (short) 4);
    /**
     * Maps a protocol's scheme class to the factory that builds the matching reader and writer;
     * read and write index this map with the protocol's getScheme() result, and the lookup returns
     * null for any other scheme class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Bit positions inside __isset_bitfield for the three primitive fields; the list needs no bit
     * because null stands for unset.
     */
    private static final int __MESSAGEIDOFLATE_ISSET_ID = 0;
    private static final int __MAXREADID_ISSET_ID = 1;
    private static final int __SDKID_ISSET_ID = 2;
    /**
     * Fields whose requirement is optional; only SDKID is listed, matching its requirement byte 2
     * in the metadata below, while the others use 3, Thrift's default requirement.
     */
    private static final _Fields optionals[];

    static {
        schemes.put(StandardScheme.class, new MessagesStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MessagesTupleSchemeFactory());
        optionals = (new _Fields[]{_Fields.SDKID});
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.MESSAGE_IDOF_LATE, new FieldMetaData("messageIDOfLate", (byte) 3, new FieldValueMetaData((byte) 10)));
        // The list metadata names MessageStorageBean as a struct element (type 12), the same
        // element type both schemes read and write one by one.
        tmpMap.put(_Fields.MESSAGE_LIST, new FieldMetaData("messageList", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.evvonex.im.service.MessageStorageBean.class))));
        tmpMap.put(_Fields.MAX_READ_ID, new FieldMetaData("maxReadID", (byte) 3, new FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", (byte) 2, new FieldValueMetaData((byte) 10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Messages.class, metaDataMap);
    }

    /**
     * These public fields may be assigned directly, but doing so leaves __isset_bitfield
     * unchanged, so isSet checks and the tuple scheme keep the old presence unless the matching
     * IsSet setter is also called.
     */
    public long messageIDOfLate;
    public List<MessageStorageBean> messageList;
    public long maxReadID;
    public long SDKID;
    /**
     * Holds the set flags for messageIDOfLate, maxReadID and SDKID at bits 0, 1 and 2; one byte
     * covers all three.
     */
    private byte __isset_bitfield = 0;

    public Messages() {
    }

    /**
     * Marks both long fields as set but leaves SDKID unset; messageList counts as set only if the
     * argument is non-null.
     */
    public Messages(long messageIDOfLate, List<MessageStorageBean> messageList, long maxReadID) {
        this();
        this.messageIDOfLate = messageIDOfLate;
        setMessageIDOfLateIsSet(true);
        this.messageList = messageList;
        this.maxReadID = maxReadID;
        setMaxReadIDIsSet(true);
    }

    /**
     * Deep copy: the presence bits are copied as one byte, the longs by value, and each list
     * element through MessageStorageBean's copy constructor into a new ArrayList, so later changes
     * to the copy's list do not reach the source; a null source list stays null.
     */
    public Messages(Messages other) {
        __isset_bitfield = other.__isset_bitfield;
        messageIDOfLate = other.messageIDOfLate;
        if (other.isSetMessageList()) {
            List<MessageStorageBean> __this__messageList = new ArrayList<>(other.messageList.size());
            for (MessageStorageBean other_element : other.messageList) {
                __this__messageList.add(new MessageStorageBean(other_element));
            }
            messageList = __this__messageList;
        }
        maxReadID = other.maxReadID;
        SDKID = other.SDKID;
    }

    public Messages deepCopy() {
        return new Messages(this);
    }

    /**
     * Returns every field to its zero value and clears all presence, giving the same state as the
     * no-arg constructor.
     */
    public void clear() {
        setMessageIDOfLateIsSet(false);
        messageIDOfLate = 0L;
        messageList = null;
        setMaxReadIDIsSet(false);
        maxReadID = 0L;
        setSDKIDIsSet(false);
        SDKID = 0L;
    }

    public long getMessageIDOfLate() {
        return messageIDOfLate;
    }

    public Messages setMessageIDOfLate(long messageIDOfLate) {
        this.messageIDOfLate = messageIDOfLate;
        setMessageIDOfLateIsSet(true);
        return this;
    }

    public void unsetMessageIDOfLate() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MESSAGEIDOFLATE_ISSET_ID);
    }

    public boolean isSetMessageIDOfLate() {
        return EncodingUtils.testBit(__isset_bitfield, __MESSAGEIDOFLATE_ISSET_ID);
    }

    public void setMessageIDOfLateIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MESSAGEIDOFLATE_ISSET_ID, value);
    }

    /**
     * Treats a null list as size 0, unlike getMessageListIterator, which returns null rather than
     * an empty iterator.
     */
    public int getMessageListSize() {
        return messageList != null ? messageList.size() : 0;
    }

    public Iterator<MessageStorageBean> getMessageListIterator() {
        return messageList != null ? messageList.iterator() : null;
    }

    /**
     * Creates the list on first use, so adding to a fresh instance also makes messageList count as
     * set.
     */
    public void addToMessageList(MessageStorageBean elem) {
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        messageList.add(elem);
    }

    /**
     * Returns the live list, not a copy, so callers that change it change this struct.
     */
    public List<MessageStorageBean> getMessageList() {
        return messageList;
    }

    public Messages setMessageList(List<MessageStorageBean> messageList) {
        this.messageList = messageList;
        return this;
    }

    public void unsetMessageList() {
        messageList = null;
    }

    public boolean isSetMessageList() {
        return messageList != null;
    }

    /**
     * Passing true does nothing, since presence of the list is defined by its being non-null; only
     * false has an effect, dropping the list.
     */
    public void setMessageListIsSet(boolean value) {
        if (!value) {
            messageList = null;
        }
    }

    public long getMaxReadID() {
        return maxReadID;
    }

    public Messages setMaxReadID(long maxReadID) {
        this.maxReadID = maxReadID;
        setMaxReadIDIsSet(true);
        return this;
    }

    public void unsetMaxReadID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXREADID_ISSET_ID);
    }

    public boolean isSetMaxReadID() {
        return EncodingUtils.testBit(__isset_bitfield, __MAXREADID_ISSET_ID);
    }

    public void setMaxReadIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXREADID_ISSET_ID, value);
    }

    public long getSDKID() {
        return SDKID;
    }

    public Messages setSDKID(long SDKID) {
        this.SDKID = SDKID;
        setSDKIDIsSet(true);
        return this;
    }

    public void unsetSDKID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SDKID_ISSET_ID);
    }

    public boolean isSetSDKID() {
        return EncodingUtils.testBit(__isset_bitfield, __SDKID_ISSET_ID);
    }

    public void setSDKIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SDKID_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by field: null unsets the field, otherwise the value is cast to Long or
     * List, so a value of another type fails with ClassCastException; setting a long field here
     * also marks it as set.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case MESSAGE_IDOF_LATE:
                if (value == null) {
                    unsetMessageIDOfLate();
                } else {
                    setMessageIDOfLate((Long) value);
                }
                break;

            case MESSAGE_LIST:
                if (value == null) {
                    unsetMessageList();
                } else {
                    setMessageList((List) value);
                }
                break;

            case MAX_READ_ID:
                if (value == null) {
                    unsetMaxReadID();
                } else {
                    setMaxReadID((Long) value);
                }
                break;

            case SDKID:
                if (value == null) {
                    unsetSDKID();
                } else {
                    setSDKID((Long) value);
                }
                break;
        }
    }

    /**
     * Longs come back boxed; messageList comes back as the live list or null.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case MESSAGE_IDOF_LATE:
                return getMessageIDOfLate();

            case MESSAGE_LIST:
                return getMessageList();

            case MAX_READ_ID:
                return getMaxReadID();

            case SDKID:
                return getSDKID();
        }
        // Reached only if an enum constant had no case above; a null field already fails at the
        // switch with NullPointerException.
        throw new IllegalStateException();
    }

    /**
     * Null is rejected explicitly with IllegalArgumentException before the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case MESSAGE_IDOF_LATE:
                return isSetMessageIDOfLate();

            case MESSAGE_LIST:
                return isSetMessageList();

            case MAX_READ_ID:
                return isSetMaxReadID();

            case SDKID:
                return isSetSDKID();
        }
        throw new IllegalStateException();
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof Messages) {
            return equals((Messages) that);
        } else {
            return false;
        }
    }

    /**
     * Compares messageIDOfLate and maxReadID by value without looking at their set flags, while
     * messageList and SDKID must be either absent on both sides or present and equal; for
     * instance, SDKID unset on one side and set to 0 on the other gives false.
     */
    public boolean equals(Messages that) {
        if (that == null) {
            return false;
        }
        boolean this_present_messageIDOfLate = true;
        boolean that_present_messageIDOfLate = true;
        if (this_present_messageIDOfLate || that_present_messageIDOfLate) {
            if (!this_present_messageIDOfLate || !that_present_messageIDOfLate) {
                return false;
            }
            if (messageIDOfLate != that.messageIDOfLate) {
                return false;
            }
        }
        boolean this_present_messageList = isSetMessageList();
        boolean that_present_messageList = that.isSetMessageList();
        if (this_present_messageList || that_present_messageList) {
            if (!this_present_messageList || !that_present_messageList) {
                return false;
            }
            // List equality delegates to List.equals, which compares elements pairwise in order
            // using MessageStorageBean.equals.
            if (!messageList.equals(that.messageList)) {
                return false;
            }
        }
        boolean this_present_maxReadID = true;
        boolean that_present_maxReadID = true;
        if (this_present_maxReadID || that_present_maxReadID) {
            if (!this_present_maxReadID || !that_present_maxReadID) {
                return false;
            }
            if (maxReadID != that.maxReadID) {
                return false;
            }
        }
        boolean this_present_SDKID = isSetSDKID();
        boolean that_present_SDKID = that.isSetSDKID();
        if (this_present_SDKID || that_present_SDKID) {
            if (!this_present_SDKID || !that_present_SDKID) {
                return false;
            }
            if (SDKID != that.SDKID) {
                return false;
            }
        }

        return true;
    }

    /**
     * Hashes a list of presence flags and values in field order, mirroring equals: the two longs
     * always contribute, the list and SDKID only when present. With no list and SDKID unset the
     * hashed list is [true, messageIDOfLate, false, true, maxReadID, false].
     */
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present_messageIDOfLate = true;
        list.add(present_messageIDOfLate);
        if (present_messageIDOfLate) {
            list.add(messageIDOfLate);
        }
        boolean present_messageList = isSetMessageList();
        list.add(present_messageList);
        if (present_messageList) {
            list.add(messageList);
        }
        boolean present_maxReadID = true;
        list.add(present_maxReadID);
        if (present_maxReadID) {
            list.add(maxReadID);
        }
        boolean present_SDKID = isSetSDKID();
        list.add(present_SDKID);
        if (present_SDKID) {
            list.add(SDKID);
        }
        return list.hashCode();
    }

    /**
     * Goes through the fields in id order, first by whether each is set, where unset sorts before
     * set since Boolean false compares below true, then by value when both are set; the first
     * difference decides. Here the set flags of all four fields are consulted, including the two
     * longs.
     */
    public int compareTo(Messages other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetMessageIDOfLate()).compareTo(Boolean.valueOf(other.isSetMessageIDOfLate()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMessageIDOfLate()) {
            lastComparison = TBaseHelper.compareTo(messageIDOfLate, other.messageIDOfLate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMessageList()).compareTo(Boolean.valueOf(other.isSetMessageList()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMessageList()) {
            lastComparison = TBaseHelper.compareTo(messageList, other.messageList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMaxReadID()).compareTo(Boolean.valueOf(other.isSetMaxReadID()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMaxReadID()) {
            lastComparison = TBaseHelper.compareTo(maxReadID, other.maxReadID);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSDKID()).compareTo(Boolean.valueOf(other.isSetSDKID()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSDKID()) {
            lastComparison = TBaseHelper.compareTo(SDKID, other.SDKID);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * A TTupleProtocol reports TupleScheme and so selects the tuple scheme, while other protocols
     * report StandardScheme and select the field-tagged one.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Always prints messageIDOfLate, messageList (null shown as the word null) and maxReadID,
     * adding SDKID only when set; e.g. Messages(messageIDOfLate:5, messageList:null, maxReadID:3).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Messages(");
        boolean first = true;
        sb.append("messageIDOfLate:");
        sb.append(messageIDOfLate);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("messageList:");
        if (messageList == null) {
            sb.append("null");
        } else {
            sb.append(messageList);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("maxReadID:");
        sb.append(maxReadID);
        first = false;
        if (isSetSDKID()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("SDKID:");
            sb.append(SDKID);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact encoding into the object stream, so the byte
     * form follows the standard scheme instead of default field serialization; Thrift errors
     * surface as IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Presence bits are cleared before reading so that, afterwards, only the long fields
            // found in the stream count as set.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Maps each field to its wire id and name; ids 1 to 4 must match the descriptors above and the
     * case labels and bit order in both schemes.
     */
    public static enum _Fields implements TFieldIdEnum {

        MESSAGE_IDOF_LATE((short) 1, "messageIDOfLate"),
        MESSAGE_LIST((short) 2, "messageList"),
        MAX_READ_ID((short) 3, "maxReadID"),
        SDKID((short) 4, "SDKID");
        private static final Map<String, _Fields> byName;

        static {
            // Name lookup table, filled from every constant once when the enum class initialises;
            // findByName returns null for an unknown name.
            byName = new HashMap<>();
            _Fields fields[] = EnumSet.allOf(com.evvonex.im.service.Messages._Fields.class).toArray(new _Fields[0]);
            int i = fields.length;
            for (int j = 0; j < i; j++) {
                _Fields field = fields[j];
                byName.put(field.getFieldName(), field);
            }

        }

        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id outside 1 to 4; callers that need a field or an error use
         * findByThriftIdOrThrow.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return MESSAGE_IDOF_LATE;

                case 2:
                    return MESSAGE_LIST;

                case 3:
                    return MAX_READ_ID;

                case 4:
                    return SDKID;
            }
            return null;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
            } else {
                return fields;
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

        private _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }
    }

    private static class MessagesStandardScheme extends StandardScheme<Messages> {

        /**
         * Reads fields in whatever order they arrive until the stop marker, type 0. A known id
         * carrying an unexpected type code, and any unknown id, is skipped with
         * TProtocolUtil.skip, so extra or retyped fields do not abort the read. Fields absent from
         * the input keep their current values and flags.
         */
        public void read(TProtocol iprot, Messages struct) throws TException {
            iprot.readStructBegin();
            do {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 10) {
                            struct.messageIDOfLate = iprot.readI64();
                            struct.setMessageIDOfLateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 2:
                        if (schemeField.type == 15) {
                            org.apache.thrift.protocol.TList _list120 = iprot.readListBegin();
                            // Allocates the list with the announced size as capacity and replaces
                            // any existing list; each element is a fresh MessageStorageBean that
                            // reads itself from the same protocol.
                            struct.messageList = new ArrayList<>(_list120.size);
                            for (int _i121 = 0; _i121 < _list120.size; _i121++) {
                                MessageStorageBean _elem122;
                                _elem122 = new MessageStorageBean();
                                _elem122.read(iprot);
                                struct.messageList.add(_elem122);
                            }

                            iprot.readListEnd();
                            struct.setMessageListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 3:
                        if (schemeField.type == 10) {
                            struct.maxReadID = iprot.readI64();
                            struct.setMaxReadIDIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 4:
                        if (schemeField.type == 10) {
                            struct.SDKID = iprot.readI64();
                            struct.setSDKIDIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            } while (true);
            iprot.readStructEnd();
            // validate has an empty body, so no field is enforced as required after reading.
            struct.validate();
        }

        /**
         * Writes messageIDOfLate and maxReadID unconditionally, even when their set flags are
         * clear, while the list goes out only when non-null and SDKID only when set; the stop
         * marker then closes the struct.
         */
        public void write(TProtocol oprot, Messages struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(Messages.STRUCT_DESC);
            oprot.writeFieldBegin(Messages.MESSAGE_IDOF_LATE_FIELD_DESC);
            oprot.writeI64(struct.messageIDOfLate);
            oprot.writeFieldEnd();
            if (struct.messageList != null) {
                oprot.writeFieldBegin(Messages.MESSAGE_LIST_FIELD_DESC);
                // Element type 12 marks every entry as a struct, and the size lets the reader
                // preallocate and loop.
                oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.messageList.size()));
                MessageStorageBean _iter123;
                // The loop fetches the next element in its body and writes it in the update
                // clause, so each element is written once, after it has been assigned.
                for (Iterator<MessageStorageBean> iterator = struct.messageList.iterator(); iterator.hasNext(); _iter123.write(oprot)) {
                    _iter123 = iterator.next();
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(Messages.MAX_READ_ID_FIELD_DESC);
            oprot.writeI64(struct.maxReadID);
            oprot.writeFieldEnd();
            if (struct.isSetSDKID()) {
                oprot.writeFieldBegin(Messages.SDKID_FIELD_DESC);
                oprot.writeI64(struct.SDKID);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Each call hands out a new scheme object; the schemes hold no state of their own.
     */
    private static class MessagesStandardSchemeFactory implements SchemeFactory {

        public MessagesStandardSchemeFactory() {
        }

        public MessagesStandardScheme getScheme() {
            return new MessagesStandardScheme();
        }

    }

    private static class MessagesTupleScheme extends TupleScheme<Messages> {

        /**
         * The tuple form carries no field ids: a four-bit mask says which fields follow, in fixed
         * id order, and reader and writer must agree on that order. With both longs set, no list
         * and SDKID unset, the mask has bits 0 and 2, followed by two i64 values. Unlike the
         * standard scheme, unset longs are left out.
         */
        public void write(TProtocol prot, Messages struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetMessageIDOfLate()) {
                optionals.set(0);
            }
            if (struct.isSetMessageList()) {
                optionals.set(1);
            }
            if (struct.isSetMaxReadID()) {
                optionals.set(2);
            }
            if (struct.isSetSDKID()) {
                optionals.set(3);
            }
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetMessageIDOfLate()) {
                oprot.writeI64(struct.messageIDOfLate);
            }
            if (struct.isSetMessageList()) {
                // Only the element count precedes the elements; no element type is written since
                // both sides fix it.
                oprot.writeI32(struct.messageList.size());
                MessageStorageBean _iter124;
                for (Iterator<MessageStorageBean> iterator = struct.messageList.iterator(); iterator.hasNext(); _iter124.write(oprot)) {
                    _iter124 = iterator.next();
                }

            }
            if (struct.isSetMaxReadID()) {
                oprot.writeI64(struct.maxReadID);
            }
            if (struct.isSetSDKID()) {
                oprot.writeI64(struct.SDKID);
            }
        }

        public void read(TProtocol prot, Messages struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same four-bit mask; each set bit means the matching value follows, in the
            // order the writer used.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.messageIDOfLate = iprot.readI64();
                struct.setMessageIDOfLateIsSet(true);
            }
            if (incoming.get(1)) {
                // The TList only carries the count just read; its element type is fixed at 12 for
                // struct.
                org.apache.thrift.protocol.TList _list125 = new org.apache.thrift.protocol.TList((byte) 12, iprot.readI32());
                struct.messageList = new ArrayList<>(_list125.size);
                for (int _i126 = 0; _i126 < _list125.size; _i126++) {
                    MessageStorageBean _elem127;
                    _elem127 = new MessageStorageBean();
                    _elem127.read(iprot);
                    struct.messageList.add(_elem127);
                }

                struct.setMessageListIsSet(true);
            }
            if (incoming.get(2)) {
                struct.maxReadID = iprot.readI64();
                struct.setMaxReadIDIsSet(true);
            }
            if (incoming.get(3)) {
                struct.SDKID = iprot.readI64();
                struct.setSDKIDIsSet(true);
            }
        }

    }

    private static class MessagesTupleSchemeFactory implements SchemeFactory {

        public MessagesTupleSchemeFactory() {
        }

        public MessagesTupleScheme getScheme() {
            return new MessagesTupleScheme();
        }

    }

}
