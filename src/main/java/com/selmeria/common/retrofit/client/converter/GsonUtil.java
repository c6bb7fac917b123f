package com.selmeria.common.retrofit.client.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson instance of the second Retrofit client (RetrofitClient) and of the screens that build its
 * JSON bodies. Same settings as com.selmeria.http.GsonUtil, so stored JSON reads back with either.
 */
public class GsonUtil {

    private static Gson gson;

    private GsonUtil() {
    }

    /** Returns the shared Gson: nulls left out, no HTML escaping. */
    public static synchronized Gson buildGson() {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson;
    }
}
