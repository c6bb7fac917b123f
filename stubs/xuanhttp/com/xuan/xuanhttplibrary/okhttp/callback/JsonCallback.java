// Stand-in for the xuan HTTP library (no registry serves it): callback that gets the raw body.
package com.xuan.xuanhttplibrary.okhttp.callback;

/**
 * Callback that gets the answer's body as it came.
 */
public abstract class JsonCallback extends AbstractCallback {

    public abstract void onResponse(String body);

    @Override
    public Object parse(String body) {
        return body;
    }

    @Override
    public void deliver(Object parsed) {
        onResponse((String) parsed);
    }
}
