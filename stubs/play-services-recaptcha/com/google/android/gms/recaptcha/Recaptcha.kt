// Stand-in for com.google.android.gms.recaptcha.Recaptcha and its client (play-services-recaptcha,
// not served). Only the members the app calls. The reCAPTCHA service is not reachable here: init
// and execute fail, close succeeds.
package com.google.android.gms.recaptcha

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Recaptcha {
    @JvmStatic
    fun getClient(activity: Activity): RecaptchaClient = RecaptchaClient
}

object RecaptchaClient {
    fun init(siteKey: String): Task<RecaptchaHandle> =
        Tasks.forException(IllegalStateException("reCAPTCHA service not available"))

    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        Tasks.forException(IllegalStateException("reCAPTCHA service not available"))

    fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(true)
}

class RecaptchaHandle(val siteKey: String)

class RecaptchaResultData(val tokenResult: String)

class RecaptchaActionType(val name: String)

class RecaptchaAction(val action: RecaptchaActionType)
