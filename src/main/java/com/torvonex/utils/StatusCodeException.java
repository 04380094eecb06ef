/*
 * IOException that keeps a URL and a description but not the status code, which appears only in
 * the message, for example "404 : Not Found : " followed by the URL.
 */
package com.torvonex.utils;

import java.io.IOException;

public class StatusCodeException extends IOException {
    public final String description;
    public final String url;

    public StatusCodeException(String str, String str2, int i) {
        super(String.valueOf(i) + " : " + str2 + " : " + str);
        this.url = str;
        this.description = str2;
    }
}
