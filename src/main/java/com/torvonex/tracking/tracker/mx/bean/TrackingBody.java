/*
 * Report envelope fields for a tracking upload. init stamps the report time both as formatted text
 * and as epoch seconds. setRawDate fills data by encrypting the payload with the given entry
 * string and also exposes that string as key when release is true. Subclasses override setRawDate
 * to change how data is produced.
 */
package com.torvonex.tracking.tracker.mx.bean;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import unnamed.TrackingCrypto;
import unnamed.TimeFormatter;

public class TrackingBody {
    public String key;
    public String clientReportTime;
    public boolean gzip2;
    public String data;
    public String ts;

    public void init() {
        Calendar date = Calendar.getInstance();
        this.clientReportTime = TimeFormatter.format(date.getTime());
        // Integer division drops the milliseconds, so 12345 ms becomes "12".
        this.ts = String.valueOf(date.getTimeInMillis() / 1000L);
    }

    public void setGzip(boolean gzip) {
        this.gzip2 = gzip;
    }

    public void setRawDate(byte[] raw, boolean release, String entry) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (release) {
            this.key = entry;
        }
        this.data = TrackingCrypto.encrypt(raw, entry);
    }
}
