package com.evvonex.im.ui.adapter.baseadapter.interfaces;

import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;

/**
 * 不同子条目点击事件
 */
public interface OnMultiItemClickListeners<T> {
    
    /**
     * @param parentPosition 点击的大条目
     * @param childPosition 点击的小条目
     */
    void onItemClick(ViewHolder holder, T data,int parentPosition,int childPosition);
}
