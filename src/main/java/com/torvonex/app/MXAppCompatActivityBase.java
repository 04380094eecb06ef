/*
 * Forwards each window focus change, together with this activity, to the application-wide
 * focusListener when one is set; otherwise the change is ignored.
 */
package com.torvonex.app;

import unnamed.FocusAwareActivity;

public class MXAppCompatActivityBase extends MXAppCompatActivityMultiLanguageBase implements FocusAwareActivity {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (MXApplication.focusListener != null) {
            MXApplication.focusListener.onWindowFocusChanged(this, hasFocus);
        }
    }
}
