/*
 * Binds one task per row, and the fragment flag picks which of three layouts is used: finished,
 * received or sent tasks. Each bind sets the time, a 1-based index, a marker icon and a click
 * handler, and starts an async fetch of the task's latest message through setContent. It then
 * resolves sender and receiver names and avatars from local account, contact, group and member
 * lookups. When a group member lookup misses, getGroup fetches that chat's member list and, if the
 * user is in it, refreshes the whole adapter so the row is bound again. ViewHolder.boundTask ties
 * each async content result to the task its holder shows at that moment.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.Task;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.util.JsonToolHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskFragmentAdapter extends BaseRecyclerAdapter<TaskFragmentAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list, read by position in onBindViewHolder and by size in getItemCount.
     */
    private ArrayList<Task> taskMsgList;
    /**
     * Selects the branch in onBindViewHolder: "finishFrg", "receiveFrg" or "sendFrg". Any other
     * value binds only the shared fields above the switch.
     */
    private String frgFlag;
    private ItemClickListener itemClickListener;
    private Contact user;//私聊对象
    /**
     * The signed-in account, read once in the constructor. Comparing its ID with a task's sender
     * ID tells sent tasks from received ones.
     */
    private Account myInfo;//自身信息

    public TaskFragmentAdapter(Context context, ArrayList<Task> taskMsgList, String frgFlag) {
        this.context = context;
        this.taskMsgList = taskMsgList;
        this.frgFlag = frgFlag;
        myInfo=RequestHelper.getAccountInfo();
    }

    /**
     * Replaces the backing list without notifying the adapter, so the caller must trigger a
     * refresh afterwards for the rows to match.
     */
    public void setList(ArrayList<Task> taskMsgList) {
        this.taskMsgList = taskMsgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root's layout_* attributes from the XML are not applied and
        // the RecyclerView supplies its layout manager's default params.
        View view = View.inflate(context, R.layout.fragment_task_adapter_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {

        // A member missing from the local lookup triggers getGroup() and an early return below.
        // Content, time, index, flag and click are bound first, so that return skips only the
        // names, and those are completed once getGroup() refreshes the adapter.
        final ViewHolder viewHolder = (ViewHolder) holder;
        Task taskMsgBean = taskMsgList.get(position);
        String sendUserName = "";
        String receiveName = "";
        Member receiveUser = null;
        Group receiveGroup = null;
        // Receives the task's related IDs. Each entry is either a group ID, standing for every
        // member, or a member ID looked up inside the target group.
        ArrayList<Long> list_qunIds = new ArrayList<>();
        setContent(taskMsgBean, viewHolder);
        // The formatted string is cut into groups of 4, 2, 2, 2 and 2 characters and joined with
        // ".", ".", " " and ":". For example, "123456789012" becomes "1234.56.78 90:12".
        String timeD = DateTimeUtils.timeStamp2Date(taskMsgBean.getSendTime(), 12);
        if (!TextUtils.isEmpty(timeD))
            viewHolder.activity_task_time.setText(timeD.substring(0, 4) + "." + timeD.substring(4, 6) + "." + timeD.substring(6, 8) + " " + timeD.substring(8, 10) + ":" + timeD.substring(10, 12));
        // The displayed index is 1-based, so position 0 shows "1".
        viewHolder.activity_task_count.setText(position + 1 + "");
        // The pin marker appears only on row 0 with top equal to 1, and never in the finished
        // list. Lists other than finished and sent show the unread marker when isRead is anything
        // but "1". Every path sets the visibility explicitly because a recycled holder would
        // otherwise keep the previous row's marker.
        if (position == 0 && taskMsgBean.getTop() == 1 && !"finishFrg".equals(frgFlag)) {
            viewHolder.iv.setVisibility(View.VISIBLE);
            viewHolder.iv.setImageResource(R.mipmap.task_top);
        } else if (!"finishFrg".equals(frgFlag) && !"sendFrg".equals(frgFlag)) {
            if (!taskMsgBean.getMsgProperties().getIsRead().equals("1")) {
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.iv.setImageResource(R.mipmap.task_flag);
            } else
                viewHolder.iv.setVisibility(View.GONE);
        } else
            viewHolder.iv.setVisibility(View.GONE);
        //设置item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(position);
            }

        });
        // In the finished and received branches an early return skips both the title text and the
        // side line. In the sent branch it skips only the title.
        switch (frgFlag) {
            case "finishFrg":
                // Group task: the sender and the receivers are members looked up under the target
                // group ID.
                if (ChatMsgApi.isGroup(taskMsgBean.getTargetID())) {//判断是不是群（判断发送人是谁）
                    if (taskMsgBean.getFromID() == myInfo.getID()) {//自己发布的

                        sendUserName = myInfo.getName();

                        list_qunIds.clear();
                        list_qunIds.addAll(taskMsgBean.getRelatedUsers());

                        // An empty related list leaves the receiver name empty and the avatar
                        // untouched, so the title becomes just "sender:".
                        if (list_qunIds.size() > 0) {
                            // Walks the related IDs in order. The first group ID ends the walk and
                            // replaces any names gathered so far with the all-members label. Each
                            // member ID appends its name and a space. For example, [member A,
                            // group G] yields the label and G's avatar, while [A, B] yields "A B
                            // ".
                            for (long chatId : list_qunIds) {
                                if (ChatMsgApi.isGroup(chatId)) {
                                    receiveGroup = RequestHelper.getGroupInfo(chatId);
                                    receiveName = context.getString(R.string.groupMemberAll);
                                    break;
                                }
                                receiveUser = RequestHelper.getMemberInfo(taskMsgBean.getTargetID(), chatId);
                                if (receiveUser == null || receiveUser.getID() == 0) {
                                    // Unknown member: this requests the member list and stops the
                                    // bind, and the names stay unset until getGroup refreshes the
                                    // adapter.
                                    getGroup(taskMsgBean.getTargetID(), chatId);
                                    return;
                                } else {
                                    receiveName += receiveUser.getName() + " ";
                                }
                            }
                            // With no group among the IDs, the avatar comes from the first related
                            // member. With a group, the group avatar is used, with the group icon
                            // as its fallback resource.
                            if (receiveGroup == null) {
                                receiveUser = RequestHelper.getMemberInfo(taskMsgBean.getTargetID(), list_qunIds.get(0));
                                if (receiveUser == null || receiveUser.getID() == 0) {
                                    viewHolder.person_icon.setImageResource(R.mipmap.icon_contact);
                                    getGroup(taskMsgBean.getTargetID(), list_qunIds.get(0));
                                    return;
                                }
                                UserInfoConfig.loadHeadByGender(receiveUser.getSrcAvatar(), viewHolder.person_icon, (byte) receiveUser.getGender());
                            } else {
                                UserInfoConfig.loadHead(receiveGroup.getAvatar(), viewHolder.person_icon, R.mipmap.icon_group);
                            }

                        }
                        // The side-line art marks direction: send art for tasks this account sent,
                        // receive art for tasks from others.
                        viewHolder.task_line.setBackgroundResource(R.mipmap.task_color_send);

                    } else {//别人发布
                        // A task from another member needs its sender resolved in the group first.
                        // A miss triggers the same fetch-and-return as for receivers.
                        Member sendUser = RequestHelper.getMemberInfo(taskMsgBean.getTargetID(), taskMsgBean.getFromID());
                        if (sendUser == null || sendUser.getID() == 0) {
                            getGroup(taskMsgBean.getTargetID(), taskMsgBean.getFromID());
                            return;
                        } else {
                            sendUserName = sendUser.getName();
                            list_qunIds.clear();
                            list_qunIds.addAll(taskMsgBean.getRelatedUsers());

                            // Same receiver walk and avatar choice as for tasks this account sent.
                            if (list_qunIds.size() > 0) {
                                for (long chatId : list_qunIds) {
                                    if (ChatMsgApi.isGroup(chatId)) {
                                        receiveGroup = RequestHelper.getGroupInfo(chatId);
                                        receiveName = context.getString(R.string.groupMemberAll);
                                        break;
                                    }
                                    receiveUser = RequestHelper.getMemberInfo(taskMsgBean.getTargetID(), chatId);
                                    if (receiveUser == null || receiveUser.getID() == 0) {
                                        getGroup(taskMsgBean.getTargetID(), chatId);
                                        return;
                                    } else {
                                        receiveName += receiveUser.getName() + " ";
                                    }
                                }

                                if (receiveGroup == null) {
                                    receiveUser = RequestHelper.getMemberInfo(taskMsgBean.getTargetID(), list_qunIds.get(0));
                                    if (receiveUser == null || receiveUser.getID() == 0) {
                                        viewHolder.person_icon.setImageResource(R.mipmap.icon_contact);
                                        getGroup(taskMsgBean.getTargetID(), list_qunIds.get(0));
                                        return;
                                    }
                                    UserInfoConfig.loadHeadByGender(receiveUser.getSrcAvatar(), viewHolder.person_icon, (byte) receiveUser.getGender());
                                } else {
                                    UserInfoConfig.loadHead(receiveGroup.getAvatar(), viewHolder.person_icon, R.mipmap.icon_group);
                                }

                            }
                            viewHolder.task_line.setBackgroundResource(R.mipmap.task_color_receive);
                        }
                    }
                } else {//判断是不是群（不是群判断是谁的）

                    // One-to-one chat: the target ID is the peer when this account sent the task,
                    // and the sender ID is the peer otherwise. A null contact leaves that name
                    // empty, and the avatar unchanged for a sent task or the default for a received one.
                    if (taskMsgBean.getFromID() == myInfo.getID()) {
                        sendUserName = myInfo.getName();
                        Contact sendUser = RequestHelper.getContactInfo(taskMsgBean.getTargetID());
                        if (sendUser != null) {
                            receiveName = sendUser.getName();
                            UserInfoConfig.loadHeadByGender(sendUser.getAvatar(), viewHolder.person_icon, (byte) sendUser.getGender());
                        }
                        viewHolder.task_line.setBackgroundResource(R.mipmap.task_color_send);
                    } else {
                        receiveName = myInfo.getName();
                        Contact sendUser = RequestHelper.getContactInfo(taskMsgBean.getFromID());
                        if (sendUser != null) {
                            sendUserName = sendUser.getName();
                            UserInfoConfig.loadHeadByGender(sendUser.getAvatar(), viewHolder.person_icon, (byte) sendUser.getGender());
                        } else {
                            viewHolder.person_icon.setImageResource(R.mipmap.icon_contact);
                        }
                        viewHolder.task_line.setBackgroundResource(R.mipmap.task_color_receive);
                    }
                }
                // The title is "sender:receiver" with no space around the colon. The receiver part
                // may end with a space left by the name walk.
                viewHolder.activity_task_taskContent.setText(sendUserName + ":" + receiveName);
                break;
            case "receiveFrg":
                //拿出发送者的名字
                if (ChatMsgApi.isGroup(taskMsgBean.getTargetID())) {
                    // On a sender miss, the default contact icon is set before returning, so the
                    // row does not show the previous avatar while the fetch runs.
                    Member sendUser = RequestHelper.getMemberInfo(taskMsgBean.getTargetID(), taskMsgBean.getFromID());
                    if (sendUser == null || sendUser.getID() == 0) {
                        getGroup(taskMsgBean.getTargetID(), taskMsgBean.getFromID());
                        viewHolder.person_icon.setImageResource(R.mipmap.icon_contact);
                        return;
                    } else {
                        sendUserName = sendUser.getName();
                        UserInfoConfig.loadHeadByGender(sendUser.getSrcAvatar(), viewHolder.person_icon, (byte) sendUser.getGender());

                    }
                } else {
                    // One-to-one task: the sender is the peer contact. A missing contact leaves
                    // the name empty, so the title is the label followed by a single space.
                    Contact sendUser = RequestHelper.getContactInfo(taskMsgBean.getFromID());
                    if (sendUser != null) {
                        sendUserName = sendUser.getName();
                        UserInfoConfig.loadHeadByGender(sendUser.getAvatar(), viewHolder.person_icon, (byte) sendUser.getGender());
                    } else {
                        viewHolder.person_icon.setImageResource(R.mipmap.icon_contact);
                    }
                }
                viewHolder.activity_task_taskContent.setText(context.getResources().getString(R.string.person_send) + " " + sendUserName);
                viewHolder.task_line.setBackgroundResource(R.mipmap.task_color_receive);
                break;
            case "sendFrg":

                // The side line is set before any early return in this branch, so a pending member
                // fetch leaves only the title unset.
                viewHolder.task_line.setBackgroundResource(R.mipmap.task_color_send);
                list_qunIds.clear();
                list_qunIds.addAll(taskMsgBean.getRelatedUsers());

                // Direct chat: the receiver is the target contact. A missing contact leaves the
                // name empty and the avatar unchanged.
                if (!ChatMsgApi.isGroup(taskMsgBean.getTargetID())) {//发送对象是个人
                    Contact sendUser = RequestHelper.getContactInfo(taskMsgBean.getTargetID());
                    if (sendUser != null) {
                        receiveName = sendUser.getName();
                        UserInfoConfig.loadHeadByGender(sendUser.getAvatar(), viewHolder.person_icon, (byte) sendUser.getGender());
                    }
                } else {//发送对象是个群
                    // Same walk as in the finished list: the first group ID means every member,
                    // otherwise member names are joined with trailing spaces, and the avatar is
                    // the first related member's.
                    if (list_qunIds.size() > 0) {
                        for (long chatId : list_qunIds) {
                            if (ChatMsgApi.isGroup(chatId)) {
                                receiveGroup = RequestHelper.getGroupInfo(chatId);
                                receiveName = context.getString(R.string.groupMemberAll);
                                break;
                            }
                            receiveUser = RequestHelper.getMemberInfo(taskMsgBean.getTargetID(), chatId);
                            if (receiveUser == null || receiveUser.getID() == 0) {
                                getGroup(taskMsgBean.getTargetID(), chatId);
                                return;
                            } else {
                                receiveName += receiveUser.getName() + " ";
                            }
                        }
                        if (receiveGroup == null) {
                            receiveUser = RequestHelper.getMemberInfo(taskMsgBean.getTargetID(), list_qunIds.get(0));
                            if (receiveUser == null || receiveUser.getID() == 0) {
                                viewHolder.person_icon.setImageResource(R.mipmap.icon_contact);
                                getGroup(taskMsgBean.getTargetID(), list_qunIds.get(0));
                                return;
                            }
                            UserInfoConfig.loadHeadByGender(receiveUser.getSrcAvatar(), viewHolder.person_icon, (byte) receiveUser.getGender());
                        } else {
                            UserInfoConfig.loadHead(receiveGroup.getAvatar(), viewHolder.person_icon, R.mipmap.icon_group);
                        }
                    }
                }


                // No separator is added between the label and receiveName.
                viewHolder.activity_task_taskContent.setText(context.getResources().getString(R.string.person_receive) + receiveName);
                viewHolder.task_line.setBackgroundResource(R.mipmap.task_color_send);
                break;
        }
    }

    /**
     * Loads the latest message for the task asynchronously and writes it into the holder captured
     * here while that holder still shows this task. If nothing comes back, or the request fails,
     * the task body is parsed as text instead.
     */
    private void setContent(final Task taskMsgBean, final ViewHolder viewHolder) {
        // The start time feeds the TrackLog entries written on either outcome, as start, end and
        // elapsed milliseconds.
        long time_getMessages_start = System.currentTimeMillis();
        // Stamps the holder before the request. The callbacks compare by reference, so a holder
        // rebound to another task in the meantime drops the stale result.
        viewHolder.boundTask = taskMsgBean;
        RequestHelper.getMessages(taskMsgBean.getTargetID(), taskMsgBean.getMsgID(), 1, 0, 0, new RequestCallBack<Long, List<ChatMsg>, Void>() {
            @Override
            public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                TrackLog.save(TaskFragmentAdapter.class.getSimpleName() + "_RequestHelper.getMessages()_handleSuccess:" + time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start));
                if (viewHolder.boundTask != taskMsgBean) {
                    return;
                }
                if (chatMsgs != null && chatMsgs.size() > 0) {
                    // Only the first returned message is shown.
                    ChatMsg chatMsg = chatMsgs.get(0);
                    ChatMsgUtil.handleEmojiMsg(context, chatMsg, viewHolder.activity_task_contentOfLaster);
                } else {
                    // A null or empty result falls back to parsing the task body as text JSON.
                    ChatMsgUtil.handleEmojiMsg(context, JsonToolHelper.parseTxtJson(taskMsgBean.getBody()), viewHolder.activity_task_contentOfLaster);
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(TaskFragmentAdapter.class.getSimpleName() + "_RequestHelper.getMessages()_handleFailure:" + time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start) + "," + code);
                // The base failure handling runs first, then the text fallback, but only if the
                // holder still shows this task.
                super.handleFailure(code, message);
                if (viewHolder.boundTask != taskMsgBean) {
                    return;
                }
                ChatMsgUtil.handleEmojiMsg(context, JsonToolHelper.parseTxtJson(taskMsgBean.getBody()), viewHolder.activity_task_contentOfLaster);
            }
        });

    }

    /**
     * Fetches the member list of chatid and rebinds every row only when userid is found in it. If
     * the user is absent or the request fails, nothing is refreshed, and the rows that returned
     * early keep their names unset.
     */
    private void getGroup(long chatid, final long userid) {
        long time_getMemberList_start = System.currentTimeMillis();
        RequestHelper.getMemberList(chatid, new RequestCallBack<List<Member>, Void, Void>() {
            @Override
            public void handleSuccess(List<Member> members, Void aVoid, Void aVoid2) {
                TrackLog.save(TaskFragmentAdapter.class.getSimpleName() + "_RequestHelper.getMemberList()_handleSuccess:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start));
                boolean flag = false;
                if (members != null && members.size() > 0) {
                    Iterator<Member> iterator = members.iterator();
                    while (iterator.hasNext()) {
                        Member memberBean = iterator.next();
                        // Stops at the first member whose ID matches.
                        if (memberBean.getID() == userid) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    // The refresh is posted through a Handler created on the thread running this
                    // callback, which needs a Looper there, rather than being called inline.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(TaskFragmentAdapter.class.getSimpleName() + "_RequestHelper.getMemberList()_handleFailure:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start) + "," + code);
                super.handleFailure(code, message);
            }
        });
    }

    /**
     * Receives the position captured when the tapped row was bound.
     */
    public interface ItemClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        return taskMsgList.size();
    }

    /**
     * Null is ignored, so once a listener is set it can be replaced but not cleared.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        if (itemClickListener != null)
            this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        TextView activity_task_taskContent;//任务内容
        TextView activity_task_contentOfLaster;//任务详情
        TextView activity_task_count;//"序列号"
        ImageView iv;
        CustomImageView person_icon;
        ImageView task_line;
        TextView activity_task_time;//发送时间
        /**
         * The task whose latest-message request this holder is waiting on. setContent sets it, and
         * its callbacks compare it by reference.
         */
        Task boundTask;

        public ViewHolder(View itemView) {
            super(itemView);
            activity_task_taskContent = (TextView) itemView.findViewById(R.id.activity_task_taskContent);
            activity_task_contentOfLaster = (TextView) itemView.findViewById(R.id.activity_task_contentOfLaster);
            activity_task_count = (TextView) itemView.findViewById(R.id.activity_task_count);
            // Shows either the pin marker or the unread marker chosen in onBindViewHolder.
            iv = (ImageView) itemView.findViewById(R.id.activity_task_flag);
            person_icon = (CustomImageView) itemView.findViewById(R.id.person_icon);
            task_line = (ImageView) itemView.findViewById(R.id.task_line);
            activity_task_time = (TextView) itemView.findViewById(R.id.activity_task_time);
        }

    }
}
