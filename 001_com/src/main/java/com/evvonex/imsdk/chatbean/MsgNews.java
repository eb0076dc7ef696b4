/*
 * Chat message holding a list of NewsBean entries, tagged with type 12 by its no-arg constructor.
 * It parcels the ChatMsg part first and then the entries as a typed list.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class MsgNews extends ChatMsg {
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }

    public MsgNews() {
        setMsgType(12);
    }

    protected MsgNews(Parcel in) {
        super(in);
        // Rebuilds each entry through NewsBean.CREATOR to match writeTypedList below; a null list
        // written there is read back as null.
        this.list = in.createTypedArrayList(NewsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.list);
    }

    public static final Parcelable.Creator<MsgNews> CREATOR = new Parcelable.Creator<MsgNews>() {
        @Override
        public MsgNews createFromParcel(Parcel source) {
            return new MsgNews(source);
        }

        @Override
        public MsgNews[] newArray(int size) {
            return new MsgNews[size];
        }
    };
}
