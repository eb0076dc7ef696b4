// Stand-in for Sina Weibo SDK (com.sina.weibo.sdk.api, old API): the parts of a Weibo post.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject mediaObject;
}
