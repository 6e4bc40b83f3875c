// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links, not served).
// Only the members the app calls. Nothing is resolved over the network: an intent carries no pending
// link (null result), a link to resolve or shorten fails.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> =
        @Suppress("UNCHECKED_CAST")
        (Tasks.forResult<PendingDynamicLinkData?>(null) as Task<PendingDynamicLinkData>)

    fun getDynamicLink(dynamicLinkUri: Uri): Task<PendingDynamicLinkData> =
        Tasks.forException(UnsupportedOperationException("Dynamic link service not available: $dynamicLinkUri"))

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
