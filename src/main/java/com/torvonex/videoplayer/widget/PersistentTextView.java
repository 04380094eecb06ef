/*
 * Auto-complete text field that keeps its input history in a named table of VideoDatabase. Layout
 * attributes choose the table, the candidate limit, the threshold, auto-save, and whether the last
 * saved text is restored at creation. Suggestions are read synchronously through getSuggestions,
 * the HistoryCompletable hook handed to HistoryAdapter. Saving runs on a background executor via
 * SaveTask, and textChanged records that an edit happened. Only one save is kept at a time: a
 * newer, different text cancels the pending task.
 */
package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.AttributeSet;
import android.util.Log;

import com.torvonex.widget.MXAutoCompleteTextView;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.BackgroundTask;
import unnamed.HistoryAdapter;
import unnamed.HistoryCompletable;
import unnamed.StyleableIds;
import unnamed.ThreadPools;
import unnamed.VideoDatabase;

public class PersistentTextView extends MXAutoCompleteTextView implements HistoryCompletable {

	public class SaveTask extends BackgroundTask<Void, Void, Boolean> {
		public final String table;
		public final String text;
		public SaveTask(String table, String text) {
			this.table = table;
			this.text  = text;
		}
		@Override
		public Boolean doInBackground(Void... params) {
			try {
				// The database handle is released in finally even if saving throws, and any
				// exception is logged rather than passed on.
				VideoDatabase db= VideoDatabase.getInstance();
				try {
					db.saveInput(table, text, null);
				} finally {
					db.release();
				}
			} catch (Exception ex) {
				Log.e("MX.PersistentTextView", "", ex);
			}  
			return null;
		}
		@Override
		public void onPostExecute(Boolean result) {
			// Results from superseded tasks are ignored, so only the latest task clears the
			// saveTask reference.
			if (saveTask != this)
				return;
			saveTask = null;
			if (result == null || !result)
				return;
			// If text is changed, don't reset the flag
			if (text.equals(getText().toString()))
				textChanged = false;
		}
		@Override
		public void onCancelled() {
			// A cancelled task clears the reference only if no newer task has replaced it.
			if (saveTask == this)
				saveTask = null;
		}
	}

	public PersistentTextView(Context context) {
		super(context);
		initAttributes(context, null, 0);
	}

	public PersistentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public PersistentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
	}

	/**
	 * Order matters: the table name is set before restoreLastText reads it, and the adapter is
	 * created last. Defaults are 20 candidates, a threshold of 2 and no auto-save.
	 */
	private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray a = context.obtainStyledAttributes(
			attrs, StyleableIds.PersistentTextView, defStyleAttr, 0
		);
		setTableName(a.getString(StyleableIds.PersistentTextView_table));
		setMaxCandidates(a.getInt(StyleableIds.PersistentTextView_maxCandidates, 20));
		setThreshold(a.getInt(
			StyleableIds.PersistentTextView_completionThreshold,
			2
		));
		if (a.getBoolean(StyleableIds.PersistentTextView_autoSave, false)) {
			setAutoSave(true);
		}
		if (a.getBoolean(StyleableIds.PersistentTextView_restoreLast, false)) {
			// Reads the database on the constructing thread. Its setText also passes through
			// onTextChanged, which marks the restored text as changed.
			restoreLastText();
		}
		a.recycle();
		this.adapter = new HistoryAdapter(
			context, this,
			android.R.layout.simple_dropdown_item_1line, "Input",
			android.R.id.text1
		);
		setAdapter(adapter);
	}

	// History
	public HistoryAdapter adapter;
	public String tableName;
	public int    maxCandidates;
	public SaveTask saveTask;
	public boolean textChanged;
	public boolean autoSave;
	public int threshold;

	public final void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}

	public final void setMaxCandidates(int maxCandidates) {
		this.maxCandidates = maxCandidates;
	}

	public final void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void restoreLastText() {
		try {
			// Reads synchronously. On an SQLite error it logs and leaves the current text as it
			// was.
			VideoDatabase db = VideoDatabase.getInstance();
			try {
				setText(db.getLastInput(tableName));
			} finally {
				db.release();
			}
		} catch (SQLiteException ex) {
			Log.e("MX.PersistentTextView", "", ex);
		}
	}

	// HistoryCompletable
	@Override
	public String[] getSuggestions(CharSequence text) {
		// LinkedHashSet drops duplicate rows while keeping the cursor's order. maxCandidates is
		// also the row limit passed to the query.
		Set<String> values = new LinkedHashSet<>(maxCandidates);
		try {
			VideoDatabase db = VideoDatabase.getInstance();
			try {
				Cursor c = db.queryInputs(tableName, "Input", text, maxCandidates);
				try {
					if (c.moveToFirst()) {
						do {
							values.add(c.getString(0));
						} while (c.moveToNext());
					}
				} finally {
					c.close();
				}
			} finally {
				db.release();
			}
		} catch (SQLiteException ex) {
			Log.e("MX.PersistentTextView", "", ex);
		}
		// On an SQLite error, the values gathered so far are returned, which may be an empty
		// array.
		return values.toArray(new String[values.size()]);
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit, including setText, marks the text as needing a save.
		textChanged = true;
	}
	@Override
	public boolean enoughToFilter() {
		// With a threshold of 2, one typed character shows no suggestions and two characters do.
		return getText().length() >= threshold;
	}

	@Override
	public final void setThreshold(int threshold) {
		// A negative threshold is clamped to 0, so even empty text counts as enough to filter.
		this.threshold = (threshold < 0) ? 0 : threshold;
	}

	@Override
	public final int getThreshold() {
		return threshold;
	}

	/** Shows the query; filter: whether its suggestions drop down. */
	public void setQuery(CharSequence query, boolean filter) {
		setText(query, filter);
	}

	/** Keeps the query in the input history. */
	public void commitQuery() {
		saveText();
	}

	public void saveText() {
		// Skips the save when nothing was edited, when the text is empty, or when the same text is
		// already being saved. Otherwise it cancels the pending task and starts a new one.
		if (!textChanged)
			return;
		String text = getText().toString();
		if (text.length() == 0)
			return;
		if (saveTask != null) {
			if (text.equals(saveTask.text))
				return;
			saveTask.cancel(true);
		}
		saveTask = new SaveTask(tableName, text);
		saveTask.executeOnExecutor(ThreadPools.getExecutor());
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Saves on detach only when auto-save is on and an edit was recorded.
		if (textChanged && autoSave)
			saveText();
	}
}
