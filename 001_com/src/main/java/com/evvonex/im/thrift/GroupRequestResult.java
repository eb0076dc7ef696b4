/*
 * Holds a response made of a numeric code, an optional text, an optional timestamp and an optional
 * list of GroupRequest entries, and converts it to and from Thrift protocols. The read and write
 * methods look up a scheme by the protocol's scheme class. The standard scheme writes tagged
 * fields ended by a stop marker, while the tuple scheme writes a four-bit presence mask followed
 * by the present values in fixed order. Presence of the two primitive fields is tracked in one
 * shared bit field, whereas the string and the list count as present when non-null. Java
 * serialization is routed through the compact protocol, and equality, hashing and ordering walk
 * the fields in id order, taking presence into account.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.GroupRequest;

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
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class GroupRequestResult implements TBase<GroupRequestResult, GroupRequestResult._Fields>, Serializable, Cloneable, Comparable<GroupRequestResult> {
    /**
     * Bit positions in __isset_bitfield: bit 0 records whether code was assigned, bit 1 whether
     * reqTimestamp was. The accessors below use the literals 0 and 1, so these values must stay in
     * step with them.
     */
    private static final int __CODE_ISSET_ID = 0;
    private static final int __REQTIMESTAMP_ISSET_ID = 1;
    /**
     * Descriptors used by the standard scheme. Each pairs a wire name and field id with the Thrift
     * type byte (8 is I32, 11 string, 10 I64, 15 list), which the reader matches before decoding a
     * value.
     */
    private static final TStruct STRUCT_DESC = new TStruct("GroupRequestResult");
    private static final TField CODE_FIELD_DESC = new TField("code", (byte) 8, (short) 1);
    private static final TField WHAT_FIELD_DESC = new TField("what", (byte) 11, (short) 2);
    private static final TField REQ_TIMESTAMP_FIELD_DESC = new TField("reqTimestamp", (byte) 10, (short) 3);
    private static final TField GROUP_REQUESTS_FIELD_DESC = new TField("groupRequests", (byte) 15, (short) 4);
    /**
     * Maps each scheme class (standard or tuple) to its factory. read and write look up the
     * protocol's scheme here, so a protocol reporting any other scheme class finds no factory and
     * fails with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Names the three fields beyond code that may be absent, matching their optional requirement
     * in metaDataMap.
     */
    private static final _Fields[] optionals;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for the primitive fields, which cannot use null to mean absent; a zero code
     * or timestamp can be told apart from an unset one only through this byte.
     */
    private byte __isset_bitfield = 0;
    public int code;
    public String what;
    public long reqTimestamp;
    /**
     * Presence of what and groupRequests is signalled by null rather than by the bit field.
     */
    public List<GroupRequest> groupRequests;

    /**
     * Leaves every field unset: code and reqTimestamp are zero with their bits clear, and the
     * references are null.
     */
    public GroupRequestResult() {
    }

    /**
     * Sets code and marks it present; the other three fields stay unset.
     */
    public GroupRequestResult(int code) {
        this();
        this.code = code;
        this.setCodeIsSet(true);
    }

    /**
     * Copies the presence bits and primitives directly and shares the immutable what string. It
     * builds a fresh list holding a GroupRequest copy of each element, so changes to this object's
     * list or its entries do not reach other. A null list in other stays null here.
     */
    public GroupRequestResult(GroupRequestResult other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.code = other.code;
        if (other.isSetWhat()) {
            this.what = other.what;
        }

        this.reqTimestamp = other.reqTimestamp;
        if (other.isSetGroupRequests()) {
            List<GroupRequest> __this__groupRequests = new ArrayList(other.groupRequests.size());
            Iterator iterator = other.groupRequests.iterator();

            while (iterator.hasNext()) {
                GroupRequest other_element = (GroupRequest) iterator.next();
                __this__groupRequests.add(new GroupRequest(other_element));
            }

            this.groupRequests = __this__groupRequests;
        }

    }

    /**
     * Goes through the copy constructor, so the list and its elements are independent of this
     * object.
     */
    public GroupRequestResult deepCopy() {
        return new GroupRequestResult(this);
    }

    /**
     * Returns every field to its unset state. Clearing the bits matters because isSetCode and
     * isSetReqTimestamp read only the bits, not the zeroed values.
     */
    public void clear() {
        this.setCodeIsSet(false);
        this.code = 0;
        this.what = null;
        this.setReqTimestampIsSet(false);
        this.reqTimestamp = 0L;
        this.groupRequests = null;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Assigns and marks present, returning this so setters can be chained, e.g. new
     * GroupRequestResult().setCode(0).setWhat(text).
     */
    public GroupRequestResult setCode(int code) {
        this.code = code;
        this.setCodeIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the stored code is left as it was and getCode still returns
     * it.
     */
    public void unsetCode() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetCode() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * setBit with false clears bit 0, so setCodeIsSet(false) behaves like unsetCode.
     */
    public void setCodeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getWhat() {
        return this.what;
    }

    public GroupRequestResult setWhat(String what) {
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
     * Only false has an effect: presence of what follows from a non-null value, so true cannot
     * mark a null string as present.
     */
    public void setWhatIsSet(boolean value) {
        if (!value) {
            this.what = null;
        }

    }

    public long getReqTimestamp() {
        return this.reqTimestamp;
    }

    public GroupRequestResult setReqTimestamp(long reqTimestamp) {
        this.reqTimestamp = reqTimestamp;
        this.setReqTimestampIsSet(true);
        return this;
    }

    /**
     * As with code, only the bit is cleared and the old value stays readable through
     * getReqTimestamp.
     */
    public void unsetReqTimestamp() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetReqTimestamp() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setReqTimestampIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * Treats an absent list as empty, so callers get 0 rather than an exception.
     */
    public int getGroupRequestsSize() {
        return this.groupRequests == null ? 0 : this.groupRequests.size();
    }

    /**
     * Unlike the size method, returns null when the list is absent, so callers must check before
     * iterating.
     */
    public Iterator<GroupRequest> getGroupRequestsIterator() {
        return this.groupRequests == null ? null : this.groupRequests.iterator();
    }

    /**
     * Creates the list on first use, which also makes the field count as present.
     */
    public void addToGroupRequests(GroupRequest elem) {
        if (this.groupRequests == null) {
            this.groupRequests = new ArrayList();
        }

        this.groupRequests.add(elem);
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<GroupRequest> getGroupRequests() {
        return this.groupRequests;
    }

    /**
     * Stores the given list without copying; passing null marks the field absent.
     */
    public GroupRequestResult setGroupRequests(List<GroupRequest> groupRequests) {
        this.groupRequests = groupRequests;
        return this;
    }

    public void unsetGroupRequests() {
        this.groupRequests = null;
    }

    public boolean isSetGroupRequests() {
        return this.groupRequests != null;
    }

    /**
     * Same rule as setWhatIsSet: only false changes anything.
     */
    public void setGroupRequestsIsSet(boolean value) {
        if (!value) {
            this.groupRequests = null;
        }

    }

    /**
     * Generic setter keyed by field. Null unsets the field; otherwise the value is cast to the
     * field's type, so a value of the wrong class raises ClassCastException. For example
     * setFieldValue(CODE, 7) stores 7 and sets bit 0.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CODE:
                if (value == null) {
                    this.unsetCode();
                } else {
                    this.setCode(((Integer) value).intValue());
                }
                break;
            case WHAT:
                if (value == null) {
                    this.unsetWhat();
                } else {
                    this.setWhat((String) value);
                }
                break;
            case REQ_TIMESTAMP:
                if (value == null) {
                    this.unsetReqTimestamp();
                } else {
                    this.setReqTimestamp(((Long) value).longValue());
                }
                break;
            case GROUP_REQUESTS:
                if (value == null) {
                    this.unsetGroupRequests();
                } else {
                    this.setGroupRequests((List) value);
                }
        }

    }

    /**
     * Boxes primitives and returns them whether or not their bits are set, so an unset code reads
     * as 0 here; use isSet to tell the cases apart.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CODE:
                return Integer.valueOf(this.getCode());
            case WHAT:
                return this.getWhat();
            case REQ_TIMESTAMP:
                return Long.valueOf(this.getReqTimestamp());
            case GROUP_REQUESTS:
                return this.getGroupRequests();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Throws IllegalArgumentException for a null field, and IllegalStateException only for an enum
     * constant that has no case here.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case CODE:
                    return this.isSetCode();
                case WHAT:
                    return this.isSetWhat();
                case REQ_TIMESTAMP:
                    return this.isSetReqTimestamp();
                case GROUP_REQUESTS:
                    return this.isSetGroupRequests();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Returns false for null or any other type before the typed comparison runs.
     */
    public boolean equals(Object that) {
        return that != null && that instanceof GroupRequestResult ? this.equals((GroupRequestResult) that) : false;
    }

    /**
     * Compares fields in id order and stops at the first difference; for each field, one side
     * present and the other absent counts as unequal.
     */
    public boolean equals(GroupRequestResult that) {
        if (that == null) {
            return false;
        } else {
            // code is treated as present on both sides, so its value is compared even when either
            // bit is clear.
            boolean this_present_code = true;
            boolean that_present_code = true;
            if (this_present_code || that_present_code) {
                if (!this_present_code || !that_present_code) {
                    return false;
                }

                if (this.code != that.code) {
                    return false;
                }
            }

            boolean this_present_what = this.isSetWhat();
            boolean that_present_what = that.isSetWhat();
            if (this_present_what || that_present_what) {
                if (!this_present_what || !that_present_what) {
                    return false;
                }

                // Both strings are non-null here, since presence of what means non-null.
                if (!this.what.equals(that.what)) {
                    return false;
                }
            }

            boolean this_present_reqTimestamp = this.isSetReqTimestamp();
            boolean that_present_reqTimestamp = that.isSetReqTimestamp();
            if (this_present_reqTimestamp || that_present_reqTimestamp) {
                if (!this_present_reqTimestamp || !that_present_reqTimestamp) {
                    return false;
                }

                if (this.reqTimestamp != that.reqTimestamp) {
                    return false;
                }
            }

            boolean this_present_groupRequests = this.isSetGroupRequests();
            boolean that_present_groupRequests = that.isSetGroupRequests();
            if (this_present_groupRequests || that_present_groupRequests) {
                if (!this_present_groupRequests || !that_present_groupRequests) {
                    return false;
                }

                // List equality compares the elements in order using GroupRequest.equals.
                if (!this.groupRequests.equals(that.groupRequests)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a list holding, for each field, a presence flag followed by the value when present,
     * then hashes that list. code is always included, matching equals. Two objects whose
     * reqTimestamp bits are both clear hash alike even if the stored timestamps differ, because
     * the value is then left out.
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_code = true;
        list.add(Boolean.valueOf(present_code));
        if (present_code) {
            list.add(Integer.valueOf(this.code));
        }

        boolean present_what = this.isSetWhat();
        list.add(Boolean.valueOf(present_what));
        if (present_what) {
            list.add(this.what);
        }

        boolean present_reqTimestamp = this.isSetReqTimestamp();
        list.add(Boolean.valueOf(present_reqTimestamp));
        if (present_reqTimestamp) {
            list.add(Long.valueOf(this.reqTimestamp));
        }

        boolean present_groupRequests = this.isSetGroupRequests();
        list.add(Boolean.valueOf(present_groupRequests));
        if (present_groupRequests) {
            list.add(this.groupRequests);
        }

        return list.hashCode();
    }

    /**
     * Orders by class name when the classes differ, otherwise field by field in id order. Each
     * field is compared first by presence, where absent sorts before present since false orders
     * before true, then by value when present, and the first non-zero result is returned. Here
     * code takes part through its presence bit like the other fields.
     */
    public int compareTo(GroupRequestResult other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetCode()).compareTo(Boolean.valueOf(other.isSetCode()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetCode()) {
                    lastComparison = TBaseHelper.compareTo(this.code, other.code);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetWhat()).compareTo(Boolean.valueOf(other.isSetWhat()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetWhat()) {
                        lastComparison = TBaseHelper.compareTo(this.what, other.what);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetReqTimestamp()).compareTo(Boolean.valueOf(other.isSetReqTimestamp()));
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetReqTimestamp()) {
                            lastComparison = TBaseHelper.compareTo(this.reqTimestamp, other.reqTimestamp);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetGroupRequests()).compareTo(Boolean.valueOf(other.isSetGroupRequests()));
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetGroupRequests()) {
                                lastComparison = TBaseHelper.compareTo(this.groupRequests, other.groupRequests);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            return 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a wire field id to its enum constant, or null for an id this struct does not define.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Delegates to the scheme registered for the protocol's scheme class; the factory creates a
     * new scheme instance on each call.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same lookup as read, so both directions pick the same encoding for a given
     * protocol.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints code always, even when its bit is clear; the other fields appear only when present.
     * E.g. code 3 with only what set to "ok" gives GroupRequestResult(code:3, what:ok).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupRequestResult(");
        boolean first = true;
        sb.append("code:");
        sb.append(this.code);
        // first is cleared here because code is always printed, so every later field gets a ", "
        // prefix.
        first = false;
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

        if (this.isSetReqTimestamp()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("reqTimestamp:");
            sb.append(this.reqTimestamp);
            first = false;
        }

        if (this.isSetGroupRequests()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("groupRequests:");
            if (this.groupRequests == null) {
                sb.append("null");
            } else {
                sb.append(this.groupRequests);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is checked, so reading or writing never fails because a value is missing, including
     * a missing code.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct in Thrift compact encoding instead of default field
     * serialization, wrapping any TException in an IOException as this method's signature
     * requires.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * The presence bits are cleared before decoding so that only fields found in the stream end up
     * marked set.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Registers both scheme factories before any read or write can look them up. The metadata
        // then gives code requirement type 3 (default) and the other fields type 2 (optional), and
        // is registered globally for this class.
        schemes.put(StandardScheme.class, new GroupRequestResultStandardSchemeFactory());
        schemes.put(TupleScheme.class, new GroupRequestResultTupleSchemeFactory());
        optionals = new _Fields[]{_Fields.WHAT, _Fields.REQ_TIMESTAMP, _Fields.GROUP_REQUESTS};
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.CODE, new FieldMetaData("code", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.WHAT, new FieldMetaData("what", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.REQ_TIMESTAMP, new FieldMetaData("reqTimestamp", (byte) 2, new FieldValueMetaData((byte) 10)));
        // The list metadata names GroupRequest as the element struct type (type 12).
        tmpMap.put(_Fields.GROUP_REQUESTS, new FieldMetaData("groupRequests", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, GroupRequest.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GroupRequestResult.class, metaDataMap);
    }

    /**
     * Field identifiers used by the generic getters and setters; each constant pairs a wire id
     * with a field name.
     */
    public static enum _Fields implements TFieldIdEnum {
        CODE((short) 1, "code"),
        WHAT((short) 2, "what"),
        REQ_TIMESTAMP((short) 3, "reqTimestamp"),
        GROUP_REQUESTS((short) 4, "groupRequests");

        /**
         * Name lookup table, filled in the enum's static block once all constants exist.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for unknown ids, which lets callers skip such fields instead of failing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CODE;
                case 2:
                    return WHAT;
                case 3:
                    return REQ_TIMESTAMP;
                case 4:
                    return GROUP_REQUESTS;
                default:
                    return null;
            }
        }

        /**
         * Throwing variant for callers that treat an unknown id as an error; e.g. id 5 raises
         * "Field 5 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Returns null for an unknown name.
         */
        public static _Fields findByName(String name) {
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
            // Runs after the constants are built, so every field is registered under its name.
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

            while (iterator.hasNext()) {
                _Fields field = (_Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Hands out a new tuple scheme instance on each request; the scheme keeps no state between
     * calls.
     */
    private static class GroupRequestResultTupleSchemeFactory implements SchemeFactory {
        private GroupRequestResultTupleSchemeFactory() {
        }

        public GroupRequestResult.GroupRequestResultTupleScheme getScheme() {
            return new GroupRequestResult.GroupRequestResultTupleScheme();
        }
    }

    /**
     * Compact positional encoding without field ids or type tags, so writer and reader must agree
     * on the field order and on mask bits 0 to 3 meaning code, what, reqTimestamp and
     * groupRequests.
     */
    private static class GroupRequestResultTupleScheme extends TupleScheme<GroupRequestResult> {
        private GroupRequestResultTupleScheme() {
        }

        /**
         * Writes a presence mask, then each present value. For example, with code 5 set, what
         * null, reqTimestamp set and no list, bits 0 and 2 are set; I32 5 and the I64 timestamp
         * follow, and nothing is written for the absent fields.
         */
        public void write(TProtocol prot, GroupRequestResult struct) throws TException {
            // The cast requires a TTupleProtocol; any other protocol type raises
            // ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetCode()) {
                optionals.set(0);
            }

            if (struct.isSetWhat()) {
                optionals.set(1);
            }

            if (struct.isSetReqTimestamp()) {
                optionals.set(2);
            }

            if (struct.isSetGroupRequests()) {
                optionals.set(3);
            }

            // The mask is written with width 4, one bit per field, and read back with the same
            // width.
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetCode()) {
                oprot.writeI32(struct.code);
            }

            if (struct.isSetWhat()) {
                oprot.writeString(struct.what);
            }

            if (struct.isSetReqTimestamp()) {
                oprot.writeI64(struct.reqTimestamp);
            }

            if (struct.isSetGroupRequests()) {
                // A list is written as an I32 element count followed by each element's own
                // encoding, without an element type header.
                oprot.writeI32(struct.groupRequests.size());
                Iterator iterator = struct.groupRequests.iterator();

                while (iterator.hasNext()) {
                    GroupRequest _iter224 = (GroupRequest) iterator.next();
                    _iter224.write(oprot);
                }
            }

        }

        /**
         * Reads the mask, then only the values whose bits are set, in the same order as write.
         * Fields whose bits are clear keep whatever values the target already holds.
         */
        public void read(TProtocol prot, GroupRequestResult struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.code = iprot.readI32();
                struct.setCodeIsSet(true);
            }

            if (incoming.get(1)) {
                struct.what = iprot.readString();
                // Has no effect here, since what becomes present by being non-null.
                struct.setWhatIsSet(true);
            }

            if (incoming.get(2)) {
                struct.reqTimestamp = iprot.readI64();
                struct.setReqTimestampIsSet(true);
            }

            if (incoming.get(3)) {
                // The element type is fixed to struct (12) because the tuple encoding carries only
                // the count; the new list is presized to that count.
                TList _list225 = new TList((byte) 12, iprot.readI32());
                struct.groupRequests = new ArrayList(_list225.size);

                for (int _i227 = 0; _i227 < _list225.size; ++_i227) {
                    GroupRequest _elem226 = new GroupRequest();
                    _elem226.read(iprot);
                    struct.groupRequests.add(_elem226);
                }

                struct.setGroupRequestsIsSet(true);
            }

        }
    }

    private static class GroupRequestResultStandardSchemeFactory implements SchemeFactory {
        private GroupRequestResultStandardSchemeFactory() {
        }

        /**
         * Each call returns a new standard scheme instance.
         */
        public GroupRequestResult.GroupRequestResultStandardScheme getScheme() {
            return new GroupRequestResult.GroupRequestResultStandardScheme();
        }
    }

    /**
     * Tagged encoding: every field carries its id and type, so a reader can skip unknown or
     * mistyped fields, and peers with more or fewer fields can still exchange data.
     */
    private static class GroupRequestResultStandardScheme extends StandardScheme<GroupRequestResult> {
        private GroupRequestResultStandardScheme() {
        }

        /**
         * Reads fields in whatever order they arrive until the stop marker (type 0), then calls
         * validate. A field whose id is known but whose type does not match is skipped rather than
         * rejected, leaving the target field unchanged.
         */
        public void read(TProtocol iprot, GroupRequestResult struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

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
                        if (schemeField.type == 10) {
                            struct.reqTimestamp = iprot.readI64();
                            struct.setReqTimestampIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 15) {
                            // Reads the list header to get the count, then decodes that many
                            // GroupRequest structs; the element type in the header is not checked.
                            TList _list220 = iprot.readListBegin();
                            struct.groupRequests = new ArrayList(_list220.size);

                            for (int _i222 = 0; _i222 < _list220.size; ++_i222) {
                                GroupRequest _elem221 = new GroupRequest();
                                _elem221.read(iprot);
                                struct.groupRequests.add(_elem221);
                            }

                            iprot.readListEnd();
                            struct.setGroupRequestsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped, so data that carries extra fields still
                        // decodes.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Writes code unconditionally, even when its bit is clear, whereas the other fields are
         * written only when present.
         */
        public void write(TProtocol oprot, GroupRequestResult struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(GroupRequestResult.STRUCT_DESC);
            oprot.writeFieldBegin(GroupRequestResult.CODE_FIELD_DESC);
            oprot.writeI32(struct.code);
            oprot.writeFieldEnd();
            if (struct.what != null && struct.isSetWhat()) {
                oprot.writeFieldBegin(GroupRequestResult.WHAT_FIELD_DESC);
                oprot.writeString(struct.what);
                oprot.writeFieldEnd();
            }

            if (struct.isSetReqTimestamp()) {
                oprot.writeFieldBegin(GroupRequestResult.REQ_TIMESTAMP_FIELD_DESC);
                oprot.writeI64(struct.reqTimestamp);
                oprot.writeFieldEnd();
            }

            if (struct.groupRequests != null && struct.isSetGroupRequests()) {
                oprot.writeFieldBegin(GroupRequestResult.GROUP_REQUESTS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, struct.groupRequests.size()));
                Iterator iterator = struct.groupRequests.iterator();

                while (iterator.hasNext()) {
                    GroupRequest _iter223 = (GroupRequest) iterator.next();
                    _iter223.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            // The stop marker tells the reader's loop where the struct ends.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
