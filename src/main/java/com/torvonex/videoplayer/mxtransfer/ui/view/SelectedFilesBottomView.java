/*
 * Shows a bottom bar summarizing the files queued in ActionActivity.transferQueue, and opens a
 * dialog that lists them. getSelectedData groups the queued items by fileType into media, audio,
 * image and app lists, and puts a header with the count and total size in front of each list.
 * showShareDialog wraps that list in a ShareSelectedView inside an AlertDialog2 and forwards the
 * view's item clicks and check changes to the listener field. refreshSelected rebuilds the list
 * for the last share view. updateButtons sets the count badge and the confirm button state from
 * the queue size. countText, confirmButton and listener are not assigned here, so they must be set
 * before updateButtons runs or a callback fires.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialog2;
import unnamed.AppEntry;
import unnamed.CacheEntry;
import unnamed.CategoryHeader;
import unnamed.DrawableRes;
import unnamed.FileItem3;
import unnamed.ItemClickListener;
import unnamed.SkinManager;
import unnamed.StringResourceIds;
import unnamed.TimedEntry;

public class SelectedFilesBottomView extends FrameLayout {
    public TextView countText;
    public Button confirmButton;
    public AlertDialog2 dialog;
    public ShareSelectedView shareView;

    public ItemClickListener listener;

    public SelectedFilesBottomView(@NonNull Context context) {
        super(context);
    }

    public SelectedFilesBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedFilesBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectedFilesBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the dialog's flat list in a fixed group order: media (type 2), audio (3), image (4),
     * then apps (1), whatever the order the queue iterates in. A group with no items gets no
     * header. Example: videos of 10 and 20 bytes plus a 5-byte app give [media header "(2)" size
     * 30, video, video, app header "(1)" size 5, app].
     */
    private List<CacheEntry> getSelectedData() {
        ArrayList result = new ArrayList();
        ArrayList myMediaForTab = new ArrayList();
        ArrayList myAudioForTab = new ArrayList();
        ArrayList myImageForTab = new ArrayList();
        ArrayList myAppForTab = new ArrayList();
        long mediaSize = 0;
        long audioSize = 0;
        long imageSize = 0;
        long appSize = 0;
        // Items whose fileType is not 1 to 4 match no case, so they are left out of every list and
        // every total.
        for (FileItem3 fileItem : ActionActivity.transferQueue.itemsByKey.values()) {
            switch (fileItem.fileType) {
                case 1:
                    // App entries carry the package name, while the other three types carry a
                    // string id and a file path.
                    myAppForTab.add(new AppEntry(fileItem.packageName, fileItem.name, fileItem.size, fileItem.fileType));
                    appSize += fileItem.size;
                    break;
                case 2:
                    myMediaForTab.add(new TimedEntry(String.valueOf(fileItem.fileId), fileItem.filePath, fileItem.name, fileItem.size, fileItem.fileType));
                    mediaSize += fileItem.size;
                    break;
                case 3:
                    myAudioForTab.add(new TimedEntry(String.valueOf(fileItem.fileId), fileItem.filePath, fileItem.name, fileItem.size, fileItem.fileType));
                    audioSize += fileItem.size;
                    break;
                case 4:
                    myImageForTab.add(new TimedEntry(String.valueOf(fileItem.fileId), fileItem.filePath, fileItem.name, fileItem.size, fileItem.fileType));
                    imageSize += fileItem.size;
            }

        }
        // The header goes in at index 0 after the size is read, so the count in parentheses
        // excludes the header itself. The header's last argument is the group's type code.
        if (myMediaForTab.size() != 0) {
            myMediaForTab.add(0, new CategoryHeader(getContext().getString(StringResourceIds.select_media_tab) + "(" + myMediaForTab.size() + ")", mediaSize, 2));
            result.addAll(myMediaForTab);
        }
        if (myAudioForTab.size() != 0) {
            myAudioForTab.add(0, new CategoryHeader(getContext().getString(StringResourceIds.select_audio_tab) + "(" + myAudioForTab.size() + ")", audioSize, 3));
            result.addAll(myAudioForTab);
        }
        if (myImageForTab.size() != 0) {
            myImageForTab.add(0, new CategoryHeader(getContext().getString(StringResourceIds.select_image_tab) + "(" + myImageForTab.size() + ")", imageSize, 4));
            result.addAll(myImageForTab);
        }
        if (myAppForTab.size() != 0) {
            myAppForTab.add(0, new CategoryHeader(getContext().getString(StringResourceIds.select_app_tab) + "(" + myAppForTab.size() + ")", appSize, 1));
            result.addAll(myAppForTab);
        }

        return result;
    }

    public void showShareDialog() {
        // The callbacks read the listener field when a click happens, not when the view is built,
        // so the field must be non-null by then.
        shareView = new ShareSelectedView(getContext(), getSelectedData(), new ItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                listener.onItemClick(item, position);
            }

            @Override
            public void onItemCheckChanged(Object item, int position, boolean isChecked) {
                listener.onItemCheckChanged(item, position, isChecked);
            }
        });
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getContext());
        // use the share view as the dialog's content
        AlertDialog2.AlertParams params = builder.params;
        // The share view object becomes the dialog's content; the layout resource id and the
        // spacing flag are cleared alongside it.
        params.mView = shareView;
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        AlertDialog2 dg = builder.create();
        dg.show();
        // Each call builds a new view and a new dialog and overwrites both shareView and dialog.
        dialog = dg;
    }

    /**
     * Does nothing until showShareDialog has run once. After that it updates the most recently
     * built share view, because this class never sets shareView back to null.
     */
    public void refreshSelected() {
        if (shareView != null)
            shareView.setSelectedItems(getSelectedData());

    }

    public void updateButtons() {
        // The null check comes before size() so that an unset map falls to the empty branch
        // instead of throwing.
        if (ActionActivity.transferQueue.itemsByKey != null && ActionActivity.transferQueue.itemsByKey.size() > 0) {
            int fileCount = ActionActivity.transferQueue.itemsByKey.size();
            countText.setText("" + fileCount);
            countText.setBackgroundResource(DrawableRes.folder_1);
            confirmButton.setBackgroundResource(DrawableRes.shape_corner);
            countText.setTextColor(Color.parseColor("#3c8cf0"));
            confirmButton.setEnabled(true);
        } else {
            // Skin index 0 selects the light disabled drawables and text color; any other index
            // selects the dark ones.
            if (SkinManager.getInstance().getSkin().getSkinIndex() == 0) {
                countText.setBackgroundResource(DrawableRes.folder_disable__light);
                confirmButton.setBackgroundResource(DrawableRes.mxskin__shape_corner__light);
                countText.setTextColor(Color.parseColor("#96a2ba"));
            } else {
                countText.setBackgroundResource(DrawableRes.folder_disable);
                confirmButton.setBackgroundResource(DrawableRes.mxskin__shape_corner__dark);
                countText.setTextColor(Color.parseColor("#ffffff"));
            }

            countText.setText("0");
            confirmButton.setEnabled(false);
        }
    }

}
