/*
 * Caches the members of one group at a time, identified by groupID, and splits them into the
 * creator, the managers, the plain members and the current user's own entry. getList fills the
 * cache from the SDK the first time a group is asked for and answers later calls from it. Server
 * notices change allList under this service's lock and then call setGroupMemberList. That method
 * re-sorts and re-splits on a worker thread, then posts to a main-looper handler that calls
 * notifyListener. deleteReset drops the cache when its group goes away.
 */
package com.evvonex.imsdk.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.request.GroupRequest;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vrv.imsdk.api.VimService;

public final class GroupMemberService extends  BaseService{

    /**
     * Zero means no group is cached. getList sets it before the fetch completes, and every notice
     * compares against it so changes for other groups are ignored.
     */
    private long groupID; //当前所管理的群

    private VimService.IGroupService groupService;//SDK群管理接口

    private List<Member> allList;       //成员列表
    private List<Member> memberList;    //群成员
    private List<Member> managerList;   //群管理员

    private Member creator;
    private Member myInfo;

    /**
     * Any message it receives, whatever its what value, just calls notifyListener on the main
     * thread.
     */
    private Handler parseHandler;//解析成员信息与通知UI更新的handler

    GroupMemberService(SDKClient client) {
        super(client);
        this.groupService = client.getIMClient().groupService();
        // allList is copy-on-write, so callbacks and the parse thread iterate over a snapshot. The
        // split lists are copy-on-write too and are rebuilt by executeParse.
        allList = new CopyOnWriteArrayList();
        managerList = new CopyOnWriteArrayList<>();
        memberList = new CopyOnWriteArrayList<>();
        try {
            parseHandler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    notifyListener();
                }
            };
        }catch (Exception e){
            VIMLog.e("groupMember parseHandler Exception:"+e.toString());
        }
    }


    /**
     * An invalid group ID is only logged; the callback is never called. For the cached group the
     * answer is a copy of allList, so the caller cannot change the cache. For any other group the
     * cache is cleared and refilled from the SDK.
     */
    public void getList(final long groupID, final ResultCallBack<List<Member>, Void, Void> callBack){
        if(!ChatMsgApi.isGroup(groupID)){
            VIMLog.e(TAG, "GroupID is invalid param");
            return;
        }
        if(groupID == this.groupID){ // 当前已经查询过群，可以直接提供数据
            if(callBack != null){
                List<Member> result = new ArrayList<Member>();
                result.addAll(allList);
                callBack.onSuccess(result,null,null);
            }
        }else{ //没有拉取过群成员，尝试通过SDK获取
            this.groupID = groupID; //标记当前已经拉取过数据

            initData();//初始化成员数据

            GroupRequest.getMemberList(groupService, groupID, new ResultCallBack<List<Member>, Void, Void>() {
                @Override
                public void onSuccess(List<Member> members, Void aVoid, Void aVoid2) {
                    // Sorted and split before the answer: the screens read the creator and the
                    // managers as soon as they have the list. The listeners hear of it after.
                    if (groupID != GroupMemberService.this.groupID) {
                        // Reached when a later getList switched the cache to another group while
                        // this fetch ran. The caller still gets its raw, unsorted members, and the
                        // cache, which now belongs to the other group, is left alone.
                        if (callBack != null) callBack.onSuccess(members, null, null);
                        return;
                    }
                    allList.addAll(members);
                    // Parsed synchronously here, unlike setGroupMemberList, so the copy handed
                    // back below is already sorted and the split lists are ready.
                    synchronized (GroupMemberService.this) {
                        executeParse();
                    }
                    parseHandler.sendEmptyMessage(0);
                    if(callBack != null) {
                        List<Member> result = new ArrayList<Member>();
                        result.addAll(allList);
                        callBack.onSuccess(result,null,null);
                    }
                }

                @Override
                public void onError(int code, String errorInfo) {
                    // groupID keeps this group after a failure, so a later getList with the same
                    // ID answers from the empty cache. Switching to another group or deleteReset
                    // clears it.
                    if (callBack != null) callBack.onError(code, errorInfo);
                }
            });
        }
    }

    /**
     * Asks the SDK directly and neither reads nor changes the cache, unlike findByID.
     */
    public Member getInfo(long groupID, long memberID){
        return GroupRequest.getMemberInfo(this.groupService, groupID, memberID);
    }
    public Member findByID(long memberID){
        return findItemByID(memberID);
    }

    public Member getCreator() {
        return creator;
    }

    /**
     * Returns the live list, not a copy; its contents change with each parse.
     */
    public List<Member> getManagerList() {
        return managerList;
    }

    public List<Member> getMemberList() {
        return memberList;
    }

    public Member getMyInfo() {
        return myInfo;
    }

    /**
     * Clears the cached members, creator and myInfo. groupID is left as it is; callers set or
     * reset it themselves.
     */
    private void initData(){
        creator = null;
        myInfo = null;

        if(memberList == null)  memberList = new CopyOnWriteArrayList<Member>();
        else    memberList.clear();

        if(managerList == null) managerList = new CopyOnWriteArrayList<Member>();
        else    managerList.clear();

        if(allList == null) allList = new CopyOnWriteArrayList<Member>();
        else    allList.clear();
    }

    protected void deleteReset(long groupID){
        if(this.groupID == groupID){ //清空缓存
            this.groupID = 0;
            initData();
        }
    }

    /**
     * Each call parses on a new thread. Locking on this service keeps two parses from
     * interleaving, and the notices' changes (synchronized too) from landing between a parse's
     * copy of allList and its write-back. The UI notice goes through parseHandler, which is bound to the main looper.
     */
    private void setGroupMemberList(){
        // 线程处理
        Runnable runn = new Runnable() {
            @Override
            public void run() {
                // 同步操作
                synchronized (GroupMemberService.this) {
                    Log.d(TAG, "run: execute");
                    executeParse();
                    Log.d(TAG, "run: finish");
                }
                // ui更新 必须放到UI thread执行
                parseHandler.sendEmptyMessage(0);
            }
        };
        // Each call starts its own thread, so several notices in a row queue several parses. They
        // run one at a time on the lock, and each posts its own UI notice.
        new Thread(runn).start();
    }

    /**
     * Sorts a copy of allList by Member's natural order and writes it back, so indexByID positions
     * follow the sorted order. It then puts each member into one place: admin becomes creator,
     * managers go to managerList, and everyone else goes to memberList. For example, members A
     * (admin), B (manager) and C give creator A, managerList [B] and memberList [C]. Must run
     * under the service lock.
     */
    private void executeParse(){
        if(allList != null && allList.size() > 0) {
            try {
                memberList.clear();
                managerList.clear();

                List<Member> list = new ArrayList(allList.size());
                list.addAll(allList);
                Collections.sort(list);
                allList.clear();
                allList.addAll(list);

                // creator and myInfo are assigned but never cleared here, and an empty allList
                // skips this loop entirely. In those cases they and the split lists keep their
                // earlier values until initData runs.
                for(Member member : list){
                    if (member.isAdmin()) creator = member;
                    else if (member.isManager()) managerList.add(member);
                    else memberList.add(member);

                    if(client.getAccountService().isMySelf(member.getID())){
                        myInfo = member;
                    }
                }
            }catch (Exception e){
                VIMLog.e(TAG, "groupMemberParse Exception:" + e.toString());
            }
        }
    }


    public Member findItemByID(long memberID) {
        return findItem(allList, memberID);
    }

    /**
     * The notices below check the result against 0 and allList.size() before using it with set or
     * remove.
     */
    public int indexByID(long memberID) {
        return findItemIndex(allList, memberID);
    }


    /**--------tip 来自服务通知的刷新----------**/
    //监听成员刷新
    synchronized void notifyMemberList(List<Member> result) {
        if (groupID != 0 && result != null && result.size() > 0 && groupID == result.get(0).getGroupID()) {
            initData();
            allList.addAll(result);
            setGroupMemberList(); //触发成员排序
        }
    }

    /**
     * Applies a batch of per-member changes by type: 31, 32 and 33 remove the member, 1 appends
     * it, and 2 replaces the existing entry. Any other type changes nothing, but each member is
     * still reported to the item listener. One re-sort follows the whole batch.
     */
    synchronized void notifyMemRefresh(int type, long groupID, List<Member> result) {
        if (this.groupID == groupID && result != null && result.size() > 0) {
            for (Member member : result) {
                switch (type) {
                    case 31:
                    case 32:
                    case 33:
                        // A member that is not cached is not removed, yet the item listener below
                        // still hears of it.
                        int delete = indexByID(member.getID());
                        if (delete < 0 || delete >= allList.size()) {
                            break;
                        }
                        allList.remove(delete);
                        break;
                    case 1:
                        // No duplicate check: a member already cached is appended a second time.
                        allList.add(member);
                        break;
                    case 2:
                        int index = indexByID(member.getID());
                        if (index < 0 || index >= allList.size()) {
                            // An update for an unknown member is skipped. Later members are
                            // still processed and the re-sort runs.
                            continue;
                        }
                        allList.set(index, member);
                        break;
                }
                notifyItemListener(type, member);

            }
            setGroupMemberList(); //触发成员排序
        }
    }

    //通知成员信息更新
    synchronized void notifyMemberInfoRefresh(long groupID, Member member) {
        if (groupID == this.groupID && member != null) {
            int index = indexByID(member.getID());
            if (index < 0 || index >= allList.size()) {
                return;
            }
            allList.set(index, member);
            notifyItemListener(2, member);
            setGroupMemberList();
        }
    }

    //通知成员头像变更
    void notifyMemberHeadRefresh(long headID, String avatar) {
        notifyUpdateHead(headID, avatar, allList);
    }

    //通知转让群信息更新
    synchronized void notifyTransferGroup(long groupID, long creatorID) {
        /***
         *1、原群主类型改为1
         * 2、新群主类型改为3
         */
        if (groupID == this.groupID){
            // A missing creator or member is skipped. The re-parse then recomputes creator and
            // managerList from the new types.
            Member oldCreator = creator == null ? null : this.findItemByID(creator.getID());
            // oldCreator is looked up in allList by ID rather than taken from creator. That way
            // the object whose type changes is the one now cached, even if a type 2 notice has
            // replaced that entry since the last parse.
            if (oldCreator != null) oldCreator.setType((byte) 1);
            Member newCreator = this.findItemByID(creatorID);
            if (newCreator != null) newCreator.setType((byte) 3);
           setGroupMemberList();
        }
    }
}
