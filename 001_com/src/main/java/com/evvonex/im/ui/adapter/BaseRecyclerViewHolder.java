/*
 * Common RecyclerView holder type that the adapters here build and cast back.
 */
package com.evvonex.im.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
