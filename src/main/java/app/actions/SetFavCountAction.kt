/*
 * Parses the payload as an integer and passes it to FavoriteStore.removeFavorite; a null or
 * non-numeric payload, or a missing app context, is ignored.
 */
package app.actions

import app.location.FavoriteStore

class SetFavCountAction : (String?) -> Unit {
    companion object {
        val instance = SetFavCountAction()
    }

    override fun invoke(payload: String?) {
        payload?.also { value ->
            value.toIntOrNull()?.also {
                val total = it.toInt()
                AppContextHolder.getAppContext()?.let { context ->
                    FavoriteStore(context).also {
                        it.removeFavorite(total)
                    }
                }
            }
        }
    }
}
