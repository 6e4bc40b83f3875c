/*
 * A Picasso image callback that ignores both load success and errors.
 */
package app.shoppingcart.channel

import com.squareup.picasso.Callback

class NoOpImageCallback : Callback {
    override fun onSuccess() {}
    override fun onError(e: Exception?) {}
}
