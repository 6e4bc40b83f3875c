/*
 * Exposes animation resource ids as public static int fields, each copied once from the R.anim
 * entry of the same name when this class is initialized.
 */
package app.resource.ids;

/**
 * The fields are not final, so they are not compile-time constants and cannot be switch case
 * labels. Assigning to one changes what later readers of this class see, without touching R.anim.
 */
public final class AnimRes {

    public static int activity_enter_left = R.anim.activity_enter_left;

    public static int activity_leave_left = R.anim.activity_leave_left;

    public static int enter_bottom = R.anim.enter_bottom;

    public static int enter_left = R.anim.enter_left;

    public static int enter_right = R.anim.enter_right;

    public static int enter_top = R.anim.enter_top;

    public static int leave_bottom = R.anim.leave_bottom;

    public static int leave_left = R.anim.leave_left;

    public static int leave_right = R.anim.leave_right;

    public static int leave_top = R.anim.leave_top;

    public static int none_anim = R.anim.none_anim;

    public static int sku_small_enter_bottom = R.anim.sku_small_enter_bottom;

    public static int sku_small_leave_bottom = R.anim.sku_small_leave_bottom;

    public static int window_fade_in = R.anim.window_fade_in;

    public static int window_fade_out = R.anim.window_fade_out;
    public static int flipin = R.anim.flipin;
    public static int flipin_reverse = R.anim.flipin_reverse;
    public static int flipout = R.anim.flipout;
    public static int flipout_reverse = R.anim.flipout_reverse;
}
