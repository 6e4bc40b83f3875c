/*
 * Maps layout names to fixed int IDs, one public static field per name, for other code to read by
 * field name. The fields are not final, so any code may reassign them and every reader sees the
 * change. They are also not compile-time constants: each read fetches the current value at run
 * time, and none can serve as a switch case label.
 */
package app.resource.ids;

public final class LayoutIds {
  /**
   * Each value in this class is distinct, so an ID maps back to a single field name.
   */
  public static int action_view_cart = 2131558429;
  public static int action_view_close = 2131558430;
  public static int action_view_question = 2131558431;
  public static int action_view_reload = 2131558432;
  public static int action_view_search = 2131558433;
  public static int action_view_share = 2131558434;
  public static int blur_notify_dialog_layout = 2131558462;
  public static int bottom_sheet_dialog = 2131558465;
  public static int bubble_hint_bottom_right = 2131558669;
  public static int bubble_hint_top = 2131558670;
  public static int bubble_hint_top_right = 2131558671;
  public static int dialog_fragment_custom_view = 2131558886;
  public static int dialog_screenshot_permission_view = 2131558900;
  public static int download_dialog_layout = 2131558906;
  public static int icon_default_textview = 2131559265;
  public static int layout_screenshot_detect_alert = 2131559311;
  public static int login_input_custom_layout = 2131559331;
  public static int login_line_layout = 2131559332;
  public static int network_snackbar = 2131559447;
  public static int nineapp_mall_toolbar = 2131559448;
  public static int torlanix_empty_view = 2131559449;
  public static int product_cart_qty_control_view_layout = 2131559499;
  public static int product_info_image_pager_view = 2131559513;
  public static int product_info_image_view = 2131559514;
  public static int product_info_title_and_price_layout = 2131559515;
  public static int swipe_refresh_widget = 2131560391;
  public static int tab_pager = 2131560396;
}
