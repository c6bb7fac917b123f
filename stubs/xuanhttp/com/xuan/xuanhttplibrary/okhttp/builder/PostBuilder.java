// Stand-in for the xuan HTTP library (no registry serves it): a POST request.
package com.xuan.xuanhttplibrary.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** A POST; the params go into a form body. */
public class PostBuilder extends BaseBuilder<PostBuilder> {
    @Override
    protected Request buildRequest(Request.Builder builder) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) {
                    form.add(p.getKey(), p.getValue());
                }
            }
        }
        return builder.url(url).post(form.build()).build();
    }
}
