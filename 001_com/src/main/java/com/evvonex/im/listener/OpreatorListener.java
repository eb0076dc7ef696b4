/*
 * Success and failure callbacks, each passing a java.util.Objects value.
 */
package com.evvonex.im.listener;

import java.util.Objects;

public interface OpreatorListener {
    void onSuccess(Objects objects);

    void onFail(Objects objects);
}
