/*
 * Wraps a view held by a weak reference and forwards animation settings to its
 * ViewPropertyAnimator, returning itself so calls can be chained. Each call looks the view up
 * again and does nothing once the view has been collected. The listener calls adapt the platform
 * callbacks to the project's own listener types and pass the view along.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorHelper {
    public Runnable startAction = null;
    public Runnable endAction = null;
    public WeakReference<View> viewRef;
    public int tag = -1;

    public ViewPropertyAnimatorHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public ViewPropertyAnimatorHelper setTranslationY(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper setAlpha(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper setDuration2(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    /**
     * Update listeners exist on the animator only from API 19, so older versions skip this. The
     * listener must be a ContainerHost.UpdateListener, and each frame invalidates the parent of
     * its owner's container view. Passing null clears any update listener.
     */
    public ViewPropertyAnimatorHelper setUpdateListener2(final ViewAnimatorUpdateListener listener) {
        View view = viewRef.get();
        if (view != null && Build.VERSION.SDK_INT >= 19) {
            ValueAnimator.AnimatorUpdateListener updateListener = null;
            if (listener != null) {
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ((View) ((ContainerHost.UpdateListener) listener).owner.containerView.getParent()).invalidate();
                    }
                };
            }
            view.animate().setUpdateListener(updateListener);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper setListener2(final ViewAnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            bindListener(view, listener);
        }
        return this;
    }

    /**
     * Cancels running and pending property animations on the view if it is still reachable.
     */
    public void cancel2() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * A non-null listener receives start, end and cancel with the animated view; null removes any
     * listener set before.
     */
    public final void bindListener(final View view, final ViewAnimatorListener listener) {
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }
}
