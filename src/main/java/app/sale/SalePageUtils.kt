/*
 * Builds the coming-soon label and checks whether a product is in its coming-soon window; the
 * SalePageUtils object forwards to these top-level functions as static methods.
 */
package app.sale

import android.content.Context
import app.loader.ClassLoaderHolder
import app.datetime.DateRange
import app.promotion.StringRes2
import com.torlanix.utils.ComingSoonInfo
import java.util.Date
import productcard2.ProductCardConfig

var sharedInstance: ClassLoaderHolder? = null

fun getComingSoonText(
    context: Context,
    diff: Long,
    isComingSoonProduct: Boolean,
    isWillListAtVisible: Boolean,
): String {
    // Products not flagged as coming soon get the fixed sale-page label, with no date range.
    return if (isComingSoonProduct.not()) {
        context.getString(StringRes2.salepage_coming_soon)
    } else {
        val res = StringRes2.product_coming_soon_text
        val dateRange = DateRange(diff).apply {
            if (isWillListAtVisible) {
                showTime = true
            }
        }
        // The DateRange built from diff fills the format argument; showTime is switched on only
        // when isWillListAtVisible is true.
        String.format(context.getString(res), dateRange)
    }
}

/**
 * Make sure listingStartDateTime <= curTime < sellingStartDateTime
 */
fun ComingSoonInfo.isWithinSalePeriod(context: Context): Boolean {
    val config = ProductCardConfig(context)
    if (!config.isEnableComingSoon || !enableIsComingSoon) return false
    val currentTimeMillis = Date().time
    // Both flags above must be on first; with listing 1000 and selling 5000, now 3000 gives true
    // and now 5000 gives false.
    return sellingStartDateTime > currentTimeMillis && currentTimeMillis >= listingStartDateTime
}

/** The same helpers, for the callers that name them through SalePageUtils. */
object SalePageUtils {
    @JvmStatic
    fun isWithinSalePeriod(comingSoonInfo: ComingSoonInfo, context: Context): Boolean =
        comingSoonInfo.isWithinSalePeriod(context)

    @JvmStatic
    fun getComingSoonText(
        context: Context,
        diff: Long,
        isComingSoonProduct: Boolean,
        isWillListAtVisible: Boolean,
    ): String = app.sale.getComingSoonText(context, diff, isComingSoonProduct, isWillListAtVisible)
}
