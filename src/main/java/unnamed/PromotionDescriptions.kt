package unnamed

import android.content.Context
import app.shophome.CouponUtils
import app.localization.LocaleCurrencyHelper
import price.CurrencyPrecision
import app.price.PriceFormatHelper
import app.location.PromotionLabels as PromotionTypes
import res.PromotionStrings
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import java.math.BigDecimal
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import kotlin.math.pow
import ux.r0_2
import vx.d_2
import vx.j_2

// Smallest price step of the current country's currency.
private fun getMinPriceByCountry(): BigDecimal =
    BigDecimal.valueOf(
        10.0.pow(
            -CurrencyPrecision(
                LocaleCurrencyHelper.currencyOf(PriceFormatHelper.getInstance().settings.getCountry())
            ).decimalPlaces.toDouble()
        )
    )

/**
 * Builds localized promotion descriptions and small set helpers.
 */
object PromotionDescriptions {

    // Freezes the builder's backing map and hands back the shared empty set when nothing was added.
    fun build(builder: j_2<*>): j_2<*> {
        // The backing map is checked and flagged before the size test, so that step runs even when
        // the builder is empty.
        val backing = builder.a
        backing.c()
        backing.m = true
        if (backing.i <= 0) {
            Intrinsics.checkNotNull(
                d_2.n,
                "null cannot be cast to non-null type kotlin.collections.Map<K of kotlin.collections.builders.MapBuilder, V of kotlin.collections.builders.MapBuilder>"
            )
        }
        // An empty builder yields the shared j_2.b instance; otherwise the same builder is
        // returned.
        return if (builder.size <= 0) j_2.b else builder
    }

    // Produces one line per condition, and the combined text is passed through price-text
    // normalization. An empty condition list gives an empty string before normalization.
    fun describePromotion(context: Context, promotionV2: PromotionV2Data): String = PriceFormatHelper.normalizePriceText(buildString {
        val typeDef = promotionV2.typeDef
        val discountTypeDef = promotionV2.discountTypeDef
        val conditions = promotionV2.conditionList
        val size = conditions.size
        // Counts conditions that matched a branch. A condition matching none is skipped without
        // text but still gets the separator check.
        var appended = 0
        conditions.forEach { condition ->
            when {
                // Both the original and V2 type checks share one wording, so the two types read
                // the same.
                PromotionTypes.isTotalQtyDiscountPrice(typeDef, discountTypeDef) ||
                        PromotionTypes.isTotalQtyV2DiscountPrice(typeDef, discountTypeDef) -> {
                    append(
                        context.getString(
                            PromotionStrings.strings_promote_total_qty_discount_price,
                            condition.totalQty.toString(),
                            PriceFormatHelper.createPriceFormat(condition.discountPrice).apply {
                                // Prices are formatted with the rate applied so shown amounts
                                // match the current currency setting.
                                withRate = true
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
                            CouponUtils.getDiscountRate(condition.discountRate, context)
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
                                withRate = true
                            }.toString(),
                            PriceFormatHelper.createPriceFormat(condition.discountPrice).apply {
                                withRate = true
                            }.toString()
                        )
                    )
                    appended++
                }

                PromotionTypes.isTotalPriceDiscountRate(typeDef, discountTypeDef) ||
                        PromotionTypes.isTotalPriceV2DiscountRate(typeDef, discountTypeDef) ||
                        PromotionTypes.isCrmTierTotalPriceRate(typeDef, discountTypeDef) -> {
                    // A threshold at or below one minimal currency step (for example 0.01 for two
                    // decimal places, 1 for none) is worded as a plain rate discount with no
                    // minimum spend.
                    if (condition.totalPrice > getMinPriceByCountry()) {
                        append(
                            context.getString(
                                PromotionStrings.strings_promote_total_price_discount_rate,
                                PriceFormatHelper.createPriceFormat(condition.totalPrice).apply {
                                    withRate = true
                                }.toString(),
                                CouponUtils.getDiscountRate(condition.discountRate, context)
                            )
                        )
                    } else {
                        append(
                            context.getString(
                                PromotionStrings.strings_promote_one_dollar_discount_rate,
                                CouponUtils.getDiscountRate(condition.discountRate, context)
                            )
                        )
                    }
                    appended++
                }
            }

            // No newline after the final line once every condition has produced text. For three
            // matching conditions the output is "a\nb\nc".
            if (appended != size) {
                appendLine()
            }
        }
    })

    fun <T> hashSetOf(vararg elements: T): HashSet<T> {
        // The initial capacity is derived from the element count by r0_2.b.
        val set = HashSet<T>(r0_2.b(elements.size))
        elements.toCollection(set)
        return set
    }

    fun <T> mutableSetOf(vararg elements: T): MutableSet<T> {
        // LinkedHashSet keeps the insertion order of the arguments. Duplicates collapse to the
        // first occurrence.
        val set = LinkedHashSet<T>(r0_2.b(elements.size))
        elements.toCollection(set)
        return set
    }

    // Returns an immutable single-element set; adding to it throws.
    fun <T> setOf(element: T): Set<T> = Collections.singleton(element)

    fun <T> setOf(vararg elements: T): Set<T> = elements.toSet()
}
