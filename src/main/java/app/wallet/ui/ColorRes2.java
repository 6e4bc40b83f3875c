/*
 * Holds integer identifiers for colour resources: a run of black shades by step, three blue
 * shades, and single colours for states such as neutral, separator, switch activation,
 * transparency and white. The fields are static but not final, so any code can reassign an id and
 * every later reader sees the new value.
 */
package app.wallet.ui;

public final class ColorRes2 {
    public static int black_100 = 2131099746;
    public static int black_200 = 2131099747;
    public static int black_300 = 2131099748;
    public static int black_400 = 2131099749;
    public static int black_500 = 2131099750;
    public static int black_600 = 2131099751;
    public static int black_700 = 2131099752;
    public static int black_800 = 2131099753;
    public static int black_900 = 2131099754;
    public static int blue_100 = 2131099755;
    public static int blue_400 = 2131099756;
    public static int blue_500 = 2131099757;
    public static int default_blue = 2131099877;
    public static int green_500 = 2131100035;
    public static int neutral = 2131100718;
    public static int orange_500 = 2131100727;
    public static int red_500 = 2131100752;
    public static int separator = 2131100767;
    /**
     * switch_activated is a separate colour id from the blue shades, so changing one does not
     * affect the other.
     */
    public static int switch_activated = 2131100863;
    public static int transparent = 2131100884;
    public static int white = 2131100901;
}
