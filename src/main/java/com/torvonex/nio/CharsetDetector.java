package com.torvonex.nio;

import android.icu.text.CharsetMatch;

import com.torvonex.text.NativeString;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Decodes text whose character set is not known: the platform's ICU detector picks it.
 */
public final class CharsetDetector {
    public static final int DETECT_DEFAULT = 1;
    /** Markup (tags) is left out when the character set is judged. */
    public static final int DETECT_EXTENDED = 2;

    public NativeString string;
    public String charsetName;

    /**
     * Returns true only when a match was found and decoded. On false, string and charsetName keep
     * whatever an earlier call left.
     */
    public boolean detect(byte[] data, int flags) {
        android.icu.text.CharsetDetector detector = new android.icu.text.CharsetDetector();
        detector.enableInputFilter((flags & DETECT_EXTENDED) != 0);
        detector.setText(data);
        CharsetMatch match = detector.detect();
        // ICU can name a character set that java.nio does not support. That case counts as a
        // failed detection, not an exception.
        if (match == null || !Charset.isSupported(match.getName())) {
            return false;
        }
        charsetName = match.getName();
        string = StringDecoder.decodeText(data, Charset.forName(charsetName));
        return true;
    }

    public boolean detectFile(String path, int flags) throws IOException {
        // The whole file is read into memory before detection.
        return detect(Files.readAllBytes(new File(path).toPath()), flags);
    }

    public NativeString getString() {
        return string;
    }
}
