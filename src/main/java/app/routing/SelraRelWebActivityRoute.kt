package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity

/**
 * Binds SelraRelWebActivity as an activity destination to the SelraRelWebRoute route
 * info.
 */
object SelraRelWebActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(SelraRelWebActivity::class.java.name, SelraRelWebRoute)
    }
}
