// Stand-in for the Tencent LBS search SDK (asks the vendor web service on a phone): receives a search answer.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
