/*
 * Two basket color ids, held as integer literals in public static fields that are not final.
 */
package app.promotion;

/**
 * Color resource ids.
 */
public final class BasketIds {

    public static int basket_can_buy = 2131099689;
    public static int basket_can_not_buy = 2131099690;
}
