/*
 * Callback an adapter calls when a whole item is clicked.
 */
package com.evvonex.im.ui.adapter.baseadapter.interfaces;

import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;

/**
 * 点击监听事件
 */
public interface OnItemClickListener<T> {
    
    void onItemClick(ViewHolder holder, T data, int position);
}
