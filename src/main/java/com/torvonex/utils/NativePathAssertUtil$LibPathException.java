/*
 * Unchecked exception that carries only a message passed on to RuntimeException.
 */
package com.torvonex.utils;

public class NativePathAssertUtil$LibPathException extends RuntimeException {
    public NativePathAssertUtil$LibPathException(String str) {
        super(str);
    }
}
