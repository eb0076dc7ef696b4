/*
 * Binds each account to the swipe-item layout in a RecyclerView: an avatar chosen by gender, the
 * name joined to the server label, online or offline text in its own colour, and an unread marker.
 * The unread count comes from ConversationHelper. The main-account list uses the current session's
 * count, and any other list looks the count up by account ID.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.imsdk.model.Account;

import java.util.List;

/**
 * Accounts as rows (layout_server_swipe_item without its menu): avatar, name@server, online state
 * and a mark for unread messages. A tap goes to the listener set with setOnItemClickListener.
 */
public class MultiAccountAdapter extends BaseRecyclerAdapter<MultiAccountAdapter.ViewHolder> {

    private Activity context;
    private List<Account> accounts;
    private boolean isMain;

    /**
     * @param isOnlyShowOther whether the screen shows the other accounts only
     * @param isMain          the rows are the main account, whose unread count is the active list's
     */
    public MultiAccountAdapter(Activity context, List<Account> accounts, boolean isOnlyShowOther, boolean isMain) {
        this.context = context;
        this.accounts = accounts;
        this.isMain = isMain;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView sizes the row from the
        // layout's own parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_server_swipe_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindOnItemClickListener(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Account account = accounts.get(position);
        // Gender is cast to a byte, the type loadHeadByGender takes.
        UserInfoConfig.loadHeadByGender(account.getAvatar(), viewHolder.imgIcon, (byte) account.getGender());
        // Example: an account named "li" whose server label from getElogo is "hq" shows as
        // "li@hq".
        viewHolder.name.setText(account.getName() + "@" + PreLoginUtils.getElogo(account.getServerInfo(), account.getID()));
        // The online or offline string resource is wrapped in square brackets, and the colour
        // below follows the same flag.
        viewHolder.online.setText("[" + context.getString(account.isOnline() ? R.string.online : R.string.offline) + "]");
        viewHolder.online.setTextColor(ContextCompat.getColor(context,
                account.isOnline() ? R.color.multi_server_online : R.color.multi_server_offline));
        // Only the marker's visibility depends on the count, and the number itself is not shown. A
        // count of zero or below hides the marker.
        int unread = isMain ? ConversationHelper.getUnreadNum() : ConversationHelper.getBackServerUnreadNum(account.getID());
        viewHolder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Hidden on every bind, so a recycled row never shows the operate area.
        viewHolder.operate.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null account list shows as no rows.
        return accounts == null ? 0 : accounts.size();
    }

    static final class ViewHolder extends BaseRecyclerViewHolder {
        CustomImageView imgIcon;
        TextView name;
        TextView online;
        LinearLayout unread;
        LinearLayout operate;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            online = (TextView) itemView.findViewById(R.id.tv_online);
            unread = (LinearLayout) itemView.findViewById(R.id.ll_unread);
            operate = (LinearLayout) itemView.findViewById(R.id.ll_operate);
        }
    }
}
