/*
 * An empty subclass of zznu, with zznt as both type arguments.
 */
package unnamed;

import com.google.android.gms.internal.cast.zznt;
import com.google.android.gms.internal.cast.zznu;

public final class NtConverter extends zznu<zznt, zznt> {}
