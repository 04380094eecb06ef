package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.whatsapp.DownloadProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the messenger's recent statuses: a picture per file, the video's duration, a "new"
 * mark, and a save button showing the save status. A tap plays the file, the button saves it.
 */
public class FileChooser<T extends File> extends RecyclerView.Adapter<FileChooser.FileSelectListener> {
    public final Context context;
    public final ItemCallback selection;
    public final List<T> items = new ArrayList<>();
    /**
     * Decoded thumbnails are posted back through this handler, because views are only touched on
     * the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileChooser(Context context, ItemCallback selection) {
        this.context = context;
        this.selection = selection;
    }

    public static class FileSelectListener extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final TextView durationTarget;
        public final View view;
        public final DownloadProgressView statusView;

        public FileSelectListener(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(ViewIds.iv_cover);
            durationTarget = itemView.findViewById(ViewIds.tv_duration);
            view = itemView.findViewById(ViewIds.tv_new);
            statusView = itemView.findViewById(ViewIds.download_progress_view);
        }
    }

    /**
     * Shows a loaded duration (ms) on the row's duration text; anything else leaves it empty.
     */
    public static void applyDuration(TextView target, Object value) {
        // Only a positive Long is shown. For example, 125000 ms shows as "02:05".
        if (value instanceof Long && (Long) value > 0) {
            target.setText(DateUtils.formatElapsedTime((Long) value / 1000));
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FileSelectListener onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileSelectListener(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_whats_app_recent, parent, false));
    }

    @Override
    public void onBindViewHolder(FileSelectListener holder, int position) {
        T file = items.get(position);
        // Every item must be a FileItem2, or this cast throws.
        FileItem2 item = (FileItem2) file;
        holder.view.setVisibility(item.isNew ? View.VISIBLE : View.GONE);
        holder.statusView.updateState(item.status);
        holder.statusView.setOnClickListener(new FileClickListener(this, file, holder));
        holder.itemView.setOnClickListener(new FileSelectClickListener(this, file, item, holder));
        // Hidden until this file's duration arrives, so a recycled row never shows the previous
        // file's duration.
        holder.durationTarget.setVisibility(View.GONE);
        if (isVideo(file)) {
            DataLoader.getInstance(context).load(file.getPath(), new DurationListener(this, holder));
        }
        loadThumbnail(holder.thumbView, file);
    }

    /**
     * The name is lower-cased before matching, so "CLIP.MP4" counts as a video. Only these four
     * extensions count.
     */
    public static boolean isVideo(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".webm");
    }

    /**
     * Decodes a small picture of the file (a frame for a video) off the main thread.
     */
    public final void loadThumbnail(final ImageView view, final File file) {
        // Clear the recycled view's old picture. The tag marks which file the view now shows.
        view.setImageDrawable(null);
        view.setTag(file);
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(file);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the view was rebound to another file while decoding, this result is
                        // dropped.
                        if (bitmap != null && view.getTag() == file) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public static Bitmap decode(File file) {
        if (!isVideo(file)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each side, which is a sixteenth of the pixels. A 4000x3000
            // picture gives 1000x750.
            options.inSampleSize = 4;
            return BitmapFactory.decodeFile(file.getPath(), options);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // A failing release is ignored, so the frame already read is still returned.
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
