/*
 * Handles taps on the action buttons of one media list item. It reads the tapped view's id and
 * sends the item to the matching action on the MediaListFragment taken from the EntryAdapter's
 * listener field: transfer share, share, rename, subtitle, details, delete, private folder or add
 * to playlist. Share, subtitle and delete receive the item wrapped in a one-element list. Taps on
 * any other id do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaItemClickListener implements View.OnClickListener {
    public final EntryAdapter fragmentHolder;
    public final MediaListItem item;

    public MediaItemClickListener(EntryAdapter fragmentHolder, MediaListItem item) {
        this.fragmentHolder = fragmentHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException if the adapter's listener is not a MediaListFragment.
        MediaListFragment mediaListFragment = (MediaListFragment) fragmentHolder.listener;
        MediaListItem mediaListItem = this.item;
        if (mediaListFragment == null) {
            throw null;
        }
        // One-element list of the clicked item, used by the share, subtitle and delete actions.
        ArrayList arrayList = new ArrayList();
        arrayList.add(mediaListItem);
        if (view.getId() == ViewIds.transfer_share) {
            CastStatusHelper.reportFrom("file");
            // Assumes that a transfer share tap comes only from a FileEntry; any other item type
            // throws ClassCastException here.
            FileEntry fileEntry = (FileEntry) mediaListItem;

            String name = fileEntry.mediaFile.getName();
            String str = fileEntry.mediaFile.path;

            FragmentActivity activity = mediaListFragment.getActivity();
            // With an invalid activity nothing runs, and the share tip flag below is left
            // unchanged as well.
            if (ActivityUtils.isActivityValid(activity)) {
                if (((ActionBarHost) activity) == null) {
                    throw null;
                }
                // The boolean result of this first call decides whether sharing goes on; a false
                // result shows the no-share toast.
                if (AppUtils.startAudioActionActivity(activity, name, str, null)) {
                    long validTimes = HistoryDatabase.getInstance(activity).getValidTimes(name, str, 1);
                    // Sharing is allowed when validTimes is zero or negative, or when server time
                    // has not yet passed it. For example validTimes 0 shares, while validTimes
                    // 1000 with server time 2000 shows the toast.
                    if (validTimes <= 0L || AppUtils.getServerTimeMillis() <= validTimes) {
                        Intent intent = new Intent();
                        intent.putExtra("fileName", name);
                        intent.putExtra("filePath", str);
                        intent.putExtra("fromType", "fromMxPlayer");
                        // validTimes travels to the next activity as a one-element long array.
                        intent.putExtra("validtimes", new long[]{validTimes});
                        AppUtils.startAudioActionActivity(activity, intent, null);
                    } else {
                        AppUtils.showToast(activity.getResources().getString(StringResources.transfer_contain_no_share_video), false);
                    }
                } else {
                    AppUtils.showToast(activity.getResources().getString(StringResources.transfer_contain_no_share_video), false);
                }
                // The share tip flag is cleared on every path through this branch, whether the
                // share started or a toast was shown.
                SharedPreferences.Editor edit = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit();
                edit.putBoolean("share_file_tip_show", false);
                edit.apply();
            }
        } else if (view.getId() == ViewIds.share) {
            MediaListFragment.share(mediaListFragment.getActivity(), arrayList);
        } else if (view.getId() == ViewIds.rename) {
            mediaListFragment.actions.rename(mediaListItem);
        } else if (view.getId() == ViewIds.subtitle) {
            mediaListFragment.openSubtitle(arrayList);
        } else if (view.getId() == ViewIds.properties) {
            mediaListItem.showDetails();
        } else if (view.getId() == ViewIds.delete) {
            // The list holds exactly one item, so toArray fills the given one-slot array and
            // returns it.
            mediaListFragment.actions.delete((MediaListItem[]) arrayList.toArray(new MediaListItem[1]));
        } else if (view.getId() == ViewIds.option_private_folder) {
            // The flag is saved before the activity check, so it is set even when no dialog
            // appears.
            AppUtils.saveBooleanPref("key_option_private_folder_showed", true);
            if (ActivityUtils.isActivityValid(mediaListFragment.getActivity())) {
                // The quantity string is built with a count of 1, and PrivateFolderMoveListener
                // receives the fragment and the item to act on the user's answer.
                AppUtils.showConfirmDialog(mediaListFragment.getActivity(), StringResources.lock_in_private_folder, AppContext.getInstance().getResources().getQuantityString(StringResIds.msg_add_private_file, 1, Integer.valueOf(1)), StringResources.add, StringResources.button_cancel, new PrivateFolderMoveListener(mediaListFragment, mediaListItem), null);
            }
        } else if (view.getId() == ViewIds.ll_add_to_playlist) {
            if (mediaListItem instanceof FileEntry) {
                FileEntry fileEntry2 = (FileEntry) mediaListItem;
                // Only a FileEntry whose mediaFile.state equals 304 opens the dialog; any other
                // item or state falls through to the select-files toast.
                if (fileEntry2.mediaFile.state == 304) {
                    ImageLoaderUtils.getPreferences(AppContext.applicationContext).edit().putBoolean("key_add_to_playlist_new_tips_show", true).apply();
                    MediaFile[] mediaFileArr = new MediaFile[1];
                    MediaFile mediaFile = fileEntry2.mediaFile;
                    // The entry's info is copied onto its MediaFile before it goes into the list,
                    // so the dialog gets both; this also changes the MediaFile the entry holds.
                    mediaFile.info = fileEntry2.info;
                    mediaFileArr[0] = mediaFile;
                    List asList = Arrays.asList(mediaFileArr);
                    // The fixed-size list from Arrays.asList is copied into an ArrayList, which is
                    // the type stored under PARAM_LIST.
                    ArrayList arrayList2 = new ArrayList(asList);
                    VideoAddToPlaylistDialog newInstance = new VideoAddToPlaylistDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PARAM_LIST", arrayList2);
                    newInstance.setArguments(bundle);
                    newInstance.show(mediaListFragment.getActivity().getSupportFragmentManager(), "VideoPlaylistDialogFragment");
                    // Returning here skips the select-files toast below, which only items that
                    // fail the check above reach.
                    return;
                }
            }
            AppUtils.showBottomToast(mediaListFragment.getContext(), mediaListFragment.getString(StringResources.pls_select_files), 0);
        }
    }
}
