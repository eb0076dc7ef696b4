// Stand-in for Sina Weibo SDK (com.sina.weibo.sdk.api.share, old API): takes the results Weibo sends back.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
