/*
 * IOException that records an HTTP status code in a final field. The one-argument constructor
 * builds its message from the code, and the other takes a message from the caller.
 */
package com.torvonex.net;

import java.io.IOException;

import unnamed.StringUtil;

public class HttpServerException extends IOException {
    public final int statusCode;

    public HttpServerException(int i) {
        super(StringUtil.concat("HTTP request failed with ", i));
        this.statusCode = i;
    }

    public HttpServerException(int i, String str) {
        super(str);
        this.statusCode = i;
    }
}
