package com.evvonex.avsdk;

/**
 * 根据应用层的需求，对本地捕获的原始视频流数据进行处理的接口
 */
public interface ProcessingImageInterface {
    /**
     * 根据应用的需求，对本地捕获的原始视频流数据做特性化处理，例如添加水印，美化视频画幅
     *注意：处理耗时尽可能短，如果耗时过长会造成视频每帧的传输延迟
     *
     * @param captureData 本地捕获的原始数据
     * @param width       视频宽度
     * @param height      视频高度
     *@return 处理后的数据返回，如果返回null，则将捕获的原始视频数据上传
     */
    byte[] onProcessingImage(byte[] captureData, int width, int height);

}
