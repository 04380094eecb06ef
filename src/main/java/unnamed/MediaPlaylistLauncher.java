/*
 * Prepares a local media file for casting. The constructor starts the cast server if needed,
 * classifies the file as audio or video from its path's MIME type, reads its first frame, opens a
 * ProviderHandle on it, and builds the host URL from the Wi-Fi IP and the server port.
 * getEncodePlayUrl then joins that host URL with the file URI passed through
 * MimeTypeRegistry.encode. isSupportedFormat checks the formats held in videoFormats and
 * audioFormats against CastCodecSupport, and toString dumps the whole state for logging. The
 * constructor throws ResultException when metadata cannot be read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.torvonex.cast.server.CastService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class MediaPlaylistLauncher implements ProviderHandle.Listener {
    public File file;
    public final String defaultName = "cast";
    public Context context;
    /**
     * Source media URI; its path drives type detection, metadata reading, the File and the cover
     * URL.
     */
    public final Uri playUri;
    public final ServerManager server;
    public int port;
    public String ip;

    /**
     * Prefix of scheme, ip and port, built once in the constructor and reused by getEncodePlayUrl.
     */
    public final StringBuilder hostUrl = new StringBuilder();
    public String originUrl;
    public String encodePlayUrl;
    public Listener listener;
    public Bitmap firstFrame;
    public Bitmap cover;
    public MediaMetadataRetriever metadataRetriever;
    public String coverUrl;
    public String mimeType;
    public ProviderHandle mediaReader;
    public LoaderResult reader;
    public DeviceInfo deviceInfo;
    public Uri[] playUris;
    public ArrayList<TrackFormat> videoFormats;
    public ArrayList<TrackFormat> audioFormats;
    public boolean isVideo;
    public boolean isAudio;
    public String sourceName;

    public MediaPlaylistLauncher(Uri playUri, Uri[] playUris, String sourceName, Context context) throws ResultException {
        this.playUri = playUri;
        this.context = context;
        this.playUris = playUris;
        this.sourceName = sourceName;
        videoFormats = new ArrayList<>();
        audioFormats = new ArrayList<>();
        // The server is started (and its port bound) before it is taken, so the port read further
        // down is the one it listens on.
        if (ServerManager.instance == null || !ServerManager.instance.isRunning()) {
            CastService.start(this.context);
        }
        // Nothing here waits for CastService; if instance is still null, port keeps its default 0
        // below.
        this.server = ServerManager.instance;

        // With no context or an empty path, only the format lists and server are set; the other
        // media fields stay unset and hostUrl stays empty.
        if (this.playUri != null && !TextUtils.isEmpty(this.playUri.getPath()) && this.context != null) {
            deviceInfo = new DeviceInfo();
            CastHelper.castDeviceName = deviceInfo.name;
            if (playUri != null && !TextUtils.isEmpty(playUri.getPath())) {
                // mimeType first comes from the path; for audio or video files it is replaced by
                // the retriever's value below.
                mimeType = CastCodecSupport.getMimeType(this.playUri.getPath());
                String audioPath = this.playUri.getPath();
                // isAudio and isVideo are tested by substring, so a type such as audio/mpeg sets
                // isAudio and one such as video/mp4 sets isVideo.
                String audioType = TextUtils.isEmpty(audioPath) ? null : CastCodecSupport.getMimeType(audioPath);
                isAudio = audioType != null && audioType.contains("audio");
                String videoPath = this.playUri.getPath();
                String videoType = TextUtils.isEmpty(videoPath) ? null : CastCodecSupport.getMimeType(videoPath);
                isVideo = videoType != null && videoType.contains("video");
                if (isAudio) {
                    AppUtils.buildLogMessage(this, "initMediaInfo", "The video file is playing.");
                }

                if (isVideo) {
                    AppUtils.buildLogMessage(this, "initMediaInfo", "The audio file is playing.");
                }

                if (!isVideo && isAudio) {
                    AppUtils.buildLogMessage(this, "initMediaInfo", "The file being played is not a video or audio file.");
                }

                // Any failure while reading metadata or the first frame shows a toast and throws,
                // so the caller gets no launcher for a file the retriever cannot open.
                try {
                    if (isVideo || isAudio) {
                        metadataRetriever = new MediaMetadataRetriever();
                        metadataRetriever.setDataSource(this.playUri.getPath());
                        // The value for key 12 overwrites the path-derived mimeType and may be
                        // null.
                        mimeType = metadataRetriever.extractMetadata(12);
                        firstFrame = metadataRetriever.getFrameAtTime();
                        // The cover is the same Bitmap object as the first frame, not a copy.
                        cover = firstFrame;
                    }
                } catch (Exception e) {
                    AppUtils.buildLogMessage(this, "initMediaInfo", "MediaMetadataRetriever failed to get video information");
                    AppUtils.showToast(this.context.getResources().getString(StringResources.cast_unsupport_toast), false);
                    throw new ResultException(this);
                }

                // Created for every path that got this far, media or not, with this object
                // receiving its callbacks as listener.
                mediaReader = new ProviderHandle(this.playUri.getPath(), this.context);
                mediaReader.listener = this;
            }

            file = new File(this.playUri.getPath());
            Context appContext = this.context;
            // "wifi" is the Context.WIFI_SERVICE name.
            WifiManager wifiManager = (WifiManager) (appContext == null ? AppContext.applicationContext : appContext.getApplicationContext())
                    .getSystemService("wifi");
            String address;
            // With no manager or Wi-Fi off, ip is empty and hostUrl gets nothing between the
            // colons.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                int ipAddress;
                if (connectionInfo != null) {
                    ipAddress = connectionInfo.getIpAddress();
                } else {
                    ipAddress = 0;
                }
                address = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff) + "."
                        + (ipAddress >> 24 & 0xff);
            } else {
                address = "";
            }
            ip = address;
            // If the server is missing or not running, port keeps its default 0.
            if (this.server != null && this.server.isRunning()) {
                port = this.server.server.port;
            }

            // hostUrl has no trailing slash; getEncodePlayUrl adds one only for originUrl.
            this.hostUrl.append("http://").append(this.ip).append(":").append(this.port);
            String[] s = this.playUri.toString().split("///");
            if (s != null && s.length > 1) {
                String path = s[1];
                coverUrl = path.split("\\.")[0] + ".png";
            }
        }

    }

    public String getEncodePlayUrl() {
        // Only file URIs produce a URL; for other schemes, this returns whatever encodePlayUrl
        // already held, which is null if it was never set.
        if (this.playUri != null && this.playUri.getScheme() != null && this.playUri.getScheme().equals("file")) {
            this.encodePlayUrl = this.hostUrl.toString() + this.playUri.toString();
            // encodePlayUrl ends up as hostUrl plus the URI passed through
            // MimeTypeRegistry.encode, while originUrl keeps the raw URI after a slash.
            this.encodePlayUrl = this.hostUrl.toString() + MimeTypeRegistry.encode(this.playUri.toString());
            this.originUrl = this.hostUrl.toString() + "/" + this.playUri.toString();
        }

        return this.encodePlayUrl;
    }

    /**
     * Logs one line per format; null or empty lists log nothing.
     */
    public final void logFormats(ArrayList<TrackFormat> formats) {
        if (formats != null && formats.size() != 0) {
            Iterator<TrackFormat> iterator = formats.iterator();

            while (iterator.hasNext()) {
                TrackFormat format = iterator.next();
                AppUtils.buildLogMessage(this, "catMediaFormat", format.toString());
            }
        }
    }

    public String getFileName() {
        if (this.playUri != null && !TextUtils.isEmpty(this.playUri.getPath())) {
            String path = this.playUri.getPath();
            if (!TextUtils.isEmpty(path) && path.contains("/")) {
                // Example: /music/a.mp3 splits into an empty string, music and a.mp3, and a.mp3 is
                // returned. A path with no slash returns the default name, cast.
                String[] s = path.split("/");
                if (s != null && s.length > 1) {
                    String fileName = s[s.length - 1];
                    return fileName;
                }
            }
        }

        return this.defaultName;
    }

    public boolean isSupportedFormat() {
        boolean isSupport;
        // Video is checked first; a video that fails still falls through to the audio check when
        // isAudio is also set.
        if (this.isVideo) {
            isSupport = CastCodecSupport.isVideoSupported(this.deviceInfo, this.videoFormats);
            if (!isSupport) {
                AppUtils.buildLogMessage(this, "isSupportVideoFormat", "Video format not supported by chromecast");
            }

            if (isSupport) {
                return true;
            }
        }

        if (this.isAudio) {
            // supported when any audio track matches one of the known codecs
            isSupport = false;
            ArrayList<CodecInfo> supportedCodecs = CastCodecSupport.supportedAudioCodecs;
            // Both lists must be non-empty; otherwise the audio result stays false.
            if (this.audioFormats != null && this.audioFormats.size() != 0
                    && supportedCodecs != null && supportedCodecs.size() != 0) {
                search:
                for (TrackFormat format : this.audioFormats) {
                    for (CodecInfo codec : supportedCodecs) {
                        if (codec != null && !TextUtils.isEmpty(codec.mimeType)
                                && CastCodecSupport.isSameMimeType(format.mimeType, codec.mimeType)) {
                            isSupport = true;
                            break search;
                        }
                    }
                }
            }
            if (!isSupport) {
                AppUtils.buildLogMessage(this, "isSupportVideoFormat", "Audio format not supported by chromecast");
            }

            if (isSupport) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        // Every toString call also logs the track formats as a side effect.
        logFormats(this.videoFormats);
        logFormats(this.audioFormats);
        StringBuilder sb = new StringBuilder();
        sb.append("\n MediaEntity{");
        sb.append("\n         host=").append(this.hostUrl).append(",");
        sb.append("\n        server=").append(this.server).append(",");
        sb.append("\n        ip='");
        StringUtils.appendWithSeparator(sb, this.ip, '\'', ",\n        port=");
        sb.append(this.port).append(",");
        sb.append("\n        playUri=").append(this.playUri).append(",");
        sb.append("\n        context=").append(this.context).append(",");
        sb.append("\n        file=").append(this.file).append(",");
        sb.append("\n        encodePlayUrl='");
        StringUtils.appendWithSeparator(sb, this.encodePlayUrl, '\'', ",\n        originUrl='");
        StringUtils.appendWithSeparator(sb, this.originUrl, '\'', ",\n        coverUrl='");
        StringUtils.appendWithSeparator(sb, this.coverUrl, '\'', ",\n        cover=");
        sb.append(this.cover).append(",");
        sb.append("\n        listener=").append(this.listener).append(",");
        sb.append("\n        mmr=").append(this.metadataRetriever).append(",");
        sb.append("\n        mimeType='");
        StringUtils.appendWithSeparator(sb, this.mimeType, '\'', ",\n        firstFrame=");
        sb.append(this.firstFrame).append(",");
        sb.append("\n        mediaReader=").append(this.mediaReader).append(",");
        sb.append("\n        reader=").append(this.reader).append(",");
        sb.append("\n        deviceInfo=").append(this.deviceInfo);
        sb.append('}');
        return sb.toString();
    }

    public interface Listener {
        void onMediaReady(MediaPlaylistLauncher entity);
    }
}
