/*
 * Contract for callback-based token sources that bind to an activity and release their resources.
 */
package recaptcha

import android.app.Activity

interface TokenProvider {
    fun requestToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit)
    fun attach(activity: Activity)
    fun close()
}
