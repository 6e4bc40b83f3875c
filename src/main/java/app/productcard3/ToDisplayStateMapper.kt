/*
 * Maps a product to a triple of upcoming flag, sold-out flag and sold-out action type for display.
 */
package app.productcard3

import com.torlanix.base.config.SoldOutActionType
import java.util.Calendar

class ToDisplayStateMapper(val viewModel: SalePageViewModel) : (ProductCardEntity?) -> Triple<Boolean, Boolean, SoldOutActionType> {

    override fun invoke(salePage: ProductCardEntity?): Triple<Boolean, Boolean, SoldOutActionType> {
        // Upcoming only while the selling start time still lies in the future
        val isUpcoming = salePage?.run {
            // Example: with a start timestamp of 2000 and a current time of 1500 the result is
            // true, and at 2500 it is false.
            isComingSoon && Calendar.getInstance().timeInMillis < sellingStartDateTime.timestamp.toLong()
        } ?: false
        // A null product yields false above, then throws here.
        val isSoldOut = salePage!!.isSoldOut
        val soldOutActionType = salePage.soldOutActionType
        return with(viewModel) {
            Triple(
                first = isUpcoming,
                second = isSoldOut,
                third = soldOutActionType
            )
        }
    }
}
