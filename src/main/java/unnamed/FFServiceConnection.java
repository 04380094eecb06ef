/*
 * Binds to FFService, sending the codec package name and, if set, a custom FFmpeg path. When the
 * binder arrives, it wraps the binder in a LoaderResult for the attached ProviderHandle. The
 * streams are split into video and audio TrackFormats on that handle's MediaPlaylistLauncher. The
 * launcher is then handed to its listener or, when its source is the media list fragment, sent to
 * CastActivity or refused with a toast. Binding starts in the constructor, so listener must be set
 * before the service connects. Afterwards the launcher's own connection is unbound.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.torvonex.cast.CastActivity;
import com.torvonex.media.service.FFService;
import com.torvonex.videoplayer.L;

public class FFServiceConnection implements ServiceConnection {
    public Context context;
    /**
     * Set to true once the bind is attempted, and cleared on disconnect or when the launcher's
     * handle unbinds this connection.
     */
    public boolean bound;
    /**
     * True between the bind request and onServiceConnected, and reset on disconnect and unbind.
     */
    public boolean connecting;
    public IFFService service;
    /**
     * Must be a ProviderHandle, because onServiceConnected casts it to one.
     */
    public ConnectionListener listener;

    public interface ConnectionListener {
    }

    public FFServiceConnection(Context context) {
        this.context = context;
        if (context != null) {
            try {
                if (!this.connecting) {
                    Intent ffServiceIntent = new Intent(this.context, FFService.class);
                    // The custom path extra is added only when one is set, while the codec package
                    // name is always sent.
                    if (L.customFFmpegPath != null) {
                        ffServiceIntent.putExtra("custom_ffmpeg_path", L.customFFmpegPath);
                    }
                    ffServiceIntent.putExtra("codec_package_name", L.codecPackageName);
                    AppUtils.checkCodecPackage(L.codecPackageName);
                    // Binding is asynchronous, and the binder arrives later through
                    // onServiceConnected.
                    if (!this.context.bindService(ffServiceIntent, this, 129)) {
                        this.bound = false;
                    }
                    this.bound = true;
                    this.connecting = true;
                }
            } catch (Exception e) {
                // A failure while building the intent or binding is printed and swallowed, so the
                // object exists without a live connection.
                e.printStackTrace();
            }
        }
    }

    public void onServiceConnected(ComponentName name, IBinder iservice) {
        this.service = IFFService.Stub.asInterface(iservice);
        this.connecting = false;
        if (this.listener != null) {
            ProviderHandle ph = (ProviderHandle) this.listener;
            if (ph == null) {
                throw null;
            } else {
                try {
                    // A failure here is printed, and if loaderResult is still null the track setup
                    // below is skipped.
                    ph.loaderResult = new LoaderResult(this.service, ph.url, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ph.listener != null && ph.loaderResult != null) {
                    MediaPlaylistLauncher loader = (MediaPlaylistLauncher) ph.listener;
                    loader.reader = ph.loaderResult;
                    LoaderResult reader = loader.reader;
                    int countStream = reader.getStreamCount();
                    for (int idx = 0; idx < countStream; idx++) {
                        // Each TrackFormat gets two separate StreamInfo objects for the same
                        // index. Type 0 goes to video formats, type 1 to audio, and any other type
                        // is ignored.
                        LoaderResult.StreamInfo streamInfo1 = reader.new StreamInfo(idx);
                        LoaderResult.StreamInfo streamInfo2 = reader.new StreamInfo(idx);
                        TrackFormat trackFormat = null;
                        switch (streamInfo1.type()) {
                            case 0:
                                trackFormat = new TrackFormat(streamInfo1, streamInfo2, reader, "videoFormat");
                                loader.videoFormats.add(trackFormat);
                                break;
                            case 1:
                                trackFormat = new TrackFormat(streamInfo1, streamInfo2, reader, "audioFormat");
                                loader.audioFormats.add(trackFormat);
                                break;
                        }
                    }
                    // Any other source, including an empty one, gets the ready callback. The
                    // comparison is case-insensitive. The media list fragment instead casts
                    // supported media or shows an unsupported toast.
                    if (TextUtils.isEmpty(loader.sourceName) || !loader.sourceName.equalsIgnoreCase("medialistfragment")) {
                        if (loader.listener != null) {
                            loader.listener.onMediaReady(loader);
                        }
                    } else if (loader.isSupportedFormat()) {
                        Context contextCastComponent = loader.context;
                        Uri[] playlistUris = loader.playUris;
                        Uri playUri = loader.playUri;
                        // The URIs reach CastActivity through its static fields rather than intent
                        // extras, so both are reset and then set before the activity starts.
                        CastActivity.mediaUris = null;
                        CastActivity.mediaUri = null;
                        CastActivity.mediaUris = playlistUris;
                        CastActivity.mediaUri = playUri;
                        Intent mediaRouterIntent = new Intent(contextCastComponent, CastActivity.class);
                        contextCastComponent.startActivity(mediaRouterIntent);
                    } else {
                        AppUtils.showToast(loader.context.getResources().getString(StringResources.cast_unsupport_toast), false);
                    }
                    // After delivery, the launcher's media reader connection is torn down if it is
                    // still bound. Its fields are cleared before unbindService, and an unbind
                    // failure is only printed.
                    ProviderHandle handle = loader.mediaReader;
                    if (!(handle == null || handle.helper == null || !handle.helper.bound)) {
                        handle.helper.service = null;
                        handle.helper.bound = false;
                        handle.helper.connecting = false;
                        try {
                            handle.helper.context.unbindService(handle.helper);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the binder and both flags when the service connection drops, without notifying any
     * listener.
     */
    public void onServiceDisconnected(ComponentName name) {
        this.service = null;
        this.bound = false;
        this.connecting = false;
    }
}
