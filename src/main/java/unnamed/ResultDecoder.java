/*
 * Base for decoders over a Source, which decode rows and build a BitMatrix.
 */
package unnamed;

public abstract class ResultDecoder {

  public final Source source;

  public ResultDecoder(Source source) {
    this.source = source;
  }

  public abstract BitArray decodeAt(int start, BitArray row);

  public abstract BitMatrix createResult();

}
