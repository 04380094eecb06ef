/*
 * Immutable pair of a non-null ConnectionResult and an int error code; the constructor rejects a
 * null result through Preconditions.checkNotNull.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultHolder {

  public final ConnectionResult connectionResult;

  public final int errorCode;

  public ConnectionResultHolder(ConnectionResult conn_result, int errcode) {
    connectionResult = Preconditions.checkNotNull(conn_result);
    errorCode = errcode;
  }
}
