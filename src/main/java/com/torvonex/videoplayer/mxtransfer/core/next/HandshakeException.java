/*
 * Checked exception with an optional message or cause, adding no fields or behaviour beyond
 * Exception's three matching constructors.
 */
package com.torvonex.videoplayer.mxtransfer.core.next;

/**
 * 握手异常
 */

public class HandshakeException extends Exception {

    public HandshakeException() {
    }

    public HandshakeException(String detailMessage) {
        super(detailMessage);
    }

    public HandshakeException(Throwable throwable) {
        super(throwable);
    }
}
