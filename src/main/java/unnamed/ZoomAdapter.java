/*
 * Drives video zoom for a player view. A tap on the zoom button cycles through the modes, and a
 * long press opens a dialog listing the modes, the 50% scale steps that fit, and a custom entry.
 * Each change flows through setModeAndSize, which saves a changed mode to preferences and calls
 * applyZoom. applyZoom sends the size to the player with setRange and sets the button's drawable
 * level from levelForMode. The adapter also feeds the dialog's list, so showZoomDialog must fill
 * options, inflater and itemLayout before any row is drawn.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ZoomButton;

import java.util.ArrayList;
import java.util.Locale;

/*
 * Zoom modes: 0 = stretch, 1 = inside, 2 = 100% / custom size, 3 = crop.
 */
public final class ZoomAdapter extends BaseAdapter
        implements
        View.OnClickListener,
        View.OnLongClickListener,
        DialogInterface.OnClickListener {
    public final Context context;
    public final ActivityHost2 dialogHost;
    public final ZoomButton zoomButton;
    public final ViewHost player;
    /**
     * Built by showZoomDialog; getCount and getView read it, so they cannot run before the dialog
     * has been shown once.
     */
    public ArrayList<ZoomOption> options;
    public int itemLayout;
    public LayoutInflater inflater;
    /**
     * Changed through setModeAndSize, which saves the new value under video_zoom; onClick(View)
     * also writes a custom size without changing it.
     */
    public int zoomMode;
    public double maxWidth;
    public double maxHeight;
    /**
     * Lower bounds for the custom width and height in zoomTo, setWidth and setHeight.
     */
    public double minWidth;
    public double minHeight;
    /**
     * Size used by applyZoom for inside mode and for any unknown mode code.
     */
    public double fixedWidth;
    public double fixedHeight;
    /**
     * Custom display size in pixels; 0 means no custom size, and then the mode alone decides the
     * size.
     */
    public double zoomWidth;
    public double zoomHeight;
    public double scaleWidth;
    public double scaleHeight;

    public ZoomAdapter(ZoomButton zoomButton, ViewHost displayHost, int defaultMode) {
        this.zoomMode = defaultMode;
        this.zoomButton = zoomButton;
        this.player = displayHost;
        context = displayHost.getContext();
        dialogHost = displayHost.getSession();
        // The long press opens a dialog that needs a host to show it; without one, only taps are
        // handled.
        if (dialogHost != null) {
            zoomButton.setOnLongClickListener(this);
        }
        zoomButton.setOnClickListener(this);
    }

    /**
     * Maps a mode to the button's drawable level: stretch 3, inside 0, crop 2. For mode 2 or any
     * other code, it returns 2 only when the next 50% step would still fit inside the player's
     * getColor/getMode bounds, and 1 otherwise.
     */
    public final int levelForMode(int mode) {
        switch (mode) {
            case 0: {
                return 3;
            }
            case 1: {
                return 0;
            }
            case 3: {
                return 2;
            }
        }
        if (!AudioEffectSettings.skipCustomZoom) {
            MediaSource controller = player.getController();
            int limitedWidth = player.getColor();
            int limitedHeight = player.getMode();
            int sourceWidth = ((MediaSource) controller).width;
            int sourceHeight = ((MediaSource) controller).height;
            if (sourceWidth > 0) {
                // Example: a 640x360 source with zoomWidth 960 gives scale 2.0, so level 2 needs
                // 1280 and 720 to be below the bounds after the int cast.
                double scale = zoomWidth == 0 ? 1.5 : zoomWidth / sourceWidth + 0.5;
                if ((int) (sourceWidth * scale) < limitedWidth && (int) (sourceHeight * scale) < limitedHeight) {
                    return 2;
                }
            }
        }
        return 1;
    }

    public void refresh() {
        setModeAndSize(zoomMode, 0, 0);
    }

    /**
     * pixel is a fraction of the source width added to the current width, and the height follows
     * the current aspect ratio. Example: source 640 wide, current size 960x540, pixel 0.25 gives
     * 1120x630 and the title "175%".
     */
    public void zoomTo(double pixel) {
        int sourceWidth = ((MediaSource) player.getController()).width;
        double currentWidth = getZoomWidth();
        double currentHeight = getZoomHeight();
        // Without a current size and a source width, the ratio and percentage below would divide
        // by zero, so nothing changes.
        if (!(currentWidth > 0 && currentHeight > 0 && sourceWidth > 0)) {
            return;
        }
        double newWidth = currentWidth + sourceWidth * pixel;
        if (newWidth < minWidth) {
            newWidth = minWidth;
        }
        double newHeight = newWidth * currentHeight / currentWidth;
        // Skips the update and the title when clamping to minWidth leaves the size unchanged.
        if (newWidth == this.zoomWidth && newHeight == this.zoomHeight) {
            return;
        }
        setSize(newWidth, newHeight);
        String scaleString = Integer.toString((int) (this.zoomWidth * 100 / sourceWidth)) + "%";
        player.setTitle(scaleString);
        player.setVisibility(500);
    }

    /*
     * Sets the zoom size, keeping the current zoom mode.
     */
    public void setSize(double width, double height) {
        setModeAndSize(zoomMode, width, height);
    }

    /**
     * The preference is written only when the mode really changes, and this is checked before
     * zoomMode is overwritten. Passing width and height of 0 clears the custom size.
     */
    public final void setModeAndSize(int mode, double width, double height) {
        if (zoomMode != mode) {
            SharedPreferences.Editor editor = GlobalHolder.preferences.edit();
            editor.putInt("video_zoom", mode);
            editor.apply();
        }
        zoomWidth = width;
        zoomHeight = height;
        zoomMode = mode;
        applyZoom();
    }

    /**
     * A non-zero custom size wins unless the player reports its size as locked; otherwise the mode
     * chooses the size. Because of the early return, the button level is refreshed only when the
     * mode chooses the size.
     */
    public final void applyZoom() {
        if (!player.isSizeLocked()
                && zoomWidth != 0
                && zoomHeight != 0) {
            player.setRange((int) zoomWidth, (int) zoomHeight);
            return;
        } else {
            switch (zoomMode) {
                case 0: {
                    // Stretch fills the bounds reported by getColor and getMode.
                    player.setRange(player.getColor(), player.getMode());
                    break;
                }
                case 3: {
                    player.setRange((int) maxWidth, (int) maxHeight);
                    break;
                }
                case 2: {
                    MediaSource controller = player.getController();
                    // Shows the source at its own pixel size.
                    player.setRange(((MediaSource) controller).width, ((MediaSource) controller).height);
                    break;
                }
                default: {
                    // fit-in
                    player.setRange((int) fixedWidth, (int) fixedHeight);
                    break;
                }
            }
        }
        if (zoomButton != null) {
            zoomButton.getDrawable().setLevel(levelForMode(zoomMode));
        }
    }

    /**
     * Like zoomTo, but it changes only the width and keeps the current height, so the aspect ratio
     * changes. width is a fraction of the source width, and the result is clamped at minWidth.
     */
    public void setWidth(double width) {
        int sourceWidth = ((MediaSource) player.getController()).width;
        double currentWidth = getZoomWidth();
        double currentHeight = getZoomHeight();
        if (!(currentWidth > 0 && currentHeight > 0 && sourceWidth > 0)) {
            return;
        }
        double newWidth = currentWidth + sourceWidth * width;
        if (newWidth < minWidth) {
            newWidth = minWidth;
        }
        if (newWidth == this.zoomWidth) {
            return;
        }
        setSize(newWidth, currentHeight);
    }

    /*
     * Switches to the given mode and drops any custom size.
     */
    public void setMode(int mode) {
        setModeAndSize(mode, 0, 0);
    }

    /**
     * Uses the effective sizes, so with no custom size the ratio is player.getSize() over
     * player.getItemCount().
     */
    public double getAspectRatio() {
        return getZoomWidth() / getZoomHeight();
    }

    /**
     * Mirrors setWidth for the height: it adds a fraction of the source height, clamps at
     * minHeight and keeps the current width.
     */
    public void setHeight(double height) {
        int sourceHeight = ((MediaSource) player.getController()).height;
        double currentWidth = getZoomWidth();
        double currentHeight = getZoomHeight();
        if (!(currentWidth > 0 && currentHeight > 0 && sourceHeight > 0)) {
            return;
        }
        double newHeight = currentHeight + sourceHeight * height;
        if (newHeight < minHeight) {
            newHeight = minHeight;
        }
        if (newHeight == this.zoomHeight) {
            return;
        }
        setSize(currentWidth, newHeight);
    }

    public double getZoomHeight() {
        // Falls back to the player's getItemCount when no custom height is set; getZoomWidth falls
        // back to getSize in the same way.
        return zoomHeight != 0 ? zoomHeight : player.getItemCount();
    }

    public double getZoomWidth() {
        return zoomWidth != 0 ? zoomWidth : player.getSize();
    }

    /**
     * Returns false without showing anything when the source is not loaded or playable, the player
     * is finishing, or either source side is 8 px or less; it returns true once the dialog is
     * shown.
     */
    public boolean showZoomDialog() {
        if (dialogHost == null) {
            // The constructor registers the long click only when a host exists, so this is reached
            // only by a direct call.
            throw new IllegalStateException(player + " can't hold dialog.");
        }
        MediaSource source = (MediaSource) player.getController();
        if (!source.isLoaded() || !source.isPlayable() || player.isFinishing()) {
            return false;
        }
        int sourceWidth = source.width;
        int sourceHeight = source.height;
        if (sourceWidth <= 8 || sourceHeight <= 8) {
            return false;
        }
        // The order of the options fixes the list positions: inside 0, stretch 1, crop 2, 100% 3,
        // then the scales, then custom last. The checked mapping below depends on this order.
        options = new ArrayList<>();
        options.add(new ZoomOption(context.getString(StringResources.zoom_inside), 1));
        options.add(new ZoomOption(context.getString(StringResources.zoom_stretch), 0));
        options.add(new ZoomOption(context.getString(StringResources.zoom_crop), 3));
        options.add(new ZoomOption("100%", 2));
        int checked = -1;
        // A mode row is pre-checked only when no custom size is set; otherwise a matching scale
        // row is checked, or none (-1).
        if (zoomWidth == 0) {
            switch (zoomMode) {
                case 3: {
                    checked = 2;
                    break;
                }
                case 2: {
                    checked = 3;
                    break;
                }
                case 1: {
                    checked = 0;
                    break;
                }
                case 0: {
                    checked = 1;
                    break;
                }
            }
        }
        int limitedWidth = player.getColor();
        int limitedHeight = player.getMode();
        // Adds 150%, 200%, and so on while both scaled sides stay strictly under the bounds.
        // Example: a 640x360 source in 1920x1080 bounds adds 150%, 200% and 250%, and stops at
        // 300% because 1920 is not below 1920.
        for (double i = 1.5; sourceWidth * i < limitedWidth && sourceHeight * i < limitedHeight; i += 0.5) {
            // A scale row is checked only when the custom width equals that exact multiple of the
            // source width.
            if (checked == -1 && sourceWidth * i == zoomWidth) {
                checked = options.size();
            }
            options.add(new ZoomOption(Integer.toString((int) (i / 0.5) * 50) + "%", i));
        }
        // The one-argument constructor gives mode -1 and scale 0, which onClick treats as the
        // custom entry.
        options.add(new ZoomOption(context.getString(StringResources.custom)));
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(context);
        builder.setTitleRes(StringResources.zoom);
        // single-choice list backed by this adapter
        builder.setSingleChoiceItems(this, checked, this);
        Dialog dialog = builder.build();
        // The row layout comes from the theme's AlertDialog style, falling back to the platform
        // single-choice row. It and inflater are set before showDialog because getView needs both.
        TypedArray styledAttrs = context.obtainStyledAttributes(null,
                StyleableIds.AlertDialog,
                AttrIds.alertDialogStyle,
                0);
        int defaultLayout = android.R.layout.select_dialog_singlechoice;
        itemLayout = styledAttrs.getResourceId(StyleableIds.AlertDialog_singleChoiceItemLayout, defaultLayout);
        styledAttrs.recycle();
        inflater = dialog.getLayoutInflater();
        dialogHost.showDialog(dialog);
        return true;
    }

    /*
     * BaseAdapter start
     */

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed index, not the ZoomOption; rows are read from options by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; otherwise inflates the themed row layout
        // without attaching it.
        View itemView = convertView;
        if (itemView == null) {
            itemView = inflater.inflate(itemLayout, parent, false);
        }
        TextView textView = itemView.findViewById(android.R.id.text1);
        textView.setText(options.get(position).label);
        return textView;
    }

    /*
     * BaseAdapter end
     */

    /*
     * DialogInterface.OnClickListener start
     */

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even when the source is no longer playable.
        dialog.dismiss();
        MediaSource source = (MediaSource) player.getController();
        if (!source.isLoaded() || !source.isPlayable()) {
            return;
        }
        ZoomOption option = options.get(which);
        String scaleString;
        // A mode row switches mode and clears any custom size. A scale row sets the source size
        // times the scale, for example 1.5 on 640x360 gives 960x540 and "150%". The custom row
        // calls setTextRes with zoom_bar and returns without a title.
        if (option.mode >= 0) {
            switch (option.mode) {
                case 0: {
                    scaleString = context.getString(StringResources.zoom_stretch)
                            .toUpperCase(Locale.getDefault());
                    break;
                }
                case 3: {
                    scaleString = context.getString(StringResources.zoom_crop)
                            .toUpperCase(Locale.getDefault());
                    break;
                }
                case 1: {
                    scaleString = context.getString(StringResources.zoom_inside)
                            .toUpperCase(Locale.getDefault());
                    break;
                }
                default: {
                    // fixed scale
                    scaleString = "100%";
                    break;
                }
            }
            player.setPadding(0, 0);
            setMode(option.mode);
        } else if (option.scale > 0) {
            player.setPadding(0, 0);
            setSize(source.width * option.scale, source.height * option.scale);
            scaleString = Integer.toString((int) (option.scale * 100)) + "%";
        } else {
            player.setTextRes(ViewIds.zoom_bar);
            return;
        }
        player.setTitle(scaleString);
        player.setVisibility(500);
    }

    /*
     * OnClickListener start
     */

    @Override
    public void onClick(View v) {
        // Each tap cycles inside → stretch → crop → 100% → growing custom sizes, then back to
        // inside once the next step would not fit. The title names the mode being entered.
        MediaSource source = (MediaSource) player.getController();
        if (!source.isLoaded() || !source.isPlayable()) {
            return;
        }
        String scaleString;
        player.refreshState();
        player.setPadding(0, 0);
        switch (zoomMode) {
            case 1: {
                scaleString = context.getString(StringResources.zoom_stretch)
                        .toUpperCase(Locale.getDefault());
                setMode(0);
                break;
            }
            case 0: {
                scaleString = context.getString(StringResources.zoom_crop)
                        .toUpperCase(Locale.getDefault());
                setMode(3);
                break;
            }
            case 3: {
                scaleString = "100%";
                setMode(2);
                break;
            }
            default: {
                // 100% and custom sizes grow in 50% steps while the video fits
                if (AudioEffectSettings.skipCustomZoom) {
                    scaleString = context.getString(StringResources.zoom_inside)
                            .toUpperCase(Locale.getDefault());
                    setMode(1);
                    break;
                }
                MediaSource controller = player.getController();
                int limitedWidth = player.getColor();
                int limitedHeight = player.getMode();
                int sourceWidth = ((MediaSource) controller).width;
                int sourceHeight = ((MediaSource) controller).height;
                if (sourceWidth <= 0) {
                    scaleString = context.getString(StringResources.zoom_inside)
                            .toUpperCase(Locale.getDefault());
                    setMode(1);
                    break;
                }
                // Example: a 640x360 source with no custom size gets scale 1.5, so 960x540 and
                // "150%". The next tap, with zoomWidth 960, gets 2.0, so 1280x720 and "200%".
                double currentWidth = zoomWidth;
                double scaleWidth = currentWidth == 0 ? 1.5 : currentWidth / sourceWidth + 0.5;
                currentWidth = sourceWidth * scaleWidth;
                // The size is written directly rather than through setModeAndSize, so zoomMode
                // stays 2, no preference is saved, and setRange is called below instead of
                // applyZoom.
                zoomWidth = currentWidth;
                double currentHeight = sourceHeight * scaleWidth;
                zoomHeight = currentHeight;
                // When the new size does not fit, setMode(1) clears the size just written.
                if (!(currentWidth < limitedWidth && currentHeight < limitedHeight)) {
                    scaleString = context.getString(StringResources.zoom_inside)
                            .toUpperCase(Locale.getDefault());
                    setMode(1);
                } else {
                    player.setRange((int) currentWidth, (int) currentHeight);
                    scaleString = Integer.toString((int) (scaleWidth / 0.5) * 50) + "%";
                    player.setTitle(scaleString);
                    if (zoomButton != null) {
                        // levelForMode(2) works from the new zoomWidth, so it shows level 1 when
                        // the following step would no longer fit.
                        zoomButton.getDrawable().setLevel(levelForMode(2));
                    }
                    player.setVisibility(500);
                    return;
                }
                break;
            }
        }
        player.setTitle(scaleString);
        player.setVisibility(500);
    }

    /*
     * OnLongClickListener start
     */

    @Override
    public boolean onLongClick(View v) {
        return showZoomDialog();
    }

    /**
     * One dialog row. A mode of 0 or more picks a zoom mode; mode -1 with a scale above 0 is a
     * multiple of the source size; mode -1 with scale 0 is the custom entry.
     */
    public static class ZoomOption {
        public final CharSequence label;
        public final int mode;
        public final double scale;

        public ZoomOption(CharSequence label) {
            this.label = label;
            this.mode = -1;
            this.scale = 0;
        }

        /**
         * The overload is chosen by argument type: an int literal selects the mode constructor and
         * a double selects this one, so 2 and 2.0 build different rows.
         */
        public ZoomOption(CharSequence label, double scale) {
            this.label = label;
            this.mode = -1;
            this.scale = scale;
        }

        public ZoomOption(CharSequence label, int mode) {
            this.label = label;
            this.mode = mode;
            this.scale = 0;
        }
    }
}
