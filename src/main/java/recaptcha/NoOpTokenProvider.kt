/*
 * Token provider that succeeds at once with an empty token and ignores attach and close.
 */
package recaptcha

import android.app.Activity

class NoOpTokenProvider : TokenProvider {
    override fun requestToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        onSuccess("")
    }

    override fun attach(activity: Activity) {
    }

    override fun close() {
    }
}
