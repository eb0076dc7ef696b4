/*
 * Callback for a click on an item's swipe menu, with holder and position.
 */
package com.evvonex.im.ui.adapter.baseadapter.interfaces;

import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;

/**
 * 侧滑菜单监听
 */
public interface OnSwipeMenuClickListener<T> {
    
    void onSwipMenuClick(ViewHolder holder, T data, int position);
}
