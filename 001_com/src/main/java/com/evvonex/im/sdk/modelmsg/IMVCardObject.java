package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;

/**
 * The card of a user of the IM, type TYPE_VCARD (7), named by the user's ID.
 */
public class IMVCardObject implements IMMediaMessage.IMediaObject
{
    public long userID;

    public int type()
    {
        return TYPE_VCARD;
    }

    public boolean checkArgs()
    {
        return userID != 0;
    }

    public void serialize(Bundle bundle)
    {
        bundle.putLong("userID", userID);
    }

    public void unserialize(Bundle bundle)
    {
        this.userID = bundle.getLong("userID");
    }
}
