package unnamed;

import com.google.android.gms.cast.framework.CastSession;

/**
 * The public session field can be replaced or cleared after construction.
 */
public final class CastSessionHolder2 {

  //The wrapped session.
  public CastSession session;

   //Constructs an instance. @param castSession the {@link CastSession} to wrap.

  public CastSessionHolder2(CastSession castSession) {
    session = castSession;
  }
}
