/*
 * Maps drawable names to fixed int IDs through public static fields. They are not final, so any
 * code may reassign them, and they are read at run time rather than inlined as constants.
 */
package app.resource.ids;

public final class DrawableIds {
  public static int bg_coupononly_title = 2131755008;
  public static int bg_member_defaultcard = 2131755009;
  public static int coupon_label_bg_color = 2131755010;
  public static int couponbg_primary = 2131755011;
  public static int icon_cytero_arror = 2131755013;
  public static int icon_cytero_checked_grey = 2131755014;
  public static int icon_getcoupon = 2131755015;
  public static int list_focused_torlanix = 2131755016;
  public static int list_pressed_torlanix = 2131755017;
  public static int menu_dropdown_panel_torlanix = 2131755018;
  public static int min_couponbg_primary = 2131755019;
  public static int min_couponbg_selected = 2131755020;
  public static int min_couponbg_unselected = 2131755021;
}
