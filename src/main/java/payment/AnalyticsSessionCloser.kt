/*
 * Closing reads the session stored under a fixed saved-state key and acts only when that session
 * is an owner.
 */
package payment

import androidx.lifecycle.SavedStateHandle
import com.stripe.android.analytics.Session
import com.stripe.android.analytics.a_2
import java.io.Closeable

internal class AnalyticsSessionCloser(
    private val savedStateHandle: SavedStateHandle
) : Closeable {
    override fun close() {
        when (
            savedStateHandle.get<Session>("STRIPE_ANALYTICS_LOCAL_SESSION")
        ) {
            is Session.Owner -> {
                // Only the owner resets this shared flag; observers and a missing session leave it
                // as it is.
                a_2.b = false
            }
            is Session.Observer -> {

            }
            null -> {  }
        }
    }
}
