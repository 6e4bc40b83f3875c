/*
 * When invoked with a DestinationBuilder, binds MyTradesDetailRoute to the value
 * ClassNameResolver.getClassName returns for MyTradesOrderDetailFragment's class.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.MyTradesOrderDetailFragment

object MyTradesOrderDetailRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(
            ClassNameResolver.getClassName(
                builder,
                "\$this\$nyfragment",
                MyTradesOrderDetailFragment::class.java,
                "getName(...)",
            ),
            MyTradesDetailRoute,
        )
    }
}
