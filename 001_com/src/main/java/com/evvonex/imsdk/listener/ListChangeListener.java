/*
 * List observer: one call for a whole refresh, another for one item with a mode.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.ItemModel;

public interface ListChangeListener<E extends ItemModel> extends IMListener {
    void notifyDataChange();
    void notifyItemChange(int mode, E item);
}
