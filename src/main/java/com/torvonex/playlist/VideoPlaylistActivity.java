package com.torvonex.playlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import unnamed.BaseAppCompatActivity;
import unnamed.LayoutIds;
import unnamed.StringResources;
import unnamed.VideoPlaylistFragment;
import unnamed.ViewIds;

/**
 * The video playlists screen (from the drawer): hosts VideoPlaylistFragment.
 */
public class VideoPlaylistActivity extends BaseAppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VideoPlaylistActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_video_playlist);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(StringResources.video_playlist);
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it here would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.fragment_container, new VideoPlaylistFragment())
                    .commit();
        }
    }

    /**
     * Orientation changes need no handling on this screen.
     */
    @Override
    public void onOrientationChanged(int newOrientation) {
    }
}
