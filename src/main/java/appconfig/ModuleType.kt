package appconfig

/**
 * The modules of shop_setting's module map, keyed there by the constant's name.
 */
enum class ModuleType {
    MemberModule,
    LocationMember,
    OfficialShopUrl,
}
