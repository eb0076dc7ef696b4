/*
 * Contact card payload holding a name, portrait URL, user ID, signature and sex. It writes these
 * into a Bundle, leaving out empty strings and zero numbers, and reads them back with 0 or null as
 * defaults.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;
import android.text.TextUtils;

public class IMContactObject implements IMMediaMessage.IMediaObject
{
    /** 名片名字  */
    public String name;
    /** 头像链接 */
    public String portraitUrl;
    /** 用户ID */
    public Long userID;
    /** 个性签名 */
    public String sign;
    /** 性别 */
    public Byte sex;

    public int type()
    {
        return 6;
    }

    public boolean checkArgs()
    {
        // userID must be non-null because it is unboxed for the comparison; an ID of zero is
        // rejected.
        return (userID != 0);
    }

    public void serialize(Bundle bundle)
    {
        if (!TextUtils.isEmpty(name)){
            bundle.putString("name", name);
        }
        if (!TextUtils.isEmpty(portraitUrl)){
            bundle.putString("portraitUrl", portraitUrl);
        }
        // userID and sex are both unboxed here, so both must be set before serialize. A zero value
        // is skipped and reads back as 0.
        if(userID!=0){
            bundle.putLong("userID", userID);
        }
        if(!TextUtils.isEmpty(sign)){
            bundle.putString("sign", sign);
        }
        if(sex!=0){
            bundle.putByte("sex", sex);
        }
       
    }

    public void unserialize(Bundle bundle)
    {
        this.name = bundle.getString("name");
        this.portraitUrl = bundle.getString("portraitUrl");
        // getLong and getByte return 0 for absent keys, so after unserialize neither userID nor
        // sex is null.
        this.userID = bundle.getLong("userID");
        this.sign = bundle.getString("sign");
        this.sex = bundle.getByte("sex");
    }

	public String toString() {
		return "IMContactObject [name=" + name + ", portraitUrl="
				+ portraitUrl + ", userID=" + userID + ", sign=" + sign
				+ ", sex=" + sex + "]";
	}
    
    
}
