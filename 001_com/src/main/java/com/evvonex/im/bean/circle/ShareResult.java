package com.evvonex.im.bean.circle;

/**
 * The answer to one share asked by its id.
 */
public class ShareResult {

    private ShareItem content;

    public ShareItem getContent() {
        return content;
    }
}
