/*
 * Maps animation names to int resource identifiers held as compile-time constants, so other code
 * can refer to an animation by field rather than by literal. The values rise by one in declaration
 * order, which follows the alphabetical order of the names, and no two fields share a value. Java
 * inlines static final int constants into the code that reads them, so a changed value does not
 * reach already compiled callers until they are rebuilt.
 */
package unnamed;

/**
 * Declared final and holding only static fields, so it cannot be subclassed and callers read its
 * fields without creating an instance.
 */
public final class AnimResources {
    public static final int abc_fade_in  = 0x7f010000;
    public static final int abc_fade_out  = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom  = 0x7f010002;
    public static final int abc_popup_enter  = 0x7f010003;
    public static final int abc_popup_exit  = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom  = 0x7f010005;
    public static final int abc_slide_in_bottom  = 0x7f010006;
    public static final int abc_slide_in_top  = 0x7f010007;
    public static final int abc_slide_out_bottom  = 0x7f010008;
    public static final int abc_slide_out_top  = 0x7f010009;
    public static final int abc_tooltip_enter  = 0x7f01000a;
    public static final int abc_tooltip_exit  = 0x7f01000b;
    public static final int back_to_top_hide  = 0x7f01000c;
    public static final int back_to_top_show  = 0x7f01000d;
    public static final int design_bottom_sheet_slide_in  = 0x7f01000e;
    public static final int design_bottom_sheet_slide_out  = 0x7f01000f;
    public static final int design_snackbar_in  = 0x7f010010;
    public static final int design_snackbar_out  = 0x7f010011;
    public static final int dialog_in_anim  = 0x7f010012;
    public static final int dialog_out_anim  = 0x7f010013;
    public static final int fast_fade_in  = 0x7f010014;
    public static final int fast_fade_out  = 0x7f010015;
    public static final int fastscroll__default_hide  = 0x7f010016;
    public static final int fastscroll__default_show  = 0x7f010017;
    public static final int fragment_in_anim  = 0x7f010018;
    public static final int fragment_in_anim_left  = 0x7f010019;
    public static final int fragment_out_anim  = 0x7f01001a;
    public static final int fragment_out_anim_right  = 0x7f01001b;
    public static final int loading_rotate  = 0x7f01001c;
    public static final int open  = 0x7f01001d;
    public static final int options_menu_in_bottom  = 0x7f01001e;
    public static final int options_menu_out_bottom  = 0x7f01001f;
    public static final int slide_in_bottom  = 0x7f010020;
    public static final int slide_in_left  = 0x7f010021;
    public static final int slide_in_right  = 0x7f010022;
    public static final int slide_out_bottom  = 0x7f010023;
    public static final int slide_out_left  = 0x7f010024;
    public static final int slide_out_right  = 0x7f010025;
    public static final int translate_cycle_interpolator  = 0x7f010026;
    /**
     * Highest value in the block: the 40 fields run without gaps from abc_fade_in, which has the
     * lowest value, up to this one.
     */
    public static final int translate_shake  = 0x7f010027;
}
