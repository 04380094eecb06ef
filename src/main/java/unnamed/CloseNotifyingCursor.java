/*
 * Cursor wrapper that runs a callback when it is closed.
 */
package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

public class CloseNotifyingCursor extends CursorWrapper {
	public final CloseCallback onCloseCallback;

	public CloseNotifyingCursor(AudioFileDatabase database, Cursor cursor, CloseCallback c) {
		super(cursor);
		this.onCloseCallback = c;
	}

	@Override
	public void close() {
		// The finally block runs the callback even if closing the wrapped cursor throws.
		try {
			super.close();
		} finally {
			onCloseCallback.onClose();
		}
	}
}
