package unnamed;

import android.view.KeyEvent;

/** Constants the activity bases read. */
public final class ConstantsHolder {
    /** The key that opens the options menu. */
    public static int menuKeyCode = KeyEvent.KEYCODE_MENU;
}
