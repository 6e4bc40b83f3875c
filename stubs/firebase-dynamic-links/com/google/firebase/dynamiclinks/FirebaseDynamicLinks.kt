// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links, not served).
// Only the members the app calls. Nothing is resolved over the network: a long dynamic link resolves on its own, as
// the service resolves it: an intent's data or a given Uri whose host is the app's dynamic link domain (its
// dynamic_link_domain string) and which carries a `link` parameter gives that deep link. Any other intent carries no
// pending link (null result), any other link to resolve fails; a link to shorten fails.
package com.google.firebase.dynamiclinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.internal.StringResourceValueReader
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> =
        @Suppress("UNCHECKED_CAST")
        (Tasks.forResult<PendingDynamicLinkData?>(intent.data?.let { resolve(it) }) as Task<PendingDynamicLinkData>)

    fun getDynamicLink(dynamicLinkUri: Uri): Task<PendingDynamicLinkData> =
        resolve(dynamicLinkUri)?.let { Tasks.forResult(it) }
            ?: Tasks.forException(UnsupportedOperationException("Dynamic link service not available: $dynamicLinkUri"))

    /** A long dynamic link of the app's domain: its `link` parameter is the deep link; null for any other link. */
    private fun resolve(dynamicLink: Uri): PendingDynamicLinkData? {
        val domain = StringResourceValueReader(application()).getString("dynamic_link_domain")
        if (!dynamicLink.isHierarchical || dynamicLink.host != domain) return null
        return dynamicLink.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) }
    }

    /** The app's context: the library has it through FirebaseApp, which this build leaves uninitialised (no Firebase options). */
    private fun application(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
