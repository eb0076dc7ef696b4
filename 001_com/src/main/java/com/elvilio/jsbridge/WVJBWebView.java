/*
 * Gives a web view a two-way message bridge. After each page load the client injects a script
 * defining window.WebViewJavascriptBridge, which sends its messages to Java through the
 * interface's notice method. On the main thread, each message either answers an earlier Java call
 * by its id or runs a handler registered by name. A handler's reply goes back with the caller's
 * id. Java calls into the page go the same way through evaluateJavascript. Each side prefixes its
 * own callback ids, "java_cb_" or "js_cb_", so the two sets never collide.
 */
package com.elvilio.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose page and app call each other's named handlers (window.WebViewJavascriptBridge):
 * messages go as JSON, each call may get one reply through its callback.
 */
public class WVJBWebView extends WebView {
    private static final String INTERFACE_NAME = "WVJBInterface";
    /**
     * Returns early if the bridge already exists, so injecting again keeps the page's handlers.
     * Otherwise it runs the callbacks the page queued in window.WVJBCallbacks and fires a
     * WebViewJavascriptBridgeReady event.
     */
    private static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uniqueId=0;"
            + "function send(message){" + INTERFACE_NAME + ".notice(JSON.stringify(message));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){if(typeof data=='function'){callback=data;data=null;}"
            + "var message={handlerName:name,data:data};"
            + "if(callback){var id='js_cb_'+(++uniqueId);callbacks[id]=callback;message.callbackId=id;}send(message);},"
            + "_handleMessageFromJava:function(json){var message=JSON.parse(json);"
            + "if(message.responseId){var callback=callbacks[message.responseId];delete callbacks[message.responseId];"
            + "if(callback)callback(message.responseData);return;}"
            + "var handler=handlers[message.handlerName];if(!handler)return;var callbackId=message.callbackId;"
            + "handler(message.data,function(data){if(callbackId)send({responseId:callbackId,responseData:data});});}};"
            + "var waiting=window.WVJBCallbacks||[];delete window.WVJBCallbacks;"
            + "for(var i=0;i<waiting.length;i++)waiting[i](window.WebViewJavascriptBridge);"
            + "var ready=document.createEvent('Events');ready.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(ready);})();";

    /**
     * Keyed by name; registering a name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    /**
     * Callbacks awaiting a page reply, keyed by id. Each is removed when its reply arrives, so it
     * runs at most once.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented before use, so the first id is "java_cb_1".
     */
    private long uniqueId;

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Registered under INTERFACE_NAME, the name the injected script calls.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void notice(final String message) {
                // The page calls in on a web thread; handlers run on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchMessage(message);
                    }
                });
            }
        }, INTERFACE_NAME);
        setWebViewClient(new WVJBWebViewClient(this));
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            // With null data the key is left out, so the page handler receives undefined.
            message.put("data", data);
            if (callback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Logger.e(e.toString());
        }
        // Sent even without a callback; the page replies only when a callbackId is present.
        sendToPage(message);
    }

    /** Called when a page has loaded: gives it window.WebViewJavascriptBridge. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    private void sendToPage(JSONObject message) {
        // quote turns the JSON text into a JavaScript string literal, which the page parses with
        // JSON.parse.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ");", null);
    }

    private void dispatchMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            // Replies carry responseId and anything else is a call. A reply whose id has no
            // waiting callback is dropped.
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                WVJBResponseCallback callback = responseCallbacks.remove(responseId);
                if (callback != null) {
                    callback.callback(message.opt("responseData"));
                }
                return;
            }
            String handlerName = message.optString("handlerName");
            WVJBHandler handler = messageHandlers.get(handlerName);
            if (handler == null) {
                Logger.d("no handler for " + handlerName);
                return;
            }
            // Null when the page passed no callback; the reply callback then sends nothing.
            final String callbackId = message.optString("callbackId", null);
            handler.request(message.opt("data"), new WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        Logger.e(e.toString());
                    }
                    sendToPage(response);
                }
            });
        } catch (JSONException e) {
            // Malformed JSON is logged and dropped, and no reply goes back.
            Logger.e("bad bridge message " + json);
        }
    }
}
