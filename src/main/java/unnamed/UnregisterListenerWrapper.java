/*
 * An unregister step bound to a listener key that also stores the RegistrationMethods builder it
 * was made with; it adds no other behavior to UnregisterListenerMethod.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;

public final class UnregisterListenerWrapper extends UnregisterListenerMethod {
  public final RegistrationMethods.Builder builder;

  public UnregisterListenerWrapper(RegistrationMethods.Builder builder, ListenerHolder.ListenerKey listenerKey) {
    super(listenerKey);
    this.builder = builder;
  }
}
