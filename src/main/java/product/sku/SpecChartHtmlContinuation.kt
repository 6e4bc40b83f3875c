/*
 * Asks the repository to load the given spec chart's content, then posts its title (empty when
 * null) with the data source's errorMessage; errors are reported only when showError is set, and
 * FavoriteChanged(false) is always emitted.
 */
package product.sku

import app.product.sku.SpecChartHTMLData
import app.rx.ErrorHandler
import com.torlanix.product.data.SpecChartData

class SpecChartHtmlContinuation(
    private val showError: Boolean,
    private val viewModel: ProductSkuViewModel,
    private val specChart: SpecChartData
) {
    suspend operator fun invoke() {
        try {
            viewModel.repo.updateSpecChartContent(specChart)
            viewModel.specChartHtml.postValue(
                SpecChartHTMLData(
                    specChart.title ?: "",
                    viewModel.repo.dataSource.errorMessage
                )
            )
        } catch (t: Throwable) {
            if (showError) ErrorHandler.handleError(t)
        } finally {
            viewModel.uiEvent.value = SkuAction.FavoriteChanged(false)
        }
    }
}
