package com.evvonex.im.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvonex.im.listener.OnItemClickListener;

/**
 * Base of the list adapters: the subclasses bind their rows and hand clicks on a row to the
 * listener set by the screen with bindOnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clicks and long clicks on the row's view go to the listener, with the row's position.
     * Without a listener the row gets none.
     */
    protected <VH extends BaseRecyclerViewHolder> void bindOnItemClickListener(VH holder, final int position) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClick(position, v);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemClickListener.OnItemLongClick(position, v);
            }
        });
    }
}
