/*
 * String resource IDs for hot-sale ranking titles and the top label.
 */
package hotsale.ranking;

public final class HotSaleStringIds {

    public static int empty_hot_sale_ranking_title = 2131952480;
    public static int hotsale_top_txt = 2131953290;
    public static int ranking_mall_home_title = 2131954521;
}
