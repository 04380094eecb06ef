/*
 * Implements DialogHostBase by passing every call and its arguments straight to the wrapped
 * ActivityHost2. The dialog returned by showDialog is whatever the host returns.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * {@link DialogHostBase} that forwards dialog and message requests to an
 * {@link ActivityHost2}.
 */
public final class DialogDelegate extends DialogHostBase {
  public final ActivityHost2 host;

  /**
   * This manager goes to the base class; the overridden methods use the manager passed with each
   * call instead.
   */
  public DialogDelegate(ActivityHost2 host, DialogManager2 impl) {
    super(impl);
    this.host = host;
  }

  @Override
  public <T extends Dialog> T showDialog(T dialog, DialogManager2 impl, DialogInterface.OnDismissListener onDismissListener) {
    return host.showDialogWithOptions(dialog, impl, onDismissListener);
  }

  @Override
  public void showMessage(CharSequence message, DialogManager2 impl, DialogInterface.OnDismissListener onDismissListener) {
    host.showMessage(message, impl, onDismissListener);
  }

  @Override
  public boolean isFinishing() {
    return host.isFinishing();
  }

  @Override
  public Context getContext() {
    return host.getContext();
  }
}
