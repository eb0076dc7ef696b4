/*
 * Holds one contact record, made of a contact number, a name, a source byte and an optional SDKID,
 * as a Thrift struct that can be written and read through Thrift protocols and through Java
 * serialization. The two strings count as set when they are non-null, while the two primitives
 * record presence in a small bit field, and that presence decides equality, hashing, ordering and
 * which fields reach the wire. read and write look up a scheme factory by the protocol's scheme
 * class. The standard scheme writes tagged fields and skips unknown or mistyped ones, while the
 * tuple scheme writes a 4-bit presence mask followed by the present values in a fixed order. Java
 * serialization reuses the same path through the compact protocol.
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

/**
 * Instances are mutable and not synchronized; every accessor reads and writes the public fields
 * directly.
 */
public class ContactBean implements TBase<ContactBean, ContactBean._Fields>, Serializable, Cloneable, Comparable<ContactBean> {
    private static final TStruct STRUCT_DESC = new TStruct("ContactBean");

    /**
     * Each descriptor pairs a wire name with a type code and a field id. The standard reader
     * expects type 11 for the strings (read with readString), 3 for source (readByte) and 10 for
     * SDKID (readI64), and the ids 1 to 4 must match findByThriftId and the read switch.
     */
    private static final TField CONTACT_NUM_FIELD_DESC = new TField("contactNum", (byte)11, (short)1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)2);
    private static final TField SOURCE_FIELD_DESC = new TField("source", (byte)3, (short)3);
    private static final TField SDKID_FIELD_DESC = new TField("SDKID", (byte)10, (short)4);

    /**
     * Filled once in the static block and keyed by scheme class. A protocol whose getScheme()
     * returns a class not registered here makes get return null, so read or write fails with a
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    /**
     * The fields are public, so they can be assigned directly. For the strings, null means unset.
     * Assigning source or SDKID directly leaves the bit field untouched, so isSetSource and
     * isSetSDKID keep their old answers.
     */
    public String contactNum;
    public String name;
    public byte source;
    public long SDKID;
    /**
     * These are bit positions in __isset_bitfield. The accessors below pass the literals 0 and 1
     * instead, so the positions must stay in step by hand.
     */
    private static final int __SOURCE_ISSET_ID = 0;
    private static final int __SDKID_ISSET_ID = 1;
    /**
     * Bit 0 flags source and bit 1 flags SDKID. A byte has room for eight flags, and only two are
     * used.
     */
    private byte __isset_bitfield = 0;
    private static final ContactBean._Fields[] optionals = {ContactBean._Fields.SDKID};

    /**
     * Built in the static block and wrapped as unmodifiable, so callers cannot add or replace
     * entries.
     */
    public static final Map<ContactBean._Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    /**
     * Leaves every field unset: both strings are null, both primitives are 0, and both flags are
     * clear.
     */
    public ContactBean() {
    }

    /**
     * Marks source as set but not SDKID. contactNum and name count as set only if the arguments
     * are non-null.
     */
    public ContactBean(String contactNum, String name, byte source) {
        this();
        this.contactNum = contactNum;
        this.name = name;
        this.source = source;
        this.setSourceIsSet(true);
    }

    /**
     * Copies the bit field first so that the presence of the primitives matches the source object.
     * Strings are immutable, so sharing their references gives an independent copy, and deepCopy
     * relies on this.
     */
    public ContactBean(ContactBean other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if(other.isSetContactNum()) {
            this.contactNum = other.contactNum;
        }

        if(other.isSetName()) {
            this.name = other.name;
        }

        this.source = other.source;
        this.SDKID = other.SDKID;
    }

    public ContactBean deepCopy() {
        return new ContactBean(this);
    }

    /**
     * Returns the object to the same state the no-arg constructor produces, clearing both flags as
     * well as the values.
     */
    public void clear() {
        this.contactNum = null;
        this.name = null;
        this.setSourceIsSet(false);
        this.source = 0;
        this.setSDKIDIsSet(false);
        this.SDKID = 0L;
    }

    public String getContactNum() {
        return this.contactNum;
    }

    /**
     * Returns this so calls can be chained. Passing null has the same effect as unsetContactNum.
     */
    public ContactBean setContactNum(String contactNum) {
        this.contactNum = contactNum;
        return this;
    }

    public void unsetContactNum() {
        this.contactNum = null;
    }

    public boolean isSetContactNum() {
        return this.contactNum != null;
    }

    /**
     * Passing true does nothing, because presence follows from the value being non-null. Both
     * readers call this with true after assigning a string. Only false has an effect, and it nulls
     * the field.
     */
    public void setContactNumIsSet(boolean value) {
        if(!value) {
            this.contactNum = null;
        }

    }

    public String getName() {
        return this.name;
    }

    public ContactBean setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    /**
     * Same rule as setContactNumIsSet: true is a no-op, and false nulls the name.
     */
    public void setNameIsSet(boolean value) {
        if(!value) {
            this.name = null;
        }

    }

    public byte getSource() {
        return this.source;
    }

    /**
     * Sets bit 0 along with the value, so a later isSetSource returns true even when the value is
     * 0.
     */
    public ContactBean setSource(byte source) {
        this.source = source;
        this.setSourceIsSet(true);
        return this;
    }

    /**
     * Clears only the flag and keeps the stored byte. getSource, equals, hashCode and toString
     * still see the old value.
     */
    public void unsetSource() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetSource() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets or clears bit 0 according to value. For example, a bit field of
     * 0b10 (only SDKID set) becomes 0b11 after setSourceIsSet(true).
     */
    public void setSourceIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public long getSDKID() {
        return this.SDKID;
    }

    /**
     * Sets bit 1, which makes the standard scheme write SDKID and makes toString print it.
     */
    public ContactBean setSDKID(long SDKID) {
        this.SDKID = SDKID;
        this.setSDKIDIsSet(true);
        return this;
    }

    /**
     * Like unsetSource, this clears bit 1 but leaves the stored long in place.
     */
    public void unsetSDKID() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetSDKID() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setSDKIDIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * A null value unsets the field. Any other value is cast to the field's boxed type, so passing
     * an Integer for SOURCE throws ClassCastException because a Byte is required.
     */
    public void setFieldValue(ContactBean._Fields field, Object value) {
        switch(field) {
            case CONTACT_NUM:
                if(value == null) {
                    this.unsetContactNum();
                } else {
                    this.setContactNum((String)value);
                }
                break;
            case NAME:
                if(value == null) {
                    this.unsetName();
                } else {
                    this.setName((String)value);
                }
                break;
            case SOURCE:
                if(value == null) {
                    this.unsetSource();
                } else {
                    this.setSource(((Byte)value).byteValue());
                }
                break;
            case SDKID:
                if(value == null) {
                    this.unsetSDKID();
                } else {
                    this.setSDKID(((Long)value).longValue());
                }
        }

    }

    /**
     * Returns the primitives boxed whatever their flags say, so an unset source still returns its
     * stored byte. Passing a null field throws NullPointerException from the enum switch.
     */
    public Object getFieldValue(ContactBean._Fields field) {
        switch(field) {
            case CONTACT_NUM:
                return this.getContactNum();
            case NAME:
                return this.getName();
            case SOURCE:
                return Byte.valueOf(this.getSource());
            case SDKID:
                return Long.valueOf(this.getSDKID());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Delegates to the per-field isSet methods. A null field is rejected with
     * IllegalArgumentException.
     */
    public boolean isSet(ContactBean._Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case CONTACT_NUM:
                    return this.isSetContactNum();
                case NAME:
                    return this.isSetName();
                case SOURCE:
                    return this.isSetSource();
                case SDKID:
                    return this.isSetSDKID();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Rejects null and other types, then defers to the typed overload.
     */
    public boolean equals(Object that) {
        return that == null?false:(that instanceof ContactBean?this.equals((ContactBean)that):false);
    }

    /**
     * For each field, if either side has it, both must have it and the values must match. As a
     * result, two beans that both lack SDKID are equal even when their stored SDKID longs differ.
     */
    public boolean equals(ContactBean that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_contactNum = this.isSetContactNum();
            boolean that_present_contactNum = that.isSetContactNum();
            if(this_present_contactNum || that_present_contactNum) {
                if(!this_present_contactNum || !that_present_contactNum) {
                    return false;
                }

                if(!this.contactNum.equals(that.contactNum)) {
                    return false;
                }
            }

            boolean this_present_name = this.isSetName();
            boolean that_present_name = that.isSetName();
            if(this_present_name || that_present_name) {
                if(!this_present_name || !that_present_name) {
                    return false;
                }

                if(!this.name.equals(that.name)) {
                    return false;
                }
            }

            // Source is treated as present on both sides, so only the byte values are compared and
            // isSetSource plays no part.
            boolean this_present_source = true;
            boolean that_present_source = true;
            if(this_present_source || that_present_source) {
                if(!this_present_source || !that_present_source) {
                    return false;
                }

                if(this.source != that.source) {
                    return false;
                }
            }

            boolean this_present_SDKID = this.isSetSDKID();
            boolean that_present_SDKID = that.isSetSDKID();
            if(this_present_SDKID || that_present_SDKID) {
                if(!this_present_SDKID || !that_present_SDKID) {
                    return false;
                }

                if(this.SDKID != that.SDKID) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Adds a presence flag for each field, then the value when present, following the same
     * presence rules as equals so that equal beans produce equal hashes. For example, with
     * contactNum null the list begins [false, true, name, ...].
     */
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present_contactNum = this.isSetContactNum();
        list.add(Boolean.valueOf(present_contactNum));
        if(present_contactNum) {
            list.add(this.contactNum);
        }

        boolean present_name = this.isSetName();
        list.add(Boolean.valueOf(present_name));
        if(present_name) {
            list.add(this.name);
        }

        // Matches equals by always including source, whatever its flag says.
        boolean present_source = true;
        list.add(Boolean.valueOf(present_source));
        if(present_source) {
            list.add(Byte.valueOf(this.source));
        }

        boolean present_SDKID = this.isSetSDKID();
        list.add(Boolean.valueOf(present_SDKID));
        if(present_SDKID) {
            list.add(Long.valueOf(this.SDKID));
        }

        return list.hashCode();
    }

    /**
     * Objects of different runtime classes are ordered by class name. Otherwise fields are
     * compared in id order: an unset field sorts before a set one, and only set fields have their
     * values compared. Here source's flag is consulted through isSetSource. A null argument throws
     * NullPointerException.
     */
    public int compareTo(ContactBean other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Boolean.compareTo ranks false below true. A bean without contactNum therefore
            // returns -1 against one that has it, whatever the other fields hold.
            lastComparison = Boolean.valueOf(this.isSetContactNum()).compareTo(Boolean.valueOf(other.isSetContactNum()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetContactNum()) {
                    lastComparison = TBaseHelper.compareTo(this.contactNum, other.contactNum);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetName()) {
                        lastComparison = TBaseHelper.compareTo(this.name, other.name);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetSource()).compareTo(Boolean.valueOf(other.isSetSource()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetSource()) {
                            lastComparison = TBaseHelper.compareTo(this.source, other.source);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetSDKID()).compareTo(Boolean.valueOf(other.isSetSDKID()));
                        if(lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if(this.isSetSDKID()) {
                                // The last tie-breaker: when both beans lack SDKID, or the values
                                // match, the beans compare as 0.
                                lastComparison = TBaseHelper.compareTo(this.SDKID, other.SDKID);
                                if(lastComparison != 0) {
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
     * Returns null for ids other than 1 to 4, so callers must check before use.
     */
    public ContactBean._Fields fieldForId(int fieldId) {
        return ContactBean._Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the standard or tuple scheme according to the protocol and lets it fill this object in
     * place. Fields the stream does not carry keep their current values.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * contactNum, name and source are always printed, with null strings shown as "null", and SDKID
     * only when its flag is set. For example, contactNum "5", name "x" and source 2 with no SDKID
     * give "ContactBean(contactNum:5, name:x, source:2)". first is false after the opening field,
     * so each later field gets a ", " separator.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ContactBean(");
        boolean first = true;
        sb.append("contactNum:");
        if(this.contactNum == null) {
            sb.append("null");
        } else {
            sb.append(this.contactNum);
        }

        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("name:");
        if(this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }

        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("source:");
        sb.append(this.source);
        first = false;
        if(this.isSetSDKID()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("SDKID:");
            sb.append(this.SDKID);
            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Makes no checks, so neither scheme rejects a struct for missing fields.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct through the compact protocol instead of default field
     * serialization. A TException is wrapped in an IOException, because that is the only checked
     * exception this hook may throw.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Clearing the flags first ensures that only the fields present in the stream end up marked as
     * set.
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
        // Both schemes must be registered before any read or write, which the class's static
        // initialization guarantees.
        schemes.put(StandardScheme.class, new ContactBean.ContactBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ContactBean.ContactBeanTupleSchemeFactory());
        Map<ContactBean._Fields, FieldMetaData> tmpMap = new EnumMap<>(ContactBean._Fields.class);
        // The first three fields share one requirement code, and SDKID gets a different one. That
        // matches SDKID being the entry in optionals and the standard scheme writing it only when
        // set.
        tmpMap.put(ContactBean._Fields.CONTACT_NUM, new FieldMetaData("contactNum", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(ContactBean._Fields.NAME, new FieldMetaData("name", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(ContactBean._Fields.SOURCE, new FieldMetaData("source", (byte)3, new FieldValueMetaData((byte)3)));
        tmpMap.put(ContactBean._Fields.SDKID, new FieldMetaData("SDKID", (byte)2, new FieldValueMetaData((byte)10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally under this class, so Thrift utilities can look up the
        // field descriptions by class.
        FieldMetaData.addStructMetaDataMap(ContactBean.class, metaDataMap);
    }

    /**
     * Creates a new stateless scheme object on every getScheme call, which happens on each read
     * and write.
     */
    private static class ContactBeanTupleSchemeFactory implements SchemeFactory {
        private ContactBeanTupleSchemeFactory() {
        }

        public ContactBean.ContactBeanTupleScheme getScheme() {
            return new ContactBean.ContactBeanTupleScheme();
        }
    }

    private static class ContactBeanStandardSchemeFactory implements SchemeFactory {
        private ContactBeanStandardSchemeFactory() {
        }

        public ContactBean.ContactBeanStandardScheme getScheme() {
            return new ContactBean.ContactBeanStandardScheme();
        }
    }

    private static class ContactBeanTupleScheme extends TupleScheme<ContactBean> {
        private ContactBeanTupleScheme() {
        }

        /**
         * Bit i of the mask marks field i: 0 for contactNum, 1 for name, 2 for source and 3 for
         * SDKID. The values follow in that order with absent ones left out. For example, with
         * contactNum and source set, the mask has bits 0 and 2 set, followed by one string and one
         * byte. The reader must use the same width and order.
         */
        public void write(TProtocol prot, ContactBean struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetContactNum()) {
                optionals.set(0);
            }

            if(struct.isSetName()) {
                optionals.set(1);
            }

            if(struct.isSetSource()) {
                optionals.set(2);
            }

            if(struct.isSetSDKID()) {
                optionals.set(3);
            }

            // The width of 4 must equal the width passed to readBitSet in read, or the mask and
            // the values that follow go out of step.
            oprot.writeBitSet(optionals, 4);
            if(struct.isSetContactNum()) {
                oprot.writeString(struct.contactNum);
            }

            if(struct.isSetName()) {
                oprot.writeString(struct.name);
            }

            if(struct.isSetSource()) {
                oprot.writeByte(struct.source);
            }

            if(struct.isSetSDKID()) {
                oprot.writeI64(struct.SDKID);
            }

        }

        /**
         * Reads the 4-bit mask, then only the values it marks, in the writer's order. Fields whose
         * bit is clear keep whatever the struct already held, and no validate call is made here.
         */
        public void read(TProtocol prot, ContactBean struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(4);
            if(incoming.get(0)) {
                struct.contactNum = iprot.readString();
                struct.setContactNumIsSet(true);
            }

            if(incoming.get(1)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }

            if(incoming.get(2)) {
                struct.source = iprot.readByte();
                struct.setSourceIsSet(true);
            }

            if(incoming.get(3)) {
                struct.SDKID = iprot.readI64();
                struct.setSDKIDIsSet(true);
            }

        }
    }

    private static class ContactBeanStandardScheme extends StandardScheme<ContactBean> {
        private ContactBeanStandardScheme() {
        }

        /**
         * Reads field headers until one has type 0, which marks the end of the struct, then calls
         * validate. A known id with an unexpected type, or an unknown id, is skipped by
         * TProtocolUtil.skip, so streams carrying extra or differently typed fields can still be
         * read.
         */
        public void read(TProtocol iprot, ContactBean struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 11) {
                            struct.contactNum = iprot.readString();
                            struct.setContactNumIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == 11) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == 3) {
                            struct.source = iprot.readByte();
                            struct.setSourceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if(schemeField.type == 10) {
                            struct.SDKID = iprot.readI64();
                            struct.setSDKIDIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Every field header, whether handled or skipped, must be closed before the next
                // readFieldBegin.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes contactNum and name only when they are non-null, and SDKID only when flagged.
         * Source is written unconditionally, so a bean that is written and then read back always
         * comes back with source marked as set.
         */
        public void write(TProtocol oprot, ContactBean struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(ContactBean.STRUCT_DESC);
            if(struct.contactNum != null) {
                oprot.writeFieldBegin(ContactBean.CONTACT_NUM_FIELD_DESC);
                oprot.writeString(struct.contactNum);
                oprot.writeFieldEnd();
            }

            if(struct.name != null) {
                oprot.writeFieldBegin(ContactBean.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(ContactBean.SOURCE_FIELD_DESC);
            oprot.writeByte(struct.source);
            oprot.writeFieldEnd();
            if(struct.isSetSDKID()) {
                oprot.writeFieldBegin(ContactBean.SDKID_FIELD_DESC);
                oprot.writeI64(struct.SDKID);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the reader's loop. Without it, the reader would keep
            // reading headers past this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Maps each field to its wire id and name. The ids are used by fieldForId and the standard
     * reader, and the names by findByName.
     */
    public static enum _Fields implements TFieldIdEnum {
        CONTACT_NUM((short)1, "contactNum"),
        NAME((short)2, "name"),
        SOURCE((short)3, "source"),
        SDKID((short)4, "SDKID");

        /**
         * Filled in the enum's static block, which runs after all four constants have been built.
         */
        private static final Map<String, ContactBean._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id outside 1 to 4. findByThriftIdOrThrow wraps this and throws
         * instead.
         */
        public static ContactBean._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return CONTACT_NUM;
                case 2:
                    return NAME;
                case 3:
                    return SOURCE;
                case 4:
                    return SDKID;
                default:
                    return null;
            }
        }

        public static ContactBean._Fields findByThriftIdOrThrow(int fieldId) {
            ContactBean._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * The lookup is an exact, case-sensitive match on the wire name, so "SDKID" finds a field
         * but "sdkid" returns null.
         */
        public static ContactBean._Fields findByName(String name) {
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
            // Iterates over every constant, so each of the four wire names is registered exactly
            // once.
            Iterator<ContactBean._Fields> iterator = EnumSet.allOf(ContactBean._Fields.class).iterator();

            while(iterator.hasNext()) {
                ContactBean._Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
