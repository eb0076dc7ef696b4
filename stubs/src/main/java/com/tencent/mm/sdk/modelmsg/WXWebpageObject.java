// Stand-in for WeChat SDK (com.tencent.mm.sdk.modelmsg): a web page link as WeChat message content.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
