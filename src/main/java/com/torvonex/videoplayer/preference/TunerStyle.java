/*
 * Edits a display style inside a preference dialog and saves the edited settings to shared
 * preferences. createDialogView builds a StyleEditor over the dialog's view. Each widget handler
 * in the editor writes its value into one MediaRouteStyle and marks a bit in style.changes when
 * the value differs. It also passes a bit to scheduleUpdate, which posts the editor to a handler
 * so run can hand the gathered bits to a listener in one call. When OK is pressed and the editor
 * is dirty, save writes only the keys whose bits are set and makes this style the active one; the
 * commit result then decides whether dirty stays set.
 */
package com.torvonex.videoplayer.preference;

import afzkl.development.mColorPicker.views.ColorPanelView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.torvonex.preference.AppCompatDialogPreference;

import java.util.ArrayList;

import unnamed.AppContext;
import unnamed.TunerPane;
import unnamed.ViewIds;
import unnamed.StringResources;
import unnamed.ColorPickerDialog;
import unnamed.MediaRouteStyle;
import unnamed.DialogManager2;
import unnamed.Tuner;

/**
 * Dialog preference whose dialog hosts a StyleEditor; the editor lives only as long as the view
 * built for the current dialog.
 */
public class TunerStyle extends AppCompatDialogPreference {
    public TunerStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TunerStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createDialogView() {
        // The superclass builds the view, and the editor then looks up its widgets inside it, so
        // the layout must contain every id that StyleEditor finds.
        ViewGroup dlgView = (ViewGroup) super.createDialogView();
        // Starts from a new MediaRouteStyle with a null owner and a null listener, so
        // scheduleUpdate never posts anything here and edits reach storage only through save on
        // OK.
        styleEditor = new StyleEditor(getContext(), new MediaRouteStyle(), null, dlgView, null, dialogTracker);
        return dlgView;
    }

    /**
     * Null until createDialogView runs; onClick reads it, so the dialog view must have been
     * created first.
     */
    public StyleEditor styleEditor;

    @Override
    public void onClick(DialogInterface di, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Nothing is written when no widget was touched; after the commit, dirty stays true
            // only if commit reported failure.
            if (styleEditor.dirty) {
                SharedPreferences.Editor editor = AppContext.preferences.edit();
                styleEditor.save(editor);
                styleEditor.dirty = !editor.commit();
            }
        }
        // Recorded for every button, not only the positive one.
        clickedButton = which;
    }

    /**
     * Binds the widgets of a style panel to one MediaRouteStyle. Every handler follows the same
     * pattern: set dirty, copy the new value into the style, OR that setting's bit into
     * style.changes only if the value differs, and report the bit through scheduleUpdate. The bits
     * are 2 preset, 4 progress bar style, 8 frame color, 0x10 frame border, 0x20 progress bar
     * color, 0x40 normal control color, 0x80 highlight color, 0x100 placement and 0x200 button
     * background.
     */
    public static class StyleEditor extends TunerPane implements Runnable {
        public final Tuner owner;
        public final MediaRouteStyle style;
        public final Context context;
        public final Spinner presetSpinner;
        public final ColorPanelView frameColorView;
        public final CheckBox frameBorderCheckBox;
        public final Spinner progressBarStyleSpinner;
        public final ColorPanelView progressBarColorView;
        public final ColorPanelView controlNormalColorView;
        public final ColorPanelView controlHighlightColorView;
        public final CheckBox placeProgressBarCheckBox;
        public final DialogManager2 dialogManager;

        /**
         * origStyle is kept by reference, not copied, so the caller's object sees every edit at
         * once.
         */
        public StyleEditor(Context context, MediaRouteStyle origStyle, Tuner owner, ViewGroup panel, Tuner.Listener listener, DialogManager2 dialogManager) {
            this.context = context;
            this.owner = owner;
            this.listener = listener;
            this.dialogManager = dialogManager;
            MediaRouteStyle current = style = origStyle;

            presetSpinner = panel.findViewById(ViewIds.preset);
            // Setting the selection can lead to an onItemSelected call for the same preset; the
            // guard in the listener ignores it while nothing is dirty.
            presetSpinner.setSelection(current.preset);
            presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                    // Skips the call only when nothing was edited and the preset is unchanged.
                    // Once dirty, picking the same preset again copies all preset values back. For
                    // example, if the frame color was changed under preset 1 and preset 1 is
                    // chosen again, frameColor returns to presetFrameColor and bit 8 is set.
                    if (dirty || pos != style.preset) {
                        dirty = true;
                        // loadPreset runs only for a different index, and it runs before the
                        // comparisons below, which read the preset fields.
                        if (style.preset != pos) {
                            style.changes |= 2;
                            style.preset = pos;
                            style.loadPreset(pos);
                        }
                        if (style.frameColor != style.presetFrameColor) {
                            style.changes |= 8;
                            style.frameColor = style.presetFrameColor;
                        }
                        if (style.frameBorder != style.presetFrameBorder) {
                            style.changes |= 0x10;
                            style.frameBorder = style.presetFrameBorder;
                        }
                        if (style.progressBarStyle != style.presetProgressBarStyle) {
                            style.changes |= 4;
                            style.progressBarStyle = style.presetProgressBarStyle;
                        }
                        if (style.progressBarColor != style.presetProgressBarColor) {
                            style.changes |= 0x20;
                            style.progressBarColor = style.presetProgressBarColor;
                            style.progressBarTint = null;
                        }
                        if (style.progressBarPlacement != style.presetProgressBarPlacement) {
                            style.changes |= 0x100;
                            style.progressBarPlacement = style.presetProgressBarPlacement;
                        }
                        if (style.controlNormalColor != style.presetControlNormalColor) {
                            style.changes |= 0x40;
                            style.controlNormalColor = style.presetControlNormalColor;
                            style.controlNormalTint = null;
                            style.controlNormalDrawable = null;
                        }
                        if (style.controlHighlightColor != style.presetControlHighlightColor) {
                            style.changes |= 0x80;
                            style.controlHighlightColor = style.presetControlHighlightColor;
                        }
                        // The button background has no widget in this panel; it changes only
                        // through a preset.
                        if (style.onScreenButtonBackground != style.presetButtonBackground) {
                            style.changes |= 0x200;
                            style.onScreenButtonBackground = style.presetButtonBackground;
                        }

                        // The widgets are refreshed with the preset values in every case. Checkbox
                        // updates may fire their own listeners, but the style already holds the
                        // same values, so those add no change bits. The update that follows
                        // reports 1022, which is every bit from 2 to 0x200 added together.
                        frameColorView.setColor(style.presetFrameColor);
                        frameBorderCheckBox.setChecked(style.presetFrameBorder);
                        progressBarStyleSpinner.setSelection(style.presetProgressBarStyle);
                        progressBarColorView.setColor(style.presetProgressBarColor);
                        placeProgressBarCheckBox.setChecked(style.presetProgressBarPlacement == 1);
                        controlNormalColorView.setColor(style.presetControlNormalColor);
                        controlHighlightColorView.setColor(style.presetControlHighlightColor);

                        // all change flags set above
                        scheduleUpdate(StyleEditor.this, 1022);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // do nothing
                }
            });

            frameColorView = panel.findViewById(ViewIds.frame_color);
            frameColorView.setColor(current.frameColor);
            frameColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one color picker may be open at a time across all four color panels; a
                    // click while one is shown does nothing.
                    if (dialogManager.hasDialog(ColorPickerDialog.class)) {
                        return;
                    }

                    // The first color passed is the preset's value and the second is the panel's
                    // current one.
                    ColorPickerDialog dlg = new ColorPickerDialog(context, style.presetFrameColor, frameColorView.getColor(), 1);
                    dlg.setTitle(StringResources.frame_color);
                    dlg.setCanceledOnTouchOutside(true);
                    // A null listener makes OK only close the dialog; colors are applied live
                    // through the color listener, not on OK.
                    dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
                    // Added to the manager before it is shown; the manager also becomes its
                    // dismiss listener below.
                    dialogManager.dialogs.add(dlg);
                    dialogManager.register(dlg);

                    dlg.setColorListener(new ColorPicker.OnColorChangedListener() {
                        @Override
                        public void onColorChanged(int newColor) {
                            // Each picker move sets dirty even when the color is unchanged, and
                            // reports bit 8 to scheduleUpdate either way.
                            dirty = true;
                            frameColorView.setColor(newColor);
                            if (style.frameColor != newColor) {
                                style.changes |= 8;
                                style.frameColor = newColor;
                            }
                            scheduleUpdate(StyleEditor.this, 8);
                        }
                    });
                    dlg.setOnDismissListener(dialogManager);
                    dlg.show();
                }
            });

            frameBorderCheckBox = panel.findViewById(ViewIds.frame_border);
            frameBorderCheckBox.setChecked(current.frameBorder);
            frameBorderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // dirty is set for every toggle, including ones caused by setChecked in the
                    // preset listener.
                    dirty = true;
                    if (style.frameBorder != isChecked) {
                        style.changes |= 0x10;
                        style.frameBorder = isChecked;
                    }
                    scheduleUpdate(StyleEditor.this, 16);
                }
            });

            progressBarStyleSpinner = panel.findViewById(ViewIds.progress_bar_style);
            progressBarStyleSpinner.setSelection(current.progressBarStyle);
            progressBarStyleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Same guard as the preset spinner: a callback that repeats the current style
                    // while nothing is dirty is ignored.
                    if (!dirty && pos == style.progressBarStyle) {
                        return;
                    }
                    dirty = true;
                    if (style.progressBarStyle != pos) {
                        style.changes |= 4;
                        style.progressBarStyle = pos;
                    }
                    scheduleUpdate(StyleEditor.this, 4);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // do nothing
                }
            });

            progressBarColorView = panel.findViewById(ViewIds.progress_bar_color);
            progressBarColorView.setColor(current.progressBarColor);
            progressBarColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogManager.hasDialog(ColorPickerDialog.class)) {
                        return;
                    }

                    // Same flow as the frame color panel, using bit 0x20.
                    ColorPickerDialog dlg = new ColorPickerDialog(context, style.presetProgressBarColor, progressBarColorView.getColor(), 0);
                    dlg.setTitle(StringResources.progress_bar_color);
                    dlg.setCanceledOnTouchOutside(true);
                    dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
                    dialogManager.dialogs.add(dlg);
                    dialogManager.register(dlg);

                    dlg.setColorListener(new ColorPicker.OnColorChangedListener() {
                        @Override
                        public void onColorChanged(int newColor) {
                            dirty = true;
                            progressBarColorView.setColor(newColor);
                            if (style.progressBarColor != newColor) {
                                style.changes |= 0x20;
                                style.progressBarColor = newColor;
                                // The tint is cleared only when the color actually differs.
                                style.progressBarTint = null;
                            }
                            scheduleUpdate(StyleEditor.this, 32);
                        }
                    });
                    dlg.setOnDismissListener(dialogManager);
                    dlg.show();
                }
            });

            controlNormalColorView = panel.findViewById(ViewIds.control_normal_color);
            controlNormalColorView.setColor(current.controlNormalColor);
            controlNormalColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogManager.hasDialog(ColorPickerDialog.class))
                        return;

                    // Same flow using bit 0x40; a real change also clears the normal tint and
                    // drawable.
                    ColorPickerDialog dlg = new ColorPickerDialog(context, style.presetControlNormalColor, controlNormalColorView.getColor(), 0);
                    dlg.setTitle(StringResources.control_normal_color);
                    dlg.setCanceledOnTouchOutside(true);
                    dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
                    dialogManager.dialogs.add(dlg);
                    dialogManager.register(dlg);

                    dlg.setColorListener(new ColorPicker.OnColorChangedListener() {
                        @Override
                        public void onColorChanged(int newColor) {
                            dirty = true;
                            controlNormalColorView.setColor(newColor);
                            if (style.controlNormalColor != newColor) {
                                style.changes |= 0x40;
                                style.controlNormalColor = newColor;
                                style.controlNormalTint = null;
                                style.controlNormalDrawable = null;
                            }
                            scheduleUpdate(StyleEditor.this, 64);
                        }
                    });
                    dlg.setOnDismissListener(dialogManager);
                    dlg.show();
                }
            });

            controlHighlightColorView = panel.findViewById(ViewIds.control_highlight_color);
            controlHighlightColorView.setColor(current.controlHighlightColor);
            controlHighlightColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogManager.hasDialog(ColorPickerDialog.class))
                        return;

                    // Same flow as the frame color panel, using bit 0x80.
                    ColorPickerDialog dlg = new ColorPickerDialog(context, style.presetControlHighlightColor, controlHighlightColorView.getColor(), 1);
                    dlg.setTitle(StringResources.control_highlight_color);
                    dlg.setCanceledOnTouchOutside(true);
                    dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
                    dialogManager.dialogs.add(dlg);
                    dialogManager.register(dlg);

                    dlg.setColorListener(new ColorPicker.OnColorChangedListener() {
                        @Override
                        public void onColorChanged(int newColor) {
                            dirty = true;
                            controlHighlightColorView.setColor(newColor);
                            if (style.controlHighlightColor != newColor) {
                                style.changes |= 0x80;
                                style.controlHighlightColor = newColor;
                            }
                            scheduleUpdate(StyleEditor.this, 128);
                        }
                    });
                    dlg.setOnDismissListener(dialogManager);
                    dlg.show();
                }
            });

            placeProgressBarCheckBox = panel.findViewById(ViewIds.place_progress_bar_below_buttons);
            // Placement is stored as an int but shown as a checkbox: 1 shows as checked, and any
            // other value shows as unchecked.
            placeProgressBarCheckBox.setChecked(current.progressBarPlacement == 1);
            placeProgressBarCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    dirty = true;
                    // The checkbox maps back to 1 or 0 only, so unchecking stores 0 whatever value
                    // was there before.
                    if (style.progressBarPlacement != (isChecked ? 1 : 0)) {
                        style.changes |= 0x100;
                        style.progressBarPlacement = isChecked ? 1 : 0;
                    }
                    scheduleUpdate(StyleEditor.this, 256);
                }
            });
        }

        /**
         * Coalesces rapid edits. Reasons are ORed into pendingFlags, and any queued run is removed
         * before posting again, so only one run follows a burst. For example, a frame color change
         * (8) followed by a border toggle (16) before the handler runs delivers 24 once. With a
         * null listener, nothing is recorded or posted.
         */
        public static void scheduleUpdate(StyleEditor editor, int reason) {
            if (editor.listener != null) {
                editor.pendingFlags = reason | editor.pendingFlags;
                AppContext.handler.removeCallbacks(editor);
                AppContext.handler.post(editor);
            }
        }

        /**
         * Bits waiting for the next run; run clears them.
         */
        public int pendingFlags;
        /**
         * May be null, as in TunerStyle; then no live updates are sent.
         */
        public final Tuner.Listener listener;

        @Override
        public void run() {
            // The flags are read and cleared before the callback, so edits made during
            // onStyleChanged are gathered for a later run instead of being lost.
            int changes = pendingFlags;
            pendingFlags = 0;
            listener.onStyleChanged(owner, style, changes);
        }

        @Override
        public void save(SharedPreferences.Editor edit) {
            // The edited style takes over the listener list of the previously active style and
            // becomes the active one, so those listeners are notified from it below.
            MediaRouteStyle newstyle = style;
            if (MediaRouteStyle.active != null)
                newstyle.listeners = MediaRouteStyle.active.listeners;
            MediaRouteStyle.active = newstyle;

            final MediaRouteStyle current = style; {
                // Only settings whose bit is set are written; keys for untouched settings keep
                // their stored values.
                if ((current.changes & 2) != 0)
                    edit.putInt("screen.style.preset.2", current.preset);
                if ((current.changes & 0x100) != 0)
                    edit.putInt("screen.style.progress_bar.placement", current.progressBarPlacement);
                if ((current.changes & 4) != 0)
                    edit.putInt("screen.style.progress_bar.style", current.progressBarStyle);
                if ((current.changes & 8) != 0)
                    edit.putInt("screen.style.frame_color", current.frameColor);
                if ((current.changes & 0x10) != 0)
                    edit.putBoolean("screen.style.frame_border", current.frameBorder);
                if ((current.changes & 0x20) != 0)
                    edit.putInt("screen.style.progress_bar.color", current.progressBarColor);
                if ((current.changes & 0x40) != 0)
                    edit.putInt("screen.style.control.color.normal", current.controlNormalColor);
                if ((current.changes & 0x80) != 0)
                    edit.putInt("screen.style.control.color.highlight", current.controlHighlightColor);
                if ((current.changes & 0x200) != 0)
                    edit.putInt("screen.style.on_screen_button_background", current.onScreenButtonBackground);
                // changes is reset before notifying, while reason keeps the bits, for example 0x28
                // after editing the frame and progress bar colors. Iterating a clone lets a
                // listener add or remove listeners without disturbing this loop.
                if (current.listeners != null) {
                    int reason = current.changes;
                    current.changes = 0;
                    //noinspection unchecked
                    ArrayList<MediaRouteStyle.Listener> listeners = (ArrayList<MediaRouteStyle.Listener>) current.listeners.clone();
                    for (MediaRouteStyle.Listener l : listeners)
                        l.onChanged(current, reason);
                } else current.changes = 0;
            }
        }

        @Override
        public View[] getViews() {
            // Only the preset spinner is returned, not the other controls.
            return new View[] {
                presetSpinner
            };
        }
    }
}
