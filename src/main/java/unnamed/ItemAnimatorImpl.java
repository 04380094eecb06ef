/*
 * Records RecyclerView item moves and ends them at once rather than animating them. animateMove
 * offsets the view by the move distance and queues a MoveInfo, and runPendingAnimations then
 * clears every queued translation or alpha and reports each holder finished. Three kinds of list
 * share the state: pending work, grouped batches and running-animation holders. endAnimation lets
 * RecyclerView end a single holder early by searching all of them. isRunning is true while any
 * list holds an entry, and dispatchFinishedWhenDone uses it to report that all animations are
 * over.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose pending animations are finished at once instead of being animated.
 */
public class ItemAnimatorImpl extends BaseItemAnimator {

    /**
     * Shared by every instance and filled lazily from a new ValueAnimator's default interpolator
     * on the first prepareForAnimation call.
     */
    public static TimeInterpolator defaultInterpolator;

    /**
     * Start and end position of one holder's move; fromX and fromY already include the translation
     * the view had when animateMove was called.
     */
    public static class MoveInfo {
        public RecyclerView.ViewHolder holder;
        public int fromX, fromY, toX, toY;

        public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Pairs the outgoing and incoming holders of one change; endChangeAnimation sets each side to
     * null once it is ended, and endChangeAnimations drops the entry when both are null.
     */
    public static class ChangeInfo {
        public RecyclerView.ViewHolder oldHolder, newHolder;
        public int fromX, fromY, toX, toY;

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                   int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        @Override
        public String toString() {
            return StringUtils.newBuilder("ChangeInfo{oldHolder=")
                    .append(oldHolder)
                    .append(", newHolder=").append(newHolder)
                    .append(", fromX=").append(fromX)
                    .append(", fromY=").append(fromY)
                    .append(", toX=").append(toX)
                    .append(", toY=").append(toY)
                    .append('}')
                    .toString();
        }
    }

    /**
     * Work queued by the animate calls and not yet handled by runPendingAnimations.
     */
    public ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    public ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * Batches of work, one inner list per batch; an inner list is removed once it becomes empty.
     */
    public ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
    public ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    public ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    /**
     * Holders whose view animations count as running; cancelAll cancels their animators.
     */
    public ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    public void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        // Cancels each holder's view animator from the end of the list; holders are not removed
        // from the list.
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            viewHolders.get(i).itemView.animate().cancel();
        }
    }

    /**
     * Returns <code>true</code> whenever the payload list is not empty.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // A non-empty payload lets RecyclerView rebind the same holder; with no payload the base
        // class decides.
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
    }

    /**
     * Sets the default interpolator on the holder's view animator and ends any animation of the
     * holder.
     *
     * @param holder The ViewHolder that will be animated.
     */
    public final void prepareForAnimation(RecyclerView.ViewHolder holder) {
        if (defaultInterpolator == null) {
            defaultInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(defaultInterpolator);
        endAnimation(holder);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY,
                               int toX, int toY) {
        final View view = holder.itemView;
        // Adds the view's current translation so an interrupted move starts from where the view is
        // now; e.g. fromX 100 with translationX -20 becomes 80.
        fromX += (int) holder.itemView.getTranslationX();
        fromY += (int) holder.itemView.getTranslationY();
        // endAnimation resets the translation to 0 if this holder had a queued move, so the
        // current translation must be read before this call.
        prepareForAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Nothing to move, so the holder is reported finished at once, and false tells
        // RecyclerView that no runPendingAnimations call is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder);
            return false;
        }
        // Shifts the view back by the delta so it still shows at its old spot after layout; e.g. a
        // move from 80 to 200 sets translationX to -120 until the move is ended.
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * Cancels the view animation of the given holder, resets its view and drops it from all
     * pending and running lists.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        final View view = item.itemView;
        // Stops any view animation before the holder is searched for in the lists below.
        view.animate().cancel();
        // Clean up move animations.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = pendingMoves.get(i);
            if (moveInfo.holder == item) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchAnimationFinished(item);
                // Removing at i is fine because the loop runs backwards, so the indexes still to
                // visit do not shift.
                pendingMoves.remove(i);
            }
        }
        // Ends this holder's side of any pending change and drops entries whose two sides are both
        // ended.
        endChangeAnimations(pendingChanges, item);
        // remove(Object) returns true only if the holder was present, so a finish is dispatched
        // only for a holder that was actually queued.
        if (pendingRemovals.remove(item)) {
            view.setAlpha(1);
            dispatchAnimationFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            view.setAlpha(1);
            dispatchAnimationFinished(item);
        }
        // Unlike the moves loop below, every entry of every batch is checked here.
        for (int i = changesList.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesList.get(i);
            endChangeAnimations(changes, item);
            if (changes.isEmpty()) {
                changesList.remove(i);
            }
        }
        for (int i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                if (moveInfo.holder == item) {
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    dispatchAnimationFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        movesList.remove(i);
                    }
                    // At most one entry per batch is ended for this holder before moving on to the
                    // next batch.
                    break;
                }
            }
        }
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
            if (additions.remove(item)) {
                view.setAlpha(1);
                dispatchAnimationFinished(item);
                if (additions.isEmpty()) {
                    additionsList.remove(i);
                }
            }
        }

        // Running-list entries are dropped without a finish being dispatched for them.
        removeAnimations.remove(item);
        addAnimations.remove(item);
        changeAnimations.remove(item);
        moveAnimations.remove(item);

        // Reports overall completion once every list is empty.
        dispatchFinishedWhenDone();
    }

    @Override
    public void runPendingAnimations() {
        // End pending moves.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = pendingMoves.get(i);
            final View view = moveInfo.holder.itemView;
            // Clears the translation set in animateMove, so the view jumps to its laid-out
            // position with no animation.
            view.setTranslationY(0);
            view.setTranslationX(0);
            dispatchAnimationFinished(moveInfo.holder);

            pendingMoves.remove(i);
        }

        // End pending removals.
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingRemovals.get(i);
            // Removals are reported finished with no change to the view.
            dispatchAnimationFinished(holder);

            pendingRemovals.remove(i);
        }
        // End pending additions.
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingAdditions.get(i);
            // Restores full opacity before the addition is reported finished.
            holder.itemView.setAlpha(1);
            dispatchAnimationFinished(holder);

            pendingAdditions.remove(i);
        }
        // End pending changes.
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = pendingChanges.get(i);
            if (changeInfo.oldHolder != null) {
                endChangeAnimation(changeInfo, changeInfo.oldHolder);
            }
            if (changeInfo.newHolder != null) {
                endChangeAnimation(changeInfo, changeInfo.newHolder);
            }
        }
        // endChangeAnimation has already nulled both sides of each entry, so the whole list is
        // cleared in one step rather than entry by entry.
        pendingChanges.clear();
        // When every list is already empty there are no batches or running animations left to end,
        // so the method returns here.
        if (!isRunning()) {
            return;
        }

        // End grouped moves.
        for (int i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                final View view = moveInfo.holder.itemView;
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchAnimationFinished(moveInfo.holder);

                moves.remove(j);
                // Removing the emptied batch inside the inner loop is fine because j then drops
                // below 0 and the inner loop stops.
                if (moves.isEmpty()) {
                    movesList.remove(i);
                }
            }
        }
        // End grouped additions.
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
            for (int j = additions.size() - 1; j >= 0; j--) {
                RecyclerView.ViewHolder holder = additions.get(j);
                holder.itemView.setAlpha(1);
                dispatchAnimationFinished(holder);

                additions.remove(j);
                if (additions.isEmpty()) {
                    additionsList.remove(i);
                }
            }
        }
        // End grouped changes.
        for (int i = changesList.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesList.get(i);
            for (int j = changes.size() - 1; j >= 0; j--) {
                ChangeInfo changeInfo = changes.get(j);
                if (changeInfo.oldHolder != null) {
                    endChangeAnimation(changeInfo, changeInfo.oldHolder);
                }
                if (changeInfo.newHolder != null) {
                    endChangeAnimation(changeInfo, changeInfo.newHolder);
                }
                if (changes.isEmpty()) {
                    changesList.remove(i);
                }
            }
        }

        // Cancels the view animators of holders in the running lists, then reports all animations
        // finished.
        cancelAll(this.removeAnimations);
        cancelAll(this.moveAnimations);
        cancelAll(this.addAnimations);
        cancelAll(this.changeAnimations);
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // True while any of the eleven lists, whether pending, grouped or running, holds an entry.
        return (!pendingAdditions.isEmpty() ||
                !pendingChanges.isEmpty() ||
                !pendingMoves.isEmpty() ||
                !pendingRemovals.isEmpty() ||
                !moveAnimations.isEmpty() ||
                !removeAnimations.isEmpty() ||
                !addAnimations.isEmpty() ||
                !changeAnimations.isEmpty() ||
                !movesList.isEmpty() ||
                !additionsList.isEmpty() ||
                !changesList.isEmpty()
        );
    }

    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Clears whichever side of changeInfo is item and resets that view's alpha and translation; if
     * item is neither side it changes nothing and returns false. newHolder is checked first, so if
     * both sides are the same holder only newHolder is cleared on this call.
     */
    public final boolean endChangeAnimation(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder != item) {
            return false;
        } else {
            changeInfo.oldHolder = null;
        }
        item.itemView.setAlpha(1);
        item.itemView.setTranslationX(0);
        item.itemView.setTranslationY(0);
        dispatchAnimationFinished(item);
        return true;
    }

    public final void endChangeAnimations(List<ChangeInfo> list, final RecyclerView.ViewHolder item) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = list.get(i);
            // An entry is removed only after both of its sides are ended; e.g. ending only
            // oldHolder leaves the entry in place with newHolder still set.
            if (endChangeAnimation(changeInfo, item) && changeInfo.oldHolder == null &&
                    changeInfo.newHolder == null) {
                list.remove(changeInfo);
            }
        }
    }

}
