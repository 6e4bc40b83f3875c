/*
 * Decides whether a sale page offers paying with points.
 */
package app.productdisplay

import androidx.annotation.VisibleForTesting
import com.torlanix.data.model.salepagev2info.SalePageWrapper

internal object SalePagePointsHelper {

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun hasPointsPay(
        salePageWrapper: SalePageWrapper,
    ): Boolean {
        // Only the first pair counts, so an empty list or a first pair with zero or negative
        // points gives false.
        val points = salePageWrapper.pointsPayPairs.firstOrNull()
        return points != null && points.pairsPoints > 0
    }
}
