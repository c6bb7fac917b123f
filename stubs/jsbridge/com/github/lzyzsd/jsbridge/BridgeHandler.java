// Stand-in for JsBridge (not served by a registry): a native handler the page can call by name.
package com.github.lzyzsd.jsbridge;

/** Handles one call from the page; {@code function} replies to it. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
