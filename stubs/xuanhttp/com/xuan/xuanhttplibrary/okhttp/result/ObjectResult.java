// Stand-in for the xuan HTTP library (no registry serves it): an answer whose data is one object.
package com.xuan.xuanhttplibrary.okhttp.result;

/** An answer whose data is one object (or a string, or nothing). */
public class ObjectResult<T> extends Result {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
