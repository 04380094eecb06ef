/*
 * Runs a deferred shared-element step of a fragment transition. It captures the current
 * shared-element views through FragmentTransitionHelper and adds them, plus comObjectV, to
 * comObjectAl1. It then fires the shared-element callbacks. When a transition object is present,
 * it swaps its targets and measures an epicenter rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentTransitionRunnable2 implements Runnable {
    public final TransitionImpl comObjectImpl;

    public final ArrayMap comObjectMap;

    public final Object comObjectObj1;

    public final FragmentTransitionHelper.TransitionCallback comObjectTC;

    public final ArrayList comObjectAl1;

    public final View comObjectV;

    public final Fragment comObjectFragment1;

    public final Fragment comObjectFragment2;

    public final boolean flag;

    public final ArrayList comObjectAl2;

    public final Object comObjectObj2;

    public final Rect comObjectRect;

    public FragmentTransitionRunnable2(TransitionImpl comObjImpl, ArrayMap comObjMap, Object obj1, FragmentTransitionHelper.TransitionCallback tc, ArrayList al1, View v,
                                Fragment fragment1, Fragment fragment2,
                                boolean flag, ArrayList al2, Object obj2, Rect rect) {
        comObjectImpl = comObjImpl;
        comObjectMap = comObjMap;
        comObjectObj1 = obj1;
        comObjectTC = tc;
        comObjectAl1 = al1;
        comObjectV = v;
        comObjectFragment1 = fragment1;
        comObjectFragment2 = fragment2;
        this.flag = flag;
        comObjectAl2 = al2;
        comObjectObj2 = obj2;
        comObjectRect = rect;
    }

    public void run() {
        // The captured map may be null. In that case comObjectAl1 is left unchanged, but the
        // callbacks below still run with the null map and false as the last argument.
        ArrayMap<String, View> arraymap = FragmentTransitionHelper.captureSharedElements(comObjectImpl, comObjectMap, comObjectObj1, comObjectTC);
        if(arraymap != null) {
            comObjectAl1.addAll(arraymap.values());
            comObjectAl1.add(comObjectV);
        }
        FragmentTransitionHelper.callSharedElementCallbacks(comObjectFragment1, comObjectFragment2, flag, arraymap, false);
        if(comObjectObj1 != null) {
            // Targets are swapped and the epicenter is looked up only for a non-null
            // comObjectObj1. The rect is filled in place only when a view is found; otherwise
            // comObjectRect keeps its previous bounds.
            comObjectImpl.swapTargets(comObjectObj1, comObjectAl2, comObjectAl1);
            View view = FragmentTransitionHelper.findEpicenterView(arraymap, comObjectTC, comObjectObj2, flag);
            if(view != null)
                comObjectImpl.getBoundsOnScreen(view, comObjectRect);
        }
    }
}
