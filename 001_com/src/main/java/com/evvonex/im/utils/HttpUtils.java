/*
 * Posts a text query inside a fixed JSON template to a fixed endpoint with OkHttp, handing the
 * response to the caller's Callback asynchronously.
 */
package com.evvonex.im.utils;

import com.google.gson.JsonPrimitive;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {

    private static final String REPLACE_TAG = "replace_content";
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public final static String path = "http://203.0.113.10:8180/yqdata/services/data/flow/3001";
    private static String josonContent ="{\"encrypted\":false,\"tokenId\":\"YOUR_TOKEN_ID\",\"message\":{\"query\":{\"q\":\"" + REPLACE_TAG +"\"}}}";

    public static void post(String content,Callback callback){
        // A new client per call, so posts share no connection pool.
        OkHttpClient client = new OkHttpClient();
        // 将内容作为JSON字符串转义后再放入请求体
        String quoted = new JsonPrimitive(content).toString();
        // Stripping the outer quotes leaves only the escaped text: content say "hi" becomes "say
        // \"hi\"" and then say \"hi\", which lands inside the template's quoted q value.
        String myContent = josonContent.replace(REPLACE_TAG, quoted.substring(1, quoted.length() - 1));
        RequestBody requestBody = RequestBody.create(JSON,myContent);
        Request request = new Request.Builder()
                .url(path)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }
    /**
     * The thread only calls post, which returns as soon as the call is enqueued on OkHttp's
     * dispatcher.
     */
    public static void postRunable(final String content, final Callback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(content,callback);
            }
        }).start();
    }
}
