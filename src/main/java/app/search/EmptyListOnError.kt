/*
 * Turns any error into an empty keyword list, through one shared instance.
 */
package app.search

internal class EmptyListOnError : (Throwable) -> List<String?> {
    override fun invoke(throwable: Throwable): List<String?> {
        return emptyList()
    }

    companion object {
        @JvmField
        val instance = EmptyListOnError()
    }
}
