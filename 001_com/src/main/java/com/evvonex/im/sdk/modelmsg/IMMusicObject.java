/*
 * Audio payload of type TYPE_MUSIC with a description, name, duration and address. Only non-empty
 * or non-zero values are written.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;
import android.text.TextUtils;

public class IMMusicObject implements IMMediaMessage.IMediaObject
{
	/** 要发送消息的文字描述 */
	public String text;
	/** 文件名/附件名（文件全名） */
    public String fileName;
	/** 文件持续时间 */
	public Long mediaTime;
	/** 地址 */
	public String mediaUrl;

	public int type()
	{
		return TYPE_MUSIC;
	}

	public boolean checkArgs()
	{
		// Only the address is required; the other fields may be empty.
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
	    
	    // A null or 0 mediaTime is not written and reads back as 0.
	    if(mediaTime!=null && mediaTime!=0){
	        bundle.putLong("mediaTime", mediaTime);
	    }

	    if (!TextUtils.isEmpty(mediaUrl)){
	        bundle.putString("mediaUrl", mediaUrl);
        }
	    
	}

	public void unserialize(Bundle bundle)
	{
	    this.text = bundle.getString("text");
        this.fileName = bundle.getString("fileName");
        // getLong returns 0 for an omitted mediaTime, so this field is never null after
        // unserialize.
        this.mediaTime = bundle.getLong("mediaTime");
        this.mediaUrl = bundle.getString("mediaUrl");
	}
}
