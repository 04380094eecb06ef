/*
 * Navigation drawer panel that inflates a layout chosen by a subclass and wires its entries to one
 * shared click handler. That handler sends each tap to the drawer listener, a started activity or
 * a language dialog. getLayoutID runs inside the constructor, before a subclass's own field
 * initializers, so it must not rely on them. Entry visibility depends on the restricted account
 * flag, and the "new" badges depend on stored preference keys that onClick sets once an entry is
 * used. Most taps then log an event name, while the settings and WhatsApp entries log their own
 * name and return early.
 */
package com.torvonex.videoplayer.drawerlayout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torvonex.app.Apps;
import com.torvonex.playlist.VideoPlaylistActivity;
import com.torvonex.privatefolder.PrivateFolderActivity;
import com.torvonex.videoplayer.help.HelpActivity;
import com.torvonex.videoplayer.preference.ActivityPreferences;
import com.torvonex.videoplayer.whatsapp.WhatsAppActivity;

import unnamed.AccountUtils;
import unnamed.ActivityUtils;
import unnamed.AlertDialog2;
import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.DialogController;
import unnamed.DialogShowHook;
import unnamed.DrawerListener;
import unnamed.ImageLoaderUtils;
import unnamed.LanguageChooser;
import unnamed.LocalePreference;
import unnamed.Parser;
import unnamed.ViewIds;

public abstract class NavigationDrawerContentBase extends FrameLayout
		implements View.OnClickListener {

	/**
	 * Host activity. The entries that need it check it for null before use.
	 */
	public Activity activity;
	public View clickView;
	/**
	 * Reset to false whenever setClickView stores a new view.
	 */
	public boolean clicked = false;
	public DrawerListener drawerListener;
	/**
	 * Created on the first language tap and reused after that.
	 */
	public LocalePreference languageDialogHelper;
	public View whatsAppStatusView;
	/**
	 * Each "new" badge is hidden once its entry is tapped, and a preference key records that.
	 */
	public View fileTransferNewView;
	public View localNetworkNewView;
	public View videoPlaylistNewView;

	/**
	 * Inflation must come before initViews, which looks up children of the inflated layout.
	 * Attaching the layout to this frame makes them its children.
	 */
	public NavigationDrawerContentBase(Activity context) {
		super(context);
		activity = context;
		LayoutInflater.from(context).inflate(getLayoutID(), this, true);
		initViews();
	}

	/**
	 * The layout must contain every view id that initViews looks up without a null check, or that
	 * setup throws.
	 */
	public abstract int getLayoutID();

	/**
	 * Asks a Parser host for the "whats_app_launch_class" value and returns it only if it is a
	 * Class. Any other host or value gives null, and that result is passed on to
	 * WhatsAppActivity.launch.
	 */
	private Class getTargetLaunchClass() {
		if (activity != null && activity instanceof Parser) {
			Object c = ((Parser)activity).parse("whats_app_launch_class");
			if (c instanceof Class) {
				return  (Class)c;
			}
		}
		return null;
	}

	public void initViews() {
		final View tvAppLanguage = findViewById(ViewIds.tv_app_language);
		final View tvEqualizer = findViewById(ViewIds.tv_equalizer);
		final View tvOpenurl = findViewById(ViewIds.tv_openurl);
		final View tvLocalSettings = findViewById(ViewIds.tv_local_settings);
		final View tvHelp = findViewById(ViewIds.tv_help);
		final View llFileTransfer = findViewById(ViewIds.ll_file_transfer);
		final View llLocalNetwork = findViewById(ViewIds.ll_local_network);
		final View llVideoPlaylist = findViewById(ViewIds.ll_video_playlist);
		whatsAppStatusView = findViewById(ViewIds.tv_whats_app_status);
		fileTransferNewView = findViewById(ViewIds.tv_file_transfer_new);
		localNetworkNewView = findViewById(ViewIds.tv_local_network_new);
		videoPlaylistNewView = findViewById(ViewIds.tv_video_playlist_new);

		// Restricted accounts hide the file transfer, equalizer and local network entries, and the
		// video playlist entry further down.
		llFileTransfer.setVisibility(AccountUtils.restricted ? View.GONE : View.VISIBLE);
		tvEqualizer.setVisibility(AccountUtils.restricted ? View.GONE : View.VISIBLE);
		llLocalNetwork.setVisibility(AccountUtils.restricted ? View.GONE : View.VISIBLE);

		// The badge shows until a tap on file transfer stores true under this key; a missing key
		// counts as not yet shown.
		boolean shownFileTransferTips = ImageLoaderUtils.getAdPreferences(AppContext.app).getBoolean("key_drawer_file_transfer_tips_show", false);
		fileTransferNewView.setVisibility(shownFileTransferTips ? View.GONE : View.VISIBLE);
		ImageLoaderUtils.getAdPreferences(AppContext.app).getBoolean("key_drawer_local_network_tips_show", false);
		localNetworkNewView.setVisibility(View.GONE);

		// Same pattern for the playlist badge, whose key is set in the ll_video_playlist branch.
		boolean shownVideoPlaylistTips = ImageLoaderUtils.getAdPreferences(AppContext.app).getBoolean("key_drawer_video_playlist_tips_show", false);
		videoPlaylistNewView.setVisibility(shownVideoPlaylistTips ? View.GONE : View.VISIBLE);
		llVideoPlaylist.setVisibility(AccountUtils.restricted ? View.GONE : View.VISIBLE);

		// Every entry shares this class's onClick, which tells them apart by view id.
		tvAppLanguage.setOnClickListener(this);
		tvEqualizer.setOnClickListener(this);
		tvOpenurl.setOnClickListener(this);
		whatsAppStatusView.setOnClickListener(this);
		tvLocalSettings.setOnClickListener(this);
		tvHelp.setOnClickListener(this);
		llFileTransfer.setOnClickListener(this);
		llLocalNetwork.setOnClickListener(this);
		llVideoPlaylist.setOnClickListener(this);

		// The private folder entry and its badge may be absent from the layout, hence the null
		// checks. The badge starts hidden.
		View includePrivateFolder = findViewById(ViewIds.include_private_folder);
		final View tvPrivateFolderNew = findViewById(ViewIds.tv_private_folder_new);
		if (includePrivateFolder != null) {
			includePrivateFolder.setOnClickListener(this);
		}
		if (tvPrivateFolderNew != null ) {
			tvPrivateFolderNew.setVisibility(View.GONE);
		}

		if (activity != null) {
			// The WhatsApp entry shows only for unrestricted accounts whose host is a Parser with
			// whats_app_entry_enabled true. With a null activity its visibility stays as inflated.
			if (!AccountUtils.restricted && (activity instanceof Parser ? ImageLoaderUtils.getBooleanOption((Parser)activity, "whats_app_entry_enabled").booleanValue() : false)) {
				whatsAppStatusView.setVisibility(View.VISIBLE);
			} else {
				whatsAppStatusView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Activity opened by the local settings entry; subclasses can override it.
	 */
	public Class getPreferencesClass() { return ActivityPreferences.class; }

	@Override
	public void onClick(View v) {
		// Stays null for branches that return early or match no id, so nothing is logged for them.
		String eventId = null;
		if (v.getId() == ViewIds.tv_app_language) {
			// Creating the helper needs the host activity. Without one, the language tap only
			// logs.
			if (languageDialogHelper == null && activity != null) {
				languageDialogHelper = new LocalePreference(activity, true);
			}
			if (languageDialogHelper != null) {
				languageDialogHelper.includeIndians = true;
				// The chooser is built from the helper's held activity. If that activity is gone,
				// no dialog appears.
				if (languageDialogHelper.settings == null && languageDialogHelper.activityRef.get() != null) {
					languageDialogHelper.settings = new LanguageChooser(languageDialogHelper.activityRef.get());
				}
				if (languageDialogHelper.settings != null) {
					// Locales are reloaded on every tap, before the dialog is built.
					languageDialogHelper.loadLocales();
					DialogController controller = languageDialogHelper.settings;
					Dialog shownDialog = controller.dialog;
					// Building is skipped while a dialog from this controller is still showing, so
					// repeated taps don't stack dialogs. It is also skipped when the owner
					// activity is finishing.
					if (shownDialog == null || !shownDialog.isShowing()) {
						Context context = controller.context;
						Activity ownerActivity = Apps.toActivity(context);
						if (ownerActivity == null || !ownerActivity.isFinishing()) {
							controller.which = -2;
							AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
							builder.setTitle(controller.title);
							builder.setIcon((android.graphics.drawable.Drawable) null);
							builder.setNegativeButton(null, controller);
							builder.setPositiveButton(controller.positiveText, controller);
							// The dialog is created from controller.builder after setBuilder, so
							// whichever builder the controller holds at that point is the one
							// used.
							controller.builder = builder;
							builder.setMessage((CharSequence) null);
							controller.setBuilder(builder);
							Dialog dialog = controller.builder.create();
							controller.dialog = dialog;
							// The controller gets dismiss and show callbacks as well as the button
							// clicks set above.
							dialog.setOnDismissListener(controller);
							dialog.setOnShowListener(controller);
							dialog.show();
							DialogShowHook.applyToDialog(dialog);
						}
					}
				}
			}
			eventId = "language";
		} else if (v.getId() == ViewIds.tv_equalizer) {
			// Without a listener the tap does nothing and logs nothing.
			if (drawerListener == null) {
				return ;
			}
			drawerListener.openEqualizer();
			eventId = "eq";
		} else if (v.getId() == ViewIds.tv_openurl) {
			if (drawerListener == null) {
				return ;
			}
			drawerListener.openUrl();
			eventId = "stream";
		} else if (v.getId() == ViewIds.ll_local_network) {
			// The badge is cleared and its key stored before the listener check, so the badge goes
			// away even when no listener is set.
			ImageLoaderUtils.getAdPreferences(AppContext.app).edit().putBoolean("key_drawer_local_network_tips_show", true).apply();;
			localNetworkNewView.setVisibility(View.GONE);
			if (drawerListener == null) {
				return ;
			}
			drawerListener.openLocalNetwork();
			eventId = "localNetwork";
		} else if (v.getId() == ViewIds.ll_file_transfer) {
			// Unlike the other listener entries, file transfer still logs "share" when no listener
			// is set.
			ImageLoaderUtils.getAdPreferences(AppContext.app).edit().putBoolean("key_drawer_file_transfer_tips_show", true).apply();;
			fileTransferNewView.setVisibility(View.GONE);
			if (drawerListener != null) {
				drawerListener.openFileTransfer();
			}
			eventId = "share";
		} else if (v.getId() == ViewIds.tv_local_settings) {
			// Logs its own event name and returns, skipping the shared logging at the end.
			if (activity != null) {
				ImageLoaderUtils.logWarning("local_player_settings");
				activity.startActivity(new Intent(activity, getPreferencesClass()));
			}
			return ;
		} else if (v.getId() == ViewIds.tv_whats_app_status) {
			// Marks the entry as seen only when the launch runs on a usable activity.
			if (activity != null && ActivityUtils.isUsable(activity)) {
				ImageLoaderUtils.logWarning("whatsapp");
				WhatsAppActivity.launch(activity, getTargetLaunchClass());
				AppContext.preferences.edit().putBoolean("has_shown_whats_app_entry_new", true).apply();
			}
			return;
		} else if (v.getId() == ViewIds.tv_help) {
			HelpActivity.start(getContext());
			eventId = "help";
		} else if (v.getId() == ViewIds.include_private_folder) {
			PrivateFolderActivity.start(activity, null, null);
			AppUtils.saveBooleanPref("key_drawer_private_folder_showed", true);
			// The badge is looked up again without a null check, so any layout with this entry
			// must also contain tv_private_folder_new.
			findViewById(ViewIds.tv_private_folder_new).setVisibility(View.GONE);
			eventId = "private_folder";
		} else if (v.getId() == ViewIds.ll_video_playlist) {
			// Starting the playlist screen needs the host activity. Without it, nothing changes
			// and nothing is logged.
			if (activity == null) {
				return;
			}

			videoPlaylistNewView.setVisibility(View.GONE);
			ImageLoaderUtils.getAdPreferences(AppContext.app).edit().putBoolean("key_drawer_video_playlist_tips_show", true).apply();;
			VideoPlaylistActivity.start(activity);
			eventId = "videoPlaylist";
		}

		// Logs the chosen event name once for every branch that falls through to here.
		if (!TextUtils.isEmpty(eventId)) {
			ImageLoaderUtils.logWarning(eventId);
		}
	}

	/**
	 * Stores the view, resets clicked and tells the listener, if one is set, that the view
	 * changed.
	 */
	public void setClickView(View clickView) {
		this.clickView = clickView;
		clicked = false;
		if (drawerListener != null) {
			drawerListener.onClickViewChanged();
		}
	}

	/**
	 * Used by the equalizer, stream, local network and file transfer entries. Until it is set,
	 * those taps do nothing beyond badge updates.
	 */
	public void setDrawerListener(DrawerListener drawerListener) {
		this.drawerListener = drawerListener;
	}

}
