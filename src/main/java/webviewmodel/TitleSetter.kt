/*
 * Callable that writes each page title into the model's title LiveData.
 */
package webviewmodel

@Suppress("Unused")
internal class TitleSetter(private val viewModel: WebViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.mutableTitle.value = title
    }
}
