// Stand-in for com.google.firebase.messaging.FcmBroadcastProcessor (firebase-messaging, not served).
// Only the member the app calls: the continuation that ignores a bound-service result and answers -1.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task

object FcmBroadcastProcessor {
    @JvmStatic
    fun b(task: Task<*>): Int = -1
}
