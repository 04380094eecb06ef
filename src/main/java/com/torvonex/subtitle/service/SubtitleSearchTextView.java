/*
 * Supplies autocomplete suggestions for a subtitle search box by merging three sources: words
 * registered through setFlag, the parent view's own suggestions, and movie names from a remote
 * QuickSuggest call. getSuggestions reads the word map under the object's lock, then, for
 * non-empty text, asks SuggestionStore first and calls quickSuggest only when nothing is stored
 * and the service is enabled. quickSuggest saves whatever it fetches through
 * SuggestionStore.saveSuggestions. An authorization failure shows a toast that is kept and reused
 * across calls; any other service failure falls back to SuggestionStore.loadSuggestions called
 * with true.
 */
package com.torvonex.subtitle.service;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.torvonex.videoplayer.widget.PersistentTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.ErrorMapper;
import unnamed.IntConstants;
import unnamed.ItemList;
import unnamed.LanguageNames;
import unnamed.ListSettings;
import unnamed.SubtitleProvider;
import unnamed.SuggestionStore;

public final class SubtitleSearchTextView extends PersistentTextView {
  public SubtitleSearchTextView(Context context) {
    super(context);
  }

  public SubtitleSearchTextView(Context context, AttributeSet attributes) {
    super(context, attributes);
  }

  public SubtitleSearchTextView(Context context, AttributeSet attributes, int defStyle) {
    super(context, attributes, defStyle);
  }

  // Word -> whether it is always suggested regardless of the typed text.
  public Map<String, Boolean> current_words;

  /**
   * Calls the remote QuickSuggest method with the query and collects the MovieName of each map in
   * the "data" array, skipping entries that aren't maps or have no name. The list is saved even
   * when it is empty, but the caller then gets null rather than an empty list, so getSuggestions
   * handles "no names" the same way as "no answer".
   */
  public final List<String> quickSuggest(String query)
    throws SubtitleService.SubtitleServiceException {
    if (client == null)
      client = new SubtitleProvider();
    Map<?, ?> response = SubtitleProvider.invoke(1, "QuickSuggest", new Object[] { query });
    ItemList<String> movies = new ItemList<String>();
    Object data = response.get("data");
    // If "data" is missing or is not an array, nothing is added and the method returns null.
    if (data instanceof Object[])
      for (Object each : (Object[]) data)
        if (each instanceof Map) {
          String movie = (String) ((Map<?, ?>)each).get("MovieName");
          if (movie != null) {
            movies.add(movie);
            if (ListSettings.debugEnabled)
              Log.v("MX.OpenSubtitles", "QuickSuggest: " + movie);
          }
        }
    SuggestionStore.saveSuggestions(query, movies);
    return (movies.size() > 0) ? movies : null;
  }

  /**
   * Creates the map on first use and is synchronized with the read block in getSuggestions.
   * Putting an existing key replaces its flag, so each word is held once.
   */
  public synchronized void setFlag(String key, boolean value) {
    if (current_words == null)
      current_words = new ArrayMap<String, Boolean>();
    current_words.put(key, value);
  }

  public SubtitleProvider client;
  public Toast toast;

  @Override
  public String[] getSuggestions(CharSequence s) {
    String text = s.toString().trim();
    String[] results = null;
    ArrayList<String> words = null;
    // A word with a true flag is always included; any other word is included only when
    // LanguageNames.matches accepts it against the trimmed text. words stays null when no word
    // qualifies, and the merges and the final branch rely on that.
    synchronized (this) {
      if (current_words != null)
        for (Map.Entry<String, Boolean> entry : current_words.entrySet()) {
          String each = entry.getKey();
          if (entry.getValue() || LanguageNames.matches(each, text)) {
            if (words == null)
              words = new ArrayList<String>();
            words.add(each);
          }
        }
    }
    // Text that is empty after trimming skips every lookup, so only the flagged words are
    // returned.
    if (text.length() >= 1) {
      results = super.getSuggestions(text);
      // Stored suggestions win, so the network is reached only on a miss.
      List<String> movies = SuggestionStore.loadSuggestions(text, false);
      if (movies != null)
        return IntConstants.mergeSuggestions(words, results, movies);
      try {
        // When the service is disabled, movies stays null and control falls through to the local
        // merge at the end.
        if (ErrorMapper.isServiceEnabled("opensubtitles.org"))
          movies = quickSuggest(text);
        // A toast left over from an earlier failure is hidden once a call completes without an
        // exception.
        if (toast != null)
          toast.cancel();
        if (movies != null)
          return IntConstants.mergeSuggestions(words, results, movies);
      }
      catch (SubtitleService.UnauthorizedException e) {
        Log.e("MX.SubSearchTextView", "", e);
        CharSequence message = ErrorMapper.getMessage(e, "opensubtitles.org", null, null);
        if (message != null) {
          // A single Toast is created and kept in the field; later failures only replace its text,
          // so repeated errors update one toast instead of stacking new ones.
          if (toast == null)
            AppUtils.patchToastHandler(toast = Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT));
          else
            toast.setText(message);
          toast.show();
        }
      }
      catch (SubtitleService.SubtitleServiceException e) {
        Log.e("MX.SubSearchTextView", "", e);
        // For every other service failure, the store is asked again with true, and any list it
        // returns is merged.
        List<String> stored_movies = SuggestionStore.loadSuggestions(text, true);
        if (stored_movies != null)
          return IntConstants.mergeSuggestions(words, results, stored_movies);
      }
    }
    // Forms the union of the words and the parent results, words first; LinkedHashSet drops
    // repeats and keeps first-seen order. For example, words [en] and results [en, fr] give [en,
    // fr].
    if (words != null) {
      if (results != null) {
        LinkedHashSet<String> set = new LinkedHashSet<String>();
        set.addAll(words);
        set.addAll(Arrays.asList(results));
        results = set.toArray(new String[set.size()]);
      }
      else
        results = words.toArray(new String[words.size()]);
    }
    // Null when there are no qualifying words and the parent gave no results.
    return results;
  }
}
