/*
 * Callable that stores each URL in the model's LiveData, with null stored as empty.
 */
package webviewmodel

@Suppress("Unused")
internal class UrlSetter(private val viewModel: WebViewModel) : (String?) -> Unit {
    override fun invoke(url: String?) {
        viewModel.mutableUrl.value = url.orEmpty()
    }
}
