/*
 * Loading states of the brand sale page list; salePageItems draws its empty view for every state
 * except Empty.
 */
package productbrand.category.ui

sealed class LoadingStatus {
    object Loading : LoadingStatus()

    class Failure(val error: String) : LoadingStatus()

    object Empty : LoadingStatus()
}
