// Stand-in for the native IM SDK binding vrv.imsdk.api: the moments server behind IUserService.circleOfFriend, JSON requests named by their "function"
package vrv.imsdk.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static vrv.imsdk.api.VimServer.*;

final class VimMoments {
    /** Shares, comments, praises, comment records (what the owner of a share is told), user groups, share messages and share users, for everyone. */
    static final List<JSONObject> shares = new ArrayList<>(), comments = new ArrayList<>(), praises = new ArrayList<>(), records = new ArrayList<>(),
            userGroups = new ArrayList<>(), shareMessages = new ArrayList<>(), shareUsers = new ArrayList<>();
    static final JSONObject statistics = new JSONObject();

    private VimMoments() {
    }

    /** Answers one request of the user; the reply is the JSON (or number) the caller decodes. */
    static String call(long userID, JSONObject request) throws JSONException {
        String function = request.optString("function");
        long now = System.currentTimeMillis();
        switch (function) {
            case "addShare":
            case "addShareByTemporaryGroup": {
                JSONObject share = request.getJSONObject("share");
                long shareID = newID();
                share.put("shareID", shareID).put("id", shareID).put("userID", userID).put("time", now);
                share.put("groupID", request.optLong("groupID")).put("shareUser", person(userID));
                share.put("userGroup", request.has("userGroup") ? request.getJSONObject("userGroup") : find(userGroups, "groupID", request.optLong("groupID")));
                JSONObject detail = share.optJSONObject("detailContent");
                if (detail != null && detail.optJSONObject("resource") != null) {
                    detail.put("resource", detail.get("resource").toString());
                }
                shares.add(0, share);
                return result(shareID);
            }
            case "deleteShare":
                return result(remove(shares, "shareID", request.getLong("shareID"), userID, "userID"));
            case "getShareByID": {
                JSONObject share = find(shares, "shareID", request.getLong("shareID"));
                return share == null || !sees(userID, share) ? "" : new JSONObject().put("content", item(share)).toString();
            }
            case "getShareByPage":
            case "getOwnShareByPage":
            case "getShareList": {
                JSONObject param = request.optJSONObject("shareParam") != null ? request.getJSONObject("shareParam") : new JSONObject();
                long owner = function.equals("getOwnShareByPage") ? userID : param.optLong("shareUserID");
                List<JSONObject> seen = new ArrayList<>();
                for (JSONObject share : shares) {
                    long author = share.getLong("userID");
                    if ((owner != 0 ? author == owner : author == userID || contactsOf(userID).containsKey(author))
                            && sees(userID, share)
                            && (param.optLong("lastShareID") <= 0 || share.getLong("shareID") < param.optLong("lastShareID"))) {
                        seen.add(function.equals("getShareList") ? item(share) : share);
                    }
                }
                return page(seen, param).toString();
            }
            case "getShareImgList": {
                JSONArray images = new JSONArray();
                for (JSONObject share : shares) {
                    JSONArray urls = share.optJSONObject("detailContent") == null ? null : share.getJSONObject("detailContent").optJSONArray("imgurls");
                    for (int i = 0; share.getLong("userID") == Long.parseLong(request.getString("userID")) && urls != null && i < urls.length(); i++) {
                        images.put(new JSONObject().put("imgUrl", urls.get(i)));
                    }
                }
                return images.toString();
            }
            case "addComment": {
                JSONObject comment = request.getJSONObject("commentBean");
                long commentID = newID();
                comment.put("commentID", commentID).put("commentUserID", userID).put("createTime", now);
                comment.put("commentUser", person(userID));
                if (comment.optLong("replyUserID") != 0) {
                    comment.put("replyUser", person(comment.getLong("replyUserID")));
                }
                comments.add(comment);
                record(1, userID, comment, commentID);
                return result(commentID);
            }
            case "deleteComment":
                return result(remove(comments, "commentID", request.getJSONObject("commentBean").optLong("commentID"), userID, "commentUserID"));
            case "getCommentByPage": {
                JSONObject param = request.getJSONObject("param");
                return page(of(comments, param), param).toString();
            }
            case "getCommentsByObjectIDs": {
                JSONObject pages = new JSONObject();
                JSONArray params = request.getJSONArray("centerParams");
                for (int i = 0; i < params.length(); i++) {
                    pages.put(String.valueOf(params.getJSONObject(i).optLong("subjectID")), page(of(comments, params.getJSONObject(i)), params.getJSONObject(i)));
                }
                return pages.toString();
            }
            case "commentCount":
                return counts(comments, request.getJSONArray("commentBeans")).toString();
            case "addPraise": {
                JSONObject praise = request.getJSONObject("praiseBean");
                long praiseID = newID();
                praise.put("praiseID", praiseID).put("userID", userID).put("createTime", now).put("user", person(userID));
                praises.add(praise);
                record(2, userID, praise, 0);
                return result(praiseID);
            }
            case "deletePraise": {
                JSONObject praise = request.getJSONObject("praiseBean");
                for (JSONObject each : new ArrayList<>(praises)) {
                    if (each.getLong("userID") == userID && each.optLong("subjectID") == praise.optLong("subjectID")) {
                        praises.remove(each);
                    }
                }
                return result(praise.optLong("subjectID"));
            }
            case "getPraiseByPage":
                return page(of(praises, request.getJSONObject("param")), request.getJSONObject("param")).getJSONArray("content").toString();
            case "getPraisePages": {
                JSONObject pages = new JSONObject();
                JSONArray params = request.getJSONArray("params");
                for (int i = 0; i < params.length(); i++) {
                    pages.put(String.valueOf(params.getJSONObject(i).optLong("subjectID")), new JSONArray(of(praises, params.getJSONObject(i))));
                }
                return pages.toString();
            }
            case "getPraisesByUserIDs": {
                JSONArray list = new JSONArray();
                JSONArray params = request.getJSONArray("params");
                for (JSONObject praise : praises) {
                    for (int i = 0; i < params.length(); i++) {
                        if (praise.getLong("userID") == params.getJSONObject(i).optLong("userID")) {
                            list.put(praise);
                        }
                    }
                }
                return list.toString();
            }
            case "praiseCount": {
                JSONArray list = new JSONArray();
                JSONArray asked = request.getJSONArray("praiseBeans");
                for (int i = 0; i < asked.length(); i++) {
                    JSONObject subject = asked.getJSONObject(i);
                    list.put(new JSONObject().put("subjectID", subject.optLong("subjectID")).put("subjectType", subject.optInt("subjectType"))
                            .put("count", of(praises, subject).size()));
                }
                return list.toString();
            }
            case "modifyStatisticCount": {
                String key = request.optString("subjectType") + "-" + request.optString("subjectID") + "-" + request.optString("type");
                statistics.put(key, statistics.optInt(key) + request.optInt("modifyNum"));
                return result(statistics.getInt(key));
            }
            case "getStatisticCount": {
                JSONObject counts = new JSONObject();
                JSONArray params = request.getJSONArray("params");
                for (int i = 0; i < params.length(); i++) {
                    JSONObject param = params.getJSONObject(i);
                    String key = param.optInt("subjectType") + "-" + param.optLong("subjectID") + "-" + param.optInt("type");
                    counts.put(String.valueOf(param.optLong("subjectID")), new JSONArray().put(new JSONObject(param.toString()).put("count", statistics.optInt(key))));
                }
                return counts.toString();
            }
            case "getCommentRecordByPage":
            case "getCommentRecordNum": {
                JSONObject param = request.getJSONObject("recordParam");
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject record : records) {
                    if (record.getLong("relatedUserID") == userID && (!param.has("isRead") || param.optInt("isRead") == record.getInt("isRead"))) {
                        mine.add(record);
                    }
                }
                return function.equals("getCommentRecordNum") ? String.valueOf(mine.size()) : page(mine, param).toString();
            }
            case "addCommentRecord": {
                JSONArray list = request.getJSONArray("records");
                for (int i = 0; i < list.length(); i++) {
                    records.add(0, list.getJSONObject(i).put("id", newID()).put("createTime", now));
                }
                return result(list.length());
            }
            case "setCommentRecordRead":
            case "setCommentRecordReadBatch":
                for (JSONObject record : records) {
                    if (record.getLong("relatedUserID") == userID && (!request.has("id") || record.getLong("id") == request.optLong("id"))) {
                        record.put("isRead", 1);
                    }
                }
                return result(0);
            case "addUserGroup": {
                JSONObject group = request.getJSONObject("userGroup");
                long groupID = newID();
                userGroups.add(group.put("groupID", groupID).put("id", groupID).put("userID", userID));
                return result(groupID);
            }
            case "updateUserGroup": {
                JSONObject group = request.getJSONObject("userGroup");
                JSONObject stored = find(userGroups, "groupID", group.optLong("groupID"));
                if (stored != null) {
                    userGroups.set(userGroups.indexOf(stored), group.put("userID", userID));
                }
                return result(stored == null ? 0 : group.optLong("groupID"));
            }
            case "deleteUserGroup":
                return result(remove(userGroups, "groupID", Long.parseLong(request.getString("groupID")), userID, "userID"));
            case "getUserGroupByID": {
                JSONObject group = find(userGroups, "groupID", Long.parseLong(request.getString("groupID")));
                return group == null ? "" : group.toString();
            }
            case "getUserGroup": {
                JSONArray list = new JSONArray();
                for (JSONObject group : userGroups) {
                    if (group.getLong("userID") == Long.parseLong(request.getString("userID"))) {
                        list.put(group);
                    }
                }
                return list.toString();
            }
            case "addMessage": {
                long messageID = newID();
                shareMessages.add(request.getJSONObject("shareMessage").put("messageID", messageID).put("userID", userID).put("createTime", now));
                return result(messageID);
            }
            case "deleteShareMessage":
                return result(remove(shareMessages, "messageID", Long.parseLong(request.getString("messageID")), userID, "userID"));
            case "addShareUsers": {
                JSONArray list = new JSONArray(request.getString("shareUsers"));
                for (int i = 0; i < list.length(); i++) {
                    shareUsers.add(list.getJSONObject(i).put("createTime", now));
                }
                return result(list.length());
            }
            case "getShareUserByPage":
            case "getShareUserNum": {
                JSONObject param = request.has("param") ? new JSONObject(request.getString("param")) : request;
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject shareUser : shareUsers) {
                    if (shareUser.optLong("userID") == Long.parseLong(param.optString("userID", "0"))
                            && (!param.has("isRead") || shareUser.optInt("isRead") == Integer.parseInt(param.optString("isRead")))) {
                        mine.add(shareUser);
                    }
                }
                return function.equals("getShareUserNum") ? String.valueOf(mine.size()) : page(mine, param).toString();
            }
            default:
                return "";
        }
    }

    /** The reply of a change: code 0 and the id it made or touched. */
    static String result(long id) throws JSONException {
        return new JSONObject().put("code", 0).put("result", id).put("id", id).toString();
    }

    static JSONObject person(long userID) throws JSONException {
        VimService.User user = user(userID, new VimService.User());
        return new JSONObject().put("userID", userID).put("name", s(user.name())).put("avatar", s(user.avatar()));
    }

    /** A share with its comments and praises. */
    static JSONObject item(JSONObject share) throws JSONException {
        JSONObject subject = new JSONObject().put("subjectID", share.getLong("shareID"));
        List<JSONObject> shareComments = of(comments, subject);
        List<JSONObject> sharePraises = of(praises, subject);
        return new JSONObject().put("share", share).put("shareId", share.getLong("shareID"))
                .put("commentPage", new JSONObject().put("content", new JSONArray(shareComments)).put("count", shareComments.size()))
                .put("praiseList", new JSONArray(sharePraises))
                .put("praiseCountBean", new JSONObject().put("subjectID", share.getLong("shareID")).put("count", sharePraises.size()));
    }

    /** Tells the author of the share that was commented (1) or praised (2); unread is isRead 2, read 1, as the app asks. */
    static void record(int type, long userID, JSONObject bean, long commentID) throws JSONException {
        JSONObject share = find(shares, "shareID", bean.optLong("subjectID"));
        if (share != null && share.getLong("userID") != userID) {
            records.add(0, new JSONObject().put("id", newID()).put("type", type).put("operateUserID", userID).put("operateUser", person(userID))
                    .put("relatedUserID", share.getLong("userID")).put("commentID", commentID).put("subjectID", bean.optLong("subjectID"))
                    .put("subjectType", bean.optInt("subjectType")).put("createTime", System.currentTimeMillis()).put("isRead", 2)
                    .put("content", bean.optString("content")));
        }
    }

    /** Whether the user may see the share: its author always; others unless it is private or its group (1: only these, 2: all but these) keeps them out. */
    static boolean sees(long userID, JSONObject share) throws JSONException {
        JSONObject group = share.optJSONObject("userGroup");
        JSONArray members = group == null ? null : group.optJSONArray("groupMembers");
        boolean member = false;
        for (int i = 0; members != null && i < members.length(); i++) {
            member |= members.getLong(i) == userID;
        }
        return share.getLong("userID") == userID || !"private".equals(share.optString("scope"))
                && (group == null || group.optInt("type") != 1 && group.optInt("type") != 2 || member == (group.optInt("type") == 1));
    }

    static List<JSONObject> of(List<JSONObject> list, JSONObject subject) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject each : list) {
            if (each.optLong("subjectID") == subject.optLong("subjectID")) {
                result.add(each);
            }
        }
        return result;
    }

    static JSONObject counts(List<JSONObject> list, JSONArray subjects) throws JSONException {
        JSONObject counts = new JSONObject();
        for (int i = 0; i < subjects.length(); i++) {
            counts.put(String.valueOf(subjects.getJSONObject(i).optLong("subjectID")), of(list, subjects.getJSONObject(i)).size());
        }
        return counts;
    }

    /** One page (pageNum from 1, pageSize 0 for all) and the count of everything. */
    static JSONObject page(List<JSONObject> list, JSONObject param) throws JSONException {
        int size = param.optInt("pageSize");
        int from = size <= 0 ? 0 : Math.min(list.size(), (Math.max(1, param.optInt("pageNum", 1)) - 1) * size);
        int to = size <= 0 ? list.size() : Math.min(list.size(), from + size);
        return new JSONObject().put("content", new JSONArray(list.subList(from, to))).put("count", list.size());
    }

    static JSONObject find(List<JSONObject> list, String key, long id) {
        for (JSONObject each : list) {
            if (each.optLong(key) == id) {
                return each;
            }
        }
        return null;
    }

    /** Removes the item with the id if the user owns it; gives the id, or 0 when nothing was removed. */
    static long remove(List<JSONObject> list, String key, long id, long userID, String ownerKey) {
        JSONObject item = find(list, key, id);
        if (item == null || item.optLong(ownerKey) != userID) {
            return 0;
        }
        list.remove(item);
        return id;
    }
}
