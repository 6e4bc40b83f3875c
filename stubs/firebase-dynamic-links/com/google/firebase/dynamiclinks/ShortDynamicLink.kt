// Stand-in for com.google.firebase.dynamiclinks.ShortDynamicLink (firebase-dynamic-links, not served).
package com.google.firebase.dynamiclinks

import android.net.Uri

interface ShortDynamicLink {
    val shortLink: Uri?

    object Suffix {
        const val UNGUESSABLE = 1
        const val SHORT = 2
    }
}
