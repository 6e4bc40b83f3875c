/*
 * Pairs each int[] with int index fields named after it, in the way obtainStyledAttributes results
 * are indexed: each index field gives a position in its array. For example,
 * AutoResizeTextView_textSize = 3 selects the fourth entry of AutoResizeTextView. Index fields
 * without an initialiser are 0 by Java's default, so they select the first entry. All fields are
 * non-final statics, so an array's contents or an index can be changed at runtime by any code.
 */
package app.startup3;

public final class StyleableResources {

    public static int[] AutoResizeTextView = {2130968658, 2130969514, 2130969526, 2130969951};
    /**
     * No initialiser, so the value is 0 and this selects the first entry of AutoResizeTextView.
     */
    public static int AutoResizeTextView_autoResize;
    public static int AutoResizeTextView_maxTextSize = 1;
    public static int AutoResizeTextView_minTextSize = 2;
    public static int AutoResizeTextView_textSize = 3;
    /**
     * Three entries, indexed 0 to 2 by the CmsColumnsView_ fields. Adding an entry needs a new
     * index field and must keep the existing positions.
     */
    public static int[] CmsColumnsView = {2130968932, 2130969271, 2130969719};
    public static int CmsColumnsView_columnCount;
    public static int CmsColumnsView_insideMargin = 1;
    public static int CmsColumnsView_rowCount = 2;
    /**
     * Single-entry arrays like this one pair with one index field, which defaults to 0.
     */
    public static int[] CustomTheme = {2130969206};
    public static int CustomTheme_gifMoviewViewStyle;
    public static int[] DotTextView = {2130968697, 2130968698, 2130968699, 2130968700};
    public static int DotTextView_badge_color;
    public static int DotTextView_badge_isshow = 1;
    public static int DotTextView_badge_text = 2;
    public static int DotTextView_badge_textsize = 3;
    public static int[] GifMoviewView = {2130969205, 2130969652};
    public static int GifMoviewView_gif;
    public static int GifMoviewView_paused = 1;
    public static int[] MaxLimitedRelativeLayout = {2130969509};
    public static int MaxLimitedRelativeLayout_maxHeight;
    public static int[] NYViewsForeground = {2130969618};
    public static int NYViewsForeground_ny_views_foreground;
    /**
     * Eight attributes, indexed 0 to 7 by the TorlaNixInputView_ fields below; keep the two in step
     * when adding or removing one.
     */
    public static int[] TorlaNixInputView = {2130969099, 2130969102, 2130969106, 2130969107, 2130969268, 2130969269,
            2130969592, 2130969593};
    public static int TorlaNixInputView_errorBackground;
    public static int TorlaNixInputView_errorIcon = 1;
    public static int TorlaNixInputView_errorMsg = 2;
    public static int TorlaNixInputView_errorMsgColor = 3;
    public static int TorlaNixInputView_inputTextColor = 4;
    public static int TorlaNixInputView_inputTitle = 5;
    public static int TorlaNixInputView_normalBackground = 6;
    public static int TorlaNixInputView_normalIcon = 7;
    public static int[] NyProductGapView = {2130969594};
    public static int NyProductGapView_npgShowText;
    /**
     * Index 0 is the label-position entry, and 1 and 2 are the two text-size entries, in the order
     * the array lists them.
     */
    public static int[] NyProductPriceView = {2130969605, 2130969606, 2130969607};
    public static int NyProductPriceView_nppLabelPosition;
    public static int NyProductPriceView_nppPriceTextSize = 1;
    public static int NyProductPriceView_nppSuggestPriceTextSize = 2;
    public static int[] ScrimInsetsView = {2130969270};
    public static int ScrimInsetsView_insetForeground;
    public static int[] ServiceDescriptionChildView = {2130968812, 2130968813, 2130968814};
    public static int ServiceDescriptionChildView_childDescripString;
    public static int ServiceDescriptionChildView_childHeadString = 1;
    public static int ServiceDescriptionChildView_childRefString = 2;
    public static int[] ServiceDescriptionHeadView = {2130968576};
    public static int ServiceDescriptionHeadView_HeadString;
    public static int[] SquareImageView = {2130968579};
    public static int SquareImageView_accordingTo;
    public static int[] TimerView = {2130970044};
    public static int TimerView_unitType;

}
