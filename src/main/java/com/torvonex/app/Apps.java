package com.torvonex.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.GlobalHolder;

/**
 * Static helpers on the running application: system services, the activity behind a context, and
 * the stream cipher sessions (ss_*) that the app's encrypted files are read and written through.
 * The cipher was native code that cannot be had; here it is AES in counter mode keyed by the
 * session's type and key, so what one session writes a session with the same type and key reads.
 */
public final class Apps {

    public static Object getSystemService(String name) {
        return GlobalHolder.instance.getSystemService(name);
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }

    /** The activity a context is or wraps; null when there is none. */
    public static Activity findActivity(Context context) {
        return findActivity(context, Activity.class);
    }

    /**
     * Walks down the wrapper chain through getBaseContext until it meets the type or a context
     * that wraps nothing.
     */
    public static <T extends Activity> T findActivity(Context context, Class<T> type) {
        while (context != null) {
            if (type.isInstance(context)) {
                return type.cast(context);
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity toActivity(Context context) {
        return findActivity(context);
    }

    public static final HashMap<Long, Cipher> sessions = new HashMap<>();
    public static long lastHandle;

    /**
     * One lock guards the session map and lastHandle. A cipher's stream position moves with every
     * update, so calls on one session must not interleave.
     */
    public static synchronized long ss_ctor(int type, long key) {
        try {
            // 16 key bytes: key, then key xor type, both big-endian. For example, type 1 and key 5
            // give the longs 5 and 4.
            byte[] k = ByteBuffer.allocate(16).putLong(key).putLong(key ^ type).array();
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // Counter mode encrypts and decrypts with the same operation, so ENCRYPT_MODE serves
            // both ss_d and ss_e. The counter starts at the beginning of the key stream for each
            // session.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(new byte[16]));
            // Handles start at 1 and are not reused while the process runs.
            sessions.put(++lastHandle, cipher);
            return lastHandle;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void ss_dtor(long handle) {
        sessions.remove(handle);
    }

    public static synchronized int ss_d(long handle, int b) {
        // Each byte advances the key stream by one, so bytes must come in stream order. A handle
        // that was never made or was removed gives null here and a NullPointerException.
        return sessions.get(handle).update(new byte[]{(byte) b})[0] & 0xFF;
    }

    public static synchronized void ss_d(long handle, byte[] in, int length, byte[] out, int offset) {
        try {
            // Writes length bytes from in[0] into out starting at offset. Too little room in out
            // makes update throw, which is rethrown unchecked.
            sessions.get(handle).update(in, 0, length, out, offset);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int ss_e(long handle, int b) {
        // Encrypting is the same xor as decrypting. The lock is taken inside ss_d.
        return ss_d(handle, b);
    }

    public static synchronized void ss_e(long handle, byte[] in, int offset, int length, byte[] out) {
        try {
            // The argument order differs from ss_d: here offset applies to in, and out is written
            // from 0.
            sessions.get(handle).update(in, offset, length, out, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
