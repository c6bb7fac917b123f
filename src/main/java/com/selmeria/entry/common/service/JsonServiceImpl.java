package com.selmeria.entry.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.selmeria.http.GsonUtil;

import java.lang.reflect.Type;

/**
 * The app's SerializationService: ARouter turns object extras (withObject, @Autowired objects) into
 * JSON and back with it, through the shared Gson of the backend requests.
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return GsonUtil.buildGson().fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtil.buildGson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return GsonUtil.buildGson().fromJson(input, clazz);
    }
}
