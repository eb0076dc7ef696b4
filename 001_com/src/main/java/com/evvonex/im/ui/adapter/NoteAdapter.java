/*
 * Shows saved notes as chat message rows. The view type is always MSG_TO, so every row uses the
 * right-side layout with the main account's avatar. A map of positions that show a time header is
 * rebuilt from the message list. The first message always gets a header, and each later one gets a
 * header when it is at least three minutes after the latest header time. Message operations are
 * routed from each row: forwarding opens chat selection, deleting removes the note on the server
 * and then locally, and saving writes the message under the collect folder. Deleting and
 * forwarding cast the stored context to NoteActivity, so the adapter must be hosted by one.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.listener.ItemDataChangeListener;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.setting.ProfileActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.chat.ChatMessageView;
import com.evvonex.im.ui.view.chat.ChatTimeZoneView;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.model.ConfigApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.MyViewHolder> {
    /**
     * Only used when choosing a layout; getItemViewType never returns it.
     */
    private final int MSG_FROM = 1;  // 1 left
    private final int MSG_TO = 0;  // 0 right
    private List<ChatMsg> msgList;
    private List<NoteInfo> noteList;
    /**
     * Held as a Context but cast to NoteActivity when deleting and forwarding, and used to start
     * activities.
     */
    private Context activity;
    /**
     * Maps each position that shows a time header to the message time stored for it.
     */
    private Map<Integer, Long> showTimeMap = new HashMap<Integer, Long>();
    private boolean bind;

    public NoteAdapter(Activity activity, List<ChatMsg> msgList) {
        this.activity = activity;
        this.msgList = msgList;

        // Builds the time headers for the list given at construction.
        updateShowTimeMap();
    }

    /**
     * Used only to find the server note ID when deleting; while it is null, a delete sends ID 0.
     */
    public void setNoteList(List<NoteInfo> noteList) {
        this.noteList = noteList;
    }

    // 全量更新时间显示的map
    private void updateShowTimeMap() {
        // Feeds every message, in order, through compareShowTime; position 0 resets the map, so
        // nothing stale survives a rebuild.
        if (msgList != null) {
            showTimeMap.clear();
            int len = msgList.size();
            for(int index = 0; index < len; index ++){
                ChatMsg msg = msgList.get(index);
                compareShowTime(index, msg.getTime());
            }
        }
    }

    // 已显示时间的位置直接更新时间，其它情况不处理
    public void updateShowTimeMap(int index, long newTime) {
        // Only positions that already show a header get the new time; no header is added for other
        // positions.
        if (showTimeMap != null) {
            if (showTimeMap.containsKey(index)) {
                showTimeMap.put(index, newTime);
            }
        }
    }

    /**
     * Call after msgList changes, so the headers are recomputed before the full refresh.
     */
    public void updateChanged(){
        if(msgList.size() == 0){
            showTimeMap.clear();
        } else {
            updateShowTimeMap();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return MSG_TO;
    }

    @Override
    public NoteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (MSG_FROM == viewType) {
            // 左
            return new MyViewHolder(View.inflate(activity, R.layout.chat_item_from, null));
        } else {
            // 右
            return new MyViewHolder(View.inflate(activity, R.layout.chat_item_to, null));
        }
    }

    @Override
    public void onBindViewHolder(final NoteAdapter.MyViewHolder holder, final int position) {
        bind = true;

        // The header visibility is set on every bind, so a recycled view never keeps an old
        // header.
        handleTime(position, holder.timeZone);

        final ChatMsg msgBean = msgList.get(position);

        holder.viewMessage.setSessionType(ChatMessageView.SessionType.NoteSession);
        holder.viewMessage.setViews(msgBean, false, null);

        // The position is not used; every row shows the main account's avatar, loaded by URL with
        // a gender-based default.
        handleHead(position, holder.imgUserIcon);

        holder.imgUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar always opens the profile screen with no extras.
                Intent intent = new Intent(activity, ProfileActivity.class);
                activity.startActivity(intent);
            }
        });

        // The listener holds this holder, and clicks are passed back to the message view's own
        // click and long-click handling.
        holder.viewMessage.setItemListener(new ItemDataChangeListener(holder) {
            @Override
            public void onItemClick(ChatMsg chatMsg) {
                ((MyViewHolder) holder).viewMessage.exeClick();
            }

            @Override
            public void onItemLongClick(ChatMsg chatMsg) {
                ((MyViewHolder) holder).viewMessage.exeLongClick();
            }

            @Override
            public void onItemOperation(int opType, ChatMsg chatMsg) {
                operateMsg(opType, chatMsg, ((MyViewHolder) holder).chMsg);
            }
        });

        bind = false;
    }

    private void handleHead(int position, CustomImageView headView) {
        String headUrl = RequestHelper.getMainAccount().getAvatar();
        byte sex = (byte) RequestHelper.getMainAccount().getGender();
        UserInfoConfig.loadHeadByGender(headUrl, headView, sex);
    }

    /**
     * 是否显示消息详情的时间
     */
    private void compareShowTime(int position, long time) {
        // Position 0, or an empty map, clears the map and keeps only this entry.
        if(position == 0 || showTimeMap.size() == 0){
            // 清空后只填入当前
            showTimeMap.clear();
            showTimeMap.put(position, time);
        } else {
            // Finds the largest time among the positions that already show a header. That value,
            // not the previous message's time, is the reference.
            long lastTime = -100;
            Iterator<Integer> ite= showTimeMap.keySet().iterator();
            while(ite.hasNext()){
                Long tempTime = showTimeMap.get(ite.next());
                if(tempTime > lastTime){
                    lastTime = tempTime;
                }
            }
            // 3 * 60 * 1000 is 180000 ms, or three minutes. With a header at time 1000000, a
            // message at 1100000 gets none, and one at 1180000 gets a header.
            if(time - lastTime >=  (3 * 60 * 1000)){
                showTimeMap.put(position, time);
            }
        }

    }

    private void handleTime(int position, ChatTimeZoneView timeZone) {
        boolean show = false;

        long time = msgList.get(position).getTime();
        Long tempTime = showTimeMap.get(position);
        // A header shows only if the stored time equals the message's current time, so a stale
        // entry from an edited time stays hidden.
        if(tempTime != null && tempTime == time){
            show = true;
        }

        // The time view is always filled in and is only hidden or shown by visibility.
        timeZone.setViews(time, 8);
        timeZone.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void operateMsg(int operateType, final ChatMsg chatMsg, CheckBox chMsg) {
        switch (operateType) {
            // Forwarding wraps the single message in a one-item list.
            case 304:
                // 转发
                List<ChatMsg> list = new ArrayList<>();
                list.add(chatMsg);
                transferMsg(list);
                break;
            case 306:
                deleteNote(chatMsg);
                break;
            case 309:
                // Saves the message under the SDK root path with "collect" appended.
                String root = ConfigApi.getRootPath() + "collect";
                FileUtils.saveFileMsg(root, chatMsg);
                break;
            default:
                break;
        }
    }

    private void deleteNote(final ChatMsg chatMsg) {
        long noteID = 0;
        // Every note is checked and no loop exits early, so the last match wins. Content that is
        // JSON is matched by its "localID" field against the message's local ID. Other content is
        // matched by comparing the text with the message body.
        if (noteList != null && noteList.size() > 0) {
            for (int i = 0, l = noteList.size(); i < l; i++) {
                String content = noteList.get(i).getContent();
                if (JsonUtils.isJson(content)) {
                    long localID = 0;
                    String verjson = JsonUtils.parseJson(content, "localID");
                    // Throws NumberFormatException if the localID value is not a numeric string.
                    localID = Long.parseLong(verjson);
                    if (localID == chatMsg.getLocalID()) {
                        noteID = noteList.get(i).getID();
                    }
                } else {
                    if (content.equals(chatMsg.getBody())) {
                        noteID = noteList.get(i).getID();
                    }
                }
            }
        }

        // The request is sent even when no note matched, in which case the ID is 0.
        List<Long> noteIDs = new ArrayList<>();
        noteIDs.add(noteID);
        final long time_delNote_start = System.currentTimeMillis();
        RequestHelper.delNote(noteIDs, new RequestCallBack() {
            @Override
            public void handleSuccess(Object obj2, Object listObj, Object obj) {
                TrackLog.save("NoteAdapter_RequestHelper.time_delNote_start()_handleSuccess:" + time_delNote_start + "," + System.currentTimeMillis() +"," + (System.currentTimeMillis()-time_delNote_start));
                if (msgList != null && msgList.size() > 0) {
                    // The message is removed from the list only after the server confirms; the
                    // headers are then rebuilt and the screen told to refresh its chat.
                    msgList.remove(chatMsg);
                }
                updateChanged();
                ((NoteActivity) activity).updateChat();
            }

            @Override
            public void handleFailure(int error, String errMsg) {
                TrackLog.save("NoteAdapter_RequestHelper.time_delNote_start()_handleFailure:" + time_delNote_start + "," + System.currentTimeMillis() +"," + (System.currentTimeMillis()-time_delNote_start)+ "," + error);
                super.handleFailure(error, errMsg);
            }
        });
    }

    /**
     * 转发信息
     *
     * @param msgList
     */
    private void transferMsg(List<ChatMsg> msgList) {
        // Nothing happens for a null or empty list. The cast below needs an ArrayList, which the
        // only caller passes.
        if (msgList == null || msgList.isEmpty()) {
            return;
        } else {
            final NoteActivity activity = (NoteActivity) this.activity;
            SelectChatListActivity.start(activity, TypeBean.TYPE_FORWARD_MSG, (ArrayList<ChatMsg>) msgList, false);
        }
    }


    @Override
    public int getItemCount() {
        // A null message list shows no rows.
        return msgList == null ? 0 : msgList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the item's root view.
         */
        public View lyRootView;// 根布局，供气泡背景使用
        public ChatTimeZoneView timeZone;
        public CustomImageView imgUserIcon;
        public RelativeLayout rlMsg;// 包含角标的根布局
        public ChatMessageView viewMessage;
        public ImageView imgPrivate;
        public ImageView imgActiveIcon;
        public CheckBox chMsg;

        public MyViewHolder(View view) {
            super(view);

            lyRootView = view;
            timeZone = (ChatTimeZoneView) view.findViewById(R.id.view_chat_timezone);
            rlMsg = (RelativeLayout) view.findViewById(R.id.rl_msg_content_info);
            imgUserIcon = (CustomImageView) view.findViewById(R.id.img_chat_fromIcon);
            viewMessage = (ChatMessageView) view.findViewById(R.id.view_chat_message);
            chMsg = (CheckBox) view.findViewById(R.id.ch_chat_selectBox);
        }
    }
}
