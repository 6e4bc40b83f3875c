/*
 * Public, non-final static int IDs for menus, one field per menu name.
 */
package app.resource.ids;

public final class MenuIds {
  public static int basic_menu = 2131689472;
  public static int close_menu = 2131689473;
  public static int product_share_menu = 2131689483;
  public static int question_menu = 2131689484;
  public static int reload_menu = 2131689486;
  public static int share_menu = 2131689488;
}
