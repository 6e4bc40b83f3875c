/*
 * Builds a multi-line promotion description with one localized line per condition, and provides
 * set builders sized the way Kotlin sizes its own. describePromotion picks a string template from
 * the promotion's type and discount type, then fills it with the condition's quantity, prices or
 * rate. The whole joined text then passes through normalizePriceText. In the price-rate case, the
 * total is compared with the currency's smallest price step from getMinPriceByCountry. mapCapacity
 * sizes the backing hash sets so that the requested element count fits without a resize.
 */
package unnamed

import android.content.Context
import app.shophome.CouponUtils
import app.localization.LocaleCurrencyHelper
import app.price.CurrencyFormat
import app.price.PriceFormatHelper
import app.location.PromotionLabels as PromotionTypes
import res.PromotionStrings
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import java.math.BigDecimal
import java.util.Collections
import kotlin.math.pow

// Smallest price step of the shop's (base) currency, in which the promotion amounts are given.
private fun getMinPriceByCountry(): BigDecimal =
    BigDecimal.valueOf(
        10.0.pow(
            -CurrencyFormat(
                LocaleCurrencyHelper.findCurrencyOrDefault(PriceFormatHelper.getInstance().config.baseCurrency)
            ).fractionDigits.toDouble()
        )
    )

// The initial capacity of a hash set holding [expectedSize] elements (Kotlin's mapCapacity).
private fun mapCapacity(expectedSize: Int): Int = when {
    // Small sizes only need one spare slot; for example, 2 elements give capacity 3, and 0
    // elements give 1.
    expectedSize < 3 -> expectedSize + 1
    // Dividing by the 0.75 load factor keeps the set below its resize threshold; for example, 6
    // elements give (8.0 + 1).toInt() = 9.
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}

object PromotionDescriptions {

    // Freezes the builder's set (read-only from here on) and hands back the shared empty set when
    // nothing was added.
    fun build(builder: MutableSet<*>): Set<*> =
        if (builder.size <= 0) emptySet<Any?>() else Collections.unmodifiableSet(builder)

    @JvmStatic
    fun describePromotion(context: Context, promotionV2: PromotionV2Data): String = PriceFormatHelper.normalizePriceText(buildString {
        val typeDef = promotionV2.typeDef
        val discountTypeDef = promotionV2.discountTypeDef
        val conditions = promotionV2.conditionList
        val size = conditions.size
        var appended = 0
        // The type checks read only typeDef and discountTypeDef, which are fixed for the
        // promotion, so every condition takes the same branch and supplies only its own numbers.
        conditions.forEach { condition ->
            when {
                // Each branch accepts both the plain and the V2 type check and uses one shared
                // template for them.
                PromotionTypes.isTotalQtyDiscountPrice(typeDef, discountTypeDef) ||
                        PromotionTypes.isTotalQtyV2DiscountPrice(typeDef, discountTypeDef) -> {
                    append(
                        context.getString(
                            PromotionStrings.strings_promote_total_qty_discount_price,
                            condition.totalQty.toString(),
                            PriceFormatHelper.createPriceFormat(condition.discountPrice).apply {
                                useMinusPrefix = true
                            }.toString()
                        )
                    )
                    appended++
                }

                PromotionTypes.isTotalQtyDiscountRate(typeDef, discountTypeDef) ||
                        PromotionTypes.isTotalQtyV2DiscountRate(typeDef, discountTypeDef) -> {
                    append(
                        context.getString(
                            PromotionStrings.strings_promote_total_qty_discount_rate,
                            condition.totalQty.toString(),
                            CouponUtils.getDiscountRate(condition.discountRate.toDouble(), context)
                        )
                    )
                    appended++
                }

                PromotionTypes.isTotalPriceDiscountPrice(typeDef, discountTypeDef) ||
                        PromotionTypes.isTotalPriceV2DiscountPrice(typeDef, discountTypeDef) -> {
                    append(
                        context.getString(
                            PromotionStrings.strings_promote_total_price_discount_price,
                            PriceFormatHelper.createPriceFormat(condition.totalPrice).apply {
                                useMinusPrefix = true
                            }.toString(),
                            PriceFormatHelper.createPriceFormat(condition.discountPrice).apply {
                                useMinusPrefix = true
                            }.toString()
                        )
                    )
                    appended++
                }

                PromotionTypes.isTotalPriceDiscountRate(typeDef, discountTypeDef) ||
                        PromotionTypes.isTotalPriceV2DiscountRate(typeDef, discountTypeDef) ||
                        PromotionTypes.isCrmTierTotalPriceRate(typeDef, discountTypeDef) -> {
                    // Only totals strictly above the currency's smallest step use the threshold
                    // template; a total equal to or below it, such as zero, uses the template that
                    // takes only the rate. Example: with 2 fraction digits the step is 0.01, so a
                    // total of 0.01 goes to the else branch. BigDecimal's compareTo ignores scale,
                    // so 0.010 counts as equal to 0.01.
                    if (condition.totalPrice > getMinPriceByCountry()) {
                        append(
                            context.getString(
                                PromotionStrings.strings_promote_total_price_discount_rate,
                                PriceFormatHelper.createPriceFormat(condition.totalPrice).apply {
                                    useMinusPrefix = true
                                }.toString(),
                                CouponUtils.getDiscountRate(condition.discountRate.toDouble(), context)
                            )
                        )
                    } else {
                        append(
                            context.getString(
                                PromotionStrings.strings_promote_one_dollar_discount_rate,
                                CouponUtils.getDiscountRate(condition.discountRate.toDouble(), context)
                            )
                        )
                    }
                    // Either branch counts as one appended line.
                    appended++
                }
            }

            // appended counts only conditions that matched a branch. With 3 matching conditions,
            // newlines follow the first two (appended 1 and 2) but not the third (appended 3).
            if (appended != size) {
                appendLine()
            }
        }
    })

    /**
     * Pre-sizes the HashSet with mapCapacity so that adding all elements causes no rehash;
     * iteration order is not kept.
     */
    fun <T> hashSetOf(vararg elements: T): HashSet<T> {
        val set = HashSet<T>(mapCapacity(elements.size))
        elements.toCollection(set)
        return set
    }

    /**
     * Uses the same sizing, but LinkedHashSet keeps first-insertion order and ignores later
     * duplicates.
     */
    fun <T> mutableSetOf(vararg elements: T): MutableSet<T> {
        val set = LinkedHashSet<T>(mapCapacity(elements.size))
        elements.toCollection(set)
        return set
    }

    /**
     * Collections.singleton returns an immutable set holding exactly one element.
     */
    fun <T> setOf(element: T): Set<T> = Collections.singleton(element)

    /**
     * toSet drops duplicates and keeps first-seen order.
     */
    fun <T> setOf(vararg elements: T): Set<T> = elements.toSet()
}
