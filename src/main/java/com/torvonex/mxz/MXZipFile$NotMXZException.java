/*
 * Checked IOException subtype with no fields or message, so callers can tell it apart by its type
 * alone.
 */
package com.torvonex.mxz;

import java.io.IOException;

public class MXZipFile$NotMXZException extends IOException {
}
