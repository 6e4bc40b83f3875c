/*
 * Supplies the context held by the shared resource provider, read again at each call.
 */
package app.location

import android.content.Context
import app.resources.ResourceProviderHolder

object DefaultScopeSupplier : () -> Context {
    override fun invoke() = ResourceProviderHolder.getInstance().provider.context
}
