package shipping

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torlanix.R

/**
 * Shipping profile of a shipping type or delivery type, as sent in ShippingProfileTypeDef; each
 * constant's name is the wire string.
 */
enum class ShippingProfileType(@StringRes private val wordingId: Int, @DrawableRes private val iconId: Int) {
    Home(R.string.shipping_profile_home, R.drawable.icon_shipping_home),
    Oversea(R.string.shipping_profile_oversea, R.drawable.icon_shipping_home),
    CashOnDelivery(R.string.shipping_profile_cash_on_delivery, R.drawable.icon_shipping_home),
    RetailStoreDelivery(R.string.shipping_profile_retail_store_delivery, R.drawable.icon_shipping_home),
    RetailStorePickup(R.string.shipping_profile_retail_store_pickup, R.drawable.icon_shipping_pickup),
    LocationPickup(R.string.shipping_profile_location_pickup, R.drawable.icon_shipping_pickup),
    PartialPickup(R.string.shipping_profile_partial_pickup, R.drawable.icon_shipping_pickup),
    DigitalDelivery(R.string.shipping_profile_digital_delivery, R.drawable.icon_shipping_home),
    SevenEleven(R.string.shipping_profile_seven_eleven, R.drawable.icon_shipping_store),
    SevenElevenPickup(R.string.shipping_profile_seven_eleven_pickup, R.drawable.icon_shipping_store),
    SevenElevenTCatPickup(R.string.shipping_profile_seven_eleven_t_cat_pickup, R.drawable.icon_shipping_store),
    Family(R.string.shipping_profile_family, R.drawable.icon_shipping_store),
    FamilyPickup(R.string.shipping_profile_family_pickup, R.drawable.icon_shipping_store),
    HiLife(R.string.shipping_profile_hi_life, R.drawable.icon_shipping_store),
    HiLifePickup(R.string.shipping_profile_hi_life_pickup, R.drawable.icon_shipping_store),
    CircleKPickup(R.string.shipping_profile_circle_k_pickup, R.drawable.icon_shipping_store),
    AlfredPickup(R.string.shipping_profile_alfred_pickup, R.drawable.icon_shipping_store),
    SFLocker(R.string.shipping_profile_sf_locker, R.drawable.icon_shipping_store),
    SFConvenienceStores(R.string.shipping_profile_sf_convenience_stores, R.drawable.icon_shipping_store),
    SFBusinessStores(R.string.shipping_profile_sf_business_stores, R.drawable.icon_shipping_store),
    SFOthersStores(R.string.shipping_profile_sf_others_stores, R.drawable.icon_shipping_store),

    /** Fallback of from() for a null or unknown type. */
    Unknown(R.string.shipping_profile_unknown, R.drawable.icon_shipping_home);

    /** The icon of the profile in the delivery list of the product page. */
    @DrawableRes
    val deliveryIconId: Int = iconId

    /** The icon of the profile beside its name in the cart's shipping choices. */
    @DrawableRes
    val shoppingCartIconId: Int = iconId

    /** The profile's own wording, shown where a shipping type has no name of its own. */
    fun getWording(context: Context): String = context.getString(wordingId)

    companion object {
        /**
         * The constant named [typeDef]; Unknown for null or a name that is not listed. Case
         * matters, as on the wire.
         */
        @JvmStatic
        fun from(typeDef: String?): ShippingProfileType =
            entries.firstOrNull { it.name == typeDef } ?: Unknown
    }
}
