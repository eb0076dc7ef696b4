/*
 * Contract for an encoder: prepare may throw IOException, and failures are reported to the
 * registered Callback.
 */
package com.evvonex.linkdood.video.record;

import java.io.IOException;

interface Encoder {

    void prepare() throws IOException;

    void stop();

    void release();

    void setCallback(Callback callback);

    interface Callback
    {
        void onError(Encoder encoder, Exception exception);
    }
}
