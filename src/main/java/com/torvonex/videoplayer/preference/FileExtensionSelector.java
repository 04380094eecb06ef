/*
 * Lets the user edit the list of file extensions treated as video and the decoder-mode byte stored
 * for each one, hosted either as a standalone activity or as a preference fragment. Each host
 * inflates the shared layout and builds one ExtensionListAdapter over it. The adapter loads the
 * list from MediaExtensions, sorts it case-insensitively, binds it to the list view, and handles
 * the add, remove, change and reset buttons, mostly through dialogs registered with the host's
 * dialog manager. Edits change only the in-memory list and set the adapter's modified and
 * needsRescan flags. The host reads those flags, saving the list in onStop and showing a rescan
 * toast in onDestroy.
 */
package com.torvonex.videoplayer.preference;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonex.media.MediaExtensions;
import com.torvonex.videoplayer.L;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map.Entry;

import unnamed.AlertDialog2;
import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.ArrayResourceIds;
import unnamed.AudioEffectSettings;
import unnamed.BaseActivity;
import unnamed.DefaultExtensionsLoader;
import unnamed.DialogManager2;
import unnamed.DialogShowHook;
import unnamed.LayoutIds;
import unnamed.MimeTypeUtils;
import unnamed.PreferenceHelper;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * Activity host whose selector field is read by onStop and onDestroy, which is why both check it
 * for null.
 */
@TargetApi(14)
public final class FileExtensionSelector extends BaseActivity {

    /*----------------------
        life cycle
     ----------------------*/

    public ExtensionListAdapter selector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentLayout(savedInstanceState, LayoutIds.video_file);

        // If ensureReady returns false, onCreate returns early and selector stays null.
        if (!((AppContext) getApplication()).ensureReady(this)) return;

        // The decor view is passed as the root, so the adapter finds the list and buttons anywhere
        // in the window.
        selector = new ExtensionListAdapter(this, this.dialogHost, this.getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // needsRescan is never cleared in the shown code, so after any edit the toast appears even
        // if the list was later saved or reverted.
        if (selector != null && selector.needsRescan)
            AppUtils.showToast(selector.activity, StringResources.alert_rescan, false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // save if modified
        if (selector != null && selector.modified) {
            MimeTypeUtils.saveExtensions(selector.extensions, false);
            // Clearing the flag after saving keeps a later stop with no further edits from writing
            // the list again.
            selector.modified = false;
        }
    }




    /*---------------------------
        ExtensionListAdapter
     ---------------------------*/

    public static class ExtensionListAdapter
    extends BaseAdapter implements Comparator, AdapterView.OnItemClickListener, View.OnClickListener {

        /*----------
            data
         ----------*/

        public final Activity         activity;
        /**
         * Host dialog manager; onClick refuses to open a dialog while its count() is above zero,
         * so dialogs never stack.
         */
        public final DialogManager2   dialogHost;
        public final LayoutInflater   inflater;
        public final ListView         listView;

        public final Button           removeButton;
        public final Button           changeButton;

        /**
         * Kept sorted by compare for its whole life, because the add path uses binarySearch both
         * to detect duplicates and to find the insertion point. Each value is the decoder mode
         * shown through L.getModeLabel.
         */
        public ArrayList<Entry<String, Byte>>  extensions;

        /**
         * Set by every edit through uncheckAll; cleared after a save, and right after a revert to
         * defaults.
         */
        public boolean  modified;
        public boolean  needsRescan;


        /*--------------------
            life cycle
         --------------------*/

        public ExtensionListAdapter(Activity activity, DialogManager2 dialogHost, View root) {
            this.activity   = activity;
            this.dialogHost = dialogHost;

            inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            listView = (ListView) root.findViewById(android.R.id.list);

            removeButton    = (Button) root.findViewById(ViewIds.remove);
            changeButton    = (Button) root.findViewById(ViewIds.change);
            Button addButton      = (Button) root.findViewById(ViewIds.add);
            View   resetButton    = root.findViewById(ViewIds.reset);

            removeButton.setOnClickListener(this);
            changeButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            resetButton.setOnClickListener(this);
            listView.setOnItemClickListener(this);

            // acquire extension list
            final MediaExtensions ext = MediaExtensions.getInstance();
            try {
                // The list is sorted before being stored, and close() runs in finally, so the
                // instance is released even if loading or sorting throws.
                final ArrayList<Entry<String, Byte>> ref = ext.getExtensionList();
                Collections.sort(ref, this);
                extensions = ref;
            }
            finally { ext.close(); }

            // tint reset icon with the button text color
            if (resetButton instanceof ImageView) {
                final Drawable icon = ((ImageView) resetButton).getDrawable();
                if (icon != null) {
                    // mutate() gives this view its own drawable state, so the color filter does
                    // not tint other users of the same resource. SRC_IN keeps the icon's shape and
                    // alpha but paints it in the add button's default text color.
                    icon.mutate().setColorFilter(
                        addButton.getTextColors().getDefaultColor(),
                        PorterDuff.Mode.SRC_IN
                    );
                }
            }

            // reflect current state
            updateButtons();

            // set to list view
            listView.setAdapter(this);
        }


        /*---------------------
            adapter setup
         ---------------------*/

        public final void uncheckAll() {
            // Every edit path ends here, so this is where modified and needsRescan get set.
            // Clearing all checks also keeps stale check positions from pointing at shifted rows
            // after an insert or removal.
            for (int i = listView.getCount()-1; i>=0; --i) {
                listView.setItemChecked(i, false);
            }

            notifyDataSetChanged();
            modified     = true;
            needsRescan  = true;
            updateButtons();
        }

        public final void updateButtons() {
            // Remove and change are enabled only while at least one row is checked. This runs
            // after each item click and after uncheckAll.
            boolean enabled = (listView.getCheckItemIds().length > 0);

            removeButton.setEnabled(enabled);
            removeButton.setFocusable(enabled);

            changeButton.setEnabled(enabled);
            changeButton.setFocusable(enabled);
        }


        /*------------------------------------------
            BaseAdapter, OnItemClickListener
         ------------------------------------------*/

        public int compare(Object lhs, Object rhs) {
            Entry<String, Byte>  obj1 = (Entry<String, Byte>) lhs;
            Entry<String, Byte>  obj2 = (Entry<String, Byte>) rhs;
            // Keys compare ignoring case, so adding "MKV" when "mkv" already exists finds the
            // existing entry instead of inserting a duplicate.
            return obj1.getKey().compareToIgnoreCase(obj2.getKey());
        }

        public int     getCount  ()            { return extensions.size(); }
        public Object  getItem   (int i)       { return extensions.get(i); }
        /**
         * The item id is simply the position.
         */
        public long    getItemId (int i)       { return i; }

        public View getView(int i, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = inflater.inflate(LayoutIds.video_file_item, parent, false);
            // Guards against the list view asking for a position past the current size, for
            // example right after the list shrinks.
            if (i >= extensions.size()) return convertView;

            final TextView name = (TextView) convertView.findViewById(ViewIds.ext);
            final TextView mode = (TextView) convertView.findViewById(ViewIds.mode);

            final Entry<String, Byte>  entry = extensions.get(i);
            // Keys are shown upper-cased with Locale.US, so the stored case never shows and the
            // result does not depend on the device locale.
            name.setText (entry.getKey().toUpperCase(Locale.US));
            mode.setText (L.getModeLabel(activity, entry.getValue()));
            return convertView;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list view toggles the check state itself; only the button state needs refreshing
            // here.
            updateButtons();
        }


        /*-----------------
            onClick

            add
            change
            remove
            reset  (revert)
        -----------------*/

        /* add */

        public DialogInterface.OnClickListener  addListener;

        /* change */

        public DialogInterface.OnClickListener  changeListener;

        @SuppressLint("InflateParams")
        public void onClick(View v) {
            // ignore click if activity is finishing or a dialog is already shown
            if (activity.isFinishing()
             || dialogHost.count() > 0
               ) return;

            AlertDialog2 dialog;
            final int id = v.getId();
            if (id == ViewIds.add) {
                // add

                // event listener
                if (addListener == null) {
                    // Created on first use and reused by every later add dialog.
                    addListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface iface, int which) {
                            iface.dismiss();
                            // The text comes from the android.R.id.edit field in the inflated add
                            // layout; empty input does nothing, and the text is not trimmed.
                            String ext = ((EditText) ((Dialog) iface).findViewById(android.R.id.edit)).getText().toString();
                            if (ext.length() == 0) return;

                            // check if the entry exists
                            final Entry<String, Byte>  newEntry = new SimpleEntry<String, Byte>(ext, (byte) 0);
                            // Example: with [avi, mkv, mp4], adding "Mov" returns -3, so the
                            // insertion point -(-3)-1 = 2 places it between mkv and mp4 and keeps
                            // the list sorted. A non-negative result means the extension exists,
                            // and that row is only scrolled to.
                            int i = Collections.binarySearch(extensions, newEntry, ExtensionListAdapter.this);
                            if (i >= 0) {
                                // select it
                                listView.setSelection(i);
                                return;
                            }

                            // add
                            extensions.add(-i - 1, newEntry);

                            // refresh list
                            uncheckAll();
                            // Searched again rather than reusing the insertion index, and done
                            // after uncheckAll has already notified the list of the change.
                            listView.setSelection(Collections.binarySearch(extensions, newEntry, ExtensionListAdapter.this));
                        }
                    };
                }

                // build dialog
                final AlertDialog2.Builder builder = new AlertDialog2.Builder(activity);
                builder.setTitle(StringResources.add);
                builder.setMessage(StringResources.prompt_video_file_extension);
                builder.setPositiveButton(android.R.string.ok, addListener);
                builder.setNegativeButton(android.R.string.cancel, null);
                dialog = builder.create();
                // The input view is set on the created dialog, and the listener above finds the
                // edit field through it.
                dialog.setView(dialog.getLayoutInflater().inflate(LayoutIds.video_file_ext_add, null));
                dialog.setCanceledOnTouchOutside(true);
            }
            else if (id == ViewIds.remove) {
                // remove
                final SparseBooleanArray checked = listView.getCheckedItemPositions();
                // Null when the list view has no choice mode, in which case nothing is removed.
                if (checked == null) return;
                // Positions are walked from highest to lowest so each removal leaves the lower
                // indexes still valid; with 1 and 3 checked, index 3 goes first, then 1.
                for (int i=checked.size()-1; i>=0; --i) {
                    if (checked.valueAt(i))
                        extensions.remove(checked.keyAt(i));
                }
                uncheckAll();
                return;
            }
            else if (id == ViewIds.change) {
                // change

                // event listener
                if (changeListener == null) {
                    changeListener = new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface iface, final int which) {
                            // which is the tapped index in the single-choice list. The value array
                            // is picked with the same isOmxDecoderEnabled test as the label array
                            // below, so index and value line up.
                            final int mode = activity.getResources().getIntArray(
                                (AudioEffectSettings.isOmxDecoderEnabled())
                                    ? ArrayResourceIds.decoder_choice_value
                                    : ArrayResourceIds.decoder_choice_value_noomx
                                )[which];

                            final SparseBooleanArray checked = listView.getCheckedItemPositions();
                            for (int i = checked.size()-1; i>=0; --i) {
                                if (checked.valueAt(i)) {
                                    extensions.get(checked.keyAt(i)).setValue((byte) mode);
                                }
                            }

                            uncheckAll();
                            // A tap applies the mode at once; the dialog has no OK button.
                            iface.dismiss();
                        }
                    };
                }

                // build dialog
                AlertDialog2.Builder builder = new AlertDialog2.Builder(activity);
                builder.setTitle(StringResources.decoder_selector_title);
                builder.setSingleChoiceItems(
                    (AudioEffectSettings.isOmxDecoderEnabled())
                        ? ArrayResourceIds.decoder_choice
                        : ArrayResourceIds.decoder_choice_noomx,
                    -1,
                    changeListener
                );
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
            }
            else if (id == ViewIds.reset) {
                // revert to default

                // build dialog
                final AlertDialog2.Builder builder = new AlertDialog2.Builder(activity);
                builder.setTitle(StringResources.menu_revert_to_default);
                builder.setMessage(StringResources.inquire_revert_video_file_extension);
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface iface, int which) {
                        final MediaExtensions ext = MediaExtensions.getInstance();
                        try {
                            // Restores the defaults through a default loader, then reloads and
                            // re-sorts the list exactly as the constructor does.
                            ext.reset(new DefaultExtensionsLoader(ext, false));
                            final ArrayList<Entry<String, Byte>> ref = ext.getExtensionList();
                            Collections.sort(ref, ExtensionListAdapter.this);
                            extensions = ref;
                        }
                        finally { ext.close(); }
                        uncheckAll();
                        // uncheckAll just set modified; it is cleared so onStop does not save the
                        // reverted list again. needsRescan stays set.
                        modified = false;
                        iface.dismiss();
                    }
                });
                builder.setNegativeButton(android.R.string.no, null);
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
            }
            else return;

            // show
            dialogHost.dialogs.add(dialog);
            dialogHost.notifyShown(dialog);
            dialog.setOnDismissListener(dialogHost);
            dialog.show();
            DialogShowHook.applyToDialog(dialog);
        }

    }

    /**
     * Fragment host with the same save and toast logic as the activity. It inflates its own copy
     * of the layout and takes the dialog manager from the enclosing activity.
     */
    public static class Fragment extends PreferenceFragment {

        public ExtensionListAdapter selector;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(LayoutIds.video_file, container, false);
            // The enclosing activity must be a PreferenceHelper, or this cast throws.
            final PreferenceHelper activity = (PreferenceHelper) getActivity();
            selector = new ExtensionListAdapter(activity, activity.dialogManager, view);
            return view;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Shows the rescan toast once any edit has set needsRescan.
            if (selector != null && selector.needsRescan)
                AppUtils.showToast(selector.activity, StringResources.alert_rescan, false);
        }

        @Override
        public void onStop() {
            super.onStop();

            // save if modified
            if (selector != null && selector.modified) {
                // Saves the list only if it changed since the last save or revert, then clears the
                // flag.
                MimeTypeUtils.saveExtensions(selector.extensions, false);
                selector.modified = false;
            }
        }

    }

}
