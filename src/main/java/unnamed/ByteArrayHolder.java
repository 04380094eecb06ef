package unnamed;

import com.google.android.gms.common.zzd;

import java.util.Arrays;

/**
 * Holds the full byte array, while the superclass gets a copy of only its first 25 bytes.
 */
public final class ByteArrayHolder extends zzd {

	public final byte[] bytes;

	public ByteArrayHolder(byte[] hashBytes) {
		super(Arrays.copyOfRange(hashBytes, 0, 25)); // Only the first 25 bytes go to the superclass.
		bytes = hashBytes;
	}

	@Override
	public final byte[] u() {
		// Returns the full, uncopied array, so callers can modify the stored bytes.
		return bytes;
	}
}
