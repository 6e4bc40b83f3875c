/*
 * Holds public static int values for the info-module layouts; the run has gaps, skipping one value
 * after the second field and jumping well ahead before the last.
 */
package app.infomodule2;

public final class InfoModuleLayoutResources {
    public static int infomodule_detail_layout = 2131559268;
    public static int infomodule_list_main = 2131559269;
    public static int infomodule_recommandation_layout = 2131559271;
    public static int infomodule_viewholder_album = 2131559272;
    public static int infomodule_viewholder_article = 2131559273;
    public static int infomodule_viewholder_empty = 2131559274;
    public static int infomodule_viewholder_video = 2131559275;
    public static int layout_infomodule_detail_header = 2131559292;
}
