/*
 * Dialog content view for moving or copying selected media items into the folder the list fragment
 * currently shows. initViews inflates the layout into this view and caches its text views, while
 * onConfirm and onCancel act through the listener given to setClickListener. On confirm, the
 * target is checked against the selection, secondary-storage access is requested if needed, and
 * otherwise the fragment's file operator starts the move or copy.
 */
package com.torvonex.videoplayer.list;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AppUtils;
import unnamed.LayoutIds;
import unnamed.MediaListItem;
import unnamed.MoveDialogListener;
import unnamed.StorageAccessHelper;
import unnamed.StorageItem;
import unnamed.StorageUtils;
import unnamed.StringResources;
import unnamed.TransferUtils;
import unnamed.ViewIds;

public class MoveDialogLayout extends ConstraintLayout {
    public TextView descView;
    public TextView titleView;
    public TextView cancelButton;
    public TextView doButton;
    public TextView countView;
    public TextView countItemView;
    public ClickListener clickListener;

    public MoveDialogLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MoveDialogLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MoveDialogLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the view fields are set right after construction; inflating
     * with this as root attaches the layout's views as children.
     */
    public final void initViews() {
        inflate(getContext(), LayoutIds.dialog_move, this);

        countView = findViewById(ViewIds.tv_count);
        countItemView = findViewById(ViewIds.tv_count_item);
        titleView = findViewById(ViewIds.tv_title);
        descView = findViewById(ViewIds.tv_desc);
        doButton = findViewById(ViewIds.tv_do);
        cancelButton = findViewById(ViewIds.tv_cancel);
    }

    public void onConfirm(View view) {
        ClickListener listener = clickListener;
        if (listener != null) {
            // Any ClickListener that is not a MoveDialogListener throws ClassCastException here,
            // and the owner's fragment must be a MediaListFragment.
            MoveDialogListener confirmListener = (MoveDialogListener) listener;
            MediaListFragment fragment = (MediaListFragment) confirmListener.owner.getFragment();
            if (fragment.canMoveItems(confirmListener.items)) {
                boolean need_target;
                MediaListItem[] items = confirmListener.items;
                String target = null;
                // An empty selection, or a first item with no media file, leaves need_target false
                // and ends in the select-other-folder toast.
                if (items.length == 0 || items[0].getMediaFile() == null) {
                    need_target = false;
                } else {
                    need_target = true;
                    // Only the first item's directory serves as the source; the other items'
                    // directories are not compared.
                    String source = items[0].getMediaFile().directory();
                    target = fragment.getCurrentFolder();
                    if (target == null || source == null || (confirmListener.isMove && target.equals(source))) {
                        need_target = false;
                    } else {
                        for (MediaListItem item : items) {
                            // Rejects a target equal to a selected storage item's path, or one
                            // containing that path with '/' at the index of the path's length;
                            // e.g. item /a/b and target /a/b/c give charAt(4) == '/', so the
                            // folder would go into itself.
                            if ((item instanceof StorageItem && target.equals(item.getMediaFile().path) || (item instanceof StorageItem && target.contains(item.getMediaFile().path)) && target.charAt(item.getMediaFile().path.length()) == '/')) {
                                need_target = false;
                                break;
                            }
                        }
                    }
                }
                if (need_target) {
                    // Mode, items and target are stored on the fragment before any permission
                    // request, so they remain after this dialog is dismissed.
                    fragment.dialog.dismiss();
                    target = fragment.getCurrentFolder();
                    fragment.moveMode = confirmListener.isMove;
                    fragment.pendingItems = items;
                    fragment.pendingTarget = target;

                    boolean start;
                    String storagePath = StorageUtils.getSecondaryStoragePath(fragment.getContext());
                    if (false == TextUtils.isEmpty(storagePath)) {
                        start = true;
                        boolean need_delete_storage = false;
                        // Only a move removes items from where they are, so only a move checks the
                        // items' locations; a copy checks the target alone.
                        if (confirmListener.isMove) {
                            for (MediaListItem item : items) {
                                if (StorageUtils.isSecondaryStoragePath(item.getMediaFile().uri().getPath())) {
                                    need_delete_storage = true;
                                    break;
                                }
                            }
                        }
                        boolean need_move_storage = StorageUtils.isSecondaryStoragePath(target);
                        boolean needs_storage = need_delete_storage || need_move_storage;
                        // On API level 19 or later, access goes through the saved SD-card URI; a
                        // missing URI, or a storage root the helper cannot find, triggers a
                        // permission request and leaves start false, so nothing runs now.
                        if (needs_storage && Build.VERSION.SDK_INT >= 19) {
                            Uri uri = TransferUtils.getSdcardUri(fragment.getContext());
                            if (uri == null || !new StorageAccessHelper(uri).fileExists(fragment.getContext(), storagePath)) {
                                fragment.requestPermission(storagePath);
                                start = false;
                            }
                        }
                    } else {
                        start = true;
                    }
                    if (start) {
                        if (confirmListener.isMove) {
                            fragment.fileOperator.moveItems(items, target, fragment.dialog);
                        } else {
                            fragment.fileOperator.copyItems(items, target, fragment.dialog);
                        }
                    }
                } else {
                    AppUtils.showBottomToast(fragment.getContext(), fragment.getString(StringResources.select_other_folder), Toast.LENGTH_SHORT);
                }
            } else {
                fragment.showCannotMove();
            }
        }
    }

    public void onCancel(View view) {
        ClickListener listener = clickListener;
        // With no listener set, the cancel button does nothing.
        if (listener != null) {
            ((MoveDialogListener) listener).owner.dismiss();
        }
    }

    public void setClickListener(ClickListener clickLstener) {
        this.clickListener = clickLstener;
    }

    /**
     * ClickListener interface is used for click callback.
     */
    public interface ClickListener {
    }
}
