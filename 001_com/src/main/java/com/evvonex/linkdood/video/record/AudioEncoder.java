/*
 * Encoder whose MediaCodec format comes entirely from an AudioEncodeConfig, whose codec name is
 * also passed to the base encoder.
 */
package com.evvonex.linkdood.video.record;

import android.media.MediaFormat;

class AudioEncoder extends BaseEncoder
{
    private final AudioEncodeConfig mConfig;

    AudioEncoder(AudioEncodeConfig config)
    {
        super(config.codecName);
        mConfig = config;
    }

    @Override
    protected MediaFormat createMediaFormat()
    {
        return mConfig.toFormat();
    }
}
