// Stand-in for the xuan HTTP library (no registry serves it): callback of an answer with a list.
package com.xuan.xuanhttplibrary.okhttp.callback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;

/**
 * Callback of an answer whose data is a list of objects of the given class.
 */
public abstract class ListCallback<T> extends AbstractCallback {
    private final Class<T> mClazz;

    public ListCallback(Class<T> clazz) {
        mClazz = clazz;
    }

    public abstract void onResponse(ArrayResult<T> result);

    @Override
    public Object parse(String body) {
        ArrayResult<T> result = new ArrayResult<>();
        JSONObject json = readEnvelope(body, result);
        JSONArray data = json.getJSONArray("data");
        if (data != null) {
            result.setData(data.toJavaList(mClazz));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliver(Object parsed) {
        onResponse((ArrayResult<T>) parsed);
    }
}
