// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served).
// Holds the message extras; data is every string extra that is not a google./gcm. key.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(val bundle: Bundle) {

    val data: Map<String, String> by lazy {
        val map = LinkedHashMap<String, String>()
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            if (value is String && !key.startsWith("google.") && !key.startsWith("gcm.") &&
                key != "from" && key != "message_type" && key != "collapse_key"
            ) {
                map[key] = value
            }
        }
        map
    }

    val from: String?
        get() = bundle.getString("from")
}
