/*
 * Defines a search-parameter record with two int paging fields and four optional string filters,
 * and converts it to and from Apache Thrift protocols. Callers fill it through chained setters or
 * the generic setFieldValue, and read and write pick a coding scheme from the static schemes map
 * by the protocol's own scheme class. Two ints track presence in a bitfield, while each string
 * counts as present whenever it is non-null. The standard scheme writes tagged fields and skips
 * unknown ones on read; the tuple scheme writes a six-bit presence mask followed by only the
 * present values, in fixed order. Java serialization goes through the compact protocol.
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
 * Mutable value object; instances are not synchronized, so sharing one across threads while
 * setting fields needs outside locking.
 */
public class GroupSearchParam implements TBase<GroupSearchParam, GroupSearchParam._Fields>, Serializable,
        Cloneable, Comparable<GroupSearchParam> {
    /**
     * Struct and field descriptors used only by the standard scheme's write; each pairs the wire
     * name with Thrift's type code (8 is I32, 11 is STRING) and the field id that read matches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("GroupSearchParam");
    private static final TField PAGE_NO_FIELD_DESC = new TField("pageNo", (byte) 8, (short) 1);
    private static final TField PAGE_SIZE_FIELD_DESC = new TField("pageSize", (byte) 8, (short) 2);
    private static final TField GROUP_NAME_FIELD_DESC = new TField("groupName", (byte) 11, (short) 3);
    private static final TField POLICE_TYPE_ID_FIELD_DESC = new TField("policeTypeID", (byte) 11, (short) 4);
    private static final TField PROVINCE_ID_FIELD_DESC = new TField("provinceID", (byte) 11, (short) 5);
    private static final TField CITY_ID_FIELD_DESC = new TField("cityID", (byte) 11, (short) 6);
    /**
     * Maps a protocol's scheme class to the factory for this struct's matching coder; read and
     * write look up by iprot.getScheme() or oprot.getScheme(), so a protocol whose scheme class is
     * absent here gives a null lookup.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Bit positions in __isset_bitfield; the accessors below pass the literals 0 and 1 directly,
     * so these positions must stay 0 and 1.
     */
    private static final int __PAGENO_ISSET_ID = 0;
    private static final int __PAGESIZE_ISSET_ID = 1;
    /**
     * Lists the four string fields that carry the OPTIONAL requirement level in metaDataMap; the
     * two ints are not in it.
     */
    private static final _Fields[] optionals;
    /**
     * Unmodifiable per-field metadata keyed by _Fields, also registered globally with
     * FieldMetaData so generic Thrift tooling can find it by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for the two int fields, which cannot be null: bit 0 for pageNo, bit 1 for
     * pageSize; with both set the byte is 3.
     */
    private byte __isset_bitfield = 0;
    public int pageNo;
    public int pageSize;
    /**
     * The string fields have no separate flag; null means absent, so storing null is the same as
     * unsetting.
     */
    public String groupName;
    public String policeTypeID;
    public String provinceID;
    public String cityID;

    static {
        // Registers both coders before any read or write can run, since the static block finishes
        // before the class can be used.
        schemes.put(StandardScheme.class, new GroupSearchParamStandardSchemeFactory());
        schemes.put(TupleScheme.class, new GroupSearchParamTupleSchemeFactory());
        optionals = new _Fields[]{_Fields.GROUP_NAME, _Fields.POLICE_TYPE_ID, _Fields.PROVINCE_ID, _Fields.CITY_ID};
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);

        // Requirement level 3 (DEFAULT) for the ints and 2 (OPTIONAL) for the strings; the value
        // metadata records I32 or STRING.
        tmpMap.put(_Fields.PAGE_NO, new FieldMetaData("pageNo",
                (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.PAGE_SIZE, new FieldMetaData("pageSize",
                (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.GROUP_NAME, new FieldMetaData("groupName",
                (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.POLICE_TYPE_ID, new FieldMetaData("policeTypeID",
                (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.PROVINCE_ID, new FieldMetaData("provinceID",
                (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.CITY_ID, new FieldMetaData("cityID",
                (byte) 2, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GroupSearchParam.class, metaDataMap);
    }

    public GroupSearchParam() {
    }

    /**
     * Sets both ints and marks them present, so a struct built this way has a bitfield of 3 and no
     * strings.
     */
    public GroupSearchParam(int pageNo, int pageSize) {
        this();
        this.pageNo = pageNo;
        setPageNoIsSet(true);
        this.pageSize = pageSize;
        setPageSizeIsSet(true);
    }

    /**
     * Copies presence bits together with the values so the copy reports the same isSet state;
     * strings are immutable, so sharing the references is enough for a full copy.
     */
    public GroupSearchParam(GroupSearchParam other) {
        __isset_bitfield = other.__isset_bitfield;
        pageNo = other.pageNo;
        pageSize = other.pageSize;
        // A null string is already the default, so the guard only avoids a no-op assignment.
        if (other.isSetGroupName()) {
            groupName = other.groupName;
        }
        if (other.isSetPoliceTypeID()) {
            policeTypeID = other.policeTypeID;
        }
        if (other.isSetProvinceID()) {
            provinceID = other.provinceID;
        }
        if (other.isSetCityID()) {
            cityID = other.cityID;
        }
    }

    /**
     * Returns an independent instance through the copy constructor; changing one does not affect
     * the other.
     */
    public GroupSearchParam deepCopy() {
        return new GroupSearchParam(this);
    }

    /**
     * Zeroes both ints and clears their presence bits, and nulls every string, leaving the same
     * state as the no-argument constructor.
     */
    public void clear() {
        setPageNoIsSet(false);
        pageNo = 0;
        setPageSizeIsSet(false);
        pageSize = 0;

        groupName = null;

        policeTypeID = null;

        provinceID = null;

        cityID = null;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Setters return this so calls can be chained, for example new
     * GroupSearchParam().setPageNo(1).setPageSize(20).
     */
    public GroupSearchParam setPageNo(int pageNo) {
        this.pageNo = pageNo;
        setPageNoIsSet(true);
        return this;
    }

    /**
     * Clears only the flag; the stored int keeps its old value, so getPageNo still returns it
     * while isSetPageNo reports false.
     */
    public void unsetPageNo() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    public boolean isSetPageNo() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets bit 0 when value is true and clears it when false; the read paths
     * call this after storing the value.
     */
    public void setPageNoIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public int getPageSize() {
        return pageSize;
    }

    public GroupSearchParam setPageSize(int pageSize) {
        this.pageSize = pageSize;
        setPageSizeIsSet(true);
        return this;
    }

    public void unsetPageSize() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 1);
    }

    public boolean isSetPageSize() {
        return EncodingUtils.testBit(__isset_bitfield, 1);
    }

    public void setPageSizeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Passing null here leaves the field absent, because presence is derived from non-null.
     */
    public GroupSearchParam setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public void unsetGroupName() {
        groupName = null;
    }

    public boolean isSetGroupName() {
        return groupName != null;
    }

    /**
     * Only false has an effect; true cannot mark a null string as present, so the readers assign
     * the string before calling this.
     */
    public void setGroupNameIsSet(boolean value) {
        if (!value) {
            groupName = null;
        }
    }

    public String getPoliceTypeID() {
        return policeTypeID;
    }

    public GroupSearchParam setPoliceTypeID(String policeTypeID) {
        this.policeTypeID = policeTypeID;
        return this;
    }

    public void unsetPoliceTypeID() {
        policeTypeID = null;
    }

    public boolean isSetPoliceTypeID() {
        return policeTypeID != null;
    }

    public void setPoliceTypeIDIsSet(boolean value) {
        if (!value) {
            policeTypeID = null;
        }
    }

    public String getProvinceID() {
        return provinceID;
    }

    public GroupSearchParam setProvinceID(String provinceID) {
        this.provinceID = provinceID;
        return this;
    }

    public void unsetProvinceID() {
        provinceID = null;
    }

    public boolean isSetProvinceID() {
        return provinceID != null;
    }

    public void setProvinceIDIsSet(boolean value) {
        if (!value) {
            provinceID = null;
        }
    }

    public String getCityID() {
        return cityID;
    }

    public GroupSearchParam setCityID(String cityID) {
        this.cityID = cityID;
        return this;
    }

    public void unsetCityID() {
        cityID = null;
    }

    public boolean isSetCityID() {
        return cityID != null;
    }

    public void setCityIDIsSet(boolean value) {
        if (!value) {
            cityID = null;
        }
    }

    /**
     * Generic setter used by reflective Thrift code: null unsets the field, and otherwise the
     * value is cast to the field's Java type, so a wrong type throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case PAGE_NO:
                if (value == null) {
                    unsetPageNo();
                } else {
                    // Unboxing the Integer marks pageNo present in the same call.
                    setPageNo((Integer) value);
                }
                break;

            case PAGE_SIZE:
                if (value == null) {
                    unsetPageSize();
                } else {
                    setPageSize((Integer) value);
                }
                break;

            case GROUP_NAME:
                if (value == null) {
                    unsetGroupName();
                } else {
                    setGroupName((String) value);
                }
                break;

            case POLICE_TYPE_ID:
                if (value == null) {
                    unsetPoliceTypeID();
                } else {
                    setPoliceTypeID((String) value);
                }
                break;

            case PROVINCE_ID:
                if (value == null) {
                    unsetProvinceID();
                } else {
                    setProvinceID((String) value);
                }
                break;

            case CITY_ID:
                if (value == null) {
                    unsetCityID();
                } else {
                    setCityID((String) value);
                }
                break;
        }
    }

    /**
     * Boxes the ints and returns them even when their presence bit is clear; strings come back as
     * null when absent.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case PAGE_NO:
                return Integer.valueOf(getPageNo());

            case PAGE_SIZE:
                return Integer.valueOf(getPageSize());

            case GROUP_NAME:
                return getGroupName();

            case POLICE_TYPE_ID:
                return getPoliceTypeID();

            case PROVINCE_ID:
                return getProvinceID();

            case CITY_ID:
                return getCityID();
        }
        // Reached only for a field not covered by the switch; a null field fails earlier when
        // switch calls ordinal() on it.
        throw new IllegalStateException();
    }

    /**
     * Rejects null explicitly, then forwards to the per-field presence check.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case PAGE_NO:
                return isSetPageNo();
            case PAGE_SIZE:
                return isSetPageSize();
            case GROUP_NAME:
                return isSetGroupName();
            case POLICE_TYPE_ID:
                return isSetPoliceTypeID();
            case PROVINCE_ID:
                return isSetProvinceID();
            case CITY_ID:
                return isSetCityID();
        }
        throw new IllegalStateException();
    }

    /**
     * Delegates to the typed overload for any GroupSearchParam, so the same field rules apply
     * whichever overload is called.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof GroupSearchParam) {
            return equals((GroupSearchParam) that);
        }
        return false;
    }

    public boolean equals(GroupSearchParam that) {
        if (that == null) {
            return false;
        }

        // Presence is fixed to true for both ints, so pageNo and pageSize are always compared by
        // value, whatever their bits say.
        boolean this_present_pageNo = true;
        boolean that_present_pageNo = true;
        if (this_present_pageNo || that_present_pageNo) {
            if (!(this_present_pageNo && that_present_pageNo)) {
                return false;
            }
            if (pageNo != that.pageNo) {
                return false;
            }
        }

        boolean this_present_pageSize = true;
        boolean that_present_pageSize = true;
        if (this_present_pageSize || that_present_pageSize) {
            if (!(this_present_pageSize && that_present_pageSize)) {
                return false;
            }
            if (pageSize != that.pageSize) {
                return false;
            }
        }

        // For each string, a field present on one side only makes the objects unequal; when both
        // are present the values are compared with String.equals, and when neither is present the
        // field is skipped.
        boolean this_present_groupName = isSetGroupName();
        boolean that_present_groupName = that.isSetGroupName();
        if (this_present_groupName || that_present_groupName) {
            if (!(this_present_groupName && that_present_groupName)) {
                return false;
            }
            if (!groupName.equals(that.groupName)) {
                return false;
            }
        }

        boolean this_present_policeTypeID = isSetPoliceTypeID();
        boolean that_present_policeTypeID = that.isSetPoliceTypeID();
        if (this_present_policeTypeID || that_present_policeTypeID) {
            if (!(this_present_policeTypeID && that_present_policeTypeID)) {
                return false;
            }
            if (!policeTypeID.equals(that.policeTypeID)) {
                return false;
            }
        }

        boolean this_present_provinceID = isSetProvinceID();
        boolean that_present_provinceID = that.isSetProvinceID();
        if (this_present_provinceID || that_present_provinceID) {
            if (!(this_present_provinceID && that_present_provinceID)) {
                return false;
            }
            if (!provinceID.equals(that.provinceID)) {
                return false;
            }
        }

        boolean this_present_cityID = isSetCityID();
        boolean that_present_cityID = that.isSetCityID();
        if (this_present_cityID || that_present_cityID) {
            if (!(this_present_cityID && that_present_cityID)) {
                return false;
            }
            if (!cityID.equals(that.cityID)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a list of each field's presence flag followed by its value when present, then hashes
     * the list; equal objects build equal lists because equals uses the same presence rules.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<>();

        boolean present_pageNo = true;
        // Example: pageNo 2, pageSize 10 and no strings give the list [true, 2, true, 10, false,
        // false, false, false].
        list.add(present_pageNo);
        if (present_pageNo) {
            list.add(pageNo);
        }

        boolean present_pageSize = true;
        list.add(present_pageSize);
        if (present_pageSize) {
            list.add(pageSize);
        }

        boolean present_groupName = isSetGroupName();
        list.add(present_groupName);
        if (present_groupName) {
            list.add(groupName);
        }

        boolean present_policeTypeID = isSetPoliceTypeID();
        list.add(present_policeTypeID);
        if (present_policeTypeID) {
            list.add(policeTypeID);
        }

        boolean present_provinceID = isSetProvinceID();
        list.add(present_provinceID);
        if (present_provinceID) {
            list.add(provinceID);
        }

        boolean present_cityID = isSetCityID();
        list.add(present_cityID);
        if (present_cityID) {
            list.add(cityID);
        }

        return list.hashCode();
    }

    /**
     * Orders by presence and then by value, field by field in id order, stopping at the first
     * difference; because false sorts before true, an absent field orders before a present one.
     */
    public int compareTo(GroupSearchParam other) {
        // Handles subclasses by ordering on class name before comparing any field; a null other
        // throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unlike equals, the int fields here are ordered by their presence bits first, so two
        // objects with the same pageNo value but different flags compare as non-zero.
        lastComparison = Boolean.valueOf(isSetPageNo()).compareTo(Boolean.valueOf(other.isSetPageNo()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPageNo()) {
            lastComparison = TBaseHelper.compareTo(pageNo, other.pageNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPageSize()).compareTo(Boolean.valueOf(other.isSetPageSize()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPageSize()) {
            lastComparison = TBaseHelper.compareTo(pageSize, other.pageSize);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGroupName()).compareTo(Boolean.valueOf(other.isSetGroupName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGroupName()) {
            // TBaseHelper.compareTo on strings uses their natural lexicographic order.
            lastComparison = TBaseHelper.compareTo(groupName, other.groupName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPoliceTypeID()).compareTo(Boolean.valueOf(other.isSetPoliceTypeID()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPoliceTypeID()) {
            lastComparison = TBaseHelper.compareTo(policeTypeID, other.policeTypeID);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProvinceID()).compareTo(Boolean.valueOf(other.isSetProvinceID()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProvinceID()) {
            lastComparison = TBaseHelper.compareTo(provinceID, other.provinceID);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCityID()).compareTo(Boolean.valueOf(other.isSetCityID()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCityID()) {
            lastComparison = TBaseHelper.compareTo(cityID, other.cityID);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for an unknown id rather than throwing.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the coder matching the protocol, so the same object can be written in standard or tuple
     * form.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Always prints pageNo and pageSize, even when their presence bits are clear, then each
     * present string; with pageNo 1, pageSize 20 and groupName set, the output reads
     * GroupSearchParam(pageNo:1, pageSize:20, groupName:...).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupSearchParam(");
        boolean first = true;

        sb.append("pageNo:");
        sb.append(pageNo);
        first = false;
        // first was just set to false, so this separator is always written.
        if (!first) {
            sb.append(", ");
        }
        sb.append("pageSize:");
        sb.append(pageSize);
        first = false;
        if (isSetGroupName()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("groupName:");
            // Inside an isSet branch the string cannot be null, so the "null" branch is never
            // taken.
            if (groupName == null) {
                sb.append("null");
            } else {
                sb.append(groupName);
            }
            first = false;
        }
        if (isSetPoliceTypeID()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("policeTypeID:");
            if (policeTypeID == null) {
                sb.append("null");
            } else {
                sb.append(policeTypeID);
            }
            first = false;
        }
        if (isSetProvinceID()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("provinceID:");
            if (provinceID == null) {
                sb.append("null");
            } else {
                sb.append(provinceID);
            }
            first = false;
        }
        if (isSetCityID()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("cityID:");
            if (cityID == null) {
                sb.append("null");
            } else {
                sb.append(cityID);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks: no field is required, so both coders call it and nothing is ever rejected.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct in Thrift compact form through the object stream,
     * wrapping any TException in IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Deserialization bypasses the constructors, so the presence byte is zeroed before reading
     * fills it in from the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Field-tagged coder: each field carries its id and type, so readers can skip fields they do
     * not know and accept them in any order.
     */
    private static class GroupSearchParamStandardScheme
            extends StandardScheme<GroupSearchParam> {
        /**
         * Loops over fields until the STOP marker, dispatching on field id; a known id with an
         * unexpected type is skipped instead of failing.
         */
        public void read(TProtocol iprot, GroupSearchParam struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP type, which ends the struct.
                if (schemeField.type == 0) {
                    break;
                }
                // Example: an incoming field with id 3 and type 11 fills groupName; the same id
                // arriving as type 8 is skipped and groupName keeps its previous value.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.pageNo = iprot.readI32();
                            // Marks the int present only when it was actually read, which is what
                            // lets compareTo and the tuple coder tell it from a default zero.
                            struct.setPageNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 2:
                        if (schemeField.type == 8) {
                            struct.pageSize = iprot.readI32();
                            struct.setPageSizeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 3:
                        if (schemeField.type == 11) {
                            struct.groupName = iprot.readString();
                            struct.setGroupNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 4:
                        if (schemeField.type == 11) {
                            struct.policeTypeID = iprot.readString();
                            struct.setPoliceTypeIDIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 5:
                        if (schemeField.type == 11) {
                            struct.provinceID = iprot.readString();
                            struct.setProvinceIDIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 6:
                        if (schemeField.type == 11) {
                            struct.cityID = iprot.readString();
                            struct.setCityIDIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids this struct does not define are skipped, so data written with extra
                    // fields can still be read.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs after the whole struct is consumed, so the stream is positioned past the struct
            // end even if a check were to fail.
            struct.validate();
        }

        /**
         * Writes both ints unconditionally, even if their presence bits are clear, and writes each
         * string only when non-null, ending with the STOP marker that read waits for.
         */
        public void write(TProtocol oprot, GroupSearchParam struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(PAGE_NO_FIELD_DESC);
            oprot.writeI32(struct.pageNo);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PAGE_SIZE_FIELD_DESC);
            oprot.writeI32(struct.pageSize);
            oprot.writeFieldEnd();
            // The null test and isSet check are equivalent here because presence is defined as
            // non-null.
            if (struct.groupName != null && struct.isSetGroupName()) {
                oprot.writeFieldBegin(GROUP_NAME_FIELD_DESC);
                oprot.writeString(struct.groupName);
                oprot.writeFieldEnd();
            }
            if (struct.policeTypeID != null && struct.isSetPoliceTypeID()) {
                oprot.writeFieldBegin(POLICE_TYPE_ID_FIELD_DESC);
                oprot.writeString(struct.policeTypeID);
                oprot.writeFieldEnd();
            }
            if (struct.provinceID != null && struct.isSetProvinceID()) {
                oprot.writeFieldBegin(PROVINCE_ID_FIELD_DESC);
                oprot.writeString(struct.provinceID);
                oprot.writeFieldEnd();
            }
            if (struct.cityID != null && struct.isSetCityID()) {
                oprot.writeFieldBegin(CITY_ID_FIELD_DESC);
                oprot.writeString(struct.cityID);
                oprot.writeFieldEnd();
            }
            // Without this STOP field, the reader's loop would keep consuming whatever bytes
            // follow.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Hands out a new stateless coder on each call.
     */
    private static class GroupSearchParamStandardSchemeFactory
            implements SchemeFactory {
        public GroupSearchParam.GroupSearchParamStandardScheme getScheme() {
            return new GroupSearchParam.GroupSearchParamStandardScheme();
        }
    }

    /**
     * Compact coder for TTupleProtocol: no ids or types are written, so reader and writer must
     * agree on the exact field order and bit layout.
     */
    private static class GroupSearchParamTupleScheme
            extends TupleScheme<GroupSearchParam> {
        /**
         * Writes a presence mask and then only the present values, in id order; the cast fails on
         * any protocol that is not a TTupleProtocol.
         */
        public void write(TProtocol prot, GroupSearchParam struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field id i+1; example: pageNo, pageSize and cityID set gives bits 0, 1
            // and 5.
            BitSet optionals = new BitSet();
            if (struct.isSetPageNo()) {
                optionals.set(0);
            }
            if (struct.isSetPageSize()) {
                optionals.set(1);
            }
            if (struct.isSetGroupName()) {
                optionals.set(2);
            }
            if (struct.isSetPoliceTypeID()) {
                optionals.set(3);
            }
            if (struct.isSetProvinceID()) {
                optionals.set(4);
            }
            if (struct.isSetCityID()) {
                optionals.set(5);
            }
            // Width 6 covers every field; read must use the same width to decode the mask.
            oprot.writeBitSet(optionals, 6);
            // Unlike the standard coder, ints whose presence bit is clear are left out here, so
            // they stay unset after a round trip.
            if (struct.isSetPageNo()) {
                oprot.writeI32(struct.pageNo);
            }
            if (struct.isSetPageSize()) {
                oprot.writeI32(struct.pageSize);
            }
            if (struct.isSetGroupName()) {
                oprot.writeString(struct.groupName);
            }
            if (struct.isSetPoliceTypeID()) {
                oprot.writeString(struct.policeTypeID);
            }
            if (struct.isSetProvinceID()) {
                oprot.writeString(struct.provinceID);
            }
            if (struct.isSetCityID()) {
                oprot.writeString(struct.cityID);
            }
        }

        /**
         * Reads the six-bit mask first, then each flagged value in the same order write used;
         * unflagged fields keep their current values.
         */
        public void read(TProtocol prot, GroupSearchParam struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The mask must be read before any value, since it decides how many values follow and
            // of what type.
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.pageNo = iprot.readI32();
                struct.setPageNoIsSet(true);
            }
            if (incoming.get(1)) {
                struct.pageSize = iprot.readI32();
                struct.setPageSizeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.groupName = iprot.readString();
                struct.setGroupNameIsSet(true);
            }
            if (incoming.get(3)) {
                struct.policeTypeID = iprot.readString();
                struct.setPoliceTypeIDIsSet(true);
            }
            if (incoming.get(4)) {
                struct.provinceID = iprot.readString();
                struct.setProvinceIDIsSet(true);
            }
            if (incoming.get(5)) {
                struct.cityID = iprot.readString();
                struct.setCityIDIsSet(true);
            }
        }
    }

    private static class GroupSearchParamTupleSchemeFactory
            implements SchemeFactory {
        public GroupSearchParam.GroupSearchParamTupleScheme getScheme() {
            return new GroupSearchParam.GroupSearchParamTupleScheme();
        }
    }

    /**
     * Names each field with its Thrift id and wire name, letting generic code find fields by id or
     * by name.
     */
    public enum _Fields
            implements TFieldIdEnum {
        PAGE_NO((short) 1, "pageNo"),
        PAGE_SIZE((short) 2, "pageSize"),
        GROUP_NAME((short) 3, "groupName"),
        POLICE_TYPE_ID((short) 4, "policeTypeID"),
        PROVINCE_ID((short) 5, "provinceID"),
        CITY_ID((short) 6, "cityID");

        /**
         * Filled once from every constant when the enum initializes, so findByName can look up by
         * wire name.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Field names must stay unique; a duplicate would overwrite an earlier entry in
            // byName.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for any id outside 1 to 6, which the standard read path never reaches,
         * since it switches on the raw id.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return PAGE_NO;
                case 2:
                    return PAGE_SIZE;
                case 3:
                    return GROUP_NAME;
                case 4:
                    return POLICE_TYPE_ID;
                case 5:
                    return PROVINCE_ID;
                case 6:
                    return CITY_ID;
            }
            return null;
        }

        /**
         * Same lookup as findByThriftId, but throws IllegalArgumentException naming the id, for
         * callers that treat an unknown id as an error.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Case-sensitive exact match on the wire name; an unknown or null name returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }
}
