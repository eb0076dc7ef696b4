/*
 * Holds one task record as a Thrift struct: a target user id, plus an optional message id, team
 * id, reply text, reply time and SDKID. Values live in public fields. Whether each of the five
 * long fields counts as present is tracked by one bit in a byte. Reply content counts as present
 * whenever it is non-null. Reading and writing pick a scheme from the protocol: the standard
 * scheme uses field ids and types and skips fields it does not know, while the tuple scheme writes
 * a 6-bit presence mask followed by the present values. Java serialization is routed through the
 * compact protocol.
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

/**
 * 自定义任务
 */
@SuppressWarnings({ "rawtypes", "unchecked", "serial" })
public class TaskBean implements TBase<TaskBean, TaskBean._Fields>,
		Serializable, Cloneable, Comparable<TaskBean> {
	// Struct name passed to writeStructBegin by the standard scheme.
	private static final TStruct STRUCT_DESC = new TStruct("TaskBean");

	// Each descriptor pairs a wire name with its type and field id. Ids 1 to 6 must stay in step
	// with _Fields and with the read switch cases, because readers dispatch on the id, not on the
	// name.
	private static final TField USER_ID_FIELD_DESC = new TField("userID",
			TType.I64, (short) 1);
	private static final TField MSG_ID_FIELD_DESC = new TField("msgID",
			TType.I64, (short) 2);
	private static final TField TEAM_ID_FIELD_DESC = new TField("teamID",
			TType.I64, (short) 3);
	private static final TField REPLY_CONTENT_FIELD_DESC = new TField(
			"replyContent", TType.STRING, (short) 4);
	private static final TField REPLY_TIME_FIELD_DESC = new TField("replyTime",
			TType.I64, (short) 5);
	private static final TField SDKID_FIELD_DESC = new TField("SDKID",
			TType.I64, (short) 6);

	// read and write look up the scheme factory by the protocol's getScheme() result, and only the
	// standard and tuple scheme classes are registered here.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		// Used by protocols whose getScheme() reports StandardScheme, such as the compact protocol
		// built in writeObject.
		schemes.put(StandardScheme.class, new TaskBeanStandardSchemeFactory());
		// Used by TTupleProtocol, which the tuple scheme casts to.
		schemes.put(TupleScheme.class, new TaskBeanTupleSchemeFactory());
	}

	/**
	 * 目标用户ID
	 */
	public long userID; // required
	/**
	 * 消息
	 */
	public long msgID; // optional

	// Optional; its presence is bit 2 of __isset_bitfield, not the value itself, so 0 can be a
	// real team id.
	public long teamID; // optional

	// Has no isset bit; null means absent, so an empty string still counts as present and is
	// written.
	public String replyContent; // optional
	/**
	 * 回执时间
	 */
	public long replyTime; // optional

	// Optional; its presence is bit 4 of __isset_bitfield.
	public long SDKID; // optional

	/**
	 * The set of fields this struct contains, along with convenience methods
	 * for finding and manipulating them.
	 */
	public enum _Fields implements TFieldIdEnum {
		/**
		 * 目标用户ID
		 */
		USER_ID((short) 1, "userID"),
		/**
		 * 消息
		 */
		MSG_ID((short) 2, "msgID"),

		TEAM_ID((short) 3, "teamID"),

		REPLY_CONTENT((short) 4, "replyContent"),
		/**
		 * 回执时间
		 */
		REPLY_TIME((short) 5, "replyTime"),

		SDKID((short) 6, "SDKID");

		/**
		 * Filled once in the static block below, keyed by the exact wire name, so lookups are
		 * case-sensitive ("sdkid" finds nothing).
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not
		 * found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// Ids match the field descriptors above; any other id, for example 7, yields null,
			// which fieldForId passes on unchanged.
			switch (fieldId) {
			case 1: // USER_ID
				return USER_ID;
			case 2: // MSG_ID
				return MSG_ID;
			case 3: // TEAM_ID
				return TEAM_ID;
			case 4: // REPLY_CONTENT
				return REPLY_CONTENT;
			case 5: // REPLY_TIME
				return REPLY_TIME;
			case 6: // SDKID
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
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			}
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not
		 * found.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		/**
		 * Wire field id reported through getThriftFieldId; it must equal the id in the matching
		 * TField descriptor.
		 */
		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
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
	private static final int __USERID_ISSET_ID = 0;
	// Bit positions in __isset_bitfield. For example, after setMsgID and setSDKID on a new object,
	// bits 1 and 4 are set and the byte holds 18.
	private static final int __MSGID_ISSET_ID = 1;
	private static final int __TEAMID_ISSET_ID = 2;
	private static final int __REPLYTIME_ISSET_ID = 3;
	private static final int __SDKID_ISSET_ID = 4;
	// Five of its eight bits are used; replyContent has no bit because its null check serves
	// instead.
	private byte __isset_bitfield = 0;
	private static final _Fields optionals[] = { _Fields.MSG_ID, _Fields.TEAM_ID, _Fields.REPLY_CONTENT, _Fields.REPLY_TIME, _Fields.SDKID };
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		// userID is recorded with DEFAULT requirement and the other five fields as OPTIONAL. The
		// map is made unmodifiable and registered under TaskBean.class so that code asking
		// FieldMetaData for this struct finds it.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.USER_ID, new FieldMetaData(
				"userID", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(_Fields.MSG_ID, new FieldMetaData(
				"msgID", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(_Fields.TEAM_ID, new FieldMetaData(
				"teamID", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(_Fields.REPLY_CONTENT, new FieldMetaData("replyContent",
						TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
								TType.STRING)));
		tmpMap.put(_Fields.REPLY_TIME, new FieldMetaData("replyTime",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(_Fields.SDKID, new FieldMetaData(
				"SDKID", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I64)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TaskBean.class, metaDataMap);
	}

	// Leaves every flag clear, the longs at 0 and replyContent null.
	public TaskBean() {
	}

	// Assigns userID and raises its flag in one step, so isSetUserID() is true right away.
	public TaskBean(long userID) {
		this();
		this.userID = userID;
		setUserIDIsSet(true);
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TaskBean(TaskBean other) {
		// Copying the byte carries all five presence flags at once; sharing the reply string is
		// enough because Java strings are immutable.
		__isset_bitfield = other.__isset_bitfield;
		this.userID = other.userID;
		this.msgID = other.msgID;
		this.teamID = other.teamID;
		if (other.isSetReplyContent()) {
			this.replyContent = other.replyContent;
		}
		this.replyTime = other.replyTime;
		this.SDKID = other.SDKID;
	}

	@Override
	public TaskBean deepCopy() {
		return new TaskBean(this);
	}

	// Each long gets its flag cleared and its value zeroed; nulling replyContent is what clears
	// its presence.
	@Override
	public void clear() {
		setUserIDIsSet(false);
		this.userID = 0;
		setMsgIDIsSet(false);
		this.msgID = 0;
		setTeamIDIsSet(false);
		this.teamID = 0;
		this.replyContent = null;
		setReplyTimeIsSet(false);
		this.replyTime = 0;
		setSDKIDIsSet(false);
		this.SDKID = 0;
	}

	/**
	 * 目标用户ID
	 */
	public long getUserID() {
		return this.userID;
	}

	/**
	 * 目标用户ID
	 */
	public TaskBean setUserID(long userID) {
		this.userID = userID;
		setUserIDIsSet(true);
		return this;
	}

	// Clears only the flag; userID keeps its old value, which getUserID still returns.
	public void unsetUserID() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__USERID_ISSET_ID);
	}

	/** Returns true if field userID is set (has been assigned a value) and false otherwise */
	public boolean isSetUserID() {
		return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
	}

	// EncodingUtils.setBit sets the bit when value is true and clears it when false, leaving the
	// other bits untouched.
	public void setUserIDIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__USERID_ISSET_ID, value);
	}

	/**
	 * 消息
	 */
	public long getMsgID() {
		return this.msgID;
	}

	/**
	 * 消息
	 */
	public TaskBean setMsgID(long msgID) {
		this.msgID = msgID;
		setMsgIDIsSet(true);
		return this;
	}

	public void unsetMsgID() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__MSGID_ISSET_ID);
	}

	/** Returns true if field msgID is set (has been assigned a value) and false otherwise */
	public boolean isSetMsgID() {
		return EncodingUtils.testBit(__isset_bitfield, __MSGID_ISSET_ID);
	}

	public void setMsgIDIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__MSGID_ISSET_ID, value);
	}

	public long getTeamID() {
		return this.teamID;
	}

	public TaskBean setTeamID(long teamID) {
		this.teamID = teamID;
		setTeamIDIsSet(true);
		return this;
	}

	public void unsetTeamID() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__TEAMID_ISSET_ID);
	}

	/** Returns true if field teamID is set (has been assigned a value) and false otherwise */
	public boolean isSetTeamID() {
		return EncodingUtils.testBit(__isset_bitfield, __TEAMID_ISSET_ID);
	}

	public void setTeamIDIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__TEAMID_ISSET_ID, value);
	}

	public String getReplyContent() {
		return this.replyContent;
	}

	// No flag is involved: passing null here makes the field absent, and any non-null string makes
	// it present.
	public TaskBean setReplyContent(String replyContent) {
		this.replyContent = replyContent;
		return this;
	}

	public void unsetReplyContent() {
		this.replyContent = null;
	}

	/** Returns true if field replyContent is set (has been assigned a value) and false otherwise */
	public boolean isSetReplyContent() {
		return this.replyContent != null;
	}

	// Passing true does nothing, since presence follows from the string being non-null; passing
	// false drops the string.
	public void setReplyContentIsSet(boolean value) {
		if (!value) {
			this.replyContent = null;
		}
	}

	/**
	 * 回执时间
	 */
	public long getReplyTime() {
		return this.replyTime;
	}

	/**
	 * 回执时间
	 */
	public TaskBean setReplyTime(long replyTime) {
		this.replyTime = replyTime;
		setReplyTimeIsSet(true);
		return this;
	}

	public void unsetReplyTime() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__REPLYTIME_ISSET_ID);
	}

	/** Returns true if field replyTime is set (has been assigned a value) and false otherwise */
	public boolean isSetReplyTime() {
		return EncodingUtils.testBit(__isset_bitfield, __REPLYTIME_ISSET_ID);
	}

	public void setReplyTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__REPLYTIME_ISSET_ID, value);
	}

	public long getSDKID() {
		return this.SDKID;
	}

	public TaskBean setSDKID(long SDKID) {
		this.SDKID = SDKID;
		setSDKIDIsSet(true);
		return this;
	}

	public void unsetSDKID() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__SDKID_ISSET_ID);
	}

	/** Returns true if field SDKID is set (has been assigned a value) and false otherwise */
	public boolean isSetSDKID() {
		return EncodingUtils.testBit(__isset_bitfield, __SDKID_ISSET_ID);
	}

	public void setSDKIDIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__SDKID_ISSET_ID, value);
	}

	// A null value unsets the field. Any other value is cast to Long, or to String for reply
	// content, so a value of the wrong type throws ClassCastException.
	@Override
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case USER_ID:
			if (value == null) {
				unsetUserID();
			} else {
				setUserID((Long) value);
			}
			break;

		case MSG_ID:
			if (value == null) {
				unsetMsgID();
			} else {
				setMsgID((Long) value);
			}
			break;

		case TEAM_ID:
			if (value == null) {
				unsetTeamID();
			} else {
				setTeamID((Long) value);
			}
			break;

		case REPLY_CONTENT:
			if (value == null) {
				unsetReplyContent();
			} else {
				setReplyContent((String) value);
			}
			break;

		case REPLY_TIME:
			if (value == null) {
				unsetReplyTime();
			} else {
				setReplyTime((Long) value);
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

	// Returns the stored value whatever its flag says, so an unset long comes back as whatever it
	// last held, which is 0 after clear().
	@Override
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case USER_ID:
			return Long.valueOf(getUserID());

		case MSG_ID:
			return Long.valueOf(getMsgID());

		case TEAM_ID:
			return Long.valueOf(getTeamID());

		case REPLY_CONTENT:
			return getReplyContent();

		case REPLY_TIME:
			return Long.valueOf(getReplyTime());

		case SDKID:
			return Long.valueOf(getSDKID());

		}
		throw new IllegalStateException();
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned
	 * a value) and false otherwise
	 */
	@Override
	public boolean isSet(_Fields field) {
		// Checked up front because the switch below would otherwise fail on null with a less clear
		// NullPointerException.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case USER_ID:
			return isSetUserID();
		case MSG_ID:
			return isSetMsgID();
		case TEAM_ID:
			return isSetTeamID();
		case REPLY_CONTENT:
			return isSetReplyContent();
		case REPLY_TIME:
			return isSetReplyTime();
		case SDKID:
			return isSetSDKID();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof TaskBean)
			return this.equals((TaskBean) that);
		return false;
	}

	// userID is always compared by value. For each optional field, both objects must agree on
	// presence and, when both have it, on value. For example, if A has msgID set to 5 and B has it
	// unset, the result is false even if B.msgID also holds 5.
	public boolean equals(TaskBean that) {
		if (that == null)
			return false;

		boolean this_present_userID = true;
		boolean that_present_userID = true;
		if (this_present_userID || that_present_userID) {
			if (!(this_present_userID && that_present_userID))
				return false;
			if (this.userID != that.userID)
				return false;
		}

		boolean this_present_msgID = true && this.isSetMsgID();
		boolean that_present_msgID = true && that.isSetMsgID();
		if (this_present_msgID || that_present_msgID) {
			if (!(this_present_msgID && that_present_msgID))
				return false;
			if (this.msgID != that.msgID)
				return false;
		}

		boolean this_present_teamID = true && this.isSetTeamID();
		boolean that_present_teamID = true && that.isSetTeamID();
		if (this_present_teamID || that_present_teamID) {
			if (!(this_present_teamID && that_present_teamID))
				return false;
			if (this.teamID != that.teamID)
				return false;
		}

		boolean this_present_replyContent = true && this.isSetReplyContent();
		boolean that_present_replyContent = true && that.isSetReplyContent();
		if (this_present_replyContent || that_present_replyContent) {
			if (!(this_present_replyContent && that_present_replyContent))
				return false;
			// Both strings are non-null here, since presence for this field means non-null.
			if (!this.replyContent.equals(that.replyContent))
				return false;
		}

		boolean this_present_replyTime = true && this.isSetReplyTime();
		boolean that_present_replyTime = true && that.isSetReplyTime();
		if (this_present_replyTime || that_present_replyTime) {
			if (!(this_present_replyTime && that_present_replyTime))
				return false;
			if (this.replyTime != that.replyTime)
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

	// Adds a presence Boolean for each field, then the value only when present, in the same way
	// equals decides. Objects that equals treats as equal therefore produce the same list and the
	// same hash, and stale values behind cleared flags do not affect it.
	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();

		boolean present_userID = true;
		list.add(Boolean.valueOf(present_userID));
		if (present_userID)
			list.add(Long.valueOf(userID));

		boolean present_msgID = true && (isSetMsgID());
		list.add(Boolean.valueOf(present_msgID));
		if (present_msgID)
			list.add(Long.valueOf(msgID));

		boolean present_teamID = true && (isSetTeamID());
		list.add(Boolean.valueOf(present_teamID));
		if (present_teamID)
			list.add(Long.valueOf(teamID));

		boolean present_replyContent = true && (isSetReplyContent());
		list.add(Boolean.valueOf(present_replyContent));
		if (present_replyContent)
			list.add(replyContent);

		boolean present_replyTime = true && (isSetReplyTime());
		list.add(Boolean.valueOf(present_replyTime));
		if (present_replyTime)
			list.add(Long.valueOf(replyTime));

		boolean present_SDKID = true && (isSetSDKID());
		list.add(Boolean.valueOf(present_SDKID));
		if (present_SDKID)
			list.add(Long.valueOf(SDKID));

		return list.hashCode();
	}

	// Walks the fields in id order. For each field, an unset flag sorts before a set one (false
	// before true); when both are set, the values are compared, and the first non-zero result
	// decides. For example, A with msgID unset against B with msgID set gives a negative result,
	// whatever the later fields hold.
	@Override
	public int compareTo(TaskBean other) {
		// Gives a stable ordering by class name when other is a different runtime class.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetUserID()).compareTo(
				other.isSetUserID());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUserID()) {
			lastComparison = TBaseHelper.compareTo(this.userID, other.userID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMsgID()).compareTo(
				other.isSetMsgID());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMsgID()) {
			lastComparison = TBaseHelper.compareTo(this.msgID, other.msgID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTeamID()).compareTo(
				other.isSetTeamID());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTeamID()) {
			lastComparison = TBaseHelper
					.compareTo(this.teamID, other.teamID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetReplyContent()).compareTo(
				other.isSetReplyContent());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetReplyContent()) {
			lastComparison = TBaseHelper.compareTo(this.replyContent,
					other.replyContent);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetReplyTime()).compareTo(
				other.isSetReplyTime());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetReplyTime()) {
			lastComparison = TBaseHelper.compareTo(this.replyTime,
					other.replyTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSDKID()).compareTo(
				other.isSetSDKID());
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

	@Override
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	// Reads into this object without clearing it first, so fields missing from the input keep
	// their earlier values and flags.
	@Override
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		// The chosen scheme decides the layout: tagged fields for standard protocols, or a bit
		// mask plus bare values for the tuple protocol.
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	// userID is always printed, and optional fields only when present. For example, userID 7 with
	// only SDKID 3 set prints "TaskBean(userID:7, SDKID:3)".
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TaskBean(");
		boolean first = true;

		sb.append("userID:");
		sb.append(this.userID);
		first = false;
		if (isSetMsgID()) {
			if (!first)
				sb.append(", ");
			sb.append("msgID:");
			sb.append(this.msgID);
			first = false;
		}
		if (isSetTeamID()) {
			if (!first)
				sb.append(", ");
			sb.append("teamID:");
			sb.append(this.teamID);
			first = false;
		}
		if (isSetReplyContent()) {
			if (!first)
				sb.append(", ");
			sb.append("replyContent:");
			if (this.replyContent == null) {
				sb.append("null");
			} else {
				sb.append(this.replyContent);
			}
			first = false;
		}
		if (isSetReplyTime()) {
			if (!first)
				sb.append(", ");
			sb.append("replyTime:");
			sb.append(this.replyTime);
			first = false;
		}
		if (isSetSDKID()) {
			if (!first)
				sb.append(", ");
			sb.append("SDKID:");
			sb.append(this.SDKID);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	// Has an empty body, so the calls from both read and write accept any combination of set and
	// unset fields.
	public void validate() throws TException {
	}

	// Java serialization of this object emits compact-protocol Thrift bytes, and any TException is
	// wrapped so it fits the IOException signature.
	private void writeObject(ObjectOutputStream out)
			throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	// Decodes the same compact bytes that writeObject produced; a TException surfaces as
	// IOException.
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		try {
			// java serialization doesn't call the default constructor, so the
			// isset bits have to be reset here.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class TaskBeanStandardSchemeFactory implements SchemeFactory {
		public TaskBeanStandardScheme getScheme() {
			return new TaskBeanStandardScheme();
		}
	}

	// Tagged layout: each field carries its id and type, so readers can skip fields they do not
	// know and fields may arrive in any order.
	private static class TaskBeanStandardScheme extends StandardScheme<TaskBean> {

		@Override
		public void read(TProtocol iprot, TaskBean struct) throws TException {
			// Loops until the STOP marker. A known id with the expected type is stored and its
			// flag set. A known id with another type, or an unknown id, is skipped, so data from a
			// peer with more or differently typed fields still loads.
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1: // USER_ID
					if (schemeField.type == TType.I64) {
						struct.userID = iprot.readI64();
						struct.setUserIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // MSG_ID
					if (schemeField.type == TType.I64) {
						struct.msgID = iprot.readI64();
						struct.setMsgIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // TEAM_ID
					if (schemeField.type == TType.I64) {
						struct.teamID = iprot.readI64();
						struct.setTeamIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4: // REPLY_CONTENT
					if (schemeField.type == TType.STRING) {
						struct.replyContent = iprot.readString();
						struct.setReplyContentIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5: // REPLY_TIME
					if (schemeField.type == TType.I64) {
						struct.replyTime = iprot.readI64();
						struct.setReplyTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6: // SDKID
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
				// Called after every field, including skipped ones, to keep the protocol's
				// per-field state balanced.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// Runs after the whole struct is consumed, so field order in the input does not
			// matter.
			struct.validate();
		}

		@Override
		public void write(TProtocol oprot, TaskBean struct) throws TException {
			// userID is written unconditionally; each optional field is written only when present,
			// in ascending id order.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(USER_ID_FIELD_DESC);
			oprot.writeI64(struct.userID);
			oprot.writeFieldEnd();
			if (struct.isSetMsgID()) {
				oprot.writeFieldBegin(MSG_ID_FIELD_DESC);
				oprot.writeI64(struct.msgID);
				oprot.writeFieldEnd();
			}
			if (struct.isSetTeamID()) {
				oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
				oprot.writeI64(struct.teamID);
				oprot.writeFieldEnd();
			}
			// For reply content, being non-null and being set are the same test, so the inner
			// check passes whenever the outer one does.
			if (struct.replyContent != null) {
				if (struct.isSetReplyContent()) {
					oprot.writeFieldBegin(REPLY_CONTENT_FIELD_DESC);
					oprot.writeString(struct.replyContent);
					oprot.writeFieldEnd();
				}
			}
			if (struct.isSetReplyTime()) {
				oprot.writeFieldBegin(REPLY_TIME_FIELD_DESC);
				oprot.writeI64(struct.replyTime);
				oprot.writeFieldEnd();
			}
			if (struct.isSetSDKID()) {
				oprot.writeFieldBegin(SDKID_FIELD_DESC);
				oprot.writeI64(struct.SDKID);
				oprot.writeFieldEnd();
			}
			// Writes the STOP marker that ends the read loop above.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class TaskBeanTupleSchemeFactory implements SchemeFactory {
		public TaskBeanTupleScheme getScheme() {
			return new TaskBeanTupleScheme();
		}
	}

	// Compact layout with no ids or types: a presence mask followed by the present values in fixed
	// order. Both sides must share this exact field list.
	private static class TaskBeanTupleScheme extends TupleScheme<TaskBean> {

		@Override
		public void write(TProtocol prot, TaskBean struct) throws TException {
			// The cast holds when this scheme is reached through write(), since the schemes map
			// selects it only for protocols reporting TupleScheme.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit i stands for field id i+1. For example, with userID and replyContent set, bits 0
			// and 3 are set, and the values follow as one long and then one string.
			BitSet optionals = new BitSet();
			if (struct.isSetUserID()) {
				optionals.set(0);
			}
			if (struct.isSetMsgID()) {
				optionals.set(1);
			}
			if (struct.isSetTeamID()) {
				optionals.set(2);
			}
			if (struct.isSetReplyContent()) {
				optionals.set(3);
			}
			if (struct.isSetReplyTime()) {
				optionals.set(4);
			}
			if (struct.isSetSDKID()) {
				optionals.set(5);
			}
			// Writes the mask using six bits, one per field; the reader must ask for the same
			// count.
			oprot.writeBitSet(optionals, 6);
			// Values follow in the same order as the mask bits, and absent fields take no space.
			if (struct.isSetUserID()) {
				oprot.writeI64(struct.userID);
			}
			if (struct.isSetMsgID()) {
				oprot.writeI64(struct.msgID);
			}
			if (struct.isSetTeamID()) {
				oprot.writeI64(struct.teamID);
			}
			if (struct.isSetReplyContent()) {
				oprot.writeString(struct.replyContent);
			}
			if (struct.isSetReplyTime()) {
				oprot.writeI64(struct.replyTime);
			}
			if (struct.isSetSDKID()) {
				oprot.writeI64(struct.SDKID);
			}
		}

		@Override
		public void read(TProtocol prot, TaskBean struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Both the mask width and the order of the value reads must match the writer exactly,
			// because nothing in the data marks where one field ends or which field comes next.
			BitSet incoming = iprot.readBitSet(6);
			// Fields whose bit is clear are left as they were on the target object, including
			// their flags.
			if (incoming.get(0)) {
				struct.userID = iprot.readI64();
				struct.setUserIDIsSet(true);
			}
			if (incoming.get(1)) {
				struct.msgID = iprot.readI64();
				struct.setMsgIDIsSet(true);
			}
			if (incoming.get(2)) {
				struct.teamID = iprot.readI64();
				struct.setTeamIDIsSet(true);
			}
			if (incoming.get(3)) {
				struct.replyContent = iprot.readString();
				struct.setReplyContentIsSet(true);
			}
			if (incoming.get(4)) {
				struct.replyTime = iprot.readI64();
				struct.setReplyTimeIsSet(true);
			}
			if (incoming.get(5)) {
				struct.SDKID = iprot.readI64();
				struct.setSDKIDIsSet(true);
			}
		}

	}

}
