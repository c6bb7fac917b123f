// Stand-in for LiteHttp (not served by a registry): why a request failed.
package com.litesuits.http.exception;

/** A failed request: an I/O error, or an HTTP status outside 2xx. */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
