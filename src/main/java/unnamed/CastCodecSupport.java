/*
 * Answers whether a cast receiver can play given media. Static tables, built once in the static
 * initializer, list audio codec names and, for each receiver model, video codec entries with
 * resolution and frame-rate limits. isVideoSupported picks the table for the receiver's model
 * name, falling back to the Chromecast Ultra table. It accepts when any track's codec matches an
 * entry by codecMatches and the track fits one of that entry's limits. getMimeType derives a
 * content type from a file path through URLConnection.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public final class CastCodecSupport {
    /**
     * Filled through StringUtils.addItem, except WMA, which is added directly as a CodecInfo.
     */
    public static ArrayList<CodecInfo> supportedAudioCodecs;
    /**
     * Keyed by receiver model name. isVideoSupported reads each entry's title as a codec name and
     * its footer as comma-separated limit pairs.
     */
    public static HashMap<String, ArrayList<TrackInfo>> deviceVideoProfiles;

    static {
        supportedAudioCodecs = new ArrayList<>();
        deviceVideoProfiles = new HashMap<>();
        StringUtils.addItem("HE-AAC", supportedAudioCodecs);
        StringUtils.addItem("LC-AAC", supportedAudioCodecs);
        StringUtils.addItem("MP3", supportedAudioCodecs);
        StringUtils.addItem("Vorbis", supportedAudioCodecs);
        StringUtils.addItem("FLAC", supportedAudioCodecs);
        StringUtils.addItem("WAV", supportedAudioCodecs);
        StringUtils.addItem("Opus", supportedAudioCodecs);
        StringUtils.addItem("ATSC", supportedAudioCodecs);
        StringUtils.addItem("eac3", supportedAudioCodecs);
        StringUtils.addItem("MJPEG", supportedAudioCodecs);
        StringUtils.addItem("mpeg", supportedAudioCodecs);
        StringUtils.addItem("MPEG-4", supportedAudioCodecs);
        StringUtils.addItem("MIDI", supportedAudioCodecs);
        supportedAudioCodecs.add(new CodecInfo("WMA"));
        ArrayList<TrackInfo> tempList = new ArrayList<>();

        TrackInfo h264 = new TrackInfo("H.264", "High", "4.1", "720/72,1080/36");
        TrackInfo vp8 = new TrackInfo("VP8", "", "", "720/72,1080/36");

        tempList.add(h264);
        tempList.add(vp8);

        deviceVideoProfiles.put("Chromecast", tempList);

        //Cast Ultra supported profiles
        tempList = new ArrayList<>();

        h264 = new TrackInfo("H.264", "High", "5.2", "2160/36");
        vp8 = new TrackInfo("VP8", "", "", "2160/36");
        TrackInfo h265 = new TrackInfo("H.265", "Main|Main 10", "5.1", "2160/72");
        TrackInfo hevc = new TrackInfo("HEVC", "Main|Main 10", "5.1", "2160/72");
        TrackInfo vp9 = new TrackInfo("VP9", "Profile 0 | Profile 2", "5.1", "2160/72");
        TrackInfo hdr = new TrackInfo("HDR", "", "", "2160/72");

        tempList.add(h264);
        tempList.add(vp8);
        tempList.add(h265);
        tempList.add(vp9);
        tempList.add(hevc);
        tempList.add(hdr);

        // The Ultra list holds its own entries first and then the base Chromecast entries.
        tempList.addAll(deviceVideoProfiles.get("Chromecast"));

        deviceVideoProfiles.put("Chromecast Ultra", tempList);
    }

    /**
     * Returns "" for an empty path. Otherwise it opens a URLConnection on the file's URI and
     * returns its content type. Any exception on the way leaves the empty string.
     */
    public static String getMimeType(String fileUrl) {
        String type = "";
        if (TextUtils.isEmpty(fileUrl)) {
            return type;
        }
        try {
            File file = new File(fileUrl);
            if (file.toURI() != null && file.toURI().toURL() != null) {
                URLConnection uc = file.toURI().toURL().openConnection();
                if (uc != null) {
                    type = uc.getContentType();
                }
            }
        } catch (Exception e) {
        }
        return type;
    }

    /**
     * An empty videoCodec matches every profile. Otherwise both names are trimmed and upper-cased,
     * and either may contain the other: "vp9" matches "VP9", but "H.265" and "H.264" do not match.
     * profileVideoCodec must not be null, because it is dereferenced.
     */
    public static boolean codecMatches(String videoCodec, String profileVideoCodec) {
        if (TextUtils.isEmpty(videoCodec)) {
            return true;
        }
        videoCodec = videoCodec.trim().toUpperCase();
        profileVideoCodec = profileVideoCodec.trim().toUpperCase();
        if (videoCodec.contains(profileVideoCodec) || profileVideoCodec.contains(videoCodec)) {
            return true;
        }
        return false;
    }

    /**
     * Whether a stream's codec is one of the receiver's codecs, by the same name match as
     * codecMatches; a stream without a codec name matches none.
     */
    public static boolean isSameMimeType(String trackCodec, String codec) {
        return !TextUtils.isEmpty(trackCodec) && codecMatches(trackCodec, codec);
    }

    /**
     * A null receiver or an unknown model name uses the Chromecast Ultra table. Returns false for
     * null or empty track lists, and true as soon as any single track fits any entry.
     */
    public static boolean isVideoSupported(DeviceInfo receiverApp, ArrayList<TrackFormat> videoTracks) {
        String appName = "";
        if (receiverApp != null) {
            appName = receiverApp.modelName;
        }

        if (!deviceVideoProfiles.containsKey(appName)) {
            appName = "Chromecast Ultra";
        }

        ArrayList<TrackInfo> tempList = deviceVideoProfiles.get(appName);

        if (videoTracks == null || videoTracks.size() == 0 || tempList == null || tempList.size() == 0) {
            return false;
        }

        for (TrackFormat videoTrack : videoTracks) {
            for (TrackInfo profile : tempList) {
                // only profiles of the track's codec are checked
                if (profile != null && !TextUtils.isEmpty(profile.title) && codecMatches(videoTrack.codec, profile.title)) {
                    // The longer side is compared, so portrait and landscape video of the same
                    // size are treated alike.
                    int maxRes = videoTrack.width > videoTrack.height ? videoTrack.width : videoTrack.height;
                    int maxFrameRate = videoTrack.frameRate;
                    boolean found = false;
                    ArrayList<Pair<Integer, Integer>> resultList = new ArrayList<>();

                    // A footer without a comma is parsed as one pair.
                    if (!TextUtils.isEmpty(profile.footer) && profile.footer.contains(",")) {
                        String[] allRes = profile.footer.split(",");
                        for (String res : allRes) {
                            resultList.add(profile.parseFraction(res));
                        }
                    } else {
                        resultList.add(profile.parseFraction(profile.footer));
                    }

                    for (Pair<Integer, Integer> checkRes : resultList) {
                        // For a pair (1080, 36), the limit is 1080*16/9 = 1920. A 1920x1080 track
                        // at 30 fps passes (1920 ≤ 1920 and 30 ≤ 36). At 60 fps it fails that
                        // pair, and the pair (720, 72) fails on size because 720*16/9 = 1280.
                        if (checkRes.second >= maxFrameRate && ((checkRes.first * 16) / 9) >= maxRes) {
                            found = true;
                        }
                    }

                    // A failed entry does not stop the search; later entries and later tracks are
                    // still tried.
                    if (found) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
