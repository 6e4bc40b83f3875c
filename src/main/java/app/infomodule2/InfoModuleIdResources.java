/*
 * Holds a flat table of public static int values, one per name, grouped under the info-module
 * prefix; the values rise by exactly one from each field to the next.
 */
package app.infomodule2;

public final class InfoModuleIdResources {
    /**
     * The fields are not final, so they are not compile-time constants: callers read the current
     * value at run time and cannot use these fields as switch case labels.
     */
    public static int info_module_empty_img = 2131363230;
    public static int info_module_recyclerview = 2131363231;
    public static int infomodule_article_detail_main_pic_img = 2131363232;
    public static int infomodule_detail_album_indicator = 2131363233;
    public static int infomodule_detail_album_layout = 2131363234;
    public static int infomodule_detail_album_pager_layout = 2131363235;
    public static int infomodule_detail_album_viewpager = 2131363236;
    public static int infomodule_detail_content_webview = 2131363237;
    public static int infomodule_detail_post_date_txt = 2131363238;
    public static int infomodule_detail_progressbar = 2131363239;
    public static int infomodule_detail_recyclerview = 2131363240;
    public static int infomodule_detail_subtitle_txt = 2131363241;
    public static int infomodule_detail_title_layout = 2131363242;
    public static int infomodule_detail_title_txt = 2131363243;
    public static int infomodule_detail_youtube_group = 2131363244;
    public static int infomodule_detail_youtube_icon = 2131363245;
    public static int infomodule_detail_youtube_thumbnail = 2131363246;
    public static int infomodule_recommandation_empty_img = 2131363247;
    public static int infomodule_recommandation_recyclerview = 2131363248;
}
