/*
 * Position-based click and long-click callbacks; long-click returns a boolean.
 */
package com.evvonex.im.listener;

import android.view.View;

public interface OnItemClickListener {
    void OnItemClick(int position, View itemView);

    boolean OnItemLongClick(int position, View itemView);
}
