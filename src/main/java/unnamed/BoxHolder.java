/*
 * Keeps a final reference to the FadeScroller passed in, exposed as source.
 */
package unnamed;

public class BoxHolder {

    public final FadeScroller source;

    public BoxHolder(FadeScroller scroller) {
        this.source = scroller;
    }
}
