/*
 * Variant that stores the payload as hex in data, ignoring release and entry and leaving key
 * untouched.
 */
package com.torvonex.tracking.tracker.mx.bean;

import unnamed.TrackingCrypto;

public class TrackingBodyHex extends TrackingBody {
    @Override
    public void setRawDate(byte[] raw, boolean release, String entry) {
        this.data = TrackingCrypto.toHex(raw);
    }
}
