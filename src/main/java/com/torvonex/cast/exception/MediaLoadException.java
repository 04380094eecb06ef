/*
 * Checked exception whose only payload is the MediaLoadInfo kept in the public info field; it sets
 * no message text.
 */
package com.torvonex.cast.exception;

import unnamed.MediaLoadInfo;

public class MediaLoadException extends Exception {
    public MediaLoadInfo info;

    public MediaLoadException(MediaLoadInfo mediaLoadInfo) {
        this.info = mediaLoadInfo;
    }
}
