/*
 * Public static int IDs for styles, one per style name. As the fields are not final, they are not
 * compile-time constants and cannot be used as switch case labels.
 */
package app.resource.ids;

public final class StyleIds {
  public static int Color_Theme_TorlaNix = 2132017454;
  public static int CustomDialogFragment = 2132017461;
  public static int CustomProgressBarHorizontal = 2132017462;
  public static int DropDownNav_MyStyle = 2132017466;
  public static int MyTitleText = 2132017572;
  public static int NySnackBarAnimation = 2132017580;
  public static int PxTelreMexTab = 2132017606;
  public static int autoCompleteTextViewStyle = 2132018479;
  public static int searchView_popup_item = 2132018503;
  public static int style_menu_list_item = 2132018504;
  public static int toolbar_theme = 2132018505;
}
