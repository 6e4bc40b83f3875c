package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.productbrand.category.BrandTelreMexActivity

/**
 * Binds BrandTelreMexActivity's class name to BrandSalePageRoute, so a rename of the activity
 * moves the key with it.
 */
object BrandTelreMexRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(BrandTelreMexActivity::class.java.name, BrandSalePageRoute)
    }
}
