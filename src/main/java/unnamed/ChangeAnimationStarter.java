/*
 * Starts the move animations for one queued batch of ItemAnimatorImpl.MoveInfo records, then
 * retires that batch. For each record it animates the item view's translation to zero on every
 * axis that moved, adds the holder to the animator's moveAnimations, and gives completion to a
 * MoveAnimationListener that receives the deltas.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ChangeAnimationStarter implements Runnable {

    public final ItemAnimatorImpl animator;
    public final ArrayList pendingChanges;

    public ChangeAnimationStarter(ItemAnimatorImpl animator, ArrayList pendingChanges) {
        this.animator = animator;
        this.pendingChanges = pendingChanges;
    }

    @Override
    public void run() {
        // Every element is cast to MoveInfo, so any other element throws ClassCastException.
        for (ItemAnimatorImpl.MoveInfo moveInfo : (ArrayList<ItemAnimatorImpl.MoveInfo>) this.pendingChanges) {
            ItemAnimatorImpl animator = this.animator;
            RecyclerView.ViewHolder holder = moveInfo.holder;
            View view = holder.itemView;
            // Deltas are target minus start: fromX 10 and toX 50 give deltaX 40, and an axis whose
            // delta is 0 gets no translation change.
            int deltaX = moveInfo.toX - moveInfo.fromX;
            int deltaY = moveInfo.toY - moveInfo.fromY;
            // animate the view back from its offset position to its layout position
            if (deltaX != 0) {
                view.animate().translationX(0.0F);
            }
            if (deltaY != 0) {
                view.animate().translationY(0.0F);
            }
            // view.animate() returns the same ViewPropertyAnimator for a given view, so the
            // translations above and the duration, listener and start below all act on one
            // animation.
            ViewPropertyAnimator animation = view.animate();
            animator.moveAnimations.add(holder);
            animation.setDuration(animator.moveDuration)
                    .setListener(new MoveAnimationListener(animator, holder, deltaX, view, deltaY, animation))
                    .start();
        }
        // Runs after every animation in the batch has started; the emptied batch is then dropped
        // from movesList.
        this.pendingChanges.clear();
        this.animator.movesList.remove(this.pendingChanges);
    }
}
