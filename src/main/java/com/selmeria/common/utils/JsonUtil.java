/*
 * Shares one Gson instance through a lazily created singleton, for converting objects to JSON and
 * back, including lists of a given element class.
 */
package com.selmeria.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtil {
    private Gson mGson;

    private JsonUtil() {
        mGson = new Gson();
    }

    public static JsonUtil getInstance() {
        return JsonUtilHolder.sJsonUtil;
    }

    /**
     * The holder class loads only on the first getInstance call, and the JVM runs class
     * initialization once, so only one JsonUtil is ever created.
     */
    private static class JsonUtilHolder {
        public static JsonUtil sJsonUtil = new JsonUtil();
    }

    public String object2Json(Object object) {
        return mGson.toJson(object);
    }

    public <T> T json2T(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    public <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> ts = new ArrayList<T>();
        try {
            // Builds the runtime type List of clazz so that Gson creates elements of clazz; on any
            // parse exception, the empty list made above is returned.
            ts = mGson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    @Deprecated
    public <T> List<T> jsonToList2(String json, Class<T[]> clazz) {
        Object[] ts = new ArrayList<T>().toArray();
        try {
            // Parses into the given array class; on an exception the empty array is kept, and an
            // empty list comes back.
            ts = mGson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList(Arrays.asList(ts));
    }
}
