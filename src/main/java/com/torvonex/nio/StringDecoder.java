package com.torvonex.nio;

import com.torvonex.text.NativeString;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.file.Files;

/**
 * Decodes text in a given character set; decoding fails on bytes the set does not allow.
 */
public final class StringDecoder {
    public final Charset charset;
    public NativeString string;

    public StringDecoder(String charsetName) {
        charset = Charset.forName(charsetName);
    }

    public boolean decode(byte[] data) {
        try {
            // This strict pass only validates: malformed bytes throw and make the call fail,
            // leaving string unchanged. Its result is dropped, and decodeText decodes the data
            // again.
            charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data));
        } catch (CharacterCodingException e) {
            return false;
        }
        string = decodeText(data, charset);
        return true;
    }

    public boolean decodeFile(String path) throws IOException {
        return decode(Files.readAllBytes(new File(path).toPath()));
    }

    public NativeString getString() {
        return string;
    }

    /** The text without a leading byte order mark. */
    public static NativeString decodeText(byte[] data, Charset charset) {
        String text = new String(data, charset);
        // U+FEFF at the start is a byte order mark, not text. Only a single leading one is
        // removed; an empty text stays empty.
        if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
            text = text.substring(1);
        }
        return new NativeString(text);
    }
}
