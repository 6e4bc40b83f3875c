/*
 * Holds public static int values for the info-module strings; the values rise but skip numbers,
 * and the last one lies far above the rest, so none can be computed from a neighbour's value.
 */
package app.infomodule2;

public final class InfoModuleStringResources {
    public static int info_detail_basket_switch_text = 2131953372;
    public static int infomodule_album = 2131953373;
    public static int infomodule_article = 2131953375;
    public static int infomodule_detail_outdateMessage = 2131953377;
    public static int infomodule_detail_related_products = 2131953378;
    public static int infomodule_recommandation = 2131953379;
    public static int infomodule_update_date = 2131953382;
    public static int infomodule_video = 2131953383;
    public static int video_error = 2131955920;
}
