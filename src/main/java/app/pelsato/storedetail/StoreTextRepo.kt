/*
 * Supplies the localized tag labels used by StoreTagViewFactory, reading each one from string
 * resources through the held context.
 */
package app.pelsato.storedetail

import android.content.Context
import app.promotion.StringRes2

class StoreTextRepo(val context: Context) {

    /**
     * Each label is a getter, so getString runs again on every access instead of once at
     * construction.
     */
    val Tag_Dealer: String get() = string(StringRes2.storedetail_business_type_dealer)
    val Tag_Direct: String get() = string(StringRes2.storedetail_business_type_direct)
    val Tag_LocationPickup: String get() = string(StringRes2.storedetail_locationpickup)
    val Tag_Parking: String get() = string(StringRes2.storedetail_parking)
    val Tag_Wifi: String get() = string(StringRes2.storedetail_wifi)
    val Tag_Travelcard: String get() = string(StringRes2.storedetail_travelcard)
    val Tag_Creditcard: String get() = string(StringRes2.storedetail_creditcard)

    private fun string(stringResId: Int): String {
        return context.getString(stringResId)
    }
}
