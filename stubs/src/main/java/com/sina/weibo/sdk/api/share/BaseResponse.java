// Stand-in for Sina Weibo SDK (com.sina.weibo.sdk.api.share, old API): the result Weibo sends back for a request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
