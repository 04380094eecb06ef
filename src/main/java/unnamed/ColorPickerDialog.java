/*
 * Builds one of two dialog bodies. With a color list it shows a grid of swatches, acts as the
 * grid's own adapter, and on a tap reports the tapped entry and closes. Without a list it shows a
 * hue wheel with value, saturation and optional opacity bars, plus numeric red, green, blue and
 * alpha fields. Wheel changes are written into the fields and field edits are written back into
 * the wheel, with updatingFromPicker stopping the echo. Colors travel as two-element arrays
 * {color, secondColor}, and the callback hears every picker change and every grid tap.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

/**
 * A dialog to choose or customize color(s).
 */
@SuppressLint("NewApi")
public final class ColorPickerDialog extends AlertDialog2 implements ListAdapter, AdapterView.OnItemClickListener, ColorPicker.OnColorChangedListener, DialogInterface.OnShowListener {

    /**
     * selectedIndex is the highlighted grid entry and stays 0 unless an identical array is found.
     * newIndex marks the entry that shows the new-title label; it starts at -1, which matches no
     * position.
     */
    public int selectedIndex, newIndex = -1;
    /**
     * Swatch border stroke width and color; they are read only in collection mode and applied in
     * getView.
     */
    public int borderWidth, borderColor;

    public View rootView;
    public GridView gridView;
    /**
     * Each entry is {color, secondColor}. getView uses both values when the second is nonzero, and
     * otherwise paints both with the first.
     */
    public int[][] colorGroups;
    /**
     * Backs the adapter's observer registration. It is created only in collection mode and stays
     * null for the single picker.
     */
    public DataSetObservable dataSetObservable;
    /**
     * Called from onColorChanged for each picker change and from onItemClick for a grid tap; it
     * may be null.
     */
    public ColorCallback callback;

    // set while a channel input pushes its value into the picker, so the inputs are not rewritten
    public boolean updatingFromPicker;
    /**
     * Non-null only in picker mode, which is how getSelectedColor tells the two modes apart.
     */
    public ColorPicker colorPicker;
    public ValueBar valueBar;
    public SaturationBar saturationBar;
    public OpacityBar opacityBar;
    public EditText redInput;
    public EditText greenInput;
    public EditText blueInput;
    /**
     * Stays null unless option bit 1 enables the opacity bar, so every alpha path checks it first.
     */
    public EditText alphaInput;

    /**
     * Creates a new single color picker dialog.
     *
     * @param context       The context of the dialog.
     * @param oldColor      The color shown as the old center color; <code>0</code> for transparent.
     * @param newColor      The initial color of the picker.
     * @param requestCodeUp Option bits: <code>1</code> shows the opacity bar, <code>2</code> hides the old center color.
     */
    public ColorPickerDialog(final Context context, int oldColor, int newColor, int requestCodeUp) {

        // Both second slots are 0, so the color is handled as a single color, and the null list
        // selects the picker body.
        super(context, 0);
        initViews(context, requestCodeUp, new int[]{ oldColor, 0 }, new int[]{ newColor, 0 }, null);
    }

    /**
     * Creates a new color dialog; a color collection if a color list is given.
     *
     * @param context       The context of the dialog.
     * @param oldColor      The color shown as the old center color in the picker.
     * @param newColor      The initial color of the picker; in the collection, the entry that is
     *                      this very array is selected.
     * @param colorList     The color collection.
     * @param requestCodeUp Option bits, as for the single color picker.
     */
    public ColorPickerDialog(final Context context, final int[] oldColor, final int[] newColor, int[][] colorList, int requestCodeUp) {

        super(context, 0);

        initViews(context, requestCodeUp, oldColor, newColor, colorList);
    }

    /**
     * Inflates the body for the chosen mode and hands it to setView. oldColor may be changed in
     * place: a first slot of 0 is replaced before it becomes the old center color.
     */
    @SuppressLint("InflateParams")
    public final void initViews(final Context context, int requestCodeUp, int[] oldColor, final int[] newColor, int[][] colorList) {

        final LayoutInflater inflater = getLayoutInflater();

        if (colorList != null) {

            colorGroups = colorList;

            rootView = inflater.inflate(ToolbarLayoutRes.color_collection, null);

            dataSetObservable = new ColorSetObservable();

            gridView = (GridView) rootView.findViewById(ViewIds.color_grid);
            gridView.setAdapter(this);

            // The match compares array identity, not contents, so a newColor array with equal
            // values but a different identity leaves selectedIndex at 0.
            for (int i = 0; i < colorList.length; ++i) {
                if (colorList[i] == newColor) {
                    selectedIndex = i;
                    gridView.setSelection(i);
                    break;
                }
            }

            gridView.setOnItemClickListener(this);

            // The theme's border color is read once, and the TypedArray must be recycled right
            // after reading.
            TypedArray a = context.obtainStyledAttributes(StyleableRes2.ColorPickerDialog);
            borderColor = a.getColor(StyleableRes2.ColorPickerDialog_borderColor, 0x88888888);
            a.recycle();

            borderWidth = context.getResources().getDimensionPixelSize(DimenRes2.border_width);

        } else {

            rootView = inflater.inflate(ToolbarLayoutRes.color_picker, null);

            colorPicker = (ColorPicker) rootView.findViewById(ViewIds.picker);

            valueBar = (ValueBar) rootView.findViewById(ViewIds.value_bar);
            saturationBar = (SaturationBar) rootView.findViewById(ViewIds.saturation_bar);
            opacityBar = (OpacityBar) rootView.findViewById(ViewIds.opacity_bar);
            redInput = (EditText) rootView.findViewById(ViewIds.red);
            greenInput = (EditText) rootView.findViewById(ViewIds.green);
            blueInput = (EditText) rootView.findViewById(ViewIds.blue);
            // Option bit 1 attaches the opacity bar and the alpha field. Otherwise both are
            // hidden, and clearing blue's next-focus targets makes blue the last field in focus
            // order.
            if ((requestCodeUp & 1) != 0) {
                colorPicker.addOpacityBar(opacityBar);
                alphaInput = (EditText) rootView.findViewById(ViewIds.alpha);
            } else {
                blueInput.setNextFocusDownId(-1);
                blueInput.setNextFocusRightId(-1);
                opacityBar.setVisibility(View.GONE);
                rootView.findViewById(ViewIds.alpha_label).setVisibility(View.GONE);
                rootView.findViewById(ViewIds.alpha).setVisibility(View.GONE);
            }
            colorPicker.addValueBar(valueBar);
            colorPicker.addSaturationBar(saturationBar);
            // An old color of 0 is replaced by alpha 0 with RGB 1,1,1. It is still fully
            // transparent but no longer 0, and the change is written back into the caller's array.
            if (oldColor[0] == 0) oldColor[0] = Color.argb(0, 1, 1, 1);
            // Option bit 2 hides the old center color. Otherwise the old color is shown and a
            // reset button may be added that restores it.
            if ((requestCodeUp & 2) != 0) {
                colorPicker.setShowOldCenterColor(false);
            } else {
                colorPicker.setShowOldCenterColor(true);
                colorPicker.setOldCenterColor(oldColor[0]);
                if (!AccountUtils.noResetButton) {
                    // The listener is null here because getButton only returns the button once the
                    // dialog is shown, so onShow attaches the real click handling.
                    setButton(BUTTON_NEUTRAL, context.getString(AccountUtils.resetButtonText), (DialogInterface.OnClickListener) null);
                    setOnShowListener(this);
                }
            }
            colorPicker.setOnColorChangedListener(this);

            // Each channel watcher parses its field and compares the value with that channel of
            // the current color. If they differ, it splices the value in with a mask and shift,
            // and sets it with updatingFromPicker true so onColorChanged leaves the fields alone.
            // For example, typing 200 into red with color 0xFF102030 gives 0xFF102030 & 0xFF00FFFF
            // | 200 << 16 = 0xFFC82030.
            redInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int oldColor = Color.red(colorPicker.getColor());
                    int newColor = parseChannelOf(ColorPickerDialog.this, s);
                    if (oldColor != newColor) {
                        setColorSilently(ColorPickerDialog.this, colorPicker.getColor() & 0xFF00FFFF | (newColor << 16), true);
                    }
                }
            });
            greenInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int oldColor = Color.green(colorPicker.getColor());
                    int newColor = parseChannelOf(ColorPickerDialog.this, s);
                    if (oldColor != newColor) {
                        setColorSilently(ColorPickerDialog.this, colorPicker.getColor() & 0xFFFF00FF | (newColor << 8), true);
                    }
                }
            });
            blueInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int oldColor = Color.blue(colorPicker.getColor());
                    int newColor = parseChannelOf(ColorPickerDialog.this, s);
                    if (oldColor != newColor) {
                        // Blue occupies the low byte, so it needs no shift.
                        setColorSilently(ColorPickerDialog.this, colorPicker.getColor() & 0xFFFFFF00 | newColor, true);
                    }
                }
            });
            if (alphaInput != null) {
                alphaInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int oldColor = Color.alpha(colorPicker.getColor());
                        int newColor = parseChannelOf(ColorPickerDialog.this, s);
                        if (oldColor != newColor) {
                            // Alpha occupies the top byte. Shifting by 24 sets the sign bit for
                            // values of 128 and above, which is still the right bit pattern for an
                            // ARGB int.
                            setColorSilently(ColorPickerDialog.this, colorPicker.getColor() & 0x00FFFFFF | (newColor << 24), true);
                        }
                    }
                });
            }

            // The initial color is set with the flag false, unlike field edits, so any change
            // callback it raises refreshes the channel fields.
            setColorSilently(this, newColor[0], false);
        }

        setView(rootView);
    }

    @Override
    public void onColorChanged(int color) {
        // The flag is true only while a field watcher pushes its own edit, so the fields refresh
        // only for changes from elsewhere. Each field is rewritten only when its parsed value
        // differs, so a refresh does not loop back through the watchers.
        if (!updatingFromPicker) {
            if (redInput != null) {
                int red = Color.red(color);
                if (red != parseChannel(redInput)) redInput.setText(Integer.toString(red));
            }
            if (greenInput != null) {
                int green = Color.green(color);
                if (green != parseChannel(greenInput)) greenInput.setText(Integer.toString(green));
            }
            if (blueInput != null) {
                int blue = Color.blue(color);
                if (blue != parseChannel(blueInput)) blueInput.setText(Integer.toString(blue));
            }
            if (alphaInput != null) {
                int alpha = Color.alpha(color);
                if (alpha != parseChannel(alphaInput)) alphaInput.setText(Integer.toString(alpha));
            }
        }
        // Every change reaches the callback, including ones typed into the fields, as {color, 0}
        // with index 0.
        if (callback != null) callback.onColorPicked(this, new int[]{ color, 0 }, 0);
    }

    public final int parseChannel(final TextView textView) {

        return parseChannelFrom(textView, null);
    }

    public static int parseChannelOf(final ColorPickerDialog colorPickerDialog, final Editable editable) {

        return colorPickerDialog.parseChannelFrom(null, editable);
    }

    /**
     * Reads the editable when one is given, else the view's text. Empty or non-numeric text reads
     * as 0, and anything above 255 is clamped to 255; for an editable the text itself is also
     * replaced with 255. For example, 300 typed into green yields 255.
     */
    public final int parseChannelFrom(final TextView textView, final Editable editable) {

        final CharSequence text = editable != null ? editable : textView.getText();

        if (text.length() == 0) return 0;

        int value;

        try {
            value = Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            return 0;
        }

        if (value > 255) {

            // Replacing the editable's text fires its watcher again, and that pass parses the
            // valid 255.
            if (editable != null) editable.replace(0, editable.length(), "255");

            return 255;
        }
        return value;
    }

    /**
     * Sets the picker color with the echo flag set as given, then always clears it, so the flag
     * covers only listener calls made during setColor.
     */
    public static void setColorSilently(final ColorPickerDialog colorPickerDialog, int newColor, boolean updated) {

        colorPickerDialog.updatingFromPicker = updated;
        colorPickerDialog.colorPicker.setColor(newColor);
        colorPickerDialog.updatingFromPicker = false;
    }

    /**
     * The callback interface used to handle color changing events.
     */
    public interface ColorCallback {

        /**
         * color is {color, secondColor}; index is the grid position, or 0 for picker changes.
         */
        void onColorPicked(ColorPickerDialog dialog, int[] color, int index);
    }

    /**
     * Sets the callback to be notified when a new color is picked.
     *
     * @param callback The callback to be notified.
     */
    public void setColorListener(final ColorPicker.OnColorChangedListener callback) {

        // Adapts a plain ColorPicker listener by passing on only the first slot of the array and
        // dropping the index.
        this.callback = new ColorCallback() {
            @Override
            public void onColorPicked(ColorPickerDialog dialog, int[] color, int newIndex) {
                callback.onColorChanged(color[0]);
            }
        };
    }

    /**
     * Gets the currently selected color. Its value makes sense only if the dialog is constructed
     * as a single color picker, or after the callback executed if the dialog is constructed as
     * a color collection.
     *
     * @return The currently selected color.
     */
    public int[] getSelectedColor() {
        // Picker mode builds a fresh array from the wheel. Collection mode returns the stored
        // entry array itself, so writing to it changes colorGroups.
        return colorPicker != null ? new int[]{ colorPicker.getColor(), 0 } : colorGroups[selectedIndex];
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int index) {
        return true;
    }

    @Override
    public int getCount() {
        // The adapter methods are used only in collection mode, the only mode where colorGroups is
        // set.
        return colorGroups.length;
    }

    @Override
    public Object getItem(int position) {
        return colorGroups[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and their existing SwatchDrawable is updated in place instead
        // of replaced.
        View v = convertView;
        if (v == null) {
            v = getLayoutInflater().inflate(ToolbarLayoutRes.color_collection_item, parent, false);
        }
        View c = v.findViewById(ViewIds.color_view);
        int[] color = colorGroups[position];
        if (c instanceof ImageView) {
            ImageView iv = (ImageView) c;
            Drawable drawable = iv.getDrawable();
            SwatchDrawable swatchDrawable = (drawable instanceof SwatchDrawable) ? (SwatchDrawable) drawable : new SwatchDrawable();
            if (color[1] != 0) {
                swatchDrawable.color = color[0];
                swatchDrawable.secondColor = color[1];
                swatchDrawable.invalidateSelf();
            } else {
                swatchDrawable.secondColor = swatchDrawable.color = color[0];
                swatchDrawable.invalidateSelf();
            }
            // Border settings are applied on every bind, which also covers a newly created
            // drawable.
            swatchDrawable.borderPaint.setStrokeWidth(borderWidth);
            swatchDrawable.borderColor = borderColor;
            swatchDrawable.invalidateSelf();
            iv.setImageDrawable(swatchDrawable);
        } else if (c instanceof TextView) {
            ((TextView) c).setTextColor(color[0]);
        }
        c = v.findViewById(ViewIds.new_title);
        // Only the newIndex row shows the new-title label; while newIndex is -1, no row does.
        c.setVisibility(position == newIndex ? View.VISIBLE : View.GONE);
        // The selected row gets a fixed highlight color. Other rows clear their background, which
        // a recycled view may still carry from a selected row.
        if (position == selectedIndex) {
            v.setBackgroundColor(0x6633b5e5);
        } else {
            v.setBackgroundDrawable(null);
        }
        return v;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is stored before dismissing, so getSelectedColor returns the tapped entry
        // afterwards.
        selectedIndex = position;
        if (callback != null) callback.onColorPicked(this, colorGroups[position], position);
        dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {

        // getButton works only once the dialog is shown, which is why the reset handler is
        // attached here rather than in initViews.
        Button neutralButton = getButton(BUTTON_NEUTRAL);

        if (neutralButton != null) {
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset puts the old center color back into the picker with the flag false, as
                    // for the initial color.
                    setColorSilently(ColorPickerDialog.this, colorPicker.getOldCenterColor(), false);
                }
            });
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // dataSetObservable is null in picker mode; only in collection mode is the grid given this
        // adapter, so only then are observers registered.
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
