/*
 * Models a combined message that bundles other chat messages, fixing its own type to 13 unless the
 * value given has all of 13's bits set. Callers hand the bundled messages to setList, which stores
 * them and, through setMap, builds a lookup of the same messages grouped by their type. Only the
 * list goes through a Parcel; the grouped map is derived in memory and is not part of the
 * parcelled state.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并消息（合并转发）
 *
 */
public class MsgCombine extends ChatMsg {

    /**
     * 消息集合
     */
    private List<ChatMsg> list;

    /**
     * Keyed by a ChatMsgApi type constant, each value holding that type's messages in list order.
     * A key exists only for a type with at least one message.
     */
    private HashMap<Integer, List> map = new HashMap<>();

    /**
     * A new instance is type 13, and the setMsgType check accepts it because 13 & 13 equals 13.
     */
    public MsgCombine() {
        super();
        setMsgType(13);
    }


    /**
     * Keeps msgType only if it has every bit of 13 (binary 1101) set, and otherwise stores 13. For
     * example, 15 & 13 = 13 so 15 is kept, while 5 & 13 = 5 so 5 becomes 13.
     */
    @Override
    public void setMsgType(int msgType) {
        if ((msgType & 13) == 13) {
            super.setMsgType(msgType);
        }else{
            super.setMsgType(13);
        }
    }

    /**
     * Returns the stored value, which may be 13 or a wider accepted value such as 15.
     */
    @Override
    public int getMsgType() {
        return super.getMsgType();
    }

    public List<ChatMsg> getList() {
        return list;
    }

    public Map<Integer, List> getMap() {
        return map;
    }

    /**
     * Keeps the caller's list by reference and then regroups it. The map is reset first, so a null
     * or empty list leaves an empty map instead of the groups from an earlier list.
     */
    public void setList(List<ChatMsg> list) {
        this.list = list;
        map = new HashMap<>();
        setMap(list);
    }

    /**
     * Sorts each message into a per-type list by its getMsgType and then publishes only the
     * non-empty lists into map. A message whose type has no case here stays in list but is left
     * out of map. Each case casts to a concrete class, so a type value that does not match the
     * object's class throws ClassCastException. Example: text, image, text gives two keys, with
     * TYPE_TEXT holding both texts in order and TYPE_IMAGE holding one image.
     */
    public void setMap(List<ChatMsg> list) {
        // This early return leaves the current map untouched, so a direct call with null or an
        // empty list does not clear earlier groups.
        if (list == null || list.isEmpty()) return;
        map = new HashMap<>();
        List<MsgText> txtList = new ArrayList<>();
        List<MsgImg> imgList = new ArrayList<>();
        List<MsgFile> fileList = new ArrayList<>();
        List<MsgWeb> webList = new ArrayList<>();
        List<MsgAudio> audioList = new ArrayList<>();
        List<MsgPosition> positionList = new ArrayList<>();
        List<MsgCard> cardList = new ArrayList<>();
        List<MsgNews> newsList = new ArrayList<>();
        List<MsgDynExpression> dynList = new ArrayList<>();
        List<MsgTask> taskList = new ArrayList<>();
        List<MsgMasterplate> masterplateList = new ArrayList<>();
        List<MsgMiniVideo> miniVideoList = new ArrayList<>();
        List<MsgNineBlock> nineList = new ArrayList<>();
        List<MsgDynExpression2> dyn2List = new ArrayList<>();
        // group messages by message type
        for (ChatMsg msg : list) {
            switch (msg.getMsgType()) {
                case ChatMsgApi.TYPE_TEXT:
                    txtList.add((MsgText) msg);

                    break;
                case ChatMsgApi.TYPE_IMAGE:
                    imgList.add((MsgImg) msg);

                    break;
                case ChatMsgApi.TYPE_WEB_LINK:
                    webList.add((MsgWeb) msg);

                    break;
                case ChatMsgApi.TYPE_AUDIO:
                    audioList.add((MsgAudio) msg);

                    break;
                case ChatMsgApi.TYPE_POSITION:
                    positionList.add((MsgPosition) msg);

                    break;

                case ChatMsgApi.TYPE_FILE:
                    fileList.add((MsgFile) msg);

                    break;
                case ChatMsgApi.TYPE_CARD:
                    cardList.add((MsgCard) msg);

                    break;

                case ChatMsgApi.TYPE_NEWS:
                    newsList.add((MsgNews) msg);

                    break;
                case ChatMsgApi.TYPE_DYNAMIC:
                    dynList.add((MsgDynExpression) msg);

                    break;
                case ChatMsgApi.TYPE_TASK:
                    taskList.add((MsgTask) msg);

                    break;
                case ChatMsgApi.TYPE_TEMPL:
                    masterplateList.add((MsgMasterplate) msg);

                    break;
                case ChatMsgApi.TYPE_MINI_VIDEO:
                    miniVideoList.add((MsgMiniVideo) msg);
                    break;
                case ChatMsgApi.TYPE_IMAGE_MULTI:
                    nineList.add((MsgNineBlock) msg);
                    break;
                case ChatMsgApi.TYPE_CUSTOM_DYNAMIC:
                    dyn2List.add((MsgDynExpression2) msg);
                    break;
            }
        }
        // Empty groups are skipped, so containsKey on map shows whether any message of that type
        // is present.
        if (!txtList.isEmpty())
            map.put(ChatMsgApi.TYPE_TEXT, txtList);
        if (!imgList.isEmpty())
            map.put(ChatMsgApi.TYPE_IMAGE, imgList);
        if (!webList.isEmpty())
            map.put(ChatMsgApi.TYPE_WEB_LINK, webList);
        if (!audioList.isEmpty())
            map.put(ChatMsgApi.TYPE_AUDIO, audioList);
        if (!positionList.isEmpty())
            map.put(ChatMsgApi.TYPE_POSITION, positionList);
        if (!fileList.isEmpty())
            map.put(ChatMsgApi.TYPE_FILE, fileList);
        if (!cardList.isEmpty())
            map.put(ChatMsgApi.TYPE_CARD, cardList);
        if (!newsList.isEmpty())
            map.put(ChatMsgApi.TYPE_NEWS, newsList);
        if (!dynList.isEmpty())
            map.put(ChatMsgApi.TYPE_DYNAMIC, dynList);
        if (!taskList.isEmpty())
            map.put(ChatMsgApi.TYPE_TASK, taskList);
        if (!masterplateList.isEmpty())
            map.put(ChatMsgApi.TYPE_TEMPL, masterplateList);
        if (!miniVideoList.isEmpty())
            map.put(ChatMsgApi.TYPE_MINI_VIDEO, miniVideoList);
        if (!nineList.isEmpty())
            map.put(ChatMsgApi.TYPE_IMAGE_MULTI, nineList);
        if (!dyn2List.isEmpty())
            map.put(ChatMsgApi.TYPE_CUSTOM_DYNAMIC, dyn2List);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ChatMsg fields first and then list as a typed list. The Parcel constructor reads
     * them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeTypedList(list);
    }

    public static final Parcelable.Creator<MsgCombine> CREATOR = new Parcelable.Creator<MsgCombine>() {
        @Override
        public MsgCombine createFromParcel(Parcel source) {
            return new MsgCombine(source);
        }

        @Override
        public MsgCombine[] newArray(int size) {
            return new MsgCombine[size];
        }
    };

    /**
     * Reads in the order writeToParcel used. map is not set here, so it stays the empty map from
     * its initialiser until setList or setMap runs.
     */
    protected MsgCombine(Parcel in) {
        super(in);
        list = in.createTypedArrayList(ChatMsg.CREATOR);
    }

    @Override
    public String toString() {
        return "MsgCombine{" +
                "list=" + list +
                '}' + super.toString();
    }
}
