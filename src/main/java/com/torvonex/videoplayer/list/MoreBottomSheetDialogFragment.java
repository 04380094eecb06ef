/*
 * Bottom sheet offering six action rows for one titled item. The title travels in the fragment
 * arguments set by newInstance and is shown in onViewCreated, which also attaches the public
 * itemClickListener to every row, so the caller must assign that field before the view is created.
 * When the dialog is shown, its sheet view gets new full-width layout params and the window is
 * nudged one pixel down. A "new" badge stays visible until the privacy preference
 * share_file_tip_show holds false.
 */
package com.torvonex.videoplayer.list;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

public class MoreBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private static final String PARAM_TITLE = "PARAM_TITLE";
    /**
     * Shared by all six rows, so a handler must use the clicked view to tell the actions apart; if
     * still null when the view is created, the rows get no listener at all.
     */
    public View.OnClickListener itemClickListener;
    private TextView titleView;
    private LinearLayout transferShareLayout, shareLayout, renameLayout, subtitleLayout,
            propertiesLayout, deleteLayout;

    /**
     * The title goes into the arguments rather than a field so it is still there when the fragment
     * is recreated; onViewCreated reads it from there, so an instance made with the bare
     * constructor has no arguments to read.
     */
    public static MoreBottomSheetDialogFragment newInstance(String title) {
        MoreBottomSheetDialogFragment fragment = new MoreBottomSheetDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PARAM_TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(
            final Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The layout changes wait for the show listener so they act on the dialog's window content
        // as displayed; when no view carries design_bottom_sheet, that part is skipped and only
        // the window shift runs.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                View bottomSheetInternal = dialog.getWindow().findViewById(
                        R.id.design_bottom_sheet);
                if (bottomSheetInternal != null) {
                    CoordinatorLayout.d params = new CoordinatorLayout.d(
                            CoordinatorLayout.d.MATCH_PARENT);
                    params.c_2 = Gravity.BOTTOM;
                    bottomSheetInternal.setLayoutParams(params);
                    ((CoordinatorLayout.d) bottomSheetInternal.getLayoutParams())
                            .a(null);
                }

                // shift the window down by one pixel
                if (dialog != null) {
                    // Returns without the shift when the window or its attributes are missing.
                    if (dialog.getWindow() == null || dialog.getWindow().getAttributes() == null) {
                        return;
                    }
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.y = 1;
                    dialog.getWindow().setAttributes(lp);
                }
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_bottom_sheet_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.title);
        transferShareLayout = (LinearLayout) view.findViewById(R.id.transfer_share);
        shareLayout = (LinearLayout) view.findViewById(R.id.share);
        renameLayout = (LinearLayout) view.findViewById(R.id.rename);
        subtitleLayout = (LinearLayout) view.findViewById(R.id.subtitle);
        propertiesLayout = (LinearLayout) view.findViewById(R.id.properties);
        deleteLayout = (LinearLayout) view.findViewById(R.id.delete);

        titleView.setText(getArguments().getString(PARAM_TITLE));
        if (itemClickListener != null) {
            transferShareLayout.setOnClickListener(itemClickListener);
            shareLayout.setOnClickListener(itemClickListener);
            renameLayout.setOnClickListener(itemClickListener);
            subtitleLayout.setOnClickListener(itemClickListener);
            propertiesLayout.setOnClickListener(itemClickListener);
            deleteLayout.setOnClickListener(itemClickListener);
        }

        SharedPreferences preferences = getActivity().getSharedPreferences(
                "privacy", Context.MODE_PRIVATE);
        // Defaults to true, so the badge shows until some other code stores false under this key;
        // nothing in this fragment writes it.
        boolean dialog_show = preferences.getBoolean("share_file_tip_show", true);
        if (dialog_show) {
            view.findViewById(R.id.tv_new).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_new).setVisibility(View.GONE);
        }
    }
}
