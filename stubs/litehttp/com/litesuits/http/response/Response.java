// Stand-in for LiteHttp (not served by a registry): the outcome of one request.
package com.litesuits.http.response;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

/** Request, HTTP status, result and error of one executed request. */
public class Response<T> {
    private final AbstractRequest<T> request;
    private int httpStatus;
    private T result;
    private HttpException exception;

    public Response(AbstractRequest<T> request) {
        this.request = request;
    }

    public AbstractRequest<T> getRequest() {
        return request;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public HttpException getException() {
        return exception;
    }

    public void setException(HttpException exception) {
        this.exception = exception;
    }
}
