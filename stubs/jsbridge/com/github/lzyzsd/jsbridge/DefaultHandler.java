// Stand-in for JsBridge (not served by a registry): the handler of calls that name no known handler.
package com.github.lzyzsd.jsbridge;

/** Answers every unnamed call with an empty reply. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
