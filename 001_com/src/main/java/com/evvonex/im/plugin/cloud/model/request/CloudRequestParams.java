/*
 * Builds xUtils request parameters for the cloud service. They carry the current user's id and
 * login ticket as headers, and get a JSON body when a request object is given.
 */
package com.evvonex.im.plugin.cloud.model.request;

import com.evvonex.im.action.RequestHelper;

import org.xutils.http.RequestParams;

public class CloudRequestParams extends RequestParams {

    public CloudRequestParams(String uri, IRequest iRequest) {
        super(uri);

        addHeader("User-Id", "" + RequestHelper.getUserID());
        addHeader("User-Token", RequestHelper.getLoginTicket());
        addHeader("Content-Type", "application/json;charset=UTF-8");

        if (null != iRequest) {
            setAsJsonContent(true);
            setBodyContent(iRequest.getStringJson());
        }
    }

}
