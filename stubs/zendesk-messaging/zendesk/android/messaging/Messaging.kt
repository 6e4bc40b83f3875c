// Stand-in for zendesk.android.messaging.Messaging and MessagingFactory (Zendesk messaging SDK, not served).
package zendesk.android.messaging

import android.content.Context

interface Messaging {
    fun showMessaging(context: Context)
}

interface MessagingFactory
