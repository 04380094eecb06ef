/*
 * Persists a chosen locale. When called, it compares the locale given at construction with the
 * stored "user_locale" preference and writes the new value through the shared preference editor
 * only if the two differ.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torvonex.videoplayer.L;

public class LocaleChangeListener implements L.Callback {
    public final LocalePreference.LocaleChoice owner;

    public final String locale;

    public LocaleChangeListener(LocalePreference.LocaleChoice choice, String locale) {
        owner = choice;
        this.locale = locale;
    }

    @Override
    public void call() {
        LocalePreference.LocaleChoice choice = owner;
        LocalePreference pr = choice.outer;
        String captured = choice.captured;
        String newLocale = locale;
        // TextUtils.equals treats two nulls as equal, so a null choice with no stored value writes
        // nothing.
        if (TextUtils.equals(newLocale, GlobalHolder.prefs.sharedPreferences.getString("user_locale", null)))
            return;
        boolean hasIndianLocales = pr.hasIndianLocales;
        SharedPreferences.Editor editor = GlobalHolder.prefs.edit();
        editor.putString("user_locale", newLocale);
        // apply() is tried first; if the editor implementation lacks it and throws
        // AbstractMethodError, commit() writes the value synchronously instead.
        try {
            editor.apply();
        } catch (AbstractMethodError e) {
            editor.commit();
        }
    }
}
