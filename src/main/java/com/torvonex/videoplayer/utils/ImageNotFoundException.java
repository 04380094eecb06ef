/*
 * FileNotFoundException subtype with no fields, which marks a missing image by its type alone.
 */
package com.torvonex.videoplayer.utils;

import java.io.FileNotFoundException;

public class ImageNotFoundException extends FileNotFoundException {
}
