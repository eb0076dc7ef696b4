/*
 * Checks the bridge in both directions with Robolectric. The script from callHandler is read from
 * the shadow web view. Page messages are fed straight into the object registered as
 * "WVJBInterface", and then the main looper is run so that the handling it posted completes.
 */
package com.elvilio.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The JS bridge: the app asks the page and gets the page's reply; a call to no handler gets none. */
@RunWith(RobolectricTestRunner.class)
public class WVJBWebViewTest {

    @Test
    public void thePagesReplyReachesTheCallbackOfItsCall() throws Exception {
        WVJBWebView view = new WVJBWebView(RuntimeEnvironment.getApplication());
        // An array holds the reply because the anonymous callback can only write through a final
        // reference.
        final Object[] replies = new Object[2];
        view.callHandler("registerMessageNotice", "{}", new WVJBWebView.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
                replies[0] = data;
            }
        });
        String sent = shadowOf(view).getLastEvaluatedJavascript();
        // The first Java callback id is expected to be java_cb_1, the id that the reply below
        // names as its responseId.
        assertTrue(sent, sent.startsWith("WebViewJavascriptBridge._handleMessageFromJava(") && sent.contains("java_cb_1"));

        page(view, "{\"responseId\":\"java_cb_1\",\"responseData\":{\"ok\":true}}");
        assertTrue(((JSONObject) replies[0]).getBoolean("ok"));

        // A call from the page to a handler that does not exist must evaluate no script, so the
        // last script stays the one sent above.
        page(view, "{\"handlerName\":\"unknown\",\"data\":{},\"callbackId\":\"js_cb_7\"}");
        assertEquals(sent, shadowOf(view).getLastEvaluatedJavascript());
    }

    private static void page(WVJBWebView view, String message) {
        Object bridge = shadowOf(view).getJavascriptInterface("WVJBInterface");
        // notice is called by reflection, the way the page's script would call it.
        ReflectionHelpers.callInstanceMethod(bridge, "notice", ReflectionHelpers.ClassParameter.from(String.class, message));
        // idle runs whatever notice posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
