package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareVideoClickListener implements View.OnClickListener {

    public final RecyclerAdapter host;
    public final File file;

    public ShareVideoClickListener(RecyclerAdapter host, File file) {

        this.host = host;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        if (this.host.selectionListener != null) {
            StorageLocations locations = (StorageLocations) this.host.selectionListener;
            FileItem2 item = (FileItem2) file;
            if (!ClickGuard.isFastClick(null)) {
                Activity activity = locations.host.getActivity2();
                // From API 26 the file goes out as a FileProvider content URI under the authority
                // in file_provider_authorities, with read permission granted to the receiving app;
                // older versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= 26) {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    Uri uri = FileProvider.getUriForFile(activity,
                            activity.getResources().getString(R.string.file_provider_authorities), item);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, activity.getString(R.string.share));
                    // NEW_TASK lets the chooser start as a task of its own.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A failed start, such as no app handling the intent, is logged and otherwise
                    // ignored.
                    try {
                        activity.startActivity(chooser);
                    } catch (Exception e) {
                        Log.e(StorageLocations.class.getSimpleName(), "", e);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(item));
                    Intent chooser = Intent.createChooser(intent, activity.getString(R.string.share));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(chooser);
                    } catch (Exception e) {
                        Log.e(StorageLocations.class.getSimpleName(), "", e);
                    }
                }
            }
        }
    }
}
