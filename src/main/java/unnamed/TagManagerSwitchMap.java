/*
 * Lookup table that gives three zzeh.zza constants the case numbers 1, 2 and 3 by ordinal; all
 * other slots stay 0.
 */
package unnamed;

import com.google.android.gms.tagmanager.zzeh;

// Maps enum ordinals to switch case indices.
public final class TagManagerSwitchMap {
   public static final int[] $SwitchMap$com$google$android$gms$tagmanager$zzeh$zza = new int[zzeh.zza.values().length];

   static {
      // Each NoSuchFieldError catch lets the class load when a constant is absent at runtime,
      // leaving its slot 0.
      try {
         $SwitchMap$com$google$android$gms$tagmanager$zzeh$zza[zzeh.zza.c.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$android$gms$tagmanager$zzeh$zza[zzeh.zza.d.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$android$gms$tagmanager$zzeh$zza[zzeh.zza.e.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
