/*
 * Holds one mutable static int naming the card scan activity layout resource.
 */
package stripe;

public final class LayoutResources {
    public static int stripe_activity_card_scan = 2131560346;
}
