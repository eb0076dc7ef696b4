/*
 * Location payload of type TYPE_LOCATION_SHARE with text, a place name and coordinates. Each value
 * is written to the Bundle only when non-empty or non-zero.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;
import android.text.TextUtils;

public class IMLocationObject implements IMMediaMessage.IMediaObject
{
    /** 要发送消息的文字描述 */
    public String text;
    /** 位置名字 */
    public String LocName;
    /** 纬度 */
    public Double latitude;
    /** 经度 */
    public Double longitude;

    public int type()
    {
        return TYPE_LOCATION_SHARE;
    }

    public boolean checkArgs()
    {
        // Both coordinates must be set, since they are unboxed. Latitude must lie in -90 to 90 and
        // longitude in -180 to 360, so 31.2 and 121.5 pass while a latitude of 95 fails.
        if (-90 <= latitude && latitude <= 90 && -180 <= longitude && longitude <= 360)
        {
            return true;
        } else {
            return false;
        }
    }

    public void serialize(Bundle bundle)
    {
        if(!TextUtils.isEmpty(text)){
            bundle.putString("text", text);
        }
        if(!TextUtils.isEmpty(LocName)){
            // The place name is stored under the key fileName, and unserialize reads it back from
            // that same key.
            bundle.putString("fileName", LocName);
        }
        // A coordinate of exactly 0 is not written; getDouble then returns 0.0, so the value still
        // round-trips.
        if(latitude!=0){
            bundle.putDouble("latitude", latitude);
        }
        if(longitude!=0){
            bundle.putDouble("longitude", longitude);
        }
       
    }

    public void unserialize(Bundle bundle)
    {
        this.text = bundle.getString("text");
        this.LocName = bundle.getString("fileName");
        this.latitude = bundle.getDouble("latitude");
        this.longitude = bundle.getDouble("longitude");
    }
}
