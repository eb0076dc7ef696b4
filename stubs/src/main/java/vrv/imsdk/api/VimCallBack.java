// Stand-in for the native IM SDK binding vrv.imsdk.api: the callbacks the services answer through, each a function pointer the caller implements
package vrv.imsdk.api;

import org.bytedeco.javacpp.FunctionPointer;
import org.bytedeco.javacpp.Pointer;

/**
 * Callback types the services answer through: each is an abstract FunctionPointer subclass whose
 * single abstract call method the caller implements, and a service such as IAuthService reports
 * back by invoking it, in many types with a result code (OK or an error) first. Structs, vectors
 * and maps arrive only as a bare Pointer, which the receiver turns into a typed view through that
 * type's Pointer constructor: Struct and Dict share the fields or entries of the object passed,
 * and Opt takes its value. IAuthService's reg methods keep their callback in the client's
 * callbacks map under a name instead of calling it.
 */
public class VimCallBack {
    public abstract static class FnCb2IntStr extends FunctionPointer { public abstract void call(int code32, int code1, String p); }
    public abstract static class FnCb2LongByte extends FunctionPointer { public abstract void call(long targetID, long sendTime, byte status); }
    public abstract static class FnCb3Long extends FunctionPointer { public abstract void call(long userID, long targetID, long maxReadID); }
    public abstract static class FnCbAccount extends FunctionPointer { public abstract void call(Pointer p); }
    public abstract static class FnCbByteGroup extends FunctionPointer { public abstract void call(byte code8, Pointer p); }
    public abstract static class FnCbByteStrStr extends FunctionPointer { public abstract void call(byte code, String p, String p2); }
    public abstract static class FnCbChannelEvt extends FunctionPointer { public abstract void call(Pointer p2); }
    public abstract static class FnCbErr2Byte extends FunctionPointer { public abstract void call(int code, byte code1, byte code2); }
    public abstract static class FnCbErr2Byte2EntVector extends FunctionPointer { public abstract void call(int code, byte allowChat, byte contactVisiable, Pointer p, Pointer p1); }
    public abstract static class FnCbErr2IntBoolean extends FunctionPointer { public abstract void call(int code, int code0, int code1, boolean b); }
    public abstract static class FnCbErr2Long extends FunctionPointer { public abstract void call(int code, long code1, long code2); }
    public abstract static class FnCbErr2LongEntMap extends FunctionPointer { public abstract void call(int code, long code1, long code64, Pointer p1); }
    public abstract static class FnCbErr2Str extends FunctionPointer { public abstract void call(int code, String p, String p1); }
    public abstract static class FnCbErr4Str extends FunctionPointer { public abstract void call(int code, String p, String p1, String p2, String p3); }
    public abstract static class FnCbErrAppNodeInfoVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrAppPage extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrAppVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrAuthUserBean extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrByte extends FunctionPointer { public abstract void call(int code, byte i); }
    public abstract static class FnCbErrCloudFileInfo extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrCloudPermission extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrCloudRoleInfo extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrCloudRoleInfoVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrContact extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrDataVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrEmoPack extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrEmoPackVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrEmoVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrEmoticon extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrEntApp extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrEntUserVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrEntVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrEnterpriseVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrFileMap extends FunctionPointer { public abstract void call(int code, Pointer p1); }
    public abstract static class FnCbErrFileVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrGetAVServer extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrGetConfer extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrGroup extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrInt extends FunctionPointer { public abstract void call(int code, int i); }
    public abstract static class FnCbErrIntLong extends FunctionPointer { public abstract void call(int code, int i, long l); }
    public abstract static class FnCbErrIntStr2Vector extends FunctionPointer { public abstract void call(int code, int code32, String s, Pointer p, Pointer p2); }
    public abstract static class FnCbErrLocalVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrLong extends FunctionPointer { public abstract void call(int code, long userID); }
    public abstract static class FnCbErrLong2Str extends FunctionPointer { public abstract void call(int code, long code64, String p, String p2); }
    public abstract static class FnCbErrLongByte extends FunctionPointer { public abstract void call(int code, long code64, byte code8); }
    public abstract static class FnCbErrLongLongBadWord extends FunctionPointer { public abstract void call(int code, long l1, long l2, Pointer p); }
    public abstract static class FnCbErrLongLongStr extends FunctionPointer { public abstract void call(int code, long code64, long code2, String p); }
    public abstract static class FnCbErrLongMsgPtrVector extends FunctionPointer { public abstract void call(int code, long targetID, Pointer p); }
    public abstract static class FnCbErrLongStr extends FunctionPointer { public abstract void call(int code, long code64, String p); }
    public abstract static class FnCbErrLongStr2Byte extends FunctionPointer { public abstract void call(int code, long int64, String p, byte b1, byte b2); }
    public abstract static class FnCbErrLongVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrLongVectorBoolean extends FunctionPointer { public abstract void call(int code, Pointer p, boolean b); }
    public abstract static class FnCbErrLongVectorIntVector extends FunctionPointer { public abstract void call(int code, Pointer p, Pointer p2); }
    public abstract static class FnCbErrMapStrStr extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrMemberVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrMsgDetail extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrMsgPtrVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrMsgPtrVectorTaskVector extends FunctionPointer { public abstract void call(int code, Pointer p, Pointer p1); }
    public abstract static class FnCbErrMsgSearch extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrMsgVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrNoteVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrOnlineState extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrOrg extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrPageQueryEmo extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrRoomVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrSearch extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrSgEmoticonResult extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrStr extends FunctionPointer { public abstract void call(int code, String p); }
    public abstract static class FnCbErrStrLong extends FunctionPointer { public abstract void call(int code, String p, long code64); }
    public abstract static class FnCbErrStrLongMap extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrSysVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrTaskVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrTeamMemberInfoVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrUser extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrUserSetting extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrUserVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrVectorAPPType extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrVectorCloudFileInfo extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrVerify extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbErrYMDIntVector extends FunctionPointer { public abstract void call(int code, Pointer p, Pointer p1); }
    public abstract static class FnCbErrintStrStr extends FunctionPointer { public abstract void call(int code, int retcode, String p, String p1); }
    public abstract static class FnCbError extends FunctionPointer { public abstract void call(int code); }
    public abstract static class FnCbErrrecommendVector extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbGroupVector extends FunctionPointer { public abstract void call(Pointer p); }
    public abstract static class FnCbInt extends FunctionPointer { public abstract void call(int i); }
    public abstract static class FnCbIntChatVector extends FunctionPointer { public abstract void call(int i, Pointer p); }
    public abstract static class FnCbIntContact extends FunctionPointer { public abstract void call(int p, Pointer p1); }
    public abstract static class FnCbIntContactVector extends FunctionPointer { public abstract void call(int p, Pointer p2); }
    public abstract static class FnCbIntLong extends FunctionPointer { public abstract void call(int code, long userId); }
    public abstract static class FnCbIntLongMemberVector extends FunctionPointer { public abstract void call(int i, long code64, Pointer p); }
    public abstract static class FnCbIntStr extends FunctionPointer { public abstract void call(int code, String s); }
    public abstract static class FnCbLong extends FunctionPointer { public abstract void call(long l); }
    public abstract static class FnCbLongIntIntResult extends FunctionPointer { public abstract void call(long code, int code0, int code1); }
    public abstract static class FnCbLongIntIntStr extends FunctionPointer { public abstract void call(long code0, int code32, int code1, String p); }
    public abstract static class FnCbLongLongEntAppInfo extends FunctionPointer { public abstract void call(int code, long retcode1, long retcode2, Pointer p); }
    public abstract static class FnCbLongMember extends FunctionPointer { public abstract void call(long code64, Pointer p); }
    public abstract static class FnCbLongOrgInfoVectorOrgUserVector extends FunctionPointer { public abstract void call(int code, long l, Pointer p, Pointer p1); }
    public abstract static class FnCbLongStr extends FunctionPointer { public abstract void call(long code, String s); }
    public abstract static class FnCbLongStrLongStr extends FunctionPointer { public abstract void call(long code1, String p, long code2, String p2); }
    public abstract static class FnCbLongStringMap extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbMsg extends FunctionPointer { public abstract void call(Pointer p); }
    public abstract static class FnCbOfflineMsgVector extends FunctionPointer { public abstract void call(Pointer p); }
    public abstract static class FnCbOnlineState extends FunctionPointer { public abstract void call(Pointer p); }
    public abstract static class FnCbStrLongByte extends FunctionPointer { public abstract void call(String p, long code64, byte code8); }
    public abstract static class FnCbStrUser extends FunctionPointer { public abstract void call(String p, Pointer p1); }
    public abstract static class FnCbStringLongVectorMap extends FunctionPointer { public abstract void call(int code, Pointer p); }
    public abstract static class FnCbSysInt extends FunctionPointer { public abstract void call(Pointer p, int s); }
    public abstract static class FnCbSystem extends FunctionPointer { public abstract void call(Pointer p); }
    public abstract static class FnCbUpgradeInfo extends FunctionPointer { public abstract void call(Pointer p); }
}
