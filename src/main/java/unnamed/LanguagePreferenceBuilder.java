/*
 * Builds a list adapter for picking languages and reads back the choice. buildSelector() takes the
 * locale table with its display names, optionally keeps only language-only locales, sorts them by
 * name and marks supportedLocales as checked. getSelectedLocales() maps the adapter's checked
 * positions back to locales through localeOptions, so it reflects the user's picks only after
 * buildSelector() has run.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class LanguagePreferenceBuilder {
    public final Context context;
    public int filterMode;
    public Locale[] supportedLocales;
    public int viewType = 2;
    public LanguageListAdapter selectorAdapter;
    public Locale[] localeOptions;

    public LanguagePreferenceBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog2 buildSelector() {
        // Keys are compared case-insensitively, so names differing only in case share one entry,
        // and the later locale replaces the earlier one.
        TreeMap<String, Locale> localeMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        LocaleTable.load();
        Locale[] locales = LocaleTable.LOCALES;
        LocaleTable.load();
        String[] localeNames = LocaleTable.LOCALE_NAMES;
        int n = locales.length;
        // Keep only locales that consist of a language alone
        if ((filterMode & 1) != 0) {
            ArrayList<Locale> filteredLocales = new ArrayList<>(n);
            ArrayList<String> filteredLocaleNames = new ArrayList<>(n);
            for (int i = 0; i < n; ++i) {
                Locale locale = locales[i];
                // A locale whose string is just its language passes, such as "fr"; "fr_CA" is
                // longer than "fr" and is dropped.
                if (locale.toString().length() == locale.getLanguage().length()) {
                    filteredLocales.add(locale);
                    filteredLocaleNames.add(localeNames[i]);
                }
            }
            n = filteredLocales.size();
            locales = filteredLocales.toArray(new Locale[n]);
            localeNames = filteredLocaleNames.toArray(new String[n]);
        }
        for (int i = 0; i < n; ++i) {
            localeMap.put(localeNames[i], locales[i]);
        }
        LinkedList<Integer> checkedPositions = new LinkedList<>();
        CharSequence[] options = new CharSequence[localeMap.size()];
        localeOptions = new Locale[options.length];
        int i = 0;
        for (Map.Entry<String, Locale> entry : localeMap.entrySet()) {
            Locale locale = entry.getValue();
            localeOptions[i] = locale;
            options[i] = entry.getKey();
            ++i;
        }
        // Each supported locale is checked at its index in the sorted options. One not present
        // there is skipped, and the positions follow the order of supportedLocales.
        if (supportedLocales != null) {
            for (Locale locale : supportedLocales) {
                i = 0;
                for (Locale option : localeOptions) {
                    if (option.equals(locale)) {
                        checkedPositions.add(i);
                        break;
                    }
                    ++i;
                }
            }
        }
        int[] checked;
        if (checkedPositions.isEmpty()) {
            checked = ArrayConstants.EMPTY_INT_ARRAY;
        } else {
            checked = new int[checkedPositions.size()];
            int k = 0;
            for (int position : checkedPositions) {
                checked[k++] = position;
            }
        }
        return selectorAdapter = new LanguageListAdapter(
                context, options, checked, viewType);
    }

    public Locale[] getSelectedLocales() {
        if (selectorAdapter != null) {
            LinkedList<Locale> selectedLocales = new LinkedList<>();
            for (int position : selectorAdapter.checkedPositions) {
                selectedLocales.add(localeOptions[position]);
            }
            return selectedLocales.toArray(new Locale[selectedLocales.size()]);
        } else if (supportedLocales != null) {
            return supportedLocales;
        }
        return new Locale[0];
    }
}
