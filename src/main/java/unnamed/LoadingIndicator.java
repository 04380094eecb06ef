/*
 * Marks an Animatable as a loading indicator, adding no methods of its own.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface LoadingIndicator extends Animatable {
}
