package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An options dialog: a list of option rows with OK and Cancel. Subclasses fill the rows in
 * initView; the buttons go to clickListener, which dismisses the dialog itself.
 */
public class BaseOptionsDialog {
    public final Context context;
    public DialogInterface.OnClickListener clickListener;
    /**
     * Only the cancel listener sets this, to BUTTON_NEGATIVE; otherwise it stays 0.
     */
    public int clickedButton;
    public AlertDialog2 currentDialog;

    public BaseOptionsDialog(Context context) {
        this.context = context;
    }

    /** Sets up the dialog's content (a list with id recycler_view). */
    public void initView(View view) {
    }

    public AlertDialog2 show() {
        FrameLayout content = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        // initView finds the list by this id.
        list.setId(ViewIds.recycler_view);
        content.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs before the dialog is built, so the rows are in place when it shows.
        initView(content);
        currentDialog = new AlertDialog2.AlertDialogBuilder(context)
                .setTitle(StringResources.view_options_menu)
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK button is looked up only after show, and its listener is replaced then.
        currentDialog.show();
        // OK is handled by clickListener, which dismisses the dialog once the choices are kept.
        currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener must be set before OK is tapped; the dialog stays open until it
                // dismisses it.
                clickListener.onClick(currentDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        currentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back or a tap outside records Cancel as the button pressed.
                clickedButton = DialogInterface.BUTTON_NEGATIVE;
            }
        });
        return currentDialog;
    }
}
