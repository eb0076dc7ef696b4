package com.evvonex.im.utils.interfaces;

/**
 * Callbacks for long-press menu actions: forward, save and search.
 */
public interface LongPressInteface {
    void tranceClick();  // Transpond Clicked

    void saveClick();   // save

    void searchClick(); //Search for
}
