/*
 * Callback for a click on a child view inside an adapter item.
 */
package com.evvonex.im.ui.adapter.baseadapter.interfaces;

import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;

/**
 * 多子条目item条目包含不同点击ID时，设置此监听
 */
public interface OnItemChildClickListener<T> {
    
    void onItemChildClick(ViewHolder holder, T data, int position);
}
