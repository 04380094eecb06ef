/*
 * Alignment that delegates to one of two alignments by the view's layout direction, using rtlSpec
 * when TransitionNames.getLayoutDirection returns 1 and ltrSpec otherwise.
 */
package unnamed;

import android.view.View;

import androidx.gridlayout.widget.GridLayout;

public final class SwitchingSpec extends GridLayout.Alignment {
    public final GridLayout.Alignment ltrSpec;
    public final GridLayout.Alignment rtlSpec;

    public SwitchingSpec(GridLayout.Alignment ltrSpec, GridLayout.Alignment rtlSpec) {
        this.ltrSpec = ltrSpec;
        this.rtlSpec = rtlSpec;
    }

    @Override
    public int getGravityOffset(View view, int cellDelta) {
        boolean rtl = TransitionNames.getLayoutDirection(view) == 1;
        GridLayout.Alignment spec = !rtl ? ltrSpec : rtlSpec;
        return spec.getGravityOffset(view, cellDelta);
    }

    @Override
    public int a(View view, int viewSize, int mode) {
        boolean rtl = TransitionNames.getLayoutDirection(view) == 1;
        GridLayout.Alignment spec = !rtl ? ltrSpec : rtlSpec;
        return spec.a(view, viewSize, mode);
    }

    @Override
    public String getDebugString() {
        // The debug text nests both delegates, as in SWITCHING[L:x, R:y].
        StringBuilder sb = StringBuilderUtils.newBuilder("SWITCHING[L:");
        sb.append(ltrSpec.getDebugString()).append(", ");
        sb.append("R:").append(rtlSpec.getDebugString());
        sb.append("]");
        return sb.toString();
    }

}
