/*
 * Each static int is copied from this package's R.string when the class first initializes, and
 * holds an id that must be resolved through Resources before it can be used as text.
 */
package app.resource.ids;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class ResStringIds {

    /**
     * All eleven fields share the content_des_member_zone_item_ prefix and are sorted by the rest
     * of the name, from info through right.
     */
    public static int content_des_member_zone_item_info = R.string.content_des_member_zone_item_info;
    public static int content_des_member_zone_item_invoice = R.string.content_des_member_zone_item_invoice;
    public static int content_des_member_zone_item_location_point = R.string.content_des_member_zone_item_location_point;
    public static int content_des_member_zone_item_logout = R.string.content_des_member_zone_item_logout;
    public static int content_des_member_zone_item_loyalty_point = R.string.content_des_member_zone_item_loyalty_point;
    public static int content_des_member_zone_item_password = R.string.content_des_member_zone_item_password;
    public static int content_des_member_zone_item_qa = R.string.content_des_member_zone_item_qa;
    public static int content_des_member_zone_item_question = R.string.content_des_member_zone_item_question;
    public static int content_des_member_zone_item_receiver = R.string.content_des_member_zone_item_receiver;
    public static int content_des_member_zone_item_redeem_point = R.string.content_des_member_zone_item_redeem_point;
    public static int content_des_member_zone_item_right = R.string.content_des_member_zone_item_right;

}
