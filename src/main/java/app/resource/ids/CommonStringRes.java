/*
 * Each static int is copied from this package's R.string when the class first initializes; the
 * ico_ entries are string ids too, and each field holds an id to resolve through Resources, not
 * the text itself.
 */
package app.resource.ids;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class CommonStringRes {

    public static int fa_sale_page = R.string.fa_sale_page;
    public static int ga_data_category_favorite_product_page = R.string.ga_data_category_favorite_product_page;
    public static int ga_member = R.string.ga_member;
    public static int ga_member_cytero = R.string.ga_member_cytero;
    public static int ga_member_history = R.string.ga_member_history;
    public static int ga_member_notify = R.string.ga_member_notify;
    public static int ga_ui_action = R.string.ga_ui_action;
    public static int ico_bill = R.string.ico_bill;
    public static int ico_chevron_down = R.string.ico_chevron_down;
    public static int ico_chevron_right = R.string.ico_chevron_right;
    /**
     * BaseStringRes, also in this package and reading the same R, has an ico_coupon field too, so
     * both fields hold the same id.
     */
    public static int ico_coupon = R.string.ico_coupon;
    public static int ico_e_ticket = R.string.ico_e_ticket;
    public static int ico_heart = R.string.ico_heart;
    public static int ico_history = R.string.ico_history;
    public static int ico_id_card = R.string.ico_id_card;
    public static int ico_megaphone = R.string.ico_megaphone;
    public static int ico_wallet = R.string.ico_wallet;
    public static int offline_network_disable_msg = R.string.offline_network_disable_msg;
    public static int ok = R.string.ok;
    public static int points = R.string.points;
    /**
     * unit_days is read from R.string, so it is a plain string id here and not a plurals resource.
     */
    public static int unit_days = R.string.unit_days;

}
