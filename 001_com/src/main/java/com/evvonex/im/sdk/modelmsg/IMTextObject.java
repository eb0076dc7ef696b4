/*
 * Plain text payload of type TYPE_TEXT holding one string.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;
import android.text.TextUtils;

public class IMTextObject implements IMMediaMessage.IMediaObject
{
    /**
     * 要发送消息的文字描述
     */
    public String text;

    public IMTextObject()
    {
    }

    public IMTextObject(String text)
    {
        this.text = text;
    }

    public int type()
    {
        return TYPE_TEXT;
    }

    public boolean checkArgs()
    {
        return !TextUtils.isEmpty(text);
    }

    public void serialize(Bundle bundle)
    {
        // Unlike the other payloads, text is written even when it is null or empty, so unserialize
        // returns exactly what was set.
        bundle.putString("text", text);
    }

    public void unserialize(Bundle bundle)
    {
        this.text = bundle.getString("text");
    }

}
