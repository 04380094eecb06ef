/*
 * Represents one media file as an entry in a media list, binding it to a list row or a card and
 * driving the background work that fills it in. bindView shows the cached thumbnail or a type
 * icon, tags for embedded and companion subtitles, resolution, frame rate, size, date, duration
 * and last-played text. It then queues scan and thumbnail requests through queueThumbnail.
 * Outstanding request bits are tracked in pendingFlags and loadCount, and applyInfo clears them
 * when a ScanResult arrives, stores the stream data and asks the adapter to redraw the row. The
 * entry also renames itself together with its companion files, and startScan runs a
 * MediaDurationLoader whose outcome is shown in an ErrorDialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.torvonex.io.Files;
import com.torvonex.media.FFPlayer;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.list.MediaListFragment;
import com.torvonex.videoplayer.list.MediaListItemLayout;
import com.torvonex.videoplayer.widget.CheckableConstraintLayout;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class FileEntry extends ListItemBase implements
        ThumbShaper.ThumbShapeListener,
        ListenerContract.ScanListener,
        UriProvider {
    private static final String TAG = "FileEntry";

    /**
     * Indexed by the value SubtitleFactory.getExtensionIndex returns for a companion file's path;
     * the string at that index becomes the tag text in list mode or the subtitle label in card
     * mode.
     */
    public static final String[] subtitleExtensions = {
            "SRT", "SSA", "SUB", "SMI", "TXT", "SUB", "MPL", "VTT", "PSB", "PJS", "PGS",
    };

    // Tag resource per inbound subtitle stream type; -1 means the type is not shown.
    public static final int[] inboundTags = {
            AttrIds.tagInboundDvd, AttrIds.tagInboundDvb, AttrIds.tagInboundTxt, AttrIds.tagInboundXsub,
            AttrIds.tagInboundSsa, AttrIds.tagInboundTxt, AttrIds.tagInboundPgs, AttrIds.tagInboundTel,
            AttrIds.tagInboundSrt, -1, -1, -1, -1, -1, -1, -1,
            AttrIds.tagInboundSrt, AttrIds.tagInboundVtt, -1, -1, -1, AttrIds.tagInboundSsa, -1, -1,
    };

    /**
     * Parallel to inboundTags: 24 entries whose index matches a bit of inboundMask and an entry of
     * FFPlayer.subtitleCodecNames. A name is null exactly where inboundTags holds -1, so the tag
     * >= 0 check in bindView never lets a null name reach addTag or setText.
     */
    public static final String[] inboundTagNames = {
            "DVD", "DVB", "TXT", "XSUB", "SSA", "TXT", "PGS", "TEL", "SRT", null, null, null, null, null,
            null, null, "SRT", "VTT", null, null, null, "SSA", null, null,
    };

    /**
     * Checks run in priority order, so a state with both bit 1 and bit 4 set (value 5) yields
     * "last_played", and anything ResourceHolder.isNew accepts yields "new" before either bit is
     * looked at.
     */
    public static String stateLabel(int flags) {
        if (ResourceHolder.isNew(flags)) return "new";
        if ((flags & 1) != 0) return "last_played";
        if ((flags & 4) != 0) return "finished";
        return "none";
    }

    /**
     * The file this entry stands for; its uri is handed to the base class in the constructor and
     * it is the primary key for scans, thumbnails and renames.
     */
    public final MediaFile mediaFile;
    /**
     * Second file passed beside mediaFile to every thumbnail request and to the thumbnail cache
     * lookup. When it is non-null, request bit 8 is added, rename hands its File along, and getUri
     * returns its uri.
     */
    public MediaFile subtitleFile;
    /**
     * Each file is run through SubtitleFactory.getExtensionIndex for tags. selectFiles and rename
     * also use the array, and every use checks for null first.
     */
    public MediaFile[] companionFiles;
    /**
     * Stream counts copied from a scan result. A positive video count picks the movie icon and
     * makes collectUris return 2; before any scan both are 0.
     */
    public byte videoStreams;
    public byte audioStreams;
    /**
     * Non-zero inboundCount turns on the subtitle tags; inboundMask bit i, for i from 0 to 23,
     * selects row i of inboundTags and inboundTagNames.
     */
    public byte inboundCount;
    public int inboundMask;
    /**
     * Set once a scan result carries resultFlags bit 1. Until then bindView keeps asking for bit
     * 1, and requestThumbnails refuses to run afterwards.
     */
    public boolean loaded;
    /**
     * Set when a result reports thumbDone. While it is set, bindView and requestThumbnails leave
     * out bit 4; refresh clears it and asks again.
     */
    public boolean needsRefresh;
    /**
     * OR of the request bits sent or parked but not yet answered. applyInfo removes the bits a
     * result answers, and bindView masks them out so the same work is not queued twice.
     */
    public int pendingFlags;
    /**
     * Counts queued requests and shape tasks. applyInfo decrements it but never below 0,
     * requestThumbnails refuses while it is non-zero, and reset zeroes it.
     */
    public int loadCount;
    /**
     * Loader started by the latest startScan call. A replaced loader is marked timed out and its
     * handler is emptied before the new one starts.
     */
    public MediaDurationLoader scanTask;

    /**
     * Returns quietly when the activity is no longer alive. Otherwise any exception while building
     * or showing the dialog is swallowed, the database instance is always released, and
     * illegalState2 is closed once the outer try is entered, so it must be non-null.
     */
    public static void showDialog(
            final FileEntry entry,
            final Activity activity,
            final Uri uri,
            MediaStreamInfo illegalState2,
            LoaderState illegalUnlock2) {
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        try {
            VideoDatabase db = VideoDatabase.getInstance();
            try {
                ErrorDialog dialog = new ErrorDialog(activity, uri, illegalState2, illegalUnlock2, entry, db, 7, -1);
                dialog.setCanceledOnTouchOutside(true);
                // Registration is optional: without a DialogManager2 for the activity, the dialog
                // still shows but is neither added to a manager's list nor given a dismiss
                // listener.
                DialogManager2 manager = DialogManager2.from(activity);
                if (manager != null) {
                    dialog.setOnDismissListener(manager);
                    manager.dialogs.add(dialog);
                    manager.onDialogAdded(dialog);
                }
                // The positive button is labelled with the platform OK string and has no click
                // listener of its own.
                dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        entry.fragment.resourceHolder.resources.getString(android.R.string.ok),
                        (DialogInterface.OnClickListener) null);
                dialog.show();
            } finally {
                db.release();
            }
        } catch (Exception e) {
        } finally {
            illegalState2.close();
        }
    }

    /**
     * Builds the state bits that bindView and stateLabel read. Bit 1 is set when lastPlayedTime
     * equals a. Bit 4 is set when finishedTime is not negative. Bit 2 is set only when the entry
     * is not finished, was never played, and b falls within newPeriod of the creation time, or of
     * the display date when createdTime is 0. Example: createdTime 1000, newPeriod 500,
     * lastPlayedTime -1, finishedTime -1 gives 2 for b = 1400 and 0 for b = 1500.
     */
    @Override
    public int computeFlags(long a, long b) {
        int flags = lastPlayedTime == a ? 1 : 0;
        if (finishedTime < 0) {
            final long refTime = createdTime != 0 ? createdTime : getDisplayDate();
            if (lastPlayedTime < 0 && b < refTime + AudioEffectSettings.newPeriod) {
                flags |= 2;
            }
        } else {
            flags |= 4;
        }
        return flags;
    }

    /**
     * The own uri is always added. The return value then grades the entry: 2 with any video
     * stream, 1 with audio only. Otherwise the base class decides, given no list, so it cannot add
     * more.
     */
    @Override
    public int collectUris(List<Uri> uris) {
        uris.add(uri);
        if (videoStreams > 0) return 2;
        if (audioStreams > 0) return 1;
        return super.collectUris((List<Uri>) null);
    }

    /**
     * Bit 2 of i selects subtitleFile and bit 1 selects companion files; the subtitle file, if
     * any, comes first. Without includeAll, a companion is kept only when Files.isDirectChildOf
     * accepts its path against the media file's name without extension. If neither source applies,
     * the list is empty.
     */
    @Override
    public Collection<MediaFile> selectFiles(int i, boolean includeAll) {
        LinkedList<MediaFile> selected = new LinkedList<MediaFile>();
        if ((i & 2) != 0 && subtitleFile != null) {
            selected.add(subtitleFile);
        }
        if ((i & 1) != 0 && companionFiles != null) {
            if (includeAll) {
                selected.addAll(Arrays.asList(companionFiles));
            }
            else {
                String s = mediaFile.nameWithoutExtension();
                MediaFile files[] = companionFiles;
                int j = files.length;
                for (int k = 0; k < j; k++) {
                    MediaFile file = files[k];
                    if (Files.isDirectChildOf(file.path, s)) {
                        selected.add(file);
                    }
                }

            }
        }
        return selected;
    }

    public FileEntry(MediaFile file, MediaListFragment fragment) {
        super(file.uri(), fragment, 0xff000c);
        mediaFile = file;
    }


    /**
     * Sends a scan or thumbnail request for the given bits. With list thumbnails on (listFields
     * bit 1) and flag false, the request is "shaped" and carries the duration text when
     * durationMode is 2. Otherwise it is a plain request, which requestThumbnails always gets. A
     * request that includes bit 1 is parked in pendingThumbs, keyed by this entry, once two or
     * more entries are already loading. Example: flags 5 with two entries loading is parked, but
     * flags 4 is sent at once. Either way the bits join pendingFlags and loadCount rises by one.
     */
    public final void queueThumbnail(int flags, Bitmap bitmap, boolean flag) {
        if ((AudioEffectSettings.listFields & 1) != 0 && !flag) {
            MediaListFragment mediaListFragment = fragment;
            MediaFile mediaFile1 = subtitleFile;
            String str = null;
            if (AudioEffectSettings.durationMode == 2) {
                str = ResourceHolder.formatDuration(duration);
            }
            mediaListFragment.beginThumbLoad();
            // Only scans (bit 1) are held back here. Pure thumbnail bits go straight to the
            // loader, so at most two scans run through loadingEntries at once.
            if ((flags & 1) != 0 && mediaListFragment.loadingEntries.size() >= 2) {
                MediaListFragment.ShapedThumbRequest request = new MediaListFragment.ShapedThumbRequest(flags, mediaFile, mediaFile1, str, bitmap);
                mediaListFragment.pendingThumbs.put(this, request);
            } else {
                boolean shape = false;
                if (AudioEffectSettings.durationMode == 2) {
                    shape = true;
                }
                mediaListFragment.resourceHolder.thumbLoader.requestShaped(flags, mediaFile, mediaFile1, str, bitmap, mediaListFragment, this, shape);
                mediaListFragment.loadingEntries.add(this);
            }
        } else {
            MediaListFragment mediaListFragment1 = fragment;
            MediaFile mediaFile2 = subtitleFile;
            // When flag is true, as from requestThumbnails, beginThumbLoad is skipped, and the
            // same applies in the shaped branch above.
            if (!flag) {
                mediaListFragment1.beginThumbLoad();
            }
            if ((flags & 1) != 0 && mediaListFragment1.loadingEntries.size() >= 2) {
                MediaListFragment.ThumbRequest request = new MediaListFragment.ThumbRequest(flags, mediaFile, mediaFile2);
                mediaListFragment1.pendingThumbs.put(this, request);
            } else {
                mediaListFragment1.resourceHolder.thumbLoader.request(flags, mediaFile, mediaFile2, mediaListFragment1, this, 0);
                mediaListFragment1.loadingEntries.add(this);
            }
        }
        pendingFlags = pendingFlags | flags;
        loadCount++;
    }

    @Override
    public void bindView(View view) {
        Log.d(TAG, "============");
        boolean thumbRequired = false;
        ThumbDrawable thumbdrawable = null;
        // The cache is keyed by the entry's uri together with subtitleFile. A missing drawable, or
        // one not yet complete, means a thumbnail must be asked for at the end of binding.
        if ((AudioEffectSettings.listFields & 1) != 0) {
            thumbdrawable = L.thumbCache.get(uri, subtitleFile);
            thumbRequired = thumbdrawable == null || !thumbdrawable.complete;
        }
        ResourceHolder.checkState(state);
        String name = getTitle();
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        StringBuilder builder1 = new StringBuilder();
        ImageView icon = (ImageView) view.findViewById(ViewIds.icon);
        ImageView thumb = (ImageView) view.findViewById(ViewIds.thumb);
        TextView title = (TextView) view.findViewById(ViewIds.title);
        TextView fileInfo = (TextView) view.findViewById(ViewIds.info);
        TextView fileInfoNew = (TextView) view.findViewById(ViewIds.new_title);
        FlexboxLayout fileInfoView = (FlexboxLayout) view.findViewById(ViewIds.file_info);
        ImageView selectedView = (ImageView) view.findViewById(ViewIds.selected);
        MediaListItemLayout itemLayout = (MediaListItemLayout) view.findViewById(ViewIds.list_item);
        CheckableConstraintLayout uiContainer = (CheckableConstraintLayout) view.findViewById(ViewIds.origin_ui_container);
        CardView cardView = (CardView) view.findViewById(ViewIds.card);
        View iconFrame = view.findViewById(ViewIds.icon_frame);
        TextView durationView = view.findViewById(ViewIds.duration);
        TextView subtitleView = view.findViewById(ViewIds.subtitle);

        if (AccountUtils.hideMoreButton) {
            View moreIcon = view.findViewById(ViewIds.more);
            moreIcon.setVisibility(View.GONE);
        }
        itemLayout.setOnViewCheckedListener(new CheckableItemHolder(this, uiContainer, selectedView, icon, iconFrame, thumb));
        // The "new" label follows bit 2 of state, the same bit computeFlags sets for recent,
        // unplayed files.
        fileInfoNew.setVisibility((state & 2) != 0 ? View.VISIBLE : View.GONE);
        int iconVisibility;
        if ((AudioEffectSettings.listFields & 1) != 0) {
            Drawable drawable;
            // With no cached thumbnail, the placeholder kept in the view's tag is reused. Only
            // placeholders are stored in that tag here, and the shared default bitmap is created
            // once per ResourceHolder.
            if (thumbdrawable == null) {
                drawable = (Drawable) thumb.getTag();
                if (drawable == null) {
                    ResourceHolder holder = fragment.resourceHolder;
                    Resources resources = holder.resources;
                    if (holder.defaultThumb == null) {
                        holder.defaultThumb = holder.thumbShaper.createDefaultThumb(null, null);
                    }
                    drawable = new ThumbDrawable(resources, holder.defaultThumb, null, false, false);
                    thumb.setTag(drawable);
                }
            } else {
                drawable = thumbdrawable;
            }
            thumb.setImageDrawable(drawable);
            thumb.setVisibility(View.VISIBLE);
            // Cards get a 2dp elevation only while thumbnails are shown; icon mode sets it back to
            // 0, since recycled views keep the old value otherwise.
            cardView.setCardElevation(ResourceHolder.dpToPx(2f));
            iconVisibility = View.GONE;
        } else {
            thumb.setVisibility(View.GONE);
            cardView.setCardElevation(0f);
            ResourceHolder holder = fragment.resourceHolder;
            Bitmap bitmap_01 = null;
            // The icon follows the stream counts, so an entry not yet scanned shows the generic
            // icon. Each bitmap is decoded once and cached on the holder for every entry.
            if (videoStreams > 0) {
                if (holder.movieIcon == null)
                    holder.movieIcon = BitmapFactory.decodeResource(holder.resources, DrawableIds.ic_file_movie);
                bitmap_01 = holder.movieIcon;
            } else if (audioStreams > 0) {
                if (holder.audioIcon == null)
                    holder.audioIcon = BitmapFactory.decodeResource(holder.resources, DrawableIds.ic_file_audio);
                bitmap_01 = holder.audioIcon;
            } else {
                if (holder.otherIcon == null)
                    holder.otherIcon = BitmapFactory.decodeResource(holder.resources, DrawableIds.ic_file_others);
                bitmap_01 = holder.otherIcon;
            }
            icon.setImageBitmap(bitmap_01);
            iconVisibility = View.VISIBLE;
        }
        icon.setVisibility(iconVisibility);

        ColorStateList colorstatelist = null;
        int typefaceStyle = 0;
        // Last-played wins over finished when both bits are set. Only last-played gets a special
        // typeface style; the other cases pass style 0.
        if ((state & 1) != 0) {
            colorstatelist = fragment.resourceHolder.lastPlayedTextColor;
            typefaceStyle = AudioEffectSettings.lastPlayedTypeface;
        } else if ((state & 4) != 0) {
            colorstatelist = fragment.resourceHolder.finishedTextColor;
        } else {
            colorstatelist = fragment.resourceHolder.normalTextColor;
        }
        title.setTextColor(colorstatelist);
        title.setTypeface(title.getTypeface(), typefaceStyle);
        title.setText(builder);

        // List mode rebuilds every tag on each bind, so removeAllViews must run first or tags from
        // an earlier bind of a recycled view would pile up.
        if (!fragment.adapter.cardMode) {
            if (fileInfoView != null) {
                fileInfoView.removeAllViews();
            } else {
                new IllegalStateException("view shouldn't be null file.");
            }

            // One tag per set mask bit that has both a codec name and a tag resource. If streams
            // were counted but none mapped, a generic CAP tag is shown instead. Example: mask
            // 0x100 (bit 8) gives SRT, while mask 0x200 (bit 9, tag -1) gives CAP.
            if (inboundCount > 0) {
                boolean show = false;
                for (int index = 0; index < 24; index++) {
                    if ((inboundMask & (1 << index)) != 0) {
                        String codecName = FFPlayer.subtitleCodecNames[index];
                        int tag = inboundTags[index];
                        String tagName = inboundTagNames[index];
                        if (codecName != null && tag >= 0) {
                            fragment.resourceHolder.addTag(fileInfoView, tagName, 50);
                            show = true;
                        }
                    }
                }

                if (!show) {
                    fragment.resourceHolder.addTag(fileInfoView, "CAP", 50);
                }
            }

            // Companion subtitles use style code 51, embedded ones 50 and the info tags below 52.
            if (companionFiles != null) {
                MediaFile files[] = companionFiles;
                int count = files.length;
                for (int index = 0; index < count; index++) {
                    MediaFile file = files[index];
                    int type = SubtitleFactory.getExtensionIndex(file.path);
                    if (type >= 0) {
                        fragment.resourceHolder.addTag(fileInfoView, subtitleExtensions[type], 51);
                    }
                }
            }

            // The width part of the resolution is shown only when the smallest screen width is at
            // least 500dp.
            boolean wideScreen = AccountUtils.smallestWidthDp(fragment.resourceHolder.resources) >= 500;
            boolean showResolution = (AudioEffectSettings.listFields & 0x40) != 0 && hasResolution();
            boolean showFPS = (AudioEffectSettings.listFields & 128) != 0 && frameRate > 0;
            boolean showFileDate = (AudioEffectSettings.listFields & 4) != 0;
            boolean showFileSize = (AudioEffectSettings.listFields & 2) != 0;

            // Builds one combined tag. With fps text "25": a wide screen gives "1920 x 1080p
            // @25fps", a narrow one "1080p@25", and frame rate alone gives "25 fps". The i/p
            // suffix is left out when interlaced is unknown (null).
            if (showResolution) {
                if (wideScreen) {
                    builder1.append(width);
                    builder1.append(" x ");
                }
                builder1.append(height);
                Boolean interlacedValue = interlaced;
                if (interlacedValue != null) {
                    builder1.append(interlacedValue.booleanValue() ? 'i' : 'p');
                }
            }

            if (showFPS) {
                String fps = MimeTypeUtils.formatDecimal(frameRate, 1);
                if (showResolution) {
                    if (!wideScreen) {
                        builder1.append('@');
                        builder1.append(fps);
                    } else {
                        builder1.append(" @");
                        builder1.append(fps);
                        builder1.append("fps");
                    }
                } else {
                    builder1.append(fps);
                    builder1.append(" fps");
                }
            }

            if (showFPS || showResolution) {
                fragment.resourceHolder.addTag(fileInfoView, builder1.toString(), 52);
            }

            // builder1 is reused for every tag, so it is emptied before the size and date are
            // written. The size text is upper-cased.
            if (showFileSize) {
                if (builder1.length() > 0) {
                    builder1.setLength(0);
                }
                builder1.append(Formatter.formatShortFileSize(fragment.resourceHolder.activity, getDisplaySize()).toUpperCase());
                fragment.resourceHolder.addTag(fileInfoView, builder1.toString(), 52);
            }

            if (showFileDate) {
                if (builder1.length() > 0) {
                    builder1.setLength(0);
                }
                ResourceHolder holder = fragment.resourceHolder;
                long time = getDisplayDate();
                long now = System.currentTimeMillis();
                builder1.append(AccountUtils.formatDate(holder.activity, time, now));
                fragment.resourceHolder.addTag(fileInfoView, builder1.toString(), 52);
            }

            // Emptied once more so the duration, last-played and location text that follows starts
            // fresh and lands in fileInfo rather than in a tag.
            if (builder1.length() > 0) {
                builder1.setLength(0);
            }

            // durationMode 1 hides the duration, mode 3 moves it into the info line, and any other
            // mode, including 2 where it is also drawn onto the thumbnail, shows it in
            // durationView.
            String durationText = ResourceHolder.formatDuration(duration);
            if (durationText != null) {
                int mode = AudioEffectSettings.durationMode;
                if (mode == 1) {
                    durationView.setVisibility(View.GONE);
                } else if (mode == 3) {
                    durationView.setVisibility(View.GONE);
                    builder1.append(durationText);
                } else {
                    durationView.setText(durationText);
                    durationView.setVisibility(View.VISIBLE);
                }
            } else {
                durationView.setVisibility(View.GONE);
            }

            // Relative played time also computes when the text would next change. Example: 90
            // minutes (5,400,000 ms) gives count 1 in hours and a next change at played +
            // 7,200,000. Under one minute gives "now" and a refresh at played + 60,000. From 30
            // days (2,592,000,000 ms) on, an absolute time is shown and no refresh is needed.
            if ((AudioEffectSettings.listFields & 32) != 0 && lastPlayedTime > 0L) {
                long now = System.currentTimeMillis();
                if (builder1.length() > 0) {
                    builder1.append(" | ");
                }
                ResourceHolder holder = fragment.resourceHolder;
                long played = lastPlayedTime;
                long elapsed = now - played;
                String playedText;
                if (elapsed < 60000L) {
                    holder.nextRefreshTime = played + 60000L;
                    playedText = holder.resources.getString(StringResources.played_now);
                } else if (elapsed < 2592000000L) {
                    int count;
                    int pluralId;
                    long next;
                    if (elapsed < 3600000L) {
                        count = (int) (elapsed / 60000L);
                        pluralId = StringResIds.count_minutes;
                        next = 60000L * (count + 1);
                    } else if (elapsed < 86400000L) {
                        count = (int) (elapsed / 3600000L);
                        pluralId = StringResIds.count_hours;
                        next = (count + 1) * 3600000L;
                    } else {
                        count = (int) (elapsed / 86400000L);
                        pluralId = StringResIds.count_days;
                        next = 86400000L * (count + 1);
                    }
                    holder.nextRefreshTime = next + played;
                    playedText = StringFormatter.getString(StringResources.played_ago,
                            new Object[]{StringFormatter.getQuantityString(pluralId, count, new Object[]{Integer.valueOf(count)})});
                } else {
                    holder.nextRefreshTime = Long.MAX_VALUE;
                    playedText = StringFormatter.getString(StringResources.played_at_no_preposition,
                            DateUtils.getRelativeTimeSpanString(holder.activity, played, true));
                }
                builder1.append(playedText);
                MediaListFragment mediafragment1 = fragment;
                // The wall-clock target is turned into the uptime base that postAtTime expects by
                // subtracting now and adding uptimeMillis. The fragment is re-posted only when
                // this target is earlier than its current one, so it keeps a single earliest
                // pending refresh. The earlier callback is removed unless none was set
                // (Long.MAX_VALUE).
                if (mediafragment1.resourceHolder.nextRefreshTime != Long.MAX_VALUE) {
                    long uptime = SystemClock.uptimeMillis();
                    long refreshAt = fragment.resourceHolder.nextRefreshTime - now + uptime;
                    long scheduled = mediafragment1.scheduledRefreshTime;
                    if (refreshAt < scheduled) {
                        if (scheduled != Long.MAX_VALUE) {
                            mediafragment1.resourceHolder.handler.removeCallbacks(mediafragment1);
                        }
                        mediafragment1.scheduledRefreshTime = refreshAt;
                        mediafragment1.resourceHolder.handler.postAtTime(mediafragment1, refreshAt);
                    }
                }
            }
            // The location goes on a line of its own, and is left out whenever the fragment's
            // options carry flag 0x100.
            boolean showLocation = (AudioEffectSettings.listFields & 8) != 0 && (fragment.options.flags & 0x100) == 0;
            if (showLocation) {
                if (builder1.length() > 0) {
                    builder1.append('\n');
                }
                builder1.append(getLocation());
            }
            if (builder1.length() > 0) {
                fileInfo.setText(builder1);
                fileInfo.setVisibility(View.VISIBLE);
            } else {
                fileInfo.setVisibility(View.GONE);
            }
        } else {
            // Card mode always shows the duration, whatever durationMode says. The single subtitle
            // label shows the first companion subtitle in blue, and a matching embedded stream
            // found later overwrites it in green.
            String durationText = ResourceHolder.formatDuration(duration);
            if (durationText != null) {
                durationView.setText(durationText);
                durationView.setVisibility(View.VISIBLE);
            } else {
                durationView.setVisibility(View.GONE);
            }

            subtitleView.setVisibility(View.GONE);

            if (companionFiles != null) {
                MediaFile files[] = companionFiles;
                int count = files.length;
                for (int index = 0; index < count; index++) {
                    MediaFile file = files[index];
                    int type = SubtitleFactory.getExtensionIndex(file.path);
                    if (type >= 0) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(subtitleExtensions[type]);
                        fragment.resourceHolder.applyTagColor(subtitleView, ColorResources.tag_blue);
                        break;
                    }
                }
            }

            if (inboundCount > 0) {
                boolean foundInbound = false;
                for (int index = 0; index < 24; index++) {
                    if ((inboundMask & (1 << index)) != 0) {
                        String codecName = FFPlayer.subtitleCodecNames[index];
                        int tag = inboundTags[index];
                        String tagName = inboundTagNames[index];
                        if (codecName != null && tag >= 0) {
                            subtitleView.setVisibility(View.VISIBLE);
                            subtitleView.setText(tagName);
                            fragment.resourceHolder.applyTagColor(subtitleView, ColorResources.tag_green);
                            foundInbound = true;
                            break;
                        }
                    }
                }
                if (!foundInbound) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText("CAP");
                    fragment.resourceHolder.applyTagColor(subtitleView, ColorResources.tag_green);
                }
            }
        }

        if (!fragment.loadEnabled) {
            return;
        }
        // Request bits: 1 asks for scan data until loaded. When a thumbnail is missing, 8 is added
        // if subtitleFile exists and 4 unless needsRefresh is set.
        int loadflags = 0;
        if (!loaded) {
            loadflags |= 1;
        }
        if (thumbRequired) {
            if (subtitleFile != null) {
                loadflags |= 8;
            }
            if (!needsRefresh) {
                loadflags |= 4;
            }
        }

        if (loadflags != 0) {
            // Bits already outstanding are dropped. Example: loadflags 13 with pendingFlags 1
            // leaves 12.
            int flags = loadflags & ~pendingFlags;
            if (flags != 0) {
                Bitmap bitmap_02 = null;
                // An existing bitmap is passed along for reuse. Without one, if no thumbnail bit
                // survived the masking above, bits 4 and 8 are added back under the same
                // conditions so the request also produces a thumbnail.
                if ((AudioEffectSettings.listFields & 1) != 0) {
                    if (thumbdrawable != null && thumbdrawable.bitmap != null) {
                        bitmap_02 = thumbdrawable.bitmap;
                    } else if ((flags & 0xc) == 0) {
                        if (subtitleFile != null) {
                            flags |= 8;
                        }
                        if (!needsRefresh) {
                            flags |= 4;
                        }
                    }
                }
                queueThumbnail(flags, bitmap_02, false);
            }
        }
        else if ((AudioEffectSettings.listFields & 1) != 0 && AudioEffectSettings.durationMode == 2 && duration > 0 && (thumbdrawable == null || !thumbdrawable.shaped)) {
            // Reached when nothing needs loading but the duration should be drawn on the thumbnail
            // and the current drawable lacks it. The bitmap may be null when there is no cached
            // drawable.
            Bitmap bitmap_03 = thumbdrawable != null ? thumbdrawable.bitmap : null;
            ThumbShaper thumbshaper = fragment.resourceHolder.thumbShaper;
            String durationLabel = AudioEffectSettings.durationMode != 2 ? null : ResourceHolder.formatDuration(duration);
            Uri entryUri = uri;
            MediaFile file = subtitleFile;
            // The shaper's worker thread is started on first use.
            if (thumbshaper.thread == null) {
                (thumbshaper.thread = new HandlerThread("MX.ThumbShaper")).start();
                Looper looper = thumbshaper.thread.getLooper();
                thumbshaper.handler = new Handler(looper);
            }
            // The shape task runs on the shaper's own thread. loadCount rises so requestThumbnails
            // waits for it.
            thumbshaper.handler.post(thumbshaper.new ShapeTask(bitmap_03, durationLabel, this, entryUri, file));
            loadCount++;
        }
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its space in the layout. Views without the
     * button are left alone.
     */
    public void setMoreVisible(View view, boolean flag) {
        if (view.findViewById(ViewIds.more) != null) {
            int visibility = flag ? View.VISIBLE : View.INVISIBLE;
            view.findViewById(ViewIds.more).setVisibility(visibility);
        }
    }

    /**
     * loadCount never drops below 0, and the bits this result answers are cleared even when it
     * carries no scan data. With resultFlags bit 1, the stream data is copied in. If the first
     * sort key is one the switch ties to width and height (±16, ±32) or to duration (±64) and that
     * value is now known, the fragment is told its sort order is stale. thumbDone stops bindView
     * from asking for bit 4 again.
     */
    @Override
    public void applyInfo(ListenerContract scanner, ListenerContract.ScanResult result) {
        if (loadCount > 0) {
            loadCount--;
        }
        pendingFlags &= ~result.requestFlags;
        if ((result.resultFlags & 1) != 0) {
            loaded = true;
            videoStreams = result.videoStreams;
            audioStreams = result.audioStreams;
            inboundCount = result.subtitleStreams;
            inboundMask = result.subtitleMask;

            duration = result.duration;
            frameRate = result.frameRate;
            width = result.width;
            height = result.height;
            interlaced = result.interlaced;

            int[] sortOrder = AudioEffectSettings.sortOrder;
            if (sortOrder.length > 0) {
                int target = sortOrder[0];
                switch (target) {
                    default:
                        break;

                    case -32:
                    case -16:
                    case 16:
                    case 32:
                        if (width > 0 && height > 0) {
                            fragment.setSortDirty(true);
                        }
                        break;

                    case -64:
                    case 64:
                        if (duration > 0) {
                            fragment.setSortDirty(true);
                        }
                        break;
                }
            }
        }
        if (result.thumbDone) {
            needsRefresh = true;
        }
        notifyChanged();
    }

    /**
     * Does nothing while the fragment is detached or has no adapter. The item is found by identity
     * with a linear scan, and an entry no longer in the list is skipped.
     */
    public final void notifyChanged() {
        MediaListFragment mediafragment = fragment;
        if (mediafragment.detached) {
            return;
        }
        EntryAdapter entryadapter = mediafragment.adapter;
        if (entryadapter == null) {
            return;
        }
        int idx = -1;
        for (int i = 0; i < entryadapter.items.size(); i++) {
            if (entryadapter.items.get(i) == this) {
                idx = i;
                break;
            }
        }
        if (idx >= 0) {
            entryadapter.notifyItemChanged(idx);
        }
    }

    /**
     * Returns false unless the entry is unloaded and has no outstanding bits or tasks. Bit 1 is
     * always requested. With a missing thumbnail and no subtitle file, and needsRefresh false,
     * flags become 5; 9 is 1|8 when subtitleFile exists. Passing true sends a plain request
     * without calling beginThumbLoad.
     */
    public boolean requestThumbnails() {
        if (loaded || pendingFlags != 0 || loadCount != 0) {
            return false;
        }
        boolean need = false;
        ThumbDrawable drawable = null;
        if ((AudioEffectSettings.listFields & 1) != 0) {
            drawable = L.thumbCache.get(uri, subtitleFile);
            need = drawable == null || !drawable.complete;
        }
        int flags = 1;
        if (need) {
            flags = subtitleFile != null ? 9 : 1;
            if (!needsRefresh) flags |= 4;
        }
        Bitmap bitmap = null;
        if ((AudioEffectSettings.listFields & 1) != 0) {
            if (drawable != null && drawable.bitmap != null) {
                bitmap = drawable.bitmap;
            } else if ((flags & 0xc) == 0) {
                if (subtitleFile != null) flags |= 8;
                if (!needsRefresh) flags |= 4;
            }
        }
        queueThumbnail(flags, bitmap, true);
        return true;
    }

    /**
     * Returns false for an empty name or the current one. Otherwise only the name part of the
     * split path is swapped, so the file stays in its folder, and companion and subtitle files are
     * passed along for MimeTypeUtils to handle.
     */
    @Override
    public boolean rename(String newName) {
        Files.PathParts pathParts = Files.splitPath(mediaFile.path);
        if (pathParts.name.equals(newName) || newName.isEmpty()) {
            return false;
        }
        pathParts.name = newName;
        return MimeTypeUtils.renameWithCompanions(fragment.resourceHolder.activity,
                mediaFile.toFile(),
                pathParts.toFile(),
                companionFiles != null ? getCompanionNewFiles(companionFiles) : null,
                subtitleFile != null ? subtitleFile.toFile() : null);
    }

    /**
     * Converts each companion to its File, keeping the array's order and length.
     */
    private static File[] getCompanionNewFiles(final MediaFile[] oldCompanion) {
        final File[] files = new File[oldCompanion.length];
        int i = 0;
        for (MediaFile file : oldCompanion) {
            files[i++] = file.toFile();
        }
        return files;
    }

    @Override
    public String getName() {
        String name = mediaFile.nameWithoutExtension();
        return name != null ? name : "";
    }

    /**
     * listFields bit 16 chooses the full file name over the name without extension before the
     * holder's name format is applied.
     */
    @Override
    public String getDisplayName() {
        String name = (AudioEffectSettings.listFields & 16) != 0 ?
                mediaFile.getName() : mediaFile.nameWithoutExtension();
        return MimeTypeUtils.formatDisplayName(name, fragment.resourceHolder.nameFormat);
    }

    @Override
    public long getSize() {
        return mediaFile.length();
    }

    @Override
    public long getDate() {
        return mediaFile.lastModified();
    }

    @Override
    public MediaFile getMediaFile() {
        return mediaFile;
    }

    /**
     * resolved is set before the work, so a name without a dot leaves extension as it was and is
     * never checked again. The path is only consulted when the file has no name.
     */
    @Override
    public String getExtension() {
        MediaFile file = mediaFile;
        // The extension is resolved once and cached on the media file.
        if (!file.extensionResolved) {
            file.extensionResolved = true;
            String fileName = file.name;
            if (fileName != null) {
                int dot = fileName.lastIndexOf('.');
                if (dot >= 0) {
                    file.extension = file.name.substring(dot + 1);
                }
            } else {
                file.extension = Files.getExtension(file.path);
            }
        }
        return file.extension;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public MediaFile[] getMediaFiles() {
        return new MediaFile[]{mediaFile};
    }

    /**
     * Forgets every outstanding request, so the next bind queues again whatever is still missing.
     */
    @Override
    public void reset() {
        pendingFlags = 0;
        loadCount = 0;
    }

    @Override
    public void open() {
        stateLabel(state);
        fragment.play(uri, null, false, (byte) 0);
    }

    /**
     * A running scan is retired by marking it timed out and emptying its handler before a new
     * loader starts on the same path. Both outcomes show the dialog; the error path passes a fresh
     * ErrorInfo and no loader state.
     */
    @Override
    public void startScan() {
        final Activity activity = fragment.resourceHolder.activity;
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        if (scanTask != null) {
            scanTask.timedOut = true;
            scanTask.handler.removeCallbacksAndMessages(null);
        }
        scanTask = new MediaDurationLoader(activity, mediaFile.path, true,
                new MediaDurationLoader.MediaDurationCallback() {
                    @Override
                    public void onSuccess(LoaderResult loaderResult, MediaStreamInfo illegalState2, LoaderState illegalUnlock2) {
                        showDialog(FileEntry.this, activity, uri, illegalState2, illegalUnlock2);
                    }

                    @Override
                    public void onError(Throwable th) {
                        showDialog(FileEntry.this, activity, uri, new ErrorInfo(), null);
                    }
                });
        scanTask.start();
    }

    /**
     * Packs the uri, name, file, title, duration and frame rate known so far; before a scan,
     * duration and frame rate hold whatever the base class started with.
     */
    public final FileInfo buildInfo() {
        return new FileInfo(uri, null, mediaFile.getName(), mediaFile.toFile(), getTitle(), null, duration, frameRate);
    }

    /**
     * Clears needsRefresh and asks again for thumbnail bits: 4, or 12 with subtitleFile, minus any
     * already pending. Example: pending 4 with a subtitle file leaves 8.
     */
    @Override
    public void refresh() {
        needsRefresh = false;
        int flags = subtitleFile != null ? 12 : 4;
        flags &= ~pendingFlags;
        if (flags != 0) {
            queueThumbnail(flags, null, false);
        }
    }

    /**
     * Gives the subtitleFile's uri, not the entry's own, and null when there is none.
     */
    @Override
    public Uri getUri() {
        return subtitleFile == null ? null : subtitleFile.uri();
    }
}
