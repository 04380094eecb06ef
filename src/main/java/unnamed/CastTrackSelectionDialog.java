/*
 * Shows a bottom-anchored dialog that lists the text tracks of the media on the cast receiver as
 * checkable rows. onCreate reads the connected session's media info, keeps only TEXT tracks and
 * puts a synthetic row with id -1 and the selection_subtitle name first. onCreateView then works
 * out the chosen language, from the static selectedLanguage or else the media's custom data, and
 * checks the matching rows. Each row gets a TrackClickListener. onViewCreated styles the window
 * and makes a tap on the content view dismiss the dialog.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvonex.cast.controller.CastCheckLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CastTrackSelectionDialog extends BaseDialogFragment implements View.OnClickListener {

    public View rootView;

    public View contentView;

    public long[] activeTrackIds;

    public List<MediaTrack> tracks;

    public CastSession castSession;

    public RemoteMediaClient remoteMediaClient;

    /**
     * Static, so it outlives any one dialog. When non-empty, it takes precedence over the language
     * stored in the media's custom data.
     */
    public static String selectedLanguage = "";

    @Deprecated
    public CastTrackSelectionDialog() {
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if(contentView != null) {
            // Any running animation on the window content is stopped along with the dismissal.
            contentView.clearAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        tracks = new java.util.ArrayList<>();
        // With these empty defaults, a missing or disconnected session, or no loaded media, yields
        // a dialog with no rows rather than null fields.
        activeTrackIds = new long[0];
        castSession = CastStateManager.SingletonHolder.INSTANCE.castContext.getSessionManager().getCurrentCastSession();
        if(castSession != null && castSession.isConnected()) {
            remoteMediaClient = castSession.getRemoteMediaClient();
            if(remoteMediaClient != null && remoteMediaClient.hasMediaSession() && remoteMediaClient.getMediaInfo() != null) {
                MediaStatus status = remoteMediaClient.getMediaStatus();
                if(status != null) {
                    activeTrackIds = status.getActiveTrackIds();
                }

                MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                if(mediaInfo != null) {
                    List<MediaTrack> mediaTracks = mediaInfo.getMediaTracks();
                    if(mediaTracks != null) {
                        List<MediaTrack> allSubtitleTracks = new ArrayList<>();
                        for(MediaTrack track : mediaTracks) {
                            if(track.getType() == MediaTrack.TYPE_TEXT) {
                                allSubtitleTracks.add(track);
                            }
                        }
                        tracks = allSubtitleTracks;
                        // The synthetic entry is added only when at least one text track exists,
                        // so media without text tracks shows no rows at all.
                        if(!allSubtitleTracks.isEmpty()) {
                            tracks.add(0, new MediaTrack.Builder(
                                    -1,
                                    MediaTrack.TYPE_TEXT)
                                    .setName(getString(R.string.selection_subtitle))
                                    .setSubtype(MediaTrack.SUBTYPE_CAPTIONS)
                                    .setContentId("")
                                    .build());
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cast_track_selection_dialog, container);

        // Giving the container a click listener makes it clickable. Taps inside it stop there and
        // do not reach the content view whose listener dismisses the dialog.
        rootView.findViewById(R.id.dialog_container).setOnClickListener(this);
        ViewGroup tracksContainer = rootView.findViewById(R.id.root);

        String selectedSubtitleLanguage = "";
        if(TextUtils.isEmpty(selectedLanguage)) {
            if (remoteMediaClient != null) {
                MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                if (mediaInfo != null) {
                    JSONObject customData = mediaInfo.getCustomData();
                    if (customData != null) {
                        try {
                            // getString throws when the key is absent; the exception is printed
                            // and the language stays empty. An empty value or "none" also means no
                            // language.
                            selectedSubtitleLanguage = customData.getString("subtitle_language");
                            if (TextUtils.isEmpty(selectedSubtitleLanguage) || selectedSubtitleLanguage.equals("none")) {
                                selectedSubtitleLanguage = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }else {
            selectedSubtitleLanguage = selectedLanguage;
        }
        boolean hasActive = false;
        for(int i=0; i<tracks.size(); i++) {
            MediaTrack track = tracks.get(i);
            String id = track.getLanguage();
            CastCheckLayout checkLayout = new CastCheckLayout(getContext(), null,true, track);
            // Row 0 is the synthetic entry and is checked exactly when no language is chosen.
            // Other rows are checked when their language equals the chosen one, so "en" checks
            // every track whose language is "en".
            if(i == 0) {
                if(TextUtils.isEmpty(selectedSubtitleLanguage)) {
                    hasActive = true;
                    checkLayout.setChecked(true);
                }
            }else {
                if(TextUtils.isEmpty(selectedSubtitleLanguage)) {
                    checkLayout.setChecked(false);
                }else {
                    if(selectedSubtitleLanguage.equals(id)) {
                        hasActive = true;
                        checkLayout.setChecked(true);
                    }
                }
            }

            checkLayout.setOnClickListener(new TrackClickListener(this, track));
            checkLayout.setFocusable(true);
            tracksContainer.addView(checkLayout);
        }

        // When a language was chosen but no track has it, the synthetic first row is checked, so
        // the list never shows nothing selected.
        if(!hasActive && tracksContainer.getChildCount() != 0) {
            View child = tracksContainer.getChildAt(0);
            if(child != null) {
                CastCheckLayout checkBoxLayout = (CastCheckLayout) child;
                checkBoxLayout.setChecked(true);
            }
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (null == window) return;
        // A transparent, unpadded window with full width and wrapped height, anchored to the
        // bottom gravity, puts the dialog along the screen's lower edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        contentView = window.findViewById(android.R.id.content);
        if(contentView != null) {
            contentView.setOnClickListener( (v) -> {
                dismissAllowingStateLoss();
            });
        }
    }

    @Override
    public void onClick(View v) {

    }
}
