/*
 * File payload of type TYPE_FILE with a description, name, size and link. Empty values are left
 * out of the Bundle, and missing ones are read back with defaults.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;
import android.text.TextUtils;

public class IMFileObject implements IMMediaMessage.IMediaObject
{
    /** 要发送消息的文字描述 */
    public String text;
    /** 文件名/附件名（文件全名） */
    public String fileName;
    /** 文件大小 */
    public Long fileSize;
    /** 文件链接 */
    public String mediaUrl;

    public int type()
    {
        return TYPE_FILE;
    }

    public boolean checkArgs()
    {
        // Only the link is required; text, name and size may be empty.
        return !TextUtils.isEmpty(mediaUrl);
    }

    public void serialize(Bundle bundle)
    {
        if (!TextUtils.isEmpty(text)){
            bundle.putString("text", text);
        }

        if (!TextUtils.isEmpty(fileName)){
            bundle.putString("fileName", fileName);
        }
        // A null or 0 fileSize is not written and reads back as 0.
        if(fileSize!=null && fileSize!=0){
            bundle.putLong("fileSize", fileSize);
        }

        if (!TextUtils.isEmpty(mediaUrl)){
            bundle.putString("mediaUrl", mediaUrl);
        }
       
    }

    public void unserialize(Bundle bundle)
    {
        this.text = bundle.getString("text");
        this.fileName = bundle.getString("fileName");
        // getLong returns 0 when fileSize was omitted, so this field is never null after
        // unserialize.
        this.fileSize = bundle.getLong("fileSize");
        this.mediaUrl = bundle.getString("mediaUrl");
    }
}
