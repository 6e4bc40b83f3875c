package baseresources;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class CommonResources {

    public static int app_name = R.string.app_name;
    public static int fa_store_list = R.string.fa_store_list;
    public static int ga_screen_name_o2o_location_list = R.string.ga_screen_name_o2o_location_list;
    public static int ico_map_pin = R.string.ico_map_pin;

}
