/*
 * Two lookup tables indexed by ordinal, one for zzfy and one for zzfl, each giving three constants
 * the numbers 1 to 3 in the order set below.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfl;
import com.google.android.gms.internal.measurement.zzfy;

// Maps enum ordinals to switch case indices.
public final class MeasurementEventTypeMap {
   /**
    * Sized to the constant count so every ordinal is a valid index; constants that are not mapped
    * read 0.
    */
   public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfy = new int[zzfy.values().length];
   public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfl;

   static {
      // Catching NoSuchFieldError lets the class still initialize if a constant is absent at
      // runtime, and that slot then stays 0.
      try {
         $SwitchMap$com$google$android$gms$internal$measurement$zzfy[zzfy.zzh.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$android$gms$internal$measurement$zzfy[zzfy.zzj.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$android$gms$internal$measurement$zzfy[zzfy.zzg.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // The zzfl table is filled the same way, with f, d and c mapped to 1, 2 and 3.
      $SwitchMap$com$google$android$gms$internal$measurement$zzfl = new int[zzfl.values().length];
      try {
         $SwitchMap$com$google$android$gms$internal$measurement$zzfl[zzfl.f.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$android$gms$internal$measurement$zzfl[zzfl.d.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$android$gms$internal$measurement$zzfl[zzfl.c.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
