/*
 * Maps the string keys that name tab icons to icon-font string resources, and fromValue resolves a
 * key back to its entry.
 */
package app.navigation4

import androidx.annotation.StringRes
import app.promotion.StringRes2

/**
 * Most icons come in plain and filled pairs, such as Cart with CartSolid and Fav with FavActive;
 * BoardList, Location, QRCode and LoyaltyPoint have only one form.
 */
enum class TabIcon(
    val value: String,
    @StringRes val iconFont: Int
) {
    Home("IconHome", StringRes2.ico_home),
    HomeSolid("IconHomeSolid", StringRes2.ico_home_fill),
    Fav("IconCommonFav", StringRes2.ico_heart),
    FavActive("IconCommonFavActive", StringRes2.ico_heart_fill),
    Cart("IconCart", StringRes2.ico_shopping),
    CartSolid("IconCartSolid", StringRes2.ico_shopping_fill),
    Search("IconCommonSearch", StringRes2.ico_search),
    SearchSolid("IconSearchSolid", StringRes2.ico_search_fill),
    Member("IconMember", StringRes2.ico_user),
    MemberSolid("IconMemberSolid", StringRes2.ico_user_fill),
    History("IconHistory", StringRes2.ico_history),
    HistorySolid("IconHistorySolid", StringRes2.ico_history_fill),
    Announce("IconAnnounce", StringRes2.ico_megaphone),
    AnnounceSolid("IconAnnounceSolid", StringRes2.ico_megaphone_fill),
    BoardList("IconBoardList", StringRes2.ico_shirt),
    Discount("IconDiscount", StringRes2.ico_discount_percent),
    DiscountSolid("IconDiscountSolid", StringRes2.ico_discount_percent_fill),
    Coupon("IconCoupon", StringRes2.ico_coupon),
    CouponSolid("IconCouponSolid", StringRes2.ico_coupon_fill),
    Location("IconLocation", StringRes2.ico_map_pin),
    QRCode("IconQRCode", StringRes2.ico_qr_code),
    LoyaltyPoint("IconLoyaltyPoint", StringRes2.ico_point);

    companion object {
        /**
         * Exact, case-sensitive linear search over all entries: "IconCart" gives Cart, while
         * "iconcart", an unknown key or null gives null.
         */
        fun fromValue(value: String?): TabIcon? {
            return TabIcon.values().firstOrNull {
                it.value == value
            }
        }
    }
}
