package tracking;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class GaStrings {

    public static int ga_action_btn_press = R.string.ga_action_btn_press;
    public static int ga_category_reward_point = R.string.ga_category_reward_point;
    public static int ga_label_location_reward_free_gift = R.string.ga_label_location_reward_free_gift;
    public static int ga_screen_name_reward_my_point = R.string.ga_screen_name_reward_my_point;

}
