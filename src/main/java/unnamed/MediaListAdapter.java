/*
 * Binds media file items into recycled list or grid rows, with the layout chosen by the global
 * grid setting both when holders are created and while binding. For each item, bindViewHolder
 * picks a thumbnail or a type icon, derives status bits from watch, finish and file times that
 * colour the title and go to the click listener, then fills either the grid's duration and
 * subtitle badge or the list's tag chips and info line, building text in the shared builder L.sb.
 * MediaViewHolder caches the row's views and theme colours and keeps the row's selected look in
 * step with its checkable layout. Last, files not yet scanned or requested are sent to the
 * fragment's presenter for a scan.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvonex.media.FFPlayer;
import com.torvonex.media.MediaExtensions;
import com.torvonex.media.MediaScanner;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.list.MediaListItemLayout;
import com.torvonex.videoplayer.widget.CheckableConstraintLayout;
import com.torvonex.widget.CheckableRelativeLayout;

public class MediaListAdapter extends RecyclerItemAdapter {

    public Context context;
    public SelectionHost callback;
    public FragmentManager mFragmentManager;

    public MediaListAdapter(Context context, SelectionHost callback, FragmentManager fragmentManager) {
        this.context = context;
        this.callback = callback;
        this.mFragmentManager = fragmentManager;
    }

    /**
     * The returned value doubles as the layout to inflate: the grid layout when
     * AudioEffectSettings.gridLayout is set, the row layout otherwise.
     */
    @Override
    public int getItemViewType() {
        if (AudioEffectSettings.gridLayout) {
            return LayoutIds.list_grid_media;
        }
        return LayoutIds.list_row_media;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // view to its parent.
        return new MediaViewHolder(this.context, layoutInflater.inflate(getItemViewType(), viewGroup, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object obj) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        PrivateFileItem privateFileItem = (PrivateFileItem) obj;
        FragmentManager fragmentManager = this.mFragmentManager;
        SelectionHost mediaListCallback = this.callback;
        // The position is captured now and handed to the long-press listener below, so that
        // listener sees the position as it was at bind time.
        int position = mediaViewHolder.getAdapterPosition();
        MediaScanner.ScanResult scan = privateFileItem.scanResult;
        // This only hides the more button; nothing in this method makes it visible, so its shown
        // state comes from the inflated layout.
        if (AccountUtils.hideMore) {
            mediaViewHolder.moreButton.setVisibility(View.GONE);
        }
        int displayFlags = AudioEffectSettings.displayFlags;
        // Bit 1 of displayFlags selects thumbnails over type icons; i holds this bit only until
        // the grid branch reuses it.
        int i = displayFlags & 1;
        int fileStatus = 0;
        if (i != 0) {
            // Files whose extension type is 320 get the audio image options and all others the
            // video options; the file URI string is what the image loader loads.
            ImageLoader.getInstance().displayImage(Uri.fromFile(privateFileItem.file).toString(), mediaViewHolder.thumbView, MediaExtensions.instance().getType(privateFileItem.fileName) == 320 ? ImageOptions.getAudioOptions() : ImageOptions.getVideoOptions());
            mediaViewHolder.thumbView.setVisibility(View.VISIBLE);
            mediaViewHolder.cardView.setCardElevation(ResourceHolder.dpToPx(2.0f));
            mediaViewHolder.iconView.setVisibility(View.GONE);
        } else {
            mediaViewHolder.thumbView.setVisibility(View.GONE);
            mediaViewHolder.cardView.setCardElevation(0.0f);
            ImageView imageView = mediaViewHolder.iconView;
            // Icon by scan: no scan gives the generic icon, any video stream the movie icon,
            // otherwise any audio stream the audio icon, else the generic one; e.g. one video and
            // two audio streams give the movie icon.
            imageView.setImageResource(scan == null ? DrawableIds.ic_file_others : scan.videoStreams > 0 ? DrawableIds.ic_file_movie : scan.audioStreams > 0 ? DrawableIds.ic_file_audio : DrawableIds.ic_file_others);
            mediaViewHolder.iconView.setVisibility(View.VISIBLE);
        }
        // Must come after the icon and thumbnail visibility changes above, because applySelection
        // picks which view to tint by checking which of the two is visible.
        mediaViewHolder.bindItem(privateFileItem);
        long lastPlayed = privateFileItem.lastWatchTime;
        // Status bits: 1 when the last watch time is positive and equals watchTime, 4 when a
        // finish time is recorded, 2 for a file never watched and still inside the new-file
        // period; bit 2 is tested only when bit 4 is not set.
        if (lastPlayed > 0 && lastPlayed == privateFileItem.watchTime) {
            fileStatus = 1;
        }
        long resumeTime = privateFileItem.finishTime;
        if (resumeTime > 0) {
            fileStatus |= 4;
        } else {
            long savedTime = privateFileItem.fileTimeOverridden;
            // A zero override falls back to the file's modification time; e.g. a file modified at
            // 1,000,000 ms with newFilePeriod 86,400,000 counts as new until the clock passes
            // 87,400,000.
            if (savedTime == 0) {
                savedTime = privateFileItem.file.lastModified();
            }
            if (privateFileItem.lastWatchTime <= 0 && System.currentTimeMillis() < savedTime + AudioEffectSettings.newFilePeriod) {
                fileStatus |= 2;
            }
        }
        TextView textView = mediaViewHolder.titleView;
        // Colour precedence: bit 1 wins over bit 4, which wins over the normal colour; bit 2 does
        // not change the colour. The highlightStyle applies only with bit 1, and style 0 otherwise
        // clears a style left by the item bound to this row before.
        textView.setTextColor((fileStatus & 1) != 0 ? mediaViewHolder.lastTitleColor : (fileStatus & 4) != 0 ? mediaViewHolder.finishTitleColor : mediaViewHolder.normalTitleColor);
        textView.setTypeface(textView.getTypeface(), (fileStatus & 1) != 0 ? AudioEffectSettings.highlightStyle : 0);
        TextView titleView = mediaViewHolder.titleView;
        titleView.setText(AppUtils.getFileDisplayName(privateFileItem));
        // The new-title badge is hidden for every item, and no branch below shows it again.
        mediaViewHolder.newTitleView.setVisibility(View.GONE);
        if (AudioEffectSettings.gridLayout) {
            // A null scan formats a duration of 0; an empty result hides the duration view.
            String durationText = ResourceHolder.formatDuration(scan == null ? 0 : scan.durationMs);
            if (!TextUtils.isEmpty(durationText)) {
                mediaViewHolder.durationView.setText(durationText);
                mediaViewHolder.durationView.setVisibility(View.VISIBLE);
            } else {
                mediaViewHolder.durationView.setVisibility(View.GONE);
            }
            mediaViewHolder.subtitleView.setVisibility(View.GONE);
            // Scans the 24 low bits of subtitleMask from bit 0 and shows only the first set bit
            // whose format is non-null and whose tag is not negative; e.g. with mask 0b1010 and no
            // format for bit 1, bit 3's name is shown. From here i is the found flag, and "CAP" is
            // shown when bits are set but none qualifies.
            if (scan != null && scan.subtitleCount > 0) {
                int bit = 0;
                while (true) {
                    if (bit >= 24) {
                        i = 0;
                        break;
                    } else if ((scan.subtitleMask & (1 << bit)) != 0) {
                        String format = FFPlayer.SUBTITLE_FORMATS[bit];
                        int tag = FileEntry.inboundTags[bit];
                        String tagName = FileEntry.inboundTagNames[bit];
                        if (format != null && tag >= 0) {
                            mediaViewHolder.subtitleView.setVisibility(View.VISIBLE);
                            mediaViewHolder.subtitleView.setText(tagName);
                            mediaViewHolder.tintViewWithColor(mediaViewHolder.subtitleView, ColorResources.tag_green);
                            i = 1;
                            break;
                        }
                    }
                    bit++;
                }
                if (i == 0) {
                    mediaViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    mediaViewHolder.subtitleView.setText("CAP");
                    mediaViewHolder.tintViewWithColor(mediaViewHolder.subtitleView, ColorResources.tag_green);
                }
            }
        } else {
            FlexboxLayout flexboxLayout = mediaViewHolder.fileInfoLayout;
            if (flexboxLayout != null) {
                // A recycled row still holds the chips of the item bound before, so they are
                // removed before new ones are added; a layout without this view skips the step,
                // and addTag also ignores a null layout.
                flexboxLayout.removeAllViews();
            }
            if (scan != null && scan.subtitleCount > 0) {
                boolean found = false;
                // Unlike the grid, which shows one badge, the list adds a green chip for every
                // qualifying set bit.
                for (int bit = 0; bit < 24; bit++) {
                    if ((scan.subtitleMask & (1 << bit)) != 0) {
                        String format = FFPlayer.SUBTITLE_FORMATS[bit];
                        int tag = FileEntry.inboundTags[bit];
                        String tagName = FileEntry.inboundTagNames[bit];
                        if (format != null && tag >= 0) {
                            mediaViewHolder.addTag(mediaViewHolder.fileInfoLayout, tagName, 50);
                            found = true;
                        }
                    }
                }
                if (!found) {
                    mediaViewHolder.addTag(mediaViewHolder.fileInfoLayout, "CAP", 50);
                }
            }
            boolean showDate = (displayFlags & 4) != 0;
            boolean showSize = (displayFlags & 2) != 0;
            // Screens at least 500 dp wide get the fuller resolution and frame-rate wording.
            boolean wideScreen = AccountUtils.getScreenWidthDp(mediaViewHolder.context.getResources()) >= 500;
            boolean showResolution = (displayFlags & 64) != 0 && (scan != null && scan.width > 0 && scan.height > 0);
            // Resolution needs bit 64 and a positive width and height, frame rate needs bit 128
            // and a positive rate, and both need a scan.
            boolean showFps = (displayFlags & 128) != 0 && (scan != null && scan.frameRate > 0);
            // L.sb is shared and may still hold the previous row's text, so it is emptied before
            // this part appends to it.
            L.sb.setLength(0);
            // E.g. width 1920, height 1080 and interlaced false give "1920 x 1080p" on wide
            // screens and "1080p" on narrow ones; a null interlaced adds no suffix.
            if (showResolution) {
                if (wideScreen) {
                    L.sb.append(scan.width).append(" x ");
                }
                L.sb.append(scan.height);
                if (scan.interlaced != null) {
                    L.sb.append(scan.interlaced.booleanValue() ? 'i' : 'p');
                }
            }
            // The frame rate is formatted to one decimal; after a resolution it is joined as "
            // @<rate>fps" on wide screens or "@<rate>" on narrow ones, and on its own it reads
            // "<rate> fps".
            if (showFps) {
                String formatFps = MimeTypeUtils.formatDecimal(scan.frameRate, 1);
                if (showResolution) {
                    if (wideScreen) {
                        L.sb.append(" @").append(formatFps).append("fps");
                    } else {
                        L.sb.append('@').append(formatFps);
                    }
                } else {
                    L.sb.append(formatFps).append(" fps");
                }
            }
            if (showFps || showResolution) {
                // Resolution and frame rate share a single plain box chip.
                mediaViewHolder.addTag(mediaViewHolder.fileInfoLayout, L.sb.toString(), 52);
            }
            if (showSize) {
                // Each chip is built from an emptied L.sb, so the size and date chips never carry
                // text from the chip before them.
                if (L.sb.length() > 0) {
                    L.sb.setLength(0);
                }
                StringBuilder sb = L.sb;
                Context holderContext = mediaViewHolder.context;
                // The file's length in bytes is formatted in short form and uppercased.
                sb.append(Formatter.formatShortFileSize(holderContext, privateFileItem.file.length()).toUpperCase());
                mediaViewHolder.addTag(mediaViewHolder.fileInfoLayout, L.sb.toString(), 52);
            }
            if (showDate) {
                if (L.sb.length() > 0) {
                    L.sb.setLength(0);
                }
                L.sb.append(AccountUtils.formatRelativeTime(mediaViewHolder.context, privateFileItem.file.lastModified(), System.currentTimeMillis()));
                mediaViewHolder.addTag(mediaViewHolder.fileInfoLayout, L.sb.toString(), 52);
            }
            // L.sb is emptied once more because it now collects the info line below rather than
            // chip text.
            if (L.sb.length() > 0) {
                L.sb.setLength(0);
            }
            String durationText = ResourceHolder.formatDuration(scan == null ? 0 : scan.durationMs);
            if (!TextUtils.isEmpty(durationText)) {
                // Duration mode 1 hides the duration, mode 3 moves it into the info line, and any
                // other mode shows it in its own view.
                int durationMode = AudioEffectSettings.durationMode;
                if (durationMode == 1) {
                    mediaViewHolder.durationView.setVisibility(View.GONE);
                } else if (durationMode == 3) {
                    mediaViewHolder.durationView.setVisibility(View.GONE);
                    L.sb.append(durationText);
                } else {
                    mediaViewHolder.durationView.setText(durationText);
                    mediaViewHolder.durationView.setVisibility(View.VISIBLE);
                }
            } else {
                mediaViewHolder.durationView.setVisibility(View.GONE);
            }
            // Bit 32 adds the played time, only for files with a positive last watch time, and
            // joins it to a duration already in L.sb with " | ".
            if ((AudioEffectSettings.displayFlags & 32) != 0 && privateFileItem.lastWatchTime > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                if (L.sb.length() > 0) {
                    L.sb.append(" | ");
                }
                StringBuilder infoBuilder = L.sb;
                Context holderContext = mediaViewHolder.context;
                long playedTime = privateFileItem.lastWatchTime;
                long elapsed = currentTimeMillis - playedTime;
                String playedText;
                // Under a minute, including a negative gap when the last watch time is ahead of
                // the clock, reads as played now; under 2,592,000,000 ms (30 days) whole minutes,
                // hours or days are counted; anything older uses a relative date span.
                if (elapsed < 60000) {
                    playedText = holderContext.getResources().getString(StringResources.played_now);
                } else if (elapsed < 2592000000L) {
                    int count;
                    int pluralRes;
                    // Division truncates: 3,599,999 ms gives 59 minutes, 7,200,000 ms gives 2
                    // hours and 172,799,999 ms gives 1 day.
                    if (elapsed < 3600000) {
                        count = (int) (elapsed / 60000);
                        pluralRes = StringResIds.count_minutes;
                    } else if (elapsed < 86400000) {
                        count = (int) (elapsed / 3600000);
                        pluralRes = StringResIds.count_hours;
                    } else {
                        count = (int) (elapsed / 86400000);
                        pluralRes = StringResIds.count_days;
                    }
                    playedText = StringFormatter.format(StringResources.played_ago, StringFormatter.pluralize(pluralRes, count, count));
                } else {
                    playedText = StringFormatter.format(StringResources.played_at_no_preposition, DateUtils.getRelativeTimeSpanString(holderContext, playedTime, true));
                }
                infoBuilder.append(playedText);
            }
            if (L.sb.length() > 0) {
                // The info line is shown only when something was written to L.sb; otherwise it is
                // hidden, so a recycled row loses its earlier text.
                mediaViewHolder.infoView.setText(L.sb);
                mediaViewHolder.infoView.setVisibility(View.VISIBLE);
            } else {
                mediaViewHolder.infoView.setVisibility(View.GONE);
            }
        }
        // Listeners are recreated on every bind so each one captures this item, the callback, and
        // the status bits and position computed above.
        mediaViewHolder.moreButton.setOnClickListener(new ItemClickListener2(mediaViewHolder, privateFileItem, mediaListCallback, fragmentManager));
        mediaViewHolder.itemView.setOnClickListener(new ItemCheckListener(mediaViewHolder, mediaListCallback, privateFileItem, fileStatus));
        mediaViewHolder.itemView.setOnLongClickListener(new LongPressActionListener(mediaViewHolder, mediaListCallback, privateFileItem, position));
        if (this.callback != null) {
            // The callback is cast to PrivateFileListFragment, so any other SelectionHost fails
            // here with a ClassCastException; a null presenter ends the bind with the
            // NullPointerException from throw null.
            PrivateVideoPresenter privateVideoPresenter = ((PrivateFileListFragment)this.callback).presenter;
            if (privateVideoPresenter == null) {
                throw null;
            } else if (privateFileItem.scanResult == null && !privateVideoPresenter.knownPaths.contains(privateFileItem.getPath())) {
                MediaFile mediaFile = new MediaFile(privateFileItem.getPath(), 304);
                privateVideoPresenter.thumbnailLoader.retriever.requestThumbnail(5, mediaFile, null, new ThumbnailCallback2(privateVideoPresenter, privateFileItem), privateFileItem, 4);
                privateVideoPresenter.knownPaths.add(privateFileItem.getPath());
            }
        }
    }

    /**
     * Caches the row's views, where findViewById gives null for any the inflated layout lacks,
     * together with title colours and icon filters read once from the theme.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public final View moreButton;
        public final ImageView iconView;
        public final ImageView thumbView;
        public final TextView titleView;
        public final TextView infoView;
        public final TextView newTitleView;
        public final FlexboxLayout fileInfoLayout;
        public final ImageView selectedIconView;
        public final MediaListItemLayout listItemLayout;
        public final CheckableConstraintLayout checkableContainer;
        public final CardView cardView;
        public final View iconFrame;
        public final TextView durationView;
        public final TextView subtitleView;
        public final ColorStateList normalTitleColor;
        public final ColorStateList lastTitleColor;
        public final ColorStateList finishTitleColor;
        public final int gridBackgroundColor;
        public final int gridSelectedBackgroundColor;
        public ColorFilter iconColorFilter;
        public PorterDuffColorFilter selectedIconColorFilter;

        public MediaViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            this.moreButton = view.findViewById(ViewIds.more);
            this.iconView = (ImageView) view.findViewById(ViewIds.icon);
            this.thumbView = (ImageView) view.findViewById(ViewIds.thumb);
            this.titleView = (TextView) view.findViewById(ViewIds.title);
            this.infoView = (TextView) view.findViewById(ViewIds.info);
            this.newTitleView = (TextView) view.findViewById(ViewIds.new_title);
            this.fileInfoLayout = (FlexboxLayout) view.findViewById(ViewIds.file_info);
            this.selectedIconView = (ImageView) view.findViewById(ViewIds.selected);
            this.listItemLayout = (MediaListItemLayout) view.findViewById(ViewIds.list_item);
            this.checkableContainer = (CheckableConstraintLayout) view.findViewById(ViewIds.origin_ui_container);
            this.cardView = (CardView) view.findViewById(ViewIds.card);
            this.iconFrame = view.findViewById(ViewIds.icon_frame);
            this.durationView = (TextView) view.findViewById(ViewIds.duration);
            this.subtitleView = (TextView) view.findViewById(ViewIds.subtitle);
            // The attributes are read inside try so the TypedArray is recycled on the normal path,
            // and by the catch if reading fails before that point.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(StyleableIds.ListAppearance);
            try {
                ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(StyleableIds.ListAppearance_gridFileIconColor);
                this.gridBackgroundColor = obtainStyledAttributes.getColor(StyleableIds.ListAppearance_gridFileBackgroundColor, 0);
                this.gridSelectedBackgroundColor = obtainStyledAttributes.getColor(StyleableIds.ListAppearance_gridFileBackgroundSelectedColor, 0);
                this.normalTitleColor = obtainStyledAttributes.getColorStateList(StyleableIds.ListAppearance_listTitleNormalColor);
                this.lastTitleColor = obtainStyledAttributes.getColorStateList(StyleableIds.ListAppearance_listTitleLastColor);
                this.finishTitleColor = obtainStyledAttributes.getColorStateList(StyleableIds.ListAppearance_listTitleFinishColor);
                ColorStateList selectedColorStateList = obtainStyledAttributes.getColorStateList(StyleableIds.ListAppearance_gridFileIconSelectedColor);
                obtainStyledAttributes.recycle();
                if (colorStateList != null) {
                    // OR-ing with 0xFF000000 (-16777216) forces full opacity, e.g. 0x80336699
                    // becomes 0xFF336699; a missing colour list leaves the filter null.
                    this.iconColorFilter = new PorterDuffColorFilter(colorStateList.getDefaultColor() | -16777216, PorterDuff.Mode.SRC_IN);
                }
                if (selectedColorStateList != null) {
                    // Masking to the low 24 bits and then setting the alpha gives the same opaque
                    // colour, e.g. 0x80336699 becomes 0xFF336699.
                    this.selectedIconColorFilter = new PorterDuffColorFilter(-16777216 | (selectedColorStateList.getDefaultColor() & 16777215), PorterDuff.Mode.SRC_IN);
                }
            } catch (Throwable th) {
                obtainStyledAttributes.recycle();
                throw th;
            }
        }

        /**
         * Shows a selection change made by a tap or a long press on this row.
         */
        public void onSelected(Object item) {
            // Sets the state from the item's selected field rather than toggling, so repeated
            // calls stay in step with the item.
            this.listItemLayout.setChecked(((PrivateFileItem) item).selected);
        }

        public void tintViewWithColor(View view, int colorRes) {
            // Tints the view's background with one colour for every state, looked up from the
            // colour resource through the view's own context.
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(view.getContext().getResources().getColor(colorRes)));
        }

        // type 50: green tag, 51: blue tag, 52: plain box
        public void addTag(FlexboxLayout flexboxLayout, String str, int type) {
            // Does nothing for a missing layout, null or empty text, or a type other than 50, 51
            // or 52; types 50 and 51 share one layout and differ only in tint.
            if (flexboxLayout != null && str != null && !str.isEmpty()) {
                TextView textView = null;
                if (type == 50) {
                    TextView tagView = (TextView) ViewGroup.inflate(flexboxLayout.getContext(), LayoutIds.item_tag, null);
                    int colorRes = ColorResources.tag_green;
                    textView = tagView;
                    tintViewWithColor(tagView, colorRes);
                } else if (type == 51) {
                    TextView tagView = (TextView) ViewGroup.inflate(flexboxLayout.getContext(), LayoutIds.item_tag, null);
                    int colorRes = ColorResources.tag_blue;
                    textView = tagView;
                    tintViewWithColor(tagView, colorRes);
                } else if (type == 52) {
                    textView = (TextView) ViewGroup.inflate(flexboxLayout.getContext(), LayoutIds.item_box, null);
                }
                if (textView != null) {
                    textView.setText(str);
                    if (flexboxLayout.getVisibility() != View.VISIBLE) {
                        flexboxLayout.setVisibility(View.VISIBLE);
                    }
                    flexboxLayout.addView(textView);
                    // Wrap-content size (-2) with margins of 2 dp in pixels: at density 3.0 the
                    // margin is 6, giving top 6, right 12, bottom 6 and left 0; the cast
                    // truncates, so density 1.75 gives 3.
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(-2, -2);
                    int margin = (int) (flexboxLayout.getContext().getResources().getDisplayMetrics().density * 2.0f);
                    layoutParams.setMargins(0, margin, margin * 2, margin);
                    textView.setLayoutParams(layoutParams);
                }
            }
        }

        public void bindItem(PrivateFileItem privateFileItem) {
            // Detaching the listener first keeps setChecked from reaching a listener installed for
            // the item this recycled row showed before; the look is then applied directly, and the
            // new listener handles later changes.
            this.listItemLayout.setOnViewCheckedListener(null);
            this.listItemLayout.setChecked(privateFileItem.selected);
            applySelection(privateFileItem.selected);
            this.listItemLayout.setOnViewCheckedListener(new CheckableRelativeLayout.OnViewCheckedListener() {
                @Override
                public void onViewChecked(boolean checked) {
                    MediaViewHolder.this.applySelection(checked);
                }
            });
        }

        /**
         * Checked shows the selected mark, gives a visible icon the selected frame colour, a
         * transparent background and the selected filter, and puts a fixed filter over a visible
         * thumbnail; unchecked undoes each of these with the grid background, the normal icon
         * filter and no thumbnail filter.
         */
        public void applySelection(boolean checked) {
            this.checkableContainer.setChecked(checked);
            ImageView imageView = null;
            if (checked) {
                this.selectedIconView.setVisibility(View.VISIBLE);
                ImageView icon = this.iconView;
                if (icon.getVisibility() == View.VISIBLE) {
                    imageView = icon;
                    this.iconFrame.setBackgroundColor(this.gridSelectedBackgroundColor);
                    imageView.setBackgroundColor(0);
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        // mutate() gives this view its own drawable state, so the filter does not
                        // spread to other users of the same drawable; a null filter, left when the
                        // theme lacks the colour, clears any filter.
                        drawable.mutate().setColorFilter(this.selectedIconColorFilter);
                    }
                }
                if (this.thumbView.getVisibility() == View.VISIBLE) {
                    imageView = this.thumbView;
                    imageView.setColorFilter(-1724085008);
                    return;
                }
                return;
            }
            this.selectedIconView.setVisibility(View.INVISIBLE);
            ImageView icon = this.iconView;
            if (icon.getVisibility() == View.VISIBLE) {
                imageView = icon;
                this.iconFrame.setBackgroundColor(this.gridBackgroundColor);
                imageView.setBackgroundColor(this.gridBackgroundColor);
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    drawable.mutate().setColorFilter(this.iconColorFilter);
                }
            }
            if (this.thumbView.getVisibility() == View.VISIBLE) {
                imageView = this.thumbView;
                imageView.setColorFilter(0);
            }
        }
    }
}
