/*
 * Wraps a click listener so a tap first dismisses the given bottom sheet, then forwards the same
 * view to the wrapped listener; neither argument may be null.
 */
package com.torvonex.videoplayer.list;

import android.view.View;

/**
 * dismiss bottom sheet when item clicked
 */
public final class DismissOnClickListener implements View.OnClickListener {
    final MoreBottomSheetDialogFragment fragment;
    final View.OnClickListener listener;

    public DismissOnClickListener(MoreBottomSheetDialogFragment fragment, View.OnClickListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }


    @Override
    public final void onClick(View view) {
        fragment.dismissAllowingStateLoss();
        listener.onClick(view);
    }
}
