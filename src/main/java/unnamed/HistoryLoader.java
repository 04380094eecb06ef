package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the transfer history in the background and hands the history page its rows: per
 * transfer a header, per file type a category header with its files (photos as one grid), and a
 * "view more" row when a category has more rows than it shows folded.
 */
public class HistoryLoader {
    public final Context context;
    public HistoryLoadListener listener;
    public AsyncTask task;

    /**
     * The page the rows go to (a HistoryFragment).
     */
    public interface HistoryLoadListener {
    }

    public HistoryLoader(Context context) {
        this.context = context;
    }

    public List<HistoryItem> load() {
        List<HistoryItem> items = new ArrayList<>();
        Cursor cursor = HistoryDatabase.getInstance(context).queryHistory();
        try {
            while (cursor.moveToNext()) {
                HistoryGroupItem group = new HistoryGroupItem();
                group.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                // time is read as epoch milliseconds and formatted for the device's locale.
                group.time = DateFormat.getDateTimeInstance().format(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("time"))));
                group.sentName = group.receivedName = cursor.getString(cursor.getColumnIndexOrThrow("remote_name"));
                group.fileCount = cursor.getInt(cursor.getColumnIndexOrThrow("file_count"));
                group.totalSize = TransferUtils.formatBytes(cursor.getLong(cursor.getColumnIndexOrThrow("total_size")));
                group.direction = cursor.getInt(cursor.getColumnIndexOrThrow("direction"));
                items.add(group);
                // LinkedHashMap keeps the categories in the order their first file appears.
                Map<Integer, List<HistoryFileItem>> byType = new LinkedHashMap<>();
                String files = cursor.getString(cursor.getColumnIndexOrThrow("files"));
                // A null or empty files column gives a header with no categories.
                for (String entry : TextUtils.isEmpty(files) ? new String[0] : files.split("\\|\\|")) {
                    String[] parts = entry.split("__=__");
                    // Entries with fewer than three fields are skipped. A third field that is not
                    // a number makes parseInt throw, and the exception leaves load.
                    if (parts.length < 3) {
                        continue;
                    }
                    HistoryFileItem file = parseFile(parts[0]);
                    file.size = parts[1];
                    file.type = Integer.parseInt(parts[2]);
                    file.direction = group.direction;
                    if (!byType.containsKey(file.type)) {
                        byType.put(file.type, new ArrayList<HistoryFileItem>());
                    }
                    byType.get(file.type).add(file);
                }
                boolean more = false;
                for (Map.Entry<Integer, List<HistoryFileItem>> type : byType.entrySet()) {
                    CategoryItem category = new CategoryItem();
                    category.type = type.getKey();
                    category.count = type.getValue().size();
                    category.groupId = group.groupId;
                    items.add(category);
                    // All type-4 files share one grid row. More than 4 of them, or more than 3 of
                    // any other type, adds a single "view more" row to the transfer. For example,
                    // 5 photos give a category, one grid and a "view more".
                    if (category.type == 4) {
                        ImageGroupItem images = new ImageGroupItem();
                        images.images = new ArrayList<>(type.getValue());
                        items.add(images);
                        more |= category.count > 4;
                    } else {
                        items.addAll(type.getValue());
                        more |= category.count > 3;
                    }
                }
                if (more) {
                    ViewMoreItem viewMore = new ViewMoreItem();
                    viewMore.groupId = group.groupId;
                    items.add(viewMore);
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * "path[;=;package;=;app name][;;thumbnail url]" as the transfer page saves a file.
     */
    public static HistoryFileItem parseFile(String info) {
        HistoryFileItem file = new HistoryFileItem();
        // For example, "/a/b.apk;=;com.x;=;X;;t1" gives path /a/b.apk, package com.x, app name X
        // and streamUrl t1. A plain path sets only path.
        String[] thumb = info.split(";;");
        if (thumb.length > 1) {
            file.streamUrl = thumb[1];
        }
        String[] app = thumb[0].split(";=;");
        file.path = app[0];
        if (app.length > 1) {
            file.packageName = app[1];
        }
        if (app.length > 2) {
            file.appName = app[2];
        }
        return file;
    }

    public class LoadTask extends AsyncTask<Void, Void, List<HistoryItem>> {
        @Override
        public List<HistoryItem> doInBackground(Void... params) {
            // Runs off the main thread and reads the database directly.
            return load();
        }

        @Override
        public void onPostExecute(List<HistoryItem> result) {
            // The cast means only a HistoryFragment can be the listener.
            HistoryFragment fragment = (HistoryFragment) listener;
            // Cleared before the activity check, so a new load can start even when this result is
            // dropped.
            task = null;
            // The page may have been left while loading; its views are then not touched.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.items.clear();
            fragment.items.addAll(result);
            fragment.adapter.notifyDataSetChanged();
            // The empty-state layout shows only when there are no rows at all.
            fragment.noDataLayout.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
