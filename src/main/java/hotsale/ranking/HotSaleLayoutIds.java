/*
 * Layout resource ID for the hot-sale ranking product card.
 */
package hotsale.ranking;

public final class HotSaleLayoutIds {

    public static int hot_sale_ranking_product_card_v2 = 2131559263;
}
