/*
 * Multi-select sync: add, remove, or clear all selected items.
 */
package com.evvonex.im.listener;

/**
 * 用于列表多选时添加和取消选中的同步操作。
 */
public interface SelectChangeListener<T> {

    void add(T t);

    void remove(T t);

    void clearAll();

}
