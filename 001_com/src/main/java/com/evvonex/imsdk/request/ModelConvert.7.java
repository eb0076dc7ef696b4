package com.evvonex.imsdk.request;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgAudio;
import com.evvonex.imsdk.chatbean.MsgCard;
import com.evvonex.imsdk.chatbean.MsgCombine;
import com.evvonex.imsdk.chatbean.MsgConference;
import com.evvonex.imsdk.chatbean.MsgDynExpression;
import com.evvonex.imsdk.chatbean.MsgDynExpression2;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgMail;
import com.evvonex.imsdk.chatbean.MsgMasterplate;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.chatbean.MsgNews;
import com.evvonex.imsdk.chatbean.MsgNineBlock;
import com.evvonex.imsdk.chatbean.MsgPosition;
import com.evvonex.imsdk.chatbean.MsgRedPacket;
import com.evvonex.imsdk.chatbean.MsgRevoke;
import com.evvonex.imsdk.chatbean.MsgTask;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.chatbean.MsgTip;
import com.evvonex.imsdk.chatbean.MsgVideo;
import com.evvonex.imsdk.chatbean.MsgVoice;
import com.evvonex.imsdk.chatbean.MsgWeb;
import com.evvonex.imsdk.chatbean.NewsBean;
import com.evvonex.imsdk.chatbean.NineImgBean;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimService;

class ModelConvert {

    /**
     * Each msg2X method that takes a VimService type builds the SDK chat bean from the service
     * model. setChatMsg runs last, so if it writes any field set above, its value is the one kept.
     */
    private static MsgAudio msg2Audio(VimService.MsgAudio info){
        MsgAudio msg = new MsgAudio();
        msg.setMediaUrl(info.meidaUrl());
        msg.setEncryptKey(info.encryptKey());
        msg.setFileName(info.fileName());
        msg.setMediaTime(info.mediaTime());
        msg.setStatus(info.status());
        msg.setLocalPath(info.localPath());
        msg.setValidity(info.validity());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgPosition msg2Position(VimService.MsgPosition info){
        MsgPosition msg = new MsgPosition();
        msg.setDelay(info.isDelay());
        msg.setReceipt(info.isReceipt());
        msg.setDelayTime(info.delayTime());
        msg.setLatitude(info.latitude());
        msg.setLongitude(info.longitude());
        // The service's name field becomes the bean's position text.
        msg.setPosition(info.name());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgImg msg2Image(VimService.MsgImg info){
        MsgImg msg = new MsgImg();
        msg.setFileName(info.fileName());
        msg.setMainUrl(info.mainUrl());
        msg.setThumbUrl(info.thumbUrl());
        msg.setMainPath(info.mainPath());
        msg.setThumbPath(info.thumbPath());
        msg.setDelay(info.isDelay());
        msg.setReceipt(info.isReceipt());
        msg.setDelayTime(info.delayTime());
        msg.setEncryptKey(info.encryptKey());
        msg.setHeight(info.height());
        msg.setWidth(info.width());
        msg.setCmd(info.isCmd());
        // The image contents field is stored as the bean's content.
        msg.setContent(info.imageContents());
        msg.setBuddyId(info.buddyId());
        msg.setValidity(info.validity());
        // The service getter is spelled thumBbinary, and its value goes into the bean's thumb
        // binary.
        msg.setThumbBinary(info.thumBbinary());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgFile msg2File(VimService.MsgFile info){
        MsgFile msg = new MsgFile();
        msg.setFileName(info.fileName());
        // The service field filePath feeds the bean's local path. The two models name this value
        // differently, so keep this pairing when adding fields.
        msg.setLocalPath(info.filePath());
        msg.setEncryptKey(info.encryptKey());
        msg.setUrl(info.url());
        msg.setFileID(info.fileId());
        msg.setSize(info.size());
        msg.setStates(info.states());
        msg.setDelay(info.isDelay());
        msg.setReceipt(info.isReceipt());
        msg.setDelayTime(info.delayTime());
        msg.setDocID(info.docID());
        msg.setFolder(info.isFolder());
        msg.setResume(info.isResume());
        msg.setValidity(info.validity());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgCard msg2Card(VimService.MsgCard info){
        MsgCard msg = new MsgCard();
        msg.setDelay(info.isDelay());
        msg.setReceipt(info.isReceipt());
        msg.setDelayTime(info.delayTime());
        msg.setMediaUrl(info.mediaUrl());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgTip msg2Tip(VimService.MsgTip info){
        MsgTip msg = new MsgTip();
        msg.setFileInfo(info.fileInfo());
        msg.setOprType(info.operType());
        // The service's operType and operUser feed OprType and OprUser on the bean.
        msg.setOprUser(info.operUser());
        msg.setTipTime(info.tipTime());
        msg.setTipType(info.tipType());
        msg.setUserInfo(info.userInfo());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgNews msg2News(VimService.MsgPicWithText info){
        MsgNews msg = new MsgNews();
        VimService.PicTextBeanVector list = info.vtPtBean();
        if(list != null && list.size() > 0){
            // The size stays long here, and the int index is compared against it. The loop ends
            // normally for any size that fits in an int.
            long size = list.size();
            List<NewsBean> news = new ArrayList<>();
            for (int i = 0; i < size; i ++){
                VimService.picTextBean b = list.get(i);
                NewsBean nb = new NewsBean();
                // The index is copied from each entry, while the list itself follows vector order.
                // The two can therefore disagree if the service sends entries out of index order.
                nb.setIndex(b.index());
                nb.setUrl(b.url());
                nb.setTitle(b.title());
                nb.setDsc(b.dsc());
                nb.setPicUrl(b.picUrl());
                news.add(nb);
            }
            // The list is only set when the vector has entries. A null or empty vector leaves the
            // bean's list at whatever MsgNews starts with, not an empty list.
            msg.setList(news);
        }
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Flattens a combined message into one list grouped by kind, in this fixed order: text, image,
     * web, audio, position, file, card, news, dynamic expression 2, dynamic expression, task,
     * template, mini video, nine block. The order across kinds comes from this method, not from
     * how the parts were interleaved, so callers must not read the list order as send order.
     */
    static MsgCombine msg2Multi(VimService.MsgCombine info) {
        MsgCombine msg = new MsgCombine();
        List<ChatMsg> list = new ArrayList<>();

        VimService.MsgTextVector tVector = info.mVt_TextMsg();
        if(tVector != null && tVector.size() > 0){
            // The vector sizes are long, and the cast lets an int index run over them. A size
            // above Integer.MAX_VALUE would be truncated by the cast, so only sizes within int
            // range are walked in full.
            int size = (int) tVector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgText tInfo = tVector.get(i);
                MsgText txt = msg2Txt(tInfo);
                // A null conversion result is skipped rather than stored, so the list handed to
                // setList never holds null entries. The same rule holds in every loop below.
                if(txt != null)
                    list.add(txt);
            }
        }

        VimService.MsgImgVector imgs = info.mVt_ImgMsg();
        if(imgs != null && imgs.size() > 0){
            int size = (int) imgs.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgImg ii = imgs.get(i);
                MsgImg img = msg2Image(ii);
                if(img != null)
                    list.add(img);
            }
        }

        VimService.MsgWebVector wvector = info.mVt_WebMsg();
        if(wvector != null && wvector.size() > 0){
            int size = (int) wvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgWeb wi = wvector.get(i);
                MsgWeb web = msg2Web(wi);
                if(web != null)
                    list.add(web);
            }
        }

        VimService.MsgAudioVector avector = info.mVt_AudMsg();
        if(avector != null && avector.size() > 0){
            int size = (int) avector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgAudio ai = avector.get(i);
                MsgAudio audio = msg2Audio(ai);
                if(audio != null)
                    list.add(audio);
            }
        }

        VimService.MsgPositionVector pvector = info.mVt_PosMsg();
        if(pvector != null && pvector.size() > 0){
            int size = (int) pvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgPosition pi = pvector.get(i);
                MsgPosition pos = msg2Position(pi);
                if(pos != null)
                    list.add(pos);
            }
        }

        VimService.MsgFileVector fvector = info.mVt_FileMsg();
        if(fvector != null && fvector.size() > 0){
            int size = (int) fvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgFile fi = fvector.get(i);
                MsgFile f = msg2File(fi);
                if(f != null)
                    list.add(f);
            }
        }

        VimService.MsgCardVector cvector = info.mVt_CardMsg();
        if(cvector != null && cvector.size() > 0){
            int size = (int) cvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgCard ci = cvector.get(i);
                MsgCard c = msg2Card(ci);
                if(c != null)
                    list.add(c);
            }
        }

        VimService.MsgPicWithTextVector mvector = info.mVt_PicTextMsg();
        if(mvector != null && mvector.size() > 0){
            int size = (int) mvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgPicWithText wi = mvector.get(i);
                MsgNews n = msg2News(wi);
                if(n != null)
                    list.add(n);
            }
        }

        VimService.MsgDynExpression2Vector evector = info.mVt_Dy2Msg();
        if(evector != null && evector.size() > 0){
            int size = (int) evector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgDynExpression2 di = evector.get(i);
                MsgDynExpression2 m = msg2DynExpression2(di);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgDynExpressionVector dvector = info.mVt_Dy1Msg();
        if(dvector != null && dvector.size() > 0){
            int size = (int) dvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgDynExpression ei = dvector.get(i);
                MsgDynExpression m = msg2DynExpression(ei);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgTaskVector tavector = info.mVt_TaskMsg();
        if(tavector != null && tavector.size() > 0){
            int size = (int) tavector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgTask ti = tavector.get(i);
                MsgTask m = msg2Task(ti);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgMasterplateVector teVector = info.mVt_TemlMsg();
        if(teVector != null && teVector.size() > 0){
            int size = (int) teVector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgMasterplate ei = teVector.get(i);
                MsgMasterplate m =  msg2Masterplate(ei);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgMiniVedioVector mVector = info.mVt_MiniVedioMsg();
        if(mVector != null && mVector.size() > 0){
            int size = (int) mVector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgMiniVedio ei = mVector.get(i);
                MsgMiniVideo m =  msg2MiniVedio(ei);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgNineBlockVector nVector = info.mVt_NineMsg();
        if(nVector != null && nVector.size() > 0){
            int size = (int) nVector.size();
            for(int i = 0; i < size; i ++){
                VimService.MsgNineBlock ni = nVector.get(i);
                MsgNineBlock m = msg2NineBlock(ni);
                if(m != null)
                    list.add(m);
            }
        }

        // This is set even when every vector was null or empty, so such a combined message gets an
        // empty, non-null list.
        msg.setList(list);
        // The common message fields are copied after the part list, and setChatMsg is given the
        // service object itself.
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgVideo msg2Video(VimService.MsgVedio info){
        MsgVideo msg = new MsgVideo();
        msg.setChannelID(info.channelID());
        // isSipChat maps to IsSip, and the service's videoType and videostatus map to the bean's
        // type and status.
        msg.setIsSip(info.isSipChat());
        msg.setType(info.videoType());
        msg.setStatus(info.videostatus());
        msg.setKey(info.key());
        msg.setVersion(info.version());
        msg.setMsgModel(info.msgModel());
        msg.setMsgInfo(info.msgInfo());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgVoice msg2Voice(VimService.MsgVoice info){
        MsgVoice msg = new MsgVoice();
        // Only the extended message type and session are taken over from the voice message, apart
        // from the common fields.
        msg.setExtendMsgType(info.extendMsgType());
        msg.setSession(info.session());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgRevoke msg2Revoke(VimService.MsgRevoke info){
        MsgRevoke msg = new MsgRevoke();
        msg.setRevokeMsgId(info.revokeMsgId());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * This converter is overloaded by direction. The version taking the service type builds the
     * bean, and the one taking the bean builds the service object. Java picks between them by
     * argument type. Neither copies anything beyond the common fields.
     */
    private static MsgDynExpression msg2DynExpression(VimService.MsgDynExpression info){
        MsgDynExpression msg = new MsgDynExpression();
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgMasterplate msg2Masterplate(VimService.MsgMasterplate info){
        MsgMasterplate msg = new MsgMasterplate();
        msg.setContent(info.content());
        msg.setCreateTime(info.createTime());
        msg.setDetailUrl(info.detailUrl());
        msg.setTitle(info.title());
        msg.setToUsers(info.toUsers());
        msg.setStatus(info.status());
        msg.setStatColor(info.statColor());
        msg.setTitleColor(info.titleColor());
        msg.setType(info.type());
        msg.setTitleBGColor(info.titleBGColor());
        msg.setFields(info.fields());
        msg.setCreator(info.creator());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgDynExpression2 msg2DynExpression2(VimService.MsgDynExpression2 info){
        MsgDynExpression2 msg = new MsgDynExpression2();
        msg.setCode(info.code());
        msg.setEmoji(info.emoji());
        msg.setMdCode(info.mdCode());
        msg.setMeaning(info.meaning());
        // The service getter is DyType, with a capital D, and its value feeds the bean's dynamic
        // type.
        msg.setDyType(info.DyType());
        msg.setTextSize(info.textSize());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgNineBlock msg2NineBlock(VimService.MsgNineBlock info){
        MsgNineBlock msg = new MsgNineBlock();

        VimService.ImgMsgInnerVector v = info.nine();
        if(v != null && v.size() > 0){
            long size = v.size();
            List<NineImgBean> list = new ArrayList<>();
            for(int i = 0; i < size; i ++){
                VimService.ImgMsgInner ii = v.get(i);
                NineImgBean n = new NineImgBean();
                n.setFileName(ii.fileName());
                n.setEncryptKey(ii.encryptKey());
                n.setHeight(ii.height());
                n.setWidth(ii.width());
                n.setMainUrl(ii.mainUrl());
                n.setThumbUrl(ii.thumbUrl());
                n.setBuddyId(ii.buddyId());
                n.setMainLocalPath(ii.mainPath());
                n.setThumbLocalPath(ii.thumbPath());
                n.setContent(ii.imageContents());
                list.add(n);
            }
            // As in msg2News, a null or empty image vector leaves the nine list untouched instead
            // of setting an empty one.
            msg.setNine(list);
        }
        // Validity is copied whether or not any images were present.
        msg.setValidity(info.validity());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgRedPacket msg2RedPacket(VimService.MsgRedPacket info){
        MsgRedPacket msg = new MsgRedPacket();
        // The service's myHongBaoId and typeSendHongBao fields carry the packet id and packet
        // type.
        msg.setPacketID(info.myHongBaoId());
        msg.setPacketType(info.typeSendHongBao());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgMiniVideo msg2MiniVedio(VimService.MsgMiniVedio info){
        MsgMiniVideo msg = new MsgMiniVideo();
        msg.setBuddyId(info.buddyId());
        msg.setBrustFlag(info.brustFlag());
        // Names differ between the two models here. preImgPath goes to the preview image URL,
        // vedioFileName goes to the file URL, and the local paths come from the localPreImgPath
        // and localVedioPath fields.
        msg.setPreImgUrl(info.preImgPath());
        msg.setFileUrl(info.vedioFileName());
        msg.setLocalImgPath(info.localPreImgPath());
        msg.setLocalFilePath(info.localVedioPath());
        msg.setHeight(info.vedioHight());
        msg.setLength(info.vedioLenth());
        msg.setWidth(info.vedioWideth());
        msg.setSize(info.vedioSize());
        msg.setEncryptKey(info.encryptKey());
        msg.setDocID(info.docID());
        msg.setValidity(info.validity());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgConference msg2Conference(VimService.MsgConference info){
        MsgConference msg = new MsgConference();
        // conferType on the service becomes the bean's type.
        msg.setType(info.conferType());
        msg.setComment(info.comment());
        setChatMsg(msg,info);
        return msg;
    }

    private static MsgMail msg2Mail(VimService.MsgMail info){
        MsgMail msg = new MsgMail();
        msg.setSenderName(info.senderName());
        msg.setSenderAddress(info.senderAddress());
        msg.setSubject(info.subject());
        msg.setContent(info.content());
        // Receivers arrive as a service string vector and are turned into a Java list before being
        // stored.
        msg.setReceivers(stringVector2List(info.receivers()));
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * The methods from here on go the other way, building a VimService object from an SDK bean.
     * setMsg fills the shared fields after the type-specific ones.
     */
    private static VimService.MsgWeb msg2Web(MsgWeb info){
        VimService.MsgWeb msg = new VimService.MsgWeb();
        msg.desc(info.getDesc());
        msg.img(info.getImg());
        msg.title(info.getTitle());
        msg.url(info.getUrl());
        setMsg(msg,info);
        return msg;
    }

    private static VimService.MsgText msg2Txt(MsgText info){
        VimService.MsgText msg = new VimService.MsgText();
        msg.isDelay(info.isDelay());
        msg.delayTime(info.getDelayTime());
        msg.isRbtMsg(info.isRbtMsg());
        msg.isReceipt(info.isReceipt());
        msg.isReceiptAll(info.isReceiptAll());
        msg.fontSize(info.getFontSize());
        setMsg(msg,info);
        return msg;
    }

    private static VimService.MsgDynExpression msg2DynExpression(MsgDynExpression info){
        VimService.MsgDynExpression msg = new VimService.MsgDynExpression();
        setMsg(msg,info);
        return msg;
    }

    private static VimService.MsgTask msg2Task(MsgTask info){
        VimService.MsgTask msg = new VimService.MsgTask();
        msg.timeTask(info.getTimeTask());
        // the service takes these flags as "1"/"0" strings
        msg.isFinish(info.isFinish() ? "1" : "0");
        msg.isTask(info.isTask() ? "1" : "0");
        msg.isRead(info.isRead() ? "1" : "0");
        msg.fontSize(info.getFontSize());
        setMsg(msg,info);
        return msg;
    }

    /**
     * This is the bean-to-service counterpart of msg2Audio above. Unlike the service-to-bean
     * version, it copies no validity value.
     */
    private static VimService.MsgAudio msg2Audio(MsgAudio info){
        VimService.MsgAudio msg = new VimService.MsgAudio();
        msg.meidaUrl(info.getMediaUrl());
        msg.localPath(info.getLocalPath());
        msg.encryptKey(info.getEncryptKey());
        msg.fileName(info.getFileName());
        // This is a narrowing cast because the service setter takes an int. Any part of the media
        // time outside int range is lost here.
        msg.mediaTime((int)info.getMediaTime());
        msg.status(info.getStatus());
        setMsg(msg,info);
        return msg;
    }

}
