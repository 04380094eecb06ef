/*
 * Uploads each of the uploader's current subtitle items in the background and shows per-item
 * progress text in the uploader's progress dialog. When more than one item is queued, it first
 * checks whether the subtitle already exists and raises that as a service error. A service error
 * is shown for three seconds, and then the task moves on to the next item unless the error code is
 * 2 or 3. The task registers itself on the uploader before it runs and clears that when it
 * finishes or is cancelled. A normal finish calls uploadNext.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.torvonex.subtitle.service.SubtitleService;
import com.torvonex.videoplayer.L;

public class SubtitleUploadTask extends BackgroundTask<Void, CharSequence, Void> {

    public final SubtitleUploader uploader;
    public final long mediaId;

    public SubtitleUploadTask(final SubtitleUploader uploader, final long mediaId) {
        this.uploader = uploader;
        this.mediaId  = mediaId;
    }

    @Override
    public Void doInBackground(final Void ... params) {
        try {
            final String service = "opensubtitles.org";
            final Context context = AppContext.getContext();
            final String done = context.getString(R.string.abc_action_mode_done);
            // Cancellation is checked only between items, so an upload already under way runs to
            // its end.
            for (final ErrorMapper.SubtitleItem item : uploader.currentItems) {
                if (isCancelled()) break;
                final CharSequence progress = StringFormatter.format(R.string.uploading_progress, item.fileName, service);
                publishProgress(progress);
                try {
                    if (uploader.currentItems.size() > 1) {
                        // The existence check builds its keys with OpenSubtitlesService from the
                        // movie's file info and the subtitle. A lone item goes straight to upload
                        // without this check.
                        final OpenSubtitlesService provider = (OpenSubtitlesService) uploader.currentService;
                        if (provider.subtitleExists(provider.movieKey(item.subtitle.fileInfo), provider.subtitleKey(item.subtitle))) {
                            throw new SubtitleService.SubtitleAlreadyExistException();
                        }
                    }
                    uploader.currentService.upload(mediaId, item.subtitle.fileInfo, item.subtitle.format, item.uploadData);
                    publishProgress(TextUtils.concat(progress, " - ", done));
                    // The pause keeps the "done" message readable before the next item's progress
                    // text replaces it.
                    SystemClock.sleep(2000);
                } catch (final SubtitleService.SubtitleServiceException ex) {
                    Log.w("MX.SubtitleUploader", "", ex);
                    publishProgress(TextUtils.concat(progress, " ", ErrorMapper.getMessage(ex, service, uploader.movie.title, item.fileName)));
                    SystemClock.sleep(3000);
                    final int errorCode = SubtitleUploader.errorCodeOf(ex);
                    // Error codes 2 and 3 end the whole upload.
                    if (errorCode == 2 || errorCode == 3) {
                        break;
                    }
                }
            }
        } catch (final Exception ex) {
           // Any exception other than a service error ends the whole loop here, yet the task still
           // returns normally, so onPostExecute runs.
           Log.w("MX.SubtitleUploader", "", ex);
        }
        return null;
    }

    @Override
    public void onProgressUpdate(final CharSequence ... values) {
        // The callback is cast to UploaderCallback. When it has no dialog, the progress message is
        // dropped.
        final ProgressView view = ((ErrorMapper.UploaderCallback) uploader.callback).progressDialog;
        if (view != null) {
            view.setMessage(values[0]);
        }
    }

    @Override
    public void onPreExecute() {
        uploader.backgroundTask = this;
    }

    @Override
    public void onPostExecute(final Void result) {
        uploader.backgroundTask = null;
        uploader.uploadNext();
    }

    @Override
    public void onCancelled() {
        // Unlike onPostExecute, a cancel does not start the next upload.
        uploader.backgroundTask = null;
    }
}
