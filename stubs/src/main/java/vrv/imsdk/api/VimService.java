// Stand-in for the native IM SDK binding vrv.imsdk.api: the entry point; its clients share one in-memory server for the life of the process
package vrv.imsdk.api;

import android.util.Log;

import org.bytedeco.javacpp.FunctionPointer;
import org.bytedeco.javacpp.Pointer;

import java.util.HashMap;
import java.util.Map;

public class VimService implements VimAuth, VimChat, VimCloud, VimConfig, VimContact, VimExt, VimFaceToFace, VimFile, VimGaInter, VimGroup, VimRtc, VimSearch, VimSysMsg, VimUser {

    /** Each call gives a new client; all of them talk to the one in-memory server. */
    public static IMClient getClient() {
        return new IMClient();
    }

    /** Views of a message as its type: the same message, as a cast of the native pointer gives. */
    public static MsgText toMsgText(Msg msg) { return new MsgText(msg); }
    public static MsgAudio toMsgAudio(Msg msg) { return new MsgAudio(msg); }
    public static MsgVoice toMsgVoice(Msg msg) { return new MsgVoice(msg); }
    public static MsgVedio toMsgVedio(Msg msg) { return new MsgVedio(msg); }
    public static MsgImg toMsgImg(Msg msg) { return new MsgImg(msg); }
    public static MsgFile toMsgFile(Msg msg) { return new MsgFile(msg); }
    public static MsgCard toMsgCard(Msg msg) { return new MsgCard(msg); }
    public static MsgPosition toMsgPosition(Msg msg) { return new MsgPosition(msg); }
    public static MsgDynExpression toMsgDynExpression(Msg msg) { return new MsgDynExpression(msg); }
    public static MsgDynExpression2 toMsgDynExpression2(Msg msg) { return new MsgDynExpression2(msg); }
    public static MsgRevoke toMsgRevoke(Msg msg) { return new MsgRevoke(msg); }
    public static MsgTip toMsgTip(Msg msg) { return new MsgTip(msg); }
    public static MsgWeb toMsgWeb(Msg msg) { return new MsgWeb(msg); }
    public static MsgTask toMsgTask(Msg msg) { return new MsgTask(msg); }
    public static MsgMail toMsgMail(Msg msg) { return new MsgMail(msg); }
    public static MsgRedPacket toMsgRedPacket(Msg msg) { return new MsgRedPacket(msg); }
    public static MsgMasterplate toMsgMasterplate(Msg msg) { return new MsgMasterplate(msg); }
    public static MsgPicWithText toMsgPicWithText(Msg msg) { return new MsgPicWithText(msg); }
    public static MsgConference toMsgConference(Msg msg) { return new MsgConference(msg); }
    public static MsgMiniVedio toMsgMsgMiniVedio(Msg msg) { return new MsgMiniVedio(msg); }
    public static MsgNineBlock toMsgNineBlock(Msg msg) { return new MsgNineBlock(msg); }

    public static class IMClient extends Pointer {
        long userID;
        String server = "";
        String rootPath = "";
        int clientID;
        final Map<String, FunctionPointer> callbacks = new HashMap<>();
        final IAuthService authService = new IAuthService(this);
        final IChatService chatService = new IChatService(this);
        final ICloudService cloudService = new ICloudService(this);
        final IConfigService configService = new IConfigService(this);
        final IContactService contactService = new IContactService(this);
        final IExtService extService = new IExtService(this);
        final IFaceToFaceService faceToFaceService = new IFaceToFaceService(this);
        final IFileService fileService = new IFileService(this);
        final IGaInterService gaInterService = new IGaInterService(this);
        final IGroupService groupService = new IGroupService(this);
        final IRtcService rtcService = new IRtcService(this);
        final ISearchService searchService = new ISearchService(this);
        final ISysMsgService sysMsgService = new ISysMsgService(this);
        final IUserService userService = new IUserService(this);

        /** Joins the server; the id counts the clients of the process from 1. */
        public int init(String dbDir, String certificatePath, AppInfo appInfo) {
            synchronized (VimServer.class) {
                rootPath = dbDir;
                VimServer.clients.add(this);
                clientID = VimServer.clients.size();
                return clientID;
            }
        }

        public void uninit() {
            synchronized (VimServer.class) {
                VimServer.clients.removeIf(client -> client == this);
            }
            userID = 0;
            synchronized (this) {
                notifyAll();
            }
        }

        public void clearAllNotifyCb() {
            callbacks.clear();
        }

        public void loglog(int level, String message) {
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), VimServer.TAG, message);
        }

        /** Callbacks are called as requests and deliveries happen, so there is nothing to pull: waits until the client ends. */
        public boolean getReponse() {
            synchronized (this) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return VimServer.clients.contains(this);
        }

        /** Sends what a client keeps after logging in: the account, the conversations, the contacts and the groups. */
        void sendLists() {
            notify("myself", VimServer.accounts.get(userID).copy(new Account()));
            notifyChats(1);
            notifyContacts();
            VimCallBack.FnCbGroupVector groups = (VimCallBack.FnCbGroupVector) callbacks.get("groupList");
            if (groups != null) {
                TinyGroupSharedVector list = new TinyGroupSharedVector();
                groupService.getGroupList(list);
                groups.call(list);
            }
        }

        /** Calls the listener registered under the name with one struct, if there is one. */
        void notify(String name, Pointer p) {
            FunctionPointer cb = callbacks.get(name);
            if (cb instanceof VimCallBack.FnCbMsg) {
                ((VimCallBack.FnCbMsg) cb).call(p);
            } else if (cb instanceof VimCallBack.FnCbAccount) {
                ((VimCallBack.FnCbAccount) cb).call(p);
            }
        }

        /** Sends the whole conversation list (type 1: the list replaces what the client holds), or the chats that changed (0: merged in, 32: removed); 64 clears the list. */
        void notifyChats(int type, Chat... changed) {
            VimCallBack.FnCbIntChatVector cb = (VimCallBack.FnCbIntChatVector) callbacks.get("chats");
            if (cb != null) {
                ChatSharedVector chats = new ChatSharedVector();
                if (type == 1) {
                    chatService.getChatList(chats);
                }
                for (Chat chat : changed) {
                    chats.push_back(chat.copy(new Chat()));
                }
                cb.call(type, chats);
            }
        }

        /** Sends the whole contact list (type 1). */
        void notifyContacts() {
            VimCallBack.FnCbIntContactVector cb = (VimCallBack.FnCbIntContactVector) callbacks.get("buddyList");
            if (cb != null) {
                ContactSharedVector contacts = new ContactSharedVector();
                contactService.getContactList(contacts);
                cb.call(1, contacts);
            }
        }

        /** Tells of a contact added (1), changed (2) or removed (3). */
        void notifyContact(int type, Contact contact) {
            VimCallBack.FnCbIntContact cb = (VimCallBack.FnCbIntContact) callbacks.get("operateBuddy");
            if (cb != null) {
                cb.call(type, contact.copy(new Contact()));
            }
        }

        /** Tells of a group joined (1), changed (2) or left (33). */
        void notifyGroup(byte type, Group group) {
            VimCallBack.FnCbByteGroup cb = (VimCallBack.FnCbByteGroup) callbacks.get("groupRefresh");
            if (cb != null) {
                cb.call(type, group.copy(new Group()));
            }
        }

        /** Tells of a new system message, with the count of the unread ones. */
        void notifySysMsg(SysMsg msg) {
            VimCallBack.FnCbSystem cb = (VimCallBack.FnCbSystem) callbacks.get("sysMsg");
            if (cb != null) {
                cb.call(msg.copy(new SysMsg()));
            }
            VimCallBack.FnCbSysInt last = (VimCallBack.FnCbSysInt) callbacks.get("lastSysMsg");
            if (last != null) {
                int unread = 0;
                for (SysMsg each : VimServer.sysMsgs.get(userID)) {
                    unread += each.isRead() == 0 ? 1 : 0;
                }
                last.call(msg.copy(new SysMsg()), unread);
            }
        }

        public IAuthService authService() { return authService; }
        public IChatService chatService() { return chatService; }
        public ICloudService cloudService() { return cloudService; }
        public IConfigService configService() { return configService; }
        public IContactService contactService() { return contactService; }
        public IExtService extService() { return extService; }
        public IFaceToFaceService faceToFaceService() { return faceToFaceService; }
        public IFileService fileService() { return fileService; }
        public IGaInterService gaInterService() { return gaInterService; }
        public IGroupService groupService() { return groupService; }
        public IRtcService rtcService() { return rtcService; }
        public ISearchService searchService() { return searchService; }
        public ISysMsgService sysMsgService() { return sysMsgService; }
        public IUserService userService() { return userService; }
    }

    public static class ImgMsgInnerVector extends Vec<ImgMsgInner> { public ImgMsgInnerVector() { } public ImgMsgInnerVector(long size) { resize(size); } public ImgMsgInnerVector(Pointer p) { super(p); } }
    public static class MsgAudioVector extends Vec<MsgAudio> { public MsgAudioVector() { } public MsgAudioVector(long size) { resize(size); } public MsgAudioVector(Pointer p) { super(p); } }
    public static class MsgCardVector extends Vec<MsgCard> { public MsgCardVector() { } public MsgCardVector(long size) { resize(size); } public MsgCardVector(Pointer p) { super(p); } }
    public static class MsgDynExpression2Vector extends Vec<MsgDynExpression2> { public MsgDynExpression2Vector() { } public MsgDynExpression2Vector(long size) { resize(size); } public MsgDynExpression2Vector(Pointer p) { super(p); } }
    public static class MsgDynExpressionVector extends Vec<MsgDynExpression> { public MsgDynExpressionVector() { } public MsgDynExpressionVector(long size) { resize(size); } public MsgDynExpressionVector(Pointer p) { super(p); } }
    public static class MsgFileVector extends Vec<MsgFile> { public MsgFileVector() { } public MsgFileVector(long size) { resize(size); } public MsgFileVector(Pointer p) { super(p); } }
    public static class MsgImgVector extends Vec<MsgImg> { public MsgImgVector() { } public MsgImgVector(long size) { resize(size); } public MsgImgVector(Pointer p) { super(p); } }
    public static class MsgMasterplateVector extends Vec<MsgMasterplate> { public MsgMasterplateVector() { } public MsgMasterplateVector(long size) { resize(size); } public MsgMasterplateVector(Pointer p) { super(p); } }
    public static class MsgMiniVedioVector extends Vec<MsgMiniVedio> { public MsgMiniVedioVector() { } public MsgMiniVedioVector(long size) { resize(size); } public MsgMiniVedioVector(Pointer p) { super(p); } }
    public static class MsgNineBlockVector extends Vec<MsgNineBlock> { public MsgNineBlockVector() { } public MsgNineBlockVector(long size) { resize(size); } public MsgNineBlockVector(Pointer p) { super(p); } }
    public static class MsgPicWithTextVector extends Vec<MsgPicWithText> { public MsgPicWithTextVector() { } public MsgPicWithTextVector(long size) { resize(size); } public MsgPicWithTextVector(Pointer p) { super(p); } }
    public static class MsgPositionVector extends Vec<MsgPosition> { public MsgPositionVector() { } public MsgPositionVector(long size) { resize(size); } public MsgPositionVector(Pointer p) { super(p); } }
    public static class MsgTaskVector extends Vec<MsgTask> { public MsgTaskVector() { } public MsgTaskVector(long size) { resize(size); } public MsgTaskVector(Pointer p) { super(p); } }
    public static class MsgTextVector extends Vec<MsgText> { public MsgTextVector() { } public MsgTextVector(long size) { resize(size); } public MsgTextVector(Pointer p) { super(p); } }
    public static class MsgWebVector extends Vec<MsgWeb> { public MsgWebVector() { } public MsgWebVector(long size) { resize(size); } public MsgWebVector(Pointer p) { super(p); } }
    public static class PicTextBeanVector extends Vec<picTextBean> { public PicTextBeanVector() { } public PicTextBeanVector(long size) { resize(size); } public PicTextBeanVector(Pointer p) { super(p); } }
    public static class ImgMsgInner extends Struct {
        public ImgMsgInner() { } public ImgMsgInner(Pointer p) { super(p); }
        public long buddyId() { return get("buddyId", 0L); } public ImgMsgInner buddyId(long value) { return set("buddyId", value); }
        public String encryptKey() { return get("encryptKey", ""); } public ImgMsgInner encryptKey(String value) { return set("encryptKey", value); }
        public String fileName() { return get("fileName", ""); } public ImgMsgInner fileName(String value) { return set("fileName", value); }
        public int height() { return get("height", 0); } public ImgMsgInner height(int value) { return set("height", value); }
        public String imageContents() { return get("imageContents", ""); } public ImgMsgInner imageContents(String value) { return set("imageContents", value); }
        public String mainPath() { return get("mainPath", ""); } public ImgMsgInner mainPath(String value) { return set("mainPath", value); }
        public String mainUrl() { return get("mainUrl", ""); } public ImgMsgInner mainUrl(String value) { return set("mainUrl", value); }
        public String thumbPath() { return get("thumbPath", ""); } public ImgMsgInner thumbPath(String value) { return set("thumbPath", value); }
        public String thumbUrl() { return get("thumbUrl", ""); } public ImgMsgInner thumbUrl(String value) { return set("thumbUrl", value); }
        public int width() { return get("width", 0); } public ImgMsgInner width(int value) { return set("width", value); }
    }
    public static class picTextBean extends Struct {
        public picTextBean() { } public picTextBean(Pointer p) { super(p); }
        public String dsc() { return get("dsc", ""); } public picTextBean dsc(String value) { return set("dsc", value); }
        public int index() { return get("index", 0); } public picTextBean index(int value) { return set("index", value); }
        public String picUrl() { return get("picUrl", ""); } public picTextBean picUrl(String value) { return set("picUrl", value); }
        public String title() { return get("title", ""); } public picTextBean title(String value) { return set("title", value); }
        public String url() { return get("url", ""); } public picTextBean url(String value) { return set("url", value); }
    }
}
