/*
 * Maps the product_card view ids, and custom_fields_area, from app.startup3.R to public static int
 * fields set at class initialization, so code can pass ProductCardIds.name to findViewById.
 */
package app.startup3;

/**
 * Resource ids (id) read from the generated R of this package.
 */
public final class ProductCardIds {

    public static int custom_fields_area = R.id.custom_fields_area;
    public static int product_card_add_to_shopping_cart = R.id.product_card_add_to_shopping_cart;
    public static int product_card_delete_icon = R.id.product_card_delete_icon;
    public static int product_card_fav_button = R.id.product_card_fav_button;
    public static int product_card_image = R.id.product_card_image;
    /**
     * price1 and price2 are separate views with separate ids.
     */
    public static int product_card_price1 = R.id.product_card_price1;
    public static int product_card_price2 = R.id.product_card_price2;
    public static int product_card_price_label = R.id.product_card_price_label;
    public static int product_card_sku_name = R.id.product_card_sku_name;
    public static int product_card_subscribed_date = R.id.product_card_subscribed_date;
    public static int product_card_title = R.id.product_card_title;

}
