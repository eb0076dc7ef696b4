/*
 * Carries a record of six optional fields (a type byte, an id, three nested beans and a creation
 * time) and converts it to and from Apache Thrift protocols. Presence of the three primitive
 * fields is tracked in bits of __isset_bitfield, while each nested bean counts as present when its
 * reference is non-null. equals, hashCode, compareTo, toString and both wire formats check
 * presence rather than raw values. read and write pick a scheme from the schemes map by the
 * protocol's scheme class: the standard scheme writes tagged fields, and the tuple scheme writes a
 * six-bit presence mask followed by the set values. Java serialization is routed through the
 * compact protocol.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.ap.GroupMembersRefreshBean;
import com.evvonex.im.ap.GroupRefreshBean;
import com.evvonex.im.ap.GroupRespBean;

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

@SuppressWarnings({"all", "unchecked", "serial"})
public class OutsideGroupNotice implements TBase<OutsideGroupNotice, OutsideGroupNotice._Fields>, Serializable, Cloneable, Comparable<OutsideGroupNotice> {
    // Name written by writeStructBegin in the standard scheme; the field descriptors below pair
    // each wire name with a type code and a field id, and those ids must equal the _Fields ids and
    // the case labels in the standard scheme's read.
    private static final TStruct STRUCT_DESC = new TStruct("OutsideGroupNotice");
    private static final TField NOTICE_TYPE_FIELD_DESC = new TField("noticeType", (byte)3, (short)1);
    private static final TField NOTICE_ID_FIELD_DESC = new TField("noticeID", (byte)10, (short)2);
    private static final TField GROUP_REFRESH_FIELD_DESC = new TField("groupRefresh", (byte)12, (short)3);
    private static final TField GROUP_MEMBER_REFRESH_FIELD_DESC = new TField("groupMemberRefresh", (byte)12, (short)4);
    private static final TField GROUP_RESP_FIELD_DESC = new TField("groupResp", (byte)12, (short)5);
    private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte)10, (short)6);
    // Maps a scheme class (StandardScheme or TupleScheme) to the factory that read and write use;
    // it is filled once in the static block, so for a protocol reporting any other scheme class,
    // get returns null and read or write throws NullPointerException.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    // These fields are public and can be assigned directly, but assigning noticeType, noticeID or
    // createTime that way leaves the presence bit untouched. The value is then ignored by equals,
    // hashCode, toString and both writers until the matching setter or setXIsSet(true) runs.
    public byte noticeType;
    public long noticeID;
    // The three nested beans have no presence bit; a non-null reference is what marks them as set.
    public GroupRefreshBean groupRefresh;
    public GroupMembersRefreshBean groupMemberRefresh;
    public GroupRespBean groupResp;
    public long createTime;
    // Bit positions inside __isset_bitfield; the accessors below use the literal positions 0, 1
    // and 2, which must agree with these constants.
    private static final int __NOTICETYPE_ISSET_ID = 0;
    private static final int __NOTICEID_ISSET_ID = 1;
    private static final int __CREATETIME_ISSET_ID = 2;
    // One presence bit per primitive field; a byte has room for eight and only bits 0 to 2 are
    // used.
    private byte __isset_bitfield = 0;
    // Lists all six fields, filled in the static block in id order.
    private static final _Fields optionals[];
    // Read-only map from each field to its name, requirement code and value type; it is also
    // registered with FieldMetaData for lookup by class.
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    // Starts with all bits clear and all beans null, so no field counts as set.
    public OutsideGroupNotice() {
    }

    // Copies the presence bits and primitive values as they are, then copies each nested bean
    // through its own copy constructor only when non-null. The copy therefore shares no bean with
    // other, and an unset bean stays null.
    public OutsideGroupNotice(OutsideGroupNotice other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.noticeType = other.noticeType;
        this.noticeID = other.noticeID;
        if (other.isSetGroupRefresh()) {
            this.groupRefresh = new GroupRefreshBean(other.groupRefresh);
        }

        if (other.isSetGroupMemberRefresh()) {
            this.groupMemberRefresh = new GroupMembersRefreshBean(other.groupMemberRefresh);
        }

        if (other.isSetGroupResp()) {
            this.groupResp = new GroupRespBean(other.groupResp);
        }

        this.createTime = other.createTime;
    }

    // Same as the copy constructor: returns an instance that shares no nested bean with this one.
    public OutsideGroupNotice deepCopy() {
        return new OutsideGroupNotice(this);
    }

    // Returns the object to the state of a new instance: every presence bit is cleared, primitives
    // are zeroed and beans are dropped.
    public void clear() {
        this.setNoticeTypeIsSet(false);
        this.noticeType = 0;
        this.setNoticeIDIsSet(false);
        this.noticeID = 0L;
        this.groupRefresh = null;
        this.groupMemberRefresh = null;
        this.groupResp = null;
        this.setCreateTimeIsSet(false);
        this.createTime = 0L;
    }

    // Returns the stored value even when unset, which is then 0 or whatever unsetNoticeType left
    // behind; use isSetNoticeType to tell the cases apart.
    public byte getNoticeType() {
        return this.noticeType;
    }

    // Stores the value and marks it present, then returns this so calls can chain, e.g. new
    // OutsideGroupNotice().setNoticeType((byte) 1).setNoticeID(7).
    public OutsideGroupNotice setNoticeType(byte noticeType) {
        this.noticeType = noticeType;
        this.setNoticeTypeIsSet(true);
        return this;
    }

    // Clears only the presence bit and leaves the old value in the field, where getNoticeType
    // still returns it.
    public void unsetNoticeType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetNoticeType() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    // setBit sets bit 0 when value is true and clears it when false, leaving the other two bits
    // unchanged.
    public void setNoticeTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public long getNoticeID() {
        return this.noticeID;
    }

    public OutsideGroupNotice setNoticeID(long noticeID) {
        this.noticeID = noticeID;
        this.setNoticeIDIsSet(true);
        return this;
    }

    // Same pattern as noticeType but on bit 1; the stored id survives the unset.
    public void unsetNoticeID() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetNoticeID() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setNoticeIDIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public GroupRefreshBean getGroupRefresh() {
        return this.groupRefresh;
    }

    // Stores the reference as given, so later changes to the caller's bean show up here; passing
    // null makes the field unset.
    public OutsideGroupNotice setGroupRefresh(GroupRefreshBean groupRefresh) {
        this.groupRefresh = groupRefresh;
        return this;
    }

    public void unsetGroupRefresh() {
        this.groupRefresh = null;
    }

    public boolean isSetGroupRefresh() {
        return this.groupRefresh != null;
    }

    // Passing true does nothing, because a bean's presence is its non-null reference; only false
    // has an effect, dropping the bean.
    public void setGroupRefreshIsSet(boolean value) {
        if (!value) {
            this.groupRefresh = null;
        }

    }

    public GroupMembersRefreshBean getGroupMemberRefresh() {
        return this.groupMemberRefresh;
    }

    public OutsideGroupNotice setGroupMemberRefresh(GroupMembersRefreshBean groupMemberRefresh) {
        this.groupMemberRefresh = groupMemberRefresh;
        return this;
    }

    public void unsetGroupMemberRefresh() {
        this.groupMemberRefresh = null;
    }

    public boolean isSetGroupMemberRefresh() {
        return this.groupMemberRefresh != null;
    }

    // Same rule as setGroupRefreshIsSet: only false changes anything.
    public void setGroupMemberRefreshIsSet(boolean value) {
        if (!value) {
            this.groupMemberRefresh = null;
        }

    }

    public GroupRespBean getGroupResp() {
        return this.groupResp;
    }

    public OutsideGroupNotice setGroupResp(GroupRespBean groupResp) {
        this.groupResp = groupResp;
        return this;
    }

    public void unsetGroupResp() {
        this.groupResp = null;
    }

    public boolean isSetGroupResp() {
        return this.groupResp != null;
    }

    public void setGroupRespIsSet(boolean value) {
        if (!value) {
            this.groupResp = null;
        }

    }

    public long getCreateTime() {
        return this.createTime;
    }

    public OutsideGroupNotice setCreateTime(long createTime) {
        this.createTime = createTime;
        this.setCreateTimeIsSet(true);
        return this;
    }

    // Uses bit 2; as with the other primitives, the value stays in the field after the unset.
    public void unsetCreateTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetCreateTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setCreateTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    // Generic write by field: null unsets the field, and any other value is cast to the field's
    // type, so a wrong type such as an Integer for NOTICE_ID throws ClassCastException. A null
    // field makes the switch throw NullPointerException.
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
        case NOTICE_TYPE:
            if (value == null) {
                this.unsetNoticeType();
            } else {
                this.setNoticeType((Byte)value);
            }
            break;
        case NOTICE_ID:
            if (value == null) {
                this.unsetNoticeID();
            } else {
                this.setNoticeID((Long)value);
            }
            break;
        case GROUP_REFRESH:
            if (value == null) {
                this.unsetGroupRefresh();
            } else {
                this.setGroupRefresh((GroupRefreshBean)value);
            }
            break;
        case GROUP_MEMBER_REFRESH:
            if (value == null) {
                this.unsetGroupMemberRefresh();
            } else {
                this.setGroupMemberRefresh((GroupMembersRefreshBean)value);
            }
            break;
        case GROUP_RESP:
            if (value == null) {
                this.unsetGroupResp();
            } else {
                this.setGroupResp((GroupRespBean)value);
            }
            break;
        case CREATE_TIME:
            if (value == null) {
                this.unsetCreateTime();
            } else {
                this.setCreateTime((Long)value);
            }
        }

    }

    // Returns primitives boxed as Byte or Long whether or not they are set, so an unset noticeID
    // still yields its stored value. Beans are returned as the live references.
    public Object getFieldValue(_Fields field) {
        switch(field) {
        case NOTICE_TYPE:
            return this.getNoticeType();
        case NOTICE_ID:
            return this.getNoticeID();
        case GROUP_REFRESH:
            return this.getGroupRefresh();
        case GROUP_MEMBER_REFRESH:
            return this.getGroupMemberRefresh();
        case GROUP_RESP:
            return this.getGroupResp();
        case CREATE_TIME:
            return this.getCreateTime();
        default:
            throw new IllegalStateException();
        }
    }

    // Rejects a null field with IllegalArgumentException before dispatching to the per-field
    // presence check.
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
            case NOTICE_TYPE:
                return this.isSetNoticeType();
            case NOTICE_ID:
                return this.isSetNoticeID();
            case GROUP_REFRESH:
                return this.isSetGroupRefresh();
            case GROUP_MEMBER_REFRESH:
                return this.isSetGroupMemberRefresh();
            case GROUP_RESP:
                return this.isSetGroupResp();
            case CREATE_TIME:
                return this.isSetCreateTime();
            default:
                throw new IllegalStateException();
            }
        }
    }

    // Only another OutsideGroupNotice can be equal; null and every other type give false.
    public boolean equals(Object that) {
        return that == null?false:(that instanceof OutsideGroupNotice?this.equals((OutsideGroupNotice)that):false);
    }

    // Compares fields in id order, and a field counts only when set. Two objects with the same
    // field unset are equal even if the stored primitives differ, while a field set on exactly one
    // side makes them unequal. Nested beans are compared with their own equals.
    public boolean equals(OutsideGroupNotice that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_noticeType = this.isSetNoticeType();
            boolean that_present_noticeType = that.isSetNoticeType();
            // Example: if a.noticeType is 4 after unsetNoticeType and b.noticeType is 0 and never
            // set, both flags are false and this block is skipped.
            if(this_present_noticeType || that_present_noticeType) {
                if(!this_present_noticeType || !that_present_noticeType) {
                    return false;
                }

                if(this.noticeType != that.noticeType) {
                    return false;
                }
            }

            boolean this_present_noticeID = this.isSetNoticeID();
            boolean that_present_noticeID = that.isSetNoticeID();
            if(this_present_noticeID || that_present_noticeID) {
                if(!this_present_noticeID || !that_present_noticeID) {
                    return false;
                }

                if(this.noticeID != that.noticeID) {
                    return false;
                }
            }

            boolean this_present_groupRefresh = this.isSetGroupRefresh();
            boolean that_present_groupRefresh = that.isSetGroupRefresh();
            if(this_present_groupRefresh || that_present_groupRefresh) {
                if(!this_present_groupRefresh || !that_present_groupRefresh) {
                    return false;
                }

                if(!this.groupRefresh.equals(that.groupRefresh)) {
                    return false;
                }
            }

            boolean this_present_groupMemberRefresh = this.isSetGroupMemberRefresh();
            boolean that_present_groupMemberRefresh = that.isSetGroupMemberRefresh();
            if(this_present_groupMemberRefresh || that_present_groupMemberRefresh) {
                if(!this_present_groupMemberRefresh || !that_present_groupMemberRefresh) {
                    return false;
                }

                if(!this.groupMemberRefresh.equals(that.groupMemberRefresh)) {
                    return false;
                }
            }

            boolean this_present_groupResp = this.isSetGroupResp();
            boolean that_present_groupResp = that.isSetGroupResp();
            if(this_present_groupResp || that_present_groupResp) {
                if(!this_present_groupResp || !that_present_groupResp) {
                    return false;
                }

                if(!this.groupResp.equals(that.groupResp)) {
                    return false;
                }
            }

            boolean this_present_createTime = this.isSetCreateTime();
            boolean that_present_createTime = that.isSetCreateTime();
            if(this_present_createTime || that_present_createTime) {
                if(!this_present_createTime || !that_present_createTime) {
                    return false;
                }

                if(this.createTime != that.createTime) {
                    return false;
                }
            }

            return true;
        }
    }

    // Builds a list holding a presence flag per field, followed by the value only when that field
    // is set, then hashes the list. Unset values therefore cannot change the hash, which keeps it
    // consistent with equals.
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_noticeType = this.isSetNoticeType();
        list.add(Boolean.valueOf(present_noticeType));
        if(present_noticeType) {
            list.add(Byte.valueOf(this.noticeType));
        }

        boolean present_noticeID = this.isSetNoticeID();
        list.add(Boolean.valueOf(present_noticeID));
        if(present_noticeID) {
            list.add(Long.valueOf(this.noticeID));
        }

        boolean present_groupRefresh = this.isSetGroupRefresh();
        list.add(Boolean.valueOf(present_groupRefresh));
        if(present_groupRefresh) {
            list.add(this.groupRefresh);
        }

        boolean present_groupMemberRefresh = this.isSetGroupMemberRefresh();
        list.add(Boolean.valueOf(present_groupMemberRefresh));
        if(present_groupMemberRefresh) {
            list.add(this.groupMemberRefresh);
        }

        boolean present_groupResp = this.isSetGroupResp();
        list.add(Boolean.valueOf(present_groupResp));
        if(present_groupResp) {
            list.add(this.groupResp);
        }

        boolean present_createTime = this.isSetCreateTime();
        list.add(Boolean.valueOf(present_createTime));
        if(present_createTime) {
            list.add(Long.valueOf(this.createTime));
        }

        return list.hashCode();
    }

    // When the classes differ, orders by class name. Otherwise compares fields in id order: an
    // unset side sorts before a set side (false before true), two set values are compared with
    // TBaseHelper, and the first non-zero result wins. A null other throws NullPointerException.
    public int compareTo(OutsideGroupNotice other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = Boolean.valueOf(this.isSetNoticeType()).compareTo(Boolean.valueOf(other.isSetNoticeType()));
        if(lastComparison != 0) {
            return lastComparison;
        }

        if(this.isSetNoticeType()) {
            lastComparison = TBaseHelper.compareTo(this.noticeType, other.noticeType);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetNoticeID()).compareTo(Boolean.valueOf(other.isSetNoticeID()));
        if(lastComparison != 0) {
            return lastComparison;
        }

        if(this.isSetNoticeID()) {
            lastComparison = TBaseHelper.compareTo(this.noticeID, other.noticeID);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetGroupRefresh()).compareTo(Boolean.valueOf(other.isSetGroupRefresh()));
        if(lastComparison != 0) {
            return lastComparison;
        }

        if(this.isSetGroupRefresh()) {
            // The bean is cast to Comparable, so its type has to implement Comparable or this
            // throws ClassCastException.
            lastComparison = TBaseHelper.compareTo((Comparable)this.groupRefresh, other.groupRefresh);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetGroupMemberRefresh()).compareTo(Boolean.valueOf(other.isSetGroupMemberRefresh()));
        if(lastComparison != 0) {
            return lastComparison;
        }

        if(this.isSetGroupMemberRefresh()) {
            lastComparison = TBaseHelper.compareTo((Comparable)this.groupMemberRefresh, other.groupMemberRefresh);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetGroupResp()).compareTo(Boolean.valueOf(other.isSetGroupResp()));
        if(lastComparison != 0) {
            return lastComparison;
        }

        if(this.isSetGroupResp()) {
            lastComparison = TBaseHelper.compareTo((Comparable)this.groupResp, other.groupResp);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.isSetCreateTime()).compareTo(Boolean.valueOf(other.isSetCreateTime()));
        if(lastComparison != 0) {
            return lastComparison;
        }

        if(this.isSetCreateTime()) {
            lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    // Returns null for any id outside 1 to 6.
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    // Looks up the factory for the protocol's scheme class and lets a fresh scheme fill this
    // object. Neither scheme clears fields first, so fields absent from the input keep their
    // current values and presence; read into a new or cleared instance to get only the incoming
    // data.
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    // Same dispatch as read; the standard scheme validates before writing anything.
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    // Lists only set fields, separated by commas. For example, with only noticeID 5 and createTime
    // 9 set it gives OutsideGroupNotice(noticeID:5, createTime:9), and with nothing set it gives
    // OutsideGroupNotice().
    public String toString() {
        StringBuilder sb = new StringBuilder("OutsideGroupNotice(");
        boolean first = true;
        if(this.isSetNoticeType()) {
            sb.append("noticeType:");
            sb.append(this.noticeType);
            first = false;
        }

        if(this.isSetNoticeID()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("noticeID:");
            sb.append(this.noticeID);
            first = false;
        }

        if(this.isSetGroupRefresh()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("groupRefresh:");
            if(this.groupRefresh == null) {
                sb.append("null");
            } else {
                sb.append(this.groupRefresh);
            }

            first = false;
        }

        if(this.isSetGroupMemberRefresh()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("groupMemberRefresh:");
            if(this.groupMemberRefresh == null) {
                sb.append("null");
            } else {
                sb.append(this.groupMemberRefresh);
            }

            first = false;
        }

        if(this.isSetGroupResp()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("groupResp:");
            if(this.groupResp == null) {
                sb.append("null");
            } else {
                sb.append(this.groupResp);
            }

            first = false;
        }

        if(this.isSetCreateTime()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("createTime:");
            sb.append(this.createTime);
            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    // No field is required, so this only asks each non-null bean to validate itself. An exception
    // from a bean propagates to the caller; in the standard scheme that aborts a write before the
    // struct header is written and fails a read after all fields are consumed.
    public void validate() throws TException {
        if(this.groupRefresh != null) {
            this.groupRefresh.validate();
        }

        if(this.groupMemberRefresh != null) {
            this.groupMemberRefresh.validate();
        }

        if(this.groupResp != null) {
            this.groupResp.validate();
        }

    }

    // Java serialization writes the struct through the compact protocol onto the object stream in
    // place of default field serialization, wrapping any TException in IOException.
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Clears the presence bits before reading so that only fields found in the stream count as
    // set; Thrift read failures surface as IOException.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Registers one factory per scheme class; read and write find them here, and the class
        // initializer fills the map before any instance exists.
        schemes.put(StandardScheme.class, new OutsideGroupNotice.OutsideGroupNoticeStandardSchemeFactory());
        schemes.put(TupleScheme.class, new OutsideGroupNotice.OutsideGroupNoticeTupleSchemeFactory());
        // Every field is listed as optional, matching the same requirement code on each metadata
        // entry below.
        _Fields[] optional = new _Fields[6];
        optional[0] = OutsideGroupNotice._Fields.NOTICE_TYPE;
        optional[1] = OutsideGroupNotice._Fields.NOTICE_ID;
        optional[2] = OutsideGroupNotice._Fields.GROUP_REFRESH;
        optional[3] = OutsideGroupNotice._Fields.GROUP_MEMBER_REFRESH;
        optional[4] = OutsideGroupNotice._Fields.GROUP_RESP;
        optional[5] = OutsideGroupNotice._Fields.CREATE_TIME;
        optionals = optional;
        // EnumMap keeps entries in _Fields order; the map is wrapped read-only and then registered
        // under this class.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.NOTICE_TYPE, new FieldMetaData("noticeType", (byte)2, new FieldValueMetaData((byte)3)));
        tmpMap.put(_Fields.NOTICE_ID, new FieldMetaData("noticeID", (byte)2, new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.GROUP_REFRESH, new FieldMetaData("groupRefresh", (byte)2, new StructMetaData((byte)12, GroupRefreshBean.class)));
        tmpMap.put(_Fields.GROUP_MEMBER_REFRESH, new FieldMetaData("groupMemberRefresh", (byte)2, new StructMetaData((byte)12, GroupMembersRefreshBean.class)));
        tmpMap.put(_Fields.GROUP_RESP, new FieldMetaData("groupResp", (byte)2, new StructMetaData((byte)12, GroupRespBean.class)));
        tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", (byte)2, new FieldValueMetaData((byte)10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OutsideGroupNotice.class, metaDataMap);
    }

    // Ties each field to its wire id and name; the ids must match the TField descriptors and the
    // case labels in the standard scheme's read.
    public static enum _Fields implements TFieldIdEnum {
        NOTICE_TYPE((short)1, "noticeType"),
        NOTICE_ID((short)2, "noticeID"),
        GROUP_REFRESH((short)3, "groupRefresh"),
        GROUP_MEMBER_REFRESH((short)4, "groupMemberRefresh"),
        GROUP_RESP((short)5, "groupResp"),
        CREATE_TIME((short)6, "createTime");

        /**
         * Filled by the static block at the end of the enum, which runs after all constants exist,
         * so findByName works from first use.
         */
        private static final Map<String, OutsideGroupNotice._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Switches on the numeric id; an unknown id yields null rather than an exception.
         */
        public static OutsideGroupNotice._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
            case 1:
                return NOTICE_TYPE;
            case 2:
                return NOTICE_ID;
            case 3:
                return GROUP_REFRESH;
            case 4:
                return GROUP_MEMBER_REFRESH;
            case 5:
                return GROUP_RESP;
            case 6:
                return CREATE_TIME;
            default:
                return null;
            }
        }

        /**
         * Same lookup but throws IllegalArgumentException for an unknown id; for example, 9 gives
         * the message Field 9 doesn't exist!
         */
        public static OutsideGroupNotice._Fields findByThriftIdOrThrow(int fieldId) {
            OutsideGroupNotice._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Matches the wire names exactly as written, since it is a plain HashMap lookup; an
         * unknown name returns null.
         */
        public static OutsideGroupNotice._Fields findByName(String name) {
            return (OutsideGroupNotice._Fields)byName.get(name);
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
            for (OutsideGroupNotice._Fields field : EnumSet.allOf(OutsideGroupNotice._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }

    // Returns a new tuple scheme on each call; the scheme keeps no state between calls.
    private static class OutsideGroupNoticeTupleSchemeFactory implements SchemeFactory {
        private OutsideGroupNoticeTupleSchemeFactory() {
        }

        public OutsideGroupNotice.OutsideGroupNoticeTupleScheme getScheme() {
            return new OutsideGroupNotice.OutsideGroupNoticeTupleScheme();
        }
    }

    // Compact positional format: no field ids or types go on the wire, so the reader must expect
    // the same six fields in the same order as the writer.
    private static class OutsideGroupNoticeTupleScheme extends TupleScheme<OutsideGroupNotice> {
        private OutsideGroupNoticeTupleScheme() {
        }

        public void write(TProtocol prot, OutsideGroupNotice struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit i marks field i in id order. For example, with only noticeID and createTime set,
            // bits 1 and 5 are on, and the mask is followed by two 64-bit values.
            BitSet optionals = new BitSet();
            if(struct.isSetNoticeType()) {
                optionals.set(0);
            }

            if(struct.isSetNoticeID()) {
                optionals.set(1);
            }

            if(struct.isSetGroupRefresh()) {
                optionals.set(2);
            }

            if(struct.isSetGroupMemberRefresh()) {
                optionals.set(3);
            }

            if(struct.isSetGroupResp()) {
                optionals.set(4);
            }

            if(struct.isSetCreateTime()) {
                optionals.set(5);
            }

            // Writes the mask with a fixed width of six bits, and read must request the same width
            // to consume it.
            oprot.writeBitSet(optionals, 6);
            // Values follow in the same order as the mask bits; reordering these blocks would
            // break decoding of data written before the change.
            if(struct.isSetNoticeType()) {
                oprot.writeByte(struct.noticeType);
            }

            if(struct.isSetNoticeID()) {
                oprot.writeI64(struct.noticeID);
            }

            if(struct.isSetGroupRefresh()) {
                struct.groupRefresh.write(oprot);
            }

            if(struct.isSetGroupMemberRefresh()) {
                struct.groupMemberRefresh.write(oprot);
            }

            if(struct.isSetGroupResp()) {
                struct.groupResp.write(oprot);
            }

            if(struct.isSetCreateTime()) {
                oprot.writeI64(struct.createTime);
            }

        }

        /**
         * Reads the six-bit mask, then each flagged value in mask order, creating a fresh bean for
         * each flagged bean field. Unlike the standard scheme, it does not call validate and does
         * not reset fields whose bit is clear.
         */
        public void read(TProtocol prot, OutsideGroupNotice struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(6);
            if(incoming.get(0)) {
                struct.noticeType = iprot.readByte();
                struct.setNoticeTypeIsSet(true);
            }

            if(incoming.get(1)) {
                struct.noticeID = iprot.readI64();
                struct.setNoticeIDIsSet(true);
            }

            if(incoming.get(2)) {
                struct.groupRefresh = new GroupRefreshBean();
                struct.groupRefresh.read(iprot);
                // A no-op for true, since the bean was just assigned and is already non-null.
                struct.setGroupRefreshIsSet(true);
            }

            if(incoming.get(3)) {
                struct.groupMemberRefresh = new GroupMembersRefreshBean();
                struct.groupMemberRefresh.read(iprot);
                struct.setGroupMemberRefreshIsSet(true);
            }

            if(incoming.get(4)) {
                struct.groupResp = new GroupRespBean();
                struct.groupResp.read(iprot);
                struct.setGroupRespIsSet(true);
            }

            if(incoming.get(5)) {
                struct.createTime = iprot.readI64();
                struct.setCreateTimeIsSet(true);
            }

        }
    }

    private static class OutsideGroupNoticeStandardSchemeFactory implements SchemeFactory {
        private OutsideGroupNoticeStandardSchemeFactory() {
        }

        /**
         * Returns a new standard scheme on each call; the scheme keeps no state between calls.
         */
        public OutsideGroupNotice.OutsideGroupNoticeStandardScheme getScheme() {
            return new OutsideGroupNotice.OutsideGroupNoticeStandardScheme();
        }
    }

    // Tagged format: each field carries its id and type, so fields can arrive in any order and
    // unknown or mistyped fields can be skipped.
    private static class OutsideGroupNoticeStandardScheme extends StandardScheme<OutsideGroupNotice> {
        private OutsideGroupNoticeStandardScheme() {
        }

        /**
         * Consumes tagged fields one by one, dispatching on field id, until the end of fields is
         * reached.
         */
        public void read(TProtocol iprot, OutsideGroupNotice struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // The end of fields written by writeFieldStop arrives as type 0; only then does
                // reading stop, and validate runs on the filled object.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                case 1:
                    // If the id matches but the type differs from the one in
                    // NOTICE_TYPE_FIELD_DESC, the field is skipped, leaving noticeType and its
                    // presence bit as they were.
                    if(schemeField.type == 3) {
                        struct.noticeType = iprot.readByte();
                        struct.setNoticeTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if(schemeField.type == 10) {
                        struct.noticeID = iprot.readI64();
                        struct.setNoticeIDIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if(schemeField.type == 12) {
                        // Each occurrence creates a new bean, so a repeated id replaces the
                        // earlier value rather than merging into it.
                        struct.groupRefresh = new GroupRefreshBean();
                        struct.groupRefresh.read(iprot);
                        struct.setGroupRefreshIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if(schemeField.type == 12) {
                        struct.groupMemberRefresh = new GroupMembersRefreshBean();
                        struct.groupMemberRefresh.read(iprot);
                        struct.setGroupMemberRefreshIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if(schemeField.type == 12) {
                        struct.groupResp = new GroupRespBean();
                        struct.groupResp.read(iprot);
                        struct.setGroupRespIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if(schemeField.type == 10) {
                        struct.createTime = iprot.readI64();
                        struct.setCreateTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Ids outside 1 to 6 are skipped whole, so data from a writer that knows extra
                // fields still reads.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Validates first, then writes the struct header, then each set field as begin, value and
         * end in id order, and finally the stop marker that read waits for. Unset fields are left
         * out entirely.
         */
        public void write(TProtocol oprot, OutsideGroupNotice struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(OutsideGroupNotice.STRUCT_DESC);
            if(struct.isSetNoticeType()) {
                oprot.writeFieldBegin(OutsideGroupNotice.NOTICE_TYPE_FIELD_DESC);
                oprot.writeByte(struct.noticeType);
                oprot.writeFieldEnd();
            }

            if(struct.isSetNoticeID()) {
                oprot.writeFieldBegin(OutsideGroupNotice.NOTICE_ID_FIELD_DESC);
                oprot.writeI64(struct.noticeID);
                oprot.writeFieldEnd();
            }

            if(struct.groupRefresh != null && struct.isSetGroupRefresh()) {
                oprot.writeFieldBegin(OutsideGroupNotice.GROUP_REFRESH_FIELD_DESC);
                struct.groupRefresh.write(oprot);
                oprot.writeFieldEnd();
            }

            if(struct.groupMemberRefresh != null && struct.isSetGroupMemberRefresh()) {
                oprot.writeFieldBegin(OutsideGroupNotice.GROUP_MEMBER_REFRESH_FIELD_DESC);
                struct.groupMemberRefresh.write(oprot);
                oprot.writeFieldEnd();
            }

            if(struct.groupResp != null && struct.isSetGroupResp()) {
                oprot.writeFieldBegin(OutsideGroupNotice.GROUP_RESP_FIELD_DESC);
                struct.groupResp.write(oprot);
                oprot.writeFieldEnd();
            }

            if(struct.isSetCreateTime()) {
                oprot.writeFieldBegin(OutsideGroupNotice.CREATE_TIME_FIELD_DESC);
                oprot.writeI64(struct.createTime);
                oprot.writeFieldEnd();
            }

            // Without this marker, read would keep consuming fields past the end of the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
