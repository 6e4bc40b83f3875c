package app.accessibility;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class AccessibilityStrings {

    public static int content_des_loyalty_point_available_tab = R.string.content_des_loyalty_point_available_tab;
    public static int content_des_loyalty_point_record_tab = R.string.content_des_loyalty_point_record_tab;

}
