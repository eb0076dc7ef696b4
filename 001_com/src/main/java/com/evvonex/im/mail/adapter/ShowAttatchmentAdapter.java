/*
 * Lists a mail's attachment URLs as full-width Fresco images in a RecyclerView. Each bind loads
 * the URL for its position, or a fixed bundled resource URI when the list is empty. It then passes
 * the URL and the screen width to FrescoUtils.setControllerListener. A tap on an image reports the
 * holder's last bound position to the listener, if one is set.
 */
package com.evvonex.im.mail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.mail.utils.FrescoUtils;

import java.io.File;
import java.util.List;

public class ShowAttatchmentAdapter extends RecyclerView.Adapter {

    /**
     * Each string is an image URI given straight to setImageURI; the caller's list is kept by
     * reference.
     */
    private List<String> list;

    private Context context;

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(
            OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public ShowAttatchmentAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int viewType) {
        // Inflated without a parent, so the explicit params make each item match the
        // RecyclerView's width and take its height from its content.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.layout_show_attatchment, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return new AttatchmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AttatchmentViewHolder holder = (AttatchmentViewHolder) viewHolder;
        holder.position = position;
        if (list != null && list.size() > 0) {
            holder.attachment_item.setImageURI(list.get(position));
        } else {
            holder.attachment_item.setImageURI("res://"
                    + context.getPackageName() + File.separator
                    + "2130903079");
        }
        // Called after setImageURI on every bind, with the same position's URL and the screen
        // width.
        FrescoUtils.setControllerListener(holder.attachment_item, list.get(position),
                FrescoUtils.getScreenWidth(context));
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    class AttatchmentViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public SimpleDraweeView attachment_item;
        public int position;

        public AttatchmentViewHolder(View itemView) {
            super(itemView);
            attachment_item = (SimpleDraweeView) itemView
                    .findViewById(R.id.attachment_item);

            attachment_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onAttatchmentClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener {
        public void onAttatchmentClick(int position);
    }
}
