/*
 * Builds the app-language chooser from string-array resources: each locale code gets a display
 * name, codes without one are dropped, and parallel entries and entryValues arrays are filled with
 * a system-default item first. With includeIndians false, the Indian locales form a block in
 * resource order ahead of the sorted rest; with true, all codes come from one array sorted by
 * name. The chooser value is set to the stored user_locale when it is listed, and the listener
 * keeps that stored code. loadLocales needs a live activity and the settings object the
 * constructor makes.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class LocalePreference extends ActivityHolder
{
    public final String localeKey = "user_locale";
    public LanguageChooser settings;
    public boolean hasIndianLocales;
    public boolean includeIndians;


    /**
     * Settings and the lists are built only when the activity reference holds a live activity;
     * otherwise settings stays null.
     */
    public LocalePreference(Activity actContext, boolean includeIndians) {
        super(actContext);
        if(activityRef != null && activityRef.get() != null) {
            this.settings = new LanguageChooser(this.activityRef.get());
            this.includeIndians = includeIndians;
            this.loadLocales();
        }
    }

    public final void loadLocales() {
        if(this.activityRef.get() == null) {
            return;
        } else {
            Resources res = this.activityRef.get().getResources();
            // An empty stored value stands for the system default, which is also the value given
            // to the first entry.
            String current_locale = GlobalHolder.instance.preferences.getString("user_locale", "");
            // Sorted by display name ignoring case. If two codes have names that differ only in
            // case, the later code replaces the value under the first key.
            TreeMap<String, String> locales = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            // Keeps the resource order, so this block is not alphabetised.
            LinkedHashMap<String, String> indianLocales = new LinkedHashMap<>();
            // With includeIndians false, two arrays are read: the Indian codes go into their own
            // block and the rest into the sorted map. With true, a single array goes into the
            // sorted map.
            if(!this.includeIndians) {
                for (String locale : res.getStringArray(ArrayResourceIds.translated_indian)) {
                    String displayName = AudioEffectSettings.getLocaleDisplayName(LocaleUtils.parseLocale(locale));
                    // A code with an empty display name is left out of the list and cannot become
                    // the chooser value.
                    if(displayName.length() > 0) {
                        indianLocales.put(displayName, locale);
                        // The stored code becomes the chooser value only if it is in the list, and
                        // is written only when it differs.
                        if(locale.equals(current_locale) && !StringFormatter.isEqual(this.settings.value, locale)) {
                            this.settings.value = locale;
                        }
                    }
                }
                for (String locale : res.getStringArray(ArrayResourceIds.translated_locales_without_indians)) {
                    String displayName = AudioEffectSettings.getLocaleDisplayName(LocaleUtils.parseLocale(locale));
                    if(displayName.length() > 0) {
                        locales.put(displayName, locale);
                        if(locale.equals(current_locale) && !StringFormatter.isEqual(this.settings.value, locale)) {
                            this.settings.value = locale;
                        }
                    }
                }
            } else {
                for (String locale : res.getStringArray(ArrayResourceIds.translated_locales)) {
                    String displayName = AudioEffectSettings.getLocaleDisplayName(LocaleUtils.parseLocale(locale));
                    if(displayName.length() > 0) {
                        locales.put(displayName, locale);
                        if(locale.equals(current_locale) && !StringFormatter.isEqual(this.settings.value, locale)) {
                            this.settings.value = locale;

                        }
                    }
                }
            }

            int size = indianLocales.size();
            // One extra slot holds the system-default item. Example: three Indian and twenty other
            // names give 24 entries, with index 0 the default, 1 to 3 the Indian block and 4 to 23
            // the sorted rest. With includeIndians true the Indian map is empty, so the size is
            // the sorted count plus one.
            CharSequence[] entries = new CharSequence[locales.size() + size + 1];
            size = indianLocales.size();
            CharSequence[] entryValues = new CharSequence[locales.size() + size + 1];
            entries[0] = res.getString(StringResources.system_default);
            entryValues[0] = "";
            int index = 1;
            Iterator<Map.Entry<String, String>> iterator;
            if(!this.includeIndians) {
                for(iterator = indianLocales.entrySet().iterator(); iterator.hasNext(); ++index) {
                    Map.Entry<String, String> entry = iterator.next();
                    entries[index] = entry.getKey();
                    entryValues[index] = entry.getValue();
                }
            }

            // index carries on from where the Indian block stopped, so the two arrays stay aligned
            // pair by pair.
            for(iterator = locales.entrySet().iterator(); iterator.hasNext(); ++index) {
                Map.Entry<String, String> entry = iterator.next();
                entries[index] = entry.getKey();
                entryValues[index] = entry.getValue();
            }

            // With no stored locale the summary is made to match the system-default label, and is
            // assigned only when that changes it.
            if(current_locale.length() == 0) {
                CharSequence defaultName = entries[0];
                if(defaultName != null || this.settings.summary == null) {
                    if(defaultName != null && !defaultName.equals(this.settings.summary)) {
                        this.settings.summary = defaultName.toString();
                    }
                } else {
                    this.settings.summary = null;
                }
            }

            this.settings.title = res.getString(StringResources.app_languages);
            this.settings.negativeButtonText = this.settings.context.getString(android.R.string.cancel);
            this.settings.entries = entries;
            this.settings.entryValues = entryValues;
            // The listener gets the stored code as it was read here, not any later value.
            this.settings.listener = new LocaleChoice(this, current_locale);
        }
    }

    /**
     * The chooser's listener: the language list it belongs to and the locale stored when the list
     * was built; LocaleChangeListener stores the choice.
     */
    public static class LocaleChoice implements LanguageChooser.ValueChangeListener {
        public final LocalePreference outer;
        public final String captured;

        public LocaleChoice(LocalePreference outer, String captured) {
            this.outer = outer;
            this.captured = captured;
        }
    }

}
