// Stand-in for JsBridge (not served by a registry): a WebView whose pages get a
// window.WebViewJavascriptBridge object with callHandler(name, data, callback); each call runs the
// native handler registered under that name and its reply goes to the callback.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** WebView with named native handlers for its pages. */
public class BridgeWebView extends WebView {
    /** Name of the native object the injected script talks to. */
    public static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var id='cb_'+(++seq);if(cb)cbs[id]=cb;"
            + NATIVE_NAME + ".send(n||'',typeof d==='string'?d:JSON.stringify(d),id);},"
            + "send:function(d,cb){this.callHandler('',d,cb);},"
            + "_reply:function(id,d){var cb=cbs[id];delete cbs[id];if(cb)cb(d);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Makes {@code handler} callable from the page as {@code name}. */
    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /** The handler of calls without a registered name. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Adds window.WebViewJavascriptBridge to the loaded page. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Runs the handler for one call from the page and sends its reply back. */
    void dispatch(String name, String data, String callbackId) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, reply -> evaluateJavascript("WebViewJavascriptBridge._reply("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply == null ? "" : reply) + ");", null));
    }

    /** The object the page's script calls; its calls arrive off the main thread. */
    public class NativeSide {
        @JavascriptInterface
        public void send(String name, String data, String callbackId) {
            mainHandler.post(() -> dispatch(name, data, callbackId));
        }
    }
}
