/*
 * Pairs int arrays of attribute IDs with int index fields that select positions in them: a field
 * named Array_attr holds the index of attr inside the array named Array. All fields are public,
 * static and not final, and the array elements can also be overwritten, so any change is seen by
 * every reader.
 */
package app.resource.ids;

public final class StyleableIds {
  /**
   * Indices 0 to 6 below select these seven entries; CommonEmptyView_empty_title = 6 reads the
   * last one, 2130969081.
   */
  public static int[] CommonEmptyView = {2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081};
  public static int CommonEmptyView_empty_background_color = 0;
  public static int CommonEmptyView_empty_btn_text = 1;
  public static int CommonEmptyView_empty_btn_text_color = 2;
  public static int CommonEmptyView_empty_btn_visibility = 3;
  public static int CommonEmptyView_empty_img = 4;
  public static int CommonEmptyView_empty_subtitle = 5;
  public static int CommonEmptyView_empty_title = 6;
  public static int[] CustomInputTextLayout = {2130969264, 2130969265, 2130969266, 2130969267};
  public static int CustomInputTextLayout_inputHint = 0;
  public static int CustomInputTextLayout_inputIcon = 1;
  public static int CustomInputTextLayout_inputMaxLength = 2;
  public static int CustomInputTextLayout_inputSingleline = 3;
  public static int[] MaskImageView = {2130969446, 2130969447, 2130969448, 2130969449, 2130969450};
  public static int MaskImageView_maskColor = 0;
  public static int MaskImageView_maskIsShow = 1;
  public static int MaskImageView_maskTitle = 2;
  public static int MaskImageView_maskTitleColor = 3;
  public static int MaskImageView_maskTitleTextSize = 4;
  /**
   * One-entry array, so its only valid index is 0.
   */
  public static int[] NYforeground = {2130969617};
  public static int NYforeground_ny_foreground = 0;
  /**
   * Nine entries, so the NyProductInfo_ indices run 0 to 8; NyProductInfo_npiTitleTextSize = 8
   * selects the last.
   */
  public static int[] NyProductInfo = {2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603};
  /**
   * Indexes NyProductInfoSoldOut, declared further down, not NyProductInfo; the same value 0 picks
   * 2130969604 there but 2130969595 here through NyProductInfo_npiFavColor.
   */
  public static int NyProductInfoSoldOut_npisoTextSize = 0;
  public static int NyProductInfo_npiFavColor = 0;
  public static int NyProductInfo_npiLayoutRightAndLeftPadding = 1;
  public static int NyProductInfo_npiPriceColor = 2;
  public static int NyProductInfo_npiPriceTextSize = 3;
  public static int NyProductInfo_npiSuggestPriceColor = 4;
  public static int NyProductInfo_npiSuggestPriceTextSize = 5;
  public static int NyProductInfo_npiTitleColor = 6;
  public static int NyProductInfo_npiTitleMaxLines = 7;
  public static int NyProductInfo_npiTitleTextSize = 8;
  public static int[] NyProductInfoSoldOut = {2130969604};
  /**
   * Six entries matching indices 0 to 5 below; an index added without growing the array would
   * throw ArrayIndexOutOfBoundsException on lookup.
   */
  public static int[] NySlidingTab = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613};
  public static int NySlidingTab_nstDividerDotColor = 0;
  public static int NySlidingTab_nstIndicatorColor = 1;
  public static int NySlidingTab_nstIndicatorHeight = 2;
  public static int NySlidingTab_nstTabTextSelectedColor = 3;
  public static int NySlidingTab_nstTabTextSize = 4;
  public static int NySlidingTab_nstTabTextUnSelectedColor = 5;
  public static int[] TextIconCheckBox = {2130969238};
  public static int TextIconCheckBox_iconFontSizeDp = 0;
}
