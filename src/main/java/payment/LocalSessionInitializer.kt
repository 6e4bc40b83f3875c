/*
 * When invoked as a plain function, starts a new session id only if the saved session is an owner.
 * It stores a random UUID in b_2.g and saves a new Owner carrying that id under the same key, so
 * later reads see it.
 */
package payment

import androidx.lifecycle.SavedStateHandle
import com.stripe.android.analytics.Session
import com.stripe.android.core.networking.b_2
import java.util.UUID

internal class LocalSessionInitializer(
    private val savedStateHandle: SavedStateHandle,
) : () -> Unit {
    override fun invoke() {
        when (savedStateHandle.get<Session>("STRIPE_ANALYTICS_LOCAL_SESSION")) {
            is Session.Owner -> {
                val oldSessionId = b_2.g
                b_2.g = UUID.randomUUID()

                savedStateHandle["STRIPE_ANALYTICS_LOCAL_SESSION"] = Session.Owner(
                    b_2.g.toString()
                )
            }
            is Session.Observer -> {

            }
            null -> {
            }
        }
    }
}
