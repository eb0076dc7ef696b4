/*
 * Shows the attachments picked for a mail as fixed-size thumbnails in a RecyclerView, each with a
 * clear button. Each AttatchmentModel's URL is turned into a file URI and handed to a Fresco
 * SimpleDraweeView. The view holder records the position it was last bound to. A tap on the clear
 * button passes that position to the listener set through setOnRecyclerViewListener, and the
 * adapter itself removes nothing from the list.
 */
package com.evvonex.im.mail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.mail.constants.MailConstants;
import com.evvonex.im.mail.model.AttatchmentModel;

import java.util.List;

public class AddAttatchmentAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, so the caller must notify the adapter after changing
     * it.
     */
    private List<AttatchmentModel> list;

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(
            OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public AddAttatchmentAdapter(List<AttatchmentModel> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int viewType) {
        // Inflated with no parent, so the fixed LayoutParams below give every thumbnail the pixel
        // size from MailConstants, which is 220 by 270 with the current values.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.layout_add_attatchment, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MailConstants.ATTATCHMENTWIDTH,
                MailConstants.ATTATCHMENTHEIGHT);
        v.setLayoutParams(lp);
        return new AttatchmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AttatchmentViewHolder holder = (AttatchmentViewHolder) viewHolder;
        holder.position = position;
        AttatchmentModel attatchmentModel = list.get(position);
        String path = attatchmentModel.getAttatchmentUrl();
        if (!path.contains("file:///")) {
            path = "file:///" + path;
        }
        holder.attachment_item.setImageURI(path);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    class AttatchmentViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public SimpleDraweeView attachment_item;
        public ImageView clear_attatchment;
        public int position;

        public AttatchmentViewHolder(View itemView) {
            super(itemView);
            attachment_item = (SimpleDraweeView) itemView
                    .findViewById(R.id.attachment_item);

            clear_attatchment = (ImageView) itemView
                    .findViewById(R.id.clear_attatchment);
            clear_attatchment.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onAttatchmentDeleteClick(position);
            }
        }

    }

    public interface OnRecyclerViewListener {
        public void onAttatchmentDeleteClick(int position);
    }
}
