/*
 * Lazily computes bytes through the subclass's computeBytes and holds them only weakly. After
 * garbage collection clears the reference, the next u() call recomputes them. The lock lets only
 * one thread compute at a time.
 */
package unnamed;

import com.google.android.gms.common.zzd;

import java.lang.ref.WeakReference;

public abstract class CachedBytes extends zzd {
   /**
    * Shared reference whose referent is always null, so the first u() call always computes.
    */
   public static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);

   public WeakReference<byte[]> cache = EMPTY;

   public CachedBytes(byte[] bytes) {
      super(bytes);
   }

   public abstract byte[] computeBytes();

   @Override
   public final byte[] u() {
      synchronized(this) {
         byte[] bytes = cache.get();
         if (bytes == null) {
            bytes = computeBytes();
            cache = new WeakReference<>(bytes);
         }
         return bytes;
      }
   }
}
