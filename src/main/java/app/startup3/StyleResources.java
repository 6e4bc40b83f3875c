/*
 * Public static int fields, one per named style, each holding a fixed literal except the last two.
 * Those two copy their values from R.style when the class is initialised. The fields are not
 * final, so any code can reassign them, and a value already read from a field does not follow a
 * later reassignment.
 */
package app.startup3;

public final class StyleResources {

    /**
     * Reading any field loads the class and runs all these initialisers once.
     */
    public static int Animation = 2132017154;
    public static int BackInStockTabButton = 2132017168;
    public static int CircleShapeAppearance = 2132017453;
    public static int DropDownListView_Torlanix = 2132017465;
    public static int FennoZa_Coupon_Transparent = 2132017536;
    public static int MainChannelTabText = 2132017537;
    public static int NewOrderRadioButtonStyle = 2132017573;
    public static int TorlaNixBottomSheetDialogStyle = 2132017574;
    public static int TorlaNixBottomSheetDialogStyleAnimation = 2132017575;
    public static int NoAnimationTheme = 2132017576;
    public static int NonAllCapsText = 2132017577;
    public static int NormalSkuDialogAnimation = 2132017578;
    public static int NyProgressBar = 2132017579;
    public static int NyTheme = 2132017581;
    public static int OrderRadioButtonStyle = 2132017582;
    public static int PayTypeTitle = 2132017585;
    public static int PopupMenu_Torlanix = 2132017600;
    public static int ProductSalePageContent = 2132017601;
    public static int RadioButtonGen = 2132017607;
    public static int RewardGift_Detail_Toptext = 2132017608;
    public static int RewardPointTime = 2132017609;
    public static int RewardPoint_Bottom_Text = 2132017610;
    public static int RewardPoint_Bottom_Total_Point = 2132017611;
    public static int RewardPoint_pic = 2132017612;
    public static int SalePageLargeItemTextStyle = 2132017630;
    public static int SelectStoreViewPager = 2132017631;
    public static int ShareApp_app_name = 2132017694;
    public static int ShareApp_content = 2132017695;
    public static int SlidingTabLayout_Home = 2132017696;
    public static int Theme_TorlaNix = 2132017976;
    public static int TraceTabButton = 2132018094;
    public static int Widget_GifMoviewView = 2132018185;
    public static int activityTheme = 2132018478;
    public static int memberpoint_point_style = 2132018490;
    public static int memberpoint_title_style = 2132018491;
    public static int o2oStoreDetailSectionContent = 2132018492;
    public static int o2o_txt_bold_333_15_style = 2132018493;
    public static int o2o_txt_bold_666_15_style = 2132018494;
    public static int o2o_txt_bold_black_18_style = 2132018495;
    public static int o2o_txt_normal_333_13_style = 2132018496;
    public static int o2o_txt_normal_666_12_style = 2132018497;
    public static int product_deliver_pay_item = 2132018498;
    public static int product_deliver_pay_item_desc = 2132018499;
    public static int product_pager_viewpager_indicator_margin = 2132018500;
    public static int referee_location_item = 2132018501;
    public static int referee_location_item_title = 2132018502;
    /**
     * Unlike the literal fields above, these two read R.style at class initialisation, so their
     * values come from the R class compiled with the project.
     */
    public static int CustomBottomSheetDialogFragment = R.style.CustomBottomSheetDialogFragment;
    public static int CustomDialogFragment = R.style.CustomDialogFragment;
}
