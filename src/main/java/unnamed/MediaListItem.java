/*
 * Base for media list entries identified by a URI, with equality, hash and text all taken from
 * that URI. compareTo first orders by the kind bits of flags, then walks the configured sort keys,
 * where capability bits in flags say whether an item takes part in each key. Subclasses compute
 * title, label, size and date, and each is cached after first use. showDetails builds a detail
 * dialog listing path and date, or the URI when there is no media file, plus total size and
 * contents for groups. It registers the dialog with the activity's DialogManager2 when one exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;

import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.Collection;
import java.util.List;

public abstract class MediaListItem implements Comparable<MediaListItem> {

    public final Uri uri;
    /**
     * The bits 0x70000000 hold the item kind; bits from 0x10000 up mark which sort keys the item
     * supports.
     */
    public final int flags;
    public final MediaListFragment fragment;

    public String title;
    public String label;
    public long dateModified = -1L;
    /**
     * Sort key 7 compares bits 1, 2 and 4.
     */
    public int sortFlags;

    /**
     * -1 means not yet computed, so a computed value of -1 is recomputed on every call.
     */
    public long sizeCache = -1L;
    public long dateCache = -1L;

    public MediaListItem(Uri uri, MediaListFragment fragment, int flags) {
        this.flags = flags;
        this.fragment = fragment;
        this.uri = uri;
    }

    public abstract boolean matchesQuery(String query);

    public abstract int compare(long first, long second);

    @Override
    public final int compareTo(MediaListItem rhs) {
        // The kind bits order items before any sort key is applied.
        int d = (rhs.flags & 0x70000000) - (flags & 0x70000000);
        // Larger kind bits sort first: 0x20000000 against 0x10000000 gives a negative result. The
        // largest difference, 0x70000000, fits in an int.
        if (d != 0) return d;

        // Keys are tried in order until one differs; unknown keys, and keys neither item supports,
        // are skipped.
        for (int sortKey : AudioEffectSettings.sortKeys) {
            // A negative key sorts in descending order.
            final int t;
            if (sortKey < 0) {
                t = -1;
                sortKey = -sortKey;
            } else {
                t = 1;
            }
            switch (sortKey) {
                case 1:
                    d = StringFormatter.compare(getTitle(), rhs.getTitle());
                    break;
                case 2:
                    d = StringFormatter.compareNatural(getTitle(), rhs.getTitle());
                    break;
                case 3:
                    // An item supporting the key sorts before one that does not in ascending
                    // order, and after it in descending order.
                    if ((flags & 0x10000) != 0) {
                        if ((rhs.flags & 0x10000) == 0)
                            return -t;
                        // signum turns the long difference into -1, 0 or 1, so a large difference
                        // cannot be truncated to the wrong sign.
                        d = Long.signum(getSize() - rhs.getSize());
                    } else if ((rhs.flags & 0x10000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                case 4:
                    if ((flags & 0x20000) != 0) {
                        if ((rhs.flags & 0x20000) == 0)
                            return -t;
                        d = Long.signum(getDate() - rhs.getDate());
                    } else if ((rhs.flags & 0x20000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                case 5:
                    if ((flags & 0x40000) != 0) {
                        if ((rhs.flags & 0x40000) == 0)
                            return -t;
                        d = StringFormatter.compare(getPath(), rhs.getPath());
                    } else if ((rhs.flags & 0x40000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                case 6:
                    if ((flags & 0x80000) != 0) {
                        if ((rhs.flags & 0x80000) == 0)
                            return -t;
                        d = Long.compare(dateModified, rhs.dateModified);
                    } else if ((rhs.flags & 0x80000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                case 7:
                    if ((flags & 0x100000) != 0) {
                        if ((rhs.flags & 0x100000) == 0)
                            return -t;
                        // Items with bit 1 set come first, then items with bit 2, while bit 4
                        // works the other way and pushes items later. With this at 1 and rhs at 0,
                        // d is -1.
                        d = (rhs.sortFlags & 1) - (sortFlags & 1);
                        if (d == 0) {
                            d = (rhs.sortFlags & 2) - (sortFlags & 2);
                            if (d == 0)
                                d = (sortFlags & 4) - (rhs.sortFlags & 4);
                        }
                    } else if ((rhs.flags & 0x100000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                case 8:
                    if ((flags & 0x200000) != 0) {
                        if ((rhs.flags & 0x200000) == 0)
                            return -t;
                        d = getLabel().compareToIgnoreCase(rhs.getLabel());
                    } else if ((rhs.flags & 0x200000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                case 16:
                    // This key shares capability bit 0x400000 with key 32.
                    if ((flags & 0x400000) != 0) {
                        if ((rhs.flags & 0x400000) == 0)
                            return -t;
                        // An item that is not a file counts as having no resolution and sorts
                        // after a file that has one.
                        if (!(this instanceof ListItemBase)) {
                            d = (rhs instanceof ListItemBase && ((ListItemBase) rhs).hasResolution()) ? 1 : 0;
                        } else if (rhs instanceof ListItemBase) {
                            // Smaller width comes first, then smaller height.
                            d = ((ListItemBase) this).width - ((ListItemBase) rhs).width;
                            if (d == 0)
                                d = ((ListItemBase) this).height - ((ListItemBase) rhs).height;
                        } else {
                            // Only this side is a file here, so it sorts first when it has a
                            // resolution.
                            d = ((ListItemBase) this).hasResolution() ? -1 : 0;
                        }
                    } else if ((rhs.flags & 0x400000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                case 32:
                    if ((flags & 0x400000) != 0) {
                        if ((rhs.flags & 0x400000) == 0)
                            return -t;
                        if (!(this instanceof ListItemBase)) {
                            d = (rhs instanceof ListItemBase && (int) (((ListItemBase) rhs).frameRate * 1000) > 0) ? 1 : 0;
                        } else if (rhs instanceof ListItemBase) {
                            // An unset order (zero or less) sorts last.
                            int lhsOrder = (int) (((ListItemBase) this).frameRate * 1000);
                            if (lhsOrder <= 0)
                                lhsOrder = Integer.MAX_VALUE;
                            int rhsOrder = (int) (((ListItemBase) rhs).frameRate * 1000);
                            if (rhsOrder <= 0)
                                rhsOrder = Integer.MAX_VALUE;
                            // Both orders are positive, so the subtraction cannot overflow. For
                            // example, 29.97 fps gives 29970 and 0 fps gives Integer.MAX_VALUE, so
                            // 29970 sorts first.
                            d = lhsOrder - rhsOrder;
                        } else {
                            // A file with a positive frame rate sorts before an item that is not a
                            // file.
                            d = (int) (((ListItemBase) this).frameRate * 1000) <= 0 ? 0 : -1;
                        }
                    } else if ((rhs.flags & 0x400000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                case 64:
                    if ((flags & 0x800000) != 0) {
                        if ((rhs.flags & 0x800000) == 0)
                            return -t;
                        // Durations are divided by 1000 and truncated before subtracting, so 61500
                        // and 61900 compare equal; items that are not files count as 0.
                        d = (this instanceof ListItemBase ? (int) (((ListItemBase) this).duration / 1000) : 0)
                                - (rhs instanceof ListItemBase ? (int) (((ListItemBase) rhs).duration / 1000) : 0);
                    } else if ((rhs.flags & 0x800000) != 0) {
                        return t;
                    } else {
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            // Multiplying by t flips the order for descending keys.
            if (d != 0)
                return t * d;
        }

        // When all keys tie, 0 is returned even if the URIs differ.
        return 0;
    }

    public abstract int getType();

    public long getSize() {
        if (sizeCache == -1L)
            sizeCache = computeSize();
        return sizeCache;
    }

    public abstract long computeSize();

    public long getDate() {
        if (dateCache == -1L)
            dateCache = computeDate();
        return dateCache;
    }

    public abstract long computeDate();

    public abstract String getPath();

    /**
     * The label is computed on first use; a null result is computed again on the next call.
     */
    public final String getLabel() {
        if (label == null)
            label = computeLabel();
        return label;
    }

    public abstract String computeLabel();

    public final String getTitle() {
        if (title == null)
            title = computeTitle();
        return title;
    }

    public abstract String computeTitle();

    public abstract void bindThumbnail(View convertView);

    public void onRefresh() {
    }

    public abstract void open();

    /**
     * Invalidates the thumbnail cache for every URI from getUris, so subclasses that return more
     * URIs have them all invalidated.
     */
    public void delete() {
        for (Uri uri : getUris()) {
            L.thumbCache.invalidate(uri);
        }
    }

    /**
     * By default this is the item's own URI alone.
     */
    public Uri[] getUris() {
        return new Uri[] { uri };
    }

    public abstract int addUris(List<Uri> uris);

    public abstract MediaFile getMediaFile();

    public MediaFile[] getMediaFiles() {
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    public Collection<MediaFile> getFiles(int count, boolean showThumbnailsMoveCheckedOnly) {
        return null;
    }

    public void showDetails() {
        // Nothing is shown once the activity is finishing.
        final Activity ac = fragment.resourceHolder.activity;
        if (ac.isFinishing())
            return;
        final DetailDialog d = new DetailDialog(ac);
        d.setCanceledOnTouchOutside(true);
        d.setButton(DialogInterface.BUTTON_POSITIVE, ac.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
        // When a DialogManager2 exists, it tracks the dialog: it becomes the dismiss listener,
        // keeps the dialog in its list and is told of the addition before show.
        final DialogManager2 manager = DialogManager2.from(ac);
        if (manager != null) {
            d.setOnDismissListener(manager);
            manager.dialogs.add(d);
            manager.onDialogAdded(d);
        }
        d.show();
        DialogShowHook.applyToDialog(d);
    }

    public class DetailDialog extends PropertyDialog {
        public DetailDialog(Context context) {
            super(context);
            setTitle(StringFormatter.format(StringResources.detail_title_detail, new Object[] { MediaListItem.this.getTitle() }));
            final MediaFile f = MediaListItem.this.getMediaFile();
            if (f != null) {
                final int detail_group, detail_file;
                // Folder items use the folder strings for the group header and path row; all other
                // items use the file strings.
                if (MediaListItem.this instanceof FolderListItem) {
                    detail_group = StringResources.detail_group_folder;
                    detail_file = StringResources.detail_folder;
                } else {
                    detail_group = StringResources.detail_group_file;
                    detail_file = StringResources.detail_file;
                }

                addGroup(getContext().getString(detail_group),
                        content.getChildCount(),
                        true);

                addRow(detail_file, f.path);
                // The date row shows the date, time and year of the file's last modification.
                addRow(StringResources.detail_date, DateUtils.formatDateTime(context, f.lastModified(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));

            } else {
                addRow(StringResources.detail_uri, MediaListItem.this.uri.toString());
            }
            if (MediaListItem.this instanceof GroupListItem) {
                final GroupListItem i = (GroupListItem) MediaListItem.this;
                addRow(StringResources.detail_video_total_size, CommonUtils.formatSize(context, MediaListItem.this.getSize()));
                addRow(StringResources.property_item_contains, i.summarize(true));
            }
        }
    }

    /**
     * Hash and equality use only the URI, so two items for the same URI are equal whatever their
     * subclass.
     */
    public int hashCode() {
        return uri.hashCode();
    }

    public boolean equals(Object obj) {
        return (obj instanceof MediaListItem) && uri.equals(((MediaListItem) obj).uri);
    }

    public String toString() {
        return uri.toString();
    }
}
