package com.evvonex.im.ui.adapter.baseadapter.interfaces;

/**
 * 监听列表滚到底部
 */
public interface OnLoadMoreListener {
    /**
     * @param isReload 判断是否满足加载条件
     */
    void onLoadMore(boolean isReload);
}
