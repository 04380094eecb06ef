/*
 * Advances a drawable's level as a rotation angle on the main looper. Each run adds 21 degrees,
 * writes the level back and reposts itself every 40 ms until it stops.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public class DrawableLevelAnimator implements Runnable {

    public final Drawable drawable;

    public Handler handler;

    public boolean looping;

    public boolean running;

    public DrawableLevelAnimator( Drawable drawable ) {

        this.drawable = drawable;

        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        // Levels 0 to 10000 map to 0 to 360 degrees with truncating division: level 583 reads as
        // 20 degrees, becomes 41, and is written back as level 1138.
        int currentLevel = (drawable.getLevel() * 360 / 10000) + 21;
        // && binds before ||, so looping alone keeps the animation going even when running is
        // false. Otherwise it stops after a full turn or once running is cleared, and the level
        // then resets to 0.
        boolean keepAnimation = looping || currentLevel < 360 && this.running;
        if (looping)
            currentLevel %= 360;
        else if (!keepAnimation)
            currentLevel = 0;
        drawable.setLevel(currentLevel * 10000 / 360);
        drawable.invalidateSelf();
        if (keepAnimation)
            handler.postDelayed(this, 40); // 25 frames per second
        else
            running = false;
    }

}
