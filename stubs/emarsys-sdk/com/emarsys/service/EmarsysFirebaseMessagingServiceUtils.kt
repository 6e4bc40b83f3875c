// Stand-in for com.emarsys.service.EmarsysFirebaseMessagingServiceUtils (Emarsys Firebase module, not served).
// Without the SDK no message is shown by Emarsys, so every message is left to the app (false).
package com.emarsys.service

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object EmarsysFirebaseMessagingServiceUtils {
    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean = false
}
