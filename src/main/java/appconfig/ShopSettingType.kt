package appconfig

/**
 * The kinds of shop_setting items; an item's type string is the constant's name.
 */
enum class ShopSettingType {
    OfficialShopUrl,
    MemberModule,
    LocationMember,
}
