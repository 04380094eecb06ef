package com.torvonex.subtitle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes an SRT subtitle file as WebVTT, the text track form the cast receiver reads.
 */
public class SubtitleConverter {

    /**
     * Returns false when the SRT file cannot be read or the VTT file cannot be written.
     */
    public static boolean convert(String srtPath, String vttPath) {
        try {
            File srt = new File(srtPath);
            // The whole file is read at once into an array sized from its length at this moment.
            byte[] data = new byte[(int) srt.length()];
            try (InputStream in = new FileInputStream(srt)) {
                int read = 0;
                // read() may return fewer bytes than asked, so it loops until the array is full or
                // the stream ends.
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            }
            String text = new String(data, StandardCharsets.UTF_8);
            // A UTF-8 byte order mark decodes to U+FEFF; left in, it would open the first cue
            // after the header.
            if (text.startsWith("\uFEFF")) {
                text = text.substring(1);
            }
            // Cue times take a dot before the milliseconds: 00:01:02,500 becomes 00:01:02.500.
            String vtt = "WEBVTT\n\n" + text.replace("\r\n", "\n")
                    .replaceAll("(\\d\\d:\\d\\d:\\d\\d),(\\d\\d\\d)", "$1.$2");
            // An existing file at vttPath is overwritten.
            try (OutputStream out = new FileOutputStream(vttPath)) {
                out.write(vtt.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
