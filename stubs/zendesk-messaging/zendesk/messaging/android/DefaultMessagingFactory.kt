// Stand-in for zendesk.messaging.android.DefaultMessagingFactory (Zendesk messaging SDK, not served).
package zendesk.messaging.android

import zendesk.android.messaging.MessagingFactory

class DefaultMessagingFactory : MessagingFactory
