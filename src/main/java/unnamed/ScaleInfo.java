/*
 * Holds a count with a start and an end scale, all fixed at construction.
 */
package unnamed;

public class ScaleInfo {

  public final float startScale;

  public final float endScale;

  public final int count;

  public ScaleInfo(int count, float startScale, float endScale) {
    this.count = count;
    this.startScale = startScale;
    this.endScale = endScale;
  }

}
