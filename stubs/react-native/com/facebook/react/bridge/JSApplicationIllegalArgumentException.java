// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): a wrong argument from JS.
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends RuntimeException {
    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
