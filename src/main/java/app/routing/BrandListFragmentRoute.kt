package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.productbrand.list.BrandListFragment

/**
 * Binds BrandListFragment's class name to BrandListFragmentRouteSpec, a different object from this
 * one.
 */
object BrandListFragmentRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(BrandListFragment::class.java.name, BrandListFragmentRouteSpec)
    }
}
