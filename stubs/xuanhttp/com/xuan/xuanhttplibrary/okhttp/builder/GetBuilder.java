// Stand-in for the xuan HTTP library (no registry serves it): a GET request.
package com.xuan.xuanhttplibrary.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET; the params go into the query. */
public class GetBuilder extends BaseBuilder<GetBuilder> {
    @Override
    protected Request buildRequest(Request.Builder builder) {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) {
                    urlBuilder.addQueryParameter(p.getKey(), p.getValue());
                }
            }
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
