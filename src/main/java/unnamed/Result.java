/*
 * Holds one decoded barcode: text, raw bytes, format and points, plus a metadata map made on first
 * use.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class Result {

    public final String text;
    public final byte[] rawBytes;
    public IndexRange[] resultPoints;
    public final BarcodeFormat format;
    public Map<ResultMetadataType,Object> metadata;

    public Result(String text, byte[] rawBytes, IndexRange[] resultPoints, BarcodeFormat format) {
        // Passes numBits 0 and the current time.
        this(text, rawBytes, 0, resultPoints, format, System.currentTimeMillis());
    }

    // numBits and timestamp are accepted but not stored
    public Result(String text, byte[] rawBytes, int numBits, IndexRange[] resultPoints, BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.metadata = null;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * The map stays null until the first put creates an EnumMap; a repeated type replaces the
     * earlier value.
     */
    public void putMetadata(ResultMetadataType type, Object value) {
        if(metadata == null) {
            metadata = new EnumMap<>(ResultMetadataType.class);
        }
        metadata.put(type, value);
    }

    public void putAllMetadata(Map<ResultMetadataType,Object> metadata) {
        if(metadata != null) {
            if(this.metadata == null) {
                // With no map yet, the given map itself is kept, so later puts write into it; null
                // changes nothing.
                this.metadata = metadata;
            } else {
                this.metadata.putAll(metadata);
            }
        }
    }
}
