package com.evvonex.imsdk.request;
import com.evvonex.imsdk.bean.BadWord;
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
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;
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

/**
 * Builds the VimService message structures that the native layer expects from the SDK chat beans.
 * Each converter fills its type-specific fields first and then calls setMsg for the fields shared
 * by every message.
 */
class ModelConvert {

	private static VimService.MsgPosition msg2Position(MsgPosition msg) {
		VimService.MsgPosition location = new VimService.MsgPosition();
		location.isDelay(msg.isDelay());
		location.isReceipt(msg.isReceipt());
		location.delayTime(msg.getDelayTime());
		location.latitude(msg.getLatitude());
		location.longitude(msg.getLongitude());
		location.name(msg.getPosition());
		setMsg(location, msg);
		return location;
	}

	private static VimService.MsgImg msg2Image(MsgImg msg) {
		VimService.MsgImg image = new VimService.MsgImg();
		image.fileName(msg.getFileName());
		image.mainUrl(msg.getMainUrl());
		image.thumbUrl(msg.getThumbUrl());
		image.thumbPath(msg.getThumbLocalPath());
		image.mainPath(msg.getMainLocalPath());
		image.isDelay(msg.isDelay());
		image.isReceipt(msg.isReceipt());
		image.delayTime(msg.getDelayTime());
		image.encryptKey(msg.getEncryptKey());
		image.height(msg.getHeight());
		image.width(msg.getWidth());
		image.isCmd(msg.isCmd());
		image.imageContents(msg.getContent());
		image.buddyId(msg.getBuddyId());
		image.thumBbinary(msg.getThumbBinary());
		setMsg(image, msg);
		return image;
	}

	private static VimService.MsgFile msg2File(MsgFile msg) {
		VimService.MsgFile file = new VimService.MsgFile();
		file.fileName(msg.getFileName());
		file.filePath(msg.getLocalPath());
		file.encryptKey(msg.getEncryptKey());
		file.url(msg.getUrl());
		file.fileId(msg.getFileID());
		file.size(msg.getSize());
		file.states(msg.getStates());
		file.isDelay(msg.isDelay());
		file.isReceipt(msg.isReceipt());
		file.delayTime(msg.getDelayTime());
		file.docID(msg.getDocID());
		// The native field takes a byte, so the flag is passed as 1 for a folder and 0 otherwise.
		file.isFolder(msg.isFolder() ? (byte) 1 : (byte) 0);
		file.isResume(msg.isResume());
		setMsg(file, msg);
		return file;
	}

	private static VimService.MsgCard msg2Card(MsgCard msg) {
		VimService.MsgCard card = new VimService.MsgCard();
		card.isDelay(msg.isDelay());
		card.isReceipt(msg.isReceipt());
		card.delayTime(msg.getDelayTime());
		card.mediaUrl(msg.getMediaUrl());
		setMsg(card, msg);
		return card;
	}

	private static VimService.MsgTip msg2Tip(MsgTip msg) {
		VimService.MsgTip tp = new VimService.MsgTip();
		tp.fileInfo(msg.getFileInfo());
		tp.operType(msg.getOprType());
		tp.operUser(msg.getOprUser());
		tp.tipTime(msg.getTipTime());
		tp.tipType(msg.getTipType());
		tp.userInfo(msg.getUserInfo());
		setMsg(tp, msg);
		return tp;
	}

	private static VimService.MsgPicWithText msg2News(MsgNews msg) {
		VimService.MsgPicWithText picWithText = new VimService.MsgPicWithText();
		// The article list always becomes a vector, even when the bean has no list.
		picWithText.vtPtBean(newsList2Service(msg.getList()));
		setMsg(picWithText, msg);
		return picWithText;
	}


	private static PicTextBeanVector newsList2Service(List<NewsBean> info) {
		PicTextBeanVector infoVector;
		// A null or empty list gives an empty vector rather than null. The native side therefore
		// always receives a vector.
		if (info == null || info.size() < 1) {
			infoVector = new PicTextBeanVector();
		} else {
			int size = info.size();
			infoVector = new PicTextBeanVector(size);
			for (int i = 0; i < size; i++) {
				NewsBean newsBean = info.get(i);
				picTextBean newBean = new picTextBean();
				newBean.index(newsBean.getIndex());
				newBean.url(newsBean.getUrl());
				newBean.title(newsBean.getTitle());
				newBean.dsc(newsBean.getDsc());
				newBean.picUrl(newsBean.getPicUrl());
				// Element i of the list goes to slot i, so list order is kept. The bean's own
				// index value is copied separately.
				infoVector.put(i, newBean);
			}
		}

		return infoVector;
	}

	private static VimService.MsgCombine msg2Multi(MsgCombine msg) {
		VimService.MsgCombine multi = new VimService.MsgCombine();
		Map<Integer, List> map = msg.getMap();
		if (map != null && map.size() > 0) {
			// Map keys are base message type codes, and each key fills its own vector in
			// MsgCombine. Because of that, iteration order does not change the result.
			for (int type : map.keySet()) {
				List cacheList = map.get(type);
				// Null or empty lists are skipped, and that vector is left unset on the result.
				if (cacheList != null && cacheList.size() > 0) {
					int size = cacheList.size();
					// Types without a case here, such as text-less kinds like 8, are dropped
					// without notice. Every element of a list must be the bean class for its key,
					// or the cast throws ClassCastException.
					switch (type) {
						case 2: {
							MsgTextVector texts = new MsgTextVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgText info = msg2Txt((MsgText) cacheList.get(i));
								texts.put(i, info);
							}
							multi.mVt_TextMsg(texts);
							break;
						}
						case 3: {
							MsgAudioVector textMsg = new MsgAudioVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgAudio info = msg2Audio((MsgAudio) cacheList.get(i));
								textMsg.put(i, info);
							}
							multi.mVt_AudMsg(textMsg);
							break;
						}
						case 5: {
							MsgImgVector imgMsg = new MsgImgVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgImg info = msg2Image((MsgImg) cacheList.get(i));
								imgMsg.put(i, info);
							}
							multi.mVt_ImgMsg(imgMsg);
							break;
						}
						case 4: {
							MsgPositionVector posMsg = new MsgPositionVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgPosition info = msg2Position((MsgPosition) cacheList.get(i));
								posMsg.put(i, info);
							}
							multi.mVt_PosMsg(posMsg);
							break;
						}
						case 7: {

							MsgCardVector cardMsg = new MsgCardVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgCard info = msg2Card((MsgCard) cacheList.get(i));
								cardMsg.put(i, info);
							}
							multi.mVt_CardMsg(cardMsg);
							break;
						}
						case 6: {
							MsgFileVector fileMsg = new MsgFileVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgFile info = msg2File((MsgFile) cacheList.get(i));
								fileMsg.put(i, info);
							}
							multi.mVt_FileMsg(fileMsg);
							break;
						}
						case 9: {

							MsgWebVector webMsg = new MsgWebVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgWeb info = msg2Web((MsgWeb) cacheList.get(i));
								webMsg.put(i, info);
							}
							multi.mVt_WebMsg(webMsg);
							break;
						}
						// The cases from here on have no braces and share one switch scope, so
						// each needs a distinct local variable name.
						case 12:

							MsgPicWithTextVector picWithTextVector = new MsgPicWithTextVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgPicWithText info = msg2News((MsgNews) cacheList.get(i));
								picWithTextVector.put(i, info);
							}
							multi.mVt_PicTextMsg(picWithTextVector);
							break;

						case 17:

							MsgTaskVector taskMsg = new MsgTaskVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgTask info = msg2Task((MsgTask) cacheList.get(i));
								taskMsg.put(i, info);
							}
							multi.mVt_TaskMsg(taskMsg);
							break;
						case 19:

							MsgDynExpressionVector dyn1Msg = new MsgDynExpressionVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgDynExpression info = msg2DynExpression((MsgDynExpression) cacheList.get(i));
								dyn1Msg.put(i, info);
							}
							multi.mVt_Dy1Msg(dyn1Msg);
							break;

						case 26:

							MsgMasterplateVector temlMsg = new MsgMasterplateVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgMasterplate info = msg2Masterplate((MsgMasterplate) cacheList.get(i));
								temlMsg.put(i, info);
							}
							multi.mVt_TemlMsg(temlMsg);
							break;

						case 27:

							MsgDynExpression2Vector dy2Msg = new MsgDynExpression2Vector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgDynExpression2 info = msg2DynExpression2((MsgDynExpression2) cacheList.get(i));
								dy2Msg.put(i, info);
							}
							multi.mVt_Dy2Msg(dy2Msg);
							break;

						case 28:

							MsgNineBlockVector nineMsg = new MsgNineBlockVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgNineBlock info = msg2NineBlock((MsgNineBlock) cacheList.get(i));
								nineMsg.put(i, info);
							}
							multi.mVt_NineMsg(nineMsg);
							break;

						case 89:

							MsgMiniVedioVector minivideoMsg = new MsgMiniVedioVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgMiniVedio info = msg2MiniVideo((MsgMiniVideo) cacheList.get(i));
								minivideoMsg.put(i, info);
							}
							multi.mVt_MiniVedioMsg(minivideoMsg);
							break;

					}
				}

			}

		}
		setMsg(multi, msg);
		return multi;
	}

	private static VimService.MsgVedio msg2Video(MsgVideo msg) {
		VimService.MsgVedio video = new VimService.MsgVedio();
		video.channelID(msg.getChannelID());
		video.isSipChat(msg.getIsSip());
		video.videoType(msg.getType());
		video.videostatus(msg.getStatus());
		video.key(msg.getKey());
		video.version(msg.getVersion());
		video.msgModel(msg.getMsgModel());
		video.msgInfo(msg.getMsgInfo());
		setMsg(video, msg);
		return video;
	}

	private static VimService.MsgVoice msg2Voice(MsgVoice msg) {
		VimService.MsgVoice voiceMsg = new VimService.MsgVoice();
		voiceMsg.extendMsgType(msg.getExtendMsgType());
		voiceMsg.session(msg.getSession());
		setMsg(voiceMsg, msg);
		return voiceMsg;
	}

	private static VimService.MsgRevoke msg2Revoke(MsgRevoke msg) {
		VimService.MsgRevoke reVoke = new VimService.MsgRevoke();
		reVoke.revokeMsgId(msg.getRevokeMsgId());
		setMsg(reVoke, msg);
		return reVoke;
	}

	private static VimService.MsgMasterplate msg2Masterplate(MsgMasterplate msg) {
		VimService.MsgMasterplate msgMasterplate = new VimService.MsgMasterplate();
		msgMasterplate.content(msg.getContent());
		msgMasterplate.createTime(msg.getCreateTime());
		msgMasterplate.detailUrl(msg.getDetailUrl());
		msgMasterplate.title(msg.getTitle());
		msgMasterplate.toUsers(msg.getToUsers());
		msgMasterplate.status(msg.getStatus());
		msgMasterplate.statColor(msg.getStatColor());
		msgMasterplate.titleColor(msg.getTitleColor());
		msgMasterplate.type(msg.getType());
		msgMasterplate.titleBGColor(msg.getTitleBGColor());
		msgMasterplate.fields(msg.getFields());
		msgMasterplate.creator(msg.getCreator());
		setMsg(msgMasterplate, msg);
		return msgMasterplate;

	}

	private static VimService.MsgNineBlock msg2NineBlock(MsgNineBlock msg) {
		VimService.MsgNineBlock ml = new VimService.MsgNineBlock();
		List<NineImgBean> list = msg.getNine();
		// For a null or empty image list, nine is never set, and only the common fields are
		// filled.
		if (list != null && list.size() > 0) {
			int size = list.size();
			ImgMsgInnerVector imgInner = new ImgMsgInnerVector(size);
			for (int i = 0; i < size; i++) {
				NineImgBean info = list.get(i);
				ImgMsgInner nineImgBean = new ImgMsgInner();
				nineImgBean.fileName(info.getFileName());
				nineImgBean.mainUrl(info.getMainUrl());
				nineImgBean.thumbUrl(info.getThumbUrl());
				nineImgBean.thumbPath(info.getThumbLocalPath());
				nineImgBean.mainPath(info.getMainLocalPath());
				nineImgBean.encryptKey(info.getEncryptKey());
				nineImgBean.height(info.getHeight());
				nineImgBean.width(info.getWidth());
				nineImgBean.imageContents(info.getContent());
				nineImgBean.buddyId(info.getBuddyId());
				imgInner.put(i, nineImgBean);
			}
			ml.nine(imgInner);
		}
		setMsg(ml, msg);
		return ml;
	}

	/**
	 * Each field is copied into the native field paired with it here, including the URL-to-path
	 * pairs.
	 */
	private static VimService.MsgMiniVedio msg2MiniVideo(MsgMiniVideo msg) {
		VimService.MsgMiniVedio ml = new VimService.MsgMiniVedio();
		ml.buddyId(msg.getBuddyId());
		ml.brustFlag(msg.getBrustFlag());
		ml.preImgPath(msg.getPreImgUrl());
		ml.vedioFileName(msg.getFileUrl());
		ml.localPreImgPath(msg.getLocalImgPath());
		ml.localVedioPath(msg.getLocalVideoPath());
		ml.vedioHight(msg.getHeight());
		ml.vedioLenth(msg.getLength());
		ml.vedioWideth(msg.getWidth());
		ml.vedioSize(msg.getSize());
		ml.encryptKey(msg.getEncryptKey());
		ml.docID(msg.getDocID());
		setMsg(ml, msg);
		return ml;
	}

	private static VimService.MsgRedPacket msg2RedPacket(MsgRedPacket msg) {
		VimService.MsgRedPacket ml = new VimService.MsgRedPacket();
		ml.typeSendHongBao(msg.getPacketType());
		ml.myHongBaoId(msg.getPacketID());
		setMsg(ml, msg);
		return ml;
	}

	/**
	 * 新动态表情
	 */
	private static VimService.MsgDynExpression2 msg2DynExpression2(MsgDynExpression2 msg) {
		VimService.MsgDynExpression2 ml = new VimService.MsgDynExpression2();
		ml.code(msg.getCode());
		ml.emoji(msg.getEmoji());
		ml.mdCode(msg.getMdCode());
		ml.meaning(msg.getMeaning());
		ml.DyType(msg.getDyType());
		ml.textSize(msg.getTextSize());
		setMsg(ml, msg);
		return ml;
	}

	/**
	 * 会议消息转换
	 */
	private static VimService.MsgConference msg2Conference(MsgConference msg) {
		VimService.MsgConference conference = new VimService.MsgConference();
		conference.comment(msg.getComment());
		conference.conferType(msg.getType());
		setMsg(conference, msg);
		return conference;
	}

	/**
	 * 邮件消息转换
	 */
	private static VimService.MsgMail msg2Mail(MsgMail msg) {
		VimService.MsgMail mail = new VimService.MsgMail();
		mail.senderName(msg.getSenderName());
		mail.senderAddress(msg.getSenderAddress());
		mail.subject(msg.getSubject());
		mail.content(msg.getContent());
		/* send to */
		mail.receivers(stringList2Vector(msg.getReceivers()));
		setMsg(mail, msg);
		return mail;
	}

	/*--------------------------转换敏感词model---------------------------*/
	protected static BadWord badWord2Model(VimService.BadWord service) {
		BadWord badWord;
		// Null in, null out. The caller must handle a missing bad-word result.
		if (service == null) {
			badWord = null;
		} else {
			badWord = new BadWord();

			badWord.setType(service.badWordType());
			// The native string vector is turned into a Java list by stringVector2List.
			badWord.setList(stringVector2List(service.badWordList()));
		}

		return badWord;
	}

	private static <E extends VimService.Msg, T extends ChatMsg> void setMsg(E service, T chatMsg) {
		// The upload-failed and send-failed states travel inside msgType as flag bits above the
		// low byte. For example, type 2 with resend status 4 becomes 0x202 (514), and with status
		// 3 it becomes 0x102 (258).
		int msgType = chatMsg.getMsgType();
		// resend status 4: send failed, 3: upload failed
		if (chatMsg.getResendStatus() == 4) {
			// Resend status 4 means send failed.
			msgType = chatMsg.getMsgType() | 0x00000200;
		} else if (chatMsg.getResendStatus() == 3) {
			// Resend status 3 means upload failed.
			msgType = chatMsg.getMsgType() | 0x00000100;
		}
		// msgId falls back to the local ID while the message has no server ID (msgID == 0), so an
		// unsent message still carries an ID. relatedUsers and limitRange go through
		// longVector2Service.
		service.isBurn(chatMsg.getBurn())
				.activeType(chatMsg.getActiveType())
				.msgType(msgType)
				.noStore(chatMsg.getNoStore())
				.isPrivateMsg(chatMsg.getPrivateMsg())
				.msgId(chatMsg.getMsgID() == 0 ? chatMsg.getLocalID() : chatMsg.getMsgID())
				.targetId(chatMsg.getTargetID())
				.localId(chatMsg.getLocalID())
				.fromId(chatMsg.getFromID())
				.toId(chatMsg.getToID())
				.relatedMsgId(chatMsg.getRelatedMsgID())
				.time(chatMsg.getTime())
				.timeZone(chatMsg.getTimeZone())
				.body(chatMsg.getBody())
				.msgProperties(chatMsg.getMsgProperties())
				.format(chatMsg.getFormat())
				.relatedUsers(longVector2Service(chatMsg.getRelatedUsers()))
				.limitRange(longVector2Service(chatMsg.getLimitRange()))
				.deal(chatMsg.isDeal())
				.userName(chatMsg.getName())
				.userPic(chatMsg.getAvatarUrl())
				.isOri(chatMsg.isOrigin())
				.isFeather(chatMsg.getFeather())
				.languageType(chatMsg.getLanguageType())
				.preDefined(chatMsg.getPreDefined());


	}

	//用于校验该ChatMsg是序列化数据还是返回异常数据
	private static boolean isExceptionMsg(int msgType) {
		// Any bit above the low byte marks a flagged type. 0x202 and 0x1005 both count, while
		// plain type 2 does not.
		return (msgType & 0xFFFFFF00) != 0;
	}

	//用于校验msmType是否是失败数据
	private static boolean isFailureMsg(int msgType) {
		// Covers only the 0x0F00 nibble, which holds the upload-failed (0x100) and send-failed
		// (0x200) flags.
		return (msgType & 0x00000F00) != 0;
	}

	//校验是否处于上传中(仅用于上传文件、图片、视频等)
	private static boolean isUploadingMsg(int msgType) {
		// The 0xF000 nibble marks a transfer still in progress. It is checked independently of the
		// failure nibble.
		return (msgType & 0x0000F000) != 0;
	}

	//校验是否上传失败（仅用于上传文件、图片、视频等）
	private static boolean isUpLoadFailureMsg(int msgType) {
		return (msgType & 0x00000100) == 0x00000100;
	}

	//校验是否发送失败 (非上传)
	private static boolean isSendFailureMsg(int msgType) {
		return (msgType & 0x00000200) == 0x00000200;
	}

	//根据上传状态计算msgType
	private static int calculateUploadFailureMsgType(int msgType) {
		return msgType | 0x00000100;
	}

	//根据发送状态计算msgType
	private static int calculateSendFailureMsgType(int msgType) {
		return msgType | 0x00000200;
	}

	//重新计算一次msgType
	private static int reCalculateMsgType(int msgType) {
		//如果是异常类型则取低八位
		if (isExceptionMsg(msgType)) {
			// Drops every flag and keeps only the base type, so 0x202 becomes 0x02. Base types
			// above 0xFF cannot survive this step.
			msgType = msgType & 0x000000FF;
		}
		return msgType;
	}

	//根据msgType计算status: 1 成功, 2 上传中, 3 上传失败, 4 发送失败
	private static int calculateMsgStatus(int msgType) {
		int status = 1;
		if (isExceptionMsg(msgType)) {
			if (isUploadingMsg(msgType)) {
				status = 2;
			} else if (isUpLoadFailureMsg(msgType)) {
				status = 3;
			} else {
				status = 4;
			}
		}
		return status;
	}


}
