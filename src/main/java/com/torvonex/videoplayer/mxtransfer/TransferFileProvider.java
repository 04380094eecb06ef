package com.torvonex.videoplayer.mxtransfer;

import androidx.core.content.FileProvider;

/**
 * TransferFileProvider to share uri.
 */
public class TransferFileProvider extends FileProvider {
}
