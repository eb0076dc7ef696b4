/*
 * Binds chat messages into rows that show the sender's name, the message time, the message body
 * and the sender's avatar. setMsgList only stores the list reference and issues no refresh, and an
 * unset list counts as zero rows. Each bind maps the avatar to a file under the configured head
 * path and loads that file when it exists. Otherwise setHeadIcon looks up the sender's avatar,
 * writes it back into the ChatMsg and posts notifyItemChanged so that the row binds again with the
 * new value. The message objects are therefore mutable state shared by binding and the lookup
 * callbacks.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.chat.CompositeMsgView;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.util.SDKUtils;

import java.util.List;

public class CompositeAdapter extends BaseRecyclerAdapter<CompositeAdapter.CompositeViewHolder> {

    private List<ChatMsg> msgMultiList;
    private Context context;
    private OnRecyclerViewListener onRecyclerViewListener;

    public CompositeAdapter(Context context) {
        this.context = context;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void setMsgList(List<ChatMsg> msgMultiList) {
        this.msgMultiList = msgMultiList;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(Object obj);

        boolean onItemLongClick(Object obj);
    }

    @Override
    public int getItemCount() {
        return msgMultiList == null ? 0 : msgMultiList.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompositeViewHolder(LayoutInflater.from(context).inflate(R.layout.composite_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        CompositeViewHolder viewHolder = (CompositeViewHolder) holder;
        final ChatMsg msg = msgMultiList.get(position);
        String msgTime = DateTimeUtils.formatTime_noDay(context, msg.getTime(), true, true);
        viewHolder.time.setText(msgTime);
        viewHolder.name.setText(msg.getName());
        viewHolder.messageView.displayNormalMsg(msg);
        String avatar = msg.getAvatar();
        // An avatar outside the head directory is cut down to the file name that
        // SDKUtils.getFileNameByPath returns and placed under ConfigApi.getHeadPath(). An empty
        // avatar is left as it is and goes straight to the existence check below.
        if (!TextUtils.isEmpty(avatar)
                && !avatar.startsWith(ConfigApi.getHeadPath())) {
            avatar = ConfigApi.getHeadPath() + SDKUtils.getFileNameByPath(avatar);
        }
        // The generic contact picture is set as the background on every bind, so a recycled row
        // starts from it before any real avatar loads.
        viewHolder.imgIcon.setBackgroundResource(R.mipmap.icon_contact);
        // With no local file the avatar is fetched and the row rebinds later, only when the found
        // avatar differs from the message's; otherwise the file is loaded now.
        if (!FileUtils.isExist(avatar)) {
            setHeadIcon(msg, position);
        } else {
            // The placeholder passed to loadHead is the robot icon for senders with a positive ID
            // that ChatMsgApi.isApp reports as an app, and the contact icon for everyone else.
            int iconId=R.mipmap.icon_contact;
            if(msg.getFromID()>0&& ChatMsgApi.isApp(msg.getFromID())){
                iconId=R.mipmap.icon_robot;
            }
            UserInfoConfig.loadHead(avatar, viewHolder.imgIcon,iconId);
        }
        viewHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview receives the message's own avatar value, not the path rewritten
                // above. That value is passed twice, together with the sender ID.
                HeadPreviewActivity.start(
                        context,
                        msg.getAvatar(), msg.getAvatar(), msg.getFromID());
            }
        });
    }
    /**
     * 加载头像
     *
     * @param msg  chatMessage
     * @param position
     */
    private void setHeadIcon(ChatMsg msg, final int position) {
        // A sender ID of zero or less starts no lookup, so such rows keep the default contact
        // background.
        long fromId = msg.getFromID();
        if (fromId > 0) {
            if(RequestHelper.isMyPC(fromId)){
                // The found avatar is written into the message, so the rebind triggered below
                // reads it in onBindViewHolder. The same avatar again triggers none.
                String oldAvatar = msg.getAvatar();
                // For the user's own PC the avatar comes from the local account info and no
                // request is made. For example, an old value a.png and an account value b.png lead
                // to one rebind. The next bind finds the two values equal and stops there.
                msg.setAvatar(RequestHelper.getAccountInfo().getAvatar());
                if (!StringUtil.isEmpty(msg.getAvatar()) && !msg.getAvatar().equals(oldAvatar)) {
                    // The Handler is created on the binding thread. Posting delays
                    // notifyItemChanged until the current bind has returned, because RecyclerView
                    // does not accept change notifications while it is laying out rows.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(position);
                        }
                    });

                }
            } else if (ChatMsgApi.isApp(fromId)) {
                // The start time feeds the TrackLog entries, which record the request's start, its
                // end and the elapsed milliseconds.
                final long time_getAppInfo_start=System.currentTimeMillis();
                // Each bind of a row whose avatar file is still missing starts a new request. Once
                // the response matches the stored avatar, no further rebind follows, and that ends
                // the cycle.
                RequestHelper.getAppInfo(fromId, new RequestCallBack<EntAppInfo, Void, Void>() {
                    @Override
                    public void handleSuccess(EntAppInfo entAppInfo, Void aVoid, Void aVoid2) {
                        TrackLog.save(CompositeAdapter.class.getSimpleName()+"_RequestHelper.getAppInfo()_handleSuccess:"+time_getAppInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getAppInfo_start));
                        // Only a real app (ID above zero) with a non-empty avatar other than the
                        // message's updates the row; any other result triggers no rebind.
                        if (entAppInfo != null && entAppInfo.getID() > 0
                                && !TextUtils.isEmpty(entAppInfo.getAvatar())
                                && !entAppInfo.getAvatar().equals(msg.getAvatar())) {
                            msg.setAvatar(entAppInfo.getAvatar());
                            if (!StringUtil.isEmpty(msg.getAvatar())) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // position is the index captured when the row was bound;
                                        // it is not looked up again when the response arrives.
                                        notifyItemChanged(position);
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        TrackLog.save(CompositeAdapter.class.getSimpleName()+"_RequestHelper.getAppInfo()_handleFailure:"+time_getAppInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getAppInfo_start)+","+code);
                        // After logging, the failure goes to RequestCallBack's default handling,
                        // and the row keeps its placeholder.
                        super.handleFailure(code, msg);
                    }

                });
            } else {
                final long time_getContactInfo_start=System.currentTimeMillis();
                RequestHelper.getContactInfo(fromId, new RequestCallBack<Contact, Void, Void>() {
                    @Override
                    public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                        TrackLog.save(CompositeAdapter.class.getSimpleName()+"_RequestHelper.getContactInfo()_handleSuccess:"+time_getContactInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getContactInfo_start));
                        // Same rule as for apps: a contact ID above zero and a non-empty avatar
                        // other than the message's are required before the row rebinds.
                        if (contact != null && contact.getID() > 0
                                && !TextUtils.isEmpty(contact.getAvatar())
                                && !contact.getAvatar().equals(msg.getAvatar())) {
                            msg.setAvatar(contact.getAvatar());
                            if (!StringUtil.isEmpty(msg.getAvatar())) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyItemChanged(position);
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        TrackLog.save(CompositeAdapter.class.getSimpleName()+"_RequestHelper.getContactInfo()_handleFailure:"+time_getContactInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getContactInfo_start)+","+code);
                        super.handleFailure(code, msg);
                    }

                });
            }
        }
    }


    /**
     * Looks up the four child views of composite_item once for each inflated row.
     */
    class CompositeViewHolder extends BaseRecyclerViewHolder {
        private CustomImageView imgIcon;
        private TextView name;
        private TextView time;
        private CompositeMsgView messageView;

        public CompositeViewHolder(View itemView) {
            super(itemView);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_chat_icon);
            name = (TextView) itemView.findViewById(R.id.tv_composite_name);
            time = (TextView) itemView.findViewById(R.id.tv_composite_time);
            messageView = (CompositeMsgView) itemView.findViewById(R.id.fl_chatMessage);
        }
    }
}
