package com.torvonex.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ZoomButton;

import androidx.appcompat.app.ActionBar;

import com.torvonex.media.FFPlayer;
import com.torvonex.videoplayer.widget.BrightnessBar;
import com.torvonex.videoplayer.widget.ScreenVerticalBar;
import com.torvonex.videoplayer.widget.SoundBar;
import com.torvonex.videoplayer.subtitle.SubView;
import com.torvonex.videoplayer.subtitle.SubtitlePanel;
import com.torvonex.videoplayer.widget.TapSeekLayout;

import java.io.File;
import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ActivityHost2;
import unnamed.AlertDialog2;
import unnamed.AudioEffectSettings;
import unnamed.AudioSyncBar;
import unnamed.GlobalHolder;
import unnamed.HoldSeekListener;
import unnamed.LayoutIds;
import unnamed.MediaRouteStyle;
import unnamed.MediaSource;
import unnamed.PermissionChecker;
import unnamed.PlaybackControl;
import unnamed.PlayerKeyHandler;
import unnamed.RepeatAbBarController;
import unnamed.SleepTimerDialog;
import unnamed.StringResources;
import unnamed.StyleIds;
import unnamed.BackgroundTask;
import unnamed.ErrorMapper;
import unnamed.FileInfo;
import unnamed.MessageProgressDialog;
import unnamed.OpenSubtitlesService;
import unnamed.SubtitleUploader;
import unnamed.OpenSubtitlesSearch;
import unnamed.RankedItem;
import unnamed.SubtitleFactory;
import unnamed.SubtitleProvider;
import unnamed.ThreadPools;
import com.torvonex.subtitle.service.SubtitleService;
import unnamed.SubtitlePanelClickListener;
import unnamed.SubtitlePlayer;
import unnamed.ToolbarActivity;
import unnamed.Track;
import unnamed.TunerAudioEffectsDialog;
import unnamed.ViewHost;
import unnamed.ViewIds;
import unnamed.ZoomAdapter;

/**
 * The player screen: plays a video and the rest of its list on a surface, with the control bar
 * (play/pause, previous/next, seek buttons and bar), keys and touch gestures (seek, double-tap
 * seek, volume, brightness), zoom, audio effects, sleep timer, A-B repeat, the audio-sync bar and the
 * subtitles (those beside the video or in the subtitle folder, and those picked in the subtitle panel).
 * Before anything plays, the account gate (showAccountsRationale) and the storage-permission gate
 * (requestStoragePermission) are passed; the pro subclass adds its own checks to both.
 */
public class ActivityScreen extends ToolbarActivity implements ViewHost, PlaybackControl, ScreenVerticalBar.Listener,
        SleepTimerDialog.SleepTimerListener, SubtitlePlayer.PlayerListener, SurfaceHolder.Callback, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, SubtitlePanel.Callback, MediaRouteStyle.Listener, Runnable {

    public static final int REQUEST_STORAGE = 0x5354;

    public MediaSource source;
    public boolean permissionRequested;
    public boolean gatePassed;
    public boolean resumePlayback;
    public boolean finishAtEnd;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public FrameLayout screenView;
    public View controller;
    public ImageButton playPauseButton;
    public SeekBar seekBar;
    public TextView posText, durationText, messageText;
    public SoundBar soundBar;
    public BrightnessBar brightnessBar;
    public ZoomButton zoomButton;
    public ZoomAdapter zoomAdapter;
    public TapSeekLayout tapSeekLayout;
    public View zoomBar;
    public ViewGroup barContainer;
    public RepeatAbBarController repeatAbBar;
    public AudioSyncBar audioSyncBar;
    public SubView subView;
    public SubtitlePanel subtitlePanel;
    /** The subtitle file picked or found last. */
    public File subtitleFile;
    public GestureDetector gestureDetector;
    public PlayerKeyHandler keyHandler;
    public boolean trackingTouch;
    /** Vertical drag: 1 volume, 2 brightness; the distance not yet turned into level steps. */
    public int dragMode;
    public float dragDistance;
    public int panX, panY;

    public final Runnable hideMessage = new Runnable() {
        @Override
        public void run() {
            messageText.setVisibility(View.GONE);
        }
    };

    public final Runnable hideBars = new Runnable() {
        @Override
        public void run() {
            soundBar.setVisibility(View.GONE);
            brightnessBar.setVisibility(View.GONE);
        }
    };

    /** Opens the player screen on uri, playing on through list. */
    public static void launch(Context context, Uri uri, Uri[] list, boolean playlist, byte from) {
        launch(context, uri, list, null, null, null, null, playlist, from);
    }

    /**
     * subtitles: subtitle files of each uri of the list; title: shown instead of the file name;
     * extras: added to the screen's intent; auth: "username"/"password" of each uri of the list.
     */
    public static void launch(Context context, Uri uri, Uri[] list, HashMap<Uri, ArrayList<Uri>> subtitles, String title,
                              Bundle extras, HashMap<Uri, HashMap<String, String>> auth, boolean playlist, byte from) {
        Intent intent = new Intent(context, com.torvonex.videoplayer.pro.ActivityScreen.class);
        intent.setData(uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (list != null) {
            intent.putExtra("video_list", list);
        }
        if (subtitles != null) {
            Bundle subs = new Bundle();
            for (Uri video : subtitles.keySet()) {
                if (subtitles.get(video) != null) {
                    subs.putParcelableArrayList(video.toString(), subtitles.get(video));
                }
            }
            intent.putExtra("subs", subs);
        }
        if (auth != null) {
            Bundle logins = new Bundle();
            for (Uri video : auth.keySet()) {
                Bundle login = new Bundle();
                login.putString("username", auth.get(video).get("username"));
                login.putString("password", auth.get(video).get("password"));
                logins.putBundle(video.toString(), login);
            }
            intent.putExtra("auth", logins);
        }
        intent.putExtra("title", title);
        intent.putExtra("playlist", playlist);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** MIME type of the stream as the platform reports it; null when unknown. */
    public static String getCodecName(FFPlayer player, int stream) {
        try {
            MediaPlayer.TrackInfo[] tracks = player.mediaPlayer.getTrackInfo();
            if (stream >= 0 && stream < tracks.length) {
                MediaFormat format = tracks[stream].getFormat();
                return format != null ? format.getString(MediaFormat.KEY_MIME) : null;
            }
        } catch (RuntimeException e) {
            // no track information
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(StyleIds.PlayerTheme);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.screen);
        screenView = findViewById(ViewIds.screen);
        surfaceView = findViewById(ViewIds.surfaceView);
        controller = findViewById(ViewIds.controller);
        playPauseButton = findViewById(ViewIds.playpause);
        seekBar = findViewById(ViewIds.seek_bar);
        posText = findViewById(ViewIds.posText);
        durationText = findViewById(ViewIds.durationText);
        messageText = findViewById(ViewIds.message);
        soundBar = findViewById(ViewIds.soundBar);
        brightnessBar = findViewById(ViewIds.brightnessBar);
        zoomButton = findViewById(ViewIds.zoom);
        tapSeekLayout = findViewById(ViewIds.double_tap_seek_container);
        zoomBar = findViewById(ViewIds.zoom_bar);
        barContainer = findViewById(ViewIds.bottom_layout);
        subView = findViewById(ViewIds.subtitleView);
        soundBar.listener = this;
        brightnessBar.listener = this;
        playPauseButton.setOnClickListener(this);
        findViewById(ViewIds.prev).setOnClickListener(this);
        findViewById(ViewIds.next).setOnClickListener(this);
        HoldSeekListener backward = new HoldSeekListener(this, -1);
        HoldSeekListener forward = new HoldSeekListener(this, 1);
        controller.findViewById(ViewIds.backward).setOnClickListener(backward);
        controller.findViewById(ViewIds.backward).setOnTouchListener(backward);
        controller.findViewById(ViewIds.forward).setOnClickListener(forward);
        controller.findViewById(ViewIds.forward).setOnTouchListener(forward);
        zoomBar.findViewById(ViewIds.dec).setOnClickListener(this);
        zoomBar.findViewById(ViewIds.inc).setOnClickListener(this);
        zoomBar.findViewById(ViewIds.close).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        zoomAdapter = new ZoomAdapter(zoomButton, this, GlobalHolder.preferences.getInt("video_zoom", 1));
        surfaceView.getHolder().addCallback(this);
        gestureDetector = new GestureDetector(this, new ScreenGestures());
        screenView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    if (dragMode != 0) {
                        dragMode = 0;
                        screenView.postDelayed(hideBars, 1000);
                    }
                }
                return gestureDetector.onTouchEvent(event);
            }
        });

        Intent intent = getIntent();
        Parcelable[] list = intent.getParcelableArrayExtra("video_list");
        Uri[] uris = null;
        if (list != null) {
            uris = new Uri[list.length];
            for (int i = 0; i < list.length; ++i) {
                uris[i] = (Uri) list[i];
            }
        }
        source = new MediaSource(this, intent.getData(), uris);
        source.auth = intent.getBundleExtra("auth");
        source.addListener(this);
        subView.player = source;
        MediaRouteStyle style = MediaRouteStyle.getInstance();
        if (style.listeners == null) {
            style.listeners = new ArrayList<>();
        }
        style.listeners.add(this);
        onChanged(style, -1);
    }

    /** The screen style (TunerStyle): the control bar's colour, the progress bar's and the controls' colours. */
    @Override
    public void onChanged(MediaRouteStyle style, int changes) {
        controller.setBackgroundColor(style.frameColor);
        seekBar.setProgressTintList(android.content.res.ColorStateList.valueOf(style.progressBarColor));
        posText.setTextColor(style.controlNormalColor);
        durationText.setTextColor(style.controlNormalColor);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!gatePassed && source.player == null) {
            showAccountsRationale(screenView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the app's settings with storage access granted.
        if (!gatePassed && permissionRequested && hasStoragePermission()) {
            requestStoragePermission();
        }
        if (resumePlayback) {
            resumePlayback = false;
            source.start();
        }
        screenView.post(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (source.isActive()) {
            source.pause();
            resumePlayback = true;
        }
        screenView.removeCallbacks(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /** The account gate: the base screen needs no account, so it goes on to the storage gate. */
    public void showAccountsRationale(View view) {
        requestStoragePermission();
    }

    /** The storage gate: with access, the media opens; without, the system is asked once. */
    public void requestStoragePermission() {
        if (isFinishing() || gatePassed) {
            return;
        }
        if (hasStoragePermission()) {
            gatePassed = true;
            source.open(source.index);
        } else if (!permissionRequested) {
            launchPermissionRequest();
        }
    }

    public boolean hasStoragePermission() {
        return PermissionChecker.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void launchPermissionRequest() {
        permissionRequested = true;
        PermissionChecker.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            requestStoragePermission();
        }
    }

    /** Closes the screen's dialogs. */
    public void dismissFragments() {
        dialogManager.dismissAll();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, ViewIds.equalizer, 0, StringResources.audio_effects);
        menu.add(0, ViewIds.sleep_timer, 0, StringResources.sleep_timer);
        menu.add(0, ViewIds.repeat_ab, 0, StringResources.repeat_ab);
        menu.add(0, ViewIds.audio_sync, 0, StringResources.audio_sync);
        menu.add(0, ViewIds.zoom, 0, StringResources.zoom);
        menu.add(0, ViewIds.subtitle_panel, 0, StringResources.subtitle);
        menu.add(0, ViewIds.subtitle_search, 0, StringResources.online_subtitles);
        menu.add(0, ViewIds.subtitle_upload, 0, StringResources.upload);
        MenuItem cast = menu.add(0, ViewIds.media_route_button, 0, StringResources.cast_ready);
        cast.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        androidx.core.view.MenuItemCompat.setActionProvider(cast, new com.torvonex.cast.core.LocalPlayUIActionProvider(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick2(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.equalizer) {
            showDialog(new TunerAudioEffectsDialog(this, source, null, "player"));
        } else if (id == ViewIds.sleep_timer) {
            new SleepTimerDialog(this);
        } else if (id == ViewIds.repeat_ab) {
            setTextRes(ViewIds.repeat_ab_bar);
        } else if (id == ViewIds.audio_sync) {
            setTextRes(ViewIds.audio_sync_bar);
        } else if (id == ViewIds.zoom) {
            zoomAdapter.showZoomDialog();
        } else if (id == ViewIds.subtitle_panel) {
            openSubtitlePanel();
        } else if (id == ViewIds.subtitle_search) {
            showSubtitleSearch();
        } else if (id == ViewIds.subtitle_upload) {
            uploadSubtitles();
        } else {
            return super.onMenuItemClick2(item);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.playpause) {
            togglePlayback();
        } else if (id == ViewIds.prev) {
            if (source.hasPrevious()) {
                play(source.index - 1);
            }
        } else if (id == ViewIds.next) {
            if (source.hasNext()) {
                play(source.index + 1);
            }
        } else if (id == ViewIds.dec) {
            zoomAdapter.zoomTo(-0.05);
        } else if (id == ViewIds.inc) {
            zoomAdapter.zoomTo(0.05);
        } else if (id == ViewIds.close) {
            setOrientation(ViewIds.zoom_bar);
        }
    }

    public void togglePlayback() {
        if (source.isActive()) {
            source.pause();
        } else {
            source.start();
        }
        updateProgress();
    }

    public void play(int index) {
        reset();
        source.open(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                return getKeyHandler(-1).handleKey(event);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return getKeyHandler(1).handleKey(event);
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                togglePlayback();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                stepLevelBar(soundBar, keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // As the up/down key setting says: 1 volume, 2 brightness, otherwise nothing.
                if (AudioEffectSettings.keyUpDownAction == 1 || AudioEffectSettings.keyUpDownAction == 2) {
                    stepLevelBar(AudioEffectSettings.keyUpDownAction == 1 ? soundBar : brightnessBar,
                            keyCode == KeyEvent.KEYCODE_DPAD_UP ? 1 : -1);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return keyHandler != null && keyHandler.consumeBack();
        }
        return super.onKeyUp(keyCode, event);
    }

    /** The key handler seeking in the given direction. */
    public PlayerKeyHandler getKeyHandler(int direction) {
        if (keyHandler == null || keyHandler.seekSteps != direction) {
            keyHandler = new PlayerKeyHandler(this, direction);
        }
        return keyHandler;
    }

    /** Shows the bar, moves it a step and hides it a second later. */
    public void stepLevelBar(ScreenVerticalBar bar, int steps) {
        showLevelBar(bar);
        bar.moveBy(steps);
        screenView.postDelayed(hideBars, 1000);
    }

    public void showLevelBar(ScreenVerticalBar bar) {
        screenView.removeCallbacks(hideBars);
        if (bar.getVisibility() != View.VISIBLE) {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public void setControlsVisible(boolean visible) {
        controller.setVisibility(visible ? View.VISIBLE : View.GONE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /** Touch gestures of the video area. */
    public class ScreenGestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            dragMode = 0;
            dragDistance = 0;
            return true;
        }

        /** As the touch action setting says: show/hide the controls (0), play/pause (1), or show them first (2). */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean shown = controller.getVisibility() == View.VISIBLE;
            if (AudioEffectSettings.touchAction == 1 || (AudioEffectSettings.touchAction == 2 && shown)) {
                togglePlayback();
            } else {
                setControlsVisible(!shown);
            }
            return true;
        }

        /**
         * As the "gestures" setting says: seek (0x1000: the left third seeks back, the right third
         * forward, each tap by the overlay's step, the middle pauses or plays), play/pause (0x40) or
         * the next zoom step (0x400).
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            int gestures = AudioEffectSettings.getGestures(true);
            if ((gestures & 0x1000) == 0) {
                if ((gestures & 0x40) != 0) {
                    togglePlayback();
                } else if ((gestures & 0x400) != 0) {
                    zoomAdapter.onClick(zoomButton);
                }
                return true;
            }
            TapSeekLayout tap = tapSeekLayout;
            tap.updateThresholds(screenView.getWidth());
            int direction = e.getX() < tap.leftThreshold ? -1 : e.getX() > tap.rightThreshold ? 1 : 0;
            if (direction == 0) {
                togglePlayback();
                return true;
            }
            if (!source.isReady()) {
                return true;
            }
            tap.leftView.setVisibility(direction < 0 ? View.VISIBLE : View.GONE);
            tap.rightView.setVisibility(direction > 0 ? View.VISIBLE : View.GONE);
            tap.tapClipView.setVisibility(View.VISIBLE);
            tap.tapClipView.setTapPoint(e.getX(), e.getY());
            tap.accumulateSeek();
            if (seekBy(direction * tap.seekStepMs, 1)) {
                source.commitSeek();
            }
            return true;
        }

        /** A vertical drag on the right half sets the volume, on the left half the brightness (if the "gestures" setting has them). */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null) {
                return false;
            }
            if (dragMode == 0) {
                if (Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return false;
                }
                dragMode = e1.getX() > screenView.getWidth() / 2f ? 1 : 2;
                if ((AudioEffectSettings.getGestures(true) & (dragMode == 1 ? 0x10 : 0x20)) == 0) {
                    dragMode = -1;
                }
            }
            if (dragMode < 0) {
                return false;
            }
            ScreenVerticalBar bar = dragMode == 1 ? soundBar : brightnessBar;
            showLevelBar(bar);
            int levels = bar.primaryBar.getMax() + (bar.secondaryBar != null ? bar.secondaryBar.getMax() : 0);
            float stepHeight = screenView.getHeight() / (float) Math.max(levels, 1);
            dragDistance += distanceY;
            int steps = (int) (dragDistance / stepHeight);
            if (steps != 0) {
                dragDistance -= steps * stepHeight;
                bar.moveBy(steps);
            }
            return true;
        }
    }

    /** Updates the position, the duration, the seek bar and the play/pause button. */
    @Override
    public void run() {
        updateProgress();
        screenView.postDelayed(this, 500);
    }

    @Override
    public void updateProgress() {
        int duration = source.getDuration();
        int position = source.seeking ? source.seekPosition : source.getCurrentPosition();
        seekBar.setMax(duration);
        if (!trackingTouch) {
            seekBar.setProgress(position);
        }
        posText.setText(DateUtils.formatElapsedTime(L.sharedBuilder, position / 1000));
        durationText.setText(DateUtils.formatElapsedTime(L.sharedBuilder, duration / 1000));
        playPauseButton.setImageLevel(source.isActive() ? 1 : 0);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            posText.setText(DateUtils.formatElapsedTime(L.sharedBuilder, progress / 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        trackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        trackingTouch = false;
        source.seekTo(bar.getProgress());
    }

    // subtitles

    /** Shows the subtitles of the item: those given with it, those beside it and those in the subtitle folder. */
    public void loadSubtitles() {
        subView.removeSubtitles(false);
        subtitleFile = null;
        Uri uri = source.getSource();
        ArrayList<File> files = new ArrayList<>();
        Bundle subs = getIntent().getBundleExtra("subs");
        ArrayList<Uri> given = subs != null ? subs.<Uri>getParcelableArrayList(uri.toString()) : null;
        if (given != null) {
            for (Uri sub : given) {
                if ("file".equals(sub.getScheme())) {
                    files.add(new File(sub.getPath()));
                }
            }
        }
        if ("file".equals(uri.getScheme())) {
            File video = new File(uri.getPath());
            File folder = AudioEffectSettings.subtitleFolder;
            for (File file : SubtitleFactory.listSubtitleFiles(video.getName(), video.getParent(), folder != null ? folder.getPath() : null)) {
                if (!files.contains(file)) {
                    files.add(file);
                }
            }
        }
        for (File file : files) {
            addSubtitles(file, AudioEffectSettings.subtitleAutoDisplay);
        }
    }

    /** Loads the subtitle file's tracks into the subtitle view. */
    public boolean addSubtitles(File file, boolean enabled) {
        try {
            Track[] tracks = SubtitleFactory.loadSubtitles(file, null, source, null);
            for (Track track : tracks) {
                subView.addSubtitle(track, enabled);
            }
            if (tracks.length > 0) {
                subtitleFile = file;
                return true;
            }
        } catch (IOException e) {
            // not a subtitle file this player reads
        }
        return false;
    }

    /** The subtitle panel: a check box per track, and a button that picks a subtitle file. */
    public void openSubtitlePanel() {
        if (subtitlePanel != null) {
            return;
        }
        subtitlePanel = new SubtitlePanel(screenView, subView, dialogManager, getLayoutInflater(), this, source.getSource());
        SubtitlePanel.Bar bar = (SubtitlePanel.Bar) getLayoutInflater().inflate(LayoutIds.subtitle_panel, screenView, false);
        subtitlePanel.container = subtitlePanel.bar = bar;
        subtitlePanel.button = bar.findViewById(ViewIds.open_subtitle);
        subtitlePanel.button.setOnClickListener(new SubtitlePanelClickListener(subtitlePanel));
        subtitlePanel.checkBoxContainer = bar.findViewById(ViewIds.subtitle_container);
        bar.findViewById(ViewIds.close).setOnClickListener(subtitlePanel);
        bar.panel = subtitlePanel;
        screenView.addView(bar);
    }

    /** The media in play as the subtitle service knows it. */
    public FileInfo getFileInfo() {
        Uri uri = source.getSource();
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
        String name = uri.getLastPathSegment();
        String title = name != null && name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        return new FileInfo(uri, null, name, file, title, null, source.getDuration(), 0);
    }

    /** Online subtitles: a search text (the title at first), searched by it and the file's hash. */
    public void showSubtitleSearch() {
        final EditText query = new EditText(this);
        query.setId(ViewIds.edittext);
        query.setText(getFileInfo().title);
        AlertDialog2 dialog = new AlertDialog2.AlertDialogBuilder(this)
                .setTitle(StringResources.online_subtitles)
                .setView(query)
                .setPositiveButton(StringResources.subtitle_search_confirm, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface d, int which) {
                        searchSubtitles(query.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        showDialog(dialog);
    }

    public void searchSubtitles(final String query) {
        final FileInfo info = getFileInfo();
        setTitle(getString(StringResources.subtitle_searching));
        new BackgroundTask<Void, Void, RankedItem[]>() {
            @Override
            protected RankedItem[] doInBackground(Void... params) {
                if (SubtitleProvider.getServiceUrl() == null) {
                    return new RankedItem[0];
                }
                return new OpenSubtitlesSearch().search(new FileInfo[]{info}, new Locale[]{Locale.getDefault()}, query);
            }

            @Override
            protected void onPostExecute(RankedItem[] items) {
                ArrayList<RankedItem> found = new ArrayList<>();
                for (RankedItem item : items) {
                    if (item != null) {
                        found.add(item);
                    }
                }
                java.util.Collections.sort(found);
                showSearchResults(found);
            }
        }.executeOnExecutor(ThreadPools.getExecutor());
    }

    /** The subtitles found: one picked is downloaded beside the video (or to the app's files) and shown. */
    public void showSearchResults(final ArrayList<RankedItem> items) {
        if (isFinishing()) {
            return;
        }
        if (items.isEmpty()) {
            setTitle(getString(StringResources.subtitle_search_no_subtitle));
            setVisibility(3000);
            return;
        }
        setVisibility(View.VISIBLE);
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; ++i) {
            RankedItem item = items.get(i);
            names[i] = item.locale != null ? item.name + " (" + item.locale.getDisplayLanguage() + ")" : item.name;
        }
        showDialog(new AlertDialog2.AlertDialogBuilder(this)
                .setTitle(StringResources.online_subtitles)
                .setItems(names, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface d, int which) {
                        downloadSubtitle(items.get(which));
                    }
                })
                .create());
    }

    public void downloadSubtitle(final RankedItem item) {
        FileInfo info = getFileInfo();
        String extension = item.name.lastIndexOf('.') >= 0 ? item.name.substring(item.name.lastIndexOf('.')) : ".srt";
        String language = item.locale != null ? "." + item.locale.getLanguage() : "";
        File folder = info.file != null && info.file.getParentFile() != null && info.file.getParentFile().canWrite()
                ? info.file.getParentFile() : getFilesDir();
        final File target = new File(folder, info.title + language + extension);
        new BackgroundTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                try {
                    return SubtitleProvider.download((String) item.payload, target);
                } catch (SubtitleService.SubtitleServiceException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                if (file != null && !isFinishing()) {
                    onFileSelected(file, true);
                } else if (!isFinishing()) {
                    setTitle(getString(StringResources.error_text_video_play_network_error));
                    setVisibility(3000);
                }
            }
        }.executeOnExecutor(ThreadPools.getExecutor());
    }

    /** Uploads the shown subtitle files (external, enabled) as subtitles of the video. */
    public void uploadSubtitles() {
        FileInfo movie = getFileInfo();
        ArrayList<ErrorMapper.SubtitleItem> items = new ArrayList<>();
        for (SubView.SubtitleEntry entry : subView.entries) {
            Uri uri = entry.subtitle.getUri();
            if (entry.enabled && entry.subtitle.isExternal() && uri != null && "file".equals(uri.getScheme())) {
                Locale locale = entry.subtitle.getLocale();
                items.add(new ErrorMapper.SubtitleItem(new File(uri.getPath()), movie,
                        SubtitleProvider.toLanguageId(locale != null ? locale : Locale.getDefault())));
            }
        }
        if (items.isEmpty()) {
            setTitle(getString(StringResources.subtitle_search_no_subtitle));
            setVisibility(3000);
            return;
        }
        ErrorMapper.UploaderCallback callback = new ErrorMapper.UploaderCallback();
        // Not one of the screen's tracked dialogs: the upload's own dialogs open while it shows.
        callback.progressDialog = new MessageProgressDialog(this);
        callback.progressDialog.show();
        callback.uploader = new SubtitleUploader(this, new SubtitleService[]{new OpenSubtitlesService()}, items, callback);
    }

    @Override
    public void onFileSelected(File file, boolean add) {
        if (!add) {
            subView.removeSubtitles(true);
        }
        if (!addSubtitles(file, true)) {
            setTitle(getString(StringResources.error_text_video_play_unknown_file));
            setVisibility(3000);
        }
        if (subtitlePanel != null) {
            subtitlePanel.populateCheckBoxes();
        }
    }

    @Override
    public void onPanelUpdated() {
        subtitlePanel.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        if (subtitlePanel != null) {
            screenView.removeView(subtitlePanel.container);
            subtitlePanel = null;
        }
    }

    @Override
    public File getSubtitleFile() {
        return subtitleFile;
    }

    // engine events

    @Override
    public void onPrepared() {
        Uri uri = source.getSource();
        String title = getIntent().getStringExtra("title");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title != null ? title : uri.getLastPathSegment());
        }
        if (surfaceHolder != null) {
            source.getEngine().setDisplay(surfaceHolder);
        }
        onVolumeChanged();
        loadSubtitles();
        refreshState();
        zoomAdapter.refresh();
        updateProgress();
    }

    @Override
    public void onCompletion() {
        if (!finishAtEnd && source.hasNext()) {
            play(source.index + 1);
        } else {
            finish();
        }
    }

    @Override
    public void onError() {
        setTitle(getString(StringResources.error_text_video_play_unknown_file));
        setVisibility(3000);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        refreshState();
        zoomAdapter.refresh();
    }

    @Override
    public void onSeekComplete() {
        updateProgress();
    }

    // surface

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (source.isLoaded()) {
            source.getEngine().setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (source.isLoaded()) {
            source.getEngine().setDisplay(null);
        }
    }

    // sleep timer

    /** The remaining time shows under the title. */
    @Override
    public void onTimerTick(SleepTimerDialog owner, long seconds) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(seconds > 0 ? getString(StringResources.sleep_timer) + " " + DateUtils.formatElapsedTime(seconds) : null);
        }
    }

    /** Stops now, or at the end of the item in play when that is asked for. */
    @Override
    public boolean onTimerFinished(SleepTimerDialog owner, boolean finishLastMedia) {
        onTimerTick(owner, 0);
        if (finishLastMedia && source.isActive()) {
            finishAtEnd = true;
        } else {
            source.pause();
            finish();
        }
        return true;
    }

    // PlaybackControl

    /** Clears what belongs to the item in play: the seek, the A-B range and its bar, the audio-sync bar. */
    @Override
    public void reset() {
        source.seeking = false;
        setOffset(-1, -1);
        if (repeatAbBar != null) {
            setOrientation(ViewIds.repeat_ab_bar);
        }
        if (audioSyncBar != null) {
            setOrientation(ViewIds.audio_sync_bar);
        }
    }

    @Override
    public void release() {
        if (MediaRouteStyle.getInstance().listeners != null) {
            MediaRouteStyle.getInstance().listeners.remove(this);
        }
        screenView.removeCallbacks(this);
        source.removeListener(this);
        source.release();
    }

    @Override
    public boolean isReady() {
        return source.isReady();
    }

    /** Whether a seek is in progress. */
    @Override
    public boolean isEnabled() {
        return source.seeking;
    }

    /** The screen shows its own volume bar, so the system's panel is only for changes made while it is hidden. */
    @Override
    public boolean isVolumeUiAllowed() {
        return soundBar.getVisibility() != View.VISIBLE;
    }

    @Override
    public boolean isVolumeUiSuppressed() {
        return !resumed;
    }

    /** The software volume, with the boost on top, is the engine's volume. */
    @Override
    public void onVolumeChanged() {
        FFPlayer engine = source.getEngine();
        if (engine != null && L.maxStreamVolume > 0) {
            float volume = AudioEffectSettings.useSystemVolume ? 1f
                    : (AudioEffectSettings.softwareVolume + AudioEffectSettings.volumeBoost) / (float) L.maxStreamVolume;
            engine.setVolume(Math.min(volume, 1f));
        }
    }

    @Override
    public void onBoostChanged() {
        onVolumeChanged();
    }

    @Override
    public void onBrightnessChanged(float brightness) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = brightness;
        getWindow().setAttributes(attributes);
    }

    // ViewHost

    /** Moves the video by the given offset (pan). */
    @Override
    public void setPadding(int x, int y) {
        panX = x;
        panY = y;
        surfaceView.setTranslationX(x);
        surfaceView.setTranslationY(y);
    }

    /** Marks the A-B range on the seek bar. */
    @Override
    public void setOffset(int start, int end) {
        seekBar.setSecondaryProgress(start >= 0 && end > start ? end : 0);
    }

    /** Shows the video at the given size, centred. */
    @Override
    public void setRange(int width, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        params.gravity = android.view.Gravity.CENTER;
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void setScale(float scale) {
        surfaceView.setScaleX(scale);
        surfaceView.setScaleY(scale);
    }

    /** Shows the video at the given aspect ratio, as large as the screen holds. */
    @Override
    public void setRatio(double ratio) {
        int width = getColor();
        int height = (int) (width / ratio);
        if (height > getMode()) {
            height = getMode();
            width = (int) (height * ratio);
        }
        setRange(width, height);
    }

    /** Opens the bar with the given id: A-B repeat, audio sync or the custom zoom bar. */
    @Override
    public void setTextRes(int barId) {
        if (barId == ViewIds.zoom_bar) {
            zoomBar.setVisibility(View.VISIBLE);
        } else if (barId == ViewIds.repeat_ab_bar && repeatAbBar == null) {
            repeatAbBar = new RepeatAbBarController(barContainer, getLayoutInflater(), this);
        } else if (barId == ViewIds.audio_sync_bar && audioSyncBar == null) {
            audioSyncBar = new AudioSyncBar(barContainer, getLayoutInflater(), this);
        }
    }

    /** Shows the message over the video. */
    @Override
    public void setTitle(CharSequence title) {
        messageText.setText(title);
        messageText.setCompoundDrawables(null, null, null, null);
        messageText.setVisibility(View.VISIBLE);
        messageText.removeCallbacks(hideMessage);
    }

    @Override
    public void showTitleWithIcon(CharSequence title, Drawable icon, boolean replace) {
        if (replace || messageText.getVisibility() != View.VISIBLE) {
            setTitle(title);
            messageText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /** Closes the bar with the given id. */
    @Override
    public void setOrientation(int barId) {
        if (barId == ViewIds.zoom_bar) {
            zoomBar.setVisibility(View.GONE);
        } else if (barId == ViewIds.repeat_ab_bar && repeatAbBar != null) {
            barContainer.removeView(repeatAbBar.getContainer());
            repeatAbBar = null;
        } else if (barId == ViewIds.audio_sync_bar && audioSyncBar != null) {
            barContainer.removeView(audioSyncBar.getView());
            audioSyncBar = null;
        }
    }

    /** Hides the message after the given time in ms. */
    @Override
    public void setVisibility(int delay) {
        messageText.removeCallbacks(hideMessage);
        messageText.postDelayed(hideMessage, delay);
    }

    /** Whether a key seek goes on. */
    @Override
    public boolean isActive() {
        return source.seeking;
    }

    @Override
    public boolean isInRange(int ms, int mode) {
        return seekBy(ms, mode);
    }

    /** Fits the zoom sizes to the video and the screen. */
    @Override
    public void refreshState() {
        int width = getColor();
        int height = getMode();
        int videoWidth = source.width > 0 ? source.width : width;
        int videoHeight = source.height > 0 ? source.height : height;
        double inside = Math.min(width / (double) videoWidth, height / (double) videoHeight);
        double crop = Math.max(width / (double) videoWidth, height / (double) videoHeight);
        zoomAdapter.fixedWidth = videoWidth * inside;
        zoomAdapter.fixedHeight = videoHeight * inside;
        zoomAdapter.maxWidth = videoWidth * crop;
        zoomAdapter.maxHeight = videoHeight * crop;
        zoomAdapter.minWidth = zoomAdapter.fixedWidth / 4;
        zoomAdapter.minHeight = zoomAdapter.fixedHeight / 4;
    }

    /** Width the video is shown at. */
    @Override
    public int getSize() {
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        return params.width > 0 ? params.width : surfaceView.getWidth();
    }

    @Override
    public int getItemCount() {
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        return params.height > 0 ? params.height : surfaceView.getHeight();
    }

    @Override
    public boolean isLoading() {
        return source.isLoaded() && !source.isReady();
    }

    /** Width of the screen area. */
    @Override
    public int getColor() {
        int width = screenView.getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getMode() {
        int height = screenView.getHeight();
        return height > 0 ? height : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getIndex() {
        return source.index;
    }

    @Override
    public Object getTag() {
        return source.getSource();
    }

    @Override
    public MediaSource getController() {
        return source;
    }

    @Override
    public ActivityHost2 getSession() {
        return this;
    }

    /**
     * Moves the seek position by ms from the position of the seek in progress (or the current one).
     * Modes 1 and 3 end a step the caller commits; false when nothing can be sought.
     */
    @Override
    public boolean seekBy(int ms, int mode) {
        if (!source.isReady()) {
            return false;
        }
        int from = source.seeking ? source.seekPosition : source.getCurrentPosition();
        if (!source.seeking) {
            source.beginSeek(0);
        }
        source.seekPosition = Math.max(0, Math.min(from + ms, source.getDuration()));
        updateProgress();
        return true;
    }

    @Override
    public MediaSource getMediaSource() {
        return source;
    }

    @Override
    public boolean isSeeking() {
        return source.seeking;
    }

    @Override
    public void endSeek() {
        source.commitSeek();
        updateProgress();
    }

    /** In picture-in-picture the video fills the window. */
    @Override
    public boolean isSizeLocked() {
        return isInPictureInPictureMode();
    }
}
