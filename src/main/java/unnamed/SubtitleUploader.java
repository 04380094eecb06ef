/*
 * Walks every movie in the item list through each subtitle service in turn, running one background
 * UploadTask at a time. Each task looks up the current movie on the current service. A result list
 * opens a SubtitlePickupDialog. A service error makes onPostExecute pick the next step by
 * errorCodeOf: skip, drop the movie, drop the service, or stop. uploadTask marks the single live
 * task, so results from a replaced or cancelled task are ignored, and finish tears down the
 * callback state at most once.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.torvonex.subtitle.service.SubtitleService;
import com.torvonex.videoplayer.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Subtitle uploader that iterates over movie-service pair.
 */
public final class SubtitleUploader {
    public final ActivityHost2 host;
    /**
     * Must be an ErrorMapper.UploaderCallback, because finish and onProgressUpdate cast it without
     * a check.
     */
    public final UploadCallback callback;

    /**
     * List of subtitle candidate services.
     * Subtitles are tried to upload in the order of listing.
     */
    public final ArrayList<SubtitleService> services;

    /**
     * List of item set.
     * Item set contains movie info and subtitles associated with that movie.
     */
    public final List<ErrorMapper.SubtitleItem> items;

    /**
     * Queue of movies in the item list.
     */
    public final ItemList<FileInfo> movieQueue;

    /**
     * Index to the currently processing movie in {@link #movieQueue}.
     */
    public int movieIndex;

    /**
     * Index to the currently processing service in {@link #services}.
     */
    public int serviceIndex;

    /**
     * Current processing movie.
     */
    public FileInfo movie;

    /**
     * The service being tried; each step that changes serviceIndex also resets this to
     * services.get(serviceIndex).
     */
    public SubtitleService currentService;
    /**
     * Items whose movie equals movie; itemsFor rebuilds this whenever movie changes.
     */
    public List<ErrorMapper.SubtitleItem> currentItems;
    /**
     * The only task whose results are still accepted; null between tasks.
     */
    public SubtitleUploader.UploadTask uploadTask;
    public BackgroundTask<Void, CharSequence, Void> backgroundTask;
    /**
     * Set once by finish so its teardown runs only once.
     */
    public boolean finished;

    public SubtitleUploader(
            ActivityHost2 context,
            SubtitleService[] services,
            List<ErrorMapper.SubtitleItem> items,
            UploadCallback callback
    ) {
        this.host = context;
        // Copied into a mutable list because a server error removes the failing service from it.
        this.services = new ArrayList<>(Arrays.asList(services));
        this.items = items;
        this.callback = callback;

        // These starting values make the first uploadNext overflow the service index and advance
        // to movie 0, service 0. For example, with 2 services serviceIndex starts at 1 and becomes
        // 2, which is >= 2, so movieIndex goes from -1 to 0.
        movieIndex = -1;
        serviceIndex = services.length - 1;

        // One add per item, in item order, seeds the queue that movieIndex walks.
        movieQueue = new ItemList<>(items.size());
        for (final ErrorMapper.SubtitleItem item : items) {
            movieQueue.add(item.info.movie);
        }

        // Creating an uploader starts the first task at once, or finishes immediately when there
        // are no services or no items.
        uploadNext();
    }

    /**
     * Maps a service failure to the case used in onPostExecute: 0 already exists, 1 local, 2
     * server, 3 anything else. A subclass lands on the first instanceof test it passes.
     */
    public static int errorCodeOf(SubtitleService.SubtitleServiceException error) {
        if (error instanceof SubtitleService.SubtitleAlreadyExistException) {
            return 0;
        } else if (error instanceof SubtitleService.LocalException) {
            return 1;
        } else if (error instanceof SubtitleService.ServerException) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Returns the matching items in their original order, or an empty list if none match.
     */
    public final List<ErrorMapper.SubtitleItem> itemsFor(FileInfo movie) {
        LinkedList<ErrorMapper.SubtitleItem> selected = new LinkedList<>();
        for (final ErrorMapper.SubtitleItem item : items) {
            if (item.info.movie.equals(movie)) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Clears the callback's uploader reference and dismisses its progress dialog if one is
     * present.
     */
    public final void finish() {
        if (!finished) {
            finished = true;
            ErrorMapper.UploaderCallback listener = (ErrorMapper.UploaderCallback) callback;
            listener.uploader = null;
            Dialog progressDialog = listener.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Services form the inner loop: serviceIndex moves first, and only when it passes the end does
     * movieIndex move and serviceIndex reset to 0. For example, 2 movies and 2 services run
     * (m0,s0), (m0,s1), (m1,s0), (m1,s1), then finish. Returns false once the run is done.
     */
    public final boolean uploadNext() {
        final int services = this.services.size();
        // An empty service list ends the run before movieIndex moves.
        if (++serviceIndex >= services) {
            // all requested services of movieIndex-th movie are done
            // move to next movie
            if (services == 0 ||
                    ++movieIndex >= movieQueue.size()) {
                // all movies are done
                finish();
                return false;
            }
            movie = movieQueue.get(movieIndex);
            currentItems = itemsFor(movie);
            serviceIndex = 0;
        }

        currentService = this.services.get(serviceIndex);
        // Constructing an UploadTask starts it, because its instance initializer registers and
        // executes it, so the reference need not be kept.
        new UploadTask();
        return true;
    }

    public interface UploadCallback {
    }

    /**
     * A task reads movie, currentService and currentItems from the outer uploader while it runs
     * rather than copying them, so changing those fields mid-run changes what the task sees.
     */
    public class UploadTask extends BackgroundTask<Void, CharSequence, Object> implements SubtitlePickupDialog.PickupHost {
        public SubtitlePickupDialog dialog;
        public final SubtitleUploader outer = SubtitleUploader.this;
        {
            // Registering before execution lets onPostExecute and onCancelled tell whether this is
            // still the live task.
            uploadTask = this;
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        /**
         * Returns the query result list on success, a SubtitleServiceException on service failure,
         * or any other exception; onPostExecute tells them apart by type.
         */
        @Override
        public Object doInBackground(Void... v) {
            final CharSequence msg = host.getContext().getString(R.string.retrieving_movie_info);
            publishProgress(msg);

            ErrorMapper.SubtitleItem selectedItem = null;
            SubtitleService.SubtitleServiceException error;
            try {
                // The existence pre-check runs only when the movie has exactly one item, and it
                // casts the current service to OpenSubtitlesService.
                if (currentItems.size() == 1) {
                    selectedItem = currentItems.get(0);
                    OpenSubtitlesService service = (OpenSubtitlesService) currentService;
                    if (service.subtitleExists(service.movieKey(movie), service.subtitleKey(selectedItem.info.subtitle))) {
                        throw new SubtitleService.SubtitleAlreadyExistException();
                    }
                }
                return currentService.queryMovies(movie);
            } catch (SubtitleService.SubtitleServiceException _e) {
                error = _e;
            } catch (Exception _e) {
                // Other exceptions are returned with no message or delay, and onPostExecute then
                // ends the run.
                Log.w("App.SubtitleUploader", "", _e);
                return _e;
            }

            // The error text is appended to the retrieving message, with the file name only in the
            // single-item case.
            Log.w("App.SubtitleUploader", "", error);
            publishProgress(TextUtils.concat(
                    msg,
                    " ",
                    ErrorMapper.getMessage(
                            error,
                            "opensubtitles.org",
                            movie.title,
                            selectedItem != null ? selectedItem.fileName : null)
            ));
            // Delays the result, and so the next step, by 3000 ms while the error message stays
            // shown.
            SystemClock.sleep(3000);
            return error;
        }

        @Override
        public void onProgressUpdate(CharSequence... v) {
            // Only the first progress value is shown, and only if a progress dialog exists.
            MessageProgressDialog progressDialog = ((ErrorMapper.UploaderCallback) callback).progressDialog;
            if (progressDialog != null) {
                progressDialog.setMessageText(v[0]);
            }
        }

        @Override
        public void onPostExecute(Object v) {
            // Results from a task that is no longer uploadTask are dropped.
            if (uploadTask == this) {
                uploadTask = null;
                // A list result opens the pickup dialog with this task as its host, unless the
                // host is finishing.
                if (v instanceof List<?>) {
                    if (!host.isFinishing()) {
                        dialog = new SubtitlePickupDialog(
                                currentService,
                                host,
                                movie,
                                (List) v,
                                this);
                    }
                } else if (v instanceof SubtitleService.SubtitleServiceException) {
                    switch (errorCodeOf((SubtitleService.SubtitleServiceException) v)) {
                        // The subtitle already exists, so the uploader moves on to the next
                        // service or movie.
                        case 0:
                            uploadNext();
                            break;
                        case 1:
                            // On a local failure the movie is dropped and retried from its first
                            // service. movieIndex stays put because the next movie shifts into it:
                            // with queue [a,b,c] and index 1, removing b leaves [a,c] and c runs
                            // next. Removing the last movie ends the run.
                            movieQueue.remove(movieIndex);
                            if (movieIndex >= movieQueue.size()) {
                                finish();
                            } else {
                                movie = movieQueue.get(movieIndex);
                                currentItems = itemsFor(movie);
                                serviceIndex = 0;
                                currentService = services.get(serviceIndex);
                                new UploadTask();
                            }
                            break;
                        case 2:
                            // On a server failure the service is removed for the rest of the run,
                            // and the same movie is retried with the service that shifts into this
                            // index. If the removed service was last in the list, the whole run
                            // finishes.
                            services.remove(serviceIndex);
                            if(serviceIndex >= services.size()) {
                                finish();
                            } else {
                                currentService = services.get(serviceIndex);
                                new UploadTask();
                            }
                            break;
                        case 3:
                            // Any other service failure ends the run.
                            finish();
                            break;
                    }
                } else {
                    // Any other result, including a non-service exception, ends the run.
                    finish();
                }
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled live task clears itself and ends the run.
            if (uploadTask == this) {
                uploadTask = null;
                finish();
            }
        }

        /**
         * Cancels the background work, interrupting it if it is running. It then closes the pickup
         * dialog and any search or title step it holds, and cancels their pending tasks.
         */
        public void cancelUpload() {
            super.cancel(true);
            SubtitlePickupDialog dialog = this.dialog;
            if (dialog != null) {
                // tear down the pickup dialog together with its pending steps
                SubtitleSearchDialog movieSearch = dialog.searchTitleDialog;
                if (movieSearch != null) {
                    Dialog searchDialog = movieSearch.alertDialog;
                    if (searchDialog != null) {
                        searchDialog.dismiss();
                    }
                    AsyncTask searchTask = movieSearch.searchTask;
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }
                }
                TitleCreator uploadStep = dialog.createTitleDialog;
                if (uploadStep != null) {
                    Dialog stepDialog = uploadStep.dialog;
                    if (stepDialog != null) {
                        stepDialog.dismiss();
                    }
                    AsyncTask stepTask = uploadStep.pendingTask;
                    if (stepTask != null) {
                        stepTask.cancel(true);
                    }
                }
                // Dismissed without a null check, so the pickup dialog's own dialog must be set
                // whenever the pickup dialog exists.
                dialog.dialog.dismiss();
            }
        }
    }
}
