/*
 * Holds the reply of a push-message fetch as a Thrift struct: an integer code, an optional text
 * what and an optional PushMsgList msgs, and converts it to and from Thrift protocols. The read
 * and write methods pick a scheme from a static map keyed by the protocol's scheme class. The
 * standard scheme writes tagged fields ended by a stop marker, while the tuple scheme writes a
 * three-bit presence set followed by only the set values. Presence of code is kept as a bit in a
 * one-byte field, while what and msgs count as present whenever they are non-null. Java
 * serialization is routed through the same Thrift write and read using the compact protocol, and a
 * static block registers field metadata for access by _Fields.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.PushMsgList;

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

public class GetPushMsgsResult implements TBase<GetPushMsgsResult, GetPushMsgsResult._Fields>, Serializable, Cloneable, Comparable<GetPushMsgsResult> {
    /**
     * Bit index of code's presence flag within __isset_bitfield; code is a primitive int, so null
     * cannot mark it unset.
     */
    private static final int __CODE_ISSET_ID = 0;
    private static final TStruct STRUCT_DESC = new TStruct("GetPushMsgsResult");
    /**
     * Field descriptors give the wire name, Thrift type (8 is i32, 11 is string, 12 is struct) and
     * field id; ids 1 to 3 must match the ids handled by the standard scheme's read switch and by
     * _Fields.
     */
    private static final TField CODE_FIELD_DESC = new TField("code", (byte) 8, (short) 1);
    private static final TField WHAT_FIELD_DESC = new TField("what", (byte) 11, (short) 2);
    private static final TField MSGS_FIELD_DESC = new TField("msgs", (byte) 12, (short) 3);
    /**
     * Maps a protocol's scheme class to the factory used by read and write; the static block fills
     * it with the standard and tuple schemes only.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Holds the fields marked optional, what and msgs; code is not among them.
     */
    private static final GetPushMsgsResult._Fields[] optionals;
    public int code;
    /**
     * Presence flags for primitive fields; only bit __CODE_ISSET_ID is used, so a byte is enough.
     */
    private byte __isset_bitfield = 0;
    public String what;
    public PushMsgList msgs;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public GetPushMsgsResult() {
    }

    /**
     * Copies the presence flags and code as they are, shares the what string, and builds a new
     * PushMsgList from other's msgs so the copy does not hold the same msgs object.
     */
    public GetPushMsgsResult(GetPushMsgsResult other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.code = other.code;
        if (other.isSetWhat()) {
            this.what = other.what;
        }

        if (other.isSetMsgs()) {
            this.msgs = new PushMsgList(other.msgs);
        }
    }

    /**
     * Sets code and marks it present; what and msgs stay null, which means unset.
     */
    public GetPushMsgsResult(int code) {
        this();
        this.code = code;
        this.setCodeIsSet(true);
    }

    public GetPushMsgsResult deepCopy() {
        return new GetPushMsgsResult(this);
    }

    /**
     * Returns the object to the state of a new instance: the code flag is cleared, the value is
     * zeroed and both references are nulled.
     */
    public void clear() {
        this.setCodeIsSet(false);
        this.code = 0;
        this.what = null;
        this.msgs = null;
    }

    public int getCode() {
        return this.code;
    }

    public GetPushMsgsResult setCode(int code) {
        this.code = code;
        this.setCodeIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the code value itself is left unchanged.
     */
    public void unsetCode() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __CODE_ISSET_ID);
    }

    public boolean isSetCode() {
        return EncodingUtils.testBit(this.__isset_bitfield, __CODE_ISSET_ID);
    }

    public void setCodeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __CODE_ISSET_ID, value);
    }

    public String getWhat() {
        return this.what;
    }

    public GetPushMsgsResult setWhat(String what) {
        this.what = what;
        return this;
    }

    public void unsetWhat() {
        this.what = null;
    }

    public boolean isSetWhat() {
        return this.what != null;
    }

    /**
     * Passing true has no effect, since the presence of what is just its being non-null; only
     * false clears it.
     */
    public void setWhatIsSet(boolean value) {
        if (!value) {
            this.what = null;
        }
    }

    public PushMsgList getMsgs() {
        return this.msgs;
    }

    public GetPushMsgsResult setMsgs(PushMsgList msgs) {
        this.msgs = msgs;
        return this;
    }

    public void unsetMsgs() {
        this.msgs = null;
    }

    public boolean isSetMsgs() {
        return this.msgs != null;
    }

    /**
     * As with what, true does nothing and false nulls msgs.
     */
    public void setMsgsIsSet(boolean value) {
        if (!value) {
            this.msgs = null;
        }
    }

    /**
     * Generic setter keyed by _Fields. Null unsets the field, and any other value is cast to the
     * field's type, so a wrong type throws ClassCastException. For CODE, null clears the flag
     * without zeroing code.
     */
    public void setFieldValue(GetPushMsgsResult._Fields field, Object value) {
        switch (field) {
            case CODE:
                if (value == null) {
                    this.unsetCode();
                } else {
                    this.setCode((Integer) value);
                }
                break;
            case WHAT:
                if (value == null) {
                    this.unsetWhat();
                } else {
                    this.setWhat((String) value);
                }
                break;
            case MSGS:
                if (value == null) {
                    this.unsetMsgs();
                } else {
                    this.setMsgs((PushMsgList) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns code boxed as an Integer even when its flag is unset; what and msgs come back null
     * when unset.
     */
    public Object getFieldValue(GetPushMsgsResult._Fields field) {
        switch (field) {
            case CODE:
                return this.getCode();
            case WHAT:
                return this.getWhat();
            case MSGS:
                return this.getMsgs();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Rejects a null field before the switch; for CODE it reports the bit flag, and for the other
     * fields whether they are non-null.
     */
    public boolean isSet(GetPushMsgsResult._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case CODE:
                return this.isSetCode();
            case WHAT:
                return this.isSetWhat();
            case MSGS:
                return this.isSetMsgs();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean equals(Object that) {
        return that == null ? false : (that instanceof GetPushMsgsResult ? this.equals((GetPushMsgsResult) that) : false);
    }

    /**
     * Compares field by field. Code is treated as always present, so two instances with equal code
     * values match even if only one has its flag set. What and msgs must be both absent, or both
     * present and equal.
     */
    public boolean equals(GetPushMsgsResult that) {
        if (that == null) {
            return false;
        }

        boolean this_present_code = true;
        boolean that_present_code = true;
        if (this_present_code || that_present_code) {
            if (!(this_present_code && that_present_code)) {
                return false;
            }
            if (this.code != that.code) {
                return false;
            }
        }

        boolean this_present_what = this.isSetWhat();
        boolean that_present_what = that.isSetWhat();
        if (this_present_what || that_present_what) {
            if (!(this_present_what && that_present_what)) {
                return false;
            }
            if (!this.what.equals(that.what)) {
                return false;
            }
        }

        boolean this_present_msgs = this.isSetMsgs();
        boolean that_present_msgs = that.isSetMsgs();
        if (this_present_msgs || that_present_msgs) {
            if (!(this_present_msgs && that_present_msgs)) {
                return false;
            }
            if (!this.msgs.equals(that.msgs)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Hashes a list that holds each field's presence flag followed by its value, mirroring equals:
     * code is always added, and what and msgs only when non-null, so equal instances give equal
     * hashes.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present_code = true;
        list.add(present_code);
        if (present_code) {
            list.add(this.code);
        }

        boolean present_what = this.isSetWhat();
        list.add(present_what);
        if (present_what) {
            list.add(this.what);
        }

        boolean present_msgs = this.isSetMsgs();
        list.add(present_msgs);
        if (present_msgs) {
            list.add(this.msgs);
        }

        return list.hashCode();
    }

    /**
     * Orders by class name first, then by each field in id order. An unset field sorts before a
     * set one (Boolean false before true), and two set fields compare by value. For example, an
     * instance with code 3 and no what sorts before one with code 3 and what set.
     */
    public int compareTo(GetPushMsgsResult other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = Boolean.valueOf(this.isSetCode()).compareTo(other.isSetCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetCode()) {
            lastComparison = TBaseHelper.compareTo(this.code, other.code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetWhat()).compareTo(other.isSetWhat());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetWhat()) {
            lastComparison = TBaseHelper.compareTo(this.what, other.what);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetMsgs()).compareTo(other.isSetMsgs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetMsgs()) {
            lastComparison = TBaseHelper.compareTo(this.msgs, other.msgs);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    public GetPushMsgsResult._Fields fieldForId(int fieldId) {
        return GetPushMsgsResult._Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Looks up the factory by the protocol's scheme class and delegates to it; the factory
        // creates a fresh scheme object on every call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Code is always printed first, so every later field is preceded by a comma; what and msgs
     * appear only when set. For code 0, what "x" and no msgs, the result is
     * GetPushMsgsResult(code:0, what:x).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetPushMsgsResult(");
        sb.append("code:");
        sb.append(this.code);
        boolean first = false;
        if (this.isSetWhat()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("what:");
            if (this.what == null) {
                sb.append("null");
            } else {
                sb.append(this.what);
            }

            first = false;
        }

        if (this.isSetMsgs()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("msgs:");
            if (this.msgs == null) {
                sb.append("null");
            } else {
                sb.append(this.msgs);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing on its own fields; it only passes validation down to msgs when msgs is
     * non-null.
     */
    public void validate() throws TException {
        if (this.msgs != null) {
            this.msgs.validate();
        }

    }

    /**
     * Java serialization writes the struct through Thrift's compact protocol over the object
     * stream, wrapping any TException in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // The flags are cleared first so that, after reading, only fields found in the stream
            // count as set.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        schemes.put(StandardScheme.class, new GetPushMsgsResult.GetPushMsgsResultStandardSchemeFactory());
        schemes.put(TupleScheme.class, new GetPushMsgsResult.GetPushMsgsResultTupleSchemeFactory());
        optionals = new GetPushMsgsResult._Fields[]{GetPushMsgsResult._Fields.WHAT, GetPushMsgsResult._Fields.MSGS};
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Requirement byte 3 marks code as a default field and 2 marks what and msgs as optional;
        // the value metadata repeats the wire types from the field descriptors.
        tmpMap.put(GetPushMsgsResult._Fields.CODE, new FieldMetaData("code", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(GetPushMsgsResult._Fields.WHAT, new FieldMetaData("what", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(GetPushMsgsResult._Fields.MSGS, new FieldMetaData("msgs", (byte) 2, new StructMetaData((byte) 12, PushMsgList.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the map in Thrift's global metadata registry, keyed by this class.
        FieldMetaData.addStructMetaDataMap(GetPushMsgsResult.class, metaDataMap);
    }

    /**
     * Compact positional encoding: both sides must agree on field order, because no field ids or
     * types are written.
     */
    private static class GetPushMsgsResultTupleScheme extends TupleScheme<GetPushMsgsResult> {
        private GetPushMsgsResultTupleScheme() {
        }

        public void write(TProtocol prot, GetPushMsgsResult struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field i as present, in the order code, what, msgs.
            BitSet optionals = new BitSet();
            if (struct.isSetCode()) {
                optionals.set(0);
            }

            if (struct.isSetWhat()) {
                optionals.set(1);
            }

            if (struct.isSetMsgs()) {
                optionals.set(2);
            }

            // Writes exactly three presence bits, then only the present values in the same order.
            // For code set, what null and msgs set, bits 0 and 2 are written, followed by an i32
            // and the nested struct.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetCode()) {
                oprot.writeI32(struct.code);
            }

            if (struct.isSetWhat()) {
                oprot.writeString(struct.what);
            }

            if (struct.isSetMsgs()) {
                struct.msgs.write(oprot);
            }

        }

        public void read(TProtocol prot, GetPushMsgsResult struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the three bits written above, then each flagged value in the same order;
            // fields whose bit is clear keep whatever value struct already had.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.code = iprot.readI32();
                struct.setCodeIsSet(true);
            }

            if (incoming.get(1)) {
                struct.what = iprot.readString();
                struct.setWhatIsSet(true);
            }

            if (incoming.get(2)) {
                // A new PushMsgList is created and filled from the stream rather than reusing any
                // existing msgs.
                struct.msgs = new PushMsgList();
                struct.msgs.read(iprot);
                struct.setMsgsIsSet(true);
            }

        }
    }

    private static class GetPushMsgsResultTupleSchemeFactory implements SchemeFactory {
        private GetPushMsgsResultTupleSchemeFactory() {
        }

        public GetPushMsgsResultTupleScheme getScheme() {
            return new GetPushMsgsResultTupleScheme();
        }
    }

    /**
     * Tagged encoding: each field carries its id and type, so readers can skip fields they do not
     * know.
     */
    private static class GetPushMsgsResultStandardScheme extends StandardScheme<GetPushMsgsResult> {
        private GetPushMsgsResultStandardScheme() {
        }

        public void read(TProtocol iprot, GetPushMsgsResult struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct; validate runs only after all
                // fields have been read.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // A known id whose wire type does not match (8 for i32, 11 for string, 12 for
                // struct) is skipped instead of read, and any unknown id is skipped too, leaving
                // the field unchanged.
                switch (schemeField.id) {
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
                        if (schemeField.type == 12) {
                            struct.msgs = new PushMsgList();
                            struct.msgs.read(iprot);
                            struct.setMsgsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, GetPushMsgsResult struct) throws TException {
            // Validates before writing anything, so a failure in msgs is raised before any part of
            // the struct is emitted.
            struct.validate();
            oprot.writeStructBegin(GetPushMsgsResult.STRUCT_DESC);
            // Code is written every time, whatever its presence flag, while what and msgs are
            // written only when non-null.
            oprot.writeFieldBegin(GetPushMsgsResult.CODE_FIELD_DESC);
            oprot.writeI32(struct.code);
            oprot.writeFieldEnd();
            if (struct.what != null && struct.isSetWhat()) {
                oprot.writeFieldBegin(GetPushMsgsResult.WHAT_FIELD_DESC);
                oprot.writeString(struct.what);
                oprot.writeFieldEnd();
            }

            if (struct.msgs != null && struct.isSetMsgs()) {
                oprot.writeFieldBegin(GetPushMsgsResult.MSGS_FIELD_DESC);
                struct.msgs.write(oprot);
                oprot.writeFieldEnd();
            }

            // The stop marker is what lets the reader's loop end.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class GetPushMsgsResultStandardSchemeFactory implements SchemeFactory {
        private GetPushMsgsResultStandardSchemeFactory() {
        }

        public GetPushMsgsResult.GetPushMsgsResultStandardScheme getScheme() {
            return new GetPushMsgsResult.GetPushMsgsResultStandardScheme();
        }
    }

    /**
     * Ties each field to its Thrift id and name for the generic accessors and the metadata map.
     */
    public static enum _Fields implements TFieldIdEnum {
        CODE((short) 1, "code"),
        WHAT((short) 2, "what"),
        MSGS((short) 3, "msgs");

        private static final Map<String, GetPushMsgsResult._Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for an id with no field, such as 4, and fieldForId passes that null on to
         * its caller.
         */
        public static GetPushMsgsResult._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CODE;
                case 2:
                    return WHAT;
                case 3:
                    return MSGS;
                default:
                    return null;
            }
        }

        /**
         * Does the same lookup but throws IllegalArgumentException naming the id when nothing
         * matches.
         */
        public static GetPushMsgsResult._Fields findByThriftIdOrThrow(int fieldId) {
            GetPushMsgsResult._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Looks up a field by its wire name, such as "msgs"; an unknown name yields null.
         */
        public static GetPushMsgsResult._Fields findByName(String name) {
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

        static {
            // Fills byName once, at class load, from every constant.
            for (GetPushMsgsResult._Fields field : EnumSet.allOf(GetPushMsgsResult._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
