/*
 * Holds a push message as two fields: a long id for the previous message and a nested PushMsgBean.
 * It converts them to and from Thrift protocols through two scheme classes, picked by the scheme
 * class the protocol reports. Presence is tracked two ways: a bit in a byte field for the
 * primitive id, and non-null for the nested struct. Equality, hashing, ordering, copying and the
 * field-by-enum access all build on those two presence checks. Java serialization is routed
 * through the compact protocol, so both paths share the same read and write code.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.PushMsgBean;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class PushMessageBean implements org.apache.thrift.TBase<PushMessageBean, PushMessageBean._Fields>, java.io.Serializable, Cloneable, Comparable<PushMessageBean> {
    /**
     * Struct name the standard scheme writes at the start of each encoded PushMessageBean.
     */
    final private static org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PushMessageBean");
    /**
     * Field id 1 with wire type I64; the standard reader accepts field 1 only when the incoming
     * type matches this, otherwise it skips the value.
     */
    final private static org.apache.thrift.protocol.TField PREVIOUS_MSG_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("previousMsgID", org.apache.thrift.protocol.TType.I64, (short)1);
    /**
     * Field id 2 with wire type STRUCT; the nested PushMsgBean is encoded under this id.
     */
    final private static org.apache.thrift.protocol.TField MSG_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("msgBean", org.apache.thrift.protocol.TType.STRUCT, (short)2);

    /**
     * Only StandardScheme and TupleScheme are registered, so read and write work only with
     * protocols whose getScheme() returns one of these two classes.
     */
    final private static Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<>();
    static {
        schemes.put(StandardScheme.class, new PushMessageBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PushMessageBeanTupleSchemeFactory());
    }

    /**
     * Public, so assigning it directly does not set the isset bit; only the constructor, the
     * setter, setFieldValue and the readers mark it as set.
     */
    public long previousMsgID;
    /**
     * Counts as present exactly when non-null; no separate bit is kept for it.
     */
    public PushMsgBean msgBean;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        PREVIOUS_MSG_ID((short)1, "previousMsgID"),
        MSG_BEAN((short)2, "msgBean");

        /**
         * Filled once when the enum class loads, keyed by each constant's field name, so
         * findByName("msgBean") returns MSG_BEAN and an unknown name returns null.
         */
        final private static Map<String, _Fields> byName = new HashMap<>();
        static {
            for ( final _Fields field : EnumSet.allOf(_Fields.class))
            byName.put(field.getFieldName(), field);
        }

        final private short _thriftId;
        final private String _fieldName;

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(final int fieldId) {
            final _Fields fields;
            // Only ids 1 and 2 map to constants; any other id, such as 3 from a newer sender,
            // gives null so callers can skip the field.
            switch(fieldId) {
                case 1: // PREVIOUS_MSG_ID
                    fields = PREVIOUS_MSG_ID;
                    break;
                case 2: // MSG_BEAN
                    fields = MSG_BEAN;
                    break;
                default:
                    fields = null;
                    break;
            }
            return fields;
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            // Same lookup as findByThriftId, but an unknown id becomes an IllegalArgumentException
            // naming that id.
            final _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(final String name) {
            return byName.get(name);
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __PREVIOUSMSGID_ISSET_ID = 0;
    /**
     * Bit 0 holds whether previousMsgID was assigned; the other seven bits of the byte are never
     * touched.
     */
    private byte __isset_bitfield = 0;

    final public static Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps the entries in the declaration order of _Fields before the map is wrapped
        // read-only.
        final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.PREVIOUS_MSG_ID, new org.apache.thrift.meta_data.FieldMetaData("previousMsgID", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.MSG_BEAN, new org.apache.thrift.meta_data.FieldMetaData("msgBean", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PushMsgBean.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class so Thrift's FieldMetaData can look up the struct's
        // fields by class.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PushMessageBean.class, metaDataMap);
    }

    public PushMessageBean() {
    }

    public PushMessageBean(
            final long previousMsgID,
            final PushMsgBean msgBean) {
        this();
        this.previousMsgID = previousMsgID;
        // Marks the id as set even when the value passed is 0; msgBean is stored by reference, not
        // copied.
        setPreviousMsgIDIsSet(true);
        this.msgBean = msgBean;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public PushMessageBean(PushMessageBean other) {
        // Copying the whole byte carries the id's set or unset state over unchanged.
        __isset_bitfield = other.__isset_bitfield;
        this.previousMsgID = other.previousMsgID;
        if (other.isSetMsgBean()) {
            // A null msgBean in the source leaves this copy's msgBean null; otherwise
            // PushMsgBean's copying constructor builds the new one.
            this.msgBean = new PushMsgBean(other.msgBean);
        }
    }

    public PushMessageBean deepCopy() {
        return new PushMessageBean(this);
    }

    @Override
    public void clear() {
        // Clears the bit as well as zeroing the value, so isSetPreviousMsgID() becomes false.
        setPreviousMsgIDIsSet(false);
        this.previousMsgID = 0;
        this.msgBean = null;
    }

    public long getPreviousMsgID() {
        return this.previousMsgID;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * PushMessageBean().setPreviousMsgID(5).setMsgBean(b).
     */
    public PushMessageBean setPreviousMsgID(final long previousMsgID) {
        this.previousMsgID = previousMsgID;
        setPreviousMsgIDIsSet(true);
        return this;
    }

    public void unsetPreviousMsgID() {
        // Only the bit is cleared; the stored value stays as it was and is still returned by the
        // getter.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __PREVIOUSMSGID_ISSET_ID);
    }

    /**
     * Returns true if field previousMsgID is set (has been assigned a
     * value) and false otherwise
     */
    public boolean isSetPreviousMsgID() {
        return EncodingUtils.testBit(this.__isset_bitfield, __PREVIOUSMSGID_ISSET_ID);
    }

    public void setPreviousMsgIDIsSet(final boolean value) {
        // EncodingUtils.setBit returns the updated byte, so the result must be assigned back for
        // the change to stick.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __PREVIOUSMSGID_ISSET_ID, value);
    }

    public PushMsgBean getMsgBean() {
        return this.msgBean;
    }

    public PushMessageBean setMsgBean(final PushMsgBean msgBean) {
        this.msgBean = msgBean;
        return this;
    }

    public void unsetMsgBean() {
        this.msgBean = null;
    }

    /**
     * Returns true if field msgBean is set (has been assigned a
     * value) and false otherwise
     */
    public boolean isSetMsgBean() {
        return this.msgBean != null;
    }

    public void setMsgBeanIsSet(final boolean value) {
        // Passing true has no effect because presence follows from msgBean being non-null; only
        // false changes state, by nulling the field.
        if (!value) {
            this.msgBean = null;
        }
    }

    @Override
    public void setFieldValue(final _Fields field, final Object value) {
        switch (field) {
            case PREVIOUS_MSG_ID:
                // A null value unsets the field; a non-null value must be a Long here or the cast
                // throws ClassCastException.
                if (value == null) {
                    unsetPreviousMsgID();
                } else {
                    setPreviousMsgID((Long)value);
                }
                break;
            case MSG_BEAN:
                if (value == null) {
                    unsetMsgBean();
                } else {
                    setMsgBean((PushMsgBean)value);
                }
                break;
        }
    }

    @Override
    public Object getFieldValue(final _Fields field) {
        switch (field) {
            case PREVIOUS_MSG_ID:
                // Returns the boxed long even when the field is unset, so an unset id reads as 0.
                return getPreviousMsgID();
            case MSG_BEAN:
                return getMsgBean();
        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a
     * value) and false otherwise
     */
    @Override
    public boolean isSet(final _Fields field) {
        // A null field fails fast; the switch below covers both constants, so the trailing
        // IllegalStateException is reached only if _Fields gains a constant without a case here.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case PREVIOUS_MSG_ID:
                return isSetPreviousMsgID();
            case MSG_BEAN:
                return isSetMsgBean();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(final Object that) {
        // Routes to the typed overload only for PushMessageBean instances; anything else,
        // including null, is unequal.
        return that != null && that instanceof PushMessageBean && this.equals((PushMessageBean)that);
    }

    public boolean equals(final PushMessageBean that) {
        if (that == null) return false;

        // Both flags are fixed to true, so previousMsgID is compared by value alone and its isset
        // bit plays no part: an unset 0 equals a set 0.
        boolean this_present_previousMsgID = true;
        boolean that_present_previousMsgID = true;
        if ((this_present_previousMsgID || that_present_previousMsgID) && !(this_present_previousMsgID && that_present_previousMsgID && this.previousMsgID == that.previousMsgID)) return false;

        boolean this_present_msgBean = true && this.isSetMsgBean();
        boolean that_present_msgBean = true && that.isSetMsgBean();
        // Two null msgBeans match; one null and one non-null do not; otherwise PushMsgBean.equals
        // decides.
        if ((this_present_msgBean || that_present_msgBean) && !(this_present_msgBean && that_present_msgBean && this.msgBean.equals(that.msgBean))) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes a list shaped like [true, previousMsgID, present, msgBean?]; like equals, it
        // ignores the isset bit, so objects that are equal get the same hash.
        final List<Object> list = new ArrayList<>();
        boolean present_previousMsgID = true;
        list.add(present_previousMsgID);
        if (present_previousMsgID) {
            list.add(previousMsgID);
        }
        boolean present_msgBean = true && (isSetMsgBean());
        list.add(present_msgBean);
        if (present_msgBean) {
            list.add(msgBean);
        }
        return list.hashCode();
    }

    @Override
    public int compareTo(final PushMessageBean other) {
        int lastComparison;
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Ordering checks presence before value: Boolean false sorts before true, so an unset
            // id comes before a set one, whatever the stored numbers.
            lastComparison = Boolean.valueOf(isSetPreviousMsgID()).compareTo(other.isSetPreviousMsgID());
            if (lastComparison == 0) {
                if (isSetPreviousMsgID()) {
                    // Reached only when both ids are set; e.g. 7 against 9 gives a negative result
                    // and returns at once.
                    int comparison = org.apache.thrift.TBaseHelper.compareTo(this.previousMsgID, other.previousMsgID);
                    if (comparison != 0) return comparison;
                }
                lastComparison = Boolean.valueOf(isSetMsgBean()).compareTo(other.isSetMsgBean());
                if (lastComparison == 0) {
                    if (isSetMsgBean()) {
                        // Reached only when both msgBeans are non-null; presence already decided
                        // the order when exactly one was null.
                        lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.msgBean, other.msgBean);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    lastComparison = 0;
                }
            }
        }
        return lastComparison;
    }

    @Override
    public _Fields fieldForId(final int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(final org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // Picks the scheme matching the protocol's scheme class, then decodes into this object in
        // place.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(final org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // The id is printed even when its bit is unset, so "previousMsgID:0" can mean either an
        // assigned 0 or no value.
        final StringBuilder sb = new StringBuilder("PushMessageBean(");
        boolean first = true;

        sb.append("previousMsgID:");
        sb.append(this.previousMsgID);
        first = false;
        if (!first) sb.append(", ");
        sb.append("msgBean:");
        if (this.msgBean == null) {
            sb.append("null");
        } else {
            sb.append(this.msgBean);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field of this struct is required, so validation only passes down to a non-null msgBean.
     */
    public void validate() throws org.apache.thrift.TException {
        // check for sub-struct validity
        if (msgBean != null) {
            msgBean.validate();
        }
    }

    private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization writes the compact-protocol encoding straight onto the object
            // stream; a TException is rethrown wrapped in an IOException.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (final org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // java serialization doesn't call the default constructor, so the isset bits are reset here
            __isset_bitfield = 0;
            // Decodes from the same compact encoding that writeObject produces.
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (final org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class PushMessageBeanStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        public PushMessageBeanStandardScheme getScheme() {
            return new PushMessageBeanStandardScheme();
        }
    }

    private static class PushMessageBeanStandardScheme extends org.apache.thrift.scheme.StandardScheme<PushMessageBean> {

        public void read(final org.apache.thrift.protocol.TProtocol iprot, final PushMessageBean struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads fields in whatever order they arrive until the STOP marker; a field seen twice
            // is simply overwritten by its later value.
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // PREVIOUS_MSG_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.previousMsgID = iprot.readI64();
                            struct.setPreviousMsgIDIsSet(true);
                        } else {
                            // A field 1 with the wrong wire type is consumed and dropped, leaving
                            // the id unchanged and unset if it was not set before.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // MSG_BEAN
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A fresh PushMsgBean is built for each field 2 read, replacing any
                            // earlier one instead of merging into it.
                            struct.msgBean = new PushMsgBean();
                            struct.msgBean.read(iprot);
                            struct.setMsgBeanIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped whole, so data from senders with more
                        // fields still decodes.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Validation runs only after STOP, once every field has been read.
            struct.validate();
        }

        public void write(final org.apache.thrift.protocol.TProtocol oprot, final PushMessageBean struct) throws org.apache.thrift.TException {
            // Validation runs before any bytes go out, so a failing msgBean stops the write before
            // the struct begins.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(PREVIOUS_MSG_ID_FIELD_DESC);
            // The id is always written, set or not, so an unset id reaches the reader as 0 marked
            // set.
            oprot.writeI64(struct.previousMsgID);
            oprot.writeFieldEnd();
            // A null msgBean is left out entirely, and the reader then leaves its msgBean null.
            if (struct.msgBean != null) {
                oprot.writeFieldBegin(MSG_BEAN_FIELD_DESC);
                struct.msgBean.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class PushMessageBeanTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        public PushMessageBeanTupleScheme getScheme() {
            return new PushMessageBeanTupleScheme();
        }
    }

    private static class PushMessageBeanTupleScheme extends org.apache.thrift.scheme.TupleScheme<PushMessageBean> {

        @Override
        public void write(final org.apache.thrift.protocol.TProtocol prot, final PushMessageBean struct) throws org.apache.thrift.TException {
            final org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Bit 0 records whether the id is set and bit 1 whether msgBean is non-null; only the
            // flagged values follow, in that order.
            final BitSet optionals = new BitSet();
            if (struct.isSetPreviousMsgID()) {
                optionals.set(0);
            }
            if (struct.isSetMsgBean()) {
                optionals.set(1);
            }
            // Writes exactly two bits; e.g. a set id with a null msgBean gives bit 0 only,
            // followed by just the eight-byte long.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetPreviousMsgID()) {
                oprot.writeI64(struct.previousMsgID);
            }
            if (struct.isSetMsgBean()) {
                struct.msgBean.write(oprot);
            }
        }

        @Override
        public void read(final org.apache.thrift.protocol.TProtocol prot, final PushMessageBean struct) throws org.apache.thrift.TException {
            final org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Must read the same two bits in the same order the writer used, since the tuple
            // format carries no field ids or types.
            final BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.previousMsgID = iprot.readI64();
                struct.setPreviousMsgIDIsSet(true);
            }
            if (incoming.get(1)) {
                // As in the standard reader, a new PushMsgBean is built and filled from the stream
                // in place.
                struct.msgBean = new PushMsgBean();
                struct.msgBean.read(iprot);
                struct.setMsgBeanIsSet(true);
            }
        }

    }

}
