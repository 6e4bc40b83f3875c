/*
 * Pairs attribute-id arrays with index constants that locate each attribute inside them. Each
 * index field named Prefix_attr gives the position of attr in the array named Prefix; for example,
 * NyRouteActivity_path = 6 selects 0x7f040431, the seventh entry of NyRouteActivity. Every array
 * is in ascending order, and the indices follow that order, so inserting an id shifts the indices
 * of every later entry.
 */
package app.router3;

public final class StyleableAttrs {
  public static int NyBypass_android_name = 0;
  public static int NyDeterminer_android_name = 0;
  public static int NyInterceptor_android_name = 0;
  public static int NyRouteActivity_android_id = 1;
  public static int NyRouteActivity_android_name = 0;
  public static int NyRouteActivity_code = 2;
  public static int NyRouteActivity_enterAnim = 3;
  public static int NyRouteActivity_exitAnim = 4;
  public static int NyRouteActivity_nyflags = 5;
  public static int NyRouteActivity_path = 6;
  public static int NyRouteArgs_android_defaultValue = 0;
  public static int NyRouteArgs_argsName = 1;
  public static int NyRouteArgs_argsType = 2;
  public static int NyRouteArgs_nullable = 3;
  public static int NyRouteDest_android_id = 1;
  public static int NyRouteDest_android_name = 0;
  public static int NyRouteExternal_android_id = 1;
  public static int NyRouteExternal_android_name = 0;
  public static int NyRouteFragment_android_id = 1;
  public static int NyRouteFragment_android_name = 0;
  public static int NyRouteFragment_contentId = 2;
  public static int NyRouteFragment_enterAnim = 3;
  public static int NyRouteFragment_exitAnim = 4;
  public static int NyRouteFragment_parent = 5;
  public static int NyRouteFragment_path = 6;
  /**
   * Index 0 here maps to 0x010100d0, the same id that the other _android_id fields reach at index
   * 1, because NyRouter has no name entry before it.
   */
  public static int NyRouter_android_id = 0;
  public static int[] NyBypass = {0x01010003};
  public static int[] NyDeterminer = {0x01010003};
  public static int[] NyInterceptor = {0x01010003};
  /**
   * Shares 0x7f040207, 0x7f040217 and 0x7f040431 with NyRouteFragment at the same positions, so
   * enterAnim, exitAnim and path use indices 3, 4 and 6 in both.
   */
  public static int[] NyRouteActivity = {0x01010003, 0x010100d0, 0x7f04011a, 0x7f040207, 0x7f040217, 0x7f040413, 0x7f040431};
  public static int[] NyRouteArgs = {0x010101ed, 0x7f040048, 0x7f040049, 0x7f04040e};
  public static int[] NyRouteDest = {0x01010003, 0x010100d0};
  public static int[] NyRouteExternal = {0x01010003, 0x010100d0};
  public static int[] NyRouteFragment = {0x01010003, 0x010100d0, 0x7f040180, 0x7f040207, 0x7f040217, 0x7f04042b, 0x7f040431};
  public static int[] NyRouter = {0x010100d0};
}
