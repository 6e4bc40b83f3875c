// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served).
// Only the members the app calls. No FCM service is reached here: the stand-in hands out a registration token of its
// own making, one per app install, as the messaging service would.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseMessaging private constructor() {

    /** This install's registration token, made on the first request. */
    private val registrationToken: String by lazy { "fcm-" + java.util.UUID.randomUUID().toString().replace("-", "") }

    /** The FCM registration token. */
    val token: Task<String>
        get() {
            val source = TaskCompletionSource<String>()
            e(this, source)
            return source.task
        }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        /** Completes a token request (the library's token-fetch body, kept under its compiled name). */
        @JvmStatic
        fun e(messaging: FirebaseMessaging, source: TaskCompletionSource<*>) {
            @Suppress("UNCHECKED_CAST")
            (source as TaskCompletionSource<String>).trySetResult(messaging.registrationToken)
        }
    }
}
