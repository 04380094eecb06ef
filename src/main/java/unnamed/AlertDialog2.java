package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog, and its builder. The builder keeps what it is given in {@link #params}
 * (callers adjust them directly) and applies them to a new AlertDialog2 on create.
 */
public class AlertDialog2 extends AlertDialog {

    public AlertDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AlertDialog2(Context context) {
        // Theme 0 lets AppCompat take the alert dialog theme from the context.
        super(context, 0);
    }

    /** What a builder holds until it creates the dialog. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public View mCustomTitleView;
        public Drawable mIcon;
        public int mIconId;
        public CharSequence mMessage;
        public View mView;
        public int mViewLayoutResId;
        public boolean mViewSpacingSpecified;
        public CharSequence mPositiveButtonText, mNegativeButtonText, mNeutralButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener, mNeutralButtonListener;
        public CharSequence[] mItems;
        public ListAdapter mAdapter;
        public DialogInterface.OnClickListener mOnClickListener;
        public boolean mIsSingleChoice, mIsMultiChoice;
        /**
         * -1 means no item is checked.
         */
        public int mCheckedItem = -1;
        public boolean[] mCheckedItems;
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
        /**
         * Dialogs can be cancelled unless a caller says otherwise.
         */
        public boolean mCancelable = true;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;

        public AlertParams(Context context) {
            mContext = context;
        }

        public void apply(final AlertDialog2 dialog) {
            // A custom title replaces the title and the icon; neither is applied with it.
            if (mCustomTitleView != null) {
                dialog.setCustomTitle(mCustomTitleView);
            } else {
                if (mTitle != null) dialog.setTitle(mTitle);
                if (mIcon != null) dialog.setIcon(mIcon);
                // With both a drawable and an id, the id is applied last and wins.
                if (mIconId != 0) dialog.setIcon(mIconId);
            }
            if (mMessage != null) dialog.setMessage(mMessage);
            // A button appears only when it has text; its listener may be null.
            if (mPositiveButtonText != null) dialog.setButton(BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            if (mNegativeButtonText != null) dialog.setButton(BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            if (mNeutralButtonText != null) dialog.setButton(BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener);
            View view = mView;
            // A view given directly wins over a layout id; the two setView methods clear each
            // other anyway.
            if (view == null && mViewLayoutResId != 0) {
                // Inflated without a parent, so the root's layout parameters are dropped.
                view = LayoutInflater.from(mContext).inflate(mViewLayoutResId, null);
            }
            // A list is built only when no custom view is set; with both, the items are not shown.
            if (view == null && (mItems != null || mAdapter != null)) {
                view = createList(dialog);
            }
            if (view != null) {
                dialog.setView(view);
            }
            dialog.setCancelable(mCancelable);
            // Always set, so a null here clears any earlier cancel listener; the dismiss listener
            // is set only when given.
            dialog.setOnCancelListener(mOnCancelListener);
            if (mOnDismissListener != null) dialog.setOnDismissListener(mOnDismissListener);
        }

        /** The list of items: plain items close the dialog when picked, choice items stay. */
        public ListView createList(final AlertDialog2 dialog) {
            final ListView list = new ListView(mContext);
            // Multi-choice wins over single choice; the layout is used only for plain items, not
            // for an adapter.
            int layout = mIsMultiChoice ? android.R.layout.simple_list_item_multiple_choice
                    : mIsSingleChoice ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
            // An adapter wins over items.
            list.setAdapter(mAdapter != null ? mAdapter : new ArrayAdapter<>(mContext, layout, android.R.id.text1, mItems));
            if (mIsMultiChoice) {
                list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                if (mCheckedItems != null) {
                    // The caller's array must not be longer than the list.
                    for (int i = 0; i < mCheckedItems.length; ++i) list.setItemChecked(i, mCheckedItems[i]);
                }
            } else if (mIsSingleChoice) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // A negative index leaves nothing checked.
                if (mCheckedItem >= 0) list.setItemChecked(mCheckedItem, true);
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (mIsMultiChoice) {
                        // The array passed to setMultiChoiceItems is the caller's own and is
                        // written in place, so the caller sees the current ticks.
                        if (mCheckedItems != null) mCheckedItems[position] = list.isItemChecked(position);
                        if (mOnCheckboxClickListener != null) mOnCheckboxClickListener.onClick(dialog, position, list.isItemChecked(position));
                        // Multi-choice clicks never close the dialog.
                        return;
                    }
                    if (mOnClickListener != null) mOnClickListener.onClick(dialog, position);
                    // Single-choice dialogs stay open after a pick; closing is left to the
                    // listener or a button.
                    if (!mIsSingleChoice) dialog.dismiss();
                }
            });
            return list;
        }
    }

    /** The builder (Builder and CompatAlertDialog.Builder are other names of it). */
    public static class AlertDialogBuilder {
        public final AlertParams params;
        public final int themeResId;

        public AlertDialogBuilder(Context context) {
            this(context, 0);
        }

        public AlertDialogBuilder(Context context, int themeResId) {
            this.params = new AlertParams(context);
            this.themeResId = themeResId;
        }

        public Context getContext() {
            return params.mContext;
        }

        public AlertDialogBuilder setTitle(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        public AlertDialogBuilder setTitle(int titleId) {
            // The text is resolved now through the builder's context.
            return setTitle(params.mContext.getText(titleId));
        }

        public AlertDialogBuilder setTitleRes(int titleId) {
            return setTitle(titleId);
        }

        public AlertDialogBuilder setCustomTitle(View view) {
            params.mCustomTitleView = view;
            return this;
        }

        public AlertDialogBuilder setIcon(Drawable icon) {
            params.mIcon = icon;
            return this;
        }

        public AlertDialogBuilder setIcon(int iconId) {
            params.mIconId = iconId;
            return this;
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            params.mMessage = message;
            return this;
        }

        public AlertDialogBuilder setMessage(int messageId) {
            return setMessage(params.mContext.getText(messageId));
        }

        public AlertDialogBuilder setView(View view) {
            params.mView = view;
            // A direct view clears any layout id, so only one of the two is ever set.
            params.mViewLayoutResId = 0;
            return this;
        }

        public AlertDialogBuilder setView(int layoutResId) {
            params.mView = null;
            params.mViewLayoutResId = layoutResId;
            return this;
        }

        public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = text;
            params.mPositiveButtonListener = listener;
            return this;
        }

        public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(params.mContext.getText(textId), listener);
        }

        public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = text;
            params.mNegativeButtonListener = listener;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(params.mContext.getText(textId), listener);
        }

        public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mNeutralButtonText = text;
            params.mNeutralButtonListener = listener;
            return this;
        }

        public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(params.mContext.getText(textId), listener);
        }

        public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            params.mItems = items;
            // The choice flags are left as they were, so a list once made single- or multi-choice
            // stays so.
            params.mOnClickListener = listener;
            return this;
        }

        public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            params.mItems = items;
            params.mOnClickListener = listener;
            // Pass -1 for no checked item.
            params.mCheckedItem = checkedItem;
            params.mIsSingleChoice = true;
            return this;
        }

        public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            // An adapter set here wins over items set before or after.
            params.mAdapter = adapter;
            params.mOnClickListener = listener;
            return this;
        }

        public AlertDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
            // Same as setAdapter, then marked single choice.
            setAdapter(adapter, listener);
            params.mCheckedItem = checkedItem;
            params.mIsSingleChoice = true;
            return this;
        }

        public AlertDialogBuilder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
            return setSingleChoiceItems(params.mContext.getResources().getTextArray(itemsId), checkedItem, listener);
        }

        public AlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            params.mItems = items;
            // Kept by reference and updated as boxes are ticked; it is not copied.
            params.mCheckedItems = checkedItems;
            params.mOnCheckboxClickListener = listener;
            params.mIsMultiChoice = true;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            params.mCancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.mOnCancelListener = listener;
            return this;
        }

        public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.mOnDismissListener = listener;
            return this;
        }

        public AlertDialog2 create() {
            // Each call builds a new dialog from the current params.
            AlertDialog2 dialog = new AlertDialog2(params.mContext, themeResId);
            params.apply(dialog);
            return dialog;
        }

        public AlertDialog2 build() {
            return create();
        }

        public AlertDialog2 show() {
            AlertDialog2 dialog = create();
            // Created and shown in one step; the shown dialog is returned so the caller can
            // dismiss it.
            dialog.show();
            return dialog;
        }
    }

    /** The builder under the name most callers use. */
    public static class Builder extends CompatAlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
