/*
 * Checked exception that is created either with no message or with one passed on to Exception.
 */
package com.torvonex.cast.exception;

public class ServerException extends Exception {
    public ServerException() {
    }

    public ServerException(String str) {
        super(str);
    }
}
