/*
 * Immutable bundle of a Context and two Clock sources, passed around together.
 */
package unnamed;

import android.content.Context;

public class ClockConfig {
   public final Context context;
   public final Clock firstClock;
   public final Clock secondClock;

   public ClockConfig(Context context, Clock firstClock, Clock secondClock) {
      this.context = context;
      this.firstClock = firstClock;
      this.secondClock = secondClock;
   }
}
