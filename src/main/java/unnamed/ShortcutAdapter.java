/*
 * Binds a list of ToolbarItem shortcuts to a RecyclerView. getItemViewType returns each item's
 * type, and onCreateViewHolder uses it to choose a layout and holder class. onBindViewHolder calls
 * bind, and every bind path except the placeholder's ends in BaseHolder.bind. That base method
 * records the item, applies the current MediaRouteStyle through applyTheme and applyColors, and
 * shows or hides the "new" badge. A click on any row sends the holder's currently bound item to
 * the listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter {
    /**
     * Backs every position and count; it is read directly, so changes made to it need a matching
     * RecyclerView notify call to show up.
     */
    public List<ToolbarItem> items = new ArrayList();
    public ShortcutClickListener listener;
    /**
     * Type 12 makes onCreateViewHolder build a PlaceholderHolder, which shows nothing but still
     * takes up space.
     */
    public ToolbarItem placeholderItem = new ToolbarItem(12, -1, 4, false, false, false, -1);
    public int selectableCount;

    /**
     * With count true, it recounts items that are flagged, of type 10, or of type 11 with a count
     * of 0, then adds one if the list is non-empty. With false, it returns the cached result,
     * which is 0 before the first recount. Example: a flagged type-0 item, a type-10 item and a
     * type-11 item with count 2 give 2 + 1 = 3.
     */
    public int countSelectable(boolean count) {
        if (count) {
            this.selectableCount = 0;
            for (ToolbarItem item : this.items) {
                if (item.flagged || ((item.type == 11 && item.count == 0) || item.type == 10)) {
                    this.selectableCount++;
                }
            }
            if (this.items.size() > 0) {
                this.selectableCount++;
            }
        }
        return this.selectableCount;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list map to view type 0, so they get an ImageHolder.
        return (position < 0 || position >= this.items.size()) ? 0 : this.items.get(position).type;
    }

    /**
     * The cast holds because every holder built by onCreateViewHolder extends BaseHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseHolder) holder).bind(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 0, 1, 2, 3, 5, 6 and 9 share the plain image holder. Any type not listed, such as
        // 13 or a negative value, falls through to a bare BaseHolder on the image layout.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.screen_shortcut_image, parent, false);
                return new ImageHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.screen_shortcut_mixed, parent, false);
                return new MixedHolder(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.screen_shortcut_text, parent, false);
                return new TextHolder(view);
            case 8:
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.screen_shortcut_image, parent, false);
                return new TouchImageHolder(view);
            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.screen_shortcut_image, parent, false);
                return new AnimatedImageHolder(view);
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.screen_shortcut_placeholder, parent, false);
                return new PlaceholderHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.screen_shortcut_image, parent, false);
                return new BaseHolder(view);
        }
    }

    public interface ShortcutClickListener {
        void onItemClick(ToolbarItem toolbarItem);
    }

    /**
     * Image row with fade-in support, a smaller 24dp circle and its own badge position.
     */
    public class AnimatedImageHolder extends ImageHolder {
        public Animation fadeInAnimation;
        public Animation fadeOutAnimation;
        public boolean fadingIn;
        public boolean fadingOut;

        public AnimatedImageHolder(View itemView) {
            super(itemView);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.imageView.getLayoutParams();
            // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL. The same params object is set on
            // the image and on its background, so the two stay aligned.
            lp.gravity = 8388627;
            this.imageView.setLayoutParams(lp);
            this.backgroundView.setLayoutParams(lp);
            this.fadeInAnimation = AnimationUtils.loadAnimation(itemView.getContext(), AnimIds.fast_fade_in);
            // fadingIn is true from start to end of the fade-in, which stops showWithAnimation
            // from restarting a fade that is already running.
            this.fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AnimatedImageHolder.this.fadingIn = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AnimatedImageHolder.this.fadingIn = false;
                }
            });
            this.fadeOutAnimation = AnimationUtils.loadAnimation(itemView.getContext(), AnimIds.fast_fade_out);
            this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AnimatedImageHolder.this.fadingOut = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    AnimatedImageHolder.this.fadingOut = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            // Scales dp to pixels: at density 2.0 the circle becomes 48 by 48 px, and the badge is
            // inset 26 px from the right and 12 px from the top.
            int size = (int) (AccountUtils.density * 24.0f);
            this.circleDrawable.setIntrinsicWidth((int) (AccountUtils.density * 24.0f));
            this.circleDrawable.setIntrinsicHeight(size);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.newBadgeView.getLayoutParams();
            params.rightMargin = (int) (AccountUtils.density * 13.0f);
            params.topMargin = (int) (AccountUtils.density * 6.0f);
            this.newBadgeView.setLayoutParams(params);
        }

        /**
         * Acts only when the row is not already visible. The fade runs only if it is loaded, not
         * already running and animate is true, but the row is made visible in every case.
         */
        public void showWithAnimation(boolean animate) {
            if (this.itemView.getVisibility() != View.VISIBLE) {
                if (!(this.fadeInAnimation == null || this.fadingIn || !animate)) {
                    this.itemView.startAnimation(this.fadeInAnimation);
                }
                this.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    public class MixedHolder extends BaseHolder {
        public ImageView icon;
        public TextView label;

        public MixedHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView.findViewById(ViewIds.screen_shortcut_text);
            this.icon = (ImageView) itemView.findViewById(ViewIds.screen_shortcut_img);
        }

        /**
         * Flagged items show their label at item.size in sp (unit 2) and hide the icon; other
         * items show the drawable resource held in item.position. super.bind runs last, so
         * applyTheme sees the final visibility.
         */
        @Override
        public void bind(ToolbarItem item) {
            if (item.flagged) {
                this.label.setVisibility(View.VISIBLE);
                this.label.setTextSize(2, item.size);
                this.label.setText(item.label);
                this.icon.setVisibility(View.GONE);
            } else {
                this.label.setVisibility(View.GONE);
                this.icon.setImageResource(item.position);
                this.icon.setVisibility(View.VISIBLE);
            }
            super.bind(item);
        }

        @Override
        public void applyTheme(MediaRouteStyle scheme, int colorChangeMask) {
            super.applyTheme(scheme, colorChangeMask);
            if (this.label.getVisibility() == View.VISIBLE) {
                this.label.setTextColor(scheme.getTextColor());
                CharSequence displayText = this.label.getText();
                if (displayText instanceof Spanned) {
                    ImageSpan[] spans = (ImageSpan[]) ((Spanned) displayText).getSpans(0, displayText.length(), ImageSpan.class);
                    for (ImageSpan span : spans) {
                        span.getDrawable().mutate().setColorFilter(scheme.getColorFilter());
                    }
                }
                for (Drawable drawable : this.label.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.mutate().setColorFilter(scheme.getColorFilter());
                    }
                }
            }
            if (this.icon.getVisibility() == View.VISIBLE) {
                Drawable drawable2 = this.icon.getDrawable();
                if (drawable2 != null) {
                    drawable2.mutate().setColorFilter(scheme.getColorFilter());
                }
            }
        }
    }

    public class PlaceholderHolder extends ImageHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does not call super.bind, so the theme and badge are left unchanged. INVISIBLE rather
         * than GONE keeps the placeholder's space in the layout.
         */
        @Override
        public void bind(ToolbarItem item) {
            this.item = item;
            this.backgroundView.setVisibility(View.INVISIBLE);
            this.imageView.setVisibility(View.INVISIBLE);
        }
    }

    public class TouchImageHolder extends ImageHolder {
        public TouchImageHolder(View itemView) {
            super(itemView);
        }

        /**
         * The touch listener is replaced on each bind. ACTION_DOWN (0) draws the circle in its
         * pressed color, and ACTION_UP (1) or ACTION_CANCEL (3) draws it in the normal color. The
         * -1 mask includes bit 8, so the circle is always repainted. Returning false lets the
         * click listener still receive the gesture.
         */
        @Override
        public void bind(ToolbarItem item) {
            super.bind(item);
            this.itemView.setOnTouchListener(null);
            this.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean processed = false;
                    boolean press = false;
                    if (event.getAction() == 0) {
                        press = true;
                        processed = true;
                    } else if (event.getAction() == 1 || event.getAction() == 3) {
                        press = false;
                        processed = true;
                    }
                    if (processed) {
                        TouchImageHolder.this.applyColors(press, MediaRouteStyle.getCurrent(), -1);
                    }
                    return false;
                }
            });
        }
    }

    public class TextHolder extends TextOnlyHolder {
        public TextHolder(View itemView) {
            super(itemView);
        }

        /**
         * The text is set before super.bind, so the theme pass in TextOnlyHolder tints the spans
         * and compound drawables of the new text.
         */
        @Override
        public void bind(ToolbarItem item) {
            this.label.setTextSize(2, item.size);
            this.label.setText(item.label);
            super.bind(item);
        }
    }

    public class TextOnlyHolder extends BaseHolder {
        public TextView label;

        public TextOnlyHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView.findViewById(ViewIds.screen_shortcut_text);
        }

        /**
         * Unlike MixedHolder, the label is always tinted here, since this holder has no icon to
         * switch to.
         */
        @Override
        public void applyTheme(MediaRouteStyle scheme, int colorChangeMask) {
            super.applyTheme(scheme, colorChangeMask);
            this.label.setTextColor(scheme.getTextColor());
            CharSequence displayText = this.label.getText();
            if (displayText instanceof Spanned) {
                ImageSpan[] spans = (ImageSpan[]) ((Spanned) displayText).getSpans(0, displayText.length(), ImageSpan.class);
                for (ImageSpan span : spans) {
                    span.getDrawable().mutate().setColorFilter(scheme.getColorFilter());
                }
            }
            for (Drawable drawable : this.label.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.mutate().setColorFilter(scheme.getColorFilter());
                }
            }
        }
    }

    public class ImageHolder extends BaseHolder {
        public ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(ViewIds.screen_shortcut_img);
        }

        /**
         * item.position is treated as a drawable resource id. A failed lookup is swallowed, and
         * the image view keeps whatever drawable it showed before, which can be left over from a
         * recycled row.
         */
        @Override
        public void bind(ToolbarItem item) {
            Drawable drawable = null;
            try {
                drawable = CompatUtils.getDrawable(AppContext.context, item.position);
            } catch (Exception e) {
            }
            if (drawable != null) {
                this.imageView.setImageDrawable(drawable);
            }
            super.bind(item);
        }

        @Override
        public void applyTheme(MediaRouteStyle scheme, int colorChangeMask) {
            super.applyTheme(scheme, colorChangeMask);
            Drawable drawable = this.imageView.getDrawable();
            if (drawable != null) {
                drawable.mutate().setColorFilter(scheme.getColorFilter());
            }
        }
    }

    public class BaseHolder extends RecyclerView.ViewHolder {
        public View backgroundView;
        public ShapeDrawable circleDrawable;
        public View newBadgeView;
        public ToolbarItem item;

        /**
         * The click listener reads item when the click happens, so it reports the row's current
         * binding; before the first bind it passes null.
         */
        public BaseHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ShortcutAdapter.this.listener != null) {
                        ShortcutAdapter.this.listener.onItemClick(BaseHolder.this.item);
                    }
                }
            });
            this.backgroundView = itemView.findViewById(ViewIds.screen_shortcut_background);
            this.circleDrawable = new ShapeDrawable(new OvalShape());
            // Sets a 40dp circle as the background; AnimatedImageHolder later resizes it to 24dp.
            int size = (int) (AccountUtils.density * 40.0f);
            this.circleDrawable.setIntrinsicWidth((int) (AccountUtils.density * 40.0f));
            this.circleDrawable.setIntrinsicHeight(size);
            this.backgroundView.setBackground(this.circleDrawable);
            this.newBadgeView = itemView.findViewById(ViewIds.screen_shortcut_show_as_new);
        }

        public void bind(ToolbarItem item) {
            this.item = item;
            applyTheme(MediaRouteStyle.getCurrent(), -1);
            if (this.newBadgeView != null) {
                // 0 is VISIBLE and 8 is GONE, so only pinned items show the badge.
                this.newBadgeView.setVisibility(item.pinned ? 0 : 8);
            }
        }

        public void applyTheme(MediaRouteStyle scheme, int colorChangeMask) {
            // Flagged items are drawn with the highlight color, as if pressed.
            applyColors((this.item == null || !this.item.flagged) ? false : true, scheme, colorChangeMask);
        }

        public void applyColors(boolean pressed, MediaRouteStyle scheme, int colorChangeMask) {
            // The circle is repainted only when bit 8 of the mask is set; -1 sets every bit, so
            // calls passing -1 always repaint it.
            if ((colorChangeMask & 8) != 0) {
                this.circleDrawable.getPaint().setColor(pressed ? scheme.controlHighlightColor : scheme.frameColor);
                this.circleDrawable.invalidateSelf();
            }
        }
    }
}
