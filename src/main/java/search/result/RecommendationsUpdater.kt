/*
 * Publishes each received list of strings to the view model's recommendations LiveData.
 */
package search.result

class RecommendationsUpdater(private val viewModel: SearchResultViewModel): ((List<String>) -> Unit) {

    override fun invoke(it: List<String>) {
        viewModel.recommendations.value = it
    }
}
