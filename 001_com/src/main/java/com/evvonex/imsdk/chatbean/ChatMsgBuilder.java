/*
 * Builds outgoing chat messages of many kinds from one set of shared settings. A caller creates
 * the builder with a target ID, chains setters that store common fields, then calls one create
 * method. Each create method makes the concrete message, fills its own fields and calls build,
 * which copies the stored settings, the sender ID and a status onto it. The settings stay in the
 * builder after a create call, so one builder can produce several messages with the same target
 * and options. The single-image, video, file and audio methods check that the file exists and
 * return null on failure, and each of them gives its message a fresh key from
 * SDKUtils.make16EncryptKey.
 */
package com.evvonex.imsdk.chatbean;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatMsgBuilder {
    private final String TAG = "ChatMsgBuilder";

    /**
     * Zero means unset: build overrides the type chosen by the message's own constructor only when
     * this is non-zero.
     */
    private int msgType;
    private byte activeType;
    /**
     * Required: when this is 0, build returns early and leaves every shared setting, the sender
     * and the status unset on the message.
     */
    private long targetID;
    private String msgProperties;
    /**
     * When non-empty, build writes this over any body a create method set before calling build;
     * createTxtMsg sets its text after build, so there the text argument wins instead.
     */
    private String body;
    /**
     * Copied to the message only when greater than zero; activeType is copied only when non-zero.
     */
    private int feather;
    /**
     * Every create method reassigns this just before using it, and nothing else in the shown code
     * reads it, so it only ever holds the latest factory.
     */
    private MsgFactory factory;

    /**
     * The setters keep the caller's list reference rather than a copy; null means build leaves the
     * message's own list untouched.
     */
    private List<Long> limitRange;
    private List<Long> relatedUsers;

    private interface MsgFactory<T extends ChatMsg> {
        T create();
    }

    public ChatMsgBuilder(long targetIDD) {
        this.targetID = targetIDD;
    }

    public ChatMsgBuilder setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public ChatMsgBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public ChatMsgBuilder setLimitRange(List<Long> limitRange) {
        this.limitRange = limitRange;
        return this;
    }

    public ChatMsgBuilder setRelatedUsers(List<Long> relatedUsers) {
        this.relatedUsers = relatedUsers;
        return this;
    }

    public ChatMsgBuilder setActiveType(byte activeType) {
        this.activeType = activeType;
        return this;
    }

    public ChatMsgBuilder setFeather(int feather) {
        this.feather = feather;
        return this;
    }

    /**
     * 功能描述：设置消息属性，空值时忽略
     *
     * @param msgProperties 消息属性
     */
    public ChatMsgBuilder setMsgProperties(String msgProperties) {
        // Because empty input is skipped, a property set earlier cannot be cleared through this
        // setter.
        if (!TextUtils.isEmpty(msgProperties)) {
            this.msgProperties = msgProperties;
        }
        return this;
    }

    public MsgText createTxtMsg(String txt) {
        return createTxtMsg(txt, 0);
    }

    public MsgText createTxtMsg(String txt, int textSize) {
        factory = new MsgFactory<MsgText>() {
            @Override
            public MsgText create() {
                return new MsgText();
            }
        };
        MsgText msg = (MsgText) factory.create();
        // build runs before setBody, so the txt argument replaces any builder-level body; the
        // one-argument overload passes a text size of 0.
        build(msg);
        msg.setBody(txt);
        msg.setFontSize(textSize);
        return msg;
    }

    public MsgCard createCardMsg(long userID) {
        factory = new MsgFactory<MsgCard>() {
            @Override
            public MsgCard create() {
                return new MsgCard();
            }
        };
        MsgCard msg = (MsgCard) factory.create();
        // The user ID travels as a decimal string in mediaUrl, so 1234 becomes "1234".
        msg.setMediaUrl(String.valueOf(userID));
        build(msg);
        return msg;
    }

    public MsgTip createPromptMsg(int tiptype,int oprType, String pretime, String OprUser, String usericon, String name) {
        factory = new MsgFactory<MsgTip>() {
            @Override
            public MsgTip create() {
                return new MsgTip();
            }
        };
        MsgTip msg = (MsgTip) factory.create();
        msg.setTipType(tiptype);
        msg.setOprType(oprType);
        msg.setTipTime(pretime);
        msg.setOprUser(OprUser);
        msg.setUserInfo(usericon);
        msg.setFileInfo(name);
        build(msg);
        return msg;
    }



    /**
     * Declared to return ChatMsg although the object is a MsgRevoke, so callers need a cast to
     * reach the revoke fields.
     */
    public ChatMsg createWithdrawMsg(long revokeMsgID){
        factory = new MsgFactory<MsgRevoke>() {
            @Override
            public MsgRevoke create() {
                return new MsgRevoke();
            }
        };
        MsgRevoke msg = (MsgRevoke) factory.create();
        msg.setRevokeMsgId(revokeMsgID);
        build(msg);
        return msg;
    }

    public MsgWeb createWebMsg(String title, String icon, String url, String desc) {
        factory = new MsgFactory<MsgWeb>() {
            @Override
            public MsgWeb create() {
                return new MsgWeb();
            }
        };
        MsgWeb msg = (MsgWeb) factory.create();
        msg.setTitle(title);
        msg.setImg(icon);
        msg.setUrl(url);
        msg.setDesc(desc);
        build(msg);
        return msg;
    }

    public MsgImg createImageMsg(String path, String comment, boolean original) {
        MsgImg msg = null;

        // A missing path only logs and returns null, before any factory or file work.
        if (!SDKFileUtils.isExist(path)) {
            VIMLog.e("upload image not exist!");
        } else {
            factory = new MsgFactory<MsgImg>() {
                @Override
                public MsgImg create() {
                    return new MsgImg();
                }
            };
            msg = (MsgImg) factory.create();


            String mainPath = path;
            //图片转jpg
            if (mainPath.endsWith(".png")) {
                mainPath = SDKFileUtils.changePngToJpg(mainPath);
            }
            // If the PNG conversion yields an empty path, this falls back to the caller's file, so
            // a failed conversion still sends the PNG.
            if (TextUtils.isEmpty(mainPath)) {
                mainPath = path;
            }
            // When original is false, a scaled copy replaces the main path if one was produced.
            // Otherwise the unscaled path stays.
            if (!original) {
                String scalePath = SDKFileUtils.createScale(mainPath);
                if (!TextUtils.isEmpty(scalePath)) {
                    mainPath = scalePath;
                }
            }
            msg.setMainPath(mainPath);
            // A null comment is stored as an empty string.
            msg.setContent(comment == null ? "" : comment);
            File imgFile = new File(mainPath);
            // The name comes from the final main path, so a converted or scaled copy reports its
            // own file name, not the caller's.
            String fileName = imgFile.getName();
            msg.setFileName(fileName);
            //生成缩略图
            String thumbPath = SDKFileUtils.createThumb(path);
            // The thumbnail is made from the caller's original path, not mainPath; if it fails,
            // null is returned even though mainPath was already prepared.
            if (TextUtils.isEmpty(thumbPath)) {
                VIMLog.e("create image thumb failure!");
                msg = null;
            } else {
                msg.setThumbPath(thumbPath);
                // Width and height are read from the thumbnail file, so they give the thumbnail's
                // pixel size, not the main image's; index 0 is width and index 1 is height.
                int wh[] = SDKFileUtils.getImageSize(thumbPath);
                msg.setWidth(wh[0]);
                msg.setHeight(wh[1]);
                msg.setEncryptKey(SDKUtils.make16EncryptKey());
                // build is reached only on success, so a failed image never gets a target or
                // sender.
                build(msg);
            }
        }

        return msg;
    }

    public MsgNineBlock createNineImageMsg(List<String> paths, String comment, boolean original) {
        MsgNineBlock msg = null;

        // A null list or a single path is rejected and null returned.
        if (paths == null || paths.size() < 2) {
            VIMLog.e("upload image not exist!");
        } else {
            factory = new MsgFactory<MsgNineBlock>() {
                @Override
                public MsgNineBlock create() {
                    return new MsgNineBlock();
                }
            };
            msg = (MsgNineBlock) factory.create();
            //生成EncryptKey
            String encryptKey = SDKUtils.make16EncryptKey();

            List<MsgImg> msgList = new ArrayList<>();
            int size = paths.size();
            // Each path goes through createImageMsg, which builds the child and reassigns factory;
            // failed children are skipped, so three paths with one missing give a list of two, and
            // if all fail the block is still returned with an empty list.
            for (int k = 0; k < size; ++k) {
                String path = paths.get(k);
                MsgImg msg1 = createImageMsg(path, comment, original);
                if (msg1 != null) {
                    // Set after the child's own build, so every image in the block shares one key
                    // in place of its individual one.
                    msg1.setEncryptKey(encryptKey);
                    msgList.add(msg1);
                }
            }
            msg.setMsgList(msgList);
            build(msg);
        }
        return msg;
    }

    public MsgMiniVideo createMiniVideoMsg(long buddyID,boolean isBrustFlag, String path, long height, long width, long length) {
        // true maps to byte 1 and false to 0 before delegating to the byte overload.
        int jb=isBrustFlag?1:0;
        return  createMiniVideoMsg(buddyID,(byte)jb,path,height,width,length);
    }
    /**
     * Parameters take height before width, and they are stored in that order.
     */
    @Deprecated
    public MsgMiniVideo createMiniVideoMsg(long buddyID,byte isBrustFlag, String path, long height, long width, long length) {
        MsgMiniVideo msg = null;

        if (!SDKFileUtils.isExist(path)) {
            VIMLog.e(TAG , "upload mini video not exist!");
        } else if (!path.endsWith(".mp4")) {
            VIMLog.e(TAG , "miniVideo is not endWith .mp4");
        } else {
            factory = new MsgFactory<MsgMiniVideo>() {
                @Override
                public MsgMiniVideo create() {
                    return new MsgMiniVideo();
                }
            };
            msg = (MsgMiniVideo) factory.create();

            msg.setBuddyId(buddyID);
            msg.setBrustFlag(isBrustFlag);
            //视频路径
            msg.setLocalFilePath(path);
            //生成缩略图
            File videoFile = new File(path);
            // No separator is added between the save directory and the name, and replace swaps
            // every ".mp4" in the name, so "clip.mp4" becomes getSaveFilePath() + "clip.jpg".
            String thumbPath = SDKFileUtils.getSaveFilePath() + videoFile.getName().replace(".mp4",".jpg");
            boolean result = createVideoThumbnail(path, thumbPath);
            // A failed thumbnail does not stop the message; only the local image path stays unset.
            if(result){
                msg.setLocalImgPath(thumbPath);
            }
            msg.setWidth(width);
            msg.setHeight(height);
            msg.setLength(length);
            // Size is the video file's length in bytes.
            msg.setSize(videoFile.length());
            msg.setEncryptKey(SDKUtils.make16EncryptKey());
            build(msg);
        }
        return msg;
    }

    /**
     * Returns true only when the file exists, a frame is extracted and saveBitmapToFile reports
     * success; 80 is passed to that save call.
     */
    private boolean createVideoThumbnail(String targetFilePath, String thumbPath){
        boolean result = false;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        File file = new File(targetFilePath);
        if (file.exists()) {
            try{
                mmr.setDataSource(file.getAbsolutePath());
                Bitmap bitmap = mmr.getFrameAtTime();
                if(bitmap != null){
                    result = SDKFileUtils.saveBitmapToFile(bitmap, thumbPath, 80);
                }
            }catch (Exception e){
                VIMLog.i(TAG, "createVideoThumbnail Exception:"+e.toString());
            }
        }
        // release runs on every path, even for a missing file, and has its own try because it can
        // throw (newer Android releases declare IOException on it).
        try {
            mmr.release();
        } catch (Exception e) {
            VIMLog.i(TAG, "createVideoThumbnail release Exception:"+e.toString());
        }
        return result;
    }

    public MsgDynExpression2 createDynamicExpression2Msg(String code, String emoji, String mdCode, String meaning, byte dyType, int textSize) {
        factory = new MsgFactory<MsgDynExpression2>() {
            @Override
            public MsgDynExpression2 create() {
                return new MsgDynExpression2();
            }
        };

        MsgDynExpression2 msg = (MsgDynExpression2) factory.create();

        msg.setCode(code);
        msg.setEmoji(emoji);
        msg.setMdCode(mdCode);
        msg.setMeaning(meaning);
        // Only 1 and 2 are kept; any other value, such as 0 or 3, is stored as 2.
        if (dyType == 1 || dyType == 2) {
            msg.setDyType(dyType);
        } else {
            msg.setDyType((byte) 2);
        }

        msg.setTextSize(textSize);
        build(msg);
        return msg;
    }

    public MsgFile createFileMsg(String path) {
        MsgFile msg = null;

        if (!SDKFileUtils.isExist(path)) {
            VIMLog.e("upload file not exist!");
        } else {
            factory = new MsgFactory<MsgFile>() {
                @Override
                public MsgFile create() {
                    return new MsgFile();
                }
            };
            msg = (MsgFile) factory.create();
            String encryptKey = SDKUtils.make16EncryptKey();
            msg.setEncryptKey(encryptKey);
            msg.setLocalPath(path);
            File file = new File(path);
            msg.setFileName(file.getName());
            // Size is the file's length in bytes at creation time.
            msg.setSize(file.length());
            build(msg);
        }

        return msg;
    }

    public MsgPosition createPositionMsg(String address, double latitude, double longitude) {
        factory = new MsgFactory<MsgPosition>() {
            @Override
            public MsgPosition create() {
                return new MsgPosition();
            }
        };
        MsgPosition msg = (MsgPosition) factory.create();

        msg.setPosition(address);
        msg.setLatitude(latitude);
        msg.setLongitude(longitude);
        build(msg);
        return msg;
    }

    public MsgAudio createAudioMsg(String path, long time) {
        MsgAudio msg = null;
        if (!SDKFileUtils.isExist(path)) {
            VIMLog.e("upload audio not exist!");
        } else {
            factory = new MsgFactory<MsgAudio>() {
                @Override
                public MsgAudio create() {
                    return new MsgAudio();
                }
            };
            msg = (MsgAudio) factory.create();
            // time goes into mediaTime, which MsgAudio documents as milliseconds.
            msg.setMediaTime(time);
            msg.setEncryptKey(SDKUtils.make16EncryptKey());
            msg.setLocalPath(path);
            File file = new File(path);
            msg.setFileName(file.getName());
            build(msg);
        }
        return msg;
    }

    public MsgDynExpression createDynamicExpressionMsg(String body) {
        factory = new MsgFactory<MsgDynExpression>() {
            @Override
            public MsgDynExpression create() {
                return new MsgDynExpression();
            }
        };

        MsgDynExpression msg = (MsgDynExpression) factory.create();
        // If the builder holds a non-empty body, build replaces this body with it.
        msg.setBody(body);
        build(msg);
        return msg;
    }

    public MsgTask createTaskMsg(String desc, String taskTime, boolean finish, boolean isTask) {
        factory = new MsgFactory<MsgTask>() {
            @Override
            public MsgTask create() {
                return new MsgTask();
            }
        };
        MsgTask msg = (MsgTask) factory.create();
        // As with other types, a non-empty builder body set with setBody replaces desc here once
        // build runs.
        msg.setBody(desc);
        msg.setTimeTask(taskTime);
        msg.setFinish(finish);
        msg.setTask(isTask);
        build(msg);
        return msg;
    }

    public MsgVideo createVideoMsg(String channelID, String isSip, String type, String status ,String key, String version) {
        factory = new MsgFactory<MsgVideo>() {
            @Override
            public MsgVideo create() {
                return new MsgVideo();
            }
        };
        MsgVideo msg = (MsgVideo) factory.create();
        msg.setChannelID(channelID);
        msg.setIsSip(isSip);
        msg.setType(type);
        msg.setStatus(status);
        msg.setKey(key);
        msg.setVersion(version);
        build(msg);
        return msg;
    }

    public MsgConference createConference(byte type,String comment){

        factory = new MsgFactory<MsgConference>() {
            @Override
            public MsgConference create() {
                return new MsgConference();
            }
        };
        MsgConference msg = (MsgConference) factory.create();
        msg.setComment(comment);
        msg.setType(type);
        build(msg);

        return msg;
    }

    public MsgMail createMailMsg(String senderName, String senderAddress, String subject, String content,List<String> receiverAddress){
        factory  = new MsgFactory() {
            @Override
            public MsgMail create() {
                return new MsgMail();
            }
        };

        MsgMail msgMail = (MsgMail)factory.create();

        msgMail.setContent(content);
        msgMail.setSenderName(senderName);
        msgMail.setSenderAddress(senderAddress);
        msgMail.setSubject(subject);
        msgMail.setReceivers(receiverAddress);
        build(msgMail);

        return msgMail;
    }

    public MsgRedPacket createRedPacketMsg(String packetID,String packetType){
        factory  = new MsgFactory() {
            @Override
            public MsgRedPacket create() {
                return new MsgRedPacket();
            }
        };

        MsgRedPacket msgRedPacket = (MsgRedPacket) factory.create();
        msgRedPacket.setPacketType(packetType);
        msgRedPacket.setPacketID(packetID);
        build(msgRedPacket);

        return msgRedPacket;
    }

    public ChatMsg createOrigin(){
        // A plain ChatMsg rather than a subclass, marked as origin; its other fields come only
        // from build.
        ChatMsg msg = new ChatMsg();

        msg.setOrigin(true);
        build(msg);

        return msg;
    }

    public MsgCombine createCombineMsg(List<ChatMsg> list){

        factory = new MsgFactory<MsgCombine>() {
            @Override
            public MsgCombine create() {
                return new MsgCombine();
            }
        };
        MsgCombine msg = (MsgCombine) factory.create();

        // The given messages are stored as they are; none of them is passed through build here.
        msg.setList(list);

        build(msg);
        return msg;
    }
    /**
     * Copies the builder's shared state onto a new message, skipping zero, empty and null settings
     * so subclass defaults survive: msgType 0 leaves MsgAudio at 3, while a stored 7 goes through
     * MsgAudio.setMsgType, where 7 & 3 == 3 keeps 7.
     */
    private void build(ChatMsg msg) {
        if(msg == null){
            return;
        }

        // Returning here also skips the sender and status, so a message built with target 0 is
        // returned half-filled rather than rejected.
        if(this.targetID == 0) {
            VIMLog.e("build targetID param invalid");
            return;
        }else{

            msg.setTargetID(targetID);
        }

        if(this.msgType != 0) {
            msg.setMsgType(msgType);
        }

        if (!TextUtils.isEmpty(this.body)) {
            msg.setBody(body);
        }

        if (this.activeType != 0) {
            msg.setActiveType(activeType);
        }

        if (!TextUtils.isEmpty(this.msgProperties)) {
            msg.setMsgProperties(msgProperties);
        }
        //设置标识人消息
        if (this.relatedUsers != null) {
            msg.setRelatedUsers(relatedUsers);
        }

        //限制范围消息
        if (this.limitRange != null) {
            msg.setLimitRange(limitRange);
        }

        //设置羽毛
        if (this.feather > 0) {
            msg.setFeather(feather);
        }

        // The sender is the current user from ClientManager's account service, read at build time.
        msg.setFromID(ClientManager.getDefault().getAccountService().getUserID());
        // Each message reaching this point gets status 2, and no builder setter changes it.
        msg.setMsgStatus(2);
    }

}
