/*
 * Draws a border stroke on a MaterialCardView and widens the card's content padding by the stroke
 * width. The caller sets strokeWidth and strokeColor first, and then calls updateContentPadding
 * and updateForeground, which both read them. updateForeground builds a new rounded
 * GradientDrawable on every call and makes it the card's foreground.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

public class CardForegroundHelper {
    public final MaterialCardView cardView;

    public int strokeWidth;
    public int strokeColor;

    public CardForegroundHelper(MaterialCardView view) {
        cardView = view;
    }

    public final void updateContentPadding() {
        // Each side is the card's current content padding plus strokeWidth. For example, a left
        // padding of 8 and a stroke of 2 give 10.
        int left = cardView.getContentPaddingLeft() + strokeWidth;
        int top = cardView.getContentPaddingTop() + strokeWidth;
        int right = cardView.getContentPaddingRight() + strokeWidth;
        int bottom = cardView.getContentPaddingBottom() + strokeWidth;
        CardView card = cardView;
        card.g.set(left, top, right, bottom);
        CardView.k.d(card.i);
    }

    public void updateForeground() {
        GradientDrawable unstableStrokeDrawable = new GradientDrawable();
        // The stroke drawable copies the card's radius, so its corners line up with the card's
        // shape.
        unstableStrokeDrawable.setCornerRadius(cardView.getRadius());
        // -1 means no stroke color is set
        if (strokeColor != -1) {
            unstableStrokeDrawable.setStroke(strokeWidth, strokeColor);
        }
        cardView.setForeground(unstableStrokeDrawable);
    }
}
