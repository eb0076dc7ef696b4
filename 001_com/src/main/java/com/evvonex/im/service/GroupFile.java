/*
 * Holds nine values as an Apache Thrift struct and moves them to and from a TProtocol stream.
 * Seven numeric fields each have a bit in __isset_bitfield. The two String fields have no bit and
 * count as set whenever they are non-null. read sets values and bits from the stream, clear drops
 * them, and compareTo orders instances by set state first and value second. write always emits
 * five of the fields, but emits the strings only when non-null and page and uploadTime only when
 * their bits are on, so which fields reach the wire depends on how the instance was filled.
 */
package com.evvonex.im.service;

import java.io.Serializable;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Unlike a plain value holder, its comparisons and copies include the isset bits, so equal numbers
 * with different bits still order differently.
 */
public class GroupFile implements TBase<GroupFile, GroupFile._Fields>, Serializable, Cloneable, Comparable<GroupFile> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupFile");

  /**
   * Wire ids 1 to 9 with their types; read checks both, and write uses these descriptors, so ids
   * here, in read and in _Fields must stay in step.
   */
  private static final TField FILE_ID_FIELD_DESC = new TField("fileID", TType.I64, (short)1);
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)2);
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)3);
  private static final TField FILE_NAME_FIELD_DESC = new TField("fileName", TType.STRING, (short)4);
  private static final TField FILE_URL_FIELD_DESC = new TField("fileUrl", TType.STRING, (short)5);
  private static final TField FILE_SIZE_FIELD_DESC = new TField("fileSize", TType.I64, (short)6);
  private static final TField IS_ENCRYPT_FIELD_DESC = new TField("isEncrypt", TType.I32, (short)7);
  private static final TField PAGE_FIELD_DESC = new TField("page", TType.I16, (short)8);
  private static final TField UPLOAD_TIME_FIELD_DESC = new TField("uploadTime", TType.I64, (short)9);

  public long fileID;
  public long groupID;
  public long userID;
  public String fileName;
  public String fileUrl;
  public long fileSize;
  public int isEncrypt;
  public short page;
  public long uploadTime;
  /**
   * Seven bit positions, 0 to 6, in the one-byte bitfield; fileName and fileUrl need none because
   * null marks them as absent.
   */
  private static final int __FILEID_ISSET_ID = 0;
  private static final int __GROUPID_ISSET_ID = 1;
  private static final int __USERID_ISSET_ID = 2;
  private static final int __FILESIZE_ISSET_ID = 3;
  private static final int __ISENCRYPT_ISSET_ID = 4;
  private static final int __PAGE_ISSET_ID = 5;
  private static final int __UPLOADTIME_ISSET_ID = 6;
  /**
   * Zero means no numeric field is set on a new instance; the strings start as null and are
   * therefore unset as well.
   */
  private byte __isset_bitfield = 0;

  public GroupFile() {}

  /**
   * Copies the bitfield with the values so the copy keeps the same set state; the two Strings are
   * shared by reference, which is enough because String is immutable.
   */
  public GroupFile(GroupFile other) {
    __isset_bitfield = other.__isset_bitfield;
    fileID = other.fileID;
    groupID = other.groupID;
    userID = other.userID;
    fileName = other.fileName;
    fileUrl = other.fileUrl;
    fileSize = other.fileSize;
    isEncrypt = other.isEncrypt;
    page = other.page;
    uploadTime = other.uploadTime;
  }

  public GroupFile deepCopy() {
    return new GroupFile(this);
  }

  /**
   * Clears every bit and zeroes each number, and nulls the strings, since null is their only unset
   * state.
   */
  public void clear() {
    setFileIDIsSet(false);
    fileID = 0;
    setGroupIDIsSet(false);
    groupID = 0;
    setUserIDIsSet(false);
    userID = 0;
    fileName = null;
    fileUrl = null;
    setFileSizeIsSet(false);
    fileSize = 0;
    setIsEncryptIsSet(false);
    isEncrypt = 0;
    setPageIsSet(false);
    page = 0;
    setUploadTimeIsSet(false);
    uploadTime = 0;
  }

  /**
   * Getters return raw values and cannot tell an unset field from one set to zero; use the
   * matching isSet method for that.
   */
  public long getFileID() {
    return this.fileID;
  }

  public boolean isSetFileID() {
    return EncodingUtils.testBit(__isset_bitfield, __FILEID_ISSET_ID);
  }

  /**
   * Assigns the new byte from EncodingUtils.setBit; for example, starting from 0 and setting
   * position 2 gives 4, and clearing it again gives 0.
   */
  public void setFileIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FILEID_ISSET_ID, value);
  }

  public long getGroupID() {
    return this.groupID;
  }

  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public long getUserID() {
    return this.userID;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  /**
   * No isset method exists for the strings; a null return means the field is absent.
   */
  public String getFileName() {
    return this.fileName;
  }

  public String getFileUrl() {
    return this.fileUrl;
  }

  public long getFileSize() {
    return this.fileSize;
  }

  public boolean isSetFileSize() {
    return EncodingUtils.testBit(__isset_bitfield, __FILESIZE_ISSET_ID);
  }

  public void setFileSizeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FILESIZE_ISSET_ID, value);
  }

  /**
   * Carried as a 32-bit integer on the wire (type I32), not as a boolean.
   */
  public int getIsEncrypt() {
    return this.isEncrypt;
  }

  public boolean isSetIsEncrypt() {
    return EncodingUtils.testBit(__isset_bitfield, __ISENCRYPT_ISSET_ID);
  }

  public void setIsEncryptIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISENCRYPT_ISSET_ID, value);
  }

  /**
   * A 16-bit value; read accepts it only when the wire type is I16.
   */
  public short getPage() {
    return this.page;
  }

  public boolean isSetPage() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGE_ISSET_ID);
  }

  public void setPageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGE_ISSET_ID, value);
  }

  public long getUploadTime() {
    return this.uploadTime;
  }

  public boolean isSetUploadTime() {
    return EncodingUtils.testBit(__isset_bitfield, __UPLOADTIME_ISSET_ID);
  }

  public void setUploadTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UPLOADTIME_ISSET_ID, value);
  }

  /**
   * For numeric fields a null value zeroes the field and clears its bit; for the strings the value
   * is stored as given, so null makes them unset. A value of the wrong boxed type fails the cast
   * with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FILE_ID:
      fileID = value == null ? 0 : (Long) value;
      setFileIDIsSet(value != null);
      break;
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case USER_ID:
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case FILE_NAME:
      fileName = (String) value;
      break;
    case FILE_URL:
      fileUrl = (String) value;
      break;
    case FILE_SIZE:
      fileSize = value == null ? 0 : (Long) value;
      setFileSizeIsSet(value != null);
      break;
    case IS_ENCRYPT:
      isEncrypt = value == null ? 0 : (Integer) value;
      setIsEncryptIsSet(value != null);
      break;
    case PAGE:
      page = value == null ? 0 : (Short) value;
      setPageIsSet(value != null);
      break;
    case UPLOAD_TIME:
      uploadTime = value == null ? 0 : (Long) value;
      setUploadTimeIsSet(value != null);
      break;
    }
  }

  /**
   * Numbers come back boxed and never null; the strings may come back null. A null field argument
   * fails at the switch with NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FILE_ID:
      return fileID;
    case GROUP_ID:
      return groupID;
    case USER_ID:
      return userID;
    case FILE_NAME:
      return fileName;
    case FILE_URL:
      return fileUrl;
    case FILE_SIZE:
      return fileSize;
    case IS_ENCRYPT:
      return isEncrypt;
    case PAGE:
      return page;
    case UPLOAD_TIME:
      return uploadTime;
    }
    throw new IllegalStateException();
  }

  /**
   * The two string cases test for null directly, because they have no bit in __isset_bitfield.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case FILE_ID:
      return isSetFileID();
    case GROUP_ID:
      return isSetGroupID();
    case USER_ID:
      return isSetUserID();
    case FILE_NAME:
      return (fileName != null);
    case FILE_URL:
      return (fileUrl != null);
    case FILE_SIZE:
      return isSetFileSize();
    case IS_ENCRYPT:
      return isSetIsEncrypt();
    case PAGE:
      return isSetPage();
    case UPLOAD_TIME:
      return isSetUploadTime();
    }
    throw new IllegalStateException();
  }

  /**
   * Walks fields in wire id order; for each one, set state is compared first, so an unset field
   * sorts before a set one, and values are compared only when both are set.
   */
  public int compareTo(GroupFile other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetFileID()).compareTo(other.isSetFileID())) != 0) {
      return lastComparison;
    }
    if (isSetFileID() && (lastComparison = TBaseHelper.compareTo(fileID, other.fileID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    // For the strings, non-null plays the role of the isset bit: a null fileName sorts before any
    // non-null one, including an empty string.
    if ((lastComparison = Boolean.valueOf((fileName != null)).compareTo((other.fileName != null))) != 0) {
      return lastComparison;
    }
    // Runs only when both names are non-null, because the previous check already returned if only
    // one side was null.
    if ((fileName != null) && (lastComparison = TBaseHelper.compareTo(fileName, other.fileName)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((fileUrl != null)).compareTo((other.fileUrl != null))) != 0) {
      return lastComparison;
    }
    if ((fileUrl != null) && (lastComparison = TBaseHelper.compareTo(fileUrl, other.fileUrl)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetFileSize()).compareTo(other.isSetFileSize())) != 0) {
      return lastComparison;
    }
    if (isSetFileSize() && (lastComparison = TBaseHelper.compareTo(fileSize, other.fileSize)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetIsEncrypt()).compareTo(other.isSetIsEncrypt())) != 0) {
      return lastComparison;
    }
    if (isSetIsEncrypt() && (lastComparison = TBaseHelper.compareTo(isEncrypt, other.isEncrypt)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPage()).compareTo(other.isSetPage())) != 0) {
      return lastComparison;
    }
    if (isSetPage() && (lastComparison = TBaseHelper.compareTo(page, other.page)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUploadTime()).compareTo(other.isSetUploadTime())) != 0) {
      return lastComparison;
    }
    if (isSetUploadTime() && (lastComparison = TBaseHelper.compareTo(uploadTime, other.uploadTime)) != 0) {
      return lastComparison;
    }
    // Reached only when all nine fields matched, giving 0.
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields until STOP in any order; fields missing from the stream keep their current
   * values, and a repeated id overwrites the earlier value.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          fileID = iprot.readI64();
          setFileIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I64) {
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Storing the string is what marks it present; an empty string read here still counts as set
      // because it is non-null.
      case 4:
        if (schemeField.type == TType.STRING) {
          fileName = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          fileUrl = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.I64) {
          fileSize = iprot.readI64();
          setFileSizeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.I32) {
          isEncrypt = iprot.readI32();
          setIsEncryptIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.I16) {
          page = iprot.readI16();
          setPageIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.I64) {
          uploadTime = iprot.readI64();
          setUploadTimeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped, so streams with extra fields still load.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Five fields, fileID, groupID, userID, fileSize and isEncrypt, are written even when unset, so
   * they arrive as zero and read marks them set on the receiving side.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(FILE_ID_FIELD_DESC);
    oprot.writeI64(fileID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
    oprot.writeI64(groupID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    // A null string is left out of the stream entirely, so the receiver keeps whatever value it
    // had before reading.
    if ((fileName != null)) {
      oprot.writeFieldBegin(FILE_NAME_FIELD_DESC);
      oprot.writeString(fileName);
      oprot.writeFieldEnd();
    }
    if ((fileUrl != null)) {
      oprot.writeFieldBegin(FILE_URL_FIELD_DESC);
      oprot.writeString(fileUrl);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(FILE_SIZE_FIELD_DESC);
    oprot.writeI64(fileSize);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(IS_ENCRYPT_FIELD_DESC);
    oprot.writeI32(isEncrypt);
    oprot.writeFieldEnd();
    // page and uploadTime are written only when set; after clear they are omitted, whereas
    // fileSize and isEncrypt are still sent as zero.
    if (isSetPage()) {
      oprot.writeFieldBegin(PAGE_FIELD_DESC);
      oprot.writeI16(page);
      oprot.writeFieldEnd();
    }
    if (isSetUploadTime()) {
      oprot.writeFieldBegin(UPLOAD_TIME_FIELD_DESC);
      oprot.writeI64(uploadTime);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the field loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Generic access goes through these constants; each id must match the descriptor and the read
   * case that have the same number.
   */
  public enum _Fields implements TFieldIdEnum {
    FILE_ID((short)1, "fileID"),
    GROUP_ID((short)2, "groupID"),
    USER_ID((short)3, "userID"),
    FILE_NAME((short)4, "fileName"),
    FILE_URL((short)5, "fileUrl"),
    FILE_SIZE((short)6, "fileSize"),
    IS_ENCRYPT((short)7, "isEncrypt"),
    PAGE((short)8, "page"),
    UPLOAD_TIME((short)9, "uploadTime");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the nine constants; an id such as 10 or 0 returns null, which fieldForId
     * passes back to its caller unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }
}
