/*
 * Collects shop contract and settings, CMS state, promotion, referrer, store-list and member-card
 * data as one value. Every field is nullable with no default, so callers must pass each one.
 */
package app.cms2

data class WelcomeComposeData(
    val shopContract: ShopContract?,
    val shopContractSetting: ShopContractSetting?,
    val shopStaticSetting: ShopStaticSetting?,
    val cmsState: CmsState?,
    val promoteCodeSetting: PromoteCodeSetting?,
    val referrerInfo: ReferrerInfo?,
    val displayStoreListSetting: DisplayStoreListSetting?,
    val memberCardLevelDataList: List<MemberCardLevelData>?,
    val homePageMemberCardModuleConfig: Map<String , Any>?
)
