/*
 * Holds a Thrift struct of three primitive values: a byte shareType, a long targetUserID and an
 * optional long SDKID. Each value is paired with a bit in one shared isset byte, which setters
 * turn on and unset methods turn off. Those bits drive equality, hashing, ordering, toString and
 * both wire encodings, so code that assigns the public fields directly must also call the matching
 * setXxxIsSet. read and write choose a scheme from the protocol: the standard scheme writes tagged
 * fields ending in a stop marker, and the tuple scheme writes a three-bit presence mask followed
 * by the present values.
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

public class ShareOption implements TBase<ShareOption, ShareOption._Fields>, java.io.Serializable, Cloneable, Comparable<ShareOption> {
    /**
     * STRUCT_DESC names the struct when the standard writer opens it. Each field descriptor below
     * carries the name, wire type and id written before a value, and those ids must match the
     * cases in findByThriftId and in the standard reader.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ShareOption");

    private static final TField SHARE_TYPE_FIELD_DESC = new TField("shareType", TType.BYTE, (short)1);
    private static final TField TARGET_USER_ID_FIELD_DESC = new TField("targetUserID", TType.I64, (short)2);
    private static final TField SDKID_FIELD_DESC = new TField("SDKID", TType.I64, (short)3);

    /**
     * Keyed by the scheme class a protocol reports. read and write look the factory up here and
     * build a fresh scheme object on every call, so no scheme keeps state between calls.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new ShareOptionStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ShareOptionTupleSchemeFactory());
    }

    /**
     * The public fields can be assigned directly, but that bypasses the isset bits; only the
     * setters, constructors, clear and the two readers update them.
     */
    public byte shareType; // required
    public long targetUserID; // required
    public long SDKID; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        SHARE_TYPE((short)1, "shareType"),
        TARGET_USER_ID((short)2, "targetUserID"),
        SDKID((short)3, "SDKID");

        /**
         * Filled once in the static block from every constant's field name, so findByName needs
         * the exact case-sensitive name: "SDKID" matches, "sdkid" returns null.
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
            // Unknown ids return null. fieldForId passes that null through, while
            // findByThriftIdOrThrow turns it into an IllegalArgumentException.
            switch(fieldId) {
                case 1: // SHARE_TYPE
                    return SHARE_TYPE;
                case 2: // TARGET_USER_ID
                    return TARGET_USER_ID;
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
    private static final int __SHARETYPE_ISSET_ID = 0;
    private static final int __TARGETUSERID_ISSET_ID = 1;
    private static final int __SDKID_ISSET_ID = 2;
    /**
     * Bit 0 tracks shareType, bit 1 targetUserID and bit 2 SDKID. A new instance starts with all
     * bits clear, so through the getters an unset field and a value of 0 look the same. For
     * example, after setShareType and setSDKID the byte holds 0b101, which is 5.
     */
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.SDKID};
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // The metadata marks shareType and targetUserID with the DEFAULT requirement and only
        // SDKID as OPTIONAL. The map is made unmodifiable and registered under ShareOption.class
        // so generic Thrift code can find it by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.SHARE_TYPE, new FieldMetaData("shareType", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.BYTE)));
        tmpMap.put(_Fields.TARGET_USER_ID, new FieldMetaData("targetUserID", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ShareOption.class, metaDataMap);
    }

    public ShareOption() {
    }

    /**
     * Sets both values and their bits and leaves SDKID unset, so the standard writer omits SDKID
     * until setSDKID is called.
     */
    public ShareOption(
            byte shareType,
            long targetUserID)
    {
        this();
        this.shareType = shareType;
        setShareTypeIsSet(true);
        this.targetUserID = targetUserID;
        setTargetUserIDIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ShareOption(ShareOption other) {
        // Copying the whole bitfield keeps the set and unset state identical. All three fields are
        // primitives, so the copy shares nothing with other.
        __isset_bitfield = other.__isset_bitfield;
        this.shareType = other.shareType;
        this.targetUserID = other.targetUserID;
        this.SDKID = other.SDKID;
    }

    public ShareOption deepCopy() {
        return new ShareOption(this);
    }

    @Override
    public void clear() {
        // Resets the values and the bits together. After clear, the standard writer still emits
        // shareType 0 and targetUserID 0 but omits SDKID, while the tuple writer emits only an
        // empty mask.
        setShareTypeIsSet(false);
        this.shareType = 0;
        setTargetUserIDIsSet(false);
        this.targetUserID = 0;
        setSDKIDIsSet(false);
        this.SDKID = 0;
    }

    public byte getShareType() {
        return this.shareType;
    }

    /**
     * Chained setters return this, so calls can be strung together, as in new
     * ShareOption().setShareType(b).setSDKID(id).
     */
    public ShareOption setShareType(byte shareType) {
        this.shareType = shareType;
        setShareTypeIsSet(true);
        return this;
    }

    public void unsetShareType() {
        // Only the bit is cleared; the old value stays in the field, so getShareType still returns
        // it and equals and hashCode keep using it.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHARETYPE_ISSET_ID);
    }

    /** Returns true if field shareType is set (has been assigned a value) and false otherwise */
    public boolean isSetShareType() {
        return EncodingUtils.testBit(__isset_bitfield, __SHARETYPE_ISSET_ID);
    }

    public void setShareTypeIsSet(boolean value) {
        // EncodingUtils returns a new byte with the bit changed, so the result must be stored back
        // into __isset_bitfield.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHARETYPE_ISSET_ID, value);
    }

    public long getTargetUserID() {
        return this.targetUserID;
    }

    public ShareOption setTargetUserID(long targetUserID) {
        this.targetUserID = targetUserID;
        setTargetUserIDIsSet(true);
        return this;
    }

    public void unsetTargetUserID() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TARGETUSERID_ISSET_ID);
    }

    /** Returns true if field targetUserID is set (has been assigned a value) and false otherwise */
    public boolean isSetTargetUserID() {
        return EncodingUtils.testBit(__isset_bitfield, __TARGETUSERID_ISSET_ID);
    }

    public void setTargetUserIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TARGETUSERID_ISSET_ID, value);
    }

    public long getSDKID() {
        return this.SDKID;
    }

    public ShareOption setSDKID(long SDKID) {
        this.SDKID = SDKID;
        setSDKIDIsSet(true);
        return this;
    }

    public void unsetSDKID() {
        // Clearing this bit drops SDKID from equals, hashCode, toString and the standard writer,
        // even though the stored long is kept.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SDKID_ISSET_ID);
    }

    /** Returns true if field SDKID is set (has been assigned a value) and false otherwise */
    public boolean isSetSDKID() {
        return EncodingUtils.testBit(__isset_bitfield, __SDKID_ISSET_ID);
    }

    public void setSDKIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SDKID_ISSET_ID, value);
    }

    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case SHARE_TYPE:
                // A null value unsets the field. A non-null value must be boxed as the exact type,
                // Byte for shareType and Long for the other two, or the cast throws
                // ClassCastException; an Integer 1 passed for SHARE_TYPE fails.
                if (value == null) {
                    unsetShareType();
                } else {
                    setShareType((Byte)value);
                }
                break;

            case TARGET_USER_ID:
                if (value == null) {
                    unsetTargetUserID();
                } else {
                    setTargetUserID((Long)value);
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

    public Object getFieldValue(_Fields field) {
        // Returns the boxed field value whatever its bit says, so an unset field yields 0 or the
        // last value stored.
        switch (field) {
            case SHARE_TYPE:
                return getShareType();

            case TARGET_USER_ID:
                return getTargetUserID();

            case SDKID:
                return getSDKID();

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // The trailing IllegalStateException is reached only for a constant the switch does not
        // list, and all three constants are listed.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case SHARE_TYPE:
                return isSetShareType();
            case TARGET_USER_ID:
                return isSetTargetUserID();
            case SDKID:
                return isSetSDKID();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof ShareOption)
            return this.equals((ShareOption)that);
        return false;
    }

    public boolean equals(ShareOption that) {
        if (that == null)
            return false;

        // shareType and targetUserID count as always present, so they are compared by value
        // whatever their bits. SDKID counts only where set. If a has SDKID 7 set and b has it
        // unset, equals is false; if both are unset, their stored SDKID values are ignored.
        boolean this_present_shareType = true;
        boolean that_present_shareType = true;
        if (this_present_shareType || that_present_shareType) {
            if (!(this_present_shareType && that_present_shareType))
                return false;
            if (this.shareType != that.shareType)
                return false;
        }

        boolean this_present_targetUserID = true;
        boolean that_present_targetUserID = true;
        if (this_present_targetUserID || that_present_targetUserID) {
            if (!(this_present_targetUserID && that_present_targetUserID))
                return false;
            if (this.targetUserID != that.targetUserID)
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
        // Mirrors equals by adding a presence flag and then the value for each field. An unset
        // SDKID adds only false, so objects that are equal under equals produce the same list and
        // the same hash.
        List<Object> list = new ArrayList<Object>();

        boolean present_shareType = true;
        list.add(present_shareType);
        if (present_shareType)
            list.add(shareType);

        boolean present_targetUserID = true;
        list.add(present_targetUserID);
        if (present_targetUserID)
            list.add(targetUserID);

        boolean present_SDKID = true && (isSetSDKID());
        list.add(present_SDKID);
        if (present_SDKID)
            list.add(SDKID);

        return list.hashCode();
    }

    @Override
    public int compareTo(ShareOption other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unlike equals, ordering checks the isset bits of all three fields, and Boolean ordering
        // puts unset before set. So an object with shareType unset sorts before one with it set,
        // even when equals calls them equal. Values compare numerically, and the first field that
        // differs decides the result.
        lastComparison = Boolean.valueOf(isSetShareType()).compareTo(other.isSetShareType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShareType()) {
            lastComparison = TBaseHelper.compareTo(this.shareType, other.shareType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTargetUserID()).compareTo(other.isSetTargetUserID());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTargetUserID()) {
            lastComparison = TBaseHelper.compareTo(this.targetUserID, other.targetUserID);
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

    /**
     * Delegates to findByThriftId, so an unknown id yields null rather than an exception.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // The protocol's getScheme reports StandardScheme or TupleScheme, which selects the
        // factory registered in schemes.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ShareOption(");
        boolean first = true;

        // shareType and targetUserID are always printed and SDKID only when set, giving for
        // example "ShareOption(shareType:1, targetUserID:42, SDKID:7)" or the same text without
        // the SDKID part.
        sb.append("shareType:");
        sb.append(this.shareType);
        first = false;
        if (!first) sb.append(", ");
        sb.append("targetUserID:");
        sb.append(this.targetUserID);
        first = false;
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
     * Has no checks, so the readers accept a struct with any field missing and the writers never
     * reject one.
     */
    public void validate() throws TException {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization goes through TCompactProtocol, which uses the standard scheme.
            // The stream therefore holds the tagged field encoding instead of Java's field layout,
            // and a TException is wrapped in an IOException.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Java deserialization doesn't run the default constructor, so reset the isset flags here.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class ShareOptionStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme on each call; the scheme holds no fields, so one per call costs
         * only an allocation.
         */
        public ShareOptionStandardScheme getScheme() {
            return new ShareOptionStandardScheme();
        }
    }

    private static class ShareOptionStandardScheme extends StandardScheme<ShareOption> {

        public void read(TProtocol iprot, ShareOption struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                // Reads field headers until the STOP marker. A known id is accepted only with its
                // expected wire type, and both a type mismatch and an unknown id are skipped, so
                // extra fields from a sender read without error. Fields that are absent keep their
                // previous values and bits, because nothing is cleared before the loop.
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SHARE_TYPE
                        if (schemeField.type == TType.BYTE) {
                            struct.shareType = iprot.readByte();
                            struct.setShareTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TARGET_USER_ID
                        if (schemeField.type == TType.I64) {
                            struct.targetUserID = iprot.readI64();
                            struct.setTargetUserIDIsSet(true);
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
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        public void write(TProtocol oprot, ShareOption struct) throws TException {
            struct.validate();

            // shareType and targetUserID are written every time regardless of their bits, and
            // SDKID only when set. The closing field stop is what ends the reader's loop.
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(SHARE_TYPE_FIELD_DESC);
            oprot.writeByte(struct.shareType);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TARGET_USER_ID_FIELD_DESC);
            oprot.writeI64(struct.targetUserID);
            oprot.writeFieldEnd();
            if (struct.isSetSDKID()) {
                oprot.writeFieldBegin(SDKID_FIELD_DESC);
                oprot.writeI64(struct.SDKID);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class ShareOptionTupleSchemeFactory implements SchemeFactory {
        /**
         * Like the standard factory, hands out a fresh stateless scheme each time.
         */
        public ShareOptionTupleScheme getScheme() {
            return new ShareOptionTupleScheme();
        }
    }

    private static class ShareOptionTupleScheme extends TupleScheme<ShareOption> {

        @Override
        public void write(TProtocol prot, ShareOption struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i of the mask is set for each set field in id order. If shareType and SDKID are
            // set, bits 0 and 2 go out, followed by a byte and then an i64, with targetUserID
            // omitted. No field ids are written, so both sides must agree on the field list and
            // its order.
            BitSet optionals = new BitSet();
            if (struct.isSetShareType()) {
                optionals.set(0);
            }
            if (struct.isSetTargetUserID()) {
                optionals.set(1);
            }
            if (struct.isSetSDKID()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetShareType()) {
                oprot.writeByte(struct.shareType);
            }
            if (struct.isSetTargetUserID()) {
                oprot.writeI64(struct.targetUserID);
            }
            if (struct.isSetSDKID()) {
                oprot.writeI64(struct.SDKID);
            }
        }

        @Override
        public void read(TProtocol prot, ShareOption struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the three-bit mask and then the values in the same order the writer used; any
            // field whose bit is clear keeps its current value and bit.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.shareType = iprot.readByte();
                struct.setShareTypeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.targetUserID = iprot.readI64();
                struct.setTargetUserIDIsSet(true);
            }
            if (incoming.get(2)) {
                struct.SDKID = iprot.readI64();
                struct.setSDKIDIsSet(true);
            }
        }
    }

}
