/*
 * Bottom-sheet dialog that takes a playlist name and creates the playlist, optionally filled with
 * media files. onCreate resolves the sheet style from the theme and reads an optional file list
 * and flag from the arguments. onCreateView inflates the layout, and bindViews wires the input and
 * button. Typing switches the button background between gray (blank) and another background
 * (non-blank). A tap with a non-blank trimmed name builds a Playlist and either creates it empty
 * or adds the file list to it, passing this fragment as the callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvonex.media.directory.MediaFile;

import java.util.ArrayList;

public class CreatePlaylistFragment extends BaseBottomSheetDialog implements PlaylistTasks.PlaylistDialogCallback {

    public EditText searchInput;
    public TextView createButton;

    /**
     * Guards the create button: it is set true on the first accepted tap, so later taps return
     * before sending another request.
     */
    public boolean submitting = false;
    public ArrayList<MediaFile> mediaList;

    public boolean goToNewPlaylist;

    @Override
    public void bindViews(View viewParent) {
        searchInput = viewParent.findViewById(ViewIds.edit);
        createButton = viewParent.findViewById(ViewIds.tv_create);

        createButton.setBackgroundResource(SkinManager.getInstance().getSkin().getDrawableRes(getContext(), DrawableIds.mxskin__bg_gray_round_coner_button__light));

        searchInput.setTextColor(SkinManager.getInstance().getSkin().getColor(getContext(), ColorResources.mxskin__search_text_title_color__light));
        searchInput.setHintTextColor(SkinManager.getInstance().getSkin().getColor(getContext(), ColorResources.mxskin__search_text_title_color_hint__light));

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, matching the trim check in the click
                // handler, so the button looks active only when a tap would submit.
                if (s.toString().trim().isEmpty()) {
                    createButton.setBackgroundResource(SkinManager.getInstance().getSkin().getDrawableRes(getContext(), DrawableIds.mxskin__bg_gray_round_coner_button__light));
                } else {
                    createButton.setBackgroundResource(DrawableIds.whats_app_download_more_btn_bg_normal);
                }
            }
        });

        searchInput.requestFocus();
        // Show the keyboard once the input has had time to attach
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.showSoftKeyboard(getContext(), searchInput);
            }
        }, 100);

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(submitting) return;

                String playlistName = searchInput.getText().toString().trim();

                // Checked before submitting is set, so a tap on a blank name leaves the button
                // usable.
                if(playlistName.isEmpty()) return;
                submitting = true;

                // A null or empty list means no files were passed, so an empty playlist is
                // created; otherwise the files are added to the new playlist in one call.
                if (mediaList == null || mediaList.size() == 0) {
                    Playlist newPlaylist = new Playlist();
                    newPlaylist.name = playlistName;
                    PlaylistTasks.createPlaylist(newPlaylist, CreatePlaylistFragment.this);
                } else {
                    Playlist newPlaylist = new Playlist();
                    newPlaylist.name = playlistName;
                    PlaylistTasks.addFilesToPlaylist(getActivity(),
                            newPlaylist, mediaList,"localList", CreatePlaylistFragment.this);
                }

            }
        });
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references, so resourceId holds the final style id that
        // setStyle receives.
        getActivity().getTheme().resolveAttribute(AttrIds.mxBottomSheetStyle, typedValue, true);
        int bottomSheetStyle = typedValue.resourceId;

        setStyle(STYLE_NORMAL, bottomSheetStyle);

        if (getArguments() != null) {
            // The value under this key must be an ArrayList of MediaFile; a missing key leaves
            // mediaList null, which the click handler treats as no files.
            mediaList = (ArrayList<MediaFile>) getArguments().getSerializable("PARAM_LIST");
            goToNewPlaylist = getArguments().getBoolean("PARAM_GO_TO_NEW_PLAYLIST");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutIds.fragment_create_playlist, container, false);
        return contentView;
    }
}
