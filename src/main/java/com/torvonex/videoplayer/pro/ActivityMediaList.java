package com.torvonex.videoplayer.pro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torvonex.videoplayer.ActivityScreen;
import com.torvonex.videoplayer.drawerlayout.NavigationDrawerContent;
import com.torvonex.videoplayer.drawerlayout.view.NavigationDrawerGuideView;
import com.torvonex.videoplayer.list.MediaListFragment;
import com.torvonex.videoplayer.smb.ActivityRemoteList;
import com.torvonex.videoplayer.whatsapp.WhatsAppActivity;

import unnamed.ActionBarHost;
import unnamed.AppUtils;
import unnamed.AudioEffectSettings;
import unnamed.DrawerGuideDelegate;
import unnamed.DrawerGuideHost;
import unnamed.DrawerListener;
import unnamed.ImageLoaderUtils;
import unnamed.LayoutIds;
import unnamed.Parser;
import unnamed.StringResources;
import unnamed.TunerAudioEffectsDialog;
import unnamed.VideoFragment;
import unnamed.ViewIds;

/**
 * The main screen: the media list under a toolbar, and the navigation drawer whose entries open the
 * app's other screens. On the first launches a guide points at the drawer.
 */
public final class ActivityMediaList extends ActionBarHost implements DrawerListener, Parser<Object>, VideoFragment {

    public DrawerLayout drawerLayout;
    public NavigationDrawerContent drawerContent;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerGuideHost guideHost;
    public NavigationDrawerGuideView guideView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_media_list);

        drawerLayout = findViewById(ViewIds.drawer_layout);
        drawerContent = new NavigationDrawerContent(this);
        drawerContent.setDrawerListener(this);
        ((ViewGroup) findViewById(ViewIds.navigation)).addView(drawerContent);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, StringResources.open, StringResources.close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Sets the toolbar icon to match the drawer's current open or closed state.
        drawerToggle.syncState();

        guideHost = new DrawerGuideHost(drawerLayout);
        // The guide shows while this flag is false or missing, because the default is false.
        if (!ImageLoaderUtils.getAdPreferences(this).getBoolean("key_navigation_drawer_tips_show", false)) {
            guideView = new NavigationDrawerGuideView(this, new DrawerGuideDelegate(guideHost));
            ((ViewGroup) findViewById(android.R.id.content)).addView(guideView);
        }

        // This runs only on a fresh start. After recreation the fragment manager restores the list
        // itself, so adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ViewIds.fragment_container, new MediaListFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only with the drawer closed does it leave the screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        super.onBackPressed();
    }

    // DrawerListener

    @Override
    public void openEqualizer() {
        showDialog(new TunerAudioEffectsDialog(this, null, null, "drawer"));
    }

    @Override
    public void openUrl() {
        AppUtils.showInputDialog(this, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText input = ((Dialog) dialog).findViewById(android.R.id.edit);
                // The input is trimmed, so blank or whitespace-only input launches nothing.
                String url = input.getText().toString().trim();
                if (!TextUtils.isEmpty(url)) {
                    ActivityScreen.launch(ActivityMediaList.this, Uri.parse(url), null, false, (byte) 0);
                }
            }
        }, StringResources.open_url);
    }

    @Override
    public void openLocalNetwork() {
        ActivityRemoteList.start(this, null);
    }

    @Override
    public void openFileTransfer() {
        AppUtils.startAudioActionActivity(this, new Intent(), null);
    }

    @Override
    public void onClickViewChanged() {
        // Closes the drawer after a view change from inside it.
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    // Parser: the drawer's options

    @Override
    public Object parse(String key) {
        // Unknown keys give null. A null key throws NullPointerException, since a switch on a null
        // String does.
        switch (key) {
            case "whats_app_launch_class":
                return WhatsAppActivity.class;
            case "whats_app_entry_enabled":
                return AudioEffectSettings.whatsAppDownloaderEnabled;
            default:
                return null;
        }
    }
}
