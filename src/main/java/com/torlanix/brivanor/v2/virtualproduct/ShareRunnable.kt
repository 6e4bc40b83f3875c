package com.torlanix.brivanor.v2.virtualproduct

import android.content.Intent
import share.product.SharePayloadData

/**
 * Opens the system share sheet for what the virtual product page asked to share: its description
 * and link as one plain text. Nothing happens once the fragment has left its activity.
 */
class ShareRunnable(
    private val payload: SharePayloadData,
    private val fragment: VirtualProductWebViewFragment,
) : Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, listOf(payload.desc, payload.url).filter { it.isNotEmpty() }.joinToString("\n"))
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
