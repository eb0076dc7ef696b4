/*
 * Exposes search and lookup operations: network and local keyword search, contact and group
 * details, and chat-message search. Each call is forwarded, together with the search handle taken
 * from the client at construction, to a static SearchRequest method that reports through a
 * ResultCallBack. The handle is fetched once in the constructor, so every method works against the
 * same underlying service object. getUserInfoSyn is the one method that hands its Contact back as
 * a return value instead of through a callback.
 */
package com.evvonex.imsdk.model;

import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.MsgSearchProperty;
import com.evvonex.imsdk.bean.MsgSearchResult;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.request.SearchRequest;

import vrv.imsdk.api.VimService;

public final class SearchService extends BaseService {
    private VimService.ISearchService searchService;

    SearchService(SDKClient client) {
        super(client);
        // Fetched once here and reused by every forwarding method below, so each call targets the
        // same service object.
        this.searchService = client.getIMClient().searchService();
    }
    //搜索
    public void searchFromNet(String key,
                              ResultCallBack<SearchResult, Void, Void> callBack) {
        SearchRequest.searchFromNet(searchService, key, callBack);
    }

    public void searchFromLocal(String key,
                              ResultCallBack<SearchResult, Void, Void> callBack) {
        SearchRequest.searchFromLocal(searchService, key, callBack);
    }

    //拉取联系人详情
    public void getUserInfo(long userID, ResultCallBack<Contact, Void, Void> callBack) {
        SearchRequest.getUserInfoEx(searchService, userID, callBack);
    }

    //拉取联系人详情同步
    public Contact getUserInfoSyn(long userID) {
        // Returns the Contact directly to the caller instead of delivering it through a callback
        // as getUserInfo does.
        return SearchRequest.getUserInfoSyc(searchService, userID);
    }

    //根据userid拉去userinfo
    public void getUserScene(long userID, byte scene, ResultCallBack<Contact, Void, Void> callBack) {
        // scene is passed through unchanged; its meaning is decided by
        // SearchRequest.getUserInfoByScene.
        SearchRequest.getUserInfoByScene(searchService, userID, scene, callBack);
    }

    //获取群组信息
    public void getGroupInfo(long groupID, ResultCallBack<Group, Void, Void> callBack) {
        SearchRequest.getGroupInfo(searchService, groupID, callBack);
    }

    //搜索聊天记录
    public void searchMessage(String key, MsgSearchProperty msgProperty,
                              ResultCallBack<MsgSearchResult, Void, Void> callback) {
        SearchRequest.searchMessage(searchService, key, msgProperty, callback);
    }

    public void searchDetailMessage(String key, MsgDetailSearchProperty msgDetailProperty,
                                ResultCallBack<MsgDetailSearchResult, Void, Void> callback) {
        SearchRequest.searchDetailMessage(searchService, key, msgDetailProperty, callback);
    }


}
