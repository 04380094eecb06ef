/*
 * Contract for a rounded card surface: setting and reading its background colour, corner radius,
 * elevation and maximum elevation, reporting its minimum size, updating padding, drawing its
 * shadow and releasing resources. initialize supplies the starting colour, radius and elevations.
 * Every method except refreshPadding receives the CardSurface it acts on.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public interface RoundedSurfaceDelegate {
    void initialize(CardSurface cardSurface, Context context,
                    ColorStateList bgColor, float radius, float cardElevation, float maxCardElevation);

    float getMinWidth(CardSurface cardSurface);

    float getMinHeight(CardSurface cardSurface);

    void setBackgroundColor(CardSurface cardSurface, ColorStateList color);

    ColorStateList getBackgroundColor(CardSurface cardSurface);

    void setRadius(CardSurface cardSurface, float radius);

    float getRadius(CardSurface cardSurface);

    void setElevation(CardSurface cardSurface, float elevation);

    float getElevation(CardSurface cardSurface);

    void setMaxElevation(CardSurface cardSurface, float maxCardElevation);

    float getMaxElevation(CardSurface cardSurface);

    void updatePadding(CardSurface cardSurface);

    void refreshPadding();

    void drawShadow(CardSurface cardSurface);

    void releaseResources(CardSurface cardSurface);
}
