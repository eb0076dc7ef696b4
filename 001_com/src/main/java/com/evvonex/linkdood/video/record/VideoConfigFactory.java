/*
 * Builds video and audio encoder settings from what the device's encoders report they can do.
 * createVideoConfig first asks getSupportedHDCodec for an AVC encoder that accepts 720x1280. If
 * one exists, it uses that size at no more than 30 fps. Otherwise it takes the first AVC encoder
 * and uses half its largest width and half the largest height for that width, at no more than 15
 * fps. Both video paths use the same fixed bitrate. createAudioConfig picks the first AAC encoder
 * and its middle supported sample rate, and each capability lookup queries
 * Utils.findEncodersByType again.
 */
package com.evvonex.linkdood.video.record;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.AudioCapabilities;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaCodecInfo.VideoCapabilities;
import android.util.Range;

@TargetApi(21)
public class VideoConfigFactory {


    //5.0 视频mime
    static final String VIDEO_AVC = "video/avc";
    //5.0 音频mime
    static  final String AUDIO_AAC = "audio/mp4a-latm";

    //高清
    private static final int[] HD = new int[] {720, 1280};
    //标清
    private static final int[] SD = new int[] {360, 640};

    //支持最大高清帧率
    private static final int H_FRAME = 30;
    //支持最大标清帧率
    private static final int L_FRAME = 15;

    //最大高清码率
    private static final int H_V_BITRATE = 800 * 1000;

    //最大高清音频码率
    private static final int H_A_BITRATE = 200 * 1000;

    private static int i = 0;

    /**
     * 创建视频编码设置
     */
    public static VideoEncodeConfig createVideoConfig(){
        MediaCodecInfo[] codecInfos = Utils.findEncodersByType(VIDEO_AVC);

        // With no AVC encoder the caller gets null rather than a config, so callers must handle
        // null.
        if(codecInfos == null || codecInfos.length == 0){
            return null;
        }
        VideoEncodeConfig config = null;
        CodecProfileLevel profile = Utils.toProfileLevel("Default");

        // The first encoder in list order that supports 720x1280 is chosen; null sends control to
        // the standard-definition branch below.
        String codecHDName = getSupportedHDCodec(codecInfos);
        if(codecHDName != null){
            //支持高清
            VideoCapabilities mCapabilities = getVideoCodecInfo(codecHDName);
            int width  = HD[0];
            int height = HD[1];
            int bitrate = H_V_BITRATE;
            //帧率
            Double maxSupportedFrameRate = null;
            // getSupportedFrameRatesFor throws when the size is not supported, and the catch then
            // assumes 15 fps as the maximum.
            try {
                Range<Double> frameRateRange =  mCapabilities.getSupportedFrameRatesFor(width, height);
                maxSupportedFrameRate =  frameRateRange.getUpper();
            } catch (Exception e) {
                e.printStackTrace();
                maxSupportedFrameRate = Double.valueOf(L_FRAME);
            }
            // fps is capped at 30: an upper bound of 60.0 keeps 30, while 24.0 lowers it to 24,
            // because intValue truncates.
            int fps = H_FRAME;
            if(maxSupportedFrameRate < H_FRAME){
                fps = maxSupportedFrameRate.intValue();
            }
            config = new VideoEncodeConfig(width, height, bitrate, fps, 1, codecHDName, VIDEO_AVC, profile);
            return config;
        }
        //标清
        String codecName = codecInfos[0].getName();
        VideoCapabilities mCapabilities = getVideoCodecInfo(codecName);
        //最大宽度
        Range<Integer>  widthRange = mCapabilities.getSupportedWidths();
        Integer upper = widthRange.getUpper();
        // Half the maximum width; for example, an upper bound of 1920 gives 960, and integer
        // division drops any odd remainder.
        Integer width = upper / 2;
        //最大高度
        Range<Integer>  heightRange = mCapabilities.getSupportedHeightsFor(width);
        Integer upperH = heightRange.getUpper();
        Integer height = upperH / 2;
        //帧率
        Double maxSupportedFrameRate = null;
        try {
            Range<Double> frameRateRange =  mCapabilities.getSupportedFrameRatesFor(width, height);
            maxSupportedFrameRate =  frameRateRange.getUpper();
        } catch (Exception e) {
            e.printStackTrace();
            maxSupportedFrameRate = Double.valueOf(L_FRAME);
        }
        // This uses the same capping rule as the HD path but with 15 as the ceiling: a supported
        // 30.0 keeps 15, and 10.0 gives 10.
        int fps = L_FRAME;
        if(maxSupportedFrameRate < L_FRAME){
            fps = maxSupportedFrameRate.intValue();
        }
        //码率
        mCapabilities.getBitrateRange();
        // The standard-definition path still uses the HD bitrate constant, 800 kbps.
        int bitrate  = H_V_BITRATE;
        config = new VideoEncodeConfig(width, height, bitrate, fps, 1, codecName, VIDEO_AVC, profile);

        return config;
    }

    /**
     * Finds the AVC encoder whose name matches exactly and returns its video capabilities, or null
     * when the name is null or no encoder matches.
     */
    private static VideoCapabilities getVideoCodecInfo(String codecName){
        if(codecName == null){
            return null;
        }
        VideoCapabilities mCapabilities = null;

        MediaCodecInfo[] mAvcCodecInfos = Utils.findEncodersByType(VIDEO_AVC);
        for(int i=0; i<mAvcCodecInfos.length; i++){
            MediaCodecInfo mAvcCodecInfo = mAvcCodecInfos[i];
            if(mAvcCodecInfo.getName().equals(codecName)){
                //编码器能力
                MediaCodecInfo.CodecCapabilities capabilities = mAvcCodecInfo.getCapabilitiesForType(
                        VIDEO_AVC);
                //H264支持
                CodecProfileLevel[] levels = capabilities.profileLevels;
                //视频能力
                return capabilities.getVideoCapabilities();
            }
        }

        return mCapabilities;
    }

    /**
     * Scans in list order and returns the first name supporting the HD size; the final null means
     * no encoder supported it.
     */
    private static String getSupportedHDCodec(MediaCodecInfo[] codecInfos){
        if(codecInfos == null || codecInfos.length == 0){
            return null;
        }
        String codecName = null;
        //取得能支持高清的编码器
        for(MediaCodecInfo info : codecInfos){
            codecName = info.getName();
            //编码器能力
            VideoCapabilities mCapabilities = getVideoCodecInfo(codecName);


            boolean isSupport = mCapabilities.isSizeSupported(HD[0], HD[1]);
            if(isSupport){
                return codecName;
            }
        }
        return null;
    }


    /**
     * Uses only the first AAC encoder and returns null when none is available.
     */
    public static AudioEncodeConfig createAudioConfig(){
        MediaCodecInfo[] codecInfos = Utils.findEncodersByType(AUDIO_AAC);

        if(codecInfos == null || codecInfos.length == 0){
            return null;
        }
        AudioEncodeConfig config = null;

        //取编码器
        String codecName = codecInfos[0].getName();
        //编码能力
        MediaCodecInfo mediaCodecInfo = getAudioCodecInfo(codecName);
        //编码器信息
        CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType(AUDIO_AAC);
        AudioCapabilities audioCapabilities = capabilities.getAudioCapabilities();
        //采样率
        int[] sampleRates = audioCapabilities.getSupportedSampleRates();
        // Takes the middle entry of the supported rates: five rates pick index 2, and two rates
        // pick index 1.
        int mid = sampleRates.length / 2;
        int sampleRate = sampleRates[mid];
        //码率
        int bitrate = H_A_BITRATE;

        //编码规则
        String[] profiles =  Utils.aacProfiles();
        String profileName = profiles[0];
        Utils.toProfileLevel(profileName);

        // The bitrate is the fixed 200 kbps constant whatever the encoder's range.
        config = new AudioEncodeConfig(codecName, AUDIO_AAC, bitrate, sampleRate, 1, 1);

        return config;
    }

    /**
     * 取音频编码能力
     */
    private static MediaCodecInfo getAudioCodecInfo(String codecName){
        if(codecName == null){
            return null;
        }
        MediaCodecInfo audioCodecInfo = null;
        MediaCodecInfo[] mAacCodecInfos = Utils.findEncodersByType(AUDIO_AAC);

        for(int i=0; i<mAacCodecInfos.length; i++){
            MediaCodecInfo mAacCodecInfo = mAacCodecInfos[i];
            if(mAacCodecInfo.getName().equals(codecName)){
                audioCodecInfo = mAacCodecInfo;
                break;
            }
        }

        if(audioCodecInfo == null){
            return null;
        }

        return audioCodecInfo;
    }
}
