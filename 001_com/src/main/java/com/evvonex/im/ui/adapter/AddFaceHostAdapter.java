/*
 * Shows users in a RecyclerView, each row with an avatar, a name and an optional checkbox, and
 * keeps the IDs of chosen users in selectedList. In creator mode, the constructor pre-selects
 * every listed user except the current one. Rows for users for whom RequestHelper.isBuddy is true
 * show their checkbox but cannot be toggled. For other users, a shared listener on both the avatar
 * and the checkbox flips the selection. addOneList and deleteOneList apply join and leave
 * notifications to the list and the selection, and getSelectList exposes the live selection for
 * the caller to read.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.listener.FaceToFaceListener;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.Iterator;

public class AddFaceHostAdapter extends RecyclerView.Adapter<AddFaceHostAdapter.ViewHolder> {


    private ArrayList<User> userList = new ArrayList<>();
    /**
     * IDs are boxed Long values, so remove called with a long removes by value rather than by
     * index.
     */
    private ArrayList<Long> selectedList = new ArrayList<>();
    private Context context;
    private boolean creator;//是否是创建者 true表示可以选择

    public AddFaceHostAdapter(Context context, ArrayList<User> userList, boolean creator) {
        this.context = context;
        this.creator = creator;
        // The caller's list object is kept, so additions and removals here also change the
        // caller's list.
        this.userList = userList;
        if (creator && userList != null) {
            for (User user : userList) {
                if (!RequestHelper.isMyself(user.getID())) {
                    selectedList.add(user.getID());
                }
            }
        }
    }

    /**
     * 被人 加入
     */
    public void addOneList(FaceToFaceListener.FaceNotifyResult faceNotifyResult) {
        if (faceNotifyResult == null || faceNotifyResult.getUser() == null) {
            return;
        }
        long uid = faceNotifyResult.getUser().getID();
        if (uid <= 0) {
            return;
        }
        // Duplicates are ignored, so a second join notice for an ID already shown changes nothing
        // and does not redraw.
        boolean isExist = false;
        if (userList != null && userList.size() > 0) {
            for (User user : userList) {
                if (user.getID() == uid) {
                    isExist = true;
                    break;
                }
            }
        }
        if (!isExist) {
            userList.add(faceNotifyResult.getUser());
            // Each accepted newcomer is selected immediately, regardless of the creator flag.
            selectedList.add(faceNotifyResult.getUser().getID());
            notifyDataSetChanged();
        }

    }

    /**
     * 被人 删除
     */
    public void deleteOneList(FaceToFaceListener.FaceNotifyResult faceNotifyResult) {
        // Notices without a positive target ID are ignored before the list is touched.
        if (faceNotifyResult == null || faceNotifyResult.getTargetID() <= 0) {
            return;
        }
        long uid = faceNotifyResult.getTargetID();
        // Removal goes through the iterator so that rows can be dropped during the scan without a
        // ConcurrentModificationException.
        Iterator<User> iterator = userList.iterator();
        while (iterator.hasNext()) {
            User user = iterator.next();
            if (user.getID() == uid) {
                iterator.remove();
            }
        }
        selectedList.remove(uid);
        notifyDataSetChanged();
    }

    public ArrayList<Long> getSelectList() {
        return selectedList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = new ViewHolder(View.inflate(context, R.layout.add_face_adapter, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final User entity = userList.get(position);
        final long userID = entity.getID();
        holder.text_name.setText(entity.getName());
        UserInfoConfig.loadHeadByGender(entity.getAvatar(), holder.img_user,
                (byte) entity.getGender());
        // Holders are reused for different users, so old listeners are cleared first; otherwise a
        // tap on a reused row could toggle the ID of the user it showed before.
        holder.img_user.setOnClickListener(null);
        holder.checkBox.setOnClickListener(null);
        if (!creator) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            if (RequestHelper.isMyself(userID)) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The state comes from selectedList on every bind, so recycled rows always match
                // the user they currently show.
                holder.checkBox.setChecked(selectedList.contains(userID));

                if (RequestHelper.isBuddy(userID)) {
                    // A buddy's checkbox still shows the selected state, pre-set in the
                    // constructor, but cannot be tapped, so buddies stay in whatever state
                    // selectedList holds.
                    holder.checkBox.setClickable(false);
                } else {
                    // For other users the same toggle listener sits on the avatar image and on
                    // the checkbox.
                    final CheckBox checkBox = holder.checkBox;
                    View.OnClickListener toggleListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (selectedList.contains(userID)) {
                                selectedList.remove(userID);
                            } else {
                                selectedList.add(userID);
                            }
                            // A tap on the avatar does not touch the checkbox, so its state is set
                            // from selectedList here; after a checkbox tap this also confirms the
                            // state the box gave itself.
                            checkBox.setChecked(selectedList.contains(userID));
                        }
                    };
                    holder.img_user.setOnClickListener(toggleListener);
                    holder.checkBox.setOnClickListener(toggleListener);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CustomImageView img_user;
        private CheckBox checkBox;
        private TextView text_name;

        public ViewHolder(View itemView) {
            super(itemView);
            img_user = (CustomImageView) itemView.findViewById(R.id.id_iv_addfriendface_head);
            checkBox = (CheckBox) itemView.findViewById(R.id.id_iv_checkbox);
            text_name = (TextView) itemView.findViewById(R.id.id_tv_addfriendface_name);
        }
    }


}
