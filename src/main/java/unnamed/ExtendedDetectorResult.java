package unnamed;

/**
 * Encapsulates the result of detecting a barcode in an image. This includes the raw
 * matrix of black/white pixels corresponding to the barcode, and possibly points of interest
 * in the image, like the location of finder patterns or corners of the barcode in the image.
 */
public final class ExtendedDetectorResult extends DecodeResult {

  /**
   * Adds to DecodeResult a mirrored flag and the data column and row counts. All three are stored
   * exactly as given.
   */
  public final boolean mirrored;
  public final int dataColumns;
  public final int dataRows;

  public ExtendedDetectorResult(BitMatrix bits, IndexRange[] points, boolean mirrored, int dataColumns, int dataRows) {
    super(bits, points);
    this.mirrored = mirrored;
    this.dataColumns = dataColumns;
    this.dataRows = dataRows;
  }
}
