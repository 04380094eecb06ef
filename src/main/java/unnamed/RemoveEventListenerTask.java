/*
 * Task that unregisters one measurement event listener from a dispatcher. zza searches the
 * dispatcher's e list for the first Pair whose first element equals the listener. If it finds one,
 * it unregisters the paired zzab from dispatcher.i and removes that Pair; otherwise it only logs a
 * warning.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.zzab;
import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.internal.zzha;

public final class RemoveEventListenerTask extends zzag.zzb {
   public final zzag dispatcher;
   public final zzha listener;

   public RemoveEventListenerTask(zzag zzag, zzha zzha) {
      // The qualified super call ties the task to this dispatcher and passes true.
      zzag.super(true);
      this.dispatcher = zzag;
      this.listener = zzha;
   }

   public final void zza() {
      Pair pair = null;
      for (int i = 0; i < this.dispatcher.e.size(); i++) {
         if (((Object) this.listener).equals(((Pair) this.dispatcher.e.get(i)).first)) {
            pair = (Pair) this.dispatcher.e.get(i);
            break;
         }
      }

      if (pair == null) {
         Log.w(this.dispatcher.a, "OnEventListener had not been registered.");
         return;
      }
      this.dispatcher.i.unregisterOnMeasurementEventListener((zzab) pair.second);
      this.dispatcher.e.remove(pair);
   }
}
