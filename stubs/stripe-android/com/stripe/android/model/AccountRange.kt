// Stand-in for com.stripe.android.model.AccountRange and BinRange (Stripe Android, not served): a
// range of card numbers (by leading digits) with its brand and number length.
package com.stripe.android.model

import com.stripe.android.cards.CardNumber
import java.math.BigDecimal

data class AccountRange(
    val binRange: BinRange,
    val panLength: Int,
    val brandInfo: BrandInfo,
    val country: String? = null,
) {
    val brand: CardBrand get() = brandInfo.brand

    enum class BrandInfo(val brandName: String, val brand: CardBrand) {
        Visa("VISA", CardBrand.Visa),
        Mastercard("MASTERCARD", CardBrand.MasterCard),
        AmericanExpress("AMERICAN_EXPRESS", CardBrand.AmericanExpress),
        JCB("JCB", CardBrand.JCB),
        DinersClub("DINERS_CLUB", CardBrand.DinersClub),
        Discover("DISCOVER", CardBrand.Discover),
        UnionPay("UNIONPAY", CardBrand.UnionPay),
        CartesBancaires("CARTES_BANCAIRES", CardBrand.CartesBancaires),
    }
}

/** Card numbers whose leading digits lie between low and high (both compared at the same length). */
data class BinRange(val low: String, val high: String) {
    fun matches(cardNumber: CardNumber.Unvalidated): Boolean {
        val number = cardNumber.normalized
        val numberBigDecimal = number.toBigDecimalOrNull() ?: return false
        val withinLowRange = if (number.length < low.length) {
            numberBigDecimal >= BigDecimal(low.take(number.length))
        } else {
            BigDecimal(number.take(low.length)) >= BigDecimal(low)
        }
        val withinHighRange = if (number.length < high.length) {
            numberBigDecimal <= BigDecimal(high.take(number.length))
        } else {
            BigDecimal(number.take(high.length)) <= BigDecimal(high)
        }
        return withinLowRange && withinHighRange
    }
}
