package unnamed;

import android.content.Context;

/**
 * The app's alert dialog under another name; its builder is AlertDialog2's.
 */
public class CompatAlertDialog {

    /**
     * Adds nothing; both constructors pass straight to AlertDialog2's builder.
     */
    public static class Builder extends AlertDialog2.AlertDialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
