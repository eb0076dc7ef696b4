/*
 * Shows system messages with an icon, name, summary, time and an action button, choosing group or
 * buddy details by message type. A row tap and the button both open the request and pass this
 * adapter with the position, so the answer is written to the same list entry. updateSysMsg instead
 * swaps the whole list and redraws every row.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.ChatBoxInfomationActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.model.SystemMsg;

import java.util.List;

/**
 * System messages (friend and group requests, their answers): a tap opens the request in
 * ChatBoxInfomationActivity, which answers it and hands the result back through setOprType.
 */
public class SysMsgAdapter extends BaseRecyclerAdapter<SysMsgAdapter.SysMsgViewHolder> {
    private Context context;
    private List<SystemMsg> list;

    public SysMsgAdapter(Context context, List<SystemMsg> list) {
        this.context = context;
        this.list = list;
    }

    public void updateSysMsg(List<SystemMsg> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Marks the request at position as answered with oprType.
     */
    public void setOprType(int position, int oprType) {
        // The position must still point at the message that was opened. The entry is changed in
        // place, not copied.
        list.get(position).setOprType(oprType);
        // An isResponse of 1 disables the button and switches its label on the next bind.
        list.get(position).setIsResponse(1);
        // Only this row is rebound, so the other rows keep their state.
        notifyItemChanged(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SysMsgViewHolder(View.inflate(context, R.layout.checkingmsg_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        SysMsgViewHolder viewHolder = (SysMsgViewHolder) holder;
        final SystemMsg msg = list.get(position);
        // Types 3 and 4 are about a group, 1 and 2 about a buddy.
        boolean isGroup = msg.getMsgType() == 3 || msg.getMsgType() == 4;
        UserInfoConfig.loadHead(msg.getAvatar(), viewHolder.icon, isGroup ? R.mipmap.group_icon : R.mipmap.buddy_icon);
        viewHolder.name.setText(isGroup ? msg.getGroupName() : msg.getUserName());
        viewHolder.message.setText(ChatMsgUtil.sysMsgBrief(context, msg, false));
        viewHolder.time.setText(Utils.formatTime(msg.getTime(), true));
        // Only types 1 and 3 show the button, and types 2 and 4 hide it.
        boolean isRequest = msg.getMsgType() == 1 || msg.getMsgType() == 3;
        viewHolder.add.setVisibility(isRequest ? View.VISIBLE : View.GONE);
        // The button is disabled once the request is answered, but a tap on the row still opens
        // the request.
        viewHolder.add.setEnabled(msg.getIsResponse() == 0);
        // answered: a buddy request declined keeps 2, a group request 3 (as ChatBoxInfomationActivity sets them)
        boolean declined = msg.getOprType() == (isGroup ? 3 : 2);
        // Example: an unanswered request shows agree. A group request answered with oprType 3
        // shows refused, and any other oprType shows agreed.
        viewHolder.add.setText(msg.getIsResponse() == 0 ? R.string.agreen : declined ? R.string.refused : R.string.agreened);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind. notifyItemChanged and
                // notifyDataSetChanged rebind the row, which refreshes that position.
                ChatBoxInfomationActivity.startActivity(context, position, msg, SysMsgAdapter.this);
            }
        };
        viewHolder.itemView.setOnClickListener(open);
        viewHolder.add.setOnClickListener(open);
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return list == null ? 0 : list.size();
    }

    class SysMsgViewHolder extends BaseRecyclerViewHolder {
        private CustomImageView icon;
        private TextView name, message, time;
        private Button add;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
            icon = (CustomImageView) itemView.findViewById(R.id.checkingmsg_icon);
            name = (TextView) itemView.findViewById(R.id.checkingmsg_name);
            message = (TextView) itemView.findViewById(R.id.checkingmsg_message);
            time = (TextView) itemView.findViewById(R.id.checkingmsg_time);
            add = (Button) itemView.findViewById(R.id.checkingmsg_add);
        }
    }
}
