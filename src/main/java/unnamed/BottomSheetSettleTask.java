/*
 * Runnable that keeps a BottomSheetBehavior, a View and an int state fixed at construction, and
 * when run passes that view and state to the behavior's a method.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetSettleTask implements Runnable {
    public final BottomSheetBehavior behavior;
    public final View view;
    public final int state;

    public BottomSheetSettleTask(BottomSheetBehavior behavior, View view, int state) {
        this.behavior = behavior;
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        this.behavior.a(this.view, this.state);
    }
}
