package com.selmeria.entry.location.util;

import com.google.gson.Gson;

/**
 * Turns request objects into the JSON bodies the schedule screens post. One shared Gson instance.
 */
public class JsonUtil {

    private static final JsonUtil sInstance = new JsonUtil();

    private final Gson mGson = new Gson();

    private JsonUtil() {
    }

    public static JsonUtil getInstance() {
        return sInstance;
    }

    public String object2Json(Object object) {
        return mGson.toJson(object);
    }
}
