/*
 * Keeps up to two fade-controlled holders for a FastScroller and restarts or hides their fades
 * together. The primary holder is built lazily on first access from the view of this object, which
 * must be a ViewHost2, with a 2000 ms delay and mode 0. The secondary holder is only returned as
 * stored. restartAnimation and hideScrollers both go through the getters, so calling either
 * creates the primary holder if it is absent.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.torvonex.videoplayer.fastscroll.FastScroller;

public abstract class FastScrollerHolder {
	public FastScroller scroller;

	public BoxHolder primaryScroller;

	public BoxHolder secondaryScroller;

	public BoxHolder getSecondaryScroller() {
		if (this.secondaryScroller == null) {
			this.secondaryScroller = null;
		}
		return this.secondaryScroller;
	}

	public Context getContext() {
		return this.scroller.getContext();
	}

	public BoxHolder getPrimaryScroller() {
		if (this.primaryScroller == null) {
			// The cast requires every subclass that reaches this path to be a ViewHost2; otherwise
			// it throws ClassCastException.
			View view = ((ViewHost2)this).view;

			FadeScroller.FadeSettings fadeSettings = new FadeScroller.FadeBuilder(view);
			fadeSettings.mode = 0;

			fadeSettings.delayMillis = 2000;
			FadeScroller fadeScroller = new FadeScroller(fadeSettings.view, fadeSettings.startOffset,
			                                             fadeSettings.endOffset, fadeSettings.startFraction, fadeSettings.endFraction, 2000, 0);
			BoxHolder boxHolder = new BoxHolder(fadeScroller);
			this.primaryScroller = boxHolder;
		}

		return this.primaryScroller;
	}

	public void restartAnimation() {
		FadeScroller fastScrollAnimator;
		if (this.getPrimaryScroller() != null) {
			fastScrollAnimator = this.getPrimaryScroller().source;
			// The fade restarts only when a scroller is attached and has auto-hide on; otherwise
			// nothing is restarted for this holder.
			if (fastScrollAnimator.scroller != null && fastScrollAnimator.scroller.autoHide) {
				fastScrollAnimator.prepare();
				fastScrollAnimator.animator.start();
			}
		}

		if (this.getSecondaryScroller() != null) {
			fastScrollAnimator = this.getSecondaryScroller().source;
			if (fastScrollAnimator.scroller != null && fastScrollAnimator.scroller.autoHide) {
				fastScrollAnimator.prepare();
				fastScrollAnimator.animator.start();
			}
		}
	}

	public void hideScrollers() {
		if (this.getPrimaryScroller() != null) {
			this.getPrimaryScroller().source.hide();
		}

		if (this.getSecondaryScroller() != null) {
			this.getSecondaryScroller().source.hide();
		}
	}
}
