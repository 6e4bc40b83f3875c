/*
 * When invoked, binds MyInvoiceDetailFragment's class name to MyInvoiceDetailFragmentSpec in the
 * given DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.MyInvoiceDetailFragment

object MyInvoiceDetailFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(MyInvoiceDetailFragment::class.java.name, MyInvoiceDetailFragmentSpec)
    }
}
