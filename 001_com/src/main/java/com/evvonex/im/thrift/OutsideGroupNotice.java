/*
 * Holds one group-related notice as a Thrift struct with six optional fields (a one-byte notice
 * type, a notice id, a creation time and three nested group payload beans) and converts it to and
 * from Thrift protocols. The three primitive fields record their presence in a bit field. The
 * three bean fields count as present exactly when they are non-null. read and write pick a codec
 * by the protocol's scheme class: the standard scheme writes tagged fields ended by a stop marker,
 * and the tuple scheme writes a six-bit presence mask followed by the present values in fixed
 * order. equals, hashCode, compareTo and toString look only at present fields, and Java
 * serialization is routed through the compact protocol.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.ap.GroupMembersRefreshBean;
import com.evvonex.im.ap.GroupRefreshBean;
import com.evvonex.im.ap.GroupRespBean;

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
import org.apache.thrift.meta_data.StructMetaData;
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

@SuppressWarnings("all")
public class OutsideGroupNotice
        implements
            TBase<OutsideGroupNotice, OutsideGroupNotice._Fields>,
            java.io.Serializable,
            Cloneable,
            Comparable<OutsideGroupNotice> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme writes no
     * struct header at all.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OutsideGroupNotice");

    /**
     * Each descriptor pairs a wire name with its wire type and numeric id, 1 to 6. The standard
     * reader switches on these same ids and checks these same types, so changing an id or type
     * here must be matched there and by every peer that exchanges this struct.
     */
    private static final TField NOTICE_TYPE_FIELD_DESC = new TField("noticeType",
            TType.BYTE, (short) 1);
    private static final TField NOTICE_ID_FIELD_DESC = new TField("noticeID",
            TType.I64, (short) 2);
    private static final TField GROUP_REFRESH_FIELD_DESC = new TField(
            "groupRefresh", TType.STRUCT, (short) 3);
    private static final TField GROUP_MEMBER_REFRESH_FIELD_DESC = new TField(
            "groupMemberRefresh", TType.STRUCT, (short) 4);
    private static final TField GROUP_RESP_FIELD_DESC = new TField("groupResp",
            TType.STRUCT, (short) 5);
    private static final TField CREATE_TIME_FIELD_DESC = new TField(
            "createTime", TType.I64, (short) 6);

    /**
     * Maps a scheme class to the factory that builds the matching codec. read and write index it
     * with the protocol's getScheme() result, so a protocol reporting any scheme class other than
     * the two registered below gets null back from the lookup and fails with a
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // Both factories are registered once, when the class initializes, before any instance can
        // be read or written.
        schemes.put(StandardScheme.class,
                new OutsideGroupNoticeStandardSchemeFactory());
        schemes.put(TupleScheme.class,
                new OutsideGroupNoticeTupleSchemeFactory());
    }

    /**
     * 消息类型
     */
    public byte noticeType;
    /**
     * 消息ID
     */
    public long noticeID;
    /**
     * 群刷新
     */
    public GroupRefreshBean groupRefresh;
    /**
     * 群人员刷新
     */
    public GroupMembersRefreshBean groupMemberRefresh;

    /**
     * Nested response payload, field id 5. Like the other two bean fields, it has no presence bit:
     * it counts as set exactly when the reference is non-null.
     */
    public GroupRespBean groupResp;
    /**
     * 创建时间
     */
    public long createTime;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * 消息类型
         */
        NOTICE_TYPE((short) 1, "noticeType"),
        /**
         * 消息ID
         */
        NOTICE_ID((short) 2, "noticeID"),
        /**
         * 群刷新
         */
        GROUP_REFRESH((short) 3, "groupRefresh"),
        /**
         * 群人员刷新
         */
        GROUP_MEMBER_REFRESH((short) 4, "groupMemberRefresh"),
        GROUP_RESP((short) 5, "groupResp"),
        /**
         * 创建时间
         */
        CREATE_TIME((short) 6, "createTime");

        /**
         * Name lookup table, filled once when the enum initializes and keyed by the wire names
         * such as "noticeID". findByName is therefore case-sensitive and returns null for any
         * other spelling.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /** Find the _Fields constant that matches fieldId, or null if its not found. */
        public static _Fields findByThriftId(int fieldId) {
            // Ids are matched explicitly rather than by ordinal. For example, 5 yields GROUP_RESP,
            // while 0, 7 or a negative id all yield null.
            switch (fieldId) {
                case 1 :
                    return NOTICE_TYPE;
                case 2 :
                    return NOTICE_ID;
                case 3 :
                    return GROUP_REFRESH;
                case 4 :
                    return GROUP_MEMBER_REFRESH;
                case 5 :
                    return GROUP_RESP;
                case 6 :
                    return CREATE_TIME;
                default :
                    return null;
            }
        }

        /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps findByThriftId for callers that treat an unknown id as an error. 3 returns
            // GROUP_REFRESH, while 9 throws IllegalArgumentException with the id in its message.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId
                        + " doesn't exist!");
            return fields;
        }

        /** Find the _Fields constant that matches name, or null if its not found. */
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
    private static final int __NOTICETYPE_ISSET_ID = 0;
    /**
     * Bit positions inside __isset_bitfield: noticeType uses bit 0, noticeID bit 1 and createTime
     * bit 2. The bean fields need no bit because null already marks them absent.
     */
    private static final int __NOTICEID_ISSET_ID = 1;
    private static final int __CREATETIME_ISSET_ID = 2;
    /**
     * One byte holds all three primitive presence flags, and 0 means none is set, which is the
     * state of a new instance. For example, after setNoticeID and setCreateTime the byte holds
     * bits 1 and 2, which is 6.
     */
    private byte __isset_bitfield = 0;
    /**
     * Lists all six fields as optional, matching the OPTIONAL requirement recorded for each of
     * them in metaDataMap.
     */
    private static final _Fields optionals[] = {_Fields.NOTICE_TYPE,
            _Fields.NOTICE_ID, _Fields.GROUP_REFRESH,
            _Fields.GROUP_MEMBER_REFRESH, _Fields.GROUP_RESP,
            _Fields.CREATE_TIME};
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Per-field metadata is collected in an EnumMap, then wrapped read-only and registered
        // with FieldMetaData under this class. Code that looks up struct metadata by class can
        // then find the names, requirement levels and types declared here.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
                _Fields.class);
        tmpMap.put(_Fields.NOTICE_TYPE,
                new FieldMetaData("noticeType", TFieldRequirementType.OPTIONAL,
                        new FieldValueMetaData(TType.BYTE)));
        tmpMap.put(_Fields.NOTICE_ID,
                new FieldMetaData("noticeID", TFieldRequirementType.OPTIONAL,
                        new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.GROUP_REFRESH, new FieldMetaData("groupRefresh",
                TFieldRequirementType.OPTIONAL, new StructMetaData(
                TType.STRUCT, GroupRefreshBean.class)));
        tmpMap.put(_Fields.GROUP_MEMBER_REFRESH, new FieldMetaData(
                "groupMemberRefresh", TFieldRequirementType.OPTIONAL,
                new StructMetaData(TType.STRUCT, GroupMembersRefreshBean.class)));
        tmpMap.put(_Fields.GROUP_RESP, new FieldMetaData("groupResp",
                TFieldRequirementType.OPTIONAL, new StructMetaData(
                TType.STRUCT, GroupRespBean.class)));
        tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime",
                TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
                TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OutsideGroupNotice.class,
                metaDataMap);
    }

    /**
     * Leaves every field unset: the presence byte is 0, the primitives are 0 and the bean
     * references are null.
     */
    public OutsideGroupNotice() {

    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public OutsideGroupNotice(OutsideGroupNotice other) {
        // Copies all three primitive presence bits in a single assignment. Unset primitives stay
        // unset in the copy even though their leftover values are copied too.
        __isset_bitfield = other.__isset_bitfield;
        this.noticeType = other.noticeType;
        this.noticeID = other.noticeID;
        if (other.isSetGroupRefresh()) {
            // Each nested bean goes through its own copy constructor instead of sharing the
            // reference. A null bean in the source leaves the field null here.
            this.groupRefresh = new GroupRefreshBean(other.groupRefresh);
        }
        if (other.isSetGroupMemberRefresh()) {
            this.groupMemberRefresh = new GroupMembersRefreshBean(
                    other.groupMemberRefresh);
        }
        if (other.isSetGroupResp()) {
            this.groupResp = new GroupRespBean(other.groupResp);
        }
        this.createTime = other.createTime;
    }

    /**
     * Returns a fresh instance built by the copy constructor above.
     */
    public OutsideGroupNotice deepCopy() {
        return new OutsideGroupNotice(this);
    }

    @Override
    public void clear() {
        // Unlike the unset methods, this clears both the presence bits and the stored values, so
        // afterwards the getters return 0 or null and nothing is present.
        setNoticeTypeIsSet(false);
        this.noticeType = 0;
        setNoticeIDIsSet(false);
        this.noticeID = 0;
        this.groupRefresh = null;
        this.groupMemberRefresh = null;
        this.groupResp = null;
        setCreateTimeIsSet(false);
        this.createTime = 0;
    }

    /**
     * 消息类型
     */
    public byte getNoticeType() {
        // Returns the stored byte whether or not the field is set. An unset notice type therefore
        // reads as 0 or as a leftover value, and only isSetNoticeType tells these cases apart.
        return this.noticeType;
    }

    /**
     * 消息类型
     */
    public OutsideGroupNotice setNoticeType(byte noticeType) {
        // Setting any value, including 0, marks the field present, so a 0 is then written and
        // compared like any other value.
        this.noticeType = noticeType;
        setNoticeTypeIsSet(true);
        return this;
    }

    public void unsetNoticeType() {
        // Clears only bit 0. The old byte stays in the field and getNoticeType still returns it,
        // but equals, hashCode, compareTo, toString and both write schemes ignore it.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
                __NOTICETYPE_ISSET_ID);
    }

    /** Returns true if field noticeType is set (has been assigned a value) and false otherwise */
    public boolean isSetNoticeType() {
        return EncodingUtils.testBit(__isset_bitfield, __NOTICETYPE_ISSET_ID);
    }

    public void setNoticeTypeIsSet(boolean value) {
        // With false this acts like unsetNoticeType. With true it marks whatever value is stored
        // as present without changing it.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
                __NOTICETYPE_ISSET_ID, value);
    }

    /**
     * 消息ID
     */
    public long getNoticeID() {
        return this.noticeID;
    }

    /**
     * 消息ID
     */
    public OutsideGroupNotice setNoticeID(long noticeID) {
        this.noticeID = noticeID;
        setNoticeIDIsSet(true);
        return this;
    }

    public void unsetNoticeID() {
        // Same pattern as for noticeType, on bit 1: the stored long is kept, and only its presence
        // is cleared.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
                __NOTICEID_ISSET_ID);
    }

    /** Returns true if field noticeID is set (has been assigned a value) and false otherwise */
    public boolean isSetNoticeID() {
        return EncodingUtils.testBit(__isset_bitfield, __NOTICEID_ISSET_ID);
    }

    public void setNoticeIDIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
                __NOTICEID_ISSET_ID, value);
    }

    /**
     * 群刷新
     */
    public GroupRefreshBean getGroupRefresh() {
        return this.groupRefresh;
    }

    /**
     * 群刷新
     */
    public OutsideGroupNotice setGroupRefresh(GroupRefreshBean groupRefresh) {
        // Stores the caller's reference without copying, so later changes to that bean show
        // through this notice. Passing null has the same effect as unsetGroupRefresh.
        this.groupRefresh = groupRefresh;
        return this;
    }

    public void unsetGroupRefresh() {
        this.groupRefresh = null;
    }

    /** Returns true if field groupRefresh is set (has been assigned a value) and false otherwise */
    public boolean isSetGroupRefresh() {
        // Presence of a bean field is derived from the reference alone, so assigning the public
        // field directly also changes what counts as set.
        return this.groupRefresh != null;
    }

    public void setGroupRefreshIsSet(boolean value) {
        // Only false has an effect. true cannot make a null bean present, so a bean must be
        // assigned before the field counts as set.
        if (!value) {
            this.groupRefresh = null;
        }
    }

    /**
     * 群人员刷新
     */
    public GroupMembersRefreshBean getGroupMemberRefresh() {
        return this.groupMemberRefresh;
    }

    /**
     * 群人员刷新
     */
    public OutsideGroupNotice setGroupMemberRefresh(
            GroupMembersRefreshBean groupMemberRefresh) {
        this.groupMemberRefresh = groupMemberRefresh;
        return this;
    }

    public void unsetGroupMemberRefresh() {
        this.groupMemberRefresh = null;
    }

    /** Returns true if field groupMemberRefresh is set (has been assigned a value) and false otherwise */
    public boolean isSetGroupMemberRefresh() {
        return this.groupMemberRefresh != null;
    }

    public void setGroupMemberRefreshIsSet(boolean value) {
        // As with groupRefresh, only false matters here: it drops the reference.
        if (!value) {
            this.groupMemberRefresh = null;
        }
    }

    public GroupRespBean getGroupResp() {
        return this.groupResp;
    }

    public OutsideGroupNotice setGroupResp(GroupRespBean groupResp) {
        // Stores the reference as given. null unsets the field, since presence follows the null
        // check in isSetGroupResp.
        this.groupResp = groupResp;
        return this;
    }

    public void unsetGroupResp() {
        this.groupResp = null;
    }

    /** Returns true if field groupResp is set (has been assigned a value) and false otherwise */
    public boolean isSetGroupResp() {
        return this.groupResp != null;
    }

    public void setGroupRespIsSet(boolean value) {
        if (!value) {
            this.groupResp = null;
        }
    }

    /**
     * 创建时间
     */
    public long getCreateTime() {
        // Returns 0 when the creation time was never set; isSetCreateTime distinguishes this from
        // a real 0.
        return this.createTime;
    }

    /**
     * 创建时间
     */
    public OutsideGroupNotice setCreateTime(long createTime) {
        // Marks bit 2 so the value is included in writes, comparisons and toString.
        this.createTime = createTime;
        setCreateTimeIsSet(true);
        return this;
    }

    public void unsetCreateTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
                __CREATETIME_ISSET_ID);
    }

    /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
    public boolean isSetCreateTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
    }

    public void setCreateTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
                __CREATETIME_ISSET_ID, value);
    }

    public void setFieldValue(_Fields field, Object value) {
        // Generic setter keyed by field. A null value unsets the field. Any other value is cast to
        // the field's boxed type, so NOTICE_TYPE needs a Byte and NOTICE_ID or CREATE_TIME a Long,
        // and passing an Integer such as 5 throws ClassCastException rather than being converted.
        switch (field) {
            case NOTICE_TYPE :
                if (value == null) {
                    unsetNoticeType();
                } else {
                    setNoticeType((Byte) value);
                }
                break;

            case NOTICE_ID :
                if (value == null) {
                    unsetNoticeID();
                } else {
                    setNoticeID((Long) value);
                }
                break;

            case GROUP_REFRESH :
                if (value == null) {
                    unsetGroupRefresh();
                } else {
                    setGroupRefresh((GroupRefreshBean) value);
                }
                break;

            case GROUP_MEMBER_REFRESH :
                if (value == null) {
                    unsetGroupMemberRefresh();
                } else {
                    setGroupMemberRefresh((GroupMembersRefreshBean) value);
                }
                break;

            case GROUP_RESP :
                if (value == null) {
                    unsetGroupResp();
                } else {
                    setGroupResp((GroupRespBean) value);
                }
                break;

            case CREATE_TIME :
                if (value == null) {
                    unsetCreateTime();
                } else {
                    setCreateTime((Long) value);
                }
                break;

        }
    }

    public Object getFieldValue(_Fields field) {
        // Primitives come back boxed through their getters regardless of presence, so an unset
        // noticeID is returned as 0 rather than null. A null field throws NullPointerException
        // from the switch itself before the final throw is reached.
        switch (field) {
            case NOTICE_TYPE :
                return getNoticeType();

            case NOTICE_ID :
                return getNoticeID();

            case GROUP_REFRESH :
                return getGroupRefresh();

            case GROUP_MEMBER_REFRESH :
                return getGroupMemberRefresh();

            case GROUP_RESP :
                return getGroupResp();

            case CREATE_TIME :
                return getCreateTime();

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Checking null up front turns a missing field into IllegalArgumentException instead of
        // the NullPointerException the enum switch would throw.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case NOTICE_TYPE :
                return isSetNoticeType();
            case NOTICE_ID :
                return isSetNoticeID();
            case GROUP_REFRESH :
                return isSetGroupRefresh();
            case GROUP_MEMBER_REFRESH :
                return isSetGroupMemberRefresh();
            case GROUP_RESP :
                return isSetGroupResp();
            case CREATE_TIME :
                return isSetCreateTime();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Anything other than a non-null OutsideGroupNotice is unequal. Matching objects go to the
        // typed overload below.
        if (that == null)
            return false;
        if (that instanceof OutsideGroupNotice)
            return this.equals((OutsideGroupNotice) that);
        return false;
    }

    public boolean equals(OutsideGroupNotice that) {
        if (that == null)
            return false;

        // For every field, presence must agree before values are compared, and values are compared
        // only when both sides have the field. For example, two notices with only noticeType 2 set
        // are equal even if one still holds noticeID 9 after unsetNoticeID.
        boolean this_present_noticeType = true && this.isSetNoticeType();
        boolean that_present_noticeType = true && that.isSetNoticeType();
        if (this_present_noticeType || that_present_noticeType) {
            if (!(this_present_noticeType && that_present_noticeType))
                return false;
            if (this.noticeType != that.noticeType)
                return false;
        }

        boolean this_present_noticeID = true && this.isSetNoticeID();
        boolean that_present_noticeID = true && that.isSetNoticeID();
        if (this_present_noticeID || that_present_noticeID) {
            if (!(this_present_noticeID && that_present_noticeID))
                return false;
            if (this.noticeID != that.noticeID)
                return false;
        }

        boolean this_present_groupRefresh = true && this.isSetGroupRefresh();
        boolean that_present_groupRefresh = true && that.isSetGroupRefresh();
        if (this_present_groupRefresh || that_present_groupRefresh) {
            if (!(this_present_groupRefresh && that_present_groupRefresh))
                return false;
            // Bean fields use the beans' own equals. That call is reached only when both
            // references are non-null, so it cannot be made on null.
            if (!this.groupRefresh.equals(that.groupRefresh))
                return false;
        }

        boolean this_present_groupMemberRefresh = true
                && this.isSetGroupMemberRefresh();
        boolean that_present_groupMemberRefresh = true
                && that.isSetGroupMemberRefresh();
        if (this_present_groupMemberRefresh || that_present_groupMemberRefresh) {
            if (!(this_present_groupMemberRefresh && that_present_groupMemberRefresh))
                return false;
            if (!this.groupMemberRefresh.equals(that.groupMemberRefresh))
                return false;
        }

        boolean this_present_groupResp = true && this.isSetGroupResp();
        boolean that_present_groupResp = true && that.isSetGroupResp();
        if (this_present_groupResp || that_present_groupResp) {
            if (!(this_present_groupResp && that_present_groupResp))
                return false;
            if (!this.groupResp.equals(that.groupResp))
                return false;
        }

        boolean this_present_createTime = true && this.isSetCreateTime();
        boolean that_present_createTime = true && that.isSetCreateTime();
        if (this_present_createTime || that_present_createTime) {
            if (!(this_present_createTime && that_present_createTime))
                return false;
            if (this.createTime != that.createTime)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds the hash with the same presence rule as equals, which keeps equal objects hashing
        // alike. Each field adds its presence flag, and then its boxed value only when present.
        // With only noticeID 7 set, the list is [false, true, 7, false, false, false, false].
        List<Object> list = new ArrayList<Object>();

        boolean present_noticeType = true && (isSetNoticeType());
        list.add(present_noticeType);
        if (present_noticeType)
            list.add(noticeType);

        boolean present_noticeID = true && (isSetNoticeID());
        list.add(present_noticeID);
        if (present_noticeID)
            list.add(noticeID);

        boolean present_groupRefresh = true && (isSetGroupRefresh());
        list.add(present_groupRefresh);
        if (present_groupRefresh)
            list.add(groupRefresh);

        boolean present_groupMemberRefresh = true
                && (isSetGroupMemberRefresh());
        list.add(present_groupMemberRefresh);
        if (present_groupMemberRefresh)
            list.add(groupMemberRefresh);

        boolean present_groupResp = true && (isSetGroupResp());
        list.add(present_groupResp);
        if (present_groupResp)
            list.add(groupResp);

        boolean present_createTime = true && (isSetCreateTime());
        list.add(present_createTime);
        if (present_createTime)
            list.add(createTime);

        return list.hashCode();
    }

    @Override
    public int compareTo(OutsideGroupNotice other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // examined.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Fields are compared in id order, and the first nonzero result decides. For each field,
        // presence is compared first, and since false sorts before true, a notice lacking the
        // field sorts before one that has it: noticeType set on A but not on B makes A greater.
        // Values are compared only when both sides have the field.
        lastComparison = Boolean.valueOf(isSetNoticeType()).compareTo(
                other.isSetNoticeType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNoticeType()) {
            lastComparison = TBaseHelper.compareTo(this.noticeType,
                    other.noticeType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNoticeID()).compareTo(
                other.isSetNoticeID());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNoticeID()) {
            lastComparison = TBaseHelper.compareTo(this.noticeID,
                    other.noticeID);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGroupRefresh()).compareTo(
                other.isSetGroupRefresh());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGroupRefresh()) {
            // Bean values are compared through TBaseHelper.compareTo, which calls the beans' own
            // compareTo.
            lastComparison = TBaseHelper.compareTo(this.groupRefresh,
                    other.groupRefresh);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGroupMemberRefresh()).compareTo(
                other.isSetGroupMemberRefresh());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGroupMemberRefresh()) {
            lastComparison = TBaseHelper.compareTo(this.groupMemberRefresh,
                    other.groupMemberRefresh);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGroupResp()).compareTo(
                other.isSetGroupResp());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGroupResp()) {
            lastComparison = TBaseHelper.compareTo(this.groupResp,
                    other.groupResp);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(
                other.isSetCreateTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreateTime()) {
            lastComparison = TBaseHelper.compareTo(this.createTime,
                    other.createTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Same lookup as _Fields.findByThriftId, so an unknown id yields null rather than an
     * exception.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Chooses the codec from the protocol's scheme class: TTupleProtocol reports TupleScheme
        // and gets the positional form, while protocols using the default report StandardScheme
        // and get tagged fields. Every call builds a new scheme object through its factory.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints only present fields, separated by ", ". With noticeType 1 and createTime 5 set,
        // the result is "OutsideGroupNotice(noticeType:1, createTime:5)". A notice with nothing
        // set prints "OutsideGroupNotice()". The first flag suppresses the separator before the
        // first printed field.
        StringBuilder sb = new StringBuilder("OutsideGroupNotice(");
        boolean first = true;

        if (isSetNoticeType()) {
            sb.append("noticeType:");
            sb.append(this.noticeType);
            first = false;
        }
        if (isSetNoticeID()) {
            if (!first)
                sb.append(", ");
            sb.append("noticeID:");
            sb.append(this.noticeID);
            first = false;
        }
        if (isSetGroupRefresh()) {
            if (!first)
                sb.append(", ");
            sb.append("groupRefresh:");
            if (this.groupRefresh == null) {
                sb.append("null");
            } else {
                sb.append(this.groupRefresh);
            }
            first = false;
        }
        if (isSetGroupMemberRefresh()) {
            if (!first)
                sb.append(", ");
            sb.append("groupMemberRefresh:");
            if (this.groupMemberRefresh == null) {
                sb.append("null");
            } else {
                sb.append(this.groupMemberRefresh);
            }
            first = false;
        }
        if (isSetGroupResp()) {
            if (!first)
                sb.append(", ");
            sb.append("groupResp:");
            if (this.groupResp == null) {
                sb.append("null");
            } else {
                sb.append(this.groupResp);
            }
            first = false;
        }
        if (isSetCreateTime()) {
            if (!first)
                sb.append(", ");
            sb.append("createTime:");
            sb.append(this.createTime);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so validation only recurses into the nested beans that are non-null.
     * An exception from any bean aborts the standard read or write that called this.
     */
    public void validate() throws TException {
        // validate nested structs
        if (groupRefresh != null) {
            groupRefresh.validate();
        }
        if (groupMemberRefresh != null) {
            groupMemberRefresh.validate();
        }
        if (groupResp != null) {
            groupResp.validate();
        }
    }

    /**
     * Java serialization writes the compact Thrift encoding onto the object stream instead of the
     * default field-by-field form, and readObject decodes the same encoding. TException is wrapped
     * in IOException because these hooks may only throw I/O errors.
     */
    private void writeObject(java.io.ObjectOutputStream out)
            throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, ClassNotFoundException {
        try {
            // Clears the presence bits before decoding, so only primitives actually found in the
            // stream count as set.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Hands out a new standard-scheme codec on each call, so codecs keep no state between reads or
     * writes.
     */
    private static class OutsideGroupNoticeStandardSchemeFactory
            implements
                SchemeFactory {
        public OutsideGroupNoticeStandardScheme getScheme() {
            return new OutsideGroupNoticeStandardScheme();
        }
    }

    private static class OutsideGroupNoticeStandardScheme
            extends
                StandardScheme<OutsideGroupNotice> {

        /**
         * Reads field headers until the STOP marker. Each known id is accepted only with its
         * expected wire type. A type mismatch or an unknown id is skipped with TProtocolUtil.skip,
         * so extra fields from a peer do not fail the read. Fields absent from the stream keep
         * whatever value and presence the target instance already had.
         */
        public void read(TProtocol iprot, OutsideGroupNotice struct)
                throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1 : // NOTICE_TYPE
                        if (schemeField.type == TType.BYTE) {
                            struct.noticeType = iprot.readByte();
                            struct.setNoticeTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2 : // NOTICE_ID
                        if (schemeField.type == TType.I64) {
                            struct.noticeID = iprot.readI64();
                            struct.setNoticeIDIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3 : // GROUP_REFRESH
                        if (schemeField.type == TType.STRUCT) {
                            // A new bean is allocated and filled from the stream, replacing any
                            // earlier reference. The setGroupRefreshIsSet(true) that follows has
                            // no effect, since presence already follows the non-null reference.
                            struct.groupRefresh = new GroupRefreshBean();
                            struct.groupRefresh.read(iprot);
                            struct.setGroupRefreshIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4 : // GROUP_MEMBER_REFRESH
                        if (schemeField.type == TType.STRUCT) {
                            struct.groupMemberRefresh = new GroupMembersRefreshBean();
                            struct.groupMemberRefresh.read(iprot);
                            struct.setGroupMemberRefreshIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5 : // GROUP_RESP
                        if (schemeField.type == TType.STRUCT) {
                            struct.groupResp = new GroupRespBean();
                            struct.groupResp.read(iprot);
                            struct.setGroupRespIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6 : // CREATE_TIME
                        if (schemeField.type == TType.I64) {
                            struct.createTime = iprot.readI64();
                            struct.setCreateTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default :
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Validation runs only after the stop marker, once every nested bean has been read
            // completely.
            struct.validate();
        }

        public void write(TProtocol oprot, OutsideGroupNotice struct)
                throws TException {
            // Validation runs before writeStructBegin, so a failing nested bean leaves nothing of
            // this struct on the protocol.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Only present fields are written. An unset primitive is left out entirely, not sent
            // as 0, so a reader keeps its own value for it.
            if (struct.isSetNoticeType()) {
                oprot.writeFieldBegin(NOTICE_TYPE_FIELD_DESC);
                oprot.writeByte(struct.noticeType);
                oprot.writeFieldEnd();
            }
            if (struct.isSetNoticeID()) {
                oprot.writeFieldBegin(NOTICE_ID_FIELD_DESC);
                oprot.writeI64(struct.noticeID);
                oprot.writeFieldEnd();
            }
            // The null check and isSetGroupRefresh test the same condition, so the bean is written
            // exactly when the reference is non-null.
            if (struct.groupRefresh != null) {
                if (struct.isSetGroupRefresh()) {
                    oprot.writeFieldBegin(GROUP_REFRESH_FIELD_DESC);
                    struct.groupRefresh.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.groupMemberRefresh != null) {
                if (struct.isSetGroupMemberRefresh()) {
                    oprot.writeFieldBegin(GROUP_MEMBER_REFRESH_FIELD_DESC);
                    struct.groupMemberRefresh.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.groupResp != null) {
                if (struct.isSetGroupResp()) {
                    oprot.writeFieldBegin(GROUP_RESP_FIELD_DESC);
                    struct.groupResp.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetCreateTime()) {
                oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
                oprot.writeI64(struct.createTime);
                oprot.writeFieldEnd();
            }
            // The stop marker closes the field list; the standard reader's loop exits when it sees
            // it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class OutsideGroupNoticeTupleSchemeFactory
            implements
                SchemeFactory {
        public OutsideGroupNoticeTupleScheme getScheme() {
            return new OutsideGroupNoticeTupleScheme();
        }
    }

    private static class OutsideGroupNoticeTupleScheme
            extends
                TupleScheme<OutsideGroupNotice> {

        @Override
        public void write(TProtocol prot, OutsideGroupNotice struct)
                throws TException {
            // Casting to TTupleProtocol means this codec only works with that protocol. Bits 0 to
            // 5 mark presence in field id order; with noticeID and groupResp set, only bits 1 and
            // 4 are on.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetNoticeType()) {
                optionals.set(0);
            }
            if (struct.isSetNoticeID()) {
                optionals.set(1);
            }
            if (struct.isSetGroupRefresh()) {
                optionals.set(2);
            }
            if (struct.isSetGroupMemberRefresh()) {
                optionals.set(3);
            }
            if (struct.isSetGroupResp()) {
                optionals.set(4);
            }
            if (struct.isSetCreateTime()) {
                optionals.set(5);
            }
            // The six-bit mask is written first, then the present values in the same fixed order,
            // with no ids or types. Reader and writer must therefore agree exactly on field order
            // and wire types.
            oprot.writeBitSet(optionals, 6);
            if (struct.isSetNoticeType()) {
                oprot.writeByte(struct.noticeType);
            }
            if (struct.isSetNoticeID()) {
                oprot.writeI64(struct.noticeID);
            }
            if (struct.isSetGroupRefresh()) {
                // Nested beans write themselves onto the same tuple protocol, so their own layout
                // follows directly after the preceding value.
                struct.groupRefresh.write(oprot);
            }
            if (struct.isSetGroupMemberRefresh()) {
                struct.groupMemberRefresh.write(oprot);
            }
            if (struct.isSetGroupResp()) {
                struct.groupResp.write(oprot);
            }
            if (struct.isSetCreateTime()) {
                oprot.writeI64(struct.createTime);
            }
        }

        @Override
        public void read(TProtocol prot, OutsideGroupNotice struct)
                throws TException {
            // Reads the six-bit mask, then the values in exactly the order write used; reading
            // them in another order would shift every later value. Unlike the standard reader,
            // nothing is tagged, so unknown fields cannot be skipped, and no validate call
            // follows.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.noticeType = iprot.readByte();
                struct.setNoticeTypeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.noticeID = iprot.readI64();
                struct.setNoticeIDIsSet(true);
            }
            if (incoming.get(2)) {
                // Each bean bit causes a fresh bean to be allocated and read in place, replacing
                // any earlier reference held by the struct.
                struct.groupRefresh = new GroupRefreshBean();
                struct.groupRefresh.read(iprot);
                struct.setGroupRefreshIsSet(true);
            }
            if (incoming.get(3)) {
                struct.groupMemberRefresh = new GroupMembersRefreshBean();
                struct.groupMemberRefresh.read(iprot);
                struct.setGroupMemberRefreshIsSet(true);
            }
            if (incoming.get(4)) {
                struct.groupResp = new GroupRespBean();
                struct.groupResp.read(iprot);
                struct.setGroupRespIsSet(true);
            }
            if (incoming.get(5)) {
                // createTime is always last, matching bit 5 and the final value written by the
                // tuple writer.
                struct.createTime = iprot.readI64();
                struct.setCreateTimeIsSet(true);
            }
        }
    }

}
