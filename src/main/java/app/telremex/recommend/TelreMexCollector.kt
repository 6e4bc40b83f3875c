/*
 * Converts each emitted page of sale pages into product card entities, appends them to the
 * presenter's data source, and shows that same batch in the view.
 */
package app.telremex.recommend

import app.productcard3.ProductCardEntity
import kotlinx.coroutines.flow.FlowCollector
import salepage.SalePage as SalePage2

class TelreMexCollector(
    private val presenter: TelreMexPresenter,
) : FlowCollector<List<SalePage2>> {
    override suspend fun emit(data: List<SalePage2>) {
        val p = data.mapTo(ArrayList()) { ProductCardEntity.Factory.fromCartItem(it) }
        presenter.mProductCardDataSource.addData(p)
        presenter.view.showProducts(p)
    }
}
