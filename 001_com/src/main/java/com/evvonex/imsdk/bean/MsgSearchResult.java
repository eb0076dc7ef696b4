/*
 * Holds one page of a search across targets: for each group or user, its match count and its
 * display info, plus the targetID where the next page starts. MsgSearchInfo is a non-static inner
 * class, so each entry keeps a reference to the result that created it, and code outside must
 * build one with result.new MsgSearchInfo(). MsgSearchInfo does not implement Parcelable, so
 * writeToParcel flattens each entry into its three fields and the Parcel constructor rebuilds the
 * entries field by field.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class MsgSearchResult extends BaseModel {
    public class MsgSearchInfo {
        private long targetID;
        private int count;
        private SimpleSearchInfo simpleInfo;

        public long getTargetID() {
            return targetID;
        }

        public void setTargetID(long targetID) {
            this.targetID = targetID;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public SimpleSearchInfo getSimpleInfo() {
            return simpleInfo;
        }

        public void setSimpleInfo(SimpleSearchInfo simpleInfo) {
            this.simpleInfo = simpleInfo;
        }
    }

    /**
     * 查询结果记录列表
     */
    private List<MsgSearchInfo> infos;
    /**
     * 下一次查找起始targetID
     */
    private long nextTargetID;

    public List<MsgSearchInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<MsgSearchInfo> infos) {
        this.infos = infos;
    }

    public long getNextTargetID() {
        return nextTargetID;
    }

    public void setNextTargetID(long nextTargetID) {
        this.nextTargetID = nextTargetID;
    }

    @Override
    public String toString() {
        return "MsgSearchResult{" +
                "infos=" + infos +
                ", nextTargetID=" + nextTargetID +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The size is written first, then each element's fields. The list must stay
        // ahead of nextTargetID to match the constructor.
        dest.writeInt(this.infos == null ? 0 : this.infos.size());
        if (this.infos != null) {
            for (MsgSearchInfo info : this.infos) {
                // The outer class may read the inner class's private fields directly; the order
                // targetID, count, simpleInfo matches the read loop in the constructor.
                dest.writeLong(info.targetID);
                dest.writeInt(info.count);
                // writeValue accepts null as well as a Parcelable, so an entry with no simpleInfo
                // round-trips as null.
                dest.writeValue(info.simpleInfo);
            }
        }
        dest.writeLong(this.nextTargetID);
    }

    public MsgSearchResult() {
    }

    protected MsgSearchResult(Parcel in) {
        super(in);
        // The list is created here so the elements read below have a target. After this constructor, infos
        // is never null.
        this.infos = new ArrayList<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Created with the result under construction as its enclosing instance.
            MsgSearchInfo info = new MsgSearchInfo();
            info.targetID = in.readLong();
            info.count = in.readInt();
            // The class loader lets readValue find SimpleSearchInfo's CREATOR, and the cast holds
            // because only that type or null was written here.
            info.simpleInfo = (SimpleSearchInfo) in.readValue(SimpleSearchInfo.class.getClassLoader());
            infos.add(info);
        }
        // Read after the entries, so the count written up front must equal the number of entries
        // that follow it.
        this.nextTargetID = in.readLong();
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<MsgSearchResult> CREATOR = new Parcelable.Creator<MsgSearchResult>() {
        @Override
        public MsgSearchResult createFromParcel(Parcel source) {
            return new MsgSearchResult(source);
        }

        @Override
        public MsgSearchResult[] newArray(int size) {
            return new MsgSearchResult[size];
        }
    };
}
