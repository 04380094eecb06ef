/*
 * Inflates the tooltip layout once, keeps its message view, and prepares window layout parameters
 * for a translucent sub-panel sized to its content. hide removes the content view through the
 * window manager, but only while the view is attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Tooltip view shown as a separate window through the {@link WindowManager}.
 */
public class TooltipPopup
{

    public final Context context;
    public final View contentView;
    public final TextView messageView;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public final Rect tmpDisplayFrame = new Rect();
    public final int[] tmpAnchorPos = new int[2];
    public final int[] tmpAppPos = new int[2];

    public TooltipPopup(Context context)
    {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(AppCompatLayouts.abc_tooltip, null);
        messageView = (TextView) contentView.findViewById(AppCompatIds.message);

        layoutParams.setTitle(TooltipPopup.class.getSimpleName());
        layoutParams.packageName = this.context.getPackageName();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = AppCompatStyles.Animation_AppCompat_Tooltip;
        // Not focusable and not touchable, so the tooltip takes neither focus nor touches from the
        // window beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public void hide()
    {
        // A view with no parent was never added or has already been removed, so there is nothing
        // to remove.
        if (contentView.getParent() == null)
        {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(contentView);
    }
}
