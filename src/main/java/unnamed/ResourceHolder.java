package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.list.MediaListFragment;

/**
 * What the media list's rows share: the screen, its resources, colours and icons, the thumbnail
 * shaper and the loader of media info and thumbnails.
 */
public class ResourceHolder {
    public final Activity activity;
    public final Resources resources;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ThumbShaper thumbShaper;
    public final ThumbLoader thumbLoader;
    public Bitmap defaultThumb, movieIcon, audioIcon, otherIcon;
    public final ColorStateList normalTextColor, lastPlayedTextColor, finishedTextColor;
    public final int checkedBackgroundColor, uncheckedBackgroundColor;
    public final ColorFilter checkedColorFilter, uncheckedColorFilter;
    /** How file names are shown (MimeTypeUtils.formatDisplayName); 0 as they are. */
    public int nameFormat;
    /** The wall-clock time the played-time labels bound last need relabelling; Long.MAX_VALUE for never. */
    public long nextRefreshTime = Long.MAX_VALUE;

    public ResourceHolder(Activity activity) {
        this.activity = activity;
        this.resources = activity.getResources();
        ThumbShaper.Builder builder = new ThumbShaper.Builder();
        builder.width = L.thumbWidth;
        builder.height = L.thumbHeight;
        builder.playTimePaddingLeft = resources.getDimensionPixelSize(DimenIds.listPlayTimePaddingLeft);
        builder.playTimePaddingTop = resources.getDimensionPixelSize(DimenIds.listPlayTimePaddingTop);
        builder.playTimePaddingRight = resources.getDimensionPixelSize(DimenIds.listPlayTimePaddingRight);
        builder.playTimePaddingBottom = resources.getDimensionPixelSize(DimenIds.listPlayTimePaddingBottom);
        builder.playTimeMarginRight = resources.getDimensionPixelSize(DimenIds.listPlayTimeMarginRight);
        builder.playTimeMarginBottom = resources.getDimensionPixelSize(DimenIds.listPlayTimeMarginBottom);
        builder.playTimeRoundCorner = resources.getDimensionPixelSize(DimenIds.listPlayTimeRoundCorner);
        thumbShaper = new ThumbShaper(builder, handler);
        thumbLoader = new ThumbLoader();

        TypedArray a = activity.obtainStyledAttributes(StyleableIds.ListAppearance);
        try {
            int text = new TextView(activity).getCurrentTextColor();
            normalTextColor = color(a, StyleableIds.ListAppearance_listTitleNormalColor, text);
            lastPlayedTextColor = color(a, StyleableIds.ListAppearance_listTitleLastColor, 0xFF1E88E5);
            finishedTextColor = color(a, StyleableIds.ListAppearance_listTitleFinishColor, Color.GRAY);
            checkedBackgroundColor = a.getColor(StyleableIds.ListAppearance_gridFileBackgroundSelectedColor, 0x331E88E5);
            uncheckedBackgroundColor = a.getColor(StyleableIds.ListAppearance_gridFileBackgroundColor, Color.TRANSPARENT);
        } finally {
            a.recycle();
        }
        checkedColorFilter = new PorterDuffColorFilter(0x661E88E5, PorterDuff.Mode.SRC_ATOP);
        uncheckedColorFilter = null;
    }

    public static ColorStateList color(TypedArray a, int index, int fallback) {
        ColorStateList list = a.getColorStateList(index);
        return list != null ? list : ColorStateList.valueOf(fallback);
    }

    public static float dpToPx(float dp) {
        return dp * GlobalHolder.app.getResources().getDisplayMetrics().density;
    }

    /** "h:mm:ss" or "m:ss"; null for no duration. */
    public static String formatDuration(long ms) {
        if (ms <= 0)
            return null;
        long s = ms / 1000;
        return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format("%d:%02d", s / 60, s % 60);
    }

    /** A row state (1 last played, 2 new, 4 finished) is new when bit 2 is set. */
    public static boolean isNew(int state) {
        return (state & 2) != 0;
    }

    /** Whether the row state holds only the known bits. */
    public static boolean checkState(int state) {
        return (state & ~7) == 0;
    }

    /** Adds a tag to the row's tag box: 50 a green tag, 51 a blue tag, 52 a plain box. */
    public void addTag(FlexboxLayout box, String text, int type) {
        if (box == null || text == null || text.isEmpty())
            return;
        TextView tag = (TextView) ViewGroup.inflate(box.getContext(), type == 52 ? LayoutIds.item_box : LayoutIds.item_tag, null);
        if (type == 50)
            applyTagColor(tag, ColorResources.tag_green);
        else if (type == 51)
            applyTagColor(tag, ColorResources.tag_blue);
        tag.setText(text);
        box.setVisibility(View.VISIBLE);
        box.addView(tag);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(-2, -2);
        int margin = (int) dpToPx(2);
        params.setMargins(0, margin, margin * 2, margin);
        tag.setLayoutParams(params);
    }

    public void applyTagColor(TextView view, int colorRes) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(resources.getColor(colorRes)));
    }

    /**
     * Reads media info and thumbnails on its own thread (android.media.MediaMetadataRetriever) and
     * hands the results to the requesting row on the main thread; the thumbnail goes into
     * L.thumbCache. The list fragment is told when a request finished, to start the next one.
     */
    public class ThumbLoader implements ListenerContract {
        public HandlerThread thread;
        public Handler worker;
        private int pending;

        public void request(int flags, MediaFile file, MediaFile image, MediaListFragment fragment, ListenerContract.ScanListener listener, int unused) {
            requestShaped(flags, file, image, null, null, fragment, listener, false);
        }

        public void requestShaped(final int flags, final MediaFile file, final MediaFile image, final String playTime,
                                  final Bitmap bitmap, final MediaListFragment fragment,
                                  final ListenerContract.ScanListener listener, final boolean shape) {
            if (thread == null) {
                thread = new HandlerThread("MX.ThumbLoader");
                thread.start();
                worker = new Handler(thread.getLooper());
            }
            pending++;
            worker.post(new Runnable() {
                @Override
                public void run() {
                    final ListenerContract.ScanResult result = load(flags, file, image, playTime, bitmap, shape);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (--pending == 0 && thread != null) {
                                thread.quitSafely();
                                thread = null;
                                worker = null;
                            }
                            listener.applyInfo(ThumbLoader.this, result);
                            fragment.onThumbLoaded(listener);
                        }
                    });
                }
            });
        }

        public ListenerContract.ScanResult load(int flags, MediaFile file, MediaFile image, String playTime, Bitmap bitmap, boolean shape) {
            ListenerContract.ScanResult result = new ListenerContract.ScanResult();
            result.requestFlags = flags;
            // The info counts as read even when the file can't be read: nothing more is to be had.
            if ((flags & 1) != 0)
                result.resultFlags |= 1;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.path);
                if ((flags & 1) != 0) {
                    result.videoStreams = (byte) ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)) ? 1 : 0);
                    result.audioStreams = (byte) ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)) ? 1 : 0);
                    result.duration = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    result.width = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    result.height = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    String frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
                    result.frameRate = frameRate == null ? 0 : Double.parseDouble(frameRate);
                }
                if ((flags & 0xc) != 0 && bitmap == null) {
                    if ((flags & 8) != 0 && image != null)
                        bitmap = BitmapFactory.decodeFile(image.path);
                    if (bitmap == null)
                        bitmap = retriever.getFrameAtTime();
                }
            } catch (RuntimeException e) {
                // not a readable media file: no info, no thumbnail
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
            if ((flags & 0xc) != 0) {
                String label = shape ? playTime : null;
                Bitmap shaped = thumbShaper.shape(bitmap, label);
                // The attempt is final: a file without a frame keeps the plain thumbnail.
                L.thumbCache.put(file.uri(), new ThumbDrawable(resources, shaped, file.uri(), true, label != null),
                        (flags & 8) != 0 ? image : null);
                result.thumbDone = true;
            }
            return result;
        }

        public long number(String value) {
            try {
                return value == null ? 0 : (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
