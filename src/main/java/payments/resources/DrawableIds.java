/*
 * Holds integer identifiers named for drawables in mutable static fields.
 */
package payments.resources;

public final class DrawableIds {

    public static int stripe_ic_card_visa = 2131231894;

    public static int stripe_ic_chevron_down = 2131231900;

    public static int stripe_ic_search = 2131231979;

    public static int stripe_link_logo_bw = 2131231989;
}
