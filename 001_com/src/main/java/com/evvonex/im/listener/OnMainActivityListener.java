/*
 * Callbacks a main activity offers: init, listener removal, mode check, count.
 */
package com.evvonex.im.listener;

public interface OnMainActivityListener {
    void initDate();

    void removeListener();

    boolean isOnlineSale();

    void calcCount(int countValue);
}
