/*
 * Builds a Cast MediaInfo for a launcher's local media, with a title-only metadata, the encoded
 * play URL, a MIME type taken from the file path and subtitle text tracks. buildMediaInfo calls
 * buildTextTracks, which first tries to convert each .srt file beside the media to .vtt and then
 * makes one track per .vtt file found, served under the launcher's host URL. The cover bitmap goes
 * into a static map shared by all instances. Any exception while building is printed, and null is
 * returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.torvonex.subtitle.SubtitleConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CastMediaInfoBuilder {
    /**
     * Shared by every instance; each successful build puts its cover under one fixed key, so that
     * key holds the most recent cover.
     */
    public static Map<String, Bitmap> coverCache = new HashMap();

    /**
     * Returns null when the launcher is null, its play URI string is empty, or any step inside the
     * try throws.
     */
    public MediaInfo buildMediaInfo(MediaPlaylistLauncher launcher) {
        MediaInfo mediaInfo = null;
        if (!(launcher == null || TextUtils.isEmpty(launcher.playUri.toString()))) {
            try {
                String title = launcher.getFileName();
                // Type 0 is the generic media type; only the title is filled in.
                MediaMetadata mediaMetadata = new MediaMetadata(0);
                mediaMetadata.clearImages();
                mediaMetadata.clear();
                mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
                // Stream type 1 is buffered content. The tracks are built before build() runs, so
                // .vtt files converted from .srt in this same call are already on disk for the
                // .vtt scan.
                mediaInfo = new MediaInfo.Builder(launcher.getEncodePlayUrl())
                        .setStreamType(1)
                        .setContentType(CastCodecSupport.getMimeType(launcher.playUri.getPath()))
                        .setMetadata(mediaMetadata)
                        .setMediaTracks(buildTextTracks(launcher))
                        .build();
                // Reached only after build() succeeds, so a failed build leaves the cached cover
                // unchanged.
                coverCache.put("local_cast_cover", launcher.cover);
                AppUtils.buildLogMessage(this, "build", new String[]{launcher.toString()});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mediaInfo;
    }

    /**
     * The .srt pass must run before the .vtt scan, because converted files are picked up by that
     * scan; only .vtt files become tracks.
     */
    public final List<MediaTrack> buildTextTracks(MediaPlaylistLauncher launcher) {
        ArrayList tracks = new ArrayList();
        List<SubtitleFile> srtFiles = AppUtils.findSubtitleFiles(launcher.playUri.getPath(), ".srt");
        if (srtFiles != null && srtFiles.size() != 0) {
            for (int i = 0; i < srtFiles.size(); i++) {
                SubtitleFile srtFile = srtFiles.get(i);
                // Replaces every ".srt" in the path, e.g. "/m/movie_en.srt" becomes
                // "/m/movie_en.vtt".
                String vttPath = srtFile.path.replace(".srt", ".vtt");
                if (SubtitleConverter.convert(srtFile.path, vttPath)) {
                    CastStatusHelper.logMessage("srt");
                } else {
                    String extension = "";
                    File file = launcher.file;
                    // Takes the part after the last dot of the media file name, e.g. "clip.mkv"
                    // gives "mkv"; a missing file or a name with no dot leaves it "".
                    String[] nameParts = (file == null ? "" : file.getName()).split("\\.");
                    if (nameParts != null && nameParts.length > 1) {
                        extension = nameParts[nameParts.length - 1];
                    }
                    CastStatusHelper.logPair("srt", extension);
                }
            }
        }
        List<SubtitleFile> vttFiles = AppUtils.findSubtitleFiles(launcher.playUri.getPath(), ".vtt");
        if (!(vttFiles == null || vttFiles.size() == 0)) {
            for (int i = 0; i < vttFiles.size(); i++) {
                SubtitleFile vttFile = vttFiles.get(i);
                String fileName = vttFile.name;
                SubtitleLanguages.loadLocales();
                // Falls back to the file name when no locale suffix matches.
                String language = fileName;
                Iterator it = SubtitleLanguages.localeCodes.iterator();
                while (true) {
                    if (it.hasNext()) {
                        String localeCode = (String) it.next();
                        // For "movie_en.vtt" and code "en" the suffix "_en.vtt" matches; the first
                        // matching code in iteration order wins.
                        if (fileName.endsWith(new StringBuilder("_").append(localeCode).append(".vtt").toString())) {
                            language = localeCode;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append(launcher.hostUrl.toString());
                sb.append(CastUtils.toUrlPath(vttFile.path));
                String contentId = sb.toString();
                // Track ids start at 1 and follow the order of the .vtt list.
                int trackId = i + 1;
                // Type 1 is a text track and subtype 1 marks it as subtitles.
                tracks.add(new MediaTrack.Builder((long) trackId, 1).setName(fileName).setSubtype(1).setContentId(contentId).setLanguage(language).build());
            }
        }
        return tracks;
    }
}
