/*
 * Lets the user type a movie title and search for it; OK runs SubtitleService.searchMovies on a
 * background task and merges new results into the picker dialog passed in as the sink. The
 * constructor builds and shows the dialog, onShow then wires the OK button, and each text edit
 * enables that button only for non-blank input. A failed search comes back as the task's result
 * and is shown on a warning line under the input, leaving the dialog open.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonex.subtitle.service.SubtitleSearchTextView;
import com.torvonex.subtitle.service.SubtitleService;

import java.util.List;

@SuppressLint("NewApi")
public final class SubtitleSearchDialog
	implements
		DialogInterface.OnShowListener,
		View.OnClickListener,
		TextWatcher
{
	public final ActivityHost2                      host;
	public final SubtitleService                    service;
	public final SubtitleSearchTextView             titleInput;
	public final TextView                           warningView;
	public final PickupListener                     resultSink;
	public final FileInfo                           request;
	public       AlertDialog2                       alertDialog;
	/**
	 * Fetched in onShow; null until the dialog has been shown.
	 */
	public       View                               positiveButton;
	/**
	 * Set in onPreExecute and cleared when the task finishes or is cancelled, so it is null
	 * whenever no search is running.
	 */
	public       ProgressTask<Void,Void,Object> searchTask;

	@SuppressLint("InflateParams")
	public SubtitleSearchDialog(SubtitleService service_, ActivityHost2 host_, FileInfo torrent, PickupListener sink) {
		host       = host_;
		service    = service_;
		request    = torrent;
		resultSink = sink;
		Context context = host.getContext();

		AlertDialog2.AlertDialogBuilder builder =
			new AlertDialog2.AlertDialogBuilder(context)
				.setTitle(StringResources.search_title)
				.setPositiveButton(android.R.string.ok,   null)
				.setNegativeButton(android.R.string.cancel, null);
		alertDialog = builder.create();
		LayoutInflater inflater = alertDialog.getLayoutInflater();
		View           view     = inflater.inflate(LayoutIds.subtitle_upload_search_title, null);
		warningView = (TextView) view.findViewById(ViewIds.warning);
		titleInput  = (SubtitleSearchTextView) view.findViewById(ViewIds.title);
		if (request.title != null) {
			titleInput.setText(request.title);
			titleInput.setQuery(request.title, false);
		}
		// Added after the initial setText so that call does not reach onTextChanged, which needs
		// positiveButton from onShow.
		titleInput.addTextChangedListener(this);
		AppUtils.setupClearButton((ViewGroup) titleInput.getParent(), titleInput, (ImageView) view.findViewById(ViewIds.clear_btn));
		// Use the inflated layout as the dialog's custom view
		alertDialog.setView(view);
		alertDialog.setOnShowListener(this);
		host.showDialog(alertDialog);
	}

	public void showWarning(CharSequence msg) {
		// Null or empty text hides the warning line instead of showing it blank.
		if (msg == null || msg.length() <= 0) {
			warningView.setVisibility(View.GONE);
			return;
		}
		warningView.setText(msg);
		warningView.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void onTextChanged    (CharSequence s, int start, int before, int count) {
		// A title of only spaces trims to length 0 and disables OK.
		positiveButton.setEnabled(s.toString().trim().length() > 0);
	}
	@Override
	public void afterTextChanged (Editable s) {}

	@Override
	public void onShow(DialogInterface dialog) {
		AlertDialog2 d = (AlertDialog2) dialog;
		// OK clicks are routed to onClick, and the dialog is dismissed only after a search returns
		// results.
		positiveButton = d.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setOnClickListener(this);
		String query = titleInput.getText().toString().trim();
		positiveButton.setEnabled(query.length() > 0);
	}

	@Override
	public void onClick(View v) {
		// No search starts once the host is finishing.
		if (host.isFinishing()) return;
		final String query = titleInput.getText().toString().trim();
		if (query.length() <= 0) return;
		new ProgressTask<Void,Void,Object>(host, StringResources.searching_movies) {
			@Override
			public Object doInBackground(Void... params) {
				try {
					return service.searchMovies(query);
				} catch (Exception e) {
                    Log.w("MX.TitleSearcher", "", e);
					// The exception itself becomes the result so onPostExecute can report it on
					// the UI thread.
					return e;
				}
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
				searchTask = this;
			}

			@Override
			public void onPostExecute(Object result) {
				Dialog dialog = progressDialog;
				if (dialog != null) {
					dialog.dismiss();
					progressDialog = null;
				}
				searchTask = null;
				// A List means success; any other result is an exception from doInBackground.
				if (result instanceof List) {
					titleInput.commitQuery();
					@SuppressWarnings("unchecked")
					List<SubtitleCandidate> candidates = (List<SubtitleCandidate>) result;
					if (candidates.size() > 0) {
						// resultSink must be a SubtitlePickupDialog here, or this cast throws
						// ClassCastException.
						SubtitlePickupDialog picker = (SubtitlePickupDialog) resultSink;
						// Only movies not picked yet get a new entry
						for (SubtitleCandidate candidate : candidates) {
							if (!picker.candidates.contains(candidate)) {
								picker.candidates.add(candidate);
								// The candidate and its label are appended together.
								picker.adapter.add(picker.formatLabel(candidate));
								picker.showWarning((CharSequence) null);
							}
						}
						// Runs for any non-empty result, even when every candidate was already in
						// the picker.
						alertDialog.dismiss();
					} else {
						showWarning(host.getContext().getString(StringResources.error_no_matching_movies));
					}
				} else
				if (result instanceof SubtitleService.SubtitleServiceException) {
					SubtitleService.SubtitleServiceException e = (SubtitleService.SubtitleServiceException) result;
					// Exceptions of other types, or a null message, leave the warning unchanged.
					CharSequence msg = ErrorMapper.getMessage(e, "opensubtitles.org", null, null);
					if (msg != null)
						showWarning(msg);
				}
			}

			@Override
			public void onCancelled() {
				// Same cleanup as onPostExecute, so a cancelled search leaves no progress dialog
				// or stale task.
				Dialog dialog = progressDialog;
				if (dialog != null) {
					dialog.dismiss();
					progressDialog = null;
				}
				searchTask = null;
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// Hides any earlier warning while the new search runs.
		showWarning(null);
	}
}
