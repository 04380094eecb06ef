/*
 * Reads text attributes from a TextAppearance style once at construction and later applies them to
 * a TextPaint. Fonts resolve in layers. ensureTypeface builds a fallback from fontFamily or the
 * typeface enum, loadFontAsync requests the font resource through DocumentQueryUtils with a
 * FontCallbackAdapter, and applyFontStyle puts the chosen typeface and any faked bold or italic
 * onto the paint. Once fontRestricted is set, later calls skip the font request and reuse the
 * cached typeface.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

/**
 * Custom text appearance parser for dealing with fonts in xml.
 */
public class TextAppearance {
    public final ColorStateList textColor;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public final float textSize;
    public final int textStyle;
    public final int typefaceStyle;
    public final String fontFamily;
    public final int fontFamilyResId;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColor;
    public Typeface typeface;
    public boolean fontRestricted = false;

    public TextAppearance(
            Context context,
            int id) {
        // Every attribute is read before a.recycle() at the end of the constructor. Reading after
        // recycling is not allowed.
        TypedArray a =
                context.obtainStyledAttributes(
                        id, StyleableIds.TextAppearance);
        textSize = a.getDimension(StyleableIds.TextAppearance_android_textSize, 0);
        textColor = AccountUtils.getColorStateList(context, a, StyleableIds.TextAppearance_android_textColor);
        textColorHint = AccountUtils.getColorStateList(context, a, StyleableIds.TextAppearance_android_textColorHint);
        textColorLink = AccountUtils.getColorStateList(context, a, StyleableIds.TextAppearance_android_textColorLink);

        textStyle = a.getInt(StyleableIds.TextAppearance_android_textStyle, Typeface.NORMAL);
        // Defaults to 1, so a style without android:typeface falls back to sans-serif in
        // ensureTypeface.
        typefaceStyle = a.getInt(StyleableIds.TextAppearance_android_typeface, 1);
        // The app fontFamily attribute wins over android:fontFamily when both are present.
        final int fontFamilyId =
                a.hasValue(StyleableIds.TextAppearance_fontFamily)
                        ? StyleableIds.TextAppearance_fontFamily
                        : StyleableIds.TextAppearance_android_fontFamily;
        fontFamilyResId = a.getResourceId(fontFamilyId, 0);
        fontFamily = a.getString(fontFamilyId);
        a.getBoolean(StyleableIds.TextAppearance_textAllCaps, false);
        shadowColor = AccountUtils.getColorStateList(context, a, StyleableIds.TextAppearance_android_shadowColor);
        shadowDx = a.getFloat(StyleableIds.TextAppearance_android_shadowDx, 0);
        shadowDy = a.getFloat(StyleableIds.TextAppearance_android_shadowDy, 0);
        shadowRadius = a.getFloat(StyleableIds.TextAppearance_android_shadowRadius, 0);
        a.recycle();
    }

    public final void ensureTypeface() {
        // A family name is tried first and gets textStyle directly.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }

        if (typeface == null) {
            // typeface attribute values: 1 sans, 2 serif, 3 monospace
            switch (typefaceStyle) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                // Typeface.NORMAL is 0, so 0 and any unlisted value map to DEFAULT.
                case Typeface.NORMAL:
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            if (typeface != null) {
                // Reapplies the requested style to the enum typeface. For example, textStyle BOLD
                // with typeface 2 gives bold serif.
                typeface = Typeface.create(typeface, textStyle);
            }
        }
    }

    /**
     * Applies this {@link TextAppearance} to the given {@link TextPaint}, given font callback.
     *
     * @param textPaint the paint to be changed.
     * @param fontCallback the font callback to receive fetch result.
     */
    public void updateDrawState(
            Context context,
            TextPaint textPaint,
            FontRequestCallback fontCallback) {
        // Sets typeface and text size before the colour and shadow are set below.
        loadFontAsync(context, textPaint, fontCallback);

        // Picks the colour for the paint's current drawable state, falling back to the list's
        // default colour. Without a textColor the text is black.
        final int color =
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK;
        textPaint.setColor(color);

        final float shadowR = shadowRadius;
        final float shadowDX = shadowDx;
        final float shadowDY = shadowDy;
        final int shadowColorInt =
                shadowColor != null
                        ? shadowColor.getColorForState(
                        textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowR, shadowDX, shadowDY, shadowColorInt);
    }

    public void applyFontStyle(TextPaint paint, Typeface font) {
        paint.setTypeface(font);
        // fakeStyle holds the requested style bits the font does not already provide. For example,
        // textStyle BOLD_ITALIC (3) on a BOLD (1) font gives 3 & ~1 = 2, so only italic is faked,
        // with a -0.25 skew.
        int fakeStyle = textStyle & ~font.getStyle();
        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0f);

        paint.setTextSize(textSize);
    }

    public void loadFontAsync(
            final Context context,
            final TextPaint textPaint,
            FontRequestCallback fontCallback) {
        // Once restricted, no font request is made. The typeface cached by an earlier
        // ensureTypeface call is applied directly.
        if (fontRestricted) {
            applyFontStyle(textPaint, typeface);
        } else {
            ensureTypeface();
            // A restricted context cannot load the font resource. The result is remembered, and
            // the fallback typeface is used from then on.
            if (context.isRestricted()) {
                fontRestricted = true;
                applyFontStyle(textPaint, typeface);
                return;
            }

            try {
                DocumentQueryUtils.getFont(
                        context,
                        fontFamilyResId,
                        new FontCallbackAdapter(this, textPaint, fontCallback),
                        null);
            } catch (Resources.NotFoundException | UnsupportedOperationException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        // Whether the request above succeeded or threw, the paint gets the ensureTypeface result
        // here. The FontCallbackAdapter receives whatever the request returns.
        if (!fontRestricted) {
            applyFontStyle(textPaint, typeface);
        }
    }
}
