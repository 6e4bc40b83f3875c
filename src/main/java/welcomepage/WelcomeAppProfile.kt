/*
 * Holds the shop's mobile app settings as the welcome page uses them, built from the GraphQL
 * AppSettingsQuery result by fromBff. Each field is copied from one settings field under a name of
 * its own that often differs (cdnDomain becomes appKey, isAntiFraud becomes debugFlag, soldOutType
 * becomes configValue), so finding a setting means following the mapping in fromBff, not matching
 * names. Nulls are replaced with defaults there, so a profile cannot tell a setting the server
 * left out from one it sent as false, empty or 0.
 */
package welcomepage

import com.torlanix.data.model.ExtendInfo
import com.torlanix.data.model.salepagegroup.SalePageGroupSetting
import com.torlanix.graphql.api.AppSettingsQuery

/**
 * The shop's app settings as read by the welcome page; a setting missing from the response reads
 * as false, empty or 0.
 */
data class WelcomeAppProfile(
    val appKey: String,
    val enabledB: Boolean,
    val url: String,
    val enabledC: Boolean,
    val domain: String,
    val enabled: Boolean,
    val debugFlag: Boolean,
    val configValue: Int,
    val extraFlag: Boolean,
    val memberFlag: Boolean,
    val backInStockAlert: Boolean,
    val multiLayerCategory: Boolean,
    val inlineStyles: List<String>,
    val isSuggestPriceFirstEnable: Boolean,
    val isEnableComingSoon: Boolean,
    val isWebShoppingCartEnable: Boolean,
    val salePageGroupSetting: SalePageGroupSetting,
    val alwaysUpdateBarCode: Boolean,
    val isSuggestPriceShowPrice: Boolean,
    val partNumberSearch: Boolean,
    val partNumberFieldDefinition: String,
    val cartP1GuestEnabled: Boolean,
    val storeCreditInfo: Boolean,
    val hiddenMemberBarcode: Boolean,
    val stripeSettings: ExtendInfo,
    val verifyCellphoneBeforeOuterId: Boolean,
    val previewPageEnabled: Boolean,
) {
    companion object {
        /**
         * Two values come from nested parts: salePageGroupSetting and stripeSettings are built by
         * their own types' fromBff and fromBFF from the raw sub-objects, with null handling left
         * to those, while both skuOuterIdSearchSetting fields fall back to their defaults when the
         * whole sub-object is absent.
         */
        fun fromBff(settings: AppSettingsQuery.MobileAppSettings): WelcomeAppProfile {
            // inlineStyles drops null entries from enableCmsModuleTypes, so a list such as ["A",
            // null] becomes ["A"], and a missing list becomes empty.
            return WelcomeAppProfile(
                appKey = settings.cdnDomain ?: "",
                enabledB = settings.officialShopAvailable ?: false,
                url = settings.officialShopDomain ?: "",
                enabledC = settings.isForcedOfficialDomain ?: false,
                domain = settings.mobileDomain ?: "",
                enabled = settings.isFBFanPageWebView ?: false,
                debugFlag = settings.isAntiFraud ?: false,
                configValue = settings.soldOutType ?: 0,
                extraFlag = settings.isEnabledDefaultRetailStorePage ?: false,
                memberFlag = settings.isPassOuterMemberCode ?: false,
                backInStockAlert = settings.isEnabledBackInStockAlert ?: false,
                multiLayerCategory = settings.isEnabledMultiLayerCategory ?: false,
                inlineStyles = settings.enableCmsModuleTypes?.filterNotNull() ?: emptyList(),
                isSuggestPriceFirstEnable = settings.isPriceOnTop ?: false,
                isEnableComingSoon = settings.isEnableComingSoon ?: false,
                isWebShoppingCartEnable = settings.isEnableShoppingCartV2 ?: false,
                salePageGroupSetting = SalePageGroupSetting.fromBff(settings.salePageGroupSetting),
                alwaysUpdateBarCode = settings.isAlwaysUpdateBarCodeValue ?: false,
                isSuggestPriceShowPrice = settings.isSuggestPriceShowPrice ?: false,
                partNumberSearch = settings.skuOuterIdSearchSetting?.isEnabled ?: false,
                partNumberFieldDefinition = settings.skuOuterIdSearchSetting?.fieldDefinition ?: "",
                cartP1GuestEnabled = settings.isEnabledCartP1Guest ?: false,
                storeCreditInfo = settings.isShowStoreCreditInfo ?: false,
                hiddenMemberBarcode = settings.isHiddenMemberBarcode ?: false,
                stripeSettings = ExtendInfo.fromBFF(settings.extendInfo),
                verifyCellphoneBeforeOuterId = settings.isVerifyCellphoneBeforeGetOuterId ?: false,
                previewPageEnabled = settings.isEnabledCartPreview ?: false,
            )
        }
    }
}
