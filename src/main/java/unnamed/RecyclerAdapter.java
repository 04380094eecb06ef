package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of saved statuses: a picture per file with a share button; in selection mode each cell
 * has a check box, and the checked files are the ones the remove button deletes.
 */
public class RecyclerAdapter<T extends File> extends RecyclerView.Adapter<RecyclerAdapter.FileViewHolder> {
    public final Context context;
    public final ParameterizedListener selectionListener;
    public final List<T> items = new ArrayList<>();
    public final List<T> selectedItems = new ArrayList<>();
    public boolean selectionMode;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RecyclerAdapter(Context context, ParameterizedListener selectionListener) {
        this.context = context;
        this.selectionListener = selectionListener;
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final CheckBox checkBox;
        public final View shareButton;

        public FileViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(ViewIds.iv_cover);
            checkBox = itemView.findViewById(ViewIds.check_box);
            shareButton = itemView.findViewById(ViewIds.iv_share);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_whats_app_download, parent, false));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, final int position) {
        final T file = items.get(position);
        // Cleared before setChecked, so a recycled box does not record the previous file's state
        // into the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // contains uses File.equals, so files match by path.
        holder.checkBox.setChecked(selectedItems.contains(file));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guard keeps each file in the selection only once.
                if (isChecked && !selectedItems.contains(file)) {
                    selectedItems.add(file);
                } else if (!isChecked) {
                    selectedItems.remove(file);
                }
                ((StorageLocations) selectionListener).host.isSelectionEnabled(selectedItems.size() == items.size());
            }
        });
        // position is captured at bind time; it goes stale if items move without a rebind.
        holder.checkBox.setOnClickListener(new NotifyItemChangedClickListener(this, position));
        holder.shareButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        holder.shareButton.setOnClickListener(new ShareVideoClickListener(this, file));
        holder.itemView.setOnClickListener(new FileItemClickListener(this, holder, position, file));
        loadThumbnail(holder.thumbView, file);
    }

    public final void loadThumbnail(final ImageView view, final File file) {
        // Cleared first, so a recycled cell does not show the previous picture while the new one
        // decodes.
        view.setImageDrawable(null);
        // The tag records which file the view shows now. A recycled view gets a new tag, so a late
        // bitmap for the old file is dropped.
        view.setTag(file);
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = FileChooser.decode(file);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tag is compared by reference with the same File object that started
                        // the decode.
                        if (bitmap != null && view.getTag() == file) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
