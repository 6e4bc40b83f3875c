/*
 * Runs the first load by pairing the shop's nav bar pay-and-shipping flow with the category's sale
 * page flow. Each pair goes through FilterCombineSuspend, and the resulting state goes to
 * SalePageStateCollector. Any throwable is caught and reported only when logErrors is set.
 */
package app.telremex.recommend

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import app.rx.ErrorHandler

class InitialTelreMexLoadSuspend(
    private val logErrors: Boolean,
    private val presenter: TelreMexPresenter,
    private val cmsEnabled: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val repo = presenter.mRepo
            val shopId = presenter.shopId
            val categoryId = presenter.categoryId

            val categoryFlow = repo.fetchSalePageFlowV3(shopId, categoryId, cmsEnabled)

            presenter.mRepo.getFlowNavBarData(presenter.shopId)
                .catch {
                }
                .combine(categoryFlow) { payAndShippingType, state ->
                    FilterCombineSuspend(presenter)(payAndShippingType, state)
                }
                .collect(SalePageStateCollector(presenter))

        } catch (ex: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(ex)
            }
        }


    }
}
