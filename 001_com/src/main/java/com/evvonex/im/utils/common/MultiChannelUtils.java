/*
 * Turns a relative URL into an absolute one by putting the server address for the user's prelogin
 * netId in front of it. Empty URLs and any URL starting with "http", in any case, are returned
 * unchanged.
 */
package com.evvonex.im.utils.common;

import android.text.TextUtils;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.utils.PreLoginUtils;

public class MultiChannelUtils {


    public static String multiChannelUrl(String url) {
        if (!TextUtils.isEmpty(url) && !(url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https"))) {
            String IP = null;

            PrepareLoginResponse prepareLoginResponse = PreLoginUtils.getPrepareLoginSwitch(RequestHelper.getUserID());
            if (prepareLoginResponse != null) {
                String netId = prepareLoginResponse.getServerhost().netId;
                IP = DataDictionaryUtils.getNetIpOrDomain(netId);
            }


            if (!TextUtils.isEmpty(IP)) {
                url = IP + url;
            }
        }

        return url;
    }


}
