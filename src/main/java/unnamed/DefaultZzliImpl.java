package unnamed;

import com.google.android.gms.internal.cast.zzli;

/**
 * Stateless implementation of {@link zzli} exposed as a shared instance.
 */
public final class DefaultZzliImpl implements zzli {

  /**
   * One shared instance, because the class holds no state.
   */
  public static final zzli INSTANCE =
      new DefaultZzliImpl();
}
