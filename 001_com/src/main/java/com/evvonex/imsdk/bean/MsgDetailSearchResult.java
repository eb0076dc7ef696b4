/*
 * Holds one page of message-search results: the ChatMsg list, the cursor for the next page, and a
 * map from group or user ID to the display info for that target. In the Parcel the map is written
 * by hand as a count followed by key and value pairs. The constructor reads that count and
 * rebuilds a HashMap from that many pairs, then reads the typed message list.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.model.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgDetailSearchResult extends BaseModel {

    /**
     * 下次查询游标, 上次查询返回的消息ID, 没有更多消息返回0
     */
    private long nextMsgID;
    /**
     * key群-群ID 用户-用户ID
     * 群->自己在群里的昵称/备注名
     * 用户->自己的备注信息/昵称
     */
    private Map<Long, SimpleSearchInfo> infoMap;
    /**
     * 消息列表
     */
    private List<ChatMsg> msgs;

    public long getNextMsgID() {
        return nextMsgID;
    }

    public void setNextMsgID(long nextMsgID) {
        this.nextMsgID = nextMsgID;
    }

    public Map<Long, SimpleSearchInfo> getInfoMap() {
        return infoMap;
    }

    public void setInfoMap(Map<Long, SimpleSearchInfo> infoMap) {
        this.infoMap = infoMap;
    }

    public List<ChatMsg> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<ChatMsg> msgs) {
        this.msgs = msgs;
    }

    @Override
    public String toString() {
        return "MsgDetailSearchResult{" +
                "nextMsgID=" + nextMsgID +
                ", infoMap=" + infoMap +
                ", msgs=" + msgs +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.nextMsgID);
        // A null map is written as count 0, so after a round trip infoMap is an empty HashMap,
        // never null.
        dest.writeInt(this.infoMap == null ? 0 : this.infoMap.size());
        if (this.infoMap != null) {
            for (Map.Entry<Long, SimpleSearchInfo> entry : infoMap.entrySet()) {
                // writeValue tags the Long with its type before the number, and readValue uses
                // that tag to return a Long; each pair goes key first, then value, to match the
                // read loop.
                dest.writeValue(entry.getKey());
                // writeParcelable stores the class name before the object so readParcelable can
                // find SimpleSearchInfo's CREATOR; a null value is written as a null marker and
                // comes back as null.
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        dest.writeTypedList(this.msgs);
    }

    public MsgDetailSearchResult() {
    }

    protected MsgDetailSearchResult(Parcel in) {
        super(in);
        this.nextMsgID = in.readLong();
        int infoMapSize = in.readInt();
        // Sized from the count; a count of 0 gives an empty map.
        infoMap = new HashMap<>(infoMapSize);
        for (int i = 0; i < infoMapSize; i++) {
            Long key = (Long) in.readValue(Long.class.getClassLoader());
            SimpleSearchInfo value = in.readParcelable(SimpleSearchInfo.class.getClassLoader());
            infoMap.put(key, value);
        }
        // ChatMsg.CREATOR rebuilds each message; a null list written by writeTypedList comes back
        // null.
        this.msgs = in.createTypedArrayList(ChatMsg.CREATOR);
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<MsgDetailSearchResult> CREATOR = new Parcelable.Creator<MsgDetailSearchResult>() {
        @Override
        public MsgDetailSearchResult createFromParcel(Parcel source) {
            return new MsgDetailSearchResult(source);
        }

        @Override
        public MsgDetailSearchResult[] newArray(int size) {
            return new MsgDetailSearchResult[size];
        }
    };
}
