// Stand-in for Sina Weibo SDK (com.sina.weibo.sdk.api, old API): text for a Weibo post.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
