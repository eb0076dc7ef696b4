/*
 * Holds one record of six values (two longs, a nested SmallUserBean, a list of strings and two
 * bytes) and converts it to and from Apache Thrift protocols. The four primitive fields track
 * presence with bits in one shared byte, while the nested bean and the list count as present when
 * they are non-null. read and write choose a scheme by the class the protocol reports. The
 * standard scheme writes tagged fields ending in a stop marker. The tuple scheme writes a six-bit
 * presence mask followed by only the present values, in fixed order. Java serialization goes
 * through the same write and read using the compact protocol.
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
import org.apache.thrift.meta_data.StructMetaData;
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

public class BuddyReqBean implements TBase<BuddyReqBean, BuddyReqBean._Fields>, Serializable, Cloneable, Comparable<BuddyReqBean> {
    /**
     * Name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("BuddyReqBean");

    /**
     * Each descriptor pairs a field name with its wire type and numeric id. Ids 1 to 6 must stay
     * the same here, in _Fields and in the standard read switch, because incoming fields are
     * matched by id and type, not by name.
     */
    private static final TField REQ_VERIFYBOX_ID_FIELD_DESC = new TField("reqVerifyboxID", TType.I64, (short)1);
    private static final TField REQ_USER_BEAN_FIELD_DESC = new TField("reqUserBean", TType.STRUCT, (short)2);
    private static final TField VERIFY_INFO_FIELD_DESC = new TField("verifyInfo", TType.LIST, (short)3);
    private static final TField REQUEST_TYPE_FIELD_DESC = new TField("requestType", TType.BYTE, (short)4);
    private static final TField REQUEST_TIME_FIELD_DESC = new TField("requestTime", TType.I64, (short)5);
    private static final TField IS_RESPONSE_FIELD_DESC = new TField("isResponse", TType.BYTE, (short)6);

    /**
     * Keyed by scheme class. read and write look up the class returned by the protocol's
     * getScheme, so a TTupleProtocol gets the tuple scheme and other protocols get the standard
     * scheme.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new BuddyReqBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new BuddyReqBeanTupleSchemeFactory());
    }

    /**
     * These public fields can be assigned directly, but a direct write to a primitive field does
     * not set its isset bit. The tuple scheme, isSet and compareTo then still treat that value as
     * absent.
     */
    public long reqVerifyboxID;
    /**
     * This field and verifyInfo have no isset bit: null means unset and any non-null value means
     * set.
     */
    public SmallUserBean reqUserBean;
    public List<String> verifyInfo;
    public byte requestType;
    public long requestTime;
    public byte isResponse;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        REQ_VERIFYBOX_ID((short)1, "reqVerifyboxID"),
        REQ_USER_BEAN((short)2, "reqUserBean"),
        VERIFY_INFO((short)3, "verifyInfo"),
        REQUEST_TYPE((short)4, "requestType"),
        REQUEST_TIME((short)5, "requestTime"),
        IS_RESPONSE((short)6, "isResponse");

        /**
         * Filled once from every constant in the static block, so findByName returns null for any
         * string that is not one of the six field names.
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
            // Ids outside 1 to 6 yield null, and fieldForId passes that null through unchanged.
            switch(fieldId) {
                case 1: // REQ_VERIFYBOX_ID
                    return REQ_VERIFYBOX_ID;
                case 2: // REQ_USER_BEAN
                    return REQ_USER_BEAN;
                case 3: // VERIFY_INFO
                    return VERIFY_INFO;
                case 4: // REQUEST_TYPE
                    return REQUEST_TYPE;
                case 5: // REQUEST_TIME
                    return REQUEST_TIME;
                case 6: // IS_RESPONSE
                    return IS_RESPONSE;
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
            // The message carries the requested id, for example "Field 9 doesn't exist!" for id 9.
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
    private static final int __REQVERIFYBOXID_ISSET_ID = 0;
    /**
     * Bit positions inside __isset_bitfield: reqVerifyboxID uses bit 0, requestType bit 1,
     * requestTime bit 2 and isResponse bit 3. The object fields need no bit.
     */
    private static final int __REQUESTTYPE_ISSET_ID = 1;
    private static final int __REQUESTTIME_ISSET_ID = 2;
    private static final int __ISRESPONSE_ISSET_ID = 3;
    /**
     * Worked example: starting from 0, setting requestType sets bit 1 and gives 2. Setting
     * requestTime then sets bit 2 and gives 6. unsetRequestType clears bit 1 and leaves 4. The
     * copy constructor copies the whole byte, and readObject resets it to 0.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Every field uses the DEFAULT requirement, so neither scheme rejects input with a field
        // missing. validate only checks the nested bean.
        tmpMap.put(_Fields.REQ_VERIFYBOX_ID, new FieldMetaData("reqVerifyboxID", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.REQ_USER_BEAN, new FieldMetaData("reqUserBean", TFieldRequirementType.DEFAULT, 
                new StructMetaData(TType.STRUCT, SmallUserBean.class)));
        tmpMap.put(_Fields.VERIFY_INFO, new FieldMetaData("verifyInfo", TFieldRequirementType.DEFAULT, 
                new ListMetaData(TType.LIST, 
                    new FieldValueMetaData(TType.STRING))));
        tmpMap.put(_Fields.REQUEST_TYPE, new FieldMetaData("requestType", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.BYTE)));
        tmpMap.put(_Fields.REQUEST_TIME, new FieldMetaData("requestTime", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.IS_RESPONSE, new FieldMetaData("isResponse", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.BYTE)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class with FieldMetaData, so
        // FieldMetaData.getStructMetaDataMap can return it for BuddyReqBean.
        FieldMetaData.addStructMetaDataMap(BuddyReqBean.class, metaDataMap);
    }

    /**
     * Leaves every isset bit clear and both object fields null, so all six fields start unset.
     */
    public BuddyReqBean() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public BuddyReqBean(BuddyReqBean other) {
        // Copying the byte carries over all four primitive presence flags in one step, including
        // flags for fields that were unset.
        __isset_bitfield = other.__isset_bitfield;
        this.reqVerifyboxID = other.reqVerifyboxID;
        if (other.isSetReqUserBean()) {
            // Builds a new SmallUserBean from the source's instead of sharing the same reference.
            // A null source bean leaves this one null.
            this.reqUserBean = new SmallUserBean(other.reqUserBean);
        }
        if (other.isSetVerifyInfo()) {
            // A new ArrayList, so adding to or removing from one list does not change the other.
            // The String elements themselves are shared, and strings are immutable.
            List<String> __this__verifyInfo = new ArrayList<String>(other.verifyInfo);
            this.verifyInfo = __this__verifyInfo;
        }
        this.requestType = other.requestType;
        this.requestTime = other.requestTime;
        this.isResponse = other.isResponse;
    }

    public BuddyReqBean(
      long reqVerifyboxID,
      SmallUserBean reqUserBean,
      List<String> verifyInfo,
      byte requestType,
      long requestTime,
      byte isResponse)
    {
        this();
        this.reqVerifyboxID = reqVerifyboxID;
        // Every primitive gets its isset bit set, even when the value passed is 0, so an object
        // built here reports all four as present.
        setReqVerifyboxIDIsSet(true);
        // The bean and the list are stored by reference, not copied, so later changes the caller
        // makes to them show through here. Passing null leaves that field unset.
        this.reqUserBean = reqUserBean;
        this.verifyInfo = verifyInfo;
        this.requestType = requestType;
        setRequestTypeIsSet(true);
        this.requestTime = requestTime;
        setRequestTimeIsSet(true);
        this.isResponse = isResponse;
        setIsResponseIsSet(true);
    }

    public BuddyReqBean deepCopy() {
        // Follows the copy constructor's rules: a new bean, a new list, and the same primitive
        // values and flags.
        return new BuddyReqBean(this);
    }

    @Override
    public void clear() {
        // Returns the object to the state the no-arg constructor produces: all four flags cleared,
        // primitives zeroed and both object fields null.
        setReqVerifyboxIDIsSet(false);
        this.reqVerifyboxID = 0;
        this.reqUserBean = null;
        this.verifyInfo = null;
        setRequestTypeIsSet(false);
        this.requestType = 0;
        setRequestTimeIsSet(false);
        this.requestTime = 0;
        setIsResponseIsSet(false);
        this.isResponse = 0;
    }

    public long getReqVerifyboxID() {
        return this.reqVerifyboxID;
    }

    public BuddyReqBean setReqVerifyboxID(long reqVerifyboxID) {
        this.reqVerifyboxID = reqVerifyboxID;
        setReqVerifyboxIDIsSet(true);
        return this;
    }

    public void unsetReqVerifyboxID() {
        // Clears only the flag. The long keeps its value, which the standard scheme still writes
        // and which equals and hashCode still use.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQVERIFYBOXID_ISSET_ID);
    }

    /** Returns true if field reqVerifyboxID is set (has been assigned a value) and false otherwise */
    public boolean isSetReqVerifyboxID() {
        return EncodingUtils.testBit(__isset_bitfield, __REQVERIFYBOXID_ISSET_ID);
    }

    public void setReqVerifyboxIDIsSet(boolean value) {
        // EncodingUtils.setBit sets bit 0 when value is true and clears it when false, leaving the
        // other bits of the byte untouched.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQVERIFYBOXID_ISSET_ID, value);
    }

    public SmallUserBean getReqUserBean() {
        return this.reqUserBean;
    }

    public BuddyReqBean setReqUserBean(SmallUserBean reqUserBean) {
        this.reqUserBean = reqUserBean;
        return this;
    }

    public void unsetReqUserBean() {
        this.reqUserBean = null;
    }

    /** Returns true if field reqUserBean is set (has been assigned a value) and false otherwise */
    public boolean isSetReqUserBean() {
        return this.reqUserBean != null;
    }

    /**
     * Passing true does nothing, because presence of this field is just a non-null reference. The
     * scheme readers call this right after assigning a new bean.
     */
    public void setReqUserBeanIsSet(boolean value) {
        if (!value) {
            this.reqUserBean = null;
        }
    }

    public int getVerifyInfoSize() {
        // A null list reports size 0, although isSetVerifyInfo reports false for it, so size 0
        // does not tell unset from empty.
        return (this.verifyInfo == null) ? 0 : this.verifyInfo.size();
    }

    public Iterator<String> getVerifyInfoIterator() {
        // Returns null, not an empty iterator, when the list is unset, so callers must check
        // before looping.
        return (this.verifyInfo == null) ? null : this.verifyInfo.iterator();
    }

    public void addToVerifyInfo(String elem) {
        // Creates the list on first use, so the first add also makes the field count as set. A
        // list that came from setVerifyInfo or the constructor receives the element directly, and
        // an unmodifiable one throws UnsupportedOperationException.
        if (this.verifyInfo == null) {
            this.verifyInfo = new ArrayList<String>();
        }
        this.verifyInfo.add(elem);
    }

    public List<String> getVerifyInfo() {
        return this.verifyInfo;
    }

    public BuddyReqBean setVerifyInfo(List<String> verifyInfo) {
        // Stores the reference as given. Passing null unsets the field.
        this.verifyInfo = verifyInfo;
        return this;
    }

    public void unsetVerifyInfo() {
        this.verifyInfo = null;
    }

    /** Returns true if field verifyInfo is set (has been assigned a value) and false otherwise */
    public boolean isSetVerifyInfo() {
        return this.verifyInfo != null;
    }

    public void setVerifyInfoIsSet(boolean value) {
        // As with the bean, true has no effect; only false changes state, by dropping the list.
        if (!value) {
            this.verifyInfo = null;
        }
    }

    public byte getRequestType() {
        return this.requestType;
    }

    public BuddyReqBean setRequestType(byte requestType) {
        this.requestType = requestType;
        // Any byte value, including 0 and negatives, marks the field as set.
        setRequestTypeIsSet(true);
        return this;
    }

    public void unsetRequestType() {
        // Clears only the presence bit; the stored byte is kept and still appears in toString,
        // equals and the standard scheme's output.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQUESTTYPE_ISSET_ID);
    }

    /** Returns true if field requestType is set (has been assigned a value) and false otherwise */
    public boolean isSetRequestType() {
        return EncodingUtils.testBit(__isset_bitfield, __REQUESTTYPE_ISSET_ID);
    }

    public void setRequestTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUESTTYPE_ISSET_ID, value);
    }

    public long getRequestTime() {
        return this.requestTime;
    }

    public BuddyReqBean setRequestTime(long requestTime) {
        this.requestTime = requestTime;
        // Setting the bit here is what makes the tuple scheme send requestTime and what makes
        // compareTo look at its value.
        setRequestTimeIsSet(true);
        return this;
    }

    public void unsetRequestTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQUESTTIME_ISSET_ID);
    }

    /** Returns true if field requestTime is set (has been assigned a value) and false otherwise */
    public boolean isSetRequestTime() {
        return EncodingUtils.testBit(__isset_bitfield, __REQUESTTIME_ISSET_ID);
    }

    public void setRequestTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUESTTIME_ISSET_ID, value);
    }

    public byte getIsResponse() {
        return this.isResponse;
    }

    public BuddyReqBean setIsResponse(byte isResponse) {
        this.isResponse = isResponse;
        // Same pattern as the other primitive setters: store the value, then set bit 3, then
        // return this for chaining.
        setIsResponseIsSet(true);
        return this;
    }

    public void unsetIsResponse() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISRESPONSE_ISSET_ID);
    }

    /** Returns true if field isResponse is set (has been assigned a value) and false otherwise */
    public boolean isSetIsResponse() {
        return EncodingUtils.testBit(__isset_bitfield, __ISRESPONSE_ISSET_ID);
    }

    public void setIsResponseIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISRESPONSE_ISSET_ID, value);
    }

    /**
     * A null value unsets the field. Any other value is cast to the field's type, so for example
     * an Integer passed for REQUEST_TIME fails with ClassCastException. Primitive values are
     * unboxed into the typed setter, which also sets the isset bit. The list cast only checks that
     * the value is a List, not what its elements are.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case REQ_VERIFYBOX_ID:
            if (value == null) {
                unsetReqVerifyboxID();
            } else {
                setReqVerifyboxID((Long)value);
            }
            break;

        case REQ_USER_BEAN:
            if (value == null) {
                unsetReqUserBean();
            } else {
                setReqUserBean((SmallUserBean)value);
            }
            break;

        case VERIFY_INFO:
            if (value == null) {
                unsetVerifyInfo();
            } else {
                setVerifyInfo((List<String>)value);
            }
            break;

        case REQUEST_TYPE:
            if (value == null) {
                unsetRequestType();
            } else {
                setRequestType((Byte)value);
            }
            break;

        case REQUEST_TIME:
            if (value == null) {
                unsetRequestTime();
            } else {
                setRequestTime((Long)value);
            }
            break;

        case IS_RESPONSE:
            if (value == null) {
                unsetIsResponse();
            } else {
                setIsResponse((Byte)value);
            }
            break;

        }
    }

    /**
     * Primitive fields are boxed and returned even when their isset bit is clear, so an unset
     * requestTime reads back as 0L, while unset object fields return null. A null field makes the
     * switch throw NullPointerException before any case is tried.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case REQ_VERIFYBOX_ID:
            return Long.valueOf(getReqVerifyboxID());

        case REQ_USER_BEAN:
            return getReqUserBean();

        case VERIFY_INFO:
            return getVerifyInfo();

        case REQUEST_TYPE:
            return Byte.valueOf(getRequestType());

        case REQUEST_TIME:
            return Long.valueOf(getRequestTime());

        case IS_RESPONSE:
            return Byte.valueOf(getIsResponse());

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Rejects null explicitly with IllegalArgumentException, whereas getFieldValue fails on
        // null inside its switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case REQ_VERIFYBOX_ID:
            return isSetReqVerifyboxID();
        case REQ_USER_BEAN:
            return isSetReqUserBean();
        case VERIFY_INFO:
            return isSetVerifyInfo();
        case REQUEST_TYPE:
            return isSetRequestType();
        case REQUEST_TIME:
            return isSetRequestTime();
        case IS_RESPONSE:
            return isSetIsResponse();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof BuddyReqBean)
            return this.equals((BuddyReqBean)that);
        return false;
    }

    public boolean equals(BuddyReqBean that) {
        if (that == null)
            return false;

        // The four primitive fields are treated as always present, so only their values are
        // compared and their isset bits play no part. An object with requestTime set to 0 equals
        // one where requestTime is unset and still 0.
        boolean this_present_reqVerifyboxID = true;
        boolean that_present_reqVerifyboxID = true;
        if (this_present_reqVerifyboxID || that_present_reqVerifyboxID) {
            if (!(this_present_reqVerifyboxID && that_present_reqVerifyboxID))
                return false;
            if (this.reqVerifyboxID != that.reqVerifyboxID)
                return false;
        }

        // Object fields count as present when non-null. Both null is a match, exactly one null is
        // unequal, and otherwise SmallUserBean.equals decides.
        boolean this_present_reqUserBean = true && this.isSetReqUserBean();
        boolean that_present_reqUserBean = true && that.isSetReqUserBean();
        if (this_present_reqUserBean || that_present_reqUserBean) {
            if (!(this_present_reqUserBean && that_present_reqUserBean))
                return false;
            if (!this.reqUserBean.equals(that.reqUserBean))
                return false;
        }

        boolean this_present_verifyInfo = true && this.isSetVerifyInfo();
        boolean that_present_verifyInfo = true && that.isSetVerifyInfo();
        if (this_present_verifyInfo || that_present_verifyInfo) {
            if (!(this_present_verifyInfo && that_present_verifyInfo))
                return false;
            // List.equals compares size and then each element in order, so the same strings in a
            // different order are unequal.
            if (!this.verifyInfo.equals(that.verifyInfo))
                return false;
        }

        boolean this_present_requestType = true;
        boolean that_present_requestType = true;
        if (this_present_requestType || that_present_requestType) {
            if (!(this_present_requestType && that_present_requestType))
                return false;
            if (this.requestType != that.requestType)
                return false;
        }

        boolean this_present_requestTime = true;
        boolean that_present_requestTime = true;
        if (this_present_requestTime || that_present_requestTime) {
            if (!(this_present_requestTime && that_present_requestTime))
                return false;
            if (this.requestTime != that.requestTime)
                return false;
        }

        boolean this_present_isResponse = true;
        boolean that_present_isResponse = true;
        if (this_present_isResponse || that_present_isResponse) {
            if (!(this_present_isResponse && that_present_isResponse))
                return false;
            if (this.isResponse != that.isResponse)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list holding, for each field in id order, a presence Boolean and then the value
        // when present, and returns List.hashCode of it. That hash starts at 1 and folds each
        // element as 31 * h + elementHash. Primitives always add true and their value, matching
        // equals, so objects that equals accepts hash alike. An unset bean or list adds only
        // false.
        List<Object> list = new ArrayList<Object>();

        boolean present_reqVerifyboxID = true;
        list.add(present_reqVerifyboxID);
        if (present_reqVerifyboxID)
            list.add(reqVerifyboxID);

        boolean present_reqUserBean = true && (isSetReqUserBean());
        list.add(present_reqUserBean);
        if (present_reqUserBean)
            list.add(reqUserBean);

        boolean present_verifyInfo = true && (isSetVerifyInfo());
        list.add(present_verifyInfo);
        if (present_verifyInfo)
            list.add(verifyInfo);

        boolean present_requestType = true;
        list.add(present_requestType);
        if (present_requestType)
            list.add(requestType);

        boolean present_requestTime = true;
        list.add(present_requestTime);
        if (present_requestTime)
            list.add(requestTime);

        boolean present_isResponse = true;
        list.add(present_isResponse);
        if (present_isResponse)
            list.add(isResponse);

        return list.hashCode();
    }

    @Override
    public int compareTo(BuddyReqBean other) {
        // Objects of different runtime classes, such as a subclass, are ordered by class name
        // before any field is looked at. A null other throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // For each field in id order, presence is compared first, with unset ordering before set
        // because false orders below true. Values are compared only when both sides are set. This
        // uses the isset bits of the primitive fields, so a set 0 orders after an unset 0.
        lastComparison = Boolean.valueOf(isSetReqVerifyboxID()).compareTo(other.isSetReqVerifyboxID());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReqVerifyboxID()) {
            lastComparison = TBaseHelper.compareTo(this.reqVerifyboxID, other.reqVerifyboxID);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetReqUserBean()).compareTo(other.isSetReqUserBean());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReqUserBean()) {
            lastComparison = TBaseHelper.compareTo(this.reqUserBean, other.reqUserBean);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVerifyInfo()).compareTo(other.isSetVerifyInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVerifyInfo()) {
            // The list comparison is done by TBaseHelper; it is reached only when both lists are
            // non-null.
            lastComparison = TBaseHelper.compareTo(this.verifyInfo, other.verifyInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRequestType()).compareTo(other.isSetRequestType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRequestType()) {
            lastComparison = TBaseHelper.compareTo(this.requestType, other.requestType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRequestTime()).compareTo(other.isSetRequestTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRequestTime()) {
            lastComparison = TBaseHelper.compareTo(this.requestTime, other.requestTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsResponse()).compareTo(other.isSetIsResponse());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsResponse()) {
            lastComparison = TBaseHelper.compareTo(this.isResponse, other.isResponse);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field matches in both presence and value.
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        // Returns null for an id outside 1 to 6.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Fills this object in place without clearing it first, so with either scheme a field
        // absent from the input keeps the value it had before the call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // The standard scheme validates before writing. The tuple scheme writes without
        // validating.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // All six fields are printed in id order whether set or not, for example
        // BuddyReqBean(reqVerifyboxID:7, reqUserBean:null, verifyInfo:[a, b], requestType:1,
        // requestTime:0, isResponse:0). Bytes print as signed decimals.
        StringBuilder sb = new StringBuilder("BuddyReqBean(");
        boolean first = true;

        sb.append("reqVerifyboxID:");
        sb.append(this.reqVerifyboxID);
        first = false;
        // first is already false each time it is tested, so every field after the first is
        // preceded by a comma and a space.
        if (!first) sb.append(", ");
        sb.append("reqUserBean:");
        if (this.reqUserBean == null) {
            sb.append("null");
        } else {
            sb.append(this.reqUserBean);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("verifyInfo:");
        if (this.verifyInfo == null) {
            sb.append("null");
        } else {
            sb.append(this.verifyInfo);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("requestType:");
        sb.append(this.requestType);
        first = false;
        if (!first) sb.append(", ");
        sb.append("requestTime:");
        sb.append(this.requestTime);
        first = false;
        if (!first) sb.append(", ");
        sb.append("isResponse:");
        sb.append(this.isResponse);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the nested bean is checked; nothing here requires any of this struct's own fields. The
     * standard scheme calls this after decoding and before encoding.
     */
    public void validate() throws TException {
        // check for sub-struct validity
        if (reqUserBean != null) {
            reqUserBean.validate();
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization writes the struct through the compact protocol onto the object
            // stream instead of serializing the fields directly. A TException is wrapped in
            // IOException because this hook may only throw IOException.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // java serialization doesn't call the default constructor, so the isset flags are reset here
            __isset_bitfield = 0;
            // Must use the same protocol as writeObject, since the stream holds compact-encoded
            // bytes rather than serialized fields.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class BuddyReqBeanStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme object on every lookup, so each read or write gets its own
         * instance.
         */
        public BuddyReqBeanStandardScheme getScheme() {
            return new BuddyReqBeanStandardScheme();
        }
    }

    private static class BuddyReqBeanStandardScheme extends StandardScheme<BuddyReqBean> {

        /**
         * Reads fields in whatever order they arrive until the STOP marker. An unknown id, or a
         * known id carrying an unexpected wire type, is skipped with TProtocolUtil.skip, so extra
         * or changed fields from a peer do not stop decoding; the matching field here keeps its
         * earlier value.
         */
        public void read(TProtocol iprot, BuddyReqBean struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1: // REQ_VERIFYBOX_ID
                        if (schemeField.type == TType.I64) {
                            struct.reqVerifyboxID = iprot.readI64();
                            struct.setReqVerifyboxIDIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // REQ_USER_BEAN
                        if (schemeField.type == TType.STRUCT) {
                            // A new bean is created for each occurrence, so a repeated field 2
                            // replaces the earlier bean rather than merging into it.
                            struct.reqUserBean = new SmallUserBean();
                            struct.reqUserBean.read(iprot);
                            struct.setReqUserBeanIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // VERIFY_INFO
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // Sized from the count in the list header, with the strings
                                // appended in wire order. A repeated field 3 replaces the whole
                                // list.
                                struct.verifyInfo = new ArrayList<String>(list.size);
                                for (int i = 0; i < list.size; ++i)
                                {
                                    String elem;
                                    elem = iprot.readString();
                                    struct.verifyInfo.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setVerifyInfoIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // REQUEST_TYPE
                        if (schemeField.type == TType.BYTE) {
                            struct.requestType = iprot.readByte();
                            struct.setRequestTypeIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // REQUEST_TIME
                        if (schemeField.type == TType.I64) {
                            struct.requestTime = iprot.readI64();
                            struct.setRequestTimeIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // IS_RESPONSE
                        if (schemeField.type == TType.BYTE) {
                            struct.isResponse = iprot.readByte();
                            struct.setIsResponseIsSet(true);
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

            // Runs only after the whole struct, including the stop marker and struct end, has been
            // consumed.
            struct.validate();
        }

        public void write(TProtocol oprot, BuddyReqBean struct) throws TException {
            // Validation happens before anything is written, so a nested bean that fails
            // validation leaves the output untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // reqVerifyboxID and the other three primitive fields are written every time, whatever
            // their isset bits. The bean and the list are written only when non-null.
            oprot.writeFieldBegin(REQ_VERIFYBOX_ID_FIELD_DESC);
            oprot.writeI64(struct.reqVerifyboxID);
            oprot.writeFieldEnd();
            if (struct.reqUserBean != null) {
                oprot.writeFieldBegin(REQ_USER_BEAN_FIELD_DESC);
                struct.reqUserBean.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.verifyInfo != null) {
                oprot.writeFieldBegin(VERIFY_INFO_FIELD_DESC);
                {
                    // The list header records the STRING element type and the element count, and
                    // is followed by each string in list order.
                    oprot.writeListBegin(new TList(TType.STRING, struct.verifyInfo.size()));
                    for (String item : struct.verifyInfo)
                    {
                        oprot.writeString(item);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(REQUEST_TYPE_FIELD_DESC);
            oprot.writeByte(struct.requestType);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(REQUEST_TIME_FIELD_DESC);
            oprot.writeI64(struct.requestTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(IS_RESPONSE_FIELD_DESC);
            oprot.writeByte(struct.isResponse);
            oprot.writeFieldEnd();
            // The stop marker is what ends the reader's field loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class BuddyReqBeanTupleSchemeFactory implements SchemeFactory {
        public BuddyReqBeanTupleScheme getScheme() {
            return new BuddyReqBeanTupleScheme();
        }
    }

    /**
     * A positional encoding that sends no field ids or wire types, so both sides must agree on
     * field order and types, and unknown fields cannot be skipped.
     */
    private static class BuddyReqBeanTupleScheme extends TupleScheme<BuddyReqBean> {

        @Override
        public void write(TProtocol prot, BuddyReqBean struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the field with id i + 1. For example, if only reqVerifyboxID and
            // requestTime are set, bits 0 and 4 are set, and the output is the six-bit mask
            // followed by two I64 values.
            BitSet optionals = new BitSet();
            if (struct.isSetReqVerifyboxID()) {
                optionals.set(0);
            }
            if (struct.isSetReqUserBean()) {
                optionals.set(1);
            }
            if (struct.isSetVerifyInfo()) {
                optionals.set(2);
            }
            if (struct.isSetRequestType()) {
                optionals.set(3);
            }
            if (struct.isSetRequestTime()) {
                optionals.set(4);
            }
            if (struct.isSetIsResponse()) {
                optionals.set(5);
            }
            // Exactly six bits are written, and read must ask for the same count to stay aligned.
            oprot.writeBitSet(optionals, 6);
            if (struct.isSetReqVerifyboxID()) {
                oprot.writeI64(struct.reqVerifyboxID);
            }
            if (struct.isSetReqUserBean()) {
                // The nested bean encodes itself through its own write call on the same protocol.
                struct.reqUserBean.write(oprot);
            }
            if (struct.isSetVerifyInfo()) {
                {
                    // The list goes out as an I32 count followed by the strings, with no
                    // element-type header, unlike the standard scheme's list.
                    oprot.writeI32(struct.verifyInfo.size());
                    for (String item : struct.verifyInfo)
                    {
                        oprot.writeString(item);
                    }
                }
            }
            // Unlike the standard scheme, primitive fields are sent only when their isset bit is
            // set. An unset value is not transmitted at all, so the reader leaves its own value
            // and flag as they were.
            if (struct.isSetRequestType()) {
                oprot.writeByte(struct.requestType);
            }
            if (struct.isSetRequestTime()) {
                oprot.writeI64(struct.requestTime);
            }
            if (struct.isSetIsResponse()) {
                oprot.writeByte(struct.isResponse);
            }
        }

        @Override
        public void read(TProtocol prot, BuddyReqBean struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.reqVerifyboxID = iprot.readI64();
                struct.setReqVerifyboxIDIsSet(true);
            }
            if (incoming.get(1)) {
                struct.reqUserBean = new SmallUserBean();
                struct.reqUserBean.read(iprot);
                struct.setReqUserBeanIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    // The TList only carries the count read as an I32; its element type is fixed
                    // here, not read from the wire.
                    TList list = new TList(TType.STRING, iprot.readI32());
                    struct.verifyInfo = new ArrayList<String>(list.size);
                    for (int i = 0; i < list.size; ++i)
                    {
                        String elem;
                        elem = iprot.readString();
                        struct.verifyInfo.add(elem);
                    }
                }
                // Has no effect for true; the non-null list assigned above is what marks the field
                // as set.
                struct.setVerifyInfoIsSet(true);
            }
            if (incoming.get(3)) {
                struct.requestType = iprot.readByte();
                struct.setRequestTypeIsSet(true);
            }
            if (incoming.get(4)) {
                struct.requestTime = iprot.readI64();
                struct.setRequestTimeIsSet(true);
            }
            if (incoming.get(5)) {
                struct.isResponse = iprot.readByte();
                struct.setIsResponseIsSet(true);
            }
        }
    }

}
