/*
 * Holds shimmer settings for a view and a ViewHolder created on that view. All values are copied
 * once from a Builder, which supplies the defaults and reads the shimmer color from the skin's
 * light color resource when it is created.
 */
package unnamed;

import android.view.View;

public class ShimmerController implements Shimmerable {
    public final boolean autoStart;
    public final View view;
    public final ViewHolder shimmerDrawable;

    public final int repeatCount;

    public final int duration;
    /**
     * The only setting left non-final, so it can still change after construction.
     */
    public int repeatDelay;

    public final int shimmerColor;
    public final int startDelay;

    public ShimmerController(Builder builder, ShimmerAttachListener attachListener) {
        this.view = builder.view;
        this.repeatCount = builder.repeatCount;
        this.autoStart = builder.autoStart;
        this.duration = builder.duration;
        this.startDelay = builder.startDelay;
        this.shimmerColor = builder.shimmerColor;
        this.repeatDelay = builder.repeatDelay;
        this.shimmerDrawable = new ViewHolder(this.view);
    }

    public static class Builder {
        public int repeatCount;
        /**
         * Defaults: auto start on, duration 1000, no start or repeat delay, and repeatCount 0
         * because it is left unset.
         */
        public boolean autoStart = true;
        public int duration = 1000;
        public int startDelay = 0;
        public int repeatDelay = 0;
        public final View view;
        public int shimmerColor;

        public Builder(View view) {
            this.view = view;
            // Resolved from the view's context when the Builder is created, so changing the skin
            // later does not affect a Builder that already exists.
            this.shimmerColor = ContextColors.getColor(view.getContext(), SkinManager.getResId(ColorResources.mxskin__shimmer_color__light));
        }
    }
}
