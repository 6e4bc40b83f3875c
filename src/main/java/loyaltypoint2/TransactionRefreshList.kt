/*
 * Pull-to-refresh on the transactions page asks the view's presenter to reload loyalty points,
 * passing true.
 */
package loyaltypoint2

import android.content.Context

class TransactionRefreshList(
    private val view: MemberLoyaltyPointView,
    context: Context
) : ErrorResult(context) {

    override fun onRefresh() {
        view.presenter.loadLoyaltyPoints(true)
    }
}
