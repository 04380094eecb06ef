package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Manage registered dialogs in memory and notify shown/dismissed status so the caller can take action.
 * Child managers can be attached and data propagates to its parent.
 *
 */
public final class DialogManager2 implements DialogInterface.OnDismissListener {

    /** Callback when a dialog is shown or dismissed. */
    public interface DialogListener {

        void onShown(DialogManager2 manager, DialogInterface dialog);

        void onDismissed(DialogManager2 manager, DialogInterface dialog);
    }

    /**
     * Null for any other context, so callers must check.
     */
    public static DialogManager2 getManager(Context context) {
        if (context instanceof BaseAppCompatActivity) {
            return ((BaseAppCompatActivity) context).dialogManager;
        } else if (context instanceof PreferenceHelper) {
            return ((PreferenceHelper) context).dialogManager;
        } else {
            return null;
        }
    }

    /** getManager under the names other callers use. */
    public static DialogManager2 from(Context context) {
        return getManager(context);
    }

    public static DialogManager2 getInstance(Context context) {
        return getManager(context);
    }

    /**
     * Notifications walk up through parent; queries and dismissAll walk down through
     * childManagers.
     */
    public final DialogManager2 parent;
    /**
     * listeners and childManagers may be null; every use checks.
     */
    public ArrayList<DialogListener> listeners;
    public ArrayList<DialogManager2> childManagers;
    public final ArrayList<DialogInterface> dialogs = new ArrayList<>();

    public DialogManager2(DialogManager2 parent) {
        this.parent = parent;
    }

    public DialogManager2() {
        this.parent = null;
    }

    /** Dismiss all dialogs */
    public void dismissAll() {
        // Children are dismissed before this manager's own dialogs.
        if (childManagers != null) {
            for (DialogManager2 child : childManagers) {
                child.dismissAll();
            }
        }
        for (DialogInterface dialog : dialogs) {
            dialog.dismiss();
        }
    }

    /** Find if {@code dialog} is registered here or in a child manager. */
    public boolean contains(DialogInterface dialog) {
        // Matches by equals, while hasDialogAfter compares by identity.
        if (dialogs.contains(dialog)) {
            return true;
        }
        if (childManagers != null) {
            for (DialogManager2 child : childManagers) {
                if (child.contains(dialog)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Find if we have at least 1 dialog that implements or extends {@code dialogClass}. */
    public boolean containsInstance(Class<? extends DialogInterface> dialogClass) {
        for (DialogInterface dialog : dialogs) {
            if (dialogClass.isInstance(dialog)) {
                return true;
            }
        }
        if (childManagers != null) {
            for (DialogManager2 child : childManagers) {
                if (child.containsInstance(dialogClass)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Count of dialogs registered here and in child managers. */
    public int count() {
        int count = dialogs.size();
        if (childManagers != null) {
            for (DialogManager2 child : childManagers) {
                count += child.count();
            }
        }
        return count;
    }

    /** Get the first found dialog implements or extends {@code dialogClass}. */
    public <T extends DialogInterface> T find(Class<T> dialogClass) {
        // Searches own dialogs first, then children depth-first in list order.
        for (DialogInterface dialog : dialogs) {
            if (dialogClass.isInstance(dialog)) {
                return (T) dialog;
            }
        }
        if (childManagers != null) {
            for (DialogManager2 child : childManagers) {
                T dialog = child.find(dialogClass);
                if (dialog != null) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /** Whether dialogs other than {@code dialog} are registered here or in a child manager. */
    public boolean hasDialogsExcept(DialogInterface dialog) {
        return count() > (contains(dialog) ? 1 : 0);
    }

    /**
     * Check if we have dialogs after the provided dialog.
     */
    public boolean hasDialogAfter(DialogInterface after) {
        // Looks only at this manager's own list, in registration order; false if after is absent
        // or last.
        boolean moreDialogFound = false;
        for (DialogInterface dialog : dialogs) {
            if (dialog == after) {
                moreDialogFound = true;
            } else if (moreDialogFound) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each manager passes itself, so a parent's listeners receive the parent rather than the
     * manager where the dialog was added.
     */
    public final void notifyShown(DialogInterface dialog) {
        if (listeners != null) {
            for (DialogListener listener : listeners) {
                listener.onShown(this, dialog);
            }
        }
        if (parent != null) {
            parent.notifyShown(dialog);
        }
    }

    public final void notifyDismissed(DialogInterface dialog) {
        if (listeners != null) {
            for (DialogListener listener : listeners) {
                listener.onDismissed(this, dialog);
            }
        }
        if (parent != null) {
            parent.notifyDismissed(dialog);
        }
    }

    /**
     * Registers a shown dialog.
     */
    public void add(DialogInterface dialog) {
        // No duplicate check: a dialog added twice needs two dismissals to leave the list.
        dialogs.add(dialog);
        notifyShown(dialog);
    }

    /** Tells the listeners about a dialog the caller already put in {@link #dialogs}. */
    public void track(DialogInterface dialog) {
        notifyShown(dialog);
    }

    public void onDialogAdded(DialogInterface dialog) {
        notifyShown(dialog);
    }

    public void register(DialogInterface dialog) {
        notifyShown(dialog);
    }

    /** containsInstance under another name. */
    public boolean hasDialog(Class<? extends DialogInterface> dialogClass) {
        return containsInstance(dialogClass);
    }

    /**
     * {@link DialogInterface.OnDismissListener}.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Listeners are notified even if the dialog was never registered here.
        dialogs.remove(dialog);
        notifyDismissed(dialog);
    }
}
