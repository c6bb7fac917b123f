// Stand-in for the xuan HTTP library (no registry serves it): the request builder's common part.
package com.xuan.xuanhttplibrary.okhttp.builder;

import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.RequestCall;

import java.util.Map;

import okhttp3.Request;

/** Collects url and params, then builds the call. */
public abstract class BaseBuilder<B extends BaseBuilder<B>> {
    protected String url;
    protected Map<String, String> params;

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B params(Map<String, String> params) {
        this.params = params;
        return (B) this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : HttpUtils.getHeaders().entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return new RequestCall(buildRequest(builder));
    }

    protected abstract Request buildRequest(Request.Builder builder);
}
