/*
 * Holds one message record with fifteen numbered fields and converts it to and from Thrift
 * protocols and Java serialization. Primitive fields record presence in a shared bit mask of set
 * flags, while strings and lists count as present when they are non-null. isSet, equals, hashCode,
 * compareTo, toString and both wire schemes all consult those presence tests, but not always the
 * same way. read and write look up a scheme by the protocol's scheme class, so either the
 * field-tagged standard scheme or the compact tuple scheme does the encoding. Field ids 1 to 15
 * tie the descriptors, the _Fields enum and every switch together, so a new field needs the same
 * id in each of them.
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

/**
 * Implements TBase so Thrift code can read, write, copy and inspect it generically; the Comparable
 * ordering comes from compareTo, which looks at set flags before values.
 */
public class MessageBean implements TBase<MessageBean, MessageBean._Fields>, java.io.Serializable, Cloneable,
		Comparable<MessageBean> {
	/**
	 * Struct name written by the standard scheme at writeStructBegin; each field descriptor below
	 * pairs a wire name with its Thrift type and field id, and the standard scheme's read switch
	 * expects those same ids and types.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("MessageBean");

	private static final TField USER_ID_FIELD_DESC = new TField("userID",
			TType.I64, (short) 1);
	private static final TField TARGET_ID_FIELD_DESC = new TField("targetID",
			TType.I64, (short) 2);
	private static final TField MESSAGE_FIELD_DESC = new TField("message",
			TType.STRING, (short) 3);
	private static final TField IS_BURN_FIELD_DESC = new TField("isBurn",
			TType.BYTE, (short) 4);
	private static final TField MESSAGE_TYPE_FIELD_DESC = new TField(
			"messageType", TType.BYTE, (short) 5);
	private static final TField LOCAL_ID_FIELD_DESC = new TField("localID",
			TType.I64, (short) 6);
	private static final TField MACCODE_FIELD_DESC = new TField("maccode",
			TType.STRING, (short) 7);
	private static final TField FORMAT_FIELD_DESC = new TField("format",
			TType.STRING, (short) 8);
	/**
	 * limitRange and relatedUsers are sent as lists, and both schemes write every element as an
	 * i64.
	 */
	private static final TField LIMIT_RANGE_FIELD_DESC = new TField(
			"limitRange", TType.LIST, (short) 9);
	private static final TField MSG_PROPERTIES_FIELD_DESC = new TField(
			"msgProperties", TType.STRING, (short) 10);
	private static final TField ACTIVE_TYPE_FIELD_DESC = new TField(
			"activeType", TType.BYTE, (short) 11);
	private static final TField RELATED_USERS_FIELD_DESC = new TField(
			"relatedUsers", TType.LIST, (short) 12);
	private static final TField RELATED_MSG_ID_FIELD_DESC = new TField(
			"relatedMsgID", TType.I64, (short) 13);

	/**
	 * SDKID is field id 14, and setRead, declared further down with the other setRead members, is
	 * id 15.
	 */
	private static final TField SDKID_FIELD_DESC = new TField("SDKID",
			TType.I64, (short) 14);

	/**
	 * Keyed by the scheme class a protocol reports; read and write look up here, so a protocol
	 * reporting any other scheme class gets null from the map and the call fails with
	 * NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new MessageBeanStandardSchemeFactory());
		schemes.put(TupleScheme.class, new MessageBeanTupleSchemeFactory());
	}

	/**
	 * Fields are public and can be assigned directly, but a direct assignment to a primitive does
	 * not touch __isset_bitfield; use the setters so that isSet, compareTo, toString and the tuple
	 * scheme see the value as present.
	 */
	public long userID;
	public long targetID;

	/**
	 * message, maccode, format, msgProperties and the two lists have no bit of their own: null
	 * means unset and any non-null value means set.
	 */
	public String message;

	public byte isBurn;

	public byte messageType;

	public long localID;

	public String maccode;

	public String format;

	/**
	 * Unset (null) and empty differ here: null is not written by either scheme, while an empty
	 * list is set and is written with size 0.
	 */
	public List<Long> limitRange;

	public String msgProperties;

	public byte activeType;

	public List<Long> relatedUsers;

	public long relatedMsgID;

	public long SDKID;

	/**
	 * Bit positions in __isset_bitfield for the eight primitive fields before setRead; the
	 * accessors below pass the literal positions 0 to 7 instead of these names, so the literals
	 * and these constants have to stay in step.
	 */
	private static final int __USERID_ISSET_ID = 0;
	private static final int __TARGETID_ISSET_ID = 1;
	private static final int __ISBURN_ISSET_ID = 2;
	private static final int __MESSAGETYPE_ISSET_ID = 3;
	private static final int __LOCALID_ISSET_ID = 4;
	private static final int __ACTIVETYPE_ISSET_ID = 5;
	private static final int __RELATEDMSGID_ISSET_ID = 6;
	private static final int __SDKID_ISSET_ID = 7;
	/**
	 * One set flag per primitive field; setRead uses bit 8, which is past what a byte can hold, so
	 * the mask is a short. Example: after setUserID and setSDKID the value is 1 | 128 = 129.
	 */
	private short __isset_bitfield = 0;
	/**
	 * Lists the eight fields that metaDataMap marks OPTIONAL.
	 */
	private static final _Fields optionals[] = { _Fields.MACCODE,
			_Fields.LIMIT_RANGE, _Fields.MSG_PROPERTIES, _Fields.ACTIVE_TYPE,
			_Fields.RELATED_USERS, _Fields.RELATED_MSG_ID, _Fields.SDKID,
			_Fields.SET_READ };

	/**
	 * Built once in the static block as an EnumMap keyed by _Fields, then wrapped read-only and
	 * registered with FieldMetaData so library code can look up this struct's field types by its
	 * class.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
				_Fields.class);
		// DEFAULT fields here are userID, targetID, message, isBurn, messageType, localID and
		// format; every other field is OPTIONAL.
		tmpMap.put(_Fields.USER_ID, new FieldMetaData("userID",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(_Fields.TARGET_ID, new FieldMetaData("targetID",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(_Fields.IS_BURN, new FieldMetaData("isBurn",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.BYTE)));
		tmpMap.put(_Fields.MESSAGE_TYPE, new FieldMetaData("messageType",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.BYTE)));
		tmpMap.put(_Fields.LOCAL_ID, new FieldMetaData("localID",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(_Fields.MACCODE, new FieldMetaData("maccode",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(_Fields.FORMAT, new FieldMetaData("format",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING)));
		// Both list fields are described as lists of i64 values, matching the element type the two
		// schemes read and write.
		tmpMap.put(_Fields.LIMIT_RANGE, new FieldMetaData("limitRange",
				TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST,
						new FieldValueMetaData(TType.I64))));

		tmpMap.put(_Fields.MSG_PROPERTIES, new FieldMetaData("msgProperties",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.STRING)));

		tmpMap.put(_Fields.ACTIVE_TYPE, new FieldMetaData("activeType",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.BYTE)));

		tmpMap.put(_Fields.RELATED_USERS, new FieldMetaData("relatedUsers",
				TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST,
						new FieldValueMetaData(TType.I64))));

		tmpMap.put(_Fields.RELATED_MSG_ID, new FieldMetaData("relatedMsgID",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I64)));

		tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.I64)));

		tmpMap.put(_Fields.SET_READ, new FieldMetaData("setRead",
				TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
						TType.BYTE)));

		// Wrapped unmodifiable before it is published so no caller can change the shared metadata.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(MessageBean.class, metaDataMap);
	}

	/**
	 * Leaves primitives at zero with no set bits and references at null, so every field starts
	 * unset.
	 */
	public MessageBean() {
	}

	/**
	 * Marks the five primitive arguments as set; message and format count as set only when the
	 * argument is non-null, and every optional field stays unset.
	 */
	public MessageBean(long userID, long targetID, String message,
			byte isBurn, byte messageType, long localID, String format) {
		this();
		this.userID = userID;
		setUserIDIsSet(true);
		this.targetID = targetID;
		setTargetIDIsSet(true);
		this.message = message;

		this.isBurn = isBurn;
		setIsBurnIsSet(true);
		this.messageType = messageType;
		setMessageTypeIsSet(true);
		this.localID = localID;
		setLocalIDIsSet(true);

		this.format = format;
	}

	/**
	 * Copies the whole bit mask first, so each primitive keeps its set flag, setRead's bit 8
	 * included. Strings are shared, while each set list is copied into a new ArrayList, so adding
	 * to or removing from the copy's list leaves the source's list unchanged; the Long elements
	 * are shared.
	 */
	public MessageBean(MessageBean other) {
		__isset_bitfield = other.__isset_bitfield;
		this.userID = other.userID;
		this.targetID = other.targetID;
		if (other.isSetMessage()) {
			this.message = other.message;
		}
		this.isBurn = other.isBurn;
		this.messageType = other.messageType;
		this.localID = other.localID;
		if (other.isSetMaccode()) {
			this.maccode = other.maccode;
		}
		if (other.isSetFormat()) {
			this.format = other.format;
		}
		if (other.isSetLimitRange()) {
			List<Long> __this__limitRange = new ArrayList<Long>(other.limitRange);
			this.limitRange = __this__limitRange;
		}
		if (other.isSetMsgProperties()) {
			this.msgProperties = other.msgProperties;
		}
		this.activeType = other.activeType;
		if (other.isSetRelatedUsers()) {
			List<Long> __this__relatedUsers = new ArrayList<Long>(other.relatedUsers);
			this.relatedUsers = __this__relatedUsers;
		}

		this.relatedMsgID = other.relatedMsgID;

		this.SDKID = other.SDKID;

		// The value is copied with no test; its set flag has already come across with the bit mask
		// at the top.
		this.setRead = other.setRead;
	}

	/**
	 * Delegates to the copy constructor, so the copy is only as deep as that constructor makes it:
	 * new list containers, shared strings and elements.
	 */
	public MessageBean deepCopy() {
		return new MessageBean(this);
	}

	/**
	 * Returns every field to unset: each bit is cleared and its primitive zeroed, each reference
	 * nulled. Zeroing matters because equals, hashCode and the standard scheme use userID,
	 * targetID, isBurn, messageType and localID without checking their bits.
	 */
	public void clear() {
		setUserIDIsSet(false);
		this.userID = 0L;
		setTargetIDIsSet(false);
		this.targetID = 0L;
		this.message = null;

		setIsBurnIsSet(false);
		this.isBurn = 0;

		setMessageTypeIsSet(false);
		this.messageType = 0;
		setLocalIDIsSet(false);
		this.localID = 0L;

		this.maccode = null;

		this.format = null;

		this.limitRange = null;

		this.msgProperties = null;

		setActiveTypeIsSet(false);
		this.activeType = 0;

		this.relatedUsers = null;

		setRelatedMsgIDIsSet(false);
		this.relatedMsgID = 0L;

		setSDKIDIsSet(false);
		this.SDKID = 0L;

		setSetReadIsSet(false);
		this.setRead = 0;
	}

	/**
	 * Returns the stored value whether or not bit 0 is set, so an unset userID reads as 0 or as
	 * whatever was last stored.
	 */
	public long getUserID() {
		return this.userID;
	}

	/**
	 * Returns this so calls can be chained, e.g. new MessageBean().setUserID(1).setTargetID(2).
	 */
	public MessageBean setUserID(long userID) {
		this.userID = userID;
		setUserIDIsSet(true);
		return this;
	}

	/**
	 * Clears only bit 0 and keeps the stored number, so getUserID still returns it and equals,
	 * hashCode and the standard scheme still use it; compareTo, toString's optional checks and the
	 * tuple scheme treat it as absent.
	 */
	public void unsetUserID() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
	}

	public boolean isSetUserID() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	/**
	 * Sets or clears bit 0 without touching the value; both schemes call this right after
	 * assigning userID directly.
	 */
	public void setUserIDIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0,
				value);
	}

	public long getTargetID() {
		return this.targetID;
	}

	public MessageBean setTargetID(long targetID) {
		this.targetID = targetID;
		setTargetIDIsSet(true);
		return this;
	}

	/**
	 * Clears bit 1 only; the stored targetID is kept, as with unsetUserID.
	 */
	public void unsetTargetID() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
	}

	public boolean isSetTargetID() {
		return EncodingUtils.testBit(this.__isset_bitfield, 1);
	}

	public void setTargetIDIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1,
				value);
	}

	public String getMessage() {
		return this.message;
	}

	/**
	 * No bit to update: a non-null argument makes message set, and passing null unsets it.
	 */
	public MessageBean setMessage(String message) {
		this.message = message;

		return this;
	}

	public void unsetMessage() {
		this.message = null;
	}

	public boolean isSetMessage() {
		return this.message != null;
	}

	/**
	 * Passing true does nothing, since presence is decided by message being non-null; only false
	 * has an effect, by nulling the field.
	 */
	public void setMessageIsSet(boolean value) {
		if (!value) {
			this.message = null;
		}

	}

	public byte getIsBurn() {
		return this.isBurn;
	}

	public MessageBean setIsBurn(byte isBurn) {
		this.isBurn = isBurn;
		setIsBurnIsSet(true);
		return this;
	}

	/**
	 * Clears bit 2 only; the stored isBurn value is kept and still used by equals, hashCode and
	 * the standard scheme.
	 */
	public void unsetIsBurn() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
	}

	public boolean isSetIsBurn() {
		return EncodingUtils.testBit(this.__isset_bitfield, 2);
	}

	public void setIsBurnIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2,
				value);
	}

	public byte getMessageType() {
		return this.messageType;
	}

	public MessageBean setMessageType(byte messageType) {
		this.messageType = messageType;
		setMessageTypeIsSet(true);
		return this;
	}

	/**
	 * Clears bit 3 only; the stored messageType value is kept.
	 */
	public void unsetMessageType() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
	}

	public boolean isSetMessageType() {
		return EncodingUtils.testBit(this.__isset_bitfield, 3);
	}

	public void setMessageTypeIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3,
				value);
	}

	public long getLocalID() {
		return this.localID;
	}

	public MessageBean setLocalID(long localID) {
		this.localID = localID;
		setLocalIDIsSet(true);
		return this;
	}

	/**
	 * Clears bit 4 only; the stored localID is kept.
	 */
	public void unsetLocalID() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
	}

	public boolean isSetLocalID() {
		return EncodingUtils.testBit(this.__isset_bitfield, 4);
	}

	public void setLocalIDIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4,
				value);
	}

	public String getMaccode() {
		return this.maccode;
	}

	/**
	 * As with message, a non-null argument marks maccode set and null unsets it.
	 */
	public MessageBean setMaccode(String maccode) {
		this.maccode = maccode;

		return this;
	}

	public void unsetMaccode() {
		this.maccode = null;
	}

	public boolean isSetMaccode() {
		return this.maccode != null;
	}

	/**
	 * Only false has an effect, by nulling maccode; true cannot create a value.
	 */
	public void setMaccodeIsSet(boolean value) {
		if (!value) {
			this.maccode = null;
		}

	}

	public String getFormat() {
		return this.format;
	}

	public MessageBean setFormat(String format) {
		this.format = format;

		return this;
	}

	public void unsetFormat() {
		this.format = null;
	}

	public boolean isSetFormat() {
		return this.format != null;
	}

	/**
	 * Only false has an effect, by nulling format.
	 */
	public void setFormatIsSet(boolean value) {
		if (!value) {
			this.format = null;
		}

	}

	/**
	 * Returns 0 both for an unset (null) list and for a set but empty one; use isSetLimitRange to
	 * tell them apart.
	 */
	public int getLimitRangeSize() {
		return this.limitRange == null ? 0 : this.limitRange.size();
	}

	/**
	 * Returns null rather than an empty iterator when the field is unset, so callers must check
	 * before looping.
	 */
	public Iterator<Long> getLimitRangeIterator() {
		return this.limitRange == null ? null : this.limitRange.iterator();
	}

	/**
	 * Creates the list on first use, so adding one element also makes limitRange set; each long is
	 * boxed to Long.
	 */
	public void addToLimitRange(long elem) {
		if (this.limitRange == null) {
			this.limitRange = new ArrayList<Long>();
		}
		this.limitRange.add(Long.valueOf(elem));
	}

	public List<Long> getLimitRange() {
		return this.limitRange;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes by the caller show up here;
	 * null unsets the field.
	 */
	public MessageBean setLimitRange(List<Long> limitRange) {
		this.limitRange = limitRange;

		return this;
	}

	public void unsetLimitRange() {
		this.limitRange = null;
	}

	public boolean isSetLimitRange() {
		return this.limitRange != null;
	}

	/**
	 * Only false has an effect, by nulling the list.
	 */
	public void setLimitRangeIsSet(boolean value) {
		if (!value) {
			this.limitRange = null;
		}

	}

	public String getMsgProperties() {
		return this.msgProperties;
	}

	public MessageBean setMsgProperties(String msgProperties) {
		this.msgProperties = msgProperties;

		return this;
	}

	public void unsetMsgProperties() {
		this.msgProperties = null;
	}

	public boolean isSetMsgProperties() {
		return this.msgProperties != null;
	}

	/**
	 * Only false has an effect, by nulling msgProperties.
	 */
	public void setMsgPropertiesIsSet(boolean value) {
		if (!value) {
			this.msgProperties = null;
		}

	}

	public byte getActiveType() {
		return this.activeType;
	}

	public MessageBean setActiveType(byte activeType) {
		this.activeType = activeType;
		setActiveTypeIsSet(true);
		return this;
	}

	/**
	 * Clears bit 5 only; because activeType is optional, toString, compareTo and both schemes then
	 * leave it out even though the value remains.
	 */
	public void unsetActiveType() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
	}

	public boolean isSetActiveType() {
		return EncodingUtils.testBit(this.__isset_bitfield, 5);
	}

	public void setActiveTypeIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5,
				value);
	}

	/**
	 * Returns 0 both when relatedUsers is unset and when it is set but empty.
	 */
	public int getRelatedUsersSize() {
		return this.relatedUsers == null ? 0 : this.relatedUsers.size();
	}

	/**
	 * Returns null when the field is unset, so callers must check before looping.
	 */
	public Iterator<Long> getRelatedUsersIterator() {
		return this.relatedUsers == null ? null : this.relatedUsers.iterator();
	}

	/**
	 * Creates the list on first use, so the first added element also makes relatedUsers set.
	 */
	public void addToRelatedUsers(long elem) {
		if (this.relatedUsers == null) {
			this.relatedUsers = new ArrayList<Long>();
		}
		this.relatedUsers.add(Long.valueOf(elem));
	}

	public List<Long> getRelatedUsers() {
		return this.relatedUsers;
	}

	/**
	 * Stores the caller's list itself; null unsets the field.
	 */
	public MessageBean setRelatedUsers(List<Long> relatedUsers) {
		this.relatedUsers = relatedUsers;

		return this;
	}

	public void unsetRelatedUsers() {
		this.relatedUsers = null;
	}

	public boolean isSetRelatedUsers() {
		return this.relatedUsers != null;
	}

	/**
	 * Only false has an effect, by nulling relatedUsers.
	 */
	public void setRelatedUsersIsSet(boolean value) {
		if (!value) {
			this.relatedUsers = null;
		}

	}

	public long getRelatedMsgID() {
		return this.relatedMsgID;
	}

	public MessageBean setRelatedMsgID(long relatedMsgID) {
		this.relatedMsgID = relatedMsgID;
		setRelatedMsgIDIsSet(true);
		return this;
	}

	/**
	 * Clears bit 6 only; as an optional field it is then skipped by toString, compareTo and both
	 * schemes.
	 */
	public void unsetRelatedMsgID() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
	}

	public boolean isSetRelatedMsgID() {
		return EncodingUtils.testBit(this.__isset_bitfield, 6);
	}

	public void setRelatedMsgIDIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6,
				value);
	}

	public long getSDKID() {
		return this.SDKID;
	}

	public MessageBean setSDKID(long SDKID) {
		this.SDKID = SDKID;
		setSDKIDIsSet(true);
		return this;
	}

	/**
	 * Clears bit 7 only; SDKID is then skipped by toString, compareTo and both schemes.
	 */
	public void unsetSDKID() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 7);
	}

	public boolean isSetSDKID() {
		return EncodingUtils.testBit(this.__isset_bitfield, 7);
	}

	public void setSDKIDIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7,
				value);
	}

	/**
	 * Handled like the other optional primitives: field id 15, flag at bit 8, OPTIONAL in
	 * metaDataMap.
	 */
	public byte setRead;
	private static final TField SET_READ_FIELD_DESC = new TField("setRead",
			TType.BYTE, (short) 15);
	private static final int __SETREAD_ISSET_ID = 8;

	public byte getSetRead() {
		return this.setRead;
	}

	public MessageBean setSetRead(byte setRead) {
		this.setRead = setRead;
		setSetReadIsSet(true);
		return this;
	}

	/**
	 * These setRead accessors pass the named constant __SETREAD_ISSET_ID, whereas the other
	 * accessors pass literal bit positions.
	 */
	public void unsetSetRead() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield,
				__SETREAD_ISSET_ID);
	}

	public boolean isSetSetRead() {
		return EncodingUtils.testBit(this.__isset_bitfield, __SETREAD_ISSET_ID);
	}

	public void setSetReadIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield,
				__SETREAD_ISSET_ID, value);
	}

	/**
	 * Dispatches on the numeric field id so generic callers can set any field through its _Fields
	 * key. null unsets the field; any other value must be the boxed type that field uses (Long,
	 * Byte, String or List), or the cast throws ClassCastException.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field.getThriftFieldId()) {
		case 1:
			if (value == null)
				unsetUserID();
			else {
				setUserID(((Long) value).longValue());
			}
			break;
		case 2:
			if (value == null)
				unsetTargetID();
			else {
				setTargetID(((Long) value).longValue());
			}
			break;
		case 3:
			if (value == null)
				unsetMessage();
			else {
				setMessage((String) value);
			}
			break;
		case 4:
			if (value == null)
				unsetIsBurn();
			else {
				setIsBurn(((Byte) value).byteValue());
			}
			break;
		case 5:
			if (value == null)
				unsetMessageType();
			else {
				setMessageType(((Byte) value).byteValue());
			}
			break;
		case 6:
			if (value == null)
				unsetLocalID();
			else {
				setLocalID(((Long) value).longValue());
			}
			break;
		case 7:
			if (value == null)
				unsetMaccode();
			else {
				setMaccode((String) value);
			}
			break;
		case 8:
			if (value == null)
				unsetFormat();
			else {
				setFormat((String) value);
			}
			break;
		case 9:
			if (value == null)
				unsetLimitRange();
			else {
				// The raw List cast checks nothing about elements, so a list holding non-Long
				// values is accepted here and fails with ClassCastException only when a scheme
				// iterates it as Long.
				setLimitRange((List) value);
			}
			break;
		case 10:
			if (value == null)
				unsetMsgProperties();
			else {
				setMsgProperties((String) value);
			}
			break;
		case 11:
			if (value == null)
				unsetActiveType();
			else {
				setActiveType(((Byte) value).byteValue());
			}
			break;
		case 12:
			if (value == null)
				unsetRelatedUsers();
			else {
				setRelatedUsers((List) value);
			}
			break;
		case 13:
			if (value == null)
				unsetRelatedMsgID();
			else {
				setRelatedMsgID(((Long) value).longValue());
			}
			break;
		case 14:
			if (value == null)
				unsetSDKID();
			else {
				setSDKID(((Long) value).longValue());
			}
			break;
		case 15:
			if (value == null)
				unsetSetRead();
			else {
				setSetRead(((Byte) value).byteValue());
			}
			break;
		}
	}

	/**
	 * Boxes primitives and returns them regardless of their set bit, so an unset number comes back
	 * as its stored value rather than null; strings and lists come back null when unset. A null
	 * field throws NullPointerException at getThriftFieldId.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field.getThriftFieldId()) {
		case 1:
			return Long.valueOf(getUserID());

		case 2:
			return Long.valueOf(getTargetID());

		case 3:
			return getMessage();

		case 4:
			return Byte.valueOf(getIsBurn());

		case 5:
			return Byte.valueOf(getMessageType());

		case 6:
			return Long.valueOf(getLocalID());

		case 7:
			return getMaccode();

		case 8:
			return getFormat();

		case 9:
			return getLimitRange();

		case 10:
			return getMsgProperties();

		case 11:
			return Byte.valueOf(getActiveType());

		case 12:
			return getRelatedUsers();

		case 13:
			return Long.valueOf(getRelatedMsgID());

		case 14:
			return Long.valueOf(getSDKID());

		case 15:
			return Byte.valueOf(getSetRead());
		}

		// Every _Fields constant has a case above, so this throw is reached only if a constant is
		// added without one.
		throw new IllegalStateException();
	}

	/**
	 * Unlike getFieldValue, rejects a null field with IllegalArgumentException before the switch.
	 */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field.getThriftFieldId()) {
		case 1:
			return isSetUserID();
		case 2:
			return isSetTargetID();
		case 3:
			return isSetMessage();
		case 4:
			return isSetIsBurn();
		case 5:
			return isSetMessageType();
		case 6:
			return isSetLocalID();
		case 7:
			return isSetMaccode();
		case 8:
			return isSetFormat();
		case 9:
			return isSetLimitRange();
		case 10:
			return isSetMsgProperties();
		case 11:
			return isSetActiveType();
		case 12:
			return isSetRelatedUsers();
		case 13:
			return isSetRelatedMsgID();
		case 14:
			return isSetSDKID();
		case 15:
			return isSetSetRead();
		}
		throw new IllegalStateException();
	}

	/**
	 * Routes any MessageBean, subclasses included, to the typed overload; null and other types
	 * give false.
	 */
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if ((that instanceof MessageBean)) {
			return equals((MessageBean) that);
		}
		return false;
	}

	/**
	 * Walks the fields in id order and returns false at the first difference. userID, targetID,
	 * isBurn, messageType and localID are treated as always present and compared by value even
	 * when unset; every other field matches only if both sides agree on being set and, when set,
	 * on value. Example: SDKID set to 0 on one side and unset on the other makes the beans
	 * unequal.
	 */
	public boolean equals(MessageBean that) {
		if (that == null) {
			return false;
		}
		boolean this_present_userID = true;
		boolean that_present_userID = true;
		if ((this_present_userID) || (that_present_userID)) {
			if ((!this_present_userID) || (!that_present_userID)) {
				return false;
			}
			if (this.userID != that.userID) {
				return false;
			}
		}

		boolean this_present_targetID = true;
		boolean that_present_targetID = true;
		if ((this_present_targetID) || (that_present_targetID)) {
			if ((!this_present_targetID) || (!that_present_targetID)) {
				return false;
			}
			if (this.targetID != that.targetID) {
				return false;
			}
		}

		boolean this_present_message = isSetMessage();
		boolean that_present_message = that.isSetMessage();
		if ((this_present_message) || (that_present_message)) {
			if ((!this_present_message) || (!that_present_message)) {
				return false;
			}
			// Both strings are non-null here, because for strings being set means non-null, so
			// calling equals on this side cannot fail.
			if (!this.message.equals(that.message)) {
				return false;
			}
		}

		boolean this_present_isBurn = true;
		boolean that_present_isBurn = true;
		if ((this_present_isBurn) || (that_present_isBurn)) {
			if ((!this_present_isBurn) || (!that_present_isBurn)) {
				return false;
			}
			if (this.isBurn != that.isBurn) {
				return false;
			}
		}

		boolean this_present_messageType = true;
		boolean that_present_messageType = true;
		if ((this_present_messageType) || (that_present_messageType)) {
			if ((!this_present_messageType) || (!that_present_messageType)) {
				return false;
			}
			if (this.messageType != that.messageType) {
				return false;
			}
		}

		boolean this_present_localID = true;
		boolean that_present_localID = true;
		if ((this_present_localID) || (that_present_localID)) {
			if ((!this_present_localID) || (!that_present_localID)) {
				return false;
			}
			if (this.localID != that.localID) {
				return false;
			}
		}

		boolean this_present_maccode = isSetMaccode();
		boolean that_present_maccode = that.isSetMaccode();
		if ((this_present_maccode) || (that_present_maccode)) {
			if ((!this_present_maccode) || (!that_present_maccode)) {
				return false;
			}
			if (!this.maccode.equals(that.maccode)) {
				return false;
			}
		}

		boolean this_present_format = isSetFormat();
		boolean that_present_format = that.isSetFormat();
		if ((this_present_format) || (that_present_format)) {
			if ((!this_present_format) || (!that_present_format)) {
				return false;
			}
			if (!this.format.equals(that.format)) {
				return false;
			}
		}

		boolean this_present_limitRange = isSetLimitRange();
		boolean that_present_limitRange = that.isSetLimitRange();
		if ((this_present_limitRange) || (that_present_limitRange)) {
			if ((!this_present_limitRange) || (!that_present_limitRange)) {
				return false;
			}
			// List.equals compares element by element in order, so the same values in another
			// order are unequal.
			if (!this.limitRange.equals(that.limitRange)) {
				return false;
			}
		}

		boolean this_present_msgProperties = isSetMsgProperties();
		boolean that_present_msgProperties = that.isSetMsgProperties();
		if ((this_present_msgProperties) || (that_present_msgProperties)) {
			if ((!this_present_msgProperties) || (!that_present_msgProperties)) {
				return false;
			}
			if (!this.msgProperties.equals(that.msgProperties)) {
				return false;
			}
		}

		// From here on every field, primitives included, uses its set flag, so an unset optional
		// number compares equal to another unset one whatever values they hold.
		boolean this_present_activeType = isSetActiveType();
		boolean that_present_activeType = that.isSetActiveType();
		if ((this_present_activeType) || (that_present_activeType)) {
			if ((!this_present_activeType) || (!that_present_activeType)) {
				return false;
			}
			if (this.activeType != that.activeType) {
				return false;
			}
		}

		boolean this_present_relatedUsers = isSetRelatedUsers();
		boolean that_present_relatedUsers = that.isSetRelatedUsers();
		if ((this_present_relatedUsers) || (that_present_relatedUsers)) {
			if ((!this_present_relatedUsers) || (!that_present_relatedUsers)) {
				return false;
			}
			if (!this.relatedUsers.equals(that.relatedUsers)) {
				return false;
			}
		}

		boolean this_present_relatedMsgID = isSetRelatedMsgID();
		boolean that_present_relatedMsgID = that.isSetRelatedMsgID();
		if ((this_present_relatedMsgID) || (that_present_relatedMsgID)) {
			if ((!this_present_relatedMsgID) || (!that_present_relatedMsgID)) {
				return false;
			}
			if (this.relatedMsgID != that.relatedMsgID) {
				return false;
			}
		}

		boolean this_present_SDKID = isSetSDKID();
		boolean that_present_SDKID = that.isSetSDKID();
		if ((this_present_SDKID) || (that_present_SDKID)) {
			if ((!this_present_SDKID) || (!that_present_SDKID)) {
				return false;
			}
			if (this.SDKID != that.SDKID) {
				return false;
			}
		}

		boolean this_present_setRead = isSetSetRead();
		boolean that_present_setRead = that.isSetSetRead();
		if ((this_present_setRead) || (that_present_setRead)) {
			if ((!this_present_setRead) || (!that_present_setRead)) {
				return false;
			}
			if (this.setRead != that.setRead) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Mirrors equals: for each field in id order it adds a presence flag and, when present, the
	 * value to a list, then returns that list's hashCode, so beans that are equal hash alike. The
	 * five always-present primitives add true and their value even when their bit is clear.
	 */
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();

		boolean present_userID = true;
		list.add(Boolean.valueOf(present_userID));
		if (present_userID) {
			list.add(Long.valueOf(this.userID));
		}

		boolean present_targetID = true;
		list.add(Boolean.valueOf(present_targetID));
		if (present_targetID) {
			list.add(Long.valueOf(this.targetID));
		}

		boolean present_message = isSetMessage();
		list.add(Boolean.valueOf(present_message));
		if (present_message) {
			list.add(this.message);
		}

		boolean present_isBurn = true;
		list.add(Boolean.valueOf(present_isBurn));
		if (present_isBurn) {
			list.add(Byte.valueOf(this.isBurn));
		}

		boolean present_messageType = true;
		list.add(Boolean.valueOf(present_messageType));
		if (present_messageType) {
			list.add(Byte.valueOf(this.messageType));
		}

		boolean present_localID = true;
		list.add(Boolean.valueOf(present_localID));
		if (present_localID) {
			list.add(Long.valueOf(this.localID));
		}
		boolean present_maccode = isSetMaccode();
		list.add(Boolean.valueOf(present_maccode));
		if (present_maccode) {
			list.add(this.maccode);
		}

		boolean present_format = isSetFormat();
		list.add(Boolean.valueOf(present_format));
		if (present_format) {
			list.add(this.format);
		}

		boolean present_limitRange = isSetLimitRange();
		list.add(Boolean.valueOf(present_limitRange));
		if (present_limitRange) {
			list.add(this.limitRange);
		}

		boolean present_msgProperties = isSetMsgProperties();
		list.add(Boolean.valueOf(present_msgProperties));
		if (present_msgProperties) {
			list.add(this.msgProperties);
		}

		boolean present_activeType = isSetActiveType();
		list.add(Boolean.valueOf(present_activeType));
		if (present_activeType) {
			list.add(Byte.valueOf(this.activeType));
		}

		boolean present_relatedUsers = isSetRelatedUsers();
		list.add(Boolean.valueOf(present_relatedUsers));
		if (present_relatedUsers) {
			list.add(this.relatedUsers);
		}

		boolean present_relatedMsgID = isSetRelatedMsgID();
		list.add(Boolean.valueOf(present_relatedMsgID));
		if (present_relatedMsgID) {
			list.add(Long.valueOf(this.relatedMsgID));
		}

		boolean present_SDKID = isSetSDKID();
		list.add(Boolean.valueOf(present_SDKID));
		if (present_SDKID) {
			list.add(Long.valueOf(this.SDKID));
		}

		boolean present_setRead = isSetSetRead();
		list.add(Boolean.valueOf(present_setRead));
		if (present_setRead) {
			list.add(Byte.valueOf(this.setRead));
		}

		return list.hashCode();
	}

	/**
	 * Orders field by field in id order: an unset side sorts before a set one (Boolean false
	 * before true), and values are compared only when both are set. Unlike equals, the five
	 * primitive fields here do use their set bits. Example: if only other has userID set, the
	 * result is negative without any later field being looked at.
	 */
	public int compareTo(MessageBean other) {
		// Beans of different runtime classes are ordered by class name before any field is
		// compared; a null other throws NullPointerException here.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		// Each step below overwrites lastComparison and returns as soon as it is non-zero, so
		// earlier field ids dominate later ones.
		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetUserID()).compareTo(
				Boolean.valueOf(other.isSetUserID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUserID()) {
			lastComparison = TBaseHelper.compareTo(this.userID,
					other.userID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTargetID()).compareTo(
				Boolean.valueOf(other.isSetTargetID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTargetID()) {
			lastComparison = TBaseHelper.compareTo(this.targetID,
					other.targetID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMessage()).compareTo(
				Boolean.valueOf(other.isSetMessage()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMessage()) {
			lastComparison = TBaseHelper.compareTo(this.message,
					other.message);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetIsBurn()).compareTo(
				Boolean.valueOf(other.isSetIsBurn()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIsBurn()) {
			lastComparison = TBaseHelper.compareTo(this.isBurn,
					other.isBurn);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMessageType()).compareTo(
				Boolean.valueOf(other.isSetMessageType()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMessageType()) {
			lastComparison = TBaseHelper.compareTo(this.messageType,
					other.messageType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLocalID()).compareTo(
				Boolean.valueOf(other.isSetLocalID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLocalID()) {
			lastComparison = TBaseHelper.compareTo(this.localID,
					other.localID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMaccode()).compareTo(
				Boolean.valueOf(other.isSetMaccode()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMaccode()) {
			lastComparison = TBaseHelper.compareTo(this.maccode,
					other.maccode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFormat()).compareTo(
				Boolean.valueOf(other.isSetFormat()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFormat()) {
			lastComparison = TBaseHelper.compareTo(this.format,
					other.format);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLimitRange()).compareTo(
				Boolean.valueOf(other.isSetLimitRange()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLimitRange()) {
			lastComparison = TBaseHelper.compareTo(this.limitRange,
					other.limitRange);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMsgProperties()).compareTo(
				Boolean.valueOf(other.isSetMsgProperties()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMsgProperties()) {
			lastComparison = TBaseHelper.compareTo(this.msgProperties,
					other.msgProperties);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetActiveType()).compareTo(
				Boolean.valueOf(other.isSetActiveType()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetActiveType()) {
			lastComparison = TBaseHelper.compareTo(this.activeType,
					other.activeType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRelatedUsers()).compareTo(
				Boolean.valueOf(other.isSetRelatedUsers()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRelatedUsers()) {
			lastComparison = TBaseHelper.compareTo(this.relatedUsers,
					other.relatedUsers);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRelatedMsgID()).compareTo(
				Boolean.valueOf(other.isSetRelatedMsgID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRelatedMsgID()) {
			lastComparison = TBaseHelper.compareTo(this.relatedMsgID,
					other.relatedMsgID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSDKID()).compareTo(
				Boolean.valueOf(other.isSetSDKID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSDKID()) {
			lastComparison = TBaseHelper.compareTo(this.SDKID,
					other.SDKID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSetRead()).compareTo(
				Boolean.valueOf(other.isSetSetRead()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSetRead()) {
			lastComparison = TBaseHelper.compareTo(this.setRead,
					other.setRead);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Returns null for an id outside 1 to 15, passed straight through from findByThriftId.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Chooses the scheme from the protocol's scheme class, so a TTupleProtocol uses the tuple
	 * scheme and protocols reporting StandardScheme use the tagged one; a new scheme object is
	 * created on each call.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(
				iprot, this);
	}

	/**
	 * Same lookup as read; reader and writer must use protocols with the same scheme class, since
	 * the tuple and standard encodings cannot read each other's output.
	 */
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(
				oprot, this);
	}

	/**
	 * Prints the seven DEFAULT fields every time, showing null for a missing message or format,
	 * and each optional field only when set. Primitive values print even when their bit is clear.
	 * Example: a new MessageBean() gives MessageBean(userID:0, targetID:0, message:null, isBurn:0,
	 * messageType:0, localID:0, format:null).
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("MessageBean(");
		boolean first = true;

		sb.append("userID:");
		sb.append(this.userID);
		// first becomes false after the first entry, so every later entry is preceded by a comma
		// and a space.
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("targetID:");
		sb.append(this.targetID);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("message:");
		if (this.message == null)
			sb.append("null");
		else {
			sb.append(this.message);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("isBurn:");
		sb.append(this.isBurn);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("messageType:");
		sb.append(this.messageType);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("localID:");
		sb.append(this.localID);
		first = false;
		if (isSetMaccode()) {
			if (!first)
				sb.append(", ");
			sb.append("maccode:");
			if (this.maccode == null)
				sb.append("null");
			else {
				sb.append(this.maccode);
			}
			first = false;
		}
		if (!first)
			sb.append(", ");
		sb.append("format:");
		if (this.format == null)
			sb.append("null");
		else {
			sb.append(this.format);
		}
		first = false;
		if (isSetLimitRange()) {
			if (!first)
				sb.append(", ");
			sb.append("limitRange:");
			if (this.limitRange == null)
				sb.append("null");
			else {
				sb.append(this.limitRange);
			}
			first = false;
		}
		if (isSetMsgProperties()) {
			if (!first)
				sb.append(", ");
			sb.append("msgProperties:");
			if (this.msgProperties == null)
				sb.append("null");
			else {
				sb.append(this.msgProperties);
			}
			first = false;
		}
		if (isSetActiveType()) {
			if (!first)
				sb.append(", ");
			sb.append("activeType:");
			sb.append(this.activeType);
			first = false;
		}
		if (isSetRelatedUsers()) {
			if (!first)
				sb.append(", ");
			sb.append("relatedUsers:");
			if (this.relatedUsers == null)
				sb.append("null");
			else {
				sb.append(this.relatedUsers);
			}
			first = false;
		}
		if (isSetRelatedMsgID()) {
			if (!first)
				sb.append(", ");
			sb.append("relatedMsgID:");
			sb.append(this.relatedMsgID);
			first = false;
		}
		if (isSetSDKID()) {
			if (!first)
				sb.append(", ");
			sb.append("SDKID:");
			sb.append(this.SDKID);
			first = false;
		}
		if (isSetSetRead()) {
			if (!first)
				sb.append(", ");
			sb.append("setRead:");
			sb.append(this.setRead);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Performs no checks, so the standard scheme's read and write, which call it, accept any
	 * combination of set and unset fields.
	 */
	public void validate() throws TException {
	}

	/**
	 * Replaces default Java serialization with the Thrift compact encoding written onto the object
	 * stream; a TException is wrapped in IOException so the ObjectOutputStream contract is kept.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Clears the set bits before reading so that only fields present in the stream end up marked
	 * set; TCompactProtocol goes through the standard scheme, matching writeObject.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			this.__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Each getScheme call returns a new scheme; the scheme classes hold no fields, so nothing is
	 * carried between calls.
	 */
	private static class MessageBeanStandardSchemeFactory implements
			SchemeFactory {
		private MessageBeanStandardSchemeFactory() {
		}

		public MessageBean.MessageBeanStandardScheme getScheme() {
			return new MessageBean.MessageBeanStandardScheme();
		}
	}

	private static class MessageBeanStandardScheme extends
			StandardScheme<MessageBean> {
		/**
		 * Reads tagged fields until the stop marker, dispatching on field id. A field whose wire
		 * type does not match, or whose id is unknown, is skipped with TProtocolUtil.skip, so a
		 * peer can send extra fields or omit some. Nothing is cleared before the loop, so fields
		 * absent from the stream keep whatever the bean already held.
		 */
		public void read(TProtocol iprot, MessageBean struct)
				throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				// Type 0 is TType.STOP, written by writeFieldStop at the end of a struct.
				if (schemeField.type == 0) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// The type codes are the TType constants used by the descriptors: 10 is I64,
					// 11 STRING, 3 BYTE and 15 LIST.
					if (schemeField.type == 10) {
						struct.userID = iprot.readI64();
						struct.setUserIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 10) {
						struct.targetID = iprot.readI64();
						struct.setTargetIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.message = iprot.readString();
						// setMessageIsSet(true) changes nothing; the non-null string just read is
						// what makes message set.
						struct.setMessageIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 3) {
						struct.isBurn = iprot.readByte();
						struct.setIsBurnIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 3) {
						struct.messageType = iprot.readByte();
						struct.setMessageTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 10) {
						struct.localID = iprot.readI64();
						struct.setLocalIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 11) {
						struct.maccode = iprot.readString();
						struct.setMaccodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == 11) {
						struct.format = iprot.readString();
						struct.setFormatIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9:
					if (schemeField.type == 15) {
						// Pre-sizes the ArrayList with the count from the list header, then reads
						// that many i64 values into it.
						TList _list88 = iprot.readListBegin();
						struct.limitRange = new ArrayList<Long>(_list88.size);
						for (int _i90 = 0; _i90 < _list88.size; _i90++) {
							long _elem89 = iprot.readI64();
							struct.limitRange.add(Long.valueOf(_elem89));
						}
						iprot.readListEnd();
						struct.setLimitRangeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 10:
					if (schemeField.type == 11) {
						struct.msgProperties = iprot.readString();
						struct.setMsgPropertiesIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 11:
					if (schemeField.type == 3) {
						struct.activeType = iprot.readByte();
						struct.setActiveTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 12:
					if (schemeField.type == 15) {
						TList _list91 = iprot.readListBegin();
						struct.relatedUsers = new ArrayList<Long>(_list91.size);
						for (int _i93 = 0; _i93 < _list91.size; _i93++) {
							long _elem92 = iprot.readI64();
							struct.relatedUsers.add(Long.valueOf(_elem92));
						}
						iprot.readListEnd();
						struct.setRelatedUsersIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 13:
					if (schemeField.type == 10) {
						struct.relatedMsgID = iprot.readI64();
						struct.setRelatedMsgIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 14:
					if (schemeField.type == 10) {
						struct.SDKID = iprot.readI64();
						struct.setSDKIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 15:
					if (schemeField.type == 3) {
						struct.setRead = iprot.readByte();
						struct.setSetReadIsSet(true);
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

			// Called after the struct end, so it would see the fully read bean; it currently
			// performs no checks.
			struct.validate();
		}

		/**
		 * Writes userID, targetID, isBurn, messageType and localID every time, even when their
		 * bits are clear, and the reader marks each one set, so after a round trip through this
		 * scheme those five fields are always set. message and format go out when non-null, and
		 * each optional field only when set.
		 */
		public void write(TProtocol oprot, MessageBean struct)
				throws TException {
			struct.validate();

			oprot.writeStructBegin(MessageBean.STRUCT_DESC);
			oprot.writeFieldBegin(MessageBean.USER_ID_FIELD_DESC);
			oprot.writeI64(struct.userID);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(MessageBean.TARGET_ID_FIELD_DESC);
			oprot.writeI64(struct.targetID);
			oprot.writeFieldEnd();
			if (struct.message != null) {
				oprot.writeFieldBegin(MessageBean.MESSAGE_FIELD_DESC);
				oprot.writeString(struct.message);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(MessageBean.IS_BURN_FIELD_DESC);
			oprot.writeByte(struct.isBurn);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(MessageBean.MESSAGE_TYPE_FIELD_DESC);
			oprot.writeByte(struct.messageType);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(MessageBean.LOCAL_ID_FIELD_DESC);
			oprot.writeI64(struct.localID);
			oprot.writeFieldEnd();
			if ((struct.maccode != null) && (struct.isSetMaccode())) {
				oprot.writeFieldBegin(MessageBean.MACCODE_FIELD_DESC);
				oprot.writeString(struct.maccode);
				oprot.writeFieldEnd();
			}
			if (struct.format != null) {
				oprot.writeFieldBegin(MessageBean.FORMAT_FIELD_DESC);
				oprot.writeString(struct.format);
				oprot.writeFieldEnd();
			}
			if ((struct.limitRange != null) && (struct.isSetLimitRange())) {
				oprot.writeFieldBegin(MessageBean.LIMIT_RANGE_FIELD_DESC);
				// The list header gives element type 10 (i64) and the size; the reader uses that
				// size to know how many values follow.
				oprot.writeListBegin(new TList((byte) 10,
						struct.limitRange.size()));
				for (Long _iter94 : struct.limitRange) {
					oprot.writeI64(_iter94.longValue());
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}

			if ((struct.msgProperties != null) && (struct.isSetMsgProperties())) {
				oprot.writeFieldBegin(MessageBean.MSG_PROPERTIES_FIELD_DESC);
				oprot.writeString(struct.msgProperties);
				oprot.writeFieldEnd();
			}

			if (struct.isSetActiveType()) {
				oprot.writeFieldBegin(MessageBean.ACTIVE_TYPE_FIELD_DESC);
				oprot.writeByte(struct.activeType);
				oprot.writeFieldEnd();
			}

			if ((struct.relatedUsers != null) && (struct.isSetRelatedUsers())) {
				oprot.writeFieldBegin(MessageBean.RELATED_USERS_FIELD_DESC);
				oprot.writeListBegin(new TList((byte) 10,
						struct.relatedUsers.size()));
				for (Long _iter95 : struct.relatedUsers) {
					oprot.writeI64(_iter95.longValue());
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}

			if (struct.isSetRelatedMsgID()) {
				oprot.writeFieldBegin(MessageBean.RELATED_MSG_ID_FIELD_DESC);
				oprot.writeI64(struct.relatedMsgID);
				oprot.writeFieldEnd();
			}

			if (struct.isSetSDKID()) {
				oprot.writeFieldBegin(MessageBean.SDKID_FIELD_DESC);
				oprot.writeI64(struct.SDKID);
				oprot.writeFieldEnd();
			}

			if (struct.isSetSetRead()) {
				oprot.writeFieldBegin(MessageBean.SET_READ_FIELD_DESC);
				oprot.writeByte(struct.setRead);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the reader's while loop; without it the reader would take the
			// next bytes as another field header.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	private static class MessageBeanTupleSchemeFactory implements SchemeFactory {
		private MessageBeanTupleSchemeFactory() {
		}

		public MessageBean.MessageBeanTupleScheme getScheme() {
			return new MessageBean.MessageBeanTupleScheme();
		}
	}

	/**
	 * Encodes without field headers: a bit mask of which fields are set, then only the set values
	 * in field-id order. Nothing in the data names a value, so write and read must agree exactly
	 * on bit numbering and order.
	 */
	private static class MessageBeanTupleScheme extends
			TupleScheme<MessageBean> {
		/**
		 * Bit n stands for field id n+1, and unlike the standard scheme the five DEFAULT
		 * primitives are written only when set. Example: a bean with only userID and localID set
		 * gives bits 0 and 5, then two i64 values.
		 */
		public void write(TProtocol prot, MessageBean struct)
				throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			BitSet optionals = new BitSet();
			if (struct.isSetUserID()) {
				optionals.set(0);
			}
			if (struct.isSetTargetID()) {
				optionals.set(1);
			}
			if (struct.isSetMessage()) {
				optionals.set(2);
			}
			if (struct.isSetIsBurn()) {
				optionals.set(3);
			}
			if (struct.isSetMessageType()) {
				optionals.set(4);
			}
			if (struct.isSetLocalID()) {
				optionals.set(5);
			}
			if (struct.isSetMaccode()) {
				optionals.set(6);
			}
			if (struct.isSetFormat()) {
				optionals.set(7);
			}
			if (struct.isSetLimitRange()) {
				optionals.set(8);
			}
			if (struct.isSetMsgProperties()) {
				optionals.set(9);
			}
			if (struct.isSetActiveType()) {
				optionals.set(10);
			}
			if (struct.isSetRelatedUsers()) {
				optionals.set(11);
			}
			if (struct.isSetRelatedMsgID()) {
				optionals.set(12);
			}
			if (struct.isSetSDKID()) {
				optionals.set(13);
			}
			if (struct.isSetSetRead()) {
				optionals.set(14);
			}
			// The mask is written with a width of 15 bits, one per field; read must pass the same
			// width.
			oprot.writeBitSet(optionals, 15);
			if (struct.isSetUserID()) {
				oprot.writeI64(struct.userID);
			}
			if (struct.isSetTargetID()) {
				oprot.writeI64(struct.targetID);
			}
			if (struct.isSetMessage()) {
				oprot.writeString(struct.message);
			}
			if (struct.isSetIsBurn()) {
				oprot.writeByte(struct.isBurn);
			}
			if (struct.isSetMessageType()) {
				oprot.writeByte(struct.messageType);
			}
			if (struct.isSetLocalID()) {
				oprot.writeI64(struct.localID);
			}
			if (struct.isSetMaccode()) {
				oprot.writeString(struct.maccode);
			}
			if (struct.isSetFormat()) {
				oprot.writeString(struct.format);
			}
			if (struct.isSetLimitRange()) {
				// Lists carry a plain i32 count followed by the elements, with no element-type
				// header as the standard scheme has.
				oprot.writeI32(struct.limitRange.size());
				for (Long _iter96 : struct.limitRange) {
					oprot.writeI64(_iter96.longValue());
				}
			}
			if (struct.isSetMsgProperties()) {
				oprot.writeString(struct.msgProperties);
			}
			if (struct.isSetActiveType()) {
				oprot.writeByte(struct.activeType);
			}
			if (struct.isSetRelatedUsers()) {
				oprot.writeI32(struct.relatedUsers.size());
				for (Long _iter97 : struct.relatedUsers) {
					oprot.writeI64(_iter97.longValue());
				}
			}
			if (struct.isSetRelatedMsgID()) {
				oprot.writeI64(struct.relatedMsgID);
			}
			if (struct.isSetSDKID()) {
				oprot.writeI64(struct.SDKID);
			}
			if (struct.isSetSetRead()) {
				oprot.writeByte(struct.setRead);
			}
		}

		/**
		 * Reads a mask of the same width, then each flagged value in the order write used; fields
		 * whose bit is clear keep their existing contents.
		 */
		public void read(TProtocol prot, MessageBean struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			BitSet incoming = iprot.readBitSet(15);
			if (incoming.get(0)) {
				struct.userID = iprot.readI64();
				struct.setUserIDIsSet(true);
			}
			if (incoming.get(1)) {
				struct.targetID = iprot.readI64();
				struct.setTargetIDIsSet(true);
			}
			if (incoming.get(2)) {
				struct.message = iprot.readString();
				struct.setMessageIsSet(true);
			}
			if (incoming.get(3)) {
				struct.isBurn = iprot.readByte();
				struct.setIsBurnIsSet(true);
			}
			if (incoming.get(4)) {
				struct.messageType = iprot.readByte();
				struct.setMessageTypeIsSet(true);
			}
			if (incoming.get(5)) {
				struct.localID = iprot.readI64();
				struct.setLocalIDIsSet(true);
			}
			if (incoming.get(6)) {
				struct.maccode = iprot.readString();
				struct.setMaccodeIsSet(true);
			}
			if (incoming.get(7)) {
				struct.format = iprot.readString();
				struct.setFormatIsSet(true);
			}
			if (incoming.get(8)) {
				// A TList is built from the i32 count so the loop can use its size; the element
				// type is fixed at i64 because the tuple encoding does not send one.
				TList _list98 = new TList((byte) 10, iprot.readI32());
				struct.limitRange = new ArrayList<Long>(_list98.size);
				for (int _i100 = 0; _i100 < _list98.size; _i100++) {
					long _elem99 = iprot.readI64();
					struct.limitRange.add(Long.valueOf(_elem99));
				}
				struct.setLimitRangeIsSet(true);
			}
			if (incoming.get(9)) {
				struct.msgProperties = iprot.readString();
				struct.setMsgPropertiesIsSet(true);
			}
			if (incoming.get(10)) {
				struct.activeType = iprot.readByte();
				struct.setActiveTypeIsSet(true);
			}
			if (incoming.get(11)) {
				TList _list101 = new TList((byte) 10, iprot.readI32());
				struct.relatedUsers = new ArrayList<Long>(_list101.size);
				for (int _i103 = 0; _i103 < _list101.size; _i103++) {
					long _elem102 = iprot.readI64();
					struct.relatedUsers.add(Long.valueOf(_elem102));
				}
				struct.setRelatedUsersIsSet(true);
			}
			if (incoming.get(12)) {
				struct.relatedMsgID = iprot.readI64();
				struct.setRelatedMsgIDIsSet(true);
			}
			if (incoming.get(13)) {
				struct.SDKID = iprot.readI64();
				struct.setSDKIDIsSet(true);
			}
			if (incoming.get(14)) {
				struct.setRead = iprot.readByte();
				struct.setSetReadIsSet(true);
			}
		}
	}

	/**
	 * Maps each field to its Thrift id and wire name; the ids here must match the field
	 * descriptors and every switch in this class.
	 */
	public static enum _Fields implements TFieldIdEnum {
		USER_ID((short) 1, "userID"),

		TARGET_ID((short) 2, "targetID"),

		MESSAGE((short) 3, "message"),

		IS_BURN((short) 4, "isBurn"),

		MESSAGE_TYPE((short) 5, "messageType"),

		LOCAL_ID((short) 6, "localID"),

		MACCODE((short) 7, "maccode"),

		FORMAT((short) 8, "format"),

		LIMIT_RANGE((short) 9, "limitRange"),

		MSG_PROPERTIES((short) 10, "msgProperties"),

		ACTIVE_TYPE((short) 11, "activeType"),

		RELATED_USERS((short) 12, "relatedUsers"),

		RELATED_MSG_ID((short) 13, "relatedMsgID"),

		SDKID((short) 14, "SDKID"), SET_READ((short) 15, "setRead");

		/**
		 * Filled by the static block at the end of the enum and keyed by wire name, e.g. "userID";
		 * findByName returns null for an unknown name.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Returns null for ids outside 1 to 15; callers that want an exception use
		 * findByThriftIdOrThrow.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return USER_ID;
			case 2:
				return TARGET_ID;
			case 3:
				return MESSAGE;
			case 4:
				return IS_BURN;
			case 5:
				return MESSAGE_TYPE;
			case 6:
				return LOCAL_ID;
			case 7:
				return MACCODE;
			case 8:
				return FORMAT;
			case 9:
				return LIMIT_RANGE;
			case 10:
				return MSG_PROPERTIES;
			case 11:
				return ACTIVE_TYPE;
			case 12:
				return RELATED_USERS;
			case 13:
				return RELATED_MSG_ID;
			case 14:
				return SDKID;
			case 15:
				return SET_READ;
			}
			return null;
		}

		/**
		 * Same lookup, but an unknown id throws IllegalArgumentException naming the id, e.g.
		 * "Field 16 doesn't exist!".
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return fields;
		}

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
			// Runs after all constants exist; an enum constructor cannot use the enum's
			// non-constant static fields, so byName cannot be filled from the constructor.
			for (_Fields field : EnumSet.allOf(_Fields.class))
				byName.put(field.getFieldName(), field);
		}
	}
}
