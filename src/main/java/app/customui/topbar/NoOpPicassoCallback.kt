/*
 * A Picasso callback that ignores both load success and failure.
 */
package app.customui.topbar

import com.squareup.picasso.Callback

/**
 * No-op Picasso callback.
 */
class NoOpPicassoCallback : Callback {
    override fun onSuccess() {}
    override fun onError(e: Exception) {}
}
