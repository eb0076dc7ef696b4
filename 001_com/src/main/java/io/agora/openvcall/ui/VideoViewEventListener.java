/*
 * Receives a click on a view together with an untyped user object.
 */
package io.agora.openvcall.ui;

import android.view.View;

public interface VideoViewEventListener {
    void onItemClick(View v,Object user);
}
