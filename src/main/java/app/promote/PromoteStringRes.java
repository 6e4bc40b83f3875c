package app.promote;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class PromoteStringRes {

    public static int btn_label_sku_add_to_promote_detail_basket = R.string.btn_label_sku_add_to_promote_detail_basket;

}
