// Stand-in for the native IM SDK binding vrv.imsdk.api: the native structs, vectors, maps and optionals, kept as plain Java data
package vrv.imsdk.api;

import org.bytedeco.javacpp.BoolPointer;
import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.javacpp.IntPointer;
import org.bytedeco.javacpp.LongPointer;
import org.bytedeco.javacpp.Pointer;

import vrv.imsdk.api.VimService.ImgMsgInner;
import vrv.imsdk.api.VimService.ImgMsgInnerVector;
import vrv.imsdk.api.VimService.MsgAudioVector;
import vrv.imsdk.api.VimService.MsgCardVector;
import vrv.imsdk.api.VimService.MsgDynExpression2Vector;
import vrv.imsdk.api.VimService.MsgDynExpressionVector;
import vrv.imsdk.api.VimService.MsgFileVector;
import vrv.imsdk.api.VimService.MsgImgVector;
import vrv.imsdk.api.VimService.MsgMasterplateVector;
import vrv.imsdk.api.VimService.MsgMiniVedioVector;
import vrv.imsdk.api.VimService.MsgNineBlockVector;
import vrv.imsdk.api.VimService.MsgPicWithTextVector;
import vrv.imsdk.api.VimService.MsgPositionVector;
import vrv.imsdk.api.VimService.MsgTaskVector;
import vrv.imsdk.api.VimService.MsgTextVector;
import vrv.imsdk.api.VimService.MsgWebVector;
import vrv.imsdk.api.VimService.PicTextBeanVector;
import vrv.imsdk.api.VimService.picTextBean;

interface VimTypes {
    class AppNodeInfoVector extends Vec<AppNodeInfo> { public AppNodeInfoVector() { } public AppNodeInfoVector(long size) { resize(size); } public AppNodeInfoVector(Pointer p) { super(p); } }
    class BaseNoteInfoVector extends Vec<BaseNoteInfo> { public BaseNoteInfoVector() { } public BaseNoteInfoVector(long size) { resize(size); } public BaseNoteInfoVector(Pointer p) { super(p); } }
    class ChatSharedVector extends Vec<Chat> { public ChatSharedVector() { } public ChatSharedVector(long size) { resize(size); } public ChatSharedVector(Pointer p) { super(p); } }
    class CloudFileVector extends Vec<CloudFileInfo> { public CloudFileVector() { } public CloudFileVector(long size) { resize(size); } public CloudFileVector(Pointer p) { super(p); } }
    class CloudRoleInfoVector extends Vec<CloudRoleInfo> { public CloudRoleInfoVector() { } public CloudRoleInfoVector(long size) { resize(size); } public CloudRoleInfoVector(Pointer p) { super(p); } }
    class ContactSharedVector extends Vec<Contact> { public ContactSharedVector() { } public ContactSharedVector(long size) { resize(size); } public ContactSharedVector(Pointer p) { super(p); } }
    class ContactVector extends Vec<Contact> { public ContactVector() { } public ContactVector(long size) { resize(size); } public ContactVector(Pointer p) { super(p); } }
    class EmoticonPackageVector extends Vec<EmoticonPackage> { public EmoticonPackageVector() { } public EmoticonPackageVector(long size) { resize(size); } public EmoticonPackageVector(Pointer p) { super(p); } }
    class EmoticonResultVector extends Vec<EmoticonResult> { public EmoticonResultVector() { } public EmoticonResultVector(long size) { resize(size); } public EmoticonResultVector(Pointer p) { super(p); } }
    class EmoticonVector extends Vec<Emoticon> { public EmoticonVector() { } public EmoticonVector(long size) { resize(size); } public EmoticonVector(Pointer p) { super(p); } }
    class EntAppinfoVector extends Vec<EntAppinfo> { public EntAppinfoVector() { } public EntAppinfoVector(long size) { resize(size); } public EntAppinfoVector(Pointer p) { super(p); } }
    class EntDictVector extends Vec<EnterpriseDictionary> { public EntDictVector() { } public EntDictVector(long size) { resize(size); } public EntDictVector(Pointer p) { super(p); } }
    class EntInfoVector extends Vec<EntInfo> { public EntInfoVector() { } public EntInfoVector(long size) { resize(size); } public EntInfoVector(Pointer p) { super(p); } }
    class EntpriseInfoVector extends Vec<entpriseInfo> { public EntpriseInfoVector() { } public EntpriseInfoVector(long size) { resize(size); } public EntpriseInfoVector(Pointer p) { super(p); } }
    class EntpriseUserInfoVector extends Vec<EntpriseUserInfo> { public EntpriseUserInfoVector() { } public EntpriseUserInfoVector(long size) { resize(size); } public EntpriseUserInfoVector(Pointer p) { super(p); } }
    class FileInfoVector extends Vec<Fileinfo> { public FileInfoVector() { } public FileInfoVector(long size) { resize(size); } public FileInfoVector(Pointer p) { super(p); } }
    class FloatVector extends Vec<Integer> { public FloatVector() { } public FloatVector(long size) { resize(size); } public FloatVector(Pointer p) { super(p); } }
    class InfoVector extends Vec<MsgSearchResult.info> { public InfoVector() { } public InfoVector(long size) { resize(size); } public InfoVector(Pointer p) { super(p); } }
    class IntegerVector extends Vec<Integer> { public IntegerVector() { } public IntegerVector(long size) { resize(size); } public IntegerVector(Pointer p) { super(p); } }
    class LocalSettingVector extends Vec<LocalSetting> { public LocalSettingVector() { } public LocalSettingVector(long size) { resize(size); } public LocalSettingVector(Pointer p) { super(p); } }
    class LoginInfoVector extends Vec<LoginInfo> { public LoginInfoVector() { } public LoginInfoVector(long size) { resize(size); } public LoginInfoVector(Pointer p) { super(p); } }
    class LongVector extends Vec<Long> { public LongVector() { } public LongVector(long size) { resize(size); } public LongVector(Pointer p) { super(p); } }
    class MemberSharedVector extends Vec<Member> { public MemberSharedVector() { } public MemberSharedVector(long size) { resize(size); } public MemberSharedVector(Pointer p) { super(p); } }
    class MsgPtrVector extends Vec<Msg> { public MsgPtrVector() { } public MsgPtrVector(long size) { resize(size); } public MsgPtrVector(Pointer p) { super(p); } }
    class MsgVector extends Vec<Msg> { public MsgVector() { } public MsgVector(long size) { resize(size); } public MsgVector(Pointer p) { super(p); } }
    class OfflineMsgVector extends Vec<OfflineMsg> { public OfflineMsgVector() { } public OfflineMsgVector(long size) { resize(size); } public OfflineMsgVector(Pointer p) { super(p); } }
    class OnlineStateVector extends Vec<OnlineState> { public OnlineStateVector() { } public OnlineStateVector(long size) { resize(size); } public OnlineStateVector(Pointer p) { super(p); } }
    class OptionalStringVector extends Opt<StringVector> {
        public OptionalStringVector() { } public OptionalStringVector(Pointer p) { super(p); }
        @Override public StringVector value() { return value != null ? value : new StringVector(); }
        @Override public OptionalStringVector put(StringVector v) { value = v; return this; }
    }
    class OrGroupinfoVector extends Vec<OrGroupinfo> { public OrGroupinfoVector() { } public OrGroupinfoVector(long size) { resize(size); } public OrGroupinfoVector(Pointer p) { super(p); } }
    class OrgSearchUserInfoVector extends Vec<OrgSearchUserInfo> { public OrgSearchUserInfoVector() { } public OrgSearchUserInfoVector(long size) { resize(size); } public OrgSearchUserInfoVector(Pointer p) { super(p); } }
    class OrgVector extends Vec<OrgUserinfo> { public OrgVector() { } public OrgVector(long size) { resize(size); } public OrgVector(Pointer p) { super(p); } }
    class OrganizationInfoVector extends Vec<OrganizationInfo> { public OrganizationInfoVector() { } public OrganizationInfoVector(long size) { resize(size); } public OrganizationInfoVector(Pointer p) { super(p); } }
    class P2pUserVector extends Vec<p2pUser> { public P2pUserVector() { } public P2pUserVector(long size) { resize(size); } public P2pUserVector(Pointer p) { super(p); } }
    class PersonalDataVector extends Vec<PersonalData> { public PersonalDataVector() { } public PersonalDataVector(long size) { resize(size); } public PersonalDataVector(Pointer p) { super(p); } }
    class PhoneBookContactVector extends Vec<PhoneBookContact> { public PhoneBookContactVector() { } public PhoneBookContactVector(long size) { resize(size); } public PhoneBookContactVector(Pointer p) { super(p); } }
    class RecommendContactVector extends Vec<RecommendContact> { public RecommendContactVector() { } public RecommendContactVector(long size) { resize(size); } public RecommendContactVector(Pointer p) { super(p); } }
    class RoomVector extends Vec<room> { public RoomVector() { } public RoomVector(long size) { resize(size); } public RoomVector(Pointer p) { super(p); } }
    class SingleEmoticonVector extends Vec<singleEmoticon> { public SingleEmoticonVector() { } public SingleEmoticonVector(long size) { resize(size); } public SingleEmoticonVector(Pointer p) { super(p); } }
    class SmallMarketAppInfoVector extends Vec<SmallMarketAppInfo> { public SmallMarketAppInfoVector() { } public SmallMarketAppInfoVector(long size) { resize(size); } public SmallMarketAppInfoVector(Pointer p) { super(p); } }
    class StringVector extends Vec<String> { public StringVector() { } public StringVector(long size) { resize(size); } public StringVector(Pointer p) { super(p); } }
    class SubServerInfoVector extends Vec<SubServerInfo> { public SubServerInfoVector() { } public SubServerInfoVector(long size) { resize(size); } public SubServerInfoVector(Pointer p) { super(p); } }
    class SysMsgVector extends Vec<SysMsg> { public SysMsgVector() { } public SysMsgVector(long size) { resize(size); } public SysMsgVector(Pointer p) { super(p); } }
    class TaskVector extends Vec<Task> { public TaskVector() { } public TaskVector(long size) { resize(size); } public TaskVector(Pointer p) { super(p); } }
    class TeamMemberInfoVector extends Vec<TeamMemberInfo> { public TeamMemberInfoVector() { } public TeamMemberInfoVector(long size) { resize(size); } public TeamMemberInfoVector(Pointer p) { super(p); } }
    class TinyGroupSharedVector extends Vec<TinyGroup> { public TinyGroupSharedVector() { } public TinyGroupSharedVector(long size) { resize(size); } public TinyGroupSharedVector(Pointer p) { super(p); } }
    class TinyGroupVector extends Vec<TinyGroup> { public TinyGroupVector() { } public TinyGroupVector(long size) { resize(size); } public TinyGroupVector(Pointer p) { super(p); } }
    class UserContactVector extends Vec<UserContact> { public UserContactVector() { } public UserContactVector(long size) { resize(size); } public UserContactVector(Pointer p) { super(p); } }
    class UserVector extends Vec<User> { public UserVector() { } public UserVector(long size) { resize(size); } public UserVector(Pointer p) { super(p); } }
    class acctTypeVector extends Vec<AccountType> { public acctTypeVector() { } public acctTypeVector(long size) { resize(size); } public acctTypeVector(Pointer p) { super(p); } }
    class localPhoneBookVector extends Vec<localPhoneBook> { public localPhoneBookVector() { } public localPhoneBookVector(long size) { resize(size); } public localPhoneBookVector(Pointer p) { super(p); } }
    class marketAppVector extends Vec<smallMarketAppType> { public marketAppVector() { } public marketAppVector(long size) { resize(size); } public marketAppVector(Pointer p) { super(p); } }
    class queryVector extends Vec<queryTag> { public queryVector() { } public queryVector(long size) { resize(size); } public queryVector(Pointer p) { super(p); } }
    class ymdVector extends Vec<YMD> { public ymdVector() { } public ymdVector(long size) { resize(size); } public ymdVector(Pointer p) { super(p); } }
    class LongFileInfoMap extends Dict<Long, Fileinfo> { public LongFileInfoMap() { } public LongFileInfoMap(Pointer p) { super(p); } }
    class LongSearchMap extends Dict<Long, SimpleSearchInfo> { public LongSearchMap() { } public LongSearchMap(Pointer p) { super(p); } }
    class LongStrMap extends Dict<Long, String> { public LongStrMap() { } public LongStrMap(Pointer p) { super(p); } }
    class MapStr2 extends Dict<String, String> { public MapStr2() { } public MapStr2(Pointer p) { super(p); } }
    class StrEntpriseUserInfoVectorMap extends Dict<String, EntpriseUserInfoVector> { public StrEntpriseUserInfoVectorMap() { } public StrEntpriseUserInfoVectorMap(Pointer p) { super(p); } }
    class StrLongMap extends Dict<String, Long> { public StrLongMap() { } public StrLongMap(Pointer p) { super(p); } }
    class StrLongVectorMap extends Dict<String, LongVector> { public StrLongVectorMap() { } public StrLongVectorMap(Pointer p) { super(p); } }
    class StrVectorMap extends Dict<String, OrgVector> { public StrVectorMap() { } public StrVectorMap(Pointer p) { super(p); } }
    class StringIntMap extends Dict<String, Integer> { public StringIntMap() { } public StringIntMap(Pointer p) { super(p); } }
    class OptionaAccountTypeVector extends Opt<acctTypeVector> {
        public OptionaAccountTypeVector() { } public OptionaAccountTypeVector(Pointer p) { super(p); }
        @Override public acctTypeVector value() { return value != null ? value : new acctTypeVector(); }
        @Override public OptionaAccountTypeVector put(acctTypeVector v) { value = v; return this; }
    }
    class OptionaVectorInt64 extends Vec<OptionalLong> { public OptionaVectorInt64() { } public OptionaVectorInt64(long size) { resize(size); } public OptionaVectorInt64(Pointer p) { super(p); } }
    class OptionalBool extends Opt<BoolPointer> {
        public OptionalBool() { } public OptionalBool(Pointer p) { super(p); }
        @Override public BoolPointer value() { return value != null ? value : pointer(false); }
        public OptionalBool put(boolean v) { value = pointer(v); return this; }
        static BoolPointer pointer(boolean v) { return new BoolPointer() { @Override public boolean get() { return v; } }; }
    }
    class OptionalByte extends Opt<BytePointer> {
        public OptionalByte() { } public OptionalByte(Pointer p) { super(p); }
        @Override public BytePointer value() { return value != null ? value : pointer((byte) 0); }
        public OptionalByte put(byte v) { value = pointer(v); return this; }
        static BytePointer pointer(byte v) { return new BytePointer() { @Override public byte get() { return v; } }; }
    }
    class OptionalInt extends Opt<IntPointer> {
        public OptionalInt() { } public OptionalInt(Pointer p) { super(p); }
        @Override public IntPointer value() { return value != null ? value : pointer(0); }
        public OptionalInt put(int v) { value = pointer(v); return this; }
        static IntPointer pointer(int v) { return new IntPointer() { @Override public int get() { return v; } }; }
    }
    class OptionalLong extends Opt<LongPointer> {
        public OptionalLong() { } public OptionalLong(Pointer p) { super(p); }
        @Override public LongPointer value() { return value != null ? value : pointer(0L); }
        public OptionalLong put(long v) { value = pointer(v); return this; }
        static LongPointer pointer(long v) { return new LongPointer() { @Override public long get() { return v; } }; }
    }
    class OptionalString extends Opt<String> {
        public OptionalString() { } public OptionalString(Pointer p) { super(p); }
        @Override public String value() { return value != null ? value : ""; }
        @Override public OptionalString put(String v) { value = v; return this; }
    }
    class Account extends User {
        public Account() { } public Account(Pointer p) { super(p); }
        public OptionaAccountTypeVector accounts() { return get("accounts", new OptionaAccountTypeVector()); } public Account accounts(OptionaAccountTypeVector value) { return set("accounts", value); }
        public OptionalString area() { return get("area", new OptionalString()); } public Account area(OptionalString value) { return set("area", value); }
        public OptionalLong birthday() { return get("birthday", new OptionalLong()); } public Account birthday(OptionalLong value) { return set("birthday", value); }
        public OptionalString email() { return get("email", new OptionalString()); } public Account email(OptionalString value) { return set("email", value); }
        public OptionalStringVector emails() { return get("emails", new OptionalStringVector()); } public Account emails(OptionalStringVector value) { return set("emails", value); }
        public OptionalString nickId() { return get("nickId", new OptionalString()); } public Account nickId(OptionalString value) { return set("nickId", value); }
        public OptionalString phone() { return get("phone", new OptionalString()); } public Account phone(OptionalString value) { return set("phone", value); }
        public OptionalStringVector phones() { return get("phones", new OptionalStringVector()); } public Account phones(OptionalStringVector value) { return set("phones", value); }
        public OptionalString sign() { return get("sign", new OptionalString()); } public Account sign(OptionalString value) { return set("sign", value); }
    }
    class AccountType extends Struct {
        public AccountType() { } public AccountType(Pointer p) { super(p); }
        public String accounts() { return get("accounts", ""); } public AccountType accounts(String value) { return set("accounts", value); }
        public String mark() { return get("mark", ""); } public AccountType mark(String value) { return set("mark", value); }
        public byte type() { return get("type", (byte) 0); } public AccountType type(byte value) { return set("type", value); }
    }
    class AppInfo extends Struct {
        public AppInfo() { } public AppInfo(Pointer p) { super(p); }
        public String mark() { return get("mark", ""); } public AppInfo mark(String value) { return set("mark", value); }
        public String mac() { return get("mac", ""); } public AppInfo mac(String value) { return set("mac", value); }
        public String netType() { return get("netType", ""); } public AppInfo netType(String value) { return set("netType", value); }
        public byte deviceType() { return get("deviceType", (byte) 0); } public AppInfo deviceType(byte value) { return set("deviceType", value); }
        public String deviceInfo() { return get("deviceInfo", ""); } public AppInfo deviceInfo(String value) { return set("deviceInfo", value); }
        public String appVersion() { return get("appVersion", ""); } public AppInfo appVersion(String value) { return set("appVersion", value); }
        public String appName() { return get("appName", ""); } public AppInfo appName(String value) { return set("appName", value); }
    }
    class AppNodeInfo extends Struct {
        public AppNodeInfo() { } public AppNodeInfo(Pointer p) { super(p); }
        public long nodeID() { return get("nodeID", 0L); } public AppNodeInfo nodeID(long value) { return set("nodeID", value); }
        public OptionalString nodeName() { return get("nodeName", new OptionalString()); } public AppNodeInfo nodeName(OptionalString value) { return set("nodeName", value); }
        public OptionalString productType() { return get("productType", new OptionalString()); } public AppNodeInfo productType(OptionalString value) { return set("productType", value); }
    }
    class AuthUserBean extends Struct {
        public AuthUserBean() { } public AuthUserBean(Pointer p) { super(p); }
        public String area() { return get("area", ""); } public AuthUserBean area(String value) { return set("area", value); }
        public byte day() { return get("day", (byte) 0); } public AuthUserBean day(byte value) { return set("day", value); }
        public StringVector emails() { return get("emails", new StringVector()); } public AuthUserBean emails(StringVector value) { return set("emails", value); }
        public byte month() { return get("month", (byte) 0); } public AuthUserBean month(byte value) { return set("month", value); }
        public String name() { return get("name", ""); } public AuthUserBean name(String value) { return set("name", value); }
        public StringVector phoneNums() { return get("phoneNums", new StringVector()); } public AuthUserBean phoneNums(StringVector value) { return set("phoneNums", value); }
        public String portraitURL() { return get("portraitURL", ""); } public AuthUserBean portraitURL(String value) { return set("portraitURL", value); }
        public String school() { return get("school", ""); } public AuthUserBean school(String value) { return set("school", value); }
        public byte sex() { return get("sex", (byte) 0); } public AuthUserBean sex(byte value) { return set("sex", value); }
        public long userID() { return get("userID", 0L); } public AuthUserBean userID(long value) { return set("userID", value); }
        public int year() { return get("year", 0); } public AuthUserBean year(int value) { return set("year", value); }
    }
    class BadWord extends Struct {
        public BadWord() { } public BadWord(Pointer p) { super(p); }
        public StringVector badWordList() { return get("badWordList", new StringVector()); } public BadWord badWordList(StringVector value) { return set("badWordList", value); }
        public byte badWordType() { return get("badWordType", (byte) 0); } public BadWord badWordType(byte value) { return set("badWordType", value); }
    }
    class BaseNoteInfo extends Struct {
        public BaseNoteInfo() { } public BaseNoteInfo(Pointer p) { super(p); }
        public OptionalString content() { return get("content", new OptionalString()); } public BaseNoteInfo content(OptionalString value) { return set("content", value); }
        public OptionalLong id() { return get("id", new OptionalLong()); } public BaseNoteInfo id(OptionalLong value) { return set("id", value); }
        public OptionalByte isArchive() { return get("isArchive", new OptionalByte()); } public BaseNoteInfo isArchive(OptionalByte value) { return set("isArchive", value); }
        public OptionalByte isReminder() { return get("isReminder", new OptionalByte()); } public BaseNoteInfo isReminder(OptionalByte value) { return set("isReminder", value); }
        public OptionalString key() { return get("key", new OptionalString()); } public BaseNoteInfo key(OptionalString value) { return set("key", value); }
        public OptionalLong lastChgTime() { return get("lastChgTime", new OptionalLong()); } public BaseNoteInfo lastChgTime(OptionalLong value) { return set("lastChgTime", value); }
        public OptionalLong rmdTime() { return get("rmdTime", new OptionalLong()); } public BaseNoteInfo rmdTime(OptionalLong value) { return set("rmdTime", value); }
        public OptionalLong sendUserId() { return get("sendUserId", new OptionalLong()); } public BaseNoteInfo sendUserId(OptionalLong value) { return set("sendUserId", value); }
        public OptionalLong targetId() { return get("targetId", new OptionalLong()); } public BaseNoteInfo targetId(OptionalLong value) { return set("targetId", value); }
        public OptionalString title() { return get("title", new OptionalString()); } public BaseNoteInfo title(OptionalString value) { return set("title", value); }
        public OptionalByte type() { return get("type", new OptionalByte()); } public BaseNoteInfo type(OptionalByte value) { return set("type", value); }
    }
    class BaseRoleInfo extends Struct {
        public BaseRoleInfo() { } public BaseRoleInfo(Pointer p) { super(p); }
        public byte isShow() { return get("isShow", (byte) 0); } public BaseRoleInfo isShow(byte value) { return set("isShow", value); }
        public String name() { return get("name", ""); } public BaseRoleInfo name(String value) { return set("name", value); }
        public int orderNum() { return get("orderNum", 0); } public BaseRoleInfo orderNum(int value) { return set("orderNum", value); }
        public int permission() { return get("permission", 0); } public BaseRoleInfo permission(int value) { return set("permission", value); }
        public long totalSize() { return get("totalSize", 0L); } public BaseRoleInfo totalSize(long value) { return set("totalSize", value); }
        public long uploadSize() { return get("uploadSize", 0L); } public BaseRoleInfo uploadSize(long value) { return set("uploadSize", value); }
    }
    class Chat extends User {
        public Chat() { } public Chat(Pointer p) { super(p); }
        public int chatType() { return get("chatType", 0); } public Chat chatType(int value) { return set("chatType", value); }
        public byte disturbSet() { return get("disturbSet", (byte) 0); } public Chat disturbSet(byte value) { return set("disturbSet", value); }
        public long lastAtMsgID() { return get("lastAtMsgID", 0L); } public Chat lastAtMsgID(long value) { return set("lastAtMsgID", value); }
        public String lastMsg() { return get("lastMsg", ""); } public Chat lastMsg(String value) { return set("lastMsg", value); }
        public long lastMsgId() { return get("lastMsgId", 0L); } public Chat lastMsgId(long value) { return set("lastMsgId", value); }
        public boolean memberIsVSign() { return get("memberIsVSign", false); } public Chat memberIsVSign(boolean value) { return set("memberIsVSign", value); }
        public String msgProp() { return get("msgProp", ""); } public Chat msgProp(String value) { return set("msgProp", value); }
        public byte msgRemindMode() { return get("msgRemindMode", (byte) 0); } public Chat msgRemindMode(byte value) { return set("msgRemindMode", value); }
        public long msgTime() { return get("msgTime", 0L); } public Chat msgTime(long value) { return set("msgTime", value); }
        public int msgType() { return get("msgType", 0); } public Chat msgType(int value) { return set("msgType", value); }
        public int operType() { return get("operType", 0); } public Chat operType(int value) { return set("operType", value); }
        public int realUnReadCnt() { return get("realUnReadCnt", 0); } public Chat realUnReadCnt(int value) { return set("realUnReadCnt", value); }
        public long sendUserId() { return get("sendUserId", 0L); } public Chat sendUserId(long value) { return set("sendUserId", value); }
        public int subType() { return get("subType", 0); } public Chat subType(int value) { return set("subType", value); }
        public int unreadCount() { return get("unreadCount", 0); } public Chat unreadCount(int value) { return set("unreadCount", value); }
        public String whereFrom() { return get("whereFrom", ""); } public Chat whereFrom(String value) { return set("whereFrom", value); }
    }
    class CloudAddFileInfo extends Struct {
        public CloudAddFileInfo() { } public CloudAddFileInfo(Pointer p) { super(p); }
        public long encryptFileSize() { return get("encryptFileSize", 0L); } public CloudAddFileInfo encryptFileSize(long value) { return set("encryptFileSize", value); }
        public String encryptKey() { return get("encryptKey", ""); } public CloudAddFileInfo encryptKey(String value) { return set("encryptKey", value); }
        public String fileClass() { return get("fileClass", ""); } public CloudAddFileInfo fileClass(String value) { return set("fileClass", value); }
        public String fileCode() { return get("fileCode", ""); } public CloudAddFileInfo fileCode(String value) { return set("fileCode", value); }
        public String fileName() { return get("fileName", ""); } public CloudAddFileInfo fileName(String value) { return set("fileName", value); }
        public String filePath() { return get("filePath", ""); } public CloudAddFileInfo filePath(String value) { return set("filePath", value); }
        public String fileRemark() { return get("fileRemark", ""); } public CloudAddFileInfo fileRemark(String value) { return set("fileRemark", value); }
        public long fileSize() { return get("fileSize", 0L); } public CloudAddFileInfo fileSize(long value) { return set("fileSize", value); }
        public String fileSuffix() { return get("fileSuffix", ""); } public CloudAddFileInfo fileSuffix(String value) { return set("fileSuffix", value); }
        public byte fileType() { return get("fileType", (byte) 0); } public CloudAddFileInfo fileType(byte value) { return set("fileType", value); }
        public String md5Hash() { return get("md5Hash", ""); } public CloudAddFileInfo md5Hash(String value) { return set("md5Hash", value); }
        public long ownerId() { return get("ownerId", 0L); } public CloudAddFileInfo ownerId(long value) { return set("ownerId", value); }
        public long pid() { return get("pid", 0L); } public CloudAddFileInfo pid(long value) { return set("pid", value); }
        public long uploaderId() { return get("uploaderId", 0L); } public CloudAddFileInfo uploaderId(long value) { return set("uploaderId", value); }
        public String uploaderName() { return get("uploaderName", ""); } public CloudAddFileInfo uploaderName(String value) { return set("uploaderName", value); }
    }
    class CloudFileInfo extends Struct {
        public CloudFileInfo() { } public CloudFileInfo(Pointer p) { super(p); }
        public long createTime() { return get("createTime", 0L); } public CloudFileInfo createTime(long value) { return set("createTime", value); }
        public long encryptFileSize() { return get("encryptFileSize", 0L); } public CloudFileInfo encryptFileSize(long value) { return set("encryptFileSize", value); }
        public String encryptKey() { return get("encryptKey", ""); } public CloudFileInfo encryptKey(String value) { return set("encryptKey", value); }
        public String fileClass() { return get("fileClass", ""); } public CloudFileInfo fileClass(String value) { return set("fileClass", value); }
        public String fileCode() { return get("fileCode", ""); } public CloudFileInfo fileCode(String value) { return set("fileCode", value); }
        public long fileId() { return get("fileId", 0L); } public CloudFileInfo fileId(long value) { return set("fileId", value); }
        public String fileName() { return get("fileName", ""); } public CloudFileInfo fileName(String value) { return set("fileName", value); }
        public String filePath() { return get("filePath", ""); } public CloudFileInfo filePath(String value) { return set("filePath", value); }
        public String fileRemark() { return get("fileRemark", ""); } public CloudFileInfo fileRemark(String value) { return set("fileRemark", value); }
        public long fileSize() { return get("fileSize", 0L); } public CloudFileInfo fileSize(long value) { return set("fileSize", value); }
        public String fileSuffix() { return get("fileSuffix", ""); } public CloudFileInfo fileSuffix(String value) { return set("fileSuffix", value); }
        public byte fileType() { return get("fileType", (byte) 0); } public CloudFileInfo fileType(byte value) { return set("fileType", value); }
        public boolean image() { return get("image", false); } public CloudFileInfo image(boolean value) { return set("image", value); }
        public String md5Hash() { return get("md5Hash", ""); } public CloudFileInfo md5Hash(String value) { return set("md5Hash", value); }
        public long ownerId() { return get("ownerId", 0L); } public CloudFileInfo ownerId(long value) { return set("ownerId", value); }
        public long pid() { return get("pid", 0L); } public CloudFileInfo pid(long value) { return set("pid", value); }
        public long roleId() { return get("roleId", 0L); } public CloudFileInfo roleId(long value) { return set("roleId", value); }
        public long updateTime() { return get("updateTime", 0L); } public CloudFileInfo updateTime(long value) { return set("updateTime", value); }
        public long uploaderId() { return get("uploaderId", 0L); } public CloudFileInfo uploaderId(long value) { return set("uploaderId", value); }
        public String uploaderName() { return get("uploaderName", ""); } public CloudFileInfo uploaderName(String value) { return set("uploaderName", value); }
        public long validity() { return get("validity", 0L); } public CloudFileInfo validity(long value) { return set("validity", value); }
    }
    class CloudPermission extends Struct {
        public CloudPermission() { } public CloudPermission(Pointer p) { super(p); }
        public byte isCreateTeam() { return get("isCreateTeam", (byte) 0); } public CloudPermission isCreateTeam(byte value) { return set("isCreateTeam", value); }
        public byte isDelete() { return get("isDelete", (byte) 0); } public CloudPermission isDelete(byte value) { return set("isDelete", value); }
        public byte isDownLoad() { return get("isDownLoad", (byte) 0); } public CloudPermission isDownLoad(byte value) { return set("isDownLoad", value); }
        public byte isManager() { return get("isManager", (byte) 0); } public CloudPermission isManager(byte value) { return set("isManager", value); }
        public byte isReName() { return get("isReName", (byte) 0); } public CloudPermission isReName(byte value) { return set("isReName", value); }
        public byte isRead() { return get("isRead", (byte) 0); } public CloudPermission isRead(byte value) { return set("isRead", value); }
        public byte isUpload() { return get("isUpload", (byte) 0); } public CloudPermission isUpload(byte value) { return set("isUpload", value); }
        public long roleId() { return get("roleId", 0L); } public CloudPermission roleId(long value) { return set("roleId", value); }
        public long totalSize() { return get("totalSize", 0L); } public CloudPermission totalSize(long value) { return set("totalSize", value); }
        public long uploadSize() { return get("uploadSize", 0L); } public CloudPermission uploadSize(long value) { return set("uploadSize", value); }
    }
    class CloudRoleInfo extends BaseRoleInfo {
        public CloudRoleInfo() { } public CloudRoleInfo(Pointer p) { super(p); }
        public long createTime() { return get("createTime", 0L); } public CloudRoleInfo createTime(long value) { return set("createTime", value); }
        public long roleId() { return get("roleId", 0L); } public CloudRoleInfo roleId(long value) { return set("roleId", value); }
        public byte roleType() { return get("roleType", (byte) 0); } public CloudRoleInfo roleType(byte value) { return set("roleType", value); }
        public byte status() { return get("status", (byte) 0); } public CloudRoleInfo status(byte value) { return set("status", value); }
        public long updatedTime() { return get("updatedTime", 0L); } public CloudRoleInfo updatedTime(long value) { return set("updatedTime", value); }
    }
    class CloudUploadFileInfo extends Struct {
        public CloudUploadFileInfo() { } public CloudUploadFileInfo(Pointer p) { super(p); }
        public String encryptKey() { return get("encryptKey", ""); } public CloudUploadFileInfo encryptKey(String value) { return set("encryptKey", value); }
        public String fileCode() { return get("fileCode", ""); } public CloudUploadFileInfo fileCode(String value) { return set("fileCode", value); }
        public long fileSize() { return get("fileSize", 0L); } public CloudUploadFileInfo fileSize(long value) { return set("fileSize", value); }
        public boolean isResume() { return get("isResume", false); } public CloudUploadFileInfo isResume(boolean value) { return set("isResume", value); }
        public long localId() { return get("localId", 0L); } public CloudUploadFileInfo localId(long value) { return set("localId", value); }
        public String localPath() { return get("localPath", ""); } public CloudUploadFileInfo localPath(String value) { return set("localPath", value); }
        public long pid() { return get("pid", 0L); } public CloudUploadFileInfo pid(long value) { return set("pid", value); }
    }
    class Contact extends User {
        public Contact() { } public Contact(Pointer p) { super(p); }
        public OptionaAccountTypeVector accounts() { return get("accounts", new OptionaAccountTypeVector()); } public Contact accounts(OptionaAccountTypeVector value) { return set("accounts", value); }
        public OptionalString acountName() { return get("acountName", new OptionalString()); } public Contact acountName(OptionalString value) { return set("acountName", value); }
        public OptionalString area() { return get("area", new OptionalString()); } public Contact area(OptionalString value) { return set("area", value); }
        public OptionalLong birthday() { return get("birthday", new OptionalLong()); } public Contact birthday(OptionalLong value) { return set("birthday", value); }
        public OptionalString chatImg() { return get("chatImg", new OptionalString()); } public Contact chatImg(OptionalString value) { return set("chatImg", value); }
        public OptionalByte disturbSet() { return get("disturbSet", new OptionalByte()); } public Contact disturbSet(OptionalByte value) { return set("disturbSet", value); }
        public OptionalStringVector emails() { return get("emails", new OptionalStringVector()); } public Contact emails(OptionalStringVector value) { return set("emails", value); }
        public OptionalByte isApp() { return get("isApp", new OptionalByte()); } public Contact isApp(OptionalByte value) { return set("isApp", value); }
        public OptionalByte isHidden() { return get("isHidden", new OptionalByte()); } public Contact isHidden(OptionalByte value) { return set("isHidden", value); }
        public OptionalByte isStar() { return get("isStar", new OptionalByte()); } public Contact isStar(OptionalByte value) { return set("isStar", value); }
        public OptionalBool isTop() { return get("isTop", new OptionalBool()); } public Contact isTop(OptionalBool value) { return set("isTop", value); }
        public OptionalStringVector phones() { return get("phones", new OptionalStringVector()); } public Contact phones(OptionalStringVector value) { return set("phones", value); }
        public OptionalString pinyin() { return get("pinyin", new OptionalString()); } public Contact pinyin(OptionalString value) { return set("pinyin", value); }
        public OptionalString privateMsgPwd() { return get("privateMsgPwd", new OptionalString()); } public Contact privateMsgPwd(OptionalString value) { return set("privateMsgPwd", value); }
        public OptionalString remark() { return get("remark", new OptionalString()); } public Contact remark(OptionalString value) { return set("remark", value); }
        public OptionalString server() { return get("server", new OptionalString()); } public Contact server(OptionalString value) { return set("server", value); }
        public OptionalString sign() { return get("sign", new OptionalString()); } public Contact sign(OptionalString value) { return set("sign", value); }
    }
    class ContactVerifyType extends Struct {
        public ContactVerifyType() { } public ContactVerifyType(Pointer p) { super(p); }
        public byte type() { return get("type", (byte) 0); } public ContactVerifyType type(byte value) { return set("type", value); }
        public long userid() { return get("userid", 0L); } public ContactVerifyType userid(long value) { return set("userid", value); }
    }
    class DownloadFileProperty extends Struct {
        public DownloadFileProperty() { } public DownloadFileProperty(Pointer p) { super(p); }
        public boolean bIsResume() { return get("bIsResume", false); } public DownloadFileProperty bIsResume(boolean value) { return set("bIsResume", value); }
        public boolean bisP2P() { return get("bisP2P", false); } public DownloadFileProperty bisP2P(boolean value) { return set("bisP2P", value); }
        public String encryptKey() { return get("encryptKey", ""); } public DownloadFileProperty encryptKey(String value) { return set("encryptKey", value); }
        public String fileName() { return get("fileName", ""); } public DownloadFileProperty fileName(String value) { return set("fileName", value); }
        public long fromUserId() { return get("fromUserId", 0L); } public DownloadFileProperty fromUserId(long value) { return set("fromUserId", value); }
        public long localId() { return get("localId", 0L); } public DownloadFileProperty localId(long value) { return set("localId", value); }
        public String localPath() { return get("localPath", ""); } public DownloadFileProperty localPath(String value) { return set("localPath", value); }
        public long msgid() { return get("msgid", 0L); } public DownloadFileProperty msgid(long value) { return set("msgid", value); }
        public long targetId() { return get("targetId", 0L); } public DownloadFileProperty targetId(long value) { return set("targetId", value); }
        public int threadCount() { return get("threadCount", 0); } public DownloadFileProperty threadCount(int value) { return set("threadCount", value); }
        public String url() { return get("url", ""); } public DownloadFileProperty url(String value) { return set("url", value); }
    }
    class Emoticon extends Struct {
        public Emoticon() { } public Emoticon(Pointer p) { super(p); }
        public byte category() { return get("category", (byte) 0); } public Emoticon category(byte value) { return set("category", value); }
        public long createTime() { return get("createTime", 0L); } public Emoticon createTime(long value) { return set("createTime", value); }
        public String depict() { return get("depict", ""); } public Emoticon depict(String value) { return set("depict", value); }
        public byte emoStatus() { return get("emoStatus", (byte) 0); } public Emoticon emoStatus(byte value) { return set("emoStatus", value); }
        public String extendColumn() { return get("extendColumn", ""); } public Emoticon extendColumn(String value) { return set("extendColumn", value); }
        public String extendFiled() { return get("extendFiled", ""); } public Emoticon extendFiled(String value) { return set("extendFiled", value); }
        public String label() { return get("label", ""); } public Emoticon label(String value) { return set("label", value); }
        public String mainUrl() { return get("mainUrl", ""); } public Emoticon mainUrl(String value) { return set("mainUrl", value); }
        public String mdCode() { return get("mdCode", ""); } public Emoticon mdCode(String value) { return set("mdCode", value); }
        public String meaning() { return get("meaning", ""); } public Emoticon meaning(String value) { return set("meaning", value); }
        public String orderNum() { return get("orderNum", ""); } public Emoticon orderNum(String value) { return set("orderNum", value); }
        public String packageCode() { return get("packageCode", ""); } public Emoticon packageCode(String value) { return set("packageCode", value); }
        public byte property() { return get("property", (byte) 0); } public Emoticon property(byte value) { return set("property", value); }
        public String thumbnailUrl() { return get("thumbnailUrl", ""); } public Emoticon thumbnailUrl(String value) { return set("thumbnailUrl", value); }
        public byte type() { return get("type", (byte) 0); } public Emoticon type(byte value) { return set("type", value); }
        public long userID() { return get("userID", 0L); } public Emoticon userID(long value) { return set("userID", value); }
    }
    class EmoticonPackage extends Struct {
        public EmoticonPackage() { } public EmoticonPackage(Pointer p) { super(p); }
        public String bannerUrl() { return get("bannerUrl", ""); } public EmoticonPackage bannerUrl(String value) { return set("bannerUrl", value); }
        public byte category() { return get("category", (byte) 0); } public EmoticonPackage category(byte value) { return set("category", value); }
        public String coverUrl() { return get("coverUrl", ""); } public EmoticonPackage coverUrl(String value) { return set("coverUrl", value); }
        public long createTime() { return get("createTime", 0L); } public EmoticonPackage createTime(long value) { return set("createTime", value); }
        public String depict() { return get("depict", ""); } public EmoticonPackage depict(String value) { return set("depict", value); }
        public EmoticonVector emoticonList() { return get("emoticonList", new EmoticonVector()); } public EmoticonPackage emoticonList(EmoticonVector value) { return set("emoticonList", value); }
        public String extendColumn() { return get("extendColumn", ""); } public EmoticonPackage extendColumn(String value) { return set("extendColumn", value); }
        public String extendFiled() { return get("extendFiled", ""); } public EmoticonPackage extendFiled(String value) { return set("extendFiled", value); }
        public String iconUrl() { return get("iconUrl", ""); } public EmoticonPackage iconUrl(String value) { return set("iconUrl", value); }
        public String instruction() { return get("instruction", ""); } public EmoticonPackage instruction(String value) { return set("instruction", value); }
        public String label() { return get("label", ""); } public EmoticonPackage label(String value) { return set("label", value); }
        public String mainUrl() { return get("mainUrl", ""); } public EmoticonPackage mainUrl(String value) { return set("mainUrl", value); }
        public String mdCode() { return get("mdCode", ""); } public EmoticonPackage mdCode(String value) { return set("mdCode", value); }
        public String name() { return get("name", ""); } public EmoticonPackage name(String value) { return set("name", value); }
        public String orderNum() { return get("orderNum", ""); } public EmoticonPackage orderNum(String value) { return set("orderNum", value); }
        public byte packStatus() { return get("packStatus", (byte) 0); } public EmoticonPackage packStatus(byte value) { return set("packStatus", value); }
        public byte property() { return get("property", (byte) 0); } public EmoticonPackage property(byte value) { return set("property", value); }
        public byte type() { return get("type", (byte) 0); } public EmoticonPackage type(byte value) { return set("type", value); }
        public long userID() { return get("userID", 0L); } public EmoticonPackage userID(long value) { return set("userID", value); }
    }
    class EmoticonResult extends Struct {
        public EmoticonResult() { } public EmoticonResult(Pointer p) { super(p); }
        public String mdCode() { return get("mdCode", ""); } public EmoticonResult mdCode(String value) { return set("mdCode", value); }
        public int orderNum() { return get("orderNum", 0); } public EmoticonResult orderNum(int value) { return set("orderNum", value); }
        public int resultCode() { return get("resultCode", 0); } public EmoticonResult resultCode(int value) { return set("resultCode", value); }
        public String resultMessage() { return get("resultMessage", ""); } public EmoticonResult resultMessage(String value) { return set("resultMessage", value); }
    }
    class EntAppinfo extends Struct {
        public EntAppinfo() { } public EntAppinfo(Pointer p) { super(p); }
        public String appDescription() { return get("appDescription", ""); } public EntAppinfo appDescription(String value) { return set("appDescription", value); }
        public String appFunctintroduce() { return get("appFunctintroduce", ""); } public EntAppinfo appFunctintroduce(String value) { return set("appFunctintroduce", value); }
        public String appHomeUrl() { return get("appHomeUrl", ""); } public EntAppinfo appHomeUrl(String value) { return set("appHomeUrl", value); }
        public long appID() { return get("appID", 0L); } public EntAppinfo appID(long value) { return set("appID", value); }
        public String appIcon() { return get("appIcon", ""); } public EntAppinfo appIcon(String value) { return set("appIcon", value); }
        public String appMenus() { return get("appMenus", ""); } public EntAppinfo appMenus(String value) { return set("appMenus", value); }
        public String appName() { return get("appName", ""); } public EntAppinfo appName(String value) { return set("appName", value); }
        public String appSecret() { return get("appSecret", ""); } public EntAppinfo appSecret(String value) { return set("appSecret", value); }
        public String appSign() { return get("appSign", ""); } public EntAppinfo appSign(String value) { return set("appSign", value); }
        public byte appSubType() { return get("appSubType", (byte) 0); } public EntAppinfo appSubType(byte value) { return set("appSubType", value); }
        public String appToken() { return get("appToken", ""); } public EntAppinfo appToken(String value) { return set("appToken", value); }
        public byte appType() { return get("appType", (byte) 0); } public EntAppinfo appType(byte value) { return set("appType", value); }
        public MapStr2 configItems() { return get("configItems", new MapStr2()); } public EntAppinfo configItems(MapStr2 value) { return set("configItems", value); }
        public byte defaultInstall() { return get("defaultInstall", (byte) 0); } public EntAppinfo defaultInstall(byte value) { return set("defaultInstall", value); }
        public String deviceTypes() { return get("deviceTypes", ""); } public EntAppinfo deviceTypes(String value) { return set("deviceTypes", value); }
        public long entID() { return get("entID", 0L); } public EntAppinfo entID(long value) { return set("entID", value); }
        public String entName() { return get("entName", ""); } public EntAppinfo entName(String value) { return set("entName", value); }
        public String extend() { return get("extend", ""); } public EntAppinfo extend(String value) { return set("extend", value); }
        public byte forceGrant() { return get("forceGrant", (byte) 0); } public EntAppinfo forceGrant(byte value) { return set("forceGrant", value); }
        public String grantIntroduce() { return get("grantIntroduce", ""); } public EntAppinfo grantIntroduce(String value) { return set("grantIntroduce", value); }
        public String menuOpen() { return get("menuOpen", ""); } public EntAppinfo menuOpen(String value) { return set("menuOpen", value); }
        public String messageHistoryUrl() { return get("messageHistoryUrl", ""); } public EntAppinfo messageHistoryUrl(String value) { return set("messageHistoryUrl", value); }
        public byte openIDEncoded() { return get("openIDEncoded", (byte) 0); } public EntAppinfo openIDEncoded(byte value) { return set("openIDEncoded", value); }
        public long ownerId() { return get("ownerId", 0L); } public EntAppinfo ownerId(long value) { return set("ownerId", value); }
        public byte recommend() { return get("recommend", (byte) 0); } public EntAppinfo recommend(byte value) { return set("recommend", value); }
        public String replyMenuOpen() { return get("replyMenuOpen", ""); } public EntAppinfo replyMenuOpen(String value) { return set("replyMenuOpen", value); }
        public byte status() { return get("status", (byte) 0); } public EntAppinfo status(byte value) { return set("status", value); }
        public String subAccount() { return get("subAccount", ""); } public EntAppinfo subAccount(String value) { return set("subAccount", value); }
        public byte subOrAppType() { return get("subOrAppType", (byte) 0); } public EntAppinfo subOrAppType(byte value) { return set("subOrAppType", value); }
    }
    class EntInfo extends Struct {
        public EntInfo() { } public EntInfo(Pointer p) { super(p); }
        public long enterpriseID() { return get("enterpriseID", 0L); } public EntInfo enterpriseID(long value) { return set("enterpriseID", value); }
        public String fullName() { return get("fullName", ""); } public EntInfo fullName(String value) { return set("fullName", value); }
        public String keyWords() { return get("keyWords", ""); } public EntInfo keyWords(String value) { return set("keyWords", value); }
        public String phone() { return get("phone", ""); } public EntInfo phone(String value) { return set("phone", value); }
        public String shortName() { return get("shortName", ""); } public EntInfo shortName(String value) { return set("shortName", value); }
    }
    class EnterpriseDictionary extends Struct {
        public EnterpriseDictionary() { } public EnterpriseDictionary(Pointer p) { super(p); }
        public String dicValue() { return get("dicValue", ""); } public EnterpriseDictionary dicValue(String value) { return set("dicValue", value); }
        public String dickey() { return get("dickey", ""); } public EnterpriseDictionary dickey(String value) { return set("dickey", value); }
        public String extend() { return get("extend", ""); } public EnterpriseDictionary extend(String value) { return set("extend", value); }
        public long id() { return get("id", 0L); } public EnterpriseDictionary id(long value) { return set("id", value); }
        public long parentId() { return get("parentId", 0L); } public EnterpriseDictionary parentId(long value) { return set("parentId", value); }
    }
    class EnterpriseUserQueryInfo extends Struct {
        public EnterpriseUserQueryInfo() { } public EnterpriseUserQueryInfo(Pointer p) { super(p); }
        public byte bizStatus() { return get("bizStatus", (byte) 0); } public EnterpriseUserQueryInfo bizStatus(byte value) { return set("bizStatus", value); }
        public long entID() { return get("entID", 0L); } public EnterpriseUserQueryInfo entID(long value) { return set("entID", value); }
        public long entOrgID() { return get("entOrgID", 0L); } public EnterpriseUserQueryInfo entOrgID(long value) { return set("entOrgID", value); }
        public long entUserID() { return get("entUserID", 0L); } public EnterpriseUserQueryInfo entUserID(long value) { return set("entUserID", value); }
        public int pageNo() { return get("pageNo", 0); } public EnterpriseUserQueryInfo pageNo(int value) { return set("pageNo", value); }
        public int pageSize() { return get("pageSize", 0); } public EnterpriseUserQueryInfo pageSize(int value) { return set("pageSize", value); }
        public byte status() { return get("status", (byte) 0); } public EnterpriseUserQueryInfo status(byte value) { return set("status", value); }
        public String username() { return get("username", ""); } public EnterpriseUserQueryInfo username(String value) { return set("username", value); }
    }
    class EntpriseUserInfo extends Struct {
        public EntpriseUserInfo() { } public EntpriseUserInfo(Pointer p) { super(p); }
        public String accountName() { return get("accountName", ""); } public EntpriseUserInfo accountName(String value) { return set("accountName", value); }
        public byte bizStatus() { return get("bizStatus", (byte) 0); } public EntpriseUserInfo bizStatus(byte value) { return set("bizStatus", value); }
        public String duty() { return get("duty", ""); } public EntpriseUserInfo duty(String value) { return set("duty", value); }
        public String enMail() { return get("enMail", ""); } public EntpriseUserInfo enMail(String value) { return set("enMail", value); }
        public String enMobile() { return get("enMobile", ""); } public EntpriseUserInfo enMobile(String value) { return set("enMobile", value); }
        public String enName() { return get("enName", ""); } public EntpriseUserInfo enName(String value) { return set("enName", value); }
        public String enNamePy() { return get("enNamePy", ""); } public EntpriseUserInfo enNamePy(String value) { return set("enNamePy", value); }
        public long enterpriseID() { return get("enterpriseID", 0L); } public EntpriseUserInfo enterpriseID(long value) { return set("enterpriseID", value); }
        public String extend() { return get("extend", ""); } public EntpriseUserInfo extend(String value) { return set("extend", value); }
        public long newOrgID() { return get("newOrgID", 0L); } public EntpriseUserInfo newOrgID(long value) { return set("newOrgID", value); }
        public long orderNum() { return get("orderNum", 0L); } public EntpriseUserInfo orderNum(long value) { return set("orderNum", value); }
        public long orgID() { return get("orgID", 0L); } public EntpriseUserInfo orgID(long value) { return set("orgID", value); }
        public String orgName() { return get("orgName", ""); } public EntpriseUserInfo orgName(String value) { return set("orgName", value); }
        public long roleID() { return get("roleID", 0L); } public EntpriseUserInfo roleID(long value) { return set("roleID", value); }
        public byte status() { return get("status", (byte) 0); } public EntpriseUserInfo status(byte value) { return set("status", value); }
        public String userHead() { return get("userHead", ""); } public EntpriseUserInfo userHead(String value) { return set("userHead", value); }
        public String userHeadUrl() { return get("userHeadUrl", ""); } public EntpriseUserInfo userHeadUrl(String value) { return set("userHeadUrl", value); }
        public long userID() { return get("userID", 0L); } public EntpriseUserInfo userID(long value) { return set("userID", value); }
    }
    class Fileinfo extends Struct {
        public Fileinfo() { } public Fileinfo(Pointer p) { super(p); }
        public String encrypt_key() { return get("encrypt_key", ""); } public Fileinfo encrypt_key(String value) { return set("encrypt_key", value); }
        public long fileid() { return get("fileid", 0L); } public Fileinfo fileid(long value) { return set("fileid", value); }
        public String name() { return get("name", ""); } public Fileinfo name(String value) { return set("name", value); }
        public String path() { return get("path", ""); } public Fileinfo path(String value) { return set("path", value); }
        public long size() { return get("size", 0L); } public Fileinfo size(long value) { return set("size", value); }
        public long targetid() { return get("targetid", 0L); } public Fileinfo targetid(long value) { return set("targetid", value); }
        public long time() { return get("time", 0L); } public Fileinfo time(long value) { return set("time", value); }
        public String url() { return get("url", ""); } public Fileinfo url(String value) { return set("url", value); }
        public long userid() { return get("userid", 0L); } public Fileinfo userid(long value) { return set("userid", value); }
    }
    class Group extends Struct {
        public Group() { } public Group(Pointer p) { super(p); }
        public OptionalString brief() { return get("brief", new OptionalString()); } public Group brief(OptionalString value) { return set("brief", value); }
        public OptionalString bulletin() { return get("bulletin", new OptionalString()); } public Group bulletin(OptionalString value) { return set("bulletin", value); }
        public OptionalString chatImage() { return get("chatImage", new OptionalString()); } public Group chatImage(OptionalString value) { return set("chatImage", value); }
        public OptionalLong createTime() { return get("createTime", new OptionalLong()); } public Group createTime(OptionalLong value) { return set("createTime", value); }
        public OptionalString extend() { return get("extend", new OptionalString()); } public Group extend(OptionalString value) { return set("extend", value); }
        public OptionalByte groupMessageContentMode() { return get("groupMessageContentMode", new OptionalByte()); } public Group groupMessageContentMode(OptionalByte value) { return set("groupMessageContentMode", value); }
        public OptionalTinyGroup info() { return get("info", new OptionalTinyGroup()); } public Group info(OptionalTinyGroup value) { return set("info", value); }
        public OptionalBool isSearch() { return get("isSearch", new OptionalBool()); } public Group isSearch(OptionalBool value) { return set("isSearch", value); }
        public OptionalInt memberNums() { return get("memberNums", new OptionalInt()); } public Group memberNums(OptionalInt value) { return set("memberNums", value); }
        public OptionalByte personalMessageContentMode() { return get("personalMessageContentMode", new OptionalByte()); } public Group personalMessageContentMode(OptionalByte value) { return set("personalMessageContentMode", value); }
        public OptionalString privateMsgPwd() { return get("privateMsgPwd", new OptionalString()); } public Group privateMsgPwd(OptionalString value) { return set("privateMsgPwd", value); }
        public OptionalLong relatedEntId() { return get("relatedEntId", new OptionalLong()); } public Group relatedEntId(OptionalLong value) { return set("relatedEntId", value); }
        public OptionalLong relatedGroupId() { return get("relatedGroupId", new OptionalLong()); } public Group relatedGroupId(OptionalLong value) { return set("relatedGroupId", value); }
    }
    class GroupUpdate extends Struct {
        public GroupUpdate() { } public GroupUpdate(Pointer p) { super(p); }
        public OptionalString extendProperties() { return get("extendProperties", new OptionalString()); } public GroupUpdate extendProperties(OptionalString value) { return set("extendProperties", value); }
        public OptionalString groupBackgroundURL() { return get("groupBackgroundURL", new OptionalString()); } public GroupUpdate groupBackgroundURL(OptionalString value) { return set("groupBackgroundURL", value); }
        public OptionalString groupBrief() { return get("groupBrief", new OptionalString()); } public GroupUpdate groupBrief(OptionalString value) { return set("groupBrief", value); }
        public OptionalString groupBulletin() { return get("groupBulletin", new OptionalString()); } public GroupUpdate groupBulletin(OptionalString value) { return set("groupBulletin", value); }
        public OptionalString groupIcon() { return get("groupIcon", new OptionalString()); } public GroupUpdate groupIcon(OptionalString value) { return set("groupIcon", value); }
        public OptionalByte groupMessageContentMode() { return get("groupMessageContentMode", new OptionalByte()); } public GroupUpdate groupMessageContentMode(OptionalByte value) { return set("groupMessageContentMode", value); }
        public OptionalString groupName() { return get("groupName", new OptionalString()); } public GroupUpdate groupName(OptionalString value) { return set("groupName", value); }
        public OptionalByte groupSearch() { return get("groupSearch", new OptionalByte()); } public GroupUpdate groupSearch(OptionalByte value) { return set("groupSearch", value); }
    }
    class InviteCodeParam extends Struct {
        public InviteCodeParam() { } public InviteCodeParam(Pointer p) { super(p); }
        public UserContactVector consumeAccount() { return get("consumeAccount", new UserContactVector()); } public InviteCodeParam consumeAccount(UserContactVector value) { return set("consumeAccount", value); }
        public long createUserID() { return get("createUserID", 0L); } public InviteCodeParam createUserID(long value) { return set("createUserID", value); }
        public int digit() { return get("digit", 0); } public InviteCodeParam digit(int value) { return set("digit", value); }
        public int effectiveCount() { return get("effectiveCount", 0); } public InviteCodeParam effectiveCount(int value) { return set("effectiveCount", value); }
        public long effectiveSeconds() { return get("effectiveSeconds", 0L); } public InviteCodeParam effectiveSeconds(long value) { return set("effectiveSeconds", value); }
    }
    class IssueFeedBack extends Struct {
        public IssueFeedBack() { } public IssueFeedBack(Pointer p) { super(p); }
        public String clientVersion() { return get("clientVersion", ""); } public IssueFeedBack clientVersion(String value) { return set("clientVersion", value); }
        public String createDate() { return get("createDate", ""); } public IssueFeedBack createDate(String value) { return set("createDate", value); }
        public long feedbackPersonID() { return get("feedbackPersonID", 0L); } public IssueFeedBack feedbackPersonID(long value) { return set("feedbackPersonID", value); }
        public String feedbackPersonName() { return get("feedbackPersonName", ""); } public IssueFeedBack feedbackPersonName(String value) { return set("feedbackPersonName", value); }
        public String feedbackPersonOrg() { return get("feedbackPersonOrg", ""); } public IssueFeedBack feedbackPersonOrg(String value) { return set("feedbackPersonOrg", value); }
        public long id() { return get("id", 0L); } public IssueFeedBack id(long value) { return set("id", value); }
        public byte isNecessary() { return get("isNecessary", (byte) 0); } public IssueFeedBack isNecessary(byte value) { return set("isNecessary", value); }
        public String logUrl() { return get("logUrl", ""); } public IssueFeedBack logUrl(String value) { return set("logUrl", value); }
        public String operatingSystem() { return get("operatingSystem", ""); } public IssueFeedBack operatingSystem(String value) { return set("operatingSystem", value); }
        public String operatingSystemVersion() { return get("operatingSystemVersion", ""); } public IssueFeedBack operatingSystemVersion(String value) { return set("operatingSystemVersion", value); }
        public String questionDescription() { return get("questionDescription", ""); } public IssueFeedBack questionDescription(String value) { return set("questionDescription", value); }
        public long questionID() { return get("questionID", 0L); } public IssueFeedBack questionID(long value) { return set("questionID", value); }
        public String questionName() { return get("questionName", ""); } public IssueFeedBack questionName(String value) { return set("questionName", value); }
        public String screenPic() { return get("screenPic", ""); } public IssueFeedBack screenPic(String value) { return set("screenPic", value); }
    }
    class LocalSetting extends Struct {
        public LocalSetting() { } public LocalSetting(Pointer p) { super(p); }
        public String key() { return get("key", ""); } public LocalSetting key(String value) { return set("key", value); }
        public String val() { return get("val", ""); } public LocalSetting val(String value) { return set("val", value); }
    }
    class LoginInfo extends Struct {
        public LoginInfo() { } public LoginInfo(Pointer p) { super(p); }
        public String account() { return get("account", ""); } public LoginInfo account(String value) { return set("account", value); }
        public String email() { return get("email", ""); } public LoginInfo email(String value) { return set("email", value); }
        public int isAutoLogin() { return get("isAutoLogin", 0); } public LoginInfo isAutoLogin(int value) { return set("isAutoLogin", value); }
        public int isRemberPass() { return get("isRemberPass", 0); } public LoginInfo isRemberPass(int value) { return set("isRemberPass", value); }
        public long last_login_time() { return get("last_login_time", 0L); } public LoginInfo last_login_time(long value) { return set("last_login_time", value); }
        public String name() { return get("name", ""); } public LoginInfo name(String value) { return set("name", value); }
        public String nation() { return get("nation", ""); } public LoginInfo nation(String value) { return set("nation", value); }
        public String phone() { return get("phone", ""); } public LoginInfo phone(String value) { return set("phone", value); }
        public String pwd() { return get("pwd", ""); } public LoginInfo pwd(String value) { return set("pwd", value); }
        public String server() { return get("server", ""); } public LoginInfo server(String value) { return set("server", value); }
        public int status() { return get("status", 0); } public LoginInfo status(int value) { return set("status", value); }
        public long userId() { return get("userId", 0L); } public LoginInfo userId(long value) { return set("userId", value); }
        public byte userType() { return get("userType", (byte) 0); } public LoginInfo userType(byte value) { return set("userType", value); }
        public String user_icon() { return get("user_icon", ""); } public LoginInfo user_icon(String value) { return set("user_icon", value); }
    }
    class Member extends User {
        public Member() { } public Member(Pointer p) { super(p); }
        public OptionalLong groupId() { return get("groupId", new OptionalLong()); } public Member groupId(OptionalLong value) { return set("groupId", value); }
        public OptionalBool isApp() { return get("isApp", new OptionalBool()); } public Member isApp(OptionalBool value) { return set("isApp", value); }
        public OptionalByte memberType() { return get("memberType", new OptionalByte()); } public Member memberType(OptionalByte value) { return set("memberType", value); }
        public OptionalString pingyin() { return get("pingyin", new OptionalString()); } public Member pingyin(OptionalString value) { return set("pingyin", value); }
        public OptionalString remark() { return get("remark", new OptionalString()); } public Member remark(OptionalString value) { return set("remark", value); }
        public OptionalInt team() { return get("team", new OptionalInt()); } public Member team(OptionalInt value) { return set("team", value); }
    }
    class Msg extends Struct {
        public Msg() { } public Msg(Pointer p) { super(p); }
        public byte activeType() { return get("activeType", (byte) 0); } public Msg activeType(byte value) { return set("activeType", value); }
        public String body() { return get("body", ""); } public Msg body(String value) { return set("body", value); }
        public boolean deal() { return get("deal", false); } public Msg deal(boolean value) { return set("deal", value); }
        public byte deviceType() { return get("deviceType", (byte) 0); } public Msg deviceType(byte value) { return set("deviceType", value); }
        public String format() { return get("format", ""); } public Msg format(String value) { return set("format", value); }
        public long fromId() { return get("fromId", 0L); } public Msg fromId(long value) { return set("fromId", value); }
        public byte isBurn() { return get("isBurn", (byte) 0); } public Msg isBurn(byte value) { return set("isBurn", value); }
        public int isFeather() { return get("isFeather", 0); } public Msg isFeather(int value) { return set("isFeather", value); }
        public byte isPrivateMsg() { return get("isPrivateMsg", (byte) 0); } public Msg isPrivateMsg(byte value) { return set("isPrivateMsg", value); }
        public String languageType() { return get("languageType", ""); } public Msg languageType(String value) { return set("languageType", value); }
        public long lastMsgId() { return get("lastMsgId", 0L); } public Msg lastMsgId(long value) { return set("lastMsgId", value); }
        public LongVector limitRange() { return get("limitRange", new LongVector()); } public Msg limitRange(LongVector value) { return set("limitRange", value); }
        public long localId() { return get("localId", 0L); } public Msg localId(long value) { return set("localId", value); }
        public long msgId() { return get("msgId", 0L); } public Msg msgId(long value) { return set("msgId", value); }
        public String msgProperties() { return get("msgProperties", ""); } public Msg msgProperties(String value) { return set("msgProperties", value); }
        public byte msgRemindMode() { return get("msgRemindMode", (byte) 0); } public Msg msgRemindMode(byte value) { return set("msgRemindMode", value); }
        public byte noStore() { return get("noStore", (byte) 0); } public Msg noStore(byte value) { return set("noStore", value); }
        public String preDefined() { return get("preDefined", ""); } public Msg preDefined(String value) { return set("preDefined", value); }
        public long relatedMsgId() { return get("relatedMsgId", 0L); } public Msg relatedMsgId(long value) { return set("relatedMsgId", value); }
        public LongVector relatedUsers() { return get("relatedUsers", new LongVector()); } public Msg relatedUsers(LongVector value) { return set("relatedUsers", value); }
        public String sourceId() { return get("sourceId", ""); } public Msg sourceId(String value) { return set("sourceId", value); }
        public long targetId() { return get("targetId", 0L); } public Msg targetId(long value) { return set("targetId", value); }
        public long time() { return get("time", 0L); } public Msg time(long value) { return set("time", value); }
        public int timeZone() { return get("timeZone", 0); } public Msg timeZone(int value) { return set("timeZone", value); }
        public long toId() { return get("toId", 0L); } public Msg toId(long value) { return set("toId", value); }
        public String userName() { return get("userName", ""); } public Msg userName(String value) { return set("userName", value); }
        public String userPic() { return get("userPic", ""); } public Msg userPic(String value) { return set("userPic", value); }
        public boolean isOri() { return get("isOri", false); } public Msg isOri(boolean value) { return set("isOri", value); }
        public int msgType() { return get("msgType", 0); } public Msg msgType(int value) { return set("msgType", value); }
    }
    class MsgAudio extends Msg {
        public MsgAudio() { } public MsgAudio(Pointer p) { super(p); }
        public String encryptKey() { return get("encryptKey", ""); } public MsgAudio encryptKey(String value) { return set("encryptKey", value); }
        public String fileName() { return get("fileName", ""); } public MsgAudio fileName(String value) { return set("fileName", value); }
        public String localPath() { return get("localPath", ""); } public MsgAudio localPath(String value) { return set("localPath", value); }
        public int mediaTime() { return get("mediaTime", 0); } public MsgAudio mediaTime(int value) { return set("mediaTime", value); }
        public String meidaUrl() { return get("meidaUrl", ""); } public MsgAudio meidaUrl(String value) { return set("meidaUrl", value); }
        public int status() { return get("status", 0); } public MsgAudio status(int value) { return set("status", value); }
        public long validity() { return get("validity", 0L); } public MsgAudio validity(long value) { return set("validity", value); }
    }
    class MsgCard extends Msg {
        public MsgCard() { } public MsgCard(Pointer p) { super(p); }
        public long delayTime() { return get("delayTime", 0L); } public MsgCard delayTime(long value) { return set("delayTime", value); }
        public boolean isDelay() { return get("isDelay", false); } public MsgCard isDelay(boolean value) { return set("isDelay", value); }
        public boolean isReceipt() { return get("isReceipt", false); } public MsgCard isReceipt(boolean value) { return set("isReceipt", value); }
        public String mediaUrl() { return get("mediaUrl", ""); } public MsgCard mediaUrl(String value) { return set("mediaUrl", value); }
    }
    class MsgCombine extends Msg {
        public MsgCombine() { } public MsgCombine(Pointer p) { super(p); }
        public MsgAudioVector mVt_AudMsg() { return get("mVt_AudMsg", new MsgAudioVector()); } public MsgCombine mVt_AudMsg(MsgAudioVector value) { return set("mVt_AudMsg", value); }
        public MsgCardVector mVt_CardMsg() { return get("mVt_CardMsg", new MsgCardVector()); } public MsgCombine mVt_CardMsg(MsgCardVector value) { return set("mVt_CardMsg", value); }
        public MsgDynExpressionVector mVt_Dy1Msg() { return get("mVt_Dy1Msg", new MsgDynExpressionVector()); } public MsgCombine mVt_Dy1Msg(MsgDynExpressionVector value) { return set("mVt_Dy1Msg", value); }
        public MsgDynExpression2Vector mVt_Dy2Msg() { return get("mVt_Dy2Msg", new MsgDynExpression2Vector()); } public MsgCombine mVt_Dy2Msg(MsgDynExpression2Vector value) { return set("mVt_Dy2Msg", value); }
        public MsgFileVector mVt_FileMsg() { return get("mVt_FileMsg", new MsgFileVector()); } public MsgCombine mVt_FileMsg(MsgFileVector value) { return set("mVt_FileMsg", value); }
        public MsgImgVector mVt_ImgMsg() { return get("mVt_ImgMsg", new MsgImgVector()); } public MsgCombine mVt_ImgMsg(MsgImgVector value) { return set("mVt_ImgMsg", value); }
        public MsgMiniVedioVector mVt_MiniVedioMsg() { return get("mVt_MiniVedioMsg", new MsgMiniVedioVector()); } public MsgCombine mVt_MiniVedioMsg(MsgMiniVedioVector value) { return set("mVt_MiniVedioMsg", value); }
        public MsgNineBlockVector mVt_NineMsg() { return get("mVt_NineMsg", new MsgNineBlockVector()); } public MsgCombine mVt_NineMsg(MsgNineBlockVector value) { return set("mVt_NineMsg", value); }
        public MsgPicWithTextVector mVt_PicTextMsg() { return get("mVt_PicTextMsg", new MsgPicWithTextVector()); } public MsgCombine mVt_PicTextMsg(MsgPicWithTextVector value) { return set("mVt_PicTextMsg", value); }
        public MsgPositionVector mVt_PosMsg() { return get("mVt_PosMsg", new MsgPositionVector()); } public MsgCombine mVt_PosMsg(MsgPositionVector value) { return set("mVt_PosMsg", value); }
        public MsgTaskVector mVt_TaskMsg() { return get("mVt_TaskMsg", new MsgTaskVector()); } public MsgCombine mVt_TaskMsg(MsgTaskVector value) { return set("mVt_TaskMsg", value); }
        public MsgMasterplateVector mVt_TemlMsg() { return get("mVt_TemlMsg", new MsgMasterplateVector()); } public MsgCombine mVt_TemlMsg(MsgMasterplateVector value) { return set("mVt_TemlMsg", value); }
        public MsgTextVector mVt_TextMsg() { return get("mVt_TextMsg", new MsgTextVector()); } public MsgCombine mVt_TextMsg(MsgTextVector value) { return set("mVt_TextMsg", value); }
        public MsgWebVector mVt_WebMsg() { return get("mVt_WebMsg", new MsgWebVector()); } public MsgCombine mVt_WebMsg(MsgWebVector value) { return set("mVt_WebMsg", value); }
    }
    class MsgConference extends Msg {
        public MsgConference() { } public MsgConference(Pointer p) { super(p); }
        public String comment() { return get("comment", ""); } public MsgConference comment(String value) { return set("comment", value); }
        public byte conferType() { return get("conferType", (byte) 0); } public MsgConference conferType(byte value) { return set("conferType", value); }
    }
    class MsgDetailSearchProperty extends Struct {
        public MsgDetailSearchProperty() { } public MsgDetailSearchProperty(Pointer p) { super(p); }
        public int count() { return get("count", 0); } public MsgDetailSearchProperty count(int value) { return set("count", value); }
        public long end_time() { return get("end_time", 0L); } public MsgDetailSearchProperty end_time(long value) { return set("end_time", value); }
        public int messageId() { return get("messageId", 0); } public MsgDetailSearchProperty messageId(int value) { return set("messageId", value); }
        public int msgtype() { return get("msgtype", 0); } public MsgDetailSearchProperty msgtype(int value) { return set("msgtype", value); }
        public long start_time() { return get("start_time", 0L); } public MsgDetailSearchProperty start_time(long value) { return set("start_time", value); }
        public long targetid() { return get("targetid", 0L); } public MsgDetailSearchProperty targetid(long value) { return set("targetid", value); }
    }
    class MsgDetailSearchResult extends Struct {
        public MsgDetailSearchResult() { } public MsgDetailSearchResult(Pointer p) { super(p); }
        public MsgPtrVector msgs() { return get("msgs", new MsgPtrVector()); } public MsgDetailSearchResult msgs(MsgPtrVector value) { return set("msgs", value); }
        public long nextMsgId() { return get("nextMsgId", 0L); } public MsgDetailSearchResult nextMsgId(long value) { return set("nextMsgId", value); }
        public LongSearchMap senderInfos() { return get("senderInfos", new LongSearchMap()); } public MsgDetailSearchResult senderInfos(LongSearchMap value) { return set("senderInfos", value); }
    }
    class MsgDynExpression extends Msg {
        public MsgDynExpression() { } public MsgDynExpression(Pointer p) { super(p); }
    }
    class MsgDynExpression2 extends Msg {
        public MsgDynExpression2() { } public MsgDynExpression2(Pointer p) { super(p); }
        public byte DyType() { return get("DyType", (byte) 0); } public MsgDynExpression2 DyType(byte value) { return set("DyType", value); }
        public String code() { return get("code", ""); } public MsgDynExpression2 code(String value) { return set("code", value); }
        public String emoji() { return get("emoji", ""); } public MsgDynExpression2 emoji(String value) { return set("emoji", value); }
        public String mdCode() { return get("mdCode", ""); } public MsgDynExpression2 mdCode(String value) { return set("mdCode", value); }
        public String meaning() { return get("meaning", ""); } public MsgDynExpression2 meaning(String value) { return set("meaning", value); }
        public int textSize() { return get("textSize", 0); } public MsgDynExpression2 textSize(int value) { return set("textSize", value); }
    }
    class MsgFile extends Msg {
        public MsgFile() { } public MsgFile(Pointer p) { super(p); }
        public long delayTime() { return get("delayTime", 0L); } public MsgFile delayTime(long value) { return set("delayTime", value); }
        public int docID() { return get("docID", 0); } public MsgFile docID(int value) { return set("docID", value); }
        public String encryptKey() { return get("encryptKey", ""); } public MsgFile encryptKey(String value) { return set("encryptKey", value); }
        public long fileId() { return get("fileId", 0L); } public MsgFile fileId(long value) { return set("fileId", value); }
        public String fileName() { return get("fileName", ""); } public MsgFile fileName(String value) { return set("fileName", value); }
        public String filePath() { return get("filePath", ""); } public MsgFile filePath(String value) { return set("filePath", value); }
        public boolean isDelay() { return get("isDelay", false); } public MsgFile isDelay(boolean value) { return set("isDelay", value); }
        public byte isFolder() { return get("isFolder", (byte) 0); } public MsgFile isFolder(byte value) { return set("isFolder", value); }
        public boolean isReceipt() { return get("isReceipt", false); } public MsgFile isReceipt(boolean value) { return set("isReceipt", value); }
        public boolean isResume() { return get("isResume", false); } public MsgFile isResume(boolean value) { return set("isResume", value); }
        public long size() { return get("size", 0L); } public MsgFile size(long value) { return set("size", value); }
        public int states() { return get("states", 0); } public MsgFile states(int value) { return set("states", value); }
        public String url() { return get("url", ""); } public MsgFile url(String value) { return set("url", value); }
        public long validity() { return get("validity", 0L); } public MsgFile validity(long value) { return set("validity", value); }
    }
    class MsgImg extends Msg {
        public MsgImg() { } public MsgImg(Pointer p) { super(p); }
        public long buddyId() { return get("buddyId", 0L); } public MsgImg buddyId(long value) { return set("buddyId", value); }
        public long delayTime() { return get("delayTime", 0L); } public MsgImg delayTime(long value) { return set("delayTime", value); }
        public String encryptKey() { return get("encryptKey", ""); } public MsgImg encryptKey(String value) { return set("encryptKey", value); }
        public String fileName() { return get("fileName", ""); } public MsgImg fileName(String value) { return set("fileName", value); }
        public int height() { return get("height", 0); } public MsgImg height(int value) { return set("height", value); }
        public String imageContents() { return get("imageContents", ""); } public MsgImg imageContents(String value) { return set("imageContents", value); }
        public boolean isCmd() { return get("isCmd", false); } public MsgImg isCmd(boolean value) { return set("isCmd", value); }
        public boolean isDelay() { return get("isDelay", false); } public MsgImg isDelay(boolean value) { return set("isDelay", value); }
        public boolean isReceipt() { return get("isReceipt", false); } public MsgImg isReceipt(boolean value) { return set("isReceipt", value); }
        public String mainPath() { return get("mainPath", ""); } public MsgImg mainPath(String value) { return set("mainPath", value); }
        public String mainUrl() { return get("mainUrl", ""); } public MsgImg mainUrl(String value) { return set("mainUrl", value); }
        public String thumBbinary() { return get("thumBbinary", ""); } public MsgImg thumBbinary(String value) { return set("thumBbinary", value); }
        public String thumbPath() { return get("thumbPath", ""); } public MsgImg thumbPath(String value) { return set("thumbPath", value); }
        public String thumbUrl() { return get("thumbUrl", ""); } public MsgImg thumbUrl(String value) { return set("thumbUrl", value); }
        public long validity() { return get("validity", 0L); } public MsgImg validity(long value) { return set("validity", value); }
        public int width() { return get("width", 0); } public MsgImg width(int value) { return set("width", value); }
    }
    class MsgMail extends Msg {
        public MsgMail() { } public MsgMail(Pointer p) { super(p); }
        public String content() { return get("content", ""); } public MsgMail content(String value) { return set("content", value); }
        public StringVector receivers() { return get("receivers", new StringVector()); } public MsgMail receivers(StringVector value) { return set("receivers", value); }
        public String senderAddress() { return get("senderAddress", ""); } public MsgMail senderAddress(String value) { return set("senderAddress", value); }
        public String senderName() { return get("senderName", ""); } public MsgMail senderName(String value) { return set("senderName", value); }
        public String subject() { return get("subject", ""); } public MsgMail subject(String value) { return set("subject", value); }
    }
    class MsgMasterplate extends Msg {
        public MsgMasterplate() { } public MsgMasterplate(Pointer p) { super(p); }
        public String content() { return get("content", ""); } public MsgMasterplate content(String value) { return set("content", value); }
        public long createTime() { return get("createTime", 0L); } public MsgMasterplate createTime(long value) { return set("createTime", value); }
        public String creator() { return get("creator", ""); } public MsgMasterplate creator(String value) { return set("creator", value); }
        public String detailUrl() { return get("detailUrl", ""); } public MsgMasterplate detailUrl(String value) { return set("detailUrl", value); }
        public String fields() { return get("fields", ""); } public MsgMasterplate fields(String value) { return set("fields", value); }
        public String statColor() { return get("statColor", ""); } public MsgMasterplate statColor(String value) { return set("statColor", value); }
        public String status() { return get("status", ""); } public MsgMasterplate status(String value) { return set("status", value); }
        public String title() { return get("title", ""); } public MsgMasterplate title(String value) { return set("title", value); }
        public String titleBGColor() { return get("titleBGColor", ""); } public MsgMasterplate titleBGColor(String value) { return set("titleBGColor", value); }
        public String titleColor() { return get("titleColor", ""); } public MsgMasterplate titleColor(String value) { return set("titleColor", value); }
        public String toUsers() { return get("toUsers", ""); } public MsgMasterplate toUsers(String value) { return set("toUsers", value); }
        public String type() { return get("type", ""); } public MsgMasterplate type(String value) { return set("type", value); }
    }
    class MsgMiniVedio extends Msg {
        public MsgMiniVedio() { } public MsgMiniVedio(Pointer p) { super(p); }
        public byte brustFlag() { return get("brustFlag", (byte) 0); } public MsgMiniVedio brustFlag(byte value) { return set("brustFlag", value); }
        public long buddyId() { return get("buddyId", 0L); } public MsgMiniVedio buddyId(long value) { return set("buddyId", value); }
        public int docID() { return get("docID", 0); } public MsgMiniVedio docID(int value) { return set("docID", value); }
        public String encryptKey() { return get("encryptKey", ""); } public MsgMiniVedio encryptKey(String value) { return set("encryptKey", value); }
        public String localPreImgPath() { return get("localPreImgPath", ""); } public MsgMiniVedio localPreImgPath(String value) { return set("localPreImgPath", value); }
        public String localVedioPath() { return get("localVedioPath", ""); } public MsgMiniVedio localVedioPath(String value) { return set("localVedioPath", value); }
        public String preImgPath() { return get("preImgPath", ""); } public MsgMiniVedio preImgPath(String value) { return set("preImgPath", value); }
        public long validity() { return get("validity", 0L); } public MsgMiniVedio validity(long value) { return set("validity", value); }
        public String vedioFileName() { return get("vedioFileName", ""); } public MsgMiniVedio vedioFileName(String value) { return set("vedioFileName", value); }
        public long vedioHight() { return get("vedioHight", 0L); } public MsgMiniVedio vedioHight(long value) { return set("vedioHight", value); }
        public long vedioLenth() { return get("vedioLenth", 0L); } public MsgMiniVedio vedioLenth(long value) { return set("vedioLenth", value); }
        public long vedioSize() { return get("vedioSize", 0L); } public MsgMiniVedio vedioSize(long value) { return set("vedioSize", value); }
        public long vedioWideth() { return get("vedioWideth", 0L); } public MsgMiniVedio vedioWideth(long value) { return set("vedioWideth", value); }
    }
    class MsgNineBlock extends Msg {
        public MsgNineBlock() { } public MsgNineBlock(Pointer p) { super(p); }
        public ImgMsgInnerVector nine() { return get("nine", new ImgMsgInnerVector()); } public MsgNineBlock nine(ImgMsgInnerVector value) { return set("nine", value); }
        public long validity() { return get("validity", 0L); } public MsgNineBlock validity(long value) { return set("validity", value); }
    }
    class MsgPicWithText extends Msg {
        public MsgPicWithText() { } public MsgPicWithText(Pointer p) { super(p); }
        public PicTextBeanVector vtPtBean() { return get("vtPtBean", new PicTextBeanVector()); } public MsgPicWithText vtPtBean(PicTextBeanVector value) { return set("vtPtBean", value); }
    }
    class MsgPosition extends Msg {
        public MsgPosition() { } public MsgPosition(Pointer p) { super(p); }
        public long delayTime() { return get("delayTime", 0L); } public MsgPosition delayTime(long value) { return set("delayTime", value); }
        public boolean isDelay() { return get("isDelay", false); } public MsgPosition isDelay(boolean value) { return set("isDelay", value); }
        public boolean isReceipt() { return get("isReceipt", false); } public MsgPosition isReceipt(boolean value) { return set("isReceipt", value); }
        public double latitude() { return get("latitude", 0d); } public MsgPosition latitude(double value) { return set("latitude", value); }
        public double longitude() { return get("longitude", 0d); } public MsgPosition longitude(double value) { return set("longitude", value); }
        public String name() { return get("name", ""); } public MsgPosition name(String value) { return set("name", value); }
    }
    class MsgProperties extends Struct {
        public MsgProperties() { } public MsgProperties(Pointer p) { super(p); }
        public String isFinish() { return get("isFinish", ""); } public MsgProperties isFinish(String value) { return set("isFinish", value); }
        public String isRead() { return get("isRead", ""); } public MsgProperties isRead(String value) { return set("isRead", value); }
        public String isTask() { return get("isTask", ""); } public MsgProperties isTask(String value) { return set("isTask", value); }
        public String timeTask() { return get("timeTask", ""); } public MsgProperties timeTask(String value) { return set("timeTask", value); }
        public String timeZone() { return get("timeZone", ""); } public MsgProperties timeZone(String value) { return set("timeZone", value); }
    }
    class MsgRedPacket extends Msg {
        public MsgRedPacket() { } public MsgRedPacket(Pointer p) { super(p); }
        public String myHongBaoId() { return get("myHongBaoId", ""); } public MsgRedPacket myHongBaoId(String value) { return set("myHongBaoId", value); }
        public String typeSendHongBao() { return get("typeSendHongBao", ""); } public MsgRedPacket typeSendHongBao(String value) { return set("typeSendHongBao", value); }
    }
    class MsgRevoke extends Msg {
        public MsgRevoke() { } public MsgRevoke(Pointer p) { super(p); }
        public long revokeMsgId() { return get("revokeMsgId", 0L); } public MsgRevoke revokeMsgId(long value) { return set("revokeMsgId", value); }
    }
    class MsgSearchProperty extends Struct {
        public MsgSearchProperty() { } public MsgSearchProperty(Pointer p) { super(p); }
        public int count() { return get("count", 0); } public MsgSearchProperty count(int value) { return set("count", value); }
        public int end_time() { return get("end_time", 0); } public MsgSearchProperty end_time(int value) { return set("end_time", value); }
        public int msgtype() { return get("msgtype", 0); } public MsgSearchProperty msgtype(int value) { return set("msgtype", value); }
        public int start_time() { return get("start_time", 0); } public MsgSearchProperty start_time(int value) { return set("start_time", value); }
        public long targetid() { return get("targetid", 0L); } public MsgSearchProperty targetid(long value) { return set("targetid", value); }
    }
    class MsgSearchResult extends Struct {
        public MsgSearchResult() { } public MsgSearchResult(Pointer p) { super(p); }
        public InfoVector infos() { return get("infos", new InfoVector()); } public MsgSearchResult infos(InfoVector value) { return set("infos", value); }
        public long nextTargetId() { return get("nextTargetId", 0L); } public MsgSearchResult nextTargetId(long value) { return set("nextTargetId", value); }
        public static class info extends Struct {
            public info() { } public info(Pointer p) { super(p); }
            public SimpleSearchInfo simpleInfo() { return get("simpleInfo", new SimpleSearchInfo()); } public info simpleInfo(SimpleSearchInfo value) { return set("simpleInfo", value); }
            public int count() { return get("count", 0); } public info count(int value) { return set("count", value); }
            public long targetId() { return get("targetId", 0L); } public info targetId(long value) { return set("targetId", value); }
        }
    }
    class MsgTask extends Msg {
        public MsgTask() { } public MsgTask(Pointer p) { super(p); }
        public int fontSize() { return get("fontSize", 0); } public MsgTask fontSize(int value) { return set("fontSize", value); }
        public String isFinish() { return get("isFinish", ""); } public MsgTask isFinish(String value) { return set("isFinish", value); }
        public String isRead() { return get("isRead", ""); } public MsgTask isRead(String value) { return set("isRead", value); }
        public String isTask() { return get("isTask", ""); } public MsgTask isTask(String value) { return set("isTask", value); }
        public String timeTask() { return get("timeTask", ""); } public MsgTask timeTask(String value) { return set("timeTask", value); }
    }
    class MsgText extends Msg {
        public MsgText() { } public MsgText(Pointer p) { super(p); }
        public byte bwdType() { return get("bwdType", (byte) 0); } public MsgText bwdType(byte value) { return set("bwdType", value); }
        public StringVector bwds() { return get("bwds", new StringVector()); } public MsgText bwds(StringVector value) { return set("bwds", value); }
        public long delayTime() { return get("delayTime", 0L); } public MsgText delayTime(long value) { return set("delayTime", value); }
        public int fontSize() { return get("fontSize", 0); } public MsgText fontSize(int value) { return set("fontSize", value); }
        public boolean isDelay() { return get("isDelay", false); } public MsgText isDelay(boolean value) { return set("isDelay", value); }
        public boolean isRbtMsg() { return get("isRbtMsg", false); } public MsgText isRbtMsg(boolean value) { return set("isRbtMsg", value); }
        public boolean isReceipt() { return get("isReceipt", false); } public MsgText isReceipt(boolean value) { return set("isReceipt", value); }
        public boolean isReceiptAll() { return get("isReceiptAll", false); } public MsgText isReceiptAll(boolean value) { return set("isReceiptAll", value); }
    }
    class MsgTip extends Msg {
        public MsgTip() { } public MsgTip(Pointer p) { super(p); }
        public String fileInfo() { return get("fileInfo", ""); } public MsgTip fileInfo(String value) { return set("fileInfo", value); }
        public int operType() { return get("operType", 0); } public MsgTip operType(int value) { return set("operType", value); }
        public String operUser() { return get("operUser", ""); } public MsgTip operUser(String value) { return set("operUser", value); }
        public String tipTime() { return get("tipTime", ""); } public MsgTip tipTime(String value) { return set("tipTime", value); }
        // kept as msgBodyType, the name of the kind in a chat's last-message JSON (ChatMsgUtil.lastMsgBrief)
        public int tipType() { return get("msgBodyType", 0); } public MsgTip tipType(int value) { return set("msgBodyType", value); }
        public String userInfo() { return get("userInfo", ""); } public MsgTip userInfo(String value) { return set("userInfo", value); }
    }
    class MsgVedio extends Msg {
        public MsgVedio() { } public MsgVedio(Pointer p) { super(p); }
        public String channelID() { return get("channelID", ""); } public MsgVedio channelID(String value) { return set("channelID", value); }
        public String isSipChat() { return get("isSipChat", ""); } public MsgVedio isSipChat(String value) { return set("isSipChat", value); }
        public String key() { return get("key", ""); } public MsgVedio key(String value) { return set("key", value); }
        public String msgInfo() { return get("msgInfo", ""); } public MsgVedio msgInfo(String value) { return set("msgInfo", value); }
        public String msgModel() { return get("msgModel", ""); } public MsgVedio msgModel(String value) { return set("msgModel", value); }
        public String version() { return get("version", ""); } public MsgVedio version(String value) { return set("version", value); }
        public String videoType() { return get("videoType", ""); } public MsgVedio videoType(String value) { return set("videoType", value); }
        public String videostatus() { return get("videostatus", ""); } public MsgVedio videostatus(String value) { return set("videostatus", value); }
    }
    class MsgVoice extends Msg {
        public MsgVoice() { } public MsgVoice(Pointer p) { super(p); }
        public int extendMsgType() { return get("extendMsgType", 0); } public MsgVoice extendMsgType(int value) { return set("extendMsgType", value); }
        public String session() { return get("session", ""); } public MsgVoice session(String value) { return set("session", value); }
    }
    class MsgWeb extends Msg {
        public MsgWeb() { } public MsgWeb(Pointer p) { super(p); }
        public String desc() { return get("desc", ""); } public MsgWeb desc(String value) { return set("desc", value); }
        public String img() { return get("img", ""); } public MsgWeb img(String value) { return set("img", value); }
        public String title() { return get("title", ""); } public MsgWeb title(String value) { return set("title", value); }
        public String url() { return get("url", ""); } public MsgWeb url(String value) { return set("url", value); }
    }
    class OfflineMsg extends Struct {
        public OfflineMsg() { } public OfflineMsg(Pointer p) { super(p); }
        public int count() { return get("count", 0); } public OfflineMsg count(int value) { return set("count", value); }
        public Msg msg() { return get("msg", new Msg()); } public OfflineMsg msg(Msg value) { return set("msg", value); }
        public byte offline_type() { return get("offline_type", (byte) 0); } public OfflineMsg offline_type(byte value) { return set("offline_type", value); }
    }
    class OnlineState extends Struct {
        public OnlineState() { } public OnlineState(Pointer p) { super(p); }
        public long connectID() { return get("connectID", 0L); } public OnlineState connectID(long value) { return set("connectID", value); }
        public byte deviceType() { return get("deviceType", (byte) 0); } public OnlineState deviceType(byte value) { return set("deviceType", value); }
        public byte flag() { return get("flag", (byte) 0); } public OnlineState flag(byte value) { return set("flag", value); }
        public long userID() { return get("userID", 0L); } public OnlineState userID(long value) { return set("userID", value); }
    }
    class OrGroupinfo extends Struct {
        public OrGroupinfo() { } public OrGroupinfo(Pointer p) { super(p); }
        public long groupid() { return get("groupid", 0L); } public OrGroupinfo groupid(long value) { return set("groupid", value); }
        public String groupname() { return get("groupname", ""); } public OrGroupinfo groupname(String value) { return set("groupname", value); }
        public long orderid() { return get("orderid", 0L); } public OrGroupinfo orderid(long value) { return set("orderid", value); }
        public String orgname() { return get("orgname", ""); } public OrGroupinfo orgname(String value) { return set("orgname", value); }
    }
    class OrgAndUserSearchIn extends Struct {
        public OrgAndUserSearchIn() { } public OrgAndUserSearchIn(Pointer p) { super(p); }
        public String name() { return get("name", ""); } public OrgAndUserSearchIn name(String value) { return set("name", value); }
        public LongVector orgIDs() { return get("orgIDs", new LongVector()); } public OrgAndUserSearchIn orgIDs(LongVector value) { return set("orgIDs", value); }
        public int pageNum() { return get("pageNum", 0); } public OrgAndUserSearchIn pageNum(int value) { return set("pageNum", value); }
        public int pageSize() { return get("pageSize", 0); } public OrgAndUserSearchIn pageSize(int value) { return set("pageSize", value); }
        public byte type() { return get("type", (byte) 0); } public OrgAndUserSearchIn type(byte value) { return set("type", value); }
        public long userID() { return get("userID", 0L); } public OrgAndUserSearchIn userID(long value) { return set("userID", value); }
    }
    class OrgSearchUserInfo extends Struct {
        public OrgSearchUserInfo() { } public OrgSearchUserInfo(Pointer p) { super(p); }
        public String oPower() { return get("oPower", ""); } public OrgSearchUserInfo oPower(String value) { return set("oPower", value); }
        public EntpriseUserInfo uBean() { return get("uBean", new EntpriseUserInfo()); } public OrgSearchUserInfo uBean(EntpriseUserInfo value) { return set("uBean", value); }
    }
    class OrgUserinfo extends Struct {
        public OrgUserinfo() { } public OrgUserinfo(Pointer p) { super(p); }
        public String name() { return get("name", ""); } public OrgUserinfo name(String value) { return set("name", value); }
        public String orgname() { return get("orgname", ""); } public OrgUserinfo orgname(String value) { return set("orgname", value); }
        public String userHead() { return get("userHead", ""); } public OrgUserinfo userHead(String value) { return set("userHead", value); }
        public long userid() { return get("userid", 0L); } public OrgUserinfo userid(long value) { return set("userid", value); }
    }
    class OrganizationInfo extends Struct {
        public OrganizationInfo() { } public OrganizationInfo(Pointer p) { super(p); }
        public long areaID() { return get("areaID", 0L); } public OrganizationInfo areaID(long value) { return set("areaID", value); }
        public String areaName() { return get("areaName", ""); } public OrganizationInfo areaName(String value) { return set("areaName", value); }
        public long branchID() { return get("branchID", 0L); } public OrganizationInfo branchID(long value) { return set("branchID", value); }
        public long cityID() { return get("cityID", 0L); } public OrganizationInfo cityID(long value) { return set("cityID", value); }
        public String cityName() { return get("cityName", ""); } public OrganizationInfo cityName(String value) { return set("cityName", value); }
        public String departID() { return get("departID", ""); } public OrganizationInfo departID(String value) { return set("departID", value); }
        public byte departLevel() { return get("departLevel", (byte) 0); } public OrganizationInfo departLevel(byte value) { return set("departLevel", value); }
        public long enterpriseID() { return get("enterpriseID", 0L); } public OrganizationInfo enterpriseID(long value) { return set("enterpriseID", value); }
        public byte isHidden() { return get("isHidden", (byte) 0); } public OrganizationInfo isHidden(byte value) { return set("isHidden", value); }
        public byte leaf() { return get("leaf", (byte) 0); } public OrganizationInfo leaf(byte value) { return set("leaf", value); }
        public long orderNum() { return get("orderNum", 0L); } public OrganizationInfo orderNum(long value) { return set("orderNum", value); }
        public String orgCode() { return get("orgCode", ""); } public OrganizationInfo orgCode(String value) { return set("orgCode", value); }
        public long orgID() { return get("orgID", 0L); } public OrganizationInfo orgID(long value) { return set("orgID", value); }
        public String orgName() { return get("orgName", ""); } public OrganizationInfo orgName(String value) { return set("orgName", value); }
        public String orgNamePinyin() { return get("orgNamePinyin", ""); } public OrganizationInfo orgNamePinyin(String value) { return set("orgNamePinyin", value); }
        public long parentOrgID() { return get("parentOrgID", 0L); } public OrganizationInfo parentOrgID(long value) { return set("parentOrgID", value); }
        public long provinceID() { return get("provinceID", 0L); } public OrganizationInfo provinceID(long value) { return set("provinceID", value); }
        public String provinceName() { return get("provinceName", ""); } public OrganizationInfo provinceName(String value) { return set("provinceName", value); }
        public String remark() { return get("remark", ""); } public OrganizationInfo remark(String value) { return set("remark", value); }
        public long subOrgNum() { return get("subOrgNum", 0L); } public OrganizationInfo subOrgNum(long value) { return set("subOrgNum", value); }
        public long subUserNum() { return get("subUserNum", 0L); } public OrganizationInfo subUserNum(long value) { return set("subUserNum", value); }
    }
    class PageQueryEmoticon extends Struct {
        public PageQueryEmoticon() { } public PageQueryEmoticon(Pointer p) { super(p); }
        public EmoticonPackageVector emotItem() { return get("emotItem", new EmoticonPackageVector()); } public PageQueryEmoticon emotItem(EmoticonPackageVector value) { return set("emotItem", value); }
        public int pageNum() { return get("pageNum", 0); } public PageQueryEmoticon pageNum(int value) { return set("pageNum", value); }
        public int pageSize() { return get("pageSize", 0); } public PageQueryEmoticon pageSize(int value) { return set("pageSize", value); }
        public int totalItems() { return get("totalItems", 0); } public PageQueryEmoticon totalItems(int value) { return set("totalItems", value); }
        public int totalPage() { return get("totalPage", 0); } public PageQueryEmoticon totalPage(int value) { return set("totalPage", value); }
    }
    class PersonalData extends Struct {
        public PersonalData() { } public PersonalData(Pointer p) { super(p); }
        public int type() { return get("type", 0); } public PersonalData type(int value) { return set("type", value); }
        public int val() { return get("val", 0); } public PersonalData val(int value) { return set("val", value); }
    }
    class PhoneBookContact extends Struct {
        public PhoneBookContact() { } public PhoneBookContact(Pointer p) { super(p); }
        public String area() { return get("area", ""); } public PhoneBookContact area(String value) { return set("area", value); }
        public String contactNum() { return get("contactNum", ""); } public PhoneBookContact contactNum(String value) { return set("contactNum", value); }
        public String name() { return get("name", ""); } public PhoneBookContact name(String value) { return set("name", value); }
        public byte source() { return get("source", (byte) 0); } public PhoneBookContact source(byte value) { return set("source", value); }
    }
    class PreLogincfg extends Struct {
        public PreLogincfg() { } public PreLogincfg(Pointer p) { super(p); }
        public String json() { return get("json", ""); } public PreLogincfg json(String value) { return set("json", value); }
    }
    class QueryMarketApplication extends Struct {
        public QueryMarketApplication() { } public QueryMarketApplication(Pointer p) { super(p); }
        public String appName() { return get("appName", ""); } public QueryMarketApplication appName(String value) { return set("appName", value); }
        public byte deviceType() { return get("deviceType", (byte) 0); } public QueryMarketApplication deviceType(byte value) { return set("deviceType", value); }
        public int pageNum() { return get("pageNum", 0); } public QueryMarketApplication pageNum(int value) { return set("pageNum", value); }
        public int pageSize() { return get("pageSize", 0); } public QueryMarketApplication pageSize(int value) { return set("pageSize", value); }
        public long userID() { return get("userID", 0L); } public QueryMarketApplication userID(long value) { return set("userID", value); }
    }
    class RecommendContact extends Struct {
        public RecommendContact() { } public RecommendContact(Pointer p) { super(p); }
        public User contact() { return get("contact", new User()); } public RecommendContact contact(User value) { return set("contact", value); }
        public byte isBuddy() { return get("isBuddy", (byte) 0); } public RecommendContact isBuddy(byte value) { return set("isBuddy", value); }
        public PhoneBookContact pbContact() { return get("pbContact", new PhoneBookContact()); } public RecommendContact pbContact(PhoneBookContact value) { return set("pbContact", value); }
        public User recommend() { return get("recommend", new User()); } public RecommendContact recommend(User value) { return set("recommend", value); }
    }
    class SearchResult extends Struct {
        public SearchResult() { } public SearchResult(Pointer p) { super(p); }
        public TinyGroupVector groups() { return get("groups", new TinyGroupVector()); } public SearchResult groups(TinyGroupVector value) { return set("groups", value); }
        public StrVectorMap mporgUser() { return get("mporgUser", new StrVectorMap()); } public SearchResult mporgUser(StrVectorMap value) { return set("mporgUser", value); }
        public UserVector users() { return get("users", new UserVector()); } public SearchResult users(UserVector value) { return set("users", value); }
        public EntAppinfoVector vtEntApp() { return get("vtEntApp", new EntAppinfoVector()); } public SearchResult vtEntApp(EntAppinfoVector value) { return set("vtEntApp", value); }
        public OrGroupinfoVector vtOrgroup() { return get("vtOrgroup", new OrGroupinfoVector()); } public SearchResult vtOrgroup(OrGroupinfoVector value) { return set("vtOrgroup", value); }
        public EntInfoVector vtent() { return get("vtent", new EntInfoVector()); } public SearchResult vtent(EntInfoVector value) { return set("vtent", value); }
    }
    class SimpleSearchInfo extends Struct {
        public SimpleSearchInfo() { } public SimpleSearchInfo(Pointer p) { super(p); }
        public String avatar() { return get("avatar", ""); } public SimpleSearchInfo avatar(String value) { return set("avatar", value); }
        public String avatarUrl() { return get("avatarUrl", ""); } public SimpleSearchInfo avatarUrl(String value) { return set("avatarUrl", value); }
        public byte flag() { return get("flag", (byte) 0); } public SimpleSearchInfo flag(byte value) { return set("flag", value); }
        public String name() { return get("name", ""); } public SimpleSearchInfo name(String value) { return set("name", value); }
    }
    class SmallMarketAppInfo extends Struct {
        public SmallMarketAppInfo() { } public SmallMarketAppInfo(Pointer p) { super(p); }
        public String activityName() { return get("activityName", ""); } public SmallMarketAppInfo activityName(String value) { return set("activityName", value); }
        public String adminUrl() { return get("adminUrl", ""); } public SmallMarketAppInfo adminUrl(String value) { return set("adminUrl", value); }
        public String appFunctintroduce() { return get("appFunctintroduce", ""); } public SmallMarketAppInfo appFunctintroduce(String value) { return set("appFunctintroduce", value); }
        public long appID() { return get("appID", 0L); } public SmallMarketAppInfo appID(long value) { return set("appID", value); }
        public String appIcon() { return get("appIcon", ""); } public SmallMarketAppInfo appIcon(String value) { return set("appIcon", value); }
        public String appName() { return get("appName", ""); } public SmallMarketAppInfo appName(String value) { return set("appName", value); }
        public String appSign() { return get("appSign", ""); } public SmallMarketAppInfo appSign(String value) { return set("appSign", value); }
        public byte appType() { return get("appType", (byte) 0); } public SmallMarketAppInfo appType(byte value) { return set("appType", value); }
        public long appTypeID() { return get("appTypeID", 0L); } public SmallMarketAppInfo appTypeID(long value) { return set("appTypeID", value); }
        public String appTypeName() { return get("appTypeName", ""); } public SmallMarketAppInfo appTypeName(String value) { return set("appTypeName", value); }
        public byte defaultInstall() { return get("defaultInstall", (byte) 0); } public SmallMarketAppInfo defaultInstall(byte value) { return set("defaultInstall", value); }
        public String downloadUrl() { return get("downloadUrl", ""); } public SmallMarketAppInfo downloadUrl(String value) { return set("downloadUrl", value); }
        public long entID() { return get("entID", 0L); } public SmallMarketAppInfo entID(long value) { return set("entID", value); }
        public String extend() { return get("extend", ""); } public SmallMarketAppInfo extend(String value) { return set("extend", value); }
        public String mainUrl() { return get("mainUrl", ""); } public SmallMarketAppInfo mainUrl(String value) { return set("mainUrl", value); }
        public String myUrl() { return get("myUrl", ""); } public SmallMarketAppInfo myUrl(String value) { return set("myUrl", value); }
        public long ownerId() { return get("ownerId", 0L); } public SmallMarketAppInfo ownerId(long value) { return set("ownerId", value); }
        public String packageName() { return get("packageName", ""); } public SmallMarketAppInfo packageName(String value) { return set("packageName", value); }
        public String quickUrl() { return get("quickUrl", ""); } public SmallMarketAppInfo quickUrl(String value) { return set("quickUrl", value); }
        public byte showInMy() { return get("showInMy", (byte) 0); } public SmallMarketAppInfo showInMy(byte value) { return set("showInMy", value); }
        public byte sourceType() { return get("sourceType", (byte) 0); } public SmallMarketAppInfo sourceType(byte value) { return set("sourceType", value); }
        public byte status() { return get("status", (byte) 0); } public SmallMarketAppInfo status(byte value) { return set("status", value); }
        public queryVector tags() { return get("tags", new queryVector()); } public SmallMarketAppInfo tags(queryVector value) { return set("tags", value); }
        public String urlScheme() { return get("urlScheme", ""); } public SmallMarketAppInfo urlScheme(String value) { return set("urlScheme", value); }
        public String version() { return get("version", ""); } public SmallMarketAppInfo version(String value) { return set("version", value); }
        public long vestAppID() { return get("vestAppID", 0L); } public SmallMarketAppInfo vestAppID(long value) { return set("vestAppID", value); }
    }
    class SmallMarketAppPage extends Struct {
        public SmallMarketAppPage() { } public SmallMarketAppPage(Pointer p) { super(p); }
        public SmallMarketAppInfoVector appInfoList() { return get("appInfoList", new SmallMarketAppInfoVector()); } public SmallMarketAppPage appInfoList(SmallMarketAppInfoVector value) { return set("appInfoList", value); }
        public int count() { return get("count", 0); } public SmallMarketAppPage count(int value) { return set("count", value); }
        public int pageNum() { return get("pageNum", 0); } public SmallMarketAppPage pageNum(int value) { return set("pageNum", value); }
        public int pageSize() { return get("pageSize", 0); } public SmallMarketAppPage pageSize(int value) { return set("pageSize", value); }
        public int totalPage() { return get("totalPage", 0); } public SmallMarketAppPage totalPage(int value) { return set("totalPage", value); }
    }
    class SubServerInfo extends Struct {
        public SubServerInfo() { } public SubServerInfo(Pointer p) { super(p); }
        public String account() { return get("account", ""); } public SubServerInfo account(String value) { return set("account", value); }
        public String addr() { return get("addr", ""); } public SubServerInfo addr(String value) { return set("addr", value); }
        public String avatar() { return get("avatar", ""); } public SubServerInfo avatar(String value) { return set("avatar", value); }
        public String name() { return get("name", ""); } public SubServerInfo name(String value) { return set("name", value); }
        public String remark() { return get("remark", ""); } public SubServerInfo remark(String value) { return set("remark", value); }
        public byte type() { return get("type", (byte) 0); } public SubServerInfo type(byte value) { return set("type", value); }
        public long userId() { return get("userId", 0L); } public SubServerInfo userId(long value) { return set("userId", value); }
    }
    class SysMsg extends Struct {
        public SysMsg() { } public SysMsg(Pointer p) { super(p); }
        public String avatar() { return get("avatar", ""); } public SysMsg avatar(String value) { return set("avatar", value); }
        public long groupId() { return get("groupId", 0L); } public SysMsg groupId(long value) { return set("groupId", value); }
        public String groupName() { return get("groupName", ""); } public SysMsg groupName(String value) { return set("groupName", value); }
        public String info() { return get("info", ""); } public SysMsg info(String value) { return set("info", value); }
        public int isRead() { return get("isRead", 0); } public SysMsg isRead(int value) { return set("isRead", value); }
        public int isResponse() { return get("isResponse", 0); } public SysMsg isResponse(int value) { return set("isResponse", value); }
        public long msgId() { return get("msgId", 0L); } public SysMsg msgId(long value) { return set("msgId", value); }
        public int msgType() { return get("msgType", 0); } public SysMsg msgType(int value) { return set("msgType", value); }
        public int operType() { return get("operType", 0); } public SysMsg operType(int value) { return set("operType", value); }
        public int subType() { return get("subType", 0); } public SysMsg subType(int value) { return set("subType", value); }
        public long time() { return get("time", 0L); } public SysMsg time(long value) { return set("time", value); }
        public long userId() { return get("userId", 0L); } public SysMsg userId(long value) { return set("userId", value); }
        public String userName() { return get("userName", ""); } public SysMsg userName(String value) { return set("userName", value); }
    }
    class Task extends Struct {
        public Task() { } public Task(Pointer p) { super(p); }
        public int badwordType() { return get("badwordType", 0); } public Task badwordType(int value) { return set("badwordType", value); }
        public String body() { return get("body", ""); } public Task body(String value) { return set("body", value); }
        public long fromeUserID() { return get("fromeUserID", 0L); } public Task fromeUserID(long value) { return set("fromeUserID", value); }
        public long msgID() { return get("msgID", 0L); } public Task msgID(long value) { return set("msgID", value); }
        public MsgProperties msgProperties() { return get("msgProperties", new MsgProperties()); } public Task msgProperties(MsgProperties value) { return set("msgProperties", value); }
        public String relatedUsers() { return get("relatedUsers", ""); } public Task relatedUsers(String value) { return set("relatedUsers", value); }
        public long sendTime() { return get("sendTime", 0L); } public Task sendTime(long value) { return set("sendTime", value); }
        public long targetID() { return get("targetID", 0L); } public Task targetID(long value) { return set("targetID", value); }
        public byte top() { return get("top", (byte) 0); } public Task top(byte value) { return set("top", value); }
        public StringVector vt_badword() { return get("vt_badword", new StringVector()); } public Task vt_badword(StringVector value) { return set("vt_badword", value); }
        public LongVector vt_relatedUsers() { return get("vt_relatedUsers", new LongVector()); } public Task vt_relatedUsers(LongVector value) { return set("vt_relatedUsers", value); }
    }
    class TeamMemberInfo extends Struct {
        public TeamMemberInfo() { } public TeamMemberInfo(Pointer p) { super(p); }
        public long createTime() { return get("createTime", 0L); } public TeamMemberInfo createTime(long value) { return set("createTime", value); }
        public long fileId() { return get("fileId", 0L); } public TeamMemberInfo fileId(long value) { return set("fileId", value); }
        public String headImg() { return get("headImg", ""); } public TeamMemberInfo headImg(String value) { return set("headImg", value); }
        public long roleId() { return get("roleId", 0L); } public TeamMemberInfo roleId(long value) { return set("roleId", value); }
        public String roleName() { return get("roleName", ""); } public TeamMemberInfo roleName(String value) { return set("roleName", value); }
        public long updateTime() { return get("updateTime", 0L); } public TeamMemberInfo updateTime(long value) { return set("updateTime", value); }
        public long userId() { return get("userId", 0L); } public TeamMemberInfo userId(long value) { return set("userId", value); }
        public String userName() { return get("userName", ""); } public TeamMemberInfo userName(String value) { return set("userName", value); }
    }
    class TinyGroup extends Struct {
        public TinyGroup() { } public TinyGroup(Pointer p) { super(p); }
        public OptionalString avatar() { return get("avatar", new OptionalString()); } public TinyGroup avatar(OptionalString value) { return set("avatar", value); }
        public OptionalString avatarUrl() { return get("avatarUrl", new OptionalString()); } public TinyGroup avatarUrl(OptionalString value) { return set("avatarUrl", value); }
        public OptionalBool cantExit() { return get("cantExit", new OptionalBool()); } public TinyGroup cantExit(OptionalBool value) { return set("cantExit", value); }
        public OptionalLong createrId() { return get("createrId", new OptionalLong()); } public TinyGroup createrId(OptionalLong value) { return set("createrId", value); }
        public OptionalLong groupId() { return get("groupId", new OptionalLong()); } public TinyGroup groupId(OptionalLong value) { return set("groupId", value); }
        public OptionalString groupName() { return get("groupName", new OptionalString()); } public TinyGroup groupName(OptionalString value) { return set("groupName", value); }
        public OptionalString groupType() { return get("groupType", new OptionalString()); } public TinyGroup groupType(OptionalString value) { return set("groupType", value); }
        public OptionalBool isHidden() { return get("isHidden", new OptionalBool()); } public TinyGroup isHidden(OptionalBool value) { return set("isHidden", value); }
        public OptionalBool isTop() { return get("isTop", new OptionalBool()); } public TinyGroup isTop(OptionalBool value) { return set("isTop", value); }
        public OptionalBool isVSign() { return get("isVSign", new OptionalBool()); } public TinyGroup isVSign(OptionalBool value) { return set("isVSign", value); }
        public OptionalInt level() { return get("level", new OptionalInt()); } public TinyGroup level(OptionalInt value) { return set("level", value); }
        public OptionalString pinyin() { return get("pinyin", new OptionalString()); } public TinyGroup pinyin(OptionalString value) { return set("pinyin", value); }
        public OptionalString server() { return get("server", new OptionalString()); } public TinyGroup server(OptionalString value) { return set("server", value); }
    }
    class UpgradeInfo extends Struct {
        public UpgradeInfo() { } public UpgradeInfo(Pointer p) { super(p); }
        public String clientInfo() { return get("clientInfo", ""); } public UpgradeInfo clientInfo(String value) { return set("clientInfo", value); }
        public String desc() { return get("desc", ""); } public UpgradeInfo desc(String value) { return set("desc", value); }
        public byte gradeType() { return get("gradeType", (byte) 0); } public UpgradeInfo gradeType(byte value) { return set("gradeType", value); }
        public boolean hasCode() { return get("hasCode", false); } public UpgradeInfo hasCode(boolean value) { return set("hasCode", value); }
        public stupdateInfoVector upAddr() { return get("upAddr", new stupdateInfoVector()); } public UpgradeInfo upAddr(stupdateInfoVector value) { return set("upAddr", value); }
        public String updateAddr() { return get("updateAddr", ""); } public UpgradeInfo updateAddr(String value) { return set("updateAddr", value); }
        public String version() { return get("version", ""); } public UpgradeInfo version(String value) { return set("version", value); }
    }
    class UploadFileProperty extends Struct {
        public UploadFileProperty() { } public UploadFileProperty(Pointer p) { super(p); }
        public String encryptKey() { return get("encryptKey", ""); } public UploadFileProperty encryptKey(String value) { return set("encryptKey", value); }
        public byte isJS() { return get("isJS", (byte) 0); } public UploadFileProperty isJS(byte value) { return set("isJS", value); }
        public byte isP2p() { return get("isP2p", (byte) 0); } public UploadFileProperty isP2p(byte value) { return set("isP2p", value); }
        public boolean isResume() { return get("isResume", false); } public UploadFileProperty isResume(boolean value) { return set("isResume", value); }
        public String localPath() { return get("localPath", ""); } public UploadFileProperty localPath(String value) { return set("localPath", value); }
        public long localid() { return get("localid", 0L); } public UploadFileProperty localid(long value) { return set("localid", value); }
        public String msg() { return get("msg", ""); } public UploadFileProperty msg(String value) { return set("msg", value); }
        public byte noStore() { return get("noStore", (byte) 0); } public UploadFileProperty noStore(byte value) { return set("noStore", value); }
        public long targetid() { return get("targetid", 0L); } public UploadFileProperty targetid(long value) { return set("targetid", value); }
        public int type() { return get("type", 0); } public UploadFileProperty type(int value) { return set("type", value); }
    }
    class UploadShareImageProperty extends Struct {
        public UploadShareImageProperty() { } public UploadShareImageProperty(Pointer p) { super(p); }
        public String encryptkey() { return get("encryptkey", ""); } public UploadShareImageProperty encryptkey(String value) { return set("encryptkey", value); }
        public String srcImg() { return get("srcImg", ""); } public UploadShareImageProperty srcImg(String value) { return set("srcImg", value); }
        public String thumbImg() { return get("thumbImg", ""); } public UploadShareImageProperty thumbImg(String value) { return set("thumbImg", value); }
    }
    class User extends Struct {
        public User() { } public User(Pointer p) { super(p); }
        public OptionalString _extends() { return get("_extends", new OptionalString()); } public User _extends(OptionalString value) { return set("_extends", value); }
        public OptionalString avatar() { return get("avatar", new OptionalString()); } public User avatar(OptionalString value) { return set("avatar", value); }
        public OptionalString avatarUrl() { return get("avatarUrl", new OptionalString()); } public User avatarUrl(OptionalString value) { return set("avatarUrl", value); }
        public OptionalString entExtends() { return get("entExtends", new OptionalString()); } public User entExtends(OptionalString value) { return set("entExtends", value); }
        public OptionalInt gender() { return get("gender", new OptionalInt()); } public User gender(OptionalInt value) { return set("gender", value); }
        public OptionalLong id() { return get("id", new OptionalLong()); } public User id(OptionalLong value) { return set("id", value); }
        public OptionalString name() { return get("name", new OptionalString()); } public User name(OptionalString value) { return set("name", value); }
        public OptionalString thumbAvatar() { return get("thumbAvatar", new OptionalString()); } public User thumbAvatar(OptionalString value) { return set("thumbAvatar", value); }
        public OptionalString thumbAvatarUrl() { return get("thumbAvatarUrl", new OptionalString()); } public User thumbAvatarUrl(OptionalString value) { return set("thumbAvatarUrl", value); }
        public OptionalInt timeZone() { return get("timeZone", new OptionalInt()); } public User timeZone(OptionalInt value) { return set("timeZone", value); }
    }
    class UserContact extends Struct {
        public UserContact() { } public UserContact(Pointer p) { super(p); }
        public String name() { return get("name", ""); } public UserContact name(String value) { return set("name", value); }
        public byte status() { return get("status", (byte) 0); } public UserContact status(byte value) { return set("status", value); }
        public byte type() { return get("type", (byte) 0); } public UserContact type(byte value) { return set("type", value); }
    }
    class UserSetting extends Struct {
        public UserSetting() { } public UserSetting(Pointer p) { super(p); }
        public byte ismultiservfrdtip() { return get("ismultiservfrdtip", (byte) 0); } public UserSetting ismultiservfrdtip(byte value) { return set("ismultiservfrdtip", value); }
        public byte ismultiservmsgtip() { return get("ismultiservmsgtip", (byte) 0); } public UserSetting ismultiservmsgtip(byte value) { return set("ismultiservmsgtip", value); }
        public byte ismultiservpersontip() { return get("ismultiservpersontip", (byte) 0); } public UserSetting ismultiservpersontip(byte value) { return set("ismultiservpersontip", value); }
        public byte isnewmsgtip() { return get("isnewmsgtip", (byte) 0); } public UserSetting isnewmsgtip(byte value) { return set("isnewmsgtip", value); }
        public byte isonline() { return get("isonline", (byte) 0); } public UserSetting isonline(byte value) { return set("isonline", value); }
        public byte issearchbybean() { return get("issearchbybean", (byte) 0); } public UserSetting issearchbybean(byte value) { return set("issearchbybean", value); }
        public byte issearchbymail() { return get("issearchbymail", (byte) 0); } public UserSetting issearchbymail(byte value) { return set("issearchbymail", value); }
        public byte issearchbynewfriend() { return get("issearchbynewfriend", (byte) 0); } public UserSetting issearchbynewfriend(byte value) { return set("issearchbynewfriend", value); }
        public byte issearchbyphone() { return get("issearchbyphone", (byte) 0); } public UserSetting issearchbyphone(byte value) { return set("issearchbyphone", value); }
        public byte isshareupdate() { return get("isshareupdate", (byte) 0); } public UserSetting isshareupdate(byte value) { return set("isshareupdate", value); }
    }
    class YMD extends Struct {
        public YMD() { } public YMD(Pointer p) { super(p); }
        public byte day() { return get("day", (byte) 0); } public YMD day(byte value) { return set("day", value); }
        public byte month() { return get("month", (byte) 0); } public YMD month(byte value) { return set("month", value); }
        public int year() { return get("year", 0); } public YMD year(int value) { return set("year", value); }
    }
    class channelEvent extends Struct {
        public channelEvent() { } public channelEvent(Pointer p) { super(p); }
        public long channelId() { return get("channelId", 0L); } public channelEvent channelId(long value) { return set("channelId", value); }
        public String fileName() { return get("fileName", ""); } public channelEvent fileName(String value) { return set("fileName", value); }
        public LongVector members() { return get("members", new LongVector()); } public channelEvent members(LongVector value) { return set("members", value); }
        public String sdp() { return get("sdp", ""); } public channelEvent sdp(String value) { return set("sdp", value); }
        public byte type() { return get("type", (byte) 0); } public channelEvent type(byte value) { return set("type", value); }
        public long userId() { return get("userId", 0L); } public channelEvent userId(long value) { return set("userId", value); }
        public byte version() { return get("version", (byte) 0); } public channelEvent version(byte value) { return set("version", value); }
        public byte videoType() { return get("videoType", (byte) 0); } public channelEvent videoType(byte value) { return set("videoType", value); }
    }
    class channelRequest extends Struct {
        public channelRequest() { } public channelRequest(Pointer p) { super(p); }
        public String firstSdp() { return get("firstSdp", ""); } public channelRequest firstSdp(String value) { return set("firstSdp", value); }
        public int operType() { return get("operType", 0); } public channelRequest operType(int value) { return set("operType", value); }
        public boolean reject() { return get("reject", false); } public channelRequest reject(boolean value) { return set("reject", value); }
        public long targetId() { return get("targetId", 0L); } public channelRequest targetId(long value) { return set("targetId", value); }
        public byte videoType() { return get("videoType", (byte) 0); } public channelRequest videoType(byte value) { return set("videoType", value); }
    }
    class downloadFileInfo extends Struct {
        public downloadFileInfo() { } public downloadFileInfo(Pointer p) { super(p); }
        public byte fileType() { return get("fileType", (byte) 0); } public downloadFileInfo fileType(byte value) { return set("fileType", value); }
        public boolean finished() { return get("finished", false); } public downloadFileInfo finished(boolean value) { return set("finished", value); }
        public String localPath() { return get("localPath", ""); } public downloadFileInfo localPath(String value) { return set("localPath", value); }
        public String remotePath() { return get("remotePath", ""); } public downloadFileInfo remotePath(String value) { return set("remotePath", value); }
        public long size() { return get("size", 0L); } public downloadFileInfo size(long value) { return set("size", value); }
    }
    class entpriseInfo extends Struct {
        public entpriseInfo() { } public entpriseInfo(Pointer p) { super(p); }
        public String _address() { return get("_address", ""); } public entpriseInfo _address(String value) { return set("_address", value); }
        public long areaID() { return get("areaID", 0L); } public entpriseInfo areaID(long value) { return set("areaID", value); }
        public long cityID() { return get("cityID", 0L); } public entpriseInfo cityID(long value) { return set("cityID", value); }
        public String creationDate() { return get("creationDate", ""); } public entpriseInfo creationDate(String value) { return set("creationDate", value); }
        public String email() { return get("email", ""); } public entpriseInfo email(String value) { return set("email", value); }
        public long enterpriseID() { return get("enterpriseID", 0L); } public entpriseInfo enterpriseID(long value) { return set("enterpriseID", value); }
        public String fax() { return get("fax", ""); } public entpriseInfo fax(String value) { return set("fax", value); }
        public String fullName() { return get("fullName", ""); } public entpriseInfo fullName(String value) { return set("fullName", value); }
        public String homepage() { return get("homepage", ""); } public entpriseInfo homepage(String value) { return set("homepage", value); }
        public String introduction() { return get("introduction", ""); } public entpriseInfo introduction(String value) { return set("introduction", value); }
        public String keyWords() { return get("keyWords", ""); } public entpriseInfo keyWords(String value) { return set("keyWords", value); }
        public String logUrl() { return get("logUrl", ""); } public entpriseInfo logUrl(String value) { return set("logUrl", value); }
        public String phone() { return get("phone", ""); } public entpriseInfo phone(String value) { return set("phone", value); }
        public String postcode() { return get("postcode", ""); } public entpriseInfo postcode(String value) { return set("postcode", value); }
        public long provinceID() { return get("provinceID", 0L); } public entpriseInfo provinceID(long value) { return set("provinceID", value); }
        public String sector() { return get("sector", ""); } public entpriseInfo sector(String value) { return set("sector", value); }
        public String sectorDetail() { return get("sectorDetail", ""); } public entpriseInfo sectorDetail(String value) { return set("sectorDetail", value); }
        public String shortName() { return get("shortName", ""); } public entpriseInfo shortName(String value) { return set("shortName", value); }
        public byte status() { return get("status", (byte) 0); } public entpriseInfo status(byte value) { return set("status", value); }
        public byte type() { return get("type", (byte) 0); } public entpriseInfo type(byte value) { return set("type", value); }
        public String updatedDate() { return get("updatedDate", ""); } public entpriseInfo updatedDate(String value) { return set("updatedDate", value); }
    }
    class getConfer extends Struct {
        public getConfer() { } public getConfer(Pointer p) { super(p); }
        public p2pServerInfo info() { return get("info", new p2pServerInfo()); } public getConfer info(p2pServerInfo value) { return set("info", value); }
        public String m_strTheme() { return get("m_strTheme", ""); } public getConfer m_strTheme(String value) { return set("m_strTheme", value); }
        public LongVector m_vtMembers() { return get("m_vtMembers", new LongVector()); } public getConfer m_vtMembers(LongVector value) { return set("m_vtMembers", value); }
    }
    class getReqAtMsg extends Struct {
        public getReqAtMsg() { } public getReqAtMsg(Pointer p) { super(p); }
        public byte atType() { return get("atType", (byte) 0); } public getReqAtMsg atType(byte value) { return set("atType", value); }
        public long beginTime() { return get("beginTime", 0L); } public getReqAtMsg beginTime(long value) { return set("beginTime", value); }
        public long endTime() { return get("endTime", 0L); } public getReqAtMsg endTime(long value) { return set("endTime", value); }
        public long groupID() { return get("groupID", 0L); } public getReqAtMsg groupID(long value) { return set("groupID", value); }
        public int maxCount() { return get("maxCount", 0); } public getReqAtMsg maxCount(int value) { return set("maxCount", value); }
    }
    class joinChl extends Struct {
        public joinChl() { } public joinChl(Pointer p) { super(p); }
        public String channelId() { return get("channelId", ""); } public joinChl channelId(String value) { return set("channelId", value); }
        public String addition() { return get("addition", ""); } public joinChl addition(String value) { return set("addition", value); }
    }
    class localPhoneBook extends Struct {
        public localPhoneBook() { } public localPhoneBook(Pointer p) { super(p); }
        public byte flag() { return get("flag", (byte) 0); } public localPhoneBook flag(byte value) { return set("flag", value); }
        public String phone() { return get("phone", ""); } public localPhoneBook phone(String value) { return set("phone", value); }
        public String phoneName() { return get("phoneName", ""); } public localPhoneBook phoneName(String value) { return set("phoneName", value); }
        public String userHead() { return get("userHead", ""); } public localPhoneBook userHead(String value) { return set("userHead", value); }
        public long userId() { return get("userId", 0L); } public localPhoneBook userId(long value) { return set("userId", value); }
        public String userName() { return get("userName", ""); } public localPhoneBook userName(String value) { return set("userName", value); }
    }
    class oauthReq extends Struct {
        public oauthReq() { } public oauthReq(Pointer p) { super(p); }
        public OptionalString account() { return get("account", new OptionalString()); } public oauthReq account(OptionalString value) { return set("account", value); }
        public byte accountType() { return get("accountType", (byte) 0); } public oauthReq accountType(byte value) { return set("accountType", value); }
        public String appID() { return get("appID", ""); } public oauthReq appID(String value) { return set("appID", value); }
        public OptionalString password() { return get("password", new OptionalString()); } public oauthReq password(OptionalString value) { return set("password", value); }
        public long userID() { return get("userID", 0L); } public oauthReq userID(long value) { return set("userID", value); }
    }
    class p2pServerInfo extends Struct {
        public p2pServerInfo() { } public p2pServerInfo(Pointer p) { super(p); }
        public String account() { return get("account", ""); } public p2pServerInfo account(String value) { return set("account", value); }
        public String password() { return get("password", ""); } public p2pServerInfo password(String value) { return set("password", value); }
        public String stunAddr() { return get("stunAddr", ""); } public p2pServerInfo stunAddr(String value) { return set("stunAddr", value); }
        public String stunPort() { return get("stunPort", ""); } public p2pServerInfo stunPort(String value) { return set("stunPort", value); }
        public String turnAddr() { return get("turnAddr", ""); } public p2pServerInfo turnAddr(String value) { return set("turnAddr", value); }
        public String turnPort() { return get("turnPort", ""); } public p2pServerInfo turnPort(String value) { return set("turnPort", value); }
    }
    class p2pUser extends Struct {
        public p2pUser() { } public p2pUser(Pointer p) { super(p); }
        public byte flag() { return get("flag", (byte) 0); } public p2pUser flag(byte value) { return set("flag", value); }
        public long userid() { return get("userid", 0L); } public p2pUser userid(long value) { return set("userid", value); }
    }
    class qVerifyCodes extends Struct {
        public qVerifyCodes() { } public qVerifyCodes(Pointer p) { super(p); }
        public OptionalByte type() { return get("type", new OptionalByte()); } public qVerifyCodes type(OptionalByte value) { return set("type", value); }
        public LongVector userIDs() { return get("userIDs", new LongVector()); } public qVerifyCodes userIDs(LongVector value) { return set("userIDs", value); }
    }
    class queryTag extends Struct {
        public queryTag() { } public queryTag(Pointer p) { super(p); }
        public String key() { return get("key", ""); } public queryTag key(String value) { return set("key", value); }
        public String value() { return get("value", ""); } public queryTag value(String value) { return set("value", value); }
    }
    class rejectOrAccept extends Struct {
        public rejectOrAccept() { } public rejectOrAccept(Pointer p) { super(p); }
        public long channelId() { return get("channelId", 0L); } public rejectOrAccept channelId(long value) { return set("channelId", value); }
        public String sdps() { return get("sdps", ""); } public rejectOrAccept sdps(String value) { return set("sdps", value); }
        public long targetId() { return get("targetId", 0L); } public rejectOrAccept targetId(long value) { return set("targetId", value); }
        public byte type() { return get("type", (byte) 0); } public rejectOrAccept type(byte value) { return set("type", value); }
        public byte videoType() { return get("videoType", (byte) 0); } public rejectOrAccept videoType(byte value) { return set("videoType", value); }
    }
    class reqEntAppInfo extends Struct {
        public reqEntAppInfo() { } public reqEntAppInfo(Pointer p) { super(p); }
        public int pageNum() { return get("pageNum", 0); } public reqEntAppInfo pageNum(int value) { return set("pageNum", value); }
        public int pageSize() { return get("pageSize", 0); } public reqEntAppInfo pageSize(int value) { return set("pageSize", value); }
        public byte type() { return get("type", (byte) 0); } public reqEntAppInfo type(byte value) { return set("type", value); }
    }
    class room extends Struct {
        public room() { } public room(Pointer p) { super(p); }
        public String portraitURL() { return get("portraitURL", ""); } public room portraitURL(String value) { return set("portraitURL", value); }
        public long roomID() { return get("roomID", 0L); } public room roomID(long value) { return set("roomID", value); }
        public String roomMember() { return get("roomMember", ""); } public room roomMember(String value) { return set("roomMember", value); }
        public String roomName() { return get("roomName", ""); } public room roomName(String value) { return set("roomName", value); }
        public boolean top() { return get("top", false); } public room top(boolean value) { return set("top", value); }
        public LongVector vt_roomMember() { return get("vt_roomMember", new LongVector()); } public room vt_roomMember(LongVector value) { return set("vt_roomMember", value); }
    }
    class searchNoteInfo extends Struct {
        public searchNoteInfo() { } public searchNoteInfo(Pointer p) { super(p); }
        public long beginID() { return get("beginID", 0L); } public searchNoteInfo beginID(long value) { return set("beginID", value); }
        public byte is_all() { return get("is_all", (byte) 0); } public searchNoteInfo is_all(byte value) { return set("is_all", value); }
        public byte is_archive() { return get("is_archive", (byte) 0); } public searchNoteInfo is_archive(byte value) { return set("is_archive", value); }
        public String key() { return get("key", ""); } public searchNoteInfo key(String value) { return set("key", value); }
        public int offset() { return get("offset", 0); } public searchNoteInfo offset(int value) { return set("offset", value); }
        public byte offsetFlag() { return get("offsetFlag", (byte) 0); } public searchNoteInfo offsetFlag(byte value) { return set("offsetFlag", value); }
        public byte type() { return get("type", (byte) 0); } public searchNoteInfo type(byte value) { return set("type", value); }
    }
    class setConfer extends Struct {
        public setConfer() { } public setConfer(Pointer p) { super(p); }
        public long m_vtMembers() { return get("m_vtMembers", 0L); } public setConfer m_vtMembers(long value) { return set("m_vtMembers", value); }
    }
    class singleEmoticon extends Struct {
        public singleEmoticon() { } public singleEmoticon(Pointer p) { super(p); }
        public String mainUrl() { return get("mainUrl", ""); } public singleEmoticon mainUrl(String value) { return set("mainUrl", value); }
        public String mdCode() { return get("mdCode", ""); } public singleEmoticon mdCode(String value) { return set("mdCode", value); }
        public String meaning() { return get("meaning", ""); } public singleEmoticon meaning(String value) { return set("meaning", value); }
        public String thumbnailUrl() { return get("thumbnailUrl", ""); } public singleEmoticon thumbnailUrl(String value) { return set("thumbnailUrl", value); }
    }
    class singleEmoticonResult extends Struct {
        public singleEmoticonResult() { } public singleEmoticonResult(Pointer p) { super(p); }
        public String mainUrl() { return get("mainUrl", ""); } public singleEmoticonResult mainUrl(String value) { return set("mainUrl", value); }
        public String mdCode() { return get("mdCode", ""); } public singleEmoticonResult mdCode(String value) { return set("mdCode", value); }
        public String meaning() { return get("meaning", ""); } public singleEmoticonResult meaning(String value) { return set("meaning", value); }
        public byte type() { return get("type", (byte) 0); } public singleEmoticonResult type(byte value) { return set("type", value); }
    }
    class smallMarketAppType extends Struct {
        public smallMarketAppType() { } public smallMarketAppType(Pointer p) { super(p); }
        public long appTypeID() { return get("appTypeID", 0L); } public smallMarketAppType appTypeID(long value) { return set("appTypeID", value); }
        public String appTypeName() { return get("appTypeName", ""); } public smallMarketAppType appTypeName(String value) { return set("appTypeName", value); }
    }
    class stupdateInfo extends Struct {
        public stupdateInfo() { } public stupdateInfo(Pointer p) { super(p); }
        public String descr() { return get("descr", ""); } public stupdateInfo descr(String value) { return set("descr", value); }
        public String ext() { return get("ext", ""); } public stupdateInfo ext(String value) { return set("ext", value); }
        public long fileSize() { return get("fileSize", 0L); } public stupdateInfo fileSize(long value) { return set("fileSize", value); }
        public String htmlDowmload() { return get("htmlDowmload", ""); } public stupdateInfo htmlDowmload(String value) { return set("htmlDowmload", value); }
        public byte nocache() { return get("nocache", (byte) 0); } public stupdateInfo nocache(byte value) { return set("nocache", value); }
        public String signCode() { return get("signCode", ""); } public stupdateInfo signCode(String value) { return set("signCode", value); }
        public String url() { return get("url", ""); } public stupdateInfo url(String value) { return set("url", value); }
    }
    class transferLocalData extends Struct {
        public transferLocalData() { } public transferLocalData(Pointer p) { super(p); }
        public int day() { return get("day", 0); } public transferLocalData day(int value) { return set("day", value); }
        public String filePath() { return get("filePath", ""); } public transferLocalData filePath(String value) { return set("filePath", value); }
        public int mon() { return get("mon", 0); } public transferLocalData mon(int value) { return set("mon", value); }
        public byte type() { return get("type", (byte) 0); } public transferLocalData type(byte value) { return set("type", value); }
        public int version() { return get("version", 0); } public transferLocalData version(int value) { return set("version", value); }
        public int year() { return get("year", 0); } public transferLocalData year(int value) { return set("year", value); }
    }
    class upMsgCt extends Struct {
        public upMsgCt() { } public upMsgCt(Pointer p) { super(p); }
    }
    class OptionalTinyGroup extends Opt<TinyGroup> {
        public OptionalTinyGroup() { } public OptionalTinyGroup(Pointer p) { super(p); }
        @Override public TinyGroup value() { return value != null ? value : new TinyGroup(); }
        @Override public OptionalTinyGroup put(TinyGroup v) { value = v; return this; }
    }
    class stupdateInfoVector extends Vec<stupdateInfo> { public stupdateInfoVector() { } public stupdateInfoVector(long size) { resize(size); } public stupdateInfoVector(Pointer p) { super(p); } }
}
