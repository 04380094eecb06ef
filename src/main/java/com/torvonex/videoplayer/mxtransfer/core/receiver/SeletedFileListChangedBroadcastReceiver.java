/*
 * Abstract receiver that adds only a TAG; concrete subclasses must still implement onReceive
 * themselves.
 */
package com.torvonex.videoplayer.mxtransfer.core.receiver;

import android.content.BroadcastReceiver;

/**
 * 选择文件数量变化广播接收器
 */

public abstract class SeletedFileListChangedBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = "SeletedFileListChangedBroadcastReceiver";

}
