/*
 * Runs a deferred step of a fragment transition. It calls the shared-element start/end helper for
 * the in and out fragments with false as the last argument. Then, if an epicenter view was
 * captured, it asks the scene root for that view's on-screen bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

public final class FragmentTransitionRunnable implements Runnable {
   public final Fragment inFragment;
   public final Fragment outFragment;
   public final boolean isPop;
   public final ArrayMap sharedElements;
   public final View epicenterView;
   public final SceneRoot sceneRoot;
   public final Rect epicenter;

   public FragmentTransitionRunnable(Fragment inFragment, Fragment outFragment, boolean isPop, ArrayMap sharedElements, View epicenterView, SceneRoot sceneRoot, Rect epicenter) {
      this.inFragment = inFragment;
      this.outFragment = outFragment;
      this.isPop = isPop;
      this.sharedElements = sharedElements;
      this.epicenterView = epicenterView;
      this.sceneRoot = sceneRoot;
      this.epicenter = epicenter;
   }

   @Override
   public void run() {
      FragmentTransitionHelper.callSharedElementStartEnd(this.inFragment, this.outFragment, this.isPop, this.sharedElements, false);
      View view = this.epicenterView;
      if (view != null) {
         // The bounds are written into the captured Rect in place, so any code holding the same
         // Rect sees them.
         this.sceneRoot.getBoundsOnScreen(view, this.epicenter);
      }

   }
}
