/*
 * Gives code outside this package static access to the ids of six payment, cart and web layouts.
 */
package common;

/**
 * Resource ids (layout) read from the generated R of this package.
 */
public final class LayoutRes {

    /**
     * Each field takes its R id once, when the class is first loaded.
     */
    public static int fragment_confirm_to_pay = R.layout.fragment_confirm_to_pay;
    public static int fragment_pass_code = R.layout.fragment_pass_code;
    public static int fragment_restricted = R.layout.fragment_restricted;
    public static int fragment_web = R.layout.fragment_web;
    public static int shopping_cart_pay_channel_view = R.layout.shopping_cart_pay_channel_view;
    public static int shoppingcart_buy_extra_sale_page = R.layout.shoppingcart_buy_extra_sale_page;

}
