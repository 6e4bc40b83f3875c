/*
 * Gets reCAPTCHA tokens for a "login" action through the Play services client. attach must run
 * first: it stores the activity and starts client initialization, and only that initialization's
 * success stores the handle. Until both exist, requestToken reports an error. close releases the
 * handle and clears both fields, so a later attach starts over.
 */
package recaptcha

import android.app.Activity
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.tasks.OnFailureListener

class RecaptchaTokenProvider(private val siteKey: String) : TokenProvider {

    private var activity: Activity? = null

    private var handle: RecaptchaHandle? = null

    override fun requestToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        // Both checks report through onError instead of throwing, so callers handle a single
        // failure path.
        if (activity == null) {
            onError(Exception("NyRecaptcha has not been initialized!"))
            return
        }

        if (handle == null) {
            onError(Exception("Recaptcha Client has not been initialized successfully!"))
            return
        }

        // Listeners are not bound to the activity, so one of them runs even after it stops.
        Recaptcha.getClient(activity!!)
            .execute(handle!!, RecaptchaAction(RecaptchaActionType("login")))
            .addOnSuccessListener { response ->
                onSuccess(response!!.tokenResult)
            }
            .addOnFailureListener(OnFailureListener(onError))
    }

    override fun attach(activity: Activity) {
        this.activity = activity
        // This success listener is tied to the activity, so a handle arriving after it stops is
        // never stored.
        Recaptcha.getClient(activity)
            .init(siteKey)
            .addOnSuccessListener(activity) { handle: RecaptchaHandle ->
                this.handle = handle
            }
    }

    override fun close() {
        if (handle != null && activity != null) {
            Recaptcha.getClient(activity!!).close(handle!!)
        }
        // Cleared even when no handle was obtained, so requestToken fails until the next attach.
        activity = null
        handle = null
    }
}
