/*
 * Carries a grid of images (type 28) as a list of NineImgBean, plus a validity shared by all of
 * them. setMsgList converts MsgImg objects into beans, and getMsgImgList goes the other way. Each
 * rebuilt MsgImg first receives this message's common ChatMsg fields and then the bean's own data.
 * The list and the validity are parcelled after the ChatMsg part in a fixed order.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 九宫格的消息体
 */
public class MsgNineBlock extends ChatMsg {
    public MsgNineBlock() {
        setMsgType(28);
    }

    @Override
    public void setMsgType(int msgType) {
        if ((msgType & 28) == 28) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(28);
        }
    }

    @Override
    public int getMsgType() {
        return 28;
    }

    private List<NineImgBean> nine;

    private long validity;

    public List<NineImgBean> getNine() {
        // Lazily stores an empty list, so callers can add to the result. Once this has run,
        // parcelling writes an empty list instead of null.
        if (nine == null) {
            nine = new ArrayList<>();
        }
        return nine;
    }

    public void setNine(List<NineImgBean> nine) {
        this.nine = nine;
    }

    public void setMsgList(List<MsgImg> list) {
        // Always replaces the current list, so a null or empty input leaves an empty list rather
        // than the old entries.
        nine = new ArrayList<>();
        if ((list != null) && (!list.isEmpty())) {
            for (MsgImg img : list) {
                NineImgBean bean = new NineImgBean();
                bean.msgImg2Bean(img);
                nine.add(bean);
            }
        }
    }

    public List<MsgImg> getMsgImgList() {
        List<MsgImg> msgImglist;
        // Each call builds new MsgImg objects, so edits to them do not reach the beans. A null or
        // empty list yields an empty, non-null result.
        if ((nine != null) && !nine.isEmpty()) {
            msgImglist = new ArrayList<>();
            for (NineImgBean NImg : nine) {
                MsgImg img = new MsgImg();
                // Common fields are copied before the bean's data, so anything bean2MsgImg also
                // sets overrides the copied value.
                setMsgImg(img);
                NImg.bean2MsgImg(img);
                msgImglist.add(img);
            }
        } else {
            msgImglist = new ArrayList<>();
        }

        return msgImglist;
    }

    /**
     * 设置通用的参数
     */
    private void setMsgImg(MsgImg imge) {
        // Copies the header fields and this message's validity onto the image. The msgType passed
        // is always 28, because getMsgType is constant here.
        imge.setBody(getBody());
        imge.setMsgProperties(getMsgProperties());
        imge.setTimeZone(getTimeZone());
        imge.setDeviceType(getDeviceType());
        imge.setActiveType(getActiveType());
        imge.setBurn(isBurn());
        imge.setMsgType(getMsgType());
        imge.setNoStore(getNoStore());
        imge.setPrivateMsg(isPrivateMsg());
        imge.setMsgID(getMsgID());
        imge.setTargetID(getTargetID());
        imge.setLocalID(getLocalID());
        imge.setFromID(getFromID());
        imge.setToID(getToID());
        imge.setRelatedMsgID(getRelatedMsgID());
        imge.setLastMsgID(getLastMsgID());
        imge.setTime(getTime());
        imge.setDeal(isDeal());
        imge.setSourceID(getSourceID());
        imge.setFormat(getFormat());
        imge.setRelatedUsers(getRelatedUsers());
        imge.setLimitRange(getLimitRange());
        imge.setRemindMode(getRemindMode());
        imge.setValidity(validity);
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        return "MsgNineBlock{" +
                "nine=" + nine +
                "validity=" + validity +
                '}' + " " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records a null list as a marker, and createTypedArrayList in the
        // constructor returns null for it, so a null list survives the round trip.
        dest.writeTypedList(this.nine);
        dest.writeLong(this.validity);
    }

    protected MsgNineBlock(Parcel in) {
        super(in);
        // Reads the list before validity, mirroring the write order.
        this.nine = in.createTypedArrayList(NineImgBean.CREATOR);
        this.validity = in.readLong();
    }

    public static final Creator<MsgNineBlock> CREATOR = new Creator<MsgNineBlock>() {
        @Override
        public MsgNineBlock createFromParcel(Parcel source) {
            return new MsgNineBlock(source);
        }

        @Override
        public MsgNineBlock[] newArray(int size) {
            return new MsgNineBlock[size];
        }
    };
}
