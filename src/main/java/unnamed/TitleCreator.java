/*
 * Shows a dialog that collects a title, year, season and episode and asks SubtitleService to
 * register them as a new title on a background task. The constructor inflates the layout, sets up
 * NumberPickers or spinners depending on which the layout provides, and shows the dialog; onShow
 * then takes over the OK button, which starts disabled. Every edit goes through updateOkButton,
 * which enables OK only for a non-blank title and a valid year. onClick runs the request; a
 * returned id reaches the listener and closes the dialog, while service errors appear in the
 * warning view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.torvonex.subtitle.service.SubtitleService;
import com.torvonex.videoplayer.widget.PersistentTextView;

import java.util.Calendar;

/**
 * Creates an OpenSubtitles.org entry.
 */
@SuppressLint("NewApi")
public final class TitleCreator implements DialogInterface.OnShowListener, View.OnClickListener {

    public final ActivityHost2 host;
    public final SubtitleService service;
    public final FileInfo request;
    public final PickupListener listener;

    public AlertDialog2 dialog;
    /**
     * Non-null from the task's onPreExecute until its onCancelled, which onPostExecute also calls;
     * onClick ignores presses while it is set.
     */
    public ProgressTask<Void, Void, Object> pendingTask;

    public final TextView warningView;
    public final PersistentTextView titleView;
    public final View yearView;
    public final View seasonView;
    public final View episodeView;
    /**
     * True when the layout supplies NumberPickers; the season and episode views are then cast the
     * same way, otherwise all three are treated as spinners.
     */
    public final boolean yearIsPicker;

    /**
     * Assigned in onShow; updateOkButton dereferences it, so it must run only after the dialog has
     * been shown.
     */
    public View okButton;

    /**
     * Read once when the class loads; it is the upper bound for the year controls and for the
     * validity check.
     */
    public static final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @SuppressLint("InflateParams")
    public TitleCreator(final SubtitleService service, final ActivityHost2 host, final FileInfo request, PickupListener listener) {
        this.service = service;
        this.host = host;
        this.request = request;
        this.listener = listener;

        final Context context = host.getContext();
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(context);
        builder.setTitle(StringResources.new_title);
        // No click listeners are given here; onShow attaches this object to the OK button, so
        // presses reach onClick.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        dialog = builder.create();
        LayoutInflater inflater = dialog.getLayoutInflater();
        final View v = inflater.inflate(LayoutIds.subtitle_upload_new_title, null);

        warningView = (TextView) v.findViewById(ViewIds.warning);
        titleView = (PersistentTextView) v.findViewById(ViewIds.title);
        yearView = v.findViewById(ViewIds.year);
        seasonView = v.findViewById(ViewIds.season);
        episodeView = v.findViewById(ViewIds.episode);
        yearIsPicker = (yearView instanceof NumberPicker);

        AppUtils.setupClearButton((ViewGroup) titleView.getParent(), titleView, (ImageView) v.findViewById(ViewIds.clear_btn));

        final String yearLabel = context.getString(StringResources.detail_year);
        final String seasonLabel = context.getString(StringResources.season);
        final String episodeLabel = context.getString(StringResources.episode);

        if (yearIsPicker) {
            final NumberPicker yearNum = (NumberPicker) yearView;
            // 1879 is the position that shows the year label, and it never counts as a year
            // because validation requires a year above 1879.
            yearNum.setMinValue(1879);
            yearNum.setMaxValue(CURRENT_YEAR);
            yearNum.setFormatter(new NumberPicker.Formatter() {

                @Override
                public String format(int value) {
                    return (value == 1879) ? yearLabel : Integer.toString(value);
                }
                 });
            yearNum.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int val) {
                    // Passes the picked value so updateOkButton need not read the year view; the
                    // label value 1879 fails the range check and disables OK.
                    updateOkButton(TitleCreator.this, null, val);
                }
            });

            final NumberPicker seasonNum = (NumberPicker) seasonView;
            // Season 0 shows the label, and parseNumber returns 0 for it, the same as onClick's
            // default for season.
            seasonNum.setMinValue(0);
            seasonNum.setMaxValue(99);
            seasonNum.setFormatter(new NumberPicker.Formatter() {

                @Override
                public String format(int value) {
                    return (value == 0) ? seasonLabel : Integer.toString(value);
                }
            });

            final NumberPicker episodeNum = (NumberPicker) episodeView;
            episodeNum.setMinValue(0);
            // Episode values are shifted by one: 0 shows the label, 1 shows episode 0, and up to
            // 100, which shows 99; parseNumber subtracts one, so the label reads as -1.
            episodeNum.setMaxValue(100);
            episodeNum.setFormatter(new NumberPicker.Formatter() {

                @Override
                public String format(int value) {
                    return (value == 0) ? episodeLabel : Integer.toString(value - 1);
                }
            });
        } else {
            Spinner yearNum = (AppCompatSpinner) yearView;
            AppCompatSpinner seasonNum = (AppCompatSpinner) seasonView;
            AppCompatSpinner episodeNum = (AppCompatSpinner) episodeView;

            // One label slot plus one slot for each year from the current year down to 1880,
            // newest first; e.g. with a current year of 1882 the array is label, 1882, 1881, 1880,
            // and the loop stops when val reaches 1879.
            CharSequence[] labels = new CharSequence[CURRENT_YEAR - 1879 + 1];
            labels[0] = yearLabel;
            for (int i = 1, val = CURRENT_YEAR; val > 1879; i += 1, val -= 1) {
                labels[i] = Integer.toString(val);
            }
            AppUtils.setSpinnerItems(yearNum, labels);
            yearNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    // Passes 0 so updateOkButton reads the selection itself; the label entry does
                    // not parse and yields 0, which disables OK.
                    updateOkButton(TitleCreator.this, null, 0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    updateOkButton(TitleCreator.this, null, 0);
                }
            });

            // Digit strings 0 to 99 shared by both lists: the season list shows its label and then
            // 1 to 99, while the episode list shifts by one so its 101 slots show the label and
            // then 0 to 99.
            final CharSequence[] numbers = new CharSequence[100];
            for (int i = 0; i < 100; i += 1) {
                numbers[i] = Integer.toString(i);
            }

            labels = new CharSequence[100];
            labels[0] = seasonLabel;
            for (int i = 1; i <= 99; i += 1) {
                labels[i] = numbers[i];
            }
            AppUtils.setSpinnerItems(seasonNum, labels);

            // The spinner holds the displayed text, so parseNumber reads the episode exactly as
            // shown, and the label falls back to the caller's default, which is -1 in onClick.
            labels = new CharSequence[101];
            labels[0] = episodeLabel;
            for (int i = 1; i <= 100; i += 1) {
                labels[i] = numbers[i - 1];
            }
            AppUtils.setSpinnerItems(episodeNum, labels);
        }

        final String title = request.title;
        // The title is filled in before the watcher is added, so this setText does not call
        // updateOkButton.
        if (title != null) {
            titleView.setText(title);
        }
        titleView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the new text directly, and 0 so the year is read from its view.
                updateOkButton(TitleCreator.this, s, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.setOnShowListener(this);
        dialog.setView(v);
        host.showDialog(dialog);
    }

    /**
     * A null title makes it read the title view, and a zero year makes it call parseNumber on the
     * year view with default 0. OK is enabled only when the trimmed title is non-empty and the
     * year is between 1880 and CURRENT_YEAR, so a whitespace-only title or the year label keeps it
     * disabled.
     */
    public static void updateOkButton(TitleCreator titleCreator, CharSequence title, int year) {
         View okButton = titleCreator.okButton;
         if (title == null) {
             title = titleCreator.titleView.getText();
         }
         if (year == 0) {
             year = titleCreator.parseNumber(titleCreator.yearView, 0);
         }
         okButton.setEnabled(title.toString().trim().length() > 0 && 1879 < year && year <= CURRENT_YEAR);
    }

    /**
     * Reads a number from a text, a number picker or the selected item of a spinner.
     * The episode picker's value is shifted by one, since its first entry is the label.
     * @param element control or text to be read
     * @param defaultValue value returned if no number can be read
     * @return the number read, or defaultValue
     */
    public final int parseNumber(Object element, int defaultValue) {
        // Text is trimmed and parsed; blank or non-numeric text falls through, and because a
        // string is neither a picker nor a spinner, defaultValue is returned. E.g. " 7 " gives 7,
        // and a label string gives the default.
        if (element instanceof CharSequence) {
            try {
                String text = element.toString().trim();
                if (text.length() > 0) {
                    return Integer.parseInt(text);
                }
            } catch (NumberFormatException e) {
                // do nothing
            }
        }
        if (element instanceof NumberPicker) {
            // Only the episode picker is shifted: value 0, its label, gives -1 and value 5 gives
            // 4.
            return (element == episodeView) ? ((NumberPicker) element).getValue() - 1 : ((NumberPicker) element).getValue();
        } else if (element instanceof Spinner) {
            // Spinner items are the CharSequence labels set in the constructor, so this recurses
            // into the text branch; a null selection returns defaultValue.
            return parseNumber(((Spinner) element).getSelectedItem(), defaultValue);
        } else {
        	return defaultValue;
        }
    }

    public void showWarning(CharSequence message) {
        // A null or empty message hides the view instead of showing blank text; onClick uses this
        // to clear an earlier warning.
        if (message != null && message.length() > 0) {
            warningView.setText(message);
            warningView.setVisibility(View.VISIBLE);
        } else {
            warningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores presses while a request is running or once the host is finishing, so at most one
        // creation task is pending at a time.
        if (pendingTask != null || host.isFinishing()) return;
        final String title = titleView.getText().toString().trim();
        final int year = parseNumber(yearView, 0);
        final int season = parseNumber(seasonView, 0);
        // -1 means no episode, the same value the episode label gives through parseNumber; the
        // season label and default are both 0.
        final int episode = parseNumber(episodeView, -1);

        // Repeats updateOkButton's rule with values read fresh from the views; an invalid form
        // does nothing.
        if (title.length() > 0 && 1879 < year && year <= CURRENT_YEAR) {
            AsyncTask<Void, Void, Object> task = new ProgressTask<Void, Void, Object>(host,
                    StringResources.registering_title) {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // AsyncTask runs onPreExecute on the calling UI thread inside
                    // executeOnExecutor, so pendingTask is set before any later click is handled.
                    pendingTask = this;
                }

                @Override
                public Object doInBackground(Void... params) {
                    Object result;
                    // Any exception is returned as the result instead of thrown, so onPostExecute
                    // can branch on the result's type; only SubtitleServiceException leads to a
                    // visible message, and other failures are only logged.
                    try {
                        result = service.createTitle(request, title, year, season, episode);
                    } catch (Exception e) {
                        result = e;
                        Log.w("MX.TitleCreator", "", e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(Object result) {
                    // Reuses onCancelled to dismiss the progress dialog and clear pendingTask
                    // first, so a new press is accepted after any outcome.
                    onCancelled();
                    // A Long result is the new entry's id: the title text is saved, the listener
                    // gets a SubtitleCandidate built from the submitted values, and the dialog
                    // closes.
                    if (result instanceof Long) {
                        titleView.saveText();
                        listener.onTitleCreated(new SubtitleCandidate((Long) result, title, year, season, episode));
                        if (dialog != null) dialog.dismiss();
                    } else if (result instanceof SubtitleService.SubtitleServiceException) {
                        SubtitleService.SubtitleServiceException e = (SubtitleService.SubtitleServiceException) result;
                        CharSequence message = ErrorMapper.getMessage(e, "opensubtitles.org", null, null);
                        // A null message from ErrorMapper leaves the current warning unchanged.
                        if (message != null) showWarning(message);
                    }
                }

                @Override
                public void onCancelled() {
                    // Null-checked and then cleared, so a second call does not touch the dialog
                    // again.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    pendingTask = null;
                }
            };
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            // Clears any warning from an earlier failed attempt once the new request has started.
            showWarning(null);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Storing the button lets updateOkButton toggle it; replacing its click listener sends
        // presses to onClick, which closes the dialog only after a successful creation.
        okButton = ((AlertDialog2) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(this);
        // Starts disabled, even when a title was filled in, until an edit passes the title and
        // year check.
        okButton.setEnabled(false);
    }
}
