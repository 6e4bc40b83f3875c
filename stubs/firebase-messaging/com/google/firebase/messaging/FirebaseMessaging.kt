// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served).
// Only the members the app calls. No FCM registration is possible here, so asking for the token fails.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseMessaging private constructor() {

    /** The FCM registration token; without the messaging service the task fails. */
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
            source.trySetException(java.io.IOException("SERVICE_NOT_AVAILABLE"))
        }
    }
}
