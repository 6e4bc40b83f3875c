/*
 * Handles the first load result. It marks the view model as initially loaded and stores the
 * category and pay/shipping data, using empty values when the holder's fields are null. It then
 * recounts the selected filters.
 */
package search.result

internal class InitialLoadCallback(private val viewModel: SearchResultViewModel): ((SearchStateHolder) -> Unit) {

    override fun invoke(it: SearchStateHolder) {
        viewModel.initialLoaded = true
        viewModel.categoryData.value = it.searchState ?: CategoryData(emptyList(), 0)
        viewModel.payAndShippingType.value = it.resultState ?: PayAndShippingType(emptyList(), emptyList())
        viewModel.updateFilterCount()
    }
}
