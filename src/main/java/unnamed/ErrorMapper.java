package unnamed;

import android.content.Context;
import android.net.Uri;

import com.torvonex.subtitle.service.SubtitleService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The subtitle upload's items and callback, and the messages of the subtitle service's errors.
 */
public final class ErrorMapper {

    /** A subtitle file as the service takes it. */
    public static class SubtitleFile extends SubtitleFormat {
        public final File file;

        public SubtitleFile(File file) {
            // Built from the file path, so the URI is always a file: URI.
            super(Uri.fromFile(file));
            this.file = file;
        }

        @Override
        public boolean isVideo() {
            return false;
        }

        @Override
        public String getTitle() {
            return file.getName();
        }

        @Override
        public String getMimeType() {
            // Every subtitle file is sent as text/plain, whatever its format.
            return "text/plain";
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public InputStream openInputStream() throws FileNotFoundException {
            // A new stream on each call, which the caller must close. Throws FileNotFoundException
            // if the file is gone.
            return new FileInputStream(file);
        }
    }

    /** The subtitle of an upload: the movie file it goes with and the subtitle file. */
    public static class UploadSubtitle {
        public final FileInfo fileInfo;
        public final SubtitleFormat format;

        public UploadSubtitle(FileInfo fileInfo, SubtitleFormat format) {
            this.fileInfo = fileInfo;
            this.format = format;
        }
    }

    /** One subtitle file to upload for a movie; uploadData is its three-letter language id. */
    public static class SubtitleItem {
        public final String fileName;
        public final FileInfo movie;
        public final UploadSubtitle subtitle;
        /**
         * Points at this item itself, for code that reads item.info.
         */
        public final SubtitleItem info = this;
        public final Object uploadData;

        public SubtitleItem(File subtitleFile, FileInfo movie, String languageId) {
            this.fileName = subtitleFile.getName();
            this.movie = movie;
            this.subtitle = new UploadSubtitle(movie, new SubtitleFile(subtitleFile));
            // The language id is stored as an Object in uploadData.
            this.uploadData = languageId;
        }
    }

    /** The screen's side of an upload: the uploader running and the progress dialog shown. */
    public static class UploaderCallback implements SubtitleUploader.UploadCallback {
        public SubtitleUploader uploader;
        public MessageProgressDialog progressDialog;
    }

    /** Whether the service can be reached (its address is set). */
    public static boolean isServiceEnabled(String service) {
        return SubtitleProvider.getServiceUrl() != null;
    }

    /** The message of a service error; title and fileName name the movie and the file when known. */
    public static CharSequence getMessage(SubtitleService.SubtitleServiceException e, String service, String title, String fileName) {
        Context context = AppContext.getContext();
        // The first matching instanceof wins, so a specific error type must be tested before any
        // type it extends.
        if (e instanceof SubtitleService.SubtitleAlreadyExistException) {
            return context.getString(StringResources.error_file_already_exist);
        } else if (e instanceof SubtitleService.UnauthorizedException) {
            return context.getString(StringResources.error_unauthorized_on, service);
        } else if (e instanceof SubtitleService.SubtitleFormatUnrecognized) {
            return context.getString(StringResources.error_unrecognized_subtitle_format_on, service);
        } else if (e instanceof SubtitleService.SubtitleNotFoundException) {
            return context.getString(StringResources.error_subtitle_not_exist_on, service);
        } else if (e instanceof SubtitleService.ServerDataFormatException) {
            return context.getString(StringResources.error_server_data_format_from, service);
        } else if (e instanceof SubtitleService.ServerException) {
            return context.getString(StringResources.error_server_from, service);
        } else if (e instanceof SubtitleService.LocalException) {
            // Names the file when fileName is known, otherwise gives the general read-error
            // message.
            return fileName != null ? context.getString(StringResources.error_invalid_subtitle_file_named, fileName)
                    : context.getString(StringResources.error_read_subtitle_file);
        } else if (e instanceof SubtitleService.NetworkException || e instanceof SubtitleService.NoNetworkException) {
            // Having no network and a failed network call get the same message.
            return context.getString(StringResources.error_network);
        }
        // Any error not listed above gets the unexpected-error message.
        return context.getString(StringResources.error_unexpected);
    }
}
