/*
 * Forwards a family of comment, praise, share and user-group operations to the SDK user service
 * through its single circleOfFriend entry point. Each method builds a fastjson JSONObject whose
 * "function" key names the operation and whose other keys carry the arguments, serializes it to
 * one string, and hands circleOfFriend an inner RequestCallBack<String>. That inner callback
 * parses the reply text with the shared GsonUtil Gson into a method-specific type and passes it to
 * the caller's callBack as a plain Object, which callers then cast. The class keeps no fields, so
 * calls share no state and this class imposes no call order; getShareList alone also writes its
 * parsed result locally through addToLocal.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.bean.circle.CommentCenterBean;
import com.evvonex.im.bean.circle.CommentCenterParam;
import com.evvonex.im.bean.circle.CommentCenterResultBean;
import com.evvonex.im.bean.circle.CommentPage;
import com.evvonex.im.bean.circle.CommentParam;
import com.evvonex.im.bean.circle.CommentRecord;
import com.evvonex.im.bean.circle.CommentRecordPage;
import com.evvonex.im.bean.circle.CommentRecordParam;
import com.evvonex.im.bean.circle.CommentStatisticBean;
import com.evvonex.im.bean.circle.CommentStatisticParam;
import com.evvonex.im.bean.circle.PraiseBean;
import com.evvonex.im.bean.circle.PraiseParam;
import com.evvonex.im.bean.circle.PraiseStatisticBean;
import com.evvonex.im.bean.circle.Share;
import com.evvonex.im.bean.circle.ShareImg;
import com.evvonex.im.bean.circle.ShareListResult;
import com.evvonex.im.bean.circle.ShareMessage;
import com.evvonex.im.bean.circle.SharePage;
import com.evvonex.im.bean.circle.ShareParam;
import com.evvonex.im.bean.circle.ShareResult;
import com.evvonex.im.bean.circle.ShareResultBean;
import com.evvonex.im.bean.circle.ShareUser;
import com.evvonex.im.bean.circle.ShareUserPage;
import com.evvonex.im.bean.circle.ShareUserParam;
import com.evvonex.im.bean.circle.UserGroup;
import com.evvonex.im.bean.circle.UserPraiseParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields and declares no constructor, so callers use the implicit no-argument constructor
 * only to reach the five instance methods: addCommentRecord, setCommentRecordRead,
 * getCommentsByObjectIDs, getPraisesByUserIDs and getShareByPage. Every other method is static.
 */
public class CircleBusiness {


    /**
     * Sends function "addComment" with the bean under key "commentBean". On a non-empty reply it
     * delivers a CommentCenterResultBean to callBack.onSuccess with the other two arguments null.
     * This method does not override handleFailure, so a transport failure goes to
     * RequestCallBack's own handleFailure and is not forwarded to callBack from here.
     */
    public static void addComment(CommentCenterBean commentBean, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            // fastjson turns commentBean into a nested JSON object when toJSONString runs below,
            // so it is the bean's state at send time that is sent. If building or sending throws,
            // callBack receives error 110.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "addComment");
            jsonObject.put("commentBean", commentBean);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    // The reply is checked before parsing, so a reply that StringUtil.isEmpty
                    // rejects never reaches Gson and goes to onError instead.
                    if (!StringUtil.isEmpty(response)) {
                        // Parsing uses Gson while sending uses fastjson, so the reply's field
                        // names must match CommentCenterResultBean as Gson maps them. The outer
                        // try guards only code that runs while it is active. An exception from
                        // fromJson here is caught by it only if circleOfFriend invokes this
                        // callback before returning.
                        CommentCenterResultBean commentCenterResultBean = GsonUtil.getInstance().getGson().fromJson(response,CommentCenterResultBean.class);
                        // callBack is typed RequestCallBack<Object, ...>, so the caller receives
                        // the bean as Object and must cast it to CommentCenterResultBean. The same
                        // applies to every result type in this class.
                        callBack.onSuccess(commentCenterResultBean, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the JSONObject, serializing it or calling circleOfFriend
            // throws. The exception itself is discarded, so callBack cannot tell this case apart
            // from an empty reply.
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Same request and reply shape as addComment, differing only in the "function" value
     * "deleteComment". The reply is also parsed as CommentCenterResultBean, so callers can share
     * result handling between the two.
     */
    public static void deleteComment(CommentCenterBean commentBean, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "deleteComment");
            jsonObject.put("commentBean", commentBean);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        CommentCenterResultBean commentCenterResultBean = GsonUtil.getInstance().getGson().fromJson(response,CommentCenterResultBean.class);
                        callBack.onSuccess(commentCenterResultBean, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends the paging parameters under key "param" with function "getCommentByPage" and delivers
     * one CommentPage parsed from the reply. getPraiseByPage uses the same key name "param", so
     * only the "function" value tells the two requests apart.
     */
    public static void getCommentByPage(CommentCenterParam param, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getCommentByPage");
            jsonObject.put("param", param);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        // Gson skips JSON fields that CommentPage does not declare and leaves
                        // fields absent from the reply unset, so a partial reply still reaches
                        // onSuccess.
                        CommentPage commentPage = GsonUtil.getInstance().getGson().fromJson(response,CommentPage.class);
                        callBack.onSuccess(commentPage, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends the whole list under "commentBeans" in one request. fastjson writes it as a JSON
     * array, so an empty list goes out as [] and the reply alone decides the result.
     */
    public static void commentCount(List<CommentCenterBean> commentBeans, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "commentCount");
            jsonObject.put("commentBeans", commentBeans);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        // A TypeToken is needed because Map<String, Integer> is erased at runtime.
                        // With plain Map.class, Gson would produce its default Double values
                        // instead of Integer. Example: the reply {"7":3,"9":0} becomes a map of
                        // "7" to 3 and "9" to 0, with the keys kept as strings.
                        Map<String, Integer> numberMap = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<Map<String, Integer>>() {
                                }.getType());
                        callBack.onSuccess(numberMap, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Posts a PraiseBean under "praiseBean" with function "addPraise" and, like the comment
     * writes, reports a CommentCenterResultBean. No result code inside it is checked here, so the
     * caller inspects the bean to learn the outcome. Only the methods that parse ShareResultBean
     * check getResultCode before reporting.
     */
    public static void addPraise(PraiseBean praiseBean, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "addPraise");
            jsonObject.put("praiseBean", praiseBean);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        CommentCenterResultBean commentCenterResultBean = GsonUtil.getInstance().getGson().fromJson(response,CommentCenterResultBean.class);
                        callBack.onSuccess(commentCenterResultBean, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Mirror of addPraise with function "deletePraise". It uses the same "praiseBean" key and the
     * same CommentCenterResultBean reply type.
     */
    public static void deletePraise(PraiseBean praiseBean, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "deletePraise");
            jsonObject.put("praiseBean", praiseBean);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        CommentCenterResultBean commentCenterResultBean = GsonUtil.getInstance().getGson().fromJson(response,CommentCenterResultBean.class);
                        callBack.onSuccess(commentCenterResultBean, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Takes paging parameters under "param" but expects the reply to be a JSON array. It delivers
     * that array as an ArrayList of PraiseBean, not as a page object.
     */
    public static void getPraiseByPage(PraiseParam param, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getPraiseByPage");
            jsonObject.put("param", param);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        // TypeToken<ArrayList<PraiseBean>> fixes both the list class and the
                        // element type, so each element becomes a PraiseBean rather than a generic
                        // map. A reply that is a JSON object instead of an array makes fromJson
                        // throw.
                        List<PraiseBean> praiseBeanList = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<ArrayList<PraiseBean>>() {
                                }.getType());
                        callBack.onSuccess(praiseBeanList, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Batches several PraiseParam queries under key "params" into one request. It expects back a
     * JSON object whose values are arrays of praises, one list per key.
     */
    public static void getPraisePages(List<PraiseParam> params, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getPraisePages");
            jsonObject.put("params", params);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        // A nested TypeToken keeps the types at both levels. For example,
                        // {"a":[{...},{...}],"b":[]} yields two entries: "a" holding two
                        // PraiseBean and "b" holding an empty list.
                        Map<String, List<PraiseBean>> praiseBeanMap = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<Map<String, List<PraiseBean>>>() {
                                }.getType());
                        callBack.onSuccess(praiseBeanMap, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends praise beans under "praiseBeans" and expects an array of PraiseStatisticBean back,
     * whereas commentCount expects a key-to-integer map. The two count methods therefore hand
     * callers different result types.
     */
    public static void praiseCount(List<PraiseBean> praiseBeans, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "praiseCount");
            jsonObject.put("praiseBeans", praiseBeans);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        List<PraiseStatisticBean> praiseStatisticBeanList = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<ArrayList<PraiseStatisticBean>>() {
                                }.getType());
                        callBack.onSuccess(praiseStatisticBeanList, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends its four arguments as top-level JSON numbers next to the "function" key. modifyNum is
     * passed unchanged and not validated here, so its sign and range are left to the receiver.
     */
    public static void modifyStatisticCount(int modifyNum, int type,
                                            long subjectID, int subjectType, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "modifyStatisticCount");
            // The primitives are autoboxed into the JSONObject and serialize as JSON numbers. For
            // example, modifyNum -1 and subjectID 1001 appear as -1 and 1001 without quotes,
            // unlike the later methods that append "" to send ids as strings.
            jsonObject.put("modifyNum", modifyNum);
            jsonObject.put("type", type);
            jsonObject.put("subjectID", subjectID);
            jsonObject.put("subjectType", subjectType);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        CommentCenterResultBean commentCenterResultBean = GsonUtil.getInstance().getGson().fromJson(response,CommentCenterResultBean.class);
                        callBack.onSuccess(commentCenterResultBean, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Batches CommentStatisticParam entries under "params". It expects an object mapping keys to
     * lists of CommentStatisticBean, decoded the same way as in getPraisePages.
     */
    public static void getStatisticCount(List<CommentStatisticParam> params, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getStatisticCount");
            jsonObject.put("params", params);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        Map<String, List<CommentStatisticBean>> commentStatisticBeanMap = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<Map<String, List<CommentStatisticBean>>>() {
                                }.getType());
                        callBack.onSuccess(commentStatisticBeanMap, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends recordParam under key "recordParam" and delivers one CommentRecordPage.
     * getCommentRecordNum uses the same key and argument type, so one CommentRecordParam can be
     * passed to both to get a page and its count.
     */
    public static void getCommentRecordByPage(CommentRecordParam recordParam, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getCommentRecordByPage");
            jsonObject.put("recordParam", recordParam);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        CommentRecordPage commentRecordPage = GsonUtil.getInstance().getGson().fromJson(response,CommentRecordPage.class);
                        callBack.onSuccess(commentRecordPage, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Expects the reply to be a bare decimal count rather than JSON, and delivers it to onSuccess
     * as an Integer.
     */
    public static void getCommentRecordNum(CommentRecordParam recordParam, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getCommentRecordNum");
            jsonObject.put("recordParam", recordParam);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        // Integer.parseInt accepts only an optional sign and digits. "25" gives
                        // 25, but "25 ", "2.5" or a wrapped value like {"n":25} throws
                        // NumberFormatException, which handleSuccess itself does not catch.
                        int number=Integer.parseInt(response);
                        callBack.onSuccess(number, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Instance method that reads no instance state. It sends all records in one "records" array
     * and reports a CommentCenterResultBean without checking any result code.
     */
    public void addCommentRecord(List<CommentRecord> records, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "addCommentRecord");
            jsonObject.put("records", records);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        CommentCenterResultBean commentCenterResultBean = GsonUtil.getInstance().getGson().fromJson(response,CommentCenterResultBean.class);
                        callBack.onSuccess(commentCenterResultBean, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }

    /**
     * Instance method that targets a single record identified by id together with userID and
     * subjectType, all sent as JSON numbers. setCommentRecordReadBatch sends the same userID and
     * subjectType but no id.
     */
    public void setCommentRecordRead(long id, long userID, int subjectType, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "setCommentRecordRead");
            jsonObject.put("id", id);
            jsonObject.put("userID", userID);
            jsonObject.put("subjectType", subjectType);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        CommentCenterResultBean commentCenterResultBean = GsonUtil.getInstance().getGson().fromJson(response,CommentCenterResultBean.class);
                        callBack.onSuccess(commentCenterResultBean, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Static, unlike setCommentRecordRead. It omits the "id" key entirely, so the request carries
     * only userID and subjectType for the receiver to match on.
     */
    public static void setCommentRecordReadBatch(long userID, int subjectType, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "setCommentRecordReadBatch");
            jsonObject.put("userID", userID);
            jsonObject.put("subjectType", subjectType);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        CommentCenterResultBean commentCenterResultBean = GsonUtil.getInstance().getGson().fromJson(response,CommentCenterResultBean.class);
                        callBack.onSuccess(commentCenterResultBean, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }

    /**
     * Instance method that sends a list of CommentCenterParam under "centerParams". It expects an
     * object whose values are single CommentPage objects, one per key, rather than the lists used
     * by getPraisePages.
     */
    public void getCommentsByObjectIDs(List<CommentCenterParam> centerParams, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getCommentsByObjectIDs");
            jsonObject.put("centerParams", centerParams);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        Map<String, CommentPage> commentPageMap = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<Map<String, CommentPage>>() {
                                }.getType());
                        callBack.onSuccess(commentPageMap, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Instance method that takes a list of queries but decodes the reply as one flat ArrayList of
     * PraiseBean, not grouped per query as in getPraisePages. Callers must therefore tell entries
     * apart by the beans' own fields.
     */
    public void getPraisesByUserIDs(List<UserPraiseParam> params, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getPraisesByUserIDs");
            jsonObject.put("params", params);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        List<PraiseBean> praiseBeanList = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<ArrayList<PraiseBean>>() {
                                }.getType());
                        callBack.onSuccess(praiseBeanList, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }

    /**
     * Instance method whose request and reply shapes match static getOwnShareByPage apart from the
     * "function" value. Both decode a SharePage.
     */
    public void getShareByPage(ShareParam shareParam, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getShareByPage");
            jsonObject.put("shareParam", shareParam);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        SharePage sharePage = GsonUtil.getInstance().getGson().fromJson(response,SharePage.class);
                        callBack.onSuccess(sharePage, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    //获取圈子列表
    public static void getShareList(ShareParam shareParam,
                                    CommentParam commentParam,
                                    final boolean isIn,
                                    final boolean isClear,
                                    final RequestCallBack<Object, Void, Void> callBack) {
        // Sends both shareParam and commentParam in one request. The two flags are not put in the
        // request: isIn decides whether the parsed result is also written locally, and isClear is
        // passed on to addToLocal. This is one of three methods that override handleFailure, along
        // with getShareByID and addShare.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getShareList");
            jsonObject.put("shareParam", shareParam);
            jsonObject.put("commentParam", commentParam);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        // VrvLog.dFull logs the entire reply text before parsing, so the log holds
                        // the raw payload even when Gson then fails on it.
                        VrvLog.dFull("getShareList:"+response);
                        ShareListResult shareListResult = GsonUtil.getInstance().getGson().fromJson(response,ShareListResult.class);
                        // onSuccess runs before addToLocal, so code inside the callback cannot yet
                        // see this call's local write. If onSuccess throws, the local write is
                        // skipped.
                        callBack.onSuccess(shareListResult, null, null);
                        // The null check matters because Gson returns null for a reply that is the
                        // JSON literal null; in that case onSuccess has already received null and
                        // nothing is stored. With isIn false, the result is only delivered and
                        // never stored.
                        if(shareListResult!=null&&isIn){
                            shareListResult.addToLocal(isClear);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }

                @Override
                public void handleFailure(int code, String message) {
                    // The parent handleFailure runs first, and then the caller gets error 110. The
                    // transport's own code and message are dropped here, whereas getShareByID
                    // forwards them.
                    super.handleFailure(code, message);
                    callBack.onError(110, "获取失败，内容为空");
                }
            });
        } catch (Exception e) {
            // This is the only method that prints the stack trace before reporting; the others
            // discard the exception without logging.
            e.printStackTrace();
            callBack.onError(110, "获取失败，内容为空");
        }
    }

    /**
     * Fetches one share by its id, sent as a JSON number, along with commentParam, and delivers a
     * ShareResult. On transport failure it is the only method here that passes the transport's
     * code and message through to callBack.
     */
    public static void getShareByID(long shareID,CommentParam commentParam,final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getShareByID");
            jsonObject.put("shareID", shareID);
            jsonObject.put("commentParam", commentParam);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResult share = GsonUtil.getInstance().getGson().fromJson(response,ShareResult.class);
                        callBack.onSuccess(share, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }

                @Override
                public void handleFailure(int code, String message) {
                    super.handleFailure(code, message);
                    // The failure code and message reach callBack unchanged, so callers of this
                    // method may see codes other than 110.
                    callBack.onError(code,message);
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Static counterpart of getShareByPage with function "getOwnShareByPage". It uses the same
     * "shareParam" key and decodes the same SharePage reply.
     */
    public static void getOwnShareByPage(ShareParam shareParam, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getOwnShareByPage");
            jsonObject.put("shareParam", shareParam);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        SharePage sharePage = GsonUtil.getInstance().getGson().fromJson(response,SharePage.class);
                        callBack.onSuccess(sharePage, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }

    /**
     * Sends shareID as a JSON number. Unlike the comment and praise writes, it reads the reply's
     * result code before reporting.
     */
    public static void deleteShare(long shareID, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "deleteShare");
            jsonObject.put("shareID", shareID);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        // A resultCode of 0 is the only value that counts as success, and it
                        // passes the whole bean to onSuccess. Any other value, such as 1 or -1,
                        // becomes error 110, and the bean itself is not passed on.
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }

    /**
     * Like every method here, this calls callBack when building or sending throws. A
     * thrown exception, a transport failure, a nonzero resultCode and an empty reply all reach the
     * caller as error 110.
     */
    public static void addShare(Share share, long groupID, final RequestCallBack<Object, Void, Void> callBack) {
        // groupID is sent as a top-level JSON number beside the nested share object.
        // addShareByTemporaryGroup sends a whole UserGroup in its place.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "addShare");
            jsonObject.put("share", share);
            jsonObject.put("groupID", groupID);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }

                @Override
                public void handleFailure(int code, String message) {
                    // Here callBack.onError runs before the parent handleFailure, the reverse of
                    // getShareList's order, so whatever the parent does happens after the caller
                    // has been notified.
                    callBack.onError(110, "获取失败，内容为空");
                    super.handleFailure(code, message);
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Posts the share together with a full UserGroup object under "userGroup" instead of a group
     * id. It applies the same resultCode check as deleteShare but, unlike addShare, does not
     * override handleFailure.
     */
    public static void addShareByTemporaryGroup(Share share, UserGroup userGroup, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "addShareByTemporaryGroup");
            jsonObject.put("share", share);
            jsonObject.put("userGroup", userGroup);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Posts one ShareMessage under "shareMessage" and reports through the resultCode check shared
     * by the share and user-group writes.
     */
    public static void addMessage(ShareMessage shareMessage, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "addMessage");
            jsonObject.put("shareMessage", shareMessage);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }

    public static void deleteShareMessage(String messageID, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "deleteShareMessage");
            // messageID is already a String, so appending "" changes it only when it is null. The
            // request then carries the text "null" instead of the key being left out, which
            // fastjson does by default for null map values.
            jsonObject.put("messageID", messageID+"");
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends the UserGroup nested under "userGroup" and reports via the resultCode check.
     * updateUserGroup differs only in the "function" value.
     */
    public static void addUserGroup(UserGroup userGroup, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "addUserGroup");
            jsonObject.put("userGroup", userGroup);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Same payload key and reply handling as addUserGroup, with function "updateUserGroup". The
     * whole UserGroup is sent, so any fields the caller leaves unset go out as fastjson writes
     * them.
     */
    public static void updateUserGroup(UserGroup userGroup, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "updateUserGroup");
            jsonObject.put("userGroup", userGroup);
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    public static void deleteUserGroup(long groupID,long userID, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "deleteUserGroup");
            // Unlike deleteShare, both ids are sent as JSON strings by appending "". For example,
            // groupID 42 goes out as "42" with quotes rather than 42. getUserGroupByID uses the
            // same encoding.
            jsonObject.put("groupID", groupID+"");
            jsonObject.put("userID", userID+"");
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends the same string-encoded groupID and userID pair as deleteUserGroup. It delivers one
     * UserGroup without any result-code check.
     */
    public static void getUserGroupByID(long groupID,long userID, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getUserGroupByID");
            jsonObject.put("groupID", groupID+"");
            jsonObject.put("userID", userID+"");
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        UserGroup userGroup = GsonUtil.getInstance().getGson().fromJson(response,UserGroup.class);
                        callBack.onSuccess(userGroup, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends both userID and type as strings, so type 2 goes out as "2". The reply must be a JSON
     * array, decoded into an ArrayList of UserGroup.
     */
    public static void getUserGroup(long userID, int type, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getUserGroup");
            jsonObject.put("userID", userID+"");
            jsonObject.put("type", type+"");
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        List<UserGroup> userGroupList = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<ArrayList<UserGroup>>() {
                                }.getType());
                        callBack.onSuccess(userGroupList, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Serializes param with Gson first and stores the resulting text under "param". fastjson then
     * escapes that text as a string value, so the receiver gets JSON inside a string rather than
     * the nested object that getCommentByPage sends.
     */
    public static void getShareUserByPage(ShareUserParam param, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getShareUserByPage");
            // Example: if Gson renders param as {"a":1}, the outer request contains
            // "param":"{\"a\":1}". Field names follow Gson's mapping of ShareUserParam, not
            // fastjson's.
            jsonObject.put("param", GsonUtil.getInstance().getGson().toJson(param)+"");
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareUserPage shareUserPage=GsonUtil.getInstance().getGson().fromJson(response,ShareUserPage.class);
                        callBack.onSuccess(shareUserPage, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends userID and isRead as strings. Like getCommentRecordNum, it expects the whole reply to
     * be a bare decimal count.
     */
    public static void getShareUserNum(long userID, int isRead, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getShareUserNum");
            jsonObject.put("userID", userID+"");
            jsonObject.put("isRead", isRead+"");
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                         // A reply of "3" becomes Integer 3 for onSuccess. Any text parseInt
                         // rejects throws from within this callback.
                         int number=Integer.parseInt(response);
                        callBack.onSuccess(number, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    public static void addShareUsers(List<ShareUser> shareUsers, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "addShareUsers");
            // As in getShareUserByPage, the list is turned into Gson text before being put, so
            // "shareUsers" carries a JSON array inside a string. An empty list goes out as the
            // string "[]".
            jsonObject.put("shareUsers", GsonUtil.getInstance().getGson().toJson(shareUsers)+"");
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        ShareResultBean shareResultBean = GsonUtil.getInstance().getGson().fromJson(response,ShareResultBean.class);
                        // Same resultCode rule as the other share writes: only 0 reaches
                        // onSuccess, and every other code becomes error 110.
                        if(shareResultBean.getResultCode()!=0){
                            callBack.onError(110,"获取失败，内容为空");
                        }else{
                            callBack.onSuccess(shareResultBean, null, null);
                        }
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
    /**
     * Sends only userID, as a string, and expects a JSON array decoded into an ArrayList of
     * ShareImg. An array reply of [] decodes to an empty list delivered through onSuccess.
     */
    public static void getShareImgList(long userID, final RequestCallBack<Object, Void, Void> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "getShareImgList");
            jsonObject.put("userID", userID+"");
            IMAPPClientManager.getInstance()
                    .getIMAPPSDKClient().getUserService().circleOfFriend(jsonObject.toJSONString(), new RequestCallBack<String, Void, Void>() {
                @Override
                public void handleSuccess(String response, Void aVoid, Void aVoid2) {
                    if (!StringUtil.isEmpty(response)) {
                        List<ShareImg> shareImgs = GsonUtil.getInstance().getGson().fromJson(response,
                                new TypeToken<ArrayList<ShareImg>>() {
                                }.getType());
                        callBack.onSuccess(shareImgs, null, null);
                    } else {
                        callBack.onError(110, "获取失败，内容为空");
                    }
                }
            });
        } catch (Exception e) {
            callBack.onError(110, "获取失败，内容为空");
        }
    }
}
