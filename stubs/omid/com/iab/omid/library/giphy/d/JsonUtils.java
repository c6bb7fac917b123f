// Stand-in for the Open Measurement SDK's JSON helpers (ads are not served here).
package com.iab.omid.library.giphy.d;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** A rectangle as {x, y, width, height}. */
    public static JSONObject rectToJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
