/*
 * Static helpers that forward search and lookup calls to a VimService.ISearchService passed in on
 * each call. The two keyword searches and the two message searches validate their inputs first. If
 * the inputs are bad they report through paramErrorCallback without calling the service. User and
 * group lookups go straight to the service. Results come back through CallBackHelper adapters
 * typed to SDK models, except getUserInfoSyc, which fills a native Contact and converts it with
 * ModelConvert before returning.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.MsgSearchProperty;
import com.evvonex.imsdk.bean.MsgSearchResult;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.User;
import com.evvonex.imsdk.util.VIMLog;

import vrv.imsdk.api.VimService;

public class SearchRequest extends SDKRequest {
    private static final String TAG = SearchRequest.class.getSimpleName();

    /**
     * 在网络上搜索
     * callback：
     * result：搜索结果
     *
     * @param keyword
     */
    public static void searchFromNet(VimService.ISearchService service, String keyword, ResultCallBack<SearchResult, Void, Void> callback) {
        // Validation runs before logging here, so a rejected keyword logs only the error line;
        // searchFromLocal logs first.
        if (TextUtils.isEmpty(keyword)) {
            VIMLog.e(TAG, "searchFromNet param error!");
            paramErrorCallback(callback);
            return;
        }
        VIMLog.i(TAG, "--->>>searchFromNet<<<---");
        // searchFromNet and searchFromLocal share the cbErrSearch adapter and result type and
        // differ only in the service call.
        service.searchFromNet(keyword, CallBackHelper.cbErrSearch(callback));
    }

    /**
     * 在本地搜索
     * callback：
     * result：搜索结果
     *
     * @param keyword
     */
    public static void searchFromLocal(VimService.ISearchService service, String keyword, ResultCallBack<SearchResult, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>searchFromLocal<<<---");
        if (TextUtils.isEmpty(keyword)) {
            VIMLog.e(TAG, "searchFromLocal param error!");
            paramErrorCallback(callback);
            return;
        }
        service.searchFromLocal(keyword, CallBackHelper.cbErrSearch(callback));
    }

    /**
     * 获取用户信息(先获取网络用户信息，成功后再更新本地；失败会直接从本地读取)
     * callback：
     * contact：联系人信息
     *
     * @param userID
     */
    public static void getUserInfoEx(VimService.ISearchService service, long userID, ResultCallBack<Contact, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getUserInfoEx<<<---");
        // Asynchronous counterpart of getUserInfoSyc; the Contact arrives through cbErrContact.
        service.getUserInfoEx(userID, CallBackHelper.cbErrContact(callback));
    }

    /**
     * 获取用户信息
     *
     * @param userID
     */
    public static Contact getUserInfoSyc(VimService.ISearchService service, long userID) {
        VIMLog.i(TAG, "--->>>getUserInfo Syc<<<---");
        // The service fills contact in place, so it must exist before the call and is converted
        // only after the call returns.
        VimService.Contact contact = new VimService.Contact();
        service.getUserInfoSync(userID, contact);
        return ModelConvert.contact2Model(contact);
    }

    /**
     * Returns a User model rather than a Contact, through cbErrUser, and does no input checks.
     */
    public static void getUserInfo(VimService.ISearchService service, long userID, ResultCallBack<User, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getUserInfo<<<---");
        service.getUserInfo(userID, CallBackHelper.cbErrUser(callback));
    }

    /**
     * 获取用户信息根据上下文场景（场景类型：1.聊天会话；2.群成员列表,3.群搜索,4:好友搜索）
     * callback：
     * contact：联系人信息
     *
     * @param userID
     */
    public static void getUserInfoByScene(VimService.ISearchService service, long userID, byte scene, ResultCallBack<Contact, Void, Void> callback) {
        // scene is forwarded without being checked against the documented values 1 to 4.
        VIMLog.i(TAG, "--->>>getUserInfoByScene<<<---");
        service.getUserInfoByScene(userID, scene, CallBackHelper.cbErrContact(callback));
    }

    /**
     * 获取群信息
     * callback:
     * group：群信息
     *
     * @param callback
     */
    public static void getGroupInfo(VimService.ISearchService service, long groupID, ResultCallBack<Group, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getGroupInfo<<<---");
        // Unlike GroupRequest.getGroupInfo, this version is asynchronous and goes through the
        // search service.
        service.getGroupInfo(groupID, CallBackHelper.cbErrorGroup(callback));
    }

    /**
     * 搜索消息
     * callback：
     * result：消息搜索结果
     *
     * @param keyword
     * @param msgProperty
     * @param callback
     */
    public static void searchMessage(VimService.ISearchService service, String keyword, MsgSearchProperty msgProperty, ResultCallBack<MsgSearchResult, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>searchMessage<<<---");
        // Requires both a non-empty keyword and a non-null property bean.
        if (TextUtils.isEmpty(keyword) || msgProperty == null) {
            VIMLog.e(TAG, "searchMsg param error!");
            paramErrorCallback(callback);
            return;
        }
        // The property bean is converted with msgSearch2Service just before the call.
        service.searchMessage(keyword, ModelConvert.msgSearch2Service(msgProperty), CallBackHelper.cbErrMsgSearch(callback));
    }

    /**
     * 搜索详情消息
     * callback：
     * result：消息搜索结果
     *
     * @param keyword
     * @param details
     * @param callback
     */
    public static void searchDetailMessage(VimService.ISearchService service, String keyword, MsgDetailSearchProperty details, ResultCallBack<MsgDetailSearchResult, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>searchDetailMessage<<<---");
        // Null details is rejected first, so details.getMsgType() below never runs on null.
        if (details == null) {
            VIMLog.e(TAG, "searchDetailMsg param error!");
            paramErrorCallback(callback);
            return;
        } else if (TextUtils.isEmpty(keyword) && details.getMsgType() != 255) {
            VIMLog.e(TAG, "!search@DetailMsg param error!");
            paramErrorCallback(callback);
            return;
        }
        service.searchDetailMessage(keyword, ModelConvert.msgDetailSearch2Service(details), CallBackHelper.cbErrMsgDetailSearch(callback));
    }
}
