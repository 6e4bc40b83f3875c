/*
 * Extracts a sale page's short description, giving an empty string when the page, its Data or the
 * description is null.
 */
package app.coupon.callback

import com.torlanix.data.model.promotion.FreeGiftSalePage

object FreeGiftDescriptionMapper : Function1<FreeGiftSalePage?, String> {
    override operator fun invoke(freeGiftSalePage: FreeGiftSalePage?): String = freeGiftSalePage?.Data?.ShortDescription ?: ""
}
