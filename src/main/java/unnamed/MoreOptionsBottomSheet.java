/*
 * Bottom sheet listing actions for one item under a title taken from the fragment arguments. After
 * inflation, onViewCreated finds each action row, attaches the single shared clickListener to all
 * of them, and hides or shows the 'new' badges. clickListener must be assigned before the view is
 * created, since it is read only here. Placement at the bottom comes from BottomSheetDialogBase.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreOptionsBottomSheet extends BottomSheetDialogBase {

    public TextView titleView;
    public View privateFolderOption;
    public LinearLayout transferShareButton;
    public LinearLayout shareButton;
    public LinearLayout renameButton;
    public LinearLayout subtitleButton;
    public LinearLayout propertiesButton;
    public LinearLayout deleteButton;
    public LinearLayout addToPlaylistButton;

    public View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(LayoutIds.fragment_more_bottom_sheet_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(ViewIds.title);
        transferShareButton = (LinearLayout) view.findViewById(ViewIds.transfer_share);
        shareButton = (LinearLayout) view.findViewById(ViewIds.share);
        renameButton = (LinearLayout) view.findViewById(ViewIds.rename);
        subtitleButton = (LinearLayout) view.findViewById(ViewIds.subtitle);
        propertiesButton = (LinearLayout) view.findViewById(ViewIds.properties);
        deleteButton = (LinearLayout) view.findViewById(ViewIds.delete);
        addToPlaylistButton = (LinearLayout) view.findViewById(ViewIds.ll_add_to_playlist);
        privateFolderOption = view.findViewById(ViewIds.option_private_folder);

        // Requires arguments; if the PARAM_TITLE key is missing, the title shows no text.
        titleView.setText(getArguments().getString("PARAM_TITLE"));
        // Without a listener the rows get no click handler here, and setting clickListener
        // afterwards does not attach it.
        if (clickListener != null) {
            transferShareButton.setOnClickListener(clickListener);
            shareButton.setOnClickListener(clickListener);
            renameButton.setOnClickListener(clickListener);
            subtitleButton.setOnClickListener(clickListener);
            propertiesButton.setOnClickListener(clickListener);
            deleteButton.setOnClickListener(clickListener);
            addToPlaylistButton.setOnClickListener(clickListener);
            privateFolderOption.setOnClickListener(clickListener);
        }
        // tv_new must exist in the layout, since unlike the next two badges it is used without a
        // null check; it is always hidden.
        View privateTv = view.findViewById(ViewIds.tv_new);
        privateTv.setVisibility(View.GONE);

        View privateFolderTv = view.findViewById(ViewIds.tv_private_folder_new);
        if(privateFolderTv != null) {
            privateFolderTv.setVisibility(View.GONE);
        }
        
        View listTv = view.findViewById(ViewIds.tv_add_to_playlist_new);
        if(listTv != null) {
            // The playlist badge shows until the preference key_add_to_playlist_new_tips_show is
            // true; the lookup defaults to false, so it shows while the key is unset.
            listTv.setVisibility(ImageLoaderUtils.getAdPreferences(AppContext.context).getBoolean("key_add_to_playlist_new_tips_show", false) ? View.GONE : View.VISIBLE);
        }
    }
}
