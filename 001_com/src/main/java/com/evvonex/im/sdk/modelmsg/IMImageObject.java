/*
 * Image payload of type TYPE_IMAGE carrying a description, name, thumbnail URL and full image URL.
 * Each is written only when non-empty.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;
import android.text.TextUtils;

public class IMImageObject implements IMMediaMessage.IMediaObject
{
    /** 要发送消息的文字描述 */
    public String text;
    /** 文件名/附件名 */
    public String fileName;
    /** 缩略图 */
    public String thumbUrl;
    /** 图片原图 */
    public String mediaUrl;

    public int type()
    {
        return TYPE_IMAGE;
    }

    public boolean checkArgs()
    {
        // Passes if either URL is present: thumbUrl alone passes, and both empty fails.
        return !(TextUtils.isEmpty(thumbUrl) && TextUtils.isEmpty(mediaUrl));
    }

    public void serialize(Bundle bundle)
    {
        if(!TextUtils.isEmpty(text)){
            bundle.putString("text", text);
        }
        if(!TextUtils.isEmpty(fileName)){
            bundle.putString("fileName", fileName);
        }
        if(!TextUtils.isEmpty(thumbUrl)){
            bundle.putString("thumbUrl", thumbUrl);
        }
        if(!TextUtils.isEmpty(mediaUrl)){
            bundle.putString("mediaUrl", mediaUrl);
        }
       
    }

    public void unserialize(Bundle bundle)
    {
        this.text = bundle.getString("text");
        this.fileName = bundle.getString("fileName");
        this.thumbUrl = bundle.getString("thumbUrl");
        // Absent keys leave the matching fields null.
        this.mediaUrl = bundle.getString("mediaUrl");
    }
}
