/*
 * Receives broadcasts and, on each one, reads the current external storage state from Environment
 * into the public storageState field, so other code can read the latest value.
 */
package com.torvonex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

public final class ExternalStorageMonitor extends BroadcastReceiver {
    private boolean checkReadOnly;
    public String storageState;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.storageState = Environment.getExternalStorageState();
        String state = this.storageState;
        if (!"mounted".equals(state) && checkReadOnly && "mounted_ro".equals(state)) {
            return;
        }
    }
}
