/*
 * Shows users in a RecyclerView, each row with an avatar, a name and, for some users, a checkbox,
 * and keeps the IDs of checked users in selectedList. When creator is true, the constructor
 * pre-selects every listed user except the current one, and checkboxes appear for those users;
 * otherwise no checkbox is drawn. addOneList and deleteOneList apply face-to-face join and leave
 * notifications to both the user list and the selection, then redraw the whole list. getSelectList
 * returns the live selection list itself, which keeps changing as rows are toggled.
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

public class AddFaceHost2Adapter extends RecyclerView.Adapter<AddFaceHost2Adapter.ViewHolder> {
    private ArrayList<User> userList = new ArrayList<>();
    /**
     * IDs are stored as Long objects, so remove called with a long boxes the argument and removes
     * by value, not by index.
     */
    private ArrayList<Long> selectedList = new ArrayList<>();
    private Context context;
    private boolean creator;

    public AddFaceHost2Adapter(Context context, ArrayList<User> userList, boolean creator) {
        // The caller's list object itself is kept, so rows added or removed here also change the
        // caller's list.
        this.userList = userList;
        this.context = context;
        this.creator = creator;
        if (creator && userList != null) {
            for (User user : userList) {
                // The current user is left out of the initial selection because that user's row
                // never gets a checkbox.
                if (!RequestHelper.isMyself(user.getID())) {
                    selectedList.add(user.getID());
                }
            }
        }
    }


    public void addOneList(FaceToFaceListener.FaceNotifyResult faceNotifyResult) {
        if (faceNotifyResult == null || faceNotifyResult.getUser() == null) {
            return;
        }
        long uid = faceNotifyResult.getUser().getID();
        if (uid <= 0) {
            return;
        }
        // A user whose ID is already listed is skipped, so a repeated join notice for the same ID
        // adds one row and one selection entry, not two.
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
            // The newcomer is selected at once, whatever the creator flag says.
            selectedList.add(faceNotifyResult.getUser().getID());
            notifyDataSetChanged();
        }
    }

    public void deleteOneList(FaceToFaceListener.FaceNotifyResult faceNotifyResult) {
        // Every row with the target ID is removed through the iterator, which avoids the
        // ConcurrentModificationException that removing inside a for-each loop would throw.
        long uid = faceNotifyResult.getTargetID();
        Iterator<User> iterator = userList.iterator();
        while (iterator.hasNext()) {
            User user = iterator.next();
            if (uid == user.getID()) {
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
        User entity = userList.get(position);
        final long userID = entity.getID();
        holder.text_name.setText(entity.getName());
        UserInfoConfig.loadHeadByGender(entity.getAvatar(), holder.img_user,
                (byte) entity.getGender());
        // Only a creator sees checkboxes, and even then the current user's own row shows none.
        if (!creator) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            if (RequestHelper.isMyself(userID)) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The checked state is read from selectedList on each bind, so a recycled holder
                // shows the state of the user it now displays.
                holder.checkBox.setChecked(selectedList.contains(userID));
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click only updates selectedList; the CheckBox flips its own checked
                        // state, and the setChecked call above restores the correct state on
                        // rebinding.
                        if (selectedList.contains(userID)) {
                            selectedList.remove(userID);
                        } else {
                            selectedList.add(userID);
                        }
                    }
                });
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

        private ViewHolder(View itemView) {
            super(itemView);
            img_user = (CustomImageView) itemView.findViewById(R.id.id_iv_addfriendface_head);
            checkBox = (CheckBox) itemView.findViewById(R.id.id_iv_checkbox);
            text_name = (TextView) itemView.findViewById(R.id.id_tv_addfriendface_name);
        }
    }

}
