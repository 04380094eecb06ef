package unnamed;

/**
 * Animation resource ids (anim ids cannot be pinned, so they read R), each set to the R.anim field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class AnimIds {
    /**
     * Keep each field named after its resource; a renamed or removed anim file then fails to
     * compile here.
     */
    public static final int loading_rotate = R.anim.loading_rotate;
    public static final int fragment_in_anim = R.anim.fragment_in_anim;
    public static final int fragment_in_anim_left = R.anim.fragment_in_anim_left;
    public static final int fragment_out_anim = R.anim.fragment_out_anim;
    public static final int fragment_out_anim_right = R.anim.fragment_out_anim_right;
}
