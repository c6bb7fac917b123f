// Stand-in for JsBridge (not served by a registry): the reply to a call from the page.
package com.github.lzyzsd.jsbridge;

/** Sends {@code data} back to the page's callback. */
public interface CallBackFunction {
    void onCallBack(String data);
}
