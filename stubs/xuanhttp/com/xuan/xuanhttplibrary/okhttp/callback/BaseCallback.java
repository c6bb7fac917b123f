// Stand-in for the xuan HTTP library (no registry serves it): callback of an answer with one object.
package com.xuan.xuanhttplibrary.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

/**
 * Callback of an answer whose data is one object of the given class. String gets the data as
 * text (JSON text for an object), Void gets no data.
 */
public abstract class BaseCallback<T> extends AbstractCallback {
    private final Class<T> mClazz;

    public BaseCallback(Class<T> clazz) {
        mClazz = clazz;
    }

    public abstract void onResponse(ObjectResult<T> result);

    @Override
    public Object parse(String body) {
        ObjectResult<T> result = new ObjectResult<>();
        JSONObject json = readEnvelope(body, result);
        Object data = json.get("data");
        if (data != null && mClazz != Void.class) {
            if (mClazz == String.class) {
                result.setData(mClazz.cast(data instanceof String ? data : JSON.toJSONString(data)));
            } else if (mClazz == Object.class) {
                result.setData(mClazz.cast(data));
            } else {
                result.setData(json.getObject("data", mClazz));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliver(Object parsed) {
        onResponse((ObjectResult<T>) parsed);
    }
}
