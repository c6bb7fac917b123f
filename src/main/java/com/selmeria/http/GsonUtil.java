package com.selmeria.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson instance shared by the backend requests: HttpManager serializes every JSON body with it,
 * and screens decode RxResult data with it.
 */
public class GsonUtil {

    private static Gson gson;

    private GsonUtil() {
    }

    /**
     * Returns the shared Gson. Fields with null values are left out and characters such as '='
     * are written as they are (no HTML escaping), so an RSA/Base64 password is sent unchanged.
     */
    public static synchronized Gson buildGson() {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson;
    }
}
