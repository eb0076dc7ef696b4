/*
 * Holds one search answer split by kind: users, groups, enterprises, org groups, a map from string
 * keys to org-user lists, and enterprise apps, and moves it across a Parcel. writeToParcel and the
 * Parcel constructor must walk the same sequence: base-class data, four typed lists, the map as a
 * count followed by key/list pairs, then the app list. CREATOR is the entry point the Android
 * parcel machinery uses to rebuild an instance.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: SearchResult
 * @Description: 搜索结果
 */
public class SearchResult extends BaseModel {
    private List<User> users;// 人
    private List<TinyGroup> groups;// 小组/群
    private List<EntInfo> enterprises;// 公司
    private List<OrgGroupInfo> orgGroups;// 部门
    /**
     * Each key maps to its own list of OrgUserInfo, and the shown code puts no limits on the key.
     * After unparceling this map is never null, even if it was null when written.
     */
    private Map<String, List<OrgUserInfo>> orgUserMap;// 员工列表
    private List<EntAppInfo> entApps;//应用

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public List<TinyGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<TinyGroup> groups) {
        this.groups = groups;
    }

    public List<EntInfo> getEnterprises() {
        return enterprises;
    }

    public void setEnterprises(List<EntInfo> enterprises) {
        this.enterprises = enterprises;
    }

    public List<OrgGroupInfo> getOrgGroups() {
        return orgGroups;
    }

    public void setOrgGroups(List<OrgGroupInfo> orgGroups) {
        this.orgGroups = orgGroups;
    }

    public Map<String, List<OrgUserInfo>> getOrgUserMap() {
        return orgUserMap;
    }

    public void setOrgUserMap(Map<String, List<OrgUserInfo>> orgUserMap) {
        this.orgUserMap = orgUserMap;
    }

    public List<EntAppInfo> getEntApps() {
        return entApps;
    }

    public void setEntApps(List<EntAppInfo> entApps) {
        this.entApps = entApps;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "users=" + users +
                ", groups=" + groups +
                ", enterprises=" + enterprises +
                ", orgGroups=" + orgGroups +
                ", orgUserMap=" + orgUserMap +
                ", entApps=" + entApps +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data goes first so that super(in) in the Parcel constructor reads it back
        // before any field here.
        super.writeToParcel(dest, flags);
        // writeTypedList writes a -1 marker for a null list, and createTypedArrayList turns that
        // back into null, so null lists survive the round trip.
        dest.writeTypedList(this.users);
        dest.writeTypedList(this.groups);
        dest.writeTypedList(this.enterprises);
        dest.writeTypedList(this.orgGroups);
        // A null or empty map writes a count of zero and no entries.
        dest.writeInt(orgUserMap == null ? 0 : orgUserMap.size());
        if (this.orgUserMap != null) {
            // Each entry is a key string followed directly by its list; the reader relies on this
            // pairing and on the count written just before.
            for (Map.Entry<String, List<OrgUserInfo>> entry : this.orgUserMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
        // entApps comes after the map, so on read the map must be consumed in full before this
        // list can be found.
        dest.writeTypedList(this.entApps);
    }

    public SearchResult() {
    }

    protected SearchResult(Parcel in) {
        super(in);
        this.users = in.createTypedArrayList(User.CREATOR);
        this.groups = in.createTypedArrayList(TinyGroup.CREATOR);
        this.enterprises = in.createTypedArrayList(EntInfo.CREATOR);
        this.orgGroups = in.createTypedArrayList(OrgGroupInfo.CREATOR);
        int orgUserMapSize = in.readInt();
        // Sized from the count. A count of zero, from a null or empty map, yields an empty map
        // rather than null. Example: a map with two entries writes count 2, and the loop reads two
        // key/list pairs.
        this.orgUserMap = new HashMap<String, List<OrgUserInfo>>(orgUserMapSize);
        for (int i = 0; i < orgUserMapSize; i++) {
            String key = in.readString();
            List<OrgUserInfo> value = in.createTypedArrayList(OrgUserInfo.CREATOR);
            this.orgUserMap.put(key, value);
        }
        this.entApps = in.createTypedArrayList(EntAppInfo.CREATOR);
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
