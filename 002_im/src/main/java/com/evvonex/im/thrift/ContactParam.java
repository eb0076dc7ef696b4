/*
 * Holds a list of ContactBean entries plus an optional byte flag, and moves them through Apache
 * Thrift protocols. read and write look up a scheme factory in the static schemes map by the
 * protocol's scheme class. A standard protocol goes through ContactParamStandardScheme, which
 * writes tagged fields ending in a stop marker; a tuple protocol goes through
 * ContactParamTupleScheme, which writes a presence bitset and then raw values. cb counts as
 * present when it is non-null, while flag's presence is its own bit in __isset_bitfield, kept by
 * setFlag, unsetFlag and both readers.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.ContactBean;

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

@SuppressWarnings({ "rawtypes", "serial", "unchecked", "all" })
public class ContactParam implements TBase<ContactParam, ContactParam._Fields>, Serializable, Cloneable,
		Comparable<ContactParam> {
	private static final TStruct STRUCT_DESC = new TStruct("ContactParam");

	// Field headers for the standard scheme: cb is id 1 with Thrift type 15 (list) and flag is id
	// 2 with type 3 (byte), and the standard reader checks both the id and the type before
	// accepting a field.
	private static final TField CB_FIELD_DESC = new TField("cb", (byte) 15, (short) 1);
	private static final TField FLAG_FIELD_DESC = new TField("flag", (byte) 3, (short) 2);

	// Filled in the static block, so read and write work only once that block has run and only for
	// protocols whose scheme class is one of the two registered here.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
	public List<ContactBean> cb;
	public byte flag;
	// Bit index of flag's presence inside __isset_bitfield; the accessors below pass the literal
	// 0, which must match it.
	private static final int __FLAG_ISSET_ID = 0;
	// Needed because a byte cannot be null: without this bit, a flag holding 0 could not be told
	// apart from one never set.
	private byte __isset_bitfield = 0;
	private static final _Fields optionals[];
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	public ContactParam() {
	}

	// flag is left unset, so a standard write of this object omits field 2.
	public ContactParam(List<ContactBean> cb) {
		this();
		this.cb = cb;
	}

	// Deep copy: the list is rebuilt with each element passed through ContactBean's copy
	// constructor, so changes to the new list or its elements do not reach other, and copying the
	// isset bits carries flag's presence over with its value.
	public ContactParam(ContactParam other) {
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetCb()) {
			List<ContactBean> __this__cb = new ArrayList(other.cb.size());
			for (ContactBean other_element : other.cb) {
				__this__cb.add(new ContactBean(other_element));
			}
			cb = __this__cb;
		}
		flag = other.flag;
	}

	public ContactParam deepCopy() {
		return new ContactParam(this);
	}

	// Returns to the freshly constructed state: cb is null, and flag is zero and marked unset.
	public void clear() {
		cb = null;
		setFlagIsSet(false);
		flag = 0;
	}

	public int getCbSize() {
		return cb == null ? 0 : cb.size();
	}

	// Gives null rather than an empty iterator when cb is null, so callers must check before
	// iterating.
	public Iterator<ContactBean> getCbIterator() {
		return cb == null ? null : cb.iterator();
	}

	// Creates the list on first use, which also makes cb count as set from then on.
	public void addToCb(ContactBean elem) {
		if (cb == null) {
			cb = new ArrayList();
		}
		cb.add(elem);
	}

	public List<ContactBean> getCb() {
		return cb;
	}

	public ContactParam setCb(List<ContactBean> cb) {
		this.cb = cb;
		return this;
	}

	public void unsetCb() {
		cb = null;
	}

	public boolean isSetCb() {
		return cb != null;
	}

	// Only false has an effect; true leaves cb as it is, since cb's presence is nothing more than
	// a non-null reference.
	public void setCbIsSet(boolean value) {
		if (!value) {
			cb = null;
		}
	}

	public byte getFlag() {
		return flag;
	}

	// Marks flag present even when the value is 0, so a standard write will include it.
	public ContactParam setFlag(byte flag) {
		this.flag = flag;
		setFlagIsSet(true);
		return this;
	}

	// Clears only the presence bit; the stored byte stays, and getFlag still returns it.
	public void unsetFlag() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
	}

	public boolean isSetFlag() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setFlagIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	// A null value unsets the field; otherwise the value must be a List for CB or a Byte for FLAG,
	// or the cast throws ClassCastException.
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case CB:
			if (value == null) {
				unsetCb();
			} else {
				setCb((List<ContactBean>) value);
			}
			break;

		case FLAG:
			if (value == null) {
				unsetFlag();
			} else {
				setFlag((Byte) value);
			}
			break;
		}
	}

	// For FLAG, the stored byte is boxed even when flag is unset, so an unset flag reads back as
	// its last value, such as 0, never as null.
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case CB:
			return getCb();

		case FLAG:
			return Byte.valueOf(getFlag());
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case CB:
			return isSetCb();

		case FLAG:
			return isSetFlag();
		}
		throw new IllegalStateException();
	}

	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if ((that instanceof ContactParam))
			return equals((ContactParam) that);
		return false;
	}

	// A field is compared only when both sides have it, and a side lacking a field the other has
	// makes the result false; two unset flags count as equal whatever bytes they hold, and list
	// equality defers to ContactBean's equals.
	public boolean equals(ContactParam that) {
		if (that == null) {
			return false;
		}

		boolean this_present_cb = isSetCb();
		boolean that_present_cb = that.isSetCb();
		if ((this_present_cb) || (that_present_cb)) {
			if ((!this_present_cb) || (!that_present_cb)) {
				return false;
			}
			if (!cb.equals(that.cb)) {
				return false;
			}
		}

		boolean this_present_flag = isSetFlag();
		boolean that_present_flag = that.isSetFlag();
		if ((this_present_flag) || (that_present_flag)) {
			if ((!this_present_flag) || (!that_present_flag)) {
				return false;
			}
			if (flag != that.flag)
				return false;
		}

		return true;
	}

	// Hashes presence markers, followed by a value only for each set field, to stay consistent
	// with equals; for example, cb null and flag set to 5 hashes the list [false, true, 5].
	public int hashCode() {
		List<Object> list = new ArrayList();

		boolean present_cb = isSetCb();
		list.add(Boolean.valueOf(present_cb));
		if (present_cb) {
			list.add(cb);
		}
		boolean present_flag = isSetFlag();
		list.add(Boolean.valueOf(present_flag));
		if (present_flag) {
			list.add(Byte.valueOf(flag));
		}

		return list.hashCode();
	}

	// Orders cb first and then flag: an unset field sorts before a set one because false compares
	// below true, and set values are then compared by TBaseHelper; for example, with equal lists,
	// an object without flag comes before one with flag set.
	public int compareTo(ContactParam other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetCb()).compareTo(Boolean.valueOf(other.isSetCb()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCb()) {
			lastComparison = TBaseHelper.compareTo(cb, other.cb);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFlag()).compareTo(Boolean.valueOf(other.isSetFlag()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFlag()) {
			lastComparison = TBaseHelper.compareTo(flag, other.flag);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	// Fills this instance in place, so fields absent from the input keep their current values;
	// call clear first when reusing an object.
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	// cb is always shown, including as "null", while flag appears only when set, so first is
	// already false by the time flag's separator is decided.
	public String toString() {
		StringBuilder sb = new StringBuilder("ContactParam(");
		boolean first = true;

		sb.append("cb:");
		if (cb == null) {
			sb.append("null");
		} else {
			sb.append(cb);
		}
		first = false;
		if (isSetFlag()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("flag:");
			sb.append(flag);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
	}

	// Java serialization is routed through the Thrift write using the compact protocol, and a
	// TException is wrapped in IOException to fit the stream contract.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// Clears the presence bits so that only the stream decides whether flag counts as set
			// after reading.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	static {
		schemes.put(StandardScheme.class, new ContactParamStandardSchemeFactory());
		schemes.put(TupleScheme.class, new ContactParamTupleSchemeFactory());
		// FLAG is the only field listed as optional; cb has no presence bit of its own.
		_Fields[] tmp = { _Fields.FLAG };
		optionals = tmp;

		Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
		// Requirement type 3 marks cb as a default field and 2 marks flag as optional, following
		// Thrift's requirement codes; cb's element type is struct 12, bound to ContactBean.
		tmpMap.put(_Fields.CB, new FieldMetaData("cb", (byte) 3, new ListMetaData((byte) 15,
				new StructMetaData((byte) 12, ContactBean.class))));

		tmpMap.put(_Fields.FLAG, new FieldMetaData("flag", (byte) 2, new FieldValueMetaData((byte) 3)));

		metaDataMap = Collections.unmodifiableMap(tmpMap);

		// Registers this map globally, so Thrift's metadata lookups can find ContactParam's field
		// descriptions by class.
		FieldMetaData.addStructMetaDataMap(ContactParam.class, metaDataMap);
	}

	public static enum _Fields implements TFieldIdEnum {
		CB((short) 1, "cb"), FLAG((short) 2, "flag");

		private static final Map<String, _Fields> byName = new HashMap();
		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Returns null for an unknown id; fieldForId passes that null straight to its caller.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return CB;
			case 2:
				return FLAG;
			}
			return null;
		}

		/**
		 * Variant for callers that treat an unknown id as an error rather than as a value to skip.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return fields;
		}

		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		private _Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		public short getThriftFieldId() {
			return _thriftId;
		}

		public String getFieldName() {
			return _fieldName;
		}

		static {
			// Builds the name lookup once, from each constant's field name, so findByName("flag")
			// yields FLAG and an unknown name yields null.
			for (_Fields field : EnumSet.allOf(_Fields.class))
				byName.put(field.getFieldName(), field);
		}
	}

	private static class ContactParamTupleSchemeFactory implements SchemeFactory {
		public ContactParamTupleScheme getScheme() {
			return new ContactParamTupleScheme();
		}
	}

	// Writes no field ids or types, so writer and reader must agree exactly on this bit order and
	// value order, and the protocol passed in must be a TTupleProtocol or the cast fails.
	private static class ContactParamTupleScheme extends TupleScheme<ContactParam> {
		public void write(TProtocol prot, ContactParam struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			BitSet optionals = new BitSet();
			if (struct.isSetCb()) {
				optionals.set(0);
			}
			if (struct.isSetFlag()) {
				optionals.set(1);
			}
			// Bit 0 stands for cb and bit 1 for flag; for example, with cb set and flag unset,
			// only bit 0 is written, followed by the list size and elements and no flag byte.
			oprot.writeBitSet(optionals, 2);
			if (struct.isSetCb()) {
				oprot.writeI32(struct.cb.size());
				for (ContactBean _iter38 : struct.cb) {
					_iter38.write(oprot);
				}
			}
			if (struct.isSetFlag()) {
				oprot.writeByte(struct.flag);
			}
		}

		public void read(TProtocol prot, ContactParam struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				// The element type 12 (struct) is fixed here, not read from the stream; only the
				// element count comes from the input.
				TList _list39 = new TList((byte) 12, iprot.readI32());
				struct.cb = new ArrayList(_list39.size);
				for (int _i41 = 0; _i41 < _list39.size; _i41++) {
					ContactBean _elem40 = new ContactBean();
					_elem40.read(iprot);
					struct.cb.add(_elem40);
				}
				struct.setCbIsSet(true);
			}
			if (incoming.get(1)) {
				struct.flag = iprot.readByte();
				struct.setFlagIsSet(true);
			}
		}
	}

	private static class ContactParamStandardSchemeFactory implements SchemeFactory {
		public ContactParamStandardScheme getScheme() {
			return new ContactParamStandardScheme();
		}
	}

	private static class ContactParamStandardScheme extends StandardScheme<ContactParam> {
		/**
		 * Reads field headers until one of type 0, the stop marker; a field with an unknown id, or
		 * a known id with an unexpected type, is skipped, so input carrying extra fields still
		 * parses.
		 */
		public void read(TProtocol iprot, ContactParam struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == 0) {
					break;
				}
				TList _list30;
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 15) {
						_list30 = iprot.readListBegin();
						// Replaces any existing list rather than appending to it.
						struct.cb = new ArrayList(_list30.size);
						for (int _i32 = 0; _i32 < _list30.size; _i32++) {
							ContactBean _elem31 = new ContactBean();
							_elem31.read(iprot);
							struct.cb.add(_elem31);
						}
						iprot.readListEnd();
						struct.setCbIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 3) {
						struct.flag = iprot.readByte();
						struct.setFlagIsSet(true);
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

			// validate has an empty body here, so no field is enforced after reading.
			struct.validate();
		}

		/**
		 * cb is written whenever it is non-null, even if empty, while flag is written only when
		 * its presence bit is set; the stop marker then ends the struct for the reader's loop.
		 */
		public void write(TProtocol oprot, ContactParam struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(ContactParam.STRUCT_DESC);
			if (struct.cb != null) {
				oprot.writeFieldBegin(ContactParam.CB_FIELD_DESC);
				oprot.writeListBegin(new TList((byte) 12, struct.cb.size()));
				for (ContactBean _iter33 : struct.cb) {
					_iter33.write(oprot);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			if (struct.isSetFlag()) {
				oprot.writeFieldBegin(ContactParam.FLAG_FIELD_DESC);
				oprot.writeByte(struct.flag);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
