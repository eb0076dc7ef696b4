// Stand-in for WeChat SDK (com.tencent.mm.sdk.modelmsg): text content of a WeChat message.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
