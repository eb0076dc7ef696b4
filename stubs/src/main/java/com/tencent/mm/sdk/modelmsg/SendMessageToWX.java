// Stand-in for WeChat SDK (com.tencent.mm.sdk.modelmsg): a request to send a message to a WeChat chat or the timeline.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
