/*
 * Variant that encrypts each payload with a fresh random session key and ships that key encrypted
 * under the public key passed as entry. setRawDate hex-encodes 32 random bytes as the key and
 * encrypts the payload with it into data. It then fills enInfo with fixed version numbers and the
 * Base64 RSA ciphertext of the key.
 */
package com.torvonex.tracking.tracker.mx.bean;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import unnamed.TrackingCrypto;
import unnamed.RsaEncryptor;

public class TrackingBodyRSA extends TrackingBody {
    /**
     * Holds the random session key, encrypted with the given public key.
     */
    public RSA enInfo;

    @Override
    public void setRawDate(byte[] raw, boolean release, String entry) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        // 32 random bytes give a 64-character hex string, and that string, not the raw bytes, is
        // what gets encrypted and sent.
        String key = TrackingCrypto.toHex(randomBytes(32));
        if (release) {
            this.key = key;
        }
        this.data = TrackingCrypto.encrypt(raw, key);

        this.enInfo = new RSA();
        this.enInfo.version = 1;
        this.enInfo.pKVersion = 1;
        byte[] publicEncrypt = RsaEncryptor.encrypt(key.getBytes("utf-8"), entry);
        // NO_WRAP keeps the Base64 output on one line with no newline characters.
        this.enInfo.k = new String(Base64.encode(publicEncrypt, Base64.NO_WRAP));
    }


    public static class RSA {
        public int version;
        public int pKVersion;
        public String k;
    }

    private static byte[] randomBytes(int size) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return bytes;
    }
}
