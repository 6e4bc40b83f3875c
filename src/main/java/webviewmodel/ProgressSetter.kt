/*
 * Callable that pushes each progress value into the model's progress LiveData.
 */
package webviewmodel

@Suppress("Unused")
internal class ProgressSetter(private val viewModel: WebViewModel) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        viewModel.mutableProgress.value = progress
    }
}
