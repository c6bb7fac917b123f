// Stand-in for the xuan HTTP library (no registry serves it): an answer whose data is a list.
package com.xuan.xuanhttplibrary.okhttp.result;

import java.util.List;

/** An answer whose data is a list. */
public class ArrayResult<T> extends Result {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
