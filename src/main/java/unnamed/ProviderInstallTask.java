/*
 * Installs or updates the security provider through Play Services on a background thread, then
 * reports the result to a listener on the main thread. doInBackground reduces the outcome to one
 * integer: 0, or the error code carried by the exception. onPostExecute uses that integer to
 * choose between the success callback and the failure callback, which also gets a resolution
 * intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

public final class ProviderInstallTask extends AsyncTask<Void, Void, Integer> {
  public final Context context;
  public final ProviderInstaller.ProviderInstallListener listener;

  public ProviderInstallTask(Context context, ProviderInstaller.ProviderInstallListener listener) {
    super();
    this.context = context;
    this.listener = listener;
  }

  // Returns 0 on success, otherwise the Play Services error code.
  @Override
  public final Integer doInBackground(Void[] nothing) {
    try {
      ProviderInstaller.installIfNeeded(context);
      return 0;
    } catch (GooglePlayServicesRepairableException e) {
      return e.getConnectionStatusCode();
    } catch (GooglePlayServicesNotAvailableException e) {
      // The unavailable exception exposes its code as the errorCode field rather than through a
      // getter.
      return e.errorCode;
    }
  }

  @Override
  public final void onPostExecute(Integer errorCode) {
    // 0 means installIfNeeded returned normally. Any other code, such as a repairable error's
    // connection status code, takes the failure path, which asks for an intent that may resolve
    // it.
    if (errorCode == 0) {
      listener.onProviderInstalled();
    } else {
      Intent resolutionIntent = ProviderInstaller.a.getErrorResolutionIntent(context, errorCode, "pi");
      listener.onProviderInstallFailed(errorCode, resolutionIntent);
    }
  }
}
