/*
 * Holds a table of named integer values, one public static int per name, and has no methods. The
 * fields are not final, so they are not compile-time constants: every reader fetches the current
 * value, and any code may reassign a field, which changes it for all later readers. The values
 * rise in the same order as the names, which are sorted alphabetically.
 */
package app.resources2;

public final class StringResources {
  
  /**
   * This group of values steps by one from the first field to abc_toolbar_collapse_description.
   */
  public static int abc_action_bar_home_description = 2131951619;
  public static int abc_action_bar_up_description = 2131951620;
  public static int abc_action_menu_overflow_description = 2131951621;
  public static int abc_action_mode_done = 2131951622;
  public static int abc_activity_chooser_view_see_all = 2131951623;
  public static int abc_activitychooserview_choose_application = 2131951624;
  public static int abc_capital_off = 2131951625;
  public static int abc_capital_on = 2131951626;
  public static int abc_menu_alt_shortcut_label = 2131951627;
  public static int abc_menu_ctrl_shortcut_label = 2131951628;
  public static int abc_menu_delete_shortcut_label = 2131951629;
  public static int abc_menu_enter_shortcut_label = 2131951630;
  public static int abc_menu_function_shortcut_label = 2131951631;
  public static int abc_menu_meta_shortcut_label = 2131951632;
  public static int abc_menu_shift_shortcut_label = 2131951633;
  public static int abc_menu_space_shortcut_label = 2131951634;
  public static int abc_menu_sym_shortcut_label = 2131951635;
  public static int abc_prepend_shortcut_label = 2131951636;
  public static int abc_search_hint = 2131951637;
  public static int abc_searchview_description_clear = 2131951638;
  public static int abc_searchview_description_query = 2131951639;
  public static int abc_searchview_description_search = 2131951640;
  public static int abc_searchview_description_submit = 2131951641;
  public static int abc_searchview_description_voice = 2131951642;
  public static int abc_shareactionprovider_share_with = 2131951643;
  public static int abc_shareactionprovider_share_with_application = 2131951644;
  public static int abc_toolbar_collapse_description = 2131951645;
  public static int app_name = 2131951733;
  /**
   * These values mostly step by one but skip at common_open_on_phone and
   * common_signin_button_text, so no field's value can be computed from a neighbour's.
   */
  public static int common_google_play_services_enable_button = 2131951903;
  public static int common_google_play_services_enable_text = 2131951904;
  public static int common_google_play_services_enable_title = 2131951905;
  public static int common_google_play_services_install_button = 2131951906;
  public static int common_google_play_services_install_text = 2131951907;
  public static int common_google_play_services_install_title = 2131951908;
  public static int common_google_play_services_notification_channel_name = 2131951909;
  public static int common_google_play_services_notification_ticker = 2131951910;
  public static int common_google_play_services_unknown_issue = 2131951911;
  public static int common_google_play_services_unsupported_text = 2131951912;
  public static int common_google_play_services_update_button = 2131951913;
  public static int common_google_play_services_update_text = 2131951914;
  public static int common_google_play_services_update_title = 2131951915;
  public static int common_google_play_services_updating_text = 2131951916;
  public static int common_google_play_services_wear_update_text = 2131951917;
  public static int common_open_on_phone = 2131951919;
  public static int common_signin_button_text = 2131951921;
  public static int common_signin_button_text_long = 2131951922;
  /**
   * The remaining values are spread far apart; read each one by its name, never as an offset from
   * another.
   */
  public static int gateway_processor_name = 2131953238;
  public static int google_service_error = 2131953273;
  public static int gpay_logo_description = 2131953276;
  public static int search_menu_title = 2131954758;
  public static int status_bar_notification_info_overflow = 2131955436;
  public static int wallet_buy_button_place_holder = 2131955921;
  public static int want_to_use_android_pay = 2131955927;
  
}
