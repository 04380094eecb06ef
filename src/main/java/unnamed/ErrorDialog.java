package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Properties of one media file: its name, location, size, date and, once read, its duration.
 */
public class ErrorDialog extends AlertDialog2 {
    public final LinearLayout content;

    public ErrorDialog(Activity activity, Uri uri, MediaStreamInfo mediaInfo, LoaderState state, UriProvider provider,
                       VideoDatabase database, int flags, int index) {
        this(activity, uri, mediaInfo, state, provider, database, flags, index, null);
    }

    public ErrorDialog(Activity activity, Uri uri, MediaStreamInfo mediaInfo, LoaderState state, UriProvider provider,
                       VideoDatabase database, int flags, int index, String displayName) {
        super(activity);
        setTitle(StringResources.properties);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels: a density of 2.0 gives 32px. The bottom gets no padding.
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 16);
        content.setPadding(padding, padding, padding, 0);
        // Only file: or scheme-less URIs are read as local files. Other URIs show no size or date.
        File file = "file".equals(uri.getScheme()) || uri.getScheme() == null ? new File(uri.getPath()) : null;
        // An empty or null displayName falls back to the URI's last path segment.
        addRow(StringResources.detail_file, TextUtils.isEmpty(displayName) ? uri.getLastPathSegment() : displayName);
        addRow(StringResources.detail_uri, file != null ? file.getPath() : uri.toString());
        if (file != null && file.exists()) {
            addRow(StringResources.detail_size, Formatter.formatFileSize(activity, file.length()));
            addRow(StringResources.detail_date, DateUtils.formatDateTime(activity, file.lastModified(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
        }
        if (mediaInfo != null && mediaInfo.duration() > 0) {
            // The duration is taken as milliseconds: 125000 becomes 125 seconds before formatting.
            addRow(StringResources.detail_playtime, DateUtils.formatElapsedTime(mediaInfo.duration() / 1000));
        }
        setView(content);
    }

    public final void addRow(int labelId, CharSequence value) {
        TextView row = new TextView(getContext());
        // Each row is one line of text, in the form "label: value".
        row.setText(getContext().getString(labelId) + ": " + value);
        content.addView(row);
    }
}
