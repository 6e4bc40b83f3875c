/*
 * Static integer view IDs for the hot-sale ranking screens, used to find the rank image, text,
 * container and product card views.
 */
package hotsale.ranking;

public final class HotSaleIds {

    public static int bg_common_rank = 2131362061;
    public static int hot_sale_item_ranking_text = 2131363104;
    public static int hot_sale_rank_img = 2131363105;
    public static int hot_sale_ranking_container = 2131363106;
    public static int hot_sale_ranking_product_card = 2131363107;
    public static int hot_sale_top_txt = 2131363109;
}
